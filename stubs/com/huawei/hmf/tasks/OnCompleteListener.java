// Stand-in for Huawei HMS Core tasks (com.huawei.hmf): told when a task finishes.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
