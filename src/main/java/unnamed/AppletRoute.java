/*
 * Keeps a static table, in insertion order, that maps route keys to actions which run against an
 * activity. The table is filled once, when the class is first loaded. The static block creates a
 * setup class by name through reflection and hands it the table; if that fails, the error is
 * logged and the table stays empty.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppletRoute {
    /**
     * LinkedHashMap keeps insertion order, so iterating the table gives entries in the order the
     * setup class added them.
     */
    private static LinkedHashMap<AppletActionKey, AppletAction> actionMap = new LinkedHashMap<>();

    public static final class AppletActionKey {
        public String host = "";
        public String name = null;
        public String path = "";
        public String pathPrefix = "";
        public int scene = 0;
        public String scheme = null;
    }

    public interface AppletActionInitConfig {
        void setup(Map<AppletActionKey, AppletAction> map);
    }

    public static abstract class AppletAction {
        private Uri rawUri;

        public abstract void run(Activity activity);

        protected void setRawURI(Uri uri) {
            this.rawUri = uri;
        }

        protected Uri getRawUri() {
            return this.rawUri;
        }
    }

    static {
        try {
            ((AppletActionInitConfig) Class.forName("com.tencent.wework.launch.AppletActionInitConfigStub").newInstance()).setup(actionMap);
        } catch (Exception e) {
            LogUtil.e("AppletRoute", "AppletActionInitConfig setup error:", e);
        }
    }
}
