/*
 * Stores outgoing messages in the per-account "tb_msg" table, reads them back as ChatMessage
 * protobufs, and purges them by sync sequence. insertMsg writes one row with a fresh unique id and
 * the next SyncSeq value, then copies the row id and unique id back into the item. loadMsgsSince
 * rebuilds messages from rows whose sync_seq is above a given value and returns the highest
 * sequence it used. deleteMsgsBefore removes rows below a sequence. Each method opens its own
 * OwnMsgDbHelper and closes it itself, so no database handle is shared between calls.
 */
package unnamed;

import android.content.ContentValues;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

public class QcMsgDao {

    /**
     * Returns -1 when msgItem is null, 0 when an exception is thrown before the insert result is
     * stored, and otherwise the value insert returned, which is logged when it is 0 or less.
     */
    public static long insertMsg(QcMsgItem msgItem, int uuid) {
        long msgId = -1;

        if (msgItem == null) {
            Logger.w( "PbQcMsgDao", "insertMsg fail: msgItem null or msgItem address null" );
            return msgId;
        }
        final DatabaseHelper dbHelper = new OwnMsgDbHelper( uuid );
        if (dbHelper == null) {
            Logger.w( "PbQcMsgDao", "saveDraft fail: getDbHelper null" );
            return msgId;
        }
        // Switching from -1 to 0 lets a caller tell a failure inside the try block apart from the
        // null-item case.
        msgId = 0;
        try {
            // unique_id comes from AppUtils.generateId for this account and is separate from the
            // row id that insert returns.
            long realMsgId = AppUtils.generateId( uuid );

            ContentValues contentValues = new ContentValues();
            contentValues.put( "unique_id", realMsgId );
            contentValues.put( "address_uuid", msgItem.getAddressUuid() );
            contentValues.put( "date", msgItem.getDate() );
            // Both date and client_date take msgItem.getDate().
            contentValues.put( "client_date", msgItem.getDate() );
            contentValues.put( "type", msgItem.getMsgType() );
            if (msgItem.getData() != null) {
                contentValues.put( "data", msgItem.getData() );
            }
            // incoming_type is always written as 1 here, whatever the item's own incoming type is.
            contentValues.put( "incoming_type", 1 );
            if (msgItem.getAccount() != null) {
                // The account and group identity are stored as nano protobuf blobs, and
                // loadMsgsSince parses them back with Item.parseFrom and GroupIdentity.parseFrom,
                // so each column must keep its type.
                contentValues.put( "fromAccount", MessageNano.toByteArray( msgItem.getAccount() ) );
            }
            GroupMessages.GroupIdentity groupIdentity = msgItem.getGroupInfo();
            if (groupIdentity != null) {
                contentValues.put( "expand2", MessageNano.toByteArray( groupIdentity ) );
            }
            // sync_seq is the value that loadMsgsSince and deleteMsgsBefore filter on, and
            // sync_optype 4 reaches ChatMessage.opType when the row is loaded.
            long syncSeq = SyncSeq.nextSeq();
            contentValues.put( "sync_seq", syncSeq );
            contentValues.put( "sync_optype", 4 );
            msgId = dbHelper.insert( "tb_msg", null, contentValues );
            if (msgId <= 0) {
                Logger.w( "PbQcMsgDao", "insertOwnMsg fail: insert msg fail" );
            }
            Logger.w( "PbQcMsgDao",
                      "doSendSyncReq insertQcMsgItem realMsgId: ", realMsgId, " msgId: ", msgId,
                      " syncSeq: ", syncSeq );
            // This also runs when insert returned 0 or less, so the item then carries that value
            // as its id.
            msgItem.setMsgId( msgId );
            msgItem.setUniqueId( realMsgId );
            return msgId;
        } catch (Throwable t) {
            Logger.w( "PbQcMsgDao", "insertMsg fail: ", t );
        } finally {
            // The helper is closed on the return path and on the exception path alike.
            dbHelper.close();
        }
        return msgId;
    }


