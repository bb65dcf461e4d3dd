/*
 * Shows a dialog that asks for text in one field or in an optional second field. It can also show
 * a title, a message, an extra operate button and two buttons. Setters store values, and onCreate
 * applies them in order: it picks the layout, binds the views, applies the positive-disabled
 * state, then fills and wires the views. The two-input layout is used when the text watcher is an
 * InflateAwareTextWatcher, which is notified once the views exist. Without a supplied watcher, the
 * positive button follows the input and is enabled only for non-blank text or when empty input is
 * allowed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;

public class CustomInputDialog extends BaseDialog {
	/**
	 * A TextWatcher that also selects the two-input layout and receives onFinishInflate after
	 * onCreate.
	 */
	public interface InflateAwareTextWatcher extends TextWatcher {
		void onFinishInflate();
	};

	private String editText2Content;
	private String editText2Hint;
	private int edit2InputType;

	private String titleText;
	private boolean titleSingleLine = true;

	private TextView messageView;
	private CharSequence message;

	/**
	 * These defaults are high enough not to limit message lines or input length unless a setter
	 * lowers them; a maxInputLines of 1 makes the first field single-line.
	 */
	private int maxMessageLines = 32767;
	private int maxInputLength = 32767;
	private int maxInputLines = 1;

	// editText 是否可用，默认可用
	private boolean editDisabled = false;

	// editText2 是否可用，默认可用
	private boolean editText2Disabled = false;

	// 使用第二个编辑框，默认是第一个编辑框
	private boolean useSecondEdit = false;

	private String mHintText;
	private String editContent;
	private int mInputType;
	private String operateText;
	private int operateIconRes;
	private View.OnClickListener operateClickListener;

	private TextView mTitle;

	private CharSequence mPositiveButtonText, mNegativeButtonText;

	private boolean allowEmptyInput;
	private boolean positiveDisabled;

	/**
	 * Acts on the button at once and does nothing before onCreate has bound it;
	 * setPositiveDisabled instead stores a flag that onCreate applies. The default watcher can
	 * overwrite either state on the next edit.
	 */
	public void setPositiveEnabled(boolean enable) {
		if (this.positiveButton != null) {
			this.positiveButton.setEnabled(enable);
		}
	}

	public void setPositiveDisabled(boolean disabled) {
		this.positiveDisabled = disabled;
	}

	public CustomInputDialog(Context context) {
		this(context, R.style.AppTheme_Dialog);
	}

	public CustomInputDialog(Context context, int theme) {
		super(context, theme);
		// Only a SoftReference is stored, so this registration alone does not keep the dialog
		// alive.
		DialogUtil.inputDialogRef = new SoftReference<>(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout depends on the watcher, so setTextWatcher must be called before the dialog is
		// created for the two-input layout to be chosen.
		setContentView((this.mTextWatcher instanceof InflateAwareTextWatcher) ? R.layout.custom_2input_dialog_layout
				: R.layout.custom_input_dialog_layout);

		this.wrapContentWidth();
		this.bindView();
		this.initView();
		this.fillViews();

		if (this.mTextWatcher instanceof InflateAwareTextWatcher) {
			// Handed to ThreadUtil.postDelayed with a 1 ms delay instead of being called inside
			// onCreate, so the watcher is notified only after onCreate has returned.
			ThreadUtil.postDelayed(new Runnable() {

				@Override
				public void run() {
					((InflateAwareTextWatcher) mTextWatcher).onFinishInflate();
				}
			}, 1L);
		}
	}

	private void wrapContentWidth() {
		Window window = getWindow();
		if (null != window) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	private void bindView() {
		this.mTitle = (TextView) this.findViewById(R.id.custom_input_dialog_title);
		this.messageView = (TextView) this.findViewById(R.id.custom_dialog_msg);
		this.editText = (EditText) this.findViewById(R.id.custom_dialog_edit);
		this.editText2 = (EditText) this.findViewById(R.id.custom_dialog_edit2);
		this.operateButton = (TextView) this.findViewById(R.id.custom_dialog_operate_btn);
		this.positiveButton = (TextView) this.findViewById(R.id.custom_dialog_postive_btn);
		this.negativeButton = (TextView) this.findViewById(R.id.custom_dialog_negative_btn);
	}

	private void initView() {
		applyPositiveDisabled();
	}

	private void applyPositiveDisabled() {
		// Runs before fillViews, so the text watchers attached there have not yet seen any text.
		this.positiveButton.setEnabled(!this.positiveDisabled);
	}

	private void fillViews() {
		if (this.titleText != null) {
			this.mTitle.setText(this.titleText);
			this.mTitle.setVisibility(View.VISIBLE);
			this.mTitle.setSingleLine(this.titleSingleLine);
		}

		// A null message and an empty message both clear and hide the message view.
		if (this.message != null && this.message.length() > 0) {
			this.messageView.setMaxLines(this.maxMessageLines);
			this.messageView.setText(message);
			this.messageView.setVisibility(View.VISIBLE);
		} else {
			this.messageView.setText("");
			this.messageView.setVisibility(View.GONE);
		}

		// The operate button appears only for non-blank text and only when the layout has that
		// view; an icon resource of 0 or less leaves it without a left drawable.
		if (!StringUtils2.isBlankOrNull(this.operateText) && this.operateButton != null) {
			this.operateButton.setText(this.operateText);

			if (this.operateIconRes > 0) {
				this.operateButton.setCompoundDrawablesWithIntrinsicBounds(this.operateIconRes, 0, 0, 0);
			}

			this.operateButton.setVisibility(View.VISIBLE);
			this.operateButton.setOnClickListener(this.operateClickListener);
		}

		// the positive button runs the listener given to setNegativeButton,
		// the negative button the one given to setPositiveButton
		this.positiveButton.setText(this.mPositiveButtonText);
		this.positiveButton.setOnClickListener(this.negativeClickListener);
		this.negativeButton.setText(this.mNegativeButtonText);
		this.negativeButton.setOnClickListener(this.positiveClickListener);

		this.editText.setHint(this.mHintText);
		// The text is set before the watcher is attached further down, so filling in editContent
		// does not fire it and the button keeps the state set in initView.
		this.editText.setText(this.editContent);
		this.editText.setInputType(this.mInputType);
		this.editText.setEnabled(!this.editDisabled);
		// A limit of one line gives a single-line field. For example, setMaxInputLines(3) makes 3
		// < 2 false, giving a multi-line field capped by the max height set next.
		this.editText.setSingleLine(this.maxInputLines < 2);
		this.editText.setMaxHeight(AppUtils.dip2px(42.0F));

		// Applies the stored limit now that the field is bound; a setMaxInputLength call made
		// after onCreate takes effect only through another applyMaxLength call.
		applyMaxLength(this.maxInputLength);

		// Marks the frame around the field as selected while the field has focus, so the frame's
		// look follows focus; any throwable, such as one from a null frame, is ignored.
		this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				try {
					CustomInputDialog.this.findViewById(R.id.custom_dialog_edit_frame).setSelected(hasFocus);
				} catch (Throwable ignore) {
				}
			}
		});

		// A supplied watcher fully replaces the default one, so the positive button then no longer
		// follows the input on its own.
		this.editText.addTextChangedListener((this.mTextWatcher == null) ? this.defaultTextWatcher : this.mTextWatcher);

		this.setupEditText2();

		this.focusEditText();

		// Runs after focusEditText, so the positive button ends up holding focus.
		this.positiveButton.requestFocus();
	}

	/**
	 * Skipped entirely when empty input is allowed. Otherwise the cursor goes to the end of the
	 * preset text in whichever field is in use. For example, content "abc" gives selection 3,
	 * while blank or null content gives 0.
	 */
	private void focusEditText() {
		if (!this.allowEmptyInput) {
			if ((!this.useSecondEdit) && (this.editText != null)) {
				this.editText
						.setSelection(StringUtils2.isBlankOrNull(this.editContent) ? 0 : this.editContent.length());
				AppUtils.showKeyboardOnFocus(this.editText);
			} else if ((this.useSecondEdit) && (this.editText2 != null)) {
				this.editText2.setSelection(
						StringUtils2.isBlankOrNull(this.editText2Content) ? 0 : this.editText2Content.length());
				AppUtils.showKeyboardOnFocus(this.editText2);
			}
		}
	}

	private void setupEditText2() {
		if ((this.editText2 != null) && this.useSecondEdit) {
			this.editText2.setHint(this.editText2Hint);
			this.editText2.setText(this.editText2Content);
			this.editText2.setInputType(this.edit2InputType);
			this.editText2.setEnabled(!this.editText2Disabled);
			// The second field gets only the supplied watcher, never the default one.
			this.editText2.addTextChangedListener(this.mTextWatcher);
		}
	}

	public void setTextWatcher(TextWatcher watcher) {
		this.mTextWatcher = watcher;
	}

	private TextWatcher mTextWatcher = null;

	private TextWatcher defaultTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Disables the button just before a change when the old text is empty;
			// afterTextChanged then settles the final state.
			if (CustomInputDialog.this.positiveButton != null) {
				if (s == null || s.length() == 0) {
					CustomInputDialog.this.positiveButton.setEnabled(false);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// For example, with allowEmptyInput false, typing "  " leaves blank text and disables
			// the button, while "a" enables it.
			if (CustomInputDialog.this.positiveButton != null) {
				String text = s.toString();
				CustomInputDialog.this.positiveButton
						.setEnabled(CustomInputDialog.this.allowEmptyInput || !StringUtils2.isBlankOrNull(text));
			}
		}
	};

	public void setTitleText(String title) {
		this.titleText = title;
	}

	private View.OnClickListener positiveClickListener;
	private TextView positiveButton;

	public void setPositiveButton(CharSequence buttonText, View.OnClickListener listener) {
		this.mPositiveButtonText = buttonText;
		this.positiveClickListener = listener;
	}

	private TextView negativeButton;
	private View.OnClickListener negativeClickListener;

	/**
	 * Only stores the text and listener; as noted in fillViews, this listener is attached to the
	 * positive button view.
	 */
	public void setNegativeButton(CharSequence buttonText, View.OnClickListener listener) {
		try {
			this.mNegativeButtonText = buttonText;
		} catch (Resources.NotFoundException e) {
			this.mNegativeButtonText = "";
		}
		this.negativeClickListener = listener;
	}

	private TextView operateButton;

	private EditText editText;

	private EditText editText2;

	public void setEditContent(String content) {
		this.editContent = content;
	}

	/**
	 * Needs onCreate to have bound the field; before that editText is null and this throws
	 * NullPointerException.
	 */
	public String getInputText() {
		String ret = this.editText.getText().toString();
		return TextUtils.isEmpty(ret) ? "" : ret;
	}

	public void setHintText(String hint) {
		this.mHintText = hint;
	}

	public void setInputType(int inputType) {
		this.mInputType = inputType;
	}

	public void setMaxInputLines(int maxLines) {
		this.maxInputLines = maxLines;
	}

	public void setMaxInputLength(int maxLenght) {
		this.maxInputLength = maxLenght;
	}

	/**
	 * Sets the length limit on the first field by replacing every existing LengthFilter in place,
	 * or appending one when there is none. For example, with maxLength 20, filters [A,
	 * LengthFilter(10)] become [A, LengthFilter(20)], and [A] becomes [A, LengthFilter(20)]. Does
	 * nothing before the field is bound.
	 */
	public void applyMaxLength(int maxLength) {
		if (this.editText != null) {
			InputFilter[] origFilters = this.editText.getFilters();
			InputFilter[] newFilters = null;

			if (origFilters == null) {
				newFilters = new InputFilter[] { new InputFilter.LengthFilter(maxLength) };
			} else {
				boolean isLengthFilterExit = false;

				for (int i = 0; i < origFilters.length; ++i) {
					if (!(origFilters[i] instanceof InputFilter.LengthFilter)) {
						continue;
					}

					origFilters[i] = new InputFilter.LengthFilter(maxLength);
					isLengthFilterExit = true;
				}

				if (!isLengthFilterExit) {
					newFilters = new InputFilter[origFilters.length + 1];
					System.arraycopy(origFilters, 0, newFilters, 0, origFilters.length);
					newFilters[origFilters.length] = new InputFilter.LengthFilter(maxLength);
				} else {
					newFilters = origFilters;
				}
			}

			this.editText.setFilters(newFilters);
		}
	}

	public void setAllowEmptyInput(boolean value) {
		this.allowEmptyInput = value;
	}

	public void setMessage(CharSequence msg) {
		this.message = msg;
	}

	public EditText getEditText() {
		return this.editText;
	}

	public EditText getEditText2() {
		// Looks the view up on every call rather than returning the bound field, so it returns the
		// view even when useSecondEdit is false.
		return (EditText) this.findViewById(R.id.custom_dialog_edit2);
	}

	public interface InputValidator {
		public boolean validate(boolean canceled, String input);
	}
};
