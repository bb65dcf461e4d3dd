/*
 * Shows a paged list of device-login requests for an admin to approve, loaded from
 * LocalLoginEngine twenty entries at a time. initData queues a first-page request through
 * mHandler. The engine callback parses each returned byte array into a ReqStateInfo, adds the
 * entries to mDataList and posts a refresh message; the refresh hands mDataList to the adapter and
 * switches between the list and the empty view. Scrolling to the bottom while hasMoreData is set
 * queues a next-page request keyed on the last entry's ctime. An item's action button approves
 * that request and marks matching pending entries approved locally, while tapping a row opens the
 * requester's contact details.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.callback.IApplyDeviceListCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.model.pb.Common.ReqStateInfo;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.ThreadUtils;

import unnamed.ApplyForDeviceLoginMemberAdapter;
import unnamed.AppUtils;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class ApplyForDeviceLoginMemberListActivity extends SuperActivity
        implements AdapterView.OnItemClickListener, SuperListView.OverScrolledListener, TopBarView.OnButtonClickedListener, ApplyForDeviceLoginMemberAdapter.ActionListener {

    private static final String TAG = "ApplyForDeviceLoginMemberListActivity";
    private TopBarView mTopBarView = null;
    private SuperListView memberListView = null;
    private MessageListLoadMoreView loadMoreView = null;
    private EmptyView emptyView = null;
    private ApplyForDeviceLoginMemberAdapter adapter = null;

    /**
     * Holds the entries of all loaded pages in load order. It is passed to the adapter on each
     * refresh, and the next-page request reads the ctime of its last entry.
     */
    private List<ReqStateInfo> mDataList = new ArrayList<>();
    /**
     * Starts true so the first scroll to the bottom can trigger paging. It is cleared when the
     * engine reports the end or a page returns fewer than 20 entries.
     */
    private boolean hasMoreData = true;

    /**
     * Codes for mHandler messages. Each sender removes pending messages with the same code before
     * sending, so repeated requests collapse into one.
     */
    private static final int MSG_CODE_REQUEST_DATA_FIRST = 257;
    private static final int MSG_CODE_REQUEST_DATA_NEXT_PAGE = 258;
    private static final int MSG_CODE_DATA_REFRESH = 256;
    private static final int MSG_CODE_HIDE_LOAD_MORE = 259; // 隐藏加载更多视图

    /**
     * Falls back to the application context when no caller context is given, then launches this
     * screen through startActivitySafely.
     */
    public static void start(Context fromActivity) {
        if (fromActivity == null) {
            fromActivity = AppUtils.appContext;
        }

        AppUtils.startActivitySafely(fromActivity, new Intent(fromActivity, ApplyForDeviceLoginMemberListActivity.class));
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(R.layout.sdk_apply_for_join_member_list_activity_layout);
        // The content view is already set directly above, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Slot 1 holds the back icon, which onTopBarViewButtonClicked handles; slot 2 holds the
        // title text.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0,
                R.string.enterprise_apply_device_login);
        mTopBarView.setOnButtonClickedListener(this);

        this.memberListView = (SuperListView) findViewById(R.id.member_list);

        this.loadMoreView = new MessageListLoadMoreView(this);
        // Sizes the footer to full width and wrap-content height; setupListView attaches it to the
        // list.
        ViewUtil.applyLayoutSize(this.memberListView, this.loadMoreView, AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        this.emptyView = (EmptyView) findViewById(R.id.list_mask_view);
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.adapter = new ApplyForDeviceLoginMemberAdapter(this);
        this.adapter.setActionListener(this);
        // The list is cleared before the first request. The request is posted through mHandler
        // instead of running inline.
        this.mDataList.clear();
        this.doRequestData();
    }

    /**
     * A ctime of 0 marks the first page: it shows the blocking progress and its result replaces
     * mDataList. Any other value is the ctime of the last loaded entry: it shows the footer
     * spinner and its result is appended. Each request asks for a page size of 20.
     */
    private void requestMembers(long ctime) {
        final boolean isFirstLoad;
        if (ctime == 0) {
            isFirstLoad = true;
        } else {
            isFirstLoad = false;
        }
        LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "requestData start  isFirstLoad " + isFirstLoad);

        if (isFirstLoad) {
            showProgress(null);
        } else {
            loadMoreView.setProgress(true);
        }

        LocalLoginEngine.getCheckDeviceState(ctime, 20, new IApplyDeviceListCallback() {
            @Override
            public void onResult(int i, boolean b, byte[][] data) {
                // On a first load the old entries are cleared only when the response arrives. On
                // paging, the delayed hide message armed by scheduleLoadMore is cancelled and the
                // footer is hidden at once.
                if (isFirstLoad) {
                    dismissProgress();
                    ApplyForDeviceLoginMemberListActivity.this.mDataList.clear();
                } else {
                    ApplyForDeviceLoginMemberListActivity.this.mHandler.removeMessages(MSG_CODE_HIDE_LOAD_MORE);
                    ApplyForDeviceLoginMemberListActivity.this.hideLoadMore();

                }

                // A nonzero code or null data still posts a refresh, so a failed first load shows
                // the now-empty list, and then a failure toast appears.
                if (i != 0) {
                    LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "requestData errorCode :" + i);

                    ApplyForDeviceLoginMemberListActivity.this.notifyDataChanged();
                    ToastUtil.showToast(R.string.message_list_load_data_failed, 0);
                } else {
                    if (data == null) {
                        LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "requestData data is null :");

                        ApplyForDeviceLoginMemberListActivity.this.notifyDataChanged();
                        ToastUtil.showToast(R.string.message_list_load_data_failed, 0);
                    } else {
                        // The flag b is treated as an end marker. Example: b false with 20 entries
                        // keeps paging on; b false with 12 entries, or b true, turns it off.
                        ApplyForDeviceLoginMemberListActivity.this.hasMoreData = !b;
                        // 返回条数不足一页时视为没有更多数据
                        if (data.length < 20) {
                            ApplyForDeviceLoginMemberListActivity.this.hasMoreData = false;
                        }

                        LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "requestData isEnd :" + b + " mHasMoreData: " + ApplyForDeviceLoginMemberListActivity.this.hasMoreData + " request data.length:" + data.length);
                        ApplyForDeviceLoginMemberListActivity.this.handleResponseData(data);
                    }
                }
            }
        });

    }

    private void handleResponseData(byte[][] data) {
        // An empty page only refreshes the view.
        if (data == null || data.length < 1) {
            LogUtil.log(Log.INFO, TAG, "requestData end, data null or length = 0. " + " data is null : " + (data == null));

            notifyDataChanged();
            return;
        }

        List<ReqStateInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            try {
                // Entries that fail to parse are logged and skipped, so the list can gain fewer
                // items than data.length.
                ReqStateInfo reqStateInfo = ReqStateInfo.parseFrom(data[i]);
                list.add(reqStateInfo);
            } catch (Exception e) {
                LogUtil.log(Log.ERROR, ApplyForDeviceLoginMemberListActivity.TAG, "ReqStateInfo data parseFrom error.");
            }
        }

        this.removeDuplicateTail(list);
        this.mDataList.addAll(list);
        notifyDataChanged();
    }

    /**
     * Walks the new page from its start. While each entry has the same id as the current last
     * entry of mDataList, it removes that last entry, so a page that begins with the previous
     * page's final record does not show that record twice. The walk stops at the first
     * non-matching entry or when mDataList is empty.
     */
    private void removeDuplicateTail(List<ReqStateInfo> list) {
        for (int i = 0; i < list.size() && isDuplicateOfLast(list.get(i)); i++) {
            this.mDataList.remove(this.mDataList.remove(this.mDataList.size() - 1));
        }
    }

    /**
     * Returns false when mDataList is empty, which also ends the loop in removeDuplicateTail.
     */
    private boolean isDuplicateOfLast(ReqStateInfo reqStateInfo) {
        return this.mDataList.size() >= 1 ?
                this.mDataList.get(this.mDataList.size() - 1).id == reqStateInfo.id : false;
    }


    /**
     * Coalesces refreshes: any pending refresh is dropped before a new one is queued, so a burst
     * of calls produces a single adapter update.
     */
    private void notifyDataChanged() {
        this.mHandler.removeMessages(MSG_CODE_DATA_REFRESH);
        this.mHandler.sendEmptyMessage(MSG_CODE_DATA_REFRESH);
    }

    public void initView() {
        super.initView();
        this.setupListView();
    }

    private void setupListView() {
        // The footer starts hidden with no minimum height; requestMembers turns its progress on
        // when paging.
        this.loadMoreView.setMinimumHeight(0);
        this.loadMoreView.setVisible(false);
        this.memberListView.setAdapter(this.adapter);
        this.memberListView.setOnItemClickListener(this);
        this.memberListView.addFooterView(this.loadMoreView);
        this.memberListView.setVerticalScrollBarEnabled(true);

        this.memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Paging starts only once scrolling stops with the last row visible. Because a
                // footer is attached, getCount includes that footer.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (absListView.getCount() > 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        if (ApplyForDeviceLoginMemberListActivity.this.hasMoreData) {
                            ApplyForDeviceLoginMemberListActivity.this.scheduleLoadMore();
                        }
                    }
                }

            }

            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Arms a five-second fallback that hides the footer in case no response arrives, then queues
     * the next-page request. The request callback cancels this fallback when it runs.
     */
    private void scheduleLoadMore() {
        if (this.hasMoreData) {
            this.mHandler.removeMessages(MSG_CODE_HIDE_LOAD_MORE);
            this.mHandler.sendEmptyMessageDelayed(MSG_CODE_HIDE_LOAD_MORE, 5000L);
            this.requestNextPage();
        }
    }

    private void hideLoadMore() {
        this.loadMoreView.setVisible(false);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The adapter's item count decides whether the empty view or the list is shown.
        if (this.adapter.getCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.memberListView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.memberListView.setVisibility(View.VISIBLE);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    private void doRequestData() {
        this.mHandler.removeMessages(MSG_CODE_REQUEST_DATA_FIRST);
        this.mHandler.sendEmptyMessage(MSG_CODE_REQUEST_DATA_FIRST);
    }

    private void requestNextPage() {
        this.mHandler.removeMessages(MSG_CODE_REQUEST_DATA_NEXT_PAGE);
        this.mHandler.sendEmptyMessage(MSG_CODE_REQUEST_DATA_NEXT_PAGE);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private void closeActivity() {
        this.finish();
    }

    /**
     * Only button 1, the back icon set in bindView, closes the screen.
     */
    public void onTopBarViewButtonClicked(View v, int requestCode) {
        switch (requestCode) {
            case 1:
                this.closeActivity();
                break;
            default:
                break;
        }
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose adapter item is null are logged and ignored.
        ReqStateInfo data = adapter.getItemAt(position);
        if (data == null) {
            LogUtil.error(TAG, "data null in pos:", position);
            return;
        } else {
            ContactDetailActivity.start(ApplyForDeviceLoginMemberListActivity.this, 11, 0, data.reqVid);
        }

    }

    @Override
    public void onActionClick(View view, final ReqStateInfo reqStateInfo) {
        // The action button always approves, because checkDevice is called with pass set to true.
        this.checkDevice(true, reqStateInfo);
    }

    /**
     * Shows progress, asks LocalLoginEngine to decide the request by its id and reqVid, and moves
     * to the UI thread before touching mDataList or the views.
     */
    private void checkDevice(boolean pass, final ReqStateInfo reqStateInfo) {
        this.showProgress(null);

        LocalLoginEngine.adminCheckDevice(pass, reqStateInfo.id, reqStateInfo.reqVid, new ICommonResultWithMessageCallback() {

            @Override
            public void onResult(final int errorCode, final String errorMessage) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the local entries are updated first and a refresh is queued,
                        // so the list shows the new state without fetching again.
                        if (errorCode == 0) {
                            //更新列表数据
                            markLocalStateApproved(reqStateInfo);
                            notifyDataChanged();
                        }
                        showCheckResult(errorCode, errorMessage);
                    }
                });
            }

        });

    }

    /**
     * Always dismisses the progress shown by checkDevice. On failure it shows the returned
     * message, or a generic text when that message is empty.
     */
    private void showCheckResult(int errorCode, String errorMessage) {
        this.dismissProgress();
        if (errorCode != 0) {
            LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "adminCheckDevice errorCode:" + errorCode + " errorMessage:" + errorMessage);
            ToastUtil.showTextToast(StringUtils.isEmpty(errorMessage) ? AppUtils.getString(R.string.common_process_failed) : errorMessage, 0);
        } else {
            ToastUtil.showToast(R.string.common_process_success, 0);
        }
    }

    /**
     * Sets state 4 on the handled entry. When its devId is non-empty, it also sets state 4 on
     * every state-0 entry in mDataList with the same devId. Example: if entries A and B both have
     * devId X and state 0, approving A marks both as 4. An entry with an empty devId is skipped.
     */
    private void markLocalStateApproved(ReqStateInfo reqStateInfo) {
        reqStateInfo.state = 4;

        String editDevId = StringUtils.asString(reqStateInfo.devId);
        if (StringUtils.isEmpty(editDevId)) {
            return;
        }
        LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "updateLocalEntity editDevId:" + editDevId);

        for (int i = 0; i < this.mDataList.size(); i++) {
            ReqStateInfo stateInfo = this.mDataList.get(i);
            if (stateInfo != null && stateInfo.state == 0) {
                String stateInfoDevId = StringUtils.asString(stateInfo.devId);
                if (StringUtils.isEmpty(stateInfoDevId)) {
                    continue;
                }
                LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "updateLocalEntity stateInfoDevId:" + stateInfoDevId);

                if (editDevId.equals(stateInfoDevId)) {
                    stateInfo.state = 4;
                }
            }
        }
    }

    /**
     * This Handler is created without a Looper argument, so it binds to the thread that constructs
     * the activity, and all requests, refreshes and footer hides run there in queue order.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CODE_DATA_REFRESH:
                    if (ApplyForDeviceLoginMemberListActivity.this.adapter != null) {
                        ApplyForDeviceLoginMemberListActivity.this.adapter.setData(ApplyForDeviceLoginMemberListActivity.this.mDataList);
                    }
                    LogUtil.log(Log.INFO, ApplyForDeviceLoginMemberListActivity.TAG, "MSG_CODE_DATA_REFRESH list.size:" + ApplyForDeviceLoginMemberListActivity.this.mDataList.size());

                    ApplyForDeviceLoginMemberListActivity.this.refreshView();
                    break;
                case MSG_CODE_REQUEST_DATA_FIRST:
                    ApplyForDeviceLoginMemberListActivity.this.requestMembers(0L);
                    break;
                case MSG_CODE_REQUEST_DATA_NEXT_PAGE:
                    // The ctime of the last loaded entry serves as the cursor for the next page.
                    long maxTime = mDataList.get(mDataList.size() - 1).ctime;
                    ApplyForDeviceLoginMemberListActivity.this.requestMembers(maxTime);
                    break;
                case MSG_CODE_HIDE_LOAD_MORE:
                    ApplyForDeviceLoginMemberListActivity.this.hideLoadMore();
                    break;
            }

        }
    };
}
