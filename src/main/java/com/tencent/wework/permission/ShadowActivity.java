package com.tencent.wework.permission;

import android.app.Activity;

/**
 * A screen with no content of its own that stands over the app for a moment; the activity
 * tracker and the login check let it pass without their prompts.
 */
public class ShadowActivity extends Activity {
}
