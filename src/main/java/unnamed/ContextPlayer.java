/*
 * Player context that only passes its Android Context to ContextBase.
 */
package unnamed;

import android.content.Context;

public class ContextPlayer extends ContextBase {
    public ContextPlayer(Context context) {
        super(context);
    }
}
