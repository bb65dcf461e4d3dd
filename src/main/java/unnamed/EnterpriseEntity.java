/*
 * Wraps a GrandLogin.CorpBriefInfo record and exposes its data through getters, status checks and
 * a few setters. The corp name, logo, description, accept flag, verify flag, licence flag and corp
 * stat are copied into fields at construction; every other value is read live from the record.
 * setCorpName, setEnterpriseShortName, setOwnerName and setVid write into the record, so the
 * caller's object sees those changes. Many getters return an empty string, 0 or false when the
 * record is null, while others such as getCorpId, getStatus and getUnreadNum read it directly.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.GrandLogin;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseEntity {

	/**
	 * The two-argument-free constructor puts a fresh record here; the other constructor stores the
	 * caller's object itself, not a copy.
	 */
	private GrandLogin.CorpBriefInfo corpInfo;
	/**
	 * getCorpName reads this copy rather than corpInfo.corpName, so the two can differ if the
	 * record is changed elsewhere after construction.
	 */
	private String corpName;
	private String corpLogo;
	private String corpDesc;
	private boolean isAccepted;
	private boolean joinNeedVerify;
	private boolean authedLicence;
	/**
	 * getCorpStat and isCorpStatActive read this copy; getCorpStatFromInfo, getAuthState and
	 * isVirtual read the record's current corpStat instead.
	 */
	private int corpStat;
	private int role;

	public GrandLogin.CorpBriefInfo getCorpBriefInfo() {
		return corpInfo;
	}
	
	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * corpBriefInfo must be non-null, because its fields are read straight away.
	 */
	public EnterpriseEntity(GrandLogin.CorpBriefInfo corpBriefInfo) {
		this.corpInfo = corpBriefInfo;

		this.corpName = corpBriefInfo.corpName;
		this.corpLogo = corpBriefInfo.corpLogo;
		this.corpDesc = corpBriefInfo.corpDesc;

		this.isAccepted = corpBriefInfo.isAccepted;
		this.corpStat = corpBriefInfo.corpStat;
		this.joinNeedVerify = corpBriefInfo.joinNeedVerify;

		this.authedLicence = corpBriefInfo.bAuthedLicence;
	}

	/**
	 * The copied fields keep their Java defaults here (null strings, false, 0), so getCorpName
	 * returns null until setCorpName is called.
	 */
	public EnterpriseEntity() {
		corpInfo = new GrandLogin.CorpBriefInfo();
	}
	
	public boolean canVirtualChangeFullName(){
		return corpInfo.virtualCanChangeFullName;
	}
	
	public String getVirtualCorpClaimingName(){
		return corpInfo == null ? "" : corpInfo.virtualCorpClaimingName;
	}
	
	public int getStaffNum(){
		return corpInfo == null ? 0 : corpInfo.staffnum;
	}
	
	public GrandLogin.AppliInfo getAppliInfo(){
		return corpInfo.appliInfo;
	}

	public boolean isAccepted() {
		return isAccepted;
	}

	public void setAccepted(boolean isAccepted) {
		this.isAccepted = isAccepted;
	}

	public boolean isJoinNeedVerify() {
		return joinNeedVerify;
	}

	public void setJoinNeedVerify(boolean joinNeedVerify) {
		this.joinNeedVerify = joinNeedVerify;
	}

	public boolean isAuthedLicence() {
		// When AppConfig.isCustomEdition is set, the stored flag is ignored and true is returned.
		return AppConfig.isCustomEdition ?  true: authedLicence;
	}

	public void setAuthedLicence(boolean authedLicence) {
		this.authedLicence = authedLicence;
	}

	public int getUnreadNum() {
		return corpInfo.unreadNum;
	}

	public String getOwnerName() {
		return (this.corpInfo != null) && StringUtils2.isBlankOrNull("") ? this.corpInfo == null ? ""
				: this.corpInfo.ownername
				: "";
	}
	
	/**
	 * Takes adminVid when it is positive, otherwise vSuperadminVid; with no record it returns 0.
	 * For example, adminVid 0 and vSuperadminVid 42 give 42.
	 */
	public long getAdminVid(){
		long vid = 0;
		if(corpInfo != null) {
			if(vid <= 0) {
				vid = corpInfo.adminVid;
			}
			if(vid <= 0) {
				vid = corpInfo.vSuperadminVid;
			}
		} 
		return vid;
	}
	
	public String getSuperadminName(){
		return corpInfo == null ? "" : corpInfo.vSuperadminName;
	}

	/**
	 * Null is stored as an empty string, so this setter never puts a null owner name into the
	 * record.
	 */
	public void setOwnerName(String ownerName) {
		if (ownerName != null) {
			this.corpInfo.ownername = ownerName;
		} else
			this.corpInfo.ownername = "";
	}

	/**
	 * The copy keeps the raw value, possibly null, while the record gets an empty string in place
	 * of null.
	 */
	public void setCorpName(String name) {
		this.corpName = name;
		if (name != null)
			corpInfo.corpName = name;
		else
			corpInfo.corpName = "";
	}

	public long getCorpId() {
		return corpInfo.corpid;
	}

	public long getVid() {
		return corpInfo.vid;
	}

	/**
	 * Needs a non-null record and staffInfo; there is no guard here.
	 */
	public String getStaffLocalUserId() {
		return new String(corpInfo.staffInfo.localUserid);
	}

	public long getCreateTime() {
		return corpInfo.createTime;
	}

	public String getCorpName() {
		return corpName;
	}

	public String getCorpLogo() {
		return corpLogo;
	}

	public void setCorpLogo(String CorpLogo) {
		corpLogo = CorpLogo;
	}

	public String getCorpDesc() {
		return corpDesc;
	}

	public void setCorpDesc(String CorpDesc) {
		corpDesc = CorpDesc;
	}

	public int getStatus() {
		return corpInfo.status;
	}

	public int getCorpStat() {
		return corpStat;
	}

	public boolean isCorpStatActive() {
		return corpStat == 2;
	}

	/**
	 * Accepts exactly the seven listed codes, so any other value, including 0, is rejected.
	 */
	public static boolean isValidStatus(int status) {
		return (2 == status) || (1 == status) || (3 == status)
				|| (9 == status) || (10 == status) || (12 == status)
				|| (100 == status);
	}

	public void setVid(long vid) {
		corpInfo.vid = vid;
	}

	public boolean isStatusTwelve() {
		if (corpInfo != null) {
			return 12 == corpInfo.status;
		} else {
			return false;
		}
	}

	public boolean isStatusTwo() {
		if (corpInfo != null) {
			return 2 == corpInfo.status;
		} else {
			return false;
		}
	}

	public boolean isStatusTen() {
		if (corpInfo != null) {
			return 10 == corpInfo.status;
		} else {
			return false;
		}
	}

	public boolean isStatusNineOrHundred() {
		if (corpInfo != null) {
			return (9 == corpInfo.status) || (100 == corpInfo.status);
		} else {
			return false;
		}
	}

	/**
	 * These static checks go through getStatus, which reads the record without a null guard.
	 * isWaitForAccept and isPendingJoin check only that the entity is non-null before calling
	 * them.
	 */
	public static boolean isStatusTwoOf(EnterpriseEntity entity) {
		return 2 == entity.getStatus();
	}

	public static boolean isStatusOneOrThreeOf(
			EnterpriseEntity entity) {
		return (1 == entity.getStatus())
				|| (3 == entity.getStatus());
	}

	public static boolean isStatusThreeOf(EnterpriseEntity entity) {
		return 3 == entity.getStatus();
	}

	public static boolean isStatusHundredOf(EnterpriseEntity entity) {
		return 100 == entity.getStatus();
	}

	public static boolean isStatusNineOrHundredOf(
			EnterpriseEntity entity) {
		return (9 == entity.getStatus())
				|| (100 == entity.getStatus());
	}

	public static boolean isStatusTenOf(EnterpriseEntity entity) {
		return 10 == entity.getStatus();
	}

	public String getMobileNeedAuth() {
		return corpInfo.mobileNeedAuth;
	}
	
	public String getInternationCode(){
		return corpInfo.internationCode;
	}

	public String getEmailNeedAuth() {
		return corpInfo.emailNeedAuth;
	}

	public boolean isNewHelpselfCorp() {
		return corpInfo != null ? corpInfo.newHelpselfCorp : false;
	}
	
	public boolean isNewVirtualInvite(){
		return corpInfo != null ? corpInfo.newVirtualInvite : false;
	}

	public String getQyhInfo() {
		return corpInfo != null ? corpInfo.qyhInfo : "";
	}
	
	public String getMail(){
		return corpInfo != null ? corpInfo.mail : "";
	}
	
	public String getCorpShortName(){
		String shortName = "";

		if (corpInfo != null)
			shortName = StringUtils2.isBlankOrNull("") ? corpInfo.corpName : "";

		return shortName;
	}
	public String getCorpFullName(){
		String shortName = "";

		if (corpInfo != null){
			shortName = StringUtils2.isBlankOrNull("") ? corpInfo.corpFullName : "";
            // When the value chosen on the line above is blank, the short corpName is used
            // instead.
            if (StringUtils2.isBlankOrNull(shortName)){
                shortName = corpInfo.corpName;
            }
        }
		return shortName;
	}

	public int getCorpStatFromInfo() {
		return corpInfo != null ? corpInfo.corpStat : 0;
	}
	
	public String getWorkCardFaceUrl(){
		return corpInfo != null ? corpInfo.workCardFaceUrl : ""; 
	}

	/**
	 * Behaves the same as setCorpName: the copy keeps a null name, while the record gets an empty
	 * string.
	 */
	public void setEnterpriseShortName(String name) {
		this.corpName = name;
		if (name != null)
			this.corpInfo.corpName = name;
		else
			this.corpInfo.corpName = "";
	}
	
	/**
	 * Copies the array into a new list, so callers can change the result without touching the
	 * record. A null record or array gives an empty list, never null.
	 */
	public List<String> getVirtualCorpShortNames(){
		List<String> shortNames = new ArrayList<String>();
		if(corpInfo != null){
			String[] tempNames = corpInfo.virtualCorpShortNameList;
			if(tempNames != null){
				for(int i = 0; i < tempNames.length; i++){
					shortNames.add(tempNames[i]);
				}
			}
		}
		return shortNames;
	}
	
	public List<String> getVirtualCorpFullNames(){
		List<String> fullNames = new ArrayList<String>();
		if(corpInfo != null){
			String[] tempNames = corpInfo.virtualCorpFullNameList;
			if(tempNames != null){
				for(int i = 0; i < tempNames.length; i++){
					fullNames.add(tempNames[i]);
				}
			}
		}
		return fullNames;
	}
	
	public int getCmSubmitTime(){
		return corpInfo != null ? corpInfo.cmSubmitTime : 0;
	}
	
	/**
	 * A non-blank staff vVerifyMsg wins. Otherwise, including when staffInfo is null, the
	 * corp-level verifyMsg is used. The result is empty only when there is no record.
	 */
	public String getVerifyMsg(){
		String verifyMsg = "";
		if(corpInfo != null){
			if (corpInfo.staffInfo != null && 
					!StringUtils2
							.isBlankOrNull(corpInfo.staffInfo.vVerifyMsg)) {
				verifyMsg = corpInfo.staffInfo.vVerifyMsg;
			} else {
				verifyMsg = corpInfo.verifyMsg;
			}
		}
		return verifyMsg;
	}
	
	public int getModNameType(){
		return corpInfo == null ? 0 : corpInfo.modNameType;
	}
	
	public boolean isModNameNone(){
		return corpInfo != null && corpInfo.modNameType == 0 ? true : false;
	}
	
	/**
	 * Returns null when there is no record; the mod-name getters below turn that into an empty
	 * string or 0.
	 */
	public GrandLogin.ModNameInfo getModNameInfo(){
		return corpInfo == null ? null : corpInfo.modNameInfo;
	}
	
	public String getModCorpFullName(){
		GrandLogin.ModNameInfo nameInfo = getModNameInfo();
		return nameInfo == null ? "" : nameInfo.modCorpFullName;
	}
	
	public String getModCorpShortName(){
		GrandLogin.ModNameInfo nameInfo = getModNameInfo();
		return nameInfo == null ? "" : nameInfo.modCorpShortName;
	}
	
	public String getWorkCardMediaId(){
		GrandLogin.ModNameInfo nameInfo = getModNameInfo();
		return nameInfo == null ? "" : nameInfo.workCardMediaId;
	}
	
	public String getModUserName(){
		GrandLogin.ModNameInfo nameInfo = getModNameInfo();
		return nameInfo == null ? "" : nameInfo.userName;
	}
	
	public int getModSubmitTime(){
		GrandLogin.ModNameInfo nameInfo = getModNameInfo();
		return nameInfo == null ? 0 : nameInfo.submitTime;
	}
	
	public boolean isEnglishLanguage(){
		return corpInfo != null && corpInfo.language == 2 ? true : false;
	}
	
	public String getEnglishName(){
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.englishName : "";
	}

	public String getStaffName() {
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.name : "";
	}
	
	/**
	 * Outside the custom edition, the staff realName is returned as it is, even when empty. In the
	 * custom edition an empty realName falls back to englishName when isEnglishLanguage is true,
	 * otherwise to the staff name.
	 */
	public String getRealName(){
		String realName = corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.realName : "";
		if (AppConfig.isCustomEdition && TextUtils.isEmpty(realName)) {
			if (isEnglishLanguage()) {
				realName = getEnglishName();
			} else {
				realName = getStaffName();
			}
		}
		return realName;
	}

	/**
	 * attr is 0 when the record or staffInfo is missing. A negative attr always gives false before
	 * AppUtils.hasAnyFlag is consulted.
	 */
	public boolean isInfoItemHide(int constant) {
		long attr = corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.attr : 0;
		return attr >= 0 && AppUtils.hasAnyFlag(attr, constant);
	}
	
	public String getInvitorName(){
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.vInvitorName: "";
	}

	@Override
	public String toString() {
		// Identifies the entity by its corpid, or by "[null]" when there is no record.
		return "EnterpriseEntity#"
				+ (corpInfo == null ? "[null]" : corpInfo.corpid);
	}


	/**
	 * The account the user logs in to this corp with: the staff mail, else the staff phone.
	 */
	public String getLoginKey() {
		if (corpInfo == null || corpInfo.staffInfo == null) {
			return "";
		}
		// A non-empty mail wins; an empty mail falls back to phone, which may itself be empty.
		return TextUtils.isEmpty(corpInfo.staffInfo.mail) ? corpInfo.staffInfo.phone : corpInfo.staffInfo.mail;
	}

	public int getUnreadCount() {
		return getUnreadNum();
	}

	public int getState() {
		return getStatus();
	}

	/**
	 * Returns the snapshot taken at construction, while getAuthState below reads the record's
	 * current corpStat.
	 */
	public int getSubState() {
		return getCorpStat();
	}

	/**
	 * The auth state of the corp itself: CorpBriefInfo.UNAUTH_CORP, AUTH_CORP, ON_AUTH, ...
	 */
	public int getAuthState() {
		return corpInfo != null ? corpInfo.corpStat : 0;
	}

	public boolean isNormal() {
		return isStatusTwo();
	}

	/**
	 * Compares the record's current corpStat, not the constructor snapshot, with UNAUTH_CORP.
	 */
	public boolean isVirtual() {
		return corpInfo != null && corpInfo.corpStat == GrandLogin.CorpBriefInfo.UNAUTH_CORP;
	}

	public boolean isSelfHelpCreated() {
		return isNewHelpselfCorp();
	}

	/**
	 * A self-help corp the user was invited to and has not entered yet (state 12).
	 */
	public boolean isSelfHelpWaitForJoin() {
		return isNewHelpselfCorp() && isStatusTwelve();
	}

	public boolean hasRedDot() {
		// Unlike getUnreadNum, this returns false instead of reading through a null record.
		return corpInfo != null && corpInfo.unreadNum > 0;
	}

	public boolean needNotify() {
		return isNewVirtualInvite();
	}

	public static boolean isWaitForAccept(EnterpriseEntity entity) {
		return entity != null && isStatusOneOrThreeOf(entity);
	}

	public static boolean isPendingJoin(EnterpriseEntity entity) {
		return entity != null && isStatusTenOf(entity);
	}

	/**
	 * An application of the user's own that the corp has not answered yet.
	 */
	public static boolean isPendingApply(EnterpriseEntity entity) {
		// Needs an appliInfo record and a status that is neither 2 nor 12. isStatusTwo and
		// isStatusTwelve read the same record that was just checked to be non-null.
		return entity != null && entity.corpInfo != null && entity.corpInfo.appliInfo != null
				&& !entity.isStatusTwo() && !entity.isStatusTwelve();
	}

	public String getShortName() {
		return getCorpShortName();
	}

	public String getFullName() {
		return getCorpFullName();
	}

	/**
	 * Uses the short name when it is non-empty, otherwise the full name, which itself falls back
	 * to corpName.
	 */
	public String getDisplayName() {
		String name = getCorpShortName();
		return TextUtils.isEmpty(name) ? getCorpFullName() : name;
	}

	public String getAdminName() {
		return getSuperadminName();
	}

	public String getMailName() {
		return getMail();
	}

	public String getPhoneAreaCode() {
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.internationCode : "";
	}

	public String getPhone() {
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.phone : "";
	}

	/**
	 * The code that confirms an invitation: the verify message the inviter left.
	 */
	public String getInviteCode() {
		return corpInfo != null && corpInfo.staffInfo != null ? corpInfo.staffInfo.vVerifyMsg : "";
	}

	/**
	 * The user's own record in this corp (its vid is the user's vid there).
	 */
	public GrandLogin.CorpBriefInfo getSelfInfo() {
		return corpInfo;
	}

	/**
	 * The reason sent with an exit: the entity keeps none, so it is empty.
	 */
	public String getExitType() {
		return "";
	}

}
