/*
 * Shows the user's collected files as a paged list, filtered by a type taken from the launching
 * intent. Pages of serialized collection items come from the collection protocol through a cursor
 * made of the last local id and item time. Matching entities are kept in dataList, and a Handler
 * hands that list to the adapter and redraws. When the first load finds nothing, it walks the
 * conversation's older file messages through the message manager in steps of 50, stores a
 * per-conversation more-history flag in config, then resumes local paging. The call order matters:
 * initData resets state and registers the observer, bindView and initView wire the views,
 * onActivityCreated issues the first request, and onDestroyView unregisters and drops pending
 * handler work.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.pb.collectionfile.view.CollectionFileListLoadMoreView;
import com.tencent.pb.collectionfile.view.ListLoadingView;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.foundation.callback.ICollectionGetMyFileListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.observer.ICollectionMyFileServiceObserver;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.FileListAdapter;
import unnamed.FavoriteManager;
import unnamed.MenuItem2;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.SelectFactory;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;

/**
 * Every listener and observer callback below reads and writes the same cursor and flag fields, so
 * they must all stay in step with one another.
 */
public class MyFileListFragment extends FilteredListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CollectionFileListLoadMoreView.OnLoadMoreClickListener, SuperListView.OnOverScrolledListener, ICollectionMyFileServiceObserver{
	
	private SuperListView listView = null;
	private CollectionFileListLoadMoreView loadMoreView = null;
	private ListLoadingView loadingView = null;
	private EmptyViewStub emptyView = null;
	private FileListAdapter listAdapter = null;
	
    /**
     * Handler message codes: list update pushes dataList to the adapter and redraws, time-out
     * shows the retry footer, history request runs one step of the history chain.
     */
    private static final int H_UPDATE_LIST_DATA = 256;
    private static final int H_ON_TIME_OUT = 257;
    private static final int H_REQUEST_HISTORY_DATA = 258;
    
    /**
     * Grows by one page per onDataPrepared call, is cleared when a response reports count 0, and
     * is replaced outright by onDataRefreshed; the adapter only sees it when H_UPDATE_LIST_DATA is
     * handled.
     */
    private List<CollectionEntity> dataList = new ArrayList<CollectionEntity>();
    /**
     * Read from the intent with default 0x6; any value that matches none of the branches in
     * requestByFilter falls through to the last filter.
     */
    private int filterType = -1;
    private long conversationId = 0;
    /**
     * Local id found through ConversationEngine for the remote conversationId, or 0 when no
     * conversation item matches.
     */
    private long localConversationId = 0;
    /**
     * Anchor for history requests: set from the last matching entity of a page and from each
     * history callback that returns a message.
     */
    private com.tencent.wework.foundation.model.Message lastHistoryMessage = null;
    /**
     * Loaded from config in initData, where "1" means true, and rewritten after every history
     * step.
     */
    private boolean hasMoreHistory = false;
    /**
     * Set when a page has fewer than 100 items or is empty; while true the scroll listener and
     * loadMoreItems request nothing.
     */
    private boolean reachedListEnd = false;
    private boolean loadingHistory = false;
    /**
     * True only while a GetMyFileDataNextList2 call is in flight, so idle scroll events don't
     * stack duplicate page requests.
     */
    private boolean loadingPage = false;
    /**
     * Paging cursor, advanced only past entities that pass the filter; both values go unchanged
     * into the next page and refresh requests.
     */
    private int lastLocalId = 0;
    private long lastItemTime = 0;
    /**
     * True until the first page response, error or empty result arrives; refreshView shows the
     * loading spinner instead of the empty view while it holds.
     */
    private boolean initialLoad = true;
    
    /**
     * Counts messages asked for in the current history chain, in steps of 50; the chain stops at
     * 1000 or when a step reports more.
     */
    private int historyOffset = 0;

