/*
 * Named integer login result codes, gathered as interface constants in name order. Login_Error_OK
 * is zero, and each other name holds its own value from 1 to 169. The same numbers mean different
 * things in WwLogicErrorCode. For example, 2 is Login_Error_PasswordError here but LEC_PARAM_ERROR
 * there, so a code can only be read against the interface it came from.
 */
package com.tencent.wework.foundation.model.pb;

public interface WwLoginErrorCode {
    /**
     * Names sort by the text after the prefix, so numeric order is scattered. Values 0 to 53 are
     * used except 44, then 100 to 103 and 150 to 169.
     */
    public static final int Login_Error_AccountDisabled = 12;
    public static final int Login_Error_AccountNotExsit = 1;
    public static final int Login_Error_AutoVerifyFailed = 48;
    public static final int Login_Error_BindWxFailed = 32;
    public static final int Login_Error_CannotFindCorp = 39;
    public static final int Login_Error_CaptchaError = 7;
    public static final int Login_Error_CaptchaExpired = 41;
    public static final int Login_Error_CaptchaFreq = 42;
    public static final int Login_Error_CaptchaUsed = 9;
    public static final int Login_Error_Change_Password = 150;
    public static final int Login_Error_ClientVerLow = 164;
    public static final int Login_Error_ComplementPhoneNumber = 27;
    public static final int Login_Error_ConnectTimeout = 4;
    public static final int Login_Error_CorpCerExpired = 163;
    public static final int Login_Error_CorpCerIsRevoked = 162;
    public static final int Login_Error_CouldNotConnect = 3;
    public static final int Login_Error_Detect_Fail = 155;
    public static final int Login_Error_DeviceTypeForbid = 165;
    public static final int Login_Error_Device_Auth_Fail = 153;
    public static final int Login_Error_Device_Erase = 159;
    public static final int Login_Error_Device_Forbidden = 158;
    public static final int Login_Error_EmailAlreadyBinded = 40;
    public static final int Login_Error_Has_RoomInvite_Corp = 52;
    public static final int Login_Error_InitVirtualCorpFailed = 45;
    public static final int Login_Error_MemberNoJoin = 36;
    public static final int Login_Error_MobileCreateCorpFail = 53;
    public static final int Login_Error_NeedChooseCorp = 33;
    public static final int Login_Error_NeedPhoneNumber = 6;
    /**
     * Values from 100 to 103 form a separate band from the 0 to 53 run and the 150 to 169 run.
     */
    public static final int Login_Error_NeedSecondPassword = 100;
    public static final int Login_Error_NeedToken = 10;
    public static final int Login_Error_Need_Auth_IDCode = 152;
    public static final int Login_Error_Need_Auth_Mobile = 151;
    public static final int Login_Error_Need_Bind_mobile = 166;
    public static final int Login_Error_NoBankCard = 50;
    public static final int Login_Error_NoCorpMatched = 35;
    public static final int Login_Error_NoVidMapped = 8;
    public static final int Login_Error_No_Pubkey = 154;
    public static final int Login_Error_NotRealName = 49;
    /**
     * Zero means success; compare results against this constant rather than testing for a
     * particular failure.
     */
    public static final int Login_Error_OK = 0;
    public static final int Login_Error_PasswordError = 2;
    public static final int Login_Error_QrCodeAuthDevice = 16;
    public static final int Login_Error_QrCodeGeneral = 18;
    public static final int Login_Error_QrCodeGetRedisEmpty = 19;
    public static final int Login_Error_QrCodeLoginAlready = 20;
    public static final int Login_Error_QrCodeLoginFailed = 15;
    public static final int Login_Error_QrCodeLoginStatus = 21;
    public static final int Login_Error_QrCodeNeverLogin = 14;
    public static final int Login_Error_QrCodeParse = 13;
    public static final int Login_Error_QrCodeSerialize = 17;
    public static final int Login_Error_QrCodeUserRecognize = 22;
    public static final int Login_Error_ReachedMaximumDevices = 101;
    public static final int Login_Error_Renew_Password = 157;
    public static final int Login_Error_SSL_Version = 103;
    public static final int Login_Error_SearchCorpRepeat = 43;
    public static final int Login_Error_ServiceNotOpened = 102;
    public static final int Login_Error_Sid_Login_Auth_VidPwd = 167;
    public static final int Login_Error_Sid_Login_Enterprise_Wait_Join = 169;
    public static final int Login_Error_Sid_Login_WaitChangePsw = 168;
    public static final int Login_Error_TGTInvalid = 24;
    public static final int Login_Error_TencentCerIsRevoked = 161;
    public static final int Login_Error_TokenError = 11;
    public static final int Login_Error_UnKnownRealName = 51;
    /**
     * Login_Error_Unknown is 26, not zero or a negative number, so an uninitialized int result of
     * 0 reads as Login_Error_OK rather than as unknown.
     */
    public static final int Login_Error_Unknown = 26;
    public static final int Login_Error_Unlock_Reset_Pwd = 156;
    public static final int Login_Error_UserAlreadyRegister = 30;
    public static final int Login_Error_UserCancel = 25;
    public static final int Login_Error_UserNoPermission = 23;
    public static final int Login_Error_UserNoRegister = 29;
    public static final int Login_Error_VerifyCorpCerFail = 160;
    public static final int Login_Error_VerifyCorpInfo3Times = 34;
    public static final int Login_Error_VerifyCorpInfoFailed = 31;
    public static final int Login_Error_VersionLowDisabled = 28;
    public static final int Login_Error_WXAuthFailed = 5;
    public static final int Login_Error_WXNotMatch = 37;
    public static final int Login_Error_WaitCaptcha = 38;
    public static final int Login_Error_WaitMailCaptcha = 47;
    /**
     * As compile-time constants these values are copied into the classes that use them, so
     * changing a number here takes effect in a caller only after that caller is recompiled.
     */
    public static final int Login_Error_WaitMobileCaptcha = 46;

}
