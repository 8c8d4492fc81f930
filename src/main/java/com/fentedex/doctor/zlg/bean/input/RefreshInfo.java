package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Tells the me tab to load the doctor's details again.
 */
public class RefreshInfo implements Serializable {
}
