/*
 * Shows the result of a check-in attempt as a dialog with a title, icon, time and address line.
 * The constructor only stores the type, time and address; the views are looked up and filled in
 * onCreate once the layout is set. Type 2 shows a failure with a no-network message, and every
 * other type shows success with the formatted time and the address.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

/**
 * @desc 打卡结果的对话框
 */
public class CheckinSuccessDialog extends AlertDialog {

    /**
     * 2 selects the failure layout in onCreate; any other value, including the default 1, selects
     * success.
     */
    private int mType = 1;
    /**
     * 打卡成功的时间
     */
    private long time = 0;
    /**
     * 打卡地址
     */
    private String address;

    /**
     * The values are only stored here because the views do not exist until onCreate inflates the
     * layout.
     */
    public CheckinSuccessDialog(Context context, int type, long timeInMillis, String address) {
        super(context, R.style.customer_dialog_style);

        this.time = timeInMillis;
        this.address = address;
        this.mType = type;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_attendance_create_ok);

        ConfigurableTextView titleTv = (ConfigurableTextView) this.findViewById(R.id.tv_checkin_label);
        ConfigurableTextView timeTv = (ConfigurableTextView) this.findViewById(R.id.tv_checkin_time);
        ConfigurableTextView addreTv = (ConfigurableTextView) this.findViewById(R.id.tv_checkin_address);

        ImageView icon = (ImageView) this.findViewById(com.tencent.R.id.iv_icon);

        ImageView cancelBtn = (ImageView) this.findViewById(R.id.iv_close_button);
        // The close icon is the dialog's own dismiss path; no result is reported back to the
        // caller.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckinSuccessDialog.this.dismiss();
            }
        });

        switch (this.mType) {
            case 2:
                titleTv.setText(R.string.attendance_checkin_failure);
                icon.setImageResource(R.drawable.attendance_error);
                // On failure the time line is hidden and the address line is reused for the
                // no-network message, so the address passed in is not shown.
                timeTv.setVisibility(View.GONE);
                addreTv.setText(R.string.attendance_error_no_network);
                break;
            default:
                icon.setImageResource(R.drawable.attendance_success);
                titleTv.setText(R.string.attendance_checkin_success);
                // The time is expected in milliseconds; only hours and minutes are shown, e.g.
                // 09:05.
                timeTv.setText(StringUtils2.formatDate("HH:mm", this.time));
                addreTv.setText(this.address);
                break;
        }
    }

}
