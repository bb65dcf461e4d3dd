/*
 * Renders one login-device row from a CliInfoExtend record and switches between a delete mode and
 * a status mode. The constructor chain inflates the layout, looks up the child views and wires the
 * delete button. Callers then pass the record to setCliInfo, which stores it and redraws the name
 * and last-login text. The stored record is shared: the delete button hands it to the registered
 * listener, and status mode reads it to choose a disabled or own-device label. Divider setters let
 * a list show or hide each row's edges.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DeviceListHelper;
import unnamed.LogUtil;
import unnamed.StringUtils;

/**
 * 机器列表项界面
 *
 */
public class DeviceListItemView extends RelativeLayout {

    private View topDivider = null;//顶部分割线
    private View bottomDivider = null;//底部分割线
    private ConfigurableTextView deviceNameView = null; //机器名字View
    private ConfigurableTextView lastLoginTimeView = null; //上次登录时间View
    private Common.CliInfoExtend cliInfoExtend = null;
    private TextView delButton = null; //删除按钮
    private ImageView rightArrow = null; //右侧箭头
    private TextView deviceInfoView = null; //设备信息

    public DeviceListItemView(Context context) {
        this(context, null);
    }

    public DeviceListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: bindView looks up children that exist only after initLayout has inflated
     * them, so swapping the two calls would leave every view field null.
     */
    public DeviceListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * The click handler reads this field when the button is tapped rather than capturing it, so a
     * listener set or replaced after construction still receives clicks.
     */
    private OnDelClickListener delClickListener = null;

    public interface OnDelClickListener {
        void onClick(Common.CliInfoExtend cliInfoExtend);
    }

    public void setDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public View initLayout(LayoutInflater inflater) {
        // Because the root is non-null, inflate attaches the layout's children directly to this
        // view.
        inflater.inflate(R.layout.device_list_item_view_layout, this);
        return null;
    }

    public void bindView() {
        this.topDivider = findViewById(R.id.top_divider);
        this.bottomDivider = findViewById(R.id.bottom_divider);
        this.deviceNameView = (ConfigurableTextView) findViewById(R.id.device_name);
        this.lastLoginTimeView = (ConfigurableTextView) findViewById(R.id.device_last_login_time);
        this.delButton = (TextView) findViewById(R.id.del_btn); //删除按钮
        this.rightArrow = (ImageView) findViewById(com.tencent.R.id.right_arrow);
        this.deviceInfoView = (TextView) findViewById(R.id.device_info);

        // The click hands over whatever record is current when tapped, which is null if setCliInfo
        // has not been called yet.
        this.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != delClickListener) {
                    delClickListener.onClick(cliInfoExtend);
                }
            }
        });
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }

    /**
     * Each call replaces the record and redraws the name and time at once. refreshView does not
     * touch the status label, so if status mode is showing, call showStatusMode again after
     * setting a new record.
     */
    public void setCliInfo(Common.CliInfoExtend cliInfoExtend) {
        this.cliInfoExtend = cliInfoExtend;
        refreshView();
    }

    /**
     * A null record returns silently and leaves the previous text in place. A record without
     * cliInfo also leaves the text but logs an error first, because both helper calls below need
     * cliInfo.
     */
    public void refreshView() {
        if(null == this.cliInfoExtend) {
            return;
        }
        if(null == this.cliInfoExtend.cliInfo) {
            LogUtil.log(Log.ERROR, "DeviceListItemView", "cliInfo is null");
            return;
        }

        String deviceName = DeviceListHelper.getDeviceName(cliInfoExtend.cliInfo);
        String deviceDesc = DeviceListHelper.getLastLoginText(cliInfoExtend);

        this.deviceNameView.setText(deviceName);
        this.lastLoginTimeView.setText(deviceDesc);
    }

    public void setTopDividerVisible() {
        this.topDivider.setVisibility(View.VISIBLE);
    }

    public void setTopDividerGone() {
        this.topDivider.setVisibility(View.GONE);
    }

    public void setBottomDividerVisible() {
        this.bottomDivider.setVisibility(View.VISIBLE);
    }

    public void setBottomDividerGone() {
        this.bottomDivider.setVisibility(View.GONE);
    }

    public void showDeleteMode() {
        this.delButton.setVisibility(View.VISIBLE);
        this.rightArrow.setVisibility(View.GONE);
        this.deviceInfoView.setVisibility(View.GONE);
    }

    /**
     * Disabled wins over own-device: a disabled device that is also this client shows only the
     * disabled label. Both checks dereference cliInfoExtend, so setCliInfo must already have been
     * given a non-null record.
     */
    public void showStatusMode() {
        this.delButton.setVisibility(View.GONE);
        this.rightArrow.setVisibility(View.VISIBLE);

        if (isDeviceDisabled()) {
            deviceInfoView.setVisibility(View.VISIBLE);
            deviceInfoView.setText(AppUtils.getString(R.string.setting_device_disable));
        } else if (this.isSelfDevice()) {
            deviceInfoView.setVisibility(View.VISIBLE);
            deviceInfoView.setText(AppUtils.getString(R.string.setting_device_my_self));
        } else {
            deviceInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否为自己的设备
     */
    private boolean isSelfDevice() {
        // Compares this client's device id with the id taken from the record's cliInfo. An empty
        // value on either side returns false, so two empty ids never count as a match.
        String deviceId = Application.getDeviceId();
        String cliDeviceId = DeviceListHelper.getDeviceId(this.cliInfoExtend.cliInfo);

        if (StringUtils.isEmpty(cliDeviceId) || StringUtils.isEmpty(deviceId)) {
            return false;
        }

        return deviceId.equals(cliDeviceId);
    }

    /**
     * 判断设备是否被禁用
     */
    private boolean isDeviceDisabled() {
        // Only status value 2 counts as disabled; any other value falls through to the own-device
        // check in showStatusMode.
        return cliInfoExtend.devStatus == 2;
    }
}
