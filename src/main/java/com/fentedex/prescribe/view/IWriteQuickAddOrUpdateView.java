/*
 * Separate success callbacks, one for adding a quick entry and one for updating it.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IWriteQuickAddOrUpdateView extends IBaseView {

    void addSuccess();

    void updateSuccess();

}
