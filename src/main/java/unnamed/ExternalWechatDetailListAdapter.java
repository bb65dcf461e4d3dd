package unnamed;

import android.content.Context;

/**
 * The detail rows of an external Wx contact, filled from its user info when built; organisations
 * and contact groups are left out.
 */
public class ExternalWechatDetailListAdapter extends ContactDetailListAdapter {

    public ExternalWechatDetailListAdapter(Context context, UserInfo userInfo) {
        super(context, false);
        updateData(userInfo, false, false);
    }
}
