/*
 * Hosts a ContactListFragment for picking contacts and moving them into departments in one batch.
 * The chosen contacts live in selectedItems and are mirrored in MultiSelectView. Fragment picks go
 * through applySelection, and removals in the strip go through onItemRemoved; both end in
 * updateSelection, which also enables or disables the move button. The bottom button or the
 * strip's confirm button passes a network gate, then opens the department picker. Its result is
 * turned into member and department id arrays for DepartmentService.batchMoveMember. initData
 * builds the fragment that initView shows, and bindView fills the views that setupMultiSelectView
 * uses.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.ItemSelectListener;
import unnamed.LogUtil;
import unnamed.MultiSelectView;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class EnterpriseContactActivity extends SuperActivity implements View.OnClickListener,
        ContactListFragment.SelectListener, ItemSelectListener {

    /**
     * Selection strip; it shows the same contacts held in selectedItems.
     */
    private MultiSelectView multiSelectView = null;
    private TextView bottomMoveToView = null;
    /**
     * Container of the move button, shown or hidden by setBottomBarVisible.
     */
    private View mainBottomTab = null;

    private ContactListFragment contactListFragment = null;

    /** 当前部门 */
    private Department cacheDepartment = null;

    /** 当前选中的联系人列表 */
    private ArrayList<ContactItem> selectedItems = new ArrayList<ContactItem>();

    /** 是否需要判断无网络情况 */
    private boolean isNoNetworkCheckNeeded = false;

    /** 用于功能跳转 */
    public static void start(Context context) {
        // A null context starts nothing.
        if (context != null) {
            context.startActivity(new Intent(context,
                    EnterpriseContactActivity.class));
        }
    }

    /** 用于功能跳转 */
    public static void startWithTypeTwo(Context context) {
        if (context != null) {
            Intent i = new Intent(context, EnterpriseContactActivity.class);
            // Read back in initData and handed to the fragment's setType; a plain start leaves it
            // at 0.
            i.putExtra("extra_key_type", 2);
            context.startActivity(i);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent i = getIntent();

        { // CacheDepartment
            cacheDepartment = Department.getCacheDepartment();
        }

        { // ContactListFragment
            contactListFragment = new ContactListFragment(this);
            contactListFragment.setDepartment(cacheDepartment);
            // Missing extra defaults to 0.
            contactListFragment.setType(i.getIntExtra("extra_key_type", 0));
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.enterprise_contact_activity_layout);
        return super.initLayout(inflater);
    }

    @Override
    public void bindView() {
        super.bindView();

        { // MultiSelectView
            multiSelectView = (MultiSelectView) findViewById(R.id.multi_select_view);
        }

        { // BottomMoveToView
            bottomMoveToView = (TextView) findViewById(R.id.bottom_move_to_view);
            mainBottomTab = findViewById(R.id.main_bottom_tab);
            // Clicks arrive in onClick and go to doMoveTo2.
            bottomMoveToView.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        super.initView();

        setupMultiSelectView();
        // The fragment built in initData is shown here with this activity's intent.
        changeToFragment(contactListFragment, getIntent());
    }

    private void setupMultiSelectView() {
        multiSelectView.setConfirmBtnText(R.string.step_next,
                R.string.step_next_count);
        multiSelectView.setMultiSelectCallback(this);
        // The same value 114 is passed to indexOfContact in updateSelection, so the strip and the
        // list match contacts the same way.
        multiSelectView.setSelectSence(114);
        // selectedItems is still empty at this point.
        multiSelectView.addItems(selectedItems);
    }

    @Override
    public void onBackClick() {
        // With fragments on the back stack, the top one may consume the press; otherwise one entry
        // is popped. Only an empty back stack finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            SuperFragment f = getTopFragment();
            if (f != null && f.interceptBackPress()) {
                return; // 当前页面已自行处理返回
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

    public void setBottomBarVisible(boolean visible) {
        if (visible) { // 显示
            mainBottomTab.setVisibility(View.VISIBLE);
        } else { // 隐藏
            mainBottomTab.setVisibility(View.GONE);
        }

        // Enabled state is recomputed on every visibility change, so a visible bar never keeps a
        // stale state.
        updateMoveButtonState();
    }

    private void updateMoveButtonState() {
        // Enabled only with at least one contact chosen.
        boolean visible = selectedItems != null && selectedItems.size() > 0;

        bottomMoveToView.setEnabled(visible);
    }

    @Override
    public void onItemRemoved(final ContactItem item) {
        updateSelection(item, false);
        setBottomBarVisible(true);

        if (contactListFragment != null
                && contactListFragment instanceof ContactListFragment) {
            contactListFragment.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfirmClick() {
        // Only applies after onSelectModeChanged stored true; it stops here with a dialog, and the
        // picker is not opened.
        if (isNoNetworkCheckNeeded && !NetworkUtil.isNetworkConnected()) {
            LogUtil.warn("EnterpriseContactActivity", "onMultiViewSelectedDone true: no network");

            DialogUtil.showPersistentDialog(this, null,
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok), null, null);

            return;
        }

        startMoveFlow();
    }

    @Override
    public void onSelectCountChanged(int newCount) {
    }

    public boolean isItemSelected(ContactItem item) {
        if (item != null) {
            // Match is done by ContactItem.containsItem, not by equals.
            return ContactItem.containsItem(selectedItems, item, false);
        } else {
            return false;
        }
    }

    /**
     * Keeps selectedItems free of duplicate contacts. pos -2 from indexOfContact leaves the list
     * unchanged. A pos in range swaps in the new item at the same place: [A,B,C] with B' matching
     * index 1 becomes [A,B',B,C] after add, then [A,B',C] after the remove. Any other pos appends,
     * unless an equal item is already present.
     */
    public void updateSelection(ContactItem item, boolean select) {
        if (item != null && this.selectedItems != null) {
            if (select) {
                int pos = CommonMultiContactSelectHListView.indexOfContact(
                        114,
                        selectedItems, item);
                if (pos == -2) {
                    return;
                } else {
                    if (pos >= 0
                            && pos < this.selectedItems.size()) {
                        // 替换已有的同一联系人
                        this.selectedItems.add(pos, item);
                        this.selectedItems.remove(pos + 1);
                    } else {
                        if (!this.selectedItems.contains(item))
                            this.selectedItems.add(item);
                    }
                }
            } else {
                // Removal also uses ContactItem's own matching.
                ContactItem.removeItem(this.selectedItems, item, false);
            }

            // Runs after each add, replace or remove.
            updateMoveButtonState();
        }
    }

    @Override
    public void onItemSelected(ContactListFragment fragment, ContactItem item,
            boolean isSelected) {
        // Picks from the list always animate into the strip.
        applySelection(item, isSelected, true);
    }

    /**
     * Entering or leaving select mode wipes both the list and the strip. The flag stores whether a
     * move needs a network check, and the bottom bar is shown only when it is true.
     */
    @Override
    public void onSelectModeChanged(boolean needCheckNetwork) {
        if (selectedItems != null) {
            selectedItems.clear();
        }

        if (multiSelectView != null) {
            multiSelectView.clearSelection();
        }

        isNoNetworkCheckNeeded = needCheckNetwork;

        if (needCheckNetwork) {
            setBottomBarVisible(true);
        } else {
            setBottomBarVisible(false);
        }
    }

    /**
     * The strip is updated only once it is bound; the list is updated either way, so
     * isItemSelected stays right before bindView.
     */
    private void applySelection(ContactItem i, boolean select, boolean useAnim) {
        if (multiSelectView != null) {
            if (select) {
                multiSelectView.addContact(i, useAnim);
            } else {
                multiSelectView.removeItem(i);
            }

            setBottomBarVisible(true);
        }

        updateSelection(i, select);
    }

    /**
     * canSkipDepartmentPicker returns false, so the picker is always opened.
     */
    private void startMoveFlow() {
        if (!canSkipDepartmentPicker()) {
            launchDepartmentPicker();
        }
    }

    /**
     * 合法时，无须选择部门
     */
    private boolean canSkipDepartmentPicker() {
        return false;
    }

    private void launchDepartmentPicker() {
        // Request code 113 is the one onActivityResult matches to read the picked departments.
        SelectFactory.startDepartmentSelect((Activity) this, 113, (long[]) null, (List) null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 113 is handled here; everything else goes to super.
        if (requestCode == 113
                && resultCode == RESULT_OK) {
            handleDepartmentPickerResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // The fragment is given every result, including the one handled above.
        contactListFragment.onActivityResult(requestCode, resultCode, data);

    }

    // 获取到部门选择的回调结果
    private void handleDepartmentPickerResult(Intent data) {
        if (data == null) {
            LogUtil.warn("EnterpriseContactActivity", "onSelectDepartmentResult null");
            return;
        }

        try {
            // The picked entries' item ids are used as target department ids.
            ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
            int size = 0;
            if (contactItems != null) {
                size = contactItems.length;
            }

            LogUtil.warn("EnterpriseContactActivity", "onSelectDepartmentResult size=", size);

            // Cancelled or empty picks stop before any progress dialog or request.
            if (contactItems == null || contactItems.length == 0) {
                return;
            }

            long[] targetContactIDs = new long[contactItems.length];
            for (int i = 0; i < contactItems.length; i++) {
                targetContactIDs[i] = contactItems[i].getItemId();
            }

            // Member ids follow selectedItems order at the moment the picker returns.
            long[] memberIds = new long[selectedItems.size()];

            for (int i = 0; i < selectedItems.size(); i++) {
                memberIds[i] = selectedItems.get(i).getItemId();
            }

            batchMoveMembers(memberIds, targetContactIDs);

        } catch (Exception e) {
            LogUtil.warn("EnterpriseContactActivity", "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * 调用批量转移成员接口
     */
    private void batchMoveMembers(long[] memberIds, long[] departmentIDs) {
        // Progress is shown after this check, so a null array never leaves a dialog open.
        if (memberIds == null || departmentIDs == null) return;

        LogUtil.debug("EnterpriseContactActivity", "doBatchMoveMember():", memberIds.length, departmentIDs.length);

        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

        DepartmentService.getDepartmentService().batchMoveMember(memberIds, departmentIDs,
                new IDepartmentManagerCallback() {

                    @Override
                    public void onResult(int errCode) {
                        LogUtil.debug("EnterpriseContactActivity", "doBatchMoveMember() --> onResult()", errCode);

                        // Dismissed for both outcomes before branching.
                        DialogUtil.dismissProgress3(EnterpriseContactActivity.this);

                        // errCode 0 means success: it is reported and select mode is left. Any
                        // other code shows a toast and keeps the selection, so the user can retry.
                        if (errCode == 0) {
                            StatisticsUtil.report(78502577,
                                    "contact_moveMember_save",
                                    1);

                            if (contactListFragment != null
                                    && contactListFragment instanceof ContactListFragment) {
                                contactListFragment.exitSelectMode();
                            }
                        } else {
                            ToastUtil.showToast(R.string.batch_move_member_failed);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_move_to_view:
            doMoveTo2();
            break;
            default:
            break;
        }
    }

    private void doMoveTo2() {
        // Unlike onConfirmClick, this path first requires at least one selected contact.
        if (selectedItems == null || selectedItems.size() <= 0) {
            ToastUtil.showToast(R.string.move_need_select_contact);
            return;
        }

        // Same network gate as onConfirmClick.
        if (isNoNetworkCheckNeeded && !NetworkUtil.isNetworkConnected()) {
            LogUtil.warn("EnterpriseContactActivity", "doMoveTo() true: no network");

            DialogUtil.showPersistentDialog(this, null,
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        startMoveFlow();
    }
}
