/*
 * Checks AppInfo's equality and ordering. Two entries are equal when type and id match, whatever
 * their group fields. A system entry from the four-argument constructor equals an open-API entry
 * of the same type whatever that entry's id, while header rows are never equal to each other.
 * Sorting goes by group order, then group id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    /**
     * Builds an entry as the open API would, setting only type, id and the two group fields the
     * tests vary.
     */
    private static AppInfo openApiApp(int appType, long appId, int groupOrder, long groupId) {
        AppInfo app = new AppInfo();
        app.appType = appType;
        app.appId = appId;
        app.setGroupOrder(groupOrder);
        app.setGroupId(groupId);
        return app;
    }

    @Test
    public void sameAppFromTwoSourcesIsOneEntry() {
        // A system app from the corp's default apps and from the open API is one entry.
        assertEquals(new AppInfo(10004, 0, "mail", true), openApiApp(10004, 77L, 0, 0L));
        // Group order and group id differ here, yet the entries are equal, so grouping does not
        // split one app into two.
        assertEquals(openApiApp(20000, 5L, 0, 0L), openApiApp(20000, 5L, 1, 2L));
        assertNotEquals(openApiApp(20000, 5L, 0, 0L), openApiApp(20000, 6L, 0, 0L));
        assertNotEquals(openApiApp(10000, 5L, 0, 0L), openApiApp(20000, 5L, 0, 0L));
        // Header rows never stand for one another.
        assertNotEquals(new AppInfo(3), new AppInfo(3));

        List<AppInfo> merged = new ArrayList<AppInfo>();
        for (AppInfo app : Arrays.asList(new AppInfo(10007, 0, "pstn", true), openApiApp(20000, 5L, 0, 0L), openApiApp(10007, 9L, 0, 0L))) {
            // Removing before adding keeps one copy per app, with the latest copy at the end. The
            // pstn system entry is replaced by the open-API entry of type 10007 with id 9, so the
            // list ends as [20000/5, 10007/9].
            merged.remove(app);
            merged.add(app);
        }
        assertEquals(2, merged.size());
        assertEquals(9L, merged.get(1).appId);
    }

    @Test
    public void sortByGroupOrderThenGroup() {
        AppInfo a = openApiApp(20000, 1L, 2, 1L);
        AppInfo b = openApiApp(20000, 2L, 1, 9L);
        AppInfo c = openApiApp(20000, 3L, 1, 3L);
        AppInfo d = openApiApp(20000, 4L, 1, 3L);
        List<AppInfo> apps = new ArrayList<AppInfo>(Arrays.asList(a, b, c, d));
        // Collections.sort is stable, so c and d, which tie on group order 1 and group 3, keep
        // their input order, giving c, d, b, a.
        Collections.sort(apps);
        assertEquals(Arrays.asList(c, d, b, a), apps);
    }
}
