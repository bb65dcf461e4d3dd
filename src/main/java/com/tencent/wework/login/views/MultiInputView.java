/*
 * Wraps two TextInputLayout fields, upper and lower, in one vertical layout and gives each its own
 * setters for text, hint, input type, length limit and error. Setup runs in steps: initData reads
 * the two hints from XML attributes, initLayout inflates the layout, bindView finds the wrappers
 * and their EditTexts, and initView attaches listeners and applies the hints. Because of this,
 * initData and bindView must both run before initView. Any text change in either field clears both
 * error messages and then notifies the InputListener. Focus changes go to a per-field listener,
 * and the Done action on the lower field hides the keyboard and reports onInputDone.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewCompatUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

/**
 * 账号密码输入框
 */
public class MultiInputView extends BaseLinearLayout
        implements View.OnFocusChangeListener,
        TextView.OnEditorActionListener
{
    /**
     * May be null; every callback site checks it before calling.
     */
    private InputListener inputListener;
    private View.OnFocusChangeListener upperFocusChangeListener;
    private View.OnFocusChangeListener lowerFocusChangeListener;

    /**
     * These four are filled by bindView and stay null until it runs, so every setter and getter
     * below needs bindView to have run first.
     */
    protected TextInputLayout upperInputLayout;
    protected TextInputLayout lowerInputLayout;
    protected EditText upperEditText;
    protected EditText lowerEditText;

    /**
     * Set only by initData when the attribute is present; otherwise null, and initView then passes
     * null to setHint.
     */
    private String upperHint;
    private String lowerHint;

    public MultiInputView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public EditText getmUpperEditText() {
        return upperEditText;
    }

    public EditText getmLowerEditText() {
        return lowerEditText;
    }

    /**
     * setText fires the upper TextWatcher, so this also clears errors and calls
     * onUpperInputChanged. The selection then moves the cursor to the end of the new text.
     */
    public void setUpperInfo(String upper) {
        upperEditText.setText(upper);
        upperEditText.setSelection(upperEditText.getText().length());
    }

    /**
     * Like setUpperInfo, this fires the lower watcher, but the cursor is left where setText puts
     * it.
     */
    public void setLowerInfo(String lower) {
        lowerEditText.setText(lower);
    }

    public void setUpperHint(String hint) {
        upperInputLayout.setHint(hint);
    }

    public void setLowerHint(String hint) {
        lowerInputLayout.setHint(hint);
    }

    public String getUpperInfo() { return StringUtils2.toStringSafe(upperEditText.getText()); }

    public String getLowerInfo() { return StringUtils2.toStringSafe(lowerEditText.getText()); }

    public void setUpperInputType(int type) {
        upperEditText.setInputType(type);
    }

    public void setLowerInputType(int type) {
        lowerEditText.setInputType(type);
    }

    public void setUpperInputLimit(int limit) {
        // setFilters replaces any filters already on the field with this single length filter.
        // With a limit of 11, typed or pasted text is cut to 11 characters.
        upperEditText.setFilters(new InputFilter.LengthFilter[] { new InputFilter.LengthFilter(limit) });
    }

    public void setLowerInputLimit(int limit) {
        lowerEditText.setFilters(new InputFilter.LengthFilter[] { new InputFilter.LengthFilter(limit) });
    }

    public void setUpperErrorInfo(String error) {
        upperInputLayout.setError(error);
    }

    public void setLowerErrorInfo(String error) {
        lowerInputLayout.setError(error);
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    /**
     * True for both null and zero-length text.
     */
    public boolean isUpperEmpty() {
        return TextUtils.isEmpty(upperEditText.getText());
    }

    public boolean isLowerEmpty() {
        return TextUtils.isEmpty(lowerEditText.getText());
    }

    /**
     * True if either field is empty. For example, upper "abc" with lower "" gives true.
     */
    public boolean isAnyEmpty() {
        return isUpperEmpty() || isLowerEmpty();
    }

    /**
     * Readies both fields for a new entry: empty and without errors. The screens call it before
     * they set their hints and limits.
     */
    public void initInputViews() {
        // Each setText("") fires its field's watcher, so listeners receive onUpperInputChanged and
        // onLowerInputChanged here.
        upperEditText.setText("");
        lowerEditText.setText("");
        clearErrors();
    }

    public void clearErrors() {
        // Only layouts with error display turned on are touched; the empty message removes the
        // error text shown.
        if (upperInputLayout.isErrorEnabled()) {
            upperInputLayout.setError("");
        }

        if (lowerInputLayout.isErrorEnabled()) {
            lowerInputLayout.setError("");
        }
    }

    public void disableErrorState() {
        // Unlike clearErrors, this turns error display off on both layouts.
        upperInputLayout.setErrorEnabled(false);
        lowerInputLayout.setErrorEnabled(false);
    }

    @Override
    public void initData(Context context, AttributeSet attrs){
        super.initData(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiInputView);
        // getIndexCount counts only attributes actually set in XML, so unset hints never reach the
        // switch.
        int countOfAttr = typedArray.getIndexCount();
        for (int i=0; i<countOfAttr; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Styleable index 2 fills upperHint and index 0 fills lowerHint. Any other index
                // is ignored.
                case 2: {
                    upperHint = StringUtils2.toStringSafe(typedArray.getString(attr));
                }            break;
                case 0: {
                    lowerHint = StringUtils2.toStringSafe(typedArray.getString(attr));
                }            break;
            }
        }
        // The TypedArray must not be read after recycle.
        typedArray.recycle();
    }

    @Override
    public View initLayout(LayoutInflater inflater){
        return inflater.inflate(R.layout.multi_input_layout, this);
    }

    @Override
    public void bindView(){
        super.bindView();

        upperInputLayout = (TextInputLayout)this.findViewById(R.id.login_account_name_wrapper);
        lowerInputLayout = (TextInputLayout)this.findViewById(R.id.login_account_password_wrapper);

        upperEditText = upperInputLayout.getEditText();
        // The EditText obtained from the wrapper gets an id from ViewCompatUtil.generateViewId in
        // place of its layout id. The same happens for the lower field below.
        upperEditText.setId(ViewCompatUtil.generateViewId());

        lowerEditText = lowerInputLayout.getEditText();
        lowerEditText.setId(ViewCompatUtil.generateViewId());
    }

    @Override
    public void initView(){
        super.initView();
        this.setFocusable(true); //不添加，edittext不会主动失去焦点
        this.setFocusableInTouchMode(true);

        upperEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing either field clears the errors on both fields, not just the edited one.
                clearErrors();

                if (inputListener != null) {
                    inputListener.onUpperInputChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lowerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrors();

                if (inputListener != null) {
                    inputListener.onLowerInputChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the lower field handles editor actions; the upper field keeps its default
        // behaviour.
        lowerEditText.setOnEditorActionListener(this);

        this.setOrientation(VERTICAL);

        // Relies on initData having already filled upperHint and lowerHint.
        upperInputLayout.setHint(upperHint);
        lowerInputLayout.setHint(lowerHint);

        upperEditText.setOnFocusChangeListener(this);
        lowerEditText.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Compares by identity, so only the two inner EditTexts are routed; any other view is
        // ignored.
        if (v == null) {
            return;
        } else if (v == upperEditText) {
            if (upperFocusChangeListener != null) {
                upperFocusChangeListener.onFocusChange(v, hasFocus);
            }
        } else if (v == lowerEditText) {
            if (lowerFocusChangeListener != null) {
                lowerFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Done hides the keyboard, notifies the listener and returns true to consume the
            // action. Any other action returns false and is left to default handling.
            case EditorInfo.IME_ACTION_DONE: {
                AppUtils.hideSoftInput(lowerEditText);

                if (inputListener != null) {
                    inputListener.onInputDone();
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void setEnabled(boolean enabled){
        // Passes the state down because the container's own enabled flag does not change the child
        // EditTexts.
        super.setEnabled(enabled);
        ViewUtil.setViewEnabled(upperEditText, enabled);
        ViewUtil.setViewEnabled(lowerEditText, enabled);
    }

    @Override
    public boolean isEnabled(){
        // One disabled field makes the whole view report disabled even when the container itself
        // is enabled.
        return super.isEnabled()
                && ViewUtil.isViewEnabled(upperEditText)
                && ViewUtil.isViewEnabled(lowerEditText);
    }

    /**
     * onInputDone comes from the IME action of the lower field; a screen that submits only by
     * its button leaves it empty.
     */
    public interface InputListener {
        /**
         * Both change callbacks fire from onTextChanged after errors are cleared, for typing and
         * for programmatic setText alike.
         */
        void onUpperInputChanged();
        void onLowerInputChanged();
        default void onInputDone() {
        }
    }

    /**
     * onFocusChange calls this when the upper field gains or loses focus; passing null stops those
     * calls.
     */
    public void setUpperFoucsChangeListener(View.OnFocusChangeListener upperFocusChangeListener) {
        this.upperFocusChangeListener = upperFocusChangeListener;
    }

    /**
     * Same as the upper setter, but for focus changes of the lower field.
     */
    public void setLowerFoucsChangeListener(View.OnFocusChangeListener lowerFocusChangeListener) {
        this.lowerFocusChangeListener = lowerFocusChangeListener;
    }
}
