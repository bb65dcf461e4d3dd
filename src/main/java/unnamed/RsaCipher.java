/*
 * Keeps one RSA key pair per process behind getInstance: initialize loads or creates it, and
 * encrypt and decrypt use its public and private halves with OAEP padding. initialize also records
 * in mInKeyStore which key source it used, and init reads that flag to choose the cipher
 * parameters, so initialize has to succeed before either call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Wraps the identity private key before it is stored: RSA-OAEP with a key pair that this app
 * makes once and keeps in the Android key store (before Android 6, which has no such key store,
 * in its private preferences; a pair already kept there goes on being used).
 */
public class RsaCipher {
    private static final String PREFS = "ISLab_rsa";
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final RsaCipher sInstance = new RsaCipher();
    private PublicKey mPublicKey;
    private PrivateKey mPrivateKey;
    private boolean mInKeyStore;

    public static RsaCipher getInstance() {
        return sInstance;
    }

    public synchronized boolean initialize(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String publicText = prefs.getString("public", null);
            String privateText = prefs.getString("private", null);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // True only when the preferences lack either key text and the device runs API 23 or
            // higher, so a pair fully stored in the preferences is loaded from there on every
            // release.
            mInKeyStore = (publicText == null || privateText == null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (mInKeyStore) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // The pair is made once under the alias, and later runs reuse it.
                if (!keyStore.containsAlias(PREFS)) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    generator.initialize(new KeyGenParameterSpec.Builder(PREFS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setKeySize(2048)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                            .build());
                    generator.generateKeyPair();
                }
                // The public key is rebuilt from the certificate's X.509 encoding, while the
                // private key stays a key store handle fetched with no password.
                mPublicKey = factory.generatePublic(new X509EncodedKeySpec(keyStore.getCertificate(PREFS).getPublicKey().getEncoded()));
                mPrivateKey = (PrivateKey) keyStore.getKey(PREFS, null);
            } else if (publicText == null || privateText == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                // commit writes both keys synchronously before they are used; if either text is
                // missing, a new pair overwrites both.
                prefs.edit().putString("public", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                        .putString("private", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                        .commit();
                mPublicKey = pair.getPublic();
                mPrivateKey = pair.getPrivate();
            } else {
                mPublicKey = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicText, Base64.NO_WRAP)));
                mPrivateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateText, Base64.NO_WRAP)));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With a 2048-bit key and SHA-256 OAEP, data can be at most 256 - 2×32 - 2 = 190 bytes, and
     * the result is 256 bytes.
     */
    public synchronized byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        init(cipher, Cipher.ENCRYPT_MODE, mPublicKey);
        return cipher.doFinal(data);
    }

    public synchronized byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        init(cipher, Cipher.DECRYPT_MODE, mPrivateKey);
        return cipher.doFinal(data);
    }

    private void init(Cipher cipher, int mode, Key key) throws Exception {
        if (mInKeyStore) {
            // Key store keys get SHA-256 for the OAEP digest and SHA-1 for MGF1, both among the
            // digests the pair was generated with; software keys take the parameters the
            // transformation implies.
            cipher.init(mode, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        } else {
            cipher.init(mode, key);
        }
    }
}
