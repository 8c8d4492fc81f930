/*
 * Supplies tag views for a tag layout from the strings passed to the constructor, which fix
 * getCount and what getItem returns. Each view that getView builds shows a label and a background
 * drawn at random from fixed arrays, independent of position and of the stored strings. So the
 * same position can look different each time it is built.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentedex.common.widget.tag.TagAdapter;
import com.fentedex.moudle_patient.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TextTagAdapter extends TagAdapter {

    /**
     * Eight labels; the bound of 8 in getRandomNick must match this length or an index will fall
     * outside the array.
     */
    private String[] descs = {"原发性醛固酮综合征", "阻塞性睡眠呼吸暂停", "甲状腺功能异常", "主动脉狭窄", "肾实质疾病", "肾动脉狭窄", "库欣综合征", "嗜络细胞瘤"};
    /**
     * Five drawables; the bound of 5 in getRandomColor must match this length.
     */
    private int[] colors = {R.drawable.circle_solid_ffb576_size_8, R.drawable.circle_solid_41adff_size_8, R.drawable.circle_solid_ffc876_size_8, R.drawable.circle_solid_a760a2_size_8, R.drawable.circle_solid_72c6ab_size_8};

    private List<String> dataSet = new ArrayList<>();

    public TextTagAdapter(String... data) {
        dataSet.clear();
        Collections.addAll(dataSet, data);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup container) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View itemView = mInflater.inflate(R.layout.gxy_jzgx_item_text_tag, container, false);
        TextView tvView = (TextView) itemView.findViewById(R.id.tvView);
        tvView.setText(getRandomNick());
        tvView.setBackgroundDrawable(context.getResources().getDrawable(getRandomColor()));
        return itemView;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 to 6 with position; for example, position 9 gives 2.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
        // The theme colour replaces the whole background, including the random drawable set in
        // getView.
        view.setBackgroundColor(themeColor);
    }


    private int getRandomColor() {
        Random random = new Random();
        int index = random.nextInt(5);
        return colors[index];
    }

    private String getRandomNick() {
        Random random = new Random();
        int index = random.nextInt(8);
        return descs[index];
    }
}
