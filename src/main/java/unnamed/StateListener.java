/*
 * Callbacks reporting whether a load succeeded or failed.
 */
package unnamed;

public interface StateListener {
    public void onLoadSuccess();
    public void onLoadFailed();
}
