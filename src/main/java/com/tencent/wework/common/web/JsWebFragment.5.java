package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiDetailActivity;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXEntryActivity;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import unnamed.StringUtil3;
import unnamed.TimePickerDialog;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.Md5Util;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomDialog;
import unnamed.KvApiHelper;
import unnamed.JsApiHandler;
import unnamed.JsApiHandler2;
import unnamed.JsSyncApi;
import unnamed.BundleUtil;
import unnamed.SelectFactory;
import unnamed.UserManager;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;

public class JsWebFragment extends SuperFragment
        implements View.OnLongClickListener,
        DownloadListener,
        TopBarView.OnButtonClickedListener {

    protected Context mContext;
    protected boolean allowInternal;

    protected JsApiHandler2 jsBridge = null;

    private boolean closeOnBack = false;

    private TimePickerDialog datePicker;

    private String pendingEventName = null;

    private String lishiCallbackId = null;

    public static class WebPageOptions {
        public String title;
        public String subtitle;
        public boolean cancelable;
        public int authType;
        public boolean closeOnFinish;

        public WebPageOptions() {
            title = "";
            subtitle = "";
            cancelable = true;
            authType = 0;
            closeOnFinish = false;
        }
    }

    class UrlPair {
        public String url;
        public String title;

        public UrlPair(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    private void initPrivateJsApi() {
        LogUtil.debug("JsWebFragment", "initPrivateJsApi");

        jsBridge.addHandler(
                "utility.chooseImage",
                new JsApiHandler() {

                    @Override
                    public void invoke(JsApiHandler2 jsApiHandler2, String callbackId, Bundle params) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        CustomAlbumActivity.launchForResultBundle(
                                getActivity(), 1100, BundleUtil.getInt(params, "maxSelectCount", 1), false, false, bundle);
                    }
                });

        jsBridge.addHandler(
                "utility.previewImages",
                new JsApiHandler() {

                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        final String[] imageUrls = params.getStringArray("imageUrls");
                        final int current = BundleUtil.getInt(params, "curIndex", 0);
                        final boolean editable = BundleUtil.getBoolean(params, "editable", true);

                        LogUtil.verbose(
                                "JsWebFragment",
                                "CommonJsApi.JS_PREVIEW_IMAGES urls: ",
                                Arrays.toString(imageUrls),
                                editable);

                        CommonImagePagerActivity.startImagePagerWithSavedDataAndWaterMask(
                                getActivity(), 1102, imageUrls, current, editable, bundle, allowInternal);
                    }
                });

        // 选人控件, 从用户所在部门切入
        jsBridge.addHandler(
                "utility.selectOneUserByDepartmentId",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        DialogUtil.postShowProgress(mContext, null, 500);

                        final Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        try {
                            final long vid = BundleUtil.getLong(params, "onevid", 0L);
                            final boolean numDepartments =
                                    BundleUtil.getBoolean(params, "navToParent", false);
                            final long[] selectedVids = BundleUtil.getLongArray(params, "selected_vid");
                            if (0 == vid) {
                                failsafeHandle(selectedVids, true, bundle);
                                return;
                            }

                            UserManager.getUsersByIdWithScene(
                                    new long[] {vid},
                                    4,
                                    0,
                                    new IGetUserByIdCallback() {
                                        @Override
                                        public void onResult(int errCode, User users[]) {
                                            if (0 != errCode || null == users || users.length <= 0) {
                                                LogUtil.warn(
                                                        "JsWebFragment",
                                                        "CommonJsApi.JS_SELECT_CONTACT GetUserById fail: ",
                                                        vid);
                                                failsafeHandle(selectedVids, true, bundle);
                                                return;
                                            }

                                            for (User user : users) {
                                                if (null == user) {
                                                    continue;
                                                }

                                                Application.getInstance()
                                                        .GetProfileManager()
                                                        .GetCurrentProfile()
                                                        .getServiceManager()
                                                        .GetDepartmentService()
                                                        .GetMainDepartmentWithUser(
                                                                user,
                                                                new IGetMainDepartmentWithUserCallback() {
                                                                    @Override
                                                                    public void onResult(
                                                                            int errCode, final Department dept) {
                                                                        LogUtil.warn(
                                                                                "JsWebFragment",
                                                                                "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: ",
                                                                                vid,
                                                                                dept);

                                                                        if (0 != errCode || null == dept) {
                                                                            LogUtil.warn(
                                                                                    "JsWebFragment",
                                                                                    "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser fail: ",
                                                                                    vid);
                                                                            failsafeHandle(
                                                                                    selectedVids, true, bundle);
                                                                        } else {
                                                                            if (numDepartments
                                                                                    && 0 != dept.getInfo().parentDepartmentRemoteId) {
                                                                                Application.getInstance()
                                                                                        .GetProfileManager()
                                                                                        .GetCurrentProfile()
                                                                                        .getServiceManager()
                                                                                        .GetDepartmentService()
                                                                                        .GetParentDepartment(
                                                                                                dept,
                                                                                                new IGetParentDepartmentCallback() {
                                                                                                    @Override
                                                                                                    public void onResult(
                                                                                                            int errCode,
                                                                                                            Department deptp) {
                                                                                                        DialogUtil
                                                                                                                .dismissProgress3(
                                                                                                                        mContext);
                                                                                                        startSelectActivityIntoDept(
                                                                                                                getActivity(),
                                                                                                                1101,
                                                                                                                deptp,
                                                                                                                selectedVids,
                                                                                                                true,
                                                                                                                bundle);
                                                                                                    }
                                                                                                });
                                                                            } else {
                                                                                DialogUtil.dismissProgress3(mContext);
                                                                                startSelectActivityIntoDept(
                                                                                        getActivity(),
                                                                                        1101,
                                                                                        dept,
                                                                                        selectedVids,
                                                                                        true,
                                                                                        bundle);
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                        break;
                                            }
                                        }
                                    });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SELECT_CONTACT err: ", err);
                            failsafeHandle(null, shouldFallback(), bundle);
                            return;
                        }
                    }

                    private void failsafeHandle(
                            final long[] selectedVids,
                            final boolean isFilterHide,
                            final Bundle bundle) {
                        try {
                            Application.getInstance()
                                    .GetProfileManager()
                                    .GetCurrentProfile()
                                    .getServiceManager()
                                    .GetDepartmentService()
                                    .GetMainDepartmentWithUser(
                                            AccountManager.getLoginUser(),
                                            new IGetMainDepartmentWithUserCallback() {
                                                @Override
                                                public void onResult(int errCode, Department dept) {
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: self ",
                                                            dept);

                                                    if (0 != errCode || null == dept) {
                                                        LogUtil.warn(
                                                                "JsWebFragment",
                                                                "CommonJsApi.JS_SELECT_CONTACT failsafeHandle fail: self");

                                                        DialogUtil.dismissProgress3(mContext);
                                                        startSelectActivityIntoDept(
                                                                getActivity(), 1101, null, selectedVids, isFilterHide, bundle);
                                                    } else {
                                                        DialogUtil.dismissProgress3(mContext);
                                                        startSelectActivityIntoDept(
                                                                getActivity(), 1101, dept, selectedVids, isFilterHide, bundle);
                                                    }
                                                }
                                            });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SELECT_CONTACT failsafeHandle err: ", err);
                            DialogUtil.dismissProgress3(mContext);
                            startSelectActivityIntoDept(
                                    getActivity(), 1101, null, selectedVids, isFilterHide, bundle);
                        }
                    }

                    private boolean shouldFallback() {
                        return true;
                    }

                    private void startSelectActivityIntoDept(
                            Activity activity,
                            int requestCode,
                            Department dept,
                            long[] selectedVids,
                            boolean isFilterHide,
                            Bundle bundle) {
                        SelectFactory.SelectParams params = new SelectFactory.SelectParams();
                        params.scene = 108;
                        params.multiSelect = false;
                        params.savedData = bundle;
                        if (isFilterHide) {
                            params.filterType = 64;
                        }

                        if (null != selectedVids && selectedVids.length > 0) {
                            params.fixedItemIds = selectedVids;
                        }

                        startActivityForResult(
                                SelectFactory.buildSelectIntent(activity, params), requestCode);
                    }
                });

        jsBridge.addHandler(
                "utility.selectTime",
                new JsApiHandler() {

                    // callback id of the latest request; the picker is created once and reports to it
                    private String callbackId;

                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, String newCallbackId, Bundle params) {
                        if (null == datePicker) {
                            datePicker =
                                    new TimePickerDialog(
                                            getActivity(),
                                            new DatePickerViewGroup.OnPickListener() {

                                                @Override
                                                public void onPickCancel(Calendar calendar) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "onPickCancle: ", callbackId);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 1, null /* result */);
                                                }

                                                @Override
                                                public void onPickConfirm(Calendar calendar) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "onPickConfirm: ", callbackId, calendar);

                                                    long timeStamp = calendar.getTimeInMillis();
                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put("time", timeStamp);
                                                    result.put("err_info", DateUtils3.formatDateTimeMillis(timeStamp));
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        }

                        callbackId = newCallbackId;

                        long time = BundleUtil.getLong(params, "time", -1L);
                        final boolean fAutoTimeMode = time <= 0;
                        if (fAutoTimeMode) {
                            time = System.currentTimeMillis();
                        }
                        time = (time / 1000) * 1000;

                        int dataType = BundleUtil.getInt(params, "data_type", 3);

                        int minInterval = BundleUtil.getInt(params, "min_internal", 0);
                        if (minInterval <= 0) {
                            minInterval = 0;
                        } else if (minInterval <= 30) {
                            int nintervals[] = {1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30};
                            int max = nintervals.length - 1;
                            for (int i = 0; i < nintervals.length; i++) {
                                if (minInterval == nintervals[i]) {
                                    minInterval = nintervals[i];
                                    break;
                                }

                                if (i >= max) {
                                    minInterval = nintervals[i];
                                    break;
                                }

                                if (minInterval > nintervals[i] && minInterval < nintervals[i + 1]) {
                                    if (minInterval - nintervals[i] < nintervals[i + 1] - minInterval) {
                                        minInterval = nintervals[i];
                                        break;
                                    } else {
                                        minInterval = nintervals[i + 1];
                                        break;
                                    }
                                }
                            }
                        } else {
                            minInterval = 30;
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(time);

                        if (1 == dataType) {
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                        } else if (3 == dataType) {
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.set(Calendar.HOUR_OF_DAY, !fAutoTimeMode && hour >= 12 ? 12 : 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                        }

                        datePicker.showPicker(dataType, calendar.getTimeInMillis(), minInterval, false);
                        datePicker.setMinuteWrapSelectorWheel(minInterval < 30);

                        try {
                            final boolean tempBoolean[] = {false, true, true, true};
                            datePicker.setSingleRow(tempBoolean[dataType]);
                        } catch (IndexOutOfBoundsException err) {
                            // IGNORE
                        }
                    }
                });

        jsBridge.addHandler(
                "utility.getAppInfo",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        final Map<String, Object> result = new HashMap<>();
                        result.put("version_name", AppUtils.getVersionName());
                        result.put("version_code", AppUtils.getVersionCode());
                        result.put("platform", "android");
                        result.put("manufaturer", AppUtils.getManufaturer());
                        result.put("device", AppUtils.getModel());
                        result.put("apiLevel", AppUtils.getSdkVersion());
                        result.put("JSApiVersion", 4);
                        setResult(result);
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.checkJsApi",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String funcName = params.getString("funcname");
                        LogUtil.warn("JsWebFragment", "PermJsApi.JS_CHECK_API: ", funcName);
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.log",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String log = params.getString("log");

                        LogUtil.verbose("JsWebFragment.Url", "log", log);
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.showTips",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String msg = params.getString("tip_msg");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg, 0);
                            return true;
                        }
                        return false;
                    }
                });

        jsBridge.addHandler(
                "utility.showListDialog",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        try {
                            String title = params.getString("title");
                            String stringlist[] = params.getStringArray("items");
                            DialogUtil.showStringListWithCancel(
                                    mContext,
                                    StringUtil3.isEmpty(title) ? null : title,
                                    Arrays.asList(stringlist),
                                    true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int choice) {
                                            try {
                                                Map<String, Object> result = new HashMap<>();
                                                result.put("position_selected", choice);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 0, result);
                                            } catch (Exception err) {
                                                LogUtil.warn(
                                                        "JsWebFragment", "CommonJsApi.JS_SHOW_LIST_DIALOG onClick err: ", err);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 2, null /* result */);
                                            }
                                        }
                                    },
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            jsApiHandler2.doCallback(
                                                    callbackId, 1, null /* result */);
                                        }
                                    });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_LIST_DIALOG err: ", err);
                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }
                    }
                });

        // * api: workflow.getWorkflowSessionKey
        jsBridge.addHandler(
                "workflow.getWorkflowSessionKey",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        try {
                            boolean force = BundleUtil.getBoolean(params, "expire", false);
                            LogUtil.warn(
                                    "JsWebFragment", "WorkFlowJsApi.JS_GET_SESSION_KEY: ", callbackId, force);

                            WorkflowApplyService.getService()
                                    .GetApprovalSessionReq(
                                            force,
                                            new IGetApprovalSessionCallback() {
                                                @Override
                                                public void onResult(boolean isOK, String strSessionKey) {
                                                    // the session key itself is not written to the log
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "WorkFlowJsApi.JS_GET_SESSION_KEY succ:",
                                                            isOK,
                                                            " key:",
                                                            null == strSessionKey ? null : "***");

                                                    if (isOK) {
                                                        Map<String, Object> result = new HashMap<>();
                                                        result.put("session_key", strSessionKey);
                                                        jsApiHandler2.doCallback(
                                                                callbackId,
                                                                0,
                                                                result);
                                                    } else {
                                                        jsApiHandler2.doCallback(
                                                                callbackId, 2, null /* result */);
                                                    }
                                                }
                                            });
                        } catch (Throwable err) {
                            LogUtil.warn("JsWebFragment", "WorkFlowJsApi.JS_GET_SESSION_KEY err: ", err);
                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                        }
                    }
                });

        jsBridge.addHandler(
                "workflow.refreshWorkflowData",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        boolean ret = false;
                        int type = BundleUtil.getInt(params, "type", -1);

                        LogUtil.warn("JsWebFragment", "WorkFlowJsApi.JS_REFRESH_DATA type: ", type);

                        switch (type) {
                            case 1:
                                WorkflowApplyService.getService().GetAllLeaveInfo();
                                ret = true;
                                break;
                            case 2:
                                WorkflowApplyService.getService().GetAllExpensesInfo();
                                ret = true;
                                break;
                            default:
                                ret = false;
                        }

                        return ret;
                    }
                });

        jsBridge.addHandler(
                "utility.webViewBackIsClose",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        closeOnBack = true;
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.showAlert",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        CustomDialog dlg = null;

                        int type = BundleUtil.getInt(params, "type", 0);
                        String title = params.getString("title");
                        String msg = params.getString("message");
                        String[] buttons = params.getStringArray("button_descs");

                        if (StringUtil3.isEmpty(msg)) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_ALERT null message");

                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }

                        if (StringUtil3.isEmpty(title)) {
                            title = null;
                        }

                        if (0 == type) {
                            String btn = AppUtils.getString(R.string.common_ok);

                            try {
                                btn = StringUtil3.isEmpty(buttons[0]) ? btn : buttons[0];
                            } catch (Exception err) {
                                // keep the default button text
                            }
                            dlg =
                                    DialogUtil.showSimpleDialog(
                                            mContext,
                                            title,
                                            msg,
                                            btn,
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM");

                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put("on_click", 0);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        } else if (1 == type) {
                            String btnYes = AppUtils.getString(R.string.common_ok);
                            String btnNo = AppUtils.getString(R.string.common_cancel);

                            try {
                                btnYes = StringUtil3.isEmpty(buttons[0]) ? btnYes : buttons[0];
                                btnNo = StringUtil3.isEmpty(buttons[1]) ? btnNo : buttons[1];
                            } catch (Exception err) {
                                // keep the default button texts
                            }
                            dlg =
                                    DialogUtil.showSimpleDialog(
                                            mContext,
                                            title,
                                            msg,
                                            btnYes,
                                            btnNo,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM_CANCEL");

                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put(
                                                            "on_click",
                                                            DialogInterface.BUTTON_POSITIVE == which ? 0 : 1);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        } else {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_ALERT bad type: ", type);

                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }

                        if (null != dlg) {
                            dlg.setOnCancelListener(
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            jsApiHandler2.doCallback(
                                                    callbackId, 1, null /* result */);
                                        }
                                    });
                        }
                    }
                });

        // * api: kv.get
        jsBridge.addHandler(
                "kv.get",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        final KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, final String data) {
                                        boolean bRet = false;

                                        try {
                                            bRet = true;

                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));

                                            if (FileUtil.isFileExist(strFilePath)) {
                                                final String fileData = FileUtil.readFileString(strFilePath);

                                                Map<String, Object> result = new HashMap<>();
                                                result.put(key, fileData);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 0, result);
                                                return bRet;
                                            }
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_GET err: ", err);
                                        }

                                        bRet = false;

                                        Map<String, Object> result = new HashMap<>();
                                        result.put(key, "");
                                        jsApiHandler2.doCallback(
                                                callbackId, 2, result);
                                        return bRet;
                                    }
                                };

                        KvApiHelper.handleKeys(params, cb);
                    }
                });

        // * api: kv.contains
        jsBridge.addHandler(
                "kv.contains",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, String value) {
                                        boolean bRet = false;

                                        try {
                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));
                                            bRet = FileUtil.isFileExist(strFilePath);
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_CONTAINS err: ", err);
                                            bRet = false;
                                        }

                                        return bRet;
                                    }
                                };

                        return KvApiHelper.handleKeys(params, cb);
                    }
                });

        // * api: kv.clear
        jsBridge.addHandler(
                "kv.clear",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, String value) {
                                        boolean bRet = false;

                                        try {
                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));
                                            bRet = FileUtil.deleteFile(strFilePath);
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_CLEAR err: ", err);
                                            bRet = false;
                                        }

                                        return bRet;
                                    }
                                };

                        return KvApiHelper.handleKeys(params, cb);
                    }
                });

        jsBridge.addHandler(
                "utility.showWebviewRightMenu",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        return showRightMenu(params);
                    }
                });

        jsBridge.addHandler(
                "utility.openWebview",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        return handleAction(params);
                    }
                });

        jsBridge.addHandler(
                "webView.lpc",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "addJsInterface", "JS_LPC");
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.webviewDisableBounce",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "addJsInterface", "JS_WEB_VIEW_DISABLE_BOUNCE");
                        return handleBundleAction(params);
                    }
                });

        jsBridge.addHandler(
                "utility.showActionMenu",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicReceived(jsApiHandler2, callbackId, params);
                    }
                });

        jsBridge.addHandler(
                "utility.notifyWebviewEvent",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "JS_NOTIFY_WEB_VIEW_EVENT", params);
                        return postWebViewEvent(params);
                    }
                });

        jsBridge.addHandler(
                "utility.sendCardMsg",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicStarted(jsApiHandler2, callbackId, params);
                    }
                });

        jsBridge.addHandler(
                "utility.showAlertWithInputFiled",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicFinished(jsApiHandler2, callbackId, params);
                    }
                });

        jsBridge.addHandler(
                "utility.closeWebview",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        JsWebFragment.this.finish();
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.getUserInfo",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        final Map<String, Object> map =
                                toParamMap(
                                        "vid", AccountManager.getLoginVid(),
                                        "ename", AccountManager.getName(true),
                                        "cname", AccountManager.getName(false),
                                        "corpid", EnterpriseManager.getCurrentCorpId(),
                                        "imageUrl", AccountManager.getAvatarUrl());
                        jsBridge.doCallback(
                                callbackId, 0, map);
                    }
                });

        jsBridge.addHandler(
                "utility.shareToWeixin",
                new JsApiHandler() {
                    @Override
                    public void invoke(JsApiHandler2 handler, String callbackId, Bundle bundle) {
                        String title = bundle.getString("title");
                        String summary = bundle.getString("description");
                        bundle.getString("icon");
                        String url = bundle.getString("url");
                        String content = null;
                        WXEntryActivity.pendingShareType = -2;
                        WXSDKEngine.getInstance().shareWebPage(
                                url,
                                title,
                                summary,
                                content, false, null);
                        pendingEventName = callbackId;
                    }
                }
        );

        jsBridge.addHandler(
                "utility.gotoLishiRecv",
                new JsApiHandler() {
                    @Override
                    public void invoke(final JsApiHandler2 handler, final String callbackId, Bundle params) {
                        try {
                            String wishing = params.getString("wishing");
                            if (StringUtils2.isBlankOrNull(wishing)) {
                                wishing = AppUtils.getString(R.string.lishi_test_string_wish);
                            }
                            final String ticket = params.getString("hbticket");
                            final int tickettype = Integer.valueOf(params.getString("tickettype"));
                            final String lishiid = params.getString("hongbaoid");
                            final long sendervid = Long.valueOf(params.getString("sendervid"));
                            final int lishistatus = Integer.valueOf(params.getString("lishistatus"));
                            final int recvstatus = Integer.valueOf(params.getString("recvstatus"));
                            LogUtil.warn("JsWebFragment", "LishiMsgFlow weblishi msg clicked lishiid:", lishiid, " recvStatus:", recvstatus, " lishiStatus: ", lishistatus);

                            StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_recvstatus",
                                    String.format("H5ButtonClicked,%s,%d,%d", lishiid, recvstatus, lishistatus));

                            if (recvstatus == 0) {
                                if (lishistatus == 2 || lishistatus == 3) {
                                    LishiCollectorActivity.launch(sendervid, tickettype, lishiid, ticket, 2, wishing);
                                    lishiCallbackId = callbackId;
                                } else {
                                    ToastUtil.show(getString(R.string.lishi_h5_default_err) + " lishiStatus:" + lishistatus, 3);
                                }
                            } else if (recvstatus == 2) {
                                if (lishistatus == 2 || lishistatus == 4 || lishistatus == 3) {

                                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailreq",
                                            String.format("H5ButtonClicked,QuerydetailReq,%s", lishiid));

                                    RedEnvelopesService.getService().queryLishiDetail(
                                            lishiid, ticket, tickettype, 1, new IRedEnvelopesQueryDetailCallBack() {
                                                @Override
                                                public void onResult(boolean isOk, int errCode, RedEnvelopesQueryDetailResult statisticsData) {
                                                    LogUtil.warn("JsWebFragment", "LishiMsgFlow weblishi msg querydetail lishiid:", lishiid, errCode);

                                                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailresp",
                                                            String.format("H5ButtonClicked,QuerydetailResp,%s,%d", lishiid, errCode));

                                                    if (isOk && statisticsData != null && statisticsData.getInfo() != null) {
                                                        if (errCode == 0 && statisticsData.getInfo().hongbaotype == 4) {
                                                            LishiDetailActivity.startQueryDetailForResult(getActivity(), 0x0101, statisticsData,
                                                                    sendervid, ticket, true, false, false, new UserSceneType(11, 0L));
                                                        }
                                                    }
                                                }
                                            }
                                    );
                                } else {
                                    ToastUtil.show(getString(R.string.lishi_h5_view_err) + "lishiStatus:" + lishistatus, 3);
                                }
                            }
                        } catch (Throwable t) {
                            LogUtil.warn("JsWebFragment", "lishi parse error");
                        }

                    }
                }
        );

    }
    
    /**
     * An event name with its parameters.
     */
    public static class JsEvent {
         private String eventName = null;

         public void setEventName(String eventName) {
             this.eventName = eventName;
         }

         private Map<String, Object> param = null;

         public Map<String, Object> getParam() {
             return param;
         }

         public void setParam(Map<String, Object> param) {
             this.param = param;
         }

         @Override
         public String toString() {
             return StringUtils2.toPipeString("mEventName", eventName, "mParam", param);
         }
    }
}
