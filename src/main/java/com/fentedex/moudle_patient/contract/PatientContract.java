/*
 * Groups the MVP contracts of the patient module, one nested interface per screen, each pairing a
 * model interface with a view interface. Models expose network calls as RxJava Observables that
 * emit a ResBean-wrapped result, and views receive the unwrapped data or state changes to show.
 * The information contract's model declares no methods.
 */
package com.fentedex.moudle_patient.contract;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.model.bean.AddPatSuccessVo;
import com.fentedex.moudle_patient.model.bean.PatientDetailVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PatientContract {
    public interface PatientListContract {
        interface IModel extends IBaseModel{
            Observable<ResBean<List<PatientVo>>> getNetData(String content);
        }

        interface IView extends IBaseView{
            void setAdapterData(List<PatientVo> list);

            void scrollToPositionFromTop(int position);
        }
    }


    public interface PatientDetailsContract {
        interface IModel extends IBaseModel{
            /**
             * Request parameters travel as a string-to-string map, the same shape savePatient
             * takes.
             */
            Observable<ResBean<PatientDetailVo>> getHtttp(Map<String,String> mapData);


        }

        interface IView extends IBaseView{
            void setPatientInfo(PatientDetailVo patientDetailVo, PatientVo patientVo);
        }
    }


    public interface PatientInformationContract {
        interface IModel extends IBaseModel{

        }

        interface IView extends IBaseView{
            /**
             * Patient data reaches this view as a JSON string rather than a parsed bean.
             */
            void setData(String patJson);

            void setCanEdit();

            void setUnCanEdit();
        }
    }


    public interface ManualAddContract {
        interface IModel extends IBaseModel{
            /**
             * Looks a patient up by identity card number, separately from saving.
             */
            Observable<ResBean<PatientVo>> queryPatientInfo(String idCard);
            Observable<ResBean<AddPatSuccessVo>> savePatient(Map<String,String> mapData);
        }

        interface IView extends IBaseView{
            Map<String,String> getSaveData();

            void showViewDialog();

            void dissViewDialog();

            void setViewData(PatientVo patientVo);

            void saveSuccess(AddPatSuccessVo addSuccessVo);

            void amIdCard(String idCard, String idpat);
        }
    }
}
