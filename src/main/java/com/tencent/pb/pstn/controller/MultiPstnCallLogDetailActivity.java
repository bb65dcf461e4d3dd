/*
 * Shows the detail screen for a multi-party phone call, keyed by the phone string passed in the
 * launch intent. onCreate looks up the call logs for that phone in PstnCallManager and takes the
 * first one as the main log. It fills a member grid from that log's members, with the current user
 * first, and fills a call history list capped at five rows. The main log also supplies the scene
 * type and room info for the group-call button and the busy check behind its label. While the
 * activity lives it is registered as a PstnCallManager observer, and onDataChanged reloads the
 * history and refreshes the label from the first history entry.
 */
package com.tencent.pb.pstn.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.CallLogAdapter;
import unnamed.MultiPstnRoom;
import unnamed.PbCallLogItem;
import unnamed.PstnCallManager;
import unnamed.ToastUtil;

/**
 * Detail screen for one multi-party call log, found by phone: a member grid, the call history for
 * that phone, and message and call buttons. It observes PstnCallManager until onDestroy().
 */
public class MultiPstnCallLogDetailActivity extends SuperActivity implements PstnCallManager.DataChangeListener,TopBarView.OnButtonClickedListener
{

    /**
     * Starts this screen from the application context. The phone extra is what onCreate reads, and
     * the screen closes at once if that value is empty or matches no call log.
     */
    public static void launch(String phone)
    {
        Intent intent = new Intent(AppUtils.appContext, MultiPstnCallLogDetailActivity.class);
        intent.putExtra("phone", phone);
        AppUtils.startActivitySafely(intent);
    }

    private String phone;
    private CallLogAdapter callLogAdapter;
    private AutoMeasuredGridView contactGridView;
    private SuperListView callLogListView;
    private TopBarView mTopBarView;
    /**
     * First call log returned for phone in onCreate. Its members fill the grid, and its group
     * decides the call button text. It is set once and onDataChanged does not replace it.
     */
    private PbCallLogItem mainCallLog;
    private View sendMsgView;
    private View seeMoreView;
    private TextView callMultiView;

    /**
     * View holder kept as each grid cell's tag. bindView fills callLog, and the cell's click
     * handler reads it.
     */
    class MemberHolder
    {
        public PhotoImageView photoView;
        public TextView nameView;
        public PbCallLogItem callLog;
    };

    /**
     * Grid contents built once in onCreate: the current user's entry, if present, sits at index 0,
     * followed by the other members in their original order.
     */
    private List<PbCallLogItem> members = new ArrayList<PbCallLogItem>();

    /**
     * Adapter for the member grid. createView inflates a cell and attaches its holder and click
     * handler, and bindView refills the holder from members.
     */
    private BaseListAdapter memberAdapter = new BaseListAdapter(this)
    {

        @Override
        public Object getItem(int position)
        {
            return getMember(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        // A negative position gives null, which bindView treats as nothing to bind.
        public PbCallLogItem getMember(int position)
        {
            if (position < 0 || position > members.size())
            {
                return null;
            }
            return members.get(position);
        }

        @Override
        public int getCount()
        {
            return members.size();
        }

        @Override
        protected View createView(int position, ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pstn_calllog_multi_item, null);
            MemberHolder holder = new MemberHolder();
            holder.photoView = (PhotoImageView) view.findViewById(R.id.head);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
            // The listener reads the holder at click time, so it acts on whatever log bindView
            // last stored, not on the position the view was created for.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Object tag = v.getTag();
                    try
                    {
                        if (tag instanceof MemberHolder)
                        {
                            // Members without a resolved User open the single-number detail screen
                            // by phone. Others open the contact card with scene type 14 and the
                            // main log's store id. If the holder's callLog is still null, the
                            // resulting exception is caught and the click does nothing.
                            if (null == ((MemberHolder) v.getTag()).callLog.mUser)
                            {
                                PstnCallLogDetailActivity.start(((MemberHolder) v.getTag()).callLog.getPhone(), false);
                            }
                            else
                            {
                                ContactDetailActivity.start(MultiPstnCallLogDetailActivity.this, ((MemberHolder) v.getTag()).callLog.mUser,
                                        new UserSceneType(14, PbCallLogItem.storeIdOf(mainCallLog)));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
            return view;
        }

        @Override
        protected void bindView(View view, int position, int viewType)
        {
            MemberHolder holder = (MemberHolder) view.getTag();
            PbCallLogItem item = getMember(position);
            if ((holder == null) || (item == null))
            {
                return;
            }
            holder.photoView.setText(item.getTitle());
            holder.photoView.setContact(item.getHeadUrl());
            // An entry whose vid equals the current account's shows the "me" string instead of its
            // title.
            if (item.getVid() == AccountManager.getSelfVid())
            {
                holder.nameView.setText(R.string.me);
            }
            else
            {
                holder.nameView.setText(item.getTitle());
            }
            holder.callLog = item;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each early exit here runs before the observer is added and before callLogAdapter exists.
        if (null == getIntent())
        {
            finish();
            return;
        }

        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone))
        {
            finish();
            return;
        }

        // This lookup only picks mainCallLog; the history list fetches the logs for the same phone
        // again further down.
        List<PbCallLogItem> list = PstnCallManager.getInstance().getCallLogsByPhone(phone);
        if (list.isEmpty())
        {
            finish();
            return;
        }

        mainCallLog = list.get(0);
        // Removed again in onDestroy().
        PstnCallManager.getInstance().addObserver(this);

        setContentView(R.layout.pstn_calllog_detail_multi);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.pstn_call_detail_title);
        mTopBarView.setOnButtonClickedListener(this);

        seeMoreView = findViewById(R.id.see_more);
        seeMoreView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A limit of -1 lifts the five-row cap. The list height is then re-measured from
                // its rows, and the button hides itself.
                callLogAdapter.setDisplayLimit(-1);
                callLogListView.setListViewHeightBasedOnChildren();
                seeMoreView.setVisibility(View.GONE);
            }
        });

