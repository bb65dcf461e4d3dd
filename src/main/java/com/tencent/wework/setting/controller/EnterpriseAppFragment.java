package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.enterprise.mail.controller.MailRecvMsgListActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.model.IAnnounceItem;
import com.tencent.wework.setting.views.CommonItemButton;
import com.tencent.wework.setting.views.EnterpriseMoreAppItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AccountManager;
import unnamed.AppInfo;
import unnamed.AnnouncementHelper;
import unnamed.BaseAppAdapter;
import unnamed.BusinessCardManager;
import unnamed.ClickThrottle;
import unnamed.CommonCallbacks;
import unnamed.ConfigFactory;
import unnamed.EnterpriseAppBaseHelper;
import unnamed.EnterpriseAppGridAdapter;
import unnamed.EnterpriseAppListAdapter;
import unnamed.EnterpriseAppSortHelper;
import unnamed.LogUtil;
import unnamed.OpenApiEngine;
import unnamed.SettingItem;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.AppUtils;
import unnamed.ViewUtil;

/**
 * Workbench page that lists enterprise apps as a list or a four-column grid, with an optional corp
 * banner as the first header. mType 1 is the main page with the banner, and mType 2 is the "more
 * apps" page. The app-sort helper keeps mode 0 (browse), 1 (edit) or 2.
 */
public class EnterpriseAppFragment extends SuperFragment implements CommonCallbacks.CommonCallback, TopBarView.OnButtonClickedListener, TopBarView.OnDoubleClickedListener, INotificationObserver, IVcardrecognizeServiceObserver, UserInfo.UserInfoCallback, BaseAppAdapter.OnItemActionListener, BaseAppAdapter.OnAppToggleListener, EnterpriseAppBaseHelper.AppDataListener {
    private static final String EVENT_KEY_ENTERPRISE_APP_ON_LOGIN = "wework.login.event";
    private static final String[] loginEventNames = {EVENT_KEY_ENTERPRISE_APP_ON_LOGIN};
    private BaseAppAdapter appAdapter;
    private RecyclerView appRecyclerView;
    private EmptyView blankView;
    private ClickThrottle clickLimiter = new ClickThrottle();
    private EnterpriseAppSortHelper appModel;
    private RelativeLayout contentRoot;
    private UserInfo dataSource = null;
    private Context mContext;
    private int mType = 1;
    private String bannerUrl = "";
    private String bannerJumpUrl = "";
    private ViewGroup mRootView;
    private WeworkNotificationListener notificationListener = null;
    private boolean isAppSquare = false;
    private boolean isCorpNotDefault = false;


    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // Runs before any corp config is read, so the first app list already reflects the
        // hidden-app config.
        EnterpriseAppLogic.INSTANCE.syncHiddenConfigOnce();

        this.notificationListener = new WeworkNotificationListener();
        // Notification 24 drives onObserve; onDestroy removes the same observer.
        this.notificationListener.addObserver(24, this);

        Bundle arguments = getArguments();
        if (null != arguments) {
            this.mType = arguments.getInt("key_type", 1);
        }

        this.mContext = context;

