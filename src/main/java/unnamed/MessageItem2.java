package unnamed;
import android.graphics.Point;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.graphics.Color;
import com.google.common.primitives.Longs;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.JumpEmptyActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.util.Collection;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {

    public static class ExtraTextFields {
        public String title;
        public String subtitle;
        public String extra;
    }

    public static class ExtraInfo {
        private CharSequence text;
        private int mode;
        private long value;
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

        public void setText(CharSequence ct) {
            this.text = ct;
        }

        public CharSequence getText() {
            return this.text;
        }

        public void setMode(int type) {
            this.mode = type;
        }

        public int getMode() {
            return this.mode;
        }

        public long getValue() {
            return this.value;
        }

        public void setValue (long val) {
            this.value = val;
        }
    }

    public static class Counters {
        public int count = 0;
        public int end = 0;
    }

    public static class ContentTypeFilter implements Filter2 {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] types) {
            this.contentTypes = types;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type list or a null item never matches.
            return contentTypes != null && item != null && Ints.indexOf(contentTypes, item.contentType) >= 0;
        }
    }

    public static class ExtNameFilter implements Filter2 {
        // 文件扩展名列表，以 "/" 分隔
        private final Set<String> extNames = new HashSet<>();

        /**
         * A blank argument leaves the set empty, so the filter matches nothing. Empty pieces from
         * "//" or a leading "/" are added but can never match, because blank extensions are
         * rejected in matches.
         */
        public ExtNameFilter(String exts) {
            if (!StringUtil3.isBlank(exts)) {
                for (String ext : exts.split("/")) {
                    extNames.add(ext);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            boolean matched = false;
            if (item != null) {
                String extName = item.getExtName();
                // Only the item's extension is lowercased before lookup. Entries from the
                // constructor are stored as given, so a mixed-case entry such as "PDF" never
                // matches; pass lowercase extensions.
                if (!StringUtil3.isBlank(extName) && extNames.contains(extName.toLowerCase())) {
                    matched = true;
                }
            }
            return matched;
        }
    }

    public static int[] defaultContentTypes = {8, 15, 20, 49};

    private String fileId;

    private long encryptSize;

    private EmojiInfo emojiInfo;

    private int voiceTime;

    private byte[] sessionId;

    private byte[] encryptKey;

    private byte[] randomKey;

    private byte[] md5;

    private boolean flagged;

    private int displayType;

    private int fileState;

    private int statusCode;

    private String extraName;

    private String extraValue;

    private boolean optionEnabled;

    private byte[] aesKey;

    protected long duration;

    private WwRichmessage.EmotionMessage emotionMessage;

    private WwRichmessage.PersonalCard personalCard;

    private WwRichmessage.CloudDiskHelperAppMsg cloudDiskHelperAppMsg;

    private WwRichmessage.CalendarNotifyMsg calendarNotifyMessage;

    private WwRichmessage.CalendarCardMsg calendarCardMessage;

    private WwRichmessage.ChatApplicationMsg chatApplicationMessage;

    private WwRichmessage.BurnMessage burnMessage;

    private WwRichmessage.OutFileSendFailMsg outFileSendFailMessage;

    private CharSequence rawContent;

    private long mFileSize;

    private int messageType = 0;

    private CharSequence mTitle = null;

    private String photoUrl = null;

    private int layoutType = 0;

    private long mLastTime = 0L;

    private String extraText = null;

    protected String mUrl = null;

    private Point imageSize = null;

    protected String description = null;

    private CharSequence displayText = null;

    private boolean complex = false;

    private int progress = 0;

    private long timeStamp = 0L;

    private String extraLabel = null;

    private int tipType = 0;

    private long expireTime = 0L;

    private boolean hidden = false;

    private byte[] extraBytes = null;

    private WwRichmessage.RichMessage richMessage = null;

    private WwRichmessage.FileMessage fileMessage = null;

    private WwRichmessage.ForwardMessages forwardMessages = null;

    private WwRichmessage.LocationMessage locationMessage = null;

    private LocationListManager.LocationData locationInfo = null;

    private WwRichmessage.LinkMessage linkMessage = null;

    private WwRichmessage.VideoMessage videoMessage = null;

    private WwRichmessage.AdminMessage adminMessage = null;

    private WwPvmerge.PVMergeSingleConvMsg pvMergeMessage = null;

    private WwMail.NewMailTips newMailTips = null;

    private WwRichmessage.ModifyEmailMessage modifyEmailMessage = null;

    private WwRichmessage.Card card = null;

    private TeamCommon.ApplicationRecord appRecord = null;

    private WwRichmessage.ApplyMessage applyMessage = null;

    private WwRichmessage.AppMessage appMessage = null;

    private MessageNano contentMessage = null;

    private byte[] extraData = null;

    private int subType = 0;

    private int subState = 0;

    private User mUser = null;

    private boolean highlighted = false;

    private boolean checked = false;

    private boolean collapsed = false;

    private int priority = 0;

    private int position = -1;

    private List<Long> memberIds = null;

    private List<Long> atIds = null;

    private long mentionTime = 0L;

    private List<CharSequence> contentSpans = null;

    private int linkType = -1;

    protected int extraFlags = 0;

    protected WwRedenvelopes.HongBaoMsgContent hongBaoContent = null;

    private WwRedenvelopes.HongBaoAckedMsgContent hongBaoAckedContent = null;

    private WwRedenvelopes.LiShiMsgContent liShiContent = null;

    private String sourceText = null;

    private long sourceValue = 0L;

    private WwMessage.ExtraSourceApp extraSourceApp = null;

    protected WwMessage.ExtraInviteRoomMessage inviteRoomMessage = null;

    private int entryType = 0;

    private int inviteType = 0;

    private int recordType = 0;

    private int acceptOrRejectPlatform = 0;

    private String mImei = null;

    protected String extraId = null;

    private int iconRes = 0;

    protected int adminContentType = -1;

    protected CharSequence displayText2 = null;

    private int displayMode = 0;

    protected CharSequence buttonText = null;

    private String h5Link = null;

    private int hasAttachment = 0;

    private boolean allRead = false;

    private boolean confirmed = false;

    private WwRichmessage.CheckinPushMessage checkinPushMessage = null;

    private long mappedFileId = -1L;

    private ArrayList<ExtraTextFields> extraTextFields;

    /**
     * After this constructor the list fields are empty lists, never null.
     */
    public MessageItem2() {
        memberIds = new ArrayList<>();
        atIds = new ArrayList<>();
        contentSpans = new ArrayList<>();
        extraTextFields = new ArrayList<>();
    }

    /**
     * This copies only the ids, status, flag and conversation id. The list fields stay
     * null here, so getMemberIds, getAtIds and getSplitParts return null on such a copy.
     */
    public MessageItem2(MessageItem2 other) {
        setLocalId(other.getLocalId());
        setRemoteId(other.getRemoteId());
        mStatus = other.mStatus;
        flag = other.flag;
        setConversationId(other.getConversationId());
    }

    //---------------------------------------setter/getter-----------------------------------------

    public void setMessageType(int value) {
        messageType = value;
    }

    public static int contentTypeOf(WwMessage.Message message) {
        return message == null ? -1 : message.contentType;
    }

    public static int contentTypeOf(Message message) {
        // A null message, or one whose info is null, yields -1.
        return message != null ? contentTypeOf(message.getInfo()) : -1;
    }

    public int getMessageType() {
        return messageType;
    }

    public static boolean isType1007(int contentType) {
        return 1007 == contentType;
    }

    public static boolean isType1011(int contentType) {
        return 1011 == contentType;
    }

    /** An encrypted message whose content could not be decrypted: the encrypt-fail rows draw it. */
    public boolean isPlainText() {
        return isAbnormal();
    }

    public static boolean hasRevokeFlag(WwMessage.Message message) {
        return message == null ? false : hasRevokeFlag(message.flag);
    }

    public static boolean hasRevokeFlag(Message message) {
        return message == null ? false : hasRevokeFlag(message.getInfo());
    }

    public static boolean hasRevokeFlag(int flags) {
        return AppUtils.checkFlag(flags, 32L);
    }

    public static boolean hasRevokeAckFlag(WwMessage.Message message) {
        return message == null ? false : hasRevokeAckFlag(message.flag);
    }

    public static boolean hasRevokeAckFlag(int flags) {
        return AppUtils.checkFlag(flags, 4128L);
    }

    public boolean hasFlag65536() {
        return hasFlag65536Value(getFlag());
    }

    private static boolean hasFlag65536Value(int flags) {
        return AppUtils.checkFlag(flags, 65536L);
    }

    public boolean hasFlag262144() {
        return AppUtils.hasAnyFlag(getFlag(), 262144L);
    }

    public static boolean hasFlag524288Value(int flags) {
        return AppUtils.hasAnyFlag(flags, 524288L);
    }

    public boolean hasFlag524288() {
        return hasFlag524288Value(getFlag());
    }

    public static boolean hasFlag1048576Value(int flags) {
        return AppUtils.hasAnyFlag(flags, 1048576L);
    }

    public boolean hasFlag1048576() {
        return hasFlag1048576Value(getFlag());
    }

    public static boolean isType1010(int contentType) {
        return 1010 == contentType;
    }

    public static boolean isType1010(WwMessage.Message message) {
        return message == null ? false : isType1010(message.contentType);
    }

    /**
     * VoIP types count only when AppUtils.isSupportVoip() is true. isCallTypeValue below has no
     * such gate and also accepts 40 and 30.
     */
    public static boolean isVoipMessage(WwMessage.Message message) {
        return AppUtils.isSupportVoip() && message != null && (message.contentType == 1018 || message.contentType == 1015);
    }

    public static boolean isType1010(Message message) {
        return message == null ? false : isType1010(message.getInfo());
    }

    public static boolean isCallType(Message message) {
        return message == null ? false : isCallType(message.getInfo());
    }

    /**
     * Any exception, such as a null message or null info, is swallowed and the result is false.
     */
    public static boolean hasContentType(Message message, int contentType) {
        boolean res = false;
        try {
            res =  message.getInfo().contentType == contentType;
        } catch (Exception e) {
        }
        return res;
    }

    public static boolean isCallType(WwMessage.Message message) {
        return message == null ? false : isCallTypeValue(message.contentType);
    }

    public static boolean isCallTypeValue(int contenType) {
        return 1018 == contenType || 1015 == contenType || 40 == contenType || 30 == contenType;
    }

    public static boolean isType1022(WwMessage.Message message) {
        return message == null ? false : isType1022Value(message.contentType);
    }

    public static boolean isType1022Value(int contentType) {
        return 1022 == contentType;
    }

    public boolean isCurrentType1010() {
        return isType1010(contentType);
    }

    public boolean isCurrentType1022() {
        return isType1022Value(contentType);
    }

    public static boolean isType1500(WwMessage.Message message) {
        return message == null ? false : isType1500Value(message.contentType);
    }

    public static boolean isType1500Value(int contentType) {
        return 1500 == contentType;
    }

    public boolean isCurrentType1500() {
        return isType1500Value(contentType);
    }

    public boolean hasFlag128() {
        return AppUtils.hasAnyFlag(getFlag(), 128L);
    }

    public boolean hasFlag64() {
        return AppUtils.hasAnyFlag(getFlag(), 64L);
    }

    public static boolean isSpecialConversation(Message message) {
        return message == null ? false : isSpecialConversation(message.getInfo());
    }

    public static boolean isSpecialConversation(WwMessage.Message message) {
        return message == null ? false : isSpecialConversationId(message.convType, message.conversationId);
    }

    /**
     * Both parts must hold: conversation type 3 and id 10001.
     */
    public static boolean isSpecialConversationId(int convType, long conversationId) {
        return convType == 3 && conversationId == 10001L;
    }

    public boolean isCurrentSpecialConversation() {
        return isSpecialConversationId(getConversationType(), getConversationRemoteId2());
    }

    public static boolean isRedEnvelope(Message message) {
        return isRedEnvelope(message.getInfo());
    }

    public static boolean isRedEnvelope(WwMessage.Message message) {
        return message != null && message.contentType == 26;
    }

    /**
     * True only for content type 26 whose payload parses. A parse failure is logged and yields
     * false.
     */
    public static boolean isRedEnvelopeForMe(WwMessage.Message message) {
        boolean result = false;
        if (message != null && message.contentType == 26) {
            WwRedenvelopes.HongBaoMsgContent hongBaoMsgContent;
            try {
                hongBaoMsgContent = WwRedenvelopes.HongBaoMsgContent.parseFrom(message.content);
            } catch (Exception exc) {
                LogUtil.w("MessageItem", "generateRedEnvelopeSummary error", exc.getMessage());
                hongBaoMsgContent = null;
            }

            if (hongBaoMsgContent != null) {
                result = isRedEnvelopeForMe(hongBaoMsgContent);
            }
        }
        return result;
    }

    public static boolean isPstnCard(Message message) { return message == null ? false : isPstnCard(message.getInfo()); }

    public static boolean isPstnCard(WwMessage.Message message) {
        return message != null && message.contentType == 12;
    }

    /**
     * Returns "" for null, for content types other than 12, and when parsing or reading the notice
     * throws.
     */
    public static String getPstnCardNoticeDescription(WwMessage.Message message) {
        String result = "";
        if (message != null && isPstnCard(message)) {
            try {
                result = RoomProtocol.RoomEvent.parseFrom(message.content).notice.description;
            } catch (Exception e) {
                LogUtil.w("MessageItem", "getPstnCardNoticeDescription", e);
            }
        }
        return result;
    }

    public static boolean isConversation10004(Message message) {
        return message == null ? false : isConversation10004(message.getInfo());
    }

    public static boolean isConversation10017(WwMessage.Message message) {
        return message != null
                && message.convType == 3
                && message.conversationId == 10017L;
    }

    public static boolean isConversation10040(WwMessage.Message message) {
        return message != null
                && message.convType == 3
                && message.conversationId == 10040L;
    }

    public static boolean isConversation10090(WwMessage.Message message) {
        return message != null
                && message.convType == 3
                && message.conversationId == 10090L;
    }

    public static boolean isConversation10004(WwMessage.Message message) {
        return message != null
                && message.convType == 3
                && message.conversationId == 10004L;
    }

    public static boolean isConversation10034(Message message) {
        return message == null ? false : isConversation10034(message.getInfo());
    }

    /**
     * Unlike the other special-conversation checks, this one also requires
     * AppConfig.specialConvEnabled.
     */
    public static boolean isConversation10034(WwMessage.Message message) {
        return message != null
                && AppConfig.specialConvEnabled
                && message.convType == 3
                && message.conversationId == 10034L;
    }

    public static boolean isType1002(int contentType) {
        return 1002 == contentType;
    }

    public boolean isCurrentType1007() {
        return isType1007(getContentType());
    }

    public boolean isCurrentType1002() {
        return isType1002(getContentType());
    }

    public boolean isCurrentType1013() {
        return getContentType() == 1013;
    }

    /**
     * Same VoIP gate as isVoipMessage, applied to this item's content type.
     */
    public boolean isCurrentCallType() {
        return AppUtils.isSupportVoip() && (getContentType() == 1018 || getContentType() == 1015);
    }

    public boolean isCurrentRedEnvelope() {
        return getContentType() == 26;
    }

    public boolean isCurrentType34() {
        return getContentType() == 34;
    }

    public static boolean isType1019Value(int contentType) {
        return 1019 == contentType;
    }

    public boolean isCurrentType1019() {
        return isType1019Value(contentType);
    }

    public boolean isCurrentType1023() {
        return 1023 == getContentType();
    }

    /**
     * Both ends are inclusive: 1090 and 1094 match, 1095 does not.
     */
    public static boolean isType1090To1094(int type) {
        return type >= 1090 && type <= 1094;
    }

    public List<Long> getMemberIds() {
        return memberIds;
    }

    public List<Long> getAtIds() {
        return atIds;
    }

    /**
     * Null or empty titles come back as "", never null.
     */
    public CharSequence getTitle() {
        return TextUtils.isEmpty(mTitle) ? "" : mTitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setLayoutType(int value) {
        layoutType = value;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public CharSequence getContentText2() {
        return StringUtils2.nullToEmptySequence(displayText2);
    }

    public long getDuration() {
        return duration;
    }

    public final CharSequence getRawContent() {
        return StringUtils2.nullToEmptySequence(rawContent);
    }

    public int getAdminContentType() {
        return adminContentType;
    }

    public void setTimeStamp(long value) {
        timeStamp = value;
    }

    @Override
    public List<CharSequence> getSplitParts() {
        return contentSpans;
    }

    /**
     * -1 marks a null message, since a real send time cannot be told apart otherwise.
     */
    public static int sendTimeOf(WwMessage.Message message) {
        return message != null ? message.sendTime : -1;
    }

    private void setUrlIfNotEmpty(String url) {
        if (!TextUtils.isEmpty(url)) {
            setUrl(url);
        }
    }

    public String getFileId() {
        return StringUtils2.nullToEmptySequence(fileId).toString();
    }

    public String getDescription() {
        return StringUtils2.nullToEmptySequence(description).toString();
    }

    /**
     * Null or empty urls come back as "".
     */
    public String getUrl2() {
        return TextUtils.isEmpty(mUrl) ? "" : mUrl;
    }

    public String getExtraIdSafe() {
        return StringUtils2.toStringSafe(extraId);
    }

    public String getExtraId() {
        return StringUtils2.nullToEmptySequence(extraId).toString();
    }

    private void setExtraBytes(byte[] bytes) {
        extraBytes = bytes;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }

    /**
     * Never returns null. It gives an empty array when the message, its info or the app info is
     * absent.
     */
    public byte[] getFakeCollectionAppInfo() {
        byte[] appInfo = new byte[0];
        if (mMessage != null && mMessage.getInfo() != null && mMessage.getInfo().fakeCollectionMsgAppinfo != null) {
            appInfo = mMessage.getInfo().fakeCollectionMsgAppinfo;
        }
        return appInfo;
    }

    /** RTX notify messages (502) are service messages. */
    private static boolean isServiceMessage(WwMessage.Message message) {
        return message != null && message.contentType == 502;
    }

    /** The item that the content type's own class builds, or null for types without one. */
    private static MessageItem2 parseItem(WwMessage.Message message) {
        if (!ContentTypeUtil.hasItem(message.contentType)) {
            return null;
        }
        Message msg = Message.NewMessage();
        msg.setInfo(message);
        return fillFromMessage(ContentTypeUtil.createItem(message.contentType), null, msg);
    }

    private static boolean isLiShiMessage(WwMessage.Message message) {
        return message.contentType == 45;
    }

    private static boolean isLiShiRelatedMessage(WwMessage.Message message) {
        return message.contentType == 56;
    }

    /** Messages of the multi-corp notification conversation (type 3, id 10031). */
    private static boolean isOtherCorpMessage(WwMessage.Message message) {
        return message.convType == ConversationItem.TYPE_SPECIAL && message.conversationId == 10031L;
    }

    /** Extended types carry one payload of their own instead of a rich message. */
    private static boolean isSingleContentMessage(WwMessage.Message message) {
        return isExtendedType(message.contentType);
    }

    /** The private clock (64) is an extended type whose payload is a rich message. */
    private static boolean isRichContentMessage(WwMessage.Message message) {
        return isSilentType(message.contentType);
    }

    /** System types whose text the server's configuration gives. */
    private static boolean isSystemTextType(int contentType) {
        return !TextUtils.isEmpty(ConversationEngine.getContentTypeTip(contentType));
    }

    private boolean isExtraReplyable() {
        return isSilentContent();
    }

    /** Types whose text extractMatchText reads from their own payload. */
    private static boolean isNonRichContentType(int contentType) {
        return contentType == 4 || contentType == 36 || contentType == 8 || contentType == 15 || contentType == 20
                || contentType == 34 || contentType == 49 || contentType == 10 || contentType == 13;
    }

    /** Those, and the text and rich text types. */
    private static boolean isSearchableContentType(int contentType) {
        return isNonRichContentType(contentType) || isTextOrRichType(contentType) || isTextContentType(contentType);
    }

    /** A message in a single chat from the other side. */
    private boolean isContactMessage() {
        return getConversationType() == ConversationItem.TYPE_SINGLE && !isSentBySelf();
    }

    /** An at part as a text part that holds the mention's text. */
    private static WwRichmessage.Message convertToTextMessage(final WwRichmessage.Message atPart) {
        final WwRichmessage.Message text = new WwRichmessage.Message();
        text.contentType = 0;
        text.data = MessageNano.toByteArray(MessageManager.buildTextMessage(getAtText(parseAsAtMessage(atPart), null)));
        return text;
    }

    /** The read receipt notice (1007: its content is the read message's id); 1019 is the receipt mode's. */
    private static boolean isReadReceiptType(int type) {
        return type == 1007;
    }

    /** System messages do not change after they arrive; the others report state and progress. */
    private static boolean shouldObserve(Message message) {
        return message != null && !isSystemMessage(message.getInfo());
    }

    /** A card (types 31 to 33) of a conversation API sender, decoded from the message bytes. */
    public static class CardItem extends MessageItem2<WwRichmessage.Card> {
        @Override
        protected MessageNano parseMessage(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return WwRichmessage.Card.parseFrom(bytes);
        }

        @Override
        protected void onMessageSet() {
            MessageItem2<WwRichmessage.Card> item = this;
            item.card = getNanoMessage();
        }
    }

    /** News (type 35) of a conversation API sender. */
    public static class NewsItem extends MessageItem2<WwRichmessage.NewsMsg> {
        @Override
        protected MessageNano parseMessage(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return WwRichmessage.NewsMsg.parseFrom(bytes);
        }
    }

    /** A text card (type 38) of a conversation API sender. */
    public static class TextCardItem extends MessageItem2<WwRichmessage.API_TextCard> {
        @Override
        protected MessageNano parseMessage(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return WwRichmessage.API_TextCard.parseFrom(bytes);
        }
    }


    /** The member that the invite brought in (a member who joined by the room's QR code). */
    public long getMemberVid() {
        return this.extraInviteRoom == null ? 0L : this.extraInviteRoom.vid;
    }

    public long getEncryptFileSize() {
        return encryptSize;
    }

    /** Where a downloaded video of the message is kept. */
    public static String getVideoLocalPath(WwRichmessage.VideoMessage videoMessage) {
        String videoId = videoMessage == null ? "" : StringUtils2.bytesToStringSafe(videoMessage.videoId);
        return FileDownloadEngine.getDefaultDownloadFilePath(videoId, getVideoFileName(videoId));
    }

    public boolean isGif() {
        return fileMessage != null && StringUtils2.bytesToStringSafe(fileMessage.fileName).toLowerCase().endsWith(".gif");
    }

    /** The sender's title with the "@" suffix of an outer corp (appendAtUserToTitle). */
    public CharSequence appendSenderAt(String prefix, int suffixAppearance, int color) {
        return appendAtUserToTitle(prefix, suffixAppearance, color);
    }

    /** The message's local extras hold the field (503: the message came in a merged push). */
    public static boolean hasLocalExtraKey(Message message, int fieldNumber) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        return info != null && info.extras != null && info.extras.hasExtension(
                Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, ((long) fieldNumber) << 3));
    }

    /** The state that the server reports for a file: 0 normal, 1 in transfer, 2 transfer failed, others unavailable. */
    public static boolean isFileNormal(int fileState) {
        return fileState == 0;
    }

    public static boolean isFileReady(int fileState) {
        return isFileNormal(fileState);
    }

    public static boolean canOperate(int fileState) {
        return isFileNormal(fileState);
    }

    public static boolean isFileUnavailable(int fileState) {
        return !isFileNormal(fileState);
    }

    public static boolean isTransmitting(int fileState) {
        return fileState == 1;
    }

    public static boolean isFileTransmitting(int fileState) {
        return isTransmitting(fileState);
    }

    public static boolean isTransmitFailed(int fileState) {
        return fileState == 2;
    }

    /** An encrypted message that could not be decrypted. */
    public boolean isAbnormal() {
        return isEncrypted() && !isDecryptSucceeded();
    }

    /** A message of this user's that could not be encrypted, so it is sent again by retrying. */
    public boolean isEncryptFailed() {
        return isSentBySelf() && isAbnormal();
    }

    /** Revoked, hidden and burn-after-reading messages cannot be added to favorites. */
    public boolean canFavorite() {
        return !isRevoked() && isValidToShow() && !hasFlag262144();
    }

    /** Images that came over from WeChat (101) show the transfer icon. */
    public static boolean isImageTransfer(int contentType) {
        return contentType == 101;
    }

    //---------------------------------------setter/getter end-------------------------------------

    //------------------------------------------ parse -----------------------------------------

    /** The summary text of the payload parsed last (file name, link title). */
    private CharSequence summary = "";

    /**
     * Recomputes the content text after a payload is set: a file shows its name, a link its
     * title, a location its title or address, a PV merge call its summary; other payloads keep
     * the content they have.
     */
    private void updateContent() {
        CharSequence text = null;
        if (fileMessage != null) {
            text = buildFileContent(fileMessage);
        } else if (linkMessage != null) {
            parseLinkMessage(linkMessage);
            text = summary;
        } else if (locationMessage != null) {
            String title = StringUtils2.bytesToStringSafe(locationMessage.title);
            text = TextUtils.isEmpty(title) ? StringUtils2.bytesToStringSafe(locationMessage.address) : title;
        } else if (pvMergeMessage != null) {
            text = parsePvMergeMessage(pvMergeMessage);
        }
        if (text != null) {
            setContent(text);
        }
        // As the other payload setters do: the summary and the row type follow the new payload.
        refreshContent();
    }

    private CharSequence parseFileMessage(WwRichmessage.FileMessage message) {
        // A null file message returns "" and leaves every file field unchanged.
        if (message == null) {
            return "";
        }

        final String url = StringUtils2.bytesToStringSafe(message.url);
        // mUrl is only overwritten by a non-empty url, so an earlier value survives a file message
        // without one.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }

        mFileSize = message.size;

        fileId = StringUtils2.bytesToStringSafe(message.fileId);
        encryptSize = message.encryptSize;
        encryptKey = message.encryptKey;
        randomKey = message.randomKey;
        sessionId = message.sessionId;

        // The file name becomes the summary and is also the return value; null bytes decode to an
        // empty string.
        summary = StringUtils2.bytesToStringSafe(message.fileName);
        aesKey = message.aesKey;
        // displayType is derived from the url here, while buildFileContent derives it from the
        // file name.
        displayType = toIntValue(url);
        // 语音时长最多 60
        voiceTime = Math.min(message.voiceTime, 60);
        md5 = message.md5;
        fileState = message.fileState;

        return summary;
    }

    private void parseLinkMessage(WwRichmessage.LinkMessage message) {
        if (message != null) {
            summary = StringUtils2.bytesToStringSafe(message.title);
            description = StringUtils2.bytesToStringSafe(message.description);
        }
    }

    protected CharSequence buildFileContent(WwRichmessage.FileMessage message) {
        if (message == null) {
            return "";
        }

        final String url = StringUtils2.bytesToStringSafe(message.url);
        // As in parseFileMessage, an empty url leaves the previous mUrl in place.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }

        mFileSize = message.size;

        fileId = StringUtils2.bytesToStringSafe(message.fileId);
        encryptSize = message.encryptSize;
        encryptKey = message.encryptKey;
        randomKey = message.randomKey;
        sessionId = message.sessionId;
        aesKey = message.aesKey;

        summary = StringUtils2.bytesToStringSafe(message.fileName);
        md5 = message.md5;

        // 带邮件附件标志时使用邮件图标
        if (AppUtils.hasAnyFlag(message.flags, 1L)) {
            displayType = R.drawable.message_file_type_email;
        } else {
            displayType = toIntValue(StringUtils2.nullToEmptySequence(summary).toString());
        }

        complex = message.iscomplex;
        fileState = message.fileState;

        return summary;
    }

    public boolean isComplex() {
        return complex;
    }

    private CharSequence parsePvMergeMessage(WwPvmerge.PVMergeSingleConvMsg message) {
        if (message == null) {
            return "";
        }
        summary = (message.recordwording);
        inviteType = (message.invitetype);
        recordType = (message.recordtype);
        mImei = (message.acceptOrRejectImei);
        acceptOrRejectPlatform = (message.acceptOrRejectPlatform);
        return summary;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getAcceptOrRejectPlatform() {
        return acceptOrRejectPlatform;
    }

    public String getImei() {
        return mImei;
    }

    public CharSequence getSummaryText2() {
        return summary;
    }

    private static CharSequence parseAdminMessage(WwRichmessage.AdminMessage message) {
        CharSequence title = "";
        if (message == null) {
            return title;
        }

        switch (message.contentType) {
            case 1001:
                title = StringUtils2.bytesToStringSafe(message.title);
                break;
            default:
                title = StringUtils2.bytesToStringSafe(message.title);
                break;
        }
        return title;
    }

    private static CharSequence parseRtxNotifyMessage(WwRichmessage.RTXNotifyMessage message) {
        CharSequence title = "";
        if (message == null) {
            return title;
        }

        // Type 1001 shows the title and 1008 a formatted string built from the name. Every other
        // type shows the content bytes, not the title.
        switch (message.type) {
            case 1001:
                title = StringUtils2.bytesToStringSafe(message.title);
                break;
            case 1008:
                title = AppUtils.getString(R.string.message_list_summary_for_new_member_enter_card, message.name);
                break;
            default:
                title = StringUtils2.bytesToStringSafe(message.content);
                break;
        }
        return title;
    }

    protected void parseTextCard(WwRichmessage.API_TextCard message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", "API_TextCard", "null");
            return;
        }

        // mViewType is set only after the null check, so a null card leaves the previous view type
        // in place. The same holds in the other parse methods below.
        mViewType = 44;

        summary = StringUtils2.bytesToStringSafe(message.title);
        // The title is trimmed after decoding, so surrounding whitespace never reaches the
        // summary.
        summary = StringUtils2.trim(summary);
        // the row shows the title as the card's content
        content = summary;

        displayText2 = StringUtils2.bytesToStringSafe(message.description);
        displayText2 = replaceDivHtmlBySpan(displayText2);

        buttonText = StringUtils2.bytesToStringSafe(message.btnTxt);

        // Unlike the file parsers, this overwrites mUrl even when the card's url is empty.
        mUrl = StringUtils2.bytesToStringSafe(message.url);
    }

    private void parseRichMsg(WwRichmessage.API_RichMsg message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", "API_RichMsg", "null");
            return;
        }

        mViewType = 5;

        displayText2 = StringUtils2.bytesToStringSafe(message.msg);
        // displayText2 keeps the raw markup, and only summary gets link markup turned into spans.
        summary = MessageItem2.replaceLinkHtmlBySpan(displayText2, true);

        // OR-ing keeps any bits already in extraFlags and adds 0x100.
        extraFlags |= 0x100;
    }

    private void parseTaskCard(WwRichmessage.API_TaskCard message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", "API_TaskCard", "null");
            return;
        }

        mViewType = 43;

        summary = StringUtils2.bytesToStringSafe(message.title);
        summary = StringUtils2.head(summary, 64);
        displayText2 = StringUtils2.bytesToStringSafe(message.description);

        // Line-break markup in the description is replaced after decoding. Running this on already
        // converted text would not see the original tags.
        displayText2 = replaceHtmlBreaks(displayText2);
    }

    private void parseAnnouncement(WwAnnouncement.AnnounceInfo message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", "WwAnnouncement.AnnounceInfo null");
            return;
        }

        mViewType = 47;

        summary = StringUtils2.bytesToStringSafe(message.subject);
        // Secret announcements wrap the subject in a formatted string, so summary is not the bare
        // subject.
        if (message.issecret) {
            summary = AppUtils.getString(R.string.announce_subject_with_secret, summary);
        }
        // the card shows the subject as its title
        setContent(summary);
        displayText2 = StringUtils2.bytesToStringSafe(message.sendername);
        description = StringUtils2.bytesToStringSafe(message.abstract_);
        mUrl = StringUtils2.bytesToStringSafe(message.picUrl);
        // The announce id is kept as its decimal string, for example 12345 becomes "12345".
        extraId = String.valueOf(message.announceid);
        // Here hasAttachment holds the attachment count (for example 3), not the 0/1 flag that
        // parseAdminContent stores in the same field.
        hasAttachment = AppUtils.getArrayLength(message.attachments);
    }

    private void parseAdminContent(WwRichmessage.AdminMessage message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", WwRichmessage.AdminMessage.class.getSimpleName(), "null");
            return;
        }

        adminContentType = message.contentType;
        final String logoUrl = StringUtils2.bytesToStringSafe(message.avatarUrl);
        String avatarUrl = "";
        switch (adminContentType) {
            case 1005:
                // For type 1005 the message's own logo is used whenever needH5 is set, even if
                // that logo is blank. The corporate logo is the fallback only when needH5 is off
                // and the logo is blank.
                final boolean hasLogo = !StringUtils2.isBlankOrNull(logoUrl);
                if (message.needH5 || hasLogo) {
                    avatarUrl = logoUrl;
                } else {
                    avatarUrl = EnterpriseManager.getCurrentCorpLogo();
                }
                mViewType = 20;
                break;
            default:
                avatarUrl = logoUrl;
                mViewType = 19;
                break;
        }
        // For admin messages extraId carries the chosen avatar url; parseAnnouncement stores the
        // announce id in the same field instead.
        extraId = avatarUrl;

        summary = StringUtils2.bytesToStringSafe(message.title);
        // the card shows the title as its content
        setContent(summary);
        displayText2 = StringUtils2.bytesToStringSafe(message.subject);
        description = StringUtils2.bytesToStringSafe(message.description);
        mUrl = StringUtils2.bytesToStringSafe(message.link);
        buttonText = StringUtils2.bytesToStringSafe(message.buttionTitle);
        // An empty button title falls back to the invite-member string, so buttonText is never
        // empty here.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = AppUtils.getString(R.string.message_list_app_admin_invite_member);
        }
        // aesKey is reused here to hold the logintype bytes, so after this method it no longer
        // carries a file key.
        aesKey = message.logintype;
        boolean hasLoginType = AppUtils.getLength(aesKey) != 0;
        // hasAttachment ends as a 0/1 flag: empty logintype gives 0, the literal "none" gives 0,
        // and any other non-empty value gives 1.
        hasLoginType = "none".equals(StringUtils2.bytesToStringSafe(aesKey)) ? false : hasLoginType;
        hasAttachment = hasLoginType ? 1 : 0;
        // h5Link stays empty unless needH5 is set, even if the message carries a link.
        h5Link = message.needH5 ? StringUtils2.bytesToStringSafe(message.h5Link) : "";
        iconRes = R.drawable.rtx_logo;

        // && binds tighter than ||, so the empty-extraId test applies only to type 1007. It relies
        // on extraId having been set to the avatar url just above; moving that assignment below
        // this block would change which 1007 messages count. Any contentType of zero or below is
        // also in this group.
        final boolean admin1006_notConverted = adminContentType <= 0
                || adminContentType == 1006
                || adminContentType == 1002
                || adminContentType == 1012
                || adminContentType == 1010
                || adminContentType == 1011
                || adminContentType == 1014
                || adminContentType == 1007 && TextUtils.isEmpty(extraId);
        // setReadFlag receives true for every admin content type outside the list above, and false
        // for those in it.
        setReadFlag(!admin1006_notConverted);

        // Both extensions are read from the same admin message. appRecord is parsed from the
        // invite extension.
        appRecord = parseAsApplicationRecord(message.getExtension(WwRichmessage.iNVITEMESSAGE));
        appMessage = message.getExtension(WwRichmessage.aPPMESSAGE);
    }

    private boolean flagSet;

    private String fileExtRaw;

    private String fileNameRaw;

    private String durationText = null;

    private MessageNano taskCardMessage = null;

    private int atMeCount = 0;

    private int atAllCount = 0;

    protected CharSequence cardSubject = null;

    private int corpVerifyStatus = 0;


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


    /** Matches items whose file extension is in a "/"-separated list. */
    public static class ExtensionFilter implements Filter2 {
        private final Set<String> extensions = new HashSet<>();

        public ExtensionFilter(String s) {
            // With an empty or null string the set stays empty.
            if (!StringUtil3.isEmpty(s)) {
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
                if (!StringUtil3.isEmpty(extName) && extensions.contains(extName.toLowerCase())) {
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
                    this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.title);
                    this.corpVerifyStatus = rTXNotifyMessage.corpVerifyStatus;
                    spannableStringBuilder.append(StringUtils2.bytesToStringSafe(rTXNotifyMessage.content));
                    break;
                case 1002:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.content);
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
                        this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.title);
                    } else {
                        this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.content);
                        this.mViewType = 5;
                    }
                    spannableStringBuilder.append(this.mTitle);
                    break;
                case 1005:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(AppUtils.getString(R.string.enterprise_name_modifyed_detail));
                    this.extraFlags = 256;
                    break;
                case 1006:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.content);
                    spannableStringBuilder.append(this.mTitle);
                    spannableStringBuilder.append(AppUtils.getString(R.string.enterprise_mobile_change_click));
                    this.extraFlags = 256;
                    break;
                case 1007:
                    this.mViewType = 5;
                    this.mTitle = StringUtils2.bytesToStringSafe(rTXNotifyMessage.content);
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
            String cn = StringUtils2.bytesToStringSafe(fileMessage.url);
            // The URL is replaced only by a non-empty value, so an empty field keeps the earlier
            // URL.
            if (!TextUtils.isEmpty(cn)) {
                setUrl(cn);
            }
            this.flagSet = fileMessage.isHd;
            this.fileId = StringUtils2.bytesToStringSafe(fileMessage.fileId);
            this.fileNameRaw = StringUtils2.bytesToStringSafe(fileMessage.thumbnailFileId);
            this.fileExtRaw = StringUtils2.bytesToStringSafe(fileMessage.midThumbnailFileId);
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
            this.cardSubject = StringUtils2.bytesToStringSafe(fileMessage.fileName);
            this.description = FileUtil.formatFileSizeOneDecimal(fileMessage.size);
            this.fileState = fileMessage.fileState;
        }
    }


    public static String getForwardSenderName(long j, WwRichmessage.ForwardMessage forwardMessage) {
        String str = "";
        if (forwardMessage != null) {
            ContactModels.ContactItem2 contactCacheEntry = ConversationEngine.getInstance().getContactCacheEntry(forwardMessage.uin, j);
            // The name is taken from three sources in order: the contact cache display name, then
            // forwardMessage.name, then the name of the local conversation. The conversation is
            // used only if it exists, is valid and has the same conversation type. A null
            // forwardMessage gives "".
            if (contactCacheEntry == null || TextUtils.isEmpty(str = contactCacheEntry.getDisplayName())) {
                str = forwardMessage.name;
            }
            if (TextUtils.isEmpty(str)) {
                ConversationItem findItemByRemoteId = ConversationEngine.getInstance().findItemByRemoteId(forwardMessage.conversationId);
                if (!(findItemByRemoteId == null || !findItemByRemoteId.isValid() || findItemByRemoteId.getConversationType() != forwardMessage.convType)) {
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
                        StringUtils2.bytesToStringSafe(forwardMessage.getExtension(WwRichmessage.fILEMESSAGE).fileName)));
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
                    stringBuilder.append(z ? StringUtils2.bytesToStringSafe(linkMessage.description)
                            : TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link),
                            StringUtils2.bytesToStringSafe(linkMessage.title)).toString());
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


    public String getMessageTypeHint() {
        // Null unless forwarded messages were set.
        return this.forwardMessages == null ? null : StringUtils2.bytesToStringSafe(this.forwardMessages.messageTitle);
    }


    private void fillForwardMessages(WwRichmessage.ForwardMessages forwardMessages) {
        int i = 0;
        if (forwardMessages != null) {
            this.contentSpans.clear();
            String title = StringUtils2.nullToEmptySequence(StringUtils2.bytesToStringSafe(forwardMessages.messageTitle)).toString();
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
        this.locationInfo = LocationListManager.LocationData.fromLocationMessage(locationMessage);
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
            String cn = StringUtils2.bytesToStringSafe(videoMessage.previewImgUrl);
            if (!TextUtils.isEmpty(cn)) {
                setUrl(cn);
            }
            // The preview image goes to mUrl, and the video URL goes to displayText2 only when it
            // is non-empty.
            cn = StringUtils2.bytesToStringSafe(videoMessage.url);
            if (!TextUtils.isEmpty(cn)) {
                this.displayText2 = cn;
            }
            this.fileNameRaw = StringUtils2.bytesToStringSafe(videoMessage.thumbnailFileId);
            this.mFileSize = videoMessage.size;
            this.fileId = StringUtils2.bytesToStringSafe(videoMessage.videoId);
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
    private String formatDuration(int totalSeconds) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example, 3725 s gives 1:02:05, 65 s gives 01:05 and 0 s gives 00:01. The hour field
        // appears only when it is above zero, and minutes and seconds are always two digits.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - (hours * 3600)) / 60;
        int seconds = (totalSeconds - (hours * 3600)) - (minutes * 60);
        if (totalSeconds == 0) {
            seconds = 1;
        }
        if (hours > 0) {
            stringBuilder.append(String.format("%d:", new Object[]{Integer.valueOf(hours)}));
        }
        stringBuilder.append(String.format("%02d:", new Object[]{Integer.valueOf(minutes)})).append(String.format("%02d", new Object[]{Integer.valueOf(seconds)}));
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
        this.mTitle = StringUtils2.bytesToStringSafe(this.checkinPushMessage.title);
        this.content = StringUtils2.bytesToStringSafe(this.checkinPushMessage.text);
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
            this.atAllCount = 0;
            if (!isRecallable()) {
                setSourceType(0);
            }
            // Stops after the first image or file part
            int stop = 0;
            // The loop ends after the first image (1) or file (2) part, so later parts are
            // ignored. Among text parts, the last one decides mViewType. Clock parts (8) leave
            // mViewType unchanged.
            for (int index = 0; index < this.richMessage.messages.length && stop == 0; index++) {
                WwRichmessage.Message message = this.richMessage.messages[index];
                switch (message.contentType) {
                    case 0:
                    case 3:
                    case 64:
                        this.mViewType = isSentBySelf() ? 0 : 5;
                        builder.append(parseRichMessageText(message));
                        break;
                    case 1: {
                        this.mViewType = isSentBySelf() ? 1 : 6;
                        WwRichmessage.FileMessage fileMessage;
                        try {
                            fileMessage = WwRichmessage.FileMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", message.contentType, e);
                            fileMessage = null;
                        }
                        fillFileContent(fileMessage);
                        builder.append(AppUtils.getString(R.string.conversation_summary_image));
                        stop = 1;
                        break;
                    }
                    case 2: {
                        this.mViewType = isSentBySelf() ? 2 : 7;
                        WwRichmessage.FileMessage fileMessage;
                        try {
                            fileMessage = WwRichmessage.FileMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", message.contentType, e);
                            fileMessage = null;
                        }
                        builder.append(buildFileContent(fileMessage));
                        stop = 1;
                        break;
                    }
                    case 5: {
                        this.mViewType = isSentBySelf() ? 0 : 5;
                        WwRichmessage.AtMessage atMessage;
                        try {
                            atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                        } catch (Exception e) {
                            LogUtil.warn("MessageItem", "generateRichMessageContent", "CONTENT_AT", e);
                            atMessage = null;
                        }
                        // Mentions are counted only on received messages. A uin equal to the
                        // current user counts as an at-me; a uin of 0 counts as an at-all.
                        if (!isSentBySelf() && atMessage != null) {
                            if (atMessage.uin == AccountManager.getCurrentVid()) {
                                this.atMeCount++;
                            } else if (0L == atMessage.uin) {
                                this.atAllCount++;
                            }
                        }
                        builder.append(getAtText(getConversationID(), atMessage, null));
                        break;
                    }
                    case 8:
                        if (isRecallable()) {
                            applyClockMessage(parseAsClockMessage(message));
                        }
                        break;
                    default:
                        this.mViewType = isSentBySelf() ? 0 : 5;
                        builder.append(getNotSupportedText(message.contentType));
                        break;
                }
            }
            this.content = builder;
            if (hasFlag65536()) {
                // insert mutates builder, which content already points to, so the title always
                // comes before the text. decorateContent runs after this, so it sees the title
                // too.
                this.content = builder.insert(0,
                        StringUtils2.styleText(AppUtils.getString(R.string.group_notice_message_title), R.style.group_notice_title));
            }
            if (isHighlighted2() && hasSpecialContent()) {
                this.content = replaceLinkHtmlBySpan(this.content, true);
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
        return message == null ? "" : MessageManager.formatAtMessage(message.uin, id, paint);
    }


    public static CharSequence getAtText(WwRichmessage.AtMessage message, Paint paint) {
        // This overload passes no conversation id. A null mention gives "".
        return message == null ? "" : MessageManager.formatAtMessage(message.uin, null, paint);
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
        this.extensionMessage = taskCardMessage;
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
        if (!TextUtils.isEmpty(this.fileId) && !FileDownloadEngine.getInstance().isFileReady(this.fileId, this.fileId, this.mFileSize, this.aesKey)) {
            FileDownloadEngine.getInstance().downloadFile(this.fileId, this.fileId, FileTransferEngine.getFileTypeByContentType(this.contentType), getFileSize2(),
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
        return this.extraInviteRoom == null ? null : this.extraInviteRoom.roomCode;
    }


    /** Returns the leading number of the invite content, or -1 if it cannot be parsed. */
    public long getInviteRoomId() {
        // Any failure gives -1, including a null message, unparsable text or an empty split.
        long roomId = -1L;
        try {
            roomId = Long.parseLong(splitExts(getContentString(this.mMessage.getInfo()))[0]);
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
        if (this.linkMessage == null && getNanoMessage() instanceof WwRichmessage.LinkMessage) {
            this.linkMessage = (WwRichmessage.LinkMessage) getNanoMessage();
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
        return message == null ? "" : StringUtils2.bytesToStringSafe(message.fileName);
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
                String senderName = StringUtils2.bytesToStringSafe(info.sendername);
                // A missing sender name in the announcement falls back to the display name looked
                // up for the sender in that conversation.
                if (StringUtils2.isEmpty(senderName)) {
                    senderName = ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, message.conversationId);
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
                String subject = StringUtils2.bytesToStringSafe(info.subject);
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

    protected WwMessage.ExtraInviteRoomMessage extraInviteRoom = null;


    private static String mailTipsSummary(WwMail.NewMailTips mailTips) {
        if (mailTips == null) {
            return "";
        }
        String subject = StringUtils2.bytesToStringSafe(mailTips.subject);
        // Line breaks are stripped so the summary stays on one line. The empty check runs again
        // afterwards, so a subject made only of "\n" and "\r" falls back to the no-subject text.
        if (!StringUtil3.isEmpty(subject)) {
            subject = subject.replace("\n", "").replace("\r", "");
        }
        if (StringUtil3.isEmpty(subject)) {
            subject = AppUtils.getString(R.string.mail_no_subject2);
        }
        return AppUtils.getString(R.string.mail_summery,
                MailUtil.stripQuotes(StringUtils2.bytesToStringSafe(mailTips.senderName)),
                subject);
    }


    private static String convAbstractSummary(ColleagueBbsProtocol.ConvAbstractInfo abstractInfo) {
        if (abstractInfo == null) {
            return "";
        }
        int noticetype = abstractInfo.noticetype;
        String username = "";
        ColleagueBbsProtocol.BBSUserInfo userInfo = abstractInfo.userInfo;
        if (userInfo != null) {
            // Anonymous users show their raw name; others are resolved to a display name. A
            // missing userInfo leaves the name empty.
            if (userInfo.isAnonymous) {
                username = userInfo.name;
            } else {
                username = ConversationEngine.getInstance().getDisplayNameByUserId(userInfo.userId, true);
            }
        }
        // Notice type 3 shows the post title; every other type shows the content.
        String content = noticetype != 3 ? abstractInfo.content : abstractInfo.title;
        switch(noticetype) {
            case 1:
            case 2:
            case 5:
                return AppUtils.getString(R.string.post_summery_new_reply, username, content);
            case 3:
                return AppUtils.getString(R.string.post_summery_new_post, username, content);
            case 4:
                return AppUtils.getString(R.string.post_summery_comm_reply_at_me, username, content);
            // Unknown notice types show the content alone, without the user name.
            default:
                return content;
        }

    }


    /**
     * Returns the text to show for an unsent draft; null input gives "".
     */
    public static CharSequence conversationDraft(WwMessage.Message rawMessage, Paint paint) {
        CharSequence draft = "";
        if (rawMessage == null) {
            return draft;
        }
        // A parse failure leaves the draft empty, but the clock or receipt marker below is still
        // prepended.
        try {
            draft = richMessageSummaryPaint(0L, WwRichmessage.RichMessage.parseFrom(rawMessage.content), paint);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "generateConversationDraft", e);
        }
        // A clock extra takes precedence over the receipt marker; a message never gets both.
        if (parseAsExtraClockMessage(rawMessage) != null) {
            WwMessage.ExtraClockMessage extraClockMessage = parseAsExtraClockMessage(rawMessage);
            long clockTimeStamp = 0L;
            if (extraClockMessage != null) {
                clockTimeStamp = extraClockMessage.clockTimeStamp;
            }
            // The clock timestamp is in seconds and is scaled to milliseconds, e.g. 1700000000
            // becomes 1700000000000. A missing extra gives 0.
            String draftStr = AppUtils.getString(R.string.message_edit_bar_mark_format, DateUtils3.formatSmartDateTimeSimple(1000L * clockTimeStamp, false));
            // Without a Paint a plain text label is used; with one, a marker from MessageManager
            // is prepended instead.
            if (paint == null) {
                draft = TextUtils.concat(draftStr, draft);
            } else {
                draft = TextUtils.concat(MessageManager.buildTimestampMarker(clockTimeStamp), draft);
            }
        } else if (isFlagSilent(rawMessage)) {
            String receiptStr = AppUtils.getString(R.string.message_edit_bar_receipt_text);
            if (paint == null) {
                draft = TextUtils.concat(receiptStr, draft);
            } else {
                draft = TextUtils.concat(MessageManager.getFirstMarker(), draft);
            }
        }
        return draft;
    }


    public static CharSequence richMessageSummary(long conversationId, WwRichmessage.RichMessage message) {
        return richMessageSummaryPaint(conversationId, message, null);
    }


    // Voice summary, shown in red while an incoming voice message is still unplayed
    private static CharSequence voiceSummary(WwMessage.Message message) {
        CharSequence summary = AppUtils.getString(R.string.conversation_summary_voice);
        // Only unread voice messages from someone else are coloured. A null message, as passed for
        // rich parts, always gives the plain label.
        if (message != null && isFlag4Clear(message.flag) && !isSelfUserId(message.sender)) {
            SpannableStringBuilder summaryBuilder = new SpannableStringBuilder(summary);
            // The span covers the whole label.
            summaryBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, summary.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            summary = summaryBuilder;
        }
        return summary;
    }


    public static CharSequence richMessageSummaryPaint(long conversationId, WwRichmessage.RichMessage message, Paint paint) {
        return richMessageSummaryFlag(conversationId, message, paint, true);
    }


    /**
     * Builds one summary from the parts of a rich message. Text-like parts (0, 64, 3 and a parsed
     * 5) add to the current run. Any other part replaces the summary with its own label and sets
     * clear, so the next part starts fresh. The result is either the last run of text parts or the
     * last non-text label. For example, [text "hi", image, text "a", text "b"] gives "ab". When
     * flag is true, each 0/64 part is trimmed; 3 and 5 parts never are.
     */
    public static CharSequence richMessageSummaryFlag(long conversationId, WwRichmessage.RichMessage message, Paint paint, boolean flag) {
        if (message == null) {
            return "";
        }
        SpannableStringBuilder summary = new SpannableStringBuilder();
        // Starts true so the first part always begins on an empty builder.
        boolean clear = true;
        for (int i = 0; i < message.messages.length; i++) {
            WwRichmessage.Message subMessage = message.messages[i];
            if (clear) {
                summary.clear();
            }
            switch (subMessage.contentType) {
                case 0:
                case 64:
                    if (flag) {
                        summary.append(parseRichMessageText(subMessage).toString().trim());
                    } else {
                        summary.append(parseRichMessageText(subMessage).toString());
                    }
                    clear = false;
                    break;
                case 1:
                    clear = true;
                    summary.clear();
                    summary.append(AppUtils.getString(R.string.conversation_summary_image));
                    break;
                case 2:
                    clear = true;
                    try {
                        summary.clear();
                        summary.append(AppUtils.getString(R.string.conversation_summary_file, getFileNameOf(WwRichmessage.FileMessage.parseFrom(subMessage.data))));
                        break;
                    } catch (Exception e) {
                        LogUtil.warn("MessageItem", "generateRichMessageSummary", "CONTENT_FILE", e);
                        break;
                    }
                case 3:
                    summary.append(parseRichMessageText(subMessage));
                    clear = false;
                    break;
                case 5:
                    try {
                        WwRichmessage.AtMessage atMessage = WwRichmessage.AtMessage.parseFrom(subMessage.data);
                        summary.append(getAtText(new ConversationItem.ConversationID(conversationId), atMessage, paint));
                        clear = false;
                        break;
                    } catch (Exception e2) {
                        LogUtil.warn("MessageItem", "generateRichMessageSummary", "CONTENT_AT", e2);
                        clear = true;
                        break;
                    }
                case 6:
                    clear = true;
                    summary.clear();
                    summary.append(voiceSummary((WwMessage.Message) null));
                    break;
                case 7:
                    clear = true;
                    summary.clear();
                    summary.append(AppUtils.getString(R.string.conversation_summary_location));
                    break;
                // Sets clear without wiping, so if this is the last part, the summary keeps what
                // came before it.
                case 8:
                    clear = true;
                    break;
                default:
                    clear = true;
                    summary.clear();
                    summary.append(getNotSupportedText(subMessage.contentType));
                    break;
            }
        }
        return summary;
    }


    /**
     * Priority is location (only for content type 6), then file, then forwarded content. Returns
     * an empty builder when none applies.
     */
    public static CharSequence extraSummary(MessageItem2 messageItem) {
        StringBuilder summary = new StringBuilder();
        if (messageItem == null) {
            return summary;
        }
        if (messageItem.getLocationMessage() != null && messageItem.getContentType() == 6) {
            summary.append(AppUtils.getString(R.string.conversation_summary_file, AppUtils.getString(R.string.attendance_location)) + StringUtils2.bytesToStringSafe(messageItem.getLocationMessage().title));
        } else if (messageItem.hasFileContent()) {
            summary.append(AppUtils.getString(R.string.conversation_summary_file, AppUtils.getString(R.string.common_file)) + messageItem.getContent());
        } else if (messageItem.isForwardContent()) {
            summary.append(AppUtils.getString(R.string.conversation_summary_reference) + messageItem.getContentText2());
        }
        return summary;
    }


    public static CharSequence forwardSummary(long serverId, MessageItem2 messageItem) {
        if (messageItem == null) {
            return "";
        }
        // A non-empty extra summary wins. Otherwise the first forwarded item is used, and failing
        // that the raw message's own summary.
        StringBuilder summary = new StringBuilder(extraSummary(messageItem));
        List<WwRichmessage.ForwardMessage> items = MessageManager.generateForwardMessages(messageItem);
        if (!AppUtils.isEmpty(items)) {
            if (summary.length() < 1) {
                summary.append(getForwardSummary(0L, items.get(0), false));
            }
        } else {
            try {
                if (summary.length() < 1) {
                    summary.append(messageSummary(serverId, messageItem.getRawMessage().getInfo(), false, ""));
                }
            } catch (Throwable th) {
            }
        }
        return summary;
    }


    public static CharSequence forwardMultiSummary(List<MessageItem2> messageItems, boolean combine) {
        if (AppUtils.isEmpty(messageItems)) {
            return "";
        }
        StringBuilder summary = new StringBuilder();
        if (combine) {
            summary.append(AppUtils.getString(R.string.conversation_summary_reference));
        } else {
            summary.append(AppUtils.getString(R.string.message_list_orderly_forward_multi));
        }
        CharSequence combineStr;
        MessageItem2 firstMessageItem = AppUtils.getFirst(messageItems);
        // Without a first item, or when not combining, the line shows the message count instead of
        // a chat title.
        if (combine && firstMessageItem != null) {
            if (ConversationItem.isGroupType(firstMessageItem.getConversationType())) {
                combineStr = TextUtils.concat(new CharSequence[]{AppUtils.getString(R.string.common_group_chat), AppUtils.getString(R.string.common_chat_record_suffix)});
            } else {
                combineStr = buildHistoryTitle(MessageManager.getConversationTitle(firstMessageItem.getConversationLocalId2()), false);
            }
            summary.append(combineStr);
        } else {
            summary.append(AppUtils.getString(R.string.message_list_forward_message_total_count, Integer.valueOf(AppUtils.getSize(messageItems))));
        }
        return summary;
    }


    public static CharSequence prefixSummary(CharSequence summary, String prefix) {
        // An empty prefix returns the same summary object unchanged. Otherwise the formatted
        // prefix goes in front and the summary's spans are kept.
        if (TextUtils.isEmpty(prefix)) {
            return summary;
        }
        return SpannableStringBuilder.valueOf(AppUtils.getString(R.string.conversation_summary_info_format, prefix)).append(summary);
    }


    public static CharSequence messageSummary(long serverId, WwMessage.Message message, boolean isNeedReceipt, String prefix) {
        if(message == null) {
            return "";
        }
        MessageItem2 item = parseItem(message);
        // The item's own summary takes precedence over everything derived from the raw message
        // below.
        if (item != null) {
            CharSequence itemSummary = item.getSummary();
            if (!TextUtils.isEmpty(itemSummary)) {
                return prefixSummary(itemSummary,prefix);
            }
        }
        int contentType = message.contentType;
        CharSequence summary = "";
        boolean isSystemMessage = isSystemMessage(message);
        // Only system messages, messages carrying flag 32, or messages that did not fail
        // decryption get a real summary. Everything else falls to the decrypt-failure text at the
        // end.
        if (isSystemMessage || hasRevokeFlag(message) || !MessageEncryptUtil.IsMessageDecryptFail(message)) {
            if (!isSystemMessage && CheckinUtils.isCheckInConvMessage(message)) {
                // Check-in messages return without the prefix, and any Throwable gives "". Content
                // type 13 breaks out instead of returning and carries on to the checks below.
                try {
                    switch (contentType) {
                        case 10:
                            return StringUtils2.safeText(WwRichmessage.CheckinPushMessage.parseFrom(message.content).title);
                        case 13:
                            WwRichmessage.LinkMessage linkMessage = parseLinkMessage(message);
                            if (CheckinUtils.hasShareExtension(linkMessage)) {
                                summary = linkSummary(linkMessage);
                            }
                            break;
                        case 55:
                            return checkinSummary(parseCheckinPush(message));
                        default:
                            WwRichmessage.RichMessage checkinRichMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                            return richMessageSummaryPaint(serverId, checkinRichMessage, new Paint());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    return "";
                }
            }
            // The announcement path (hasAnnouncement: the admin's tips conversation) skips the
            // revoke, notice and null-to-empty handling below and returns without the prefix.
            if (!isSystemMessage && isSpecialConversation(message)) {
                try {
                    summary = getAnnounceSummary(message);
                } catch (Exception e2) {
                    LogUtil.error("MessageItem", "parse announcemsg error");
                }
            } else {
                if (contentType == 12) {
                    try {
                        // Returned as is, without the prefix. If it throws, the message goes on to
                        // the revoke/system chain below.
                        return PstnCallManager.getMessageSummary(message, serverId);
                    } catch (Exception e3) {
                        LogUtil.error("MessageItem", "parse pstncallog error");
                    }
                } else if (contentType == 10 && isMailTipsMessage(message)) {
                    try {
                        WwMail.NewMailTips mailTips = WwMail.NewMailTips.parseFrom(message.content);
                        summary = mailTipsSummary(mailTips);
                    } catch (Exception e4) {
                        LogUtil.warn("MessageItem", e4);
                    }
                    // An empty mail summary does not return here; the message continues through
                    // the revoke/system chain.
                    if (!TextUtils.isEmpty(summary)) {
                        return prefixSummary(summary, prefix);
                    }
                } else if (contentType == 10 && isColleagueBbsMessage(message) && AccountManager.isBbsEnabled()) {
                    // With no content there is no abstract to parse, so a welcome line is shown,
                    // using a fallback text when the account has no user name.
                    if (message.content == null || message.content.length == 0) {
                        String userName = AccountManager.getUserName();
                        if(StringUtil3.isEmpty(userName)) {
                            return AppUtils.getString(R.string.post_summery_welcome_unkown);
                        }
                        return AppUtils.getString(R.string.post_summery_welcome_format, userName);
                    }

                    try {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(AppUtils.appContext, R.style.conversation_list_item_reminder_text_style);
                        if (AccountManager.isBbsNoticeEnabled()) {
                            // If this call or the parse throws, summary stays empty and the
                            // message falls through to the generic chain below.
                            ColleagueBbsProtocol.NoticeUnReadDigest noticeUnReadDigest = ColleagueBbsService.getService().getNoticeUnreadCount();
                            if (noticeUnReadDigest.replyMeCount > 0L) {
                                spannableStringBuilder.append(AppUtils.getString(R.string.colleague_bbs_prefix_reply_me));
                                spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            if (noticeUnReadDigest.commentMeCount > 0) {
                                spannableStringBuilder.append(AppUtils.getString(R.string.colleague_bbs_prefix_comment_me));
                                spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        summary = spannableStringBuilder.append(convAbstractSummary(ColleagueBbsProtocol.ConvAbstractInfo.parseFrom(message.content)));
                    } catch (Exception e5) {
                        LogUtil.warn("MessageItem", e5);
                    }
                    if (!TextUtils.isEmpty(summary)) {
                        return prefixSummary(summary, prefix);
                    }
                } else if (!isSystemMessage && (isLiShiMessage(message) || isLiShiRelatedMessage(message))) {
                    try {
                        WwRedenvelopes.LiShiMsgContent content = parseLiShiContent(message);
                        summary = liShiWishing(content);
                    } catch (Exception e6) {
                        LogUtil.warn("MessageItem", e6);
                    }
                    if (!TextUtils.isEmpty(summary)) {
                        return prefixSummary(summary, prefix);
                    }
                }
                if (hasRevokeAckFlag(message)) {
                    // The current user is shown as "you" rather than by display name.
                    if (isSelfMessage(message)) {
                        summary = AppUtils.getString(R.string.message_list_revoke_message_by_ack, AppUtils.getString(R.string.you));
                    } else {
                        summary = AppUtils.getString(R.string.message_list_revoke_message_by_ack, ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, serverId));
                    }
                } else if (isOtherCorpMessage(message)) {
                    try {
                        summary = otherCorpSummary(parseOtherCorpMessage(message));
                    } catch (Exception e) {
                        Log.w("MessageItem", e);
                    }
                } else if (hasRevokeFlag(message)) {
                    summary = AppUtils.getString(R.string.message_list_revoke_message, youOrSenderName(serverId, message));
                } else if (isDisplayableMessage(message)) {
                    if (!isSingleContentMessage(message) || isRichContentMessage(message)) {
                        try {
                            WwRichmessage.RichMessage richMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                            // The receipt label is prepended only when receipts are not forced by
                            // default, the caller asked for it, and the message is an incoming
                            // receipt message.
                            if (!EnterpriseManager.isForceReceiptDefault() && isNeedReceipt && isFlagSilent(message) && !isSelfMessage(message)) {
                                summary = AppUtils.getString(R.string.message_edit_bar_receipt_text);
                            }
                            summary = TextUtils.concat(new CharSequence[]{summary, richMessageSummary(serverId, richMessage)});
                            if (isNoticeMessage(message)) {
                                summary = replaceLinkHtmlBySpan(summary, false);
                            }
                        }catch (Exception e7) {
                            LogUtil.warn("MessageItem", "generateMessageSummary", e7);
                        }
                    } else {
                        switch (contentType) {
                            case 4:
                            case 36:
                                if (isHistoryForwardMessage(message)) {
                                    summary = AppUtils.getString(R.string.conversation_summary_reference_history);
                                    break;
                                }
                                summary = AppUtils.getString(R.string.conversation_summary_reference);
                                break;
                            case 5:
                            case 17:
                            case 22:
                            case 23:
                            case 51:
                                summary = AppUtils.getString(R.string.conversation_summary_video);
                                break;
                            case 6:
                                summary = AppUtils.getString(R.string.conversation_summary_location);
                                break;
                            case 7:
                            case 14:
                            case 19:
                            case 48:
                                summary = AppUtils.getString(R.string.conversation_summary_image);
                                break;
                            case 8:
                            case 15:
                            case 20:
                            case 34:
                            case 49:
                                try {
                                    WwRichmessage.FileMessage fileMessage = WwRichmessage.FileMessage.parseFrom(message.content);
                                    summary = AppUtils.getString(R.string.conversation_summary_file, getFileNameOf(fileMessage));
                                } catch (Exception e21) {
                                    LogUtil.warn("MessageItem", "generateMessageSummary", "kContentFile", e21);
                                    // A corrupt file payload still yields a file summary, just
                                    // without a name.
                                    summary = AppUtils.getString(R.string.conversation_summary_default_file);
                                }
                                break;
                            case 9:
                            case 16:
                            case 21:
                            case 50:
                                summary = voiceSummary(message);
                                break;
                            case 13:
                                WwRichmessage.LinkMessage linkMessage = parseLinkMessage(message);
                                if (CardUtils.hasCardExtension(linkMessage)) {
                                    summary = AppUtils.getString(R.string.nc_share_to_wework_template, new Object[]{linkSummary(linkMessage)});
                                    break;
                                } else if (CheckinUtils.hasShareExtension(linkMessage)) {
                                    summary = linkSummary(linkMessage);
                                    break;
                                } else if (JournalUtils.isJournalShare(linkMessage)) {
                                    summary = linkSummary(linkMessage);
                                    break;
                                } else {
                                    summary = TextUtils.concat(new CharSequence[]{AppUtils.getString(R.string.conversation_summary_link), linkSummary(linkMessage)});
                                    break;
                                }
                            case 25:
                                summary = getAppCardSummary(getAppCardMessage(message));
                                break;
                            case 26:
                                summary = redEnvelopeSummary(message);
                                break;
                            case 28:
                                summary = getModifyEmailContent(message);
                                break;
                            case 29:
                                summary = getEmotionSummary(parseEmotionMessage(message));
                                break;
                            case 30:
                            case 40:
                                summary = getPvmergeSingleSummary(parsePVMergeSingleConvMessage(message));
                                break;
                            case 31:
                            case 32:
                            case 33:
                                summary = cardSummary(message);
                                break;
                            case 35:
                                summary = getNewsSummary(getNewsMsg(message));
                                break;
                            case 37:
                                summary = getRichMsgSummary(getRichMsg(message));
                                break;
                            case 38:
                                summary = getTextCardSummary(getTextCard(message));
                                break;
                            case 41:
                                summary = personalCardSummary(getPersonalCard(message));
                                break;
                            case 42:
                                summary = cloudDiskSummary(parseCloudDiskHelperAppMsg(message));
                                break;
                            case 43:
                                try {
                                    WwRichmessage.RichMessage richMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                                    summary = richMessageSummary(serverId, richMessage);
                                    break;
                                } catch (Exception e22) {
                                    LogUtil.warn("MessageItem", "generateMessageSummary", e22);
                                    break;
                                }
                            case 45:
                                summary = liShiWishing(parseLiShiContent(message));
                                break;
                            case 46:
                                summary = taskCardSummary(message);
                                break;
                            case 52:
                                summary = recommendCorpSummary(parseRecommCorpInfo(message));
                                break;
                            case 54:
                                summary = journalSummary(parseJournalSumNotify(message));
                                break;
                            case 56:
                                summary = liShiWishing(parseLiShiContent(message));
                                break;
                            case 61:
                                summary = calendarNotifySummary(parseCalendarNotify(message));
                                break;
                            case 62:
                                summary = AppUtils.getString(R.string.calendar_share, ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, message.conversationId));
                                prefix="";
                                break;
                            case 63:
                                summary = chatApplicationSummary(serverId, parseChatApplication(message));
                                break;
                            case 202:
                                summary = AppUtils.getString(R.string.conversation_summart_read_burn);
                                break;
                            case 501:
                                summary = parseAdminMessage(parseAsAdminMessage(message));
                                break;
                            case 502:
                                summary = parseRtxNotifyMessage(parseAsRTXNotifyMessage(message));
                                break;
                            default:
                                summary = getNotSupportedText(contentType);
                                break;
                        }
                    }
                    // Only the displayable branch applies the prefix. Revoke, other-corp and
                    // system summaries are returned without it.
                    if(!TextUtils.isEmpty(summary)) {
                        summary = prefixSummary(summary,prefix);
                    }
                } else if (isSystemMessage(message)) {
                    if(isSystemTextType(contentType)) {
                        summary = MessageManager.getInstance().buildSystemText(null, contentType, 0L).toString();
                    } else {
                        String extraInfo;
                        if (isType1500(message)) {
                            extraInfo = StringUtils2.toStringSafe(getOutFileSendFailText(parseAsOutFileSendFailMsg(message)));
                        }else if(isSpecialConversation(message)) {
                            extraInfo = StringUtils2.toStringSafe(getRoomTipsText(parseAsRoomChangeTipsMessage(message), serverId));
                        }else if(isRedEnvelope(message)) {
                            extraInfo = StringUtils2.toStringSafe(redEnvelopeSummary(message));
                        } else {
                            extraInfo = getContentString(message);
                        }

                        // This check comes after extraInfo has been computed, so extraInfo is only
                        // used by the room-message text in the final else.
                        if (contentType == 1013) {
                            summary = getRedEnvelopeAckText(message, serverId);
                        } else if (isVoipMessage(message)) {
                            summary = getPvmergeMultiSummary(parsePVMergeMultiConvMessage(message));
                        } else if (contentType == 1023) {
                            summary = getDismissRoomText(message);
                        } else {
                            ExtraInfo inviteExtraInfo = new ExtraInfo();
                            // Without extraContent the invite extension stays null and the room
                            // text is built without it.
                            if (message.extraContent != null) {
                                inviteExtraInfo.inviteRoomMessage = message.extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                            }

                            summary = buildRoomMessageText(serverId,message.sender, contentType, extraInfo, true, inviteExtraInfo);
                        }
                    }
                }else {
                    summary = getNotSupportedText(contentTypeOf(message));
                }
                // Runs for every summary built in this block, including revoke and system texts.
                if (isNoticeMessage(message)) {
                    summary = replaceHtmlBreaks(summary);
                }
                // Guarantees a non-null result even when a parser or builder above produced none.
                summary = StringUtils2.nullToEmptySequence(summary);
            }
            return summary;
        }
        // The message could not be decrypted
        if (isSelfMessage(message)) {
            summary = AppUtils.getString(R.string.encrypt_fail_to_send);
        } else {
            summary = AppUtils.getString(R.string.encrypt_fail_to_see);
        }
        return summary;
    }


    /**
     * Returns the "you" text for the current user, otherwise the sender's display name in the
     * given conversation.
     */
    private static String youOrSenderName(long conversationId, WwMessage.Message message) {
        return isSelfMessage(message) ? AppUtils.getString(R.string.you) : ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, conversationId);
    }


    private static CharSequence liShiWishing(WwRedenvelopes.LiShiMsgContent redenvelopesMessageInfo) {
        // A null content gives ""; a null wishing gives "" as well.
        return redenvelopesMessageInfo != null ? StringUtils2.bytesToStringSafe(redenvelopesMessageInfo.wishing) : "";
    }


    private String extraText2 = null;


    private static WwRedenvelopes.LiShiMsgContent parseLiShiContent(WwMessage.Message content) {
        WwRedenvelopes.LiShiMsgContent lishi_content = null;

        // Parse failures are logged and give null, so callers must handle a null result.
        try {
            lishi_content = WwRedenvelopes.LiShiMsgContent.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsLishiMessage", localException);
        }
        return lishi_content;
    }


    private static CharSequence recommendCorpSummary(GrandLogin.VirtualRecommCorpVidInfo corpInfo) {
        String name = "";
        // Falls back to an empty name when the corp info or its brief info is missing.
        if (corpInfo != null && corpInfo.corpBrifeInfo != null) {
            name = corpInfo.corpBrifeInfo.corpFullName;
        }
        return AppUtils.getString(R.string.message_list_summary_for_recommend_new_corp_card, name);
    }


    private static CharSequence journalSummary(WwJournal.JournalSumNotifyContent obj) {
        return obj == null ? "" : obj.title;
    }


    private static CharSequence checkinSummary(WwRichmessage.CheckinPushMessage obj) {
        return obj == null ? "" : StringUtils2.bytesToStringSafe(obj.title);
    }


    private static GrandLogin.VirtualRecommCorpVidInfo parseRecommCorpInfo(WwMessage.Message content) {
        GrandLogin.VirtualRecommCorpVidInfo recomm_content = null;
        try {
            recomm_content = GrandLogin.VirtualRecommCorpVidInfo.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseRecommNewCorpMessage", localException);
        }
        return recomm_content;
    }


    private static WwJournal.JournalSumNotifyContent parseJournalSumNotify(WwMessage.Message content) {
        try {
            // Returns the nested notify field, which can itself be null even when the parse
            // succeeds.
            WwJournal.JournalAppMsgContent obj = WwJournal.JournalAppMsgContent.parseFrom(content.content);
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage subtype=", obj.subtype, " content=[null]?", obj.notify == null);
            return obj.notify;
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage", localException);
        }
        return null;
    }


    private static WwRichmessage.CheckinPushMessage parseCheckinPush(WwMessage.Message content) {
        WwRichmessage.CheckinPushMessage res = null;

        try {
            res = WwRichmessage.CheckinPushMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage", localException);
        }
        return res;
    }


    private static CharSequence personalCardSummary(WwRichmessage.PersonalCard card) {
        final String name = (card != null) ? StringUtils2.bytesToStringSafe(card.name) : "";
        return AppUtils.getString(R.string.friends_card_summery, name);
    }


    private static CharSequence cloudDiskSummary(WwRichmessage.CloudDiskHelperAppMsg message) {
        return (message != null) ? StringUtils2.bytesToStringSafe(message.wording) : "";
    }


    protected static CharSequence redEnvelopeSummary(WwMessage.Message message) {
        WwRedenvelopes.HongBaoMsgContent content = null;
        try {
            content = WwRedenvelopes.HongBaoMsgContent.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateRedEnvelopeSummary error", localException.getMessage());
        }

        String res;
        // A parse failure yields an empty summary rather than null.
        if(content == null) {
            res = "";
        } else {
            String wishing = StringUtils2.bytesToStringSafe(content.wishing);

            String prefix = null;
            // Only types 1, 2 and 3 get a prefix; any other type falls through to the bare wishing
            // text.
            switch (content.hongbaotype) {
                case 1:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop));
                    break;
                case 2:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop_random));
                    break;
                case 3:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop_directional));
                    break;
                default:
                    break;
            }

            // A directed envelope naming the current user takes precedence over the type prefix
            // and the wishing text.
            if (isRedEnvelopeForMe(content)) {
                String name = ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, message.conversationId);
                // The display name is looked up without fetching and can be missing, so it is
                // replaced by an empty string before formatting.
                if (name == null) name = "";
                res = AppUtils.getString(R.string.conversation_red_envelope_title_incentive_at_me, name);
            } else if(!StringUtils2.isBlankOrNull(prefix)) {
                res = String.format("%s%s", prefix, wishing);
            } else {
                res = wishing;
            }
        }
        return res;
    }


    protected static CharSequence cardSummary(WwMessage.Message message){
        WwRichmessage.Card card = null;
        try {
            card = WwRichmessage.Card.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateSummary error", localException.getMessage());
        }

        String res = "";
        if(card != null){
            // Type 32 uses the card text and types 31 and 33 use the first item's title; every
            // other type, or a failed parse, gives an empty string.
            if (message.contentType == 32){
                res= StringUtils2.bytesToStringSafe(card.text);
            }else if((message.contentType == 31 || message.contentType==33)&& card.items!=null && card.items.length > 0){
                res= StringUtils2.bytesToStringSafe(card.items[0].title);
            }
        }
        return res;
    }


    /* 生成任务摘要 */
    private static CharSequence taskCardSummary(WwMessage.Message message){
        WwRichmessage.API_TaskCard card = null;
        try {
            card = WwRichmessage.API_TaskCard.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateSummary error", localException.getMessage());
        }

        String res = "";
        if(card != null){
            // Only content type 46 with a title produces a summary; everything else stays empty.
            if (message.contentType == 46 && card.title != null){
                res = StringUtils2.bytesToStringSafe(card.title);
            }
        }
        return res;
    }


    /* 判断红包是否为定向红包且接收人包含我 */
    public static boolean isRedEnvelopeForMe(WwRedenvelopes.HongBaoMsgContent redEnvelopeMessage) {
        boolean isRedEnvelopeForMe = false;
        // Only type 3 envelopes with a receiver list are checked; every other type returns false
        // without looking at the list.
        if (redEnvelopeMessage != null && redEnvelopeMessage.tovidlist != null && redEnvelopeMessage.hongbaotype == 3) {
            for(int i = 0; i < redEnvelopeMessage.tovidlist.length; ++i) {
                // Each receiver vid is compared with the current account's vid, stopping at the
                // first match.
                if(redEnvelopeMessage.tovidlist[i] == AccountManager.getVid()){
                    isRedEnvelopeForMe = true;
                    break;
                }
            }
        }
        return isRedEnvelopeForMe;
    }



    private static CharSequence applySummary(WwRichmessage.ApplyMessage message) {
        String res = "";
        if (message == null) {

        } else if(message.isRealComm) {
            res = StringUtils2.bytesToStringSafe(message.commMsg.commTitle);
        } else if (message.applyType == 1) {
            res = StringUtils2.bytesToStringSafe(message.title);
        } else if (message.applyType == 2) {
            res = StringUtils2.bytesToStringSafe(message.title);
        } else {
            // For other apply types the commMsg title is used when present, otherwise the
            // message's own title.
            res = message.commMsg != null ? StringUtils2.bytesToStringSafe(message.commMsg.commTitle) : StringUtils2.bytesToStringSafe(message.title);
        }
        return res;
    }


    public static CharSequence linkSummary(WwRichmessage.LinkMessage message) {
        return message != null ? StringUtils2.bytesToStringSafe(message.title) : "";
    }


    private static CharSequence otherCorpSummary(WwRichmessage.OtherCorpMsg corpMsg) {
        if (corpMsg == null) {
            return "";
        }

        long vid = corpMsg.vid;
        EnterpriseEntity enterpriseEntity = EnterpriseService.getInstance().getEnterpriseByVid(vid);
        // A known enterprise with non-empty content and a known enterprise with empty content use
        // different strings; an unknown enterprise gives an empty string.
        if (enterpriseEntity != null && corpMsg.content != null && corpMsg.content.length > 0) {
            return AppUtils.getString(R.string.conversation_list_other_corp_message_summary, enterpriseEntity.getCorpShortName());
        }

        if (enterpriseEntity != null) {
            return AppUtils.getString(R.string.conversation_list_other_corp_message_none_summary, enterpriseEntity.getCorpShortName());
        }


        return "";
    }


    private static WwRichmessage.ApplyMessage parseApplyMessage(WwMessage.Message content) {
        WwRichmessage.ApplyMessage localApplyMessage = null;

        try {
            localApplyMessage = WwRichmessage.ApplyMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsAdminMessage", localException);
        }
        return localApplyMessage;
    }


    private static WwRichmessage.OtherCorpMsg parseOtherCorpMessage(WwMessage.Message content) {
        WwRichmessage.OtherCorpMsg corpMessage = null;

        try {
            // Only content type 2059 is parsed; for any other type this returns null without
            // touching the bytes.
            boolean res = (content.contentType == 2059);
            if (res) {
                corpMessage = WwRichmessage.OtherCorpMsg.parseFrom(content.content);
            }
        } catch (Exception e1) {
            Log.w("MessageItem", "parseOtherCorpMessage", e1);
            corpMessage = null;
        }
        return corpMessage;
    }


    private static CharSequence calendarShareSummary(String name) {
        return String.format(AppUtils.getString(R.string.calendar_share), name);
    }


    public static WwRichmessage.CalendarNotifyMsg parseCalendarNotify(WwMessage.Message content) {
        WwRichmessage.CalendarNotifyMsg calendarNotifyMsg = null;
        if (content != null) {
            // Any Throwable from the parse is swallowed, so null input and bad bytes both give
            // null.
            try {
                calendarNotifyMsg = WwRichmessage.CalendarNotifyMsg.parseFrom(content.content);
            } catch (Throwable ignore) {
            }
        }

        return calendarNotifyMsg;
    }


    private static CharSequence calendarNotifySummary(WwRichmessage.CalendarNotifyMsg calendarNotify) {
        if (calendarNotify != null) {
            String description = StringUtils2.asCharSequence(calendarNotify.description);
            return  StringUtils2.trim(description);
        }

        return "";
    }


    public static WwRichmessage.ChatApplicationMsg parseChatApplication(WwMessage.Message content) {
        WwRichmessage.ChatApplicationMsg appMsg = null;

        if (content != null) {
            // Null content and any parse failure both return null.
            try {
                appMsg = WwRichmessage.ChatApplicationMsg.parseFrom(content.content);
            } catch (Throwable ignore) {
            }
        }

        return appMsg;
    }


    private static CharSequence chatApplicationSummary(long conversationId, WwRichmessage.ChatApplicationMsg chatApplicationMsg) {
        CharSequence chatApploicaionSummary = "";

        if (chatApplicationMsg != null) {
            chatApploicaionSummary = ConversationEngine.getInstance().getDisplayNameNoFetch(chatApplicationMsg.vid, conversationId);
            chatApploicaionSummary = String.format(AppUtils.getString(R.string.apply_chat_with_you_without_column), chatApploicaionSummary);
        }

        return chatApploicaionSummary;
    }


    @Override
    public boolean equals(Object o) {
        boolean rst = super.equals(o);

        if (o instanceof MessageItem2) {
            MessageItem2 another = (MessageItem2)o;

            // Two items are equal when local id and sub id both match, or when this item's remote
            // id is positive and both remote id and sub id match. For any MessageItem2 argument
            // this replaces the result of super.equals; items whose remote id is 0 can only match
            // by local id.
            rst = (another.getLocalId() == this.getLocalId() && another.getSubId() == this.getSubId()) ||
                    (this.getRemoteId() > 0 && another.getRemoteId() == this.getRemoteId() && another.getSubId() == this.getSubId());
        }

        return rst;
    }


    // 未设置隐藏标记位（0x1）
    public static boolean isNotHidden(int flag) {
        // Bit 0x1 set means hidden; any other bits are ignored here.
        return !AppUtils.hasFlag(flag, 1L);
    }


    public static boolean isMessageAvailable(WwMessage.Message message) {
        // A null raw message counts as unavailable.
        return message != null ? isNotHidden(message.flag) : false;
    }


    public static boolean isMessageAvailable(Message message) {
        return message != null ? isMessageAvailable(message.getInfo()) : true;
    }


    /* 是否可见 */
    public boolean isAvailable() {
        return isNotHidden(this.flag);
    }


    private static boolean isUnsupportedType(int contentType){
        return false;
    }


    private static boolean isVoipType(int contentType) {
        // Types 40 and 30 only count as displayable when the app supports VoIP.
        if (!AppUtils.isSupportVoip()) {
            return false;
        }

        return contentType == 40 || contentType == 30;
    }


    /* 是否是可显示类型消息 */
    private static boolean isDisplayableType(int contentType){
        // Besides the listed values, extension types accepted by ContentTypeUtil and VoIP types
        // are displayable.
        return contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 4 || contentType == 36 || contentType == 9 || contentType == 5
                || contentType == 6 || contentType == 13 || contentType == 14 || contentType == 15 || contentType == 34
                || contentType == 16 || contentType == 17 || contentType == 23 || contentType == 19 || contentType == 20
                || contentType == 49 || contentType == 21 || contentType == 50 || contentType == 22 || contentType == 51
                || contentType == 48 || contentType == 501 || contentType == 502 || contentType == 10 || contentType == 18
                || contentType == 56 || isUnsupportedType(contentType) || contentType == 28 || contentType == 29
                || contentType == 26 || contentType == 33 || contentType == 31 || contentType == 32 || contentType == 35
                || contentType == 46 || contentType == 38 || contentType == 37 || contentType == 41 || contentType == 42
                || contentType == 43 || contentType == 45 || isVoipType(contentType) || contentType == 52
                || contentType == 54 || contentType == 55 || contentType == 61 || contentType == 62 || contentType == 63
                || contentType == 64 || contentType == 202 || ContentTypeUtil.isDisplayableExtType(contentType)
                || contentType == 78;
    }


    private static boolean isDisplayableMessage(WwMessage.Message content) {
        return (content != null) ? isDisplayableType(content.contentType) : false;
    }


    /* 是否是可显示类型消息 */
    private boolean hasDisplayableType() {
        return isDisplayableType(contentType);
    }


    /* 是否可以显示在会话界面 */
    public boolean isListVisible() {
        return (!CardUtils.isCardMessage(this))
                && !hasFlag262144() && isShowable(this);
    }


    public boolean ensureLinkMessage() {
        if (contentType == 13) {
            try {
                this.getLinkMessage();
            } catch (Exception e) {
            }
        }
        return true;
    }


    public static boolean isShowable(MessageItem2 message) {
        final int contentType = message.contentType;

        // Safe-file messages and encrypted messages that failed to decrypt are rejected before the
        // type whitelist is checked.
        if(contentType == 13 && !message.ensureLinkMessage()) {
            return false;
        }

        if(message.isSafeFileMessage()) {
            return false;
        }

        if(message.isEncrypted() && !message.isDecryptSucceeded()) {
            return false;
        }

        // 以下类型的消息可显示
        if(contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 5 || contentType == 6 || contentType == 13 || contentType == 14
                || contentType == 15 || contentType == 34 || contentType == 17 || contentType == 23 || contentType == 19
                || contentType == 20 || contentType == 49 || contentType == 22 || contentType == 51 || contentType == 48
                || contentType == 25 || contentType == 29 || contentType == 26 || contentType == 31 || contentType == 33
                || contentType == 32 || contentType == 35 || contentType == 38 || contentType == 37 || contentType == 45
                || contentType == 62 || contentType == 64 || contentType == 78) {
            return true;
        }

        // Forward types are showable in addition to the listed types.
        if(isForwardType(contentType)) {
            return true;
        }

        return false;
    }


    /* 是否高亮显示 */
    public boolean isHighlighted2() {
        // Card messages are always highlighted, even though isListVisible excludes them; this
        // check runs before the safe-file check.
        if (CardUtils.isCardMessage(this)) {
            return true;
        }

        if(isSafeFileMessage()) {
            return false;
        }

        // Beyond list-visible items, types 13, 4, 36, 41, 63 and 78 are highlighted too.
        return isListVisible() || contentType == 13 || contentType == 4 || contentType == 36
                || contentType == 41 || contentType == 63 || contentType == 78;
    }


    /* 判断消息是否可以回复 */
    public boolean isReplyableType(int contentType) {
        return contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 15 || contentType == 14 || contentType == 20 || contentType == 49
                || contentType == 19 || contentType == 48 || contentType == 5 || contentType == 17 || contentType == 23
                || contentType == 22 || contentType == 51 || contentType == 6 || contentType == 4 || contentType == 36
                || contentType == 13 || contentType == 29 || contentType == 35 || contentType == 33 || contentType == 31
                || contentType == 32 || contentType == 38 || contentType == 37 || contentType == 41 || contentType == 45
                || contentType == 42 || isExtraReplyable();
    }


    /* 判断消息是否可以回复 */
    public boolean isReplyableMessage(MessageItem2 message) {
        if (message == null) return false;
        // Uses the given message's content type, not this item's.
        final int contentType = message.getContentType();
        return isReplyableType(contentType);
    }


    //会话中显示
    public boolean hasVisibleContent() {
        // Items with flag 262144 set and card messages have no visible content.
        if(hasFlag262144() || CardUtils.isCardMessage(this)) {
            return false;
        }

        if(isSafeFileMessage()) {
            return false;
        }

        // Types 26, 34 and 41 are never shown in the conversation, whatever their view type.
        if (this.contentType == 26 || this.contentType == 34 || this.contentType == 41) {
            return false;
        }

        // 以下类型即使contentType是合法的，但是get不到内容，则不应该显示
        switch (this.getViewType()) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                return !StringUtils2.isBlankOrNull(this.getLocalPath());
            case 12:
            case 13:
            case 45:
            case 46:
                return false;
        }

        return true;
    }


    /* 是否是IM基础消息 */
    public boolean isBaseContentType() {
        return isBaseType(this.contentType);
    }

    /* 是否是IM拓展消息 */
    public boolean isExtendedContentType() {
        return isExtendedType(this.contentType);
    }


    /* 是否包含公告消息 */
    public static boolean hasAnnouncement(Message message) {
        return message == null ? false : isSpecialConversation(message.getInfo());
    }


    public static boolean isBaseType(int contentType){
        // Base types are 0 to 999, extended types 4 to 999, custom types 1001 to 1998; 1000 and
        // 1999 fall in none of these ranges.
        return contentType >= 0 && contentType < 1000;
    }

    public static boolean isCustomType(int contentType){
        return contentType > 1000 && contentType < 1999;
    }

    /* 邮件提醒: a message of the special mail conversation (type 3, id 10004) */
    private static boolean isMailTipsMessage(WwMessage.Message message) {
        return message != null && message.convType == ConversationItem.TYPE_SPECIAL && message.conversationId == 10004L;
    }

    private static boolean isMailTipsMessage(Message message) {
        return message != null && isMailTipsMessage(message.getInfo());
    }

    /* 同事吧: a message of the special colleague board conversation (type 3, id 10017) */
    private static boolean isColleagueBbsMessage(WwMessage.Message message) {
        return message != null && message.convType == ConversationItem.TYPE_SPECIAL && message.conversationId == 10017L;
    }

    /* 系统消息: the custom types that generateSystemMessage renders */
    private static boolean isSystemMessage(WwMessage.Message message) {
        return message != null && isCustomType(message.contentType);
    }

    public static boolean isExtendedType(int contentType){
        return contentType >= 4 && contentType < 1000;
    }

    public boolean isCustomContentType(){
        return isCustomType(this.contentType);
    }


    private static boolean isSilentType(int messageType){
        // Only content type 64 is silent.
        return messageType == 64;
    }

    public boolean isSilentContent(){
        return isSilentType(this.contentType);
    }


    public static MessageItem2 fillFromMessage(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message) {
        // Sub id 0 is used with the bytes of the whole message.
        return fillFromMessageWithBytes(messageItem, conversation, message, 0, getMessageBytes(message));
    }


    public static MessageItem2 fillFromMessageWithBytes(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message, int subId, byte[] originalData) {
        messageItem = fillFromMessageAtSub(messageItem, conversation, message, subId);
        if (messageItem != null) {
            // 纯文本消息按收发方向选择视图类型
            if(messageItem.isPlainText()){
                if (messageItem.isSentBySelf()) {
                    messageItem.setViewType(68);
                } else {
                    messageItem.setViewType(67);
                }
            }
            // The raw bytes are attached last and only when the fill succeeded; a null item is
            // returned unchanged.
            messageItem.setOriginalData(originalData);
        }

        return messageItem;
    }


    public static MessageItem2 fillFromMessageAtSub(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message, int index){
        // Returns null when the message or its info is missing; otherwise the given item is
        // reused, or a new one is created if it is null.
        if (message == null) {
            return null;
        }

        WwMessage.Message wMsg = message.getInfo();
        if (wMsg == null) {
            return null;
        }

        if (messageItem == null) {
            messageItem = new MessageItem2();
        }

        messageItem.setSubId(index);
        messageItem.setConversation(conversation);
        messageItem.bindMessage(message);
        return messageItem;
    }


    private static MessageItem2 createFromMessageAtSub(long conversationId, int conversationType, Message message, int subId) {
        if(message != null) {
            return fillFromConversation(null, conversationType, conversationId, message, subId);
        }

        return null;
    }


    private static MessageItem2 createFromMessage(long conversationId, int conversationType, Message message) {
        return createFromMessageAtSub(conversationId, conversationType, message, 0);
    }


    public static MessageItem2 copyOf(MessageItem2 source) {
        MessageItem2 dest = null;

        // Only the fields listed here and extraText2 are copied; others, such as flag, keep the
        // defaults of a new item.
        if (source != null) {
            dest = new MessageItem2();

            dest.setLocalId(source.getLocalId());
            dest.setSubId(source.getSubId());
            dest.setRemoteId(source.getRemoteId());
            dest.setMessageType(source.getMessageType());
            dest.setConversationId(source.getConversationId());
            dest.setExtraTime(source.getExtraTime());
            dest.setSenderId(source.getSenderId());
            dest.setContentType(source.getContentType());
            dest.setMsgSeq(source.getMsgSeq());
            dest.setUrlIfNotEmpty(source.getUrl2());
            dest.setReadFlag(source.isReadFlagged());
            dest.setExtraBytes(source.getExtraBytes());
            dest.setStatus(source.getStatus());

            dest.extraText2 = source.extraText2;
            // Receiver data is refreshed after the ids and type are copied so it derives from the
            // copied values.
            dest.updateReceiverId();
        }

        return dest;
    }


    public static MessageItem2 fromEmotion(WwRichmessage.EmotionMessage emotion) {
        MessageItem2 item = new MessageItem2();
        item.setContentType(29);
        item.bindEmotion(emotion, false, true);

        return item;
    }


    public static MessageItem2 fromFile(WwRichmessage.FileMessage file, int contentType) {
        MessageItem2 item = MessageManager.getSharedMessage();
        item.setContentType(contentType);
        item.setFileMessage(file);
        item.setSenderId(AccountManager.getSelfId());
        // The sequence holds the current time in seconds, e.g. 2,500,000 ms becomes 2,500.
        item.setMsgSeq(System.currentTimeMillis() / 1000L);
        // The file's extra bytes become the item's extra bytes.
        item.setExtraBytes(file.extra);
        return item;
    }


    public static MessageItem2 fromRawMessage(MessageItem2 messageItem, long conversationDatabaseId, WwMessage.Message info, int subId,
                                              long defaultSenderId, long defaultSendTime) {
        if (info == null) {
            return null;
        }

        if (messageItem == null) {
            messageItem = new MessageItem2();
        }

        Message message = Message.NewMessage();
        message.setInfo(info);
        // The setters below run after bindMessage, so their values from info are the ones the
        // item keeps.
        messageItem.bindMessage(message);
        messageItem.setSceneFlags(info.devinfo);
        messageItem.setLocalId(info.id);
        messageItem.setSubId(subId);
        messageItem.setRemoteId(info.remoteId);
        messageItem.setMessageType(info.convType);
        messageItem.setConversationRemoteId2(info.conversationId);
        messageItem.setConversationId(conversationDatabaseId);
        messageItem.setExtraTime(info.seq);
        // A zero sender or zero send time in the raw message is replaced by the given defaults.
        messageItem.setSenderId(info.sender != 0L ? info.sender : defaultSenderId);
        messageItem.setContentType(info.contentType);
        messageItem.setMsgSeq(info.sendTime != 0 ? info.sendTime : defaultSendTime);
        messageItem.setUrlIfNotEmpty(info.url);
        messageItem.setExtraBytes(info.appinfo);
        messageItem.setStatus(info.state);

        // Time text is formatted after the send time is set so it uses the final value.
        messageItem.formatTimeText(0L, false, true);
        messageItem.setFlag(info.flag);
        // The decrypt result is only copied when extras exist; otherwise the item keeps its
        // current value.
        if (info.extras != null) {
            messageItem.setDecryptRet(info.extras.decryptRet);
        }
        return messageItem;
    }


    public static MessageItem2 fillFromConversation(MessageItem2 messageItem, int conversationType, long conversationId, Message message, int index) {
        // Same null rules as fillFromMessageAtSub, but the conversation is set by id and type
        // instead of by object.
        if(message == null){
            return null;
        }

        WwMessage.Message wMsg = message.getInfo();
        if(wMsg == null){
            return null;
        }

        if(messageItem == null){
            messageItem = new MessageItem2();
        }
        messageItem.setSubId(index);
        messageItem.setConversationId(conversationId);
        messageItem.setConversationType(conversationType);
        messageItem.bindMessage(message);

        return messageItem;
    }


    public static MessageItem2 fromLocation(WwRichmessage.LocationMessage location) {
        MessageItem2 item = null;
        if (location == null) {
            return item;
        }

        Message message = Message.NewMessage();

        // A synthetic raw message with content type 6 and the serialized location is built so the
        // normal fill path can run.
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = 6;
        info.content = MessageNano.toByteArray(location);
        message.setInfo(info);

        // Conversation id and type are 0 because the item belongs to no conversation; the result
        // is non-null since message and info are both set.
        item = MessageItem2.createFromMessage(0L, 0, message);
        item.setLocationMessage(location);
        item.refreshContent();
        return item;
    }


    public static WwRichmessage.FileMessage parseFileMessage(WwMessage.Message content) {
        WwRichmessage.FileMessage fileMessage = null;
        try {
            fileMessage =  WwRichmessage.FileMessage.parseFrom(content.content);
        } catch (Exception e) {
            LogUtil.w("MessageItem", "build", "kContentImage", e);
        }

        return fileMessage;
    }


    public static WwRichmessage.LocationMessage parseLocationMessage(WwMessage.Message content) {
        WwRichmessage.LocationMessage localMessage = null;
        try {
            localMessage = WwRichmessage.LocationMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsForwardMessages", localException);
        }
        return localMessage;
    }

    public static MessageItem2 createFromInfo(WwMessage.Message message) {
        Message msg = Message.NewMessage();
        msg.setInfo(message);
        // Only the first built item is returned, and a null or empty list gives null. The message
        // id passed here is a fixed constant, not the id of any stored message.
        List<MessageItem2> list = createItems(-342354L, getConvType(message), msg);
        return !AppUtils.isEmpty(list) ? list.get(0) : null;
    }


    /**
     * Wraps an already-encoded nano message under the given content type, then builds the item
     * through createFromInfo.
     */
    public static MessageItem2 createFromNano(int contentType, MessageNano message) {
        WwMessage.Message msg = new WwMessage.Message();
        msg.contentType = contentType;
        // A null payload is encoded as an empty byte array, so content is never null on this path.
        msg.content = message == null ? new byte[0] : MessageNano.toByteArray(message);
        return createFromInfo(msg);
    }


    public static MessageItem2 createFromMessage(Message message) {

        // A null message returns null instead of reaching createFromInfo.
        return message != null ? createFromInfo(message.getInfo()) : null;
    }


    /**
     * Returns null when the conversation id is unknown to ConversationEngine. The remote id fills
     * the conversation, peer and sender fields alike. Only LinkMessage (content type 13) and
     * RichMessage (content type 0) set a content type and payload. Any other message, or null,
     * leaves both unset.
     */
    public static MessageItem2 createForConversation(long conversationId, MessageNano message) {
        ConversationItem item = ConversationEngine.getInstance().getConversationItem(conversationId);
        MessageItem2 result;
        if (item == null) {
            result = null;
        } else {
            result = new MessageItem2<>();
            result.setConversationId(item.getRemoteId());
            result.setConversationRemoteId2(item.getRemoteId());
            // Send time is whole seconds since the epoch, cast to int. For example,
            // 1_700_000_123_456 ms becomes 1_700_000_123. Values past Integer.MAX_VALUE seconds
            // would wrap negative.
            result.setSendTime((int) (System.currentTimeMillis() / 1000L));
            result.setSenderId(item.getRemoteId());
            result.setMessageType(item.getConversationType());
            if (message instanceof WwRichmessage.LinkMessage) {
                result.setContentType(13);
                result.setLinkMessage((WwRichmessage.LinkMessage) message);
            } else if (message instanceof WwRichmessage.RichMessage) {
                result.setContentType(0);
                result.setRichMessage((WwRichmessage.RichMessage) message);
            }
        }
        return result;
    }


    public static void populateItem(MessageItem2 that, long messageId, int entityType, Message message) {
        buildItems(that, messageId, entityType, message);
    }


    /**
     * Like createFromNano, but takes raw bytes; null bytes are stored as given.
     */
    public static MessageItem2 createFromContent(int contentType, byte[] bytes) {
        WwMessage.Message msg = new WwMessage.Message();
        msg.contentType = contentType;
        msg.content = bytes;
        return createFromInfo(msg);
    }


    public static List<MessageItem2> createItems(long messageId, int entityType, Message message) {

        // Passes no target item, whereas populateItem hands in an existing one.
        return buildItems(null, messageId, entityType, message);
    }


