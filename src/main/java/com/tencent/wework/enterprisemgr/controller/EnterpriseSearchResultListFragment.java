/*
 * Lists the enterprises held by AppConfig2 for the page type set by the caller, counts and filters
 * them, and shows them in an EnterpriseListView. From that list the user can enter, inspect,
 * verify or create an enterprise. The setters setPageType, setStandalone, setSubPage and
 * setShowPhoneChange must run before the view is bound, because bindView, initView and
 * updateTopBar branch on their fields. Loading always goes through mHandler: a reload message
 * reads the corp list, applyEnterpriseList recounts and filters it into enterpriseList, and an
 * update message then pushes that list into the adapter and refreshes the top bar, header, footers
 * and waiting badge. Tapping the wait item or the waiting footer opens a new instance of this
 * fragment as a type-3 sub-page.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.WeworkUtil;
import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseListAdapter;
import unnamed.ActivityHelper;
import unnamed.FeatureSwitch;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * The class is its own listener for clicks, long presses, row clicks, top-bar buttons and
 * enterprise-list changes. onClick tells the sources apart by comparing the clicked view with the
 * fields stored in bindView.
 */
public class EnterpriseSearchResultListFragment extends SuperFragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActivityHelper.EnterpriseListListener, TopBarView.OnButtonClickedListener {
    /**
     * Used only as the label for Logger2 output.
     */
    private String TAG = "EnterpriseSearchResultListFragment";
    private TopBarView mTopBarView = null;
    private CommonItemView waitEnterpriseItem = null;
    private View blankView = null;
    private View curOperateView = null;
    private View corpAdminLayout = null;
    private TextView corpAdminName = null;
    private TextView curCorpStat = null;

    private View mHeaderView = null;
    private View mFooterView = null;
    private View footerContent = null;
    private View phoneChangeFooter = null;
    private TextView phoneChangeText = null;
    private DropdownPopup popupMenu = null;

    private EnterpriseListView enterpriseListView = null;
    private EnterpriseListAdapter enterpriseAdapter = null;
    private List<EnterpriseEntity> enterpriseList = new ArrayList<EnterpriseEntity>();

    // 处于待加入状态的企业数量
    private int waitCount = 0;

    // 处于正常状态的企业数量，包含VID
    private int corpCount = 0;

    /**
     * Counts entries with status 9 or 100 in the last non-empty load. Together with waitCount it
     * decides whether the waiting footer shows on type-1 and type-2 pages.
     */
    private int specialCount = 0;

    /**
     * Set to true by applyEnterpriseList when an entry fails isStatusOneOrThreeOf, and never
     * cleared in this class.
     */
    private boolean hasUnverified = false;

    /**
     * Written by updateTopBar for each page type as -1, 1 or 2; the visible title comes from
     * titleResId.
     */
    private int titleMode = 2;

    private int titleResId = R.string.my_enterprise_str;

    /**
     * Drives filtering, row-click behaviour, title, menu button and footers, and defaults to 1.
     * bindView reads it, so set it before binding. applyEnterpriseList can change it from 3 to 2
     * at runtime.
     */
    private int pageType = 1;

