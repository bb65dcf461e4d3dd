/*
 * Holds a contact's display name and email, with an optional user id. The User constructor copies
 * the name and alias, then asks for a refresh of that user. When the callback succeeds, it
 * overwrites email with the first non-empty alias, so email can change after construction.
 * Equality and hash both use only name and email.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public class ContactEmail {
	public String name;
	public String email;
	public long userId;
	
	public ContactEmail(String name, String email) {
		// userId defaults to 0.
		this(name, email, 0L);
	}

	public ContactEmail(String name, String email, long userId) {
		this.name = name;
		this.email = email;
		this.userId = userId;
	}

	public ContactEmail(User user) {
		do {
			// A null user or null info leaves all fields at their defaults.
			if(user == null || user.getInfo() == null)
				break;
			
			this.email = user.getInfo().alias;
			this.name = user.getDisplayName();
			UserManager.refreshUserByIdWithScene(user,
							new UserSceneType(11, 0L),
							new IGetUserByIdCallback() {
								@Override
								public void onResult(int error_code, User[] userdata) {
									
									if (error_code != 0 || userdata == null) {
										return;
									}
									
									// Stops at the first returned user with a non-empty alias.
									for(User user: userdata) {
										if (user == null || user.getInfo() == null)
											continue;
										
										String mail = user.getInfo().alias;
										if (!TextUtils.isEmpty(mail)) {
											
											ContactEmail.this.email = mail;
											break;
										}
									}
								}
							});
			
		} while (false);
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean bEqual = false;
		do {
			if (obj == null)
				break;
			if(obj == this) {
				bEqual = true;
				break;
			}
			if(getClass() != obj.getClass())
				break;
			
			ContactEmail contactEmail = (ContactEmail) obj;
			// Identical references, including both null, count as equal; otherwise
			// TextUtils.equals compares content. userId is not compared.
			if(name==contactEmail.name && email==contactEmail.email) {
				bEqual = true;
				break;
			}
			
			bEqual = TextUtils.equals(name, contactEmail.name) && TextUtils.equals(email, contactEmail.email);
		} while (false);
		
		return bEqual;
	}

	@Override
	public int hashCode() {
		// Nulls hash as empty strings, so objects that are equal always hash the same.
		StringBuilder sb = new StringBuilder();
		sb.append("name=").
		append(name==null?"":name).append("; email = ").
		append(email==null?"":email);
		return sb.toString().hashCode();
	}
}
