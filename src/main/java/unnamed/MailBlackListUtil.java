/*
 * Reads and writes per-account mail blacklists stored in the current profile's GlobalMailSetting
 * under cMDMAILSETTING. Each BlackMailAddr entry pairs an account address with its blocked
 * addresses, all held as byte arrays. Reads scan the setting for the matching entry and cache the
 * result in a static map. Writes update or append that entry, store the whole setting back, and
 * cache the new set only on success. The add and remove helpers first load the set, change it, and
 * then write it through setMailBlackList.
 */
package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 邮件黑名单util
 *
 */
public class MailBlackListUtil {

    /**
     * Get and set clear the map whenever their key is absent before storing, so after those calls
     * it holds at most one account's list.
     */
    private static final HashMap<String, Set<String>> blackListByAccount = new HashMap<>();

    /**
     * Prefers the primary mail address, then the alias. Returns "" when the user is not logged in,
     * mail is disabled, or both addresses are empty.
     */
    public static String getCurrentMailAddress() {
        if (AccountManager.isLoggedIn()
                && AccountManager.isMailEnabled()) {
            String mailacctid = AccountManager.getMailAccount(null).mailAddress;
            if (!StringUtil3.isEmpty(mailacctid)) {
                return mailacctid;
            }
            mailacctid = AccountManager.getMailAccount(null).aliasAddress;
            if (!StringUtil3.isEmpty(mailacctid)) {
                return mailacctid;
            }
        }
        return "";
    }

    /**
     * Uses the cached set when the current account is cached, and otherwise loads it, which also
     * fills the cache. With an empty current address the result is an empty set that is not
     * cached.
     */
    public static boolean isBlackListed(String mailaddr) {
        if (blackListByAccount.containsKey(getCurrentMailAddress())) {
            return blackListByAccount.get(getCurrentMailAddress()).contains(mailaddr);
        }
        return getMailBlackList(getCurrentMailAddress()).contains(mailaddr);
    }

    /**
     * Takes the first entry whose key matches and copies its addresses into a new set. A missing
     * setting or entry yields an empty set, which is still cached for a non-empty key. An empty
     * key returns an empty set and caches nothing.
     */
    public static Set<String> getMailBlackList(String keymailaddr) {
        LogUtil.warn("MailBlackListUtil", "getMailBlackList:", keymailaddr);
        // An unknown key drops every cached account, even when the key turns out to be empty.
        if (!blackListByAccount.containsKey(keymailaddr)) {
            blackListByAccount.clear();
        }
        Set<String> result = new HashSet<>();
        if (!StringUtil3.isEmpty(keymailaddr)) {
            Common.GlobalMailSetting mailaccountSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValueNoThrow(Common.cMDMAILSETTING, null);
            if (null != mailaccountSettings) {
                for (int i = 0; i != mailaccountSettings.blackmailaddrlist.length; ++i) {
                    Common.BlackMailAddr blackmaillist = mailaccountSettings.blackmailaddrlist[i];
                    if (keymailaddr.equals(StringUtil3.bytesToString(blackmaillist.keymailaddr))) {
                        for (int j = 0; j != blackmaillist.blackMailaddr.length ; ++j) {
                            result.add(StringUtil3.bytesToString(blackmaillist.blackMailaddr[j]));
                        }
                        break;
                    }
                }
            }
            blackListByAccount.put(keymailaddr, result);
            LogUtil.warn("MailBlackListUtil", "getMailBlackList:", keymailaddr, " list size:", result.size());
        }
        return result;
    }

