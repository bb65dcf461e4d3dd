/*
 * Verification-code input panel that inflates its layout into itself, wires click and text
 * listeners, and forwards request, confirm and cancel actions to a VerifyListener. When the
 * listener accepts a code request, the get-code button is disabled and a one-second countdown
 * starts on the main thread. Each tick rewrites the button label until the count reaches zero,
 * then re-enables the button and resets the count. The countdown is stopped on detach and
 * restarted on attach while the button is still disabled. The confirm button is enabled only while
 * the input holds non-blank text.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;

/**
 * 验证码 输入框
 */

public class VerifyInputView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Context passed to the constructor, used only to get the inflater.
	 */
	private Context mContext = null;

	private TextView confirmButton = null;
	private TextView cancelButton = null;
	private TextView mTitleTv = null;
	private TextView messageText = null;
	private EditText codeInput = null;
	/**
	 * Its enabled flag also marks a running countdown: onAttachedToWindow reads it to decide
	 * whether to restart the ticks.
	 */
	private Button getCodeButton = null;

	public interface VerifyListener {
		public boolean onRequestCode(VerifyInputView v);

		public void onSubmit(VerifyInputView v, String code, boolean cancel);
	}

	/**
	 * May be null, in which case every click handler does nothing.
	 */
	private VerifyListener verifyListener = null;

	// /////////////// 验证码计时
	private final int countdownIntervalMs = 1000;

	/**
	 * Seconds before a resend is allowed; resetCountdown restores resendCountdown to this value.
	 */
	private final int maxResendTime = 60;
	private int resendCountdown = maxResendTime;
	/**
	 * Created in initData on the main looper, so the ticks that change views run on the UI thread.
	 */
	private Handler mHandler = null;

	/**
	 * Decrements before it checks, so from 60 the first tick shows 59 and the 60th tick reaches 0,
	 * which restores the button and ends the chain.
	 */
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			resendCountdown--;

			String buttonText;
			boolean enabled = false;
			if (resendCountdown > 0) {
				buttonText = AppUtils.getString(R.string.login_verify_code_send,
						resendCountdown);
				// Reposts this runnable; the chain ends only when the count reaches zero or a
				// caller removes the pending callback.
				startCountdown();// 继续
			} else {
				buttonText = AppUtils.getString(R.string.login_reget_verifycode);// 重置
				resendCountdown = 60;// 重置
				getCodeButton.setTextColor(
						getResources().getColor(R.color.common_blue_link_color));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					getCodeButton.setBackground(getResources().getDrawable(
							R.drawable.icon_verify_code_button_bg));
				}

				enabled = true;
			}

			getCodeButton.setText(buttonText);
			getCodeButton.setEnabled(enabled);
		}
	};

	/**
	 * Posts a single tick. Callers that might already have one pending remove it first, because
	 * two chains would count down twice as fast.
	 */
	public void startCountdown() {
		mHandler.postDelayed(countdownRunnable, countdownIntervalMs);
	}

	/**
	 * Stops the chain and restores the full count with the button enabled, so the next request
	 * starts again from 60.
	 */
	public void resetCountdown() {
		// 重置
		getCodeButton.setEnabled(true);// 默认
		getCodeButton.setText(R.string.login_reget_verifycode);
		mHandler.removeCallbacks(countdownRunnable);
		resendCountdown = maxResendTime;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A disabled button means the countdown was running when the view was detached; the
		// pending tick is removed first so that only one chain resumes.
		if (!getCodeButton.isEnabled()) {
			mHandler.removeCallbacks(countdownRunnable);
			startCountdown();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ticks are not run while the view is off-window; onAttachedToWindow restarts them.
		mHandler.removeCallbacks(countdownRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			AppUtils.showKeyboardOnFocus(codeInput);
		}
	}

	/**
	 * Starts the countdown from a caller-chosen value, for example setResendTime(30) shows 29 on
	 * the first tick and re-enables the button after 30 ticks.
	 */
	public void setResendTime(int seconds) {
		// 激活重发倒计时
		resendCountdown = seconds;
		mHandler.removeCallbacks(countdownRunnable);
		startCountdown();
		getCodeButton.setEnabled(false);// 这里禁用按钮
	}

	public void setInputText(String code) {
		if (codeInput != null) {
			codeInput.setText(code);
		}
	}

	public VerifyInputView(Context context) {
		this(context, null);
	}

	public VerifyInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerifyInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * The order matters: bindView needs the inflated children, and initView needs both the bound
	 * views and the handler created in initData.
	 */
	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		initLayout(LayoutInflater.from(mContext));
		bindView();
		initData(mContext, attrs);
		initView();

	}

	public void setVerifyLisener(VerifyListener l) {
		this.verifyListener = l;
	}

	public void setTitle(String title) {
		mTitleTv.setText(title);
		if (StringUtils2.isBlankOrNull(title)) {
			mTitleTv.setVisibility(View.GONE);
		} else {
			mTitleTv.setVisibility(View.VISIBLE);
		}
	}

	public void setMessage(String message, boolean isError) {
		messageText.setText(message);
		// isError picks between two fixed colours.
		int color = isError ? Color.parseColor("#FFD92D21") : Color.parseColor("#FF000000");
		messageText.setTextColor(color);
		// A blank message hides the view so it takes up no space.
		if (StringUtils2.isBlankOrNull(message)) {
			messageText.setVisibility(View.GONE);
		} else {
			messageText.setVisibility(View.VISIBLE);
		}
	}

	public void initData(Context context, AttributeSet attrs) {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void initView() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateConfirmEnabled();
			}
		});
		// Sets the initial state to match the input before any text change arrives.
		updateConfirmEnabled();
	}

	private void updateConfirmEnabled() {
		confirmButton.setEnabled(
				!StringUtils2.isBlank(codeInput.getText().toString()));
	}

	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.verify_input_dialog_layout, this);
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// inflate has already attached the children to this view, so nothing is returned.
		return null;
	}

	public void bindView() {
		mTitleTv = (TextView) findViewById(R.id.verify_title);
		messageText = (TextView) findViewById(R.id.verify_msg);
		codeInput = (EditText) findViewById(R.id.verify_input_code);
		getCodeButton = (Button) findViewById(R.id.verify_get_code);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		// The cancel id comes from a different R class, and onClick matches it against that same
		// class.
		cancelButton = (TextView) findViewById(com.tencent.R.id.cancel_btn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.verify_get_code:
				onGetCodeClicked();
				break;
			case R.id.confirm_btn:
				onConfirmClicked();
				break;
			case com.tencent.R.id.cancel_btn:
				onCancelClicked();
				break;
		}
	}

	private void onGetCodeClicked() {
		if (verifyListener != null) {
			// The countdown starts only when the listener returns true; false leaves the button
			// active so the user can try again.
			if (verifyListener.onRequestCode(this)) {
				// 激活
				getCodeButton.setEnabled(false);
				startCountdown();
			}
		}
	}

	private void onConfirmClicked() {
		if (verifyListener != null) {
			// Passes the raw input text with cancel false; the cancel path sends the same text
			// with true.
			verifyListener.onSubmit(this,
					codeInput.getText().toString(),
					false);
		}
	}

	private void onCancelClicked() {
		if (verifyListener != null) {
			verifyListener.onSubmit(this,
					codeInput.getText().toString(),
					true);
		}
	}
}
