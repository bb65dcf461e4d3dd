/*
 * Java wrapper around a native mail object reached through mNativeHandle, which caches that
 * object's protobuf info and relays native events to weakly held observers. getInfo parses the
 * native info only while mInfoChanged is set. The internal observer, registered with native code
 * once the first outside observer is added, sets that flag on every event before forwarding it, so
 * the next getInfo reads the info again. setInfo and saveInfo push cached info back to native
 * code, parceling passes a native copy of the handle, and finalize hands release off to
 * ThreadUtil.post.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

public class Mail extends NativeHandleHolder implements Parcelable {

    /**
     * Integer codes for the send states of a mail.
     */
    public static final class SendState{
        public static final int Start = 0;
        public static final int Success= 1;
        public static final int Fail   = 2;
        public static final int Cancel = 3;
    }

    /**
     * Integer codes for read and star marks on a mail.
     */
    public static final class MarkMailFlag{
        public static final int UnRead = 0;
        public static final int Read = 1;
        public static final int Star = 2;
        public static final int UnStar = 3;
    }

    public static final Creator<Mail> CREATOR = new Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel in) {
            // The parcel holds a handle produced by nativeCopy in writeToParcel, so each
            // unparceled Mail owns its own native copy.
            return new Mail(in);
        }

        @Override
        public Mail[] newArray(int size) {
            return new Mail[size];
        }
    };

    @Override
    public String toString() {
        return "Mail remoteId: " + getInfo().remoteId;
    }

    /**
     * Starts true so the first getInfo call fetches from native code.
     */
    private volatile boolean mInfoChanged = true;
    private volatile WwMail.Mail mInfo = null;
    private MailObserverInternal mInternalObserver = null;
    private WeakObserverList<IMailObserver> mOutObservers = new WeakObserverList<IMailObserver>();

    private Mail(long handle) {
        init(handle);
    }

    private Mail(Parcel in) {
        long handle = in.readLong();
        LogUtil.warn("AnrWork", "Mail Parcel handle =", handle);
        init(handle);
    }

    /**
     * A zero handle is only logged with a stack trace; it is still stored and construction goes
     * on.
     */
    private void init(long handle) {
        if (handle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);

        if (mNativeHandle != 0 ) {
            // Native observer removal and release are posted instead of run on the finalizer thread
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if (mInternalObserver != null) {
                        nativeRemoveObserver(mInternalObserver);
                        // The codes 32 and 31 passed to Free tell the native side which object
                        // kind is being released.
                        mInternalObserver.Free(32);
                        mInternalObserver = null;
                    }

                    Free(31);
                    mNativeHandle = 0;
                }
            });
        }
    }

    private native void nativeSetInfo(byte[] buffer);

    /**
     * Double-checked locking: the volatile flag is tested without the lock, then again inside it,
     * so concurrent callers parse the native info only once per change. If parsing fails, null is
     * cached and the flag is cleared, so null is returned until the next event marks the info
     * changed.
     */
    public WwMail.Mail getInfo() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    mInfo = requestInfo();
                    mInfoChanged = false;
                }
            }
        }

        return mInfo;
    }

    /**
     * Called from every internal observer callback, so observers that call getInfo after being
     * notified see fresh data.
     */
    private void markInfoChanged() {
        synchronized (this) {
            mInfoChanged = true;
        }
    }

    /**
     * Builds the new-mail tip by copying fields from getInfo; date is narrowed to int for
     * recvTime.
     */
    public WwMail.NewMailTips getTipInfo()
    {
        WwMail.NewMailTips newmailinfotip = new WwMail.NewMailTips();
        newmailinfotip.abstract_ = this.getInfo().abstract_;
        newmailinfotip.attachments = this.getInfo().attachList;
        newmailinfotip.fromAddr = this.getInfo().from.address;
        newmailinfotip.mailid = this.getInfo().remoteId;
        newmailinfotip.subject = this.getInfo().subject;
        newmailinfotip.senderName = this.getInfo().from.name;
        newmailinfotip.recvTime = (int) this.getInfo().date;
        newmailinfotip.tipsContent = this.getInfo().content;
        return newmailinfotip;
    }

    /**
     * Returns the cache without refetching, so it is null before the first getInfo and can be
     * stale after an event.
     */
    public WwMail.Mail getLastInfo() {
        synchronized (this) {
            return mInfo;
        }
    }

    /**
     * Replaces the cache and serializes it to native code under one lock; mInfoChanged is left as
     * it was, so a pending change still causes a refetch.
     */
    public void setInfo(WwMail.Mail info) {
        synchronized (this) {
            mInfo = info;
            nativeSetInfo(MessageNano.toByteArray(info));
        }
    }

    /**
     * Always reads and parses fresh native bytes without touching the cache; it returns null if
     * parsing throws.
     */
    public WwMail.Mail requestInfo() {
        WwMail.Mail info = null;

        try {
            info = WwMail.Mail.parseFrom(nativeGetInfo());
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Must run on the main thread; the internal native observer is created lazily when the first
     * outside observer arrives.
     */
    public void AddObserver(IMailObserver ob) {
        Check.ensureInMainThread();

        mOutObservers.addObserver(ob);
        updateInternalObserver();
    }

    public void RemoveObserver(IMailObserver ob) {
        Check.ensureInMainThread();

        mOutObservers.removeObserver(ob);
        updateInternalObserver();
    }

    /**
     * This method only ever creates the internal observer. Once registered, it stays attached even
     * after every outside observer is removed, until finalize detaches it.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new MailObserverInternal() {
                @Override
                public void onAttachmentDownloadStateChanged(Mail mail, int state) {
                    markInfoChanged();
                    mOutObservers.Notify("onAttachmentDownloadStateChanged", mail, state);
                }

                @Override
                public void onAttacheDownloadProgressChanged(Mail mail, int pos) {
                    markInfoChanged();
                    mOutObservers.Notify("onAttacheDownloadProgressChanged", mail, pos);
                }

                @Override
                public void onSendMailStateChanged(Mail mail, String state, String reason) {
                    markInfoChanged();
                    mOutObservers.Notify("onSendMailStateChanged", mail, state, reason);
                }

                @Override
                public void onSendMailProgressChanged(Mail mail) {
                    markInfoChanged();
                    mOutObservers.Notify("onSendMailProgressChanged", mail);
                }
            };
            nativeAddObserver(mInternalObserver);
        }
    }

    private native byte[] nativeGetInfo();
    private native long nativeCopy(long handle);
    private native void nativeAddObserver(MailObserverInternal ob);
    private native void nativeRemoveObserver(MailObserverInternal ob);
    private native String nativeGetComposePath();
    private native int nativeGetSendMailState();
    private native int nativeGetSendMailErrorCode();

    abstract class MailObserverInternal extends NativeHandleHolder implements IMailObserver {
    }


    public String getComposePath(){
        return nativeGetComposePath();
    }

    public int getSendMailState() {
        return nativeGetSendMailState();
    }

    public int getSendMailErrorCode() {
        return nativeGetSendMailErrorCode();
    }

    /**
     * Writes the cached info back to native code, e.g. after a caller edited the object returned
     * by getInfo in place; it does nothing while the cache is null.
     */
    public void saveInfo() {
        if (mInfo != null) {
            setInfo(mInfo);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A copy of the native handle is written rather than the handle itself, so the receiving
        // Mail and this one are released separately.
        dest.writeLong(nativeCopy(mNativeHandle));
    }
}
