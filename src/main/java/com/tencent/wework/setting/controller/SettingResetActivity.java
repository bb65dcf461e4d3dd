/*
 * Edits rest and work-hour preferences: short rest length, work start and end times, work days,
 * off-work no-disturb mode and important-contact alerts. initData loads the values from
 * SettingEngine, bindView finds the rows, initView installs the top bar and listeners, and
 * refreshView writes the values into each row's setButtonTwo text. Short rest and work days are
 * picked in other activities, whose results return through onActivityResult under request codes
 * 1000 and 1001; work times use TimePickerDialogs built on first use. onResume reloads the
 * work-day mask from SettingEngine.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.TimePickerDialog;
import unnamed.CallbackWrapper;
import unnamed.ConfigFactory;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.SettingEngine;

public class SettingResetActivity extends SuperActivity implements
		View.OnClickListener, TopBarView.OnButtonClickedListener {

	/**
	 * Keys run from 0 for Monday to 6 for Sunday, and key i names bit i of workDays in
	 * getWorkDayDisplayStr2. The strings are read once, when the class loads.
	 */
	private static final Map<Integer, String> weekDayNames = new HashMap<Integer, String>();

	static {
		weekDayNames.put(0, AppUtils.getString(R.string.monday));
		weekDayNames.put(1, AppUtils.getString(R.string.tuesday));
		weekDayNames.put(2, AppUtils.getString(R.string.wednesday));
		weekDayNames.put(3, AppUtils.getString(R.string.thursday));
		weekDayNames.put(4, AppUtils.getString(R.string.friday));
		weekDayNames.put(5, AppUtils.getString(R.string.saturday));
		weekDayNames.put(6, AppUtils.getString(R.string.sunday));
	}

	// 顶部栏
	private TopBarView mTopBarView = null;

	// 短休时间设置
	private CommonItemView shortTimeItem;

	// 勿扰模式设置
	private CommonItemView noDisturbItem = null;

	// 重要联系人提醒设置
	private CommonItemView importantContactItem = null;

	// 上班时段设置
	private CommonItemView workTimeItem;
	private CommonItemView workOffTimeItem;

	// 工作日设置
	private CommonItemView workDayItem;

	// 短休时长
	private int restHour = 0;

	// 上班时段
	private int[] workTime = null;

	// 下班时段
	private int[] workOffTime = null;

	// 重要联系人提醒设置
	private boolean importantContactEnabled = false;

	// 免打扰模式
	private boolean noDisturbEnabled = false;

	// 支持的工作日
	private int workDays = 0;

	/**
	 * Built on first use and then reused, so its listener keeps writing into the same workTime
	 * array.
	 */
	private TimePickerDialog workTimePicker;
	private TimePickerDialog workOffTimePicker;

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		restHour = SettingEngine.getShortRestHours();

		// initData passes the current null array and keeps what SettingEngine returns; refreshView
		// and the pickers then read index 0 as the hour and index 1 as the minute, with no null
		// check.
		workTime = SettingEngine.getWorkStartHourMinute(workTime);

		workOffTime = SettingEngine.getWorkEndHourMinute(workOffTime);

		importantContactEnabled = SettingEngine.isAllowStarContactNotify();

		noDisturbEnabled = SettingEngine.isWorkOffNoDisturbMode();
		workDays = SettingEngine.getWorkDayMask();
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		setContentView(R.layout.setting_reset_activity_layout);

		return null;
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

		shortTimeItem = (CommonItemView) findViewById(R.id.setting_reset_short_time);
		noDisturbItem = (CommonItemView) findViewById(R.id.rest_no_disturb_view);
		importantContactItem = (CommonItemView) findViewById(R.id.rest_important_contact_view);
		workTimeItem = (CommonItemView) findViewById(R.id.setting_work_time_view);
		workOffTimeItem = (CommonItemView) findViewById(R.id.setting_work_off_time_view);
		workDayItem = (CommonItemView) findViewById(R.id.setting_work_day);
	}

	@Override
	public void initView() {
		// 初始化顶部栏
		initTopBarView();

		// 设置Item
		setupListView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Replaces the in-memory mask with the stored one each time the screen resumes;
		// refreshView then redraws every row.
		workDays = SettingEngine.getWorkDayMask();

		// 刷新显示
		refreshView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 初始化顶部栏
	private void initTopBarView() {
		mTopBarView.setButton(1,
				R.drawable.top_bar_back_normal, 0);
		mTopBarView.setButton(2, 0,
				R.string.conversation_menu_rest);
		mTopBarView.setOnButtonClickedListener(this);
	}

	// 设置Item
	private void setupListView() {
		ViewUtil.setClickListenerByIds(findViewById(R.id.root_view), this,
				R.id.setting_reset_long_time, R.id.setting_reset_short_time,
				R.id.setting_work_time_view, R.id.setting_work_off_time_view,
				R.id.setting_work_day);

		// The off-work time row is visible only while no-disturb mode is on, so visibility is set
		// here and again after every toggle.
		updateWorkOffTimeVisibility();

		noDisturbItem.setRightIconType(2);
		noDisturbItem.setAccessoryChecked(noDisturbEnabled,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Every toggle, on or off, marks the mode as set manually in
						// ConfigFactory; the statistic is reported only when switching on, because
						// the check reads the value before it flips.
						if(!noDisturbEnabled) {
							StatisticsUtil.report(78502137, "open_setting_off_work", 1);
						}
						ConfigFactory.getInstance().setWorkOffDisturbModeOpenManual(true);
						noDisturbEnabled = !noDisturbEnabled;
						noDisturbItem.setChecked(noDisturbEnabled);
						SettingEngine.setWorkOffNoDisturbMode(noDisturbEnabled);
						updateWorkOffTimeVisibility();
					}
				});


		importantContactItem.setRightIconType(2);
		importantContactItem.setAccessoryChecked(importantContactEnabled,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The statistic fires only when switching the alert off, since this check
						// reads the value before it flips.
						if (importantContactEnabled){
							StatisticsUtil.report(78502137, "close_keyman_tips", 1);
						}

						importantContactEnabled = !importantContactEnabled;
						importantContactItem.setChecked(importantContactEnabled);
						SettingEngine
								.setAllowStarContactNotify(importantContactEnabled);
					}
				});
	}

	private void finishActivity() {
		finish();
	}

	// 顶部栏点击
	@Override
	public void onTopBarViewButtonClicked(View v, int buttonPosition) {
		switch (buttonPosition) {
		case 1:
			finishActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_work_time_view:
			// 设置上班时间
			showWorkTimePicker();
			break;

		case R.id.setting_work_off_time_view:
			// 设置下班时间
			showWorkOffTimePicker();
			break;
		// Request code 1000 is matched in onActivityResult, and restHour is passed as the current
		// value.
		case R.id.setting_reset_short_time:
			// 设置短休
			SettingHourPickerActivity.start(this,
					1000,
					getString(R.string.rest_setting_hour),
					getString(R.string.reminder_hour), 1, restHour, 3);
			break;
		case R.id.setting_work_day:
			openWorkDayPicker();
			break;
		}
	}

	/**
	 * Sends the current mask and a wrapped WeekDayResultCallback. A selection can arrive through
	 * that callback or as the result for request code 1001, and both routes end in
	 * onWeekDaySelected.
	 */
	private void openWorkDayPicker() {
		Intent intent = new Intent(SettingResetActivity.this,
				SettingWorkDayPickerActivity.class);
		intent.putExtra("extra_picked_week_day_number",
				workDays);
		intent.putExtra("extra_title",
				getString(R.string.rest_setting_week_day));
		intent.putExtra(
				"extra_on_select_week_day_result_callback",
				CallbackWrapper
						.wrap(new SettingWorkDayPickerActivity.WeekDayResultCallback() {
							@Override
							protected void onDaySelected(int day) {
								onWeekDaySelected(day);
							}
						}));
		startActivityForResult(intent,
				1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (1000 == requestCode) {
			// A missing extra keeps the current value: restHour 2 with no extra stays 2. The value
			// is saved before the label is redrawn.
			if (RESULT_OK == resultCode && data != null) {
				restHour = data
						.getIntExtra(
								"extra_picked_hour_number",
								restHour);
				SettingEngine.setShortRestHours(restHour);
				refreshView();
			}
		} else if (1001 == requestCode) {
			if (RESULT_OK == resultCode && data != null) {
				// A missing extra yields 0, which getWorkDayDisplayStr2 turns into the
				// please-select text.
				int day = data
						.getIntExtra(
								"extra_picked_week_day_number",
								0);
				onWeekDaySelected(day);
			}
		}
	}

	private void updateWorkOffTimeVisibility() {
		if (noDisturbEnabled) {
			workOffTimeItem.setVisibility(View.VISIBLE);
		} else {
			workOffTimeItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the field and the label change; this screen never writes the mask to SettingEngine, and
	 * onResume replaces it with the stored mask.
	 */
	private void onWeekDaySelected(int day) {
		workDays = day;
		refreshView();
	}

	// 刷新View显示
	@Override
	public void refreshView() {
		if (shortTimeItem != null) {
			shortTimeItem.setButtonTwo(getString(R.string.rest_hour, restHour));
		}
		if (workTimeItem != null) {
			workTimeItem.setButtonTwo(getString(
					R.string.rest_setting_to_time_desc, workTime[0],
					workTime[1]));
		}

		if (workOffTimeItem != null) {
			workOffTimeItem.setButtonTwo(getString(
					R.string.rest_setting_work_off_time_desc, workOffTime[0],
					workOffTime[1]));
		}

		if (workDayItem != null) {
			workDayItem.setButtonTwo(getWorkDayDisplayStr2());
		}
	}

	/**
	 * A mask of 0 shows the please-select text, and 127, all seven bits set, shows everyday.
	 * Otherwise names are joined in bit order from Monday: each name is prefixed by the comma
	 * string, and the first character is dropped at the end. For example, 31 (bits 0 to 4) lists
	 * Monday through Friday, and 65 (bits 0 and 6) lists Monday and Sunday.
	 */
	private String getWorkDayDisplayStr2() {
		LogUtil.debug("SettingResetActivity", "getWorkDayDisplayStr()",
				workDays);

		String string = "";
		if (workDays == 0) {
			string = getString(R.string.select_please);
		} else if (workDays == 127) {
			string = getString(R.string.everyday);
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				if ((workDays & (1 << i)) > 0) {
					sb.append(AppUtils.getString(R.string.common_comma));
					sb.append(weekDayNames.get(i));
				}
			}
			string = sb.length() > 0 ? sb.substring(1) : sb.toString();
		}
		return string;
	}

	/**
	 * The dialog opens on today's date set to the stored hour and minute. A pick overwrites
	 * workTime in place, saves it with setWorkStartTime and redraws.
	 */
	private void showWorkTimePicker() {
		if (workTimePicker == null) {
			workTimePicker = new TimePickerDialog(this, new DatePickerViewGroup.OnDatePickedListener() {

				@Override
				public void onDatePicked(Calendar calendar) {
					workTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
					workTime[1] = calendar.get(Calendar.MINUTE);
					SettingEngine.setWorkStartTime(workTime[0], workTime[1]);
					refreshView();
				}

				@Override
				public void onDateChanged(Calendar calendar) {

				}
			});
			workTimePicker.setTitle(getString(R.string.rest_setting_work_time),
					true);
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, workTime[0]);
		c.set(Calendar.MINUTE, workTime[1]);
		workTimePicker.showPicker(0, c.getTimeInMillis(), 5, false);
	}

	/**
	 * Works like showWorkTimePicker for the end time: a pick writes workOffTime, redraws, then
	 * saves with setWorkEndTime.
	 */
	private void showWorkOffTimePicker() {
		if (workOffTimePicker == null) {
			workOffTimePicker = new TimePickerDialog(this, new DatePickerViewGroup.OnDatePickedListener() {

				@Override
				public void onDatePicked(Calendar calendar) {
					workOffTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
					workOffTime[1] = calendar.get(Calendar.MINUTE);
					refreshView();
					SettingEngine.setWorkEndTime(workOffTime[0],
							workOffTime[1]);
				}

				@Override
				public void onDateChanged(Calendar calendar) {

				}
			});
			workOffTimePicker.setTitle(
					getString(R.string.rest_setting_work_off_time), true);
		}

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, workOffTime[0]);
		c.set(Calendar.MINUTE, workOffTime[1]);
		workOffTimePicker.showPicker(0, c.getTimeInMillis(), 5, false);
	}
}
