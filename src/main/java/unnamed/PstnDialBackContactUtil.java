/*
 * Keeps two address-book contacts, one for single-call dial-back numbers and one for multi-party
 * ones, in step with the numbers delivered in the system config. checkWritebackPstnDialBackContact
 * allows at most one run per hour of uptime and asks for contact permission. It then calls
 * fetchAndWritebackContact, which fetches the config and hands writebackPstnDialBackContact to
 * ThreadUtil.post. That method compares the config version with the last one written, which is
 * cached in static fields and mirrored in common config, and then either initialises both contacts
 * or updates them by their saved contact ids. Below API 23 the stored success flag of the last
 * write takes the place of a runtime permission check.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.widget.Toast;

import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PstnDialBackContactUtil {

    /**
     * Cached copy of the stored version; -1 means it has not yet been loaded, so
     * getLastWritebackVersion reads it from common config on first use.
     */
    static int lastWritebackVersion = -1;
    /**
     * Null until it is loaded or saved; below API 23 it decides whether updates are attempted at
     * all.
     */
    static Boolean lastWriteTrySucc = null;
    /**
     * Uptime in ms before which checks are skipped; the initial 0 lets the first call through.
     */
    static long nextCheckAllowTime = 0;

    /**
     * 每隔一段时间检测通信录操作权限，若开启，尝试写入拨回号码联系人
     */
    public static void checkWritebackPstnDialBackContact() {
        try {
            if(SystemClock.uptimeMillis() >= nextCheckAllowTime) {
                if(PstnCallManager.isPstnEnabledAny()) {
                    // The config interval is read only for the log line; the next allowed time is
                    // built from customInterval, which is 3600 seconds.
                    long interval = Application.getInstance().GetSettingManager().readSystemInfo().getsystemconfigInterval;
                    long customInterval = 60 * 60;
                    Logger.w("PstnDialBackNumsUtil",
                            "checkWritebackPstnDialBackContact last checkWritebackPstnDialBackContactAllowTime=",
                            nextCheckAllowTime, " interval[in sec] auto=", interval, " customed=", customInterval);
                    // Set before the permission request, so a denied or failed attempt also waits;
                    // e.g. at uptime 5000 ms the next check is allowed from 3605000 ms.
                    nextCheckAllowTime = SystemClock.uptimeMillis() + (customInterval * 1000);

                    SystemClock.uptimeMillis();
                    PermissionHelper.requestContactPermission(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean hasPermission) {
                            // Only a granted permission leads to the config fetch and the
                            // writeback; a refusal just shows a toast.
                            if(hasPermission) {
                                fetchAndWritebackContact();
                            } else {
                                ToastUtil.show(R.string.running_permission_contact, Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.w("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact err");
        }
    }

    private static void fetchAndWritebackContact() {
        IGetSystemInfoCallback callback = new IGetSystemInfoCallback() {
            @Override
            public void onResult(int errCode, final WwAllconfig.systemconfig systemConfig) {
                // Both number sets are required because writebackPstnDialBackContact reads the
                // fields of both without null checks.
                if(systemConfig != null && systemConfig.singlePstnNums != null && systemConfig.multPstnNums != null) {
                    // 联系人名称为空时填入默认名称
                    fillEmptyContactName(systemConfig.singlePstnNums, false);
                    fillEmptyContactName(systemConfig.multPstnNums, true);

                    // Errors inside the posted runnable are logged there, because the outer try in
                    // checkWritebackPstnDialBackContact does not cover code that runs later.
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                writebackPstnDialBackContact(AppUtils.appContext, systemConfig.version, systemConfig.singlePstnNums, systemConfig.multPstnNums);
                            } catch (Exception e) {
                                Logger.w("PstnDialBackNumsUtil", "checkWritebackPstnDialBackContact onResult writebackPstnDialBackContact error:", e);
                            }
                        }
                    });
                }
            }
        };
        Application.getInstance().GetSettingManager().getSystemInfo(callback, true);
    }

    static void fillEmptyContactName(WwAllconfig.PstnDialBackNums pstnDialBackNums, boolean isMulti) {
        if(pstnDialBackNums != null) {
            String contactName = StringUtil3.fromBytes(pstnDialBackNums.contactName);
            if (StringUtil3.isEmpty(contactName)) {
                // With an empty boss name this gives just the corp name, e.g. " Corp" trimmed to
                // "Corp", with the multi-call suffix added when isMulti is set.
                pstnDialBackNums.contactName = buildContactName("", isMulti).getBytes();
            }
        }
    }

    /**
     * 版本号有更新时写入联系人：首次写入时初始化，否则在已存的contactId上更新
     */
    public static boolean writebackPstnDialBackContact(Context context, int newVersion, WwAllconfig.PstnDialBackNums singlePstnNums, WwAllconfig.PstnDialBackNums multiPstnNums) {
        boolean all = false;
        long lastVer = getLastWritebackVersion();
        Logger.w("PstnDialBackNumsUtil", "writebackPstnDialBackContact lastVer=", lastVer, " version=", newVersion);
        // An equal or older config version counts as success and leaves the saved state untouched.
        if(lastVer >= newVersion) {
            all = true;
        } else {
            // A stored value of 0 means nothing has been written yet; the && stops after a failed
            // single contact, so the multi contact is then skipped.
            if(lastVer <= 0) {
                // 初始化
                if(initPstnDialBackContact(
                        context, StringUtil3.fromBytes(singlePstnNums.contactName), singlePstnNums.numberList, StringUtil3.fromBytes(singlePstnNums.numberLabel), false)
                        && initPstnDialBackContact(context, StringUtil3.fromBytes(multiPstnNums.contactName), multiPstnNums.numberList, StringUtil3.fromBytes(multiPstnNums.numberLabel), true)) {
                    all = true;
                }
            } else {
                // 更新
                if(updatePstnDialBackContact(
                        context, ContactUtil.getPstnContactId(false), StringUtil3.fromBytes(singlePstnNums.contactName), singlePstnNums.numberList, StringUtil3.fromBytes(singlePstnNums.numberLabel), false)
                        && updatePstnDialBackContact(
                        context, ContactUtil.getPstnContactId(true), StringUtil3.fromBytes(multiPstnNums.contactName), multiPstnNums.numberList, StringUtil3.fromBytes(multiPstnNums.numberLabel), true)) {
                    all = true;
                }
            }
            // Saved even when the writes failed, so the same version is not retried until the
            // config version rises; the failure flag is what gates updates below API 23.
            saveWritebackVersion(newVersion, all);
        }
        return all;
    }

    static int getLastWritebackVersion() {
        if(lastWritebackVersion < 0) {
            // The default of 0 feeds the lastVer <= 0 branch that initialises both contacts.
            lastWritebackVersion = ConfigFactory.getInstance().getCommonConfig().getInt("LAST_PSTN_DIAL_BACK_NUMS_VERSION", 0);
        }
        Logger.w("PstnDialBackNumsUtil", "lastPstnDialBackNumsVersion=", lastWritebackVersion);

        return lastWritebackVersion;
    }

    /**
     * 记录回写的version及本次写入是否成功；
     * writeTrySucc只在6.0以下生效，作为下次判断条件
     */
    static void saveWritebackVersion(int version, boolean writeTrySucc) {
        Logger.w("PstnDialBackNumsUtil", "updatePstnDialBackNumsVersion version=", version,
                " trySucc=", writeTrySucc, " last=", lastWritebackVersion, lastWriteTrySucc);
        lastWritebackVersion = version;
        // Updating the cache keeps checkWriteContactsPermission from reading a stale stored value.
        lastWriteTrySucc = writeTrySucc;
        ConfigFactory.getInstance().getCommonConfig().setInt("LAST_PSTN_DIAL_BACK_NUMS_VERSION", version);
        ConfigFactory.getInstance().getCommonConfig().setBoolean("LAST_WRITE_TRY_SUCC", writeTrySucc);
    }

    static boolean initPstnDialBackContact(Context context, String name, String[] list, String teltag, boolean isMulti) {
        boolean filter = true;
        // 先读取已存的contactId，若存在且更新成功则结束，否则进行插入
        long contactid = ContactUtil.getPstnContactId(isMulti);
        // A saved id is reused if the update works; otherwise a new contact is inserted, and its
        // id is saved for later updates.
        if (contactid > 0 && updateContact(context, contactid, buildContact(name, list, teltag))) {
            Logger.w("PstnDialBackNumsUtil", "initPstnDialBackContact updateContact contactid="
                    , contactid);
        } else {
            contactid = addContact(context, buildContact(name, list, teltag));
            if (contactid > 0) {
                Logger.w("PstnDialBackNumsUtil", "initPstnDialBackContact addContact contactid="
                        , contactid);
                ContactUtil.savePstnContactId(contactid, isMulti);
            } else {
                // Only a failed insert reports failure, which makes writebackPstnDialBackContact
                // record the version as unsuccessful.
                filter = false;
            }
        }
        return filter;
    }

    static boolean updatePstnDialBackContact(Context context, long contactid, String name
            , String[] list, String teltag, boolean isMulti) {
        boolean success = false;

        // Without write access nothing is attempted, and false is returned so the caller records
        // the failure.
        if(!checkWriteContactsPermission()) {
            return false;
        }

        // A missing id (0 or less) leaves success false rather than inserting anything.
        if (contactid > 0) {
            // 检查合并
            Set<String> tels = new HashSet();
            // Returns true when the name and numbers already match; when only the name matches,
            // the contact's existing numbers are added to tels.
            if (fastCheckContact(context, contactid, name, list, tels)) {
                Logger.w("PstnDialBackNumsUtil", "updatePstnDialBackContact fastCheckContact same contactid=", contactid);
                success = true;
            } else {
                String[] fullList = list;
                // Drops the numbers the contact already has; e.g. list [a, b, c] with existing {b}
                // becomes [a, c] before the update.
                if (list != null && !tels.isEmpty()) { // 去掉已存在的号码
                    List<String> listAfterFilter = new ArrayList<>();
                    for (String s : list) {
                        if (!tels.contains(s)) {
                            listAfterFilter.add(s);
                        }
                    }
                    list = listAfterFilter.toArray(new String[listAfterFilter.size()]);
                    Logger.w("PstnDialBackNumsUtil", "updatePstnDialBackContact filter phoneArray=", Arrays.toString(list));
                }
                // 在原有contactid数据更新
                if (updateContact(context, contactid, buildContact(name, list, teltag))) {
                    Logger.w("PstnDialBackNumsUtil", "updatePstnDialBackContact updateContact contactid="
                            , contactid);
                    success = true;
                } else {
                    // The fallback insert uses the unfiltered list, because the new contact has
                    // none of the old numbers; its id replaces the saved one.
                    long contactid2 = addContact(context, buildContact(name, fullList, teltag));
                    if (contactid2 > 0) {
                        Logger.w("PstnDialBackNumsUtil", "updatePstnDialBackContact updatePstnDialBackContact contactid="
                                , contactid, " contactid2=", contactid2);
                        ContactUtil.savePstnContactId(contactid2, isMulti);
                        success = true;
                    }
                }
            }
        }

        return success;
    }

    /**
     * 联系人名称：前缀 + 企业名，多人电话时追加多人电话后缀
     */
    public static String buildContactName(String bossName, boolean isJoinGroup) {
        String corpShort;
        // The launcher name is kept only if getDisplayCorpName throws; an empty display name falls
        // through to AccountManager.getCorpName.
        corpShort = AppUtils.getString(R.string.app_name_launcher);
        // 取企业名称，取不到时用备选名称
        try {
            corpShort = EnterpriseManager.getDisplayCorpName();
            if (StringUtils2.isEmpty(corpShort)) {
                corpShort = AccountManager.getCorpName();
            }
        } catch (Exception e) {
            Logger.w("PstnDialBackNumsUtil", "handleInviteResp get cop", e);
        }
        // The boss name and the corp name are joined with a space and trimmed, so an empty boss
        // name leaves just the corp name.
        String time = String.format("%1$s %2$s", bossName, corpShort);
        return isJoinGroup ? ((time + AppUtils.getString(R.string.pstn_call_in_multi)).trim()) : time.trim();
    }

    // 写通讯录权限在v23及以上版本动态检查，小于23版本使用上次写入是否成功的记录
    static boolean checkWriteContactsPermission() {
        boolean filter;
        // From API 23 the permission is checked live on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean granted = PackageManager.PERMISSION_GRANTED == ColorCompat.checkSelfPermission(AppUtils.appContext,
                    Manifest.permission.WRITE_CONTACTS);
            Logger.w("PstnDialBackNumsUtil", "checkWriteContactsPermission permGranted=", granted);
            filter = granted;
        } else {
            if(lastWriteTrySucc == null) {
                // Defaults to true, so the first write on older platforms is always attempted.
                lastWriteTrySucc = ConfigFactory.getInstance().getCommonConfig().getBoolean("LAST_WRITE_TRY_SUCC", true);
            }
            Logger.w("PstnDialBackNumsUtil", "checkWriteContactsPermission lastPstnDialBackNumsVersion=", lastWritebackVersion 
                    , "lastWriteTrySucc=", lastWriteTrySucc);
            filter = lastWriteTrySucc;
        }
        return filter;
    }

    static boolean fastCheckContact(Context context, long contactId, String name, String[] list, Set<String> tels) {
        // An id of 0 cannot be looked up, so it is treated as a mismatch.
        if (0 != contactId) {
            ContactData contact = ContactDao.getContactById(context, contactId);
            if (contact != null) {
                ContactProtos.ContactSummary contactSummary = contact.toSummary();
                try {
                    Logger.v("PstnDialBackNumsUtil", "fastCheckContact: ", contactSummary.toString().replace("\n", " ")); // 去除多余换行
                } catch (Exception e) {

                }
                // A null name matches any display name; a different name returns false without
                // filling tels, so the caller writes the full list.
                if (name == null || name.equals(contactSummary.displayName)) {
                    // arrayEquals compares the stored numbers with the wanted ones; true means
                    // nothing needs to be written.
                    if (StringUtil3.arrayEquals(contactSummary.tags, list)) {
                        return true;
                    } else {
                        if (tels != null) {
                            // Stored numbers are collected so that updatePstnDialBackContact can
                            // skip re-adding numbers the contact already has.
                            tels.addAll(Arrays.asList(contactSummary.tags));
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    static long addContact(Context context, ContactData data) {
        return ContactDao.insertContact(context, data);
    }

    static boolean updateContact(Context context, long contactId, ContactData data) {
        return ContactDao.updateContact(context, contactId, data);
    }

    static ContactData buildContact(String name, String[] list, String teltag) {
        ContactData contactData = new ContactData();
        contactData.displayName = name;
        // Each number becomes one detail, and all of them share the same label rule.
        for (String tel : list) {
            ContactProtos.ContactDetail detail = new ContactProtos.ContactDetail();
            detail.mimeType = 1;
            // An empty label gives type 8 with no label; otherwise type 0 carries teltag as the
            // label.
            if(StringUtil3.isEmpty(teltag)) {
                detail.type = 8;
            } else {
                detail.type = 0;
                detail.label = teltag;
            }
            detail.value = tel;
            contactData.details.add(detail);
        }

        return contactData;
    }

}
