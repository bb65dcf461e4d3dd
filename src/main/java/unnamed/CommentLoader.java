package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of the detail page's post a page at a time. Comment ids of a post run in
 * order, so a page is asked for around an anchor id. A page already on its way for the same
 * anchor is not asked for again.
 */
public class CommentLoader {

    public static final int PAGE_SIZE = 20;

    public interface CommentIdsCallback {
        /**
         * @param targetId   the earliest comment the user was notified of, or null
         * @param commentIds the ids of the comments the user was notified of
         */
        void onResult(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsProtocol.PostCommentId targetId, List<Long> commentIds);
    }

    private Post post = null;
    private long pendingAnchor = -1;

    public void setPost(Post post) {
        this.post = post;
    }

    private static ColleagueBbsProtocol.PostCommentId makeId(ColleagueBbsProtocol.BBSPostId postId, long commentId) {
        ColleagueBbsProtocol.PostCommentId id = new ColleagueBbsProtocol.PostCommentId();
        id.postId = postId;
        id.commentId = commentId;
        return id;
    }

    /**
     * Reads a page of the locally stored comments that follow the count already shown.
     */
    public void loadLocal(ColleagueBbsProtocol.BBSPostId postId, long startCommentId, int loadedCount, ColleagueBbsService.BothwardGetPostCommentListCallBack callback) {
        if (null == postId) {
            return;
        }
        ColleagueBbsService.getService().getPostCommentListFromLocal(makeId(postId, startCommentId + Math.max(loadedCount, 0)), PAGE_SIZE, callback);
    }

    /**
     * Asks for the comments the user was notified of on this post.
     */
    public void loadCommentIds(final ColleagueBbsProtocol.BBSPostId postId, final CommentIdsCallback callback) {
        if (null == postId || null == callback) {
            return;
        }
        ColleagueBbsService.getService().getForumPostNotices(postId, new ColleagueBbsService.SyncPostNoticeListCallBack() {
            @Override
            public void onResult(int errorCode, List<ColleagueBbsProtocol.BBSNoticeRecord> notices) {
                List<Long> commentIds = new ArrayList<>();
                ColleagueBbsProtocol.PostCommentId targetId = null;
                if (errorCode == 0 && null != notices) {
                    for (ColleagueBbsProtocol.BBSNoticeRecord notice : notices) {
                        if (null == notice || null == notice.comment || null == notice.comment.id) {
                            continue;
                        }
                        commentIds.add(notice.comment.id.commentId);
                        if (null == targetId || notice.comment.id.commentId < targetId.commentId) {
                            targetId = notice.comment.id;
                        }
                    }
                }
                LogUtil.d("CommentLoader", "loadCommentIds errorCode=", errorCode, " size=", commentIds.size());
                callback.onResult(postId, targetId, commentIds);
            }
        });
    }

    /**
     * Loads a page on each side of startId, from the server when fromServer is set.
     */
    public void loadFrom(ColleagueBbsProtocol.PostCommentId startId, boolean fromServer, ColleagueBbsService.BothwardGetPostCommentListCallBack callback) {
        if (null == startId) {
            return;
        }
        load(startId, fromServer, callback);
    }

    public void loadAround(ColleagueBbsProtocol.BBSPostId postId, long commentId, boolean fromServer, ColleagueBbsService.BothwardGetPostCommentListCallBack callback) {
        if (null == postId) {
            return;
        }
        load(makeId(postId, commentId), fromServer, callback);
    }

    private void load(ColleagueBbsProtocol.PostCommentId anchor, boolean fromServer, final ColleagueBbsService.BothwardGetPostCommentListCallBack callback) {
        if (null != post && null != post.postInfo && post.postInfo.isDeleted) {
            return;
        }
        if (pendingAnchor == anchor.commentId) {
            return;
        }
        pendingAnchor = anchor.commentId;
        ColleagueBbsService.getService().getPostCommentList(anchor, PAGE_SIZE, PAGE_SIZE, !fromServer, new ColleagueBbsService.BothwardGetPostCommentListCallBack() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId param, List<ColleagueBbsProtocol.PostCommentInfo> forwardComments, boolean hasMoreForward, List<ColleagueBbsProtocol.PostCommentInfo> backwardComments, boolean hasMoreBackward) {
                pendingAnchor = -1;
                if (null != callback) {
                    callback.onResult(errorCode, param, forwardComments, hasMoreForward, backwardComments, hasMoreBackward);
                }
            }
        });
    }
}
