/*
 * Shows reminders in a list that pages in both directions around the current time. On start, the
 * activity registers as an observer of RemindManager and asks for an initial page. Drags past the
 * top or bottom call loadMore, which requests older or newer items anchored on the first or last
 * adapter item. Results arrive in onRemindsUpdated, which replaces the adapter data, records
 * whether more exists in that direction, and posts delayed handler messages that hide the loading
 * view, clear loadingMore and scroll to a target row. Long-press offers a delete menu whose choice
 * returns through onItemSelected.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonListLoadMoreView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.CustomListDialog;
import unnamed.MenuItem2;
import unnamed.RemindItem;
import unnamed.RemindManager;
import unnamed.ReminderAdapter;
import unnamed.ToastUtil;

/**
 * 提醒列表
 *
 */
@Deprecated
public class ReminderListActivity extends SuperActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.ScrollTracer, TopBarView.OnButtonClickedListener, CustomListDialog.ItemSelectionListener, RemindManager.RemindDataListener {
    private TopBarView mTopbar;
    private SuperListView listView;
    private CommonListLoadMoreView headerLoadMoreView = null;
    private CommonListLoadMoreView footerLoadMoreView = null;
    private Handler mHandler = null;

    private ReminderAdapter adapter;

    private EmptyViewStub emptyView = null;

