package com.tencent.mm.ui;

import android.support.v4.app.FragmentActivity;

/**
 * A mini program activity whose pages are fragments; swiping back goes through its fragments.
 */
public class MMFragmentActivity extends FragmentActivity {
}
