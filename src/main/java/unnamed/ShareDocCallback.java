/*
 * Callbacks for a document shared in a call: the result of sending it, the room's report of a
 * share, a share's start and stop, and its operations such as page turns and strokes.
 * ShareDocNotifier hands each of these to every registered callback.
 */
package unnamed;

/**
 * Receives the results and notifications of a document shared in a call.
 */
public interface ShareDocCallback {
    void onSendShareDocCallback(int errorCode, GroupMessages.ResultStatus resultStatus, GroupMessages.FileInfo fileInfo);

    void onNotifyShareDocMsg(GroupMessages.ResultStatus resultStatus, GroupMessages.FileInfo fileInfo, GroupMessages.Envelope envelope, int memberId);

    void onNotifyShareDocStartMsg(int uuid, int memberId, int type, String topic, GroupMessages.Envelope envelope, GroupMessages.Payload2[] operations);

    void onNotifyShareDocStopMsg(int uuid, int memberId, int type);

    void onNotifyShareDocOperations(int uuid, int memberId, GroupMessages.Payload2[] operations);
}
