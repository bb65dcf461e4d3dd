/*
 * Plain mutable record of a message's local id, subtype, sender, message type and remote id, all
 * defaulting to zero. Only the local id, subtype and sender have getters; setMessageType and
 * setRemoteId write fields that no shown method reads back.
 */
package unnamed;

public class MessageRecord {
    private long localId = 0;
    private int subType = 0;
    private long senderId = 0;
    private int messageType = 0;
    private long mRemoteId = 0;

    public MessageRecord() {
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setMessageType(int contentType) {
        this.messageType = contentType;
    }

    public void setRemoteId(long remoteId) {
        this.mRemoteId = remoteId;
    }
}
