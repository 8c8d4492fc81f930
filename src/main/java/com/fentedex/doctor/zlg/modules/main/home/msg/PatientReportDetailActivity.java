/*
 * Shows one patient's registration request and lets the doctor approve it, open a rejection
 * screen, or delete it. processLogic reads a CheckPatient from the launching Intent, and
 * initViewData fills the header, blood pressure, description, diagnosis image strip and bottom
 * buttons from it. The group code groupR and the agreement list are shared state: initViewData
 * picks a default group from the "viewsStr" preference, onActivityResult replaces both with the
 * choice made in SelectGroupActivity, and auditApply sends them when approving. Approval and
 * deletion close the screen only when the server's response header reports errcode 0.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.CheckPatient;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.SelectGroupActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请报备详情
 */

public class PatientReportDetailActivity extends BaseAppCompatActivity {
//     --------头像信息--------------------------------------
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_sex_age)
    TextView tv_sex_age;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_patient_info)
    RelativeLayout rl_patient_info;
//    --------分组信息--------------------------------------
    @BindView(R.id.tv_group_select)
    TextView tv_group_select;
    @BindView(R.id.tv_group_patient)
    TextView tv_group_patient;//显示用户所属的分组
    @BindView(R.id.ll_group_root)
    LinearLayout ll_group_root;
//    --------检查诊断信息--------------------------------------
    @BindView(R.id.tv_bp)
    TextView tv_bp;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
//    --------底部按钮--------------------------------------
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_del)
    TextView tv_del;
