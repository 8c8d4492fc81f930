package com.fentedex.prescribe.view;

import com.fentedex.common.bean.MarriageOccupationNationEntity;
import com.fentedex.common.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Each setter gets the entries and their names as two separate lists, and nothing here checks that
 * the sizes match. onSaveSuccess takes an isSuccess flag, so a false value must be handled too.
 */
public interface IPatientsInfoView extends IBaseView {
    /**
     * 设置职业列表
     *
     * @param occupationTypeList
     * @param occupationTypeNameList
     */
    void setOccupationType(List<MarriageOccupationNationEntity.DataBean> occupationTypeList,
                           List<String> occupationTypeNameList);

    /**
     * 设置婚姻状况
     *
     * @param marriageStatus
     * @param marriageStatusName
     */
    void setMarriageStatus(List<MarriageOccupationNationEntity.DataBean> marriageStatus,
                           List<String> marriageStatusName);

    /**
     * 设置民族列表
     *
     * @param nationList
     * @param nationNameList
     */
    void setNationList(List<MarriageOccupationNationEntity.DataBean> nationList,
                       List<String> nationNameList);

    /**
     * 保存是否成功
     *
     * @param page
     * @param members
     * @param isSuccess
     */
    void onSaveSuccess(int page, Map<String, String> members, boolean isSuccess);

}
