/*
 * Declares the services one side of the app supplies to another: device and app facts (language,
 * network type, model, OS, foreground state), error and log reporting, conversation lookups, image
 * and video thumbnail paths, CDN upload and renew for chat tasks, and usage records. Implementers
 * hold all the behaviour; the interface only fixes names, arguments and return types. It keeps no
 * state and imposes no call order, except that initServiceEngine is the only member that takes no
 * input and returns nothing.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwConversation;

public interface IWeworkServiceApi
{
    public void initServiceEngine();

    public boolean isAppForeground();

    public String getMailServerConfigPath();

    public String getLanguage();

    public int getNetType();

    public String getWifiBssid();

    public String getModel();

    public String getDeviceId();

    public String getPackageName();

    public String getAppVersion();

    public String getOs();

    public String getDevice();

    public String getDeviceType();

    public String getManufaturer();


    public void addMiniteErrorReport(int retCode, String cgiInfo, int httpCode, String cgiPath,
                                     int wxErrcode, String errcodeErrmsg, int msSinceSent, int netType, int failedCnt,
                                     String customRawData);

    public String getZipFileContent();


    public void addOssLogInfo(String name);

    /**
     * Both this lookup and the next two take the same long remote id, returning the whole
     * conversation, only its name or only its photo.
     */
    public WwConversation.Conversation  getConversationByRemoteId(long conversationId);
    public String getConversationNameByRemoteId(long conversationId);
    public String getConversationPhotoByRemoteId(long conversationId);

    public String createImageThumbnailPath(String oldPath);                     //detail view 图片缩略图
    public String createImageMidthumbnailPath(String oldPath);
    public String createVideothumbnailPath(String oldPath);   //play view 视频缩略图

    public void echoNetworkInfo(String ncs);

    public int getPushType();

    /**
     * Four record variants share a type and object id and differ in the key: vid, corpid or gid,
     * with the vid form also taking a time.
     */
    public void addCommonRecordByVid(int type, String vid, String objid);
    public void addCommonRecordByCorpid(int type, String corpid, String objid);
    public void addCommonRecordByVid2(int type, String vid, long time, String objid);
    public void addCommonRecordByGid(int type, String gid, String objid);

    public WwConversation.Conversation getConversationBySessionId(String sessionId);
    /**
     * The token strings and their sizes come in two parallel arrays rather than as one pair type.
     */
    public void chatTaskDoRenewCdnBin(long id, String fileId, String[] cdnTokens, int[] cdnTokenSizes);
    public void chatTaskDoUploadCdnBin(long uploadKey, boolean isUploadingHeadicon, String srcFilePath, String id, String name, String url, String aesKey, int cdnForWhat, long sessionId, String fileid);
    /**
     * Ids arrive as raw bytes plus an int type, and a local path comes back as a string.
     */
    public String getVideoLocalPath(byte[] videoid, int type);
    public String getFileLocalPath(byte[] fileid, int type);
    public boolean isUseDeparmentNewMode();
    public boolean isPad();
}
