/*
 * Drives a login screen built on WtloginHelper: password login, password-free login and quick
 * login, plus a verification-code step and a hand-off of results. onCreate takes the shared helper
 * from Application, registers mListener, wipes saved host entries, fills in the last account and
 * logs how long stored tickets have left. Button clicks start login requests. Their outcomes come
 * back either in mListener callbacks or, for the quick-login and code pages, in onActivityResult.
 * Both paths end in startResultActivity on success or in a dialog on error. The helper, the last
 * sig info and the pending-login data live in static fields shared by every instance.
 */
package com.tencent.wework.accounts.wtlogin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import java.util.Iterator;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginLastLoginInfo;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.sharemem.WloginLoginInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

@SuppressLint("Override")
public class WtLoginMainActivity extends SuperActivity {

    /**
     * Request code for the quick-login intent; onActivityResult matches it to send the returned
     * data to ResolveQloginIntent.
     */
    private final int quickLoginRequestCode = 256;

    /**
     * Request code for WtLoginCodePage; that page's result carries ACCOUNT, ERRMSG and USERSIG
     * extras, read in onActivityResult.
     */
    private final int loginCodeRequestCode = 2;

    public static String mAppName = "demo";
    public static String mAppVersion = "1.2";
    /**
     * Assigned in onCreate from Application and used by every login call, including the static
     * startResultActivity, so it must be set before any click or callback runs.
     */
    public static WtloginHelper wtloginHelper = null;
    /**
     * Passed as the app id to each login, ticket and pskey request made in this class.
     */
    public static long mAppid = 17;
    public static long mOpenAppid = 101000001;
    public static long mSubAppid = 1;
    public static long mSmsAppid = 9;
    public static long defaultAppid = 17;
    public static long defaultSubAppid = 1;
    /**
     * Passed unchanged as the main sig map argument of each GetSt* call here.
     */
    public static int  mMainSigMap = 1052704;
    /**
     * Holds the sig info of the last successful login, written by startResultActivity.
     */
    public static WUserSigInfo userSigInfo = null;
    public static String pendingAccount = "";
    public static String pendingPassword = "";
    /**
     * Pending-login hand-off: onResume reads pendingAccount and, depending on isSmsLogin, either
     * starts an SMS-verified login or fills in pendingPassword, then clears both flags.
     */
    public static boolean hasPendingLogin = false;
    public static boolean isSmsLogin = false;
    /**
     * Static, so the tap count carries across activity instances; it goes back to 0 on the fourth
     * tap.
     */
    static int devModeTapCount = 0;

    /**
     * Domain added to each password login's sig info and requested through GetPskey; Done looks up
     * the pskey by this same key.
     */
    String domain = "game.qq.com";

    public EditText accountInput;
    public EditText passwordInput;
    public Button loginButton;
    public Button quickLoginButton;

