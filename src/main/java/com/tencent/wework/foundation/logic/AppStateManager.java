/*
 * Stateless static pass-through that reports app lifecycle changes (first foreground, foreground,
 * background) to native code.
 */
package com.tencent.wework.foundation.logic;

public class AppStateManager
{

	public static void enterForeground() {
		nativeEnterForeground();

	}
	public static void enterBackground() {
		nativeEnterBackground();

	}

	public static void firstEnterForeground() {
		nativeFirstEnterForeground();
	}

	private static native void nativeEnterBackground();
	private static native void nativeEnterForeground();
	private static native void nativeFirstEnterForeground();
}
