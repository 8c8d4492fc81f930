/*
 * Backs a follow-up plan detail screen. It loads the plan from the server, pushes the plan's
 * fields to the view and its task list into the adapter, and sends plan and task changes: pause or
 * resume, period change, task cancel and task date change. Each write sends a version number,
 * either detailVerNo or the task's own verNo. After a success it marks the view as needing refresh
 * and, except for a date change, reloads the detail. Period choices come from a dictionary that is
 * split into a type list, a month list and a year list, and the plan's current type picks which
 * list the dialog shows. setAdapter must run before a detail load succeeds, because the success
 * handler uses mAdapter and tvDesc.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpDetailActivity;
import com.fentedex.moudle_patient.adapter.FollowUpDetailAdapter;
import com.fentedex.moudle_patient.bean.FollowUpDetailVo;
import com.fentedex.moudle_patient.bean.FollowUpTasksVo;
import com.fentedex.moudle_patient.bean.PeriodBean;
import com.fentedex.moudle_patient.bean.PeriodVo;
import com.fentedex.moudle_patient.model.FollowUpDetailModel;
import com.fentedex.moudle_patient.view.IFollowUpDetailView;
import com.fentedex.moudle_patient.widget.dialog.CircleDialog;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.picker.materialCalendarview.MaterialCalendarViewDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Registered as the adapter's item click listener in setAdapter, so taps on task rows come back to
 * onItemClick.
 */