    @Override
    public View initLayout(LayoutInflater inflater) {
    	super.initLayout(inflater);
    	mRootView = inflater.inflate(R.layout.sdk_collection_file_fragment_layout, null);

    	return mRootView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
    	super.initData(context, attrs);
    	
    	Intent mIntent = getActivity().getIntent();
    	if(mIntent != null){
    		// Uses the same extra keys the starting activity must set; a missing filter type gives
    		// 0x6 and a missing conversation gives 0.
    		filterType = mIntent.getIntExtra("collection_file_filter_type", 0x6);
    		conversationId = mIntent.getLongExtra("collection_file_conversation_id", 0);
    		localConversationId = resolveConversationId(conversationId);
    	}
        
        // Per-conversation flag key, e.g. local conversation 42 gives "file_42"; an unresolved
        // conversation shares "file_0".
        String histroyKey = "file_" + localConversationId;
        String histroyValue = getUserValueForKey(histroyKey, "0");
        // Resets every cursor and flag so a re-created view starts paging from the beginning
        // rather than from a stale cursor.
        loadingHistory = false;
        hasMoreHistory = "1".equals(histroyValue);
        reachedListEnd = false;
        lastHistoryMessage = null;
        lastLocalId = 0;
        lastItemTime = 0;
        historyOffset = 0;
        initialLoad = true;
        
        dataList.clear();
        // Created before bindView and initView run, which attach it to the list.
        listAdapter = new FileListAdapter(getActivity(), conversationId);
        //设置列表项的箭头是否显示
        if(getActivity() != null && getActivity() instanceof CommonFileListActivity){
        	listAdapter.setArrowVisible(((CommonFileListActivity)getActivity()).getUiConf().visible);
        }
        
        // Registers for OnCollectionMyFileDataChanged; onDestroyView removes the registration
        // again.
        getCollectionProtocol().AddMyFileServiceObserver(this);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Issues the first page request, but only if no data is held yet.
    	updateData();
    }
    
    private long resolveConversationId(long remoteResId){
        // Returns 0 when no conversation item matches the remote id.
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(remoteResId);
        return (conversationItem != null ? conversationItem.getId() : 0);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	
    }
    
    @Override
    public void bindView() {
    	super.bindView();
        listView = (SuperListView)mRootView.findViewById(R.id.myfile_list);
        emptyView = (EmptyViewStub)mRootView.findViewById(R.id.list_mask_view);
        // The default layout must be inflated before any setText or setImageResource call on the
        // stub.
        emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
		emptyView.inflateAndApplyDefault();
		//设置emptyview显示的文字
		if(getActivity() != null && getActivity() instanceof CommonFileListActivity){
			emptyView.setText(EmptyViewStub.descId, ((CommonFileListActivity)getActivity()).getUiConf().emptyText);
		}
        loadingView = (ListLoadingView)mRootView.findViewById(R.id.list_loading_view);
        // Created in code and added as a list footer in setupListView, so it must exist before
        // initView runs.
        loadMoreView = new CollectionFileListLoadMoreView(getActivity());
        loadMoreView.setBtnClickListener(this);
    }
    
    @Override
    public void initView() {
    	super.initView();
    	
    	setupListView();
    	
    	refreshView();
	}
    

