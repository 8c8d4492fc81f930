/*
 * A single callback; BaseActivity invokes it on each registered listener from onDestroy and then
 * clears the list.
 */
package com.dallavan.examplet.doctorlibrary.base;

public interface RecipeAcitivityStopCall {
    /**
     * 在Activity的子fragment,子view对象调用网络请求后,可以调用该方法传递Activity结束的语句
     * <br>则在Activity结束时,会调用该方法让子对象将自身已经调用的网络对象取消,来避免view空对象加载的问题
     */
    void onStop();
}
