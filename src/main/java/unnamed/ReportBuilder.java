package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Collects the fields of one file statistics event (file id, size, event name) and reports them
 * under the message item's report id.
 */
public class ReportBuilder {
    private String fileId = "";
    private long fileSize = 0;
    private String eventName = "";

    public ReportBuilder setFileId(String fileId) {
        this.fileId = StringUtils2.toStringSafe(fileId);
        return this;
    }

    public ReportBuilder setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public ReportBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /** An event without a name is not reported. */
    public void report() {
        if (StringUtils2.isBlankOrNull(eventName)) {
            return;
        }
        StatisticsUtil.report(78502618, eventName, fileId, fileSize);
    }
}
