/*
 * A pair of request hooks; BaseActivity maps the start hook and the finish hook to its progress
 * bar animations.
 */
package com.dallavan.examplet.doctorlibrary.base;

public interface IProgressCall {

    void onStartCall();

    void onFinishCall();
}
