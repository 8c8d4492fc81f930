/*
 * Dialog that shows one example image, given by drawable resource id in its arguments, at 90% of
 * the base dialog width; tapping the image or the close button dismisses it.
 */
package com.yj.younger.view.stationed;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvomex.xlibs.core.BaseDialogFragment;
import com.yj.younger.databinding.StationedActSimpleDialogBinding;

public class StationedExampleDialog extends BaseDialogFragment<StationedActSimpleDialogBinding> {

    @Override
    public StationedActSimpleDialogBinding layoutId(LayoutInflater inflater) {
        return StationedActSimpleDialogBinding.inflate(inflater);
    }

    @Override
    public int dialogWidth() {
        // The cast truncates; for example, a base width of 1000 px gives 900 and 1001 px gives
        // 900.
        return (int) (super.dialogWidth() * 0.9f);
    }

    @Override
    protected void initView(StationedActSimpleDialogBinding binding) {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The arguments must be set before the dialog shows, since getArguments() returns null
        // otherwise. A missing key yields 0.
        int exampleImg = getArguments().getInt("android.intent.action.ANSWER");
        binding.image.setImageResource(exampleImg);
    }
}
