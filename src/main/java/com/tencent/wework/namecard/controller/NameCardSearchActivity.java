/*
 * Searches business cards as the user types in the top bar and shows the matches in a recycler
 * list. KeywordWatcher trims each edit into searchState.keyword and calls performSearch.
 * performSearch either clears the list for a blank keyword or asks BusinessCardManager to search,
 * and the answer comes back through searchCallback. The callback builds searchState.displayList in
 * the flat or grouped layout, hands it to resultAdapter and calls updateView to choose between the
 * list and the empty view. Clicks come back through onItemClick, which opens a card's detail or
 * expands a truncated section and rebuilds the same display list.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.namecard.view.WwRecyclerView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseCardAdapter;
import unnamed.BaseCardAdapter.BaseListItem;
import unnamed.BusinessCardManager;
import unnamed.CardUtils;
import unnamed.LogUtil;
import unnamed.NameCardSearchListAdapter;
import unnamed.NameCardSearchListAdapter.NameCardSearchHeaderItem;
import unnamed.NameCardSearchListAdapter.NameCardSearchItem;
import unnamed.StringUtils2;

public class NameCardSearchActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, BaseCardAdapter.ItemActionListener {
    /**
     * Selects the layout searchCallback builds. It starts false and nothing in this class assigns
     * it, so results go through showFlatResults.
     */
    private boolean groupedMode = false;
    /**
     * Receives the asynchronous search answer. Only ec == 0 updates the screen; any other code
     * leaves the previous results on display. Either list may be null, which both builders treat
     * as empty.
     */
    private BusinessCardManager.SearchCallback searchCallback = new BusinessCardManager.SearchCallback() {
        @Override
        public void onSearchResult(int ec, List<BusinessCard> cardList, List<BusinessCard> sectionedCardless) {
            LogUtil.d("NameCardSearchActivity", "mSearchNameCardCallback", ec, cardList == null ? 0 : cardList.size(), sectionedCardless == null ? 0 : sectionedCardless.size());
            if (ec == 0) {
                if (groupedMode) {
                    showGroupedResults(cardList, sectionedCardless);
                } else {
                    showFlatResults(cardList, sectionedCardless);
                }
            }
        }
    };
    private SearchViews views = new SearchViews();
    private SearchState searchState = new SearchState();
    private ResultScrollListener scrollListener = new ResultScrollListener();
    private LinearLayoutManager mLayoutManager = null;
    private NameCardSearchListAdapter resultAdapter = null;

    /**
     * Holds the current keyword and the lists derived from the last result. displayList is the one
     * passed to the adapter. cards, sectionedCards and sectionExpanded exist so buildDisplayList
     * can recompose it after a section is expanded.
     */
    static final class SearchState {
        List<BaseListItem> displayList = null;
        List<BaseListItem> cards = null;
        /**
         * Keyed by section subtitle; each list starts with its header item, followed by that
         * section's card items.
         */
        HashMap<String, List<BaseListItem>> sectionedCards = null;
        // true while a section with more than five cards shows only its first five
        HashMap<String, Boolean> sectionExpanded = null;
        String keyword = null;

        private SearchState() {
        }
    }

    static final class SearchViews {
        View emptyView = null;
        View loadingView = null;
        TopBarView topBarView = null;
        WwRecyclerView resultList = null;

        private SearchViews() {
        }
    }

    class ResultScrollListener extends RecyclerView.OnScrollListener {
        private ResultScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Starts a new search after every edit, so each keystroke issues one searchCards request. The
     * keyword is trimmed, so surrounding spaces neither change the query nor count as typed text.
     */
    class KeywordWatcher implements TextWatcher {
        KeywordWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            searchState.keyword = s.toString().trim();
            performSearch();
        }
    }

    public static final class ExtraParams {
    }

    public static Intent createIntent(Context context, ExtraParams extraParams) {
        return new Intent(context, NameCardSearchActivity.class);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    /**
     * Puts the top bar in search mode with a KeywordWatcher and attaches the adapter to the result
     * list, with this activity as its click listener. Must run before performSearch, which relies
     * on resultAdapter and views being set.
     */
    private void initUI() {
        setContentView(R.layout.activity_name_card_search);
        this.views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.topBarView.setSearchMode(new KeywordWatcher());
        this.views.resultList = (WwRecyclerView) findViewById(R.id.search_result_list);
        this.views.resultList.addOnScrollListener(this.scrollListener);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.views.resultList.setLayoutManager(this.mLayoutManager);
        this.resultAdapter = new NameCardSearchListAdapter();
        this.resultAdapter.setItemActionListener(this);
        this.views.resultList.setAdapter(this.resultAdapter);
        this.views.emptyView = findViewById(R.id.empty_view);
        this.views.loadingView = findViewById(R.id.loading);
    }

    /**
     * A blank or null keyword clears the adapter and updates visibility at once. Any other keyword
     * is answered later through searchCallback, so the list keeps its old content until the result
     * arrives.
     */
    private void performSearch() {
        if (StringUtils2.isBlankOrNull(this.searchState.keyword)) {
            this.searchState.displayList = null;
            this.resultAdapter.setData(this.searchState.displayList);
            this.resultAdapter.notifyDataSetChanged();
            updateView();
            return;
        }
        BusinessCardManager.getInstance().searchCards(this.searchState.keyword, this.searchCallback);
    }

    private void updateView() {
        boolean showEmpty = false;
        // An empty result shows the empty view only while a real keyword is typed. A blank keyword
        // hides both the empty view and the list.
        if (this.searchState.displayList == null || this.searchState.displayList.size() == 0) {
            View view = this.views.emptyView;
            if (!StringUtils2.isBlankOrNull(this.searchState.keyword)) {
                showEmpty = true;
            }
            view.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            this.views.resultList.setVisibility(View.GONE);
            return;
        }
        this.views.emptyView.setVisibility(View.GONE);
        this.views.resultList.setVisibility(View.VISIBLE);
    }

    /**
     * Recomposes displayList as the per-card header/item pairs from cards, followed by each stored
     * section. A section marked in sectionExpanded with more than five entries contributes only
     * subList(0, 5), meaning its header plus four cards, and its header's showButton is set. For
     * example, a header with seven cards (size 8) shows 5 rows. Sections come out in HashMap key
     * order, not in the order the search returned them. cards, sectionedCards and sectionExpanded
     * must all be non-null, which only showGroupedResults sets up.
     */
    private void buildDisplayList() {
        this.searchState.displayList = new ArrayList<>();
        this.searchState.displayList.addAll(this.searchState.cards);
        for (String sectionName : this.searchState.sectionedCards.keySet()) {
            List<BaseListItem> section = this.searchState.sectionedCards.get(sectionName);
            if (section != null) {
                if (this.searchState.sectionExpanded.containsKey(sectionName) && this.searchState.sectionExpanded.get(sectionName).booleanValue() && section.size() > 5) {
                    if (section.get(0) instanceof NameCardSearchHeaderItem) {
                        ((NameCardSearchHeaderItem) section.get(0)).showButton = true;
                    }
                    this.searchState.displayList.addAll(section.subList(0, 5));
                } else {
                    this.searchState.displayList.addAll(section);
                }
            }
        }
    }

    /**
     * Builds the grouped layout. Each matched card becomes its own header (its subtitle, or a
     * default string when blank) followed by its item. Cardless results are split into sections at
     * every change of subtitle between neighbours, so each run of equal subtitles forms one
     * section. A subtitle that reappears later replaces the earlier section under the same key.
     */
    private void showGroupedResults(List<BusinessCard> cards, List<BusinessCard> cardless) {
        this.searchState.cards = new ArrayList<>();
        this.searchState.sectionedCards = new HashMap<>();
        this.searchState.sectionExpanded = new HashMap<>();
        if (cards != null) {
            for (BusinessCard card : cards) {
                String corpName = CardUtils.getCardSubtitle(card);
                if (StringUtils2.isBlankOrNull(corpName)) {
                    corpName = AppUtils.getString(R.string.name_card_wall_not_corp_name);
                }
                this.searchState.cards.add(new NameCardSearchHeaderItem(corpName, false));
                this.searchState.cards.add(new NameCardSearchItem(card));
            }
        }
        if (cardless != null) {
            // Tracks the current run: its subtitle, its list, and how many cards it holds so far.
            String lastSection = "";
            int i = 0;
            List<BaseListItem> lastSectionedCards = new ArrayList<>();
            for (BusinessCard card2 : cardless) {
                String corpName2 = CardUtils.getCardSubtitle(card2);
                // On a new subtitle the finished run is stored, then a fresh list with its header
                // is started and the section begins unmarked.
                if (!corpName2.equals(lastSection)) {
                    if (lastSectionedCards != null) {
                        this.searchState.sectionedCards.put(lastSection, lastSectionedCards);
                    }
                    lastSection = corpName2;
                    lastSectionedCards = new ArrayList<>();
                    lastSectionedCards.add(0, new NameCardSearchHeaderItem(corpName2, false));
                    this.searchState.sectionExpanded.put(corpName2, false);
                    i = 0;
                }
                lastSectionedCards.add(new NameCardSearchItem(card2));
                i++;
                // Marking happens once the run reaches its sixth card. For example, six cards
                // under subtitle A mark A true, so buildDisplayList shows A's header and first
                // four cards.
                if (i > 5) {
                    this.searchState.sectionExpanded.put(corpName2, true);
                }
            }
            // Stores the last run, which the loop itself never flushes.
            this.searchState.sectionedCards.put(lastSection, lastSectionedCards);
        }
        buildDisplayList();
        this.resultAdapter.setData(this.searchState.displayList);
        this.resultAdapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Lists every matched card and then every cardless result as plain items with no headers, in
     * the order received.
     */
    private void showFlatResults(List<BusinessCard> cards, List<BusinessCard> cardless) {
        this.searchState.displayList = new ArrayList<>();
        if (cards != null) {
            for (BusinessCard card : cards) {
                this.searchState.displayList.add(new NameCardSearchItem(card));
            }
        }
        if (cardless != null) {
            for (BusinessCard card2 : cardless) {
                this.searchState.displayList.add(new NameCardSearchItem(card2));
            }
        }
        this.resultAdapter.setData(this.searchState.displayList);
        this.resultAdapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Index 1 is the back button set in initUI; pressing it closes the activity.
     */
    public void onTopBarViewButtonClicked(View v, int index) {
        switch (index) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Hides the soft keyboard opened by the search field when the activity closes.
     */
    public void finish() {
        super.finish();
        AppUtils.hideSoftInput(this);
    }

    /**
     * Re-runs the current keyword on every resume, so returning from a screen opened here
     * refreshes the list.
     */
    protected void onResume() {
        super.onResume();
        performSearch();
    }

    /**
     * itemPosition 0 with a card item opens NameCardDetailActivity with that card. itemPosition 1
     * with a header whose clicked view is header_button expands the section. It clears showButton
     * and the section's mark, then rebuilds and redisplays, so buildDisplayList now adds the whole
     * section. Other combinations do nothing.
     */
    @Override
    public void onItemClick(int groupPosition, int itemPosition, View groupView, View itemView, BaseListItem baseItem) {
        switch (itemPosition) {
            case 0:
                if (baseItem instanceof NameCardSearchItem) {
                    NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                    params.cardData = ((NameCardSearchItem) baseItem).getBusinessCard();
                    startActivity(NameCardDetailActivity.createIntent(this, params));
                    return;
                }
                return;
            case 1:
                if ((baseItem instanceof NameCardSearchHeaderItem) && groupView.getId() == R.id.header_button) {
                    String sectionName = ((NameCardSearchHeaderItem) baseItem).headerText;
                    LogUtil.d("NameCardSearchActivity", "onItemClick NameCardSearchHeaderItem", sectionName);
                    // The header text is the lookup key, matching how showGroupedResults keyed the
                    // sections.
                    if (this.searchState.sectionedCards != null && this.searchState.sectionedCards.containsKey(sectionName)) {
                        List<BaseListItem> section = this.searchState.sectionedCards.get(sectionName);
                        if (section != null && section.size() > 0 && (section.get(0) instanceof NameCardSearchHeaderItem)) {
                            ((NameCardSearchHeaderItem) section.get(0)).showButton = false;
                            this.searchState.sectionExpanded.put(sectionName, false);
                        }
                        buildDisplayList();
                        this.resultAdapter.setData(this.searchState.displayList);
                        this.resultAdapter.notifyDataSetChanged();
                        updateView();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
