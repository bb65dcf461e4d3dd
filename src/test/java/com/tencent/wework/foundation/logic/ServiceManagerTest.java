package com.tencent.wework.foundation.logic;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each getter of a profile's service manager builds its service once and hands out that one
 * instance; two profiles don't share services.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    @Test
    public void eachServiceIsBuiltOncePerManager() {
        ServiceManager manager = new ServiceManager(7L);
        assertSame(manager.GetConversationService(), manager.GetConversationService());
        assertSame(manager.GetDepartmentService(), manager.GetDepartmentService());
        assertSame(manager.GetLoginService(), manager.GetLoginService());
        assertSame(manager.getWxvoipService(), manager.getWxvoipService());

        ServiceManager other = new ServiceManager(8L);
        assertNotSame(manager.GetConversationService(), other.GetConversationService());
    }
}
