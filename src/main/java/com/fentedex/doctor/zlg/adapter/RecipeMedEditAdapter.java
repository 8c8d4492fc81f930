/*
 * Binds the same prescription drug fields as RecipeMedAdapter, with the dose text ordered as
 * per-dose amount, unit, then usage. It also adds a tap on ivSlide that opens the row's swipe menu
 * from code. Taps on tv_right_edit and tv_right_det go to the adapter's child click listener,
 * while ivSlide gets its own listener set in convert.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.annotation.Nullable;
import android.view.View;

import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.guanaj.easyswipemenulibrary.State;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class RecipeMedEditAdapter extends BaseCompatAdapter<ItemsBean, BaseViewHolder> {

    public RecipeMedEditAdapter(int layoutResId, @Nullable List<ItemsBean> data) {
        super(layoutResId, data);
    }

    public RecipeMedEditAdapter(@Nullable List<ItemsBean> data) {
        super(data);
    }

    public RecipeMedEditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        helper.setText(R.id.tv_na, item.getNa())
                .setText(R.id.tv_desSpec,item.getDesSpec())
                .setText(R.id.tv_num,item.getQuanPdOrdInt() + item.getNaPdunitSale())
                .setText(R.id.tv_idFreqcaDef,"每次" + item.getQuanPkgunit() + item.getNaUnitSrvMed() + " " + item.getUsgeMedord())
                .setText(R.id.tv_idUsgeDef,item.getDes())
                .setText(R.id.tv_date,item.getCnDaysMedord() + "天")
                .addOnClickListener(R.id.tv_right_edit)
                .addOnClickListener(R.id.tv_right_det)
        ;
        // Captured at each bind, so the listener always acts on the swipe layout of the row it was
        // bound with.
        final EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.es);
        helper.setOnClickListener(R.id.ivSlide, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes RIGHTOPEN into the layout's result field and then invokes
                // handlerSwipeMenu with the same state. Both are looked up by name, so if the
                // library renames or removes either one, the exception is printed and the tap does
                // nothing.
                try {
                    ReflectionUtils.setField(EasySwipeMenuLayout.class,"result",easySwipeMenuLayout,State.RIGHTOPEN);
                    Method method = ReflectionUtils.getMethod(EasySwipeMenuLayout.class,"handlerSwipeMenu",State.class);
                    ReflectionUtils.invokeMethod(method,easySwipeMenuLayout,State.RIGHTOPEN);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
