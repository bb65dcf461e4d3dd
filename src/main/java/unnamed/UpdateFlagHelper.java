/*
 * Clears single bits of the update flag that the common config stores under update_key_new_flag,
 * and reads the system configuration from the setting manager.
 */
package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

public class UpdateFlagHelper {
    /**
     * Only one-bit values pass, so a combination such as 3 is ignored.
     */
    private static boolean isValidUpdateFlag(int flag) {
        return flag == 1 || flag == 2 || flag == 4 || flag == 8;
    }

    public static void clearUpdateFlag(int updateFlag) {
        if (isValidUpdateFlag(updateFlag)) {
            // A missing key counts as 0; for example, stored 13 with flag 4 gives 13 & ~4 = 9.
            int setFlag = ConfigFactory.getInstance().getCommonConfig().getInt("update_key_new_flag", 0) & (~updateFlag);
            LogUtil.debug("UpdateHelper", "setUpdateFlagShow", Integer.valueOf(setFlag), Integer.valueOf(updateFlag), Integer.valueOf(setFlag));
            ConfigFactory.getInstance().getCommonConfig().setInt("update_key_new_flag", setFlag);
        }
    }

    public static WwAllconfig.systemconfig getSystemConfig() {
        return Application.getInstance().GetSettingManager().readSystemInfo();
    }
}
