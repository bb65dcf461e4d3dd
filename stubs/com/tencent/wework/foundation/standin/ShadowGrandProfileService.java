package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native login by phone (a code is sent to the phone, and the right code logs
 * the phone's account in) and for the account's enterprises, which the user creates.
 */
@Implements(value = GrandProfileService.class, isInAndroidSdk = false)
public class ShadowGrandProfileService {

    @Implementation
    protected void nativeLoginGetCaptcha(long handle, byte[] phoneItem, int type, final ILoginCallback callback) {
        final NativeCore core = NativeCore.get();
        core.sendCaptcha(NativeCore.phoneKey(phoneItem));
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // 38: the code was sent, as the verify screens read it
                    callback.onLogin(CAPTCHA_SENT, NativeCore.ERR_NONE, 0);
                }
            }
        });
    }

    /** The server's answer when it has sent a code to the phone. */
    static final int CAPTCHA_SENT = 38;

    @Implementation
    protected void nativeLoginCheckCaptcha(long handle, byte[] phoneItem, String captcha, boolean exclusive,
            final ILoginCallback callback) {
        final NativeCore core = NativeCore.get();
        final boolean ok = core.login(NativeCore.phoneKey(phoneItem), captcha);
        if (ok) {
            LoginServer.get().loggedInHere(NativeCore.phoneKey(phoneItem));
        }
        // the account is named only in staff records that wait for its owner to prove who they are
        final int check = ok ? LoginServer.get().identityCheck(NativeCore.phoneKey(phoneItem)) : 0;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    int ret = !ok ? NativeCore.ERR_FAILED : check != 0 ? check : NativeCore.ERR_NONE;
                    callback.onLogin(ret, ret, 0);
                }
            }
        });
    }

    @Implementation
    protected void nativeLogout(long handle, final ILogoutCallback callback) {
        NativeCore core = NativeCore.get();
        core.logout();
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogout();
                }
            }
        });
    }

    @Implementation
    protected void nativeCreateCorp(long handle, String corpName, String ownerName, final ICreateCorpInfoCallback callback) {
        NativeCore core = NativeCore.get();
        final long vid = core.createCorp(corpName, ownerName);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(vid == 0 ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, vid, "", 0);
                }
            }
        });
    }

    @Implementation
    protected byte[] nativeGetCorpInfoList(long handle) {
        return NativeCore.get().corpList();
    }

    @Implementation
    protected int nativeGetLoginState() {
        return NativeCore.get().current() == null ? 0 : 1;
    }

    // ---- enterprises ----

    /** The server's list of the account's enterprises, as the enterprise list asks for it. */
    @Implementation
    protected void nativeRefreshCorpInfoList(long handle, final com.tencent.wework.foundation.callback.IGetCorpInfoListCallback callback) {
        final byte[] list = NativeCore.get().corpList();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(list == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, list);
                }
            }
        });
    }

    // ---- login ----

    /** The user chooses the account's enterprise of the vid to enter (the only one, chosen by itself). */
    @Implementation
    protected void nativeChangeCurrentProfile(long handle, long vid) {
        LoginServer.get().choose(vid);
    }

    /**
     * Sends a code to the mail given as the extension, or else to the phone: answered 38 (sent);
     * a mail without a name and a domain is refused.
     */
    @Implementation
    protected void nativeGetCaptcha(long handle, byte[] phoneItem, String mail, int type, final ICommonLoginCallback callback) {
        final String key = captchaKey(phoneItem, mail);
        // a phone that an enterprise's group holds is recommended that enterprise instead
        final boolean room = CorpRecommendations.recommendRoom(NativeCore.phoneKey(phoneItem));
        if (key != null && !room) {
            NativeCore.get().sendCaptcha(key);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(room ? CorpRecommendations.ROOM_RECOMMENDED : key == null ? NativeCore.ERR_FAILED : CAPTCHA_SENT, 0, 0, "");
                }
            }
        });
    }

    /**
     * Checks the code sent to the mail (or phone), which finds the enterprises that hold it: a right
     * code is answered 0 when enterprises took the mail's member in (CorpRecommendations), else 39
     * (none has it), a wrong one 7.
     */
    @Implementation
    protected void nativeCheckCaptcha(long handle, byte[] phoneItem, String code, String mail, final ILoginCallback callback) {
        String key = captchaKey(phoneItem, mail);
        final boolean ok = key != null && NativeCore.get().useCaptcha(key, code);
        // the enterprises that took the mail's member in before take the user in
        final boolean found = ok && CorpRecommendations.activate(mail);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(found ? NativeCore.ERR_NONE : ok ? NO_CORP_FOUND : WRONG_CODE, 0, 0);
                }
            }
        });
    }

    /** The server's answer when no enterprise holds the verified mail or phone. */
    static final int NO_CORP_FOUND = 39;
    /** The server's answer to a wrong code. */
    static final int WRONG_CODE = 7;

    /** Where a code goes: "mail-" and the mail, or the phone's key; null for a malformed mail. */
    private static String captchaKey(byte[] phoneItem, String mail) {
        if (mail != null && !mail.isEmpty()) {
            return mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "mail-" + mail : null;
        }
        return NativeCore.phoneKey(phoneItem);
    }

    /**
     * The logged-in phone proves that the enterprise's staff record awaiting a check is its own,
     * by the mobile of the enterprise's administrator: answered 0, or 1 for another mobile.
     */
    @Implementation
    protected void nativeVerifyCorpInfo(long handle, byte[] phoneItem, long corpId, byte[] adminPhoneItem, final ILoginCallback callback) {
        final boolean ok = LoginServer.get().verifyIdentity(NativeCore.phoneKey(phoneItem), corpId, NativeCore.phoneKey(adminPhoneItem));
        answer(callback, ok);
    }

    /** The logged-in phone goes on as a new user, without the staff records awaiting a check. */
    @Implementation
    protected void nativeFreshUserLogin(long handle, int type, byte[] phoneItem, final ILoginCallback callback) {
        answer(callback, LoginServer.get().freshLogin(NativeCore.phoneKey(phoneItem)));
    }

    private static void answer(final ILoginCallback callback, final boolean ok) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, 0);
                }
            }
        });
    }

    // ---- searching the enterprises that hold one's application, and sending it again ----

    /** Sends a code to the mail given as the extension, or else to the phone: answered 38 (sent). */
    @Implementation
    protected void nativeGetCaptchaBySearchCorp(long handle, byte[] phoneItem, String mail,
            final com.tencent.wework.foundation.callback.IGetCorpInfoListCommonCallback callback) {
        final String key = captchaKey(phoneItem, mail);
        if (key != null) {
            NativeCore.get().sendCaptcha(key);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(key == null ? NativeCore.ERR_FAILED : CAPTCHA_SENT, "", null);
                }
            }
        });
    }

    /** The right code finds the enterprises that hold the phone's (or mail's) application or account; a wrong one is answered 7. */
    @Implementation
    protected void nativeCheckCaptchaBySearchCorp(long handle, byte[] phoneItem, String code, String mail,
            final com.tencent.wework.foundation.callback.IGetCorpInfoListCallback callback) {
        String key = captchaKey(phoneItem, mail);
        final byte[] found = key != null && NativeCore.get().useCaptcha(key, code) ? CorpApplications.search(key) : null;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(found == null ? WRONG_CODE : NativeCore.ERR_NONE, found);
                }
            }
        });
    }

    /** The application to the enterprise (its id comes in place of the handle) is sent again. */
    @Implementation
    protected void nativeReSendApplication(long corpId, byte[] appliInfo, final ICreateCorpInfoCallback callback) {
        com.tencent.wework.foundation.model.pb.GrandLogin.AppliInfo info = null;
        try {
            info = com.tencent.wework.foundation.model.pb.GrandLogin.AppliInfo.parseFrom(appliInfo);
        } catch (Exception e) {
            info = null;
        }
        answerApplication(callback, CorpApplications.resend(corpId, info));
    }

    /** The applicant saw the enterprise's (its id in place of the handle) rejection. */
    @Implementation
    protected void nativeConfirmRejectApplication(long corpId, final ICreateCorpInfoCallback callback) {
        answerApplication(callback, CorpApplications.confirmRejected(corpId));
    }

    private static void answerApplication(final ICreateCorpInfoCallback callback, final int result) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result, 0L, "", 0);
                }
            }
        });
    }

    /** A picture (a work card) that the user uploads is kept with the other uploaded pictures (ShadowIDVerifyService). */
    @Implementation
    protected void nativeUploadImage(long handle, String path, final com.tencent.wework.foundation.callback.IUploadImageCallback callback) {
        final String mediaId = ShadowIDVerifyService.uploadImage(path);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(mediaId == null ? com.tencent.wework.foundation.callback.IUploadImageCallback.UPLOAD_FAIL
                            : NativeCore.ERR_NONE, mediaId);
                }
            }
        });
    }

    /** The cancel type that withdraws a virtual enterprise's new names, which wait for their check. */
    static final int CANCEL_NAME_CHANGE = 2;

    /**
     * The member of the vid (it comes in place of the handle) withdraws what waits for the server's
     * check: the enterprise's new names (type 2); other requests are refused.
     */
    @Implementation
    protected void nativeCancelCorp(long vid, int type, final ICreateCorpInfoCallback callback) {
        NativeCore core = NativeCore.get();
        int result = NativeCore.ERR_FAILED;
        for (com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp
                : core.current() == null ? new java.util.ArrayList<com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo>() : core.current().corps) {
            if (corp.vid == vid && type == CANCEL_NAME_CHANGE
                    && corp.modNameType == com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo.MODING) {
                corp.modNameType = com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo.NO_MOD;
                corp.modNameInfo = null;
                result = NativeCore.ERR_NONE;
            }
        }
        answerApplication(callback, result);
    }

    /** A name that the user gives as their real name with a work card: any name that is not blank passes (0). */
    @Implementation
    protected boolean nativeCheckRealName(long handle, String name, final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        final int result = name == null || name.trim().isEmpty() ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
        return true;
    }

    /**
     * The member asks to make the current user's virtual (unauthenticated) enterprise a real one
     * (recommendation type 0) with the work card uploaded last: the server keeps the card, the
     * enterprise's short name and the owner's name, and the enterprise waits for its check (ON_AUTH;
     * the submission is answered 0). Other requests are refused.
     */
    @Implementation
    protected int nativeCreateRealCorp(long handle, byte[] request, final com.tencent.wework.foundation.callback.ICreateRealCorpCallback callback) {
        NativeCore core = NativeCore.get();
        int result = NativeCore.ERR_FAILED;
        byte[] data = null;
        try {
            com.tencent.wework.foundation.model.pb.GrandLogin.CreateRealCorp create
                    = com.tencent.wework.foundation.model.pb.GrandLogin.CreateRealCorp.parseFrom(request);
            // a new enterprise, or the existing ones the server recommends instead
            if (CorpRecommendations.create(create, callback)) {
                return 0;
            }
            String card = ShadowIDVerifyService.lastImage();
            if (core.current() != null && create.recommType == 0 && card != null) {
                long corpId = core.userInfo(core.current().self).corpid;
                for (com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp : core.current().corps) {
                    if (corp.corpid == corpId && corp.corpStat == com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo.UNAUTH_CORP) {
                        corp.corpName = create.corpName;
                        corp.ownername = create.ownerName;
                        if (corp.staffInfo != null) {
                            corp.staffInfo.name = create.ownerName;
                        }
                        corp.workCardFaceUrl = card;
                        corp.cmSubmitTime = (int) NativeCore.nowSeconds();
                        corp.corpStat = com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo.ON_AUTH;
                        result = 0;
                        data = com.google.protobuf.nano.MessageNano.toByteArray(corp);
                    }
                }
            }
        } catch (java.io.IOException e) {
            result = NativeCore.ERR_FAILED;
        }
        final int answer = result;
        final byte[] corpData = data;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(answer, "", corpData, null);
                }
            }
        });
        return 0;
    }

    // ---- a member invited to a virtual enterprise completes their name ----

    /**
     * The user logged in, invited to the virtual enterprise (status 12), gives the name they go by
     * there: they become its member under that name (status 2), and the enterprise is answered; an
     * enterprise that has not invited them, or a blank name, is refused.
     */
    @Implementation
    protected int nativeInitInviteCorp(long handle, byte[] request, final com.tencent.wework.foundation.callback.IInitVirtualCorpCallback callback) {
        NativeCore core = NativeCore.get();
        byte[] data = null;
        try {
            com.tencent.wework.foundation.model.pb.GrandLogin.InitInviteCorp init
                    = com.tencent.wework.foundation.model.pb.GrandLogin.InitInviteCorp.parseFrom(request);
            for (com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp
                    : core.current() == null ? new java.util.ArrayList<com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo>() : core.current().corps) {
                if (corp.corpid == init.corpid && corp.status == com.tencent.wework.foundation.model.pb.GrandLogin.MBRSTAT_VIRTUAL_INVITE
                        && init.name != null && !init.name.trim().isEmpty()) {
                    corp.status = com.tencent.wework.foundation.model.pb.GrandLogin.MBRSTAT_ACTIVE;
                    corp.staffInfo = corp.staffInfo == null ? new com.tencent.wework.foundation.model.pb.GrandLogin.StaffInfo() : corp.staffInfo;
                    corp.staffInfo.name = init.name;
                    data = com.google.protobuf.nano.MessageNano.toByteArray(corp);
                }
            }
        } catch (java.io.IOException e) {
            data = null;
        }
        final byte[] corpData = data;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(corpData == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, corpData, null);
                }
            }
        });
        return 0;
    }

    /**
     * The user logged in leaves the enterprise of the id (it comes in place of the handle) where
     * they are the member of the vid: it is no longer among their enterprises; refused when they
     * are no such member.
     */
    @Implementation
    protected void nativeDeleteCorp(long corpId, long vid, String reason, final ICreateCorpInfoCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        boolean left = false;
        for (java.util.Iterator<com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo> it
                = account == null ? java.util.Collections.<com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo>emptyIterator()
                : account.corps.iterator(); it.hasNext();) {
            com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp = it.next();
            if (corp.corpid == corpId && corp.vid == vid) {
                it.remove();
                left = true;
            }
        }
        answerApplication(callback, left ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
    }

    /**
     * The enterprise of the id (it comes in place of the handle) is dismissed by its administrator,
     * the member of the vid (NativeCore.dismissCorp); refused for anyone else.
     */
    @Implementation
    protected void nativeDismissCorp(long corpId, long vid, final ICreateCorpInfoCallback callback) {
        answerApplication(callback, NativeCore.get().dismissCorp(corpId, vid) ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
    }

    // ---- creating an enterprise ----

    /** The server lets a logged-in account create an enterprise; nobody else. */
    @Implementation
    protected boolean nativeCanCreateCrop(long handle) {
        return NativeCore.get().current() != null;
    }

    /** The enterprise whose group holds the phone that a code was last asked for (CorpRecommendations). */
    @Implementation
    protected byte[] nativeGetRoomRecommCorpInfo(long handle) {
        return CorpRecommendations.recommendedRoom();
    }
}
