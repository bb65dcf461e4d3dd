package com.zhengwu.wuhan;

import com.tencent.wework.foundation.standin.ShadowWeworkApplication;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Robolectric calls the reset of every shadow provider after each test: this one empties the
 * native core's stand-in, so no test sees another's login or data. (Its shadows are listed in
 * robolectric.properties.)
 */
public class StandInReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowWeworkApplication.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
