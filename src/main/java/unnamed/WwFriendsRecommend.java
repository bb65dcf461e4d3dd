package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileManager;
import com.tencent.wework.foundation.logic.ProfileSettings;

/**
 * Friend recommendation: on when the logged-in profile keeps the privacy setting that lets the
 * app recommend friends (set on the privacy page).
 */
public class WwFriendsRecommend {

    public static boolean isRecommendEnabled() {
        ProfileManager profileManager = Application.getInstance().GetProfileManager();
        if (!profileManager.checkCurrentProfileExist()) {
            return false;
        }
        return profileManager.GetCurrentProfile().getSettings().getBool(ProfileSettings.KEY_BOOL_RECOMMEND_FRIEND);
    }
}
