package unnamed;

import android.content.Context;

/**
 * The search screen's results: the location list under the name that screen uses.
 */
public class LocationResultAdapter extends LocationListAdapter {

    public LocationResultAdapter(Context context, int listType) {
        super(context, listType);
    }
}
