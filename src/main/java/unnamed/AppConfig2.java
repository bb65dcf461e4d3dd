/*
 * Gives screens one place to read the current enterprise and the enterprise-level permissions.
 * Every method forwards to EnterpriseManager, except getCurrentEnterprise, which falls back to
 * AccountManager. The setters change EnterpriseManager's state, so their effect shows through the
 * getters that read it.
 */
package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import java.util.List;

/**
 * 当前企业的信息与企业级开关，交给 EnterpriseManager。
 */
public class AppConfig2 {
    /**
     * Created eagerly; holds no state of its own.
     */
    private static final AppConfig2 instance = new AppConfig2();

    public static AppConfig2 getInstance() {
        return instance;
    }

    public void setCurrentEnterprise(EnterpriseEntity enterprise) {
        // The enterprise set here is what getCurrentEnterprise returns first, ahead of the
        // logged-in account's enterprise.
        EnterpriseManager.getInstance().setCurrentEnterprise(enterprise);
    }

    /** The enterprise a screen handed over, else the one the account is logged in to. */
    public EnterpriseEntity getCurrentEnterprise() {
        EnterpriseEntity picked = EnterpriseManager.getInstance().getCurrentEnterprise();
        // Null only when AccountManager has no enterprise either.
        return picked != null ? picked : AccountManager.getInstance().getCurrentEnterprise();
    }

    public EnterpriseEntity getCurrentEnterpriseSession() {
        return EnterpriseManager.getInstance().getCurrentEnterpriseSession();
    }

    public List<EnterpriseEntity> getCorpList() {
        return EnterpriseManager.getInstance().getEnterpriseList();
    }

    public List<GrandLogin.RecommCorpVidInfo> getRecommCorpList() {
        // This method and setRecommCorpList share the list kept in EnterpriseManager.
        return EnterpriseManager.getInstance().getRecommCorpList();
    }

    public void setRecommCorpList(List<GrandLogin.RecommCorpVidInfo> list) {
        EnterpriseManager.getInstance().setRecommCorpList(list);
    }

    public static void initCorpData() {
        EnterpriseManager.initCorpData();
    }

    public static boolean alwaysTrue() {
        return EnterpriseManager.alwaysTrue();
    }

    public static boolean isWeworkCorp() {
        return EnterpriseManager.isWeworkCorp();
    }

    public static boolean isUserInSameCorp(User user) {
        return EnterpriseManager.isUserInSameCorp(user);
    }

    public static boolean isCorpAuthedForUser(UserInfo user) {
        return EnterpriseManager.isCorpAuthedForUser(user);
    }

    public static boolean isAuthedLicence() {
        return EnterpriseManager.isAuthedLicence();
    }

    public static boolean isSupportHongBao() {
        return EnterpriseManager.isSupportHongBao();
    }

    public static boolean isScreenshotAllowed() {
        // Permission answers come from EnterpriseManager as it stands at each call; nothing is
        // cached here.
        return EnterpriseManager.isScreenshotAllowed();
    }

    public static boolean isMailWatermarking() {
        return EnterpriseManager.isMailWatermarking();
    }

    public static boolean isExternalContactOpen() {
        return EnterpriseManager.isExternalContactOpen();
    }

    /** 外部联系人里含微信联系人，随外部联系人开关。 */
    public static boolean isExternalWechatOpen() {
        return EnterpriseManager.isExternalContactOpen();
    }

    public static String getMaskedCorpName(User user) {
        return EnterpriseManager.getMaskedCorpName(user);
    }

    public static String getMaskedShortCorpName(User user) {
        return EnterpriseManager.getMaskedShortCorpName(user);
    }

    public static String getCurrentFullName() {
        return EnterpriseManager.getCurrentFullName();
    }

    public static String getCurrentCorpLogo() {
        return EnterpriseManager.getCurrentCorpLogo();
    }
}
