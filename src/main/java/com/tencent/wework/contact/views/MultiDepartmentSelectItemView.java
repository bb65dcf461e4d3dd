/*
 * Shows the chosen contact items as a scrolling row of tappable chips with a confirm button, and
 * reports changes to a host through MultiSelectCallback. The data list selectedList and the chip
 * views in selectedContainer are kept in step: adding appends to both, and deselecting removes
 * from both. Tapping a chip fades it out, removes it, tells the callback and then drops the item
 * from the list. Every add or removal of items refreshes the confirm button's text and enabled
 * state and reports the new count. The constructor must run the layout, binding, data and view
 * setup in that order before any item is added.
 */
package com.tencent.wework.contact.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class MultiDepartmentSelectItemView extends RelativeLayout {
    private HorizontalScrollView scrollView = null;
    private TextView confirmButton = null;
    private LinearLayout selectedContainer;
    private View mRootView = null;
    private Animation itemInAnimation = null;
    private Animation itemOutAnimation = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private MultiSelectCallback callback = null;
    /**
     * Holds the selected items in the order they were added; the confirm button's count comes from
     * this list, not from the chips.
     */
    private List<ContactItem> selectedList = new ArrayList();
    /**
     * Scene 104 is the one that isNormalScene reports as true; it is passed to every ContactItem
     * match and removal here.
     */
    private int selectScene = 0;
    /**
     * Runs on the main looper so a message can add a chip from any thread; what 1000 carries the
     * ContactItem in obj and adds it faded in, with the count updated.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    MultiDepartmentSelectItemView.this.addItemView((ContactItem) msg.obj, true, true, false);
                    return;
                default:
                    return;
            }
        }
    };

    public interface MultiSelectCallback {
        void onConfirm();

        void onItemDeselected(ContactItem contactItem);

        void onSelectedCountChanged(int i);
    }

    public MultiDepartmentSelectItemView(Context context) {
        this(context, null);
    }

    /**
     * initLayout must come before bindView. initData loads the fade-in and fade-out animations;
     * removeItemView loads its own fade-out animation for each chip.
     */
    public MultiDepartmentSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(context, attrs);
        initView();
    }

    public void setMultiSelectCallback(MultiSelectCallback callback) {
        this.callback = callback;
    }

    public List<ContactItem> getSelectedList() {
        return this.selectedList;
    }

    /**
     * Counts chip views, so during an animated removal this can be one higher than the list size
     * until the fade ends.
     */
    public int getSelectedCount() {
        return this.selectedContainer.getChildCount();
    }

    public void deselectItems(List<ContactItem> items) {
        if (items != null && items.size() != 0) {
            for (ContactItem item : items) {
                deselectItem(item);
            }
        }
    }

    /**
     * Adds every item without animation or count update, then scrolls and refreshes the button
     * once for the whole batch.
     */
    public void restoreItems(List<ContactItem> items) {
        if (items != null && items.size() != 0) {
            for (ContactItem item : items) {
                addItem(item, false, false);
            }
            scrollToEnd();
            updateConfirmButton();
        }
    }

    public void setSelectSence(int selectSence) {
        this.selectScene = selectSence;
    }

    public void setConfirmBtnBg(int resId) {
        this.confirmButton.setBackgroundResource(resId);
    }

    /**
     * Only scene 104 searches; any other scene returns -1 at once. For a match it returns -2 when
     * the item has mType 1 or a phone contact with source 1, else the index; e.g. aimItem matching
     * the second item with mType 0 gives 1. A miss gives -1.
     */
    public static int findItemIndex(int scene, List<ContactItem> selectList, ContactItem aimItem) {
        if (104 == scene) {
            int length = selectList.size();
            for (int i = 0; i != length; i++) {
                ContactItem item = selectList.get(i);
                if (item != null && item.isSameContact(aimItem)) {
                    return (1 == item.mType || (item.mPhoneContact != null && 1 == item.mPhoneContact.getSource())) ? -2 : i;
                }
            }
        }
        return -1;
    }

    private boolean isNormalScene() {
        return 104 == this.selectScene;
    }

    /**
     * Removes from the list first, then removes the first chip whose tag matches, with no
     * animation and no callback, so this path never calls back into notifyItemRemoved.
     */
    public void deselectItem(ContactItem aimItem) {
        if (aimItem != null) {
            ContactItem.removeItem(this.selectedList, aimItem, isNormalScene());
            updateConfirmButton();
            int length = this.selectedContainer.getChildCount();
            View targetView = null;
            for (int i = 0; i < length; i++) {
                View childView = this.selectedContainer.getChildAt(i);
                ContactItem childItem = (ContactItem) childView.getTag();
                if (childItem != null && ContactItem.isSameItem(aimItem, childItem, isNormalScene())) {
                    targetView = childView;
                    break;
                }
            }
            if (targetView != null) {
                removeItemView(targetView, false, false);
            }
        }
    }

    private void addItem(ContactItem item, boolean hasAnimation, boolean updateCount) {
        addItemView(item, hasAnimation, updateCount, true);
    }

    /**
     * Skips the item when the list already holds a match under the current scene's rule, so a
     * repeat never creates a second chip; the last flag is not read.
     */
    private void addItemView(final ContactItem selectItem, boolean hasAnimation, boolean updateCount, boolean ignored) {
        boolean contained = ContactItem.containsItem(this.selectedList, selectItem, isNormalScene());
        if (selectItem != null && !contained) {
            this.selectedList.add(selectItem);
            View itemView = new DepartmentSelectedItemView(this.mContext);
            if (hasAnimation) {
                // Starts transparent so the animator below can fade it up to full alpha.
                itemView.setAlpha(0.0f);
            }
            itemView.setTag(selectItem);
            ((DepartmentSelectedItemView) itemView).setItemName(selectItem.getDefaultDisplayName().toString());
            // A tap fades the chip out and notifies, which in turn deselects its item from the
            // list.
            itemView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    MultiDepartmentSelectItemView.this.removeItemView(v, true, true);
                }
            });
            if (hasAnimation) {
                itemView.clearAnimation();
                // Fades in to alpha 1 over 300 ms after a 50 ms delay.
                ObjectAnimator anim = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f);
                anim.setStartDelay(50);
                anim.setDuration(300);
                anim.start();
            }
            this.selectedContainer.addView(itemView);
            // Callers adding in bulk pass false and do the scroll and button update themselves
            // once at the end.
            if (updateCount) {
                scrollToEnd();
                updateConfirmButton();
            }
        }
    }

    public void selectItem(ContactItem aimItem, boolean hasAnimation) {
        addItem(aimItem, hasAnimation, true);
    }

    private void removeItemView(final View view, boolean hasAnimation, final boolean notifyUI) {
        if (hasAnimation) {
            // The fade-out is loaded fresh for each removal so each chip gets its own listener.
            Animation outAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.multi_select_item_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside onAnimationEnd, so the container
                    // is not changed while the animation callback is still running.
                    view.post(new Runnable() {
                        public void run() {
                            MultiDepartmentSelectItemView.this.selectedContainer.removeView(view);
                            if (notifyUI) {
                                MultiDepartmentSelectItemView.this.notifyItemRemoved(view);
                            }
                        }
                    });
                }
            });
            view.clearAnimation();
            view.startAnimation(outAnimation);
            return;
        }
        // Without animation the chip goes at once; when notifyUI is false the caller must update
        // selectedList itself, as deselectItem does.
        this.selectedContainer.removeView(view);
        if (notifyUI) {
            notifyItemRemoved(view);
        }
    }

    /**
     * With 3 items the callback gets 3, the button is enabled and shows common_ok_count formatted
     * with 3; with 0 it is disabled and shows common_ok.
     */
    private void updateConfirmButton() {
        int count = this.selectedList.size();
        if (this.callback != null) {
            this.callback.onSelectedCountChanged(count);
        }
        this.confirmButton.setEnabled(count > 0);
        String desc = AppUtils.getString(R.string.common_ok);
        if (count > 0) {
            desc = AppUtils.getString(R.string.common_ok_count, Integer.valueOf(count));
        }
        this.confirmButton.setText(desc);
    }

    /**
     * Notifies the host before deselecting; the view is already out of the container by then, so
     * deselectItem finds no chip and only trims the list and refreshes the button.
     */
    private void notifyItemRemoved(View view) {
        ContactItem removeItem = (ContactItem) view.getTag();
        if (this.callback != null) {
            this.callback.onItemDeselected(removeItem);
        }
        deselectItem(removeItem);
    }

    /**
     * Posted so the container's width is read later rather than right away, before any chip just
     * added has been measured.
     */
    private void scrollToEnd() {
        this.selectedContainer.post(new Runnable() {
            public void run() {
                MultiDepartmentSelectItemView.this.scrollView.scrollTo(MultiDepartmentSelectItemView.this.selectedContainer.getMeasuredWidth(), 0);
            }
        });
    }

    /**
     * Inflates into this view, so the layout's children become children of this RelativeLayout;
     * its argument and return value are not used.
     */
    public View initLayout(LayoutInflater inflater) {
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mInflater.inflate(R.layout.common_muti_select_contact_view_layout, this);
        return null;
    }

    /**
     * Relies on initLayout having run, since every lookup finds a child inflated there.
     */
    public void bindView() {
        this.mRootView = findViewById(com.tencent.R.id.root);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.mutiselectcontact_scroll);
        this.selectedContainer = (LinearLayout) findViewById(R.id.mutiselectcontact_avatar);
        this.confirmButton = (TextView) findViewById(R.id.select_btn_ok);
    }

    public void initData(Context context, AttributeSet attrs) {
        this.mContext = context;
        this.itemInAnimation = AnimationUtils.loadAnimation(context, R.anim.multi_select_item_in);
        this.itemOutAnimation = AnimationUtils.loadAnimation(context, R.anim.multi_select_item_out);
    }

    /**
     * Confirm does nothing when no callback has been set.
     */
    public void initView() {
        this.confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MultiDepartmentSelectItemView.this.callback != null) {
                    MultiDepartmentSelectItemView.this.callback.onConfirm();
                }
            }
        });
    }
}
