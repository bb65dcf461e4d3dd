package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the enterprise server's check of a new enterprise against the existing ones.
 * Enterprises take in members by their work mail before those members have an account (a test's
 * own call). A user who asks to create an enterprise with such a mail (recommendation type 1) is
 * recommended those enterprises instead; the code sent to the mail, typed back, proves the member
 * theirs, and the enterprise joins their enterprises. A request without a recommendation to make,
 * or one that asks for none (type 0), creates the enterprise with the user as its administrator.
 * An enterprise's Wx group (room) that a phone's user is in is recommended to that phone when it
 * registers. It keeps in memory only what it receives; reset() forgets everything.
 */
public final class CorpRecommendations {
    /** The members taken in by work mail and not activated yet, each with its enterprise. */
    private static final List<GrandLogin.RecommCorpVidInfo> sMembers = new ArrayList<>();
    /** The server's answer to a code asked for a phone that an enterprise's group holds. */
    static final int ROOM_RECOMMENDED = 52;
    /** The enterprise whose group holds each phone ("86-138..."), as the server recommends it. */
    private static final java.util.Map<String, GrandLogin.VirtualRecommCorpVidInfo> sRooms = new java.util.HashMap<>();
    /** The enterprise recommended at the last code asked for, or null. */
    private static GrandLogin.VirtualRecommCorpVidInfo sRecommendedRoom = null;

    private CorpRecommendations() {
    }

    public static void reset() {
        sMembers.clear();
        sRooms.clear();
        sRecommendedRoom = null;
    }

    /**
     * An enterprise of the given name, created by its owner, has the phone's user in its Wx group
     * (a test's own call); it takes new members or not. Returns the enterprise's id.
     */
    public static long addRoomMember(String corpName, String ownerName, boolean accepted, String internationalCode, String phone) {
        GrandLogin.VirtualRecommCorpVidInfo room = new GrandLogin.VirtualRecommCorpVidInfo();
        room.corpid = NativeCore.get().newRemoteId();
        room.corpBrifeInfo = new GrandLogin.CorpBriefInfo();
        room.corpBrifeInfo.corpid = room.corpid;
        room.corpBrifeInfo.corpName = corpName;
        room.corpBrifeInfo.corpFullName = corpName;
        room.corpBrifeInfo.ownername = ownerName;
        room.corpBrifeInfo.isAccepted = accepted;
        sRooms.put(internationalCode + "-" + phone, room);
        return room.corpid;
    }

    /** A code is asked for the phone: whether an enterprise's group holds it, which is then the one recommended. */
    static boolean recommendRoom(String phoneKey) {
        sRecommendedRoom = sRooms.get(phoneKey);
        return sRecommendedRoom != null;
    }

    /** The enterprise recommended at the last code asked for, serialized; null when none was. */
    static byte[] recommendedRoom() {
        return sRecommendedRoom == null ? null : MessageNano.toByteArray(sRecommendedRoom);
    }

    /**
     * An enterprise of the given name, created by its owner, takes in a member (by name) with a work
     * mail, who has not activated the account yet (a test's own call). Returns the enterprise's id.
     */
    public static long addMemberByMail(String corpName, String ownerName, String memberName, String mail) {
        NativeCore core = NativeCore.get();
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.corpid = core.newRemoteId();
        corp.corpName = corpName;
        corp.corpFullName = corpName;
        corp.ownername = ownerName;
        corp.status = GrandLogin.MBRSTAT_ACTIVE;
        GrandLogin.RecommCorpVidInfo member = new GrandLogin.RecommCorpVidInfo();
        member.corpid = corp.corpid;
        member.corpName = corpName;
        member.vid = core.newRemoteId();
        member.email = mail;
        member.userName = memberName;
        member.realRecommInfo = new GrandLogin.VirtualRecommCorpVidInfo();
        member.realRecommInfo.corpid = corp.corpid;
        member.realRecommInfo.corpBrifeInfo = corp;
        sMembers.add(member);
        return corp.corpid;
    }

    /**
     * The code sent to the mail was typed back: each enterprise that holds a member by the mail
     * takes the current user in as that member. Returns whether any did.
     */
    static boolean activate(String mail) {
        NativeCore core = NativeCore.get();
        boolean found = false;
        Iterator<GrandLogin.RecommCorpVidInfo> members = sMembers.iterator();
        while (core.current() != null && mail != null && members.hasNext()) {
            GrandLogin.RecommCorpVidInfo member = members.next();
            if (mail.equalsIgnoreCase(member.email)) {
                WwUser.User user = core.userInfo(core.current().self);
                GrandLogin.CorpBriefInfo corp = copy(member.realRecommInfo.corpBrifeInfo);
                corp.vid = member.vid;
                corp.staffInfo = new GrandLogin.StaffInfo();
                corp.staffInfo.name = user.name;
                corp.staffInfo.corpMail = mail;
                core.current().corps.add(corp);
                members.remove();
                found = true;
            }
        }
        return found;
    }

    /**
     * Answers a request to create an enterprise: the enterprises recommended instead (type 1, a
     * mail that they hold), or the new enterprise, which the user enters as its administrator.
     * Returns false, answering nothing, for a request to make the user's virtual enterprise real.
     */
    static boolean create(GrandLogin.CreateRealCorp create, final ICreateRealCorpCallback callback) {
        NativeCore core = NativeCore.get();
        if (core.current() == null || hasVirtualCorp(core) && create.recommType == 0) {
            return false;
        }
        GrandLogin.RecommCorpInfoList recommended = new GrandLogin.RecommCorpInfoList();
        List<GrandLogin.RecommCorpVidInfo> held = new ArrayList<>();
        for (GrandLogin.RecommCorpVidInfo member : sMembers) {
            if (create.recommType == 1 && create.mail != null && create.mail.equalsIgnoreCase(member.email)) {
                held.add(member);
            }
        }
        recommended.corps = held.toArray(new GrandLogin.RecommCorpVidInfo[0]);
        byte[] data = null;
        if (held.isEmpty() && create.corpName != null && !create.corpName.trim().isEmpty() && core.createCorp(create.corpName, create.ownerName) != 0) {
            GrandLogin.CorpBriefInfo corp = core.current().corps.get(core.current().corps.size() - 1);
            corp.corpFullName = create.corpName;
            corp.mail = create.mail == null ? "" : create.mail;
            data = MessageNano.toByteArray(corp);
        }
        final int result = held.isEmpty() && data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        final byte[] corpData = data;
        final byte[] recommData = held.isEmpty() ? null : MessageNano.toByteArray(recommended);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result, "", corpData, recommData);
                }
            }
        });
        return true;
    }

    private static boolean hasVirtualCorp(NativeCore core) {
        long corpId = core.userInfo(core.current().self).corpid;
        for (GrandLogin.CorpBriefInfo corp : core.current().corps) {
            if (corp.corpid == corpId && corp.corpStat == GrandLogin.CorpBriefInfo.UNAUTH_CORP) {
                return true;
            }
        }
        return false;
    }

    private static GrandLogin.CorpBriefInfo copy(GrandLogin.CorpBriefInfo corp) {
        try {
            return GrandLogin.CorpBriefInfo.parseFrom(MessageNano.toByteArray(corp));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
