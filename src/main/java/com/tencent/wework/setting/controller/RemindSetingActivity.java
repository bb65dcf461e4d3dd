/*
 * Shows reminder-shortcut settings as a list and saves the user's choices through RemindManager.
 * With the default setting type, it lists three rows: later, tomorrow morning and tomorrow
 * afternoon. Tapping the later row opens a second instance of this screen with type 32, which
 * lists delays of one to six hours. Each row is an IndexPair: childIndex picks the view kind in
 * createItemView and bindItemView, and groupIndex picks the row's meaning when binding and
 * clicking. The morning and afternoon rows share one time-picker popup, and selectedItem carries
 * the tapped row into onTimeSelected.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RemindSetting;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppContext;
import unnamed.IndexPair;
import unnamed.ItemAdapter;
import unnamed.RemindManager;

public class RemindSetingActivity extends SuperActivity
	implements AdapterView.OnItemClickListener,
	DatePickerViewGroup.DatePickerListener,
	TopBarView.OnButtonClickedListener,
	ItemAdapter.ItemBinder {
	private TopBarView mTopBar = null;
	private SuperListView listView = null;
	private ItemAdapter settingAdapter = null;

	private List<IndexPair> mDataList = null;
	
	private PopupFrame datePopup = null;

	/**
	 * Row tapped to open the time picker. showDatePicker and onTimeSelected both read its
	 * groupIndex, so it must be set before the picker is shown.
	 */
	private IndexPair selectedItem = null; 
	
	/**
	 * 16 builds the three-option screen. Any other value, such as the 32 passed from the later
	 * row, builds the one-to-six-hour list.
	 */
	private int settingType = 16;	
	
	/**
	 * Launches a new instance. The type arrives in initData through the extra_setting_type extra,
	 * which defaults to 16 when absent.
	 */
	public static void start(Context context, int settingType) {
		Intent intent = new Intent(context, RemindSetingActivity.class);

		intent.putExtra("extra_setting_type", settingType);

		context.startActivity(intent);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.remind_setting_activity);

		return null;
	}
	
	/**
	 * Rebuilds all rows from settingType. The first IndexPair value is matched as groupIndex and
	 * the second as childIndex. The leading (0, 16) row gets a footer view, and since no bind case
	 * or click case matches it, it is neither bound nor clickable.
	 */
	private void loadItems() {
		List<IndexPair> itemList = new ArrayList<IndexPair>();
		
		itemList.add(new IndexPair(0, EADGE));
		
		if (settingType == 16) {
			// The three option rows: later, tomorrow morning and tomorrow afternoon (see bindCommonItem).
			itemList.add(new IndexPair(HEADER, repeatFlag));
			itemList.add(new IndexPair(EADGE + HEADER, repeatFlag));
			itemList.add(new IndexPair(repeatFlag | HEADER, repeatFlag));
		} else {
			// groupIndex 17 to 22 stands for delays of 1 to 6 hours (groupIndex minus 16).
			// childIndex 48 makes each row a FontSizeSettingItemView.
			for (int i = EADGE + 1; i <= 22; i++) {
				itemList.add(new IndexPair(i, FOOTER));
			}
		}
		
		settingAdapter.updateData(itemList);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		
		Intent data = getIntent();
		
		// Read before loadItems, because the row set depends on it.
		settingType = data.getIntExtra("extra_setting_type", 16);
		
		settingAdapter = new ItemAdapter(this);
		settingAdapter.setItemBinder(this);
		loadItems();
	}

	@Override
	public void initView() {
		super.initView();
		
		mTopBar.setButton(1, R.drawable.top_bar_back_normal, -1);
		mTopBar.setOnButtonClickedListener(this);		
		mTopBar.setButton(2, -1, R.string.reminder);

		listView.setAdapter(settingAdapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the rows on every resume, so their values are read again from the current
		// RemindSetting when the screen returns to the front.
		loadItems();
	}
	
	@Override
	public void bindView() {
		super.bindView();

		listView = (SuperListView) findViewById(R.id.list_view);

		mTopBar = (TopBarView) findViewById(R.id.top_bar_view);
	}

	private View createFooterView() {
		CommonListFooterItemView view = new CommonListFooterItemView(this);

		view.setFooterVisible(true);
		view.setMoreText(null);

		return view;
	}
	
	private View createCommonItemView() {
		CommonItemView view = new CommonItemView(this);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize2(R.dimen.common_item_view_height)));
		
		return view;
	}
	
	private View createFontSizeItemView() {
		FontSizeSettingItemView view = new FontSizeSettingItemView(this);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize2(R.dimen.common_item_view_height)));
		
		return view;
	}
	
	@Override
	public View createItemView(IndexPair pair) {
		// childIndex 16 gives a footer, 32 a CommonItemView, and any other value (48 here) a
		// FontSizeSettingItemView. bindItemView casts to these same types, so the two must stay in
		// step.
		return pair.childIndex == HEADER ?
			createFooterView() : (pair.childIndex == repeatFlag) ? createCommonItemView():createFontSizeItemView();
	}
	
	private void bindFontSizeItem(IndexPair pair, FontSizeSettingItemView view) {
		// Example: groupIndex 18 gives hour 2, and with secondsLater 7200 this row is shown
		// selected. Integer division makes 5400 seconds count as hour 1. A missing or non-positive
		// setting selects the 1-hour row.
		int hour = pair.groupIndex - EADGE;
		String hourString = AppContext.getString(R.string.reminder_later_hour, hour);
		
		RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();

		view.setText(hourString);
		
		int setHour = 1;
		
		if (remindSetting != null) {
			setHour = (remindSetting.secondsLater > 0) ? remindSetting.secondsLater / 3600 : 1;
		}
		
		view.setSelected(setHour == hour);
	}
	
	private void bindCommonItem(IndexPair pair, CommonItemView view) {
		String buttonTwo = null;
		String remindInfo = null;
		
		view.setButtonOne(AppContext.getDrawable(R.drawable.setting_next_normal));
		
		RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();
		
		// groupIndex 16, 32 and 48 are the later, morning and afternoon rows built in loadItems.
		switch (pair.groupIndex) {
			
			case HEADER: {	
				
				remindInfo = AppContext.getString(R.string.remind_shortcut_option_later);
				
				int remindHour = (remindSetting != null && remindSetting.secondsLater > 0) ? (remindSetting.secondsLater / 3600) : 1; 
				buttonTwo = AppContext.getString(R.string.reminder_later_hour, remindHour);
			} 
			break;
			
			case (EADGE + HEADER): {
				remindInfo = AppContext.getString(R.string.remind_shortcut_option_tomorrow_am);
				
				int remindHour = (remindSetting != null && remindSetting.secMorning > 0) ? (remindSetting.secMorning / 3600) : 9;
				// Minutes are the remainder after whole hours. For example, secMorning 34200 gives
				// hour 9 and (34200 - 32400) / 60 = 30 minutes. Without a positive setting the row
				// shows 9:00.
				int remindMinute = (remindSetting != null && remindSetting.secMorning > 0) ? ((remindSetting.secMorning - (remindHour * 3600)) / 60) : 0; 

				buttonTwo = AppContext.getString(R.string.reminder_time_format, remindHour, remindMinute);
			} 
			break;
			
			case (repeatFlag | HEADER): {
				
				remindInfo = AppContext.getString(R.string.remind_shortcut_option_tomorrow_pm);
				
				// Defaults to 14:00. The minute is derived the same way as in the morning case.
				int remindHour = (remindSetting != null && remindSetting.secAfternoon > 0) ? (remindSetting.secAfternoon / 3600) : 14;
				int remindMinute = (remindSetting != null && remindSetting.secAfternoon> 0) ? ((remindSetting.secAfternoon - (remindHour * 3600)) / 60) : 0; 

				buttonTwo = AppContext.getString(R.string.reminder_time_format, remindHour, remindMinute);		
			} 
			break;
		}
		
		view.setContentInfo(remindInfo);
		view.setButtonTwo(buttonTwo);	
	}

	@Override
	public void bindItemView(IndexPair pair, View view, int dataIndex, int style) {
		// The leading childIndex-16 row matches no case and is left unbound.
		switch (pair.childIndex) {
			
		case FOOTER: {
			FontSizeSettingItemView fontSizeView = (FontSizeSettingItemView) view;
			
			bindFontSizeItem(pair, fontSizeView);
		}
		break;
		
		case repeatFlag: {
			CommonItemView commonView = (CommonItemView) view;
			
			bindCommonItem(pair, commonView);
		}
		break;
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonName) {
		switch (buttonName) {
		case 1:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views shift list positions, so they are subtracted before indexing the adapter.
		int index = position - listView.getHeaderViewsCount();
		
		IndexPair pair = (IndexPair) settingAdapter.getItem(index);
		
		if (pair != null) {
			switch (pair.groupIndex) {
			case HEADER:
				// Opens the hour-list variant of this screen instead of changing a value here.
				start(this, repeatFlag);
				break;
			case (EADGE + 1):
			case (EADGE + 2):
			case (EADGE + 3):
			case (EADGE + 4):
			case (EADGE + 5):
			case (EADGE + 6): {
				// Example: groupIndex 19 saves 3 * 3600 = 10800 seconds.
				int seconds = (pair.groupIndex - EADGE) * 3600;
				
				saveRemindDelay(seconds);
			}
			break;	
			
			case (EADGE + HEADER): {
				selectedItem = pair;
				
				showDatePicker(6, 11);
			} 
			break;		
			
			// Because + binds tighter than |, this is (16 + 32) | 16 = 48, the afternoon row.
			case (EADGE + repeatFlag | HEADER): {
				selectedItem = pair;
				
				showDatePicker(12, 18);
			} 
			break;
			}
		}
	}
	
	/**
	 * Code 1 is used only for the later delay. Notifying the adapter rebinds the rows, so the
	 * selection moves to the saved hour.
	 */
	private void saveRemindDelay(int delay) {
		RemindManager.getInstance().setRemindInterval(delay, 1);
		settingAdapter.notifyDataSetChanged();
	}
	
	private void showDatePicker(int beginHour, int endHour) {
		DatePickerViewGroup dateView = null;

		// The popup and its picker are built once and reused. Later calls fetch the picker back
		// from the popup.
		if (datePopup == null) {
			dateView = DatePickerViewGroup.create(this);

			ViewGroup root = (ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content));

			datePopup = new PopupFrame(this, root, dateView);

			dateView.setDatePickerListener(this);
		} else {
			dateView = (DatePickerViewGroup) datePopup.getContentView();
		}

		// Setup runs only while the popup is hidden, so an open picker keeps its current values.
		if (datePopup.isShowing() == false) {
			
			Calendar calendar = Calendar.getInstance();
			
			if (selectedItem.groupIndex == (EADGE + HEADER)) {
				// Code 2 is used for morning and 3 for afternoon. The picker starts at the time
				// computeRemindTime returns, within the hour range passed in (6 to 11 or 12 to
				// 18).
				calendar.setTimeInMillis(RemindManager.getInstance().computeRemindTime(2));
			} else if (selectedItem.groupIndex == (EADGE + repeatFlag | HEADER)) {
				calendar.setTimeInMillis(RemindManager.getInstance().computeRemindTime(3));
			}
			
			dateView.setStartPageMonth(calendar);
			dateView.setHourRange(beginHour, endHour);
			
			new Time().set(calendar.getTimeInMillis());
			dateView.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
			dateView.setDatePickerType(0);
			datePopup.show();
		}
	}

	@Override
	public void onTimeSelected(Calendar calendar) {
		if(selectedItem.groupIndex == (EADGE + HEADER)) {	
			// Stores the picked time as seconds since midnight, under the same code 2 or 3 that
			// showDatePicker uses. For example, 9:30 gives 9 * 3600 + 30 * 60 = 34200.
			RemindManager.getInstance().setRemindInterval((calendar.get(Calendar.HOUR_OF_DAY) * 3600) + calendar.get(Calendar.MINUTE) * 60, 2);			
		} else if(selectedItem.groupIndex == (EADGE + repeatFlag | HEADER)) {
			RemindManager.getInstance().setRemindInterval((calendar.get(Calendar.HOUR_OF_DAY) * 3600) + calendar.get(Calendar.MINUTE) * 60, 3);
		}
		
		settingAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTimePreview(Calendar calendar) {
	}
	
	@Override
	public void onDateChanged(int year, int month, int day, Calendar calendar) {
	}	
	
	@Override
	public void onMonthChanged(int year, int month, Calendar calendar) {
		DatePickerViewGroup datePickerViewGroup = (DatePickerViewGroup) datePopup
				.getContentView();
		if (datePickerViewGroup != null
				&& datePickerViewGroup.getHourBound(true) == year) {
			datePickerViewGroup.setTime(year, 0);
		}
	}
	
	/**
	 * HEADER and EADGE are both 16, so EADGE + HEADER equals repeatFlag (32), and the combined
	 * afternoon label equals FOOTER (48). Changing one value moves several case labels, and these
	 * must stay distinct within each switch.
	 */
	private static final int HEADER = 0x0010;//16
	private static final int EADGE = 0x0010;//16
	private static final int repeatFlag = 0x0020;//32
	private static final int FOOTER = 0x0030;//48
}
