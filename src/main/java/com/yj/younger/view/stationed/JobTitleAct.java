/*
 * Job-title picker. onRefresh loads the "DC_DOC_TITLE_NEW" dictionary through DictionaryVM with
 * setRefresh(true), keeps only entries whose cdPar equals that of the Role passed in the launching
 * intent, and shows them as a plain list. Tapping a row returns that RDic under the REQ_TITLE hash
 * as the result code and finishes.
 */
package com.yj.younger.view.stationed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralvomex.xlibs.core.BaseRecyclerActivity;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseViewAdapter;
import com.yj.younger.R;
import com.yj.younger.model.RDic;
import com.yj.younger.model.RStationedForm;
import com.yj.younger.model.Role;
import com.yj.younger.view.base.DictionaryVM;

import java.util.ArrayList;
import java.util.List;

public class JobTitleAct extends BaseRecyclerActivity<RDic> {
    DictionaryVM dictionaryVM;
    Role role;

    @Override
    protected void initUI() {
        super.initUI();
        dictionaryVM = getDefaultViewModelProviderFactory().create(DictionaryVM.class);
        // filter dereferences role.cdPar, so the launching intent must carry a Role under the
        // ANSWER key.
        this.role = (Role) getIntent().getSerializableExtra("android.intent.action.ANSWER");
        addActionBar("职称");
        setDividerShow();
    }

    @Override
    protected BaseViewAdapter<RDic> initAdapter() {
        return new BaseViewAdapter<RDic>() {

            @Override
            public void bindView(BaseHolder holder, int position, RDic bean) {
                TextView view = (TextView) holder.itemView;
                view.setText(bean.naSdca);
                view.setBackgroundResource(R.drawable.list_selector);
                setOnClick(view, bean, position);
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
    }

    @Override
    public void onListItemPartClick(View view, RDic bean, int p) {
        setResult(RStationedForm.REQ_TITLE.hashCode(), new Intent().putExtra("android.intent.action.ANSWER", bean));
        finish();
    }

    @Override
    public void onRefresh() {
        dictionaryVM.setRefresh(true).getDictonary(mActivity, "DC_DOC_TITLE_NEW").observe(this, new Observer<RDic>() {
            @Override
            public void onChanged(RDic dic) {
                if (dic != null) {
                    getAdapter().clear();
                    // Replaces the whole list; this screen never appends pages.
                    getAdapter().addItems(filter(dic.DC_DOC_TITLE_NEW, role));

                }
                // The spinner is stopped on both branches, so a null dictionary does not leave it
                // running.
                getSwipeRefreshLayout().setRefreshing(false);
            }

        });
    }


    /**
     * 按角色过滤职称
     */
    public ArrayList<RDic> filter(List<RDic> data, Role role) {
        ArrayList<RDic> filter = new ArrayList<>();
        for (RDic dic : data) {
            // TextUtils.equals treats two nulls as equal, so entries without a cdPar match a Role
            // whose cdPar is null.
            if (TextUtils.equals(dic.cdPar, role.cdPar))
                filter.add(dic);
        }
        return filter;
    }

    @Override
    public void onLoadMore() {

    }
}
