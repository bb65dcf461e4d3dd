/*
 * Gathers static native hooks into the core library for log-level control, log output switches,
 * one-time agency configuration, decrypting text to a file, version comparison and id generation.
 * The Java side holds only severity constants and declarations, and all behaviour runs in native
 * code.
 */
package com.tencent.wework.foundation.logic;

public final class Util {
	/**
	 * Severity codes rise from verbose at -1 to error report at 3, the same int type that
	 * GetMinLogLevel returns and SetMinLogLevel takes.
	 */
	public static final int LOG_VERBOSE = -1;
	public static final int LOG_INFO = 0;
	public static final int LOG_WARNING = 1;
	public static final int LOG_ERROR = 2;
	public static final int LOG_ERROR_REPORT = 3;

	public static native int GetMinLogLevel();

	public static native void SetMinLogLevel(int log_level);

	public static native void SetAndroidLogIsOn(boolean is_on);

	public static native void SetIsLogEncript(boolean need_encript);

	public static native void InitAgencyNameConfig(String enterpriseName,
			String enterpriseCode, int regType, String mainLandingPage,
			int agencyType);

	public static native boolean decript(String srcText, String dstSavePath,
			byte[] decriptKey);

	public static native void Log(String message);

	public static native int CompareVersion(String version1, String version2);

	public static native long GenerateUniqueId();
}
