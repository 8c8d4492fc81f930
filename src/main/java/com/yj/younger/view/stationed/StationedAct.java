/*
 * Builds and runs a certification form for one role. onCreate inflates a role-specific list of
 * selectors, certificate galleries and text fields into binding.form. In view or update mode it
 * then fetches the saved audit record and fills the form from it. Each gallery is keyed in map to
 * the text fields describing its certificate, and those fields stay hidden until the gallery holds
 * more than one item. Views are found again by their RStationedForm tags, so those tags link
 * build, setData, checkValid and buildAuditContent. On submit, onClick validates the form,
 * collects the selected codes and a per-gallery JSON array of files and field values, and posts
 * them.
 */
package com.yj.younger.view.stationed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvomex.photo.XPhotoPicker;
import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.BridgeUtils;
import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.intent.FormBundle;
import com.ralvomex.xlibs.core.intent.IntentHelper;
import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.OKHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.ImagesHelper;
import com.ralvomex.xlibs.model.AttachmentsBean;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ImageUtils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.text.EnterView2;
import com.ralvomex.xlibs.widget.text.SelectView2;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.yj.younger.R;
import com.yj.younger.databinding.StationedActBinding;
import com.yj.younger.databinding.StationedConfigEnterBinding;
import com.yj.younger.databinding.StationedConfigGallaryBinding;
import com.yj.younger.databinding.StationedConfigHeadBinding;
import com.yj.younger.databinding.StationedConfigSelectBinding;
import com.yj.younger.model.RDic;
import com.yj.younger.model.RHospital;
import com.yj.younger.model.RStationDetail;
import com.yj.younger.model.RStationedForm;
import com.yj.younger.model.RUserInfo;
import com.yj.younger.model.Role;
import com.yj.younger.view.user.UserInfoAct;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

public class StationedAct extends BaseFragmentActivity<StationedActBinding> {
    /**
     * Sent as userProteCD with every submission and also used to fetch the agreement page, so both
     * refer to the same agreement.
     */
    public static final String HTML_PROTOCOL_CODE = "A003";
    public static final String HTML_PRIVACY_CODE = "A004";
    /**
     * onCreate reads the role and both flags back from the intent extras. Update mode makes
     * setData append an add item to each gallery and keep empty fields visible.
     */
    public static void open(Context from, Role role, boolean isViewMode, boolean isReploadMode) {
        IntentHelper.openClass(from, StationedAct.class, role, isViewMode, isReploadMode);
    }

    @Override
    public StationedActBinding getBinding() {
        return StationedActBinding.inflate(getLayoutInflater());
    }

