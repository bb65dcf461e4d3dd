package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Source of the expression panel's smileys: the panel registers an observer and rebuilds its
 * pages whenever notifyDataSetChanged is called.
 */
public class SmileyDataSource {

    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
