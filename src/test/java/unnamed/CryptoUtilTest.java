/*
 * Drives CryptoUtil end to end with fresh key pairs from KeyFactory2. A first point-to-point
 * message is sealed to the receiver's pre-key and carries the sender's temporary public key, which
 * the answer then targets. A group message starts with an eight-byte key fingerprint, and chunk
 * encryption grows data to a block multiple. A wrong key is expected to give null, not an
 * exception.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The rules that message encryption rests on: a first message opens only with the receiver's
 * signed pre-key, an answer only with the temporary key it answers, a group message names its
 * key, and file chunks keep their block-aligned size.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    private static final byte[] EMPTY = new byte[0];
    private static final byte[] TEXT = "see you at nine".getBytes(StandardCharsets.UTF_8);

    @Test
    public void aFirstMessageAndItsAnswerOpenOnlyWithTheirKeys() {
        LocalIdentity bobPreKey = KeyFactory2.newIdentity();
        LocalIdentity aliceTemp = KeyFactory2.newIdentity();
        // Of the thirteen EncryptParams arguments, this call sets the sender's temporary key pair,
        // the receiver's pre-key public half and the last argument. The last argument is 0 here,
        // which yields message type 2; the answer below passes 1 and gets type 1.
        EncryptParams first = new EncryptParams(1, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, aliceTemp.getPublicKey(),
                aliceTemp.getPrivateKey(), EMPTY, bobPreKey.getPublicKey(), EMPTY, 0);
        EncryptedMessage sent = CryptoUtil.p2pMessageEncrypt(first, TEXT);
        assertEquals(2, sent.type);

        // The receiver puts the pre-key's private half in the seventh slot and the public key
        // carried by the message in the peer slot.
        EncryptParams atBob = new EncryptParams(1, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, bobPreKey.getPrivateKey(), EMPTY,
                EMPTY, sent.publicKey, EMPTY, EMPTY, 0);
        assertArrayEquals(TEXT, CryptoUtil.p2pMessageDecrypt(atBob, sent.cipherText));
        EncryptParams wrongKey = new EncryptParams(1, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
                KeyFactory2.newIdentity().getPrivateKey(), EMPTY, EMPTY, sent.publicKey, EMPTY, EMPTY, 0);
        // Any other private key must make decryption return null rather than throw.
        assertNull(CryptoUtil.p2pMessageDecrypt(wrongKey, sent.cipherText));

        // Bob answers Alice's temporary key with one of his own
        LocalIdentity bobTemp = KeyFactory2.newIdentity();
        // The answer names the first message's temporary public key as its peer.
        EncryptParams answer = new EncryptParams(1, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, bobTemp.getPublicKey(),
                bobTemp.getPrivateKey(), sent.publicKey, EMPTY, EMPTY, 1);
        EncryptedMessage reply = CryptoUtil.p2pMessageEncrypt(answer, TEXT);
        assertEquals(1, reply.type);
        // The first sender decrypts with the same temporary key pair it sent with, so that pair
        // has to be kept until the answer arrives.
        EncryptParams atAlice = new EncryptParams(1, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, aliceTemp.getPublicKey(),
                aliceTemp.getPrivateKey(), reply.publicKey, EMPTY, EMPTY, 1);
        assertArrayEquals(TEXT, CryptoUtil.p2pMessageDecrypt(atAlice, reply.cipherText));
    }

    @Test
    public void groupMessagesNameTheirKeyAndChunksKeepTheirSize() {
        byte[] groupKey = CryptoUtil.generateRandomNumber(16);
        byte[] sealed = CryptoUtil.encryptGroupMessage(groupKey, TEXT);
        // The first 8 bytes of the sealed message are the key's fingerprint, so a receiver can
        // tell which group key to use before decrypting.
        assertArrayEquals(CryptoUtil.fingerprint(groupKey), Arrays.copyOf(sealed, 8));
        assertArrayEquals(TEXT, CryptoUtil.decryptGroupMessage(groupKey, sealed));
        // A different random key decrypts to null.
        assertNull(CryptoUtil.decryptGroupMessage(CryptoUtil.generateRandomNumber(16), sealed));

        byte[] chunk = CryptoUtil.generateRandomNumber(8191);
        byte[] encrypted = CryptoUtil.symmetricEncryption(groupKey, chunk);
        // 8191 bytes grow to 8192, the next block multiple, so padding adds one byte here and
        // decryption strips it again.
        assertEquals(8192, encrypted.length);
        assertArrayEquals(chunk, CryptoUtil.symmetricDecryption(groupKey, encrypted));
    }
}
