/*
 * Concatenates the local, common and open-API lists in that order for display, with no filtering,
 * grouping or duplicate removal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SimpleEnterpriseAppHelper extends EnterpriseAppBaseHelper {

    public SimpleEnterpriseAppHelper(AppDataListener appDataListener) {
        super(appDataListener);
    }

    @Override
    protected List<AppInfo> mergeAppLists(List<AppInfo> localList, List<AppInfo> commonList, List<AppInfo> openApiList) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        result.addAll(localList);
        result.addAll(commonList);
        result.addAll(openApiList);
        return result;
    }
}
