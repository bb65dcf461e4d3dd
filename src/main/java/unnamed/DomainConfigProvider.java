/*
 * Answers the runtime-service queries about the server's domain settings and feature switches by
 * reading the current DomainsInfo from DomainInfo.get() afresh on every call, so no value is
 * cached here and each answer follows whatever info is current at that moment. When no domain info
 * is available, flag queries answer false, string queries answer an empty string and port queries
 * answer 0. Login-mode questions go to LoginModeUtil's account or Weixin mode, the activity-stack
 * check goes to ActivityTracker, and URL checking goes to the native layer. The class keeps no
 * state of its own, so its methods can be called in any order.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.DomainsInfo;
import com.tencent.wework.login.util.LoginModeUtil;

public class DomainConfigProvider implements WwRuntimeService {
  @Override
  public boolean isSslEnabled() {
    // A null snapshot means no domain info is known yet; the && short-circuit keeps the field read
    // from running, and the answer is false.
    DomainsInfo info = DomainInfo.get();
    return info != null && info.sslEnable;
  }

  @Override
  public String getShortHost() {
    // The empty string rather than null lets callers use the host without a null check.
    DomainsInfo info = DomainInfo.get();
    return info != null ? info.shortHost : "";
  }

  @Override
  public int getShortPort() {
    // Zero stands for "no port known" when the domain info is missing.
    DomainsInfo info = DomainInfo.get();
    return info != null ? info.shortPort : 0;
  }

  @Override
  public int getHttpsShortPort() {
    DomainsInfo info = DomainInfo.get();
    return info != null ? info.httpsShortPort : 0;
  }

  @Override
  public String getServerVersion() {
    DomainsInfo info = DomainInfo.get();
    return info != null ? info.serverVersion : "";
  }

  @Override
  public boolean isSupportAudit() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.audit;
  }

  /**
   * Unlike the other switches, this one is read from the login mode and not from the domain info.
   */
  @Override
  @Deprecated
  public boolean isSupportWxLogin() {
    return LoginModeUtil.getWeixinMode().isSupport();
  }

  @Override
  public boolean isSupportHongBao() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.hongbao;
  }

  @Override
  public boolean isSupportVoip() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.voip;
  }

  @Override
  public boolean isShareLocationEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.sharelocation;
  }

  @Override
  public boolean isForgetPwdEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.appForgetpwd;
  }

  @Override
  public boolean isModifyPwdEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.appModifypwd;
  }

  /**
   * Both the domain info and its login-type entry may be absent; either one missing makes the
   * answer false before isActive is read.
   */
  @Override
  public boolean isMobileLockEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.loginTypeVcode != null && info.loginTypeVcode.isActive;
  }

  @Override
  public int getAuthType() {
    return LoginModeUtil.getAccountMode().getAuthType();
  }

  @Override
  public String getAuthErrMsg() {
    return LoginModeUtil.getAccountMode().getAuthErrMsg();
  }

  /**
   * The hint comes from the account login mode's password hint, not from the domain info.
   */
  @Override
  public String getAuthHint() {
    return LoginModeUtil.getAccountMode().getPwdHint();
  }

  /**
   * Answers with the account mode's third-party password-reset URL.
   */
  @Override
  public String getAuthHelpUrl() {
    return LoginModeUtil.getAccountMode().getThirdResetPwdUrl();
  }

  @Override
  public boolean isActivityInStack(Class<?> cls) {
    return ActivityTracker.getInstance().hasActivityOfClass(cls);
  }

  @Override
  public boolean isCurrentProfileLogin() {
    return AccountManager.isCurrentProfileLogin();
  }

  /**
   * A host counts as a domain host when it is in the extranet short-host list, the intranet
   * short-host list or the management host list; each group is checked only when present, and the
   * first match ends the search.
   */
  @Override
  public boolean isDomainHost(String host) {
    DomainsInfo info = DomainInfo.get();
    return info != null && ((info.extranetDomainsInfo != null
        && AppUtils.contains(info.extranetDomainsInfo.shortHostList, host))
        || (info.intranetDomainsInfo != null
        && AppUtils.contains(info.intranetDomainsInfo.shortHostList, host))
        || (info.mngDomainsInfo != null &&
        AppUtils.contains(info.mngDomainsInfo.hostList, host)));
  }

  @Override
  public String getValidUrl(String orignal) {
    return Application.getInstance().nativeGetValidUrl(orignal);
  }

  /**
   * The context argument is not used; the channel id comes from WeworkUtil.
   */
  @Override
  public int getChannel(Context context) {
    return WeworkUtil.getChannelId();
  }

  @Override
  public boolean isHideRoomQrcode() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.hideRoomQrcode;
  }

  @Override
  public boolean isFavContactEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.favContact;
  }

  @Override
  public boolean isFavPartyEnabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.favParty;
  }

  @Override
  public boolean isCheckSendmsgRight() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.checkSendmsgRight;
  }

  /**
   * A missing or blank corpRsaKey in the domain info is replaced by the key literal built into
   * this method, so callers always get a non-blank key string.
   */
  @Override
  public String getCorpRsaKey() {
    DomainsInfo info = DomainInfo.get();
    String corpRsaKey = info != null ? info.corpRsaKey : "";
    return StringUtils2.isBlankOrNull(corpRsaKey) ?
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApm7A527bL6K8NirpJxZM3ze2"
            + "Y/LVTqKbPKDi4BgdZI05ui/uIBhVceTv3+YtlpZO5hRpy8lk4Oo14qu2CRWpHtCxal4l"
            + "1+QTArrNNah3UHShNfJNctbNTlOmHeyyF+v/IpkaU/FyzBuC0DeLc/QvXtZ4Yj3sLpiG"
            + "h0VPNNBapfV+6jAbtVFOnRrSLCQtEXg3QGzBtDbBgjq7froWnxiWoSqc0+GxEJJpS3z6"
            + "6mW9i97A/9FvQuF+uQUxex4Tz1eZr+yHl02SWuAVfututo3RRFFM/dGZXAvX+Cinxswn"
            + "d4cu2FA9KYvwH4yWt9eBjb++zD5XfmHGDHeGVix4KkFPGwIDAQAB" : corpRsaKey;
  }

  @Override
  public boolean isColleagueV2Enabled() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.colleagueV2;
  }

  @Override
  public boolean isWw140DeviceManagement() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww140Devicemanagement;
  }

  @Override
  public boolean isWw140DownloadReinforcement() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww140DownloadReinforcement;
  }

  @Override
  public boolean isWw140ScancodeChat() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww140ScancodeChat;
  }

  @Override
  public boolean isWw160RoomMemberResort() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160RoomMemberResort;
  }

  @Override
  public boolean isWw160VoiceToText() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160VoiceToText;
  }

  @Override
  public boolean isWw160ApplyNewDevice() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160ApplyNewDevice;
  }

  @Override
  public boolean isWw160Showrealname() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160Showrealname;
  }

  @Override
  public boolean isWw160MessageReceipt() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160MessageReceipt;
  }

  @Override
  public boolean isWw160HelpAndFeedback() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww160HelpAndFeedback;
  }

  /**
   * Presence of the bottom-tab info object is the answer here, not a boolean switch.
   */
  @Override
  public boolean hasWw170BottomTabInfo() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww170BottomTabInfo != null;
  }

  @Override
  public boolean isWw170Miniprogram() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww170Miniprogram;
  }

  @Override
  public boolean isWw210Sid() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww210Sid;
  }

  @Override
  public boolean isWw210DisableMiniqb() {
    DomainsInfo info = DomainInfo.get();
    return info != null && info.ww210DisableMiniqb;
  }
}
