package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.logic.IDVerifyService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwIdVerify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native identity check service and the verification server behind it, which
 * are not rebuilt: it hands out a sequence per check, keeps what the screens submit under it (the
 * name and ID number, the pin to read, the recorded video and its pictures) and answers from what
 * it keeps. It does not verify a person: a name and number are taken for review unless the same
 * number was submitted under another name before (a mismatch), and a recorded video is taken for
 * review under an auth code. The department service's real-name requests land here too: the ID
 * card photos that are uploaded are kept by media id (the path of the kept copy), and a name sent with both photos is taken
 * for review (602) until it is revoked; a name alone is not verified (601).
 */
@Implements(value = IDVerifyService.class, isInAndroidSdk = false)
public class ShadowIDVerifyService {

    /** What was submitted under one sequence. */
    public static final class Submission {
        public String name;
        public String number;
        public String pin;
        public String videoPath;
        public String[] capturePaths;
    }

    private static NativeCore sCore;
    private static final Map<String, Submission> sSubmissions = new HashMap<>();
    private static final Map<String, byte[]> sImages = new HashMap<>();
    private static Common.IDCardInfo sUnderReview = null;
    private static String sLastImage = null;
    private static java.io.File sUploads = null;

    /** The submissions by sequence; all are forgotten when the core resets. */
    public static Map<String, Submission> submissions() {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sSubmissions.clear();
            sImages.clear();
            sUnderReview = null;
            sLastImage = null;
        }
        return sSubmissions;
    }

    /**
     * Keeps a copy of the picture at the path, as the server keeps an upload; its address (the
     * copy's path, which the app's image loader reads) serves as its media id, or null when there
     * is no such file.
     */
    static String uploadImage(String path) {
        submissions();
        try {
            byte[] data = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            if (sUploads == null) {
                sUploads = java.nio.file.Files.createTempDirectory("uploaded-images").toFile();
            }
            String mediaId = new java.io.File(sUploads, NativeCore.get().newRemoteId() + "_" + new java.io.File(path).getName()).getPath();
            java.nio.file.Files.write(new java.io.File(mediaId).toPath(), data);
            sImages.put(mediaId, data);
            sLastImage = mediaId;
            return mediaId;
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** The media id of the picture uploaded last (a work card sent before its submission), or null. */
    static String lastImage() {
        submissions();
        return sLastImage;
    }

    static byte[] image(String mediaId) {
        submissions();
        return sImages.get(mediaId);
    }

    /** 602 when the name comes with both uploaded photos (kept for review), else 601. */
    static int checkRealName(String name, String frontId, String backId) {
        submissions();
        if (name == null || name.trim().isEmpty() || !sImages.containsKey(frontId) || !sImages.containsKey(backId)) {
            return 601;
        }
        sUnderReview = new Common.IDCardInfo();
        sUnderReview.realName = name;
        sUnderReview.idCardFaceId = frontId;
        sUnderReview.idCardBackId = backId;
        sUnderReview.commitTime = (int) (System.currentTimeMillis() / 1000);
        return 602;
    }

    /** The application under review, or null. */
    public static Common.IDCardInfo underReview() {
        submissions();
        return sUnderReview;
    }

    static boolean revoke() {
        boolean had = underReview() != null;
        sUnderReview = null;
        return had;
    }

    private static void answer(final IIDVerifyCommonCallback callback, final int errorCode, final MessageNano resp) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(errorCode, resp == null ? null : MessageNano.toByteArray(resp));
                }
            }
        });
    }

    @Implementation
    protected void nativeGetLiveDetectSeq(long handle, int sourceType, IIDVerifyCommonCallback callback) {
        WwIdVerify.GetLiveDetectSeqResp resp = new WwIdVerify.GetLiveDetectSeqResp();
        resp.seqNo = "seq-" + NativeCore.get().newRemoteId();
        resp.cliTimeStamp = (int) (System.currentTimeMillis() / 1000);
        submissions().put(resp.seqNo, new Submission());
        answer(callback, NativeCore.ERR_NONE, resp);
    }

    /** Status 1: taken for review; 0: the number was submitted under another name. */
    @Implementation
    protected void nativeCheckCredNameReq(long handle, String seqNo, String name, String number, IIDVerifyCommonCallback callback) {
        Submission submission = submissions().get(seqNo);
        if (submission == null) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        WwIdVerify.CheckCredNameResp resp = new WwIdVerify.CheckCredNameResp();
        resp.seqNo = seqNo;
        resp.status = 1;
        for (Submission earlier : submissions().values()) {
            if (number.equals(earlier.number) && !name.equals(earlier.name)) {
                resp.status = 0;
            }
        }
        if (resp.status == 1) {
            submission.name = name;
            submission.number = number;
        }
        answer(callback, NativeCore.ERR_NONE, resp);
    }

    /** A pin of the asked number of digits, to be read aloud in the video. */
    @Implementation
    protected void nativeGetLiveDetectPin(long handle, int sourceType, String seqNo, String name, String number, int length,
            IIDVerifyCommonCallback callback) {
        Submission submission = submissions().get(seqNo);
        if (submission == null) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        StringBuilder pin = new StringBuilder();
        java.util.Random random = new java.util.Random();
        for (int i = 0; i < length; i++) {
            pin.append(random.nextInt(10));
        }
        submission.name = name;
        submission.number = number;
        submission.pin = pin.toString();
        WwIdVerify.GetLiveDetectPinResp resp = new WwIdVerify.GetLiveDetectPinResp();
        resp.seqNo = seqNo;
        resp.pin = submission.pin;
        answer(callback, NativeCore.ERR_NONE, resp);
    }

    /** Keeps the recorded video and pictures; the auth code names the submission under review. */
    @Implementation
    protected void nativeLiveVideoVerify(long handle, int sourceType, String seqNo, String videoPath, String name, String number,
            String pin, String capture1, String capture2, String capture3, String referUrl, IIDVerifyCommonCallback callback) {
        Submission submission = submissions().get(seqNo);
        if (submission == null || submission.pin == null || !submission.pin.equals(pin)) {
            answer(callback, NativeCore.ERR_FAILED, null);
            return;
        }
        submission.videoPath = videoPath;
        submission.capturePaths = new String[] { capture1, capture2, capture3 };
        WwIdVerify.LiveVideoVerifyResp resp = new WwIdVerify.LiveVideoVerifyResp();
        resp.seqNo = seqNo;
        resp.authCode = "auth-" + seqNo;
        answer(callback, NativeCore.ERR_NONE, resp);
    }
}
