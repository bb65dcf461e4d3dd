/*
 * Exposes a native mail engine to Java, one public wrapper per native method. Each wrapper passes
 * the stored mNativeHandle and its arguments to the native side. Results come back as return
 * values or through callback objects, and every wrapper except GetMailLoginTickets first checks
 * that it runs on the main thread. Where the native side speaks serialized protobuf bytes, the
 * wrappers convert to and from nano message objects, using empty messages or null when parsing
 * fails. Native events reach Java listeners through a single internal observer, which is
 * registered lazily and fans each event out to a list of external observers.
 */
package com.tencent.wework.foundation.logic;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.callback.ICheckAttachmentDownloadUrlCallback;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IGetEmlByMailCallback;
import com.tencent.wework.foundation.callback.IGetMailFolderListCallback;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IGetMailLoginTicketCallback;
import com.tencent.wework.foundation.callback.IGetUnreadMailCountCallback;
import com.tencent.wework.foundation.callback.IGetUserMailInfoCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.callback.ISetMailFoldersPushCallback;
import com.tencent.wework.foundation.callback.IStopDownloadingAttachmentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.ITransferAttachmentCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailServiceObserver;

public class MailService extends NativeHandleHolder {

    /**
     * Looked up again on every call through the current profile's service manager, so callers get
     * the instance belonging to whichever profile is current at that moment.
     */
    public static MailService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * The one bridge object handed to the native side. It stays null until the first external
     * observer arrives or reinstallObserver runs, and is then reused for the life of this service.
     */
    private MailServiceObserverInternal mInternalObserver = null;
    /**
     * Listeners that receive the forwarded native events; AddObserver and RemoveObserver
     * synchronize on this list itself.
     */
    private WeakObserverList<IMailServiceObserver> mOutObservers =
            new WeakObserverList<IMailServiceObserver>();

    /**
     * A non-zero handle is a precondition, but the assert only fires when assertions are enabled,
     * so a zero handle is otherwise stored unchecked.
     */
    protected MailService(long nativeHandle) {
        assert (nativeHandle != 0);
        mNativeHandle = nativeHandle;
    }

