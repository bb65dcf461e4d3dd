package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.observer.IForumServiceObserver;

import java.util.ArrayList;

import unnamed.LogUtil;

/**
 * The one forum observer that the native side holds. It turns the serialized posts of each event
 * into PostCompleteInfo lists and hands them to the service's own observer. Registration happens
 * once, on the first registerOn.
 */
class ForumServiceObserverObserverInternal extends NativeHandleHolder {
    private static final String TAG = "ForumServiceObserverObserverInternal";
    private final IForumServiceObserver mObserver;
    private boolean mRegistered = false;

    ForumServiceObserverObserverInternal(IForumServiceObserver observer) {
        this.mObserver = observer;
    }

    synchronized void registerOn(ColleagueBbsService service) {
        if (!mRegistered) {
            mRegistered = true;
            service.registerForumServiceObserverObserverInternal(this);
        }
    }

    void onAddPostInfo(byte[][] posts) {
        mObserver.onAddPostInfo(parse(posts));
    }

    void onDeletePostInfo(byte[][] posts) {
        mObserver.onDeletePostInfo(parse(posts));
    }

    void onUpdatePostInfo(byte[][] posts) {
        mObserver.onUpdatePostInfo(parse(posts));
    }

    /**
     * A post that fails to parse is logged and left out.
     */
    private static ArrayList<PostCompleteInfo> parse(byte[][] posts) {
        ArrayList<PostCompleteInfo> list = new ArrayList<>();
        if (posts != null) {
            for (byte[] bytes : posts) {
                try {
                    list.add(PostCompleteInfo.parseFrom(bytes));
                } catch (Exception e) {
                    LogUtil.w(TAG, "parse post", e);
                }
            }
        }
        return list;
    }
}
