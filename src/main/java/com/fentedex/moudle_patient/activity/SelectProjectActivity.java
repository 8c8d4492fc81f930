/*
 * Lets a user pick the project a patient belongs to and, when the chosen project's rules require
 * it, attach consent images before saving. Loading runs as a chain. taskPicDate fetches images
 * already stored for idDocPernRel, taskGetPriListPic turns them into viewable links kept in
 * oldPicList, and taskDate then fetches the project list and builds one tag per project. Selecting
 * a tag sets projectListVo and calls initProjectRules, which rebuilds the image grid and example
 * pictures from that project's rules. Picked photos pass a permission check and are uploaded, then
 * added to the grid. Saving sends the chosen project and image URLs and returns the project to the
 * caller.
 */
package com.fentedex.moudle_patient.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.BarrelVo;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BasePicAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.InformedConsentVo;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.event.RefreshPatEvent;
import com.fentedex.moudle_patient.widget.TagCloudView;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectProjectActivity extends BaseActivity {
    private LinearLayout ll_informedConsent, ll_save_root;
    private TagCloudView tag_project;
    private TextView tv_example;
    private RecyclerView rv_record;
    private Button but_save;

    /**
     * Project list from the server. Index i here matches index i in labelVos, because taskDate
     * builds one label per project in order, and onTagClick relies on that.
     */
    private List<ProjectListVo> projectListVoList;
    /**
     * The currently selected project, or null when no tag is checked. taskSave sends idProjTag and
     * image URLs only when this is set.
     */
    private ProjectListVo projectListVo;

    private List<LabelVo> labelVos;
    /**
     * URLs of example pictures collected from the selected project's is11 rules, refilled on every
     * call to initProjectRules.
     */
    private ArrayList<String> exampleList;
    private BasePicAdapter adapter;


    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    /**
     * Cap on images in the grid. The picker limit is derived from it, and back-fill drops the add
     * placeholder once this many images are present.
     */
    private static final int MAX_IMG =5;

    private SelectPhotoPopupWindow photoWindow;
    /**
     * Filled by taskGetPriListPic and copied into the grid only when the selected project matches
     * the idProjTag passed in.
     */
    private List<BasePicAdapter.ImgBean> oldPicList;//已存在的图片

    /**
     * Set from intent extras of the same names by
     * SelectProjectActivity$$ARouter$$Autowired.inject. idProjTag marks the project preselected on
     * load.
     */
    String idPern;
    String idDocPernRel;
    String idProjTag;

    /**
     * The lists are created here so they exist before any view setup or network callback touches
     * them.
     */
    public SelectProjectActivity() {
        labelVos = new ArrayList<>();
        //初始化示例图数据
        exampleList = new ArrayList<>();
        oldPicList=new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_select_project;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("选择所属项目");
        ll_informedConsent = findViewById(R.id.ll_informedConsent);
        tag_project = findViewById(R.id.tag_project);
        tv_example = findViewById(R.id.tv_example);
        rv_record = findViewById(R.id.rv_record);
        but_save = findViewById(R.id.but_save);
        ll_save_root = findViewById(R.id.ll_save_root);

        // A three-column grid with white 7dp gaps between images in both directions.
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_record, mContext, 3);
        RecyclerViewUtils.addHorizontalDivider(mContext, rv_record, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
        RecyclerViewUtils.addVerticalDivider(mContext, rv_record, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
        adapter = new BasePicAdapter();
        adapter.setShowAddPic(true);
        adapter.setShowDelPic(true);
        // The grid starts with a single add placeholder.
        adapter.addNullPic();
        rv_record.setAdapter(adapter);
        // The consent panel stays hidden until initProjectRules finds a rule requiring it;
        // INVISIBLE keeps its layout space.
        ll_informedConsent.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化项目规则
     */
    private void initProjectRules() {
        // Everything from a previously selected project is cleared first, so switching tags never
        // mixes the images or examples of two projects.
        exampleList.clear();
        adapter.getData().clear();
        ll_informedConsent.setVisibility(View.INVISIBLE);
        List<ProjectListVo.ProjRuleListBean> projRuleList = projectListVo.projRuleList;
        if (projRuleList != null) {
            for (ProjectListVo.ProjRuleListBean bean : projRuleList) {
                if (bean.is06()) {//上传项目申请(请上传患者项目知情同意书)
                    if (bean.isValueProjTag()) {
                        // Stored images are restored only for the project that was passed in, and
                        // any other project starts empty. With three stored images the grid gets
                        // those three plus the placeholder, four items; with five, no placeholder
                        // is added.
                        if (!EmptyUtils.isEmpty(idProjTag) && idProjTag.equals(projectListVo.idProjTag)) {
                            //数据回填
                            List<BasePicAdapter.ImgBean> list =new ArrayList<>();
                            list.addAll(oldPicList);
                            adapter.setNewData(list);
                            if (oldPicList.size() <MAX_IMG ){
                                adapter.addNullPic();
                            }
                        }else {
                            adapter.addNullPic();
                        }
                        ll_informedConsent.setVisibility(View.VISIBLE);
                    } else {
                        ll_informedConsent.setVisibility(View.INVISIBLE);
                    }
                }
                if (bean.is11()) {//示例图片
                    exampleList.add(bean.valueProjTag);
                }
            }
        }
        // One refresh after all rules are applied, since the clearing, setNewData and addNullPic
        // above may all have changed the data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        but_save.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            //需要校验知情同意书
            boolean isNeedUploadFGCheck =false;
            if (projectListVo != null && projectListVo.projRuleList != null) {
                for (ProjectListVo.ProjRuleListBean projRuleListBean : projectListVo.projRuleList) {
                    if(projRuleListBean.is06()&&projRuleListBean.isValueProjTag()){
                        isNeedUploadFGCheck = true;
                    }
                }
            }
            // Save is blocked only when images are required and the adapter reports no uploaded
            // URLs.
            if (adapter.getDataUrl().isEmpty() && isNeedUploadFGCheck) {
                showToast("请上传知情同意书");
                return;
            }

            taskSave();

            // The analytics event is recorded once the save request is issued, not after it
            // succeeds.
            AppUtils.mobclickAgent("hmtc_ysapp_80004");
        });


        tag_project.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                LabelVo labelVo = labelVos.get(position);
                String nmLabel = labelVo.nmLabel;
                // A lone tag named 默认 cannot be toggled; any other single tag, or any tag when
                // there are several, can.
                if (labelVos.size() > 1 || (!TextUtils.equals(nmLabel, "默认"))) {
                    // Single selection: the clicked tag flips and all others are unchecked.
                    // Clicking the checked tag therefore leaves nothing selected and projectListVo
                    // null.
                    projectListVo = null;
                    labelVo.fgChecked = !labelVo.fgChecked;
                    for (int i = 0; i < labelVos.size(); i++) {
                        if (position != i) {
                            labelVos.get(i).fgChecked = false;
                        }
                    }
                    if (labelVo.fgChecked) {
                        // The tag position indexes projectListVoList directly, which holds because
                        // the labels were built from that list in the same order.
                        projectListVo = projectListVoList.get(position);
                        initProjectRules();
                    } else {
                        ll_informedConsent.setVisibility(View.INVISIBLE);
                    }
                    // Resetting the tags redraws their checked states.
                    tag_project.setTags(labelVos);
                }
            }

            @Override
            public void onTagShowLabel(boolean show) {
            }
        });

        tv_example.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            if (EmptyUtils.isEmpty(exampleList)) {
                showToast("暂无示例图片");
                return;
            }
            // The preview opens at the first example picture.
            PhotoUtils.showBigPicture((Activity) mContext, exampleList, 0, false);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            if (view.getId() == R.id.aiv_pic) {
                // The add placeholder opens the photo source menu. A real image opens a preview at
                // its own position, using the large URLs when the adapter has them and the local
                // paths otherwise.
                if (this.adapter.getData().get(position).isAddpic) {
                    showPopupWindow(this, 10001);
                }else {
                    if (EmptyUtils.isEmpty(this.adapter.getBigDataUrl())){
                        PhotoUtils.showBigPicture((Activity) mContext, this.adapter.getLocalUrl(), position, false);
                    }else {
                        PhotoUtils.showBigPicture((Activity) mContext, this.adapter.getBigDataUrl(), position, false);
                    }
                }

            }
            if (view.getId() == R.id.iv_del) {
                // After an image is removed, a placeholder is appended if the last item is not
                // one. For example, five images with no placeholder become four images plus a
                // placeholder.
                this.adapter.getData().remove(position);
                if (!this.adapter.getData().get(this.adapter.getData().size() - 1).isAddpic) {
                    this.adapter.addNullPic();
                }
                this.adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void loadData() {
        // Starts the loading chain, so the project list is requested only after the stored images
        // have been looked up.
        taskPicDate();
    }

    @Override
    public void onClick(View view) {

    }


    public void showPopupWindow(BaseActivity activity, final int requestCode) {
        // Any open menu is closed before a new one is shown at the bottom, anchored on the grid.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(mContext);
        photoWindow.showAtLocation(rv_record, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                checkPermission(activity, TAKE_PHOTO, requestCode);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(activity, SELECT_PHOTO, requestCode);
            }

            @Override
            public void onDiseasePhoto() {

            }
        });
    }

    private void checkPermission(BaseActivity activity, final int selectType, final int requestCode) {
        // Camera and both storage permissions are requested together, and picking goes ahead only
        // when the callback reports them granted.
        PermissionUtil.checkMultiple(activity, granted -> {
            if (granted) {
                boolean isCamera = (selectType == TAKE_PHOTO);//是否打开相机
                // Remaining slots are MAX_IMG minus the item count plus one, because the
                // placeholder occupies an item. With three images and the placeholder, 5 - 4 + 1 =
                // 2 more can be picked; with only the placeholder, 5.
                PhotoUtils.openAndCompress(activity, isCamera, MAX_IMG - this.adapter.getData().size() + 1, new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> list) {
                        if (list != null && list.size() > 0) {
                            // The chosen local paths are uploaded; an empty or null result only
                            // shows a toast.
                            uploadImages(activity, list);
                        } else {
                            showToast("选择图片失败");
                        }
                    }
                });

            } else {
                showToast("获取权限失败");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    private void uploadImages(BaseActivity activity, List<String> local) {

        // A single progress dialog covers the whole batch, from onStart until onComplete.
        Upload2QiNiuHelper.upload2PriToken(activity, "0213", local, new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSingleSuccess(String dataUrl, String localUrl) {
                // Each image is added as soon as its own upload succeeds, pairing the uploaded URL
                // with its local path, so a partly failed batch still keeps the images that
                // succeeded.
                BasePicAdapter.ImgBean imgBean = new BasePicAdapter.ImgBean("" + dataUrl, true, localUrl);
                adapter.addPic(imgBean);
            }

            @Override
            public void onComplete(List<String> failurePath, boolean hasFailure) {
                dismissDialog();
                if (hasFailure) {
                    showToast("上传图片失败");
                }
            }

            @Override
            public void onSingleFail(int requestCode) {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 保存项目
     */
    private void taskSave() {
        // idProjTag and the JSON-encoded image URL list are sent only when a project is selected;
        // the two patient identifiers are always sent.
        Map<String, Object> map = new ArrayMap<>();
        if (projectListVo != null) {
            map.put("idProjTag", projectListVo.idProjTag);
            if (!EmptyUtils.isEmpty(adapter.getDataUrl())) {
                map.put("archivingInformed", new Gson().toJson(adapter.getDataUrl()));
            }
        }

        map.put("idDocPernRel", idDocPernRel);
        map.put("idPern", idPern);

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().saveProject(map), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                // Other screens are told to refresh the patient, and the selected project, which
                // may be null, is returned to the caller before the screen closes.
                EventBus.getDefault().post(new RefreshPatEvent());
                Intent intent = new Intent();
                intent.putExtra("projectListVo", projectListVo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // On failure only the dialog is closed, so the screen stays open for another try.
                dismissDialog();
            }
        });
    }



    /**
     * 查询项目
     */
    private void taskDate() {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryProjectList(), new HttpReqCallback<List<ProjectListVo>>() {
            @Override
            public void onSuccess(List<ProjectListVo> t) {

                // The selection is reset here and rebuilt from the response.
                projectListVo = null;
                projectListVoList = t;

                // An empty list leaves the tag cloud unset and nothing selected.
                if (EmptyUtils.isEmpty(projectListVoList)) {
                    return;
                }

                for (ProjectListVo listVo : projectListVoList) {
                    LabelVo labelVo = new LabelVo();
                    labelVo.nmLabel = listVo.nmProjTag;
                    // The project matching the idProjTag passed in is preselected and its rules
                    // applied at once, which also back-fills oldPicList into the grid.
                    if (listVo.idProjTag.equals(idProjTag)) {
                        labelVo.fgChecked = true;
                        projectListVo = listVo;
                        initProjectRules();
                    }
                    labelVos.add(labelVo);
                }


                tag_project.setTags(labelVos);

            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {

            }
        });
    }

    /**
     * 查询图片
     */
    private void taskPicDate() {
        // Looks up images already stored for idDocPernRel. Every outcome continues to taskDate,
        // either directly or through taskGetPriListPic.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryInformedConsent(idDocPernRel), new HttpReqCallback<InformedConsentVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(InformedConsentVo t) {
                dismissDialog();
                if (t != null) {
                    if(!EmptyUtils.isEmpty(t.getArchiving())){
                        //转换链接
                        taskGetPriListPic(t.getArchiving());
                    }else {
                        taskDate();
                    }
                }else {
                    taskDate();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // On failure, the images are skipped and the project list is requested directly.
                dismissDialog();
                taskDate();
            }
        });
    }

    /**
     * 获取私有云内容链接
     * @param url　私有云地址
     */
    public void taskGetPriListPic(List<String> url) {
        // The request body is a one-element list whose single map carries all the stored addresses
        // under url.
        List<Map<String,Object>> list=new ArrayList<>();
        Map<String, Object> map1 = new ArrayMap<>();
        map1.put("url", url);
        list.add(map1);

        HttpReqHelper.reqHttpResBean(this, CommonApiServiceUtils.createService().getPriUrlConversion(list), new HttpReqCallback<List<BarrelVo>>() {
            @Override
            public void onSuccess(List<BarrelVo> t) {
                //图片回显
                taskDate();
                // taskDate is issued before oldPicList is assigned below, and initProjectRules
                // back-fills from whatever oldPicList holds when the project list is handled. An
                // empty response leaves oldPicList empty.
                if (EmptyUtils.isEmpty(t)) {return;}
                //填充数据
                List<BasePicAdapter.ImgBean> newData =new ArrayList<>();
                for (BarrelVo barrelVo : t){
                    if (EmptyUtils.isEmpty(barrelVo.url)){continue;}
                    for (int i=0 ;i< barrelVo.url.size();i++) {
                        String picUrl = barrelVo.url.get(i);
                        // An entry holding three comma-separated links is treated as small, middle
                        // and big versions, so "a,b,c" gives smallPath a, middlePath b and bigPath
                        // c. Any other entry is used whole as smallPath.
                        String[] sImgUrl = picUrl.split(",");

                        //填充数据格式化
                        BasePicAdapter.ImgBean bean =new BasePicAdapter.ImgBean();
                        // Back-filled images are shown without a delete mark.
                        bean.showDel = false;

                        if (sImgUrl.length == 3) {
                            // path keeps the stored address at the same index when one exists; the
                            // index restarts at zero for each BarrelVo.
                            if (i < url.size()) {
                                bean.path = url. get(i);
                            }
                            bean.isThreePic = true;
                            bean.smallPath = sImgUrl[0];
                            bean.middlePath = sImgUrl[1];
                            bean.bigPath = sImgUrl[2];
                        } else {
                            bean.smallPath = barrelVo.url.get(i);
                            if (i < url.size()) {
                                bean.path = url. get(i);
                            }
                        }
                        //保存添加的图片
                        newData.add(bean);
                    }
                }
                // This replaces rather than appends, so a later load overwrites the earlier
                // images.
                oldPicList = newData;
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // If conversion fails the project list is still loaded, with no images to
                // back-fill.
                taskDate();
            }
        });
    }
}
