/*
 * Quick-reply template screen with a personal tab and, unless isEdit is set, a public tab, each a
 * ReplyTemplateFragment in a ScrollViewPager. The shared search box pushes every text change to
 * both fragments as a keyword and runs a search on the current tab when the search button or
 * keyboard action fires. The add button opens the add-template screen, and a template returned
 * from it with RESULT_OK is passed back to this screen's caller. initView's order matters: the tab
 * layout must exist before the pager is attached to it, and tv_add_temp is assigned before any
 * page change can reach the listener that uses it.
 */
package com.fentedex.moudle_me.info.reply_temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.widget.ScrollViewPager;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.reply_temp.add.AddReplyTemplateActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplyTemplateActivity extends BaseActivity {
    /**
     * Pages in tab order, index 0 personal and index 1 public; the search handlers cast the
     * current item to ReplyTemplateFragment by this index.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ReplyTemplateFragment perFrag;
    private ReplyTemplateFragment comFrag;
    private String[] titles;
    public static final int REQUEST_CODE = 0x100045;
    TextView tv_add_temp;
    ScrollViewPager view_pager;
    private CustomSlidingTabLayout sliding_tabLayout;
    TextView tv_search;
    EditText et_search;
    /**
     * Read by initViewPager; true keeps only the personal tab.
     */
    boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_reply_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("快捷回复");
        // initTabBar has to come before initViewPager, which attaches the pager to
        // sliding_tabLayout.
        initTabBar();
        initViewPager();
        initSearch();
        initAddView();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
    }


    public void initTabBar() {
        sliding_tabLayout = findViewById(R.id.sliding_tabLayout);
    }

    public void initViewPager() {
        // titles and fragments must stay the same length, since the adapter and tab layout pair
        // them by index.
        titles = isEdit ? new String[]{"个人"} : new String[]{"个人", "公共"};
        view_pager = findViewById(R.id.view_pager);
        // The null checks keep a repeated call from adding the same fragment twice.
        if (perFrag == null) {
            // Argument 0 builds the first tab's list and 1 the second's, matching the order of
            // titles.
            perFrag = ReplyTemplateFragment.build(0);
            fragments.add(perFrag);
        }

        if (comFrag == null && !isEdit) {
            comFrag = ReplyTemplateFragment.build(1);
            fragments.add(comFrag);
        }

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        view_pager.setAdapter(adapter);
        sliding_tabLayout.setViewPager(view_pager, titles);
        view_pager.setCurrentItem(0);
        view_pager.setNoScroll(true);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the public tab, where adding is hidden; in edit mode that page doesn't
                // exist, so the button stays visible.
                if (position == 1) {
                    tv_add_temp.setVisibility(View.GONE);
                } else {
                    tv_add_temp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void initSearch() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        // Searches only the tab on screen, with the untrimmed text.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReplyTemplateFragment) fragments.get(view_pager.getCurrentItem())).search(et_search.getText().toString());
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reaches both fragments, not only the visible one; comFrag stays null
                // in edit mode.
                if (perFrag != null) {
                    perFrag.updateKeyWord(s.toString());
                }
                if (comFrag != null) {
                    comFrag.updateKeyWord(s.toString());
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED also counts, covering keyboards and enter keys that
                // report no specific action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    ((ReplyTemplateFragment) fragments.get(view_pager.getCurrentItem())).search(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void initAddView() {
        tv_add_temp = findViewById(R.id.tv_add_temp);
        tv_add_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeIntent.openAddRTemplate("0");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under the add screen's request code is handled; the template
        // JSON string is forwarded unchanged to this screen's caller and the screen closes.
        if (requestCode == AddReplyTemplateActivity.REQUEST_WITH_DATA_BACK && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("templateEntity", data.getExtras().getString("templateEntity"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
