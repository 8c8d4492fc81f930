/*
 * Callbacks that RxTask drives: a setup step, background work producing one result, delivery of
 * that result, and a lifecycle-binding flag.
 */
package com.ralvomex.xlibs.core.rx.async;

import android.content.Context;

public interface RxTaskRunnable<Result, Params> {
    void onPreExecute(Context context);

    boolean isBindLifeCycle();

    Result doInBackground(Context context, Params... params);

    void onPostExecute(Context context, Result result);
}
