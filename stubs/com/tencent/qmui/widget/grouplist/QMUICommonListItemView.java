package com.tencent.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Stand-in for QMUI's common list item (an SDK no registry serves): a row with a title, a detail
 * text and an accessory at its end: nothing, a chevron, a switch or views the caller adds.
 */
public class QMUICommonListItemView extends LinearLayout {

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;

    private final TextView textView;
    private final TextView detailTextView;
    private final LinearLayout accessoryView;
    private Switch switchView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailTextView = new TextView(context);
        addView(detailTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        accessoryView = new LinearLayout(context);
        accessoryView.setGravity(Gravity.CENTER_VERTICAL);
        addView(accessoryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailTextView.setText(text);
    }

    /** Sets what the row shows at its end; other types leave room for views added by {@link #bx(View)}. */
    public void setAccessoryType(int type) {
        accessoryView.removeAllViews();
        if (type == ACCESSORY_TYPE_CHEVRON) {
            TextView chevron = new TextView(getContext());
            chevron.setText(">");
            accessoryView.addView(chevron);
        } else if (type == ACCESSORY_TYPE_SWITCH) {
            accessoryView.addView(getSwitch());
        }
    }

    /** The row's switch, shown while its accessory is a switch. */
    public CompoundButton getSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            // The row's click toggles the switch, so the switch itself takes no touches.
            switchView.setClickable(false);
            switchView.setFocusable(false);
        }
        return switchView;
    }

    /** Adds a view to the accessory at the row's end. */
    public void bx(View view) {
        accessoryView.addView(view);
    }
}
