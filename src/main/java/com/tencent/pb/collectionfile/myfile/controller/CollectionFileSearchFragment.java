/*
 * Searches the collected files of one conversation as the user types and shows the matches in a
 * list. Each change of the top bar text stores the key and asks CollectionFileSearcher for
 * results. Its onSearchResult callback filters them with the filter from the launching intent,
 * then posts a message so the Handler refreshes the adapter and switches between the list and the
 * empty-result mask. Item clicks first go through the base class's selection modes; otherwise
 * images open in the image viewer and other files in the download preview.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearcher;
import unnamed.ConversationEngine;
import unnamed.FavoriteManager;
import unnamed.FileListAdapter;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

@SuppressLint("NewApi")
public class CollectionFileSearchFragment extends FilteredListFragment
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		CollectionFileSearcher.ResultCallback, TopBarView.OnButtonClickedListener {

	private SuperListView listView = null;
	private TopBarView mTopBarView = null;
	private View listMaskView = null;
	private View searchMaskView = null;
	private RelativeLayout searchBgLayout = null;

	private CollectionFileSearcher fileSearchHelper = null;
	private FileListAdapter resultAdapter = null;
	private List<CollectionEntity> searchResults = new ArrayList<CollectionEntity>();

	// 当前界面的搜索类型
	private int mSearchType = 106;
	/**
	 * Conversation id from the arguments, 0 when missing; it scopes every search and is passed to
	 * the adapter.
	 */
	private long conversationId = 0;

	/** 界面上次的搜索关键字 */
	protected String searchKey = null;
	/** 界面上次的搜索光标位置 */
	protected int searchCursor = -1;

	/**
	 * Handler on the thread that creates the fragment; message 256 puts the latest results into
	 * the adapter and refreshes visibility. Because onSearchResult removes pending 256 messages
	 * before sending a new one, a burst of results leads to one refresh with the newest list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 256: {
				if (resultAdapter != null) {
					resultAdapter.setDataList(searchResults);
					resultAdapter.notifyDataSetChanged();
				}
				refreshView();
				break;
			}
			}
		};
	};

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		mRootView = inflater.inflate(R.layout.sdk_collection_file_search_fragment_layout, null);
		return mRootView;
	}

	// 初始化相关参数;
	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);

		Bundle bundle = getArguments();
		if (bundle != null) {

			// 从上层界面获取的搜索类型
			mSearchType = bundle.getInt("search_data_type", 106);
			conversationId = bundle.getLong("collection_file_conversation_id", 0);
		}

		// 文件搜索帮助类初始化
		fileSearchHelper = new CollectionFileSearcher(this);
		// 搜索结果适配器初始化
		resultAdapter = new FileListAdapter(getActivity(), conversationId);

		this.updateData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void bindView() {
		super.bindView();
		listView = (SuperListView) mRootView.findViewById(R.id.myfile_list);
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		listMaskView = mRootView.findViewById(R.id.list_mask_view);
		searchMaskView = mRootView.findViewById(R.id.collection_search_mask);
		searchBgLayout = (RelativeLayout) mRootView.findViewById(R.id.search_bg);
	}

	@Override
	public void initView() {
		super.initView();
		setupTopBar();

		searchBgLayout.setBackgroundDrawable(getResources().getDrawable(com.tencent.R.color.white));
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Touching the mask closes the soft keyboard and hides the mask; returning true consumes
		// the touch so no other view handles it.
		searchMaskView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AppUtils.hideSoftInput(v);
				searchMaskView.setVisibility(View.GONE);
				return true;
			}
		});

		// On first show the key is null, so this makes the list visible and hides the empty-result
		// mask.
		refreshView();
	}

	private void setupTopBar() {
		// TopBar 设置
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
		mTopBarView.setOnButtonClickedListener(this);
		// Returns false so the search field still processes the touch after the mask is updated.
		mTopBarView.setSearchTextOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				updateSearchMask();
				return false;
			}
		});

		// searchKey and searchCursor put the previous text and cursor position back into the
		// search field; on first creation they are null and -1.
		mTopBarView.setSearchMode(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// afterTextChanged fires on every edit, so each keystroke, including clearing the
				// text, starts a new search.
				onSearchKeyChanged2(s.toString());
			}

		}, searchKey, searchCursor);
	}

	private void onSearchKeyChanged2(String keyWord) {
		LogUtil.debug("CollectionFileSearchFragment", "onSearchKeyChanged():", keyWord);

		searchKey = keyWord;
		updateSearchMask();

		// The search runs even for a blank key; for a blank key the mask stays hidden and the list
		// shows whatever the adapter holds.
		fileSearchHelper.search(conversationId, searchKey, mSearchType);
	}

	private void updateSearchMask() {
		if (StringUtils2.isBlankOrNull(searchKey)) {
			searchMaskView.setVisibility(View.GONE);
		} else {
			searchMaskView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void updateData() {
		super.updateData();
	}

	@Override
	public void onTopBarViewButtonClicked(View button, int buttonId) {
		switch (buttonId) {
		case 1: {

			onBackClick();
			break;
		}
		}
	}

	private void openFilePreview(long conversationId, long messageId, long tagCode, int nLoadFileType, String filePath,
			long nFileSize, long fileidhigh, String filename, byte[] thumbUrl, int version, byte[] crypt,
			byte[] header, byte[] downDecodeParams) {

		// The given id is looked up with findItemByRemoteId; when a matching conversation exists,
		// its local id goes to the preview, otherwise the given id is passed unchanged.
		ConversationItem convInfo = ConversationEngine.getInstance().findItemByRemoteId(conversationId);
		long localConvId = conversationId;
		if (convInfo != null) {
			localConvId = convInfo.getId();
		}

		FileDownloadPreviewActivity.openFile(getActivity(), localConvId, messageId, 0L, tagCode, nLoadFileType, filePath,
				nFileSize, fileidhigh, filename, 2, thumbUrl, version, crypt, header, downDecodeParams, 0);
	}

	private void onFileItemSelected(long conversationId, CollectionEntity entity) {
		if (entity != null) {
			long messageId = entity.message.getId();
			long tagCode = entity.message.getSubId();
			String fileUrl = StringUtils2.bytesToStringSafe(entity.message.getFileContent().url);
			// The entity is stored in FavoriteManager before the image viewer starts.
			FavoriteManager.getInstance().setSelectedEntity(entity);

			showImage(fileUrl, conversationId, messageId, tagCode);
		}
	}

	private void showImage(String fileUrl, long conversationId, long messageId, long tagCode) {
		ShowImageController.startByImagePathDefault(fileUrl, conversationId, messageId, tagCode, 2);
	}

	@Override
	public void refreshView() {
		super.refreshView();
		// Results arrive through the Handler and can do so after the fragment is removed; the
		// isAdded check skips view updates then.
		if (!isAdded()) {
			return;
		}

		updateListVisibility();
	}

	private void updateListVisibility() {
		// Example: key "abc" with adapter count 0 hides the list and shows listMaskView; key "abc"
		// with 3 results shows the list; a blank or null key shows the list whatever the count.
		listMaskView.setVisibility(View.GONE);

		// 是否有搜索关键字
		if (StringUtils2.isBlankOrNull(searchKey)) {
			// 无搜索关键字
			this.listView.setVisibility(View.VISIBLE);
			listMaskView.setVisibility(View.GONE);
		} else {
			if (resultAdapter.getCount() == 0) {
				// 无搜索结果
				this.listView.setVisibility(View.GONE);
				listMaskView.setVisibility(View.VISIBLE);
			} else {
				// 有搜索结果
				this.listView.setVisibility(View.VISIBLE);
				listMaskView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long dummy) {
		// Order matters: select-for-result handling comes first, then the event-topic callback
		// (which finishes the activity), then the null check. Only when none of them applies does
		// the default open run.
		CollectionEntity entity = resultAdapter.getItemAt(position);

		if (handleSelection(entity)) {
			return;
		} else if (notifyCollectionEntitySelected(entity)) {
			finish();
			return;
		} else if (entity == null) {
			return;
		}
		// else do default behavior

		long conversationId = entity.conversationId;
		long messageId = entity.message.getId();
		long tagCode = entity.message.getSubId();

		// contentType 2 goes to the image viewer; every other type opens the file download preview
		// with the message's file fields.
		if (entity.contentType == 2) {
			onFileItemSelected(conversationId, entity);
		} else {
			int displayType = entity.message.getDisplayType();
			String filePath = "";
			if (entity.message != null && entity.message.getFileContent() != null) {
				filePath = StringUtils2.bytesToStringSafe(entity.message.getFileContent().fileName);
			}

			long nFileSize = entity.message.getFileSize();
			String filename = entity.message.getFileId();
			byte[] thumbUrl = entity.message.getPreviewData();
			int version = entity.message.getContentType();

			// The entity and its message are both stored in FavoriteManager before the preview
			// starts.
			FavoriteManager.getInstance().setSelectedEntity(entity);
			FavoriteManager.getInstance().setSelectedMessage(entity.message);

			openFilePreview(conversationId, messageId, tagCode, displayType, filePath, nFileSize,
					entity.message.getFileSize2(), filename, thumbUrl, version, entity.message.getKeyB(),
					entity.message.getKeyC(), entity.message.getKeyA());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long dummy) {
		// Returning true consumes long presses, so they do nothing and no click follows.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("CollectionFileSearchFragment", "onActivityResult", requestCode, resultCode, data);

		// Request code 1 with a result intent passes it to FavoriteManager.onSendResult and shows
		// the "sent" toast; a missing intent or any other request code is ignored.
		switch (requestCode) {
		case 1: {
			if (null != data) {
				FavoriteManager.getInstance().onSendResult(data);
				ToastUtil.show(R.string.has_sent, 1);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onSearchResult(List<CollectionEntity> items) {
		LogUtil.debug("CollectionFileSearchFragment", "onFileSearchResultCallback()...", items != null ? items.size() : 0);

		// Filtering happens in the callback before the Handler message, so the Handler only
		// applies an already filtered list.
		searchResults = filterResults(items);

		mHandler.removeMessages(256);
		mHandler.sendEmptyMessage(256);
	}

	private List<CollectionEntity> filterResults(List<CollectionEntity> items) {
		// Null or empty input, and the case without a filter, return the given list itself; a new
		// list is built only when a filter exists.
		List<CollectionEntity> result = items;

		if (items != null && items.size() > 0) {
			MessageItem2.Filter2 filter = getFilterHelper();

			if (filter != null) {
				result = new ArrayList<CollectionEntity>();
				for (CollectionEntity item : items) {
					// Skips null items, items without a message and items the filter rejects; e.g.
					// of three items where one is null and one fails the filter, one is kept.
					if (item == null || filter != null && !filter.matches(item.message) || item.message == null) {
						continue;
					}
					result.add(item);
				}
			}
		}

		return result;
	}
}
