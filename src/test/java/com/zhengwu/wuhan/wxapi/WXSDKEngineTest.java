/*
 * Checks WXSDKEngine against Robolectric's package manager. With no WeChat package installed, it
 * reports WeChat unavailable and the supported API as 0, and a share returns false. After a
 * package is installed under WeChat's name, the installed check passes and the supported API
 * equals that package's versionCode.
 */
package com.zhengwu.wuhan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** Sharing to WeChat: the share menus ask whether WeChat is there, and a share without it fails. */
@RunWith(RobolectricTestRunner.class)
public class WXSDKEngineTest {

    @Before
    public void setUp() {
        // The static context is pointed at the Robolectric application before each test, so code
        // reading AppUtils.appContext sees the test's package manager.
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutWechatSharesFailAndNoApiIsReported() {
        WXSDKEngine engine = WXSDKEngine.getInstance();
        assertFalse(engine.isWxAvailable());
        assertEquals(0, engine.getWXAppSupportAPI());
        assertFalse(engine.shareWebPage("https://work.example", "title", "desc", null, false, null));
    }

    @Test
    public void anInstalledWechatIsSeenWithItsVersion() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The supported API is expected back as exactly this versionCode, so the number only has
        // to be recognisable.
        wechat.versionCode = 620823808;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        WXSDKEngine engine = WXSDKEngine.getInstance();
        assertTrue(engine.isWechatInstalled());
        assertEquals(620823808, engine.getWXAppSupportAPI());
    }
}
