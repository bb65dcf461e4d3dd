/*
 * Passes the filter and select-for-result extras from this activity's own Intent into every Intent
 * it launches through startActivity or startActivityForResult, so each screen started from here
 * gets the same settings.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.StringUtil3;

public class TransParamActivity extends SuperActivity {

    @Override
    public void startActivity(Intent intent) {
        // Copying happens before the super call so the launched activity receives the extras.
        copyFilterParams(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        copyFilterParams(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 将过滤参数从本Activity的Intent 拷贝传递到目标 Intent 中
     */
    private void copyFilterParams(Intent targetIntent) {
        Intent sourceIntent = getIntent();
        // With either Intent missing, nothing is copied.
        if (sourceIntent == null || targetIntent == null) {
            return;
        }

        // 要过滤的文件类型
        String filterFileTypeList = sourceIntent.getStringExtra("extra_filter_type_list");
        if (!StringUtil3.isBlank(filterFileTypeList)) {
            // putExtra replaces any value the target already had under this key. Blank strings are
            // never forwarded.
            targetIntent.putExtra("extra_filter_type_list", filterFileTypeList);
        }

        // 要过滤的消息类型
        int[] filterMsgTypeList = sourceIntent.getIntArrayExtra("extra_filter_message_type_list");
        if (filterMsgTypeList != null) {
            targetIntent.putExtra("extra_filter_message_type_list", filterMsgTypeList);
        }

        // 选择模式 参数
        FilteredListFragment.SelectForResultBundle mSelectForResultBundle = sourceIntent.getParcelableExtra("extra_select_for_result");

        if (mSelectForResultBundle != null) {
            targetIntent.putExtra("extra_select_for_result", mSelectForResultBundle);
        }

        // 选择模式数据通知通道
        String eventTopic = sourceIntent.getStringExtra("extra_callback_event_topic");
        if (!StringUtil3.isBlank(eventTopic)) {
            targetIntent.putExtra("extra_callback_event_topic", eventTopic);
        }

        // 选择模式数据通知消息码
        int msgCode = sourceIntent.getIntExtra("extra_callback_event_msgcode", 0);
        // 0 is the absent default, so a code of 0 is never forwarded.
        if (msgCode != 0) {
            targetIntent.putExtra("extra_callback_event_msgcode", msgCode);
        }
    }
}
