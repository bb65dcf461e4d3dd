/*
 * Collects a verification message for a friend request to another user, previews it on a
 * business-card animation view and sends it through ContactService. The static start methods pass
 * the target user, source type and search type in the launch intent. Some of them first run a
 * contact check request and only open the screen for certain result codes. Once open, the screen
 * runs the same check again when Send is pressed and then sends an add request carrying the card's
 * description text. Add results that arrive while the animation view is visible are held back
 * until the view reports it has finished, and only then is the result set and the screen closed.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactModels;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;

/**
 * Acts as both the top-bar click listener and the animation view's callback, so both the Send
 * button and the view's own send action end in sendInvite.
 */
public class FriendAddVerifyActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, FriendsAddSendApplicationAnimationView.Callback {
    private TopBarView mTopBarView = null;
    private ClearableEditText verifyEditText = null;
    private FriendsAddSendApplicationAnimationView animationView;

    /**
     * Null means no add result is waiting. The add callback fills it in while the animation view
     * is still visible, and onFinished consumes and clears it.
     */
    private Integer pendingInviteResult = null;
    private String pendingInviteErrorMsg = null;
    /**
     * Once onFinished sets this, any add result that arrives later is handled at once instead of
     * being stored. Nothing sets it back to false.
     */
    private boolean applicationCancelled = false;

    UserInfo contactData = null;
    /**
     * Makes the animation view's show() run at most once. Later calls to showAnimation only rebind
     * the card data.
     */
    boolean animationShown = false;
    private User mUser = null;

    /**
     * Selects which statistics key onInviteSendResult reports after a successful send. It stays -1
     * when the intent does not carry it.
     */
    private int mFriendTypeCome = -1;

    private int searchType = 0;
    private int enterType = 0;

    /**
     * Gives -1 when the intent is null or has no verify result. getVerifyResultOrZero gives 0 in
     * the same cases.
     */
    public static int getVerifyResultOrNegative(final Intent intent) {
        if (intent != null) {
            return intent.getIntExtra("extra_key_verify_result", -1);
        }
        return -1;
    }

    /**
     * Gives an empty string only for a null intent. A non-null intent without the extra gives
     * whatever getStringExtra returns for a missing key, which is null.
     */
    public static String getVerifyErrorMsg(final Intent intent) {
        if (intent != null) {
            return intent.getStringExtra("extra_key_verify_error_msg");
        }
        return "";
    }

    /**
     * Puts the user, source type and search type into the extras that initData reads. The enter
     * type and verify result are added only by the default branch of startVerify's check callback.
     */
    public static Intent createIntent(final Context ctx, final User user, final int friendTypeCome, final int searchType) {
        final Intent i = new Intent(ctx, FriendAddVerifyActivity.class);
        i.putExtra("extra_key_user_info", user);
        i.putExtra("extra_key_friend_type_come", friendTypeCome);
        i.putExtra("extra_key_search_type", searchType);
        return i;
    }

