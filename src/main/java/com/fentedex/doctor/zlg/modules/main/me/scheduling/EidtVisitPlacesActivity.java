/*
 * Lets the user type a visit place or pick one from a history list, keeps that history newest
 * first under the preference key visitPlacesList, and returns the confirmed text to the caller.
 * processLogic loads the stored JSON into data and builds the list adapter over it. Taps on
 * history rows fill the text field, and the clear row empties both the list and the stored value.
 * The right-hand title button checks the text, reorders and saves the history, then finishes with
 * the place in the visitPlaces extra.
 */
package com.fentedex.doctor.zlg.modules.main.me.scheduling;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class EidtVisitPlacesActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_visit_places)
    EditText et_visit_places;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.lv_contet)
    ListView lv_contet;

    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;

    private List<String> data = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_eidt_visit_places);
        setShownTitle("出诊地点");
        setRightTextVisibility(true);
        setRightText("确定");
    }

    @Override
    protected void addListener() {
        // Empties the field; the text watcher below then hides this icon, because the text is now
        // empty.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_visit_places.setText("");
            }
        });

        tv_right.setOnClickListener(this);

        // On gaining focus the delete icon appears only if there is text; on losing focus it is
        // hidden even when text remains.
        et_visit_places.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !StrUtils.isEmpty(et_visit_places.getText())) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });

        et_visit_places.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Unlike the focus listener, this ignores focus: any non-empty text shows the delete
            // icon and empty text hides it.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!StrUtils.isEmpty(et_visit_places.getText())) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });

        // The row index i is used directly as an index into data, the list the adapter was built
        // over.
        lv_contet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_visit_places.setText(data.get(i));
            }
        });

        // data.toString() of an empty list is "[]", which the JSON parse in processLogic reads
        // back as an empty history. adapter is only assigned in processLogic, so this handler
        // depends on that having run.
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.clear();
                spUtil.setValue("visitPlacesList", data.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // 清空文本
            case R.id.iv_delete_phone:
                et_visit_places.setText("");
                break;

            //确定
            case R.id.tv_right:
                DisplayUtil.hideInputMethod(this);

                // The trimmed text is what gets checked, stored and returned, so surrounding
                // spaces never reach the history or the caller.
                String dataStr = et_visit_places.getText().toString().trim();

                // 移除当前数据
                data.remove(dataStr);

                // An empty entry only shows a toast and stays on this screen; nothing is saved or
                // returned.
                if (StrUtils.isEmpty(dataStr)) {
                    DisplayUtil.showToast("出诊地点不能为空");
                    return;
                }

                // With the remove above, this keeps each place once and newest first: if data is
                // ["A","B"], confirming "B" removes it and reinserts it at the front, giving
                // ["B","A"].
                data.add(0, dataStr);

                // 保存历史地点（JSON 格式，便于读取时解析）
                spUtil.setValue("visitPlacesList", GsonUtil.getGson().toJson(data));

                // 放到Intent中可以传递字符串
                // 需要返回的值
                Intent returnData = new Intent()
                        .putExtra("visitPlaces", dataStr);
                // 返回码
                int resultCode = 102;
                // 设置回传值
                setResult(resultCode, returnData);
                // SchedulingActivity uses this result only when it answers request code 101 with
                // result code 102.
                finish();//关闭自己
                break;
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        String visitPlacesList = spUtil.getValue("visitPlacesList", String.class);

        if (!StrUtils.isEmpty(visitPlacesList)) {
            try {
                // The stored text is parsed as a JSON array of strings; a parse error is only
                // logged and a null result is skipped, so in both cases the screen opens with an
                // empty history instead of failing.
                List<String> list = GsonUtil.getGson()
                        .fromJson(visitPlacesList, new TypeToken<List<String>>() {
                        }.getType());
                if (list != null) {
                    data.addAll(list);
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }

        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_visit_places_history) {
            @Override
            public void convert(ViewHolder helper, final String item) {

                helper.setText(R.id.tv_content, item);
            }
        };

        lv_contet.setAdapter(adapter);
    }
}
