package unnamed;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;

import java.util.HashMap;
import java.util.Map;

/**
 * The launch configs of the mini programs that were opened, found by appId or by username.
 * obtain gives a copy to use; recycle hands it back.
 */
public final class AppBrandInitConfigStore {
    private static final AppBrandInitConfigStore INSTANCE = new AppBrandInitConfigStore();
    private final Map<String, AppBrandInitConfigLU> configs = new HashMap<>();
    private int inUse;

    public static AppBrandInitConfigStore instance() {
        return INSTANCE;
    }

    /** Keeps config under its appId and its username. */
    public synchronized void put(AppBrandInitConfigLU config) {
        if (!StringUtil3.isEmpty(config.appId)) {
            configs.put(config.appId, config);
        }
        if (!StringUtil3.isEmpty(config.username)) {
            configs.put(config.username, config);
        }
    }

    /** A copy of the config known under id (an appId or a username), or null. */
    public synchronized AppBrandInitConfigLU obtainByAppId(String id) {
        AppBrandInitConfigLU config = id == null ? null : configs.get(id);
        if (config == null) {
            return null;
        }
        AppBrandInitConfigLU copy = new AppBrandInitConfigLU();
        copy.appId = config.appId;
        copy.username = config.username;
        copy.brandName = config.brandName;
        copy.debugType = config.debugType;
        copy.launchParams = config.launchParams;
        copy.appServiceType = config.appServiceType;
        inUse++;
        return copy;
    }

    public synchronized void recycle(String username, AppBrandInitConfigLU config) {
        if (config != null && inUse > 0) {
            inUse--;
        }
    }

    /** The copies obtained and not recycled yet. */
    public synchronized int inUse() {
        return inUse;
    }
}
