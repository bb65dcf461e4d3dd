/*
 * Wraps the app's profile, team and login services in one shared object, so that screens can list
 * the enterprises an account belongs to, change an enterprise's settings, handle join
 * applications, log in or out and pick the next screen. The enterprise lists are built from brief
 * corp infos. Each list drops entries the code treats as unusable, and while it is being built it
 * may refresh a cached current entity that must match the account's corp id and vid. Most server
 * calls finish through callbacks. Every login result passes through handleLoginResult, which leads
 * to onLoginSuccess, to showTokenVerifyDialog or to handleLoginError. Screen choice works by
 * counting enterprises per status and then building the matching intent. Almost every call
 * resolves its service through the current profile at the time of the call, so a profile must
 * already exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseSearchResultListActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseStaffProfileActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IAcceptApplicationCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCommonCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IHasAvailbleHongbaoCallBack;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILocalLoginedBindWxCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IModifyCorpInfoCallback;
import com.tencent.wework.foundation.callback.IModifyPasswordCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.HostInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.controller.LocalLoginPasswordInitializationActivity;
import com.tencent.wework.login.controller.LoginBindPhoneActivity;
import com.tencent.wework.login.controller.LoginMobileVerifyActivity;
import com.tencent.wework.login.controller.LoginSafeVerifyInfoActivity;
import com.tencent.wework.login.controller.LoginSidAuthVidPwdActivity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseService {
	/**
	 * Volatile so that a thread reading a non-null instance also sees it fully constructed; the
	 * double-checked locking in getInstance depends on this.
	 */
	private static volatile EnterpriseService instance = null;

	/**
	 * Cache for getCurrentEnterpriseEntity2. It is written by rememberCurrentEntity while lists
	 * are parsed and by the vid scan in getCurrentEnterpriseEntity2, and it is returned only while
	 * its corp id and vid still equal the account's.
	 */
	private EnterpriseEntity currentEntity = null;

	/**
	 * Holds the auth callback while a Wx auth request is pending. Each outcome of the auth request
	 * sets it back to null before doing its own work.
	 */
	private WXSDKEngine.AuthCallback wxLoginCallback = null;

	/**
	 * The outer null check skips locking once the instance exists. The inner check, made under the
	 * class lock, stops two threads that both saw null from each creating an instance.
	 */
	public static EnterpriseService getInstance() {
		if (instance == null) {
			synchronized (EnterpriseService.class) {
				if (instance == null) {
					instance = new EnterpriseService();
				}
			}
		}
		return instance;
	}

	/**
	 * Looks the service up through Application on every call rather than caching it, so callers
	 * always reach whatever the profile manager holds now.
	 */
	public GrandProfileService getGrandProfileService() {
		return Application.getInstance().GetProfileManager().GetGrandProfileService();
	}

	/**
	 * The team service belongs to the current profile, so after ChangeCurrentProfile or
	 * ChangeProfileByVid, calls here reach the newly selected profile. A current profile must
	 * exist.
	 */
	public TeamService getTeamService() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService();
	}

	/**
	 * Replaces the cache only when both ids match the account. For example, an entity with corp id
	 * 5 and vid 7, while the account has corp id 5 and vid 8, leaves currentEntity unchanged. A
	 * null entity is ignored.
	 */
	private void rememberCurrentEntity(EnterpriseEntity entity) {
		if (entity != null) {
			if (entity.getCorpId() == AccountManager.getCorpId()) {
				if (entity.getVid() == AccountManager.getVid()) {
					currentEntity = entity;
				}
			}
		}
	}

	/**
	 * Asks the server for a fresh list and parses it in the callback. Unlike parseEnterpriseList,
	 * this path does not check isValidStatus, so only the status 2 with vid 0 rule removes
	 * entries. The callback may be null.
	 */
	public void refreshEnterpriseList(final EnterpriseMemberCallback callback) {
		getGrandProfileService().RefreshCorpInfoList(new IGetCorpInfoListCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpInfoList) {
				// The callback receives errorCode and an empty message. A failed or unparsable
				// refresh arrives as an empty list.
				ArrayList<EnterpriseEntity> enterpriseList = new ArrayList<EnterpriseEntity>();
				GrandLogin.CorpInfoList infoList = GrandProfileService.parseCorpInfoList(corpInfoList);
				if (infoList != null) {
					for (GrandLogin.CorpBriefInfo entity : infoList.corps) {
						if (entity != null) {
							// An entry with status 2 and vid 0 is only logged and left out.
							// parseEnterpriseList and both search-corp callbacks apply the same
							// rule.
							if (entity.status == 2 && entity.vid == 0) {
								LogUtil.debug("EnterpriseService", "getMyEnterpriseList() filter", entity.corpid, entity.vid);
							} else {
								EnterpriseEntity enterprise = new EnterpriseEntity(entity);
								enterpriseList.add(enterprise);
								// Every kept entry is offered to the cache, so a refresh also
								// brings currentEntity up to date when the account's own corp is
								// in the list.
								rememberCurrentEntity(enterprise);
							}
						}
					}
				}

				if (callback != null) {
					callback.onResult(errorCode, "", enterpriseList);
				}
			}
		});
	}

	/**
	 * Rebuilds the whole list through getAllEnterprises on each call, which may also update
	 * currentEntity, and returns the first entity whose corp id matches. Returns null when nothing
	 * matches or the list is empty.
	 */
	public EnterpriseEntity getEnterpriseByCorpId(long corpId) {
		List<EnterpriseEntity> enterpriseList = getAllEnterprises();
		if (enterpriseList != null && enterpriseList.size() > 0) {
			for (EnterpriseEntity enterprise : enterpriseList) {
				if (enterprise != null && enterprise.getCorpId() == corpId) {
					return enterprise;
				}
			}
		}
		return null;
	}

	/**
	 * Works like getEnterpriseByCorpId but matches on vid. When several entries share a vid, the
	 * first one in list order wins.
	 */
	public EnterpriseEntity getEnterpriseByVid(long vid) {
		List<EnterpriseEntity> enterpriseList = getAllEnterprises();
		if (enterpriseList != null && enterpriseList.size() > 0) {
			for (EnterpriseEntity enterprise : enterpriseList) {
				if (enterprise != null && enterprise.getVid() == vid) {
					return enterprise;
				}
			}
		}
		return null;
	}

	public ArrayList<EnterpriseEntity> getEnterpriseList(int showType) {
		// Parses the profile manager's full corp list on each call, so the result reflects that
		// list at the time of the call.
		return parseEnterpriseList(showType, Application.getInstance().GetProfileManager().GetAllCorpList());
	}

	public List<EnterpriseEntity> getAllEnterprises() {
		// The entry point used by the lookups and by screen routing; it always parses with
		// showType 0.
		return getEnterpriseList(0);
	}

	public ArrayList<EnterpriseEntity> getSidEnterpriseList() {
		return parseEnterpriseList(2, getGrandProfileService().GetSidCorpInfoList());
	}

	public ArrayList<EnterpriseEntity> getCorpInfoEnterpriseList() {
		return parseEnterpriseList(2, getGrandProfileService().GetCorpInfoList());
	}

	/**
	 * Returns a new list that is never null and keeps the input order. An entry is skipped when it
	 * is null, when isValidStatus rejects its status, or when it has status 2 with vid 0. A null
	 * infoList or null corps gives an empty list plus a warning.
	 */
	public ArrayList<EnterpriseEntity> parseEnterpriseList(int showType, GrandLogin.CorpInfoList infoList) {
		ArrayList<EnterpriseEntity> enterpriseList = new ArrayList<EnterpriseEntity>();

		if (infoList != null && infoList.corps != null) {
			for (GrandLogin.CorpBriefInfo entity : infoList.corps) {
				if (entity != null) {
					if (EnterpriseEntity.isValidStatus(entity.status)) {
						if (entity.status == 2 && entity.vid == 0) {
							LogUtil.debug("EnterpriseService", "getMyEnterpriseList() filter valid:", entity.corpid, entity.vid);
						} else {
							EnterpriseEntity enterprise = new EnterpriseEntity(entity);
							// Each kept entity may become currentEntity, so building any list can
							// also refresh the cache.
							rememberCurrentEntity(enterprise);

							enterpriseList.add(enterprise);
						}
					} else {
						LogUtil.debug("EnterpriseService", "getMyEnterpriseList() invlaid status:", entity.corpid, entity.vid);
					}
				}
			}
		} else {
			LogUtil.warn("EnterpriseService", "Warning. getMyEnterpriseList(): infoList != null!");
		}
		return enterpriseList;
	}

	/**
	 * Wraps a single entity so that the batch method does the work. A null entity does nothing.
	 */
	public void markSelfHelpNewState(EnterpriseEntity entity, int state) {
		if (entity != null) {
			List<EnterpriseEntity> entityList = new ArrayList<EnterpriseEntity>();
			entityList.add(entity);
			markSelfHelpEntitiesNewState(entityList, state);
		}
	}

	/**
	 * The state picks which flags to clear: 0 clears both newHelpselfCorp and newVirtualInvite, 1
	 * clears only newHelpselfCorp, and 2 clears only newVirtualInvite. Any other value sends the
	 * brief info back unchanged. A null or empty list does nothing.
	 */
	public void markSelfHelpEntitiesNewState(List<EnterpriseEntity> enterPrises, int state) {
		if (enterPrises != null && enterPrises.size() > 0) {
			LogUtil.debug("EnterpriseService", "markSelfHelpEnterpriseNewState()", state);

			GrandProfileService service = getGrandProfileService();
			for (EnterpriseEntity enterprise : enterPrises) {
				// The entity's own brief info object is changed in place and then passed to
				// updateCorpInfo, so the entity the caller holds shows the cleared flags at once.
				GrandLogin.CorpBriefInfo entity = enterprise.getCorpBriefInfo();
				if (state == 0 || state == 1) {
					entity.newHelpselfCorp = false;
				}

				if (state == 0 || state == 2) {
					entity.newVirtualInvite = false;
				}

				service.updateCorpInfo(entity);
			}
		}
	}

	/**
	 * Returns the first enterprise whose vid matches and whose status is 2 or 100, and that also
	 * passes isValidStatus. Returns null when there is no match or the list is empty.
	 */
	public EnterpriseEntity getSelectableEnterprise(long vid) {
		List<EnterpriseEntity> enterpriseList = getAllEnterprises();
		if (enterpriseList != null && enterpriseList.size() > 0) {
			LogUtil.debug("EnterpriseService", "getMyEnterpriseList():", enterpriseList.size());
			for (EnterpriseEntity enterprise : enterpriseList) {
				if (EnterpriseEntity.isValidStatus(enterprise.getStatus())) {
					if ((enterprise.getStatus() == 2 || enterprise.getStatus() == 100) && enterprise.getVid() == vid) {
						return enterprise;
					}
				}
			}
		} else {
			LogUtil.warn("EnterpriseService", "getMyEnterpriseList() enterpriseList.size() <= 0");
		}
		return null;
	}

	public void createCorp(final EnterpriseEntity entity, final ICreateCorpInfoCallback callback) {
		// Only the corp name and owner name are sent. The callback must not be null, because it is
		// invoked unconditionally.
		getGrandProfileService().CreateCorp(entity.getCorpName(), entity.getOwnerName(), new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				// The caller hears the result first. On a non-zero error, and unless
				// AppConfig.quietMode is set, the corpInviteMail string is then shown as toast
				// text when it is not null.
				callback.onResult(errorCode, point, corpInviteMail, status);

				if (!AppConfig.quietMode && errorCode != 0) {
					if (corpInviteMail != null) {
						ToastUtil.showText(corpInviteMail);
					}
				}
			}
		});
	}

	public void uploadImage(String path, IUploadImageCallback callback) {
		getGrandProfileService().UploadImage(path, callback);
	}

	public void initInviteCorp(GrandLogin.InitInviteCorp info, IInitVirtualCorpCallback callback) {
		getGrandProfileService().InitInviteCorp(info, callback);
	}

	public void createRealCorp(GrandLogin.CreateRealCorp info, ICreateRealCorpCallback callback) {
		getGrandProfileService().CreateRealCorp(info, callback);
	}

	public void checkRealName(String corpVId, ICommonResultCallback callback) {
		getGrandProfileService().CheckRealName(corpVId, callback);
	}

	public void modifyVirtualCorpInfo(String corpName, String userName, String corpAddress, String corpIndustry, ICommonResultCallback callback) {
		// Without a current profile, the method returns before getTeamService is reached and the
		// callback is never invoked.
		if (!AccountManager.hasCurrentProfile()) {
			return;
		}
		// The callers pass the short name, the full name, the work card and the address; the
		// service takes the card (its logo) first.
		getTeamService().ModifyVirtualCorpInfo(corpAddress, corpName, userName, corpIndustry, callback);
	}

	public void sendClaimCorpMail(String msgBody, ICommonResultCallback callback) {
		// Same guard as modifyVirtualCorpInfo: with no current profile the callback never fires.
		if (!AccountManager.hasCurrentProfile()) {
			return;
		}
		getTeamService().SendClaimCorpMail(msgBody, callback);
	}

	public void modifyPassword(String oldPassword, String newPassword, IModifyPasswordCallback callback) {
		// There is no profile guard here, so a current profile must exist before this is called.
		TeamService service = getTeamService();

		service.ModifyPassword(oldPassword, newPassword, callback);
	}

	/**
	 * Returns false and does nothing when a network is connected. When offline, it shows a toast
	 * and posts callback.onResult(-1, entity) to a Handler on the calling thread. The caller
	 * therefore gets its answer after it has returned, as on the online path. The calling thread
	 * needs a Looper for new Handler() to work.
	 */
	private boolean handleNoNetwork(final EnterpriseEntity entity, final EnterpriseCorpCallback callback) {
		boolean res = false;
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showTextRes(R.string.retry_later_for_network_err);
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					callback.onResult(-1, entity);
				}
			});
			res = true;
		}
		return res;
	}

	/**
	 * The description is written into the profile's CorpConfig before the request is sent. On
	 * success, profile.refreshCorpInfo reloads it and the entity gets the new text. On failure,
	 * only the callback hears the error code.
	 */
	public void modifyCorpDescription(final EnterpriseEntity entity, final String desc, final EnterpriseCorpCallback callback) {
		if (handleNoNetwork(entity, callback)) {
			return;
		}

		final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
		Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
		corpInfo.description = desc;

		// The three config setters differ only in the field they set and this first argument: 2
		// for the description, 0 for accepting members, 1 for join verification.
		getTeamService().ModifyCorpConfig(2, corpInfo, new IModifyCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpInfoData) {
				if (errorCode == 0) {
					profile.refreshCorpInfo();

					entity.setCorpDesc(desc);
				}

				callback.onResult(errorCode, entity);
			}
		});
	}

	/**
	 * Same flow as modifyCorpDescription, but it sets isAccepted. The entity is updated only when
	 * the error code is 0.
	 */
	public void modifyCorpAccepted(final EnterpriseEntity entity, final boolean isAccepted, final EnterpriseCorpCallback callback) {
		if (handleNoNetwork(entity, callback)) {
			return;
		}

		final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
		Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
		corpInfo.isAccepted = isAccepted;

		getTeamService().ModifyCorpConfig(0, corpInfo, new IModifyCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpInfoData) {
				if (errorCode == 0) {
					profile.refreshCorpInfo();
					entity.setAccepted(isAccepted);
				}

				callback.onResult(errorCode, entity);
			}
		});
	}

	/**
	 * Same flow again, for joinNeedVerify; the offline path reports -1 through handleNoNetwork.
	 */
	public void modifyJoinNeedVerify(final EnterpriseEntity entity, final boolean needVerify, final EnterpriseCorpCallback callback) {
		if (handleNoNetwork(entity, callback)) {
			return;
		}

		final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
		Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
		corpInfo.joinNeedVerify = needVerify;

		getTeamService().ModifyCorpConfig(1, corpInfo, new IModifyCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpInfoData) {
				if (errorCode == 0) {
					profile.refreshCorpInfo();
					entity.setJoinNeedVerify(needVerify);
				}

				callback.onResult(errorCode, entity);
			}
		});
	}

	/**
	 * Unlike the other setters, this one does not set the logo locally. The server returns the new
	 * config bytes, and the logo is read from them.
	 */
	public void modifyCorpLogo(final EnterpriseEntity entity, final String logoPath, final EnterpriseCorpCallback callback) {
		if (handleNoNetwork(entity, callback)) {
			return;
		}

		final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
		Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();

		getTeamService().ModifyCorpLogo(corpInfo, logoPath, new IModifyCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpInfoData) {
				if (errorCode == 0) {
					profile.refreshCorpInfo();

					Corpinfo.CorpConfig config = null;
					// A parse failure is swallowed. The entity keeps its old logo, but the
					// callback still receives errorCode 0.
					try {
						config = Corpinfo.CorpConfig.parseFrom(corpInfoData);
					} catch (Exception e) {
					}
					if (config != null) {
						// The logo field holds bytes; it is turned into a String with the platform
						// default charset.
						entity.setCorpLogo(new String(config.logo));
					}
				}

				callback.onResult(errorCode, entity);
			}
		});
	}

	/**
	 * Only errorCode is forwarded. The point, mail and status values from the service are dropped.
	 * The callback must not be null.
	 */
	public void cancelEnterprise(final long vid, final int type, final ICommonResultCallback callback) {
		LogUtil.debug("EnterpriseService", "cancelMyEnterprise():", vid, type);
		getGrandProfileService().CancelCorp(vid, type, new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				LogUtil.debug("EnterpriseService", "cancelMyEnterprise CancelCorp errorCode: ", errorCode);
				callback.onResult(errorCode);
			}
		});
	}

	/**
	 * Like cancelEnterprise, this forwards only the error code; the reason goes to the service and
	 * to the debug log.
	 */
	public void deleteEnterprise(final long corpId, final long vid, String reason, final ICommonResultCallback callback) {
		LogUtil.debug("EnterpriseService", "deleteMyEnterprise():", corpId, vid, reason);
		getGrandProfileService().DeleteCorp(corpId, vid, reason, new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				LogUtil.debug("EnterpriseService", "deleteMyEnterprise DeleteCorp errorCode: ", errorCode);
				callback.onResult(errorCode);
			}
		});
	}

	/**
	 * Managers cancel and everyone else deletes. For example, isBeManager true sends
	 * CancelCorp(selfVid, selfStatus) and ignores corpId and reason, while false sends
	 * DeleteCorp(corpId, selfVid, reason).
	 */
	public void deleteOrCancelEnterprise(final long corpId, final long selfVid, final int selfStatus, final boolean isBeManager, String reason,
			final ICommonResultCallback callback) {
		LogUtil.debug("EnterpriseService", "deleteOrCancelEnterprise():", corpId, selfVid, selfStatus, isBeManager, reason);
		getGrandProfileService();
		if (!isBeManager) {
			deleteEnterprise(corpId, selfVid, reason, callback);
		} else {
			cancelEnterprise(selfVid, selfStatus, callback);
		}
	}

	/**
	 * Forwards only the error code of DismissCorp; the callback must not be null.
	 */
	public void dismissCorp(final long corpId, long selfVid, final ICommonResultCallback callback) {
		GrandProfileService grandProfileService = getGrandProfileService();

		grandProfileService.DismissCorp(corpId, selfVid, new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				callback.onResult(errorCode);
			}
		});
	}

	/**
	 * Forwards only the error code of ConfirmRejectApplication for the given application id.
	 */
	public void confirmRejectApplication(long id, final ICommonResultCallback callback) {
		GrandProfileService service = getGrandProfileService();
		service.ConfirmRejectApplication(id, new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				callback.onResult(errorCode);
			}
		});
	}

	/**
	 * Returns the cache while it still matches the account. Otherwise it scans a freshly built
	 * list for the current profile's vid and caches the first hit. It returns null when there is
	 * no profile or no match.
	 */
	public EnterpriseEntity getCurrentEnterpriseEntity2() {
		if ((currentEntity != null && currentEntity.getCorpId() == AccountManager.getCorpId()) && currentEntity.getVid() == AccountManager.getVid()) {
			return currentEntity;
		}

		LogUtil.debug("EnterpriseService", "getCurrentEnterpriseEntity() request new data", currentEntity == null);

		if (AccountManager.hasCurrentProfile()) {
			Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();

			// Building this list already calls rememberCurrentEntity for each entry, so the cache
			// may be set during the scan even if the vid loop below finds nothing.
			for (EnterpriseEntity entity : getAllEnterprises()) {
				// This match compares only the vid with the profile, not the corp id.
				if (entity.getVid() == profile.vid()) {
					currentEntity = entity;
					return currentEntity;
				}
			}
		}
		return null;
	}

	/**
	 * Never returns null. Without a profile it returns a blank entity. With one, it starts from
	 * the profile's CorpConfig and then takes the owner name, corp name and logo from the listed
	 * enterprise with the same vid.
	 */
	@Deprecated
	public EnterpriseEntity getDefaultEnterpriseEntity() {
		EnterpriseEntity entity = new EnterpriseEntity();
		if (AccountManager.hasCurrentProfile()) {
			Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
			Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();

			entity.setCorpDesc(corpInfo.description);
			entity.setCorpName(corpInfo.name);
			entity.setCorpLogo(corpInfo.logo);
			entity.setAccepted(corpInfo.isAccepted);
			entity.setJoinNeedVerify(corpInfo.joinNeedVerify);
			entity.setAuthedLicence(corpInfo.bAuthedLicence);

			for (EnterpriseEntity enterprise : getAllEnterprises()) {
				// Entries without a brief info are skipped, because their vid cannot be read.
				if (enterprise.getCorpBriefInfo() == null) {
					continue;
				} else if (enterprise.getCorpBriefInfo().vid == profile.vid()) {
					entity.setOwnerName(enterprise.getOwnerName());
					entity.setCorpName(enterprise.getCorpName());
					entity.setCorpLogo(enterprise.getCorpLogo());
					break;
				}
			}
		}
		return entity;
	}

	/**
	 * Counts the application records whose status is 1 and stores that count with setRole. For
	 * example, records with statuses 1, 2 and 1 give setRole(2). The callback gets the entity when
	 * the info parses, and null on an error or a parse failure.
	 */
	public void refreshAdminApplicationCount(final EnterpriseEntity entity, final EnterpriseCorpCallback callback) {
		TeamService service = getTeamService();
		service.RefreshCorpAdminInfo(new IGetCorpAdminInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpAdminInfo) {
				if (errorCode == 0) {
					TeamCommon.CorpAdminInfo info = TeamService.parseCorpAdminInfo(corpAdminInfo);
					if (info != null) {
						if (entity != null && info.applications != null) {
							int count = 0;
							for (TeamCommon.ApplicationRecord record : info.applications) {
								if (record != null && record.status == 1) {
									count++;
								}
							}
							entity.setRole(count);
						}

						// This runs even when entity is null or there are no applications; the
						// count is then simply not stored.
						callback.onResult(errorCode, entity);
						return;
					}
				}

				callback.onResult(errorCode, null);
			}
		});
	}

	/**
	 * Wraps every record in server order, without filtering. On an error or a parse failure, the
	 * callback receives an empty list, never null.
	 */
	public void fetchAdminApplications(final EnterpriseDepartmentCallback callback) {
		TeamService service = getTeamService();
		service.GetCorpAdminInfo(new IGetCorpAdminInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] corpAdminInfo) {
				ArrayList<ApplicationRecordWrapper> recordWrappers = new ArrayList<ApplicationRecordWrapper>();

				if (errorCode == 0) {
					TeamCommon.CorpAdminInfo info = TeamService.parseCorpAdminInfo(corpAdminInfo);
					if (info != null) {
						if (info.applications != null) {
							for (TeamCommon.ApplicationRecord record : info.applications) {
								recordWrappers.add(new ApplicationRecordWrapper(record));
							}
						}
					}
				}

				callback.onResult(errorCode, recordWrappers);
			}
		});
	}

	public void markApplicationsRead(List<Long> ids, final ICommonResultCallback callback) {
		TeamService service = getTeamService();
		// The response bytes are ignored; only the logged error code reaches the callback.
		service.MarkApplicationRecordsRead(ids, new IModifyCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, byte[] bytes) {
				LogUtil.debug("EnterpriseService", "markApplicationRecordsRead", errorCode);

				callback.onResult(errorCode);
			}
		});
	}

	public void getInviteContent(int inviteMehtod, int appId, IGetCorpInviteContentCallback callback) {
		LogUtil.debug("EnterpriseService", "getInviteContent():", inviteMehtod, appId);
		getTeamService().GetInviteContent(inviteMehtod, appId, callback);
	}

	/**
	 * The progress dialog is shown before the request and dismissed first in the callback. The
	 * callback is invoked for both success and failure.
	 */
	public void approveApplication(final Activity context, final ApplicationRecordWrapper recordWrapper, final ICommonResultCallback callback) {
		DialogUtil.showProgress(context, AppUtils.getString(R.string.progressing));

		TeamService service = getTeamService();
		// false is the only difference from approveApplicationWithFlag, which passes true.
		service.AcceptApplication(false, recordWrapper.record, new IAcceptApplicationCallback() {
			@Override
			public void onResult(int errorCode, byte[] newData, String errorMsg) {
				DialogUtil.dismissProgress3(context);

				if (errorCode == 0) {
					TeamCommon.ApplicationRecord newRecord = null;
					try {
						// On success, the wrapper takes the server's updated record. If parsing
						// fails, the old record stays and the callback still gets 0.
						newRecord = TeamCommon.ApplicationRecord.parseFrom(newData);
					} catch (Exception e) {

					}
					if (newRecord != null) {
						recordWrapper.record = newRecord;
					}
				} else {
					// The server's message is preferred; the generic operation_failed text is used
					// only when errorMsg is null.
					if (errorMsg != null) {
						ToastUtil.showText(errorMsg);
					} else {
						ToastUtil.showTextRes(R.string.operation_failed);
					}
				}

				callback.onResult(errorCode);
			}
		});
	}

	public void approveApplicationWithFlag(final Activity context, final ApplicationRecordWrapper recordWrapper, final ICommonResultCallback callback) {
		DialogUtil.showProgress(context, AppUtils.getString(R.string.progressing));

		TeamService service = getTeamService();
		// Same flow as approveApplication but with the flag set to true, so failures, progress and
		// record replacement behave the same.
		service.AcceptApplication(true, recordWrapper.record, new IAcceptApplicationCallback() {
			@Override
			public void onResult(int errorCode, byte[] newData, String errorMsg) {
				DialogUtil.dismissProgress3(context);

				if (errorCode == 0) {
					TeamCommon.ApplicationRecord newRecord = null;
					try {
						newRecord = TeamCommon.ApplicationRecord.parseFrom(newData);
					} catch (Exception e) {

					}
					if (newRecord != null) {
						recordWrapper.record = newRecord;
					}
				} else {
					if (errorMsg != null) {
						ToastUtil.showText(errorMsg);
					} else {
						ToastUtil.showTextRes(R.string.operation_failed);
					}
				}

				callback.onResult(errorCode);
			}
		});
	}

	public void resendApplication(long applyId, GrandLogin.AppliInfo info, final ICommonResultCallback callback) {
		// Reaches the grand profile service directly instead of through getGrandProfileService;
		// only errorCode is forwarded.
		Application.getInstance().GetProfileManager().GetGrandProfileService().ReSendApplication(applyId, info, new ICreateCorpInfoCallback() {
			@Override
			public void onResult(int errorCode, long point, String corpInviteMail, int status) {
				callback.onResult(errorCode);
			}
		});
	}

	/**
	 * Every successful login in this code ends here: the password path, the token check and the
	 * switch-account path. AccountManager state is set before the callback runs.
	 */
	public static void onLoginSuccess(int errorCode, int localCode, ICommonLoginWithUserInfoCallback callback) {
		// Records the success time, clears the logging-in flag, sets page type 1 and starts the
		// conversation engine on the account. The callback
		// gets step 0, an empty message and no user info.
		AccountManager.loginSuccessTime = System.currentTimeMillis();
		AccountManager.isLoggingIn = false;
		AccountManager.setPageType(1, -1);
		// The conversation engine follows the account now logged in.
		ConversationEngine.getInstance().init();
		if (callback != null) {
			callback.onLogin(errorCode, localCode, 0, "", null);
		}
	}

	/**
	 * Clears the logging-in flag first. When offline, errorCode is replaced by 3 before any
	 * branch, so the callback reports 3. It then shows the error screen or toast, calls the
	 * callback, and returns home when isBackHome is set.
	 */
	public static void handleLoginError(Activity context, int errorCode, int localError, int step, String errMsg,
			ICommonLoginWithUserInfoCallback callback, boolean isBackHome, Common.UserInfo userInfo) {
		LogUtil.warn("EnterpriseService", "EnterpriseService handleLoginError",
				errorCode, step, errMsg);
		AccountManager.isLoggingIn = false;

		if (!NetworkUtil.isNetworkConnected()) {
			errorCode = 3;
		}

		// The exit dialogs appear only when context is a SuperActivity. Other activities fall
		// through to the callback with no dialog.
		if (errorCode == 12 || errorCode == 24) {
			if (context instanceof SuperActivity) {
				// Code 24 returns right away, so for 24 neither the callback nor the jump home
				// happens. Code 12 shows its dialog and then continues to both.
				if (errorCode != 12) {
					GlobalEventHelper.showErrorAndExit(context, R.string.login_error_by_tgt_invalid_tips, null);
					return;
				}
				GlobalEventHelper.showErrorAndExit(context, R.string.login_error_by_force_disabled_tips, null);
			}
		} else {
			// Code 23 shows the forbidden-by-admin toast only when the server sent no message; a
			// non-blank message is left for the callback.
			if (StringUtils2.isBlankOrNull(errMsg) && errorCode == 23) {
				ToastUtil.showText(AppUtils.getString(R.string.login_corp_forbiden_by_admin));
			}
		}

		// The callback must not be null here, because it is invoked without a check.
		callback.onLogin(errorCode, localError, step, errMsg, userInfo);

		if (isBackHome) {
			jumpToEnterpriseHome(context, true);
		}
	}

	/**
	 * Writes the timeline and info log first, then dispatches. 0 goes to onLoginSuccess. 10 opens
	 * the token dialog, and the callback waits until the dialog resolves. Every other code, 23
	 * included, goes to handleLoginError.
	 */
	public static void handleLoginResult(Activity context, String loginName, boolean isBackHome,
			ICommonLoginWithUserInfoCallback callback, int errorCode, int localError, int step, String errMsg, String timeLineType, Common.UserInfo userInfo) {
		logLoginResult(loginName, errorCode, errMsg, timeLineType);
		LogUtil.log(Log.INFO, "EnterpriseService", "name: " + loginName
				+ ", needBackToList: " + isBackHome + ", errorCode: " + errorCode
				+ ", localError: " + localError + ", step: " + step + ", errMsg: " + errMsg
				+ ", timelineType: " + timeLineType);

		if (errorCode == 0) {
			onLoginSuccess(errorCode, localError, callback);
		} else if (errorCode == 10) {
			showTokenVerifyDialog(context, loginName, callback, isBackHome);
		} else if (errorCode == 23) {
			handleLoginError(context, errorCode, localError, step, errMsg, callback, isBackHome, userInfo);
		} else {
			handleLoginError(context, errorCode, localError, step, errMsg, callback, isBackHome, userInfo);
		}
	}

	/**
	 * For example, errorCode 5 with message "x" and name "bob" appends "login err: 5, errMsg: x,
	 * name: bob" under the given timeline type.
	 */
	private static void logLoginResult(String name, int errorCode, String errMsg, String timeLineType) {
		StringBuilder builder = new StringBuilder("login ");
		if (errorCode == 0) {
			builder.append("success");
		} else {
			builder.append("err: ").append(errorCode).append(", errMsg: ").append(errMsg);
		}
		builder.append(", name: ").append(name);
		LogUploadUtil.appendTimeLine(timeLineType, builder.toString());
	}

	/**
	 * Logs in on the current profile's login service, so selectEnterpriseAndLogin switches the
	 * profile before calling this. A Throwable thrown while starting the request is logged, not
	 * rethrown, and the callback is then never invoked.
	 */
	public static void loginWithPassword(final Activity context, final String name, final String account, final String password, boolean showProgress,
			final ICommonLoginWithUserInfoCallback callback, final boolean isBackHome) {
		if (showProgress) {
			DialogUtil.showProgress(context, AppUtils.getString(R.string.logining));
		}

		try {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.Login(StringUtils2.toStringSafe(account), StringUtils2.toStringSafe(password), new ILoginCheckTokenCallback() {
						@Override
						public void onLogin(int errorCode, int localError, final int step, byte[] errorMsg, byte[] userInfoData) {
							LogUtil.debug("EnterpriseService", "selectMyEnterprise()-->onLogin():", errorCode, step);
							// The progress dialog is dismissed before parsing, whatever the
							// outcome.
							DialogUtil.dismissProgress3(context);

							// User info is optional. Parse errors are printed and the result stays
							// null, which handleLoginResult passes on unchanged.
							Common.UserInfo userInfo = null;
							try {
								userInfo = Common.UserInfo.parseFrom(userInfoData);
							} catch (Throwable e) {
								e.printStackTrace();
							}

							// The error message bytes become a String via bytesToStringSafe, and
							// the result is tagged LOGIN_PSW for the timeline.
							handleLoginResult(context, name, isBackHome, callback, errorCode, localError, step, StringUtils2.bytesToStringSafe(errorMsg), "LOGIN_PSW", userInfo);
						}
					});
		} catch (Throwable e) {
			LogUtil.warn("EnterpriseService",
					"doProfileLogin: ", e);
		}
	}

	/**
	 * Posts to the main looper because it is also called from service callbacks, which may not run
	 * on the UI thread, and the input dialog needs the UI thread.
	 */
	private static void showTokenVerifyDialog(final Activity context, final String name, final ICommonLoginWithUserInfoCallback callback, final boolean isBackHome) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				DialogUtil.showInputDialog(context, AppUtils.getString(R.string.login_token_verify_dialog_title), name,
						AppUtils.getString(R.string.login_token_verify_dialog_positive_btn),
						AppUtils.getString(R.string.common_cancel),
						AppUtils.getString(R.string.login_token_verify_dialog_input_holdplace), 18,
						new CustomInputDialog.InputValidator() {

							@Override
							public boolean validate(boolean isCancel, String input) {
								// Cancelling counts as error 25 and goes through handleLoginError
								// with no user info, so the caller hears about the cancel.
								if (isCancel) {
									handleLoginError(context, 25, 0, 0, "", callback, isBackHome, null);
								} else {
									// The entered token is checked against name on the current
									// profile's login service.
									DialogUtil.showProgress(context, AppUtils.getString(R.string.logining));
									Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
											.CheckToken(name, input, new ILoginCallback() {
												@Override
												public void onLogin(int serverCode, int localCode, int step) {
													DialogUtil.dismissProgress3(context);
													LogUtil.debug("EnterpriseService", "checkToken:",
															name, input, serverCode, localCode, step);
													// 0 reports the event and finishes as a normal
													// login. 11 means the token was rejected: it shows a
													// toast and opens the dialog again, so the user can
													// retry any number of times. Any other code ends in
													// handleLoginError.
													if (serverCode == 0) {
														StatisticsUtil.reportEvent("first_enter_enterprise");
														onLoginSuccess(serverCode, localCode, callback);
													} else if (serverCode == 11) {
														ToastUtil.showText(AppUtils.getString(R.string.login_token_verify_failed));
														showTokenVerifyDialog(context, name, callback, isBackHome);
													} else {
														handleLoginError(context, serverCode, localCode, step, "", callback, isBackHome, null);
													}
												}
											});
								}
								return true;
							}

						});
			}
		});
	}

	/**
	 * When offline, only a toast is shown and the callback is never invoked. Otherwise the profile
	 * is switched by vid and refreshed before the login service is fetched, so the request goes to
	 * the new profile.
	 */
	public void switchAccountLogin(final Activity context, long vid, final String name, final String pwd,
			final ICommonLoginWithUserInfoCallback callback) {
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showToast(R.string.no_network_activity_title, Toast.LENGTH_LONG);
		} else {
			Application.getInstance().GetProfileManager().ChangeProfileByVid(vid);
			Application.getInstance().GetProfileManager().RefreshCurrentProfile();
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.switchAccountLogin(vid, name, new ICommonLoginCallback() {
						@Override
						public void onLogin(int serverCode, int localCode, int step, String errMsg) {
							// The login type and any user-entered host info are saved from local
							// login info for every result code, success or not.
							WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
							LoginModeUtil.saveLoginType(toLoginType(localLoginInfo));
							// Host info, when present, is applied before the result is examined.
							if (localLoginInfo != null && localLoginInfo.userInputHostInfo != null) {
								HostInfo.setHostInfo(localLoginInfo.userInputHostInfo.intranetHost, localLoginInfo.userInputHostInfo.intranetPort,
										localLoginInfo.userInputHostInfo.extranetHost, localLoginInfo.userInputHostInfo.extranetPort);
							}
							// Codes 166 to 169 each open a dedicated screen and do not invoke the
							// callback; that screen continues the flow. Any other non-zero code
							// reaches handleLoginError with isBackHome false.
							if (serverCode == 0) {
								LoginModeUtil.resetSwitchAccountFlags();
								onLoginSuccess(serverCode, localCode, callback);
							} else if (serverCode == 166) {
								AppUtils.startActivitySafely(LoginBindPhoneActivity.getStartIntent(context));
							} else if (serverCode == 167) {
								AppUtils.startActivitySafely(LoginSafeVerifyInfoActivity.createSidIntent(context, true, name, pwd));
							} else if (serverCode == 168) {
								Intent intent = LocalLoginPasswordInitializationActivity.createSidModeIntent(
										context, "", true);
								// Started for a result with request code 100, so the calling
								// activity receives the outcome.
								LocalLoginPasswordInitializationActivity.startForResult(context, intent, 100);
							} else if (serverCode == 169) {
								AppUtils.startActivitySafely(LoginSidAuthVidPwdActivity.createIntent(context, name, pwd));
							} else {
								handleLoginError(context, serverCode, localCode, step, errMsg, callback, false, null);
							}
						}
					});
		}
	}

	/**
	 * Maps loginType 1 to WEIXIN, 2 to ACCOUNT, 3 to SMS and 4 to THIRD. A null info reads as 0,
	 * and 0 or any other value gives TYPE_UNKNOWN. For example, loginType 3 gives TYPE_SMS.
	 */
	private LoginModeUtil.LoginType toLoginType(WwLoginKeys.LocalLoginInfo localLoginInfo) {
		LoginModeUtil.LoginType type = LoginModeUtil.LoginType.TYPE_UNKNOWN;
		switch (localLoginInfo != null ? localLoginInfo.loginType : 0) {
			case 1:
				type = LoginModeUtil.LoginType.TYPE_WEIXIN;
				break;
			case 2:
				type = LoginModeUtil.LoginType.TYPE_ACCOUNT;
				break;
			case 3:
				type = LoginModeUtil.LoginType.TYPE_SMS;
				break;
			case 4:
				type = LoginModeUtil.LoginType.TYPE_THIRD;
				break;
		}
		return type;
	}

	/**
	 * Logs out only the current profile, and only when logged in; no callback is passed.
	 */
	public void logoutIfLoggedIn() {
		if (AccountManager.isLoggedIn()) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().Logout(null);
		}
	}

	/**
	 * Always asks to go back to the login list, that is, isBackToLoginList is true.
	 */
	public void selectEnterprise(final Activity context, EnterpriseEntity entity, final boolean isBackHome, final ICommonLoginWithUserInfoCallback callback) {
		selectEnterpriseAndLogin(context, entity, isBackHome, true, callback);
	}

	/**
	 * When offline or given a null entity, it returns with a toast or a log and never invokes the
	 * callback. Otherwise it logs out the old profile, makes the entity's vid current, and starts
	 * either the token dialog or a password login with an empty account and password.
	 */
	public void selectEnterpriseAndLogin(final Activity context, EnterpriseEntity entity, final boolean isBackHome, final boolean isBackToLoginList,
			final ICommonLoginWithUserInfoCallback callback) {
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showToast(R.string.no_network_activity_title, Toast.LENGTH_LONG);
			return;
		}

		if (entity == null) {
			LogUtil.warn("EnterpriseService", "selectMyEnterprise entity is null");
			return;
		}

		long vid = entity.getVid();

		String name = "";
		// The entity must carry a brief info; trust and needTokenVerify together decide whether a
		// token name is needed.
		boolean trust = entity.getCorpBriefInfo().trust;
		if (!trust && EnterpriseManager.needTokenVerify(entity)) {
			try {
				LogUtil.debug("EnterpriseService", "selectMyEnterprise()",
						entity.getCorpBriefInfo().staffInfo.mail, entity.getCorpBriefInfo().staffInfo.corpMail);
				name = entity.getCorpBriefInfo().staffInfo.mail;
				if (StringUtils2.isBlankOrNull(name)) {
					name = entity.getCorpBriefInfo().staffInfo.corpMail;
				}
				int i = name.indexOf("@");
				if (i > 0) {
					name = name.substring(0, i);
				}
			} catch (Exception e) {

			}
		}
		LogUtil.debug("EnterpriseService", "selectMyEnterprise():", entity.getCorpId(), vid, name, trust);

		// Set before the logout and the profile change. onLoginSuccess and handleLoginError clear
		// it again.
		AccountManager.isLoggingIn = true;

		if (AccountManager.isLoggedIn()) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().Logout(null);
		}

		// The profile must change before login, because both login paths fetch the login service
		// from the current profile.
		Application.getInstance().GetProfileManager().GetGrandProfileService().ChangeCurrentProfile(vid);
		Application.getInstance().GetProfileManager().RefreshCurrentProfile();
		if (!trust && EnterpriseManager.needTokenVerify(entity)) {
			showTokenVerifyDialog(context, name, callback, isBackToLoginList);
		} else {
			// isBackHome here decides only whether the progress dialog shows. isBackToLoginList
			// becomes the back-home flag used on error.
			loginWithPassword(context, name, "", "", isBackHome, callback, isBackToLoginList);
		}

		// These two steps run right after the login request starts, not after it finishes.
		AttendanceEngine.getInstance().refreshFastCheckInInfo();

		SessionResourceManager.getInstance().release("selectMyEnterprise");
	}

	/**
	 * Phone and country code are stored as bytes, with the code normalised by
	 * InternationalCodeEngine. With useGrandLogin the grand service gets the extension. Otherwise
	 * the current profile's login service is used and the extension is not sent.
	 */
	public static void checkCaptcha(String internationalCode, String phone, String captcha,
			String extension, boolean exclusiveAccount, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		if (!AppConfig.useGrandLogin) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.CheckCaptcha(phoneItem, captcha, callback);
		} else {
			Application.getInstance().GetProfileManager().GetGrandProfileService().CheckCaptcha(phoneItem, captcha, extension, callback);
		}
	}

	/**
	 * Like checkCaptcha, except that the grand path passes exclusiveAccount instead of the
	 * extension and calls LoginCheckCaptcha.
	 */
	public static void loginCheckCaptcha(String internationalCode, String phone, String captcha,
			String extension, boolean exclusiveAccount, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		if (!AppConfig.useGrandLogin) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.CheckCaptcha(phoneItem, captcha, callback);
		} else {
			Application.getInstance().GetProfileManager().GetGrandProfileService().LoginCheckCaptcha(phoneItem, captcha, exclusiveAccount, callback);
		}
	}

	/**
	 * The non-grand path adapts the three-value ILoginCallback to ICommonLoginCallback by passing
	 * a null message. Both paths pass 0 as the numeric argument.
	 */
	public static void getCaptcha(String phone, String internationCode, String extension, final ICommonLoginCallback loginCallback) {
		LogUtil.debug("EnterpriseService", "doGetCaptcha()", phone, internationCode, extension);

		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationCode).getBytes();

		if (!AppConfig.useGrandLogin) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.GetCaptcha(phoneItem, 0, new ILoginCallback() {
						@Override
						public void onLogin(int serverCode, int localCode, int step) {
							loginCallback.onLogin(serverCode, localCode, step, null);
						}
					});
		} else {
			Application.getInstance().GetProfileManager().GetGrandProfileService().GetCaptcha(phoneItem, extension, 0, loginCallback);
		}
	}

	/**
	 * Chooses between the profile's GetCaptcha and the grand LoginGetCaptcha by useGrandLogin; the
	 * extension is not used on either path.
	 */
	public static void getLoginCaptcha(String internationalCode, String phone, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		if (!AppConfig.useGrandLogin) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
					.GetCaptcha(phoneItem, 0, callback);
		} else {
			Application.getInstance().GetProfileManager().GetGrandProfileService().LoginGetCaptcha(phoneItem, 0, callback);
		}
	}

	/**
	 * Always uses the grand service, whatever useGrandLogin is set to.
	 */
	public static void getCaptchaByConfirmedCorp(long corpId, String internationalCode, String phone,
			String extension, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().GetCaptchaByConfirmedCorp(corpId, phoneItem, extension, callback);
	}

	/**
	 * Like getCaptchaByConfirmedCorp, this always goes through the grand service.
	 */
	public static void checkCaptchaByConfirmedCorp(long corpId, String internationalCode, String phone, String captcha,
			String extension, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().CheckCaptchaByConfirmedCorp(corpId, phoneItem, captcha, extension, callback);
	}

	public static void getCaptchaBySearchCorp(String internationalCode, String phone, String extension,
			final EnterpriseMemberCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().GetCaptchaBySearchCorp(phoneItem, extension,
				new IGetCorpInfoListCommonCallback() {
					@Override
					public void onResult(int errorCode, String errorMsg, byte[] corpInfoList) {
						// Keeps entries that pass isValidStatus, minus status 2 with vid 0, and
						// passes the server's errorMsg on. Unlike refreshEnterpriseList, it never
						// touches currentEntity.
						ArrayList<EnterpriseEntity> enterpriseList = new ArrayList<EnterpriseEntity>();
						GrandLogin.CorpInfoList infoList = GrandProfileService.parseCorpInfoList(corpInfoList);
						if (infoList != null) {
							for (GrandLogin.CorpBriefInfo entity : infoList.corps) {
								if (entity != null && EnterpriseEntity.isValidStatus(entity.status)) {
									if (entity.status == 2 && entity.vid == 0) {
										LogUtil.debug("EnterpriseService", "doGetCaptchaBySearchCorp() filter", entity.corpid, entity.vid);
									} else {
										EnterpriseEntity enterprise = new EnterpriseEntity(entity);
										enterpriseList.add(enterprise);
									}
								}
							}
						}

						if (callback != null) {
							callback.onResult(errorCode, errorMsg, enterpriseList);
						}
					}
				});
	}

	public static void checkCaptchaBySearchCorp(String internationalCode, String phone, String captcha,
			String extension, final EnterpriseMemberCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().CheckCaptchaBySearchCorp(phoneItem, captcha, extension,
				new IGetCorpInfoListCallback() {
					@Override
					public void onResult(int errorCode, byte[] corpInfoList) {
						// Same filter as getCaptchaBySearchCorp, but this callback has no message,
						// so an empty one is passed.
						ArrayList<EnterpriseEntity> enterpriseList = new ArrayList<EnterpriseEntity>();
						GrandLogin.CorpInfoList infoList = GrandProfileService.parseCorpInfoList(corpInfoList);
						if (infoList != null) {
							for (GrandLogin.CorpBriefInfo entity : infoList.corps) {
								if (entity != null && EnterpriseEntity.isValidStatus(entity.status)) {
									if (entity.status == 2 && entity.vid == 0) {
										LogUtil.debug("EnterpriseService", "doCheckCaptchaBySearchCorp() filter", entity.corpid, entity.vid);
									} else {
										EnterpriseEntity enterprise = new EnterpriseEntity(entity);
										enterpriseList.add(enterprise);
									}
								}
							}
						}
						if (callback != null) {
							callback.onResult(errorCode, "", enterpriseList);
						}
					}
				});
	}

	/**
	 * The result is tagged LOGIN_WX, never returns home on error, and carries no user info.
	 */
	public static void loginByWxInfoAndPsw(final Activity context, final String userName, String psw, ProtoMessages.WxProfile wxProfile,
			final ICommonLoginWithUserInfoCallback callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
				.GetTgtByWxInfoAndPsw(userName, psw, wxProfile, new ICommonLoginCallback() {
					@Override
					public void onLogin(int serverCode, int localCode, int step, String errMsg) {
						handleLoginResult(context, userName, false, callback, serverCode, localCode, step, errMsg, "LOGIN_WX", null);
					}
				});
	}

	/**
	 * There is no login name on this path, so the timeline and logs record an empty name; user
	 * info is passed through.
	 */
	public static void loginWithWxData(final Activity context, ProtoMessages.SessionKey key, final ICommonLoginWithUserInfoCallback callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
				.LoginWithWxLoginData(key, new ICommonLoginWithUserInfoCallback() {
					@Override
					public void onLogin(int serverCode, int localCode, int step, String errMsg, Common.UserInfo userInfo) {
						handleLoginResult(context, "", false, callback, serverCode, localCode, step, errMsg, "LOGIN_WX", userInfo);
					}
				});
	}

	/**
	 * The code goes with the platform info from ConfigFactory, and the result is tagged LOGIN_3RD.
	 */
	public static void loginBy3rdApp(final Activity context, String code, final ICommonLoginWithUserInfoCallback callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().loginBy3rdAppCode(code,
				ConfigFactory.getPlatformInfo(), new ICommonLoginCallback() {
					@Override
					public void onLogin(int serverCode, int localCode, int step, String errMsg) {

						handleLoginResult(context, "", false, callback, serverCode, localCode, step, errMsg, "LOGIN_3RD", null);
					}
				});
	}

	/**
	 * Skips handleLoginResult entirely. There is no logging, no success bookkeeping and no error
	 * handling, and the raw result goes to the callback when it is not null.
	 */
	public static void checkThirdPartyAppAuth(final Activity context, String code, final ICommonLoginWithUserInfoCallback callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().checkThirdPartyAppAuth(code,
				ConfigFactory.getPlatformInfo(), new ICommonLoginCallback() {
					@Override
					public void onLogin(int serverCode, int localCode, int step, String errMsg) {
						if (callback != null) {
							callback.onLogin(serverCode, localCode, step, errMsg, null);
						}
					}
				});
	}

	/**
	 * Builds two phone items, one for the corp and one for the manager, each with its own
	 * normalised country code.
	 */
	public static void verifyCorpInfo(final long corpId, String corpType, String corpMobile, String managerType, String managerMobile, ILoginCallback callback) {
		Common.PhoneItem corpPhoneItem = new Common.PhoneItem();
		corpPhoneItem.phoneNumber = corpMobile.getBytes();
		corpPhoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(corpType).getBytes();

		Common.PhoneItem managerPhoneItem = new Common.PhoneItem();
		managerPhoneItem.phoneNumber = managerMobile.getBytes();
		managerPhoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(managerType).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().VerifyCorpInfo(corpPhoneItem, corpId, managerPhoneItem, callback);
	}

	/**
	 * The refresh type and the normalised phone item go to the grand service unchanged.
	 */
	public static void freshUserLogin(int refreshType, String internationalCode, String phone, ILoginCallback callback) {
		Common.PhoneItem phoneItem = new Common.PhoneItem();
		phoneItem.phoneNumber = phone.getBytes();
		phoneItem.internationalCode = InternationalCodeEngine.getValidInternationalCode(internationalCode).getBytes();

		Application.getInstance().GetProfileManager().GetGrandProfileService().FreshUserLogin(refreshType, phoneItem, callback);
	}

	/**
	 * An account without a current enterprise (the create guide's) has no Wx bound to one.
	 */
	public boolean isLocalBindWx() {
		// The current entity must have a brief info once it is non-null.
		EnterpriseEntity entity = EnterpriseManager.getInstance().getCurrentEnterpriseEntity2();
		return entity != null && entity.getCorpBriefInfo().isLocalBindWx;
	}

	public boolean isWxExpired() {
		return Application.getInstance().GetProfileManager().GetGrandProfileService().IsWXExpired();
	}

	/**
	 * When offline, a confirm dialog is shown, the method returns, and loginCallback is never
	 * invoked. Otherwise the auth callback is stored in the field and then passed to the auth
	 * request. A false return from sendAuthRequest shows the "not installed or invalid" dialog.
	 */
	public void bindWechat(final Context context, final ICommonLoginCallback loginCallback) {
		if (!NetworkUtil.isNetworkConnected()) {
			DialogUtil.showConfirmDialog(context, null, AppUtils.getString(R.string.wording_no_network_text),
					AppUtils.getString(R.string.common_ok), null);
			return;
		}

		wxLoginCallback = new WXSDKEngine.AuthCallback() {
			@Override
			public void onAuthSuccess(String code) {
				wxLoginCallback = null;
				DialogUtil.showProgress(context, AppUtils.getString(R.string.binding));
				Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
						.localLoginedBindWx(AppConstants.APP_ID, code, new ILocalLoginedBindWxCallback() {
							@Override
							public void onResult(int serverCode, int localCode, int step, String errMsg, byte[] profileWrapperData) {
								LogUtil.log(Log.INFO, "EnterpriseService", "local bind wexin serverCode:" + serverCode
										+ ", localCode:" + localCode + ", step:" + step + ", errMsg:" + errMsg);

								// The progress dialog is dismissed on the UI thread because this
								// result callback may run on another thread.
								ThreadUtil.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										DialogUtil.dismissProgress3(context);
									}
								});
								AccountManager.onLocalBindWxFinished();

								// loginCallback fires only after the enterprise list has been
								// refreshed, so callers see the bound state. It reports the bind
								// result, and the refresh's own error code is ignored.
								getInstance().refreshEnterpriseList(new EnterpriseMemberCallback() {
									@Override
									public void onResult(int errCode, String errorMsg,
											ArrayList<EnterpriseEntity> enterpriseList) {
										loginCallback.onLogin(serverCode, localCode, step, errMsg);
									}
								});

								try {
									// The profile's unionId bytes are stored as the Wx avatar URL
									// for the current vid. The image cache for that URL is dropped
									// only when the logged-in user's own avatar URL is empty. Any
									// Throwable here is swallowed.
									ProtoMessages.ProfileWrapper wrapper = GrandProfileService.parseLocalBindWxRsp(profileWrapperData);
									if (wrapper != null) {
										if (wrapper.profile != null) {
											String wxAvatarUrl = new String(wrapper.profile.unionId);
											ConfigFactory.setWxAvatarUrl(
													AccountManager.getVid(),
													wxAvatarUrl);

											String origin = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
													.GetDepartmentService().LoginUser().getInfo().avatorUrl;
											LogUtil.log(Log.INFO, "EnterpriseService", "set wxAvatarUrl:" + wxAvatarUrl + ", origin headImg:" + origin);

											// only take over the wechat avatar when the user has none of their own
											if (StringUtil3.isEmpty(origin)) {
												ImageEngineHolder.getEngine().removeCache(wxAvatarUrl);
											}
										}
									}
								} catch (Throwable e) {

								}
							}
						});
			}

			@Override
			public void onAuthFailed(boolean isCancel) {
				// A user cancel stays silent; any other failure shows the bind_fail toast.
				wxLoginCallback = null;
				if (!isCancel) {
					ToastUtil.showText(AppUtils.getString(R.string.bind_fail));
				}
			}
		};
		if (!WXSDKEngine.getInstance().sendAuthRequest(wxLoginCallback)) {
			DialogUtil.showConfirmDialog(context, null, AppUtils.getString(R.string.login_tips_wx_invalid_installed),
					AppUtils.getString(R.string.common_ok), null);
		}
	}

	/**
	 * Passes straight to the current profile's department service; a current profile must exist.
	 */
	public void checkAvailableHongbao(IHasAvailbleHongbaoCallBack callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().HasAvailbleHongbao(callback);
	}

	public void setUnbindWx(ICommonResultWithMessageCallback callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SetUnBindWx(callback);
	}

	public boolean canCreateCrop() {
		return Application.getInstance().GetProfileManager().GetGrandProfileService().canCreateCrop();
	}

	/**
	 * Logs out the current profile when logged in, then always logs out the grand service and
	 * releases session resources. The callback must not be null. It runs synchronously before
	 * either logout reports back, because both receive null callbacks.
	 */
	public static void logout(ILogoutCallback callback) {
		LogUploadUtil.appendTimeLine("LOGOUT", "doLogout");
		LogUtil.log(Log.INFO, "EnterpriseService", "doLogout");

		if (AccountManager.isLoggedIn()) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().Logout(null);
		}

		Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
		SessionResourceManager.getInstance().release("logout");

		callback.onLogout();
	}

	/**
	 * With anotherAccount true, the profile logout gets the switch flag and the agency name and
	 * host info are cleared, but only when logged in, and the grand service stays logged in. With
	 * false, the grand service logs out as well.
	 */
	public static void logoutWithSwitch(ILogoutCallback callback, boolean anotherAccount) {
		LogUploadUtil.appendTimeLine("LOGOUT", "doLogout");
		LogUtil.log(Log.INFO, "EnterpriseService", "doLogout, isSwitchAccount:"
				+ anotherAccount);

		if (AccountManager.isLoggedIn()) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().Logout(null, anotherAccount);
			if (anotherAccount) {
				ConfigFactory.setAgencyName("");
				HostInfo.setHostInfo("", 0, "", 0);
			}
		}

		if (!anotherAccount) {
			Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
		}
		// What the account left in memory (its work-log draft and caches) goes with it.
		SessionResourceManager.getInstance().release("logoutWithSwitch");

		callback.onLogout();
	}

	/**
	 * Sets page type 12 before routing, so the next screen sees the Wx-login page type.
	 */
	public static void onWxLoginFinished(final SuperActivity activity) {
		LogUtil.debug("EnterpriseService", "EnterpriseService handleWXLoginFinish");

		AccountManager.setPageType(12, -1);
		jumpToEnterpriseHome(activity, true);
	}

	/**
	 * last becomes the corp vid passed to routing, with appId -1.
	 */
	public static void onVirtualCorpWxLoginFinished(final SuperActivity activity,
			String last) {
		LogUtil.debug("EnterpriseService",
				"EnterpriseService handleVirtualCorpWXLoginFinish()", last);
		AccountManager.setPageType(12, -1);
		jumpToEnterpriseView(activity, true, last, -1);
	}

	/**
	 * Passes the grand service's raw corp info list data and mode 2 to the verify screen, started
	 * from the app context.
	 */
	public void jumpToLoginMobileVerify(int loginType, String internationalCode, String mobileNum, String verifyCode, int appId) {
		Intent intent = LoginMobileVerifyActivity.createIntent(2, loginType,
				internationalCode, mobileNum, verifyCode, getGrandProfileService().getCorpInfoListData(), appId);
		AppUtils.appContext.startActivity(intent);
	}

	/**
	 * Counts statuses: 12 virtual, 2 normal, isStatusOneOrThreeOf handling, 9 or 100 self-help, 10
	 * captcha; any other status is counted but not valid. For example, [2] opens the normal info
	 * page, [2, 9] opens list type 2, and [1, 9] opens list type 3.
	 */
	private static Intent getJumpToEnterpriseIntent(Context context, int appId, int showType, String corpVId) {
		int validEntCnt = 0;
		int normalEntCnt = 0;
		int handingEntCnt = 0;
		int helpSelfEntCnt = 0;
		int getCaptchEntCnt = 0;
		int freezedEntCnt = 0;
		int virtualCnt = 0;
		int size = 0;
		ArrayList<EnterpriseEntity> enterPriseListAll = getInstance().getEnterpriseList(showType);
		for (EnterpriseEntity enterPrise : enterPriseListAll) {
			if (12 == enterPrise.getStatus()) {
				virtualCnt++;
			} else if (2 == enterPrise.getStatus()) {
				normalEntCnt++;
			} else if (EnterpriseEntity.isStatusOneOrThreeOf(enterPrise)) {
				handingEntCnt++;
			} else if (9 == enterPrise.getStatus() || 100 == enterPrise.getStatus()) {
				helpSelfEntCnt++;
			} else if (10 == enterPrise.getStatus()) {
				getCaptchEntCnt++;
			} else {
				// counted for logging only, not as a valid enterprise
				freezedEntCnt++;
				continue;
			}
			validEntCnt += 1;
		}

		LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent():",
				size, validEntCnt, normalEntCnt, handingEntCnt, helpSelfEntCnt, getCaptchEntCnt, freezedEntCnt, virtualCnt);

		// No valid enterprise at all leads to the create guide, with the back-home flag and appId
		// as the notify type.
		if (validEntCnt <= 0) {
			LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent() open EnterpriseCreateGuideActivity.");
			Intent it = new Intent(context, EnterpriseCreateGuideActivity.class);
			it.putExtra("Is_Back_Home", true);
			it.putExtra("Notify_Type", appId);
			return it;
		} else if (validEntCnt == 1 && virtualCnt == 1) {
			LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent() open VirtualEnterpriseProfileActivity. getVirtualCorpStat: ");
			// Both single-enterprise branches read the first element of the full list.
			EnterpriseEntity entity = enterPriseListAll.get(0);
			return EnterpriseStaffProfileActivity.buildIntent(context, corpVId, "", entity, 1, true);
		} else if (validEntCnt == 1 && (normalEntCnt == 1 || helpSelfEntCnt == 1 || getCaptchEntCnt == 1)) {
			EnterpriseEntity entity = enterPriseListAll.get(0);
			// Status 2 or 10 opens the info page and reports the card show. Status 9 or 100 goes
			// to the verify intent, which can be null when no auth target is set.
			if (entity.getStatus() == 2 || entity.getStatus() == 10) {
				reportNormalCardShow();
				LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent() open NormalEnterpriseInfoActivity.");
				return NormalEnterpriseInfoActivity.createIntent(context, entity, 2, true, appId, true);
			} else if (entity.getStatus() == 9 || entity.getStatus() == 100) {
				return getEnterpriseIntent(context, entity, true);
			} else {
				LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent() open LoginEnterpriseListActivity.");
				return LoginEnterpriseListActivity.createIntent(context, false, true, 2,
						appId, corpVId, false);
			}
		} else {
			// Several valid enterprises with none normal open list page type 3; every other case
			// opens type 2.
			if (normalEntCnt <= 0 && (handingEntCnt > 0 || helpSelfEntCnt > 0 || getCaptchEntCnt > 0)) {
				return LoginEnterpriseListActivity.createIntent(context, false, true, 3,
						appId, corpVId, false);
			}
			LogUtil.debug("EnterpriseService", "getJumpToEnterpriseIntent() open LoginEnterpriseListActivity.");
			return LoginEnterpriseListActivity.createIntent(context, false, true, 2,
					appId, corpVId, false);
		}
	}

	/**
	 * Counts status 2, isStatusOneOrThreeOf and 9 or 100; other statuses are skipped. validEnt is
	 * the last counted entity. Nothing starts when no entity counts. For example, a single status
	 * 1 entity opens the result list with page type 3.
	 */
	public static void jumpToEnterpriseSearchResult(Activity context, List<EnterpriseEntity> enterprises) {
		int validEntCnt = 0;
		int normalEntCnt = 0;
		int handingEntCnt = 0;
		int helpSelfEntCnt = 0;
		EnterpriseEntity validEnt = null;

		for (EnterpriseEntity enterPrise : enterprises) {
			if (2 == enterPrise.getStatus()) {
				normalEntCnt += 1;
			} else if (EnterpriseEntity.isStatusOneOrThreeOf(enterPrise)) {
				handingEntCnt += 1;
			} else if (9 == enterPrise.getStatus() || 100 == enterPrise.getStatus()) {
				helpSelfEntCnt += 1;
			} else {
				continue;
			}

			validEnt = enterPrise;
			validEntCnt += 1;
		}
		LogUtil.debug("EnterpriseService", "jumpToEnterpriseSearchResultView():",
				validEntCnt, normalEntCnt, handingEntCnt, helpSelfEntCnt);

		if (validEntCnt > 0) {
			// A single normal entity opens the info page, and a single self-help entity starts
			// verification. A single handling entity fails this test and falls through to the type
			// 3 branch.
			if (validEntCnt == 1 && (normalEntCnt == 1 || helpSelfEntCnt == 1)) {
				EnterpriseEntity entity = validEnt;
				if (entity.getStatus() == 2) {
					LogUtil.debug("EnterpriseService", "jumpToEnterpriseSearchResultView() open NormalEnterpriseInfoActivity.");

					context.startActivity(NormalEnterpriseInfoActivity.createIntent(context,
							entity, 2, false, -1, false));
					return;
				} else if (entity.getStatus() == 9
						|| entity.getStatus() == 100) {
					startEnterpriseIntent(context, entity, false);
					return;
				}
			} else if (normalEntCnt <= 0 && (handingEntCnt > 0 || helpSelfEntCnt > 0)) {
				// The list reaches the result screen through EnterpriseManager.setEnterpriseList,
				// not through the intent.
				EnterpriseManager.getInstance().setEnterpriseList(enterprises);
				Intent it = new Intent(context, EnterpriseSearchResultListActivity.class);
				it.putExtra("Is_Back_Home", false);
				it.putExtra("enterprise_list_page_type", 3);
				context.startActivity(it);
				return;
			}
			LogUtil.debug("EnterpriseService", "jumpToEnterpriseSearchResultView() open EnterpriseSearchResultListActivity.");
			EnterpriseManager.getInstance().setEnterpriseList(enterprises);
			Intent it = new Intent(context, EnterpriseSearchResultListActivity.class);
			it.putExtra("Is_Back_Home", false);
			it.putExtra("enterprise_list_page_type", 2);
			context.startActivity(it);
		}
	}

	/**
	 * With a null context, it logs a warning and does nothing. A non-empty list routes with
	 * showType 2. An empty list logs out, and because logout runs its callback at once, the page
	 * type is set to 2, the login screen starts and the activity finishes immediately.
	 */
	public static void jumpToEnterpriseView(Activity context, boolean isBackHome, String corpVIdOrigin, int appId) {
		if (context == null) {
			LogUtil.warn("EnterpriseService", "jumpToEnterpriseView activity is null");
		} else {
			final Activity activity = context;

			List<EnterpriseEntity> enterprises = getInstance().getAllEnterprises();
			if (enterprises != null && enterprises.size() > 0) {
				AppUtils.startActivitySafely(
						getJumpToEnterpriseIntent(context, appId, 2, corpVIdOrigin));
			} else {
				LogUtil.warn("EnterpriseService", "jumpToEnterpriseView enterprise list is empty! back to login...");
				logout(new ILogoutCallback() {
					@Override
					public void onLogout() {
						AccountManager.setPageType(2, -1);
						WeworkUtil.startLoginByDomain(activity, false);
						activity.finish();
					}
				});
			}
		}
	}

	/**
	 * Home means routing with no corp vid and appId -1.
	 */
	public static void jumpToEnterpriseHome(Activity context, boolean isBackHome) {
		jumpToEnterpriseView(context, isBackHome, "", -1);
	}

	/**
	 * Starts nothing when no verify intent could be built; getEnterpriseIntent has already shown a
	 * toast in that case.
	 */
	private static void startEnterpriseIntent(Context context, EnterpriseEntity entity, boolean isBackHome) {
		Intent intent = getEnterpriseIntent(context, entity, isBackHome);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Makes the entity current in EnterpriseManager before checking anything, even when no intent
	 * results. It returns null for a null entity, or after a toast when neither a mobile nor an
	 * email auth value is set.
	 */
	public static Intent getEnterpriseIntent(Context context, EnterpriseEntity entity, boolean isBackHome) {
		Intent intent = null;
		if (entity != null) {
			EnterpriseManager.getInstance().setCurrentEnterprise(entity);
			String mobileNeedAuth = entity.getMobileNeedAuth();
			String internationCode = entity.getInternationCode();
			String emailNeedAuth = entity.getEmailNeedAuth();
			if (!StringUtils2.isBlankOrNull(mobileNeedAuth) || !StringUtils2.isBlankOrNull(emailNeedAuth)) {
				intent = getVerifyStep2Intent(context, internationCode, mobileNeedAuth, emailNeedAuth, isBackHome);
			} else {
				ToastUtil.showToast(R.string.login_corp_confirm_invalid_fail, Toast.LENGTH_SHORT);
			}
		}
		return intent;
	}

	/**
	 * Uses 13 only when the phone is blank and the email is not; otherwise it uses 12. For
	 * example, ("", "a@b") gives 13, and ("123", "a@b") gives 12. It returns null when both are
	 * blank.
	 */
	private static Intent getVerifyStep2Intent(Context context, String internationalCode, String phone, String email, boolean isBackHome) {
		if (!StringUtils2.isBlankOrNull(phone) || !StringUtils2.isBlankOrNull(email)) {
			// 13 verifies by email, 12 by phone
			return LoginVeryfyStep2Activity.createIntent(context, StringUtils2.isBlankOrNull(phone) && !StringUtils2.isBlankOrNull(email)
					? 13 : 12,
					internationalCode, phone, email, true, isBackHome);
		} else {
			return null;
		}
	}

	/**
	 * Reports only for a corp that is not real. Find type 2 counts "phone_login_real_show", 3
	 * counts "phone_login_mail_real_show", and any other type reports nothing.
	 */
	public static void reportNormalCardShow() {
		ConfigFactory.getInstance();
		int loginFindCorpType = ConfigFactory.getLoginFindCorpType();
		boolean isRealCorp = AccountManager.isRealCorp();
		LogUtil.debug("EnterpriseService", "handleLoginShowCorpNormalCardReport()", loginFindCorpType, isRealCorp);
		if (!isRealCorp) {
			if (loginFindCorpType == 2) {
				StatisticsUtil.reportCount(78502731, "phone_login_real_show", 1);
			} else if (loginFindCorpType == 3) {
				StatisticsUtil.reportCount(78502731, "phone_login_mail_real_show", 1);
			}
		}
	}

	/**
	 * Same rule as reportNormalCardShow, but it counts the entry keys "phone_login_real_in" and
	 * "phone_login_mail_real_in".
	 */
	public static void reportRealCorpEnter() {
		ConfigFactory.getInstance();
		int loginFindCorpType = ConfigFactory.getLoginFindCorpType();
		boolean isRealCorp = AccountManager.isRealCorp();
		LogUtil.debug("EnterpriseService", "handleLoginEnterRealCorpReport()", loginFindCorpType, isRealCorp);
		if (!isRealCorp) {
			if (loginFindCorpType == 2) {
				StatisticsUtil.reportCount(78502731, "phone_login_real_in", 1);
			} else if (loginFindCorpType == 3) {
				StatisticsUtil.reportCount(78502731, "phone_login_mail_real_in", 1);
			}
		}
	}

	/**
	 * Reports one exit count whenever an entity is given; nothing is read from the entity itself.
	 */
	public static void reportFindRealExit(EnterpriseEntity entity) {
		if (entity != null) {
			StatisticsUtil.reportCount(78502730, "login_find_real_exit", 1);
		}
	}

	/**
	 * With no current profile, it returns without invoking the callback.
	 */
	public void ChangeVirtualCorp(long dstVid, long virVid, ISuccessCallback callback) {
		if (!AccountManager.hasCurrentProfile()) {
			return;
		}
		getTeamService().ChangeVirtualCorp(dstVid, virVid, callback);
	}

	public GrandLogin.VirtualRecommCorpVidInfo getRoomRecommCorpInfo() {
		return getGrandProfileService().GetRoomRecommCorpInfo();
	}

	/**
	 * This and getCurrentEnterprise are plain aliases of getCurrentEnterpriseEntity2 and share its
	 * cache rules.
	 */
	public EnterpriseEntity getCurrentEnterpriseEntity() {
		return getCurrentEnterpriseEntity2();
	}

	public EnterpriseEntity getCurrentEnterprise() {
		return getCurrentEnterpriseEntity2();
	}

	/**
	 * Both list aliases run refreshEnterpriseList, so they also refresh currentEntity.
	 */
	public void requestEnterpriseList(final EnterpriseMemberCallback callback) {
		refreshEnterpriseList(callback);
	}

	public void refreshMyEnterpriseList(final EnterpriseMemberCallback callback) {
		refreshEnterpriseList(callback);
	}

	/**
	 * Goes through selectEnterprise, so isBackToLoginList is always true on this path.
	 */
	public void loginCorp(final Activity context, EnterpriseEntity entity, final boolean isBackHome, final ICommonLoginWithUserInfoCallback callback) {
		selectEnterprise(context, entity, isBackHome, callback);
	}

	/**
	 * Always deletes and never takes the manager cancel path of deleteOrCancelEnterprise.
	 */
	public void exitCorp(final long corpId, final long vid, String reason, final ICommonResultCallback callback) {
		deleteEnterprise(corpId, vid, reason, callback);
	}

	public void reApply(long applyId, GrandLogin.AppliInfo info, final ICommonResultCallback callback) {
		resendApplication(applyId, info, callback);
	}

	public void setAcceptNewMember(final EnterpriseEntity entity, final boolean isAccepted, final EnterpriseCorpCallback callback) {
		modifyCorpAccepted(entity, isAccepted, callback);
	}

	public void setJoinNeedVerify(final EnterpriseEntity entity, final boolean needVerify, final EnterpriseCorpCallback callback) {
		modifyJoinNeedVerify(entity, needVerify, callback);
	}

	/**
	 * Forwards to refreshAdminApplicationCount, so it counts pending applications into the
	 * entity's role rather than reloading its config.
	 */
	public void refreshCorpInfo(final EnterpriseEntity entity, final EnterpriseCorpCallback callback) {
		refreshAdminApplicationCount(entity, callback);
	}

	public void modifyEnterpriseLogo(final EnterpriseEntity entity, final String logoPath, final EnterpriseCorpCallback callback) {
		modifyCorpLogo(entity, logoPath, callback);
	}

	public void modifyEnterpriseDescription(final EnterpriseEntity entity, final String desc, final EnterpriseCorpCallback callback) {
		modifyCorpDescription(entity, desc, callback);
	}

	/**
	 * Once the code is sent to the mail, the user goes on to enter it.
	 */
	public static void handleCaptchaSent(Activity context, String email) {
		// Blank phone plus the email gives verify type 13. A blank email gives a null intent, and
		// nothing starts.
		Intent intent = getVerifyStep2Intent(context, "", "", email, false);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * After a logout the app starts again from the enterprise entry.
	 */
	public static void relaunch(Activity context, boolean isBackHome) {
		jumpToEnterpriseHome(context, isBackHome);
	}

	/**
	 * Reports a register attempt the server refused: the register type (1 by phone or mail), the
	 * account tried and the server's code.
	 */
	public void handleRegisterError(int registerType, String internationalCode, String phone, String email, int errorCode) {
		// The phone and email appear only in the warning log. The statistics record holds just the
		// two numbers; for example, type 1 with code 7 gives "RegisterError,1,7".
		LogUtil.warn("EnterpriseService", "handleRegisterError", registerType, internationalCode, phone, email, errorCode);
		StatisticsUtil.addCommonRecordByVid(78502731, "register_error",
				String.format("RegisterError,%d,%d", registerType, errorCode));
	}
}
