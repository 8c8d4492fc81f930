/*
 * Serializable value holder for a cd and nm string pair, with no behaviour.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import java.io.Serializable;

public class FirstJudmentVo implements Serializable {
    public String cd;
    public String nm;
}
