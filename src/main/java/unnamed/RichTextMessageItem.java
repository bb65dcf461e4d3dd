/*
 * Builds the display state of a rich message whose payload is an ordered list of typed segments.
 * buildSummary walks the segments and feeds text, image tags, file text and mentions into two
 * builders. One builder becomes the content, with an optional notice title and link spans added;
 * the other is returned by getDisplayContent. Flag bits 64 and 128 mark the message recallable and
 * drive the clock handling, which fills clockMode, timeStamp3 and summary. Mention counters are
 * recomputed on every build and read back through getSubtypeCode and getLengthValue.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 混合富文本类型消息
 */
public class RichTextMessageItem extends MessageItem2<WwRichmessage.RichMessage> {
    private int clockMode;
    private int atMeCount = 0;
    private int atAllCount = 0;
    private CharSequence summary;
    private SpannableStringBuilder richText;
    private Paint mPaint;
    private long timeStamp3;
    private boolean showSourceCode = false;

    public RichTextMessageItem() {
        super();
        setContentType(0);
        richText = new SpannableStringBuilder();
    }

    /**
     * Only stores the paint later passed to MessageManager.formatAtMessage; richText gets its
     * builder when buildSummary runs.
     */
    public RichTextMessageItem(Paint paint) {
        mPaint = paint;
    }

    /**
     * A null clock leaves timestamp, source type and display text unchanged.
     */
    private void applyExtraClock(WwMessage.ExtraClockMessage clock) {
        if (clock == null) {
            return;
        }

        LogUtil.verbose("RichTextMessageItem", "generateContent", WwMessage.ExtraClockMessage.class.getSimpleName());
        generateClockContent(clock.clockTimeStamp);
    }

    /**
     * setTimeStamp must run first, because the text below formats timeStamp3. Flag 64 wins over
     * 128: flags 192 give type 1 with no header, and only 128 alone gives type 2 plus the
     * all_person header.
     */
    private void generateClockContent(int clockTimeStamp) {
        setTimeStamp(DateUtils3.secondsToMillis(clockTimeStamp));
        String privateMsgHeader = "";
        if (!hasFlag128() && !hasFlag64()) {
            setSourceType(0);
        } else if (hasFlag64()) {
            setSourceType(1);
        } else if (hasFlag128()) {
            setSourceType(2);
            privateMsgHeader = StringUtils.toStringSafe(TextUtils.concat(privateMsgHeader, AppUtils.getString(R.string.all_person)));
        }

        String clockContent = StringUtils.toStringSafe(TextUtils.concat(privateMsgHeader, AppUtils.getString(R.string.blank_space),
                AppUtils.getString(R.string.blank_space),
                DateUtils3.formatSmartDateTime(timeStamp3, false, true)));
        LogUtil.verbose("RichTextMessageItem", "generateClockContent", clockTimeStamp, clockContent);
        setDisplayText(clockContent);
    }

    /**
     * Same clock handling as applyExtraClock, fed from a type-8 segment instead of the raw message
     * info.
     */
    private void applyClockMessage(WwRichmessage.ClockMessage clock) {
        if (clock == null) {
            return;
        }

        LogUtil.verbose("RichTextMessageItem", "generateContent", WwRichmessage.ClockMessage.class.getSimpleName(), clock.clockTimeStamp);
        generateClockContent(clock.clockTimeStamp);
    }


    /**
     * Writes only timeStamp3; the superclass setter is not called, so the clock text reads this
     * field.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp3 = timeStamp;
    }


    @Override
    public void setSourceType(int clockMode) {
        this.clockMode = clockMode;
    }

    /**
     * Reports 0, 1 or 2 as set by generateClockContent, or 0 when buildSummary finds the message
     * not recallable.
     */
    @Override
    public int getPriority() {
        return clockMode;
    }

    public void setDisplayText(CharSequence summary) {
        this.summary = summary;
    }

    @Override
    public CharSequence getDisplayText() {
        // A summary that was never set comes back as an empty sequence rather than null.
        return StringUtils.nullToEmptySequence(summary);
    }

