/*
 * Shows a patient's details on a case-writing screen and lets the user edit marital status,
 * nation, occupation, emergency contact, contact phone and address. The host calls
 * setWriteCaseDetails to fill the views and to store the entity that later edits are compared
 * against. loadData asks the presenter for three dictionary lists, which come back through the
 * set… callbacks and feed the wheel pickers. updatePatientsInfo sends only the changed fields to
 * the presenter, and onSaveSuccess copies the accepted values back into the entity and posts it on
 * the event bus. Save events from other case sections replace the stored entity, so the next save
 * builds its request from that copy.
 */
package com.fentedex.prescribe.fragment.writeCase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.MarriageOccupationNationEntity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomWheelViewPopupWindow;
import com.fentedex.common.widget.dialog.NetAddressDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.presenter.PatientsInfoPresenter;
import com.fentedex.prescribe.view.IPatientsInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:   患者信息 - view
 */
public class PatientsInfoFragment extends BaseFragment implements View.OnClickListener, IPatientsInfoView {
    private TextView mTvName;
    private TextView mTvCard;
    private CheckBox mCbSexMan;
    private CheckBox mCbSexWoman;
    private TextView mTvBirthday;
    private TextView mTvTel;
    private TextView mTvMarriage;
    private TextView mTvNation;
    private TextView mTvProfession;
    private EditText mEtEmerContact;
    private EditText mEtEmerTel;
    private TextView mTvAddress;

    /**
     * Created in loadData and released in onDestroyView.
     */
    private PatientsInfoPresenter patientsInfoPresenter;
    /**
     * Baseline for change detection and the source of the ids and version in each request. Null
     * until setWriteCaseDetails runs; while null, updatePatientsInfo only shows a toast.
     */
    private WriteCastDetailsEntity writeCastDetailsEntity;

    /**
     * Set by the presenter. The picker callback uses one index for both the title list and this
     * list, so each title must sit at the same position as its entry.
     */
    private List<MarriageOccupationNationEntity.DataBean> marriageStatus;   //婚姻状况
    private List<String> marriageStatusTitle;
    /**
     * Code of the current choice. It is seeded from the entity and overwritten by the picker, so a
     * difference from the entity's code marks the field as changed.
     */
    private String sdMari;  //婚姻状况
    private List<MarriageOccupationNationEntity.DataBean> occupationType;   //职业类型
    private List<String> occupationTypeTitle;
    private String sdOccu;  //职业类型
    private List<MarriageOccupationNationEntity.DataBean> nationList;   //民族
    private List<String> nationListTitle;
    private String sdNation; //民族

    /**
     * Only the latest popup is kept; an open one is dismissed before a new one replaces it.
     */
    private CustomWheelViewPopupWindow customWheelViewPopupWindow;
    /**
     * Built once on first use and reused, together with its callback.
     */
    private NetAddressDialog addressDialog;
    private String serviceTeleContpern;
    private String serviceCdRegn;

    /**
     * Read from the arguments in loadData and sent with every save request.
     */
    private String idPerform;
    private NestedScrollView mNestSv;

