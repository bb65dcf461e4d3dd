/*
 * Wraps a native forum service, addressed through mNativeHandle, in a typed Java API for posts,
 * comments, notices, read marks and settings. Most request methods serialize a protobuf-nano
 * message or plain arguments, call a native method with the handle, and pass an anonymous
 * ICommonCallback. That callback parses the reply bytes into a protobuf message and forwards it to
 * a typed callback, reporting JNI_ERROR when parsing fails. A few methods instead hand the
 * caller's callback straight to native code, and a few return synchronously. Post changes pushed
 * by native code reach observerInternal, which fans them out first to IForumServiceObserver
 * listeners and then to IPostListChangeListener listeners; both lists are fed by add methods that
 * first call observerInternal.registerOn(this).
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSNoticeRecord;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostShareInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostCommentInfoRsp;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostInfoReq;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostInfoRsp;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostListReq;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostListRsp;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.GetPostUrlInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.NoticeUnReadDigest;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostMetaInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.SearchPostReq;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.SyncBBSNoticeRsp;
import com.tencent.wework.foundation.observer.IForumServiceObserver;
import com.tencent.wework.foundation.observer.IPostListChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogUtil;
import unnamed.StringUtil3;

/**
 各成员方法的具体含义,参见底层服务
 */
public class ColleagueBbsService extends NativeHandleHolder
{
    /**
     * Log tag passed as the first argument to every LogUtil.warn call in this class.
     */
    private static final String TAG = "ColleagueBbsService";

    /**
     * Error code handed to a callback when an argument is rejected before any native call; only
     * getPostIDByCode uses it, for an empty invite code.
     */
    private static final int INVALID_PARAMETER_EXCEPTION = -2;
    /**
     * Error code that replaces the native errorCode when a reply cannot be parsed as the expected
     * protobuf message, usually delivered with null data.
     */
    private static final int JNI_ERROR = -1;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static ColleagueBbsService getService()
    {
        // Walks the chain from the application singleton to the current profile's service manager
        // on each call, so the result follows whichever profile is current at that moment rather
        // than being cached here.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetColleagueBbsService();
    }

    /**
     * Only the service manager path or a subclass can construct this, with a handle from native
     * code; the assert runs only when JVM assertions are enabled, so a zero handle otherwise
     * passes through and is stored as is.
     */
    protected ColleagueBbsService(long nHandle)
    {
        assert (0 != nHandle);
        mNativeHandle = nHandle;
    }

    /**
     * Single bridge object created with the service; its anonymous IForumServiceObserver handles
     * add, delete and update events from native code identically: broadcast the event to
     * weakObservers, then tell change listeners the list changed.
     */
    private ForumServiceObserverObserverInternal observerInternal = new ForumServiceObserverObserverInternal(new IForumServiceObserver()
    {
        @Override
        public void onAddPostInfo(ArrayList<PostCompleteInfo> params)
        {
            // Notify dispatches by method name, so this string must match the
            // IForumServiceObserver method exactly or the event reaches no observer.
            weakObservers.Notify("onAddPostInfo", params);
            // Runs after the detailed event so post-list listeners are told second; it carries no
            // payload, only the fact that something changed.
            notifyPostListChanged();
        }

        @Override
        public void onDeletePostInfo(ArrayList<PostCompleteInfo> params)
        {
            weakObservers.Notify("onDeletePostInfo", params);
            notifyPostListChanged();
        }

        @Override
        public void onUpdatePostInfo(ArrayList<PostCompleteInfo> params)
        {
            weakObservers.Notify("onUpdatePostInfo", params);
            notifyPostListChanged();
        }
    });

    /**
     * Package-private hook that gives the internal observer to the native side, which then calls
     * it on post changes; it must be called after mNativeHandle is set.
     */
    void registerForumServiceObserverObserverInternal(ForumServiceObserverObserverInternal observer)
    {
        nativeAddObserver(mNativeHandle, observer);
    }

    /**
     * Counterpart of the register hook; nothing in this class calls either hook directly.
     */
    void unregisterForumServiceObserverObserverInternal(ForumServiceObserverObserverInternal observer)
    {
        nativeRemoveObserver(mNativeHandle, observer);
    }

    /**
     * Observers that receive the full add, delete or update event with the list of
     * PostCompleteInfo objects.
     */
    private WeakObserverList<IForumServiceObserver> weakObservers = new WeakObserverList<IForumServiceObserver>();
    public void addPostListObserver(IForumServiceObserver observer) {
        // Called before every add, so the internal observer is offered for registration each time
        // a listener arrives, not only the first time.
        observerInternal.registerOn(this);
        weakObservers.addObserver(observer);
    }
    /**
     * Only drops the observer from the Java list; the internal observer stays attached, so events
     * still flow to any remaining listeners.
     */
    public void removePostListObserver(IForumServiceObserver observer) {
        weakObservers.removeObserver(observer);
    }

    /**
     * Listeners told only that the post list changed, without details; filled by
     * addPostListChangeListener.
     */
    private WeakObserverList<IPostListChangeListener> weakPostListChangeListeners = new WeakObserverList <IPostListChangeListener>();

    public void addPostListChangeListener(IPostListChangeListener listener)
    {
        // Same lazy registration as addPostListObserver, so either kind of listener is enough to
        // start receiving native events.
        observerInternal.registerOn(this);
        weakPostListChangeListeners.addObserver(listener);
    }

    public void removePostListChangeListener(IPostListChangeListener listener)
    {
        // Like removePostListObserver, this leaves the native registration in place.
        weakPostListChangeListeners.removeObserver(listener);
    }

