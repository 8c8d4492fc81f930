/*
 * Shows the profile of a doctor the current user follows and lets the user follow or unfollow that
 * doctor. Fields from a DocFocusListVo passed by the caller are shown at once. Unless isFollow is
 * true, the details are also fetched from the server and initViewData redraws the screen. A
 * successful follow or unfollow fetches the details again, and initViewData copies the follow
 * state, name and follow record id back into docFocusListVo and the fields. The heart icon mirrors
 * docFocusListVo.isFocus, which decides whether a tap follows or unfollows. Each successful change
 * posts a FocusListEvent so the list screen reloads.
 */
package com.fentedex.doctor.zlg.modules.main.me.docfocus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DocDetails;
import com.fentedex.doctor.zlg.bean.input.FocusListEvent;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的医生详情
 */
public class DocDetailsActivity extends BaseAppCompatActivity {

    /**
     * When the intent carries no vo, loadViewLayout puts in a stub that holds only idDocFollow, so
     * later code reads a non-null object.
     */
    private DocFocusListVo docFocusListVo;

    private ImageView iv_head, iv_focus;
    private TextView tv_docName, tv_professional, tv_goodAt, tv_docHospital, tv_introduction;

    private DisplayImageOptions options;
    /**
     * True when the caller passed a list item. The heart then comes from that item's isFocus and
     * no details request is made on open.
     */
    private boolean isFollow;
    private String idDocFollow, followDocName;
    private String doctorId;
    private String docName;
    /**
     * Follow record id, sent as followId when unfollowing. It comes from the vo and is replaced on
     * each successful details fetch.
     */
    private String idFollowRec;

    @Override
    protected void findViews() {

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_docName = (TextView) findViewById(R.id.tv_docName);
        tv_professional = (TextView) findViewById(R.id.tv_professional);
        iv_focus = (ImageView) findViewById(R.id.iv_focus);
        tv_goodAt = (TextView) findViewById(R.id.tv_goodAt);
        tv_docHospital = (TextView) findViewById(R.id.tv_docHospital);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_doc_details);
        setShownTitle("医生详情");
        tv_right.setVisibility(View.GONE);

        // Avatars are cached in memory and drawn with corners rounded at a radius of 200 pixels.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

        isFollow = getIntent().getBooleanExtra("isFollow", false);
        docFocusListVo = (DocFocusListVo) getIntent().getSerializableExtra("docFocusListVo");

