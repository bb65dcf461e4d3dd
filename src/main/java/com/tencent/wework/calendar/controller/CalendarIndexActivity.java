/*
 * Runs the calendar home screen, which shows either a month container or a week container inside
 * one FrameLayout. The mode is restored from ConfigFactory, and the top-bar toggle button changes
 * it. Each container is created on first use and kept after it is removed, so switching back
 * reuses it. Day callbacks from the pagers store the chosen day as a seconds timestamp, which the
 * add and double-click paths pass to CalendarEditActivity. Calendar data is refreshed in three
 * ways: a fetch of the following list followed by a full calendar sync at start, the sync
 * callback, and type 100 events on the list-update topic.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.view.calendar.pager.CalendarBasePager;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.AccountManager;
import unnamed.CalendarDay3;
import unnamed.CalendarIndexListener;
import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;
import unnamed.ConfigFactory;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.ColorCompat;
import unnamed.DrawableTextUtil;

/**
 * 日历首页（月视图/周视图）
 */
public class CalendarIndexActivity extends SuperActivity implements CalendarIndexListener, CalendarBasePager.DateActionListener {

  @BindView(R.id.top_bar_view)
  TopBarView mTopBarView;

  @BindView(com.tencent.R.id.container)
  FrameLayout mContainer;

  @BindView(R.id.add_calendar)
  TextView mAddCalendarTv;

  /**
   * This is the same topic CalendarMemberActivity posts on finish with type 100, so returning from
   * the member list refreshes both containers.
   */
  private static final String[] TOPICS = {"event_topic_calendar_list_update"};

  /**
   * Overwritten in initLayout from the saved preference, so this default only holds until then.
   */
  private boolean isMonthMode = true;//月视图/周视图
  /**
   * Seconds since the epoch, set by onDaySelected and onDayDoubleClicked; it stays 0 until a day
   * is reported.
   */
  private long selectedTimestamp;

  /**
   * Created lazily in switchCalendarMode and never cleared, so a detached container keeps its
   * state for the next switch.
   */
  private CalendarMonthContainer monthContainer;
  private CalendarWeekContainer weekContainer;

  @OnClick
  void onAddCalendar() {
    // Month mode always uses FROM_MONTH; week mode picks morning or afternoon from the last tab
    // reported by the week container.
    int chooseType = isMonthMode ? CalendarEditActivity.ChooseType.FROM_MONTH.ordinal() :
            (isWeekMorning ? CalendarEditActivity.ChooseType.FROM_WEEK_MORNING.ordinal() : CalendarEditActivity.ChooseType.FROM_WEEK_AFTERNOON.ordinal());
    startActivity(CalendarEditActivity.newIntentWithTime(this, true,
            true, selectedTimestamp, chooseType));
  }

  /**
   * 记录上次切换到上午或者下午的状态
   */
  private boolean isWeekMorning = CalendarUtil.isBeforeNoon();

  private boolean mIsInited = false;

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
    // Starts the chain fetchFollowingList, then syncAllCalendars, then refreshCalendars once the
    // sync succeeds.
    syncCalendarList();

