/*
 * Gives RxTaskRunnable empty defaults so subclasses override only what they need. Tasks are
 * lifecycle-bound by default, and the default background work returns null, which RxTask never
 * delivers to onPostExecute.
 */
package com.ralvomex.xlibs.core.rx.async;

import android.content.Context;

public abstract class RxTaskRunnableSimple<Result, Params> implements RxTaskRunnable<Result, Params> {

    @Override
    public void onPreExecute(Context context) {

    }

    @Override
    public boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public Result doInBackground(Context context, Params... params) {
        return null;
    }

    @Override
    public void onPostExecute(Context context, Result result) {

    }
}
