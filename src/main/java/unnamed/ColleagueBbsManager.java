/*
 * Keeps client-side state for a colleague forum (bulletin board): caches of posts, saved
 * comment-view positions and the board's tag and display configuration, and forwards post and
 * comment operations to ColleagueBbsService. One instance exists per process, and it registers
 * itself as the service's post-list observer, so add, delete and update pushes land in the
 * per-type PostCache objects. Reads such as getPost, evictPost and updatePostMetaInfo scan every
 * cache that getDataSource has created so far. loadConfig must finish before getTagsOfPost,
 * getTagList or getShowParty return anything. Until then they see empty tag collections and a null
 * show party.
 */
package unnamed;

import android.util.Pair;
import android.util.SparseArray;

import com.tencent.wework.colleague.util.ColleagueBbsPostComparator;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.observer.IForumServiceObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import android.util.LongSparseArray;

public class ColleagueBbsManager implements IForumServiceObserver {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ColleagueBbsManager instance;
    /**
     * Stays null until a config response parses successfully; after that initShowParty never
     * stores null.
     */
    private ColleagueBbsProtocol.BBSShowParty showParty;
    /**
     * Once true, later config responses are ignored; it is set by a server response, or at once
     * when the service is disabled.
     */
    private boolean configReady;
    /**
     * Holds every tag from the config, keyed by tagId, including tags whose status is not 0, so
     * posts can still resolve disabled tags.
     */
    private LongSparseArray<ColleagueBbsProtocol.BBSTagInfo> tagMap = new LongSparseArray<>();
    /**
     * Holds only tags with status 0, in config order; it is the list offered by getTagList.
     */
    private List<ColleagueBbsProtocol.BBSTagInfo> tagList = new ArrayList<>();

    /**
     * Maps a data-source type to its cache; entries are created lazily by getDataSource and never
     * removed.
     */
    private final SparseArray<PostCache> dataSources = new SparseArray<>();

    /**
     * Keyed by ColleagueBbsUtil.hashPostId of the post id rather than the id object, so lookups
     * need equal hashes, not equal instances.
     */
    private final LongSparseArray<CommentCursor> viewPositions = new LongSparseArray<>();

