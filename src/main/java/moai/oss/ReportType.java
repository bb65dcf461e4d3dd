package moai.oss;

/**
 * When a report goes out: with the next scheduled upload, or at once.
 */
public enum ReportType {
    NORMAL,
    IMMEDIATELY_UPLOAD
}
