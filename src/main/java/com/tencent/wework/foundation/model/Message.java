/*
 * Java wrapper around a native chat message reached through mNativeHandle, which caches its
 * protobuf info and forwards native events to weakly held observers. getInfo refetches the info
 * under the object lock whenever mInfoChanged is set. The internal observer, registered once the
 * first outside observer is added, sets that flag on each event before notifying the outside
 * observers. notifyUpdated feeds the same update path from Java, and finalize releases the handle
 * directly or through ThreadUtil.post when an observer must be detached first.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IMessageObserver;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

public class Message extends NativeHandleHolder {
    private WwMessage.Message mInfo = null;
    private volatile boolean mInfoChanged = true;

    private MessageObserverInternal mInternalObserver = null;
    private WeakObserverList<IMessageObserver> mOutObservers = new WeakObserverList<IMessageObserver>();

    private Message() {
    }

    private Message(long handle) {
        init(handle);
    }

    @Override
    public String toString() {
        return "Message id: " + getInfo().id +
                " remote: " + getInfo().remoteId +
                " msgconversationid: " + getInfo().conversationId +
                " contentType: " + getInfo().contentType +
                " conversationType: " + getInfo().convType;
    }

    /**
     * The code 5 passed to NewObject is the same one finalize passes to Free for this class.
     */
    public static Message NewMessage() {
        return (Message)NewObject(5);
    }

    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);

        if (mNativeHandle != 0 ) {
            // With no internal observer there is nothing to detach, so the handle is freed
            // straight away on the finalizer thread.
            if (mInternalObserver == null) {
                Free(5);
                mNativeHandle = 0;
            } else {
                // Native observer removal and release are posted instead of run on the finalizer thread
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mInternalObserver != null) {
                            nativeRemoveObserver(mInternalObserver);
                            mInternalObserver.Free(9);
                            mInternalObserver = null;
                        }

                        Free(5);
                        mNativeHandle = 0;
                    }
                });
            }
        }
    }

    private void init(long handle) {
        if (handle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    /**
     * Fully synchronized, and the flag is cleared before fetching; requestInfo also stores its
     * result, so a failed parse leaves null cached until the next event.
     */
    public WwMessage.Message getInfo() {
        synchronized (this) {
            if (mInfoChanged) {
                mInfoChanged = false;
                mInfo = requestInfo();
            }
            return mInfo;
        }
    }


    /**
     * Sets the cache and pushes the serialized message to native code; mInfoChanged is not
     * cleared.
     */
    public void setInfo(WwMessage.Message msg) {
        assert(msg != null);
        synchronized( this ) {
            mInfo = msg;
            nativeSetInfo(MessageNano.toByteArray(msg));
        }
    }

    /**
     * Locks on this, which getInfo already holds, so the two calls nest. It overwrites mInfo even
     * when called directly, and a parse failure is logged and stores null.
     */
    public WwMessage.Message requestInfo() {
        WwMessage.Message m = null;

        synchronized (this) {
            try {
                m = WwMessage.Message.parseFrom(nativeGetInfo());
            }
            catch (Exception e) {
                LogUtil.warn("Message", "requestInfo: ", e);
            }
        }

        return (mInfo = m);
    }

    /**
     * Observer changes are serialized on the observer list itself rather than on this.
     */
    public void AddObserver(IMessageObserver ob){
        synchronized (mOutObservers) {
            mOutObservers.addObserver(ob);
            updateInternalObserver();
        }
    }

    /**
     * Removal leaves the internal native observer registered, even when the list becomes empty.
     */
    public void RemoveObserver(IMessageObserver ob){
        synchronized(mOutObservers) {
            mOutObservers.removeObserver(ob);
        }
    }

    /**
     * Runs the internal observer's onMsgUpdate, which marks the info stale and notifies observers.
     * It has no effect if no observer was ever added.
     */
    public void notifyUpdated() {
        if (mInternalObserver != null) {
            mInternalObserver.onMsgUpdate(this);
        }
    }

    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new MessageObserverInternal() {
                @Override
                public void onMessageStateChange(Message msg, int err) {
                    // The flag is volatile and is set without the lock; the next getInfo sees it
                    // and refetches.
                    mInfoChanged = true;
                    mOutObservers.Notify("onMessageStateChange", msg, err);
                }

                @Override
                public void onSendProgress(Message msg, long sent, long total) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSendProgress", msg, sent, total);
                }

                @Override
                public void onMsgUpdate(final Message msg) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onMsgUpdate", msg);
                }
            };

            nativeAddObserver(mInternalObserver);
        }
    }

    private native void nativeSetInfo(byte[] buffer);
    private native void nativeAddObserver(MessageObserverInternal ob);
    private native void nativeRemoveObserver(MessageObserverInternal ob);
    private native long nativeCopy(long handle);
    private native byte[] nativeGetInfo();

    abstract class MessageObserverInternal extends NativeHandleHolder implements  IMessageObserver {
    }

}
