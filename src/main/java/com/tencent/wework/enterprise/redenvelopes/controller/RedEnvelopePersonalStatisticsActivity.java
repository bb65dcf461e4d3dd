/*
 * Shows the signed-in user's red envelope records for one year, with a received tab and a sent
 * tab, header totals, a paged list and a detail view opened from a tapped row. initData resets
 * paging state, reads the user's name, builds the year list and queries the first page of both
 * tabs. The bind and init steps build the title bar, header, footer and list. Each query callback
 * appends its page to a growing list and rebuilds the array the adapter shows. Scrolling to the
 * end asks for the current tab's next page, and the loadingMore flag is cleared only through
 * handler message 16. A row tap queries the envelope's details, and onResult either opens a detail
 * screen or shows an error for the returned code.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePersonalFloatView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePersonalHeaderView;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryRecordCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EmojiManager;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.RedEnvelopeDataHelper;
import unnamed.RedEnvelopeStatisticsAdapter;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * The activity is its own listener for the handler, list clicks, overscroll, title bar buttons,
 * float-view tab changes, detail query results, adapter count changes and user info loading, so
 * all of these run through the methods below.
 */
public class RedEnvelopePersonalStatisticsActivity extends SuperActivity implements Handler.Callback,
        AdapterView.OnItemClickListener,
        SuperListView.OnOverScrolledListener, TopBarView.OnButtonClickedListener,
        RedEnvelopePersonalFloatView.FloatViewListener,
        IRedEnvelopesQueryDetailCallBack, RedEnvelopeStatisticsAdapter.Listener, UserInfo.UserInfoCallback {

    private RedEnvelopePersonalFloatView floatView;//自定义悬浮框
    private RedEnvelopReceiverListView listView;//自定义列表
    private RedEnvelopePersonalHeaderView headerView;//自定义列表Header View 头部
    private MessageListLoadMoreView loadMoreView;//自定义列表Footer View 自定义加载更多控件
    private EmptyView emptyView;//自定义列表空数据展示控件
    private TopBarView mTopBarView;//最上方自定义TitleBar栏
    private RedEnvelopeStatisticsAdapter listAdapter;//自定义列表适配器

    private Context mContext;
    /**
     * Created in initData; message 16 is the only one handled, and it ends a page load.
     */
    private Handler mHandler = null;

    /**
     * 0 means the received tab and 1 the sent tab; onTabSelected maps any index other than 0 to 1.
     * This value picks which array, offset, end flag and loading flag the shared methods use.
     */
    private int tabType;//模块类型，收和发
    /**
     * Set to true after requestMoreIfIdle issues a page query, and reset by finishLoadMore, so at
     * most one scroll-triggered query is outstanding per page.
     */
    private boolean loadingMore = false;//是否正在加载分页数据

    private String mUserName;//绑定昵称

    /**
     * Stays null until the first successful receive query; after each success it is rebuilt from
     * receiveInfoList and handed to the adapter.
     */
    private RedEnvelopesRecvInfo[] receiveInfos;//收到列表数据
    private RedEnvelopesSendInfo[] sendInfos;//发送列表数据
    /**
     * Collects every page loaded so far for the selected year; reloadRecords clears it.
     */
    private ArrayList<RedEnvelopesRecvInfo> receiveInfoList;//收的java对象列表数据
    private ArrayList<RedEnvelopesSendInfo> sendInfoList;//发的java对象列表数据

    /**
     * After each successful page, this takes the offset the server returns rather than adding the
     * page size locally; initData and onYearSelected reset it to 0 before a fresh load.
     */
    private int receiveOffset = 0;//收列表下一页查询时的起始偏移位置
    private int sendOffset = 0;//发列表下一页查询时的起始偏移位置

    private boolean receiveEnd = false;//收是否到达最后一页
    private boolean sendEnd = false;//发是否到达最后一页

    /**
     * Reset to true when a query starts and set to false on failure, so the fail view appears only
     * when the latest query of both tabs failed.
     */
    private boolean receiveLoadOk = true;//收数据是否加载成功
    private boolean sendLoadOk = true;//发数据是否加载成功

    private int receiveTotalNum;//收的总红包个数
    /**
     * Stored in whole units: the callback divides the server's totalamount by 100.0, so 12345
     * becomes 123.45.
     */
    private double receiveTotalSum;//收的总金额
    private int sendTotalNum;//发的总红包个数
    private double sendTotalSum;//发的总金额

    private String currentUserId;//当前登录用户的id

    /**
     * Copied from the tapped item's isGlobalGroup and passed to RedEnvelopeDetailActivity.
     */
    private boolean detailFromHistory = false;//传给红包详情页的标记

    /**
     * Set in queryDetail together with detailListId, and read in onResult when the detail screen
     * is opened.
     */
    private long detailVid;//红包详情时，红包的vid
    private String detailListId;//红包详情时，红包的ticket

    /**
     * Set to true only by reloadRecords and to false in the query callback; updateLoadingState
     * reads it to decide whether the progress dialog shows, so scroll-triggered page loads never
     * show that dialog.
     */
    private boolean receiveLoading = false;//收列表是否正在加载数据
    private boolean sendLoading = false;//发列表是否正在加载数据

    /**
     * Holds the years in ascending order from startYear to the current year, as strings.
     */
    private ArrayList<String> yearList;//年列表
    private String selectedYear;//已选择（默认）的年份
    /**
     * Used as the preselected row in the year picker dialog.
     */
    private int selectedYearIndex;//已选择（默认）的年份索引

    /**
     * Always prints two decimals, for example 5 becomes "5.00" and 0.5 becomes "0.50".
     */
    private static final DecimalFormat moneyFormat = new DecimalFormat("0.00");//金额格式

    /**
     * The earliest year offered; when the current year equals it, the list has one entry and
     * initTopBarView shows no year button.
     */
    private int startYear = 2017;//起始年份

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
        // Bound to the main looper, so handleMessage and finishLoadMore run on the UI thread
        // whichever thread calls onCountChanged.
        this.mHandler = new Handler(Looper.getMainLooper(), this);

        this.mContext = ctx;
        // Paging state is cleared before the first load, so both tabs start at the first page and
        // are not marked finished.
        receiveOffset = 0;
        sendOffset = 0;
        receiveEnd = false;
        sendEnd = false;
        tabType = 0;//默认是收
        try {
            // Any failure here is logged and setup continues, leaving mUserName unset unless
            // onUserInfoReady supplies it later.
            User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetDepartmentService().LoginUser();
            UserSceneType scene = new UserSceneType(7, 0L);
            // This activity is passed as the callback, so onUserInfoReady may update the name
            // again.
            UserInfo userInfo = UserInfo.load(user, this, scene);//User对象转UserInfo
            updateUserInfo(userInfo);
        } catch (Exception e) {
            Logger.e("RedEnvelopePersonalStatisticsActivity", "initData", e);
        }

        // Both lists must exist before reloadRecords, which clears them and has the callbacks
        // append to them.
        receiveInfoList = new ArrayList<RedEnvelopesRecvInfo>();
        sendInfoList = new ArrayList<RedEnvelopesSendInfo>();

        //默认选中当前年
        Time time = new Time("GMT+8");
        time.setToNow();
        selectedYear = String.valueOf(time.year);//设置默认查询年份为当前年
        // Must run after selectedYear is set, because it looks up selectedYearIndex from it.
        initYearList();//初始化年列表数据
        //发起数据查询
        reloadRecords();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.red_envelope_personal_statistics_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        floatView = (RedEnvelopePersonalFloatView) findViewById(R.id.red_envelope_float_view);
        listView = (RedEnvelopReceiverListView) findViewById(R.id.red_envelope_list);
        emptyView = (EmptyView) findViewById(R.id.red_envelope_list_empty_view);
        // The footer is built in code rather than taken from the layout; the -1 and -2 passed next
        // are the values of MATCH_PARENT and WRAP_CONTENT in ViewGroup.LayoutParams.
        loadMoreView = new MessageListLoadMoreView(this);
        ViewUtil.applyLayoutSize(listView, loadMoreView, -1, -2);
    }

    @Override
    public void initView() {
        //初始化TitleBar
        initTopBarView();
        //设置悬浮框监听
        setFloatViewListener2();
        //初始化头部数据展示
        initHeaderView();
        //底部自定义加载更多view初始化与添加到列表
        addFooterView2();
        //初始化列表数据展示
        initListView();
    }

    private void initTopBarView() {
        //返回按钮
        mTopBarView.setButton(1, R.drawable.top_bar_back_yellow, 0);
        //中间标题栏
        mTopBarView.setButton(2, 0, R.string.red_envelope_personal_statistics_title);
        // The year picker button only makes sense when more than one year can be chosen.
        if (yearList.size() > 1) {
            updateYearButton();
        }
        mTopBarView.setBackgroundColor(AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
        // Tints the system status bar with the same color as the title bar.
        adjustSystemStatusBar(null, AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
        mTopBarView.setLeftButtonBackground(R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setRightButtonBackground(R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setTitleColor(AppUtils.getResources().getColor(R.color.red_envelope_topbar_yellow_color));
        //TitleBar监听
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void setFloatViewListener2() {
        //设置悬浮框监听
        floatView.setFloatViewListener(this);
    }

    private void initHeaderView() {
        headerView = new RedEnvelopePersonalHeaderView(this);
        // mUserName can still be null at this point if loading the user failed in initData.
        headerView.setBindInfo(mUserName);//头部绑定人昵称展示
        refreshHeaderView();//初始化头部数据刷新
        listView.addHeaderView(headerView, null, false);//给列表添加头部自定义View
    }

    private void refreshHeaderView() {//根据当前模块刷新头部数据
        if (tabType == 0) {//展示收到红包数据
            headerView.setBindInfo(mUserName);//头部绑定人昵称展示
            // For example, receiveTotalSum 123.45 is formatted as "123.45" and inserted into the
            // red_envelope_sum string, and the count goes into red_envelope_personal_total_num.
            headerView.setTotalSumAndNumText(String.format(AppUtils.getString(R.string.red_envelope_sum), moneyFormat.format(receiveTotalSum)),
                    String.format(AppUtils.getString(R.string.red_envelope_personal_total_num), receiveTotalNum));
            headerView.setBindInfoVisible(true);//头部绑定人昵称设置可见
        } else {//展示发的
            headerView.setSendInfo(mUserName);//头部发送自己昵称展示
            headerView.setTotalSumAndNumText(String.format(AppUtils.getString(R.string.red_envelope_sum), moneyFormat.format(sendTotalSum)),
                    String.format(AppUtils.getString(R.string.red_envelope_personal_total_num), sendTotalNum));
            // The sent tab shows the user's own name through setSendInfo and hides the bound-name
            // line.
            headerView.setBindInfoVisible(false);
        }
    }

    private void addFooterView2() {
        loadMoreView.setMinimumHeight(0);//设置最小高度为0
        loadMoreView.setVisible(false);//默认不展示此自定义Footer
        listView.addFooterView(loadMoreView);//给列表添加Footer，此动作需在给列表设置适配器之前
    }

    private void initListView() {
        listAdapter = new RedEnvelopeStatisticsAdapter(this);
        listAdapter.setListener(this);
        listView.setAdapter(listAdapter);
        // Runs before any query result arrives, so the adapter may first receive a null array.
        refreshList();
        listView.setOnItemClickListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        listView.setOnOverScrolledListener(this);
        //监听列表滚动是否到底，到底则请求下一页的收或者发红包列表数据
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                Logger.u("RedEnvelopePersonalStatisticsActivity",
                        "onScrollStateChanged", scrollState,
                        absListView.getFirstVisiblePosition(),
                        absListView.getLastVisiblePosition(),
                        absListView.getCount());

                // An empty list, with no header or footer added, gives nothing to page.
                if (absListView.getCount() <= 0) {
                    return;
                }

                // Stops paging once the server has marked the current tab's last page.
                if ((tabType == 0 && receiveEnd)
                        || (tabType == 1 && sendEnd)) {
                    return;
                }

                // The count includes the header and footer, so this fires when the footer row is
                // visible; for example, with 20 items the count is 22 and the check passes when
                // position 21 is last visible.
                if ((absListView.getLastVisiblePosition() == absListView.getCount() - 1)) {
                    onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void onLoadMore() {
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onMoreDataLoad");
        // The footer spinner starts before the guard check, so a repeat scroll while a load is
        // pending only refreshes the spinner.
        loadMoreView.setProgress(true);
        requestMoreIfIdle();
    }

    private void requestMoreIfIdle() {
        // Skips the query while a previous page is outstanding; loadingMore is set right after the
        // query call.
        if (!loadingMore) {
            //查询列表数据
            if (tabType == 0) {
                queryReceiveRecords();
            } else {
                querySendRecords();
            }
            loadingMore = true;
        }
    }

    /**
     * loadingMore is cleared only here, through message 16 posted from onCountChanged or from a
     * failed query callback, so no further page is requested until one of these arrives.
     */
    private void finishLoadMore() {
        loadMoreView.setVisible(false);
        loadingMore = false;
    }

    private void refreshList() {
        // The adapter shows only one tab at a time, and the other tab's array stays cached for
        // when the tab switches back.
        if (tabType == 0) {
            listAdapter.loadRecvInfos(receiveInfos);
        } else {
            listAdapter.loadSendInfos(sendInfos);
        }
        // The divider under the header is hidden when there are no rows to separate from it.
        if (listAdapter.getCount() < 1) {
            View v = headerView.findViewById(R.id.red_envelope_personal_bottom_divider);
            v.setVisibility(View.GONE);
        } else {
            View v = headerView.findViewById(R.id.red_envelope_personal_bottom_divider);
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserInfoReady(User user, UserInfo ui) {
        if (ui != null) {
            updateUserInfo(ui);
        }
    }

    /**
     * ui only serves as a null check; the id and name themselves come from AccountManager.
     */
    private void updateUserInfo(UserInfo ui) {
        if (ui != null) {
            currentUserId = String.valueOf(AccountManager.getCurrentUserId());
            mUserName = AccountManager.getCurrentUserName();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int nID) {
        switch (nID) {
            // 1 is the back button set in initTopBarView, and 8 is the year button set in
            // updateYearButton.
            case 1:
                closeActivity();
                break;
            case 8:
                showYearPicker();
                break;
        }
    }

    @Override
    public void onTabSelected(int index) {
        // A statistics report is sent only when switching to the sent tab.
        if (index == 0) {
            tabType = 0;
        } else {
            tabType = 1;
            StatisticsUtil.report(78502492, "c_hb_history_changetab", 1);
        }
        // Switching tabs issues no new query; the progress dialog follows the new tab's loading
        // flag, and the view redraws from cached data.
        updateLoadingState();
        updateView();
    }

    private void updateView() {
        refreshHeaderView();
        refreshList();
    }

    @Override
    public void onOverScrolled(int deltaX, int deltaY, boolean clampedX, boolean clampedY) {
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onOverScrolled");
        // The footer is shown on any overscroll and hidden again only by finishLoadMore.
        loadMoreView.setVisible(true);
    }

    private void closeActivity() {
        finish();
    }

    //弹出年选择列表对话框
    private void showYearPicker() {
        // selectedYearIndex marks the current year as checked in the single-choice list.
        DialogUtil.showSingleChoiceList(mContext, null, yearList, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onYearSelected(which);
                    }
                }, selectedYearIndex);
    }

    private void onYearSelected(int which) {
        // Ignores choices beyond the end of the list.
        if (which <= yearList.size() - 1) {
            selectedYear = yearList.get(which);
            // Years in the list are unique, so this index equals which.
            selectedYearIndex = yearList.indexOf(selectedYear);
            updateYearButton();
            // Offsets go back to 0 here because reloadRecords clears the lists but keeps the
            // offsets.
            receiveOffset = 0;
            sendOffset = 0;
            reloadRecords();
        }
    }

    private void updateYearButton() {
        // Button id 8 is the one onTopBarViewButtonClicked maps to the year picker.
        mTopBarView.setButton(8, 0, String.format(AppUtils.getString(R.string.red_envelope_personal_year), selectedYear));//设置右侧TitleBar文字内容
        mTopBarView.setButtonExtraDrawable(8, R.drawable.red_env_topbar_arrow, false);//以下几行设置右侧TitleBar的样式：宽高内边距和drawable的间距
        ViewGroup.LayoutParams layoutParams = mTopBarView.getButton(8).getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mTopBarView.getButton(8).setLayoutParams(layoutParams);
        // The side paddings are converted from dp, while the drawable padding of 6 on the next
        // line is in pixels.
        mTopBarView.getButton(8).setPadding(AppUtils.dip2px(10.0F), 0, AppUtils.dip2px(16.0F), 0);
        mTopBarView.getButton(8).setCompoundDrawablePadding(6);
    }

    /**
     * Queries one page of received envelopes (type 2) for selectedYear, starting at receiveOffset,
     * and merges it into the received state.
     */
    private void queryReceiveRecords() {
        receiveLoadOk = true;
        RedEnvelopesService.getService().queryHongBaoRecordByYear(2,//类型 2表示收
                selectedYear,//查询的年份
                receiveOffset,//收列表数据查询的起始位置
                new IRedEnvelopesQueryRecordCallback() {
                    @Override
                    public void onResult(boolean success, int errorCode, RedEnvelopesQueryRecordResult result) {
                        // The loading flag clears on both success and failure, so the progress
                        // dialog is dismissed either way when this tab is shown.
                        receiveLoading = false;
                        updateLoadingState();
                        // On failure, message 16 clears loadingMore so a later scroll can retry,
                        // and the fail view appears only if the sent query has also failed.
                        if (!success || result == null) {
                            //查询失败
                            receiveLoadOk = false;
                            mHandler.sendEmptyMessage(16);
                            showLoadFailView();
                        } else {
                            // The new page is appended to earlier pages and the array rebuilt, so
                            // 20 rows already loaded plus a 10-row page give a 30-row array.
                            RedEnvelopesRecvInfo[] recvInfos = result.getReceiveInfoList();
                            if (recvInfos != null) {
                                for (RedEnvelopesRecvInfo recvInfo : recvInfos) {
                                    receiveInfoList.add(recvInfo);
                                }
                            }
                            receiveInfos = new RedEnvelopesRecvInfo[receiveInfoList.size()];
                            receiveInfoList.toArray(receiveInfos);
                            // The server-supplied offset is where the next scroll-triggered page
                            // starts.
                            receiveOffset = result.getInfo().offset;
                            receiveTotalNum = result.getInfo().totalnum;
                            receiveTotalSum = result.getInfo().totalamount / 100.0;
                            // An endflag of 1 marks the last page; after that the scroll listener
                            // stops requesting more.
                            receiveEnd = result.getInfo().endflag == 1 ? true : false;
                            // updateView draws whichever tab is current, so a result for the
                            // hidden tab only updates cached data that shows on the next tab
                            // switch.
                            updateView();
                            // A success replaces any fail view left by an earlier failed load.
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            receiveLoadOk = true;
                        }
                    }
                });
    }

    /**
     * Mirrors queryReceiveRecords for sent envelopes (type 1), using the send offset, flags, list
     * and totals.
     */
    private void querySendRecords() {
        sendLoadOk = true;
        RedEnvelopesService.getService().queryHongBaoRecordByYear(1,//类型 1表示发
                selectedYear,//查询的年份
                sendOffset,//发列表数据查询的起始位置
                new IRedEnvelopesQueryRecordCallback() {
                    @Override
                    public void onResult(boolean success, int errorCode, RedEnvelopesQueryRecordResult result) {
                        sendLoading = false;
                        updateLoadingState();
                        if (!success || result == null) {
                            //查询失败
                            sendLoadOk = false;
                            // Like the receive path, this clears loadingMore so paging can be
                            // retried.
                            mHandler.sendEmptyMessage(16);
                            showLoadFailView();
                        } else {
                            RedEnvelopesSendInfo[] sendByMeInfos = result.getSendInfoList();
                            if (sendByMeInfos != null) {
                                for (RedEnvelopesSendInfo sendByMeInfo : sendByMeInfos) {
                                    sendInfoList.add(sendByMeInfo);
                                }
                            }
                            sendInfos = new RedEnvelopesSendInfo[sendInfoList.size()];
                            sendInfoList.toArray(sendInfos);
                            // The next page of the sent list starts at the server-returned offset.
                            sendOffset = result.getInfo().offset;
                            sendTotalNum = result.getInfo().totalnum;
                            sendTotalSum = result.getInfo().totalamount / 100.0;
                            sendEnd = result.getInfo().endflag == 1 ? true : false;
                            updateView();
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            sendLoadOk = true;
                        }
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 16: {
                finishLoadMore();
            }
        }
        return false;
    }

    @Override
    public void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult result) {
        dismissProgress();
        Logger.d("RedEnvelopePersonalStatisticsActivity", "queryHongBaoDetail ", success, errorCode);

        boolean isReceived = false;
        if (result != null && result.getReceiveInfoList() != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                if (isReceived == false && vid == AccountManager.getVid()) {
                    isReceived = true;
                }
            }
        }
        // A detail screen opens only when the query succeeded and returned info; any other outcome
        // goes to the error handling below.
        if (success && result != null) {
            if (result.getInfo() != null) {
                //查询红包详情成功,打开红包详情
                StatisticsUtil.report(78502492, "c_hb_history_hbdetail", 1);
                // Type 4 items were queried with queryLishiDetail in queryDetail and open
                // LishiDetailActivity; every screen here is started with request code 257.
                if (result.getInfo().hongbaotype == 4) {
                    LishiDetailActivity.startQueryDetailForResult(this, 257, result, detailVid, detailListId, false, true, false, new UserSceneType(11, 0L));
                } else {
                    WwRedenvelopes.HongBaoClientMeta clientData = null;
                    try {
                        // Reads the conversation carried in the envelope's client metadata; a
                        // parse error is logged and leaves clientData null.
                        clientData = WwRedenvelopes.HongBaoClientMeta.parseFrom(result.getInfo().clientmetadata);
                    } catch (Exception e) {
                        Logger.e("RedEnvelopePersonalStatisticsActivity", "HongBaoClientMeta parse error");
                    }
                    // With a known conversation, the detail screen is scoped to it; otherwise the
                    // scene type 16 is built from the envelope id.
                    if (clientData != null && clientData.convId > 0L) {
                        RedEnvelopeDetailActivity.startQueryDetailForResult(this, 257, result, detailVid, detailListId, false, true, detailFromHistory, UserManager.buildUserSceneType(clientData.convType, clientData.convId));
                    } else {
                        RedEnvelopeDetailActivity.startQueryDetailForResult(this, 257, result, detailVid, detailListId, false, true, detailFromHistory, new UserSceneType(16, result.getInfo().hongbaoid));
                    }
                }
                // Returning here keeps the error dialogs below from showing after a successful
                // open.
                return;
            }
        }
        // Each known error code gets its own dialog, -1900015 only when the server sent a
        // non-blank message, and any other failure falls through to a toast.
        if (errorCode == -1900014) {
            RedEnvelopeDataHelper.showTicketValidDialog(mContext);
        } else if (errorCode == -1900015 && result != null && result.getInfo() != null && !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(result.getInfo().errmsg))) {
            RedEnvelopeDataHelper.showOkDialog(mContext, StringUtils2.bytesToStringSafe(result.getInfo().errmsg));
        } else if (errorCode == -1900005) {
            // Choosing the positive button logs out and restarts login through onLogout; cancel
            // does nothing.
            DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.red_envelop_rebind_wx_before_collect), null,
                    AppUtils.getString(R.string.red_envelop_to_re_login),
                    AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    onLogout();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else if (errorCode == -1900018) {//微信号禁用
            // Only an acknowledgement: the positive button does nothing beyond closing the dialog.
            DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.red_envelop_wx_account_banned_tips), null,
                    AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(R.string.red_envelope_get_detail_fail, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The header sits at list position 0, so position 1 maps to adapter item 0.
        RedEnvelopeStatisticsAdapter.RedEnvelopeItem data = (RedEnvelopeStatisticsAdapter.RedEnvelopeItem) listAdapter.getItem(index - 1);
        if (data == null) {
            Logger.e("RedEnvelopePersonalStatisticsActivity", "data null in pos:", index);
            return;
        }
        // Stored before the query so onResult can pass it to the detail screen.
        detailFromHistory = data.isGlobalGroup;
        //查询红包详情
        queryDetail(data.vid, data.hongbaoId, data.ticket, data.hongbaoType);
    }

    /**
     * Shows a progress dialog that onResult dismisses, and stores the vid and ticket that onResult
     * passes on to the detail screen.
     */
    private void queryDetail(long vid, String hongbaoId, String ticket, int type) {
        showProgress(AppUtils.getString(R.string.login_waiting));
        detailVid = vid;
        detailListId = ticket;
        // Type 4 envelopes use a separate detail query; both report to this activity's onResult.
        if (type == 4) {
            RedEnvelopesService.getService().queryLishiDetail(hongbaoId, ticket, 0, 2,
                    this);
        } else {
            RedEnvelopesService.getService().queryHongBaoDetail(hongbaoId, ticket, this);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onCountChanged(int num) {
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onCountChanged");
        // Removing pending messages first collapses repeated onCountChanged calls into a single
        // queued finishLoadMore.
        mHandler.removeMessages(16);
        mHandler.sendEmptyMessage(16);
    }

    //清空数据并重新查询收、发列表
    private void reloadRecords() {
        receiveInfoList.clear();
        sendInfoList.clear();
        // Both loading flags are raised so the progress dialog shows for whichever tab is current
        // until its callback arrives.
        receiveLoading = true;
        sendLoading = true;
        updateLoadingState();
        queryReceiveRecords();
        querySendRecords();
    }

    //当收、发数据都加载失败，则单独展示一个无数据
    private void showLoadFailView() {
        if (!receiveLoadOk && !sendLoadOk) {
            emptyView.setEmptyImage(getResources().getDrawable(R.drawable.red_env_empty_icon));
            emptyView.setDescText(getResources().getString(R.string.red_envelope_data_load_fail_text));
            emptyView.setDescColor(getResources().getColor(R.color.common_text_color_with_white_background_light));
            emptyView.setEmptyBackgrundColor(R.color.red_envelope_detail_bg_color);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts down from the current year to startYear and then reverses; with a current year two
     * years past startYear the list is startYear, startYear+1, startYear+2, and the selected
     * current year gets index 2.
     */
    private void initYearList() {
        Time time = new Time("GMT+8");
        time.setToNow();
        int curentYear = time.year;
        int startYear = this.startYear;
        yearList = new ArrayList<String>();
        for (int i = curentYear; i >= startYear; i--) {
            yearList.add(String.valueOf(i));
        }
        Collections.reverse(yearList);
        selectedYearIndex = yearList.indexOf(selectedYear);
    }

    /**
     * Once logout completes, this closes all tracked activities, clears the custom emoji group
     * list, resets the login state and starts the login screen.
     */
    private void onLogout() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ActivityTracker.getInstance().clearAllActivities();
                EmojiManager.getCustomEmojiStore().clearGroupList();
                AccountManager.resetLoginState(2, -1);
                WeworkUtil.startLoginByDomain(RedEnvelopePersonalStatisticsActivity.this, false);
            }
        });
    }

    //通过正在加载变量来决定是否展示进度条
    private void updateLoadingState() {
        if (tabType == 0) {
            if (receiveLoading) {
                showProgress(AppUtils.getString(R.string.red_envelope_data_loading));
            } else {
                dismissProgress();
            }
        } else {
            if (sendLoading) {
                showProgress(AppUtils.getString(R.string.red_envelope_data_loading));
            } else {
                dismissProgress();
            }
        }
    }

}
