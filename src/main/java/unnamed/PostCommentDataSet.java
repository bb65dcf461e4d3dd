/*
 * Maps list positions to comment ids for one post, treating ids as consecutive numbers from 1 and
 * skipping ids known to be deleted, and caches the comments that have been loaded. setPostInfo and
 * the add and remove methods all feed shared state: the deleted-id set, its sorted copy
 * deletedIds, the highest id seen (maxCommentId), and a position-to-id cache that is cleared
 * whenever deletedIds is rebuilt. getCount derives the row count from the post totals and
 * maxCommentId, minus the deleted ids. getCommentAt returns null for rows whose comment is not
 * loaded yet or is deleted.
 */
package unnamed;

import android.util.SparseArray;

import com.google.common.primitives.Longs;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostCommentDataSet
{
    /**
     * Always false because of the && false, so the logging it guards never runs.
     */
    private static final boolean DEUBG = AppConfig.DEBUG && false;

    /** 帖子内容 */
    private ColleagueBbsProtocol.PostCompleteInfo postInfo;

    /** 评论内容缓存 <br/>
     * 评论id作为键值 */
    private Map<Long, PostComment> commentMap = new HashMap<>();

    /** 已删除的评论id列表(升序) */
    private List<Long> deletedIds = new ArrayList<>();
    /**
     * Source of truth for deleted ids, to which ids are only ever added; deletedIds is a sorted
     * copy rebuilt from it by updateDeletedIds.
     */
    private Set<Long> deletedIdSet = new HashSet<>();

    private Set<Long> pendingIds = new HashSet<>();

    /** 位置->id缓存 */
    private SparseArray<Long> positionCache = new SparseArray<>();

    /** 本地评论最大id */
    private long maxCommentId = 0;

    /**
     * Always replaces the stored post, even with an older one. It refreshes maxCommentId and
     * deletedIds only when updateTime or updateSeq grew or delList brought an id not seen before.
     * Example: commentCount 10 with 3 ids in delList raises maxCommentId to at least 13.
     */
    public void setPostInfo(ColleagueBbsProtocol.PostCompleteInfo info)
    {
        if (info == null) {
            LogUtil.warn("PostCommentInfoDataAdapter", "update null ignore");
            return;
        }

        long updateTime = postInfo == null ? 0 : postInfo.updateTime;
        long updateSeq = postInfo == null ? 0 : postInfo.updateSeq;
        boolean updated = false;

        if (info.updateTime > updateTime || info.updateSeq > updateSeq) {
            updated = true;
        }

        postInfo = info;

        // Comparing the set size before and after the union tells whether delList held any new id.
        int delCount = deletedIdSet.size();
        List<Long> delIds = Longs.asList(info.delList);
        deletedIdSet.addAll(delIds);
        int delCount2 = deletedIdSet.size();

        if (updated || delCount2 > delCount) {
            maxCommentId = Math.max(maxCommentId,
                    info.commentCount + delIds.size());
            updateDeletedIds();
        }

        LogUtil.warn("PostCommentInfoDataAdapter"
                ,"updated=", updated
                , " diff delCnt=", delCount, delCount2
                , " diff updateTime=", updateTime, info.updateTime
                , " diff updateSeq=", updateSeq, info.updateSeq
                , " localCnt=", getCount(), " serverCnt=", info.commentCount
        );
    }

    /**
     * Walks the ascending deleted ids, moving the 1-based id up by one for each deleted id below
     * it. With deletedIds [2, 5], positions 0, 1, 2, 3 give ids 1, 3, 4, 6. For position 1 the id
     * 2 fails 2 < 2 at i=0, then 3 < 5 holds at i=1, so 3 is returned. Results stay cached per
     * position until the deleted list changes.
     */
    public long getCommentIdAt(int position)
    {
        Long id = positionCache.get(position);

        if (id == null) {
            id = position + 1l; // 从1开始算

            long size = deletedIds.size(); // 已删除数量 也是位置调整的偏移

            for (int i = 0; i < size; i++) {
                if (id + i < deletedIds.get(i)) {
                    id = id + i;
                    positionCache.put(position, id);
                    return id;
                }
            }

            id = id + size; // 最后

            positionCache.put(position, id);
        }

        return id;
    }

    /**
     * Inverse of getCommentIdAt: subtracts the number of deleted ids smaller than id, then clamps
     * the result. With deletedIds [2, 5], id 4 counts only the 2, giving 4 - 1 - 1 = 2. Ids of 0
     * or below are treated as 1, and when getCount() is 0 the upper clamp yields -1.
     */
    public int positionOfCommentId(long id)
    {
        if (id <= 0) id = 1l;

        int offset = deletedIds.size();

        // 从最大的已删除id往前数 不小于id的已删除id不计入偏移
        for (long deleteId : new ReverseIterable<>(deletedIds)) {
            if (id <= deleteId) offset--;
            else break;
        }

        int position = (int)(id - offset) - 1;

        if (DEUBG) LogUtil.warn("PostCommentInfoDataAdapter", "positionOfCommentId: ", position, id, " offset=", offset);

        return position > getCount() - 1 ?
                getCount() - 1 : (position < 0? 0 : position);
    }

    /**
     * Returns true only if at least one comment was newly stored. maxCommentId grows from every
     * entry with an id, including ones filterComment rejects, so rejected ids still extend the
     * count. An id that already holds a comment keeps the first one stored. An id mapped to null
     * by removeComment counts as absent here, though getCommentById still hides it through
     * deletedIdSet.
     */
    public boolean addComments(List<ColleagueBbsProtocol.PostCommentInfo> commentInfoList
            , boolean exceptPending)
    {
        if (commentInfoList == null) {
            return false;
        }

        boolean addCnt = false;

        for (ColleagueBbsProtocol.PostCommentInfo postCommentInfo : commentInfoList)
        {
            if (postCommentInfo == null || postCommentInfo.id == null)
                continue;

            long commentIndex = postCommentInfo.id.commentId;
            maxCommentId = Math.max(maxCommentId, commentIndex);

            PostComment postComment = PostComment.of(postCommentInfo);

            if (filterComment(postComment, exceptPending))
            {
                if (commentMap.get(commentIndex) == null)
                {
                    commentMap.put(commentIndex, postComment);
                    addCnt = true;
                }
            }
        }

        return addCnt;
    }

    /**
     * Returns whether the comment should be stored. For the creator, status 3 marks it deleted and
     * any other status accepts it. For anyone else, status 0 accepts it, and status 1 with the
     * flag false rejects it without marking, so its row stays and reads as null. Any other case is
     * marked deleted.
     */
    private boolean filterComment(PostComment comment, boolean pending)
    {
        if (comment == null || comment.commentInfo == null)
            return false;

        if (comment.isCreator())
        {
            int status = comment.getStatus();
            if (status == 3)
            {
                markDeleted(comment);
            }
            else
            {
                return true;
            }
        }
        else
        {
            int status = comment.getStatus();
            if (status == 0)
            {
                return true;
            }
            else if (pending || status != 1)
            {
                markDeleted(comment);
            }
        }

        return false;
    }

    /**
     * Each call rebuilds the sorted list and clears the position cache.
     */
    private void markDeleted(PostComment comment)
    {
        if (comment != null) {
            deletedIdSet.add(comment.getCommentId());
            updateDeletedIds();
        }
    }

    /**
     * Unlike addComments, stores the comment without filterComment, and skips ids already present
     * in the map, even ones mapped to null.
     */
    public void addComment(ColleagueBbsProtocol.PostCommentInfo commentInfo)
    {
        if (commentInfo != null && commentInfo.id != null
                && commentMap.containsKey(commentInfo.id.commentId) == false)
        {
            commentMap.put(commentInfo.id.commentId, PostComment.of(commentInfo));
            maxCommentId = Math.max(maxCommentId, commentInfo.id.commentId);
        }
    }

    /**
     * Keeps the key with a null value and adds the id to the deleted set, so the row leaves the
     * count and later positions shift down by one.
     */
    public void removeComment(ColleagueBbsProtocol.PostCommentInfo toRemove)
    {
        if (toRemove != null && toRemove.id != null)
        {
            commentMap.put(toRemove.id.commentId, null);
            deletedIdSet.add(toRemove.id.commentId);
            updateDeletedIds();
        }
    }

    /**
     * Clearing positionCache is required here, because cached position-to-id pairs were computed
     * against the previous deleted list. The largest deleted id also raises maxCommentId so that
     * the count covers it.
     */
    private void updateDeletedIds()
    {
        List<Long> deleted = new ArrayList<>(deletedIdSet);
        Collections.sort(deleted);

        if (DEUBG) LogUtil.warn("PostCommentInfoDataAdapter", "updateDeletedCommentIds", deleted);

        if (deleted.size() > 0) {
            maxCommentId = Math.max(maxCommentId, deleted.get(deleted.size()-1));
        }

        deletedIds = deleted;

        positionCache.clear();
    }

    /**
     * Writes back into postInfo: totalCommentCount is filled from commentCount plus the delList
     * length when it is 0, then raised to maxCommentId. Example: commentCount 10, 3 deleted and
     * maxCommentId 12 give 13 - 3 = 10 rows. Returns 0 without post info or when the result is
     * negative.
     */
    public int getCount()
    {
        int count = 0;

        if (postInfo != null)
        {
            if (postInfo.totalCommentCount == 0) {
                postInfo.totalCommentCount = postInfo.commentCount + postInfo.delList.length;
            }

            postInfo.totalCommentCount = (int)Math.max(postInfo.totalCommentCount, maxCommentId);
            count = postInfo.totalCommentCount - deletedIds.size();
        }

        return count > 0 ? count : 0;
    }

    /**
     * May return null when the id at this position has not been loaded or was deleted.
     */
    public PostComment getCommentAt(int position)
    {
        long commentId = getCommentIdAt(position);

        if (DEUBG) LogUtil.warn("PostCommentInfoDataAdapter", "commentIdOfPosition: ", position, commentId);

        return getCommentById(commentId);
    }

    public PostComment getCommentById(long commentId)
    {
        // 在已删除的id列表内 没得说 不要了
        if (deletedIdSet.contains(commentId)) {
            return null;
        }

        return commentMap.get(commentId);
    }

    public ColleagueBbsProtocol.PostCompleteInfo getPostInfo()
    {
        return postInfo;
    }

    /**
     * Walks a list from its last element to its first.
     */
    private static class ReverseIterable<T> implements Iterable<T> {
        private final List<T> list;

        ReverseIterable(List<T> list) {
            this.list = list;
        }

        @Override
        public java.util.Iterator<T> iterator() {
            // Starting the ListIterator at size() lets hasPrevious and previous walk from the last
            // element down to the first.
            final java.util.ListIterator<T> it = list.listIterator(list.size());
            return new java.util.Iterator<T>() {
                @Override
                public boolean hasNext() {
                    return it.hasPrevious();
                }

                @Override
                public T next() {
                    return it.previous();
                }
            };
        }
    }
}
