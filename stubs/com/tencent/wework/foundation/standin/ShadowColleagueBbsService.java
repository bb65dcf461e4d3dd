/*
 * Keeps posts, comments, topics and registered observers in a Store that `store()` replaces
 * whenever `NativeCore.get()` returns a different core. The native calls read or change that Store
 * and hand the serialized answer to the callback through `NativeCore.post`. Writing a post,
 * changing one through `nativeOperatePost`, or `Store.postBy` also queues, after that answer, a
 * reflective call to a snapshot of the observers taken at that moment. The call is
 * `onAddPostInfo`, `onDeletePostInfo` or `onUpdatePostInfo` with the post's bytes. Listings go
 * newest first and page by update time.
 */
package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native colleague board service and its server: the posts written (newest
 * first, paged by update time), followed or deleted, and their comments. Answers come on the main
 * looper; the observers the app registered then hear of each post added, deleted or changed.
 */
@Implements(value = ColleagueBbsService.class, isInAndroidSdk = false)
@DoNotInstrument // not instrumented (its package is): an instrumented copy loses the @ClassName of the observer's hidden type
public class ShadowColleagueBbsService {

    /** The board's state; a new one goes with every new native core. */
    public static final class Store {
        final List<ColleagueBbsProtocol.PostCompleteInfo> posts = new ArrayList<>();
        final List<ColleagueBbsProtocol.PostCommentInfo> comments = new ArrayList<>();
        final List<ColleagueBbsProtocol.BBSTagInfo> tags = new ArrayList<>();
        final List<Object> observers = new ArrayList<>();

        /** A topic the corp's administrator set up for the board; returns its id. */
        public long addTag(String name) {
            ColleagueBbsProtocol.BBSTagInfo tag = new ColleagueBbsProtocol.BBSTagInfo();
            tag.tagId = NativeCore.get().newRemoteId();
            tag.tagName = NativeCore.bytes(name);
            tags.add(tag);
            return tag.tagId;
        }

        /** A post a colleague writes on their own device: the server keeps it and pushes it to the observers. */
        public void postBy(long userRemoteId, String title) {
            ColleagueBbsProtocol.PostContent content = new ColleagueBbsProtocol.PostContent();
            content.title = title;
            WwUser.User user = NativeCore.get().userInfo(NativeCore.get().user(userRemoteId));
            ColleagueBbsProtocol.PostCompleteInfo post = new ColleagueBbsProtocol.PostCompleteInfo();
            post.id = new ColleagueBbsProtocol.BBSPostId();
            post.id.corpId = user.corpid != 0 ? user.corpid : 1;
            post.id.postId = NativeCore.get().newRemoteId();
            post.content = ColleagueBbsProtocol.PostContent.toByteArray(content);
            post.userInfo = new ColleagueBbsProtocol.BBSUserInfo();
            post.userInfo.userId = user.remoteId;
            post.userInfo.name = user.name;
            post.updateTime = now();
            posts.add(0, post);
            tell("onAddPostInfo", post);
        }

        public List<ColleagueBbsProtocol.PostCompleteInfo> posts() {
            return new ArrayList<>(posts);
        }

        public List<ColleagueBbsProtocol.PostCommentInfo> comments() {
            return new ArrayList<>(comments);
        }

        ColleagueBbsProtocol.PostCompleteInfo post(ColleagueBbsProtocol.BBSPostId id) {
            for (ColleagueBbsProtocol.PostCompleteInfo post : posts) {
                if (id != null && post.id.postId == id.postId) {
                    return post;
                }
            }
            return null;
        }
    }

    private static NativeCore sCore;
    private static Store sStore;

