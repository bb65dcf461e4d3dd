package unnamed;

import android.content.Context;

/**
 * What the app asks of its runtime: the server domains and ports, the feature switches that the
 * server config grants, and the state of the login and the activity stack.
 */
public interface WwRuntimeService {
    boolean isSslEnabled();

    String getShortHost();

    int getShortPort();

    int getHttpsShortPort();

    String getServerVersion();

    boolean isSupportAudit();

    boolean isSupportWxLogin();

    boolean isSupportHongBao();

    boolean isSupportVoip();

    boolean isShareLocationEnabled();

    boolean isForgetPwdEnabled();

    boolean isModifyPwdEnabled();

    /** The corp signs in by mobile code, so a member's bound mobile can't be edited. */
    boolean isMobileLockEnabled();

    int getAuthType();

    String getAuthErrMsg();

    String getAuthHint();

    String getAuthHelpUrl();

    boolean isActivityInStack(Class<?> cls);

    boolean isCurrentProfileLogin();

    boolean isDomainHost(String host);

    String getValidUrl(String orignal);

    int getChannel(Context context);

    boolean isHideRoomQrcode();

    boolean isFavContactEnabled();

    boolean isFavPartyEnabled();

    boolean isCheckSendmsgRight();

    String getCorpRsaKey();

    boolean isColleagueV2Enabled();

    boolean isWw140DeviceManagement();

    boolean isWw140DownloadReinforcement();

    boolean isWw140ScancodeChat();

    boolean isWw160RoomMemberResort();

    boolean isWw160VoiceToText();

    boolean isWw160ApplyNewDevice();

    boolean isWw160Showrealname();

    boolean isWw160MessageReceipt();

    boolean isWw160HelpAndFeedback();

    boolean hasWw170BottomTabInfo();

    boolean isWw170Miniprogram();

    boolean isWw210Sid();

    boolean isWw210DisableMiniqb();
}
