/*
 * Mutable holder for one outgoing message. Senders fill in the group, date, type, payload and
 * account, and QcMsgDao.insertMsg reads them and writes back the row id and the unique id.
 */
package unnamed;

public class QcMsgItem {

    /**
     * There is no setter, so this stays 0 and insertMsg stores 0 as address_uuid; loadMsgsSince
     * reloads such rows only when they carry group info.
     */
    private int addressUuid;
    private int incomingType;
    private long date;
    private int msgType;
    private long uniqueId;
    private boolean syncFlag;
    /**
     * Held by reference, so later changes to the caller's array are visible here.
     */
    private byte[] data;
    private long mMsgId;
    private GroupMessages.Item account;
    private GroupMessages.GroupIdentity groupInfo;


    //<<==========setter/getter==========
    public void setMsgId(final long msgId) {
        this.mMsgId = msgId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getAddressUuid() {
        return addressUuid;
    }


    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setIncomingType(int incomingType) {
        this.incomingType = incomingType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public GroupMessages.Item getAccount() {
        return account;
    }

    public void setAccount(GroupMessages.Item account) {
        this.account = account;
    }

    public GroupMessages.GroupIdentity getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupMessages.GroupIdentity groupInfo) {
        this.groupInfo = groupInfo;
    }

}
