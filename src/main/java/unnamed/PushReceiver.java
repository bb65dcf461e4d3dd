/*
 * Receives long-link push payloads tagged with an integer type, moves their handling onto the main
 * thread, and routes each type to an EventCenter event, a SyncManager sync or message dispatch.
 * Message payloads are parsed with GroupMessages parseFrom methods and passed through
 * dispatchMsgItems, which drops repeated message ids using recentMsgIds before publishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PushReceiver {
    private static Handler mHandler = null;
    /**
     * Message ids already dispatched; entries are only ever added, so each id is handled once per
     * process.
     */
    private static HashSet<Long> recentMsgIds = new HashSet(100);

    public static void onPushData(final int type, final byte[] data) {

        // The handler is created on first use on the main looper, so handleNotify runs there in
        // posting order.
        if(mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PushReceiver.handleNotify(type, data);
            }
        });
    }

    private static void handleNotify(int i, byte[] bs) {
        Logger.d("PbPushReceiver", "long link notify Type:" + i);
        EventCenter eventCenter = AppUtils.getInstance();
        // Types 5, 6 and 12 forward the raw bytes as topic_longlink_notify_event, type 2 is
        // ignored, and unknown types are only logged.
        if(3 == i) {
            handleBasicSync(i, bs);
        }else if (2 == i) {
            return;
        }else if(5 == i) {
            eventCenter.publish("topic_longlink_notify_event", 5, 0, 0, bs);
            return;
        }else if (6 == i) {
            eventCenter.publish("topic_longlink_notify_event", 6, 0, 0, bs);
            return;
        }else if (7 == i) {
            handleUrgentMsg(i, bs);
        }else if (i == -1000) {
            handleServerCmdList(i, bs);
        }else if (12 == i) {
            eventCenter.publish("topic_longlink_notify_event", 12, i, 0, bs);
            return;
        }else {
            Logger.w("PbPushReceiver", "notify unHandle Type:" + i);
        }
    }

    private static void  handleUrgentMsg(int i, byte[] bs) {
        GroupMessages.ContentWrapper urgentNotify = null;
        try{
            urgentNotify = GroupMessages.ContentWrapper.parseFrom(bs);
        }catch (Exception e) {
            Logger.w("PbPushReceiver", "UrgentMsgNotify.parseFrom faild", e);
            urgentNotify = null;
        }
        if(urgentNotify != null) {
            GroupMessages.ChatMessage msgItem = urgentNotify.content;
            Logger.w("PbPushReceiver", "noitifyUrgentMsg type: ", i, " msgItem.msgType: ", msgItem.msgType);
            // Every urgent message except type 43 also triggers a sync of type 7.
            if(msgItem.msgType != 43) {
                SyncManager.getInstance().triggerSync(7);
            }
            if(msgItem.msgType == 4) {
                msgItem.createTime = -1L;
            }
            ArrayList<GroupMessages.ChatMessage> list = new ArrayList <GroupMessages.ChatMessage>();
            list.add(msgItem);
            dispatchMsgItems(list);
        }
    }

    /**
     * Skips nulls and seen ids; types 18 and 19 are recorded as seen but not published. Type 20
     * items are gathered into one topic_change_mobile_msg event, and only the last type 4 item is
     * published, after the rest: types 20, 4, 1, 20 publish the type 1 item, then both type 20
     * items, then the type 4 item.
     */
    private static void dispatchMsgItems(List<GroupMessages.ChatMessage> list) {
        List list1 = new ArrayList();
        EventCenter eventCenter = AppUtils.getInstance();
        GroupMessages.ChatMessage msgItem = null;

        for (GroupMessages.ChatMessage msgItem1: list) {
            if (msgItem1 != null) {
                if (recentMsgIds.contains(msgItem1.msgId)) {
                    Logger.d("PbPushReceiver", "NOTIFY_MSG msgid contains ", msgItem1.msgId);
                } else {
                    Logger.d("PbPushReceiver", "NOTIFY_MSG item ", msgItem1.msgId, msgItem1.msgType);
                    recentMsgIds.add(msgItem1.msgId);
                    if (msgItem1.msgType == 4)
                    {
                        msgItem = msgItem1;
                    } else if ((msgItem1.msgType != 18) && (msgItem1.msgType != 19))
                    {
                        if (msgItem1.msgType == 20)
                        {
                            list1.add(msgItem1);
                        } else
                        {
                            eventCenter.publish("topic_new_notify_msg", msgItem1.msgType, 0, 0, msgItem1);
                        }
                    }
                }
            }
        }

        if(list1.size() > 0) {
            eventCenter.publish("topic_change_mobile_msg", 20, 0, 0, list1);
        }
        if(msgItem != null) {
            eventCenter.publish("topic_new_notify_msg", msgItem.msgType, 0, 0, msgItem);
        }
    }

    /**
     * Parses a batch of messages and dispatches them together; parse failures and empty batches do
     * nothing.
     */
    public static void handleServerCmdList(int i, byte[] data)
    {
        GroupMessages.ItemBatch qcMsgItemsPB = null;
        try {
            qcMsgItemsPB = GroupMessages.ItemBatch.parseFrom(data);
        } catch (Exception e) {
            Logger.d("PbPushReceiver", "ConfigSyncDataMgr Exception doServerCmdList");
        }
        if (qcMsgItemsPB != null) {
            GroupMessages.ChatMessage[] altmsgitem = qcMsgItemsPB.items;
            if (altmsgitem.length > 0) {
                Logger.w("PbPushReceiver", "notifyMsgItem QcMsgItems.length: ", altmsgitem.length);

                List list = new ArrayList();
                for (GroupMessages.ChatMessage aQcMsgItem: altmsgitem)
                {
                    list.add(aQcMsgItem);
                }
                dispatchMsgItems(list);
            }
        }
    }

    /**
     * Maps the chunk's kind to a sync type; negative results and type 1 trigger no sync.
     */
    private static void handleBasicSync(int i, byte[] bs) {
        GroupMessages.Chunk ss;
        try{
            ss = GroupMessages.Chunk.parseFrom(bs);
            if(ss == null) {
                return;
            }
        }catch (Exception e) {
            Logger.w("PbPushReceiver", "BasicSyncNotify.parseFrom faild", e);
            return;
        }
        int type = SyncTypeUtil.getSyncDataTypeFromSKType(ss.kind);
        Logger.d("PbPushReceiver", "notifySync getSyncDataTypeFromSKType", type);
        if (type < 0) {
            return;
        }
        if(type != 1) {
            SyncManager.getInstance().triggerSync(type);
        }
    }
}
