package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import unnamed.ProtoMessages;

/**
 * Stand-in for the enterprise's login server (agency search, domains and login modes, the sessions
 * that a checked SMS code hands out), which is not part of this build. It serves the deployment
 * from this machine: an agency search for any name finds that name here, and the domains it
 * answers are this machine's. It keeps in memory only what the app hands it; the accounts behind
 * the sessions are NativeCore's. reset() forgets everything, as NativeCore.reset() does.
 */
public final class LoginServer {
    /** This machine, where the stand-in serves the deployment's intranet and extranet domains. */
    static final String HOST = "127.0.0.1";
    static final int PORT = 8080;

    /** The server's answer when it cannot be reached (no host given). */
    static final int ERR_NETWORK = 155;

    private static LoginServer sServer = new LoginServer();

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mSessions = new HashMap<>();
    /** The password of each account (by its phone) that has set one, and the login names of those accounts. */
    private final Map<String, String> mPasswords = new HashMap<>();
    private final Map<String, String> mLoginNames = new HashMap<>();
    /** The one-time tickets of a checked password-reset code, each for one account's phone. */
    private final Map<String, String> mResetTickets = new HashMap<>();
    private String mAgencyName = "";
    private long mCorpId = 0L;
    private byte[] mDomains = null;

    /** A PC login by QR code: shown on the PC, scanned by the phone, then confirmed or refused there. */
    public static final int PC_SHOWN = 0;
    public static final int PC_SCANNED = 1;
    public static final int PC_CONFIRMED = 2;
    public static final int PC_REFUSED = 3;
    private final Map<String, Integer> mPcLogins = new HashMap<>();
    /** The device type (Common.CliInfo.DEVTYPE_*) that the PC of each login code reported. */
    private final Map<String, Integer> mPcTypes = new HashMap<>();
    /** The applications for a new device (the reason given), for the administrator to decide. */
    private final java.util.List<String> mDeviceApplications = new java.util.ArrayList<>();
    /** The accounts (by phone) verified on this device: by an SMS code or by the safe verification. */
    private final java.util.Set<String> mVerifiedHere = new java.util.HashSet<>();
    /** The account whose password was right on an unverified device, waiting for the safe verification. */
    private String mPendingVerify = null;
    /** The account (by phone) that last logged in through this server on this device. */
    private String mLastHere = null;
    /** How that account logged in (2 account and password, 3 SMS code), as the local login info reports it. */
    private int mLoginType = 0;
    /** The hosts that the user's last domain fetch went to. */
    private WwLoginKeys.HostInfo mHosts = null;
    /** The enterprise (by its member's vid) of that account that the user chose to enter, until it is entered. */
    private long mChosenVid = 0L;
    /** The passwords that enterprises gave their members, by enterprise. */
    private final Map<Long, String> mMemberPasswords = new HashMap<>();

    public static LoginServer get() {
        return sServer;
    }

    static void reset() {
        sServer = new LoginServer();
    }

    /** The agency of the given name, served from this machine; a blank name finds none. */
    WwLoginKeys.LocalSearchRsp search(String key) {
        WwLoginKeys.LocalSearchRsp rsp = new WwLoginKeys.LocalSearchRsp();
        if (key == null || key.trim().isEmpty()) {
            rsp.errcode = 1;
            rsp.errmsg = NativeCore.bytes("No organization of this name");
            return rsp;
        }
        mAgencyName = key.trim();
        rsp.agencyname = NativeCore.bytes(mAgencyName);
        rsp.intranetDomains = domain();
        rsp.extranetDomains = domain();
        return rsp;
    }

    private static WwLoginKeys.LocalDomin domain() {
        WwLoginKeys.LocalDomin domain = new WwLoginKeys.LocalDomin();
        domain.domin = NativeCore.bytes(HOST);
        domain.port = PORT;
        return domain;
    }

