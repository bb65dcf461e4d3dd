/*
 * A general dialog that can show an optional icon, title, message, check box, list and three
 * buttons (positive, negative, and a left button that maps to BUTTON_NEUTRAL). The setters only
 * store values. onCreate binds the views from getLayoutId, and fillContent pushes the stored
 * values into them and adds layout listeners that re-ellipsize the text when the width changes.
 * bindButtons turns the listeners into Messages for a main-looper DialogHandler. A button click
 * sends a copy of that button's message and then a cancel message through the same queue. Each
 * constructed instance is recorded in DialogUtil.commonDialogRef.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * 普通对话框基类
 */
public class CustomDialog extends BaseDialog {

    private static final String TAG = "CustomDialog";
    /**
     * mTitle is the title view, while the field title holds its text.
     */
    private TextView messageView, positiveButton, negativeButton, leftButton, mTitle;

    private ImageView iconImage;
    private View iconOuter;

    private CheckBox mCheckBox;
    private Message mButtonPositiveMessage, mButtonNegativeMessage, leftButtonMessage;
    private Handler mHandler;
    private Context mContext;

    private CharSequence mPositiveButtonText, mNegativeButtonText, leftButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener, leftButtonListener;

    private String title;
    private CharSequence message;
    private View.OnLayoutChangeListener titleLayoutListener = null, messageLayoutListener = null;
    private boolean checkBoxVisible = false;
    private boolean checked = false;
    /**
     * 32767 is Short.MAX_VALUE, which in practice means no line limit. Any value above 1 enables
     * the re-ellipsizing layout listeners, and ellipsizeText does nothing for values below 1.
     */
    private int maxLines = 32767;
    private Drawable mIconDrawable = null;

    private RelativeLayout contentLayout;
    private int dialogWidth;
    private int dialogHeight;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private SuperListView listView = null;
    private ListAdapter mAdapter;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    private AdapterView.OnItemClickListener mItemClickListener;

