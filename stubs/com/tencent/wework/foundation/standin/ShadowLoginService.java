package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonDataListCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IFetchDomainsCallback;
import com.tencent.wework.foundation.callback.IFindUserAccountCallBack;
import com.tencent.wework.foundation.callback.IGetUserIdByAliasCallBack;
import com.tencent.wework.foundation.callback.IGetUserInfoByWxCodeCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPasswordInfoCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPwdVerifyCodeCallback;
import com.tencent.wework.foundation.callback.ILocalBeforeLoginSearchCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.ISmsLoginVerifyCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import unnamed.ProtoMessages;

/**
 * Stand-in for the profile's native login service: logging out from inside the account, as the
 * settings screens do, ends the login as the phone login's logout does. Before login it asks the
 * login server's stand-in (LoginServer) for the agency and its domains, and logs a phone in by SMS
 * code: the code is sent to the phone, the right code hands out a session, and the session logs
 * the phone's account in (NativeCore).
 */
@Implements(value = LoginService.class, isInAndroidSdk = false)
@DoNotInstrument // not instrumented (its package is): an instrumented copy loses the @ClassName of the callback's hidden type
public class ShadowLoginService {

    /**
     * The logged-in user's session keys with a fresh session ticket (st), which the server's pages
     * are opened with, and the user's profile; nothing before login.
     */
    @Implementation
    protected void nativeExchangeSt(long handle,
            @ClassName("com.tencent.wework.foundation.logic.LoginService$IInnerExchangeStCallback") final Object callback) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.current();
        WwLoginKeys.LoginKeys keys = new WwLoginKeys.LoginKeys();
        if (account != null) {
            keys.vid = core.memberVid(account);
            keys.loginTimestamp = account.loginTime;
            keys.st = NativeCore.bytes(java.util.UUID.randomUUID().toString().replace("-", ""));
        }
        final byte[] keyData = account == null ? null : MessageNano.toByteArray(keys);
        final byte[] userData = account == null ? null : MessageNano.toByteArray(core.profileUserInfo(account));
        core.post(new Runnable() {
            @Override
            public void run() {
                try {
                    java.lang.reflect.Method onResult = Class.forName("com.tencent.wework.foundation.logic.LoginService$IInnerExchangeStCallback")
                            .getDeclaredMethod("onResult", int.class, byte[].class, byte[].class);
                    onResult.setAccessible(true);
                    onResult.invoke(callback, keyData == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, keyData, userData);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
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

    /** Switching away from the account, to add or enter another, keeps it signed in on the device. */
    @Implementation
    protected void nativeSwitchAccountLogout(long handle, boolean cancelLoadMainFinish, final ILogoutCallback callback) {
        NativeCore.get().keepSignedIn();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogout();
                }
            }
        });
    }

