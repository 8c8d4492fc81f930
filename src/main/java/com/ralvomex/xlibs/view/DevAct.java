/*
 * Lists each server group from DevHelper as a single-choice row showing its key and address, and
 * checks the group saved under KEY_BASE, or DevHelper's default key when none is saved. Tapping a
 * row moves the check mark to it and passes that row's key to DevHelper.setCurrent. The title-bar
 * button shows a progress dialog and throws an exception one second later. Refresh, paging and
 * auto refresh do nothing, so the rows come only from initUI.
 */
package com.ralvomex.xlibs.view;

import android.content.ActivityNotFoundException;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.ralvomex.xlibs.core.BaseRecyclerActivity;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseViewAdapter;
import com.fentedex.common.bean.AppTextBean;
import com.fentedex.common.dev.DevHelper;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.yj.younger.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * 版本配置
 */
public class DevAct extends BaseRecyclerActivity<AppTextBean> {
    @Override
    protected void initUI() {
        addActionBar("切换地址").getRight("完成").setOnClickListener(v -> {
            showProgressDialog("重启以生效配置...");
            // The exception is thrown from the posted runnable, outside this click handler, so
            // nothing in this class catches it; the dialog text says a restart applies the
            // configuration.
            getRecyclerView().postDelayed(() -> {
                throw new ActivityNotFoundException("重启以生效配置");
            }, 1000);
        });
        binding.swipe.setEnabled(false);

        String current = SharedPreferenceUtils.getString("KEY_BASE", DevHelper.getInstance().getDefaultKey());
        ArrayList<AppTextBean> banners = new ArrayList<>();
        for (Map.Entry<String, ArrayList<AppTextBean>> entry : DevHelper.getInstance().get().entrySet()) {
            String key = entry.getKey();
            // Each group must hold at least one bean, since get(0) supplies the fallback address.
            // The loop then takes the url of the last bean titled 访问地址, so a group without that
            // title shows its first bean's url.
            String url = entry.getValue().get(0).url;
            for (AppTextBean bean : entry.getValue()) {
                if (TextUtils.equals(bean.title, "访问地址")) {
                    url = bean.url;
                }
            }
            AppTextBean one = new AppTextBean();
            one.title = key;
            one.url = url;
            // If the saved key matches no group, no row starts checked.
            if (TextUtils.equals(current, key)) {
                one.selected = true;
            }
            banners.add(one);
        }
        // Clearing before adding means a repeated call replaces the rows instead of appending to
        // them.
        getAdapter().clear();
        getAdapter().addItems(banners);
    }

    @Override
    protected BaseViewAdapter<AppTextBean> initAdapter() {
        return new BaseViewAdapter<AppTextBean>() {
            @Override
            public void bindView(BaseHolder holder, int position, AppTextBean o) {
                CheckedTextView v = (CheckedTextView) holder.itemView;
                v.setText(MessageFormat.format("{0} {1}", o.title, o.url));
                v.setChecked(o.selected);
                v.setBackgroundResource(R.drawable.list_selector);
                setOnClick(v, o, position);
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_single_choice;
            }
        };
    }

    @Override
    public void onListItemPartClick(View v, AppTextBean data, int position) {
        for (AppTextBean bean : getAdapter().getList()) {
            bean.selected = false;
        }
        data.selected = true;
        // Every row is rebound, not just the tapped one, so the previously checked row redraws
        // unchecked; the selection lives only in the beans' selected flags.
        getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount());
        DevHelper.getInstance().setCurrent(data.title);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected boolean autoRefresh() {
        return false;
    }
}
