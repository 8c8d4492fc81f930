/*
 * Shows the follow-up plans returned by the server for the uuid passed in the intent, in a
 * swipe-to-delete list where each row's duration can be changed from a drop-down. processLogic
 * reads the extras and builds the swipe menu, the duration popup and the adapter over the shared
 * data list, then starts the first load. UpdateData and DeleteData each post one request and, on
 * status 1, call getDataFromServer again. That call refills data in place and notifies the
 * adapter, so the list shows the server's state after each successful change.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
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
import com.fentedex.doctor.zlg.bean.input.MyFollowUpPlan;
import com.fentedex.doctor.zlg.ui.popupwindow.SpinnerPopUpWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EditFollowupActivity extends BaseAppCompatActivity {

  @BindView(R.id.smlv_content)
  SwipeMenuListView smlv_content;
  @BindView(R.id.tv_hint)
  TextView tv_hint;
  @BindView(R.id.tv_empty)
  TextView tv_empty;

  private CommonAdapter<MyFollowUpPlan> adapter = null;
  /**
   * Backing list handed to the adapter; it is cleared and refilled in place, never replaced,
   * because the adapter holds this same instance.
   */
  private List<MyFollowUpPlan> data = new ArrayList<>();
  private SpinnerPopUpWindow spinnerPopUpWindow;
  /**
   * Both come from intent extras in processLogic; uuid keys the list request and docName, when not
   * empty, fills the hint line.
   */
  private String uuid, docName;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_edit_followup);
    setShownTitle("随访计划");
    setRightTextVisibility(false);
  }

  @Override
  protected void findViews() {

  }

  @Override
  protected void addListener() {

    // Each row gets exactly one menu item, so index is not checked and any tap asks for
    // confirmation before deleting.
    smlv_content.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

        DisplayUtil.showIOSAlertDialog(mContext,"", "是否要删除该随访计划？",
            "删除", "取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // position is resolved only when the user confirms, so the id is taken from
                // whatever data holds at that moment.
                DeleteData(data.get(position).getId());
              }
            }, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            });
        return false;
      }
    });
  }

  @Override
  protected void processLogic() {

    uuid = getIntent().getStringExtra("uuid");
    docName = getIntent().getStringExtra("docName");
    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
            .append("\n\n暂无随访计划"));
    // Shown by the list whenever the adapter has no rows, including before the first response
    // arrives.
    smlv_content.setEmptyView(tv_empty);

    SwipeMenuCreator creator = new SwipeMenuCreator() {
      @Override
      public void create(SwipeMenu menu) {

        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(SizeUtil.dip2px(mContext, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
      }
    };
    smlv_content.setMenuCreator(creator);

    // One popup and one option list serve every row; each click re-anchors it to that row's view
    // and supplies a new callback.
    String[] arrays = getResources().getStringArray(R.array.followup_duration);
    List<String> values = Arrays.asList(arrays);
    spinnerPopUpWindow = new SpinnerPopUpWindow(mContext, values);

    adapter = new CommonAdapter<MyFollowUpPlan>(mContext, data, R.layout.item_followup) {

      @Override
      public void convert(ViewHolder holder, final MyFollowUpPlan myFollowUpPlan) {

        final TextView tv_duration = (TextView) holder.getView(R.id.tv_duration);
        tv_duration.setText(myFollowUpPlan.getRtypeStr());
        holder.setText(R.id.tv_title, myFollowUpPlan.getTitle());

        // Captured at bind time; convert runs again whenever a row view is reused, so the listener
        // is replaced and targets the plan now shown.
        final String id = myFollowUpPlan.getId();
        tv_duration.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            spinnerPopUpWindow.showAsDropDown(tv_duration, new SpinnerPopUpWindow.OnClickListener() {
              @Override
              public void OnClick(String value, String position) {

                spinnerPopUpWindow.dismiss();
                // The chosen label text itself is sent as the new rtype.
                UpdateData(id, value);
              }
            });
          }
        });
      }
    };

    smlv_content.setAdapter(adapter);
    // First load; later reloads happen only after a successful update or delete.
    getDataFromServer();
  }

  private void getDataFromServer(){

    Map<String, Object> map = new HashMap<>();
    map.put("uuid", uuid);
    new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_PLAN_LIST, map, true, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject jo) {
        int status = jo.optInt("status");
        // Any status other than 1 is ignored, leaving the list and the hint as they were.
        if (1 == status) {

          // Hidden first and re-shown only when plans exist and docName is set; an empty list or a
          // missing docName leaves it hidden.
          tv_hint.setVisibility(View.GONE);
          String success = jo.optString("success");
          if (!StrUtils.isEmpty(success)) {
            List<MyFollowUpPlan> list = GsonUtil.getGson().
                fromJson(success, new TypeToken<List<MyFollowUpPlan>>() {}.getType());
            // If success is empty or parses to null, data keeps its old contents and the adapter
            // is not notified.
            if (list != null){
              data.clear();
              data.addAll(list);
              if (data.size() > 0 && !StrUtils.isEmpty(docName)){
                tv_hint.setText("该随访计划由" + docName +"医生制订");
                tv_hint.setVisibility(View.VISIBLE);
              }
              adapter.notifyDataSetChanged();
            }
          }
        }
      }

      @Override
      public void onLoadFailure(String errMsg) {
        // A failure only shows a toast; data and the views are left unchanged.
        DisplayUtil.showToast("网络错误");
      }
    }).post();
  }

  private void UpdateData(String id, String value){

    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("rtype", value);
    new OkHttpUtil(mContext, ConstantURLs.EIDT_FOLLOWUP_PLAN, map, false, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject jo) {
        int status = jo.optInt("status");
        // The whole list is fetched again rather than patching the edited row, so the duration
        // text shown comes from the server.
        if (1 == status) {
          DisplayUtil.showToast("修改成功");
          getDataFromServer();
        }
      }

      @Override
      public void onLoadFailure(String errMsg) {
        DisplayUtil.showToast("网络错误");
      }
    }).post();
  }

  private void DeleteData(String id){

    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    new OkHttpUtil(mContext, ConstantURLs.DELETE_FOLLOWUP_PLAN, map, false, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject jo) {
        int status = jo.optInt("status");
        // The row is not removed locally; it disappears only once the refetch returns the updated
        // list.
        if (1 == status) {
          DisplayUtil.showToast("删除成功");
          getDataFromServer();
        }
      }

      @Override
      public void onLoadFailure(String errMsg) {
        DisplayUtil.showToast("网络错误");
      }
    }).post();
  }
}
