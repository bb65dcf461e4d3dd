package com.tencent.wework.foundation.standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.protobuf.nano.MessageNano;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetContactNodeCallback;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IUserObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the native contact service and its server: what the account notes on a contact,
 * the remark shown in place of the name (the user's extras.realRemark) and the description
 * (extras.remarks); finding people on the server by their mobile; friend applications sent to
 * them, which stay pending until the person accepts on their side (acceptedBy); the account's QR visiting card,
 * a QR code of its user's id, and finding the user behind such a code; Wx users (people of the
 * enterprise "Wx") and the profile codes that a scan looks them up by; the account's contact
 * groups and who is in them; the account's external contacts (people of other enterprises it has
 * added) with their enterprises, and finding them by name; applications that people of other
 * enterprises send the account, listed among its new friends until it accepts them; the order its
 * external contacts are listed in; the enterprises whose people the server opens to the search
 * (contact nodes) and finding those people; the phone book
 * that the app uploads for the account, and the people whose mobile is in it.
 */
@Implements(value = ContactService.class, isInAndroidSdk = false)
public class ShadowContactService {
    @RealObject
    private ContactService mRealService;

    /** OperateContact's operations that the stand-in answers. */
    static final int OP_APPLY = 1;
    static final int OP_PASS = 2;
    static final int OP_DELETE = 4;
    static final int OP_CHECK = 6;
    static final int OP_DESCRIPTION = 7;
    static final int OP_REMARK = 9;

    /** The account's contacts (added) and the people it has applied to, by user id. */
    private static final Map<NativeCore, Set<Long>> ADDED = new WeakHashMap<>();
    private static final Map<NativeCore, Map<Long, String>> APPLIED = new WeakHashMap<>();
    /** The order the account lists its external contacts in: 2 by enterprise (until it saves another), 1 by name. */
    private static final Map<NativeCore, Integer> AZ_ORDER = new WeakHashMap<>();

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

