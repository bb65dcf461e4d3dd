package unnamed;

/**
 * Asks the talk room server to share a document in the room: the file's name and where it was
 * uploaded, the round of the share and the sync time, with a signature the server echoes in its
 * update so the sender knows its own share. The room is kept on the request to match the answer against the current room.
 */
public class ShareDocRequest extends NetScene {
    public final String groupId;
    public final int roomId;
    public final long roomKey;

    public ShareDocRequest(String openGroupId, String groupId, int roomId, long roomKey, int roundId, long syncTime, byte[] signature, MessageItem2 msgItem, String extra) {
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        GroupMessages.ResourceUpdate data = new GroupMessages.ResourceUpdate();
        data.signature = signature;
        data.timestamp = syncTime;
        data.flags = roundId;
        data.file = new GroupMessages.FileInfo();
        // the file's name, or the image label for a picture: the share's topic
        data.file.name = StringUtils2.stringToBytesOrEmpty(msgItem.getName());
        // where the uploaded file is, for the server to make the pages from
        data.urlList = new GroupMessages.Envelope();
        data.urlList.name = extra == null ? "" : extra;
        setReqData(231, data);
        Logger.d("ShareDocRequest", "ShareDocRequest open group: ", openGroupId, " group: ", groupId, " extra: ", extra);
    }

    @Override
    public int getType() {
        return 704;
    }

    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        try {
            return GroupMessages.ShareDocResponse.parseFrom(data);
        } catch (Exception e) {
            Logger.w("ShareDocRequest", "onResponse ", e);
            return null;
        }
    }

    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSShareDocReq";
    }
}
