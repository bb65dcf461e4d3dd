/*
 * Forwards a date picker's events to two optional listeners. Every wheel value change becomes
 * onDateChanged, and a bottom-panel result becomes onDatePicked with the confirm flag. Both
 * listeners receive the held picker, not the changed wheel or the result data.
 */
package unnamed;

import android.widget.NumberPicker;

import com.tencent.mm.plugin.appbrand.widget.picker.AppBrandDatePickerCompat;
import com.tencent.mm.plugin.appbrand.widget.picker.AppBrandPickerBottomPanelBase;
import com.tencent.mm.ui.widget.picker.YADatePicker;

public class DatePickerController implements NumberPicker.OnValueChangeListener, AppBrandPickerBottomPanelBase.OnResultListener<Object> {
    /**
     * Passed to both listeners as a YADatePicker. When a listener field is null, its event is
     * dropped.
     */
    private AppBrandDatePickerCompat datePicker;
    private ResultCallback resultCallback;
    private DateChangeListener dateChangeListener;

    @Override
    public void onResult(boolean confirm, Object resultData) {
        if (this.resultCallback != null) {
            this.resultCallback.onDatePicked(confirm, this.datePicker);
        }

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (this.dateChangeListener != null) {
            this.dateChangeListener.onDateChanged(this.datePicker);
        }

    }

    public interface DateChangeListener {
        void onDateChanged(YADatePicker picker);
    }

    public interface PickerActions {
        void onShow();

        void onHide();
    }

    public interface ResultCallback {
        void onDatePicked(boolean confirm, YADatePicker picker);
    }
}
