package com.tencent.wework.common.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LifecycleCallback;

/**
 * Extended {@link FragmentActivity} to support {@link LifecycleCallback}s.
 * <p>
 * This class provides a set of {@link LifecycleCallback}s that are called from the
 * corresponding activity callbacks.
 *
 * <p>
 * Callbacks are taken from {@link #onCreateLifecycleComponents()} or added with
 * {@link #addLifecycleComponent(LifecycleCallback)}.
 */
public abstract class LifecycleActivity extends FragmentActivity {
    /** Tag for debug messages. */
    private final String TAG = getClass().getCanonicalName();

    /** All {@link LifecycleCallback}s that will be called. */
    private final List<LifecycleCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Callbacks are registered before super.onCreate, so the list is filled before any later
        // lifecycle event runs.
        final List<LifecycleCallback> components = onCreateLifecycleComponents();
        if (components != null) {
            callbacks.addAll(components);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityCreated(this, savedInstanceState);
        }

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Setup events call super first and then the callbacks. Teardown events below call the
        // callbacks first and then super, mirroring that order.
        super.onStart();

        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityStarted(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityPaused(this);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityStopped(this);
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (final LifecycleCallback callback : callbacks) {
            callback.onActivityDestroyed(this);
        }

        super.onDestroy();
    }

    /**
     * This is the single-argument overload, which the overload that also takes a
     * PersistableBundle calls too, so every save reaches the callbacks.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        for (final LifecycleCallback callback : callbacks) {
            callback.onActivitySaveInstanceState(this, outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        for (final LifecycleCallback callback : callbacks) {
            // The first callback that returns true consumes the result. In that case
            // super.onActivityResult is not called.
            if (callback.onActivityResult(requestCode, resultCode, data)) {
                // This callback handled the result.
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hook method to add all {@link LifecycleCallback}s that should be associated with this
     * {@link LifecycleActivity}.
     *
     * @return List of {@link LifecycleCallback}s to be called during the various
     *         activity lifecycle events, or null if there are none.
     */
    protected List<LifecycleCallback> onCreateLifecycleComponents() {
        return null;
    }

    // The first callback that returns true consumes the key; a key that none handles goes to super.
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        for (final LifecycleCallback callback : callbacks) {
            if (callback.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        for (final LifecycleCallback callback : callbacks) {
            if (callback.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike the other events, super runs before the callbacks here, so callbacks are notified
        // after the back press has already been handled.
        super.onBackPressed();
        for (final LifecycleCallback callback : callbacks) {
            callback.onBackPressed();
        }
    }

    /**
     * Add a {@link LifecycleCallback} to this Activity.
     */
    public boolean addLifecycleComponent(final LifecycleCallback component) {
        // The list is copy-on-write, so callbacks can be added or removed while an event is being
        // delivered. The current loop keeps its old snapshot.
        return callbacks.add(component);
    }

    /**
     * Remove a {@link LifecycleCallback} from this Activity.
     */
    public boolean removeLifecycleComponent(final LifecycleCallback component) {
        return callbacks.remove(component);
    }
}
