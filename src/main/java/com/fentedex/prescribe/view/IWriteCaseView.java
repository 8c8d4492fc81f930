/*
 * One callback that hands over the loaded case details as a single WriteCastDetailsEntity.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;

public interface IWriteCaseView extends IBaseView {
    void setWriteCaseDetails(WriteCastDetailsEntity items);
}
