/*
 * Encrypts and decrypts group text messages and media files with a group key fetched by
 * KeyInfoLookup, reporting results as status codes: 0 for encryption success, 1 for decryption
 * success, -2 for encryption failure and -1 for decryption failure. File encryption draws a fresh
 * 16-byte key, wraps it through encryptMessage, stores the serialized wrapped key in the params'
 * keyInfo, then encrypts each source file chunk by chunk into its target path. File decryption
 * reverses this by deserializing keyInfo and unwrapping the key through decryptMessage. All
 * methods are static synchronized, so calls are serialized on the class lock, which the nested
 * calls re-enter.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MessageCipher {
    /**
     * Looks up the group's current key (mode 1, empty token) and encrypts the payload with it; on
     * either failure the reply carries -2 and the original plaintext, on success 0 and the
     * ciphertext. Only the input's data is read, not its status.
     */
    public static synchronized CryptoBuffer encryptMessage(CryptoBuffer requestObj, String groupId) {
        GroupRequest groupsRequest = new GroupRequest("", groupId);
        KeyResult result;

        CryptoBuffer reply;

        byte[] message = requestObj.getData();// getPayload()获取传递过来的消息正文

        byte[] receivedKey;

        result = KeyInfoLookup.lookupGroupKeyFromDatabase(groupsRequest, 1, "".getBytes());
        if (result == null || !"SUCCESS".equals(result.status)) {
            //Key retrieval failed.
            reply = new CryptoBuffer(-2, message);
        } else {
            receivedKey = result.key;

            byte[] ciphertext = CryptoUtil.encryptGroupMessage(receivedKey, message);
            if (ciphertext == null || ciphertext.length == 0) {
                //Symmetric encryption failed
                reply = new CryptoBuffer(-2, message);
            } else {
                //encryption succeeded
                reply = new CryptoBuffer(0, ciphertext);
            }
        }

        return reply;
    }

    /**
     * The first 8 bytes of the ciphertext act as a token that selects which group key to fetch
     * (mode 0), so the data must hold at least 8 bytes or arraycopy throws. Failures return -1
     * with the ciphertext unchanged; success returns 1 with the plaintext.
     */
    public static synchronized CryptoBuffer decryptMessage(CryptoBuffer cryptRequest, String groupId) {

        GroupRequest groupsRequest = new GroupRequest("", groupId);
        KeyResult result;

        CryptoBuffer reply;

        byte[] ciphertext = cryptRequest.getData();

        byte[] receivedToken = new byte[8];
        System.arraycopy(ciphertext, 0, receivedToken, 0, 8);

        Log.e("group key", "handleGroupTextMessage 群组ID:" + groupId + " 指纹：" + Arrays.toString(receivedToken));
        //Lookup the decryption key
        result = KeyInfoLookup.lookupGroupKeyFromDatabase(groupsRequest, 0, receivedToken);
        if (result == null || !"SUCCESS".equals(result.status)) {
            //Key retrieval failed.
            reply = new CryptoBuffer(-1, ciphertext);
        } else {
            // The whole ciphertext, token bytes included, is handed to decryptGroupMessage.
            byte[] decryptedContent = CryptoUtil.decryptGroupMessage(result.key, ciphertext);

            if (decryptedContent == null || decryptedContent.length == 0) {
                //Symmetric decryption failed
                reply = new CryptoBuffer(-1, ciphertext);
            } else {
                //decryption succeeded
                reply = new CryptoBuffer(1, decryptedContent);
            }
        }
        return reply;
    }

    public static synchronized int encryptFiles(MediaCryptoParams cipherParams, String groupId) {
        //Generate the symmetric encryption key here
        byte[] symmetricKey = CryptoUtil.generateRandomNumber(16);
        int i;
        //Encrypt the key
        CryptoBuffer encryptedKey = encryptMessage(new CryptoBuffer(2, symmetricKey), groupId);

        // encryptMessage yields only 0 or -2, so a failed wrap returns -2 here before any file is
        // opened.
        if (encryptedKey == null || encryptedKey.getStatus() != 0) {
            if (encryptedKey == null)
                return -2;
            return encryptedKey.getStatus();
        }

        cipherParams.keyInfo = JsonSerializer.serialize(encryptedKey);

        //Add status in the encryption parameters
        cipherParams.status = cipherParams.keyInfo != null ? 0 : -2;

        if (cipherParams.status != 0) {
            return cipherParams.status;
        } else {
            // Encrypt files here.
            for (i = 0; i < cipherParams.sourcePaths.size(); i++) {
                String file = cipherParams.sourcePaths.get(i);
                String outFile = cipherParams.targetPaths.get(i);

                //Return value
                int res = -2;
                ChunkReader reader = null;
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(outFile, false));
                    // Each 8191-byte chunk is encrypted and written separately with the same key,
                    // so the output is a concatenation of separately encrypted chunks.
                    reader = new ChunkReader(file, 8191);  //8191

                    while (reader.read() != -1) {
                        byte[] buffer = reader.getArray();
                        byte[] ciphertext = CryptoUtil.symmetricEncryption(symmetricKey, buffer);
                        if (ciphertext == null || ciphertext.length == 0) {
                            // A failed chunk aborts the whole call with -2; finally still closes
                            // both streams, leaving this target partly written and earlier targets
                            // complete.
                            return res;
                        }
                        bos.write(ciphertext);
                    }
                    bos.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                    return res;
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // Reached only when every file was encrypted, so this returns 0.
            return cipherParams.status;
        }

    }

    /**
     * Returns -1 if keyInfo is missing or does not deserialize; otherwise 1 after all files
     * decrypt, or -1 on a failed unwrap, a failed chunk or an I/O error.
     */
    public static synchronized int decryptFiles(MediaCryptoParams cryptoParams, String groupId) {
        //Set the status value.
        int i;
        int res = -1;
        byte[] keyInfo = null;
        CryptoBuffer cryptoKeyInfo1 = null;
        if (cryptoParams.keyInfo != null) {
            keyInfo = cryptoParams.keyInfo;
            cryptoKeyInfo1 = JsonSerializer.deserialize(keyInfo, CryptoBuffer.class);

        } else {
            return res;
        }
        CryptoBuffer refinedRequest = null;
        if (cryptoKeyInfo1 != null) {
            refinedRequest = decryptMessage(cryptoKeyInfo1, groupId);
        } else {
            return res;
        }

        if (refinedRequest != null && refinedRequest.getStatus() == 1) {
            cryptoParams.status = 1;
            for (i = 0; i < cryptoParams.sourcePaths.size(); i++) {
                String file = cryptoParams.sourcePaths.get(i);
                String outFile = cryptoParams.targetPaths.get(i);

                ChunkReader reader = null;
                BufferedOutputStream bos = null;

                try {
                    bos = new BufferedOutputStream(new FileOutputStream(outFile, false));
                    // Ciphertext is read in 8192-byte chunks, each decrypted with the unwrapped
                    // key held in refinedRequest's data.
                    reader = new ChunkReader(file, 8192);  //8192

                    while (reader.read() != -1) {
                        byte[] buffer = reader.getArray();
                        byte[] decryptedFile = CryptoUtil.symmetricDecryption(refinedRequest.getData(), buffer);

                        if (decryptedFile == null || decryptedFile.length == 0) {
                            // As in encryption, a failed chunk returns -1 and leaves this target
                            // partly written.
                            return res;
                        }
                        bos.write(decryptedFile);
                    }
                    bos.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                    return res;
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            return cryptoParams.status;
        } else {
            if (refinedRequest == null)
                return res;
            // This status is -1, since decryptMessage returns only 1 or -1.
            return refinedRequest.getStatus();

        }

    }
}
