/*
 * Keeps one listener in a volatile static field and forwards outcome calls to it. Each call reads
 * the field once into a local, so a listener cleared at the same moment cannot turn null between
 * the check and the call. Calls made while no listener is set are dropped.
 */
package unnamed;

import com.tencent.mm.modelcdntran.keep_SceneResult;

/**
 * Tells the mini program runtime how its download tasks ended, through the listener it sets.
 */
public final class CdnCallbackDispatcher {
    public interface Listener {
        void onDownloadSuccessed(String mediaId, keep_SceneResult result);

        void onError(String mediaId, keep_SceneResult result);
    }

    private static volatile Listener listener;

    private CdnCallbackDispatcher() {
    }

    public static void setListener(Listener newListener) {
        listener = newListener;
    }

    public static void keep_onDownloadSuccessed(String mediaId, keep_SceneResult result) {
        Listener l = listener;
        if (l != null) {
            l.onDownloadSuccessed(mediaId, result);
        }
    }

    /**
     * An upload error goes to the listener's onError.
     */
    public static void keep_onUploadError(String mediaId, keep_SceneResult result) {
        Listener l = listener;
        if (l != null) {
            l.onError(mediaId, result);
        }
    }
}
