/*
 * Encrypts and decrypts peer-to-peer messages and files, keeping one KeyRecord per peer in the
 * database. encryptP2pMessage and decryptP2pMessage share that record. Sending reuses or creates a
 * temporary key pair and raises a counter. Receiving resets the counter to 0 and stores the
 * sender's temporary public key as the peer key, so the next send generates a fresh pair. When no
 * peer key is known, a message is built from prekeys found through KeyInfoLookup. encryptFiles and
 * decryptFiles process files chunk by chunk with a 16-byte key, which travels to the peer as an
 * encrypted P2P message in keyInfo. All four methods are static synchronized, so their KeyRecord
 * read-modify-write runs one call at a time.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MessageCrypto {

    /**
     * Returns status 0 with the serialized EncryptedMessage on success. Otherwise it returns the
     * original data with status 4 (no status or REGISTER_FAILED), 6 (no identity private key or no
     * local keys), 5 (target keys not found) or -2 (encryption or database failure). The status of
     * the input buffer is not read.
     */
    public static synchronized CryptoBuffer encryptP2pMessage(CryptoBuffer cryptoBuffer, String targetId) {
        final String status = KeyStoreManager.preferences.getString("account_status", null);
        if (status == null || status.contentEquals("REGISTER_FAILED"))
            return new CryptoBuffer(4, cryptoBuffer.getData());
        // String concatenation turns a null targetId into the string "null", so the lookups below
        // always get a non-null id.
        targetId = "" + targetId;
        P2PTargetRequest targetBody = new P2PTargetRequest("", targetId, "");
        EncryptedMessage encryptedMessage;
        String indIdPubStr = KeyStoreManager.preferences.getString("identityPublicKey", "");
        // Rebuilds the identity pair saved by AccountService.accountVerify: the Base64 public key
        // from preferences and the private key from KeyStoreManager.
        byte[] indIdPrivateKey = KeyStoreManager.IdentityKeyStore.getData();

        if (indIdPrivateKey == null)
            return new CryptoBuffer(6, cryptoBuffer.getData());

        LocalIdentity localIdentity = new LocalIdentity();
        localIdentity.setPublicKey(Base64.decode(indIdPubStr, Base64.NO_WRAP));
        localIdentity.setPrivateKey(indIdPrivateKey);

        // lookup key record
        KeyRecord keyRecord = KeyRecord.find(DatabaseManager.getInstance().getWritableDatabase(), targetId);

        // 临时密钥
        LocalIdentity temporaryIdentity;
        if (keyRecord != null) {
            // Counter 0 means decryptParMessage has reset the record since the last send, so a new
            // temporary pair is generated and stored below. Otherwise the pair stored by earlier
            // sends is reused.
            if (keyRecord.getCounter() == 0) {
                temporaryIdentity = new LocalIdentity(CryptoUtil.generateKeyPair());
                keyRecord.setPrivateKey(temporaryIdentity.getPrivateKey());
                keyRecord.setPublicKey(temporaryIdentity.getPublicKey());
            }
            else {
                temporaryIdentity = new LocalIdentity();
                temporaryIdentity.setPrivateKey(keyRecord.getPrivateKey());
                temporaryIdentity.setPublicKey(keyRecord.getPublicKey());
            }
        }
        else
            temporaryIdentity = new LocalIdentity(CryptoUtil.generateKeyPair());

        EncryptParams params;
        int times;
        // With no peer key, the message is built in mode 0, the last EncryptParams argument, from
        // the target's and our own prekey material looked up with flag 1. With a peer key it uses
        // mode 1, with only that key and the temporary pair.
        if (keyRecord == null || keyRecord.getPeerKey() == null || keyRecord.getPeerKey().length == 0) {
            KeyResult receiver = KeyInfoLookup.lookupP2PTargetKeyFromDatabase(targetBody, 1, "".getBytes());
            KeyResult sender = KeyInfoLookup.lookupLocalInfoFromDatabase(targetBody, 1, "sender".getBytes(), localIdentity);
            if (!receiver.status.equals("SUCCESS")) {
                Log.e("P2PEncrypt", "can not find target userId");
                return new CryptoBuffer(5, cryptoBuffer.getData());
            }
            if (!sender.status.equals("SUCCESS")) {
                Log.e("P2PEncrypt", "can not find local UserId");
                return new CryptoBuffer(6, cryptoBuffer.getData());
            }
            // times counts sends since the last received message. With no record it is 1; a record
            // with counter 2 and no peer key gives 3.
            times = (keyRecord == null) ? 1 : keyRecord.getCounter() + 1;
            params = new EncryptParams(times, localIdentity.getPublicKey(), localIdentity.getPrivateKey(), "".getBytes(), "".getBytes(), sender.fingerprint, sender.key, temporaryIdentity.getPublicKey(), temporaryIdentity.getPrivateKey(), "".getBytes(), receiver.key, receiver.fingerprint, 0);
        }
        else {
            // Example: counter 3 yields times 4, and the update below stores counter 4.
            times = keyRecord.getCounter() + 1;
            params = new EncryptParams(times, localIdentity.getPublicKey(), localIdentity.getPrivateKey(), "".getBytes(), "".getBytes(), "".getBytes(), "".getBytes(), temporaryIdentity.getPublicKey(), temporaryIdentity.getPrivateKey(), keyRecord.getPeerKey(), "".getBytes(), "".getBytes(), 1);
        }

        encryptedMessage = CryptoUtil.p2pMessageEncrypt(params, cryptoBuffer.getData());
        if (encryptedMessage == null)
            return new CryptoBuffer(-2, cryptoBuffer.getData());

        // The temporary public key travels inside the message; decryptP2pMessage on the receiving
        // side stores it as that side's peer key.
        encryptedMessage.publicKey = temporaryIdentity.getPublicKey();
        byte[] encoded = JsonSerializer.serialize(encryptedMessage);

        // replace or insert record
        if (keyRecord == null) {
            // A first send stores counter 1, the temporary pair and no peer key. The next send
            // therefore reuses this pair and still goes through prekey lookup.
            KeyRecord newRecord = new KeyRecord(KeyStoreManager.preferences.getString("userId", null), targetId, 1, temporaryIdentity.getPrivateKey(), temporaryIdentity.getPublicKey(), null);
            if (!KeyRecord.insert(DatabaseManager.getInstance().getWritableDatabase(), newRecord))
                return new CryptoBuffer(-2, cryptoBuffer.getData());
        }
        else {
            // replace is used where the key pair was just regenerated with the counter going from
            // 0 to 1. update is used where only the counter moved.
            if (keyRecord.getCounter() == 0) {
                keyRecord.setCounter(1);
                if (!KeyRecord.replace(DatabaseManager.getInstance().getWritableDatabase(), keyRecord))
                    return new CryptoBuffer(-2, cryptoBuffer.getData());
            }
            else {
                keyRecord.setCounter(keyRecord.getCounter() + 1);
                if (!KeyRecord.update(DatabaseManager.getInstance().getWritableDatabase(), keyRecord))
                    return new CryptoBuffer(-2, cryptoBuffer.getData());
            }
        }

        return new CryptoBuffer(0, encoded);
    }

    /**
     * Returns status 1 with the plaintext on success. Otherwise it returns the input data with -1
     * (bad format, unknown type, missing record, or decryption or database failure), -3 (target
     * keys not found), -4 (local keys not found), 287449602 (type 1 message but no stored
     * temporary private key) or 287449600 (after clearing a peer's keys).
     */
    public static synchronized CryptoBuffer decryptP2pMessage(CryptoBuffer cryptoBuffer, String from) {
        // encryptP2pMessage returns statuses 4, 5 and 6 with the plaintext still inside. These,
        // and 3, are handed back unchanged.
        if (cryptoBuffer.getStatus() == 3 || cryptoBuffer.getStatus() == 4 || cryptoBuffer.getStatus() == 5 || cryptoBuffer.getStatus() == 6)
            return cryptoBuffer;

        // As in encryptP2pMessage, a null id becomes the string "null".
        from = "" + from;
        P2PTargetRequest targetBody = new P2PTargetRequest("", from, "");

        // A buffer carrying 287449602, the status returned below for an undecryptable type 1
        // message, makes this call drop what is held for the peer. That covers its
        // signedPreKeyInfo rows, its keys through P2PKeyFetcher.unregisterKeys, and its KeyRecord.
        // The next send to that peer then starts again from prekey lookup.
        if (cryptoBuffer.getStatus() == 287449602) {
            DatabaseManager.getInstance().getWritableDatabase().delete("signedPreKeyInfo", "userId=?", new String[] {targetBody.getOpenId()});
            P2PKeyFetcher.unregisterKeys("".getBytes(), targetBody.getOpenId());
            KeyRecord.delete(DatabaseManager.getInstance().getWritableDatabase(), targetBody.getOpenId());

            return new CryptoBuffer(287449600, cryptoBuffer.getData());
        }

        EncryptedMessage encryptedMessage = JsonSerializer.deserialize(cryptoBuffer.getData(), EncryptedMessage.class);
        if (encryptedMessage == null)
            return new CryptoBuffer(-1, cryptoBuffer.getData());

        // lookup key record
        KeyRecord keyRecord = KeyRecord.find(DatabaseManager.getInstance().getWritableDatabase(), from);
        // Type 1 messages are decrypted with our stored temporary pair. Without its private key
        // the caller gets 287449602, which fed back into this method clears the peer's keys.
        if (encryptedMessage.type == 1 && (keyRecord == null || keyRecord.getPrivateKey() == null || keyRecord.getPrivateKey().length == 0))
            return new CryptoBuffer(287449602, cryptoBuffer.getData());

        String indIdPubStr = KeyStoreManager.preferences.getString("identityPublicKey", "");
        byte[] indIdPrivateKey = KeyStoreManager.IdentityKeyStore.getData();
        LocalIdentity localIdentity = new LocalIdentity();
        localIdentity.setPublicKey(Base64.decode(indIdPubStr, Base64.NO_WRAP));
        localIdentity.setPrivateKey(indIdPrivateKey);

        EncryptParams params;
        // Mode 1 pairs our stored temporary keys with the temporary public key carried in the
        // message.
        if (encryptedMessage.type == 1) {
            if (keyRecord == null)
                return new CryptoBuffer(-1, cryptoBuffer.getData());
            params = new EncryptParams(encryptedMessage.times, localIdentity.getPublicKey(), localIdentity.getPrivateKey(), "".getBytes(), "".getBytes(), "".getBytes(), "".getBytes(), keyRecord.getPublicKey(), keyRecord.getPrivateKey(), encryptedMessage.publicKey, "".getBytes(), "".getBytes(), 1);
        }
        else if (encryptedMessage.type == 2) {
            // Type 2 uses prekeys matched by the fingerprints carried in the message (flag 0) and
            // a temporary pair that is generated here and never stored.
            LocalIdentity temporaryIdentity = new LocalIdentity(CryptoUtil.generateKeyPair());
            KeyResult receiver = KeyInfoLookup.lookupP2PTargetKeyFromDatabase(targetBody, 0, encryptedMessage.targetFingerprint);
            KeyResult sender = KeyInfoLookup.lookupLocalInfoFromDatabase(targetBody, 0, encryptedMessage.localFingerprint, localIdentity);
            if (!receiver.status.equals("SUCCESS")) {
                Log.e("P2PDecrypt", "can not find target keys");
                return new CryptoBuffer(-3, cryptoBuffer.getData());
            }
            if (!sender.status.equals("SUCCESS")) {
                Log.e("P2PDecrypt", "can not find local keys");
                return new CryptoBuffer(-4, cryptoBuffer.getData());
            }
            params = new EncryptParams(encryptedMessage.times, localIdentity.getPublicKey(), localIdentity.getPrivateKey(), "".getBytes(), "".getBytes(), sender.fingerprint, sender.key, temporaryIdentity.getPublicKey(), temporaryIdentity.getPrivateKey(), encryptedMessage.publicKey, receiver.key, receiver.fingerprint, 0);
        }
        else
            return new CryptoBuffer(-1, cryptoBuffer.getData());

        byte[] decryptedData = CryptoUtil.p2pMessageDecrypt(params, encryptedMessage.cipherText);
        if (decryptedData == null || decryptedData.length == 0)
            return new CryptoBuffer(-1, cryptoBuffer.getData());

        // On success the counter goes to 0 and the sender's temporary public key becomes the peer
        // key, so the next send to this peer generates a new pair and uses mode 1. replace keeps
        // our stored pair. A new record has none, so a type 1 message from this peer gets
        // 287449602 until we have sent once.
        if (keyRecord != null) {
            keyRecord.setCounter(0);
            keyRecord.setPeerKey(encryptedMessage.publicKey);
            if (!KeyRecord.replace(DatabaseManager.getInstance().getWritableDatabase(), keyRecord))
                return new CryptoBuffer(-1, cryptoBuffer.getData());
        }
        else {
            KeyRecord newRecord = new KeyRecord(KeyStoreManager.preferences.getString("userId", null), from, 0, null, null, encryptedMessage.publicKey);
            if (!KeyRecord.insert(DatabaseManager.getInstance().getWritableDatabase(), newRecord))
                return new CryptoBuffer(-1, cryptoBuffer.getData());
        }

        return new CryptoBuffer(1, decryptedData);
    }

    /**
     * Encrypts each source file into the target path at the same index and stores the wrapped key
     * in keyInfo. It returns 3, with targetPaths set to sourcePaths, when the user id, target id
     * or status is missing or the status is REGISTER_FAILED. Any failure returns -2, possibly
     * after partly writing output files; success returns 0.
     */
    public static synchronized int encryptFiles(MediaCryptoParams mediaCryptoParams, String targetId) {
        final String status = KeyStoreManager.preferences.getString("account_status", null);
        final String userId = KeyStoreManager.preferences.getString("userId", null);

        if (userId == null || targetId == null || status == null || status.equals("REGISTER_FAILED")) {
            mediaCryptoParams.targetPaths = mediaCryptoParams.sourcePaths;
            return 3;
        }

        byte[] encryptionKey;
        // Files addressed to oneself use the first 16 bytes of the hash of the own id, which
        // decryptFiles derives again. For other targets a random 16-byte key is used.
        if (userId.equals(targetId)) {
            encryptionKey = Arrays.copyOf(CryptoUtil.generateHash(targetId.getBytes()), 16);
        }
        else {
            encryptionKey = CryptoUtil.generateRandomNumber(16);
        }

        // Wraps the key as a P2P message to the target; the input status 2 is not read by
        // encryptP2pMessage. Any status other than 0, for example 5 when the target's keys are
        // unknown, ends the call with -2.
        CryptoBuffer keyInfo = encryptP2pMessage(new CryptoBuffer(2, encryptionKey), targetId);
        if (keyInfo == null || keyInfo.getStatus() != 0)
            return -2;
        mediaCryptoParams.keyInfo = JsonSerializer.serialize(keyInfo);
        mediaCryptoParams.status = (mediaCryptoParams.keyInfo == null) ? -2 : 0;
        if (mediaCryptoParams.status != 0)
            return -2;

        // targetPaths needs at least as many entries as sourcePaths. Each output file is
        // truncated, not appended to.
        for (int i = 0; i < mediaCryptoParams.sourcePaths.size(); i++) {
            ChunkReader chunkReader = null;
            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(mediaCryptoParams.targetPaths.get(i), false));
                // Plaintext is read in chunks of 8191 and each chunk is encrypted on its own.
                // decryptFiles reads chunks of 8192, so the two sizes are paired and must change
                // together.
                chunkReader = new ChunkReader(mediaCryptoParams.sourcePaths.get(i), 8191);

                while (chunkReader.read() != -1) {
                    byte[] encryptedData = CryptoUtil.symmetricEncryption(encryptionKey, chunkReader.getArray());
                    if (encryptedData == null || encryptedData.length == 0)
                        return -2;
                    outputStream.write(encryptedData);
                }
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return -2;
            } finally {
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException e) {}
                if (chunkReader != null)
                    try {
                        chunkReader.close();
                    } catch (IOException e) {}
            }
        }

        // Always 0 at this point, since every other status has already returned.
        return keyInfo.getStatus();
    }

    /**
     * Returns 1 on success. Status 3 marks files encryptFiles left unencrypted, so targetPaths is
     * pointed at sourcePaths. Other results are -1 for local errors, or the failing status from
     * decryptP2pMessage, such as -3, -4 or 287449602.
     */
    public static synchronized int decryptFiles(MediaCryptoParams mediaCryptoParams, String targetId) {
        if (mediaCryptoParams.status == 3) {
            mediaCryptoParams.targetPaths = mediaCryptoParams.sourcePaths;
            return 1;
        }

        byte[] decryptionKey;
        final String userId = KeyStoreManager.preferences.getString("userId", null);
        if (userId == null)
            return -1;
        // Self-addressed files use the same hash-derived key as encryptFiles, so keyInfo is not
        // read.
        if (userId.equals(targetId))
            decryptionKey = Arrays.copyOf(CryptoUtil.generateHash(targetId.getBytes()), 16);
        else {
            if (mediaCryptoParams.keyInfo == null || mediaCryptoParams.keyInfo.length == 0)
                return -1;
            CryptoBuffer cryptoBuffer = JsonSerializer.deserialize(mediaCryptoParams.keyInfo, CryptoBuffer.class);
            if (cryptoBuffer == null)
                return -1;
            // keyInfo holds the CryptoBuffer serialized by encryptFiles. Decrypting it updates the
            // sender's KeyRecord just as a received message does.
            CryptoBuffer keyBuffer = decryptP2pMessage(cryptoBuffer, targetId);
            if (keyBuffer == null || keyBuffer.getStatus() != 1) {
                Log.e("ContentValues", "handleMultiMedia: 解密key info失败!!");
                return keyBuffer == null ? -1 : keyBuffer.getStatus();
            }
            else
                Log.d("ContentValues", "handleMultiMedia: 解密key info成功");
            decryptionKey = keyBuffer.getData();
        }

        for (int i = 0; i < mediaCryptoParams.sourcePaths.size(); i++) {
            ChunkReader chunkReader = null;
            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(mediaCryptoParams.targetPaths.get(i), false));
                // Reads chunks of 8192, paired with the 8191 used in encryptFiles; each read must
                // cover exactly one chunk written there.
                chunkReader = new ChunkReader(mediaCryptoParams.sourcePaths.get(i), 8192);

                while (chunkReader.read() != -1) {
                    byte[] decryptedData = CryptoUtil.symmetricDecryption(decryptionKey, chunkReader.getArray());
                    if (decryptedData == null || decryptedData.length == 0)
                        return -1;
                    outputStream.write(decryptedData);
                }
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                mediaCryptoParams.status = -1;
                return -1;
            } finally {
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                if (chunkReader != null)
                    try {
                        chunkReader.close();
                    } catch (IOException e) {
                    }
            }
        }

        // Status 1 is recorded only after every file has been written.
        mediaCryptoParams.status = 1;
        return mediaCryptoParams.status;
    }
}
