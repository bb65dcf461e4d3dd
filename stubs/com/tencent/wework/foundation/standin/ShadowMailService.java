package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetEmlByMailCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetMailFolderListCallback;
import com.tencent.wework.foundation.callback.ISetMailFoldersPushCallback;
import com.tencent.wework.foundation.callback.IGetUnreadMailCountCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IConversationObserver;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.foundation.observer.IMailServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the native mail service: account set-up, sending and the inbox. No mail server is reached: the account
 * that the app configures is checked for what a server login needs (an address, a password, the
 * receiving host and port, and for IMAP and POP the sending host and port) and kept as the
 * profile's protocol info, and the account's user is bound to its address; mails are sent from
 * it when they name a recipient, and kept as sent; one that names the account's own address
 * also reaches its mailbox. Mails that reach the mailbox (receive) are
 * announced at a sync as new-mail notices in the mail conversation (special, 10004), read by
 * their id (which marks them read), marked (their notices then show it) and deleted. The account's folders (made at set-up: the inbox, sent, drafts and trash, and those
 * the user adds) are listed, and new mail is pushed from the folders the app chooses; the
 * account's sync settings are kept as the app sets them. A corporate mailbox is the one the
 * enterprise gave the user (giveCorpMailbox). The mail contacts are the senders and recipients of
 * those mails, found by their address or by a part of a name or address.
 */
@Implements(value = MailService.class, isInAndroidSdk = false)
public class ShadowMailService {
    /** Auth results, as the set-up screen reads them. */
    static final int AUTH_OK = 0;
    static final int AUTH_FAILED = 1;
    static final int AUTH_UNSUPPORTED_PROTOCOL = 2;

    @RealObject
    private MailService mRealService;

    private static MailConfig.MailConfigInfo sAccount = null;
    private static final List<WwMail.Mail> sSent = new ArrayList<>();
    /** The drafts kept by the last saves, each under the id of the mail that it answers ("" for a new mail). */
    private static final java.util.Map<String, WwMail.Mail> sDrafts = new java.util.HashMap<>();
    /** The mailbox: mails received, and the ids of those already announced. */
    private static final List<WwMail.Mail> sInbox = new ArrayList<>();
    private static final Set<String> sAnnounced = new HashSet<>();
    /** The mail notices: the special conversation of type 3 and serial 10004. */
    static final int MAIL_CONVERSATION_TYPE = 3;
    static final long MAIL_CONVERSATION = 10004L;

    @Resetter
    public static void reset() {
        sAccount = null;
        sSent.clear();
        sDrafts.clear();
        sInbox.clear();
        sAnnounced.clear();
        sAttachmentData.clear();
        sFolders.clear();
        sCorpMail = "";
        sSetting = new MailSettingInfo.MailSetting();
        sImapSyncCount = 0;
        sPop3SyncCount = 0;
        sActiveSyncFilter = 0;
    }

    /**
     * A mail from the sender reaches the set-up account's mailbox (as a mail server takes one in);
     * it is unread until read, and announced at the next sync.
     */
    public static void receive(String senderName, String senderAddress, String subject, String body) {
        WwMail.Mail mail = new WwMail.Mail();
        mail.remoteId = NativeCore.bytes("mail-" + NativeCore.get().newRemoteId());
        mail.from = address(senderName, senderAddress);
        mail.toList = new WwMail.MailAddress[] { address("", sAccount == null ? "" : sAccount.emailAddress) };
        mail.subject = NativeCore.bytes(subject);
        mail.content = NativeCore.bytes(body);
        mail.abstract_ = NativeCore.bytes(body.length() > 40 ? body.substring(0, 40) : body);
        mail.date = NativeCore.nowSeconds();
        mail.unread = 1;
        mail.downloaded = true;
        mail.complete = true;
        sInbox.add(mail);
    }

    private static WwMail.MailAddress address(String name, String address) {
        WwMail.MailAddress mailAddress = new WwMail.MailAddress();
        mailAddress.name = NativeCore.bytes(name);
        mailAddress.address = NativeCore.bytes(address);
        return mailAddress;
    }

    private static WwMail.Mail inboxMail(String mailId) {
        for (WwMail.Mail mail : sInbox) {
            if (NativeCore.text(mail.remoteId).equals(mailId)) {
                return mail;
            }
        }
        return null;
    }

    /** The account kept by the last successful set-up, or null. */
    public static MailConfig.MailConfigInfo account() {
        return sAccount;
    }

