package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;

/**
 * The rows of the add-friends lists. In search mode a row also shows the number it was found by.
 */
public class FriendsAddAdapter extends BaseCellAdapter {
	private boolean searchMode = false;

	public FriendsAddAdapter(Context context) {
		super(context);
	}

	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
		notifyDataSetChanged();
	}

	@Override
	protected void bindView2(View convertView, int position, int type) {
		super.bindView2(convertView, position, type);
		ContactItem item = (ContactItem) getItem(position);
		if (searchMode && item != null && convertView instanceof TextView && !TextUtils.isEmpty(item.getMobile())) {
			((TextView) convertView).setText(item.getDefaultDisplayName() + "  " + item.getMobile());
		}
	}
}
