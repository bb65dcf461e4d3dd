package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The server's answer to an HTTP call: its status code and body.
 */
public class eao {
    final int code;
    private final Body body;

    eao(int code, byte[] body) {
        this.code = code;
        this.body = new Body(body);
    }

    public Body ced() {
        return body;
    }

    /** The bytes of an answer. */
    public static class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public String cen() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
