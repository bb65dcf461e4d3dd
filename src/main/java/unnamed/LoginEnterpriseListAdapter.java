package unnamed;

import android.content.Context;

/**
 * The enterprise list shown before login, from the locally known accounts.
 */
public class LoginEnterpriseListAdapter extends EnterpriseListAdapter {

    public LoginEnterpriseListAdapter(Context context) {
        super(context);
    }
}
