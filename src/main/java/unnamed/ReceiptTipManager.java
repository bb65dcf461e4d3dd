package unnamed;

/**
 * Whether the receipt entry of the attachment panel still carries its "new" badge; the flag is a
 * setting, on until it is cleared there.
 */
public class ReceiptTipManager {
    private static final String KEY_NEW_RECEIPT_TIP = "key_new_receipt_tip";

    public static boolean hasNewReceiptTip() {
        return AppConfig.getInstance().getPreferences().getBoolean(KEY_NEW_RECEIPT_TIP, true);
    }
}
