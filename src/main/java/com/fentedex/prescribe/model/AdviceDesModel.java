package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;

/**
 * 医嘱说明
 */

public class AdviceDesModel implements IBaseModel {

    /**
     * Model for the medical order description screen, typed as an IBaseModel.
     */
    public void getAdviceDes() {
    }
}
