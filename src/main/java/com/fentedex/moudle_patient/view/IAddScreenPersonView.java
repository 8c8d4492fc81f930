/*
 * View contract over IBaseView for adding a screening person: each of its eight callbacks passes
 * one profile field as a String, including numbers such as weight, height and BMI.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAddScreenPersonView extends IBaseView {

    void updateName(String name);

    void updatePhone(String phone);

    void updateAddress(String add);

    void updateBirthday(String birthday);

    void updateSex(String sex);

    void updateWeight(String weight);

    void updateHeight(String height);

    void updateBmi(String bmi);
}
