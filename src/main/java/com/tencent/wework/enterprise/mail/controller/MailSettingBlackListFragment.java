/*
 * Shows the current mail account's blacklisted addresses as a searchable list, where a swipe
 * deletes an entry and a tap opens a detail fragment for it. onActivityCreated creates the
 * adapter. Each onResume and each deletion calls refreshView, which rereads the stored set from
 * MailBlackListUtil and rebuilds every item, so the list never keeps its own copy of the
 * addresses. Top-bar button 1 either leaves search mode or goes back, and button 16 enters search
 * mode. Typed text goes to listView.t, and resetTopBar sends it an empty string.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.indexablelistview.IndexableStickyListView;
import android.os.Bundle;
import android.swipemenulistview.SwipeMenuListView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ListItem;
import unnamed.LogUtil;
import unnamed.MailBlackListUtil;
import unnamed.NameItem;
import unnamed.NameListAdapter;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;
import unnamed.ViewUtil;

/**
 * The same top-bar ids 1, 2 and 16 are used in initUI, resetTopBar, refreshView and the click
 * handler, so they must change together.
 */
public class MailSettingBlackListFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private IndexableStickyListView listView;
    private View emptyView;
    private NameListAdapter adapter;

    // Fragment function
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.enterprise_mail_settings_balck_list_layout, null);
        ViewUtil.consumeTouch(mRootView);

        initUI();

        return mRootView;
    }

    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        // Button 16 is the search button; refreshView toggles its visibility and
        // onTopBarViewButtonClicked maps it to enterSearchMode.
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.mail_setting_black_list);
        this.mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
        this.mTopBarView.setOnButtonClickedListener(this);

        this.listView = (IndexableStickyListView) mRootView.findViewById(R.id.list_view);

        // Exactly one menu item is added, so the delete action arrives as index 0 in
        // onMenuItemClick.
        listView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MailSettingBlackListFragment.this.getActivity());
                deleteItem.setBackground(new ColorDrawable(AppUtils.getColor(R.color.common_warning_red_color)));
                deleteItem.setWidth(AppUtils.dip2px(90.0F));
                deleteItem.setTitle(R.string.mail_setting_black_list_del);
                deleteItem.setTitleSize(AppUtils.getDimensionPixelSize2(R.dimen.font_size_14));
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // The cast holds because refreshView only ever supplies NameItem entries; the
                // item's display name is taken as the address to remove.
                NameItem item = (NameItem) adapter.getItem(position);
                switch (index) {
                    case 0:
                        deleteEmailAddr(position, item.getDisplayName());
                        break;
                }
                return false;
            }
        });

        listView.setOnItemContentClickListener(new IndexableStickyListView.b() {

            @Override
            public void a(View view, ListItem entry) {
                // The detail fragment is added into fragment_container and is also given that same
                // id as its tab index.
                int viewTab = R.id.fragment_container;
                NameItem nameItem = (NameItem) entry;

                MailSettingBlackListItemFragment settingInfoFragment = new MailSettingBlackListItemFragment();

                // The address must be set before addFragment, because the detail fragment reads it
                // once when it builds its view.
                settingInfoFragment.setMailAddress(nameItem.getDisplayName());
                settingInfoFragment.setTabIndex(viewTab);
                MailSettingBlackListFragment.this.addFragment(settingInfoFragment, viewTab);
            }
        });

        // This view is made visible only when the blacklist set is empty; otherwise refreshView
        // hides it.
        this.emptyView = mRootView.findViewById(R.id.list_empty_view);
        ViewUtil.consumeTouch(this.emptyView);
    }

    private void enterSearchMode() {
        // Every edit passes the whole current text, not just the changed part, to listView.t.
        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                listView.t(str);
            }
        }, null, -1);
    }

    private void resetTopBar() {
        // The empty string is what afterTextChanged would send for a cleared box, so the list
        // returns to its unsearched state before search mode closes.
        listView.t("");
        mTopBarView.clearSearchKey();
        mTopBarView.setNoneSearchMode();

        // After setNoneSearchMode the buttons are set again to exactly the state initUI set up.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_setting_black_list);
        mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, before onResume's refreshView, because the swipe listener
        // reads the adapter.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private void initData() {
        adapter = new NameListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The set is keyed by the current account address, so it holds no duplicates, and its
        // iteration order decides the order of items handed to listView.b.
        Set<String> emailSet = MailBlackListUtil.getMailBlackList(MailBlackListUtil.getCurrentMailAddress());

        // When the set is empty, search mode is dropped and the search button is hidden. For
        // example, deleting the last address while searching returns the top bar to its normal
        // state with no search button.
        if (emailSet.isEmpty()) {
            resetTopBar();
            ViewUtil.setVisible(this.mTopBarView.getButton(16), false);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            ViewUtil.setVisible(this.mTopBarView.getButton(16), true);
            this.emptyView.setVisibility(View.GONE);

            // A fresh list is built on every refresh, with each address wrapped as a NameItem
            // whose name is the address.
            List<ListItem> items = new ArrayList<>();
            for (String str : emailSet) {
                NameItem item = new NameItem();
                item.setName(str);
                items.add(item);
            }
            listView.b(items);
        }
    }

    @Override
    public boolean isInterceptTouch() {
        boolean interceptTouch = false;

        // While search is shown, this call closes search and returns true; otherwise the
        // superclass decides.
        if (this.mTopBarView.isSearchModeShown()) {
            resetTopBar();
            interceptTouch = true;
        } else {
            interceptTouch = super.isInterceptTouch();
        }

        return interceptTouch;
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1:
                if (this.mTopBarView.isSearchModeShown()) {
                    resetTopBar();
                } else {
                    onBackClick();
                }
                break;
            case 16:
                enterSearchMode();
                break;
        }
    }

    private void deleteEmailAddr(int position, String addr) {
        LogUtil.warn("MailSettingBlackListFragment", "onDeleteEmailAddr:", addr, " at position:", position);
        // The removal happens before the event is posted, and refreshView then rebuilds this list
        // from the updated set.
        MailBlackListUtil.removeMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), addr);
        AppUtils.getInstance().postEvent("event_topic_mail_black_list_update", 0, 0, 0, null);
        refreshView();
    }

}
