/*
 * Declares an empty class with no fields or methods.
 */
package com.fentedex.doctor.zlg.bean.input;

public class RcUserInfo {
}
