/*
 * Runs a listener's background work on the RxJava io scheduler and hands its result to the Android
 * main thread, in the manner of an AsyncTask. Subscribing calls onPreExecute first; doInBackground
 * then yields at most one value. onPostExecute gets that value unless the task is lifecycle-bound
 * and the activity's fragment manager is already destroyed. A failure thrown from doInBackground
 * is printed and reported to onPostExecute as null.
 */
package com.ralvomex.xlibs.core.rx.async;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class RxTask {

    public static <Result, Params> void execute(final RxTaskRunnable<Result, Params> asyncTaskListener,
                                                final Params... params) {
        // Passes a null context, so the lifecycle check in onNext is skipped and the listener
        // always receives a null context.
        execute(null, asyncTaskListener, params);
    }

    @SafeVarargs
    public static <Result, Params> void execute(final Context context, final RxTaskRunnable<Result, Params> asyncTaskListener,
                                                final Params... params) {
        Observable
                .create((ObservableEmitter<Result> emitter) -> {
                    Result o = asyncTaskListener.doInBackground(context, params);
                    // A null result emits nothing, so onPostExecute is not called at all in that
                    // case; only non-null values reach onNext.
                    if (null != o) {
                        emitter.onNext(o);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Result>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        asyncTaskListener.onPreExecute(context);
                    }

                    @Override
                    public void onNext(Result o) {
                        // With no context there is no activity to check, so the result is
                        // delivered directly.
                        if (null == context) {
                            asyncTaskListener.onPostExecute(context, o);
                            return;
                        }

                        // Unbound tasks, and contexts that are not a FragmentActivity, always
                        // receive the result.
                        if (!asyncTaskListener.isBindLifeCycle() || !(context instanceof FragmentActivity)) {
                            asyncTaskListener.onPostExecute(context, o);
                            return;
                        }

                        // lifecycle-bound tasks skip the callback once the activity is gone
                        if (((FragmentActivity) context).getSupportFragmentManager().isDestroyed()) {
                            return;
                        }

                        asyncTaskListener.onPostExecute(context, o);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because null results are never emitted, a null reaching onPostExecute
                        // here marks a failure of doInBackground.
                        e.printStackTrace();
                        asyncTaskListener.onPostExecute(context, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
