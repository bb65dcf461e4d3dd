/*
 * Shows a dialog with an optional title, up to three text rows and up to three buttons. Setters
 * store values before it is shown, and onCreate builds it from them. onCreate inflates the layout,
 * binds the views and copies the stored texts into them. It then turns each button listener into a
 * Message aimed at an InfoDialogHandler on the main looper. A click sends a copy of that Message
 * and then queues a dismiss message on the same handler, so the listener runs before the dialog is
 * cancelled. Each new instance is also stored softly in DialogUtil.multiButtonDialogRef.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class CustomInfoListDialog extends BaseDialog {

    private TextView mTitle;
    private CharSequence mTitleText;
    
    private TextView item1Text, item2Text, item3Text;
    
    private RelativeLayout listLayout;
    private LinearLayout item1Layout;
    private CharSequence item1Content,item2Content,item3Content;
    
    private TextView positiveButton,negativeButton,leftButton;
    private View titleWrap;
    /**
     * Delivers the button Messages and the dismiss Message; every Message that setButton builds
     * from a listener targets this handler.
     */
    private Handler mHandler;

    private CharSequence mPositiveButtonText,mNegativeButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private CharSequence leftButtonText;
    
    public CustomInfoListDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
    }

    public CustomInfoListDialog(Context context, int theme) {
        super(context, theme);
        // Only a SoftReference is stored, so this registration alone does not keep a closed dialog
        // in memory.
        DialogUtil.multiButtonDialogRef = new SoftReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_info_list_dialog_layout);

        // Created before setupButtons because setButton builds its messages from mHandler. A
        // setButton with a listener and no message before onCreate creates one of its own.
        mHandler = new InfoDialogHandler(this);

        // Order matters: bindView needs the layout set above, fillViews needs the bound views, and
        // setupButtons runs last to read the texts and listeners the setters stored.
        wrapContentWidth();
        bindView();
        fillViews();
        setupButtons();
    }

    /**
     * All three buttons share buttonClickListener, which tells them apart by view identity. When
     * setPositiveButton or setNegativeButton supplied a listener, that listener wins and setButton
     * builds a fresh Message from it. Otherwise a Message stored by an earlier setButton call is
     * kept.
     */
    protected void setupButtons() {
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        this.leftButton.setOnClickListener(this.buttonClickListener);
        this.setButton(BUTTON_POSITIVE, this.mPositiveButtonText, this.mPositiveButtonListener,
                this.mPositiveButtonListener == null ? this.mButtonPositiveMessage : null);
        this.setButton(BUTTON_NEGATIVE, this.mNegativeButtonText, this.mNegativeButtonListener,
                this.mNegativeButtonListener == null ? this.mButtonNegativeMessage : null);
        this.setButton(BUTTON_NEUTRAL, this.leftButtonText, this.leftButtonListener,
                this.leftButtonListener == null ? this.leftButtonMessage : null);
        // When all three texts are empty the whole button bar is hidden; one non-empty text is
        // enough to show it.
        if(TextUtils.isEmpty(this.mPositiveButtonText)
                && TextUtils.isEmpty(this.mNegativeButtonText)
                && TextUtils.isEmpty(this.leftButtonText)) {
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
     * Records the text and click Message for one of the three DialogInterface button ids. A null
     * msg with a listener becomes a Message whose what is the button id and whose obj is the
     * listener, which InfoDialogHandler later calls back. With both null, a click on that button
     * only dismisses. Any other id throws IllegalArgumentException.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener,
            Message msg) {

        if (msg == null && listener != null) {
            if (mHandler == null) {
                mHandler = new InfoDialogHandler(this);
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

    /**
     * Only stores the values, which reach the views and handler in onCreate; a call made after the
     * dialog is created does not change it.
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.mPositiveButtonText = text;
        this.mPositiveButtonListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.mNegativeButtonText = text;
        this.mNegativeButtonListener = listener;
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            // A copy is sent because a Message is recycled once handled; sending the stored one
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
            mHandler.obtainMessage(MSG_DISMISS_DIALOG, CustomInfoListDialog.this)
                    .sendToTarget();
        }
    };

    /**
     * Cannot clash with the DialogInterface button ids, which are -1, -2 and -3, so one handler
     * can switch on both kinds.
     */
    private static final int MSG_DISMISS_DIALOG = 0x01;
    
    static final class InfoDialogHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the dialog alive; get() can return null after
         * collection, and that null is what the listener then receives.
         */
        private final WeakReference<DialogInterface> mDialog;

        InfoDialogHandler(DialogInterface dialog) {
            // Uses the application's main looper, so messages run on the UI thread in the order
            // they were sent.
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
                break;

            // The dismiss message carries the dialog itself in obj rather than going through the
            // weak reference; any exception from cancel is dropped.
            case MSG_DISMISS_DIALOG:
                try {
					((DialogInterface) msg.obj).cancel();
				} catch (Exception ignore) {}
            }
        }
    }// end class

    /**
     * Sets the window width to WRAP_CONTENT so the dialog is only as wide as its content; nothing
     * happens when there is no window.
     */
    private void wrapContentWidth(){
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void bindView(){
    	titleWrap = this.findViewById(R.id.custom_list_dialog_title_wrap);
        mTitle = (TextView) this.findViewById(R.id.custom_list_dialog_title);
        listLayout = (RelativeLayout) this.findViewById(R.id.custom_dialog_list);
        this.positiveButton = (TextView) this.findViewById(R.id.custom_dialog_postive_btn);
        this.negativeButton = (TextView) this.findViewById(R.id.custom_dialog_negative_btn);
        this.leftButton = (TextView) this.findViewById(R.id.custom_dialog_left_btn);
        
        item1Layout = (LinearLayout)findViewById(R.id.item1);
        item1Text = (TextView)findViewById(R.id.item1_text);
        item2Text = (TextView)findViewById(R.id.item2_text);
        item3Text = (TextView)findViewById(R.id.item3_text);
    }
    
    /**
     * The title and its wrapper become visible only for non-empty text; otherwise they keep the
     * layout's own visibility. An empty item 1 hides its whole row. Items 2 and 3 are always set,
     * so a null value there just shows empty text.
     */
    private void  fillViews() {
        if (!TextUtils.isEmpty(mTitleText)) {
        	mTitle.setText(mTitleText);
        	mTitle.setVisibility(View.VISIBLE);
        	titleWrap.setVisibility(View.VISIBLE);
        }
        
		if (TextUtils.isEmpty(item1Content)) {
			item1Layout.setVisibility(View.GONE);
		} else {
			item1Text.setText(item1Content);
		}
		
		item2Text.setText(item2Content);
		item3Text.setText(item3Content);
        
		this.positiveButton.setText(mPositiveButtonText);
		this.negativeButton.setText(mNegativeButtonText);
        this.leftButton.setText(leftButtonText);
    }

	/**
	 * Like the other setters here, this only stores the text for fillViews and has no effect once
	 * onCreate has run.
	 */
	public void setTitleText(CharSequence txt) {
		this.mTitleText = txt;
	}
	
	public void setItem1Content(CharSequence txt) {
		this.item1Content = txt;
	}
	
	public void setItem2Content(CharSequence txt) {
		this.item2Content = txt;
	}
	
	public void setItem3Content(CharSequence txt) {
		this.item3Content = txt;
	}
};
