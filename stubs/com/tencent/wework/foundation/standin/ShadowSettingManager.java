package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native setting manager's domain info: the domains and login modes that the
 * login server's stand-in (LoginServer) last answered, none before; the server's system config;
 * and whether the other enterprises' messages show.
 * reset() forgets them, and the app's cached copy with them, as a new process would start;
 * Robolectric calls it after every test.
 */
@Implements(value = SettingManager.class, isInAndroidSdk = false)
public class ShadowSettingManager {
    @RealObject
    private SettingManager mRealManager;

    @Implementation
    protected byte[] nativeDomainInfo(long handle) {
        return LoginServer.get().domains();
    }

    /**
     * The server's system config: the stand-in server sets no options, so the callback
     * hears an empty config. The native call's callback type is private to SettingManager, which
     * Robolectric cannot match, so the public call that hands it on stands in for it.
     */
    @Implementation
    protected void getSystemInfo(final IGetSystemInfoCallback callback, boolean updateCache) {
        final SettingManager manager = mRealManager;
        NativeCore.get().post(() -> {
            if (callback != null) {
                callback.onResult(NativeCore.ERR_NONE, manager.readSystemInfo());
            }
        });
    }

    @Implementation
    protected byte[] nativeReadSystemInfo() {
        return systemInfo();
    }

    /** The server's system config: messages may ask for read receipts; no other option is set. */
    static byte[] systemInfo() {
        WwAllconfig.systemconfig config = new WwAllconfig.systemconfig();
        config.canAddreceipt = true;
        return MessageNano.toByteArray(config);
    }

    /** Whether the account's other enterprises' messages show in the chat list; off until the user turns it on. */
    private static boolean sOtherCorpNotifyEnable = false;

    @Implementation
    protected void nativeSetOtherCorpNotifyEnable(long handle, boolean enable) {
        sOtherCorpNotifyEnable = enable;
    }

    @Implementation
    protected boolean nativeGetOtherCorpNotifyEnable(long handle) {
        return sOtherCorpNotifyEnable;
    }

    @Resetter
    public static void reset() {
        sOtherCorpNotifyEnable = false;
        LoginServer.reset();
        ReflectionHelpers.setStaticField(DomainInfo.class, "sDomainsInfo", null);
    }
}
