package unnamed;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message model that also builds the text summaries used for conversations, drafts and forwards.
 */
public class MessageItem2<T extends MessageNano> extends MessageBase implements IMessageObserver {
    protected WwMessage.ExtraInviteRoomMessage extraInviteRoom = null;


    public static class ContentTypeFilter implements MessageFilter {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type list or a null item matches nothing. Otherwise this is a linear search
            // of the array.
            return (this.contentTypes != null && item != null && Ints.indexOf(this.contentTypes, item.mContentType) >= 0);
        }
    }

    public static class ExtNameFilter implements MessageFilter {
        private final Set<String> extNames = new HashSet<>();

        /**
         * Extensions are separated by "/", e.g. "jpg/png". An empty string leaves the set empty,
         * so nothing matches.
         */
        public ExtNameFilter(String extString) {
            if (!StringUtil3.isEmpty(extString)) {
                for (String ext : extString.split("/")) {
                    this.extNames.add(ext);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            if (item != null) {
                String extName = item.getExtName();
                // Only the item's extension is lower-cased, so entries given in upper case in the
                // constructor string never match.
                if (!StringUtil3.isEmpty(extName) && this.extNames.contains(extName.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class ExtraInfo {
        private int mode;
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;
        private CharSequence text;
        private long value;

        public void setText(CharSequence text2) {
            this.text = text2;
        }

        public CharSequence getText() {
            return this.text;
        }

        public void setMode(int mode2) {
            this.mode = mode2;
        }

        public int getMode() {
            return this.mode;
        }

        public long getValue() {
            return this.value;
        }

        public void setValue(long value2) {
            this.value = value2;
        }
    }

    public static class ExtraTextFields {
        public String extra;
        public String subtitle;
        public String title;
    }

    public static class Counters {
        public int count = 0;
        public int end = 0;
    }

    private static String mailTipsSummary(WwMail.NewMailTips mailTips) {
        if (mailTips == null) {
            return "";
        }
        String subject = StringUtils2.nullToEmpty(mailTips.subject);
        // Line breaks are stripped so the summary stays on one line. The empty check runs again
        // afterwards, so a subject made only of "\n" and "\r" falls back to the no-subject text.
        if (!StringUtil3.isEmpty(subject)) {
            subject = subject.replace("\n", "").replace("\r", "");
        }
        if (StringUtil3.isEmpty(subject)) {
            subject = AppUtils.getString(R.string.mail_no_subject2);
        }
        return AppUtils.getString(R.string.mail_summery,
                MailUtil.stripQuotes(StringUtils2.nullToEmpty(mailTips.senderName)),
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
        if (hasClockExtra(rawMessage)) {
            WwMessage.ExtraClockMessage extraClockMessage = getClockExtra(rawMessage);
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
        } else if (isReceiptMessage(rawMessage)) {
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
        if (message != null && isUnreadFlag(message.flag) && !isSelfUserId(message.sender)) {
            SpannableStringBuilder summaryBuilder = new SpannableStringBuilder(summary);
            // -65536 is Color.RED. The span covers the whole label.
            summaryBuilder.setSpan(new ForegroundColorSpan(-65536), 0, summary.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
                        summary.append(AppUtils.getString(R.string.conversation_summary_file, getFileName(WwRichmessage.FileMessage.parseFrom(subMessage.data))));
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
            summary.append(AppUtils.getString(R.string.conversation_summary_file, AppUtils.getString(R.string.attendance_location)) + StringUtils2.nullToEmpty(messageItem.getLocationMessage().title));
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
        if (isSystemMessage || hasFlag32(message) || !MessageEncryptUtil.IsMessageDecryptFail(message)) {
            if (!isSystemMessage && CheckinUtils.isCheckInConvMessage(message)) {
                // Check-in messages return without the prefix, and any Throwable gives "". Content
                // type 13 breaks out instead of returning and carries on to the checks below.
                try {
                    switch (contentType) {
                        case 10:
                            return StringUtils2.safeText(WwRichmessage.CheckinPushMessage.parseFrom(message.content).title);
                        case 13:
                            WwRichmessage.LinkMessage linkMessage = getLinkMessage(message);
                            if (CheckinUtils.hasShareExtension(linkMessage)) {
                                summary = linkSummary(linkMessage);
                            }
                            break;
                        case 55:
                            return describe(parseContent55(message));
                        default:
                            WwRichmessage.RichMessage checkinRichMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                            return richMessageSummaryPaint(serverId, checkinRichMessage, new Paint());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    return "";
                }
            }
            // The announcement path skips the revoke, notice and null-to-empty handling below and
            // returns without the prefix.
            if (!isSystemMessage && isAnnouncementMessage(message)) {
                try {
                    summary = announcementSummary(message);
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
                } else if (contentType == 10 && isColleagueBbsMessage(message) && WwConfigFlags.colleagueBbsEnabled) {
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
                        WwRedenvelopes.LiShiMsgContent content = getLiShiContent(message);
                        summary = liShiWishing(content);
                    } catch (Exception e6) {
                        LogUtil.warn("MessageItem", e6);
                    }
                    if (!TextUtils.isEmpty(summary)) {
                        return prefixSummary(summary, prefix);
                    }
                }
                if (isRevokedByAck(message)) {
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
                } else if (hasFlag32(message)) {
                    summary = AppUtils.getString(R.string.message_list_revoke_message, youOrSenderName(serverId, message));
                } else if (isDisplayableMessage(message)) {
                    if (!isSingleContentMessage(message) || isRichContentMessage(message)) {
                        try {
                            WwRichmessage.RichMessage richMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                            // The receipt label is prepended only when receipts are not forced by
                            // default, the caller asked for it, and the message is an incoming
                            // receipt message.
                            if (!ReceiptConfig.isForceReceiptDefault() && isNeedReceipt && isReceiptMessage(message) && !isSelfMessage(message)) {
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
                                    summary = AppUtils.getString(R.string.conversation_summary_file, getFileName(fileMessage));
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
                                WwRichmessage.LinkMessage linkMessage = getLinkMessage(message);
                                if (CardUtils.isNcShareLink(linkMessage)) {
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
                                summary = summaryOf(parseContent25(message));
                                break;
                            case 26:
                                summary = summaryOfType26(message);
                                break;
                            case 28:
                                summary = summaryOfType28(message);
                                break;
                            case 29:
                                summary = getEmotionSummary(getEmotionMessage(message));
                                break;
                            case 30:
                            case 40:
                                summary = contentSummary(parseContent30(message));
                                break;
                            case 31:
                            case 32:
                            case 33:
                                summary = summaryOfType31(message);
                                break;
                            case 35:
                                summary = contentSummary(parseContent35(message));
                                break;
                            case 37:
                                summary = describe(parseContent37(message));
                                break;
                            case 38:
                                summary = contentSummary(parseContent38(message));
                                break;
                            case 41:
                                summary = summaryOf(parseContent41(message));
                                break;
                            case 42:
                                summary = summaryOf(parseContent42(message));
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
                                summary = summaryOf(parseContent45(message));
                                break;
                            case 46:
                                summary = summaryOfType46(message);
                                break;
                            case 52:
                                summary = describe(parseContent52(message));
                                break;
                            case 54:
                                summary = summaryOf(parseContent54(message));
                                break;
                            case 56:
                                summary = liShiWishing(getLiShiContent(message));
                                break;
                            case 61:
                                summary = summaryOf(parseContent61(message));
                                break;
                            case 62:
                                summary = summaryWithName(ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, message.conversationId));
                                prefix="";
                                break;
                            case 63:
                                summary = summaryOf(serverId, parseContent63(message));
                                break;
                            case 202:
                                summary = AppUtils.getString(R.string.conversation_summart_read_burn);
                                break;
                            case 501:
                                summary = summaryOf(parseContent501(message));
                                break;
                            case 502:
                                summary = summaryOf(parseContent502(message));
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
                        if (hasFileExtra(message)) {
                            extraInfo = StringUtils2.toSafeString(summaryOf(getExtraOf(message)));
                        }else if(isSpecialConversation(message)) {
                            extraInfo = StringUtils2.toSafeString(summaryOf(getExtraOf2(message), serverId));
                        }else if(isRedEnvelope(message)) {
                            extraInfo = StringUtils2.toSafeString(summaryOf(getExtraOf3(message)));
                        } else {
                            extraInfo = getSenderIdOf(message);
                        }

                        // This check comes after extraInfo has been computed, so extraInfo is only
                        // used by the room-message text in the final else.
                        if (contentType == 1013) {
                            summary = getRedEnvelopeAckText(message, serverId);
                        } else if (isVoipMessage(message)) {
                            summary = summaryOf(getExtraOf4(message));
                        } else if (contentType == 1023) {
                            summary = getDismissRoomText(message);
                        } else {
                            ExtraInfo eI = new ExtraInfo();
                            // Without extraContent the invite extension stays null and the room
                            // text is built without it.
                            if (message.extraContent != null) {
                                eI.inviteRoomMessage = message.extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                            }

                            summary = buildRoomMessageText(serverId,message.sender, contentType, extraInfo, true, eI);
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
        if (isOutgoingMessage(message)) {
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
        return redenvelopesMessageInfo != null ? StringUtils2.nullToEmpty(redenvelopesMessageInfo.wishing) : "";
    }
}
