/*
 * Wraps a native login engine, addressed by the handle stored at construction, behind Java methods
 * that each forward their arguments to exactly one private native method. Protobuf nano messages
 * going in are serialized to byte arrays with MessageNano.toByteArray first, and results reach the
 * caller through the callback object passed along. A few calls wrap the caller's callback in an
 * inner adapter that parses returned bytes into LoginKeys or UserInfo messages, or refreshes
 * DomainInfo, before passing results on. Some entry points call Check.ensureInMainThread before
 * the native call; the rest forward directly, including the synchronous string and byte-array
 * methods.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.IApplyDeviceListCallback;
import com.tencent.wework.foundation.callback.ICommonDataListCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.IFetchDomainsCallback;
import com.tencent.wework.foundation.callback.IFindUserAccountCallBack;
import com.tencent.wework.foundation.callback.IGetUserIdByAliasCallBack;
import com.tencent.wework.foundation.callback.IGetUserInfoByWxCodeCallback;
import com.tencent.wework.foundation.callback.ILocalBeforeLoginSearchCallback;
import com.tencent.wework.foundation.callback.ILocalLoginedBindWxCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPasswordInfoCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPwdVerifyCodeCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.ISmsLoginVerifyCodeCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProtoMessages;

/**
 * Every native call receives mNativeHandle, the field inherited from NativeHandleHolder, as its
 * first argument, so an instance is only usable while that handle refers to a live native object.
 */
public class LoginService extends NativeHandleHolder {

    public static final int LOGIN_DEVICE_TYPE_INVALID = 0;
    /**
     * The values form two groups: PC, MAC and LINUX are 0x10000 plus 1, 2 and 4, while ANDROID,
     * IOS and IPAD are 0x20000 plus 1, 2 and 3, so the groups differ in the upper half-word.
     */
    public static final int LOGIN_DEVICE_TYPE_PC = 0x10001;
    public static final int LOGIN_DEVICE_TYPE_MAC = 0x10002;
    public static final int LOGIN_DEVICE_TYPE_LINUX = 0x10004;
    public static final int LOGIN_DEVICE_TYPE_ANDROID = 0x20001;
    public static final int LOGIN_DEVICE_TYPE_IOS = 0x20002;
    public static final int LOGIN_DEVICE_TYPE_IPAD = 0x20003;

    public static final int LOGIN_TYPE_SCAN = 1;    //扫码登录
    public static final int LOGIN_TYPE_LOGIN = 2;   //点击登录
    public static final int LOGIN_TYPE_REFUSE = 3;  //拒绝登录

    /**
     * Protected, so instances come from subclasses or this package. The assert rejects a zero
     * handle only when assertions are enabled at run time; otherwise a zero handle is stored as
     * given.
     */
    protected LoginService(long handle) {
        assert(handle != 0);
        mNativeHandle = handle;
    }

    /**
     * Check.ensureInMainThread runs before the handle is used. The QR payload and device type pass
     * through unchanged.
     */
    public void LoginByQrCode(String data, int deviceType, ILoginByQrCodeCallback callback) {
        Check.ensureInMainThread();
        nativeLoginByQrCode(mNativeHandle, data, deviceType, callback);
    }

    public void LoginByWxCode(String code, String state, ILoginCallback callback) {
        Check.ensureInMainThread();
        nativeLoginByWxCode(mNativeHandle, code, state, callback);
    }

    /**
     * phoneItem is serialized here, so it must be non-null. deviceType is forwarded as the third
     * native argument.
     */
    public void GetCaptcha(Common.PhoneItem phoneItem, int deviceType, ILoginCallback callback) {
        Check.ensureInMainThread();
        nativeGetCaptcha(mNativeHandle, MessageNano.toByteArray(phoneItem), deviceType, callback);
    }

    /**
     * Uses the same serialization and callback type as GetCaptcha, and adds the captcha string the
     * user entered.
     */
    public void CheckCaptcha(Common.PhoneItem phoneItem, String captcha, ILoginCallback callback) {
        Check.ensureInMainThread();
        nativeCheckCaptcha(mNativeHandle, MessageNano.toByteArray(phoneItem), captcha, callback);
    }

