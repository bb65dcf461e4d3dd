/*
 * Shows a single text box for editing one value and reports the outcome to a caller-supplied
 * Listener. A factory method stores the title, button text, starting text, info tip, warning flag
 * and filter type on a new instance. onCreateView inflates and looks up the views, then initView
 * sets up the top bar, tip views and input filter and fills in the starting text. Every edit
 * re-runs updateConfirmEnabled, so the confirm button is enabled only while the text differs from
 * the starting text. Confirm validates through the listener before calling onConfirm and setting
 * submitted, and back reports onCancel only when nothing was submitted.
 */
package com.tencent.wework.setting.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class SettingCommonEditTextFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {
	private String mTitle;
	private int buttonPosition;
	private String buttonText;
	private String originalText;
	private String infoText;
	private boolean showWarnIcon;
	private int inputFilterType;

	private TopBarView mTopBarView = null;
	private EditText mEditText = null;
	private View mWarnIcon = null;
	private TextView mTextInfoTips = null;

	private boolean submitted = false;

	private SettingCommonEditTextFragment.Listener listener;

	/**
	 * Delegates with button position 0, which puts the confirm text on button 128, and with empty
	 * starting text, no info tip and no warning icon.
	 */
	public static SettingCommonEditTextFragment newInstance(String title, String rightButtonText, int filterType,
			final SettingCommonEditTextFragment.Listener listener) {

		return SettingCommonEditTextFragment.newInstanceWithOptions(title, rightButtonText, 0, "", "", false,
				filterType, listener);
	}

	/**
	 * The options and the listener are stored straight into fields of the new instance before any
	 * view exists, and the view setup methods read them later.
	 */
	public static SettingCommonEditTextFragment newInstanceWithOptions(String title, String rightButtonText,
			int buttonPosition, String editText, String infoText, boolean showWarnIcon, int filterType,
			final SettingCommonEditTextFragment.Listener listener) {

		SettingCommonEditTextFragment fragment = new SettingCommonEditTextFragment();
		fragment.mTitle = title;
		fragment.buttonText = rightButtonText;
		fragment.buttonPosition = buttonPosition;
		fragment.originalText = editText;
		fragment.infoText = infoText;
		fragment.showWarnIcon = showWarnIcon;
		fragment.inputFilterType = filterType;
		fragment.listener = listener;
		return fragment;
	}

	/**
	 * Only afterTextChanged acts, so the confirm state is recomputed after every edit, including
	 * the programmatic setText in initView.
	 */
	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence content, int start, int lengthBefore, int lengthAfter) {
		}

		@Override
		public void beforeTextChanged(CharSequence content, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable content) {
			updateConfirmEnabled();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createView must run before initView, because initView and its helpers use the views
		// looked up there.
		View rootView = this.createView(inflater);
		this.initView();
		return rootView;
	}

	public View createView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.setting_common_edit_text_fragment_layout, null);

		mTopBarView = (TopBarView) rootView.findViewById(R.id.top_bar_view);
		mEditText = (EditText) rootView.findViewById(R.id.edit_text);
		this.mEditText.addTextChangedListener(mTextWatcher);
		mWarnIcon = rootView.findViewById(R.id.ic_warn);
		mTextInfoTips = (TextView) rootView.findViewById(R.id.edit_text_info_tips);
		return rootView;
	}

	@Override
	public void initView() {
		this.initTopBarButtons();
		this.updateConfirmEnabled();
		this.updateInfoViews();

		// Filter messages 1 and 2 both show the same limit toast, and any other id is only logged.
		ViewUtil.addInputFilter(mEditText, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
			@Override
			public void onFilter(int messageId) {
				Logger.w("SettingCommonEditTextFragment", "mEditText onFilter: ", messageId);
				switch (messageId) {
				case 1:
				case 2:
					ToastUtil.showToast(R.string.cloud_disk_file_dir_name_limit, 0);
					break;

				default:
					break;
				}
			}
		}).setFilterType(this.inputFilterType).enableDefaultFilters().build());

		// The text watcher is already attached here, so this setText re-evaluates confirm against
		// the real starting text; with originalText "abc" the texts are equal and confirm stays
		// disabled.
		this.mEditText.setText(this.originalText);
		AppUtils.showKeyboardOnFocus(this.mEditText);
	}

	private void initTopBarButtons() {
		this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		this.mTopBarView.setButton(2, 0, this.mTitle);
		// position 1 shows the confirm text on button 32, otherwise on button 128
		if (buttonPosition == 1) {
			this.mTopBarView.setButton(32, 0, this.buttonText);
			this.mTopBarView.setButton(128, 0, "");
		} else {
			this.mTopBarView.setButton(32, 0, "");
			this.mTopBarView.setButton(128, 0, this.buttonText);
		}
		this.mTopBarView.setOnButtonClickedListener(this);
	}

	/**
	 * The enabled check compares the current text with originalText; starting from "abc", typing
	 * "abcd" enables confirm, and deleting back to "abc" disables it again. It targets button 32
	 * or 128 by the same buttonPosition rule as initTopBarButtons.
	 */
	private void updateConfirmEnabled() {
		final String newText = this.mEditText.getText().toString();
		final boolean enabled = (!StringUtil3.isEqual(this.originalText, newText)) ? true : false;

		if (buttonPosition == 1) {
			this.mTopBarView.setButtonEnabled(32, enabled);
		} else {
			this.mTopBarView.setButtonEnabled(128, enabled);
		}
	}

	/**
	 * An empty infoText both hides the tip and clears any text it held.
	 */
	private void updateInfoViews() {
		if (StringUtil3.isEmpty(infoText)) {
			this.mTextInfoTips.setVisibility(View.GONE);
			this.mTextInfoTips.setText("");
		} else {
			this.mTextInfoTips.setVisibility(View.VISIBLE);
			this.mTextInfoTips.setText(infoText);
		}

		if (this.showWarnIcon) {
			this.mWarnIcon.setVisibility(View.VISIBLE);
		} else {
			this.mWarnIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		// The soft keyboard is hidden before any button is handled, including ids that fall
		// through to default.
		AppUtils.hideSoftInput(v);
		switch (buttonId) {
		case 1:
			this.onBackClick();
			break;

		// Both ids mean confirm, because initTopBarButtons gives the text to one of them and
		// blanks the other.
		case 32:
		case 128:
			this.onConfirmClick();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackClick() {
		// The submitted flag stops a cancel from being reported after a confirm has gone through;
		// super.onBackClick runs in either case.
		if (!this.submitted && this.listener != null) {
			Logger.w("SettingCommonEditTextFragment", "onCancel old=", this.originalText);
			this.listener.onCancel(this);
		}

		super.onBackClick();
	}

	/**
	 * With no listener this does nothing. Invalid text shows the listener's error message and
	 * leaves the box as it is. The fragment is not closed here, and submitted is set only after
	 * onConfirm returns.
	 */
	private void onConfirmClick() {
		if (this.listener != null) {
			final String text = this.mEditText.getText().toString();
			if (this.listener.isValid(text)) {
				Logger.w("SettingCommonEditTextFragment", "onConfirmClick old=", this.originalText, " new=", text);
				this.listener.onConfirm(this, this.originalText, text);
				this.submitted = true;
			} else {
				ToastUtil.showTextToast(this.listener.getErrorMessage(), 1);
			}
		}
	}

	/**
	 * isValid is checked before onConfirm, getErrorMessage is read only when isValid fails, and
	 * onCancel is called on back when no confirm has succeeded.
	 */
	public interface Listener {
		public boolean isValid(String text);

		public String getErrorMessage();

		public void onConfirm(SettingCommonEditTextFragment fragment, final String oldText, final String newText);

		public void onCancel(SettingCommonEditTextFragment fragment);
	}
}
