/*
 * Opens the leave page in one short pass. initData registers the activity as a workflow service
 * observer and then calls requestPage. The service answers through an observer callback, which
 * calls openPage to launch the web page and finish. onDestroy unregisters the observer. Subclasses
 * change the request and which callback opens a page.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;

import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * The built-in leave application: asks the workflow service for the leave page and opens it
 * (apply type 1), then closes. Without a page nothing opens.
 */
public class ApplyVocationActivity extends SuperActivity implements IWorkflowServiceObserver {
    private static final String TAG = "ApplyVocationActivity";

    public static void start(Context context) {
        AppUtils.startActivitySafely(context, new Intent(context, ApplyVocationActivity.class));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Registering before the request means an answer delivered during or right after the
        // request still reaches this observer.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);
        requestPage();
    }

    /**
     * Overridden by subclasses to ask for another page; the answer comes back through the matching
     * observer callback.
     */
    protected void requestPage() {
        WorkflowApplyService.getService().GetAllLeaveInfo();
    }

    protected void openPage(String url, int applyType) {
        LogUtil.debug(TAG, "openPage", url, applyType);
        // Only the url decides whether a page opens; the result flag of the callbacks is not
        // checked.
        if (!TextUtils.isEmpty(url)) {
            JsWebActivity.startWorkflowWebActivity(null, url, applyType, null);
        }
        // Runs whether or not a url came back, so a null or empty url closes the activity with
        // nothing opened.
        finish();
    }

    @Override
    public void OnAllLeaveInfoDataChanged(boolean result, byte[] leaveEntryAppData, int expireInSeconds, String leaveEntryUrl, String extra) {
        openPage(leaveEntryUrl, 1);
    }

    @Override
    public void OnAllExpensesInfoDataChanged(boolean result, byte[] expenseApproverStatus, int expenseApproverStatusVersion, String expenseUrl, String extra) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown so the service stops calling back into a
        // destroyed activity.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        super.onDestroy();
    }
}
