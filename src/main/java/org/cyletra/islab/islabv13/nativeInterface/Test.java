package org.cyletra.islab.islabv13.nativeInterface;

/**
 * The security SDK's native self test (ISlab-lib): echoes what it is given through the library.
 */
public class Test {

    public static native String test(String input);
}
