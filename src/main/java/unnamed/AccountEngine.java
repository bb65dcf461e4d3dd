/*
 * Holds process-wide static account state: a numeric id where 0 means unset, a phone string that
 * starts as "0", a verification object, and a string table that getStringById reads through. The
 * setters simply replace the fields, so hasUuid reports true only after a nonzero id has been set.
 */
package unnamed;

import android.util.SparseArray;

import com.tencent.wework.foundation.model.pb.Security;

/**
 * 
 * 管理当前电话号码ID,manager<br/>
 *
 */
public class AccountEngine {
	private static String TAG = AccountEngine.class.getSimpleName();
	
	private static int uuid = 0;
	private static String phone = "0";
	
	private static Security.VerifyInfo verifyInfo = null;
	public static int getUuid() {
	    Logger.d(TAG, "getUuid: ", uuid);
		return uuid;
	}
	
	public static void setUuid(int value) {
		uuid = value;
	}
	
	public static String getPhone() {
		return phone;
	}

	public static void setPhone(String value) {
		phone = value;
	}

	public static String getAppId() {
		return VoipSdkStub.getAppId();
	}

	public static boolean hasUuid() {
		return uuid != 0;
	}
	
	public static String getStringById(int kstring) {
		return getStringCache().get(kstring);
	}
	
	private static SparseArray<String> stringCache = null;
	
	/**
	 * Built on first read with capacity 2 and filled with the defaults. setStringCache can swap in
	 * another table, and passing null makes the next read rebuild the defaults.
	 */
	private static SparseArray<String> getStringCache() {
	    if (stringCache == null) {
	        
	        stringCache = new SparseArray<String>(2);
	        
	        DefaultStringTable.loadDefaultStrings(stringCache);
	    }
	    
	    return stringCache;
	}
	
	public static void setStringCache(SparseArray<String> value) {
	    stringCache = value;
	}

    public static void setVerifyInfo(Security.VerifyInfo _verifyInfo) {
        verifyInfo = _verifyInfo;
    }
    
    public static Security.VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }
}
