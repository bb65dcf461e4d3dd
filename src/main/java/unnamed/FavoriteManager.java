package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The favourites ("收藏") of the current account, kept by the collection service: adds messages,
 * links, texts and emotions to it, removes them, and holds the entry that a list hands on to its
 * detail, preview and forward screens.
 */
public class FavoriteManager {

	private static final String TAG = "FavoriteManager";

	/** Usage above this share of the capacity shows the space warning. */
	private static final double SPACE_WARNING_RATIO = 0.9;

	/** Told whether an emotion was added to the favourites. */
	public interface ResultCallback {
		void onResult(boolean success, int errorCode, EmojiInfo info);
	}

	private static FavoriteManager sInstance;

	/** The entry a list handed on: its detail, preview and forward screens read it. */
	private CollectionEntity currentEntity;
	/** The message handed on with it (or alone, from a conversation). */
	private MessageItem2 currentMessage;
	private List<CollectionEntity> previewItems = new ArrayList<CollectionEntity>();
	private ArrayList<CollectionEntity> cachedItems = new ArrayList<CollectionEntity>();
	/** Remote ids of the messages added to the favourites in this run. */
	private final Set<Long> favoritedMessageIds = new HashSet<Long>();
	private long usedSpace;
	private long totalSpace;

	public static synchronized FavoriteManager getInstance() {
		if (sInstance == null) {
			sInstance = new FavoriteManager();
		}
		return sInstance;
	}

