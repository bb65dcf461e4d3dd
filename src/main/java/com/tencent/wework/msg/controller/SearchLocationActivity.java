/*
 * Lets the user type a keyword and pick a place from paged search results, returning the chosen
 * place to the caller as an activity result. Text edits record the input time and start a
 * background polling thread; once input has paused for more than 700 ms, it posts a message to a
 * main-thread handler, which resets to the first page and runs a fresh search. Each search is
 * bounded either by a city region or by a circle around a point, as the search mode extra chooses,
 * and its results fill a list shared through the location list manager singleton. Scrolling to the
 * list bottom requests the next page, and a generation counter drops callbacks from superseded
 * searches.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BottomLoadListView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DistanceUtil;
import unnamed.LocationListManager;
import unnamed.LocationResultAdapter;
import unnamed.Logger;

public class SearchLocationActivity extends SuperActivity implements TextWatcher, AdapterView.OnItemClickListener, BottomLoadListView.OnTriggerLoadListener, TopBarView.OnButtonClickedListener {

    private BottomLoadListView listView = null;

    private TopBarView mTopBarView = null;

    private View loadingView = null;

    private RelativeLayout maskView = null;

    private View loadMoreView = null;

    private LocationResultAdapter resultAdapter = null;

    private TencentSearch mTencentSearch = null;

    private SearchDelayTask searchDelayTask = null;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and requestSearch runs on the UI thread when its message arrives.
     */
    private SearchResultHandler searchResultHandler = new SearchResultHandler();

    /**
     * Obtained from the LocationListManager singleton rather than created here; it is cleared on
     * create and on destroy, and onItemClick uses a list position directly as an index into it.
     */
    private ArrayList<LocationListManager.LocationData> searchResults = null;

    /**
     * The Editable passed to afterTextChanged; it is turned into a string only when the delayed
     * search or a page load fires.
     */
    private Editable keyword = null;

    /**
     * One-based page number sent with each request; the handler resets it to 1 before a new
     * search, and each bottom load raises it by one.
     */
    private int pageIndex = 1;

    private int mPageSize = 20;

    /**
     * Mode 1 searches within the city and mode 2 searches near the point; any other value falls
     * back to the city search.
     */
    private int searchMode = 1;

    private String city = "北京";

    private double latitude = 0;

    private double longitude = 0;

    /**
     * Serves both as the nearby request radius (cast to int, so 1000.7 becomes 1000) and as the
     * cut-off above which a result's computed distance gets it dropped.
     */
    private float radius = 1000f;

    /**
     * Uptime in milliseconds of the last edit; the UI thread writes it and the delay thread polls
     * it.
     */
    private long lastInputTime = -1;

    private boolean firstResume = true;

    /**
     * Prevents stacked page loads: it is set when a bottom load starts and cleared when a
     * current-generation response arrives or a new search begins.
     */
    private boolean isLoadingMore = false;

    /**
     * Bumped by each clearing search; a response whose captured generation differs is ignored, so
     * a slow earlier query cannot overwrite newer results or reset the loading flag.
     */
    private int searchGeneration = 0;

    /**
     * 获取按坐标和半径搜索周边位置的Intent
     */
    public static Intent createLocationIntent(Context context, double latitude, double longitude, float radius) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_LAT, latitude);
        intent.putExtra(INTENT_KEY_LNG, longitude);
        intent.putExtra(INTENT_KEY_RAD, radius);
        // Mode 2 makes requestSearch use a nearby boundary around these coordinates.
        intent.putExtra(INTENT_KEY_SEARCH_MODE, 2);
        intent.setClass(context, SearchLocationActivity.class);
        return intent;
    }

    /**
     * 获取在指定城市内搜索位置的Intent
     */
    public static Intent createCityIntent(Context context, String city) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_CITY, city);
        // Mode 1 makes requestSearch bound the search by this city name.
        intent.putExtra(INTENT_KEY_SEARCH_MODE, 1);
        intent.setClass(context, SearchLocationActivity.class);
        return intent;
    }

    static final String INTENT_KEY_LAT = "INTENT_KEY_LAT";

    static final String INTENT_KEY_LNG = "INTENT_KEY_LNG";

    static final String INTENT_KEY_RAD = "INTENT_KEY_RAD";

    static final String INTENT_KEY_CITY = "INTENT_KEY_CITY";

    static final String INTENT_KEY_SEARCH_MODE = "INTENT_KEY_SEARCH_MODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.v("SearchLocationActivity:kross", "onCreate 用户进入搜索位置页面");

        Intent intent = getIntent();
        // Missing extras fall back to zero coordinates and the field's default radius, the city
        // becomes null if absent, and the mode defaults to city search.
        latitude = intent.getDoubleExtra(INTENT_KEY_LAT, 0);
        longitude = intent.getDoubleExtra(INTENT_KEY_LNG, 0);
        radius = intent.getFloatExtra(INTENT_KEY_RAD, radius);
        city = intent.getStringExtra(INTENT_KEY_CITY);
        searchMode = intent.getIntExtra(INTENT_KEY_SEARCH_MODE, 1);

        resultAdapter = new LocationResultAdapter(this, 2);
        searchResults = LocationListManager.getInstance().getSearchList();
        // The shared list may still hold entries from an earlier visit, so it is emptied before
        // the adapter shows anything.
        searchResults.clear();
        searchDelayTask = new SearchDelayTask();

        setContentView(R.layout.message_list_search_location_layout);
        initUI();
        mTencentSearch = new TencentSearch(SearchLocationActivity.this);
        firstResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            // The mask is hidden only on the first resume; later resumes keep whatever state the
            // search flow left.
            maskView.setVisibility(View.GONE);
            firstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.v("SearchLocationActivity:kross", "onDestroy 用户退出搜索位置页面");
        // Clears the poller's flag so its loop ends at its next check instead of posting another
        // search.
        searchDelayTask.cancel();
        searchResults.clear();
    }

    private void initUI() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setSearchMode(this);
        mTopBarView.setOnButtonClickedListener(this);

        maskView = (RelativeLayout) findViewById(R.id.list_mask_view);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.view_location_bottom_load_more, null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        loadMoreView.setLayoutParams(layoutParams);

        listView = (BottomLoadListView) findViewById(R.id.lv_search_result);
        listView.setBottomLoadingView(loadMoreView);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(this);
        // While the adapter is empty, the list shows the mask in its place.
        listView.setEmptyView(maskView);
        listView.setTriggerMode(1);
        listView.setListener(this);

        loadingView = findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logger.v("SearchLocationActivity:kross", "onItemClick 用户点击了搜索列表结果中的某个item");

        AppUtils.hideSoftInput(this);
        Intent intent = new Intent();
        searchResults.get(position).putToIntent(intent);
        // The chosen location is carried in the intent extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        Logger.v("SearchLocationActivity:kross", "afterTextChanged [UO] keyword: " + s.toString());
        // Each keystroke pushes the quiet period forward; start spawns a thread only if none is
        // running, so rapid typing reuses one poller.
        lastInputTime = SystemClock.uptimeMillis();
        keyword = s;
        searchDelayTask.start();
    }

    private void requestSearch(final String keyword, final boolean needClear) {
        Logger.v("SearchLocationActivity:kross", "requestSearch: keyword: " + keyword + " needClear: " + needClear + " index: " + pageIndex + " size:" + mPageSize);
        // A clearing search starts a new generation and drops any pending page-load flag, which
        // invalidates callbacks from all earlier requests.
        if (needClear) {
            searchGeneration++;
            isLoadingMore = false;
        }
        final int generation = searchGeneration;

        // An empty keyword sends no request but still hides the spinner; because the generation
        // was already bumped, late replies for the previous keyword are discarded as well.
        if (keyword.equals("")) {
            setLoadingState(false);
            return;
        }
        // Only a fresh search swaps the list for the spinner; page loads keep the list visible and
        // rely on the bottom loading view.
        if (needClear) {
            setLoadingState(true);
        }
        SearchParam searchParam;
        switch (searchMode) {
            case 2:
                //检索周边
                SearchParam.Nearby nearby = new SearchParam.Nearby();
                // The point is narrowed from double to float for the Location constructor.
                nearby.point(new Location((float) latitude, (float) longitude));
                nearby.r((int) radius);
                searchParam = new SearchParam().keyword(keyword).boundary(nearby).page_index(pageIndex).page_size(mPageSize);
                break;
            case 1:
            default:
                SearchParam.Region region = new SearchParam.Region();
                region.poi(city);
                searchParam = new SearchParam().keyword(keyword).boundary(region).page_index(pageIndex).page_size(mPageSize);
                break;
        }

        mTencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject responseObj) {
                // This reply is stale because a newer clearing search has started since the
                // request was sent.
                if (generation != searchGeneration) {
                    return;
                }
                isLoadingMore = false;
                if (responseObj != null) {
                    setLoadingState(false);
                    SearchResultObject searchResultObject = (SearchResultObject) responseObj;
                    if (searchResultObject.data != null) {
                        // A short page marks the end: with a page size of 20, a page of 13 results
                        // sets no more data, while exactly 20 keeps loading enabled. The count is
                        // taken before the radius filter below, so a full page stays loadable even
                        // if some entries are dropped.
                        if (searchResultObject.data.size() < mPageSize) {
                            listView.setNoMoreData();
                        } else {
                            listView.setHasMoreData();
                        }
                        if (needClear) {
                            // The list is cleared here, not when the request was sent, so the old
                            // results are kept until the replacement page is in hand.
                            searchResults.clear();
                        }
                        Logger.v("SearchLocationActivity:kross", "onSuccess 搜索到 " + searchResultObject.data.size() + " 个结果");
                        for (SearchResultObject.SearchResultData data : searchResultObject.data) {
                            LocationListManager.LocationData locationData = LocationListManager.LocationData.fromSearchResult(data);
                            if (searchMode == 2) {
                                // Results outside the circle are skipped; for example, with a
                                // radius of 1000, a place whose computed distance is 1250 is left
                                // out.
                                double distance = DistanceUtil.distance(locationData.getLatitude(), locationData.getLongitude(), latitude, longitude);
                                if (distance > radius) {
                                    Logger.v("SearchLocationActivity:kross", "onSuccess 搜索到的位置太远了，超过：" + radius + "，跳过");
                                    continue;
                                }
                            }
                            searchResults.add(locationData);
                        }
                        if (needClear) {
                            resultAdapter.notifyDataSetInvalidated();
                        } else {
                            resultAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                if (generation != searchGeneration) {
                    return;
                }
                isLoadingMore = false;
                setLoadingState(false);
                // After a failure, paging is marked exhausted; only a later successful full page
                // marks it as having more.
                listView.setNoMoreData();
            }
        });

    }

    @Override
    public void onTopBarViewButtonClicked(View rootView, int buttonType) {
        switch (buttonType) {
            // Button type 1 is handled as back: the keyboard is hidden and the page closes without
            // setting a result, so the caller gets the default cancelled result.
            case 1:

                Logger.v("SearchLocationActivity:kross", "onTopBarViewButtonClicked [UO] 用户点击topbar的返回");
                AppUtils.hideSoftInput(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows either the spinner or the list; the mask is hidden when loading starts but is not
     * restored here, which leaves it to the list's empty-view handling.
     */
    private void setLoadingState(boolean showLoading) {
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTriggerLoad() {

        Logger.v("SearchLocationActivity:kross", "onTriggerLoad [UO] 用户滚动ListView到底部，触发搜索");

        // Repeat triggers are ignored until the current page request answers.
        if (!isLoadingMore) {
            isLoadingMore = true;
            pageIndex += 1;
            requestSearch(keyword.toString(), false);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the page hides the keyboard before normal dispatch.
        AppUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 自主实现一个搜索延迟线程，输入停顿之后启动搜索
     */
    class SearchDelayTask implements Runnable {

        /**
         * Read by the worker thread and written by the UI thread through start and cancel, and by
         * the worker itself once it posts.
         */
        private boolean running = false;

        private SearchDelayTask() {
        }

        @Override
        public void run() {
            while (running) {
                // Checks every 500 ms and fires once more than 700 ms have passed since the last
                // edit, so a search starts between about 0.7 and 1.2 seconds after typing stops.
                if (SystemClock.uptimeMillis() - lastInputTime > 700) {
                    searchResultHandler.obtainMessage(1).sendToTarget();
                    // Clearing the flag before returning lets the next edit start a new thread.
                    cancel();
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void start() {
            if (!running) {
                running = true;
                Logger.w("SearchLocationActivity", "start new thread");
                new Thread(this).start();
            }
        }

        public void cancel() {
            running = false;
        }
    }

    /**
     * 定时搜索
     */
    class SearchResultHandler extends Handler {

        private SearchResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A new keyword always starts at page one and replaces the list.
                    pageIndex = 1;
                    requestSearch(keyword.toString(), true);
                    searchDelayTask.cancel();
                    break;
            }
        }
    }

}