    @Override
    protected MessageNano parseMessage(byte[] data) {
        WwRichmessage.RichMessage message = null;
        try {
            message = WwRichmessage.RichMessage.parseFrom(data);
        } catch (Exception e) {
            LogUtil.warn("RichTextMessageItem", "parseMessage", e);
        }
        return message;
    }


    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        if (getNanoMessage() == null || getNanoMessage().messages == null) {
            // The early return leaves the counters and richText as the previous build left them.
            return holder;
        }
        SpannableStringBuilder date = new SpannableStringBuilder();
        StringBuilder builder = new StringBuilder();
        // Both at counters are reset here.
        atMeCount = 0;
        atAllCount = 0;
        // The extra clock from the raw message info is applied before the segments, so a later
        // type-8 segment can overwrite its timestamp and text.
        if (isRecallable()) {
            applyExtraClock(parseAsExtraClockMessage(getRawMessage() == null ? null : getRawMessage().getInfo()));
        } else {
            setSourceType(0);
        }
        // A fresh builder each pass keeps repeated builds from duplicating the rich text.
        richText = new SpannableStringBuilder();
        boolean handled = false;
        // The loop stops after the first image or file segment: for segments [text, image, text]
        // the last text is never appended. View type is set per segment, so the last processed one
        // wins.
        for (int i = 0; i < getNanoMessage().messages.length && !handled; i++) {
            WwRichmessage.Message message = getNanoMessage().messages[i];
            switch (message.contentType) {
                case 0:
                case 3:
                    setViewType(resolveViewType(message.contentType));
                    // buildTextContent fills this with the plain text and returns the styled text
                    // that goes into both builders.
                    AtomicReference<String> text = new AtomicReference<>();
                    CharSequence textChar = buildTextContent(message, text);
                    builder.append(text.get());
                    date.append(textChar);
                    richText.append(textChar);
                    break;
                case 1:
                    setViewType(resolveViewType(message.contentType));
                    WwRichmessage.FileMessage imageShow = null;
                    try {
                        imageShow = WwRichmessage.FileMessage.parseFrom(message.data);
                    } catch (Exception e) {
                        LogUtil.warn("RichTextMessageItem", "generateRichMessageContent", message.contentType, e);
                    }
                    // A failed parse passes null here, and the tag is then built from whatever
                    // getUrl and getImageSize return.
                    fillFileContent(imageShow);
                    String imageTag = StringUtils.toPipeString(getUrl(), getImageSize());
                    date.append(imageTag);
                    richText.append(imageTag);
                    handled = true;
                    break;
                case 2:
                    setViewType(resolveViewType(message.contentType));
                    WwRichmessage.FileMessage fileMessage = null;
                    try {
                        fileMessage = WwRichmessage.FileMessage.parseFrom(message.data);
                    } catch (Exception e) {
                        LogUtil.warn("RichTextMessageItem", "generateRichMessageContent", message.contentType, e);
                    }
                    CharSequence fileText = buildFileContent(fileMessage);
                    richText.append(fileText);
                    date.append(fileText);
                    handled = true;
                    break;
                case 5:
                    setViewType(resolveViewType(message.contentType));
                    WwRichmessage.AtMessage atMessage = null;
                    try {
                        atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                    } catch (Exception e) {
                        LogUtil.warn("RichTextMessageItem", "generateRichMessageContent", "CONTENT_AT", e);
                    }

                    // Only mentions in messages from others are counted: a uin equal to the
                    // current vid counts as a mention of me, and uin 0 counts as a mention of
                    // everyone.
                    if (!isSentBySelf() && atMessage != null) {
                        if (atMessage.uin == AccountManager.getCurrentVid()) {
                            ++atMeCount;
                        } else if (0 == atMessage.uin) {
                            ++atAllCount;
                        }
                    }
                    // The content builder gets mention text even when parsing failed, but richText
                    // only gets it for a parsed mention.
                    CharSequence atText = getAtText(getConversationID(), atMessage, null);
                    date.append(atText);
                    if (atMessage != null) {
                        richText.append(MessageManager.formatAtMessage(atMessage.uin, getConversationID(), mPaint));
                    }
                    break;
                case 8:
                    // Clock segments count only on recallable messages; otherwise they add
                    // nothing.
                    if (isRecallable()) {
                        applyClockMessage(parseAsClockMessage(message));
                    }
                    break;
                default:
                    break;
            }
        }
        // Flag bit 65536 prefixes the content with the styled notice title at position 0.
        if (hasFlag65536()) {
            setContent(date.insert(0, StringUtils.applyTextAppearance(AppUtils.getString(R.string.group_notice_message_title), R.style.group_notice_title)));
        } else {
            setContent(date);
        }
        // This runs after setContent, so getContent already holds the text built above.
        if (hasSpecialContent()) {
            // Converts link markup in the content into spans and adds auto-link mask 256.
            setContent(replaceLinkHtmlBySpan(getContent(), true));
            addAutoLinkMask(256);
        }
        replaceLinks();
        return holder;
    }

    /**
     * Own messages map text, image and file to 0, 1 and 2; others' map to 5, 6 and 7. Mentions and
     * unknown types share the text values, so a file (2) from another user gives 7. viewType
     * starts at 0, so each |= acts as a plain assignment.
     */
    protected int resolveViewType(int contentType) {
        int viewType = 0;

        if (isSentBySelf()) {
        }

        switch (contentType) {
            case 0:
            case 3:
                viewType |= isSentBySelf() ? 0 : 5;
                break;

            case 1:
                viewType |= isSentBySelf() ? 1 : 6;
                break;

            case 2:
                viewType |= isSentBySelf() ? 2 : 7;
                break;

            case 5:
                viewType |= isSentBySelf() ? 0 : 5;
                break;
            default:
                viewType = isSentBySelf() ? 0 : 5;
                break;
        }

        return viewType;
    }

    @Override
    public int getSubtypeCode() {
        return atMeCount;
    }

    @Override
    public int getLengthValue() {
        return atAllCount;
    }


    @Override
    public boolean hasFlag128() {
        return AppUtils.hasAnyFlag(getFlag(), 128L);
    }

    @Override
    public boolean hasFlag64() {
        return AppUtils.hasAnyFlag(getFlag(), 64L);
    }

    @Override
    public boolean isRecallable() {
        return hasFlag64() || hasFlag128();
    }

    @Override
    public void onMsgUpdate(Message item) {
        // The state is sampled before and after the superclass applies the update. Event 109 is
        // posted when it flipped, and on every update while the message stays recallable.
        boolean recallable = isRecallable();
        super.onMsgUpdate(item);
        boolean recallableAfter = isRecallable();
        if (recallable != recallableAfter || isRecallable()) {
            AppUtils.getInstance().postEvent("topic_message_list_clock_changed", 109, 0, 0, null);
        }
    }

    @Override
    public ResourceKey getForwardResourceKey() {
        // The key pairs the content type with the content built by buildSummary.
        return new ResourceKey(getContentType(), getContent());
    }

    @Override
    public CharSequence getDisplayContent() {
        return richText;
    }

    @Override
    public CharSequence getSummaryText() {
        // While showSourceCode is set, returns a label holding the source-code string instead of
        // the built content.
        return showSourceCode ? AppUtils.getString(R.string.common_summary_label, AppUtils.getString(R.string.conversation_summary_source_code)) : getContent();
    }
}
