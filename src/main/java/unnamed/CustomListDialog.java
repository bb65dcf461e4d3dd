/*
 * Shows a dialog built around a list, with an optional title and subtitle and up to three buttons.
 * Setters store the configuration and onCreate assembles the dialog. setAdapter supplies the
 * list's adapter and item listener. Before attaching the adapter, fillViews passes it either the
 * single-choice position or the multi-choice set, and in multi-choice mode a default item listener
 * toggles positions in a set the adapter shares. Buttons work as Messages on a ListDialogHandler
 * bound to the main looper: a click sends the button's Message, then a dismiss message, so the
 * listener runs before the cancel. Each instance is stored softly in DialogUtil.listDialogRef.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class CustomListDialog extends BaseDialog {

    private TextView mTitle;
    private CharSequence mTitleText;
    private boolean titleSingleLine = true;

    private boolean multiChoice = false;
    /**
     * Positions checked in multi-choice mode. The same set object is handed to the adapter, so
     * toggles made by itemClickListener are visible to it without copying.
     */
    private HashSet<Integer> checkedItems = new HashSet<Integer>();

    // 是singleChoice还是普通的list
    private boolean singleChoiceSet = false;
    /**
     * -1 means no position is chosen; the value is used only after setSingleChoicePosition has set
     * singleChoiceSet.
     */
    private int singleChoicePosition = -1;

    private TextView mSubTitle;
    private CharSequence subTitleText;

    private SuperListView listView;
    private CheckableListAdapter adapter;
    private AdapterView.OnItemClickListener mItemClickListener;

    private View bottomDivider, titleDivider;
    private TextView positiveButton, negativeButton, leftButton;
    private View titleWrap;
    private Handler mHandler;

    /**
     * Applied in fillViews, and only when the matching text is non-empty.
     */
    private int titleMaxLines = 1;
    private int subTitleMaxLines = 1;

    private CharSequence mPositiveButtonText, mNegativeButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private CharSequence leftButtonText;

    public CustomListDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
    }

    public CustomListDialog(Context context, int theme) {
        super(context, theme);
        // Only a SoftReference is stored, so this registration alone does not keep the dialog
        // alive.
        DialogUtil.listDialogRef = new SoftReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, because window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_list_dialog_layout);

        mHandler = new ListDialogHandler(this);

        wrapContentWidth();
        // bindView needs the layout, fillViews needs the bound views, and setupButtons runs last
        // on the stored button state.
        bindView();
        fillViews();
        setupButtons();
    }

    /**
     * The stored Message is passed back into setButton, so a new Message is built from a listener
     * only when that button has no Message yet.
     */
    protected void setupButtons() {
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        this.leftButton.setOnClickListener(this.buttonClickListener);
        this.setButton(BUTTON_POSITIVE, this.mPositiveButtonText, this.mPositiveButtonListener, this.mButtonPositiveMessage);
        this.setButton(BUTTON_NEGATIVE, this.mNegativeButtonText, this.mNegativeButtonListener, this.mButtonNegativeMessage);
        this.setButton(BUTTON_NEUTRAL, this.leftButtonText, this.leftButtonListener, this.leftButtonMessage);
        // The bar is hidden only when all three texts are empty.
        if (TextUtils.isEmpty(this.mPositiveButtonText) &&
                TextUtils.isEmpty(this.mNegativeButtonText) &&
                TextUtils.isEmpty(this.leftButtonText)) {
            this.findViewById(R.id.custom_dialog_bottom_frame).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.custom_dialog_bottom_frame).setVisibility(View.VISIBLE);
        }
    }

    private Message mButtonPositiveMessage;
    private Message mButtonNegativeMessage;
    private Message leftButtonMessage;
    private OnClickListener leftButtonListener;

    /**
     * Records the text and click Message for one DialogInterface button id. A null msg with a
     * listener becomes a Message carrying the id as what and the listener as obj, which
     * ListDialogHandler calls back. Any other id throws IllegalArgumentException.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener,
                          Message msg) {

        if (msg == null && listener != null) {
            if (mHandler == null) {
                mHandler = new ListDialogHandler(this);
            }
            msg = mHandler.obtainMessage(which, listener);
        }

        switch (which) {

            case BUTTON_POSITIVE:
                this.mPositiveButtonText = text;
                this.mButtonPositiveMessage = msg;
                break;

            case BUTTON_NEGATIVE:
                this.mNegativeButtonText = text;
                this.mButtonNegativeMessage = msg;
                break;

            case BUTTON_NEUTRAL:
                this.leftButtonText = text;
                this.leftButtonMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void updateItems(List<MenuItem2> items) {
        setItems(items);
    }

    /**
     * Ignored until setAdapter has supplied an adapter; refreshing the list is left to the
     * adapter's own setItems.
     */
    public void setItems(List<MenuItem2> entity) {
        if (adapter != null) {
            this.adapter.setItems(entity);
        }
    }

    /**
     * Shared by all three buttons, which it tells apart by view identity.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.debug("CustomListDialog", "button click");

            Message m = null;
            // A copy is sent because a Message is recycled after handling; sending the stored one
            // would use it up on the first click.
            if ((v == positiveButton) && (mButtonPositiveMessage != null)) {
                m = Message.obtain(mButtonPositiveMessage);
            } else if ((v == negativeButton) && (mButtonNegativeMessage != null)) {
                m = Message.obtain(mButtonNegativeMessage);
            } else if ((v == leftButton) && (leftButtonMessage != null)) {
                m = Message.obtain(leftButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            mHandler.obtainMessage(MSG_DISMISS_DIALOG, CustomListDialog.this)
                    .sendToTarget();
        }
    };

    /**
     * Cannot clash with the DialogInterface button ids -1, -2 and -3 that handleMessage also
     * switches on.
     */
    private static final int MSG_DISMISS_DIALOG = 0x01;

    static final class ListDialogHandler extends Handler {

        /**
         * Held weakly so pending messages do not keep the dialog alive; get() may return null
         * after collection, and the listener then receives null.
         */
        private final WeakReference<DialogInterface> mDialog;

        public ListDialogHandler(DialogInterface dialog) {
            // Uses the application's main looper, so button and dismiss messages run on the UI
            // thread in the order sent.
            super(AppUtils.appContext.getMainLooper());
            this.mDialog = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(this.mDialog.get(), msg.what);
                    LogUtil.debug("CustomListDialog", "button click");
                    break;
                case MSG_DISMISS_DIALOG:
                    try {
                        ((DialogInterface) msg.obj).cancel();
                    } catch (Exception ignore) {
                    }
            }
        }
    }

    /**
     * Sets the window width to WRAP_CONTENT so the dialog fits its content; nothing happens
     * without a window.
     */
    private void wrapContentWidth() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void bindView() {
        titleWrap = this.findViewById(R.id.custom_list_dialog_title_wrap);
        mTitle = (TextView) this.findViewById(R.id.custom_list_dialog_title);
        mSubTitle = (TextView) this.findViewById(R.id.custom_list_dialog_sub_title);
        listView = (SuperListView) this.findViewById(R.id.custom_dialog_list);

        // title/list和list/button 之间的分割线
        titleDivider = this.findViewById(R.id.title_divider);
        bottomDivider = this.findViewById(R.id.bottom_divider);

        // The list view starts tracking no checked state of its own; checks are drawn from the
        // adapter's fields instead.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        this.positiveButton = (TextView) this.findViewById(R.id.custom_dialog_postive_btn);
        this.negativeButton = (TextView) this.findViewById(R.id.custom_dialog_negative_btn);
        this.leftButton = (TextView) this.findViewById(R.id.custom_dialog_left_btn);
    }

    /**
     * A non-empty title or subtitle, or both, shows the title wrapper and the divider; each text's
     * max lines is applied only when that text is shown.
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitle.setText(mTitleText);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setMaxLines(titleMaxLines);
            titleDivider.setVisibility(View.VISIBLE);
            titleWrap.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(subTitleText)) {
            mSubTitle.setText(subTitleText);
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setMaxLines(subTitleMaxLines);
            titleDivider.setVisibility(View.VISIBLE);
            titleWrap.setVisibility(View.VISIBLE);
        }

        if (this.adapter != null) { // 如果有adapter，把adapter设置进去
            // Single choice takes precedence. If both setSingleChoicePosition(2) and multi-choice
            // were configured, the adapter only gets position 2 and never receives the checked
            // set.
            if (singleChoiceSet) {
                adapter.singleChoicePosition = singleChoicePosition;
            } else if (multiChoice) { // 否则，如果设定是多选的话，那就多选
                adapter.setMultiChoice(true);
                adapter.checkedItems = this.checkedItems;
                this.bottomDivider.setVisibility(View.VISIBLE);
            }
            // Attached only after its choice state is set, so the first draw already reflects it.
            listView.setAdapter(this.adapter);
        }

        // A listener from setAdapter always wins. The toggle listener is used only in multi-choice
        // mode, and with neither of them, taps trigger nothing set here.
        if (mItemClickListener != null) {
            listView.setOnItemClickListener(mItemClickListener);
        } else if (multiChoice) {
            listView.setOnItemClickListener(itemClickListener);
        }

        this.positiveButton.setText(mPositiveButtonText);
        this.negativeButton.setText(mNegativeButtonText);
        this.leftButton.setText(leftButtonText);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For example, tapping position 2 twice adds 2 and then removes it;
            // notifyDataSetChanged makes the adapter redraw the checks.
            if (checkedItems.contains(position)) {
                checkedItems.remove(position);
            } else {
                checkedItems.add(position);
            }
            adapter.notifyDataSetChanged();
        }
    };

    public void setTitleText(CharSequence txt) {
        this.mTitleText = txt;
    }

    /**
     * Takes effect at once when the title view is bound, otherwise in fillViews, and there only
     * for a non-empty title.
     */
    public void setTitleMaxLines(int maxLines) {
        this.titleMaxLines = maxLines;
        if (mTitle != null) {
            mTitle.setMaxLines(this.titleMaxLines);
        }
    }

    /**
     * Must be called before onCreate, because fillViews is the only place the adapter and listener
     * are attached to the list.
     */
    public void setAdapter(CheckableListAdapter adapter, AdapterView.OnItemClickListener listener) {
        this.adapter = adapter;
        this.mItemClickListener = listener;
    }

    /**
     * Works on listView directly, so onCreate must have run first or this throws
     * NullPointerException.
     */
    public void setMultiChoice(boolean choice) {
        if (choice) {
            this.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else {
            this.listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }
    }

    public void setItemChecked(int position) {
        // AbsListView ignores this while the choice mode is CHOICE_MODE_NONE, as set in bindView,
        // so it takes effect only after setMultiChoice(true); it also needs onCreate to have run.
        this.listView.setItemChecked(position, true);
    }

    /**
     * Records the position so fillViews can pass it on. When an adapter is already set, it is
     * updated and refreshed at once, which lets the choice change while the dialog is showing.
     */
    public void setSingleChoicePosition(int singleChoicePosition) {
        this.singleChoiceSet = true;
        this.singleChoicePosition = singleChoicePosition;
        if (adapter != null) {
            adapter.singleChoicePosition = singleChoicePosition;
            adapter.setSingleChoice(true);
            adapter.notifyDataSetChanged();
        }
    }

    public interface ItemSelectionListener {
        public void onItemSelected(MenuItem2 item);
    }
}
