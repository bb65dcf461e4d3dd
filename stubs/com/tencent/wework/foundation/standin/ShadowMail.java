package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Mail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a native mail: the protobuf bytes that the app set, and the sending state that the
 * mail stand-in gives it (0 sending, 1 sent, 2 failed) with its error code, and the folder that
 * its attachments are copied into while it is written.
 */
@Implements(value = Mail.class, isInAndroidSdk = false)
public class ShadowMail {
    private static final Map<Long, int[]> sSendStates = new HashMap<>();

    @RealObject
    private Mail mRealMail;

    private static File sComposeRoot = null;

    static void setSendState(Mail mail, int state, int errorCode) {
        sSendStates.put(mail.getNativeHandle(), new int[] { state, errorCode });
    }

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealMail.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealMail.getNativeHandle(), info);
    }

    /** A copy is a new handle holding the same bytes. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }

    /** A folder of the mail's own, made when first asked for. */
    @Implementation
    protected String nativeGetComposePath() {
        try {
            if (sComposeRoot == null) {
                sComposeRoot = Files.createTempDirectory("mail-compose").toFile();
            }
        } catch (IOException e) {
            return null;
        }
        File folder = new File(sComposeRoot, String.valueOf(mRealMail.getNativeHandle()));
        folder.mkdirs();
        return folder.getPath();
    }

    @Implementation
    protected int nativeGetSendMailState() {
        int[] state = sSendStates.get(mRealMail.getNativeHandle());
        return state == null ? 3 : state[0];
    }

    @Implementation
    protected int nativeGetSendMailErrorCode() {
        int[] state = sSendStates.get(mRealMail.getNativeHandle());
        return state == null ? 0 : state[1];
    }
}
