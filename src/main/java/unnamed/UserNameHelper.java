/*
 * Builds a display string from a user's real name, or from the display name when the real name is
 * empty, then appends a suffix from the current account's mobile.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;

/**
 * 用户名显示名称格式化助手
 *
 */

public class UserNameHelper extends BaseNameFormatter {
    public UserNameHelper() {
    }

    public UserNameHelper(int firstArg, int secondArg) {
        super(firstArg, secondArg);
    }

    /**
     * A null user leaves the name empty, so the result is then only the suffix taken from the
     * current account's mobile.
     */
    public static String getUserDisplayName(User user) {
    	String name = "";
    	
    	if ( null != user ) {
    		name = user.getRealName();
    		
    		if ( TextUtils.isEmpty(name) ) {
    			name = StringUtils2.toStringSafe(user.getDisplayName());
    		} 
    	} 
    	
    	// 加上当前用户信息的后4位
    	name +=  StringUtils2.tail(UserInfo.getSafeMobile(AccountManager.getCurrentUser()), 4) ;
    	
    	return name;
    }

    public static String getCurrentUserDisplayName() {
    	return getUserDisplayName( AccountManager.getCurrentUser() );
    }
}
