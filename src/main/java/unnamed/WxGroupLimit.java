package unnamed;

/**
 * 外部联系人页面对微信的开关：是否显示微信图标、能否添加微信好友。
 */
public class WxGroupLimit {

    public static boolean isWechatOpen() {
        return WeixinFeatureUtil.isWeixinFeatureEnabled();
    }

    public static boolean isWxAddFriendEnabled() {
        return isWechatOpen() && EnterpriseManager.isExternalContactOpen();
    }

    /** Without external contacts there is nothing to add: the add menu is skipped. */
    public static boolean shouldSkipAddMenu() {
        return !EnterpriseManager.isExternalContactOpen();
    }
}
