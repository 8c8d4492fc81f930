/*
 * Loads the patient list for an employee id, caches it in the local database, and offers helpers
 * for filtering, first-letter indexing, sorting and scrolling. loadData stores the fragment,
 * context and refresh layout, records storage permission in PatientManage.isHaveAuthority, and
 * then calls refreshData. refreshData's callbacks use those stored fields, so loadData must run
 * first. On success each patient is stamped with the employee id and that employee's cached rows
 * are replaced on an IO thread. Only after that are the dialog dismissed and the list given to the
 * view on the main thread.
 */
package com.fentedex.moudle_patient.presenter;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.fragment.PatientListFragment;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientListPresenter extends BasePresenter<PatientContract.PatientListContract.IModel, PatientContract.PatientListContract.IView> {

    /**
     * Set by loadData and used by the callbacks of later refreshData calls; it may be null.
     */
    private SmartRefreshLayout refreshLayout;
    private PatientListFragment mFragment;
    private Context mContext;

    public PatientListPresenter(PatientContract.PatientListContract.IModel mModel, PatientContract.PatientListContract.IView mView) {
        super(mModel, mView);
    }

    /**
     * The view is cast to RxFragment in refreshData, so it must be one.
     */
    public void loadData(PatientListFragment fragment, Context context, String emp, SmartRefreshLayout refreshLayout, boolean onlyReadOwnPatients, boolean show) {
        this.refreshLayout = refreshLayout;
        this.mFragment = fragment;
        this.mContext = context;
        this.onlyRead = onlyReadOwnPatients;
        // Needs mContext, which is why the context is stored first; the check runs again on every
        // loadData.
        PatientManage.isHaveAuthority = isHavePermissions();
        refreshData(emp, onlyReadOwnPatients, show);
    }

    private boolean onlyRead;

    public void refreshData(String emp, boolean onlyReadOwnPatients, boolean show) {
        HttpReqHelper.reqHttpResBean((RxFragment) mView, mModel.getNetData(emp), new HttpReqCallback<List<PatientVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown only when show is true, but every outcome calls
                // dismissDialog.
                if (show) mFragment.showDialog();
            }

            @Override
            public void onSuccess(List<PatientVo> data) {
                // Ends a pull-to-refresh on success; onFailure does the same.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A null result clears the view's list and leaves the cached rows untouched.
                if (data == null) {
                    mFragment.dismissDialog();
                    mView.setAdapterData(null);
                    return;
                }

                // Stamps the employee id so the saved rows match the deleteAll(emp) done before
                // saving.
                for (PatientVo patientVo : data) {
                    patientVo.idEmp = emp;
                }

                // Deletes before saving, so patients no longer returned for this employee leave
                // the cache. The view is updated only after the write, through onNext, and not at
                // all if the stream was disposed first.
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    PatientManage.deleteAll(emp);
                    PatientManage.saveAll(data);
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            mFragment.dismissDialog();
                            mView.setAdapterData(data);
                        });
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                mFragment.dismissDialog();
                mView.showToast(msg);
            }
        });

    }

    //判断是否有读写存储的权限
    private boolean isHavePermissions() {
        boolean isHaveWritePerm = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        boolean isHaveReadPerm = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        return isHaveWritePerm && isHaveReadPerm;
    }

    /**
     * 绿色集合
     */
    public List<PatientVo> getGreen(List<PatientVo> data) {
        // Keeps input order; data must not be null.
        List<PatientVo> patientVos = new ArrayList<>();
        for (PatientVo patientVo : data) {
            if (patientVo.isGreen())
                patientVos.add(patientVo);

        }
        return patientVos;
    }

    /**
     * 红色集合
     */
    public List<PatientVo> getRed(List<PatientVo> data) {
        List<PatientVo> patientVos = new ArrayList<>();
        for (PatientVo patientVo : data) {
            if (patientVo.isRed())
                patientVos.add(patientVo);
        }
        return patientVos;
    }

    /**
     * 有量表的集合
     */
    public List<PatientVo> getScaleVos(List<PatientVo> data) {
        // A patient matching several colours is added once, because the tests are joined with or.
        List<PatientVo> patientVos = new ArrayList<>();
        for (PatientVo patientVo : data) {
            if (patientVo.isRed() || patientVo.isYellow() || patientVo.isGreen())
                patientVos.add(patientVo);
        }
        return patientVos;
    }

    /**
     * VIP集合
     */
    public List<PatientVo> getVip(List<PatientVo> data) {
        List<PatientVo> patientVos = new ArrayList<>();
        for (PatientVo patientVo : data) {
            if (patientVo.isVip())
                patientVos.add(patientVo);

        }
        return patientVos;
    }

    /**
     * 获取黄色集合
     */
    public List<PatientVo> getYellow(List<PatientVo> data) {
        List<PatientVo> patientVos = new ArrayList<>();
        for (PatientVo patientVo : data) {
            if (patientVo.isYellow())
                patientVos.add(patientVo);

        }
        return patientVos;
    }

    /**
     * Returns distinct head letters in first-seen order; for example, heads A, B, A, # give [A, B,
     * #]. Null data gives an empty list.
     */
    public ArrayList<String> getLetter(List<PatientVo> data) {
        ArrayList<String> letter = new ArrayList<>();
        if (data == null) {
            return letter;
        }
        for (PatientVo patientVo : data) {
            if (!letter.contains("" + patientVo.getHeadLetter())) {
                letter.add("" + patientVo.getHeadLetter());
            }
        }
        return letter;
    }

    public void sorting(List<PatientVo> data) {
        // "#" sorts after every letter and other heads compare as strings; for example, heads B,
        // #, A become A, B, #. The list is sorted in place, and Collections.sort keeps equal heads
        // in their original order.
        Collections.sort(data, (o1, o2) -> {
            if (("" + o2.getHeadLetter()).equals("#")) {
                return ("" + o1.getHeadLetter()).equals("#") ? 0 : -1;
            } else if (("" + o1.getHeadLetter()).equals("#")) {
                return 1;
            } else {
                return ("" + o1.getHeadLetter()).compareTo("" + o2.getHeadLetter());
            }
        });
    }

    /**
     * Marks every patient whose idPern matches with vipLever 1, changes the list in place and
     * returns it. idPern must be non-null whenever data has entries. Null or empty data is
     * returned as is.
     */
    public List<PatientVo> setVip(String idPern, List<PatientVo> data) {
        if (!EmptyUtils.isEmpty(data)) {
            for (PatientVo patientVo : data) {
                if (idPern.equals(patientVo.idPern)) {
                    patientVo.vipLever = 1;
                }
            }
        }
        return data;
    }

    /**
     * Scrolls to the first index whose head letter equals the tapped letter, which is the start of
     * that group once sorting has run. No match or null data does nothing.
     */
    public void setSideBarClick(String letter, List<PatientVo> data) {
        if (data != null) {
            for (int i = 0; data.size() > i; i++) {
                if (letter.equals(String.valueOf(data.get(i).getHeadLetter()))) {
                    mView.scrollToPositionFromTop(i);
                    return;
                }
            }
        }
    }
}
