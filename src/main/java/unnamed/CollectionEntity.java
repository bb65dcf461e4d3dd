package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One favourite or "my file" entry: a WWCollectionItem from the collection service, with its
 * WWCollectionData decoded into the message it keeps.
 *
 * The data's content is the saved WwMessage.Message. Its favMapList says where the server saved
 * each of the message's files (orgMailId to newMailId); when the saved copies are applied, the
 * message's file ids point at them.
 */
public class CollectionEntity {

	private static final String TAG = "CollectionEntity";

	/** Content type of a chat record (forwarded messages). */
	public static final int CONTENT_TYPE_CHAT_RECORD = 6;

	public long localId;
	public long collectionId;
	public long favoriteId;
	public long conversationId;
	public long senderId;
	public long mTime;
	public int contentType;
	public int messageType;
	public int fromType;
	public int collectionType;
	public boolean isFavorite;

	/** The saved message. messageItem and msgItem name the same object. */
	public MessageItem2 message;
	public MessageItem2 messageItem;
	public MessageItem2 msgItem;
	/** The last message of a chat record, else the message itself. */
	public MessageItem2 lastMessage;
	/** The messages of a chat record, else the message alone. */
	public List<MessageItem2> messages = new ArrayList<MessageItem2>();

	public WwRichmessage.FileMessage fileMessage;
	public WwRichmessage.FileMessage mediaFile;
	public long mFileTotalSize;
	public List<Long> fileSizeList = new ArrayList<Long>();

	public Map<String, WwCollection.WWFavMap> favMapByKey;
	/** True when the server saved at least one file of the message under a new id. */
	public boolean contentChanged;
	/** The lowest saveRet of the fav maps: negative when a file could not be saved. */
	public int saveResult;

	public WwCollection.WWCollectionExtraSearchData extraSearchData;
	public String title;
	public String defaultTitle;
	public String messageTitle;
	public FavoriteItem[] summaryItems;

	public CollectionEntity(WwCollection.WWCollectionItem item, boolean isFavorite) {
		this(item, isFavorite, false);
	}

	/**
	 * @param keepOriginalIds true keeps the file ids the message had when it was saved; false
	 *                        points them at the server's saved copies from the fav map.
	 */
	public CollectionEntity(WwCollection.WWCollectionItem item, boolean isFavorite, boolean keepOriginalIds) {
		this.isFavorite = isFavorite;
		if (item == null) {
			return;
		}
		localId = item.localId;
		collectionId = item.serverId;
		favoriteId = item.serverId;
		collectionType = item.businessId;
		mFileTotalSize = item.size;
		favMapByKey = parseFavMaps(item.favMapList);
		for (WwCollection.WWFavMap map : favMapByKey.values()) {
			saveResult = Math.min(saveResult, map.saveRet);
			if (!StringUtils2.isBlankOrNull(map.newMailId) && !map.newMailId.equals(map.orgMailId)) {
				contentChanged = true;
			}
		}
		WwCollection.WWCollectionData data = parseData(item.data);
		if (data == null) {
			return;
		}
		conversationId = data.conversationId;
		senderId = data.senderId;
		mTime = data.time;
		fromType = data.fromType;
		contentType = data.contentType;
		extraSearchData = data.extraSearchData;
		WwMessage.Message info = parseMessage(data.content);
		if (info == null) {
			return;
		}
		// An emotion's reader points its file at the saved copy itself (by its md5).
		if (!keepOriginalIds && contentType != 29) {
			applyFavMaps(info, favMapByKey);
		}
		setMessage(MessageItem2.fromRawMessage(AppUtils.getFirst(MessageItem2.buildItems(null, conversationId, 0, rawMessage(info))),
				conversationId, info, 0, senderId, mTime));
		// A saved entry is opened by its kind (WwCollection.kCollectionContentType_*).
		messageType = contentType;
	}

	/** A favourite made from a message on screen (not yet saved). */
	public CollectionEntity(MessageItem2 item, long conversationId) {
		this(item, conversationId, item == null ? 0 : item.getRemoteId());
	}

	public CollectionEntity(MessageItem2 item, long conversationId, long remoteId) {
		this.isFavorite = true;
		this.conversationId = conversationId;
		this.favMapByKey = new HashMap<String, WwCollection.WWFavMap>();
		if (item == null) {
			return;
		}
		this.localId = item.getLocalId();
		this.senderId = item.getSenderId();
		this.mTime = item.getMsgSeq();
		this.contentType = item.getContentType();
		setMessage(item);
	}

	private void setMessage(MessageItem2 item) {
		message = item;
		messageItem = item;
		msgItem = item;
		lastMessage = item;
		messages.clear();
		if (item == null) {
			return;
		}
		messageType = item.getMessageType();
		fileMessage = item.getFileMessage();
		mediaFile = fileMessage;
		if (fileMessage != null) {
			fileSizeList.add(fileMessage.size);
			if (mFileTotalSize == 0) {
				mFileTotalSize = fileMessage.size;
			}
		}
		WwRichmessage.ForwardMessages forwards = item.getForwardMessages();
		if (forwards != null && forwards.messages != null && forwards.messages.length > 0) {
			messageTitle = StringUtils2.bytesToStringSafe(forwards.messageTitle);
			title = messageTitle;
			for (WwRichmessage.ForwardMessage forward : forwards.messages) {
				MessageItem2 sub = new MessageItem2();
				sub.setContentType(forward.contenttype);
				sub.setSenderId(forward.uin);
				sub.setMsgSeq(forward.time);
				sub.setConversationId(forward.conversationId);
				messages.add(sub);
			}
			lastMessage = messages.get(messages.size() - 1);
			summaryItems = toSummaries(forwards.messages, null);
		} else {
			messages.add(item);
		}
		defaultTitle = String.valueOf(item.getSummary());
	}

