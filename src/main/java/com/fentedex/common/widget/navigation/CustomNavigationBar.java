package com.fentedex.common.widget.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏
 * <p>
 * Hosts one fragment per tab in a {@link CustomViewPager} that cannot be swiped, above a row of
 * tabs made of an icon and a title. Set the items, then call {@link #build()}:
 * <pre>
 * navigationBar.titleItems(titles).normalIconItems(icons).selectIconItems(selectedIcons)
 *         .fragmentList(fragments).fragmentManager(getSupportFragmentManager()).build();
 * </pre>
 * Each tab can show an unread count ({@link #setMsgPointCount}) or a plain red dot
 * ({@link #setHintPoint}).
 */
public class CustomNavigationBar extends LinearLayout {
    /**
     * 未读数超过99显示99+
     */
    private static final int MSG_MAX = 99;

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#4A8EF4");
    private OnTabClickListener onTabClickListener;

    private CustomViewPager viewPager;
    private LinearLayout tabLayout;
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> msgPointViews = new ArrayList<>();
    private final List<View> hintPointViews = new ArrayList<>();
    private int currentPosition = 0;

    public CustomNavigationBar(Context context) {
        this(context, null);
    }

    public CustomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CustomNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public CustomNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public CustomNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public CustomNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public CustomNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CustomNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public CustomNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public CustomNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /**
     * Builds the pager and the tab row from the items set so far, and shows the first tab. The
     * tab count is the number of titles; fragments, icons and titles must line up by position.
     */
    public void build() {
        removeAllViews();
        iconViews.clear();
        titleViews.clear();
        msgPointViews.clear();
        hintPointViews.clear();

        viewPager = new CustomViewPager(getContext());
        // FragmentPagerAdapter tags its fragments with the pager id, so the pager needs one.
        viewPager.setId(View.generateViewId());
        viewPager.setCanScroll(false);
        // Every tab stays alive, so switching back keeps the page as it was.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50)));
        for (int i = 0; i < titleItems.length; i++) {
            tabLayout.addView(createTab(i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        selectTab(currentPosition < titleItems.length ? currentPosition : 0);
    }

    private View createTab(final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        content.addView(icon, new LayoutParams(dp2px(22), dp2px(22)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[position]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp2px(3);
        content.addView(title, titleParams);
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The count badge sits at the icon's top right corner: half the tab width plus 4dp.
        TextView msgPoint = new TextView(getContext());
        msgPoint.setTextColor(Color.WHITE);
        msgPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgPoint.setGravity(Gravity.CENTER);
        msgPoint.setMinWidth(dp2px(16));
        msgPoint.setPadding(dp2px(4), 0, dp2px(4), 0);
        msgPoint.setBackground(redBackground(dp2px(8)));
        msgPoint.setVisibility(GONE);
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        msgParams.leftMargin = dp2px(22);
        msgParams.topMargin = dp2px(2);
        tab.addView(msgPoint, msgParams);

        View hintPoint = new View(getContext());
        hintPoint.setBackground(redBackground(dp2px(4)));
        hintPoint.setVisibility(GONE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(dp2px(8), dp2px(8), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        hintParams.leftMargin = dp2px(16);
        hintParams.topMargin = dp2px(4);
        tab.addView(hintPoint, hintParams);

        tab.setOnClickListener(v -> {
            if (position == currentPosition) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabReSelectEvent(v, position);
                }
                return;
            }
            // A listener returning true keeps the current tab, e.g. to ask for a login first.
            if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(v, position)) {
                return;
            }
            selectTab(position);
        });

        iconViews.add(icon);
        titleViews.add(title);
        msgPointViews.add(msgPoint);
        hintPointViews.add(hintPoint);
        return tab;
    }

    private GradientDrawable redBackground(int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F23030"));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Shows the page of that tab and marks the tab with its selected icon and title color.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= iconViews.size()) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < iconViews.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                iconViews.get(i).setImageResource(icons[i]);
            }
            titleViews.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        if (viewPager != null && position < fragmentList.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置未读数，0及以下隐藏
     */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= msgPointViews.size()) {
            return;
        }
        TextView msgPoint = msgPointViews.get(position);
        if (count > 0) {
            msgPoint.setText(count > MSG_MAX ? MSG_MAX + "+" : String.valueOf(count));
            msgPoint.setVisibility(VISIBLE);
            // The count takes the place of the plain dot.
            hintPointViews.get(position).setVisibility(GONE);
        } else {
            msgPoint.setVisibility(GONE);
        }
    }

    /**
     * 设置红点（无数字）
     */
    public void setHintPoint(int position, boolean isShow) {
        if (position < 0 || position >= hintPointViews.size()) {
            return;
        }
        hintPointViews.get(position).setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            msgPointViews.get(position).setVisibility(GONE);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabClickListener {
        /**
         * A tab other than the current one was tapped.
         *
         * @return true to stay on the current tab
         */
        boolean onTabSelectEvent(View view, int position);

        /**
         * The current tab was tapped again, e.g. to scroll its page back to the top.
         */
        void onTabReSelectEvent(View view, int position);
    }
}
