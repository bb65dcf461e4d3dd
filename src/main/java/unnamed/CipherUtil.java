package unnamed;

/**
 * Encrypts the scanner's local records with AES (CryptoUtil) under a key derived from the app's
 * package name, so records written by one run are read by the next.
 */
public class CipherUtil {

    public static byte[] getKey() {
        return CryptoUtil.md5(AppUtils.appContext.getPackageName() + "turingmm").substring(0, 16).getBytes();
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return data == null ? null : CryptoUtil.aesEncrypt(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return data == null ? null : CryptoUtil.aesDecrypt(data, key);
    }
}
