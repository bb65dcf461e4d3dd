package unnamed;

/**
 * A key that the user released while the capture tool's floating button had the focus.
 */
public class KeyCaptureAction extends CaptureAction {

    private int keyCode;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
