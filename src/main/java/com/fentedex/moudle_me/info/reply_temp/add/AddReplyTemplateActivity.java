/*
 * Screen for writing a quick-reply template, made of a category picker, a text box and a
 * three-column image grid. The fields filled from intent extras decide the setup: hasSend hides
 * the picker and changes the button label. loadData builds the presenter, binds it to the grid and
 * passes it the template JSON, category JSON and title. The picker opens the category screen, and
 * the category it sends back updates both the presenter and the label. The button either submits
 * to the server through commit or, when hasSend is true, returns the edited template to the caller
 * through finishWithData.
 */
package com.fentedex.moudle_me.info.reply_temp.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.category.RTemplateCategoryActivity;

public class AddReplyTemplateActivity extends BaseActivity implements IAddReplyTemplate {

    AddReplyTemplatePresenter mPresenter;
    RecyclerView rv_add_img;
    Button btn_save;

    public static int REQUEST_WITH_DATA_BACK = 1048710;

    // Filled from intent extras by AddReplyTemplateActivity$$ARouter$$Autowired
    String templateEntity;
    String fontLevel;
    String fgCommon;
    boolean hasSend;
    /**
     * Starts as an empty string, so the title passed to the presenter is not null when no catTitle
     * extra arrives.
     */
    String catTitle = "";

    TextView tv_cat;
    LinearLayout ll_select_te;
    EditText et_content;

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_add_temp;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("快捷回复");
        initSelectCat();
        initRv();
        initSaveBtn();
        et_content = findViewById(R.id.et_content);
        btn_save.setEnabled(true);

    }

    @Override
    public void loadData() {
        // The presenter must be created here rather than in a field initializer, because
        // setAdapter needs rv_add_img, which initRv finds in initView.
        mPresenter = new AddReplyTemplatePresenter(this);
        mPresenter.setAdapter(rv_add_img);
        // The template and category arrive as JSON strings, and the presenter parses them itself.
        mPresenter.initData(templateEntity,fontLevel,catTitle);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    public void initSelectCat() {
        tv_cat = findViewById(R.id.tv_cat);
        ll_select_te = findViewById(R.id.ll_select_te);
        ll_select_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeIntent.openRTemplateCategory(fgCommon,AddReplyTemplateActivity.this,RTemplateCategoryActivity.REQUEST_CODE);
            }
        });
        // In send mode the category cannot be changed, so the picker row is removed from the
        // layout.
        ll_select_te.setVisibility(hasSend?View.GONE:View.VISIBLE);
    }

    public void initRv() {
        rv_add_img = findViewById(R.id.rv_add_img);
        // Lays the image grid out three cells per row, with 7-dip white dividers added in both
        // directions below.
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_add_img, this, 3);
        RecyclerViewUtils.addHorizontalDivider(this, rv_add_img, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF,
                R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
        RecyclerViewUtils.addVerticalDivider(this, rv_add_img, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF,
                R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    private void initSaveBtn() {
        btn_save = findViewById(R.id.btn_save);
        btn_save.setText(hasSend?"确认发送":"保存");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save mode sends the template to the server, while send mode only hands the
                // edited template back to the screen that opened this one.
                if (!hasSend){

                    mPresenter.commit(et_content.getText().toString(),fgCommon);

                }else {

                    mPresenter.finishWithData(et_content.getText().toString());

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the category screen is handled, and data is read without a
        // null check on that path.
        if (resultCode == RESULT_OK &&requestCode ==RTemplateCategoryActivity.REQUEST_CODE){

            String currentTemplate = data.getStringExtra("currentTemplate");
            TemplateEntity templateEntityCategory = GsonUtils.getInstance().formJson(currentTemplate, TemplateEntity.class);
            // Replacing the presenter's category here changes the idQuickReplyDir that the next
            // commit or finishWithData uses.
            mPresenter.setFontLevel(templateEntityCategory);

            tv_cat.setText(templateEntityCategory.titleReply);

        }
    }

    @Override
    public void showDialog(boolean isShow) {
        if (isShow){
            showDialog();
        }else {
            dismissDialog();
        }
    }

    @Override
    public void initOriView( String title, String contentReply) {
        // Prefills the label and text when an existing template is being edited.
        tv_cat.setText(title);
        et_content.setText(contentReply);
    }
}
