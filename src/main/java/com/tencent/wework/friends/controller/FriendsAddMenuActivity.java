/*
 * Offers the menu of ways to add external contacts: a QR card entry, a search box, and items for
 * WeChat, phone contacts, mail, history, scanning, name cards and inviting. Clicks route through
 * onClick to other screens. Phone and mail are first gated on the user having a bound phone or
 * usable email. The cached userInfo field is loaded in initData and onResume and replaced whenever
 * onUserInfoReady fires, and updateView and hasBoundPhone read it to decide visibility and
 * routing. initView uses the views that bindView looks up, so bindView must run first.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppJumpHelper;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ContactSearchHelper;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * Passes itself as the UserInfoCallback to AccountManager.loadUserInfo(this), so onUserInfoReady
 * receives the results of those loads.
 */
public class FriendsAddMenuActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfoCallback
{
    private TopBarView mTopBarView;
    private ConfigurableTextView myQrcodeCardEntry;
    private ImageView myCardImage;

    private FriendsAddItem wxAddItem;
    private FriendsAddItem mobileAddItem;
    private FriendsAddItem mailAddItem;

    private FriendsAddItem nameCardAddItem;

    private FriendsAddItem historyAddItem;
    private FriendsAddItem scanAddItem;

    private FriendsAddItem inviteAddItem;

    private EditText searchEditView;

    private View addItemTopDivider;


    /**
     * Stays null until a load returns. Every reader checks for null: a null value makes updateView
     * skip the email and name card rules and makes hasBoundPhone false.
     */
    private UserInfo userInfo = null;

