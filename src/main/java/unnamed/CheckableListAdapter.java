/*
 * Keeps titles and icons as two parallel lists that every loader clears and refills together, so
 * position i matches in both. getView builds or reuses one CheckedTextView per row from them.
 * Which rows show checked comes from the public fields singleChoicePosition and checkedItems,
 * which callers write directly. The mode setters do not call notifyDataSetChanged, so a change
 * shows at the next redraw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The rows of CustomListDialog: menu items or plain strings, optionally with an icon each, and a
 * check mark on the single-choice row or on every checked row in multi-choice mode.
 */
public class CheckableListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CharSequence> titles = new ArrayList<>();
    /**
     * Parallel to titles; 0 means no icon.
     */
    private final List<Integer> icons = new ArrayList<>();
    private boolean iconEnable = false;
    private boolean simpleMode = false;
    private boolean singleChoice = false;
    private boolean multiChoice = false;
    private int selectIconRes = 0;
    private int itemHeight = 0;

    /**
     * -1 checks no row in single-choice mode.
     */
    public int singleChoicePosition = -1;
    /**
     * Positions checked in multi-choice mode. isChecked also accepts this field being set to null.
     */
    public HashSet<Integer> checkedItems = new HashSet<>();

    public CheckableListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MenuItem2> items) {
        setItemList(items, false);
    }

    public void setItemList(List<MenuItem2> items, boolean iconEnable) {
        this.iconEnable = iconEnable;
        titles.clear();
        icons.clear();
        if (items != null) {
            for (MenuItem2 item : items) {
                titles.add(item.title);
                icons.add(item.resId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Plain strings get icon 0, which isResource rejects, so no icon shows even while icons are
     * enabled.
     */
    public void updateData(List<String> list) {
        titles.clear();
        icons.clear();
        if (list != null) {
            for (String title : list) {
                titles.add(title);
                icons.add(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Strings with an icon each (resids may be shorter than the list) and a fixed row height.
     */
    public void setRichData(List<String> list, int[] resids, int itemHeight) {
        updateData(list);
        // updateData sized icons to the list, so ids past the list's end are ignored and rows past
        // the end of resids keep 0. Example: three strings with two ids give icons to rows 0 and 1
        // only.
        for (int i = 0; resids != null && i < resids.length && i < icons.size(); i++) {
            icons.set(i, resids[i]);
        }
        this.iconEnable = true;
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    /** The mark drawn at the end of the checked row instead of the platform's. */
    public void setSelectIconRes(int resId) {
        this.selectIconRes = resId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Any id with a non-zero top byte counts as a resource, since Android resource ids carry their
     * package there; 0 means none.
     */
    private static boolean isResource(int resId) {
        return (resId >>> 24) != 0;
    }

    private boolean isChecked(int position) {
        // Multi-choice wins when both modes are on. With neither mode on, no row is checked.
        if (multiChoice) {
            return checkedItems != null && checkedItems.contains(position);
        }
        return singleChoice && position == singleChoicePosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always a CheckedTextView, because getView returns nothing else.
        CheckedTextView view = (CheckedTextView) convertView;
        // Padding, gravity, text size and icon spacing are set only on new rows. Everything that
        // depends on position or mode is set below on every call, because rows are reused.
        if (view == null) {
            view = new CheckedTextView(context);
            int padding = AppUtils.dip2px(16);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setCompoundDrawablePadding(AppUtils.dip2px(12));
        }
        // A height from setRichData wins; otherwise rows are 44dp in simple mode and 52dp in all
        // other cases.
        int height = itemHeight > 0 ? itemHeight : AppUtils.dip2px(simpleMode ? 44 : 52);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Simple mode keeps each title on one line and cuts it with an ellipsis.
        view.setSingleLine(simpleMode);
        view.setEllipsize(simpleMode ? TextUtils.TruncateAt.END : null);
        view.setText(titles.get(position));
        int icon = icons.get(position);
        // An icon shows only when icons are enabled and the id passes isResource.
        view.setCompoundDrawablesWithIntrinsicBounds(iconEnable && isResource(icon) ? icon : 0, 0, 0, 0);
        boolean checked = isChecked(position);
        view.setChecked(checked);
        if (singleChoice || multiChoice) {
            // A custom mark appears only on checked rows; unchecked rows show none.
            if (isResource(selectIconRes)) {
                view.setCheckMarkDrawable(checked ? selectIconRes : 0);
            } else {
                // With the platform marks, multi-choice rows show an empty checkbox that a ticked
                // one replaces when checked. Single-choice rows show a radio button only when
                // checked.
                view.setCheckMarkDrawable(multiChoice ? android.R.drawable.checkbox_off_background : 0);
                if (checked) {
                    view.setCheckMarkDrawable(multiChoice ? android.R.drawable.checkbox_on_background : android.R.drawable.radiobutton_on_background);
                }
            }
        } else {
            // Removes any mark a reused row kept from a choice mode.
            view.setCheckMarkDrawable(null);
        }
        return view;
    }
}
