/*
 * Shows a conversation's collected pictures as a grid, paged from the collection protocol 100
 * items at a time using a localId and time cursor. Requests start in initData and again when
 * scrolling nears the end of the list. Each result is parsed, then appended to itemList, or
 * replaces it when remoteId is 0. Results are posted to mHandler, whose message 256 pushes
 * itemList into the adapter and redraws. When collection paging ends, message 258 drives
 * MessageManager to pre-fetch older file messages in pages of 50, and collection paging then
 * restarts.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import unnamed.CustomListDialog;
import unnamed.ConfigFactory;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.PictureGridItemAdapter;
import unnamed.PictureGridListAdapter;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtil;

public class PictureListFragment extends FilteredListFragment implements CollectionFileListLoadMoreView.OnLoadMoreClickListener, SuperListView.OnOverScrolledListener, ICollectionMyFileServiceObserver {

	private SuperListView listView = null;
	private CollectionFileListLoadMoreView loadMoreView = null;
	private EmptyViewStub emptyView = null;
	private ListLoadingView loadingView = null;
	private TextView dateText = null;

	private PictureGridListAdapter adapter = null;
	/**
	 * Items behind the adapter. handleFileListResult appends to this list, while
	 * handleRefreshResult replaces the reference outright, so the adapter only picks up either
	 * change through message 256.
	 */
	private List<CollectionEntity> itemList = new ArrayList<CollectionEntity>();

	/**
	 * Raw filter read from the intent. requestDefaultList and OnCollectionMyFileDataChanged map it
	 * to a protocol list type. It stays -1 when there is no intent, which maps to the catch-all
	 * list type.
	 */
	private int filterType = -1;

	/**
	 * Remote conversation id from the intent, sent with every collection protocol request and used
	 * by the image viewer.
	 */
	private long collectionConvId = 0;
	/**
	 * Local id resolved from collectionConvId, or 0 when no conversation matches. It feeds the
	 * history requests, the "file_" config key and the jump-to-conversation action.
	 */
	private long conversationId = 0;
	/**
	 * Raw message of the last kept item in the latest collection page, later replaced by whatever
	 * the history pre-fetch returns. It is the anchor handed to preRequestFileMessageList.
	 */
	private com.tencent.wework.foundation.model.Message lastMessage = null;
	/**
	 * Restored from config under "file_<conversationId>", where "1" means ended. Together with
	 * remoteEnded it decides the footer text and whether a history run is started.
	 */
	private boolean historyEnded = false;
	/**
	 * Set once a page brings fewer than 100 items or none, which stops scroll-triggered loading.
	 * onMoreCloudHistoryLoaded clears it again.
	 */
	private boolean remoteEnded = false;
	private boolean historyLoading = false;
	/**
	 * True while a next-page request is in flight, so the idle-scroll check does not fire a second
	 * one.
	 */
	private boolean remoteLoading = false;

	/**
	 * Paging cursor: the localId and time of the last kept item of the latest page. Both are sent
	 * with every next-page and refresh request.
	 */
	private int lastLocalId = 0;
	private long lastTime = 0;
	/**
	 * True until the first collection response arrives. While it holds, refreshView shows the
	 * loading spinner instead of the empty view.
	 */
	private boolean initialLoad = true;
	/**
	 * Messages requested in the current history run. It grows by 50 per page and stops the run at
	 * 1000.
	 */
	private int historyOffset = 0;

	/**
	 * Bound to the looper of the thread that creates the fragment. Result callbacks post message
	 * codes here instead of touching the adapter and views themselves.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 256: // list data changed
					if (adapter != null) {
						// Passes the current list reference, which is needed after
						// handleRefreshResult has swapped itemList for a new list.
						adapter.setDataList(itemList);
						adapter.notifyDataSetChanged();
					}

					refreshView();
					break;
				case 257: // loading timed out
					updateLoadMoreState(false, R.string.collection_load_more);
					ToastUtil.showToast("load time out", 1);
					break;

				case 258: // request more history messages
					requestHistoryData();
					break;
				case 259: // hide date hint
					updateDateHint(false, -1);
					break;
				case 260: // show date hint for the position in arg1
					updateDateHint(true, msg.arg1);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * True from the start of a touch scroll until idle. It keeps the fade-out end from hiding the
	 * date hint when a new scroll has begun in the meantime.
	 */
	private boolean scrolling = false;

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);

		mRootView = inflater.inflate(R.layout.sdk_collection_file_fragment_layout, null);
		return mRootView;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		Intent intent = getActivity().getIntent();

		if (intent != null) {
			// Defaults to 5, which requestDefaultList maps to list type 128.
			filterType = intent.getIntExtra("collection_file_filter_type", 5);
			collectionConvId = intent.getLongExtra("collection_file_conversation_id", 0);
			conversationId = resolveConversationId(collectionConvId);
		}

		// Restores whether a history run for this conversation already finished during an earlier
		// visit.
		String historyEndedValue = getUserValueForKey("file_" + conversationId, "0");
		historyLoading = false;
		historyEnded = "1".equals(historyEndedValue);
		remoteEnded = false;
		lastMessage = null;
		lastLocalId = 0;
		lastTime = 0;
		historyOffset = 0;
		initialLoad = true;

		// An empty list makes updateData below issue the first request.
		itemList.clear();

		// Both listeners read the holder from the tapped view's tag and ignore views whose holder
		// or item is null.
		adapter = new PictureGridListAdapter(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PictureGridItemAdapter.PictureGridItemHolder holder = (PictureGridItemAdapter.PictureGridItemHolder) v.getTag();

				if (holder != null) {
					CollectionEntity item = holder.getItem();

					if (item != null) {
						onItemClick(item);
					}
				}
			}
		}, new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				PictureGridItemAdapter.PictureGridItemHolder holder = (PictureGridItemAdapter.PictureGridItemHolder) v.getTag();

				if (holder != null) {
					CollectionEntity item = holder.getItem();

					if (item != null) {
						return onItemLongClick(item);
					}
				}

				return false;
			}
		});

		updateData();

		// onDestroyView removes this observer, so data-change callbacks refresh this list only
		// while its view exists.
		getCollectionProtocol().AddMyFileServiceObserver(this);
	}

	private long resolveConversationId(long remoteId) {
		long localId = 0;
		ConversationItem conv = ConversationEngine.getInstance().findItemByRemoteId(remoteId);

		if (conv != null) {
			localId = conv.getId();
		}

		return localId;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void bindView() {
		super.bindView();

		listView = (SuperListView) mRootView.findViewById(R.id.myfile_list);
		emptyView = (EmptyViewStub) mRootView.findViewById(R.id.list_mask_view);

		emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
		emptyView.inflateAndApplyDefault();

		loadingView = (ListLoadingView) mRootView.findViewById(R.id.list_loading_view);
		dateText = (TextView) mRootView.findViewById(R.id.grid_time);

		loadMoreView = new CollectionFileListLoadMoreView(getActivity());
		loadMoreView.setBtnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();

		// Relies on bindView having already found the views, because setupListView and refreshView
		// dereference them.
		setupListView();
		refreshView();
	}

	private void setupListView() {
		// The footer stays hidden until updateLoadMoreState reveals it.
		loadMoreView.setVisibility(View.GONE);
		LinearLayout ll = new LinearLayout(getActivity());
		ll.addView(loadMoreView);
		listView.addFooterView(ll);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AppUtils.hideSoftInput(getActivity());
				// Returning false lets the list still scroll on the same touch.
				return false;
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				LogUtil.verbose("PictureListFragment", "onScrollStateChanged",
						scrollState,
						view.getFirstVisiblePosition(),
						view.getLastVisiblePosition(),
						view.getCount(),
						listView.getCount());

				// A touch scroll cancels any pending hide and shows the date of the first visible
				// picture.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					scrolling = true;

					mHandler.removeMessages(259);
					Message message = mHandler.obtainMessage(260);
					// each list row holds four pictures
					message.arg1 = view.getFirstVisiblePosition() * 4;
					mHandler.sendMessage(message);
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					scrolling = false;

					mHandler.removeMessages(259);
					// The date hint fades 500 ms after scrolling stops.
					mHandler.sendEmptyMessageDelayed(259, 500);

					if (view.getCount() > 0) {
						// Prefetches when fewer than 12 rows remain past the last visible one. For
						// example, a count of 30 with row 20 last visible gives 10, which loads
						// the next page.
						if (!remoteEnded && !remoteLoading && view.getCount() - view.getLastVisiblePosition() < 12) {
							loadMoreLocalHistoryMessage();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		listView.setOnOverScrolledListener(this);
	}

	private void updateDateHint(boolean visible, int visibleItemPosition) {
		if (visible == false) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(dateText, "alpha", 1.0f, 0.0f);
			animator.setDuration(400);
			animator.start();

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);

					if (scrolling == false) {
						dateText.setVisibility(View.GONE);
					}
				}
			});
		} else {
			// A negative position means there is no item to date, so the hint is left unchanged.
			if (visibleItemPosition >= 0) {
				CollectionEntity item = adapter.getItemAt(visibleItemPosition);

				if (item != null) {
					String dateStr = TimeFormatUtil.formatGridTime(item.mTime);
					dateText.setText(dateStr);
					dateText.setAlpha(1.0F);
					dateText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void loadMoreLocalHistoryMessage() {
		LogUtil.debug("PictureListFragment", "loadMoreLocalHistoryMessage", remoteEnded, historyEnded);

		if (remoteEnded == false) {
			// The footer is hidden because this load runs without a visible prompt.
			loadMoreView.setVisibility(View.GONE);
			requestDefaultList();
		}
	}

	private void updateLoadMoreState(boolean isLoading, int descId) {
		LogUtil.debug("PictureListFragment", "updateHistoryLoadBtnState()...", isLoading);

		// The footer is shown only while history is loading or not marked ended. Otherwise it is
		// hidden whatever the arguments are.
		if (historyLoading || !historyEnded) {
			loadMoreView.setTextVisible(false);

			if (false == isLoading) {
				loadMoreView.setProgress(false, 0);
				loadMoreView.setTextVisible(true);
				loadMoreView.setTextContent(descId);
			} else {
				// While loading, descId is passed to the progress display rather than to the text.
				loadMoreView.setProgress(true, descId);
			}

			loadMoreView.setVisibility(View.VISIBLE);
		} else {
			loadMoreView.setVisibility(View.GONE);
		}
	}

	/**
	 * Touches the footer only once collection paging has ended. While more pages remain, the
	 * footer is left as it is.
	 */
	private void onMoreHistoryLoaded() {
		LogUtil.debug("PictureListFragment", "onMoreHistoryMessageLoaded", remoteEnded, historyEnded);

		if (remoteEnded && historyEnded) {
			updateLoadMoreState(false, R.string.collection_load_finish);
		} else if (remoteEnded && !historyEnded) {
			updateLoadMoreState(false, R.string.collection_load_more);
		}
	}

	@Override
	public void updateData() {
		super.updateData();

		// Only an empty list triggers a request, so repeated updateData calls do not reload pages
		// already shown.
		if (itemList == null || itemList.size() <= 0) {
			requestDefaultList();
		}
	}

	@Override
	public void refreshView() {
		if (isAdded()) {
			super.refreshView();
			// Three states are possible. The spinner shows while the first load is pending and not
			// everything has ended. The empty view shows while the adapter is still empty.
			// Otherwise the list shows.
			boolean end = remoteEnded && historyEnded;

			if (initialLoad && !end && adapter.getCount() == 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				loadingView.setProgress(true, 0);
				loadingView.setDescText(R.string.collection_loading);
				loadingView.setDescTextColor(getResources().getColor(R.color.favorite_loading_text_color));
			} else if (adapter.getCount() == 0) {
				loadingView.setProgress(false, 0);
				loadingView.setDescText(0);

				listView.setVisibility(View.GONE);
				emptyView.setImageResource(EmptyViewStub.iconId, R.drawable.myfile_no_image);
				emptyView.setTextResource(EmptyViewStub.descId, R.string.myfile_no_img);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				loadingView.setProgress(false, 0);
				loadingView.setDescText(0);

				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	private CollectionProtocol getCollectionProtocol() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
	}

	// maps the filter type from the intent to the collection list filter
	private void requestDefaultList() {
		if (filterType == 2) {
			requestFileListByType(2);
		} else if (filterType == 4) {
			requestFileListByType(4);
		} else if (filterType == 1) {
			requestFileListByType(1);
		} else if (filterType == 5) {
			requestFileListByType(128);
		} else if (filterType == 6) {
			requestFileListByType(1073741695);
		} else {
			requestFileListByType(1073741823);
		}
	}

	private void requestFileListByType(final int listType) {
		remoteLoading = true;
		// Asks for up to 100 items after the cursor. handleFileListResult compares the page length
		// against this same 100 to detect the last page.
		getCollectionProtocol().GetMyFileDataNextList2(collectionConvId, lastLocalId, lastTime, 100, new ICollectionGetMyFileListCallack() {
			@Override
			public void onResult(int errorCode, int remoteId, long time, byte[] protoData) {
				remoteLoading = false;
				// Errors end the loading state and reset the footer. The cursor and flags stay as
				// they were, so the next request asks for the same page.
				if (errorCode != 0) {
					LogUtil.debug("PictureListFragment", "GetMyFileDataNextList() onResult(): errorCode=", errorCode);
					initialLoad = false;
					// 257 resets the footer and shows a toast. 256 redraws, and with initialLoad
					// now false the spinner gives way to the empty view or the list.
					mHandler.sendEmptyMessage(257);
					mHandler.sendEmptyMessage(256);
				} else {
					try {
						handleFileListResult(protoData, remoteId, time, listType);
					} catch (Throwable tr) {
						LogUtil.warn("JNI_CALL", "PictureListFragment requestData", tr);
					}
				}
			}
		}, listType);
	}

	/**
	 * Parses a page and keeps only items whose message could be built. It moves the cursor to the
	 * last kept item and appends to itemList or replaces it. Example: a page of 100 ending at
	 * localId L sets lastLocalId to L and leaves remoteEnded false, while a page of 40 sets
	 * remoteEnded true.
	 */
	protected void handleFileListResult(byte[] protoData, int remoteId, long time, int listType) {
		List<CollectionEntity> buffer = new ArrayList<CollectionEntity>();
		WwCollection.WWCollectionItem[] collectionItems = parseCollectionItems(protoData);

		if (collectionItems != null && collectionItems.length > 0) {
			LogUtil.debug("PictureListFragment", "notifyDataPrepared()...", remoteId, initialLoad, collectionConvId, lastLocalId, lastTime, 100, collectionItems.length, listType);

			if (collectionItems.length < 100) {
				remoteEnded = true;
			}

			com.tencent.wework.foundation.model.Message newMsg = null;
			// A remoteId of 0 marks a refresh, so the old list is cleared before the new page is
			// appended.
			boolean isRefresh = remoteId == 0 ? true : false;

			for (WwCollection.WWCollectionItem collectionItem : collectionItems) {
				if (collectionItem != null) {
					LogUtil.verbose("PictureListFragment", "notifyDataPrepared", "collectionItem.localId", collectionItem.localId);
					CollectionEntity item = new CollectionEntity(collectionItem, false);

					// Items without a message are dropped and do not move the cursor.
					if (item.message != null) {
						buffer.add(item);
						lastLocalId = collectionItem.localId;
						lastTime = item.mTime;
						newMsg = item.message.getRawMessage();
					}
				}
			}

			initialLoad = false;
			lastMessage = newMsg;

			if (isRefresh) {
				itemList.clear();
			}

			itemList.addAll(buffer);

			// Removing the pending message first folds queued redraws into one.
			mHandler.removeMessages(256);
			mHandler.sendEmptyMessage(256);
			onMoreHistoryLoaded();
		} else {
			LogUtil.debug("PictureListFragment", "notifyDataPrepared()...", historyEnded, collectionConvId, lastLocalId, lastTime, 100, 0, listType);
			// An empty or unparseable page ends collection paging.
			remoteEnded = true;

			// On the very first empty response, while history has not ended, a history run starts
			// at once instead of the empty state being shown.
			if (initialLoad && !historyEnded) {
				initialLoad = false;
				scheduleHistoryRequest(0);
			} else {
				initialLoad = false;
				mHandler.removeMessages(256);
				mHandler.sendEmptyMessage(256);
				onMoreHistoryLoaded();
			}

			initialLoad = false;
		}
	}

	private void openFilePreview(long convId, long messageId, long messageRemoteId, int displayType, String fileName, long fileSize, long fileSize2, String fileId, byte[] filePreviewData, int contentType, byte[] msgKeyB, byte[] msgKeyC, byte[] msgKeyA) {
		FileDownloadPreviewActivity.openFile(getActivity(), convId, messageId, 0, messageRemoteId, displayType, fileName, fileSize, fileSize2, fileId, 2, filePreviewData, contentType, msgKeyB, msgKeyC, msgKeyA, 0);
	}


	private void openImageByPath(String path, long user, long localMsgId, long remoteMsgId, long msgTime) {
		ShowImageController.startByImageMsgId(collectionConvId, localMsgId, remoteMsgId, msgTime, 5);
	}


	/**
	 * Stores the whole list as FavoriteManager's preview items before opening the tapped image.
	 */
	private void openFilePreviewForItem(long conversationId, CollectionEntity item) {
		if (item != null) {
			long messageId = item.message.getId();
			long messageRemoteId = item.message.getSubId();
			String imagePath = item.message.getUrl();
			FavoriteManager.getInstance().setPreviewItems(itemList);
			openImageByPath(imagePath, conversationId, messageId,
					item.message.getRemoteId(), messageRemoteId);
		}
	}


	private void onItemClick(CollectionEntity item) {
		// Selection mode and the selection callback take precedence, and a tap opens the item only
		// when neither handles it.
		if (handleSelection(item)) {
			return;
		}

		if (item == null) {
			return;
		}

		if (notifyCollectionEntitySelected(item)) {//执行选中回调
			this.finish();
			return;
		}

		long convId = item.conversationId;
		long localMsgId = item.message.getId();
		long msgRemoteId = item.message.getSubId();

		// Content type 2 goes to the image viewer. Any other type goes to the file download
		// preview with the message's file metadata and keys.
		if (item.contentType == 2) {
			openFilePreviewForItem(convId, item);
		} else {
			int displayType = item.message.getDisplayType();
			String fileName = "";
			if (item.message != null && item.message.getFileContent() != null) {
				fileName = StringUtils2.bytesToStringSafe(item.message.getFileContent().fileName);
			}
			long fileSize = item.message.getFileSize();
			String fileId = item.message.getFileId();
			byte[] filePreviewData = item.message.getPreviewData();
			int contentType = item.message.getContentType();
			// The current item is stored in FavoriteManager before the preview activity starts.
			FavoriteManager.getInstance().setCurrentItem(item);
			openFilePreview(convId, localMsgId, msgRemoteId, displayType, fileName, fileSize, item.message.getFileSize2(),
					fileId, filePreviewData, contentType, item.message.getKeyB(), item.message.getKeyC(),
					item.message.getKeyA());
		}
	}

	/**
	 * Returns true whenever the press is consumed, including when selection mode or the selection
	 * callback handles it. Returns false only for a null entity or message.
	 */
	private boolean onItemLongClick(final CollectionEntity collectionEntity) {
		if (checkSelectMode(collectionEntity)) {
			return true;
		}

		if (notifyCollectionEntitySelected(collectionEntity)) {//执行长按选中回调
			this.finish();
			return true;
		}

		if (collectionEntity == null) {
			return false;
		}

		final long convId = collectionEntity.conversationId;
		final MessageItem2 item = collectionEntity.message;

		if (item == null) {
			return false;
		}

		final Context instance = this.getActivity();
		final long localMsgId = item.getId();
		final long msgRemoteId = item.getRemoteId();

		List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
		menuItems.add(new MenuItem2(AppUtils.getString(R.string.collection_forward), R.string.collection_forward));
		menuItems.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), R.string.make_favorite));

		// The cloud-disk save entry is offered only for content types CloudDiskEngine supports.
		if (CloudDiskEngine.getInstance().isSupportedContentType(item.getContentType())) {
			menuItems.add(new MenuItem2(AppUtils.getString(R.string.cloud_disk_forward), R.string.cloud_disk_message_file_save));
		}

		menuItems.add(new MenuItem2(AppUtils.getString(R.string.jump_to_conversation), R.string.jump_to_conversation));

		DialogUtil.showItemList(instance, null, menuItems, new CustomListDialog.ItemSelectionListener() {

			@Override
			public void onItemSelected(MenuItem2 item2) {

				if (item2 != null) {
					switch (item2.id) {
						case R.string.collection_forward:
							// The entity is stored as current before the forward selector opens.
							FavoriteManager.getInstance().setCurrentItem(collectionEntity);
							SelectFactory.startForwardSelect(PictureListFragment.this.getActivity(), 1, convId, 0L, null);
							break;
						case R.string.make_favorite:
							FavoriteManager.getInstance().addFavorite(collectionEntity, 1, PictureListFragment.this.getActivity());
							ToastUtil.showIconToast(AppUtils.appContext.getString(R.string.favorite_suc), 3);
							break;
						case R.string.cloud_disk_message_file_save:
							CloudDiskEngine.getInstance().saveMessageFile((Activity) getContext(), convId, msgRemoteId);
							break;
						case R.string.jump_to_conversation:
							// Jumps using the fragment's local conversationId rather than the
							// entity's conversation id.
							MessageListActivity.startActivityByMessage(conversationId, localMsgId, msgRemoteId, false);
							break;

						default:
							break;
					}
				}
			}
		});

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("PictureListFragment", "onActivityResult", requestCode, resultCode, data);

		switch (requestCode) {
			// A forward result hands the returned intent to FavoriteManager and then confirms with
			// a toast.
			case 1:
				if (null != data) {
					FavoriteManager.getInstance().handleForwardResult(getActivity(), data, false);
					ToastUtil.showToastRes(R.string.has_sent, 1);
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
	 * 从pb里面解析出CollectionItem列表
	 */
	public static WwCollection.WWCollectionItem[] parseCollectionItems(byte[] protoData) {
		WwCollection.WWCollectionItemList itemPbList = null;

		try {
			itemPbList = WwCollection.WWCollectionItemList.parseFrom(protoData);
		} catch (Throwable tr) {
			LogUtil.warn("PictureListFragment", "parse Exception. ", tr);
			return null;
		}

		return itemPbList.collectionItemList;
	}

	/**
	 * Rebuilds itemList from the items returned for the range up to the current cursor, without
	 * moving the cursor. An empty or unparseable result leaves itemList empty.
	 */
	protected void handleRefreshResult(byte[] protoData, int listType) {
		WwCollection.WWCollectionItem[] collectionItems = parseCollectionItems(protoData);
		List<CollectionEntity> buffer = new ArrayList<CollectionEntity>();

		if (collectionItems != null && collectionItems.length > 0) {
			LogUtil.debug("PictureListFragment", "notifyDataRefreshed()...", collectionConvId, lastLocalId, lastTime, 100, collectionItems.length, listType);

			for (WwCollection.WWCollectionItem collectionItem : collectionItems) {
				if (collectionItem != null) {
					CollectionEntity item = new CollectionEntity(collectionItem, false);

					if (item.message != null) {
						buffer.add(item);
					}
				}
			}

			itemList = buffer;

			mHandler.removeMessages(256);
			mHandler.sendEmptyMessage(256);
			onMoreHistoryLoaded();
		} else {
			LogUtil.debug("PictureListFragment", "notifyDataRefreshed()...", collectionConvId, lastLocalId, lastTime, 100, 0, listType);
			itemList = buffer;
			mHandler.removeMessages(256);
			mHandler.sendEmptyMessage(256);
			onMoreHistoryLoaded();
		}
	}

	@Override
	public void OnCollectionMyFileDataChanged() {
		final int filter;
		LogUtil.debug("PictureListFragment", "OnCollectionMyFileDataChanged()...", lastLocalId, filterType);

		// This mapping repeats the one in requestDefaultList, so the two must change together.
		if (filterType == 2) {
			filter = 2;
		} else if (filterType == 4) {
			filter = 4;
		} else if (filterType == 1) {
			filter = 1;
		} else if (filterType == 5) {
			filter = 128;
		} else if (filterType == 6) {
			filter = 1073741695;
		} else {
			filter = 1073741823;
		}

		getCollectionProtocol().GetMyFileDataRefreshList(collectionConvId, lastLocalId, lastTime, new ICollectionMyFileListCallack() {
			@Override
			public void onResult(int errorCode, byte[] protoData) {
				// Errors are only logged, and the displayed list stays as it was.
				if (errorCode != 0) {
					LogUtil.debug("PictureListFragment", "GetMyFileDataRefreshList() onResult(): errorCode=", errorCode);
				} else {
					handleRefreshResult(protoData, filter);
				}
			}
		}, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Unregisters so data-change callbacks stop reaching a fragment whose view is gone.
		// removeCallbacksAndMessages(null) also drops the delayed load Runnable and any pending
		// date-hint messages.
		getCollectionProtocol().RemoveMyFileServiceObserver(this);

		mHandler.removeMessages(256);
		mHandler.removeMessages(258);
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onLoadMoreClick(View v) {
		LogUtil.debug("PictureListFragment", "onLoadBtnClick()...", remoteEnded, historyEnded);

		// A footer tap does nothing once both collection paging and history have ended.
		if (remoteEnded == false || historyEnded == false) {
			updateLoadMoreState(true, R.string.collection_item_loading);

			// If collection paging has ended, a history run starts from offset 0 after 1 s.
			// Otherwise the next collection page is requested after 1 s.
			if (remoteEnded) {
				historyOffset = 0;
				historyLoading = true;
				scheduleHistoryRequest(1000);
			} else {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						requestDefaultList();
					}
				}, 1000);
			}
		}
	}

	private void scheduleHistoryRequest(int duration) {
		// Removing any pending 258 first keeps at most one history request queued.
		mHandler.removeMessages(258);
		mHandler.sendEmptyMessageDelayed(258, duration);
	}

	/**
	 * Asks MessageManager for 50 file messages starting from the lastMessage anchor. Then it
	 * either continues the run or hands control back to collection paging.
	 */
	private void requestHistoryData() {
		LogUtil.debug("PictureListFragment", "requestHistoryData()...", conversationId, historyOffset);
		MessageManager.getInstance().preRequestFileMessageList(conversationId, lastMessage, 50, false, new MessageManager.MessageCallback() {
			@Override
			public void onResult(com.tencent.wework.foundation.model.Message message, boolean remoteEnded, Object o) {
				LogUtil.debug("PictureListFragment", "requestHistoryData()...", remoteEnded, historyOffset);

				if (message != null) {
					lastMessage = message;
				}

				// The callback's remoteEnded parameter shadows the field. historyEnded is set to
				// its opposite, and the saved value follows the same mapping: "0" when the flag is
				// true and "1" otherwise.
				if (remoteEnded) {
					historyEnded = false;
				} else {
					historyEnded = true;
				}

				historyOffset += 50;
				setUserValueForKey("file_" + conversationId, remoteEnded ? "0" : "1");

				// The run continues while the flag is true and the offset is below 1000. After 20
				// pages the offset reaches 1000 and the run stops.
				if (remoteEnded && historyOffset < 1000) {
					mHandler.sendEmptyMessage(258);
				} else {
					onMoreCloudHistoryLoaded();
				}
			}
		});
	}

	/**
	 * Reopens collection paging so that messages stored by the history run are fetched from the
	 * current cursor onward.
	 */
	private void onMoreCloudHistoryLoaded() {
		LogUtil.debug("PictureListFragment", "onMoreCloudHistoryMessageLoaded()");
		remoteEnded = false;
		requestDefaultList();
	}

	/**
	 * Used in this class only for the per-conversation history flag stored in the common config.
	 */
	public void setUserValueForKey(String key, String value) {
		ConfigFactory.getInstance().getCommonConfig().setString(key, value);
	}

	public String getUserValueForKey(String key, String defaultValue) {
		return ConfigFactory.getInstance().getCommonConfig().getString(key, defaultValue);
	}
}
