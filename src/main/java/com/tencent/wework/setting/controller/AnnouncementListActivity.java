/*
 * Hosts announcement lists in one container, with one cached AnnouncementListFragment per data
 * type for the received, sent and draft tabs. A tab switch calls showFragment, which creates the
 * selected type's fragment on first use, tags it with its index, attaches it and detaches the
 * others in a single transaction. resumeFragments runs before the first tab is selected, so
 * fragments the FragmentManager already holds under those tags are reused rather than added again.
 * The tab bar is hidden after setup, and the top bar's back button closes the screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopTitleTabView;
import com.tencent.wework.setting.model.IAnnounceItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.FragmentManagerBase;
import unnamed.FragmentOps;
import unnamed.LogUtil;

public class AnnouncementListActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnButtonClickedListener {

    private final String TAG = "AnnouncementListActivity";
    private TopBarView mTopBarView = null;
    private SwitchTab mSwitchTab = null;
    /**
     * Indexed by tab and data type (0 to 2). A slot is filled lazily in showFragment or from the
     * FragmentManager in resumeFragments.
     */
    private AnnouncementListFragment[] fragments = new AnnouncementListFragment[3];

    public AnnouncementListActivity() {
    }

    public static Intent createIntent() {
        Intent intent = new Intent(AppUtils.appContext, AnnouncementListActivity.class);
        return intent;
    }

    public static void start() {
        AppUtils.startActivitySafely(createIntent());
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.announce_list_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mSwitchTab = (SwitchTab) this.findViewById(R.id.switch_tab);
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        setupTabs();
        // The tabs are still built and the first one selected; only the switch bar itself is
        // hidden.
        mSwitchTab.setVisibility(View.GONE);
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    private void setupTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1
                , R.drawable.top_bar_back_normal
                , null);
        mTopBarView.setButton(2
                , -1
                , R.string.announcement);
    }

    private void setupTabs() {
        // Cached fragments are recovered by tag before the listener is attached and the first tab
        // selected, so showFragment finds them instead of adding duplicates.
        clearFragmentBackStack();
        resumeFragments();
        mSwitchTab.addListener(this);

        TopTitleTabView[] tabViews = new TopTitleTabView[3];
        tabViews[0] = new TopTitleTabView(this);
        tabViews[0].setTabIndex(0);
        tabViews[0].setTitle(AppUtils.getString(R.string.announce_tab_received));
        tabViews[0].setDividerVisible(true);

        tabViews[1] = new TopTitleTabView(this);
        tabViews[1].setTabIndex(1);
        tabViews[1].setTitle(AppUtils.getString(R.string.announce_tab_send));
        tabViews[1].setDividerVisible(true);


        tabViews[2] = new TopTitleTabView(this);
        tabViews[2].setTabIndex(2);
        tabViews[2].setTitle(AppUtils.getString(R.string.announce_tab_draft));
        tabViews[2].setDividerVisible(false);

        this.mSwitchTab.setTabView(tabViews);
        mSwitchTab.setSelectedTab(0);
    }

    private void showFragment(int allowDataType) {
        // Only indexes 0 to 2 have a fragment slot; anything else is logged and ignored.
        if (allowDataType >= 0 && allowDataType < 3) {
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            int i = 0;

            for (; i < 3; i++) {
                AnnouncementListFragment fragment = fragments[i];

                // Only the selected type's fragment is created when missing. Its tag is the index
                // as a string, the same tag resumeFragments looks up.
                if (fragment == null && i == allowDataType) {
                    fragment = createFragment(IAnnounceItem.AnnounceDataType.valueOf(i));
                    fragments[i] = fragment;
                    ft.add(R.id.announcement_container, fragment, "" + allowDataType);
                }

                if (fragment != null) {
                    // In one transaction the selected fragment is attached and every other cached
                    // fragment is detached.
                    if (allowDataType == i) {
                        ft.attach(fragment);
                    } else {
                        ft.detach(fragment);
                    }
                }
            }

            // Commits even if state was already saved, so a late tab switch does not throw, though
            // the change may be lost on restore.
            ft.commitAllowingStateLoss();
        } else {
            LogUtil.w(TAG, "showFragment", allowDataType);
        }

    }

    private AnnouncementListFragment createFragment(IAnnounceItem.AnnounceDataType announceDataType) {
        AnnouncementListFragment fragment = new AnnouncementListFragment();
        fragment.setDataType(announceDataType);
        return fragment;
    }

    private void resumeFragments() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < 3; i++) {
            // Tags are the index as a string, matching the tag used when showFragment adds a
            // fragment.
            AnnouncementListFragment fragment = (AnnouncementListFragment) fm.findFragmentByTag(i + "");

            if (fragment != null) {
                LogUtil.w(TAG, "resumeFragment ", i);
                fragments[i] = fragment;
            }
        }
    }

    @Override
    public void onSameTabClicked(int tabIndex) {
    }

    @Override
    public void onTabSwitched(int lastSelectedTab, int currentSelectedTab) {
        LogUtil.d(TAG, lastSelectedTab, currentSelectedTab);
        showFragment(currentSelectedTab);
    }

    @Override
    public void onTabDoubleTapped(int tabIndex) {
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonType) {
        // Type 1 is the back button set in setupTopBar; type 8 opens the announcement editor.
        if (buttonType == 1){
            finish();
        } else if (buttonType == 8){
            openEditor();
        }
    }

    private void openEditor(){
        Intent intent = new Intent(this, AnnouncementEditActivity.class);
        startActivity(intent);
    }
}
