/*
 * Starts the app's launcher activity under Robolectric the way a device would, prints every
 * visible non-empty text in its window and writes a PNG of that window. The one test asks the
 * package manager for the launch intent and loads the named class by reflection. It drives that
 * class through setup and drains the main looper. Only then does it hand the decor view to
 * printTexts and then saveScreenshot, so the texts and the picture come from the same settled
 * screen.
 */
package com.zhengwu.wuhan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app the way a device would, under Robolectric. Robolectric
 * creates the manifest's application; this starts the manifest's launcher activity, prints the
 * texts on its screen and saves the screen as target/start-screen.png. Not a test of a job: it
 * runs only when named, {@code mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Without a launch intent there is no activity to start, and failing here gives a clear
        // message instead of a NullPointerException on getComponent.
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // asSubclass makes a launcher entry that is not an Activity fail with ClassCastException
        // before Robolectric is asked to build it.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent keeps its action and category, as a real launch would, and
        // setup runs create, start, resume and visible in order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Work posted to the paused main looper during startup runs only when it is idled, so the
        // screen is read after that work.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("screen texts:");
        printTexts(root);
        File png = saveScreenshot(root, new File("target", "start-screen.png"));
        System.out.println("screenshot: " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden view and its
        // whole subtree are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        // Children are visited depth-first in index order, so texts print in the order of the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static File saveScreenshot(View root, File file) throws IOException {
        // createBitmap throws if the decor view has zero width or height, which happens if it was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored, and if the folder cannot be made the FileOutputStream
        // below throws instead.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