    /**
     * The plain overload calls nativeLogout.
     */
    public void Logout(ILogoutCallback callback) {
        Check.ensureInMainThread();
        nativeLogout(mNativeHandle, callback);
    }

    /**
     * Despite sharing the Logout name, this overload calls nativeSwitchAccountLogout. It passes
     * the flag before the callback, which is the reverse of the Java parameter order.
     */
    public void Logout(ILogoutCallback callback, boolean cancel_load_main_finish) {
        Check.ensureInMainThread();
        nativeSwitchAccountLogout(mNativeHandle, cancel_load_main_finish, callback);
    }

    /**
     * No main-thread check here or in selectEnterpriseVid. Both take the same vid and password
     * string but reach different native entry points.
     */
    public void switchAccountLogin(long vid, String vidPasswordString, ICommonLoginCallback callback) {
        nativeSwitchAccountLogin(mNativeHandle, vid, vidPasswordString, callback);
    }

    public void selectEnterpriseVid(long vid, String vidPasswordString, ICommonLoginCallback callback) {
        nativeSelectEnterpriseVid(mNativeHandle, vid, vidPasswordString, callback);
    }

    public void CheckToken(String username, String token, ILoginCallback callback) {
        Check.ensureInMainThread();
        nativeCheckToken(mNativeHandle, username, token, callback);
    }

    /**
     * The native side reports exchange results in this shape, as raw serialized LoginKeys and
     * UserInfo bytes; ExchangeSt and ExchangeSmartProxySt parse them in Java before calling the
     * public IExchangeStCallback.
     */
    interface IInnerExchangeStCallback {
        void onResult(int error, byte[] loginKeyBytes, byte[] userInfoBytes);
    }
    /**
     * The caller's callback is never passed to native code directly. Only the adapter created
     * below is, and it converts bytes into messages before forwarding.
     */
    public void ExchangeSt(IExchangeStCallback callback) {
        Check.ensureInMainThread();
        // The anonymous adapter captures callback, which Java requires to be effectively final.
        // The null check runs only when the result arrives, so a null callback still starts the
        // native exchange, and the returned bytes are then dropped without parsing.
        nativeExchangeSt(mNativeHandle, new IInnerExchangeStCallback() {
			@Override
			public void onResult(int error, byte[] loginKeyBytes, byte[] userInfoBytes) {
				if(callback != null) {
				    WwLoginKeys.LoginKeys loginKey = null;
				    Common.UserInfo userInfo = null;
				    // Both parses share one try block. If parsing loginKeyBytes throws, userInfo
				    // is never attempted and both values stay null. If only userInfoBytes fails,
				    // loginKey keeps its parsed value. In every case the native error code is
				    // still forwarded.
				    try {
                        loginKey = WwLoginKeys.LoginKeys.parseFrom(loginKeyBytes);
                        userInfo = Common.UserInfo.parseFrom(userInfoBytes);
				    } catch (Exception e) {
				        e.printStackTrace();
				        LogUtil.error("LOGIN", e.toString());
				    }
					// The callback runs even after a parse failure, so receivers must handle null
					// messages alongside any error value.
					callback.onResult(error, loginKey, userInfo);
				}
			}
		});
    }

    /**
     * This adapter is identical to the one in ExchangeSt but is handed to
     * nativeExchangeSmartProxySt, so a change to one parsing path should be mirrored in the other.
     */
    public void ExchangeSmartProxySt(IExchangeStCallback callback) {
        Check.ensureInMainThread();
        nativeExchangeSmartProxySt(mNativeHandle, new IInnerExchangeStCallback() {
			@Override
			public void onResult(int error, byte[] loginKeyBytes, byte[] userInfoBytes) {
				if(callback != null) {
				    WwLoginKeys.LoginKeys loginKey = null;
				    Common.UserInfo userInfo = null;
				    try {
                        loginKey = WwLoginKeys.LoginKeys.parseFrom(loginKeyBytes);
                        userInfo = Common.UserInfo.parseFrom(userInfoBytes);
				    } catch (Exception e) {
				        e.printStackTrace();
				        LogUtil.error("LOGIN", e.toString());
				    }
					callback.onResult(error, loginKey, userInfo);
				}
			}
		});
    }

