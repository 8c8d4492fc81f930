/*
 * Lets a doctor write a text message with optional images and send it in one request to the
 * registered patients passed in the "patients" extra. loadViewLayout keeps the patients with a
 * nonzero user2id, and processLogic builds the recipient summary and idList from them. addListener
 * wires the photo chooser, the image strip and the send button. Each picked image is uploaded, and
 * its callback stores the returned uuid in httpUuidMap and moves the image in front of the add
 * cell. Sending collects the uuids and posts text, ids and images as one JSON field. Success posts
 * a GroupSendMsgEvent and closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.GroupSendMsgEvent;
import com.fentedex.doctor.zlg.bean.input.GroupSendPatVo;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMsgPatActivity extends BaseAppCompatActivity {

    private TextView tv_name;
    private EditText et_describe;
    private TextView tv_send;
    private RecyclerView rv_image;
    /**
     * Request codes passed to GalleryFinal and returned in galleryFinalCallback. A PHOTO result
     * replaces localPhotoInfoList, while a CAMERA result appends to it.
     */
    private static final int CAMERA = 121;
    private static final int PHOTO = 232;
    private PhotoChoicePopupWindow photoWindow;
    private DiseaseCourseImageAdapter adapter;
    /**
     * This is compared with photoInfoList.size(), which counts the add placeholder. With 20,
     * picking is allowed while at most 18 images are shown. Deleting an image frees its slot
     * because the list shrinks.
     */
    private int imageMaxSize = 20;
    /**
     * Gets, as text, the photo id of each removed image whose path starts with "http".
     */
    private List<String> deleteImageList = new ArrayList<>();
    /**
     * Backing list of the image strip, handed to the adapter by reference. Images sit in front of
     * addPhoto, which is kept as the last item.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Blank PhotoInfo shown as the add cell. The upload callback removes and re-appends it, so new
     * images land before it.
     */
    private PhotoInfo addPhoto;
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();//存放本地图片地址
    /**
     * Maps photo id to uploaded uuid. A later upload with the same id replaces the earlier uuid.
     * Deleting an image removes its entry, so that uuid is not sent.
     */
    private Map<Integer, String> httpUuidMap = new HashMap<>();//网络图片的uuid集合
    private List<Patient> selectPatients;
    /**
     * Only the patients from selectPatients with a nonzero user2id. These are the recipients named
     * on screen and sent through idList.
     */
    private List<Patient> selectPatients2 = new ArrayList<>();
    /**
     * Recipient user2id values as strings, filled in processLogic and sent as idMassPern.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Rebuilt from httpUuidMap on every send tap, in the map's iteration order, and sent as img.
     */
    private List<String> picIdList = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        // Adjust-pan makes the soft keyboard shift the window content instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_group_msg_pat);
        tv_right.setVisibility(View.GONE);
        tv_title.setText("群发消息");
        Intent intent = getIntent();
        // Without the "patients" extra the list is null. selectPatients2 then stays empty and the
        // summary reads zero patients.
        selectPatients = (List<Patient>) intent.getSerializableExtra("patients");
        if (selectPatients != null) {
            for (Patient patient : selectPatients) {
                if (patient.getUser2id() != 0) {
                    //只有注册了再加入群发列表
                    selectPatients2.add(patient);
                }
            }
        }

        umEventId = "04003";//友盟标记
    }

    /**
     * 退出
     */
    private void eixt() {
        View view = getWindow().peekDecorView();//防止虚拟软件键盘隐藏时出现黑边的问题
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘

        //点击返回之前先判断是否有填写内容，如有填写默认询问界面
        if (et_describe.getText().toString().trim().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认返回吗？\n" + "\n" + "返回后，该信息将不存在");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        eixt();
    }

    @Override
    protected void findViews() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_describe = (EditText) findViewById(R.id.et_describe);
        tv_send = (TextView) findViewById(R.id.tv_send);
        rv_image = (RecyclerView) findViewById(R.id.rv_image);
    }

    @Override
    protected void processLogic() {
        // Example with patients A and B: the loop leaves the buffer ending in "B"、. The trailing 、
        // is then deleted, and 2位患者 is appended.
        StringBuffer buffer = new StringBuffer("您将群发消息给");
        if (selectPatients2 != null) {
            for (Patient selectPatient : selectPatients2) {
                buffer.append("\"").append(selectPatient.getRealname()).append("\"").append("、");
                // user2id is numeric and is sent as its decimal string.
                idList.add(selectPatient.getUser2id() + "");
            }
        }

        // Deletes the last separator only when names were appended. With no patients it would
        // otherwise cut the last character of the prefix.
        if (!selectPatients2.isEmpty()) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        tv_name.setText(buffer.append(selectPatients2.size()).append("位患者"));

    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eixt();
            }
        });

        // Both choices check the image limit first and request camera and storage permissions
        // together. The popup is dismissed whatever the outcome. The picker opens only inside the
        // permission result.
        photoWindow = new PhotoChoicePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo://拍照
                        if (photoInfoList.size() < imageMaxSize) {
                            // RxPermissions emits a single true only when all three permissions
                            // are granted.
                            new RxPermissions(mActivity)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) { // 在android 6.0之前会默认返回true
                                                GalleryFinal.openCamera(CAMERA, galleryFinalCallback);//拍照
                                            } else {
                                                DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                            }
                                        }
                                    });
                        } else {
                            DisplayUtil.showToast("已达到最大选择数量");
                        }
                        photoWindow.dismiss();
                        break;
                    case R.id.tv_select://从相册选择
                        if (photoInfoList.size() < imageMaxSize) {
                            new RxPermissions(mActivity)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) { // 在android 6.0之前会默认返回true
                                                GalleryFinal.openGallerySingle(PHOTO, galleryFinalCallback);//从相册选择一张
                                            } else {
                                                DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                            }
                                        }
                                    });
                        } else {
                            DisplayUtil.showToast("已达到最大选择数量");
                        }
                        photoWindow.dismiss();
                        break;
                }
            }
        });
        // The adapter shares photoInfoList, so list edits elsewhere in this class show after
        // notifyDataSetChanged. Its click listener reacts only to the add cell's iv_photo view.
        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_photo://加号
                        View view = getWindow().peekDecorView();//防止虚拟软件键盘隐藏时出现黑边的问题
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘
                        // Opens the camera/album chooser at the bottom centre of the window that
                        // holds the image strip.
                        photoWindow.showAtLocation((View) findViewById(R.id.rv_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        // Delete taps on image cells are reported to onBaseOperationListener.
        adapter.setOnBaseOperationListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(linearLayoutManager);
        rv_image.setAdapter(adapter);

        // The add cell is appended once here, so the strip starts as just the add cell.
        addPhoto = new PhotoInfo();//最后加一个加号添加图片
        photoInfoList.add(addPhoto);
        adapter.notifyDataSetChanged();

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared first so repeated taps, such as after a failed send, do not duplicate
                // uuids. It is rebuilt before the text check, so it changes even when the text is
                // empty.
                picIdList.clear();
                for (int key : httpUuidMap.keySet()) {
                    String phto = httpUuidMap.get(key);
                    picIdList.add(phto);
                }

                // Text is required, so images without text are never sent.
                if (et_describe.getText().toString().trim().length() <= 0) {
                    DisplayUtil.showToast("请输入群发内容");
                } else {
                    //隐藏键盘
                    View view = getWindow().peekDecorView();//防止虚拟软件键盘隐藏时出现黑边的问题
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘

                    //提交
                    taskSubmit();
                }
            }
        });
    }

    @Override
    public void onBaseOperationListener(Object... args) {
        //点击删除图片的回调
        PhotoInfo photoInfo = (PhotoInfo) args[0];
        photoInfoList.remove(photoInfo);
        httpUuidMap.remove(photoInfo.getPhotoId());
        if (photoInfo.getPhotoPath().startsWith("http")) {//如果删除网络图片，存入需要删除的集合
            deleteImageList.add(photoInfo.getPhotoId() + "");
        } else {//如果删除本地图片，从本地集合中删除
            // Strips the "file:/" prefix from the entry's path before removing the entry from
            // localPhotoInfoList.
            photoInfo.setPhotoPath(photoInfo.getPhotoPath().replace("file:/", ""));
            localPhotoInfoList.remove(photoInfo);
        }

        adapter.notifyDataSetChanged();
    }

    //图片回调 本地图片集合改回网络图片集合
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            if (resultList != null && resultList.size() > 0) {
                // Album picks replace localPhotoInfoList, while camera shots are appended to it.
                if (requestCode == PHOTO) {//如果是再次从相册选择图片，将原有的图片集合清空存放新的集合
                    localPhotoInfoList.clear();
                }
                localPhotoInfoList.addAll(resultList);
                for (int i = 0; i < resultList.size(); i++) {
                    final PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                    photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());

                    taskUpPhoto(resultList.get(i).getPhotoId(), resultList.get(i).getPhotoPath(), photoInfo);//将图片本地url保存，上传网络url
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown as is, and no image is added.
            DisplayUtil.showToast(errorMsg);
        }
    };

    /**
     * 上传图片
     */
    private void taskUpPhoto(final int photoId, final String photoPath, final PhotoInfo photoInfo) {
        QiniuUploadUtil.uploadImg(this, photoPath, "PatiManger", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String uuid) {
                photoInfo.setPhotoPath(uuid);
                List<PhotoInfo> removeP = new ArrayList<>();
                removeP.add(photoInfo);
                httpUuidMap.put(photoId, uuid);
                // removeAll drops any entry equal to photoInfo before it is re-appended. The add
                // cell is then moved after it so it stays last.
                photoInfoList.removeAll(removeP);
                photoInfoList.remove(addPhoto);
                photoInfoList.addAll(removeP);
                photoInfoList.add(addPhoto);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 提交
     *
     */
    private void taskSubmit() {
        // The whole payload travels as one form field, "json". It is the Gson form of
        // GroupSendPatVo, holding the trimmed text, recipient ids and image uuids.
        Map<String, String> map = new HashMap<>();
        GroupSendPatVo sendPatVo = new GroupSendPatVo();
        sendPatVo.text = et_describe.getText().toString().trim();
        sendPatVo.idMassPern = idList;
        sendPatVo.img = picIdList;

        map.put("json", GsonUtil.getGson().toJson(sendPatVo));
        Log.e("json",GsonUtil.getGson().toJson(map));

        new OkHttpUtil(mContext, ConstantURLs.GROUP_MSG_SEND, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    String status = jsonObject.getString("status");
                    // Only a status of "1" counts as success. Any other status, a missing status
                    // (JSONException) or a network failure shows the same failure toast and keeps
                    // the screen open.
                    if ("1".equals(status)) {
                        // On success the GroupSendMsgEvent is posted before the screen finishes,
                        // and the analytics event is logged after finish is called.
                        EventBusManager.getInstance().post(new GroupSendMsgEvent());//群发消息成功
                        finish();
                        MobclickAgent.onEvent(mContext, "04005");//友盟标记
                    } else {
                        DisplayUtil.showToast("群发消息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("群发消息失败");
                }
            }

            @Override
            public void onLoadFailure(String errorStr) {
                DisplayUtil.showToast("群发消息失败");
            }
        }).post();
    }
}
