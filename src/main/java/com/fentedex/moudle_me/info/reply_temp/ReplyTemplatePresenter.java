/*
 * Drives the template screen in two steps. It first requests parent templates (fgDir 1) to build
 * the first menu and the selected parent's children as the second menu. It then requests child
 * templates (fgDir 0), which TemplateDataManager filters by the current selection and groups under
 * their parents for the content list. Selection lives in each menu adapter's selectedIndex, where
 * -1 means nothing is selected. Content grouping depends on the id map that the menu step fills,
 * so menus load before content. Edit and delete dialogs are offered only for the personal type.
 */
package com.fentedex.moudle_me.info.reply_temp;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.adapter.ContentAdapter;
import com.fentedex.moudle_me.info.reply_temp.adapter.FirstMenuAdapter;
import com.fentedex.moudle_me.info.reply_temp.adapter.SecondMenuAdapter;
import com.fentedex.moudle_me.widget.TemplateDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class ReplyTemplatePresenter extends BasePresenter<ReplyTemplateModel, IReplyTemplateView> {
    public FirstMenuAdapter mFirstMenuAdapter;
    public SecondMenuAdapter mSecondMenuAdapter;
    public ContentAdapter mContentAdapter;
    private RxAppCompatActivity mActivity;
    /**
     * Keeps the last parent list and the id map, which are shared between menu building and
     * content building.
     */
    TemplateDataManager mTemplateDataManager;

    /**
     * Used by menu taps and by the refresh after a delete. It changes only through updateKeyword.
     */
    private String keyword = "";
    /**
     * The template type this screen shows. It is sent with every search and, as a string, to the
     * edit screens.
     */
    private int fgCommon;

    public ReplyTemplatePresenter(IReplyTemplateView mView, RxAppCompatActivity activity, int fgCommon) {
        super(mView);
        mModel = new ReplyTemplateModel();
        mActivity = activity;
        mTemplateDataManager = new TemplateDataManager();
        this.fgCommon = fgCommon;
    }

    public void getData(String keyword) {
        getMenuData(fgCommon, keyword);

    }

    /**
     * The loading dialog shown here is hidden in onFailure or onComplete.
     */
    public void getMenuData(int fgCommon, String keyword) {
        mView.showDialog(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("fgCommon", fgCommon); //0-个人模板；1-通用模板
        params.put("fgDir", 1);//0-子模板；1-父模板
        params.put("keyWord", keyword);
        params.put("cdBiz", "nethis");
        HttpReqHelper.reqHttpResBean(mActivity, mModel.searchTemplate(params), new HttpReqCallback<List<TemplateEntity>>() {

            @Override
            public void onSuccess(List<TemplateEntity> templateEntities) {
                // A null result leaves the menus and content as they were.
                if (templateEntities == null) {
                    return;
                }
                // Keeps the current first-menu selection. If that index is past the end of the new
                // list, the second menu comes out empty.
                sortMenuData(mFirstMenuAdapter.selectedIndex, templateEntities);
                // With no parents returned, the content list is not refreshed. The content request
                // uses this method's keyword parameter, not the field.
                if (templateEntities.size() > 0) {
                    getContentData(fgCommon, keyword);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean queryAll) {
                ToastUtils.showLong(msg);
                mView.showDialog(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.showDialog(false);
            }
        });
    }

    /**
     * Fetches all matching children. Filtering by menu selection happens locally in
     * setContentData.
     */
    public void getContentData(int fgCommon, String keyword) {
        mView.showDialog(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("fgCommon", fgCommon); //0-个人模板；1-通用模板
        params.put("fgDir", 0);//0-子模板；1-父模板
        params.put("keyWord", keyword);
        params.put("cdBiz", "nethis");
        HttpReqHelper.reqHttpResBean(mActivity, mModel.searchTemplate(params), new HttpReqCallback<List<TemplateEntity>>() {

            @Override
            public void onSuccess(List<TemplateEntity> templateEntities) {
                setContentData(templateEntities);
            }

            @Override
            public void onFailure(String code, String msg, boolean queryAll) {
                ToastUtils.showLong(msg);
                mView.showDialog(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.showDialog(false);
            }
        });
    }

    /**
     * Calls the service directly. On success, only the content is reloaded, using the stored
     * keyword, so the menus stay as they were.
     */
    private void deleteTemplate(String idQuickReply) {
        mView.showDialog(true);
        HttpReqHelper.reqHttpResBean(mActivity, MeApiServiceUtils.getMeApiService().deleteTemplate(idQuickReply), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showLong("删除成功");
                getContentData(fgCommon, keyword);
            }

            @Override
            public void onFailure(String code, String msg, boolean queryAll) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.showDialog(false);
            }
        });
    }

    /**
     * Rebuilds both menus from the stored parent list without a request, which is what a
     * first-menu tap needs.
     */
    public void sortMenuData(int selectedIndex) {
        Pair<List<TemplateEntity>, List<TemplateEntity>> pair = mTemplateDataManager.getMenuData(selectedIndex);
        mFirstMenuAdapter.setNewData(pair.first);
        mSecondMenuAdapter.setNewData(pair.second);
    }

    /**
     * Replaces the stored parent list with the fresh data before splitting it into menus.
     */
    public void sortMenuData(int selectedIndex, List<TemplateEntity> data) {
        Pair<List<TemplateEntity>, List<TemplateEntity>> pair = mTemplateDataManager.sortMenuData(selectedIndex, data);
        mFirstMenuAdapter.setNewData(pair.first);
        mSecondMenuAdapter.setNewData(pair.second);
    }

    /**
     * A null result leaves the previous content on screen; an empty one (the last template
     * deleted) empties the list.
     */
    public void setContentData(List<TemplateEntity> data) {
        if (data == null) {
            return;
        }
        // Filters by whatever the two menu adapters currently report as their selected items.
        mContentAdapter.setNewData(mTemplateDataManager.buildContentData(data, mFirstMenuAdapter.getSelectItem(), mSecondMenuAdapter.getSelectItem()));
    }

    /**
     * An existing adapter is reused, so attaching a new RecyclerView keeps its data and selection.
     */
    public void setFirstMenuAdapter(RecyclerView rv_first_menu) {
        if (mFirstMenuAdapter == null) {
            mFirstMenuAdapter = new FirstMenuAdapter();
        }
        rv_first_menu.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_first_menu.setAdapter(mFirstMenuAdapter);
        mFirstMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row clears it to -1, and tapping another row selects that
                // row. For example, with index 2 selected, tapping row 2 gives -1 and an empty
                // second menu. The second selection is always reset because its children change.
                mFirstMenuAdapter.selectedIndex = mFirstMenuAdapter.selectedIndex == position ? -1 : position;
                mSecondMenuAdapter.selectedIndex = -1;

                sortMenuData(mFirstMenuAdapter.selectedIndex);

                getContentData(fgCommon, keyword);

            }
        });
    }

    public void setSecondMenuAdapter(RecyclerView rv_second_menu) {
        if (mSecondMenuAdapter == null) {
            mSecondMenuAdapter = new SecondMenuAdapter();
        }
        // The second menu scrolls horizontally.
        rv_second_menu.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_second_menu.setAdapter(mSecondMenuAdapter);
        mSecondMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same toggle as the first menu. notifyDataSetChanged repaints the
                // highlight because the data itself does not change here.
                mSecondMenuAdapter.selectedIndex = mSecondMenuAdapter.selectedIndex == position ? -1 : position;
                mSecondMenuAdapter.notifyDataSetChanged();
                getContentData(fgCommon, keyword);

            }
        });
    }

    public void setContentAdapter(RecyclerView rv_content, View emptyView) {
        if (mContentAdapter == null) {
            mContentAdapter = new ContentAdapter();
        }
        rv_content.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_content.setAdapter(mContentAdapter);

        mContentAdapter.setAction(new EditAction() {
            @Override
            public void select(TemplateEntity parentEntity,TemplateEntity entity) {
                mView.select(parentEntity,entity);
            }

            @Override
            public void showDialog(TemplateEntity mTemplateEntity) {
                // Common templates get no edit or delete dialog.
                if (fgCommon == ReplyTemplateFragment.COM_TYPE) {
                    return;
                }
                TemplateDialog.init(mActivity, new EditAction() {
                    @Override
                    public void edit(TemplateEntity mTemplateEntity) {
                        // Builds the menu path for the edit screen. With both menus selected it
                        // gives "First/Second", with only the first it gives "First", and with
                        // neither it gives an empty string.
                        StringBuilder title = new StringBuilder();
                        if (mFirstMenuAdapter.selectedIndex != -1)
                            title.append(mFirstMenuAdapter.getData().get(mFirstMenuAdapter.selectedIndex).titleReply);
                        if (mSecondMenuAdapter.selectedIndex != -1)
                            title.append("/").append(mSecondMenuAdapter.getData().get(mSecondMenuAdapter.selectedIndex).titleReply);
                        // Each content row is a parent copy grouping children. The first child is
                        // the template that gets edited.
                        MeIntent.openEditRTemplate(fgCommon + "",
                                GsonUtils.getInstance().toJson(mTemplateEntity.children.get(0)),
                                GsonUtils.getInstance().toJson(mTemplateEntity),
                                title.toString());
                    }

                    @Override
                    public void delete(TemplateEntity mTemplateEntity) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setMessage("确定删除 " + mTemplateEntity.titleReply + " ?");
                        builder.setNegativeButton("取消", (dialog, i) -> dialog.dismiss());
                        // Deletion removes the first child by its id, although the prompt shows
                        // the parent's title.
                        builder.setPositiveButton("删除", (dialog, i) -> deleteTemplate(mTemplateEntity.children.get(0).idQuickReply));
                        builder.show();
                    }
                }, mTemplateEntity);
            }
        });
        // The empty view appears when the content list is empty.
        mContentAdapter.setEmptyView(emptyView);
    }

    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }
}
