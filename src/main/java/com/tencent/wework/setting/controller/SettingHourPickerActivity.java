/*
 * Lets the user pick one hour from a run of consecutive hours and hands it back to the caller as
 * an activity result. start packs the start, initial and end hours into one int array extra.
 * initData reads that array, widens the range so the initial hour falls inside it, and fills the
 * ItemAdapter with one IndexPair per hour. The adapter then calls back createItemView and
 * bindItemView to draw each row, marking the one equal to selectedHour. A row tap records the
 * hour, sets RESULT_OK with the hour only if it differs from the initial one, and finishes; the
 * back button finishes without setting a result.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexPair;
import unnamed.ItemAdapter;
import unnamed.AppUtils;
import unnamed.LogUtil;

public class SettingHourPickerActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, ItemAdapter.ItemBinder {
  private static final String TAG = "SettingHourPickerActivity";
  /**
   * Both defaults are 1, so with no array extra the range collapses to 1..1 and the list shows a
   * single row.
   */
  public static final int DEFAULT_START_HOUR = 1;
  public static final int DEFAULT_END_HOUR = 1;
  /**
   * Key for the int array laid out as [start, initial, end]; initData reads indices 0, 1 and 2 in
   * that order.
   */
  public static final String EXTRA_FROM_CURRENT_TO_HOUR_ARRAY = "extra_from_currnt_to_hour_array";
  public static final String EXTRA_PICKED_HOUR_NUM = "extra_picked_hour_number";
  public static final String EXTRA_TITLE = "extra_title";
  public static final String EXTRA_HOUR_FORMAT = "extra_hour_format";
  private TopBarView mTopBarView = null;
  private ListView mListView = null;
  private ItemAdapter adapter = null;
  private String mTitle;
  private String hourFormat;
  private int startHour = DEFAULT_START_HOUR;
  private int endHour = DEFAULT_END_HOUR;
  /**
   * Hour passed in by the caller; onItemClick compares the tapped hour against it to choose
   * between RESULT_OK and RESULT_CANCELED.
   */
  private int mInitHour = DEFAULT_START_HOUR;
  /**
   * Drives the row highlight in _BindHour and becomes the returned hour once a row is tapped.
   */
  private int selectedHour = DEFAULT_START_HOUR;

  /**
   * 启动页面
   *
   * @param activity 上下文
   * @param title 标题
   * @param timeFormat 时间格式
   * @param localTimeTypeArray 开始时间－初始时间－结束时间数据信息
   */
  public static void start(Activity activity, int requestCode, final String title, final String timeFormat,
  final int ... localTimeTypeArray) {
    Intent i = new Intent(activity, SettingHourPickerActivity.class);
    i.putExtra(EXTRA_FROM_CURRENT_TO_HOUR_ARRAY, localTimeTypeArray);
    i.putExtra(EXTRA_TITLE, title);
    i.putExtra(EXTRA_HOUR_FORMAT, timeFormat);
    activity.startActivityForResult(i, requestCode);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    Intent i = getIntent();
    if (i != null) {
      int[] timeInfo = i.getIntArrayExtra(EXTRA_FROM_CURRENT_TO_HOUR_ARRAY);
      if (timeInfo != null) {
        // A short array stops at the first missing index, and the catch keeps whatever was
        // assigned before that, e.g. {3} only sets startHour to 3.
        try {
          startHour = timeInfo[0];
          mInitHour = (selectedHour = timeInfo[1]);
          endHour = timeInfo[2];
        } catch (final IndexOutOfBoundsException e) {
        } catch (final Exception e) {
          LogUtil.warn(TAG, "initData err: ", e);
        }
      }
      // Widens the range so the initial hour is always listed, e.g. {5, 3, 8} yields 3..8 and {5,
      // 10, 8} yields 5..10.
      startHour = Math.min(startHour, mInitHour);
      endHour = Math.max(endHour, mInitHour);
      mTitle = i.getStringExtra(EXTRA_TITLE);
      hourFormat = i.getStringExtra(EXTRA_HOUR_FORMAT);
    }
    if (mTitle == null) {
      mTitle = getString(R.string.reminder_set_hour);
    }
    // hourFormat is passed to String.format with one int argument per row, so the resource or
    // extra must take exactly that.
    if (hourFormat == null) {
      hourFormat = getString(R.string.reminder_hour);
    }
    // loadHours fills this adapter right away, so it must exist before loadHours runs;
    // initListView attaches it to the list later.
    adapter = new ItemAdapter(this);
    adapter.setItemBinder(this);
    loadHours();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.setting_hour_picker_activity_layout);
    return null;
  }

  @Override
  public void bindView() {
    mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    mListView = (ListView) findViewById(R.id.item_list);
  }

  @Override
  public void initView() {
    initTopBarView();
    initListView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshView();
  }

  private void initTopBarView() {
    // Button id 1 is the back button, handled as case 1 in onTopBarViewButtonClicked.
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    mTopBarView.setButton(2, 0, mTitle);
    mTopBarView.setOnButtonClickedListener(this);
  }

  private void initListView() {
    final CommonListFooterItemView footer = new CommonListFooterItemView(this);
    footer.setFooterVisible(true);
    footer.setMoreText(null);
    // The header shifts every list position by one, which onItemClick subtracts back out before it
    // indexes the adapter.
    mListView.addHeaderView(footer);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(this);
  }

  /**
   * 加载小时列表数据
   */
  private void loadHours() {
    final List<IndexPair> hoursList = new ArrayList<IndexPair>();
    // Inclusive at both ends, e.g. 3..8 gives six rows; childIndex 48 tags each row as an hour row
    // for bindItemView.
    for (int i = startHour; i <= endHour; ++i) {
      hoursList.add(new IndexPair(i, 48));
    }
    adapter.updateData(hoursList);
  }

  /**
   * 关闭选择页面
   */
  private void closePicker() {
    finish();
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    switch (buttonId) {
      case 1:
        closePicker();
        break;
    }
  }

  @Override
  public View createItemView(final IndexPair item) {
    // Every item gets the same kind of row view, whatever the IndexPair holds.
    return createItemView();
  }

  /**
   * 创建Item View
   */
  private View createItemView() {
    final FontSizeSettingItemView itemView = new FontSizeSettingItemView(this);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height)));
    return itemView;
  }

  /**
   * 绑定Hour数据到View中
   *
   * @param tag 数据
   * @param view item view
   */
  private void _BindHour(final IndexPair tag, final FontSizeSettingItemView view) {
    final int hour = tag.groupIndex;
    view.setText(String.format(hourFormat, hour));
    view.setSelected(selectedHour == hour);
  }

  @Override
  public void bindItemView(final IndexPair item, View view, int position, int type) {
    // Only rows tagged 48 by loadHours are filled in; any other tag leaves the view as created.
    switch (item.childIndex) {
      case 48:
        _BindHour(item, (FontSizeSettingItemView)view);
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 由于增加了一个headerView，position需要减去headerView数量
    position -= mListView.getHeaderViewsCount();
    final IndexPair pair = (IndexPair)adapter.getItem(position);
    if (pair != null) {
      // Rows run consecutively from startHour, so the hour follows from the adjusted position,
      // e.g. startHour 3 and position 2 give hour 5.
      selectedHour = startHour + position;
      // Redraws the rows so the highlight moves to the new hour before the page closes.
      adapter.notifyDataSetChanged();
      if (selectedHour != mInitHour) {
        Intent result = new Intent();
        result.putExtra(EXTRA_PICKED_HOUR_NUM, selectedHour);
        setResult(Activity.RESULT_OK, result);
      } else {
        setResult(Activity.RESULT_CANCELED);
      }
      closePicker();
    }
  }
}
