/*
 * Shows the missed-call log of one conversation as a scrollable list, with a way to call each
 * number back. onCreate reads the conversation id from the intent and wires the top bar, list,
 * adapter and event topics. loadHistoryMessages pages older messages, 20 per request, and
 * loadNewerMessages appends ones that arrive later. Both feed addMessages, which parses call-log
 * items into mData, keeps it sorted by time and fills contact data from the static caches and a
 * contact loader. The adapter renders the result in three row types, and finish and onDestroy mark
 * the conversation read.
 */
package com.tencent.pb.pstn.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListAppAdminIncomingItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.tencent.wework.msg.views.MessageListSimpleAppAdminIncomingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AppInfo;
import unnamed.BaseListAdapter;
import unnamed.CallLogLinkItem;
import unnamed.ContactChangeListener;
import unnamed.ContactData;
import unnamed.ContactLoader2;
import unnamed.ContactProtos;
import unnamed.MessageItem2;
import unnamed.MessageListAdapter;
import unnamed.MultiPstnRoom;
import unnamed.PbCallLogItem;
import unnamed.PstnCallManager;
import unnamed.RoomProtocol;
import unnamed.ConversationEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.TimeFormatUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ThreadUtil;
import android.util.LongSparseArray;

public class PstnMissedCallMessageListActivity extends SuperActivity implements ContactLoader2.ContactLoadListener, ContactChangeListener, SuperListView.OverScrolledListener, SuperListView.ScrollListener, TopBarView.OnButtonClickedListener {
    /**
     * onCreate registers for these topic names and onDestroy unregisters them, and onTPFEvent
     * compares incoming names against the same strings.
     */
    private static final String[] TOPICS = new String[]{"com.wework.config", "topic_message_list_update", "event_topic_conversation_updata"};
    /**
     * The four maps are static, so every instance of this screen shares them. initData replaces
     * the current pair, and collectInto fills them as items arrive. When the loader reports type
     * 2, onResult copies the current pair into the last pair, and fillFromCache reads those so a
     * reopened screen can show names before the loader answers.
     */
    private static LongSparseArray<PbCallLogItem> vidItemMap = new LongSparseArray();
    private static HashMap<String, List<PbCallLogItem>> phoneItemMap = new HashMap();
    private static LongSparseArray<PbCallLogItem> lastVidItemMap = new LongSparseArray();
    private static HashMap<String, List<PbCallLogItem>> lastPhoneItemMap = new HashMap();
    private SuperListView listView;
    /**
     * Paging cursors: a null oldestMessage marks the first history page and is otherwise the
     * anchor for the next older page. newestMessage supplies the ids used to fetch newer messages.
     */
    private Message oldestMessage;
    private Message newestMessage;
    /**
     * Set from the first history page, and cleared by the first idle scroll so that later contact
     * updates stop jumping the list to the bottom.
     */
    protected boolean isFirstLoad;
    protected ContactLoader2 contactLoader;
    private long conversationId;
    private TopBarView mTopBarView;
    /**
     * Rows in ascending time order, oldest first, with the tip item inserted at index 0 once
     * paging ends.
     */
    private List<PbCallLogItem> mData = new ArrayList();
    private MessageListLoadMoreView loadMoreView = null;
    /**
     * False once a history page comes back short or with error code 16. While false,
     * onScrollStateChanged stops paging and onOverScrolled keeps the header hidden.
     */
    private boolean hasMore = true;
    /**
     * Integer.MAX_VALUE as the position is clamped by the list to its last row, which scrolls to
     * the bottom. It only runs on Lollipop and later, and any exception is swallowed.
     */
    Runnable scrollToBottomTask = new Runnable() {
        public void run() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PstnMissedCallMessageListActivity.this.listView.setSelectionFromTop(2147483647, 0);
                }
            } catch (Throwable e) {
            }

        }
    };
    /**
     * Guards addTipItem so at most one tip row is ever inserted, even though every short page
     * reaches it.
     */
    private boolean tipAdded = false;
    /**
     * Set to the first visible position by loadMore. A value of 0 or more tells the history
     * callback to restore the scroll position, and -1 means no restore is pending.
     */
    private int pendingScrollPosition = -1;
    /**
     * Posted by loadMore as a five-second timeout for the loading header. The history callback
     * removes it when a result arrives first.
     */
    private Runnable hideLoadMoreTask = new Runnable() {
        public void run() {
            PstnMissedCallMessageListActivity.this.loadMoreView.setVisible(false);
        }
    };
    /**
     * Serves mData to the list. Rows are built in createView and filled in bindView, and the view
     * type picks which layout and binding branch is used.
     */
    private BaseListAdapter adapter = new BaseListAdapter(this) {
        public Object getItem(int position) {
            return this.getItemByPosition(position);
        }

        // Type 0 is the tip row, type 1 a missed-call row and type 2 a link notice.
        // getItemViewType returns only these three.
        public int getViewTypeCount() {
            return 3;
        }

        public int getItemViewType(int position) {
            int itemViewType = 1;
            PbCallLogItem item = this.getItemByPosition(position);
            // The tip item at the top is marked by vid -999
            if (item != null && item.getVid() == -999L) {
                itemViewType = 0;
            } else if (item instanceof CallLogLinkItem) {
                itemViewType = 2;
            }

            return itemViewType;
        }

        @Override
        protected boolean shouldCreateView(int position, View convertView, int itemViewType) {
            // Returns false, which keeps the recycled view, only when it is of the class checked
            // for type 0 or type 2. For type 1 the recycled view matches neither check, so it
            // returns true.
            return !(convertView instanceof MessageListIncomingTextItemView && 0 == itemViewType) && !(convertView instanceof MessageListAppAdminIncomingItemView && 2 == itemViewType);
        }

        public long getItemId(int position) {
            // The position itself is the id, so ids shift whenever older items are inserted at the
            // front.
            return (long)position;
        }

        public PbCallLogItem getItemByPosition(int position) {
            // Negative positions give null. This is how bindView gets a null previous item for row
            // 0, which makes getTimeLabel always label the first row.
            return position >= 0 && position <= PstnMissedCallMessageListActivity.this.mData.size() ? PstnMissedCallMessageListActivity.this.mData.get(position) : null;
        }

        public int getCount() {
            return PstnMissedCallMessageListActivity.this.mData.size();
        }

        @Override
        protected View createView(int position, ViewGroup parent, int itemViewType) {
            View convertView = null;
            // Only type 1 rows get a ViewHolder and a call-button listener, attached once per
            // created view. The listener reads the item from the button's tag, which bindView sets
            // on every bind.
            switch (itemViewType) {
                case 0:
                    convertView = new MessageListIncomingTextItemView(this.mContext);
                    break;
                case 2:
                    convertView = new MessageListSimpleAppAdminIncomingItemView(PstnMissedCallMessageListActivity.this);
                    ((MessageListSimpleAppAdminIncomingItemView)convertView).setImageResource(R.drawable.pstn_freecall_icon);
                    break;
                default:
                    convertView = PstnMissedCallMessageListActivity.this.getLayoutInflater().inflate(R.layout.pstn_freecall_misscall, (ViewGroup)null);
                    PstnMissedCallMessageListActivity.ViewHolder vh = PstnMissedCallMessageListActivity.this.new ViewHolder();
                    convertView.setTag(vh);
                    vh.timeView = (MessageListInfoItemView)convertView.findViewById(R.id.message_time_view);
                    vh.statusView = (TextView)convertView.findViewById(R.id.tv_title);
                    vh.title = (TextView)convertView.findViewById(R.id.tv_name);
                    vh.departmentView = (TextView)convertView.findViewById(R.id.tv_apartment);
                    vh.multiView = convertView.findViewById(R.id.tv_multi);
                    vh.multiText = (TextView)convertView.findViewById(R.id.mutil_text);
                    vh.callButton = convertView.findViewById(R.id.bt_call);
                    vh.callButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The tag is null until bindView has run, so a click on an unbound
                            // button does nothing.
                            if (v.getTag() instanceof PbCallLogItem) {
                                PbCallLogItem item = (PbCallLogItem)v.getTag();
                                // checkAppEnabled returns true when the app is missing or closed.
                                // In that case it has already shown a toast or the app info page,
                                // so the call is skipped.
                                if (PstnMissedCallMessageListActivity.this.checkAppEnabled()) {
                                    LogUtil.warn("PstnMissedCallMessageListActivity", "PbCallLogItem onClick interruptted");
                                } else if (item.isGroup()) {
                                    // For a group record the room is rebuilt from the first stored
                                    // call log under the item's key, when one exists. Otherwise
                                    // the clicked item itself is used.
                                    List<PbCallLogItem> items = PstnCallManager.getInstance().getCallLogsByPhone(item.getKey());
                                    if (items != null && items.size() > 0) {
                                        item = items.get(0);
                                    }

                                    UserSceneType senceType = new UserSceneType(14, PbCallLogItem.storeIdOf(item));
                                    MultiPstnOutCallActivity.openWithRoomInfo(PstnMissedCallMessageListActivity.this, (new MultiPstnRoom(item.toPstnMessage(), senceType)).roomInfo, false, 2, senceType);
                                } else {
                                    // Single record: opens a one-to-one call with the item's
                                    // title, avatar, phone, job and vid. The user attribute falls
                                    // back to 0 when no user is attached.
                                    PstnOutCallActivity.openCallActivity(PstnMissedCallMessageListActivity.this, item.getTitle(), item.getHeadUrl(), item.getPhone(), item.getJob(), item.getVid(), item.mUser == null ? 0L : item.mUser.getInfo().attr, 4, new UserSceneType(14, PbCallLogItem.storeIdOf(item)));
                                }
                            }

                        }
                    });
            }

            // The bottom margin is applied to every new row of all three types. bindView later
            // overrides the padding of tip rows.
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), MessageListAdapter.largeVerticalMargin);
            return convertView;
        }

        // Shows a time label only when it is more than five minutes after the previous item
        private String getTimeLabel(PbCallLogItem lastItem, PbCallLogItem item) {
            // The first row, or any row more than five minutes from the one above, gets a label.
            // For example, items at 10:00:00 and 10:04:00 differ by 240000 ms, so the second gets
            // "". At 10:06:00 the difference is 360000 ms and it gets a formatted time. Math.abs
            // makes the check independent of order.
            return lastItem == null || item != null && Math.abs(lastItem.getTimeMillis() - item.getTimeMillis()) > 300000L ? TimeFormatUtil.formatTimeSimple(item.getTimeMillis(), true) : "";
        }

        @Override
        protected void bindView(View view, int position, int itemViewType) {
            PbCallLogItem item = this.getItemByPosition(position);
            PbCallLogItem lastItem = this.getItemByPosition(position - 1);
            if (item != null) {
                switch (itemViewType) {
                    case 0:
                        MessageListIncomingTextItemView v = (MessageListIncomingTextItemView)view;
                        v.setContent(item.getName());
                        // The tip text comes from the name set in addTipItem. The later setTime
                        // call with getTimeLabel decides which time finally shows.
                        v.setTime(TimeFormatUtil.formatTimeSimple(item.getTimeMillis(), true));
                        v.setImageResource(R.drawable.pstn_freecall_icon);
                        v.getMessageContentTV().setEnabled(false);
                        // Only the tip at position 0 gets the extra top margin. The bottom padding
                        // is 17 dp converted to pixels with the system display metrics.
                        int topPadding = position == 0 ? AppUtils.getDimensionPixelSize2(R.dimen.message_item_first_postion_top_margin) : 0;
                        view.setPadding(0, topPadding, 0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, Resources.getSystem().getDisplayMetrics())));
                        v.setTime(this.getTimeLabel(lastItem, item));
                        break;
                    case 2:
                        // getItemViewType returns 2 only for CallLogLinkItem instances, so this
                        // cast matches the row.
                        CallLogLinkItem linkItem = (CallLogLinkItem)this.getItemByPosition(position);
                        MessageListSimpleAppAdminIncomingItemView sv = (MessageListSimpleAppAdminIncomingItemView)view;
                        sv.setTopic(linkItem.getTitle());
                        sv.setSubject(linkItem.getDescription());
                        sv.setActionData(linkItem.getUrl(), linkItem.getLinkType());
                        sv.setTime(this.getTimeLabel(lastItem, item));
                        break;
                    default:
                        PstnMissedCallMessageListActivity.ViewHolder vh = (PstnMissedCallMessageListActivity.ViewHolder)view.getTag();
                        if (vh != null) {
                            // Group records show the primary member's title and phone and use the
                            // multi-party status string. Single records use the item's own fields.
                            if (item.isGroup()) {
                                vh.title.setText(item.getPrimaryMember().getTitle());
                                vh.statusView.setText(R.string.pstn_call_missing_multi);
                                // With no display info, the secondary line falls back to the phone
                                // number, but only when the title is not already that number. This
                                // keeps the same number from appearing twice.
                                if (TextUtils.isEmpty(item.getDisplayInfo()) && !StringUtils2.equals(item.getPrimaryMember().getTitle(), item.getPrimaryMember().getPhone())) {
                                    PstnMissedCallMessageListActivity.setTextOrHide(vh.departmentView, item.getPrimaryMember().getPhone());
                                } else {
                                    PstnMissedCallMessageListActivity.setTextOrHide(vh.departmentView, item.getDisplayInfo());
                                }
                            } else {
                                vh.title.setText(item.getTitle());
                                vh.statusView.setText(R.string.pstn_call_missing);
                                if (TextUtils.isEmpty(item.getDisplayInfo()) && !StringUtils2.equals(item.getTitle(), item.getPhone())) {
                                    PstnMissedCallMessageListActivity.setTextOrHide(vh.departmentView, item.getPhone());
                                } else {
                                    PstnMissedCallMessageListActivity.setTextOrHide(vh.departmentView, item.getDisplayInfo());
                                }
                            }

                            String timeLabel = this.getTimeLabel(lastItem, item);
                            boolean timeViewVisible = !TextUtils.isEmpty(timeLabel);
                            // The label content is written only when ViewUtil.setVisible returns
                            // true.
                            if (ViewUtil.setVisible(vh.timeView, timeViewVisible)) {
                                vh.timeView.setContent(timeLabel);
                            }

                            if (item.isGroup()) {
                                vh.multiView.setVisibility(View.VISIBLE);
                                // Before the first layout the text view's measured width is 0. In
                                // that case the screen width minus twice the call button's left
                                // margin is used as the room for the ellipsized member list.
                                vh.multiText.setText(PbCallLogItem.ellipsizeTitle(vh.multiText.getMeasuredWidth() <= 0 ? (float)(AppUtils.getScreenWidth() - ((RelativeLayout.LayoutParams)vh.callButton.getLayoutParams()).leftMargin * 2) : vh.multiText.getMeasuredWidth(), vh.multiText.getTextSize(), item, false));
                            } else {
                                vh.multiView.setVisibility(View.GONE);
                            }

                            // Binds the current item to the button so the click listener created
                            // in createView calls the right record after recycling.
                            vh.callButton.setTag(item);
                        }
                }
            }

        }
    };
    /**
     * Orders by getTimeMillis ascending and returns 0 on equal times. With Collections.sort, which
     * is stable, rows with the same time keep their insertion order.
     */
    private Comparator<PbCallLogItem> mComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            return this.compareByTime((PbCallLogItem)o1, (PbCallLogItem)o2);
        }

        public int compareByTime(PbCallLogItem x, PbCallLogItem y) {
            return x.getTimeMillis() > y.getTimeMillis() ? 1 : (x.getTimeMillis() == y.getTimeMillis() ? 0 : -1);
        }
    };

    /**
     * Uses the application context, which is why NEW_TASK is required. CLEAR_TOP reuses an
     * existing instance of this screen.
     */
    public static void launch(long conversationId) {
        Intent intent = new Intent(AppUtils.appContext, PstnMissedCallMessageListActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppUtils.startActivitySafely(intent);
    }

    /**
     * Builds the same intent as launch, with the same extra and flags, for callers that start it
     * themselves.
     */
    public static Intent createIntent(long conversationId) {
        Intent intent = new Intent(AppUtils.appContext, PstnMissedCallMessageListActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing or unreadable extra leaves the id at 0, which the next check treats as
            // invalid.
            this.conversationId = this.getIntent().getLongExtra("extra_key_conversation_id", 0L);
        } catch (Throwable e) {
        }

        // Without a positive conversation id the screen closes before any view is set up, so none
        // of the listeners or topics are registered.
        if (this.conversationId <= 0L) {
            this.finish();
        } else {
            this.setContentView(R.layout.pstn_freecall_misscall_layout);
            this.mTopBarView = (TopBarView)this.findViewById(R.id.top_bar_view);
            this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
            this.mTopBarView.setButton(2, 0, R.string.conversation_name_pstn);
            this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
            this.mTopBarView.setOnButtonClickedListener(this);
            this.listView = (SuperListView)this.findViewById(R.id.message_list_view);
            this.loadMoreView = new MessageListLoadMoreView(this);
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values for the header's width and
            // height.
            ViewUtil.applyLayoutSize(this.listView, this.loadMoreView, -1, -2);
            this.loadMoreView.setVisible(false);
            // The header takes list position 0, so positions reported by the list are one ahead of
            // adapter positions. A first visible position of 0 therefore means the header is
            // showing.
            this.listView.addHeaderView(this.loadMoreView);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnOverScrolledListener(this);
            this.listView.setOnScrollListener(this);
            // The data load starts before the topic registration, so the first history request is
            // already pending when events begin to arrive.
            this.initData();
            AppUtils.getInstance().register(this, TOPICS);
        }
    }

    // Returns true when the call has to be interrupted because the app is missing or closed
    private boolean checkAppEnabled() {
        boolean interrupted = false;
        // Looks up the app by the fixed id that onTopBarViewButtonClicked also passes to the menu
        // activity.
        AppInfo appInfo = EnterpriseAppInfoActivity.findAppItemById(10007L);
        if (appInfo == null) {
            ToastUtil.showToast(R.string.common_apply_err_entry, 0);
            interrupted = true;
        } else if (!appInfo.isOpen) {
            EnterpriseAppInfoActivity.launchAppInfo(this, appInfo);
            interrupted = true;
        }

        return interrupted;
    }

    private void initData() {
        // Fresh maps for the new screen. The last maps are left as they are, so fillFromCache can
        // still copy names loaded by an earlier instance.
        vidItemMap = new LongSparseArray();
        phoneItemMap = new HashMap();
        this.loadHistoryMessages();
        if (ConversationEngine.getInstance().isNoDisturb(this.conversationId)) {
            this.mTopBarView.setButtonExtraDrawable(2, R.drawable.top_bar_no_disturb);
        } else {
            this.mTopBarView.setButtonExtraDrawable(2, 0);
        }

    }

    private void loadHistoryMessages() {
        ConversationService conversationService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(this.conversationId);
        if (conversationItem != null) {
            // Requests up to 20 messages older than oldestMessage, or the latest 20 when it is
            // null.
            conversationService.GetHistoryMessage(conversationItem.getConversation(), this.oldestMessage, 20, true, new IGetHistoryMessageCallback() {
                @Override
                public void onResult(int errorCode, Message[] messages) {
                    LogUtil.debug("yhh", "getMoreDataFromConversation", "onResult", errorCode, AppUtils.getArrayLength(messages));
                    // Must run before addMessages, which sets oldestMessage. A null cursor at this
                    // point marks the first page.
                    PstnMissedCallMessageListActivity.this.isFirstLoad = PstnMissedCallMessageListActivity.this.oldestMessage == null;
                    // Row count before the page is added. It is used below to work out how many
                    // rows were prepended.
                    int oldCnt = PstnMissedCallMessageListActivity.this.adapter.getCount();
                    PstnMissedCallMessageListActivity.this.addMessages(messages, true);
                    if (PstnMissedCallMessageListActivity.this.isFirstLoad) {
                        // On the first page the list jumps to the bottom right away and again
                        // after 10 to 500 ms. Later layout passes, such as contact data arriving,
                        // change row heights and could leave the list short of the end.
                        PstnMissedCallMessageListActivity.this.scrollToBottomTask.run();
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 10L);
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 50L);
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 100L);
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 150L);
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 500L);
                    } else if (PstnMissedCallMessageListActivity.this.pendingScrollPosition >= 0) {
                        // For a loadMore page, the selection is the number of added rows. For
                        // example, 20 rows before and 35 after selects position 15, which keeps
                        // the previously viewed rows in place instead of jumping to the top.
                        PstnMissedCallMessageListActivity.this.listView.setSelection(PstnMissedCallMessageListActivity.this.adapter.getCount() - oldCnt);
                    }

                    PstnMissedCallMessageListActivity.this.pendingScrollPosition = -1;
                    // A full page of 20 suggests more history. Any shorter or null result ends
                    // paging.
                    PstnMissedCallMessageListActivity.this.hasMore = messages != null && messages.length >= 20;
                    if (errorCode == 16) {
                        PstnMissedCallMessageListActivity.this.hasMore = false;
                    }

                    // When paging ends, the tip row is stamped with the oldest item's time in
                    // seconds, or the current time when the list is empty.
                    if (!PstnMissedCallMessageListActivity.this.hasMore) {
                        if (PstnMissedCallMessageListActivity.this.mData.size() > 0) {
                            PstnMissedCallMessageListActivity.this.addTipItem(PstnMissedCallMessageListActivity.this.mData.get(0).getTimeMillis() / 1000L);
                        } else {
                            PstnMissedCallMessageListActivity.this.addTipItem(System.currentTimeMillis() / 1000L);
                        }
                    }

                    // Hides the loading header and cancels its timeout, whether or not the request
                    // succeeded.
                    PstnMissedCallMessageListActivity.this.loadMoreView.setVisible(false);
                    PstnMissedCallMessageListActivity.this.listView.removeCallbacks(PstnMissedCallMessageListActivity.this.hideLoadMoreTask);
                }
            });
        }

    }

    /**
     * Parses one batch into mData. When higher is true the batch is an older page that the code
     * expects newest-first: index 0 seeds newestMessage and the last element becomes
     * oldestMessage. Otherwise it is a newer batch expected oldest-first, and its last element
     * becomes newestMessage.
     */
    private void addMessages(Message[] messages, boolean higher) {
        ArrayList<PbCallLogItem> needLoadItems = new ArrayList();
        // The phone count before this batch. A change afterwards means new numbers, which the
        // contact loader must be told about.
        int lastCnt = phoneItemMap.size();
        if (messages != null && messages.length > 0) {
            if (higher) {
                if (null == this.newestMessage) {
                    this.newestMessage = messages[0];
                }

                this.oldestMessage = messages[messages.length - 1];
            } else {
                if (null == this.oldestMessage) {
                    this.oldestMessage = messages[0];
                }

                this.newestMessage = messages[messages.length - 1];
            }

            for(int i = 0; i < messages.length; ++i) {
                try {
                    // Only content type 12 carries a room event. All other messages are skipped.
                    if (messages[i] == null || messages[i].getInfo() == null || messages[i].getInfo().contentType != 12) {
                        LogUtil.debug("yhh", "getMoreDataFromConversation invalid", messages[i].getInfo().contentType);
                        continue;
                    }

                    RoomProtocol.RoomEvent roomEvent = RoomProtocol.RoomEvent.parseFrom(messages[i].getInfo().content);
                    PbCallLogItem item = null;
                    // Subtypes 1 and 2 become call-log items, and subtype 3 becomes a link notice
                    // row. Any other subtype adds nothing.
                    switch (roomEvent.subtype) {
                        case 1:
                        case 2:
                            item = new PbCallLogItem(messages[i].getInfo());
                            // Call records without a phone are dropped, so they never reach mData
                            // or the lookup maps.
                            if (!TextUtils.isEmpty(item.getPhone())) {
                                this.mData.add(item);
                                // collectInto indexes the item by vid and phone and may queue it
                                // for a user lookup. fillFromCache then copies names and avatars
                                // from a previous load.
                                item.collectInto(vidItemMap, phoneItemMap, needLoadItems);
                                this.fillFromCache(item);
                            } else {
                                LogUtil.debug("yhh", "getMoreDataFromConversation item empty", messages[i].getInfo().remoteId);
                            }
                            break;
                        case 3:
                            item = new CallLogLinkItem(roomEvent.notice);
                            this.mData.add(item);
                    }

                    // When the event carries no time, the message send time is used instead. It is
                    // converted from seconds to milliseconds, so a send time of 1700000000 becomes
                    // 1700000000000.
                    if (item != null && item.getTimeMillis() < 1L) {
                        item.setFallbackTime(messages[i].getInfo().sendTime * 1000L);
                    }
                } catch (Throwable e) {
                    LogUtil.warn("yhh", "getMoreDataFromConversation ", e);
                }
            }

            // The whole list is re-sorted on every batch, so older and newer batches both land in
            // time order.
            Collections.sort(this.mData, this.mComparator);
            this.adapter.notifyDataSetChanged();

            PstnCallManager.fillUserInfo(needLoadItems, this);
            // The contact loader is created on the first batch with phones and afterwards updated
            // only when the set of phone keys has grown.
            if (lastCnt != phoneItemMap.size()) {
                if (this.contactLoader != null) {
                    this.contactLoader.updatePhones(phoneItemMap.keySet().toArray(new String[0]));
                } else {
                    this.contactLoader = ContactLoader2.create(this, phoneItemMap.keySet().toArray(new String[0]));
                    this.contactLoader.addListener(this);
                }
            }
        }

        // Requests the user for the vid of the last, newest row after every call, even when the
        // batch was empty.
        if (this.mData.size() > 0) {
            ConversationEngine.getInstance().getUserAsync(this.mData.get(this.mData.size() - 1).getVid(), new UserSceneType(this.conversationId), true);
        }

    }

    private void addTipItem(long time) {
        if (!this.tipAdded) {
            this.tipAdded = true;
            // Vid -999 is the marker that getItemViewType uses to render this item as the tip row.
            // The same time is passed twice.
            PbCallLogItem tipItem = new PbCallLogItem("", -999L, time, time, 0);
            tipItem.setName(this.getString(R.string.pstn_tip_message));
            this.mData.add(0, tipItem);
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * State 0 is the idle scroll state. Stopping with the header at position 0 visible, while more
     * history exists, starts the next page.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0 && view.getCount() > 0) {
            if (view.getFirstVisiblePosition() == 0 && this.hasMore) {
                this.loadMore();
            }

            this.isFirstLoad = false;
        }

    }

    /**
     * Shows progress, restarts the five-second hide timeout and records the first visible
     * position. That position makes the callback restore the scroll position, and then the next
     * older page is requested.
     */
    private void loadMore() {
        this.loadMoreView.setProgress(true);
        this.listView.removeCallbacks(this.hideLoadMoreTask);
        this.listView.postDelayed(this.hideLoadMoreTask, 5000L);
        this.pendingScrollPosition = this.listView.getFirstVisiblePosition();
        this.loadHistoryMessages();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Over-scrolling shows the loading header only while more history can be fetched.
     */
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        this.loadMoreView.setVisible(this.hasMore);
    }

    /**
     * Button 1 is the back button and button 8 is the more button set in onCreate. The more button
     * opens the app menu with request code 100.
     */
    public void onTopBarViewButtonClicked(View v, int button) {
        switch (button) {
            case 1:
                this.finish();
                break;
            case 8:
                CommonAppConvMenuActivity.startForResult(this, 10007L, 100);
        }

    }

    /**
     * Besides marking the conversation read, as finish also does, this detaches and destroys
     * the contact loader and unregisters the event topics.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.markConversationRead();
        if (this.contactLoader != null) {
            this.contactLoader.removeListener(this);
            this.contactLoader.destroy();
        }

        AppUtils.getInstance().unregister(TOPICS, this);
    }

    /**
     * Marking the conversation read here and again in onDestroy means the read mark is sent as
     * soon as the screen closes. It can also run twice for one screen.
     */
    public void finish() {
        super.finish();
        this.markConversationRead();
    }

    /**
     * Does nothing when the conversation can no longer be found or has no conversation object.
     */
    private void markConversationRead() {
        ConversationService conversationService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(this.conversationId);
        if (conversationItem != null && conversationItem.getConversation() != null) {
            conversationService.MarkReaded(conversationItem.getConversation());
        }

    }

    /**
     * Contact loader callback. Type 1 refreshes the rows and shows the list, and type 2 snapshots
     * the maps and copies contact names into the items. Both keep the list at the bottom while the
     * first load is in progress.
     */
    public void onResult(int contactType) {
        if (contactType == 1) {
            this.adapter.notifyDataSetChanged();
            this.listView.setVisibility(View.VISIBLE);
            if (this.isFirstLoad) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.listView.setSelectionFromTop(2147483647, 0);
                    }
                } catch (Throwable e) {
                }
            }
        }

        if (contactType == 2) {
            // Stores references, not copies. initData later replaces the current maps with new
            // instances, so these keep the items of this load for the next screen.
            lastVidItemMap = vidItemMap;
            lastPhoneItemMap = phoneItemMap;
            this.adapter.notifyDataSetChanged();
            if (this.isFirstLoad && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.listView.setSelectionFromTop(2147483647, 0);
            }

            this.refreshContactNames();
        }

    }

    /**
     * Runs the base handling first. A config change only redraws the rows, and a message list
     * update with state 100 fetches newer messages. A conversation update with state 107 refreshes
     * the no-disturb badge.
     */
    public void onTPFEvent(String name, int state, int type, int result, Object object) {
        super.onTPFEvent(name, state, type, result, object);
        if (TextUtils.equals(name, "com.wework.config")) {
            this.listView.post(new Runnable() {
                public void run() {
                    PstnMissedCallMessageListActivity.this.adapter.notifyDataSetChanged();
                }
            });
        } else if (TextUtils.equals(name, "topic_message_list_update")) {
            switch (state) {
                case 100:
                    ThreadUtil.post(new Runnable() {
                        public void run() {
                            PstnMissedCallMessageListActivity.this.loadNewerMessages();
                        }
                    });
                default:
                    break;
            }
        } else if (TextUtils.equals(name, "event_topic_conversation_updata")) {
            switch (state) {
                case 107:
                    if (ConversationEngine.getInstance().isNoDisturb(this.conversationId)) {
                        this.mTopBarView.setButtonExtraDrawable(2, R.drawable.top_bar_no_disturb);
                    } else {
                        this.mTopBarView.setButtonExtraDrawable(2, 0);
                    }
            }
        }

    }

    /**
     * Asks for messages after newestMessage's local and remote ids. The callback keeps only
     * genuinely newer ones and appends them.
     */
    private void loadNewerMessages() {
        ConversationService conversationService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(this.conversationId);
        if (conversationItem != null) {
            conversationService.GetNewerMessageListByMsg(conversationItem.getConversation(), MessageItem2.getLocalIdFromMessage(this.newestMessage), MessageItem2.getRemoteIdFromMessage(this.newestMessage), new IGetNewerMessageCallback() {
                @Override
                public void onResult(int errorCode, Message[] messages) {
                    List<Message> newMessageList = new ArrayList();
                    if (messages != null && messages.length > 0) {
                        if (PstnMissedCallMessageListActivity.this.newestMessage != null && PstnMissedCallMessageListActivity.this.newestMessage.getInfo() != null) {
                            for(int i = 0; i < messages.length; ++i) {
                                // Keeps only messages with an id greater than the newest one
                                // already shown, which drops repeats of the anchor. When
                                // newestMessage is null, nothing is kept.
                                if (messages[i] != null && messages[i].getInfo() != null && messages[i].getInfo().id > PstnMissedCallMessageListActivity.this.newestMessage.getInfo().id) {
                                    newMessageList.add(messages[i]);
                                }
                            }
                        }
                    }

                    // Checked before rows are added: only a user who was already at the last row
                    // is scrolled to the new bottom.
                    boolean isTail = PstnMissedCallMessageListActivity.this.listView.getLastVisiblePosition() == PstnMissedCallMessageListActivity.this.listView.getCount() - 1;
                    PstnMissedCallMessageListActivity.this.addMessages(newMessageList.toArray(new Message[0]), false);
                    if (isTail) {
                        PstnMissedCallMessageListActivity.this.listView.postDelayed(PstnMissedCallMessageListActivity.this.scrollToBottomTask, 200L);
                    }

                }
            });
        }

    }

    @Override
    public void onContactListChanged(int i, List<ContactData> list, boolean selfUpdate) {
        if (selfUpdate) {
            this.refreshContactNames();
        }

    }

    /**
     * For every item under each phone key, fills name, avatar and contact id from the loader, but
     * only for items that still have no name. A number with no contact gets "", "" and -1. A
     * failure for one phone skips only that phone.
     */
    private void refreshContactNames() {
        if (this.contactLoader != null) {
            Iterator phoneIterator = phoneItemMap.keySet().iterator();

            while(phoneIterator.hasNext()) {
                String phone = (String)phoneIterator.next();

                try {
                    Iterator itemIterator = ((List)phoneItemMap.get(phone)).iterator();

                    while(itemIterator.hasNext()) {
                        PbCallLogItem item = (PbCallLogItem)itemIterator.next();
                        ContactProtos.ContactSummary summary = this.contactLoader.findContact(item.getPhone());
                        if (!item.hasName()) {
                            item.setName(summary == null ? "" : summary.displayName);
                            item.setHeadUrl(summary == null ? "" : summary.photoUrl);
                            item.setContactId(summary == null ? -1L : summary.contactId);
                        }
                    }
                } catch (Exception e) {
                }
            }

            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Hides the view for null or empty text, so rows without secondary info collapse.
     */
    private static void setTextOrHide(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text);
            if (text != null && text.length() > 0) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Copies contact data from the previous load. A match by vid copies department and job when
     * non-empty, and also avatar, contact id, name and nickname. Without a vid match, the first
     * earlier item with the same phone gives only name, avatar and contact id. The item itself is
     * left alone when the cache already holds that same object.
     */
    public void fillFromCache(PbCallLogItem item) {
        if (null != item) {
            PbCallLogItem old = lastVidItemMap.get(item.getVid());
            if (old != item) {
                if (old != null) {
                    if (!TextUtils.isEmpty(old.getDepartment())) {
                        item.setDepartment(old.getDepartment());
                    }

                    if (!TextUtils.isEmpty(old.getJob())) {
                        item.setJob(old.getJob());
                    }

                    item.setHeadUrl(old.getHeadUrl());
                    item.setContactId(old.getContactId());
                    item.setName(old.getName());
                    item.setNickname(old.getNameOrDefault());
                } else {
                    List<PbCallLogItem> origs = lastPhoneItemMap.get(item.getPhone());
                    if (origs != null && origs.size() > 0) {
                        old = origs.get(0);
                    }

                    if (old != null) {
                        item.setName(old.getName());
                        item.setHeadUrl(old.getHeadUrl());
                        item.setContactId(old.getContactId());
                    }
                }
            }
        }

    }

    /**
     * Caches the type 1 row's child views. createView stores it in the row's tag, and bindView
     * reads it back.
     */
    class ViewHolder {
        public MessageListInfoItemView timeView;
        public TextView statusView;
        public TextView title;
        public TextView departmentView;
        public View multiView;
        public TextView multiText;
        public View callButton;
    }
}
