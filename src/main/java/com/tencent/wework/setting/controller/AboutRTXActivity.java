package com.tencent.wework.setting.controller;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CommonDialog;
import unnamed.FeedbackHelper;
import unnamed.LogUtil;
import unnamed.RedpointSetting;
import unnamed.SettingEngine;
import unnamed.SettingItem;
import unnamed.ToastUtil;
import unnamed.UpgradeManager;
import unnamed.ViewUtil;

/**
 * 关于界面
 */
public class AboutRTXActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    /**
     * Holds every looked-up view; its fields stay null until bindView assigns them, and each init
     * and refresh method reads from it.
     */
    private AboutRTXActivity.ViewHolder views = new AboutRTXActivity.ViewHolder();
    /**
     * Built once in initData and only shown by initVersionViews, so it must be set before initView
     * runs.
     */
    private String versionText = null;

    @Override
    protected void onPause() {
        super.onPause();

        //小红点汇报使用
        mSuperSettingCanShowRedItem = new String[]{
                "rp.setting.feedback"
        };
        // Runs after super.onPause and after the inherited red-item list is replaced with the
        // single feedback key, marking the about red point read each time the screen leaves the
        // foreground.
        markRedRead("rp.setting.about");
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        String versionName = AppUtils.getVersionName();
        int versionCode = AppUtils.getVersionCode();
        // The app_version resource supplies the pattern; the version name fills the first format
        // argument and the boxed version code the second.
        versionText = String.format(AppUtils.getString(R.string.app_version),
                versionName, Integer.valueOf(versionCode));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.about_rtx_activity_layout);
        // Returns null because the content view is already installed by setContentView above.
        return null;
    }

    @Override
    public void bindView() {
        // Each cast assumes the layout declares that id with that view type; a different type
        // throws ClassCastException, and a missing id leaves a null that fails later in initView.
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        views.rtxIconView = (ImageView) findViewById(R.id.rtx_icon_view);
        views.rtxVersionView = (ConfigurableTextView) findViewById(R.id.rtx_version_view);
        views.goGradeItem = (CommonItemView) findViewById(R.id.go_grade);
        views.systemNotificationItem = (CommonItemView) findViewById(R.id.system_notification);
        views.checkUpdateItem = (CommonItemView) findViewById(R.id.check_update);
        views.updateLogItem = (CommonItemView) findViewById(R.id.update_log);
        views.feedbackItem = (CommonItemView) findViewById(R.id.feedback);
        views.betaSplitLine = findViewById(R.id.rtx_beta_split_line);
        views.betaView = (ConfigurableTextView) findViewById(R.id.rtx_beta_view);
        views.privatizationDeploymentView = (ConfigurableTextView) findViewById(R.id.rtx_privatization_deployment);
        views.svrVersionLowView = (ConfigurableTextView) findViewById(R.id.rtx_svr_version_low);
    }

    private void hideBetaViews() {
        ViewUtil.hide(views.betaSplitLine);
        ViewUtil.hide(views.betaView);
    }

    @Override
    public void initView() {
        initTopBarView();
        initVersionViews();

        initItemViews();

        // Release builds hide the beta divider and label; other builds keep them visible.
        if (AppConfig.isReleaseVersion) {
            hideBetaViews();
        }

        this.setEnglishCopyright();

        // Sets the warning's initial state before subscribing, so the screen is correct even if no
        // compatibility broadcast ever arrives.
        updateSvrCompatibility();
        AppUtils.getInstance().addObserver(this, TOPICS);
    }

    /**
     * Shared by addObserver and removeObserver so the same topics are registered and later
     * removed.
     */
    private static final String[] TOPICS = {"topic_cloud_check_svr_not_compatible"};

    @Override
    public void onTPFEvent(String topic, int args1, int args2, int args3, Object args4) {
        super.onTPFEvent(topic, args1, args2, args3, args4);
        // Only the compatibility topic re-evaluates the warning; every other topic is left to the
        // superclass.
        if (TextUtils.equals(topic, "topic_cloud_check_svr_not_compatible")) {
            updateSvrCompatibility();
        }
    }

    private void updateSvrCompatibility() {
        LogUtil.v("AboutRTXActivity", "svr compatible:", UpgradeManager.isCloudCheckCompatible());
        // The low-server-version label is visible exactly when the cloud check reports the server
        // as not compatible.
        ViewUtil.setVisible(views.svrVersionLowView, !UpgradeManager.isCloudCheckCompatible());
    }

    private void setEnglishCopyright() {
        final TextView englishCopyrightView = (TextView) findViewById(R.id.english_copyright);
        final Time time = new Time();
        time.setToNow();
        englishCopyrightView.setText(AppUtils.getString(R.string.english_copyright, time.year));
    }

    private void initTopBarView() {
        // Slot 1 gets the back icon and slot 2 the title; onTopBarViewButtonClicked closes the
        // screen when slot 1 is pressed.
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setButton(2, 0, R.string.about_rtx);
        views.topBarView.setOnButtonClickedListener(this);
    }

    private void initVersionViews() {
        views.rtxVersionView.setText(versionText);

        views.rtxIconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                LogUtil.log(Log.INFO, "AboutRTXActivity",
                        "change debug mode to " + !SettingItem.debugMode.get().booleanValue());
                // Reads the flag, logs the flipped value, stores it, then reads it again for the
                // toast, so the toast reports the stored value.
                SettingItem.debugMode.set(!SettingItem.debugMode.get().booleanValue());
                Toast.makeText(AppUtils.appContext, SettingItem.debugMode.get().booleanValue() ?
                        "已开启调试开关" : "已关闭调试开关", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void refreshRedPoint() {
        // Called from onResume, so the upgrade row and the feedback tip are recomputed whenever
        // the screen comes back.
        updateVersionCheckItem();

        views.feedbackItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.feedback"));
    }

    private void initItemViews() {
        // One drawable instance is passed to every row as its arrow icon.
        final Drawable drawable = getResources().getDrawable(R.drawable.setting_next_normal);
        // 去评分
        views.goGradeItem.setContentInfo(AppUtils.getString(R.string.setting_go_grade));
        views.goGradeItem.setTopDividerVisible(true);
        views.goGradeItem.setButtonOne(drawable);
        views.goGradeItem.setBottomDividerIndented(false);
        views.goGradeItem.setOnClickListener(this);
        // 系统通知
        views.systemNotificationItem.setContentInfo(AppUtils.getString(R.string.setting_sys_notice));
        views.systemNotificationItem.setButtonOne(drawable);
        views.systemNotificationItem.setBottomDividerIndented(false);
        views.systemNotificationItem.setOnClickListener(this);
        // 更新记录
        views.updateLogItem.setContentInfo(AppUtils.getString(R.string.setting_update_log));
        views.updateLogItem.setButtonOne(drawable);
        views.updateLogItem.setOnClickListener(this);
        // 检查更新
        views.checkUpdateItem.setButtonOne(drawable);
        views.checkUpdateItem.setOnClickListener(this);
        views.checkUpdateItem.setBottomDividerType(1);
        // 反馈
        views.feedbackItem.setContentInfo(AppUtils.getString(R.string.setting_feed_back));
        views.feedbackItem.setRightIconDrawable(drawable);
        // forceShowFeedback overrides disableFeedback: the row is clickable when forced or not
        // disabled, and removed from layout only when disabled and not forced.
        if (AppConfig.forceShowFeedback || !AppConfig.disableFeedback) {
            views.feedbackItem.setOnClickListener(this);
        } else {
            ViewUtil.setGone(views.feedbackItem);
        }

        // These three rows have no ViewHolder field; they are wired by id here and dispatched by
        // id in onClick.
        findViewById(R.id.app_protocol).setOnClickListener(this);
        findViewById(R.id.privacy_license).setOnClickListener(this);
        findViewById(R.id.function_introduction).setOnClickListener(this);

        updateVersionCheckItem();
    }

    /**
     * 更新检查升级的区域的
     */
    private void updateVersionCheckItem() {
        final boolean needUpgrade = UpgradeManager.isUpgradeAvailable();
        final String newVersionName = UpgradeManager.getLatestVersionName();
        LogUtil.log(Log.INFO, "AboutRTXActivity", "updateVersionCheckItem, needUpgrade: " + needUpgrade + ", newVersionName: " + newVersionName);

        // With an upgrade the row shows the upgrade label and the latest version name; otherwise
        // the default text and an empty right text, which clears a name left from an earlier call.
        if (needUpgrade) {
            views.checkUpdateItem.setContentInfo(AppUtils.getString(R.string.version_update));
            views.checkUpdateItem.setButtonTwo(newVersionName);
        } else {
            views.checkUpdateItem.setContentInfo(getString(R.string.setting_check_update_2));
            views.checkUpdateItem.setButtonTwo("");
        }
        // The new-tip dot follows the persisted upgrade flag, which checkForUpdate resets to
        // false.
        views.checkUpdateItem.setNewTipsVisible(RedpointSetting.aboutUpgradeSetting.get().booleanValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRedPoint();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View tobBarView, int btnType) {
        // Only button type 1, the back button set in initTopBarView, has an action.
        switch (btnType) {
            case 1:
                closeActivity();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_update:
                checkForUpdate();
                break;
            case R.id.feedback:
                showFeedbackDialog();
                // The feedback red point is cleared once the dialog is shown, whichever option is
                // later chosen or if it is cancelled.
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.feedback");
                break;
            case R.id.app_protocol:
                openProtocol();
                break;
            //功能介绍
            case R.id.function_introduction:
                // The current version name is appended as a query parameter, and the result goes
                // through resolveUrl before the web view opens it.
                String introductionUrl = AppUtils.resolveUrl("http://intro.example/wework_admin/new_intro?plat=android&version=" + AppUtils.getVersionName() + "&from=about");
                LogUtil.v("AboutRTXActivity:robin", "onClick [DA] 功能介绍url: " + introductionUrl);
                CommonWebViewActivity.launchBasic(getString(R.string.setting_func_intro), introductionUrl);
                break;
            case R.id.privacy_license:
                openPrivacyLicense();
                break;
        }
    }

    // 协议
    private void openProtocol() {
        CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.login_notice_content), AppUtils.getEulaUrl());
    }

    // 个人信息保护政策
    private void openPrivacyLicense() {
        CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.setting_app_privacy_text), AppUtils.getPrivacyUrl());
    }

    private void checkForUpdate() {
        // The tip and the persisted flag are both cleared before the request, so
        // updateVersionCheckItem later reads false unless something else sets the flag again.
        views.checkUpdateItem.setNewTipsVisible(false);
        showProgress(AppUtils.getString(R.string.setting_checking_update));

        RedpointSetting.aboutUpgradeSetting.set(Boolean.valueOf(false));
        // The callback always dismisses the progress shown above; an available upgrade redraws the
        // row, otherwise a toast reports the version is current.
        UpgradeManager.checkUpgrade(true, new UpgradeManager.UpgradeCallback() {
            @Override
            public void onCheckFinished(boolean upgradeAvailable) {
                dismissProgress();
                if (upgradeAvailable) {
                    updateVersionCheckItem();
                } else {
                    ToastUtil.show(R.string.setting_checking_version_latest, 2);
                }
            }
        });
    }

    private void showFeedbackDialog() {
        // Items are added in order: colleague always, file assistant and mail only when the
        // account allows, then other mail always; create().show() is chained onto the last
        // addItem.
        final CommonDialog.MenuBuilder menuBuilder = new CommonDialog.MenuBuilder(this);
        menuBuilder.setTitle(R.string.send_feed_back);
        menuBuilder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.send_feed_back_to_colleague)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // The progress shown here is dismissed by sendFeedbackObservable on either success
                // or error.
                showProgress(null);

                sendFeedbackObservable(FeedbackHelper.shareLogFromActivity(AboutRTXActivity.this));
            }
        });
        if (AccountManager.canSendToFileAssistant()) {
            menuBuilder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.send_feed_back_to_file_assistant)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int i) {
                    showProgress(null);

                    // Unlike the other items, this dialog stays open until the conversation lookup
                    // returns, and the callback dismisses it on both success and failure.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().GetConversationListByKey(buildFeedbackConversationKeys(), new IConversationListCallback() {
                        @Override
                        public void onResult(int errorCode, Conversation[] conversations) {
                            dialog.dismiss();

                            // A nonzero error code or an empty result dismisses the progress and
                            // shows a failure toast; the length check guarantees conversations[0]
                            // exists below.
                            if (errorCode != 0 || conversations.length <= 0) {
                                dismissProgress();
                                ToastUtil.show(R.string.send_failed, 2);
                                return;
                            }

                            // The first matching conversation is opened before the log is shared
                            // into it.
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().ShowConversation(conversations[0]);

                            sendFeedbackObservable(FeedbackHelper.shareLogToChat(ConversationItem.from(conversations[0])));
                        }
                    });
                }
            });
        }

        if (AccountManager.canSendToMail()) {
            menuBuilder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.send_feed_back_to_mail)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showProgress(null);

                    sendFeedbackObservable(FeedbackHelper.sendFeedbackMail());
                }
            });
        }
        menuBuilder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.send_feed_back_to_other_mail)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // No progress is shown here because sendFeedbackToOtherMail shows it itself before
                // subscribing.
                sendFeedbackToOtherMail();
            }
        }).create().show();
    }

    /**
     * Builds a one-entry key list with a fixed type and remote id for the file-assistant lookup.
     */
    private LocalJNI.ConversationKeyList buildFeedbackConversationKeys() {
        LocalJNI.ConversationKeyList conversationKeyList = new LocalJNI.ConversationKeyList();
        conversationKeyList.converationKeyList = new LocalJNI.ConversationKey[1];
        LocalJNI.ConversationKey conversationKey = new LocalJNI.ConversationKey();
        conversationKey.type = 4;
        conversationKey.remoteId = 10006L;
        conversationKeyList.converationKeyList[0] = conversationKey;
        return conversationKeyList;
    }

    private void sendFeedbackToOtherMail() {
        showProgress(null);
        sendFeedbackObservable(FeedbackHelper.getLogEmailObservable());
    }

    private void sendFeedbackObservable(Observable<String> observable) {
        // observeOn moves both callbacks to the main thread, so dismissProgress and the toast
        // touch the UI from the thread that owns it.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        onFeedbackSent(path);
                    }

                    private void onFeedbackSent(String path) {
                        // The emitted path is not used; success only ends the progress indicator.
                        dismissProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the progress and shows the same send-failed toast as a
                        // failed conversation lookup.
                        dismissProgress();
                        ToastUtil.show(R.string.send_failed, 2);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes with the same TOPICS array used in initView, before the superclass tears
        // the activity down.
        AppUtils.getInstance().removeObserver(TOPICS, this);
        super.onDestroy();
    }

    /**
     * The private constructor means only the outer activity creates it; every field stays null
     * until bindView runs, and fields without an initializer start null as well.
     */
    static final class ViewHolder {
        ConfigurableTextView rtxVersionView = null;
        TopBarView topBarView = null;
        CommonItemView goGradeItem = null;
        CommonItemView reservedItemView = null;
        CommonItemView systemNotificationItem = null;
        CommonItemView checkUpdateItem = null;
        CommonItemView feedbackItem = null;
        CommonItemView updateLogItem = null;
        ImageView rtxIconView = null;
        ConfigurableTextView reservedTextView = null;
        View betaSplitLine;
        ConfigurableTextView betaView;
        ConfigurableTextView privatizationDeploymentView;
        ConfigurableTextView svrVersionLowView;

        private ViewHolder() {
        }
    }
}