    /**
     * The domains and login modes of the deployment at the given hosts, kept as the settings'
     * domain info; null when neither host is given (the server cannot be reached). The server
     * offers login by SMS code and by account and password, and sign-in by Wx when the
     * administrator offers it; third-app sign-in is not available here.
     */
    byte[] fetchDomains(String intranetHost, int intranetPort, String extranetHost, int extranetPort) {
        boolean noIntranet = intranetHost == null || intranetHost.isEmpty();
        boolean noExtranet = extranetHost == null || extranetHost.isEmpty();
        if (noIntranet && noExtranet) {
            return null;
        }
        WwLoginKeys.DomainsInfo info = new WwLoginKeys.DomainsInfo();
        info.agencyName = mAgencyName;
        info.shortHost = noExtranet ? intranetHost : extranetHost;
        info.shortPort = noExtranet ? intranetPort : extranetPort;
        info.loginTypeVcode = new WwLoginKeys.LoginTypeVcode();
        info.loginTypeVcode.isActive = true;
        info.loginTypeVcode.sort = 1;
        info.loginTypeVcode.name = NativeCore.bytes("SMS code");
        info.loginTypeAccount = new WwLoginKeys.LoginTypeAccount();
        info.loginTypeAccount.isActive = true;
        info.loginTypeAccount.sort = 2;
        info.loginTypeAccount.name = NativeCore.bytes("Account");
        if (mWxOffered) {
            info.loginTypeWeixin = new WwLoginKeys.LoginTypeWeixin();
            info.loginTypeWeixin.isActive = true;
            info.loginTypeWeixin.sort = 3;
            info.loginTypeWeixin.name = NativeCore.bytes("Wx");
        }
        info.appForgetpwd = true;
        info.appModifypwd = true;
        // the user picks the enterprise to enter when the account is a member of several
        info.ww210Sid = true;
        mHosts = new WwLoginKeys.HostInfo();
        mHosts.intranetHost = noIntranet ? "" : intranetHost;
        mHosts.intranetPort = intranetPort;
        mHosts.extranetHost = noExtranet ? "" : extranetHost;
        mHosts.extranetPort = extranetPort;
        // voice calls between colleagues are offered
        info.voip = true;
        // red envelopes are sent and opened in chats
        info.hongbao = true;
        // the account's devices can be listed, renamed and removed
        info.ww140Devicemanagement = true;
        // a user may apply to log in from a device the account has not used, for the administrator to pass
        info.ww160ApplyNewDevice = true;
        mDomains = MessageNano.toByteArray(info);
        return mDomains;
    }

    /** The domain info last fetched, or null before any fetch. */
    byte[] domains() {
        return mDomains;
    }

    /** Where the server's web pages are: the host that the last domain fetch went to (its extranet's when given), else this machine. */
    String webAddress() {
        boolean extranet = mHosts != null && !mHosts.extranetHost.isEmpty();
        return mHosts == null ? "http://" + HOST + ":" + PORT : extranet ? "http://" + mHosts.extranetHost + ":" + mHosts.extranetPort
                : "http://" + mHosts.intranetHost + ":" + mHosts.intranetPort;
    }

    /**
     * A mobile number the server accepts: digits only, 11 of them starting with 1 for code 86,
     * else 5 to 15.
     */
    static boolean isValidMobile(String internationalCode, String phone) {
        if (phone == null || !phone.matches("[0-9]+")) {
            return false;
        }
        if ("86".equals(internationalCode)) {
            return phone.length() == 11 && phone.charAt(0) == '1';
        }
        return phone.length() >= 5 && phone.length() <= 15;
    }

    /** Hands out a session for the checked account: its user's id and a fresh ticket. */
    ProtoMessages.SessionKey openSession(String phoneKey, long vid) {
        byte[] tgt = new byte[16];
        mRandom.nextBytes(tgt);
        ProtoMessages.SessionKey session = new ProtoMessages.SessionKey();
        session.vid = vid;
        session.tgt = tgt;
        mSessions.put(ticket(session), phoneKey);
        return session;
    }

    /** The phone of the account the session was handed out for, once (the session is used up). */
    String useSession(ProtoMessages.SessionKey session) {
        return session == null ? null : mSessions.remove(ticket(session));
    }

    private static String ticket(ProtoMessages.SessionKey session) {
        return session.vid + ":" + new String(session.tgt == null ? new byte[0] : session.tgt, StandardCharsets.ISO_8859_1);
    }

