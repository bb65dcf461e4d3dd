/*
 * Both methods run their whole input through a single Deflater or Inflater with a 4096-byte buffer
 * and collect the output in memory; a null array returns null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Deflate compression of whole byte arrays; null stands for input that cannot be handled.
 */
public class CompressUtil {

    public static byte[] compress(byte[] datas) {
        if (datas == null) {
            return null;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(datas);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(datas.length + 16);
        byte[] buffer = new byte[4096];
        // The finish() call above lets deflate drain all output, so the loop ends once the stream
        // is complete.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] datas) {
        if (datas == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(datas);
        ByteArrayOutputStream out = new ByteArrayOutputStream(datas.length * 2 + 16);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int len = inflater.inflate(buffer);
                // Zero output while wanting more input (truncated data) or a preset dictionary
                // would loop forever, so it returns null.
                if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, len);
            }
        } catch (DataFormatException e) {
            Logger.w("CompressUtil", "decompress ", e);
            return null;
        } finally {
            // Frees the inflater on every exit, including the early null returns.
            inflater.end();
        }
        return out.toByteArray();
    }
}
