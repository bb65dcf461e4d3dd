package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crypto primitives of message encryption: X25519 key pairs and agreement, AES (CBC with a
 * zero IV where the size must be kept block-aligned, GCM for messages), SHA-256 hashes and
 * fingerprints, and HMAC-SHA256 for signatures and derived keys. A failure gives null.
 */
public class CryptoUtil {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int FINGERPRINT_LENGTH = 8;
    private static final int GCM_IV_LENGTH = 12;

    public static KeyPair generateKeyPair() {
        try {
            return KeyPairGenerator.getInstance("X25519").generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] generateRandomNumber(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static byte[] generateHash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first eight bytes of the key's hash, which name the key in messages. */
    public static byte[] fingerprint(byte[] key) {
        return Arrays.copyOf(generateHash(key), FINGERPRINT_LENGTH);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexUtil.bytesToHex(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A group's message key, derived from the group parameters and the group id. */
    public static byte[] generateGroupKey(byte[] params, byte[] groupId) {
        return Arrays.copyOf(hmac(params, groupId), 16);
    }

    /** AES-CBC with a zero IV: n bytes give the next multiple of 16, so chunks stay aligned. */
    public static byte[] symmetricEncryption(byte[] key, byte[] data) {
        return cbc(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] symmetricDecryption(byte[] key, byte[] data) {
        return cbc(Cipher.DECRYPT_MODE, key, data);
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key) {
        return cbc(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key) {
        return cbc(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] cbc(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(KeyStoreManager.zeroIv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** AES-GCM with a random IV in front of the cipher text. */
    private static byte[] seal(byte[] key, byte[] data) {
        try {
            byte[] iv = generateRandomNumber(GCM_IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] open(byte[] key, byte[] data, int offset) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, data, offset, GCM_IV_LENGTH));
            return cipher.doFinal(data, offset + GCM_IV_LENGTH, data.length - offset - GCM_IV_LENGTH);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** A group message: the key's fingerprint, then the sealed text. */
    public static byte[] encryptGroupMessage(byte[] groupKey, byte[] message) {
        byte[] sealed = seal(groupKey, message);
        if (sealed == null) {
            return null;
        }
        return ByteBuffer.allocate(FINGERPRINT_LENGTH + sealed.length).put(fingerprint(groupKey)).put(sealed).array();
    }

    public static byte[] decryptGroupMessage(byte[] groupKey, byte[] cipherText) {
        if (cipherText == null || cipherText.length <= FINGERPRINT_LENGTH + GCM_IV_LENGTH) {
            return null;
        }
        return open(groupKey, cipherText, FINGERPRINT_LENGTH);
    }

    static byte[] agree(byte[] privateKey, byte[] publicKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("X25519");
            PrivateKey own = factory.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
            PublicKey peer = factory.generatePublic(new X509EncodedKeySpec(publicKey));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(own);
            agreement.doPhase(peer, true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] messageKey(byte[] secret, int times) {
        return Arrays.copyOf(hmac(secret, ByteBuffer.allocate(4).putInt(times).array()), 16);
    }

    /**
     * Seals a one-to-one message with the key agreed between the temporary private key and the
     * peer's signed pre-key (type 0) or last temporary key (type 1).
     */
    public static EncryptedMessage p2pMessageEncrypt(EncryptParams params, byte[] message) {
        byte[] secret = agree(params.tempPrivateKey, params.type == 0 ? params.targetKey : params.peerKey);
        if (secret == null) {
            return null;
        }
        byte[] sealed = seal(messageKey(secret, params.times), message);
        if (sealed == null) {
            return null;
        }
        EncryptedMessage encrypted = new EncryptedMessage();
        encrypted.cipherText = sealed;
        encrypted.publicKey = params.tempPublicKey;
        encrypted.times = params.times;
        encrypted.type = params.type == 0 ? 2 : 1;
        encrypted.localFingerprint = params.localFingerprint;
        encrypted.targetFingerprint = params.targetFingerprint;
        return encrypted;
    }

    /**
     * Opens a one-to-one message: for a first message (type 0) with the own signed pre-key, for
     * an answer (type 1) with the temporary key that the peer answered.
     */
    public static byte[] p2pMessageDecrypt(EncryptParams params, byte[] cipherText) {
        byte[] secret = agree(params.type == 0 ? params.localKey : params.tempPrivateKey, params.peerKey);
        if (secret == null || cipherText == null) {
            return null;
        }
        return open(messageKey(secret, params.times), cipherText, 0);
    }

    /** Seals an account message for the key server with the request's session key. */
    public static byte[] accountMessagePrehandle(byte[] message, AccountRequest request) {
        return seal(request.sessionKey, message);
    }

    public static byte[] accountMessageHandle(AccountRequest request, byte[] data) {
        return open(request.sessionKey, data, 0);
    }
}
