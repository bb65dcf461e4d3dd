/*
 * Shows the user's saved favorites as a paged list, and lets the user open, forward or delete an
 * item, or pick one to send into a conversation or return to a caller. Pages come from the
 * collection protocol, carrying the last kept item's local id and time as a cursor; each result is
 * posted to mHandler, filtered into dataList, cached and pushed to the adapter through
 * MSG_REFRESH. Scrolling and service-observer callbacks ask for more pages or a refresh, and the
 * isRequesting, isEndOfList and needRefresh flags decide which. A cached list is shown first in
 * initView, before the request made in onActivityCreated returns.
 */
package com.tencent.pb.collectionfile.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.myfile.controller.FilteredListFragment;
import com.tencent.pb.collectionfile.view.CollectionFileListLoadMoreView;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionSendDialogUtil;
import unnamed.FavoriteListAdapter;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.StringUtil3;
import unnamed.AppConfig;
import unnamed.MenuItem2;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.SelectFactory;
import unnamed.JournalUtils;
import unnamed.ConversationEngine;
import unnamed.LocationListManager;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.AudioPlayerManager;

public class MyFavoriteListFragment extends FilteredListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.OnOverScrolledListener
        , TopBarView.OnButtonClickedListener, ICollectionFavoriteServiceObserver {
    /**
     * Only topic this fragment subscribes to, in initData; onDestroyView unsubscribes it, and
     * onTPFEvent handles its events.
     */
    private static final String[] TOPICS = {"topic_message_list_message_forward"};
    /**
     * Paging cursor: the local id of the last item kept from a page, passed as the starting point
     * of the next request. Zero means nothing has been loaded yet.
     */
    private int lastLocalId = 0;
    /**
     * Time of the same last kept item, sent alongside lastLocalId in both next-page and refresh
     * requests.
     */
    private long lastMessageTime = 0;
    private SuperListView listView = null;
    private FavoriteListAdapter adapter = null;
    private View topTipsView = null;
    private CollectionFileListLoadMoreView loadMoreView = null;

    private boolean fromConversation = false;
    private boolean isSelectMode = false;
    /**
     * Equals 1073741823 (2^30 - 1), the limit passed with every request.
     */
    private static final int PULL_PAGE = (1 << 30) - 1;
    private int requestLimit = PULL_PAGE;
    private ArrayList<CollectionEntity> dataList = new ArrayList<>();
    /**
     * Set when a successful result reports no more data; tryLoadMore then stops asking for pages.
     */
    private boolean isEndOfList = false;
    /**
     * Set when an item is removed locally, so that the next data-changed notification refreshes
     * instead of loading from scratch. Cleared by a successful refresh that still has more data.
     */
    private boolean needRefresh = false;

    /**
     * True from the moment a next-page request is sent until any result arrives, so that scroll
     * events don't send a second request meanwhile.
     */
    private boolean isRequesting = false;

    private String emptyTipText = "";

    /**
     * Decodes a protobuf item list from the raw callback bytes. Returns null instead of throwing
     * on any parse failure, so a bad payload is treated like an empty page by the caller.
     */
    private static WwCollection.WWCollectionItem[] parseItems(byte[] data) {
        WwCollection.WWCollectionItemList itemList = null;
        try {
            itemList = WwCollection.WWCollectionItemList.parseFrom(data);
        } catch (Throwable e) {
            LogUtil.warn("MyFavoriteListFragment", "parse Exception. ", e);
            return null;
        }
        return itemList.collectionItemList;
    }

    /**
     * Runs on mHandler's thread for every page or refresh result; isRequestMore is true for
     * next-page results and false for refreshes. A nonzero result only closes the loading footer.
     * On success a refresh, or any page requested from localId 0, replaces dataList instead of
     * appending to it. Each kept item moves the cursor forward, and the list is then redrawn
     * through MSG_REFRESH.
     */
    protected void onFavoriteDataLoaded(int localId, int result, byte[] value, boolean isRequestMore, boolean has_more) {
        isRequesting = false;
        if (result == 0) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            isEndOfList = !has_more;
            if (isEndOfList) {
                removeLoadMoreFooter();
            } else {
                if (!isRequestMore) {
                    needRefresh = false;
                    setLoadMore(false);
                }
            }
            // Replacing instead of appending here keeps a refresh, or a restart from the first
            // page, from duplicating items already shown.
            if (!isRequestMore || localId == 0) {
                dataList.clear();
            }
            final WwCollection.WWCollectionItem[] items = parseItems(value);
            if (null != items && items.length > 0) {
                List<CollectionEntity> entitys = new ArrayList<>();
                LogUtil.debug("requestdata", "notifyDataPrepared()..."
                        , lastLocalId, lastMessageTime, items.length);
                MessageItem2.Filter2 filter = getFilterHelper();
                for (int i = 0; i < items.length; i++) {
                    WwCollection.WWCollectionItem item = items[i];
                    if (item != null) {
                        CollectionEntity entity = new CollectionEntity(item, true);
                        // Items with no message, with content type 29, or not matching the
                        // superclass filter are dropped and do not move the cursor.
                        if (entity.messageItem != null && entity.messageItem.getContentType() != 29) {
                            if (filter == null || filter.matches(entity.messageItem)) {
                                entitys.add(entity);
                                // The cursor moves before filterItems runs, so in select mode it
                                // still advances past items that filterItems later drops, and the
                                // next page starts after them.
                                lastLocalId = item.localId;
                                lastMessageTime = entity.mTime;
                            }
                        }
                    }

                }

                List<CollectionEntity> filteredItems = filterItems(entitys);

                dataList.addAll(filteredItems);
                final int dataSize = dataList.size();
                // Only a fresh first page or a refresh is cached, and only its first min(size,
                // 100) items; for example 250 items cache entries 0 to 99.
                if ((localId == 0 || !isRequestMore) && dataSize > 0) {
                    FavoriteManager.getInstance().saveCache(dataList.subList(0, dataSize > 100 ? 100 : dataSize));
                }
                mHandler.sendEmptyMessage(MSG_REFRESH);
                if (localId == 0) {
                    updateLoadingFooter(false);
                }
            } else {
                // An empty page still redraws the list; the footer closes only once the protocol
                // reports that server history has been fully fetched.
                mHandler.sendEmptyMessage(MSG_REFRESH);
                if (getProtocol().IsFinishGetServerHistory()) {
                    updateLoadingFooter(false);
                }
            }
        } else {
            updateLoadingFooter(false);
        }
    }

    /**
     * In select mode only entities with a non-null favMapByKey, contentChanged set and a message
     * with file content are kept; an empty or null list comes back unchanged. Outside select mode
     * the input list is returned as is.
     */
    private List<CollectionEntity> filterItems(List<CollectionEntity> items) {
        if (isSelectMode) {
            if (items == null || items.size() <= 0) {
                return items;
            }
            List<CollectionEntity> newItems = new ArrayList<>();
            for (CollectionEntity item : items) {
                if (item != null && item.favMapByKey != null) {
                    if (item.contentChanged && item.messageItem != null && item.messageItem.hasFileContent()) {
                        newItems.add(item);
                    }
                }
            }
            return newItems;
        }
        return items;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LogUtil.debug("kadun", "initLayout", System.currentTimeMillis());
        super.initLayout(inflater);
        mRootView = inflater.inflate(R.layout.sdk_collection_favorite_list_fragment_layout, null);
        return mRootView;
    }

    /**
     * Reads the launch intent's extras before anything is requested: whether the screen was opened
     * from a conversation, and whether request code 5 puts it in select mode. It also prepares
     * FavoriteManager's data and usage, and chooses the empty-list text, falling back to the
     * default string when the extra is empty.
     */
    @Override
    public void initData(Context applicationContext, AttributeSet ats) {
        super.initData(applicationContext, ats);

        fromConversation = getActivity().getIntent().getBooleanExtra("Extra_Param_FromConv", false);

        adapter = new FavoriteListAdapter(getActivity());
        isSelectMode = getActivity().getIntent().getIntExtra("activity_request_code", -1) == 5;

        if(isSelectMode) {
            requestLimit = PULL_PAGE;
        }
        FavoriteManager.getInstance().init();
        FavoriteManager.getInstance().refreshUsage();
        emptyTipText = getActivity().getIntent().getStringExtra("Extra_Param_EmptyMsg");

        if(StringUtil3.isEmpty(emptyTipText)){
            this.emptyTipText = getString(R.string.favorite_empty_tips);
        }else{
            this.emptyTipText = getActivity().getIntent().getStringExtra("Extra_Param_EmptyMsg");
        }

        // Subscribes to the forward topic handled in onTPFEvent; onDestroyView removes this
        // observer again.
        AppUtils.getInstance().addObserver(this, TOPICS);

    }

    /**
     * The first request starts from lastLocalId 0. The service observer is registered only after
     * it, so data-changed callbacks can arrive while that first page is still pending.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestNextData(lastLocalId, requestLimit);
        getProtocol().AddFavoriteServiceObserver(this);
    }

    /**
     * Asks for the page after localId with a page size of 100. The callback may come on another
     * thread, so the result is posted to mHandler, where onFavoriteDataLoaded appends it as a
     * next-page result.
     */
    private void requestNextData(final int localId, int limit) {
        LogUtil.debug("requestdata", "requestData..."
                , lastLocalId, lastMessageTime, isRequesting);
        isRequesting = true;
        getProtocol().GetFavoriteDataNextList(localId, lastMessageTime, 100, new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(final int errorCode, final boolean hasMore, final byte[] data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFavoriteDataLoaded(localId, errorCode, data, true, hasMore);
                    }
                });
            }
        }, limit);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("kadun", "onresume fragment", System.currentTimeMillis());
    }

    /**
     * Unlike requestNextData, this does not set isRequesting. Its result is handled as a refresh
     * (isRequestMore false), which replaces dataList.
     */
    private void requestRefreshData(final int localId, int limit) {
        getProtocol().GetFavoriteDataRefreshList(localId, lastMessageTime, new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(final int errorCode, final boolean hasMore, final byte[] data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFavoriteDataLoaded(localId, errorCode, data, false, hasMore);
                    }
                });
            }
        }, limit);
    }

    /**
     * Removes only the first entry whose local id matches, and ignores ids of zero or below. It
     * marks needRefresh so the next service change triggers a refresh. The adapter is not updated
     * here; removeItemAndRefresh does that.
     */
    public void removeFavoriteById(long localId) {
        if (localId > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).localId == localId) {
                    dataList.remove(i);
                    needRefresh = true;
                    break;
                }
            }
        }
    }

    /**
     * Looks up the collection protocol through the current profile on each call instead of keeping
     * a reference to it.
     */
    private CollectionProtocol getProtocol() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
    }

    @Override
    public void bindView() {
        super.bindView();
        listView = (SuperListView) mRootView.findViewById(R.id.myfile_list);
        loadMoreView = new CollectionFileListLoadMoreView(getActivity());
        topTipsView = mRootView.findViewById(R.id.top_tips);
    }

    /**
     * Returns early when the fragment is detached or has no activity. With hasMore true, a
     * progress footer is re-added to the activity root and the empty view is hidden. With false,
     * the footer is removed, and the empty view with emptyTipText is shown only if dataList is
     * empty; the search button is then updated to match.
     */
    public void updateLoadingFooter(final boolean hasMore) {
        if (!isAdded() || getFavoriteActivity() == null) {
            return;
        }
        if (hasMore) {
            loadMoreView.setVisibility(View.VISIBLE);
            // Removing before adding keeps a repeated call from attaching the same footer view
            // twice.
            getFavoriteActivity().removeFromRoot(loadMoreView);
            final ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getFavoriteActivity().addToRoot(loadMoreView, params1);
            loadMoreView.setProgress(true);
            loadMoreView.setProgressTxtShow(true);
            loadMoreView.setTextVisible(false);
            getFavoriteActivity().getEmptyView().hide();
        } else {

            getFavoriteActivity().removeFromRoot(loadMoreView);
            loadMoreView.setTextVisible(false);
            loadMoreView.setProgress(false);
            loadMoreView.setProgressTxtShow(false);

            //LoadMore为隐藏的时候，是否显示空白占位
            if (dataList.size() > 0) {
                getFavoriteActivity().getEmptyView().hide();
                if (getActivity() instanceof MyFavoriteActivity) {
                    ((MyFavoriteActivity) getActivity()).updateSearchButton(false);
                }
            } else {
                getFavoriteActivity().getEmptyView().setImageResource(EmptyViewStub.iconId, R.drawable.sdk_collection_favorite_icon_list_empty)
                        .setText(EmptyViewStub.descId, emptyTipText).show();
                if (getActivity() instanceof MyFavoriteActivity) {
                    ((MyFavoriteActivity) getActivity()).updateSearchButton(true);
                }
            }
        }
    }

    private MyFavoriteActivity getFavoriteActivity() {
        return (MyFavoriteActivity) getActivity();
    }

    /**
     * Wires the list and its listeners, then shows cached favorites at once if there are any;
     * otherwise the progress footer stays up until the first page arrives.
     */
    @Override
    public void initView() {
        super.initView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        updateSpaceTip();

        // Every scroll event calls tryLoadMore, whose own checks decide whether a request is
        // actually sent.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                LogUtil.verbose("MyFavoriteListFragment", "onScrollStateChanged", scrollState, absListView.getFirstVisiblePosition(), absListView.getLastVisiblePosition(), absListView.getCount());
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getCount() > 0) {
                    if ((absListView.getLastVisiblePosition() - listView.getHeaderViewsCount()) == absListView.getCount() - 1) {
                        if (dataList.size() < 100 && needRefresh) {
                        }
                    } else if (absListView.getFirstVisiblePosition() == 0) {
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                tryLoadMore(true);
            }
        });

        listView.setOnOverScrolledListener(this);


        // dataList is replaced by the filtered cache here, so the first result later clears or
        // extends this cached list rather than an empty one.
        dataList = loadCachedItems();
        if (dataList.size() <= 0) {
            updateLoadingFooter(true);
        } else {
            adapter.setData(dataList);
        }
    }

    /**
     * Returns the manager's cached items, and when the superclass supplies a filter, a new list of
     * only the entries whose message matches it. Entries with null data are also dropped in that
     * case.
     */
    private ArrayList<CollectionEntity> loadCachedItems(){
        ArrayList<CollectionEntity> items = FavoriteManager.getInstance().getCachedItems();

        if (null != items && items.size() > 0) {
            MessageItem2.Filter2 filter = getFilterHelper();
            if(filter != null) {
                ArrayList<CollectionEntity> filtedItems = new ArrayList<>();
                for (CollectionEntity item : items) {
                    if (item != null && item.messageItem != null && filter.matches(item.messageItem)) {
                        filtedItems.add(item);
                    }
                }
                return filtedItems;
            }
        }

        return items;
    }

    private static final int MSG_REFRESH = 1;
    private static final int MSG_UPDATE_SPACE_TIP = 3;

    /**
     * Runs on the thread that created the fragment, which is where all list updates and load
     * results are applied. MSG_REFRESH pushes the current dataList to the adapter;
     * MSG_UPDATE_SPACE_TIP reloads storage usage and redraws the tip.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    if (adapter != null) {
                        removeLoadMoreFooter();
                        adapter.setData(dataList);
                        LogUtil.debug("MyFavoriteListFragment", "onScroll load oldpos", lastScrollPosition, " curtotal", dataList.size());
                    }
                    break;
                case MSG_UPDATE_SPACE_TIP:
                    FavoriteManager.getInstance().refreshUsage();
                    updateSpaceTip();
                    break;
            }
        }
    };

    /**
     * Shows the storage warning when usage passes nine tenths of the total, or when the manager
     * flags a warning. Integer division applies: total 1000 gives 900, so used 901 shows it, and
     * total 15 gives 9. A total of 0 always hides the tip. Debug builds replace the text with the
     * raw numbers.
     */
    private void updateSpaceTip() {
        long total = FavoriteManager.getInstance().getTotalSpace();
        long used = FavoriteManager.getInstance().getUsedSpace();
        boolean showTip = FavoriteManager.getInstance().isSpaceWarning();
        if (total == 0) {
            topTipsView.setVisibility(View.GONE);
        } else {
            boolean spaceLimited = total / 10 * 9 < used || showTip;
            if (!spaceLimited) {
                topTipsView.setVisibility(View.GONE);
            } else {
                String tip = getString(R.string.favorite_no_space);
                if(AppConfig.isDebug) {
                    tip = "used:" + used + "| total:" + total;
                }
                ((TextView) topTipsView.findViewById(R.id.tip_text)).setText(tip);
                topTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int id) {

    }


    /**
     * Opens the detail view that fits the entity's messageType, using the application context when
     * act is null. Types 7, 6 and 5 and the default branch store the entity as FavoriteManager's
     * selected item for the screen they open. Types 4 (video) and 8 (shared link) read their data
     * straight from the message instead.
     */
    public static void openFavoriteItem(Activity act, CollectionEntity entity) {
        Context context = act == null ? AppUtils.appContext : act;
        if (entity.messageType == 7) {
            FavoriteManager.getInstance().setSelectedItem(entity);
            ShowLocationActivity.launchMessage(context, 0, 0, 0, 3,
                    LocationListManager.LocationData.fromLocationMessage(entity.messageItem.getLocationMessage()));
        } else if (entity.messageType == 6) {
            FavoriteManager.getInstance().setSelectedItem(entity);
            MyFavoriteItemMultiDetailActivity.start(context, 0, 0, 0, 4);

        } else if (entity.messageType == 5) {
            FavoriteManager.getInstance().setSelectedItem(entity);

            int displayType = entity.messageItem.getDisplayType();
            WwRichmessage.FileMessage fileContent = null;
            String fileName = "";
            int senderDevType = 0;
            fileContent = new WwRichmessage.FileMessage();
            if(entity.messageItem != null && entity.messageItem.getFileContent() != null){
                fileContent = entity.messageItem.getFileContent();
                fileName = StringUtils2.bytesToStringSafe(fileContent.fileName);
                senderDevType = fileContent.senderDevType;
            }

            long fileSize = entity.messageItem.getFileSize();
            // Reads the file id from fileContent, which is never null after the check above.
            String fileMD5 = StringUtils2.bytesToStringSafe(fileContent.fileId);
            byte[] fileAesKey = new byte[0];
            int contentType = entity.messageItem.getContentType();
            // The file AES key is passed only for content types 15 and 20; any other type gets an
            // empty array.
            if (contentType == 15 || contentType == 20) {
                fileAesKey = entity.messageItem.getFileAesKey();
            }
            FileDownloadPreviewActivity.openPreview(act, entity.messageItem.getConversationId(), entity.messageItem.getId(), entity.messageItem.getRemoteId(), entity.messageItem.getSubId(), displayType, fileName, fileSize, entity.messageItem.getFileSize2(), fileMD5, 3, fileAesKey, contentType, entity.messageItem.getKeyB(), entity.messageItem.getKeyC(), entity.messageItem.getKeyA(), fileContent, senderDevType, false);


        } else if (entity.messageType == 4) {
            byte[] aesKey = new byte[0];
            WwRichmessage.VideoMessage videoContent = entity.messageItem.getVideoMessage();
            String videoUrl = StringUtils2.bytesToStringSafe(videoContent.videoId);
            int contentType = entity.messageItem.getContentType();
            // The video AES key is passed only for content types 17 and 23.
            if (contentType == 17 || contentType == 23) {
                aesKey = videoContent.aesKey;
            }
            // With no video id, the video is played from its preview and URL strings; otherwise it
            // goes through the id-based path, which also receives the encryption, random and
            // session keys.
            if (StringUtils2.isBlankOrNull(videoUrl)) {
                ShowImageController.startByVideoPathDefault(StringUtils2.bytesToStringSafe(videoContent.previewImgUrl), StringUtils2.bytesToStringSafe(videoContent.url), videoContent.size, MessageItem2.getVideoSize(videoContent), 3);
            } else {
                String previewImgUrl= StringUtils2.bytesToStringSafe(videoContent.previewImgUrl);
                String videoId= videoUrl;
                String thumbnailFileId = StringUtils2.bytesToStringSafe(videoContent.thumbnailFileId);
                int length= videoContent.size;
                long time = MessageItem2.getVideoSize(videoContent);

                byte[] encryptKey = videoContent.encryptKey;
                byte[] randomKey = videoContent.randomKey;
                byte[] sessionId = videoContent.sessionId;
                ShowImageController.startByVideoId(previewImgUrl, videoId, thumbnailFileId, length,
                        time,
                        aesKey, contentType, 3, encryptKey, randomKey, sessionId);
            }

        } else if (entity.messageType == 8) {
            //分享类型
            WwRichmessage.LinkMessage linkMessage = entity.messageItem.getLinkMessage();

            // A shared journal opens its entry when one can be extracted and does nothing
            // otherwise; other links open in the web view with their title and URL.
            if (JournalUtils.isJournalShare(linkMessage)) {
                final WwJournal.JournalEntry entry = JournalUtils.getJournalEntry(linkMessage);
                if (null != entry) {
                    LogDetailActivity.openEntry(entry, false);
                }
            } else {
                String uin = "";
                String pageTitle = StringUtils2.bytesToStringSafe(linkMessage.title);
                String tempUrl = StringUtils2.bytesToStringSafe(linkMessage.linkUrl);

                JsWebActivity.startWebActivityWithIntent(context, pageTitle, tempUrl, uin, true, null);
            }

        } else {
            FavoriteManager.getInstance().setSelectedItem(entity);
            MyFavoriteItemDetailActivity.launch(context, entity.localId);
        }
    }

    private void openItem(CollectionEntity collection) {
        openFavoriteItem(getActivity(), collection);
    }

    int lastScrollPosition = 0;

    /**
     * Sends a next-page request when no request is pending, the list hasn't ended, and one of two
     * cases holds. By scroll: the first visible row is at or past half of dataList and beyond the
     * last position that triggered a load. Not by scroll: dataList holds 10 items or fewer. For
     * example, with 40 items, first visible row 20 and a previous trigger at 0, a request is sent
     * and 20 becomes the new mark. The only call here passes true.
     */
    private void tryLoadMore(boolean isByScrol) {
        if (!isRequesting
                && ((listView.getFirstVisiblePosition() >= dataList.size() / 2 && listView.getFirstVisiblePosition() > lastScrollPosition &&
                isByScrol) || (dataList.size() <= 10 && !isByScrol)) && !isEndOfList) {
            LogUtil.debug("requestdata", "onScroll load firstvisible", listView.getFirstVisiblePosition(), " oldpos", lastScrollPosition, " curtotal", dataList.size());
            lastScrollPosition = listView.getFirstVisiblePosition();
            LogUtil.debug("MyFavoriteListFragment", "loadMoreHistoryMessage");
            setLoadMore(true);
            requestNextData(lastLocalId, requestLimit);
        }
    }

    private void removeLoadMoreFooter() {
        LogUtil.debug("MyFavoriteListFragment", "onMoreHistoryMessageLoaded removefooter");
    }

    /**
     * The superclass gets the first chance to handle the tap through handleSelection, then through
     * notifyCollectionEntitySelected, which closes the screen when it returns true. In
     * conversation or select mode the tap starts a send; otherwise it opens the item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final CollectionEntity entity = (CollectionEntity) adapter.getItem(position);
        if (!handleSelection(entity)) {
            if (notifyCollectionEntitySelected(entity)) {
                finish();
            } else if (null != entity) {
                if (fromConversation || isSelectMode) {
                    // Type 3 entries are refused with a dialog in both send modes; the long-press
                    // menu likewise offers no forward for them.
                    if (entity.messageType == 3) {

                        DialogUtil.showConfirmDialog(getActivity()
                                , null
                                , AppUtils.getString(R.string.message_voice_cannot_forward)
                                , AppUtils.getString(R.string.common_ok)
                                , null);
                    } else if (isSelectMode && entity.fileMessage != null
                            && entity.fileMessage.size >= 30 * 1024 * 1024 - 1024 * 1024) {
                        DialogUtil.showConfirmDialog(getActivity()
                                , null
                                , AppUtils.getString(R.string.mail_attachment_28m_limit)
                                , AppUtils.getString(R.string.common_ok)
                                , null);

                    } else {
                        CollectionSendDialogUtil.showCollectionSendDialog(getActivity(), entity
                                , new CollectionSendDialogUtil.ConfirmListener() {
                                    @Override
                                    public void onConfirm(boolean isOK) {
                                        // The conversation id defaults to 0 when the extra is
                                        // absent.
                                        long convId = getActivity().getIntent().getLongExtra("Extra_Param_ConvId", 0);

                                        if (isOK) {
                                            if (fromConversation) {
                                                if (MessageManager.isMessageSendValid(getActivity(), convId)) {
                                                    FavoriteManager.getInstance().sendToConversation(getActivity(), convId, entity);
                                                } else {
                                                    getActivity().setResult(100);
                                                }
                                            } else if (isSelectMode) {
                                                FavoriteManager.getInstance().setSelectedItem(entity);
                                                getActivity().setResult(Activity.RESULT_OK);
                                            }

                                            // The screen closes only when canSendFile allows it,
                                            // even though a conversation send or a select result
                                            // has already been issued above.
                                            if ( MessageManager.canSendFile(getActivity(), convId, entity) ) {
                                                finish();
                                            }
                                        }
                                    }

                                }, isSelectMode ? AppUtils.getString(R.string.mail_add_image) : "", "");
                    }
                } else {
                    FavoriteManager.getInstance().setSelectedItem(entity);
                    openItem(entity);
                }
            }

        }
    }

    /**
     * Unregisters both observers and drops pending usage updates before the view goes away, so
     * later callbacks don't touch views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        getProtocol().RemoveFavoriteServiceObserver(this);
        AppUtils.getInstance().removeObserver(TOPICS, this);
        mHandler.removeMessages(MSG_UPDATE_SPACE_TIP);
        super.onDestroyView();
    }

    /**
     * Offered only in plain browsing mode: in conversation or select mode this returns false and
     * the tap is left to onItemClick. The menu has forward (id 0, left out for type 3) and remove
     * (id 1).
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (fromConversation || isSelectMode) {
            return false;
        }

        final CollectionEntity entity = (CollectionEntity) adapter.getItem(position);
        if (entity == null) return false;

        List<MenuItem2> menu = new ArrayList<>(2);
        if (entity.messageType != 3) {
            menu.add(new MenuItem2(AppUtils.getString(R.string.favorite_more_operation_fordward), 0));
        }
        menu.add(new MenuItem2(AppUtils.getString(R.string.favorite_more_operation_cancel), 1));

        DialogUtil.showItemList(getActivity(), null, menu, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                if (item.id == 0) {
                    FavoriteManager.getInstance().setSelectedItem(entity);
                    Intent data = new Intent();
                    if (entity != null && entity.messageItem != null) {
                        data.putExtra("select_extra_key_forward_summary", entity.messageItem.getForwardResourceKey());
                    }
                    // Request code 104 brings the chosen target back to onActivityResult, which
                    // passes it to FavoriteManager.handleForwardResult.
                    SelectFactory.startMsgForwardSelectNoOp(getActivity(), 104
                            , 1, entity.conversationId, 1L, null, "", "", data);
                } else if (item.id == 1) {
                    // The adapter's long item id is cast to int for the protocol's delete array.
                    int[] collID = new int[1];
                    final long localId = adapter.getItemId(position);
                    collID[0] = (int) localId;
                    getProtocol().DeleteFavoriteCollection(collID);
                    StatisticsUtil.report(78502182, "my_favorite_del", 1);
                    // The item is removed locally right away instead of waiting for the service's
                    // change notification, and usage is re-read 1000 ms later through
                    // MSG_UPDATE_SPACE_TIP.
                    removeItemAndRefresh(localId);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SPACE_TIP, 1000);
                }
            }
        });

        return true;
    }

    /**
     * Ignores ids of zero or below, so no redraw is posted for them.
     */
    protected void removeItemAndRefresh(long localId) {
        if (localId > 0) {
            removeFavoriteById(localId);
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {
        if (dataList.size() >= 100) {
            setLoadMore(false);
        }
    }


    /**
     * Request code 2: in conversation mode an OK result sends FavoriteManager's selected item, or
     * sets result 100 when the conversation can't take it, and the screen closes either way. In
     * select mode an OK result is passed back to the caller. Codes 104 and 102 hand forward
     * results to FavoriteManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("MyFavoriteListFragment", "onActivityResult", requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (fromConversation && resultCode == Activity.RESULT_OK) {
                    final long convId = getActivity().getIntent().getLongExtra("Extra_Param_ConvId", 0);
                    if (MessageManager.isMessageSendValid(getActivity(), convId) && ConversationEngine.getInstance().isSendable(convId)) {
                        FavoriteManager.getInstance().sendToConversation(getActivity(), convId, FavoriteManager.getInstance().getSelectedItem());
                    } else {
                        getActivity().setResult(100);
                    }
                    finish();
                } else if (isSelectMode) {
                    if (resultCode == Activity.RESULT_OK) {
                        getActivity().setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
                break;
            case 104:
            case MyFavoriteListFragment.MSG_FORWARD_CONVERSATION_SELECT_CODE:
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (FavoriteManager.getInstance().handleForwardResult(getActivity(), data, false)) {
                        }
                    }
                }
                break;
        }
    }


    /**
     * While nothing has been loaded and no local removal is pending, a change reloads from the
     * first page. Otherwise it refreshes from the current cursor, and the result replaces
     * dataList.
     */
    @Override
    public void OnCollectionFavoriteDataChanged() {
        LogUtil.debug("requestdata", "OnCollectionFavoriteDataChanged..."
                , lastLocalId, lastMessageTime);
        if (lastLocalId == 0 && !needRefresh) {
            requestNextData(lastLocalId, requestLimit);
        } else {
            requestRefreshData(lastLocalId, requestLimit);
        }
    }

    @Override
    public void OnCollectionFavoriteUsageChanged() {
        FavoriteManager.getInstance().refreshUsage();
    }

    private void setLoadMore(boolean enable) {
    }

    private static final int MSG_FORWARD_CONVERSATION_SELECT_CODE = 102;

    @Override
    public void onStop() {
        // Stops any audio that is playing when the fragment leaves the screen.
        super.onStop();
        AudioPlayerManager.getInstance().stopPlay();
    }

    @Override
    public void OnCollectionEmotionChanged() {

    }

    @Override
    public void OnGetServerHistoryFinished() {
        updateLoadingFooter(false);
    }
    @Override
    public void onTPFEvent(String topic, int notifyId, int what, final int initialValue, Object param) {
        super.onTPFEvent(topic, notifyId, what, initialValue, param);

        // Only notify id 107 with what 0 on the forward topic shows the "sent" toast; every other
        // combination is ignored here.
        if (TextUtils.equals(topic, "topic_message_list_message_forward")) {
            switch (notifyId) {
                case 107:
                    switch (what) {
                        case 0:
                            ToastUtil.show(R.string.has_sent);
                            break;
                    }
                    break;
            }
        }
    }
}
