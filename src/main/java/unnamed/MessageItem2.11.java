package unnamed;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {

    public static class ExtraTextFields {
        public String title;
        public String subtitle;
        public String extra;
    }

    private long mFileSize;
    private int sendState;

    private int fileState;
    private String fileId;
    private String fileExtRaw;
    private String fileNameRaw;

    private long expireTime;

    private WwRichmessage.LocationMessage locationMessage = null;
    private LocationListManager.LocationData locationInfo = null;

    private WwRichmessage.VideoMessage videoMessage = null;

    private boolean isFlagHidden = false;
    private CharSequence rawContent;
    private boolean highlighted = false;
    private boolean allRead;
    private int priority = -1;
    private List<Long> memberIds = null;
    private List<Long> atIds = null;

    private int ackSendState = 0;

    private int observerState = -1;
    private WwMessage.ExtraSourceApp extraSourceApp = null;
    protected WwMessage.ExtraInviteRoomMessage extraInviteRoom = null;
    private int receiptEntryType = 0;
    protected String displayText2 = null;
    private int iconRes = 0;
    protected int adminContentType = -1;
    protected CharSequence cardSubject = null;
    private long receiverId = -1L;

    private void attachMessage(Message message) {
        // Only a different message resets the observer state to -1. Re-attaching the same instance
        // keeps the state, so AddObserver is not called twice for it.
        if (this.mMessage != message) {
            this.observerState = -1;
            this.mMessage = message;
        }
        // Items whose local conversation id equals this fixed value are never observed.
        // Registration happens only from state -1, so an item is added as an observer at most once
        // per attached message, and never again after removeObserver has set the state to 0.
        if (-342354L != getLocalConversationId() && this.mMessage != null && this.observerState < 0 && shouldObserve(message)) {
            this.mMessage.AddObserver(this);
            this.observerState = 1;
        }
    }

    private void removeObserver() {
        // Detaches only when registered (state 1). The state becomes 0 rather than -1, so a later
        // attachMessage with the same message does not register it again.
        if (this.mMessage != null && this.observerState > 0) {
            this.mMessage.RemoveObserver(this);
            this.observerState = 0;
        }
    }

    private void updateReceiverId() {
        if (this.mMessage != null) {
            WwMessage.Message info = this.mMessage.getInfo();
            if (info != null) {
                WwMessage.MessageExtras extras = info.extras;
                if (extras != null) {
                    this.receiverId = extras.receiver;
                }
            }
        }
    }

    public void updateReceiptState() {
        if (this.mMessage == null) {
            return;
        }
        WwMessage.Message message = this.mMessage.getInfo();
        if (message == null) {
            return;
        }
        WwMessage.MessageExtras extras = message.extras;
        if (extras == null) {
            return;
        }
        this.expireTime = extras.sendErrorCode;
        setDecryptRet(extras.decryptRet);
        // priority holds the unread count read by getUnreadCount. It stays -1 when
        // extras.unreaduins is null, and then neither the "> 0" nor the "== 0" branch below runs,
        // so the receipt text stays empty.
        this.priority = -1;
        this.allRead = false;
        this.iconRes = 0;
        // Both lists are rebuilt on every call. Clearing them first keeps members from an earlier
        // update from being counted twice.
        this.memberIds.clear();
        this.atIds.clear();
        int bgColor = 0;
        if (highlighted) {
            SpannableStringBuilder readString = new SpannableStringBuilder();
            if (isSentBySelf()) {
                ConversationItem conv = ConversationEngine.getInstance().findItemByConversationId(getConversationID());
                if (extras.unreaduins != null) {
                    long[] unreadUins = extras.unreaduins;
                    for (long uin : unreadUins) {
                        Long mid = Long.valueOf(uin);
                        // Uins are counted only if the conversation is found and still contains
                        // them. For example, unreaduins [a, b, c] where c has left gives priority
                        // 2. If conv is null, priority becomes 0 and the message shows as all
                        // read.
                        if (null != conv) {
                            if (conv.containsMember(mid)) {
                                this.memberIds.add(mid);
                            }
                        }
                    }
                    this.priority = AppUtils.getSize(this.memberIds);
                }
                if (extras.readuins != null) {
                    long[] readUins = extras.readuins;
                    for (long uin2 : readUins) {
                        Long mid2 = Long.valueOf(uin2);
                        if (null != conv) {
                            if (conv.containsMember(mid2)) {
                                this.atIds.add(mid2);
                            }
                        }
                    }
                }
                // In forced-default or continuous receipt mode, a message nobody has read yet
                // takes the "unread" or gray branch below instead of the blue receipt text.
                boolean drawReceiptApp = EnterpriseManager.isForceReceiptDefault() || EnterpriseManager.isContinuousReceipt();
                if (getUnreadCount() > 0) {
                    if (!drawReceiptApp || getReadCount() != 0) {
                        bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                        if (getConversationType() == 0) {
                            readString.append(AppUtils.getString(R.string.receipt_message));
                            this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                            bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                        } else if (1 == getConversationType()) {
                            if (drawReceiptApp) {
                                readString.append(AppUtils.getString(R.string.receipt_message_read, Integer.valueOf(getReadCount())));
                                this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                            } else if (getReadCount() > 0) {
                                readString.append(AppUtils.getString(R.string.receipt_message_read, Integer.valueOf(getReadCount())));
                                this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                                bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                            } else {
                                readString.append(AppUtils.getString(R.string.receipt_message));
                                this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                                bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                            }
                        }
                        // The enterprise receipt mode overrides the icon chosen above: gray when
                        // forced default, blue when continuous.
                        if (EnterpriseManager.isForceReceiptDefault()) {
                            this.iconRes = R.drawable.message_list_receipt_state_gray_icon;
                        } else if (EnterpriseManager.isContinuousReceipt()) {
                            this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                        }
                    } else if (EnterpriseManager.isForceReceiptDefault()) {
                        readString.append(AppUtils.getString(R.string.unread));
                        bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                        this.iconRes = R.drawable.message_list_receipt_state_gray_icon;
                    } else {
                        readString.append(AppUtils.getString(R.string.receipt_message));
                        bgColor = AppUtils.getColor(R.color.common_receipt_gray_text_color);
                        this.iconRes = R.drawable.message_list_receipt_state_gray_icon;
                    }
                } else if (getUnreadCount() == 0) {
                    if (getConversationType() == 0) {
                        readString.append(AppUtils.getString(R.string.single_has_read));
                        this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                    } else if (1 == getConversationType()) {
                        readString.append(AppUtils.getString(R.string.message_receiption_all_read));
                        this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                    }
                    // allRead is set only when unreaduins was present and every listed uin has
                    // left the member count at 0.
                    this.allRead = true;
                    if (EnterpriseManager.isForceReceiptDefault()) {
                        bgColor = AppUtils.getColor(R.color.common_receipt_gray_text_color);
                        this.iconRes = R.drawable.message_list_receipt_state_gray_icon;
                    } else if (EnterpriseManager.isContinuousReceipt()) {
                        bgColor = AppUtils.getColor(R.color.common_receipt_gray_text_color);
                        this.iconRes = R.drawable.message_list_receipt_state_blue_icon;
                    } else {
                        bgColor = AppUtils.getColor(R.color.common_receipt_blue_text_color);
                    }
                }
            } else {
                // Messages received from others always show the gray "has read" state.
                bgColor = AppUtils.getColor(R.color.common_receipt_gray_text_color);
                readString.append(AppUtils.getString(R.string.has_read));
                this.iconRes = R.drawable.message_list_receipt_state_gray_icon;
            }
            this.rawContent = SpannableStringBuilder.valueOf(WeworkStringUtil.limitTextWidth(readString, bgColor));
        } else {
            // Without a receipt, rawContent is reset to empty, so older receipt text is never
            // shown.
            this.rawContent = "";
        }
        if (isRecallable()) {
            setClockMessage(getExtraClockMessage(message));
        }
        if (message.extraContent != null) {
            this.extraSourceApp = message.extraContent.getExtension(WwMessage.sOURCEAPP);
            this.extraInviteRoom = message.extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
        }
        if (isSentBySelf()) {
            // receiptEntryType: 3 or 2 in meeting mode (3 when the extras ask for the receipt
            // entry), 1 when the receipt switch is on, 0 otherwise. It is left unchanged for
            // messages not sent by self.
            if (ConversationEngine.isMeetingModeEnabled(getConversationType())) {
                if (extras.receiptModeEntry) {
                    this.receiptEntryType = 3;
                } else {
                    this.receiptEntryType = 2;
                }
            } else if (ConversationEngine.isReceiptSwitchOn()) {
                this.receiptEntryType = 1;
            } else {
                this.receiptEntryType = 0;
            }
        }
    }

    public WwMessage.MessageExtras getMessageExtras() {
        if (this.mMessage == null || this.mMessage.getInfo() == null) {
            return null;
        }
        return this.mMessage.getInfo().extras;
    }

    public WwMessage.ExtraContent getExtraContent() {
        if (this.mMessage == null || this.mMessage.getInfo() == null) {
            return null;
        }
        return this.mMessage.getInfo().extraContent;
    }

    public static byte[] getContentBytes(WwMessage.Message message) {
        byte[] content = null;
        if (message != null) {
            content = message.content;
        }
        // Never returns null. A null message or null content both give an empty array.
        return content == null ? new byte[0] : content;
    }

    public static byte[] getMessageBytes(Message message) {
        byte[] content = null;
        if (message != null) {
            content = getContentBytes(message.getInfo());
        }
        return content == null ? new byte[0] : content;
    }

    /**
     * Returns -1 when no unread list was supplied, which is distinct from 0, meaning everyone has
     * read.
     */
    private int getUnreadCount() {
        return this.priority;
    }

    private int getReadCount() {
        return AppUtils.getSize(this.atIds);
    }

    private void setRetryCount(int count) {
        this.ackSendState = count;
    }

    protected String mUrl = null;
    protected String description = null;

    public String toString(boolean hideContent) {
        return StringUtils2.toPipeString("ConversationId", Long.valueOf(getLocalConversationId()), "RemoteConversationId", getRemoteConversationId(), "LocalId", Long.valueOf(getId()), "RemoteId", getRemoteId(), "MessageSubId", Long.valueOf(getSubId()), "SenderId", getSenderId(), "ContentType", Integer.valueOf(getContentType()), "ViewType", "mRefRemoteMsgId", this.mRefRemoteMsgId, "getFlag", Integer.toHexString(getFlag()), getViewType(), "vid", AccountManager.getVid(), "isOutgoing", Boolean.valueOf(isSentBySelf()), "SendTime", getSendTime(), "MessageState", Integer.valueOf(getStatus()), "PhotoUrl", getPhotoUrl(), "FileUrl", getUrl2(), "FileSize", Long.valueOf(getFileSize()), "PicWidth", Integer.valueOf(getImageWidth()), "PicHeight", Integer.valueOf(getImageHeight()), "VideoUrl", getExtraIdSafe(), "hasReceiption", Boolean.valueOf(isHighlighted()), "ReceiptionAckSendState", Integer.valueOf(getAckSendState()), "ReceiptionAckSendState", Integer.valueOf(getAckSendState()), "hasReceiption", Boolean.valueOf(isHighlighted()), "isReceiptionAcked", Boolean.valueOf(isHidden()), "IsVoiceUnread", Boolean.valueOf(this.isFlagHidden), "isRevoked", Boolean.valueOf(isRevoked()), "getClockState", Integer.valueOf(getPriority()), "getClockDesc", getDisplayText(), "getDisplaySeqenceNo", getDisplaySequenceNo(), hideContent ? StringUtils2.head(getContent(), 0) : getContent(), " md5: ", HexUtil.bytesToHexString(getMd5()), " appInfo: ", HexUtil.bytesToHexString(getExtraBytes()), " mFileState: ", Integer.valueOf(this.fileState));
    }

    @Override
    public String toString() {
        // In release builds the content is passed through head(..., 0) instead of being printed in
        // full.
        return toString(AppConfig.IS_RELEASE);
    }

    public boolean isImageType() {
        return this.mViewType == 1 || this.mViewType == 6;
    }

    public boolean isVideoType() {
        return this.mViewType == 2 || this.mViewType == 7;
    }

    public boolean isFileType() {
        return this.mViewType == 10 || this.mViewType == 11;
    }

    public static class Counters {
        public int count = 0;
        public int end = 0;
    }

    public static class ContentTypeFilter implements Filter2 {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // Ints.indexOf returns -1 when the type is absent. A null type array or a null item
            // never matches.
            if (this.contentTypes == null || item == null || Ints.indexOf(this.contentTypes, item.mContentType) < 0) {
                return false;
            }
            return true;
        }
    }

    public static class ExtNameFilter implements Filter2 {
        private final Set<String> extNames = new HashSet<>();

        public ExtNameFilter(String extNameText) {
            if (!StringUtil3.isBlank(extNameText)) {
                // "pdf/doc" gives the set {pdf, doc}. Entries are stored as given, while the
                // item's extension is lowercased before lookup, so only lowercase entries can
                // match.
                String[] extNames2 = extNameText.split("/");
                for (String extName : extNames2) {
                    this.extNames.add(extName);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            String extName;
            if (item == null || StringUtil3.isBlank(extName = item.getExtName()) || !this.extNames.contains(extName.toLowerCase())) {
                return false;
            }
            return true;
        }
    }

    public static int getConvType(WwMessage.Message message) {
        // A null message counts as conversation type 0.
        return message != null ? message.convType : 0;
    }

    private void cardSummary(Message message) {
        fillFromMessage(this, getConversationType(), getLocalConversationId(), message, getSubId());
    }

    private static CharSequence getAppCardSummary(WwRichmessage.AppCardMessage message) {
        return message != null ? AppUtils.getString(R.string.conversation_summary_app_card) : "";
    }

    private static CharSequence getPvmergeMultiSummary(WwPvmerge.PVMergeMultiConvMsg message) {
        // invitetype 3 selects the video summary; every other value selects the audio summary.
        return message != null ? 3 == message.invitetype ? AppUtils.getString(R.string.conversation_summary_pvmerge_multi_video_conv_msg) : AppUtils.getString(R.string.conversation_summary_pvmerge_multi_audio_conv_msg) : "";
    }

    private static CharSequence getPvmergeSingleSummary(WwPvmerge.PVMergeSingleConvMsg message) {
        // For single-conversation merges, invitetype 1 or 3 selects video; any other value selects
        // audio.
        return message != null ? 1 == message.invitetype || 3 == message.invitetype ? AppUtils.getString(R.string.conversation_summary_pvmerge_single_video_conv_msg) : AppUtils.getString(R.string.conversation_summary_pvmerge_single_audio_conv_msg) : "";
    }

    private static CharSequence getEmotionSummary(WwRichmessage.EmotionMessage emotionMessage) {
        String emotionTitle;
        if (emotionMessage == null) {
            return "";
        }
        String description2 = StringUtils2.bytesToNormalizedString(emotionMessage.description);
        if (TextUtils.isEmpty(description2)) {
            emotionTitle = AppUtils.toSummaryText(AppUtils.getString(R.string.common_summary_label, AppUtils.getString(R.string.dynamic_expression)));
        } else {
            emotionTitle = AppUtils.getString(R.string.common_summary_label, description2);
        }
        return emotionTitle;
    }

    protected static CharSequence getNewsSummary(WwRichmessage.NewsMsg newsMessage) {
        CharSequence title;
        if (newsMessage == null) {
            return "";
        }
        WwRichmessage.NewsMsg.Article[] articles = newsMessage.articles;
        // Only the first article's title is summarized. An empty article array gives "".
        if (0 < articles.length) {
            title = StringUtils2.trim(StringUtils2.bytesToStringSafe(articles[0].title));
        } else {
            title = "";
        }
        return title;
    }

    protected static CharSequence getTextCardSummary(WwRichmessage.API_TextCard textCardMessage) {
        return textCardMessage != null ? StringUtils2.trim(StringUtils2.bytesToNormalizedString(textCardMessage.title)) : "";
    }

    private static CharSequence getRichMsgSummary(WwRichmessage.API_RichMsg richMessage) {
        return richMessage != null ? replaceLinkHtmlBySpan(StringUtils2.bytesToNormalizedString(richMessage.msg), false) : "";
    }

    private void setAppCardFields(WwRichmessage.AppCardMessage appcardMessage) {
        if (appcardMessage != null) {
            this.adminContentType = appcardMessage.cardtype;
            // Every card type currently maps to the same view types: 28 when sent by self, 29
            // otherwise.
            switch (this.adminContentType) {
                case 1:
                    this.mViewType = isSentBySelf() ? 28 : 29;
                    break;
                default:
                    this.mViewType = isSentBySelf() ? 28 : 29;
                    break;
            }
            this.mTitle = getAppCardTitle(appcardMessage);
            this.iconRes = R.drawable.message_list_app_card_bbs;
            this.cardSubject = StringUtils2.bytesToStringSafe(appcardMessage.subject);
            this.description = StringUtils2.bytesToStringSafe(appcardMessage.description);
            this.displayText2 = StringUtils2.bytesToStringSafe(appcardMessage.iconUrl);
            this.mUrl = StringUtils2.bytesToStringSafe(appcardMessage.cardinfo);
        }
    }

    private static CharSequence getAppCardTitle(WwRichmessage.AppCardMessage appCardMessage) {
        return appCardMessage != null ? StringUtils2.bytesToStringSafe(appCardMessage.title) : "";
    }

    protected static String getNotSupportedText(int contentType) {
        String tipText = ConversationEngine.getUnsupportedTip(contentType);
        if (TextUtils.isEmpty(tipText)) {
            // Falls back to the generic text. Outside release builds, the content type number is
            // appended, e.g. type 77 ends with "77".
            tipText = TextUtils.concat(AppUtils.getString(R.string.message_not_support), AppConfig.IS_RELEASE ? "" : String.valueOf(contentType)).toString();
        }
        return tipText;
    }

    public WwMessage.ExtraSourceApp getExtraSourceApp() {
        return this.extraSourceApp;
    }

    public static boolean isLinkValid(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage != null && ColleagueBbsShareUtil.getPostIdFromLink(linkMessage) != null;
    }

    @Override
    public void onMessageStateChange(Message message, int oldState) {
    }

    @Override
    public void onSendProgress(Message message, long current, long total) {
    }

    @Override
    public void onMsgUpdate(Message message) {
        if (message == null || message.getInfo() == null) {
            // Logs "true" when the message exists but its info is null, and "false" when the
            // message itself is null.
            Log.w("MessageItem", "onMsgUpdate message is null" + (message != null));
            return;
        }
        if (this.mMessage != message) {
            Log.w("MessageItem", "onMsgUpdate message changed");
        }
        // Captured before updateFromMessage so the clock state can be compared after the update.
        boolean isClocked = isRecallable();
        updateFromMessage(this, getLocalConversationId(), getMessageType(), message);
        VoiceMessageTransformHelper.getInstance().onMessageTransformStateChanged(getConversationID(), message);
        Log.d("MessageItem", "onMsgUpdate isAvailable:" + isAvailable() + ",isRevoked:" + isRevoked() + ",hasReceiption:" + isHighlighted() + ",hasClock:" + isRecallable());
        AppUtils.getInstance().publish("topic_message_list_update", 116, 0, 0, Long.valueOf(getLocalConversationId()));
        if (isRevoked()) {
            MessageRecord record = new MessageRecord();
            record.setLocalId(getId());
            record.setSubType(getSubId());
            record.setSenderId(getSenderId());
            record.setRemoteId(getRemoteId());
            record.setMessageType(this.mContentType);
            AppUtils.getInstance().publish("topic_message_list_message_revoke", 104, 0, 0, record);
            // A revoked message needs no further updates, so this item stops observing it.
            removeObserver();
        }
        if (isHighlighted()) {
            AppUtils.getInstance().publish("topic_message_list_message_receipted", 106, 0, 0, Long.valueOf(message.getInfo().id));
        }
        // Publishes when the clock state flipped, and also on every update while a clock is set.
        if (isClocked != isRecallable() || isRecallable()) {
            AppUtils.getInstance().publish("topic_message_list_clock_changed", 109, 0, 0, null);
        }
    }

    public int getSendState() {
        return this.sendState;
    }

    public boolean isVoiceUnread() {
        return this.isFlagHidden;
    }

    public int getFileState() {
        return this.fileState;
    }

    public LocationListManager.LocationData getMediaInfo() {
        return this.locationInfo;
    }

    public boolean hasLocalFile() {
        // Defaults to true, so an existing file at displayText2 counts as local without checking
        // any cache.
        boolean exists = true;
        if (this.displayText2 == null || !FileUtil.isFileExist(this.displayText2)) {
            // File-like messages with a fileId are checked in the download folder. Image types 7,
            // 14, 19 and 48 are excluded here. Downloadable types are then tried against three
            // cache keys in order: fileId, fileExtRaw, fileNameRaw.
            if (this.fileId != null && this.mContentType != 7 && this.mContentType != 14 && this.mContentType != 19 && this.mContentType != 48) {
                exists = FileDownloadHelper.isDownloaded(this.fileId, this.mTitle.toString(), this.mFileSize);
            } else if (isDownloadableType(this.mContentType)) {
                if (!ImageCacheEngine.getInstance().isCached(this.fileId, 0, true) && !ImageCacheEngine.getInstance().isCached(this.fileExtRaw, 0, true)) {
                    exists = ImageCacheEngine.getInstance().isCached(this.fileNameRaw, 0, true);
                }
            } else {
                // Content type 7 is looked up by mUrl as an image. Every other type is looked up
                // by fileId as a non-image.
                String path = this.mContentType == 7 ? this.mUrl : this.fileId;
                boolean notImage = this.mContentType != 7;
                if (ImageCacheEngine.getInstance().findCacheFile(path, notImage) == null) {
                    exists = false;
                }
            }
        }
        return exists;
    }

    public String getLocalPath() {
        boolean notImage = true;
        String result = null;
        if (hasLocalFile()) {
            String path;
            if (hasLocalFile()) {
                if (this.fileId != null && this.mTitle != null) {
                    // The download path wins only if the file there is non-empty.
                    path = FileDownloadHelper.getDownloadPath(this.fileId, this.mTitle.toString(), true);
                    if (FileUtil.getFileSize(path) > 0L) {
                        return path;
                    }
                } else {
                    path = null;
                }
                if (this.displayText2 != null && FileUtil.isFileExist(this.displayText2)) {
                    return this.displayText2;
                }
                if (isDownloadableType(this.mContentType)) {
                    path = resolveCachedPath(this.fileId, this.fileExtRaw, this.fileNameRaw);
                    if (!FileUtil.isFileExist(path)) {
                        path = findCachedPath();
                    }
                } else {
                    String url;
                    if (this.mContentType == 7) {
                        url = this.mUrl;
                    } else {
                        url = this.fileId;
                    }
                    if (this.mContentType == 7) {
                        notImage = false;
                    }
                    if (notImage) {
                        path = GlideImageLoader.getAttachPath(url);
                    }
                    if (!FileUtil.isFileExist(path)) {
                        path = ImageCacheEngine.getInstance().findCacheFile(url, notImage);
                    }
                }
            } else {
                path = null;
            }
            // Further fallbacks, each tried only if the previous path does not exist: first the
            // extra id, then a search by title.
            if (!FileUtil.isFileExist(path)) {
                path = getExtraIdSafe();
            }
            if (!FileUtil.isFileExist(path) && this.mTitle != null) {
                path = MessageMediaUtil.findPathByName(this.mTitle.toString());
            }
            if (FileUtil.getFileSize(path) > 0L) {
                // The calls are chained: each takes the previous result as input, in the order
                // imagecache, cps_video, voicemsg.
                String imagePath = CacheFileUtil.copyOutOfCache("imagecache", FileUtil.getFileName(path), path);
                String videoPath = CacheFileUtil.copyOutOfCache("cps_video", FileUtil.getFileName(imagePath), imagePath);
                result = CacheFileUtil.copyOutOfCache("voicemsg", FileUtil.getFileName(videoPath), videoPath);
            }
        }
        // null when hasLocalFile is false or no non-empty file was found.
        return result;
    }

    /**
     * Returns the first non-empty attach path for fileid, extRaw, then nameRaw. The last lookup's
     * result is returned as is, even if empty.
     */
    public static String resolveCachedPath(String fileid, String extRaw, String nameRaw) {
        String path = GlideImageLoader.getAttachPath(fileid);
        if (TextUtils.isEmpty(path)) {
            path = GlideImageLoader.getAttachPath(extRaw);
        }
        if (TextUtils.isEmpty(path)) {
            return GlideImageLoader.getAttachPath(nameRaw);
        }
        return path;
    }

    private String findCachedPath() {
        // Same key order as resolveCachedPath, but asked of the image cache.
        String path = ImageCacheEngine.getInstance().getCachedPath(this.fileId, 0, true);
        if (TextUtils.isEmpty(path)) {
            path = ImageCacheEngine.getInstance().getCachedPath(this.fileExtRaw, 0, true);
        }
        if (TextUtils.isEmpty(path)) {
            return ImageCacheEngine.getInstance().getCachedPath(this.fileNameRaw, 0, true);
        }
        return path;
    }

    public WwRichmessage.LocationMessage getLocationMessage() {
        return this.locationMessage;
    }

    public WwRichmessage.VideoMessage getVideoMessage() {
        return this.videoMessage;
    }

    public CharSequence getDisplaySummary() {
        return getSummary();
    }

    /**
     * counters.count numbers video attachments and counters.end numbers voice attachments. Both
     * are shared across the records of one summary and advance only when a local file exists. For
     * example, two videos with files give labels 1 and 2. Unknown content types return null.
     */
    public String buildHtmlSummary(Counters counters, int recordCount) {
        switch (getContentType()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return getFirstMessageSummary();
            case 4:
            case 36:
                // Content types 4 and 36 produce a fixed label with no attachment.
                return "<div style=\"color:#262626;\">[聊天记录]</div>";
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
                if (StringUtils2.isBlankOrNull(getLocalPath())) {
                    return "<div style=\"color:#262626;\">[视频]</div>";
                }
                counters.count++;
                return String.format("<div style=\"color:#262626;\">[视频%d]%s</div>", Integer.valueOf(counters.count), "可在邮件附件查看");
            case 6:
                return getLocationSummary();
            case 7:
            case 14:
            case 19:
            case 48:
                return getImageSummary(recordCount);
            case 8:
            case 15:
            case 20:
            case 34:
            case 49:
                return getAudioCallSummary(getContentType());
            case 9:
            case 16:
            case 21:
            case 50:
                if (StringUtils2.isBlankOrNull(getLocalPath())) {
                    return "<div style=\"color:#262626;\">[语音]</div>";
                }
                counters.end++;
                return String.format("<div style=\"color:#262626;\">[语音%d]%s</div>", Integer.valueOf(counters.end), "可在邮件附件查看");
            case 13:
                return getLinkSummary();
            case 26:
                return "<div style=\"color:#262626;\">[红包]</div>";
            case 29:
                return getEmotionHtml();
            case 45:
                return getDefaultSummary();
            case 502:
                return "<div style=\"color:#262626;\">[特殊消息]</div>";
            default:
                return null;
        }
    }
}
