package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Department;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native department of the directory.
 */
@Implements(value = Department.class, isInAndroidSdk = false)
public class ShadowDepartment {
    @RealObject
    private Department mRealDepartment;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealDepartment.getNativeHandle());
    }

    @Implementation
    protected int nativeGetChildDepartmentsCount() {
        NativeCore core = NativeCore.get();
        return core.childDepartments(core.departmentInfo(mRealDepartment).remoteId).length;
    }
}
