/*
 * Keeps the custom emoji group in step with the emotion collection read from the current profile's
 * collection protocol. On first load, loadEmojiList passes the database's added emojis to
 * compareWithDb, which parses the collection bytes and matches items to local rows by md5. It then
 * writes updates, inserts and deletes to the database, and returns the items whose save result is
 * non-negative. addCustomEmoji re-reads the same collection to find one changed item, gives it its
 * new file id, replaces that row and reports through the callback. Both paths reach the database
 * and store through EmojiManager.
 */
package unnamed;

import android.util.Log;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 自定义表情分组
 */
public class CustomEmojiCollector extends EmojiGroup{

	private EmojiInfo firstEmoji = null;
	private EmojiInfo secondEmoji = null;

	public CustomEmojiCollector(){
		super(3);
		mIconResId = (R.drawable.expression126);
	}
	
	@Override
	protected void loadEmojiList(){
		// The list is built only once; later calls keep it until emojiList is set back to null.
		if (emojiList == null){
			emojiList = new ArrayList<EmojiInfo>();
			ArrayList<EmojiInfo> temp = compareWithDb(EmojiManager.getEmojiDao().getAddedEmojiList());
			// compareWithDb returns emojis in collection item order, so reversing puts the last
			// collection item first.
			Collections.reverse(temp);
			emojiList.addAll(temp);
		}
	}