        sendMsgView = findViewById(R.id.bt_send_msg);
        sendMsgView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_SENDMSG, 1);
                List<User> list = new ArrayList<User>();
                // Collects the resolved Users of all members except the current one, leaving out
                // members with no User. If none remain, a toast is shown; otherwise the current
                // user is appended and a conversation with all of them is opened. For example,
                // members {self, A with a User, B without} give [A, self].
                for (PbCallLogItem pb : members)
                {
                    if (pb.mUser != null && pb.getVid() != AccountManager.getSelfVid())
                    {
                        list.add(pb.mUser);
                    }
                }
                if (list.size() <= 0)
                {
                    ToastUtil.showToast(R.string.pstn_multi_invalid_message_members, Toast.LENGTH_SHORT);
                }
                else
                {
                    list.add(AccountManager.getSelfUser());
                    MessageListActivity.startActivityByUsers(list.toArray(new User[list.size()]), null, 1);
                }
            }
        });

        callMultiView = (TextView) findViewById(R.id.call_multi);

        callMultiView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Rebuilds the room info from the main log's message form on each click, with the
                // same scene type the member cards use, and opens the outgoing multi-party call
                // screen.
                UserSceneType ust = new UserSceneType(14, PbCallLogItem.storeIdOf(mainCallLog));
                MultiPstnOutCallActivity.openWithRoomInfo(MultiPstnCallLogDetailActivity.this,
                        new MultiPstnRoom(mainCallLog.toPstnMessage(), ust).roomInfo, false, 5,
                        ust);
            }
        });

        // The label starts with the join text when PstnCallManager reports a busy member in the
        // main log's group, and with the start text otherwise; the shared suffix follows.
        callMultiView.setText((PstnCallManager.hasBusyMember(mainCallLog.group) ? getString(R.string.pstn_call_group_join) : getString(R.string.pstn_call_group_start))
                + getString(R.string.pstn_call_in_multi));

        callLogListView = (SuperListView) findViewById(R.id.calllog_list_view);
        contactGridView = (AutoMeasuredGridView) findViewById(R.id.contact_list);
        contactGridView.setAdapter(memberAdapter);

        callLogAdapter = new CallLogAdapter(this);
        // At most five history rows are shown until the see-more button removes the cap.
        callLogAdapter.setDisplayLimit(5);
        callLogListView.setAdapter(callLogAdapter);

        callLogAdapter.setData(PstnCallManager.getInstance().getCallLogsByPhone(phone));
        callLogListView.setListViewHeightBasedOnChildren();

        // self keeps the last entry whose vid matches the current account. If several match, only
        // that last one is kept, and the earlier ones are left out of members.
        PbCallLogItem self = null;

        // the current user is moved to the front of the member list
        for (PbCallLogItem item : mainCallLog.getMembers())
        {
            if (AccountManager.getSelfVid() != item.getVid())
            {
                members.add(item);
            }
            else
            {
                self = item;
            }
        }

        if (self != null)
        {
            members.add(0, self);
        }
        // Needed because members was filled after the adapter was attached to the grid.
        memberAdapter.notifyDataSetChanged();

        // Visibility follows callLogAdapter.hasMore(), and onDataChanged repeats the same check.
        seeMoreView.setVisibility(callLogAdapter.hasMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id)
    {
        // Only id 1, the back button set in onCreate, is handled, and it closes the screen.
        switch (id)
        {
        case 1:
        {
            finish();
            break;
        }
        default:
            break;
        }
    }

    /**
     * Called by PstnCallManager while this activity is registered. It reloads the history and the
     * see-more visibility, but members and mainCallLog stay as built in onCreate, so the grid
     * redraws the same entries. The button label is taken from the first history item's group and
     * is left unchanged when the list is empty.
     */
    @Override
    public void onDataChanged()
    {
        callLogAdapter.setData(PstnCallManager.getInstance().getCallLogsByPhone(phone));
        callLogListView.setListViewHeightBasedOnChildren();
        memberAdapter.notifyDataSetChanged();
        seeMoreView.setVisibility(callLogAdapter.hasMore() ? View.VISIBLE : View.GONE);
        if(callLogAdapter.getCount() > 0){
            callMultiView.setText((PstnCallManager.hasBusyMember(callLogAdapter.getCallLogItem(0).group) ? getString(R.string.pstn_call_group_join) : getString(R.string.pstn_call_group_start))
                    + getString(R.string.pstn_call_in_multi));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops PstnCallManager from calling onDataChanged on a destroyed activity.
        PstnCallManager.getInstance().removeObserver(this);
    }

    @Override
    public void finish()
    {
        // Also reached from the early-exit paths in onCreate, where callLogAdapter is still null.
        super.finish();
        if (callLogAdapter != null)
        {
            callLogAdapter.finish();
        }
        // The slide-out animation is applied on every finish, including the early exits from
        // onCreate.
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_right_out);
    }
}
