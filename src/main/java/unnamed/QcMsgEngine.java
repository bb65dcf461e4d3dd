/*
 * Builds outgoing shared-document messages and queues them for sync. sendShareDocStateMsg and
 * sendShareDocOpsMsg serialize their protobuf payloads and pass them to sendShareDocMsg with types
 * 31 and 32. sendShareDocMsg wraps the payload in a QcMsgItem along with a GroupIdentity, the
 * current time and the sender's own account. sendQcMsg stores the item through QcMsgDao.insertMsg
 * and triggers a sync only after it gets a positive row id. getInstance hands out a lazily created
 * shared instance, while the public constructor still allows separate ones.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;

public class QcMsgEngine {


    /**
     * The field is volatile so that a thread passing the unlocked null check sees a fully
     * constructed instance.
     */
    private static volatile QcMsgEngine instance = null;

    public static QcMsgEngine getInstance() {
        if (instance == null) {
            synchronized (QcMsgEngine.class) {
                if (instance == null) {
                    instance = new QcMsgEngine();
                }
            }
        }

        return instance;
    }

    public QcMsgEngine() {}


    /**
     * 发送消息,入库sqlite
     */
    public boolean sendQcMsg(final QcMsgItem dbItem) {
        // Returns true only when insert gives a positive id and flushSendQueue also returns true.
        // A null item or a failed insert returns false without triggering any sync.
        boolean ret = false;
        if (dbItem == null) {
            Logger.w( "PbQcMsgEngine", "doSendSyncReq sendQcMsg msgItem is null" );
            return ret;
        } else {
            // The item is marked unsynced with incoming type 1 before storing, although insertMsg
            // writes incoming_type 1 on its own.
            dbItem.setSyncFlag( false );
            dbItem.setIncomingType( 1 );
            long msgid = QcMsgDao.insertMsg( dbItem, AccountEngine.getUuid() );
            if (msgid <= 0) {
                Logger.w( "PbQcMsgEngine", "doSendSyncReq sendQcMsg msgid is ", msgid );
            } else {
                ret = flushSendQueue();
                return ret;
            }
        }
        return ret;
    }


    /**
     * 构造自己的帐户
     *
     * @return account
     */
    private GroupMessages.Item buildSelfAccount() {
        // The account has type 1, an id taken from AccountEngine.getPhone() and an empty
        // description. The id keeps its default value when the phone is null.
        GroupMessages.Item account = new GroupMessages.Item();
        String nickName = AccountEngine.getPhone();
        account.type = 1;
        if ("" != null) {
            account.description = "";
        }
        if (nickName != null) {
            account.id = nickName;
        }
        return account;
    }


    /**
     * 共享文档状态消息
     */
    public boolean sendShareDocStateMsg(String groupId, int roomId, GroupMessages.DetailInfo msgShareDocState) {
        boolean ret = false;
        if (msgShareDocState == null) {
            Logger.w( "PbQcMsgEngine", "sendShareDocStateMsg MsgShareDocState is null" );
        } else {
            // Serializing here keeps sendShareDocMsg independent of the payload's protobuf type.
            byte[] bMsgShareDocState = MessageNano.toByteArray( msgShareDocState );
            ret = sendShareDocMsg( groupId, roomId, 31, bMsgShareDocState );
        }

        return ret;
    }


    /**
     * 共享文档操作消息
     */
    public boolean sendShareDocOpsMsg(String groupId, int roomId, GroupMessages.ItemInfo msgShareDocOps) {
        boolean ret = false;
        if (msgShareDocOps == null) {
            Logger.w( "PbQcMsgEngine", "doSendSyncReq sendShareDocOpsMsg MsgShareDocOps is null" );
        } else {
            byte[] bMsgShareDocOps = MessageNano.toByteArray( msgShareDocOps );
            ret = sendShareDocMsg( groupId, roomId, 32, bMsgShareDocOps );
        }

        return ret;
    }

    /**
     * 发送共享文档消息
     */
    public boolean sendShareDocMsg(String groupId, int roomId, int msgType, byte[] msgData) {
        boolean ret = false;
        if (msgData == null) {
            Logger.w( "PbQcMsgEngine", "doSendSyncReq sendShareDocMsg msgData is null msgType: ", msgType );
            return ret;
        }
        // A non-empty groupId and a non-zero roomId are both required. Otherwise the call only
        // logs and returns false, and nothing is stored.
        if (!TextUtils.isEmpty( groupId ) && roomId != 0) {
            Logger.w( "PbQcMsgEngine", "sendShareDocMsg dbItem: groupId: ", groupId, " roomId: ",
                      roomId, " msgType: ", msgType );
            QcMsgItem dbItem = new QcMsgItem();

            GroupMessages.GroupIdentity groupInfo = new GroupMessages.GroupIdentity();
            groupInfo.groupid = groupId;
            // roomId is carried in memberCount, which insertMsg stores in expand2 and
            // loadMsgsSince returns as routeInfo.
            groupInfo.memberCount = roomId;

            dbItem.setGroupInfo( groupInfo );
            dbItem.setDate( System.currentTimeMillis() );
            dbItem.setMsgType( msgType );
            // Exceptions from setting the data or account, or from sendQcMsg, are logged, and the
            // method returns false.
            try {
                dbItem.setData( msgData );
                dbItem.setAccount( buildSelfAccount() );
                ret = sendQcMsg( dbItem );
            } catch (Exception e) {
                Logger.w( "PbQcMsgEngine", "doSendSyncReq sendShareDocMsg: ", e );
            }
        } else {
            Logger.w( "PbQcMsgEngine", "doSendSyncReq sendShareDocMsg groupId or roomId is null msgType: ", msgType );
        }

        return ret;
    }


    /**
     * 发送队列刷新
     */
    public boolean flushSendQueue() {
        // The result of triggerSync(7) is passed through unchanged as the result of sendQcMsg.
        return SyncManager.getInstance().triggerSync( 7 );
    }


}
