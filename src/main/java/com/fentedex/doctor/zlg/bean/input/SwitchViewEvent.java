/*
 * Defines a class with no fields or methods, so its instances carry no data.
 */
package com.fentedex.doctor.zlg.bean.input;

public class SwitchViewEvent {
}
