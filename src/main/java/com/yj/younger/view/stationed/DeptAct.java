/*
 * Two-pane department picker. loadData fetches the "DC_DEP" dictionary through DictionaryVM. The
 * left list shows the top-level entries from getDeptFirst, and the right list shows the children
 * of the selected entry from getDept. Tapping a left row moves the highlight and reloads the right
 * pane from dataSource. Tapping a right row sends that RDic back to the caller and closes the
 * screen. Left rows only exist once a non-null dictionary has arrived, so their click handlers can
 * rely on dataSource being set.
 */
package com.yj.younger.view.stationed;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.intent.ActivityRegister;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.yj.younger.R;
import com.yj.younger.databinding.StationedDeptActBinding;
import com.yj.younger.model.RDic;
import com.yj.younger.model.RStationedForm;
import com.yj.younger.view.base.DictionaryVM;

import java.util.ArrayList;

public class DeptAct extends BaseFragmentActivity<StationedDeptActBinding> {
    public static final String OTHER = "其他";
    ActivityRegister<Intent, ActivityResult> activityRegister;
    BaseAdapter<RDic> left;
    BaseAdapter<RDic> right;
    DictionaryVM dictionaryVM;
    RDic firstDept;

    /**
     * Assigned only when the observer receives a non-null dictionary; the left click handler reads
     * it to find the children of the tapped entry.
     */
    RDic dataSource;

    @Override
    public StationedDeptActBinding getBinding() {
        return StationedDeptActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dictionaryVM = getDefaultViewModelProviderFactory().create(DictionaryVM.class);
        addActionBar("科室");
        activityRegister = ActivityRegister.result(this, new ActivityResultContracts.StartActivityForResult());
        binding.left.setAdapter(left = new BaseAdapter<RDic>() {

            // Starts at 0 to match loadData, which marks the first top-level entry as selected, so
            // the first tap clears that default highlight.
            int lastSelPos = 0;

            @Override
            public void bindView(BaseHolder holder, int position, RDic bean) {
                TextView view = (TextView) holder.itemView;
                view.setText(bean.naSdca);
                view.setGravity(Gravity.CENTER);
                view.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The background is chosen only from bean.selected, so the flag on the model
                // decides the highlight every time a row is rebound.
                view.setBackgroundColor(mContext.getResources().getColor(bean.selected ? R.color.white : R.color.bg_color));
                //点击改变状态

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消选中状态
                        if (lastSelPos != -1) {
                            // Clears the previous row's flag and rebinds that row. If the same row
                            // is tapped again, its flag is cleared here and then flipped back to
                            // true below, so it stays selected.
                            getList().get(lastSelPos).selected = false;
                            notifyItemChanged(lastSelPos);
                        }

                        //设置选中状态
                        bean.selected = !bean.selected;
                        // The bind-time position is remembered as the row to clear on the next
                        // tap.
                        lastSelPos = position;
                        notifyItemChanged(position);

                        // The right pane is emptied and refilled with the children whose parent
                        // code is the tapped row's cdSdca.
                        ArrayList<RDic> dept = dataSource.getDept(bean.cdSdca);
                        right.clear();
                        right.addItems(dept);
                    }
                });
            }


            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        });

        binding.right.addItemDecoration(new RecyclerDivider());
        binding.right.setAdapter(right = new BaseAdapter<RDic>() {

            @Override
            public void bindView(BaseHolder holder, int position, RDic bean) {
                TextView view = (TextView) holder.itemView;
                view.setBackgroundResource(R.drawable.list_selector);
                view.setText(bean.naSdca);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result code is the hashCode of REQ_DEPTMENT, not RESULT_OK, so the
                        // caller must compare against the same value. The chosen RDic goes under
                        // the extra key android.intent.action.ANSWER, the same key the other
                        // pickers here use.
                        setResult(RStationedForm.REQ_DEPTMENT.hashCode(), new Intent().putExtra("android.intent.action.ANSWER", bean));
                        finish();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        });

        // Runs after both adapters exist, because the observer writes into left and right.
        loadData();
    }


    protected void loadData() {
        showLoadView();
        // The observer is tied to this activity's lifecycle, and each non-null emission replaces
        // both lists.
        dictionaryVM.getDictonary(mActivity, "DC_DEP").observe(this, new Observer<RDic>() {
            @Override
            public void onChanged(RDic dic) {

                if (dic != null) {
                    dataSource = dic;

                    ArrayList<RDic> deptFirst = dic.getDeptFirst();

                    if (deptFirst.size() > 0) {
                        //默认选中第一项
                        firstDept = deptFirst.get(0);
                        // The flag is set before the rows are added, so row 0 binds with the white
                        // selected background and agrees with lastSelPos.
                        deptFirst.get(0).selected = true;
                    }

                    // The loading view is hidden only on this branch; a null result replaces it
                    // with the empty view instead.
                    hideLoadView();

                    left.clear();
                    left.addItems(deptFirst);

                    //初始化右侧列表
                    if (left.getItemCount() > 0) {
                        // The right pane first shows the children of row 0, which is the entry
                        // marked selected above.
                        right.clear();
                        RDic parent = left.getList().get(0);
                        right.addItems(dic.getDept(parent.cdSdca));
                    }

                } else {
                    showEmptyView("暂无数据");
                }
            }

        });
    }
}
