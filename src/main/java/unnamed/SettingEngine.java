/*
 * Central settings access for the app: a lazily created singleton plus static helpers that read
 * and write the logged-in profile's settings (push, voice, shake, night and rest do-not-disturb
 * schedules, important-contact alerts), app-wide common config values, corp and domain tab
 * configuration, red-point state, and a ringtone picker dialog. Almost every profile accessor
 * first checks AccountManager.isLoggedIn, and falls back to a fixed default or does nothing when
 * logged out. Work times are stored as seconds of day in GMT+8 and are converted to and from
 * device local time on each read and write. A reference-counted static cache holds the system
 * config between acquireSystemConfig and releaseSystemConfig. needRefreshRestState keeps the last
 * seen rest state in a static field, so each call reports only changes since the previous call.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Built once through getInstance. The constructor runs init, so the name-mode update and the
 * thread warm-up happen on first access, on whichever thread makes that call.
 */
public class SettingEngine {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile SettingEngine instance = null;
    private static long timestamp = 0;

    /**
     * Starts true in the constructor. Only updateEngNameMode recomputes it, and only while logged
     * in, so a first access made while logged out leaves it true.
     */
    private boolean engNameMode;

    /**
     * Filled by acquireSystemConfig and dropped by releaseSystemConfig when the count returns to
     * zero. getSystemConfig returns it before it tries a fresh read.
     */
    private static WwAllconfig.systemconfig systemConfig = null;
    private static int systemConfigRefCount = 0;

    private HashMap<String, Object> settingCache = new HashMap<String, Object>();

    private int[] intValues = null;
    private String[] stringValues = null;

    private SettingEngine() {
        engNameMode = true;
        init();
    }

    /**
     * The unlocked check keeps the common path free of locking. The second check inside the lock
     * stops two racing threads from each building an instance.
     */
    public static SettingEngine getInstance() {
        if (instance == null) {
            synchronized (SettingEngine.class) {
                if (instance == null) {
                    instance = new SettingEngine();
                }
            }
        }

        return instance;
    }

    private void init() {
        updateEngNameMode();
        warmUpExecutor();
    }

    /**
     * Posts the action string as an event on the "com.wework.config" channel, passing -1 for each
     * numeric argument. updateEngNameMode uses this to announce a name-mode change.
     */
    public void postConfigEvent(String action) {
        AppUtils.getInstance().postEvent("com.wework.config", -1, -1, -1, action);
    }


