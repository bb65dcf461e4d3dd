/*
 * Callback that receives an error code, a wording string and enterprise entities.
 */
package unnamed;

import java.util.ArrayList;

public interface EnterpriseMemberCallback {

	public void onResult(int errorCode, String wording, ArrayList<EnterpriseEntity> list);
}
