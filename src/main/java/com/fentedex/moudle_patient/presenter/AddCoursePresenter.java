/*
 * Backs a screen that either creates a new course record or edits, saves and deletes an existing
 * one, chosen by whether the constructor gets record JSON. Picture handling runs from the grid
 * adapter's add buttons through a permission check, the photo picker and an upload, which puts
 * each stored URL back into the adapter. Later, save reads the URLs from that adapter. The fields
 * cdSdca, naSdTpDisease and modifyAtch are shared across these paths: several callbacks write them
 * and the save and back checks read them. setAdapter must run before any picture action or item
 * click, since those dereference mAdapter.
 */
package com.fentedex.moudle_patient.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseUploadShowPicAdapter;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.ParentRecyclerView;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.AddCourseActivity;
import com.fentedex.moudle_patient.bean.AddCourseRequestVo;
import com.fentedex.moudle_patient.bean.CourseTypeVo;
import com.fentedex.moudle_patient.bean.CourseVo;
import com.fentedex.moudle_patient.bean.TpDiseaseVo;
import com.fentedex.moudle_patient.bean.UpdateCourseRequestVo;
import com.fentedex.moudle_patient.model.AddCourseModel;
import com.fentedex.moudle_patient.view.IAddCourseView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.permission.PermissionUtil;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddCoursePresenter extends BasePresenter<AddCourseModel, IAddCourseView> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Both photo codes are only passed to checkPermission, which turns TAKE_PHOTO into the
     * picker's camera flag; any other value means choosing from the gallery.
     */
    private static final int TAKE_PHOTO = 1;

    private static final int SELECT_PHOTO = 2;

    /**
     * Caps the grid through setMaxNum and sets how many photos the picker may return.
     */
    private static final int MAX_IMG = 20;

    private IAddCourseView mView;
    /**
     * Activity that owns the progress dialogs, toasts and finish calls used by every request
     * callback.
     */
    private AddCourseActivity mContext;
    private BaseUploadShowPicAdapter mAdapter;

    private CourseVo courseVo;
    private CourseTypeVo courseTypeVo;

    /**
     * cdSdca is the code sent to the server and naSdTpDisease the name shown and compared on back.
     * idDisease is set only from a loaded record, so delete does nothing in add mode. idPern is
     * sent only when adding.
     */
    private String cdSdca, naSdTpDisease, idDisease, idPern;
    /**
     * modifyAtch starts at 0 and is set to 1 whenever a picture upload succeeds or a picture is
     * deleted. Update sends it,
     * and backAction treats 1 as unsaved picture changes. verNo comes from the loaded record and
     * is sent back unchanged on update.
     */
    private int verNo, modifyAtch = 0;

    /**
     * Builds the add, update and delete request observables.
     */
    private AddCourseModel mModel;

    /**
     * A non-empty courseJson means edit mode: its values seed the type, id and version fields and
     * fill the layout. Null or empty means add mode, which shows today's date as yyyy-MM-dd and
     * calls updatePublic.
     */
    public AddCoursePresenter(IAddCourseView mView, AddCourseActivity context, String courseJson, String idPern) {
        super(mView);
        this.mView = mView;
        this.mContext = context;
        this.idPern = idPern;
        mModel = new AddCourseModel();
        if (!TextUtils.isEmpty(courseJson)) {
            courseVo = GsonUtils.getInstance().formJson(courseJson, CourseVo.class);
            cdSdca = courseVo.getSdTpDisease();
            naSdTpDisease = courseVo.getNaSdTpDisease();
            idDisease = courseVo.getIdDisease();
            verNo = courseVo.getVerNo();
            mView.uploadLayout(courseVo);
        } else {
            mView.updateDate(TimeUtils.getNowData("yyyy-MM-dd"));
            mView.updatePublic();
        }
    }

    /**
     * The grid layout, dividers and adapter are created only on the first call, but each call
     * reapplies the cap and the null picture and re-adds the loaded record's pictures.
     */
    public void setAdapter(ParentRecyclerView recyclerView) {
        if (mAdapter == null) {
            RecyclerViewUtils.initDefaultGridLayoutManager(recyclerView, mContext, 3);
            RecyclerViewUtils.addHorizontalDivider(mContext, recyclerView, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
            RecyclerViewUtils.addVerticalDivider(mContext, recyclerView, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
            mAdapter = new BaseUploadShowPicAdapter();
        }

        mAdapter.setMaxNum(MAX_IMG);
        mAdapter.addNullPic();
        recyclerView.setAdapter(mAdapter);

        if (courseVo != null) {
            List<String> casePictures = courseVo.getCasePictures();
            List<String> casePicturesStyle = courseVo.getCasePicturesStyle();
            // Pictures and styles are paired by index over casePictures, so the style list must be
            // at least as long. If either list is null, no existing pictures are shown.
            if (casePictures != null && casePicturesStyle != null) {
                for (int i = 0; i < casePictures.size(); i++) {
                    mAdapter.addNeedUploadHttpPic(casePictures.get(i), casePicturesStyle.get(i));
                }
            }
        }

        // Taps on a picture reach onItemClick for the full-screen viewer.
        mAdapter.setOnItemClickListener(this);

        mAdapter.setAddPicListener(new BaseUploadShowPicAdapter.AddPicListener() {
            @Override
            public void onTakePictures() {
                checkPermission(mContext, TAKE_PHOTO);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(mContext, SELECT_PHOTO);
            }
        });

        mAdapter.setOnDelListener(new BaseUploadShowPicAdapter.OnDelListener() {
            @Override
            public void onDel(int position, int num) {
                // Any deletion, at any position, counts as a picture change for save and back.
                modifyAtch = 1;
            }
        });
    }

    /**
     * Loads the dictionary group SD_TP_DISEASE with a delay-close dialog. A failure only toasts
     * the message and leaves the type fields as they were.
     */
    public void getCourseType() {
        String body = CommonApiServiceUtils.getRequestBody("SD_TP_DISEASE");
        HttpReqHelper.getDictionary(mContext, body, new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> dicList) {
                mContext.dismissDelayCloseDialog();
                if (dicList != null) {
                    Gson gson = new Gson();
                    // Round-trips the untyped map through JSON to get a typed CourseTypeVo.
                    courseTypeVo = new Gson().fromJson(gson.toJson(dicList), CourseTypeVo.class);
                    List<TpDiseaseVo> sdtypeList = courseTypeVo.getSD_TP_DISEASE();
                    if (sdtypeList.size() > 0) {
                        // The first entry is used only when the code or the name is missing. A
                        // loaded record or an earlier setCurrentType choice with both values set
                        // is kept, and only its name is shown.
                        if (TextUtils.isEmpty(cdSdca) || TextUtils.isEmpty(naSdTpDisease)) {
                            TpDiseaseVo sdCourseVo = sdtypeList.get(0);
                            cdSdca = sdCourseVo.getCdSdca();
                            naSdTpDisease = sdCourseVo.getNaSdca();
                        }
                        mView.updateCourseType(naSdTpDisease);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean cancel) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Camera and both storage permissions are requested together, so a denial of any of them gives
     * the failure toast.
     */
    private void checkPermission(BaseActivity context, int stateType) {
        PermissionUtil.checkMultiple(context, granted -> {
            if (granted) {
                // Remaining picker slots are MAX_IMG minus the adapter's current data size plus
                // one. For example, 5 entries in the data allow 20 - 5 + 1 = 16 more photos.
                PhotoUtils.openAndCompress(context, stateType == TAKE_PHOTO, MAX_IMG - mAdapter.getData().size() + 1, new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> photoList) {
                        // A null or empty result counts as a failed pick and nothing is uploaded.
                        if (photoList != null && photoList.size() > 0) {
                            uploadImages(context, photoList);
                        } else {
                            mContext.showToast("选择图片失败");
                        }
                    }
                });
            } else {
                mContext.showToast("获取权限失败");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Uploads the picked files as a batch under the code "0205", behind a blocking dialog. Each
     * file that succeeds is added to the grid at once. Single failures and cancel are ignored, and
     * one toast at completion reports whether anything failed.
     */
    private void uploadImages(BaseActivity context, List<String> photoList) {
        Upload2QiNiuHelper.upload2PriToken(context, "0205", photoList, new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                mContext.showDialog();
            }

            @Override
            public void onSingleSuccess(String imgUrl, String imgStyle) {
                // Set per successful file, so even a partly failed batch counts as a picture
                // change.
                modifyAtch = 1;
                mAdapter.addNeedUploadPic(imgUrl, imgStyle);
            }

            @Override
            public void onSingleFail(int position) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(List<String> failPhotoList, boolean hasError) {
                mContext.dismissDialog();
                if (hasError) {
                    mContext.showToast("上传图片失败");
                }
            }
        });
    }

    public void dateClick() {
        PickerUtils.getInstance().showPickerYMD(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                // Joins the picker's year, month and day with hyphens. That string is both checked
                // against today and handed to the view.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(year).append("-").append(month).append("-").append(day);
                // A date that isDayAfter flags against today is refused with a tip, and the shown
                // date stays as it was.
                if (DateUtils.isDayAfter(stringBuilder.toString().trim(), DateUtils.getNowDate())) {
                    mContext.showToast(R.string.gxy_jzgx_big_date_tip);
                    return;
                }
                mView.updateDate(stringBuilder.toString());
            }

            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }, null, null, null);
    }

    /**
     * Passes the current code and the dictionary as JSON. The JSON is an empty string if
     * getCourseType has not yet succeeded. setCurrentType is the entry point that stores a picked
     * type here.
     */
    public void courseTypeClick() {
        String courseTypeJson = "";
        if (courseTypeVo != null) {
            courseTypeJson = GsonUtils.getInstance().toJson(courseTypeVo);
        }
        PatentIntent.openCourseTypeActivity(cdSdca, courseTypeJson);
    }

    /**
     * Only the confirm button goes on to delClick. Cancel just closes the dialog.
     */
    public void initDelCourseDialog() {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                "",
                mContext.getString(R.string.gxy_jzgx_confirm_del_course),
                mContext.getString(R.string.gxy_jzgx_confirm),
                mContext.getString(R.string.gxy_jzgx_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delClick();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Only runs in edit mode. mView is cast to RxAppCompatActivity, so the view passed in must be
     * that activity.
     */
    private void delClick() {
        if (TextUtils.isEmpty(idDisease)) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("idDisease", idDisease);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.delCourse(paramMap), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissDialog();
                // Only a result of 1 counts as success: toast, close the screen, then post
                // MODIFY_COURSE_SUCCESS for other screens. Null or any other value just leaves the
                // screen open without a message.
                if (integer != null && integer == 1) {
                    mView.showToast(mContext.getString(R.string.gxy_jzgx_del_success));
                    mContext.finish();
                    EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_COURSE_SUCCESS));
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * isModify picks update or add. Both read the same adapter and type fields.
     */
    public void saveClick(boolean isModify, String courseSummary, String courseTime, int privateCount) {
        if (isModify) {
            updateCourse(courseSummary, courseTime, privateCount);
        } else {
            addCourse(courseSummary, courseTime, privateCount);
        }
    }

    /**
     * 增加病程记录
     *
     * @param courseSummary 病程摘要
     * @param courseTime    就诊时间
     * @param privateCount  是否授权（1-否，0-是）
     */
    private void addCourse(String courseSummary, String courseTime, int privateCount) {
        // If setAdapter was never called, neither pictures nor fgAtch are set on the request. The
        // recorder name comes from the shared preference nmEmp, empty when absent.
        AddCourseRequestVo requestVo = new AddCourseRequestVo();

        if (mAdapter != null) {
            ArrayList<String> uploadUrl = mAdapter.getUploadUrl();
            requestVo.setCasePictures(uploadUrl);
            // fgAtch is 1 when at least one uploaded URL exists. Three URLs give 1 and none give
            // 0.
            requestVo.setFgAtch(uploadUrl.size() > 0 ? 1 : 0);
        }
        requestVo.setDescDisease(courseSummary);
        requestVo.setDtmVisiting(courseTime);
        requestVo.setFgPrivacy(privateCount);
        requestVo.setNmRecord(SharedPreferenceUtils.getString("nmEmp", ""));
        requestVo.setSdTpDisease(cdSdca);
        requestVo.setIdPern(idPern);

        // The bean is serialized to a JSON string and sent as a string request body, the same way
        // as in update.
        String params = GsonUtils.getInstance().toJson(requestVo);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.addCourse(body), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissDialog();
                // As in delete, a result other than 1 leaves the screen open with no message.
                if (integer != null && integer == 1) {
                    mView.showToast(mContext.getString(R.string.gxy_jzgx_save_success));
                    mContext.finish();
                    EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_COURSE_SUCCESS));
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 修改病程记录
     *
     * @param courseSummary 病程摘要
     * @param courseTime    就诊时间
     * @param privateCount  是否授权（1-否，0-是）
     */
    private void updateCourse(String courseSummary, String courseTime, int privateCount) {
        // Sends the full current URL list together with the id and the version taken from the
        // loaded record. Unlike add, it sends no patient id, recorder name or fgAtch.
        UpdateCourseRequestVo requestVo = new UpdateCourseRequestVo();

        if (mAdapter != null) {
            requestVo.setCasePictures(mAdapter.getUploadUrl());
        }
        requestVo.setDescDisease(courseSummary);
        requestVo.setDtmVisiting(courseTime);
        requestVo.setFgPrivacy(privateCount);
        requestVo.setIdDisease(idDisease);
        // Tells the server whether pictures were changed in this session, alongside the full
        // current picture list.
        requestVo.setModifyAtch(modifyAtch);
        requestVo.setSdTpDisease(cdSdca);
        // verNo is passed back exactly as the constructor read it.
        requestVo.setVerNo(verNo);

        String params = GsonUtils.getInstance().toJson(requestVo);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.updateCourse(body), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissDialog();
                if (integer != null && integer == 1) {
                    mView.showToast(mContext.getString(R.string.gxy_jzgx_save_success));
                    mContext.finish();
                    EventBusUtils.post(new MessageEvent<>(EventType.MODIFY_COURSE_SUCCESS));
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Overwrites both type fields. Once both are non-empty, a later getCourseType keeps them. The
     * displayed name is not refreshed here.
     */
    public void setCurrentType(TpDiseaseVo sdCourseVo) {
        cdSdca = sdCourseVo.getCdSdca();
        naSdTpDisease = sdCourseVo.getNaSdca();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the adapter's viewable picture list into a new list and opens the viewer at the
        // tapped position.
        ArrayList<String> examinePic = mAdapter.getExaminePic();
        ArrayList<String> photoList = new ArrayList<>();
        photoList.addAll(examinePic);
        PhotoUtils.showBigPicture(mContext, photoList, position, false);
    }

    /**
     * The first button keeps the user editing. The second closes the screen and drops unsaved
     * input.
     */
    public void initBackDialog() {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                "",
                mContext.getString(R.string.gxy_jzgx_save_tip),
                mContext.getString(R.string.gxy_jzgx_continue_to_fill_in),
                mContext.getString(R.string.gxy_jzgx_back_action),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.finish();
                    }
                });
    }

    /**
     * Decides whether leaving needs a confirmation prompt. Leaving without a prompt happens only
     * when nothing differs from the starting state; otherwise initBackDialog is shown.
     */
    public void backAction(String courseSummary, String courseTime, String naSdTpDisease, boolean isAuthority) {
        if (courseVo != null) {
            String courseVoDescDisease = courseVo.getDescDisease();
            // dtmVisiting must be a numeric string, or parseLong throws. It is formatted as
            // yyyy-MM-dd so it can be compared with the shown date text.
            long courseVoDtmVisiting = Long.parseLong(courseVo.getDtmVisiting());
            String courseTimeDate = DateUtils.getDateYMD(courseVoDtmVisiting, "yyyy-MM-dd");
            String courseVoNaSdTpDisease = courseVo.getNaSdTpDisease();
            // fgPrivacy 0 means authorized, matching the 0/1 meaning in the save methods' docs.
            boolean courseIsAuthority = courseVo.getFgPrivacy() == 0;

            // The record counts as unchanged only if summary, date, type name and authority all
            // match it and no picture was uploaded or deleted.
            if (TextUtils.equals(courseSummary, courseVoDescDisease)
                    && TextUtils.equals(courseTime, courseTimeDate)
                    && TextUtils.equals(naSdTpDisease, courseVoNaSdTpDisease)
                    && isAuthority == courseIsAuthority
                    && modifyAtch != 1) {
                mContext.finish();
                return;
            }
        } else {
            // In add mode, the starting state is an empty summary, authority on and no picture
            // change; courseSummary must not be null.
            int summaryLength = courseSummary.length();
            if (modifyAtch != 1 && summaryLength <= 0 && isAuthority) {
                mContext.finish();
                return;
            }
        }
        initBackDialog();
    }
}