/**************************************************相关获取方法*****START*******************************************************************************************************/
    public static WwRichmessage.ForwardMessages parseAsForwardMessages(WwMessage.Message message) {
        WwRichmessage.ForwardMessages messages = null;
        // A null message throws inside the try and is caught here as well. Any failure is logged
        // and yields null, never an exception.
        try {
            messages = WwRichmessage.ForwardMessages.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsForwardMessages", e);
        }
        return messages;
    }


    public static WwRichmessage.AdminMessage parseAsAdminMessage(WwMessage.Message message) {
        WwRichmessage.AdminMessage adminMessage = null;
        try {
            adminMessage = WwRichmessage.AdminMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAdminMessage", e);
        }
        return adminMessage;
    }


    public static WwRichmessage.AppCardMessage parseAsAppCardMessage(byte[] bytes) {
        WwRichmessage.AppCardMessage appCardMessage = null;
        try {
            appCardMessage = WwRichmessage.AppCardMessage.parseFrom(bytes);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAppCardMessage", e);
        }
        return appCardMessage;
    }


    public static WwRichmessage.AppCardMessage getAppCardMessage(WwMessage.Message message) {

        // A null message returns null without attempting a parse.
        return message != null ? parseAsAppCardMessage(message.content) : null;
    }


    private static CharSequence getModifyEmailContent(WwMessage.Message message) {
        String content = "";
        // A parse failure or a null message yields "" instead of throwing. This is printed to the
        // stack trace rather than sent through LogUtil.
        try {
            content = StringUtils2.bytesToStringSafe(WwRichmessage.ModifyEmailMessage.parseFrom(message.content).content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static WwRichmessage.NewsMsg getNewsMsg(WwMessage.Message message) {
        return message != null ? parseAsNewsMsg(message.content) : null;
    }


    public static WwRichmessage.NewsMsg parseAsNewsMsg(byte[] bytes) {
        WwRichmessage.NewsMsg msg = null;
        // Null bytes skip parsing and return null. A malformed payload is logged and also returns
        // null. The same pattern holds for the other parseAs helpers below that take bytes.
        if (bytes != null) {
            try {
                msg = WwRichmessage.NewsMsg.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsNewsMsg", e);
            }
        }
        return msg;
    }


    public static WwRichmessage.API_TextCard parseAsTextCard(byte[] bytes) {
        WwRichmessage.API_TextCard textCard = null;
        if (bytes != null) {
            try {
                textCard = WwRichmessage.API_TextCard.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsTextCard", e);
            }
        }
        return textCard;
    }


    public static WwRichmessage.API_RichMsg parseAsRichMessage(byte[] bytes) {
        WwRichmessage.API_RichMsg richMessage = null;
        if (bytes != null) {
            try {
                richMessage = WwRichmessage.API_RichMsg.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsRichMessage", e);
            }
        }
        return richMessage;
    }


    public static WwRichmessage.PersonalCard parseAsPersonalCard(byte[] bytes) {
        WwRichmessage.PersonalCard richMessage = null;
        if (bytes != null) {
            try {
                richMessage = WwRichmessage.PersonalCard.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsRichMessage", e);
            }
        }
        return richMessage;
    }


    public static WwRichmessage.API_TextCard getTextCard(WwMessage.Message message) {
        return message != null ? parseAsTextCard(message.content) : null;
    }


    public static WwRichmessage.API_RichMsg getRichMsg(WwMessage.Message message) {
        return message != null ? parseAsRichMessage(message.content) : null;
    }


    public static WwRichmessage.PersonalCard getPersonalCard(WwMessage.Message message) {
        return message != null ? parseAsPersonalCard(message.content) : null;
    }


    public static WwRichmessage.CloudDiskHelperAppMsg parseCloudDiskHelperAppMsg(WwMessage.Message message) {
        WwRichmessage.CloudDiskHelperAppMsg cloudDiskMsg = null;
        // A null message returns null without logging, and a parse failure is logged and returns
        // null.
        if (message != null) {
            try {
                cloudDiskMsg = WwRichmessage.CloudDiskHelperAppMsg.parseFrom(message.content);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseCloudDiskHelperAppMsg", e);
            }
        }

        return cloudDiskMsg;
    }


    private void applyExtraClockMessage(WwMessage.ExtraClockMessage clockMessage) {
        if (clockMessage != null) {
            // The long clock timestamp is truncated to int before use, so values outside the int
            // range wrap.
            long ts = clockMessage.clockTimeStamp;
            updateClockText((int) ts);
        }
    }


    private void applyClockMessage(WwRichmessage.ClockMessage clockMessage) {
        if (clockMessage != null) {
            // The same int truncation as for the extra clock message applies here.
            long ts = clockMessage.clockTimeStamp;
            updateClockText((int) ts);
        }
    }


    /**
     * Sets the item's timestamp in milliseconds from the seconds value, then derives the source
     * type and display text. flag64 is tested first, so an item with both flags gets source type 1
     * and no all_person prefix. Only flag128 gives type 2 and the prefix; neither flag gives type
     * 0. The formatted time is appended after two blank_space strings.
     */
    private void updateClockText(int timestamp) {
        long ts = timestamp;
        CharSequence text = "";
        setTimeStamp(DateUtils3.secondsToMillis((int) ts));

        if (hasFlag128() || hasFlag64()) {
            if (hasFlag64()) {
                setSourceType(1);
            } else if (hasFlag128()) {
                setSourceType(2);
                text = StringUtils2.toStringSafe(TextUtils.concat(text, AppUtils.getString(R.string.all_person)));
            }
        } else {
            setSourceType(0);
        }

        text = StringUtils2.toStringSafe(TextUtils.concat(
                text, AppUtils.getString(R.string.blank_space),
                AppUtils.getString(R.string.blank_space), DateUtils3.formatSmartDateTime(timeStamp, false, true)));

        setDisplayText(text);
    }


    public static CharSequence getClockArriveText(WwRichmessage.ClockArriveMessage clockTime) {
        CharSequence text = "";
        text = getClockArriveTime(clockTime);
        return text;
    }


    public static CharSequence getRoomTipsText(WwRichmessage.RoomTipsList roomTipsList, long messageId) {
        CharSequence displayText = "";
        displayText = buildRoomTipsText(roomTipsList, messageId);
        return displayText;
    }


    public static CharSequence buildRoomTipsText(WwRichmessage.RoomTipsList roomTipsList, long messageId) {
        StringBuffer displayText = new StringBuffer();
        if (roomTipsList != null) {
            // Builds names joined by "、", followed by that entry's tips, for each RoomTips in
            // order. For example, vids resolving to A, B, C with tips "X" give "A、B、CX". Blank
            // names are skipped. Entries are concatenated with no separator, and a null list
            // yields an empty buffer.
            for (WwRichmessage.RoomTips tipsList : roomTipsList.tipslist) {
                if (tipsList.vid != null && tipsList.vid.length > 0) {
                    for (int i = 0; i < tipsList.vid.length; i++) {
                        String name = ConversationEngine.getInstance().getDisplayNameWithRefresh(tipsList.vid[i], messageId, false, R.string.you);
                        if (!StringUtils2.isBlankOrNull(name)) {
                            if (i < tipsList.vid.length - 1) {
                                displayText.append(name);
                                displayText.append("、");
                            } else if (i == tipsList.vid.length - 1) {
                                displayText.append(name);
                            }
                        }
                    }
                }
                if (!StringUtils2.isBlankOrNull(tipsList.tips)) {
                    displayText.append(tipsList.tips);
                }
            }
        }

        return displayText;
    }


    public static CharSequence formatClockTime(long time2) {
        return TimeFormatUtil.formatTime(time2, true, false, false, true, 2);
    }


    public static CharSequence getClockArriveTime(WwRichmessage.ClockArriveMessage clockTime) {
        CharSequence text = "";
        if (clockTime != null) {
            long time = clockTime.timeStamp;
            // The timestamp is in seconds; it is narrowed to int and then converted, so
            // 1_600_000_000 s becomes 1_600_000_000_000 ms.
            text = formatClockTime(DateUtils3.secondsToMillis((int) time));
        }
        return text;
    }


    public static String contentToString(byte[] bytes) {
        // Null bytes give "" rather than null, so callers can append the result directly.
        return bytes == null ? "" : StringUtils2.bytesToStringSafe(bytes);
    }


    public static String getContentString(WwMessage.Message message) {

        // A null message gives "", matching contentToString's handling of null bytes.
        return message != null ? contentToString(message.content) : "";
    }


    public static WwRichmessage.ClockArriveMessage parseAsClockArriveMessage(WwMessage.Message message) {
        WwRichmessage.ClockArriveMessage anchorArriveMsg = null;
        try {
            anchorArriveMsg = WwRichmessage.ClockArriveMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockArriveMessage", e);
        }
        return anchorArriveMsg;
    }


    public static WwRichmessage.RoomTipsList parseAsRoomChangeTipsMessage(WwMessage.Message message) {
        WwRichmessage.RoomTipsList tipsList = null;
        try {
            tipsList = WwRichmessage.RoomTipsList.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsRoomChangeTipsMessage", e);
        }
        return tipsList;
    }


    public static WwRichmessage.AtMessage parseAsAtMessage(WwRichmessage.Message message) {
        WwRichmessage.AtMessage atMessage = null;
        try {
            atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAtMessage", e);
        }
        return atMessage;
    }


    public static WwRichmessage.ClockMessage parseAsClockMessage(WwRichmessage.Message message) {
        WwRichmessage.ClockMessage clockMessage = null;
        try {
            clockMessage = WwRichmessage.ClockMessage.parseFrom(message.data);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockMessage", e);
        }
        return clockMessage;
    }


    public static WwMessage.ExtraClockMessage parseAsExtraClockMessage(WwMessage.Message message) {
        WwMessage.ExtraClockMessage clockMessage = null;
        // The clock data is read from the extension field, not from content. A missing
        // extraContent or a lookup failure returns null, and the log records the message rather
        // than the exception.
        try {
            clockMessage = message.extraContent.getExtension(WwMessage.eXTRACLOCK);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsExtraClockMessage", message);
        }
        return clockMessage;
    }


    public static WwRichmessage.ExtraMessageLink parseAsExtraMessageLink(WwMessage.Message message) {
        WwRichmessage.ExtraMessageLink messageLink = null;
        // As with the clock extension, this returns null on any lookup failure and logs the
        // message itself.
        try {
            messageLink = message.extraContent.getExtension(WwMessage.mESSAGELINK);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsExtraMessageLink", message);
        }
        return messageLink;
    }


    public static WwRichmessage.ExtraMessageLink getExtraMessageLink(Message message) {

        // A null wrapper returns null; otherwise this delegates to the info-based extension
        // lookup.
        return message != null ? parseAsExtraMessageLink(message.getInfo()) : null;
    }

        /**************************************************相关获取方法*****END**********************************************************************************************************/

    public static WwRichmessage.RTXNotifyMessage parseAsRTXNotifyMessage(WwMessage.Message message) {
        WwRichmessage.RTXNotifyMessage adminMessage = null;
        try {
            adminMessage = WwRichmessage.RTXNotifyMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAdminMessage", e);
        }
        return adminMessage;
    }


    public static TeamCommon.ApplicationRecord parseAsApplicationRecord(WwRichmessage.InviteMessage inviteMessage) {
        TeamCommon.ApplicationRecord record = null;
        // A null invite returns null. Only the record bytes inside the invite are parsed.
        if (inviteMessage != null) {
            try {
                record = TeamCommon.ApplicationRecord.parseFrom(inviteMessage.record);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsApplicationRecord", e);
            }
        }
        return record;
    }


	public static WwRichmessage.VideoMessage parseAsVideoMessage(WwMessage.Message message) {
		WwRichmessage.VideoMessage videoMessage = null;
		try {
			videoMessage = WwRichmessage.VideoMessage.parseFrom(message.content);
		} catch (Exception e) {
			LogUtil.warn("MessageItem", "parseAsVideoMessage ", e);
		}
		return videoMessage;
	}


    public static WwPvmerge.PVMergeMultiConvMsg parsePVMergeMultiConvMessage(WwMessage.Message message) {
        WwPvmerge.PVMergeMultiConvMsg videoMessage = null;
        try {
            videoMessage = WwPvmerge.PVMergeMultiConvMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parsePVMergeMultiConvMessage", e);
        }
        return videoMessage;
    }


    public static WwPvmerge.PVMergeSingleConvMsg parsePVMergeSingleConvMessage(WwMessage.Message message) {
        WwPvmerge.PVMergeSingleConvMsg videoMessage = null;
        try {
            videoMessage = WwPvmerge.PVMergeSingleConvMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parsePVMergeSingleConvMessage", e);
        }
        return videoMessage;
    }


    public static WwRichmessage.OutFileSendFailMsg parseAsOutFileSendFailMsg(WwMessage.Message message) {
        WwRichmessage.OutFileSendFailMsg outFileSendFailMsg = null;
        try {
            outFileSendFailMsg = WwRichmessage.OutFileSendFailMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockArriveMessage", e);
        }
        return outFileSendFailMsg;
    }


    private static CharSequence getOutFileSendFailText(WwRichmessage.OutFileSendFailMsg outFileSendFailMsg) {
        CharSequence text = "";
        // A null message gives ""; otherwise the text bytes are decoded as UTF-8.
        text = outFileSendFailMsg != null ? StringUtils.bytesToUtf8String(outFileSendFailMsg.text) : "";
        return text;
    }


    /**
     * Builds the list items for one message. When reuseItem is given, it is filled in place of a
     * new item wherever the branch allows, so callers must not rely on it keeping its old content.
     * A rich message can expand into several items, one per group of parts.
     */
    public static List<MessageItem2> buildItems(MessageItem2 reuseItem, long conversationId, int
        conversationType, Message message)
    {
        // An empty list is returned, never null, when message or its info is null. The 50 is only
        // the initial capacity.
        List<MessageItem2> results = new ArrayList<MessageItem2>(50);
        if (message != null)
        {
            WwMessage.Message msg = message.getInfo();
            if (msg != null)
            {
                MessageItem2 item = reuseItem;

                // This Conversation only carries the id and type into fillFromMessage and
                // fillFromMessageWithBytes; no other field is set.
                WwConversation.Conversation conversation = new WwConversation.Conversation();
                conversation.id = conversationId;
                conversation.type = conversationType;

                if (MessageItem2.isAnnouncementMessage(msg))
                {
                    // Only messages that are files and not links go through the content-type
                    // switch. Every other message on this path is parsed as a RichMessage and
                    // split into parts below.
                    boolean fileApprove = MessageItem2.isFileMessage(msg) && !MessageItem2.isLinkMessage(msg);
                    if(fileApprove) {
                        MessageItem2 resultItem = null;

                        switch (msg.contentType) {
                            case 4:
                            case 36:
                                try {
                                    // The forward payload is parsed before any item exists, so a
                                    // parse failure leaves resultItem null and this message adds
                                    // nothing to the list.
                                    WwRichmessage.ForwardMessages forwardMessage = MessageItem2.parseAsForwardMessages(msg);

                                    // Only an item created here may be swapped for a
                                    // MultipleMessageItem. A reuse item keeps its own class even
                                    // when the forwarded set is mixed.
                                    boolean createdHere = false;
                                    if(item== null){
                                        item = new ForwardMessageItem();
                                        createdHere = true;
                                    }

                                    resultItem = fillFromMessage(item,conversation,message);

                                    // a newly built forward item that turns out to be mixed is rebuilt as a multiple item
                                    if (createdHere && resultItem instanceof ForwardMessageItem
                                            && resultItem.getNanoMessage() instanceof WwRichmessage.ForwardMessages
                                            && ((WwRichmessage.ForwardMessages)resultItem.getNanoMessage()).isMixedMessage) {
                                        // The replacement is filled from the same message, and
                                        // forwardMessage is then set on whichever item is
                                        // returned.
                                        resultItem = new MultipleMessageItem();
                                        resultItem = fillFromMessage(resultItem,conversation,message);
                                    }
                                    resultItem.setForwardMessages(forwardMessage);

                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }

                                break;

                            case 5:
                            case 17:
                            case 22:
                            case 23:
                            case 51:
                                try {
                                    // This is the pattern for most branches below. With no reuse
                                    // item, a new one comes from createFromMessage; otherwise the
                                    // reuse item is updated through cardSummary. The parsed
                                    // payload is set afterwards.
                                    WwRichmessage.VideoMessage videoMessage = MessageItem2.parseAsVideoMessage(msg);
                                    if(item == null){
                                        resultItem = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setVideoMessage(videoMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kVideo", ex);
                                }
                                break;

                            case 6:
                                try {
                                    WwRichmessage.LocationMessage location = parseLocationMessage(msg);
                                    // LocationMessageItem is used only when no item is passed in.
                                    // A reuse item keeps its class and is filled in place, as in
                                    // the other fillFromMessage branches.
                                    resultItem = fillFromMessage(item == null ? new LocationMessageItem() : item,conversation,message);

                                    resultItem.setLocationMessage(location);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }
                                break;

                            case 7:
                            case 14:
                            case 19:
                            case 48:
                                try {
                                    WwRichmessage.FileMessage fileMessage = parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setFileContent(fileMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kContentImage", ex);
                                }
                                break;

                            case 8:
                            case 15:
                            case 20:
                            case 34:
                            case 49:
                                try
                                {
                                    WwRichmessage.FileMessage fileMessage = MessageItem2.parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = new FileMessageItem();
                                    } else {
                                        resultItem = item;
                                    }
                                    // Unlike the createFromMessage branches, a reuse item here
                                    // goes through fillFromMessage rather than cardSummary, and
                                    // the returned item is kept.
                                    resultItem = fillFromMessage(resultItem,conversation,message);

                                    resultItem.setFileMessage(fileMessage);
                                }
                                catch(Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kContentFile", ex);
                                }
                                break;
                            case 9:
                            case 16:
                            case 21:
                            case 50:
                                try {
                                    WwRichmessage.FileMessage fileMessage = parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setFileMessageAndDownload(fileMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kVoice", ex);
                                }
                                break;

                            case 10:
                                // The three checks run in this order and the first match wins.
                                // When none matches, resultItem stays null, and even a reuse item
                                // is not added.
                                if (isMailTipsMessage(message)) {
                                    try {
                                        WwMail.NewMailTips tips = WwMail.NewMailTips.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setNewMailTips(tips);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                                if (CheckinUtils.isCheckinMessage(message)) {
                                    try {
                                        WwRichmessage.CheckinPushMessage checkinPush = WwRichmessage.CheckinPushMessage.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setCheckinPushMessage(checkinPush);
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                                if (hasAnnouncement(message)) {
                                    try {
                                        WwAnnouncement.AnnounceInfo announceInfo = WwAnnouncement.AnnounceInfo.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setMessageEntity(announceInfo);
                                    } catch (Exception ex) {
                                        LogUtil.warn("MessageItem", "Announcement", ex);
                                    }
                                }
                                break;

                            case 13:
                                try {
                                    WwRichmessage.LinkMessage rich = parseLinkMessage(msg);

                                    resultItem = fillFromMessage(item == null ? new LinkMessageItem() : item,conversation,message);

                                    resultItem.setLinkMessage(rich);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }
                                break;

                            case 18:
                                try
                                {
                                    if (item == null)
                                    {
                                        resultItem = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }

                                    // The item is assigned before ApplyMessage is parsed, so a
                                    // parse failure still adds the item, only without an apply
                                    // message.
                                    resultItem.setApplyMessage(WwRichmessage.ApplyMessage.parseFrom(msg.content));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kApplyNotify", conversationType, ex);
                                }
                                break;

                            case 25:
                                if (item == null) {
                                    item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                } else {
                                    item.cardSummary(message);
                                }
                                // This branch has no try, so an exception thrown here is not
                                // caught in this method and reaches the caller.
                                item.setMessageEntity(getAppCardMessage(msg));
                                resultItem = item;
                                break;

                            case 26:
                                try {
                                    resultItem = fillFromMessage(item == null ? new RedPacketMessageItem() : item,conversation,message);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build contentType kHongBaoMsg", msg.contentType, ex);
                                }
                                break;

                            case 28:
                                try {
                                    WwRichmessage.ModifyEmailMessage modifyEmail = WwRichmessage.ModifyEmailMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setModifyEmailMessage(modifyEmail);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            case 29:
                                // The parse runs before any item exists and outside a try, so an
                                // exception thrown here reaches the caller.
                                WwRichmessage.EmotionMessage emotion = MessageItem2.parseEmotionMessage(msg);

                                if (item == null)
                                {
                                    item = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                }else {
                                    item.cardSummary(message);
                                }
                                item.bindEmotion(emotion,true,false);
                                resultItem = item;

                                break;

                            case 30:
                            case 40:
                                try {
                                    WwPvmerge.PVMergeSingleConvMsg convMsg = parsePVMergeSingleConvMessage(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }

                                    resultItem.setPvMergeMessage(convMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kPVMergeSingleMsg", ex);
                                }
                                break;

                            case 31:
                            case 32:
                            case 33:
                                try {
                                    // For senders that isConversationApiUser accepts, the item is
                                    // filled from the message and the Card payload is never
                                    // parsed. The break inside the try leaves the switch.
                                    if (MessageItem2.isConversationApiUser(conversationId, MessageItem2.getSenderIdOf(message))) {
                                        resultItem = fillFromMessage(item == null ? new CardItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.Card card = WwRichmessage.Card.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCard(card);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            case 35:
                                try {
                                    // Same sender check as for cards: a matching sender skips the
                                    // NewsMsg parse entirely.
                                    if (isConversationApiUser(conversationId, getSenderIdOf(message))) {
                                        resultItem = fillFromMessage(item == null ? new NewsItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.NewsMsg newsMsg = WwRichmessage.NewsMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(newsMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kAppNews", ex);
                                }
                                break;

                            case 37:
                                try {
                                    WwRichmessage.API_RichMsg richMessage = parseAsRichMessage(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(richMessage);
                                }catch (Exception ex){
                                    LogUtil.warn("MessageItem", "kAppTextCard", ex);
                                }
                                break;

                            case 38:
                                try {
                                    // Same sender check: a matching sender skips the API_TextCard
                                    // parse.
                                    if(isConversationApiUser(conversationId, getSenderIdOf(message))){
                                        resultItem = fillFromMessage(item == null ? new TextCardItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.API_TextCard apiCard = WwRichmessage.API_TextCard.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(apiCard);
                                }catch (Exception ex){
                                    LogUtil.warn("MessageItem", "kAppTextCard", ex);
                                }
                                break;

                            case 41:
                                try {
                                    WwRichmessage.PersonalCard personalCard = WwRichmessage.PersonalCard.parseFrom(msg.content);
                                    resultItem = fillFromMessage(item == null ? new PersonalCardMessageItem() : item,conversation,message);
                                    resultItem.setPersonalCard(personalCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kPersonalCard", ex);
                                }
                                break;

                            case 42:
                                try {
                                    WwRichmessage.CloudDiskHelperAppMsg cloudDiskMsg = WwRichmessage.CloudDiskHelperAppMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCloudDiskHelperMsg(cloudDiskMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCloudDisk", ex);
                                }
                                break;

                            case 43:
                                try {
                                    WwRichmessage.RichMessage checkinNotice = WwRichmessage.RichMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(checkinNotice);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCheckinNotice", ex);
                                }
                                break;

                            case 46:
                                try {
                                    WwRichmessage.API_TaskCard taskCard = WwRichmessage.API_TaskCard.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(taskCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kAppTaskCard", ex);
                                }
                                break;

                            case 52:
                                try {
                                    GrandLogin.VirtualRecommCorpVidInfo corpInfo = GrandLogin.VirtualRecommCorpVidInfo.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(corpInfo);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kRecommendNewCorpCard", ex);
                                }
                                break;

                            case 54:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    // As with ApplyMessage above, a failure in parseJournalSumNotify
                                    // still leaves the assigned item to be added.
                                    resultItem.setMessageEntity(parseJournalSumNotify(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 55:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(parseCheckinPush(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 56:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setApplyMessage(WwRichmessage.ApplyMessage.parseFrom(msg.content));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCommApplyNotify", conversationType, ex);
                                }
                                break;

                            case 61:
                                try {
                                    WwRichmessage.CalendarNotifyMsg calendarNotify = WwRichmessage.CalendarNotifyMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCalendarNotifyMsg(calendarNotify);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 62:
                                try {
                                    WwRichmessage.CalendarCardMsg calendarCard = WwRichmessage.CalendarCardMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCalendarCardMsg(calendarCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 63:
                                try {
                                    WwRichmessage.ChatApplicationMsg chatApplication = WwRichmessage.ChatApplicationMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setChatApplicationMsg(chatApplication);
                                } catch (Exception ex) {
                                    // failures are ignored; whatever item was built so far is kept
                                }
                                break;

                            case 78:
                                try {
                                    // The outcome depends on a runtime setting. When it is off, a
                                    // reuse item is ignored, and a new item is always created and
                                    // refreshed.
                                    if (AppBrandLaunchConfig.isAppBrandSupported()) {
                                        resultItem = fillFromMessage(item == null ? new LinkMessageItem() : item,conversation,message);
                                    } else {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        resultItem.refreshContent();
                                    }
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 13, ex);
                                }
                                break;

                            case 202:
                                try {
                                    WwRichmessage.BurnMessage burnMessage = WwRichmessage.BurnMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        item.cardSummary(message);
                                        resultItem = item;
                                    }
                                    resultItem.setBurnMessage(burnMessage);
                                } catch (Exception ex) {
                                    // A BurnMessage that fails to parse still yields an item,
                                    // built the same way but without the burn payload.
                                    if (item == null) {
                                        item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        item.cardSummary(message);
                                    }
                                    resultItem = item;
                                }
                                break;

                            case 501:
                                if (item == null) {
                                    item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                } else {
                                    item.cardSummary(message);
                                }
                                // No try surrounds this call, so an exception thrown here is not
                                // caught in this method.
                                item.setAdminMessage(parseAsAdminMessage(msg));
                                resultItem = item;
                                break;

                            case 502:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setMessageEntity(parseAsRTXNotifyMessage(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kRTXTeam", msg.contentType, ex);
                                }
                                break;

                            default:
                                // Content types with no branch of their own use the item class
                                // that ContentTypeUtil provides, or PlainMessageItem when it has
                                // none. A reuse item is not used here.
                                try {
                                    resultItem = !ContentTypeUtil.hasItem(msg.contentType) ? new PlainMessageItem() : ContentTypeUtil.createItem(msg.contentType);
                                    resultItem = fillFromMessage(resultItem,conversation,message);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "other message", msg.contentType, ex);
                                }
                                break;
                        }

                        // Branches that fail before assigning resultItem leave it null and add
                        // nothing, so a failed parse can yield an empty list. Branches that assign
                        // resultItem first and fail afterwards still add the partly filled item.
                        if (resultItem != null)
                            results.add(resultItem);
                    }
                    else
                    {
                        WwRichmessage.RichMessage richMessage = null;
                        try
                        {
                            // Parse errors are logged and leave richMessage null, which leads to
                            // the fallback below.
                            richMessage = WwRichmessage.RichMessage.parseFrom(msg.content);
                        }
                        catch (Exception ex)
                        {
                            LogUtil.warn("MessageItem", "generate", ex);
                        }

                        // Reached when the RichMessage parse failed. On a decrypt failure an item
                        // is always added, falling back to a new RichTextMessageItem. Otherwise an
                        // item is added only when one was passed in, and with no reuse item the
                        // list stays empty.
                        if (richMessage == null)
                        {
                            if (MessageEncryptUtil.IsMessageDecryptFail(msg)) {
                                MessageItem2 resultItem = item != null ? item : new RichTextMessageItem();

                                // Sub index 0 and the raw, unparsed content are passed on.
                                resultItem = fillFromMessageWithBytes(resultItem,conversation, message, 0, msg.content);

                                resultItem.refreshContent();

                                results.add(resultItem);
                            }else if (item != null) {
                                results.add(MessageItem2.fillFromMessageWithBytes(item, conversation,message, 0, msg.content));
                            }
                        }
                        else
                        {
                            MessageItem2 resultItem;
                            WwRichmessage.RichMessage subRichMessage = new WwRichmessage.RichMessage();
                            List<WwRichmessage.Message> messageList = new ArrayList<WwRichmessage.Message>();
                            // Sub-item indices start at -1 and are incremented before each use, so
                            // emitted items get 0, 1, 2 in part order. Example: parts with content
                            // types 1, 7, 2, 3 give index 0 to the group [1], index 1 to [7] and
                            // index 2 to the trailing group [2, 3].
                            int index = -1;

                            // Consecutive parts of the listed inline types are gathered into one
                            // item. Every other part closes the current group and becomes an item
                            // of its own, so the returned list keeps the order of the parts.
                            for (int i = 0; i < richMessage.messages.length; i++)
                            {
                                WwRichmessage.Message itemMsg = richMessage.messages[i];
                                switch (itemMsg.contentType) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 8:
                                    case 64:
                                        messageList.add(itemMsg);
                                        break;

                                    default:
                                        // flush the collected inline parts before this part starts a new item
                                        if (messageList.size() > 0)
                                        {
                                            subRichMessage.messages = new WwRichmessage.Message[messageList.size()];
                                            subRichMessage.messages = messageList.toArray(subRichMessage.messages);

                                            index++;

                                            resultItem = MessageItem2.createFromMessageAtSub(conversationId,conversationType,message, index);

                                            resultItem.setRichMessage(subRichMessage);

                                            results.add(resultItem);

                                            messageList.clear();
                                        }
                                        // The item for a part outside the inline types is created
                                        // with its own new RichMessage object, and it takes the
                                        // next sub index after any group flushed just before it.
                                        WwRichmessage.RichMessage richMessage1 = new WwRichmessage.RichMessage();
                                        richMessage1.messages = new WwRichmessage.Message[]{itemMsg};

                                        index++;

                                        resultItem = createFromMessageAtSub(conversationId,conversationType,message, index);

                                        resultItem.setRichMessage(richMessage1);

                                        results.add(resultItem);

                                        // A new object is started so the next group is not written
                                        // into the one handed to an earlier item.
                                        subRichMessage = new WwRichmessage.RichMessage();
                                        break;
                                }
                            }

                            if (messageList.size() > 0)
                            {
                                subRichMessage.messages = new WwRichmessage.Message[messageList.size()];
                                subRichMessage.messages = messageList.toArray(subRichMessage.messages);

                                index++;

                                // Only the trailing inline group goes into the reuse item. All
                                // earlier groups always become new items from
                                // createFromMessageAtSub.
                                resultItem =  item != null ? item : new RichTextMessageItem();

                                // The item is filled from the bytes of this trailing group alone,
                                // serialized with MessageNano.toByteArray, not from the full
                                // msg.content.
                                resultItem = fillFromMessageWithBytes(resultItem,conversation, message, index, MessageNano.toByteArray(subRichMessage));

                                resultItem.setRichMessage(subRichMessage);

                                results.add(resultItem);
                            }
                            else if (MessageItem2.hasRevokeFlag(message))
                            {
                                // Reached when the last part is outside the inline types or there
                                // are no parts at all. With no parts, index is still -1, so a new
                                // item gets sub index 0. When hasRevokeFlag is false here, nothing
                                // more is added and a reuse item is not returned.
                                resultItem = item;

                                if (resultItem == null) {
                                    resultItem = createFromMessageAtSub(conversationId,conversationType,message, index + 1);
                                    // updateRevokeContent runs only on a newly created item. A
                                    // reuse item goes through cardSummary instead, and both then
                                    // get refreshContent.
                                    resultItem.updateRevokeContent();
                                } else {
                                    resultItem.cardSummary(message);
                                }

                                resultItem.refreshContent();

                                results.add(resultItem);
                            }
                        }
                    }
                }
                else if (MessageItem2.isVoiceMessage(msg))
                {
                    // For types that ContentTypeUtil provides a class for, a reuse item is filled
                    // in place whatever its class.
                    if (ContentTypeUtil.hasItem(msg.contentType)) {
                        if (item == null) {
                            item = ContentTypeUtil.createItem(msg.contentType);
                        }
                        item = fillFromMessage(item,conversation,message);
                    } else {
                        int inviteType = 0;

                        WwMessage.ExtraInviteRoomMessage extraInviteRoomMessage = null;
                        // A failed extension read is logged and treated as no extension.
                        try {
                            extraInviteRoomMessage = msg.extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                        } catch (Throwable ex) {
                            LogUtil.log(Log.ERROR, "MessageItem", "extraInviteRoomMessage exception:" + ex);
                        }
                        // inviteType is read only for content type 1006. For any other type, or
                        // when the extension is absent, it stays 0.
                        if ((msg.contentType == 1006) && (extraInviteRoomMessage != null)) {
                            inviteType = extraInviteRoomMessage.inviteType;
                        }

                        // An inviteType of 4 always builds a new InviteMessageItem, even when a
                        // reuse item was given.
                        if (inviteType == 4) {
                            item = fillFromMessage(new InviteMessageItem(),conversation,message);
                        } else {
                            if (item == null) {
                                item = MessageItem2.createFromMessage(conversationId,conversationType,message);
                            }else {
                                item.cardSummary(message);
                            }

                        }

                        // The raw message bytes are stored on the item in both the invite and the
                        // ordinary case.
                        item.setOriginalData(msg.content);
                    }
                    // An item is added only when it is non-null and has non-empty content, so a
                    // message without text on this path returns an empty list.
                    if ((item != null) && (!TextUtils.isEmpty(item.getContent())))
                        results.add(item);
                }
            }
        }
        return results;
    }

	private MessageNano extensionMessage = null;

	private WwRichmessage.CloudDiskHelperAppMsg cloudDiskHelperMsg;


	private boolean emotionLocal = false;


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
			updateUser();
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
						this.parseLinkMessage(linkMessage);
					} else if ((CardUtils.hasCardExtension(linkMessage) || CardUtils.isCardShareV2(linkMessage))) {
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
					summaryholder.setSummary(voiceSummary(getMessageProto()));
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
					if (isMailTipsMessage(mMessage) && newMailTips != null) {
						setContent(mailTipsSummary(newMailTips));
						return summaryholder;
					}
					if (CheckinUtils.isCheckinMessage(mMessage)) {
						if (checkinPushMessage != null) {
							fillCheckinPush();
						}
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
			this.fillRichMessage();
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
		if ((StringUtils2.isNullOrEmpty(groupId)) || groupId.equals("EMOJIGROUP_CUSTOM_COLLECT")) {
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


    private int sourceType = 0;


    private boolean hidden2 = false;


    private int ackSendState = 0;


    //已领取紅包消息
    private WwRedenvelopes.HongBaoAckedMsgContent redEnvelopeAck = null;


    /**
     * The first news article is kept in the main fields. This list holds only the second and later
     * articles.
     */
    private ArrayList<ExtraTextFields> articles = new ArrayList<>();



    // simple text builder
    public static CharSequence buildTextContent(final WwRichmessage.Message message,
            final AtomicReference<String> textOut) {
        if (message == null) {
            return "";
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final int contentType = message.contentType;
        switch (contentType) {
        case 0:
        case 3:
            WwRichmessage.TextMessage textMessage = null;
            try {
                // Parse failures are only logged at debug level. The null check below turns them
                // into an empty result.
                textMessage = WwRichmessage.TextMessage.parseFrom(message.data);
            } catch (Exception e) {
                LogUtil.debug("MessageItem", "parseAsTextMessageForMessageContent",
                        message.contentType, e);
            }
            if (textMessage == null) {
                return "";
            }

            final String content = StringUtils2.bytesToStringSafe(textMessage.content);
            if (textOut != null) {
                // textOut receives the raw decoded content, before newline normalization and
                // expression parsing.
                textOut.set(content);
            }
            final String text = StringUtils2.normalizeNewlines(content, false);

            if (0 == contentType) {
                builder.append(text);
            } else {
                // 表情消息，需要解析表情
                final int messageSize = AppUtils
                        .getDimensionPixelSize2(R.dimen.message_item_text_size);
                final CharSequence emotionChar = ExpressionManager.getInstance()
                        .getExpressionString(text, messageSize);
                if (TextUtils.isEmpty(emotionChar)) {
                    builder.append(text);
                } else {
                    builder.append(emotionChar);
                }
            }
            return builder;

        default:
            return builder;
        }
    }


    /**
     * Builds the searchable text of one message. It returns "" for a null message, null info or a
     * content type that is not searchable. Any exception inside the outer try is only logged, so
     * the result may hold just the text gathered before the failure.
     */
    public static String extractMatchText(final Message msg, final String key) {
        WwRichmessage.FileMessage file = null;
        if (msg == null) {
            return "";
        }

        final WwMessage.Message info = msg.getInfo();
        if (info == null) {
            return "";
        }

        if (!isSearchableContentType(info.contentType)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();

        try {
            if (isNonRichContentType(info.contentType)) {
                switch (info.contentType) {
                case 4:  // forward chat record
                case 36: {
                    final WwRichmessage.ForwardMessages msgs = WwRichmessage.ForwardMessages.parseFrom(info.content);
                    // The chat record suffix is added before matching. A key found only in the
                    // suffix text therefore still matches the title.
                    final String title = StringUtils2.bytesToNormalizedString(msgs.messageTitle) + AppUtils
                            .getString(R.string.common_chat_record_suffix);
                    if (title.contains(key)) {
                        sb.append(title).append(" ");
                    }
                    // Inside a forward record, only rich text items and link titles that contain
                    // the key are collected, each followed by a space. Other nested types add
                    // nothing.
                    for (final WwRichmessage.ForwardMessage msg2 : msgs.messages) {
                        switch (msg2.contenttype) {
                            case 0: {
                                final WwRichmessage.Message[] items = msg2
                                        .getExtension(WwRichmessage.rICHMESSAGE).messages;
                                for (final WwRichmessage.Message item : items) {
                                    final String text = StringUtils2.bytesToNormalizedString(item.data);
                                    if (text.contains(key)) {
                                        sb.append(text.trim());
                                        sb.append(" ");
                                    }
                                }
                                break;
                            }

                            case 13: {
                                final WwRichmessage.LinkMessage link = msg2.getExtension(WwRichmessage.lINKMESSAGE);
                                if (link != null) {
                                    final String text = StringUtils2.bytesToNormalizedString(link.title);
                                    if (text.contains(key)) {
                                        sb.append(AppUtils
                                                .getString(R.string.conversation_summary_link));
                                        sb.append(text);
                                    }
                                }
                                break;
                            }

                            default:
                                break;
                        }
                    }
                    break;
                }

                case 8:
                case 15:
                case 20:
                case 34:
                case 49:
                    try {
                        // Parse failures here are only logged. The append below still runs.
                        file = WwRichmessage.FileMessage.parseFrom(info.content);
                    } catch (final Exception ex) {
                        LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight", "kContentFile",
                                ex);
                    }
                    sb.append(StringUtils2.bytesToStringSafe(file.fileName));
                    break;

                case 10:
                    // Type 10 contributes only for new mail or mail tips messages. Other type 10
                    // messages add nothing.
                    if (hasAnnouncement(msg)) {
                        sb.append(getAnnounceSummary(info));
                    } else if (isMailTipsMessage(msg)) {
                        try {
                            final WwMail.NewMailTips mailTips = WwMail.NewMailTips.parseFrom(info.content);
                            sb.append(mailTipsSummary(mailTips));
                        } catch (final Exception e) {
                            // A mail tips parse error is logged, and that message adds no text,
                            // while the rest of the search text is still built.
                            LogUtil.error("MessageItem",
                                    "parseAsTextMessageForHighLight MailMessage error", e.getMessage());
                        }
                    }
                    break;

                // Unlike nested links in forward records, a top-level link's title is appended
                // whether or not it contains the key.
                case 13: {
                    final WwRichmessage.LinkMessage link = WwRichmessage.LinkMessage.parseFrom(info.content);
                    if (link != null) {
                        final String title = StringUtils2.bytesToNormalizedString(link.title);
                        sb.append(AppUtils.getString(R.string.conversation_summary_link));
                        sb.append(title);
                    }
                    break;
                }

                default:
                    break;
                }
            } else {
                // Rich messages append all text and file names without checking the key or adding
                // separators. Null entries are skipped.
                WwRichmessage.RichMessage msg2 = null;
                msg2 = WwRichmessage.RichMessage.parseFrom(info.content);
                for (int i = 0; i < msg2.messages.length; i++) {
                    if (msg2.messages[i] == null) {
                        continue;
                    }
                    final int contentType = msg2.messages[i].contentType;
                    switch (contentType) {
                        case 0:
                        case 3:
                            WwRichmessage.TextMessage textMessage = null;
                            try {
                                textMessage = WwRichmessage.TextMessage.parseFrom(msg2.messages[i].data);
                            } catch (Exception e) {
                                LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight",
                                        msg2.messages[i].contentType, e);
                            }
                            if (textMessage != null) {
                                sb.append(StringUtils2.bytesToStringSafe(textMessage.content));
                            }
                            break;

                        case 2:
                            WwRichmessage.FileMessage fileMessage = null;
                            try {
                                fileMessage = WwRichmessage.FileMessage.parseFrom(msg2.messages[i].data);
                            } catch (Exception e) {
                                LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight",
                                        msg2.messages[i].contentType, e);
                            }
                            if (fileMessage != null) {
                                sb.append(StringUtils2.bytesToStringSafe(fileMessage.fileName));
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        } catch (final Exception ex) {
            LogUtil.warn("MessageItem", "parseAsTextMessageForHighLight", ex);
        }

        return sb.toString();
    }


    /**
     * A null or empty array gives false. Messages whose info is null are skipped, so an array
     * where no message has info gives true.
     */
    public static boolean isAllSelfSent(final Message[] selectedMessages) {
        if (selectedMessages == null || selectedMessages.length < 1) {
            return false;
        }

        final long profileId = AccountManager.getCurrentUserId();
        for (final Message message : selectedMessages) {
            // messages without info are skipped
            if (message.getInfo() != null && message.getInfo().sender != profileId) {
                return false;
            }
        }

        return true;
    }


    public boolean isSelfSender() {
        return AccountManager.getCurrentUserId() == getSenderId();
    }


    public static boolean isSelfMessage(final WwMessage.Message msg) {
        return msg != null && AccountManager.getCurrentUserId() == msg.sender;
    }


    /**
     * attachMessage must run first, because the fields below are read back through mMessage. If
     * info is null the message stays attached, but none of the fields are refreshed.
     */
    public void bindMessage(Message message) {
        if (message == null) {
            return;
        }

        attachMessage(message);

        final WwMessage.Message info = mMessage.getInfo();
        if (info == null) {
            return;
        }

        setConversationRemoteId2(info.conversationId);
        setLocalId(info.id);
        setRemoteId(info.remoteId);
        setMessageType(info.convType);
        setExtraTime(info.seq);
        setSenderId(info.sender);
        setSceneFlags(info.devinfo);
        setContentType(info.contentType);
        setFlag(info.flag);
        setMsgSeq(info.sendTime);
        setUrlIfNotEmpty(info.url);
        setExtraBytes(info.appinfo);
        setStatus(info.state);
        setRetryCount(info.ackSendState);
        // Runs last, after state and ackSendState have been copied from the new info.
        updateReceiptState();
    }



    /**
     * Base version yields no entity, so setOriginalData passes null to setMessageEntity unless a
     * subclass overrides this to decode its own type.
     */
    protected MessageNano parseMessage(final byte[] bytes)
            throws InvalidProtocolBufferNanoException {
        return null;
    }


    /**
     * Keeps the raw bytes before parsing, so getOriginalData returns them even when parsing or
     * setMessageEntity fails. A parse failure is not fatal: setMessageEntity still runs, with
     * null. Any throwable from setMessageEntity is logged and reported as false, so callers only
     * see a boolean.
     */
    protected final boolean setOriginalData(final byte[] bytes) {
        this.extraData = bytes;

        MessageNano msgNano;
        try {
            msgNano = (MessageNano) AppUtils.cast(parseMessage(bytes));
        } catch (final Throwable e) {
            Log.w("MessageItem", "setOriginalDate parseMessage throwable", e);
            msgNano = null;
        }
        try {
            return setMessageEntity((T) msgNano);
        } catch (final Throwable e) {
            Log.w("MessageItem", "setOriginalDate setMessageEntity throwable", e);
            return false;
        }
    }


    /**
     * Never returns null. An item with no stored bytes yields a fresh zero-length array, so
     * callers can take its length directly.
     */
    public final byte[] getOriginalData() {
        // Returns the stored array itself, not a copy.
        return extraData == null ? (new byte[0]) : extraData;
    }


    public void setRichMessage(WwRichmessage.RichMessage msg) {
        this.richMessage = msg;
        refreshContent();
    }


    public WwRichmessage.RichMessage getRichMessage() {
        return this.richMessage;
    }


    public long getFileSize() {
        return mFileSize;
    }


    private void setDisplayText(final CharSequence text) {
        this.displayText = text;
    }


    @Override
    public CharSequence getDisplayText() {
        // Never null. An unset display text reads as empty.
        return StringUtils2.nullToEmptySequence(this.displayText);
    }


    public String getThumbUrl2() {
        return description;
    }


    public int getDisplayType() {
        return displayType;
    }


    @Override
    public int getSubtypeCode() {
        return atMeCount;
    }


    @Override
    public int getLengthValue() {
        return atAllCount;
    }


    public User getUser() {
        return mUser;
    }


    public static int getFlag3(final WwMessage.Message msg) {
        return msg == null ? 0 : msg.flag;
    }


    public boolean isHighlighted() {
        return highlighted;
    }


    /**
     * False when there is no red envelope content or its vid list is null. Otherwise it defers to
     * isInVidList.
     */
    public boolean hasVidList() {
        return hongBaoContent != null && hongBaoContent.tovidlist != null ?
                isRedEnvelopeForMe(hongBaoContent) : false;
    }


    /**
     * Only contact messages are checked against the current profile's star setting for the sender.
     */
    public boolean isContactStarred() {
        return isContactMessage() && Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings().isContactStar(senderId);
    }


    /**
     * Bit 0x2 of the flag word.
     */
    public static boolean hasFlagSilent(final int value) {
        return (value & 2) != 0;
    }


    public static boolean isFlagSilent(final WwMessage.Message info) {
        return info == null ? false : hasFlagSilent(info.flag);
    }


    /**
     * Bit 0x10 of the flag word.
     */
    public static boolean hasFlagHidden(final int value) {
        return (value & 0x10) != 0;
    }


    public boolean isHidden() {
        return hidden2;
    }


    public int getAckSendState() {
        return ackSendState;
    }


    @Override
    public WwRichmessage.ForwardMessages getForwardMessages() {
        return forwardMessages;
    }


    public boolean isMarkedRead() {
        return isReadFlagged();
    }



    /**
     * A message whose forward content cannot be obtained counts as not a history forward.
     */
    public static boolean isHistoryForwardMessage(final WwMessage.Message msg) {
        final WwRichmessage.ForwardMessages message = parseAsForwardMessages(msg);
        return message == null ? false : message.isHistoryForward;
    }


    public static boolean isHistoryForward(final WwRichmessage.ForwardMessages message) {
        return message == null ? false : message.isHistoryForward;
    }



    public static IMessageItemDefine.MessageID getMessageID(Message msg) {
        return new IMessageItemDefine.MessageID(getLocalIdFromMessage(msg),
                getRemoteIdFromMessage(msg));
    }


    /**
     * Returns -1 when info is null. getLocalIdFromMessage returns 0 when the Message itself is
     * null, so callers can tell the two cases apart.
     */
    public static long getLocalId2(final WwMessage.Message msg) {
        return msg == null ? -1L : msg.id;
    }


    public static long getLocalIdFromMessage(final Message message) {
        if (message != null) {
            return getLocalId2(message.getInfo());
        }
        return 0L;
    }


    /**
     * Same convention as getLocalId2: -1 for null info, and 0 from getRemoteIdFromMessage for a
     * null Message.
     */
    public static long getRemoteId2(final WwMessage.Message msg) {
        return msg == null ? -1L : msg.remoteId;
    }


    public static long getRemoteIdFromMessage(final Message message) {
        if (message != null) {
            return getRemoteId2(message.getInfo());
        }
        return 0L;
    }


    public static long getConversationId(final WwMessage.Message msg) {
        return msg != null ? msg.conversationId : 0L;
    }


    public TeamCommon.ApplicationRecord getAppRecord() {
        return this.appRecord;
    }


    public WwRichmessage.AppMessage getAppMessage() {
        return this.appMessage;
    }


    public WwRedenvelopes.HongBaoMsgContent getRedEnvelope() {
        return this.hongBaoContent;
    }


    public WwRedenvelopes.HongBaoAckedMsgContent getRedEnvelopeAck() {
        return this.redEnvelopeAck;
    }


    public WwRichmessage.Card getCard() {
        return this.card;
    }


    public WwRichmessage.API_TaskCard getTaskCard() {
        return extensionMessage instanceof WwRichmessage.API_TaskCard ?
                (WwRichmessage.API_TaskCard) extensionMessage : null;
    }


    public WwRichmessage.RTXNotifyMessage getRtxNotify() {
        return (WwRichmessage.RTXNotifyMessage) AppUtils.cast(extensionMessage);
    }


    /**
     * Null or empty titles are stored as "", never as null.
     */
    public void setTitle(final CharSequence title) {
        this.mTitle = TextUtils.isEmpty(title) ? "" : title;
    }


    public void setPhotoUrl(final String url) {
        this.photoUrl = url;
    }


    /**
     * Null content is stored as an empty sequence.
     */
    @Override
    public void setContent(final CharSequence content) {
        this.content = StringUtils2.nullToEmptySequence(content);
    }


    public static boolean isNoticeContentType(final int contentType) {
        return 9 == contentType
                || 16 == contentType
                || 21 == contentType
                || 50 == contentType;
    }


    public static boolean isNoticeMessage(final Message msg) {
        return msg != null && isNoticeContentType(contentTypeOf(msg));
    }


    public static boolean isVoiceContentType(final int contentType) {
        return 7 == contentType ||
                14 == contentType ||
                19 == contentType ||
                48 == contentType;
    }


    public boolean hasVoiceContent() {
        return isVoiceContentType(this.contentType);
    }


    public static boolean isVoiceMessage2(final WwMessage.Message message) {
        return message != null ? isVoiceContentType(message.contentType) : false;
    }


    public static boolean isFileContentType(final int contentType) {
        return 8 == contentType ||
                15 == contentType ||
                20 == contentType ||
                49 == contentType;
    }


    public boolean hasFileContent() {
        return isFileContentType(this.contentType);
    }


    public static boolean isVideoContentType(final int contentType) {
        return 5 == contentType ||
                17 == contentType ||
                23 == contentType ||
                22 == contentType ||
                51 == contentType;
    }


    public boolean hasVideoContent() {
        return isVideoContentType(this.contentType);
    }


    public boolean isReadFlagged() {
        return this.corpVerifyStatus > 0;
    }


    public int getReadFlag() {
        return this.corpVerifyStatus;
    }


    /**
     * Stores 1 or 0. isReadFlagged treats any positive value as read.
     */
    public void setReadFlag(final boolean value) {
        this.corpVerifyStatus = value ? 1 : 0;
    }


    public void setSourceType(final int type) {
        this.sourceType = type;
    }


    @Override
    public int getPriority() {
        return this.sourceType;
    }


    public boolean isRecallable() {
        return hasFlag64() || hasFlag128();
    }


    /**
     * True if bit 64 or bit 128 is set. A null message has flags 0, so it gives false.
     */
    public static boolean hasSecretFlag(final WwMessage.Message message) {
        final int flags = getFlag3(message);
        return AppUtils.hasFlag(flags, 64L) || AppUtils.hasFlag(flags, 128L);
    }


    /**
     * Appends the history message label when fromHistory is set, otherwise the chat record label,
     * using the joinTitle rules.
     */
    public static String buildHistoryTitle(final String key, final boolean fromHistory) {
        return joinTitle(key, AppUtils.getString(fromHistory ? R.string.common_history_message
                : R.string.common_chat_record));
    }


    /**
     * Returns title unchanged if the title or the suffix is empty, or if the title already ends
     * with the suffix. That keeps the suffix from being added twice. For example, "Team" with
     * "Chat Record" is joined through common_of, while "Team Chat Record" is returned as is.
     */
    public static String joinTitle(final String title, final String suffix) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(suffix)) {
                if (!title.endsWith(suffix)) {
                    return AppUtils.getString(R.string.common_of, title, suffix);
                }
            }
        }

        return title;
    }


    /**
     * Only error code 15 counts as a send failure.
     */
    public static boolean isSendFailed(final long errorCode) {
        return 15L == errorCode;
    }


    /**
     * Info without extras is never reported as failed.
     */
    public static boolean hasSendFailed(final WwMessage.Message info) {
        if (info != null && info.extras != null) {
            return isSendFailed(info.extras.sendErrorCode);
        }
        return false;
    }


    public static boolean isMessageSendFailed(final Message msg) {
        return msg != null ? hasSendFailed(msg.getInfo()) : false;
    }


    public boolean isExpired() {
        return isSendFailed(getExpireTime());
    }


    public long getExpireTime() {
        return expireTime;
    }


    public static boolean isForwardContentType(final int contentType) {
        return 4 == contentType
                || 36 == contentType;
    }


    public boolean isForwardContent() {
        return isForwardContentType(this.contentType);
    }


    public static boolean isCardContentType(final int t) {
        return 29 == t
                || 104 == t;
    }


    public boolean isCardContent() {
        return isCardContentType(this.getContentType());
    }


    public static boolean isLinkContentType(final int contentType) {
        return 13 == contentType;
    }


    public static boolean isLocationContentType(final int contentType) {
        return 6 == contentType;
    }


    /**
     * True if bit 2048 is set, or if the sender id counts as special whatever the flags are.
     */
    private static boolean isEncryptedFlag(final int flags, final long senderId) {
        return AppUtils.hasFlag(flags, 2048L) || ContactModels.ContactItem2.isSpecialRemoteId(senderId);
    }


    public static boolean isEncryptedMessage(final Message msg) {
        return msg != null ? isEncryptedInfo(msg.getInfo()) : false;
    }


    public static boolean isEncryptedInfo(final WwMessage.Message info) {
        return info != null ? isEncryptedFlag(info.flag, info.sender) : false;
    }


    public boolean isEncryptedState() {
        return isEncryptedFlag(this.flag, this.senderId);
    }


    public boolean isTextContent() {
        return isTextContentType(this.contentType);
    }


    public static boolean isTextContentType(final int contentType) {
        return contentType == 0 ||
                2 == contentType;
    }


    public static boolean isTextMessage(final WwMessage.Message message) {
        return message != null ? isTextContentType(message.contentType) : false;
    }


    public boolean isServiceCode() {
        return 502 == this.contentType;
    }


    public CharSequence getContentText() {
        return this.content;
    }


    public CharSequence getDescription2() {
        return this.cardSubject;
    }


    public CharSequence getCoverUrl() {
        return this.description;
    }


    public String getPicUrl() {
        return StringUtils2.toStringSafe(this.displayText2);
    }


    public String getLinkUrl2() {
        return this.mUrl;
    }


    public int getSubType() {
        return this.iconRes;
    }


    /**
     * Unchecked cast. The extension must really be of type T, or the caller fails on use.
     */
    public T getNanoMessage() {
        return (T) AppUtils.cast(this.extensionMessage);
    }


    public String getUrl() {
        return this.mUrl;
    }


    public String getMediaId() {
        // Never null, as a string, even when h5Link is unset.
        return StringUtils2.toStringSafe(this.h5Link);
    }


    public boolean hasLinks() {
        return this.hasAttachment > 0;
    }


    public CharSequence getButtonText() {
        return this.buttonText;
    }


    public CharSequence getButtonLabel() {
        return this.buttonText;
    }


    public byte[] getExtraData() {
        return this.aesKey;
    }


    /**
     * True only for content type 3 in conversation 10025.
     */
    public static boolean isSpecialEvent(final int contentType, final long conversationId) {
        return 3 == contentType
                && 10025L == conversationId;
    }


    public boolean isSpecialEventNow() {
        return isSpecialEvent(getConversationType(), getConversationRemoteId2());
    }


    public boolean hasLocationType() {
        return isLocationConversationType(this.getConversationType());
    }


    public static boolean isLocationConversationType(final int conversationType) {
        return 6 == conversationType;
    }


    public int getAutoLinkMask() {
        return extraFlags;
    }


    /**
     * Bits only accumulate. Nothing in this class clears them once added.
     */
    public final void addAutoLinkMask(final int mask) {
        this.extraFlags |= mask;
    }


    /**
     * Rewrites the array in place on the same object and returns it. Length and positions are
     * kept: a null entry stays null at its index. Each type 5 entry becomes a type 0 text entry
     * holding its plain text form. If that conversion throws, the original entry is kept.
     */
    public static WwRichmessage.RichMessage normalizeRichMessage(final WwRichmessage.RichMessage richMessage) {
        if (!AppUtils.isEmpty3(richMessage.messages)) {
            final int size = richMessage.messages.length;
            final WwRichmessage.Message[] messages = new WwRichmessage.Message[size];
            for (int i = 0; i < size; i++) {
                if (richMessage.messages[i] == null) {
                    continue;
                }
                final int contentType = richMessage.messages[i].contentType;
                switch (contentType) {
                case 5:
                    // replaced by its plain text form
                    try {
                        messages[i] = new WwRichmessage.Message();
                        messages[i].contentType = 0;
                        messages[i].data = MessageNano.toByteArray(MessageManager.buildTextMessage(StringUtils2
                                .toStringSafe(buildTextContent(convertToTextMessage(richMessage.messages[i]), null))));
                    } catch (final Exception ex) {
                        LogUtil.warn("MessageItem", "normalizeMessage", ex);
                        messages[i] = richMessage.messages[i];
                    }
                    break;

                default:
                    messages[i] = richMessage.messages[i];
                    break;
                }
            }
            richMessage.messages = messages;
        }
        return richMessage;
    }


    /**
     * The first article fills the main card fields: content, subject, button text, url and picture
     * url. Each later article is added to the articles list instead. A null or empty article array
     * returns before clear(), so the previous list and fields stay as they were.
     */
    protected void applyNewsMessage(final WwRichmessage.NewsMsg newsMsg) {
        if (newsMsg == null) {
            return;
        }
        final WwRichmessage.NewsMsg.Article[] articles = newsMsg.articles;
        if (AppUtils.isEmpty3(articles)) {
            return;
        }

        this.articles.clear();
        for (int i = 0; i < articles.length; i++) {
            final WwRichmessage.NewsMsg.Article atc = articles[i];
            if (i == 0){
                this.content = StringUtils2.bytesToStringSafe(atc.title);
                this.content = StringUtils2.trim(this.content);
                this.cardSubject = StringUtils2.bytesToStringSafe(atc.description);
                this.buttonText = StringUtils2.bytesToStringSafe(atc.btnTxt);
                this.mUrl = StringUtils2.bytesToStringSafe(atc.url);
                this.displayText2 = StringUtils2.bytesToStringSafe(atc.picurl);
            } else {
                final ExtraTextFields textFields = new ExtraTextFields();
                textFields.title = StringUtils2.bytesToStringSafe(atc.title);
                // The subtitle is decoded from the picurl bytes as GBK, unlike the other fields.
                textFields.subtitle = StringUtils2.gbkBytesToString(atc.picurl);
                LogUtil.debug("MessageItem", "generateContent", "WwRichmessage.NewsMsg2",
                        "mMainInfo", textFields.title, "mSubInfo", textFields.subtitle);
                textFields.extra = StringUtils2.bytesToStringSafe(atc.url);
                this.articles.add(textFields);
            }
        }
    }


    public List<ExtraTextFields> getArticles() {
        return articles;
    }


    public static long getSenderIdOf(final Message msg) {
        return msg != null ? getSenderId(msg.getInfo()) : 0L;
    }

    private int decryptStatus;


    private boolean flagAck;


    private boolean isFlagHidden = false;


    private long conversationVid = 0L;


    private int receiptEntryType = 0;


    public final int getReceiptEntryType() {
        return receiptEntryType;
    }


    public final boolean isFlagAck() {
        return flagAck;
    }


    public final boolean isFlagFull() {
        // 16384 is bit 14 of the flag.
        return AppUtils.hasAnyFlag(flag, 16384L);
    }


    public static boolean isHiddenBits(int flagBits) {
        // 131072 is bit 17.
        return AppUtils.hasAnyFlag(flagBits, 131072L);
    }


    public final boolean isFlagHiddenSet() {
        return isHiddenBits(getFlag());
    }


    protected final Point getImageSize() {
        return imageSize;
    }


    public static long getSenderId(WwMessage.Message msg) {
        return msg != null ? msg.sender : 0;
    }


    public static String getImageMd5(WwMessage.Message msg) {
        String md5 = "";

        // Only messages accepted by isVoiceMessage2 are parsed. A parse failure is logged and
        // yields "".
        if (msg != null && isVoiceMessage2(msg)) {
            try {
                md5 = StringUtils2.bytesToStringSafe(WwRichmessage.FileMessage.parseFrom(msg.content).md5);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "getImageMessageMD5", e);
            }
        }
        return md5;
    }


    public static String getImageMd5FromInfo(Message msg) {
        return msg != null ? getImageMd5(msg.getInfo()) : "";
    }


    /**
     * 根据news消息形成linkMessage数组
     */
    public static WwRichmessage.LinkMessage[] buildNewsLinks(WwRichmessage.NewsMsg newsm) {
        WwRichmessage.LinkMessage[] linkMessages = null;
        // Returns null, not an empty array, for a null message or no articles. The description of
        // each link is left empty.
        if (newsm != null && !AppUtils.isEmpty3(newsm.articles)) {
            int size = AppUtils.getArrayLength(newsm.articles);
            linkMessages = new WwRichmessage.LinkMessage[size];
            for (int i = 0; i < size; i++) {
                linkMessages[i] = buildLinkMessage(newsm.articles[i].title, newsm.articles[i].url,
                        newsm.articles[i].picurl);
            }
        }
        return linkMessages;
    }


    /**
     * Returns null when pos is negative or not below the article count. Unlike the card variant,
     * this link keeps the article description.
     */
    public static WwRichmessage.LinkMessage newsLinkAt(WwRichmessage.NewsMsg newsm, long pos) {
        WwRichmessage.LinkMessage linkMessage = null;
        if (newsm != null && !AppUtils.isEmpty3(newsm.articles)) {
            int size = AppUtils.getArrayLength(newsm.articles);
            for (int i = 0; i < size; i++) {
                if (i == pos) {
                    linkMessage = buildLinkMessage(newsm.articles[i].title, newsm.articles[i].description, newsm.articles[i].url,
                            newsm.articles[i].picurl);
                }
            }
        }
        return linkMessage;
    }


    /**
     * 构造一个基本完备的linkMessage
     */
    public static WwRichmessage.LinkMessage buildLinkMessage(byte[] title, byte[] desc, byte[] url, byte[] img) {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
        linkMessage.title = title;
        linkMessage.description = desc;
        linkMessage.linkUrl = url;
        linkMessage.imageUrl = img;
        return linkMessage;
    }


    /**
     * 根据card消息的items形成linkMessage数组
     */
    public static WwRichmessage.LinkMessage[] buildCardLinks(WwRichmessage.Card card) {
        WwRichmessage.LinkMessage[] linkMessages = null;
        // Returns null for a null card or no items. Links take appJumpUrl as their URL and have an
        // empty description.
        if (card != null && !AppUtils.isEmpty3(card.items)) {
            int size = AppUtils.getArrayLength(card.items);
            linkMessages = new WwRichmessage.LinkMessage[size];
            for (int i = 0; i < size; i++) {
                linkMessages[i] = buildLinkMessage(card.items[i].title, card.items[i].appJumpUrl, card.items[i].picUrl);
            }
        }
        return linkMessages;
    }


    public static WwRichmessage.LinkMessage buildTextCardLink(WwRichmessage.API_TextCard card) {
        WwRichmessage.LinkMessage textCardLink = null;
        if (card != null) {
            // A null normalized description becomes the text "null" through String.valueOf. The
            // image is always an empty array.
            CharSequence description = toPlainHtmlText(StringUtils2.bytesToStringSafe(card.description));
            textCardLink = buildLinkMessage(card.title, String.valueOf(description).getBytes(), card.url, new byte[0]);
        }

        return textCardLink;
    }


    /**
     * 根据位置从card消息中取出linkMessage
     */
    public static WwRichmessage.LinkMessage cardLinkAt(WwRichmessage.Card card, long pos) {
        WwRichmessage.LinkMessage linkMessage = null;
        if (card != null && !AppUtils.isEmpty3(card.items)) {
            int size = AppUtils.getArrayLength(card.items);
            for (int i = 0; i < size; i++) {
                if (i == pos) {
                    linkMessage = buildLinkMessage(card.items[i].title, card.items[i].appJumpUrl,
                            card.items[i].picUrl);
                }
            }
        }
        return linkMessage;
    }


    /**
     * 构造一个基本完备的linkMessage
     */
    public static WwRichmessage.LinkMessage buildLinkMessage(byte[] title, byte[] url, byte[] img) {
        // The description is set to an empty array rather than null.
        return buildLinkMessage(title, new byte[0], url, img);
    }


    public void setSenderName(String str) {
        extraText = str;
    }


    public String getSenderName() {
        return StringUtils2.toStringSafe(extraText);
    }


    public long getConversationVid() {
        return conversationVid;
    }


    public void setConversationVid(long conversationVid) {
        this.conversationVid = conversationVid;
    }


    /**
     * 消息来自外部企业时，文本后增加 @xxx 的标记
     */
    public static CharSequence appendAtUser(CharSequence title, long sender, long vid, String appendUiPrefix, int suffixAppearance, int color) {
        // Only messages whose conversation vid is not the current corp get the suffix, and only
        // when the sender is cached and has a non-empty masked corp name. Otherwise the title is
        // returned unchanged.
        if (!TextUtils.isEmpty(title) && !EnterpriseManager.isCurrentCorp(vid)) {
            // 消息来自外部企业时, 需要带上@企业简称
            ContactModels.ContactItem2 cacheItem = ConversationEngine.getInstance().getContactCacheEntryCached(sender);
            if (cacheItem != null && cacheItem.getUser() != null) {
                String name = EnterpriseManager.getMaskedCorpName(cacheItem.getUser(), false, appendUiPrefix);

                if (!TextUtils.isEmpty(name)) {
                    // With a positive appearance, only "@name" is styled; the separating space
                    // stays plain.
                    if (suffixAppearance > 0) {
                        title = TextUtils.concat(title, " ", StringUtils2.applyTextAppearance(TextUtils.concat("@", name), suffixAppearance));
                    } else {
                        title = TextUtils.concat(title, " @", name);
                    }
                }
            }
        }

        return title;
    }


    public CharSequence appendAtUserToTitle(String appendUiPrefix, int suffixAppearance, int color) {
        return appendAtUser(getTitle(), getSenderId(), getConversationVid(), appendUiPrefix, suffixAppearance, color);
    }


    public CharSequence appendSuffix(String appendUiPrefix) {
        // Uses the outer-corp suffix style, so the appended "@name" is styled.
        return appendAtUserToTitle(appendUiPrefix, R.style.outer_corp_suffix, -1);
    }


    public CharSequence getSenderNameText() {
        String name = "";

        // For the current corp, or for an external sender missing from the cache, an empty name is
        // returned.
        if (!EnterpriseManager.isCurrentCorp(getConversationVid())) {
            // 消息来自外部企业时, 需要带上@企业简称
            ContactModels.ContactItem2 cacheItem = ConversationEngine.getInstance().getContactCacheEntryCached(getSenderId());
            if (cacheItem != null && cacheItem.getUser() != null) {
                name = EnterpriseManager.getMaskedCorpName(cacheItem.getUser(), false, "");
            } else {
                return name;
            }
        }

        return StringUtils2.toStringSafe(name);
    }


    @Override
    public String getTitle2() {
        return StringUtils2.toStringSafe(content);
    }


    @Override
    public String getSubtitle() {
        return StringUtils2.toStringSafe(cardSubject);
    }


    @Override
    public String getLinkUrl() {
        return StringUtils2.toStringSafe(description);
    }


    @Override
    public String getImageUrl() {
        return StringUtils2.toStringSafe(mUrl);
    }


    /** An announcement's page at the server, by its announce id (parseAnnouncement keeps it in extraId). */
    @Override
    public String getThumbUrl() {
        return AnnouncementHelper.pageUrl(extraId);
    }


    @Override
    public int getCount() {
        return hasAttachment;
    }


    /**
     * 根据系统消息内容生成显示文本, 返回是否有可显示的内容
     */
    private boolean generateSystemMessage() {
        boolean hasContent = true;
        String paramMessage = "";
        if (isCurrentType1010()) {
            WwRichmessage.ClockArriveMessage message = null;
            mViewType = 26;
            try {
                message = WwRichmessage.ClockArriveMessage.parseFrom(extraData);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage", e);
            } finally {
                // This runs after a parse failure too. Without a parsed message, extraData is read
                // as a numeric timestamp, and the text is formatted from msgSeq, converted from
                // seconds to milliseconds.
                if (message == null) {
                    final String msgidStr = StringUtils2.bytesToStringSafe(extraData);
                    if (StringUtils2.isNumeric(msgidStr)) {
                        timeStamp = Long.valueOf(msgidStr);
                    }
                    paramMessage = StringUtils2.toStringSafe(formatClockTime(DateUtils3.secondsToMillis(msgSeq)));
                } else {
                    timeStamp = message.msgid;
                    paramMessage = StringUtils2.toStringSafe(getClockArriveText(message));
                }
            }
        } else if (isCurrentType1007()) {
            final String msgidStr = StringUtils2.bytesToStringSafe(extraData);
            mViewType = 8;
            if (StringUtils2.isNumeric(msgidStr)) {
                timeStamp = Long.valueOf(msgidStr);
            }
            paramMessage = StringUtils2.bytesToStringSafe(extraData);
        } else if (isCurrentType1002()) {
            mViewType = 16;
            paramMessage = StringUtils2.bytesToStringSafe(extraData);
        } else if (isCurrentType1013()) {
            parseRedEnvelopeAck();
        } else if (isCurrentType1022()) {
            mViewType = 4;
            WwRichmessage.RoomTipsList roomTipsList = null;
            try {
                roomTipsList = WwRichmessage.RoomTipsList.parseFrom(extraData);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage RoomTipsList: ", e);
            } finally {
                // Runs even when parsing failed, so buildRoomTipsText receives null in that case.
                paramMessage = StringUtils2.toStringSafe(buildRoomTipsText(roomTipsList, getConversationLocalId2()));
            }
        } else if (isCurrentType1019()) {
            mViewType = 53;
            paramMessage = StringUtils2.bytesToStringSafe(extraData);
        } else if (isCurrentType1500()) {
            WwRichmessage.OutFileSendFailMsg failMsg = null;
            mViewType = 133;
            try {
                failMsg = WwRichmessage.OutFileSendFailMsg.parseFrom(extraData);
                setOutFileSendFailMsg(failMsg);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage failMsg: ", e);
            } finally {
                // Runs even when parsing failed, so getOutFileSendFailText receives null in that
                // case.
                paramMessage = StringUtils2.toStringSafe(getOutFileSendFailText(failMsg));
            }
        } else {
            mViewType = 4;
            paramMessage = StringUtils2.bytesToStringSafe(extraData);
        }
        // This second chain chooses the final content by type and overrides the paramMessage built
        // above. Only the last branch can make hasContent false; the others always report content.
        if (isCurrentType1013()) {
            // Relies on parseRedEnvelopeAck having run in the first chain. If that parse failed,
            // the text stays empty.
            content = buildRedEnvelopeAckText(getConversationLocalId2());
        } else if (isCurrentCallType()) {
            content = getPvMergeText();
        } else if (isCurrentType1023()) {
            // 群解散
            content = getDissolveText();
        } else if (isType1090To1094(getContentType())) {
            // For types 1090 to 1094, content is just the numeric type, and the view type set
            // earlier is replaced.
            mViewType = 130;
            content = String.valueOf(getContentType());
        } else {
            // 显示文本
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.inviteRoomMessage = extraInviteRoom;
            content = buildRoomMessageText(getConversationLocalId2(), senderId, contentType, paramMessage,
                    false, extraInfo);

            switch (extraInfo.getMode()) {
                case 100:
                case 104: {
                    String suffix = "";
                    // Adds a full stop only if the text does not already end with one, so the
                    // extra text never follows a doubled stop.
                    if (!StringUtils2.toStringSafe(content).endsWith("。")) {
                        suffix = "。";
                    }
                    content = TextUtils.concat(content, suffix, extraInfo.getText());
                    adminContentType = extraInfo.getMode();
                    break;
                }
                case 105: {
                    adminContentType = extraInfo.getMode();
                    extraFlags = 256;
                    break;
                }
                case 106: {
                    adminContentType = extraInfo.getMode();
                    duration = extraInfo.getValue();
                    mViewType = 16;
                    break;
                }
                case 107: {
                    // Mode 107 is set by appendExternalTag. It takes effect only when the
                    // conversation is not found or is not in conversation.
                    if (!isInConversation()) {
                        cardSubject = extraInfo.getText();
                        adminContentType = extraInfo.getMode();
                        // A positive value takes priority. Otherwise view type 135 applies only to
                        // content type 1006 with invite type 4.
                        if (extraInfo.getValue() > 0) {
                            mViewType = 16;
                            duration = extraInfo.getValue();
                        } else if (contentType == 1006
                                && extraInfo.inviteRoomMessage != null
                                && extraInfo.inviteRoomMessage.inviteType == 4) {
                            mViewType = 135;
                            duration = extraInfo.getValue();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            hasContent = !TextUtils.isEmpty(content);
        }
        replaceLinks();
        return hasContent;
    }


    public boolean isInConversation() {
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(getConversationLocalId2());
        // A conversation that cannot be found counts as not in conversation.
        return conversationItem != null ? !conversationItem.isExit() : false;
    }


    /**
     * 把content里的文本超链接替换上
     */
    protected void replaceLinks() {
        if (isCustomContentType()) {
            WwRichmessage.ExtraMessageLink extraMsgLink = getExtraMessageLink(mMessage);
            int contentLength = StringUtils2.length2(content);
            if (extraMsgLink != null && !AppUtils.isEmpty3(extraMsgLink.items) && contentLength > 0) {
                // Single-element arrays are reused for each item, and content is replaced one link
                // at a time.
                String[] sources = new String[1];
                String[] targets = new String[1];
                for (WwRichmessage.ExtraMessageLink.Item item : extraMsgLink.items) {
                    // Item end positions are inclusive, so one is added, then clamped to the
                    // content length. With content of length 10, startPos 3 and endPos 5 take
                    // characters 3 to 5; an endPos of 12 is cut to 10. Items whose start is not
                    // before the clamped end are skipped.
                    int endPos = Math.min(item.endPos + 1, contentLength);
                    if (item.startPos < endPos) {
                        String text = TextUtils.substring(content, item.startPos, endPos);
                        sources[0] = text;
                        String url = StringUtils2.bytesToStringSafe(item.jumpUrl);
                        // This flag is set before the scheme is checked, so an item that is
                        // skipped below still marks the message.
                        extraFlags = 256;
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        if (StringUtils2.startsWithIgnoreCase(scheme, "http")) {
                            adminContentType = 101;
                            targets[0] = IntentExtras.buildUrlLink(text, url, 1, text);
                        } else if (StringUtils2.startsWithIgnoreCase(scheme, "wework")) {
                            String authority = uri.getAuthority();

                            if (StringUtils2.startsWithIgnoreCase(authority, "notfriend")) {
                                adminContentType = 102;
                                targets[0] = IntentExtras.buildNotFriendLink(text);
                            } else {
                                // Only the "notfriend" authority of the wework scheme is linked;
                                // any other authority leaves the text unchanged.
                                continue;
                            }
                        } else {
                            // Any scheme other than http(s) or wework leaves the text unchanged.
                            continue;
                        }

                        content = TextUtils.replace(content, sources, targets);
                    }
                }
            }
        }
    }


    private static CharSequence getDismissRoomText(WwMessage.Message msg) {
        String text = "";

        if (msg != null && msg.contentType == 1023) {
            WwRichmessage.DismissRoomContent content = null;
            try {
                content = WwRichmessage.DismissRoomContent.parseFrom(msg.content);
            } catch (Exception e) {
                LogUtil.error("MessageItem", e.getMessage());
            }

            if (content != null) {
                // The current user dissolved the room: the wording depends on whether the
                // conversation has the department flag.
                if (content.adminVid == AccountManager.getVid()) {
                    final ConversationItem conv = ConversationEngine.getInstance().getConversationItem(msg.conversationId);
                    if (conv != null && conv.hasDepartmentFlag()) {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_for_dept_conversation_room);
                    } else {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_msg_manager);
                    }
                } else {
                    String adminName = ConversationEngine.getInstance().getDisplayNameNoFetch(
                            content.adminVid, msg.conversationId);

                    ContactModels.ContactItem2 adminItem = ConversationEngine.getInstance().getContactCacheEntry(
                            content.adminVid, msg.conversationId);

                    // A conversation-API user gets the app wording; otherwise, or on a cache miss,
                    // the common wording is used.
                    if (adminItem != null && adminItem.getUser() != null
                            && adminItem.getUser().isConversationApi()) {
                        text = AppUtils.getString(R.string.group_mgr_app_dissolve_msg_common, adminName);
                    } else {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_msg_common, adminName);
                    }
                }
            }
        }

        return text;
    }


    private void parseRedEnvelopeAck() {
        mViewType = 36;
        try {
            redEnvelopeAck = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(extraData);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseRedEnvelopeAckSystemMessage redEnv Ack error", e);
        }
    }


    private static CharSequence getRedEnvelopeAckText(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            CharSequence senderName = getRedEnvelopeAckSender(msg, localId);
            // The third argument is the plain red-envelope word. buildRedEnvelopeAckText passes
            // the clickable packet text there instead.
            text = AppUtils.getString(R.string.message_red_envelope_ack_msg,
                    getRedEnvelopeAckTarget(msg, localId),
                    senderName,
                    AppUtils.getString(R.string.red_envelop));
        }

        return text;
    }


    private static CharSequence getRedEnvelopeAckSender(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            if (msg.sender == AccountManager.getVid()) {
                text = AppUtils.getString(R.string.message_red_envelope_ack_self);
            } else {
                WwRedenvelopes.HongBaoAckedMsgContent content = null;
                try {
                    content = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(msg.content);
                } catch (Exception e) {
                    LogUtil.error("MessageItem", e.getMessage());
                }

                // For subtype 1 the sender's display name is used. Any other subtype, or a failed
                // parse, shows "you".
                if (content != null && content.subtype == 1) {
                    text = ConversationEngine.getInstance().getDisplayNameNoFetch(msg.sender, localId);

                    // 没有名字时使用消息中的发送者名称
                    if (StringUtils2.isBlankOrNull(text)) {
                        if (msg.extras != null) {
                            text = msg.extras.sendername;
                        }
                    }
                } else {
                    text = AppUtils.getString(R.string.you);
                }
            }
        }

        return text;
    }


    private static CharSequence getRedEnvelopeAckTarget(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            if (msg.sender == AccountManager.getVid()) {
                text = AppUtils.getString(R.string.you);
            } else {
                WwRedenvelopes.HongBaoAckedMsgContent content = null;
                try {
                    content = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(msg.content);
                } catch (Exception e) {
                    LogUtil.error("MessageItem", e.getMessage());
                }

                text = ConversationEngine.getInstance().getDisplayNameNoFetch(msg.sender, localId);

                // 没有名字时使用消息中的发送者名称
                if (StringUtils2.isBlankOrNull(text)) {
                    if (msg.extras != null) {
                        text = msg.extras.sendername;
                    }
                }

                // For subtype 1 the name worked out above is always replaced by "you".
                if (content != null && content.subtype == 1) {
                    text = AppUtils.getString(R.string.you);
                }
            }
        }

        return text;
    }


    private CharSequence buildRedEnvelopeAckText(long localId) {
        CharSequence text = "";

        // Returns an empty string unless the ack payload parsed successfully.
        if (isCurrentType1013() && redEnvelopeAck != null) {
            CharSequence senderName = getRedEnvelopeAckSender(mMessage.getInfo(), localId);
            CharSequence targetName = getRedEnvelopeAckTarget(mMessage.getInfo(), localId);
            // The packet id text carries the conversation local id and this item's local id.
            CharSequence packetId = TextUtils.concat("",
                    AppUtils.getString(R.string.message_list_item_clickable_red_envelope_ack,
                            Long.valueOf(getConversationLocalId2()), Long.valueOf(getLocalId())));
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    AppUtils.getString(R.string.message_red_envelope_ack_msg,
                            StringUtil3.wrapWith((String) targetName, 34),
                            StringUtil3.wrapWith((String) senderName, 34),
                            packetId));

            // The full-send note is added only for subtype 3 when the sub type is not also 3.
            if (redEnvelopeAck.subtype == 3 &&
                    redEnvelopeAck.subhongbaotype != 3) {
                builder.append(", ");
                builder.append(AppUtils.getString(R.string.message_red_envelope_full_send));
            }

            text = builder;
        }

        return text;
    }


    private CharSequence getPvMergeText() {
        String text = "";

        if (isCurrentCallType()) {
            final WwPvmerge.PVMergeMultiConvMsg multiMsg = parsePVMergeMultiConvMessage(mMessage.getInfo());
            // Without a parsed merge message the text stays empty.
            if (multiMsg == null) return text;
            text = multiMsg.recordwording;
        }

        return text;
    }


    private CharSequence getDissolveText() {
        // Only type 1023 gets dissolve text; any other type gives an empty string.
        return !isCurrentType1023() ? "" : getDismissRoomText(mMessage.getInfo());
    }


    @Override
    public void setFlag(int flag) {
        this.flag = flag;
        // The flag field is assigned first because updateHiddenFlag reads it.
        highlighted = (this.flag & 2) != 0;
        hidden2 = hasFlagHidden(flag);
        updateHiddenFlag();
    }


    private void setDecryptRet(int decryptRet) {
        this.decryptStatus = decryptRet;
    }


    private static boolean isFlag4Clear(int flag) {
        return (flag & 4) == 0;
    }


    private void updateHiddenFlag() {
        // isFlagHidden is true when bit value 4 is clear.
        isFlagHidden = isFlag4Clear(flag);
    }


    protected static String[] splitExts(String exts) {
        // An empty input gives an empty array. Entries are separated by ';', unlike
        // ExtNameFilter's '/'.
        return TextUtils.isEmpty(exts) ? new String[0] : exts.split(";");
    }


    private static CharSequence appendExternalTag(ExtraInfo extraInfo, CharSequence content) {
        CharSequence result = "";
        if (!TextUtils.isEmpty(content)) {
            String tips = AppUtils.getString(R.string.message_add_room_with_external1,
                    TextUtils.indexOf(content, AppUtils.getString(R.string.common_comma)) < 0 ?
                            AppUtils.getString(R.string.common_come_from, "") : "");
            result = TextUtils.concat(tips, content, AppUtils.getString(R.string.message_add_room_with_external2));
            if (extraInfo != null) {
                // Mode 107 tells generateSystemMessage to show this text as the card subtitle.
                extraInfo.setMode(107);
                extraInfo.setText(result);
            }
        }
        return result;
    }

    private int avatarResId = 0;

    public void setPhotoResId(int resId) {
        avatarResId = resId;
    }


    @Override
    public long getSenderId() {
        return senderId;
    }


    public long getSceneFlags() {
        return mentionTime;
    }


    public void setSceneFlags(long flags) {
        this.mentionTime = flags;
    }


    /**
     * 获取消息显示文本.
     */
    private static CharSequence buildRoomMessageText(long corpId, long senderVid, int type,
            String content, boolean forDetail, ExtraInfo extraInfo) {
        CharSequence result = content;

        // These types show their raw content and are returned even when there is no valid sender.
        if (isType1011(type) || isType1022Value(type) || isType1500Value(type)) {
            return result;
        }
        // Every other type needs a positive sender vid. Without one, the text is empty.
        if (senderVid < 1) {
            return "";
        }
        final String nameStr = getOperatorName(corpId, senderVid);
        result = "";
        switch (type) {
            case 1001:
                result = String.format(
                        AppUtils.getString(R.string.message_change_room_name), nameStr,
                        StringUtils2.nullToEmptySequence(content));
                break;
            case 1005:
                result = String.format(AppUtils.getString(R.string.message_exit_room), nameStr);
                break;
            case 1002:
            case 1003:
            case 1004:
            case 1006:
            case 1020:
            case 1021:
            case 1095:
                // All member-change types share one builder that may also fill extraInfo.
                result = buildModifyRoomMemberText(corpId, senderVid, type, content, forDetail,
                        extraInfo, nameStr);
                break;
            default:
                if (isReadReceiptType(type)) {
                    if (forDetail) {
                        result = AppUtils.getString(R.string.receipt_message);
                    } else {
                        // The list form wraps a clickable receipt, with a leading space, and the
                        // detail form uses plain text. Both are then inserted into the
                        // read-by-others sentence.
                        result = TextUtils.concat(" ", AppUtils.getString(R.string.message_list_item_clickable_receiption,
                                corpId, content, String.valueOf(0)));
                    }
                    result = new SpannableStringBuilder(AppUtils.getString(R.string.message_list_item_receipt_read_by_others,
                            nameStr, result));
                } else if (1008 == type) {
                    result = AppUtils.getString(R.string.message_list_item_receipt_read_by_myself,
                            nameStr);
                } else if (1010 == type) {
                    if (forDetail) {
                        result = AppUtils.getString(R.string.message_list_new_clock_content, content);
                    } else {
                        result = AppUtils.getString(R.string.message_list_new_clock_content, content);
                    }
                } else if (1014 == type) {
                    result = AppUtils.getString(R.string.message_list_whole_staff_conversation_dismissed);
                } else if (1016 == type || 1017 == type) {
                    // The content is shown trimmed. The clickable invitation (mode 100) is
                    // attached only when the link is not disabled by config and extraInfo was
                    // supplied.
                    result = StringUtils2.trim(StringUtils2.toStringSafe(content), "");
                    if (!AppConfig.disableInvitationLink) {
                        if (null != extraInfo) {
                            extraInfo.setMode(100);
                            extraInfo.setText(AppUtils.getString(R.string.message_list_item_clickable_invitation));
                        }
                    }
                } else if (1019 == type) {
                    final ConversationItem item = ConversationEngine.getInstance()
                            .findItemById(corpId);
                    // When the conversation is not found, the text stays "".
                    if (item != null) {
                        // Empty content or "0" means the auto-delete mode has ended.
                        if (TextUtils.isEmpty(content) || "0".equals(content)) {
                            result = AppUtils.getString(R.string.message_list_receipt_mode_system_end_tips);
                        } else {
                            // Content holds seconds, which are shown as whole minutes: "3600"
                            // gives 60, and "90" gives 1. Content that is not numeric makes
                            // Integer.valueOf throw.
                            int autoDel = (int) (Integer.valueOf(content) / 60L);
                            if (isSelfUserId(senderVid)) {
                                result = AppUtils.getString(R.string.message_list_receipt_mode_system_tips_for_sender, autoDel);
                                extraInfo.setMode(105);
                            } else {
                                result = AppUtils.getString(R.string.message_list_receipt_mode_system_tips_for_member, nameStr, autoDel);
                            }
                        }
                    }
                } else if (1034 == type) {
                    if (isSelfUserId(senderVid)) {
                        result = AppUtils.getString(R.string.read_burn_save_myself);
                    } else {
                        result = AppUtils.getString(R.string.read_burn_save_other);
                    }
                } else {
                    result = getNotSupportedText(type);
                }
                break;
        }

        return result;
    }


    private static CharSequence buildModifyRoomMemberText(final long corpId, long senderVid,
            int type, String content, boolean forDetail, ExtraInfo extra, String nameStr) {
        CharSequence result = "";

        String[] exts = splitExts(content);
        int inviteType = 0;
        long fromVid = 0;
        String wxNickName = "";

        // Invite details are read only for 1002 and 1006. For every other type, inviteType stays 0
        // and fromVid stays 0.
        if ((1002 == type || 1006 == type) && null != extra && null != extra.inviteRoomMessage) {
            inviteType = extra.inviteRoomMessage.inviteType;
            fromVid = extra.inviteRoomMessage.vid;
        }

        // fromVid is left out of the joined names. When no invite info exists, this excludes vid
        // 0.
        final String userNames = joinUserNames(exts, corpId, AppUtils.singletonList(fromVid), null);
        // inviteType can only be non-zero when extra and its inviteRoomMessage were non-null
        // above, so every branch of this chain may use extra without a check.
        if (inviteType == 1) {
            wxNickName = extra.inviteRoomMessage.wxNickName;
            // Offering to add again (mode 103) needs both: the current user is the sender and WX
            // is available.
            if (senderVid == AccountManager.getSelfVid()
                    && WXSDKEngine.getInstance().isWxAvailable()) {
                extra.setText(AppUtils.getString(R.string.message_add_room_member_again));
                extra.setMode(103);
            }
        } else if (inviteType == 2 && senderVid == AccountManager.getSelfVid()) {
            final ConversationItem item = ConversationEngine.getInstance()
                    .findItemById(corpId);
            // The cancel-QR action is shown only while the current user is still a member.
            // Otherwise the text is cleared, but mode 104 is still set.
            if (item != null && item.containsMember(AccountManager.getSelfVid())) {
                extra.setText(AppUtils.getString(R.string.message_cancel_room_qr));
            } else {
                extra.setText("");
            }

            extra.setMode(104);
        } else if (inviteType == 3 && senderVid == AccountManager.getSelfVid()) {
            // Mode 106 carries the inviting vid in value, not in text.
            extra.setValue(fromVid);
            extra.setMode(106);
        }

        LogUtil.debug("MessageItem", "getModifyRoomMemberMessage", "inviteType",
                inviteType, "fromVid", fromVid, type);

        // Owners see no corp prefix in the added-users text and no manners reminder.
        boolean gropuOwner = false;
        final ConversationItem item = ConversationEngine.getInstance()
                .findItemById(corpId);
        if (null != item && item.isGroupOwner()) {
            gropuOwner = true;
        }

        switch (type) {
            case 1002:
                // In the whole-staff conversation, a single listed member equal to the sender
                // means the member joined automatically.
                if (ConversationEngine.getInstance().isWholeStaff(corpId)
                        && 1 == exts.length && StringUtils2.isNumeric(exts[0])
                        && Long.valueOf(exts[0]).longValue() == senderVid) {
                    result = AppUtils.getString(
                            R.string.message_add_room_member_to_whole_staff_group_auto,
                            userNames);
                } else {
                    // The full list, with an effectively unbounded limit, decides whether any
                    // external corp is present. The short list, capped at 3, is only used for the
                    // tag.
                    final CharSequence corpNameStr = buildCorpNamesFromUsers(corpId, exts, true,
                            32767);
                    final CharSequence shortCorpName = buildCorpNamesFromUsers(corpId, exts, true, 3);
                    final boolean selfJoin = AppUtils.contains(exts,
                            String.valueOf(AccountManager.getVid()));

                    boolean containExternalFriendMsg = false;
                    if (inviteType == 1) {
                        if (TextUtils.isEmpty(content) && senderVid == AccountManager.getSelfVid()) {
                            result = AppUtils.getString(R.string.message_create_room_bywx);
                        } else if (senderVid == AccountManager.getSelfVid()
                                && !TextUtils.isEmpty(wxNickName)) {
                            if (TextUtils.isEmpty(corpNameStr)) {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_bywx,
                                        nameStr,
                                        AppUtils.getString(R.string.kuohao, userNames,
                                                wxNickName));
                            } else {
                                containExternalFriendMsg = true;
                            }
                        } else {
                            if (!TextUtils.isEmpty(corpNameStr) && !selfJoin) {
                                containExternalFriendMsg = true;
                            } else {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_bywx,
                                        nameStr, userNames);
                                if (selfJoin) {
                                    appendExternalTag(extra, shortCorpName);
                                }
                            }
                        }

                        if (containExternalFriendMsg) {
                            result = TextUtils.concat(
                                    nameStr,
                                    AppUtils.getString(R.string.message_add_room_member_bywx1),
                                    buildAddedUsersText(corpNameStr, userNames, corpId),
                                    AppUtils.getString(R.string.message_add_room_member_bywx2),
                                    gropuOwner ? "" : AppUtils
                                            .getString(R.string.common_please_mind_your_manner));
                        }
                    } else if (inviteType == 2) {
                        if (null != content && selfJoin) {
                            result = AppUtils
                                    .getString(R.string.message_add_room_you_byqr);
                            if (!TextUtils.isEmpty(corpNameStr)) {
                                appendExternalTag(extra, shortCorpName);
                            }
                        } else {
                            if (TextUtils.isEmpty(corpNameStr)) {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_byqr, nameStr,
                                        userNames);
                            } else {
                                result = TextUtils
                                        .concat(AppUtils
                                                        .getString(R.string.message_add_room_member_byqr_with_corp1),
                                                corpNameStr,
                                                userNames,
                                                AppUtils.getString(
                                                        R.string.message_add_room_member_byqr,
                                                        nameStr, ", "),
                                                AppUtils.getString(R.string.common_please_mind_your_manner));
                            }
                        }
                    } else {
                        if (selfJoin) {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member, nameStr, userNames);
                            appendExternalTag(extra, shortCorpName);
                        } else {
                            final String externalContent = joinUserNames(exts, corpId,
                                    AppUtils.singletonList(fromVid), true);
                            final String memberInviteStr = AppUtils
                                    .getString(R.string.message_add_room_member,
                                            nameStr, externalContent);
                            // When there are no internal invitees, this stays "" so the corp
                            // sentence below becomes the visible text.
                            String normalInviteStr = memberInviteStr;
                            if (TextUtils.isEmpty(externalContent)) {
                                normalInviteStr = "";
                            }

                            if (null != extra
                                    && !TextUtils.isEmpty(SpannableStringBuilder
                                    .valueOf(corpNameStr))) {
                                final CharSequence corpNamess = buildAddedUsersText(
                                        corpNameStr,
                                        joinUserNames(exts, corpId,
                                                AppUtils.singletonList(fromVid), false),
                                        corpId);
                                result = TextUtils.concat(nameStr,
                                        AppUtils.getString(R.string.message_add_room_member1),
                                        corpNamess,
                                        AppUtils.getString(R.string.message_add_room_member2));

                                if (!TextUtils.isEmpty(corpNameStr) && !gropuOwner) {
                                    result = TextUtils.concat(result, AppUtils.getString(R.string.common_please_mind_your_manner));
                                }

                                // When both internal invitees and external corp text exist, the
                                // corp text moves to extra with mode 107 and the visible result
                                // becomes the internal invite line. Otherwise the corp text itself
                                // is shown.
                                if (!TextUtils.isEmpty(normalInviteStr)) {
                                    extra.setMode(107);
                                    extra.setText(result);
                                    result = normalInviteStr;
                                }
                            } else {
                                result = normalInviteStr;
                            }

                            // Last fallback: the member invite line, even if its name list is
                            // empty.
                            if (TextUtils.isEmpty(result)) {
                                result = memberInviteStr;
                            }
                        }
                    }

                    // Detail view gets a plain String, so spans built above are dropped.
                    if (forDetail) {
                        result = StringUtils2.toStringSafe(result);
                    }
                }

                break;
            case 1003:
                result = String.format(
                        AppUtils.getString(R.string.message_delete_room_memeber),
                        nameStr, userNames);
                break;
            case 1004:
                result = String.format(
                        AppUtils.getString(R.string.message_kick_room_memeber),
                        nameStr, userNames);
                break;
            case 1006:
                if (!TextUtils.isEmpty(userNames)) {
                    if (inviteType == 1) {
                        if (senderVid == AccountManager.getSelfVid()
                                && !TextUtils.isEmpty(wxNickName)) {
                            result = AppUtils
                                    .getString(
                                            R.string.message_add_room_member_bywx,
                                            nameStr,
                                            AppUtils.getString(R.string.kuohao,
                                                    userNames, wxNickName));
                        } else {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member_bywx, nameStr,
                                    userNames);
                        }
                    } else if (inviteType == 2) {
                        if (null != content
                                && content.contains(""
                                + AccountManager.getSelfVid())) {
                            result = AppUtils
                                    .getString(R.string.message_add_room_you_byqr);
                        } else {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member_byqr, nameStr,
                                    userNames);
                        }
                    } else {
                        String defaultInviteStr = AppUtils.getString(
                                R.string.message_add_room_member, nameStr, userNames);

                        final String externalNames = joinUserNames(exts, corpId,
                                AppUtils.singletonList(fromVid), true);
                        String externalInviteStr = "";
                        if (!TextUtils.isEmpty(externalNames)) {
                            if (fromVid > 0) {
                                externalInviteStr = AppUtils
                                        .getString(R.string.message_add_single_conversation,
                                                nameStr,
                                                externalNames,
                                                ConversationEngine
                                                        .getInstance()
                                                        .getDisplayNameNoFetch(fromVid, corpId));
                            } else {
                                externalInviteStr = AppUtils
                                        .getString(R.string.message_add_room_member,
                                                nameStr, externalNames);
                            }
                            defaultInviteStr = externalInviteStr;
                        }

                        result = externalInviteStr;
                        if (null != extra) {
                            final CharSequence corpNameStr = buildCorpNamesFromUsers(corpId,
                                    exts, true, 32767);
                            if (!TextUtils.isEmpty(SpannableStringBuilder
                                    .valueOf(corpNameStr))) {
                                CharSequence corpNamess = TextUtils
                                        .concat(nameStr,
                                                AppUtils.getString(R.string.message_add_room_member1),
                                                buildAddedUsersText(
                                                        corpNameStr,
                                                        joinUserNames(
                                                                exts,
                                                                corpId,
                                                                AppUtils.singletonList(fromVid), false), corpId),
                                                AppUtils.getString(R.string.message_add_room_member2));

                                if (!TextUtils.isEmpty(corpNameStr) && !gropuOwner) {
                                    corpNamess = TextUtils.concat(corpNamess, AppUtils.getString(R.string.common_please_mind_your_manner));
                                }
                                result = corpNamess;
                                // This uses the same split as 1002: with mode 107 the corp
                                // sentence goes into extra, and the plain invite text stays
                                // visible.
                                if (!TextUtils.isEmpty(externalInviteStr)) {
                                    extra.setMode(107);
                                    extra.setText(corpNamess);
                                    result = externalInviteStr;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(result)) {
                            result = defaultInviteStr;
                        }
                    }
                    break;
                }
                // If no names could be built, only a self-created room by invite type 1 with empty
                // content gets text. Any other case falls through into default and yields "".
                if (TextUtils.isEmpty(content) && inviteType == 1
                        && senderVid == AccountManager.getSelfVid()) {
                    result = AppUtils.getString(R.string.message_create_room_bywx);
                    break;
                }
            // default sits before 1020 on purpose, so the fall-through from 1006 above lands here
            // and not in the 1020 branch.
            default:
                result = "";
                break;
            case 1020:
                // This branch tests the login vid, so the self wording is used whenever the
                // logged-in user is among the quitters.
                if (AppUtils.contains(exts, String.valueOf(AccountManager.getLoginVid()))) {
                    result = AppUtils.getString(R.string.message_list_self_quit_chat_by_external_friend_forbidden);
                } else {
                    result = AppUtils.getString(R.string.message_list_other_quit_chat_by_external_friend_forbidden, userNames);
                }
                break;
            case 1021:
                result = AppUtils.getString(R.string.message_list_invite_non_external_friend_warning, userNames);
                break;
            case 1095:
                // Corp names are listed without the detail suffix. The member list is unfiltered:
                // external and internal users alike, with no exclusion.
                final CharSequence corpNames = buildCorpNamesFromUsers(corpId, exts, false,
                        32767);
                final String memberName = joinUserNames(exts, corpId, null, null);
                result = TextUtils.concat(AppUtils.getString(R.string.message_add_room_member_you_invite),
                        corpNames,
                        AppUtils.getString(R.string.message_add_room_member_exterun_member),
                        memberName,
                        AppUtils.getString(R.string.message_add_room_member_wait));
                break;
        }

        return result;
    }


    /**
     * 企业名称
     */
    private static CharSequence buildCorpNames(Set<Long> corpIdSet, boolean forDetail,
            int limit) {
        final SpannableStringBuilder salattion = SpannableStringBuilder
                .valueOf("");

        // corpCount counts every id in the set, including corps whose names are not cached yet.
        int corpCount = AppUtils.getSize(corpIdSet);
        final int maxNames = limit;
        if (!AppUtils.isEmpty(corpIdSet)) {
            // A refresh is requested with no callback, and names are read from the cache right
            // after. Corps not yet cached are simply skipped in this pass.
            EnterpriseManager.getInstance().updateBriefCorpInfo(
                    Longs.toArray(corpIdSet), (CommonCallbacks.CommonCallback) null);

            for (long corpId : corpIdSet) {
                GrandLogin.CorpBriefInfo briefInfo = EnterpriseManager.getInstance()
                        .getCorpBriefInfo(corpId, null);
                if (null == briefInfo || TextUtils.isEmpty(briefInfo.corpName)) {
                    continue;
                }

                // Appending stops once the text passes 1000 chars, even if the limit is not
                // reached.
                if (salattion.length() > 1000) {
                    break;
                } else {
                    // limit counts down once for each name appended. With a limit of 3, at most
                    // three names are written. Corps without a cached name do not consume the
                    // limit.
                    if (limit-- <= 0) {
                        break;
                    }

                    if (salattion.length() > 0) {
                        salattion.append(AppUtils
                                .getString(R.string.punctuation_pause));
                    }

                    salattion.append(briefInfo.corpName);
                }
            }
        }


        if (!TextUtils.isEmpty(salattion)) {
            // Only the corp names are coloured. The detail suffix is appended afterwards and keeps
            // the default colour.
            StringUtils2.setForegroundColor(salattion, 0, salattion.length(),
                    AppUtils.getColor(R.color.outer_name_suffix));

            // 显示详情，标记按钮名称再增加后缀和，N个etc
            if (forDetail) {
                salattion.append(AppUtils.getString(R.string.blank_space));
                if (corpCount > maxNames) {
                    salattion.append(AppUtils
                            .getString(R.string.common_etc))
                            .append(AppUtils.getString(R.string.common_N_corps,
                                    corpCount));
                } else {
                    salattion.append(AppUtils.getString(R.string.of));
                }
            }
        }

        return salattion;
    }


    /**
     * 成员所属企业名称
     */
    private static CharSequence buildCorpNamesFromUsers(long userId, String[] users,
            boolean forDetail, int limit) {
        final SpannableStringBuilder salattion = SpannableStringBuilder
                .valueOf("");
        // The TreeSet removes duplicate corp ids and orders names by ascending id.
        Set<Long> corpIdSet = new TreeSet<Long>();
        if (null != users) {
            // If the current account is among the users, corps come from the conversation's
            // external corp list, minus our own corp. Otherwise they are collected from the
            // external contacts among the listed users.
            if (AppUtils.contains(users, String.valueOf(AccountManager.getVid()))) {
                final ConversationItem item = ConversationEngine.getInstance()
                        .findItemById(userId);
                if (null != item) {
                    corpIdSet.addAll(item.getExternalCorpIds());
                    corpIdSet.remove(AccountManager.getCorpId());
                }
            } else {
                for (String str : users) {
                    if (StringUtils2.isNumeric(str)) {
                        final long vid = Long.valueOf(str);
                        final ContactModels.ContactItem2 contactItem = ConversationEngine
                                .getInstance().getContactCacheEntryById(vid);
                        if (null != contactItem) {
                            if (contactItem.isExternal()) {
                                corpIdSet.add(contactItem.getCorpId());
                            }
                        }
                    }
                }
            }
        }

        salattion.append(buildCorpNames(corpIdSet, forDetail, limit));

        return salattion;
    }


    /**
     * 拼出被邀请的联系人及其所属企业
     */
    private static CharSequence buildAddedUsersText(CharSequence corpNames,
            String users, long item3) {
        corpNames = StringUtils2.nullToEmptySequence(corpNames);
        users = StringUtils2.toStringSafe(users);

        boolean groupOwner = false;
        final ConversationItem item = ConversationEngine.getInstance()
                .findItemById(item3);
        if (null != item && item.isGroupOwner()) {
            groupOwner = true;
        }

        // Plain user names are returned when there are no corp names or when the viewer owns the
        // group.
        return TextUtils.isEmpty(corpNames) || groupOwner ? users
                : TextUtils.concat(
                        AppUtils.getString(R.string.message_user_names_with_corp1),
                        AppUtils.getString(R.string.blank_space),
                        corpNames,
                        AppUtils.getString(R.string.message_user_names_with_corp2),
                        AppUtils.getString(R.string.blank_space),
                        users,
                        AppUtils.getString(R.string.blank_space));
    }


    /**
     * 获取显示名字
     */
    private static String getOperatorName(long item1, long item2) {
        final String name = ConversationEngine.getInstance().getDisplayNameNoFetch(item2, item1);

        // The current user is always shown as "you", whatever the cached display name is.
        return item2 == AccountManager.getSelfVid()
                ? AppUtils.getString(R.string.you) : name;
    }


    private static boolean isExternalUser(long vid) {
        final ContactModels.ContactItem2 contactItem2 = ConversationEngine
                .getInstance().getContactCacheEntryById(vid);
        return null != contactItem2 ? contactItem2.isExternal() : false;
    }


    private static String joinUserNames(String[] exts, long item3,
            Collection<Long> exceptUserIds, Boolean isExternal) {
        String result = "";
        LogUtil.verbose("MessageItem", "parseSystemMsgUserName", "conversationId",
                item3, "content", AppUtils.asList(exts),
                "exceptUserIds", exceptUserIds);

        // null or empty input gives "".
        if (exts == null || exts.length == 0) {
            return result;
        }

        // A single entry equal to our own vid gives "you". Note that this parse runs without a
        // numeric check.
        if (exts.length == 1 && AccountManager.getSelfVid() == Long
                .valueOf(exts[0]).longValue()) {
            result = AppUtils.getString(R.string.you);
            return result;
        }

        StringBuffer buffer = new StringBuffer();
        boolean containSelf = false;
        String selfName = "";

        // At most the first 20 entries are read. Entries that are not numeric, excluded, filtered
        // or unnamed are skipped.
        for (int i = 0; i < exts.length && i < 20; i++) {
            if (StringUtils2.isNumeric(exts[i])) {
                final long vid = Long.valueOf(exts[i]);
                if (AppUtils.containsItem(exceptUserIds, vid)) {
                    continue;
                }

                // The Boolean is a filter, not a flag. TRUE skips external users and keeps the
                // others, FALSE keeps only external users, and null keeps everyone. The call sites
                // that pass true therefore get the names of the non-external invitees.
                if (null != isExternal && isExternal == isExternalUser(vid)) {
                    continue;
                }

                // Our own vid is never joined in place. It becomes the and-you suffix appended
                // after all other names.
                if (vid == AccountManager.getSelfVid()) {
                    selfName = AppUtils.getString(R.string.and_you);
                    containSelf = true;
                    if (i >= 20) {
                        break;
                    } else {
                        continue;
                    }
                }
                String name = ConversationEngine.getInstance().getDisplayNameNoFetch(
                        vid, item3);
                if (null == name || name.equals("")) {
                    continue;
                }

                // Names before the last are separated with the punctuation_pause string. The final
                // name, or entry 19 when there are more than 20, uses a literal "、".
                if (i < exts.length - 1 && i < 19) {
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.append(AppUtils.getString(R.string.punctuation_pause));
                    }
                    buffer.append(name);
                } else if (i == exts.length - 1 || (exts.length > 20 && i == 19)) {
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.append("、");
                    }
                    buffer.append(name);
                }

                // Past 20 entries, the loop stops right after the first name written once self was
                // seen.
                if (exts.length > 20 && containSelf) {
                    break;
                }

            }
        }

        // The more-than marker is added only for lists longer than 20 that produced at least one
        // name.
        if (!TextUtils.isEmpty(buffer)) {
            if (exts.length > 20) {
                buffer.append(AppUtils.getString(R.string.more_than_str));
            }
        }
        // The self suffix is appended even when no other name was written.
        buffer.append(selfName);
        result = buffer.toString();

        return result;
    }


    private void updateAvatarAndUser() {
        if (isEncryptedState()) {
            setTitle(AppUtils.getString(R.string.message_list_anonymous_message_title));
        } else {
            updateTitle();
        }

        String photoUrl = "";
        // The first matching branch wins, so encrypted state overrides every other avatar and the
        // sender's own photo is the last resort.
        if (isEncryptedState()) {
            avatarResId = R.drawable.message_list_anonymous_user;
        } else if (CheckinUtils.isCheckInConvMessage(mMessage)) {
            avatarResId = R.drawable.icon_sign_in;
        } else if (ConversationItem.isAdminConv(getConversationType(),
                getConversationRemoteId2())) {
            avatarResId = R.drawable.mytip;
        } else if (isSpecialEventNow()) {
            avatarResId = R.drawable.service_notificaton_avatar;
        } else if (ConversationItem.isTypeAndIds(getConversationType(),
                getConversationRemoteId2(), 10041L)) {
            avatarResId = R.drawable.work_log_logo;
        } else if (hasLocationType() && !isSentBySelf()) {
            photoUrl = ConversationEngine.getInstance().getNameByConversationId(
                    getConversationLocalId2(), false);
            avatarResId = R.drawable.app_conv_avatar;
        } else if (isTeamConv()) {
            avatarResId = R.drawable.avatar_team;
        } else {
            photoUrl = ConversationEngine.getInstance().getPhotoUrlByScene(
                    senderId, getConversationLocalId2());

        }

        setPhotoUrl(photoUrl);
        updateUser();
    }

    /** The sender, whose profile a tap on the row's content opens (a system notice's too). */
    private void updateUser() {
        // The login user is read directly only on the main thread. Otherwise it is looked up
        // through the async call for this conversation scene.
        if (AccountManager.getSelfVid() == senderId && ThreadUtil.isOnMainThread()) {
            mUser = AccountManager.getLoginUser();
        } else {
            mUser = ConversationEngine.getInstance().getUserAsync(
                    senderId, new UserSceneType(getConversationLocalId2()), false);
        }
    }


    private void updateTitle() {
        ContactModels.ContactItem2 item = ConversationEngine.getInstance().getContactCacheEntry(
                senderId, getConversationLocalId2());
        // If the sender is not in the contact cache, neither title nor conversation vid is
        // changed.
        if (null != item) {
            String name = item.getDisplayName(getConversationID(), true);

            setConversationVid(item.getCorpId());
            setTitle(name);
        }
    }


    /**
     * Matches one fixed sender vid only.
     */
    private boolean isTeamConv() {
        return senderId == 1688852792312821L;
    }


    private static boolean isAnnouncementMessage(WwMessage.Message message) {
        return null == message ? false : isBaseType(message.contentType);
    }


    public static boolean isFileMessage(WwMessage.Message message) {
        return null == message ? false : isExtendedType(message.contentType);
    }


    private static boolean isVoiceMessage(WwMessage.Message message) {
        return null == message ? false : isCustomType(message.contentType);
    }


    private static boolean isLinkMessage(WwMessage.Message message) {
        return null == message ? false : isSilentType(message.contentType);
    }


    private boolean isRevokable(Message message) {
        int type = contentTypeOf(message);
        // Revokable when the PSTN card check passes or the content type is 1029. All other types
        // return false.
        if (isPstnCard(message)
                || type == 1029) {
            return true;
        }
        return false;
    }


    private int toIntValue(String str) {
        return WeworkUtil.getFileTypeIcon(str);

    }


    private int observerState = -1;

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
        if (-342354L != getConversationLocalId2() && this.mMessage != null && this.observerState < 0 && shouldObserve(message)) {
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
            applyExtraClockMessage(parseAsExtraClockMessage(message));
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
            } else if (ConversationEngine.isReceiptAllowed()) {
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


    public String toString(boolean hideContent) {
        return StringUtils2.toPipeString("ConversationId", Long.valueOf(getConversationLocalId2()), "RemoteConversationId", getConversationRemoteId2(), "LocalId", Long.valueOf(getId()), "RemoteId", getRemoteId(), "MessageSubId", Long.valueOf(getSubId()), "SenderId", getSenderId(), "ContentType", Integer.valueOf(getContentType()), "ViewType", "mRefRemoteMsgId", getMessageProto().referid, "getFlag", Integer.toHexString(getFlag()), getViewType(), "vid", AccountManager.getVid(), "isOutgoing", Boolean.valueOf(isSentBySelf()), "SendTime", getSendTime(), "MessageState", Integer.valueOf(getStatus()), "PhotoUrl", getPhotoUrl(), "FileUrl", getUrl2(), "FileSize", Long.valueOf(getFileSize()), "PicWidth", Integer.valueOf(getImageWidth()), "PicHeight", Integer.valueOf(getImageHeight()), "VideoUrl", getExtraIdSafe(), "hasReceiption", Boolean.valueOf(isHighlighted()), "ReceiptionAckSendState", Integer.valueOf(getAckSendState()), "ReceiptionAckSendState", Integer.valueOf(getAckSendState()), "hasReceiption", Boolean.valueOf(isHighlighted()), "isReceiptionAcked", Boolean.valueOf(isHidden()), "IsVoiceUnread", Boolean.valueOf(this.isFlagHidden), "isRevoked", Boolean.valueOf(isRevoked()), "getClockState", Integer.valueOf(getPriority()), "getClockDesc", getDisplayText(), "getDisplaySeqenceNo", getMsgSeq(), hideContent ? StringUtils2.head(getContent(), 0) : getContent(), " md5: ", HexUtil.bytesToHexString(getMd5()), " appInfo: ", HexUtil.bytesToHexString(getExtraBytes()), " mFileState: ", Integer.valueOf(this.fileState));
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
        return this.mViewType == 10 || this.mViewType == 11;
    }


    public boolean isFileType() {
        return this.mViewType == 2 || this.mViewType == 7;
    }


    public static int getConvType(WwMessage.Message message) {
        // A null message counts as conversation type 0.
        return message != null ? message.convType : 0;
    }


    private void cardSummary(Message message) {
        fillFromMessageWithBytes(this, getConversation(), message, getSubId(), getMessageBytes(message));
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
            emotionTitle = AppUtils.getString(R.string.common_summary_label, AppUtils.getString(R.string.dynamic_expression));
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
        String tipText = ConversationEngine.getContentTypeTip(contentType);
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
        fillFromMessageWithBytes(this, getConversation(), message, getSubId(), getMessageBytes(message));
        VoiceMessageTransformHelper.getInstance().onMessageTransformStateChanged(getConversationID(), message);
        Log.d("MessageItem", "onMsgUpdate isAvailable:" + isAvailable() + ",isRevoked:" + isRevoked() + ",hasReceiption:" + isHighlighted() + ",hasClock:" + isRecallable());
        AppUtils.getInstance().publish("topic_message_list_update", 116, 0, 0, Long.valueOf(getConversationLocalId2()));
        if (isRevoked()) {
            MessageRecord record = new MessageRecord();
            record.setLocalId(getId());
            record.setSubType(getSubId());
            record.setSenderId(getSenderId());
            record.setRemoteId(getRemoteId());
            record.setMessageType(this.contentType);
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


    /** The voice length in seconds, as the voice rows show it. */
    public int getSendState() {
        return this.voiceTime;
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
        if (StringUtils2.toStringSafe(this.displayText2) == null || !FileUtil.isFileExist(StringUtils2.toStringSafe(this.displayText2))) {
            // File-like messages with a fileId are checked in the download folder. Image types 7,
            // 14, 19 and 48 are excluded here. Downloadable types are then tried against three
            // cache keys in order: fileId, fileExtRaw, fileNameRaw.
            if (this.fileId != null && this.contentType != 7 && this.contentType != 14 && this.contentType != 19 && this.contentType != 48) {
                exists = FileDownloadEngine.isFileDownloadComplete(this.fileId, getTitle().toString(), this.mFileSize);
            } else if (isDownloadableType(this.contentType)) {
                if (TextUtils.isEmpty(ImageCacheEngine.getInstance().getImagePathByUrl(this.fileId, true)) && TextUtils.isEmpty(ImageCacheEngine.getInstance().getImagePathByUrl(this.fileExtRaw, true))) {
                    exists = !TextUtils.isEmpty(ImageCacheEngine.getInstance().getImagePathByUrl(this.fileNameRaw, true));
                }
            } else {
                // Content type 7 is looked up by mUrl as an image. Every other type is looked up
                // by fileId as a non-image.
                String path = this.contentType == 7 ? this.mUrl : this.fileId;
                boolean notImage = this.contentType != 7;
                if (ImageCacheEngine.getInstance().getImagePathByUrl(path, notImage) == null) {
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
                    path = FileDownloadEngine.getDownloadFilePath(this.fileId, this.mTitle.toString(), true);
                    if (FileUtil.getFileSize(path) > 0L) {
                        return path;
                    }
                } else {
                    path = null;
                }
                if (StringUtils2.toStringSafe(this.displayText2) != null && FileUtil.isFileExist(StringUtils2.toStringSafe(this.displayText2))) {
                    return StringUtils2.toStringSafe(this.displayText2);
                }
                if (isDownloadableType(this.contentType)) {
                    path = resolveCachedPath(this.fileId, this.fileExtRaw, this.fileNameRaw);
                    if (!FileUtil.isFileExist(path)) {
                        path = findCachedPath();
                    }
                } else {
                    String url;
                    if (this.contentType == 7) {
                        url = this.mUrl;
                    } else {
                        url = this.fileId;
                    }
                    if (this.contentType == 7) {
                        notImage = false;
                    }
                    if (notImage) {
                        path = GlideImageLoader.getAttachPath(url);
                    }
                    if (!FileUtil.isFileExist(path)) {
                        path = ImageCacheEngine.getInstance().getImagePathByUrl(url, notImage);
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
                path = FileDownloadEngine.getTempFilePath(this.mTitle.toString());
            }
            if (FileUtil.getFileSize(path) > 0L) {
                // The calls are chained: each takes the previous result as input, in the order
                // imagecache, cps_video, voicemsg.
                String imagePath = DiskCacheUtil.getUniqueFilePath("imagecache", FileUtil.getFileName(path), path);
                String videoPath = DiskCacheUtil.getUniqueFilePath("cps_video", FileUtil.getFileName(imagePath), imagePath);
                result = DiskCacheUtil.getUniqueFilePath("voicemsg", FileUtil.getFileName(videoPath), videoPath);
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
        String path = ImageCacheEngine.getInstance().getImagePathByUrl(this.fileId, true);
        if (TextUtils.isEmpty(path)) {
            path = ImageCacheEngine.getInstance().getImagePathByUrl(this.fileExtRaw, true);
        }
        if (TextUtils.isEmpty(path)) {
            return ImageCacheEngine.getInstance().getImagePathByUrl(this.fileNameRaw, true);
        }
        return path;
    }


    public WwRichmessage.LocationMessage getLocationMessage() {
        return this.locationMessage;
    }


    public WwRichmessage.VideoMessage getVideoMessage() {
        return this.videoMessage;
    }


    public CharSequence getSummaryText() {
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
                return getEmotionSummary();
            case 45:
                return getDefaultSummary();
            case 502:
                return "<div style=\"color:#262626;\">[特殊消息]</div>";
            default:
                return null;
        }
    }

	
	/* 来自邮件: the item belongs to the mail conversation, whose attachments hold its files */
	protected boolean isFromMail() {
		return isMailTipsMessage(getMessageProto());
	}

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
		} else if (CardUtils.hasCardExtension(linkMessage)) {
			summary = AppUtils.getString(R.string.nc_email_html_template, escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.title)));
		} else if (JournalUtils.isJournalShare(linkMessage)) {
			String linkTitle = escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.title));
			summary = String.format("<div style=\"color:#262626;\">[链接]<a href=\"%s\">%s</a></div>",
									escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.linkUrl)), linkTitle);
		} else {
			String linkDesc = escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.description));
			String linkTitle = escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.title));
			summary = String.format("<div style=\"color:#262626;\">[链接]<a href=\"%s\">%s</a><br/>%s</div>",
									escapeHtml(StringUtils2.bytesToStringSafe(linkMessage.linkUrl)), linkTitle, linkDesc);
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
				summary = String.format("<div style=\"color:#262626;\">%s</div>", AppUtils.getString(R.string.conversation_summary_file, escapeHtml(StringUtils2.bytesToStringSafe(emotionMessage.description))));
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
			LogUtil.logFormatted(Log.WARN, "MessageItem", "setEmojiContent, " +
								 this.emotionMessage.type + ", " +
								 StringUtils2.bytesToStringSafe(emotionMessage.groupId) + ", " +
								 StringUtils2.bytesToStringSafe(emotionMessage.md5) + ", " +
								 this.emojiInfo + ", " +
								 StringUtils2.bytesToStringSafe(emotionMessage.url) + ", " +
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
		LogUtil.debug("MessageItem", "NetSceneShareDoc getFileName name: ", name, " contentType: ", contentType);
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
		LogUtil.debug("MessageItem", "NetSceneShareDoc getExtName ext: ", ext, " contentType: ", contentType);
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
		LogUtil.debug("MessageItem", "NetSceneShareDoc getDotExtName ext: ", ext, " contentType: ", contentType);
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
		LogUtil.debug("MessageItem", "NetSceneShareDoc getFileIdType: ", type, " contentType: ", contentType);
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
		LogUtil.debug("MessageItem", "NetSceneShareDoc getUrlOrFileId: ", url, " contentType: ", contentType);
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
				   && !CardUtils.isCardMessage(this) 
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
		return hasFileContent() ? fileMessage != null && fileMessage.safeflag == 1 : false;
	}

	
	public interface Filter2 {
		boolean matches(MessageItem2 messageItem);
	}

    //----------------------------------- names callers use --------------------------------------

    public WwRichmessage.FileMessage getFileContent() {
        return getFileMessage();
    }

    public WwRichmessage.FileMessage getFileInfo() {
        return getFileMessage();
    }

    public void setFileContent(WwRichmessage.FileMessage fileMessage) {
        setFileMessage(fileMessage);
    }

    public void setLinkContent(WwRichmessage.LinkMessage linkMessage) {
        setLinkMessage(linkMessage);
    }

    public Message getNativeMessage() {
        return getRawMessage();
    }

    public IMessageItemDefine.MessageID getMessageId() {
        return getMessageID();
    }

    public boolean isSendByMe() {
        return isSentBySelf();
    }

    public void setSendTime(int sendTime) {
        setMsgSeq(sendTime);
    }

    public byte[] getAesKey() {
        return aesKey;
    }

    public byte[] getFileAesKey() {
        return aesKey;
    }

    public byte[] getEncryptKey() {
        return encryptKey;
    }

    public byte[] getRandomKey() {
        return randomKey;
    }

    public byte[] getSessionId() {
        return sessionId;
    }

    public static MessageItem2 fromMessage(Message message) {
        return createFromMessage(message);
    }

    public static MessageItem2 isSystemConv10040(Message message) {
        return createFromMessage(message);
    }

    public static MessageItem2 fromContent(int contentType, MessageNano content) {
        return createFromNano(contentType, content);
    }

    public static MessageItem2 fromContent(int contentType, byte[] content) {
        return createFromContent(contentType, content);
    }

    public static MessageItem2 fromForwardMessages(int contentType, WwRichmessage.ForwardMessages messages) {
        return createFromNano(contentType, messages);
    }

    public static MessageItem2 fromVideoMessage(int contentType, WwRichmessage.VideoMessage video) {
        return createFromNano(contentType, video);
    }

    /** Whether this item is a merged forward of a chat history. */
    public boolean isMessageHistory() {
        WwRichmessage.ForwardMessages messages = getForwardMessages();
        return messages != null && messages.isHistoryForward;
    }

    public static String formatTitle(String key, boolean fromHistory) {
        return buildHistoryTitle(key, fromHistory);
    }

    public static String getPstnCardDescription(WwMessage.Message message) {
        return getPstnCardNoticeDescription(message);
    }

    public long getImageFileSize() {
        return getFileSize();
    }

    /** The expression's payload, which carries its width and height. */
    public WwRichmessage.EmotionMessage getEmotionSize() {
        return getEmotionMessage();
    }
}