    private EnterpriseEntity pendingEnterprise = null;
    /**
     * Set by the parent page through setShowPhoneChange; updateFooterVisibility turns it into the
     * phone-change footer's visibility.
     */
    private boolean showPhoneChange = false;
    /**
     * Mobile and email that still need authentication, copied from the last tapped status-9 or
     * status-100 row and read by onEnterpriseSelected and startVerifyStep.
     */
    private String pendingPhone = null;
    private String pendingEmail = null;

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the
     * fragment, in posting order. Every sender removes pending messages of the same kind first, so
     * a burst of requests collapses into one pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE_VIEW:
                    // 更新视图
                    if (enterpriseAdapter != null) {
                        enterpriseAdapter.setDataList(enterpriseList);
                    }
                    refreshView();
                    break;
                case WHAT_RELOAD_DATA:
                    loadEnterprises();
                    break;
                case WHAT_RELOAD_DELAY:
                    // Handling this posts WHAT_RELOAD_DATA, so the load runs on a later loop pass
                    // than the onResume or list-change call that asked for it.
                    scheduleLoad();
                    break;
            }
        }
    };

    /**
     * Message codes for mHandler; they only need to differ from each other.
     */
    private static final int WHAT_UPDATE_VIEW = 256;
    private static final int WHAT_RELOAD_DATA = 257;
    private static final int WHAT_RELOAD_DELAY = 258;

    /**
     * When true, initView adds no header, the more menu omits re-search, and on a top-level page
     * back logs out and a type-3 page may turn into type 2.
     */
    private boolean standalone = false;
    /**
     * True only for instances opened by openSubPage; it keeps them off the top-level
     * logout-on-back and type-3-to-2 paths.
     */
    private boolean subPage = false;

    /**
     * refreshCompanyInfo updates these two views only when they are non-null.
     */
    PhotoImageView companyLogo = null;
    TextView mName = null;

    @Override
    public void bindView() {
        // Every lookup searches mRootView, so initLayout must have inflated it first. The adapter
        // receives pageType when it is created, so any later change to pageType must also be
        // pushed to the adapter, as applyEnterpriseList does. The header and both footers are
        // inflated here without a parent and attached to the list only in initView.
        super.bindView();

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        enterpriseListView = (EnterpriseListView) mRootView.findViewById(R.id.my_enterprise_list);
        if (pageType == 1) {
            // Type-1 pages drop the list dividers.
            enterpriseListView.setDividerHeight(0);
        }

        enterpriseAdapter = new EnterpriseListAdapter(getActivity());
        enterpriseAdapter.setPageType(pageType);

        waitEnterpriseItem = (CommonItemView) mRootView.findViewById(R.id.wait_enterprise_item);
        waitEnterpriseItem.setOnClickListener(this);

        mHeaderView = LayoutInflater.from(getActivity()).inflate(
                R.layout.sdk_my_enterprise_list_header_layout, null, false
        );

        mHeaderView.setOnLongClickListener(this);

        curOperateView = mHeaderView.findViewById(R.id.cur_operate);
        curOperateView.setOnClickListener(this);

        corpAdminLayout = mHeaderView.findViewById(R.id.corp_admin_layout);
        corpAdminName = (TextView) mHeaderView.findViewById(R.id.corp_admin_name);

        curCorpStat = (TextView) mHeaderView.findViewById(R.id.cur_corp_stat);

        mFooterView = LayoutInflater.from(getActivity()).inflate(
                R.layout.sdk_enterprise_list_waiting_footer_layout, null, false
        );

        footerContent = mFooterView.findViewById(R.id.tv_content);
        footerContent.setOnClickListener(this);

        // Inflates the waiting footer layout a second time and swaps its text for the phone-change
        // prompt. Both footers use the tv_content id, but lookups stay distinct because each
        // searches its own inflated tree.
        phoneChangeFooter = LayoutInflater.from(getActivity()).inflate(
                R.layout.sdk_enterprise_list_waiting_footer_layout, null, false
        );

        phoneChangeText = (TextView) phoneChangeFooter.findViewById(R.id.tv_content);
        phoneChangeText.setText(R.string.enterprisemgr_phone_change);
        phoneChangeText.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Starts the first load asynchronously with the same remove-then-send pair that
        // scheduleLoad uses.
        mHandler.removeMessages(WHAT_RELOAD_DATA);
        mHandler.sendEmptyMessage(WHAT_RELOAD_DATA);
    }

    public void setPageType(int type) {
        pageType = type;
    }

    public void setStandalone(boolean value) {
        standalone = value;
    }

    public void setSubPage(boolean value) {
        subPage = value;
    }

    public void setShowPhoneChange(boolean show) {
        showPhoneChange = show;
    }

    private void scheduleLoad() {
        mHandler.removeMessages(WHAT_RELOAD_DATA);
        mHandler.sendEmptyMessage(WHAT_RELOAD_DATA);
    }

    private void loadEnterprises() {
        // Reads the corp list from AppConfig2 synchronously, on the handler's thread.
        applyEnterpriseList(AppConfig2.getInstance().getCorpList());
    }

    private void applyEnterpriseList(List<EnterpriseEntity> corplist) {
        // The counters are reset only for a non-empty list. A null or empty list keeps the
        // previous counts and enterpriseList and can at most reveal the waiting footer.
        if (corplist != null && corplist.size() > 0) {
            List<EnterpriseEntity> collection = new ArrayList<EnterpriseEntity>();
            List<EnterpriseEntity> joinedCollection = new ArrayList<EnterpriseEntity>();
            waitCount = 0;
            corpCount = 0;
            specialCount = 0;
            for (EnterpriseEntity e : corplist) {
                if (EnterpriseEntity.isStatusOneOrThreeOf(e)) {
                    waitCount++;
                } else {
                    hasUnverified = true;
                }

                // 只有VID大于0才是真正正常的企业
                if (2 == e.getStatus()) {
                    // Example: a status-2 entry with vid 0 hits continue, so it is neither counted
                    // in corpCount or specialCount nor added to any list. A status-2 entry with
                    // vid 5 adds 1 to corpCount and joins collection on type-1, 2 and 4 pages.
                    if (e.getVid() <= 0) {
                        continue;
                    }
                    corpCount++;
                }

                if (9 == e.getStatus() ||
                        100 == e.getStatus()) {
                    specialCount++;
                }
                // Types 1, 2 and 4 keep only status-2 entries. Type 3 keeps entries that pass
                // either status helper and also gathers status-2 entries in joinedCollection for
                // the switch below. Any other type keeps nothing, which leaves an empty list.
                if (pageType == 2 || pageType == 4) {
                    if (2 == e.getStatus()) {
                        collection.add(e);
                    }
                } else if (pageType == 1) {
                    if (2 == e.getStatus()) {
                        collection.add(e);
                    }
                } else if (pageType == 3) {
                    if (EnterpriseEntity.isStatusOneOrThreeOf(e)
                            || EnterpriseEntity.isStatusNineOrHundredOf(e)) {
                        collection.add(e);
                    }

                    if (2 == e.getStatus()) {
                        joinedCollection.add(e);
                    }
                }
            }
            Logger2.debug(TAG, "notifyDataPrepared()... ",
                    pageType, corplist.size(), corpCount, waitCount, specialCount);

            // A standalone top-level type-3 page that finds at least one counted status-2 entry
            // turns itself into a type-2 page. The adapter gets the new type and hides counts,
            // setTabIndex re-applies the inherited tabIndex, and the joined entries replace the
            // waiting ones. setPageType only stores the field, so the top bar and footers follow
            // the new type on the refreshView run by WHAT_UPDATE_VIEW.
            if (standalone && !subPage && corpCount > 0 && pageType == 3) {
                setPageType(2);
                if (enterpriseAdapter != null) {
                    enterpriseAdapter.setPageType(pageType);
                    enterpriseAdapter.setHideCount(true);
                }
                setTabIndex(tabIndex);
                enterpriseList = joinedCollection;
                mHandler.removeMessages(WHAT_UPDATE_VIEW);
                mHandler.sendEmptyMessage(WHAT_UPDATE_VIEW);
            } else {
                enterpriseList = collection;
                mHandler.removeMessages(WHAT_UPDATE_VIEW);
                mHandler.sendEmptyMessage(WHAT_UPDATE_VIEW);
            }
        } else {
            Logger2.debug(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
            // For an empty list, a type-2 page shows the waiting footer when
            // FeatureSwitch.showNoCorpEntries is set. This touches mFooterView, so a load must not
            // run before bindView.
            if (FeatureSwitch.showNoCorpEntries && pageType == 2 &&
                    (corplist == null || corplist.size() <= 0)) {
                mFooterView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Header info refreshes at once, but the list reloads asynchronously through
        // WHAT_RELOAD_DELAY, so each return to the page re-reads AppConfig2.
        refreshCompanyInfo();

        mHandler.removeMessages(WHAT_RELOAD_DELAY);
        mHandler.sendEmptyMessage(WHAT_RELOAD_DELAY);
    }

    @Override
    public void onEnterpriseListChanged() {
        // Same two steps as onResume, run when the enterprise-list listener fires.
        refreshCompanyInfo();
        mHandler.removeMessages(WHAT_RELOAD_DELAY);
        mHandler.sendEmptyMessage(WHAT_RELOAD_DELAY);
    }

    @Override
    public void initView() {
        super.initView();

        // Only non-standalone pages get the current-enterprise header with its manage entry.
        if (!standalone) {
            addHeaderLayout();
        }

        updateTopBar();

        if (pageType == 2) {
            enterpriseAdapter.setHideCount(true);
        }

        // Each footer is wrapped in a LinearLayout and added as non-selectable with null data. The
        // inner view can then be hidden or shown later while the list keeps its row, and a tap on
        // it is not delivered as an item click.
        LinearLayout footerLayout = new LinearLayout(getActivity());
        footerLayout.addView(mFooterView);
        enterpriseListView.addFooterView(footerLayout, null, false);

        LinearLayout phoneChange = new LinearLayout(getActivity());
        phoneChange.addView(phoneChangeFooter);
        enterpriseListView.addFooterView(phoneChange, null, false);

        // The header and footers are added before setAdapter, which older ListView versions
        // require.
        enterpriseListView.setAdapter(enterpriseAdapter);
        enterpriseListView.setOnItemClickListener(this);
        enterpriseListView.setOnItemLongClickListener(this);

        Drawable arrow = null;
        arrow = getResources().getDrawable(R.drawable.setting_next_normal);
        // Sets the wait item's label and arrow; the count badge is filled later by
        // updateFooterVisibility.
        waitEnterpriseItem.setContentInfo(getString(R.string.enterprsie_wait_for_accept_str));
        waitEnterpriseItem.setButtonOne(arrow);

        // Runs with the current counts, which are still zero before the first load; the
        // WHAT_UPDATE_VIEW after each load runs it again.
        updateFooterVisibility();
    }

    public void refreshCompanyInfo() {
        // When logged out this does nothing, and the views keep what they last showed.
        if (LoginState.isLoggedIn()) {
            if (null != companyLogo) {
                companyLogo.setImage(AppConfig2.getCurrentCorpLogo(), R.drawable.company_logo, true);
            }

            if (null != mName) {
                mName.setText(AppConfig2.getCurrentFullName());
            }
        }
    }

    private void addHeaderLayout() {
        // Wrapped and made non-selectable like the footers, so updateFooterVisibility can hide
        // mHeaderView without removing its list row.
        LinearLayout headerLayout = new LinearLayout(getActivity());
        headerLayout.addView(mHeaderView);

        enterpriseListView.addHeaderView(headerLayout, null, false);
    }

    private void updateFooterVisibility() {
        // Example: a waitCount of 3 shows "3" on the wait item; zero or less clears the badge.
        if (waitCount > 0) {
            waitEnterpriseItem.setButtonTwo(waitCount + "");
        } else {
            waitEnterpriseItem.setButtonTwo("");
        }

        if (showPhoneChange) {
            phoneChangeFooter.setVisibility(View.VISIBLE);
        } else {
            phoneChangeFooter.setVisibility(View.GONE);
        }

        // Types 1 and 2 show the waiting footer only while waitCount or specialCount is positive,
        // and type 2 also hides the header. Every other type hides both header and footer.
        if (pageType == 1) {
            if (waitCount <= 0 && specialCount <= 0) {
                mFooterView.setVisibility(View.GONE);
            } else {
                mFooterView.setVisibility(View.VISIBLE);
            }
        } else if (pageType == 2) {
            if (waitCount <= 0 && specialCount <= 0) {
                mFooterView.setVisibility(View.GONE);
            } else {
                mFooterView.setVisibility(View.VISIBLE);
            }

            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // Stored in mRootView, which bindView then searches.
        mRootView = inflater.inflate(R.layout.sdk_my_enterprise_list_layout, null);

        return mRootView;
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // Updates that arrive through mHandler after the fragment is detached are skipped here.
        if (isAdded()) {
            updateTopBar();

            updateFooterVisibility();
        }
    }

    private void updateTopBar() {
        // Button 1 is the back button handled in onTopBarViewButtonClicked. Button 8 opens the
        // more menu; it is cleared for some types below and then decided once more after the title
        // is set.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setOnButtonClickedListener(this);

        if (pageType == 2) {
            titleMode = -1;
            titleResId = R.string.my_enterprise_str;

            if (!standalone) {
                mTopBarView.setButton(8, 0, 0);
            }
        } else if (pageType == 3) {
            titleMode = 1;
            titleResId = R.string.enterprsie_wait_for_join_str;
        } else if (pageType == 4) {
            titleMode = 2;
            titleResId = R.string.select_my_enterprise_str;
            if (!standalone) {
                mTopBarView.setButton(8, 0, 0);
            }
        } else if (pageType == 1) {
            titleMode = 2;
            titleResId = R.string.my_enterprise_str;
        } else {
            titleMode = 2;
            titleResId = R.string.my_enterprise_str;
            if (!standalone) {
                mTopBarView.setButton(8, 0, 0);
            }
        }

        // Button 2 takes the title resource chosen above.
        mTopBarView.setButton(2, 0, titleResId);
        // The more button appears when the page is not type 4 and canCreateCrop() is true, or on
        // any non-standalone type-1 page. Example: a standalone type-1 page whose user cannot
        // create an enterprise gets no button, since the first part fails on canCreateCrop and the
        // second on standalone.
        if (((pageType != 4 && AccountManager.getInstance().canCreateCrop()) || (pageType == 1 && !standalone))) {
            mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        } else {
            mTopBarView.setButton(8, 0, 0);
        }

    }

    private void handleMobileChangeClick() {
        boolean isBindWeixin = AccountManager.getInstance().isLocalBindWx();
        Logger2.debug(TAG, "handleMobileChangeBtnClick() isBindWeixin():", isBindWeixin);

        // With isLocalBindWx true, verification step 1 opens with argument 8 and this page stays.
        // Otherwise the account is logged out first, and inside the callback the login state is
        // reset, step 1 opens with argument 3 and this fragment finishes.
        if (AccountManager.getInstance().isLocalBindWx()) {
            LoginVeryfyStep1Activity.start(getActivity(), 8, false);
        } else {
            AccountManager.logout(new ILogoutCallback() {
                @Override
                public void onLogout() {
                    LoginState.setState(2, -1);
                    LoginVeryfyStep1Activity.start(getActivity(), 3, true);
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in bindView. The wait item and the
        // waiting footer both open a type-3 sub-page.
        if (v == waitEnterpriseItem) {
            openSubPage(3, 1, R.string.enterprsie_wait_for_accept_str);
        } else if (v == footerContent) {
            openSubPage(3, 1, R.string.enterprsie_wait_for_accept_str);
        } else if (v == curOperateView) {
            openManageEnterprise();
        } else if (v == phoneChangeText) {
            handleMobileChangeClick();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnId) {
        switch (btnId) {
            case 1:
                onTopBarBackClick();
                break;
            case 8:
                showMoreMenu(v);
                break;
            default:
                break;
        }
    }

    private void onTopBarBackClick() {
        // On a standalone top-level page, back logs out and starts domain login. Sub-pages and
        // embedded pages simply go back.
        if (standalone && !subPage) {
            logoutAndExit();
        } else {
            onBackClick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows were added with null data, so the null check below ignores any
        // row that has no entry.
        EnterpriseEntity item = (EnterpriseEntity) parent.getAdapter().getItem(
                position);
        if (item != null) {
            // Entries that pass isStatusOneOrThreeOf open verification info. Status-2 entries open
            // details on type-2 pages or an enter prompt on type-1 pages, and other page types
            // ignore them. Status 9 or 100 entries store their pending contacts and then go to
            // selection.
            if (EnterpriseEntity.isStatusOneOrThreeOf(item)) {
                openVerifyInfo(item);
            } else if (item.getStatus() == 2) {
                if (pageType == 2) {
                    openEnterpriseInfo(item);
                } else if (pageType == 1) {
                    confirmEnterEnterprise(item);
                }
            } else if (item.getStatus() == 9 ||
                    item.getStatus() == 100) {
                pendingPhone = item.getMobileNeedAuth();
                pendingEmail = item.getEmailNeedAuth();
                onEnterpriseSelected(item);
            }
        }
    }

    private void confirmEnterEnterprise(final EnterpriseEntity target) {
        // The dialog is skipped only on a type-1 page while logged in when the target's vid equals
        // the current profile's vid, so tapping that entry does nothing.
        if (target != null && (pageType != 1 || !LoginState.isLoggedIn() ||
                target.getVid() != Application.getInstance()
                        .GetProfileManager().GetCurrentProfile()
                        .vid())) {
            // Only the positive button switches enterprise; cancel or dismissal changes nothing.
            DialogUtil.showSimpleDialog(
                    getActivity(),
                    AppContext.getString(
                            R.string.enterprise_enter_str,
                            ""), target.getCorpName(),
                    AppContext.getString(R.string.common_ok),
                    AppContext.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    switchEnterprise(target);
                                    break;

                                default:
                                    break;

                            }
                        }
                    });
        }
    }

    // 点击了选择企业后的回调
    private void onEnterpriseSelected(EnterpriseEntity enterpriseObj) {
        // The enterprise is stored as current before the contact check, so it stays set even when
        // the toast reports failure.
        AppConfig2.getInstance().setCurrentEnterprise(enterpriseObj);

        if (StringUtils.isBlankOrNull(pendingPhone) && StringUtils.isBlankOrNull(pendingEmail)) {
            ToastUtil.showToast(R.string.login_corp_confirm_invalid_fail, Toast.LENGTH_SHORT);
        } else {
            startVerifyStep();
        }
    }

    private void startVerifyStep() {
        // Repeats the caller's guard, so this method also stops by itself when both contacts are
        // blank.
        if (StringUtils.isBlankOrNull(pendingPhone) && StringUtils.isBlankOrNull(pendingEmail)) {
            return;
        }

        // 6: verify by mobile, 7: verify by e-mail only
        int pageType = 6;
        // The local pageType shadows the field and only chooses the step-2 mode: 6 whenever a
        // phone is present, and 7 when only an email is. Example: a blank phone with an email
        // gives 7, while a phone plus an email gives 6.
        if (StringUtils.isBlankOrNull(pendingPhone) && !StringUtils.isBlankOrNull(pendingEmail)) {
            pageType = 7;
        }

        getActivity().startActivity(LoginVeryfyStep2Activity.createIntent(
                getActivity(), pageType, "86", pendingPhone, pendingEmail, true
        ));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes row long presses, so no further long-click handling runs.
        return true;
    }

    private void openVerifyInfo(final EnterpriseEntity item) {
        // Stores the item as the current enterprise, then starts VerifyEnterpriseInfoActivity with
        // an intent that has no extras.
        AppConfig2.getInstance().setCurrentEnterprise(item);

        final Intent intent = new Intent(getActivity(),
                VerifyEnterpriseInfoActivity.class);
        startActivity(intent);
    }

    private void openEnterpriseInfo(EnterpriseEntity item) {
        // Passes the item and this page's current pageType to the details screen.
        final Intent intent = NormalEnterpriseInfoActivity.
                createIntent(getActivity(), item, pageType, false, -1, false);

        startActivity(intent);
    }

    private void switchEnterprise(final EnterpriseEntity item) {
        if (item != null) {
            Logger2.debug(TAG, "changeEnterprise().",
                    item.getCorpId(), item.getVid());

            // Offline, only a toast is shown. Online, the main screen opens only when recode is 0,
            // but the fragment finishes after every callback, whatever the result.
            if (NetworkUtil.isNetworkConnected()) {
                AccountManager.getInstance().selectEnterprise(getActivity(), item, true, new ICommonLoginWithUserInfoCallback() {
                    @Override
                    public void onLogin(int recode, int tipscode, int logintime, String txt, Common.UserInfo userInfo) {
                        if (0 == recode) {
                            AppContext.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
                        }
                        finish();
                    }
                });
            } else {
                ToastUtil.showToast("网络连接错误，请检查网络");
            }
        }
    }

    private void openSubPage(int pageType, int tabIndex, int resId) {
        // The new instance inherits standalone and this page's tabIndex and is marked as a
        // sub-page, then added in this fragment's tab.
        EnterpriseSearchResultListFragment fragment = new EnterpriseSearchResultListFragment();
        fragment.setPageType(pageType);
        fragment.setTabIndex(this.tabIndex);
        fragment.setStandalone(standalone);
        fragment.setSubPage(true);
        // True only when this page is type 2, the new page is type 3 and corpCount is zero or
        // less. Example: from a type-2 page with no counted enterprises, the waiting sub-page
        // shows the phone-change footer.
        fragment.setShowPhoneChange((FeatureSwitch.showNoCorpEntries && 2 == this.pageType &&
                corpCount <= 0 && 3 == pageType) ||
                (2 == this.pageType && 3 == pageType &&
                        corpCount <= 0));

        addFragment(fragment, this.tabIndex);
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes long presses on the header so nothing further handles them.
        return true;
    }

    private void logoutAndExit() {
        // Navigation waits for the logout callback; only then is the login state reset, domain
        // login started and this fragment finished.
        AccountManager.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                LoginState.setState(2, -1);
                WeworkUtil.startLoginByDomain(getActivity(), false);
                finish();
            }
        });
    }

    private void openManageEnterprise() {
        Intent intent = new Intent(getActivity(), ManageEnterpriseActivity.class);
        startActivity(intent);
    }

    private void showMoreMenu(View v) {
        // The items are rebuilt before each showing, so they follow the current canCreateCrop
        // result and standalone flag.
        prepareMoreMenu();
        popupMenu.showBelow(v);
    }

    private void prepareMoreMenu() {
        // The popup and its click listener are created once and reused for later showings.
        if (popupMenu == null) {
            popupMenu = new DropdownPopup(getActivity());
            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger2.verbose(TAG, "onItemClick", position, id);
                    // The create entry carries 0 and the re-search entry carries 1 as the last
                    // constructor argument, the same values switched on here. Re-search only shows
                    // a toast.
                    switch ((int) id) {
                        case 0:
                            createEnterprise();
                            break;

                        case 1:
                            showComingSoon();
                            break;

                        default:
                            break;

                    }
                }
            });
        }

        List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();
        if (AccountManager.getInstance().canCreateCrop()) {
            items.add(new DropdownPopup.DropdownItem(0, AppContext.getString(R.string.enterprise_create_str), 0));
        }

        if (!standalone) {
            items.add(new DropdownPopup.DropdownItem(0, AppContext.getString(R.string.enterprise_login_staff_re_search), 1));
        }

        popupMenu.setData(items);
    }

    private void createEnterprise() {
        // An account for which isLocalBindWx is false must confirm a dialog and complete
        // bindWechat first. Creation then opens only when the returned code is 0; otherwise desc
        // is toasted, or R.string.bind_fail when desc is blank. Cancel does nothing.
        if (!AccountManager.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(getActivity(), null, AppContext.getString(R.string.create_enterprise_need_wx_tip),
                    AppContext.getString(R.string.common_ok),
                    AppContext.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int _which) {
                            switch (_which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    AccountManager.getInstance().bindWechat(getContext(),
                                            new ICommonLoginCallback() {
                                                @Override
                                                public void onLogin(int code, int loginTime, int logInfo, String desc) {
                                                    if (code == 0) {
                                                        Intent intent = new Intent(
                                                                getActivity(),
                                                                RealEnterpriseCreateActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        if (StringUtils.isBlankOrNull(desc)) {
                                                            ToastUtil.showToast(R.string.bind_fail);
                                                        } else {
                                                            ToastUtil.showToast(desc);
                                                        }
                                                    }
                                                }
                                            });
                                }
                                break;
                            }
                        }
                    });

        } else {
            Intent intent = new Intent(
                    getActivity(),
                    RealEnterpriseCreateActivity.class
            );
            startActivity(intent);
        }
    }

    private void showComingSoon() {
        // Shows a fixed short toast.
        ToastUtil.showToast("Coming Soon!", Toast.LENGTH_SHORT);
    }
}
