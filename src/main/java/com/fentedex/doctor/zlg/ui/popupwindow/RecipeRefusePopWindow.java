/*
 * Shows a message string, given at construction, in a card popup whose single confirm button
 * dismisses it.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;

public class RecipeRefusePopWindow extends BasePopupWindow {
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.cv_root)
    CardView cvRoot;

    public RecipeRefusePopWindow(Context context, String content) {
        super(context, R.layout.pop_recipe_refuse, R.id.cv_root);

        // This call must come before setText, because tvContent is null until binding runs.
        ButterKnife.bind(this, view);

        tvContent.setText(content);
    }

    @OnClick({R.id.tvSubmit})
    public void onViewClicked(View view) {
        // Only tvSubmit is routed here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tvSubmit:
                dismiss();
                break;
        }
    }
}