        loadCorpConfig(true);
    }

    /**
     * 加载企业配置信息（定制banner，显示模式）
     *
     * @param refresh 是否需要刷新缓存
     */
    private void loadCorpConfig(boolean refresh) {
        // Does nothing when logged out, so the banner and layout fields keep their previous
        // values.
        if (AccountManager.isLoggedIn()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            Corpinfo.CorpConfig conf;
            if (refresh){
                conf = profile.refreshCorpInfo();
            }else {
                conf = profile.getCorpInfo();
            }
            // Only a config id of 1 leaves isCorpNotDefault false.
            isCorpNotDefault = (conf.id == 1) ? false : true;
            isAppSquare = conf.isWorkbenchSquared;
            bannerUrl = StringUtils.bytesToStringSafe(conf.bannerPhotoUrl);
            bannerJumpUrl = StringUtils.bytesToStringSafe(conf.bannerJumpUrl);

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the red point read before leaving edit mode, so the page is never left in edit
        // mode after a pause.
        markRedRead("rp.application");

        exitEditModeIfNeeded();
    }

    @Override
    public void updateData() {
        try {
            // If getUserInfo returns null, the userId read throws; the exception is only logged
            // and dataSource stays null.
            this.dataSource = AccountManager.getUserInfo(this);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .GetEmailType(this.dataSource.mailAddress, null);
        } catch (Exception e) {
            LogUtil.logException(Log.WARN, "EnterpriseAppFragment", "updateData failed", e);
        }
    }

    @Override
    public void onRefreshData() {
        // Uses the cached corp config (false) instead of refreshing it the way initData and
        // onObserve do.
        loadCorpConfig(false);
        updateData();
        if (this.appAdapter != null) {
            this.appAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.mRootView = (ViewGroup) layoutInflater.inflate(R.layout.enterprise_app_main_layout, null);

        return this.mRootView;
    }

    @Override
    public void bindView() {
        setTopBar((TopBarView) this.mRootView.findViewById(R.id.top_bar_view));
        this.appRecyclerView = (RecyclerView) this.mRootView.findViewById(R.id.app_recycler_view);
        this.blankView = (EmptyView) this.mRootView.findViewById(R.id.app_blank_view);
        this.contentRoot = (RelativeLayout) this.mRootView.findViewById(R.id.content_root);

    }

    @Override
    public void initView() {

        if (!isRootActivity()) {
            getTopBar().setButton(1, R.drawable.top_bar_back_normal, null);
        }

        CommonItemButton commonItemButton = new CommonItemButton(getActivity());
        commonItemButton.setText(getString(R.string.enterprise_show_or_hide));
        commonItemButton.setDividerVisible(true, true);

        EnterpriseMoreAppItemView enterpriseMoreAppItemView = new EnterpriseMoreAppItemView(getActivity());


        getTopBar().setOnButtonClickedListener(this);

        getTopBar().setOnDoubleClickedListener(this);

        //关闭默认的动画
        this.appRecyclerView.setItemAnimator(null);

        // Must run before the sort helper is created, because onDataRefreshed reaches refreshView,
        // which dereferences appAdapter.
        updateAppLayout();

        // init list data
        this.updateData();
        this.appModel = new EnterpriseAppSortHelper(this);

        if (mType == 1) {
            // Set before the first onDataChanged so the first data pass already knows whether the
            // banner header is used.
            appModel.setHideFirstHeader(!StringUtils.isNotEmpty(bannerUrl));
        }

        this.appModel.onDataChanged(false);

        if (this.mType == 1) {
            getTopBar().setButton(2, 0, R.string.setting_enterprise_app);
            appModel.setMode(0);
        } else if (this.mType == 2) {
            getTopBar().setButton(2, 0, R.string.setting_enterprise_more_app);
            appModel.setMode(2);
        }


        OpenApiEngine.getInstance().addListener(this);
        AppUtils.getInstance().addEventListener(this, loginEventNames);

    }

    @Override
    public void refreshRedPoint() {
        // Assumes initView has already created appAdapter.
        appAdapter.reportAllApps();
        appAdapter.notifyDataSetChanged();
    }

    public void onResume() {
        super.onResume();

        appAdapter.reportAllApps();
        appAdapter.notifyDataSetChanged();

        requestAnnounceData();

        notifyMainRedPoint();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                finish();
                break;
            case 8:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void refreshView() {

        List<AppInfo> dataList = appModel.getDisplayApps();

        // An empty list shows the blank view with the mode-2 top bar: a title and no edit button.
        if (AppUtils.isEmpty(dataList)) {
            ViewUtil.hide(appRecyclerView);
            ViewUtil.show(blankView);
            updateTopBarForMode(2);
        } else {
            ViewUtil.hide(blankView);
            ViewUtil.show(appRecyclerView);
            // Only edit mode (1) passes true to setData.
            if (appModel.getMode() == 1) {
                appAdapter.setData(dataList, true);
            } else {
                appAdapter.setData(dataList, false);
            }

            // The "more apps" page always uses the mode-2 bar, whatever the helper mode is.
            switch (mType) {
                case 2:
                    updateTopBarForMode(2);
                    break;
                default:
                    updateTopBarForMode(appModel.getMode());
                    break;
            }
        }
    }

    @Override
    public boolean isInterceptTouch() {
        // Touches are intercepted only while the helper is sortable, which is when isNeedTopBar is
        // false.
        return !isNeedTopBar();
    }

    @Override
    public void onBackKeyEvent() {
        // While sorting, Back leaves edit mode instead of closing the page.
        if (isNeedTopBar()) {
            super.onBackClick();
        } else {
            toggleEditMode();
        }
    }

    /**
     * mode 0 shows the title plus the edit icon on button 8, and only when apps are editable. Mode
     * 1 clears the title and button 4 and turns button 8 into a "finish" label. Button 8 clicks
     * reach toggleEditMode.
     */
    private void updateTopBarForMode(int mode) {
        switch (mode) {
            case 0:
                getTopBar().setButton(2, 0, AppUtils.getString(R.string.setting_enterprise_app));
                if (appModel.isEditable()) {
                    getTopBar().setButton(8, R.drawable.topbar_app_edit_btn, 0);
                } else {
                    getTopBar().setButton(8, 0, 0);
                }
                break;
            case 1:
                getTopBar().setButton(2, 0, 0);
                getTopBar().setButton(4, 0, 0);
                getTopBar().setButton(8, 0, AppUtils.getString(R.string.finish));
                break;
            default:
                getTopBar().setButton(2, 0, AppUtils.getString(R.string.setting_enterprise_app));
                getTopBar().setButton(8, 0, 0);
                break;
        }
    }

    /**
     * Only the first app with business id 10039 gets the business-card unread count. Nothing
     * happens before the adapter exists or when the list is null.
     */
    private void refreshUnreadBadge() {
        if (null == this.appAdapter) {
            return;
        }

        List<AppInfo> dataList = appModel.getDisplayApps();
        if (null == dataList) {
            return;
        }

        for (AppInfo itemData : dataList) {
            if (itemData.getBusinessId() == 10039L) {
                itemData.setCount(BusinessCardManager.getInstance().getUnreadCardsCount());
                itemData.setCountColor(AppUtils.getColor(R.color.nc_blue_1));
                this.appAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void requestAnnounceData() {
        AnnouncementHelper.getInstance().requestData(IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_RECEIVED, 0L, null, null);
    }

    private void exitEditMode() {
        // Detaches the toggle listener so onToggle fires only in edit mode.
        this.appAdapter.setOnAppToggleListener(null);
        this.appModel.setMode(0);

        // commonCallback answers opcode 100 by calling onDataChanged(false).
        dispatchCallback(100, 0, 0, null, null);
    }

    private void exitEditModeIfNeeded() {
        if (1 == appModel.getMode()) {
            exitEditMode();
        }
    }

    private void toggleEditMode() {

        // Only modes 0 and 1 switch; mode 2 ignores the edit button.
        switch (appModel.getMode()) {
            case 0:
                this.appAdapter.setOnAppToggleListener(this);
                this.appModel.setMode(1);
                dispatchCallback(100, 1, 0, null, null);
                break;
            case 1:
                exitEditMode();
                break;
            default:
                break;
        }
    }


    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        this.dataSource = AccountManager.getUserInfo(null);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 1 syncs mail only on RESULT_OK. Request 2 always reloads the list, whatever
            // the result code.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    MailRecvMsgListActivity.syncMails();
                }
                break;
            case 2:
                this.appModel.refreshData();
                this.refreshView();

                break;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().removeEventListener(loginEventNames, this);
        OpenApiEngine.getInstance().removeListener(this);

        if (this.notificationListener != null) {
            this.notificationListener.removeObserver(24, this);
        }

        VcardrecognizeService.getService().RemoveObserver(this);
    }

    /**
     * 收到通知后重新加载企业配置，并按需更新布局或banner
     */
    @Override
    public void onObserve(int notificationType, NotificationInfo notificationInfo) {
        Log.i("EnterpriseAppFragment", "EnterpriseAppFragment.onObserve type: " + notificationType);
        // The old values are captured before loadCorpConfig overwrites them.
        boolean oldIsAppSquare = isAppSquare;
        String oldBannerUrl = bannerUrl;
        loadCorpConfig(true);
        Log.i("EnterpriseAppFragment", "EnterpriseAppFragment.onObserve new adapterType IsAppSquare : " + isAppSquare);

        // bannerUpdateType becomes 1 only when StringUtils.r gives different results for the old
        // and the new banner URL.
        int bannerUpdateType = 0;
        //判断 banner 是否由有变无或由无变有
        if (StringUtils.isNotEmpty(oldBannerUrl) && StringUtils.isNotEmpty(bannerUrl)) {
            bannerUpdateType = 0;
        } else if (!StringUtils.isNotEmpty(oldBannerUrl) && !StringUtils.isNotEmpty(bannerUrl)) {
            bannerUpdateType = 0;
        } else {
            bannerUpdateType = 1;
        }

        if (mType == 1) {
            appModel.setHideFirstHeader(StringUtils.isNotEmpty(bannerUrl) ? false : true);
        }

        //显示模式和banner有无都没有改变，只需要更新banner地址
        if (oldIsAppSquare == isAppSquare && bannerUpdateType == 0) {
            // If only the URL text changed, the banner image is swapped without replacing the
            // adapter.
            if(!oldBannerUrl.equals(bannerUrl)){
                Log.i("EnterpriseAppFragment","EnterpriseAppFragment.onObserve banner url changed .");
                appAdapter.setFilterText(bannerUrl);
            }
        } else{
            // A change in display mode, or in whether a banner exists, rebuilds the adapter and
            // layout manager.
            updateAppLayout();
        }
        appModel.onDataChanged(false);
    }

    public void OnAddBusinessCards(BusinessCard[] businessCardArr) {
    }

    public void OnDeleteBusinessCards(BusinessCard[] businessCardArr) {
    }

    public void OnSyncStateChanged(int syncState, int syncType) {
    }


    public void OnVCardTotalCountChanged(int oldCount, int newCount) {
    }

    /**
     * The badge is updated first, so refreshView shows the new count.
     */
    public void OnVCardUnReadCountChanged(int oldUnreadCount, int newUnreadCount) {
        refreshUnreadBadge();
        refreshView();
    }

    @Override
    public void onDataRefreshed(boolean needNotifyAllChanged) {
        LogUtil.log(Log.INFO, "EnterpriseAppFragment", "onEnterpriseAppDataChanged, changed: " + needNotifyAllChanged);
        List<AppInfo> appList = appModel.getDisplayApps();
        updateRedPointKeys(appList);
        refreshView();
    }

    /**
     * newKeyList has one slot per app, but only matching apps fill it, so trailing slots stay
     * null. For example, 5 apps with 3 matches give 3 keys, then 2 nulls. appId 10000 gives
     * "rp.application.third.<thirdappid>", appId 20000 gives
     * "rp.application.openapi.<appId>", and ids 10001 to 11999 give
     * "rp.application.normal.<appId>". appId 12000 gets no key.
     */
    private void updateRedPointKeys(List<AppInfo> list){
        if (list != null){
            String[] newKeyList = new String[list.size()];
            int index = 0;
            for (AppInfo app : list){
                if (app.appId == 10000){
                    newKeyList[index] = "rp.application.third." + app.thirdappid;
                    index ++;
                }else if (app.appId == 20000){
                    newKeyList[index] = "rp.application.openapi." + app.appId;
                    index ++;
                }else if ((app.appId > 10000)&&(app.appId < 12000)){
                    newKeyList[index] = "rp.application.normal." + app.appId;
                    index ++;
                }
            }
            mSuperSettingCanShowRedItem = newKeyList;
        }
    }

    /**
     * 主界面正在显示应用页时同步企业应用详情
     */
    private void notifyMainRedPoint(){
        FragmentActivity topActivity = getActivity();
        if (topActivity instanceof WwMainActivity) {
            WwMainActivity activity = (WwMainActivity) topActivity;
            if (activity.isEnterpriseAppShowing()) {
                OpenApiEngine.syncCorpAppDetail();
            }
        }
    }

    /**
     * 通用回调
     *
     * @param opCode  回调的操作命令
     * @param arg1    用来传递int类型的参数
     * @param arg2    用来传递int类型的参数
     * @param sarg    用来传递string类型的参数
     * @param extData 用来传递object类型的参数
     */
    @Override
    public void commonCallback(int opCode, int arg1, int arg2, String sarg, Object extData) {
        super.commonCallback(opCode, arg1, arg2, sarg, extData);
        LogUtil.log(Log.INFO, "EnterpriseAppFragment", "commonCallback, opCode: " + opCode + ", arg1: " + arg1 + ", arg2: " + arg2 + ", str: " + sarg + ", object: " + extData);

        switch (opCode) {
            case 100:
                this.appModel.onDataChanged(false);
                break;
        }
    }

    @Override
    public void onTPFEvent(String key, int eid, int arg1, int arg2, Object data) {
        super.onTPFEvent(key, eid, arg1, arg2, data);

        if (TextUtils.equals(key, EVENT_KEY_ENTERPRISE_APP_ON_LOGIN)) {
            switch (eid) {
                case 1:
                    this.appModel.onDataChanged(true);
                    break;
            }
        }
    }

    @Override
    public boolean isNeedTopBar() {
        return !this.appModel.isSortable();
    }


    @Override
    public void onItemClick(int item, int child, View view, View parent, AppInfo data) {
        if(data == null){
            return;
        }
        // Clicks are ignored while sorting and are throttled by clickLimiter.
        if (this.appModel.isSortable()) {
            return;
        }

        if (!clickLimiter.canClick()) {
            return;
        }

        LogUtil.log(Log.INFO, "EnterpriseAppFragment", "onItemClick, AppItemData: " + data);
        // An app that isn't open shows its info page instead of launching.
        if (!data.isOpen) {
            EnterpriseAppInfoActivity.launchAppInfo(getActivity(), data);
        } else {
            // For itemType 4, hidden apps take priority and open the type-2 "more apps" page.
            // Otherwise the more-apps guide opens if it should be shown, and if neither holds the
            // click does nothing.
            if (4 == data.itemType) {
                boolean hasHiddenApp = this.appModel.isSpecialAppFound();
                boolean hasMoreAppGuideEntry = EnterpriseAppSortHelper.shouldShowMoreBar();

                LogUtil.log(Log.INFO, "EnterpriseAppFragment", "onItemClick, hasHiddenApp: " + hasHiddenApp + ", hasMoreAppGuideEntry: " + hasMoreAppGuideEntry);
                if (hasHiddenApp) {
                    EnterpriseAppActivity.IntentParams intentParams = new EnterpriseAppActivity.IntentParams();
                    intentParams.type = 2;
                    startActivity(EnterpriseAppActivity.newIntent(getContext(), intentParams));
                } else if (hasMoreAppGuideEntry) {
                    MoreApplicationActivity.start(getActivity(), null);
                    ConfigFactory.setFlagForCorp("key_setting_show_red_point_once_commit_corp_info");
                }

            } else {
                OpenApiEngine.openAppItem(getActivity(), data);
            }
        }
    }

    @Override
    public void onItemLongClick(int item, int child, View view, View parent, AppInfo obj) {

    }

    @Override
    public void onHeaderClick() {
        // Jumps only when both the jump URL and the banner URL pass !StringUtils.r.
        if (!StringUtils.isNotEmpty(bannerJumpUrl) && !StringUtils.isNotEmpty(bannerUrl)) {
            JsWebActivity.startWebActivity(getActivity(), "", bannerJumpUrl);
        }
    }

    @Override
    public void onToggle(int groupId, boolean open) {
        this.appModel.onDataChanged(true);
    }

    /**
     * 根据显示模式选择对应的 adapter 和布局
     */
    private void updateAppLayout() {
        LogUtil.log(Log.INFO, "EnterpriseAppFragment", "updateAppItemGroupPresent, isAppSquare: " + isAppSquare);
        // An existing grid adapter is kept. The list branch builds a new list adapter on every
        // call.
        if(isAppSquare && !(appAdapter instanceof EnterpriseAppGridAdapter)) {
            Log.d("EnterpriseAppFragment","updateAppItemGroupPresent change to grid");
            appAdapter = new EnterpriseAppGridAdapter(mContext);
            //更换颜色底色
            contentRoot.setBackgroundColor(AppUtils.getColor(R.color.workbench_grid_divider_color));
            appRecyclerView.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));

            // 调整布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            // Types 0 and 6 take one of the 4 columns, so four fit in a row. The listed header and
            // other types take the full row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int pos){
                    int type = appAdapter.getItemViewType(pos);
                    int spanSize = -1;
                    switch (type){
                        case 0:
                        case 6:
                            spanSize = 1;
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 100:
                            spanSize = 4;
                            break;
                        default:
                            spanSize  = -1;
                            break;
                    }
                    return spanSize;
                }
            });
            appRecyclerView.setLayoutManager(gridLayoutManager);

        }else if(!isAppSquare){
            Log.d("EnterpriseAppFragment","updateAppItemGroupPresent change to linear");
            contentRoot.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
            appRecyclerView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
            appAdapter = new EnterpriseAppListAdapter(mContext);
            appRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        // 处理定制banner
        if (!StringUtils.isNotEmpty(bannerUrl) && mType == 1) {
            appAdapter.showHeader();
            appAdapter.setFilterText(bannerUrl);
        }
        // The adapter and listener are set again on every call, so a newly created adapter is
        // always attached and wired.
        appRecyclerView.setAdapter(appAdapter);
        appAdapter.setItemActionListener(this);

    }

    @Override
    public void onDoubleClicked() {
        if (SettingItem.DOUBLE_CLICK_EXCHANGE_DISPLAY_MODE.get()) {
            LogUtil.log(Log.INFO, "EnterpriseAppFragment", "change mode, old: " + isAppSquare + ", new: " + !isAppSquare);
            // Flips the mode only in memory; the next loadCorpConfig with a logged-in account
            // overwrites isAppSquare from the corp config.
            isAppSquare = !isAppSquare;
            updateAppLayout();
            refreshView();
        }
    }
}
