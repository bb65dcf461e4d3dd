/*
 * Wraps a search EditText and a delete button. Every text change is passed on to an optional outer
 * TextWatcher, and every touch on the field to an optional outer touch listener. The constructor
 * inflates the layout and finds both views, and onFinishInflate then wires the focus, text and
 * click handlers. The soft keyboard opens on focus unless autoShowSoftInput is off or
 * clearInputFocus has set ignoreFocus, and it closes when focus is lost.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class TopBarSearchView extends RelativeLayout implements TextWatcher,
		View.OnClickListener, View.OnTouchListener {
	private EditText mEditText = null;
	private ImageView deleteView = null;
	private TextWatcher mTextWatcher = null;
	private OnTouchListener mOnTouchListener = null;
	/**
	 * When false, neither focus nor setTextWatcher opens the keyboard, but requestSearchFocus
	 * still does.
	 */
	private boolean autoShowSoftInput = true;

	/**
	 * 为true时，输入框获得焦点不自动弹出输入法，由clearInputFocus设置。
	 * 
	 */
	private boolean ignoreFocus = false;

	public TopBarSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(LayoutInflater.from(getContext()));
		bindView();
		initData(getContext(), attrs);
	}

	public void setIsAutoShowSoftInput(boolean isAutoShowSoftInput) {
		this.autoShowSoftInput = isAutoShowSoftInput;
	}

	/**
	 * Resets ignoreFocus and opens the keyboard now only if the field is empty; a hintResId of -1
	 * keeps the current hint.
	 */
	public void setTextWatcher(TextWatcher watcher, int hintResId) {
		mTextWatcher = watcher;
		ignoreFocus = false;
		if (mEditText.getText().length() <= 0 && autoShowSoftInput) {
			AppUtils.showKeyboardOnFocus(mEditText);
		}
		if (hintResId != -1) {
			mEditText.setHint(hintResId);
		}

	}

	public void setSearchTextOnTouchListener(OnTouchListener mListener) {
		mOnTouchListener = mListener;
	}

	public void setSearchKey(String mKey) {
		mEditText.setText(mKey);
		if (mKey != null) {
			// Puts the caret after the new text.
			mEditText.setSelection(mKey.length());
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The handlers are wired only here, so they depend on this view being inflated from XML.
		initView();
	}

	public void initData(Context context, AttributeSet attr) {

	}

	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.search_view_layout, this);
		return null;
	}

	public void bindView() {
		mEditText = (EditText) findViewById(R.id.search_bar_text);
		deleteView = (ImageView) findViewById(R.id.search_bar_delete);
	}

	public void initView() {
		deleteView.setOnClickListener(this);
		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					if (!ignoreFocus && autoShowSoftInput) {
						AppUtils.showKeyboardOnFocus(mEditText);
					}

				} else {
					// Losing focus always hides the keyboard, whatever ignoreFocus is.
					AppUtils.hideSoftInput(mEditText);
				}

			}
		});
		mEditText.addTextChangedListener(this);
		mEditText.setOnTouchListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_bar_delete:
			// Clearing fires onTextChanged, which hides this button and notifies the outer
			// watcher.
			mEditText.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (mTextWatcher != null) {
			mTextWatcher.beforeTextChanged(s, start, count, after);
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The delete button follows the length of the whole field, not the changed range.
		if (mEditText.getText().length() > 0) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}

		if (mTextWatcher != null) {
			mTextWatcher.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mTextWatcher != null) {
			mTextWatcher.afterTextChanged(s);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		// Returning false lets the EditText handle the touch as usual.
		return mOnTouchListener != null ? mOnTouchListener.onTouch(view, ev)
				: false;
	}

	/**
	 * The text is cleared first, so the outer watcher is told and shows its full list again; then
	 * the watcher is dropped.
	 */
	public void clear() {
		if (mEditText != null) {
			mEditText.setText("");
		}
		mTextWatcher = null;
	}

	public void requestSearchFocus() {
		if (mEditText != null) {
			ignoreFocus = false;
			mEditText.requestFocus();
			// Opens the keyboard even when autoShowSoftInput is false.
			AppUtils.showKeyboardOnFocus(mEditText);
		}
	}
	
	public ImageView getDeleteView(){
	  return this.deleteView;
	}
	
	public void setEditTextColor(int color) {
	  mEditText.setTextColor(color);
  }

	public void clearInputFocus() {
		if (mEditText != null) {
			// Set before clearFocus, so that if focus comes back to the field the keyboard stays
			// closed until setTextWatcher or requestSearchFocus resets the flag.
			ignoreFocus = true;
			mEditText.clearFocus();
		}
	}
}
