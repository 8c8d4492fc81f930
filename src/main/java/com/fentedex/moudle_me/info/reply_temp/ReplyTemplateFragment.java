/*
 * Shows one type of reply template (PER_TYPE or COM_TYPE, passed through build) as two menu lists
 * over a list of content. The presenter owns all three adapters and every request. init reads the
 * type, creates the presenter and attaches each RecyclerView to the presenter's adapter. onResume
 * then reloads menus and content each time the fragment comes back. A tapped template is sent to a
 * detail screen or to an edit-and-send screen, depending on the host activity's isEdit flag.
 */
package com.fentedex.moudle_me.info.reply_temp;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.add.AddReplyTemplateActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ReplyTemplateFragment extends BaseFragment implements IReplyTemplateView {
    private ReplyTemplatePresenter mPresenter;
    public static final int PER_TYPE = 0;
    public static final int COM_TYPE = 1;

    /**
     * The type travels in the arguments under "type" so that init can read it back.
     */
    public static ReplyTemplateFragment build(int type) {
        ReplyTemplateFragment replyTemplateFragment = new ReplyTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        replyTemplateFragment.setArguments(bundle);
        return replyTemplateFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_reply_template;
    }

    private int type = PER_TYPE;

    @Override
    public void init(Bundle savedInstanceState) {
        // If the arguments carry no "type" entry, the default of PER_TYPE is used.
        type = getArguments().getInt("type", PER_TYPE);
        // The host activity is cast to RxAppCompatActivity, and the presenter uses it as the
        // context and lifecycle for requests and layout managers.
        mPresenter = new ReplyTemplatePresenter(this, (RxAppCompatActivity) getActivity(), type);
        // The adapters have to exist before any request completes, because the presenter's
        // callbacks read their selectedIndex and selected items.
        initFirstMenu();
        initSecondMenu();
        initContentRv();

    }

    RecyclerView rv_first_menu;
    RecyclerView rv_second_menu;
    RecyclerView rv_content;

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes an empty keyword, so this reload ignores any keyword stored through
        // updateKeyWord.
        mPresenter.getData("");
    }

    @Override
    public void showDialog(boolean isShow) {
        if (isShow)
            showDialog();
        else
            dismissDialog();
    }

    @Override
    public void select(TemplateEntity parentEntity,TemplateEntity entity) {
        // Casts the host to ReplyTemplateActivity. When isEdit is set, only the detail screen
        // opens.
        if (((ReplyTemplateActivity)getActivity()).isEdit) {
            MeIntent.openRTemplateDetail(GsonUtils.getInstance().toJson(entity));
            return;
        }
        // The type goes as a string with the template and its parent as JSON. The request code
        // lets the host receive the edited result.
        MeIntent.openEditRTemplateWithSend(getActivity(), type + "", GsonUtils.getInstance().toJson(entity),GsonUtils.getInstance().toJson(parentEntity),true, AddReplyTemplateActivity.REQUEST_WITH_DATA_BACK);
    }

    public void search(String keyword) {
        // Requests only the content list (fgDir 0) with this keyword and leaves the menus as they
        // are.
        mPresenter.getContentData(type, keyword);
    }

    public void initFirstMenu() {
        rv_first_menu = (RecyclerView) findViewById(R.id.rv_first_menu);
        mPresenter.setFirstMenuAdapter(rv_first_menu);
    }

    public void initSecondMenu() {
        rv_second_menu = (RecyclerView) findViewById(R.id.rv_second_menu);
        mPresenter.setSecondMenuAdapter(rv_second_menu);
    }

    public void initContentRv() {
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        mPresenter.setContentAdapter(rv_content, getEmptyView("暂无数据", R.drawable.gxy_jzgx_ic_empty2));
    }

    /**
     * Only stores the keyword, which later menu taps and post-delete refreshes will send. No
     * request is made here.
     */
    public void updateKeyWord(String keyword){
        mPresenter.updateKeyword(keyword);
    }
}
