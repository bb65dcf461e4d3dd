package unnamed;

/**
 * Told when the capture tool's floating button or mask asks to switch between browsing and
 * capturing.
 */
public interface ModeChangedListener {

    void onModeChanged();
}