	/**
	 * Both sync paths fetch the emotion collection bytes afresh from this protocol on every call.
	 */
	private static CollectionProtocol getCollectionProtocol() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
	}

	/**
	 * 将拉回来的自定义收藏，更新本地数据库以及内存
	 */
	public static boolean addCustomEmoji(String url, FavoriteManager.ResultCallback cb){
		LogUtil.log(Log.INFO, "EmojiGroupCustomCollect", "addCustomEmojiInfo pareseIsUpdatedUrlCustomEmojiSuc :" + url);
		// A blank url fails at once with code -1. The url argument is later compared against each
		// item's md5, not its emoji url.
		if (StringUtils2.isBlankOrNull(url)){
			if(cb != null){
				cb.onResult(false, -1, (EmojiInfo)null);
			}
			return false;
		}
		byte[] bytes = getCollectionProtocol().getEmotionCollection();
		WwCollection.WWCollectionItem[] items = null;
		if (bytes != null){
			items = parseCollectionItems(bytes);
			// A null or empty parse result returns false without calling cb.
			if ((items != null) && (items.length > 0)){
				HashMap<String, EmojiInfo> updateInfo = new HashMap<>();
				WwCollection.WWCollectionItem[] itemArray = items;
				for (WwCollection.WWCollectionItem wwCollectionItem : itemArray ) {
					if (wwCollectionItem != null) {
						CollectionEntity entity = new CollectionEntity(wwCollectionItem, true);
						EmojiInfo emojiInfo = entity.message != null ? entity.message.getEmojiInfo() : null;
						if (entity.message != null) {
							if (emojiInfo != null){
								String oldFileId = emojiInfo.getFileId();
								LogUtil.log(Log.INFO, "EmojiGroupCustomCollect",
										"addCustomEmojiInfo call back, url: " + emojiInfo.getEmoUrl()
												+ ", md5: " + emojiInfo.getMd5() + ", fileid: " + oldFileId + ", IsTransFavSuc: " + entity.contentChanged);
								// Only an item whose md5 equals url and whose content changed
								// qualifies; the loop stops at the first match, so updateInfo
								// holds at most one entry.
								if ((url.equals(emojiInfo.getMd5()))
										&& (entity.contentChanged)) {
									updateInfo.put(url, emojiInfo);
									// updateInfo holds this same object, so the file id set here
									// is the one replaceEmojiInfos writes.
									updateFileId(entity, emojiInfo, oldFileId);
									break;
								}
							}
						}
					}
				}
				if(updateInfo.size() > 0){
					//如果还没下载，更新后回调回去
					boolean isCached = EmojiManager.getCustomEmojiStore().isCustomEmojiCached(updateInfo.get(url));
					EmojiManager.getEmojiDao().replaceEmojiInfos(updateInfo);
					EmojiManager.getCustomEmojiStore().refreshCustomGroup();
					for(EmojiInfo info : updateInfo.values()){
						LogUtil.log(Log.WARN, "EmojiGroupCustomCollect", "addCustomEmojiInfo to update md5:" + info.getMd5() + " url:" + info.getEmoUrl());
					}
					if(updateInfo.get(url) != null){
						if (cb != null && !isCached){
							cb.onResult(true, 0, updateInfo.get(url));
						}
						return true;
					}
				}else{
					// With no match, cb is not called; the warning is logged only when a callback
					// was given, and false is returned.
					if(cb != null){
						LogUtil.warn("EmojiGroupCustomCollect", "addemoji call back fail, no url to update");
					}
				}
				return false;
			}
			return false;
		}
		// Reached only when the protocol returned no bytes; cb gets failure code -1.
		if(cb != null){
			LogUtil.warn("EmojiGroupCustomCollect", "addemoji call back fail, no collection to update");
			cb.onResult(false, -1, (EmojiInfo)null);
		}
		return false;
	}
	
	/**
	 * Looks up the item's fav map by the emoji's old file id. Only a non-blank newMailId replaces
	 * the id; otherwise info keeps its old file id.
	 */
	private static void updateFileId(CollectionEntity entity, EmojiInfo info, String oldFileId){
		WwCollection.WWFavMap favMap = entity.favMapByKey.get(oldFileId);
		if ((favMap != null)
				&& (!StringUtils2.isBlankOrNull(favMap.newMailId))){
			info.setFileId(favMap.newMailId);
			LogUtil.verbose("EmojiGroupCustomCollect", "updateFileId, oldFileId:"
					+ oldFileId + ", newMailId:" + favMap.newMailId);
		}
	}

	/**
	 * Any Throwable while parsing yields null, which callers handle like an empty collection.
	 */
	public static WwCollection.WWCollectionItem[] parseCollectionItems(byte[] bytes) {
		WwCollection.WWCollectionItemList itemList = null;
		WwCollection.WWCollectionItem[] items = null;
		try {
			itemList = WwCollection.WWCollectionItemList.parseFrom(bytes);
			items = itemList.collectionItemList;
		} catch (Throwable e) {
			// 解析失败时返回null
		}
		return items;
	}
	
	/**
	 * 将收藏列表自定义的表情与本地数据库比较,并更新本地数据库将md5没有的表情删除
	 */
	private ArrayList<EmojiInfo> compareWithDb(ArrayList<EmojiInfo> localEmojiList) {
		LogUtil.debug("EmojiGroupCustomCollect", "batchCompareCustomEmojiDbData", "emojiList size", AppUtils.getSize(localEmojiList));
		//存放iteninfo转为emojiinfo得表情
		ArrayList<EmojiInfo> validCollectInfo = new ArrayList<EmojiInfo>();
		// Local rows keyed by md5; if two share an md5, the later one wins.
		HashMap<String, EmojiInfo> localEmojiMap = new HashMap<String, EmojiInfo>();
		if (localEmojiList != null && localEmojiList.size() > 0){
		for (EmojiInfo localEmojiInfo : localEmojiList) {
			localEmojiMap.put(localEmojiInfo.getMd5(), localEmojiInfo);
		}
	}
		HashMap<String,EmojiInfo> collectMap = new HashMap<String,EmojiInfo>();
		HashMap<String,EmojiInfo> needUpdateList = new HashMap<String,EmojiInfo>();
		HashMap<String,EmojiInfo> needInsertList = new HashMap<String,EmojiInfo>();
		ArrayList<String> needRemoveList = new ArrayList<String>();
		byte[] bytes = getCollectionProtocol().getEmotionCollection();
		WwCollection.WWCollectionItem[] items = null;
		// When bytes is null, an empty list is returned before any database write, so nothing is
		// deleted.
		if (bytes != null) {
			items = parseCollectionItems(bytes);
			// An empty or unparsable collection also returns before any database write, so no
			// local row is deleted.
			if ((items == null) || (items.length <= 0)) {
				return new ArrayList<EmojiInfo>();
			}
			LogUtil.debug("EmojiGroupCustomCollect", "batchCompareCustomEmojiDbData collection count:", items.length);;
			WwCollection.WWCollectionItem[] itemArray = items;
			for (WwCollection.WWCollectionItem wwCollectionItem : itemArray) {
				if (wwCollectionItem != null) {
					CollectionEntity entity = new CollectionEntity(wwCollectionItem, true);
					if ((entity.message != null) && (entity.message.getEmojiInfo() != null)) {
						// kept under its collection id, as a local one is below, for a delete to name it
						entity.message.getEmojiInfo().mCollectionId = (int) entity.localId;
						collectMap.put(entity.message.getEmojiInfo().getMd5(), entity.message.getEmojiInfo());
						// A new md5 is queued for insert once; later items with the same md5 are
						// only logged. It is shown only if its saveResult is non-negative.
						if (!localEmojiMap.containsKey(entity.message.getEmojiInfo().getMd5())) {
							if (!needInsertList.containsKey(entity.message.getEmojiInfo().getMd5())) {
								needInsertList.put(entity.message.getEmojiInfo().getMd5(), entity.message.getEmojiInfo());
								if (entity.saveResult >= 0) {
									validCollectInfo.add(entity.message.getEmojiInfo());
								}
							} else {
								LogUtil.debug("EmojiGroupCustomCollect", "batchCompareCustomEmojiDbData collection twice",
										entity.message.getEmojiInfo().getEmoUrl(), entity.message.getEmojiInfo().getMd5());
							}
						}else {
							//自定义收藏中有emojiinfo收藏，数据库中有emoji
							EmojiInfo localInfo = localEmojiMap.get(entity.message.getEmojiInfo().getMd5());
							localInfo.mCollectionId = (int) entity.localId;
							String localUrl = localInfo.getEmoUrl();
							String itemInfoUrl = entity.message.getEmojiInfo().getEmoUrl();
							String useNewUrl = entity.message.getEmojiInfo().getCoverUrl();
							// A url is filled in only when the local one is blank and the item's
							// is not; an existing local url is never overwritten.
							if (StringUtils2.isBlankOrNull(localUrl) && !StringUtils2.isBlankOrNull(itemInfoUrl)) {
								if ((!itemInfoUrl.equals(localUrl)) && (!needUpdateList.containsKey(localInfo.getMd5()))) {
									//更新url
									localInfo.setEmoUrl(itemInfoUrl);
									needUpdateList.put(localInfo.getMd5(), localInfo);
								}
							}
							//更新表情封面
							if(!StringUtils2.isBlankOrNull(useNewUrl)){
								LogUtil.debug("EmojiGroupCustomCollect", "batchCompareCustomEmojiDbData collection useNewUrl", useNewUrl, localInfo.getMd5());
								localInfo.setCoverUrl(useNewUrl);
							}
							//更新表情长宽
							localInfo.mHeight = entity.message.getEmotionSize().height;
							localInfo.mWidth= entity.message.getEmotionSize().width;
							// A matched row stays in the database even when saveResult is
							// negative; it is just left out of the returned list.
							if (entity.saveResult >= 0) {
								validCollectInfo.add(localInfo);
							}
						}
					}
				}
			}
		} else {
			return new ArrayList<EmojiInfo>();
		}
		// Example: local md5s {a, b} and collection {b, c}: a is deleted, c inserted, b kept.
		for (EmojiInfo localEmojiInfo : localEmojiMap.values()) {
			if (!collectMap.containsKey(localEmojiInfo.getMd5())) {
				needRemoveList.add(localEmojiInfo.getMd5());
			}
		}
		// Writes run as update, then insert, then delete, each on its own batch.
		EmojiManager.getEmojiDao().replaceEmojiInfos(needUpdateList);
		EmojiManager.getEmojiDao().batchInsertEmojiInfos(needInsertList);
		EmojiManager.getEmojiDao().batchDeleteEmojiByMd5(needRemoveList);
		LogUtil.debug("EmojiGroupCustomCollect", "batchCompareCustomEmojiDbData validCollectInfos count", validCollectInfo.size());
		return validCollectInfo;
	}
}
