/*
 * A bottom-anchored dialog that lists strings and reports the user's choice through an Action
 * callback. instance() stores the titles in the arguments under "titles" and shows the dialog
 * through the base class, and initView reads them back. initView then wires the default row and
 * fills a RecyclerView using a BaseQuickAdapter. Tapping a row reports its index and text. Tapping
 * the default row reports cancel and then dismisses the dialog.
 */
package com.fentedex.common.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fentedex.common.R;
import com.fentedex.common.utils.event.RecyclerViewUtils;

import java.util.ArrayList;

public class CommonListDialog extends BaseFragmentDialog {
    RecyclerView rv_items;
    LinearLayout ll_default;
    private ArrayList<String> titles;
    public static void instance(CommonListDialog dialog, AppCompatActivity activity, ArrayList<String> titles) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("titles",titles);
        BaseFragmentDialog.instance(dialog, activity, bundle);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_common_dialog;
    }

    @Override
    protected void initView(View rootView) {
        // The titles come from the arguments that instance() stored under the same "titles" key.
        this.titles = getArguments().getStringArrayList("titles");
        rv_items = rootView.findViewById(R.id.rv_items);
        ll_default = rootView.findViewById(R.id.ll_default);
        // The default row is wired first, so it still works when initRvBtns returns early because
        // titles is null.
        initDefaultBtn();
        initRvBtns();
    }

    public void initRvBtns(){
        // With null titles, the list gets no adapter and only the default row responds.
        if(titles == null){
            return;
        }
        RecyclerViewUtils.initLinearV(getActivity(),rv_items, R.color.color_remember_not_tip_text, R.dimen.gxy_jzgx_dip1);
        mAdapter = new Adapter();
        rv_items.setAdapter(mAdapter);
        mAdapter.setNewData(titles);
        rv_items.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mAction != null){
                    // position indexes the same list that was given to the adapter, so tapping the
                    // third row calls select(2, titles.get(2)). A row tap does not dismiss the
                    // dialog, so the Action must dismiss it if that is wanted.
                    mAction.select(position,titles.get(position));
                }
            }
        });
    }

    public void initDefaultBtn(){
        ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback runs before the dismiss, and the dismiss happens even when
                // no Action is set.
                if(mAction != null){
                    mAction.cancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }


    Adapter mAdapter;
    public class Adapter extends BaseQuickAdapter<String,Adapter.ViewHolder>{

        public Adapter() {
            super(R.layout.layout_common_dialog_item);
        }

        @Override
        protected void convert(ViewHolder holder, String item) {
            holder.tv_item.setText(item);
        }

        public class ViewHolder extends BaseViewHolder{
            /**
             * The holder looks up tv_item once, so convert only needs to set its text.
             */
            TextView tv_item;
            public ViewHolder(View view) {
                super(view);
                tv_item = view.findViewById(R.id.tv_item);
            }
        }
    }

    /**
     * mAction is read at tap time, so setAction can be called before or after the dialog is shown.
     * A null mAction makes row taps do nothing.
     */
    Action mAction;
    public void setAction(Action mAction) {
        this.mAction = mAction;
    }

    public interface Action{
        public void select(int index,String title);

        public void cancel();
    }
}
