/*
 * Keeps a static pool of reusable Path and Matrix pairs. obtain copies a source path into a pooled
 * instance and scales it by the given factors, and recycle returns the instance so a later obtain
 * can reuse it.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.LinkedList;

class RecyclablePath {
    static LinkedList<RecyclablePath> pool = new LinkedList();
    Matrix matrix;
    Path path;

    public static RecyclablePath obtain(Path path, float scaleX, float scaleY) {
        RecyclablePath takeFromPool = takeFromPool();
        takeFromPool.path.set(path);
        takeFromPool.matrix.reset();
        takeFromPool.matrix.setScale(scaleX, scaleY);
        takeFromPool.path.transform(takeFromPool.matrix);
        return takeFromPool;
    }

    private static RecyclablePath takeFromPool() {
        RecyclablePath recyclablePath;
        if (pool.isEmpty()) {
            recyclablePath = new RecyclablePath();
        } else {
            // Takes the most recently recycled instance first, because recycle appends to the end
            // of the list.
            recyclablePath = pool.removeLast();
        }
        return recyclablePath;
    }

    private RecyclablePath() {
        this.path = new Path();
        this.matrix = new Matrix();
    }

    public void recycle() {
        pool.add(this);
    }
}
