package com.tencent.mm.plugin.soter.ui;

import android.app.Activity;

/**
 * Stand-in for the host's biometric (soter) authentication screen, which is not rebuilt: the
 * registry hands its class to the "startSoterAuthentication" stand-in, which runs no screen.
 */
public class SoterAuthenticationUI extends Activity {
}
