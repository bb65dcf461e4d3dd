/*
 * Fragment base that checks request codes before it starts an activity or an intent sender for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FragmentBase extends SupportFragment {
    protected boolean mStartedActivityFromFragment;
    
    protected FragmentBase() {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The check is skipped when the start is flagged as coming from the fragment, and for
        // request code -1, which asks for no result.
        if (!this.mStartedActivityFromFragment) {
            if (requestCode != -1) {
                checkForValidRequestCode(requestCode);
            }
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        // Same rule as above, keyed on the intent-sender flag instead.
        if (!this.mStartedIntentSenderFromFragment) {
            if (requestCode != -1) {
                checkForValidRequestCode(requestCode);
            }
        }

        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }
}