    @Implementation
    protected void nativeLocalBeforeLoginSearch(long handle, String ticket, final ILocalBeforeLoginSearchCallback callback) {
        final byte[] rsp = MessageNano.toByteArray(LoginServer.get().search(ticket));
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, 0, 0, "", rsp);
                }
            }
        });
    }

    /** The logged-in account binds the Wx user that signed in on the device (its code); an unknown code fails. */
    @Implementation
    protected void nativeLocalLoginedBindWx(long handle, String token, String wxCode,
            final com.tencent.wework.foundation.callback.ILocalLoginedBindWxCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        final ProtoMessages.WxProfile profile = account == null ? null : LoginServer.get().bindWxOfCode(account, wxCode);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(profile == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            profile == null ? "The Wx sign-in failed" : "", profile == null ? null : MessageNano.toByteArray(profile));
                }
            }
        });
    }

    @Implementation
    protected void nativeFetchDomainsByAdminHost(long handle, String intranetHost, int intranetPort, String extranetHost,
            int extranetPort, final IFetchDomainsCallback callback) {
        final byte[] domains = LoginServer.get().fetchDomains(intranetHost, intranetPort, extranetHost, extranetPort);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(domains == null ? LoginServer.ERR_NETWORK : NativeCore.ERR_NONE, 0, 0, domains);
                }
            }
        });
    }

    /** The same answer for the hosts that the user typed in the server settings (with the org domain as admin host). */
    @Implementation
    protected void nativeFetchDomains(long handle, String intranetHost, int intranetPort, String extranetHost,
            int extranetPort, String adminHost, final IFetchDomainsCallback callback) {
        nativeFetchDomainsByAdminHost(handle, intranetHost, intranetPort, extranetHost, extranetPort, callback);
    }

    /** Sends a code to the phone (internationalCode-phone); a malformed number is refused. */
    @Implementation
    protected void nativeSmsLoginGetAuthCode(long handle, int accountType, String internationalCode, String phone,
            String pass, String adminMail, String platform, final ICommonLoginCallback callback) {
        final boolean valid = LoginServer.isValidMobile(internationalCode, phone);
        if (valid) {
            NativeCore.get().sendCaptcha(internationalCode + "-" + phone);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(valid ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, 0,
                            valid ? "" : "Invalid mobile number");
                }
            }
        });
    }

    /** The code sent to the phone hands out a session for the phone's account; a wrong code is refused. */
    @Implementation
    protected void nativeSmsLoginVerifyAuthCode(long handle, String internationalCode, String phone, int accountType,
            String verifyCode, String platform, final ISmsLoginVerifyCodeCallback callback) {
        NativeCore core = NativeCore.get();
        String phoneKey = internationalCode + "-" + phone;
        byte[] data = null;
        if (core.checkCaptcha(phoneKey, verifyCode)) {
            LoginServer.get().verifiedHere(phoneKey);
            NativeCore.Account account = core.accountOfPhone(phoneKey);
            ProtoMessages.UserIdRequest request = new ProtoMessages.UserIdRequest();
            request.session = LoginServer.get().openSession(phoneKey, core.userInfo(account.self).remoteId);
            request.userid = NativeCore.bytes(phone);
            data = MessageNano.toByteArray(request);
        }
        final byte[] result = data;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            result == null ? "Wrong verification code" : "", result);
                }
            }
        });
    }

    /**
     * A session that the login server handed out logs its account in, once. (The native call's
     * callback type is private to the service, so the stand-in answers at the service's own call.)
     */
    @Implementation
    protected void LoginWithWxLoginData(ProtoMessages.SessionKey session, final ICommonLoginWithUserInfoCallback callback) {
        final NativeCore core = NativeCore.get();
        String phoneKey = LoginServer.get().useSession(session);
        final NativeCore.Account account = phoneKey == null ? null : core.accountOfPhone(phoneKey);
        if (account != null) {
            // the session's account becomes the current profile, as the profile switch by its vid does
            logIn(core, account, 3);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(account == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            account == null ? "Session expired" : "", account == null ? null : core.profileUserInfo(account));
                }
            }
        });
    }

    /**
     * The current account sets its password (ModifyPassword); a wrong old password is refused. The
     * password is the user's then; an account with no mobile bound is answered 166 (bind one).
     */
    @Implementation
    protected void nativeModifyPassword(long handle, String oldPassword, String newPassword, boolean noPasswordCheck,
            final ICommonLoginCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        int result = account == null ? NativeCore.ERR_FAILED
                : LoginServer.get().setPassword(account, oldPassword, newPassword, noPasswordCheck) ? NativeCore.ERR_NONE : 2;
        if (result == NativeCore.ERR_NONE) {
            LoginServer.get().passwordSetByUser(account.phone);
            result = LoginServer.get().stillToDo(account.phone);
        }
        final int ret = result;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(ret, 0, 0, ret == 2 ? "Wrong password" : ret == NativeCore.ERR_FAILED ? "Not logged in" : "");
                }
            }
        });
    }

    /** The account that has the login name (a user id to log in with), or code 1 when none has it. */
    @Implementation
    protected void nativeGetUserIdByAlias(long handle, String alias, int vid, String unused, final IGetUserIdByAliasCallBack callback) {
        String phoneKey = LoginServer.get().accountName(alias);
        final byte[] data;
        if (phoneKey != null) {
            ProtoMessages.CorpUser user = new ProtoMessages.CorpUser();
            user.userid = NativeCore.bytes(alias.trim());
            user.vid = NativeCore.get().userInfo(NativeCore.get().accountOfPhone(phoneKey).self).remoteId;
            data = MessageNano.toByteArray(user);
        } else {
            data = null;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, data == null ? "No such account" : "", data);
                }
            }
        });
    }

    /** Account and password log the account in; a wrong pair is refused with code 2. */
    @Implementation
    protected void nativeLogin(long handle, String username, String password, final ILoginCheckTokenCallback callback) {
        final NativeCore core = NativeCore.get();
        if ((username == null || username.isEmpty()) && LoginServer.get().hasChosen()) {
            // no name: the enterprise that the user chose is entered with the session of its account
            final NativeCore.Account entered = LoginServer.get().enterChosen(core, 0L);
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
            core.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogin(NativeCore.ERR_NONE, 0, 0, null, MessageNano.toByteArray(core.profileUserInfo(entered)));
                    }
                }
            });
            return;
        }
        String phoneKey = LoginServer.get().checkPassword(username, password);
        final int toDo = phoneKey == null ? 0 : LoginServer.get().stillToDo(phoneKey);
        if (toDo != 0) {
            // the account is logged in, for its user to set a password of their own or bind a mobile
            final NativeCore.Account account = core.accountOfPhone(phoneKey);
            logIn(core, account, 2);
            core.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogin(toDo, 0, 0, null, MessageNano.toByteArray(core.profileUserInfo(account)));
                    }
                }
            });
            return;
        }
        if (phoneKey != null && LoginServer.get().needsSafeVerify(phoneKey)) {
            // the right password on a device the account has not used: the safe verification first,
            // by a code to the account's own mobile (marked authenticated, bit 30)
            Common.UserInfo user = core.profileUserInfo(core.accountOfPhone(phoneKey));
            user.attr |= 1L << 30;
            final byte[] info = MessageNano.toByteArray(user);
            core.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogin(151, 0, 0, null, info);
                    }
                }
            });
            return;
        }
        final NativeCore.Account account = phoneKey == null ? null : core.accountOfPhone(phoneKey);
        if (account != null) {
            logIn(core, account, 2);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (account == null) {
                        // a refusal carries an empty user info, which the caller parses as it parses any
                        callback.onLogin(2, 0, 0, NativeCore.bytes("Wrong account or password"), new byte[0]);
                    } else {
                        callback.onLogin(NativeCore.ERR_NONE, 0, 0, null, MessageNano.toByteArray(core.profileUserInfo(account)));
                    }
                }
            }
        });
    }

    /** How a forgotten password can be reset: by a code to the mobile of the account with the login name. */
    @Implementation
    protected void nativeLoginForgetPasswordInfo(long handle, String loginName, final ILoginForgetPasswordInfoCallback callback) {
        String phoneKey = LoginServer.get().accountName(loginName);
        final byte[] data;
        if (phoneKey != null) {
            ProtoMessages.ContactInfo info = new ProtoMessages.ContactInfo();
            info.type = 1;
            info.internationCode = NativeCore.bytes(phoneKey.substring(0, phoneKey.indexOf('-')));
            info.mobile = NativeCore.bytes(phoneKey.substring(phoneKey.indexOf('-') + 1));
            info.userid = NativeCore.bytes(loginName.trim());
            data = MessageNano.toByteArray(info);
        } else {
            data = null;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            data == null ? "This account does not exist" : "", data);
                }
            }
        });
    }

    /** Sends a password-reset code to the mobile of the account with the login name. */
    @Implementation
    protected void nativeLoginForgetPasswordGetAuthCode(long handle, int type, String internationalCode, String mobile,
            String email, String loginName, String platform, final ICommonLoginCallback callback) {
        String phoneKey = LoginServer.get().accountName(loginName);
        final boolean sent = phoneKey != null && type == 1;
        if (sent) {
            NativeCore.get().sendCaptcha(phoneKey);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(sent ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, 0, sent ? "" : "The code cannot be sent");
                }
            }
        });
    }

    /** The reset code sent to the account's mobile hands out a one-time reset ticket; a wrong code is refused. */
    @Implementation
    protected void nativeLoginForgetPasswordVerifyAuthCode(long handle, String loginName, int type, String code,
            String platform, final ILoginForgetPwdVerifyCodeCallback callback) {
        String phoneKey = LoginServer.get().accountName(loginName);
        byte[] data = null;
        if (phoneKey != null && NativeCore.get().checkCaptcha(phoneKey, code)) {
            ProtoMessages.TicketRequest request = new ProtoMessages.TicketRequest();
            request.ticket = LoginServer.get().openResetTicket(phoneKey);
            data = MessageNano.toByteArray(request);
        }
        final byte[] result = data;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            result == null ? "Wrong verification code" : "", result);
                }
            }
        });
    }

    /** The reset ticket sets the account's new password, once. */
    @Implementation
    protected void nativeLoginForgetPasswordModifyPassword(long handle, byte[] ticket, String newPassword, String loginName,
            String platform, final ILoginCallback callback) {
        String phoneKey = LoginServer.get().useResetTicket(ticket);
        NativeCore.Account account = phoneKey == null ? null : NativeCore.get().accountOfPhone(phoneKey);
        final boolean ok = account != null && LoginServer.get().setPassword(account, null, newPassword, true);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, 0);
                }
            }
        });
    }

    /**
     * The logged-in phone scans (1), confirms (2) or refuses (3) a PC login code; an unknown or
     * finished code is answered with 19 (the code is gone).
     */
    @Implementation
    protected void nativeLoginByQrCode(long handle, String code, int action, final ILoginByQrCodeCallback callback) {
        final int ret = NativeCore.get().current() == null ? NativeCore.ERR_FAILED
                : LoginServer.get().actOnPcLogin(code, action) ? NativeCore.ERR_NONE : 19;
        final int deviceType = LoginServer.get().pcDeviceType(code);
        if (ret == NativeCore.ERR_NONE && action == LoginServer.PC_CONFIRMED) {
            DeviceStore.get().pcLoggedIn(NativeCore.get().current(), code, deviceType);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ret, deviceType);
                }
            }
        });
    }

    /** An application to log in from this new device goes to the administrator; a blank reason is refused. */
    @Implementation
    protected void nativeApplyNewDevice(long handle, String reason, final ICommonResultWithMessageCallback callback) {
        final boolean ok = LoginServer.get().applyNewDevice(reason);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED,
                            ok ? "The application was sent to the administrator" : "Please give a reason");
                }
            }
        });
    }

    /** The devices the logged-in account has logged in on (DeviceStore); none before login. */
    @Implementation
    protected void nativeGetDeviceList(long handle, final ICommonDataListCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        List<Common.CliInfoExtend> devices = account == null ? new ArrayList<Common.CliInfoExtend>() : DeviceStore.get().devicesOf(account);
        final byte[][] data = new byte[devices.size()][];
        for (int i = 0; i < data.length; i++) {
            data[i] = MessageNano.toByteArray(devices.get(i));
        }
        final int ret = account == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ret, data);
                }
            }
        });
    }

    /** Removes the listed devices from the logged-in account's; a device that is not the account's is refused. */
    @Implementation
    protected void nativeDeleteDevice(long handle, byte[] deleteDeviceInfoBytes, final ICommonResultCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        boolean removed;
        try {
            removed = account != null && DeviceStore.get().remove(account, Common.CliInfos.parseFrom(deleteDeviceInfoBytes).devList);
        } catch (Exception e) {
            removed = false;
        }
        answer(removed, callback);
    }

    /** Gives the logged-in account's device an alias; a device that is not the account's is refused. */
    @Implementation
    protected void nativeSetDeviceAlias(long handle, String newAlias, byte[] cliInfoBytes, final ICommonResultCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        boolean set;
        try {
            set = account != null && DeviceStore.get().setAlias(account, Common.CliInfo.parseFrom(cliInfoBytes).devId, newAlias);
        } catch (Exception e) {
            set = false;
        }
        answer(set, callback);
    }

    /** The account becomes the current profile, logged in by the given mode (LoginServer.enroll). */
    private static void logIn(NativeCore core, NativeCore.Account account, int mode) {
        core.enter(account);
        LoginServer.get().enroll(core, account, mode);
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
    }

    private static void answer(final boolean ok, final ICommonResultCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    /** The logged-in account's enterprises, fetched again (after its mobile was bound). */
    @Implementation
    protected void nativeReGetGetCorpBriefInfo(long handle, final ILoginCheckTokenCallback callback) {
        final byte[] corps = NativeCore.get().corpList();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(corps == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0, null, corps);
                }
            }
        });
    }

    /** Sends the safe-verification code to the phone; the result code is the second value. */
    @Implementation
    protected void nativeLoginSafeVerifyGetVerifyCode(long handle, byte[] phoneItem, final ICommonLoginCallback callback) {
        NativeCore.get().sendCaptcha(NativeCore.phoneKey(phoneItem));
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(0, NativeCore.ERR_NONE, 0, "");
                }
            }
        });
    }

    /**
     * The code sent to the waiting account's mobile verifies this device and logs the account in;
     * a wrong code is refused (second value). (The native call's callback type is private to the
     * service, so the stand-in answers at the service's own call.)
     */
    @Implementation
    protected void loginSafeVerifyModifyMobile(Common.PhoneItem phoneItem, String code, final ICommonLoginWithUserInfoCallback callback) {
        String mobile = NativeCore.phoneKey(MessageNano.toByteArray(phoneItem));
        String phoneKey = LoginServer.get().safeVerify(mobile, code);
        // a right code on another mobile leaves the account waiting for its user to prove who they are
        boolean newMobile = phoneKey == null && LoginServer.get().checkNewMobile(mobile, code);
        answerSafeVerify(phoneKey, newMobile, "Wrong verification code", callback);
    }

    /**
     * The user of the account waiting with a new mobile proves who they are by the number on the
     * account's record: the new mobile becomes the account's, and the account is logged in;
     * another number is refused (second value). (The native call's callback type is private to
     * the service, so the stand-in answers at the service's own call.)
     */
    @Implementation
    protected void loginSafeVerifyAuthUserIDCode(String number, final ICommonLoginWithUserInfoCallback callback) {
        answerSafeVerify(LoginServer.get().proveIdentity(number), false, "Not the number on record", callback);
    }

    /** Logs the phone's account in, if any, and answers so; else the refusal, unless the account still waits. */
    private static void answerSafeVerify(String phoneKey, final boolean waiting, final String refusal, final ICommonLoginWithUserInfoCallback callback) {
        final NativeCore core = NativeCore.get();
        final NativeCore.Account account = phoneKey == null ? null : core.accountOfPhone(phoneKey);
        if (account != null) {
            logIn(core, account, 2);
        }
        final boolean refused = account == null && !waiting;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(0, refused ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0,
                            refused ? refusal : "", account == null ? null : core.profileUserInfo(account));
                }
            }
        });
    }

    /** Renews the password of the account last logged in here; a wrong old password is refused. */
    @Implementation
    protected void nativeLoginReNewPassword(long handle, String oldPassword, String newPassword, String platform,
            final ICommonResultWithMessageCallback callback) {
        final boolean ok = LoginServer.get().renewPassword(oldPassword, newPassword);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : 2, ok ? "" : "Wrong password");
                }
            }
        });
    }

    /**
     * Enters the enterprise that the user chose from the account's list (the member's vid);
     * another vid, or none chosen, is refused.
     */
    @Implementation
    protected void nativeSwitchAccountLogin(long handle, long vid, String vidPassword, final ICommonLoginCallback callback) {
        if (LoginServer.get().needsMemberPassword(vid)) {
            // 169: the enterprise asks for the password it gave its member first
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogin(169, 0, 0, "");
                    }
                }
            });
            return;
        }
        final NativeCore.Account account = LoginServer.get().enterChosen(NativeCore.get(), vid);
        if (account != null) {
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(account == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0, 0,
                            account == null ? "This enterprise is not the account's" : "");
                }
            }
        });
    }

    /** The member's password of the chosen enterprise enters it; a wrong one is refused (2). */
    @Implementation
    protected void nativeSidAuthVidPwd(long handle, String password, final ILoginCheckTokenCallback callback) {
        final NativeCore core = NativeCore.get();
        final NativeCore.Account account = LoginServer.get().enterWithMemberPassword(core, password);
        if (account != null) {
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(account == null ? 2 : NativeCore.ERR_NONE, 0, 0, account == null ? NativeCore.bytes("Wrong password") : null,
                            account == null ? null : MessageNano.toByteArray(core.profileUserInfo(account)));
                }
            }
        });
    }

    /**
     * Finds the account of a forgotten login name by its mobile (international code and number)
     * or its mail; ret 1 when no account has it. The stand-in's accounts have no mail.
     */
    @Implementation
    protected void nativeFindUserAccount(long handle, String internationalCode, String phone, String email, String platform,
            final IFindUserAccountCallBack callback) {
        String phoneKey = phone == null || phone.isEmpty() ? null : LoginServer.get().accountName(phone);
        final ProtoMessages.UserResult result = new ProtoMessages.UserResult();
        if (phoneKey != null && phoneKey.equals(internationalCode + "-" + phone.trim())) {
            result.userid = NativeCore.bytes(phone.trim());
        } else {
            result.ret = 1;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result.ret, "", MessageNano.toByteArray(result));
                }
            }
        });
    }

    // ---- sign-in by Wx ----

    /**
     * Exchanges the code of a Wx sign-in (authType 1: a profile response): the session of the
     * account the Wx user is bound to, or the user's profile to bind an account to.
     */
    @Implementation
    protected void nativeGetUserInfoByWxCodeRsa(long handle, String token, String wxCode, String payload,
            final IGetUserInfoByWxCodeCallback callback) {
        ProtoMessages.ProfileResponse rsp = LoginServer.get().wxSignIn(wxCode);
        final byte[] data = rsp == null ? null : MessageNano.toByteArray(rsp);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, 0,
                            data == null ? "Sign-in expired" : "", 0, data, null, 1);
                }
            }
        });
    }

    /**
     * Account and password bind the Wx user to the account and log it in; a wrong pair is refused
     * with code 2.
     */
    @Implementation
    protected void nativeGetTgtByWxInfoAndPsw(long handle, String loginName, String password, byte[] wxProfileBytes,
            final ICommonLoginCallback callback) {
        final NativeCore core = NativeCore.get();
        ProtoMessages.WxProfile profile;
        try {
            profile = ProtoMessages.WxProfile.parseFrom(wxProfileBytes);
        } catch (Exception e) {
            profile = null;
        }
        String phoneKey = LoginServer.get().bindWx(loginName, password, profile);
        final NativeCore.Account account = phoneKey == null ? null : core.accountOfPhone(phoneKey);
        if (account != null) {
            logIn(core, account, 2);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogin(account == null ? 2 : NativeCore.ERR_NONE, 0, 0, account == null ? "Wrong account or password" : "");
                }
            }
        });
    }

    // ---- the administrator's list of applications for a new device ----

    /** A page of the applications (LoginServer.deviceRequests): from the time given, at most the count given. */
    @Implementation
    protected void nativeGetCheckDeviceState(long handle, long ctime, int count,
            final com.tencent.wework.foundation.callback.IApplyDeviceListCallback callback) {
        List<Common.ReqStateInfo> page = LoginServer.get().deviceRequests(ctime, count);
        final boolean end = page == null || LoginServer.get().lastDeviceRequest(page);
        final byte[][] data = page == null ? null : new byte[page.size()][];
        for (int i = 0; data != null && i < data.length; i++) {
            data[i] = MessageNano.toByteArray(page.get(i));
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data == null ? 2 : NativeCore.ERR_NONE, end, data);
                }
            }
        });
    }

    /** The administrator passes or refuses the application of the id; the applicant's vid comes along. */
    @Implementation
    protected void nativeAdminCheckDevice(long handle, boolean accept, long id, long reqVid, final ICommonResultWithMessageCallback callback) {
        final boolean ok = LoginServer.get().decideDevice(accept, id);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, ok ? "" : "The application is not waiting");
                }
            }
        });
    }
}
