package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwDepartment;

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
        NativeCore core = NativeCore.get();
        if (core.getInfo(mRealDepartment.getNativeHandle()).length == 0) {
            return new byte[0];
        }
        WwDepartment.Department info = core.departmentInfo(mRealDepartment);
        info.userCount = core.userCount(info.remoteId);
        return MessageNano.toByteArray(info);
    }

    @Implementation
    protected int nativeGetChildDepartmentsCount() {
        NativeCore core = NativeCore.get();
        return core.childDepartments(core.departmentInfo(mRealDepartment).remoteId).length;
    }
}