    /**
     * The profile stores a stop-push flag, so the value written is the inverse of enabled, and
     * isPushEnabled inverts it back. Calls made while logged out are dropped.
     */
    public void setPushEnabled(boolean enabled) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setValueBool(Common.cMDSTOPPUSH, !enabled);
        }
    }

    public void setShowMessageDetail(boolean on) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setBool("KEY_SHOW_MESSAGE_DETAIL", on);
        }
    }

    public void setUseVoice(boolean enabled) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setValueBool(Common.cMDBOOLUSEVOICE, enabled);
        }
    }

    public void setUseShake(boolean enabled) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                    .setValueBool(Common.cMDBOOLUSESHAKE, enabled);
        }
    }

    public void setNoPushAtNight(boolean enabled) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setValueBool(Common.cMDBOOLNOPUSHNIGHT, enabled);
        }
    }

    /**
     * When logged out the value is not stored, and getAutoPush then reports -2 instead of the
     * stored value.
     */
    public void setAutoPush(int autoPush) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setInt("KEY_AUTO_PUSH", autoPush);
        }
    }

    public void setReserved(boolean reserved) {

    }

    /**
     * Kept in the common config rather than in profile settings, so it has no login check.
     * isUseSlidingMenu reads it back with a default of true.
     */
    public void setUseSlidingMenu(boolean use) {
        ConfigFactory.getInstance().getCommonConfig().setBoolean("use_sliding_menu", use);
    }

    public boolean isUseSlidingMenu() {
        return ConfigFactory.getInstance().getCommonConfig().getBoolean("use_sliding_menu", true);
    }


    /**
     * When logged out, push counts as enabled. When logged in, the stop-push flag is inverted, and
     * its default of false means push is on while the flag is unset.
     */
    public boolean isPushEnabled() {
        if (!AccountManager.isLoggedIn()) {
            return true;
        }

        return !Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().
                getValueBool(Common.cMDSTOPPUSH, false);
    }

    /**
     * When logged out this reports true. When logged in it returns the stored profile boolean.
     */
    public boolean isShowMessageDetail() {
        if (!AccountManager.isLoggedIn()) {
            return true;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().
                getSettings().getBool("KEY_SHOW_MESSAGE_DETAIL");
    }

    /**
     * Unlike the night flag, voice defaults to true both when logged out and when the profile has
     * no value.
     */
    public boolean isUseVoice() {
        if (!AccountManager.isLoggedIn()) {
            return true;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().getValueBool(Common.cMDBOOLUSEVOICE, true);
    }

    /**
     * Same defaults as voice: true when logged out and true when unset.
     */
    public boolean isUseShake() {
        if (!AccountManager.isLoggedIn()) {
            return true;
        }

        return Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings()
                .getValueBool(Common.cMDBOOLUSESHAKE, true);
    }

    /**
     * Defaults to false in both cases, so night muting is off unless it has been explicitly
     * stored.
     */
    public boolean isNoPushAtNight() {
        if (!AccountManager.isLoggedIn()) {
            return false;
        }

        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().getValueBool(Common.cMDBOOLNOPUSHNIGHT, false);
    }

    public boolean isOnlyStarContactAlert() {
        if (!AccountManager.isLoggedIn()) {
            return false;
        }

        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().getBool("KEY_ONLY_STAR_CONTACT_ALERT");
    }

    /**
     * The statistics report is sent before the login check, so a toggle made while logged out is
     * still reported even though nothing is stored.
     */
    public void setOnlyStarContactAlert(boolean isTrue) {
        if (isTrue) {
            StatisticsUtil.report(78502137, "open_only_keyman_tips", 1);
        } else {
            StatisticsUtil.report(78502137, "close_only_keyman_tips", 1);
        }
        if (!AccountManager.isLoggedIn()) {
            return;
        }

        Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings().setBool("KEY_ONLY_STAR_CONTACT_ALERT", isTrue);
    }

    /**
     * Applies only when the night flag is on. The window is from hour 22 through 07:59 of device
     * local time: at 21:30 the hour is 21 and the result is false, at 22:05 it is true, and at
     * 07:59 the hour is 7 and it is true.
     */
    public boolean isInNightQuietHours() {
        if (!isNoPushAtNight()) {
            return false;
        }
        Time currentTime = new Time();
        currentTime.setToNow();
        int currentHour = currentTime.hour;

        if (currentHour > 21 || currentHour < 8) {
            return true;
        }

        return false;
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    /**
     * Returns -2 when logged out, so callers can tell this case apart from any stored value.
     */
    public int getAutoPush() {
        if (!AccountManager.isLoggedIn()) {
            return -2;
        }

        return Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings().getInt("KEY_AUTO_PUSH");
    }

    /**
     * Reads the corp language from the current profile: a value of 2 turns engNameMode on, and the
     * department service is told the opposite through SetChineseMode. A config event is then
     * posted so listeners can refresh. When logged out, nothing changes and no event is sent.
     */
    public void updateEngNameMode() {
        if (AccountManager.isLoggedIn()) {
            int language = Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getCorpInfo().language;
            engNameMode = (language == 2);

            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetDepartmentService().SetChineseMode(!engNameMode);
            postConfigEvent("key_setting_contact_name_model_eng");
            LogUtil.debug("SettingEngine", "updateEngNameMode", language, engNameMode);
        }
    }

    public boolean isEngNameMode() {
        return engNameMode;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Returns false when the corp config is absent, so callers never need a null check.
     */
    public boolean isShowTabApp() {
        Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
        boolean result =  (config != null && config.isShowTabapp);
        LogUtil.debug("SettingEngine", "isShowTabApp : ", result);
        return result;
    }


    /**
     * Only the presence of a workbench object is tested; its contents are not examined.
     */
    public boolean isSupportH5Workbench() {
        Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
        boolean result =  (config != null && config.workbench != null);
        LogUtil.debug("SettingEngine", "isSupportH5Workbench : ", result);
        return result;
    }

    public boolean isLaunch3RdAppHideAlert() {
        Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
        boolean result = (config != null && config.launch3RdAppHideAlert);
        LogUtil.debug("SettingEngine", "launch3RdAppHideAlert : ", result);
        return result;
    }

    /**
     * The corp config stores a one-based position, so 1 is subtracted: a stored 3 gives index 2.
     * An absent config, a stored 0, or any exception thrown while reading all give -1.
     */
    public int getTabH5AppIndex() {
        int index = -1;
        try {
            Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
            index = (config != null) ? (config.tabappIndex - 1) : -1;
            LogUtil.debug("SettingEngine", "tabH5AppIndex : ", index);
        } catch (Exception e) {}
        return index;
    }

    /**
     * Same one-based to zero-based conversion as getTabH5AppIndex, with -1 for an absent config or
     * an exception.
     */
    public int getMobileFocusTab() {
        int index = -1;
        try {
            Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
            index = (config != null) ? (config.mobileFocusTab - 1) : -1;
            LogUtil.debug("SettingEngine", "mobileFocusTab : ", index);
        } catch (Exception e) {}
        return index;
    }

    public boolean isOpenSms() {
        Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
        boolean isOpenSms =  (config != null && config.isOpenSms);
        LogUtil.debug("SettingEngine", "isOpenSms : ", isOpenSms);
        return isOpenSms;
    }

    /**
     * Static, so tab-bar listeners can be told to rebuild without going through the singleton. The
     * numeric arguments are all zero.
     */
    public static void notifyMainTabChange() {
        LogUtil.debug("SettingEngine", "notifyMainTabChange");
        // 修改底部tab标签
        AppUtils.getInstance().postEvent("tab_config_change_event", 0, 0, 0, null);
    }

    /**
     * 是否处于休息时间
     */
    public static boolean isRelaxTime2() {
        // Delegates to the profile's own relax-time check. Returns false when logged out, so a
        // logged-out session never counts as resting.
        if (!AccountManager.isLoggedIn()) {
            return false;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().
                getSettings().isRelaxTime();
    }

    /**
     * Holds the result of the previous needRefreshRestState call and starts false, so the first
     * call returns true only if the account is currently resting.
     */
    private static boolean lastRestState = false;

    /** Whether the rest (do-not-disturb) state changed since the last call. */
    public static boolean needRefreshRestState() {
        // Each call both compares with and overwrites the stored state. Two callers polling in
        // turn therefore split the change: only the first call after a transition sees true.
        boolean resting = isRelaxTime2();
        boolean changed = resting != lastRestState;
        lastRestState = resting;
        return changed;
    }

    public static void beginUpdateTrace() {
        LoaderTrace.beginSection("conversation list update");
    }

    public static void endUpdateTrace() {
        LoaderTrace.endSection("conversation list update");
    }

    /** Whether the account has a mobile number bound (from the user's own info). */
    public boolean hasBindPhone() {
        // Loads the current user info with a null argument. Returns false when no info comes back
        // or when no mobile number is available.
        UserInfo info = AccountManager.loadCurrentUserInfo(null);
        return info != null && info.isMobileAvailable();
    }

    /**
     * 设置休息时间
     * @param secs 单位是秒
     */
    public static void setRestTime(long secs) {
        // The duration and the end moment are stored as separate ints. With secs 3600 and a
        // current epoch second of 1000000, KEY_REST_TIME_OUT becomes 1003600, while secs 0 stores
        // 0 for both.
        if (AccountManager.isLoggedIn()) {
            LogUtil.debug("SettingEngine", "setRestTime: ", secs);
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_TIME", (int)secs);
            // 结束时间：当前秒数加上休息时长，0表示不休息
            Application.getInstance().GetProfileManager().GetCurrentProfile().
                    getSettings().setInt("KEY_REST_TIME_OUT", (int)((0 == secs) ? 0 :
                    (new Date().getTime() / 1000 + secs)));
        }
    }

    /*
    * 预热提前启动线程
    * 此函数通过提前启动一个task到线程池以达到提前创建一个线程的目的
    */
    public void warmUpExecutor() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds a list with a "default" entry first and the device ringtones after it, preselects the
     * entry matching currentSelect, and shows a single-choice dialog. Tapping a row previews that
     * sound. OK passes a copy of the chosen entry to callback, and every way of closing the dialog
     * stops playback.
     */
    public static void showRingtoneSelector(SingleSelectItem currentSelect, Context context, Resources res, final RingtoneUtil.OnSelectListener callback) {
        if (null == context || null == res) {
            LogUtil.warn("SettingEngine", "showRingtoneSelector failed: context or resources null");
            return;
        }

        // The three listeners below share this final list. Each closing path clears it, so it
        // lives only as long as the dialog does.
        final ArrayList<SingleSelectItem> ringtones = new ArrayList<SingleSelectItem>();
        ArrayList<SingleSelectItem> allRingtones = RingtoneUtil.getAllRingtones(context);

        // The default entry always sits at position 0, so when no match is found the preselection
        // falls back to it.
        SingleSelectItem defaultRingtone = new SingleSelectItem();
        defaultRingtone.setmTitle(context.getString(R.string.ringtone_default));
        defaultRingtone.setmUri(RingtoneUtil.DEFAULT_URI);
        ringtones.add(defaultRingtone);

        if (null != allRingtones) {
            ringtones.addAll(allRingtones);
        }

        if (0 >= ringtones.size()) {
            LogUtil.warn("SettingEngine", "showRingtoneSelector failed: get allRingtonePaths empty");
            return;
        }

        int pos = 0;
        if (null != currentSelect) {
            // The first entry whose non-blank uri equals the current uri, or whose title equals
            // the current title, wins. Because the default entry is checked first, it wins ties.
            for (int i = 0, size = ringtones.size(); i < size; i++) {
                SingleSelectItem ringtone = ringtones.get(i);
                if (null != ringtone &&
                        !StringUtils2.isBlankOrNull(ringtone.getmUri()) &&
                        (ringtone.getmUri().equals(currentSelect.getmUri())
                                || ringtone.getmTitle().equals(currentSelect.getmTitle()))) {
                    pos = i;
                    break;
                }
            }
        }

        // The positive button delivers the selection. Any other button only stops the preview and
        // clears the list.
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    int size = ringtones.size();
                    // The chosen row is not passed to this listener. It is read back from
                    // DialogUtil's common index, which the item-click listener sets, and is
                    // range-checked against the list size before use.
                    int index = DialogUtil.getCommonDialogIndex();
                    if (index >= 0 && index < size) {
                        SoundVibrateManager.getInstance().stopPlaying();
                        long id = ringtones.get(index).getmId();
                        String uri = ringtones.get(index).getmUri();
                        String data = ringtones.get(index).getmData();
                        boolean isRingtone = ringtones.get(index).getmIsRingTone();
                        String title = ringtones.get(index).getmTitle();

                        // A new item carries the chosen id, ringtone flag, data, uri and title to
                        // the callback.
                        SingleSelectItem selectItem = new SingleSelectItem();
                        selectItem.setmId(id);
                        selectItem.setmIsRingTone(isRingtone);
                        selectItem.setmData(data);
                        // On G7 builds an empty uri is stored as null, so a "none" selection
                        // reaches the callback as a null uri rather than an empty string.
                        if (IssueSettings.IS_G7) {
                        	//判断当前选择的是否为“无”
                        	if(TextUtils.isEmpty(uri))
                        		selectItem.setmUri(null);
                        	else
                        		selectItem.setmUri(uri);
                        } else {
                            selectItem.setmUri(uri);
                        }
                        selectItem.setmTitle(title);
                        if (null != callback) {
                            callback.onSelected(selectItem);
                        }
                    }
                    // The list is cleared even when the index was out of range and no callback
                    // ran.
                    ringtones.clear();
                } else {
                    SoundVibrateManager.getInstance().stopPlaying();
                    ringtones.clear();
                }
            }
        };

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's check state is flipped and the position recorded only when the row has
                // a RadioCheck view. The sound at the recorded index is then previewed, if that
                // index is in range.
                RadioButton radio = (RadioButton) view.findViewById(R.id.RadioCheck);
                if (radio != null) {
                    radio.setChecked(!radio.isChecked());
                    DialogUtil.setCommonDialogIndex(position);
                }

                int size = ringtones.size();
                int index = DialogUtil.getCommonDialogIndex();
                if (index >= 0 && index < size) {
                    String uri = ringtones.get(index).getmUri();
                    SoundVibrateManager.getInstance().playSound(uri);
                }
            }
        };

        // Back or outside-tap dismissal stops the preview and releases the list, just as the
        // cancel button does.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SoundVibrateManager.getInstance().stopPlaying();
                ringtones.clear();
            }
        };

        DialogUtil.showSingleSelectDialog(context, res.getString(R.string.ringtone), ringtones, pos,
                res.getString(R.string.common_ok), res.getString(R.string.common_cancel), buttonListener, itemClickListener,
                onCancelListener, true);
    }

    /**
     * A null item is ignored. Only the uri is stored; the title is not kept.
     */
    public void setImportantContactRingtone(SingleSelectItem ringtone) {
        if (ringtone != null) {
            ConfigFactory.getInstance().getCommonConfig().setString(
                    "key_setting_only_important_contact_voice_new_uri", ringtone.getmUri());
        }
    }

    /**
     * Returns the stored uri, or the system default notification uri string when nothing non-blank
     * has been stored. The helper item only supplies that default string.
     */
    public String getImportantContactRingtone() {
        String voice = ConfigFactory.getInstance().getCommonConfig().getString(
                "key_setting_only_important_contact_voice_new_uri");

        SingleSelectItem defaultRingtone = new SingleSelectItem();
        defaultRingtone.setmTitle(AppUtils.getString(R.string.ringtone_default));
        defaultRingtone.setmUri(Settings.System.DEFAULT_NOTIFICATION_URI.toString());

        if (StringUtils2.isBlankOrNull(voice)) {
            voice = defaultRingtone.getmUri();
        }

        return voice;
    }

    /**
     * Returns the first device ringtone when any exists. Only when the list is null or empty does
     * it return the system default notification item.
     */
    public SingleSelectItem getDefaultRingtone() {
        SingleSelectItem defaultRingtone = new SingleSelectItem();
        defaultRingtone.setmTitle(AppUtils.getString(R.string.ringtone_default));
        defaultRingtone.setmUri(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        ArrayList<SingleSelectItem> allRingtones = RingtoneUtil.getAllRingtones(AppUtils.appContext);
        if (allRingtones != null && allRingtones.size() > 0) {
            return allRingtones.get(0);
        }

        return defaultRingtone;
    }

    /**
     * Maps the stored uri back to a full item. A blank uri, or one equal to the system default,
     * gives the default item. Otherwise the device ringtones are scanned for an exact uri match,
     * and the default item is returned if none matches.
     */
    public SingleSelectItem findImportantContactRingtone() {
        String voice = ConfigFactory.getInstance().getCommonConfig().getString(
                "key_setting_only_important_contact_voice_new_uri");

        SingleSelectItem defaultRingtone = new SingleSelectItem();
        defaultRingtone.setmTitle(AppUtils.getString(R.string.ringtone_default));
        defaultRingtone.setmUri(Settings.System.DEFAULT_NOTIFICATION_URI.toString());

        if (StringUtils2.isBlankOrNull(voice) || voice.equals(defaultRingtone.getmUri())) {
            return defaultRingtone;
        }

        ArrayList<SingleSelectItem> allRingtones = RingtoneUtil.getAllRingtones(AppUtils.appContext);
        // A null ringtone list is treated as size 0, so the loop is skipped and the default is
        // returned.
        for (int i = 0, size = (allRingtones == null) ? 0 : allRingtones.size(); i < size; i++) {
            SingleSelectItem ringtone = allRingtones.get(i);
            if (null != ringtone &&
                    !StringUtils2.isBlankOrNull(ringtone.getmUri()) &&
                    ringtone.getmUri().equals(voice)) {
                LogUtil.debug("slim", "onSmsRingClick: selected ringtone title = ", ringtone.getmTitle(), "Uri = ",
                        ringtone.getmUri());
                return ringtone;
            }
        }

        return defaultRingtone;
    }

    /**
     * cancelFlag: 取消自动推送到自己的标记
     */
    public static void setRestCancelFlag(int cancelFlag) {
        // Stored only while logged in. The log label says cancelRestMode, but the value goes into
        // KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA.
        if (AccountManager.isLoggedIn()) {
            LogUtil.debug("SettingEngine", "cancelRestMode: ", cancelFlag);
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA", cancelFlag);
        }
    }

    /**
     * 是否允许重要联系人消息提醒
     */
    public static boolean isAllowStarContactNotify() {
        // Returns false when logged out. This is a separate key from KEY_ONLY_STAR_CONTACT_ALERT
        // used by isOnlyStarContactAlert.
        if (!AccountManager.isLoggedIn()) {
            return false;
        }

        return Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings().getBool("KEY_ALLOW_STAR_CONTACT_NOTIFY");
    }

    public static void setAllowStarContactNotify(boolean isTrue) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getSettings().setBool("KEY_ALLOW_STAR_CONTACT_NOTIFY", isTrue);
        }
    }

    /**
     * 下班时间免打扰模式
     */
    public static boolean isWorkOffNoDisturbMode() {
        // Returns false when logged out. When logged in it returns the stored work-off
        // do-not-disturb switch.
        if (!AccountManager.isLoggedIn()) {
            return false;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().getBool("KEY_OPEN_WORK_OFF_NO_DISTURB_MODE");
    }

    public static void setWorkOffNoDisturbMode(boolean isOpen) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getSettings().setBool("KEY_OPEN_WORK_OFF_NO_DISTURB_MODE", isOpen);
        }
    }

    /**
     * Keeps only the low seven bits of the stored value: a stored 255 reads as 127. Returns 0 when
     * logged out.
     */
    public static int getWorkDayMask() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        return (Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings().getInt("KEY_REST_CONFIG_WORK_DAY_DATA")) & 127;
    }

    /**
     * Stores the value exactly as given, without masking; the mask is applied only on read.
     */
    public static void setWorkDayMask(int day) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setInt("KEY_REST_CONFIG_WORK_DAY_DATA", day);
        }
    }

    /**
     * Shifts a GMT+8 second-of-day into local time, wrapping with +86400 and modulo. Example for a
     * UTC device: 09:00 GMT+8 is 32400, and (32400 + 0 + 86400 - 28800) % 86400 = 3600, which is
     * 01:00 local. Raw offsets are used, so daylight saving is not applied.
     */
    private static int gmt8ToLocal(int secs) {
        TimeZone local = TimeZone.getDefault();
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+8");
        int localOffset = local.getRawOffset() / 1000;
        int gmt8Offset = gmt8.getRawOffset() / 1000;

        return (localOffset != gmt8Offset) ?
                ((secs + localOffset + 86400 - gmt8Offset) % 86400) : secs;

    }

    /**
     * The inverse of gmt8ToLocal. Example for a UTC-5 device: 09:00 local is 32400, and (32400 +
     * 28800 + 86400 + 18000) % 86400 = 79200, which is 22:00 GMT+8.
     */
    private static int localToGmt8(int secs) {
        TimeZone local = TimeZone.getDefault();
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+8");
        int localOffset = local.getRawOffset() / 1000;
        int gmt8Offset = gmt8.getRawOffset() / 1000;
        return (localOffset != gmt8Offset) ?
                ((secs + gmt8Offset + 86400 - localOffset) % 86400) : secs;

    }

    /**
     * Reads the stored GMT+8 work start and converts it to local seconds of day. Returns 0
     * (midnight) when logged out.
     */
    private static int getWorkStartSec() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        int gmt8Secs = Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings().getInt("KEY_REST_CONFIG_WORK_TIME_SEC");

        return gmt8ToLocal(gmt8Secs);
    }

    /**
     * Same as getWorkStartSec, but for the work-off time key.
     */
    private static int getWorkEndSec() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        int gmt8Secs = Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings().getInt("KEY_REST_CONFIG_WORK_OFF_TIME_SEC");
        return gmt8ToLocal(gmt8Secs);
    }

    /**
     * Reuses the caller's array when it has at least two slots and otherwise allocates a new one,
     * so callers must use the returned array. Example: 30600 seconds gives hour 8 and minute
     * (30600 - 28800) / 60 = 30.
     */
    public static int[] getWorkStartHourMinute(int[] outHourMinutes) {
        if (null == outHourMinutes || outHourMinutes.length < 2) {
            outHourMinutes = new int[2];
        }

        int startSec = getWorkStartSec();
        outHourMinutes[0] = startSec / 3600;
        outHourMinutes[1] = (startSec - outHourMinutes[0] * 3600) / 60;

        return outHourMinutes;
    }

    /**
     * Same split as getWorkStartHourMinute, applied to the work-off time; seconds beyond whole
     * minutes are dropped.
     */
    public static int[] getWorkEndHourMinute(int[] outHourMinutes) {
        if (null == outHourMinutes || outHourMinutes.length < 2) {
            outHourMinutes = new int[2];
        }

        int startSec = getWorkEndSec();
        outHourMinutes[0] = startSec / 3600;
        outHourMinutes[1] = (startSec - outHourMinutes[0] * 3600) / 60;

        return outHourMinutes;
    }

    public static void setWorkStartTime(int hour, int minute) {
        if (AccountManager.isLoggedIn()) {
            // Combines hour and minute into local seconds of day before converting, so 18:30
            // becomes 66600 and is then shifted to GMT+8 for storage.
            int gmt8Secs = localToGmt8(hour * 3600 + minute * 60);
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_CONFIG_WORK_TIME_SEC", gmt8Secs);
        }
    }

    public static void setWorkEndTime(int hour, int minute) {
        if (AccountManager.isLoggedIn()) {
            int gmt8Secs = localToGmt8(hour * 3600 + minute * 60);
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_CONFIG_WORK_OFF_TIME_SEC", gmt8Secs);
        }
    }

    /**
     * Returns the stored value as is, or 0 when logged out. The conversions in this class use the
     * device default zone, not this value.
     */
    public static int getTimeZone() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        return Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().getInt("KEY_REST_CONFIG_TIME_ZONE");
    }

    public static void setTimeZone(int timeZone) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_CONFIG_TIME_ZONE", timeZone);
        }
    }

    /**
     * Stored as seconds and divided by 3600, so partial hours are truncated: a stored 5400 reads
     * as 1.
     */
    public static int getShortRestHours() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        return Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings().getInt("KEY_REST_CONFIG_SHORT_TIME_SEC") / 3600;
    }

    /**
     * Multiplies by 3600, so only whole hours can be stored through this setter.
     */
    public static void setShortRestHours(int hour) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getSettings().setInt("KEY_REST_CONFIG_SHORT_TIME_SEC", hour * 3600);
        }
    }

    /**
     * 检查重要联系人的设置信息
     * @return true: 首次设置重要联系人状态已弹框显示
     */
    public boolean checkImportantContactSetup(Context context) {
        // Reads the star-contact list and the first-time flag before checking context. A null
        // context returns false without posting anything or clearing the flag.
        if (!AccountManager.isLoggedIn()) {
            return false;
        }

        long[] contactList = Application.getInstance().GetProfileManager().GetCurrentProfile().
                getSettings().getContactStarList();
        boolean firstSet = ConfigFactory.getInstance().getCommonConfig().getBoolean("key_set_important_contact_first", true);

        if (null == context) {
            return false;
        }

        // While the flag stays true, every call posts a background task that assigns the first
        // device ringtone (or the system default) as the important-contact sound.
        if (firstSet) {
            // 首次使用由系统分配默认铃声
            ThreadUtil.post(new Runnable() {
                @Override
                public void run () {
                    SingleSelectItem defaultRingtone = SettingEngine.getInstance().getDefaultRingtone();
                    SettingEngine.getInstance().setImportantContactRingtone(defaultRingtone);
                }
            });
            // When star contacts already exist, this returns false without clearing the flag, so
            // the ringtone task runs again on the next call.
            if (contactList != null && contactList.length > 0) {
                return false;
            }

            DialogUtil.showSimpleDialog(context, AppUtils.getString(R.string.contact_list_important_contact),
                    AppUtils.getString(R.string.contact_important_first_info), AppUtils.getString(R.string.common_ok), null, null);
            // The flag is cleared only after the first-time dialog has been shown, which is what
            // limits the dialog to one showing.
            ConfigFactory.getInstance().getCommonConfig().setBoolean("key_set_important_contact_first", false);
            return true;
        }

        return false;
    }

    /**
     * Returns the profile's relax end time, or 0 when logged out.
     */
    public static int getRelaxEndTime() {
        if (!AccountManager.isLoggedIn()) {
            return 0;
        }

        return Application.getInstance().GetProfileManager().GetCurrentProfile().
                getSettings().getRelaxEndTime();
    }

    /**
     * Loads the system config into the static cache only when it is empty. The reference count is
     * raised even if loading threw, so every call must be paired with releaseSystemConfig.
     */
    public static void acquireSystemConfig() {
        try {
            if (systemConfig == null){
                systemConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().GetSystemInfo();
            }
        } catch (Throwable e) {
            DebugLog.logError("SettingEngine", "getSystemConfig", e);
        }
        systemConfigRefCount++;
    }

    /**
     * Lowers the count without going below zero, and drops the cached config once the count
     * reaches zero, so the next getSystemConfig reads afresh.
     */
    public static void releaseSystemConfig() {
        if (systemConfigRefCount > 0) {
            --systemConfigRefCount;
        }
        try {
            if (systemConfigRefCount <= 0) {
                systemConfigRefCount = 0;
                systemConfig = null;
            }
        } catch (Throwable e) {
            // noop
        }
    }

    /**
     * Returns the cached config while one is held. Otherwise each call reads from the profile and
     * may return null after a logged failure.
     */
    public static WwAllconfig.systemconfig getSystemConfig() {
        if (systemConfig != null) {
            return systemConfig;
        }
        // 未持有缓存时只临时读取，不写入缓存
        WwAllconfig.systemconfig config = null;

        try {
            config = Application.getInstance().GetProfileManager().GetCurrentProfile().GetSystemInfo();
        } catch (Throwable e) {
            DebugLog.logError("SettingEngine", "getSystemConfig", e);
        }

        return config;
    }

    /**
     * Returns false when there is no current profile. Otherwise it gives the same result as
     * isShowItemRed, without the log line.
     */
    public boolean hasRedPoint(String itemKey) {
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() == null) {
            return false;
        } else {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().
                    GetTeamService().ShouldDisplyRedPoint(itemKey);
        }
    }

    public boolean isShowItemRed(String itemKey){
        LogUtil.debug("SettingEngine", "isShowItemRed :", itemKey);
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            return Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetTeamService().ShouldDisplyRedPoint(itemKey);
        }
        return false;
    }

    /**
     * An exposure report ("expo") is sent only when the red point is actually visible.
     */
    public boolean isShowItemRedAndReport(String itemKey){
        LogUtil.debug("SettingEngine", "isShowItemRed :", itemKey);
        boolean visible = false;
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            visible = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetTeamService().ShouldDisplyRedPoint(itemKey);
            if (visible) {
                reportRedPoint(true, itemKey);
            }
        }
        return visible;
    }


    public void clearRedPoints(String itemKey){
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetTeamService().ClearRedPoints(itemKey);
        }
    }

    /**
     * Clears the red points for the key, then sends a "click" report. Nothing happens when there
     * is no current profile.
     */
    public void clearRedPointsAndReport(String itemKey){
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetTeamService().ClearRedPoints(itemKey);
            reportRedPoint(false, itemKey);
        }
    }

    /**
     * Only the first case id is reported. When the team service returns none, no report is made.
     */
    public void reportRedPoint(boolean isExpo, String itemKey) {
        if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            long[] caseIds = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetTeamService().GetRedPointCaseId();
            if (caseIds != null && caseIds.length > 0) {
                RedPointReport report = new RedPointReport();
                report.setAction(isExpo ? "expo" : "click");
                report.setRedPointId(caseIds[0]);
                report.setItemKey(itemKey);
                report.report();
            }
        }
    }

    public static void notifyLeftStoreChange() {
        AppUtils.getInstance().postEvent("left_available_store_event", 0, 0, 0, null);
    }

    /**
     * Returns null when logged out, so callers must check before use.
     */
    public static ProfileSettings getProfileSettings() {
        return AccountManager.isLoggedIn() ? Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings() : null;
    }

    /**
     * Returns the runtime service flag directly, with no login check.
     */
    public boolean isStoreAvailable() {
        return AppUtils.runtimeService.isWw140DeviceManagement();
    }

    public boolean isAppReady() {
        return AppUtils.runtimeService.isWw160ApplyNewDevice();
    }

    public static boolean isLoggedInReady() {
        return AppUtils.runtimeService.isWw160Showrealname();
    }

    public static boolean isDomainReady() {
        return AppUtils.runtimeService.hasWw170BottomTabInfo();
    }

    /**
     * Returns null until isDomainReady is true. After that it reads straight from DomainInfo's
     * bottom-tab info.
     */
    public WwLoginKeys.TabAppDataInfo getWorkbenchTabInfo() {
        if(!isDomainReady()){
            return null;
        }

        return DomainInfo.get().ww170BottomTabInfo.ww170Workbench;
    }

    public WwLoginKeys.TabAppDataInfo getTabAppInfo() {
        if(!isDomainReady()){
            return null;
        }

        return DomainInfo.get().ww170BottomTabInfo.ww170TabApp;
    }

    /**
     * Returns false until the domain tab info is present.
     */
    public boolean isShowBottomTabApp() {
        if(!isDomainReady()){
            return false;
        }

        return DomainInfo.get().ww170BottomTabInfo.isShowTabapp;
    }

    /**
     * The domain info stores a one-based position: a stored 2 gives index 1. Returns -1 while the
     * domain is not ready.
     */
    public int getTabAppIndex(){
        if(!isDomainReady()){
            return -1;
        }

        return DomainInfo.get().ww170BottomTabInfo.ww170TabAppIndex - 1;
    }

    /**
     * Same one-based to zero-based conversion as getTabAppIndex, with -1 while the domain is not
     * ready.
     */
    public int getMobileFocusTabIndex(){
        if(!isDomainReady()){
            return -1;
        }

        return DomainInfo.get().ww170BottomTabInfo.ww170MobileFocusTab - 1;
    }
}
