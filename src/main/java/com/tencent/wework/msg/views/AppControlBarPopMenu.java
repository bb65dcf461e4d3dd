/*
 * A popup list of menu titles shown in a SuperListView. setData records which tab the menu belongs
 * to, replaces the adapter's items, sizes the list to its children and refreshes it. A row click
 * is reported as that tab position plus the row index.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ViewUtil;

public class AppControlBarPopMenu extends LinearLayout implements
		AdapterView.OnItemClickListener {
	
	private PopMenuItemClickListener itemClickListener = null;
	
	private SuperListView listView = null;
	
	/**
	 * Built in a field initializer, which runs after the super constructor, so getContext() is
	 * already set.
	 */
	private MenuAdapter menuAdapter = new MenuAdapter(getContext());
	
	// 当前PopMenu对应的item
	private int selectedPosition = 0;
	

	public static interface PopMenuItemClickListener {
		void onMenuItemClick(int tabPosition, int position);
	}

	public void setItemClickListener(PopMenuItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	/**
	 * data must not be null, because setDataList calls addAll on it.
	 */
	public void setData(int position, List<MenuItem2> data) {
		this.selectedPosition = position;
		
		this.menuAdapter.setDataList(data);
		
		// The items are already in the adapter here, so the sizing sees the new rows.
		listView.setListViewHeightBasedOnChildren();
		listView.setListViewWidthBasedOnChildren();
		this.menuAdapter.notifyDataSetChanged();
	}
	
// 获取本View对应的正确宽度
	public int getExactWidth() {
		int width = 0;
		// Adds 50 pixels to the widest row, e.g. 200 gives 250.
		width = this.listView.getWidthByLargestChildWidth() + 50;
		return width;
	}

	public AppControlBarPopMenu(Context context, AttributeSet attrs) {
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
	 * 初始化 inflate布局
	 */
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.app_control_bar_pop_menu_layout, this);
	}
	
	public void bindView() {
		this.listView = (SuperListView) findViewById(R.id.app_control_bar_pop_menu_list_view);
	}

	public void initData(Context context, AttributeSet attrs) {

	}
	
	public void initView() {
		this.listView.setAdapter(this.menuAdapter);
		this.listView.setOnItemClickListener(this);
		
		setBackgroundResource(R.drawable.app_control_bar_pop_menu_bg);
	}

	
	///////////////////////////
	///////////////////////////
	// inner static class


	public static class MenuItem2 {
		
		public String mTitle;
	}

	class MenuAdapter extends BaseListAdapter {
		/**
		 * Holds its own copy of the items, so later changes to the caller's list are not seen
		 * until setData is called again.
		 */
		private List<MenuItem2> mDataList = new ArrayList<MenuItem2>();
		
		public MenuAdapter(Context context) {
			super(context);
		}

		public void setDataList(List<MenuItem2> dataList) {
			this.mDataList.clear();
			this.mDataList.addAll(dataList);
		}

		@Override
		public int getCount() {
			return this.mDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row has id 0; clicks are matched by position.
			return 0;
		}

		@Override
		protected View createItemView(int position, ViewGroup parentView,
				int layoutId) {
			View view = new AppControlBarPopMenuItemView(AppControlBarPopMenu.this.getContext());
			// Each row fills the parent's width and wraps its height.
			ViewUtil.applyLayoutSize(parentView, view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			
			view.setBackgroundResource(R.drawable.common_item_transparent_background_color);
			return view;
		}

		@Override
		protected void bindItemView(View view, int position,
				int layoutId) {
			// The cast relies on createItemView having made this row.
			AppControlBarPopMenuItemView barPopMenuItemView = (AppControlBarPopMenuItemView) view;
			
			MenuItem2 item = this.mDataList.get(position);
			barPopMenuItemView.setTitle(item.mTitle);
		}
	}

	///////////////////////////
	///////////////////////////
	// inner OnItemClickListener

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.itemClickListener != null) {
			// The tab position passed is the one from the last setData call.
			this.itemClickListener.onMenuItemClick(this.selectedPosition, position);
		}
	}
}
