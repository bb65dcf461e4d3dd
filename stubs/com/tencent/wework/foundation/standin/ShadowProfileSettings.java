package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.RemindSetting;
import com.tencent.wework.foundation.model.pb.Common;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a profile's native settings: the values the app sets by key or by command number,
 * the reminder setting, and the starred and favourite contacts and departments, kept per profile.
 */
@Implements(value = ProfileSettings.class, isInAndroidSdk = false)
public class ShadowProfileSettings {

    /** The settings of one profile. */
    static final class Settings {
        final Map<String, Object> values = new HashMap<>();
        final Map<Integer, byte[]> items = new HashMap<>();
        final Set<Long> starred = new LinkedHashSet<>();
        final Set<Long> favourites = new LinkedHashSet<>();
        final Set<Long> favouriteDepartments = new LinkedHashSet<>();
        RemindSetting remindSetting;
    }

    private static Settings of(long handle) {
        return NativeCore.get().settingsOf(handle);
    }

    @Implementation
    protected boolean nativeContainsKey(long handle, String key) {
        Settings settings = of(handle);
        if (settings.values.containsKey(key)) {
            return true;
        }
        try {
            return settings.items.containsKey(Integer.parseInt(key));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Implementation
    protected boolean nativeGetBool(long handle, String key) {
        Object value = of(handle).values.get(key);
        if (value == null && ProfileSettings.KEY_SHOW_MESSAGE_DETAIL.equals(key)) {
            // notifications show the message until the user turns it off
            return true;
        }
        return value instanceof Boolean && (Boolean) value;
    }

    @Implementation
    protected void nativeSetBool(long handle, String key, boolean value) {
        of(handle).values.put(key, value);
    }

    @Implementation
    protected int nativeGetInt(long handle, String key) {
        Object value = of(handle).values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Implementation
    protected void nativeSetInt(long handle, String key, int value) {
        of(handle).values.put(key, value);
    }

    @Implementation
    protected void nativeSetOtherCorpMsgNotifyType(long handle, int type) {
        of(handle).values.put("other_corp_msg_notify_type", type);
    }

    @Implementation
    protected int nativeGetOtherCorpMsgNotifyType(long handle) {
        return nativeGetInt(handle, "other_corp_msg_notify_type");
    }

    @Implementation
    protected String nativeGetString(long handle, String key) {
        Object value = of(handle).values.get(key);
        return value instanceof String ? (String) value : "";
    }

    @Implementation
    protected void nativeSetString(long handle, String key, String value) {
        of(handle).values.put(key, value);
    }

    /** The value stored under cmd, as a GlobalItem with that cmd and the value as its extension. */
    @Implementation
    protected byte[] nativeGet(long handle, int cmd) {
        byte[] value = of(handle).items.get(cmd);
        if (value == null) {
            return null;
        }
        Common.GlobalItem item = new Common.GlobalItem();
        item.cmd = cmd;
        byte[] head = MessageNano.toByteArray(item);
        int tag = (cmd << 3) | 2; // field cmd, length-delimited
        byte[] out = new byte[head.length + CodedOutputByteBufferNano.computeBytesSize(cmd, value)];
        System.arraycopy(head, 0, out, 0, head.length);
        try {
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(out, head.length, out.length - head.length);
            output.writeRawVarint32(tag);
            output.writeBytesNoTag(value);
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    @Implementation
    protected void nativeSet(long handle, int cmd, byte[] value) {
        of(handle).items.put(cmd, value);
    }

    @Implementation
    protected void nativeSetRemindSetting(long handle, RemindSetting setting) {
        of(handle).remindSetting = setting;
    }

    @Implementation
    protected RemindSetting nativeGetRemindSetting(long handle) {
        // a profile has its reminder setting from the start: zeros, which the app reads as defaults
        if (of(handle).remindSetting == null) {
            of(handle).remindSetting = new RemindSetting();
        }
        return of(handle).remindSetting;
    }

    /*
     * The gesture password (its digits as a number, and whether it guards the app) and the apps
     * that ask for it again: one record each, as the app hands it over.
     */
    @Implementation
    protected byte[] nativeGetGesturePwd(long handle) {
        Object value = of(handle).values.get("native.gesture_pwd");
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    @Implementation
    protected void nativeSetGesturePwd(long handle, byte[] value) {
        of(handle).values.put("native.gesture_pwd", value);
    }

    @Implementation
    protected void nativeSetGestureEnable(long handle, boolean enable) {
        Common.GlobalGesturePassword pwd = new Common.GlobalGesturePassword();
        try {
            pwd = Common.GlobalGesturePassword.parseFrom(nativeGetGesturePwd(handle));
        } catch (IOException e) {
            // an unreadable record starts again empty
        }
        pwd.enable = enable;
        nativeSetGesturePwd(handle, MessageNano.toByteArray(pwd));
    }

    @Implementation
    protected byte[] nativeGetAppSecondAuth(long handle) {
        Object value = of(handle).values.get("native.app_second_auth");
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    @Implementation
    protected void nativeSetAppSecondAuth(long handle, byte[] value) {
        of(handle).values.put("native.app_second_auth", value);
    }

    private static long[] toArray(Set<Long> ids) {
        long[] out = new long[ids.size()];
        int i = 0;
        for (long id : ids) {
            out[i++] = id;
        }
        return out;
    }

    @Implementation
    protected long[] nativeGetStarContacts(long handle) {
        return toArray(of(handle).starred);
    }

    @Implementation
    protected void nativeStarContact(long handle, long vid) {
        of(handle).starred.add(vid);
    }

    @Implementation
    protected void nativeStarContacts(long handle, long[] vids) {
        for (long vid : vids) {
            of(handle).starred.add(vid);
        }
    }

    @Implementation
    protected void nativeUnStarContact(long handle, long vid) {
        of(handle).starred.remove(vid);
    }

    @Implementation
    protected boolean nativeIsStarContact(long handle, long vid) {
        return of(handle).starred.contains(vid);
    }

    @Implementation
    protected long[] nativeGetFavoriteContacts(long handle) {
        return toArray(of(handle).favourites);
    }

    @Implementation
    protected void nativeFavoriteContact(long handle, long vid) {
        of(handle).favourites.add(vid);
    }

    @Implementation
    protected void nativeFavoriteContacts(long handle, long[] vids) {
        for (long vid : vids) {
            of(handle).favourites.add(vid);
        }
    }

    @Implementation
    protected void nativeUnFavoriteContact(long handle, long vid) {
        of(handle).favourites.remove(vid);
    }

    @Implementation
    protected boolean nativeIsFavoriteContact(long handle, long vid) {
        return of(handle).favourites.contains(vid);
    }

    @Implementation
    protected long[] nativeGetFavoriteDepartments(long handle) {
        return toArray(of(handle).favouriteDepartments);
    }

    @Implementation
    protected boolean nativeIsFavoriteDepartment(long handle, long departmentId) {
        return of(handle).favouriteDepartments.contains(departmentId);
    }

    @Implementation
    protected void nativeFavoriteDepartment(long handle, long departmentId) {
        of(handle).favouriteDepartments.add(departmentId);
    }

    @Implementation
    protected void nativeUnFavoriteDepartment(long handle, long departmentId) {
        of(handle).favouriteDepartments.remove(departmentId);
    }

    // ---- rest mode ----

    /** The user rests until the end time (in seconds) that rest mode stored, and not after it. */
    @Implementation
    protected boolean nativeIsRelaxTime(long handle) {
        return nativeGetInt(handle, "KEY_REST_TIME_OUT") > NativeCore.nowSeconds();
    }

    // ---- the emotion groups the enterprise shows ----

    private static final String EMOTION_LIST = "standin.emotionListSetting";

    /** The preset emotion groups set for the profile: none until the server sets some. */
    @Implementation
    protected byte[] nativeGetEmotionListSetting(long handle) {
        Object value = of(handle).values.get(EMOTION_LIST);
        return value == null ? new byte[0] : (byte[]) value;
    }

    @Implementation
    protected void nativeSetEmotionListSetting(long handle, byte[] value) {
        of(handle).values.put(EMOTION_LIST, value);
    }
}
