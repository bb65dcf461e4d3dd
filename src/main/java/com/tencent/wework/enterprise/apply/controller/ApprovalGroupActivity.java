/*
 * Runs the approval center screen: it loads the list of approval apps, shows them in a
 * RecyclerView as a list or a 3-column grid, and opens each app's web page on tap. initData reads
 * the launch type, creates the adapter and item lists and registers the activity as a workflow
 * service observer, and onDestroy removes it. initView then lays out the screen and requests the
 * app list, whose callback rebuilds the shared item lists through refreshAllItems. The observer
 * callbacks store the leave and expense URLs that entry item clicks need, and onResume requests
 * them again while they are still empty. A guide banner sends a demo-experience request guarded by
 * a 3-second timeout.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyMockService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountHelper;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.GuideSettings;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.AppUtils;
import unnamed.ApprovalAdapter;
import unnamed.ApprovalGridAdapter;
import unnamed.ApprovalListAdapter;
import unnamed.WorkflowDebugConfig;
import unnamed.StringUtils2;

/**
 * 审批中心
 */
public class ApprovalGroupActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener, IWorkflowServiceObserver, ApprovalAdapter.OnItemClickListener {

    /**
     * Launch options passed to createIntent; only type is carried in the intent.
     */
    public static class LaunchParams {
        public int type;
    }

    /**
     * Mutable screen state; extends LaunchParams so the launch type lives next to the adapter and
     * item lists that the callbacks rebuild.
     */
    static class ActivityState extends LaunchParams {
        ApprovalAdapter adapter = null;
        List<ApprovalAdapter.Item> headerItems = null;
        List<ApprovalAdapter.Item> appItems = null;
        List<ApprovalAdapter.Item> allItems = null;
        String expenseUrl = null;
        String leaveUrl = null;

        String commLink = null;
        WwWorkflow.CommAppList[] commAppLists = null;

        /**
         * Set by the timeout task so a late demo-experience result is ignored instead of acting
         * after the user already saw the no-network dialog.
         */
        boolean experienceTimedOut = false;
    }

    /**
     * References to the views that bindView looks up, so later steps do not call findViewById
     * again.
     */
    static class ViewHolder {
        EmptyViewStub emptyView;
        RecyclerView recyclerView;
        TopBarView topBarView;
        RelativeLayout guideView;
        TextView experienceView;
        TextView wordingView;
    }

    private static final String TAG = "ApprovalGroupActivity";

    private ViewHolder views = new ViewHolder();

    private ActivityState state = new ActivityState();

    public ApprovalGroupActivity() {
    }

    /**
     * Builds the launch intent; a null params adds no extra, and initData then keeps the current
     * state.type.
     */
    public static Intent createIntent(final Context context, final LaunchParams params) {
        final Intent intent = new Intent(context, ApprovalGroupActivity.class);
        if (params != null) {
            intent.putExtra("extra_key_type", params.type);
        }
        return intent;
    }

    /**
     * Handles the app list response: on success it parses the protobuf bytes, replaces appItems
     * with one AppItem per non-null entry and redraws the screen.
     */
    private IGetApplyListCallback applyListCallback = new IGetApplyListCallback() {
        @Override
        public void onResult(boolean rsult, byte[] data) {
            LogUtil.debug(TAG, "mGetApplyListCallback", rsult);

            try {
                // Skips a response that arrives after the activity is finishing or destroyed,
                // because refreshAllItems would touch views that are being torn down.
                if (isFinishing() || isDestroyed() || !rsult) {
                    return;
                }

                WwWorkflow.CommAppListRsp commAppListRsp = null;
                // A parse failure leaves the previous commLink, app list and items as they were.
                try {
                    commAppListRsp = WwWorkflow.CommAppListRsp.parseFrom(data);
                } catch (final Exception ex) {
                    LogUtil.error(TAG, ex);
                    return;
                }

                // commLink is kept because refreshAllItems uses it to decide whether to add the
                // add item.
                state.commLink = commAppListRsp.createCommLink;
                state.commAppLists = commAppListRsp.list;
                LogUtil.debug(TAG, "mGetApplyListCallback", state.commLink,
                        state.commAppLists == null ? 0 : state.commAppLists.length);

                // Clears appItems before filling it, so a repeated response replaces the old apps
                // instead of adding duplicates.
                state.appItems.clear();
                if (state.commAppLists != null) {
                    for (WwWorkflow.CommAppList appList : state.commAppLists) {
                        if (appList != null) {
                            final ApprovalAdapter.AppItem appItem = new ApprovalAdapter.AppItem(appList);
                            state.appItems.add(appItem);
                        }
                    }
                }

                // Rebuilds allItems and redraws; with a null or empty list only the header items
                // and the optional add item remain.
                refreshAllItems();
            } catch (final Exception exx) {
                // 刷新列表时的异常直接忽略
            }
        }
    };

