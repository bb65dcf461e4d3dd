package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The enterprise's own splash picture, shown at start in place of the product logo. It is kept
 * as splash/custom_splash in the app's files, with the link a tap on it opens in
 * splash/custom_splash_url; without the picture there is no custom splash.
 */
public final class CustomSplashPageHelper {
    private static final String SPLASH_DIR = "splash";
    private static final String SPLASH_FILE = "custom_splash";
    private static final String SPLASH_URL_FILE = "custom_splash_url";

    private CustomSplashPageHelper() {
    }

    public static class SplashInfo {
        public String filename;
        public String jumpUrl;
    }

    public static SplashInfo getAvailableSplash() {
        Context context = AppUtils.appContext;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), SPLASH_DIR);
        File picture = new File(dir, SPLASH_FILE);
        if (!picture.isFile()) {
            return null;
        }
        SplashInfo info = new SplashInfo();
        info.filename = picture.getAbsolutePath();
        File url = new File(dir, SPLASH_URL_FILE);
        if (url.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(url))) {
                String line = reader.readLine();
                info.jumpUrl = line == null ? null : line.trim();
            } catch (IOException e) {
                LogUtil.log(Log.WARN, "CustomSplashPageHelper", "splash url unreadable");
            }
        }
        return info;
    }
}
