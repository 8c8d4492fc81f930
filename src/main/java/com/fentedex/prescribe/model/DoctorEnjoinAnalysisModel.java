/*
 * Empty model; all of its behaviour comes from BaseModel.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

public class DoctorEnjoinAnalysisModel extends BaseModel {
}
