/*
 * Keeps the current post and its id for the detail page, and reports loading progress through a
 * PostCallback. loadByLink turns a shared code into an id and then calls load. load shows the
 * manager's cached copy first, then asks the service for the full info. It stores the result both
 * here and in the manager, and reports it as loaded or updated. The callback given to the latest
 * load is kept, so update and refreshUserInfo can report later changes to it.
 */
package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the post of the detail page and loads it: by id, or first resolving the id of a shared
 * link. A cached post is shown at once, then the full info is fetched again from the service.
 */
public class PostController {

    /**
     * A load reports in this order: onStartLoading (no cache) or onPostLoaded (cache), then
     * onStartRefreshing, then loaded or updated followed by onLoadFinished. onError can end it at
     * any step instead.
     */
    public interface PostCallback {
        void onStartLoading();

        /**
         * @return true when the cached post is enough and no refresh is needed
         */
        boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId postId, Post post);

        void onPostUpdated(ColleagueBbsProtocol.BBSPostId postId, Post post);

        void onStartRefreshing();

        void onLoadFinished();

        void onPostIdResolved(String extraText, ColleagueBbsProtocol.BBSPostId postId);

        void onError(int errorCode);
    }

    /**
     * Both may be null. post stays null until a cached or fetched copy arrives, and meanwhile
     * postId holds the requested id.
     */
    private Post post = null;
    private ColleagueBbsProtocol.BBSPostId postId = null;
    private PostCallback callback = null;

    public Post getPost() {
        return post;
    }

    public ColleagueBbsProtocol.PostCompleteInfo getPostInfo() {
        return null != post ? post.postInfo : null;
    }

    /**
     * Prefers the id inside the held post over the requested one, so after a fetch it is the id
     * the server returned.
     */
    public ColleagueBbsProtocol.BBSPostId getPostId() {
        if (null != post && null != post.postInfo && null != post.postInfo.id) {
            return post.postInfo.id;
        }
        return postId;
    }

    public String getPostIdString() {
        ColleagueBbsProtocol.BBSPostId id = getPostId();
        // Newlines in the id's text become spaces so it fits on one log line; with no id the text
        // is "null".
        return null == id ? "null" : id.toString().replace('\n', ' ');
    }

    /**
     * A link carries no id: whatever was held is dropped until the link is resolved.
     */
    public void prepareForLink() {
        post = null;
        postId = null;
    }

    /**
     * Takes a newer copy of the post; a null post is ignored.
     */
    public void update(Post newPost) {
        if (null == newPost) {
            return;
        }
        post = newPost;
        // Requires newPost.postInfo to be set; postId then follows the new post's id.
        postId = newPost.postInfo.id;
    }

    /**
     * Takes the manager's cached copy again, after an operation changed it.
     */
    public void update() {
        // Looks up by the current id. If the manager has no copy, the held post is kept and still
        // reported.
        Post cached = ColleagueBbsManager.getInstance().getPost(getPostId());
        if (null != cached) {
            post = cached;
        }
        if (null != callback && null != post) {
            callback.onPostUpdated(getPostId(), post);
        }
    }

    public void updateInfo(ColleagueBbsProtocol.PostCompleteInfo postInfo) {
        if (null == postInfo) {
            return;
        }
        // Without a held post the info becomes a new Post; otherwise the held one is updated in
        // place. Either way the manager's local copy is then replaced by it.
        if (null == post) {
            post = Post.of(postInfo);
        } else {
            post.update(postInfo);
        }
        ColleagueBbsManager.getInstance().updateLocalPost(post);
    }

    /**
     * Fetches the user's anonymous identity for this post, then reports the post as updated.
     */
    public void refreshUserInfo() {
        if (ColleagueBbsUtil.isEmptyPost(post)) {
            return;
        }
        // The returned info is not read here; on success the callback, if set, is only told that
        // the post changed.
        post.fetchAnonyInfo(new ColleagueBbsService.GetAnonyInfoCallback() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.BBSUserInfo info) {
                if (errorCode == 0 && null != callback) {
                    callback.onPostUpdated(getPostId(), post);
                }
            }
        });
    }

    public void loadByLink(final String extraText, final PostCallback postCallback) {
        callback = postCallback;
        // Sent before the code is resolved. If load then finds no cache, it sends onStartLoading a
        // second time.
        postCallback.onStartLoading();
        ColleagueBbsService.getService().getPostIDByCode(extraText, new ColleagueBbsService.GetPostIDCallback() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.BBSPostId id) {
                LogUtil.d("PostController", "loadByLink errorCode=", errorCode);
                // A failed lookup or a null id ends the load with the service's code, which is 0
                // when only the id is missing.
                if (errorCode != 0 || null == id) {
                    postCallback.onError(errorCode);
                    return;
                }
                postCallback.onPostIdResolved(extraText, id);
                load(id, postCallback);
            }
        });
    }

    public void load(final ColleagueBbsProtocol.BBSPostId id, final PostCallback postCallback) {
        callback = postCallback;
        postId = id;
        Post cached = ColleagueBbsManager.getInstance().getPost(id);
        if (null != cached) {
            post = cached;
            // When the callback accepts the cached copy, no request is made and onStartRefreshing
            // is never sent.
            if (postCallback.onPostLoaded(id, cached)) {
                return;
            }
        } else {
            postCallback.onStartLoading();
        }
        postCallback.onStartRefreshing();
        List<ColleagueBbsProtocol.BBSPostId> ids = new ArrayList<>();
        ids.add(id);
        ColleagueBbsService.getService().getPostInfoDetail(ids, new ColleagueBbsService.GetPostListCallBack() {
            @Override
            public void onResult(int errorCode, List<ColleagueBbsProtocol.PostCompleteInfo> postInfos) {
                LogUtil.d("PostController", "load errorCode=", errorCode, " size=", AppUtils.getSize(postInfos));
                // Only the first returned info is used; an error code or an empty list leaves
                // loaded null.
                Post loaded = (errorCode == 0 && !AppUtils.isEmpty(postInfos)) ? Post.of(postInfos.get(0)) : null;
                if (null == loaded) {
                    // A success with no info is reported as 1001, the same code used below for a
                    // deleted post.
                    postCallback.onError(errorCode == 0 ? 1001 : errorCode);
                    return;
                }
                // Computed before post is overwritten, and true when nothing real was held yet. It
                // decides between onPostLoaded and onPostUpdated.
                boolean first = ColleagueBbsUtil.isEmptyPost(post);
                post = loaded;
                postId = loaded.postInfo.id;
                // A deleted post is still stored, here and in the manager, before the error is
                // reported.
                ColleagueBbsManager.getInstance().updateLocalPost(loaded);
                if (loaded.postInfo.isDeleted) {
                    postCallback.onError(1001);
                    return;
                }
                if (first) {
                    postCallback.onPostLoaded(postId, loaded);
                } else {
                    postCallback.onPostUpdated(postId, loaded);
                }
                // Reached only after a successful, not-deleted result; the error paths end with
                // onError alone.
                postCallback.onLoadFinished();
            }
        });
    }
}