    /**
     * Uploads each picked picture. It is used only from the gallery callbacks, which is why it
     * must exist before build runs.
     */
    UploadPictureVM stationedVM;
    /**
     * Shared by every gallery; each gallery's add callback opens its chooser dialog.
     */
    XPhotoPicker xPhotoPicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationedVM = getDefaultViewModelProviderFactory().create(UploadPictureVM.class);
        xPhotoPicker = new XPhotoPicker(this);
        // The role and both mode flags are read under platform action-string keys. A missing flag
        // defaults to false, which gives the editable, empty form.
        role = (Role) getIntent().getSerializableExtra("android.intent.action.ANSWER");
        isViewMode = getIntent().getBooleanExtra("android.intent.action.BOOT_COMPLETED", false);
        isUpdataMode = getIntent().getBooleanExtra("android.intent.action.CALL", false);
        addActionBar("入驻认证");
        // build() must run after isViewMode is read, because head, select, enter and gallery check
        // it while inflating. It must also run after stationedVM and xPhotoPicker exist, since
        // the galleries capture them. It registers an activity-result launcher, which AndroidX
        // only allows before the activity is started, so it belongs in onCreate.
        map = build(binding.form, role, this);
        binding.setIsViewMode(isViewMode);
        stationedVM.getDictonary(mActivity, "DC_DEP");
        // A new application starts empty, so only view mode and update mode fetch the saved
        // record.
        if (isViewMode || isUpdataMode) {
            loadData();
        }
    }

    Role role;
    /**
     * Maps each gallery tag to the tags of the text fields bound to it. onCreate sets it from
     * build, and setData, the re-upload buttons and buildAuditContent read it. Being a HashMap, it
     * iterates groups in no fixed order.
     */
    Map<RStationedForm, List<RStationedForm>> map;
    boolean isViewMode;
    boolean isUpdataMode;

    /**
     * Requests the audit detail for this role's process code and the current account. A null
     * parsed result is ignored, which leaves the form as build made it.
     */
    protected void loadData() {
        OKHttp.HttpSend(mActivity, FormJson.join("cdProcess", role.buildCdProcess(), "idUsrReq", BridgeUtils.getIdAccount()).get(), "business/certificate/young/audit/detail", RStationDetail.class, new OnResponseSimply<RStationDetail>() {
            @Override
            public void OnResponse(Call call, int errorCode, String errorMessage, String extra, NetResult net, RStationDetail info) {
                if (info != null) {
                    setData(info);
                }
            }
        });
    }

    /**
     * Fills an already built form from a saved record in three passes: the rejection banner, then
     * the selectors, then each gallery with its bound fields. It relies on build having tagged
     * every view, because every lookup here goes by tag.
     */
    void setData(RStationDetail info) {
        binding.role.setText(MessageFormat.format("{0}入驻", role.title));

        // Failed reasons are joined with ";". For reasons "A" then "B", feedback goes "" to "A" to
        // "A;B", because append adds the separator only after the first reason.
        String feedback = "";
        boolean isInvalid = false;
        for (RStationDetail.AuditContent content : info.getAuditContent()) {
            if (content.isFialed()) {
                feedback += append(feedback, content.getReason(), ";");
                isInvalid = true;
            }
        }

        // A record-level rejection reason replaces, not joins, the per-certificate reasons
        // gathered above.
        if (!TextUtils.isEmpty(info.sdRejReason)) {
            feedback = info.sdRejReason;
            isInvalid = true;
        }
        // The banner only appears on rejection; otherwise the feedback view is left as the layout
        // defines it.
        if (isInvalid)
            setTextAutoVisible(binding.feedback, "审核未通过，原因：" + feedback);
        // Only direct children of binding.form are scanned. The select views are direct children
        // because select() inflates them into that layout.
        int count = binding.form.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = binding.form.getChildAt(i);
            if (view instanceof SelectView2) {
                // Tags are compared by reference, so each view must carry the very constant that
                // select() was given.
                if (view.getTag() == RStationedForm.REQ_HOSPITAL) {
                    setDataHospital(info.getHospital(), (SelectView2) view);
                } else if (view.getTag() == RStationedForm.REQ_DEPTMENT) {
                    setDataReqDic(info.getDeptDic(), (SelectView2) view);
                } else if (view.getTag() == RStationedForm.REQ_TITLE) {
                    setDataReqDic(info.getTitleDic(), (SelectView2) view);
                }
            }
        }

        // Only galleries created for this role are visited, since map holds exactly the groups
        // that build bound.
        for (RStationedForm groupTag : map.keySet()) {
            RecyclerView gallery = binding.form.findViewWithTag(groupTag);
            RStationDetail.AuditContent head = null;
            for (RStationDetail.AuditContent item : info.getAuditContent()) {
                // The first audit entry whose certificate type code equals the group's code is
                // taken; any later entry with the same code is ignored.
                if (TextUtils.equals(item.sdCerttp, groupTag.cdSdca)) {
                    head = item;
                    break;
                }
            }
            if (head != null) {
                if (head.isFialed()) {
                    // The gallery's parent is the inflated gallery layout, which also holds the
                    // re-upload button and the error-example link.
                    ViewGroup parent = (ViewGroup) gallery.getParent();
                    parent.<TextView>findViewById(R.id.re_upload).setVisibility(View.VISIBLE);
                    if (groupTag.errorExample > 0) {
                        parent.findViewById(R.id.errorExample).setVisibility(View.VISIBLE);
                    }
                }
                // The saved attachments replace whatever the gallery held. In update mode a type 1
                // item is appended, the add placeholder that buildAuditContent skips, so more
                // pictures can be added.
                BaseAdapter adapter = (BaseAdapter) gallery.getAdapter();
                adapter.clear();
                adapter.addItems(head.attachmentsBeans());
                if (isUpdataMode) {
                    AttachmentsBean add = new AttachmentsBean();
                    add.type = 1;
                    adapter.addItem(add);
                }
                // Each field takes its value from the audit entry, read by reflection under the
                // field's param key. If the adapter changes above already triggered changedCerts,
                // this loop runs after it, so its visibility choice wins. An empty value hides the
                // field, except in update mode, where it stays visible to be filled in.
                for (RStationedForm tag : map.get(groupTag)) {
                    EnterView2 enter = binding.form.findViewWithTag(tag);
                    String value = getFieldValue(head, tag.param.key);
                    if (!TextUtils.isEmpty(value)) enter.setText(value);
                    enter.setVisibility(TextUtils.isEmpty(value) && !isUpdataMode ? View.GONE : View.VISIBLE);
                }
            } else {
                ViewGroup parent = (ViewGroup) gallery.getParent();
                // With no saved entry for this certificate, view mode hides the whole block. Edit
                // modes keep it so the user can still upload.
                if (isViewMode) {
                    parent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Records which text fields belong to a gallery. The returned tags from gallery() and enter()
     * let the calls in build nest directly.
     */
    private void bind(Map<RStationedForm, List<RStationedForm>> map, RStationedForm gallery, RStationedForm... urgentEnters) {
        map.put(gallery, Arrays.asList(urgentEnters));
    }

    /**
     * The selected object is kept on the view under R.id.data so onClick can read its codes back.
     * Only its name is shown.
     */
    void setDataReqDic(RDic dic, SelectView2 select) {
        select.setTag(R.id.data, dic);
        select.setText(dic.naSdca);
    }

    /**
     * Same as setDataReqDic, but for a hospital. onClick later reads cdHospital from the R.id.data
     * tag.
     */
    void setDataHospital(RHospital dic, SelectView2 select) {
        select.setTag(R.id.data, dic);
        select.setText(dic.nmHospital);
    }

    /**
     * Inflates the form for one role in display order and returns the gallery-to-fields map. The
     * result launcher and change observer created first are shared by all selectors and galleries.
     * It must run in onCreate, because registerForActivityResult is only allowed before the
     * activity starts.
     */
    public Map<RStationedForm, List<RStationedForm>> build(LinearLayout parent, Role role, FragmentActivity owner) {
        parent.setOrientation(LinearLayout.VERTICAL);
        Map<RStationedForm, List<RStationedForm>> map = new HashMap<>();
        // The result code, not a request code, picks the target selector. The started screen must
        // finish with the hashCode() of the matching RStationedForm constant and put its choice
        // under the ACTION_ANSWER extra. Any other code is ignored.
        ActivityResultLauncher<Intent> resultActivity = owner.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() == null) return;
            if (result.getResultCode() == RStationedForm.REQ_HOSPITAL.hashCode()) {
                setDataHospital((RHospital) result.getData().getSerializableExtra("android.intent.action.ANSWER"), parent.findViewWithTag(RStationedForm.REQ_HOSPITAL));
            } else if (result.getResultCode() == RStationedForm.REQ_DEPTMENT.hashCode()) {
                setDataReqDic((RDic) result.getData().getSerializableExtra("android.intent.action.ANSWER"), parent.findViewWithTag(RStationedForm.REQ_DEPTMENT));
            } else if (result.getResultCode() == RStationedForm.REQ_TITLE.hashCode()) {
                setDataReqDic((RDic) result.getData().getSerializableExtra("android.intent.action.ANSWER"), parent.findViewWithTag(RStationedForm.REQ_TITLE));
            }
        });
        // Runs on each gallery adapter change. A count above 1 shows the fields bound to that
        // gallery, and 1 or 0 hides them. For example, one picture plus the add item gives 2,
        // which shows them.
        Observer<RecyclerView> changedCerts = new Observer<RecyclerView>() {
            @Override
            public void onChanged(RecyclerView o) {
                int count = o.getAdapter().getItemCount();
                int visible = count > 1 ? View.VISIBLE : View.GONE;

                for (RStationedForm groupTag : map.keySet()) {
                    if (o.getTag() == groupTag) {
                        for (RStationedForm tag : map.get(groupTag)) {
                            parent.findViewWithTag(tag).setVisibility(visible);
                        }
                    }
                }
            }
        };

        head(parent, "请完善如下基础信息");
        // Only the doctor role gets hospital and department selectors. Every other role gets just
        // the title selector, whose intent carries the role.
        switch (role) {
            case Doctor:
                select(parent, RStationedForm.REQ_HOSPITAL, resultActivity, new Intent(mActivity, HospitalAct.class));
                select(parent, RStationedForm.REQ_DEPTMENT, resultActivity, new Intent(mActivity, DeptAct.class));
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传执业证、资格证、专业技术资格证(职称证)，确保封面及各内页均完整清晰");
                // Call order here is the order of views in the form, which is also the order in
                // which checkValid reports problems.
                bind(map, gallery(parent, RStationedForm.GALLERY_DOCTOR_PRACTICE, xPhotoPicker, changedCerts), //执业证
                        enter(parent, RStationedForm.ENTER_PRACTICE_NO, "请输入证书编号"),
                        enter(parent, RStationedForm.ENTER_PRACTICE_CLASS, "请输入执业类别"),
                        enter(parent, RStationedForm.ENTER_PRACTICE_RANGE, "请输入执业范围"),
                        enter(parent, RStationedForm.ENTER_PRACTICE_POSITION, "请输入执业地点"));
                bind(map, gallery(parent, RStationedForm.GALLERY_DOCTOR_QUALIFICATION, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_2, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_DOCTOR_TECHNOLOGY, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_3, "请输入证书编号"));
                break;
            case Nurse:
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传护士执业证、护士资格证、专业技术资格证，确保封面及各内页均完整清晰");
                bind(map, gallery(parent, RStationedForm.GALLERY_NURSE, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_1, "请输入证书编号"),
                        enter(parent, RStationedForm.ENTER_PRACTICE_POSITION, "请输入执业地点"));
                bind(map, gallery(parent, RStationedForm.GALLERY_NURSE_QUALIFICATION, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_2, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_NURSE_TECHNOLOGY, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_3, "请输入证书编号"));
                break;
            case Pharmacist:
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传药师执业证、药师专业技术资格证、药师资格证，确保封面及各内页均完整清晰");
                bind(map, gallery(parent, RStationedForm.GALLERY_PHARMACIST, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_1, "请输入证书编号"),
                        enter(parent, RStationedForm.ENTER_PRACTICE_POSITION, "请输入执业地点"));
                bind(map, gallery(parent, RStationedForm.GALLERY_PHARMACIST_TECHNOLOGY, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_2, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_PHARMACIST_QUALIFICATION, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_3, "请输入证书编号"));
                break;
            case HealthManager:
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传《健康管理师》专业技术证书，确保封面及各内页均完整清晰");
                bind(map, gallery(parent, RStationedForm.GALLERY_HEALTHYMANAGER_TECHNOLOGY, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_0, "请输入证书编号"),
                        enter(parent, RStationedForm.ENTER_ORGANIZATION, "请输入发证机关"));
                break;
            case Dietitian:
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传《公共营养师》职业资格证、注册营养师证书、注册营养技师证书，确保封面及各内页均完整清晰");
                bind(map, gallery(parent, RStationedForm.GALLERY_DIETITIAN_PUBLIC, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_1, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_DIETITIAN_REGISTER,  xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_2, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_DIETITIAN_REGISTER_TECHNOLOGY, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_3, "请输入证书编号"));
                break;
            case Psychologist:
                select(parent, RStationedForm.REQ_TITLE, resultActivity, new Intent(mActivity, JobTitleAct.class).putExtra(Intent.ACTION_ANSWER, role));
                head(parent, "请您上传心理治疗师资格证、心理咨询师资格证、心理治疗师专业技术资格证、注册心理咨询师证书、注册心理治疗师证书，确保封面及各内页均完整清晰");
                bind(map, gallery(parent, RStationedForm.GALLERY_Psychologist_1, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_1, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_Psychologist_2, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_2, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_Psychologist_3, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_3, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_Psychologist_4, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_4, "请输入证书编号"));
                bind(map, gallery(parent, RStationedForm.GALLERY_Psychologist_5, xPhotoPicker, changedCerts),
                        enter(parent, RStationedForm.ENTER_CERTIFICATE_NO_5, "请输入证书编号"));
                break;
        }
        return map;
    }

    /**
     * Adds a section heading. Headings are left out in view mode.
     */
    public void head(ViewGroup parent, String msg) {
        if(isViewMode)
            return;
        StationedConfigHeadBinding binding = StationedConfigHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.getRoot().setText(msg);
    }

    /**
     * Adds a selector tagged with its form constant so setData, the result launcher and onClick
     * can find it again.
     */
    public void select(ViewGroup parent, RStationedForm tag, ActivityResultLauncher<Intent> launcher, Intent intent) {
        StationedConfigSelectBinding binding = StationedConfigSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.getRoot().setTitle(tag.tag);
        binding.getRoot().setTag(tag);
        binding.getRoot().setOnClickListener(v -> launcher.launch(intent));
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to disable the selector in view mode. Removing the drawables hides its arrow.
        if(isViewMode){
            binding.getRoot().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.getRoot().setClickable(false);
        }
    }

    /**
     * Uses the tag's own param. Like every overload, the field starts hidden until its gallery has
     * content.
     */
    public RStationedForm enter(ViewGroup parent, RStationedForm tag, String hint) {
        return enter(parent, tag, tag.param, hint, false);
    }

    /**
     * Same as above, but with a caller-chosen param. Note that hint comes before param here,
     * unlike the full overload.
     */
    public RStationedForm enter(ViewGroup parent, RStationedForm tag, String hint, RStationedForm.Param param) {
        return enter(parent, tag, param, hint, false);
    }

    /**
     * Tags the view twice: the plain tag for lookups, and R.id.param for the param object. It
     * returns the tag so the call can sit inside bind().
     */
    public RStationedForm enter(ViewGroup parent, RStationedForm tag, RStationedForm.Param param, String hint, boolean isVisible) {
        StationedConfigEnterBinding binding = StationedConfigEnterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.getRoot().setTitle(tag.tag);
        binding.getRoot().setTag(tag);
        binding.getRoot().setTag(R.id.param, param);
        binding.getRoot().setHint(hint);
        binding.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(isViewMode) {
            binding.getRoot().setEnabled(false);
        }
        return tag;
    }

    /**
     * Short form without the re-upload button shown.
     */
    public RStationedForm gallery(ViewGroup parent, RStationedForm tag, XPhotoPicker xPhotoPicker, Observer<RecyclerView> certsChanged) {
        return gallery(parent, tag, xPhotoPicker, certsChanged, false);
    }
        /**
         * Inflates one certificate block whose RecyclerView is tagged with the form constant. It
         * wires picking, masking and uploading into an ImagesHelper and forwards every adapter
         * change to the observer.
         */
        public RStationedForm gallery(ViewGroup parent, RStationedForm tag, XPhotoPicker xPhotoPicker, Observer<RecyclerView> callBackSimple, boolean isReUpload) {
        StationedConfigGallaryBinding galleryBinding = StationedConfigGallaryBinding.inflate(getLayoutInflater(), parent, true);
        galleryBinding.title.setText(tag.tag);
        galleryBinding.gallery.setTag(tag);
        if (isReUpload) galleryBinding.reUpload.setVisibility(View.VISIBLE);
        galleryBinding.errorExample.setVisibility(tag.errorExample > 0 ? View.VISIBLE : View.GONE);
        // View mode gives a display-only list; otherwise the helper works in edit mode and calls
        // the add callback.
        ImagesHelper helper = new ImagesHelper(galleryBinding.gallery, isViewMode ? ImagesHelper.TYPE_VIEW : ImagesHelper.TYPE_EDIT);
        // Thumbnails are sized from screen width. On a 1080 px wide screen, 1080 / 3.47 is about
        // 311.2, which truncates to 311 px.
        helper.setSize((int) (getScreenWidth(mActivity) / 3.47));
        helper.setRounded(true);
        helper.setCloseTransition(true);
        helper.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImagesHelper.OnClickAddPicturesListener callback = new ImagesHelper.OnClickAddPicturesListener() {
            @Override
            public void onAdd() {
                // The picked file goes through addMask before upload. The masked path is what gets
                // uploaded and also what is shown locally.
                xPhotoPicker.openChooseDialog(new XPhotoPicker.OnChooseResult() {
                    @Override
                    public void result(String path) {
                        String mask = addMask(path, mActivity);
                        stationedVM.uploadFilePrivate(mActivity, mask, new Observer<String>() {
                            @Override
                            public void onChanged(String o) {
                                // A null result means the upload failed. Only a non-null result is
                                // added, stored with the masked local path.
                                if (o == null) {
                                    showToast("上传图片失败");
                                    return;
                                }
                                helper.addNewsItem(o, mask);
                            }
                        });
                    }
                });
            }
        };
        helper.setCallback(callback);
        // Re-upload clears the gallery and its bound fields, then reopens the chooser. It reads
        // the activity's map field, which onCreate has set by the time a click can arrive.
        galleryBinding.reUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.reset();
                for (RStationedForm enterTag : map.get(tag)) {
                    ((EnterView2) parent.findViewWithTag(enterTag)).setText("");
                }
                callback.onAdd();
            }
        });

        galleryBinding.errorExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the example dialog with the tag's errorExample value in a bundle. The link
                // is only shown when that value is positive.
                StationedExampleDialog.instance(new StationedExampleDialog(), mActivity, FormBundle.joinValueWithBundle(tag.errorExample));
            }
        });
        if(!isViewMode){
            galleryBinding.title.setPadding(ViewUtil.dip2px(mActivity,24), 0,0,0);
        }
        // Every kind of adapter notification is forwarded, so field visibility follows the item
        // count after adds, removals, moves and resets alike.
        if (callBackSimple != null) {
            helper.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    callBackSimple.onChanged(galleryBinding.gallery);

                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    callBackSimple.onChanged(galleryBinding.gallery);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    callBackSimple.onChanged(galleryBinding.gallery);

                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    callBackSimple.onChanged(galleryBinding.gallery);

                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    callBackSimple.onChanged(galleryBinding.gallery);
                }
            });
        }
        return tag;
    }


    /**
     * The next button has two roles. In view mode it reopens this screen editable and in update
     * mode. Otherwise it validates and submits.
     */
    public void onClick(View v) {
        if(v == binding.next){
            if (isViewMode) {
                // The view-mode screen stays open below the new one, since there is no finish()
                // here.
                IntentHelper.openClass(mActivity, StationedAct.class, role, false, true);
                return;
            }
            if(!checkValid())
                return;

            // Each selector exists only for some roles. A missing selector sends an empty string
            // for its code instead of failing.
            SelectView2 select_hospital = binding.form.findViewWithTag(RStationedForm.REQ_HOSPITAL);
            RHospital hospital = null;
            if (select_hospital != null) {
                hospital = (RHospital) select_hospital.getTag(R.id.data);
            }
            SelectView2 select_title = binding.form.findViewWithTag(RStationedForm.REQ_TITLE);
            RDic title = null;
            if (select_title != null) {
                title = (RDic) select_title.getTag(R.id.data);
            }
            SelectView2 select_dept = binding.form.findViewWithTag(RStationedForm.REQ_DEPTMENT);
            RDic deptment = null;
            if (select_dept != null) {
                deptment = (RDic) select_dept.getTag(R.id.data);
            }
            RUserInfo userInfo = (RUserInfo) CacheManager.getInstance().get(RUserInfo.class);
            // Department sends two codes: its parent code as sdDept1 and its own code as sdDept2.
            // sdUsrTp is the role code parsed as an int, so it must be numeric.
            FormJson form = FormJson.join("userProteCD", HTML_PROTOCOL_CODE,
                    "cdHospital", hospital != null ? hospital.cdHospital : "",
                    "sdTitle", title != null ? title.cdSdca : "",
                    "sdDept1",  deptment != null ? deptment.cdPar : "",
                    "sdDept2",  deptment != null ? deptment.cdSdca : "",

                    "sectNo_hiSysLoginUsr", userInfo.getDoctorBaseInfoVO().sectNo_hiSysLoginUsr,
                    "sdUsrTp", Integer.parseInt(role.cdSdca),
                    "nmRgphone", userInfo.getDoctorBaseInfoVO().phoneRgSect,
                    "nmPern", userInfo.getDoctorBaseInfoVO().getNmEmp(),
                            "auditContent", buildAuditContent());

            showProgressDialog();
            // The progress dialog is dismissed on every response. On success it opens the waiting
            // screen, refreshes user info and closes this form; on failure it shows the returned
            // extra text.
            OKHttp.HttpSend(mActivity, form, "business/certificate/young/audit/create", new OnResponseSimply<Object>() {
                @Override
                public void OnResponse(Call call, int errorCode, String errorMessage, String extra, NetResult net, Object info) {
                    dismissProgressDialog();
                    if(net.isOK()){
                        IntentHelper.openClass(mActivity, StationedWaitAct.class);
                        UserInfoAct.refresh();
                        finish();
                    }else{
                        showToast(extra );
                    }
                }
            });
        }else if(v == binding.protocol){
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl(HTML_PROTOCOL_CODE),"用户协议");
        }
    }

    /**
     * Checks the direct children of binding.form in layout order and stops at the first problem.
     */
    boolean checkValid() {
        int count = binding.form.getChildCount();
        boolean check = false;
        for (int i = 0; i < count; i++) {
            View view = binding.form.getChildAt(i);
            if (view instanceof SelectView2) {
                SelectView2 select = (SelectView2) view;
                if (TextUtils.isEmpty(select.getText().toString())) {
                    showToast("请选择" + select.getTitle());
                    return false;
                }
            } else if (view instanceof EnterView2) {
                EnterView2 enter = (EnterView2) view;
                // Hidden fields are skipped, so only fields whose gallery has pictures, or that
                // update mode keeps visible, are required.
                if (TextUtils.isEmpty(enter.getText().toString()) && view.getVisibility() == View.VISIBLE) {
                    showToast("请输入" + enter.getTitle());
                    return false;
                }
            }
            // Galleries are recognised by layout id, not tag. A count above 1 counts as uploaded.
            if (view.getId() == R.id.gallery_layout) {
                RecyclerView gallary = ((ViewGroup) view).findViewById(R.id.gallery);
                int c = gallary.getAdapter().getItemCount();
                if (c > 1) {
                    check = true;
                } else {
                    // Doctors must fill every gallery. Other roles just need at least one, which
                    // the check after the loop enforces.
                    if(role == Role.Doctor) {
                        showToast("请上传全部证件");
                        return false;
                    }
                }
            }
        }
        if (!check) {
            showToast("请上传至少一种证件");
            return false;
        }
        if (!binding.userProtocol.isChecked()) {
            showToast("请阅读并同意《用户使用协议》");
            return false;
        }
        return true;
    }

    /**
     * Builds one JSON object per gallery holding more than one item. Each object has the
     * certificate type code, the file list and the bound field values under their param keys.
     * Group order follows the HashMap, not the layout.
     */
    public JSONArray buildAuditContent() {
        JSONArray form = new JSONArray();
        for (RStationedForm groupTag : map.keySet()) {
            RecyclerView view = binding.form.findViewWithTag(groupTag);
            int count = view.getAdapter().getItemCount();
            if (count <= 1) continue;
            BaseAdapter adapter = (BaseAdapter) view.getAdapter();
            JSONArray files = new JSONArray();
            for (AttachmentsBean data : (List<AttachmentsBean>) adapter.getList()) {
                // type 1 is the "add picture" placeholder item
                if (data.type == 1)
                    continue;
                // The server id is sent when present and the url otherwise, so both restored
                // attachments and new uploads are covered.
                files.put(FormJson.join("sdVwagl", "9", "nmFlPathUrl", !TextUtils.isEmpty(data.id) ? data.id : data.url, "tpFlAtch", "0").json());
            }

            FormJson group = FormJson.join("sdCerttp", groupTag.cdSdca, "idTatch", files);
            for (RStationedForm tag : map.get(groupTag)) {
                EnterView2 view2 = binding.form.findViewWithTag(tag);
                // The real-ID key is rewritten to the ID key on the shared param object itself, so
                // later reads of that tag see the new key too.
                if(tag.param.key.equals(RStationedForm.Param.PARAM_REALIDCERT.key)){
                    tag.param.key = RStationedForm.Param.PARAM_IDCERT.key;
                }
                group.add(tag.param.key, view2.getText().toString());
            }
            form.put(group.json());
        }

        return form;
    }

    /**
     * Returns the separator plus the new part, or just the new part when base is empty. The caller
     * concatenates the result onto base.
     */
    public static String append(String base, String append, String fen) {
        return (TextUtils.isEmpty(base) ? "" : fen) + append;
    }

    /**
     * getDeclaredField only sees fields declared on the runtime class itself. A missing or
     * inaccessible field is logged and read as "", and so is a null value.
     */
    public static String getFieldValue(Object data, String key) {
        try {
            Object value = data.getClass().getDeclaredField(key).get(data);
            return value == null ? "" : value + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Width in pixels from the current display metrics, which reflects the present orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Decodes the mask drawable on every call and hands it to ImageUtils.addMask with the picked
     * path. The returned string is what gets uploaded.
     */
    public static String addMask(String path, Context context) {
        String mask = ImageUtils.addMask(path, context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mask));
        return mask;
    }
}
