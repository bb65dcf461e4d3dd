/*
 * Lets the user pick a country calling code from a list backed by InternationalCodeEngine and
 * returns it to the caller as the activity result. A side index scrolls the list to a title, and a
 * search box in the top bar filters the list. On each text change the adapter's data is swapped
 * for either the full list or a search result, and the index titles are rebuilt. fromPage, read
 * from the launch intent, selects one of two top-bar styles, and searchState decides whether the
 * back button leaves search or cancels the activity.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.zhengwu.wuhan.R;

import unnamed.CountryCode;
import unnamed.CountryCodeAdapter;
import unnamed.Logger;
import unnamed.AppUtils;

public class InternationalCodeSelectorActivity extends SuperActivity
                                               implements TextWatcher, View.OnTouchListener,
                                                          AdapterView.OnItemClickListener,
                                                          TopBarView.OnButtonClickedListener,
                                                          ContactIndexTitleView.IndexTouchListener {

    private ViewHolder views = new ViewHolder();
    private SearchState searchState = new SearchState();
    private CountryCodeAdapter adapter = null;

    /**
     * A value of 1 selects the white top bar with blue icons, and any other value selects the
     * default style; the value is read from the intent in initData.
     */
    private int fromPage = 0;

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_international_code_selector);

        // Uses the engine's shared list, which stays null until InternationalCodeEngine.initData
        // has run.
        adapter = new CountryCodeAdapter(this, InternationalCodeEngine.INSTANCE.getList());

        initUI();
    }

    private void initUI() {
        views.topBarView = (TopBarView)findViewById(R.id.top_bar_view);
        views.topBarView.setOnButtonClickedListener(this);

        refreshTopBar();

        views.listView = (ListView)findViewById(R.id.country_list_view);
        views.listView.setAdapter(adapter);
        views.listView.setOnItemClickListener(this);
        // Touches on the list and on the index both reach onTouch, which hides the keyboard.
        views.listView.setOnTouchListener(this);

        views.indexTitleView = (ContactIndexTitleView)findViewById(R.id.index_list);
        views.indexTitleView.setIndexTitles(adapter.getIndexTitles());
        views.indexTitleView.setOnIndexTouchLisener(this);
        views.indexTitleView.setOnTouchListener(this);

        views.root = findViewById(com.tencent.R.id.root);
    }

    private void refreshTopBar() {
        if (fromPage == 1) {
            views.topBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
            views.topBarView.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
            views.topBarView.getButton(1).setBackgroundResource(0);
            views.topBarView.getButton(2).setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            views.topBarView.setButton(8, R.drawable.top_bar_search_blue, 0);
        } else {
            views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
            views.topBarView.setBackgroundColor(AppUtils.getColor(R.color.top_bar_bacground_color));
            views.topBarView.setButton(8, R.drawable.top_bar_search_normal, 0);
        }
        // Slot 2 holds the title in both styles, so it is set after the branch.
        views.topBarView.setButton(2, 0, R.string.select_country_or_region);
    }

    public static Intent createIntent(Context context, int fromPage) {
        Intent intent = new Intent();

        intent.setClass(context, InternationalCodeSelectorActivity.class);
        // initData reads this back under the same key; a missing extra gives 0, which selects the
        // default style.
        intent.putExtra("extra_key_from_page", fromPage);

        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            this.fromPage = getIntent().getIntExtra("extra_key_from_page", 0);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                // In search mode, back only leaves search and restores the styled top bar;
                // otherwise it hides the keyboard and returns RESULT_CANCELED.
                if (searchState.searchMode) {
                    views.topBarView.setNoneSearchMode();
                    refreshTopBar();
                    searchState.searchMode = false;
                }
                else {
                    AppUtils.hideSoftInput(InternationalCodeSelectorActivity.this);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                break;

            case 8:
                if (fromPage == 1) {
                    // The white style passes its own back icon, delete icon and text color so the
                    // search bar matches the rest of the top bar.
                    views.topBarView.setSearchMode(this, null, -1, R.drawable.top_bar_back_blue);
                    views.topBarView.setDeleteIconResource(R.drawable.icon_searchbar_delete);
                    views.topBarView.setSearchEditTextColor(AppUtils.getColor(com.tencent.R.color.black));
                } else {
                    views.topBarView.setSearchMode(this);
                }
                // Set once search is entered, so the next back press leaves search instead of
                // finishing the activity.
                searchState.searchMode = true;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query shows the full list again; in both cases the index titles are rebuilt so
        // the side index follows the data being shown.
        if (s.toString().equals("")) {
            adapter.update(InternationalCodeEngine.INSTANCE.getList());
        }
        else {
            adapter.update(InternationalCodeEngine.INSTANCE.search(s.toString()));
        }
        views.indexTitleView.setIndexTitles(adapter.getIndexTitles());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // Position i refers to the adapter's current data, which may be a search result rather
        // than the full list.
        CountryCode countryNumber = adapter.getCountryCode(i);
        // The chosen CountryCode writes itself into the result intent, which the caller reads on
        // RESULT_OK.
        countryNumber.putToIntent(intent);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onIndexSelected(int index, String indexTitle) {
        // Maps the touched title to a list position through the adapter, which also supplied the
        // titles.
        int position = adapter.getPositionForIndex(indexTitle);
        views.listView.setSelection(position);
    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.verbose("InternationalCodeSelectorActivity:kross", "onTouch");
        AppUtils.hideSoftInput(this);

        // Returning false leaves the event unconsumed, so the list still scrolls and the index
        // still responds.
        return false;
    }

    final class ViewHolder {
        TopBarView topBarView = null;
        ListView listView = null;
        ContactIndexTitleView indexTitleView = null;
        View root = null;

        private ViewHolder() {}
    }

    /**
     * searchMode is the only search state kept; it is flipped by the top-bar button handler.
     */
    final class SearchState {
        boolean searchMode = false;

        private SearchState() {}
    }
}
