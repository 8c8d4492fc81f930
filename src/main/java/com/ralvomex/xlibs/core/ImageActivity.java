/*
 * Shows a full-screen pager of pictures from a list of URLs. open() puts the URLs and the start
 * index into the intent, and can add a shared-element transition from the tapped view. onCreate
 * reads them back and builds the pager. Each page is a TouchImageView made when the pager asks for
 * it, given its URL as transition name, loaded by Glide and closed by a tap. The pager adds and
 * removes page views directly, so the adapter keeps no pages of its own.
 */
package com.ralvomex.xlibs.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvomex.xlibs.widget.TouchImageView;
import com.yj.younger.databinding.XlibActivityImageBinding;

/**
 * Shows pictures full screen, one page each, from the tapped one on; a tap closes it.
 */
public class ImageActivity extends BaseFragmentActivity<XlibActivityImageBinding> {

    /**
     * Intent keys written by open() and read by onCreate; renaming one side alone makes onCreate
     * see no extras.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    /** shared, when given, is the tapped view and its transition name. */
    public static void open(Activity from, String[] urls, int index, Pair<View, String> shared) {
        Intent intent = new Intent(from, ImageActivity.class)
                .putExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index);
        // With a shared view, the tapped view animates into the page whose transition name equals
        // the pair's string. For that to match, the caller has to name the view after its
        // picture's URL.
        if (shared != null) {
            from.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(from, shared).toBundle());
        } else {
            from.startActivity(intent);
        }
    }

    @Override
    public XlibActivityImageBinding getBinding() {
        return XlibActivityImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        // A missing extra becomes an empty array, so getCount returns 0 instead of failing on
        // null.
        if (urls == null) {
            urls = new String[0];
        }
        final String[] pictures = urls;
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TouchImageView image = new TouchImageView(container.getContext());
                // Lets the scene transition from open() find this page, because its name is the
                // URL.
                image.setTransitionName(pictures[position]);
                com.bumptech.glide.Glide.with(image).load(pictures[position]).into(image);
                // finishAfterTransition reverses the shared transition when one was used;
                // otherwise it simply finishes.
                image.setOnClickListener(v -> finishAfterTransition());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index past the last page into range; with no pictures the pager
        // stays empty.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