	/** The text a search result shows: the chat record's title, else the message's summary. */
	public CharSequence getDisplayText() {
		if (!StringUtils2.isBlankOrNull(messageTitle)) {
			return messageTitle;
		}
		if (message == null) {
			return "";
		}
		// a plain text has no summary of its own: its words are its content
		String summary = String.valueOf(message.getSummary());
		return StringUtils2.isBlankOrNull(summary) ? StringUtils2.nullToEmptySequence(message.getContentText()) : summary;
	}

	/** Where the favourite came from: its conversation's name, else the first name searched. */
	public String getFromTitle() {
		if (conversationId > 0) {
			return getConvTitle(conversationId);
		}
		return getConvName(extraSearchData);
	}

	/**
	 * An upload is pending while the entry has no server id yet; it is pending at the server while
	 * one of its files is not saved there.
	 */
	public boolean isUploadPending() {
		return collectionId == 0;
	}

	public boolean isUploadPendingRemote() {
		return saveResult < 0 || (fileMessage != null && !contentChanged && !favMapByKey.isEmpty());
	}

	public static Map<String, WwCollection.WWFavMap> parseFavMaps(byte[] bytes) {
		Map<String, WwCollection.WWFavMap> result = new HashMap<String, WwCollection.WWFavMap>();
		if (bytes == null || bytes.length == 0) {
			return result;
		}
		try {
			WwCollection.WWFavMapList list = WwCollection.WWFavMapList.parseFrom(bytes);
			if (list.favMap != null) {
				for (WwCollection.WWFavMap map : list.favMap) {
					if (map != null) {
						result.put(StringUtils2.isBlankOrNull(map.orgMailId) ? map.orgPicUrl : map.orgMailId, map);
					}
				}
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "parseFavMaps", e);
		}
		return result;
	}

	public static WwCollection.WWCollectionData parseData(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			return WwCollection.WWCollectionData.parseFrom(bytes);
		} catch (Exception e) {
			LogUtil.w(TAG, "parseData", e);
			return null;
		}
	}

	/** The saved message as the conversation lists hold it, so that its content is decoded as there. */
	private static Message rawMessage(WwMessage.Message info) {
		Message message = Message.NewMessage();
		message.setInfo(info);
		return message;
	}

	private static WwMessage.Message parseMessage(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		try {
			return WwMessage.Message.parseFrom(bytes);
		} catch (Exception e) {
			LogUtil.w(TAG, "parseMessage", e);
			return null;
		}
	}

	/** Points a file message's id at the copy the server saved, where the map names one. */
	private static void applyFavMaps(WwMessage.Message info, Map<String, WwCollection.WWFavMap> maps) {
		if (maps.isEmpty() || info.content == null) {
			return;
		}
		try {
			WwRichmessage.FileMessage file = WwRichmessage.FileMessage.parseFrom(info.content);
			WwCollection.WWFavMap map = maps.get(StringUtils2.bytesToStringSafe(file.fileId));
			if (map != null && !StringUtils2.isBlankOrNull(map.newMailId)) {
				file.fileId = map.newMailId.getBytes("UTF-8");
				info.content = com.google.protobuf.nano.MessageNano.toByteArray(file);
			}
		} catch (Exception e) {
			// not a file message: nothing to point elsewhere
		}
	}

	/** The emoji a saved item keeps, or null when it keeps none. */
	public static EmojiInfo getEmojiInfo(WwCollection.WWCollectionItem item) {
		CollectionEntity entity = new CollectionEntity(item, true);
		return entity.message == null ? null : entity.message.getEmojiInfo();
	}

	/** The first conversation name the search data holds, else "". */
	public static String getConvName(WwCollection.WWCollectionExtraSearchData data) {
		if (data == null || data.convBriefInfos == null) {
			return "";
		}
		for (WwCollection.WWCollectionConvBriefInfo info : data.convBriefInfos) {
			if (info != null && !StringUtils2.isBlankOrNull(info.convName)) {
				return info.convName;
			}
		}
		return "";
	}

	/** Watches the saved message: its observers hear of state changes and updates. */
	public void addObserver(IMessageObserver observer) {
		Message raw = message == null ? null : message.getRawMessage();
		if (raw != null) {
			raw.AddObserver(observer);
		}
	}

	public void removeObserver(IMessageObserver observer) {
		Message raw = message == null ? null : message.getRawMessage();
		if (raw != null) {
			raw.RemoveObserver(observer);
		}
	}

	/** The name of a conversation: a group's name, else the generic group-chat title. */
	public static String getConvTitle(long conversationId) {
		ConversationItem item = conversationId > 0 ? ConversationEngine.getInstance().findItemById(conversationId) : null;
		if (item == null || item.isNameEmpty()) {
			return AppUtils.getString(R.string.common_group_chat);
		}
		return item.getName();
	}

	public static int getMessageFileIconRes(String fileName) {
		return getFileIconRes(fileName);
	}

	public static int getFileIconRes(String fileName) {
		return WeworkUtil.getFileTypeIcon(fileName);
	}

	/** One summary line per forwarded message: who sent it and what. */
	public static FavoriteItem[] toSummaries(WwRichmessage.ForwardMessage[] forwards, String reference) {
		if (forwards == null) {
			return new FavoriteItem[0];
		}
		FavoriteItem[] items = new FavoriteItem[forwards.length];
		for (int i = 0; i < forwards.length; i++) {
			FavoriteItem item = new FavoriteItem();
			item.itemId = i;
			item.senderId = forwards[i].uin;
			item.author = forwards[i].senderName;
			item.mType = forwards[i].contenttype;
			item.content = reference != null ? reference : forwards[i].name;
			items[i] = item;
		}
		return items;
	}
}
