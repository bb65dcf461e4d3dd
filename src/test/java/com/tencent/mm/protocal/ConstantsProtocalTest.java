/*
 * Checks the build-kind flags that ConstantsProtocal derives from the client version. It switches
 * versions with setTestVersion and reads the static flags after each switch.
 */
package com.tencent.mm.protocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build kind comes from the low byte of the client version. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsProtocalTest {

    @Test
    public void theLowByteOfTheClientVersionNamesTheBuildKind() {
        // the build's own version, 0x26000000, is a dev build
        assertEquals(0x26000000, ConstantsProtocal.CLIENT_VERSION);
        assertTrue(ConstantsProtocal.IS_DEV_VERSION);
        try {
            ConstantsProtocal.setTestVersion(0x2600000F);
            // The low bytes tested are 0x00 and 0x0F, which are dev, and 0x0F, 0x10 and 0x2F,
            // which are alpha. 0x10 is no longer dev, and 0x30 is RC and none of dev, alpha or
            // test.
            assertTrue(ConstantsProtocal.IS_DEV_VERSION && ConstantsProtocal.IS_ALPHA_VERSION);
            assertFalse(ConstantsProtocal.IS_RC_VERSION);
            ConstantsProtocal.setTestVersion(0x26000010);
            assertFalse(ConstantsProtocal.IS_DEV_VERSION);
            assertTrue(ConstantsProtocal.IS_ALPHA_VERSION);
            ConstantsProtocal.setTestVersion(0x2600002F);
            assertTrue(ConstantsProtocal.IS_ALPHA_VERSION);
            ConstantsProtocal.setTestVersion(0x26000030);
            assertFalse(ConstantsProtocal.IS_ALPHA_VERSION || ConstantsProtocal.IS_DEV_VERSION);
            assertTrue(ConstantsProtocal.IS_RC_VERSION);
            assertFalse(ConstantsProtocal.IS_TEST_VERSION);
        } finally {
            // The flags are static, so the build's own version is restored even when an assertion
            // fails, and later tests see the real values.
            ConstantsProtocal.setTestVersion(0x26000000);
        }
    }
}
