/*
 * Turns two alarm broadcasts into notifications. A due remind arrives as a parcelable and goes to
 * RemindManager. A check-in push carries a serialized CheckinReminderRule, which is parsed and
 * shown as an auto-cancelling notification. Any other action is only logged.
 */
package com.tencent.wework.setting.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.NotificationBuilder;
import unnamed.RemindManager;

/**
 * Receives the alarms set by RemindManager (a remind falls due) and by AttendanceEngine (a
 * check-in local push), and shows the notification for each.
 */
public class AlarmReminderReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReminderReceiver";

    public static final String ACTION_REMINDER = "com.tencent.wework.alarm_action_reminder";
    public static final String ACTION_CHECK_IN_LOCAL_PUSH = "com.tencent.wework.action.ACTION_CHECK_IN_LOCAL_PUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns before anything is logged.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtil.log(Log.INFO, TAG, "onReceive action: " + action);
        if (ACTION_REMINDER.equals(action)) {
            Remind remind = intent.getParcelableExtra("extra_key_remind_item");
            RemindManager.showNotification(remind);
        } else if (ACTION_CHECK_IN_LOCAL_PUSH.equals(action)) {
            showCheckinLocalPush(intent);
        }
    }

    private void showCheckinLocalPush(Intent intent) {
        byte[] data = intent.getByteArrayExtra("key_intent_future_remind_rule");
        // Without the rule bytes there is nothing to parse, so no notification is shown.
        if (data == null) {
            return;
        }
        try {
            // A malformed byte array throws here and ends in the catch below.
            WwAttendance.CheckinReminderRule rule = MessageNano.mergeFrom(new WwAttendance.CheckinReminderRule(), data);
            NotificationBuilder builder = NotificationBuilder.create();
            builder.setContentTitle(AppUtils.getString(R.string.setting_checkin_local_push_title));
            builder.setContentText(rule.localtext);
            builder.setTicker(rule.localtext);
            // The rule's timestamp is in seconds. Widening to long before multiplying keeps
            // 1700000000 from overflowing int, giving 1700000000000 ms.
            builder.setWhen(((long) rule.remindertimestamp) * 1000);
            builder.setAutoCancel(true);
            // The alarm's request code, or 0 when the extra is absent, is passed to show.
            builder.show(intent.getIntExtra("key_intent_request_code", 0));
        } catch (Exception e) {
            LogUtil.log(Log.WARN, TAG, "showCheckinLocalPush: " + e);
        }
    }
}
