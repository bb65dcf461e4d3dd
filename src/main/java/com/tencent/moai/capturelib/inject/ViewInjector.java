/*
 * Uses reflection on the platform's window manager to list the root view of every window in the
 * process, and routes capture actions through a fixed chain of four handlers. The static
 * initializer picks, by SDK level, the hidden class and the static field that hold the window
 * manager singleton. getDecorViews then reads that singleton's mViews. A lazily created shared
 * instance owns the handler chain that dispatch forwards to.
 */
package com.tencent.moai.capturelib.inject;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

import unnamed.ActionHandler;
import unnamed.CaptureAction;
import unnamed.InnerActionHandler;
import unnamed.MiddleActionHandler;
import unnamed.OuterActionHandler;
import unnamed.TerminalActionHandler;

public final class ViewInjector {
	private static String windowManagerField;
	@SuppressWarnings("rawtypes")
	private static Class windowManagerClass;

	static {
		// initialize the fields used for view injection
		try {
			
			// From API 17 the view list sits in WindowManagerGlobal. Before that it sits in
			// WindowManagerImpl, whose static field name changed at API 13.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				windowManagerField = "sDefaultWindowManager";
				windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
			}
			else
			{
			
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
					windowManagerField = "mWindowManager";
					windowManagerClass = Class.forName("android.view.WindowManagerImpl");
				} else {
					windowManagerField = "sWindowManager";
					windowManagerClass = Class.forName("android.view.WindowManagerImpl");
				}
			}
		} catch (ClassNotFoundException e) {
			Log.e("ViewInjector", "Couldn't find android.view.WindowManagerImpl - fatal!", e);
		} catch (SecurityException e) {
			Log.e("ViewInjector", "Couldn't get android.view.WindowManagerImpl", e);
		}
	}

	private static ViewInjector instance;

	/**
	 * Builds the instance on the first call and returns that same instance afterwards.
	 */
	public static ViewInjector getInstance() {
		if (instance == null) {
			instance = new ViewInjector();
		}

		return instance;
	}

	private ActionHandler dispatcher;

	/**
	 * The action goes to the outermost handler of the chain built in the constructor.
	 */
	public final void dispatch(CaptureAction action) {
		dispatcher.handle(action);
	}

	private final Timer timer;

	private Set<Integer> pendingIds;

	public ViewInjector() {

		this.pendingIds = new TreeSet<Integer>();

		// Each handler wraps the next. dispatch calls the Outer one, and TerminalActionHandler is
		// innermost.
		dispatcher = new OuterActionHandler(

		new MiddleActionHandler(

		new InnerActionHandler(

		new TerminalActionHandler())));

		timer = new Timer();

	}

	/**
	 * Reads the static singleton field with a null receiver, then reads that object's mViews
	 * field. Any reflection failure is logged and gives null.
	 */
	@SuppressWarnings("unchecked")
	public static View[] getDecorViews() {
		try {
			// mViews results
			final Field mViewsField = windowManagerClass.getDeclaredField("mViews");
			final Field mWindowManagerField = windowManagerClass.getDeclaredField(windowManagerField);

			// access all fields
			mViewsField.setAccessible(true);
			mWindowManagerField.setAccessible(true);

			// access the internal results
			Object mWindowManagerValue = mWindowManagerField.get(null);

			// Before KitKat (API 19), mViews is a plain View[] and is returned directly. From
			// KitKat on it is an ArrayList, which is copied out with toArray.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				View[] mViewsValue = (View[]) mViewsField.get(mWindowManagerValue);
				return mViewsValue;
			} else {

				@SuppressWarnings("rawtypes")
				ArrayList mViewsValue = (ArrayList) mViewsField.get(mWindowManagerValue);
				return (View[]) mViewsValue.toArray(new View[0]);
			}
		} catch (SecurityException e) {
			Log.w("ViewInjector", "Couldn't get decor views", e);
		} catch (NoSuchFieldException e) {
			Log.w("ViewInjector", "Couldn't get decor views", e);
		} catch (IllegalArgumentException e) {
			Log.w("ViewInjector", "Couldn't get decor views", e);
		} catch (IllegalAccessException e) {
			Log.w("ViewInjector", "Couldn't get decor views", e);
		}

		// Null means the lookup failed, so callers must check for it before indexing.
		return null;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing ViewInjector.
	 */
	class JSInterface {
		// 供H5调用java, 必须要加@JavascriptInterface才可以
		@JavascriptInterface
		public void clickOnAndroid(String result) {
			Log.d("webview", "返回的结果" + result);
		}

	}
}
