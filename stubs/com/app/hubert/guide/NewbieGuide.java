// Stand-in for NewbieGuide (com.app.hubert.guide, not served): shows a guide's pages one after another over the screen, each
// dismissed by a tap, at most the given number of times per label (counted in shared preferences).
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "";
    private int showCounts = 1;

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide with(Fragment fragment) {
        return new NewbieGuide(fragment.getActivity());
    }

    public NewbieGuide setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide setShowCounts(int count) {
        showCounts = count;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        // When the fragment has no activity this stub returns quietly, and an unset label counts
        // shows under the empty label. The library instead throws: it throws when the activity is
        // missing, and it throws when no label was set.
        if (activity == null || pages.isEmpty()) return;
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (shown >= showCounts) return;
        prefs.edit().putInt(label, shown + 1).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        if (index >= pages.size()) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(0xB0000000);
        LayoutInflater.from(activity).inflate(pages.get(index).getLayoutRes(), cover, true);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(cover);
                showPage(index + 1);
            }
        });
        decor.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