    /**
     * Puts idPerform into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static PatientsInfoFragment getInstance(String idPerform) {
        PatientsInfoFragment fragment = new PatientsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idPerform", idPerform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_patients_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvCard = (TextView) findViewById(R.id.tv_card);
        mCbSexMan = (CheckBox) findViewById(R.id.cb_sex_man);
        mCbSexWoman = (CheckBox) findViewById(R.id.cb_sex_woman);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvMarriage = (TextView) findViewById(R.id.tv_marriage);
        mTvNation = (TextView) findViewById(R.id.tv_nation);
        mTvProfession = (TextView) findViewById(R.id.tv_profession);
        mEtEmerContact = (EditText) findViewById(R.id.et_emerContact);
        mEtEmerTel = (EditText) findViewById(R.id.et_emerTel);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mNestSv = (NestedScrollView) findViewById(R.id.nest_sv);

        // Runs before any data is set, so the bold style depends on each checkbox's layout text
        // alone.
        setTextStyle(mCbSexMan, mCbSexWoman);
        mEtEmerContact.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        mEtEmerTel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    }

    @Override
    public void setListener() {
        mTvMarriage.setOnClickListener(this);
        mTvNation.setOnClickListener(this);
        mTvProfession.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // With no arguments, idPerform stays null and the request map carries a null value for it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            idPerform = bundle.getString("idPerform");
        }

        patientsInfoPresenter = new PatientsInfoPresenter(this, this);
        // Until the dictionaries arrive, each picker shows its "no data" toast.
        patientsInfoPresenter.getMarriageOccupationNationDic();
    }

    /**
     * 设置数据
     */
    public void setWriteCaseDetails(WriteCastDetailsEntity writeCastDetailsEntity) {
        // Stored before the null check, so a null argument also clears the baseline and blocks
        // later saves.
        this.writeCastDetailsEntity = writeCastDetailsEntity;
        if (writeCastDetailsEntity == null) {
            showToast("患者信息错误");
            return;
        }

        mTvName.setText(writeCastDetailsEntity.getNmPern());
        mTvCard.setText(writeCastDetailsEntity.getIdtno());
        // isMan is checked first; when the entity reports neither sex, both boxes are cleared.
        if (writeCastDetailsEntity.isMan()) {
            mCbSexMan.setChecked(true);
            mCbSexWoman.setChecked(false);
        } else if (writeCastDetailsEntity.isWoman()) {
            mCbSexMan.setChecked(false);
            mCbSexWoman.setChecked(true);
        } else {
            mCbSexMan.setChecked(false);
            mCbSexWoman.setChecked(false);
        }
        mTvBirthday.setText(writeCastDetailsEntity.getBod());
        mTvTel.setText(writeCastDetailsEntity.getComTele());
        mTvMarriage.setText(writeCastDetailsEntity.getNmMari());
        // Codes are kept next to the display names because change detection compares codes, not
        // the text shown.
        sdMari = writeCastDetailsEntity.getSdMari();
        mTvNation.setText(writeCastDetailsEntity.getNmNation());
        sdNation = writeCastDetailsEntity.getSdNation();
        mTvProfession.setText(writeCastDetailsEntity.getNmOccu());
        sdOccu = writeCastDetailsEntity.getSdOccu();
        mEtEmerContact.setText(writeCastDetailsEntity.getComContpern());
        mEtEmerTel.setText(writeCastDetailsEntity.getTeleContpern());
        mTvAddress.setText(writeCastDetailsEntity.getAddr());
    }

