/*
 * Shows one user's check-in records month by month, for the user whose vid and name arrive in the
 * launching Intent. onCreate reads the extras, sets the current year and month, sends the first
 * query and then builds the views. The prev and next arrows shift the month in the shared
 * RecordState and query again. Each query returns whatever the per-month cache already holds,
 * while RecordQueryCallback parses, filters and sorts the returned records, stores them under the
 * month key, and shows them only if that month is still on screen. Tapping a check-in row opens
 * AttendanceRecordDetailActivity for it.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.AttendanceRecordAdapter;
import unnamed.AttendanceRecordAdapter.CheckinItem;
import unnamed.AttendanceRecordAdapter.Item;
import unnamed.CheckinUtils;
import unnamed.DateUtils3;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewEventListener;

public class AttendanceOtherRecordListActivity extends SuperActivity {
	static public class ActivityParams {
		public long vid = 0;
		public String name = "";
	}

	/**
	 * Screen state shared by the UI, the item listener and the query callback: the month being
	 * shown, the rows on screen, and the parsed rows for each month keyed by monthKey.
	 */
	static public class RecordState extends ActivityParams {
		int currentYear;
		int currentMonth;

		List<Item> records = null;
		Map<String, List<Item>> cache = null;
	}

	private RecordItemListener itemListener = new RecordItemListener();
	private RecordState state = new RecordState();

	private RecordListUi ui = new RecordListUi();

	/**
	 * Packs vid and name under the extra keys that onCreate reads back, so the key strings here
	 * and there must stay the same.
	 */
	public static Intent createIntent(Context context, ActivityParams params) {
		Intent intent = new Intent(context, AttendanceOtherRecordListActivity.class);
		intent.putExtra("key_vid", params.vid);
		intent.putExtra("key_name", params.name);
		return intent;
	}

	class RecordListUi implements //
			View.OnClickListener, //
			TopBarView.OnButtonClickedListener //
	{
		TopBarView topBarView;
		View prevMonthView;
		View nextMonthView;
		TextView monthTitle;
		RecyclerView recordList;

		View emptyTipView;

		NumberPicker yearPicker;
		NumberPicker monthPicker;

		RecyclerView.LayoutManager layoutManager = null;

		AttendanceRecordAdapter adapter = null;

		private RecordListUi() {
		}

		/**
		 * Must run after state.name is set, because the top bar title is built from it; the
		 * adapter gets itemListener so row taps reach RecordItemListener.
		 */
		public void initUI() {
			AttendanceOtherRecordListActivity.this.setContentView(R.layout.activity_att_other_record_list);

			topBarView = (TopBarView) AttendanceOtherRecordListActivity.this.findViewById(R.id.top_bar_view);
			topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
			topBarView.setButton(2, 0,
					AppUtils.getString(R.string.attendance_xxx_check_in_record, state.name));
			topBarView.setOnButtonClickedListener(this);

			// 上一月
			prevMonthView = AttendanceOtherRecordListActivity.this.findViewById(R.id.prev_month);
			prevMonthView.setOnClickListener(this);

			// 下一月
			nextMonthView = AttendanceOtherRecordListActivity.this.findViewById(R.id.next_month);
			nextMonthView.setOnClickListener(this);

			// 当月标题
			monthTitle = (TextView) AttendanceOtherRecordListActivity.this.findViewById(R.id.curr_month);

			// 打卡记录列表
			recordList = (RecyclerView) AttendanceOtherRecordListActivity.this.findViewById(com.tencent.R.id.list);
			layoutManager = new LinearLayoutManager(AttendanceOtherRecordListActivity.this);
			recordList.setLayoutManager(layoutManager);
			adapter = new AttendanceRecordAdapter();
			adapter.setViewEventListener(itemListener);
			recordList.setAdapter(adapter);

			emptyTipView = AttendanceOtherRecordListActivity.this.findViewById(R.id.empty_tip);

			yearPicker = (NumberPicker) AttendanceOtherRecordListActivity.this.findViewById(R.id.number_picker);
			yearPicker.setMinValue(2016);
			yearPicker.setMaxValue(2017);

			monthPicker = (NumberPicker) AttendanceOtherRecordListActivity.this.findViewById(R.id.number_picker_2);
			monthPicker.setMinValue(1);
			monthPicker.setMaxValue(12);
		}

		/**
		 * Runs after every month change and every callback result, and shows exactly one of the
		 * list and the empty tip; null records and an empty list both count as empty.
		 */
		public void updateView() {
			monthTitle.setText(AppUtils.getString(R.string.attendance_year_month_template, state.currentYear,
					state.currentMonth));

			if (state.records == null || state.records.size() == 0) {
				recordList.setVisibility(View.GONE);
				emptyTipView.setVisibility(View.VISIBLE);
			} else {
				recordList.setVisibility(View.VISIBLE);
				emptyTipView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.next_month: {
				// The month wraps into the year: from December (12) the step gives 13, which
				// becomes January of the next year; prev does the reverse, turning 0 into December
				// of the year before.
				state.currentMonth++;
				if (state.currentMonth > 12) {
					state.currentMonth = 1;
					state.currentYear++;
				}

				// The adapter gets the cached rows, or null, straight away; if the callback later
				// brings rows for this month, they replace these.
				state.records = requestMonthRecord(state.currentYear, state.currentMonth);
				ui.adapter.setData(state.records);
				ui.adapter.notifyDataSetChanged();

				updateView();
				break;
			}
			case R.id.prev_month: {
				state.currentMonth--;
				if (state.currentMonth < 1) {
					state.currentMonth = 12;
					state.currentYear--;
				}

				state.records = requestMonthRecord(state.currentYear, state.currentMonth);
				ui.adapter.setData(state.records);
				ui.adapter.notifyDataSetChanged();

				updateView();
				break;
			}
			}
		}

		@Override
		public void onTopBarViewButtonClicked(View view, int id) {
			switch (id) {
			case 1: {
				AttendanceOtherRecordListActivity.this.finish();
				break;
			}
			}
		}
	}

	class RecordItemListener implements ViewEventListener {

		private RecordItemListener() {
		}

		@Override
		public void onItemClick(int index, View view, View itemView) {
			// index is used as a position in state.records, which is the same list handed to the
			// adapter, so the two must stay the same object.
			Item item = state.records.get(index);
			// Only type 1 rows are cast to CheckinItem and opened; tapping a row of any other type
			// does nothing.
			if (item.type == 1) {
				CheckinItem realItem = (CheckinItem) item;

				AttendanceRecordDetailActivity.RecordData data = new AttendanceRecordDetailActivity.RecordData();
				data.type = 1;
				data.checkinData = realItem.checkinData;

				Intent intent = AttendanceRecordDetailActivity.createIntent(AttendanceOtherRecordListActivity.this,
						data);
				AttendanceOtherRecordListActivity.this.startActivity(intent);
			}
		}

		@Override
		public boolean onItemLongClick(int index, View view, View itemView) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// A missing vid keeps the default 0 from ActivityParams, and a missing name leaves
		// state.name null.
		state.vid = intent.getLongExtra("key_vid", state.vid);
		state.name = intent.getStringExtra("key_name");

		// Debug override of the viewed user's vid
		if (CheckinUtils.FeatureFlags.debugModeThree) {
			state.vid = 1688851418269885L;
		}

		LogUtil.v("AttendanceOtherRecordListActivity",
				String.format(Locale.CHINA, "AttendanceOtherRecordListActivity.onCreate vid: %s", state.vid));

		state.cache = new HashMap<>();
		// The current month comes from formatting the current time as yyyy-MM and splitting on
		// '-', e.g. "2017-03" gives year 2017 and month 3.
		String[] dateValues = StringUtils2.formatDate("yyyy-MM", //
				System.currentTimeMillis()).split("-");
		state.currentYear = Integer.valueOf(dateValues[0]);
		state.currentMonth = Integer.valueOf(dateValues[1]);
		// The return value is dropped because the cache was just created empty, so the first rows
		// come only through the callback.
		requestMonthRecord(state.currentYear, state.currentMonth);

		ui.initUI();
		ui.updateView();
	}

	// Returns the cached records, if any; fresh results arrive through the callback.
	private List<Item> requestMonthRecord(int year, int month) {
		LogUtil.v("AttendanceOtherRecordListActivity", String.format(Locale.CHINA,
				"AttendanceOtherRecordListActivity.requestMonthRecord " + "year: %s month: %s", year, month));

		// getMonthRange gives millisecond bounds for the month; both bounds are cut to whole
		// seconds and narrowed to int before they go to the service.
		long[] timeRange = DateUtils3.getMonthRange(year, month);

		int startSeconds = (int) (timeRange[0] / 1000);
		int endSeconds = (int) (timeRange[1] / 1000);

		LogUtil.v("AttendanceOtherRecordListActivity", String.format(Locale.CHINA,
				"AttendanceOtherRecordListActivity.requestMonthRecord " + "start: %s end: %s", startSeconds,
				endSeconds));

		// The query is sent before the cache is read, so a month that is already cached is still
		// refreshed once its result comes back.
		AttendanceService.getService().QueryAttendanceRecordDetail(//
				startSeconds, endSeconds, state.vid, //
				new RecordQueryCallback(year, month));

		// A null cache is rebuilt and null is returned, since nothing can be cached for the month
		// yet.
		if (state.cache == null) {
			state.cache = new HashMap<String, List<Item>>();
			return null;
		}

		return state.cache.get(monthKey(year, month));
	}

	/**
	 * Remembers which month it was sent for, so that a late result for a month the user has
	 * already left is cached but not shown.
	 */
	class RecordQueryCallback implements IQueryAttendanceRecordsCallBack {
		private int mYear = 0;
		private int mMonth = 0;

		public RecordQueryCallback(int year, int month) {
			super();
			mYear = year;
			mMonth = month;
		}

		@Override
		public void onResult(int err, Attendance[] records, CalendarCheckinDataPairInfo[] pairInfos, int source) {
			LogUtil.v("AttendanceOtherRecordListActivity", String.format(Locale.CHINA,
					"GetRecordCallbackImpl.onResult err: %s source: %s " + "items: %s pairs: %s", err, source,
					(records == null ? "null" : records.length), (pairInfos == null ? "null" : pairInfos.length)));
			int size = 0;
			// Results are used only when source is nonzero, err is 0 and at least one record came
			// back; otherwise nothing changes and the screen keeps its cached rows.
			if (source != 0 && err == 0 && records != null && (size = records.length) > 0) {
				List<Item> items = new ArrayList<>();
				WwAttendance.CheckinData data = null;
				for (int i = 0; i < size; i++) {
					Attendance attendance = records[i];
					try {
						// Each record's info bytes are parsed as a CheckinData message; a record
						// that fails to parse is skipped, and so is any record whose checkinType
						// isGeneralType rejects.
						data = WwAttendance.CheckinData.parseFrom(attendance.nativeGetInfo());
					} catch (InvalidProtocolBufferNanoException ipbne) {
						ipbne.printStackTrace();
						data = null;
					}

					if (data != null && CheckinUtils.isGeneralType(data.checkinType)) {
						items.add(new CheckinItem(data));
					}
				}

				// Sorts rows by checkinTime, earliest first; the casts hold because only
				// CheckinItem objects were added above.
				Collections.sort(items, new Comparator<Item>() {
					@Override
					public int compare(Item l, Item r) {
						CheckinItem left = (CheckinItem) l;
						CheckinItem right = (CheckinItem) r;
						return left.checkinData.checkinTime - right.checkinData.checkinTime;
					}
				});

				// Stored under the month the request was made for, which may differ from the month
				// now shown.
				state.cache.put(monthKey(mYear, mMonth), items);

				if (mYear == state.currentYear && mMonth == state.currentMonth) {
					state.records = items;

					ui.adapter.setData(state.records);
					ui.adapter.notifyDataSetChanged();
				}

				// Also runs for a month that is not shown, in which case it only redraws the title
				// and the visibility for what is already on screen.
				ui.updateView();
			}
		}
	}

	/**
	 * Year followed by a two-digit month, e.g. 2017 and 3 give "201703".
	 */
	private String monthKey(int year, int month) {
		return String.format("%s%02d", year, month);
	}
}
