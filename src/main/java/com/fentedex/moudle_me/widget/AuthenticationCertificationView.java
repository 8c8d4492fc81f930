/*
 * Shows three certificate groups (practising, qualification, title) as two-column picture grids,
 * adds pictures by camera or gallery, uploads them, and reports taps, deletes and demo-link clicks
 * to a host listener. Each group has an ImgBean list that its adapter shows; while the group is
 * not authenticated and has fewer than six pictures, a DEFAULT_PATH item at the end serves as the
 * add tile. A tap on that tile calls onUploadImg with the group's ADD_IMG value. showPopupWindow
 * takes that same value as requestCode and routes the permission check, photo picking, upload and
 * list update to the matching group. The host loads server pictures through the set*PathList
 * methods and reads the result back through get*PathList and the is*Changed flags.
 */
package com.fentedex.moudle_me.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.userInfo.adapter.AuthenticationCertificationAdapter;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于展示证件的控件
 */
public class AuthenticationCertificationView extends LinearLayout implements View.OnClickListener{

    /**
     * Group ids: they are handed to onUploadImg and come back as showPopupWindow's requestCode,
     * which checkPermission and uploadImages compare against them.
     */
    private static final int ADD_IMG_PRACTISING = 1;
    private static final int ADD_IMG_QUALIFICATION = 2;
    private static final int ADD_IMG_TITLE = 3;
    /**
     * Picker modes chosen in the popup; these share values with the group ids but are only
     * compared with checkPermission's type argument.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    /**
     * Most pictures per group; once a group holds this many, no add tile is appended.
     */
    private static final int MAX_IMG = 6;
    /**
     * Path value that marks the add tile rather than a picture; getPathList and the list handed to
     * showBigImg leave it out.
     */
    public static final String DEFAULT_PATH = "default";

    /**
     * The lists the adapters show. They are changed in place and then passed to setNewData again
     * to redraw, and the add tile is only ever appended at the end.
     */
    private List<ImgBean> practisingPathList = new ArrayList<>();
    private List<ImgBean> qualificationPathList = new ArrayList<>();
    private List<ImgBean> titlePathList = new ArrayList<>();

    private RecyclerView rv_practising_certificate;
    private RecyclerView rv_qualification_certificate;
    private RecyclerView rv_title_certificate;
    private AuthenticationCertificationAdapter practisingAdapter;
    private AuthenticationCertificationAdapter qualificationAdapter;
    private AuthenticationCertificationAdapter titleAdapter;

    /**
     * True when the server reports the group authenticated: every tap opens the viewer, pictures
     * get no delete mark, no add tile is added, and the result icon is visible.
     */
    private boolean practisingStatus = false;
    /**
     * Set on a delete or an upload success and never cleared in this class, so they tell whether
     * the group was edited since the view was built.
     */
    private boolean isPraChanged = false;

    private boolean qualificationStatus = false;
    private boolean isQuaChanged = false;

    private boolean titleStatus = false;
    private boolean isTitleChanged = false;

    private ImageView iv_practising_result;
    private ImageView iv_qualification_result;
    private ImageView iv_title_result;

    private TextView tv_hint;
    private Context context;
    private View rootView;
    /**
     * Every use checks it for null, so taps and clicks before setOnCertificationActionListener do
     * nothing.
     */
    private OnCertificationActionListener onCertificationActionListener;
    /**
     * Loading dialog created on the first upload start and reused after that.
     */
    private CustomProgressDialog mDialog;

    /**
     * Every constructor stores the context and builds all three groups at once, so the view works
     * whether it is built in code or inflated from XML.
     */
    public AuthenticationCertificationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AuthenticationCertificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AuthenticationCertificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public AuthenticationCertificationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView(){
        // Inflates into this LinearLayout itself, so rootView is this view, and the photo popup
        // anchors to it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_authentication_certification,this);
        tv_hint = rootView.findViewById(R.id.tv_hint);
        TextView practisingDemoView = rootView.findViewById(R.id.tv_look_practising_demo);
        iv_practising_result=rootView.findViewById(R.id.iv_practising_result);
        rv_practising_certificate = rootView.findViewById(R.id.rv_practising_certificate);
        // Two-column grid; the list starts with only the add tile, drawn with the resource given
        // to the adapter, so an empty group shows just the upload button.
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_practising_certificate,context,2);
        practisingPathList.add(new ImgBean(DEFAULT_PATH));

