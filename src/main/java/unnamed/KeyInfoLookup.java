/*
 * Finds key material in local SQLite tables for three cases: group keys in groupInfo, a peer's
 * signed pre-key and identity key in signedPreKeyInfo, and the local signed pre-key pair in
 * signedPreKey. Each public lookup dispatches on enc. A value of 0 matches a stored fingerprint, 1
 * takes the first unexpired row, and any other value returns null. Most paths query, call a
 * network fetcher on a miss, then query once more; the local fingerprint path never fetches.
 * Results come back as GroupKeyResponse with status "SUCCESS" or "NotFind" and two byte arrays.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Arrays;

/**
 * 从数据库里面查找密钥信息
 */
public class KeyInfoLookup {

    //从数据库db查找组密钥：enc 为 0 时按指纹查找，为 1 时查找未过期的密钥，其他值返回 null
    public static GroupKeyResponse lookupGroupKey(SQLiteDatabase db, GroupKeyRequest request, int enc, byte[] fingerprint) {
        switch (enc) {
            case 0:
                return lookupGroupKeyByFingerprint(db, request, fingerprint);
            case 1:
                return lookupGroupKeyWithFetch(db, request);
        }
        return null;
    }

    /** 从数据库中查询组合密钥数据, 若未能查询到，则从网络获取 */
    private static GroupKeyResponse lookupGroupKeyWithFetch(SQLiteDatabase db, GroupKeyRequest request) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryGroupKey(db, request.getGroupId());
        // A non-null result means an unexpired row exists for this groupId, so no network call is
        // made.
        if (response != null) {
            Log.d("GROUP", "FOUND! in database (before network)");
            return response;
        }
        Log.w("GROUP", "NOT FOUND! in database");
        // 从网络获取
        GroupNetworkFetcher.fetchGroupInfo(request);
        // 重新查询一次数据
        response = queryGroupKey(db, request.getGroupId());
        // The second query succeeds only if groupInfo holds an unexpired row after the fetch call.
        // Otherwise a "NotFind" response with both arrays null is returned rather than null, so
        // callers can tell a miss apart from an unsupported enc value.
        if (response != null) {
            Log.d("GROUP", "FOUND! in database (after network)");
            return response;
        } else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }

    /** 从数据库中查询组合密钥数据 */
    private static GroupKeyResponse queryGroupKey(SQLiteDatabase db, String groupId) {
        GroupKeyResponse response = null;
        // No orderBy is passed, so when several unexpired rows exist, whichever SQLite returns
        // first wins, not necessarily the newest.
        Cursor cursor = db.query("groupInfo", null, "groupId=?",
                new String[] { groupId }, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                long expTime = cursor.getLong(cursor.getColumnIndex("expireTime"));
                // expireTime is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. A row whose expiry equals the current millisecond counts as
                // expired.
                if (expTime <= System.currentTimeMillis()) {
                    // 密钥信息过期
                    continue;
                }
                // 找到一行数据后退出循环
                byte[] groupKey = cursor.getBlob(cursor.getColumnIndex("groupKey"));
                // Only the first array is filled; group responses leave the second one null.
                response = new GroupKeyResponse("SUCCESS", groupKey, null);
                break;
            }
            cursor.close();
        }
        return response;
    }


     /** 按指纹从数据库中查询组合密钥数据 */
    private static GroupKeyResponse queryGroupKeyByFingerprint(SQLiteDatabase db, String groupId, byte[] fingerprint) {
        GroupKeyResponse response = null;
        // Uses the same groupId query as queryGroupKey but never reads expireTime, so an expired
        // key with a matching fingerprint is still returned.
        Cursor cursor = db.query("groupInfo", null, "groupId=?",
                new String[] { groupId }, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                //读取数据库中的指纹
                byte[] KtempFingerprint = cursor.getBlob(cursor.getColumnIndex("groupKeyFingerprint"));
                //如果指纹匹配就返回response，否则继续查找
                if(Arrays.equals(fingerprint, KtempFingerprint)) {
                    // 找到一行数据后退出循环
                    byte[] groupKey = cursor.getBlob(cursor.getColumnIndex("groupKey"));
                    // Arrays.equals compares contents byte by byte, so a different array holding
                    // the same bytes matches.
                    response = new GroupKeyResponse("SUCCESS", groupKey, null);
                    break;
                }
            }
            cursor.close();
        }
        return response;
    }

    /** 按指纹查询组合密钥数据, 若未能查询到，则从网络获取 */
    private static GroupKeyResponse lookupGroupKeyByFingerprint(SQLiteDatabase db, GroupKeyRequest request, byte[] fingerprint) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryGroupKeyByFingerprint(db, request.getGroupId(),fingerprint);
        // Same query, fetch, query-again sequence as lookupGroupKeyWithFetch, with the fingerprint
        // as the match rule instead of expiry.
        if (response != null) {
            Log.d("GROUP", "FOUND! in database (before network)");
            return response;
        }
        Log.w("GROUP", "NOT FOUND! in database");
        // 从网络获取
        GroupNetworkFetcher.fetchGroupInfo(request);
        // 重新查询一次数据
        response = queryGroupKeyByFingerprint(db, request.getGroupId(),fingerprint);
        if (response != null) {
            Log.d("GROUP", "FOUND! in database (after network)");
            return response;
        } else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }

    public static GroupKeyResponse lookupGroupKeyFromDatabase(GroupKeyRequest request, int finger, byte[] fingerprint) {
        // Needs DatabaseManager.init to have run. Each call raises DatabaseManager's reference
        // count through getWritableDatabase. finger is passed on as the enc selector.
        return lookupGroupKey(DatabaseManager.getInstance().getWritableDatabase(), request, finger, fingerprint);
    }

    // 查找一对一对端密钥的过程
    public static GroupKeyResponse lookupP2PTargetKey(SQLiteDatabase db, P2PTargetRequest request, int enc, byte[] fingerprint) {
        switch (enc) {
            case 0:
                return lookupP2PTargetKeyByFingerprint(db, request, fingerprint);
            case 1:
                // On this path the fingerprint is only handed to the network fetcher; the local
                // query selects by expiry alone.
                return lookupP2PTargetKeyWithFetch(db, request, fingerprint);
        }
        return null;
    }

    /** 从数据库中查询点对点对端密钥数据, 若未能查询到，则从网络获取 */
    private static GroupKeyResponse lookupP2PTargetKeyWithFetch(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryP2PTargetKey(db, request.getOpenId());
        // A hit skips P2PKeyFetcher entirely; a miss triggers exactly one fetch and one more
        // query.
        if (response != null) {
            Log.d("P2PTargetInfo", "FOUND! in database (before network)");
            return response;
        }
        Log.e("P2PTargetInfo", "NOT FOUND! in database");
        // 从网络获取
        P2PKeyFetcher.fetchTargetKey(fingerprint,request.getOpenId());
        // 重新查询一次数据
        response = queryP2PTargetKey(db, request.getOpenId());
        if (response != null) {
            Log.d("P2PTargetInfo", "FOUND! in database (after network)");
            return response;
        } else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }

    /** 从数据库中查询点对点对端密钥数据 */
    private static GroupKeyResponse queryP2PTargetKey(SQLiteDatabase db, String openId) {
        GroupKeyResponse response = null;
        // Rows are matched by userId equal to the request's openId.
        Cursor cursor = db.query("signedPreKeyInfo", null, "userId=?",
                new String[] { openId }, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                //读取过期时间
                long expTime = cursor.getLong(cursor.getColumnIndex("signedPreKeyExpireTime"));
                //过期直接跳过
                if (expTime <= System.currentTimeMillis()) {
                    // Same millisecond rule as the group query, but it applies to the
                    // signedPreKeyExpireTime column.
                    continue;
                }
                //没有过期返回
                byte[] identityKey = cursor.getBlob(cursor.getColumnIndex("identityPubKey"));
                byte[] signPreKey = cursor.getBlob(cursor.getColumnIndex("signedPreKey"));
                // The signed pre-key goes in the first slot and the identity key in the second,
                // matching queryP2PTargetKeyByFingerprint.
                response = new GroupKeyResponse("SUCCESS", signPreKey, identityKey);
                // 找到一行数据后退出循环
                break;
            }
            cursor.close();
        }
        return response;
    }

    //根据指纹查找对端 PreKey, 若未能查询到，则从网络获取
    private static GroupKeyResponse lookupP2PTargetKeyByFingerprint(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryP2PTargetKeyByFingerprint(db, request.getOpenId(), fingerprint);

        // A fingerprint hit is returned without checking expiry, because the query below never
        // reads signedPreKeyExpireTime.
        if (response != null) {
            Log.d("P2PTargetInfoDec", "FOUND! in database (before network)");
            return response;
        }
        Log.d("P2PTargetInfoDec", "Not FOUND! in database");
        // 从网络获取
        P2PKeyFetcher.fetchTargetKey(fingerprint,request.getOpenId());
        // 重新查询一次数据
        response = queryP2PTargetKeyByFingerprint(db, request.getOpenId(), fingerprint);
        if (response != null) {
            Log.d("P2PTargetInfoDec", "FOUND! in database (after network)");
            return response;
        } else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }
    /** 用密钥指纹做搜索条件 从数据库中查询点对点对端密钥数据 */
    private static GroupKeyResponse queryP2PTargetKeyByFingerprint(SQLiteDatabase db, String openId, byte[] fingerprint) {
        GroupKeyResponse response = null;
        Cursor cursor = db.query("signedPreKeyInfo", null, "userId=?",
                new String[] { openId }, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                //首先获取这一行的指纹
                byte[] KtempFingerprint = cursor.getBlob(cursor.getColumnIndex("fingerprint"));

                //不是要找的指纹则跳过
                if(!Arrays.equals(fingerprint, KtempFingerprint)) {
                    // Only the row's fingerprint decides a match, so an expired pre-key with a
                    // matching fingerprint is still returned.
                    continue;
                }

                //指纹匹配则返回
                byte[] signPreKey = cursor.getBlob(cursor.getColumnIndex("signedPreKey"));
                byte[] identityKey = cursor.getBlob(cursor.getColumnIndex("identityPubKey"));
                response = new GroupKeyResponse("SUCCESS", signPreKey, identityKey);
                // 找到一行数据后退出循环
                break;
            }
            cursor.close();
        }
        return response;
    }

    public static GroupKeyResponse lookupP2PTargetKeyFromDatabase(P2PTargetRequest request, int finger, byte[] fingerprint) {
        // Same setup rule as lookupGroupKeyFromDatabase: init first, and each call increments the
        // shared connection count.
        return lookupP2PTargetKey(DatabaseManager.getInstance().getWritableDatabase(), request, finger, fingerprint);
    }

    // 查找一对一本地密钥的过程
    public static GroupKeyResponse lookupLocalInfo(SQLiteDatabase db, P2PTargetRequest request, int enc, byte[] fingerprint, LocalIdentity localIdentity) {
        switch (enc) {
            case 0:
                return lookupLocalInfoDecrypt(db, request, fingerprint, localIdentity);
            case 1:
                // The encrypt path refetches with localIdentity, while the decrypt path (0) never
                // refetches.
                return lookupLocalInfoWithFetch(db, request, fingerprint, localIdentity);
        }
        return null;
    }

    //用于加密时搜寻本地密钥信息
    private static GroupKeyResponse lookupLocalInfoWithFetch(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint, LocalIdentity localIdentity) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryLocalInfo(db, request, fingerprint, localIdentity);
        // A non-null result means the signedPreKey table already holds an unexpired local pair.
        if (response != null) {
            Log.d("P2PLocalInfoEnc", "FOUND! in database (before network)");
            return response;
        }
        Log.d("P2PLocalInfoEnc", "Not FOUND! in database");
        // 从网络获取
        LocalKeyFetcher.fetchLocalKey(localIdentity);
        // 重新查询一次数据
        response = queryLocalInfo(db, request, fingerprint, localIdentity);
        // If the table still has no unexpired row after LocalKeyFetcher runs, "NotFind" is
        // returned with null arrays.
        if (response != null) {
            Log.d("P2PLocalInfoEnc", "FOUND! in database (after network)");
            return response;
        } else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }

    /** 从数据库中查询本地未过期的 signedPreKey */
    private static GroupKeyResponse queryLocalInfo(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint, LocalIdentity localIdentity) {
        GroupKeyResponse response = null;
        // No selection is passed, so every local signed pre-key row is scanned. The result depends
        // only on expiry and the order SQLite returns rows in.
        Cursor cursor = db.query("signedPreKey", null, null,
                null, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                //读取过期时间
                long expTime = cursor.getLong(cursor.getColumnIndex("expireTime"));
                //过期直接跳过
                if (expTime <= System.currentTimeMillis()) {
                    continue;
                }
                //没有过期返回 signedPrePubKey和signedPrePriKey
                byte[] signPreKeyPub = cursor.getBlob(cursor.getColumnIndex("signedPrePubKey"));
                byte[] signPreKeyPri = cursor.getBlob(cursor.getColumnIndex("signedPrePriKey"));
                // The private key goes in the first slot and the public key in the second, the
                // reverse of the order they are read. Callers must unpack the pair this way.
                response = new GroupKeyResponse("SUCCESS", signPreKeyPri, signPreKeyPub);
                // 找到一行数据后退出循环
                break;
            }
            cursor.close();
        }
        return response;
    }

    //按指纹查找本地 signedPreKey，不从网络获取
    private static GroupKeyResponse lookupLocalInfoDecrypt(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint, LocalIdentity localIdentity) {
        // 从数据库中查询数据
        GroupKeyResponse response = queryLocalInfoByFingerprint(db, request, fingerprint, localIdentity);
        // On a miss this path goes straight to "NotFind" without any network fetch, so it can only
        // find keys already stored locally.
        if (response != null) {
            Log.d("P2PLocalInfoDec", "FOUND! in database (before network)");
            return response;
        }
        else {
            // 查询到数据为空
            return new GroupKeyResponse("NotFind", null, null);
        }
    }

    /** 用密钥指纹做搜索条件 从数据库中查询本地 signedPreKey */
    private static GroupKeyResponse queryLocalInfoByFingerprint(SQLiteDatabase db, P2PTargetRequest request, byte[] fingerprint, LocalIdentity localIdentity) {
        GroupKeyResponse response = null;
        // Scans the whole signedPreKey table like queryLocalInfo, but matches on the fingerPrint
        // column and ignores expiry.
        Cursor cursor = db.query("signedPreKey", null, null,
                null, null, null, null);
        if (cursor != null) {
            // 依此处理数据库中的一行数据
            while (cursor.moveToNext()) {
                //首先获取这一行的指纹
                byte[] KtempFingerprint = cursor.getBlob(cursor.getColumnIndex("fingerPrint"));

                //不是要找的指纹则跳过
                if(!Arrays.equals(fingerprint, KtempFingerprint)) {
                    continue;
                }

                //指纹匹配则返回
                byte[] signPreKeyPri = cursor.getBlob(cursor.getColumnIndex("signedPrePriKey"));//本地私钥
                byte[] signPreKeypub = cursor.getBlob(cursor.getColumnIndex("signedPrePubKey"));//本地公钥
                // Uses the same private-then-public slot order as queryLocalInfo, so both local
                // paths can be unpacked alike.
                response = new GroupKeyResponse("SUCCESS", signPreKeyPri, signPreKeypub);
                // 找到一行数据后退出循环
                break;
            }
            cursor.close();
        }
        return response;
    }

    public static GroupKeyResponse lookupLocalInfoFromDatabase(P2PTargetRequest request, int finger, byte[] fingerprint, LocalIdentity localIdentity) {
        DatabaseHelper2 dbmanager = DatabaseHelper2.instance;
        // The connection comes from DatabaseManager, so init must have run, and the call
        // increments its reference count.
        return lookupLocalInfo(DatabaseManager.getInstance().getWritableDatabase(), request, finger, fingerprint, localIdentity);
    }
}
