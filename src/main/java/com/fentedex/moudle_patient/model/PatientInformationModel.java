/*
 * Fulfils the patient-information contract's model, with no methods of its own beyond BaseModel.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_patient.contract.PatientContract;

public class PatientInformationModel extends BaseModel implements PatientContract.PatientInformationContract.IModel {

}