    private void setTextStyle(TextView... textViews) {
        for (TextView textView : textViews) {
            // Bold only when the trimmed text is non-empty; for example, a label of only spaces
            // gets the normal weight.
            if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                TextViewUtils.cancelTextViewBold(textView);
            } else {
                TextViewUtils.setTextViewBold(textView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped, so a double tap opens only one
        // picker or dialog.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_marriage) {
            // Type codes are 1 for marriage, 2 for occupation and 3 for nation, matching the
            // branches in showWheelViewPopupWindow.
            showWheelViewPopupWindow(1);

        } else if (i == R.id.tv_nation) {
            showWheelViewPopupWindow(3);

        } else if (i == R.id.tv_profession) {
            showWheelViewPopupWindow(2);

        } else if (i == R.id.tv_address) {
            initAddressDialog();
        }
    }

    /**
     * @param type //婚姻  职业  民族
     */
    private void showWheelViewPopupWindow(int type) {
        // lists holds the titles the wheel shows; strings holds the entries whose codes are stored
        // when the user picks.
        List<String> lists;
        final List<MarriageOccupationNationEntity.DataBean> strings;
        if (type == 1) {
            lists = marriageStatusTitle;
            strings = marriageStatus;
            // A null or empty list stops here with a toast and opens no popup.
            if (strings == null || strings.size() < 1) {
                showToast("暂无婚姻状况数据");
                return;
            }

        } else if (type == 2) {
            lists = occupationTypeTitle;
            strings = occupationType;
            if (strings == null || strings.size() < 1) {
                showToast("暂无职业数据");
                return;
            }

        } else if (type == 3) {
            lists = nationListTitle;
            strings = nationList;
            if (strings == null || strings.size() < 1) {
                showToast("暂无民族数据");
                return;
            }
        } else {
            showToast("不支持的选择类型");
            return;
        }

        if (customWheelViewPopupWindow != null && customWheelViewPopupWindow.isShowing()) {
            customWheelViewPopupWindow.dismiss();
        }
        // pos indexes the entries list. For example, picking the third title (pos 2) stores
        // strings.get(2).getCdSdca() as the code and shows the picked text.
        customWheelViewPopupWindow = new CustomWheelViewPopupWindow(act, lists, (pos, text) -> {
            MarriageOccupationNationEntity.DataBean dataBean = strings.get(pos);
            if (type == 1) { //婚姻状况
                mTvMarriage.setText(text);
                sdMari = dataBean.getCdSdca();

            } else if (type == 2) { //职业
                mTvProfession.setText(text);
                sdOccu = dataBean.getCdSdca();

            } else {
                mTvNation.setText(text);
                sdNation = dataBean.getCdSdca();
            }
        });
        // Anchored to the scroll view and placed at the bottom, centred horizontally.
        customWheelViewPopupWindow.showAtLocation(mNestSv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化选择地址
     */
    private void initAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new NetAddressDialog(act, act, (map, addressTitle) -> {
                // Joins the names at keys 1, 2 and 3, in that order and with no separator,
                // skipping missing keys. For example, names "A" and "B" at keys 1 and 2 give "AB".
                // The addressTitle argument is not used to build the label.
                if (map != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (map.containsKey(1)) {
                        stringBuilder.append(map.get(1).getName());
                    }
                    if (map.containsKey(2)) {
                        stringBuilder.append(map.get(2).getName());
                    }
                    if (map.containsKey(3)) {
                        stringBuilder.append(map.get(3).getName());
                    }

                    mTvAddress.setText(stringBuilder.toString());
                }
            });
        }
        // An open dialog is dismissed and then shown again.
        if (addressDialog.isShowing()) {
            addressDialog.dismiss();
        }

        addressDialog.show();
    }

    /**
     * 保存患者信息
     *
     * @param isSaveOnly 仅仅保存
     */
    public void updatePatientsInfo(boolean isSaveOnly) {
        if (writeCastDetailsEntity == null) {
            showToast("患者信息错误");
            return;
        }
        // The text fields are trimmed, so added spaces alone do not count as a change.
        String tvMarriage = mTvMarriage.getText().toString().trim();
        String tvNation = mTvNation.getText().toString().trim();
        String tvProfession = mTvProfession.getText().toString().trim();
        String etEmerContact = mEtEmerContact.getText().toString().trim();
        String etEmerTel = mEtEmerTel.getText().toString().trim();
        String tvAddress = mTvAddress.getText().toString().trim();

        // The three picker fields are compared by code and the other three by trimmed text.
        // noChanged treats null and "" as equal.
        boolean sdMariNoChanged = noChanged(sdMari, writeCastDetailsEntity.getSdMari());    //婚姻状况类型
        boolean sdNationNoChanged = noChanged(sdNation, writeCastDetailsEntity.getSdNation()); //民族
        boolean sdOccuNoChanged = noChanged(sdOccu, writeCastDetailsEntity.getSdOccu());    //职业类型
        boolean comContpernNoChanged = noChanged(etEmerContact, writeCastDetailsEntity.getComContpern());   //紧急联系人
        boolean teleContpernNoChanged = noChanged(etEmerTel, writeCastDetailsEntity.getTeleContpern());    //联系人电话
        boolean addrNoChanged = noChanged(tvAddress, writeCastDetailsEntity.getAddr());    //联系地址

        // With nothing changed, no request is sent. The activity finishes unless this is a
        // save-only call, and the entity is posted either way so listeners still get the save
        // event.
        boolean noChanged = sdMariNoChanged && sdNationNoChanged && sdOccuNoChanged &&
                comContpernNoChanged && teleContpernNoChanged && addrNoChanged;
        if (noChanged) {    //未更改
            if (!isSaveOnly) {
                getActivity().finish();
            }
            EventBusUtils.post(new MessageEvent(EventType.WRITE_CASE_INFO_SAVE, writeCastDetailsEntity));
            return;
        }

        // Every request carries the record id, idPerform, the version and the status, plus only
        // the fields that changed.
        Map<String, String> map = new HashMap<>();
        map.put("idMroup", writeCastDetailsEntity.getIdMroup());
        map.put("idPerform", idPerform);
        // Turns the int version into a string; for example, 3 becomes "3".
        map.put("verNo", "".concat("" + writeCastDetailsEntity.getVerNo())); //版本号
        // A record for which isStarting() is true is sent with status "1"; any other record sends
        // its own status code as a string.
        map.put("cdMedMroupStatus", writeCastDetailsEntity.isStarting() ? "1" : ("".concat("" + writeCastDetailsEntity.getCdMedMroupStatus())));


        // The phone is checked and sent only when it is non-empty and changed. An invalid number
        // shows a toast and returns before any request, so no field is saved. An emptied phone
        // field is never sent.
        if (!TextUtils.isEmpty(etEmerTel)) { //手机号码
            if (!teleContpernNoChanged) {
                if (!AppUtils.matchPhone(etEmerTel)) {
                    ToastUtils.showShort(R.string.gxy_jzgx_please_sure_phone_num);
                    return;
                }
                map.put("teleurgentpern", etEmerTel);   //紧急联系人电话
            }
        }
        // Code and display name go together, because onSaveSuccess copies the name only when the
        // code is present.
        if (!sdMariNoChanged) {
            map.put("sdMari", sdMari);  //婚姻状况类型
            map.put("nmMari", tvMarriage);
        }
        if (!sdNationNoChanged) {
            map.put("sdNation", sdNation); //民族
            map.put("nmNation", tvNation);
        }
        if (!sdOccuNoChanged) {
            map.put("sdOccu", sdOccu);    //职业类型
            map.put("nmOccu", tvProfession);
        }
        if (!comContpernNoChanged) {
            // A changed contact is sent only when it is non-empty, so clearing it sends nothing.
            if (!TextUtils.isEmpty(etEmerContact)) {    //有修改才提交
                map.put("comContpern", etEmerContact);    //紧急联系人
            }
        }
        if (!addrNoChanged) {
            if (!TextUtils.isEmpty(tvAddress)) {  //有修改才去提交
                map.put("addr", tvAddress);    //联系地址
            }
        }

        // The keys put into this map are the ones onSaveSuccess reads back to update the entity.
        patientsInfoPresenter.updatePatientsInfo(map, isSaveOnly);
    }

    //是否未更改
    private boolean noChanged(String s1, String s2) {
        // Returns true when both are empty, so null and "" count as equal. Otherwise the strings
        // must match exactly; for example, "Li" and "li" count as changed.
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return true;
        }
        return TextUtils.equals(s1, s2);
    }