    private ColleagueBbsManager() {
        // Registering here means the observer is added once, when the singleton is first built.
        ColleagueBbsService.getService().addPostListObserver(this);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from building two instances.
     */
    public static ColleagueBbsManager getInstance() {
        if (instance == null) {
            synchronized (ColleagueBbsManager.class) {
                if (instance == null) {
                    instance = new ColleagueBbsManager();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        LogUtil.warn("ColleagueBbsManager", "clearCache");
        // Empties each cache but keeps the PostCache objects in the map, so references held
        // elsewhere stay valid.
        int size = this.dataSources.size();
        for (int i = 0; i < size; i++) {
            PostCache source = this.dataSources.valueAt(i);
            source.clearCache();
        }
    }

    /**
     * Added posts go into the type 0 cache, which the open post list then rebinds.
     */
    @Override
    public void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList) {
        LogUtil.warn("ColleagueBbsManager", "onAddPostInfo size=", postList.size());
        // Calling getDataSource creates the type 0 cache if no screen has asked for it yet, so
        // pushed posts are never dropped.
        getDataSource(0).addAll(ColleagueBbsUtil.toPostList(postList));
    }

    @Override
    public void onDeletePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList) {
        LogUtil.warn("ColleagueBbsManager", "onDeletePostInfo size=", postList.size());
        for (ColleagueBbsProtocol.PostCompleteInfo postInfo : postList) {
            // Removes the post from every cache, not just type 0.
            evictPost(postInfo.id);
        }
    }

    @Override
    public void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList) {
        LogUtil.warn("ColleagueBbsManager", "onUpdatePostInfo size=", postList.size());
        for (ColleagueBbsProtocol.PostCompleteInfo postInfo : postList) {
            Post post = Post.of(postInfo);
            // Only the type 0 cache receives updates; other caches keep their copy until refreshed
            // some other way.
            updateLocalPost(post);
        }
    }

    public PostCache getDataSource(int dataSourceType) {
        PostCache dataSource = dataSources.get(dataSourceType);
        if (dataSource == null) {
            dataSource = new PostCache();
            // The size field is given the type key, and getPost logs it as the source type.
            dataSource.size = dataSourceType;
            dataSources.put(dataSourceType, dataSource);
        }
        return dataSource;

    }

    // Type 1 drops posts that are not followed; every other type drops only missing or deleted posts.
    public static PostCache.PostFilter getPostFilter(int type) {
        // Filters are built fresh on each call; any type other than 1, including negative values,
        // gets the second filter.
        return 1 == type ? new PostCache.PostFilter() {
            @Override
            public boolean accept(Post post) {
                return post == null || post.postInfo == null || !post.postInfo.hasFollowed || post.postInfo.isDeleted;
            }
        } : new PostCache.PostFilter() {
            @Override
            public boolean accept(Post post) {
                return post == null || post.postInfo == null || post.postInfo.isDeleted;
            }
        };
    }

    public Post getPost(ColleagueBbsProtocol.BBSPostId postId) {
        // SparseArray iterates in ascending key order, so on a hit the cache with the lowest type
        // wins.
        int s = dataSources.size();
        for (int i = 0; i < s; i++) {
            PostCache dataSource = dataSources.valueAt(i);
            Post post = dataSource.getPost(postId);
            if (post != null) {
                LogUtil.warn("ColleagueBbsManager", "getPost from dataSource=", dataSource.size, " postid=", postId);
                return post;
            }
        }

        return null;
    }

    public boolean updateLocalPost(Post post) {
        if (post != null) {
            // Uses dataSources.get rather than getDataSource, so nothing happens if the type 0
            // cache was never created.
            PostCache dataSource = dataSources.get(0);
            if (dataSource != null) {
                dataSource.updatePost(post.postInfo);
            }
        }
        return false;
    }

    public boolean updatePostMetaInfo(ColleagueBbsProtocol.PostMetaInfo meta) {
        int len = dataSources.size();
        boolean ret = false;
        for (int i = 0; i < len; i++) {
            PostCache dataSource = dataSources.valueAt(i);
            // The non-short-circuit |= makes sure every cache receives the meta even after one has
            // reported true; the result is true if any cache changed.
            ret |= dataSource.updateMeta(meta);
        }
        return ret;
    }

    public void fetchPost(Post post, final PostResultCallback callback) {
        // With no callback the request is not even sent.
        if (callback == null) return;
        if (null == post) {
            // A null post is reported as error -1 without a service call.
            callback.onResult(-1, null);
            return;
        }

        List<Post> posts = new ArrayList<>();
        posts.add(post);
        fetchPostMetaInfos(posts, new ResultListCallback() {
            @Override
            public void onResult(int errorCode, List<Post> posts) {
                Post post = null;
                // On error the list is null, so the caller gets the error code with a null post.
                if (null != posts && posts.size() > 0) {
                    post = posts.get(0);
                }
                callback.onResult(errorCode, post);
            }
        });

    }

    /**
     * 填充Post的meta信息
     */
    public void fetchPostMetaInfos(List<Post> posts, final ResultListCallback callback) {
        // With no callback the request is not sent, since the metadata would have nowhere to go.
        if (callback == null) return;
        final List<ColleagueBbsProtocol.BBSPostId> postIds = ColleagueBbsUtil.toPostIds(posts);
        ColleagueBbsService.getService().getPostMetaInfo(postIds, new ColleagueBbsService.GetPostMetaListCallBack() {
            @Override
            public void onResult(int errorCode, List<ColleagueBbsProtocol.PostMetaInfo> results) {
                if (errorCode == 0) {
                    ArrayList<Post> ret = new ArrayList<>(results.size());

                    for (ColleagueBbsProtocol.PostMetaInfo result : results) {
                        // Metadata is written into every cache before the lookup, so the returned
                        // Post objects already carry it.
                        updatePostMetaInfo(result);
                        // If no cache holds the post, null is added, so the list can contain
                        // nulls; it follows the order of the service's results, not the input.
                        Post post = getPost(result.id);
                        ret.add(post);
                    }
                    callback.onResult(errorCode, ret); //填充完成后才call
                } else {
                    callback.onResult(errorCode, null);
                }
            }
        });
    }

    public void evictPost(ColleagueBbsProtocol.BBSPostId postId) {
        int len = dataSources.size();
        for (int i = 0; i < len; i++) {
            PostCache dataSource = dataSources.valueAt(i);
            // A post absent from a cache gives null here, and that null is still passed to
            // removeCachedPost.
            Post p = dataSource.getPost(postId);
            dataSource.removeCachedPost(p);
        }
    }


    //===========================加载图片内容===============================//

    public void createPost(final String title, final String content, final ColleagueBbsProtocol.BBSUserInfo anonyInfo, String[] mediaPaths, final boolean isAnonymous, final long[] tags, final ColleagueBbsService.OperatePostCallback callback) {
        // A null or empty array takes the text-only branch, which calls operatePost right away.
        final int total = (mediaPaths == null ? 0 : mediaPaths.length);

        if (total == 0) {
            ColleagueBbsProtocol.CreatePostInfo kpiPostInfo = new ColleagueBbsProtocol.CreatePostInfo();
            kpiPostInfo.content = new Post.PostContentBuilder()
                    .withTitle(title)
                    .withContent(content)
                    .build();
            kpiPostInfo.anonyInfo = anonyInfo;
            kpiPostInfo.flag = isAnonymous ? 1 : 0;
            kpiPostInfo.corpId = AccountManager.getCorpId();
            kpiPostInfo.tagIds = tags;

            // Operation code 1 sends a CreatePostInfo; the other operatePost codes in this class
            // send an OperatePostInfo.
            ColleagueBbsService.getService().operatePost(1, ColleagueBbsProtocol.CreatePostInfo.toByteArray(kpiPostInfo), callback);
        } else {
            // The counters and the copy-on-write list are shared by callbacks that may run on
            // different threads as uploads finish.
            final AtomicInteger succ = new AtomicInteger();
            final AtomicInteger error = new AtomicInteger();
            final List<Pair<String, String>> pairList = new CopyOnWriteArrayList<>();
            for (final String mediaPath : mediaPaths) {
                DepartmentService.getDepartmentService().uploadImage(mediaPath, new IUploadImageCallback() {
                    @Override
                    public void onResult(final int errorCode, final String mediaUrl) {
                        if (errorCode == 0) {
                            final int cnt = succ.incrementAndGet();
                            LogUtil.info("ColleagueBbsManager", "uploadImage success, total: " + total + ", success: " + cnt + ", path: " + mediaPath + ", url: " + mediaUrl);
                            pairList.add(Pair.create(mediaPath, mediaUrl));
                            // The post is sent only when every upload has succeeded; with 3 images
                            // where one fails, succ stops at 2 and operatePost is never called.
                            if (cnt == total) {
                                final String[] newPaths = new String[total];
                                final String[] urls = new String[total];
                                // The pairs are in completion order, not the order of mediaPaths,
                                // but each path stays paired with its own URL.
                                for (int i = 0; i < total; i++) {
                                    Pair<String, String> pair = pairList.get(i);
                                    newPaths[i] = pair.first;
                                    urls[i] = pair.second;
                                }

                                ColleagueBbsProtocol.CreatePostInfo kpiPostInfo = new ColleagueBbsProtocol.CreatePostInfo();
                                kpiPostInfo.content = new Post.PostContentBuilder()
                                        .withTitle(title)
                                        .withContent(content)
                                        .build();
                                kpiPostInfo.anonyInfo = anonyInfo;
                                kpiPostInfo.pictureList = ColleagueBbsUtil.buildPictureInfos(newPaths, urls, true);
                                kpiPostInfo.flag = isAnonymous ? 1 : 0;
                                kpiPostInfo.corpId = AccountManager.getCorpId();
                                kpiPostInfo.tagIds = tags;

                                ColleagueBbsService.getService().operatePost(1, ColleagueBbsProtocol.CreatePostInfo.toByteArray(kpiPostInfo), callback);
                            }
                        } else {
                            final int err = error.incrementAndGet();
                            LogUtil.warn("ColleagueBbsManager", "uploadImage failed, errorCode: " + errorCode + ", total: " + total + ", error: " + err + ", path: " + mediaPath + ", url: " + mediaUrl);
                            // Only the first failure reaches the caller, as onResult(1, 1000,
                            // null); later failures are only logged.
                            if (err == 1) {
                                callback.onResult(1, 1000, null);
                            }
                        }
                    }
                });
            }
        }
    }

    public void stickPost(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        // Sends operation code 2 with an OperatePostInfo carrying just the id; unstick, read and
        // delete differ only in the code (3, 4 and 5).
        operatePost2(2, postId, callback);
    }

    public void unstickPost(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        operatePost2(3, postId, callback);
    }

    public void deletePost(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        operatePost2(5, postId, callback);
    }

    public void readPost(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        operatePost2(4, postId, callback);

        //清除unread
        Post post = getPost(postId);
        if (post != null) {
            ColleagueBbsService.getService().markReadPost(post.postInfo);
        }
        refreshPost(postId);
    }

    private void refreshPost(ColleagueBbsProtocol.BBSPostId postId) {
        int s = dataSources.size();
        for (int i = 0; i < s; i++) {
            PostCache dataSource = dataSources.valueAt(i);
            Post post = dataSource.getPost(postId);
            if (post != null) {
                LogUtil.warn("ColleagueBbsManager", "getPost from dataSource=", dataSource.size, " postid=", postId);
                // Every cached copy of the post is cleared, since different caches may hold
                // separate Post objects for the same id.
                post.clearUnreadCount();
            }
        }
    }

    /**
     * Operation codes of OperatePostReq used in this class: 2 delete, 3 follow, 4 read, 5 unfollow.
     */
    private void operatePost2(int type, ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        ColleagueBbsProtocol.OperatePostInfo postInfo = new ColleagueBbsProtocol.OperatePostInfo();
        postInfo.postId = postId;

        ColleagueBbsService.getService().operatePost(type, ColleagueBbsProtocol.OperatePostInfo.toByteArray(postInfo), callback);
    }

    public void createComment(ColleagueBbsProtocol.BBSPostId postId, String content, boolean isAnonymous, ColleagueBbsProtocol.PostCommentId repliedId, ColleagueBbsService.OperateCommentCallback callback) {
        ColleagueBbsProtocol.CreateCommentInfo commentInfo = new ColleagueBbsProtocol.CreateCommentInfo();
        commentInfo.postId = postId;
        commentInfo.content = content;
        // The flag combines bits: 1 for anonymous and 4 when replying; an anonymous reply gives 1
        // + 4 = 5, and a plain top-level comment gives 0.
        commentInfo.flag = (isAnonymous ? 1 : 0) + (repliedId != null ? 4 : 0);
        commentInfo.commentId = repliedId;

        ColleagueBbsService.getService().operateComment(1, ColleagueBbsProtocol.CreateCommentInfo.toByteArray(commentInfo), callback);
    }

    public void deleteComment(ColleagueBbsProtocol.PostCommentId commentId, ColleagueBbsService.OperateCommentCallback callback) {
        operateComment2(2, commentId, callback);
    }

    private void operateComment2(int type, ColleagueBbsProtocol.PostCommentId commentId, ColleagueBbsService.OperateCommentCallback callback) {
        ColleagueBbsProtocol.OperateCommentInfo commentInfo = new ColleagueBbsProtocol.OperateCommentInfo();
        commentInfo.id = commentId;

        // Comment operations use their own code space: 1 creates a comment and 2 deletes one.
        ColleagueBbsService.getService().operateComment(type, ColleagueBbsProtocol.OperateCommentInfo.toByteArray(commentInfo), callback);
    }

    public void savePosition(ColleagueBbsProtocol.BBSPostId postId, CommentCursor position) {
        long hashKey = ColleagueBbsUtil.hashPostId(postId);
        LogUtil.debug("ColleagueBbsManager", "view position","put",hashKey);
        // Replaces any position already saved for the same hashed id.
        viewPositions.put(hashKey, position);
    }

    public void removePosition(ColleagueBbsProtocol.BBSPostId postId) {
        viewPositions.remove(ColleagueBbsUtil.hashPostId(postId));
    }

    public CommentCursor getOrCreatePosition(ColleagueBbsProtocol.BBSPostId postId) {
        // The fresh cursor returned when none is saved is not stored, so changes to it are kept
        // only if passed to savePosition.
        return viewPositions.get(ColleagueBbsUtil.hashPostId(postId), new CommentCursor());
    }

    public CommentCursor getPosition(ColleagueBbsProtocol.BBSPostId postId) {
        long hashKey = ColleagueBbsUtil.hashPostId(postId);
        LogUtil.debug("ColleagueBbsManager", "view position","get",hashKey);

        // Unlike getOrCreatePosition, this returns null when nothing was saved.
        return viewPositions.get(hashKey);
    }

    public boolean isServiceReady() {
        return AppUtils.runtimeService.isColleagueV2Enabled();
    }

    public void fetchPostList(ColleagueBbsProtocol.GetPostListReq req, final PostListCallback callback) {
        LogUtil.debug("ColleagueBbsManager", "getPostList begin...");
        ColleagueBbsService.getService().getPostList(req, new ICommonCallback() {
            @Override
            public void call(int errorCode, long param1, long param2, byte[] buf) {
                // The GetPostList callback's param1 and param2 are ignored; only the error code
                // and buffer are used.
                onPostListResult(errorCode, buf,callback);
            }
        });
    }

    private void onPostListResult(int errorCode,byte[] buf,PostListCallback callback){
        LogUtil.debug("ColleagueBbsManager", "getPostList errorCode", errorCode);
        if (callback != null) {
            ColleagueBbsProtocol.GetPostCompleteListRsp ret = null;
            try {
                // Parsing runs even when errorCode is nonzero; any parse failure leaves ret null,
                // so callers must check the response as well as the code.
                ret = ColleagueBbsProtocol.GetPostCompleteListRsp.parseFrom(buf);
            } catch (Exception e) {
            }
            callback.onResult(errorCode, ret);
        }
    }

    public void loadConfig(final ConfigCallback callback) {
        // With the service disabled, config counts as ready and the callback is told true without
        // any request.
        if(!isServiceReady()){
            configReady = true;
        }
        if(configReady){
            if(callback != null){
                callback.onResult(true);
            }
            return;
        }

        // Both the cached and the server config are requested, so the callback may run twice: once
        // with false from the cache, then once with true from the server.
        ColleagueBbsService.getService().getCachedBBSConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] buffer) {
                onConfigResult(errorCode,buffer,false, callback);
            }
        });

        // If this server response arrives before the cached one, configReady becomes true first
        // and the later cached result is ignored.
        ColleagueBbsService.getService().getBBSConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] buffer) {
                onConfigResult(errorCode,buffer,true,callback);
            }
        });
    }


    private void onConfigResult(int errorCode,byte[] buffer,boolean isFetchFromServer,ConfigCallback callback){
        LogUtil.debug("ColleagueBbsManager","onGetBBSConfig:",errorCode,",isFetchFromServer:",isFetchFromServer);
        // Failed responses and any response after configReady is set are dropped without calling
        // the callback.
        if (errorCode == 0 && !configReady) {
            try {
                // The tags are cleared before parsing, so a response that fails to parse leaves
                // both tag collections empty.
                tagMap.clear();
                tagList.clear();
                ColleagueBbsProtocol.GetBBSconfigRsp rsp = ColleagueBbsProtocol.GetBBSconfigRsp.parseFrom(buffer);
                cacheTags(rsp.tagList);
                initShowParty(rsp.showParty);
                if(isFetchFromServer){
                    // Only the server result ends loading; a cached result fills the tags but lets
                    // the server result replace them.
                    configReady = true;
                }
                if(callback != null){
                    callback.onResult(isFetchFromServer);
                }
            } catch (Exception exp) {
                LogUtil.error("ColleagueBbsManager", "parse GetBBSconfigRsp error");
            }
        }
    }

    private void cacheTags(ColleagueBbsProtocol.BBSTagInfo[] tags) {
        if (tags != null) {
            LogUtil.debug("ColleagueBbsManager", "BBS tag size:", tags.length);
            for (ColleagueBbsProtocol.BBSTagInfo tag : tags) {
                // If a tag id repeats, the first entry is kept: for ids [7, 7] only the first 7 is
                // stored and listed.
                if (tagMap.get(tag.tagId) == null) {
                    if (tag.status == 0) {
                        tagList.add(tag);
                    }
                    tagMap.put(tag.tagId, tag);
                }
            }
        }
    }

    private void initShowParty(ColleagueBbsProtocol.BBSShowParty showParty) {
        if (showParty == null) {
            // A missing show party becomes a default message, so getShowParty returns non-null
            // after any successful parse.
            showParty = new ColleagueBbsProtocol.BBSShowParty();
        }
        LogUtil.debug("ColleagueBbsManager", "initShowParty,show party",showParty.isShow,",level:",showParty.showLevel,",type:",showParty.type);
        this.showParty = showParty;
    }

    public ColleagueBbsProtocol.BBSShowParty getShowParty() {
        return this.showParty;
    }

    public List<ColleagueBbsProtocol.BBSTagInfo> getTagsOfPost(ColleagueBbsProtocol.PostCompleteInfo post) {
        List<ColleagueBbsProtocol.BBSTagInfo> tagInfos = new ArrayList<>();
        if (post == null || post.tagIds.length == 0) {
            return tagInfos;
        }

        // The set removes repeated ids while keeping the post's order: for tagIds [7, 7, 9] with 9
        // unknown, the result is just tag 7.
        Set<Long> tmp = new HashSet<>();
        for (long tagId : post.tagIds) {
            if (tmp.contains(tagId)) {
                continue;
            } else {
                tmp.add(tagId);
            }
            // The lookup uses tagMap, so tags with a non-zero status are still returned for posts
            // that carry them.
            ColleagueBbsProtocol.BBSTagInfo tag = tagMap.get(tagId);
            if (tag != null) {
                tagInfos.add(tag);
            }
        }

        return tagInfos;
    }

    public List<ColleagueBbsProtocol.BBSTagInfo> getTagList() {
        // Returns a copy, so callers can change it without affecting the cached list.
        return new ArrayList<>(tagList);
    }

    public void setOrderType(int orderType) {
        LogUtil.debug("ColleagueBbsManager", "setOrderType:", orderType);
        ColleagueBbsService.getService().setPostOrderType(orderType);
    }

    public int getOrderType() {
        // 2 is the fallback when the service is disabled; getPostComparator maps it to
        // comment-time order.
        int result = 2;
        if(isServiceReady()){
            result = ColleagueBbsService.getService().getPostOrderType();
            LogUtil.debug("ColleagueBbsManager", "getOrderType:", result);
        }
        return result;
    }

    public void searchPostList(ColleagueBbsProtocol.SearchPostReq req, final PostListCallback callback) {
        LogUtil.debug("ColleagueBbsManager", "getPostList begin...");
        ColleagueBbsService.getService().searchPost(req, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] buf) {
                // Search results go through the same parser as post lists, so callbacks receive a
                // GetPostCompleteListRsp here too.
                onPostListResult(errorCode,buf, callback);
            }
        });
    }

    public interface PostResultCallback {
        void onResult(int errorCode, Post post);
    }

    public interface ResultListCallback {
        void onResult(int errorCode, List<Post> posts);
    }

    public interface PostListCallback {
        void onResult(int errorCode, ColleagueBbsProtocol.GetPostCompleteListRsp rsp);
    }

    public interface ConfigCallback {
        void onResult(boolean isFetchFromServer);
    }

    public ColleagueBbsPostComparator getPostComparator(int orderType) {
        ColleagueBbsPostComparator.OrderType type;
        // Only 1 and 3 are mapped explicitly; 2 and any other value fall back to comment-time
        // order.
        switch (orderType) {
            case 1:
                type = ColleagueBbsPostComparator.OrderType.ORDER_TYPE_CREATE_TIME_PRIORITY;
                break;
            case 3:
                type = ColleagueBbsPostComparator.OrderType.ORDER_TYPE_HOT_PRIORITY;
                break;
            default:
                type = ColleagueBbsPostComparator.OrderType.ORDER_TYPE_COMMENT_TIME_PRIORITY;
        }
        return ColleagueBbsPostComparator.of(type);
    }
}
