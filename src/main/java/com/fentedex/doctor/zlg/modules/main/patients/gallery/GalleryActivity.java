/*
 * Full-screen image viewer that pages through pictures, one FragMultiTouchImage per page, with a
 * row of dots marking the current page. getDataFromLastActivity reads the start page and either a
 * ready list of URLs or MedicalRecordImage records turned into URLs. processLogic then builds a
 * fragment for each non-empty URL, marking it as a network or local picture. initDot attaches the
 * pager adapter and keeps the dots in step with page changes. The back image closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients.gallery;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.GalleryAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：图片详情界面，目前效果是加载fragment间进行切换，没有对内存防止OOM做处理
 */
public class GalleryActivity extends BaseAppCompatActivity {

    private ViewPager vp_photos;
    private ImageView iv_back;
    /**
     * Index of the page to open first, from the "currentPage" extra, default 0. It is also the dot
     * highlighted at start.
     */
    private int currentPage;
    /**
     * Addresses to show, either from the "picUrls" extra or built from medicalRecordImageList. It
     * stays null when neither extra is sent.
     */
    private ArrayList<String> picUrls;
    private List<Fragment> fragList;
    private List<MedicalRecordImage> medicalRecordImageList;

    @Override
    protected void loadViewLayout() {
        setRequestedOrientation(4);
        setContentView(R.layout.activity_gallery);
        setAllowFullScreen(true);
    }

    @Override
    protected void findViews() {
        vp_photos = (ViewPager) findViewById(R.id.vp_photos);
        iv_back = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void addListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Must run first, because the loop below reads picUrls and initDot reads currentPage.
        getDataFromLastActivity();
        fragList = new ArrayList<Fragment>();
        if (picUrls != null) {
            for (int i = 0; i < picUrls.size(); i++) {
                String url = picUrls.get(i);
                if (!StrUtils.isEmpty(url)) {
                    // Any URL not beginning with "http" is treated as a local file. https
                    // addresses count as network ones.
                    boolean local = !url.startsWith("http");
                    FragMultiTouchImage fragment = new FragMultiTouchImage();
                    Bundle args = new Bundle();
                    if (local) {//本地图片
                        // Example: "file:/sdcard/a.jpg" becomes "sdcard/a.jpg", and the fragment
                        // loads "file:///sdcard/a.jpg".
                        url = url.replace("file:/", "");
                        args.putString("picUrl", url);
                    } else {//网络图片
                        args.putString("picUrl", url);
                    }
                    args.putBoolean("isLocal", local);
                    fragment.setArguments(args);
                    fragList.add(fragment);
                }
            }
            initDot();
        }
    }

    /**
     * Reads the extras that drive the whole screen.
     */
    private void getDataFromLastActivity() {
        Intent intent = getIntent();
        currentPage = intent.getIntExtra("currentPage", 0);
        picUrls = intent.getStringArrayListExtra("picUrls");
        medicalRecordImageList = (List<MedicalRecordImage>) intent.getSerializableExtra("medicalRecordImageList");
        // The record list is used only when no "picUrls" extra was sent. If both are absent,
        // picUrls stays null and no pages or dots are built.
        if (picUrls==null&&medicalRecordImageList!=null){
            picUrls = new ArrayList<>();
            for (int i = 0; i < medicalRecordImageList.size(); i++) {
                String path = medicalRecordImageList.get(i).getPath();
                int type = medicalRecordImageList.get(i).getType();
                // Records with an empty path, or with any type other than 0, are skipped.
                if (StrUtils.isEmpty(path)||type!=0){
                    continue;
                }
                if (!StrUtils.isEmpty(path)&&!path.startsWith("http")){
                    // Paths not starting with "http" get the ConstantURLs.AVATOR prefix, so
                    // "a.jpg" becomes AVATOR + "a.jpg". Paths starting with "http" are kept as
                    // they are.
                    picUrls.add(ConstantURLs.AVATOR+path);
                }else {
                    picUrls.add(path);
                }

            }
        }
    }
    private void initDot() {

        LinearLayout ll_dots = (LinearLayout) findViewById(R.id.ll_dots);


        // One dot per picUrls entry. The dot whose index equals currentPage starts highlighted,
        // the rest gray.
        final ImageView[] dots = new ImageView[picUrls.size()];
        // LinearLayout.LayoutParams take pixels, so the 15 by 15 dot and its 4/3 margins are not
        // density-scaled.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.setMargins(4, 3, 4, 3);
        for (int i = 0; i < picUrls.size(); i++) {
            ImageView iv = new ImageView(GalleryActivity.this);
            iv.setLayoutParams(params);
            dots[i] = iv;
            ll_dots.addView(iv);
            if (i == currentPage) {
                iv.setBackgroundResource(R.mipmap.ic_dot_main_color);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_dot_gray);
            }
        }

        // The adapter pages over fragList, and the pager is then moved to currentPage.
        vp_photos.setAdapter(new GalleryAdapter(getSupportFragmentManager(), fragList));
        vp_photos.setCurrentItem(currentPage);
        if (dots.length > 0) {
            dots[currentPage].setBackgroundResource(R.mipmap.ic_dot_main_color);
        }
        vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.length; i++) {
                    dots[i].setBackgroundResource(R.mipmap.ic_dot_gray);
                }
                dots[position].setBackgroundResource(R.mipmap.ic_dot_main_color);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Here only the back image is acted on, by closing
        // the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