	private static CollectionProtocol getCollectionProtocol() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
	}

	public void init() {
		currentEntity = null;
		currentMessage = null;
		previewItems.clear();
	}

	// ---------------------------------- the entry handed on ----------------------------------

	public void setCurrentEntity(CollectionEntity entity) {
		currentEntity = entity;
		currentMessage = entity == null ? null : entity.message;
	}

	public CollectionEntity getCurrentEntity() {
		return currentEntity;
	}

	public void setSelectedEntity(CollectionEntity entity) {
		setCurrentEntity(entity);
	}

	public CollectionEntity getSelectedEntity() {
		return currentEntity;
	}

	public void setSelectedItem(CollectionEntity entity) {
		setCurrentEntity(entity);
	}

	public CollectionEntity getSelectedItem() {
		return currentEntity;
	}

	public void setCurrentItem(CollectionEntity entity) {
		setCurrentEntity(entity);
	}

	public CollectionEntity getCurrentItem() {
		return currentEntity;
	}

	public void setCurrentPreviewItem(CollectionEntity entity) {
		setCurrentEntity(entity);
	}

	public void setForwardEntity(CollectionEntity entity) {
		setCurrentEntity(entity);
	}

	public CollectionEntity getCurrentCollection() {
		return currentEntity;
	}

	public CollectionEntity getDetailEntity() {
		return currentEntity;
	}

	public void setSelectedMessage(MessageItem2 message) {
		currentMessage = message;
	}

	public void setForwardMessage(MessageItem2 message) {
		currentMessage = message;
	}

	public MessageItem2 getCurrentMessage() {
		return currentMessage;
	}

	public MessageItem2 getDefaultMessage() {
		return currentMessage;
	}

	public void setPreviewItems(List<CollectionEntity> items) {
		previewItems = items == null ? new ArrayList<CollectionEntity>() : items;
	}

	/** The messages of the entries being previewed, in their order. */
	public List<MessageItem2> getFavoriteMessageList() {
		List<MessageItem2> result = new ArrayList<MessageItem2>();
		for (CollectionEntity entity : previewItems) {
			if (entity != null && entity.message != null) {
				result.add(entity.message);
			}
		}
		if (result.isEmpty() && currentMessage != null) {
			result.add(currentMessage);
		}
		return result;
	}

	/** Makes the message of a conversation the current one, to be favourited or forwarded. */
	public void prepareMessage(long conversationId, long messageId) {
		MessageItem2 message = MessageManager.getInstance().findMessage(conversationId, messageId, 0);
		if (message != null) {
			currentMessage = message;
		}
	}

	// ---------------------------------------- cache ------------------------------------------

	public void saveCache(List<CollectionEntity> items) {
		cachedItems = items == null ? new ArrayList<CollectionEntity>() : new ArrayList<CollectionEntity>(items);
	}

	public ArrayList<CollectionEntity> getCachedItems() {
		return new ArrayList<CollectionEntity>(cachedItems);
	}

	// ---------------------------------------- usage ------------------------------------------

	public void refreshUsage() {
		AtomicLong used = new AtomicLong();
		AtomicLong capacity = new AtomicLong();
		try {
			if (getCollectionProtocol().GetFavoriteUsage(used, capacity)) {
				usedSpace = used.get();
				totalSpace = capacity.get();
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "refreshUsage", e);
		}
	}

	public long getUsedSpace() {
		return usedSpace;
	}

	public long getTotalSpace() {
		return totalSpace;
	}

	public boolean isSpaceWarning() {
		return totalSpace > 0 && usedSpace >= totalSpace * SPACE_WARNING_RATIO;
	}

	// -------------------------------------- state ------------------------------------------

	public boolean isFavorite(long messageId) {
		if (currentEntity != null && currentEntity.isFavorite && messageId != 0
				&& (currentEntity.localId == messageId || (currentEntity.message != null
				&& (currentEntity.message.getRemoteId() == messageId || currentEntity.message.getId() == messageId)))) {
			return true;
		}
		return favoritedMessageIds.contains(messageId);
	}

	public boolean isFavorited(long messageId) {
		return messageId == 0 ? currentEntity != null && currentEntity.isFavorite : isFavorite(messageId);
	}

	/** Whether the current entry (of the given conversation, 0 for any) is a saved favourite. */
	public boolean isCollected(long conversationId) {
		return currentEntity != null && currentEntity.isFavorite && currentEntity.collectionId != 0
				&& (conversationId == 0 || currentEntity.conversationId == conversationId);
	}

	/** Marks the message of a conversation as the current one and notes whether it is a favourite. */
	public void syncFavoriteState(long conversationId, long msgSeq) {
		prepareMessage(conversationId, msgSeq);
	}

	/** Messages added to a conversation are no longer favourites by their old ids. */
	public void onMessagesAdded(long conversationId, Message[] messages) {
		if (messages == null) {
			return;
		}
		for (Message message : messages) {
			if (message != null && message.getInfo() != null) {
				favoritedMessageIds.remove(message.getInfo().remoteId);
			}
		}
	}

	// -------------------------------------- adding -----------------------------------------

	/**
	 * Saves an entry. fromType 1 saves an entry that was one before (a file or an image of my
	 * files); 0 a message from a conversation.
	 *
	 * @return false when the entry is too large or has nothing to save
	 */
	public boolean addFavorite(CollectionEntity entity, int fromType, Activity activity) {
		if (entity == null || entity.message == null) {
			LogUtil.w(TAG, "addFavorite", "no message");
			return false;
		}
		if (activity != null && FavoriteSizeLimitUtil.showFileSizeError(entity, activity)) {
			return false;
		}
		WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
		data.senderId = entity.message.getSenderId();
		data.conversationId = entity.conversationId;
		data.time = entity.mTime != 0 ? entity.mTime : System.currentTimeMillis() / 1000;
		data.fromType = fromType;
		data.contentType = collectionContentType(entity.message.getContentType());
		data.content = MessageNano.toByteArray(toMessageProto(entity.message));
		WwCollection.WWCollectionItemExtraParam extra = new WwCollection.WWCollectionItemExtraParam();
		extra.size = entity.mFileTotalSize;
		getCollectionProtocol().InsertFavoriteCollection(data, extra);
		entity.isFavorite = true;
		favoritedMessageIds.add(entity.message.getRemoteId());
		ToastUtil.showToast(R.string.favorite_suc, 3);
		return true;
	}

	public boolean addFavoriteEntity(CollectionEntity entity, int fromType, Activity activity) {
		return addFavorite(entity, fromType, activity);
	}

	public boolean makeFavorite(CollectionEntity entity, int fromType, Activity activity) {
		return addFavorite(entity, fromType, activity);
	}

	/** Saves a message built on screen (a link, a file, an image, a voice message). */
	public boolean addFavorite(MessageItem message, Activity activity) {
		if (!(message instanceof MessageItem2)) {
			return false;
		}
		MessageItem2 item = (MessageItem2) message;
		CollectionEntity entity = new CollectionEntity(item, item.getConversationLocalId2(), item.getRemoteId());
		return addFavorite(entity, 0, activity);
	}

	public boolean addFavoriteMessage(MessageItem2 message, Activity activity) {
		return addFavorite(message, activity);
	}

	public boolean favoriteItem(MessageItem2 message, Activity activity) {
		return addFavorite(message, activity);
	}

	/** Saves a message of a conversation, found by its ids. */
	public boolean favoriteMessage(long conversationId, long messageId, int subId, Activity activity) {
		MessageItem2 message = MessageManager.getInstance().findMessage(conversationId, messageId, subId);
		if (message == null) {
			LogUtil.w(TAG, "favoriteMessage", "not found", conversationId, messageId, subId);
			return false;
		}
		return addFavorite(new CollectionEntity(message, conversationId, message.getRemoteId()), 0, activity);
	}

	public boolean addFavoriteByMessageId(long conversationId, long messageId, int subId, Activity activity) {
		return favoriteMessage(conversationId, messageId, subId, activity);
	}

	public boolean addToFavorite(long conversationId, long messageId, int subId, Activity activity) {
		return favoriteMessage(conversationId, messageId, subId, activity);
	}

	public boolean addFavoriteFromConversation(long conversationId, long messageId, int subId, Activity activity) {
		return favoriteMessage(conversationId, messageId, subId, activity);
	}

	public boolean addMessageFavorite(long conversationId, long messageId, int subId, Activity activity) {
		return favoriteMessage(conversationId, messageId, subId, activity);
	}

	/** Saves a link (content type 13). */
	public boolean addLinkFavorite(Activity activity, long conversationId, String title, String description, String url, String iconUrl) {
		WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
		link.title = StringUtils2.stringToBytesUtf8(title);
		link.description = StringUtils2.stringToBytesUtf8(description);
		link.linkUrl = StringUtils2.stringToBytesUtf8(url);
		link.imageUrl = StringUtils2.stringToBytesUtf8(iconUrl);
		MessageItem2 item = fromContent(13, link);
		return addFavorite(new CollectionEntity(item, conversationId, 0), 0, activity);
	}

	/** Saves a text (content type 0). */
	public boolean addTextFavorite(Activity activity, int sceneType, String text) {
		if (StringUtils2.isBlankOrNull(text)) {
			return false;
		}
		// A text message carries its parts (text, @ mentions) as a rich message.
		MessageItem2 item = fromContent(0, MessageManager.parseRichMessage(text));
		return addFavorite(new CollectionEntity(item, 0, 0), sceneType, activity);
	}

	/** Saves an emotion (content type 29) to the custom emotions kept in the favourites. */
	public void addEmotionFavorite(WwRichmessage.EmotionMessage emotion, boolean isGif, boolean notify) {
		if (emotion == null) {
			return;
		}
		MessageItem2 item = MessageItem2.fromEmotion(emotion);
		WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
		data.senderId = AccountManager.getSelfId();
		data.time = System.currentTimeMillis() / 1000;
		data.contentType = 29;
		data.fromType = isGif ? 1 : 0;
		data.content = MessageNano.toByteArray(toMessageProto(item));
		getCollectionProtocol().InsertFavoriteCollection(data, new WwCollection.WWCollectionItemExtraParam());
		LogUtil.d(TAG, "addEmotionFavorite", isGif, notify);
	}

	// -------------------------------------- removing ---------------------------------------

	public void removeCollection(long collectionId) {
		getCollectionProtocol().DeleteFavoriteCollection(new int[] {(int) localIdOf(collectionId)});
		if (currentEntity != null && currentEntity.collectionId == collectionId) {
			currentEntity.isFavorite = false;
			if (currentEntity.message != null) {
				favoritedMessageIds.remove(currentEntity.message.getRemoteId());
			}
		}
		removeCached(collectionId);
	}

	/** Removes a favourite by the local id (or collection id) it is listed under. */
	public void removeFavorite(long localId) {
		removeCollection(idOf(localId));
	}

	public void cancelFavorite(long localId) {
		removeFavorite(localId);
	}

	public void deleteFavorites(Collection<Integer> localIds) {
		if (localIds == null || localIds.isEmpty()) {
			return;
		}
		int[] ids = new int[localIds.size()];
		int i = 0;
		for (Integer id : localIds) {
			ids[i++] = id;
			removeCached(idOf(id));
		}
		getCollectionProtocol().DeleteFavoriteCollection(ids);
	}

	/** The collection id of the cached or current entry with this local id, else the id itself. */
	private long idOf(long localId) {
		if (currentEntity != null && (currentEntity.localId == localId || currentEntity.collectionId == localId)) {
			return currentEntity.collectionId != 0 ? currentEntity.collectionId : localId;
		}
		for (CollectionEntity entity : cachedItems) {
			if (entity.localId == localId && entity.collectionId != 0) {
				return entity.collectionId;
			}
		}
		return localId;
	}

	/** The local id (which the collection service deletes by) of the cached or current entry with this collection id, else the id itself. */
	private long localIdOf(long collectionId) {
		if (currentEntity != null && currentEntity.collectionId == collectionId) {
			return currentEntity.localId;
		}
		for (CollectionEntity entity : cachedItems) {
			if (entity.collectionId == collectionId) {
				return entity.localId;
			}
		}
		return collectionId;
	}

	private void removeCached(long collectionId) {
		for (int i = cachedItems.size() - 1; i >= 0; i--) {
			if (cachedItems.get(i).collectionId == collectionId) {
				cachedItems.remove(i);
			}
		}
	}

	// ------------------------------------ forwarding ---------------------------------------

	/** Sends the current entry's message to a conversation. */
	public boolean sendToConversation(Activity activity, long conversationId, CollectionEntity entity) {
		if (entity == null || entity.message == null) {
			return false;
		}
		MessageManager.getInstance().forwardMessage(activity, conversationId, entity.message, null);
		return true;
	}

	/** Forwards the current message to the targets the selector returned. */
	public boolean handleForwardResult(Activity activity, Intent data, boolean showToast) {
		MessageItem2 message = currentMessage != null ? currentMessage
				: currentEntity != null ? currentEntity.message : null;
		if (data == null || message == null) {
			return false;
		}
		boolean sent = MessageManager.forwardItemFromIntent(activity, data, message);
		if (sent && showToast) {
			ToastUtil.showToast(R.string.favorite_forward_suc, 3);
		}
		return sent;
	}

	public boolean handleForwardResult(Intent data, boolean showToast) {
		return handleForwardResult(null, data, showToast);
	}

	public boolean onSendResult(Intent data) {
		return handleForwardResult(null, data, true);
	}

	public boolean forwardFromIntent(Intent data) {
		return handleForwardResult(null, data, true);
	}

	public boolean forwardToTargets(Intent data, boolean showToast) {
		return handleForwardResult(null, data, showToast);
	}

	public boolean handleFavoriteForwardResult(Intent data) {
		return handleForwardResult(null, data, true);
	}

	public boolean handleEmailForwardResult(Intent data, boolean showToast) {
		return handleForwardResult(null, data, showToast);
	}

	public boolean handleMultiChoiceResult(Intent data) {
		return handleForwardResult(null, data, true);
	}

	/** A long-press menu action on a listed entry: 0 forward, 1 favourite, 2 remove. */
	public void handleItemAction(CollectionEntity entity, int action, Activity activity) {
		setCurrentEntity(entity);
		switch (action) {
			case 0:
				SelectFactory.startForwardSelect(activity, 1, entity.conversationId, 0L, null);
				break;
			case 1:
				addFavorite(entity, 1, activity);
				break;
			case 2:
				removeCollection(entity.collectionId);
				break;
			default:
				break;
		}
	}

	/** The kind of entry (WwCollection.kCollectionContentType_*) a message of this content type is saved as. */
	static int collectionContentType(int messageContentType) {
		switch (messageContentType) {
			case 7: case 14: case 19: case 48:
				return WwCollection.kCollectionContentType_Img;
			case 9: case 16: case 21: case 50:
				return WwCollection.kCollectionContentType_Voice;
			case 5: case 17: case 22: case 23: case 51:
				return WwCollection.kCollectionContentType_Video;
			case 8: case 15: case 20: case 34: case 49:
				return WwCollection.kCollectionContentType_File;
			case 4: case 36:
				return WwCollection.kCollectionContentType_Chat;
			case 6:
				return WwCollection.kCollectionContentType_Location;
			case 13: case 78:
				return WwCollection.kCollectionContentType_Link;
			case 29:
				return WwCollection.kCollectionContentType_Emotion;
			default:
				return WwCollection.kCollectionContentType_Txt;
		}
	}

	/** A message of the current user, sent now, with this content. */
	private static MessageItem2 fromContent(int contentType, MessageNano content) {
		WwMessage.Message info = new WwMessage.Message();
		info.contentType = contentType;
		info.content = MessageNano.toByteArray(content);
		long now = System.currentTimeMillis() / 1000;
		return MessageItem2.fromRawMessage(null, 0, info, 0, AccountManager.getSelfId(), now);
	}

	/** The message as the collection service keeps it. */
	static WwMessage.Message toMessageProto(MessageItem2 item) {
		WwMessage.Message proto = item.getMessageProto();
		proto.contentType = item.getContentType();
		if (proto.sender == 0) {
			proto.sender = item.getSenderId();
		}
		if (proto.sendTime == 0) {
			proto.sendTime = (int) item.getMsgSeq();
		}
		if (proto.content == null || proto.content.length == 0) {
			MessageNano nano = item.getNanoMessage();
			if (nano == null) {
				nano = item.getForwardMessages();
			}
			if (nano == null) {
				nano = item.getLinkMessage();
			}
			if (nano == null && item.getContentType() == 29) {
				nano = item.getEmotionMessage();
			}
			if (nano == null) {
				// Never null: an empty file message when the item has none.
				nano = item.getFileMessage();
			}
			if (nano != null) {
				proto.content = MessageNano.toByteArray(nano);
			}
		}
		return proto;
	}
}