public class FollowUpDetailPresenter extends BasePresenter<FollowUpDetailModel, IFollowUpDetailView> implements
  BaseQuickAdapter.OnItemClickListener {
  private IFollowUpDetailView mView;
  private FollowUpDetailActivity mContext;
  private FollowUpDetailModel mModel;
  private FollowUpDetailAdapter mAdapter;
  /**
   * Taken from the footer inflated in setAdapter and filled by updateFollowDesc, so it is null
   * until setAdapter runs.
   */
  private TextView tvDesc;

  /**
   * typeList keeps dictionary entries whose cdSdca is 201 or 202, and its size of 2 tells
   * getFollowCircle the dictionary is already loaded. The two lists below hold the child entries,
   * grouped by cdPar.
   */
  private List<PeriodVo> typeList = new ArrayList<>();
  private List<PeriodVo> monthCircleList = new ArrayList<>();
  private List<PeriodVo> yearCircleList = new ArrayList<>();
  /**
   * Copied from the plan's tpVisit. "201" selects the month list and "202" the year list in
   * loadCircleDialog, and it also picks web page type 5 or 6 in onItemClick.
   */
  private String currentType = "";
  /**
   * Patient fields from here to address are cached by each detail load and later passed to the web
   * page in onItemClick; idPern comes from the constructor.
   */
  private String idPern;
  private String nmPern;
  private String nmSex;
  private int age;
  /**
   * Version sent with plan-level writes. It is replaced by the detail load and by the Integer
   * returned from a pause or period change.
   */
  private int detailVerNo = 0;
  private String comTele;
  /**
   * Set by followUpDetail and reused by updateCircle and by the reloads after a write.
   */
  private String idVisitPlan;
  private String contractTime;
  private String bod;
  private String address;

  private CircleDialog circleDialog;

  public FollowUpDetailPresenter(IFollowUpDetailView view, FollowUpDetailActivity context, String id) {
    super(view);
    this.mView = view;
    this.mContext = context;
    idPern = id;
    mModel = new FollowUpDetailModel();
  }

  public void setAdapter(RecyclerView recyclerView) {
    // The adapter is created only once, but each call inflates a new footer and reassigns tvDesc
    // to it.
    if (mAdapter == null) {
      mAdapter = new FollowUpDetailAdapter(mContext, this);
    }
    View footView = LayoutInflater.from(mContext).inflate(R.layout.gxy_jzgx_followup_detail_footer, null);
    tvDesc = footView.findViewById(R.id.tv_desc);
    mAdapter.addFooterView(footView);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  public void followUpDetail(String idPlan, final boolean refresh) {
    // An empty id returns at once, so no request is sent and no dialog is shown.
    if (TextUtils.isEmpty(idPlan)) {
      return;
    }
    idVisitPlan = idPlan;
    // refresh true shows the delay-close dialog, which both callbacks dismiss. The reloads after
    // writes pass false and dismiss the plain dialog instead, which the write's onStart opened.
    if (refresh) {
      mContext.showDelayCloseDialog();
    }
    Map<String, Object> map = new HashMap<>();
    map.put("idVisitPlan", idPlan);
    HttpReqHelper.reqHttpResBean(mContext, mModel.followUpDetail(map), new HttpReqCallback<FollowUpDetailVo>() {
      @Override
      public void onSuccess(FollowUpDetailVo result) {
        if (refresh) {
          mContext.dismissDelayCloseDialog();
        }else {
          mContext.dismissDialog();
        }
        // A null result keeps the previous fields, version and task list unchanged.
        if (result == null) {
          return;
        }
        currentType = result.getTpVisit();
        nmPern = result.getNmPern();
        nmSex = result.getNmSex();
        bod = result.getBod();
        contractTime = result.getContractTime();
        age = result.getAge();
        comTele = result.getComTele();
        String addrCounty = result.getAddrCounty();//区
        String addrProv = result.getAddrProv();//省
        String addrCity = result.getAddrCity();//市
        // Joins province, city and county in that order, with nulls as empty text; a null city
        // yields the province followed directly by the county.
        address = EmptyUtils.nullAsNil(addrProv) + EmptyUtils.nullAsNil(addrCity) + EmptyUtils.nullAsNil(addrCounty);
        mView.updatePerPlan(nmPern, result.getNmVisitPlan());
        mView.updateDate(result.getDtmPlanStart(), result.getDtmPlanEnd());
        mView.updateCircle(result.getNaPeriod());
        mView.updatePauseStatus(result.getFgVisitStatus());
        updateFollowDesc(result.getDescVisitTemplate());

        // Keeps the server version so the next plan-level write sends it.
        detailVerNo = result.getVerNo();
        List<FollowUpTasksVo> tasksVos = result.getFollowUpTasks();
        mAdapter.setNewData(tasksVos);
      }

      @Override
      public void onFailure(String code, String msg, boolean isNetError) {
        if (refresh) {
          mContext.dismissDelayCloseDialog();
        }else {
          mContext.dismissDialog();
        }
        mView.showToast(msg);
      }
    });
  }

  /**
   * 暂停/启动随访计划
   * @param idPlan
   * @param isOpen
   */
  private void pauseFollowUp(String idPlan, boolean isOpen) {
    Map<String, Object> params = new HashMap<>();
    params.put("idVisitPlan", idPlan);
    // Sends the version from the last detail load or the last successful plan write.
    params.put("verNo", detailVerNo);
    RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
    HttpReqHelper.reqHttpResBean(mContext, mModel.followUpPause(requestBody), new HttpReqCallback<Integer>() {
      @Override
      public void onStart() {
        super.onStart();
        mContext.showDialog();
      }

      @Override
      public void onSuccess(Integer result) {
        mContext.dismissDialog();
        mView.updateNeedRefresh(true);
        // The need-refresh flag is set even when the result is null, but the version and the
        // reload only follow a non-null result.
        if (result != null) {
          detailVerNo = result;
          // isOpen means the plan is being resumed, so the status shown becomes "0"; pausing shows
          // "1". A reload without the refresh dialog follows.
          if (isOpen) {
            mView.updatePauseStatus("0");
          }else {
            mView.updatePauseStatus("1");
          }
          followUpDetail(idPlan, false);
        }
      }

      @Override
      public void onFailure(String code, String msg, boolean isNetError) {
        mContext.dismissDialog();
        mView.showToast(msg);
      }
    });
  }

  /**
   * 修改随访周期
   */
  private void updateCircle(String cdSdca, String cdNa) {
    Map<String, Object> params = new HashMap<>();
    params.put("idVisitPlan", idVisitPlan);
    params.put("sdPeriod", cdSdca);
    params.put("verNo", detailVerNo);
    RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
    HttpReqHelper.reqHttpResBean(mContext, mModel.updateCircle(requestBody), new HttpReqCallback<Integer>() {
      @Override
      public void onStart() {
        super.onStart();
        mContext.showDialog();
      }

      @Override
      public void onSuccess(Integer result) {
        mContext.dismissDialog();
        mView.updateNeedRefresh(true);
        if (result != null) {
          detailVerNo = result;
          // Shows the chosen period name at once, before the reload brings the server's value.
          mView.updateCircle(cdNa);
          followUpDetail(idVisitPlan, false);
        }
      }

      @Override
      public void onFailure(String code, String msg, boolean isNetError) {
        mContext.dismissDialog();
        mView.showToast(msg);
      }
    });
  }

  /**
   * 随访任务取消
   * @param taskVo
   */
  public void cancleTask(FollowUpTasksVo taskVo) {
    Map<String, Object> params = new HashMap<>();
    params.put("idVisitRec", taskVo.getIdVisitRec());
    // A task write uses the task's own verNo, not the plan-level detailVerNo.
    params.put("verNo", taskVo.getVerNo());
    RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
    HttpReqHelper.reqHttpResBean(mContext, mModel.cancelTask(requestBody), new HttpReqCallback<Integer>() {
      @Override
      public void onStart() {
        super.onStart();
        mContext.showDialog();
      }

      @Override
      public void onSuccess(Integer result) {
        mContext.dismissDialog();
        mView.updateNeedRefresh(true);
        // The returned Integer is not stored; the reload brings fresh task versions.
        if (result != null) {
          followUpDetail(idVisitPlan, false);
        }
      }

      @Override
      public void onFailure(String code, String msg, boolean isNetError) {
        mContext.dismissDialog();
        mView.showToast(msg);
      }
    });
    // Logs the analytics event as soon as the request is issued, whatever its outcome.
    AppUtils.mobclickAgent("hmtc_ysapp_29010");
  }

  public void initCalendarViewDialog(FollowUpTasksVo tasksVo, int position) {
    // The dialog comes from getSingleMaterialCalendarViewDialog, and a new listener is set on it
    // on every call.
    MaterialCalendarViewDialog dialog = MaterialCalendarViewDialog.getSingleMaterialCalendarViewDialog(mContext);
    dialog.setListener(new MaterialCalendarViewDialog.OnRangeTimesListener() {
      @Override
      public void OnRangeTimes(List<String> time) {
        // An empty or null selection does nothing and leaves the dialog open.
        if (time != null && time.size() > 0) {
          String dateStr = time.get(0);
          try {
            // Moves the picked yyyy-MM-dd date forward by one calendar month before sending.
            // Calendar clamps the day when the next month is shorter. If parsing fails, the picked
            // text is sent unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dtmPlan = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtmPlan);
            calendar.add(Calendar.MONTH, 1);
            dateStr = format.format(calendar.getTime());
          } catch (ParseException e) {
            e.printStackTrace();
          }
          dialog.dismiss();
          updateTaskDate(dateStr, tasksVo, position);
          AppUtils.mobclickAgent("hmtc_ysapp_29008");
        }
      }
    });
    dialog.show();
  }

  /**
   * 修改具体任务时间
   * @param dateStr
   * @param tasksVo
   * @param position
   */
  public void updateTaskDate(String dateStr, FollowUpTasksVo tasksVo, int position) {
    Map<String, Object> params = new HashMap<>();
    params.put("dtmVisitPlan", dateStr);
    params.put("idVisitRec", tasksVo.getIdVisitRec());
    params.put("verNo", tasksVo.getVerNo());
    RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
    HttpReqHelper.reqHttpResBean(mContext, mModel.updateTaskDate(requestBody), new HttpReqCallback<Integer>() {
      @Override
      public void onStart() {
        super.onStart();
        mContext.showDialog();
      }

      @Override
      public void onSuccess(Integer result) {
        mContext.dismissDialog();
        mView.updateNeedRefresh(true);
        if (result != null) {
          // On success only this item is patched, with the new version and the new date, and only
          // its row is redrawn; there is no full reload.
          tasksVo.setVerNo(result);
          tasksVo.setDtmVisitPlan(dateStr);
          if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
          }
        }
      }

      @Override
      public void onFailure(String code, String msg, boolean isNetError) {
        mContext.dismissDialog();
        mView.showToast(msg);
      }
    });
  }

  public void initPauseDialog(String idPlan, boolean isOpen) {
    // Uses the pause tip by default and the resume tip when isOpen. Only the positive button calls
    // pauseFollowUp.
    String msg = mContext.getString(R.string.gxy_jzgx_follow_up_pause_tip);
    if (isOpen) {
      msg = mContext.getString(R.string.gxy_jzgx_follow_up_open_tip);
    }
    CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "",
            msg, mContext.getString(R.string.gxy_jzgx_yes), mContext.getString(R.string.gxy_jzgx_no),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                pauseFollowUp(idPlan, isOpen);
              }
            }, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            });
  }

  public void initCancelTaskDialog(FollowUpTasksVo taskVo) {
    // Only the confirm button sends the cancel request; the other button just closes the dialog.
    String msg = mContext.getString(R.string.follow_up_cancel_tip);
    CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "",
            msg, mContext.getString(R.string.gxy_jzgx_ok), mContext.getString(R.string.gxy_jzgx_cancel),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                cancleTask(taskVo);
              }
            }, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            });
  }

  public void getFollowCircle() {
    // Once both the 201 and the 202 type entries are collected, the cached lists are reused and
    // nothing is fetched.
    if (typeList.size() == 2) {
      loadCircleDialog();
      return;
    }
    HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("sdPeriod"), new HttpDictionaryCallback() {
      @Override
      public void onStart() {
        mContext.showDialog();
      }

      @Override
      public void onSuccess(LinkedHashMap<String, Object> map) {
        mContext.dismissDialog();
        if (map != null) {
          // The map is turned back into JSON and parsed again to get a typed PeriodBean with its
          // sdPeriod list.
          Gson gson = new Gson();
          Gson mGson = new Gson();
          PeriodBean periodBean = mGson.fromJson(gson.toJson(map), PeriodBean.class);
          if (periodBean == null) {
            return;
          }
          List<PeriodVo> periodVos = periodBean.getSdPeriod();
          // A null or empty list returns without showing the dialog.
          if (periodVos == null || periodVos.size() == 0) {
            return;
          }
          for (int i = 0; i < periodVos.size(); i++) {
            PeriodVo vo = periodVos.get(i);
            // An entry can land in typeList and also in a child list, because the two checks are
            // independent.
            String cdSdca = vo.getCdSdca();  //201-月   202-年
            if (TextUtils.equals(cdSdca, "201") || TextUtils.equals(cdSdca, "202")) {
              typeList.add(vo);
            }
            String cdPar = vo.getCdPar();
            if (TextUtils.equals(cdPar, "201")) {
              monthCircleList.add(vo);
            }
            if (TextUtils.equals(cdPar, "202")) {
              yearCircleList.add(vo);
            }
          }
          // The dialog opens only after all entries are sorted into their lists.
          loadCircleDialog();
        }
      }

      @Override
      public void onFailure(String code, String desc, boolean isNetError) {
        mContext.dismissDialog();
        mView.showToast(desc);
      }
    });
  }

  public void initContactDialog(List<PeriodVo> periodVoList) {
    // The dialog and its listener are made once. Later calls only reload the given list before
    // showing it. Picking an entry closes the dialog and sends its code and name to updateCircle.
    if (circleDialog == null) {
      circleDialog = CircleDialog.getInstance(mContext);
      circleDialog.setContactItemClickListener(new CircleDialog.ContactItemClickListener() {
        @Override
        public void itemClick(PeriodVo periodVo) {
          circleDialog.dismiss();
          updateCircle(periodVo.getCdSdca(), periodVo.getNaSdca());
        }
      });
    }
    circleDialog.loadData(periodVoList, 1);
    circleDialog.show();
  }

  public void loadCircleDialog() {
   // A currentType other than 201 or 202, including the initial empty value, opens no dialog.
   if (TextUtils.equals(currentType, "201")) {//月
      initContactDialog(monthCircleList);
    }else if (TextUtils.equals(currentType, "202")) {//年
      initContactDialog(yearCircleList);
    }
  }

  @Override
  public void onDetachedView() {
    // Clears the view and model references when the view detaches.
    mView = null;
    mModel = null;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Repeated taps that come too fast are ignored.
    if (OneClickUtils.isFastClick()) return;
    FollowUpTasksVo taskVo = mAdapter.getItem(position);
    String status = taskVo.getFgStatTask();//随访状态：4-已过期、5-已取消
    // Status "4" and "5" only show a toast and stop, so the web page is not opened.
    if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "4")) {
      mContext.showToast("本次随访已过期");
      return;
    } else if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "5")) {
      mContext.showToast("本次随访已取消");
      return;
    }

    String url = taskVo.getAnalysisTpl();
    String nmVisitRec = taskVo.getNmVisitRec();
    // Type 5 is the default, and 6 is used when the plan type is "202".
    int type = 5;
    if (TextUtils.equals(currentType, "202")) {
      type = 6;
    }
    String sdBizCat = taskVo.getCdDynBizSd();
    String fgModel = taskVo.getFgModify();
    String idVisitRec = taskVo.getIdVisitRec();

    String noRecord = taskVo.getSdBiz();
    String dtmVisitPlan = taskVo.getDtmVisitPlan();
    String showBod = "";
    // bod is parsed as a number of milliseconds and shown as yyyy-MM-dd. An empty bod sends an
    // empty string.
    if (!TextUtils.isEmpty(bod)) {
      showBod = DateUtils.getDateYMD(Long.parseLong(bod), "yyyy-MM-dd");
    }
    int cdVisitType = taskVo.getNoVisit();
    // sdBizCat is passed in two argument positions; the patient fields come from the last detail
    // load.
    CommonIntent.openBaseWebViewActivity(mContext, type, url, nmVisitRec, sdBizCat, idPern, fgModel, idVisitRec,
            noRecord, sdBizCat, nmPern, nmSex, age, address, comTele, contractTime, dtmVisitPlan, showBod, cdVisitType);
    AppUtils.mobclickAgent("hmtc_ysapp_29007");
    AppUtils.mobclickAgent("hmtc_ysapp_29009");
  }

  /**
   * 随访说明
   * @param desc
   */
  private void updateFollowDesc(String desc) {
    // An empty description leaves the footer's earlier text in place.
    if (!TextUtils.isEmpty(desc)) {
      tvDesc.setText(desc);
    }
  }

}
