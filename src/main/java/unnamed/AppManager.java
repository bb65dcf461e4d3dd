package unnamed;

import java.util.List;

/**
 * The web screen's view of the enterprise's apps: all the apps it knows, asked for once when
 * made.
 */
public class AppManager extends AppManagerBase {

    public AppManager(Callback callback) {
        super(callback);
        refreshRemoteData();
    }

    public List<AppInfo> getAllApps() {
        return getDisplayApps();
    }
}
