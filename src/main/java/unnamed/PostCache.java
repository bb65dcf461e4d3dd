/*
 * Keeps posts in a map keyed by ColleagueBbsUtil.hashPostId of each post id, rejecting null posts,
 * duplicates and posts the optional filter accepts. Additions take already-built Post objects,
 * while removals and updates take raw protocol records and match them by the same hashed key.
 * Updates change only posts already cached and never add any. getSortedPosts copies the values
 * into a new list and sorts it when a comparator is set, so callers can change that list without
 * touching the cache.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCache {
    /**
     * 贴子缓存
     * {@link Post 贴子}对象放入数据后，会根据条件过滤掉不符合条件的帖子
     */
    protected Map<Long, Post> posts = new HashMap<>();

    /**
     * 贴子排序器
     * 外部可以添加上去,这样在拿到{@link #getSortedPosts()} 直接就是排序好的了,否则只是缓存了 {@link #posts}中
     */
    protected Comparator<Post> comparator;

    public void setComparator(Comparator<Post> comparator) {
        this.comparator = comparator;
    }

    public int size;

    /**
     * 缓存过滤条件
     */
    private PostFilter filter;
    //////////////////////////////////////////////////////////////////////////////////////////

    // 添加贴子部分
    public void addAll(List<Post> posts) {
        if (null == posts || posts.isEmpty()) {
            return;
        }
        for (Post post : posts) {
            addPost(post);
        }
    }

    /**
     * 添加一条贴子到 缓存中
     *
     * @param postInfo 待添加的贴子对象
     * @return true：添加成功。false：添加失败
     */
    public boolean addPost(Post postInfo) {

        // 检查贴子是不是已经存在于缓存中
        // 检查贴子是不是符合缓存的过滤条件
        if (postInfo == null || isFiltered(postInfo)) {
            return false;
        }

        // 最后添加到缓存
        long key = postInfo == null ? 0L : ColleagueBbsUtil.hashPostId(postInfo.postInfo.id);
        // put cannot overwrite an entry here, because isFiltered has already rejected any key that
        // exists.
        posts.put(key, postInfo);
        return true;
    }
    ////////////////////////////////////////////////////////////////////////////////////////

    //删除帖子部分

    public void removeAll(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> posts) {
        // Each record is removed by its hashed id; removePost skips null entries.
        for (ColleagueBbsProtocol.PostCompleteInfo post : posts) {
            removePost(post);
        }
    }

    /**
     * 删除一条贴子
     */
    public void removePost(ColleagueBbsProtocol.PostCompleteInfo post) {

        if (post == null) {
            return;
        }

        long key = ColleagueBbsUtil.hashPostId(post.id);
        if (posts.containsKey(key)) {
            posts.remove(key);
        }
    }

    /**
     * 删除缓存的贴子
     */
    public void removeCachedPost(Post postInfo) {

        long key = postInfo == null ? 0L : ColleagueBbsUtil.hashPostId(postInfo.postInfo.id);
        posts.remove(key);
    }
    ////////////////////////////////////////////////////////////////////////////////////////

    // 更新在缓存中的贴子

    public void updateAll(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> posts) {
        for (ColleagueBbsProtocol.PostCompleteInfo post : posts) {
            updatePost(post);
        }
    }

    /**
     * Copies a nonzero link time from each cached post onto the incoming record before the update
     * replaces the record, since update swaps the whole record and the incoming value would
     * otherwise take its place. Records with no cached post or a zero link time keep their own
     * value.
     */
    public void updateWithLinkTime(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> posts) {
        if (AppUtils.isEmpty(posts)) {
            return;
        }
        for (ColleagueBbsProtocol.PostCompleteInfo post: posts){
            if (post == null){
                continue;
            }
            Post oldpost = getPost(post.id);
            if (oldpost != null && oldpost.getLinkTime() != 0){
                post.setExtension(ColleagueBbsProtocol.lINKTIME, oldpost.getLinkTime());
            }
        }
        updateAll(posts);
    }

    public void updatePost(ColleagueBbsProtocol.PostCompleteInfo post) {

        if (post == null) {
            return;
        }
        long key = ColleagueBbsUtil.hashPostId(post.id);
        if (posts.containsKey(key)) {
            Post oldPost = posts.get(key);
            if (post != null) {
                // Replaces the record inside the existing Post, so other holders of that Post see
                // the new data.
                oldPost.update(post);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////

    /**
     * 更新贴子的meta信息
     *
     * @param postMetaInfo
     */
    public boolean updateMeta(ColleagueBbsProtocol.PostMetaInfo postMetaInfo) {

        if (postMetaInfo == null) {
            return false;
        }

        long key = ColleagueBbsUtil.hashPostId(postMetaInfo.id);
        Post post = posts.get(key);

        if (post != null) {
            // Applies the meta fields in place to the cached record; the result is false when no
            // post is cached under that id or when applyMetaInfo returns false.
            return ColleagueBbsUtil.applyMetaInfo(post.postInfo, postMetaInfo);
        }

        return false;
    }

    //////////////////////////////////////////////////////////////////////

    /**
     * 获得排好序的帖子
     *
     * @return
     */
    public ArrayList<Post> getSortedPosts() {

        ArrayList<Post> sortedPosts = new ArrayList<>();
        sortedPosts.addAll(posts.values());
        if (null != comparator) {
            // Without a comparator the order follows HashMap iteration, which is not defined.
            Collections.sort(sortedPosts, comparator);
        }
        return sortedPosts;
    }


    public Post getPost(ColleagueBbsProtocol.BBSPostId postId) {
        return posts.get(ColleagueBbsUtil.hashPostId(postId));
    }


    public void clearCache() {
        posts.clear();
    }


    /**
     * Returns true to reject: a null post, an id already cached, or a post for which the filter's
     * accept returns true.
     */
    private boolean isFiltered(Post postInfo) {

        if (postInfo == null) {
            return true;
        }

        long key = ColleagueBbsUtil.hashPostId(postInfo.postInfo.id);
        if (posts.containsKey(key)) {
            LogUtil.debug("PostListBaseCache", "add post to cache error:post has exist");
            return true;
        } else if (filter != null && filter.accept(postInfo)) {
            LogUtil.debug("PostListBaseCache", "add post to cache error:post filtered");
            return true;
        }

        return false;
    }

    /**
     * 贴子过滤器，返回 true 的贴子不会加入缓存
     */
    public interface PostFilter {
        boolean accept(Post post);
    }

}
