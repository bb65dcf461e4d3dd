/*
 * Shows a list of labels and returns the int value paired with the tapped label through a
 * callback. start checks its input and builds a result callback, which it keeps in the static
 * pendingCallback and also passes wrapped inside the launch intent. initData reads the extras and
 * locates the index of the selected value. It also recovers the callback from the intent and
 * builds one list row per key. A tap on a changed row reports that row's value, while tapping the
 * unchanged row or leaving by back reports a cancel, which the callback turns into the original
 * value.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.AppUtils;
import unnamed.Callback;
import unnamed.CallbackWrapper;
import unnamed.IndexPair;
import unnamed.ItemAdapter;
import unnamed.ResultCallback2;

public class SettingCommonPickerActivity extends SuperActivity implements AdapterView.OnItemClickListener,
		TopBarView.OnButtonClickedListener, ItemAdapter.ItemBinder {

	private String mTitle;
	private String[] keys;
	private int[] mValue;
	private int initialIndex;
	private int selectedIndex;

	private TopBarView mTopBarView = null;
	private ListView mListView = null;

	private ItemAdapter adapter = null;

	private ResultCallback2<Integer> resultCallback;

	/**
	 * Mismatched or missing arrays or a null callback make this return without starting anything
	 * or calling the callback. The activity is started from the application context, so
	 * FLAG_ACTIVITY_NEW_TASK is added.
	 */
	public static void start(final String title, final String[] keys, final int[] value, final int selectedValue,
			final Callback<Integer> callback) {
		if (keys == null || value == null || keys.length != value.length) {
			return;
		}
		if (callback == null) {
			return;
		}

		final Intent intent = new Intent(AppUtils.appContext, SettingCommonPickerActivity.class);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_key_array", keys);
		intent.putExtra("extra_value_array", value);
		intent.putExtra("extra_value_selected", selectedValue);

		// Cancel reports the original selectedValue, so the caller always gets a value: with
		// values {10, 20} and 10 selected, picking 20 calls back with 20, and backing out calls
		// back with 10.
		pendingCallback = new ResultCallback2<Integer>() {
			@Override
			public void onResult(Integer result) {
				onSelected(result);
			}

			public void onSelected(Integer value) {
				callback.call(value);
			}

			@Override
			public void onCancel() {
				callback.call(selectedValue);
			}
		};
		// The static field holds a reference to the callback, while the wrapped copy travels in
		// the extras and is read back in initData through PendingMethod.fromIntent.
		intent.putExtra("extra_callback", CallbackWrapper.wrap((ActivityCallback) pendingCallback));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.appContext.startActivity(intent);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		Intent intent = this.getIntent();
		this.mTitle = intent.getStringExtra("extra_title");
		this.keys = intent.getStringArrayExtra("extra_key_array");
		this.mValue = intent.getIntArrayExtra("extra_value_array");

		final int value = intent.getIntExtra("extra_value_selected", 0);

		// If the selected value is missing from the array, index 0 is used; with values {10, 20,
		// 30}, 20 gives index 1 and 99 gives 0.
		this.initialIndex = 0;
		for (int i = 0; i != this.mValue.length; ++i) {
			if (value == this.mValue[i]) {
				this.initialIndex = i;
				break;
			}
		}
		this.selectedIndex = this.initialIndex;

		this.resultCallback = (ResultCallback2<Integer>) PendingMethod.fromIntent(intent, "extra_callback");

		// Rows are loaded in initData, before the list view is bound and given the adapter.
		this.adapter = new ItemAdapter(this);
		this.adapter.setItemBinder(this);
		this.loadItems();
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.setting_comm_picker_activity_layout);
		return null;
	}

	@Override
	public void bindView() {
		this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
		this.mListView = (ListView) this.findViewById(R.id.item_list);
	}

	@Override
	public void initView() {
		this.initTopBarView();
		this.initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.refreshView();
	}

	private void initTopBarView() {
		this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		this.mTopBarView.setButton(2, 0, this.mTitle);
		this.mTopBarView.setOnButtonClickedListener(this);
	}

	private void initListView() {
		CommonListFooterItemView footerItemView = new CommonListFooterItemView(this);
		footerItemView.setFooterVisible(true);
		footerItemView.setMoreText(null);
		// The footer view is added as a header, which shifts click positions by one; onItemClick
		// subtracts the header count.
		this.mListView.addHeaderView(footerItemView);
		this.mListView.setAdapter(this.adapter);
		this.mListView.setOnItemClickListener(this);
	}

	private void loadItems() {
		List<IndexPair> items = new ArrayList<IndexPair>();
		// Each row is IndexPair(i, 0), whose groupIndex indexes both keys and mValue.
		for (int i = 0; i < this.keys.length; ++i) {
			items.add(new IndexPair(i, 0));
		}
		this.adapter.updateData(items);
	}

	private void cancelAndFinish() {
		this.resultCallback.onCancel();
		this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.cancelAndFinish();
	}

	@Override
	public void onBackClick() {
		super.onBackClick();
		this.cancelAndFinish();
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		switch (buttonId) {
		case 1:
			this.cancelAndFinish();
			break;
		default:
			break;
		}
	}

	@Override
	public View createItemView(IndexPair key) {
		final View iv = new FontSizeSettingItemView(this);
		iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils
				.getDimensionPixelSize2(R.dimen.common_item_view_height)));
		return iv;
	}

	private void bindItem(final IndexPair key, final FontSizeSettingItemView v) {
		final int index = key.groupIndex;
		v.setText(this.keys[index]);
		// The selection mark follows selectedIndex, and every row is rebound when onItemClick
		// calls notifyDataSetChanged.
		v.setSelected(index == this.selectedIndex);
	}

	@Override
	public void bindItemView(IndexPair key, View v, int firstVisibleItemPosition, int itemCount) {
		this.bindItem(key, (FontSizeSettingItemView) v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header, tapping list position 2 gives adapter item 1, which is keys[1].
		position -= this.mListView.getHeaderViewsCount();
		final IndexPair pair = (IndexPair) this.adapter.getItem(position);
		if (pair == null) {
			return;
		}

		this.selectedIndex = pair.groupIndex;
		this.adapter.notifyDataSetChanged();

		// Tapping the row that was already selected reports a cancel, so the caller gets the
		// original value back.
		if (this.initialIndex != this.selectedIndex) {
			this.resultCallback.onResult(this.mValue[pair.groupIndex]);
		} else {
			this.resultCallback.onCancel();
		}

		this.finish();
	}

	/**
	 * Each call to start replaces the callback held here.
	 */
	private static Object pendingCallback = null;
}
