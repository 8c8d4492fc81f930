/*
 * Route path constants for the home module: the home fragment, doctor team screens, measurement,
 * recommendations, scan-to-login and the main service. All share the module_home prefix, so
 * ARouter puts them in one group.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface IHomeProvider extends IFragmentProvider{
    String HOME_FRAGMENT = "/module_home/HomeFragment";
    String DOCTOR_TEAM_ACTIVITY = "/module_home/DoctorTeamActivity";
    String ADD_DOCTOR_TEAM_ACTIVITY = "/module_home/AddDoctorTeamActivity";
    String STANDARD_MEASURE_ACTIVITY = "/module_home/measure/StandardMeasureActivity";
    String LOVE_RECOMMEND_ACTIVITY = "/module_home/recommend/LoveRecommendActivity";
    String LOVE_RECOMMEND_DETAILS_ACTIVITY = "/module_home/recommend/details/LoveRecommendDetailsActivity";
    String SCAN_LOGIN = "/module_home/scanlogin/Scan2LoginActivity";
    String HOME_MAIN_SERVICE = "/module_home/main/service";
}
