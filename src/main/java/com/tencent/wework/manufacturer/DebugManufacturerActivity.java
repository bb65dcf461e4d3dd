/*
 * Shows a debug screen listing the device's build properties and detected manufacturer, lets the
 * user try a launcher badge count, tick which problems they see, and send the whole report as a
 * text message. onCreate binds the widgets into views and draws the first report. Each click or
 * checkbox change updates badgeResult or reportType and then calls updateInfo, which rebuilds the
 * text, keeps it in data and shows it. The send button looks up a fixed user, opens a conversation
 * with them and sends data. updateInfo writes to views.infoView, so it needs onCreate's binding to
 * have run first.
 */
package com.tencent.wework.manufacturer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import unnamed.BadgeHelper;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.MessageManager;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class DebugManufacturerActivity extends SuperActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the widget references found in onCreate; the click and checkbox handlers read them
     * only through this holder.
     */
    static final class Views {
        TextView infoView;
        Button setBadgeButton;

        Button sendToDevButton;

        CheckBox normalErrorBox;
        CheckBox manufacturerErrorBox;
        CheckBox badgeErrorBox;

        EditText badgeCountInput;

        private Views() {}
    }

    private Views views = new Views();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_manufacturer_activity);
        views.infoView = findViewById(com.tencent.R.id.info);
        views.setBadgeButton = findViewById(R.id.btn_set_badge);
        views.setBadgeButton.setOnClickListener(this);

        views.sendToDevButton = findViewById(R.id.send_to_dev);
        views.sendToDevButton.setOnClickListener(this);

        views.normalErrorBox = findViewById(R.id.error_type_normal);
        views.normalErrorBox.setOnCheckedChangeListener(this);

        views.manufacturerErrorBox = findViewById(R.id.error_type_manufacturer);
        views.manufacturerErrorBox.setOnCheckedChangeListener(this);

        views.badgeErrorBox = findViewById(R.id.error_type_badge);
        views.badgeErrorBox.setOnCheckedChangeListener(this);

        views.badgeCountInput = findViewById(R.id.badge_count);

        updateInfo();
    }

    /**
     * Builds an explicit intent that callers pass to startActivity to open this screen.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DebugManufacturerActivity.class);

        return intent;
    }

    /**
     * Stays null until the first badge attempt; while it is null, updateInfo leaves out the badge
     * section.
     */
    private String badgeResult;

    /**
     * Stays null until any checkbox changes; after that even an empty string makes the report-type
     * section appear.
     */
    private String reportType;

    /**
     * The last report text built by updateInfo; the send button sends this value as it stands when
     * the message goes out.
     */
    private String data;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_badge:
                // Blank input leaves count at 0; for example, "  7 " trims to "7" and gives 7,
                // while "abc" or a number beyond int range throws NumberFormatException.
                String countText = views.badgeCountInput.getText().toString().trim();
                int count = 0;
                if (countText != null && !countText.equalsIgnoreCase("")) {
                    try {
                        count = Integer.valueOf(countText);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast("invalid badge count", 0);
                        // Leaves the switch, so neither setBadge nor the report update runs for
                        // bad input.
                        break;
                    }
                }
                ToastUtil.showToast("set badge " + count, 0);
                BadgeHelper.setBadge(this, count, 1000, null);

                // The result text depends on whether the detected manufacturer reports itself
                // enabled, not on anything setBadge returns: one message treats the device as
                // supported and asks the user to check the home screen, the other calls it
                // unsupported.
                if (ManufacturerHelper.INSTANCE.getManufacturer().isEnabled()) {
                    badgeResult = "没有报错，认为是支持的设备，可能成功了，请返回桌面检查一下角标是否设置成功";
                } else {
                    badgeResult = "报错了，不支持的设备";
                }
                updateInfo();


                break;

            case R.id.send_to_dev:
                long[] ids = new long[]{1688851418280912L};

                // Looks up the users, creates a conversation with them, then sends the report; an
                // error code at either step shows a failure toast and stops the chain.
                UserManager.getUsersByIdWithScene(ids, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] userArray) {
                        if (errorCode != 0) {
                            ToastUtil.showToast("发送失败", 0);
                            return;
                        }
                        ConversationEngine.getInstance().createConversationWithResult(userArray, new ContactModels.OnResultListener() {
                            @Override
                            public void onResult(int errorCode, long conversationId) {
                                if (errorCode != 0) {
                                    ToastUtil.showToast("发送失败", 0);
                                    return;
                                }
                                // data is read when this callback runs, so any report change made
                                // while the lookups were pending is what gets sent.
                                MessageManager.getInstance().sendTextualMessage(conversationId, data, false, false);

                                ToastUtil.showToast("发送成功", 0);
                            }
                        });
                    }
                });
                break;
        }
    }


    /**
     * Each section after the manufacturer line is added only when its field is non-null, so the
     * report grows as the user tries the badge and ticks boxes.
     */
    private void updateInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Build.BRAND: ").append(Build.BRAND).append("\n");
        sb.append("Build.MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        sb.append("Build.MODEL: ").append(Build.MODEL).append("\n");
        sb.append("Build.VERSION.CODENAME: ").append(Build.VERSION.CODENAME).append("\n");
        sb.append("Build.VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        sb.append("Build.VERSION.INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n");
        sb.append("Build.VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("------------------\n");
        sb.append("识别当前设备厂商为: ").append(ManufacturerHelper.INSTANCE.getManufacturer().getManufacturerName()).append("\n");
        if (badgeResult != null) {
            sb.append("------------------\n");
            sb.append("set badge的结果: ").append(badgeResult).append("\n");
        }

        if (reportType != null) {
            sb.append("------------------\n");
            sb.append("report type: " + reportType).append("\n");
        }

        // Stored before display so the send button sends exactly the text on screen.
        data = sb.toString();

        views.infoView.setText(data);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Rebuilt from all three boxes, not only the one toggled; with the normal and badge boxes
        // checked the text is their two labels, each followed by a space, and with none checked it
        // is an empty string.
        StringBuilder sb = new StringBuilder();

        if (views.normalErrorBox.isChecked()) {
            sb.append("正常 ");
        }

        if (views.manufacturerErrorBox.isChecked()) {
            sb.append("厂商识别错误 ");
        }

        if (views.badgeErrorBox.isChecked()) {
            sb.append("角标设置不生效 ");
        }

        reportType = sb.toString();

        updateInfo();
    }
}
