package moai.oss;

/**
 * How an OSS log's fields are checked before they are written; DEFAULT takes them as they are.
 */
public enum OssPattern {
    DEFAULT
}