    /**
     * One handler for all three clickable views, chosen by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btnQuick: {
                // A null intent means quick login is unavailable; the toast then ends the flow
                // before startActivityForResult.
                Intent itt = wtloginHelper.PrepareQloginIntent(mAppid, mSubAppid, mAppVersion);
                boolean supportQuickLogin = itt != null;
                util.LOGI("是否支持快速登录？" + supportQuickLogin);

                if (!supportQuickLogin) {
                    Toast.makeText(WtLoginMainActivity.this, "4.6以上版本手Q才能支持快速登录", Toast.LENGTH_LONG).show();
                    return;
                }

                // Launching can throw if no activity handles the intent; that failure is only
                // logged.
                try {
                    startActivityForResult(itt, quickLoginRequestCode);
                } catch (Exception e) {
                    util.LOGI("快速登录失败，请提示用户输入密码登录。");
                }
            }
                break;
            case R.id.login:
                // Both fields are checked after trimming, so input made only of whitespace counts
                // as empty and blocks the request.
                if ("".equals(accountInput.getText().toString().trim())) {
                    showDialog(WtLoginMainActivity.this, "您都还没有输帐号!");
                } else if ("".equals(passwordInput.getText().toString().trim())) {
                    showDialog(WtLoginMainActivity.this, "不输密码不给登录!");
                } else {
                    // This local sig info hides the static userSigInfo; it carries the requested
                    // domain into the call.
                    WUserSigInfo userSigInfo = new WUserSigInfo();
                    userSigInfo._domains.add(domain);

                    // IsNeedLoginWithPasswd picks the request, either with the typed password or
                    // password-free; either way the outcome is handled in mListener's callbacks.
                    int ret = wtloginHelper.IsNeedLoginWithPasswd(accountInput.getText().toString(), mAppid) ?
                              wtloginHelper.GetStWithPasswd(accountInput.getText().toString(), mAppid, 1L, mMainSigMap, passwordInput.getText().toString(), userSigInfo) :
                              wtloginHelper.GetStWithoutPasswd(accountInput.getText().toString(), mAppid, mAppid, 1L, mMainSigMap, userSigInfo);
                    // Only a return of -1001 skips the input-error dialog; any other return code
                    // is shown as bad parameters.
                    if (ret != -1001)
                        showDialog(WtLoginMainActivity.this, "输入参数有误，请检查。。");
                }
                break;
            case R.id.loginLinear:
                // Every tap counts, but only the fourth shows a toast and resets the counter; taps
                // 1 to 3 change nothing visible.
                ++devModeTapCount;
                if (devModeTapCount >= 4) {
                    devModeTapCount = 0;
                    Toast.makeText(WtLoginMainActivity.this, "Entering DevMode...", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wt_login_main_layout);

        util.LOG_LEVEL = 1; // 设置日志输出级别
        util.LOGCAT_OUT = true; // 设置是否输出到控制台

        // 获取WtloginHelper对象
        wtloginHelper = Application.getInstance().GetWtloginHelper();

        // 设置事件监听器
        wtloginHelper.SetListener(mListener);

        // 设置客户端版本号
        wtloginHelper.SetAppClientVersion(4660);// 0x00001234

        // 设置返回的验证码图片格式
        wtloginHelper.SetImgType(4);

        // 清除设备中保留的服务器地址
        clearDeviceHosts();

        // Views are bound after clearDeviceHosts; all three clickable views share clickListener.
        accountInput = (EditText) findViewById(R.id.name);
        passwordInput = (EditText) findViewById(R.id.pswd);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(clickListener);

        quickLoginButton = (Button) findViewById(R.id.btnQuick);
        quickLoginButton.setOnClickListener(clickListener);

        findViewById(R.id.loginLinear).setOnClickListener(clickListener);

        // Fills in the last login. When that account needs no password, placeholder text goes into
        // the password field so the login click's empty-password check passes, and the click then
        // takes the password-free branch.
        WloginLastLoginInfo info = wtloginHelper.GetLastLoginInfo();
        if (info != null) {
            accountInput.setText(info.mAccount);
            // An empty stored account leaves the password field untouched.
            if (0 < info.mAccount.length()) {
                if (wtloginHelper.IsNeedLoginWithPasswd(info.mAccount, mAppid)) {
                    passwordInput.setText("");
                } else {
                    passwordInput.setText("123456");
                }
            }
        }

        //遍历本地的全部帐号，并显示sig过期时间
        List<WloginLoginInfo> userList = wtloginHelper.GetAllLoginInfo();
        // Visits each stored account only to log it; nothing is changed.
        int size = userList.size();
        for (int i = 0; i < size; ++i) {
            WloginLoginInfo info2 = userList.get(i);
            util.LOGI("userAccount: " + info2.mAccount + " qq: " + info2.mUin + " appid: " + info2.mAppid);
            Ticket userSig = WtloginHelper.GetUserSigInfoTicket(wtloginHelper.GetLocalSig(info2.mAccount, mAppid), 0x00001000);
            if (userSig != null) {
                // Expiry is in seconds, so (expire - now)/60/60 gives whole hours, truncated: 9000
                // s left logs 2 hours, and an expired ticket gives a negative number.
                util.LOGI("skey expires in " + ((userSig._expire_time - System.currentTimeMillis() / 1000) / 60 / 60) + " hours");
            }
        }

        if (info != null) {
            String[] domains = {domain};
            // The pskey fetch for the last account is asynchronous, and Done, Failed and Timeout
            // all only log, so onCreate does not wait on it.
            wtloginHelper.GetPskey(info.mAccount, mAppid, domains, new WtTicketPromise() {

                @Override
                public void Done(Ticket ticket) {
                    byte superKey[] = ticket._sig;
                    // Looked up by the same domain that was requested; sigLength treats a missing
                    // entry as length 0.
                    byte pskey[] = ticket._pskey_map.get(domain);

                    util.LOGI("superkey length:" + sigLength(superKey) + " pskey length: " + sigLength(pskey));
                }

                @Override
                public void Failed(ErrMsg errMsg) {
                    // -1004 is singled out only to log a re-enter-password hint; every failure
                    // then logs its full message.
                    if (errMsg.getType() == -1004) {
                        util.LOGI("请引导用户重新输入密码");
                    }

                    util.LOGI(errMsg.toString());
                }

                @Override
                public void Timeout(ErrMsg errMsg) {
                    util.LOGI(errMsg.toString());
                }
            });
        }
    }

    /**
     * The empty body swallows the back key, so back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered again on each resume because the helper is static and shared, so callbacks
        // point at this instance once it resumes.
        wtloginHelper.SetListener(mListener);

        if (hasPendingLogin) {
            // The flag is cleared before use, so the pending login runs once even if onResume is
            // called again.
            hasPendingLogin = false;

            accountInput.setText(pendingAccount);
            if (isSmsLogin) {
                // SMS path: a new sig info is passed, the return code is only logged, and the
                // password field is cleared.
                int ret = wtloginHelper.GetStViaSMSVerifyLogin(pendingAccount, mAppid, mSubAppid, mMainSigMap, new WUserSigInfo());
                util.LOGI("GetStViaSMSVerifyLogin ret: " + ret + ", mobile: " + pendingAccount);
                passwordInput.setText("");
            } else {
                passwordInput.setText(pendingPassword);
            }
        }

        // Reset on every resume, even when nothing was pending.
        isSmsLogin = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Result of WtLoginCodePage; if the data or its extras are missing, handling stops here
        // with nothing shown.
        case loginCodeRequestCode:
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            String userAccount = bundle.getString("ACCOUNT");
            ErrMsg errMsg = bundle.getParcelable("ERRMSG");
            WUserSigInfo info = bundle.getParcelable("USERSIG");

            // resultCode 0 goes to the result screen. For 41 and 116 the length of one ticket from
            // USERSIG is logged first, and every non-zero code then shows errMsg.
            if (resultCode == 0) {
                startResultActivity(WtLoginMainActivity.this, userAccount, info);
            } else if (resultCode == 41
                || resultCode == 116) {
                Ticket lhSig = WtloginHelper.GetUserSigInfoTicket(info, 0x00400000);

                util.LOGI("lhsig length: " + sigLength(lhSig == null ? null : lhSig._sig));
                showErrorDialog(WtLoginMainActivity.this, errMsg);
            } else {
                showErrorDialog(WtLoginMainActivity.this, errMsg);
            }
            break;
        // Quick-login result: ResolveQloginIntent turns the returned intent into sig info; a null
        // result means failure and shows a dialog.
        case quickLoginRequestCode:
            try {
                if (data == null) {
                    util.LOGI("用户异常返回");
                    break;
                }

                WUserSigInfo sigInfo = wtloginHelper.ResolveQloginIntent(data);
                if (sigInfo == null) {
                    showDialog(this, "快速登录失败，请改用普通登录");
                    break;
                }

                String quickAccount = sigInfo.uin;
                accountInput.setText(quickAccount);
                // The fields are filled only for display; the GetStWithPasswd call that follows
                // uses an empty password with the resolved sigInfo and reports to mListener.
                passwordInput.setText("123456");
                wtloginHelper.GetStWithPasswd(quickAccount, mAppid, 1L, mMainSigMap, "", sigInfo);
            } catch (Exception e) {
                util.printException(e);
            }
            break;
        }
    }

    /**
     * Receives the results of the GetSt* requests started above; both callbacks go to
     * startResultActivity on code 0.
     */
    WtloginListener mListener = new WtloginListener() {
        @Override
        public void OnGetStWithoutPasswd(String userAccount, long uin, long appid, int result,
        long dwSrcAppid, WUserSigInfo info, int errCode, ErrMsg errMsg) {
            if (errCode == 0) {
                logUserSigInfo(info);

                startResultActivity(WtLoginMainActivity.this, userAccount, info);
            } else if (errCode == 15) {
                showDialog(WtLoginMainActivity.this, "A2失效，请引导用户用密码登录");
            } else {
                showErrorDialog(WtLoginMainActivity.this, errMsg);

                // Other failures delete the stored data for this account and app id and clear the
                // password field.
                wtloginHelper.ClearUserLoginData(userAccount, appid);
                passwordInput.setText("");
            }
        }

        @Override
        public void OnGetStWithPasswd(String userAccount, long appid, int mainSigMap,
        long subAppid, String password, WUserSigInfo info, int errCode, ErrMsg errMsg) {
            switch (errCode) {
            case 0: {
                logUserSigInfo(info);

                startResultActivity(WtLoginMainActivity.this, userAccount, info);
            }
                break;

            // For 41 and 116 the dialog shows the code, the message, the other info and the
            // ticket's bytes as text from buf_to_string; if that ticket is absent, nothing is
            // shown.
            case 41:
            case 116: {
                Ticket lhSig = WtloginHelper.GetUserSigInfoTicket(info, 0x00400000);

                if (null != lhSig) {
                    util.LOGI("lhsig length:" + sigLength(lhSig._sig) + " create_time:" + lhSig._create_time
                    + " expire_time:" + lhSig._expire_time);
                    showDialog(WtLoginMainActivity.this,
                        errCode + " => " + errMsg.getMessage() + " " + errMsg.getOtherinfo() + " => " + util.buf_to_string(lhSig._sig));
                }
            }
                break;

            // Code 2 opens WtLoginCodePage. A URL from errMsg's other info is preferred, otherwise
            // picture data and its prompt are sent. If neither exists, no page opens and nothing
            // further happens.
            case 2: {
                Intent intent = new Intent();
                intent.setClass(WtLoginMainActivity.this, WtLoginCodePage.class);

                intent.putExtra("ACCOUNT", userAccount);
                String codeurl = errMsg.getOtherinfo();
                if (null != codeurl && 0 < codeurl.length()) {
                    intent.putExtra("URL", codeurl);
                    WtLoginMainActivity.this.startActivityForResult(intent, loginCodeRequestCode);
                } else {
                    byte[] piccode = wtloginHelper.GetPictureData(userAccount);

                    if (null != piccode) {
                        String prompt = wtloginHelper.GetPicturePromptValue(userAccount);
                        intent.putExtra("CODE", piccode);
                        intent.putExtra("PROMPT", prompt);
                        WtLoginMainActivity.this.startActivityForResult(intent, loginCodeRequestCode);
                    }
                }
            }
                break;
            default:
                showErrorDialog(WtLoginMainActivity.this, errMsg);
                break;
            }
        }
    };

