/*
 * Builds a fixed list of font-size choices once, in the constructor, and shows each choice as a
 * fixed-height setting row. The list holds an optional level-0 "auto" row, then levels 1 to 5 with
 * their localized labels. The base adapter calls createItemView to make a row and bindItemView to
 * fill it. The checked row is the one whose list position equals selectedLevel, so
 * setSelectedLevel and the refresh it triggers move the check mark.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class FontSizeAdapter extends BaseListAdapter {
    /**
     * Filled once by initData from the constructor and never replaced, so the row count is fixed
     * at 6 with the auto row and 5 without it.
     */
    private List<FontSizeItem> mDataList = null;
    /**
     * Compared with the row position in bindItemView, not with the item's font level; positions
     * equal levels only when the auto row is present, because without it position 0 holds level 1.
     */
    private int selectedLevel = 0;
    private boolean showAuto = true;

    public FontSizeAdapter(Context context, boolean showAuto) {
        super(context);
        // Must be set before initData runs, because initData reads it to decide whether to add the
        // auto row.
        this.showAuto = showAuto;
        initData();
    }

    private void initData() {
        this.mDataList = new ArrayList<>();
        if (this.showAuto) {
            FontSizeItem mode = new FontSizeItem();
            mode.setFontLevel(0);
            mode.setText(AppUtils.getString(R.string.setting_font_size_auto));
            this.mDataList.add(mode);
        }
        FontSizeItem small = new FontSizeItem();
        small.setFontLevel(1);
        small.setText(AppUtils.getString(R.string.setting_font_size_small));
        this.mDataList.add(small);
        FontSizeItem standard = new FontSizeItem();
        standard.setFontLevel(2);
        standard.setText(AppUtils.getString(R.string.setting_font_size_standard));
        this.mDataList.add(standard);
        FontSizeItem big = new FontSizeItem();
        big.setFontLevel(3);
        big.setText(AppUtils.getString(R.string.setting_font_size_big));
        this.mDataList.add(big);
        FontSizeItem bignig = new FontSizeItem();
        bignig.setFontLevel(4);
        bignig.setText(AppUtils.getString(R.string.setting_font_size_big_than_big));
        this.mDataList.add(bignig);
        FontSizeItem biggest = new FontSizeItem();
        biggest.setFontLevel(5);
        biggest.setText(AppUtils.getString(R.string.setting_font_size_biggest));
        this.mDataList.add(biggest);
    }

    public void setSelectedLevel(int level) {
        this.selectedLevel = level;
        // Forces every visible row to rebind, so the old checked row clears and the new one is
        // checked.
        notifyDataSetChanged();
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
        // Every row reports id 0, so the list has no stable ids to track rows by.
        return 0;
    }

    @Override
    protected View createItemView(int itemType, ViewGroup parent, int position) {
        FontSizeSettingItemView view = new FontSizeSettingItemView(this.mContext);
        // Width -1 and a height of 45 dp converted to pixels, so every row has the same height.
        ViewUtil.applyLayoutSize(parent, view, -1, AppUtils.dip2px(45.0f));
        return view;
    }

    @Override
    protected void bindItemView(View itemView, int position, int itemType) {
        // Rows of any other view type are left untouched.
        if (itemView instanceof FontSizeSettingItemView) {
            FontSizeItem item = (FontSizeItem) getItem(position);
            FontSizeSettingItemView view = (FontSizeSettingItemView) itemView;
            view.setText(item.getText());
            view.setSelected(position == this.selectedLevel);
            view.setFontLevel(item.getFontLevel());
        }
    }
}
