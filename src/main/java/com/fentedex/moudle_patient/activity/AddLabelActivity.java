/*
 * Creates a patient label from a name typed into et_label and the patients listed in an embedded
 * LabelAddPatFragment. The fragment's save callback hands over the selected PatientVo list. The
 * activity reduces that list to idPern values and sends them with the name in an addLabel request.
 * Results for request code 10001 carry a patient list, which is pushed into the fragment. On
 * success a RefreshLabelEvent is posted, and the created LabelVo is returned to the caller as the
 * "labelVo" extra with RESULT_OK before the page closes.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.event.RefreshLabelEvent;
import com.fentedex.moudle_patient.fragment.LabelAddPatFragment;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <新建患者标签>
 */
public class AddLabelActivity extends BaseActivity {

    private EditText et_label;
    private LabelAddPatFragment labelAddPatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_add_label;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("新建标签");
        et_label = findViewById(R.id.et_label);

        labelAddPatFragment = new LabelAddPatFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_labelAddPat,labelAddPatFragment,"labelAddPatFragment");
        // The transaction runs synchronously, so the fragment is attached before initView returns,
        // and it does not throw if the activity's state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void setListener() {
       // The name is trimmed, so whitespace-only input counts as empty and only shows the toast.
       // ids stays null when nothing is selected, so taskAddLabel leaves out the idPerns key
       // instead of sending an empty list. For example, two selected patients give two idPern
       // strings in list order.
       labelAddPatFragment.setSaveOnClickListener(list->{
           String s = et_label.getText().toString().trim();
           if("".equals(s)) {
                showToast("请输入标签名称");
           }else {
               List<String> ids = null;
               if(!EmptyUtils.isEmpty(list)) {
                   ids = new ArrayList<>();
                   for(PatientVo vo:list) {
                       ids.add(vo.idPern);
                   }
               }

               taskAddLabel(s,ids);
           }
       });
    }

    @Override
    public void loadData() {
        AppUtils.mobclickAgent("hmtc_ysapp_28004");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK && 10001==requestCode) {
            // The extra comes back as a Serializable and is cast unchecked to a PatientVo list
            // before it replaces the fragment's data.
            List<PatientVo> pats = (List<PatientVo>) data.getSerializableExtra("patientVos");
            labelAddPatFragment.setNewData(pats);
            AppUtils.mobclickAgent("hmtc_ysapp_28006");
        }
    }


    /**
     * The request body always has nmLabel and has idPerns only when ids is non-null. HttpReqHelper
     * routes the response to onSuccess or onFailure.
     */
    private void taskAddLabel(String name, List<String> ids) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("nmLabel",name);
        if(null!=ids) {
            map.put("idPerns",ids);
        }
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().addLabel(map),new HttpReqCallback<LabelVo>() {
            @Override
            public void onSuccess(LabelVo bean) {
                // 刷新 对应标签
                EventBus.getDefault().post(new RefreshLabelEvent());

                Intent intent = new Intent();

                // sumPern is overwritten with the number of submitted ids, so three patients give
                // 3. With no ids, the server's value is kept.
                if(!EmptyUtils.isEmpty(ids)) {
                    bean.sumPern = ids.size();// 重新设置患者数量
                }

                intent.putExtra("labelVo",bean);
                // The result is set before finish() so that the calling screen receives the new
                // label.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // On failure the page stays open, and the entered name and selection remain for a
                // retry.
                showToast(msg);
            }
        });
    }

}
