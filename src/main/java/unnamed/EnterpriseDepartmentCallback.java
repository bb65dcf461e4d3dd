/*
 * Callback that receives an error code and a list of application record wrappers.
 */
package unnamed;

import java.util.ArrayList;

public interface EnterpriseDepartmentCallback {

	public void onResult(int errorCode, ArrayList<ApplicationRecordWrapper> list);
}
