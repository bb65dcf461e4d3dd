/*
 * Handles a notification's "do not disturb" action: a static factory builds the PendingIntent, and
 * onCreate consumes it, dismisses the notification and sets a rest time through SettingEngine
 * before finishing at once. Operation type 2 rests until the next configured work start. Any other
 * type rests for RestConfig's short-rest hours.
 */
package com.tencent.wework.msg.controller;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;

import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.RestConfig;
import unnamed.SettingEngine;

public class NotificationNoDisturbActivity extends SuperActivity {

  /**
   * The request code is operationType and the action carries the conversationId, so each
   * conversation and type maps to its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
   */
  public static PendingIntent getResponsePendingIntent2(long conversationId, int operationType) {
    Intent i = new Intent(AppUtils.appContext, NotificationNoDisturbActivity.class);
    Logger.d("NotificationNoDisturbActivity", "getResponsePendingIntent()", conversationId, operationType);
    i.setAction("NotificationNoDisturbActivity_" + conversationId);
    i.putExtra("extra_key_conversation_id", conversationId);
    i.putExtra("extra_key_operation_type", operationType);
    // The intent is started from the application context rather than an activity, which Android
    // requires FLAG_ACTIVITY_NEW_TASK for.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    return PendingIntent.getActivity(AppUtils.appContext, operationType, i, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Missing extras default to 0, so an intent without an operation type takes the short-rest
    // branch.
    long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
    int operationType = getIntent().getIntExtra("extra_key_operation_type", 0);

    Logger.d("NotificationNoDisturbActivity", "onCreate()", conversationId, operationType);

    // Cancels the notification whose id is conversationId narrowed to int, which keeps only its
    // low 32 bits.
    AppUtils.getNotificationManager().cancel((int) conversationId);

    // 2: rest until work starts; otherwise: short rest

    if (operationType == 2) {
      StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_FOR_PUSH_OFFWORK, 1);
      restUntilOffWork();
    } else {
      // Hours are converted to the seconds setRestTime takes, so 2 hours becomes 7200.
      int shortRestTimeSeconds = RestConfig.getShortRestHours() * 3600;
      SettingEngine.getInstance().setRestTime(shortRestTimeSeconds);

      StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_FOR_PUSH_XIAOXIU, 1);
    }

    // The activity only carries out the action, so it finishes in the same onCreate.
    finish();
  }

  /**
   * 下班后没有新消息
   */
  private void restUntilOffWork() {
    // 统计引导页面展示的次数
    final String key = new StringBuffer().append("key_work_off_disturb_mode_guide_open_count")
            .append("_").append(AccountManager.getCorpId()).append("_").append(AccountManager.getVid()).toString();
    // Counter is kept per corp and vid, starts from 0 when unset and is incremented on every call.
    int i = ConfigFactory.getInstance().getCommonConfig().getInt(key, 0);
    ConfigFactory.getInstance().getCommonConfig().setInt(key, i + 1);

    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_OFF_DUTY, 1);

    Date currentDate = new Date();

    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTimeInMillis(currentDate.getTime());
    int currentHour = calendar.get(GregorianCalendar.HOUR_OF_DAY);

    Date calendarDate = new Date();
    GregorianCalendar nextEndCalendar = new GregorianCalendar();
    nextEndCalendar.setTimeInMillis(currentDate.getTime());
    // Time of day at minute precision, with seconds dropped, for comparison with the work start in
    // the same units.
    final int CURRENT_MINUTE_SECONDS = RestConfig.toSeconds(currentHour, nextEndCalendar.get(GregorianCalendar.MINUTE));

    int[] toTime = SettingEngine.getWorkStartHourMinute(null);
    // At or after work start the target moves to tomorrow: with start 09:00, 22:30 targets
    // tomorrow 09:00, while 07:00 targets today.
    if (CURRENT_MINUTE_SECONDS >= RestConfig.arrayToSeconds(toTime)) {
      nextEndCalendar.add(GregorianCalendar.DATE, 1);
    }

    int toTimeHour = toTime[0];
    int toTimeMinute = toTime[1];
    nextEndCalendar.set(GregorianCalendar.HOUR_OF_DAY, toTimeHour);
    nextEndCalendar.set(GregorianCalendar.MINUTE, toTimeMinute);
    // Zeroing seconds and milliseconds makes the target land exactly on the start minute.
    nextEndCalendar.set(GregorianCalendar.SECOND, 0);
    nextEndCalendar.set(GregorianCalendar.MILLISECOND, 0);
    calendarDate.setTime(nextEndCalendar.getTimeInMillis());

    long durationMillSeconds = calendarDate.getTime() - currentDate.getTime();
    long durationSeconds = durationMillSeconds / 1000;
    int restTimeOffWork;
    // Negative durations clamp to 0. From 22:30 to 09:00 the result is 37800 seconds.
    restTimeOffWork = (durationSeconds > 0) ? (int)durationSeconds : 0;
    SettingEngine.getInstance().setRestTime(restTimeOffWork);
  }

}
