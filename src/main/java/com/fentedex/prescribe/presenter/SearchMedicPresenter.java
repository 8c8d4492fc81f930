/*
 * Searches medicines by keyword page by page and handles a tap on one. With neither a service id
 * nor a prescription id set, the tapped medicine is posted as an event and the screen closes.
 * Otherwise the dosage screen opens, unless the medicine already appears in the JSON list given to
 * parseAddedData. Paging works as in the diagnosis search, with the page counter kept on the
 * activity, but an empty keyword is caught only on refresh. parseAddedData and the two setters
 * must be called before a tap for it to take them into account.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.SearchMedicActivity;
import com.fentedex.prescribe.adapter.SearchMedicAdapter;
import com.fentedex.prescribe.entity.MedicRecordsVo;
import com.fentedex.prescribe.entity.SearchMedicVo;
import com.fentedex.prescribe.model.SearchMedicModel;
import com.fentedex.prescribe.view.ISearchMedicView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMedicPresenter extends BasePresenter<SearchMedicModel, ISearchMedicView>
        implements BaseQuickAdapter.OnItemClickListener {
    private SearchMedicActivity mContext;
    private ISearchMedicView mView;
    private SearchMedicModel mModel;
    private SearchMedicAdapter mAdapter;
    /**
     * Last keyword searched, repeated by load-more requests.
     */
    private String currentName = "";
    private String idMedService;
    private String idMedPres;
    /**
     * Stays null until parseAddedData gets non-empty JSON. isAdded treats null as no medicines
     * added.
     */
    private List<DoctorsRequestVo> addedList;

    public SearchMedicPresenter(ISearchMedicView mView, SearchMedicActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new SearchMedicModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new SearchMedicAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchMedic(mContext.currentPage, mContext.pageSize, true, false, currentName);
            }
        }, recyclerView);
    }

    public void parseAddedData(String addedData) {
        // An empty string keeps any list parsed earlier instead of clearing it.
        if (TextUtils.isEmpty(addedData)) return;
        // The anonymous TypeToken subclass carries the generic list type, so Gson builds
        // DoctorsRequestVo items rather than maps.
        Type type = new TypeToken<List<DoctorsRequestVo>>() {
        }.getType();
        addedList = (List<DoctorsRequestVo>) GsonUtils.getInstance().formJson(addedData, type);
    }

    public void searchMedic(final int currentPage, final int pageSize, final boolean isLoadMore, final boolean isRefresh, final String instr) {
        this.currentName = instr;
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
            // Only a refresh short-circuits on an empty keyword. A load-more or first search still
            // sends the request with an empty instr.
            if (TextUtils.isEmpty(instr)) {
                mView.updateNullView(View.GONE);
                mAdapter.setNewData(new ArrayList<>());
                mView.refreshFinished();
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("instr", instr);
        params.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchMedic(params), new HttpReqCallback<SearchMedicVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(SearchMedicVo data) {
                mContext.dismissDialog();
                if (isRefresh) {
                    mView.refreshFinished();
                }
                if (data == null) return;
                List<MedicRecordsVo> records = data.getRecords();
                // A null record list ends load-more. Page 1 replaces the rows and switches the
                // empty-state view, and later pages are appended.
                if (records != null) {
                    if (currentPage == 1) {
                        mAdapter.setNewData(records);
                        if (records.size() > 0) {
                            mView.updateNullView(View.GONE);
                        } else {
                            mView.updateNullView(View.VISIBLE);
                        }
                    } else {
                        mAdapter.addData(records);
                    }
                    // Example with pageSize 20: 20 records allow another load and advance
                    // mContext.currentPage, while 19 or fewer end paging.
                    if (records.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(msg);
                // A failed load-more shows a failed footer, and a failed refresh stops the refresh
                // indicator; other failures only show the toast.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    /**
     * 处理数据，只保留 sdMediClass1 为 10 的药品
     */
    private List<MedicRecordsVo> parse(List<MedicRecordsVo> records) {
        if (records != null && records.size() > 0) {
            List<MedicRecordsVo> result = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                MedicRecordsVo item = records.get(i);
                if (TextUtils.equals(item.getSdMediClass1(), "10")) {
                    result.add(item);
                }
            }
            return result;
        }
        return records;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedPres() {
        return idMedPres;
    }

    public void setIdMedPres(String idMedPres) {
        this.idMedPres = idMedPres;
    }

    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MedicRecordsVo data = mAdapter.getItem(position);
        // Both ids empty means nothing is being prescribed into, so the medicine goes back through
        // the event bus and the screen closes at once.
        if (TextUtils.isEmpty(idMedService) && TextUtils.isEmpty(idMedPres)) {
            //未指定服务和处方时，直接回传选中的药品
            EventBusUtils.post(new MessageEvent<>(EventType.SELECT_SEARCH_MEDIC, data));
            mContext.finish();
        } else {
            // A medicine already in the added list is refused with a toast, and no dosage screen
            // opens.
            if (isAdded(data)) {
                mContext.showToast(R.string.gxy_jzgx_repeat_medic);
                return;
            }
            // Opens the dosage screen with the tapped record as JSON, together with the service
            // and prescription ids.
            PrescribeIntent.openAdjustDosageActivity(1, "", GsonUtils.getInstance().toJson(data), idMedService, idMedPres);
        }
    }

    /**
     * A linear scan that matches the record's medicine id against each added item's cdOrditem.
     * TextUtils.equals counts two nulls as equal, so a null medicine id matches an added item
     * whose cdOrditem is null.
     */
    private boolean isAdded(MedicRecordsVo data) {
        if (addedList == null || addedList.size() == 0) return false;
        String target = data.getIdMedicine();
        for (int i = 0; i < addedList.size(); i++) {
            if (TextUtils.equals(target, addedList.get(i).getCdOrditem())) {
                return true;
            }
        }
        return false;
    }
}
