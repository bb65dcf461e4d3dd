package org.cyletra.islab.islabv13.nativeInterface;

/**
 * The entry points of the security SDK's native library (ISlab-lib) that the app calls.
 */
public class NativeMethod {

    public static native byte[] generateRandomNumber(int length);
}
