package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native contact service: what the account notes on a contact, the remark shown
 * in place of the name (the user's extras.realRemark) and the description (extras.remarks).
 * Part contact.
 */
@Implements(value = ContactService.class, isInAndroidSdk = false)
public class ShadowContactService {
    /** OperateContact's operations that the stand-in answers. */
    static final int OP_DESCRIPTION = 7;
    static final int OP_REMARK = 9;

    /** Sets the description (7) or the remark (9); other operations fail. */
    @Implementation
    protected void nativeOperateContact(long handle, int op, String data, User user, int flags,
            boolean opWechat, boolean notify, ICommonStringCallback callback) {
        boolean known = user != null && (op == OP_DESCRIPTION || op == OP_REMARK);
        if (known) {
            note(user, op == OP_REMARK ? data : null, op == OP_DESCRIPTION ? data : null);
        }
        answer(known ? user : null, callback);
    }

    /** A colleague's remark and description, in one request. */
    @Implementation
    protected void nativeUpdateColleagueRemarkItems(long handle, User user, String remark, String description,
            ICommonStringCallback callback) {
        if (user != null) {
            note(user, remark == null ? "" : remark, description == null ? "" : description);
        }
        answer(user, callback);
    }

    /**
     * Writes the given fields (null keeps one) on the copy of the user the app holds and on the
     * directory's user.
     */
    private static void note(User user, String remark, String description) {
        NativeCore core = NativeCore.get();
        List<User> targets = new ArrayList<>(Arrays.asList(core.usersById(new long[] { core.userInfo(user).remoteId })));
        targets.add(user);
        for (User target : targets) {
            WwUser.User stored = core.userInfo(target);
            if (stored.extras == null) {
                stored.extras = new WwUser.UserExtras();
            }
            if (remark != null) {
                stored.extras.realRemark = NativeCore.bytes(remark);
            }
            if (description != null) {
                stored.extras.remarks = description;
            }
            core.setInfo(target.getNativeHandle(), MessageNano.toByteArray(stored));
            // the app's wrapper reads the new info on its next getInfo, as after a native update
            ReflectionHelpers.setField(target, "mInfoChanged", true);
        }
    }

    /** The user's observers hear of the change (none when user is null), then the callback. */
    private static void answer(final User user, final ICommonStringCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    Object bridge = NativeCore.bridgeOf(user, "mInternalObserver");
                    if (bridge != null) {
                        ((IUserObserver) bridge).onPropertyChanged(user);
                    }
                }
                if (callback != null) {
                    callback.onResult(user != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, "");
                }
            }
        });
    }
}
