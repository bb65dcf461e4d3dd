/*
 * Keeps weak references to the activities of the enterprise list and picker flow, and reports
 * whether system animations are on. The list is shared by register and getActivities, which both
 * synchronize on the class. register appends an activity at the end; the four alias methods only
 * call register. getActivities returns a new list of the live, unfinished activities in
 * registration order.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 企业列表与选人流程里的页面登记在这里（弱引用，页面销毁后自动失效）；另外判断系统是否开着动画。
 */
public class ActivityHelper {
    private static final List<WeakReference<Activity>> flowActivities = new ArrayList<WeakReference<Activity>>();

    /** 企业列表、选人流程中的页面与片段。 */
    public interface EnterpriseListListener {
        default void onEnterpriseListChanged() {
        }
    }

    public static synchronized void register(Activity activity) {
        Iterator<WeakReference<Activity>> it = flowActivities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Removing cleared references here keeps destroyed activities from piling up. Removing
            // the same activity means each activity appears once, so registering it again moves it
            // to the end.
            if (a == null || a == activity) {
                it.remove();
            }
        }
        flowActivities.add(new WeakReference<Activity>(activity));
    }

    public static void registerActivity(Activity activity) {
        register(activity);
    }

    public static void addActivity(Activity activity) {
        register(activity);
    }

    public static void attach(Activity activity) {
        register(activity);
    }

    public static void onCreate(Activity activity) {
        register(activity);
    }

    /** 登记过且还没结束的页面，先登记的在前。 */
    public static synchronized List<Activity> getActivities() {
        List<Activity> list = new ArrayList<Activity>();
        for (WeakReference<Activity> ref : flowActivities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                list.add(a);
            }
        }
        return list;
    }

    /** 系统设置里的动画时长缩放不为 0。 */
    public static boolean isAnimationEnabled() {
        // When the setting is missing the default of 1.0 applies, which counts as enabled.
        return Settings.Global.getFloat(AppUtils.appContext.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0f;
    }
}
