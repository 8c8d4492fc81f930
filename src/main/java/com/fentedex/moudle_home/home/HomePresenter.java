/*
 * Each request method starts one call through HttpReqHelper, bound to the fragment, and hands the
 * answer to the view or to HomeFragment's show methods. The home configuration lives in
 * SharedPreferences together with its MD5. getHomeConfig sends that MD5, rebuilds the text when a
 * patch comes, and then shows whatever is stored. Home info is also copied into SharedPreferences
 * for other screens, and the callbacks check mView before touching the screen.
 */
package com.fentedex.moudle_home.home;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.db.UnreadMessagesManage;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_home.entity.EduArticleEntity;
import com.fentedex.moudle_home.entity.HomeConfigDetailEntity;
import com.fentedex.moudle_home.entity.HomeConfigEntity;
import com.fentedex.moudle_home.entity.HomeInfoEntity;
import com.sksamuel.diffpatch.DiffMatchPatch;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads the home screen: the configuration (menu, banner, ads; kept between starts and updated by
 * patch), the doctor's details and figures, the education articles and the unread count.
 */
class HomePresenter extends BasePresenter<HomeModel, IHomeView> {

    /**
     * Used to call HomeFragment's showConfig, showHomeInfo and showArticles, and passed as the
     * first argument of every request.
     */
    private final HomeFragment fragment;

    HomePresenter(IHomeView view, HomeFragment fragment) {
        super(new HomeModel(), view);
        this.fragment = fragment;
    }

    /**
     * The server sends either the whole configuration or a patch against the kept one; the result
     * is kept only when its MD5 is the one the server gives. The kept configuration is then shown,
     * also when the download failed.
     */
    void getHomeConfig() {
        String oldConf = SharedPreferenceUtils.getString(Globe.HOME_CONFIG, "");
        // An MD5 goes out only alongside a stored config; when there is none, "" is sent even if
        // an old MD5 is still saved.
        String oldMd5 = TextUtils.isEmpty(oldConf) ? "" : SharedPreferenceUtils.getString(Globe.HOME_CONFIG_MD5, "");
        HttpReqHelper.reqHttpResBean(fragment, mModel.getHomeConfig(String.valueOf(AppUtils.getVersionCode()), oldMd5),
                new HttpReqCallback<HomeConfigEntity>() {
                    @Override
                    public void onSuccess(HomeConfigEntity entity) {
                        if (entity != null) {
                            String newConf = entity.getConf();
                            // A patch is applied only when there is stored text to apply it to;
                            // otherwise conf is taken as it is.
                            if (!TextUtils.isEmpty(oldConf) && !TextUtils.isEmpty(entity.getPatch())) {
                                newConf = patch(oldConf, entity.getPatch());
                            }
                            // When the rebuilt text hashes to the given MD5 (case ignored), both
                            // are saved; empty text, a missing MD5 or a mismatch saves nothing,
                            // and the old config stays.
                            if (!TextUtils.isEmpty(newConf) && !TextUtils.isEmpty(entity.getMd5())
                                    && EncryptUtils.encryptMD5ToString(newConf).equalsIgnoreCase(entity.getMd5())) {
                                SharedPreferenceUtils.putString(Globe.HOME_CONFIG, newConf);
                                SharedPreferenceUtils.putString(Globe.HOME_CONFIG_MD5, entity.getMd5());
                            }
                        }
                        // This runs even when nothing new was saved, so the stored config is shown
                        // in every success case.
                        showConfig();
                    }

                    @Override
                    public void onFailure(String errCode, String msg, boolean isNetError) {
                        // A failed request still shows the config stored by an earlier start.
                        showConfig();
                    }
                });
    }

    /**
     * Element 0 of patch_apply's result is the patched text; element 1 holds per-hunk success
     * flags, which are ignored, so a hunk that fails to match is simply left out.
     */
    static String patch(String oldConf, String patch) {
        DiffMatchPatch dmp = new DiffMatchPatch();
        LinkedList<DiffMatchPatch.Patch> patches = (LinkedList<DiffMatchPatch.Patch>) dmp.patch_fromText(patch);
        return dmp.patch_apply(patches, oldConf)[0].toString();
    }

    private void showConfig() {
        // With nothing stored the text is "", and the screen is filled only when parsing gives a
        // non-null config.
        HomeConfigDetailEntity config = GsonUtils.getInstance().formJson(
                SharedPreferenceUtils.getString(Globe.HOME_CONFIG, ""), HomeConfigDetailEntity.class);
        if (mView != null && config != null) {
            fragment.showConfig(config);
        }
    }

