package com.fentedex.doctor.zlg.interfaces;

/**
 * 所有Bean类的标准接口
 */

public interface OutputBean {
}
