/*
 * Function type that turns one Intent into another, as Navigator.map uses to replace its stored
 * intent.
 */
package unnamed;

import android.content.Intent;

public interface IntentMapper {
    Intent apply(Intent intent);
}
