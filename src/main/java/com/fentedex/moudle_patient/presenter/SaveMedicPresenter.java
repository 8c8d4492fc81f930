/*
 * Backs the add-medication-plan screen. It owns one AddMedicPlanAdapter, and that adapter's list
 * of MedicPlanBean rows is the working state. The list is seeded from a JSON list or with one
 * blank row, and rows are checked before another is added or before saving. On save the rows are
 * uploaded as a JSON array of SaveMedic objects. setAdapter must run before addFirstPlan,
 * addPlanClick or savePlanClick, since adding and saving use the adapter directly. The dose-unit
 * dictionary is fetched after seeding and handed to the adapter. A successful save posts an
 * ADD_MEDIC_PLAN event and closes the screen.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.bean.DicChildVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.AddMedicPlanActivity;
import com.fentedex.moudle_patient.adapter.AddMedicPlanAdapter;
import com.fentedex.moudle_patient.bean.DicVo;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicTime;
import com.fentedex.moudle_patient.bean.SaveMedic;
import com.fentedex.moudle_patient.model.SaveMedicModel;
import com.fentedex.moudle_patient.view.ISaveMedicView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;

/**
 * 保存用药Presenter
 */
public class SaveMedicPresenter implements IBasePresenter {
    /**
     * View callbacks used to close the screen and show server messages; mContext below supplies
     * dialogs, resource-string toasts and the context passed to each request.
     */
    private ISaveMedicView mView;
    private AddMedicPlanActivity mContext;
    private SaveMedicModel mModel;

    /**
     * Created on the first setAdapter call and reused afterwards, so rows survive rebinding to
     * another RecyclerView.
     */
    private AddMedicPlanAdapter mAdapter;

    public SaveMedicPresenter(ISaveMedicView view, AddMedicPlanActivity context) {
        this.mView = view;
        this.mContext = context;
        mModel = new SaveMedicModel();
    }

