/*
 * Builds a form row from a label, an editable field, an optional right icon, and top and bottom
 * dividers, all inflated into this RelativeLayout. The constructor caches the children, turns off
 * child clipping and sets the row background. It then applies any CommonEditTextItemView XML
 * attributes that were given, passing each one through the same public setters that callers use
 * later. The other methods pass text, hint, input type, limits, listeners and divider styling on
 * to those children, and setEnabled reaches only the label and the field.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableEditText;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

@SuppressWarnings("WeakerAccess")
public class CommonEditTextItemView extends RelativeLayout
{

    private TextView label;
	private View topDivider;
    private ConfigurableEditText contentEditText;
    private ImageView rightIcon;
    private View mDivider;

	public CommonEditTextItemView(Context context)
	{
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public CommonEditTextItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.common_edittext_item_view_layout, this, true);

	    this.topDivider = findViewById(R.id.item_divider_top);
        this.label = (TextView) findViewById(R.id.common_et_item_label);
        this.contentEditText = (ConfigurableEditText) findViewById(R.id.common_et_item_content);
        this.rightIcon = (ImageView) findViewById(R.id.common_item_right_icon);
        this.mDivider = findViewById(R.id.common_item_divider);

		this.setClipChildren(false);
		this.setBackgroundRes(R.drawable.common_item_background_color);

		// getIndexCount covers only the attributes actually present in XML, so any absent
		// attribute leaves the inflated default in place.
		TypedArray typedRray = context.obtainStyledAttributes(attrs, R.styleable.CommonEditTextItemView, 0, 0);

		final int count = typedRray.getIndexCount();

		for (int i = 0; i < count; i++) {
			int attr = typedRray.getIndex(i);
			// The cases are styleable indexes: 5 is the label, 4 the input limit (default
			// Integer.MAX_VALUE), 3 the hint, 1 the input type name, 2 the initial text and 0 the
			// IME options.
			switch (attr) {
			case 5:
				this.setLabel(typedRray.getString(attr));
				break;
            case 4:
                this.contentEditText.setInputLimit(typedRray.getInt(attr, Integer.MAX_VALUE));
				break;
			case 3:
				this.setContentEditTextHint(typedRray.getString(attr));
				break;
			case 1:
				this.setContentInputType(typedRray.getString(attr));
				break;
			case 2:
				this.setContentEditText(typedRray.getString(attr));
				break;
			case 0:
				this.setContentImeOptions(typedRray.getInteger(attr, 0));
				break;
			default:
				break;
			}
		}

		// Returns the TypedArray to the shared pool, so it must not be read after this call.
		typedRray.recycle();
	}

	public void setContentImeOptions(int imeOptions){
	    this.contentEditText.setImeOptions(imeOptions);
    }

	public void setTopDividerVisible(boolean visible){
		if (visible) {
			this.topDivider.setVisibility(VISIBLE);
		} else {
			this.topDivider.setVisibility(GONE);
		}
	}

	/**
	 * The value goes straight to setTextColor, so it is used as a color value and is not resolved
	 * as a resource. setContentEditTextColor works the same way.
	 */
	public void setLabelColor(int resId){
	    this.label.setTextColor(resId);
    }

	public void setLabel(String label)
	{
        this.label.setText(label);
	}

	public void setLabelShow(boolean isShow){
	    if (isShow)
            this.label.setVisibility(VISIBLE);
	    else
            this.label.setVisibility(GONE);
    }

	public void setLabelWidth(int labelWidth){
	    // The cast assumes the label's params are RelativeLayout.LayoutParams. width is in pixels,
	    // or it can be a MATCH_PARENT or WRAP_CONTENT constant.
	    LayoutParams layoutParams = (LayoutParams) this.label.getLayoutParams();
	    layoutParams.width = labelWidth;
        this.label.setLayoutParams(layoutParams);
    }

    public void setLabelGravity(int gravity){
	    this.label.setGravity(gravity);
    }

	public void setContentEditTextColor(int resId){
	    this.contentEditText.setTextColor(resId);
    }

	public void setContentEditText(String content)
	{
		// Blank input, including whitespace only, clears the field instead of keeping the spaces.
		if (!StringUtils2.isBlankOrNull(content)) {
			this.contentEditText.setText(content);
		} else {
            this.contentEditText.setText("");
		}
	}

	/**
	 * Puts the cursor at the length of content, capped at the length of the field's text. For
	 * example, content "hello" (5) with field text "hi" (2) puts the cursor at 2, and blank
	 * content puts it at 0. Exceptions are logged, not thrown.
	 */
	public void setContentSelection(String content) {
        try {
            int selectIndex;
            if (StringUtils2.isBlankOrNull(content)) {
                selectIndex = 0;
            } else {
                selectIndex = content.length();
            }

            int editTextLen = this.contentEditText.getText().length();
            if (selectIndex > editTextLen) {
                selectIndex = editTextLen;
            }

            this.contentEditText.setSelection(selectIndex);
        } catch (Exception e) {
            Logger.w("CommonEditTextItemView", "setContentSelection: ", e);
        }
    }

	public void setContentEditTextHint(String hint){
	    this.contentEditText.setHint(hint);
    }

	public void setContentInputType(String inputType)
	{
		this.contentEditText.setInputType(this.getInputTypeFlag(inputType));
	}

	/**
	 * Never returns null: a missing field or missing text gives the empty string.
	 */
	public String getContentEditText()
	{
		if (this.contentEditText != null && this.contentEditText.getText() != null){
			return this.contentEditText.getText().toString();
		}else {
			return "";
		}
	}

	public EditText getContentEditTextView(){
	    return this.contentEditText;
    }

    public void setDividerIndented(boolean indented){
        // The check passes when either child was found in the constructor.
        if (this.label != null || this.contentEditText != null){
            // The margin is changed on the existing params object, which is then set back with
            // setLayoutParams.
            MarginLayoutParams layoutParams = (MarginLayoutParams) mDivider.getLayoutParams();
            if (indented){
                layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_edit_item_view_divider_margin_left);
            }else {
                layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_edit_item_view_divider_margin_left_default);
            }
            mDivider.setLayoutParams(layoutParams);
        }
    }

	public void setDividerVisible(boolean isVisible)
	{
		this.updateDividerVisibility(isVisible, false);
	}
	
	public void updateDividerVisibility(boolean isVisible, boolean isUpdateStyle)
	{
		if (isVisible) {
			this.mDivider.setVisibility(VISIBLE);
			if (isUpdateStyle) {
				// The margin changes only when isUpdateStyle is true, and later calls never reset
				// it, so it stays once applied.
				ViewUtil.setMargins(mDivider, 0, -1, -1, -1);
			}
		} else {
			this.mDivider.setVisibility(GONE);
		}
	}

	public void setBottomDividerColor(int dividerColor) {
		this.mDivider.setBackgroundColor(dividerColor);
	}

	public void setBackgroundRes(int bgResId)
	{
		// setBackgroundDrawable is deprecated; the constructor's deprecation suppression covers
		// its call to this method.
		this.setBackgroundDrawable(AppUtils.getDrawable(bgResId));
	}

	//设置右侧图标
    public void setRightIconView(int resId) {
        if (resId > 0) {
            this.rightIcon.setImageResource(resId);
            this.rightIcon.setVisibility(VISIBLE);
        } else {
            this.rightIcon.setVisibility(GONE);
        }
    }

	//设置右侧图标的监听
    public void setOnRightIconClickListener(OnClickListener listener){
        this.rightIcon.setOnClickListener(listener);
    }

	/**
	 * Maps XML input-type names to InputType flags. A blank or unrecognized name falls back to
	 * plain TYPE_CLASS_TEXT; for example, "textPassword" gives TYPE_CLASS_TEXT |
	 * TYPE_TEXT_VARIATION_PASSWORD.
	 */
	private int getInputTypeFlag(String inputType)
	{
		int typeFlag = InputType.TYPE_CLASS_TEXT;
		if (!StringUtils2.isBlankOrNull(inputType))
		{
			if (inputType.equals("textPassword")) {
				typeFlag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			} else if (inputType.equals("textPhoneNumber")) {
				typeFlag = InputType.TYPE_CLASS_PHONE;
			} else if (inputType.equals("textEmailAddress")){
                typeFlag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            } else if (inputType.equals("number")){
                typeFlag = InputType.TYPE_CLASS_NUMBER;
            }
		}
		return typeFlag;
	}

	/**
	 * super is not called, so the enabled state of this layout and of the right icon stays as it
	 * was; only the label and the field change.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		this.label.setEnabled(enabled);
		this.contentEditText.setEnabled(enabled);
	}

	/**
	 * 内容框的EditorActionListener
	 * @param actionListener actionListener
     */
	public void setOnContentEditorActionListener(TextView.OnEditorActionListener actionListener){

		// The wrapper allows a null listener: the action then returns false, which leaves the
		// editor's default handling in place.
		this.contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return actionListener != null && actionListener.onEditorAction(v, actionId, event);
			}
		});
	}

	/**
	 * 内容框的焦点监听
	 * @param focusChangeListener 内容框的焦点监听
	 */
	public void setOnContentEditorFocusChangeListener(View.OnFocusChangeListener focusChangeListener){
		// Replaces any earlier focus listener on the field, whereas addTextChangedListener adds
		// watchers alongside existing ones.
		this.contentEditText.setOnFocusChangeListener(focusChangeListener);
	}

    public void addTextChangedListener(TextWatcher watcher){
	    this.contentEditText.addTextChangedListener(watcher);
    }

    /**
     * The constructor uses the same field setter for the XML limit attribute.
     */
    public void setInputLimit(int maxCount){
		this.contentEditText.setInputLimit(maxCount);
	}
}
