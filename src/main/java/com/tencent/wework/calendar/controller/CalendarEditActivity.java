/*
 * Runs the screen that creates a new calendar event or edits an existing one, then sends it
 * through CalendarInfoCache. initData sets the starting times and members from the intent: new
 * events get computed defaults, existing ones come from a parcelled WWCalendarInfo. initView binds
 * the views, fills them from those fields and wires the listeners. Times live in mStartTime and
 * mEndTime as epoch seconds and are kept in step with the interval view by each picker and toggle
 * handler. saveCalendar validates, copies all field and view state into calendarInfo, converts the
 * reminder choice into an absolute time, and then creates or modifies the event on the server.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.pb.common.network.NetworkUtil;
import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.view.CalendarJoinMemberPickView;
import com.tencent.wework.calendar.view.CalendarTimeIntervalPickView;
import com.tencent.wework.calendar.view.picker.CalendarPickerView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AccountManager;
import unnamed.CalendarInfoCache;
import unnamed.CalendarPickerDialog;
import unnamed.CalendarUtil;
import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.ListUtils;
import unnamed.AppUtils;
import unnamed.SelectFactory;
import unnamed.UserManager;
import unnamed.StringUtils2;

public class CalendarEditActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Read once from the intent extra "extra_is_new", defaulting to true; it selects the create or
     * modify path and how the tag row and reminder are filled.
     */
    private boolean isNew;
    /**
     * For timed events this is the number of seconds before the start, and -1 means no reminder.
     * For full-day events it is a count of days before the 9:00 base. The full-day switch resets
     * it to 0.
     */
    private int remindType = 0;
    /**
     * Absolute reminder time in epoch seconds, taken from an existing event only; 0 means the
     * event has no reminder and maps to remindType -1.
     */
    private long remindBaseTime;
    /**
     * Event end in epoch seconds; saveCalendar refreshes it from the interval view before writing
     * it to calendarInfo.
     */
    private long mEndTime;
    private long mStartTime;

    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;

    @BindView(R.id.calendar_subject_input)
    EditText mSubjectInput;

    @BindView(R.id.calendar_item_time_interval_pick)
    CalendarTimeIntervalPickView mTimeIntervalPickView;

    @BindView(R.id.calendar_item_tag)
    QMUICommonListItemView mTagItemView;

    @BindView(R.id.calendar_item_full_day)
    QMUICommonListItemView mFullDayItemView;

    @BindView(R.id.calendar_item_remind)
    QMUICommonListItemView mRemindItemView;

    @BindView(R.id.calendar_item_join_member_pick)
    CalendarJoinMemberPickView mJoinMemberPickView;

    @BindView(R.id.calendar_remark_input)
    EditText mRemarkInput;

    @BindView(R.id.calendar_item_public)
    QMUICommonListItemView mPublicItemView;

    private WWCalendarInfo calendarInfo; //日程
    /**
     * Keeps the "turned private" toast to the first time the public switch is turned off in this
     * activity instance.
     */
    private boolean closeOpenTipShown = false;
    /**
     * Member ids sent with the event. A new event starts with the current user, and an edited
     * event starts with the event's own list.
     */
    private ArrayList<Long> memberIds = new ArrayList<>();
    /**
     * Owned by this activity for new events; for edited events it is replaced by the event's own
     * label object in initView.
     */
    private WWCalendarInfo.CalendarLabel tagLabel = new WWCalendarInfo.CalendarLabel();
    /**
     * Timed range captured when full day is switched on; a savedStartTime of 0 means nothing is
     * captured.
     */
    private long savedStartTime = 0;
    private long savedEndTime = 0;
    /**
     * One hour in seconds. It is the default event length and also serves as the seconds-per-hour
     * factor in the full-day reminder math.
     */
    private int defaultDurationSeconds = 60 * 60;

    /**
     * Returns 1 when full day is on and 2 otherwise; both pickers pass it to CalendarPickerDialog.
     */
    private int getPickerType() {
        return isFullDay() ? 1 : 2;
    }

    private boolean isFullDay() {
        return mFullDayItemView.getSwitch().isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with finish: the screen slides in from the bottom and slides back out there, while
        // the screen underneath keeps the persistent animation.
        this.overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish to set the exit animation for this
        // close.
        this.overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set on the activity itself and null is returned; ButterKnife.bind in
        // initView resolves the @BindView ids against this content view.
        setContentView(R.layout.activity_calendar_edit);

        return null;
    }

    @Override
    public void initData(final Context context, final AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // Only the edit path reads "extra_edit_calendar_info"; newEditIntent supplies it together
        // with the flag.
        isNew = getIntent().getBooleanExtra("extra_is_new", true);
        if (isNew) {
            calendarInfo = new WWCalendarInfo();
            // Epoch seconds of the day chosen in the caller, defaulting to 0 when the intent came
            // from newIntent.
            long chosenTime = getIntent().getLongExtra("extra_edit_calendar_choose_time", 0);
            // The caller passes a ChooseType ordinal; without the extra the month-view rule
            // applies.
            int fromType = getIntent().getIntExtra("extra_edit_calendar_from_type", ChooseType.FROM_MONTH.ordinal());
            // Today always starts at the next half hour. Other days start at the morning start, or
            // at the afternoon start when the caller is FROM_WEEK_AFTERNOON.
            if (CalendarUtil.isToday(chosenTime)) {
                mStartTime = CalendarUtil.getNextHalfHour();
            } else if (fromType == ChooseType.FROM_MONTH.ordinal()) {
                mStartTime = CalendarUtil.getMorningStart(chosenTime);
            } else {
                boolean isMorning = fromType == ChooseType.FROM_WEEK_MORNING.ordinal();
                mStartTime = isMorning ? CalendarUtil.getMorningStart(chosenTime) : CalendarUtil.getAfternoonStart(chosenTime);
            }
            // Adds one hour in seconds, so a start at 10:00 gives an end of 11:00.
            mEndTime = mStartTime + defaultDurationSeconds;

            // A new event starts with AccountManager.getVid() as its only member, so the member
            // checks pass without picking anyone.
            memberIds.add(AccountManager.getVid());
        } else {
            calendarInfo = getIntent().getParcelableExtra("extra_edit_calendar_info");
            mStartTime = calendarInfo.getStartTime();
            mEndTime = calendarInfo.getEndTime();
            remindBaseTime = calendarInfo.getRemindTime();
            // longArrayToList returns null when the event carries no member array.
            memberIds = longArrayToList(calendarInfo.getMemberIds());
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Must run before any view field is touched; every mXxx view below is null until this
        // binds them.
        ButterKnife.bind(this);

        initTopBar();
        // Re-checks the Finish button on every subject change, including the setText made below
        // for an existing event, which enables Finish when the loaded subject and members pass
        // isInputValid.
        mSubjectInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSaveButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Subject is capped at 50 characters, the same limit saveCalendar checks.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mSubjectInput.setFilters(filters);

        mTagItemView.setText(getString(R.string.tag));
        mTagItemView.setAccessoryType(1);
        // A new event defaults to the first label fetched for AccountManager.getCorpId(), and the tag
        // row is hidden if there are none. An existing event keeps its own label, or the row is
        // hidden.
        if (isNew) {
            CalendarInfoCache.getInstance().fetchCalendarLabels(AccountManager.getCorpId(), new ICommonCallback() {
                @Override
                public void call(int errorCode, long value1, long value2, byte[] data) {
                    // The callback's error code is ignored; it decides only on the labels now held
                    // in the cache, and an empty or null list hides the row.
                    ArrayList<WWCalendarInfo.CalendarLabel> labels = CalendarInfoCache.getInstance().getCalendarLabels();
                    if (labels != null && labels.size() > 0) {
                        mTagItemView.setVisibility(View.VISIBLE);
                        // Copies color and name into this activity's own tagLabel rather than
                        // sharing the cached label object.
                        tagLabel.setLabelColor(labels.get(0).getLabelColor());
                        tagLabel.setLabelName(labels.get(0).getLabelName());
                        updateTagDetail(tagLabel.getLabelColor(), tagLabel.getLabelName());
                    } else {
                        mTagItemView.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            if (CalendarUtil.hasLabel(calendarInfo)) {
                tagLabel = calendarInfo.getLabel();
                updateTagDetail(tagLabel.getLabelColor(), tagLabel.getLabelName());
            } else {
                mTagItemView.setVisibility(View.GONE);
            }
        }
        mTagItemView.setOnClickListener(this);

        mFullDayItemView.setText(getString(R.string.calendar_full_day));
        mFullDayItemView.setAccessoryType(2);
        // The whole row toggles the switch, so the toggle happens here before the new state is
        // read through isFullDay.
        mFullDayItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullDayItemView.getSwitch().toggle();
                // 切换全天时重置提醒选项
                remindType = 0;
                updateRemindDetail();

                // The interval view is switched to full-day display first; the handlers below then
                // reset the start and end it shows.
                mTimeIntervalPickView.setFullDay(isFullDay());
                if (isFullDay()) {
                    // The timed range is captured when full day is switched on; switching it off
                    // restores and clears it, so times picked in between are captured next time.
                    if (savedStartTime == 0) {
                        savedStartTime = mStartTime;
                        savedEndTime = mEndTime;
                    }
                    // mStartTime holds whole seconds, so after clearing hour, minute and second
                    // the time is exactly 00:00:00 local time on the start day.
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(mStartTime * 1000);
                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    startCalendar.set(Calendar.MINUTE, 0);
                    startCalendar.set(Calendar.SECOND, 0);
                    mTimeIntervalPickView.setStartTime(startCalendar);
                    mStartTime = startCalendar.getTimeInMillis() / 1000;

                    // The end moves to 23:59:59 on its own day. For example, a 14:00 to 15:00
                    // event becomes 00:00:00 to 23:59:59 of that date.
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(mEndTime * 1000);
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MINUTE, 59);
                    endCalendar.set(Calendar.SECOND, 59);
                    mTimeIntervalPickView.setEndTime(endCalendar);
                    mEndTime = endCalendar.getTimeInMillis() / 1000;
                } else {
                    // When savedStartTime is 0, for example an event loaded as full day and
                    // switched off first, the current full-day range stays in place.
                    if (savedStartTime != 0) {
                        mStartTime = savedStartTime;
                        mEndTime = savedEndTime;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(savedStartTime != 0 ? savedStartTime * 1000 : mStartTime * 1000);
                    mTimeIntervalPickView.setStartTime(calendar);

                    // The same Calendar object is reused; the view is given the start before this
                    // call changes it to the end time.
                    calendar.setTimeInMillis(savedEndTime != 0 ? savedEndTime * 1000 : mEndTime * 1000);
                    mTimeIntervalPickView.setEndTime(calendar);
                    // Only savedStartTime is cleared, since it alone marks a capture; the next
                    // switch-on overwrites both saved values.
                    savedStartTime = 0;
                }
            }
        });
        mTimeIntervalPickView.setActionListener(new CalendarTimeIntervalPickView.OnIntervalClickListener() {
            @Override
            public void onStartClick(Calendar calendar) {
                // The dialog opens on the currently shown start and uses date-only or
                // date-and-time mode from getPickerType.
                CalendarPickerDialog pickerDialog = new CalendarPickerDialog(CalendarEditActivity.this, calendar, getPickerType());
                pickerDialog.setOnPickListener(new CalendarPickerView.OnPickListener() {
                    @Override
                    public void onPicked(Calendar calendar) {
                        // In full-day mode a picked start is snapped to midnight, so the range
                        // still covers whole days.
                        if (isFullDay()) {
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                        }
                        // The view and mStartTime are updated together so that the field and the
                        // display agree.
                        mTimeIntervalPickView.setStartTime(calendar);
                        mStartTime = calendar.getTimeInMillis() / 1000;
                    }

                    @Override
                    public void onDateChanged(int i, int i1, Calendar calendar) {

                    }

                    @Override
                    public void onTimeChanged(int i, int i1, int i2, Calendar calendar) {

                    }
                });
                pickerDialog.show();
            }

            @Override
            public void onEndClick(Calendar calendar) {
                // Mirrors the start picker for the end of the range.
                CalendarPickerDialog pickerDialog = new CalendarPickerDialog(CalendarEditActivity.this, calendar, getPickerType());
                pickerDialog.setOnPickListener(new CalendarPickerView.OnPickListener() {
                    @Override
                    public void onPicked(Calendar calendar) {
                        // In full-day mode a picked end is snapped to 23:59:59 of the chosen day.
                        if (isFullDay()) {
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                        }
                        mTimeIntervalPickView.setEndTime(calendar);
                        mEndTime = calendar.getTimeInMillis() / 1000;
                    }

                    @Override
                    public void onDateChanged(int i, int i1, Calendar calendar) {

                    }

                    @Override
                    public void onTimeChanged(int i, int i1, int i2, Calendar calendar) {

                    }
                });
                pickerDialog.show();
            }
        });

        // The reminder row opens CalendarRemindSelectActivity through onClick; its detail text is
        // filled from the default remindType 0 before any event data is applied.
        mRemindItemView.setAccessoryType(1);
        mRemindItemView.setText(getString(R.string.reminder));
        mRemindItemView.setOnClickListener(this);
        updateRemindDetail();

        mPublicItemView.setAccessoryType(2);
        mPublicItemView.setText(getString(R.string.calendar_public));
        // New events default to public; the edit path overwrites this from the event's privacy
        // value.
        mPublicItemView.getSwitch().setChecked(true);
        mPublicItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPublicItemView.getSwitch().toggle();
                // The switch was toggled on the line above, so an unchecked switch here means the
                // user has just made the event private.
                if (!closeOpenTipShown && !mPublicItemView.getSwitch().isChecked()) {
                    closeOpenTipShown = true;
                    Toast.makeText(CalendarEditActivity.this, R.string.calendar_close_open_tips, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Shows the initial range from initData; a single Calendar is reused for the start and
        // then for the end.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartTime * 1000);
        mTimeIntervalPickView.setStartTime(calendar);
        calendar.setTimeInMillis(mEndTime * 1000);
        mTimeIntervalPickView.setEndTime(calendar);

        if (!isNew) {
            mSubjectInput.setText(calendarInfo.getSubject());
            // CalendarUtil.isAllDay decides from the stored start, end and all-day flag together.
            // The switch is set without firing the row click, so savedStartTime stays 0.
            mFullDayItemView.getSwitch().setChecked(CalendarUtil.isAllDay(calendarInfo.getStartTime(), calendarInfo.getEndTime(), calendarInfo.isAllDay()));
            // Privacy 0 shows as public (checked); any other value shows as private.
            mPublicItemView.getSwitch().setChecked(calendarInfo.getPrivacy() == 0);
            mRemarkInput.setText(calendarInfo.getRemark());

            if (isFullDay()) {

                if (remindBaseTime == 0) {
                    remindType = -1;
                } else {
                    // full-day reminders are stored relative to 9:00 on the day, counted in whole days before it
                    int timeOffset = (int) (mStartTime - remindBaseTime);
                    // Worked example: a one-day-before reminder is stored as start minus 15 hours,
                    // so the offset 54000 plus 32400 gives 86400, which is 24 hours. An offset
                    // that matches none of these cases leaves remindType at its current value.
                    if (timeOffset + 9 * defaultDurationSeconds == 0) {
                        remindType = 0;
                    } else if (timeOffset + 9 * defaultDurationSeconds == defaultDurationSeconds * 24) {
                        remindType = 1;
                    } else if (timeOffset + 9 * defaultDurationSeconds == defaultDurationSeconds * 48) {
                        remindType = 2;
                    } else if (timeOffset + 9 * defaultDurationSeconds == defaultDurationSeconds * 168) {
                        // 168 hours is seven days before the 9:00 base.
                        remindType = 7;
                    }
                }
            } else {
                if (remindBaseTime == 0) {
                    remindType = -1;
                } else {
                    // A timed reminder keeps its distance in seconds; a reminder 900 seconds
                    // before a 10:00 start loads as remindType 900.
                    remindType = (int) (mStartTime - remindBaseTime);
                }
            }
            updateRemindDetail();
            // Called after the switch has been set from the event so the interval view shows the
            // matching mode.
            mTimeIntervalPickView.setFullDay(isFullDay());
        }
        mJoinMemberPickView.setOuterActionListener(new CalendarJoinMemberPickView.OuterActionListener() {
            @Override
            public void onAddMemberClick() {
                // Current members go in as fixed ids; the selection result comes back in
                // onActivityResult under request code 102.
                SelectFactory.SelectParams params = new SelectFactory.SelectParams();
                params.scene = 129;
                params.fixedItemIds = toLongArray(memberIds);
                params.filterType = 64;
                Intent intent = SelectFactory.buildSelectIntent(CalendarEditActivity.this, params);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onMemberRemoved(int vid, long itemId) {
                // Boxing with Long.valueOf makes this remove(Object), which removes by id; a plain
                // long would not box here, so remove(int index) would be chosen.
                memberIds.remove(Long.valueOf(itemId));
            }
        });
        // Fetches display name and avatar for the starting member list so the member row can show
        // them.
        UserManager.getUsersByIdWithScene(toLongArray(memberIds), 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int i, User[] users) {
                for (User user : users) {
                    mJoinMemberPickView.addMember(user.getDisplayName(), user.getHeadUrl(), user.getRemoteId());
                }
            }
        });
        // Remarks are capped at 200 characters.
        InputFilter[] filters1 = {new InputFilter.LengthFilter(200)};
        mRemarkInput.setFilters(filters1);
    }

    private void updateRemindDetail() {
        int resId = CalendarUtil.getRemindText(remindType, isFullDay());
        // A resource id of 0 means CalendarUtil has no text for this reminder choice, so the
        // detail is blanked.
        mRemindItemView.setDetailText(resId != 0 ? getString(resId) : "");
    }

    /**
     * Request codes 100 and 101 route the results back to the matching branch of onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_item_tag:
                startActivityForResult(CalendarTagSelectActivity.createIntent(this, tagLabel), 100);
                break;
            case R.id.calendar_item_remind:
                startActivityForResult(CalendarRemindSelectActivity.createIntent(this, isFullDay(), remindType), 101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing; only RESULT_OK results are applied.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) { //标签
                // Keeps the current color when the result carries none.
                tagLabel.setLabelColor(data.getIntExtra(CalendarTagSelectActivity.labelColorExtraKey, tagLabel.getLabelColor()));
                tagLabel.setLabelName(data.getStringExtra(CalendarTagSelectActivity.labelNameExtraKey));
                updateTagDetail(tagLabel.getLabelColor(), tagLabel.getLabelName());
            } else if (requestCode == 101 && data != null) { //提醒
                // A missing extra gives 0, the same as the default reminder choice.
                remindType = data.getIntExtra("EXTRA_REMIND_TIME", 0);
                updateRemindDetail();
            } else if (requestCode == 102) { //参与人
                ContactItem[] contactItems = SelectFactory.getSelectedContacts(data);
                for (ContactItem contactItem : contactItems) {
                    // Selected contacts already in memberIds are skipped, so the list and the
                    // member row hold no duplicates.
                    if (!memberIds.contains(contactItem.getItemId())) {
                        mJoinMemberPickView.addMember(contactItem.getRealName(), contactItem.getAvatarUrl(), contactItem.getItemId());
                        memberIds.add(contactItem.getItemId());
                    }
                }
            }
        }
    }

    @Override
    protected boolean hideKeyboardWhenClickNoEditText() {
        return true;
    }

    private void initTopBar() {
        // Button 1 is the close button and button 8 is Finish. Finish starts disabled until
        // refreshSaveButtonState finds valid input.
        mTopBarView.setButton(1, R.drawable.top_bar_search_delete_normal, null);
        mTopBarView.setButton(8, 0, R.string.finish);
        mTopBarView.setButtonEnabled(8, false);

        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int viewId) {
                switch (viewId) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        saveCalendar();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void updateTagDetail(final int color, final String label) {
        mTagItemView.setDetailText(CalendarUtil.createLabelText(this, color, label));

    }

    /**
     * Valid means a subject that is not empty or blank and at least one member.
     */
    private boolean isInputValid() {
        return !StringUtils2.isEmptyOrBlank(mSubjectInput.getText()) && memberIds.size() > 0;
    }

    /**
     * Called only from the subject TextWatcher, so the button reflects the member list as it
     * stands at each subject edit.
     */
    private void refreshSaveButtonState() {
        mTopBarView.setButtonEnabled(8, isInputValid());
    }

    private void saveCalendar() {
        // Without a network nothing is validated or sent; the user only gets an alert.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null);
        } else {
            // The checks run in order and only the first failure is shown; they read the fields
            // before they are refreshed from the view below.
            if (mStartTime > mEndTime) {
                Toast.makeText(this, R.string.calendar_create_time_error_tips, Toast.LENGTH_SHORT).show();
            } else if (memberIds.size() <= 0) {
                Toast.makeText(this, R.string.calendar_create_attendant_error_tips, Toast.LENGTH_SHORT).show();
            } else if (mSubjectInput.getText().toString().length() > 50) {
                Toast.makeText(this, R.string.calendar_create_subject_error_tips, Toast.LENGTH_SHORT).show();
            } else {
                // Edits keep the original creator; only new events are stamped with the current
                // user.
                calendarInfo.setCreatorId(isNew ? AccountManager.getVid() : calendarInfo.getCreatorId());
                calendarInfo.setSubject(mSubjectInput.getText().toString());
                calendarInfo.setLabel(tagLabel);
                // The interval view's calendars are the final source of the range; the fields are
                // overwritten so that the reminder math below uses the same values.
                mStartTime = mTimeIntervalPickView.getStartTimeCalendar().getTimeInMillis() / 1000;
                mEndTime = mTimeIntervalPickView.getEndTimeCalendar().getTimeInMillis() / 1000;
                calendarInfo.setStartTime(mStartTime);
                calendarInfo.setEndTime(mEndTime);
                boolean isFullDay = isFullDay();
                calendarInfo.setAllDay(isFullDay);
                long remindTime;
                if (remindType == -1) {
                    remindTime = 0L;
                } else {
                    // A full-day type of 1 gives start + (9 - 24) hours, which is 9:00 the
                    // previous day; type 0 gives 9:00 on the day itself. Timed types subtract
                    // seconds directly, so 900 gives 15 minutes before the start.
                    remindTime = isFullDay ? mStartTime + (9 - remindType * 24) * defaultDurationSeconds : mStartTime - remindType;
                }
                calendarInfo.setRemindTime(remindTime);
                // The reverse of the mapping in initView: checked (public) saves as 0, unchecked
                // as 1.
                calendarInfo.setPrivacy(mPublicItemView.getSwitch().isChecked() ? 0 : 1);
                calendarInfo.setMemberIds(toLongArray(memberIds));
                calendarInfo.setRemark(mRemarkInput.getText().toString());
                calendarInfo.setCorpId(AccountManager.getCorpId());

                if (isNew) {
                    createCalendarOnServer();
                } else {
                    // Edits to an event with more than one member ask for confirmation first; an
                    // event with a single member is modified at once.
                    if (calendarInfo.getMemberIds().length > 1) {
                        showModifyConfirmDialog();
                    } else {
                        modifyCalendarOnServer();
                    }
                }
            }
        }
    }

    /**
     * Cancel dismisses only; OK dismisses and then sends the modification.
     */
    private void showModifyConfirmDialog() {
        new CommonDialog.MessageBuilder(this, getString(R.string.calendar_modify_certain_tips))
                .addAction(R.string.cancel, new QMUIDialogAction.a() {
                    @Override
                    public void onClick(CommonDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                    @Override
                    public void onClick(CommonDialog dialog, int index) {
                        dialog.dismiss();
                        modifyCalendarOnServer();
                    }
                }).create().show();
    }

    private void createCalendarOnServer() {
        CalendarInfoCache.getInstance().createCalendar2(calendarInfo, new ICommonCallback() {
            @Override
            public void call(int errorCode, long value1, long value2, byte[] data) {
                // On success the screen closes and the calendar list update event is broadcast; on
                // failure the screen stays open with a toast.
                if (errorCode == 0) {
                    onBackClick();
                    AppUtils.getInstance().sendEvent("event_topic_calendar_list_update", 100, 0, 0, null);
                } else {
                    Toast.makeText(CalendarEditActivity.this, R.string.calendar_create_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void modifyCalendarOnServer() {
        CalendarInfoCache.getInstance().modifyCalendar2(calendarInfo, new ICommonCallback() {
            @Override
            public void call(int errorCode, long value1, long value2, byte[] data) {
                if (errorCode == 0) {
                    // The result is set before onBackClick so that the calling screen receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    onBackClick();
                    AppUtils.getInstance().sendEvent("event_topic_calendar_list_update", 100, 0, 0, null);
                } else if (errorCode == -17000005) {//已删除
                    new CommonDialog.MessageBuilder(CalendarEditActivity.this, getString(R.string.calendar_is_delete))
                            .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                                @Override
                                public void onClick(CommonDialog dailog, int index) {
                                    dailog.dismiss();
                                }
                            })
                            .create().show();
                } else {
                    Toast.makeText(CalendarEditActivity.this, R.string.calendar_modify_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Callers send the ordinal of one of these as the "extra_edit_calendar_from_type" int, and
     * initData compares against the ordinals.
     */
    static enum ChooseType {
        FROM_MONTH,
        FROM_WEEK_MORNING,
        FROM_WEEK_AFTERNOON
    }

    /**
     * Builds an intent with no chosen time, so initData uses time 0 and the month-view rule when
     * isNew is true.
     */
    public static Intent newIntent(Activity activity, boolean popupAnimation, boolean isNew) {
        Intent intent = new Intent(activity, CalendarEditActivity.class);
        intent.putExtra("popupAnimation", popupAnimation);
        intent.putExtra("extra_is_new", isNew);
        return intent;
    }

    /**
     * chooseType should be a ChooseType ordinal; chooseTime is in epoch seconds, the unit that
     * CalendarUtil.isToday receives.
     */
    public static Intent newIntentWithTime(Activity activity, boolean popupAnimation, boolean isNew, long chooseTime, int chooseType) {
        Intent intent = new Intent(activity, CalendarEditActivity.class);
        intent.putExtra("popupAnimation", popupAnimation);
        intent.putExtra("extra_is_new", isNew);
        intent.putExtra("extra_edit_calendar_choose_time", chooseTime);
        intent.putExtra("extra_edit_calendar_from_type", chooseType);
        return intent;
    }

    /**
     * The event is read only when isNew is false; with isNew true the extra is ignored and a new
     * event is built.
     */
    public static Intent newEditIntent(Activity activity, boolean popupAnimation, boolean isNew, WWCalendarInfo infoPb) {
        Intent intent = newIntent(activity, popupAnimation, isNew);
        intent.putExtra("extra_edit_calendar_info", infoPb);
        return intent;
    }

    /**
     * Returns null for a null list and an empty array for an empty one; each Long is unboxed in
     * order.
     */
    private long[] toLongArray(ArrayList<Long> lList) {
        long[] params = null;
        if (lList != null) {
            params = new long[lList.size()];
            for (int i = 0; i < lList.size(); i++) {
                params[i] = lList.get(i);
            }
        }
        return params;
    }

    /**
     * Returns null for a null array, otherwise a new list with the ids in their original order.
     */
    private ArrayList<Long> longArrayToList(long[] itemIds) {
        ArrayList<Long> lList = null;
        if (itemIds != null) {
            lList = ListUtils.newArrayList();
            for (long itemId : itemIds) {
                lList.add(itemId);
            }
        }
        return lList;
    }

}
