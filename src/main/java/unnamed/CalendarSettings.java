/*
 * Reads and writes the save-calendar flag held in the current profile's mail settings, fetching
 * the setting fresh from the mail service on each call.
 */
package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;

public class CalendarSettings {
    public static boolean isSaveCalendar() {
        return getMailSetting().saveCalendar;
    }

    private static MailSettingInfo.MailSetting getMailSetting() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();
    }

    /**
     * Read-modify-write: the whole fetched setting is sent back with only the flag changed, so its
     * other fields go back as they were read.
     */
    public static void setSaveCalendar(boolean saveCalendar) {
        MailSettingInfo.MailSetting mailSetting = getMailSetting();
        mailSetting.saveCalendar = saveCalendar;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SetMailSetting(mailSetting);
    }
}
