/*
 * Carries no fields, so only its type tells it apart.
 */
package com.fentedex.doctor.zlg.bean.input;

public class FocusListEvent {


    public FocusListEvent() {

    }
}
