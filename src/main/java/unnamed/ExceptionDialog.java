/*
 * Shows a configurable warning dialog for check-in problems such as being out of range, a Wi-Fi
 * mismatch, a late or early check-in, a device problem or a free-text message. A DialogConfig
 * holds the icon, three text lines with their visibility and colour, and two button labels, and
 * its static factories preset these for each case. The dialog stores the config at construction
 * and copies it onto the views in onCreate. Both buttons run the same optional listener and then
 * dismiss, and dismiss clears the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.zhengwu.wuhan.R;

/**
 * @desc 异常对话框
 *
 */
public class ExceptionDialog extends Dialog {

    /**
     * 监听器
     */
    private View.OnClickListener buttonClickListener = null;

    /**
     * 显示的视图
     */
    private DialogViews views = new DialogViews();
    /**
     * 配置持有
     */
    private ConfigHolder dataHolder = new ConfigHolder();

    /**
     * 异常对话框的配置参数
     *
     */
    public static class DialogConfig {

        /**
         * Defaults apply to any field a factory leaves alone; the colours and button labels are
         * resolved from resources when the object is created, so creating a config needs the app
         * resources ready.
         */
        int iconRes = 0;
        int iconVisibility = View.VISIBLE;

        String text1 = "";
        int text1Visibility = View.VISIBLE;
        int text1Color = AppUtils.getColor(R.color.attendance_black_1);

        String text2 = "";
        int text2Visibility = View.VISIBLE;
        int text2Color = AppUtils.getColor(R.color.attendance_gray_19);

        String text3 = "";
        int text3Visibility = View.VISIBLE;
        int text3Color = AppUtils.getColor(R.color.attendance_gray_19);

        String button1Text = AppUtils.getString(R.string.cancel);
        int button1Visibility = View.VISIBLE;

        String button2Text = AppUtils.getString(R.string.attendance_confirm_check_in);
        int button2Visibility = View.VISIBLE;


        /**
         * Out-of-range case: text2 carries the location error in red and text3 is hidden, while
         * both buttons keep their default labels.
         */
        public static DialogConfig createOutOfRegion() {
            DialogConfig instance = new DialogConfig();

            instance.iconRes = R.drawable.attendance_location_exception_icon;
            instance.iconVisibility = View.VISIBLE;

            instance.text1 = AppUtils.getString(R.string.attendance_out_of_check_in_region);
            instance.text1Visibility = View.VISIBLE;
            instance.text2 = AppUtils.getString(R.string.attendance_location_error);
            instance.text2Visibility = View.VISIBLE;
            // This colour is read through ColorUtil, whereas the other factories use AppUtils.
            instance.text2Color = ColorUtil.getColor(R.color.attendance_red_2);

            instance.text3Visibility = View.GONE;

            return instance;
        }

        /**
         * Wi-Fi case: text3 tells which network the device is on, chosen by the current connection
         * state when the config is built.
         */
        public static DialogConfig createWifiWarning() {
            DialogConfig instance = new DialogConfig();

            instance.iconRes = R.drawable.attendance_location_exception_icon;
            instance.iconVisibility = View.VISIBLE;

            instance.text1 = AppUtils.getString(R.string.attendance_out_of_check_in_region);
            instance.text1Visibility = View.VISIBLE;
            instance.text2Visibility = View.GONE;

            String wifiName = "";
            if (NetworkUtil.isNetworkConnected()) {
                // 已连接网络
                wifiName = NetworkUtil.getConnectedWifiName();
                // A connected network with no readable Wi-Fi name, such as mobile data, falls back
                // to the "not connected to the specified Wi-Fi" text.
                if (wifiName == null || wifiName.equals("")) {
                    wifiName = AppUtils.getString(R.string.attendance_not_connect_specified_wifi);
                }
            } else {
                // 未连接网络
                wifiName = AppUtils.getString(R.string.attendance_check_in_with_no_wifi);
            }

            instance.text3 = wifiName;
            instance.text3Color = AppUtils.getColor(R.color.attendance_red_4);
            instance.text3Visibility = View.VISIBLE;


            return instance;
        }

        /**
         * Time case: text2 always shows the current server time as HH:mm in red; the status picks
         * the title and icon, e.g. 1, 4 or 6 gives the late-arrival text and 2, 5 or 7 gives the
         * early-leave text with the warning icon.
         */
        public static DialogConfig createLaterDialog(int attendanceStatus) {
            DialogConfig instance = new DialogConfig();
            instance.iconRes = R.drawable.attendance_later;
            instance.iconVisibility = View.VISIBLE;

            instance.text2Color = AppUtils.getColor(R.color.attendance_red_4);
            instance.text2 = StringUtils2.formatDate("HH:mm", AttendanceEngine.getInstance().getCurrentServerTime());
            instance.text2Visibility = View.VISIBLE;

            switch (attendanceStatus) {
                case 1:
                case 4:
                case 6:
                    instance.text1 = AppUtils.getString(R.string.attendance_on_duty_later);
                    break;
                case 2:
                case 5:
                case 7:
                    instance.iconRes = R.drawable.attendance_bad_time_warning;
                    instance.iconVisibility = View.VISIBLE;

                    instance.text1 = AppUtils.getString(R.string.attendance_off_duty_early);
                    instance.text1Visibility = View.VISIBLE;

                    instance.text2Visibility = View.VISIBLE;
                    instance.text2 = StringUtils2.formatDate("HH:mm", AttendanceEngine.getInstance().getCurrentServerTime());
                    instance.text2Color = AppUtils.getColor(R.color.attendance_red_4);
                    break;
                default:
                    // Any other status, including 0 or 3, falls back to the generic time-exception
                    // label with the late icon.
                    instance.text1 = AppUtils.getString(R.string.attendance_dialog_exception_time_label);
                    break;
            }

            instance.text3Visibility = View.GONE;
            return instance;
        }

