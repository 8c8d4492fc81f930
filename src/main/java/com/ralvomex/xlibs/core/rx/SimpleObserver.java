/*
 * Lets subclasses of this observer override only onNext, because completion and errors are
 * silently ignored.
 */
package com.ralvomex.xlibs.core.rx;

import io.reactivex.observers.DefaultObserver;

public abstract class SimpleObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
