/*
 * Reuses the leave screen's flow of registering as a workflow observer, requesting a page, opening
 * it and closing. It changes the request to expense info and swaps which callback opens a page, so
 * only the expense answer reaches openPage, with type 2.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.logic.WorkflowApplyService;

import unnamed.AppUtils;

/**
 * The built-in expense application: like the leave application, with the expense page (apply
 * type 2).
 */
public class ApplyExpenceActivity extends ApplyVocationActivity {

    public static void start(Context context) {
        AppUtils.startActivitySafely(context, new Intent(context, ApplyExpenceActivity.class));
    }

    @Override
    protected void requestPage() {
        // Called from the inherited initData after the observer is registered, so the expense
        // answer arrives through OnAllExpensesInfoDataChanged.
        WorkflowApplyService.getService().GetAllExpensesInfo();
    }

    @Override
    public void OnAllLeaveInfoDataChanged(boolean result, byte[] leaveEntryAppData, int expireInSeconds, String leaveEntryUrl, String extra) {
    }

    @Override
    public void OnAllExpensesInfoDataChanged(boolean result, byte[] expenseApproverStatus, int expenseApproverStatusVersion, String expenseUrl, String extra) {
        // An empty expenseUrl still finishes the activity through openPage.
        openPage(expenseUrl, 2);
    }
}
