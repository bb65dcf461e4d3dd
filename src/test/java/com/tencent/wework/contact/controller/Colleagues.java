package com.tencent.wework.contact.controller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;

import java.util.concurrent.atomic.AtomicReference;

/** Test helper: a colleague put into the directory, as the app's own lookup by mobile finds them. */
final class Colleagues {
    private Colleagues() {
    }

    static User add(String name, String mobile) {
        NativeCore core = NativeCore.get();
        core.addUser(name, mobile, core.addDepartment("Wuhan Office", 0));
        return find(mobile);
    }

    static User find(String mobile) {
        final AtomicReference<User> found = new AtomicReference<>();
        DepartmentService.getDepartmentService().SearchUserByMobileNumber(mobile, 1, (code, users) -> found.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }
}
