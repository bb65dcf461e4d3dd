/*
 * List adapter for settings rows described by ListItem. Type 0 rows are blank transparent spacers,
 * and every other type is a CommonItemView showing a title and subtitle. Dividers depend on
 * whether neighbouring rows are spacers, and a new-tips marker is asked of SettingEngine by a key
 * chosen for types 1, 2, 3 and 5.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsListAdapter extends BaseListAdapter {
	public static class ListItem {
		public int type = -1;
		public String mTitle = "";
		public String subtitle = "";

		public ListItem(int type, String title) {
			this(type, title, "");
		}

		public ListItem(int type, String title, String subtitle) {
			this.type  = type;
			this.mTitle = title;
			this.subtitle = subtitle;
		}
	}

	private List<ListItem> mData;

	public SettingsListAdapter(Context context) {
		super(context);
	}

	/**
	 * Copies the entries into an internal list, so later changes to the passed list do not show
	 * here.
	 */
	public void setData(List<ListItem> d) {
		if (mData == null) {
			mData = new ArrayList<ListItem>();
		}
		mData.clear();
		mData.addAll(d);
	}

	private ListItem getItemData(int position) {
		return (ListItem)getItem(position);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent, int type) {
		View view = null;
		int h = 0;
		// The view kind follows the item type at this position, not the type argument.
		switch (getItemData(position).type) {
		// type 0 is a blank margin row
		case 0: {
			View v = new View(mContext);
			h = AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine);
			v.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.transparent));
			view = v;
		}
		break;
		default: {
			CommonItemView v = new CommonItemView(mContext);
			v.setDefaultNextButton();
			h = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height);
			view = v;
		} 
		break;
		}

		ViewUtil.applyLayoutSize(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, h);
		return view;
	}

	@Override
	protected void bindItemView(View view, int position, int type) {
		if (view instanceof CommonItemView) {
			final CommonItemView itemView = (CommonItemView)view;
			ListItem itemData = getItemData(position);
			itemView.setContentInfo(itemData.mTitle);
			itemView.setRightText(itemData.subtitle);
			// position == 0 is tested first, so the previous item is never read before index 0;
			// likewise the last-row test guards position+1 below.
			itemView.setTopDividerVisible(position == 0 || (getItemData(position-1).type == 0));

			// Example for types [0,4,4,0]: row 1 gets a top divider and an unindented bottom
			// divider, while row 2 gets no top divider and a visible, indented bottom divider.
			boolean bottomDividerIndented = (getCount()-1 == position) || (getItemData(position+1).type == 0);
			if (bottomDividerIndented) {
				itemView.setBottomDividerVisible(true, bottomDividerIndented);
			} else {
				itemView.setBottomDividerIndented(false);
			}
			
			String rpKey = "";
			switch (itemData.type) {
			case 2:
				rpKey = "rp.setting.bg";
				break;
			case 3:
				rpKey = "rp.setting.function";
				break;
			case 1:
				rpKey = "rp.setting.font";
				break;
			case 5:
				rpKey = "rp.setting.common.clear";
				break;
			default:
				break;
			}
			itemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport(rpKey));
		}
	}

	@Override
	public int getCount() {
		return AppUtils.getSize(mData);
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}
