/*
 * Edit screen where the user changes which enterprise apps are hidden. SimpleEnterpriseAppHelper
 * supplies the displayed apps, and EnterpriseAppEditListAdapter shows them and reports selection
 * changes. The OK button stays disabled until the first selection change; pressing it writes the
 * hidden flags through EnterpriseAppLogic and finishes. Both model refreshes and selection changes
 * reload the adapter from the model's current display list.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseAppBaseHelper;
import unnamed.EnterpriseAppEditListAdapter;
import unnamed.Logger;
import unnamed.SimpleEnterpriseAppHelper;

public class EnterpriseAppEditActivity extends CommonActivity implements EnterpriseAppBaseHelper.AppDataListener, EnterpriseAppEditListAdapter.OnSelectionChangedListener {
    private SuperListView listView;
    private EnterpriseAppEditListAdapter adapter;
    private SimpleEnterpriseAppHelper model;

    /**
     * Apps the adapter reports for true are marked hidden and those for false unhidden, so one
     * press writes both states before closing.
     */
    private void applyAndFinish() {
        EnterpriseAppLogic.INSTANCE.setHidden(this.adapter.getAppIds(true), true);
        EnterpriseAppLogic.INSTANCE.setHidden(this.adapter.getAppIds(false), false);
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.model = new SimpleEnterpriseAppHelper(this);
        this.adapter = new EnterpriseAppEditListAdapter(this);
        this.adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.enterprise_app_edit_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.listView = (SuperListView) findViewById(R.id.enterprise_app_edit_list_view);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.setting_enterprise_app);
        getTopBar().setButton(32, 0, AppUtils.getString(R.string.common_ok));
        // Disabled so an unchanged list cannot be saved; onSelectionChanged enables it.
        getTopBar().setButtonEnabled(32, false);
        getTopBar().setOnButtonClickedListener(this);
        // The adapter gets data before it is attached to the list view, so the first layout
        // already shows the apps.
        this.adapter.updateData(this.model.getDisplayApps());
        this.listView.setAdapter(this.adapter);
        this.model.onDataChanged(false);
    }

    @Override
    public void onDataRefreshed(boolean z) {
        Logger.d("EnterpriseAppEditActivity", "onEnterpriseAppDataChanged", "changed", Boolean.valueOf(z));
        // Rebuilds the rows from the model rather than using the flag, which is only logged.
        this.adapter.updateData(this.model.getDisplayApps());
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int i) {
        super.onTopBarViewButtonClicked(view, i);
        switch (i) {
            case 32:
                applyAndFinish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSelectionChanged() {
        // Once enabled the button stays enabled, even if the user reverts the selection.
        getTopBar().setButtonEnabled(32, true);
        this.adapter.updateData(this.model.getDisplayApps());
    }
}
