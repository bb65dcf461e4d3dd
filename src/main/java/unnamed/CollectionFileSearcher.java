/*
 * Runs keyword searches over collected files or favorites through the current profile's collection
 * protocol and passes the parsed entries to a ResultCallback. search and doSearch record the owner
 * id, keyword and model, then post a message that a main-looper Handler delivers 100 ms later. The
 * handler's searchByType picks a file type mask or the favorites query. Each protocol callback
 * captures the keyword and model at request time and hands the response to handleSearchResult,
 * which parses and filters it and stores the list in results. A repeated identical search replays
 * results without a new request.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;

import java.util.ArrayList;
import java.util.List;

public class CollectionFileSearcher {
	/**
	 * The current model starts at 100, the first case in searchByType; together with ownerId and
	 * keyword it defines what isSameSearch treats as the same search.
	 */
	private int searchType = 100;
	private long ownerId = 0;
	private String keyword = null;
	private ResultCallback callback = null;
	private List<CollectionEntity> results = new ArrayList<CollectionEntity>();
	/**
	 * Bound to the main looper, so the delayed search starts on the UI thread. handleMessage
	 * ignores the message's key and reads the fields, so it queries whatever keyword is current
	 * when it fires.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch(msg.what) {
				case 100: {
					searchByType();
					break;
				}
				default:
					break;
			}
		}
	};

	public CollectionFileSearcher(final ResultCallback cb) {
		callback = cb;
	}

	/**
	 * The keyword match ignores case and a null key never matches. For example, "Abc" after "abc"
	 * with the same id and model counts as the same search.
	 */
	private boolean isSameSearch(long id, String key, int model) {
		boolean ret = (id == ownerId && model == searchType &&
				key != null && key.equalsIgnoreCase(keyword));
		return ret;
	}

	public void search(long id, String key, int type) {
		doSearch(id, key, type, false);
	}

	/**
	 * The clears below compare against the previous search's fields, so they must run before the
	 * fields are overwritten. A changed keyword or model, or force, drops old results and cancels
	 * a pending search. A changed id alone only issues a new search.
	 */
	public void doSearch(long id, String key, int type, boolean force) {
		//如果跟前一次搜索一样就直接返回上次的结果
		if(isSameSearch(id, key, type) && !force) {
			LogUtil.d("CollectionFileSearchHelper", "same search", "key:" , key, "model:" , type);
			notifyResults();
			return;
		}

		if(type != searchType) {
			clearResults();
		}
		if(key == null || !key.equalsIgnoreCase(keyword) || force) {
			clearResults();
		}

		ownerId = id;
		keyword = key;
		searchType = type;

		//延时搜索
		if(!StringUtils2.isBlankOrNull(key)) {
			final Message msg = mHandler.obtainMessage(100, key);
			// Because clearResults removes pending message 100, typing "a" then "ab" within 100 ms
			// sends only the "ab" query.
			mHandler.sendMessageDelayed(msg, 100);
		} else if(callback != null) {
			callback.onSearchResult(results);
		}
	}

	private void clearResults() {
		results.clear();
		mHandler.removeMessages(100);
	}

	// maps the search model to the file type mask of the query
	private void searchByType() {
		// Models other than these seven send no request.
		if(searchType == 100) {
			searchMyFile(1073741823);
		} else if(searchType == 103) {
			searchMyFile(2);
		} else if(searchType == 102) {
			searchMyFile(1);
		} else if(searchType == 104) {
			searchMyFile(4);
		} else if(searchType == 105) {
			searchMyFile(128);
		} else if(searchType == 106) {
			searchMyFile(1073741695);
		} else if(searchType == 107) {
			searchFavorite();
		}
	}

	private CollectionProtocol getCollectionProtocol() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
	}

	private void searchMyFile(int type) {
		LogUtil.d("CollectionFileSearchHelper", "searchMyFile:", ownerId, keyword, type);
		getCollectionProtocol().SearchMyFileDataByKeyword(ownerId, keyword, type, new ICollectionMyFileListCallack() {
			// The keyword and model are snapshotted because later searches can change the fields
			// before this asynchronous reply arrives.
			final String key = keyword;
			int searchType = CollectionFileSearcher.this.searchType;

			@Override
			public void onResult(int resultCode, byte[] responseData) {
				LogUtil.d("CollectionFileSearchHelper", "searchMyFile onResult()", resultCode);
				handleSearchResult(responseData, key, searchType);
			}
		});
	}

	private void searchFavorite() {
		LogUtil.d("CollectionFileSearchHelper", "searchFavorite:", keyword);
		getCollectionProtocol().SearchFavoriteDataByKeyword(keyword, new ICollectionFavoriteListCallack() {
			final String key = keyword;
			final int searchType = CollectionFileSearcher.this.searchType;

			@Override
			public void onResult(int resultCode, boolean isFirstPage, byte[] responseData) {
				LogUtil.d("CollectionFileSearchHelper", "searchFavorite onResult()", resultCode);
				handleSearchResult(responseData, key, searchType);	
			}
		});
	}

	/**
	 * Any Throwable from parsing is logged and turns into a null return, which callers must
	 * handle.
	 */
	public static WwCollection.WWCollectionItem[] parseItems(byte[] responseData) {
		WwCollection.WWCollectionItemList resp = null;
		try {
			resp = WwCollection.WWCollectionItemList.parseFrom(responseData);
		} catch (Throwable e) {
			LogUtil.w("CollectionFileSearchHelper", "parse Exception. " , e);
			return null;
		}
		return resp.collectionItemList;
	}

	/**
	 * resultCode is not checked. Each path replaces results with a fresh list, so an unparseable
	 * or empty response gives the callback an empty list. The entity's second argument is true
	 * only for model 107.
	 */
	private void handleSearchResult(byte[] responseData, String key, int type) {
		final WwCollection.WWCollectionItem[] collectionItems = parseItems(responseData);

		final List<CollectionEntity> fileList = new ArrayList<CollectionEntity>();
		if (collectionItems != null && collectionItems.length > 0) {
			LogUtil.d("CollectionFileSearchHelper", "handleSearchFileResult()...", ownerId, responseData.length, key, type);
			for(WwCollection.WWCollectionItem item : collectionItems) {
				if(item == null) {
					continue;
				}

				final CollectionEntity entity = new CollectionEntity(item, type == 107);
				// content type 29 is left out of the results
				if(entity.message == null || entity.message.getContentType() == 29) {
					continue;
				}
				fileList.add(entity);
			}

			results = fileList;
			callback.onSearchResult(fileList);
			return;
		}

		results = fileList;
		callback.onSearchResult(results);
	}

	/**
	 * Resends the stored list without a request.
	 */
	private void notifyResults() {
		if(callback != null) {
			callback.onSearchResult(results);
		}
	}

	public static interface ResultCallback {
		public void onSearchResult(List<CollectionEntity> results);
	}
}
