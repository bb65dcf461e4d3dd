package com.tencent.wework.common.imgcache;

/**
 * The background tasks of the image and emoji caches: Android's AsyncTask.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
