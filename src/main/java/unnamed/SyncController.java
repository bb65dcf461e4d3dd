/*
 * Syncs locally stored group chat messages as sync type 7. buildSyncRequest serializes the
 * messages saved since the sync key into one request body. handleCmdList parses the server's batch
 * and forwards it to PushReceiver when it holds other item types. After each round, onSyncFinish
 * and doAfterSyncFinish use the syncReady flag to decide whether to request another round.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.common.network.NetworkUtil;

import java.util.ArrayList;

public class SyncController extends SyncBase {

	protected static volatile SyncController instance;
	private boolean syncReady = true;

	/**
	 * Double-checked locking on a volatile field, so the type is set before any thread can see the
	 * instance.
	 */
	public static SyncController getInstance() {
		if (instance == null) {
			synchronized (SyncController.class) {
				if (instance == null) {
					SyncController created = new SyncController();
					created.setSyncType(7);
					instance = created;
				}
			}
		}
		return instance;
	}

	@Override
	public void buildSyncRequest(long aSyncKey, int length, ArrayList<byte[]> outList) {
		ArrayList<GroupMessages.ChatMessage> localMsgs = new ArrayList<>();
		long loadSince = QcMsgDao.loadMsgsSince(aSyncKey, localMsgs);
		// The sequence returned by the load is recorded as the local sequence.
		setLocalSeq(loadSince);
		Logger.d("sync", "doSendSyncReq getOpLogList-> msg:" + localMsgs.size() + " mSyncSeq:" + aSyncKey);
		GroupMessages.ItemBatch items = new GroupMessages.ItemBatch();
		if (localMsgs.size() > 0) {
			items.items = new GroupMessages.ChatMessage[localMsgs.size()];
			localMsgs.toArray(items.items);
		}
		// When no messages were found, an empty batch is still serialized and added.
		byte[] bytes = MessageNano.toByteArray(items);
		outList.add(bytes);
	}

	@Override
	public boolean handleCmdList(byte[] data) {
		int counter;
		boolean flag = false;
		GroupMessages.ItemBatch batch = null;
		GroupMessages.ChatMessage[] items;
		try {
			batch = GroupMessages.ItemBatch.parseFrom(data);
		} catch (Exception exception) {
			Logger.d("sync", "ConfigSyncDataMgr Exception doServerCmdList");
		}
		// A failed parse leaves batch null, so the method returns false.
		if (batch != null) {
			items = batch.items;
			counter = items.length;

			Logger.d("sync", "doCmdList-> QcMsgItems: ", items.length, data.length);

			// items of type 1 and 2 are collected here; any others are forwarded below
			ArrayList list = null;
			for (GroupMessages.ChatMessage item : items) {

				int nType = item.msgType;

				if (nType == 1 || (nType == 2)) {
					if (list == null) {

						list = new ArrayList<GroupMessages.ChatMessage>(2);
					}
					list.add(item);
					counter--;
				}
			}

			// counter ends as the number of items whose type is neither 1 nor 2; with types 1, 5
			// and 2 it is 1, so the whole raw data is forwarded.
			if (counter > 0) {
				PushReceiver.handleServerCmdList(-1000, data);
			}
			flag = true;
		}
		return flag;
	}

	@Override
	public void onSyncFinish(int aErrCode) {
		long syncSeq = getSyncSeq();
		if (aErrCode == 0) {
			// Messages before the sequence are deleted only after a successful sync.
			QcMsgDao.deleteMsgsBefore(syncSeq);
			doAfterSyncFinish(syncSeq, aErrCode);
			return;
		} else if(!syncReady || !NetworkUtil.isNetworkConnected()){
			// On an error while not ready or offline, the flag is reset and no new round is
			// requested.
			syncReady = true;
			return;
		}
		doAfterSyncFinish(syncSeq, aErrCode);
	}

	// requests another sync round while local messages remain or a sync is allowed
	private void doAfterSyncFinish(long aSyncKey, int aErrCode) {
		ArrayList<GroupMessages.ChatMessage> localMsgs = new ArrayList<>();
		QcMsgDao.loadMsgsSince(aSyncKey, localMsgs);
		// After a success with syncReady true, another round is requested and the flag becomes
		// false; if the next round finds no local messages, the flag returns to true and requests
		// stop.
		if (syncReady || localMsgs.size() > 0) {
			Logger.d("doAfterSyncFinish ", "doSendSyncReq again doAfterSyncFinish errCode: ", aErrCode, " syncSeq: ", aSyncKey, " size: ", localMsgs.size());
			syncReady = false;
			SyncManager.getInstance().requestSync(7);
		} else {
			syncReady = true;
		}
	}

	@Override
	public void setSyncReady(boolean syncReady) {
		this.syncReady = syncReady;
	}
}
