/*
 * Shows stored network request logs page by page in a pull-to-refresh list. processLogic gets the
 * HttpLogDataDao, builds an adapter over the shared data list and loads page 1. Pulling down
 * reloads page 1 and pulling up loads the next page, each after a 500 ms delay. showLog replaces
 * the rows on page 1 and appends them otherwise, then tells the adapter to redraw.
 */
package com.fentedex.doctor.zlg.modules.common;

import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.dao.HttpLogDataDao;
import com.fentedex.doctor.zlg.db.entity.HttpLogData;

import java.util.ArrayList;
import java.util.List;

public class HttpLogActivity extends BaseAppCompatActivity {

    private CommonAdapter<HttpLogData> adapter;


    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlAccountRecord;
    /**
     * The same list object is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<HttpLogData> data = new ArrayList<>();
    /**
     * The last page requested. It starts at 1 and rises by one on each pull-up.
     */
    private int page;
    private HttpLogDataDao mHttpLogDataDao;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_http_log);
        setShownTitle("网络请求日志");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        ptrlAccountRecord.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        //延迟500毫秒后刷新完成
                        ptrlAccountRecord.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                showLog(page);
                                // Called after showLog so the refresh indicator hides only once
                                // the new rows are in the adapter.
                                ptrlAccountRecord.onRefreshComplete();
                            }
                        }, 500);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        //延迟500毫秒后刷新完成
                        ptrlAccountRecord.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The pre-increment passes the next page number and stores it in
                                // the field in one step.
                                showLog(++page);
                                ptrlAccountRecord.onRefreshComplete();
                            }
                        }, 500);
                    }
                }
        );
    }


    /**
     * Needs the dao and adapter set up in processLogic. A null result leaves the current rows as
     * they are. Page 1 clears old rows first, so a pull-down does not duplicate them.
     */
    private void showLog(int page) {
        List<HttpLogData> list = mHttpLogDataDao.getList(page);
        if (list != null) {
            if (page == 1) data.clear();
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void processLogic() {
        mHttpLogDataDao = RoomDB.getInstance(App.self).httpLogDataDao();
        adapter = new CommonAdapter<HttpLogData>(mContext, data, R.layout.item_http_log) {
            @Override
            public void convert(ViewHolder holder, HttpLogData s) {
                holder.setText(R.id.tvContent, s.getContent());

            }
        };
        ptrlAccountRecord.setAdapter(adapter);
        page = 1;
        showLog(page);
    }


}
