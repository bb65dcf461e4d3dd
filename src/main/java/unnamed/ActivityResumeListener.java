/*
 * Implements every LifecycleCallback method as either an empty body or a plain false,
 * onActivityResumed included. A subclass overrides only the events it cares about. The result and
 * key methods return false, so by default this component claims none of those events.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * A lifecycle component that waits for its activity's resume: it overrides onActivityResumed,
 * every other event passes unhandled.
 */
public class ActivityResumeListener implements LifecycleCallback {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Empty here as well; a subclass overrides it to act when the activity resumes.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // False reports the result as not taken by this component.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
    }
}
