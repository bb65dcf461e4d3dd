package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP request body: its media type and bytes.
 */
public class ean {
    final eaj mediaType;
    final byte[] content;

    private ean(eaj mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    public static ean a(eaj mediaType, String content) {
        return new ean(mediaType, content.getBytes(StandardCharsets.UTF_8));
    }
}
