/*
 * Lets a doctor switch a voice-call service on or off and manage its schedule plans through four
 * server endpoints called via OkHttpUtil. The check box cbSelect holds the on/off state: it starts
 * from the "isOpen" intent extra and changes only after the open or close endpoint answers with
 * header errcode 0. phoneServiceList is the shared model: onResume refetches it, the adapter
 * renders it, and the swipe-delete and row-click handlers index into it. setViewVisible runs after
 * each state or list change so the add row, list and empty text appear only while the service is
 * on.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.PhoneService;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.ui.CustomSwipeListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneServiceActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.cslv_content)
    CustomSwipeListView cslv_content;

    /**
     * Built once in processLogic over phoneServiceList, so later fetches change that list in place
     * and notify instead of creating a new adapter.
     */
    private CommonAdapter<PhoneService> adapter;
    /**
     * Never reassigned, only cleared and refilled by getPhoneServiceList, so the adapter's
     * reference to it stays valid.
     */
    private List<PhoneService> phoneServiceList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_phone_service);
        setRightTextVisibility(false);
        setShownTitle("开通语音电话");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Opens the plan editor in add mode; row clicks below open the same screen with an
        // existing plan instead.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddPhoneServiceTimeActivity.class)
                        .putExtra("isAdd", true));
            }
        });
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box is not toggled here; it flips only in the success branch of
                // closePhoneService or openPhoneService.
                if (cbSelect.isChecked()) {// 已开启--关闭
                    closePhoneService();
                } else {// 未开启--开启
                    int idStatus = sharedPreferencesUtil.getValue("idStatus", Integer.class);
                    // Statuses 0 and 9 get a dialog leading to UserAuthenticationActivity, 1 gets
                    // a waiting toast, 2, 3, 4 and 8 call openPhoneService, and any other value
                    // falls through the switch with no effect.
                    switch (idStatus) {
                        case 0:
                        case 9:
                            DisplayUtil.showIOSAlertDialog(mContext, null, "通过医师认证后，方可开通电话服务",
                                    "去认证", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int i) {
                                            startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int i) {

                                        }
                                    });
                            break;
                        case 1:// 认证资料审核中
                            DisplayUtil.showToast("您的认证资料正在审核中，请耐心等待");
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 8:
                            openPhoneService();
                            break;
                    }

                }
            }
        });
        // Swipe-delete asks for confirmation first; the plan id is read from phoneServiceList at
        // the swiped position only once the user confirms.
        cslv_content.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, final SwipeMenu menu, int index) {
                DisplayUtil.showIOSAlertDialog(mContext, "", "确认删除吗?", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        delPhoneServicePlan(phoneServiceList.get(position).getIdSchedulePlanGroup());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {

                    }
                });
                // Returning false lets SwipeMenuListView close the swiped menu after the item is
                // tapped.
                return false;
            }
        });
        cslv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked plan travels as the "phoneService" extra, so PhoneService must be
                // Parcelable or Serializable for this putExtra call to compile.
                PhoneService data = phoneServiceList.get(i);
                startActivity(new Intent(mContext, AddPhoneServiceTimeActivity.class)
                        .putExtra("phoneService", data));
            }
        });
    }

    @Override
    protected void processLogic() {
        // Defaults to false when the caller passes no extra, which hides the add row and list
        // until the service is opened.
        boolean isOpen = getIntent().getBooleanExtra("isOpen", false);
        cbSelect.setChecked(isOpen);

        // The empty-state text is an image span followed by a line of text; the list shows it as
        // its empty view and setViewVisible also toggles it directly.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n尚未设置服务"));
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // set item width
                openItem.setWidth(SizeUtil.dip2px(mContext, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                if (menu.getViewType() == 0) {
                    // Only rows whose adapter view type is 0 get the delete item; rows of other
                    // types swipe with no menu.
                    menu.addMenuItem(openItem);
                }
            }
        };
        // Each row shows the plan's start-end time, its price and its weekdays.
        adapter = new CommonAdapter<PhoneService>(mContext, phoneServiceList, R.layout.item_phone_service) {
            @Override
            public void convert(ViewHolder holder, PhoneService phoneService) {
                holder.setText(R.id.tv_time, phoneService.getDtmStart() + "-" + phoneService.getDtmEnd());
                holder.setText(R.id.tv_price, phoneService.getPrice());
                String weekday = phoneService.getWeekday();
                String week = "";
                if (!StrUtils.isEmpty(weekday)) {
                    List<String> weekList = Arrays.asList(weekday.split(","));
                    Collections.sort(weekList);
                    // For "3,1,7", split and sort give [1, 3, 7], toString gives "[1, 3, 7]", the
                    // brackets are stripped, each digit 1 to 7 becomes its weekday label, and each
                    // comma becomes "、" with the following space kept. Sorting is by string, which
                    // matches numeric order for one-digit values. When StrUtils.isEmpty reports
                    // the weekday empty, the week text stays blank.
                    week = weekList.toString().replace("[", "").replace("]", "")
                            .replace("1", "周一").replace("2", "周二")
                            .replace("3", "周三").replace("4", "周四")
                            .replace("5", "周五").replace("6", "周六")
                            .replace("7", "周日").replace(",", "、");
                }

                holder.setText(R.id.tv_week, week);
            }
        };
        cslv_content.setMenuCreator(creator);
        cslv_content.setEmptyView(tv_empty);
        cslv_content.setAdapter(adapter);

        // Runs before any fetch, so with the service on the list is still empty and the empty text
        // shows until onResume's request fills it.
        setViewVisible();

    }

    /**
     * With the check box off, the add row, list and empty text are all hidden; with it on, the
     * empty text follows the list size.
     */
    private void setViewVisible() {
        if (cbSelect.isChecked()) {
            llAdd.setVisibility(View.VISIBLE);
            cslv_content.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(phoneServiceList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            llAdd.setVisibility(View.GONE);
            cslv_content.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume reloads the plans after returning from
        // AddPhoneServiceTimeActivity.
        getPhoneServiceList();
    }

    /**
     * @Title: openPhoneService
     * @Description: 开启电话服务
     */
    private void openPhoneService() {
        new OkHttpUtil(mContext, ConstantURLs.OPEN_PHONE_SERVICE, new HashMap<String, String>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                // Success means header.errcode is 0; any other code, or a transport failure, only
                // shows the generic error toast and leaves the check box unchanged. A response
                // without "header" makes getJSONObject throw JSONException out of this callback.
                if (response.getJSONObject("header").getInt("errcode") == 0) {
                    // Persists the on state as 1 under "isOpenPhoneService"; closePhoneService
                    // stores 0 under the same key.
                    sharedPreferencesUtil.setValue("isOpenPhoneService", 1);
                    cbSelect.setChecked(true);
                    setViewVisible();
                    DisplayUtil.showToast("开启成功");
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    /**
     * @Title: getPhoneServiceList
     * @Description: 获取电话服务列表
     */
    private void getPhoneServiceList() {
        new OkHttpUtil(mContext, ConstantURLs.GET_PHONE_SERVICE_PLAN_LIST, new HashMap<String, String>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // optString yields an empty string when "data" is absent; if StrUtils.isEmpty
                // rejects it, the old list and views stay as they were.
                String data = response.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    List<PhoneService> phoneServices = GsonUtil.getGson().fromJson(data, new TypeToken<List<PhoneService>>() {
                    }.getType());
                    // The list is replaced only when Gson returns a list; a JSON null keeps the
                    // old items, yet the adapter and visibility are still refreshed.
                    if (phoneServices != null) {
                        phoneServiceList.clear();
                        phoneServiceList.addAll(phoneServices);
                    }

                    adapter.notifyDataSetChanged();
                    setViewVisible();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    /**
     * @Title: closePhoneService
     * @Description: 关闭电话服务
     */
    private void closePhoneService() {
        new OkHttpUtil(mContext, ConstantURLs.CLOSE_PHONE_SERVICE, new HashMap<String, String>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                if (response.getJSONObject("header").getInt("errcode") == 0) {
                    // Mirrors openPhoneService: 0 is persisted, the check box is cleared, and
                    // setViewVisible hides the add row, list and empty text.
                    sharedPreferencesUtil.setValue("isOpenPhoneService", 0);
                    cbSelect.setChecked(false);
                    setViewVisible();
                    DisplayUtil.showToast("关闭成功");
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    /**
     * @Description: 删除电话服务计划
     */
    private void delPhoneServicePlan(String idSchedulePlanGroup) {
        Map<String, String> map = new HashMap<>();
        map.put("idSchedulePlanGroup", idSchedulePlanGroup);
        // Sends the plan group id as the only parameter; on success the list is fetched again
        // rather than the row being removed locally.
        new OkHttpUtil(mContext, ConstantURLs.DEL_PHONE_SERVICE_PLAN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                if (response.getJSONObject("header").getInt("errcode") == 0) {
                    DisplayUtil.showToast("删除成功");
                    getPhoneServiceList();
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    @Override
    public void onBackPressed() {
        // While the service is on and no plan exists, leaving needs confirmation; in every other
        // case back behaves normally.
        if (cbSelect.isChecked()) {// 开启电话服务
            if (phoneServiceList.size() == 0) {
                setAlertDialog();
            } else {
                super.onBackPressed();
            }
        } else
            super.onBackPressed();
    }

    private void setAlertDialog() {
        DisplayUtil.showIOSAlertDialog(mContext, "", "您还没有添加服务设置，患者尚不能购买您服务，确定返回吗？",
                "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming calls finish directly, bypassing onBackPressed so the dialog
                        // does not reappear; cancelling keeps the user on the screen.
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
    }

}