    /**
     * The call is synchronous and returns the native result directly. There is no main-thread
     * check and no callback.
     */
    public byte[] AuthAesEncrypt(byte[] data, byte[] key) {
        return nativeAuthAesEncrypt(mNativeHandle, data, key);
    }

    /**
     * Login and CheckAccountPassword both report through ILoginCheckTokenCallback and differ only
     * in the native method they call.
     */
    public void Login(String username, String token, ILoginCheckTokenCallback callback) {
        Check.ensureInMainThread();
        nativeLogin(mNativeHandle, username, token, callback);
    }

    public void CheckAccountPassword(String username, String token, ILoginCheckTokenCallback callback) {
        Check.ensureInMainThread();
        nativeCheckAccountPassword(mNativeHandle, username, token, callback);
    }

    /**
     * noPasswordCheck is forwarded as is. Unlike the token and login calls above, there is no
     * main-thread check.
     */
    public void ModifyPassword(String orignalPassword, String newPassword, boolean noPasswordCheck, ICommonLoginCallback callback) {
        nativeModifyPassword(mNativeHandle, orignalPassword, newPassword, noPasswordCheck, callback);
    }

    /**
     * 微信code登录之前本地搜索查询
     */
    public void localBeforeLoginSearch(String ticket, final ILocalBeforeLoginSearchCallback callback) {
        nativeLocalBeforeLoginSearch(mNativeHandle, ticket, callback);
    }

    /**
     * 通过adminhost获取域名
     */
    public void FetchDomainsByAdminHost(String adminHost, int adminPort, String domain, int type, IFetchDomainsCallback callback) {
        // The adapter runs DomainInfo.refresh before the caller sees the result, so by the time
        // the callback fires, the shared domain state already reflects the returned bytes.
        nativeFetchDomainsByAdminHost(mNativeHandle, adminHost, adminPort, domain, type, new IFetchDomainsCallback() {
            @Override
            public void onResult(int error, int deviceType, int userState, byte[] domainsData) {
                // Error codes 0 and 154 are both treated as carrying domain data. Any other code
                // skips the refresh but is still forwarded. The refresh also happens when callback
                // is null.
                if(error == 0 || error == 154){
                    DomainInfo.refresh(domainsData);
                }
                if(callback != null){
                    callback.onResult(error, deviceType, userState, domainsData);
                }
            }
        });
    }

    /**
     * 通过企业邮箱域名获取设备商品类型 & 服务商信息
     */
    public void FetchDomainsByAdminHost(String email, int loginType, String wxCode, int type, String channelId, IFetchDomainsCallback callback) {
        // This overload has the same name as the admin-host one but six parameters, so Java picks
        // it by arity. It calls nativeFetchDomains, passing email, loginType, wxCode, type and
        // channelId in that order, and applies the same 0-or-154 refresh rule.
        nativeFetchDomains(mNativeHandle, email, loginType, wxCode, type, channelId, new IFetchDomainsCallback() {
            @Override
            public void onResult(int error, int deviceType, int userState, byte[] domainsData) {
                if(error == 0 || error == 154){
                    DomainInfo.refresh(domainsData);
                }
                if(callback != null){
                    callback.onResult(error, deviceType, userState, domainsData);
                }
            }
        });
    }

    /**
     * 修改当前服务商名字
     */
    public void UpdateCurrentAgencyName(String agencyName) {
        // The call returns nothing and takes no callback, so the caller gets no outcome from it.
        nativeUpdateCurrnetAgencyName(mNativeHandle, agencyName);
    }

