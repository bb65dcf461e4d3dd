/*
 * Holds a comment-list paging position, a page index plus a comment id, which construction and
 * clear reset to page 0 and a new empty id.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/**
 * 评论列表的分页游标
 */
public class CommentCursor {

    public int pageIndex;

    /**
     * 游标位置的评论ID
     */
    public ColleagueBbsProtocol.PostCommentId commentId;

    public CommentCursor() {
        clear();
    }

    /**
     * 清理游标
     */
    public void clear() {
        pageIndex = 0;
        commentId = new ColleagueBbsProtocol.PostCommentId();
    }
}
