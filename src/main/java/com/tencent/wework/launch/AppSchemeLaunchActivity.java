/*
 * Routes incoming share, pick and deep-link intents to the right screen, but only once the user is
 * logged in, authorized and has a ready profile. onCreate checks these three states in order. If
 * one fails, it stores the incoming intent as LoginState's pending intent and sends the user to
 * login or to the enterprise home. Otherwise handleLaunchIntent dispatches by intent kind, and
 * handleJumpScheme branches on the URI host. Some branches keep the activity open to host a dialog
 * or a selector started for a result. The progressDialog and mailChangeStarted fields carry state
 * across the asynchronous email-change callbacks.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.utils.CmdParser;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprise.mail.controller.MailVerifyActivity;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.setting.controller.UserInfoEditActivity;
import com.zhengwu.wuhan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.WeworkUtil;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.ColleagueBbsShareUtil;
import unnamed.UserInfo;
import unnamed.SelectFactory;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseUtils;
import unnamed.CustomInputDialog;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MailAppUtil;
import unnamed.AppInteractHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VoipSdkStub;

public class AppSchemeLaunchActivity extends Activity {

    /**
     * Keys are matched against the URI host with containsKey, so matching is case-sensitive,
     * unlike most host checks in handleJumpScheme. Each value is one Intent built once in the
     * static block and passed to startActivity on every matching launch.
     */
    private static Map<String, Intent> schemeIntentMap = new HashMap<String, Intent>();

    static {
        schemeIntentMap.put("auth", createLaunchIntent(LoginScannerActivity.class, "auth"));
        schemeIntentMap.put("hongbaoPay", createLaunchIntent(LoginScannerActivity.class, "hongbaoPay"));
    }

    /**
     * Wraps a URI in an explicit intent for this activity, so a link built inside the app goes
     * through the same login gating and host dispatch as one arriving from outside.
     */
    public static Intent buildSchemeIntent(Uri uri) {

        final Intent intent = new Intent();
        intent.setClass(AppContext.appContext, AppSchemeLaunchActivity.class);
        intent.setData(uri);
        return intent;
    }

    /**
     * The host extra is added only when the host is non-blank. NEW_TASK together with CLEAR_TOP
     * makes the target start in a task and clears any activities above an existing instance of it.
     */
    static Intent createLaunchIntent(final Class<? extends Activity> clazz, final String host) {
        Intent result = new Intent();
        result.setClass(AppContext.appContext, clazz);
        result.putExtra("popupAnimation", true);
        if (!StringUtils.isBlankOrNull(host)) {
            result.putExtra("extra_scheme_jump_host", host);
        }
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return result;
    }

    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so null means no
     * waiting dialog is held.
     */
    private Dialog progressDialog = null;

    /**
     * Set only after handleMailChange passes its network check. The input dialog's dismiss
     * listener reads it so the activity is not finished while the email-update callbacks still use
     * it to host dialogs and results.
     */
    private boolean mailChangeStarted = false;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The first failing check wins: login, then authorization, then profile readiness.
            // Each failing branch saves the original intent before redirecting and finishing.
            if (!LoginState.isLoggedIn()) {
                LoginState.setPendingIntent(getIntent());
                // The result is forwarded as the "scan_login" extra on the login intent.
                boolean isScanLogin = AppInteractHelper.isQrScanLoginConfig(getIntent());
                final Intent intent = WeworkUtil.createLoginIntent(this, true, AppContext.isPad());
                intent.putExtra("scan_login", isScanLogin);
                AppContext.startActivitySafely(intent);
                finish();
            } else if (!LoginState.isAuthorized()) {
                LoginState.setPendingIntent(getIntent());
                AccountManager.jumpToEnterpriseHome(this, false);
                finish();
            } else if (!LoginState.isProfileReady()) {
                LoginState.setPendingIntent(getIntent());
                AccountManager.jumpToEnterpriseHome(this, false);
                finish();
            } else {
                // Clearing the pending intent here means no intent saved by an earlier gated
                // launch stays stored once a launch is handled directly.
                LoginState.setPendingIntent(null);
                handleLaunchIntent();
            }
        } catch (Throwable e) {
            Logger2.warn("schemelaunchactivity", "onCreate err: ", e);
            finish();
        }
    }

    /**
     * Share intents are tested first, then ACTION_PICK (compared case-insensitively), then the
     * data URI. The activity finishes here only when handleJumpScheme returns false. A true result
     * means the chosen branch finishes the activity itself or keeps it open for a dialog or
     * result.
     */
    protected void handleLaunchIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            Logger2.debug("schemelaunchactivity", intent.getAction(), intent.getScheme());
            if (AppInteractHelper.isShareIntent(intent)) {
                handleSelectEmail(intent);
            } else if (Intent.ACTION_PICK.equalsIgnoreCase(intent.getAction())) {
                handlePickIntent(intent);
            } else {
                final Uri uri = intent.getData();
                if (uri != null && uri.getScheme() != null) {
                    if (AppInteractHelper.isWxWorkScheme(uri.getScheme()) && !handleJumpScheme(uri)) {
                        finish();
                        return;
                    }
                }
            }
        }
    }

    /**
     * prepareShareIntent receives the calling package and decides whether the email selector
     * starts with request code 100. finish() runs whether or not the selector started.
     */
    private void handleSelectEmail(Intent intent) {
        if (AppInteractHelper.getInstance().prepareShareIntent(intent, getCallingPackage())) {
            SelectFactory.startEmailShareSelect(this, intent.getStringArrayExtra(
                    "select_extra_key_emails"), 100);
        }
        finish();
    }

    /**
     * Request code 101 and the -1L argument go to the selector unchanged. The activity stays open,
     * and onActivityResult finishes it.
     */
    private void handlePickIntent(Intent intent) {
        SelectFactory.startLimitedConversationSelect(this, 101, -1L);
    }

    /**
     * 跳转到修改邮箱
     */
    private void handleSendMail(Uri uri) {
        // The prompt appears at most once: the config counter defaults to -1 and is set to 1
        // before the dialog shows. It also needs a logged-in contact with a blank email and an
        // "email" query parameter. Example: on the first sendMail link the counter is -1, which is
        // ≤ 0, so the dialog shows. On the next link the counter is 1, so the method goes straight
        // to finish().
        final UserInfo contactInfo = LoginState.getLoginContact(null);

        String mailStr = uri.getQueryParameter("email");

        if ((AppConfig.getInstance().getCommonConfig().getInt(
                "setting_profile_from_mail_app_count", -1) <= 0 && contactInfo != null
                && mailStr != null
                && StringUtils.isBlankOrNull(contactInfo.email))){

            AppConfig.getInstance().getCommonConfig().setInt("setting_profile_from_mail_app_count", 1);

            // validate returns false only when the corporate-mail interrupt fires or isEmailValid
            // rejects the text. Every other case, including cancel and text failing
            // AppContext.isEmail, returns true without starting a change.
            DialogUtil.showInputDialog(this, AppContext.APP_NAME + "个人资料中尚无邮件地址", null,
                    AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel),
                    "填写你的邮件地址", InputType.TYPE_CLASS_TEXT, new CustomInputDialog.InputValidator() {
                        @Override
                        public boolean validate(boolean cancelled, String text) {
                            if (!cancelled && !StringUtils.isBlankOrNull(text) && AppContext.isEmail(text)) {

                                // The corporate-mail interrupt is checked before the stricter
                                // format check, so an interrupted edit never shows the format
                                // toast.
                                if (EnterpriseUtils.shouldInterruptCorpMailModify(AppSchemeLaunchActivity.this)) {
                                    return false;
                                }

                                final Common.PhoneItem item = new Common.PhoneItem();

                                item.phoneNumber = contactInfo.mobile.getBytes();

                                // This is a second format check after AppContext.isEmail, and only
                                // this one shows a toast to the user.
                                if (!UserInfoEditActivity.isEmailValid(text)) {
                                    ToastUtil.showToast(R.string.setting_email_address_incorrect, 1);
                                    return false;
                                }
                                handleMailChange(text, contactInfo);
                            }

                            return true;
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Once a mail change has started, its async callbacks decide when to finish,
                    // so dismissing the input dialog must not end the activity early.
                    if (!mailChangeStarted) {
                        finish();
                    }
                }
            });
            // Returning here skips the finish() below, which keeps the activity alive to host the
            // input dialog.
            return;
        }
        finish();
    }

    /**
     * Runs in two asynchronous steps. First SetUserEmail, then on success a mail-profile unbind
     * reset and ModifyUserInfo with the new address. Without a network it only shows a toast and
     * leaves mailChangeStarted false, so the input dialog's dismiss listener still finishes the
     * activity.
     */
    private void handleMailChange(String mailAddr, UserInfo info) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.toast_no_network, 2);
            return;
        }
        showProgress();
        // Set before the async call starts, so the dismiss listener already sees it when the input
        // dialog closes.
        mailChangeStarted = true;
        final String mail = mailAddr;
        final UserInfo contactInfo = info;
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService();
        departmentService.SetUserEmail(mail, false, 0,
                new SetUserEmailCallback() {

                    @Override
                    public void onResult(int resultCode, int flag, String pwd, String msg) {
                        Logger2.debug("schemelaunchactivity", "handleMailChange", resultCode, flag, pwd);

                        // On failure, a server message is preferred. If there is none, code 157
                        // shows a confirm dialog with pwd formatted into the tip text, and any
                        // other code shows a generic network-error toast.
                        if (resultCode != 0) {
                            dismissProgress();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showText(msg, 3);
                            } else if (resultCode == 157) {
                                DialogUtil.showConfirmDialog(AppSchemeLaunchActivity.this,
                                        AppContext.getString(R.string.mail_info_occupide),
                                        AppContext.getString(R.string.mail_info_occupide_tip, pwd),
                                        AppContext.getString(R.string.common_ok), null);
                            } else if (resultCode != 0) {
                                ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                            }
                        } else {
                            // On success the mail profile binding is reset before the profile is
                            // rewritten with the new address.
                            Application
                                    .getInstance()
                                    .GetProfileManager()
                                    .GetCurrentProfile()
                                    .getServiceManager()
                                    .GetMailService()
                                    .ResetMailProfileUnBind();

                            DepartmentService depService = Application.getInstance().GetProfileManager()
                                    .GetCurrentProfile()
                                    .getServiceManager()
                                    .GetDepartmentService();
                            Common.PhoneItem phone = new Common.PhoneItem();
                            phone.phoneNumber = contactInfo.mobile.getBytes();
                            // Only the email changes. Mobile, phone, gender, names and custom info
                            // are copied from the same contact snapshot, and the mobile is rebuilt
                            // as a PhoneItem from its bytes.
                            depService.ModifyUserInfo(mail, phone, contactInfo.phone, contactInfo.gender,
                                   contactInfo.mName,
                                   contactInfo.englishName,
                                   contactInfo.customInfo, 1, new ICommonResultWithMessageCallback() {
                                        @Override
                                        public void onResult(int ret, String errText) {

                                            // refreshMailSettings and dismissProgress run for
                                            // every result, before ret is inspected.
                                            MailAppUtil.refreshMailSettings();

                                            dismissProgress();
                                            Logger2.warn("schemelaunchactivity", "handleMailChange ModifyUserInfo()->onResult():", ret);
                                            if (ret == 0) {
                                                dismissProgress();
                                                // When flag is 1 or multi-protocol support is on, a
                                                // persistent dialog offers to verify the new
                                                // address. SUPPORT_MULTTY_PROTOCOL picks the title
                                                // and button text. Otherwise result 1 is set and the
                                                // activity finishes.
                                                if (flag == 1 || MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
                                                    String content = AppContext.getString(R.string.mail_info_bond_dlg_content);

                                                    // 更新企业名片相关的信息
                                                    UserInfo c = LoginState.getLoginContact(null);
                                                    // Writes the new address into the contact object
                                                    // returned by LoginState.getLoginContact.
                                                    c.email = mail;
                                                    DialogUtil.showPersistentDialog(AppSchemeLaunchActivity.this,
                                                            AppContext.getString(MailAuthHelper.SUPPORT_MULTTY_PROTOCOL ? R.string.mail_info_bond_dlg_title2 : R.string.mail_info_bond_dlg_title),
                                                            content,
                                                            AppContext.getString(MailAuthHelper.SUPPORT_MULTTY_PROTOCOL ? R.string.mail_info_bond2 : R.string.mail_info_bond),
                                                            AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dlg, int type) {
                                                                    // Any button other than positive sets result 1 and
                                                                    // finishes. The positive button starts
                                                                    // MailVerifyActivity with 3 and 1 and leaves this
                                                                    // activity open, so onActivityResult later finishes
                                                                    // it.
                                                                    switch (type) {
                                                                        // 取消
                                                                        default:
                                                                            Intent data = new Intent();
                                                                            setResult(1, data);
                                                                            finish();
                                                                            break;

                                                                        // 确认
                                                                        case DialogInterface.BUTTON_POSITIVE:
                                                                            if (flag == 1 || MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
                                                                                MailVerifyActivity.start(AppSchemeLaunchActivity.this,
                                                                                        3,
                                                                                        1);
                                                                            }
                                                                            break;
                                                                    }
                                                                }
                                                            });
                                                } else {
                                                    Intent data = new Intent();
                                                    setResult(1, data);
                                                    finish();
                                                }
                                            } else if (ret == 101) {
                                                Logger2.error("schemelaunchactivity", "err code " + ret);
                                                Intent data = new Intent();
                                                setResult(1, data);
                                                finish();
                                            } else if (ret == 102) {
                                                Logger2.error("schemelaunchactivity", "err code " + ret);
                                                // errText is shown when present; otherwise the
                                                // "address exists" string is the default.
                                                ToastUtil.showTextOrDefault(errText, AppContext.getString(R.string.setting_email_address_exist), 3);
                                            } else {
                                                Logger2.error("schemelaunchactivity", "err code " + ret);
                                                ToastUtil.showTextOrDefault(errText, AppContext.getString(R.string.edit_fail), 1);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Looks up a contact by vcode with lookup type 1, and only when authorized. On success with at
     * least one non-null user, it opens ContactDetailActivity for the first user through the
     * application context with 101 and 1. It never finishes the activity itself.
     */
    private void handleAddFriend(Uri uri) {
        if (uri != null) {
            final String vcode = uri.getQueryParameter("vcode");
            if (TextUtils.isEmpty(vcode)) {
                Logger2.debug("schemelaunchactivity", "handleAddFriend", "vcode", vcode);
            }

            if (LoginState.isAuthorized()) {
             // 查找用户资料
                ContactService.getService().GetContactByCode(1, vcode, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] arr_user) {
                        if(errCode == 0) {
                            if (arr_user != null && arr_user.length > 0 && arr_user[0] != null) {
                                ContactDetailActivity.start(AppContext.appContext, arr_user[0], 101, 1);
                            }
                        } else {
                            Logger2.error("schemelaunchactivity", "handleAddFriend error ", errCode, vcode);
                        }
                    }
                });
            }
        }
    }

    /**
     * The return value tells handleLaunchIntent whether to finish: false finishes the activity.
     * Several branches act and still return false so the activity closes after starting its
     * target, such as conversationlist, feedback, the resolver branches and pvwxshare. Example:
     * host "ConversationList" matches case-insensitively, opens the main screen and returns false,
     * so the activity finishes.
     */
    private boolean handleJumpScheme(Uri uri) {
        String uriStr = uri.toString();
        Logger2.verbose("schemelaunchactivity", "hanlejumpScheme uri: ", uriStr, uriStr.length());
        ToastUtil.showDebugText(uriStr, 0);
        String host = uri.getHost();
        // A URI with no host falls back to opening the main screen.
        if (TextUtils.isEmpty(host)) {
            Logger2.warn("schemelaunchactivity", "empty agrs, default open app");
            AppContext.startActivitySafely(WeworkUtil.createMainIntent(false, false));
            return false;
        }

        if (host.equalsIgnoreCase("conversationlist")) {
            openConversationList();

        } else if (host.equalsIgnoreCase("createconversation")) {
            openCreateConversation();
            return true;
        } else if (uriStr.startsWith("wxwork://openpost?code=") && host.equalsIgnoreCase("openpost")) {
            boolean openPost = false;
            try {
                openPost = ColleagueBbsShareUtil.jumpFromH5(this, uri.getQueryParameter("code"));
            } catch (Exception e) {
                return false;
            }finally {
                finish();
            }
            return openPost;
        } else if (host.equalsIgnoreCase("sendMail")) {
            handleSendMail(uri);
            return true;
        } else if (host.equalsIgnoreCase("feedback")) {
            AppInteractHelper.jumpToFeedback();

        } else if (AppInteractHelper.handleOpenConversationUri(uri)) {
            // handled by the resolver
        } else if (AppInteractHelper.handleSsoUri(uri)) {
            // handled by the resolver
        } else {
            // Map-based hosts check authorization again before starting the shared intent. If
            // startActivity throws, the error is logged and control falls through to the host
            // checks below.
            if (schemeIntentMap.containsKey(host)) {
                if (!LoginState.isAuthorized()) {
                    Logger2.warn("schemelaunchactivity", "jump ignored: not authed");
                    ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 3);
                    return false;
                }
                try {
                    startActivity(schemeIntentMap.get(host));
                    finish();
                    return true;
                } catch (Exception e) {
                    Logger2.warn("schemelaunchactivity", "handlePbScheme err: ", e);
                }
            }
            if (host.equalsIgnoreCase("pvwxshare")) {
                handlePVMergeScheme2(uri);
            } else if (TextUtils.equals(host, "addfriend")) {
                handleAddFriend(uri);
                return true;
            } else if (host.equalsIgnoreCase("weworkauthguide")) {
                // The auth-guide handler's own result decides whether the activity finishes.
                return handleAuthGuideScheme(uri);
            } else if (AppInteractHelper.handleJsApiUri(uri)) {
                // handled by the resolver
            }
        }

        return false;
    }


    /**
     * Builds a MAIN/LAUNCHER intent for the main activity. handleJumpScheme ignores the returned
     * start result.
     */
    private boolean openConversationList() {
        Intent intent = new Intent(AppContext.appContext, WwMainActivity.class);
        intent.putExtra("extra_key_from_wework", false);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return AppContext.startActivitySafely(intent);
    }

    /**
     * Request code 1000 comes back through onActivityResult, which finishes the activity.
     */
    private void openCreateConversation() {
        SelectFactory.startLimitedConversationSelect(this, 1000, ConversationEngine.getDefaultSelectId());
    }

    // Starts the intents listed in the "intent" query parameter until one of them launches
    private boolean handleAuthGuideScheme(Uri uri) {
        // The "intent" parameter is split on ";" into commands, and each command is split on
        // spaces for CmdParser. Commands are tried in order. The first that passes
        // isExternalIntent and starts reports success and stops the loop, and the method returns
        // false so the caller finishes. If the last one fails, a failure dialog shows and true
        // keeps the activity open until the dialog's click or cancel closes it. Example: "A;B"
        // where A resolves into this app and B starts, so A is skipped and B succeeds.
        try {
            if (uri == null) {
                Logger2.debug("schemelaunchactivity", "handleAuthGuideScheme uri is null");
                return false;
            }

            Logger2.debug("schemelaunchactivity", "handleAuthGuideScheme uri: ", uri);
            final String scheme = uri.getScheme();
            final String host = uri.getHost();
            // Scheme and host are checked again here, independently of the caller's dispatch.
            if (!AppInteractHelper.isWxWorkScheme(scheme) || !"weworkauthguide".equals(host)) {
                return false;
            }

            final String intentString = uri.getQueryParameter("intent");
            // The "type" parameter is only logged and passed to onAuthGuideResult as its
            // package-name argument.
            final String type = uri.getQueryParameter("type");
            if (TextUtils.isEmpty(intentString)) {
                Logger2.warn("schemelaunchactivity", "handleAuthGuideScheme parm is null");
                return false;
            }

            String[] intentPara = intentString.split(";");
            if (intentPara == null || intentPara.length <= 0) {
                Logger2.warn("schemelaunchactivity", "handleAuthGuideScheme intentParms length is 0");
                return false;
            }

            for (int i = 0; i < intentPara.length; i++) {
                String para = intentPara[i];
                if (para != null) {
                    Intent intent = CmdParser.parseIntent(para.split(" "));
                    final boolean ret = isExternalIntent(intent) && AppContext.tryStartActivity(this, intent);
                    Logger2.debug("schemelaunchactivity", "handleAuthGuideScheme ret: ", ret, " intent: ", intent == null ? null : intent.toURI(), " intentParm: ", para, " type: ", type, " index: ", i, intentPara.length);
                    if (ret) {
                        onAuthGuideResult(type, true);
                        break;
                    } else if (i >= intentPara.length - 1) {
                        onAuthGuideResult(type, false);
                        DialogUtil.showIconDialogWithCancel(this, null, null, AppContext.getString(R.string.dialog_authguide_fail_wording), 10, AppContext.getString(R.string.dialog_authguide_fail_click), null, true, true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        closeActivity();
                                        Logger2.debug("schemelaunchactivity", "finishActivity onClick");
                                    }
                                }, new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        closeActivity();
                                        Logger2.debug("schemelaunchactivity", "finishActivity onCancel");
                                    }
                                }
                        );
                        return true;
                    }
                }
            }

        } catch (Throwable e) {
            Logger2.warn("schemelaunchactivity", "handleAuthGuideScheme ", e);
        }
        return false;
    }

    private void onAuthGuideResult(String appPackageName, boolean result) {
    }

    // Only intents that open activities of other apps, which ask their callers for no permission,
    // are started from the auth guide
    private boolean isExternalIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // The intent is changed in place: its selector is cleared and its URI grant flags are
        // removed. Because the same object is started afterwards, these changes carry into the
        // launch.
        intent.setSelector(null);
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        final String ownPackage = getPackageName();
        // Explicit targets in this app are rejected, whether set through the component or the
        // package.
        if (intent.getComponent() != null && ownPackage.equals(intent.getComponent().getPackageName())) {
            return false;
        }
        if (ownPackage.equals(intent.getPackage())) {
            return false;
        }
        // Every resolving activity is checked. One belonging to this app, or one that declares a
        // permission, rejects the whole intent. An empty result passes, which leaves the outcome
        // to tryStartActivity.
        final List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info != null && info.activityInfo != null
                        && (ownPackage.equals(info.activityInfo.packageName) || info.activityInfo.permission != null)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Catches anything thrown by finish() so the dialog callbacks that call this method never
     * propagate an error.
     */
    private void closeActivity() {
        try {
            finish();
        } catch (Throwable e) {

        }
    }

    /**
     * Requires authorization and VoIP support. The "data" parameter is base64-decoded by
     * Application, parsed as a PVMergeCreateMsg, and handed to VoipSdkStub. Only protobuf parse
     * errors are caught here; other throwables reach onCreate's catch, which logs and finishes.
     */
    private void handlePVMergeScheme2(Uri uri) {
        if (!LoginState.isAuthorized()) {
            Logger2.warn("schemelaunchactivity", "handlePVMergeScheme: not authed");
            ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 3);
            return;
        }
        if (!AppContext.isSupportVoip()) {
            Logger2.warn("schemelaunchactivity", "WARNING: handlePVMergeScheme() No voip ablility!");
            return;
        }

        try {
            String data = uri.getQueryParameter("data");
            WwPvmerge.PVMergeCreateMsg msg = WwPvmerge.PVMergeCreateMsg.parseFrom(Application.getInstance().base64Decode(data.getBytes()));
            VoipSdkStub.instance.onMergeCreated(msg);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger2.error("schemelaunchactivity", "Exception handlePVMergeScheme.", e);
        }
    }

    /**
     * Dismiss errors are ignored, and the finally block nulls the field so the next showProgress
     * creates a new dialog. The repeated call in the ModifyUserInfo success path is then a no-op.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            } finally {
                progressDialog = null;
            }
        }

    }

    /**
     * An existing dialog is reused, and a failed show() is logged rather than thrown.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.showWaitingDialog(this);
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
            Logger2.warn("schemelaunchactivity", "checkAndShowProgress err", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded with their request code, for example 100, 101 or
        // 1000 from the selectors above. The activity finishes for every result, including
        // cancellations.
        if(resultCode == Activity.RESULT_OK){
            AppInteractHelper.getInstance().handleActivityResult(this, requestCode, data);
        }

        finish();
    }

}
