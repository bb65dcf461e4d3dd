/*
 * A vertical bar that wraps a SwitchTab and reports tab events to a TabClickListener, along with
 * the tab's on-screen left, top and width. Switching tabs is reported with bInitiative true, a
 * repeat click on the same tab with false, and double taps are ignored. setTabs must be called
 * before positions can be reported.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class AppControlBar extends LinearLayout implements
		SwitchTab.OnTabChangeListener {
	private static String TAG = "MessageEditControlBar";

	private SwitchTab tabBar = null;
	private TabClickListener itemClickListener = null;

	// 按钮标题
	private CommonTabView tabs[] = null;

	public static interface TabClickListener {
		void onTabItemClick(int tabIndex, boolean bInitiative, int startX,
				int startY, int tabViewWidth);
	}

	public void setCallbakc(TabClickListener callback) {
		itemClickListener = callback;
	}

	/**
	 * The order matters: bindView needs the inflated layout, and initView needs tabBar from
	 * bindView.
	 */
	public AppControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 设置属性
		initData(context, attrs);

		/**
		 * 初始化 inflate布局
		 */
		initLayout(LayoutInflater.from(context));

		// 绑定view
		bindView();

		initView();
	}

	/**
	 * The array is kept here for position lookups and also handed to tabBar.
	 */
	public void setTabs(CommonTabView tabs[]) {
		this.tabs = tabs;
		tabBar.setTabView(this.tabs);
	}

	private void notifyTabSelected(int selectedIndex, boolean bInitiative) {
		// Index checked against 0 and length-1, e.g. with 3 tabs index 3 is not reported.
		if (this.tabs != null
				&& selectedIndex >= 0
				&& AppUtils.isInRange(0,
						AppUtils.getArrayLength(this.tabs) - 1, selectedIndex)) {

			// 获取Global位置
			Rect rect = new Rect();
			// Global visible coordinates let the listener place something relative to the tab on
			// screen.
			tabs[selectedIndex].getGlobalVisibleRect(rect);

			if (this.itemClickListener != null)
				this.itemClickListener.onTabItemClick(selectedIndex,
						bInitiative, rect.left, rect.top, rect.width());
		}
	}

	/**
	 * 初始化 inflate布局
	 */
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.app_control_bar_layout, this);
	}

	public void bindView() {
		// 获取menuView
		this.tabBar = (SwitchTab) findViewById(R.id.app_control_bar_menu_view);
	}

	public void initData(Context context, AttributeSet attrs) {

	}

	public void initView() {
		this.setOrientation(VERTICAL);

		// 设置监听
		this.tabBar.addListener(this);
	}

	@Override
	public void onSameTabClicked(int index) {
		notifyTabSelected(index, false);
	}

	@Override
	public void onTabDoubleTapped(int index) {

	}

	@Override
	public void onTabSwitched(int fromIndex, int toIndex) {
		// A switch with fromIndex below 0 is not reported.
		if (fromIndex >= 0) {
			notifyTabSelected(toIndex, true);
		}
	}
}
