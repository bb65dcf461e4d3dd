package unnamed;

/**
 * Told when a talk room request ends: the error type and code (0 and 0 on success), the message
 * and the scene, whose response is then read from it.
 */
public interface AuthResponseListener {
    void onNetSceneEnd(int errType, int errCode, String errMsg, NetScene scene);
}