    private void setupListView() {
    	// The footer starts hidden and is not selectable. Because of it the list count is one more
    	// than the adapter count, which onItemClick relies on.
    	loadMoreView.setVisibility(View.GONE);
        LinearLayout view = new LinearLayout(getActivity());
        view.addView(loadMoreView);
    	listView.addFooterView(view, null, false);
    	
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the list, so hiding the keyboard does not
				// block scrolling or clicks.
				AppUtils.hideSoftInput(getActivity());
				
				return false;
			}
		});
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtil.verbose(prefix, "onScrollStateChanged", 
                        scrollState, 
                        view.getFirstVisiblePosition(), 
                        view.getLastVisiblePosition(), 
                        view.getCount(),
                        listView.getCount());
                
                // Preloading happens only when scrolling stops, and never while a page is loading
                // or after the end has been reached.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) return;
                if (view.getCount() <= 0) return;
                
                if (reachedListEnd || loadingPage) return;
                
                int count = view.getCount();
                int last = view.getLastVisiblePosition();
                // Fewer than 30 positions remain after the last visible one, e.g. 100 items with
                // position 75 last visible gives 25, so the next page is requested ahead of the
                // user.
                if (count - last < 30) {
                    loadMoreItems();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            
            }
        });
        listView.setOnOverScrolledListener(this);
    }
    
    private void loadMoreItems() {
        LogUtil.debug(prefix, "loadMoreLocalHistoryMessage", reachedListEnd, hasMoreHistory);
        
        // A no-op once reachedListEnd is set; more items then come only through the footer's
        // load-more button.
        if(!reachedListEnd){
        	requestByFilter();
        }
    }
    
    /**
     * The footer is hidden while more server history exists and no history load is running;
     * otherwise it shows either a spinner with the given text id or that text alone.
     */
    private void updateLoadMoreView(boolean withLoading, int text) {
        if (!loadingHistory && hasMoreHistory) {
        	loadMoreView.setVisibility(View.GONE);
        } else {
            loadMoreView.setTextVisible(false);
            
            if (!withLoading) {
                loadMoreView.setProgress(false, 0);
                
                loadMoreView.setTextVisible(true);
                loadMoreView.setTextContent(text);
            } else {
                loadMoreView.setProgress(true, text);
            }
            
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Acts only once the local list has ended: with more history left it shows the finish text,
     * without it the load-more text.
     */
    private void onHistoryLoaded() {
        LogUtil.debug(prefix, "onMoreHistoryMessageLoaded", reachedListEnd, hasMoreHistory);
        
        if (reachedListEnd && hasMoreHistory) {
            updateLoadMoreView(false, R.string.collection_load_finish);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setDescTextColor(getResources().getColor(R.color.favorite_loading_text_color));
        } else if (reachedListEnd && !hasMoreHistory) {
            updateLoadMoreView(false, R.string.collection_load_more);
            loadingView.setVisibility(View.VISIBLE);
        }
        
    }
    
    @Override
    public void updateData() {
    	super.updateData();
    	
    	// Requests a page only when nothing is held yet, so calling it again later does not reload
    	// from the start.
    	if(dataList == null || dataList.size() <= 0){
    		requestByFilter();
    	}
    }
    

    @Override
    public void refreshView() {
    	
    	// Handler messages can arrive after the fragment is detached, when views and resources are
    	// no longer usable.
    	if(!isAdded()){
    		return;
    	}
    	super.refreshView();
    	
        // Three states: spinner while the first load is pending, an empty view chosen by filter
        // when there are no items, or the list itself.
        boolean hidden = (reachedListEnd && hasMoreHistory);
        if (initialLoad && !hidden && listAdapter.getCount() == 0) {
        	emptyView.setVisibility(View.GONE);
        	listView.setVisibility(View.GONE);
        	loadingView.setProgress(true, 0);
            loadingView.setDescText(R.string.collection_loading);
            loadingView.setDescTextColor(getResources().getColor(R.color.favorite_loading_text_color));
        } else if (listAdapter.getCount() == 0) {
        	loadingView.setProgress(false, 0);
            loadingView.setDescText(0);
            
        	emptyView.setVisibility(View.GONE);
            
        	
        	// The empty image and text follow the filter type; 0x5 reuses the image assets of 0x2.
        	if(filterType == 0x2){
        		emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_image);
        		emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_img);
        	}else if(filterType == 0x4){
        		emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_zip);
        		emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_zip);
        	}else if(filterType == 0x1){
        		emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_doc);
        		emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_doc);
        	}else if(filterType == 0x5){
        		emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_image);
        		emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_img);
        	}else if(getActivity() != null && getActivity() instanceof CommonFileListActivity){
        		// With a CommonFileListActivity host and no matching filter type, the empty text
        		// comes from the host's UI configuration.
        		CommonFileListActivity.UIConf mUIConf = ((CommonFileListActivity)getActivity()).getUiConf();
				try{
					emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_file);
				}catch(Resources.NotFoundException e){
					emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_file);
				}
        		emptyView.setText(EmptyViewStub.descId, mUIConf.emptyText);
        	}else{
        		emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_file);
        		emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_file);
        	}
        	
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
        	emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            loadingView.setProgress(false, 0);
            loadingView.setDescText(0);
        }
    }
    
    private CollectionProtocol getCollectionProtocol() {
        // Resolves the collection protocol through the current profile on every call instead of
        // caching it.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
    }
    
    private void requestByFilter() {
    	// Maps filterType to the protocol's filter value; OnCollectionMyFileDataChanged repeats
    	// the same mapping, so both must change together.
    	if(filterType == 0x2){
    		requestData2(2);
    	}else if(filterType == 0x4){
    		requestData2(4);
    	}else if(filterType == 0x1){
    		requestData2(1);
    	}else if(filterType == 0x5){
    		requestData2(128);
    	}else if(filterType == 0x6){
    		requestData2(1073741695);
    	}else{
    		requestData2(1073741823);
    	}
    }
    
    private void requestData2(final int filterWhat) {
        LogUtil.debug(prefix, "requestData()...", filterWhat);
        // Cleared in the callback on success and on error, so a response that never arrives leaves
        // paging blocked.
        loadingPage = true;
        // Asks for up to 100 items after the current cursor; onDataPrepared treats a shorter page
        // as the end of the list.
        getCollectionProtocol().GetMyFileDataNextList2(
        		conversationId, lastLocalId, lastItemTime, 
        		100, 
        		new ICollectionGetMyFileListCallack() {
					@Override
					public void onResult(int errorCode, int size, long timeNext, byte[] data) {
						loadingPage = false;
						// Errors end the loading state and reset the footer. The cursor stays as
						// it was, so the next request asks for the same page.
						if (errorCode != 0) {
                            LogUtil.debug(prefix, "GetMyFileDataNextList() onResult(): errorCode=", errorCode);
                            initialLoad = false;
                            mHandler.sendEmptyMessage(H_ON_TIME_OUT);
                            mHandler.sendEmptyMessage(H_UPDATE_LIST_DATA);
                            return;
                        }
                        
                        // Failures while building entities are logged and swallowed so they don't
                        // escape the protocol callback.
                        try {
                            onDataPrepared(data, size, timeNext, filterWhat);
                        } catch (Throwable e) {
                            LogUtil.warn("JNI_CALL", "MyFileListFragment requestData", e);
                        }
					}
				}, filterWhat);
    }
    
    /**
     * Returns null when the bytes fail to parse; a parsed list whose item array is null also
     * yields null.
     */
    public static WwCollection.WWCollectionItem[] parseItems(byte[] data) {
        WwCollection.WWCollectionItemList list = null;
        try {
        	list = WwCollection.WWCollectionItemList.parseFrom(data);
        } catch (Throwable e) {
            LogUtil.warn(prefix, "parse Exception. ", e);
            list = null;
        }
        return (list != null ? list.collectionItemList : null);
    }

    private static final String prefix = "MyFileListFragment";
    
    /**
     * Builds entities from one page, advances the cursor, appends them or replaces the list when
     * count is 0, then posts a redraw. An empty page may start the server history chain.
     */
    protected void onDataPrepared(byte[] data, int count, long timeNext, int filterWhat) {
        List<CollectionEntity> entities = new ArrayList<CollectionEntity>();
        WwCollection.WWCollectionItem[] items = parseItems(data);
        if(items != null && items.length > 0){
	        LogUtil.debug(prefix, "notifyDataPrepared()...", 
	        		count, initialLoad,
	        		conversationId, lastLocalId, lastItemTime,
	        		100, items.length, 
	        		filterWhat);
	        
	        // A short page, e.g. 37 of 100, marks the end, so no further page is requested by
	        // scrolling.
	        if(items.length < 100){
	        	reachedListEnd = true;
	        }
	        
	        // A count of 0 is treated as a fresh first result: the held list is cleared before the
	        // new entities are added.
	        boolean refreshData = (count == 0);
	        
	        MessageItem2.Filter2 filterHelper = getFilterHelper();
	        
	        com.tencent.wework.foundation.model.Message newLastMessage = null;
	        for(WwCollection.WWCollectionItem collectionItem : items){
	        	if(collectionItem != null){
	        		LogUtil.verbose(prefix, "notifyDataPrepared", 
	        				"collectionItem.localId", collectionItem.localId);
	        		CollectionEntity entity = new CollectionEntity(collectionItem, false);
	        		if(entity.message != null){
	        			// Entities without a message, and those the filter helper rejects, are
	        			// dropped without moving the cursor.
	        			if(filterHelper == null || filterHelper.matches(entity.message)){
	        				entities.add(entity);
	        				lastLocalId = collectionItem.localId;
	        				lastItemTime = entity.mTime;
	        				newLastMessage = entity.message.getRawMessage();
	        			}
	        		}
	        	}
	        }
	        	
	        initialLoad = false;
	        
	        // Keeps the old history anchor when no entity in this page matched.
	        if(newLastMessage != null){
	        	lastHistoryMessage = newLastMessage;
	        }
	        
	        if(refreshData){
	        	dataList.clear();
	        }
		    dataList.addAll(entities);
		    
	        // Removing pending updates first coalesces bursts into one adapter refresh.
	        mHandler.removeMessages(H_UPDATE_LIST_DATA);
		    mHandler.sendEmptyMessage(H_UPDATE_LIST_DATA);
		    
		    onHistoryLoaded();
        }else {
        	LogUtil.debug(prefix, "notifyDataPrepared()...", 
        			hasMoreHistory, 
        			conversationId, lastLocalId, lastItemTime,
        			100, 0, 
        			filterWhat);
        	
        	// Any empty or unparseable page counts as the end of the local list.
        	reachedListEnd = true;
        	
            // nothing found on the first load: ask the server for history once
            if(initialLoad && !hasMoreHistory){
            	initialLoad = false;
            	
            	scheduleHistoryRequest(0);
            } else {
            	initialLoad = false;
            	mHandler.removeMessages(H_UPDATE_LIST_DATA);
		        mHandler.sendEmptyMessage(H_UPDATE_LIST_DATA);
		        
		        onHistoryLoaded();
            }
            
            initialLoad = false;
        }
	}
    
    private void showImage(String imageUrl, long conversationId, long messageId, long subId) {
    	// The viewer opens with source code 2; the same code is passed to the file preview below.
    	ShowImageController.startByImagePathDefault(imageUrl, conversationId, messageId, subId, 2);
    }
    
    private void openFilePreview(long localConversationId, long localMessageId, long cmd, long subCmd, int resId,
            String filename, long filesize, long timestamp, String posFilename, byte[] thumbData, int docType,
            byte[] keyBlock, byte[] urlBlock, byte[] aesKeyBlock) {

        FileDownloadPreviewActivity.openFile(
        		getActivity(), 
        		localConversationId, localMessageId, 
        		cmd, subCmd, resId, 
        		filename, filesize, timestamp, 
        		posFilename, 2, 
        		thumbData, docType, 
        		keyBlock, urlBlock, aesKeyBlock, 0);
    }
    
    private void openItem(long conversationId, CollectionEntity entity){
    	if(entity != null){
    		// Reads entity.message directly, so callers must pass an entity whose message is set.
    		long id = entity.message.getId();
        	long subId = entity.message.getSubId();
        	String imagePath = entity.message.getLocalPath();
        	
        	//记录数据
            FavoriteManager.getInstance().setSelectedEntity(entity);
        	
        	showImage(imagePath, conversationId, id, subId);
    	}
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The footer sits at the position equal to the adapter count and has no entity behind it.
    	if(position == listAdapter.getCount()){
    		return;
    	}
    	
		CollectionEntity entity = listAdapter.getItemAt(position);
		
		// A true result from the selection check consumes the click before any null check, so it
		// must cope with a null entity.
		if(handleSelection(entity)){
			return;
		}
		
		if(entity == null){
			return;
		}
		// When the host consumes the selected entity, the screen closes instead of opening the
		// item.
		if(notifyCollectionEntitySelected(entity)){
			finish();
			return;
		}
		
		long conversationId = entity.conversationId;
    	long messageId = entity.message.getId();
    	long messageCmdId = entity.message.getRemoteId();
    	long messageSubId = entity.message.getSubId();
    	
    	// Entities with contentType 2 open in the image viewer; all others open the file download
    	// preview.
    	if(entity.contentType == 2){
    		openItem(conversationId, entity);
    	}else{
    		int resId = entity.message.getDisplayType();
    		String filename = (entity.message != null && entity.message.getFileContent() != null) ? StringUtils2.bytesToStringSafe(entity.message.getFileContent().fileName) : "";
            long filesize = entity.message.getFileSize();
            String posFilename = entity.message.getFileId();
            byte[] thumbData = entity.message.getPreviewData();
            int docType = entity.message.getContentType();
        	
        	FavoriteManager.getInstance().setSelectedMessage(entity.message);
        	//记录数据
            FavoriteManager.getInstance().setSelectedEntity(entity);
        	
        	// The preview gets the local conversation id, while the image path above uses the
        	// entity's own conversationId.
        	openFilePreview(localConversationId, messageId, messageCmdId, messageSubId, resId,
        			filename, filesize, entity.message.getFileSize2(), posFilename, thumbData, docType,
        			entity.message.getKeyB(), entity.message.getKeyC(), entity.message.getKeyA());
    	}
	}
    
    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		CollectionEntity entity = listAdapter.getItemAt(position);
		//选择模式
		if(checkSelectMode(entity)){
			return true;
		}
		if(notifyCollectionEntitySelected(entity)){
			finish();
			return true;
		}
		
		if(entity == null){
			return false;
		}
		
		final long convId = entity.conversationId;
		final MessageItem2 itemMessage = entity.message;
		if(itemMessage == null){
			return false;
		}
		final long messageId = itemMessage.getId();
		final long messageCmdId = itemMessage.getRemoteId();
		
        // Forward, favorite and jump entries are always offered; cloud-disk save is added only for
        // content types the engine can save.
        List<MenuItem2> items = new ArrayList<MenuItem2>();
       	items.add(new MenuItem2(AppUtils.getString(R.string.collection_forward), R.string.collection_forward));
       	items.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), R.string.make_favorite));
		if(CloudDiskEngine.getInstance().canSaveContentType(itemMessage.getContentType())) {
			items.add(new MenuItem2(AppUtils.getString(R.string.cloud_disk_forward), R.string.cloud_disk_message_file_save));
		}
		items.add(new MenuItem2(AppUtils.getString(R.string.jump_to_conversation), R.string.jump_to_conversation));
        
		final CollectionEntity finalEntity = entity;
		
        DialogUtil.showMenuDialog(getActivity(), null, items, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                if (item != null) {
                    switch (item.menuId) {
                        // The selected message and entity are stored before the forward picker
                        // opens; onActivityResult case 1 then hands the result to the same
                        // manager.
                        case R.string.collection_forward:
                        	FavoriteManager.getInstance().setSelectedMessage(itemMessage);
                        	//记录数据
                            FavoriteManager.getInstance().setSelectedEntity(finalEntity);
                            
                            SelectFactory.startForwardSelect(getActivity(), 1, convId, 0L, null);
                            break;
                        case R.string.make_favorite:
                            FavoriteManager.getInstance().makeFavorite(finalEntity, 1, getActivity());
                            break;
                        case R.string.cloud_disk_message_file_save:
                            // Casts the context to Activity, so the fragment must be attached to
                            // an activity when the menu item is chosen.
                            CloudDiskEngine.getInstance().saveMessageFile((Activity)getContext(), convId, messageCmdId);
                            break;
                        case R.string.jump_to_conversation:
                        	// Jumps by the local conversation id together with the message's local
                        	// and remote ids.
                        	MessageListActivity.startActivityByMessage(localConversationId, messageId, messageCmdId, false);
                        	break;
                        default:
                            break;
                    }
                }
            }
        });
    
        // Returning true consumes the long press so no item click follows it.
        return true;
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	 LogUtil.debug(prefix, "onActivityResult", requestCode, resultCode, data);
    	 switch(requestCode){
    	 	// A forward result is handled only when data came back, and only then is the sent
    	 	// toast shown.
    	 	case 1:
    	 		if (data != null) {
                    FavoriteManager.getInstance().handleForwardResult(getActivity(), data, true);
                    ToastUtil.showTextRes(R.string.has_sent, 1);
                    
                }
    	 		break;
    	 	default:
    	 		break;
    	 }
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		
	}
	
	/**
	 * Replaces the whole list with the refreshed items; the cursor, end flag and initialLoad stay
	 * untouched.
	 */
	protected void onDataRefreshed(byte[] data, int filterWhat) {
        List<CollectionEntity> entities = new ArrayList<CollectionEntity>();
        WwCollection.WWCollectionItem[] items = parseItems(data);
        if(items != null && items.length > 0){
	        LogUtil.debug(prefix, "notifyDataRefreshed()...", 
	        		conversationId, lastLocalId, lastItemTime,
	        		100, items.length, 
	        		filterWhat);
	        
	        MessageItem2.Filter2 filterHelper = getFilterHelper();
	        for(WwCollection.WWCollectionItem collectionItem : items){
	        	if(collectionItem != null){
	        		CollectionEntity entity = new CollectionEntity(collectionItem, false);
	        		if(entity.message != null){
	        			if(filterHelper == null || filterHelper.matches(entity.message)){
	        				entities.add(entity);
	        			}
	        		}
	        	}
	        }
	        
	        // Swaps the reference rather than the contents; the adapter receives the new list on
	        // the next update message.
	        dataList = entities;
	        
	        mHandler.removeMessages(H_UPDATE_LIST_DATA);
		    mHandler.sendEmptyMessage(H_UPDATE_LIST_DATA);
		    
		    onHistoryLoaded();
        }else {
        	LogUtil.debug(prefix, "notifyDataRefreshed()...", 
        			conversationId, lastLocalId, lastItemTime,
        			100, 0, 
        			filterWhat);
        	dataList = entities;
        	
        	mHandler.removeMessages(H_UPDATE_LIST_DATA);
	        mHandler.sendEmptyMessage(H_UPDATE_LIST_DATA);
	        
	        onHistoryLoaded();
        }
	}
	
	@Override
	public void OnCollectionMyFileDataChanged() {
		LogUtil.debug(prefix, "OnCollectionMyFileDataChanged()...", 
				lastLocalId, filterType);
		
        final int filterWhat;
        if(filterType == 0x2){
    		filterWhat = 2;
    	}else if(filterType == 0x4){
    		filterWhat = 4;
    	}else if(filterType == 0x1){
    		filterWhat = 1;
    	}else if(filterType == 0x5){
    		filterWhat = 128;
    	}else if(filterType == 0x6){
    		filterWhat = 1073741695;
    	}else{
    		filterWhat = 1073741823;
    	}
        
        getCollectionProtocol().GetMyFileDataRefreshList(
        		conversationId, lastLocalId, lastItemTime, 
        		new ICollectionMyFileListCallack(){
        			@Override
        			public void onResult(int errorCode, byte[] data) {
	                        // Refresh errors are dropped silently, leaving the displayed list as
	                        // it was.
	                        if (errorCode != 0) {
	                            LogUtil.debug(prefix, "GetMyFileDataRefreshList() onResult(): errorCode=", errorCode);
	                            return;
	                        }
	                        
	                        onDataRefreshed(data, filterWhat);       			
        			}
        		},filterWhat);
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        
        LogUtil.debug(prefix, "onDestroyView()...");
        
        // Unregistering stops change callbacks from reaching a fragment whose views are gone.
        getCollectionProtocol().RemoveMyFileServiceObserver(this);

        mHandler.removeMessages(H_UPDATE_LIST_DATA);
        mHandler.removeMessages(H_REQUEST_HISTORY_DATA);
        
        // Also drops the delayed load-more runnable and any queued time-out messages.
        mHandler.removeCallbacksAndMessages(null);
    }
	    
    @Override
    public void onLoadMoreClick(View v) {
        LogUtil.debug(prefix, "onLoadBtnClick()...", reachedListEnd, hasMoreHistory);
        
        // Ignored while the finish text is shown, i.e. when the end is reached and more history
        // remains.
        if (hasMoreHistory && reachedListEnd) return;
        
        updateLoadMoreView(true, R.string.collection_item_loading);
        loadingView.setDescTextColor(getResources().getColor(R.color.favorite_loading_text_color));
        // At the end of the list the history chain restarts from offset 0 after one second;
        // otherwise the same local page is retried after one second.
        if(reachedListEnd){
	        historyOffset = 0;
	        loadingHistory = true;
	        scheduleHistoryRequest(1000);
        }else{
        	mHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                	requestByFilter();
                }
            }, 1000);
        }
    }

    /**
     * Removing first ensures only one pending history step is queued.
     */
    private void scheduleHistoryRequest(int delay) {
        mHandler.removeMessages(H_REQUEST_HISTORY_DATA);
        mHandler.sendEmptyMessageDelayed(H_REQUEST_HISTORY_DATA, delay);
    }
	    
    private void requestHistoryData2() {
        LogUtil.debug(prefix, "requestHistoryData()...", localConversationId, historyOffset);
        
       // Asks for 50 older file messages anchored at lastHistoryMessage; each callback either
       // continues the chain or resumes local paging.
       MessageManager.getInstance().preRequestFileMessageList(localConversationId, lastHistoryMessage, 50, false, new MessageManager.MessageCallback() {
			@Override
			public void onResult10(com.tencent.wework.foundation.model.Message message, boolean end, Object extra) {
				LogUtil.debug(prefix, "requestHistoryData()...", end, historyOffset);
                if (message != null) {
                    lastHistoryMessage = message;
                }

                hasMoreHistory = !end;
                
                // The offset grows by 50 per step whatever the result, e.g. 20 steps reach the
                // 1000 limit.
                historyOffset += 50;
                
                String histroyKey = "file_" + localConversationId;
                // Persisted so the next initData for this conversation starts with the same
                // more-history state.
                setUserValueForKey(histroyKey, (end ? "0" : "1"));
                
                // When end is reported and under 1000 have been counted, another step is queued;
                // otherwise local paging resumes.
                if(!end || historyOffset >= 1000) {
                	onCloudHistoryLoaded();
                } else {
                    mHandler.sendEmptyMessage(H_REQUEST_HISTORY_DATA);
                }
			}
       });
    }
    
    /**
     * Clearing the end flag lets requestByFilter page on from the existing cursor, now that more
     * history may exist.
     */
    private void onCloudHistoryLoaded() {
        LogUtil.debug(prefix, "onMoreCloudHistoryMessageLoaded()");
        
        reachedListEnd = false;
        loadingHistory = false;
        
        requestByFilter();
    }
    
    /**
     * Reads and writes go to the common config, so values outlive this fragment.
     */
    public void setUserValueForKey(String key, String value) {
        ConfigFactory.getInstance().getCommonConfig().setString(key, value);
    }

    public String getUserValueForKey(String key, String defaultValue) {
        return ConfigFactory.getInstance().getCommonConfig().getString(key, defaultValue);
    }
    
    /**
     * Bound to the looper of the thread that builds the fragment; list, footer and history work
     * all pass through it.
     */
    private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    		case H_UPDATE_LIST_DATA:
    			if (listAdapter != null) {
	                // The adapter is handed the current dataList reference, including one swapped
	                // in by onDataRefreshed.
	                listAdapter.setDataList(dataList);
	                listAdapter.notifyDataSetChanged();
	            }
		        
		        refreshView();
    			break;
    		case H_ON_TIME_OUT:
    			// Shows the retry footer and a time-out toast; the cursor is left alone so a retry
    			// asks for the same page.
    			updateLoadMoreView(false, R.string.collection_load_more);
    			loadingView.setVisibility(View.VISIBLE);
                ToastUtil.showText("load time out", 1);
    			break;
    		case H_REQUEST_HISTORY_DATA:
    			// Each step runs from a handler message, so scheduleHistoryRequest can cancel or
    			// delay it.
    			requestHistoryData2();
    			break;
    		default:
    			break;
    		}
    	}
    };

}