    /**
     * 设置适配器
     *
     * @param recyclerView
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new AddMedicPlanAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * 更新数据
     */
    public void update() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 保存用药
     *
     * @param medicList
     */
    public void saveMedic(String medicList) {
        // Wraps the JSON text built by savePlanClick as the request body.
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(medicList);
        HttpReqHelper.reqHttpResBean(mContext, mModel.saveMedic(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog stays up until the success or the failure callback dismisses
                // it.
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object entity) {
                mContext.dismissDialog();
                mContext.showToast(R.string.gxy_jzgx_add_success);
                // Listeners of ADD_MEDIC_PLAN are told about the new plans before the screen
                // closes.
                EventBusUtils.post(new MessageEvent<>(EventType.ADD_MEDIC_PLAN));
                mView.finishActivity();
            }

            @Override
            public void onFailure(String code, String message, boolean noNetwork) {
                mContext.dismissDialog();
                // On failure the screen stays open with its rows intact, so the user can save
                // again.
                mView.showToast(message);
            }
        });
    }

    /**
     * 添加或展示初次进入列表
     *
     * @param firstInpatients 初次进入展示的list 如果列表为空就添加一个空白用药方案
     */
    public void addFirstPlan(String firstInpatients) {
        // An empty argument gives one blank plan; otherwise the text is parsed as a JSON array of
        // plans.
        if (EmptyUtils.isEmpty(firstInpatients)) {
            addPlan();
        } else {
            List<MedicPlanBean> firstList =
                    new Gson().fromJson(firstInpatients, new TypeToken<List<MedicPlanBean>>() {
                    }.getType());
            for (MedicPlanBean item : firstList) {
                // A plan arriving without any dose time gets a default 08:00 entry, the same
                // default a blank plan gets.
                if (EmptyUtils.isEmpty(item.getTimes())) {
                    MedicTime time = new MedicTime();
                    time.setTime("08:00");
                    item.getTimes().add(time);
                }
            }
            if (mAdapter != null) {
                mAdapter.addData(firstList);
            }
        }
        //拉取剂量单位数据
        getMedicUnit();
    }

    /**
     * 添加一个新数据
     */
    private void addPlan() {
        // Uses mAdapter without a null check, so setAdapter must have run before this is reached.
        MedicPlanBean planBean = new MedicPlanBean();
        MedicTime time = new MedicTime();
        time.setTime("08:00");
        planBean.getTimes().add(time);
        mAdapter.addData(planBean);
    }

    /**
     * 点击添加一个用药方案
     */
    public void addPlanClick() {
        if (mAdapter == null) return;
        mAdapter.hideKeyboard();
        List<MedicPlanBean> data = mAdapter.getData();
        // Only the last row is checked. A new row is refused while that row lacks a name or
        // dosage, or repeats a time. For example, times 08:00, 12:00, 08:00 fail at the third
        // entry because the set already holds 08:00.
        if (data.size() > 0) {
            final MedicPlanBean medicPlanBean = data.get(data.size() - 1);
            if (TextUtils.isEmpty(medicPlanBean.getMedicName())) {
                mContext.showToast(R.string.gxy_jzgx_hint_medic_name);
                return;
            }
            if (TextUtils.isEmpty(medicPlanBean.getHowLong())) {
                mContext.showToast(R.string.gxy_jzgx_hint_medic_dosage);
                return;
            }
            List<MedicTime> times = medicPlanBean.getTimes();
            Set<String> set = new HashSet<>();
            for (int i = 0; i < times.size(); i++) {
                if (!set.add(times.get(i).getTime())) {
                    // Sets the row's repeat flag and redraws the list before warning.
                    medicPlanBean.setRepeatTime(true);
                    mAdapter.notifyDataSetChanged();
                    mContext.showToast(R.string.gxy_jzgx_repeat_time);
                    return;
                }
            }
            // Clears a flag left by an earlier failed attempt once the last row passes.
            medicPlanBean.setRepeatTime(false);
            addPlan();
        } else {
            addPlan();
        }
    }


    /**
     * 保存方案点击事件
     *
     * @param idPern
     */
    public void savePlanClick(String idPern) {
        mAdapter.hideKeyboard();
        boolean isEmptyName = false;
        boolean isEmptyDosage = false;
        boolean isRepeatTime = false;
        boolean isRepeatName = false;
        List<MedicPlanBean> data = mAdapter.getData();
        // With no rows nothing is sent and no message is shown.
        if (data.size() <= 0) return;
        // Blank names are skipped, so only two rows with the same non-empty name count as
        // duplicates. This pass runs before any empty-field check.
        Set<String> nameList = new HashSet<>();
        for (int i = 0; i < data.size(); i++) {
            String medicName = data.get(i).getMedicName();
            if (!TextUtils.isEmpty(medicName)) {
                if (!nameList.add(medicName)) {
                    isRepeatName = true;
                    break;
                }
            }
        }
        if (isRepeatName) {
            mContext.showToast(R.string.gxy_jzgx_repeat_medic_name);
            return;
        }
        // Stops at the first row missing a name or dosage. Rows with repeated times do not stop
        // the loop, so each such row before the stop gets its flag set.
        for (int i = 0; i < data.size(); i++) {
            MedicPlanBean medicPlanBean = data.get(i);
            if (TextUtils.isEmpty(medicPlanBean.getMedicName())) {
                isEmptyName = true;
                break;
            }
            if (TextUtils.isEmpty(medicPlanBean.getHowLong())) {
                isEmptyDosage = true;
                break;
            }
            List<MedicTime> times = medicPlanBean.getTimes();
            Set<String> set = new HashSet<>();
            for (int j = 0; j < times.size(); j++) {
                if (!set.add(times.get(j).getTime())) {
                    isRepeatTime = true;
                    medicPlanBean.setRepeatTime(true);
                    break;
                }
            }
        }
        // Messages follow a fixed precedence: duplicate name, then missing name, then missing
        // dosage, then repeated time.
        if (isEmptyName) {
            mContext.showToast(R.string.gxy_jzgx_hint_medic_name);
            return;
        }
        if (isEmptyDosage) {
            mContext.showToast(R.string.gxy_jzgx_hint_medic_dosage);
            return;
        }
        if (isRepeatTime) {
            mAdapter.notifyDataSetChanged();
            mContext.showToast(R.string.gxy_jzgx_repeat_time);
            return;
        }
        List<SaveMedic> saveMedics = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MedicPlanBean medicPlanBean = data.get(i);
            SaveMedic saveMedic = new SaveMedic();
            saveMedic.setHowLong(medicPlanBean.getHowLong());
            // Every SaveMedic carries the same patient id passed in.
            saveMedic.setIdPern(idPern);
            saveMedic.setMedicName(medicPlanBean.getMedicName());
            saveMedic.setMedicUnit(medicPlanBean.getMedicUnit());
            saveMedic.setSdMedic(medicPlanBean.getSdMedic());
            // Dose times are joined with commas in row order. For example, 08:00 and 12:00 become
            // "08:00,12:00"; a single time has no comma, and an empty list gives an empty string.
            StringBuilder timeStr = new StringBuilder();
            List<MedicTime> times = medicPlanBean.getTimes();
            for (int j = 0; j < times.size(); j++) {
                timeStr.append(times.get(j).getTime());
                if (j < (times.size() - 1)) {
                    timeStr.append(",");
                }
            }
            saveMedic.setRtime(timeStr.toString());
            saveMedics.add(saveMedic);
        }
        saveMedic(new Gson().toJson(saveMedics));
        // The analytics event is logged right after the request is started, whatever its outcome.
        AppUtils.mobclickAgent("hmtc_ysapp_13007");
    }


    /**
     * 获取剂量单位
     */
    public void getMedicUnit() {
        // Requests the DC_DDUNIT_LIST dictionary while a delay-close dialog is shown.
        HttpReqHelper.getDictionary(mContext,
                CommonApiServiceUtils.getRequestBody("DC_DDUNIT_LIST"),
                new HttpDictionaryCallback() {
                    @Override
                    public void onStart() {
                        mContext.showDelayCloseDialog();
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, Object> dictionaries) {
                        mContext.dismissDelayCloseDialog();
                        if (dictionaries != null) {
                            Gson gson = new Gson();
                            // The untyped map is serialized back to JSON and parsed as DicVo to
                            // get a typed DC_DDUNIT_LIST list.
                            String json = gson.toJson(dictionaries);
                            DicVo dicVo = new Gson().fromJson(json, DicVo.class);
                            if (dicVo != null) {
                                List<DicChildVo> dicChildVoList = dicVo.getDC_DDUNIT_LIST();
                                // A null or empty unit list leaves whatever units the adapter
                                // already holds.
                                if (dicChildVoList != null && dicChildVoList.size() > 0) {
                                    mAdapter.setUnitList(dicChildVoList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, boolean noNetwork) {
                        mContext.dismissDelayCloseDialog();
                        mView.showToast(message);
                    }
                });
    }


    @Override
    public void onDetachedView() {
        // Drops the view and model; mContext and mAdapter stay referenced.
        mView = null;
        mModel = null;
    }
}
