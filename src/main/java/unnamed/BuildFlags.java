package unnamed;

/**
 * 构建的种类：定制版与 OEM 版隐藏部分入口；调试构建记录性能日志。
 */
public class BuildFlags {
    public static final boolean isCustomBuild = false;

    public static final boolean isOemBuild = false;

    public static final boolean isPerfLogEnabled = AppConfig.DEBUG;
}
