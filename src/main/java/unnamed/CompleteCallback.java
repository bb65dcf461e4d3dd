package unnamed;

/**
 * Follows one picker run: it starts, then completes with what was produced (null when nothing
 * was picked) or fails with a result code.
 */
public abstract class CompleteCallback<T> {

    public void onStart() {
    }

    public void onComplete(T result) {
    }

    public void onError(int resultCode, Throwable throwable) {
    }
}
