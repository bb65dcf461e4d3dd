package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native mail service's account set-up. No mail server is reached: the account
 * that the app configures is checked for what a server login needs (an address, a password, the
 * receiving host and port, and for IMAP and POP the sending host and port) and kept as the
 * profile's protocol info.
 */
@Implements(value = MailService.class, isInAndroidSdk = false)
public class ShadowMailService {
    /** Auth results, as the set-up screen reads them. */
    static final int AUTH_OK = 0;
    static final int AUTH_FAILED = 1;
    static final int AUTH_UNSUPPORTED_PROTOCOL = 2;

    private static MailConfig.MailConfigInfo sAccount = null;

    @Resetter
    public static void reset() {
        sAccount = null;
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
}