    static int check(MailConfig.MailConfigInfo config) {
        if (config.type != 1 && config.type != 3 && config.type != 4) {
            return AUTH_UNSUPPORTED_PROTOCOL;
        }
        String address = config.emailAddress == null ? "" : config.emailAddress;
        int at = address.indexOf('@');
        boolean ok = at > 0 && at < address.length() - 1 && !isEmpty(config.pwd) && !isEmpty(config.recvHost);
        if (config.type != 4) {
            ok &= config.recvPort > 0 && !isEmpty(config.sendHost) && config.sendPort > 0;
        }
        return ok ? AUTH_OK : AUTH_FAILED;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    @Implementation
    protected void nativeAuth(long handle, byte[] config, boolean modify, final MailAuthCallback callback) {
        int result;
        try {
            MailConfig.MailConfigInfo info = MailConfig.MailConfigInfo.parseFrom(config);
            result = check(info);
            if (result == AUTH_OK) {
                info.bindSuccess = true;
                String previous = sAccount == null ? "" : sAccount.emailAddress;
                sAccount = info;
                bindUser(previous, info.emailAddress);
                if (!info.emailAddress.equalsIgnoreCase(previous)) {
                    makeFolders();
                }
            }
        } catch (Exception e) {
            result = AUTH_FAILED;
        }
        final int code = result;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(code);
                }
            }
        });
    }

    /** The kept account, or an empty one before any set-up. */
    @Implementation
    protected byte[] nativeGetProtocolInfo(long handle) {
        return MessageNano.toByteArray(sAccount == null ? new MailConfig.MailConfigInfo() : sAccount);
    }

    /** No provider directory is held: the address alone, which the screen completes. */
    @Implementation
    protected byte[] nativeGetDefaultProtocolInfo(long handle, String address) {
        MailConfig.MailConfigInfo info = new MailConfig.MailConfigInfo();
        info.emailAddress = address == null ? "" : address;
        info.user = info.emailAddress;
        return MessageNano.toByteArray(info);
    }

    @Implementation
    protected void nativeResetMailProfile(long handle) {
        sAccount = null;
    }

    /** After the mailbox was unbound, its account is forgotten as well. */
    @Implementation
    protected void nativeResetMailProfileUnBind(long handle) {
        sAccount = null;
    }

    /** A new empty mail to write. */
    @Implementation
    protected Mail nativeGetComposeMail(long handle) {
        return NativeCore.get().newObject(Mail.class, new WwMail.Mail());
    }

    /**
     * The sender: the set-up account's address, under the user's name. (Answered at the service's
     * GetComposeData, as its native callback type is private to the service's package.)
     */
    @Implementation
    protected void GetComposeData(final IGetComposeMailDataCallback callback) {
        NativeCore core = NativeCore.get();
        final WwMail.ComposeData data;
        if (sAccount == null || core.current() == null) {
            data = null;
        } else {
            WwMail.ComposeData compose = new WwMail.ComposeData();
            compose.defaultAddr = NativeCore.bytes(sAccount.emailAddress);
            compose.defaultNick = NativeCore.bytes(core.userInfo(core.current().self).name);
            WwMail.Alias alias = new WwMail.Alias();
            alias.alias = compose.defaultAddr;
            alias.nick = compose.defaultNick;
            compose.aliasList = new WwMail.Alias[] { alias };
            data = compose;
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, data);
                }
            }
        });
    }

    @Implementation
    protected void nativeSetAccountNickname(long handle, String email, String nickname, final ISetAccountNicknameCallback callback) {
        final boolean ok = sAccount != null && sAccount.emailAddress.equalsIgnoreCase(email);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    /**
     * Sends the mail from the set-up account: it is kept as sent when it has a recipient and an
     * account to go from, and fails otherwise. The mail's observers hear the outcome.
     */
    @Implementation
    protected void nativeSendMail(long handle, final Mail mail) {
        WwMail.Mail info;
        try {
            info = WwMail.Mail.parseFrom(NativeCore.get().getInfo(mail.getNativeHandle()));
        } catch (Exception e) {
            info = new WwMail.Mail();
        }
        int recipients = count(info.toList) + count(info.ccList) + count(info.bccList);
        final boolean ok = sAccount != null && recipients > 0;
        if (ok) {
            sSent.add(info);
            sDrafts.remove(answered(info));
            deliverToAccount(info);
        }
        ShadowMail.setSendState(mail, ok ? 1 : 2, ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
        final String subject = NativeCore.text(info.subject);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(mail, "mInternalObserver");
                if (bridge != null) {
                    ((IMailObserver) bridge).onSendMailStateChanged(mail, subject, "");
                }
            }
        });
    }

    /**
     * A sent mail that names the set-up account's own address reaches its mailbox, as its server
     * delivers it: a new unread mail, announced at the next sync.
     */
    private static void deliverToAccount(WwMail.Mail sent) {
        List<WwMail.MailAddress> recipients = new ArrayList<>(Arrays.asList(sent.toList));
        recipients.addAll(Arrays.asList(sent.ccList));
        recipients.addAll(Arrays.asList(sent.bccList));
        for (WwMail.MailAddress recipient : recipients) {
            if (NativeCore.text(recipient.address).equalsIgnoreCase(sAccount.emailAddress)) {
                String body = NativeCore.text(sent.abstract_);
                receive(NativeCore.text(sent.from.name), NativeCore.text(sent.from.address), NativeCore.text(sent.subject), body);
                WwMail.Mail delivered = sInbox.get(sInbox.size() - 1);
                delivered.content = sent.content;
                delivered.toList = sent.toList;
                delivered.ccList = sent.ccList;
                delivered.attachList = stored(sent.attachList);
                return;
            }
        }
    }

    private static int count(Object[] list) {
        return list == null ? 0 : list.length;
    }

    /** The mails sent so far, oldest first. */
    public static List<WwMail.Mail> sent() {
        return new ArrayList<>(sSent);
    }

    /** The id of the mail that the mail answers (replies to or forwards), "" for a new mail. */
    private static String answered(WwMail.Mail info) {
        return NativeCore.text(info.replyMailId != null && info.replyMailId.length > 0 ? info.replyMailId : info.forwardMailId);
    }

    /**
     * The draft of an answer to the mail (of a new mail without one), kept by its last save and
     * not sent since, handed back as a new mail; null without one.
     */
    @Implementation
    protected void nativeGetDraftMail(long handle, Mail mail, final IGetDraftMailCallback callback) {
        WwMail.Mail kept = sDrafts.get(mail == null ? "" : NativeCore.text(mail.getInfo().remoteId));
        final Mail draft = kept == null ? null : NativeCore.get().newObject(Mail.class, kept);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(draft);
                }
            }
        });
    }

    @Implementation
    protected void nativeSaveDraftMail(long handle, Mail mail) {
        try {
            WwMail.Mail draft = WwMail.Mail.parseFrom(NativeCore.get().getInfo(mail.getNativeHandle()));
            sDrafts.put(answered(draft), draft);
        } catch (Exception e) {
            // an unreadable mail leaves the kept drafts
        }
    }

    @Implementation
    protected void nativeDeleteDraftMail(long handle, Mail mail) {
        sDrafts.remove(answered(mail.getInfo()));
    }

    /**
     * The current user's mail becomes the set-up address (the account's binding), when it has none
     * yet or had the account's previous address.
     */
    private static void bindUser(String previous, String address) {
        NativeCore core = NativeCore.get();
        if (core.current() == null) {
            return;
        }
        WwUser.User user = core.userInfo(core.current().self);
        if (user.alias == null || user.alias.isEmpty() || user.alias.equals(previous)) {
            user.alias = address;
            core.setInfo(core.current().self.getNativeHandle(), MessageNano.toByteArray(user));
            // the app's wrapper reads the new info on its next getInfo, as after a native update
            org.robolectric.util.ReflectionHelpers.setField(core.current().self, "mInfoChanged", true);
        }
    }

    /**
     * Syncs the mailbox of the set-up account: each mail not yet announced is posted as a new-mail
     * notice in the mail conversation (made with the first, which the conversation list hears
     * of), whose observers hear of it; the
     * service's observers hear
     * the sync start and end (1, 3), or fail (2) without an account.
     */
    @Implementation
    protected void nativeSyncMails(long handle, long syncTime) {
        final NativeCore core = NativeCore.get();
        final List<Message> notices = new ArrayList<>();
        final boolean synced = sAccount != null && core.current() != null;
        Conversation found = null;
        for (WwMail.Mail mail : synced ? sInbox : new ArrayList<WwMail.Mail>()) {
            if (sAnnounced.add(NativeCore.text(mail.remoteId))) {
                if (found == null) {
                    int before = core.conversations().length;
                    found = core.specialConversation(MAIL_CONVERSATION_TYPE, MAIL_CONVERSATION);
                    if (core.conversations().length > before) {
                        core.announceConversation(found);
                    }
                }
                WwMessage.Message notice = new WwMessage.Message();
                notice.contentType = 10;
                notice.content = MessageNano.toByteArray(tips(mail));
                notices.add(core.postNotice(found, notice));
            }
        }
        final Conversation conversation = found;
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(mRealService, "mInternalObserver");
                if (bridge != null) {
                    ((IMailServiceObserver) bridge).onNotifySyncStateChanged(synced ? 1 : 2);
                }
                Object conversationBridge = conversation == null ? null : NativeCore.bridgeOf(conversation, "mInternalObserver");
                if (conversationBridge != null && !notices.isEmpty()) {
                    ((IConversationObserver) conversationBridge).onAddMessages(conversation, notices.toArray(new Message[0]), false);
                }
                if (bridge != null && synced) {
                    ((IMailServiceObserver) bridge).onNotifySyncStateChanged(3);
                }
            }
        });
    }

    /** The notice of a mail, as the mail list shows it. */
    private static WwMail.NewMailTips tips(WwMail.Mail mail) {
        WwMail.NewMailTips tips = new WwMail.NewMailTips();
        tips.mailid = mail.remoteId;
        tips.subject = mail.subject;
        tips.abstract_ = mail.abstract_;
        tips.senderName = mail.from.name;
        tips.fromAddr = mail.from.address;
        tips.recvTime = (int) mail.date;
        tips.unread = mail.unread;
        tips.recvAddrs = new byte[][] { mail.toList[0].address };
        tips.attachments = mail.attachList;
        return tips;
    }

    /**
     * The mail's notices in the mail conversation now show it read (0) or unread (1): the notices'
     * observers hear of it, and the conversation's hear that each notice's state changed.
     */
    private static void markNotices(String mailId, int unread) {
        NativeCore core = NativeCore.get();
        Conversation conversation = core.cachedConversation(MAIL_CONVERSATION_TYPE, MAIL_CONVERSATION);
        for (Message notice : conversation == null ? new Message[0] : core.history(conversation, null, Integer.MAX_VALUE, true)) {
            WwMessage.Message info = core.messageInfo(notice);
            try {
                WwMail.NewMailTips tips = info.contentType == 10 ? WwMail.NewMailTips.parseFrom(info.content) : null;
                if (tips != null && NativeCore.text(tips.mailid).equals(mailId)) {
                    tips.unread = unread;
                    core.updateNotice(notice, MessageNano.toByteArray(tips));
                    core.post(() -> {
                        Object bridge = NativeCore.bridgeOf(conversation, "mInternalObserver");
                        if (bridge != null) {
                            ((IConversationObserver) bridge).onMessageStateChange(conversation, notice, info.state);
                        }
                    });
                }
            } catch (Exception e) {
                // an unreadable notice is left
            }
        }
    }

    /** The mail of the id from the mailbox, as a new mail object, now read; an unknown id fails. */
    @Implementation
    protected void nativeReadMail(long handle, String mailId, final IReadMailCallback callback) {
        WwMail.Mail info = inboxMail(mailId);
        if (info != null) {
            info.unread = 0;
            markNotices(mailId, 0);
        }
        final Mail mail = info == null ? null : NativeCore.get().newObject(Mail.class, info);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(mail == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, mail);
                }
            }
        });
    }

    /** Marks the mails of the ids read (1) or unread (0); unknown ids are left. */
    @Implementation
    protected void nativeMarkMailsById(long handle, String[] ids, int markType, final IMarkMailsCallback callback) {
        for (String id : ids == null ? new String[0] : ids) {
            WwMail.Mail mail = inboxMail(id);
            if (mail != null) {
                mail.unread = markType == 1 ? 0 : 1;
                markNotices(id, mail.unread);
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    /** The number of unread mails in the mailbox. */
    @Implementation
    protected void nativeGetUnreadMailCount(long handle, final IGetUnreadMailCountCallback callback) {
        int unread = 0;
        for (WwMail.Mail mail : sInbox) {
            unread += mail.unread == 0 ? 0 : 1;
        }
        final int count = unread;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(count);
                }
            }
        });
    }

    // ---- attachments ----

    /** The server's copies of the attachments of the mailbox's mails, by attachment id. */
    private static final java.util.Map<String, byte[]> sAttachmentData = new java.util.HashMap<>();

    /**
     * A sent mail's attachments as the server keeps them for the recipient: each one's bytes (its
     * file, or the kept copy that a forward or a favourite names by id) under a new id, not yet downloaded.
     */
    private static WwMail.MailAttachment[] stored(WwMail.MailAttachment[] attachments) {
        List<WwMail.MailAttachment> kept = new ArrayList<>();
        for (WwMail.MailAttachment attachment : attachments) {
            String id = NativeCore.text(attachment.attachId);
            byte[] data;
            try {
                data = attachment.url.length > 0 ? java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(NativeCore.text(attachment.url)))
                        : sAttachmentData.containsKey(id) ? sAttachmentData.get(id) : FileServer.get().read(id);
            } catch (java.io.IOException e) {
                data = null;
            }
            if (data != null) {
                WwMail.MailAttachment copy = new WwMail.MailAttachment();
                copy.attachId = NativeCore.bytes("attach-" + NativeCore.get().newRemoteId());
                copy.name = attachment.name;
                copy.type = attachment.type;
                copy.size = attachment.size;
                copy.attachSize = data.length;
                sAttachmentData.put(NativeCore.text(copy.attachId), data);
                kept.add(copy);
            }
        }
        return kept.toArray(new WwMail.MailAttachment[0]);
    }

    /** Where the attachment is downloaded to: a folder of its id in the app's cache, under its name; a local one's own file. */
    @Implementation
    protected String nativeGetMailAttachmentSavePath(long handle, byte[] attachment) {
        try {
            WwMail.MailAttachment info = WwMail.MailAttachment.parseFrom(attachment);
            if (info.attachId.length == 0) {
                return NativeCore.text(info.url);
            }
            java.io.File folder = new java.io.File(unnamed.AppUtils.appContext.getCacheDir(), "mail-attachments/" + NativeCore.text(info.attachId));
            return new java.io.File(folder, NativeCore.text(info.name)).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the mail's attachment at the position from the server's copy to its save path:
     * it is then downloaded (4), also in the mailbox's mail, or failed (3) without a copy; the
     * mail's observers hear of it.
     */
    @Implementation
    protected void nativeLoadMailAttachment(long handle, final int position, final Mail mail) {
        NativeCore core = NativeCore.get();
        WwMail.Mail info = mail.requestInfo();
        WwMail.MailAttachment attachment = info.attachList[position];
        byte[] data = sAttachmentData.get(NativeCore.text(attachment.attachId));
        attachment.downloadState = WwMail.MailAttachment.kError;
        try {
            java.nio.file.Path path = java.nio.file.Paths.get(nativeGetMailAttachmentSavePath(handle, MessageNano.toByteArray(attachment)));
            java.nio.file.Files.createDirectories(path.getParent());
            java.nio.file.Files.write(path, data);
            attachment.downloadState = WwMail.MailAttachment.kSuccess;
            attachment.now = attachment.total = data.length;
        } catch (Exception e) {
            // no copy on the server, or none written: the download failed
        }
        core.setInfo(mail.getNativeHandle(), MessageNano.toByteArray(info));
        WwMail.Mail kept = inboxMail(NativeCore.text(info.remoteId));
        if (kept != null) {
            kept.attachList[position].downloadState = attachment.downloadState;
        }
        core.post(() -> {
            Object bridge = NativeCore.bridgeOf(mail, "mInternalObserver");
            if (bridge != null) {
                ((IMailObserver) bridge).onAttachmentDownloadStateChanged(mail, position);
            }
        });
    }

    /** The mails of the mailbox and the sent ones that carry attachments, as new mail objects. */
    @Implementation
    protected void nativeGetAllAttachmentMails(long handle, final com.tencent.wework.foundation.callback.IGetMailListCallback callback) {
        final List<Mail> mails = new ArrayList<>();
        List<WwMail.Mail> all = new ArrayList<>(sInbox);
        all.addAll(sSent);
        for (WwMail.Mail info : all) {
            if (info.attachList != null && info.attachList.length > 0) {
                mails.add(NativeCore.get().newObject(Mail.class, info));
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, mails.toArray(new Mail[0]));
            }
        });
    }

    /** The mailbox's mails whose subject, sender or words hold the keyword, ignoring case, as new mail objects. */
    @Implementation
    protected void nativeGetMailSearchResult(long handle, String keyword, final com.tencent.wework.foundation.callback.IGetMailListCallback callback) {
        final List<Mail> mails = new ArrayList<>();
        for (WwMail.Mail info : sInbox) {
            String words = NativeCore.text(info.subject) + '\n' + NativeCore.text(info.from.name) + '\n' + NativeCore.text(info.from.address) + '\n' + NativeCore.text(info.content);
            if (words.toLowerCase(java.util.Locale.ROOT).contains(keyword.toLowerCase(java.util.Locale.ROOT))) {
                mails.add(NativeCore.get().newObject(Mail.class, info));
            }
        }
        NativeCore.get().post(() -> callback.onResult(NativeCore.ERR_NONE, mails.toArray(new Mail[0])));
    }

    /**
     * The mail contacts of the address: the senders of received mails and the recipients of sent
     * ones that have it, one contact for it under the first name given. (Answered at the service's
     * SearchContactsByEmail, as its native callback type is private to the service's package.)
     */
    @Implementation
    protected void SearchContactsByEmail(String key, final ISearchMailContactCallback callback) {
        WwMail.Contact found = null;
        for (WwMail.MailAddress address : knownAddresses()) {
            if (address != null && key != null && NativeCore.text(address.address).equalsIgnoreCase(key)
                    && (found == null || found.nick.length == 0)) {
                found = new WwMail.Contact();
                found.nick = address.name;
                found.emails = new byte[][] { address.address };
            }
        }
        final WwMail.Contact[] contacts = found == null ? null : new WwMail.Contact[] { found };
        NativeCore.get().post(() -> {
            if (callback != null) {
                callback.onResult(NativeCore.ERR_NONE, contacts);
            }
        });
    }

    /** The senders of received mails and the recipients of sent ones. */
    private static List<WwMail.MailAddress> knownAddresses() {
        List<WwMail.MailAddress> known = new ArrayList<>();
        for (WwMail.Mail mail : sInbox) {
            known.add(mail.from);
        }
        for (WwMail.Mail mail : sSent) {
            known.addAll(Arrays.asList(mail.toList));
            known.addAll(Arrays.asList(mail.ccList));
            known.addAll(Arrays.asList(mail.bccList));
        }
        return known;
    }

    /**
     * The mail contacts whose name or address holds the key, ignoring case, as the recipient
     * fields suggest them: one each address, its heat the number of mails that name it.
     */
    @Implementation
    protected void SearchContacts(String key, final ISearchMailContactHeatCallback callback) {
        java.util.Map<String, WwMail.ContactHeat> found = new java.util.LinkedHashMap<>();
        String part = key == null ? "" : key.toLowerCase(java.util.Locale.ROOT);
        for (WwMail.MailAddress address : knownAddresses()) {
            String email = address == null ? "" : NativeCore.text(address.address).toLowerCase(java.util.Locale.ROOT);
            if (part.isEmpty() || !(email + " " + NativeCore.text(address.name).toLowerCase(java.util.Locale.ROOT)).contains(part)) {
                continue;
            }
            WwMail.ContactHeat contact = found.get(email);
            if (contact == null) {
                contact = new WwMail.ContactHeat();
                contact.email = address.address;
                contact.nick = address.name;
                found.put(email, contact);
            }
            contact.heat++;
        }
        final WwMail.ContactHeat[] contacts = found.values().toArray(new WwMail.ContactHeat[0]);
        NativeCore.get().post(() -> callback.onResult(NativeCore.ERR_NONE, contacts));
    }

    // ---- invitations, folders and settings ----

    /** A mail that carries a calendar invitation (as its server parsed it) reaches the mailbox, as receive does. */
    public static void receive(String senderName, String senderAddress, String subject, String body, WwMail.Calendar invitation) {
        receive(senderName, senderAddress, subject, body);
        sInbox.get(sInbox.size() - 1).calendar = invitation;
    }

    /** A mail from the sender to the set-up account, copied to the other address, reaches the mailbox as receive does. */
    public static void receive(String senderName, String senderAddress, String subject, String body, String copiedName, String copiedAddress) {
        receive(senderName, senderAddress, subject, body);
        sInbox.get(sInbox.size() - 1).ccList = new WwMail.MailAddress[] { address(copiedName, copiedAddress) };
    }

    /** A mail from the sender with the file attached reaches the mailbox as receive does; the file is downloaded from it. */
    public static void receive(String senderName, String senderAddress, String subject, String body, java.io.File attached) {
        receive(senderName, senderAddress, subject, body);
        WwMail.MailAttachment attachment = new WwMail.MailAttachment();
        attachment.name = NativeCore.bytes(attached.getName());
        attachment.url = NativeCore.bytes(attached.getPath());
        sInbox.get(sInbox.size() - 1).attachList = stored(new WwMail.MailAttachment[] { attachment });
    }

    /** The set-up account's folders on its server, in the server's order. */
    private static final List<WwMail.Folder> sFolders = new ArrayList<>();

    /** The folders that every mailbox has; new mail is pushed from the inbox alone. */
    private static void makeFolders() {
        sFolders.clear();
        sFolders.add(folder("INBOX", WwMail.Folder.kFolderType_Sys, WwMail.Folder.Inbox, true));
        sFolders.add(folder("Sent", WwMail.Folder.kFolderType_Sys, WwMail.Folder.Sent, false));
        sFolders.add(folder("Drafts", WwMail.Folder.kFolderType_Sys, WwMail.Folder.Drafts, false));
        sFolders.add(folder("Trash", WwMail.Folder.kFolderType_Sys, WwMail.Folder.Trash, false));
    }

    private static WwMail.Folder folder(String name, int type, long attribute, boolean received) {
        WwMail.Folder folder = new WwMail.Folder();
        folder.remoteId = NativeCore.bytes("folder-" + NativeCore.get().newRemoteId());
        folder.name = NativeCore.bytes(name);
        folder.type = type;
        folder.attribute = attribute;
        folder.received = received;
        return folder;
    }

    /** The user makes a folder of the name in the set-up account's mailbox (on the mail server); it is not pushed. */
    public static void addFolder(String name) {
        sFolders.add(folder(name, WwMail.Folder.kFolderType_Usr, 0, false));
    }

    /** The account's folder of the name, or null. */
    public static WwMail.Folder folder(String name) {
        for (WwMail.Folder folder : sFolders) {
            if (NativeCore.text(folder.name).equals(name)) {
                return folder;
            }
        }
        return null;
    }

    /** The account's folders as new folder objects; without an account the list fails. */
    @Implementation
    protected void nativeGetFolderList(long handle, final IGetMailFolderListCallback callback) {
        final List<MailFolder> folders = new ArrayList<>();
        for (WwMail.Folder info : sFolders) {
            folders.add(NativeCore.get().newObject(MailFolder.class, info));
        }
        final boolean ok = sAccount != null;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED,
                            ok ? folders.toArray(new MailFolder[0]) : null);
                }
            }
        });
    }

    /** New mail is pushed from the folders for push and no longer from the other ones (matched by remote id). */
    @Implementation
    protected void nativeSetFoldersPush(long handle, MailFolder[] otherFolders,
            MailFolder[] forPush, final ISetMailFoldersPushCallback callback) {
        setReceived(otherFolders, false);
        setReceived(forPush, true);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    private static void setReceived(MailFolder[] folders, boolean received) {
        for (MailFolder folder : folders == null ? new MailFolder[0] : folders) {
            for (WwMail.Folder info : sFolders) {
                if (Arrays.equals(info.remoteId, folder.getInfo().remoteId)) {
                    info.received = received;
                }
            }
        }
    }

    /** The corporate mailbox that the enterprise gave the current user, or "". */
    private static String sCorpMail = "";

    /**
     * The enterprise gives the current user a corporate mailbox of the address (on its server): it
     * becomes the user's default mail, and the user's attributes say that the user has one.
     */
    public static void giveCorpMailbox(String address) {
        NativeCore core = NativeCore.get();
        sCorpMail = address;
        WwUser.User user = core.userInfo(core.current().self);
        user.attr |= CORP_MAIL_ATTR;
        core.setInfo(core.current().self.getNativeHandle(), MessageNano.toByteArray(user));
        org.robolectric.util.ReflectionHelpers.setField(core.current().self, "mInfoChanged", true);
    }

    /** The user attribute that says the user has a corporate mailbox. */
    static final long CORP_MAIL_ATTR = 8388608L;

    @Implementation
    protected String nativeGetCorpDefaultMail(long handle) {
        return sCorpMail;
    }

    /** The account's mail settings (sync interval, image fetching) and how much of the mailbox it keeps. */
    private static MailSettingInfo.MailSetting sSetting = new MailSettingInfo.MailSetting();
    private static int sImapSyncCount = 0;
    private static int sPop3SyncCount = 0;
    private static int sActiveSyncFilter = 0;

    /** The set-up account's protocol (1 IMAP, 3 POP3, 4 ActiveSync), 0 without one. */
    @Implementation
    protected int nativeGetProtocolType(long handle) {
        return sAccount == null ? 0 : sAccount.type;
    }

    @Implementation
    protected byte[] nativeGetGetMailSetting(long handle) {
        return MessageNano.toByteArray(sSetting);
    }

    @Implementation
    protected void nativeSetMailSetting(long handle, byte[] setting) {
        try {
            sSetting = MailSettingInfo.MailSetting.parseFrom(setting);
        } catch (Exception e) {
            // an unreadable setting leaves the kept one
        }
    }

    @Implementation
    protected int nativeGetImapSyncMailCount(long handle) {
        return sImapSyncCount;
    }

    @Implementation
    protected void nativeSetImapSyncMailCount(long handle, int count) {
        sImapSyncCount = count;
    }

    @Implementation
    protected int nativeGetPop3SyncMailCount(long handle) {
        return sPop3SyncCount;
    }

    @Implementation
    protected void nativeSetPop3SyncMailCount(long handle, int count) {
        sPop3SyncCount = count;
    }

    @Implementation
    protected int nativeGetActiveSyncFilterType(long handle) {
        return sActiveSyncFilter;
    }

    @Implementation
    protected void nativeSetActiveSyncFilterType(long handle, int type) {
        sActiveSyncFilter = type;
    }

    /** A mail that starts a thread names the thread's conversation after itself. */
    @Implementation
    protected String nativeMakeConvId(long handle, String mailId) {
        return "conv-" + (mailId == null ? "" : mailId);
    }

    /** The mails of the ids leave the mailbox; unknown ids are left. */
    @Implementation
    protected void nativeDeleteMails(long handle, String[] ids, final IDeleteMailsCallback callback) {
        for (String id : ids == null ? new String[0] : ids) {
            WwMail.Mail mail = inboxMail(id);
            if (mail != null) {
                sInbox.remove(mail);
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    /**
     * The mail written out as a message file (.eml: its headers, a blank line, its words) in the
     * app's cache, whose path the callback hears; a mail that can't be written fails.
     */
    @Implementation
    protected void nativeGetEmlByMail(long handle, Mail mail, final IGetEmlByMailCallback callback) {
        String path;
        try {
            WwMail.Mail info = WwMail.Mail.parseFrom(NativeCore.get().getInfo(mail.getNativeHandle()));
            StringBuilder to = new StringBuilder();
            for (WwMail.MailAddress address : info.toList) {
                to.append(to.length() == 0 ? "" : ", ").append(NativeCore.text(address.address));
            }
            java.io.File eml = java.io.File.createTempFile("mail", ".eml", unnamed.AppUtils.appContext.getCacheDir());
            String text = "From: " + NativeCore.text(info.from.name) + " <" + NativeCore.text(info.from.address) + ">\r\n"
                    + "To: " + to + "\r\nSubject: " + NativeCore.text(info.subject) + "\r\n"
                    + "Date: " + new java.util.Date(info.date * 1000L) + "\r\n"
                    + "Content-Type: text/html; charset=UTF-8\r\n\r\n" + NativeCore.text(info.content) + "\r\n";
            java.nio.file.Files.write(eml.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            path = eml.getPath();
        } catch (Exception e) {
            path = null;
        }
        final String emlPath = path;
        NativeCore.get().post(() -> {
            if (callback != null) {
                callback.onResult(emlPath == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, emlPath);
            }
        });
    }

    /**
     * A message file (.eml) read back into a mail: its From, To and Subject headers and, after the
     * blank line, its words; a file that can't be read fails.
     */
    @Implementation
    protected void nativeGetMailByEml(long handle, String path, final IReadMailCallback callback) {
        Mail read = null;
        try {
            String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
            int body = text.indexOf("\r\n\r\n");
            WwMail.Mail info = new WwMail.Mail();
            info.content = NativeCore.bytes(body < 0 ? "" : text.substring(body + 4));
            info.downloaded = true;
            for (String line : (body < 0 ? text : text.substring(0, body)).split("\r\n")) {
                String value = line.substring(line.indexOf(':') + 1).trim();
                String address = value.contains("<") ? value.substring(value.indexOf('<') + 1, value.indexOf('>')) : value;
                if (line.startsWith("From:")) {
                    info.from = address(value.contains("<") ? value.substring(0, value.indexOf('<')).trim() : address, address);
                } else if (line.startsWith("To:")) {
                    info.toList = new WwMail.MailAddress[] { address("", address) };
                } else if (line.startsWith("Subject:")) {
                    info.subject = NativeCore.bytes(value);
                }
            }
            read = NativeCore.get().newObject(Mail.class, info);
        } catch (Exception e) {
            // no such file: the read fails
        }
        final Mail mail = read;
        NativeCore.get().post(() -> callback.onResult(mail == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, mail));
    }

    /** The mailbox holds a mail of the subject. */
    public static boolean holds(String subject) {
        for (WwMail.Mail mail : sInbox) {
            if (NativeCore.text(mail.subject).equals(subject)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the mails read (1) or unread (0) by their remote ids, as the by-id form does. */
    @Implementation
    protected void nativeMarkMails(long handle, Mail[] mails, int flag, IMarkMailsCallback callback) {
        List<String> ids = new ArrayList<>();
        for (Mail mail : mails == null ? new Mail[0] : mails) {
            ids.add(NativeCore.text(mail.getInfo().remoteId));
        }
        nativeMarkMailsById(handle, ids.toArray(new String[0]), flag, callback);
    }
}