    private Handler mHandler = new Handler();

    /**
     * Must run before initView, since setupRecyclerView and refreshAllItems use the adapter and
     * lists created here.
     */
    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Falls back to the current state.type when the intent has no "extra_key_type" extra.
            state.type = getIntent().getIntExtra("extra_key_type", state.type);
        }

        state.adapter = new ApprovalListAdapter(this);
        state.headerItems = new ArrayList<>();
        state.appItems = new ArrayList<>();
        state.allItems = new ArrayList<>();

        // Registers for leave and expense info callbacks; onDestroy removes this observer.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);
    }

    @Override
    public View initLayout(final LayoutInflater inflate) {
        setContentView(R.layout.activitiy_approval_group_layout);
        return null;
    }

    @Override
    public void bindView() {
        views.topBarView = (TopBarView) findViewById(R.id.top_bar);
        views.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        views.emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        views.emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
        views.emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.icon_approval_empty).setTextResource(EmptyViewStub.descId,
                R.string.workflow_apply_approval_empty);
        views.guideView = (RelativeLayout) findViewById(R.id.guide);
        views.experienceView = (TextView) findViewById(R.id.experience);
        views.wordingView = (TextView) findViewById(R.id.wording);
    }

    /**
     * Relies on bindView having found the views. The screen starts empty and is filled only when
     * the app list callback arrives.
     */
    @Override
    public void initView() {
        initTopBarView();

        setupRecyclerView();

        // Starts with the list hidden and the empty view shown until refreshAllItems has items to
        // show.
        showEmptyState();
        updateGuideVisibility();
        updateWordingVisibility();

        // Starts the request last, after the adapter is attached, because the callback feeds items
        // into that adapter.
        loadApplyList();
    }

    private void initTopBarView() {
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setButton(2, 0, R.string.workflow_apply_approval);
        views.topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Starts in list mode; showTypeChooser can later swap in the grid adapter and layout manager.
     */
    private void setupRecyclerView() {
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        views.recyclerView.setItemAnimator(new DefaultItemAnimator());
        views.recyclerView.setAdapter(state.adapter);
        state.adapter.setOnItemClickListener(this);
    }

    private void showEmptyState() {
        views.recyclerView.setVisibility(View.GONE);
        views.emptyView.show();
    }

    /**
     * Marks the guide as entered and attaches the click handler before deciding visibility, so a
     * banner forced visible by the debug flag still responds to taps.
     */
    private void updateGuideVisibility() {
        GuideSettings.getInstance().setGuideEntered(true);
        views.guideView.setOnClickListener(guideClickListener);

        // The banner shows only when the account allows guides, guide state 1 is still 0 and
        // guides are enabled; a successful demo experience sets that state to 1, which hides the
        // banner on later visits.
        if (AccountHelper.canShowGuide() && GuideSettings.getInstance().getGuideState(1)
                == 0 && GuideSettings.getInstance().isGuideEnabled()) {
            views.guideView.setVisibility(View.VISIBLE);
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPGuideBannerShow, 3);
        } else {
            views.guideView.setVisibility(View.GONE);
        }

        // Debug override that shows the banner even when the conditions above hid it.
        if (WorkflowDebugConfig.forceShowGuide) {
            views.guideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The wording text is shown only to admins.
     */
    private void updateWordingVisibility() {
        if (EnterpriseManager.isAdmin()) {
            views.wordingView.setVisibility(View.VISIBLE);
        } else {
            views.wordingView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener guideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPGuideBannerClick, 3);
            onExperienceClicked();
        }
    };

    /**
     * Builds the displayed list in order: header items, app items, then one add item at the end.
     * The add item appears only when commLink is non-empty and the user is an admin. For example,
     * 2 apps and an admin with a link give 3 rows, and the same case for a non-admin gives 2.
     */
    private void refreshAllItems() {
        state.allItems.clear();
        state.allItems.addAll(state.headerItems);
        state.allItems.addAll(state.appItems);
        if (!StringUtils2.isNullOrEmpty(state.commLink) && EnterpriseManager.isAdmin()) {
            final ApprovalAdapter.AddItem plusItem = new ApprovalAdapter.AddItem(AppUtils.getDrawable(R.drawable.approval_add_icon));
            state.allItems.add(plusItem);
        }

        // When the combined list is empty the RecyclerView is hidden and the empty view shown;
        // otherwise the reverse.
        if (state.allItems == null || state.allItems.size() == 0) {
            views.recyclerView.setVisibility(View.GONE);
            views.emptyView.show();
        } else {
            views.recyclerView.setVisibility(View.VISIBLE);
            views.emptyView.hide();
        }

        // Binds after the visibility switch so the adapter always receives the freshly rebuilt
        // list.
        state.adapter.bindData(state.allItems);
    }

    /**
     * Posted 3 seconds after a demo-experience request starts; if it runs first, it shows the
     * no-network dialog and marks the request as timed out.
     */
    private Runnable experienceTimeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissProgress();
            DialogUtil.showConfirmDialog(
                    ApprovalGroupActivity.this,
                    AppUtils.getString(R.string.workflow_apply_experience_no_network),
                    null,
                    AppUtils.getString(R.string.common_sure),
                    null
            );
            // Lets the request callback, if it arrives later, return without changing the guide
            // state or opening a conversation.
            state.experienceTimedOut = true;
        }
    };

    /**
     * Sends the demo-experience request for the guide banner. On success it hides the banner and
     * opens the conversation.
     */
    private void onExperienceClicked() {
        // Without a network the request is not sent and no timeout is scheduled, so only the
        // dialog appears.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showConfirmDialog(
                    ApprovalGroupActivity.this,
                    AppUtils.getString(R.string.workflow_apply_experience_no_network),
                    null,
                    AppUtils.getString(R.string.common_sure),
                    null
            );
            return;
        }

        // 最大等待3s超时
        state.experienceTimedOut = false;
        // The flag is reset first so a timeout left over from an earlier tap does not cancel this
        // request. For example, a reply after 1 s removes the task, and no reply within 3 s lets
        // the task show the dialog.
        mHandler.postDelayed(experienceTimeoutTask, 3 * 1000);

        // The result arrives through this callback; the timeout task and this callback both end
        // the wait, and whichever runs first decides the outcome.
        WorkflowApplyService.getService().SendAppDemoExperience(1, new SendAppDemoExperienceCallback() {
            @Override
            public void onResult(boolean result) {
                LogUtil.debug(TAG, "doExpericen", result);

                dismissProgress();
                // Removes the pending timeout so it cannot show the dialog after a reply has
                // arrived.
                mHandler.removeCallbacks(experienceTimeoutTask);
                // The timeout already reported a failure, so this late reply is dropped.
                if (state.experienceTimedOut) {
                    return;
                }

                if (result) {
                    // Success stores guide state 1, so updateGuideVisibility keeps the banner
                    // hidden from now on.
                    GuideSettings.getInstance().setGuideState(1, 1);
                    views.guideView.setVisibility(View.GONE);
                    openApplyConversation();
                } else {
                    // Failure keeps guide state 0, so the banner stays eligible to show on the
                    // next visit.
                    GuideSettings.getInstance().setGuideState(1, 0);
                }
            }
        });
    }

    /**
     * Opens the conversation with remote id 10017 if it exists locally; otherwise it creates it
     * and opens it once creation reports back.
     */
    private void openApplyConversation() {
        final ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10017L);
        if (conversationItem != null) {
            MessageListActivity.openConversation(conversationItem.getLocalId(), true);
        } else {
            LogUtil.error(TAG, "doSeeApply", "conversationItem == null");
            // The callback opens the returned localId without checking errorCode.
            ConversationEngine.createSpecialConversation(3,
                    10017L,
                    new ContactModels.OnResultListener() {
                        @Override
                        public void onResult(final int errorCode, final long localId) {
                            MessageListActivity.openConversation(localId, false);
                        }
                    }
            );
        }
    }

    /**
     * The debug flag routes the request to the mock service; both paths share the same callback.
     */
    private void loadApplyList() {
        if (WorkflowDebugConfig.useMockService) {
            WorkflowApplyMockService.getService().GetApplyList(applyListCallback);
        } else {
            WorkflowApplyService.getService().GetApplyList(applyListCallback);
        }
    }

    /**
     * Reports the add click and opens the common guide page with the data built below.
     */
    private void openAddGuidePage() {
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPOtherAdd, 1);
        AppUtils.startActivitySafely(this,
                CommonGuideActivity.createIntent(this, 4, buildAddGuideData()));
    }

    /**
     * Fills the guide page with a title, an icon, tips text, a URL and three detail rows, each an
     * icon with its text.
     */
    private CommonGuideActivity.InitDataHolder buildAddGuideData() {
        final CommonGuideActivity.InitDataHolder data = new CommonGuideActivity.InitDataHolder();
        data.mTopbarTitle = AppUtils.getString(R.string.workflow_apply_comm_add);
        data.mIconResId = R.drawable.comm_apply_guide_icon;
        data.mTipsWording = AppUtils.getString(R.string.workflow_apply_comm_add_wording);
        data.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);
        data.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial1,
                        AppUtils.getString(R.string.workflow_apply_comm_add_detail1)),
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial2,
                        AppUtils.getString(R.string.workflow_apply_comm_add_detail2)),
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial3,
                        AppUtils.getString(R.string.workflow_apply_comm_add_detail3)),
        };
        return data;
    }

    /**
     * Earliest uptime at which the next web page may open; 0 allows an immediate open.
     */
    private long lastWebOpenTime = 0;

    /**
     * Opens a workflow web page but drops taps that come within 3 seconds of the last open, so a
     * quick double tap does not open two pages.
     */
    private void openWebPage(final String webUrl, final int type, final String historyUrl) {
        final long now = SystemClock.uptimeMillis();
        // For example, an open at uptime 10000 sets the limit to 13000; a tap at 12000 is ignored
        // and a tap at 13000 opens.
        if (now >= lastWebOpenTime) {
            lastWebOpenTime = now + 3000;
            JsWebActivity.startWorkflowWebActivity(null, webUrl, type, historyUrl);
        }
    }

    /**
     * Lets the user switch between grid and list display; each choice replaces the adapter, so the
     * click listener must be set again.
     */
    private void showTypeChooser() {
        final List<MenuItem2> popupMenuItems = new ArrayList<>();
        popupMenuItems.add(new MenuItem2("九宫格", 1));
        popupMenuItems.add(new MenuItem2("列表", 2));

        DialogUtil.showItemList(this,
                null, popupMenuItems, new CustomListDialog.ItemSelectionListener() {
                    @Override
                    public void onItemSelected(final MenuItem2 menuItem) {
                        if (menuItem != null) {
                            switch (menuItem.itemId) {
                                case 1: {
                                    // The grid mode uses a 3-column GridLayoutManager with the
                                    // grid adapter.
                                    state.adapter = new ApprovalGridAdapter(ApprovalGroupActivity.this);
                                    views.recyclerView.setLayoutManager(new GridLayoutManager(ApprovalGroupActivity.this, 3));
                                    break;
                                }

                                case 2: {
                                    state.adapter = new ApprovalListAdapter(ApprovalGroupActivity.this);
                                    views.recyclerView.setLayoutManager(new LinearLayoutManager(ApprovalGroupActivity.this, LinearLayoutManager.VERTICAL, false));
                                    break;
                                }
                            }

                            // Attaches the new adapter and refills it from allItems, because a
                            // fresh adapter starts without the current data.
                            views.recyclerView.setAdapter(state.adapter);
                            state.adapter.setOnItemClickListener(ApprovalGroupActivity.this);
                            refreshAllItems();
                        }
                    }
                });
    }

    /**
     * Requests the leave and expense info only while their URLs are still empty; the results
     * arrive through the observer callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(state.expenseUrl)) {
            WorkflowApplyService.getService().GetAllExpensesInfo();
        }

        if (TextUtils.isEmpty(state.leaveUrl)) {
            WorkflowApplyService.getService().GetAllLeaveInfo();
        }

        // Resetting the limit lets a page open at once after the user comes back from a web page.
        lastWebOpenTime = 0;
    }

    /**
     * Button 1 closes the screen, and button 8 opens the display type chooser.
     */
    @Override
    public void onTopBarViewButtonClicked(final View v, final int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;

            case 8:
                showTypeChooser();
                break;
        }
    }

    /**
     * Event 0 handles entry items, event 2 handles app items and event 1 opens the add guide page.
     */
    @Override
    public void onItemClick(final int event, final int position, final View view, final View itemView, final ApprovalAdapter.Item data) {
        LogUtil.debug(TAG, "onItemClick", event, position);
        // App id 10018 opens the leave URL and 10019 opens the expense URL; an empty URL only logs
        // an error, because the onResume request may not have returned yet.
        if (event == 0) {
            if (data instanceof ApprovalAdapter.EntryItem) {
                switch (((ApprovalAdapter.EntryItem) data).appId) {
                    case 10018: {
                        if (StringUtils2.isNullOrEmpty(state.leaveUrl)) {
                            LogUtil.error(TAG, "onItemClick", "mData.mApplyLeaveUrl isNullOrEmpty");
                            break;
                        }
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskLeaveEntryCnt, 1);
                        openWebPage(state.leaveUrl, 1, null);
                        break;
                    }

                    case 10019: {
                        if (StringUtils2.isNullOrEmpty(state.expenseUrl)) {
                            LogUtil.error(TAG, "onItemClick", "mData.mApplyExpenceUrl isNullOrEmpty");
                            break;
                        }
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskExpenseEntryCnt, 1);
                        openWebPage(state.expenseUrl, 2, null);
                        break;
                    }

                }
            }

        } else if (event == 2) {
            if (data instanceof ApprovalAdapter.AppItem) {
                final ApprovalAdapter.AppItem appItem = (ApprovalAdapter.AppItem) data;
                // Sends statistics by event type: 1 and 2 have their own counters, and 101 through
                // 9999999 count as other; for example, 100 reports nothing and 101 reports
                // SPOtherEnter.
                if (appItem.appInfo.eventType == 1) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskLeaveEntryCnt, 1);
                } else if (appItem.appInfo.eventType == 2) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskExpenseEntryCnt, 1);
                } else if (appItem.appInfo.eventType > 100
                        && appItem.appInfo.eventType < 10000000) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPOtherEnter, 1);
                }

                LogUtil.debug(TAG, "onItemClick", "create", appItem.appInfo.createUrl,
                        "history", appItem.appInfo.myapplylistUrl);
                // The page is opened only when a create URL exists, and the history URL is passed
                // along with it.
                if (!StringUtils2.isNullOrEmpty(appItem.appInfo.createUrl)) {
                    openWebPage(appItem.appInfo.createUrl, 3, appItem.appInfo.myapplylistUrl);
                }
            }

        } else if (event == 1) {
            // Opens the guide page that explains how to add an approval app.
            openAddGuidePage();
        }
    }

    /**
     * Stores the leave URL whatever the result flag says; onResume requests it again only while it
     * is empty.
     */
    @Override
    public void OnAllLeaveInfoDataChanged(boolean result, byte[] leaveEntryAppData,
                                          int expireInSeconds, String leaveEntryUrl, String extra) {

        LogUtil.debug(TAG, "OnAllLeaveInfoDataChanged", leaveEntryUrl);
        state.leaveUrl = leaveEntryUrl;
    }

    /**
     * Stores the expense URL the same way, for entry item 10019.
     */
    @Override
    public void OnAllExpensesInfoDataChanged(boolean result, byte[] expenseApproverStatus,
                                             int expenseApproverStatusVersion, String expenseUrl, String extra) {
        LogUtil.debug(TAG, "OnAllExpensesInfoDataChanged", expenseUrl);
        state.expenseUrl = expenseUrl;
    }

    /**
     * Removes the observer registered in initData so the service no longer calls back into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        // Cancels a pending timeout so it cannot show a dialog on a destroyed activity.
        mHandler.removeCallbacks(experienceTimeoutTask);
        super.onDestroy();
    }
}
