/*
 * Callback that receives an error code and an enterprise entity for a corp query.
 */
package unnamed;

public interface EnterpriseCorpCallback {

	public void onResult(int errorCode, EnterpriseEntity info);
}
