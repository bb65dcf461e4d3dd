/*
 * Wraps an Android Notification.Builder in a fluent builder that keeps the icon, auto-cancel,
 * sound and vibration choices. On show or notifyWithTag it picks a notification channel, builds
 * and posts the notification, and may vibrate the device itself. On Android O and later, sound and
 * vibration belong to channels rather than to the notification. So getTargetChn looks up a channel
 * whose id is stored in the common config, and when that channel's vibration or sound no longer
 * match the current flags it deletes it and creates a new one under a random id. Ids posted
 * through show(int) and notifyWithTag are kept in static collections so clearTrackedNotifications
 * can cancel them later. Setters must run before a show call, since each show builds from the
 * builder state gathered so far.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class NotificationBuilder {
    /**
     * Ids posted by show(int) and notifyWithTag, shared by every instance and kept until
     * clearTrackedNotifications cancels them.
     */
    private static Set<Integer> notifiedIds = new HashSet<Integer>();
    /** The tag that notifyWithTag posted each id under, since a cancel without it leaves that one. */
    private static Map<Integer, String> notifiedTags = new HashMap<Integer, String>();

    /**
     * Created in the private constructor; every setter forwards into it, so one instance builds
     * one notification's state.
     */
    private Notification.Builder mBuilder = null;

    /**
     * 0 means unset; setSmallIcon maps 0 to the launcher oval icon, so applyDefaults still yields
     * a real icon.
     */
    private int smallIconRes = 0;
    private boolean autoCancel = true;
    /**
     * Null until setSoundUri runs; the channel logic and the pre-O sound setter both read it, and
     * getDefaultMsgChannelId overwrites it with the system default notification sound.
     */
    private Uri soundUri = null;

    private boolean lightsEnabled = true;
    private boolean vibrateEnabled = true;
    /**
     * On O and later these flags only shape the channel that isChannelUsable checks and the
     * helpers create; before O the setters also push them into the builder.
     */
    private boolean soundEnabled = true;

    /**
     * Vibrator pattern: start at once, vibrate 200 ms, pause 300 ms, vibrate 200 ms; shared by new
     * channels, pre-O notifications and vibrateDevice.
     */
    private static long[] vibratePattern = {0, 200, 300, 200};

    /**
     * Static, so once channel_2 is found or created the lookup is skipped for the rest of the
     * process.
     */
    private static boolean channelCreated = false;

    private NotificationBuilder() {
        mBuilder = new Notification.Builder(AppContext.appContext);
    }

    /**
     * Runs once per install: the config key starts at 0 and is set to 2 before the deletes, so
     * later calls skip them. It removes DEFAULT_CHANNEL and the two channels whose ids were stored
     * under the older config keys.
     */
    private static void deleteLegacyChannels() {
        if (isOreoOrLater()) {
            int nfChannelInfo = AppConfig.getInstance().getCommonConfig().getInt("key_nf_multi_chn_key", 0);
            if (nfChannelInfo == 0) {
                AppConfig.getInstance().getCommonConfig().setInt("key_nf_multi_chn_key", 2);
                AppContext.getNotificationManager().deleteNotificationChannel("DEFAULT_CHANNEL");
                AppContext.getNotificationManager().deleteNotificationChannel(
                        AppConfig.getInstance().getCommonConfig().getString("key_nf_ch_id", "0"));
                AppContext.getNotificationManager().deleteNotificationChannel(
                        AppConfig.getInstance().getCommonConfig().getString("key_nf_ch_id2", "1"));
            }
        }
    }

    /**
     * Returns channel_2 on every SDK level. On O and later it first makes sure the channel exists,
     * creating it with high importance and with lights, vibration and sound off. Before O the flag
     * stays false, but the id is not used there because applyChannelId skips it.
     */
    private static String getTipsChn() {
        if (!channelCreated) {
            if (isOreoOrLater()) {
                final NotificationChannel chn = AppContext.getNotificationManager().getNotificationChannel("channel_2");
                if (chn != null) {
                    channelCreated = true;
                } else {
                    final NotificationChannel notifyTipsChannel = new NotificationChannel("channel_2",
                            AppContext.getString(R.string.notification_tips),
                            NotificationManager.IMPORTANCE_HIGH);
                    notifyTipsChannel.setDescription(AppContext.getString(R.string.notification_tips_normal_setting));
                    notifyTipsChannel.enableLights(false);
                    notifyTipsChannel.enableVibration(false);
                    notifyTipsChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    AppContext.getNotificationManager().createNotificationChannel(notifyTipsChannel);
                    channelCreated = true;
                }
            }
        }
        return "channel_2";
    }

    /**
     * A custom sound selects the special-message channel; otherwise the normal channel is bound to
     * the system default notification sound. Before O, or when the default path throws, the
     * helpers give an empty string, which falls back to DEFAULT_CHANNEL.
     */
    private String getTargetChn() {
        String chnId;
        if (this.soundUri != null) {
            chnId = getSpecialMsgChannelId(this.soundUri);
        } else {
            chnId = getDefaultMsgChannelId(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (TextUtils.isEmpty(chnId)) {
            chnId = "DEFAULT_CHANNEL";
        }
        return chnId;
    }

    /**
     * Lets builders outside this class use the tips channel, creating it on first use.
     */
    public static void applyDefaultChannel(Notification.Builder mBuilder) {
        applyChannelId(mBuilder, getTipsChn());
    }

    /**
     * setChannelId exists only from O on, hence the SDK check; any throwable is logged and the
     * notification is built without a channel.
     */
    private static void applyChannelId(Notification.Builder mBuilder, String chnId) {
        try {
            if (isOreoOrLater()) {
                mBuilder.setChannelId(chnId);
            }
        } catch (Throwable t) {
            Log.d("WwNotification", "setNfChannel", t);
        }
    }

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    /**
     * Acts only on O and later. A soundUri equal to the system default notification URI reuses the
     * normal-message channel. Any other sound uses the special channel whose id is kept under
     * key_nf_ch_sp_msg, starting from the placeholder id 0.
     */
    private String getSpecialMsgChannelId(Uri soundUri) {
        String chnId = "";
        final boolean isOreo = isOreoOrLater();
        try {
            if (isOreo) {
                boolean isSystemNotifySound = Settings.System.DEFAULT_NOTIFICATION_URI.equals(soundUri);
                if (isSystemNotifySound) {
                    chnId = getNormalMsgChannelId();
                } else {
                    chnId = AppConfig.getInstance().getCommonConfig().getString("key_nf_ch_sp_msg", "0");
                    NotificationChannel chn = AppContext.getNotificationManager().getNotificationChannel(chnId);
                    // Clearing the sound before the check means that, with sound disabled, only a
                    // soundless channel is reused and any new one is created silent.
                    if (!soundEnabled) {
                        this.soundUri = null;
                    }
                    // A channel's sound and vibration cannot be changed after creation, so a
                    // missing or mismatched one is deleted and replaced under a new 15-character
                    // random id, which is saved for the next lookup.
                    if (!isChannelUsable(chn)) {
                        AppContext.getNotificationManager().deleteNotificationChannel(chnId);
                        chnId = StringUtils2.getRandomString(15);
                        AppConfig.getInstance().getCommonConfig().setString("key_nf_ch_sp_msg", chnId);
                        final NotificationChannel notifyChannel = new NotificationChannel(chnId,
                                AppContext.getString(R.string.new_message_notice_special),
                                NotificationManager.IMPORTANCE_HIGH);
                        notifyChannel.setDescription(AppContext.getString(R.string.notification_vip_sound_setting));
                        notifyChannel.enableLights(true);
                        notifyChannel.setLightColor(Color.GREEN);
                        notifyChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        notifyChannel.setShowBadge(true);
                        notifyChannel.enableVibration(vibrateEnabled);
                        if (vibrateEnabled) {
                            notifyChannel.setVibrationPattern(vibratePattern);
                        }
                        notifyChannel.setSound(this.soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        AppContext.getNotificationManager().createNotificationChannel(notifyChannel);
                    }
                }
            }
        } catch (Throwable t) {
            Log.d("WwNotification", "updateSpecialMsgChannel", t);
        }
        return chnId;
    }

    /**
     * Uses the same replace-if-unusable scheme as the special channel, under key_nf_ch_normal_msg
     * and labelled as the default notice channel. Called only on O and later, either from
     * getDefaultMsgChannelId or for the system default sound.
     */
    private String getNormalMsgChannelId() {
        String chnId = AppConfig.getInstance().getCommonConfig().getString("key_nf_ch_normal_msg", "0");
        NotificationChannel chn = AppContext.getNotificationManager().getNotificationChannel(chnId);
        if (!soundEnabled) {
            soundUri = null;
        }
        if (!isChannelUsable(chn)) {
            AppContext.getNotificationManager().deleteNotificationChannel(chnId);
            chnId = StringUtils2.getRandomString(15);
            AppConfig.getInstance().getCommonConfig().setString("key_nf_ch_normal_msg", chnId);
            final NotificationChannel chnCreated = new NotificationChannel(
                    chnId,
                    AppContext.getString(R.string.notice_default),
                    NotificationManager.IMPORTANCE_HIGH);
            chnCreated.setDescription(AppContext.getString(R.string.notification_new_msg_setting));
            chnCreated.enableLights(true);
            chnCreated.setLightColor(Color.GREEN);
            chnCreated.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            chnCreated.setShowBadge(true);
            chnCreated.enableVibration(vibrateEnabled);
            if (vibrateEnabled) {
                chnCreated.setVibrationPattern(vibratePattern);
            }
            chnCreated.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            AppContext.getNotificationManager().createNotificationChannel(chnCreated);
        }
        return chnId;
    }

    /**
     * Before O any channel counts as usable, and a null channel never does. When IssueSettings.acceptAnyNotificationChannel
     * is false, the channel's vibration flag and sound must both equal the current settings;
     * Objects.equals lets a null sound match a null soundUri.
     */
    private boolean isChannelUsable(NotificationChannel chn) {
        boolean res = true;
        if (isOreoOrLater()) {
            if (chn == null) {
                res = false;
            } else if (!IssueSettings.acceptAnyNotificationChannel) {
                // Example: a channel created while vibration was on fails here after
                // setVibrateEnabled(false), and the caller replaces it.
                res = (chn.shouldVibrate() == vibrateEnabled) && Objects.equals(chn.getSound(), soundUri);
            }
        }
        return res;
    }

    /**
     * Stores the given sound into soundUri, so the usability check and any new channel use it.
     * Returns an empty string before O or when channel setup throws.
     */
    private String getDefaultMsgChannelId(Uri soundUri) {
        String chnId = "";
        if (isOreoOrLater()) {
            try {
                this.soundUri = soundUri;
                chnId = getNormalMsgChannelId();
            } catch (Throwable t) {
                Log.d("WwNotification", "updateDefaultMsgChannel", t);
            }
        }
        return chnId;
    }

    /**
     * Posts under the given tag with the fixed id 0, so each tag holds at most one notification
     * and a new call replaces the last. Unlike the other posting methods it does not run
     * applyDefaults or record the id, and any failure is swallowed.
     */
    public void show(String tag) {
        try {
            applyChannelId(mBuilder, getTargetChn());
            Notification notification = mBuilder.build();
            AppContext.getNotificationManager().cancel(tag, 0);
            AppContext.getNotificationManager().notify(tag, 0, notification);
            if (shouldVibrate(notification)) {
                vibrateDevice();
            }
        } catch (Throwable t) {
        }
    }

    private boolean shouldVibrate(Notification notification) {
        // Extra device vibration needs IssueSettings.needsExtraVibrate and a non-empty vibrate array. In this
        // class only setVibrateEnabled fills that array, and only before O.
        return IssueSettings.needsExtraVibrate && notification != null && notification.vibrate != null && notification.vibrate.length != 0;
    }

    /**
     * Plays the shared pattern once (repeat index -1) through the system Vibrator; errors are
     * ignored.
     */
    private void vibrateDevice() {
        try {
            Vibrator vibrator =
                    (Vibrator) AppContext.appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(vibratePattern, -1);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Applies the icon, auto-cancel and high priority before choosing the channel, then replaces
     * any notification under the same tag and id. The id and tag are recorded even when posting
     * throws, so clearTrackedNotifications will still try to cancel them.
     */
    public void notifyWithTag(String tag, int id) {
        try {
            applyDefaults();
            applyChannelId(mBuilder, getTargetChn());
            Notification notification = mBuilder.build();

            AppContext.getNotificationManager().cancel(tag, id);
            AppContext.getNotificationManager().notify(tag, id, notification);
            if (shouldVibrate(notification)) {
                vibrateDevice();
            }
        } catch (Throwable t) {
        }
        notifiedIds.add(id);
        // A later call with the same id overwrites the tag, so only the newest tag for an id gets
        // cancelled.
        notifiedTags.put(id, tag);
    }

    /**
     * Refreshes the notify counter and badge first, then posts with no tag under the given id. The
     * relax-time and star-contact settings decide whether anything is posted and which badge
     * number is set. The id is recorded either way.
     */
    public void show(int id) {
        applyDefaults();

        // 刷新角标
        ConversationEngine.getInstance().updateNotifyCounter(true);

        Logger2.info("WwNotification", "Notification refreshBadge ");
        ConversationEngine.getInstance().reportUnreadToBadge();

        try {
            applyChannelId(mBuilder, getTargetChn());

            // Runs after the new channel id is applied and, once per install, removes channels
            // kept under the older config keys.
            NotificationBuilder.deleteLegacyChannels();

            Notification notification = mBuilder.build();

            AppContext.getNotificationManager().cancel(id);

			// During relax time the notification is posted only if star contacts may still notify;
			// otherwise nothing is posted and the badge is reset to 0.
			if (SettingEngine.getInstance().isRelaxTime2()) {
				if (SettingEngine.isAllowStarContactNotify()) {
					// When the badger's manufacturer check passes, no badge call is made here; on
					// other devices the badge shows the notify counter before posting.
					if (XiaomiBadger.getInstance().isCurrentManufacturer()) {
						AppContext.getNotificationManager().notify(id, notification);
					    if (shouldVibrate(notification)) {
					        vibrateDevice();
					    }
					} else {
						BadgeHelper.setBadge(AppContext.appContext,
								ConversationEngine.getInstance().getNotifyCounter(), 0, null);
						AppContext.getNotificationManager().notify(id, notification);
						if (shouldVibrate(notification)) {
							vibrateDevice();
						}
					}
				} else {
					BadgeHelper.setBadge(AppContext.appContext,
							0, 0, null);
				}
			} else {
				// Outside relax time, the manufacturer path hands the unread count together with
				// this id and notification to BadgeHelper. Other devices set the important-unread
				// count only in star-only alert mode.
				if (XiaomiBadger.getInstance().isCurrentManufacturer()) {
					BadgeHelper.setBadge(AppContext.appContext,
							ConversationEngine.getInstance().getUnreadCount(), id, notification);
					AppContext.getNotificationManager().notify(id, notification);
					if (shouldVibrate(notification)) {
					    vibrateDevice();
					}
				} else {
					if (SettingEngine.getInstance().isOnlyStarContactAlert()) {
						BadgeHelper.setBadge(AppContext.appContext,
								ConversationEngine.getInstance().getUnreadImportantCount(), 0, null);
						AppContext.getNotificationManager().notify(id, notification);
						if (shouldVibrate(notification)) {
							vibrateDevice();
						}
					} else {
						AppContext.getNotificationManager().notify(id, notification);
						if (shouldVibrate(notification)) {
							vibrateDevice();
						}
					}
				}
			}
            // Priority 4 when the app may post notifications and 5 when it may not; only the log
            // level differs.
            boolean notifyPermission = notificationsEnabled();
            int priority = notifyPermission ? 4 : 5;
            Logger2.log(priority, "WwNotification", "show notification, id: " + id + ", permission: " + notifyPermission);
        } catch (Throwable t) {
            Logger2.warn("notification", "NOTIFY_NEW_MESSAGE show exception", t);
        }
        notifiedIds.add(id);

        // Runs even if posting threw, marking that a new notification came while notifications are
        // off.
        if (!AuthJumpHelper.isNotificationEnabled()) {
            AuthJumpHelper.setHasNewNotification(true);
        }
    }

    private static boolean notificationsEnabled() {
        return NotificationManagerCompat.from(AppContext.appContext).areNotificationsEnabled();
    }

    /**
     * Cancels all of this app's notifications, tracked or not, and pauses the call controller. The
     * tracked id collections are left unchanged.
     */
    public static void clearAll() {
        try {
            AppContext.getNotificationManager().cancelAll();
            VoipSdkStub.getCallController().onPause();
            Logger2.debug("notification", "clearAllNotification succ ");
        } catch (Exception e) {
            Logger2.warn("notification", "clearAllNotification: ", e);
        }
    }

    /**
     * Cancels each tracked id both without a tag (as show(int) posts) and with its stored tag (as
     * notifyWithTag posts). An id with no stored tag gets a null tag, which matches the untagged
     * post. Ids whose cancel throws stay tracked for a later try. Removal waits until after the
     * loop because changing the set while iterating it would throw
     * ConcurrentModificationException.
     */
    public static void clearTrackedNotifications() {
        List<Integer> toRemovedIds = new ArrayList<>();
        for (Integer id : notifiedIds) {
            if (id != null) {
                try {
                    AppContext.getNotificationManager().cancel(id);
                    AppContext.getNotificationManager().cancel(notifiedTags.get(id), id);
                    toRemovedIds.add(id);
                } catch (Exception e) {
                    Logger2.warn("notification", "clearNotifications id: ", id);
                }
            }
        }

        if (toRemovedIds.size() > 0) {
            notifiedIds.removeAll(toRemovedIds);
            notifiedTags.keySet().removeAll(toRemovedIds);
        }
    }

    // ---- Builder Functions ----
    public NotificationBuilder setContentTitle(CharSequence title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        mBuilder.setContentText(text);
        return this;
    }

    public NotificationBuilder setSmallIcon(int iconId) {
        // 0 selects the launcher oval icon; applyDefaults relies on this when no icon was set.
        smallIconRes = iconId == 0 ? R.drawable.ic_launcher_notifi_oval : iconId;
        mBuilder.setSmallIcon(smallIconRes);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        Bitmap largeIcon = icon;
        if (icon != null) {
            // Non-null bitmaps are scaled for screen density; null clears the large icon.
            largeIcon = ImageUtils.scaleBitmapByDensity(icon);
        }
        mBuilder.setLargeIcon(largeIcon);
        return this;
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        mBuilder.setTicker(tickerText);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        mBuilder.setOngoing(ongoing);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        mBuilder.setAutoCancel(this.autoCancel);
        return this;
    }

    /**
     * With true it raises the priority; with false the current priority stays. Either way the flag
     * goes to setFullScreenIntent with a null intent on Lollipop and later, and failures are
     * ignored.
     */
    private NotificationBuilder setHighPriority(boolean flag) {
        if (flag) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        try {
            if (AppContext.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setFullScreenIntent(null, flag);
            }
        } catch (Throwable t) {
        }
        return this;
    }

    /**
     * Sets a green LED, 300 ms on and 1000 ms off. False only records the flag and leaves any
     * earlier lights call in place.
     */
    public NotificationBuilder setLights(boolean flag) {
        final int ledColor = Color.GREEN;
        final int LED_ON_MS = 300;
        final int LED_OFF_MS = 1000;
        if (flag) {
            mBuilder.setLights(ledColor, LED_ON_MS, LED_OFF_MS);
        }
        this.lightsEnabled = flag;
        return this;
    }

    /**
     * On O and later only the flag is stored, and the channel code applies it. Before O a sound is
     * set only when enabled and the ringer is normal, using soundUri or else the default
     * notification sound; otherwise the builder is muted and soundUri cleared. So before O,
     * setSoundUri must come before this call to take effect.
     */
    public NotificationBuilder setSoundEnabled(boolean soundEnabled) {
        if (isOreoOrLater()) {
            this.soundEnabled = soundEnabled;
        } else {
            if (soundEnabled && AppContext.isRingerNormal()) {
                mBuilder.setSound(soundUri != null ? soundUri : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                this.soundEnabled = true;
            } else {
                this.soundUri = null;
                mBuilder.setSound(null);
                this.soundEnabled = false;
            }
        }
        return this;
    }

    /**
     * On O and later the flag only steers the channel check. Before O the shared pattern is set
     * unless vibration is disabled or the device is silent; the empty array otherwise turns
     * vibration off and also makes shouldVibrate false.
     */
    public NotificationBuilder setVibrateEnabled(boolean enabled) {
        if (isOreoOrLater()) {
            this.vibrateEnabled = enabled;
        } else {
            if (enabled && !AppContext.isSilentMode()) {
                this.vibrateEnabled = true;
                mBuilder.setVibrate(vibratePattern);
            } else {
                mBuilder.setVibrate(new long[0]);
                this.vibrateEnabled = false;
            }
        }
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        mBuilder.setWhen(when);
        return this;
    }

    /**
     * FLAG_UPDATE_CURRENT lets a matching existing PendingIntent take this intent's extras.
     */
    public NotificationBuilder setContentIntentDefault(Intent intent) {
        return setContentIntent(intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public NotificationBuilder setContentIntent(Intent intent, int flags) {
        // A null intent becomes an empty one, so getActivity still receives a valid argument.
        if (intent == null) {
            intent = new Intent();
        }

        // The request code is the current time cut to an int, so successive notifications rarely
        // share a PendingIntent and each keeps its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                AppContext.appContext, (int) System.currentTimeMillis(), intent, flags);

        mBuilder.setContentIntent(pendingIntent);
        return this;
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        mBuilder.addAction(icon, title, intent);
        return this;
    }

    /**
     * Reapplies the stored icon and auto-cancel, so a builder with no setSmallIcon call still gets
     * the default icon, then forces high priority.
     */
    private void applyDefaults() {
        setSmallIcon(this.smallIconRes);
        setAutoCancel(this.autoCancel);
        setHighPriority(true);
    }


    /**
     * A null string keeps the system default notification sound; any other string is parsed as a
     * Uri. Because soundUri is then non-null, getTargetChn goes through getSpecialMsgChannelId,
     * which sends the default URI back to the normal channel.
     */
    public NotificationBuilder setSoundUri(String soundUri) {
        this.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (soundUri != null) // If soundUri is null, set the default URI
        {
            this.soundUri = Uri.parse(soundUri);
        }
        return this;
    }

    private static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
