package unnamed;

import android.app.Activity;

/**
 * The activity base under FragmentBase: it holds the flags that say a start came from a fragment,
 * whose request codes carry the fragment's index in their upper 16 bits.
 */
public abstract class SupportFragment extends Activity {
    protected boolean mStartedIntentSenderFromFragment;

    /**
     * A request code of the activity itself must fit in the lower 16 bits.
     */
    protected static void checkForValidRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
