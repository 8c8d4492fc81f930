/*
 * A MutableLiveData that registers an observer only while it has none. Any further observe or
 * observeForever call is silently dropped, so a new observer is added only after every earlier one
 * has been removed.
 */
package com.ralvomex.xlibs.core.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleData<T> extends MutableLiveData<T> {
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {

        if (!this.hasObservers()) {
            super.observeForever(observer);
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {

        if (!this.hasObservers()) {
            super.observe(owner, observer);
        }
    }
}