//    诊断资料
    @BindView(R.id.cgv_diagnose)
    CustomHorizontalListView cgv_diagnose;
    @BindView(R.id.ll_diagnose)
    LinearLayout ll_diagnose;
    //bean
    private CheckPatient checkPatient;
    /**
     * options gives the patient avatar the ic_patient_head placeholder and rounded corners;
     * imgOptions gives diagnosis thumbnails the ic_image_default placeholder.
     */
    private DisplayImageOptions options,imgOptions;//图片载入选项
    private CommonAdapter<String> medicalImageAdapter = null;//诊断图片适配器
    /**
     * Backing list shared by the thumbnail adapter and GalleryActivity; initViewData adds to it,
     * then notifies the adapter.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Group code sent on approval; initViewData sets it to "net", "step" or "much", and a
     * SelectGroupActivity result may replace it.
     */
    private String groupR = "";
    /**
     * Filled only from SelectGroupActivity's "agreement" extra, so approving without picking a
     * group sends an empty list.
     */
    private ArrayList<String> agreement = new ArrayList<>();

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_report_detail);
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag "1" means approval; auditApply adds groupR and agreement to the request
                // only for this flag.
                auditApply("1");
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejection is handled on its own screen, which receives the same CheckPatient;
                // this activity stays open.
                startActivity(new Intent(mContext,PatientRejectReportActivity.class).putExtra("checkPatient",checkPatient));
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button calls delApply; the empty negative listener just lets
                // the dialog close.
                DisplayUtil.showIOSAlertDialog(mContext, "", "确定删除吗？", "删除", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delApply();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });
        ll_group_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty "viewsStr" preference is treated as not having joined a team, so group
                // selection is blocked with a toast.
                String viewsStr = sharedPreferencesUtil.getValue("viewsStr",String.class);
                if(StrUtils.isEmpty(viewsStr)){
                    DisplayUtil.showToast("请先加入团队");
                }else{
                    // The current groupR is passed to the selector, and the choice comes back
                    // through onActivityResult under request code 1001.
                    startActivityForResult(new Intent(mContext,SelectGroupActivity.class)
                            .putExtra("groupR",groupR),1001);
                }
            }
        });

        cgv_diagnose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                // The tapped position becomes the starting page, and the whole list is passed as a
                // Serializable ArrayList.
                intent.putExtra("currentPage", index);
                intent.putExtra("picUrls", (Serializable) imgList);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .showImageOnLoading(R.mipmap.ic_patient_head)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .displayer(new RoundedBitmapDisplayer(200))//设置成圆角图片
                .build();//构建完成
        imgOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .build();//构建完成
        // Thumbnails are squares a quarter of the screen width; for example, a 1080 px wide
        // display gives 270 px squares.
        final int imgheight = (int) (getWindowManager().getDefaultDisplay().getWidth() / 4f);
        medicalImageAdapter = new CommonAdapter<String>(mContext,imgList,R.layout.item_img) {
            @Override public void convert(ViewHolder holder, String bean) {
                holder.setImageView(R.id.iv_image,bean,imgOptions);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = imgheight;
                layoutParams.width = imgheight;
                imageView.setLayoutParams(layoutParams);
            }
        };
        ViewGroup.LayoutParams layoutParams = cgv_diagnose.getLayoutParams();
        // The strip is one thumbnail tall plus 25 dp; for example, 270 px plus 25 dp at density 3
        // (75 px) gives 345 px.
        layoutParams.height = imgheight + DisplayUtil.dip2px(mContext,25);
        cgv_diagnose.setLayoutParams(layoutParams);
        cgv_diagnose.setAdapter(medicalImageAdapter);
        // Without this extra, checkPatient stays null and the views keep their layout defaults.
        checkPatient = getIntent().getParcelableExtra("checkPatient");
        if(null!=checkPatient){
            initViewData(checkPatient);
        }
    }

    private void initViewData(CheckPatient checkPatient){
        // The avatar is requested only when a path exists; otherwise the ImageView keeps its
        // layout image.
        if(!StrUtils.isEmpty(checkPatient.getImgPath())){
            ImageLoader.getInstance().displayImage(checkPatient.getImgPath(), iv_head,options);
        }
        tv_name.setText(checkPatient.getNmPatient());//患者姓名
        setShownTitle("");
        StringBuilder sb = new StringBuilder();
        // Sex code "1" maps to male and "2" to female; any other code appends nothing, so the text
        // starts with the two spaces and the age.
        switch (checkPatient.getCdSex()){
            case "1"://1男 2女
                sb.append("男");
                break;
            case "2":
                sb.append("女");
                break;
        }
        sb.append("  ").append(checkPatient.getAge());
        tv_sex_age.setText(sb.toString());
        // Province and city are shown together when a province exists, and the city alone
        // otherwise; with neither, tv_area's visibility is left as the layout sets it.
        if(!StrUtils.isEmpty(checkPatient.getProvinces())){
            tv_area.setVisibility(View.VISIBLE);
            tv_area.setText(checkPatient.getProvinces() + " " +checkPatient.getCity());
        } else if(!StrUtils.isEmpty(checkPatient.getCity())){
            tv_area.setVisibility(View.VISIBLE);
            tv_area.setText(checkPatient.getCity());
        }
        if(!StrUtils.isEmpty(checkPatient.getPhoneNo())){
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(checkPatient.getPhoneNo());//手机号
        }

        // For example, a high value of 140 and a low value of 90 display as "140/90 mmHg".
        tv_bp.setText("" + checkPatient.getBhigh() + "/" + checkPatient.getBlow() + " mmHg");
        tv_describe.setText(checkPatient.getIlldes());

        //   添加诊断图片
        List<String> illImgs = checkPatient.getIllImgs();
        if(illImgs != null){
            // Images are appended to whatever imgList already holds rather than replacing it.
            imgList.addAll(illImgs);
        }
        // The whole diagnosis section is hidden when there are no images.
        ll_diagnose.setVisibility(imgList.size() == 0 ? View.GONE : View.VISIBLE);
        medicalImageAdapter.notifyDataSetChanged();

//        设置分组列表显示
        tv_group_select.setVisibility(View.GONE);
        tv_group_patient.setVisibility(View.VISIBLE);

        List<String> stringList = null;
        String viewsStr = sharedPreferencesUtil.getValue("viewsStr",String.class);
        if(StrUtils.isEmpty(viewsStr)){
            stringList = new ArrayList<>();
        }else{
            // viewsStr is a comma-separated list of codes; for example, "2,3" splits into
            // ["2","3"], and the checks below then choose the STEP label with groupR "step".
            stringList = Arrays.asList(viewsStr.split(","));
        }
        // Codes are checked in the order 1, 2, 3; a list with none of them falls back to the same
        // label and "net" as code 1.
        if(stringList.contains("1")){
            tv_group_patient.setText("医联体");
            groupR = "net";
        }else if(stringList.contains("2")){
            tv_group_patient.setText("STEP项目");
            groupR = "step";
        }else if(stringList.contains("3")){
            tv_group_patient.setText("MUCH项目");
            groupR = "much";
        }else{
            tv_group_patient.setText("医联体");
            groupR = "net";
        }

        //fgReg 0：待审核
        if(TextUtils.equals("0", checkPatient.getFgReg())){
            tv_del.setVisibility(View.GONE);
            tv_agree.setVisibility(View.VISIBLE);
            tv_refuse.setVisibility(View.VISIBLE);
        }else{
            tv_del.setVisibility(View.VISIBLE);
            tv_agree.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
        }
    }

    /**
     * 审核
     */
    private void auditApply(String flag){
        // Every request carries fgReg and the request id idPernRegReg.
        Map<String,Object> paraMap = new HashMap<>();
        paraMap.put("fgReg",flag);
        paraMap.put("idPernRegReg",checkPatient.getIdPernRegReg());
        if(TextUtils.equals("1",flag)){
            paraMap.put("groupR",groupR);
            paraMap.put("agreement",agreement);
        }
        // The request is sent with postCloud. A nonzero errcode leaves the screen open with no
        // message, and a response without header or errcode is caught and only printed.
        new OkHttpUtil(mContext, ConstantURLs.CHECK_PATIENT, paraMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if(errcode == 0){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadFailure(String errMsg) {
                // A network failure shows a toast and keeps the screen open.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * 删除申请
     */
    private void delApply(){
        // Deletion sends only the request id and is sent with getCloud.
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("idPernRegReg", checkPatient.getIdPernRegReg());
        new OkHttpUtil(mContext, ConstantURLs.DEL_PATIENT_APPLY, paraMap, new LoadDataCallback() {
            @Override public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if(errcode == 0){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored unless it answers request 1001 with the custom result code 200 and
        // carries data.
        if(null==data || requestCode != 1001 || resultCode != 200){
            return;
        }
        groupR = data.getStringExtra("groupR");
        ArrayList<String> agreements = data.getStringArrayListExtra("agreement");
        // The previous agreement list is replaced, not merged; a null extra leaves it empty.
        agreement.clear();
        if(agreements!=null) {
            agreement.addAll(agreements);
        }
        List<String> stringList = new ArrayList<>();
        // groupR may hold several codes and each is matched as a substring. "followup" takes the
        // first label slot ahead of "net"; for example, "net,step" yields [医联体, STEP项目组].
        if (groupR.contains("followup")) {
            stringList.add("院后随访组");
        } else if (groupR.contains("net")) {
            stringList.add("医联体");
        }
        if (groupR.contains("step")) {
            stringList.add("STEP项目组");
        }
        if (groupR.contains("much")) {
            stringList.add("MUCH项目组");
        }
        if (groupR.contains("mb")) {//慢病防控
            stringList.add("慢病防控");
        }
        // List.toString gives "[医联体, STEP项目组]"; swapping commas for full-width commas and
        // stripping the brackets gives "医联体， STEP项目组", keeping the space after the comma.
        tv_group_patient.setText(stringList.toString().replace(",", "，").replace("]", "").replace("[", ""));
    }
}
