/*
 * Popup listing seven dosage units, built from pop_select_utils through BasePopupWindowWRAP, which
 * supplies the inflated view. Every unit label gets the same caller listener, so the caller tells
 * choices apart by view id and must dismiss the popup itself.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.popupwindow.BasePopupWindowWRAP;

public class SelectUnitsPopUpWindow extends BasePopupWindowWRAP {


    private TextView tvPiece;
    private TextView tvGranule;
    private TextView tvG;
    private TextView tvMg;
    private TextView tvMl;
    private TextView tvCup;
    private TextView tvIU;

    /**
     * The ids looked up here must match the ids the caller's listener switches on, or a tap
     * selects nothing.
     */
    public SelectUnitsPopUpWindow(Context context, View.OnClickListener onClickListener) {
        super(context, R.layout.pop_select_utils, R.id.ll_root);
        tvPiece = (TextView) view.findViewById(R.id.tv_piece);
        tvGranule = (TextView) view.findViewById(R.id.tv_granule);
        tvG = (TextView) view.findViewById(R.id.tv_g);
        tvMg = (TextView) view.findViewById(R.id.tv_mg);
        tvMl = (TextView) view.findViewById(R.id.tv_ml);
        tvCup = (TextView) view.findViewById(R.id.tv_cup);
        tvIU = (TextView) view.findViewById(R.id.tv_IU);

        tvPiece.setOnClickListener(onClickListener);
        tvGranule.setOnClickListener(onClickListener);
        tvG.setOnClickListener(onClickListener);
        tvMg.setOnClickListener(onClickListener);
        tvMl.setOnClickListener(onClickListener);
        tvCup.setOnClickListener(onClickListener);
        tvIU.setOnClickListener(onClickListener);
    }
}
