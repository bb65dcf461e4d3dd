package unnamed;

import android.graphics.Paint;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.JumpEmptyActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.model.pb.WwMail;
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
    private String fileId;
    private long encryptSize;
    private byte[] sessionId;
    private byte[] encryptKey;
    private byte[] randomKey;
    private byte[] md5;
    private boolean flagSet;
    private int fileState;
    private String fileExtRaw;
    private String fileNameRaw;
    private byte[] aesKey;
    private long mFileSize;
    private CharSequence mTitle = null;
    protected String mUrl = null;
    private Point imageSize = null;
    protected String description = null;
    private int tipType = 0;
    private String durationText = null;
    private WwRichmessage.RichMessage richMessage = null;
    private WwRichmessage.FileMessage fileMessage = null;
    private WwRichmessage.ForwardMessages forwardMessages = null;
    private WwRichmessage.LocationMessage locationMessage = null;
    private LocationMessageItem.LocationData locationInfo = null;
    private WwRichmessage.LinkMessage linkMessage = null;
    private WwRichmessage.VideoMessage videoMessage = null;
    private WwRichmessage.AdminMessage adminMessage = null;
    private WwPvmerge.PVMergeSingleConvMsg pvMergeMessage = null;
    private WwMail.NewMailTips newMailTips = null;
    private WwRichmessage.ModifyEmailMessage modifyEmailMessage = null;
    private WwRichmessage.Card card = null;
    private MessageNano taskCardMessage = null;
    private int atMeCount = 0;
    private int atAllCount = 0;
    private List<CharSequence> contentSpans = null;
    protected int extraFlags = 0;
    protected WwMessage.ExtraInviteRoomMessage inviteRoomMessage = null;
    protected String displayText2 = null;
    protected int adminContentType = -1;
    protected CharSequence cardSubject = null;
    private int corpVerifyStatus = 0;
    private WwRichmessage.CheckinPushMessage checkinPushMessage = null;

    public static class TextInfo {
        public String primaryText;
        public String secondaryText;
        public String extraText;
    }

    public static class InviteRoomInfo {
        private int type;
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;
        private CharSequence text;
        private long value;

        public void setText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class CountPair {
        public int primaryCount = 0;
        public int secondaryCount = 0;
    }

    /** Matches items whose content type is one of the given types. */
    public static class ContentTypeFilter implements MessageFilter {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type array or a null item never matches.
            return contentTypes != null && item != null && Ints.h(contentTypes, item.contentType) >= 0;
        }
    }

    /** Matches items whose file extension is in a "/"-separated list. */
    public static class ExtensionFilter implements MessageFilter {
        private final Set<String> extensions = new HashSet<>();

        public ExtensionFilter(String s) {
            // With an empty or null string the set stays empty.
            if (!StringUtil.isEmpty(s)) {
                String[] parts = s.split("/");
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    extensions.add(parts[i]);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            boolean matched = false;
            if (item != null) {
                String extName = item.getExtName();
                // The extension is lowercased before lookup, but list entries are stored as given.
                // Only lowercase entries can match, e.g. "PDF/doc" matches "doc" files but never
                // "pdf". An empty list matches nothing.
                if (!StringUtil.isEmpty(extName) && extensions.contains(extName.toLowerCase())) {
                    matched = true;
                }
            }
            return matched;
        }
    }

    private void fillRtxNotify(WwRichmessage.RTXNotifyMessage rTXNotifyMessage) {
        if (rTXNotifyMessage != null) {
            this.adminContentType = rTXNotifyMessage.type;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The builder always replaces content, so for 1008 and any unknown type content
            // becomes empty. In the default case mTitle keeps its earlier value.
            switch (this.adminContentType) {
                case 1001:
                case 1003:
                    this.mViewType = 22;
                    this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.title);
                    this.corpVerifyStatus = rTXNotifyMessage.corpVerifyStatus;
                    spannableStringBuilder.append(StringUtils2.bytesToString(rTXNotifyMessage.content));
                    break;
                case 1002:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(AppUtils.getString(R.string.enterprise_mobile_change_click));
                    // This assigns rather than ORs, so any flag bits set earlier are cleared.
                    this.extraFlags = 256;
                    break;
                case 1004:
                    // With devCheckInfo present, the title comes from the title field and gets its
                    // own view type. Without it, the content text is used as the title.
                    if (rTXNotifyMessage.devCheckInfo != null) {
                        this.mViewType = 134;
                        this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.title);
                    } else {
                        this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.content);
                        this.mViewType = 5;
                    }
                    spannableStringBuilder.append(this.mTitle);
                    break;
                case 1005:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(AppUtils.getString(R.string.enterprise_name_modifyed_detail));
                    this.extraFlags = 256;
                    break;
                case 1006:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(AppUtils.getString(R.string.enterprise_mobile_change_click));
                    this.extraFlags = 256;
                    break;
                case 1007:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToString(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(JumpEmptyActivity.createJumpLink(10001, 11, AppUtils.getString(R.string.work_identification)));
                    this.extraFlags = 256;
                    break;
                case 1008:
                    this.mViewType = 61;
                    break;
                default:
                    this.mViewType = 5;
                    break;
            }
            this.content = spannableStringBuilder;
        }
    }

    protected void fillFileContent(WwRichmessage.FileMessage fileMessage) {
        if (fileMessage != null) {
            String cn = StringUtils2.bytesToString(fileMessage.url);
            // The URL is replaced only by a non-empty value, so an empty field keeps the earlier
            // URL.
            if (!TextUtils.isEmpty(cn)) {
                setUrl(cn);
            }
            this.flagSet = fileMessage.isHd;
            this.fileId = StringUtils2.bytesToString(fileMessage.fileId);
            this.fileNameRaw = StringUtils2.bytesToString(fileMessage.thumbnailFileId);
            this.fileExtRaw = StringUtils2.bytesToString(fileMessage.midThumbnailFileId);
            this.encryptSize = fileMessage.encryptSize;
            this.encryptKey = fileMessage.encryptKey;
            this.randomKey = fileMessage.randomKey;
            this.sessionId = fileMessage.sessionId;
            this.aesKey = fileMessage.aesKey;
            this.mFileSize = fileMessage.size;
            this.md5 = fileMessage.md5;
            // The existing Point is updated in place rather than replaced, so anything holding it
            // sees the new size.
            if (this.imageSize == null) {
                this.imageSize = new Point(fileMessage.width, fileMessage.height);
            } else {
                this.imageSize.x = fileMessage.width;
                this.imageSize.y = fileMessage.height;
            }
            // content is always the image summary text, whatever the file type. The file name goes
            // to cardSubject and the formatted size goes to description.
            this.content = AppUtils.getString(R.string.conversation_summary_image);
            this.cardSubject = StringUtils2.bytesToString(fileMessage.fileName);
            this.description = FileUtil.formatFileSizeOneDecimal(fileMessage.size);
            this.fileState = fileMessage.fileState;
        }
    }

    public static String getForwardSenderName(long j, WwRichmessage.ForwardMessage forwardMessage) {
        String str = "";
        if (forwardMessage != null) {
            ContactCache.ContactItem2 contactCacheEntry = ConversationEngine.getInstance().getContactCacheEntry(forwardMessage.uin, j);
            // The name is taken from three sources in order: the contact cache display name, then
            // forwardMessage.name, then the name of the local conversation. The conversation is
            // used only if it exists, is valid and has the same conversation type. A null
            // forwardMessage gives "".
            if (contactCacheEntry == null || TextUtils.isEmpty(str = contactCacheEntry.getDisplayName())) {
                str = forwardMessage.name;
            }
            if (TextUtils.isEmpty(str)) {
                ConversationItem findItemByRemoteId = ConversationEngine.getInstance().findItemByRemoteId(forwardMessage.conversationId);
                if (!(findItemByRemoteId == null || findItemByRemoteId.isInvalid() || findItemByRemoteId.getConversationType() != forwardMessage.convType)) {
                    str = findItemByRemoteId.getName();
                }
            }
        }
        return str;
    }

    public static CharSequence getForwardSummary(long j, WwRichmessage.ForwardMessage forwardMessage, boolean z) {
        if (forwardMessage == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String forwardSenderName = getForwardSenderName(j, forwardMessage);
        if (TextUtils.isEmpty(forwardSenderName)) {
            forwardSenderName = forwardMessage.senderName;
        }
        // The "name: " prefix is added only when some sender name was found. Otherwise the summary
        // starts directly with the content.
        if (!TextUtils.isEmpty(forwardSenderName)) {
            stringBuilder.append(forwardSenderName).append(": ");
        }
        switch (forwardMessage.contenttype) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 26:
            case 29:
                WwRichmessage.RichMessage richMessage = forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
                if (!EnterpriseManager.isForceReceiptDefault() && forwardMessage.isReceipt) {
                    stringBuilder.append(AppUtils.getString(R.string.message_edit_bar_receipt_text));
                }
                stringBuilder.append(richMessageSummary(j, richMessage));
                break;
            case 4:
            case 36:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_reference));
                break;
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_video));
                break;
            case 6:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_location));
                break;
            case 7:
            case 14:
            case 19:
            case 48:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_image));
                break;
            case 8:
            case 15:
            case 20:
            case 34:
            case 49:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_file,
                        StringUtils2.bytesToString(((WwRichmessage.FileMessage) forwardMessage.getExtension(WwRichmessage.fILEMESSAGE)).fileName)));
                break;
            case 9:
            case 16:
            case 21:
            case 50:
                stringBuilder.append(AppUtils.getString(R.string.conversation_summary_voice));
                break;
            case 13:
                WwRichmessage.LinkMessage linkMessage = forwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
                if (linkMessage != null) {
                    // When z is true the summary is only the link description. Otherwise it is the
                    // link label followed by the title.
                    stringBuilder.append(z ? StringUtils2.bytesToString(linkMessage.description)
                            : TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link),
                            StringUtils2.bytesToString(linkMessage.title)).toString());
                }
                break;
            case 62:
                stringBuilder.append(calendarShareSummary(forwardSenderName));
                break;
            case 78:
                stringBuilder.append(AppUtils.getString(R.string.app_brand_default_name_with_brackets));
                WwRichmessage.LinkMessage linkMessage2 = forwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
                if (linkMessage2 != null) {
                    WwRichmessage.WeAppMessage weAppMessage = WeAppUtil.getWeAppMessage(linkMessage2);
                    if (weAppMessage != null) {
                        stringBuilder.append(weAppMessage.title);
                    }
                }
                break;
            case 202:
                stringBuilder.append(AppUtils.getString(R.string.read_burn_item_message));
                break;
            default:
                break;
        }
        return stringBuilder;
    }

    @Override
    public String getMessageTypeHint() {
        // Null unless forwarded messages were set.
        return this.forwardMessages == null ? null : StringUtils2.bytesToString(this.forwardMessages.messageTitle);
    }

    private void fillForwardMessages(WwRichmessage.ForwardMessages forwardMessages) {
        int i = 0;
        if (forwardMessages != null) {
            this.contentSpans.clear();
            String title = StringUtils2.nullToEmptySequence(StringUtils2.bytesToString(forwardMessages.messageTitle)).toString();
            setReadFlag(forwardMessages.isHistoryForward);
            this.cardSubject = buildHistoryTitle(title, forwardMessages.isHistoryForward);
            WwRichmessage.ForwardMessage[] forwardMessageArr = forwardMessages.messages;
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // Summarize at most the first four forwarded messages
                while (i < Math.min(forwardMessageArr.length, 4)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(StringUtils2.lineSeparator());
                    }
                    WwRichmessage.ForwardMessage forwardMessage = forwardMessageArr[i];
                    CharSequence forwardSummary = getForwardSummary(getConversationLocalId2(), forwardMessage, false);
                    this.contentSpans.add(forwardSummary);
                    stringBuilder.append(forwardSummary);
                    i++;
                }
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateForwardContent", e);
            }
            this.content = stringBuilder;
        }
    }

    private void fillLocation(WwRichmessage.LocationMessage locationMessage) {
        // A null message clears the location data but leaves content alone.
        if (locationMessage == null) {
            this.locationInfo = null;
            return;
        }
        this.locationInfo = LocationMessageItem.LocationData.fromLocationMessage(locationMessage);
        // Existing content that is not blank is kept. Only null or whitespace-only content is
        // replaced with the location label.
        if (this.content == null || this.content.toString().trim().equals("")) {
            this.content = AppUtils.getString(R.string.conversation_summary_location);
        }
    }

    public static String getVideoFileName(String str) {
        // Builds the disk-cache key of the id plus ".mp4", so the same id always maps to the same
        // file name.
        return String.format("%s.mp4", new Object[]{ImageCache.hashKeyForDisk(str)});
    }

    private void fillVideo(WwRichmessage.VideoMessage videoMessage) {
        if (videoMessage != null) {
            String cn = StringUtils2.bytesToString(videoMessage.previewImgUrl);
            if (!TextUtils.isEmpty(cn)) {
                setUrl(cn);
            }
            // The preview image goes to mUrl, and the video URL goes to displayText2 only when it
            // is non-empty.
            cn = StringUtils2.bytesToString(videoMessage.url);
            if (!TextUtils.isEmpty(cn)) {
                this.displayText2 = cn;
            }
            this.fileNameRaw = StringUtils2.bytesToString(videoMessage.thumbnailFileId);
            this.mFileSize = videoMessage.size;
            this.fileId = StringUtils2.bytesToString(videoMessage.videoId);
            this.encryptSize = videoMessage.encryptSize;
            this.encryptKey = videoMessage.encryptKey;
            this.randomKey = videoMessage.randomKey;
            this.sessionId = videoMessage.sessionId;
            // This depends on fileId having been set just above. content becomes the cache file
            // name derived from the video id, for example "<hash>.mp4".
            this.content = getVideoFileName(this.fileId);
            this.aesKey = videoMessage.aesKey;
            // This must come after mFileSize is assigned, or a stale size would be formatted.
            this.description = StringUtils2.formatFileSize(this.mFileSize);
            if (this.imageSize == null) {
                this.imageSize = new Point(videoMessage.videoWidth, videoMessage.videoHeight);
            } else {
                this.imageSize.x = videoMessage.videoWidth;
                this.imageSize.y = videoMessage.videoHeight;
            }
            // tipType holds the duration in seconds, and durationText is derived from it.
            this.tipType = videoMessage.videoDuration;
            this.durationText = formatDuration(this.tipType);
            this.fileState = videoMessage.fileState;
        }
    }

    /** Formats seconds as [h:]mm:ss; a zero duration is shown as one second. */
    private String formatDuration(int i) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example, 3725 s gives 1:02:05, 65 s gives 01:05 and 0 s gives 00:01. The hour field
        // appears only when it is above zero, and minutes and seconds are always two digits.
        int i2 = i / 3600;
        int i3 = (i - (i2 * 3600)) / 60;
        int i4 = (i - (i2 * 3600)) - (i3 * 60);
        if (i == 0) {
            i4 = 1;
        }
        if (i2 > 0) {
            stringBuilder.append(String.format("%d:", new Object[]{Integer.valueOf(i2)}));
        }
        stringBuilder.append(String.format("%02d:", new Object[]{Integer.valueOf(i3)})).append(String.format("%02d", new Object[]{Integer.valueOf(i4)}));
        return stringBuilder.toString();
    }

    private void syncRecvTime() {
        // This syncs the two values both ways. A positive recvTime fills a missing msgSeq, and a
        // missing recvTime is filled from msgSeq narrowed to int. newMailTips must be non-null
        // here.
        if (this.newMailTips.recvTime > 0 && this.msgSeq <= 0L) {
            this.msgSeq = this.newMailTips.recvTime;
        }
        if (this.newMailTips.recvTime <= 0) {
            this.newMailTips.recvTime = (int) this.msgSeq;
        }
    }

    private void fillCheckinPush() {
        // checkinPushMessage must be non-null.
        this.mTitle = StringUtils2.bytesToString(this.checkinPushMessage.title);
        this.content = StringUtils2.bytesToString(this.checkinPushMessage.text);
        this.mViewType = 23;
    }

    public static boolean isNoticeMessage(WwMessage.Message message) {
        boolean result = true;
        if (message != null) {
            // A null message is never a notice. Otherwise it is a notice if any of these hold: the
            // conversation id is that fixed id, the content type is 43 or 45, or it is a service
            // message in a supported conversation type.
            if (message.conversationId != 1688852792312821L && message.contentType != 43 && message.contentType != 45
                    && (!isServiceMessage(message) || !ConversationItem.isSupportedConvType(message.convType))) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    protected boolean hasSpecialContent() {
        return this.mMessage != null && isNoticeMessage(this.mMessage.getInfo());
    }

    private void fillRichMessage() {
        if (this.richMessage != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            this.atMeCount = 0;
            if (!isReferenceEnabled()) {
                setReferenceState(0);
            }
            // Stops after the first image or file part
            int stop = 0;
            // The loop ends after the first image (1) or file (2) part, so later parts are
            // ignored. Among text parts, the last one decides mViewType. Reference parts (8) leave
            // mViewType unchanged.
            for (int index = 0; index < this.richMessage.messages.length && stop == 0; index++) {
                WwRichmessage.Message message = this.richMessage.messages[index];
                switch (message.contentType) {
                    case 0:
                    case 3:
                    case 64:
                        this.mViewType = isSelfSent() ? 0 : 5;
                        builder.append(richMessageText(message));
                        break;
                    case 1: {
                        this.mViewType = isSelfSent() ? 1 : 6;
                        WwRichmessage.FileMessage fileMessage;
                        try {
                            fileMessage = WwRichmessage.FileMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", message.contentType, e);
                            fileMessage = null;
                        }
                        fillFileContent(fileMessage);
                        builder.append(StringUtils2.buildImageSummary(this.mUrl, this.imageSize));
                        stop = 1;
                        break;
                    }
                    case 2: {
                        this.mViewType = isSelfSent() ? 2 : 7;
                        WwRichmessage.FileMessage fileMessage;
                        try {
                            fileMessage = WwRichmessage.FileMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", message.contentType, e);
                            fileMessage = null;
                        }
                        builder.append(fileSummary(fileMessage));
                        stop = 1;
                        break;
                    }
                    case 5: {
                        this.mViewType = isSelfSent() ? 0 : 5;
                        WwRichmessage.AtMessage atMessage;
                        try {
                            atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", "CONTENT_AT", e);
                            atMessage = null;
                        }
                        // Mentions are counted only on received messages. A uin equal to the
                        // current user counts as an at-me; a uin of 0 counts as an at-all.
                        if (!isSelfSent() && atMessage != null) {
                            if (atMessage.uin == LoginUtil.getCurrentVid()) {
                                this.atMeCount++;
                            } else if (0L == atMessage.uin) {
                                this.atAllCount++;
                            }
                        }
                        builder.append(getAtText(getConversationID(), atMessage, null));
                        break;
                    }
                    case 8:
                        if (isReferenceEnabled()) {
                            setReference(parseReference(message));
                        }
                        break;
                    default:
                        this.mViewType = isSelfSent() ? 0 : 5;
                        builder.append(getContentTypeHint(message.contentType));
                        break;
                }
            }
            this.content = builder;
            if (isGroupNotice()) {
                // insert mutates builder, which content already points to, so the title always
                // comes before the text. decorateContent runs after this, so it sees the title
                // too.
                this.content = builder.insert(0,
                        StringUtils2.styleText(AppUtils.getString(R.string.group_notice_message_title), R.style.group_notice_title));
            }
            if (isHighlightEnabled() && hasSpecialContent()) {
                this.content = decorateContent(this.content, true);
                // This ORs the bit in and keeps other flags. The RTX notify cases assign 256
                // instead, which clears every other bit.
                this.extraFlags |= 0x100;
            }
        }
    }

    private void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public static CharSequence getAtText(ConversationItem.ConversationID id, WwRichmessage.AtMessage message, Paint paint) {
        // A null mention gives an empty string instead of a name.
        return message == null ? "" : AtTextHelper.buildAtText(message.uin, id, paint);
    }

    public static CharSequence getAtText(WwRichmessage.AtMessage message, Paint paint) {
        // This overload passes no conversation id. A null mention gives "".
        return message == null ? "" : AtTextHelper.buildAtText(message.uin, null, paint);
    }

    public void setFile(WwRichmessage.FileMessage message) {
        setFileMessage(message);
    }

    public void setFileMessage(WwRichmessage.FileMessage fileMessage) {
        this.fileMessage = fileMessage;
        updateContent();
    }

    public void setNewMailTips(WwMail.NewMailTips newMailTips) {
        this.newMailTips = newMailTips;
        updateContent();
    }

    private void setModifyEmailMessage(WwRichmessage.ModifyEmailMessage modifyEmailMessage) {
        this.modifyEmailMessage = modifyEmailMessage;
        updateContent();
    }

    private void setCard(WwRichmessage.Card card) {
        this.card = card;
        updateContent();
    }

    private void setTaskCard(WwRichmessage.API_TaskCard taskCardMessage) {
        this.taskCardMessage = taskCardMessage;
        updateContent();
    }

    public void setCheckinPushMessage(WwRichmessage.CheckinPushMessage checkinPushMessage) {
        this.checkinPushMessage = checkinPushMessage;
        updateContent();
    }

    public void setFileMessageAndDownload(WwRichmessage.FileMessage message) {
        // The download reads fileId, the size and the keys, so it must run after the message is
        // stored and the content updated.
        setFileMessage(message);
        startFileDownload();
    }

    private void startFileDownload() {
        // Skipped when there is no fileId or the file is already downloaded. fileId is passed as
        // both identifiers.
        if (!TextUtils.isEmpty(this.fileId) && !FileDownloadManager.getInstance().isDownloaded(this.fileId, this.fileId, this.mFileSize, this.aesKey)) {
            FileDownloadManager.getInstance().download(this.fileId, this.fileId, MessageTypeUtil.toFileType(this.contentType), getDownloadSize(),
                    this.aesKey, this.encryptKey, this.randomKey, this.sessionId, null);
        }
    }

    public WwRichmessage.FileMessage getFileMessage() {
        WwRichmessage.FileMessage message;
        // Never returns null. A missing message yields a new empty one, which is not stored, so
        // each call returns a different instance.
        if (this.fileMessage == null) {
            LogUtil.warn("MessageItem", "getFileContent null");
            message = new WwRichmessage.FileMessage();
        } else {
            message = this.fileMessage;
        }
        return message;
    }

    public WwMail.NewMailTips getNewMailTips() {
        return this.newMailTips;
    }

    public boolean hasUnreadMail() {
        // newMailTips must have been set, or this throws.
        return getNewMailTips().unread != 0;
    }

    public WwRichmessage.ModifyEmailMessage getModifyEmailMessage() {
        return this.modifyEmailMessage;
    }

    public byte[] getRoomCode() {
        return this.inviteRoomMessage == null ? null : this.inviteRoomMessage.roomCode;
    }

    /** Returns the leading number of the invite content, or -1 if it cannot be parsed. */
    public long getInviteRoomId() {
        // Any failure gives -1, including a null message, unparsable text or an empty split.
        long roomId = -1L;
        try {
            roomId = Long.parseLong(splitInviteContent(getInviteContent(this.mMessage.getInfo()))[0]);
        } catch (Throwable ignored) {
        }
        return roomId;
    }

    public void setVideoMessage(WwRichmessage.VideoMessage videoMessage) {
        this.videoMessage = videoMessage;
        updateContent();
    }

    public void setLocationMessage(WwRichmessage.LocationMessage locationMessage) {
        this.locationMessage = locationMessage;
        updateContent();
    }

    public void setLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        this.linkMessage = linkMessage;
        updateContent();
    }

    public WwRichmessage.LinkMessage getLinkMessage() {
        // Lazily takes the link from the content nano and caches it. Later calls return the cached
        // value even if the content changes.
        if (this.linkMessage == null && getContentNano() instanceof WwRichmessage.LinkMessage) {
            this.linkMessage = (WwRichmessage.LinkMessage) getContentNano();
        }
        return this.linkMessage;
    }

    public void setForwardMessages(WwRichmessage.ForwardMessages forwardMessages) {
        this.forwardMessages = forwardMessages;
        updateContent();
    }

    public void setAdminMessage(WwRichmessage.AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
        updateContent();
    }

    public void setRtxNotifyMessage(WwRichmessage.RTXNotifyMessage taskCardMessage) {
        this.taskCardMessage = taskCardMessage;
        updateContent();
    }

    public void setPvMergeMessage(WwPvmerge.PVMergeSingleConvMsg pvMergeMessage) {
        this.pvMergeMessage = pvMergeMessage;
        updateContent();
    }

    private static String getFileNameOf(WwRichmessage.FileMessage message) {
        // A null message gives "".
        return message == null ? "" : StringUtils2.bytesToString(message.fileName);
    }

    private static String getAnnounceSummary(WwMessage.Message message) {
        String summary;
        // A null message or unparsable content gives "".
        if (message == null) {
            summary = "";
        } else {
            WwAnnouncement.AnnounceInfo info = null;
            try {
                info = WwAnnouncement.AnnounceInfo.parseFrom(message.content);
            } catch (Exception e) {
                LogUtil.error("MessageItem", "parseAnnounceDataMessage", e.getMessage());
            }
            if (info == null) {
                summary = "";
            } else {
                StringBuilder builder = new StringBuilder();
                String senderName = StringUtils2.bytesToString(info.sendername);
                // A missing sender name in the announcement falls back to the display name looked
                // up for the sender in that conversation.
                if (StringUtils2.isEmpty(senderName)) {
                    senderName = ConversationEngine.getInstance().getSenderDisplayName(message.sender, message.conversationId);
                }
                if (!StringUtils2.isEmpty(senderName)) {
                    builder.append(senderName);
                }
                // The colon is added only after a sender name.
                if (builder.length() > 0) {
                    builder.append(":");
                }
                if (info.issecret) {
                    builder.append("[\u4fdd\u5bc6]");
                }
                String subject = StringUtils2.bytesToString(info.subject);
                // An empty subject is replaced with the no-subject string before it is appended.
                if (StringUtils2.isEmpty(subject)) {
                    subject = AppUtils.getString(R.string.mail_no_subject);
                }
                if (!StringUtils2.isEmpty(subject)) {
                    builder.append(subject);
                }
                summary = builder.toString();
            }
        }
        return summary;
    }
}
