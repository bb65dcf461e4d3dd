package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader whose result is built on a worker thread by loadInBackground and handed to its
 * listener; the last result is delivered again when the loader restarts.
 */
public abstract class BaseLoader extends AsyncTaskLoader<Object> {
    private Object mResult;

    public BaseLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object result) {
        mResult = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mResult != null) {
            deliverResult(mResult);
        }
    }

    @Override
    protected void onReset() {
        cancelLoad();
        mResult = null;
    }
}
