/*
 * Drives the template form, parsing the incoming template and category, keeping the list of
 * uploaded image URLs and sending the result. initData and setRecyclerData fill priImgUrls from an
 * existing template, uploads append to it and deletions remove from it, and add, update and
 * finishWithData all send that list. commit chooses between creating a template (when none was
 * passed in) and updating the one passed in. Picture picking asks for permissions first, then
 * uploads each picked file, adding it to the adapter only after its upload succeeds. The view is
 * cast to RxAppCompatActivity, so the presenter can only be built by an activity of that type.
 */
package com.fentedex.moudle_me.info.reply_temp.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseUploadShowPicAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AddReplyTemplatePresenter extends BasePresenter<AddReplyTemplateModel, IAddReplyTemplate>
        implements BaseQuickAdapter.OnItemClickListener, BaseUploadShowPicAdapter.AddPicListener,
        BaseUploadShowPicAdapter.OnDelListener {

    /**
     * At most nine images per template; this caps both the adapter and each pick.
     */
    private static final int MAX_IMG = 9;
    BaseUploadShowPicAdapter baseUploadShowPicAdapter;
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    /**
     * URLs of images already uploaded, kept in the order they were added and sent as the
     * template's filePathUrlList.
     */
    private List<String> priImgUrls = new ArrayList<>();
    private boolean changedImgUrl = false;
    RxAppCompatActivity mActivity;
    private TemplateEntity mTemplateEntity;
    /**
     * The selected category; its idQuickReply becomes the template's idQuickReplyDir.
     */
    private TemplateEntity fontLevel;

    public AddReplyTemplatePresenter(IAddReplyTemplate iView) {
        super(iView);
        mModel = new AddReplyTemplateModel();
        // Throws ClassCastException if the view is not an RxAppCompatActivity.
        mActivity = (RxAppCompatActivity) mView;
    }

    public void initData(String templateEntity, String fontLevel, String catTitle) {
        if (!TextUtils.isEmpty(templateEntity)) {
            mTemplateEntity = GsonUtils.getInstance().formJson(templateEntity, TemplateEntity.class);
        }

        if (!TextUtils.isEmpty(fontLevel)) {
            this.fontLevel = GsonUtils.getInstance().formJson(fontLevel,TemplateEntity.class);
        }

        // The form is prefilled only when both the template and its category parse. If only the
        // template parses it is still kept, so commit goes to update even though the form starts
        // empty.
        if (this.mTemplateEntity != null&& this.fontLevel != null) {
            mView.initOriView(catTitle,mTemplateEntity.contentReply);
            setRecyclerData(mTemplateEntity.filePathUrlList);
        }else {
            setRecyclerData(null);
        }



    }

    public void commit(String text, String fgCommon) {
        // Whether a template was passed in decides between creating and updating.
        if (mTemplateEntity == null) {
            add(text, fgCommon);
        } else {
            update(text);
        }
    }

    public void finishWithData(String text){
        // Requires both a template and a category to be present, otherwise this throws
        // NullPointerException; nothing is validated or sent to the server.
        this.mTemplateEntity.contentReply = text;
        this.mTemplateEntity.idQuickReplyDir = fontLevel.idQuickReply;
        // Passes the presenter's own list, not a copy, so it is serialized with the current URLs
        // just below.
        this.mTemplateEntity.filePathUrlList = priImgUrls;
        Intent intent = new Intent();
        // The caller reads the result under the key "templateEntity" as JSON.
        intent.putExtra("templateEntity",GsonUtils.getInstance().toJson(mTemplateEntity));
        mActivity.setResult(Activity.RESULT_OK,intent);
        mActivity.finish();
    }

    public void add(String text, String fgCommon) {
        TemplateEntity entity = new TemplateEntity();
        entity.contentReply = text;
        if (fontLevel != null) entity.idQuickReplyDir = fontLevel.idQuickReply;
        entity.filePathUrlList = priImgUrls;
        entity.fgCommon = fgCommon;
        // Fixed values sent with every new template.
        entity.fgDir = "0";
        entity.cdBiz = "nethis";

        // Validation failures show a toast and send nothing.
        if (!checkData(entity)) return;
        HttpReqHelper.reqHttpResBean(((RxAppCompatActivity) mView), mModel.addTemplate(entity),
                new HttpReqCallback<TemplateEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog shown here is hidden in onComplete.
                        mView.showDialog(true);
                    }

                    @Override
                    public void onSuccess(TemplateEntity jsonData) {
                        ToastUtils.showLong("保存成功");
                        // Closes the screen only on success, so the user can retry after a
                        // failure.
                        mActivity.finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, boolean isNeedFeedBack) {
                        mView.showToast(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.showDialog(false);
                    }
                });

    }

    public void update(String text) {
        // Unlike add, update skips checkData, so an empty text or a missing category is still
        // sent.
        mView.showDialog(true);
        // The edits are written into the kept template before the request, so they stay in it even
        // if the request fails.
        mTemplateEntity.contentReply = text;
        if (fontLevel != null) mTemplateEntity.idQuickReplyDir = fontLevel.idQuickReply;
        mTemplateEntity.filePathUrlList = priImgUrls;
        HttpReqHelper.reqHttpResBean(mActivity, MeApiServiceUtils.getMeApiService().updateTemplate(mTemplateEntity),
                new HttpReqCallback<TemplateEntity>() {

                    @Override
                    public void onSuccess(TemplateEntity jsonData) {
                        ToastUtils.showLong("更新成功");
                        mActivity.finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, boolean isNeedFeedBack) {
                        mView.showToast(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.showDialog(false);
                    }
                });

    }

    public boolean checkData(TemplateEntity entity) {

        // The category is checked before the text, so with both missing only "select a category"
        // is shown.
        if (fontLevel == null) {
            ToastUtils.showLong("请选择分类");
            return false;
        }
        if (TextUtils.isEmpty(entity.contentReply)){
            ToastUtils.showLong("请输入内容");
            return false;
        }

        return true;
    }

    public void setAdapter(RecyclerView recyclerView) {
        baseUploadShowPicAdapter = new BaseUploadShowPicAdapter(R.drawable.ic_add_temp, R.drawable.gxy_jzgx_ic_del_pic_black);
        // Stops the adapter from offering more than nine pictures.
        baseUploadShowPicAdapter.setMaxNum(MAX_IMG);
        recyclerView.setAdapter(baseUploadShowPicAdapter);
        baseUploadShowPicAdapter.setOnItemClickListener(this);
        baseUploadShowPicAdapter.setAddPicListener(this);
        baseUploadShowPicAdapter.setOnDelListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the preview list into a new ArrayList before handing it to the full-screen
        // viewer.
        ArrayList<String> examinePic = baseUploadShowPicAdapter.getExaminePic();
        ArrayList<String> listUrl = new ArrayList<>();
        listUrl.addAll(examinePic);
        PhotoUtils.showBigPicture(mActivity, listUrl, position, false);

    }

    @Override
    public void onTakePictures() {
        checkPermission(mActivity, TAKE_PHOTO);
    }

    @Override
    public void onSelectPhoto() {
        checkPermission(mActivity, SELECT_PHOTO);
    }

    @Override
    public void onDel(int index, int priImgUrlIndex) {
        // priImgUrlIndex is the adapter's position for this image in priImgUrls, which keeps the
        // two lists aligned after a removal.
        changedImgUrl = true;
        priImgUrls.remove(priImgUrlIndex);
    }

    /**
     * Requests camera and storage permissions, then opens the camera or the gallery.
     *
     * @param activity    host activity
     * @param type        TAKE_PHOTO to take a photo, otherwise select from the gallery
     */
    private void checkPermission(FragmentActivity activity, int type) {
        PermissionUtil.checkMultiple(activity, b -> {
            if (b) {
                // The pick limit is MAX_IMG minus the adapter's entry count plus one; for an
                // adapter holding 4 entries that is 9 - 4 + 1 = 6.
                PhotoUtils.openAndCompress(activity, type == TAKE_PHOTO, MAX_IMG - baseUploadShowPicAdapter.getData().size() + 1, new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> list) {
                        if (list != null && list.size() > 0) {
                            // Only a non-empty pick is uploaded; an empty or null pick shows a
                            // failure toast.
                            uploadImages(((BaseActivity) activity), list);
                        } else {
                            mView.showToast("选择图片失败");
                        }
                    }
                });
            } else {
                mView.showToast("获取权限失败");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    private void uploadImages(BaseActivity activity, List<String> list) {
        // Each file is uploaded on its own, so some can succeed while others fail.
        Upload2QiNiuHelper.upload2PubToken(activity, "0105", list, new HttpQiNiuUploadCallback() {


            @Override
            public void onStart() {
                mView.showDialog(true);
            }

            @Override
            public void onSingleFail(int position) {


            }

            @Override
            public void onSingleSuccess(String url, String file) {
                // Successful URLs are added in the order their uploads finish, and the adapter
                // gets the same URL at the same time.
                priImgUrls.add(url);
                changedImgUrl = true;
                baseUploadShowPicAdapter.addNeedUploadPic(url, file);


            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(List<String> list, boolean hasFailure) {
                // Failed uploads are only reported; images that did upload stay in the list.
                mView.showDialog(false);
                if (hasFailure) mView.showToast("上传图片失败");
            }

        });

    }

    public void setRecyclerData(List<String> filePathList) {
        // Clears the list first, so a repeated call replaces the URLs instead of appending to
        // them.
        priImgUrls.clear();
        if (filePathList != null) {
            priImgUrls.addAll(filePathList);
            List<String> showPicList = new ArrayList<>();
            for (String url : filePathList) {
                // The adapter takes three comma-joined paths per image, so one URL fills all
                // three, for example "a" becomes "a,a,a".
                showPicList.add(url + "," + url + "," + url);
            }
            baseUploadShowPicAdapter.addShowThreePic(showPicList, filePathList, true);
            // The add slot is appended only while fewer than nine images are shown.
            if (filePathList.size() < MAX_IMG) baseUploadShowPicAdapter.addNullPic();
        } else {
            baseUploadShowPicAdapter.addNullPic();
        }
    }

    public void setFontLevel(TemplateEntity fontLevel) {
        this.fontLevel = fontLevel;
    }
}
