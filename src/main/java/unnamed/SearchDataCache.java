/*
 * Loads all users into memory through DepartmentService at most once: init fetches only while
 * unloaded, and clear frees them and allows the next init to fetch again.
 */
package unnamed;

import com.tencent.wework.foundation.logic.DepartmentService;

/**
 * 全局搜索的本地数据缓存：进入搜索时把成员载入内存，清除时释放。
 */
public class SearchDataCache {
    private static boolean loaded = false;

    public static synchronized void init() {
        if (!loaded) {
            DepartmentService.getDepartmentService().FetchAllUserToMemory();
            loaded = true;
        }
    }

    public static synchronized void clear() {
        DepartmentService.getDepartmentService().ClearAllUserMemory();
        loaded = false;
    }
}
