/*
 * The lookup methods give fixed answers here (null, false, zero, true or an empty list) and read
 * no stored account, the constructor ignores its Context, and the three setters ignore their
 * values.
 */
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.devicelock.DevlockInfo;
import oicq.wlogin_sdk.sharemem.WloginLoginInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * Stand-in for the wtlogin sign-in SDK. The sign-in service can't be had, so nothing signs in:
 * each request is taken (E_PENDING) and answered on the main thread through the listener with
 * E_NOT_AVAILABLE; no account, signature or ticket is ever stored.
 */
public class WtloginHelper {
    /** The request was taken; the listener answers it. */
    public static final int E_PENDING = -1001;
    /** The sign-in service is not available. */
    public static final int E_NOT_AVAILABLE = -1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WtloginListener mListener = new WtloginListener();

    public WtloginHelper(Context context) {
    }

    private static ErrMsg notAvailable() {
        return new ErrMsg(E_NOT_AVAILABLE, "", "sign-in service not available", "");
    }

    /** Answers on the main thread with the listener set when the request was made. */
    private int answer(final Answer answer) {
        final WtloginListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                answer.to(listener, E_NOT_AVAILABLE, notAvailable());
            }
        });
        return E_PENDING;
    }

    private interface Answer {
        void to(WtloginListener listener, int ret, ErrMsg errMsg);
    }

    public void SetListener(WtloginListener listener) {
        // A null listener becomes a default WtloginListener, so queued answers never call through
        // null.
        mListener = listener == null ? new WtloginListener() : listener;
    }

    public void SetAppClientVersion(int version) {
    }

    public void SetImgType(int type) {
    }

    public void SetDevlockMobileType(int type) {
    }

    public int GetStWithPasswd(final String userAccount, final long appid, final long subAppid, final int mainSigMap, final String passwd, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnGetStWithPasswd(userAccount, appid, mainSigMap, subAppid, passwd, userSigInfo, ret, errMsg);
            }
        });
    }

    public int GetStWithoutPasswd(final String userAccount, final long srcAppid, final long dstAppid, final long subDstAppid, final int mainSigMap, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnGetStWithoutPasswd(userAccount, srcAppid, dstAppid, mainSigMap, subDstAppid, userSigInfo, ret, errMsg);
            }
        });
    }

    public int CheckPictureAndGetSt(final String userAccount, final byte[] userInput, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnCheckPictureAndGetSt(userAccount, userInput, userSigInfo, ret, errMsg);
            }
        });
    }

    public int CheckSMSAndGetSt(final String userAccount, final byte[] userInput, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnCheckSMSAndGetSt(userAccount, userInput, userSigInfo, ret, errMsg);
            }
        });
    }

    public int RefreshPictureData(final String userAccount, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnRefreshPictureData(userAccount, userSigInfo, null, ret, errMsg);
            }
        });
    }

    public int RefreshSMSData(final String userAccount, final long smsAppid, final WUserSigInfo userSigInfo) {
        return answer(new Answer() {
            @Override
            public void to(WtloginListener listener, int ret, ErrMsg errMsg) {
                listener.OnRefreshSMSData(userAccount, smsAppid, userSigInfo, 0, 0, ret, errMsg);
            }
        });
    }

    /** No listener call answers this one, so it is refused at once. */
    public int GetStViaSMSVerifyLogin(String mobile, long appid, long subAppid, int mainSigMap, WUserSigInfo userSigInfo) {
        return E_NOT_AVAILABLE;
    }

    public void GetPskey(String userAccount, long appid, String[] domains, final WtTicketPromise promise) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The promise only ever gets Failed here, never Done or Timeout.
                promise.Failed(notAvailable());
            }
        });
    }

    public boolean IsNeedLoginWithPasswd(String userAccount, long appid) {
        // This is a fixed true here, so callers always take the password path.
        return true;
    }

    public WloginLastLoginInfo GetLastLoginInfo() {
        return null;
    }

    public List<WloginLoginInfo> GetAllLoginInfo() {
        return new ArrayList<WloginLoginInfo>();
    }

    public WUserSigInfo GetLocalSig(String userAccount, long appid) {
        return null;
    }

    public boolean GetBasicUserInfo(String userAccount, WloginSimpleInfo info) {
        return false;
    }

    public int ClearUserLoginData(String userAccount, long appid) {
        return 0;
    }

    public byte[] GetPictureData(String userAccount) {
        return null;
    }

    public String GetPicturePromptValue(String userAccount) {
        return null;
    }

    public DevlockInfo GetDevLockInfo(String userAccount) {
        return null;
    }

    public long GetTimeDifference() {
        return 0;
    }

    /** Quick sign-in through another app is not available. */
    public Intent PrepareQloginIntent(long appid, long subAppid, String appVersion) {
        return null;
    }

    public WUserSigInfo ResolveQloginIntent(Intent intent) {
        return null;
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo userSigInfo, int sigType) {
        return null;
    }

    public static byte[] GetTicketSig(WUserSigInfo userSigInfo, int sigType) {
        return null;
    }

    public static byte[] GetTicketSigKey(WUserSigInfo userSigInfo, int sigType) {
        return null;
    }
}
