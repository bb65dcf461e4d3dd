/*
 * Fills each message search row: the contact item's sender name, a newline, then the found text.
 * Positions with no item and views that are not TextViews are left unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Message;

/**
 * Message search results of one conversation: each row shows the sender over the found text,
 * with the matched words highlighted.
 */
public class SearchResultAdapter extends BaseCellAdapter {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView2(View convertView, int position, int type) {
        ContactItem item = (ContactItem) getItem(position);
        if (item != null && convertView instanceof TextView) {
            Message message = item.getSearchedMessage();
            // With no message or no message info, the item's default name is shown; otherwise the
            // sender's name is looked up within the item's conversation.
            CharSequence sender = message == null || message.getInfo() == null ? item.getDefaultDisplayName()
                    : ConversationEngine.getInstance().getDisplayNameNoFetch(message.getInfo().sender, item.mConversationItem.getId());
            // A null name or detail becomes empty text, so the row still has both lines.
            SpannableStringBuilder text = new SpannableStringBuilder(StringUtils2.nullToEmptySequence(sender));
            text.append('\n').append(StringUtils2.nullToEmptySequence(item.getSearchResultDetail()));
            ((TextView) convertView).setText(text);
        }
    }
}
