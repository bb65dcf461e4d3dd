/*
 * Lists device entries and lets the user delete one after a confirmation dialog. Setup asks the
 * shared DeviceListHelper for its list and registers this activity as its listener. Each change
 * notice, and each toggle of the edit button, schedules a delayed reload on a main-looper Handler;
 * the reload copies the helper's current list into the list the adapter shows. A delete can start
 * from the long-press menu or from a row's delete button; both lead to the same dialog and then to
 * LocalLoginEngine.deleteDevice. The result toasts go through the same Handler.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.views.DeviceListItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.ThreadUtils;

import unnamed.AppUtils;
import unnamed.DeviceListAdapter;
import unnamed.DeviceListHelper;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class DeviceListActivity extends CommonActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DeviceListItemView.OnDelClickListener, DeviceListHelper.OnDeviceListChangedListener {
    private DeviceListAdapter deviceAdapter;
    /**
     * Backing list given to the adapter in initView; loadDevices clears and refills this same
     * instance rather than replacing it.
     */
    private List<Common.CliInfoExtend> deviceList;
    @BindView(R.id.device_list)
    ScrollListView mListView;
    /**
     * Built in initData on the main looper with this activity as callback, so handleMessage runs
     * on the UI thread; it is null until then, so scheduleRefresh must not run earlier.
     */
    private Handler mHandler = null;

    public static void start(Context context) {
        // A null context is replaced by AppUtils.appContext before the intent is built.
        if (context == null) {
            context = AppUtils.appContext;
        }
        AppUtils.startActivitySafely(context, new Intent(context, DeviceListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.deviceList = new ArrayList<>();
        // The adapter, its delete listener and both click listeners are set before the first
        // request, and the handler exists before initView calls scheduleRefresh.
        this.deviceAdapter = new DeviceListAdapter(this);
        this.deviceAdapter.setDelClickListener(this);
        this.mListView.setAdapter(this.deviceAdapter);
        this.mListView.setOnItemLongClickListener(this);
        this.mListView.setOnItemClickListener(this);
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        // The rows shown are whatever getDeviceList holds when a reload message runs; later
        // changes arrive through onDeviceListChanged.
        DeviceListHelper.getInstance().requestDeviceList();
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.setting_device_manager);
        this.deviceAdapter.setDeviceList(this.deviceList);
        // Button slot 128 holds the Edit/OK text that onTopBarViewButtonClicked toggles.
        getTopBar().setButton(128, 0, R.string.common_edit);
        DeviceListHelper.getInstance().setListener(this);
        // The first reload runs 100 ms later and fills the list from the helper's current data,
        // even if no change notice ever arrives.
        scheduleRefresh();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int i) {
        super.onTopBarViewButtonClicked(view, i);
        switch (i) {
            case 128:
                // Flips delete mode: the button reads OK while deleting and Edit otherwise, and a
                // reload is scheduled so the rows redraw for the new mode.
                this.deviceAdapter.setDeleteMode(!this.deviceAdapter.isDeleteMode());
                if (this.deviceAdapter.isDeleteMode()) {
                    getTopBar().setButton(128, 0, R.string.common_ok);
                } else {
                    getTopBar().setButton(128, 0, R.string.common_edit);
                    onEditModeExit();
                }
                scheduleRefresh();
                return;
            default:
                return;
        }
    }

    public void onEditModeExit() {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // In delete mode a long press is not consumed and opens no menu.
        if (this.deviceAdapter.isDeleteMode()) {
            return false;
        }
        final Common.CliInfoExtend item = (Common.CliInfoExtend) this.deviceAdapter.getItem(i);
        if (item == null) {
            LogUtil.error("DeviceListActivity", "data null in pos:", Integer.valueOf(i));
            return false;
        }
        List<String> arrayList = new ArrayList<>();
        arrayList.add(AppUtils.getString(R.string.delete));
        // One-entry menu: index 0 is Delete, which opens the confirmation dialog rather than
        // deleting at once.
        DialogUtil.showItemList(this, null, arrayList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        DeviceListActivity.this.confirmDelete(item.cliInfo);
                        return;
                    default:
                        return;
                }
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void openDeviceDetail(Common.CliInfoExtend item) {
        // Request code 257 is the one onActivityResult recognises.
        AppUtils.startActivitySafely(this, 257, DeviceDetailInfoActivity.createIntent(this, item));
    }

    public void deleteDevice(final Common.CliInfo info) {
        // The single device is wrapped in a list for LocalLoginEngine.deleteDevice, and progress
        // stays shown until the callback arrives.
        List<Common.CliInfo> arrayList = new ArrayList<>();
        arrayList.add(info);
        showProgress(null);
        LocalLoginEngine.deleteDevice(arrayList, new ICommonResultCallback() {
            @Override
            public void onResult(int i) {
                DeviceListActivity.this.dismissProgress();
                // Result 0 means success and any other code means failure; only on success is the
                // device removed from DeviceListHelper. The toasts go through mHandler, so they
                // appear on the main looper whatever thread runs this callback.
                if (i != 0) {
                    DeviceListActivity.this.showDeleteFail();
                    return;
                }
                DeviceListActivity.this.showDeleteSuccess();
                DeviceListHelper.getInstance().removeDevice(info);
            }
        });
    }

    public void confirmDelete(final Common.CliInfo info) {
        // The message is the tips string formatted with the name from
        // DeviceListHelper.getDeviceName.
        DialogUtil.showConfirmDialog(this, null, String.format(AppUtils.getString(R.string.setting_device_manager_del_tips), DeviceListHelper.getDeviceName(info)), getString(R.string.delete), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    // BUTTON_POSITIVE is the Delete button. Any other button
                    // does nothing.
                    case DialogInterface.BUTTON_POSITIVE:
                        // The delete, with its progress indicator, is started on the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DeviceListActivity.this.deleteDevice(info);
                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void onClick(Common.CliInfoExtend item) {
        confirmDelete(item.cliInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are only logged; nothing is reloaded here.
        switch (requestCode) {
            case 257:
                if (Activity.RESULT_OK != resultCode) {
                    LogUtil.log(Log.INFO, "DeviceListActivity", "onActivityResult data is null or result error.");
                    return;
                }
                return;
            default:
                LogUtil.log(Log.INFO, "DeviceListActivity", "onActivityResult requestCode is not edit");
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DeviceListItemView deviceListItemView;
        Common.CliInfoExtend item = (Common.CliInfoExtend) this.deviceAdapter.getItem(i);
        // If the row is not a DeviceListItemView or the item is null, the click is only logged; in
        // delete mode a valid click does nothing.
        if (view instanceof DeviceListItemView) {
            deviceListItemView = (DeviceListItemView) view;
        } else {
            deviceListItemView = null;
        }
        if (item == null || deviceListItemView == null) {
            LogUtil.error("DeviceListActivity", "data null in pos:", Integer.valueOf(i));
        } else if (!this.deviceAdapter.isDeleteMode()) {
            openDeviceDetail(item);
        }
    }

    @Override
    public void onDeviceListChanged(List<Common.CliInfoExtend> list) {
        // The list argument is not used; the reload reads from the helper instead.
        LogUtil.log(Log.INFO, "DeviceListActivity", "deviceList onChange ");
        scheduleRefresh();
    }

    // Message 16 reloads the list, 17 and 18 show the delete result.
    private void scheduleRefresh() {
        // Removing any pending message first merges calls: three change notices 40 ms apart
        // produce a single loadDevices about 100 ms after the last one.
        this.mHandler.removeMessages(16);
        this.mHandler.sendEmptyMessageDelayed(16, 100);
    }

    private void loadDevices() {
        this.deviceList.clear();
        this.deviceList.addAll(DeviceListHelper.getInstance().getDeviceList());
        if (this.deviceAdapter != null) {
            this.deviceAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteSuccess() {
        this.mHandler.removeMessages(17);
        this.mHandler.sendEmptyMessageDelayed(17, 100);
    }

    private void showDeleteFail() {
        this.mHandler.removeMessages(18);
        this.mHandler.sendEmptyMessageDelayed(18, 100);
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled;
        switch (message.what) {
            case 16:
                loadDevices();
                handled = true;
                break;
            case 17:
                ToastUtil.showToast(AppUtils.getString(R.string.common_del_success), 0);
                handled = true;
                break;
            case 18:
                ToastUtil.showToast(AppUtils.getString(R.string.common_del_fail), 0);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the helper's listener stops the singleton from calling back into this destroyed
        // activity.
        DeviceListHelper.getInstance().setListener(null);
    }
}
