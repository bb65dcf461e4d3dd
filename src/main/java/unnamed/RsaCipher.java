/*
 * Holds one RSA key pair for the process and encrypts and decrypts byte arrays with it, using OAEP
 * padding over SHA-256. initialize must succeed before encrypt or decrypt are called. It reads
 * both keys as Base64 text from private preferences, or makes and stores a new pair when either
 * key is absent. encrypt uses the public key and decrypt the private one, so only data encrypted
 * with this stored pair comes back through decrypt. All three methods lock the single shared
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Wraps the identity private key before it is stored: RSA-OAEP with a key pair that this app
 * makes once and keeps in its private preferences.
 */
public class RsaCipher {
    private static final String PREFS = "ISLab_rsa";
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    /**
     * Created when the class loads; every caller shares its keys.
     */
    private static final RsaCipher sInstance = new RsaCipher();
    private PublicKey mPublicKey;
    private PrivateKey mPrivateKey;

    public static RsaCipher getInstance() {
        return sInstance;
    }

    public synchronized boolean initialize(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String publicText = prefs.getString("public", null);
            String privateText = prefs.getString("private", null);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // If only one of the two keys is stored, a new pair replaces both, so a public and a
            // private key from different pairs are never combined.
            if (publicText == null || privateText == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                // Keys are stored in their standard encodings, X.509 for the public key and PKCS#8
                // for the private one, which the else branch parses back on later runs; commit
                // writes before the keys are put to use.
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
            // Any failure in reading, decoding or generating returns false instead of throwing,
            // and the key fields may then be unset, so callers must check this result.
            return false;
        }
    }

    public synchronized byte[] encrypt(byte[] data) throws Exception {
        // A fresh Cipher is made on each call. With a 2048-bit key and this padding, doFinal takes
        // at most 256 - 2*32 - 2 = 190 bytes of input.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
        return cipher.doFinal(data);
    }

    public synchronized byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
        return cipher.doFinal(data);
    }
}
