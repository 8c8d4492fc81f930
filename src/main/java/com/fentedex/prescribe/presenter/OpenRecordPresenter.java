/*
 * Drives the electronic medical record screen: it loads a record's detail, submits the record
 * application, and adds, updates and deletes diagnoses through OpenRecordModel, passing results to
 * the view. Every request goes through HttpReqHelper with the view cast to RxAppCompatActivity.
 * Each request shows a dialog in onStart and dismisses it in both onSuccess and onFailure.
 * checkRecordDetail has to succeed before addDiagnose, because it stores the visit id that
 * addDiagnose sends. The main diagnosis is rendered by the view, while other diagnoses live in the
 * nested list adapter. setAdapter must create that adapter before addData or adding and deleting
 * rows do anything.
 */
package com.fentedex.prescribe.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.OpenMedicRecordActivity;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.OpenRecordVo;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.fentedex.prescribe.model.OpenRecordModel;
import com.fentedex.prescribe.view.IOpenRecordView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OpenRecordPresenter extends BasePresenter<OpenRecordModel, IOpenRecordView> {
    private OpenRecordModel mModel;
    /**
     * The owning activity, which supplies the loading dialogs and serves as the adapter's Context.
     */
    private OpenMedicRecordActivity mContext;
    private IOpenRecordView mView;
    private RecordDiagnoseAdapter mAdapter;
    /**
     * Visit id copied from the last record detail's idMroup. It stays null until checkRecordDetail
     * succeeds, and addDiagnose sends it with each new diagnosis.
     */
    private String idMedService;

    public OpenRecordPresenter(IOpenRecordView view, OpenMedicRecordActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        mModel = new OpenRecordModel();
    }

    /**
     * 加载适配器
     */
    public void setAdapter(CustomListView listView) {
        // One adapter is reused, so calling setAdapter again on another list keeps the rows
        // already loaded.
        if (mAdapter == null) {
            mAdapter = new RecordDiagnoseAdapter(mContext, this);
        }
        listView.setAdapter(mAdapter);
    }

    /**
     * 加载数据
     */
    public void addData(List<AddDiagnoseVo> data) {
        if (mAdapter != null) {
            // addList keeps the given list itself rather than a copy, so later adds and deletes
            // also change the caller's list.
            mAdapter.addList(data);
        }
    }

    /**
     * 查看病历详情
     */
    public void checkRecordDetail(String idPerform) {
        Map<String, Object> params = new HashMap<>();
        params.put("idPerform", idPerform);
        // The view must be an RxAppCompatActivity for this cast to succeed; the activity is handed
        // to HttpReqHelper together with the request.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.checkRecordDetail(params), new HttpReqCallback<RecordDetailVo>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(RecordDetailVo result) {
                mContext.dismissDelayCloseDialog();
                // A null detail only closes the dialog; the view and idMedService keep their
                // earlier values.
                if (result == null) {
                    return;
                }
                mView.updateInfo(result);
                // Saved so addDiagnose can attach the diagnosis to this visit.
                idMedService = result.getIdMroup();
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 申请电子病历
     */
    public void openRecord(OpenRecordVo openRecord) {
        // The whole application object is serialized with Gson and sent as a JSON string body.
        String json = GsonUtils.getInstance().toJson(openRecord);
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.openRecord(requestBody), new HttpReqCallback<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer result) {
                mContext.dismissDialog();
                // Any successful response closes the screen; the returned Integer is not checked.
                mView.finishActivity();
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 新增诊断
     */
    public void addDiagnose(DiagnoseRecordsVo recordsVo) {
        // Per the setFgMain comment below, "1" is the main diagnosis and "0" another one. It is
        // final so the callback can choose where the result goes.
        final String addType = recordsVo.getAddType();
        AddDiagnoseVo addDiagnose = new AddDiagnoseVo();
        addDiagnose.setCdDiagMaj(recordsVo.getCdDisease()); //疾病编码
        addDiagnose.setDescDiag(recordsVo.getDescDisease()); //疾病其他
        addDiagnose.setFgMain(addType);  //1:主诊断 0：其他诊断
        // Still null if no record detail has been loaded yet.
        addDiagnose.setIdMedService(idMedService); //本次就诊号
        addDiagnose.setNmDiagMaj(recordsVo.getNmDisease()); //疾病名称
        String json = GsonUtils.getInstance().toJson(addDiagnose);
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.addDiagnose(requestBody), new HttpReqCallback<AddDiagnoseVo>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(AddDiagnoseVo result) {
                mContext.dismissDelayCloseDialog();
                if (result == null) {
                    return;
                }
                // TextUtils.equals tolerates null, so a null or "0" type appends the result as a
                // row instead of replacing the main diagnosis.
                if (TextUtils.equals(addType, "1")) {
                    mView.updateMainDiagnose(result.getNmDiagMaj(), result.getIdMeddiag(), result.getVerNo());
                } else {
                    if (mAdapter != null) {
                        mAdapter.addNew(result);
                    }
                }
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 删除诊断
     */
    public void delDiagnose(String idMeddiag, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("idMeddiag", idMeddiag);
        // On success the row is removed locally without reloading the list from the server.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.delDiagnose(params), new HttpReqCallback<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer result) {
                mContext.dismissDialog();
                if (mAdapter != null) {
                    // Removes the row at the position captured when delete was tapped, so the list
                    // must not be reordered while the request runs.
                    mAdapter.del(position);
                }
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 更新诊断
     */
    public void updateDiagnose(final DiagnoseRecordsVo item, String idMedService) {
        // Unlike addDiagnose, the visit id comes from the parameter, which shadows the field. The
        // diagnosis id and version number identify the record being changed.
        AddDiagnoseVo addDiagnose = new AddDiagnoseVo();
        addDiagnose.setCdDiagMaj(item.getCdDisease());
        addDiagnose.setDescDiag(item.getDescDisease());
        addDiagnose.setFgMain(item.getAddType());
        addDiagnose.setIdMeddiag(item.getIdMeddiag());
        addDiagnose.setNmDiagMaj(item.getNmDisease());
        addDiagnose.setVerNo(item.getOtherVerNo()); //其他诊断的记录版本号
        addDiagnose.setIdMedService(idMedService);
        String json = GsonUtils.getInstance().toJson(addDiagnose);
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.updateDiagnose(requestBody), new HttpReqCallback<AddDiagnoseVo>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(AddDiagnoseVo result) {
                mContext.dismissDelayCloseDialog();
                if (result == null) {
                    return;
                }
                // A pos of -1 marks the main diagnosis; any other value is the row index in the
                // adapter.
                int pos = item.getPos();
                if (pos == -1) { //主诊断
                    mView.updateMainDiagnose(result.getNmDiagMaj(), result.getIdMeddiag(), result.getVerNo());
                } else { //其它诊断
                    // Only the row's name is refreshed, from item rather than from result, so the
                    // row keeps its earlier version number.
                    mAdapter.update(item, pos);
                }
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    @Override
    public void onDetachedView() {
        // Releases the view and model; mContext and the adapter stay referenced.
        mView = null;
        mModel = null;
    }

    /**
     * List of the other diagnoses. Each row shows the diagnosis name, opens the diagnosis search
     * when the name is tapped, and deletes through the presenter when its delete area is tapped.
     */
    static class RecordDiagnoseAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        /**
         * Holds the list passed to addList; addNew, update and del change it in place.
         */
        public List<AddDiagnoseVo> mData = new ArrayList<>();
        private OpenRecordPresenter mPresenter;

        public RecordDiagnoseAdapter(Context context, OpenRecordPresenter presenter) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
            this.mPresenter = presenter;
        }

        public void addList(List<AddDiagnoseVo> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        public void addNew(AddDiagnoseVo vo) {
            mData.add(vo);
            notifyDataSetChanged();
        }

        /**
         * The loop only matches index pos, so a pos outside 0..size-1 changes nothing and does not
         * refresh the list.
         */
        public void update(DiagnoseRecordsVo item, int pos) {
            for (int i = 0; i < mData.size(); i++) {
                if (i == pos) {
                    mData.get(i).setNmDiagMaj(item.getNmDisease());
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        /**
         * List.remove(int) throws IndexOutOfBoundsException when pos is outside the list.
         */
        public void del(int pos) {
            mData.remove(pos);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            if (mData != null && mData.size() > 0) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public AddDiagnoseVo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Views are inflated and looked up only for new rows; recycled rows reuse the holder
            // stored as their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gxy_jzgx_item_record_diagnose, parent, false);

                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.llDel = (LinearLayout) convertView.findViewById(R.id.ll_del);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AddDiagnoseVo vo = mData.get(position);
            final String nmDiagMaj = vo.getNmDiagMaj();
            // A null or empty name is set to "" so a recycled row does not keep the previous row's
            // text.
            if (!TextUtils.isEmpty(nmDiagMaj)) {
                holder.tvName.setText(nmDiagMaj);
            } else {
                holder.tvName.setText("");
            }
            // Listeners are set on every bind so they capture this row's position and item. The
            // search gets the position, diagnosis id and version number.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrescribeIntent.openSearchDiagnoseActivity(1, "0", position, vo.getIdMeddiag(), vo.getVerNo());
                }
            });
            holder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPresenter != null){
                        // The delete is sent to the server first; the row disappears only in
                        // delDiagnose's success callback.
                        mPresenter.delDiagnose(vo.getIdMeddiag(), position);
                    }
                }
            });
            return convertView;
        }

        static class ViewHolder {
            LinearLayout llDel;
            TextView tvName;
        }
    }
}
