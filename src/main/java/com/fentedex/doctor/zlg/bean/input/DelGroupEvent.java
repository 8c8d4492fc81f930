/*
 * Empty class with no fields; its instances carry no data, only their type.
 */
package com.fentedex.doctor.zlg.bean.input;

public class DelGroupEvent {
}
