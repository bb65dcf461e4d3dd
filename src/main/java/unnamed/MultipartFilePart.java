/*
 * Builds a multipart/form-data request body in memory: the constructor holds the file's name,
 * bytes, form field and content type, and buildBody writes each text field as its own part, then
 * the file part, then the closing boundary.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A file sent in a multipart/form-data POST, with the form's text fields before it.
 */
public class MultipartFilePart {
    public final String fileName;
    public final byte[] data;
    public final String fieldName;
    public final String contentType;

    public MultipartFilePart(String fileName, byte[] data, String fieldName, String contentType) {
        this.fileName = fileName;
        // A null data becomes an empty array, so buildBody still writes an empty file part and
        // out.write never gets null.
        this.data = data == null ? new byte[0] : data;
        this.fieldName = fieldName;
        this.contentType = contentType;
    }

    /** The whole request body: each text field, then this file, between the boundaries. */
    public byte[] buildBody(String boundary, Map<String, String> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (fields != null) {
            // Text parts come out in the map's iteration order; a null value is written as an
            // empty string.
            for (Map.Entry<String, String> field : fields.entrySet()) {
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                write(out, (field.getValue() == null ? "" : field.getValue()) + "\r\n");
            }
        }
        write(out, "--" + boundary + "\r\n");
        write(out, "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"\r\n");
        write(out, "Content-Type: " + contentType + "\r\n\r\n");
        out.write(data);
        // The leading CRLF ends the file bytes, and the "--" after the boundary marks the end of
        // the whole body.
        write(out, "\r\n--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
