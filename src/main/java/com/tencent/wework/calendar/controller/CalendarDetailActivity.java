/*
 * Shows one calendar event and the actions open to the current account (join, share, delete,
 * reject, edit), based on how the screen was opened. initData reads the intent extras, takes the
 * event from the cache or the intent, and sets the canJoin, canShare, canDelete and isMember
 * flags. For message launches it also requests a fresh copy, and that callback recomputes the
 * flags and redraws. initView binds the views and calls refreshInfoViews, which picks the detail,
 * operator or deleted layout and fills it through bindCalendarInfo. Action handlers call the
 * calendar cache and update buttons from result codes; an OK result from the edit screen reloads
 * the event, and finish publishes a list-update event.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.view.CalendarJoinMemberView;
import com.tencent.wework.calendar.view.CalendarTimeIntervalView;
import com.tencent.wework.calendar.view.ScheduleColorView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;
import unnamed.ColorCompat;
import unnamed.ColorUtil;
import unnamed.CommonDialog;
import unnamed.ConversationEngine;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.MessageManager;
import unnamed.MessageSender;
import unnamed.RoundedGradientDrawable;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ViewUtil;

public class CalendarDetailActivity extends SuperActivity {

    /**
     * The intent carries ordinal() of these constants as an int, and initData and refreshInfoViews
     * compare against ordinal(). Reordering the constants therefore changes what an existing int
     * extra means.
     */
    public static enum FromType {
        FROM_MAIN,
        FROM_NOTIFY_MESSAGE,
        FROM_SHARE_MESSAGE,
    }

    @BindView(R.id.e8c)
    TopBarView mTopBarView;
    @BindView(R.id.e7w)
    ScrollView mContentBox;
    @BindView(R.id.e8d)
    Button mTagBtn;
    @BindView(R.id.e7u)
    TextView mDisallowEditTip;
    @BindView(R.id.e8g)
    CalendarTimeIntervalView mTimeIntervalView;
    @BindView(R.id.e84)
    TextView mSubjectTv;
    @BindView(R.id.e8_)
    LinearLayout mRemarkBox;
    @BindView(R.id.e8a)
    TextView mRemarkContentTv;
    @BindView(R.id.e_d)
    TextView mReminderContentTv;
    @BindView(R.id.e_h)
    TextView mCreatorTv;
    @BindView(R.id.e_i)
    CalendarJoinMemberView mMemberBox;
    @BindView(R.id.e_j)
    QMUIRoundButton mJoinButton;
    @BindView(R.id.e_k)
    QMUIRoundButton mDeleteButton;
    @BindView(R.id.e_l)
    QMUIRoundButton mRejectButton;
    @BindView(R.id.e7t)
    QMUIRoundButton mShareButton;
    @BindView(R.id.e7o)
    LinearLayout mInviteInfoLayout;
    @BindView(R.id.e_g)
    PhotoImageView mInviteAvatarView;
    @BindView(R.id.e7p)
    TextView mInviteDescTv;
    @BindView(R.id.e7q)
    PhotoImageView mOperatorAvatar;
    @BindView(R.id.e7s)
    EmojiconTextView mOperatorNameTv;
    @BindView(R.id.e7r)
    LinearLayout mOperatorBox;
    @BindView(R.id.dt7)
    EmojiconTextView mOperatorSubject;
    @BindView(R.id.e7y)
    LinearLayout mCalendarInfoDeleteView;
    @BindView(R.id.e7x)
    ImageView mSecretView;
    @BindView(R.id.dsp)
    ScheduleColorView mColorView;
    @BindView(R.id.dst)
    LinearLayout mOperatorTagLayout;

    /**
     * Read from "extra_calendar_id" with default 0. Used for cache lookups in initData and for
     * reloading the event after editing.
     */
    private long calendarId;
    /**
     * The event being shown. It is replaced by the asynchronous callbacks in initData and after a
     * successful edit, and bindCalendarInfo and the click handlers read it directly, so it must be
     * set before they run.
     */
    private WWCalendarInfo calendarInfo;
    /**
     * Starts false and is set true only in the initData callbacks. It drives the reject button's
     * done state and the reject button visibility in bindCalendarInfo.
     */
    private boolean isMember;
    private boolean canJoin;
    private boolean canShare;
    private boolean canDelete;
    /**
     * Holds a FromType ordinal; a missing extra means FROM_MAIN.
     */
    private int fromType;
    private String messageDescription;
    /**
     * Read only for FROM_NOTIFY_MESSAGE with default 1. In refreshInfoViews, 6 hides the invite
     * row, and 3 or 4 switch to the operator view.
     */
    private int operateType;
    /**
     * When true, bindCalendarInfo hides all action buttons and shows the no-edit tip, and
     * updateTopBarEditButton gives button 8 empty text.
     */
    private boolean fromSyncSys;
    /**
     * Vid whose avatar is loaded into the invite row and the operator view; defaults to 0 when the
     * extra is absent.
     */
    private long messageOperatorVid;

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed on the activity here rather than returned.
        setContentView(R.layout.activity_calendar_detail);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        calendarId = getIntent().getLongExtra("extra_calendar_id", 0);
        // An intent without a from-type extra is handled as FROM_MAIN.
        fromType = getIntent().getIntExtra("extra_calendar_from_type", FromType.FROM_MAIN.ordinal());
        messageDescription = getIntent().getStringExtra("extra_calendar_message_list_description");
        fromSyncSys = getIntent().getBooleanExtra("extra_calendar_from_sync_sys", false);
        if (isFromSyncSys()) {
            // Synced events come from getCachedCalendar instead of getCalendarById, and every
            // action flag is cleared whatever the from type.
            calendarInfo = CalendarInfoCache.getInstance().getCachedCalendar(calendarId);
            canShare = canJoin = canDelete = false;
        } else {
            if (fromType == FromType.FROM_MAIN.ordinal()) {
                calendarInfo = CalendarInfoCache.getInstance().getCalendarById(calendarId);
                // Creator or invitee may share and delete; canJoin and isMember keep their default
                // false, so no join or reject button appears in this mode.
                canShare = isOwner() || isInvited();
                canDelete = canShare;
            } else if (fromType == FromType.FROM_NOTIFY_MESSAGE.ordinal()) {
                // The cached copy is written back with saveCalendar, but the copy shown first is
                // the one parcelled into the intent.
                WWCalendarInfo calendarInfoInCache = CalendarInfoCache.getInstance().getCalendarById(calendarId);
                calendarInfo = getIntent().getParcelableExtra("extra_calendar_calendar_info");
                if (calendarInfoInCache != null) {
                    CalendarInfoCache.getInstance().saveCalendar(calendarInfoInCache);
                }
                // Flags are computed from the intent's copy so the first render has values; the
                // callback below replaces them once the fresh copy arrives.
                canShare = canDelete = (isOwner() || isInvited());
                operateType = getIntent().getIntExtra("extra_calendar_calendar_operate_type", 1);
                messageOperatorVid = getIntent().getLongExtra("extra_calendar_message_list_operator", 0);

                // Fresh lookup by id. On code 0 it keeps the intent copy if the result is null,
                // then recomputes flags. Example: a viewer who is neither creator nor invitee and
                // is not in the rejected list gets canShare = canDelete = false and canJoin =
                // true.
                CalendarInfoCache.getInstance().getCalendarInfo(calendarId, new CalendarInfoCache.CalendarInfoCallback() {
                    @Override
                    public void onResult4(int i, WWCalendarInfo newCalendarInfo) {
                        if (i == 0) {
                            if (newCalendarInfo != null) {
                                calendarInfo = newCalendarInfo;
                            }
                            // Finding AccountManager.getVid() in the rejected list sets isMember,
                            // which hides join, share and delete and makes the reject button show
                            // its done state.
                            if (calendarInfo.getRejectedVids() != null) {
                                long[] memberAry = calendarInfo.getRejectedVids();
                                for (long vid : memberAry) {
                                    if (vid == AccountManager.getVid()) {
                                        isMember = true;
                                        break;
                                    }
                                }
                            }
                            if (isMember) {
                                canJoin = canDelete = canShare = false;
                            } else {
                                canShare = canDelete = isOwner() || isInvited();
                                canJoin = !canDelete;
                            }
                            // Needed because the flags and possibly calendarInfo changed after the
                            // first render in initView.
                            refreshInfoViews();
                        } else if (i == -17000005) {
                            showDeletedView();
                        }
                    }
                });
            } else if (fromType == FromType.FROM_SHARE_MESSAGE.ordinal()) {
                // No flag is set before the callback, so the first render shows no share, join,
                // delete or reject button.
                calendarInfo = getIntent().getParcelableExtra("extra_calendar_calendar_info");
                CalendarInfoCache.getInstance().getCalendarInfo(calendarId, new CalendarInfoCache.CalendarInfoCallback() {
                    @Override
                    public void onResult4(int i, WWCalendarInfo newCalendarInfo) {
                        if (i == 0) {
                            // A null result falls back to the intent's parcelled copy again.
                            calendarInfo = newCalendarInfo;
                            if (calendarInfo == null) {
                                calendarInfo = getIntent().getParcelableExtra("extra_calendar_calendar_info");
                            }
                            if (calendarInfo.getRejectedVids() != null) {
                                long[] memberAry = calendarInfo.getRejectedVids();
                                for (long vid : memberAry) {
                                    if (vid == AccountManager.getVid()) {
                                        isMember = true;
                                        break;
                                    }
                                }
                            }
                            // When isMember is true nothing is assigned here, so the flags keep
                            // their field defaults of false.
                            if (!isMember) {
                                canShare = canDelete = isOwner() || isInvited();
                                canJoin = !canDelete;
                            }
                            refreshInfoViews();
                        } else if (i == -17000005) {
                            showDeletedView();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initView() {
        // Binding must come first, because initTopBar and refreshInfoViews touch the injected
        // views.
        ButterKnife.bind(this);

        initTopBar();
        refreshInfoViews();
    }

    /**
     * Fills the screen according to fromType. Both initView and the initData callbacks call it, so
     * it runs again whenever the flags change.
     */
    private void refreshInfoViews() {
        if (fromType == FromType.FROM_MAIN.ordinal()) {
            mInviteInfoLayout.setVisibility(View.GONE);
            bindCalendarInfo();
        } else if (fromType == FromType.FROM_NOTIFY_MESSAGE.ordinal()) {
            // Any operateType except 6 shows the invite row with the message description.
            mInviteInfoLayout.setVisibility(operateType != 6 ? View.VISIBLE : View.GONE);
            mInviteDescTv.setText(messageDescription);
            // The avatar arrives asynchronously; it is left unset when the lookup returns no user.
            UserManager.getUserWithScene(messageOperatorVid, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int i, User user) {
                    if (user != null) {
                        mInviteAvatarView.setContact(user.getHeadUrl());
                    }
                }
            });
            // For operateType 3 or 4, the operator view replaces the full detail and
            // bindCalendarInfo is not called.
            if (operateType == 3 || operateType == 4) {
                showOperatorView();
            } else {
                bindCalendarInfo();
            }
        } else if (fromType == FromType.FROM_SHARE_MESSAGE.ordinal()) {
            // This branch sets the description text but leaves the invite row's visibility as the
            // layout defines it.
            mInviteDescTv.setText(messageDescription);
            bindCalendarInfo();
        }
        // Re-run on each refresh because ownership and invitation can change once the fresh copy
        // arrives.
        updateTopBarEditButton();
    }

    /**
     * Replaces the scrolling detail with the operator row and hides top bar button 8 (edit). It
     * reads calendarInfo for the label.
     */
    private void showOperatorView() {
        mContentBox.setVisibility(View.GONE);
        mOperatorBox.setVisibility(View.VISIBLE);
        mTopBarView.getButton(8).setVisibility(View.GONE);
        mOperatorNameTv.setText(messageDescription);
        UserManager.getUserWithScene(messageOperatorVid, 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int i, User user) {
                if (user != null) {
                    mOperatorAvatar.setContact(user.getHeadUrl());
                }
            }
        });

        // Without a label the whole tag row is hidden; otherwise the label color is passed through
        // toOpaqueColor before display.
        if (CalendarUtil.hasLabel(calendarInfo)) {
            mOperatorSubject.setText(calendarInfo.getLabel().getName());
            mColorView.setColor(CalendarUtil.toOpaqueColor(calendarInfo.getLabel().getColor()));
        } else {
            mOperatorTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used when a lookup returns -17000005: hides the detail and the edit button and shows the
     * deleted layout.
     */
    private void showDeletedView() {
        mContentBox.setVisibility(View.GONE);
        mCalendarInfoDeleteView.setVisibility(View.VISIBLE);
        mTopBarView.getButton(8).setVisibility(View.GONE);
    }

    /**
     * Pushes calendarInfo and the action flags into the detail views. It is called from
     * refreshInfoViews and again after editing, and runs several asynchronous user lookups whose
     * callbacks fill the creator and member views later.
     */
    private void bindCalendarInfo() {
        if (isFromSyncSys()) {
            mDisallowEditTip.setVisibility(View.VISIBLE);

            mShareButton.setVisibility(View.GONE);
            mJoinButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
            mRejectButton.setVisibility(View.GONE);
        } else {
            mDisallowEditTip.setVisibility(View.GONE);
            mShareButton.setVisibility(canShare ? View.VISIBLE : View.GONE);
            mJoinButton.setVisibility(canJoin ? View.VISIBLE : View.GONE);
            mDeleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            // Reject shows when the user could join or has already rejected (isMember), and only
            // if the feature switch is on. updateRejectButton then sets it to the active or the
            // done state.
            mRejectButton.setVisibility(((canJoin || isMember) && AppFeatureConfig.isCalendarRejectEnabled()) ? View.VISIBLE : View.GONE);
            updateRejectButton(isMember);
        }

        // Any nonzero secretType shows mSecretView.
        mSecretView.setVisibility(calendarInfo.getSecretType() == 0 ? View.GONE : View.VISIBLE);

        if (CalendarUtil.hasLabel(calendarInfo)) {
            int labelColor = calendarInfo.getLabel().getColor();
            RoundedGradientDrawable labelDrawable = CalendarUtil.createLabelDrawable(labelColor);
            ViewUtil.setBackground(mTagBtn, labelDrawable);
            mTagBtn.setText(calendarInfo.getLabel().getName());
            // White text on a label color ColorUtil judges dark, gray text otherwise.
            mTagBtn.setTextColor(ColorCompat.getColor(this, ColorUtil.isDarkColor(labelColor) ? com.tencent.qmui.R.color.qmui_config_color_white : R.color.config_color_gray_1));
        } else {
            mTagBtn.setVisibility(View.GONE);
        }

        Calendar cal = Calendar.getInstance();
        // Start and end are stored in seconds and converted to milliseconds, e.g. 3600 becomes
        // 3600000.
        cal.setTimeInMillis(calendarInfo.getStartTime() * 1000);
        mTimeIntervalView.setStartTime(cal);
        cal.setTimeInMillis(calendarInfo.getEndTime() * 1000);
        mTimeIntervalView.setEndTime(cal);
        // CalendarUtil decides all-day from both times and the stored flag, so the result can
        // differ from isAllDay() alone.
        boolean isFullDay = CalendarUtil.isAllDay(calendarInfo.getStartTime(), calendarInfo.getEndTime(), calendarInfo.isAllDay());
        mTimeIntervalView.setFullDay(isFullDay);

        mSubjectTv.setText(calendarInfo.getSubject());
        if (StringUtils2.isBlank(calendarInfo.getRemark())) {
            mRemarkBox.setVisibility(View.GONE);
        } else {
            mRemarkBox.setVisibility(View.VISIBLE);
            mRemarkContentTv.setText(calendarInfo.getRemark());
        }

        long alarmBeforeTime = calendarInfo.getAlarmBeforeTime();
        // For system-synced events alarmBeforeTime is handled as minutes. Examples: 45 gives
        // minutes 45, 90 gives hours 90/60 = 1, 2880 gives days 2, 20160 gives weeks 2. Values of
        // 0 or less keep the "no reminder" text unless the event is all-day.
        if (calendarInfo.isSyncFromSystem()) {
            String reminderText = getString(R.string.calendar_remind_no);

            if (isFullDay && alarmBeforeTime >= 0) {
                // Minutes become whole days by integer division: 1440 gives 1, 2000 gives 1, and 0
                // stays 0.
                long days = alarmBeforeTime == 0 ? 0 : alarmBeforeTime / 24 / 60;
                int resId = CalendarUtil.getRemindText((int) days, true);
                reminderText = getResources().getText(resId).toString();
            } else if (alarmBeforeTime > 0) {
                if (alarmBeforeTime < 60) {
                    reminderText = String.format(getString(R.string.calendar_remind_before_minutes), alarmBeforeTime);
                } else if (alarmBeforeTime < 24 * 60) {
                    reminderText = String.format(getString(R.string.calendar_remind_before_hours), (alarmBeforeTime / 60));
                } else if (alarmBeforeTime < 24 * 60 * 7) {
                    reminderText = String.format(getString(R.string.calendar_remind_before_days), (alarmBeforeTime / (24 * 60)));
                } else {
                    reminderText = String.format(getString(R.string.calendar_remind_before_weeks), (alarmBeforeTime / (24 * 60 * 7)));
                }
            }

            mReminderContentTv.setText(reminderText);
        } else {
            // Otherwise the value passed to getRemindText is derived from the start time. It stays
            // -1 when no case matches, and a resource id of 0 from getRemindText yields empty
            // text.
            long index = -1;
            if (isFullDay) {
                if (alarmBeforeTime != 0) {
                    // offset shifted by 9 hours, matched against whole days before the start
                    long out = calendarInfo.getStartTime() - alarmBeforeTime;
                    int offset = (int) out;
                    // Example: start minus alarm equal to -32400 gives index 0, and 54000 gives
                    // 86400 after the shift, so index 1. Any other difference leaves index at -1.
                    if ((offset + 9 * 60 * 60) == 0) {
                        index = 0;
                    } else if ((offset + 9 * 60 * 60) == 86400) {
                        index = 1;
                    } else if ((offset + 9 * 60 * 60) == 86400 * 2) {
                        index = 2;
                    } else if ((offset + 9 * 60 * 60) == 86400 * 7) {
                        index = 7;
                    }
                }
            } else if (alarmBeforeTime > 0) {
                // For timed events the index is the difference in seconds, cast to int. Example:
                // start 1000 and alarm value 400 give 600.
                long out = calendarInfo.getStartTime() - alarmBeforeTime;
                index = (int) out;
            }

            int resId = CalendarUtil.getRemindText((int) index, isFullDay);
            mReminderContentTv.setText(resId == 0 ? "" : getResources().getText(resId));
        }

        // The listener is replaced on each bind, so it opens the member screen with whatever
        // calendarInfo is current at that moment.
        mMemberBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CalendarDetailMemberActivity.createIntent(CalendarDetailActivity.this, calendarInfo);
                startActivity(intent);
            }
        });

        // The creator line is set only when the lookup returns a user; otherwise it keeps its
        // previous text.
        UserManager.getUserWithScene(calendarInfo.getCreatorVid(), 4, 0L, new IGetUserCallback() {
                    @Override
                    public void onResult(int code, User user) {
                        if (user != null) {
                            String text = String.format("创建人 · %s", user.getDisplayName());
                            mCreatorTv.setText(text);
                        }
                    }
                }
        );

        // The member box is cleared before it is filled, so a repeated bind does not duplicate
        // entries. An empty result hides the box, and setup runs after all members are added.
        UserManager.getUsersByIdWithScene(calendarInfo.getInviteeVids(), 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int i, User[] users) {
                mMemberBox.clear();
                if (users.length == 0) {
                    mMemberBox.setVisibility(View.GONE);
                } else {
                    mMemberBox.setVisibility(View.VISIBLE);
                    for (User u : users) {
                        mMemberBox.addMember(u.getDisplayName(), u.getHeadUrl());
                    }
                    mMemberBox.setup();
                }
            }
        });
    }

    /**
     * Button 1 is back, 2 is the title and 8 is edit; the listener routes clicks on 1 and 8 and
     * ignores the rest.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, -1, R.string.calendar_detail);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int id) {
                switch (id) {
                    case 1:
                        onBackClick();
                        break;

                    case 8:
                        openEditActivity();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void updateTopBarEditButton() {
        // Evaluates as isFromSyncSys() || (!isOwner() && !isInvited()), so synced events and
        // non-participants get empty text on button 8.
        if (isFromSyncSys() || !isOwner() && !isInvited()) {
            mTopBarView.setButton(8, 0, "");
        } else {
            mTopBarView.setButton(8, 0, moai.ocr.R.string.edit);
        }
    }

    private void openEditActivity() {
        // Request code 100 is what onActivityResult matches to reload the event.
        startActivityForResult(CalendarEditActivity.newEditIntent(this, false, false, calendarInfo), 100);
    }

    private boolean isOwner() {
        // False when no event is loaded.
        return calendarInfo != null && calendarInfo.getCreatorVid() == AccountManager.getVid();
    }

    private boolean isInvited() {
        // Returns false when no event is loaded.
        if (calendarInfo != null) {
            long[] inviteeAry = calendarInfo.getInviteeVids();
            // This compares each invitee vid with AccountManager.getVid().
            for (long vid : inviteeAry) {
                if (vid == AccountManager.getVid()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isFromSyncSys() {
        return fromSyncSys;
    }

    @OnClick
    void onClickJoin() {
        // Joins with the current account's vid. Code 0 updates the screen in place, -17000005
        // shows a dialog that the event was deleted, and any other code shows a failure toast.
        CalendarInfoCache.getInstance().joinCalendar2(calendarInfo.getId(), calendarInfo, AccountManager.getVid(), new ICommonCallback() {
            @Override
            public void call(int i, long extra1, long extra2, byte[] bytes) {
                if (i == 0) {
                    showJoinedState();
                } else if (i == -17000005) {
                    new CommonDialog.MessageBuilder(CalendarDetailActivity.this, getString(R.string.calendar_is_delete))
                            .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                                @Override
                                public void onClick(CommonDialog commonDialog, int i) {
                                    commonDialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Toast.makeText(getApplication(), R.string.calendar_join_fail, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Updates the flags and buttons directly instead of re-running bindCalendarInfo. It also
     * appends the current user to the member box, so this view can differ from the server list
     * until the next bind.
     */
    private void showJoinedState() {
        canDelete = true;
        canShare = true;
        canJoin = false;
        mShareButton.setVisibility(View.VISIBLE);
        mJoinButton.setVisibility(View.GONE);
        mDeleteButton.setVisibility(View.VISIBLE);
        mRejectButton.setVisibility(View.GONE);
        mTopBarView.setButton(8, 0, moai.ocr.R.string.edit);

        UserManager.getUserWithScene(AccountManager.getVid(), 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int i, User user) {
                if (user != null) {
                    mMemberBox.addMember(user.getDisplayName(), user.getHeadUrl());
                    mMemberBox.setup();
                }
            }
        });
    }

    @OnClick
    void onClickShare() {
        shareCalendar();
    }

    /**
     * Builds a card from the protocol form of calendarInfo, sent as the current vid. The user then
     * picks targets in the select screen, and the callback sends the card to each target with
     * sendCallback reporting success or failure by toast.
     */
    private void shareCalendar() {
        final WwRichmessage.CalendarCardMsg card = new WwRichmessage.CalendarCardMsg();
        card.calendar = (CalendarUtil.toProtocol(calendarInfo));
        card.fromvid = (AccountManager.getVid());

        ISendMessageCallback sendCallback = new ISendMessageCallback() {
            @Override
            public void onProgress(Message message, long current, long total) {

            }

            @Override
            public void onResult(int i, Conversation conv, Message message) {
                if (i == 0) {
                    ToastUtil.show(R.string.calendar_share_success, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.show(R.string.calendar_share_fail, Toast.LENGTH_LONG);
                }
            }
        };
        // The picker title formats calendar_share with an empty argument.
        SelectFactory.startSelect(CalendarDetailActivity.this, 1, 0L, 0L, "", "", String.format(AppUtils.getString(R.string.calendar_share), ""), new CommonSelectActivity.SelectResultCallback() {
            @Override
            public boolean onSelectResult(Activity activity, ContactItem[] data, int flags) {
                List<User> users = new ArrayList<>();

                MessageManager.SendOptions options = new MessageManager.SendOptions();
                options.setRichMessage(richMessage);
                options.setSerialSend(richMessage != null);
                // Flags other than -1 and 0 send each picked user a separate message; otherwise
                // all users go in one call. Example: three users give three calls here and one
                // call in the other branch.
                if (flags != -1 && flags != 0) {
                    for (ContactItem item : data) {
                        switch (item.mType) {
                            case 1:
                                users.add(item.mUser);
                                break;
                            case 3:
                                // Type 3 items are sent only when checkCanSend allows it. The card
                                // goes to the conversation first, then sendWithOptions sends the
                                // options content to the same id.
                                if (MessageManager.checkCanSend(CalendarDetailActivity.this, item.getItemId())) {
                                    ConversationItem conversationItem = item.mConversationItem;
                                    if (conversationItem == null) {
                                        conversationItem = ConversationEngine.getInstance().getConversationItem(item.getItemId());
                                    }
                                    if (conversationItem == null) {
                                        LogUtil.d("CalendarDetailActivity", "conversationItem is null.");
                                        // This break leaves the switch, not the loop, so only this
                                        // item is skipped.
                                        break;
                                    }

                                    MessageManager.getInstance().sendCardMessage(conversationItem.getConversation(), card, 62, null, sendCallback);

                                    MessageManager.sendWithOptions(item.getItemId(), options.getContent(), options, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    if (!AppUtils.isEmpty(users)) {
                        for (User user : users) {
                            User[] userAry = new User[]{user};
                            MessageManager.sendPersonalMessageWithParams(CalendarDetailActivity.this, userAry, card, 62, options, sendCallback);
                        }
                    }
                } else {
                    for (ContactItem item : data) {
                        switch (item.mType) {
                            case 1:
                                users.add(item.mUser);
                                break;
                            case 3:
                                if (MessageManager.checkCanSend(CalendarDetailActivity.this, item.getItemId())) {
                                    // This branch also falls back to a lookup by id when the item
                                    // carries no conversation.
                                    ConversationItem conversationItem = item.mConversationItem;
                                    if (conversationItem == null) {
                                        conversationItem = ConversationEngine.getInstance().getConversationItem(item.getItemId());
                                    }
                                    if (conversationItem == null) {
                                        LogUtil.d("CalendarDetailActivity", "conversationItem is null.");
                                        break;
                                    }
                                    MessageManager.getInstance().sendCardMessage(conversationItem.getConversation(), card, 62, null, sendCallback);

                                    MessageManager.sendWithOptions(item.getItemId(), options.getContent(), options, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    if (!AppUtils.isEmpty(users)) {
                        User[] userAry = new User[users.size()];
                        users.toArray(userAry);
                        MessageManager.sendPersonalMessageWithParams(CalendarDetailActivity.this, userAry, card, 62, options, sendCallback);
                    }
                }
                // Returns true whatever was sent or skipped.
                return true;
            }
        }, 0);
    }

    @OnClick
    void onClickDelete() {
        // A creator with more than one invitee must confirm first; everyone else deletes at once.
        // Example: invitee length 3 asks, length 1 does not.
        boolean isOwner = calendarInfo.getCreatorVid() == AccountManager.getVid();
        boolean isOnlyMember = isOwner && calendarInfo.getInviteeVids().length > 1;
        if (isOnlyMember) {
            confirmDelete();
        } else {
            deleteCalendar();
        }
    }

    /**
     * Two-button dialog; only OK goes on to deleteCalendar, and cancel just dismisses.
     */
    private void confirmDelete() {
        new CommonDialog.MessageBuilder(this, getString(R.string.calendar_delete_certain_tips))
                .addAction(R.string.cancel, new QMUIDialogAction.a() {
                    @Override
                    public void onClick(CommonDialog commonDialog, int i) {
                        commonDialog.dismiss();
                    }
                })
                .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                    @Override
                    public void onClick(CommonDialog commonDialog, int i) {
                        commonDialog.dismiss();
                        deleteCalendar();
                    }
                }).create().show();
    }

    private void deleteCalendar() {
        // On success the screen closes through onBackClick. -17000005 shows the deleted dialog,
        // and other codes show a failure toast.
        CalendarInfoCache.getInstance().deleteCalendar2(calendarInfo.getId(), new ICommonCallback() {
            @Override
            public void call(int i, long extra1, long extra2, byte[] bytes) {
                if (i == 0) {
                    CalendarDetailActivity.this.onBackClick();
                } else if (i == -17000005) {
                    new CommonDialog.MessageBuilder(CalendarDetailActivity.this, getString(R.string.calendar_is_delete))
                            .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                                @Override
                                public void onClick(CommonDialog commonDialog, int i) {
                                    commonDialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Toast.makeText(getApplication(), R.string.calendar_delete_fail, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @OnClick
    void onClickReject() {
        // The sender vid is set only by createIntentWithSender; other intents give 0.
        final long senderVid = getIntent().getLongExtra("extra_calendar_from_sender_vid", 0);
        CalendarInfoCache.getInstance().rejectCalendar2(calendarInfo.getId(), calendarInfo, senderVid, new ICommonCallback() {
            @Override
            public void call(int i, long extra1, long extra2, byte[] bytes) {
                if (i == 0) {
                    ToastUtil.showWithIcon(AppUtils.getString(R.string.calendar_has_rejected), com.tencent.R.drawable.icon_success);
                    mJoinButton.setVisibility(View.GONE);
                    // Success hides join and marks reject as done, but leaves canJoin and isMember
                    // unchanged.
                    updateRejectButton(true);
                } else if (i == -17000005) {
                    new CommonDialog.MessageBuilder(CalendarDetailActivity.this, getString(R.string.calendar_is_delete))
                            .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                                @Override
                                public void onClick(CommonDialog commonDialog, int i) {
                                    commonDialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Toast.makeText(getApplication(), R.string.calendar_reject_fail, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Disabled and relabelled once rejected; clickable with the reject label otherwise.
     */
    private void updateRejectButton(boolean hasRejected) {
        if (hasRejected) {
            mRejectButton.setClickable(false);
            mRejectButton.setEnabled(false);
            mRejectButton.setText(R.string.calendar_has_rejected);
        } else {
            mRejectButton.setClickable(true);
            mRejectButton.setEnabled(true);
            mRejectButton.setText(R.string.calendar_to_reject);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // After an OK result from the edit screen (code 100), the event is reloaded from the cache
        // by id and rebound. The action flags are not recomputed.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    calendarInfo = CalendarInfoCache.getInstance().getCalendarById(calendarId);
                    bindCalendarInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * calendarInfo must be non-null, because its isSyncFromSystem value is stored as the sync
     * extra.
     */
    public static Intent createIntent(Context context, long calendarId, WWCalendarInfo calendarInfo, int fromType) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("extra_calendar_id", calendarId);
        intent.putExtra("extra_calendar_calendar_info", calendarInfo);
        intent.putExtra("extra_calendar_from_type", fromType);
        intent.putExtra("popupAnimation", false);
        intent.putExtra("extra_calendar_from_sync_sys", calendarInfo.isSyncFromSystem());
        return intent;
    }

    /**
     * Same as createIntent plus the sender vid that onClickReject passes to rejectCalendar2.
     */
    public static Intent createIntentWithSender(Context context, long calendarId, WWCalendarInfo calendarInfo, int fromType, long senderVid) {
        Intent intent = createIntent(context, calendarId, calendarInfo, fromType);
        intent.putExtra("extra_calendar_from_sender_vid", senderVid);
        return intent;
    }

    /**
     * Carries the extras used only in notify mode: operate type, description and operator vid.
     * calendarInfo must be non-null for the sync extra.
     */
    public static Intent createIntentFromMessage(Context context, long calendarId, WWCalendarInfo calendarInfo, int operateType, String description, long oVid, int fromType) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("extra_calendar_id", calendarId);
        intent.putExtra("extra_calendar_calendar_info", calendarInfo);
        intent.putExtra("extra_calendar_calendar_operate_type", operateType);
        intent.putExtra("extra_calendar_message_list_description", description);
        intent.putExtra("extra_calendar_message_list_operator", oVid);
        intent.putExtra("extra_calendar_from_type", fromType);
        intent.putExtra("popupAnimation", false);
        intent.putExtra("extra_calendar_from_sync_sys", calendarInfo.isSyncFromSystem());
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Published after super.finish so a list screen can refresh after any exit from this
        // screen.
        AppUtils.getInstance().publishEvent("event_topic_calendar_list_update", 100, 0, 0, null);
    }

    @Override
    protected boolean shouldShowWaterMask() {
        // Whether the watermark shows is decided by the enterprise setting.
        return EnterpriseManager.isCalendarWatermarking();
    }
}
