/*
 * A confirm dialog frame with a title, a content area and two text buttons, whose body comes from
 * a layout id that callers or subclasses supply. Callers store the title, the button texts and the
 * listeners before the dialog is shown. onCreate binds the views, inflates the content and calls
 * inflateContent, then bindButtons turns each listener into a Message aimed at a main-looper
 * handler. A click sends a copy of that button's message and then a second message that cancels
 * the dialog. Both go to the same handler queue, so the listener runs before the cancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

/**
 * 普通对话框基类
 */
public abstract class CustomConfirmDialog extends Dialog {

    private static final String TAG = "CustomConfirmDialog";
    private TextView positiveButton, negativeButton;
    private Message mButtonPositiveMessage, mButtonNegativeMessage;
    private Handler mHandler;
    protected Context mContext;
    /**
     * fillContent inflates this id with no check, so it must be set through setContentLayoutId
     * before the dialog is first created.
     */
    protected int contentLayoutId = -1;
    private TextView titleView = null;
    /**
     * When true, bindView hides the title view instead of filling it from mTitle.
     */
    private Boolean hideTitle = false;
    private RelativeLayout contentLayout;

    private CharSequence mPositiveButtonText, mNegativeButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
    private CharSequence mTitle = null;

    /**
     * Sends a copy made by Message.obtain, not the stored message itself, because a Message can be
     * sent only once. The stored template must stay usable for later clicks.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "button click");
            Message m = null;
            if (v == positiveButton && mButtonPositiveMessage != null) {
                m = Message.obtain(mButtonPositiveMessage);
            } else if (v == negativeButton && mButtonNegativeMessage != null) {
                m = Message.obtain(mButtonNegativeMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }
            // Post a message so we dismiss after the above handlers are executed
            mHandler.obtainMessage(ON_BUTTON_CLICK, CustomConfirmDialog.this).sendToTarget();
        }
    };

    public CustomConfirmDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CustomConfirmDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new ConfirmDialogHandler(this);
    }

    public void setContentLayoutId(int id) {
        contentLayoutId = id;
    }

    /**
     * Only stores the text; bindView applies it when the dialog is created.
     */
    public void setDialogTitle(CharSequence title) {
        mTitle = title;
    }

    /** The title that the dialogs set is shown in the dialog's own title view. */
    @Override
    public void setTitle(CharSequence title) {
        setDialogTitle(title);
        // Before onCreate, titleView is still null, so the title is only stored; after onCreate
        // the visible view is updated as well.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    public void setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        try {
            mNegativeButtonText = text;
        } catch (Resources.NotFoundException e) {
            mNegativeButtonText = "";
        }
        mNegativeButtonListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_info_dialog_layout);
        adjustWindowWidth();

        // bindView has to run first, because fillContent and bindButtons use the view fields it
        // assigns without null checks.
        bindView();
        fillContent();
        bindButtons();
    }

    protected void adjustWindowWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // WRAP_CONTENT lets the window width follow the inflated layout instead of the theme's
        // width.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    protected void bindView() {
        titleView = (TextView) findViewById(R.id.custom_dialog_title);
        if (hideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mTitle);
        }
        contentLayout = (RelativeLayout) findViewById(R.id.custom_dialog_content);
        positiveButton = (TextView) findViewById(R.id.custom_dialog_postive_btn);
        negativeButton = (TextView) findViewById(R.id.custom_dialog_negative_btn);
    }

    protected void fillContent() {
        contentLayout.setVisibility(View.VISIBLE);
        // Passing contentLayout as the root attaches the inflated views to it, so inflateContent
        // can then find them.
        LayoutInflater.from(mContext).inflate(contentLayoutId, contentLayout);
        inflateContent();
        positiveButton.setText(mPositiveButtonText);
        negativeButton.setText(mNegativeButtonText);
    }

    private static final int ON_BUTTON_CLICK = 1;

    protected void bindButtons() {
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);

        // An existing message is passed only when there is no listener, so a listener set with
        // setPositiveButton takes precedence over a message stored earlier through setButton.
        setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener,
                mPositiveButtonListener == null ? mButtonPositiveMessage : null);
        setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener,
                mNegativeButtonListener == null ? mButtonNegativeMessage : null);
    }

    public void setButton(final int whichButton, final CharSequence text,
                          DialogInterface.OnClickListener listener, Message msg) {

        // Builds a message with what set to the button constant and obj set to the listener.
        // ConfirmDialogHandler casts obj back to the listener, so obj must be a
        // DialogInterface.OnClickListener.
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            // The neutral button shares the negative button's slot
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                mNegativeButtonText = text;
                mButtonNegativeMessage = msg;
                break;

            case DialogInterface.BUTTON_POSITIVE:
                mPositiveButtonText = text;
                mButtonPositiveMessage = msg;
                break;

            default:
                // Any other id throws; only the three DialogInterface button constants are
                // accepted.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Called after the content layout is inflated and before the button texts are set.
     */
    public abstract void inflateContent();

    /**
     * Built on the application's main looper, so listeners and cancel run on the UI thread
     * whichever thread built the dialog. Because the dialog is held weakly, onClick can receive
     * null if the dialog was already collected.
     */
    static final class ConfirmDialogHandler extends Handler {

        private final WeakReference<DialogInterface> mDialog;

        public ConfirmDialogHandler(DialogInterface dialog) {
            super(AppUtils.appContext.getMainLooper());
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The button constants are negative (-1, -2, -3), so they cannot collide with
            // ON_BUTTON_CLICK, which is 1.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    LogUtil.debug(TAG, "button click");
                    break;

                case ON_BUTTON_CLICK:
                    // Exceptions thrown by cancel are swallowed, so a failed cancel does not crash
                    // the main-thread handler.
                    try {
                        ((DialogInterface) msg.obj).cancel();
                    } catch (Exception ex) {
                    }
                    break;
            }
        }
    }
}
