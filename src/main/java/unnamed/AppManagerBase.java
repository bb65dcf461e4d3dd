package unnamed;

/**
 * The enterprise's apps for a screen that shows their state: the app lists come from
 * SimpleEnterpriseAppHelper, and every change (new lists, enabled or mode) reaches the callback.
 * The callback is held here, as the base helper holds its listener only weakly.
 */
public class AppManagerBase extends SimpleEnterpriseAppHelper {

    public interface Callback extends AppDataListener {
        void onStateChanged(boolean changed);

        @Override
        default void onDataRefreshed(boolean firstLoad) {
            onStateChanged(true);
        }
    }

    private final Callback callback;
    private boolean enabled = true;
    private int mode;

    public AppManagerBase(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        boolean changed = this.enabled != enabled;
        this.enabled = enabled;
        notifyStateChanged(changed);
    }

    public void setMode(int mode) {
        boolean changed = this.mode != mode;
        this.mode = mode;
        notifyStateChanged(changed);
    }

    private void notifyStateChanged(boolean changed) {
        if (changed && callback != null) {
            callback.onStateChanged(true);
        }
    }
}