        if (docFocusListVo == null) {
            idDocFollow = getIntent().getStringExtra("idDocFollow");
            docFocusListVo = new DocFocusListVo();
            docFocusListVo.idDocFollow = idDocFollow;
        }

    }

    @Override
    protected void processLogic() {

        // The current user's own id and name from preferences. They are sent as docId and docName
        // when following, and the id is used to refuse following oneself.
        doctorId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        docName = sharedPreferencesUtil.getValue("name", String.class);


        if (docFocusListVo != null) {

            idDocFollow = docFocusListVo.idDocFollow;
            followDocName = docFocusListVo.followDocName;
            idFollowRec = docFocusListVo.idFollowRec;

            // In the isFollow case only the heart depends on the vo. Otherwise getDocDetails runs,
            // and its response later overwrites the text set below.
            if (isFollow) {

                if (docFocusListVo.isFocus) {
                    iv_focus.setImageResource(R.mipmap.ic_folow_doc_heart);
                } else {
                    iv_focus.setImageResource(R.mipmap.ic_folow_doc);
                }

            } else {
                getDocDetails();
            }

            tv_docName.setText(docFocusListVo.followDocName);
            tv_professional.setText(docFocusListVo.getProfessional());
            tv_goodAt.setText(docFocusListVo.getMajor());
            tv_docHospital.setText(docFocusListVo.hospital);
            tv_introduction.setText(docFocusListVo.descs);

            // The vo's getAvator value is used as the URL unchanged, while initViewData prefixes
            // ConstantURLs.AVATOR to getImgDoctor.
            ImageLoader.getInstance().displayImage(docFocusListVo.getAvator(),iv_head,options);

        } else {
            getDocDetails();
        }

    }

    @Override
    protected void addListener() {

        iv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap acts on the cached isFocus, which the follow callback and initViewData
                // keep in step with the server.
                if (docFocusListVo != null) {

                    if (docFocusListVo.isFocus) {
                        taskCleanFocus();
                    } else {
                        taskFocus();
                    }
                }
            }
        });
    }

    /**
     * 关注
     */
    private void taskFocus() {
        String url = ConstantURLs.FOLOW_DOCTOR;

        // Following oneself is refused on the device, before any request is sent.
        if (doctorId.equals(docFocusListVo.idDocFollow)){
            DisplayUtil.showToast("不能关注自己");
            return;
        }

        // Sends both the follower's and the followed doctor's id and name. followDocName comes
        // from the vo or from the latest initViewData.
        Map<String, Object> map = new HashMap<>();
        map.put("docId", doctorId);
        map.put("docName", docName);
        map.put("idDocFollow", idDocFollow);
        map.put("followDocName", followDocName);


        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject headJson = response.getJSONObject("header");
                    // Success needs header.errcode 0 and data equal to "ok", ignoring case. Any
                    // other data string is shown as the server's message, and a nonzero errcode
                    // shows the generic failure toast.
                    if (headJson.getInt("errcode") == 0) {

                        String data = response.getString("data");
                        if ("ok".equalsIgnoreCase(data)) {
                            iv_focus.setImageResource(R.mipmap.ic_folow_doc_heart);
                            // Set at once so a second tap unfollows before the details reload
                            // returns; that reload also supplies the new idFollowRec that
                            // unfollowing needs.
                            docFocusListVo.isFocus = true;
                            DisplayUtil.showToast("关注成功");

                            //刷新关注列表界面
                            EventBusManager.getInstance().post(new FocusListEvent());
                            getDocDetails();
                        } else {
                            DisplayUtil.showToast(data);
                        }


                    } else {
                        DisplayUtil.showToast("关注失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Does nothing, so a network failure leaves the icon and isFocus unchanged.
            @Override
            public void onLoadFailure(String error) {
            }
        });
        okHttpUtil.postCloud();

    }

    /**
     * 取消关注
     */
    private void taskCleanFocus() {
        // Unfollow is a GET keyed by the follow record id, not the doctor id.
        String url = ConstantURLs.CLEAN_FOLOW_DOCTOR;
        Map<String, Object> map = new HashMap<>();
        map.put("followId", idFollowRec);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject headJson = response.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {

                        String data = response.getString("data");
                        // The icon and isFocus are not changed here. They update only when
                        // getDocDetails returns and initViewData runs.
                        if ("ok".equalsIgnoreCase(data)) {
                            DisplayUtil.showToast("取消关注成功");
                            getDocDetails();
                            //刷新关注列表界面
                            EventBusManager.getInstance().post(new FocusListEvent());
                        } else {
                            DisplayUtil.showToast(data);
                        }


                    } else {
                        DisplayUtil.showToast("取消关注失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 获取本人对该医生关注状态
     */
    private void getDocDetails() {
        String url = ConstantURLs.GET_DOC_DETAILS;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("IdDoctorAccount", idDocFollow);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, paramMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject headJson = response.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {
                        // optString gives "" instead of throwing when data is absent; Gson parses
                        // "" to null, which initViewData ignores. A nonzero errcode changes
                        // nothing.
                        String data = response.optString("data");
                        DocDetails docDetails = GsonUtil.getGson().fromJson(data, DocDetails.class);
                        initViewData(docDetails);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {

            }

        });

        okHttpUtil.getCloud();

    }

    /**
     * 数据实例化到界面
     */
    private void initViewData(DocDetails docDetails) {
        if (docDetails == null) {
            return;
        }

        // getFgDis is the server's follow state and selects the heart icon.
        if (docDetails.getFgDis()) {
            iv_focus.setImageResource(R.mipmap.ic_folow_doc_heart);
        } else {
            iv_focus.setImageResource(R.mipmap.ic_folow_doc);
        }
        tv_docName.setText(docDetails.getNmDoctor());
        // Joins title and department with one space, e.g. "Chief Physician" and "Cardiology" give
        // "Chief Physician Cardiology".
        tv_professional.setText(docDetails.getNmTitle() + " " + docDetails.getNmDept());
        tv_goodAt.setText(docDetails.getSpecSkl());
        tv_docHospital.setText(docDetails.getNmOrg());
        tv_introduction.setText(docDetails.getDesEmp());

        ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR + docDetails.getImgDoctor(), iv_head, options);

        // Written back so the next tap toggles the right way and an unfollow sends the current
        // record id.
        docFocusListVo.isFocus = docDetails.getFgDis();
        followDocName=docDetails.getNmDoctor();
        idFollowRec=docDetails.getIdFollowRec();
    }


}
