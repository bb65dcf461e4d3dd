package com.tencent.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's dialog menu item (an SDK no registry serves): one row of a menu dialog.
 */
public class QMUIDialogMenuItemView extends FrameLayout {

    public QMUIDialogMenuItemView(Context context) {
        super(context);
    }

    /** A row that shows a text. */
    public static class TextItemView extends QMUIDialogMenuItemView {

        private final TextView textView;

        public TextItemView(Context context, CharSequence text) {
            super(context);
            textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public CharSequence getText() {
            return textView.getText();
        }
    }
}
