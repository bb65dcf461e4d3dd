package unnamed;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {
	
	private String fileId;
	
	private String fileExtRaw;
	private String fileNameRaw;
	
	private byte[] sessionId;
	
	private byte[] encryptKey;
	
	private byte[] randomKey;
	
	private boolean flagSet;
	
	private byte[] aesKey;
	
	private byte[] md5;
	
	private EmojiInfo emojiInfo;
	
	private WwRichmessage.EmotionMessage emotionMessage;
	
	private long mFileSize;
	
	private long encryptSize;
	
	private int decryptStatus;
	
	protected String mUrl = null;
	
	private WwRichmessage.RichMessage richMessage = null;
	
	private WwRichmessage.FileMessage fileMessage = null;
	
	private LocationHelper.LocationInfo locationInfo = null;
	
	private WwRichmessage.LinkMessage linkMessage = null;
	
	private WwRichmessage.ApplyMessage applyMessage = null;
	
	private boolean emotionLocal = false;
	
	protected String getAudioCallSummary(int type) {
		String summary;
		// Type 34 never gets the mail attachment text.
		if (type != 34 && isFromMail()) {
			summary = String.format("<div style=\"color:#262626;\">[文件: %s] 可在邮件附件查看</div>", escapeHtml(content));
		} else {
			summary = "<div style=\"color:#262626;\">[文件]</div>";
		}
		return summary;
	}
	protected String getImageSummary(int count) {
		String summary;
		String imgUrl = this.mUrl;
		// Types 14 and 48 keep the url unchanged and have no "/0" suffix. The mail text is used
		// only when there is no url or for those two types.
		if (this.mUrl != null && contentType != 14 && contentType != 48) {
			imgUrl = String.format("%s/0", imgUrl);
		} else if (isFromMail()) {
			if (count > 0) {
				// A positive count is shown inside the label. Zero or less omits it.
				summary = String.format("<div style=\"color:#262626;\">[图片%1$s] 可在邮件附件查看</div>", count);
			} else {
				summary = String.format("<div style=\"color:#262626;\">[图片] 可在邮件附件查看</div>");
			}
			return summary;
		}
		if (imgUrl == null) {
			summary = String.format("<div style=\"color:#262626;\">[无效图片]</div>");
		} else {
			// %% is needed so that format emits a literal percent sign.
			summary = String.format("<div><a href=\"%s\"><img style=\"max-width:100%% !important;\" src=\"%s\"/></a></div>", escapeHtml(imgUrl), escapeHtml(imgUrl));
		}
		return summary;
	}
	protected String getDefaultSummary() {
		String summary;
		if (content == null) {
			summary = null;
		} else {
			// The receipt prefix is added only when forced receipts are off and the item is
			// highlighted.
			if (!EnterpriseManager.isForceReceiptDefault() && isHighlighted()) {
				summary = String.format("<div style=\"color:#262626;\">[回执消息]%s</div>", escapeHtml(content));
			} else {
				summary = String.format("<div style=\"color:#262626;\">%s</div>", escapeHtml(content));
			}
		}
		return summary;
	}
	
	/**
	 * String.valueOf turns null into the text "null" before encoding.
	 */
	private static String escapeHtml(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	private String getLinkSummary() {
		String summary;
		if (this.linkMessage == null) {
			summary = null;
		} else if (CardUtils.isEmailLink(linkMessage)) {
			summary = AppUtils.getString(R.string.nc_email_html_template, escapeHtml(StringUtils2.toSafeString(linkMessage.title)));
		} else if (JournalUtils.isJournalShare(linkMessage)) {
			String linkTitle = escapeHtml(StringUtils2.toSafeString(linkMessage.title));
			summary = String.format("<div style=\"color:#262626;\">[链接]<a href=\"%s\">%s</a></div>",
									escapeHtml(StringUtils2.toSafeString(linkMessage.linkUrl)), linkTitle);
		} else {
			String linkDesc = escapeHtml(StringUtils2.toSafeString(linkMessage.description));
			String linkTitle = escapeHtml(StringUtils2.toSafeString(linkMessage.title));
			summary = String.format("<div style=\"color:#262626;\">[链接]<a href=\"%s\">%s</a><br/>%s</div>",
									escapeHtml(StringUtils2.toSafeString(linkMessage.linkUrl)), linkTitle, linkDesc);
		}
		return summary;
	}
	
	private String getLocationSummary() {
		String summary;
		if (locationInfo == null) {
			summary = null;
		} else {
			// the name is left out when the address already ends with it
			String describe = !TextUtils.isEmpty(locationInfo.getAddress())
							  && locationInfo.getAddress().endsWith(locationInfo.getName()) ? "" : locationInfo.getName();
			summary = String.format("<div style=\"color:#262626;\">[位置信息]%s%s</div>", escapeHtml(locationInfo.getAddress()), escapeHtml(describe));
		}
		return summary;
	}
	
	private String getEmotionSummary() {
		String summary;
		// Returns "" rather than null when there is no emotion. Source type 1 shows its own
		// description; others show a generic label.
		if (this.emotionMessage != null) {
			if (emotionMessage.sourceType == 1) {
				summary = String.format("<div style=\"color:#262626;\">%s</div>", AppUtils.getString(R.string.conversation_summary_file, escapeHtml(StringUtils2.toSafeString(emotionMessage.description))));
			} else {
				summary = String.format("<div style=\"color:#262626;\">%s</div>", AppUtils.getString(R.string.conversation_summary_file, AppUtils.getString(R.string.dynamic_expression)));
			}
		} else {
			summary = "";
		}
		return summary;
	}
	
	private String getFirstMessageSummary() {
		WwRichmessage.Message msg;
		// Returns at the first message whose type is listed. The summary is built from this item's
		// fields, not from that message's. Unlisted types are skipped.
		if (richMessage == null || richMessage.messages.length <= 0) {
			return null;
		}
		for (int i = 0; i < this.richMessage.messages.length; i++) {
			msg = richMessage.messages[i];
			switch (msg.contentType) {
			case 0:
			case 3:
			case 5:
			case 64:
				return getDefaultSummary();
			case 1:
				return getImageSummary(0);
			case 2:
				return getAudioCallSummary(msg.contentType);
			}
		}
		return null;
	}
	
	@Override
	public void setSummary(CharSequence summary) {
		// Normalized both when stored and when read.
		mSummary = StringUtils.normalize(summary);
	}
	
	@Override
	public void setEmojiInfo(EmojiInfo emojiInfo) {
		this.emojiInfo = emojiInfo;
	}
	
	@Override
	public CharSequence getSummary() {
		return StringUtils.normalize(mSummary);
	}
	
	@Override
	public void bindEmotion(WwRichmessage.EmotionMessage emotionMessage,
							boolean refreshImmediately,
							boolean loadByIPC) {
		// A null emotion is replaced by an empty message, so the field reads below cannot fail.
		if (emotionMessage == null) {
			emotionMessage = new WwRichmessage.EmotionMessage();
		}
		this.emotionMessage = emotionMessage;
		// Only type 2 rebuilds emojiInfo. For other types the info set earlier through
		// setEmojiInfo is kept, and its size is overwritten with this message's size.
		if (emotionMessage.type == 2) {
			emojiInfo = EmojiManager.getCustomEmojiStore().toEmojiInfo(emotionMessage);
		}
		if (emojiInfo != null) {
			emojiInfo.mWidth = emotionMessage.width;
			emojiInfo.mHeight = emotionMessage.height;
		}
		if (emojiInfo == null) {
			LogUtil.logFormatted(5, "MessageItem", "setEmojiContent, " +
								 this.emotionMessage.type + ", " +
								 StringUtils2.toSafeString(emotionMessage.groupId) + ", " +
								 StringUtils2.toSafeString(emotionMessage.md5) + ", " +
								 this.emojiInfo + ", " +
								 StringUtils2.toSafeString(emotionMessage.url) + ", " +
								 loadByIPC);
		}
		// Recorded before the optional refresh, so refreshContent sees the new value.
		this.emotionLocal = loadByIPC;
		if (refreshImmediately) {
			refreshContent();
		}
	}
	
	@Override
	public WwRichmessage.EmotionMessage getEmotionMessage() {
		return emotionMessage;
	}
	
	@Override
	public EmojiInfo getEmojiInfo() {
		return emojiInfo;
	}
	
	/**
	 * Strips ".ext" from the name: "report.pdf" gives "report". A name without a dot gives an ext
	 * equal to the whole name, so nothing is stripped.
	 */
	public String getBaseName() {
		String name = getName();
		String ext = ("." + getExtName());
		if (null != name && name.endsWith(ext)) {
			return name.substring(0, name.length() - ext.length());
		}
		return name;
	}
	
	public String getName() {
		String name = "";
		if (contentType == 7 || contentType == 14 || contentType == 19 || contentType == 48) {
			name = AppUtils.getString(R.string.collection_type_image);
		} else if (contentType == 8 || contentType == 15 || contentType == 20 || contentType == 49) {
			if (!TextUtils.isEmpty(content)) {
				name = content.toString();
			}
		}
		LogUtil.debug("MessageItem", "NetSceneShareDoc getFileName name: ", name, " mContentType: ", contentType);
		return name;
	}
	
	public String getExtName() {
		String ext = "";
		if (contentType == 7 || contentType == 14 || contentType == 19 || contentType == 48) {
			ext = "png";
		} else if (contentType == 8 || contentType == 15 || contentType == 20 || contentType == 49) {
			if (!TextUtils.isEmpty(content)) {
				// Without a dot, lastIndexOf is -1, so the whole content is returned: "readme"
				// gives "readme". "a.tar.gz" gives "gz".
				ext = content.toString().substring(content.toString().lastIndexOf(".") + 1, content.length());
			}
		}
		LogUtil.debug("MessageItem", "NetSceneShareDoc getExtName ext: ", ext, " mContentType: ", contentType);
		return ext;
	}
	
	public String getDotExtName() {
		String ext = "";
		if (contentType == 7 || contentType == 14 || contentType == 19 || contentType == 48) {
			ext = ".png";
		} else if (contentType == 8 || contentType == 15 || contentType == 20 || contentType == 49) {
			if (!TextUtils.isEmpty(content)) {
				// Unlike getExtName, content without a dot gives "". "a.tar.gz" gives ".gz".
				int dotIndex = content.toString().lastIndexOf(".");
				if (dotIndex >= 0) {
					ext = content.toString().substring(dotIndex, content.length());
				}
			}
		}
		LogUtil.debug("MessageItem", "NetSceneShareDoc getDotExtName ext: ", ext, " mContentType: ", contentType);
		return ext;
	}
	
	public byte[] getMd5() {
		return md5;
	}
	
	/**
	 * Only type 8 maps to 1. The other image and file types map to 3, and any other type to -1.
	 */
	public int getFileIdType() {
		int type = -1;
		switch (contentType) {
		case 7:
		case 14:
		case 15:
		case 19:
		case 20:
		case 48:
		case 49:
			type = 3;
			break;
		case 8:
			type = 1;
			break;
		default:
			break;
		}
		LogUtil.debug("MessageItem", "NetSceneShareDoc getFileIdType: ", type, " mContentType: ", contentType);
		return type;
	}
	
	/**
	 * A non-empty fileId wins over mUrl. The result is never null.
	 */
	public String getUrlOrFileId() {
		String url = "";
		if (fileId == null || fileId.length() <= 0) {
			url = this.mUrl;
		} else {
			url = fileId;
		}
		if (url == null) {
			url = "";
		}
		LogUtil.debug("MessageItem", "NetSceneShareDoc getUrlOrFileId: ", url, " mContentType: ", contentType);
		return url;
	}
	
	protected static CharSequence replaceHtmlBreaks(CharSequence text) {
		CharSequence r = "";
		if (TextUtils.isEmpty(text)) {
			r = "";
		} else {
			final String[] oldStrs = {
				"<br>", "<br/>", "</br>"
			};
			final String[] oldStrs2 = {
				"&nbsp;"
			};
			final String newStr = StringUtils2.lineSeparator();
			final String[] newStrs = {
				newStr, newStr, newStr
			};
			final String[] newStrs2 = {
				AppUtils.getString(R.string.blank_space)
			};
			r = text;
			// Each pass replaces all three break forms at once and repeats while the current form
			// is still found. Empty or null text gives "".
			for (final String oldStr : oldStrs) {
				while (TextUtils.indexOf(r, oldStr) > -1) {
					r = TextUtils.replace(r, oldStrs, newStrs);
				}
			}
			for (final String oldStr : oldStrs2) {
				while (TextUtils.indexOf(r, oldStr) > -1) {
					r = TextUtils.replace(r, oldStrs2, newStrs2);
				}
			}
		}
		return r;
	}
	
	/**
	 * Same mapping as replaceHtmlBreaks, but on a String through replaceAll, so the patterns are
	 * read as regular expressions.
	 */
	private static String toPlainHtmlText(String text) {
		String r = "";
		if (TextUtils.isEmpty(text)) {
			r = "";
		} else {
			String tempStr = text;
			final String[] patterns = {
				"<br>", "<br/>", "</br>"
			};
			for (final String pattern : patterns) {
				tempStr = tempStr.replaceAll(pattern, StringUtils2.lineSeparator());
			}
			tempStr = tempStr.replaceAll("&nbsp;", AppUtils.getString(R.string.blank_space));
			r = tempStr;
		}
		return r;
	}
	
	protected static CharSequence replaceLinkHtmlBySpan(CharSequence html, boolean ignoreStyles) {
		CharSequence r = html;
		String originStr;
		String linkUrl;
		String linkInnerHtml;
		// The matcher scans the original html while r is rewritten. Each replace swaps every copy
		// of the whole anchor, so repeated identical links are all replaced on the first match.
		for (Matcher m = HtmlPatterns.linkPattern.matcher(r); m.find();) {
			m.groupCount();
			originStr = null;
			linkUrl = null;
			linkInnerHtml = null;
			try {
				originStr = m.group();
				linkUrl = m.group(1);
				linkInnerHtml = m.group(2);
				linkInnerHtml = StringUtils2.fromHtmlToString(linkInnerHtml);
			} catch (Exception e) {
				LogUtil.warn("MessageItem", "replaceLinkHtmlByIntentSpan", e);
			} finally {
				// falls back to the raw inner html when it could not be converted
				if (!TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(linkInnerHtml) && !TextUtils.isEmpty(originStr)) {
					if (ignoreStyles) {
						linkInnerHtml = IntentExtras.makeLinkText("", linkUrl, 0, linkInnerHtml);
					}
					final String[] oldStr = {originStr};
					final String[] newStr = { linkInnerHtml };
					r = TextUtils.replace(r, oldStr, newStr);
				}
			}
		}
		// Breaks are converted only after the links, so br tags inside link text are also turned
		// into line separators.
		r = replaceHtmlBreaks(r);
		return r;
	}
	
	/**
	 * Builds styled text from div blocks. The point holds the previous match: x is its start, y
	 * its end. The text between two divs and after the last one is turned into plain text. A
	 * single line separator is put between pieces unless the builder already ends with one.
	 */
	private static CharSequence replaceDivHtmlBySpan(CharSequence html) {
		CharSequence r = "";
		if (TextUtils.isEmpty(html)) {
			r = "";
		} else {
			final SpannableStringBuilder spannables = new SpannableStringBuilder();
			r = spannables;
			Matcher m = HtmlPatterns.divPattern.matcher(html);
			Point matchRange = new Point();
			LogUtil.debug("MessageItem", "replaceDivHtmlBySpan", "cs", html);
			String stylesStr;
			String normStr;
			while (m.find()) {
				CharSequence normCS = null;
				try {
					m.group();
					stylesStr = m.group(1);
					normStr = StringUtils2.fromHtmlToString(m.group(2));
					if (TextUtils.equals(stylesStr, AppUtils.getString(R.string.text_color_class_normal))) {
						normCS = StringUtils2.applyTextAppearance(normStr, R.style.message_list_rich_text_normal_style);
					} else if (TextUtils.equals(stylesStr, AppUtils.getString(R.string.text_color_class_gray))) {
						normCS = StringUtils2.applyTextAppearance(normStr, R.style.message_list_rich_text_gray_style);
					} else if (TextUtils.equals(stylesStr, AppUtils.getString(R.string.text_color_class_highlight))) {
						normCS = StringUtils2.applyTextAppearance(normStr, R.style.message_list_rich_text_highlight_style);
					}
					CharSequence tempCS = StringUtils2.substringSafe(html, matchRange.y, m.start() - matchRange.y);
					tempCS = String.valueOf(tempCS);
					tempCS = toPlainHtmlText((String) tempCS);
					// No separator goes before the first piece, because y is still 0 there.
					if (!(matchRange.y <= 0 || StringUtils2.endsWithIgnoreCase(r, StringUtils2.lineSeparator()))) {
						spannables.append(StringUtils2.lineSeparator());
					}
					spannables.append(StringUtils2.trim(SpannableStringBuilder.valueOf(tempCS)));
					matchRange.x = m.start();
					// The range moves only after the gap text is appended. So a div whose
					// conversion throws before this point stays inside the gap text of the next
					// match.
					matchRange.y = m.end();
					if (!(matchRange.x <= 0 || StringUtils2.endsWithIgnoreCase(r, StringUtils2.lineSeparator()))) {
						spannables.append(StringUtils2.lineSeparator());
					}
					spannables.append(normCS);
				} catch (Exception e) {
					LogUtil.warn("MessageItem", "replaceDivHtmlBySpan", e);
				}
			}
			// The tail after the last div is always appended, so input with no div at all comes
			// back as plain text.
			CharSequence tailCS = StringUtils2.substringSafe(html, matchRange.y, StringUtils2.length2(html) - matchRange.y);
			String tailStr = String.valueOf(tailCS);
			tailStr = toPlainHtmlText(tailStr);
			if (!(StringUtils2.startsWithIgnoreCase(tailStr, StringUtils2.lineSeparator()) || StringUtils2.endsWithIgnoreCase(r, StringUtils2.lineSeparator()))) {
				spannables.append(StringUtils2.lineSeparator());
			}
			spannables.append(tailStr);
		}
		return r;
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Detaches this item from the message it observes before collection.
		if (mMessage != null) {
			mMessage.RemoveObserver(this);
		}
		super.finalize();
	}
	public boolean isValidToShow() {
		return isValidForDisplay();
	}
	public boolean hasSpecialFlag() {
		// 16777216 is bit 24 (1 << 24) of the flag.
		return AppUtils.hasAnyFlag(this.getFlag(), 16777216L);
	}
	
	public boolean isValidForDisplay() {
		// Types 26 and 34 are always shown, whatever their encryption or flags. Other listed types
		// need a successful decrypt when encrypted, and must not be a special card, carry flag
		// 262144 or be a safe file. A message sent by this user is shown only once mStatus is 2.
		boolean r = false;
		if (this.contentType == 26 || this.contentType == 34) {
			r = true;
		} else if ((contentType == 7 || contentType == 5 || contentType == 8 || contentType == 0 || contentType == 2
					|| contentType == 9 || contentType == 4 || contentType == 36 || contentType == 6 || contentType == 13
					|| contentType == 15 || contentType == 16 || contentType == 17 || contentType == 23 || contentType == 14
					|| contentType == 20 || contentType == 49 || contentType == 21 || contentType == 50 || contentType == 22
					|| contentType == 51 || contentType == 19 || contentType == 48 || contentType == 33 || contentType == 31
					|| contentType == 32 || contentType == 35 || contentType == 38 || contentType == 37 || contentType == 45
					|| contentType == 64)
				   && !CardUtils.isSpecialCard(this) 
				   && (!this.isEncrypted() || this.isDecryptSucceeded())
				   && !hasFlag262144() 
				   && !isSafeFileMessage()) {
			if (this.isSentBySelf()) {
				r = (this.mStatus == 2);
			} else {
				r = true;
			}
		}
		return r;
	}
	
	public byte[] getPreviewData() {
		return aesKey;
	}
	
	public boolean isFlagSet() {
		return flagSet;
	}
	
	public WwRichmessage.ApplyMessage getApplyMessage() {
		return applyMessage;
	}
	
	public boolean isSendErrorCode30() {
		return (this.mMessage != null && this.mMessage.getInfo() != null
					&& this.mMessage.getInfo().extras != null && this.mMessage.getInfo().extras.sendErrorCode == 30L);
	}
	
	/**
	 * With no mMessage, the stored flag and decryptStatus decide instead.
	 */
	public boolean isEncrypted() {
		return mMessage != null ? MessageEncryptUtil.IsEncryptMessage(mMessage) : MessageEncryptUtil.IsEncryptMessage(flag);
	}
	
	public boolean isDecryptSucceeded() {
		boolean mDecryptSucc = mMessage != null
								   ? MessageEncryptUtil.IsMessageDecryptSucc(mMessage)
								   : MessageEncryptUtil.IsMessageDecryptSucc(decryptStatus);
		return mDecryptSucc;
	}
	
	/**
	 * A non-zero encrypted size wins: encryptSize 0 and size 1024 give 1024.
	 */
	public long getFileSize2() {
		return encryptSize == 0L ? mFileSize : encryptSize;
	}
	
	public byte[] getKeyA() {
		return sessionId;
	}
	
	public byte[] getKeyB() {
		return encryptKey;
	}
	
	public byte[] getKeyC() {
		return randomKey;
	}
	
	/**
	 * A null video gives 0, otherwise the encrypted size when non-zero.
	 */
	public static long getVideoSize(WwRichmessage.VideoMessage video) {
		long r = 0;
		if (null != video) {
			r = video.encryptSize != 0L ? video.encryptSize :  video.size;
		}
		return r;
	}
	
	/**
	 * A null file gives 0, otherwise the encrypted size when non-zero.
	 */
	public static long getFileMessageSize(WwRichmessage.FileMessage file) {
		long r = 0;
		if (null != file) {
			r = file.encryptSize != 0L ? file.encryptSize :  file.size;
		}
		return r;
	}
	
	public String getFileNameRaw() {
		return fileNameRaw;
	}
	
	public String getFileExtRaw() {
		return fileExtRaw;
	}
	
	/**
	 * True for 14, 19 and 48.
	 */
	public static boolean isImageLikeType(int contentType) {
		return contentType == 14 || isDownloadableType(contentType);
	}
	
	public static boolean isNoneType(int contentType) {
		return false;
	}
	
	public static boolean isDownloadableType(int contentType) {
		return contentType == 19 || contentType == 48;
	}
	
	public static boolean isFileLikeType(int contentType) {
		return contentType == 23 || isContentType51(contentType);
	}
	
	public static boolean isContentType51(int contentType) {
		return contentType == 51;
	}
	
	public static boolean isTextType2(int contentType) {
		return contentType == 0;
	}
	
	public static boolean isTextOrRichType(int contentType) {
		return contentType == 0 || contentType == 3;
	}
	
	public static boolean isPictureType(int contentType) {
		return contentType == 1;
	}
	
	public static boolean isVoiceType2(int contentType) {
		return contentType == 2;
	}
	
	public static boolean isContentType3(int contentType) {
		return contentType == 3;
	}
	
	public ResourceKey getForwardResourceKey() {
		LogUtil.debug("MessageItem", "getForwardSummary: coming");
		ResourceKey resourceKey = new ResourceKey();
		// mMessage must be non-null here. Group chats get a fixed label; other chats use the
		// summary, or build one when it is empty.
		if (ConversationItem.isGroupType(MessageItem2.getConvType(mMessage.getInfo()))) {
			LogUtil.debug("MessageItem", "getForwardSummary: group");
			CharSequence[] keyArrayValue = { AppUtils.getString(R.string.common_group_chat), AppUtils.getString(R.string.common_chat_record_suffix) };
			resourceKey.mValue = new StringBuilder()
									 .append(AppUtils.getString(R.string.conversation_summary_reference))
									 .append(TextUtils.concat(keyArrayValue))
									 .toString();
		} else {
			LogUtil.debug("MessageItem", "getForwardSummary: not group", this.getSummary());
			CharSequence keyValue = TextUtils.isEmpty(this.getSummary())
										? messageSummary(this.getConversationLocalId2(), mMessage.getInfo(), this.isHighlighted(), "")
										: this.getSummary();
			resourceKey.mValue = StringUtils2.toStringSafe(keyValue);
		}
		return resourceKey;
	}
	
	public static boolean isWeAppLink(WwRichmessage.LinkMessage link) {
		boolean r = false;
		if (null != link) {
			r = link.hasExtension(WwRichmessage.wEAPPMESSAGE);
		}
		return r;
	}
	
	/**
	 * False for non-file messages and when fileMessage is null.
	 */
	public boolean isSafeFileMessage() {
		return isFileMessage() ? fileMessage != null && fileMessage.safeflag == 1 : false;
	}
	
	public static class ContentTypeFilter implements Filter2 {
		private final int[] contentTypes;
		public ContentTypeFilter(int[] contentTypes) {
			this.contentTypes = contentTypes;
		}
		@Override
		public boolean matches(MessageItem2 messageItem) {
			// A null type list or null item matches nothing. The array is kept by reference, so
			// later changes by the caller affect matching.
			return contentTypes != null
									   && messageItem != null
									   && Ints.indexOf(contentTypes, messageItem.contentType) >= 0;
		}
	}
	
	public static class ExtNameFilter implements Filter2 {
		private final Set<String> extNames = new HashSet<>();
		public ExtNameFilter(String filterExtNames) {
			// "pdf/doc" adds "pdf" and "doc". Entries are stored as given, but the item's
			// extension is lowercased, so upper-case entries never match.
			if (!StringUtil3.isBlank(filterExtNames)) {
				String[] names = filterExtNames.split("/");
				for (final String n : names) {
					extNames.add(n);
				}
			}
		}
		@Override
		public boolean matches(MessageItem2 item) {
			boolean r = false;
			if (null != item) {
				final String extName = item.getExtName();
				// A blank extension never matches, so empty entries from "//" have no effect.
				if (!StringUtil3.isBlank(extName)) {
					r = extNames.contains(extName.toLowerCase());
				}
			}
			return r;
		}
	}
	
	public interface Filter2 {
		boolean matches(MessageItem2 messageItem);
	}
	public static class ExtraInfo
	{
		private CharSequence text;
		private int mode;
		private long value;
		public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

		public void setText(CharSequence text)
		{
			this.text = text;
		}

		public CharSequence getText()
		{
			return this.text;
		}

		public void setMode(int mode)
		{
			this.mode = mode;
		}

		public int getMode()
		{
			return this.mode;
		}

		public long getValue()
		{
			return this.value;
		}

		public void setValue(long value)
		{
			this.value = value;
		}
	}
	public static class Counters {
		public int count = 0;
		public int end = 0;
	}
	public static class ExtraTextFields {
		public String title;
		public String subtitle;
		public String extra;
	}

}
