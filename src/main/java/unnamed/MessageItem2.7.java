package unnamed;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.Set;

public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {

	private CharSequence mTitle = null;
	private long mLastTime = 0L;
	private String extraText2 = null;
	protected String mUrl = null;
	private Point imageSize = null;
	protected String description = null;
	private String durationText = null;
	private String fileId;
	private byte[] aesKey;
	private int fileState;
	private long mFileSize;
	private WwRichmessage.FileMessage fileMessage = null;
	private WwRichmessage.ForwardMessages forwardMessages = null;
	private WwRichmessage.LocationMessage locationMessage = null;
	private WwRichmessage.LinkMessage linkMessage = null;
	private WwRichmessage.VideoMessage videoMessage = null;
	private WwRichmessage.AdminMessage adminMessage = null;
	private WwRichmessage.EmotionMessage emotionMessage;
	private EmojiInfo emojiInfo;
	private WwPvmerge.PVMergeSingleConvMsg pvMergeMessage = null;
	private WwRichmessage.ModifyEmailMessage modifyEmailMessage = null;
	private WwRichmessage.Card card = null;
	private WwRichmessage.ApplyMessage applyMessage = null;
	private MessageNano extensionMessage = null;
	protected int extraFlags = 0;
	private WwRichmessage.PersonalCard personalCard;
	private WwRichmessage.CalendarNotifyMsg calendarNotifyMessage;
	private WwRichmessage.CalendarCardMsg calendarCardMessage;
	private WwRichmessage.ChatApplicationMsg chatApplicationMessage;
	private WwRichmessage.CloudDiskHelperAppMsg cloudDiskHelperMsg;
	private WwRichmessage.BurnMessage burnMessage;
	private WwRichmessage.OutFileSendFailMsg outFileSendFailMessage;

	// 红包
	protected WwRedenvelopes.HongBaoMsgContent hongBaoContent = null;
	private WwRedenvelopes.LiShiMsgContent liShiContent = null;

	protected WwMessage.ExtraInviteRoomMessage extraInviteRoom = null;
	protected CharSequence cardSubject = null;

	private boolean emotionLocal = false;

	public static class ExtraInfo {
		private CharSequence text;
		private int mode;
		private long value;
		public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

		public void setText(CharSequence text) {
			this.text = text;
		}

		public CharSequence getText() {
			return text;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		public int getMode() {
			return mode;
		}

		public long getValue() {
			return value;
		}

		public void setValue(long value) {
			this.value = value;
		}
	}

	private void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
		this.personalCard = personalCard;
		refreshContent();
	}

	public WwRichmessage.PersonalCard getPersonalCard() {
		return personalCard;
	}

	private void setCalendarNotifyMsg(WwRichmessage.CalendarNotifyMsg msg) {
		this.calendarNotifyMessage = msg;
		refreshContent();
	}

	public WwRichmessage.CalendarNotifyMsg getCalendarNotifyMsg() {
		return this.calendarNotifyMessage;
	}

	private void setChatApplicationMsg(WwRichmessage.ChatApplicationMsg msg) {
		this.chatApplicationMessage = msg;
		refreshContent();
	}

	public WwRichmessage.ChatApplicationMsg getChatApplicationMsg() {
		return this.chatApplicationMessage;
	}

	private void setCalendarCardMsg(WwRichmessage.CalendarCardMsg msg) {
		this.calendarCardMessage = msg;
		refreshContent();
	}

	public WwRichmessage.CalendarCardMsg getCalendarCardMsg() {
		return this.calendarCardMessage;
	}

	private void setBurnMessage(WwRichmessage.BurnMessage msg) {
		this.burnMessage = msg;
		refreshContent();
	}

	public WwRichmessage.BurnMessage getBurnMessage() {
		return this.burnMessage;
	}

	/**
	 * Unlike the other setters, this one does not call refreshContent.
	 */
	private void setOutFileSendFailMsg(WwRichmessage.OutFileSendFailMsg msg) {
		this.outFileSendFailMessage = msg;
	}

	public WwRichmessage.OutFileSendFailMsg getOutFileSendFailMsg() {
		return this.outFileSendFailMessage;
	}

	/**
	 * Returns null on any parse failure; callers must check.
	 */
	public static WwRichmessage.EmotionMessage parseEmotionMessage(WwMessage.Message message) {
		WwRichmessage.EmotionMessage em = null;
		try {
			em = WwRichmessage.EmotionMessage.parseFrom(message.content);
		} catch (Exception e) {
			LogUtil.warn("MessageItem", "parseAsVideoMessage ", e);
		}
		return em;
	}

	private void setCloudDiskHelperMsg(WwRichmessage.CloudDiskHelperAppMsg msg) {
		this.cloudDiskHelperMsg = msg;
		refreshContent();
	}

	public WwRichmessage.CloudDiskHelperAppMsg getCloudDiskHelperMsg() {
		return this.cloudDiskHelperMsg;
	}

	/**
	 * Hook for subclasses, called after the entity is stored and before the refresh; empty by
	 * default.
	 */
	protected void onMessageSet() {

	}

	/**
	 * The entity is stored before onMessageSet so the hook can read it. A failing hook is only
	 * logged and the refresh still runs; the return value is that of refreshContent.
	 */
	public final boolean setMessageEntity(T entity) {
		extensionMessage = entity;
		try {
			onMessageSet();
		} catch (Throwable e) {
			Log.w("MessageItem", "setMessageEntity throwable", e);
		}
		return refreshContent();
	}

	private void setApplyMessage(WwRichmessage.ApplyMessage msg) {
		this.applyMessage = msg;
		refreshContent();
	}

	/**
	 * Returns null on any parse failure; callers must check.
	 */
	private static WwRichmessage.LinkMessage parseLinkMessage(WwMessage.Message item) {
		WwRichmessage.LinkMessage entity = null;
		try {
			entity = WwRichmessage.LinkMessage.parseFrom(item.content);
		} catch (Exception e) {
			LogUtil.warn("MessageItem", "parseAsForwardMessages", e);
		}

		return entity;
	}

	@Override
	protected int getItemType(boolean sendBySelf) {
		return mViewType;
	}

	public final boolean refreshContent() {
		return refreshItem(false);
	}

	public final boolean refreshContentNow() {
		return refreshItem(true);
	}

	/**
	 * Passing true skips the revoked branch, so refreshContentNow renders a revoked message from
	 * its own content instead of the revoke text. The result is true on every path except the
	 * custom-content one, where it is whatever generateSystemMessage returned.
	 */
	private final boolean refreshItem(boolean value) {
		boolean isWrapped = false;
		// In this class getItemType returns mViewType, so this keeps the current type; a subclass
		// overriding getItemType gets its type applied before any branch below runs.
		setViewType(getItemType(isSentBySelf()));
		if (!value && isRevoked()) {
			updateRevokeContent();
			isWrapped = true;
		} else if (isCustomContentType()) {
			isWrapped = generateSystemMessage();
			boolean isNotSupport = false;
			// 未支持的消息类型
			if (1006 == contentType
					&& extraInviteRoom != null) {
				if (extraInviteRoom.inviteType == 4) {
					isNotSupport = true;
				}
			}
			if (!isWrapped || ContentTypeUtil.needRefreshSummary(getContentType())
					|| isNotSupport) {

				IMessageItemDefine.SummaryHolder holder = null;

				try {
					setViewType(getItemType(isSentBySelf()));
					holder = buildSummary();
				} catch (Throwable e) {
					Log.w("MessageItem", "refreshContent system item doRefreshContent", e);
				}

				// A failed build or an empty summary keeps the previous summary instead of
				// clearing it.
				if (holder != null && !TextUtils.isEmpty(holder.getSummary())) {
					setSummary(holder.getSummary());
				}
				replaceLinks();
			}
		} else {
			if (this.isCurrentSpecialConversation()) {
				// In the special conversation the entity must be an AnnounceInfo; any other type
				// throws ClassCastException, which is not caught here.
				final WwAnnouncement.AnnounceInfo info = (WwAnnouncement.AnnounceInfo) extensionMessage;
				parseAnnouncement(info);
				isWrapped = true;
			} else if (isPlainText()) {
				if (isSentBySelf()) {
					mViewType = 68;
				} else {
					mViewType = 67;
				}
				updateAvatarAndUser();
				isWrapped = true;
			} else {
				updateAvatarAndUser();
				if (hasDisplayableType()) {
					IMessageItemDefine.SummaryHolder holder = null;
					try {
						holder = buildSummary();
					} catch (Throwable e) {
						Log.w("MessageItem", "refreshContent user item doRefreshContent", e);
					} finally {
						if (holder != null && !TextUtils.isEmpty(holder.getSummary())) {
							setSummary(holder.getSummary());
						}
					}
					isWrapped = true;
				} else {
					LogUtil.debug("MessageItem", "MessageItem unsupport type :",
							contentType);

					// Same fallback view types and placeholder text as the default case of
					// buildSummary.
					mViewType = isSentBySelf() ? 0 : 5;
					content = getNotSupportedText(contentType);

					isWrapped = true;
				}
			}
		}

		return isWrapped;
	}

	@Override
	protected IMessageItemDefine.SummaryHolder buildSummary() {
		IMessageItemDefine.SummaryHolder summaryholder = new IMessageItemDefine.SummaryHolder();
		// Silent or non-extended content skips the switch. The holder is returned with no summary
		// unless a case sets one, so callers keep their old summary.
		if (isExtendedContentType() && !isSilentContent()) {
			switch (contentType) {
				case 5:
				case 17:
				case 22:
				case 23:
				case 51:
					mViewType = isSentBySelf() ? 10
							: 11;
					this.fillVideo(videoMessage);
					summaryholder
							.setSummary(AppUtils
									.getString(R.string.conversation_summary_video));
					return summaryholder;
				case 13:
					// Order matters: a valid link wins over a custom link, a check-in share and a
					// journal share; only the last fallback sets placeholder content.
					if (isLinkValid(linkMessage)) {
						mViewType = isSentBySelf() ? 55
								: 54;
						this.fillLinkContent(linkMessage);
					} else if (CardUtils.isCustomLink(linkMessage)) {
						mViewType = isSentBySelf() ? 57
								: 56;
					} else if (CheckinUtils.hasShareExtension(linkMessage)) {
						mViewType = isSentBySelf() ? 59
								: 58;
					} else if (JournalUtils.isJournalShare(linkMessage)) {
						mViewType = isSentBySelf() ? 64
								: 63;
					} else {
						mViewType = isSentBySelf() ? 17
								: 18;
						content = AppUtils
								.getString(R.string.conversation_summary_link);
					}
					return summaryholder;
				case 18:
				case 56:
					this.generateApplyContent(applyMessage);
					return summaryholder;
				case 26:
					generateRedEnvelopeMsgContent();
					return summaryholder;
				case 45:
					generateLiShiMsgContent();
					return summaryholder;
				case 7:
				case 14:
				case 19:
				case 48:
					mViewType = isSentBySelf() ? 1
							: 6;
					this.fillFileContent(fileMessage);
					return summaryholder;
				case 8:
				case 15:
				case 20:
				case 34:
				case 49:
					mViewType = isSentBySelf() ? 2
							: 7;
					this.buildFileContent(fileMessage);
					return summaryholder;
				case 9:
				case 16:
				case 21:
				case 50:
					mViewType = isSentBySelf() ? 3
							: 9;
					this.parseFileMessage(fileMessage);
					summaryholder.setSummary(getFileSummary(getMessageProto()));
					return summaryholder;
				case 6:
					mViewType = isSentBySelf() ? 15
							: 14;
					this.fillLocation(locationMessage);
					return summaryholder;
				case 4:
				case 36:
					mViewType = isSentBySelf() ? 12
							: 13;
					this.fillForwardMessages(forwardMessages);
					return summaryholder;
				case 30:
				case 40:
					mViewType = isSentBySelf() ? 37
							: 38;
					this.parsePvMergeMessage(pvMergeMessage);
					return summaryholder;
				case 501:
					this.parseAdminContent(adminMessage);
					return summaryholder;
				case 502:
					this.fillRtxNotify((WwRichmessage.RTXNotifyMessage) AppUtils.cast(extensionMessage));
					return summaryholder;
				case 29:
					mViewType = isSentBySelf() ? 31
							: 30;
					this.generateDynamicEmotionContent(emotionMessage);
					return summaryholder;
				case 25:
					final WwRichmessage.AppCardMessage message = (WwRichmessage.AppCardMessage) extensionMessage;
					this.setAppCardFields(message);
					return summaryholder;
				case 37:
					this.parseRichMsg((WwRichmessage.API_RichMsg) extensionMessage);
					return summaryholder;
				case 38:
					this.parseTextCard((WwRichmessage.API_TextCard) extensionMessage);
					summaryholder.setSummary(content);
					return summaryholder;
				case 46:
					this.parseTaskCard((WwRichmessage.API_TaskCard) extensionMessage);
					return summaryholder;
				case 28:
					this.content = StringUtils2.bytesToStringSafe(modifyEmailMessage.content);
					return summaryholder;
				case 32:
					// Set before generateCardMsgContent, which copies the card text only while
					// mViewType is 5; moving this line after that call would leave content unset.
					mViewType = 5;
					this.generateCardMsgContent();
					return summaryholder;
				case 35:
					mViewType = 42;
					this.applyNewsMessage((WwRichmessage.NewsMsg) extensionMessage);
					return summaryholder;
				case 41:
					mViewType = isSentBySelf() ? 46 : 45;
					this.generateNoContent();
					return summaryholder;
				case 43:
					mViewType = 5;
					this.generateCheckInNotificationMessage();
					return summaryholder;
				case 10:
					// Custom card content takes precedence over check-in content; when neither
					// applies, view type and content stay unchanged.
					if (hasCustomCardContent(mMessage)) {
						generateCustomCardContent();
						return summaryholder;
					}
					if (CheckinUtils.isCheckinMessage(mMessage)) {
						generateCheckinContent();
					}
					return summaryholder;
				case 31:
				case 33:
					mViewType = 41;
					return summaryholder;
				case 42:
					mViewType = 48;
					return summaryholder;
				case 52:
					mViewType = 60;
					return summaryholder;
				case 54:
					mViewType = 65;
					return summaryholder;
				case 55:
					mViewType = 66;
					return summaryholder;
				case 61:
					mViewType = 128;
					return summaryholder;
				case 62:
					mViewType = isSentBySelf() ? 127 : 126;
					return summaryholder;
				case 63:
					mViewType = 129;
					return summaryholder;
				case 202:
					mViewType = isSentBySelf() ? 132 : 131;
					return summaryholder;
				// When app brand is supported there is no return, so control falls into default
				// and gets the fallback view type and getNotSupportedText(78) like any unknown
				// type.
				case 78:
					if (!AppBrandLaunchConfig.isAppBrandSupported()) {
						this.mViewType = isSentBySelf() ? 0
								: 5;
						this.content = AppUtils.getString(R.string.app_brand_message_not_support);
						summaryholder.setSummary(content);
						return summaryholder;
					}
					// 支持时继续走默认处理
				default:
					mViewType = isSentBySelf() ? 0
							: 5;
					content = getNotSupportedText(contentType);
					break;
			}
		} else {
			this.fillRichMessageContent();
		}
		return summaryholder;
	}

	private void generateNoContent() {
	}

	/**
	 * Uses the text of the first rich sub-message with contentType 0. The suffix and flag 0x100
	 * are added only when that text is non-empty; a parse failure is logged and leaves content as
	 * it stood.
	 */
	private void generateCheckInNotificationMessage() {
		if (this.extensionMessage == null) {
			LogUtil.debug("MessageItem", "generateCheckInNotificationMessage", "null == mMessageEntity");
			return;
		}

		final WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) this.extensionMessage;
		try {
			for (WwRichmessage.Message message : richMessage.messages) {
				if (message.contentType == 0) {
					this.content = parseRichMessageText(message);
					break;
				}
			}
			if (!TextUtils.isEmpty(this.content)) {
				this.content = TextUtils.concat(this.content, AppUtils.getString(R.string.attendance_check_duty_click_text));
				extraFlags |= 0x100;
			}
		} catch (Exception e) {
			LogUtil.warn("MessageItem", "generateCheckInNotificationMessage", e);
		}
	}

	/**
	 * Content is always set to the red envelope summary, even when parsing fails; the view type
	 * changes only on a successful parse. hongbaotype 2 selects the second pair of view types.
	 */
	private void generateRedEnvelopeMsgContent() {
		try {
			hongBaoContent = WwRedenvelopes.HongBaoMsgContent.parseFrom(mMessage.getInfo().content);
			if (hongBaoContent.hongbaotype == 2) {
				mViewType = isSentBySelf() ? 34
						: 35;
			} else {
				mViewType = isSentBySelf() ? 32
						: 33;
			}

		} catch (Exception e) {
			LogUtil.error("MessageItem", "generateRedEnvelopeMsgContent error", e.getMessage());
		}
		content = AppUtils.getString(R.string.conversation_summary_hong_bao);
	}

	/**
	 * isRealComm is tested before applyType. applyType 101 to 9,999,999 shares view type 62 with
	 * isRealComm; any other value leaves mViewType and mTitle unchanged. The title is set only
	 * when commMsg is present.
	 */
	private void generateApplyContent(WwRichmessage.ApplyMessage message) {
		if (message == null) {
			return;
		}

		if (message.isRealComm) {
			mViewType = 62;
			if (message.commMsg != null) {
				mTitle = StringUtils2.bytesToStringSafe(message.commMsg.commTitle);
			}
		} else if (message.applyType == 1) {
			mViewType = 24;
			mTitle = StringUtils2.bytesToStringSafe(message.title);
		} else if (message.applyType == 2) {
			mViewType = 25;
			mTitle = StringUtils2.bytesToStringSafe(message.title);
		} else if (message.applyType > 100 && message.applyType < 10000000) {
			mViewType = 62;
			if (message.commMsg != null) {
				mTitle = StringUtils2.bytesToStringSafe(message.commMsg.commTitle);
			}
		}
	}

	/**
	 * On a parse failure the view type stays unchanged and the text is built from the previously
	 * stored liShiContent, which is null until a parse has succeeded.
	 */
	private void generateLiShiMsgContent() {
		try {
			liShiContent = WwRedenvelopes.LiShiMsgContent.parseFrom(mMessage.getInfo().content);
			mViewType = 52;
		} catch (Exception e) {
			LogUtil.error("MessageItem", "generateWrapLishiMsgContent error", e.getMessage());
		}
		content = MessageManager.buildRedEnvelopeText(liShiContent);
	}

	public WwRedenvelopes.LiShiMsgContent getLiShiMsgContent() {
		return liShiContent;
	}

	/**
	 * Group follows groupId: empty gives 3 for system emoji or 4 otherwise, the two game ids give
	 * 1 and 2 with the description as name, and anything else gives 5. em.type 2 means GIF, any
	 * other value PNG. The size is narrowed to int.
	 */
	public static EmojiInfo toEmojiInfo(WwRichmessage.EmotionMessage em, boolean systemEmoji) {
		EmojiInfo info = new EmojiInfo(EmojiManager.getEmojiDir());
		info.setSize((int) em.size);
		String groupId = StringUtils2.bytesToStringSafe(em.groupId);
		if ((StringUtils2.isNullOrEmpty(groupId)) || em.groupId.equals("EMOJIGROUP_CUSTOM_COLLECT")) {
			if (systemEmoji) {
				info.setGroup(3);
			} else {
				info.setGroup(4);
			}
			info.setType(2== em.type? EmojiInfo.TYPE_GIF : EmojiInfo.TYPE_PNG);
		} else if (groupId.equals("TYPE_SYSTEM_GAME1")) {
			info.setGroup(1);
			info.setType(EmojiInfo.TYPE_GAME);
			info.setName(StringUtils2.bytesToStringSafe(em.description));
		} else if (groupId.equals("TYPE_SYSTEM_GAME2")) {
			info.setGroup(2);
			info.setType(EmojiInfo.TYPE_GAME);
			info.setName(StringUtils2.bytesToStringSafe(em.description));
		} else {
			info.setGroup(5);
			info.setType(2== em.type? EmojiInfo.TYPE_GIF : EmojiInfo.TYPE_PNG);
		}
		info.setMd5(StringUtils2.bytesToStringSafe(em.md5));
		info.setFileId(StringUtils2.bytesToStringSafe(em.fileId));
		info.setAeskey(em.aesKey);
		info.setEmoUrl(StringUtils2.bytesToStringSafe(em.url));
		info.setGroupId(StringUtils2.bytesToStringSafe(em.groupId));
		info.setCoverUrl(StringUtils2.bytesToStringSafe(em.staticUrl));

		return info;
	}

	// 动态表情
	private CharSequence generateDynamicEmotionContent(WwRichmessage.EmotionMessage em) {
		if (em == null) {
			return "";
		}
		final String url = StringUtils2.bytesToStringSafe(em.url);
		if (!TextUtils.isEmpty(url)) {
			this.mUrl = url;
		}

		this.mFileSize = em.size;
		this.fileId = StringUtils2.bytesToStringSafe(em.fileId);
		this.aesKey = em.aesKey;
		this.content = StringUtils2.bytesToStringSafe(em.description);
		if (this.content.equals("")) {
			this.content = "[" + AppUtils.getString(R.string.common_dynamic_expression) + "]";
		}
		this.cardSubject = StringUtils2.bytesToStringSafe(em.md5);
		this.description = StringUtils2.bytesToNormalizedString(em.description);
		if (this.imageSize == null) {
			Point point = new Point(em.width, em.height);
			this.imageSize = point;
		} else {
			this.imageSize.x = em.width;
			this.imageSize.y = em.height;
		}
		// emojiInfo is built only once, so group, type and urls come from the first message; later
		// calls only update size and file state.
		if (emojiInfo == null) {
			emojiInfo = toEmojiInfo(em, emotionLocal);
		}
		emojiInfo.mWidth = em.width;
		emojiInfo.mHeight = em.height;
		emojiInfo.file_state = em.fileState;
		this.fileState = em.fileState;
		android.util.Log.v("MessageItem", "generateDynamicEmotionContent, file_state:" + emojiInfo.file_state);
		return this.content;
	}

	private void generateCardMsgContent() {
		if (this.card == null) {
			LogUtil
					.error("MessageItem", "generateCardMsgContent", "arg is null");
			return;
		}

		if (mViewType == 5) {
			this.content = StringUtils2.bytesToStringSafe(card.text);
		}
	}

	/**
	 * A negative lastShowTime leaves the existing time text untouched.
	 */
	public void setTimeText(long lastShowTime) {
		if (lastShowTime >= 0) {
			formatTimeText(lastShowTime, true, false);
		}
	}

	/**
	 * getMsgSeq is in seconds (times 1000 for formatting). The time shows when it is more than 300
	 * s from lastShowTime or lastShowTime is 0: with lastShowTime 1000, seq 1301 shows and seq
	 * 1300 clears to "". Once set, the text is not reformatted, so the flags of the first call
	 * persist; a negative seq clears it.
	 */
	public void formatTimeText(long lastShowTime, boolean oneLine, boolean formatAlltime) {
		if (getMsgSeq() >= 0
				&& (Math.abs(lastShowTime - getMsgSeq()) > 5 * 60 || 0 == lastShowTime
				// lastShowTime 为0时也需要显示出来消息的时间
				)) {
			if (TextUtils.isEmpty(extraText2)) {
				extraText2 = TimeFormatUtil.formatTimeOrDate(
						getMsgSeq() * 1000L, oneLine, formatAlltime);
			}
		} else {
			extraText2 = "";
		}
	}

	public void setLastTime(long lastTime) {
		mLastTime = lastTime;
	}

	public void refreshTimeText() {
		setTimeText(mLastTime);
	}

	/**
	 * Never returns null; unset text gives "".
	 */
	public String getTimeText() {
		return StringUtils2.nullToEmptySequence(extraText2).toString();
	}

	public int getRevokeTime() {
		int revokeTime = 0;
		final WwMessage.MessageExtras extras = this.getMessageExtras();
		if (extras != null) {
			revokeTime = extras.revokeTime;
		}
		return revokeTime;
	}

	public String getExtraText() {
		return durationText;
	}

	public static boolean isSelfUserId(long uid) {
		return uid == AccountManager.getSelfUserId();
	}

	public static boolean isSelfSender(final WwMessage.Message info) {
		return info != null ? isSelfUserId(info.sender) : false;
	}

	public static boolean isSelfMessage2(final Message msg) {
		return msg != null ? isSelfSender(msg.getInfo()) : false;
	}

	@Override
	public boolean isSentBySelf() {
		return isSelfUserId(senderId);
	}

	public int getImageWidth() {
		if (this.imageSize == null) {
			return 0;
		} else {
			return this.imageSize.x;
		}
	}

	public int getImageHeight() {
		if (this.imageSize == null) {
			return 0;
		} else {
			return this.imageSize.y;
		}
	}

	/**
	 * Only content types 64, 0 and 3 yield text; others return an empty builder and a parse
	 * failure returns "". For type 3 an empty expression result falls back to the raw text.
	 */
	public static CharSequence parseRichMessageText(WwRichmessage.Message message) {
		if (message == null) return "";

		SpannableStringBuilder builder = new SpannableStringBuilder();

		switch (message.contentType) {
			case 64:
			case 0:
			case 3:
				WwRichmessage.TextMessage tm;
				try {
					tm = WwRichmessage.TextMessage.parseFrom(message.data);
				} catch (Exception e) {
					LogUtil.debug("MessageItem", "parseAsTextMessageForMessageContent", message.contentType, e);
					tm = null;
				}
				if (tm == null) return "";

				final String content = StringUtils2.bytesToString(tm.content, false);
				if (3 == message.contentType) {
					final CharSequence expression = ExpressionManager.getInstance().getExpressionString(content,
							AppUtils.getDimensionPixelSize2(R.dimen.message_item_text_size));
					if (TextUtils.isEmpty(expression)) {
						builder.append(content);
					} else {
						builder.append(expression);
					}
				} else {
					builder.append(content);
				}
				return builder;
		}
		return builder;
	}

	public static class ExtNameFilter implements Filter2 {
		private final Set<String> extNames = new HashSet<String>();

		/**
		 * Extensions are split on "/" and stored as given, while matches lower-cases the item
		 * extension, so only lower-case entries can match. An item with an empty extension never
		 * matches.
		 */
		public ExtNameFilter(final String exts) {
			if (!StringUtil3.isEmpty(exts)) {
				final String[] items = exts.split("/");
				for (int i = 0, len = items.length; i < len; ++i)
					extNames.add(items[i]);
			}
		}

		@Override
		public boolean matches(MessageItem2 item) {
			if (item == null) return false;
			String extName = item.getExtName();
			return !StringUtil3.isEmpty(extName) && extNames.contains(extName.toLowerCase());
		}
	}

	public static class ContentTypeFilter implements Filter2 {
		private final int[] contentTypes;

		/**
		 * The array is kept by reference, so later changes by the caller affect matching; a null
		 * array matches nothing.
		 */
		public ContentTypeFilter(int[] types) {
			this.contentTypes = types;
		}

		@Override
		public boolean matches(MessageItem2 item) {
			return contentTypes != null && item != null &&
					Ints.indexOf(contentTypes, item.contentType) >= 0;
		}
	}
}
