package unnamed;

/**
 * What the corp's security settings allow with a mail attachment, read from the enterprise
 * info that EnterpriseManager holds.
 */
public class FeatureConfig {

    public static boolean canShareToWx() {
        return EnterpriseManager.isShareToWxAllowed();
    }

    /** Handing the file on to a chat keeps a copy in the app. */
    public static boolean canSendAttachment() {
        return EnterpriseManager.isSaveAllowed();
    }

    /** Opening with another app lets the file leave it. */
    public static boolean canOpenAttachment() {
        return EnterpriseManager.isOtherAgentAllowed();
    }

    /** Files are previewed in the X5 web view. */
    public static boolean isPreviewEnabled() {
        return AppConfig.x5Enabled;
    }
}
