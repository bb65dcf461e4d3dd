package com.tencent.wework.setting.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.tencent.wework.setting.model.IAnnounceItem;
import com.tencent.wework.setting.model.IAnnounceItem.AnnounceDataType;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AnnounceListAdapter;
import unnamed.AnnouncementHelper;
import unnamed.AppContext;
import unnamed.ConversationEngine;
import unnamed.MessageManager;
import unnamed.LayoutUtil;
import unnamed.Logger2;

/**
 * Shows announcements for one data type. In conversation-list mode, older items load from the top
 * through a header view. In every other mode they load from the bottom through a footer view.
 */
public class AnnouncementListFragment extends SuperFragment implements Handler.Callback,
        AdapterView.OnItemClickListener, SuperListView.OverScrolledListener, AnnouncementHelper.AnnounceListener
{
    private static final String[] eventNames = {"event_topic_conversation_list_updata"};
    private View mRootView = null;
    private SuperListView listView = null;
    private AnnounceListAdapter adapter = null;
    private MessageListLoadMoreView headerLoadMoreView = null;
    private MessageListLoadMoreView footerLoadMoreView = null;
    private long conversationId = -1;
    private boolean firstLoad = true;

    private Handler mHandler = null;

    private static final int MSG_HIDE_LOAD_MORE_VIEW = 16;
    private static final int MSG_UNREGISTER_LISTENERS = 17;
    private static final int MSG_SCROLL_TO_BOTTOM = 18;

    private boolean hasMore = true;

    private final String TAG = "AnnouncementListFragment";
    private List<IAnnounceItem> mDataList = null;

    private EmptyViewStub emptyView = null;

    private AnnounceDataType dataType = AnnounceDataType.ANNOUNCE_DATA_RECEIVED;
    private boolean isLoading = false;

    public AnnouncementListFragment()
    {

    }

    public void setDataType(AnnounceDataType t)
    {
        dataType = t;
    }

    public void initData(Context context, AttributeSet paramAttributeSet)
    {
        super.initData(context, paramAttributeSet);
        mHandler = new Handler(Looper.getMainLooper(), this);
        adapter = new AnnounceListAdapter(context);

        IAnnounceItem lastItem = null;
        if (mDataList != null)
        {
            lastItem = mDataList.get(mDataList.size() - 1);
        }

        if (dataType == AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST)
        {
            // Only conversation-list mode listens for the topic event. onDestroy unregisters in
            // every mode.
            AppContext.getInstance().registerEventListener(this, eventNames);
        }
        AnnouncementHelper.getInstance().requestAnnounceList(dataType, conversationId, lastItem, this);
    }

    public void onDestroy()
    {
        // Drops every pending message so no delayed hide, scroll or clear runs after destroy. The
        // counts are then cleared once more directly.
        AppContext.getInstance().unregisterEventListener(eventNames, this);
        mHandler.removeCallbacksAndMessages(null);
        unregisterListeners();
        AnnouncementHelper.getInstance().removeListener(this);
        super.onDestroy();
    }

    public View initLayout(LayoutInflater paramLayoutInflater)
    {
        mRootView = paramLayoutInflater.inflate(R.layout.announce_fragment_list_layout, null);
        return mRootView;
    }

    public void bindView()
    {
        listView = (SuperListView) mRootView.findViewById(R.id.announce_list);
        headerLoadMoreView = new MessageListLoadMoreView(getActivity());

        LayoutUtil.applyLayoutSize(listView, headerLoadMoreView, -1,
                -2);
        footerLoadMoreView = new MessageListLoadMoreView(getActivity());

        LayoutUtil.applyLayoutSize(listView, footerLoadMoreView, -1, -2);

        emptyView = (EmptyViewStub) mRootView.findViewById(R.id.list_mask_view);
        emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
        emptyView.inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.iconId, R.drawable.announcement_empyt_icon)
                .setTextResource(EmptyViewStub.descId, R.string.announce_empty);
    }

    public void initView()
    {
        super.initView();
        headerLoadMoreView.setMinimumHeight(AppContext.getDimensionPixelSize2(R.dimen.message_item_first_postion_top_margin));
        footerLoadMoreView.setMinimumHeight(0);
        headerLoadMoreView.setVisible(false);
        footerLoadMoreView.setVisible(false);

        if (dataType == AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST)
        {
            listView.addHeaderView(headerLoadMoreView);
        } else
        {
            listView.addFooterView(footerLoadMoreView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnOverScrolledListener(this);
        listView.setOnScrollListener(new SuperListView.ScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                Logger2.verbose(TAG, "onScrollStateChanged", scrollState, view.getFirstVisiblePosition(),
                        view.getLastVisiblePosition(), view.getCount());
                // Loading starts only when scrolling has stopped (state 0) and the list has at
                // least one row.
                if (scrollState == 0 && view.getCount() > 0)
                {
                    if (dataType == AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST)
                    {
                        // Header mode loads when the top row is visible and more data exists.
                        // Footer mode checks only that the last row is visible.
                        if (view.getFirstVisiblePosition() == 0 && hasMore)
                        {
                            startLoadMore();
                        }
                    } else
                    {
                        if (view.getLastVisiblePosition() == view.getCount() - 1)
                        {
                            startLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {

            }
        });

        // After 1 s, clears the at-me, receipt, incentive and star-contact counts and marks files
        // read for conversationId.
        mHandler.sendEmptyMessageDelayed(MSG_UNREGISTER_LISTENERS, 1000);
    }

    public void updateData()
    {
        mDataList = AnnouncementHelper.getInstance().getAnnounceList(dataType);
        if (mDataList != null && mDataList.size() > 0)
        {
            emptyView.hide();
            adapter.setData(mDataList);
        } else
        {
            emptyView.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // List positions count header views and adapter positions do not. With one header, a click
        // at list position 3 maps to adapter item 2.
        position -= listView.getHeaderViewsCount();
        IAnnounceItem item = (IAnnounceItem) adapter.getItem(position);
        AnnouncementHelper.onAnnounceItemClick(item);
    }

    private void unregisterListeners()
    {
        ConversationEngine.getInstance().clearAtMeCount(
                conversationId);
        ConversationEngine.getInstance().clearReceiptCount(
                conversationId);
        ConversationEngine.getInstance().clearIncentiveCount(
                conversationId);
        ConversationEngine.getInstance().clearStarContactUnread(
                conversationId);
        MessageManager.getInstance().markRead(conversationId);
    }

    private void requestData()
    {
        IAnnounceItem lastItem = null;
        if (mDataList != null && !mDataList.isEmpty())
        {
            // The last loaded item is the paging cursor. Null requests from the start. No request
            // is sent while isLoading is set.
            lastItem = mDataList.get(mDataList.size() - 1);
        }
        if (!isLoading)
        {
            AnnouncementHelper.getInstance().requestAnnounceList(dataType, conversationId, lastItem, this);
        }
    }

    private void startLoadMore()
    {
        headerLoadMoreView.setProgress(true);
        footerLoadMoreView.setProgress(true);
        // Any pending hide is dropped and a 5 s timeout is armed, so the progress view clears even
        // if no response arrives.
        mHandler.removeMessages(MSG_HIDE_LOAD_MORE_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOAD_MORE_VIEW, 5000);
        requestData();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        // The header appears only while more data exists. The footer always appears.
        headerLoadMoreView.setVisible(hasMore);
        footerLoadMoreView.setVisible(true);
    }


    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_UNREGISTER_LISTENERS:
                unregisterListeners();
                break;
            case MSG_HIDE_LOAD_MORE_VIEW:
                hideLoadingState();
                break;
            case MSG_SCROLL_TO_BOTTOM:
                scrollToBottom();
                break;
        }
        return false;
    }

    private void scrollToBottom()
    {
        if (adapter != null && dataType == AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST)
        {
            // This only runs in conversation-list mode, where one header is present. With 10 items
            // the list holds positions 0 to 10, so selecting the adapter count of 10 lands on the
            // last item.
            listView.setSelection(adapter.getCount());
        }
    }

    private void hideLoadingState()
    {
        headerLoadMoreView.setVisible(false);
        footerLoadMoreView.setVisible(false);
        isLoading = false;
    }

    @Override
    public void onDataLoaded(AnnounceDataType type, boolean more)
    {
        // The helper notifies about every data type, so callbacks for any type other than this
        // fragment's are ignored.
        if (type == dataType)
        {
            mHandler.removeMessages(MSG_HIDE_LOAD_MORE_VIEW);
            // A response replaces the 5 s timeout with a 1 s hide, so the progress view goes away
            // soon after the data arrives.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOAD_MORE_VIEW, 1000);
            hasMore = more;

            updateData();
            if (firstLoad)
            {
                firstLoad = false;
                // On the first load only, the jump to the newest row runs at 50, 100 and 500 ms.
                // Later layout passes that add rows still end at the bottom.
                mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 50);
                mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 100);
                mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 500);
            }
        }
    }

    @Override
    public void onTPFEvent(String name, int id, int intValue, int intValue1, Object object)
    {
        if (TextUtils.equals(name, "event_topic_conversation_list_updata"))
        {
            switch (id)
            {
                case 100:
                    if (dataType == AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST)
                    {
                        // Event id 100 reloads from the start (null cursor) and pushes the count
                        // clearing 1 s further out.
                        AnnouncementHelper.getInstance().requestAnnounceList(dataType, conversationId, null, this);
                        mHandler.removeMessages(MSG_UNREGISTER_LISTENERS);
                        mHandler.sendEmptyMessageDelayed(MSG_UNREGISTER_LISTENERS, 1000);
                    }
                    break;
            }
        } else
        {
            super.onTPFEvent(name, id, intValue, intValue1, object);
        }
    }
}
