package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;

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
            SpannableStringBuilder text = new SpannableStringBuilder(item.getDefaultDisplayName());
            text.append('\n').append(item.getHighlightText());
            ((TextView) convertView).setText(text);
        }
    }
}
