/*
 * Verification-code input with a 60-second resend countdown, an error message line and a custom
 * underline. Construction inflates the layout, binds child views through ButterKnife and starts
 * the countdown at once. Each tick runs on the main-thread handler one second apart until the
 * count reaches zero, and then the resend label returns. Focus changes and setError update the
 * hasFocus and mIsError flags and call invalidate, and dispatchDraw reads both flags to pick the
 * underline color and thickness.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.zhengwu.wuhan.R;

import unnamed.ColorCompat;
import unnamed.AppUtils;
import unnamed.DensityUtil;

public class VerifyInputLayout extends LinearLayout {

	@BindView(R.id.input_wrapper)
	LinearLayout mInputWrapper;
	@BindView(R.id.input_verify_code)
	ClearableEditText mInputView;
	@BindView(R.id.code_re_get)
	TextView mGetCodeTv;
	@BindView(R.id.count_down)
	TextView mCountDownTv;
	@BindView(R.id.error_view)
	TextView mErrorView;

	private int accentColor;
	private int focusedColor;
	private int errorColor;

	private int thinLineHeight;
	private int thickLineHeight;
	private Paint mPaint;
	private boolean mIsError;

	private final int countDownIntervalMs = 1000;
	private final int countDownSeconds = 60;
	private boolean hasFocus = false;
	private int countDownRemaining = 60;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Trace: startCountDown sets the count to 60 and posts this task. The first run, 1 s later,
	 * shows 59. The 60th run brings the count to 0 and calls onCountDownFinished, about 60 s after
	 * the start.
	 */
	private Runnable countDownTask = new Runnable() {
		@Override
		public void run() {
			VerifyInputLayout.this.countDownRemaining--;
			if (VerifyInputLayout.this.countDownRemaining > 0) {
				mCountDownTv.setText(AppUtils.getString(R.string.verify_code_send_count_down_label, VerifyInputLayout.this.countDownRemaining));
				scheduleCountDown();
			} else {
				onCountDownFinished();
			}
		}
	};

	@OnClick
	void onClickGetCode() {
		// The listener is told first. The countdown starts only when a network is connected, so a
		// tap while offline leaves the resend label enabled.
		if (this.actionListener != null) {
			this.actionListener.onClickGetCode();
		}
		if (NetworkUtil.isNetworkConnected()) {
			startCountDown();
		}
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.verify_input_layout, this);
		ButterKnife.bind(this);
		setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);
		this.accentColor = ColorCompat.getColor(context, R.color.input_layout_accent_color);
		this.focusedColor = ColorCompat.getColor(context, R.color.input_layout_focused_color);
		this.errorColor = ColorCompat.getColor(context, R.color.config_color_red);
		this.thinLineHeight = DensityUtil.dp2px(context, 1);
		this.thickLineHeight = DensityUtil.dp2px(context, 2);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean f) {
				// Redraws only when focus really changes, since the underline depends on it.
				if (VerifyInputLayout.this.hasFocus != f) {
					VerifyInputLayout.this.hasFocus = f;
					invalidate();
				}
			}
		});
		// The countdown starts on construction, so the resend label stays hidden until the first
		// 60 s have passed.
		startCountDown();
	}

	public void setError(CharSequence s) {
		// Null and empty both clear the error state and hide the message view.
		if (s != null && s.length() > 0) {
			this.mIsError = true;
			mErrorView.setText(s);
			mErrorView.setVisibility(VISIBLE);
		} else {
			this.mIsError = false;
			mErrorView.setText(s);
			mErrorView.setVisibility(GONE);
		}
		invalidate();
	}

	public ClearableEditText getInputView() {
		return mInputView;
	}

	// Underline below the input: thicker and colored when focused or in error.
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int lineTop = mInputWrapper.getHeight();
		int lineLeft = 0;
		int lineRight = getWidth();
		int lineBottom = lineTop;
		int thickness = 0;
		// Error outranks focus, so a field in error keeps the thick error-colored line even while
		// focused. For example, with a wrapper 120 px tall and thickLineHeight of 6 px, the
		// rectangle spans y 114 to 120 along the bottom of the wrapper.
		if (mIsError) {
			mPaint.setColor(errorColor);
			thickness = thickLineHeight;
		} else if (hasFocus) {
			mPaint.setColor(focusedColor);
			thickness = thickLineHeight;
		} else {
			mPaint.setColor(accentColor);
			thickness = thinLineHeight;
		}
		canvas.drawRect(lineLeft, lineTop - thickness, lineRight, lineBottom, mPaint);
	}

	public void onCountDownFinished() {
		mGetCodeTv.setText(R.string.login_get_verifycode);
		resetGetCodeState();
		countDownRemaining = countDownSeconds;
	}

	private void resetGetCodeState() {
		// Removing the pending task stops further ticks; the counter itself is not reset here.
		mHandler.removeCallbacks(countDownTask);
		mCountDownTv.setVisibility(GONE);
		mGetCodeTv.setVisibility(VISIBLE);
		mGetCodeTv.setEnabled(true);
	}

	private void startCountDown() {
		// Removing any pending task first stops a repeated start from running two tick chains at
		// once.
		mHandler.removeCallbacks(countDownTask);
		mCountDownTv.setText(R.string.verify_code_send_count_down_default_label);
		mCountDownTv.setVisibility(VISIBLE);
		mGetCodeTv.setVisibility(GONE);
		mGetCodeTv.setEnabled(false);
		countDownRemaining = countDownSeconds;
		scheduleCountDown();
	}

	private void scheduleCountDown() {
		mHandler.postDelayed(countDownTask, countDownIntervalMs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling the pending task on detach stops ticks from touching the views after the
		// layout leaves the window.
		resetGetCodeState();
	}

	public void setActionListener(ClickGetCodeListener listener) {
		this.actionListener = listener;
	}

	public VerifyInputLayout(Context context) {
		super(context);
		init(context);
	}

	public VerifyInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Set through setActionListener; it may stay null, which onClickGetCode checks.
	 */
	private ClickGetCodeListener actionListener;

	public interface ClickGetCodeListener {
		void onClickGetCode();
	}
}
