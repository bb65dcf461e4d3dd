/*
 * Public, mutable statics; any code can switch them while the app runs.
 */
package unnamed;

/**
 * 审批应用的调试开关：总显示引导、使用模拟服务。发布版都关闭。
 */
public class WorkflowDebugConfig {
    public static boolean forceShowGuide = false;

    public static boolean useMockService = false;
}
