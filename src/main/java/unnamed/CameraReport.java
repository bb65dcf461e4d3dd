/*
 * Sends camera and face-detection events to Reporter and then pushes a numeric state into the
 * current call through notifyEngineState. Every method picks its event id from its flags, always
 * uses category 3, and then calls setAudioMode with a fixed value. The report goes out even when
 * no working call exists.
 */
package unnamed;

public class CameraReport {
    public static void reportVideoState(boolean isVideo) {
        Reporter.report(isVideo ? 733 : 755, 3, "");
        notifyEngineState(1);
    }

    /**
     * The detail string joins the mode and the index, e.g. isVideo=true and i=2 give "video|2".
     */
    public static void reportCameraState(boolean isVideo, int i) {
        StringBuilder tempStr = new StringBuilder();
        tempStr.append(isVideo ? "video" : "camera").append("|")
                .append(String.valueOf(i));
        Reporter.report(734, 3, tempStr.toString());
        notifyEngineState(5);
    }

    /**
     * Detail example: faceFirst=true, 640x480 and error=null give
     * "facefirst=true,w=640,h=480,e=null", since StringBuilder writes a null String as "null". The
     * event id depends on both success and isVideo.
     */
    public static void reportFaceDetect(boolean isVideo, boolean faceFirst, int width, int height, String error, boolean success) {
        StringBuilder tempStr = new StringBuilder();
        tempStr.append("facefirst=").append(faceFirst);
        tempStr.append(",w=").append(width);
        tempStr.append(",h=").append(height);
        tempStr.append(",e=").append(error);
        if (success) {
            if (isVideo) {
                Reporter.report(734, 3, tempStr.toString());
            } else {
                Reporter.report(735, 3, tempStr.toString());
            }
        } else {
            if (isVideo) {
                Reporter.report(756, 3, tempStr.toString());
            } else {
                Reporter.report(757, 3, tempStr.toString());
            }
        }
        notifyEngineState(2);
    }

    public static void reportFaceResult(boolean isVideo, boolean success) {
        if (success) {
            if (isVideo) {
                Reporter.report(736, 3, "");
            } else {
                Reporter.report(737, 3, "");
            }
        } else {
            if (isVideo) {
                Reporter.report(758, 3, "");
            } else {
                Reporter.report(759, 3, "");
            }
        }
        notifyEngineState(0);
    }

    public static void reportVideoRendered(boolean isVideo) {
        Reporter.report(isVideo ? 738 : 760, 3, "");
        notifyEngineState(3);
    }

    public static void reportCameraFirstFrame(boolean success) {
        Reporter.report(success ? 739 : 761, 3, "");
        notifyEngineState(4);
    }

    public static void reportVideoStop(boolean isVideo) {
        Reporter.report(isVideo ? 740 : 762, 3, "");
        notifyEngineState(0);
    }

    /**
     * Acts only when the current call is a VoipCallController whose isWorking is true; otherwise
     * the state is dropped. The current call is fetched again for each check and for the cast.
     */
    private static void notifyEngineState(int audioModeVal) {
        if (VoipManager.getCurrentCall() instanceof VoipCallController) {
            if (((VoipCallController) VoipManager.getCurrentCall()).isWorking()) {
                ((VoipCallController) VoipManager.getCurrentCall()).setAudioMode(audioModeVal);
            }
        }
    }

}