    /**
     * Releases the internal observer and zeroes the handle when the object is collected. The
     * non-zero guard makes a repeated run do nothing.
     */
    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);
        if (mNativeHandle != 0) {
            if (mInternalObserver != null) {
                mInternalObserver.Free(29);
                mInternalObserver = null;
            }
            mNativeHandle = 0;
        }
    }

    /**
     * Creates the internal observer if needed and then registers it with the native side even if
     * it already exists. This is the only path that re-registers after removeInernalObserver,
     * because updateInternalObserver registers only at creation.
     */
    protected void reinstallObserver() {
        if (mInternalObserver == null) {
            mInternalObserver = newInternalObserver();
        }
        nativeAddObserver(mNativeHandle, mInternalObserver);
    }

    /**
     * Unregisters from the native side but keeps mInternalObserver set. Later AddObserver calls
     * therefore do not register it again; reinstallObserver must be called for that.
     */
    public void removeInernalObserver(){
        if (mInternalObserver != null){
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * Registers only on the transition from no internal observer to one, and only while at least
     * one external observer exists. Example: the first AddObserver sees one listener and a null
     * field, so it creates and registers; a second AddObserver sees a non-null field and does
     * nothing. Nothing here ever unregisters, so after the last RemoveObserver the internal
     * observer stays attached and notifies an empty list.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = newInternalObserver();
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * Each override hands the event to mOutObservers.Notify as its method name plus arguments. The
     * (Object) casts pass each MailFolder array as a single argument, so it is not spread into
     * separate elements if Notify takes Object varargs.
     */
    private MailServiceObserverInternal newInternalObserver() {
        return new MailServiceObserverInternal() {
            @Override
            public void onNotifySyncStateChanged(int state) {
                mOutObservers.Notify("onNotifySyncStateChanged", state);
            }

            @Override
            public void onNotifySendMail(Mail mail) {
                mOutObservers.Notify("onNotifySendMail", mail);
            }

            @Override
            public void onNotifyAddFolders(MailFolder[] folders) {
                mOutObservers.Notify("onNotifyAddFolders", (Object) folders);
            }

            @Override
            public void onNotifyDeleteFolders(MailFolder[] folders) {
                mOutObservers.Notify("onNotifyDeleteFolders", (Object) folders);
            }

            @Override
            public void onNotifyUpdateFolders(MailFolder[] folders) {
                mOutObservers.Notify("onNotifyUpdateFolders", (Object) folders);
            }
        };
    }

    /**
     * Adding and the registration check run under one lock, so a concurrent RemoveObserver cannot
     * interleave between them.
     */
    public void AddObserver(IMailServiceObserver observer) {
        Check.ensureInMainThread();

        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * The follow-up update can only create, never remove, so emptying the list leaves the native
     * registration in place.
     */
    public void RemoveObserver(IMailServiceObserver observer) {
        Check.ensureInMainThread();

        synchronized (mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * The type value goes to the native side uninterpreted.
     */
    public void Clear(int type) {
        Check.ensureInMainThread();
        nativeClear(mNativeHandle, type);
    }

    /**
     * The folder list is delivered asynchronously through the callback, not returned.
     */
    public void GetFolderList(IGetMailFolderListCallback callback) {
        Check.ensureInMainThread();
        nativeGetFolderList(mNativeHandle, callback);
    }

    /**
     * The mail id is forwarded as is; the read result arrives through the callback.
     */
    public void ReadMail(String mailId, IReadMailCallback callback) {
        Check.ensureInMainThread();
        nativeReadMail(mNativeHandle, mailId, callback);
    }

    /**
     * Takes no callback and returns nothing, so this call does not report whether sending
     * succeeded.
     */
    public void SendMail(Mail mail) {
        Check.ensureInMainThread();
        nativeSendMail(mNativeHandle, mail);
    }

    /**
     * The passed mail and the callback both go to the native side; the draft arrives through the
     * callback.
     */
    public void GetDraftMail(Mail mail, IGetDraftMailCallback callback) {
        Check.ensureInMainThread();
        nativeGetDraftMail(mNativeHandle, mail, callback);
    }

    /**
     * Synchronous: returns whatever Mail object the native side produces.
     */
    public Mail GetComposeMail() {
        Check.ensureInMainThread();
        return nativeGetComposeMail(mNativeHandle);
    }

    /**
     * Fire-and-forget: no callback, so this call does not report whether the save succeeded.
     */
    public void SaveDraftMail(Mail mail) {
        Check.ensureInMainThread();
        nativeSaveDraftMail(mNativeHandle, mail);
    }

    public void DeleteDraftMail(Mail mail) {
        Check.ensureInMainThread();
        nativeDeleteDraftMail(mNativeHandle, mail);
    }

    /**
     * Like SaveDraftMail and DeleteDraftMail, gives no completion signal through this call.
     */
    public void CancelSendingMail(Mail mail) {
        Check.ensureInMainThread();
        nativeCancelSendingMail(mNativeHandle, mail);
    }

    /**
     * The position and the mail are forwarded unchanged, and this call does not report completion.
     */
    public void LoadMailAttachment(int position, Mail mail) {
        Check.ensureInMainThread();
        nativeLoadMailAttachment(mNativeHandle, position, mail);
    }

    /**
     * The attachment message is serialized to protobuf bytes, because the native method accepts
     * only bytes; the path string is returned synchronously.
     */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        Check.ensureInMainThread();
        return nativeGetMailAttachmentSavePath(mNativeHandle, MessageNano.toByteArray(attachment));
    }

    /**
     * Uses the same position and mail pair as LoadMailAttachment to identify the download to stop.
     */
    public void StopDownloadingAttachment(int position, Mail mail, IStopDownloadingAttachmentCallback callback) {
        Check.ensureInMainThread();
        nativeStopDownloadingAttachment(mNativeHandle, position, mail, callback);
    }

    /**
     * Returns a boolean right away and may also report later through the callback.
     */
    public boolean CheckAttachmentDownloadUrl(String url, ICheckAttachmentDownloadUrlCallback callback) {
        Check.ensureInMainThread();
        return nativeCheckAttachmentDownloadUrl(mNativeHandle, url, callback);
    }

    /**
     * Wraps the public callback in an inner one that receives raw bytes from the native side. Null
     * data or a parse exception leaves realData null, yet the caller is still notified. Example:
     * errCode 0 with malformed bytes produces onResult(0, null). A null callback is tolerated
     * because the check happens inside the wrapper.
     */
    public void GetComposeData(final IGetComposeMailDataCallback callback) {
        Check.ensureInMainThread();

        nativeGetComposeData(mNativeHandle, new IInnerGetComposeMailDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                WwMail.ComposeData realData = null;
                try {
                    if (null != data) {
                        realData = WwMail.ComposeData.parseFrom(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != callback) {
                    callback.onResult(errCode, realData);
                }
            }
        });
    }

    /**
     * Starts a contact sync with no callback and no return value.
     */
    public void SyncContacts() {
        Check.ensureInMainThread();
        nativeSyncContacts(mNativeHandle);
    }

    /**
     * Parses each byte array on its own. A corrupt element leaves a null slot without shortening
     * the array: three entries with the second one bad yield [c0, null, c2]. Null or empty data
     * yields null rather than an empty array.
     */
    public void SearchContacts(String key, final ISearchMailContactHeatCallback callback) {
        Check.ensureInMainThread();

        nativeSearchContacts(mNativeHandle, key, new IInnerSearchMailContactCallback() {
            @Override
            public void onResult(int errCode, byte[][] data) {
                WwMail.ContactHeat[] realDatas = null;
                if (null != data && data.length > 0) {
                    realDatas = new WwMail.ContactHeat[data.length];
                    for (int i = 0; i < data.length; i++) {
                        try {
                            realDatas[i] = WwMail.ContactHeat.parseFrom(data[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (null != callback) {
                    callback.onResult(errCode, realDatas);
                }
            }
        });
    }

    /**
     * Same conversion as SearchContacts, but into WwMail.Contact for the address-search callback
     * type.
     */
    public void SearchContactsByEmail(String key, final ISearchMailContactCallback callback) {
        Check.ensureInMainThread();

        nativeSearchContactsByEmail(mNativeHandle, key, new IInnerSearchMailContactCallback() {
            @Override
            public void onResult(int errCode, byte[][] data) {
                WwMail.Contact[] realDatas = null;
                if (null != data && data.length > 0) {
                    realDatas = new WwMail.Contact[data.length];
                    for (int i = 0; i < data.length; i++) {
                        try {
                            realDatas[i] = WwMail.Contact.parseFrom(data[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (null != callback) {
                    callback.onResult(errCode, realDatas);
                }
            }
        });
    }

    /**
     * Marks Mail objects; the flag is passed through uninterpreted.
     */
    public void MarkMails(Mail[] mails, int flag, IMarkMailsCallback callback) {
        Check.ensureInMainThread();
        nativeMarkMails(mNativeHandle, mails, flag, callback);
    }

    /**
     * Variant of MarkMails that identifies mails by id strings instead of Mail objects, and shares
     * the same callback type.
     */
    public void MarkMailsById(String[] ids, int markType, IMarkMailsCallback callback) {
        Check.ensureInMainThread();
        nativeMarkMailsById(mNativeHandle, ids, markType, callback);
    }

    /**
     * Deletes by id; the outcome arrives through the callback.
     */
    public void DeleteMails(String[] ids, IDeleteMailsCallback callback) {
        Check.ensureInMainThread();
        nativeDeleteMails(mNativeHandle, ids, callback);
    }

    /**
     * Both folder arrays are forwarded separately and in this order.
     */
    public void SetFoldersPush(MailFolder[] otherFolders, MailFolder[] forPush, ISetMailFoldersPushCallback callback) {
        Check.ensureInMainThread();
        nativeSetFoldersPush(mNativeHandle, otherFolders, forPush, callback);
    }

    /**
     * Email and nickname are forwarded unchanged; the result arrives through the callback.
     */
    public void SetAccountNickname(String email, String nickname, ISetAccountNicknameCallback callback) {
        Check.ensureInMainThread();
        nativeSetAccountNickname(mNativeHandle, email, nickname, callback);
    }

    /**
     * Unlike GetComposeData, parsing is skipped entirely when the callback is null. Any Throwable
     * is caught, so a failed parse still reports errCode with null info.
     */
    public void GetUserMailInfo(final IGetUserMailInfoCallback callback) {
        Check.ensureInMainThread();

        nativeGetUserMailInfo(mNativeHandle, new IInnerGetUserMailInfoCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                if (null != callback) {
                    WwMail.UserMailInfo realData = null;
                    try {
                        if (null != data) {
                            realData = WwMail.UserMailInfo.parseFrom(data);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    callback.onResult(errCode, realData);
                }
            }
        });
    }

    /**
     * The only wrapper here without a main-thread check, so this method itself places no thread
     * restriction on callers.
     */
    public void GetMailLoginTickets(IGetMailLoginTicketCallback callback) {
        nativeGetMailLoginTickets(mNativeHandle, callback);
    }

    /**
     * The position, mail and type are forwarded unchanged; the result arrives through the
     * callback.
     */
    public void TransferAttachment(int position, Mail mail, int type, ITransferAttachmentCallback callback) {
        Check.ensureInMainThread();
        nativeTransferAttachment(mNativeHandle, position, mail, type, callback);
    }

    /**
     * The config arrives already serialized and is forwarded without parsing; modify is passed
     * through as given.
     */
    public void Auth(byte[] config, boolean modify, MailAuthCallback callback) {
        Check.ensureInMainThread();
        nativeAuth(mNativeHandle, config, modify, callback);
    }

    /**
     * Both tokens are forwarded as given, with no result reported.
     */
    public void UpdateGMailToken(String accessToken, String refreshToken) {
        Check.ensureInMainThread();
        nativeUpdateGMailToken(mNativeHandle, accessToken, refreshToken);
    }

    /**
     * Never returns null. A null or malformed native result throws inside parseFrom and is caught,
     * leaving an empty message. The address is then copied into user and emailAddress where they
     * are empty, and a type of 0 becomes 1. Example: a parsed message with empty user, empty
     * emailAddress and type 0 comes back with both fields set to externAddress and type 1.
     */
    public MailConfig.MailConfigInfo GetDefaultProtocolInfo(String externAddress) {
        Check.ensureInMainThread();

        MailConfig.MailConfigInfo info = null;
        try {
            byte[] infoByte = nativeGetDefaultProtocolInfo(mNativeHandle, externAddress);
            info = MailConfig.MailConfigInfo.parseFrom(infoByte);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (info == null) {
            info = new MailConfig.MailConfigInfo();
        }
        if (TextUtils.isEmpty(info.user)) {
            info.user = externAddress;
        }
        if (TextUtils.isEmpty(info.emailAddress)) {
            info.emailAddress = externAddress;
        }
        if (info.type == 0) {
            info.type = 1;
        }
        return info;
    }

    /**
     * Same parse-or-empty fallback as GetDefaultProtocolInfo, but no fields are defaulted, so
     * empty strings and type 0 reach the caller as they are.
     */
    public MailConfig.MailConfigInfo GetProtocolInfo() {
        Check.ensureInMainThread();

        MailConfig.MailConfigInfo info = null;
        try {
            byte[] infoByte = nativeGetProtocolInfo(mNativeHandle);
            info = MailConfig.MailConfigInfo.parseFrom(infoByte);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (info == null) {
            info = new MailConfig.MailConfigInfo();
        }
        return info;
    }

    /**
     * Reuses the read-mail callback type, so the download result arrives in the same shape as
     * ReadMail's.
     */
    public void DownloadMail(Mail mail, IReadMailCallback callback) {
        Check.ensureInMainThread();
        nativeDownloadMail(mNativeHandle, mail, callback);
    }

    /**
     * The time value is forwarded without conversion.
     */
    public void SyncMails(long syncTime) {
        Check.ensureInMainThread();
        nativeSyncMails(mNativeHandle, syncTime);
    }

    /**
     * Checks for null before parsing, so null bytes produce a default message without going
     * through the exception path; the returned setting is never null.
     */
    public MailSettingInfo.MailSetting GetMailSetting() {
        Check.ensureInMainThread();

        MailSettingInfo.MailSetting setting = null;
        try {
            byte[] data = nativeGetGetMailSetting(mNativeHandle);
            if (data != null) {
                setting = MailSettingInfo.MailSetting.parseFrom(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (setting == null) {
            setting = new MailSettingInfo.MailSetting();
        }

        return setting;
    }

    /**
     * A null argument becomes an empty message, so the native side always receives serialized
     * bytes.
     */
    public void SetMailSetting(MailSettingInfo.MailSetting setting) {
        Check.ensureInMainThread();

        MailSettingInfo.MailSetting realSetting = (setting == null ? new MailSettingInfo.MailSetting() : setting);
        nativeSetMailSetting(mNativeHandle, MailSettingInfo.MailSetting.toByteArray(realSetting));
    }

    /**
     * Forwards the mail so the native side can update its flags; nothing is returned.
     */
    public void UpdateMailFlags(Mail mail) {
        Check.ensureInMainThread();
        nativeUpdateMailFlags(mNativeHandle, mail);
    }

    /**
     * Takes no arguments and returns nothing; all the work happens on the native side.
     */
    public void AddMailAuthErrorMessage() {
        Check.ensureInMainThread();
        nativeAddMailAuthErrorMessage(mNativeHandle);
    }

    /**
     * No callback, so the caller cannot observe completion through this call.
     */
    public void DeleteHistoryMailMessages() {
        Check.ensureInMainThread();
        nativeDeleteHistoryMailMessages(mNativeHandle);

    }

    /**
     * Resets through the native side; ResetMailProfileUnBind below is a separate native entry
     * point.
     */
    public void ResetMailProfile() {
        Check.ensureInMainThread();
        nativeResetMailProfile(mNativeHandle);
    }

    public void ResetMailProfileUnBind() {
        Check.ensureInMainThread();
        nativeResetMailProfileUnBind(mNativeHandle);
    }

    /**
     * The url and size are forwarded positionally as the native method's second and third
     * parameters.
     */
    public void getAvatarUrl(String url, int size, GetAvatarUrlCallback callback) {
        Check.ensureInMainThread();
        nativeGetAvatarUrl(mNativeHandle, url, size, callback);
    }

    /**
     * The list arrives through the callback.
     */
    public void getAllAttachmentMails(IGetMailListCallback callback) {
        Check.ensureInMainThread();
        nativeGetAllAttachmentMails(mNativeHandle, callback);
    }

    /**
     * The mail and position are forwarded in this order; success is reported through the callback.
     */
    public void deleteAttachmentMails(Mail mail, int position, ISuccessCallback callback) {
        Check.ensureInMainThread();
        nativeDeleteAttachmentMails(mNativeHandle, mail, position, callback);
    }

    /**
     * The keyword is forwarded unchanged; results arrive as a mail list through the callback.
     */
    public void GetMailSearchResult(String keyword, IGetMailListCallback callback) {
        Check.ensureInMainThread();
        nativeGetMailSearchResult(mNativeHandle, keyword, callback);
    }

    /**
     * The following getters return native ints synchronously, with no conversion here.
     */
    public int GetActiveSyncFilterType() {
        Check.ensureInMainThread();
        return nativeGetActiveSyncFilterType(mNativeHandle);
    }

    public int GetImapSyncMailCount() {
        Check.ensureInMainThread();
        return nativeGetImapSyncMailCount(mNativeHandle);
    }

    public int GetPop3SyncMailCount() {
        Check.ensureInMainThread();
        return nativeGetPop3SyncMailCount(mNativeHandle);
    }

    public int GetProtocolType() {
        Check.ensureInMainThread();
        return nativeGetProtocolType(mNativeHandle);
    }

    /**
     * The following setters forward the int unchanged, with no range check on the Java side.
     */
    public void SetActiveSyncFilterType(int type) {
        Check.ensureInMainThread();
        nativeSetActiveSyncFilterType(mNativeHandle, type);
    }

    public void SetImapSyncMailCount(int count) {
        Check.ensureInMainThread();
        nativeSetImapSyncMailCount(mNativeHandle, count);
    }

    public void SetPop3SyncMailCount(int count) {
        Check.ensureInMainThread();
        nativeSetPop3SyncMailCount(mNativeHandle, count);
    }

    /**
     * Forwards the whole Mail object; nothing is returned.
     */
    public void UpdateMail(Mail mail) {
        Check.ensureInMainThread();
        nativeUpdateMail(mNativeHandle, mail);
    }

    /**
     * Returns the native string directly.
     */
    public String GetCorpDefaultMail() {
        Check.ensureInMainThread();
        return nativeGetCorpDefaultMail(mNativeHandle);
    }

    /**
     * The path is forwarded unchanged; the parsed mail arrives through the read-mail callback.
     */
    public void GetMailByEml(String path, IReadMailCallback callback) {
        Check.ensureInMainThread();
        nativeGetMailByEml(mNativeHandle, path, callback);
    }

    /**
     * Reverse of GetMailByEml: the mail goes in and the result arrives through the callback.
     */
    public void GetEmlByMail(Mail mail, IGetEmlByMailCallback callback) {
        Check.ensureInMainThread();
        nativeGetEmlByMail(mNativeHandle, mail, callback);
    }

    /**
     * Synchronous; the id is forwarded unchanged and the native string is returned.
     */
    public String MakeConvId(String mailId) {
        Check.ensureInMainThread();
        return nativeMakeConvId(mNativeHandle, mailId);
    }

    public boolean IsSpecialEmail() {
        Check.ensureInMainThread();
        return nativeIsSpecialEmail(mNativeHandle);
    }

    /**
     * The count arrives asynchronously through the callback.
     */
    public void GetUnreadMailCount(IGetUnreadMailCountCallback callback) {
        Check.ensureInMainThread();
        nativeGetUnreadMailCount(mNativeHandle, callback);
    }

    /**
     * A non-static inner class, so each instance refers to its MailService. The private
     * constructor limits creation to code inside MailService, such as the anonymous subclass in
     * newInternalObserver. Extending NativeHandleHolder gives it the Free method that finalize
     * calls.
     */
    abstract class MailServiceObserverInternal extends NativeHandleHolder implements IMailServiceObserver {
        private MailServiceObserverInternal() {
        }
    }

    /**
     * The inner callback types carry raw bytes from the native side; the public wrappers above
     * convert them to message objects before the caller sees them.
     */
    interface IInnerGetComposeMailDataCallback {
        void onResult(int errCode, byte[] data);
    }

    interface IInnerSearchMailContactCallback {
        void onResult(int errCode, byte[][] data);
    }

    interface IInnerGetReceivingMailFolderSettingCallback {
        void onResult(int errCode, byte[] data);
    }

    interface IInnerGetUserMailInfoCallback {
        void onResult(int errCode, byte[] data);
    }

    /**
     * Every native method takes the handle first; the public wrappers always supply mNativeHandle.
     */
    private native void nativeClear(long nativeHandle, int type);

    private native void nativeGetFolderList(long nativeHandle, IGetMailFolderListCallback callback);

    private native void nativeReadMail(long nativeHandle, String mailId, IReadMailCallback callback);

    private native void nativeSendMail(long nativeHandle, Mail mail);

    private native void nativeGetDraftMail(long nativeHandle, Mail mail, IGetDraftMailCallback callback);

    private native Mail nativeGetComposeMail(long nativeHandle);

    private native void nativeSaveDraftMail(long nativeHandle, Mail mail);

    private native void nativeDeleteDraftMail(long nativeHandle, Mail mail);

    private native void nativeCancelSendingMail(long nativeHandle, Mail mail);

    private native void nativeDownloadMail(long nativeHandle, Mail mail, IReadMailCallback callback);

    private native void nativeLoadMailAttachment(long nativeHandle, int postion, Mail mail);

    private native String nativeGetMailAttachmentSavePath(long nativeHandle, byte[] attachment);

    private native void nativeStopDownloadingAttachment(long nativeHandle, int position, Mail mail,
                                                        IStopDownloadingAttachmentCallback callback);

    private native boolean nativeCheckAttachmentDownloadUrl(long nativeHandle, String url,
                                                            ICheckAttachmentDownloadUrlCallback callback);

    private native void nativeGetComposeData(long nativeHandle, IInnerGetComposeMailDataCallback callback);

    private native void nativeSyncContacts(long nativeHandle);

    private native void nativeSearchContacts(long nativeHandle, String key,
                                             IInnerSearchMailContactCallback callback);

    private native void nativeSearchContactsByEmail(long nativeHandle, String key,
                                                    IInnerSearchMailContactCallback callback);

    private native void nativeMarkMails(long nativeHandle, Mail[] mails, int flag,
                                        IMarkMailsCallback callback);

    private native void nativeMarkMailsById(long nativeHandle, String[] ids, int markType,
                                            IMarkMailsCallback callback);

    private native void nativeDeleteMails(long nativeHandle, String[] ids, IDeleteMailsCallback callback);

    /**
     * Receives the single internal observer; reinstallObserver and updateInternalObserver are the
     * callers.
     */
    private native void nativeAddObserver(long nativeHandle, MailServiceObserverInternal observer);

    private native void nativeRemoveObserver(long nativeHandle, MailServiceObserverInternal observer);

    private native void nativeSetFoldersPush(long nativeHandle, MailFolder[] otherFolders,
                                             MailFolder[] forPush, ISetMailFoldersPushCallback callback);

    private native void nativeSetAccountNickname(long nativeHandle, String email, String nickname,
                                                 ISetAccountNicknameCallback callback);

    private native void nativeGetUserMailInfo(long nativeHandle,
                                              IInnerGetUserMailInfoCallback callback);

    private native void nativeGetMailLoginTickets(long nativeHandle, IGetMailLoginTicketCallback callback);

    private native void nativeTransferAttachment(long nativeHandle, int position, Mail mail, int type,
                                                 ITransferAttachmentCallback callback);

    private native void nativeAuth(long nativeHandle, byte[] config, boolean modify,
                                   MailAuthCallback callback);

    private native void nativeUpdateGMailToken(long nativeHandle, String accessToken,
                                               String refreshToken);

    /**
     * Returns serialized protobuf bytes, which the Java wrapper parses and then fills in.
     */
    private native byte[] nativeGetDefaultProtocolInfo(long nativeHandle, String externAddress);

    private native byte[] nativeGetProtocolInfo(long nativeHandle);

    private native void nativeSyncMails(long nativeHandle, long syncTime);

    /**
     * May return null; GetMailSetting checks for this before parsing.
     */
    private native byte[] nativeGetGetMailSetting(long nativeHandle);

    private native void nativeSetMailSetting(long nativeHandle, byte[] setting);

    private native void nativeUpdateMailFlags(long nativeHandle, Mail mail);

    private native void nativeAddMailAuthErrorMessage(long nativeHandle);

    private native void nativeDeleteHistoryMailMessages(long nativeHandle);

    private native void nativeResetMailProfile(long nativeHandle);

    private native void nativeResetMailProfileUnBind(long nativeHandle);

    private native void nativeGetAvatarUrl(long nativeHandle, String attachId, int type,
                                           GetAvatarUrlCallback callback);

    private native void nativeGetAllAttachmentMails(long nativeHandle, IGetMailListCallback callback);

    private native void nativeDeleteAttachmentMails(long nativeHandle, Mail mail, int position,
                                                    ISuccessCallback callback);

    private native void nativeGetMailSearchResult(long nativeHandle, String keyword,
                                                  IGetMailListCallback callback);

    private native int nativeGetActiveSyncFilterType(long nativeHandle);

    private native int nativeGetImapSyncMailCount(long nativeHandle);

    private native int nativeGetPop3SyncMailCount(long nativeHandle);

    private native int nativeGetProtocolType(long nativeHandle);

    private native void nativeSetActiveSyncFilterType(long nativeHandle, int type);

    private native void nativeSetImapSyncMailCount(long nativeHandle, int count);

    private native void nativeSetPop3SyncMailCount(long nativeHandle, int count);

    private native void nativeUpdateMail(long nativeHandle, Mail mail);

    private native String nativeGetCorpDefaultMail(long nativeHandle);

    private native void nativeGetMailByEml(long nativeHandle, String path, IReadMailCallback callback);

    private native void nativeGetEmlByMail(long nativeHandle, Mail mail, IGetEmlByMailCallback callback);

    private native String nativeMakeConvId(long nativeHandle, String mailId);

    private native boolean nativeIsSpecialEmail(long nativeHandle);

    private native void nativeGetUnreadMailCount(long nativeHandle, IGetUnreadMailCountCallback callback);
}
