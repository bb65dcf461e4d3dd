/*
 * Builds a wait dialog in code: a spinner above a text line. create sets the message, stops
 * touches outside from cancelling, and hooks an optional cancel listener. ResultListener adds
 * nothing to OnCancelListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：转圈加一行提示文字，提示为空时只转圈。
 */
public class CustomProgressDialog extends Dialog {
    private final TextView messageView;

    /** 等待被用户取消时得到通知。 */
    public interface ResultListener extends DialogInterface.OnCancelListener {
    }

    public CustomProgressDialog(Context context) {
        super(context);
        // 16 dp is converted to pixels for the current screen density.
        int pad = DensityUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static CustomProgressDialog create(Context context, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setMessage(message);
        // The back key can still cancel, because a Dialog stays cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the line, so only the spinner shows.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
