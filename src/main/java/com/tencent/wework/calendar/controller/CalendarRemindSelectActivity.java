/*
 * Lets the user pick one reminder value from a list and returns it to the caller. createIntent
 * packs the all-day flag and the current value; initData reads both, takes either the all-day or
 * the timed option list from CalendarUtil, and wraps each value in an IndexPair whose groupIndex
 * holds the value itself. bindItemView turns each value into text for the same all-day mode and
 * marks the row equal to remindTime. A click stores the value, sends it back under
 * EXTRA_REMIND_TIME with RESULT_OK and finishes.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarUtil;
import unnamed.IndexPair;

/**
 * 提醒时间选择界面
 */
public class CalendarRemindSelectActivity extends SuperSettingSelectActivity {
    /**
     * Defaults to -1 when the caller sent no value, which marks no row unless an option list
     * itself contains -1.
     */
    private int remindTime = -1;
    private boolean isFullDay;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent mIntent = getIntent();
        isFullDay = mIntent.getBooleanExtra(EXTRA_IS_FULL_DAY, false);
        remindTime = mIntent.getIntExtra(EXTRA_REMIND_TIME, -1);

        List<IndexPair> items = new ArrayList<>();
        List<Integer> options;
        // All-day events use a different option set; isFullDay also decides how bindItemView words
        // each value, so the two must agree.
        if (isFullDay) {
            options = CalendarUtil.getRemindFullOptions();
        } else {
            options = CalendarUtil.getRemindBeforeOptions();
        }
        for (Integer option : options) {
            items.add(new IndexPair(option, -2));
        }
        setItems(items);
    }

    @Override
    protected int getTitleRes() {
        return R.string.reminder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        IndexPair indexPair = this.getItemAt(position);
        if (null != indexPair) {
            // The clicked row's groupIndex is the reminder value itself, as stored in initData.
            remindTime = indexPair.groupIndex;
            notifyDataSetChanged();

            Intent intent = new Intent();
            // The result uses the same key that createIntent uses for the input value.
            intent.putExtra(EXTRA_REMIND_TIME, remindTime);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public View createItemView(IndexPair indexPair) {
        return createDefaultItemView();
    }

    @Override
    public void bindItemView(IndexPair indexPair, View view, int pos, int size) {
        FontSizeSettingItemView itemView = (FontSizeSettingItemView) view;
        itemView.setText(getString(CalendarUtil.getRemindText(indexPair.groupIndex, isFullDay)));
        itemView.setDividerVisible(pos != (size - 1));
        itemView.setSelected(indexPair.groupIndex == remindTime);
    }

    private static final String EXTRA_IS_FULL_DAY = "EXTRA_IS_FULL_DAY";
    private static final String EXTRA_REMIND_TIME = "EXTRA_REMIND_TIME";

    public static Intent createIntent(Activity activity, boolean isFullDay, int remindTime) {
        Intent intent = new Intent(activity, CalendarRemindSelectActivity.class);
        intent.putExtra(EXTRA_IS_FULL_DAY, isFullDay);
        intent.putExtra(EXTRA_REMIND_TIME, remindTime);
        return intent;
    }
}
