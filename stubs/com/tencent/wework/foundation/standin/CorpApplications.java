package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the enterprise server's applications to join an enterprise. People outside it
 * apply on its join page (a test's own call); they find the enterprises that hold their
 * application by a code sent to their phone or mail, and send it again; the enterprise's
 * administrator is told of each in the team's chat, by a card to pass or reject it there, lists,
 * reads, passes and rejects them, and a passed applicant becomes a member.
 * An applicant who logs in by phone sees their applications among their enterprises and may
 * send one again from there.
 * It keeps in memory only what it receives; reset() forgets everything.
 */
public final class CorpApplications {
    /** The server's answer when the application was already decided. */
    static final int ERR_DECIDED = 13;

    /** The applications of each enterprise, by enterprise, in the order received. */
    private static final Map<Long, List<TeamCommon.ApplicationRecord>> sRecords = new LinkedHashMap<>();
    /** Who sent each application (a phone as "86-138...", or "mail-" and the mail), by its key. */
    private static final Map<Long, String> sApplicants = new HashMap<>();
    /** Each enterprise that took applications, as the server shows it to applicants. */
    private static final Map<Long, GrandLogin.CorpBriefInfo> sCorps = new HashMap<>();
    /** The applicant whose code an enterprise search last checked: the one who may send again. */
    private static String sSearcher = null;
    /** The cards in the team's chat that told the administrators of each application, by its key. */
    private static final Map<Long, List<Message>> sNotices = new HashMap<>();

    private CorpApplications() {
    }

    public static void reset() {
        sRecords.clear();
        sApplicants.clear();
        sCorps.clear();
        sSearcher = null;
        sNotices.clear();
    }

    /**
     * Someone applies on the enterprise's join page to become a member (a test's own call), by
     * phone, or by mail when phone is null. An enterprise that takes no new members refuses it.
     * Returns the application's key, or 0 when refused.
     */
    public static long receive(GrandLogin.CorpBriefInfo corp, String internationalCode, String phone, String mail, String name) {
        if (!settings(corp.corpid).isAccepted) {
            return 0L;
        }
        TeamCommon.ApplicationRecord record = new TeamCommon.ApplicationRecord();
        record.key = NativeCore.get().newRemoteId();
        record.keyType = phone != null ? TeamCommon.AKTYPE_MOBILE : TeamCommon.AKTYPE_EMAIL;
        record.status = GrandLogin.MBRSTAT_APPLYING;
        record.name = name;
        record.mobile = phone != null ? phone : "";
        record.internationCode = phone != null ? internationalCode : "";
        record.email = mail != null ? mail : "";
        record.createTime = (int) NativeCore.nowSeconds();
        record.applyTime = record.createTime;
        record.attemptCount = 1;
        try {
            sCorps.put(corp.corpid, GrandLogin.CorpBriefInfo.parseFrom(MessageNano.toByteArray(corp)));
        } catch (Exception e) {
            return 0L;
        }
        recordsOf(corp.corpid).add(record);
        sApplicants.put(record.key, phone != null ? internationalCode + "-" + phone : "mail-" + mail);
        notice(record);
        return record.key;
    }

    /**
     * The server tells the administrators of the waiting application: a card (an admin message of
     * type 1001 that carries the application) in the team's chat, where they pass or reject it.
     */
    private static void notice(TeamCommon.ApplicationRecord record) {
        WwRichmessage.AdminMessage card = new WwRichmessage.AdminMessage();
        card.contentType = 1001;
        card.title = NativeCore.bytes("Application to join the enterprise");
        card.subject = NativeCore.bytes(record.name);
        card.description = NativeCore.bytes(record.mobile.isEmpty() ? record.email : record.mobile);
        WwMessage.Message notice = new WwMessage.Message();
        notice.contentType = 501;
        notice.content = MessageNano.toByteArray(carrying(card, record));
        List<Message> notices = sNotices.get(record.key);
        if (notices == null) {
            notices = new ArrayList<>();
            sNotices.put(record.key, notices);
        }
        notices.add(NativeCore.get().noticeAdministrators(notice));
    }

    /** The card with the application as it stands. */
    private static WwRichmessage.AdminMessage carrying(WwRichmessage.AdminMessage card, TeamCommon.ApplicationRecord record) {
        WwRichmessage.InviteMessage invite = new WwRichmessage.InviteMessage();
        invite.record = MessageNano.toByteArray(record);
        return card.setExtension(WwRichmessage.iNVITEMESSAGE, invite);
    }

    /** The applications of the enterprise, as its administrator sees them. */
    public static List<TeamCommon.ApplicationRecord> of(long corpId) {
        return new ArrayList<>(recordsOf(corpId));
    }

    private static List<TeamCommon.ApplicationRecord> recordsOf(long corpId) {
        List<TeamCommon.ApplicationRecord> records = sRecords.get(corpId);
        if (records == null) {
            records = new ArrayList<>();
            sRecords.put(corpId, records);
        }
        return records;
    }

    private static Corpinfo.CorpConfig settings(long corpId) {
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        ShadowTeamService.apply(corpId, config);
        return config;
    }

    // ---- the applicant ----

    /**
     * The enterprises that the applicant's verified phone or mail finds: those holding an
     * application of theirs that waits or was rejected, with what they applied with, and those
     * the phone's account is a member of. The applicant may then send an application again.
     */
    static byte[] search(String applicant) {
        sSearcher = applicant;
        List<GrandLogin.CorpBriefInfo> found = applied(applicant);
        NativeCore.Account account = NativeCore.get().accountOfPhone(applicant);
        if (account != null) {
            found.addAll(account.corps);
        }
        GrandLogin.CorpInfoList list = new GrandLogin.CorpInfoList();
        list.corps = found.toArray(new GrandLogin.CorpBriefInfo[0]);
        return MessageNano.toByteArray(list);
    }

    /**
     * The enterprises holding an application of the applicant's that waits or was rejected, with
     * what they applied with; a login of the applicant's phone lists them with its enterprises.
     */
    static List<GrandLogin.CorpBriefInfo> applied(String applicant) {
        List<GrandLogin.CorpBriefInfo> found = new ArrayList<>();
        for (Map.Entry<Long, List<TeamCommon.ApplicationRecord>> corp : sRecords.entrySet()) {
            for (TeamCommon.ApplicationRecord record : corp.getValue()) {
                if (applicant.equals(sApplicants.get(record.key)) && (record.status == GrandLogin.MBRSTAT_APPLYING
                        || record.status == GrandLogin.MBRSTAT_REJECTED)) {
                    GrandLogin.CorpBriefInfo brief = copy(sCorps.get(corp.getKey()));
                    Corpinfo.CorpConfig settings = settings(corp.getKey());
                    brief.status = record.status;
                    brief.vid = 0L;
                    brief.isAccepted = settings.isAccepted;
                    brief.joinNeedVerify = settings.joinNeedVerify;
                    brief.appliInfo = new GrandLogin.AppliInfo();
                    brief.appliInfo.name = record.name;
                    brief.appliInfo.phone = record.mobile;
                    brief.appliInfo.mail = record.email;
                    brief.appliInfo.internationCode = record.internationCode;
                    found.add(brief);
                }
            }
        }
        return found;
    }

    private static GrandLogin.CorpBriefInfo copy(GrandLogin.CorpBriefInfo corp) {
        try {
            return GrandLogin.CorpBriefInfo.parseFrom(MessageNano.toByteArray(corp));
        } catch (Exception e) {
            return new GrandLogin.CorpBriefInfo();
        }
    }

    /** The application to the enterprise of the searched applicant, or else of the phone logged in; or null. */
    private static TeamCommon.ApplicationRecord searchersRecord(long corpId) {
        NativeCore.Account current = NativeCore.get().current();
        String applicant = sSearcher != null ? sSearcher : current != null ? current.phone : null;
        for (TeamCommon.ApplicationRecord record : recordsOf(corpId)) {
            if (applicant != null && applicant.equals(sApplicants.get(record.key))) {
                return record;
            }
        }
        return null;
    }

    /**
     * The searched applicant sends the application to the enterprise again, with the name, phone
     * and mail given; it waits for the administrator once more. Refused when the enterprise takes
     * no new members or holds no application of theirs; answered 13 when it was passed already.
     * The phone logged in that holds none yet applies with the name given, as on the join page.
     */
    static int resend(long corpId, GrandLogin.AppliInfo info) {
        TeamCommon.ApplicationRecord record = searchersRecord(corpId);
        NativeCore.Account current = NativeCore.get().current();
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpOfId(corpId);
        if (record == null && sSearcher == null && current != null && corp != null && info != null) {
            String code = current.phone.substring(0, current.phone.indexOf('-'));
            return receive(corp, code, current.phone.substring(code.length() + 1), null, info.name) == 0L
                    ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        }
        if (record == null || info == null || !settings(corpId).isAccepted) {
            return NativeCore.ERR_FAILED;
        }
        if (record.status == GrandLogin.MBRSTAT_ACTIVE) {
            return ERR_DECIDED;
        }
        record.name = info.name;
        record.mobile = info.phone;
        record.email = info.mail;
        record.status = GrandLogin.MBRSTAT_APPLYING;
        record.attemptCount++;
        record.applyTime = (int) NativeCore.nowSeconds();
        record.hasRead = false;
        notice(record);
        return NativeCore.ERR_NONE;
    }

    /** The searched applicant saw that the enterprise rejected the application: it is dropped. */
    static int confirmRejected(long corpId) {
        TeamCommon.ApplicationRecord record = searchersRecord(corpId);
        if (record == null || record.status != GrandLogin.MBRSTAT_REJECTED) {
            return NativeCore.ERR_FAILED;
        }
        recordsOf(corpId).remove(record);
        sApplicants.remove(record.key);
        return NativeCore.ERR_NONE;
    }

    // ---- the administrator ----

    /** The enterprise the current user administers, or null. */
    static GrandLogin.CorpBriefInfo administered() {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.current();
        if (account != null) {
            WwUser.User user = core.userInfo(account.self);
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.corpid == user.corpid && corp.adminVid == user.remoteId) {
                    return corp;
                }
            }
        }
        return null;
    }

    /** The applications of the administered enterprise; null when the user administers none. */
    static byte[] adminInfo() {
        GrandLogin.CorpBriefInfo corp = administered();
        if (corp == null) {
            return null;
        }
        TeamCommon.CorpAdminInfo info = new TeamCommon.CorpAdminInfo();
        info.applications = recordsOf(corp.corpid).toArray(new TeamCommon.ApplicationRecord[0]);
        return MessageNano.toByteArray(info);
    }

    /**
     * The administrator passes (or rejects) a waiting application: it is decided by them now; a
     * passed applicant becomes a colleague and, when their phone has an account, a member of the
     * enterprise there (else at the phone's first login). Returns the decided application, or null when it is not one of theirs
     * that waits.
     */
    static TeamCommon.ApplicationRecord decide(boolean pass, byte[] recordBytes) {
        GrandLogin.CorpBriefInfo corp = administered();
        TeamCommon.ApplicationRecord asked;
        try {
            asked = TeamCommon.ApplicationRecord.parseFrom(recordBytes);
        } catch (Exception e) {
            return null;
        }
        TeamCommon.ApplicationRecord record = null;
        for (TeamCommon.ApplicationRecord each : corp == null ? new ArrayList<TeamCommon.ApplicationRecord>() : recordsOf(corp.corpid)) {
            if (each.key == asked.key && each.status == GrandLogin.MBRSTAT_APPLYING) {
                record = each;
            }
        }
        if (record == null) {
            return null;
        }
        NativeCore core = NativeCore.get();
        WwUser.User admin = core.userInfo(core.current().self);
        record.status = pass ? GrandLogin.MBRSTAT_ACTIVE : GrandLogin.MBRSTAT_REJECTED;
        record.decisionTime = (int) NativeCore.nowSeconds();
        record.managerGid = admin.remoteId;
        record.manageName = admin.name;
        record.hasRead = true;
        if (pass) {
            record.vid = core.addUser(record.name, record.mobile, core.rootDepartment());
            NativeCore.Account account = core.accountOfPhone(sApplicants.get(record.key));
            if (account != null) {
                join(account, corp, record);
            }
        }
        shown(record);
        return record;
    }

    /** The application's cards show where it stands now. */
    private static void shown(TeamCommon.ApplicationRecord record) {
        NativeCore core = NativeCore.get();
        for (Message notice : sNotices.containsKey(record.key) ? sNotices.get(record.key) : new ArrayList<Message>()) {
            try {
                WwRichmessage.AdminMessage card = WwRichmessage.AdminMessage.parseFrom(core.messageInfo(notice).content);
                core.updateNotice(notice, MessageNano.toByteArray(carrying(card, record)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void join(NativeCore.Account account, GrandLogin.CorpBriefInfo corp, TeamCommon.ApplicationRecord record) {
        GrandLogin.CorpBriefInfo member = copy(corp);
        member.vid = record.vid;
        member.status = GrandLogin.MBRSTAT_ACTIVE;
        member.staffInfo = new GrandLogin.StaffInfo();
        member.staffInfo.name = record.name;
        member.staffInfo.phone = record.mobile;
        member.staffInfo.internationCode = record.internationCode;
        account.corps.add(member);
    }

    /**
     * A phone's first login creates its account: the enterprises that passed the phone's
     * applications before take it in, and its user is named as the applicant.
     */
    static void joinPassed(NativeCore.Account account) {
        for (Map.Entry<Long, List<TeamCommon.ApplicationRecord>> corp : sRecords.entrySet()) {
            for (TeamCommon.ApplicationRecord record : corp.getValue()) {
                if (account.phone.equals(sApplicants.get(record.key)) && record.status == GrandLogin.MBRSTAT_ACTIVE) {
                    join(account, sCorps.get(corp.getKey()), record);
                    WwUser.User user = NativeCore.get().userInfo(account.self);
                    user.name = record.name;
                    NativeCore.get().setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
                }
            }
        }
    }

    /** The administrator has seen the applications of the given keys; false when they administer none. */
    static boolean markRead(long[] keys) {
        GrandLogin.CorpBriefInfo corp = administered();
        if (corp == null) {
            return false;
        }
        for (TeamCommon.ApplicationRecord record : recordsOf(corp.corpid)) {
            for (long key : keys) {
                record.hasRead = record.hasRead || record.key == key;
            }
        }
        return true;
    }
}
