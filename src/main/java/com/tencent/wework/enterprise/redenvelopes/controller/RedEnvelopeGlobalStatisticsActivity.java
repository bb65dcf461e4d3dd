/*
 * Shows a yearly ranking of red envelope receivers, with the top entry and the current user's
 * entry in a header. onCreate calls updateData, which asks RedEnvelopesService for the current
 * year's ranking with this activity as callback. onResult records each receiver's vid and year
 * count, then asks UserManager to resolve those vids into users. The inner callback fills names
 * and users and passes the list to setRankList. setRankList sorts it, marks the current user,
 * refreshes the adapter and header, and toggles between the list and the empty view. RankAdapter
 * reads the outer rankList field directly, so replacing that field and notifying the adapter is
 * how new data reaches the screen.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankHeaderView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankItemView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGetRankingListCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesRecvRankItem;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.UserRankEntry;
import android.util.LongSparseArray;

@Deprecated
public class RedEnvelopeGlobalStatisticsActivity extends SuperActivity implements
        AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, IRedEnvelopesGetRankingListCallback {
    private Context mContext;
    private TopBarView mTopBarView;
    private ScrollListView mListView;
    private View mEmptyView;

    private RedEnvelopeRankHeaderView headerView;
    private RankAdapter rankAdapter;
    /**
     * Owned by the activity and read by RankAdapter on every getCount, getItem and getItemId call.
     * It starts empty with capacity 10 from initData.
     */
    private ArrayList<UserRankEntry> rankList;
    /**
     * Reset to null on each setRankList. It stays null when the current user is not in the
     * ranking, and the header receives that null.
     */
    private UserRankEntry selfRankInfo;

    @Override
    public void initData(Context context, AttributeSet bundle) {
        super.initData(context, bundle);
        mContext = context;
        headerView = new RedEnvelopeRankHeaderView(mContext);
        rankAdapter = new RankAdapter(mContext);
        rankList = new ArrayList<UserRankEntry>(10);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.red_envelope_global_statistics_layout);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the ranking request starts once the activity is created.
        updateData();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mListView = (ScrollListView) this
                .findViewById(R.id.rank_list);
        mEmptyView = this.findViewById(R.id.rank_empty);
    }

    @Override
    public void initView() {

        initTopBarView();
        mListView.addHeaderView(headerView);
        mListView.setAdapter(rankAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void updateData() {
        super.updateData();
        Time time = new Time();
        time.setToNow();
        // The year is sent as its decimal number string, taken from the device clock at request
        // time.
        RedEnvelopesService.getService().getHongbaoRankingList(
                String.valueOf(time.year), this);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // An empty or null list hides the list, shows the empty view and stops the header's spin
        // animation.
        if(rankList != null && rankList.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            headerView.setSpinAnimation(true);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            headerView.setSpinAnimation(false);
        }
    }

    /**
     * Every result replaces the whole list rather than merging with earlier data. Sorting must
     * come before the adapter notify so rows show in rank order.
     */
    private void setRankList(ArrayList<UserRankEntry> list) {
        rankList = list;
        selfRankInfo = null;
        sortAndMarkSelf();
        rankAdapter.notifyDataSetChanged();
        UserRankEntry topRank = null;
        if(rankList != null && rankList.size() > 0) {
            // The top entry is only valid after sortAndMarkSelf, since the server order is not
            // trusted here.
            topRank = rankList.get(0);
        }
        headerView.setRankHeaderInfo(topRank, selfRankInfo);
        refreshView();
    }

    private void sortAndMarkSelf() {
        if (rankList != null) {
            Collections.sort(rankList,
                    new Comparator<UserRankEntry>() {
                        @Override
                        public int compare(UserRankEntry lhs, UserRankEntry rhs) {
                            // Sorts by descending count. For example, counts 3, 7 and 5 become 7,
                            // 5, 3 and receive mOrder 1, 2 and 3. Equal counts keep their relative
                            // order because Collections.sort is stable.
                            return
                                    rhs.mCount - lhs.mCount;
                        }
                    });
            for (int i = 0; i < rankList.size(); i++) {
                UserRankEntry rankInfo = rankList.get(i);
                rankInfo.mOrder = i + 1;
                // If the current vid appears more than once, the last matching entry becomes
                // selfRankInfo.
                if (rankInfo.mUser.getRemoteId() == AccountManager.getVid()) {
                    selfRankInfo = rankInfo;
                }
            }
        }
    }

    private void initTopBarView() {
        mTopBarView.setButton(
                1,
                R.drawable.top_bar_back_yellow, 0);

        mTopBarView.setButton(
                2,
                0, R.string.red_envelope_global_statistics_title);

        mTopBarView.setOnButtonClickedListener(this);

        mTopBarView.setBackgroundColor(AppUtils.getColor(
                R.color.red_envelope_rank_topbar_bg_color));

        adjustSystemStatusBar(null,
                AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color), null);

        // Only the left button gets the stateful background, since only button 1 is handled in
        // onTopBarViewButtonClicked.
        mTopBarView.setLeftButtonBackground(
                R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setTitleColor(AppUtils.getResources()
                .getColor(R.color.red_envelope_topbar_yellow_color));
    }

    private void finishWithOk() {
        finish();
    }

    /**
     * 响应点击顶部栏的按钮
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finishWithOk();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResult(boolean rc, int error_code, int cur_month, int cur_cnt,
                         RedEnvelopesRecvRankItem[] vec_recv) {
        Logger.d("RedEnvelopeGlobalStatisticsActivity", "getHongbaoRankingList",
                rc, error_code, cur_month, cur_cnt);

        // When the call fails or returns no array, nothing is updated and the screen keeps its
        // previous state.
        if (rc && vec_recv != null) {
            final long[] ids = new long[vec_recv.length];
            // Keyed by vid so the user lookup results, which come back as an array of users, can
            // be matched to their rank entries. A repeated vid keeps only the last entry in the
            // map, while ids still lists it twice.
            final LongSparseArray<UserRankEntry> rankMap = new LongSparseArray<UserRankEntry>();
            for (int i = 0; i < vec_recv.length; i++) {
                RedEnvelopesRecvRankItem info = vec_recv[i];
                ids[i] = info.getInfo().vid;
                // The position i + 1 passed here is provisional; sortAndMarkSelf overwrites mOrder
                // after sorting.
                UserRankEntry rankInfo = new UserRankEntry(null, null,
                        info.getInfo().yearcnt, (i + 1));
                rankMap.put(info.getInfo().vid, rankInfo);
            }

            IGetUserByIdCallback callback = new IGetUserByIdCallback() {

                @Override
                public void onResult(int error_code, User[] vec_user) {
                    Logger.d("RedEnvelopeGlobalStatisticsActivity", "GetUserById",
                            error_code);

                    // Only users that the lookup returned and that match a ranked vid end up in
                    // the list. Ranked vids with no returned user are dropped.
                    ArrayList<UserRankEntry> list = new ArrayList<UserRankEntry>(rankMap.size());
                    if (vec_user != null) {
                        for (int i = 0; i < vec_user.length; i++) {
                            User user = vec_user[i];
                            String displayName = user.getDisplayName();
                            String englishName = user.getEnglishName();

                            // The avatar URL is kept in mRemark for the row and header views.
                            String remark = user.getInfo().avatorUrl;

                            UserRankEntry rankInfo = rankMap.get(user.getRemoteId());
                            if (rankInfo != null) {
                                rankInfo.mUser = user;
                                rankInfo.mRemark = remark;

                                // Users flagged to show their real name get the display name
                                // alone. Others get the display name joined with the English name.
                                rankInfo.mName = user.isNeedShowRealName() ? user.getDisplayName()
                                        : UserInfo.getConcatName(displayName, englishName, false);
                                list.add(rankInfo);
                            }
                        }
                    }

                    // Called even when vec_user is null, which produces an empty list and the
                    // empty view.
                    setRankList(list);
                }

            };
            UserManager.getUsersByIdWithScene(
                    ids, 16, 0L, callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition also covers the header row, which is not a UserRankEntry, so the
        // instanceof check keeps header taps from opening a contact.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof UserRankEntry) {
            ContactDetailActivity.start(this, ((UserRankEntry) item).mUser);
        }
    }

    /**
     * Inner class so it can read the activity's rankList and mContext without its own copy.
     */
    class RankAdapter extends BaseListAdapter {

        public RankAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getCount() {
            return rankList == null ? 0 : rankList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null past the end of the list instead of throwing, which getItemId and
            // bindView rely on.
            return rankList != null && position < rankList.size() ? rankList
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            UserRankEntry info = (UserRankEntry) getItem(position);
            // Uses the rank order as the row id, so the id passed to onItemClick is the 1-based
            // rank, or 0 for a missing entry.
            return info == null ? 0 : info.mOrder;
        }

        @Override
        protected View newView(int position, ViewGroup parent, int viewType) {
            return new RedEnvelopeRankItemView(mContext);
        }

        @Override
        protected void bindView(View view, int position, int type) {
            // Row views are always created as RedEnvelopeRankItemView in newView; the check skips
            // any other view type.
            if (view instanceof RedEnvelopeRankItemView) {
                RedEnvelopeRankItemView rankItemView = (RedEnvelopeRankItemView) view;
                UserRankEntry rankInfo = (UserRankEntry) getItem(position);
                rankItemView.setRedEnvelopeRankInfo(rankInfo);
            }
        }
    }
}