    /**
     * Setting an adapter also clears any long-click listener, so the two must be set in that
     * order.
     */
    public void setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        mAdapter = adapter;
        mItemClickListener = listener;
        mOnItemLongClickListener = null;
    }

    /**
     * Does nothing unless the adapter is a SelectableListAdapter.
     */
    public void setSelectedPosition(int pos) {
        if (mAdapter == null || !(mAdapter instanceof SelectableListAdapter)) {
            return;
        }
        ((SelectableListAdapter) mAdapter).setSelected(pos);
    }

    /**
     * Returns -1 when no selectable adapter is set. Otherwise it requests a layout of the list, if
     * the list is bound, and returns the adapter's selected index.
     */
    public int getSelectedPosition() {
        if (mAdapter == null || !(mAdapter instanceof SelectableListAdapter)) {
            return -1;
        }
        final SelectableListAdapter selectablesSelectableListAdapter = (SelectableListAdapter) mAdapter;
        if (listView != null) {
            listView.requestLayout();
        }
        return selectablesSelectableListAdapter.getSelectedIndex();
    }

    public CustomDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
        init(context);
    }

    /**
     * Subclasses may return another layout, but it must contain every id that bindView looks up,
     * because those views are used without null checks.
     */
    public int getLayoutId() {
        return R.layout.custom_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView, and bindView must run before
        // fillContent and bindButtons, which use its fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        adjustWindowWidth();

        bindView();
        fillContent();
        bindButtons();
    }

    protected void adjustWindowWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    protected void bindView() {
        contentLayout = (RelativeLayout) findViewById(R.id.custom_dialog_content);
        iconImage = (ImageView) findViewById(R.id.icon_image);
        iconOuter = findViewById(R.id.icon_outer);
        mTitle = (TextView) findViewById(R.id.custom_dialog_title);
        messageView = (TextView) findViewById(R.id.custom_dialog_msg);
        positiveButton = (TextView) findViewById(R.id.custom_dialog_postive_btn);
        negativeButton = (TextView) findViewById(R.id.custom_dialog_negative_btn);
        leftButton = (TextView) findViewById(R.id.custom_dialog_left_btn);
        mCheckBox = (CheckBox) findViewById(R.id.check_select);
    }

    protected void fillContent() {

        if (mIconDrawable == null) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setImageDrawable(mIconDrawable);
            iconImage.setVisibility(View.VISIBLE);
        }

        // With no title, the title view is hidden and the content gets a 24dp top margin
        // (converted to pixels) in its place.
        if (title == null) {
            mTitle.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            lp.topMargin = AppUtils.dip2px(24.0f);
        }
        mTitle.setText(title);
        // With no message, both margins are zeroed. If the title is also null, this overwrites the
        // 24dp set just above, leaving 0.
        if (message == null) {
            messageView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            lp.bottomMargin = lp.topMargin = 0;
        }
        messageView.setMaxLines(maxLines);
        // Gravity 0 means "not set", so the layout's own gravity is kept.
        if (messageGravity != 0) {
            messageView.setGravity(messageGravity);
        }
        messageView.setText(message);
        titleLayoutListener =
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt,
                                               int oldr, int oldb) {
                        // Re-ellipsizes only when the width changes, for example from 0 to 280 px
                        // on the first layout. Height-only changes do not trigger it, and the
                        // setText inside does not change the width, so this does not loop.
                        if ((Math.abs(oldr - oldl) != Math.abs(r - l))) {
                            ellipsizeText(mTitle, title, maxLines);
                        }
                    }
                };

        messageLayoutListener =
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt,
                                               int oldr, int oldb) {
                        if ((Math.abs(oldr - oldl) != Math.abs(r - l))) {
                            ellipsizeText(messageView, message, maxLines);
                        }
                    }
                };

        // The final width of the views is only known once the layout has settled, so the
        // ellipsizing waits for layout passes instead of measuring now.
        if (maxLines > 1) {
            // 有时候布局需要manager加载完毕，才会最终确定。这时候子控件大小宽度，需要等布局稳定后，才是最终值。
            mTitle.addOnLayoutChangeListener(titleLayoutListener);
            messageView.addOnLayoutChangeListener(messageLayoutListener);
        }
        // A touch on the message is handled only when the buffer's mSpans property holds a
        // ClickableSpan. If that reflective lookup throws, the check is skipped and normal link
        // handling runs. When a link consumes the touch, the dialog is dismissed 500 ms later on
        // mHandler.
        messageView.setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

                try {
                    final Object[] mSpans = (Object[]) ReflecterHelper.getProperty(buffer, "mSpans");
                    boolean find = false;
                    for (Object span : mSpans) {
                        if (span instanceof ClickableSpan) {
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        return false;
                    }
                } catch (Exception ex) {
                }

                boolean result = super.onTouchEvent(widget, buffer, event);
                if (result) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.this.dismiss();
                        }
                    }, 500);
                }
                return result;
            }
        });
        positiveButton.setText(mPositiveButtonText);
        negativeButton.setText(mNegativeButtonText);
        leftButton.setText(leftButtonText);
        mCheckBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        mCheckBox.setChecked(checked);

        // The list view is bound and shown only when an adapter was set. For a
        // SelectableListAdapter, the list jumps to the selected row and its dividers are removed.
        if (this.mAdapter != null) {
            bindListView();
            listView.setAdapter(this.mAdapter);
            if (this.mAdapter instanceof SelectableListAdapter) {
                final SelectableListAdapter selectableListAdapter = (SelectableListAdapter) mAdapter;
                listView.setSelection(selectableListAdapter.getSelectedIndex());
                listView.setDivider(null);
            }
        }

        // Subclass hook that runs last, after all standard content is filled in.
        bindExtraContent();
    }

    public void bindExtraContent() {

    }

    /**
     * The list view is looked up and made visible only once. Later calls only reattach the
     * listeners that are non-null.
     */
    private void bindListView() {
        if (listView == null) {
            listView = (SuperListView) findViewById(R.id.common_list_view);
            listView.setVisibility(View.VISIBLE);
        }
        if (mItemClickListener != null) {
            listView.setOnItemClickListener(mItemClickListener);
        }
        if (mOnItemLongClickListener != null) {
            listView.setOnItemLongClickListener(mOnItemLongClickListener);
        }
    }

    /**
     * Uses the same copy-then-cancel sequence as the other buttons, with the left button checked
     * last.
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
            } else if (v == leftButton && leftButtonMessage != null) {
                m = Message.obtain(leftButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }
            // Post a message so we dismiss after the above handlers are executed
            mHandler.obtainMessage(ON_BUTTON_CLICK, CustomDialog.this).sendToTarget();
        }
    };

    protected void bindButtons() {
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);
        leftButton.setOnClickListener(buttonClickListener);
        // iconClickListener stays null when the icon was set through setIcon, which leaves the
        // icon area without a click handler.
        iconOuter.setOnClickListener(iconClickListener);

        // Each existing message is kept only when there is no listener for that button, so
        // listeners take precedence over messages set earlier through setButton.
        setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener,
                mPositiveButtonListener == null ? mButtonPositiveMessage : null);
        setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener,
                mNegativeButtonListener == null ? mButtonNegativeMessage : null);
        setButton(DialogInterface.BUTTON_NEUTRAL, leftButtonText, leftButtonListener,
                leftButtonListener == null ? leftButtonMessage : null);
    }

    public void setButton(final int whichButton, final CharSequence text,
                          DialogInterface.OnClickListener listener, Message msg) {

        // The message's obj is the listener, which DialogHandler casts back and calls with the
        // button constant.
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                mPositiveButtonText = text;
                mButtonPositiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                mNegativeButtonText = text;
                mButtonNegativeMessage = msg;
                break;

            // The left button is stored under BUTTON_NEUTRAL, which is why bindButtons registers
            // it with that constant.
            case DialogInterface.BUTTON_NEUTRAL:
                leftButtonText = text;
                leftButtonMessage = msg;
                break;

            default:
                // Any id other than the three button constants throws.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new DialogHandler(this);
        // Each new instance replaces the previous one in this soft reference, so it points at the
        // most recently constructed dialog.
        DialogUtil.commonDialogRef = new SoftReference<>(this);
    }

    /**
     * Keeps a fixed tail while shortening the text. Strings longer than 5 characters keep their
     * last 5, strings of 2 to 5 keep their last 1, and a single character keeps none. For
     * "abcdefgh", the target is "abc" and the tail is "defgh". Both are passed to
     * TextEllipsizer.ellipsize with the padded inner width and the line count, and the result is
     * shown.
     */
    private static void ellipsizeText(TextView textView, CharSequence string, int lineCount) {
        if (textView == null
                || lineCount < 1
                || TextUtils.isEmpty(string)) {
            return;
        }

        CharSequence targetString = string;
        CharSequence endString = "";
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(string);
        if (string.length() > 5) {
            endString = ssb.subSequence(string.length() - 5, string.length());
        } else if (string.length() > 1) {
            endString = ssb.subSequence(string.length() - 1, string.length());
        }
        if (!TextUtils.isEmpty(endString)) {
            targetString = SpannableStringBuilder.valueOf(string).subSequence(0, string.length() - endString.length());
        }

        // The inner width is the measured width minus the left and right padding, for example 300
        // − 16 − 16 = 268 px.
        int width = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence ellString = TextEllipsizer.ellipsize(targetString, width, textView.getPaint(), lineCount, null, endString, null);
        textView.setText(ellString);
    }

    private View.OnClickListener iconClickListener;

    /**
     * Only stores the text. The title view is filled only in fillContent and ellipsizeText, so
     * this must be called before the dialog is created.
     */
    public void setDialogTitle(String title) {
        this.title = title;
    }

    /** The title that the dialog builders set is shown in the dialog's own title view. */
    @Override
    public void setTitle(CharSequence title) {
        // Converting to String drops any spans on the title.
        setDialogTitle(title == null ? null : title.toString());
    }

    public void setMessage(CharSequence message) {
        this.message = message;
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

    public void setLeftButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        try {
            leftButtonText = text;
        } catch (Resources.NotFoundException e) {
            leftButtonText = "";
        }
        leftButtonListener = listener;
    }

    public void setDialogSize(int width, int height) {
        dialogWidth = width;
        dialogHeight = height; // TODO 尚未处理
    }

    private static final int ON_BUTTON_CLICK = 1;

    static final class DialogHandler extends Handler {

        private final WeakReference<DialogInterface> mDialog;

        public DialogHandler(DialogInterface dialog) {
            super(AppUtils.appContext.getMainLooper());
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The button constants are negative, so they cannot clash with ON_BUTTON_CLICK, which
            // is 1.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    LogUtil.debug(TAG, "button click");
                    break;

                case ON_BUTTON_CLICK:
                    // Exceptions from cancel are swallowed so that the main-thread handler keeps
                    // running.
                    try {
                        ((DialogInterface) msg.obj).cancel();
                    } catch (Exception ex) {
                    }
                    break;
            }
        }
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
    }

    /**
     * Reads the check box view directly, so it needs onCreate to have run. The stored checked flag
     * only sets the initial state.
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * Both values are applied at creation: the drawable in fillContent and the listener on the
     * icon area in bindButtons.
     */
    public void setIconWithListener(Drawable iconDrawable, View.OnClickListener listener) {
        this.mIconDrawable = iconDrawable;
        this.iconClickListener = listener;
    }

    public void setIcon(Drawable iconDrawable) {
        setIconWithListener(iconDrawable, null);
    }

    private int messageGravity = 0;

    /**
     * The value is a View gravity flag such as Gravity.CENTER; 0 keeps the layout's default.
     */
    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    /**
     * These last methods only forward to the matching setters above.
     */
    public void setSelected2(int pos) {
        setSelectedPosition(pos);
    }

    public void setTitleText(String title) {
        setDialogTitle(title);
    }

    public void setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setSize(int width, int height) {
        setDialogSize(width, height);
    }
}
