/*
 * Lets the user toggle week days on and off and hands the choice back as a seven-bit mask. The
 * starting mask and the title come from the launching intent. Seven list rows, one per day, are
 * bound from the mask, and each tap flips one bit and redraws the list. The top-bar back button,
 * button 8 and the back key all go through saveAndExit. If the mask is unchanged, saveAndExit only
 * cancels. Otherwise it returns the mask as the result, passes it to a WeekDayResultCallback
 * carried in the intent, and stores it through SettingEngine.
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
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.AppUtils;
import unnamed.IndexPair;
import unnamed.ItemAdapter;
import unnamed.LogUtil;
import unnamed.SettingEngine;

public class SettingWorkDayPickerActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, ItemAdapter.ItemBinder {
    /**
     * Maps each day index to its localized name and is filled once, when the class loads. Indices
     * 0 to 6 match the bit positions in pickedDays.
     */
    private static final Map<Integer, String> dayNames = new HashMap<>();
    private ItemAdapter adapter = null;
    private String mTitle;
    private TopBarView mTopBarView = null;
    private ListView mListView = null;
    /**
     * Holds the mask as it arrived in the intent. saveAndExit compares against it to choose
     * between RESULT_OK and RESULT_CANCELED.
     */
    private int originalDays = 0;
    // Bit i marks week day i as picked (0 = Monday).
    private int pickedDays = 0;

    static {
        dayNames.put(0, AppUtils.getString(R.string.monday));
        dayNames.put(1, AppUtils.getString(R.string.tuesday));
        dayNames.put(2, AppUtils.getString(R.string.wednesday));
        dayNames.put(3, AppUtils.getString(R.string.thursday));
        dayNames.put(4, AppUtils.getString(R.string.friday));
        dayNames.put(5, AppUtils.getString(R.string.saturday));
        dayNames.put(6, AppUtils.getString(R.string.sunday));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the mask starts at 0 with no day picked. With no intent at all,
            // both masks also stay 0.
            this.pickedDays = intent.getIntExtra("extra_picked_week_day_number", 0);
            this.originalDays = this.pickedDays;
            this.mTitle = intent.getStringExtra("extra_title");
        }
        // Falls back to a default title string when the caller passed none.
        if (this.mTitle == null) {
            this.mTitle = getString(R.string.reminder_set_hour);
        }
        this.adapter = new ItemAdapter(this);
        this.adapter.setItemBinder(this);
        loadWeekDays();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_hour_picker_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.mListView = (ListView) findViewById(R.id.item_list);
    }

    @Override
    public void initView() {
        initTopBarView();
        setupListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, this.mTitle);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        // The back key reaches SuperActivity's onBackClick, not onBackPressed. saveAndExit runs
        // before finish, so leaving by back also reports and saves the mask.
        saveAndExit();
    }

    private void setupListView() {
        CommonListFooterItemView footerView = new CommonListFooterItemView(this);
        footerView.setFooterVisible(true);
        footerView.setMoreText(null);
        // The footer view is added as a list header, which shifts every row position by one.
        // onItemClick subtracts getHeaderViewsCount to undo the shift.
        this.mListView.addHeaderView(footerView);
        this.mListView.setAdapter(this.adapter);
        this.mListView.setOnItemClickListener(this);
    }

    private void loadWeekDays() {
        List<IndexPair> l = new ArrayList<>();
        // One IndexPair per day. groupIndex is the day index 0 to 6, and childIndex 64 is the
        // value bindItemView checks before binding a day row.
        for (int i = 0; i < 7; i++) {
            l.add(new IndexPair(i, 64));
        }
        this.adapter.updateData(l);
    }

    private void goBack() {
        saveAndExit();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                goBack();
                return;
            case 8:
                saveAndExit();
                return;
            default:
                return;
        }
    }

    @Override
    public View createItemView(IndexPair pair) {
        // All rows share one view type, so the pair is not needed to build the view. The row is
        // filled later in bindItemView.
        return createDayItemView();
    }

    private View createDayItemView() {
        FontSizeSettingItemView itemView = new FontSizeSettingItemView(this);
        itemView.setLayoutParams(new AbsListView.LayoutParams(-1, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height)));
        return itemView;
    }

    private void bindDayItemView(IndexPair pair, FontSizeSettingItemView itemView) {
        int dayIndex = pair.groupIndex;
        itemView.setText(dayNames.get(dayIndex));
        // Example: pickedDays 5 (binary 101) shows Monday and Wednesday as selected. 5 & 1 and 5 &
        // 4 are non-zero, while 5 & 2 is zero.
        itemView.setSelected((this.pickedDays & (1 << dayIndex)) > 0);
    }

    @Override
    public void bindItemView(IndexPair pair, View view, int position, int viewType) {
        switch (pair.childIndex) {
            case 64:
                bindDayItemView(pair, (FontSizeSettingItemView) view);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap on the header row gives position2 of -1. The null check below leaves the mask
        // unchanged if the adapter returns no pair.
        int position2 = position - this.mListView.getHeaderViewsCount();
        IndexPair pair = (IndexPair) this.adapter.getItem(position2);
        if (pair != null) {
            int dayIndex = pair.groupIndex;
            // Flips the day's bit. With pickedDays 5, tapping Wednesday (index 2) clears bit value
            // 4 to give 1, and tapping it again sets it back to 5. notifyDataSetChanged then
            // rebinds every row from the new mask.
            if ((this.pickedDays & (1 << dayIndex)) > 0) {
                this.pickedDays &= ~(1 << dayIndex);
            } else {
                this.pickedDays |= 1 << dayIndex;
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    private void saveAndExit() {
        // An unchanged mask cancels without calling back or saving, and so does toggling a day on
        // and back off.
        if (this.pickedDays != this.originalDays) {
            Intent data = new Intent();
            data.putExtra("extra_picked_week_day_number", this.pickedDays);
            setResult(Activity.RESULT_OK, data);
            if (this.pickedDays < 0 || this.pickedDays >= 128) {
                LogUtil.warn("SettingWorkDayPickerActivity", "Exception. doSaveChange()", this.pickedDays);
            }
            // Keeps only bits 0 to 6, one per day, before the mask reaches the callback and
            // SettingEngine. A value outside 0 to 127 is logged above before it is cut down.
            this.pickedDays &= 127;
            ActivityCallback callback = PendingMethod.getFromIntent(getIntent(), "extra_on_select_week_day_result_callback");
            // The callback is read back from the launching intent. Only a WeekDayResultCallback
            // gets the mask; any other kind is ignored.
            if (callback != null && (callback instanceof WeekDayResultCallback)) {
                ((WeekDayResultCallback) callback).onDaySelected(this.pickedDays);
            }
            SettingEngine.setWorkDayMask(this.pickedDays);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Adapts the generic ActivityCallback to a single int. onCallback unboxes params[0] and
     * forwards it. Any exception raised there, such as from empty params or a non-Integer value,
     * is caught and dropped.
     */
    public static abstract class WeekDayResultCallback implements ActivityCallback {
        @Override
        public final void onCallback(Activity activity, Object... params) {
            try {
                onDaySelected((Integer) params[0]);
            } catch (Exception e) {
            }
        }

        protected abstract void onDaySelected(int days);
    }
}