    /**
     * 确认登录域名
     */
    public void FetchDomainsConfirmLogin(boolean isLocalDomain) {
        // Like UpdateCurrentAgencyName, this only passes the flag to native code and reports
        // nothing back.
        nativeFetchDomainsConfirmLogin(mNativeHandle, isLocalDomain);
    }

    public void GetUserInfoByWxCode(String token, String wxcode, IGetUserInfoByWxCodeCallback callback) {
        nativeGetUserInfoByWxCode(mNativeHandle, token, wxcode, callback);
    }

    /**
     * Same as GetUserInfoByWxCode, with payloadAdvice as an extra string in third position.
     */
    public void GetUserInfoByWxCodeRsa(String token, String wxcode, String payloadAdvice, IGetUserInfoByWxCodeCallback callback) {
        nativeGetUserInfoByWxCodeRsa(mNativeHandle, token, wxcode, payloadAdvice, callback);
    }

    /**
     * wxProfile is serialized unconditionally, so it must be non-null here, unlike in
     * adDomainLogin, which tolerates null.
     */
    public void GetTgtByWxInfoAndPsw(String username, String password, ProtoMessages.WxProfile wxProfile, ICommonLoginCallback callback) {
        nativeGetTgtByWxInfoAndPsw(mNativeHandle, username, password, MessageNano.toByteArray(wxProfile), callback);
    }

