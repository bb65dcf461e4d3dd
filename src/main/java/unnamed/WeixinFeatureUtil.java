package unnamed;

import com.zhengwu.wuhan.R;

import java.util.regex.Pattern;

/**
 * 微信互通相关的开关与判断：微信号的格式、微信联系人与微信群是否开放、微信群的人数上限。
 */
public class WeixinFeatureUtil {
    /** A Weixin account: a letter first, then 5 to 19 letters, digits, '_' or '-'. */
    private static final Pattern WEIXIN_ACCOUNT = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{5,19}$");

    /** Members a group with Weixin users may hold. */
    public static final int WX_GROUP_MEMBER_LIMIT = 40;

    public static boolean isWeixinAccount(String key) {
        return key != null && WEIXIN_ACCOUNT.matcher(key).matches();
    }

    /** Weixin contacts come with the external contacts. */
    public static boolean isWeixinFeatureEnabled() {
        return AppConfig2.isExternalWechatOpen();
    }

    public static boolean isWeixinGroupEnabled() {
        return isWeixinFeatureEnabled() && AppConfig.featureEnabled;
    }

    public static boolean isWxGroupFeatureOn() {
        return isWeixinGroupEnabled();
    }

    /**
     * The tip shown when a group with Weixin users would pass the limit, or null within it. A
     * given tip is used in place of the default text.
     */
    public static String getWxGroupLimitTip(String tip, int memberCount) {
        if (memberCount <= WX_GROUP_MEMBER_LIMIT) {
            return null;
        }
        return tip != null ? tip : AppUtils.getString(R.string.wx_group_member_limit_tip, WX_GROUP_MEMBER_LIMIT);
    }
}
