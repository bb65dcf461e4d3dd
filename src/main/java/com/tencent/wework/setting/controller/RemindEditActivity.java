/*
 * Runs a screen that creates a new reminder or edits an existing one, depending on whether a
 * Remind arrives in the launching intent. initData reads that extra and computes the starting
 * remindTime. setupTopBar, setupSubjectInput and setupRemindTimeItem read both fields, so they
 * rely on initData having filled them. Touches on the subject field and clicks on the time row go
 * out as delayed messages on a main-looper Handler; the 257 message opens a date picker popup, and
 * choosing a time replaces remindTime. The OK button sends the subject and time to RemindManager
 * as a create or an update, and the asynchronous result callback closes the screen on success.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.RemindManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class RemindEditActivity extends SuperActivity implements
		Handler.Callback,
		View.OnClickListener,
		View.OnTouchListener,
		DatePickerViewGroup.DatePickerListener,
		KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener,
		TopBarView.OnButtonClickedListener {
	/**
	 * Used only by the debug log in onKeyboardStateChanged.
	 */
	private final String TAG = "ReminderEditFragment";

	/**
	 * Null means create mode (see isCreating); otherwise it holds the reminder being edited, taken
	 * from the intent.
	 */
	private Remind remind = null;
	private Time remindTime = new Time();

	private KeyboardListenerRelativeLayout keyboardLayout = null;
	private TopBarView mTopbar = null;
	private EditText subjectEdit = null;
	private CommonItemView remindTimeView = null;

	/**
	 * Built in initData on the main looper with this activity as callback, so the 256 and 257
	 * messages are handled in handleMessage on the UI thread.
	 */
	private Handler mHandler = null;

	/**
	 * A null remind adds no extra, which makes the new screen open in create mode.
	 */
	public static void start(Context context, Remind remind) {
		Intent intent = new Intent(context, RemindEditActivity.class);

		if (remind != null) {
			intent.putExtra("extra_remind_item", remind);
		}

		context.startActivity(intent);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.reminder_edit_fragment_layout);
		return null;
	}

	@Override
	public void bindView() {
		keyboardLayout = (KeyboardListenerRelativeLayout) findViewById(R.id.root_view);
		mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
		subjectEdit = (EditText) findViewById(R.id.subject);
		remindTimeView = (CommonItemView) findViewById(R.id.remind_time);
	}

	@Override
	public void initView() {
		super.initView();

		keyboardLayout.setOnKeyboardStateChangedListener(this);

		setupSubjectInput();
		setupTopBar();
		setupRemindTimeItem();
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		Intent data = getIntent();

		// A missing extra gives null, and the instanceof check below then leaves remind null,
		// which is create mode.
		Parcelable parcel = data.getParcelableExtra("extra_remind_item");

		if (parcel instanceof Remind) {
			this.remind = (Remind) parcel;
		}

		mHandler = new Handler(Looper.getMainLooper(), this);

		initRemindTime();
	}

	private boolean isCreating() {
		return remind == null;
	}

	private void setupTopBar() {
		mTopbar.setOnButtonClickedListener(this);

		// Button 1 carries the back icon; onTopBarViewButtonClicked finishes on it.
		mTopbar.setButton(1, R.drawable.top_bar_back_normal, -1);

		int title = isCreating() ? R.string.create_reminder : R.string.reminder_edit;

		mTopbar.setButton(2, -1, title);

		// Button 8 is the OK button: updateOkButton toggles it and a click calls submitRemind.
		mTopbar.setButton(8, -1, R.string.common_ok);

		// initView runs setupSubjectInput before this, so in edit mode the existing subject is
		// already in the field and OK starts enabled.
		updateOkButton();
	}

	private void setupSubjectInput() {
		if (this.remind != null) {
			// The stored content is a byte array and is turned into text for the field.
			String remindContent = StringUtils.bytesToStringSafe(remind.getInfo().content);

			subjectEdit.setText(remindContent);
		} else {
			AppContext.showKeyboardOnFocus(subjectEdit);
		}

		// The touch listener only posts message 256 and returns false, so normal editing is
		// unaffected.
		subjectEdit.setOnTouchListener(this);

		subjectEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Re-checks the OK button after every edit, so clearing the subject disables
			// submission at once.
			public void afterTextChanged(Editable s) {
				updateOkButton();
			}
		});
		subjectEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					AppContext.hideSoftInput(v);
				}
			}
		});
	}

	private void setupRemindTimeItem() {
		remindTimeView.setContentInfo(AppContext.getString(R.string.remind_time));
		remindTimeView.setButtonTwo(formatRemindTime());
		remindTimeView.setBottomDividerShown(true);
		remindTimeView.setOnClickListener(this);
	}

	private void initRemindTime() {
		remindTime = new Time();

		if (remind != null) {
			long stamp = remind.getInfo().remindStamp;

			// remindStamp is multiplied by 1000 because Time.set takes milliseconds.
			remindTime.set(stamp * 1000L);
		} else {
			remindTime.setToNow();

			// round up to the next quarter hour
			remindTime.minute = (remindTime.minute / 15 + 1) * 15;

			// Minute 60 comes from times at :45 or later, e.g. 10:47 gives (3+1)*15 = 60 and
			// becomes 11:00; an exact 10:30 also moves forward, to 10:45.
			if (remindTime.minute == 60) {
				remindTime.hour += 1;
				remindTime.minute = 0;
			}

			// Hour 23 can become 24 above; normalize rolls that into 00 of the next day and
			// recomputes the date fields.
			remindTime.normalize(false);
		}
	}

	private String formatRemindTime() {
		Time current = new Time();
		current.setToNow();

		// Times in the current year omit the year. month is 0-based, so March (2) prints as 03.
		if (remindTime.year == current.year) {
			return String.format("%02d月%02d日 %02d:%02d", remindTime.month + 1, remindTime.monthDay,
					remindTime.hour, remindTime.minute);
		}

		return String.format("%04d年%02d月%02d日 %02d:%02d", remindTime.year, remindTime.month + 1,
				remindTime.monthDay, remindTime.hour, remindTime.minute);
	}

	private void updateOkButton() {
		CharSequence text = subjectEdit.getText().toString();

		// A subject that StringUtils reports as blank or null disables OK, so no reminder is sent
		// without text.
		boolean isBlank = StringUtils.isBlankOrNull(text.toString());

		if (isBlank) {
			mTopbar.setButtonEnabled(8, false);
		} else {
			mTopbar.setButtonEnabled(8, true);
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonName) {
		switch (buttonName) {
		case 1:
			finish();
			break;

		case 8:
			submitRemind();
			break;
		}
	}

	private void createRemind() {
		// The boolean tells whether the request was started; the outcome arrives later through
		// onResult.
		boolean ret = RemindManager.getInstance().createRemind(
				subjectEdit.getText().toString(), remindTime.toMillis(false),
				new RemindManager.ResultCallback() {
					@Override
					public void onResult(boolean result) {
						// Progress is dismissed on both outcomes. On failure the screen stays open
						// so the user can try again.
						dismissProgress();

						if (result) {
							ToastUtil.showToast(AppContext.getString(R.string.reminder_create_succ), com.tencent.R.drawable.icon_success);
							finish();
						} else {
							ToastUtil.showToast(AppContext.getString(R.string.reminder_create_fail), R.drawable.icon_fail);
						}
					}
				});

		// Progress is shown only when a request is in flight; a refused request shows the failure
		// toast straight away.
		if (ret == true) {
			showProgress(AppContext.getString(R.string.reminder_creating));
		} else {
			ToastUtil.showToast(AppContext.getString(R.string.reminder_create_fail), R.drawable.icon_fail);
		}
	}

	private void saveRemind() {
		// Sends the original Remind together with the edited text and time.
		boolean ret = RemindManager.getInstance().updateRemind(
				remind, subjectEdit.getText().toString(), remindTime.toMillis(false),
				new RemindManager.ResultCallback() {
					@Override
					public void onResult(boolean result) {
						dismissProgress();

						if (result) {
							ToastUtil.showToast(AppContext.getString(R.string.reminder_save_succ), com.tencent.R.drawable.icon_success);
							finish();
						} else {
							ToastUtil.showToast(AppContext.getString(R.string.reminder_save_fail), R.drawable.icon_fail);
						}
					}
				});

		if (ret == true) {
			showProgress(AppContext.getString(R.string.reminder_saving));
		} else {
			ToastUtil.showToast(AppContext.getString(R.string.reminder_save_fail), R.drawable.icon_fail);
		}
	}

	private void submitRemind() {
		if (isCreating()) {
			createRemind();
		} else {
			saveRemind();
		}
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		Logger2.debug(TAG, "onKeyboardStateChanged", state);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int me = event.getAction();

		// Masking strips the pointer index bits, so only the first finger's down matches
		// ACTION_DOWN.
		int action = me & MotionEvent.ACTION_MASK;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			postTouchMessage();
			break;
		}

		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean ret = true;

		switch (msg.what) {
		// Message 256 is consumed but does nothing further.
		case 256:
			// touch on the subject input: consumed without further action
			break;

		case 257:
			showDatePicker();
			break;
		default:
			// Returning false lets the Handler fall back to its own handleMessage for unknown
			// codes.
			ret = false;
			break;
		}

		return ret;
	}

	/**
	 * Created on the first showDatePicker call and reused afterwards.
	 */
	private PopupFrame datePopup = null;

	private void showDatePicker() {
		DatePickerViewGroup dateView = null;

		if (datePopup == null) {
			dateView = DatePickerViewGroup.create(this);

			ViewGroup root = (ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content));

			datePopup = new PopupFrame(this, root, dateView);

			dateView.setDatePickerListener(this);
		} else {
			dateView = (DatePickerViewGroup) datePopup.getContentView();
		}

		// A popup that is already visible is left as is, so repeated requests do not reset what
		// the user picked.
		if (datePopup.isShowing() == false) {
			Calendar calendar = Calendar.getInstance();
			// Seeds the picker from the current remindTime, so it opens on that month, hour and
			// minute.
			calendar.setTimeInMillis(remindTime.toMillis(false));

			dateView.setStartPageMonth(calendar);
			dateView.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
			dateView.setDatePickerType(2);
			datePopup.show();
		}
	}

	private void scheduleDatePicker() {
		// Waits 50 ms normally and 100 ms when the keyboard is up, after asking it to hide.
		int delay = 50;

		if (keyboardLayout.isKeyboardShown()) {
			AppContext.hideSoftInput(this);
			delay = 100;
		}

		// Dropping a pending 257 merges rapid clicks into a single popup request.
		mHandler.removeMessages(257);
		mHandler.sendEmptyMessageDelayed(257, delay);
	}

	private void postTouchMessage() {
		mHandler.removeMessages(256);
		// 0x32 is 50 ms, the same delay scheduleDatePicker uses by default.
		mHandler.sendEmptyMessageDelayed(256, 0x32);
	}

	@Override
	public void onClick(View v) {
		if (v == remindTimeView) {
			scheduleDatePicker();
		}
	}

	@Override
	public void onTimeSelected(Calendar calendar) {
		Time selectedTime = new Time();
		// A fresh Time replaces remindTime, and the label is refreshed; nothing is sent until OK
		// is pressed.
		selectedTime.set(calendar.getTimeInMillis());

		this.remindTime = selectedTime;

		remindTimeView.setButtonTwo(formatRemindTime());
	}

	@Override
	public void onTimePreview(Calendar calendar) {
	}

	@Override
	public void onDateChanged(int year, int month, int day, Calendar calendar) {
	}

	@Override
	public void onMonthChanged(int year, int month, Calendar calendar) {
	}

	@Override
	public void onBackClick() {
		AppContext.hideSoftInput(this);

		// Back closes an open date popup first and leaves the screen only when none is shown.
		if (datePopup != null && datePopup.isShown()) {
			datePopup.onBackPressed();
		} else {
			super.onBackClick();
		}
	}

	@Override
	public void finish() {
		// Hides the keyboard on every exit path, including the success callbacks.
		AppContext.hideSoftInput(this);

		super.finish();
	}

}
