/*
 * Declares an empty class with no fields or methods.
 */
package com.fentedex.moudle_patient.bean;

public class DetectionPressureVo {
}
