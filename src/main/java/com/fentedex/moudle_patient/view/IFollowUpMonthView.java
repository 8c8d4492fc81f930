/*
 * View contract over IBaseView for a month view: a list of date strings for the calendar, an int
 * empty state, and two int-taking updates, updateInfo and updateLeagcy.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

import java.util.List;

public interface IFollowUpMonthView extends IBaseView {

    void updateCalendar(List<String> leagcyDate);

    void updateShowEmpty(int showError);

    void updateInfo(int gray4);

    void updateLeagcy(int gray4);
}