    // Paired with the unregister calls in finish and onDestroy.
    AppUtils.getInstance().registerTopicListener(this, TOPICS);
  }

  /**
   * The fetch callback ignores errorCode, so the full calendar sync is requested even when the
   * following-list fetch fails.
   */
  private void syncCalendarList() {
    //查询日历相关的信息
    CalendarInfoCache.getInstance().fetchFollowingList(AccountManager.getVid(), new ICommonCallback() {
      @Override
      public void call(int errorCode, long value1, long value2, byte[] data) {
        registerCalendarCallback();
      }
    });
  }

  /**
   * Shared callback for syncAllCalendars; any non-zero errCode leaves the containers showing what
   * they already had.
   */
  ICommonCallback calendarUpdateCallback = new ICommonCallback() {
    @Override
    public void call(int errCode, long value1, long value2, byte[]
            data) {
      if(errCode == 0) {
        refreshCalendars();
      }
    }
  };

  private void registerCalendarCallback() {
    CalendarInfoCache.getInstance().syncAllCalendars(calendarUpdateCallback);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.activity_calendar_index);
    ButterKnife.bind(this);

    // switchCalendarMode still builds a view even though the mode matches, because mIsInited is
    // false on this first call.
    isMonthMode = ConfigFactory.isEnterMonthView();
    switchCalendarMode(isMonthMode);
    return null;
  }

  @Override
  public void initView() {
    initTopBar();

    // A 6dp gap between the edit icon and the "add schedule" label.
    int padding = AppUtils.dip2px(6.0F);
    Drawable preDrawable = ColorCompat.getDrawable(this, R.drawable.ic_colleague_post_edit);
    mAddCalendarTv.setText(DrawableTextUtil.
            buildDrawableText(true, padding, getResources().getString(R.string.calendar_add_schedule), preDrawable));

    updateWaterMask();
  }

  @Override
  protected boolean shouldShowWaterMask() {
    return EnterpriseManager.isCalendarWatermarking();
  }

  private void initTopBar() {
    // Slots 1, 8 and 16 are the back, member-list and mode-toggle buttons; the listener below
    // dispatches on these same ids.
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
    setTitle("");
    mTopBarView.setButton(8, R.drawable.icon_topbar_member, null);
    mTopBarView.setButton(16, R.drawable.icon_topbar_toggle, null);

    mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int buttonid) {
        switch(buttonid) {
          case 1:
            onBackClick();
            break;
          case 8:
            openMemberList();
            break;
          case 16:
            switchCalendarMode(!isMonthMode);//切换视图
            break;
        }
      }
    });

    // Both containers are scrolled, including the detached one, so either shows today when it is
    // next attached.
    mTopBarView.setOnDoubleClickedListener(new TopBarView.OnDoubleClickedListener() {
      @Override
      public void onDoubleClicked() {
        if(weekContainer != null) {
          weekContainer.scrollToToday();
        }
        if(monthContainer != null) {
          monthContainer.scrollToToday();
        }
      }
    });
  }

  private void setTitle(String title) {
    // The title lives in slot 2; it stays empty until onMonthChanged or onDateChanged sets it.
    mTopBarView.setButton(2, FrameLayout.LayoutParams.MATCH_PARENT, title);
  }

  private void openMemberList() {
    Intent intent = CalendarMemberActivity.createIntent(this);
    startActivity(intent);
  }

  private void switchCalendarMode(boolean toMonthMode) {
    // Acts only on a real mode change or on the first call; a repeated request for the current
    // mode does nothing.
    if(isMonthMode != toMonthMode || !mIsInited) {//初始化视图或者触发切换时生效
      mIsInited = true;
      isMonthMode = toMonthMode;

      // Persisted before the views are built, so the next launch opens in this mode.
      ConfigFactory.setEnterMonthView(isMonthMode);

      if(isMonthMode) {
        //优先移除周视图
        if(weekContainer != null) {
          // Only one container is ever a child of mContainer; the other is detached first.
          mContainer.removeView(weekContainer);
        }

        if(monthContainer == null) {
          monthContainer = new CalendarMonthContainer(this);
          monthContainer.setOnCalendarIndexListener(this);
          monthContainer.setDateActionListener(this);
          monthContainer.setCalendarOrientation(1);
          monthContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // any old parent is cleared first.
        if(monthContainer.getParent() != null) {//从其他地方移除
          ((ViewGroup)(monthContainer.getParent())).removeView(monthContainer);
        }

        //刷新移除之前选中的日期
        monthContainer.scrollToToday();
        mContainer.addView(monthContainer);

        // Reloads data after attaching, so the reused container does not show stale calendars.
        monthContainer.refreshData();
      }else {
        //优先移除月视图
        if(monthContainer != null) {
          mContainer.removeView(monthContainer);
        }

        if(weekContainer == null) {
          weekContainer = new CalendarWeekContainer(this);
          weekContainer.setDateActionListener(this);
          weekContainer.setOnCalendarIndexListener(this);
          weekContainer.setCalendarOrientation(2);
          weekContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if(weekContainer.getParent() != null) {//从其他地方移除
          ((ViewGroup)(weekContainer.getParent())).removeView(weekContainer);
        }

        // Each switch resets the week view to today rather than the previously selected day.
        weekContainer.scrollToToday();
        // Replaced on every switch into week mode; tab index 0 means morning and any other index
        // means afternoon.
        weekContainer.setListener(new CalendarWeekContainer.TabSelectListener() {
          @Override
          public void onTabSelected(int index) {
            isWeekMorning = index == 0;
          }
        });

        mContainer.addView(weekContainer);
        weekContainer.refreshData();
      }
    }
  }


  public static Intent createIntent(Activity activity) {
    Intent intent = new Intent(activity, CalendarIndexActivity.class);
    return intent;
  }

  @Override
  public void onDaySelected(CalendarDay3 date, View view) {
    // Calendar.getInstance keeps the current time of day, and only the date fields are replaced.
    // The month is 1-based here, so getMonth() 3 becomes Calendar index 2 (March). Milliseconds
    // are then divided by 1000 to get seconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
    selectedTimestamp = calendar.getTimeInMillis()/1000L;
  }

  @Override
  public void onDayDoubleClicked(CalendarDay3 day, View view) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
    selectedTimestamp = calendar.getTimeInMillis()/1000L;

    // Same choose-type rule as onAddCalendar.
    int chooseType = isMonthMode ? CalendarEditActivity.ChooseType.FROM_MONTH.ordinal() :
            (isWeekMorning ? CalendarEditActivity.ChooseType.FROM_WEEK_MORNING.ordinal() : CalendarEditActivity.ChooseType.FROM_WEEK_AFTERNOON.ordinal());
    startActivity(CalendarEditActivity.newIntentWithTime(this, true,
            true, selectedTimestamp, chooseType));
  }

  @Override
  public void onDayLongClicked(CalendarDay3 date, View view) {
  }

  @Override
  public void onMonthChanged(int year, int month) {
    // The format receives month first, then year; the string resource decides how they are laid
    // out.
    setTitle(String.format(getString(R.string.calendar_month_title), month, year));
    if(isMonthMode && monthContainer != null) {
      // Only the month container is given the new month and year; week mode ignores it.
      monthContainer.setOwnerIds(month, year);
    }
  }

  @Override
  public void onDateChanged(int year, int weekOfYear, int dayOfWeek) {
    setTitle(String.format(getString(R.string.calendar_week_title), weekOfYear, year));
  }

  @Override
  public void onCalendarItemClicked(WWCalendarInfo calendarInfo) {
    startActivity(CalendarDetailActivity.createIntent(this, calendarInfo.getCalendarId(), calendarInfo, CalendarDetailActivity.FromType.FROM_MAIN.ordinal()));
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void onTPFEvent(String topic, int type, int eventId, int extId, Object data) {
    // Only event type 100 on this topic is handled; other types are ignored.
    if (TextUtils.equals(topic, "event_topic_calendar_list_update")) {
      switch (type) {
        case 100:
          refreshCalendars();
          break;
      }
    }
  }

  /**
   * Refreshes the detached container too, so it is current when switched back in.
   */
  private void refreshCalendars() {
    if (monthContainer != null) {
      monthContainer.refreshData();
    }
    if (weekContainer != null) {
      weekContainer.refreshData();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void finish() {
    super.finish();
    // Unregistered in finish, and again in onDestroy for when the activity goes away without
    // finish being called.
    AppUtils.getInstance().unregisterTopicListener(TOPICS, this);
  }

  @Override
  protected void onDestroy() {
    AppUtils.getInstance().unregisterTopicListener(TOPICS, this);
    super.onDestroy();
  }
}
