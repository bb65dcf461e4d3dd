/*
 * Shows the enterprise of the current session (logo, full name, short name and admin) and offers
 * an overflow menu to exit or dismiss it. initData loads the session enterprise, or finishes if it
 * has no brief info, and initView then builds the top bar and fills the rows through updateView.
 * Each onResume asks EnterpriseService to refresh the enterprise list. Its callback posts message
 * 257 to mHandler, which rereads the session and posts 258, and that re-runs updateData and
 * updateView. Exit and dismiss each pass through a confirm dialog and a service call under a
 * progress dialog. They end in finishAfterExitCorp, which returns a result to the caller, or in a
 * full logout to the login screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.AccountManager;
import unnamed.WeworkStringUtil;
import unnamed.WeworkUtil;

public class CurrentEnterpriseInfoActivity extends SuperActivity implements
        View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    /**
     * Log tag. Several callbacks below pass the same literal directly instead of this field, so
     * changing it here does not rename those entries.
     */
    private final String TAG = "CurrentEnterpriseInfoActivity.corefee";

    private TopBarView mTopBarView = null;
    private View dividerTop = null;
    private View logoDivider = null;

    private EnterpriseImageView briefLogo = null;
    private View enterpriseNameLayout = null;
    private TextView enterpriseNameText = null;
    private View fullNameLayout = null;
    private TextView fullNameText = null;
    private View shortNameLayout = null;
    private TextView shortNameText = null;
    private View adminNameLayout = null;
    private TextView adminNameText = null;

    private View managerLayout = null;

    private View authLayout = null;
    private TextView authStateText = null;
    private TextView claimButton = null;
    private View authStateDetailIcon = null;

    private RelativeLayout logoLayout = null;
    private View nameModifyLayout = null;

    private TextView qusText = null;
    private TextView qusLinkText = null;
    private MessageItemTextView nameModifyTips = null;
    private LinearLayout enterpriseMeLayout = null;

    /**
     * Snapshot of the session enterprise from EnterpriseManager, reread in updateData and
     * reloadCurrentEnterprise. The row updaters and the menu actions read it from here.
     */
    private EnterpriseEntity currentEnterprise = null;
    /**
     * Replaced by each AccountManager.requestUserInfo return and by onUserInfoReady when that
     * delivers a non-null value.
     */
    private UserInfo userInfoCache = null;

    /**
     * Created on the first open of the menu and reused after that; its items are rebuilt on every
     * open.
     */
    private DropdownPopup moreMenu = null;

    private View.OnClickListener waitingApplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CurrentEnterpriseInfoActivity.this.handleCommitWorkCardWaiting();
        }
    };

    private View.OnClickListener commitWorkCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CurrentEnterpriseInfoActivity.this.handleCommitWorkCard();
        }
    };

    /**
     * Carries no extras, because the screen reads everything it shows from the current enterprise
     * session.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CurrentEnterpriseInfoActivity.class);
    }

    /**
     * Sets the content view directly and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.setContentView(R.layout.sdk_current_enterprise_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        this.dividerTop = this.findViewById(R.id.divider_0);
        this.logoDivider = this.findViewById(R.id.divider_logo);
        this.briefLogo = (EnterpriseImageView) this.findViewById(R.id.cur_brief_logo);
        this.enterpriseNameLayout = this.findViewById(R.id.enterprise_name_layout);
        this.enterpriseNameText = (TextView) this.findViewById(R.id.tv_enterprise_name);
        this.fullNameLayout = this.findViewById(R.id.enterprise_full_name_layout);
        this.fullNameText = (TextView) this.findViewById(R.id.tv_enterprise_full_name);
        this.shortNameLayout = this.findViewById(R.id.enterprise_short_name_layout);
        this.shortNameText = (TextView) this.findViewById(R.id.tv_enterprise_short_name);
        this.adminNameLayout = this.findViewById(R.id.enterprise_admin_name_layout);
        this.adminNameText = (TextView) this.findViewById(R.id.tv_enterprise_admin_name);
        this.managerLayout = this.findViewById(R.id.enterprise_manager_layout);
        this.authLayout = this.findViewById(R.id.enterprise_auth_layout);
        this.authStateText = (TextView) this.findViewById(R.id.tv_enterprise_auth_state);
        this.authStateDetailIcon = this.findViewById(R.id.enterprise_auth_state_detail_icon);
        this.nameModifyTips = (MessageItemTextView) this.findViewById(R.id.enterprise_name_modify_tips);
        // The manager row and the claim button both route to onClick. The admin-name listener is
        // attached later, in updateAdminName, and only when the name is clickable.
        this.managerLayout.setOnClickListener(this);
        this.claimButton = (TextView) this.findViewById(R.id.enterprise_claim_btn);

        this.logoLayout = (RelativeLayout) this.findViewById(R.id.enterprise_logo_layout);
        this.nameModifyLayout = this.findViewById(R.id.enterprise_name_modify_layout);
        this.qusText = (TextView) this.findViewById(R.id.i_qus);
        this.qusLinkText = (TextView) this.findViewById(R.id.i_qus_link);
        this.enterpriseMeLayout = (LinearLayout) this.findViewById(R.id.enterprise_me);
        this.claimButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.currentEnterprise = EnterpriseManager.getInstance().getCurrentEnterpriseSession();
        if (this.currentEnterprise != null && this.currentEnterprise.getCorpBriefInfo() != null) {
            if (!this.currentEnterprise.isAuthedLicence()) {
                this.fullNameLayout.setVisibility(View.GONE);
            } else {
                this.fullNameLayout.setVisibility(View.VISIBLE);
            }

            this.updateData();
        } else {
            LogUtil.warn(this.TAG, "invalid data. staffInfo == null! ");
            this.finish();
        }

    }

    @Override
    public void updateData() {
        super.updateData();
        this.currentEnterprise = EnterpriseManager.getInstance().getCurrentEnterpriseSession();
        this.userInfoCache = AccountManager.requestUserInfo(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.userInfoCache = AccountManager.requestUserInfo(this, true);
        this.refreshMyEnterpriseList();
    }

    @Override
    public void initView() {
        super.initView();
        this.updateView();
    }

    /**
     * Decides which rows are visible. For an unverified licence, the full-name row is hidden, the
     * name-modify layout is shown with the not-verified text, and the short name gets a question
     * icon. For a verified licence, the full name shows if it is non-blank and the modify layout
     * is hidden. The enterprise-name row, the auth layout, the name-modify tips and the "me"
     * container are hidden in every case.
     */
    private void updateCorpInfo2() {
        if (this.currentEnterprise != null) {
            LogUtil.debug(this.TAG, "updateCorpInfo()", this.currentEnterprise.getVid());

            this.canModifyCorpInfo();

            this.updateLogo(true);
            this.updateEnterpriseName(false);
            if (!this.currentEnterprise.isAuthedLicence()) {
                this.updateFullName(false);
                this.updateNameModifyLayout(true);
            } else {
                this.updateFullName(true);
                this.updateNameModifyLayout(false);
            }

            this.updateShortName(true);
            // The admin row is filled asynchronously by the lookup callback. It stays as it was if
            // the vid is not positive or if the edition blocks the query.
            this.loadAdminUser(this.currentEnterprise.getAdminVid());
            this.hideAuthLayout(false);
            this.hideNameModifyTips(false);
            this.hideManagerLayout();
        }

    }

    /**
     * Hides the enterpriseMeLayout container, not the managerLayout field.
     */
    private void hideManagerLayout() {
        this.enterpriseMeLayout.setVisibility(View.GONE);
    }

    /**
     * With show set and a blank logo URL, it hides the image, its divider and the container. With
     * a logo, it loads the image over a transparent placeholder and shows all three. With show
     * false, only the container is hidden.
     */
    private void updateLogo(boolean show) {
        if (show && this.currentEnterprise != null) {
            if (StringUtils2.isBlankOrNull(this.currentEnterprise.getCorpLogo())) {
                ((View) this.briefLogo).setVisibility(View.GONE);
                this.logoDivider.setVisibility(View.GONE);
                this.logoLayout.setVisibility(View.GONE);
            } else {
                this.briefLogo.setImage(this.currentEnterprise.getCorpLogo(), com.tencent.R.drawable.transparent_background, true);
                ((View) this.briefLogo).setVisibility(View.VISIBLE);
                this.logoDivider.setVisibility(View.VISIBLE);
                this.logoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.logoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the modify prompt with the not-verified question text. When hidden, the text is left
     * unchanged.
     */
    private void updateNameModifyLayout(boolean show) {
        if (show && this.currentEnterprise != null) {
            this.nameModifyLayout.setVisibility(View.VISIBLE);
            this.qusText.setText(AppUtils.getString(R.string.add_corp_info_not_verify));
        } else {
            this.nameModifyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the full name and falls back to the short name. For example, full "" and short "Acme"
     * shows "Acme", and if both are blank the row is hidden.
     */
    private void updateEnterpriseName(boolean show) {
        if (show && this.currentEnterprise != null) {
            String name = this.currentEnterprise.getCorpFullName();
            if (StringUtils2.isBlankOrNull(name)) {
                name = this.currentEnterprise.getCorpShortName();
            }

            if (StringUtils2.isBlankOrNull(name)) {
                this.enterpriseNameLayout.setVisibility(View.GONE);
            } else {
                this.enterpriseNameLayout.setVisibility(View.VISIBLE);
                this.enterpriseNameText.setText(name);
            }
        } else {
            this.enterpriseNameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The row shows only when show is true and the full name is non-blank; otherwise it is hidden.
     */
    private void updateFullName(boolean show) {
        if (show && this.currentEnterprise != null) {
            if (StringUtils2.isBlankOrNull(this.currentEnterprise.getCorpFullName())) {
                this.fullNameLayout.setVisibility(View.GONE);
            } else {
                this.fullNameLayout.setVisibility(View.VISIBLE);
                this.fullNameText.setText(this.currentEnterprise.getCorpFullName());
            }
        } else {
            this.fullNameLayout.setVisibility(View.GONE);
        }

    }

    private void updateShortName(boolean show) {
        if (show && this.currentEnterprise != null) {
            if (StringUtils2.isBlankOrNull(this.currentEnterprise.getCorpShortName())) {
                this.shortNameLayout.setVisibility(View.GONE);
            } else {
                this.shortNameLayout.setVisibility(View.VISIBLE);
                if (!this.currentEnterprise.isAuthedLicence()) {
                    // unverified enterprises get a question-mark icon after the short name
                    CharSequence icon = WeworkStringUtil.createImageSpanText(R.drawable.enterprise_qus_icon,
                            Math.round(this.shortNameText.getTextSize()));
                    // A space separates the name from the image span.
                    CharSequence text = TextUtils.concat(new CharSequence[]{this.currentEnterprise.getCorpShortName(), " ", icon});
                    this.shortNameText.setText(text);
                } else {
                    this.shortNameText.setText(this.currentEnterprise.getCorpShortName());
                }
            }
        } else {
            this.shortNameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A blank name hides the whole row. The listener is set or cleared on every call, so a name
     * that was clickable earlier loses its click handling when rebound as not clickable.
     */
    private void updateAdminName(String adminName, boolean clickable) {
        if (StringUtils2.isBlankOrNull(adminName)) {
            this.adminNameLayout.setVisibility(View.GONE);
        } else {
            this.adminNameLayout.setVisibility(View.VISIBLE);
            this.adminNameText.setText(adminName);
            if (clickable) {
                this.adminNameText.setTextColor(AppUtils.getColor(R.color.common_blue_link_color));
                this.adminNameText.setOnClickListener(this);
            } else {
                this.adminNameText.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
                this.adminNameText.setOnClickListener(null);
            }
        }

    }

    /**
     * Skips the lookup for a vid of zero or below. In the restricted edition the lookup runs only
     * if allowAdminQuery is set. Only a zero error code with at least one user binds the row,
     * using the first user.
     */
    private void loadAdminUser(long adminVid) {
        if (adminVid > 0L) {
            if (!AppConfig.isRestrictedEdition || AppConfig.allowAdminQuery) {
                UserManager.getUsersByIdWithScene(new long[]{adminVid}, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode == 0 && users.length > 0) {
                            CurrentEnterpriseInfoActivity.this.bindAdminUser(users[0]);
                        }

                    }
                });
            }
        }

    }

    /**
     * The fetched user decides clickability but not the shown text, which comes from the
     * enterprise's owner name. The user is clickable unless they are an outside friend not yet
     * added as a contact. If the owner name is empty, the super-admin name is shown instead and
     * the row is made clickable regardless.
     */
    private void bindAdminUser(User user) {
        if (user != null) {
            String adminName = "";
            if (this.currentEnterprise != null) {
                adminName = this.currentEnterprise.getOwnerName();
            }

            boolean clickable = !user.isOutFriend() || ContactService.getService().IsContactAdded(user.getRemoteId());
            if (StringUtils2.isEmpty(adminName)) {
                if (this.currentEnterprise != null) {
                    adminName = this.currentEnterprise.getSuperadminName();
                } else {
                    adminName = "";
                }
                clickable = true;
            }

            this.updateAdminName(adminName, clickable);
        }

    }

    /**
     * Both branches hide the tips, so they stay hidden whatever flag is passed.
     */
    private void hideNameModifyTips(boolean show) {
        if (show && this.currentEnterprise != null) {
            this.nameModifyTips.setVisibility(View.GONE);
        } else {
            this.nameModifyTips.setVisibility(View.GONE);
        }

    }

    /**
     * Both branches hide the auth layout, so it stays hidden whatever flag is passed.
     */
    private void hideAuthLayout(boolean show) {
        if (show && this.currentEnterprise != null) {
            this.authLayout.setVisibility(View.GONE);
        } else {
            this.authLayout.setVisibility(View.GONE);
        }

    }

    private boolean canModifyCorpInfo() {
        return false;
    }

    /**
     * Runs on first display and again after each reload posted as message 258.
     */
    private void updateView() {
        this.initTopBar();
        this.updateCorpInfo2();
    }

    /**
     * Button types used here: 1 back, 2 title, 128 and 8 right-side buttons. 128 gets no icon or
     * text; only 8 shows, with the more icon, and it opens the more-menu.
     */
    private void initTopBar() {
        // button types: 1 back, 2 title, 128 and 8 right-side buttons
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.common_current_enterprise);
        this.mTopBarView.setButton(128, 0, 0);
        this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Only back (1) and the more button (8) act; the title (2) and button 128 fall through to
     * nothing.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        switch (buttonType) {
            case 1:
                this.handleBack();
                break;
            case 8:
                this.showMoreMenu(view);
                break;
            default:
                break;
        }

    }

    private void handleBack() {
        this.onBackClick();
    }

    /**
     * The callback ignores the error code and the returned list apart from logging them. Any
     * result, success or failure, triggers a reload of the session enterprise.
     */
    private void refreshMyEnterpriseList() {
        EnterpriseService.getInstance().refreshEnterpriseList(
                new EnterpriseMemberCallback() {
                    @Override
                    public void onResult(int errorCode, String message,
                                  ArrayList<EnterpriseEntity> enterprises) {
                        LogUtil.debug(TAG,
                                "refreshMyEnterpriseList:", errorCode,
                                enterprises != null ? enterprises.size() : 0);
                        // Removing before sending collapses several quick refresh results into one
                        // pending reload.
                        CurrentEnterpriseInfoActivity.this.mHandler.removeMessages(257);
                        CurrentEnterpriseInfoActivity.this.mHandler
                                .sendEmptyMessage(257);
                    }
                });
    }

    /**
     * Rereads the session here, and then message 258 runs updateData, which reads it once more
     * before the view is rebuilt.
     */
    private void reloadCurrentEnterprise() {
        this
                .currentEnterprise = EnterpriseManager.getInstance()
                .getCurrentEnterpriseSession();
        // Same coalescing as for 257, so only one rebuild is queued at a time.
        this.mHandler.removeMessages(258);
        this.mHandler.sendEmptyMessage(258);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. This
     * lets the service callbacks hand their UI work to that thread whatever thread they run on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // 257 comes from the list refresh and leads to 258, so a refresh always ends in
                // updateData plus updateView.
                case 257:
                    CurrentEnterpriseInfoActivity.this.reloadCurrentEnterprise();
                    break;
                case 258:
                    CurrentEnterpriseInfoActivity.this.updateData();
                    CurrentEnterpriseInfoActivity.this.updateView();
            }

        }
    };

    /**
     * The claim button sends admins and owners to the manage screen and everyone else to the guide
     * page. A click on the admin name fetches the user again and opens their contact detail with
     * the same scene as the lookup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_auth_layout:
                this.handleCommitWorkCard();
                break;
            case R.id.enterprise_claim_btn:
                if (AccountManager.isEnterpriseAdmin() || AccountManager.isEnterpriseOwner()) {
                    this.gotoManageEnterprise();
                } else {
                    this.gotoLoginMgrGuidePage2();
                }
                break;
            case R.id.enterprise_manager_layout:
                this.gotoManageEnterprise();
                break;
            case R.id.tv_enterprise_admin_name:
                long adminVid = this.currentEnterprise.getAdminVid();
                if (adminVid > 0L) {
                    UserManager.getUsersByIdWithScene(new long[]{adminVid}, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] users) {
                            if (errorCode == 0 && users.length > 0) {
                                ContactDetailActivity.start(CurrentEnterpriseInfoActivity.this, users[0], -1L, new UserSceneType(4, 0L));
                            }

                        }
                    });
                }
        }

    }

    /**
     * Reports the click statistic first, then opens the modify screen for the current enterprise.
     */
    private void handleCommitWorkCard() {
        LogUtil.debug(this.TAG, "handleCommitWorkCard");
        StatisticsUtil.report(78502798, "mycom_legalize_click", 1);

        VirtualEnterpriseModifyInfoActivity.start(this, this.currentEnterprise, 1);
    }

    private void handleCommitWorkCardWaiting() {
        LogUtil.debug(this.TAG, "handleCommitWorkCardWaiting");
        StatisticsUtil.report(78502798, "mycom_legalize_click", 1);

        this.startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(this, this.currentEnterprise, 1, false));
    }

    /**
     * Opens the common guide screen in mode 2, with the content built below.
     */
    private void gotoLoginMgrGuidePage2() {
        LogUtil.debug(this.TAG, "gotoLoginMgrGuidePage()");
        this.startActivity(CommonGuideActivity.createIntent(this, 2, this.buildGuideHolder()));
    }

    /**
     * The admin wording is used unless the enterprise is virtual and the user is not its admin;
     * that single case gets the member wording. The two detail items are always added in the same
     * order.
     */
    private CommonGuideActivity.InitDataHolder buildGuideHolder() {
        CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();
        holder.mTopbarTitle = AppUtils.getString(R.string.manage_team);
        holder.mIconResId = R.drawable.login_web_guide_icon;
        if (!EnterpriseManager.isVirtualEnterprise() || EnterpriseManager.isCurrentUserAdmin()) {
            holder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);
        } else {
            holder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording);
        }

        holder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);
        CommonGuideActivity.DetailItem[] items = new CommonGuideActivity.DetailItem[2];
        CommonGuideActivity.DetailItem firstItem = new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail1,
                AppUtils.getString(R.string.add_corp_info_detail1));
        CommonGuideActivity.DetailItem secondItem = new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail2,
                AppUtils.getString(R.string.add_corp_info_detail2));
        items[0] = firstItem;
        items[1] = secondItem;
        holder.mItems = items;
        return holder;
    }

    /**
     * initMoreMenu rebuilds the item list before every show, so role changes since the last open
     * are reflected.
     */
    private void showMoreMenu(View anchor) {
        this.initMoreMenu();
        this.moreMenu.showBelow(anchor);
    }

    /**
     * The listener dispatches on the item id, not its position. Ids 2 and 3 open the exit dialog
     * and 5 opens the dismiss confirmation.
     */
    private void initMoreMenu() {
        if (this.moreMenu == null) {
            this.moreMenu = new DropdownPopup(this);
            this.moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    LogUtil.verbose("CurrentEnterpriseInfoActivity.corefee", "onItemClick", pos, id);

                    switch ((int) id) {
                        case 2:
                            CurrentEnterpriseInfoActivity.this.showExitDialog(CurrentEnterpriseInfoActivity.this.currentEnterprise);
                            break;
                        case 3:
                            CurrentEnterpriseInfoActivity.this.showExitDialog(CurrentEnterpriseInfoActivity.this.currentEnterprise);
                            break;
                        case 5:
                            CurrentEnterpriseInfoActivity.this.confirmDismiss(CurrentEnterpriseInfoActivity.this.currentEnterprise);
                            break;
                        default:
                            break;
                    }

                }
            });
        }

        List<DropdownPopup.DropdownItem> menuItems = new ArrayList<>();

        // When the exit menu is hidden, the list stays empty and the popup opens with no items. A
        // user who is neither owner nor creator gets "exit" (id 3), and the owner or creator gets
        // "dismiss" (id 5).
        if (!EnterpriseManager.isExitMenuHidden()) {
            if (!AccountManager.isEnterpriseOwner() && EnterpriseManager.getInstance().getCreatorVid() != AccountManager.getVid()) {
                menuItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_exit_corp_item, AppUtils.getString(R.string.enterprise_exit_str),
                        3));
            } else {
                menuItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_exit_corp_item, AppUtils.getString(R.string.enterprise_dismiss_str),
                        5));
            }
        }

        this.moreMenu.setData(menuItems);
    }

    private void confirmDismiss(EnterpriseEntity enterprise) {
        this.showDismissDialog(enterprise);
    }

    /**
     * The message is the corp name, a blank line and the warning text. Only the positive button
     * proceeds, and it always passes true as the admin flag.
     */
    private void showDismissDialog(final EnterpriseEntity enterprise) {
        if (enterprise != null) {
            boolean fAdmin = AccountManager.isLoggedIn() && enterprise
                    .getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid();

            String v_Msg = enterprise.getCorpName() + "\n\n" +
                    AppUtils.getString(R.string.enterprise_admin_dismiss_dialog_msg);
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.enterprise_admin_dismiss_dialog_title),
                    v_Msg,
                    AppUtils.getString(R.string.enterprise_dismiss_str),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CurrentEnterpriseInfoActivity.this
                                        .onDismissConfirmed(true, enterprise);
                            }
                        }
                    });


        }

    }

    /**
     * Extracts the corp id and vid needed by the dismiss request; a null enterprise does nothing.
     */
    private void onDismissConfirmed(boolean isAdmin, EnterpriseEntity enterprise) {
        if (enterprise != null) {
            long corpId = enterprise.getCorpId();
            long vid = enterprise.getVid();
            this.dismissEnterprise2(isAdmin, corpId, vid);
        }

    }

    /**
     * The progress dialog shown before the request is dismissed in both result branches. On
     * success the screen leaves through finishAfterExitCorp; on failure a toast is shown and the
     * screen stays. The admin flag is only logged.
     */
    private void dismissEnterprise2(final boolean isAdminDismiss, long corpId, long vid) {
        LogUtil.debug("CurrentEnterpriseInfoActivity.corefee", "dismissEnterprise()...");
        DialogUtil.showCustomProgress(this, AppUtils.getString(R.string.enterprise_dismissing));
        EnterpriseService.getInstance().dismissCorp(corpId, vid, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                LogUtil.debug("CurrentEnterpriseInfoActivity.corefee", "dismissEnterprise()...", isAdminDismiss, errorCode);
                if (errorCode == 0) {
                    DialogUtil.dismiss();
                    CurrentEnterpriseInfoActivity.this.finishAfterExitCorp();
                } else {
                    DialogUtil.dismiss();
                    ToastUtil.show(R.string.enterprise_dismiss_fail);
                }

            }
        });
    }

    /**
     * Sets RESULT_OK with exit_current_corp=true so the caller can tell the current corp was left,
     * then finishes. The logout and the jump home are posted to the main looper, so they run after
     * the current callback and the finish call return.
     */
    private void finishAfterExitCorp() {
        LogUtil.debug("CurrentEnterpriseInfoActivity.corefee", "handleFinishByExitCurrentCorpp()");
        Intent v_Intent = new Intent();
        v_Intent.putExtra("exit_current_corp", true);
        this.setResult(RESULT_OK, v_Intent);
        this.finish();

        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                EnterpriseService.getInstance().logoutIfLoggedIn();
                EnterpriseService.jumpToEnterpriseHome(CurrentEnterpriseInfoActivity.this, false);
            }
        });
    }

    /**
     * Enterprises rejected by the EnterpriseManager check get an error list dialog and no exit.
     * Otherwise an admin sees the admin title, message and an OK button, and a member sees the
     * member texts and an exit button.
     */
    private void showExitDialog(final EnterpriseEntity enterprise) {
        if (enterprise != null) {
            final boolean isAdmin = AccountManager.isEnterpriseAdmin();
            if (EnterpriseManager.isTencentEnterprise(enterprise)) {
                String message = AppUtils.getString(R.string.enterprise_no_exit_tencent);
                this.showErrorDialog(message);
                return;
            }

            String v_Title = "";
            String v_Msg = "";
            String v_Ok = AppUtils.getString(R.string.enterprise_common_exit);

            if (isAdmin) {
                v_Title = AppUtils.getString(R.string.enterprise_admin_exit_dialog_title);
                v_Msg = AppUtils.getString(R.string.enterprise_admin_exit_dialog_msg);
                v_Ok = AppUtils.getString(R.string.common_ok);
            } else {
                v_Title = AppUtils.getString(R.string.enterprise_member_exit_dialog_title);
                v_Msg = AppUtils.getString(R.string.enterprise_exit_tips3);
            }

            DialogUtil.showSimpleDialog(this, v_Title, v_Msg,
                    v_Ok,
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                LogUtil.debug(CurrentEnterpriseInfoActivity.this.TAG,
                                        "showEnterpriseExitDialog: isEnterpriseAdmin: ",
                                        isAdmin);
                                // Only a member's confirmation starts the exit request, with
                                // finishAfterExit true and isLogout false; an admin's confirmation
                                // only logs.
                                if (!isAdmin) {
                                    CurrentEnterpriseInfoActivity.this.exitEnterprise2(true,
                                            false, enterprise);
                                }
                            }

                        }
                    });
        }

    }

    /**
     * Shows the message as the single entry of an untitled item list, with no selection listener.
     */
    private void showErrorDialog(String s) {
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2(s, 0));
        DialogUtil.showItemList((Context) this, (CharSequence) null, items, (CustomListDialog.ItemSelectionListener) null);
    }

    /**
     * Counts the known enterprises before the request and decides the follow-up from that count.
     * Example: with 3 enterprises and finishAfterExit set, it calls logoutIfLoggedIn, then
     * finishAfterExitCorp. With 1 enterprise, a full logout to the login screen is posted. With 2
     * and finishAfterExit false, only the progress dialog closes.
     */
    private void exitEnterprise2(final boolean finishAfterExit, final boolean isLogout,
                                 final EnterpriseEntity enterprise) {
        if (enterprise != null) {
            List<EnterpriseEntity> allEnterprises = EnterpriseService.getInstance().getAllEnterprises();
            // A null list counts as 0, which takes the full-logout path after success.
            final int count = allEnterprises != null ? allEnterprises.size() : 0;

            DialogUtil.showCustomProgress(this,
                    isLogout ? AppUtils.getString(R.string.enterprise_logouting) :
                            AppUtils.getString(R.string.enterprise_exiting));

            EnterpriseService.getInstance().deleteOrCancelEnterprise(enterprise.getCorpId(),
                    enterprise.getCorpBriefInfo().vid, 0, isLogout, enterprise.getQyhInfo(), new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            LogUtil.debug(TAG, "exitEnterprise()...", count,
                                    finishAfterExit, errorCode);
                            // Closed before branching, so the progress dialog goes away on both
                            // success and failure.
                            DialogUtil.dismiss();
                            if (errorCode == 0) {
                                // The logout request is sent only after the delete request succeeds.
                                if (finishAfterExit) {
                                    EnterpriseService.getInstance().logoutIfLoggedIn();
                                }
                                if (count <= 1) {
                                    (new Handler(Looper.getMainLooper())).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            CurrentEnterpriseInfoActivity.this.logout();
                                        }
                                    });
                                } else if (finishAfterExit && count > 1) {
                                    CurrentEnterpriseInfoActivity.this.finishAfterExitCorp();
                                }
                            } else {
                                // The failure toast text follows isLogout, matching the progress
                                // text shown when the request started.
                                ToastUtil.show(isLogout ? R.string.enterprise_logout_fail :
                                        R.string.enterprise_exit_fail);
                            }

                        }
                    });
        }

    }

    /**
     * Opens the manage screen without finishing this one, so onResume refreshes the list on
     * return.
     */
    private void gotoManageEnterprise() {
        this.startActivity(new Intent(this, ManageEnterpriseActivity.class));
    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        LogUtil.warn(this.TAG, "onUserInfoUpdate", userInfo);
        if (userInfo != null) {
            this.userInfoCache = userInfo;
        }

    }

    /**
     * After the service reports logout, it updates the login state, starts the login screen and
     * closes this activity, in that order.
     */
    private void logout() {
        LogUtil.debug(this.TAG, "doLogout()");
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                AccountManager.updateLoginState(2, -1);
                WeworkUtil.startLoginActivity(CurrentEnterpriseInfoActivity.this, false, AppUtils.isPad());
                CurrentEnterpriseInfoActivity.this.finish();
            }
        });
    }
}
