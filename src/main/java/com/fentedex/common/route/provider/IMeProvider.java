package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

/**
 * ARouter takes the first path segment as the group. ME_MAIN_SERVICE is under moudle_me while
 * every other path here is under module_me, so they sit in two separate groups. Each spelling must
 * match its registration exactly. SELECT_COUNTY points to CountyActivity, whose path spells the
 * folder country.
 */
public interface IMeProvider extends IFragmentProvider{
    String ME_MAIN_SERVICE = "/moudle_me/main/service";
    String AUTHENTICATION_ACTIVITY = "/module_me/info/userInfo/AuthenticationActivity";
    String AUTHENTICATION_STATUS_ACTIVITY = "/module_me/info/userInfo/AuthenticationStatusActivity";
    String AUTHENTICATION_V_ACTIVITY = "/module_me/info/userInfo/AuthenticationVActivity";
    String USER_INFO = "/module_me/info/UserInfoActivity";
    String SELECT_HOSPITAL = "/module_me/info/hospital/HospitalActivity";
    String SELECT_CITY = "/module_me/info/hospital/provinceCity/city/CityActivity";
    String SELECT_COUNTY = "/module_me/info/hospital/provinceCity/country/CountyActivity";
    String SELECT_PROVINCE = "/module_me/info/hospital/provinceCity/ProvinceActivity";
    String SEARCH_HOSPITAL = "/module_me/info/hospital/search/SearchHospitalActivity";
    String ME_PROFILE_ACCOUNT_ACTIVITY = "/module_me/profile/AccountActivity";
    String ME_PROFILE_ACCOUNT_BANK_ACTIVITY = "/module_me/profile/AccountBankActivity";
    String ME_PROFILE_ACCOUNT_DETAIL_ACTIVITY = "/module_me/profile/AccountDetailActivity";
    String ME_PROFILE_ADD_REPLY_TEMPLATE_ACTIVITY = "/module_me/profile/AddReplyTemplateActivity";
    String ME_PROFILE_BIND_CARD_ACTIVITY = "/module_me/profile/BindCardActivity";
    String ME_PROFILE_DEAL_PASSWORD_ACTIVITY = "/module_me/profile/DealPasswordActivity";
    String ME_PROFILE_ME_FRAGMENT = "/module_me/profile/MeFragment";
    String ME_PROFILE_MY_BANK_ACTIVITY = "/module_me/profile/MyBankActivity";
    String ME_PROFILE_REPLY_TEMPLATE_ACTIVITY = "/module_me/profile/ReplyTemplateActivity";
    String ME_PROFILE_REPLY_TEMPLATE_DETAIL_ACTIVITY = "/module_me/profile/ReplyTemplateDetailActivity";
    String ME_PROFILE_WITHDRAWAL_ACTIVITY = "/module_me/profile/WithdrawalActivity";
    String ME_PROFILE_ADD_RTEMPLATE_CATEGORY_ACTIVITY = "/module_me/profile/AddRTemplateCategoryActivity";
    String ME_PROFILE_RTEMPLATE_CATEGORY_ACTIVITY = "/module_me/profile/RTemplateCategoryActivity";
}
