package unnamed;
import android.graphics.Point;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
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
            return contentTypes != null && item != null && Ints.h(contentTypes, item.contentType) >= 0;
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

    private LocationItem.LocationData locationInfo = null;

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
     * This copies only the ids, base state, base extra and conversation id. The list fields stay
     * null here, so getMemberIds, getAtIds and getSplitParts return null on such a copy.
     */
    public MessageItem2(MessageItem2 other) {
        setLocalId(other.getLocalId());
        setRemoteId(other.getRemoteId());
        baseState = other.baseState;
        baseExtra = other.baseExtra;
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

    public boolean isPlainText() {
        return isText() && !isRichText();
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
        return isSpecialConversationId(getConvType(), getConvRemoteId());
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
        return StringUtils3.nullToEmptySequence(displayText2);
    }

    public long getDuration() {
        return duration;
    }

    public final CharSequence getRawContent() {
        return StringUtils3.nullToEmptySequence(rawContent);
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
        return StringUtils3.nullToEmptySequence(fileId).toString();
    }

    public String getDescription() {
        return buildDescription();
    }

    /**
     * Null or empty urls come back as "".
     */
    public String getUrl2() {
        return TextUtils.isEmpty(mUrl) ? "" : mUrl;
    }

    public String getExtraIdSafe() {
        return StringUtils3.toStringSafe(extraId);
    }

    public String getExtraId() {
        return StringUtils3.nullToEmptySequence(extraId).toString();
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
    //---------------------------------------setter/getter end-------------------------------------

    //------------------------------------------ parse -----------------------------------------

    private CharSequence parseFileMessage(WwRichmessage.FileMessage message) {
        // A null file message returns "" and leaves every file field unchanged.
        if (message == null) {
            return "";
        }

        final String url = StringUtils3.bytesToStringSafe(message.url);
        // mUrl is only overwritten by a non-empty url, so an earlier value survives a file message
        // without one.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }

        mFileSize = message.size;

        fileId = StringUtils3.bytesToStringSafe(message.fileId);
        encryptSize = message.encryptSize;
        encryptKey = message.encryptKey;
        randomKey = message.randomKey;
        sessionId = message.sessionId;

        // The file name becomes the summary and is also the return value; null bytes decode to an
        // empty string.
        summary = StringUtils3.bytesToStringSafe(message.fileName);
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
            summary = StringUtils3.bytesToStringSafe(message.title);
            description = StringUtils3.bytesToStringSafe(message.description);
        }
    }

    protected CharSequence buildFileContent(WwRichmessage.FileMessage message) {
        if (message == null) {
            return "";
        }

        final String url = StringUtils3.bytesToStringSafe(message.url);
        // As in parseFileMessage, an empty url leaves the previous mUrl in place.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }

        mFileSize = message.size;

        fileId = StringUtils3.bytesToStringSafe(message.fileId);
        encryptSize = message.encryptSize;
        encryptKey = message.encryptKey;
        randomKey = message.randomKey;
        sessionId = message.sessionId;
        aesKey = message.aesKey;

        summary = StringUtils3.bytesToStringSafe(message.fileName);
        md5 = message.md5;

        // 带邮件附件标志时使用邮件图标
        if (AppUtils.hasAnyFlag(message.flags, 1L)) {
            displayType = R.drawable.message_file_type_email;
        } else {
            displayType = toIntValue(StringUtils3.nullToEmptySequence(summary).toString());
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
                title = StringUtils3.bytesToStringSafe(message.title);
                break;
            default:
                title = StringUtils3.bytesToStringSafe(message.title);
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
                title = StringUtils3.bytesToStringSafe(message.title);
                break;
            case 1008:
                title = AppUtils.getString(R.string.message_list_summary_for_new_member_enter_card, message.name);
                break;
            default:
                title = StringUtils3.bytesToStringSafe(message.content);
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

        summary = StringUtils3.bytesToStringSafe(message.title);
        // The title is trimmed after decoding, so surrounding whitespace never reaches the
        // summary.
        summary = StringUtils3.trim(summary);

        displayText2 = StringUtils3.bytesToStringSafe(message.description);
        displayText2 = replaceDivHtmlBySpan(displayText2);

        buttonText = StringUtils3.bytesToStringSafe(message.btnTxt);

        // Unlike the file parsers, this overwrites mUrl even when the card's url is empty.
        mUrl = StringUtils3.bytesToStringSafe(message.url);
    }

    private void parseRichMsg(WwRichmessage.API_RichMsg message) {
        if (message == null) {
            LogUtil.w("MessageItem", "generateContent", "API_RichMsg", "null");
            return;
        }

        mViewType = 5;

        displayText2 = StringUtils3.bytesToStringSafe(message.msg);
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

        summary = StringUtils3.bytesToStringSafe(message.title);
        summary = StringUtils3.head(summary, 64);
        displayText2 = StringUtils3.bytesToStringSafe(message.description);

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

        summary = StringUtils3.bytesToStringSafe(message.subject);
        // Secret announcements wrap the subject in a formatted string, so summary is not the bare
        // subject.
        if (message.issecret) {
            summary = AppUtils.getString(R.string.announce_subject_with_secret, summary);
        }
        displayText2 = StringUtils3.bytesToStringSafe(message.sendername);
        description = StringUtils3.bytesToStringSafe(message.abstract_);
        mUrl = StringUtils3.bytesToStringSafe(message.picUrl);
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
        final String logoUrl = StringUtils3.bytesToStringSafe(message.avatarUrl);
        String avatarUrl = "";
        switch (adminContentType) {
            case 1005:
                // For type 1005 the message's own logo is used whenever needH5 is set, even if
                // that logo is blank. The corporate logo is the fallback only when needH5 is off
                // and the logo is blank.
                final boolean hasLogo = !StringUtils3.isBlankOrNull(logoUrl);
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

        summary = StringUtils3.bytesToStringSafe(message.title);
        displayText2 = StringUtils3.bytesToStringSafe(message.subject);
        description = StringUtils3.bytesToStringSafe(message.description);
        mUrl = StringUtils3.bytesToStringSafe(message.link);
        buttonText = StringUtils3.bytesToStringSafe(message.buttionTitle);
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
        hasLoginType = "none".equals(StringUtils3.bytesToStringSafe(aesKey)) ? false : hasLoginType;
        hasAttachment = hasLoginType ? 1 : 0;
        // h5Link stays empty unless needH5 is set, even if the message carries a link.
        h5Link = message.needH5 ? StringUtils3.bytesToStringSafe(message.h5Link) : "";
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

        // Both extensions are read from the same admin message. appRecord is the result of
        // setMessageEntity, not the raw extension.
        appRecord = setMessageEntity(message.getExtension(WwRichmessage.iNVITEMESSAGE));
        appMessage = message.getExtension(WwRichmessage.aPPMESSAGE);
    }

}