    /**
     * Replaces the whole blocked list for keymailaddr with listshould. Returns false without
     * writing when the key is empty or the set is null; note the cache may already have been
     * cleared by then.
     */
    public static boolean setMailBlackList(String keymailaddr, Set<String> listshould) {
        if (!blackListByAccount.containsKey(keymailaddr)) {
            blackListByAccount.clear();
        }
        if (StringUtil3.isEmpty(keymailaddr) || null == listshould) {
            LogUtil.warn("MailBlackListUtil", "setMailBlackList empty, ignore");
            return false;
        }
        LogUtil.warn("MailBlackListUtil", "setMailBlackList:", keymailaddr, " list size:", listshould.size());
        Common.GlobalMailSetting mailaccountSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValueNoThrow(Common.cMDMAILSETTING, null);
        // With no stored setting, starts one holding a single entry for this key, so the search
        // below finds index 0.
        if (null == mailaccountSettings) {
            LogUtil.warn("MailBlackListUtil", "setMailBlackList new blackmailaddrlist, init first:", keymailaddr);
            mailaccountSettings = new Common.GlobalMailSetting();
            mailaccountSettings.blackmailaddrlist = new Common.BlackMailAddr[1];
            mailaccountSettings.blackmailaddrlist[0] = new Common.BlackMailAddr();
            mailaccountSettings.blackmailaddrlist[0].keymailaddr = keymailaddr.getBytes();
        }
        int updateidx = -1;
        for (int i = 0; i != mailaccountSettings.blackmailaddrlist.length; ++i) {
            Common.BlackMailAddr blackmaillist = mailaccountSettings.blackmailaddrlist[i];
            if (keymailaddr.equals(StringUtil3.bytesToString(blackmaillist.keymailaddr))) {
                updateidx = i;
                break;
            }
        }
        // Appends a new entry by copying into an array one longer; with 2 existing entries, the
        // new one lands at index 2.
        if (0 > updateidx) {
            LogUtil.warn("MailBlackListUtil", "setMailBlackList new keymailaddr: ", keymailaddr);
            Common.BlackMailAddr[] temp = new Common.BlackMailAddr[mailaccountSettings.blackmailaddrlist.length + 1];
            for (int i = 0; i != mailaccountSettings.blackmailaddrlist.length; ++i) {
                temp[i] = mailaccountSettings.blackmailaddrlist[i];
            }
            updateidx = mailaccountSettings.blackmailaddrlist.length;
            temp[updateidx] = new Common.BlackMailAddr();
            temp[updateidx].keymailaddr = keymailaddr.getBytes();
            mailaccountSettings.blackmailaddrlist = temp;
        }
        Common.BlackMailAddr blackmaillist = mailaccountSettings.blackmailaddrlist[updateidx];
        LogUtil.warn("MailBlackListUtil", "setMailBlackList index:", updateidx, " keymailaddr:",
                keymailaddr, " size change:", null == blackmaillist.blackMailaddr ? 0 : blackmaillist.blackMailaddr.length, listshould.size());
        blackmaillist.blackMailaddr = toByteArrays(listshould);
        boolean result = Application.getInstance().GetProfileManager().
                GetCurrentProfile().getSettings().setValueNoThrow(Common.cMDMAILSETTING, mailaccountSettings);
        LogUtil.warn("MailBlackListUtil", "setMailBlackList:",
                keymailaddr, " succ:", result);
        // Caches listshould itself when the write succeeded; otherwise drops the entry so the next
        // lookup reloads from the settings.
        if (result) {
            // Caches the caller's own set object, so later changes to it by the caller also change
            // the cached list.
            blackListByAccount.put(keymailaddr, listshould);
        } else {
            blackListByAccount.remove(keymailaddr);
        }
        return result;
    }


    /**
     * Converts each address with String.getBytes(), the platform default charset, in the set's
     * iteration order.
     */
    static byte[][] toByteArrays(Set<String> listshould) {
        byte[][] bytes = new byte[listshould.size()][];
        Iterator<String> iterator = listshould.iterator();
        int i = 0;
        while (iterator.hasNext()) {
          final String s = iterator.next();
          bytes[i++] = s.getBytes();
        }
        return bytes;
    }

    public static boolean addMailBlackListItem(String keymailaddr, String mailaddr) {
        if (StringUtil3.isEmpty(keymailaddr) || StringUtil3.isEmpty(mailaddr)) {
            LogUtil.warn("MailBlackListUtil", "addMailBlackListItem empty mailAddr, ignore");
            return false;
        }
        // When cached, this is the same set object held in the map, so the add below changes the
        // cached set before the write. A failed write removes that entry.
        Set<String> list = getMailBlackList(keymailaddr);
        if (null == list) {
            LogUtil.warn("MailBlackListUtil", "addMailBlackListItem empty list, ignore");
            list = new HashSet<>();
        }
        LogUtil.warn("MailBlackListUtil", "before addMailBlackListItem size:", list.size());
        // Adding an address already present leaves the set unchanged but still rewrites the
        // setting.
        list.add(mailaddr);
        boolean result = setMailBlackList(keymailaddr, list);
        return result;
    }

    public static boolean removeMailBlackListItem(String keymailaddr, String mailaddr) {
        if (StringUtil3.isEmpty(keymailaddr) || StringUtil3.isEmpty(mailaddr)) {
            LogUtil.warn("MailBlackListUtil", "removeMailBlackListItem empty mailAddr, ignore");
            return false;
        }
        Set<String> list = getMailBlackList(keymailaddr);
        if (null == list) {
            LogUtil.warn("MailBlackListUtil", "removeMailBlackListItem empty list, ignore");
            return false;
        }
        LogUtil.warn("MailBlackListUtil", "before removeMailBlackListItem size:", list.size());
        // Removing an address that is absent still rewrites the setting.
        list.remove(mailaddr);
        boolean result = setMailBlackList(keymailaddr, list);
        return result;
    }
}
