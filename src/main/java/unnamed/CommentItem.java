package unnamed;

/**
 * A comment on a cloud disk file: who wrote it, when, and the comment it answers, if any.
 */
public class CommentItem {

    public static class Info {
        public long commentId;
        public long vid;
        public long replyToVid;
        public long replyToCommentId;
        public long createTime;
        public CharSequence content;
    }

    public final Info info = new Info();
    private String name;

    public CommentItem(long commentId, long vid, CharSequence content) {
        info.commentId = commentId;
        info.vid = vid;
        info.content = content;
        info.createTime = System.currentTimeMillis() / 1000;
    }

    /** The writer's name, or their id while no name is known. */
    public String getName() {
        return name != null ? name : String.valueOf(info.vid);
    }

    public void setName(String name) {
        this.name = name;
    }
}
