/*
 * Paged search callbacks: separate ends for refresh and for load-more, an empty-result update by
 * position, and closing with the chosen DiagnoseRecordsVo.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;

public interface ISearchDiagnoseView extends IBaseView {
    void refreshFinished();

    void loadMoreFinished();

    void finishActivity(DiagnoseRecordsVo diagnoseVo);

    void updateNullHealth(int position);
}
