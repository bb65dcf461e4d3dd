package unnamed;

/**
 * What a message about to be shared shows in the confirm dialog before it is sent: its text, the
 * image with the keys of its stored copy, or the lines of a forwarded chat record.
 */
public class MessageSummary {

    public static class TextSummary {
        public CharSequence content = "";
    }

    public static class ImageSummary {
        public String path;
        public String fileid;
        public String url;
        public String largeUrl;
        public long fileSize;
        public long resourceSize;
        public byte[] aeskey;
        public byte[] encryptKey;
        public byte[] authKey;
        public byte[] sessionId;
        public String sizeText;
        public String titleStr;
        public int type;
    }

    public static class ForwardSummary {
        public CharSequence[] lines;
    }
}