    void getHomeInfo() {
        HttpReqHelper.reqHttpResBean(fragment, mModel.getHomeInfo(), new HttpReqCallback<HomeInfoEntity>() {
            @Override
            public void onSuccess(HomeInfoEntity info) {
                // A detached view or an empty answer ends here, and the saved preferences are not
                // touched either.
                if (mView == null || info == null) {
                    return;
                }
                HomeInfoEntity.DinfoBean dinfo = info.getDinfo();
                if (dinfo != null) {
                    saveDoctor(dinfo);
                    mView.setDoctorName(dinfo.getNmEmp());
                    // Joins title, department and hospital with two spaces and skips empty parts,
                    // so "Chief", "", "City Hospital" gives "Chief  City Hospital".
                    mView.setDoctorTitle(join(dinfo.getNaTitle(), dinfo.getNaDept2(), dinfo.getNmHospital()));
                    mView.setHeadUrl(dinfo.getAvator());
                    mView.setVipVisible(dinfo.isTopThreeHospitals());
                }
                if (info.getBaseInfo() != null) {
                    SharedPreferenceUtils.putString(Globe.SERVICE_PHONE, info.getBaseInfo().getCustomerSerTel());
                }
                HomeInfoEntity.PatientData data = info.getPatientData();
                if (data != null) {
                    // The qualified value goes in as riseValue, its increase as lossValue, and the
                    // newly added count as key.
                    mView.updateStaticInfo(data.getPataient_total(), data.getPataient_qualified(),
                            data.getPataient_qualified_increased(), data.getPataient_increased_nm());
                }
                // This is called even when dinfo is null, which also sets the fragment's kept
                // doctor to null.
                fragment.showHomeInfo(dinfo, info.getReddot(), info.getMsgList());
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isNetError) {
                if (mView != null) {
                    // A failure only shows the message, and the header keeps its last values.
                    mView.showToast(msg);
                }
            }
        });
    }

    /** What the other screens read of the doctor (the team, QR code and screening pages). */
    private static void saveDoctor(HomeInfoEntity.DinfoBean dinfo) {
        SharedPreferenceUtils.putString(Globe.ID_ORG, dinfo.getIdOrg());
        SharedPreferenceUtils.putString(Globe.HEADER_URL, dinfo.getAvator());
        SharedPreferenceUtils.putString(Globe.NASDTITLE, dinfo.getNaTitle());
        SharedPreferenceUtils.putString(Globe.NASDDEPT2, dinfo.getNaDept2());
        SharedPreferenceUtils.putString(Globe.NACDHOSPITAL, dinfo.getNmHospital());
        SharedPreferenceUtils.putString(Globe.CD_HOSPITAL, dinfo.getCdHospital());
        SharedPreferenceUtils.putString("CdSign", dinfo.getCdSign());
        SharedPreferenceUtils.putBoolean(Globe.TOP_THREE_HOSPITALS, dinfo.isTopThreeHospitals());
        SharedPreferenceUtils.putBoolean(Globe.FG_IDT_STATUS, dinfo.realNameStatus());
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes in only after earlier text, so there is no leading or
                // trailing gap.
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        return text.toString();
    }

    void getHomeEduList() {
        HttpReqHelper.reqHttpResBean(fragment, mModel.getHomeEduList(), new HttpReqCallback<List<EduArticleEntity>>() {
            @Override
            public void onSuccess(List<EduArticleEntity> list) {
                // A null list leaves the articles as they were, and failures are ignored.
                if (mView != null && list != null) {
                    fragment.showArticles(list);
                }
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isNetError) {
            }
        });
    }

    /** The unread station messages and the unread chats together. */
    void getMsgAllCount() {
        HttpReqHelper.reqHttpResBean(fragment, mModel.getMsgAllCount(), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // getContext returns null once the fragment is detached, and the chat count needs
                // a context.
                if (mView != null && fragment.getContext() != null) {
                    // A null server count counts as 0, so 3 from the server plus 2 unread chats
                    // shows 5.
                    mView.setUnReadAllCount((count == null ? 0 : count)
                            + UnreadMessagesManage.getInstance(fragment.getContext()).getLongChatAllUnNumber());
                }
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isNetError) {
            }
        });
    }
}