        practisingAdapter = new AuthenticationCertificationAdapter(R.drawable.gxy_jzgx_ic_upload_practising_submit);
        practisingAdapter.setNewData(practisingPathList);
        rv_practising_certificate.setAdapter(practisingAdapter);
        practisingAdapter.setOnItemActionListener(new AuthenticationCertificationAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, ImgBean item, boolean isImg) {

                // The status field is read when the tap happens, so a later setPractisingPathList
                // changes how taps behave.
                itemClickAction(practisingStatus, isImg, ADD_IMG_PRACTISING, position);
            }

            @Override
            public void onDelete(int position) {

                isPraChanged = true;
                itemDeleteAction(practisingAdapter, position, practisingPathList);
            }
        });

        TextView qualificationDemoView = rootView.findViewById(R.id.tv_look_qualification_demo);
        iv_qualification_result=rootView.findViewById(R.id.iv_qualification_result);
        rv_qualification_certificate = rootView.findViewById(R.id.rv_qualification_certificate);
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_qualification_certificate,context,2);

        qualificationPathList.add(new ImgBean(DEFAULT_PATH));
        qualificationAdapter = new AuthenticationCertificationAdapter(R.drawable.gxy_jzgx_ic_upload_qualification_submit);
        qualificationAdapter.setNewData(qualificationPathList);
        rv_qualification_certificate.setAdapter(qualificationAdapter);
        qualificationAdapter.setOnItemActionListener(new AuthenticationCertificationAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, ImgBean item, boolean isImg) {

                itemClickAction(qualificationStatus, isImg, ADD_IMG_QUALIFICATION, position);
            }

            @Override
            public void onDelete(int position) {

                isQuaChanged = true;
                itemDeleteAction(qualificationAdapter, position, qualificationPathList);
            }
        });

        TextView titleDemoView = rootView.findViewById(R.id.tv_title_certificate);
        iv_title_result=rootView.findViewById(R.id.iv_title_result);
        rv_title_certificate = rootView.findViewById(R.id.rv_title_certificate);
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_title_certificate,context,2);

        titlePathList.add(new ImgBean(DEFAULT_PATH));
        titleAdapter = new AuthenticationCertificationAdapter(R.drawable.gxy_jzgx_ic_upload_title_submit);
        titleAdapter.setNewData(titlePathList);
        rv_title_certificate.setAdapter(titleAdapter);
        titleAdapter.setOnItemActionListener(new AuthenticationCertificationAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, ImgBean item, boolean isImg) {

                itemClickAction(titleStatus, isImg, ADD_IMG_TITLE, position);

            }

            @Override
            public void onDelete(int position) {

                isTitleChanged = true;
                itemDeleteAction(titleAdapter, position, titlePathList);
            }
        });

        // One listener serves all three demo links; onClick tells them apart by view id.
        practisingDemoView.setOnClickListener(this);
        qualificationDemoView.setOnClickListener(this);
        titleDemoView.setOnClickListener(this);
    }

    /**
     * A tap on a picture, or any tap once the group is authenticated, opens the big-picture
     * viewer. A tap on the add tile of a group that is not authenticated asks the host to start an
     * upload for that group.
     */
    private void itemClickAction(boolean status, boolean isImg, int type, int position) {
        if(status || isImg){
            if(onCertificationActionListener != null){

                List<ImgBean> pathList = new ArrayList<>();
                if(type == ADD_IMG_PRACTISING){
                    pathList = practisingPathList;
                }else if(type == ADD_IMG_QUALIFICATION){
                    pathList = qualificationPathList;
                }else if(type == ADD_IMG_TITLE){

                    pathList = titlePathList;
                }

                // pathList is a copy of the field list, so removing the DEFAULT_PATH
                // placeholder here leaves the add tile in the list the adapter shows. The
                // position passed on is unchanged.
                pathList = new ArrayList<>(pathList);
                // The tile only ever sits last, so dropping it leaves every picture at its old
                // index, and position still points at the tapped picture.
                if(pathList.size() > 0){
                    Iterator<ImgBean> pathListTemp = pathList.iterator();
                    while (pathListTemp.hasNext()){
                        ImgBean next = pathListTemp.next();
                        if(DEFAULT_PATH.equals(next.path)){
                            pathListTemp.remove();
                        }
                    }
                }
                onCertificationActionListener.showBigImg(pathList, position);
            }
        }else {
            if(onCertificationActionListener != null){

                onCertificationActionListener.onUploadImg(type);
            }
        }
    }

    /**
     * 删除相片
     */
    private void itemDeleteAction(AuthenticationCertificationAdapter adapter, int position, List<ImgBean> imgPathList){

        // Example: six pictures and no tile, delete index 2. Five remain and the last is a
        // picture, so the tile is appended. If the tile is already last it is not added twice, and
        // deleting the only picture leaves an empty list that gets the tile.
        imgPathList.remove(position);
        if(imgPathList.size() < MAX_IMG) {
            if (imgPathList.size() > 0) {
                if(!DEFAULT_PATH.equals(imgPathList.get(imgPathList.size() - 1).path)){
                    imgPathList.add(new ImgBean(DEFAULT_PATH));
                }
            }else {
                imgPathList.add(new ImgBean(DEFAULT_PATH));
            }
        }
        adapter.setNewData(imgPathList);
    }

    //==========================================选择图片==============================================
    private SelectPhotoPopupWindow photoWindow;

    /**
     * 上传图片弹窗
     */
    public void showPopupWindow(BaseActivity activity, int requestCode) {
        // A popup that is still open is closed first, so two never stack.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(context);
        // The listener closures hold requestCode, so each popup routes its result to the group it
        // was opened for.
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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

    private void checkPermission(BaseActivity activity, int type, int requestCode){
        // Asks for camera and storage access in one request. The picker opens only when the
        // callback reports success; otherwise a toast is shown.
        PermissionUtil.checkMultiple(activity, success -> {

            if(success){

                int currentSize = 0;
                if(requestCode == ADD_IMG_PRACTISING){

                    currentSize = practisingPathList != null ? practisingPathList.size() : 0;
                }else if(requestCode == ADD_IMG_QUALIFICATION){

                    currentSize = qualificationPathList != null ? qualificationPathList.size() : 0;
                }else if(requestCode == ADD_IMG_TITLE) {

                    currentSize = titlePathList != null ? titlePathList.size() : 0;
                }

                // Example: two pictures plus the tile make currentSize 3, so 6 + 1 - 3 = 4 more
                // may be picked, bringing the group to six.
                boolean isTakePhoto = type == TAKE_PHOTO;
                // the list size includes the add placeholder item
                PhotoUtils.openAndCompress(activity, isTakePhoto, MAX_IMG + 1 - currentSize, new OnPhotoResultCallback() {

                    @Override
                    public void pictureList(List<String> pictureList) {

                        // A null or empty result counts as a failed pick.
                        if(null != pictureList && pictureList.size() > 0){

                            uploadImages(activity, pictureList, requestCode);
                        }else {

                            showToast("图片选择失败");
                        }
                    }
                });
            }else {
                showToast("获取权限失败");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void uploadImages(BaseActivity activity, List<String> paths, int requestCode){

        // Uploads all picked files. onSingleSuccess runs once per stored file with its stored path
        // and local path, and each picture is added to its group as it arrives.
        Upload2QiNiuHelper.upload2PriToken(activity, "0201", paths, new HttpQiNiuUploadCallback() {

            @Override
            public void onStart() {
                showDialog(activity);
            }

            @Override
            public void onSingleSuccess(String path, String localPath) {
                // Marked deletable; the local path is kept so getPathList(true) can show the local
                // file.
                ImgBean itemBean = new ImgBean(path+"", true, localPath);
                if(requestCode == ADD_IMG_PRACTISING){
                    isPraChanged = true;
                    updateLocalPathList(practisingPathList, practisingAdapter, itemBean);
                }else if(requestCode == ADD_IMG_QUALIFICATION){
                    isQuaChanged = true;
                    updateLocalPathList(qualificationPathList, qualificationAdapter, itemBean);
                }else if(requestCode == ADD_IMG_TITLE) {
                    isTitleChanged = true;
                    updateLocalPathList(titlePathList, titleAdapter, itemBean);
                }
            }

            @Override
            public void onSingleFail(int position) {

            }

            @Override
            public void onComplete(List<String> successList, boolean hasFailure) {

                // Closes the loading dialog whether or not any upload failed. Failed files are
                // never added to the list; only a toast reports them.
                dismissDialog(activity);
                if(hasFailure){

                    showToast("上传图片失败");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 更新图片地址集合
     */
    private void updateLocalPathList(List<ImgBean> pathList, AuthenticationCertificationAdapter adapter, ImgBean imgBean){

        // Takes the last item to be the tile and replaces it, so [a, tile] becomes [a, b, tile].
        // The fifth upload into a group of four plus the tile makes six pictures, and no tile is
        // put back. An empty list is left unchanged.
        if(null == pathList || pathList.size() == 0) {

            return;
        }
        pathList.remove(pathList.size() - 1);
        pathList.add(imgBean);
        if(pathList.size() < MAX_IMG) {
            pathList.add(new ImgBean(DEFAULT_PATH));
        }
        adapter.setNewData(pathList);
    }

    private void showToast(String content){
        ToastUtils.showShort(content);
    }

    /**
     * Shown only if it is not already showing, so repeated onStart calls still open a single
     * dialog.
     */
    private void showDialog(Activity activity){
        if(mDialog == null){
            mDialog = AppUtils.getLoadingDialog(activity);
        }
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }

    private void dismissDialog(Activity activity){

        AppUtils.closeDialog(activity, mDialog);
    }

    public boolean isPraChanged(){

        return isPraChanged;
    }

    public boolean isQuaChanged(){

        return isQuaChanged;
    }

    public boolean isTitleChanged(){

        return isTitleChanged;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Quick repeat clicks are dropped before anything is dispatched.
        if(OneClickUtils.isFastClick()){
            return;
        }
        if(id == R.id.tv_look_practising_demo){//执业证查看示例

            if(onCertificationActionListener != null){

                onCertificationActionListener.onLookPractisingDemo();
            }
        }else if(id == R.id.tv_look_qualification_demo){//医生资格证查看示例

            if(onCertificationActionListener != null){

                onCertificationActionListener.onLookQualificationDemo();
            }
        }else if(id == R.id.tv_title_certificate){//职称证查看示例

            if(onCertificationActionListener != null){

                onCertificationActionListener.onLookTitleDemo();
            }
        }
    }

    public void setOnCertificationActionListener(OnCertificationActionListener onCertificationActionListener){

        this.onCertificationActionListener = onCertificationActionListener;
    }

    public ArrayList<String> getPractisingPathList(boolean isLocalShow) {

        return getPathList(practisingPathList, isLocalShow);
    }

    public boolean getPractisingStatus() {

        return practisingStatus;
    }

    public void setPractisingPathList(List<ServiceImgBean> practisingPathList, boolean practisingStatus) {

        this.practisingStatus = practisingStatus;
        // The status field is set before the list is rebuilt, so taps and the add tile follow the
        // new status at once.
        setImgBeanPathList(practisingPathList, practisingStatus, iv_practising_result, practisingAdapter, this.practisingPathList);
    }

    public ArrayList<String> getQualificationPathList(boolean isLocalShow) {

        return getPathList(qualificationPathList, isLocalShow);
    }

    public boolean getQualificationStatus() {

        return qualificationStatus;
    }

    public void setQualificationPathList(List<ServiceImgBean> qualificationPathList, boolean qualificationStatus) {

        this.qualificationStatus = qualificationStatus;
        setImgBeanPathList(qualificationPathList, qualificationStatus, iv_qualification_result, qualificationAdapter, this.qualificationPathList);
    }

    public boolean getTitleStatus() {

        return titleStatus;
    }

    public ArrayList<String> getTitlePathList(boolean isLocalShow) {

        return getPathList(titlePathList, isLocalShow);
    }

    public void setTitlePathList(List<ServiceImgBean> titlePathList, boolean titleStatus) {

        this.titleStatus = titleStatus;
        setImgBeanPathList(titlePathList, titleStatus, iv_title_result, titleAdapter, this.titlePathList);
    }

    /**
     * Skips the add tile. Example: with isLocalShow true, a picture uploaded in this view gives
     * its local file path, while a picture loaded from the server has no localPath and gives its
     * path. With false, every picture gives path.
     */
    private ArrayList<String> getPathList(List<ImgBean> imgBeans, boolean isLocalShow) {

        ArrayList<String> localPathList = new ArrayList<>();
        if(imgBeans != null){

            for(ImgBean imgBean : imgBeans){

                if(!DEFAULT_PATH.equals(imgBean.path)){

                    if(isLocalShow && !TextUtils.isEmpty(imgBean.localPath)){

                        localPathList.add(imgBean.localPath);
                    }else {

                        localPathList.add(imgBean.path);
                    }
                }
            }
        }
        return localPathList;
    }

    /**
     * If certPathList is null, the shown images are left as they are, while the result icon and
     * result icon still follows authStatus.
     */
    private void setImgBeanPathList(List<ServiceImgBean> certPathList, boolean authStatus, ImageView ivCertification, AuthenticationCertificationAdapter adapter, List<ImgBean> imgPathList) {
        if(null != certPathList){

            // Cleared in place so the adapter and the other methods keep working on the same list
            // object.
            imgPathList.clear();
            List<ImgBean> list = new ArrayList<>();
            for(ServiceImgBean pathBean : certPathList){

                ImgBean imgBean = new ImgBean();

                List<String> pathList = pathBean.pathList;
                if(null != pathList && pathList.size() > 0){

                    // With three or more paths the second and third are read as middle and big. With one or
                    // two, only the first is kept, as bigPath.
                    if(pathList.size() < 3) {
                        imgBean.bigPath = pathList.get(0);
                    }else {

                        imgBean.middlePath = pathList.get(1);
                        imgBean.bigPath = pathList.get(2);
                    }
                }

                // Pictures of an authenticated group get no delete mark.
                imgBean.showDel = !authStatus;
                imgBean.path = pathBean.path;
                list.add(imgBean);
            }

            // Example: four server pictures in a group that is not authenticated get the tile as a
            // fifth item. An authenticated group, or one with six pictures, gets no tile.
            if(!authStatus && list.size() < MAX_IMG){
                list.add(new ImgBean(DEFAULT_PATH));

            }
            imgPathList.addAll(list);
            adapter.setNewData(imgPathList);
        }

        ivCertification.setVisibility(authStatus ? VISIBLE : GONE);

    }

    /** The hint above the certificates. */
    public void setHintText(Spanned hint) {
        tv_hint.setText(hint);
    }

    public void showHint(boolean show) {
        tv_hint.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * showBigImg receives a copy of the list without the add tile. onUploadImg receives the group
     * id that showPopupWindow expects back as requestCode.
     */
    public interface OnCertificationActionListener{

        void onLookPractisingDemo();
        void onLookQualificationDemo();
        void onLookTitleDemo();
        void showBigImg(List<ImgBean> pathList, int position);
        void onUploadImg(int type);
    }

    /** One picture of a certificate group as the list shows it; DEFAULT_PATH marks the add tile. */
    public static class ImgBean {
        public boolean showDel = false;
        /**
         * Server key, from an upload or from ServiceImgBean.path, or DEFAULT_PATH for the tile.
         */
        public String path;
        /**
         * Set only for pictures uploaded through this view.
         */
        public String localPath;
        public String middlePath;
        public String bigPath;

        public ImgBean() {
        }

        public ImgBean(String path) {
            this.path = path;
        }

        public ImgBean(String path, boolean showDel, String localPath) {
            this.path = path;
            this.showDel = showDel;
            this.localPath = localPath;
        }
    }

    /** One picture as the server keeps it: its key and its links by size (small, middle, big). */
    public static class ServiceImgBean {
        public String path;
        public List<String> pathList;
    }
}
