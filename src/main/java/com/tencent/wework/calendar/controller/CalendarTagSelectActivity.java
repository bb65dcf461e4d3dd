/*
 * Lets the user choose a calendar label from the cached label list and returns its colour and
 * name. initData reads the cached labels and the current label from the intent, builds one
 * IndexPair per label with a 1-based groupIndex, and keeps the current colour and name. Selection
 * is tracked by colour: bindItemView finds the first label with the selected colour and marks the
 * row with that 1-based index. A click records the label at that position and returns its colour
 * and name under the two public keys with RESULT_OK.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;
import unnamed.IndexPair;

/**
 * 标签选择界面
 */
public class CalendarTagSelectActivity extends SuperSettingSelectActivity {
    /**
     * 1-based row number of the selected label, recomputed from selectedColor on every bind; it
     * keeps its last value if no label has that colour, so at start row 1 is marked.
     */
    private int selectedIndex = 1;
    private int selectedColor;
    private String selectedName;
    private WWCalendarInfo.CalendarLabel selectedLabel;
    public static String labelColorExtraKey = "extra_label_color";
    public static String labelNameExtraKey = "extra_label_name";
    private static String labelListExtraKey = "extra_calendar_label_list";
    private static String labelExtraKey = "extra_calendar_label";
    private ArrayList<WWCalendarInfo.CalendarLabel> labels;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        List<IndexPair> items = new ArrayList<>();
        labels = CalendarInfoCache.getInstance().getCalendarLabels();
        selectedLabel = this.getIntent().getParcelableExtra(labelExtraKey);
        for (int i = 0; i < labels.size(); i++) {
            // i + 1 makes groupIndex 1-based, so labels.get(0) has groupIndex 1; selectedIndex
            // uses the same base.
            items.add(new IndexPair(i + 1, -2));
        }
        selectedColor = selectedLabel.getLabelColor();
        selectedName = selectedLabel.getLabelName();
        setItems(items);
    }

    @Override
    public View createItemView(IndexPair indexPair) {
        return createDefaultItemView();
    }

    @Override
    public void bindItemView(IndexPair indexPair, View view, int pos, int size) {
        FontSizeSettingItemView itemView = (FontSizeSettingItemView) view;
        itemView.setText(CalendarUtil.createLabelText(this, labels.get(pos).getLabelColor(), labels.get(pos).getLabelName()));
        itemView.setDividerVisible(pos != (size - 1));
        // Example: with label colours A, B, B and selectedColor B, the loop stops at i = 1,
        // selectedIndex becomes 2 and only the second row is marked.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getLabelColor() == selectedColor) {
                selectedIndex = i + 1;
                break;
            }
        }
        itemView.setSelected(indexPair.groupIndex == selectedIndex);
    }

    @Override
    protected int getTitleRes() {
        return R.string.tag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        IndexPair indexPair = this.getItemAt(position);
        if (null != indexPair) {
            selectedIndex = indexPair.groupIndex;
            // The click position is used directly as the index into labels, matching how
            // bindItemView reads labels.get(pos).
            selectedColor = labels.get(position).getLabelColor();
            selectedName = labels.get(position).getLabelName();
            notifyDataSetChanged();

            Intent intent = new Intent();
            intent.putExtra(labelColorExtraKey, selectedColor);
            intent.putExtra(labelNameExtraKey, selectedName);
            setResult(Activity.RESULT_OK, intent);
            onBackClick();
        }
    }

    public static Intent createIntent(Activity activity, WWCalendarInfo.CalendarLabel calendarLabel) {
        Intent intent = new Intent(activity, CalendarTagSelectActivity.class);
        intent.putExtra(labelExtraKey, calendarLabel);
        return intent;
    }
}