    /**
     * Appends one message per kept row and returns the larger of seqId and the highest sync_seq
     * among those rows. For example, with seqId 10 and rows whose sync_seq values are 11, 14 and
     * 12, it returns 14. With no rows, or a null list, it returns 10.
     */
    public static long loadMsgsSince(final long seqId, List<GroupMessages.ChatMessage> pbChatMsgList) {
        long lastSeq = seqId;
        if (pbChatMsgList == null) {
            Logger.w( "PbQcMsgDao", seqId );
            return lastSeq;
        }
        final DatabaseHelper dbHelper = new OwnMsgDbHelper( AccountEngine.getUuid() );
        if (dbHelper == null) {
            Logger.w( "PbQcMsgDao", "saveDraft fail: getDbHelper null" );
            return lastSeq;
        }

        // seqId is embedded as a quoted literal, and no orderBy is given, so lastSeq is kept as a
        // running maximum rather than taken from the last row.
        SafeCursor cursor = dbHelper.query(
                "tb_msg", null, "sync_seq> '" + seqId + "'", null, null,
                null, null
        );
        if (cursor != null && cursor.moveToFirst()) {
            int idx_sync_seq = cursor.getColumnIndex( "sync_seq" );
            int idx_address_uuid = cursor.getColumnIndex( "address_uuid" );
            int idx_unique_id = cursor.getColumnIndex( "unique_id" );
            int idx_data = cursor.getColumnIndex( "data" );
            int idx_type = cursor.getColumnIndex( "type" );
            int idx_date = cursor.getColumnIndex( "date" );
            int idx_optype = cursor.getColumnIndex( "sync_optype" );
            int idx_from_account = cursor.getColumnIndex( "fromAccount" );
            int idx_group_info = cursor.getColumnIndex( "expand2" );

            // The account uuid is read once and goes into seqNo of every message.
            int uuid = AccountEngine.getUuid();
            do {
                int clientSeq = cursor.getInt( idx_address_uuid );
                byte[] groupInfo = cursor.getBlob( idx_group_info );
                // A row with address_uuid below 1 and no group blob is skipped before its sync_seq
                // is read. For example, such a row with sync_seq 20 neither gets added nor raises
                // the returned value.
                if (clientSeq < 1 && groupInfo == null) {
                    continue;
                }
                GroupMessages.ChatMessage pbChatMsg = new GroupMessages.ChatMessage();
                if (groupInfo != null) {
                    GroupMessages.GroupIdentity info = null;
                    // A group blob that fails to parse is logged, and the message is still added
                    // without routeInfo.
                    try {
                        info = GroupMessages.GroupIdentity.parseFrom( groupInfo );
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.w( "PbQcMsgDao", "GroupIdInfo.parseFrom ", e );
                    }

                    if (info != null) {
                        pbChatMsg.routeInfo = info;
                    }
                }
                long tmpSeq = cursor.getLong( idx_sync_seq );
                if (lastSeq < tmpSeq) {
                    lastSeq = tmpSeq;
                }

                // seqNo receives the account uuid and clientSeq receives address_uuid, not values
                // from sync_seq.
                pbChatMsg.seqNo = uuid;
                pbChatMsg.clientSeq = clientSeq;
                pbChatMsg.msgId = cursor.getLong( idx_unique_id );

                byte[] data = cursor.getBlob( idx_data );
                if (data != null) {
                    pbChatMsg.msgData = data;
                }

                pbChatMsg.msgType = cursor.getInt( idx_type );
                pbChatMsg.createTime = cursor.getLong( idx_date );
                pbChatMsg.opType = cursor.getInt( idx_optype );
                // Only type 9 messages get msgFlag 10; all others keep the default flag.
                if (pbChatMsg.msgType == 9) {
                    pbChatMsg.msgFlag = 10;
                }
                byte[] fromAccount = cursor.getBlob( idx_from_account );
                GroupMessages.Item item = null;
                if (fromAccount != null) {
                    try {
                        // An account blob that fails to parse is logged, and header is left unset.
                        item = GroupMessages.Item.parseFrom( fromAccount );
                    } catch (Exception e) {
                        Logger.w( "PbQcMsgDao", "Account.parseFrom", e.getMessage() );
                    }
                }
                if (item != null) {
                    pbChatMsg.header = item;
                }
                pbChatMsgList.add( pbChatMsg );
            } while (cursor.moveToNext());

            // Both branches close the cursor and the helper.
            cursor.close();
            dbHelper.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return lastSeq;
    }


    /**
     * Deletes rows with sync_seq strictly below seqId and returns true only when at least one row
     * went. For example, with rows at 5, 8 and 12 and seqId 10, two rows are deleted and the
     * method returns true. An exception during the delete leaves the count at 0, so the method
     * returns false.
     */
    public static boolean deleteMsgsBefore(final long seqId) {
        boolean res = false;

        final DatabaseHelper dbHelper = new OwnMsgDbHelper( AccountEngine.getUuid() );
        if (dbHelper == null) {
            Logger.w( "PbQcMsgDao", "saveDraft fail: getDbHelper null" );
            return res;
        }

        int iCnt = 0;
        try {
            iCnt = dbHelper.delete( "tb_msg", "sync_seq< '" + seqId + "'",
                                    null );
        } catch (Throwable t) {
        } finally {
            dbHelper.close();
        }

        Logger.d( "PbQcMsgDao", "doDelete null ", iCnt );
        res = iCnt > 0;
        return res;
    }

}