    /**
     * Both directions start as true so the first overscroll each way sends a request.
     * onRemindsUpdated overwrites them from hasMore. loadingMore is set in loadMore and cleared
     * only in onLoadMoreFinished.
     */
    private boolean hasMoreHistory = true;
    private boolean hasMoreFuture = true;
    private boolean loadingMore = false;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.remind_list_activity_layout);
        // Returns null because the layout is already installed through setContentView.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
        listView = (SuperListView) findViewById(R.id.data_list);
        emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
        emptyView.inflateAndApplyDefault().setImageResource(EmptyViewStub.iconId, R.drawable.icon_remind_empty).setTextResource(EmptyViewStub.descId, R.string.reminder_list_empty);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The Handler routes its messages to handleMessage on the looper of the thread that runs
        // initData.
        mHandler = new Handler(this);
        adapter = new ReminderAdapter(this);
        // The observer is registered before the query so the first result can reach
        // onRemindsUpdated. It is removed again in onDestroy.
        RemindManager.getInstance().addObserver(this);

        // This uses countType 1 with id 0. onRemindsUpdated only changes the hasMore flags and
        // timers for 2 and 3, so the initial load leaves them untouched.
        RemindManager.getInstance().queryRemindList(System.currentTimeMillis(), 0L, 1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the manager from calling back into an activity that is being
        // torn down.
        RemindManager.getInstance().removeObserver(this);

        super.onDestroy();
    }

    private void initListView() {
        // The header and footer must already exist here, which is why initView calls
        // createLoadMoreViews before initListView. They are added before setAdapter.
        listView.addHeaderView(headerLoadMoreView);
        listView.addFooterView(footerLoadMoreView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollTracer(this);
    }

    private void setupTopBarButtons() {
        // Button ids 1 and 8 are the ones onTopBarViewButtonClicked reacts to.
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopbar.setButton(2, -1, R.string.reminder);
        mTopbar.setButton(8, R.drawable.top_bar_add_normal, -1);
        mTopbar.setOnButtonClickedListener(this);
    }

    private void createLoadMoreViews() {
        headerLoadMoreView = new CommonListLoadMoreView(this);
        headerLoadMoreView.hide();
        footerLoadMoreView = new CommonListLoadMoreView(this);
        footerLoadMoreView.hide();
    }

    @Override
    public void initView() {
        super.initView();

        setupTopBarButtons();
        createLoadMoreViews();
        initListView();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                openAddReminder();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // The empty view is shown exactly when the adapter holds zero items, and refreshView is
        // re-run after every data update.
        if (adapter.getCount() == 0) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
    }

    private void openAddReminder() {
        RemindEditActivity.start(this, null);
    }

    private void loadMore(boolean aboveList) {
        if (loadingMore) {
            return;
        }

        // For example, an upward pull with hasMoreHistory already false returns here without
        // showing the header spinner.
        if (aboveList ? !hasMoreHistory : !hasMoreFuture) {
            return;
        }

        // This flag blocks further loadMore calls until the delayed message 0 or 1 arrives in
        // handleMessage.
        loadingMore = true;

        if (!aboveList) {
            footerLoadMoreView.show(AppUtils.getString(R.string.reminder_load_more_future), null);
            footerLoadMoreView.startLoading();
        } else {
            headerLoadMoreView.show(AppUtils.getString(R.string.reminder_load_more_history), null);
            headerLoadMoreView.startLoading();
        }

        // 3: load history above the list, 2: load future below it
        int countType = aboveList ? 3 : 2;

        // With no anchor item, the request falls back to the current time and id 0, the same
        // anchor as the initial query.
        RemindItem relative = aboveList ? (RemindItem) adapter.getItem(0) : (RemindItem) adapter.getItem(adapter.getCount() - 1);

        long time = relative == null ? System.currentTimeMillis() : relative.getTimeInMillis();
        long id = relative == null ? 0L : relative.getId();
        RemindManager.getInstance().queryRemindList(time, id, countType);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
        List<MenuItem2> list = new ArrayList<>();
        MenuItem2 item = null;

        item = new MenuItem2(AppUtils.getString(R.string.delete), 1);
        // List indexes count header views, so the header count is subtracted. With one header,
        // tapping index 3 picks adapter item 2.
        item.tag = adapter.getItem(index - listView.getHeaderViewsCount());
        list.add(item);

        // Passing this as the listener sends the chosen entry back to onItemSelected.
        DialogUtil.showItemList(this, null, list, this);

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        RemindItem item = (RemindItem) adapter.getItem(index - listView.getHeaderViewsCount());

        // A null item ends the click without opening the detail screen.
        if (item == null) {
            return;
        }

        RemindDetailActivity.start(this, item.getRemind());
    }

    @Override
    public void onRemindsUpdated(List<RemindItem> items, RemindItem target, int countType, boolean hasMore) {
        // The whole adapter data is replaced rather than appended, so the manager's list is the
        // single source of rows.
        adapter.updateData(items);
        refreshView();

        if (countType == 2) {
            // Removing pending messages first means repeated updates restart the delay instead of
            // stacking it. The footer hides 1500 ms after the latest future page and the header
            // 500 ms after the latest history page.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 1500);
            hasMoreFuture = hasMore;
        } else if (countType == 3) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 500);
            hasMoreHistory = hasMore;
        }

        if (target != null) {
            mHandler.removeMessages(2);

            // The target's adapter position plus the header offset gives the list row. Only the
            // newest target survives, because older message 2 entries are removed before this one
            // is posted 150 ms later.
            int targetAt = adapter.getPosition(target) + listView.getHeaderViewsCount();

            final Message msg = mHandler.obtainMessage(2);
            msg.arg1 = targetAt;
            mHandler.sendMessageDelayed(msg, 150);
        }
    }

    private void deleteReminder(RemindItem item) {
        showProgress(AppUtils.getString(R.string.reminder_deleting));

        RemindManager.getInstance().deleteRemind(item, new RemindManager.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                // The progress dialog is dismissed before either toast, so it closes on both
                // success and failure.
                dismissProgress();

                if (success) {
                    ToastUtil.showIconToast(AppUtils.getString(R.string.reminder_delete_succ), com.tencent.R.drawable.icon_success);
                } else {
                    ToastUtil.showIconToast(AppUtils.getString(R.string.reminder_delete_fail), R.drawable.icon_fail);
                }
            }
        });
    }

    @Override
    public void onItemSelected(MenuItem2 item) {
        // Only itemId 1 is handled, matching the single delete entry built in onItemLongClick.
        switch (item.itemId) {
            case 1:
                deleteReminder((RemindItem) item.tag);
                break;
        }
    }

    private void onLoadMoreFinished(boolean aboveList) {
        loadingMore = false;

        if (aboveList) {
            headerLoadMoreView.hide();
        } else {
            footerLoadMoreView.hide();
        }
        // Re-enabling the list here ends the loading phase in that direction.
        listView.setEnabled(true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                onLoadMoreFinished(true);
                break;
            case 1:
                onLoadMoreFinished(false);
                break;
            case 2:
                int target = msg.arg1;
                listView.setSelection(target);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }

    @Override
    public void onScrollTrace(PointF from, PointF to) {
        // For example, with from.y 500 and to.y 420 the delta is 80. A positive delta at the
        // bottom loads future items, and a negative delta at the top loads history.
        float delta = from.y - to.y;

        if (delta > 0 && listView.isAtBottom()) {
            loadMore(false);
        } else if (delta < 0 && listView.isAtTop()) {
            loadMore(true);
        }
    }
}
