package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The configs that the server hands the app, kept by config type apart for the main process and
 * the client processes. A config that was never stored reads as null.
 */
public class ServerConfigStorage {
    private static final ServerConfigStorage sInstance = new ServerConfigStorage();

    public static ServerConfigStorage getInstance() {
        return sInstance;
    }

    public byte[] getMainProcConfig(int type) {
        return read("main_" + type);
    }

    public byte[] getClientConfig(int type) {
        return read("client_" + type);
    }

    /**
     * Keeps a config that the server sent (the native core hands them over as it syncs them), for
     * the main process and the client processes alike.
     */
    public void save(int type, byte[] config) {
        String value = Base64.encodeToString(config, Base64.NO_WRAP);
        AppUtils.appContext.getSharedPreferences("server_config", Context.MODE_PRIVATE).edit()
                .putString("main_" + type, value).putString("client_" + type, value).apply();
    }

    private byte[] read(String key) {
        SharedPreferences prefs = AppUtils.appContext.getSharedPreferences("server_config", Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