    /**
     * Looks up the user by scene and user id and opens the screen for the first user returned,
     * with search type 0. If the user is not logged in, or no user comes back, nothing happens,
     * and the callback's error code is not checked.
     */
    public static void startByUserIds(final Context context, final long fromUserId, final long toUseId, final int friendTypeCome, final int requestCode) {
        if (AccountManager.isLoggedIn()) {
            UserManager.getUserBySceneId(fromUserId, toUseId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    User user = AppUtils.getFirst(users);
                    if (user != null) {
                        FriendAddVerifyActivity.start(context, user, friendTypeCome, requestCode);
                    }
                }
            });
        }
    }

    /**
     * Each gate either returns early or shows a toast or dialog and returns. The gates are: no
     * network, the real-name check (only for an Activity context), add-contact permission, then
     * member and external validity. A null user does nothing at all.
     */
    public static void startVerify(final Context context, final User user, final int friendTypeCome, final int searchType, final int requestCode, final int enterType) {
        if (user != null) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(R.string.wording_no_network_text, Toast.LENGTH_SHORT);
                return;
            }

            if (context instanceof Activity) {
                final UserInfo currentUserInfo = AccountManager.getCurrentUserInfo(null);
                if (!FriendsAddManager.checkRealNameForUser((Activity) context, currentUserInfo, user, 0, R.string.friend_add_dialog_realname_rejected_content, R.string.do_check)) {
                    return;
                }
            }
            if (!EnterpriseManager.hasAddContactPermission()) {
                FriendsAddManager.showNoPermissionDialog(context);
                return;
            }

            // The || stops at the first failing check, so checkExternalValid runs only when
            // checkMemberValid passes.
            if (!FriendsAddManager.checkMemberValid(context, user, (Runnable) null) || !FriendsAddManager.checkExternalValid(context, user, null)) {
                return;
            }

            final Intent intent = FriendAddVerifyActivity.createIntent(context, user, friendTypeCome, searchType);
            if (context instanceof Activity) {

                // With a request code of 0 or more, the screen opens only from the check
                // callback's default branch. Codes 0, 203, 204, 206 and 207 show a dialog or do
                // nothing and never launch it. With a negative code, as startWithDefaults passes,
                // the check is skipped and the screen is launched directly.
                if (requestCode > -1) {
                    if (AccountManager.isLoggedIn()) {
                        if (context instanceof SuperActivity) {
                            ((SuperActivity) context).showProgress(AppUtils.getString(R.string.common_waiting), 800);
                        }
                        LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "ContactService.OPERATE_TYPE_CHECK_CONTACT");
                        // The progress indicator shown above uses a delay argument of 800. Every
                        // callback result dismisses it before the switch runs.
                        ContactService.getService().OperateContact(6, "", user, new ICommonStringCallback() {
                            @Override
                            public void onResult(int errorCode, String addTip) {
                                if (context instanceof SuperActivity) {
                                    ((SuperActivity) context).dismissProgress();
                                }
                                LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "ContactService.OPERATE_TYPE_CHECK_CONTACT->onResult:", errorCode, addTip);
                                switch (errorCode) {
                                    case 203:
                                        final String userPermissionsUserTips = AppUtils.getString(R.string.other_side_add_friend_no_permission_tips);
                                        FriendsAddManager.showOkDialog(context, userPermissionsUserTips);
                                        break;
                                    case 204:
                                        FriendsAddManager.showOtherSideRemovedDialog(context, user.getRemoteId());
                                        break;
                                    case 206:
                                        FriendsAddManager.showCorpRejectedDialog(context);
                                        break;
                                    case 207:
                                        DialogUtil.showConfirmDialog(context, null, addTip, AppUtils.getString(R.string.common_ok), null);
                                        break;
                                    case 0:
                                        break;
                                    default:
                                        // These extras let initData and the result getters see the
                                        // enter type and the check's code and message.
                                        intent.putExtra("extra_key_enter_type", enterType);
                                        intent.putExtra("extra_key_verify_result", errorCode);
                                        intent.putExtra("extra_key_verify_error_msg", addTip);
                                        ((Activity) context).startActivityForResult(intent, requestCode);
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity gets a plain launch, so no result can come
                // back to it.
                AppUtils.startActivitySafely(context, intent);
            }
        }
    }

    /**
     * Uses search type 0 and enter type 0 for every launch.
     */
    public static void start(final Context context, final User user, final int friendTypeCome, final int requestCode) {
        startVerify(context, user, friendTypeCome, 0, requestCode, 0);
    }

    /**
     * Passes -1 for the source type and for the request code, so startVerify skips the check
     * request. On Android a negative request code with startActivityForResult delivers no result.
     */
    public static void startWithDefaults(final Context context, final User user) {
        start(context, user, -1, -1);
    }

    /**
     * Button ids are 1 for back, 2 for the title and 32 for send. Only 1 and 32 are handled in
     * onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        this.mTopBarView.setButton(2, 0, R.string.friend_add_verify_title);
        this.mTopBarView.setButton(32, 0, AppUtils.getString(R.string.common_send));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the current user info again on every resume. showAnimation is posted to the main
        // looper so the view update runs on the UI thread whichever thread delivers the callback.
        if (animationView != null) {
            AccountManager.requestCurrentUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoReady(final User user, final UserInfo info) {
                    FriendAddVerifyActivity.this.contactData = info;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showAnimation();
                        }
                    });
                }
            }, true);
        }
    }

    /**
     * Rebinds the card and hides the edit panel on every call, but show() runs only the first
     * time. This lets onResume and onCancelled refresh the card without replaying the entrance.
     */
    private void showAnimation() {
        this.animationView.bindCardData(contactData);
        this.animationView.hideEditPanel();
        if (!animationShown) {
            animationShown = true;
            this.animationView.show();
        }
    }

    /**
     * Gives 0 when the intent or its user extra is missing.
     */
    public static long getUserId(final Intent intent) {
        if (intent != null) {
            final User user = intent.getParcelableExtra("extra_key_user_info");
            if (user != null) {
                return ContactModels.ContactItem2.getRemoteId(user);
            }
        }
        return 0;
    }

    /**
     * Same extra as getVerifyResultOrNegative, but with 0 as the default value.
     */
    public static int getVerifyResultOrZero(final Intent intent) {
        if (intent != null) {
            return intent.getIntExtra("extra_key_verify_result", 0);
        }
        return 0;
    }

    public static String getVerifyErrorMessage(final Intent intent) {
        if (intent != null) {
            return intent.getStringExtra("extra_key_verify_error_msg");
        }
        return "";
    }

    @Override
    public void finish() {
        super.finish();
        // Together with the call in onCreate, which runs before super.onCreate, this turns off the
        // window transition animation on both opening and closing.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        this.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        final Intent intent = this.getIntent();
        if (intent != null) {
            this.mUser = intent.getParcelableExtra("extra_key_user_info");
            this.mFriendTypeCome = intent.getIntExtra("extra_key_friend_type_come", -1);
            this.searchType = intent.getIntExtra("extra_key_search_type", 0);
            // Passes the field as the default, so enterType stays 0 when the launch did not
            // include it.
            enterType = intent.getIntExtra("extra_key_enter_type", enterType);
            // With -1 as the default, a missing extra falls to the default branch. A result of 0,
            // 203 or 204 closes the screen at once with RESULT_OK and hands back the launch
            // intent, so the caller can read the code through the static getters.
            final int verifyResult = intent.getIntExtra("extra_key_verify_result", -1);
            switch (verifyResult) {
                case 0:
                case 203:
                case 204:
                    this.setResult(Activity.RESULT_OK, this.getIntent());
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // Sets the content view directly and returns null. bindView finds its views in this
        // layout, so it must run after this method.
        this.setContentView(R.layout.friend_add_verify_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = this.findViewById(R.id.top_bar_view);
        this.verifyEditText = this.findViewById(R.id.f_edit);
        this.animationView = this.findViewById(R.id.friends_add_animation_view);
    }

    @Override
    public void initView() {
        this.initTopBarView();
        // Starts from the current user info available right now. onResume replaces it with a fresh
        // copy, and initDescription reads contactData.mUser straight after this line.
        this.contactData = AccountManager.getCurrentUserInfo(null);
        this.initDescription();

        this.showAnimation();
        this.animationView.setCallback(this);
    }

    private void initDescription() {
        String fullName = EnterpriseManager.getCurrentFullName();
        String shortName = EnterpriseManager.getCurrentShortName();
        // If the full company name is blank or equals the short name, the template with only the
        // real name is used. Otherwise the full name goes in too. For example, full name "A Group
        // Ltd" with short name "A" takes the else branch.
        if (StringUtils2.isBlankOrNull(fullName) || fullName.equals(shortName)) {
            this.verifyEditText.setText(AppUtils.getString(R.string.friend_add_request_desc2, this.contactData.mUser.getUserRealName()));
        } else {
            this.verifyEditText.setText(AppUtils.getString(R.string.friend_add_request_desc, fullName, this.contactData.mUser.getUserRealName()));
        }
        this.verifyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String label = s.toString();
                FriendAddVerifyActivity.this.updateDescText(label);
            }
        });
        // Runs the watcher logic once so the card shows the default text before the user types
        // anything.
        this.updateDescText(this.verifyEditText.getText().toString());
    }

    /**
     * Only the card text is capped at 49 characters, and the edit text keeps its full content. For
     * example, 60 typed characters give the card the first 49 and put the cursor at index 49. A
     * null string skips the cap and is passed to setDescText as it is.
     */
    private void updateDescText(String s) {
        if (s != null) {
            if (s.length() > 49) {
                s = s.substring(0, 49);
            }

            this.verifyEditText.setSelection(s.length());
        }

        this.animationView.getBusinessCardView().setDescText(s);
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Back hides the keyboard and closes the screen without setting a result. Send starts the
        // check-then-add sequence.
        switch (buttonId) {
            case 1: {
                AppUtils.hideSoftInput(this.verifyEditText);
                this.finish();
                break;
            }
            case 32: {
                this.sendInvite();
                break;
            }
        }
    }

    /**
     * Maps the result code to a result. Code 0 shows a success toast, reports statistics and sets
     * 2. Code 208 sets 3 with no toast. Code 203 shows the server message, or a generic failure
     * text if that is blank, and sets 2. Any other code shows the generic failure toast and sets
     * 2. Every path ends by closing the screen.
     */
    private void onInviteSendResult(final int errorCode, String errorCodeMsg) {
        LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "onInviteSendResult", "errorCode", errorCode, errorCodeMsg);
        if (errorCode == 0) {
            ToastUtil.showWithIcon(AppUtils.getString(R.string.has_sent), com.tencent.R.drawable.icon_success);
            // Source type 4 reports only for search type 1 or 2. Sources not listed here report
            // nothing.
            switch (mFriendTypeCome) {
                case 1:
                    StatisticsUtil.report(78502730, "ExternalContact_add_new", 1);
                    break;
                case 2:
                    LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "onInviteSendResult", "ADDFRIENDSOURCETYPE_WEIXIN", "mEnterType", enterType);
                    switch (enterType) {
                        case 2:
                            StatisticsUtil.report(78502730, "ExternalContact_add_wexin", 1);
                            break;
                        default:
                            StatisticsUtil.report(78502730, "ExternalContact_new_weixin_add", 1);
                            break;
                    }
                    break;
                case 3:
                    StatisticsUtil.report(78502730, "ExternalContact_add_mobile", 1);
                    break;
                case 4:
                    if (this.searchType == 1) {
                        StatisticsUtil.report(78502730, "ExternalContact_add_search_mobile", 1);
                    } else if (this.searchType == 2) {
                        StatisticsUtil.report(78502730, "ExternalContact_add_search_email", 1);
                    }
                    break;
                case 101:
                    StatisticsUtil.report(78502730, "ExternalContact_add_search_profielCard", 1);
                    break;
                case 102:
                    StatisticsUtil.report(78502730, "ExternalContact_add_search_groupMemberList", 1);
                    break;
                case 103:
                    StatisticsUtil.report(78502730, "ExternalContact_add_scan", 1);
                    break;
                case 106:
                    StatisticsUtil.report(78502870, "card_mobile_view_add_send", 1);
                    break;
            }
            // The result code is set with no data intent, so the caller sees only the code.
            this.setResult(2);
        } else if (errorCode == 208) {
            this.setResult(3);
        } else if (errorCode == 203) {
            if (!StringUtils2.isBlankOrNull(errorCodeMsg)) {
                ToastUtil.showWithIcon(errorCodeMsg, R.drawable.icon_fail);
            } else {
                ToastUtil.showWithIcon(AppUtils.getString(R.string.send_failed), R.drawable.icon_fail);
            }
            this.setResult(2);
        } else {
            ToastUtil.showWithIcon(AppUtils.getString(R.string.send_failed), R.drawable.icon_fail);
            this.setResult(2);
        }
        this.finish();
    }

    /**
     * The check request comes first. A check result of 0 reports success straight away and no add
     * request is sent. Codes 203, 204 and 206 show a dialog and leave the screen open. Every other
     * code goes on to the add request. If the user is not logged in, nothing is sent.
     */
    private void sendInvite() {
        LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "handleSendInvite()");
        AppUtils.hideSoftInput(this.verifyEditText);

        if (AccountManager.isLoggedIn()) {
            ContactService.getService().OperateContact(6, "", this.mUser, new ICommonStringCallback() {
                @Override
                public void onResult(final int errorCode, final String errMsg) {
                    LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "ContactService.OPERATE_TYPE_CHECK_CONTACT->onResult:", errorCode);
                    switch (errorCode) {
                        case 0:
                            FriendAddVerifyActivity.this.onInviteSendResult(0, "");
                            return;
                        case 203:
                            FriendsAddManager.showOkDialog(FriendAddVerifyActivity.this, StringUtils2.isBlankOrNull(errMsg) ?
                                    AppUtils.getString(R.string.other_side_add_friend_no_permission_tips) : errMsg);
                            return;
                        case 204:
                            FriendsAddManager.showOtherSideRemovedDialog(FriendAddVerifyActivity.this, FriendAddVerifyActivity.this.mUser.getRemoteId());
                            return;
                        case 206:
                            FriendsAddManager.showCorpRejectedDialog(FriendAddVerifyActivity.this);
                            return;
                    }
                    // Sends the card's description, which updateDescText capped at 49 characters,
                    // together with the source type.
                    ContactService.getService().OperateContact(1, FriendAddVerifyActivity.this.animationView.getBusinessCardView().getDesc(),
                            FriendAddVerifyActivity.this.mUser, FriendAddVerifyActivity.this.mFriendTypeCome, new ICommonStringCallback() {
                                @Override
                                public void onResult(final int errorCode, final String errorMessage) {
                                    // The visibility of the animation view decides whether this
                                    // result can be shown now or must wait for onFinished.
                                    final boolean b = ViewUtil.isVisible(FriendAddVerifyActivity.this.animationView);
                                    LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(),
                                            "ContactService.OPERATE_TYPE_ADD->onResult:", errorCode, "b", b, errorMessage);

                                    // 如果正在动画中，需要等撤销结果出来后再结束
                                    if (!b || FriendAddVerifyActivity.this.applicationCancelled) {
                                        FriendAddVerifyActivity.this.onInviteSendResult(errorCode, errorMessage);
                                    } else {
                                        // Stored so that onFinished can report it later, after the
                                        // view is done.
                                        FriendAddVerifyActivity.this.pendingInviteResult = errorCode;
                                        FriendAddVerifyActivity.this.pendingInviteErrorMsg = errorMessage;
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public void onSendStart() {
        LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "onApplicationSend");
        // Clears any result left from an earlier attempt, so onFinished cannot report a stale code
        // for this send.
        this.pendingInviteResult = null;
        this.sendInvite();
    }

    @Override
    public void onCancelled() {
        // Because animationShown is already true here, this only rebinds the card and hides the
        // edit panel.
        this.showAnimation();//直接显示
    }

    @Override
    public void onFinished() {
        LogUtil.debug(FriendAddVerifyActivity.class.getSimpleName(), "onApplicationCancel", "mOnInviteSendResult", this.pendingInviteResult);
        // The flag is set before the pending check, so an add result that arrives afterwards goes
        // straight to onInviteSendResult. Without a stored result, the screen closes without
        // setting one.
        this.applicationCancelled = true;
        if (this.pendingInviteResult != null) {
            this.onInviteSendResult(this.pendingInviteResult, this.pendingInviteErrorMsg);
        } else {
            this.finish();
        }
        // Cleared after use so that the same stored result is never reported twice.
        this.pendingInviteResult = null;
    }

    @Override
    public void onBackClick() {
        // Closing is left to the animation view. This method does not finish the screen or set a
        // result itself.
        this.animationView.close();
    }

    @Override
    public boolean canSend() {
        return true;
    }
}
