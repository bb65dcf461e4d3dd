package unnamed;

import android.content.Context;

/**
 * Adds nothing to BaseCellAdapter except the context constructor.
 */
public class FriendsAddAdapter extends BaseCellAdapter {

	public FriendsAddAdapter(Context context) {
		super(context);
	}
	
}
