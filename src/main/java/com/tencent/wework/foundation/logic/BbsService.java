/*
 * Wraps a native service handle. It reads and sets a red-point flag, reads and clears the last
 * unread message info, and relays native notifications to outside observers. Outside observers
 * live in a weak list; while that list is non-empty, one internal observer is registered with
 * native code and forwards onNewMsgInfoChanged to every listener. The handle must be nonzero at
 * construction, is checked again by the red-point methods, and is zeroed in finalize after the
 * internal observer is freed.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.IServiceInternalObserver;
import com.tencent.wework.foundation.observer.IBbsServiceObserver;

import unnamed.LogUtil;

public class BbsService extends NativeHandleHolder implements IServiceInternalObserver{

    private static final String TAG = BbsService.class.getSimpleName();
    /**
     * Created lazily on the first added observer or on reinstall. It is kept after unregistering
     * so it can be registered again.
     */
    private BbsServiceInternalObserver mInternalObserver;
    //回调都是通过对外的Observer
    private WeakObserverList<IBbsServiceObserver> mObserverSet;

    protected BbsService(long nativeHandle) {
        mInternalObserver = null;
        mObserverSet = null;


        Check.checkTrue(0 != nativeHandle, "");
        mNativeHandle = nativeHandle;

        mObserverSet = new WeakObserverList<IBbsServiceObserver>();
    }

    public boolean getShowRedPoint() {
        // Guards against use after finalize has zeroed the handle.
        Check.checkTrue(0 != mNativeHandle, "");
        return this.nativeGetShowRedPoint(this.mNativeHandle);
    }


    public void setShowRedPoint(boolean redPoint) {
        Check.checkTrue(0 != mNativeHandle, "");
        this.nativeSetShowRedPoint(mNativeHandle, redPoint);
    }

    public void addObserver(IBbsServiceObserver notify) {
        Check.ensureInMainThread();

        // Null observers are ignored. Additions and removals synchronize on this service instance.
        if( null != notify  ) {
            synchronized( this ) {
                mObserverSet.addObserver(notify);

                updateInternalObserver();

                LogUtil.d(TAG, "addObserver", notify, mNativeHandle, mInternalObserver);
            }
        }

    }

    public void removeObserver(IBbsServiceObserver notify) {
        Check.ensureInMainThread();

        if( null != notify  ) {
            synchronized( this ) {
                mObserverSet.removeObserver(notify);

                updateInternalObserver();

                LogUtil.d(TAG, "removeObserver", notify, mNativeHandle, mInternalObserver);
            }
        }

    }


    /**
     * Calls nativeAddObserver on every call that leaves the list non-empty, including after a
     * removal, not only when the bridge is first created. An empty list leaves the native
     * registration as it was.
     */
    private void updateInternalObserver()
    {
        //对外观察者不为空，确保对内的观察者已经被添加
        if( !mObserverSet.isEmpty() ) {
            if( null == mInternalObserver ) {
                mInternalObserver = new BbsServiceInternalObserver();
            }
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }

    }

    /// 未读消息操作
    public int readLastUnreadMsgInfo() {
        return nativeReadLastUnreadMsgInfo(mNativeHandle);
    }

    public void clearLastUnreadMsgInfo() {
        nativeClearLastUnreadMsgInfo(mNativeHandle);
    }

    @Override
    public void removeInernalObserver() {
        if( null != mInternalObserver ) {
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }

    @Override
    public void reinstallObserver() {
        // Registers only when it creates the bridge here; if a bridge already exists, it is left
        // as is.
        if( null == mInternalObserver ) {
            mInternalObserver = new BbsServiceInternalObserver();
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    private native boolean nativeGetShowRedPoint(long nativeHandle);
    private native void nativeSetShowRedPoint(long nativeHandle, boolean point);


    private native void nativeAddObserver(long nativeHandle, IBbsServiceObserver notify);

    private native void nativeRemoveObserver(long nativeHandle, IBbsServiceObserver notify);

    private native int nativeReadLastUnreadMsgInfo(long nativeHandle);
    private native void nativeClearLastUnreadMsgInfo(long nativeHandle);

    @Override
    protected void finalize() {
        // The assert runs only when assertions are enabled; the if below checks the same condition
        // either way.
        assert 0 != mNativeHandle;
        if (0 != mNativeHandle) {

                if ( null != mInternalObserver ){
                    mInternalObserver.Free(47);
                    mInternalObserver = null;
                }

                mNativeHandle = 0;

        }
    }

    class BbsServiceInternalObserver extends NativeHandleHolder
            implements IBbsServiceObserver {
        private BbsServiceInternalObserver() {
        }

        @Override
        public void onNewMsgInfoChanged(int vNewMsgCount, boolean bUpdateUnreadArrow) {
            LogUtil.d(TAG, "onNewMsgInfoChanged", vNewMsgCount, bUpdateUnreadArrow);
            // Count and flag go to Notify as two separate varargs, matching the two parameters of
            // the outside callback.
            mObserverSet.Notify("onNewMsgInfoChanged", vNewMsgCount, bUpdateUnreadArrow);
        }
    }
}
