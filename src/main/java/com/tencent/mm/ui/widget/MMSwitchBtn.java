package com.tencent.mm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch: a tap turns it over and tells the listener the new state; setCheck sets the
 * state without telling.
 */
public class MMSwitchBtn extends Switch {
    public interface ISwitch {
        void onStatusChange(boolean isOn);
    }

    private ISwitch switchListener;
    private boolean silent;

    public MMSwitchBtn(Context context) {
        this(context, null);
    }

    public MMSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (!silent && switchListener != null) {
                    switchListener.onStatusChange(isChecked);
                }
            }
        });
    }

    public void setCheck(boolean checked) {
        silent = true;
        setChecked(checked);
        silent = false;
    }

    public void setSwitchListener(ISwitch listener) {
        this.switchListener = listener;
    }
}
