package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.calendar.view.picker.CalendarPickerView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

/**
 * The dialog in which a schedule's start or end is picked: a day for all-day schedules (type 1),
 * else a day and a time (type 2). OK reports the pick.
 */
public class CalendarPickerDialog {

    private final AlertDialog dialog;
    private final CalendarPickerView pickerView;

    public CalendarPickerDialog(Context context, Calendar initial, int type) {
        pickerView = new CalendarPickerView(context);
        pickerView.setup(initial, type);
        dialog = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pickerView.pick();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }

    public void setOnPickListener(CalendarPickerView.OnPickListener listener) {
        pickerView.setOnPickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
