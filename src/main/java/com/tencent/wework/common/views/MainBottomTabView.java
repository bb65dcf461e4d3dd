package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/**
 * A tab of the main screen's bottom bar: its image over its title, and the unread mark at the
 * image's corner (a count, or a dot for a negative number). A selected tab shows its image's
 * selected state and a highlighted title.
 */
public class MainBottomTabView extends CommonTabView {

	private ImageView imageView = null;
	private TextView titleView = null;
	private RedPoint unreadView = null;
	private int unreadNumber = 0;

	public MainBottomTabView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.main_bottom_tab_item_layout, this);
		imageView = (ImageView) findViewById(R.id.main_bottom_tab_image);
		titleView = (TextView) findViewById(R.id.main_bottom_tab_title);
		unreadView = (RedPoint) findViewById(R.id.main_bottom_tab_unread);
	}

	@Override
	public void setTabSelected(boolean selected) {
		setSelected(selected);
		imageView.setSelected(selected);
		titleView.setTextColor(AppUtils.getColor(selected ? R.color.main_bottom_tab_title_selected
				: R.color.main_bottom_tab_title_normal));
	}

	@Override
	public void setImage(int resId) {
		imageView.setImageResource(resId);
	}

	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public int getUnreadNumberCnt() {
		return unreadNumber;
	}

	@Override
	public void setUnreadNumber(int number) {
		unreadNumber = number;
		unreadView.setUnreadNumber(number);
	}
}
