/*
 * Shows the doctor a list of consultation services that can be opened, and sends each tap to the
 * matching setup or status page. Each time the screen resumes, getNetHosStatus fetches the service
 * and certification state. The callback stores the two certification flags and service1..service5,
 * then rebuilds servicePermissList in place and notifies the adapter built in processLogic. The
 * click listener reads the same fields. checkIdentity or checkVip must return true, and the row's
 * status entry must be non-null, before any page opens.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.ServicePermiss;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationVipActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServicePermissionActivity extends BaseAppCompatActivity {

    /**
     * Filled in by ServicePermissionActivity_ViewBinding from the layout set in loadViewLayout.
     */
    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * The adapter holds this same list instance, so refreshes clear and refill it rather than
     * assigning a new list.
     */
    private List<ServicePermiss> servicePermissList = new ArrayList<>();
    private CommonAdapter<ServicePermiss> adapter;
    /**
     * Certification state read by checkVip. It starts at "0", so before any fetch the cloud room
     * row shows the certify prompt.
     */
    private String fgCertify = "0";
    /**
     * Review state read by checkIdentity. It keeps its last value when a response has no
     * doctorInfo.
     */
    private String fgIdtstatus = "0";
    /**
     * Parsed from the servicesStatus JSON object and keyed by service code. service1..service5 are
     * looked up from it.
     */
    private Map<String, HomeInfo.ServiceStatus> mServicesStatus;
    private HomeInfo.ServiceStatus service1;//图文
    private HomeInfo.ServiceStatus service2;//视频
    private HomeInfo.ServiceStatus service3;//电话
    private HomeInfo.ServiceStatus service4;//远程会诊
    private HomeInfo.ServiceStatus service5;//云诊室
    /**
     * When it equals 1, the phone and cloud room rows are also listed.
     */
    private int cdStru;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_permission);
        setRightTextVisibility(false);
        setShownTitle("服务权限开通");
        umEventId = "05008";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes servicePermissList, which is the list backing the adapter, so
                // the row's type selects the branch.
                int type = servicePermissList.get(position).getType();
                switch (type) {
                    case 1://图文服务设置
                        MobclickAgent.onEvent(mContext,"hmtc_ysapp_15002");
                        // The identity check comes first so its dialog still shows when the
                        // service entry is missing. Only navigation is skipped on null.
                        if (!checkIdentity(1))
                            return;
                        if (service1 == null)
                            return;

                        // The shown price and its allowed bounds are passed so the agreement page
                        // can present and limit the price for pageType 1.
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType", 1)
                                .putExtra("price", service1.getShownPrice())
                        .putExtra("maxPrice",service1.getMaxPrice())
                        .putExtra("minPrice",service1.getMinPrice())
                                .putExtra("isOpen", service1.isOpen()));

                        break;
                    case 2://视频服务设置

                        if (!checkIdentity(2))
                            return;
                        if (service2 == null)
                            return;

                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType", 2)
                                .putExtra("isOpen", service2.isOpen()));
                        break;
                    case 3://电话服务设置
                        MobclickAgent.onEvent(mContext,"hmtc_ysapp_15003");
                        if (!checkIdentity(3))
                            return;
                        if (service3 == null)
                            return;

                        startActivity(new Intent(mContext, PhoneServiceActivity.class)
                                .putExtra("isOpen", service3.isOpen()));

                        break;
                    case 4://远程服务设置
                        MobclickAgent.onEvent(mContext,"hmtc_ysapp_15006");
                        if (!checkIdentity(4))
                            return;
                        if (service4 == null)
                            return;

                        // Row type 4 maps to pageType 3 on AgreementActivity. Only the shown price
                        // is passed here, with no bounds.
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType", 3)
                                .putExtra("price", service4.getShownPrice())
                                .putExtra("isOpen", service4.isOpen()));
                        break;
                    case 5://云诊室设置
                        if (!checkVip())
                            return;
                        if (service5 == null)
                            return;

                        // Status "0" opens the setup page. For "1", "2" or "9" the whole status
                        // object goes to the status page under "NetHosStatus". Any other value,
                        // such as "5", opens nothing.
                        switch (service5.getServiceStatus()) {//"0" 进入设置页，"1"/"2"/"9" 进入状态页
                            case "0":
                                startActivity(new Intent(mContext, CloudConsultingRoomServiceActivity.class));
                                break;
                            case "1":
                            case "2":
                            case "9":
                                startActivity(new Intent(mContext, CloudConsultingRoomStatusActivity.class)
                                        .putExtra("NetHosStatus", service5));
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext,"hmtc_ysapp_15001");
        setShowLogoLoading(true);
        // Read once here, so later fetches on resume reuse this value.
        cdStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);

        // Each row's open flag enables both containers, picks the open or unopened sub-icon and
        // shows tv_open. For example, open=false greys out the row and hides the label.
        adapter = new CommonAdapter<ServicePermiss>(mContext, servicePermissList, R.layout.item_service_permission) {
            @Override
            public void convert(ViewHolder holder, ServicePermiss item) {
                holder.setEnable(R.id.llRoot,item.getOpen());
                holder.setEnable(R.id.rlSubRoot,item.getOpen());
                holder.setBackground(R.id.llRoot, R.drawable.selector_service_permission);
                holder.setBackground(R.id.rlSubRoot, R.drawable.selector_service_permission2);
                holder.setImageView(R.id.iv_icon, item.getIconResId());
                holder.setText(R.id.tv_name, item.getName());
                holder.setImageView(R.id.iv_sub_icon, item.getOpen() ? R.mipmap.ic_permission_open : R.mipmap.ic_permission_unopened);
                holder.setVisibility(R.id.tv_open, item.getOpen());

            }
        };

        lv_content.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets a change made on a setup page show as soon as the user
        // returns.
        getNetHosStatus();
    }

    /**
     * 获取网络医院状态（各类服务的详细状态）
     */
    private void getNetHosStatus() {
        // The request is sent with an empty parameter map. Results arrive through the callback
        // below, which updates the shared fields.
        new OkHttpUtil(mContext, ConstantURLs.GET_SERVICE_STATUS, new HashMap(), true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObj) {

                JSONObject jsonData = jsonObj.optJSONObject("data");
                // Without a data object, the previous flags, services and rows all stay as they
                // were.
                if (null == jsonData) {
                    return;
                }
                JSONObject doctorInfo = jsonData.optJSONObject("doctorInfo");
                if (null != doctorInfo) {
                    // optString returns an empty string for a missing key. That value matches no
                    // case in checkIdentity or checkVip, so those return false without a dialog.
                    fgCertify = doctorInfo.optString("fgCertify");
                    fgIdtstatus = doctorInfo.optString("fgIdtstatus");
                }
                String servicesStatus = jsonData.optString("servicesStatus");
                if (!TextUtils.isEmpty(servicesStatus)) {
                    mServicesStatus = GsonUtil.getGson().fromJson(servicesStatus, new TypeToken<Map<String, HomeInfo.ServiceStatus>>() {
                    }.getType());
                    // Rows are cleared only after a non-null map is parsed, so an empty or null
                    // result leaves the old list showing.
                    if (mServicesStatus != null) {
                        servicePermissList.clear();

                        service1 = mServicesStatus.get("10007");//图文
                        service2 = mServicesStatus.get("");//视频
                        service3 = mServicesStatus.get("10002");//电话
                        service4 = mServicesStatus.get("10008");//远程
                        service5 = mServicesStatus.get("10020");//云诊室


                        // Rows are added in the order image-text, phone, remote, cloud room, and
                        // only for service entries that exist.
                        if (null != service1) {
                            if (cdStru == 1) {
                                servicePermissList.add(new ServicePermiss("图文咨询", 1, service1.isOpen()));
                            }else {
                                servicePermissList.add(new ServicePermiss("图文咨询", 1, service1.isOpen()));
                            }

                        }
                        if (null != service3&&cdStru == 1) {
                            servicePermissList.add(new ServicePermiss("电话咨询", 3, service3.isOpen()));
                        }
                        if (null != service4) {
                            servicePermissList.add(new ServicePermiss("远程会诊", 4, service4.isOpen()));
                        }
                        if (null != service5&&cdStru == 1) {
                            // The cloud room row counts as open only when its status is "2". A
                            // status of "1" is still drawn as unopened.
                            servicePermissList.add(new ServicePermiss("云诊室", 5, TextUtils.equals(service5.getServiceStatus(), "2")));
                        }

                        // Uses the adapter created in processLogic to redraw the rebuilt rows.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // On failure the list and flags are left unchanged and only a toast is shown.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }




    /**
     * 校验是否达到Vip状态
     *
     * @return true-已经达到Vip状态
     */
    private boolean checkVip() {

        // Returns true only for "2". "0" and "9" offer a route to +V certification, "1" says
        // review is pending, and any other value returns false with no dialog.
        switch (fgCertify) {//获取认证的状态：0-未认证；1-待审核；2-认证成功；9-驳回
            case "0":
            case "9":
                DisplayUtil.showIOSAlertDialog(mContext, "",
                        "  \n通过医生资质+V认证后\n才能开通云诊室哦\n  ",
                        "去认证", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, UserAuthenticationVipActivity.class));
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case "1":
                DisplayUtil.showIOSAlertDialog(mContext, "",
                        "  \n您的+v认证资料正在审核中，\n请耐心等待\n  ",
                        "我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case "2":
                return true;
        }

        return false;
    }

    /**
     * 校验医师认证状态
     * 0 未认证
     * 1 正在审核
     * 2 认证通过
     * 9 驳回
     *
     * @param type 服务项 1-图文服务；2,视频通话；3-电话服务；4-远程会诊服务；
     * @return true-已通过医师认证
     */
    private boolean checkIdentity(int type) {
        // Returns true only for "2". "0" and "9" prompt the user to certify, "1" says review is
        // pending, and any other value returns false silently.
        switch (fgIdtstatus) {//获取审核状态；
            case "0":
            case "9":
                String showText = "";
                if (1 == type) {//图文服务
                    showText = "  \n通过医师认证后，方可开通图文咨询\n  ";
                } else if (2 == type) {//视频服务：不显示提示文字
                } else if (3 == type) {//电话服务
                    showText = "  \n通过医师认证后，方可开通电话服务\n  ";
                } else {//远程服务
                    showText = "  \n通过医师认证后，方可开通远程会诊\n  ";
                }

                DisplayUtil.showIOSAlertDialog(mContext, "",
                        showText,
                        "去认证", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                break;
            case "1":
                DisplayUtil.showIOSAlertDialog(mContext, "",
                        "  \n您的认证资料正在审核中，请耐心\n等待。\n  ",
                        "我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case "2":
                return true;
        }

        return false;
    }

}
