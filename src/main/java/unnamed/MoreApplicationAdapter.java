/*
 * List adapter showing one MoreApplicationItemView per entry, each with an icon resource and a
 * text taken from a MoreApplicationItem in mDataList. BaseListAdapter calls createItemView and
 * bindItemView, and bindItemView reads the entry through getItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.MoreApplicationItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MoreApplicationAdapter extends BaseListAdapter{

	private List <MoreApplicationItem> mDataList = new ArrayList<MoreApplicationItem>();
	
	public MoreApplicationAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Replaces the whole list; when AppUtils.isEmpty reports the collection empty, the list is
	 * left empty.
	 */
	public void setItems(Collection <MoreApplicationItem> items) {
		mDataList.clear();
		if (!AppUtils.isEmpty(items)) {
			mDataList.addAll(items);
		}
	}
	
	private MoreApplicationItem getItemData(int pos) {
		return (MoreApplicationItem)getItem(pos);
	}
	
	@Override
	protected View createItemView(int position, ViewGroup parent, int type) {
		MoreApplicationItemView itemView = new MoreApplicationItemView(mContext);
		return itemView;
	}
	
	@Override
	protected void bindItemView(View view, int position, int type) {
		if (view instanceof MoreApplicationItemView) {
			MoreApplicationItemView itemView = (MoreApplicationItemView)view;
			MoreApplicationItem itemData = getItemData(position);
			itemView.setLeftIcon(itemData.getIconRes());
			itemView.setMainText(itemData.getText());
		}
	}
	
	@Override
	public int getCount() {
		return AppUtils.getSize(mDataList);
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	/**
	 * Pairs a drawable resource id with display text; every row reports item id 0.
	 */
	public static class MoreApplicationItem {
		private int iconRes;
		private CharSequence mText;
		
		public MoreApplicationItem(int icon, CharSequence text) {
			iconRes = icon;
			mText = text;
		}
		
		public int getIconRes() {
			return iconRes;
		}
		
		public CharSequence getText() {
			return mText;
		}
	}
	
}
