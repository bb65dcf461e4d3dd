/*
 * Shows a forwarded message as a single text summary in a collection row. bindData chooses one
 * summary: a fixed not-supported string for content type 78, else an emotion summary, else the
 * joined text of the rich message parts. showText displays the summary only when it is non-empty.
 * The copy menu item, the copy action and createDataItem all use the text currently shown in
 * contentView.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.AtMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.EmotionMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class CollectionTextViewHolder extends CollectionItemHolder {
    private MessageItemTextView contentView = null;
    /**
     * One builder is reused across binds and cleared before each summary is built.
     */
    private SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();

    public CollectionTextViewHolder(Context context, int resourceId, RelativeLayout itemRoot) {
        super(context, resourceId, itemRoot);

        inflateView(resourceId);
    }

    @Override
    public void reset() {
        contentView.setText((CharSequence) null);
        // Only showText makes contentView visible again, so an empty summary leaves it hidden.
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(int resourceId) {
        final View baseView = super.inflateView(resourceId);

        if(childrenView != null) {
            childrenView.setBackgroundResource(R.drawable.transparent);
            contentView = (MessageItemTextView) childrenView.findViewById(R.id.txt_detail);
            childrenView.setTag(this);
        }

        return baseView;
    }

    public void showText(CharSequence messageSummaryText) {
        // For null or empty text, contentView keeps the hidden, blank state that reset left it in.
        if (messageSummaryText == null || messageSummaryText.length() <= 0) {
            return;
        }

        final CharSequence textToShow = messageSummaryText;
        contentView.setText(textToShow);
        contentView.setVisibility(View.VISIBLE);
        contentView.setOnLongClickListener(this);
        contentView.setUserSceneType(sceneType);
        contentView.invalidate();
    }

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        Log.v("haha", "haha");

        // Clears any click listener on the row. The only gesture left is a long click on
        // contentView, which showText sets.
        childrenView.setOnClickListener(null);

        final ForwardMessage forwardMessage = (ForwardMessage) extraData;
        // Content type 78 is checked first, so such a message shows the not-supported text
        // whatever extensions it carries.
        if (extraData != null && ((ForwardMessage) extraData).contenttype == 78) {
            showText(AppUtils.getString(R.string.app_brand_message_not_support));
        } else if (forwardMessage != null) {
            final EmotionMessage msgEmotionExtension = forwardMessage.getExtension(WwRichmessage.eMOTIONMESSAGE);
            if (msgEmotionExtension != null) {
                summaryBuilder.clear();
                // For sourceType 1 the emotion's own description goes into the file summary
                // format; any other source type uses the generic dynamic expression string.
                if (msgEmotionExtension.sourceType == 1) {
                    summaryBuilder.append(
                            AppUtils.getString(R.string.conversation_summary_file,
                                    StringUtils2.bytesToStringSafe(msgEmotionExtension.description)));
                } else {
                    summaryBuilder.append(
                            AppUtils.getString(R.string.conversation_summary_file,
                                    AppUtils.getString(R.string.dynamic_expression)));
                }

                showText(summaryBuilder);
                // Returning here gives an emotion extension priority over a rich message
                // extension.
                return;
            }
            RichMessage richMsgExtension = forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
            if (richMsgExtension != null && richMsgExtension.messages != null && richMsgExtension.messages.length > 0) {
                summaryBuilder.clear();
                // The receipt prefix is added only when receipts are not forced by default and
                // this message is marked as a receipt.
                if (!EnterpriseManager.isForceReceiptDefault() && forwardMessage.isReceipt) {
                    summaryBuilder.append(AppUtils.getString(R.string.message_edit_bar_receipt_text));
                }
                for (int i = 0; i < richMsgExtension.messages.length; i++) {
                    WwRichmessage.Message message = richMsgExtension.messages[i];
                    // Only content types 0, 3 and 5 add text; any other part is skipped without
                    // output.
                    switch (message.contentType) {
                        case 0:
                        case 3:
                            summaryBuilder.append(MessageItem2.parseRichMessageText(message));
                            break;
                        case 5:
                            AtMessage text = null;
                            try {
                                // When parsing fails, text stays null and is still passed to
                                // getAtText.
                                text = AtMessage.parseFrom(message.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            summaryBuilder.append(MessageItem2.getAtText(text, null));
                            break;
                    }
                }
                showText(summaryBuilder);
            }
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected List<MenuItem2> buildMenuItems() {
        List<MenuItem2> items = super.buildMenuItems();
        // Copy, with id 100, is inserted at index 0 so that it comes before the base menu items.
        items.add(0, new MenuItem2(AppUtils.getString(R.string.copy), 100));
        return items;
    }

    @Override
    protected void onPrimaryAction() {
        // Copies the text as shown, including any receipt prefix.
        AppUtils.copyText("message_content", contentView.getText().toString());
    }

    @Override
    protected MessageItem2 createDataItem() {
        final Message msgInfo = Message.NewMessage();

        final WwMessage.Message rawMessage = new WwMessage.Message();
        rawMessage.sender = getSenderId();
        rawMessage.contentType = 2;
        // Rebuilds the rich message by parsing the displayed plain text, so the structure of the
        // original parts is not carried over.
        rawMessage.content = MessageNano.toByteArray(MessageManager.parseRichMessage(contentView.getText().toString()));
        msgInfo.setInfo(rawMessage);

        final RichTextMessageItem itemData = new RichTextMessageItem();
        return MessageItem2.fillFromMessage(itemData, null, msgInfo);
    }
}
