package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the native contact service and its server: what the account notes on a contact,
 * the remark shown in place of the name (the user's extras.realRemark) and the description
 * (extras.remarks); finding people on the server by their mobile; friend applications sent to
 * them, which stay pending (no one answers on the other side). Part contact.
 */
@Implements(value = ContactService.class, isInAndroidSdk = false)
public class ShadowContactService {
    /** OperateContact's operations that the stand-in answers. */
    static final int OP_APPLY = 1;
    static final int OP_CHECK = 6;
    static final int OP_DESCRIPTION = 7;
    static final int OP_REMARK = 9;

    /** The account's contacts (added) and the people it has applied to, by user id. */
    private static final Map<NativeCore, Set<Long>> ADDED = new WeakHashMap<>();
    private static final Map<NativeCore, Map<Long, String>> APPLIED = new WeakHashMap<>();

    private static synchronized Set<Long> added() {
        Set<Long> set = ADDED.get(NativeCore.get());
        if (set == null) {
            set = new HashSet<>();
            ADDED.put(NativeCore.get(), set);
        }
        return set;
    }

    private static synchronized Map<Long, String> applied() {
        Map<Long, String> map = APPLIED.get(NativeCore.get());
        if (map == null) {
            map = new HashMap<>();
            APPLIED.put(NativeCore.get(), map);
        }
        return map;
    }

    /** The people on the server whose mobile is the key, but the account's own user. */
    @Implementation
    protected void nativeSearchContact(long handle, String key, final IGetUserByIdCallback callback) {
        NativeCore core = NativeCore.get();
        List<User> found = new ArrayList<>();
        for (User user : core.usersByMobile(key == null ? "" : key.trim())) {
            if (core.userInfo(user).remoteId != core.selfRemoteId()) {
                found.add(user);
            }
        }
        final User[] users = found.toArray(new User[0]);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    /**
     * The add-friend search by kind: by mobile (2) it finds as nativeSearchContact does; WeChat
     * ids (1) and mail addresses (3) find no one, as no such accounts are kept.
     */
    @Implementation
    protected void nativeSearchLocalContact(long handle, int type, String key, final IGetUserByIdCallback callback) {
        if (type == 2) {
            nativeSearchContact(handle, key, callback);
            return;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, new User[0]);
                }
            }
        });
    }

    @Implementation
    protected boolean nativeIsContactAdded(long handle, long userId) {
        return added().contains(userId);
    }

    @Implementation
    protected boolean nativeIsContactApplying(long handle, long userId) {
        return applied().containsKey(userId);
    }

    /**
     * Checks a person before an application (6: 0 when already a contact, else 1), applies to
     * them with a greeting (1), sets the description (7) or the remark (9); other operations fail.
     */
    @Implementation
    protected void nativeOperateContact(long handle, int op, String data, User user, int flags,
            boolean opWechat, boolean notify, final ICommonStringCallback callback) {
        if (user != null && (op == OP_CHECK || op == OP_APPLY)) {
            long id = NativeCore.get().userInfo(user).remoteId;
            final int code;
            if (op == OP_CHECK) {
                code = added().contains(id) ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED;
            } else {
                applied().put(id, data == null ? "" : data);
                code = NativeCore.ERR_NONE;
            }
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(code, "");
                    }
                }
            });
            return;
        }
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
