/*
 * Empty class with no members, used as UCECallback's exception-info parameter type.
 */
package com.next.uceh;

public class ExceptionInfoBean {
}