    public void LoginWithWxLoginData(ProtoMessages.SessionKey wxLoginData, ICommonLoginWithUserInfoCallback callback) {
        // The adapter parses only the user-info bytes. The three int codes and the token string
        // are forwarded unchanged in the same positions.
        nativeLoginWithWxLoginData(mNativeHandle, MessageNano.toByteArray(wxLoginData), new IInnerCommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int error, int parseError, int serverError, String token, byte[] userInfoBytes) {
                if (callback != null) {
                    Common.UserInfo userInfo = null;
                    // A parse failure is logged and leaves userInfo null, but onLogin is still
                    // called with the native codes.
                    try {
                        userInfo = Common.UserInfo.parseFrom(userInfoBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error("LOGIN", e.toString());
                    }
                    callback.onLogin(error, parseError, serverError, token, userInfo);
                }
            }
        });
    }

    /**
     * The token and wxCode strings pass straight through to native code, with no conversion and no
     * main-thread check.
     */
    public void localLoginedBindWx(String token, String wxCode, final ILocalLoginedBindWxCallback callback) {
        nativeLocalLoginedBindWx(mNativeHandle, token, wxCode, callback);
    }

    public void loginForgetPasswordInfo(String username, ILoginForgetPasswordInfoCallback callback) {
        nativeLoginForgetPasswordInfo(mNativeHandle, username, callback);
    }

    /**
     * The seven arguments are forwarded in their Java order after the handle.
     */
    public void loginForgetPasswordGetAuthCode(int getAuthCodeType, String phone, String identifyNumber, String adminMail, String vid, String newPassword, ICommonLoginCallback callback) {
        nativeLoginForgetPasswordGetAuthCode(mNativeHandle, getAuthCodeType, phone, identifyNumber, adminMail, vid, newPassword, callback);
    }

    public void loginForgetPasswordVerifyAuthCode(String phone, int verifyType, String newPassword, String verifyCode, ILoginForgetPwdVerifyCodeCallback callback) {
        nativeLoginForgetPasswordVerifyAuthCode(mNativeHandle, phone, verifyType, newPassword, verifyCode, callback);
    }

    /**
     * sureTmpToken is passed as the raw byte array, unmodified and without copying in Java.
     */
    public void loginForgetPasswordModifyPassword(byte[] sureTmpToken, String vid, String newPassword, String code, ILoginCallback callback) {
        nativeLoginForgetPasswordModifyPassword(mNativeHandle, sureTmpToken, vid, newPassword, code, callback);
    }

    /**
     * 域账号登录接口
     */
    public void adDomainLogin(String userId, String pwd, ProtoMessages.WxProfile wxProfile, String curDomain, IADDomainLoginCallback callback) {
        // A null wxProfile becomes a null byte array for native code instead of failing during
        // serialization.
        byte[] wxProfileBuffer = null;
        if (null != wxProfile) {
            wxProfileBuffer = MessageNano.toByteArray(wxProfile);
        }
        nativeADDomainLogin(mNativeHandle, userId, pwd, wxProfileBuffer, curDomain, callback);
    }

    /**
     * @param phone 手机号码
     * @param wxWxWxCode wxWxWxCode
     * @param adminMail 管理员邮箱
     * @param vid vid
     * @param callback 回调接口
     */
    public void smsLoginGetAuthCode(String phone, String wxWxWxCode, String adminMail, String vid, ICommonLoginCallback callback) {
        // accountType is fixed at 1 and the fourth string argument at an empty string. The
        // remaining arguments go out in the order phone, wxWxWxCode, adminMail, vid.
        nativeSmsLoginGetAuthCode(mNativeHandle, 1, phone, wxWxWxCode, "", adminMail, vid, callback);
    }

    public void smsLoginVerifyAuthCode(String username, String smsCode, String wx_code, String vid, final ISmsLoginVerifyCodeCallback callback) {
        // The third native argument is fixed at 1, and the strings follow in the order username,
        // smsCode, then wx_code and vid.
        nativeSmsLoginVerifyAuthCode(mNativeHandle, username, smsCode, 1, wx_code, vid, callback);
    }

    /**
     * 根据别名获取Vid和UserId信息
     */
    public void getUserIdByAlias(String token, int vid, String alias, IGetUserIdByAliasCallBack callback) {
        // vid is an int here, while the other methods in this class take a long or a String.
        nativeGetUserIdByAlias(mNativeHandle, token, vid, alias, callback);
    }

    /**
     * loginBy3rdAppCode and checkThirdPartyAppAuth both pass two strings and an
     * ICommonLoginCallback straight to native code.
     */
    public void loginBy3rdAppCode(String account, String password, ICommonLoginCallback callback) {
        nativeLoginBy3rdAppCode(mNativeHandle, account, password, callback);
    }

    public void checkThirdPartyAppAuth(String clientId, String token, ICommonLoginCallback callback) {
        nativeCheckThirdPartyAppAuth(mNativeHandle, clientId, token, callback);
    }

    /**
     * 安全验证-修改手机号码
     */
    public void loginSafeVerifyModifyMobile(Common.PhoneItem phoneItem, String parseError, ICommonLoginWithUserInfoCallback callback) {
        // Inside onLogin, the name parseError refers to the callback's own fourth argument, which
        // hides this method's parameter of the same name. The method parameter is used only as the
        // native call's third argument.
        nativeLoginSafeVerifyModifyMobile(mNativeHandle, MessageNano.toByteArray(phoneItem), parseError, new IInnerCommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int error, int loginStatus, int serverError, String parseError, byte[] userInfoBytes) {
                if(callback != null) {
                    Common.UserInfo userInfo = null;
                    try {
                        userInfo = Common.UserInfo.parseFrom(userInfoBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error("LOGIN", e.toString());
                    }
                    callback.onLogin(error, loginStatus, serverError, parseError, userInfo);
                }
            }
        });
    }

    /**
     * 安全验证-获取验证码
     */
    public void loginSafeVerifyGetVerifyCode(Common.PhoneItem phoneItem, ICommonLoginCallback callback) {
        // phoneItem must be non-null because it is serialized before the call.
        nativeLoginSafeVerifyGetVerifyCode(mNativeHandle, MessageNano.toByteArray(phoneItem), callback);
    }

    /**
     * 安全验证-验证服务器极验ID
     */
    public void loginSafeVerifyAuthUserIDCode(String geeTestUserId, ICommonLoginWithUserInfoCallback callback) {
        // Uses the same UserInfo-parsing adapter as loginSafeVerifyModifyMobile, so a parse
        // failure still reaches the callback with userInfo null.
        nativeLoginSafeVerifyAuthUserIDCode(mNativeHandle, geeTestUserId, new IInnerCommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int error, int loginStatus, int serverError, String parseError, byte[] userInfoBytes) {
                if(callback != null) {
                    Common.UserInfo userInfo = null;
                    try {
                        userInfo = Common.UserInfo.parseFrom(userInfoBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error("LOGIN", e.toString());
                    }
                    callback.onLogin(error, loginStatus, serverError, parseError, userInfo);
                }
            }
        });
    }

    /**
     * 安全验证-重置密码
     */
    public void loginReNewPassword(String password, String tmpTicket, String vid, ICommonResultWithMessageCallback callback) {
        // The password, temporary ticket and vid strings are forwarded in that order.
        nativeLoginReNewPassword(mNativeHandle, password, tmpTicket, vid, callback);
    }

    public void applyNewDevice(String content, ICommonResultWithMessageCallback callback) {
        nativeApplyNewDevice(mNativeHandle, content, callback);
    }

    public void getDeviceList(ICommonDataListCallback callback) {
        nativeGetDeviceList(mNativeHandle, callback);
    }

    public void deleteDevice(List<Common.CliInfo> cliInfos, ICommonResultCallback callback) {
        // The list is copied into an array of exactly its size inside a CliInfos message, then
        // serialized. An empty list sends an empty device list, and a null list throws
        // NullPointerException at size() before native code is reached.
        Common.CliInfos deleteInfo = new Common.CliInfos();
        deleteInfo.devList = cliInfos.toArray(new Common.CliInfo[cliInfos.size()]);
        nativeDeleteDevice(mNativeHandle, Common.CliInfos.toByteArray(deleteInfo), callback);
    }

    public void setDeviceAlias(String alias, Common.CliInfo deviceInfo, ICommonResultCallback callback) {
        // deviceInfo is serialized on its own, not wrapped in CliInfos, and must be non-null.
        nativeSetDeviceAlias(mNativeHandle, alias, Common.CliInfo.toByteArray(deviceInfo), callback);
    }

    public void adminCheckDevice(boolean accept, long superVid, long ticket,
                                 ICommonResultWithMessageCallback callback) {
        // ticket is a long here, while getCheckDeviceState takes an int in the same position.
        nativeAdminCheckDevice(mNativeHandle, accept, superVid, ticket, callback);
    }

    public void getCheckDeviceState(long superVid, int ticket, IApplyDeviceListCallback callback) {
        nativeGetCheckDeviceState(mNativeHandle, superVid, ticket, callback);
    }

    /**
     * This call has no callback; the flag goes to native code and nothing is returned.
     */
    public void setPadLoginSelf(boolean self) {
        nativeSetPadLoginSelf(mNativeHandle, self);
    }

    public void findUserAccount(String wwWxCode, String type, String openId, String wxCodeName, IFindUserAccountCallBack callback) {
        nativeFindUserAccount(mNativeHandle, wwWxCode, type, openId, wxCodeName, callback);
    }

    /**
     * 多企业登录后，再次获取当前多企业列表信息
     */
    public void ReGetGetCorpBriefInfo(ILoginCheckTokenCallback callback) {
        // ReGetGetCorpBriefInfo, SidAuthVidPwd and RefreshSidCorpList each check for the main
        // thread before forwarding.
        Check.ensureInMainThread();
        nativeReGetGetCorpBriefInfo(mNativeHandle, callback);
    }

    /**
     * 根据SSO获取的sid，刷新token与vid
     */
    public void SidAuthVidPwd(String ssoSid, ILoginCheckTokenCallback callback) {
        Check.ensureInMainThread();
        nativeSidAuthVidPwd(mNativeHandle, ssoSid, callback);
    }

    public void RefreshSidCorpList(ICommonResultCallback callback) {
        Check.ensureInMainThread();
        nativeRefreshSidCorpList(mNativeHandle, callback);
    }

    /**
     * testPing, testConnect and logFileAnalyse are synchronous: the caller's thread waits for the
     * native result string.
     */
    public String testPing() {
        return nativeTestPing(mNativeHandle);
    }

    public String testConnect() {
        return nativeTestConnect(mNativeHandle);
    }

    public String logFileAnalyse() {
        return nativeLogFileAnalyse(mNativeHandle);
    }

    /**
     * Each declaration takes the handle first. Serialized messages cross as byte arrays, and
     * callbacks cross as the Java objects themselves.
     */
    private native void nativeApplyNewDevice(long nativeHandle, String authInfo, ICommonResultWithMessageCallback callback);

    private native void nativeSetPadLoginSelf(long nativeHandle, boolean self);

    private native void nativeDeleteDevice(long nativeHandle, byte[] deleteDeviceInfoBytes, ICommonResultCallback callback);

    private native void nativeGetDeviceList(long nativeHandle, ICommonDataListCallback callback);

    /**
     * nativeExchangeSt, nativeExchangeSmartProxySt, nativeLoginWithWxLoginData and both
     * safe-verify user-info calls take the package-private inner callback types, so native code
     * calls back with raw bytes rather than parsed messages.
     */
    private native void nativeExchangeSt(long nativeHandle, IInnerExchangeStCallback callback);

    private native byte[] nativeAuthAesEncrypt(long nativeHandle, byte[] data, byte[] key);

    private native String nativeTestConnect(long nativeHandle);

    private native String nativeTestPing(long nativeHandle);

    private native String nativeLogFileAnalyse(long nativeHandle);

    private native void nativeLogout(long nativeHandle, ILogoutCallback callback);

    private native void nativeSwitchAccountLogout(long nativeHandle, boolean cancel_load_main_finish, ILogoutCallback callback);

    private native void nativeSwitchAccountLogin(long nativeHandle, long vid, String vidPasswordString, ICommonLoginCallback callback);

    private native void nativeSelectEnterpriseVid(long nativeHandle, long vid, String vidPasswordString, ICommonLoginCallback callback);

    private native void nativeCheckToken(long nativeHandle, String username, String token, ILoginCallback callback);

    private native void nativeExchangeSmartProxySt(long nativeHandle, IInnerExchangeStCallback callback);

    private native void nativeLoginByQrCode(long nativeHandle, String data, int deviceType, ILoginByQrCodeCallback callback);

    private native void nativeLoginByWxCode(long nativeHandle, String authCode, String state, ILoginCallback callback);

    private native void nativeGetCaptcha(long nativeHandle, byte[] mobile, int countryCode, ILoginCallback callback);

    private native void nativeCheckCaptcha(long nativeHandle, byte[] mobile, String code, ILoginCallback callback);

    private native void nativeLogin(long nativeHandle, String username, String token, ILoginCheckTokenCallback callback);

    private native void nativeCheckAccountPassword(long nativeHandle, String username, String password, ILoginCheckTokenCallback callback);

    private native void nativeModifyPassword(long nativeHandle, String oldPassword, String newPassword, boolean noPasswordCheck, ICommonLoginCallback callback);

    private native void nativeLocalBeforeLoginSearch(long nativeHandle, String ticket, ILocalBeforeLoginSearchCallback callback);

    private native void nativeFetchDomainsByAdminHost(long nativeHandle, String adminhost, int adminport, String domain, int type, IFetchDomainsCallback callback);

    private native void nativeFetchDomains(long nativeHandle, String emaildomain, int type, String domain, int devicetype, String channelid, IFetchDomainsCallback callback);

    private native void nativeFetchDomainsConfirmLogin(long nativeHandle, boolean islocaldomain);

    private native void nativeUpdateCurrnetAgencyName(long nativeHandle, String agencyName);

    private native void nativeGetUserInfoByWxCode(long nativeHandle, String token, String wxcode, IGetUserInfoByWxCodeCallback callback);

    private native void nativeGetUserInfoByWxCodeRsa(long nativeHandle, String token, String wxcode, String payloadadvice, IGetUserInfoByWxCodeCallback callback);

    private native void nativeGetTgtByWxInfoAndPsw(long nativeHandle, String account, String password, byte[] wxProfileBytes, ICommonLoginCallback callback);

    private native void nativeLoginWithWxLoginData(long nativeHandle, byte[] sessionKeyBytes, IInnerCommonLoginWithUserInfoCallback callback);

    private native void nativeLocalLoginedBindWx(long nativeHandle, String token, String rsa, ILocalLoginedBindWxCallback callback);

    private native void nativeLoginForgetPasswordInfo(long nativeHandle, String username, ILoginForgetPasswordInfoCallback callback);

    private native void nativeLoginForgetPasswordGetAuthCode(long nativeHandle, int getAuthCodeType, String phone, String identifyNumber, String adminMail, String vid, String newPassword, ICommonLoginCallback callback);

    private native void nativeLoginForgetPasswordVerifyAuthCode(long nativeHandle, String phone, int verifyCodeType, String newPassword, String verifyCode, ILoginForgetPwdVerifyCodeCallback callback);

    private native void nativeLoginForgetPasswordModifyPassword(long nativeHandle, byte[] sureTmpToken, String vid, String newPassword, String verifyCode, ILoginCallback callback);

    private native void nativeADDomainLogin(long nativeHandle, String userId, String pwd, byte[] wxProfileBytes, String remoteHost, IADDomainLoginCallback callback);

    private native void nativeGetUserIdByAlias(long nativeHandle, String token, int vid, String alias, IGetUserIdByAliasCallBack callback);

    private native void nativeSmsLoginGetAuthCode(long nativeHandle, int accountType, String wwWxCode, String phone, String pass, String adminMail, String vid , ICommonLoginCallback callback);

    private native void nativeSmsLoginVerifyAuthCode(long nativeHandle, String wwWxCode, String code, int accountType, String normalPass, String vid, ISmsLoginVerifyCodeCallback callback);

    private native void nativeLoginBy3rdAppCode(long nativeHandle, String userId, String password, ICommonLoginCallback callback);

    private native void nativeCheckThirdPartyAppAuth(long nativeHandle, String clientId, String token, ICommonLoginCallback callback);

    private native void nativeLoginSafeVerifyModifyMobile(long nativeHandle, byte[] newPhoneBytes, String geeTestValidate, IInnerCommonLoginWithUserInfoCallback callback);

    private native void nativeLoginSafeVerifyGetVerifyCode(long nativeHandle, byte[] phoneItemBytes, ICommonLoginCallback callback);

    private native void nativeLoginSafeVerifyAuthUserIDCode(long nativeHandle, String geeTestUserId, IInnerCommonLoginWithUserInfoCallback callback);

    private native void nativeLoginReNewPassword(long nativeHandle, String password, String tmpSsoTicket, String vidstr, ICommonResultWithMessageCallback callback);

    private native void nativeAdminCheckDevice(long nativeHandle, boolean acception, long enterPriseVid, long ticket, ICommonResultWithMessageCallback callback);

    private native void nativeGetCheckDeviceState(long nativeHandle, long enterPriseVid, int cliDeviceType, IApplyDeviceListCallback callback);

    private native void nativeSetDeviceAlias(long nativeHandle, String newAlias, byte[] cliInfoBytes, ICommonResultCallback callback);

    private native void nativeFindUserAccount(long nativeHandle, String adminMail, String vidId, String mobile, String identifyNumber, IFindUserAccountCallBack callback);

    private native void nativeReGetGetCorpBriefInfo(long nativeHandle, ILoginCheckTokenCallback callback);

    private native void nativeSidAuthVidPwd(long nativeHandle, String ssoSid, ILoginCheckTokenCallback callback);

    private native void nativeRefreshSidCorpList(long nativeHandle, ICommonResultCallback callback);

    /**
     * The native side calls onLogin with three int codes, a string and serialized UserInfo bytes.
     * The adapters in this class parse the bytes and forward the rest by position to
     * ICommonLoginWithUserInfoCallback.
     */
    interface IInnerCommonLoginWithUserInfoCallback {
        void onLogin(final int error, final int loginError, final int loginErrorTag, final String strMsg, final byte[] userInfoBytes);
    }

}
