/*
 * Runs a TaskCallback's compute on AsyncTask's background thread and delivers its return value to
 * onResult on the main thread; any execute arguments are ignored.
 */
package com.ixlalia.rank.async;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
final class AsyncTaskRunner<T> extends AsyncTask<Object, Void, T> {
    private TaskCallback<T> callback;

    public AsyncTaskRunner(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected final T doInBackground(Object... params) {
        return callback.compute();
    }

    @Override
    protected final void onPostExecute(T result) {
        callback.onResult(result);
    }
}
