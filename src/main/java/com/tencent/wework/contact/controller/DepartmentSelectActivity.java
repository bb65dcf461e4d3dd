/*
 * Runs a department picker: it reads selection options from the launching intent, stacks one
 * DepartmentSelectFragment per department level, and keeps its own list of chosen ContactItems in
 * step with the MultiDepartmentSelectItemView banner. Fragments report picks through the selection
 * callbacks, which feed updateSelection and the banner. Confirming, or any single pick in
 * single-select mode, goes through an optional confirm dialog to submitSelection, which stores the
 * result and finishes. Both setSelectResult and sendCancelResult check and set resultDelivered, so
 * only the first of them has an effect and the repeated cancel calls from finish and onDestroy
 * cannot overwrite a delivered result.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.MultiDepartmentSelectItemView;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.SelectFactory;
import unnamed.DialogUtil;
import android.support.v4.app.FragmentManager;
import unnamed.LogUtil;

public class DepartmentSelectActivity extends SuperActivity implements KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener, DepartmentSelectFragment.SelectionListener, MultiDepartmentSelectItemView.MultiSelectCallback {
    private MultiDepartmentSelectItemView multiSelectView = null;
    /**
     * The same instance is handed to every fragment created here through setSelectParams, so all
     * levels share one set of options.
     */
    public DepartmentSelectFragment.SelectParams selectOptions = new DepartmentSelectFragment.SelectParams();
    /**
     * Activity-side selection, seeded from the init-data extra; getSelectedItems returns this list
     * itself rather than a copy.
     */
    private ArrayList<ContactItem> selectedItems = new ArrayList<>();
    /**
     * Set by the first of setSelectResult or sendCancelResult; every later call to either returns
     * early.
     */
    private boolean resultDelivered = false;
    private long conversationId = -1;
    private KeyboardListenerRelativeLayout rootView = null;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras fall back to scene 100 and multi-select on; showCheckBox, allowEmpty
            // and selectLimit keep whatever SelectParams already holds.
            this.selectOptions.scene = intent.getIntExtra("extra_key_select_sense", 100);
            this.selectOptions.showCheckBox = intent.getBooleanExtra("extra_key_show_multi_select_banner", this.selectOptions.showCheckBox);
            this.selectOptions.multiSelect = intent.getBooleanExtra("extra_key_multi_select", true);
            this.selectOptions.title = intent.getStringExtra("extra_key_select_title");
            this.conversationId = intent.getLongExtra("extra_key_select_conver_id", -1L);
            this.selectOptions.conversationId = this.conversationId;
            this.selectOptions.filterType = intent.getIntExtra("extra_key_item_filter_type", 0);
            this.selectOptions.allowEmpty = intent.getBooleanExtra("select_extra_key_interrupt_multi_pstn", this.selectOptions.allowEmpty);
            this.selectOptions.selectedItems = parseContactItems(intent, "select_extra_key_fixed_items");
            // Only overwritten when the extra is present, so the SelectParams default survives
            // otherwise.
            if (intent.hasExtra("select_extra_key_fixed_item_ids")) {
                this.selectOptions.selectedIds = intent.getLongArrayExtra("select_extra_key_fixed_item_ids");
            }
            this.selectOptions.selectLimit = intent.getIntExtra("select_extra_key_max_select_count", this.selectOptions.selectLimit);
            this.selectOptions.limitMessage = intent.getStringExtra("select_extra_key_max_select_exceed_limit_text");
            // A non-null cached department makes initView build the ancestor chain; null gives one
            // plain fragment.
            this.selectOptions.rootDepartment = Department.getCacheDepartment();
            this.selectOptions.extraItems = parseContactItems(intent, "extra_key_select_init_data");
            // The same items go to each fragment as initial items and into selectedItems, so the
            // banner starts with them.
            if (this.selectOptions.extraItems != null) {
                this.selectedItems.addAll(this.selectOptions.extraItems);
            }
        }
    }

    /**
     * Returns null when the extra is missing or cannot be read; otherwise a list of only the
     * ContactItem entries, skipping other Parcelables, so an empty array gives an empty list
     * rather than null.
     */
    static List<ContactItem> parseContactItems(Intent intent, String key) {
        List<ContactItem> list = null;
        Parcelable[] parcelables = null;
        // Any exception while reading the extra is swallowed and treated as if the extra were
        // absent.
        try {
            parcelables = intent.getParcelableArrayExtra(key);
        } catch (Exception e) {
        }
        if (parcelables != null) {
            List<ContactItem> contactItems = new ArrayList<>();
            for (Parcelable parcelable : parcelables) {
                if (parcelable instanceof ContactItem) {
                    contactItems.add((ContactItem) parcelable);
                }
            }
            list = contactItems;
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Has no effect when a result was already delivered, because sendCancelResult checks
        // resultDelivered.
        sendCancelResult();
        super.onDestroy();
    }

    @Override
    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        ComponentName callingActivity = getCallingActivity();
        // True when the caller is MultiPstnOutCallActivity or allowEmpty is set; in every other
        // case the superclass decides.
        return (callingActivity == null || !MultiPstnOutCallActivity.class.getName().equals(callingActivity.getClassName())) && !this.selectOptions.allowEmpty ? super.shouldInterruptBringMultiPstnActivityToFront() : true;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.department_select_list_activity_layout);
        // The layout is set directly, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.multiSelectView = (MultiDepartmentSelectItemView) findViewById(R.id.multi_select_view);
        this.rootView = (KeyboardListenerRelativeLayout) findViewById(R.id.root_view);
    }

    @Override
    public void initView() {
        super.initView();
        if (this.selectOptions.rootDepartment != null) {
            addDepartmentChain(this.selectOptions.rootDepartment);
        } else {
            DepartmentSelectFragment fragment = createSelectFragment();
            fragment.setLevel(R.id.select_list_fragment_container);
            fragment.setItemSelectListener(this);
            fragment.setSelectParams(this.selectOptions);
            fragment.setPreselected(null, this.selectOptions.selectedIds);
            addFragment(fragment, R.id.select_list_fragment_container);
        }
        this.multiSelectView.setMultiSelectCallback(this);
        this.multiSelectView.setSelectSence(this.selectOptions.scene);
        this.multiSelectView.restoreItems(this.selectedItems);
        // Scene 109 only changes the confirm button background.
        if (this.selectOptions.scene == 109) {
            this.multiSelectView.setConfirmBtnBg(R.drawable.red_button_background);
        }
        this.rootView.setOnKeyboardStateChangedListener(this);
        // Sets the banner's first visibility from the items seeded in initData.
        refreshView();
    }

    private DepartmentSelectFragment createSelectFragment() {
        int sence = this.selectOptions.scene;
        return new DepartmentSelectFragment();
    }

    /**
     * Asks the department service for the target's ancestor chain and pushes one fragment per
     * ancestor, then the target itself last so it sits on top; on an error code only the target is
     * pushed, and if pushing an ancestor throws, the target is still pushed before the error is
     * rethrown.
     */
    private void addDepartmentChain(final Department target) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetParentDepartmentsChain(target, new IGetParentDepartmentsChainCallback() {
            @Override
            public void onResult(int errorCode, Department[] chain) {
                if (errorCode != 0) {
                    DepartmentSelectActivity.this.addDepartmentFragment(target);
                    return;
                }
                if (chain != null) {
                    try {
                        // Walks the array from its last element to its first, so chain[length-1]
                        // is pushed first and lies deepest.
                        for (int i = chain.length - 1; i >= 0; i--) {
                            Department department = chain[i];
                            if (department != null) {
                                DepartmentSelectActivity.this.addDepartmentFragment(department);
                            }
                        }
                    } catch (Throwable th) {
                        DepartmentSelectActivity.this.addDepartmentFragment(target);
                        throw th;
                    }
                }
                DepartmentSelectActivity.this.addDepartmentFragment(target);
            }
        });
    }

    /**
     * Every level gets the same listener, shared params, preselected ids and initial items; only
     * the department differs.
     */
    private void addDepartmentFragment(Department department) {
        DepartmentSelectFragment fragment = new DepartmentSelectFragment();
        fragment.setLevel(R.id.select_list_fragment_container);
        fragment.setItemSelectListener(this);
        fragment.setSelectParams(this.selectOptions);
        fragment.setPreselected(null, this.selectOptions.selectedIds);
        fragment.setInitialItems(this.selectOptions.extraItems);
        fragment.setDepartment(department);
        addFragment(fragment, R.id.select_list_fragment_container, true, common_slide_out_anims);
    }

    /**
     * Adds nothing: it returns what ContactItem.containsItem reports for the current selection
     * under the current mode, and false for null.
     */
    public boolean tryAddItem(ContactItem item) {
        return item == null ? false : ContactItem.containsItem(this.selectedItems, item, isMultiSelectMode());
    }

    private boolean isMultiSelectMode() {
        // Multi-select mode needs scene 104 as well, so other scenes with multiSelect true still
        // count as false here.
        return this.selectOptions.scene == 104 && this.selectOptions.multiSelect;
    }

    public List<ContactItem> getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        refreshBannerVisibility();
    }

    private void refreshBannerVisibility() {
        // The banner is VISIBLE only in multi-select with checkboxes and at least one
        // selection. Otherwise it is GONE.
        if (this.selectOptions.multiSelect && this.selectOptions.showCheckBox && this.selectedItems.size() > 0) {
            this.multiSelectView.setVisibility(View.VISIBLE);
        } else {
            this.multiSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * In single-select mode the selected flag is ignored: the list is cleared, the item is
     * selected and submission is tried at once. In multi-select mode the banner is updated before
     * the activity's list.
     */
    private void applySelection(ContactItem item, boolean selected, boolean fragToTop) {
        if (!this.selectOptions.multiSelect) {
            // Clearing first means at most this one item is submitted.
            this.selectedItems.clear();
            updateSelection(item, true);
            trySubmitSelection();
            return;
        }
        if (this.multiSelectView != null) {
            if (selected) {
                this.multiSelectView.selectItem(item, fragToTop);
            } else {
                this.multiSelectView.deselectItem(item);
            }
            refreshBannerVisibility();
        }
        updateSelection(item, selected);
    }

    @Override
    public void onItemSelected(DepartmentSelectFragment df, ContactItem item, boolean selected) {
        applySelection(item, selected, true);
    }

    @Override
    public void onItemsSelected(DepartmentSelectFragment df, List<ContactItem> items, boolean selected) {
        // Updates the list item by item before the banner; on select the banner is restored with
        // just this batch.
        for (ContactItem item : items) {
            updateSelection(item, selected);
        }
        refreshBannerVisibility();
        if (selected) {
            this.multiSelectView.restoreItems(items);
        } else {
            this.multiSelectView.deselectItems(items);
        }
    }

    private void trySubmitSelection() {
        if (!showConfirmIfNeeded()) {
            submitSelection();
        }
    }

    private void submitSelection() {
        // Scene 114 with no network shows a notice and returns, leaving the activity open and no
        // result set.
        if (this.selectOptions.scene == 114 && !NetworkUtil.isNetworkConnected()) {
            LogUtil.w("DepartmentSelectActivity", "transferSelectedContact true: no network");
            DialogUtil.showDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), 
            		AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return;
        }
        if (isMultiSelectMode()) {
            // In multi-select mode the banner's list is the result; if reading it throws, the
            // activity's own list is used instead.
            try {
                List<ContactItem> itemList = this.multiSelectView.getSelectedList();
                setSelectResult(itemList.toArray(new ContactItem[itemList.size()]));
            } catch (Exception e) {
                setSelectResult(this.selectedItems.toArray(new ContactItem[this.selectedItems.size()]));
            }
        } else {
            setSelectResult(this.selectedItems.toArray(new ContactItem[this.selectedItems.size()]));
        }
        // finish calls sendCancelResult, which does nothing now that resultDelivered is true.
        finish();
    }

    /**
     * Null item does nothing. On select, findItemIndex returning -2 leaves the list unchanged, an
     * in-range index replaces that entry in place, and any other index appends the item unless the
     * list already contains it. On deselect the item is removed with the current mode flag.
     */
    public void updateSelection(ContactItem item, boolean selected) {
        if (item != null && this.selectedItems != null) {
            if (selected) {
                int preSelectedIndex = MultiDepartmentSelectItemView.findItemIndex(this.selectOptions.scene, this.selectedItems, item);
                if (preSelectedIndex != -2) {
                    if (preSelectedIndex >= 0 && preSelectedIndex < this.selectedItems.size()) {
                        // replace the entry at that position with the new item
                        this.selectedItems.add(preSelectedIndex, item);
                        this.selectedItems.remove(preSelectedIndex + 1);
                        return;
                    } else if (!this.selectedItems.contains(item)) {
                        this.selectedItems.add(item);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            ContactItem.removeItem(this.selectedItems, item, isMultiSelectMode());
        }
    }

    @Override
    public void onItemDeselected(ContactItem item) {
        updateSelection(item, false);
        refreshBannerVisibility();
        // Each back-stack entry's fragment is looked up by the entry's name as tag, and only
        // DepartmentSelectFragment matches get their adapter refreshed so their rows follow the
        // banner.
        int cnt = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < cnt; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if (fragment instanceof DepartmentSelectFragment) {
                ((DepartmentSelectFragment) fragment).adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfirm() {
        trySubmitSelection();
    }

    /**
     * Falls back to the forward-confirm title when the tips-title extra is missing or empty.
     */
    private String getConfirmTitle() {
        CharSequence text = getIntent().getCharSequenceExtra("extra_key_select_tips_title");
        return TextUtils.isEmpty(text) ? AppUtils.getString(R.string.message_forward_confirm_title) : text.toString();
    }

    /**
     * A non-empty tips extra wins. With nothing selected it returns null, which stops the dialog.
     * Otherwise it joins up to the first four display names with the separator string and appends
     * 等 when more remain: six items give four names plus 等, exactly four give four names alone.
     */
    private String buildSelectedNamesText() {
        String msg;
        CharSequence text = getIntent().getCharSequenceExtra("extra_key_select_tips");
        if (!TextUtils.isEmpty(text)) {
            return text.toString();
        }
        if (this.selectedItems.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(20);
        if (this.selectedItems.size() > 1) {
            String sep = "";
            int i = 0;
            while (i < 4 && i < this.selectedItems.size()) {
                ContactItem item = this.selectedItems.get(i);
                sb.append(sep);
                sep = AppUtils.getString(R.string.common_pause_mark);
                sb.append(item.getDefaultDisplayName());
                i++;
            }
            if (this.selectedItems.size() > i) {
                sb.append("等");
            }
            msg = sb.toString();
        } else {
            ContactItem item2 = this.selectedItems.get(0);
            sb.append(item2.getDefaultDisplayName());
            msg = sb.toString();
        }
        return msg;
    }

    /**
     * Returns false without showing anything when there is no message, so trySubmitSelection then
     * submits straight away.
     */
    private boolean showConfirmDialog() {
        String msg = buildSelectedNamesText();
        if (msg == null) {
            return false;
        }
        DialogUtil.showStyledDialog(this, getConfirmTitle(), msg, 3, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("aa", "ddd");
                // Cancel leaves the activity open with the selection kept.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DepartmentSelectActivity.this.submitSelection();
                }
            }
        });
        return true;
    }

    /**
     * True for any positive confirm type, or when this activity was started with request code
     * 2008.
     */
    private boolean isConfirmRequired() {
        return getIntent().getIntExtra("extra_key_select_confirm_type", -1) > 0 || this.mActivityRequestCode == 2008;
    }

    private boolean showConfirmIfNeeded() {
        // The second test needs confirm type 1, which already makes isConfirmRequired true, so the
        // dialog depends on type 1 and a non-null message only.
        return isConfirmRequired() && getIntent().getIntExtra("extra_key_select_confirm_type", -1) == 1 && showConfirmDialog();
    }

    @Override
    public void finish() {
        // Sends the cancel result first; when a result was already delivered that call only logs.
        sendCancelResult();
        super.finish();
    }

    /**
     * Only the first call has an effect. The launching intent is reused as the result carrier, so
     * its other extras go back with the result.
     */
    private void setSelectResult(ContactItem[] data) {
        if (this.resultDelivered) {
            LogUtil.w("DepartmentSelectActivity", "setSelectResult ignored");
            return;
        }
        LogUtil.w("DepartmentSelectActivity", "setSelectResult");
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("extra_key_select_result", data);
        setResult(Activity.RESULT_OK, intent);
        this.resultDelivered = true;
    }

    private void sendCancelResult() {
        if (this.resultDelivered) {
            LogUtil.w("DepartmentSelectActivity", "setResultCanceled ignored");
            return;
        }
        LogUtil.w("DepartmentSelectActivity", "setResultCanceled");
        Intent intent = getIntent();
        // A canceled result is set only when the saved-data bundle extra exists, and that bundle
        // is echoed back; otherwise the result is left untouched.
        if (intent != null && intent.hasExtra("select_extra_key_key_saved_data")) {
            Intent resultIntent = new Intent();
            Bundle state = intent.getBundleExtra("select_extra_key_key_saved_data");
            resultIntent.putExtra("select_extra_key_key_saved_data", state);
            setResult(Activity.RESULT_CANCELED, resultIntent);
        }
        // The pending callback runs only on this cancel path, with null arguments.
        ActivityCallback callback = PendingMethod.getFromIntent(intent, "select_extra_key_on_select_result");
        if (callback != null) {
            callback.onCallback(this, (Object[]) null);
        }
        this.resultDelivered = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from request 2008 becomes this activity's own result before
        // finishing.
        if (requestCode == 2008 && resultCode == Activity.RESULT_OK) {
            ContactItem[] userItems = SelectFactory.getSelectedContactItems(data);
            setSelectResult(userItems);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onKeyboardStateChanged(int state) {
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // the banner shows once the selection that changed the count is kept
        this.multiSelectView.post(this.refreshRunnable);
        // Each back-stack DepartmentSelectFragment found by its entry name recomputes its selected
        // count.
        int cnt = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < cnt; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if (fragment instanceof DepartmentSelectFragment) {
                ((DepartmentSelectFragment) fragment).updateSelectedCount();
            }
        }
    }

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            DepartmentSelectActivity.this.refreshBannerVisibility();
        }
    };

    @Override
    public void onRequestBackStackClear() {
        // Finishes only when the activity is not already being destroyed.
        if (!this.mOnDestroy) {
            finish();
        }
    }
}
