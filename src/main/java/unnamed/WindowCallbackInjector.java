/*
 * Wraps the window's current callback in a dynamic proxy and installs the proxy in its place.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts itself before a window's callback so that keys (such as back) are held while a swipe-back
 * drag is under way; everything else goes through as before.
 */
public class WindowCallbackInjector {

    public static void inject(Window window, final SwipeStateListener listener) {
        final Window.Callback original = window.getCallback();
        // Nothing is wrapped when the window has no callback, or when isWinCallbackInjected
        // returns false.
        if (original == null || !SwipeBackUtil.isWinCallbackInjected()) {
            return;
        }
        Window.Callback wrapped = (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only key dispatches are swallowed, and only while the listener reports a
                        // drag; returning true marks the key as handled.
                        if ("dispatchKeyEvent".equals(method.getName()) && args[0] instanceof KeyEvent && listener.isDragging()) {
                            return true;
                        }
                        try {
                            // Every other method, including equals, hashCode and toString, goes to
                            // the original callback.
                            return method.invoke(original, args);
                        } catch (InvocationTargetException e) {
                            // Rethrowing the cause lets callers see the callback's own exception
                            // rather than the reflection wrapper.
                            throw e.getCause();
                        }
                    }
                });
        window.setCallback(wrapped);
    }
}