    /**
     * Logs ticket lengths, times and pskey counts from a login result; most lookups go through
     * sigLength, so an absent ticket logs 0.
     */
    private void logUserSigInfo(WUserSigInfo info) {
        Ticket userSig = WtloginHelper.GetUserSigInfoTicket(info, 0x00000040);
        if (userSig != null) {
            util.LOGI("a2:" + userSig._sig.length + " a2_key length:" + sigLength(userSig._sig_key) + " create_time:" + userSig._create_time + " expire_time:"
            + userSig._expire_time);
        }

        Ticket skey = WtloginHelper.GetUserSigInfoTicket(info, 0x00001000);
        util.LOGI("skey length: " + sigLength(skey == null ? null : skey._sig));

        // 获取lskey
        Ticket lskey = WtloginHelper.GetUserSigInfoTicket(info, 0x00000200);
        util.LOGI("lskey length: " + sigLength(lskey == null ? null : lskey._sig));

        byte[] da2_sig = WtloginHelper.GetTicketSig(info, 0x02000000);
        util.LOGI("da2 length:" + sigLength(da2_sig));

        byte[] stweb = WtloginHelper.GetTicketSig(info, 0x00000020);
        util.LOGI("stwxweb length:" + sigLength(stweb));

        // qrpush
        byte[] qrpush = WtloginHelper.GetTicketSig(info, 0x04000000);
        util.LOGI("qrpush sig length:" + sigLength(qrpush));

        // superkey
        byte[] superKey = WtloginHelper.GetTicketSig(info, 0x00100000);
        util.LOGI("superkey length:" + sigLength(superKey));

        Ticket superKeyTicket = WtloginHelper.GetUserSigInfoTicket(info, 0x00100000);
        if (superKeyTicket != null && superKeyTicket._pskey_map != null) {
            util.LOGI("all pskey " + superKeyTicket._pskey_map.size());

            // Visits each domain stored in the ticket's pskey map and skips null values.
            Iterator it = superKeyTicket._pskey_map.keySet().iterator();
            while (it.hasNext()) {
                String domain = (String) it.next();
                byte[] map_pskey = superKeyTicket._pskey_map.get(domain);
                if (null != map_pskey) {
                    util.LOGI(domain + " pskey length: " + map_pskey.length);
                }
            }
        }

        // Exceptions here, such as new String(pf) on a null pf, are swallowed so the login flow
        // that called this goes on.
        try {
            byte[] openid = WtloginHelper.GetTicketSigKey(info, 0x00008000);
            byte[] accesstoken = WtloginHelper.GetTicketSig(info, 0x00008000);

            byte[] paytoken = WtloginHelper.GetTicketSig(info, 0x00800000);
            byte[] pf = WtloginHelper.GetTicketSig(info, 0x01000000);
            byte[] pfkey = WtloginHelper.GetTicketSigKey(info, 0x01000000);

            util.LOGI("openid: " + util.buf_to_string(openid));
            util.LOGI("accesstoken length: " + sigLength(accesstoken));
            util.LOGI("paytoken length: " + sigLength(paytoken) + " pf: " + new String(pf) + " pfkey length: " + sigLength(pfkey));
        } catch (Exception e) {}
    }

