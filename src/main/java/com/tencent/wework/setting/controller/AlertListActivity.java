/*
 * Shows the user's message reminders as a paged list and lets them open or delete one. Pages come
 * from the remind service through loadAlerts, keyed by the msgId cursor in lastMsgId.
 * onAlertsLoaded splits each page into not-yet-reached and reached items, merges them with a
 * separator row and hands the result to the adapter; refreshView then toggles the empty view and
 * the load-more footer. A clock-changed topic event resets the cursor and marks the list for
 * reload on the next onResume. Tapping a row locates its message in the conversation, guarded
 * against repeats by a delayed handler message, and long-pressing an editable row offers deletion.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.setting.views.AlertListFooterView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ReminderAdapter;
import unnamed.RemindItem;
import unnamed.ToastUtil;

public class AlertListActivity extends SuperActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.ScrollTracer
        , TopBarView.OnButtonClickedListener {

    /**
     * Registered in initView and unregistered in onDestroy with this same array; onTPFEvent also
     * matches this exact string.
     */
    private static final String[] TOPICS = new String[]{"topic_message_list_clock_changed"};

    private SuperListView listView;
    private ReminderAdapter adapter;
    private EmptyViewStub emptyView = null;

    /**
     * True until a loaded page says otherwise; refreshView shows or hides the footer from it.
     */
    private boolean hasMore = true;
    private AlertListFooterView footerView = null;
    /**
     * Set while a GetAlertItems request is outstanding, so a second loadAlerts call is dropped
     * rather than racing the first; cleared in onAlertsLoaded.
     */
    private boolean loading = false;
    /**
     * Paging cursor holding the msgId of the last non-null alert received. Zero means the next
     * result replaces both lists instead of appending to them.
     */
    private long lastMsgId = 0;
    /**
     * Set by a clock-changed event and consumed on the next onResume.
     */
    private boolean needReload = false;
    /**
     * Reminders not yet reached; they are shown above the separator row.
     */
    private List<RemindItem> items = new ArrayList<>();
    //已经提醒过的
    private List<RemindItem> pinnedItems = new ArrayList<>();
    /**
     * Main-looper handler used only as a timer for the repeat-click guard; its messages come back
     * to handleMessage.
     */
    private Handler mHandler = null;

    private TopBarView mTopbar;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.remind_list_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
        listView = (SuperListView) findViewById(R.id.data_list);
        emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
        emptyView.inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.iconId, R.drawable.icon_remind_empty)
                .setTextResource(EmptyViewStub.descId, R.string.reminder_list_empty);

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        adapter = new ReminderAdapter(this);
        mHandler = new Handler(Looper.getMainLooper(), this);
        loadAlerts(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload requested while the activity was away runs here, with lastMsgId already reset
        // to 0 so both lists are rebuilt; the load-more flag passed is the inverse of hasMore.
        if (needReload) {
            loadAlerts(!hasMore);
            needReload = false;
        }
        refreshView();
    }

    @Override
    protected void onDestroy() {
        // Paired with addTopicListener in initView, so clock-changed events stop arriving once the
        // activity is destroyed.
        AppUtils.getInstance().removeTopicListener(TOPICS, this);
        super.onDestroy();
    }

    private void initListView(){
        // The footer is added once here; afterwards refreshView only toggles its visibility.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollTracer(this);
        listView.setOnItemLongClickListener(this);
    }

    private void setupTopBar() {
        // Button type 1 is the back button handled in onTopBarViewButtonClicked; type 2 carries
        // the reminder title text.
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopbar.setButton(2, -1, R.string.reminder);
        mTopbar.setOnButtonClickedListener(this);
    }

    private void createFooterView() {
        footerView = new AlertListFooterView(this);
        footerView.setGravity(Gravity.CENTER_VERTICAL);
        footerView.setFooterText(AppUtils.getString(R.string.reminder_load_more));
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests the next page from the current lastMsgId cursor; ignored if a request
                // is already in flight.
                loadAlerts(true);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        createFooterView();
        initListView();
        AppUtils.getInstance().addTopicListener(this, TOPICS);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // An empty adapter shows the placeholder image and text set up in bindView.
        if (adapter.getCount() == 0) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
        if (hasMore) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载提醒项
     */
    private void loadAlerts(boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        LogUtil.d("AlertListActivity", "getAlertItems, lastMsgItemId", lastMsgId, isLoadMore);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetRemindService().GetAlertItems(lastMsgId, isLoadMore, new IGetAlertItemsCallback() {
            @Override
            public void onResult(int i, WwRemind.Alert[] alerts, boolean b) {
                LogUtil.d("AlertListActivity", "getAlertItems", i, AppUtils.getArrayLength(alerts), b);
                onAlertsLoaded(alerts, b);
            }
        });
    }

    /**
     * 按是否已提醒拆分提醒项，合并后刷新列表
     */
    private void onAlertsLoaded(WwRemind.Alert[] alerts, boolean isLoadMore) {
        // Cleared first, so even a null page re-enables loading.
        loading = false;
        // A null array ends paging but keeps the lists already shown, which are still re-rendered
        // below. Otherwise paging continues only when the page is non-empty and the flag is true:
        // 5 alerts with true keeps the footer, while an empty page or false hides it.
        if (alerts == null) {
            hasMore = false;
        } else {
            //还有更多
            hasMore = !AppUtils.isArrayEmpty(alerts) && isLoadMore;
            // Both lists are cleared only for a load from the first page (cursor 0); a later page is
            // appended to what was shown before.
            if (lastMsgId == 0) {
                pinnedItems.clear();
                items.clear();
            }
            // Each alert lands in exactly one of the two lists, by whether it has been reached;
            // null entries are skipped and do not move the cursor.
            for (WwRemind.Alert alert : alerts) {
                if (alert == null) {
                    continue;
                }
                RemindItem item = new RemindItem(alert);
                if (item.isReached()) {
                    // Removing before adding moves an item already present (by RemindItem
                    // equality) to the end instead of listing it twice.
                    pinnedItems.remove(item);
                    pinnedItems.add(item);
                } else {
                    items.remove(item);
                    items.add(item);
                }
                // Advances the cursor per alert, so after the loop it holds the last non-null
                // alert's msgId; a page of only nulls leaves it unchanged.
                lastMsgId = alert.msgId;
            }
        }
        // A new list is built so items itself is not handed to the adapter. Example: items [A, B]
        // and pinned [C] give [A, B, separator, C]; with no unreached items the result is just
        // [C].
        List<RemindItem> mergedItems = new ArrayList<>(items);
        if (!AppUtils.isEmpty(mergedItems) && !AppUtils.isEmpty(pinnedItems)) {
            // The empty-text RemindItem is the separator row, added only when both groups have
            // entries.
            mergedItems.add(new RemindItem(""));
        }
        if (!AppUtils.isEmpty(pinnedItems)) {
            mergedItems.addAll(pinnedItems);
        }
        adapter.updateData(mergedItems);
        refreshView();
    }

    /**
     * Drops the item from whichever group holds it and from the adapter, without a reload.
     */
    private void removeItem(RemindItem remindItem) {
        pinnedItems.remove(remindItem);
        items.remove(remindItem);
        adapter.remove(remindItem);
    }

    /**
     * Deletion takes two async steps: look up the message by its remote ids, then cancel its
     * alert. The row is removed only when both steps return error code 0; otherwise it stays.
     */
    private void showDeleteDialog(final RemindItem item) {
        DialogUtil.ActionList list = new DialogUtil.ActionList();
        list.add(AppUtils.getString(R.string.delete), new Runnable() {
            @Override
            public void run() {
                MessageManager.getInstance().pickMessage(item.getConversationRemoteId(), item.getMessageRemoteId(), new IPickMessageCallback() {
                    @Override
                    public void onResult(int errorCode, Message message) {
                        //取消消息的提醒
                        LogUtil.d("AlertListActivity", "onResult", "pickMessage", errorCode, IMessageItemDefine.MessageID.getMessageID(message));
                        if (errorCode == 0) {
                            //取消消息的提醒,删除
                            MessageManager.getInstance().cancelMessageAlert(message, new ICancelMessageAlertCallback() {
                                @Override
                                public void onResult(int errorCode) {
                                    LogUtil.d("AlertListActivity", "onResult", "CancelMessageAlert", errorCode);
                                    if (errorCode == 0) {
                                        removeItem(item);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // The chosen index in the dialog maps straight to the action added above.
        DialogUtil.showItemList(this, null, list.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                list.runAction(which);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter index by skipping header rows.
        int itemIndex = position - listView.getHeaderViewsCount();
        RemindItem uiItem = (RemindItem) adapter.getItem(itemIndex);
        LogUtil.d("AlertListActivity", "onItemClick", "RemindUiItem", uiItem);
        // Only rows backed by an alert with UI type 0 navigate; every other row does nothing on
        // tap.
        if (uiItem != null && uiItem.getAlert() != null && uiItem.getUiType() == 0) {
            ConversationItem conversationItem = ConversationEngine.getInstance().getConversationItem(uiItem.getAlert().convtype, uiItem.getAlert().conversationid);
            LogUtil.d("AlertListActivity", "onItemClick", "ConversationItem", conversationItem);
            if (conversationItem != null) {
                //防止重定位
                if (mHandler.hasMessages(MSG_REPEAT_CLICK)) {
                    LogUtil.d("AlertListActivity", "onItemClick", "Repeat click");
                } else {
                    // Reached only when no MSG_REPEAT_CLICK is pending, that is, when no locate
                    // has started within the last CLICK_LOCATE_REPEAT_DELAY (1500) ms.
                    final long msgRemoteId = uiItem.getAlert().msgId;
                    final long convId = conversationItem.getId();
                    LogUtil.d("AlertListActivity", "onItemClick", "convId", convId, "msgRemoteId", msgRemoteId);
                    //根据消息提醒中包含的conv_id和msg_id去定位.
                    MessageManager.pickMessage(convId, msgRemoteId, new IPickMessageCallback() {
                        @Override
                        public void onResult(int errorCode, Message message) {
                            LogUtil.d("AlertListActivity", "onItemClick", "onResult", "errorCode", errorCode, "message remote id", MessageItem2.getRemoteIdFromMessage(message));
                            // Any non-zero error code is treated as the message no longer
                            // existing.
                            switch (errorCode) {
                                case 0:
                                    //防止快速点击引发重复定位问题
                                    MessageListActivity.LocatePositionAction action = new MessageListActivity.LocatePositionAction();
                                    action.setAction(2);
                                    action.setExtraAction(65536);
                                    MessageListActivity.startActivityByMessage(convId, 0L, msgRemoteId, false, action);
                                    // Arms the repeat-click guard only after navigation has
                                    // started; handleMessage ends it 1.5 s later.
                                    mHandler.sendEmptyMessageDelayed(MSG_REPEAT_CLICK, CLICK_LOCATE_REPEAT_DELAY);
                                    break;
                                default:
                                    MessageManager.showMessageDeletedPrompt(AlertListActivity.this);
                                    break;
                            }
                        }
                    });
                }
            } else {
                ToastUtil.showStringRes(R.string.reminder_alert_conversation_not_exit, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Window in milliseconds during which further locate clicks are ignored.
     */
    private static final int CLICK_LOCATE_REPEAT_DELAY = 1500;

    @Override
    public void onScrollTrace(PointF pointF, PointF pointF1) {
        float transY = pointF.y - pointF1.y;
        if ((transY > 0 && listView.isAtBottom()) || (transY < 0 && listView.isAtTop())) {
            //滑动到边界时暂不处理
        }

    }

    private void onMessageListClockChanged() {
        // Resetting the cursor makes the next load replace both lists instead of appending to
        // them.
        needReload = true;
        lastMsgId = 0;
    }

    @Override
    public void onTPFEvent(String topicMessage, int eventCode, int parameter1, int parameter2, Object parameter3) {
        super.onTPFEvent(topicMessage, eventCode, parameter1, parameter2, parameter3);
        if (!TextUtils.equals(topicMessage, "topic_message_list_clock_changed")) {
            return;
        }
        switch (eventCode) {
            // The code logged as the clock-changed event; any other code on this topic is ignored.
            case 109:
                LogUtil.d("AlertListActivity", "onTPFEvent", "EVENT_CODE_MESSAGE_LIST_CLOCK_CHANGED");
                onMessageListClockChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        if (item instanceof RemindItem) {
            RemindItem remindItem = (RemindItem) item;
            // Only editable reminders offer deletion. Returning true consumes the long press, so
            // no item click follows it.
            if (remindItem.isEditable()) {
                showDeleteDialog(remindItem);
                return true;
            }
        }
        return false;
    }

    /**
     * The what-code of the repeat-click guard message; only its presence in the queue matters.
     */
    private static final int MSG_REPEAT_CLICK = 100;

    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_REPEAT_CLICK:
                // Removing any remaining copies ends the guard window. True marks the message
                // handled, while other codes return false.
                mHandler.removeMessages(MSG_REPEAT_CLICK);
                break;
            default:
                return false;
        }
        return true;
    }
}
