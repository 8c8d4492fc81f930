/*
 * Connects DocCertifyExampleActivity to its views. It looks up the back button, the certification
 * image and the submit button in the given root view and stores the back button in ivBack. Clicks
 * on all three are routed to onViewClicked through debouncing listeners. unbind undoes this once
 * by clearing the listeners and references; a second call throws.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DocCertifyExampleActivity_ViewBinding implements Unbinder {
    private DocCertifyExampleActivity target;

    private View view2131296773;
    private View view2131296775;
    private View view2131296357;

    @UiThread
    public DocCertifyExampleActivity_ViewBinding(DocCertifyExampleActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocCertifyExampleActivity_ViewBinding(final DocCertifyExampleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, so the layout must contain all three
        // ids.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        // Each bound view is kept so unbind can detach its listener later.
        view2131296773 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread handles its next
        // posted message, so a quick double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCertify, "method 'onViewClicked'");
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocCertifyExampleActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
    }
}
