/*
 * Shows a fixed list of users handed over in an intent, as the results of a search. launch packs
 * the user array and the search key into the intent. initData wraps each user in a ContactItem,
 * feeds them to a search-mode adapter, and wires each row click to showSearchedContact with the
 * same key. The screen subscribes to the corp-name update topic in initData and unsubscribes in
 * onDestroy; event code 100 on that topic redraws the rows.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContactSearchHelper;
import unnamed.FriendsAddAdapter;
import unnamed.LogUtil;

public class FriendsAddSearchResultsActivity extends SuperActivity {
    protected Context mContext = null;
    protected TopBarView mTopBarView = null;

    private FriendsAddAdapter resultsAdapter = null;
    protected SuperListView resultsListView = null;

    private String searchKey = "";


    public static void launch(Context context, User[] users, String searchKey) {
        // With no users nothing is launched.
        if (users == null) {
            return;
        }
        if (context == null) {
            // Falls back to the application context when the caller has none.
            context = AppUtils.appContext;
        }

        Intent it = new Intent(context, FriendsAddSearchResultsActivity.class);
        it.putExtra("extra_key_results", users);
        it.putExtra("extra_key_search_key", searchKey);
        AppUtils.startActivitySafely(context, it);
    }

    @Override
    public void initData(Context context, AttributeSet args) {
        super.initData(context, args);

        this.mContext = context;

        // Reads back the two extras written by launch.
        Parcelable[] users = getIntent().getParcelableArrayExtra("extra_key_results");
        searchKey = getIntent().getStringExtra("extra_key_search_key");

        List<ContactItem> userDataList = new ArrayList<>();

        for (Parcelable user : users) {
            // Every entry is wrapped with type 1 and a false flag, keeping the order of the array.
            ContactItem data = new ContactItem(1, user, false);

            userDataList.add(data);
        }

        resultsAdapter = new FriendsAddAdapter(context);
        // Search mode is set before the items are added.
        resultsAdapter.setSearchMode(true);
        resultsAdapter.setItems(userDataList);

        resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> par, View view, int p,
                                    long id) {

                // The clicked position indexes the adapter directly, and the stored search key
                // goes along with the user.
                ContactSearchHelper.showSearchedContact(((ContactItem) resultsAdapter.getItem(p)).getUser(), searchKey, FriendsAddSearchResultsActivity.this);
            }
        });

        resultsListView.setAdapter(resultsAdapter);

        // The subscription to TOPICS is paired with the unsubscribe in onDestroy.
        AppUtils.getInstance().subscribe(this, TOPICS);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.friends_add_search_results_layout);

        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        resultsListView = (SuperListView) findViewById(R.id.search_results_list);
    }

    @Override
    public void initView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);


        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {

            @Override
            public void onTopBarViewButtonClicked(View v, int buttonName) {
                switch (buttonName) {
                    case 1:
                        // The soft keyboard is hidden before the screen closes.
                        AppUtils.hideSoftInput(FriendsAddSearchResultsActivity.this);
                        finish();

                        break;

                    default:
                        break;
                }
            }
        });
    }

    private static final String TOPICS[] = {
            "event_topic_corp_name_update"
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppUtils.getInstance().unsubscribe(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int eventCode, int arg1, int arg2, Object data) {
        LogUtil.verbose("FriendsAddSearchResultsActivity", "onTPFEvent", topic, " msgCode: ", eventCode, "Object", data);

        // Events on any other topic are ignored.
        if (!TextUtils.equals(topic, "event_topic_corp_name_update")) {
            return;
        }

        switch (eventCode) {
            case 100:
                // Only code 100 redraws the list; other codes on this topic do nothing.
                resultsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }
}