    @Override
    public void initData(Context context, AttributeSet args) {
        // Contact nodes are refreshed here, ahead of initSearchView, which picks the search hint
        // by whether cached nodes exist.
        ContactSearchHelper.refreshContactNodes();

        userInfo = AccountManager.loadUserInfo(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly on the activity, so null is returned rather than an inflated
        // view.
        setContentView(R.layout.friends_add_menu);

        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        myQrcodeCardEntry = (ConfigurableTextView) findViewById(R.id.my_qrcode_card_entry);
        myCardImage = (ImageView) findViewById(R.id.my_card);


        wxAddItem = (FriendsAddItem) findViewById(R.id.f_wx);
        mobileAddItem = (FriendsAddItem) findViewById(R.id.f_mobile);
        nameCardAddItem = (FriendsAddItem) findViewById(R.id.f_name_card);
        mailAddItem = (FriendsAddItem) findViewById(R.id.f_mail);
        historyAddItem = (FriendsAddItem) findViewById(R.id.f_history);
        scanAddItem = (FriendsAddItem) findViewById(R.id.f_scan);
        inviteAddItem = (FriendsAddItem) findViewById(R.id.f_invite);

        searchEditView = (EditText) findViewById(R.id.search_edit_view);

        // This divider is shown or hidden together with the WeChat, mobile and invite items in
        // updateView.
        addItemTopDivider = findViewById(R.id.friend_add_item_top_divider);
    }

    @Override
    public void initView()
    {
        setupTopBar();

        initSearchView();

        // Binding listeners also runs updateView, so item visibility is first applied with
        // whatever userInfo initData loaded, which may still be null.
        bindClickListeners();
    }

    private void setupTopBar() {
        final String topTitle = AppUtils.getString(R.string.friends_topbar);
        String title = null;
        if (getIntent() != null) {
            // A caller can override the top bar title through the "activity_title" extra. A blank
            // or missing extra falls back to the friends_topbar string.
            title = getIntent().getStringExtra("activity_title");
        }
        if (StringUtils.isBlankOrNull(title)) {
            title = topTitle;
        }
        // Button 1 is the back arrow handled in onTopBarViewButtonClicked, and button 2 carries
        // only the title.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, title);

        mTopBarView.setOnButtonClickedListener(this);
    }

    private void bindClickListeners() {
        myQrcodeCardEntry.setOnClickListener(this);
        myCardImage.setOnClickListener(this);
        wxAddItem.setOnClickListener(this);
        mobileAddItem.setOnClickListener(this);
        mailAddItem.setOnClickListener(this);
        historyAddItem.setOnClickListener(this);
        scanAddItem.setOnClickListener(this);
        nameCardAddItem.setOnClickListener(this);
        inviteAddItem.setOnClickListener(this);
        updateView();
    }

    private void initSearchView() {


        // The name-search hint is set only when cached contact nodes exist; otherwise the layout's
        // own hint stays.
        if (ContactSearchHelper.hasCachedContactNodes()) {
            searchEditView.setHint(R.string.friends_search_name_hint);
        }

        // The box is never typed into here. Each touch is consumed, and a press starts the real
        // contact search screen with an empty key and type -2.
        searchEditView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.debug("initSearchView", "initSearchView onTouch: ", event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ContactSearchHelper.startContactSearchActivity(FriendsAddMenuActivity.this, "", -2);
                }
                // Returning true for every event keeps the EditText from running its own touch
                // handling, so taps do not give it focus.
                return true;
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonName) {
        switch (buttonName) {
            case 1:
                // The keyboard is hidden before finishing so it is not left open over the previous
                // screen.
                AppUtils.hideSoftInput(this);
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_qrcode_card_entry:
            case R.id.my_card:
                QRCodeVisitingCardActivity.startWithTopBar(this);
                break;

            // The WeChat and name card items share one entry into FriendsAddManager's
            // add-after-bind flow.
            case R.id.f_wx:
            case R.id.f_name_card:
                FriendsAddManager.startFriendAddAfterBind(this);
                break;

            case R.id.f_mobile:
                // Without a bound mobile, the user is sent to bind one first. That result returns
                // to onActivityResult under request code 1, which then retries mobile add.
                if (hasBoundPhone()) {
                    openMobileAdd();
                } else {
                    bindPhoneNumber();
                }
                break;
            case R.id.f_mail:
                openMailAdd();
                break;

            case R.id.f_history:
                // History uses friend type 1000 in FriendsAddActivity, while mobile uses 2 and
                // mail uses 3.
                Intent his = new Intent(FriendsAddMenuActivity.this, FriendsAddActivity.class);
                his.putExtra("extra_key_friend_type", 1000);
                startActivity(his);
                break;

            case R.id.f_scan:
                // The scanner opens only when handleVoipConflict(true) returns false. On a true
                // return, this click does nothing further.
                if (!WeworkUtil.handleVoipConflict(true)) {
                    LoginScannerActivity.launchForFriendAdd(this);
                }

                break;

            case R.id.f_invite:
                shareMyCard();
                break;

            default:
                break;
        }
    }

    private void bindPhoneNumber() {
        StatisticsUtil.reportEvent(78502730, "ExternalContact_mobile_enter_bind", 1);
        // Request code 1 pairs with the branch in onActivityResult that reloads user info and
        // retries openMobileAdd.
        startActivityForResult(PhoneNumberModifyConfirmActivity.createIntentWithPage(this, 1), 1);
    }

    private void openMobileAdd() {
        // Once the dialog's OK button sets this flag, later taps skip the dialog and go straight
        // to the friend type 2 screen.
        boolean firstAllow = ConfigFactory.getInstance().isAllowUploadContactPhone();
        if (firstAllow == false) {
            DialogUtil.showPersistentDialog(this, AppUtils.getString(R.string.match_phone_contact),
                    AppUtils.getString(R.string.match_phone_contact_dialog_content),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {

                                // Confirming stores the consent, reports it and opens the same
                                // friend type 2 screen as the already-allowed branch below.
                                case DialogInterface.BUTTON_POSITIVE:
                                    StatisticsUtil
                                            .reportEvent(78502730,
                                                    "ExternalContact_mobile_enter_upload_confirm",
                                                    1);
                                    ConfigFactory.getInstance().setAllowUploadContactPhone(true);
                                    StatisticsUtil.reportEvent(78502730, "ExternalContact_mobile_enter", 1);
                                    Intent intent = new Intent(FriendsAddMenuActivity.this,
                                            FriendsAddActivity.class);
                                    intent.putExtra("extra_key_friend_type", 2);
                                    startActivity(intent);
                                    break;
                                // Cancel only records the event. The flag stays false, so the
                                // dialog shows again on the next tap.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    StatisticsUtil
                                            .reportEvent(78502730,
                                                    "ExternalContact_mobile_enter_upload_cancel",
                                                    1);
                                    break;
                            }
                        }
                    });
        } else {
            StatisticsUtil.reportEvent(78502730, "ExternalContact_mobile_enter", 1);

            Intent intent = new Intent(FriendsAddMenuActivity.this, FriendsAddActivity.class);
            intent.putExtra("extra_key_friend_type", 2);
            startActivity(intent);
        }
    }

    private void openMailAdd() {
        // Without usable email, the verify-or-guide flow is shown instead. When request code 3
        // comes back with RESULT_OK, onActivityResult calls this method again to re-check.
        if (!AccountManager.canUseEmail()) {
            MailAppUtil.showMailVerifyOrGuide(this, false, 3);
        } else {
            Intent mail = new Intent(this, FriendsAddActivity.class);
            mail.putExtra("extra_key_friend_type", 3);
            startActivity(mail);
        }
    }

    private void shareMyCard() {

        final EnterpriseEntity currentEnterprise = EnterpriseService
                .getInstance().getCurrentEnterpriseEntity2();
        // With no current enterprise, the invite tap does nothing.
        if (currentEnterprise != null) {
            AppJumpHelper.openEnterprise(currentEnterprise, this, 5, 5);
        }
    }

    @Override
    protected void onResume() {
        // User info is reloaded on every resume, with this activity as the callback, so a phone or
        // email bound elsewhere is seen and onUserInfoReady can reapply the layout.
        AppUtils.hideSoftInput(this);
        userInfo = AccountManager.loadUserInfo(this);

        super.onResume();
    }

    private void updateView() {

        // One build flag shows or hides the WeChat, mobile and invite items and their top divider
        // together.
        if (AppConfig.enableWXAPI) {
            ViewUtil.setVisibilityAndCheck(wxAddItem, View.VISIBLE);
            ViewUtil.setVisibilityAndCheck(mobileAddItem, View.VISIBLE);
            ViewUtil.setVisibilityAndCheck(inviteAddItem, View.VISIBLE);

            ViewUtil.setVisibilityAndCheck(addItemTopDivider, View.VISIBLE);
        } else {
            ViewUtil.setVisibilityAndCheck(wxAddItem, View.GONE);
            ViewUtil.setVisibilityAndCheck(mobileAddItem, View.GONE);
            ViewUtil.setVisibilityAndCheck(inviteAddItem, View.GONE);

            ViewUtil.setVisibilityAndCheck(addItemTopDivider, View.GONE);
        }


        // The card entry and image are only ever hidden here, never made visible, so they keep
        // their layout visibility when the card feature is on.
        if (!AppConfig.isMyCardEnabled()) {
            ViewUtil.setVisibilityAndCheck(myQrcodeCardEntry, View.GONE);
            ViewUtil.setVisibilityAndCheck(myCardImage, View.GONE);
        }


        // With no user info yet, the mail and name card items keep their current visibility until
        // onUserInfoReady calls this again.
        if (userInfo == null) {
            LogUtil.warn("FriendsAddMenuActivity", "updateView: userinfo is null");
        } else {
            // A blank email hides the mail item and turns off the mobile item's line. Nothing in
            // this method shows the mail item again once it is hidden.
            if (StringUtils.isBlankOrNull(userInfo.email)) {
                mailAddItem.setVisibility(View.GONE);
                mobileAddItem.setLineVisible(false);
            }

            if (AppConfig.enableNameCard)
                nameCardAddItem.setVisibility(View.VISIBLE);
            else
                nameCardAddItem.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("FriendsAddMenuActivity", "onActivityResult()", requestCode,
                resultCode);

        // Request 3 retries mail add after the verify flow succeeds, and request 1 follows phone
        // binding.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                openMailAdd();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The reload result is stored at once. The callback then stores the fresh value
                // again and opens mobile add only if the reloaded info now has a mobile number.
                this.userInfo = AccountManager.loadUserInfo(new UserInfoCallback() {

                    @Override
                    public void onUserInfoReady(User resultUser, UserInfo userInfo) {
                        LogUtil.warn("FriendsAddMenuActivity", "onActivityResult()->onUserInfoUpdate", userInfo);
                        FriendsAddMenuActivity.this.userInfo = userInfo;
                        if (hasBoundPhone()) {
                            openMobileAdd();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onUserInfoReady(User resultUser, UserInfo userInfo) {
        LogUtil.warn("FriendsAddMenuActivity", "onUserInfoUpdate", userInfo);
        // Each delivery replaces the cached info and reapplies visibility, which is how the email
        // and name card rules take effect after an asynchronous load.
        this.userInfo = userInfo;

        updateView();
    }

    private boolean hasBoundPhone() {
        // Null user info counts as unbound, so the mobile item falls back to the bind flow. For
        // example, a mobile of "" or only spaces also gives false.
        return userInfo != null && !StringUtils.isBlankOrNull(userInfo.mobile);
    }
}
