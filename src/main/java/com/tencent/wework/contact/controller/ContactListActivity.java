/*
 * Shows a browsable department tree of colleagues. On start it reads a department from a static
 * cache and asks ContactDataHelper to load that department's children asynchronously. The
 * onContactsLoaded callback then fills the adapter. Tapping a department item moves into it. The
 * up-folder row or top-bar button 1 asks the department service for the parent, and onResult moves
 * there. Tapping a user opens its details, or, when the screen was started for a result, returns
 * that user to the caller. initData uses listView, so bindView must already have run.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ContactDataHelper;
import unnamed.ContactListAdapter;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.UserNameHelper;

/**
 * 同事列表
 */
public class ContactListActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, TopBarView.OnDoubleClickedListener, IGetParentDepartmentCallback, ContactDataHelper.ContactLoadCallback
{
    private final String TAG = "ContactListActivity";

    private SuperListView listView = null;
    private ContactListAdapter adapter = null;
    private TopBarView mTopBarView = null;
    private View noRightsView = null;

    /**
     * A null department means the root level: isRootDepartment, updateTopBar and openContactDetail
     * all treat null as root.
     */
    private Department department = null;
    /**
     * When true, tapping a user hands it back through setResult instead of opening its details.
     */
    private boolean resultMode = false;
    private View upFolderView = null;

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            this.resultMode = intent.getBooleanExtra("extra_key_set_result", this.resultMode);
            // The department comes from the static cache that launch fills, not from the intent
            // extras, and it is only read when an intent exists.
            this.department = Department.getCacheDepartment ();
        }

        adapter = new ContactListAdapter(this);

        if (EnterpriseManager.isContactWatermarking()) {
            adapter.setWaterMaskEnabled(true);
            listView.setWaterMask(UserNameHelper.getCurrentUserDisplayName());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Starts the first asynchronous load and sets the initial title and up-folder state.
        setDepartment(department);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        setContentView(R.layout.contact_list_activity_layout);
        // Returns null because the content view is already set here.
        return null;
    }

    @Override
    public void bindView()
    {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        upFolderView = findViewById(R.id.up_folder_item);
        listView = (SuperListView) findViewById(R.id.contact_list);

        upFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParentDepartment();
            }
        });

        noRightsView = findViewById(R.id.no_rights_body);
    }

    @Override
    public void initView()
    {
        bindListeners();
    }

    private void bindListeners()
    {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
        refreshView();
    }

    /**
     * The list itself is not replaced here; the new children arrive later through
     * onContactsLoaded, which only accepts results for this same department.
     */
    private void setDepartment(Department department)
    {
        this.department = department;
        updateData();
        refreshView();
    }

    private boolean isRootDepartment()
    {
        // Example: a department whose parentDepartmentRemoteId is 0 counts as root, and a null
        // department gets -1, which also counts as root; either way the up-folder row is disabled.
        long parentId = this.department == null ? -1 : this.department.getInfo().parentDepartmentRemoteId;
        boolean isRoot = (this.department == null || (parentId <= 0));

        return isRoot;
    }

    private void openParentDepartment()
    {
        // The request is asynchronous; its answer comes back to onResult.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
            .GetParentDepartment(this.department, this);
    }

    @Override
    public void updateData()
    {
        // The loaded items come back to onContactsLoaded along with this same department
        // reference.
        ContactDataHelper.loadChildrenIfAllowed(this.department, this, true);
    }

    @Override
    public void refreshView()
    {
        updateTopBar();
        updateUpFolderState();
    }

    private void hideNoRights()
    {
        // The no-rights body stays visible until a load for the current department succeeds.
        noRightsView.setVisibility(View.GONE);
    }

    private void updateUpFolderState()
    {
        if(this.upFolderView != null) {
            boolean enabled = !isRootDepartment();
            this.upFolderView.setEnabled(enabled);
        }
    }

    private void updateTopBar()
    {
        String title = null;
        if (this.department != null) {
            title = department.getInfo().name;
        }
        else {
            // At root the title falls back to the enterprise full name; if that lookup throws, the
            // title stays null and only a warning is logged.
            try {
                title = EnterpriseManager.getCurrentFullName();
            }
            catch (Exception e) {
                LogUtil.warn(TAG, "updateTopBar root err: ", e);
            }
        }

        mTopBarView.setButton(2, -1, title);
        mTopBarView.setButton(8, R.drawable.top_bar_search_delete_normal, -1, -1);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btn)
    {
        switch (btn)
        {
            // Buttons 8 and 32 close the screen, 16 opens the search, and 1 goes to the parent
            // department.
            case 8:
            case 32:
                finish();
                break;

            case 16:
                onSearchClicked();
                break;

            case 1:
                openParentDepartment();
                break;
        }
    }

    private void onSearchClicked()
    {
        startActivity(new Intent(this, DepartmentSearchActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ContactItem item = (ContactItem) adapter.getItem(position);

        // A position with no item is logged and ignored.
        if (item == null)
        {
            LogUtil.error(TAG, "data null in pos:", position);
            return;
        }

        // Type 1 items carry a user in mUser, and type 2 items carry a department in mDepartment;
        // any other type does nothing.
        if (item.mType == 1)
        {
            if (this.resultMode)
            {
                returnSelectedItems(item);
            }
            else
            {
                openContactDetail(item.mUser);
            }
        }
        else if (item.mType == 2)
        {
            setDepartment(item.mDepartment);
        }
    }

    private void returnSelectedItems(ContactItem... items)
    {
        Intent intent = new Intent();
        // The selected items go back as an array under the select-result key.
        intent.putExtra("extra_key_select_result", items);

        Intent outerIntent = getIntent();
        if (outerIntent != null)
        {
            if (outerIntent.hasExtra("extra_key_saved_data"))
            {
                // Any saved-data bundle the caller sent is echoed back unchanged.
                intent.putExtra("extra_key_saved_data", outerIntent.getBundleExtra("extra_key_saved_data"));
            }
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void openContactDetail(User u)
    {
        // At root, -1 is passed as the department id.
        long departId = this.department == null ? -1 : this.department.getInfo().remoteId;
        ContactDetailActivity.launch (this, u, departId);
    }

    @Override
    public void onBackClick()
    {
        this.finish();
    }

    @Override
    public void onDoubleClicked()
    {
        if (this.listView != null)
        {
            // A double tap on the top bar scrolls the list back to its first row.
            this.listView.setSelection(0);
        }
    }

    @Override
    public void onContactsLoaded(Department department, List<ContactItem> datas, long[] contactIds)
    {
        // The reference check drops stale results. If the user moved to another department before
        // this load finished, the earlier answer is ignored. At root both sides are null, so root
        // results are accepted.
        if (this.department != department)
        {
            return;
        }

        boolean needBreak = false;

        // Under the root, a single child department is entered at once. The adapter is left
        // untouched, and the next load fills it.
        if (this.department == null)
        {
            // 根部门下只有一个部门时直接进入该部门
            if (datas != null && datas.size() == 1)
            {
                ContactItem item = datas.get(0);
                Department dep = item.mDepartment;

                if (dep != null)
                {
                    this.department = dep;
                    updateData();
                    refreshView();
                    needBreak = true;
                }
            }
        }

        if (!needBreak)
        {
            adapter.setData(datas);
            hideNoRights();
        }
    }

    @Override
    public void onResult(int errorCode, Department department)
    {
        LogUtil.debug(TAG, "errorCode", errorCode, "isRoot", (department == null));
        // Errors, and a null parent (already at the top), leave the current department unchanged.
        if (errorCode == 0 && department != null)
        {
            setDepartment(department);
        }
    }


    public static void launch(Context context, Department department) {
        if (context != null) {
            Intent intent = new Intent(context, ContactListActivity.class);
            // The department goes through a static cache that initData reads. If a second launch
            // happens before the first screen runs initData, the second department overwrites the
            // first.
            Department.setCacheDepartment(department);
            intent.putExtra("popupAnimation", true);
            context.startActivity(intent);
        }
    }
}
