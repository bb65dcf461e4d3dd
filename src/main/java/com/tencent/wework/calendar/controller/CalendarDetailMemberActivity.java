/*
 * Shows the members of a calendar item passed in through an intent, as a sorted contact list with
 * a letter index bar beside it. initView relies on initData having already stored calendarInfo
 * from the intent. initView binds the views, sets up the list, then asks UserManager for the
 * member users. The asynchronous callback wraps, sorts and loads them into the adapter, and then
 * rebuilds the index bar. Touching an index letter scrolls to that letter's position, and tapping
 * a row opens that member's contact detail.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.ConversationEngine2;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.MemberListAdapter;

public class CalendarDetailMemberActivity extends SuperActivity implements ContactIndexTitleView.IndexTouchListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    /**
     * Read from the "extra_calendar_info" extra in initData. initView calls getMemberIds on it, so
     * it must be set before then.
     */
    private WWCalendarInfo calendarInfo;

    private MemberListAdapter adapter;
    /**
     * Stays null until the view stub is inflated. That happens only once the index is actually
     * shown.
     */
    private ContactIndexTitleView indexTitleView;

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_calendar_detail_member);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {

        // Must run before initTopBar and any RecyclerView use, since the bound fields are null
        // until then.
        ButterKnife.bind(this);

        initTopBar();

        // The override gives rows without their own layout params full width and content height.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {

            @Override // android.support.v7.widget.LinearLayoutManager
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        this.adapter = new MemberListAdapter(this);
        this.adapter.setOnItemClickListener(new MemberListAdapter.OnItemClickListener() {

            @Override // unnamed.MemberListAdapter.OnItemClickListener
            public void onItemClick(ContactItem item, int positonId) {
                // The position argument is ignored; the detail screen gets the tapped item's User.
                ContactDetailActivity.start(CalendarDetailMemberActivity.this, item.mUser, 102, -1, false, new UserSceneType(11, 0L));
            }
        });
        this.mRecyclerView.setAdapter(this.adapter);

        // Results arrive later in the callback, so the adapter stays empty until the lookup
        // returns.
        UserManager.getUsersByIdWithScene(this.calendarInfo.getMemberIds(), 4, 0L, new IGetUserByIdCallback() {

            @Override // com.tencent.wework.foundation.callback.IGetUserByIdCallback
            public void onResult(int errorCode, User[] allUsers) {
                // errorCode is not consulted; whatever users come back are listed.
                ArrayList<ContactItem> contactItems = new ArrayList<>();
                for (User user : allUsers) {
                    contactItems.add(new ContactItem(1, user, false));
                }
                // Sorting uses the engine's current sort type, so the adapter order, letter
                // lookups and index titles all follow one ordering.
                CalendarDetailMemberActivity.this.adapter.setData(ConversationEngine2.sortContacts(contactItems, ConversationEngine2.getInstance().getSortType()));
                // Must follow setData, because the index letters are built from the adapter's
                // current items.
                CalendarDetailMemberActivity.this.updateIndexList();
            }
        });
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The key must match the one written by createIntent, or calendarInfo is null when
        // initView uses it.
        this.calendarInfo = (WWCalendarInfo) getIntent().getParcelableExtra("extra_calendar_info");
    }

    private void initTopBar() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        this.mTopBarView.setButton(2, -1, R.string.calendar_detail_member_title);
        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {

            @Override // com.tencent.wework.common.views.TopBarView.OnButtonClickedListener
            public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
                switch (buttonId) {
                    // Only the back button is handled; the title button and any other id do
                    // nothing.
                    case 1:
                        CalendarDetailMemberActivity.this.onBackClick();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    // Inflates the index bar from its view stub on first request.
    private ContactIndexTitleView getOrCreateIndexTitleView(boolean create) {
        if (this.indexTitleView == null && create) {
            this.indexTitleView = (ContactIndexTitleView) ViewUtil.findStubbedView(getWindow().getDecorView(), R.id.vs_group_member_list_index_list, R.id.group_member_list_index_list);
            this.indexTitleView.setOnIndexTouchLisener(this);
        }
        return this.indexTitleView;
    }

    private void updateIndexList() {
        // Letters come from the sorted items now in the adapter. The adapter alone decides whether
        // the index is shown.
        ArrayList<String> indexList = WeworkUtil.buildContactIndexLetters(this.adapter.getContactItems(), -1L);
        boolean slideIndexVisible = this.adapter.shouldShowIndex();
        // Passing slideIndexVisible means a hidden index never inflates the stub. Titles are set
        // only when setVisible returns true.
        if (ViewUtil.setVisible(getOrCreateIndexTitleView(slideIndexVisible), slideIndexVisible)) {
            // The array is sized with AppUtils.getSize to match the letter list.
            getOrCreateIndexTitleView(true).setIndexTitles(indexList.toArray(new String[AppUtils.getSize(indexList)]));
        }
    }

    @Override // com.tencent.wework.contact.views.ContactIndexTitleView.IndexTouchListener
    public void onIndexSelected(int index, String touchLetter) {
        LogUtil.verbose("CalendarDetailMember", "onTouchingIndexChanged", "index", index, "touchLetter", touchLetter);
        int position = this.adapter.getPositionForLetter(touchLetter);
        // Any result outside 0 to itemCount minus one is ignored, so the list does not scroll for
        // such a letter.
        if (position >= 0 && position < this.adapter.getItemCount()) {
            this.mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Required by IndexTouchListener; touch start and end need no handling here.
     */
    @Override // com.tencent.wework.contact.views.ContactIndexTitleView.IndexTouchListener
    public void onTouchUp() {
    }

    @Override // com.tencent.wework.contact.views.ContactIndexTitleView.IndexTouchListener
    public void onTouchDown() {
    }

    /**
     * Builds the intent this screen expects; the calendar info is stored under the key initData
     * reads back.
     */
    public static Intent createIntent(Activity activity, WWCalendarInfo calendarInfo) {
        Intent intent = new Intent(activity, CalendarDetailMemberActivity.class);
        intent.putExtra("popupAnimation", false);
        intent.putExtra("extra_calendar_info", calendarInfo);
        return intent;
    }
}
