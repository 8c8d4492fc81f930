/*
 * Drives the screen that edits or deletes one medication reminder plan. setAdapter must run first:
 * it parses the plan from JSON into bean, splits its comma-separated reminder times into the times
 * list and hands that same list to TimeAdapter. Because of that, adapter edits and presenter
 * checks work on one shared list. getMedicUnit fills drugfList, which the unit popup shows.
 * editMedic joins the times back into a comma string and submits the whole plan, while
 * delMedicPlan submits only its id and version. Both close the screen and post an event on
 * success.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentedex.common.bean.DicChildVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.common.widget.popup.MedicUnitPopWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.EditMedicPlanActivity;
import com.fentedex.moudle_patient.bean.DicVo;
import com.fentedex.moudle_patient.bean.EditMedic;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicTime;
import com.fentedex.moudle_patient.model.EditMedicModel;
import com.fentedex.moudle_patient.view.IEditMedicView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public class EditMedicPresenter implements IBasePresenter {

    private EditMedicModel mModel;
    private EditMedicPlanActivity mContext;
    private IEditMedicView mView;
    /**
     * Reminder times in display order. After addData this is the same list object as
     * TimeAdapter.mData, and addTimeClick stops adding at six entries.
     */
    private List<MedicTime> times = new ArrayList<>();
    private TimeAdapter timeAdapter;
    private MedicUnitPopWindow popWindow;
    /**
     * Unit options for the popup. The list starts empty and is replaced as a whole when the
     * dictionary request succeeds.
     */
    private List<DicChildVo> drugfList = new ArrayList<>();
    private CustomDialog delMedicDialog;
    /**
     * Plan parsed in setAdapter and null until then. editMedic and the unit popup read and change
     * its fields, so setAdapter must have run before them.
     */
    private MedicPlanBean bean;

    public EditMedicPresenter(IEditMedicView mView, EditMedicPlanActivity mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mModel = new EditMedicModel();
    }

    /**
     * Also starts the unit dictionary load. Times are appended to whatever the list already holds:
     * for example, rtime "08:00,20:00" adds two entries. An empty or null rtime adds none, but
     * updateTime still runs with the current list. If parsing yields null, the view is left
     * untouched.
     */
    public void setAdapter(CustomListView mTimeList, String data) {
        if (timeAdapter == null) {
            timeAdapter = new TimeAdapter(mContext);
        }
        mTimeList.setAdapter(timeAdapter);
        getMedicUnit();
        Gson gson = new Gson();
        bean = gson.fromJson(data, MedicPlanBean.class);
        if (bean != null) {
            mView.updateData(bean);
            String rtime = this.bean.getRtime();
            if (!TextUtils.isEmpty(rtime)) {
                String[] split = rtime.split(",");
                for (int i = 0; i < split.length; i++) {
                    MedicTime medicTime;
                    medicTime = new MedicTime();
                    medicTime.setTime(split[i]);
                    times.add(medicTime);
                }
                // Passes the list itself, so later removals or edits made through the adapter
                // change times too.
                timeAdapter.addData(times);

            }
            mView.updateTime(times);

        }

    }

    /**
     * Requests the DC_DDUNIT_LIST dictionary behind a loading dialog, which is dismissed on both
     * success and failure.
     */
    public void getMedicUnit() {
        mContext.showDelayCloseDialog();
        String strDict = "DC_DDUNIT_LIST";
        HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody(strDict), new HttpDictionaryCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, Object> dictMap) {
                mContext.dismissDelayCloseDialog();
                if (dictMap != null) {
                    Gson gson = new Gson();
                    // Round-trips the map through JSON so Gson can bind it to the typed DicVo. A
                    // null map or a null DicVo keeps the previous drugfList.
                    DicVo dicVo = new Gson().fromJson(gson.toJson(dictMap), DicVo.class);
                    if (dicVo != null) {
                        drugfList = dicVo.getDC_DDUNIT_LIST();
                    }

                }
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errMsg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Validates, then submits. The dosage (howLong) must be non-empty and all times must be
     * distinct. The first check that fails shows a toast and returns before the progress dialog
     * opens.
     */
    public void editMedic() {
        if (TextUtils.isEmpty(bean.getHowLong())) {
            mContext.showToast(R.string.gxy_jzgx_hint_medic_dosage);
            return;
        }
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < times.size(); i++) {
            // HashSet.add returns false for a value already present. For example,
            // ["08:00","12:00","08:00"] fails at index 2.
            if (!set.add(times.get(i).getTime())) {
                mContext.showToast(R.string.gxy_jzgx_repeat_time);
                return;
            }
        }
        mContext.showDialog();
        // Only these fields plus rtime are sent. verNo is taken unchanged from the loaded plan.
        EditMedic editMedic = new EditMedic();
        editMedic.setCdTet(bean.getCdTet());
        editMedic.setHowLong(bean.getHowLong());
        editMedic.setIdEmp(bean.getIdEmp());
        editMedic.setIdMedicRemind(bean.getIdMedicRemind());
        editMedic.setIdPern(bean.getIdPern());
        editMedic.setMedicName(bean.getMedicName());
        editMedic.setMedicUnit(bean.getMedicUnit());
        editMedic.setSdMedic(bean.getSdMedic());
        editMedic.setVerNo(bean.getVerNo());
        // Joins the times with commas and no trailing separator, so ["08:00","12:00"] becomes
        // "08:00,12:00". This is the same format setAdapter splits.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < times.size(); i++) {
            str.append(times.get(i).getTime());
            if (i < times.size() - 1) {
                str.append(",");
            }
        }
        editMedic.setRtime(str.toString());
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(new Gson().toJson(editMedic));

        HttpReqHelper.reqHttpResBean(mContext, mModel.editMedic(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Dismisses the dialog, shows the toast and finishes the activity, then broadcasts
                // EDIT_MEDIC_PLAN on the event bus.
                mView.diss();
                mContext.showToast(R.string.gxy_jzgx_edit_success);
                mView.finishActivity();
                EventBusUtils.post(new MessageEvent<>(EventType.EDIT_MEDIC_PLAN));
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                mView.diss();
                mView.showToast(errMsg);
            }
        });
    }

    /**
     * Sends only idMedicRemind and verNo as the request body, and returns silently when no plan
     * was parsed. The progress dialog opens in onStart, when the request begins, rather than
     * before the call.
     */
    public void delMedicPlan() {
        if (bean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idMedicRemind", bean.getIdMedicRemind());
        map.put("verNo", bean.getVerNo());

        RequestBody postBody = RxPartMapUtils.toRequestBody(map);

        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(postBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();

            }

            @Override
            public void onSuccess(Object result) {
                // Same closing order as editMedic, but it broadcasts DEL_MEDIC_PLAN instead.
                mView.diss();
                mContext.showToast(R.string.gxy_jzgx_del_success);
                mView.finishActivity();
                EventBusUtils.post(new MessageEvent<>(EventType.DEL_MEDIC_PLAN));
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                mView.diss();
                mView.showToast(errMsg);
            }
        });
    }

    /**
     * Builds the confirm dialog on the first call and reuses it afterwards. show is skipped while
     * the dialog is already visible, so repeated taps do not stack it.
     */
    public void initDelDialog() {
        if (delMedicDialog == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.gxy_jzgx_dialog_del_medic_layout, null);
            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
            delMedicDialog = new CustomDialog.Builder(mContext).doubleBtnDialog(inflate);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm dismisses the dialog first, then starts the delete request.
                    delMedicDialog.disMiss();
                    delMedicPlan();

                }
            });
        }
        if (!delMedicDialog.isShowing()) {
            delMedicDialog.show();
        }
    }

    /**
     * Adds one reminder, up to six in total. The default value depends on the current count: with
     * one entry it adds 12:00, with two it adds 18:00, and with zero or three to five it adds
     * DateUtils.getTime(), skipped if that is empty. A duplicate is kept but triggers a warning
     * toast. For example, ["12:00"] gains a second "12:00" and shows the warning.
     */
    public void addTimeClick() {
        if (times.size() >= 6) {
            return;
        }
        if (times.size() == 1) {
            MedicTime medicTime = new MedicTime();
            medicTime.setTime("12:00");
            times.add(medicTime);
        } else if (times.size() == 2) {
            MedicTime medicTime = new MedicTime();
            medicTime.setTime("18:00");
            times.add(medicTime);
        } else {
            String time = DateUtils.getTime();
            if (!TextUtils.isEmpty(time)) {
                MedicTime medicTime = new MedicTime();
                medicTime.setTime(time);
                times.add(medicTime);

            }
        }
        mView.updateTime(times);
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < times.size(); i++) {
            if (!set.add(times.get(i).getTime())) {
                mContext.showToast(R.string.gxy_jzgx_repeat_times);
                break;
            }
        }
        // Hands the same list to the adapter again, and its notifyDataSetChanged refreshes the
        // rows.
        timeAdapter.addData(times);
    }

    /**
     * The popup and its listener are created on the first call only, so the listener keeps writing
     * to the bean passed on that first call. The data is reset from drugfList on every call, so
     * the options shown are whatever the dictionary load has delivered by then.
     */
    public void initMenuPopWindow(MedicPlanBean bean, View view) {
        if (popWindow == null) {
            popWindow = new MedicUnitPopWindow(mContext);
            popWindow.setListener(new MedicUnitPopWindow.OnClickListener() {
                @Override
                public void onClick(DicChildVo dch) {
                    hideKeyboard();
                    // Stores both the display name and the code. editMedic sends only the code
                    // (medicUnit).
                    bean.setNaMedicUnit(dch.getNaSdca());
                    bean.setMedicUnit(dch.getCdSdca());
                    mView.updateUnit(bean.getNaMedicUnit());
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });
        }
        popWindow.setData(drugfList);
        popWindow.showAsDropDown(view);
    }

    /**
     * Row adapter over the shared times list. As an inner class, its listeners use the presenter's
     * mView, times and hideKeyboard.
     */
    public class TimeAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * Null until addData is called. getCount treats null or empty as zero rows.
         */
        public List<MedicTime> mData;
        /**
         * Shadows the presenter's mContext inside this class.
         */
        private Context mContext;


        public TimeAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        public void addData(List<MedicTime> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mData == null || mData.size() <= 0) {
                return 0;
            }
            return mData.size();
        }

        @Override
        public MedicTime getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gxy_jzgx_patient_item_time, parent, false);
                mHolder.rlDefaultTime = convertView.findViewById(R.id.rl_default_time);
                mHolder.rlEditTime = convertView.findViewById(R.id.rl_edit_time);
                mHolder.tvDefaultMedicTime = convertView.findViewById(R.id.tv_default_medic_time);
                mHolder.rlDynamicTime = convertView.findViewById(R.id.rl_dynamic_time);
                mHolder.tvMedicTime = convertView.findViewById(R.id.tv_medic_time);
                mHolder.editTime = convertView.findViewById(R.id.edit_time);
                mHolder.rlDelTime = convertView.findViewById(R.id.rl_del);

                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Row 0 uses the default-time layout and every other row uses the removable dynamic
            // layout. Both visibility states are set on each bind because convertView may be
            // recycled from the other kind of row.
            if (position == 0) {
                mHolder.rlDefaultTime.setVisibility(View.VISIBLE);
                mHolder.rlDynamicTime.setVisibility(View.GONE);
                mHolder.tvDefaultMedicTime.setText(mData.get(position).getTime());
            } else {
                mHolder.rlDefaultTime.setVisibility(View.GONE);
                mHolder.rlDynamicTime.setVisibility(View.VISIBLE);
                mHolder.tvMedicTime.setText(mData.get(position).getTime());
            }
            // Listeners are attached again on every bind so they capture this bind's position.
            mHolder.rlDelTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // mData is the presenter's times list, so this removal is what updateTime
                    // receives.
                    mData.remove(position);
                    mView.updateTime(times);
                    notifyDataSetChanged();
                }
            });
            mHolder.editTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View view) {
                            // The time string is hour + ":" + minute exactly as the picker passes
                            // them, and it overwrites this row's entry in place.
                            String time = hour + ":" + minute;
                            mData.get(position).setTime(time);
                            notifyDataSetChanged();
                            // Warns on a duplicate but keeps the chosen value. editMedic then
                            // refuses to save until the duplicate is changed.
                            Set<String> set = new HashSet<String>();
                            for (int i = 0; i < mData.size(); i++) {
                                if (!set.add(mData.get(i).getTime())) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.gxy_jzgx_repeat_times));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onTimeSelect(Date date, View view) {

                        }
                    }, null, null, null);

                }
            });

            // Tapping the default row (row 0) edits its time the same way, but this path shows no
            // duplicate warning.
            mHolder.rlEditTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();

                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View view) {
                            String time = hour + ":" + minute;
                            mData.get(position).setTime(time);
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onTimeSelect(Date date, View view) {

                        }
                    }, null, null, null);

                }
            });

            return convertView;
        }

        class ViewHolder {

            RelativeLayout rlDefaultTime;
            RelativeLayout rlEditTime;
            TextView tvDefaultMedicTime;
            RelativeLayout rlDynamicTime;
            TextView tvMedicTime;
            RelativeLayout editTime;
            RelativeLayout rlDelTime;

        }
    }

    /**
     * Run at the start of each row and popup action. Besides hiding the keyboard for mContext, it
     * calls OneClickUtils.isFastClick.
     */
    public void hideKeyboard() {
        KeyBoardUtils.hideKeyboard(mContext);
        OneClickUtils.isFastClick();
    }

    /**
     * Clears the view and model references when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