    public static synchronized Store store() {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sStore = new Store();
        }
        return sStore;
    }

    private static void answer(final ICommonCallback callback, final int errCode, final MessageNano message) {
        final byte[] data = message == null ? null : MessageNano.toByteArray(message);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.call(errCode, 0, 0, data);
            }
        });
    }

    private static final String OBSERVER = "com.tencent.wework.foundation.logic.ForumServiceObserverObserverInternal";

    @Implementation
    protected void nativeAddObserver(long handle, @ClassName(OBSERVER) Object observer) {
        if (!store().observers.contains(observer)) {
            store().observers.add(observer);
        }
    }

    @Implementation
    protected void nativeRemoveObserver(long handle, @ClassName(OBSERVER) Object observer) {
        store().observers.remove(observer);
    }

    /** After the answer, tells the observers of the post: "onAddPostInfo", "onDeletePostInfo" or "onUpdatePostInfo". */
    private static void tell(final String event, ColleagueBbsProtocol.PostCompleteInfo post) {
        final byte[][] posts = { MessageNano.toByteArray(post) };
        final List<Object> observers = new ArrayList<>(store().observers);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                for (Object observer : observers) {
                    ReflectionHelpers.callInstanceMethod(observer, event, ReflectionHelpers.ClassParameter.from(byte[][].class, posts));
                }
            }
        });
    }

    private static ColleagueBbsProtocol.BBSUserInfo self() {
        NativeCore core = NativeCore.get();
        ColleagueBbsProtocol.BBSUserInfo info = new ColleagueBbsProtocol.BBSUserInfo();
        NativeCore.Account account = core.current();
        if (account != null) {
            WwUser.User user = core.userInfo(account.self);
            info.userId = user.remoteId;
            info.name = user.name;
        }
        return info;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @Implementation
    protected void nativeGetCachedPostList(long handle, ICommonCallback callback) {
        ColleagueBbsProtocol.GetPostInfoRsp rsp = new ColleagueBbsProtocol.GetPostInfoRsp();
        rsp.postInfoList = store().posts.toArray(new ColleagueBbsProtocol.PostCompleteInfo[0]);
        answer(callback, NativeCore.ERR_NONE, rsp);
    }

    @Implementation
    protected void nativeGetNoticePostList(long handle, ICommonCallback callback) {
        answer(callback, NativeCore.ERR_NONE, new ColleagueBbsProtocol.GetPostInfoRsp());
    }

    /** A page of the newest posts older than the request's last update time (0: the first page). */
    @Implementation
    protected void nativeGetPostList(long handle, byte[] data, ICommonCallback callback) {
        ColleagueBbsProtocol.GetPostListReq req;
        try {
            req = ColleagueBbsProtocol.GetPostListReq.parseFrom(data);
        } catch (Exception e) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        List<ColleagueBbsProtocol.PostCompleteInfo> older = new ArrayList<>();
        for (ColleagueBbsProtocol.PostCompleteInfo post : store().posts) {
            if ((req.lastUpdateTime == 0 || post.updateTime < req.lastUpdateTime)
                    && (req.tagId == 0 || contains(post.tagIds, req.tagId))) {
                older.add(post);
            }
        }
        int limit = req.limit > 0 ? req.limit : older.size();
        ColleagueBbsProtocol.GetPostCompleteListRsp rsp = new ColleagueBbsProtocol.GetPostCompleteListRsp();
        rsp.postCompleteList = older.subList(0, Math.min(limit, older.size())).toArray(new ColleagueBbsProtocol.PostCompleteInfo[0]);
        rsp.isEnd = older.size() <= limit;
        answer(callback, NativeCore.ERR_NONE, rsp);
    }

    /** The user's own posts: 1 the followed ones, 2 the ones written; newest first, paged by time. */
    @Implementation
    protected void nativeGetSelfRelatedPostList(long handle, int type, int lastUpdateTime, int limit, ICommonCallback callback) {
        List<ColleagueBbsProtocol.PostCompleteInfo> mine = new ArrayList<>();
        for (ColleagueBbsProtocol.PostCompleteInfo post : store().posts) {
            if ((type == 1 ? post.hasFollowed : post.isPostCreater)
                    && (lastUpdateTime <= 0 || post.updateTime < lastUpdateTime) && (limit <= 0 || mine.size() < limit)) {
                mine.add(post);
            }
        }
        ColleagueBbsProtocol.GetPostInfoRsp rsp = new ColleagueBbsProtocol.GetPostInfoRsp();
        rsp.postInfoList = mine.toArray(new ColleagueBbsProtocol.PostCompleteInfo[0]);
        answer(callback, NativeCore.ERR_NONE, rsp);
    }

    @Implementation
    protected void nativeGetCachedSelfRelatedPostList(long handle, int type, ICommonCallback callback) {
        nativeGetSelfRelatedPostList(handle, type, 0, 0, callback);
    }

    /** The board's settings: the topics a post may carry. */
    @Implementation
    protected void nativeGetBBSConfig(long handle, final ICommonResultDataCallback callback) {
        ColleagueBbsProtocol.GetBBSconfigRsp rsp = new ColleagueBbsProtocol.GetBBSconfigRsp();
        rsp.tagList = store().tags.toArray(new ColleagueBbsProtocol.BBSTagInfo[0]);
        final byte[] bytes = MessageNano.toByteArray(rsp);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, bytes);
            }
        });
    }

    @Implementation
    protected void nativeGetCachedBBSConfig(long handle, ICommonResultDataCallback callback) {
        nativeGetBBSConfig(handle, callback);
    }

    /** The posts whose title or text holds the keyword, newest first. */
    @Implementation
    protected void nativeSearchPost(long handle, byte[] data, final ICommonResultDataCallback callback) {
        final List<ColleagueBbsProtocol.PostCompleteInfo> found = new ArrayList<>();
        int errCode = NativeCore.ERR_NONE;
        try {
            ColleagueBbsProtocol.SearchPostReq req = ColleagueBbsProtocol.SearchPostReq.parseFrom(data);
            String keyword = NativeCore.text(req.keyWord).toLowerCase();
            for (ColleagueBbsProtocol.PostCompleteInfo post : store().posts) {
                ColleagueBbsProtocol.PostContent content = ColleagueBbsProtocol.PostContent.parseFrom(post.content);
                if (!keyword.isEmpty() && (String.valueOf(content.title).toLowerCase().contains(keyword)
                        || String.valueOf(content.content).toLowerCase().contains(keyword))) {
                    found.add(post);
                }
            }
        } catch (Exception e) {
            errCode = NativeCore.ERR_FAILED;
        }
        ColleagueBbsProtocol.GetPostCompleteListRsp rsp = new ColleagueBbsProtocol.GetPostCompleteListRsp();
        rsp.postCompleteList = found.toArray(new ColleagueBbsProtocol.PostCompleteInfo[0]);
        rsp.isEnd = true;
        final int code = errCode;
        final byte[] bytes = MessageNano.toByteArray(rsp);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, bytes);
            }
        });
    }

    @Implementation
    protected void nativeGetPostInfoDetail(long handle, byte[] data, ICommonCallback callback) {
        ColleagueBbsProtocol.GetPostInfoRsp rsp = new ColleagueBbsProtocol.GetPostInfoRsp();
        List<ColleagueBbsProtocol.PostCompleteInfo> found = new ArrayList<>();
        try {
            for (ColleagueBbsProtocol.BBSPostId id : ColleagueBbsProtocol.GetPostInfoReq.parseFrom(data).postIdList) {
                ColleagueBbsProtocol.PostCompleteInfo post = store().post(id);
                if (post != null) {
                    found.add(post);
                }
            }
        } catch (Exception e) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        rsp.postInfoList = found.toArray(new ColleagueBbsProtocol.PostCompleteInfo[0]);
        answer(callback, NativeCore.ERR_NONE, rsp);
    }

    /** 1 writes a post; on an existing post 2 deletes it, 3 follows, 4 reads and 5 unfollows it. */
    @Implementation
    protected void nativeOperatePost(long handle, int type, byte[] data, ICommonCallback callback) {
        try {
            if (type == 1) {
                ColleagueBbsProtocol.CreatePostInfo create = ColleagueBbsProtocol.CreatePostInfo.parseFrom(data);
                ColleagueBbsProtocol.PostCompleteInfo post = new ColleagueBbsProtocol.PostCompleteInfo();
                post.id = new ColleagueBbsProtocol.BBSPostId();
                post.id.corpId = create.corpId != 0 ? create.corpId : 1;
                post.id.postId = NativeCore.get().newRemoteId();
                post.id.localId = create.localId;
                post.content = create.content;
                post.pictureList = create.pictureList;
                post.flag = create.flag;
                post.tagIds = create.tagIds;
                post.userInfo = (create.flag & 1) != 0 && create.anonyInfo != null ? create.anonyInfo : self();
                post.isPostCreater = true;
                post.updateTime = now();
                store().posts.add(0, post);
                answer(callback, NativeCore.ERR_NONE, post);
                tell("onAddPostInfo", post);
                return;
            }
            ColleagueBbsProtocol.OperatePostInfo op = ColleagueBbsProtocol.OperatePostInfo.parseFrom(data);
            ColleagueBbsProtocol.PostCompleteInfo post = store().post(op.postId);
            if (post == null) {
                answer(callback, NativeCore.ERR_FAILED, null);
                return;
            }
            if (type == 2) {
                store().posts.remove(post);
            } else if (type == 3 || type == 5) {
                post.hasFollowed = type == 3;
            } else if (type == 4) {
                post.readCount++;
            }
            answer(callback, NativeCore.ERR_NONE, post);
            tell(type == 2 ? "onDeletePostInfo" : "onUpdatePostInfo", post);
        } catch (Exception e) {
            answer(callback, NativeCore.ERR_FAILED, null);
        }
    }

    /** 1 writes a comment (or a reply) on a post; 2 deletes one. */
    @Implementation
    protected void nativeOperateComment(long handle, int type, byte[] data, ICommonCallback callback) {
        try {
            if (type == 1) {
                ColleagueBbsProtocol.CreateCommentInfo create = ColleagueBbsProtocol.CreateCommentInfo.parseFrom(data);
                ColleagueBbsProtocol.PostCompleteInfo post = store().post(create.postId);
                if (post == null) {
                    answer(callback, NativeCore.ERR_FAILED, null);
                    return;
                }
                ColleagueBbsProtocol.PostCommentInfo comment = new ColleagueBbsProtocol.PostCommentInfo();
                comment.id = new ColleagueBbsProtocol.PostCommentId();
                comment.id.postId = post.id;
                comment.id.commentId = ++post.commentCount;
                comment.id.localId = create.localId;
                comment.content = create.content;
                comment.flag = create.flag;
                comment.createTime = now();
                comment.userInfo = (create.flag & 1) != 0 && create.anonyInfo != null ? create.anonyInfo : self();
                comment.isCommentCreater = true;
                comment.hostComment = create.commentId;
                store().comments.add(comment);
                answer(callback, NativeCore.ERR_NONE, comment);
                return;
            }
            ColleagueBbsProtocol.PostCommentId id = ColleagueBbsProtocol.OperateCommentInfo.parseFrom(data).id;
            for (ColleagueBbsProtocol.PostCommentInfo comment : store().comments) {
                if (id != null && comment.id.postId.postId == id.postId.postId && comment.id.commentId == id.commentId) {
                    store().comments.remove(comment);
                    answer(callback, NativeCore.ERR_NONE, comment);
                    return;
                }
            }
            answer(callback, NativeCore.ERR_FAILED, null);
        } catch (Exception e) {
            answer(callback, NativeCore.ERR_FAILED, null);
        }
    }

    /** The comments after the given one (forward) and before it (backward), oldest first. */
    @Implementation
    protected void nativeGetPostCommentList(long handle, byte[] data, int forwardLimit, int backwardLimit,
            boolean fromLocal, ICommonCallback callback) {
        ColleagueBbsProtocol.PostCommentId id;
        try {
            id = ColleagueBbsProtocol.PostCommentId.parseFrom(data);
        } catch (Exception e) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        List<ColleagueBbsProtocol.PostCommentInfo> forward = new ArrayList<>();
        List<ColleagueBbsProtocol.PostCommentInfo> backward = new ArrayList<>();
        for (ColleagueBbsProtocol.PostCommentInfo comment : store().comments) {
            if (id.postId == null || comment.id.postId.postId != id.postId.postId) {
                continue;
            }
            if (comment.id.commentId > id.commentId && forward.size() < forwardLimit) {
                forward.add(comment);
            } else if (comment.id.commentId < id.commentId) {
                backward.add(comment);
            }
        }
        while (backward.size() > backwardLimit) {
            backward.remove(0);
        }
        ColleagueBbsProtocol.GetPostCommentInfoRsp rsp = new ColleagueBbsProtocol.GetPostCommentInfoRsp();
        rsp.forwardCommentList = forward.toArray(new ColleagueBbsProtocol.PostCommentInfo[0]);
        rsp.backwardCommentList = backward.toArray(new ColleagueBbsProtocol.PostCommentInfo[0]);
        answer(callback, NativeCore.ERR_NONE, rsp);
    }

    /** The user's board identity when writing anonymously: no real name or id. */
    @Implementation
    protected void nativeGetAnonyInfo(long handle, byte[] id, ICommonCallback callback) {
        ColleagueBbsProtocol.BBSUserInfo info = new ColleagueBbsProtocol.BBSUserInfo();
        info.isAnonymous = true;
        info.name = "Anonymous " + Long.toHexString(self().userId % 4096);
        answer(callback, NativeCore.ERR_NONE, info);
    }

    private static boolean contains(long[] ids, long id) {
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }
}