    /**
     * 婚姻状况
     */
    @Override
    public void setMarriageStatus(List<MarriageOccupationNationEntity.DataBean> marriageStatus, List<String> marriageStatusTitle) {
        // Stored as given; the pickers index both lists by position.
        this.marriageStatus = marriageStatus;
        this.marriageStatusTitle = marriageStatusTitle;
    }

    /**
     * 职业类型
     */
    @Override
    public void setOccupationType(List<MarriageOccupationNationEntity.DataBean> occupationType, List<String> occupationTypeTitle) {
        this.occupationType = occupationType;
        this.occupationTypeTitle = occupationTypeTitle;
    }

    /**
     * 民族
     */
    @Override
    public void setNationList(List<MarriageOccupationNationEntity.DataBean> nationList, List<String> nationListTitle) {
        this.nationList = nationList;
        this.nationListTitle = nationListTitle;
    }

    /**
     * 保存成功
     */
    @Override
    public void onSaveSuccess(int verNo, Map<String, String> map, boolean isSaveOnly) {
        // After a save-and-submit, the activity closes without updating the entity.
        if (!isSaveOnly) {    //保存并提交时
            getActivity().finish();

        } else {
            // The new version goes into the entity so the next request carries it. Each field is
            // copied only when its key holds a non-empty value; for example, a map with just
            // sdMari "2" and nmMari updates marital status and leaves the other fields as they
            // were.
            writeCastDetailsEntity.setVerNo(verNo);
            String teleurgentpern = map.get("teleurgentpern");
            if (!TextUtils.isEmpty(teleurgentpern)) {   //紧急联系人电话
                writeCastDetailsEntity.setTeleContpern(teleurgentpern);
            }

            String sdMari = map.get("sdMari");  //婚姻
            if (!TextUtils.isEmpty(sdMari)) {
                writeCastDetailsEntity.setSdMari(sdMari);
                writeCastDetailsEntity.setNmMari(map.get("nmMari"));
            }
            String sdNation = map.get("sdNation"); //民族
            if (!TextUtils.isEmpty(sdNation)) {
                writeCastDetailsEntity.setSdNation(sdNation);
                writeCastDetailsEntity.setNmNation(map.get("nmNation"));
            }

            String sdOccu = map.get("sdOccu");    //职业
            if (!TextUtils.isEmpty(sdOccu)) {
                writeCastDetailsEntity.setSdOccu(sdOccu);
                writeCastDetailsEntity.setNmOccu(map.get("nmOccu"));
            }

            String comContpern = map.get("comContpern");    //紧急联系人
            if (!TextUtils.isEmpty(comContpern)) {
                writeCastDetailsEntity.setComContpern(comContpern);
            }

            String addr = map.get("addr");
            if (!TextUtils.isEmpty(addr)) {
                writeCastDetailsEntity.setAddr(addr);
            }

            // Lets other sections receive the entity with the updated fields and version.
            EventBusUtils.post(new MessageEvent(EventType.WRITE_CASE_INFO_SAVE, writeCastDetailsEntity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Only the disease, assist and disposal save events replace the entity; this section's own
        // WRITE_CASE_INFO_SAVE is not handled here. The views are not refreshed, so later change
        // checks compare the current inputs against the replaced entity.
        int code = event.getType();
        if (code == EventType.WRITE_CASE_DISEASE_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) event.getMsg();

        } else if (code == EventType.WRITE_CASE_ASSIST_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) event.getMsg();

        } else if (code == EventType.WRITE_CASE_DISPOSAL_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) event.getMsg();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and cleared along with the view; loadData creates a new one.
        if (patientsInfoPresenter != null) {
            patientsInfoPresenter.onDetachedView();
            patientsInfoPresenter = null;
        }
    }
}