    /**
     * The organization that the server serves takes in an account that logs in through it: the
     * account's user becomes an active member of the organization's enterprise, named after
     * the agency, and of its top department, once, and the user of no enterprise yet is in it;
     * an account that enrolls nowhere stays out.
     */
    void enroll(NativeCore core, NativeCore.Account account, int loginType) {
        mLastHere = account.phone;
        mLoginType = loginType;
        if (mUnenrolled.contains(account.phone)) {
            return;
        }
        if (mCorpId == 0L) {
            mCorpId = core.newRemoteId();
        }
        for (GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.corpid == mCorpId) {
                core.joinRootDepartment(mCorpId, corp.corpName, corp.vid);
                enterFirst(core, account, corp);
                return;
            }
        }
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.corpid = mCorpId;
        corp.corpName = mAgencyName;
        corp.vid = core.userInfo(account.self).remoteId;
        corp.status = GrandLogin.MBRSTAT_ACTIVE;
        // the member's own card there, as addCorp gives it (the switch account list reads it)
        corp.staffInfo = new GrandLogin.StaffInfo();
        corp.staffInfo.name = core.userInfo(account.self).name;
        corp.staffInfo.phone = core.userInfo(account.self).mobile;
        corp.staffInfo.internationCode = core.userInfo(account.self).internationCode;
        account.corps.add(corp);
        core.joinRootDepartment(mCorpId, mAgencyName, corp.vid);
        enterFirst(core, account, corp);
    }

    /** A user in no enterprise yet logs in as the organization's member: its enterprise is the user's. */
    private static void enterFirst(NativeCore core, NativeCore.Account account, GrandLogin.CorpBriefInfo corp) {
        if (core.userInfo(account.self).corpid == 0L) {
            core.enterCorp(account, corp);
        }
    }

    /** The accounts (by phone) that the organization's enterprise does not take in. */
    private final java.util.Set<String> mUnenrolled = new java.util.HashSet<>();

    /**
     * The organization's enterprise does not take in the phone's account at its logins (a test's
     * own call): the account is in no enterprise until it creates or joins one.
     */
    public void enrollNowhere(String internationalCode, String phone) {
        mUnenrolled.add(internationalCode + "-" + phone);
    }

    /**
     * Sets the account's password. The first password needs no old one; a later one needs the
     * current password unless the check is waived. From then on the account's mobile number is
     * its login name. Returns false when the old password is wrong.
     */
    boolean setPassword(NativeCore.Account account, String oldPassword, String newPassword, boolean noPasswordCheck) {
        String current = mPasswords.get(account.phone);
        if (current != null && !noPasswordCheck && !current.equals(oldPassword)) {
            return false;
        }
        mPasswords.put(account.phone, newPassword);
        mLoginNames.put(account.phone.substring(account.phone.indexOf('-') + 1), account.phone);
        return true;
    }

    /** The phone of the account that has the login name, or null when no account has it. */
    String accountName(String loginName) {
        return loginName == null ? null : mLoginNames.get(loginName.trim());
    }

    /** The phone of the account whose login name and password match, or null. */
    String checkPassword(String loginName, String password) {
        String phoneKey = accountName(loginName);
        return phoneKey != null && mPasswords.get(phoneKey).equals(password) ? phoneKey : null;
    }

    /** A one-time ticket that lets the account's password be reset. */
    byte[] openResetTicket(String phoneKey) {
        byte[] ticket = new byte[16];
        mRandom.nextBytes(ticket);
        mResetTickets.put(new String(ticket, StandardCharsets.ISO_8859_1), phoneKey);
        return ticket;
    }

    /** The phone of the account that the ticket was handed out for, once; null for another ticket. */
    String useResetTicket(byte[] ticket) {
        return ticket == null ? null : mResetTickets.remove(new String(ticket, StandardCharsets.ISO_8859_1));
    }

    /**
     * The PC client of the given device type (Common.CliInfo.DEVTYPE_*) asks to log in: the key of
     * the QR code it shows, as a test reads it off the PC.
     */
    public String showPcLoginCode(int deviceType) {
        byte[] key = new byte[12];
        mRandom.nextBytes(key);
        StringBuilder code = new StringBuilder();
        for (byte b : key) {
            code.append(String.format(java.util.Locale.US, "%02x", b));
        }
        mPcLogins.put(code.toString(), PC_SHOWN);
        mPcTypes.put(code.toString(), deviceType);
        return code.toString();
    }

    /** The device type that the PC of the code reported, or 0 for a code the server never showed. */
    int pcDeviceType(String code) {
        Integer type = code == null ? null : mPcTypes.get(code);
        return type == null ? 0 : type;
    }

    /** Where the PC login of the code stands, or -1 for a code the server never showed. */
    public int pcLoginState(String code) {
        Integer state = mPcLogins.get(code);
        return state == null ? -1 : state;
    }

    /**
     * The phone acts on a PC login code: scans it (1), then confirms (2) or refuses (3) it. Returns
     * false for an unknown code, one already confirmed or refused, or a confirmation before the scan.
     */
    boolean actOnPcLogin(String code, int action) {
        Integer state = code == null ? null : mPcLogins.get(code);
        if (state == null || state == PC_CONFIRMED || state == PC_REFUSED || (action == PC_CONFIRMED && state != PC_SCANNED)) {
            return false;
        }
        mPcLogins.put(code, action);
        return true;
    }

    /** Takes an application for a new device; a blank reason is refused. */
    boolean applyNewDevice(String reason) {
        if (reason == null || reason.trim().isEmpty()) {
            return false;
        }
        mDeviceApplications.add(reason.trim());
        deviceRequest(mPendingVerify, reason.trim());
        return true;
    }

    /**
     * The administrator creates an account with its first password, for a user who has not used
     * this device yet (a test's own call). Returns false when the phone already has an account.
     */
    public boolean createAccount(String internationalCode, String phone, String password) {
        return createAccount(internationalCode, phone, password, true, true);
    }

    /**
     * As createAccount, for a user who has still to make the account their own: with passwordSet
     * false the password given is an initial one that the user never set, and a login with it asks
     * for one of their own (150); with mobileBound false no mobile is bound to the account (the
     * number is only its login name), and the login, once the password is the user's, asks to bind
     * one (166).
     */
    public boolean createAccount(String internationalCode, String phone, String password, boolean passwordSet, boolean mobileBound) {
        NativeCore core = NativeCore.get();
        String phoneKey = internationalCode + "-" + phone;
        if (core.accountOfPhone(phoneKey) != null) {
            return false;
        }
        core.checkCaptcha(phoneKey, core.sendCaptcha(phoneKey));
        NativeCore.Account account = core.accountOfPhone(phoneKey);
        setPassword(account, null, password, true);
        if (!passwordSet) {
            mInitialPasswords.add(phoneKey);
        }
        if (!mobileBound) {
            mUnboundMobiles.add(phoneKey);
            WwUser.User user = core.userInfo(account.self);
            user.mobile = "";
            user.internationCode = "";
            core.setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
        }
        return true;
    }

    // ---- accounts still to be made the user's own ----

    /** The answers to a login of such an account: set a password of the user's own, or bind a mobile. */
    static final int SET_PASSWORD = 150;
    static final int BIND_MOBILE = 166;

    /** The accounts (by phone) whose password is the administrator's initial one, never set by their user. */
    private final java.util.Set<String> mInitialPasswords = new java.util.HashSet<>();
    /** The accounts (by phone) that no mobile is bound to yet. */
    private final java.util.Set<String> mUnboundMobiles = new java.util.HashSet<>();

    /**
     * What a login of the account with the right password still asks of its user: 150 while the
     * password is the initial one, else 166 while no mobile is bound; 0 for nothing.
     */
    int stillToDo(String phoneKey) {
        return mInitialPasswords.contains(phoneKey) ? SET_PASSWORD : mUnboundMobiles.contains(phoneKey) ? BIND_MOBILE : 0;
    }

    /** The user set the account's password: it is theirs now. */
    void passwordSetByUser(String phoneKey) {
        mInitialPasswords.remove(phoneKey);
    }

    /** A mobile was bound to the account by a code sent to it, which also proves this device. */
    void mobileBound(String phoneKey) {
        mUnboundMobiles.remove(phoneKey);
        mVerifiedHere.add(phoneKey);
    }

    /** The account has proved itself on this device. */
    void verifiedHere(String phoneKey) {
        mVerifiedHere.add(phoneKey);
    }

    /**
     * Whether a login of the account on this device needs the safe verification first; if so the
     * account waits for it.
     */
    boolean needsSafeVerify(String phoneKey) {
        if (mVerifiedHere.contains(phoneKey)) {
            return false;
        }
        mPendingVerify = phoneKey;
        return true;
    }

    /**
     * The code sent to the waiting account's own mobile verifies it on this device; returns its
     * phone, or null for another number or a wrong code.
     */
    String safeVerify(String phoneKey, String code) {
        if (mPendingVerify == null || !mPendingVerify.equals(phoneKey) || !NativeCore.get().checkCaptcha(phoneKey, code)) {
            return null;
        }
        mPendingVerify = null;
        mVerifiedHere.add(phoneKey);
        return phoneKey;
    }

    /** Another mobile than its own that the waiting account took a code on, until its user proves who they are. */
    private String mNewMobile = null;

    /** Whether the code sent to another mobile than the waiting account's own is right; that mobile is kept. */
    boolean checkNewMobile(String phoneKey, String code) {
        boolean ok = mPendingVerify != null && NativeCore.get().useCaptcha(phoneKey, code);
        mNewMobile = ok ? phoneKey : mNewMobile;
        return ok;
    }

    /**
     * The user of the waiting account proves who they are by the mobile on its record ("+", code
     * and number): the new mobile becomes the account's, which is verified on this device. Returns
     * its phone, or null for another number or no new mobile.
     */
    String proveIdentity(String number) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = mNewMobile == null ? null : core.accountOfPhone(mPendingVerify);
        WwUser.User user = account == null ? null : core.userInfo(account.self);
        if (user == null || !("+" + user.internationCode + user.mobile).equals(number)) {
            return null;
        }
        user.internationCode = mNewMobile.substring(0, mNewMobile.indexOf('-'));
        user.mobile = mNewMobile.substring(mNewMobile.indexOf('-') + 1);
        core.setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
        String phoneKey = mPendingVerify;
        mNewMobile = null;
        mPendingVerify = null;
        mVerifiedHere.add(phoneKey);
        return phoneKey;
    }

    /**
     * Renews the password of the account last logged in on this device: the old password must be
     * its current one. Returns false otherwise (or when no account has logged in here).
     */
    boolean renewPassword(String oldPassword, String newPassword) {
        String current = mLastHere == null ? null : mPasswords.get(mLastHere);
        if (current == null || !current.equals(oldPassword)) {
            return false;
        }
        mPasswords.put(mLastHere, newPassword);
        return true;
    }

    /**
     * An enterprise of the name, created now, takes the phone's account in as an active member
     * (a test's own call), with a member id (vid) of its own there; the account is created when
     * the phone has none yet. That first member owns it: the enterprise shows the member's name
     * as its administrator's. Returns the enterprise's id.
     */
    public long addCorp(String internationalCode, String phone, String corpName) {
        return addCorp(internationalCode, phone, corpName, null);
    }

    /**
     * As addCorp, where the enterprise also asks its member for the password that it gave them
     * before they enter it (none when null).
     */
    public long addCorp(String internationalCode, String phone, String corpName, String memberPassword) {
        long corpId = NativeCore.get().newRemoteId();
        takeIn(internationalCode, phone, corpId, corpName);
        if (memberPassword != null) {
            mMemberPasswords.put(corpId, memberPassword);
        }
        return corpId;
    }

    /**
     * The enterprise of the id (one that addCorp answered) takes the phone's account in too, as
     * another active member (a test's own call); the account is created when the phone has none yet.
     */
    public void addMember(String internationalCode, String phone, long corpId) {
        takeIn(internationalCode, phone, corpId, NativeCore.get().corpOfId(corpId).corpName);
    }

    /** The enterprise takes the phone's account in as an active member, with a member id (vid) of its own there. */
    private void takeIn(String internationalCode, String phone, long corpId, String corpName) {
        NativeCore core = NativeCore.get();
        String phoneKey = internationalCode + "-" + phone;
        if (core.accountOfPhone(phoneKey) == null) {
            core.checkCaptcha(phoneKey, core.sendCaptcha(phoneKey));
        }
        NativeCore.Account account = core.accountOfPhone(phoneKey);
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.corpid = corpId;
        corp.corpName = corpName;
        corp.vid = core.newRemoteId();
        corp.status = GrandLogin.MBRSTAT_ACTIVE;
        // the enterprise's owner and creation time, as its first member's record holds them
        GrandLogin.CorpBriefInfo first = core.corpOfId(corpId);
        corp.ownername = first != null ? first.ownername : core.userInfo(account.self).name;
        corp.createTime = first != null ? first.createTime : (int) NativeCore.nowSeconds();
        corp.staffInfo = new GrandLogin.StaffInfo();
        corp.staffInfo.name = phone;
        corp.staffInfo.phone = phone;
        corp.staffInfo.internationCode = internationalCode;
        account.corps.add(corp);
    }

    /**
     * The user chooses to enter one of the enterprises of the account last logged in here (by its
     * member's vid); returns false when that account has none with the vid.
     */
    boolean choose(long vid) {
        mChosenVid = corpOfVid(vid) == null ? 0L : vid;
        return mChosenVid != 0L;
    }

    /** Whether the chosen enterprise of the vid asks for its member's password before it is entered. */
    boolean needsMemberPassword(long vid) {
        GrandLogin.CorpBriefInfo corp = vid == mChosenVid ? corpOfVid(vid) : null;
        return corp != null && mMemberPasswords.containsKey(corp.corpid);
    }

    /**
     * Enters the chosen enterprise when the password is the one it gave its member; else returns
     * null, and the choice stays for another try.
     */
    NativeCore.Account enterWithMemberPassword(NativeCore core, String password) {
        GrandLogin.CorpBriefInfo corp = corpOfVid(mChosenVid);
        if (corp == null || password == null || !password.equals(mMemberPasswords.get(corp.corpid))) {
            return null;
        }
        return enterChosen(core, 0L);
    }

    /** Whether an enterprise is chosen and not yet entered. */
    boolean hasChosen() {
        return mChosenVid != 0L;
    }

    /**
     * Enters the chosen enterprise, once: its account becomes the current one, with its user in
     * that enterprise. Returns the account, or null when none was chosen or the vid is another.
     */
    NativeCore.Account enterChosen(NativeCore core, long vid) {
        GrandLogin.CorpBriefInfo corp = mChosenVid == 0L || (vid != 0L && vid != mChosenVid) ? null : corpOfVid(mChosenVid);
        mChosenVid = 0L;
        if (corp == null) {
            return null;
        }
        NativeCore.Account account = ownerOfVid(corp.vid);
        core.enterCorp(account, corp);
        core.enter(account);
        return account;
    }

    private GrandLogin.CorpBriefInfo corpOfVid(long vid) {
        NativeCore.Account account = ownerOfVid(vid);
        if (account != null) {
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.vid == vid) {
                    return corp;
                }
            }
        }
        return null;
    }

    /** The account whose member the vid is: the one last logged in here, or another signed in on the device. */
    private NativeCore.Account ownerOfVid(long vid) {
        if (vid == 0L) {
            return null;
        }
        java.util.List<NativeCore.Account> accounts = NativeCore.get().signedIn();
        NativeCore.Account last = mLastHere == null ? null : NativeCore.get().accountOfPhone(mLastHere);
        if (last != null) {
            accounts.add(0, last);
        }
        for (NativeCore.Account account : accounts) {
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.vid == vid) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * What the device keeps of its last login: the hosts the user gave, the domain info, and the
     * account and how it logged in; an empty record before any domain fetch, as the core keeps
     * one from its start.
     */
    byte[] localLoginInfo() {
        if (mHosts == null) {
            return new byte[0];
        }
        WwLoginKeys.LocalLoginInfo info = new WwLoginKeys.LocalLoginInfo();
        info.userInputHostInfo = mHosts;
        info.loginType = mLoginType;
        if (mLastHere != null) {
            info.internationCode = mLastHere.substring(0, mLastHere.indexOf('-'));
            info.mobile = mLastHere.substring(mLastHere.indexOf('-') + 1);
        }
        try {
            info.domainsInfo = mDomains == null ? null : WwLoginKeys.DomainsInfo.parseFrom(mDomains);
        } catch (Exception e) {
            info.domainsInfo = null;
        }
        return MessageNano.toByteArray(info);
    }

    // ---- logins on this device ----

    /**
     * The phone's account logged in on this device by the code sent to it (the profile service's
     * login), so that its enterprises can be chosen and entered.
     */
    void loggedInHere(String phoneKey) {
        mLastHere = phoneKey;
    }

    // ---- staff records awaiting an identity check ----

    /**
     * The server's answers to a login whose account is named only in staff records awaiting an
     * identity check: one the administrator's mobile can prove, or only a Wx sign-in (the records
     * of enterprises that are not authenticated).
     */
    static final int IDENTITY_CHECK = 33;
    static final int IDENTITY_CHECK_BY_WX = 35;

    /**
     * For each enterprise's staff record awaiting an identity check: the phone of the administrator
     * who vouches for it (null for an enterprise that is not authenticated).
     */
    private final Map<Long, String> mIdentityChecks = new HashMap<>();

    /**
     * An enterprise whose administrator has the mobile adminPhone holds a staff record of the given
     * name for the phone, waiting for its owner to prove who they are (a test's own call); with no
     * adminPhone the enterprise is not authenticated. The phone's account is created when it has
     * none yet. Returns the enterprise's id.
     */
    public long addPendingStaff(String internationalCode, String phone, String corpName, String staffName, String adminPhone) {
        long corpId = addCorp(internationalCode, phone, corpName);
        GrandLogin.CorpBriefInfo corp = corpOf(internationalCode + "-" + phone, corpId);
        corp.status = GrandLogin.MBRSTAT_WAIT_FOR_CONFIRM;
        corp.staffInfo.name = staffName;
        corp.corpStat = adminPhone == null ? GrandLogin.CorpBriefInfo.UNAUTH_CORP : 0;
        mIdentityChecks.put(corpId, adminPhone == null ? null : internationalCode + "-" + adminPhone);
        return corpId;
    }

    /**
     * The check that the account of the phone awaits when it is active in no enterprise and named
     * in staff records awaiting one: 33, or 35 when only a Wx sign-in can prove them; else 0.
     */
    int identityCheck(String phoneKey) {
        NativeCore.Account account = NativeCore.get().accountOfPhone(phoneKey);
        if (account == null) {
            return 0;
        }
        int check = 0;
        for (GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.status == GrandLogin.MBRSTAT_ACTIVE) {
                return 0;
            }
            if (mIdentityChecks.containsKey(corp.corpid)) {
                check = mIdentityChecks.get(corp.corpid) != null || check == IDENTITY_CHECK ? IDENTITY_CHECK : IDENTITY_CHECK_BY_WX;
            }
        }
        return check;
    }

    /**
     * The owner of the phone proves the enterprise's staff record is theirs by the mobile of its
     * administrator: the record becomes an active member. Returns false for another mobile or no
     * such record.
     */
    boolean verifyIdentity(String phoneKey, long corpId, String adminPhoneKey) {
        GrandLogin.CorpBriefInfo corp = corpOf(phoneKey, corpId);
        if (corp == null || mIdentityChecks.get(corpId) == null || !mIdentityChecks.get(corpId).equals(adminPhoneKey)) {
            return false;
        }
        mIdentityChecks.remove(corpId);
        corp.status = GrandLogin.MBRSTAT_ACTIVE;
        return true;
    }

    /**
     * The owner of the phone logs in as a new user: the staff records awaiting a check are not
     * theirs and leave the account. Returns false when the phone has no account.
     */
    boolean freshLogin(String phoneKey) {
        NativeCore.Account account = NativeCore.get().accountOfPhone(phoneKey);
        if (account == null) {
            return false;
        }
        for (java.util.Iterator<GrandLogin.CorpBriefInfo> it = account.corps.iterator(); it.hasNext();) {
            long corpId = it.next().corpid;
            if (mIdentityChecks.containsKey(corpId)) {
                mIdentityChecks.remove(corpId);
                it.remove();
            }
        }
        return true;
    }

    /** The phone whose code the logged-in user typed back while staff records held it, to be bound to the user. */
    private String mCheckedMobile = null;

    /**
     * The staff records awaiting a check that hold the phone, as a list of their enterprises, when
     * the logged-in user types back the right code sent to it (the code is used up, and the phone
     * may then be bound to the user); null when no such record holds it, or for a wrong code.
     */
    byte[] identityRecords(String phoneKey, String code) {
        if (identityCheck(phoneKey) == 0 || !NativeCore.get().useCaptcha(phoneKey, code)) {
            return null;
        }
        mCheckedMobile = phoneKey;
        java.util.List<GrandLogin.CorpBriefInfo> records = new java.util.ArrayList<>();
        for (GrandLogin.CorpBriefInfo corp : NativeCore.get().accountOfPhone(phoneKey).corps) {
            if (mIdentityChecks.containsKey(corp.corpid)) {
                records.add(corp);
            }
        }
        GrandLogin.CorpInfoList list = new GrandLogin.CorpInfoList();
        list.corps = records.toArray(new GrandLogin.CorpBriefInfo[0]);
        return MessageNano.toByteArray(list);
    }

    /** Whether the phone is the one whose code the logged-in user typed back, once. */
    boolean useCheckedMobile(String phoneKey) {
        boolean checked = phoneKey.equals(mCheckedMobile);
        mCheckedMobile = checked ? null : mCheckedMobile;
        return checked;
    }

    private static GrandLogin.CorpBriefInfo corpOf(String phoneKey, long corpId) {
        NativeCore.Account account = NativeCore.get().accountOfPhone(phoneKey);
        if (account != null) {
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.corpid == corpId) {
                    return corp;
                }
            }
        }
        return null;
    }

    // ---- sign-in by Wx ----

    /** The answers to a Wx sign-in: the Wx user is bound to no account yet, or its account's session is handed out. */
    static final int WX_NOT_BOUND = 1;
    static final int WX_SESSION = 2;

    /** Whether the deployment offers its users sign-in by Wx. */
    private boolean mWxOffered = false;

    /** The administrator offers the deployment's users sign-in by Wx (a test's own call). */
    public void offerWxSignIn() {
        mWxOffered = true;
    }

    /** The account (by phone) that each Wx user (by union id) is bound to. */
    private final Map<String, String> mWxBindings = new HashMap<>();

    /**
     * Exchanges the sign-in code of the Wx sign-in service for its Wx user: a session of the
     * account the user is bound to, or the user's profile to bind an account to; null for a code
     * the service did not hand out, or one already used.
     */
    ProtoMessages.ProfileResponse wxSignIn(String code) {
        ProtoMessages.WxProfile profile = WxSignIn.get().useCode(code);
        if (profile == null) {
            return null;
        }
        ProtoMessages.ProfileResponse rsp = new ProtoMessages.ProfileResponse();
        rsp.profile = profile;
        String phoneKey = mWxBindings.get(NativeCore.text(profile.unionId));
        NativeCore.Account account = phoneKey == null ? null : NativeCore.get().accountOfPhone(phoneKey);
        if (account == null) {
            rsp.ret = WX_NOT_BOUND;
        } else {
            rsp.ret = WX_SESSION;
            rsp.session = openSession(phoneKey, NativeCore.get().userInfo(account.self).remoteId);
        }
        return rsp;
    }

    /**
     * A logged-in account binds the Wx user of the sign-in code (null for an unknown
     * or used code), or drops its binding (profile null); its enterprises show the binding.
     */
    ProtoMessages.WxProfile bindWxOfCode(NativeCore.Account account, String code) {
        ProtoMessages.WxProfile profile = WxSignIn.get().useCode(code);
        if (profile != null) {
            mWxBindings.put(NativeCore.text(profile.unionId), account.phone);
            showWxBinding(account, profile);
        }
        return profile;
    }

    void unbindWx(NativeCore.Account account) {
        mWxBindings.values().remove(account.phone);
        showWxBinding(account, null);
    }

    private static void showWxBinding(NativeCore.Account account, ProtoMessages.WxProfile profile) {
        for (com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp : account.corps) {
            corp.isLocalBindWx = profile != null;
            corp.wxNickName = profile != null ? profile.wxNickName : new byte[0];
        }
        // the account's user carries the bound Wx user (its open id), or none
        NativeCore core = NativeCore.get();
        WwUser.User user = core.userInfo(account.self);
        user.extras = user.extras == null ? new WwUser.UserExtras() : user.extras;
        user.extras.openid = profile != null ? profile.openId : new byte[0];
        user.extras.contactInfoWx = profile != null ? new WwUser.User() : null;
        if (profile != null) {
            // the bound Wx contact carries the Wx user's name from the sign-in
            user.extras.contactInfoWx.name = NativeCore.text(profile.wxNickName);
        }
        core.setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
        org.robolectric.util.ReflectionHelpers.setField(account.self, "mInfoChanged", true);
    }

    /**
     * Binds the Wx user to the account whose login name and password match; returns that account's
     * phone, or null when they don't match.
     */
    String bindWx(String loginName, String password, ProtoMessages.WxProfile profile) {
        String phoneKey = checkPassword(loginName, password);
        if (phoneKey != null && profile != null) {
            mWxBindings.put(NativeCore.text(profile.unionId), phoneKey);
        }
        return phoneKey;
    }

    // ---- the administrator decides the applications for a new device ----

    /** The applications for a new device as the administrator sees them (state 0 waits, 1 passed, 2 refused, 4 void). */
    private final java.util.List<com.tencent.wework.foundation.model.pb.Common.ReqStateInfo> mDeviceRequests = new java.util.ArrayList<>();
    /** The account (by phone) of each application, by its id. */
    private final Map<Long, String> mDeviceApplicants = new HashMap<>();

    /** The application of the account waiting for the safe verification on this device, if any. */
    private void deviceRequest(String phoneKey, String reason) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = phoneKey == null ? null : core.accountOfPhone(phoneKey);
        if (account != null) {
            com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request = new com.tencent.wework.foundation.model.pb.Common.ReqStateInfo();
            request.id = core.newRemoteId();
            request.state = 0;
            request.ctime = NativeCore.nowSeconds();
            request.reqVid = core.userInfo(account.self).remoteId;
            request.devId = NativeCore.bytes(com.tencent.wework.foundation.logic.Application.getDeviceId());
            mDeviceRequests.add(0, request);
            mDeviceApplicants.put(request.id, phoneKey);
            noticeDeviceRequest(request, reason);
        }
    }

    /** The team's own account, which brings the server's notices to the administrators in its chat. */
    public static final long TEAM_VID = 1688852792312821L;
    /** The notice (an RTX notice of type 1004) of each application, by the application's id. */
    private final Map<Long, com.tencent.wework.foundation.model.Message> mDeviceNotices = new HashMap<>();

    /**
     * The server tells the administrators of the application: a notice (an RTX notice of type 1004)
     * in the team's chat with the applicant, the device and the reason, where they pass or refuse it.
     */
    private void noticeDeviceRequest(com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request, String reason) {
        WwRichmessage.RTXNotifyMessage rtx = new WwRichmessage.RTXNotifyMessage();
        rtx.type = 1004;
        rtx.title = NativeCore.bytes("Application to log in from a new device");
        rtx.devCheckInfo = new WwRichmessage.DeviceCheckInfo();
        rtx.devCheckInfo.id = request.id;
        rtx.devCheckInfo.vid = request.reqVid;
        rtx.devCheckInfo.deviceName = com.tencent.wework.foundation.logic.Application.getDevice();
        rtx.devCheckInfo.osVer = com.tencent.wework.foundation.logic.Application.getDeviceType();
        rtx.devCheckInfo.reason = reason;
        WwMessage.Message notice = new WwMessage.Message();
        notice.contentType = 502;
        notice.content = MessageNano.toByteArray(rtx);
        mDeviceNotices.put(request.id, NativeCore.get().noticeAdministrators(notice));
    }

    /** The application's notice shows where it stands now. */
    private void showDeviceState(com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request) {
        NativeCore core = NativeCore.get();
        com.tencent.wework.foundation.model.Message message = mDeviceNotices.get(request.id);
        try {
            WwRichmessage.RTXNotifyMessage rtx = WwRichmessage.RTXNotifyMessage.parseFrom(core.messageInfo(message).content);
            rtx.devCheckInfo.state = request.state;
            core.updateNotice(message, MessageNano.toByteArray(rtx));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A page of the applications, newest first: at most count of those made at ctime or before
     * (all when ctime is 0); null when the current user administers no enterprise.
     */
    java.util.List<com.tencent.wework.foundation.model.pb.Common.ReqStateInfo> deviceRequests(long ctime, int count) {
        if (CorpApplications.administered() == null) {
            return null;
        }
        java.util.List<com.tencent.wework.foundation.model.pb.Common.ReqStateInfo> page = new java.util.ArrayList<>();
        for (com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request : mDeviceRequests) {
            if ((ctime == 0 || request.ctime <= ctime) && page.size() < count) {
                page.add(request);
            }
        }
        return page;
    }

    /** Whether no application is left after the page that ends with the given one. */
    boolean lastDeviceRequest(java.util.List<com.tencent.wework.foundation.model.pb.Common.ReqStateInfo> page) {
        return page.isEmpty() || mDeviceRequests.indexOf(page.get(page.size() - 1)) == mDeviceRequests.size() - 1;
    }

    /**
     * The administrator passes (or refuses) a waiting application: a passed account is verified on
     * the device, and its other waiting applications from there become void. False when the user
     * administers no enterprise or the application does not wait.
     */
    boolean decideDevice(boolean pass, long id) {
        com.tencent.wework.foundation.model.pb.Common.ReqStateInfo decided = null;
        for (com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request : mDeviceRequests) {
            if (request.id == id && request.state == 0) {
                decided = request;
            }
        }
        if (decided == null || CorpApplications.administered() == null) {
            return false;
        }
        decided.state = pass ? 1 : 2;
        showDeviceState(decided);
        if (pass) {
            String phoneKey = mDeviceApplicants.get(id);
            mVerifiedHere.add(phoneKey);
            for (com.tencent.wework.foundation.model.pb.Common.ReqStateInfo request : mDeviceRequests) {
                if (request.state == 0 && phoneKey.equals(mDeviceApplicants.get(request.id))
                        && java.util.Arrays.equals(request.devId, decided.devId)) {
                    request.state = 4;
                    showDeviceState(request);
                }
            }
        }
        return true;
    }
}
