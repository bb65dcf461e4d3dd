package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The configs that the cloud pushes to the app, kept as their protobuf bytes. The auto-start
 * guide's config holds the settings screens to open, the guide image and the floating icon.
 */
public class CloudConfigManager {
    private static final CloudConfigManager sInstance = new CloudConfigManager();

    public static CloudConfigManager getInstance() {
        return sInstance;
    }

    /** Null while the cloud has sent none, or when what it sent does not parse. */
    public CollectionProtos.StringTriple getAutoStartConfig() {
        SharedPreferences prefs = AppUtils.appContext.getSharedPreferences("cloud_config", Context.MODE_PRIVATE);
        String value = prefs.getString("auto_start", null);
        if (value == null) {
            return null;
        }
        try {
            return CollectionProtos.StringTriple.parseFrom(Base64.decode(value, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.warn("CloudConfigManager", "getAutoStartConfig", e);
            return null;
        }
    }
}
