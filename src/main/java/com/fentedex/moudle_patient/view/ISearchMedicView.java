/*
 * View contract over IBaseView for medication search: it receives a SearchMedicBean result, or an
 * error state update without details.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.SearchMedicBean;

public interface ISearchMedicView extends IBaseView {

    void updateErrorState();

    void searchMedicResult(SearchMedicBean data);
}
