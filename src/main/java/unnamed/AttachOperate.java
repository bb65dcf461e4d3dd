package unnamed;

import android.widget.GridView;

/**
 * Told of each page grid the expression panel builds while it shows in a window of its own.
 */
public interface AttachOperate {

    void attachGridView(GridView gridView);
}