    /** The people whom byMobile finds for the key, each named by the name they go by. */
    @Implementation
    protected void nativeSearchContact(long handle, String key, final IGetUserByIdCallback callback) {
        NativeCore core = NativeCore.get();
        final User[] users = named(byMobile(key));
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    /** The people on the server whose mobile is the key, but the account's own user. */
    static List<User> byMobile(String key) {
        NativeCore core = NativeCore.get();
        List<User> found = new ArrayList<>();
        for (User user : core.usersByMobile(key == null ? "" : key.trim())) {
            if (core.userInfo(user).remoteId != core.selfRemoteId()) {
                found.add(user);
            }
        }
        for (User user : people().values()) {
            if (key != null && key.trim().equals(core.userInfo(user).mobile)) {
                found.add(user);
            }
        }
        return found;
    }

    /** The people as the server answers them: each named by the name they go by. */
    private static User[] named(Collection<User> people) {
        NativeCore core = NativeCore.get();
        User[] users = new User[people.size()];
        int i = 0;
        for (User user : people) {
            WwUser.User info = core.userInfo(user);
            if (info.recommendNickName == null || info.recommendNickName.isEmpty()) {
                info.recommendNickName = info.name;
            }
            users[i++] = core.newObject(User.class, info);
        }
        return users;
    }

    /**
     * The add-friend search by kind: by mobile (2) it finds as nativeSearchContact does and the phone
     * book's matches whose name or number there holds the key, among
     * those added before (1000) as the external contacts' search does; WeChat ids (1) and mail
     * addresses (3) find no one, as no such accounts are kept.
     */
    @Implementation
    protected void nativeSearchLocalContact(long handle, int type, String key, final IGetUserByIdCallback callback) {
        final User[] users = type == 1000 ? named(Arrays.asList(searchContacts(key)))
                : type == 2 ? named(Arrays.asList(phoneMatches(key == null ? "" : key.trim()))) : new User[0];
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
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
     * them with a greeting (1), removes a contact (4), sets the description (7) or the remark (9);
     * other operations fail.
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
                awaiting(user, id);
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
        if (user != null && op == OP_PASS) {
            // an application accepted: the applicant becomes one of the account's contacts
            long id = NativeCore.get().userInfo(user).remoteId;
            User applicant = applicants().get(id);
            if (applicant != null) {
                becomeContact(id, applicant);
            }
            final int code = applicant != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED;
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
        if (user != null && op == OP_DELETE) {
            // the account's contact is removed: no longer added, no longer among its contacts,
            // and the service's observers hear that its contacts synced
            long id = NativeCore.get().userInfo(user).remoteId;
            final boolean removed = added().remove(id);
            contacts().remove(id);
            final Object bridge = NativeCore.bridgeOf(mRealService, "mContactObserver");
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(removed ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, "");
                    }
                    if (removed && bridge != null) {
                        ((IContactServiceObserver) bridge).OnSyncContactFinish(0, true);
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

    /**
     * The person applied to awaits the answer (attribute 101) on the copy of them that the app
     * holds and on the server's, which the lists that show them read.
     */
    private static void awaiting(User user, long id) {
        NativeCore core = NativeCore.get();
        for (User target : new User[] { user, core.user(id) }) {
            if (target != null) {
                WwUser.User info = core.userInfo(target);
                if (info.extras == null) {
                    info.extras = new WwUser.UserExtras();
                }
                info.extras.attribute = 101;
                core.setInfo(target.getNativeHandle(), MessageNano.toByteArray(info));
                ReflectionHelpers.setField(target, "mInfoChanged", true);
            }
        }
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

    /** What a visiting card's QR code holds before the user's id: the card link that the app's scanners look up. */
    static final String CARD_CODE_PREFIX = "https://work.weixin.qq.com/u/";

    /** The account's visiting card: a PNG of a QR code of its user's id; no account fails. */
    @Implementation
    protected void nativeGetMyQRCodeImage(long handle, final IGetCorpAdminInfoCallback callback) {
        NativeCore core = NativeCore.get();
        byte[] png = null;
        if (core.current() != null) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(CARD_CODE_PREFIX + core.selfRemoteId(), BarcodeFormat.QR_CODE, 240, 240);
                Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                png = out.toByteArray();
            } catch (Exception e) {
                png = null;
            }
        }
        final byte[] data = png;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, data);
                }
            }
        });
    }

    /** The user whose visiting card holds the scanned code; another code finds no one and fails. */
    @Implementation
    protected void nativeGetContactByCode(long handle, int type, String code, final IGetUserByIdCallback callback) {
        NativeCore core = NativeCore.get();
        User[] found = new User[0];
        if (code != null && code.startsWith(CARD_CODE_PREFIX)) {
            try {
                found = core.usersById(new long[] { Long.parseLong(code.substring(CARD_CODE_PREFIX.length())) });
            } catch (NumberFormatException e) {
                found = new User[0];
            }
        }
        final User[] users = found;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(users.length > 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, users);
                }
            }
        });
    }

    /** The account's contact groups, in the order they were made, and each person's groups. */
    private static final Map<NativeCore, List<Contactgroup.ContactGroupInfo>> GROUPS = new WeakHashMap<>();
    private static final Map<NativeCore, Map<Long, long[]>> PERSON_GROUPS = new WeakHashMap<>();

    private static synchronized List<Contactgroup.ContactGroupInfo> groups() {
        List<Contactgroup.ContactGroupInfo> list = GROUPS.get(NativeCore.get());
        if (list == null) {
            list = new ArrayList<>();
            GROUPS.put(NativeCore.get(), list);
        }
        return list;
    }

    private static synchronized Map<Long, long[]> personGroups() {
        Map<Long, long[]> map = PERSON_GROUPS.get(NativeCore.get());
        if (map == null) {
            map = new HashMap<>();
            PERSON_GROUPS.put(NativeCore.get(), map);
        }
        return map;
    }

    private static Contactgroup.ContactGroupInfo group(long groupId) {
        for (Contactgroup.ContactGroupInfo group : groups()) {
            if (group.contactGroupId == groupId) {
                return group;
            }
        }
        return null;
    }

    /**
     * Makes a group with the name (1), renames one (2) or deletes one (3), answering with the
     * group; a blank name or an unknown group fails.
     */
    @Implementation
    protected void nativeModifyGroupInfo(long handle, int op, long groupId, String name,
            final ICommonResultDataCallback callback) {
        NativeCore core = NativeCore.get();
        int now = (int) (System.currentTimeMillis() / 1000);
        Contactgroup.ContactGroupInfo group = op == 1 ? null : group(groupId);
        boolean named = name != null && !name.trim().isEmpty();
        if (op == 1 && named) {
            group = new Contactgroup.ContactGroupInfo();
            group.contactGroupId = core.newRemoteId();
            group.contactGroupName = NativeCore.bytes(name.trim());
            group.createTime = now;
            group.modifyTime = now;
            groups().add(group);
        } else if (op == 2 && group != null && named) {
            group.contactGroupName = NativeCore.bytes(name.trim());
            group.modifyTime = now;
        } else if (op == 3 && group != null) {
            groups().remove(group);
            for (Map.Entry<Long, long[]> person : personGroups().entrySet()) {
                person.setValue(existing(person.getValue()));
            }
        } else {
            group = null;
        }
        final byte[] data;
        if (group != null) {
            Contactgroup.ModContactGroupInfoRsp rsp = new Contactgroup.ModContactGroupInfoRsp();
            rsp.grpInfos = new Contactgroup.ContactGroupInfo[] { group };
            data = MessageNano.toByteArray(rsp);
        } else {
            data = null;
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, data);
                }
            }
        });
    }

    /** The ids among the given that are still groups. */
    private static long[] existing(long[] ids) {
        List<Long> kept = new ArrayList<>();
        for (long id : ids == null ? new long[0] : ids) {
            if (group(id) != null) {
                kept.add(id);
            }
        }
        long[] out = new long[kept.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = kept.get(i);
        }
        return out;
    }

    @Implementation
    protected byte[] nativeGetCacheContactGroupInfoList(long handle) {
        Contactgroup.ContactGroupInfoList list = new Contactgroup.ContactGroupInfoList();
        list.infoList = groups().toArray(new Contactgroup.ContactGroupInfo[0]);
        return MessageNano.toByteArray(list);
    }

    /** Puts each person of the request in just the listed groups (those that exist). */
    @Implementation
    protected void nativeUpdateContactGroups(long handle, byte[] request, final ICommonResultCallback callback) {
        int code = NativeCore.ERR_NONE;
        try {
            for (Contactgroup.SinglePersonGroups person : Contactgroup.ModContactGroupPersonReq.parseFrom(request).personGroups) {
                personGroups().put(person.vid, existing(person.contactGroupIds));
            }
        } catch (Exception e) {
            code = NativeCore.ERR_FAILED;
        }
        final int result = code;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    @Implementation
    protected byte[] nativeGetUserCacheContactGroupInfo(long handle, long userId) {
        List<Contactgroup.ContactGroupInfo> list = new ArrayList<>();
        for (long id : existing(personGroups().get(userId))) {
            list.add(group(id));
        }
        Contactgroup.ContactGroupInfoList info = new Contactgroup.ContactGroupInfoList();
        info.infoList = list.toArray(new Contactgroup.ContactGroupInfo[0]);
        return MessageNano.toByteArray(info);
    }

    /**
     * Whether a person is in the group: from the person's own record of groups. A person of the
     * directory or an external contact alike.
     */
    private static boolean inGroup(User user, long groupId) {
        long id = NativeCore.get().userInfo(user).remoteId;
        for (long group : existing(personGroups().get(id))) {
            if (group == groupId) {
                return true;
            }
        }
        return false;
    }

    /** The people in the group: the account's external contacts and colleagues whose groups hold it. */
    private static User[] groupUsers(long groupId) {
        List<User> found = new ArrayList<>();
        if (group(groupId) == null) {
            return new User[0];
        }
        Set<Long> ids = new HashSet<>();
        for (Map.Entry<Long, long[]> person : personGroups().entrySet()) {
            for (long id : existing(person.getValue())) {
                if (id == groupId) {
                    ids.add(person.getKey());
                }
            }
        }
        for (long id : ids) {
            User user = contacts().get(id);
            if (user == null) {
                User[] known = NativeCore.get().usersById(new long[] { id });
                user = known.length > 0 ? known[0] : null;
            }
            if (user != null) {
                found.add(user);
            }
        }
        return found.toArray(new User[0]);
    }

    /** The groups have their own switch in the app; the stand-in keeps groups, so it is on. */
    @Implementation
    protected boolean nativeIsSupportGroupFtFlag(long handle) {
        return true;
    }

    @Implementation
    protected void nativeSaveExternalUsersAZOrderType(long handle, int orderType) {
        synchronized (AZ_ORDER) {
            AZ_ORDER.put(NativeCore.get(), orderType);
        }
    }

    @Implementation
    protected int nativeGetExteranlUsersAZOrderType(long handle) {
        synchronized (AZ_ORDER) {
            return AZ_ORDER.containsKey(NativeCore.get()) ? AZ_ORDER.get(NativeCore.get()) : 2;
        }
    }

    @Implementation
    protected byte[] nativeGetOneCacheContactGroupInfo(long handle, long groupId) {
        Contactgroup.ContactGroupInfo group = group(groupId);
        return group == null ? null : MessageNano.toByteArray(group);
    }

    @Implementation
    protected User[] nativeGetCacheOneContactGroupInfoUsers(long handle, long groupId) {
        return groupUsers(groupId);
    }

    @Implementation
    protected void nativeGetOneContactGroupInfoUsers(long handle, long groupId, final IGetUserByIdCallback callback) {
        final User[] users = groupUsers(groupId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    /** The given people who are in the group. */
    @Implementation
    protected User[] nativeFilterContactByGroupInfo(long handle, User[] users, long groupId) {
        List<User> kept = new ArrayList<>();
        for (User user : users == null ? new User[0] : users) {
            if (user != null && inGroup(user, groupId)) {
                kept.add(user);
            }
        }
        return kept.toArray(new User[0]);
    }

    /** The stand-in keeps each person's extra information on the user itself. */
    @Implementation
    protected User nativeRefreshExtraUserInfo(long handle, User user) {
        return user;
    }

    // ---- external contacts: people of other enterprises that the account has added ----

    /** The account's external contacts by user id, in the order they were added, and the enterprises' names by id. */
    private static final Map<NativeCore, Map<Long, User>> CONTACTS = new WeakHashMap<>();
    private static final Map<NativeCore, Map<Long, String>> CORPS = new WeakHashMap<>();

    private static synchronized Map<Long, User> contacts() {
        Map<Long, User> map = CONTACTS.get(NativeCore.get());
        if (map == null) {
            map = new LinkedHashMap<>();
            CONTACTS.put(NativeCore.get(), map);
        }
        return map;
    }

    private static synchronized Map<Long, String> corps() {
        Map<Long, String> map = CORPS.get(NativeCore.get());
        if (map == null) {
            map = new LinkedHashMap<>();
            CORPS.put(NativeCore.get(), map);
        }
        return map;
    }

    /** People of other enterprises that the server knows, by user id, in the order they were made. */
    private static final Map<NativeCore, Map<Long, User>> PEOPLE = new WeakHashMap<>();

    private static synchronized Map<Long, User> people() {
        Map<Long, User> map = PEOPLE.get(NativeCore.get());
        if (map == null) {
            map = new LinkedHashMap<>();
            PEOPLE.put(NativeCore.get(), map);
        }
        return map;
    }

    /** The person of another enterprise that the server knows by the id; null for none. */
    static User person(long id) {
        return people().get(id);
    }

    /**
     * A person of the enterprise corpName (made on first use), not among the account's contacts;
     * the add-friend search finds them by mobile. Returns the person's id.
     */
    public static long addPerson(String name, String mobile, String corpName) {
        NativeCore core = NativeCore.get();
        long corpId = 0;
        for (Map.Entry<Long, String> corp : corps().entrySet()) {
            if (corp.getValue().equals(corpName)) {
                corpId = corp.getKey();
            }
        }
        if (corpId == 0) {
            corpId = core.newRemoteId();
            corps().put(corpId, corpName);
        }
        WwUser.User info = new WwUser.User();
        info.remoteId = core.newRemoteId();
        info.name = name;
        info.mobile = mobile;
        info.corpid = corpId;
        info.extras = new WwUser.UserExtras();
        people().put(info.remoteId, core.newObject(User.class, info));
        return info.remoteId;
    }

    /** What a Wx user's profile code holds before their id; the server knows it, the scanners hand it on. */
    static final String WX_CODE_PREFIX = "https://wx-profile.invalid/";
    /** The enterprise that the server keeps Wx users in. */
    static final String WX_CORP = "Wx";

    /** A Wx user, kept by the server as a person of the Wx enterprise; returns their profile code, which a scanner reads. */
    public static String addWxUser(String nickName) {
        return WX_CODE_PREFIX + addPerson(nickName, "", WX_CORP);
    }

    /** The Wx user whose profile code it is; null for another code. */
    static User wxUser(String code) {
        if (code == null || !code.startsWith(WX_CODE_PREFIX)) {
            return null;
        }
        try {
            User person = people().get(Long.parseLong(code.substring(WX_CODE_PREFIX.length())));
            return person != null && WX_CORP.equals(corps().get(NativeCore.get().userInfo(person).corpid)) ? person : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A scanned Wx profile code: the Wx user's profile (no user of the app yet); another code fails. */
    @Implementation
    protected void nativeScanContactByWXCode(long handle, String code, final IGetUserOrWeixinCallback callback) {
        User person = wxUser(code);
        final byte[] data;
        if (person != null) {
            WwUser.User info = NativeCore.get().userInfo(person);
            Contact.WeixinInfoByQrcode wx = new Contact.WeixinInfoByQrcode();
            wx.xid = info.remoteId;
            wx.nickName = info.name;
            wx.unionid = "wx" + info.remoteId;
            data = MessageNano.toByteArray(wx);
        } else {
            data = null;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(data != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, null, data);
                }
            }
        });
    }

    /** A person of another enterprise who is among the account's contacts, as after an application they accepted. */
    public static long addContact(String name, String mobile, String corpName) {
        long id = addPerson(name, mobile, corpName);
        contacts().put(id, people().get(id));
        added().add(id);
        return id;
    }

    /** People of other enterprises who have applied to the account, by user id, in the order they applied. */
    private static final Map<NativeCore, Map<Long, User>> APPLICANTS = new WeakHashMap<>();

    private static synchronized Map<Long, User> applicants() {
        Map<Long, User> map = APPLICANTS.get(NativeCore.get());
        if (map == null) {
            map = new LinkedHashMap<>();
            APPLICANTS.put(NativeCore.get(), map);
        }
        return map;
    }

    /**
     * A person of the enterprise corpName applies to the account with a greeting: they are listed
     * among its new friends (attribute 100, which the list offers to accept). Returns their id.
     */
    public static long applyToAccount(String name, String mobile, String corpName, String greeting) {
        long id = addPerson(name, mobile, corpName);
        User person = people().get(id);
        WwUser.User info = NativeCore.get().userInfo(person);
        info.extras.attribute = 100;
        info.extras.newContactApplyContent = greeting;
        NativeCore.get().setInfo(person.getNativeHandle(), MessageNano.toByteArray(info));
        applicants().put(id, person);
        return id;
    }

    /** The person becomes one of the account's contacts: no application pending (attribute 0), added. */
    private static void becomeContact(long id, User person) {
        WwUser.User info = NativeCore.get().userInfo(person);
        info.extras.attribute = 0;
        NativeCore.get().setInfo(person.getNativeHandle(), MessageNano.toByteArray(info));
        ReflectionHelpers.setField(person, "mInfoChanged", true);
        contacts().put(id, person);
        added().add(id);
    }

    /**
     * The person of another enterprise whom the account applied to accepts, on their side: they
     * become one of its contacts, and the service's observers hear that its contacts synced. False
     * when the account has not applied to them.
     */
    public static boolean acceptedBy(long id) {
        User person = people().get(id);
        if (person == null || applied().remove(id) == null) {
            return false;
        }
        becomeContact(id, person);
        final Object bridge = NativeCore.bridgeOf(ContactService.getService(), "mContactObserver");
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (bridge != null) {
                    ((IContactServiceObserver) bridge).OnSyncContactFinish(0, true);
                }
            }
        });
        return true;
    }

    // ---- contact nodes: the enterprises whose people the server opens to the add-friend search ----

    private static final Map<NativeCore, Set<Long>> NODES = new WeakHashMap<>();

    private static synchronized Set<Long> nodes() {
        Set<Long> set = NODES.get(NativeCore.get());
        if (set == null) {
            set = new java.util.LinkedHashSet<>();
            NODES.put(NativeCore.get(), set);
        }
        return set;
    }

    /** The server opens the people of the enterprise corpName, which it knows, to the search as a contact node. */
    public static void addContactNode(String corpName) {
        for (Map.Entry<Long, String> corp : corps().entrySet()) {
            if (corp.getValue().equals(corpName)) {
                nodes().add(corp.getKey());
            }
        }
    }

    /** The contact nodes, each by its enterprise's id and name, as the core keeps them from the server. */
    @Implementation
    protected byte[] nativeGetCachedContactNodes(long handle) {
        List<Contact.ContactNode> list = new ArrayList<>();
        for (long corpId : nodes()) {
            Contact.ContactNode node = new Contact.ContactNode();
            node.nodeId = NativeCore.bytes(String.valueOf(corpId));
            node.nodeName = NativeCore.bytes(corps().get(corpId));
            list.add(node);
        }
        Contact.NodeList nodeList = new Contact.NodeList();
        nodeList.contatNodes = list.toArray(new Contact.ContactNode[0]);
        return MessageNano.toByteArray(nodeList);
    }

    @Implementation
    protected void nativeGetContactNode(long handle, final IGetContactNodeCallback callback) {
        final byte[] data = nativeGetCachedContactNodes(handle);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, data, null);
                }
            }
        });
    }

    /** The people of the node (of every node when none is named) whose mobile is the key or whose name holds it; none fails (1). */
    @Implementation
    protected void nativeSearchNodeContact(long handle, String nodeId, String key, final IGetUserByIdCallback callback) {
        List<User> found = new ArrayList<>();
        String text = lower(key).trim();
        for (User person : people().values()) {
            WwUser.User info = NativeCore.get().userInfo(person);
            boolean inNode = nodes().contains(info.corpid) && (nodeId == null || nodeId.isEmpty() || nodeId.equals(String.valueOf(info.corpid)));
            if (inNode && !text.isEmpty() && (text.equals(info.mobile) || lower(info.name).contains(text))) {
                found.add(person);
            }
        }
        final User[] users = named(found);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(users.length > 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, users);
                }
            }
        });
    }

    /** The brief information of an enterprise that the core holds (its accounts' enterprises and its people's); null for others. */
    @Implementation
    protected byte[] nativeGetCachedBreifInfo(long handle, long corpId) {
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpOfId(corpId);
        if (corp == null && corps().containsKey(corpId)) {
            corp = new GrandLogin.CorpBriefInfo();
            corp.corpid = corpId;
            corp.corpName = corps().get(corpId);
        }
        return corp == null ? null : MessageNano.toByteArray(corp);
    }

    /** The enterprises of the account's external contacts, and the contacts. */
    @Implementation
    protected void nativeGetCorpInfoListAndUserList(long handle, final IGetCorpListAndUserListCallback callback) {
        List<GrandLogin.CorpBriefInfo> list = new ArrayList<>();
        for (Map.Entry<Long, String> corp : corps().entrySet()) {
            GrandLogin.CorpBriefInfo info = new GrandLogin.CorpBriefInfo();
            info.corpid = corp.getKey();
            info.corpName = corp.getValue();
            list.add(info);
        }
        GrandLogin.CorpInfoList corpList = new GrandLogin.CorpInfoList();
        corpList.corps = list.toArray(new GrandLogin.CorpBriefInfo[0]);
        final byte[] data = MessageNano.toByteArray(corpList);
        final User[] users = contacts().values().toArray(new User[0]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, data, users);
                }
            }
        });
    }

    /**
     * The account's people matched by kind: its external contacts (4), who are also those it added
     * before (1000); the people who applied to it (5); the people whose mobile is in the phone book
     * that it uploaded (2); matches through WeChat (1) or mail (3) are none, as no such accounts are
     * kept.
     */
    @Implementation
    protected void nativeGetMatchedContactList(long handle, int type, final IGetUserByIdCallback callback) {
        final User[] users = matched(type);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    private static User[] matched(int type) {
        return type == 4 || type == 1000 ? named(contacts().values())
                : type == 5 ? named(applicants().values()) : type == 2 ? phoneMatches(null) : new User[0];
    }

    /** Whether the account holds people of the kind, as GetMatchedContactList lists them. */
    @Implementation
    protected boolean nativeHasContactList(long handle, int type) {
        return matched(type).length > 0;
    }

    // ---- the phone book: the numbers and names of the phone's contacts that an account uploaded ----

    /** The phone book that each account uploaded last, number to name, by the account's user id. */
    private static final Map<NativeCore, Map<Long, Map<String, String>>> PHONE_BOOKS = new WeakHashMap<>();

    private static synchronized Map<Long, Map<String, String>> phoneBooks() {
        Map<Long, Map<String, String>> map = PHONE_BOOKS.get(NativeCore.get());
        if (map == null) {
            map = new HashMap<>();
            PHONE_BOOKS.put(NativeCore.get(), map);
        }
        return map;
    }

    /**
     * Keeps the numbers and names for the signed-in account, in place of those it uploaded before;
     * then the service's observers hear that the phone book's matches (2) synced.
     */
    @Implementation
    protected void nativeSyncPhoneContact(long handle, String[] phones, String[] names) {
        Map<String, String> book = new LinkedHashMap<>();
        for (int i = 0; phones != null && i < phones.length; i++) {
            if (phones[i] != null) {
                book.put(phones[i], names != null && i < names.length && names[i] != null ? names[i] : "");
            }
        }
        phoneBooks().put(NativeCore.get().selfRemoteId(), book);
        final Object bridge = NativeCore.bridgeOf(mRealService, "mContactObserver");
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (bridge != null) {
                    ((IContactServiceObserver) bridge).OnSyncContactFinish(2, true);
                }
            }
        });
    }

    /**
     * The people whom the search by mobile finds for a number of the account's phone book (all, or
     * for a key the number itself and those whose number or name there holds it), each once; a
     * number written with "+86" (the code that sign-in numbers carry) before the mobile is searched
     * as that mobile. All of them (no key) are each named by the name that the phone book uploaded
     * with their number, as the app keys its phone book by the number as written there.
     */
    private static User[] phoneMatches(String key) {
        NativeCore core = NativeCore.get();
        Map<Long, User> found = new LinkedHashMap<>();
        for (User user : key == null ? new ArrayList<User>() : byMobile(key)) {
            found.put(core.userInfo(user).remoteId, user);
        }
        Map<String, String> book = phoneBooks().get(core.selfRemoteId());
        String code = "+" + InternationalCodeEngine.DEFAULT_INTERNATIONAL_CODE;
        for (String phone : book == null ? new ArrayList<String>() : book.keySet()) {
            if (key == null || !key.isEmpty() && (phone.contains(key) || lower(book.get(phone)).contains(lower(key)))) {
                for (User user : byMobile(phone.startsWith(code) ? phone.substring(code.length()) : phone)) {
                    WwUser.User info = core.userInfo(user);
                    if (key == null) {
                        info.recommendNickName = book.get(phone);
                        user = core.newObject(User.class, info);
                    }
                    found.put(info.remoteId, user);
                }
            }
        }
        return found.values().toArray(new User[0]);
    }

    /** The external contacts whose name, remark or mobile holds the keyword, ignoring case. */
    static User[] searchContacts(String keyword) {
        List<User> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return new User[0];
        }
        for (User user : contacts().values()) {
            WwUser.User info = NativeCore.get().userInfo(user);
            String remark = info.extras == null ? "" : NativeCore.text(info.extras.realRemark);
            if (lower(info.name).contains(key) || lower(remark).contains(key) || lower(info.mobile).contains(key)) {
                found.add(user);
            }
        }
        return found.toArray(new User[0]);
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
