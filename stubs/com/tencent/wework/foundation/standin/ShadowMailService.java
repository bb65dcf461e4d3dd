package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native mail service: account set-up and sending. No mail server is reached: the account
 * that the app configures is checked for what a server login needs (an address, a password, the
 * receiving host and port, and for IMAP and POP the sending host and port) and kept as the
 * profile's protocol info; mails are sent from it when they name a recipient, and kept as sent.
 */
@Implements(value = MailService.class, isInAndroidSdk = false)
public class ShadowMailService {
    /** Auth results, as the set-up screen reads them. */
    static final int AUTH_OK = 0;
    static final int AUTH_FAILED = 1;
    static final int AUTH_UNSUPPORTED_PROTOCOL = 2;

    private static MailConfig.MailConfigInfo sAccount = null;
    private static final List<WwMail.Mail> sSent = new ArrayList<>();
    private static WwMail.Mail sDraft = null;

    @Resetter
    public static void reset() {
        sAccount = null;
        sSent.clear();
        sDraft = null;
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
                sAccount = info;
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

    private static int count(Object[] list) {
        return list == null ? 0 : list.length;
    }

    /** The mails sent so far, oldest first. */
    public static List<WwMail.Mail> sent() {
        return new ArrayList<>(sSent);
    }

    /** The draft kept by the last save, handed back as a new mail; null without one. */
    @Implementation
    protected void nativeGetDraftMail(long handle, Mail mail, final IGetDraftMailCallback callback) {
        final Mail draft = sDraft == null ? null : NativeCore.get().newObject(Mail.class, sDraft);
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
            sDraft = WwMail.Mail.parseFrom(NativeCore.get().getInfo(mail.getNativeHandle()));
        } catch (Exception e) {
            sDraft = null;
        }
    }

    @Implementation
    protected void nativeDeleteDraftMail(long handle, Mail mail) {
        sDraft = null;
    }
}
