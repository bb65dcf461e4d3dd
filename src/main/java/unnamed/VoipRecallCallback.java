package unnamed;

import android.content.DialogInterface;

/**
 * Follows a recall of a call that timed out: how the new outgoing call went, and the answer to
 * the dialog it may show.
 */
public interface VoipRecallCallback extends OutCallListener, DialogInterface.OnClickListener {
}
