/*
 * Shows a list of DropdownItem rows in a focusable PopupWindow whose content is a DropdownView,
 * placed below an anchor view. A touch anywhere on the content or a Back press closes it. An item
 * click also dismisses it, then runs that item's Runnable if it has one, otherwise forwards to the
 * listener given to setOnItemClickListener. mergeData orders items by a key list before handing
 * them to the DropdownView that later maps clicked positions back to items.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.tencent.android.support.view.R;
import com.tencent.wework.common.views.DropdownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class DropdownPopup implements AdapterView.OnItemClickListener {
    private PopupWindow mPopupWindow = null;
    private DropdownView dropdownView = null;
    private AdapterView.OnItemClickListener itemClickListener = null;

    /**
     * One row of the list; key drives ordering and de-duplication in mergeData and stays 0 with
     * the two-argument constructor.
     */
    public static class DropdownItem {
        public int type = 0;
        public String label = null;
        public int key = 0;

        // 指执行的回调，如果有则以回调优先，如果无则以事件回调优先
        public Runnable mRunnable = null;

        public DropdownItem(int type, String label) {
            this.type = type;
            this.label = label;
            this.key = 0;
        }

        public DropdownItem(int type, String label, int key) {
            this.type = type;
            this.label = label;
            this.key = key;
        }

        public DropdownItem(int type, String label, int key, Runnable runnable) {
            this.type = type;
            this.label = label;
            this.key = key;

            this.mRunnable = runnable;
        }
    }

    public DropdownPopup(Context context) {
        this(context, AppUtils.getDimensionPixelSize2(R.dimen.dropdown_view_width));
    }

    /**
     * The WRAP_CONTENT width passed to the PopupWindow is replaced by setWidth(popupWidth) below,
     * so only the height follows the content.
     */
    public DropdownPopup(Context context, int popupWidth) {
        dropdownView = new DropdownView(context);

        mPopupWindow = new PopupWindow(dropdownView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(popupWidth);
        mPopupWindow
                .getContentView()
                .setOnTouchListener(
                        new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning false after dismissing leaves the touch unconsumed, so
                                // the list still receives it.
                                if (isShowing()) {
                                    dismiss();
                                }
                                return false;
                            }
                        });

        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN calls onBackClick once per press instead of again on
                // ACTION_UP; returning false lets the key travel on.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onBackClick();
                    }
                }

                return false;
            }
        });

        // The content view has to be focusable in touch mode to receive the key events the
        // listener above waits for.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);

        mPopupWindow.update();
    }

    protected void onBackClick() {
        dismiss();
    }

    public void showBelow(View anchor) {
        if (anchor != null) {
            mPopupWindow.showAsDropDown(anchor, 0,
                    AppUtils.getDimensionPixelSize2(R.dimen.dropdown_list_view_upward_offset));
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * DropdownView clicks are routed through this object rather than straight to the caller, so
     * onItemClick can dismiss first and give item Runnables priority.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        dropdownView.setOnItemClickListener(this);
    }

    public void setData(List<DropdownItem> items) {
        dropdownView.setData(items);
    }

    /**
     * Example: with keyList {3, 1} and items keyed 1, 2, 3, the map reserves slots 3 and 1, the
     * items fill them, and key 2, not in the list, is appended, giving 3, 1, 2. Listed keys with
     * no item are dropped by the null filter; an item with a repeated key replaces the earlier one
     * but keeps its first slot.
     */
    public void mergeData(Collection<DropdownItem> items, int[] keyList) {
        LinkedHashMap<Integer, DropdownItem> dataMap = new LinkedHashMap<Integer, DropdownItem>();
        for (int i = 0; i < keyList.length; ++i) {
            dataMap.put(keyList[i], null);
        }

        for (DropdownItem item : items) {
            dataMap.put(item.key, item);
        }

        ArrayList<DropdownItem> newItems = new ArrayList<DropdownItem>();
        for (DropdownItem item : dataMap.values()) {
            if (item != null) {
                newItems.add(item);
            }
        }

        setData(newItems);
    }

    public int getDataCount() {
        return dropdownView.getDataCount();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal comes before the callback and happens even when neither a Runnable nor a
        // listener exists.
        dismiss();

        // 指执行的回调，如果有则以回调优先，如果无则以事件回调优先
        DropdownItem item = dropdownView.getItem(position);
        if (item != null && item.mRunnable != null) {
            item.mRunnable.run();

        } else if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
