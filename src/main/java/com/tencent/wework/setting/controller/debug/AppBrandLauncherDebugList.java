/*
 * Debug screen that shows the entries of a DebugItemAdapter in a vertical RecyclerView, with a
 * top-bar search mode that filters them. initView inflates the layout, binds the views, sets up
 * the top bar and then the list; both setup steps skip their work when a view was not found. In
 * search mode the top bar feeds each text change to the adapter's filter. Back first leaves search
 * mode and only closes the screen when search is not shown. A data observer shows or hides the
 * empty view whenever the adapter reports a full change.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DebugItemAdapter;

public class AppBrandLauncherDebugList
        extends SuperActivity {
    private EmptyViewStub emptyView;

    private DebugItemAdapter adapter = new DebugItemAdapter();

    private RecyclerView listView;

    private TopBarView topBarView;

    private AppBrandLauncherDebugListManifestJson manifestJson = new AppBrandLauncherDebugListManifestJson();

    @Override
    public void initView() {
        // Views must be bound before initTopBarView and initListView, because both check the bound
        // fields for null.
        setContentView(R.layout.appbrand_launcher_debug_list_layout);

        bindViews();

        initTopBarView();

        initListView();
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
    }

    private void bindViews() {
        topBarView = (TopBarView) findViewById(R.id.top_bar_view);

        listView = (RecyclerView) findViewById(R.id.list_view);
        emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
    }

    private void initListView() {
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(adapter);
            // Only onChanged is overridden, so the empty view is updated on whole-data change
            // notifications and not on item-range ones.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyView();
                }
            });
        }
    }

    /**
     * Shows the empty placeholder exactly when the adapter reports no entries; does nothing if the
     * stub is absent.
     */
    private void updateEmptyView() {
        if (emptyView != null) {
            if (adapter.isEmpty()) {
                emptyView.show();
            } else {
                emptyView.hide();
            }
        }
    }

    private void initTopBarView() {
        if (topBarView != null) {
            topBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
                @Override
                public void onTopBarViewButtonClicked(View fromView, int buttonId) {
                    switch (buttonId) {
                        // 左侧返回按钮
                        case 1: {
                            // While search is shown, back only leaves search mode. Otherwise the
                            // keyboard is hidden before the screen closes.
                            if (topBarView.isSearchModeShown()) {
                                updateSearchMode(false);
                            } else {
                                AppUtils.hideSoftInput(fromView);
                                finish();
                            }
                        }
                        break;
                        // 右侧搜索按钮
                        case 8: {
                            // A second tap on search while already searching is ignored.
                            if (!topBarView.isSearchModeShown()) {
                                updateSearchMode(true);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            });

            // Start in normal mode, so the back (1) and search (8) buttons handled above are put
            // on the bar.
            updateSearchMode(false);
        }
    }

    /**
     * Keeps the top bar and the adapter in the same mode. Leaving search mode sets the back and
     * search buttons again after setNoneSearchMode.
     */
    private void updateSearchMode(final boolean isSearchMode) {
        if (topBarView != null) {
            if (isSearchMode) {
                topBarView.setSearchMode(searchCallback);
                adapter.changeSearchMode(true);
            } else {
                topBarView.setNoneSearchMode();
                topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
                topBarView.setButton(8, R.drawable.top_bar_search_normal, 0);
                adapter.changeSearchMode(false);
            }
        }
    }

    final TextWatcher searchCallback = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            String filter = s.toString();
            adapter.filterData(filter);
        }
    };

}
