/*
 * Shows the user's business cards grouped into folders by company name (card field 2), using three
 * stacked RecyclerViews that share one ListState. refreshData loads all cards asynchronously.
 * groupCardsByFolder turns them into the main list: one row per folder, with only the last
 * folder's cards listed inline after its row. updateView maps state.viewMode onto the lists'
 * visibility and touch handling. Tapping a folder row slides a second list holding that folder up
 * from the row's position, while a third, untouchable list carrying the rows below slides down,
 * and closeFolder plays this in reverse.
 */
package com.tencent.wework.namecard.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.FieldInfo;
import com.tencent.wework.namecard.view.NameCardFolderView;
import com.tencent.wework.namecard.view.WwRecyclerView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BaseCardAdapter;
import unnamed.BusinessCardManager;
import unnamed.CardFolder;
import unnamed.LogUtil;
import unnamed.NameCardListAdapter;
import unnamed.NameCardListAdapter.CardListItem;
import unnamed.StringUtils2;
import unnamed.TpfEventListener;

/**
 * Implements the top bar, click and event-topic callbacks itself; the three adapters and layout
 * managers are created in initUI and stay null until then.
 */
public class NameCardListActivity extends SuperActivity implements View.OnClickListener, TpfEventListener,
        TopBarView.OnButtonClickedListener {

    /**
     * Adapter for the main list; every setData call on it passes state.items, so edits to that
     * list must be followed by a notify call on this adapter.
     */
    private NameCardListAdapter folderAdapter = null;
    /**
     * Adapter for the opened folder, fed state.subItems, whose row 0 is always the folder row
     * itself.
     */
    private NameCardListAdapter subFolderAdapter = null;
    /**
     * Adapter for the rows below the opened folder, filled from a fresh copy of the tail of
     * state.items and seen only while the lists slide.
     */
    private NameCardListAdapter thirdListAdapter = null;

    private LinearLayoutManager folderLayoutManager = null;
    private LinearLayoutManager subFolderLayoutManager = null;
    private LinearLayoutManager thirdLayoutManager = null;

    private ViewRefs views = new ViewRefs();
    private ListState state = new ListState();

    /**
     * The two listeners differ only in which list they route clicks for; the first is switched off
     * in viewMode 3, so taps on the main list are ignored while a folder animates.
     */
    private ItemClickListener firstListClickListener = new ItemClickListener(1);
    private ItemClickListener secondListClickListener = new ItemClickListener(2);
    /**
     * Shared by the main and sub lists; onScrolled tells them apart by identity.
     */
    private NameCardScrollListener scrollListener = new NameCardScrollListener();
    /**
     * A single instance reused by every closeFolder animation.
     */
    private CloseAnimatorListener closeAnimatorListener = new CloseAnimatorListener();

    /**
     * Carries no fields; newIntent accepts it but does not read it.
     */
    public static final class LaunchParams {

    }

    static final class ViewRefs {
        View emptyView;
        View loadingView;

        WwRecyclerView folderList;
        WwRecyclerView subFolderList;
        WwRecyclerView thirdList;

        View scanButton;
        NameCardFolderView folderHeader;
        TopBarView topBarView;

        private ViewRefs() {
        }
    }

    /**
     * State shared by the activity, the click and scroll listeners and the animation callbacks,
     * all of which read and write these fields directly.
     */
    static final class ListState {
        List<CardListItem> items = new ArrayList<>();
        List<CardListItem> subItems = new ArrayList<>();

        /**
         * Folder whose name and count the floating header shows; it must be set before headerShown
         * can become true.
         */
        CardFolder selectedFolder = null;
        /**
         * The folder listed last in the main list, whose cards follow its row inline;
         * lastFolderIndex is that row's position, or -1 when there are no folders.
         */
        CardFolder lastFolder = null;
        int lastFolderIndex = 0;
        /**
         * Copied from the scroll listener when a folder is opened.
         */
        int savedIndex = 0;
        int savedTop = 0;
        /**
         * Top and bottom of the tapped folder row in pixels; the open and close animations move
         * the lists between these values and zero or the main list's height.
         */
        int firstRowTop = 0;
        int firstRowBottom = 0;
        /**
         * Main-list position of the opened folder row, and the tapped row within the sub list,
         * where sub row 0 is the folder header.
         */
        int clickedPosition = 0;
        int subClickedPosition = 0;
        /**
         * Main-list position of the card whose detail screen was opened from the main list.
         */
        int detailPosition = 0;
        /**
         * 1 means only the main list is active; 2 means a folder is open in the sub list; 3 means
         * a slide animation is running, with main-list clicks and sub-list touches turned off.
         */
        int viewMode = 1;
        boolean headerShown = false;
        /**
         * Starts true because onCreate begins a load before the first real updateView.
         */
        boolean loading = true;
        /**
         * True when grouping yielded only the default folder; in that case the main list's own
         * scrolling drives the floating header.
         */
        boolean singleFolder = false;
        boolean secondListHasCards = false; //第二个列表直接取自主列表末尾（最后一个文件夹）
        /**
         * Set at the end of initUI. Until then updateView does nothing, because refreshData runs
         * from initData before the views are looked up.
         */
        boolean initialized = false;

        private ListState() {
        }
    }

    @Override
    protected void onCreate(Bundle firstState) {
        super.onCreate(firstState);
        // Registers for the two topics handled in onTPFEvent.
        AppUtils.getInstance().subscribe(this, new String[] { "topic_name_card_image_downloaded", "topic_name_card_list_change" });
        // initData runs before initUI, so its updateView call returns early on state.initialized;
        // the first update that reaches the views is the call below.
        initData();
        initUI();
        updateView();
    }

    @Override
    public void onTPFEvent(final String message, final int p2, final int p3, final int p4, final Object object) {
        // The image topic is only logged. A list change reloads everything, which also closes any
        // open folder because the reload resets viewMode to 1.
        if (message.equals("topic_name_card_image_downloaded")) {
            final NameCardImageCacheEngine.ImageDownloadedEvent event = (NameCardImageCacheEngine.ImageDownloadedEvent) object;
            LogUtil.info("NameCardListActivity", String.format(Locale.CHINA,
                    "NameCardListActivity.onTPFEvent new Image downloaded: %s", event.toString()));
        } else if (message.equals("topic_name_card_list_change")) {
            LogUtil.info("NameCardListActivity", "NameCardListActivity.onTPFEvent " + message);
            refreshData();
        }
    }

    /**
     * Rebuilds state.items in two passes: the first collects each distinct, trimmed, non-blank
     * company name in first-seen order, and the second places every card into its folders. A
     * default folder is appended last and dropped again if it stays empty. Example: cards A (X), B
     * (Y) and C (no name) give folders X, Y, default and items [X, Y, default, C], with
     * lastFolderIndex 2.
     */
    private void groupCardsByFolder(final List<BusinessCard> list) {
        // Emptied first, so a null or empty input leaves an empty main list, which updateView
        // shows as the empty view.
        if (state.items == null) {
            state.items = new ArrayList<>();
        } else {
            state.items.clear();
        }

        if (list == null || list.size() == 0) {
            return;
        }

        final List<CardFolder> folders = new ArrayList<>();
        // Used only as a set of names already seen; the stored value is ignored.
        final Map<String, Integer> names = new HashMap<>();
        for (final BusinessCard card : list) {
            final List<FieldInfo> corpNameFieldList = card.getFieldList(2);
            if (corpNameFieldList != null && corpNameFieldList.size() != 0) {
                for (final FieldInfo field : corpNameFieldList) {
                    final String corpName = StringUtils2.bytesToStringSafe(field.fieldValue).trim();
                    if (!corpName.equals("") && !names.containsKey(corpName)) {
                        final CardFolder folder = new CardFolder();
                        LogUtil.info("NameCardListActivity", "NameCardListActivity.parseData corpName: " + corpName);
                        folder.setName(corpName);
                        folders.add(folder);
                        names.put(corpName, 1);
                    }
                }
            }
        }

        final CardFolder defaultFolder = new CardFolder();
        defaultFolder.setName(this.getString(R.string.name_card_default_folder));
        folders.add(defaultFolder);

        // Only the default folder remains when no card had a company name. It becomes the selected
        // folder so the header can show it while the main list scrolls.
        if (folders.size() == 1) {
            state.singleFolder = true;
            state.selectedFolder = folders.get(0);
        } else {
            state.singleFolder = false;
        }

        // Cards whose name list is null or empty go to the default folder, as does a card with a
        // blank name entry. A card with several names is added to
        // each matching folder.
        for (final BusinessCard card : list) {
            final List<FieldInfo> corpNameFieldList = card.getFieldList(2);
            if (corpNameFieldList == null || corpNameFieldList.size() == 0) {
                defaultFolder.getCards().add(card);
                continue;
            }

            for (final FieldInfo field : corpNameFieldList) {
                final String corpName = StringUtils2.bytesToStringSafe(field.fieldValue).trim();
                if (corpName.equals("")) {
                    defaultFolder.getCards().add(card);
                } else {
                    // Folder names are distinct, so at most one folder matches.
                    for (final CardFolder folder2 : folders) {
                        if (folder2.getName().equals(corpName)) {
                            LogUtil.info("NameCardListActivity",
                                    "NameCardListActivity.parseData image: " + new String(card.getImageInfo().imageUrl));
                            folder2.getCards().add(card);
                        }
                    }
                }
            }
        }

        // Removing the last element removes the default folder, which was appended after all named
        // folders.
        if (defaultFolder.getCards().size() == 0) {
            folders.remove(folders.size() - 1);
        }

        if (!folders.isEmpty()) {
            state.lastFolder = folders.get(folders.size() - 1);
            state.lastFolderIndex = folders.size() - 1;
        } else {
            state.lastFolder = null;
            state.lastFolderIndex = -1;
        }
        // Only the last folder's cards are listed in the main list; the cards of other folders are
        // reached by opening their folder row.
        for (int i = 0; i < folders.size(); ++i) {
            state.items.add(new CardListItem(folders.get(i)));
            if (i == folders.size() - 1) {
                for (final BusinessCard card2 : folders.get(i).getCards()) {
                    state.items.add(new CardListItem(card2));
                }
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button ids match those set in initUI: 1 closes the screen, 8 opens the scanner with
        // request 1, and 16 opens search.
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                // Request code 1 makes onActivityResult reload the list when the scanner returns,
                // whatever its result.
                this.startActivityForResult(
                        ScanRegionCameraActivity.newIntent(this, 2), 1);
                break;
            case 16:
                this.startActivity(NameCardSearchActivity.createIntent(this, null));
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 1 comes from scanning and always reloads. Request 2 comes from a card's detail
        // screen, where result code 1 removes that card from the lists, in place where possible.
        switch (requestCode) {
            case 1:
                refreshData();
                break;
            case 2:
                switch (resultCode) {
                    case 1:
                        switch (state.viewMode) {
                            case 1:
                                // In viewMode 1 only the last folder's cards are in the main list,
                                // so the card at detailPosition belongs to lastFolder. If it is
                                // that folder's only card, the folder row would be left empty, so
                                // a full reload regroups instead.
                                if (state.lastFolder.getCards().size() == 1) {
                                    refreshData();
                                } else {
                                    final CardListItem item = state.items.get(state.detailPosition);
                                    state.lastFolder.getCards().remove(item.getCard());
                                    state.items.remove(state.detailPosition);
                                    folderAdapter.notifyItemRemoved(state.detailPosition);
                                    // Redraws the folder row so its card count reflects the
                                    // removal.
                                    folderAdapter.notifyItemChanged(state.lastFolderIndex);
                                }
                                break;
                            case 2:
                                // Two items means the header plus the card being removed, so the
                                // folder would become empty and the sub list closes without
                                // animation.
                                if (subFolderAdapter.getItemCount() <= 2) {
                                    state.viewMode = 1;
                                    updateView();
                                    // In tail mode the card also sits in the main list after the
                                    // folder row, so the code reloads rather than editing both
                                    // lists.
                                    if (state.secondListHasCards) {
                                        refreshData();
                                        break;
                                    }
                                    // Otherwise the emptied folder row is dropped from the main
                                    // list; its cards were never listed there.
                                    state.items.remove(state.clickedPosition);
                                    folderAdapter.setData(state.items);
                                    folderAdapter.notifyItemRemoved(state.clickedPosition);
                                } else {
                                    // Sub-list positions count the header row, so the card index
                                    // is one less. Example: tapping sub row 3 removes card 2 of
                                    // the folder.
                                    state.items.get(state.clickedPosition).getFolder().getCards()
                                            .remove(state.subClickedPosition - 1);
                                    if (state.secondListHasCards) {
                                        // In tail mode sub row k mirrors main row clickedPosition
                                        // + k, so the same card leaves the main list too.
                                        state.items.remove(state.clickedPosition + state.subClickedPosition);
                                    }
                                    folderAdapter.setData(state.items);
                                    folderAdapter.notifyItemChanged(state.clickedPosition);
                                    if (state.secondListHasCards) {
                                        folderAdapter.notifyItemRemoved(state.clickedPosition + state.subClickedPosition);
                                    }
                                    state.subItems.remove(state.subClickedPosition);
                                    subFolderAdapter.setData(state.subItems);
                                    // Row 0 is the folder header, redrawn for its new count.
                                    subFolderAdapter.notifyItemChanged(0);
                                    subFolderAdapter.notifyItemRemoved(state.subClickedPosition);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Shows the loading view, then asks BusinessCardManager for all cards of the current account.
     * The callback rebuilds the lists and sets viewMode 1, which hides any open sub list.
     */
    private void refreshData() {
        LogUtil.info("NameCardListActivity", "NameCardListActivity.refreshData ");
        this.state.loading = true;
        updateView();
        BusinessCardManager.getInstance().loadAllCards(AccountManager.getGid(), new BusinessCardManager.CardListCallback() {

            @Override
            public void onCards(int localCount, int syncCount, final List<BusinessCard> arrayList) {
                LogUtil.info(
                        "NameCardListActivity",
                        String.format(Locale.CHINA, "NameCardListActivity.onResult lc: %d sc: %d list: %s", localCount,
                                syncCount, arrayList == null ? "null" : arrayList.size()));
                NameCardListActivity.this.state.loading = false;
                NameCardListActivity.this.state.viewMode = 1;
                NameCardListActivity.this.groupCardsByFolder(arrayList);
                NameCardListActivity.this.updateView();
                // The adapter gets the list rebuilt by groupCardsByFolder and is told that
                // everything changed.
                NameCardListActivity.this.folderAdapter.setData(NameCardListActivity.this.state.items);
                NameCardListActivity.this.folderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests a sync of the cards; the result is only logged and is not applied to the lists
     * here.
     */
    private void syncNameCards() {
        LogUtil.info("NameCardListActivity", "NameCardListActivity.syncNameCards ");
        BusinessCardManager.getInstance().refreshCards(new BusinessCardManager.CardListCallback() {

            @Override
            public void onCards(int localCount, int syncCount, List<BusinessCard> arrayList) {
                LogUtil.info(
                        "NameCardListActivity",
                        String.format(Locale.CHINA, "NameCardListActivity.onResult syncNameCards lc: %d sc: %d list: %s",
                                localCount, syncCount, arrayList == null ? "null" : arrayList.size()));
            }
        });
    }

    private void initData() {
        refreshData();
        syncNameCards();
    }

    /**
     * The adapters are created here empty, except the main one, and get their rows from later
     * setData calls.
     */
    private void initUI() {
        setContentView(R.layout.activity_name_card_list);
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setButton(16, R.drawable.top_bar_search_normal, null);
        views.topBarView.setButton(8, R.drawable.top_bar_button_scan, null);
        views.topBarView.setOnButtonClickedListener(this);
        // Tapping the top bar scrolls whichever list is in front back to its first row; nothing
        // happens during an animation.
        views.topBarView.setOnTopBarClickListener(new TopBarView.OnTopBarClickListener() {
            @Override
            public void onTopBarClicked() {
                switch (state.viewMode) {
                    case 1:
                        folderLayoutManager.scrollToPosition(0);
                        break;
                    case 2:
                        subFolderLayoutManager.scrollToPosition(0);
                        break;
                    default:
                        break;
                }
            }
        });

        views.folderList = (WwRecyclerView) findViewById(R.id.name_card_folder_list);
        views.folderList.addOnScrollListener(scrollListener);
        folderLayoutManager = new LinearLayoutManager(this);
        views.folderList.setLayoutManager(folderLayoutManager);
        (folderAdapter = new NameCardListAdapter("list1", 1))
                .setOnItemClickListener(firstListClickListener);
        folderAdapter.setHasStableIds(true);
        views.folderList.setAdapter(folderAdapter);
        // Animates the row removals and changes notified from onActivityResult.
        views.folderList.setItemAnimator(new DefaultItemAnimator());
        folderAdapter.setData(state.items);
        folderAdapter.notifyDataSetChanged();
        views.emptyView = findViewById(R.id.empty_view);
        views.emptyView.setVisibility(View.GONE);

        // The sub list shares the scroll listener, so its scrolling toggles the floating folder
        // header.
        views.subFolderList = (WwRecyclerView) findViewById(R.id.name_card_folder_list_2);
        views.subFolderList.addOnScrollListener(scrollListener);
        subFolderLayoutManager = new LinearLayoutManager(this);
        views.subFolderList.setLayoutManager(subFolderLayoutManager);
        (subFolderAdapter = new NameCardListAdapter("list2", 2))
                .setOnItemClickListener(secondListClickListener);
        views.subFolderList.setAdapter(subFolderAdapter);
        views.subFolderList.setVisibility(View.INVISIBLE);

        views.thirdList = (WwRecyclerView) findViewById(R.id.name_card_folder_list_3);
        // Display only: it shows the rows below the opened folder during the slide and never takes
        // touches.
        views.thirdList.setEnableTouchEvent(false);
        thirdLayoutManager = new LinearLayoutManager(this);
        views.thirdList.setLayoutManager(thirdLayoutManager);
        thirdListAdapter = new NameCardListAdapter("list3", 3);
        views.thirdList.setAdapter(thirdListAdapter);
        views.thirdList.setVisibility(View.INVISIBLE);

        views.scanButton = findViewById(R.id.scan);
        views.scanButton.setOnClickListener(this);
        views.loadingView = findViewById(R.id.loading);
        views.folderHeader = (NameCardFolderView) findViewById(R.id.name_card_folder_header);
        views.folderHeader.setOnClickListener(this);
        // updateView touches the views only from here on.
        state.initialized = true;
    }

    @Override
    public void onClick(View v) {

        // The scan view starts the same scanner, with the same request code, as top bar button 8.
        switch (v.getId()) {
            case R.id.scan:
                startActivityForResult(
                        ScanRegionCameraActivity.newIntent(this, 2), 1);
                break;
            case R.id.name_card_folder_header:
                // In viewMode 3 a header click does nothing.
                switch (state.viewMode) {
                    case 1:
                        this.folderLayoutManager.scrollToPosition(0);
                        return;
                    case 2:
                        // Restores the header's closed look before the close animation moves it
                        // down to the tapped row.
                        views.folderHeader.setHeaderStyle(false);
                        subFolderLayoutManager.scrollToPosition(0);
                        closeFolder();
                        return;
                }
        }
    }

    /**
     * Records the main list's first visible position and its top offset, as last reported by the
     * scroll listener.
     */
    private void saveScrollPosition() {
        this.state.savedTop = scrollListener.top;
        this.state.savedIndex = scrollListener.index;
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // Guard for the call made from initData before initUI has looked up the views.
        if (state.initialized) {
            if (state.items == null || state.items.size() == 0) {
                views.emptyView.setVisibility(View.VISIBLE);
                views.folderList.setVisibility(View.GONE);
            } else {
                views.emptyView.setVisibility(View.GONE);
                views.folderList.setVisibility(View.VISIBLE);
            }
            if (state.loading) {
                views.loadingView.setVisibility(View.VISIBLE);
            } else {
                views.loadingView.setVisibility(View.GONE);
            }
            // viewMode 1 resets the sub list's translation so the next open starts from a known
            // place; mode 3 keeps both extra lists visible for the animation.
            switch (state.viewMode) {
                default:
                    break;
                case 1:
                    views.folderList.setEnableTouchEvent(true);
                    firstListClickListener.setEnable(true);
                    views.subFolderList.setVisibility(View.INVISIBLE);
                    views.subFolderList.setTranslationY(0.f);
                    views.thirdList.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    views.subFolderList.setEnableTouchEvent(true);
                    views.subFolderList.setVisibility(View.VISIBLE);
                    views.thirdList.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    firstListClickListener.setEnable(false);
                    views.subFolderList.setEnableTouchEvent(false);
                    views.subFolderList.setVisibility(View.VISIBLE);
                    views.thirdList.setVisibility(View.VISIBLE);
                    break;
            }
            updateHeader();
        }
    }

    /**
     * Header visibility follows state.headerShown, which the scroll listener sets; hiding also
     * clears any translation left by closeFolder.
     */
    private void updateHeader() {
        if (state.headerShown) {
            views.folderHeader.setVisibility(View.VISIBLE);
            // selectedFolder is set before headerShown can turn true, either by a folder click or
            // by groupCardsByFolder in single-folder mode.
            views.folderHeader.setFolderName(state.selectedFolder.getName());
            views.folderHeader.setCount(state.selectedFolder.getCards().size());
            views.folderHeader.setBottomShadowShow(false);
            views.folderHeader.setHeaderStyle(true);
        } else {
            views.folderHeader.setVisibility(View.GONE);
            views.folderHeader.setTranslationY(0.f);
        }
    }

    /**
     * Builds an explicit intent for this activity; the params are not read.
     */
    public static Intent newIntent(Context context, LaunchParams params) {
        Intent intent = new Intent();
        intent.setClass(context, NameCardListActivity.class);
        return intent;
    }

    /**
     * Reverses animateSubList: the sub list and header slide from the top back down to the tapped
     * row, and in normal mode the third list returns from the main list's bottom to the row's
     * bottom. viewMode 3 is set first, so clicks stay off until CloseAnimatorListener returns to
     * mode 1 after 300 ms.
     */
    private void closeFolder() {
        state.viewMode = 3;
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> list = new ArrayList<Animator>();
        list.add(
                ObjectAnimator.ofFloat(views.subFolderList, "translationY", 0.f, (float) state.firstRowTop));
        // In tail mode the third list was parked below the list, so there is nothing to bring
        // back.
        if (!state.secondListHasCards) {
            list.add(ObjectAnimator.ofFloat(views.thirdList, "translationY", views.folderList.getHeight(),
                    (float) NameCardListActivity.this.state.firstRowBottom));
        }
        list.add(ObjectAnimator.ofFloat(views.folderHeader, "translationY", 0.f, (float) state.firstRowTop));
        animatorSet.playTogether(list);
        animatorSet.setDuration(300L);
        animatorSet.addListener(closeAnimatorListener);
        animatorSet.start();
        updateView();
    }

    /**
     * Routes adapter clicks to the main-list handler (which 1) or the sub-list handler (which 2);
     * any other value does nothing.
     */
    class ItemClickListener implements BaseCardAdapter.ItemActionListener {
        private int mWhich = 0;
        private boolean mEnable = true;

        public ItemClickListener(int which) {
            this.mWhich = which;
        }

        public void setEnable(boolean enable) {
            mEnable = enable;
        }

        @Override
        public void onItemClick(int position, int viewType, View itemView, View subItemView, BaseCardAdapter.BaseListItem item) {
            // Disabled while a slide runs, so a second folder cannot open over the first.
            if (!mEnable) {
                LogUtil.info("NameCardListActivity", String.format(Locale.CHINA,
                        "OnItemClickListenerImpl.onItemClick enalbe: %s which: %d", mEnable, mWhich));
                return;
            }

            switch (mWhich) {
                case 1:
                    onFirstListItemClick(position, viewType, subItemView, (CardListItem) item);
                    break;
                case 2:
                    onSubListItemClick(position, viewType, subItemView, (CardListItem) item);
                    break;
            }
        }

        /**
         * Reads the row type from state.items at the position. A folder row opens one of two ways,
         * depending on the next row. If the next row is another folder, it is a normal open with a
         * third list. If the next row is a card, this is the last folder, whose cards are already
         * inline. Example: with items [X, Y, default, C], tapping Y builds sub list [Y, Y's cards]
         * and third list [default, C], while tapping default builds sub list [default, C] in tail
         * mode.
         */
        private void onFirstListItemClick(final int position, final int viewType, final View view, final CardListItem listItem) {
            Log.i("NameCardListActivity", String.format(Locale.CHINA,
                    "NameCardListActivity.onListOnItemClick1 position: %s viewType: %s", position + "", viewType + ""));
            CardListItem item = NameCardListActivity.this.state.items.get(position);
            switch (item.getViewType()) {
                case 0:
                    state.selectedFolder = listItem.getFolder();
                    // Row geometry is read from the tapped view before the lists move; both the
                    // open and the later close use it.
                    saveScrollPosition();
                    state.firstRowTop = view.getTop();
                    state.firstRowBottom = view.getBottom();
                    // A folder row at the very end has no next row to classify, so the tap is
                    // ignored.
                    if (position != state.items.size() - 1) {
                        switch (state.items.get(position + 1).getViewType()) {

                            case 0:
                                state.secondListHasCards = false;
                                state.clickedPosition = position;
                                state.subItems.clear();
                                state.subItems.add(item);
                                for (final BusinessCard card : item.getFolder().getCards()) {
                                    state.subItems.add(new CardListItem(card));
                                }
                                subFolderAdapter.setData(state.subItems);
                                subFolderAdapter.notifyDataSetChanged();
                                final List<CardListItem> thirdList = new ArrayList<>();
                                for (int i = position + 1; i < state.items.size(); ++i) {
                                    thirdList.add(state.items.get(i));
                                }
                                thirdListAdapter.setData(thirdList);
                                thirdListAdapter.notifyDataSetChanged();
                                animateSubList(true);
                                updateView();
                                break;
                            case 1:
                                // At position 0 the only folder is already fully shown in the main
                                // list, so nothing opens.
                                if (position != 0) {
                                    // The sub list is the tail of the main list from the clicked
                                    // folder, so no third list is used.
                                    state.secondListHasCards = true;
                                    state.clickedPosition = position;
                                    state.subItems.clear();
                                    for (int i = position; i < state.items.size(); i++) {
                                        state.subItems.add(state.items.get(i));
                                    }
                                    subFolderAdapter.setData(NameCardListActivity.this.state.subItems);
                                    subFolderAdapter.notifyDataSetChanged();
                                    views.subFolderList.setTranslationY(state.firstRowTop);
                                    views.subFolderList.setVisibility(View.VISIBLE);
                                    animateSubList(false);
                                    updateView();
                                }
                                break;
                        }
                        break;
                    }
                    break;
                case 1:
                    // Saved so a removal result from the detail screen can drop this row.
                    state.detailPosition = position;
                    NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                    params.cardData = item.getCard();
                    startActivityForResult(NameCardDetailActivity.createIntent(NameCardListActivity.this, params), 2);
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts the sub list at the tapped row's top and slides it to 0 over 300 ms. When bool is
         * true, the third list starts at the row's bottom and slides down to the main list's
         * height, pushing the rows below out of view; otherwise it is parked at that height. Start
         * values are set before starting, so no frame shows old positions. viewMode is 3 while
         * running and 2 once done.
         */
        private void animateSubList(final boolean bool) {
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> list = new ArrayList<>();
            views.subFolderList.setTranslationY(NameCardListActivity.this.state.firstRowTop);
            list.add(ObjectAnimator.ofFloat(views.subFolderList, "translationY", state.firstRowTop,
                    0.f));
            if (bool) {
                views.thirdList.setTranslationY(NameCardListActivity.this.state.firstRowBottom);
                list.add(ObjectAnimator.ofFloat(views.thirdList, "translationY", state.firstRowBottom,
                        views.folderList.getHeight()));
            } else {
                views.thirdList.setTranslationY(views.folderList.getHeight());
            }
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    state.viewMode = 3;
                    updateView();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    state.viewMode = 2;
                    updateView();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.setDuration(300L);
            animatorSet.playTogether(list);
            animatorSet.start();
        }

        /**
         * Row 0 is the folder header, a NameCardFolderView, and closes the folder. Card rows open
         * the detail screen with request 2, and the saved position drives the removal in
         * onActivityResult.
         */
        private void onSubListItemClick(final int position, final int viewType, final View view, CardListItem listItem) {
            if (position == 0) {
                ((NameCardFolderView) view).setHeaderStyle(false);
                closeFolder();
            } else if (viewType == 1) {
                state.subClickedPosition = position;
                NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                params.cardData = listItem.getCard();
                startActivityForResult(NameCardDetailActivity.createIntent(NameCardListActivity.this, params), 2);
            }
        }
    }

    /**
     * Tracks the main list's first visible row and shows the floating header whenever the list's
     * first row has scrolled out of place.
     */
    class NameCardScrollListener extends RecyclerView.OnScrollListener {
        int top;
        int index;

        private NameCardScrollListener() {
            this.top = 0;
            this.index = 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The third list has no scroll listener, so only these two lists reach this method.
            if (recyclerView == views.folderList) {
                View child = recyclerView.getChildAt(0);
                this.top = child.getTop();
                this.index = recyclerView.getChildAdapterPosition(child);
                LogUtil.info("NameCardListActivity", String.format(Locale.CHINA,
                        "RecyclerViewScrollListener.onScrolled dx: %d dy: %d top: %d index: %d", dx, dy, this.top, this.index));
                // On the main list the header is driven only in single-folder mode, where
                // selectedFolder is the default folder.
                if (state.singleFolder) {
                    updateHeaderState(recyclerView);
                }
            } else if (recyclerView == views.subFolderList) {
                updateHeaderState(recyclerView);
            }
        }

        /**
         * Shown when the first visible child is not adapter position 0, or is position 0 but has
         * moved from the top. Example: row 0 at top -12 shows the header, while row 0 at top 0
         * hides it. updateView runs only when the flag changes, not on every scroll frame.
         */
        private void updateHeaderState(final RecyclerView recyclerView) {
            boolean shown = false;
            View child = recyclerView.getChildAt(0);
            if (recyclerView.getChildAdapterPosition(child) == 0) {
                if (child.getTop() != 0) {
                    shown = true;
                }
            } else {
                shown = true;
            }

            if (state.headerShown != shown) {
                state.headerShown = shown;
                updateView();
            }
        }
    }

    /**
     * Ends a close: clears the header flag and returns to viewMode 1, where updateView hides the
     * sub and third lists and resets the sub list's translation.
     */
    class CloseAnimatorListener implements Animator.AnimatorListener {
        private CloseAnimatorListener() {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            state.headerShown = false;
            state.viewMode = 1;
            updateView();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