        /**
         * Single-button message dialog: the cancel button is hidden and the remaining button reads
         * OK, so the listener, if any, only sees button2.
         */
        public static DialogConfig createWithMessage(String message) {
            DialogConfig instance = new DialogConfig();
            instance.iconRes = R.drawable.attendance_bad_time_warning;
            instance.iconVisibility = View.VISIBLE;
            instance.text1 = message;
            instance.text1Visibility = View.VISIBLE;

            instance.text2Visibility = View.GONE;
            instance.text3Visibility = View.GONE;

            instance.button1Visibility = View.GONE;
            instance.button2Text = AppUtils.getString(R.string.common_ok);
            return instance;
        }

        /**
         * Device case: only the icon and one line of text, with both default buttons.
         */
        public static DialogConfig createDeviceException() {
            DialogConfig instance = new DialogConfig();

            instance.iconRes = R.drawable.attendance_device_ex_dialog_icon;
            instance.iconVisibility = View.VISIBLE;

            instance.text1 = AppUtils.getString(R.string.attendance_device_exception_dialog_tip);
            instance.text1Visibility = View.VISIBLE;

            instance.text2Visibility = View.GONE;

            instance.text3Visibility = View.GONE;

            return instance;
        }

    }

    /**
     * 构造
     *
     * @param context 上下文
     */
    public ExceptionDialog(Context context, DialogConfig params) {
        // The given config replaces the holder's default one; its values are read only later, in
        // onCreate.
        super(context, R.style.customer_dialog_style);
        this.dataHolder.params = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_attendance_exception);

        this.views.icon = (ImageView) this.findViewById(com.tencent.R.id.iv_icon);
        this.views.text1View = (ConfigurableTextView) this.findViewById(R.id.text_1);
        this.views.text2View = (ConfigurableTextView) this.findViewById(R.id.text_2);
        this.views.text3View = (ConfigurableTextView) this.findViewById(R.id.text_3);
        this.views.button1View = (ConfigurableTextView) this.findViewById(R.id.button1);
        this.views.button2View = (ConfigurableTextView) this.findViewById(R.id.button2);

        // Both buttons share one behaviour, so a listener tells them apart by the clicked view's
        // id; dismiss always follows, whether or not a listener is set.
        this.views.button2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == ExceptionDialog.this.buttonClickListener) {
                    ExceptionDialog.this.dismiss();
                } else {
                    ExceptionDialog.this.buttonClickListener.onClick(v);
                    ExceptionDialog.this.dismiss();

                }
            }
        });

        this.views.button1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == ExceptionDialog.this.buttonClickListener) {
                    ExceptionDialog.this.dismiss();
                } else {
                    ExceptionDialog.this.buttonClickListener.onClick(v);
                    ExceptionDialog.this.dismiss();
                }
            }
        });

        // Each config field is applied to its view here, once per onCreate, so changing the config
        // after the dialog is created has no effect on what is shown.
        this.views.icon.setImageResource(this.dataHolder.params.iconRes);
        this.views.icon.setVisibility(this.dataHolder.params.iconVisibility);

        this.views.text1View.setText(this.dataHolder.params.text1);
        this.views.text1View.setVisibility(this.dataHolder.params.text1Visibility);
        this.views.text1View.setTextColor(this.dataHolder.params.text1Color);

        this.views.text2View.setText(this.dataHolder.params.text2);
        this.views.text2View.setVisibility(this.dataHolder.params.text2Visibility);
        this.views.text2View.setTextColor(this.dataHolder.params.text2Color);

        this.views.text3View.setText(this.dataHolder.params.text3);
        this.views.text3View.setVisibility(this.dataHolder.params.text3Visibility);
        this.views.text3View.setTextColor(this.dataHolder.params.text3Color);

        this.views.button1View.setText(this.dataHolder.params.button1Text);
        this.views.button1View.setVisibility(this.dataHolder.params.button1Visibility);

        this.views.button2View.setText(this.dataHolder.params.button2Text);
        this.views.button2View.setVisibility(this.dataHolder.params.button2Visibility);

    }

    /**
     * 显示的视图
     *
     */
    static final class DialogViews {
        ImageView icon = null;
        ConfigurableTextView text1View = null;
        ConfigurableTextView text2View = null;
        ConfigurableTextView text3View = null;
        ConfigurableTextView button1View = null;
        ConfigurableTextView button2View = null;

        private DialogViews() {}
    }

    /**
     * 配置的持有类
     *
     */
    static final class ConfigHolder {
        /**
         * A default config so the holder is never empty even before the constructor assigns the
         * caller's one.
         */
        DialogConfig params = new DialogConfig();

        private ConfigHolder() {}
    }

    /**
     * 设置按钮的点击监听器
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        // Must be set before a button is pressed; dismiss clears it, so a dialog shown again needs
        // the listener set again.
        this.buttonClickListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after dismiss so a dismissed dialog no longer holds the caller's listener.
        this.buttonClickListener = null;
    }

}
