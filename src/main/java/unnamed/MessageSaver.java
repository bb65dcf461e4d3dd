package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

import java.util.List;

/**
 * Records what happens to the files that messages and mails carry: attachments sent, files
 * downloaded and files shared on. Each record goes to the statistics store with its details.
 */
public class MessageSaver {
    private static final String TAG = "MessageSaver";
    private static final int REPORT_ID = 78502564;

    /**
     * One record for an attachment of a sent mail, with the addresses it went to.
     */
    public static void recordAttachment(String fileName, List<String> receivers) {
        int count = receivers == null ? 0 : receivers.size();
        Logger.d(TAG, "recordAttachment ", fileName, " receivers: ", count);
        StatisticsUtil.report(REPORT_ID, "mail_attachment_sent", fileName, count, receivers);
    }

    public static void reportShareToWx(String fileName, long messageRemoteId) {
        Logger.d(TAG, "reportShareToWx ", fileName, " msg: ", messageRemoteId);
        StatisticsUtil.report(REPORT_ID, "file_shared_wx", fileName, messageRemoteId);
    }

    public static void reportDownloaded(String fileName, long senderId, long messageRemoteId) {
        Logger.d(TAG, "reportDownloaded ", fileName, " sender: ", senderId, " msg: ", messageRemoteId);
        StatisticsUtil.report(REPORT_ID, "file_downloaded", fileName, senderId, messageRemoteId);
    }
}
