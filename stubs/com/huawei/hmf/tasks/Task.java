// Stand-in for Huawei HMS Core tasks (com.huawei.hmf): an already finished, unsuccessful task.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return false;
    }
}