    // 只输出票据长度，不把票据内容写入日志
    private static int sigLength(byte[] sig) {
        // null counts as 0, so callers can pass a missing ticket straight in.
        return sig == null ? 0 : sig.length;
    }

    /**
     * Static so the listener and onActivityResult can call it with any Context. It stores info in
     * userSigInfo, reads basic profile data for the account and starts an intent with RET,
     * ACCOUNT, UIN, NICK, FACE, GENDER and AGE extras.
     */
    public static void startResultActivity(Context context, String userAccount, WUserSigInfo info)
    {
        userSigInfo = info;
        WloginSimpleInfo simpleInfo = new WloginSimpleInfo();
        wtloginHelper.GetBasicUserInfo(userAccount, simpleInfo);
        Intent intent = new Intent();
        intent.putExtra("RET", 0);
        intent.putExtra("ACCOUNT", userAccount);
        intent.putExtra("UIN", String.valueOf(simpleInfo._uin));
        intent.putExtra("NICK", new String(simpleInfo._nick));
        intent.putExtra("FACE", new String(simpleInfo._img_url));

        // Gender byte: 0 maps to the female text, 1 to the male text and any other value to the
        // unknown text.
        byte bt = simpleInfo._gender[0]; // 性别
        if (bt == 0) {
            intent.putExtra("GENDER", "女");
        } else if (bt == 1) {
            intent.putExtra("GENDER", "男");
        } else {
            intent.putExtra("GENDER", "未知");
        }

        bt = simpleInfo._age[0]; // 年龄
        // The first age byte is widened to int and turned into text, so 30 becomes "30".
        intent.putExtra("AGE", ((Integer) (int) bt).toString());
        context.startActivity(intent);
    }

    private void clearDeviceHosts() {
        // Overwrites the four host keys with empty strings; commit writes synchronously, before
        // onCreate goes on to any login call.
        SharedPreferences.Editor ed = getSharedPreferences("WLOGIN_DEVICE_INFO", MODE_PRIVATE).edit();
        ed.putString("host1", "");
        ed.putString("host2", "");

        ed.putString("wap-host1", "");
        ed.putString("wap-host2", "");
        ed.commit();
    }

    /**
     * One-button dialog with a fixed title; the button only dismisses it.
     */
    public static void showDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("QQ通行证");
        builder.setMessage(msg);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static void showErrorDialog(Context context, final ErrMsg errMsg) {
        // A null ErrMsg shows nothing, and an empty title or message falls back to fixed
        // placeholder text.
        if (errMsg == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String errTitle = errMsg.getTitle();
        String errMessage = errMsg.getMessage();
        if (errTitle != null && 0 < errTitle.length()) {
            builder.setTitle(errTitle);
        } else {
            builder.setTitle("app自己定义title内容");
        }

        if (errMessage != null && 0 < errMessage.length()) {
            builder.setMessage(errMessage);
        } else {
            builder.setMessage("app自己定义message内容");
        }

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