    /**
     * Called after each of the three forum events; Notify with only a method name calls a
     * no-argument onPostListChanged on each listener.
     */
    private void notifyPostListChanged()
    {
        weakPostListChangeListeners.Notify("onPostListChanged");
    }


    /////////////////////////////////获取帖子列表/////////////////////////////////
    public interface GetPostListCallBack
    {
        /**
         <p> 拉取帖子结果回调.</p>
         @param errorCode  错误码
         @param infos  帖子摘要列表
         */
        void onResult(final int errorCode, final List<PostCompleteInfo> infos);
    }


    /**
     * Unlike the other list fetches, the caller's ICommonCallback goes straight to native code, so
     * the caller receives raw reply bytes and must parse them itself.
     */
    public void getPostList(GetPostListReq req, final ICommonCallback callback)
    {

        byte[] byte_req = GetPostListReq.toByteArray(req);
        nativeGetPostList(mNativeHandle, byte_req, callback);
    }

    /**
     * 获取本地缓存的可见帖子列表.
     *
     * @param callback
                    {@link GetPostListCallBack#onResult}
     */
    public void getCachedPostList(final GetPostListCallBack callback)
    {
        // Logging is at warn level throughout this class, including for normal calls.
        LogUtil.warn(TAG, "getCachedPostList");
        // The reply is parsed as GetPostInfoRsp and its postInfoList array is wrapped with
        // Arrays.asList, a fixed-size view on which add or remove throws; a parse failure reports
        // JNI_ERROR with a null list and discards the native errorCode.
        nativeGetCachedPostList(mNativeHandle, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getCachedPostList callback errorcode=", errorCode);

                try{
                    final GetPostInfoRsp resp = GetPostInfoRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }
    /**
     * 获取本地缓存的可见的公共号列表.
     *
     * @param callback
     {@link GetPostListCallBack#onResult}
     */
    public void getNoticePostList(final GetPostListCallBack callback)
    {
        LogUtil.warn(TAG, "getNoticePostList");
        // Same reply handling as getCachedPostList: parse GetPostInfoRsp, wrap postInfoList, and
        // map a parse failure to JNI_ERROR with a null list.
        nativeGetNoticePostList(mNativeHandle, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getNoticePostList callback errorcode=", errorCode);

                try{
                    final GetPostInfoRsp resp = GetPostInfoRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }


    ///////////////////////////拉取我的相关帖子列表///////////////////////////////////////////////
    /**
     * 拉取我的相关帖子列表.
     *
     * @param type 类型
     * @param lastUpdateTime  请求起始时间戳
     * @param limit 条数
     * @param callback
                {@link GetPostListCallBack#onResult}
     */
    public void getSelfRelatedPostList(int type, int lastUpdateTime, int limit, final GetPostListCallBack callback)
    {
        // Logs all three paging arguments so a fetch can be matched to its callback log line.
        LogUtil.warn(TAG, "getSelfRelatedPostList type=", type, " last_update_time=", lastUpdateTime, " limit=", limit);

        // type, lastUpdateTime and limit pass to native code unchanged; this method does no range
        // checks, so zero or negative values reach native code as given.
        nativeGetSelfRelatedPostList(mNativeHandle, type, lastUpdateTime, limit, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getSelfRelatedPostList callback errorcode=", errorCode);

                try{
                    final GetPostInfoRsp resp = GetPostInfoRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }
    /**
     * 拉取的我的相关帖子列表.
     *
     * @param type 类型
     * @param callback
     {@link GetPostListCallBack#onResult}
     */
    public void getCachedSelfRelatedPostList(int type, final GetPostListCallBack callback)
    {
        LogUtil.warn(TAG, "getCachedSelfRelatedPostList type=", type);

        // Cached variant of the related-post fetch; it takes only the type and parses the reply
        // the same way as the network variant.
        nativeGetCachedSelfRelatedPostList(mNativeHandle, type, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getCachedSelfRelatedPostList callback errorcode=", errorCode);

                try{
                    final GetPostInfoRsp resp = GetPostInfoRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }

    ///////////////////////////////获取帖子列表中帖子详情/////////////////////////////////
    /**
     * 请求帖子对应帖子内容信息.
     *
     * @param list 帖子id列表
     * @param callback
                {@link GetPostListCallBack#onResult}
     */
    public void getPostInfoDetail(List<BBSPostId> list, final GetPostListCallBack callback)
    {


        // A null or empty id list returns early without calling the callback, so a caller waiting
        // on onResult gets no answer at all in that case.
        if( null==list || list.isEmpty()){
            LogUtil.warn(TAG, "getPostInfoDetail post_info_ids.size=0, ignore");
            return;
        }
        GetPostInfoReq req = new GetPostInfoReq();
        // toArray with an array sized to the list fills that array directly, giving the request
        // exactly one entry per id in list order.
        req.postIdList =list.toArray(new BBSPostId[list.size()]);

        byte[] byte_req = GetPostInfoReq.toByteArray(req);

        // Detailed post content comes back as GetPostInfoRsp; the callback wraps postInfoList the
        // same way as the list fetches.
        nativeGetPostInfoDetail(mNativeHandle, byte_req, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getPostInfoDetail callback errorcode=", errorCode);

                try{
                    final GetPostInfoRsp resp = GetPostInfoRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }
    /**
     * Result callback for getPostMetaInfo, delivering lighter PostMetaInfo entries instead of full
     * PostCompleteInfo objects.
     */
    public interface GetPostMetaListCallBack
    {
        void onResult(final int errorCode, final List<PostMetaInfo> infos);
    }
    /**
     * 请求帖子元数据.
     *
     * @param list 帖子id列表
     * @param callback
     {@link GetPostMetaListCallBack#onResult}
     */
    public void getPostMetaInfo(List<BBSPostId> list, final GetPostMetaListCallBack callback)
    {


        // Same early return as getPostInfoDetail: no request and no callback for a null or empty
        // list.
        if( null==list || list.isEmpty()){
            LogUtil.warn(TAG, "getPostMetaInfo post_info_ids.size=0, ignore");
            return;
        }
        // The request reuses GetPostInfoReq, the same message type that getPostInfoDetail sends.
        GetPostInfoReq req = new GetPostInfoReq();
        req.postIdList =list.toArray(new BBSPostId[list.size()]);

        byte[] byte_req = GetPostInfoReq.toByteArray(req);

        nativeGetPostMetaInfo(mNativeHandle, byte_req, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getPostMetaInfo callback errorcode=", errorCode);

                try{
                    // Although the request type matches getPostInfoDetail, the reply is parsed as
                    // GetPostListRsp and its postMetaList array is read.
                    final GetPostListRsp resp = GetPostListRsp.parseFrom(bytes);
                    callback.onResult(errorCode, Arrays.asList(resp.postMetaList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }
    /**
     * 帖子相关操作回调.
     */
    public interface OperatePostCallback
    {
        /**
         * op操作结果回调.
         *
         * @param optype 操作类型
         * @param errorcode 错误码
         * @param ret 帖子内容信息,当为新建帖子时, 该值不为空
         */
        void onResult(final int optype, final int errorcode, final PostCompleteInfo ret);
    }

    /**
     * 帖子相关操作
     *
     * @param type 操作类型
     * @param op 具体操作内容(帖子编辑涉及新建，编辑，点赞，删除等)
     * @param callback
                {@link OperatePostCallback}
     */
    public void operatePost(final int type, final byte[] op, final OperatePostCallback callback)
    {
        // A null or empty payload logs and returns without calling the callback; markAllPostRead
        // therefore calls nativeOperatePost directly for its empty-payload operation.
        if( null==op || 0==op.length)
        {
            LogUtil.warn(TAG, "operatePost null op data, ignore type=", type);
            return;
        }


        LogUtil.warn(TAG, "operatePost type=", type, " op.size=", op.length);

        // type is final so the anonymous callback can log it and echo it back as optype, letting
        // one callback tell concurrent operations apart.
        nativeOperatePost(mNativeHandle, type, op, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "operatePost callback optype=", type, " errorcode=", errorCode);

                // A null reply is not treated as an error here: the native errorCode goes through
                // unchanged with a null post.
                if( null==bytes){
                    callback.onResult(type, errorCode, null);
                }
                else{
                    try{
                        PostCompleteInfo info = PostCompleteInfo.parseFrom(bytes);
                        // A parsed post whose id fails isValid is reported as null, so a non-null
                        // ret always carries an id with nonzero corpId and postId.
                        if( !isValid(info.id)){
                            callback.onResult(type, errorCode, null);
                        }
                        else{
                            callback.onResult(type, errorCode, info);
                        }
                    }
                    catch(InvalidProtocolBufferNanoException e1){
                        // On a parse failure this method keeps the native errorCode and passes a
                        // null post, while operateComment reports JNI_ERROR in the same case.
                        callback.onResult(type, errorCode, null);
                    }
                }
            }
        });
    }

    /**
     * True only when id is non-null and both corpId and postId are nonzero; for example corpId 5
     * with postId 0 gives false, and so does corpId 0 with postId 9.
     */
    public boolean isValid(BBSPostId id)
    {
        return null != id && 0 != id.corpId && 0 != id.postId;
    }

    /**
     * 获取评论列表的回调
     */
    interface GetPostCommentListCallBack
    {
        /**
         * @param errorCode 错误码
         * @param param 查询的评论id
         * @param comments 评论列表
         * @param has_more 是否还有更多
         */
        public void onResult(final int errorCode, final PostCommentId param,
                             final List<PostCommentInfo> comments, final boolean has_more);
    }

    /**
     * Marker interfaces with the same one-direction signature; forwardGetPostCommentList and
     * backwardGetPostCommentList each take their own so callers cannot swap them.
     */
    public interface BackwardGetPostCommentListCallBack extends GetPostCommentListCallBack{}
    public interface ForwardGetPostCommentListCallBack extends GetPostCommentListCallBack{}
    /**
     * Two-direction result carrying separate comment lists and has-more flags for the forward and
     * backward sides of the anchor comment.
     */
    public interface BothwardGetPostCommentListCallBack{
        public void onResult(
                final int errorCode, final PostCommentId param,
                final List<PostCommentInfo> forward_comments, final boolean has_more_forward,
                final List<PostCommentInfo> backward_comments, final boolean has_more_backward);
    }

    /**
     * 获取评论信息.
     *
     * @param id
     * @param forward_limit
     * @param backward_limit
     * @param  fromLocal 是否获取本地缓存评论中
     * @param callback
                 {@link BothwardGetPostCommentListCallBack#onResult}
     */
    public void getPostCommentList(final PostCommentId id, final int forward_limit, final int backward_limit, boolean fromLocal,
                                   BothwardGetPostCommentListCallBack callback)
    {
        // A null id returns without calling the callback, so no result is ever delivered for it.
        if( null==id)
        {
            LogUtil.warn(TAG, "getPostCommentList bad PostCommentId, ignore");
            return;
        }

        // DEUBG is a static flag initialised to true, so these detailed logs run unless it is
        // changed; newlines in the postId text are replaced with spaces to keep the log entry on
        // one line.
        if(DEUBG){
            LogUtil.warn(TAG, "getPostCommentList postid=", id.postId.toString().replace('\n', ' '),
                    " commentid=", id.commentId,
                    " forward_limit=", forward_limit,
                    " fromLocal=", fromLocal);
        }


        // The local path does not ask native code for two directions; it rewinds the anchor by
        // backward_limit and reads one forward window that covers both sides.
        if(fromLocal)
        {
            try
            {
                // Example: commentId 25 with backward_limit 10 gives 15, and with forward_limit 20
                // the local read starts at 15 with count 30; commentId 5 gives -5, which the next
                // line clamps to 0.
                long commentId = id.commentId - backward_limit;
                commentId =  commentId >= 0 ? commentId : 0;
                // The id is copied through a serialize-and-parse round trip so that changing
                // commentId below does not change the caller's object, which is still passed to
                // callbacks on failure.
                final byte[] fullContent = PostCommentId.toByteArray(id);
                final PostCommentId realIdToSend =  PostCommentId.parseFrom(fullContent);
                realIdToSend.commentId = commentId;
                // The callback's param will be the shifted copy, not the id the caller passed in.
                getPostCommentListFromLocal(realIdToSend, forward_limit+backward_limit,callback);
            }catch (InvalidProtocolBufferNanoException e1)
            {
                // Only reached if the copy cannot be re-parsed; the original id is reported with
                // JNI_ERROR and null lists.
                callback.onResult(JNI_ERROR, id, null, false, null, false);
            }
        }
        else
        {
            // fromLocal is always false on this branch, so this request goes through the native
            // non-local path in both directions at once.
            nativeGetPostCommentList(mNativeHandle, PostCommentId.toByteArray(id),
                    forward_limit, backward_limit,fromLocal,
                    new ICommonCallback() {
                        @Override
                        public void call(int errorCode, long param1, long param2, byte[] bytes) {
                            LogUtil.warn(TAG, "getPostCommentList callback errorcode=", errorCode);

                            try {
                                final GetPostCommentInfoRsp resp = GetPostCommentInfoRsp.parseFrom(bytes);

                                // A null array becomes an empty list so the size comparisons below
                                // never dereference null.
                                final List<PostCommentInfo> forwardComments = (null == resp.forwardCommentList) ? (new ArrayList<PostCommentInfo>(0)) : (Arrays.asList(resp.forwardCommentList));
                                final List<PostCommentInfo> backwardComments = (null == resp.backwardCommentList) ? (new ArrayList<PostCommentInfo>(0)) : (Arrays.asList(resp.backwardCommentList));

                                // Each flag is true when a full page came back, so more may follow.
                                // For example, 10 returned for a limit of 10 gives true, 7 gives
                                // false, and a limit of 0 always gives true.
                                callback.onResult(errorCode, id,
                                        forwardComments, forwardComments.size() >= forward_limit,
                                        backwardComments, backwardComments.size() >= backward_limit);
                            } catch (InvalidProtocolBufferNanoException e1) {
                                callback.onResult(JNI_ERROR, id, null, false, null, false);
                            }
                        }
                    });
        }

    }

    /**
     * Same non-local request and reply handling as getPostCommentList, but a null id returns
     * silently with no log and no callback.
     */
    public void getPostCommentListFromServer(final PostCommentId id, final int forward_limit, final int backward_limit,
                                   BothwardGetPostCommentListCallBack callback)
    {
        if( null==id)
        {
            return;
        }
        nativeGetPostCommentList(mNativeHandle, PostCommentId.toByteArray(id),
                forward_limit, backward_limit,false,
                new ICommonCallback() {
                    @Override
                    public void call(int errorCode, long param1, long param2, byte[] bytes) {
                        LogUtil.warn(TAG, "getPostCommentList callback errorcode=", errorCode);

                        try {
                            final GetPostCommentInfoRsp resp = GetPostCommentInfoRsp.parseFrom(bytes);

                            final List<PostCommentInfo> forwardComments = (null == resp.forwardCommentList) ? (new ArrayList<PostCommentInfo>(0)) : (Arrays.asList(resp.forwardCommentList));
                            final List<PostCommentInfo> backwardComments = (null == resp.backwardCommentList) ? (new ArrayList<PostCommentInfo>(0)) : (Arrays.asList(resp.backwardCommentList));

                            // The has-more flags use the same full-page rule as
                            // getPostCommentList: a side is flagged when it returned at least its
                            // limit.
                            callback.onResult(errorCode, id,
                                    forwardComments, forwardComments.size() >= forward_limit,
                                    backwardComments, backwardComments.size() >=backward_limit);
                        } catch (InvalidProtocolBufferNanoException e1) {
                            callback.onResult(JNI_ERROR, id, null, false, null, false);
                        }
                    }
                });
    }

    /**
     * 从local获取评论信息.
     *
     * @param id
     * @param count
     * @param callback
                 {@link BothwardGetPostCommentListCallBack#onResult}
     */
    public void getPostCommentListFromLocal(final PostCommentId id, final int count,
                                                BothwardGetPostCommentListCallBack callback)
    {
        // A null id logs and returns without calling the callback.
        if( null==id)
        {
            LogUtil.warn(TAG, "getPostCommentListFromLocal bad PostCommentId, ignore");
            return;
        }

        if(DEUBG){
            LogUtil.warn(TAG, "getPostCommentListFromLocal postid=", id.postId.toString().replace('\n', ' '),
                    " commentid=", id.commentId,
                    " count=", count);
        }


        // count is sent as the forward limit with a backward limit of 0 and fromLocal true, so
        // only one window starting at id.commentId is read from local storage.
        nativeGetPostCommentList(mNativeHandle, PostCommentId.toByteArray(id),
                count, 0,true,
                new ICommonCallback(){
                    @Override
                    public void call(int errorCode, long param1, long param2, byte[] bytes){
                        LogUtil.warn(TAG, "getPostCommentList callback errorcode=", errorCode);

                        try{
                            final GetPostCommentInfoRsp resp = GetPostCommentInfoRsp.parseFrom(bytes);

                            final List<PostCommentInfo> forwardComments = (null == resp.forwardCommentList) ?(new ArrayList<PostCommentInfo>(0)): (Arrays.asList(resp.forwardCommentList));
                            final List<PostCommentInfo> backwardComments = (null == resp.backwardCommentList) ?(new ArrayList<PostCommentInfo>(0)): (Arrays.asList(resp.backwardCommentList));

                            // Both has-more flags are always false for local reads, so callers
                            // cannot page onward from this result alone.
                            callback.onResult(errorCode, id,
                                    forwardComments, false,
                                    backwardComments, false );
                        }
                        catch(InvalidProtocolBufferNanoException e1){
                            callback.onResult(JNI_ERROR, id, null, false, null, false);
                        }
                    }
                }); }

    /**
     * 向后获取评论信息.
     *
     * @param id
     * @param forward_limit
     * @param callback
                 {@link ForwardGetPostCommentListCallBack#onResult}
     */
    public void forwardGetPostCommentList(final PostCommentId id, final int forward_limit,
                                          final ForwardGetPostCommentListCallBack  callback)
    {
        // A null id logs and returns with no callback, as in the other comment fetches.
        if( null==id)
        {
            LogUtil.warn(TAG, "forwardGetPostCommentList bad PostCommentId, ignore");
            return;
        }

        if(DEUBG){
            LogUtil.warn(TAG, "forwardGetPostCommentList postid=", id.postId.toString().replace('\n', ' '),
                    " commentid=", id.commentId,
                    " forward_limit=", forward_limit);
        }

        // The backward limit is 0, so only the forward side is requested from the non-local path.
        nativeGetPostCommentList(mNativeHandle, PostCommentId.toByteArray(id),
                forward_limit, 0,false,
                new ICommonCallback(){
                    @Override
                    public void call(int errorCode, long param1, long param2, byte[] bytes){
                        LogUtil.warn(TAG, "forwardGetPostCommentList callback errorcode=", errorCode);

                        try{
                            final GetPostCommentInfoRsp resp = GetPostCommentInfoRsp.parseFrom(bytes);

                            final List<PostCommentInfo> forwardComments = (null == resp.forwardCommentList) ?(new ArrayList<PostCommentInfo>(0)):(Arrays.asList(resp.forwardCommentList));

                            // Same full-page rule: has_more is true when the returned count
                            // reaches forward_limit, for example 5 returned for a limit of 5 gives
                            // true.
                            callback.onResult(errorCode, id, forwardComments, forwardComments.size() >= forward_limit);
                        }
                        catch(InvalidProtocolBufferNanoException e1){
                            callback.onResult(JNI_ERROR, id, null, false);
                        }
                    }
                });
    }

    /**
     * 向前获取评论信息.

     * @param id
     * @param backward_limit
     * @param callback
                 {@link BackwardGetPostCommentListCallBack#onResult}
     */
    public void backwardGetPostCommentList(final PostCommentId id, final int backward_limit,
                                           final BackwardGetPostCommentListCallBack callback)
    {
        // A null id logs and returns with no callback.
        if( null==id)
        {
            LogUtil.warn(TAG, "backwardGetPostCommentList bad PostCommentId, ignore");
            return;
        }

        if(DEUBG){
            LogUtil.warn(TAG, "backwardGetPostCommentList postid=", id.postId.toString().replace('\n', ' '),
                    " commentid=", id.commentId,
                    " backward_limit=", backward_limit);
        }

        // The forward limit is 0, so only the backward side is requested; the reply's forward list
        // is ignored.
        nativeGetPostCommentList(mNativeHandle, PostCommentId.toByteArray(id),
                0,backward_limit,false,
                new ICommonCallback(){
                    @Override
                    public void call(int errorCode, long param1, long param2, byte[] bytes){
                        LogUtil.warn(TAG, "backwardGetPostCommentList callback errorcode=", errorCode);
                        try{
                            final GetPostCommentInfoRsp resp = GetPostCommentInfoRsp.parseFrom(bytes);

                            final List<PostCommentInfo> backwardComments = (null == resp.backwardCommentList) ?(new ArrayList<PostCommentInfo>(0)):(Arrays.asList(resp.backwardCommentList));

                            // has_more is true when backwardComments reaches backward_limit; with
                            // a limit of 0 it is always true.
                            callback.onResult(errorCode, id, backwardComments, backwardComments.size() >= backward_limit);
                        }
                        catch(InvalidProtocolBufferNanoException e1){
                            callback.onResult(JNI_ERROR, id, null, false);
                        }
                    }
                });
    }


    /**
     * Result for operateComment: optype echoes the requested operation so one callback can serve
     * several kinds of comment action.
     */
    public interface OperateCommentCallback
    {
        public void onResult(final int optype,final int errorcode, final PostCommentInfo ret);
    }

    /**
     * 评论相关操作
     *
     * @param op
                    操作类型
     * @param data
                    操作数据(删除,取消赞,点赞,提交评论)
     * @param callback
                 {@link OperateCommentCallback#onResult}
     */
    public void operateComment(final int op, final byte[] data, final OperateCommentCallback  callback)
    {


        // A null or empty payload logs and returns without calling the callback.
        if( null==data || 0==data.length){
            LogUtil.warn(TAG, "operateComment null op data, ignore type=", op);
            return;
        }

        LogUtil.warn(TAG, "operateComment type=", op, " op.size=", data.length);

        nativeOperateComment(mNativeHandle, op, data, new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "operateComment callback optype=", op, " errorcode=", errorCode);
                // A null reply keeps the native errorCode and reports a null comment.
                if( null == bytes)
                {
                    callback.onResult(op, errorCode, null);
                }
                else
                {
                    try{
                        PostCommentInfo info = PostCommentInfo.parseFrom(bytes);
                        callback.onResult(op, errorCode, info);
                    }catch(InvalidProtocolBufferNanoException e1)
                    {
                        // Unlike operatePost, a parse failure here replaces the native errorCode
                        // with JNI_ERROR.
                        callback.onResult(op, JNI_ERROR, null);
                    }

                }
            }
        });
    }

    /**
     * 是否展示评论红点
     */
    public boolean shouldShowRedPoint()
    {
        // Synchronous native query on the calling thread; the result is logged before it is
        // returned.
        boolean ret = nativeShouldShowRedPoint(mNativeHandle);
        LogUtil.warn(TAG, "shouldShowRedPoint ret=", ret);
        return ret;
    }
    /**
     * 标记会话未读数为0
     */
    public void markReadConversation()
    {
        LogUtil.warn(TAG, "markReadConversation");
        // Fire-and-forget native call with no callback, so the caller gets no confirmation.
        nativeMarkRead(mNativeHandle);
    }



    /**
     * 标记帖子已读
     */
    public void markReadPost(final PostCompleteInfo info)
    {
        // A null post is logged and ignored; nothing is sent to native code.
        if( null == info)
        {
            LogUtil.warn(TAG, "markReadPost ignore null");
            return;
        }
        LogUtil.warn(TAG, "markReadPost postid=", info.id);

        // The whole post is serialized and sent, not only its id.
        nativeMarkReadPost(mNativeHandle, PostCompleteInfo.toByteArray(info));

    }

    /**
     * 全部已读
     */
    public void markAllPostRead()
    {
        LogUtil.warn(TAG, "markAllPostRead");

        // Marking all read takes two native steps: the local mark first, then a post operation of
        // type 6 with an empty payload.
        nativeMarkAllPostRead(mNativeHandle);

        // operatePost would reject an empty payload and return early, so the native method is
        // called directly here; its result is only logged and the caller is not told about it.
        nativeOperatePost(mNativeHandle, 6, new byte[0], new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "markAllPostRead callback errorcode=", errorCode);
            }
        });
    }
    /**
     * 下拉刷新，全部已读
     */
    public void pullToRefreshMarkAllPostRead()
    {
        LogUtil.warn(TAG, "pullToRefreshMarkAllPostRead");
        // Single native call with no callback and no result.
        nativeRefreshMarkAllPostRead(mNativeHandle);
    }

    /**
     * 获取通知未读数和最后一条
     */
    public NoticeUnReadDigest getNoticeUnreadCount()
    {
        LogUtil.warn(TAG, "getNoticeUnreadCount");

        // Synchronous read; the result is never null, because any failure below produces an empty
        // digest instead.
        NoticeUnReadDigest digest = null;

        try
        {
            byte[] data = nativeGetNoticeUnreadCount(mNativeHandle);

            // Parses the native byte array into the digest; the catch takes any Exception, not
            // only parse errors.
            digest= NoticeUnReadDigest.parseFrom(data);
        }
        catch(Exception ex)
        {
            LogUtil.warn(TAG, "getNoticeUnreadCount err, ", ex);
            // A freshly constructed message with default field values is returned on failure, so
            // callers cannot tell a failed read from a digest that is legitimately empty.
            digest = new NoticeUnReadDigest();
        }

        return digest;
    }

    /**
     * 获取帖子分享.
     *
     * @param info  帖子具体信息
     * @param callback
                {@link GetPostSharedInfoCallback#onResult}
     */

    public interface GetPostSharedInfoCallback
    {
        /**
         * Delivers the parsed share info, or JNI_ERROR with null when the reply cannot be parsed.
         */
        public void onResult(final int errorCode, final BBSPostShareInfo info);
    }

    public void getPostSharedInfo(final PostCompleteInfo info, final GetPostSharedInfoCallback callback)
    {



        // A null post logs and returns without calling the callback.
        if( null == info)
        {
            LogUtil.warn(TAG, "getPostSharedInfo ignore null");
            return;
        }
        LogUtil.warn(TAG, "getPostSharedInfo postid=", info.id);

        // The whole post is serialized as the request; the reply is parsed as BBSPostShareInfo.
        nativeGetPostSharedInfo(mNativeHandle,PostCompleteInfo.toByteArray(info), new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getPostSharedInfo callback errorcode=", errorCode);

                try{
                    final BBSPostShareInfo resp = BBSPostShareInfo.parseFrom(bytes);
                    callback.onResult(errorCode, resp);
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }
    /**
     * 根据code请求postid.
     *
     * @param inviteCode 暗号
     * @param callback
                {@link GetPostIDCallback#onResult}
     */

    public interface GetPostIDCallback
    {
        public void onResult(final int errorCode, final BBSPostId id);
    }
    public void getPostIDByCode(final String inviteCode, GetPostIDCallback callback)
    {
        // With no callback there is nobody to report to, so the method returns before validating
        // the code or calling native code.
        if(null == callback)
        {
            return ;
        }

        // Unlike most methods here, an invalid argument still calls back, with
        // INVALID_PARAMETER_EXCEPTION and a null id.
        if(StringUtil3.isEmpty(inviteCode))
        {
            LogUtil.warn(TAG, "getPostIDByCode ignore null");
            callback.onResult(INVALID_PARAMETER_EXCEPTION, null);
            return;
        }

        nativeGetPostIDByCode(mNativeHandle, inviteCode,  new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getPostIDByCode callback errorcode=", errorCode);
                try{
                    final GetPostUrlInfo inst = GetPostUrlInfo.parseFrom(bytes);
                    // The reply type differs from BBSPostId, so a new id is built and only postId
                    // and corpId are copied across; other fields of the reply are not passed on.
                    BBSPostId id = new BBSPostId();
                    id.postId = inst.postId;
                    id.corpId = inst.corpId;

                    callback.onResult(errorCode, id);
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }

    /**
     * 获取匿名id.
     *
     * @param id 帖子id,为空时使用空的帖子id
     * @param callback
                {@link GetAnonyInfoCallback#onResult}
     */

    public interface GetAnonyInfoCallback
    {
        public void onResult(final int errorCode, final BBSUserInfo info);
    }
    public void getAnonyInfo(final BBSPostId id, final GetAnonyInfoCallback callback)
    {
        // Returns immediately when there is no callback to report to.
        if(null == callback)
        {
            return ;
        }

        BBSPostId postid = id;
        // A null post id is replaced with a default-constructed BBSPostId, so native code always
        // receives a serialized id.
        if(null == postid)
        {
            postid = new BBSPostId();
        }

        // The reply is parsed as BBSUserInfo and passed on, or JNI_ERROR with null when parsing
        // fails.
        nativeGetAnonyInfo(mNativeHandle, BBSPostId.toByteArray(postid),  new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getAnonyInfo callback errorcode=", errorCode);
                try{
                    BBSUserInfo info = BBSUserInfo.parseFrom(bytes);
                    callback.onResult(errorCode, info);
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }

    /**
     * Result callback for getForumPostNotices, carrying notice records for one post.
     */
    public interface SyncPostNoticeListCallBack
    {
        void onResult(final int errorCode, final List<BBSNoticeRecord> notices);
    }
    /**
     * 获取帖子相关的通知列表.
     *
     * @param id 帖子id
     * @param callback
                {@link SyncPostNoticeListCallBack#onResult}
     */

    public void getForumPostNotices(final BBSPostId id, final SyncPostNoticeListCallBack callback)
    {
        // Only the callback is checked; id is handed to BBSPostId.toByteArray as given.
        if(null == callback)
        {
            return ;
        }

        nativeGetForumPostNotices(mNativeHandle, BBSPostId.toByteArray(id), new ICommonCallback(){
            @Override
            public void call(int errorCode, long param1, long param2, byte[] bytes){
                LogUtil.warn(TAG, "getForumPostNotices callback errorcode=", errorCode);

                try{
                    final SyncBBSNoticeRsp resp = SyncBBSNoticeRsp.parseFrom(bytes);
                    // noticeList is wrapped with Arrays.asList, giving the same fixed-size list
                    // view as the post list fetches.
                    callback.onResult(errorCode, Arrays.asList(resp.noticeList));
                }
                catch(InvalidProtocolBufferNanoException e1){
                    callback.onResult(JNI_ERROR, null);
                }
            }
        });
    }


    /**
     * 获取评论点赞列表.
     *
     * @param callback
                {@link CommonCollegueListCallback}
     */

    // 获取评论点赞列表/点赞操作
    public interface CommonCollegueListCallback extends IGetUserByIdCallback{}

    public void getColleagueList(final CommonCollegueListCallback callback)
    {
        if(null == callback)
        {
            return;
        }

        // The callback goes straight to native code, which reports through the
        // IGetUserByIdCallback methods; nothing here parses or wraps the result.
        nativeGetColleagueList(mNativeHandle,callback);
    }
    /**
     * 上报位置信息.
     *
     * @param longitude 经度
     * @param latitude 维度
     * @param callback
                 {@link ICommonCallback#call}
     */
    public void reportLocationCoordinate(final double longitude, final double latitude, final ICommonCallback callback)
    {
        // A null callback makes the call a no-op, so a location report cannot be sent without a
        // way to hear its result.
        if(null == callback)
        {
            return;
        }

        // Coordinates pass to native code unchanged; no range check is made on longitude or
        // latitude here.
        nativeReportLocationCoordinate(mNativeHandle,longitude,latitude,callback);
    }

    /**
     * 评论点赞操作.
     *
     * @param reqtype 请求类型
     * @param user 点赞人
     * @param callback
                 {@link CommonCollegueListCallback}
     */

    public void operateForumColleague(final int reqtype, final User user, final CommonCollegueListCallback callback)
    {
        // A null callback skips the request entirely.
        if(null == callback)
        {
            return;
        }

        // reqtype and user are passed to native code unchanged, with the callback forwarded
        // directly.
        nativeOperateForumColleague(mNativeHandle,reqtype,user,callback);
    }

    /**
     * <p> 是否有有效的论坛, 当前总是返回false.</p>
     * @return boolean     是否有效
     */
    public boolean hasValidForum() {

        // Returns false without asking native code; nativeHasValidForum is declared in this class
        // but this method does not call it.
        return false;
    }

    public void setPostOrderType(int type)
    {
        // Stores the ordering type on the native side; getPostOrderType reads it back from there.
        nativeSetPostOrderType(mNativeHandle,type);
    }

    public int getPostOrderType()
    {
        // Synchronous read of the ordering type last set in native code.
        return nativeGetPostOrderType(mNativeHandle);
    }

    public void getBBSConfig(ICommonResultDataCallback callback){
        // The raw result callback goes straight to native code; getCachedBBSConfig is the cached
        // counterpart.
        nativeGetBBSConfig(mNativeHandle, callback);
    }

    public void getCachedBBSConfig(ICommonResultDataCallback callback){
        // Same callback handling as getBBSConfig, against the cached configuration.
        nativeGetCachedBBSConfig(mNativeHandle, callback);
    }

    // ////////////////////////////////////////////////////////////////////////////
    private static boolean DEUBG = true;

    /**
     * Every native method takes mNativeHandle as its first argument to select the native service
     * instance.
     */
    private native void nativeAddObserver(long handle, ForumServiceObserverObserverInternal observer);

    private native void nativeRemoveObserver(long handle, ForumServiceObserverObserverInternal observer);

    /**
     * 获取cgi缓存的可见的帖子列表
     */

    private native void nativeGetCachedPostList(long handle, ICommonCallback onFetchCb);

    private native void nativeGetNoticePostList(long handle, ICommonCallback onFetchCb);
    /**
     * 拉取我的相关帖子列表.
     *
     * type 类型
     * last_update_time  请求起始时间戳
     * limit 条数
     */

    private native void nativeGetSelfRelatedPostList(long handle, int type, int last_update_time, int limit, ICommonCallback onFetchCb);
    /**
     * 该接口获取的缓存的我的相关帖子列表.
     *
     * type 类型
     */

    private native void nativeGetCachedSelfRelatedPostList(long handle, int type, ICommonCallback onFetchCb);
    /**
     * 拉取帖子列表.
     *
     * req 序列化的GetPostListReq
     */

    private native void nativeGetPostList(long handle, byte[] req, ICommonCallback cb);

    /**
     * 获取帖子内容.
     *
     * req 序列化的GetPostInfoReq
     * onLoad 当帖子获取结果返回.
     */

    private native void nativeGetPostInfoDetail(long handle, byte[] req, ICommonCallback onLoad);
    /**
     * 获取帖子元数据.
     *
     * req 序列化的GetPostInfoReq
     * onLoad 当帖子获取结果返回.
     */
    private native void nativeGetPostMetaInfo(long handle, byte[] req, ICommonCallback onLoad);


    /**
     * 对帖子的操作.
     *
     * op_type 具体操作类型
     * post_op 具体操作数据
     */

    private native void nativeOperatePost(long handle, int op_type, byte[] post_op, ICommonCallback onResult);

    /**
     * 请求帖子的分享信息.
     *
     * info 帖子具体信息
     */

    private native void nativeGetPostSharedInfo(long handle,  byte[] info, ICommonCallback onResult);

    /**
     * 请求暗号对应的帖子详情页id.
     *
     * invite_code
                请求是生成的暗号
     */

    private native void nativeGetPostIDByCode(long handle, String invite_code, ICommonCallback onResult);

    /**
     * 刷新已读.
     */

    private native void nativeRefreshMarkAllPostRead(long handle);
    /**
     * 通知中心, 全部已读
     */

    private native void nativeMarkAllPostRead(long handle);
    /**
     * 会话标记已读.
     */

    private native void nativeMarkRead(long handle);
    /**
     * 在帖子列表单独标记帖子已读.
     *
     * info 帖子信息
     */

    private native void nativeMarkReadPost(long handle, byte[] info);
    /**
     * 判断是否标红.
     * true 表示标红
     */

    private native boolean nativeShouldShowRedPoint(long handle);

    /**
     * 获取通知中心未读数.
     *
     * unpack data of NoticeUnReadDigest
     */

    private native byte[] nativeGetNoticeUnreadCount(long handle);


    /**
     * 获取匿名头像id.
     *
     * callback unpack data of BBSUserInfo
     */

    private native void nativeGetAnonyInfo(long handle, byte[] id, ICommonCallback callback);


    /**
     * 获取帖子相关的通知.
    */
    private native void nativeGetForumPostNotices(long handle, byte[] id, ICommonCallback callback);


    /**
     * 时间线筛选条件.
     */
    private native void nativeSetPostOrderType(long handle, int type);

    /**
     * Read side of nativeSetPostOrderType; the int is returned unchanged by getPostOrderType.
     */
    private native int nativeGetPostOrderType(long handle);

        /**
     * 获取评论点赞列表.
     */
    private native void nativeGetColleagueList(long handle, final IGetUserByIdCallback callback);


    /**
     * 上报经纬度信息.
     *
     * longitude，latitude

     */
    private native void nativeReportLocationCoordinate(long handle, double longitude, double latitude,ICommonCallback callback);

    /**
     * 评论点赞.
     */
    private native void nativeOperateForumColleague(long handle, int reqtype, final User user, final IGetUserByIdCallback callback);


    /**
     * 获取评论列表.
     *
     * id 序列化的评论id
     * forword_limit,backward_limit 两个方向的评论条数
     * fromLocal 是否从本地获取
     * callback
                unpack data of GetPostCommentInfoRsp
     */
    private native void nativeGetPostCommentList(long handle, byte[] id, int forword_limit, int backward_limit,boolean fromLocal,  final ICommonCallback callback);

    /**
     * 评论相关操作.
     *
     * opType 具体操作类型
     * data 具体操作数据:  点赞/取消赞/删除/提交
     * callback
                unpack data of PostCommentInfo
     */
    private native void nativeOperateComment(long handle, int opType, byte[] data, ICommonCallback callback);

    /**
     * 是否有效.
     */

    private native boolean nativeHasValidForum(long handle);

    /**
     * Both config fetches take an ICommonResultDataCallback rather than ICommonCallback, so their
     * results are not parsed in this class.
     */
    private native void nativeGetBBSConfig(long handle, final ICommonResultDataCallback callback);
    private native void nativeGetCachedBBSConfig(long handle, final ICommonResultDataCallback callback);

    /**
     * Takes the serialized SearchPostReq built by searchPost.
     */
    private native void nativeSearchPost(long handle, byte[] request, final ICommonResultDataCallback callback);

    /**
     * 帖子搜索.
     */
    public void searchPost(SearchPostReq request, final ICommonResultDataCallback callback){
        // The request is serialized without a null check, and the caller's callback receives the
        // native result directly, unparsed.
        byte[] bytes = SearchPostReq.toByteArray(request);
        nativeSearchPost(mNativeHandle, bytes, callback);
    }
}
