package moai.oss;

/**
 * The key-value statistics items that the reporter knows by annotation (KvReport). This build
 * declares none; its counts go through StatisticsUtil with their ids.
 */
public enum KvDefine {
}
