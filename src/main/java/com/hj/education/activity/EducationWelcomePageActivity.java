/*
 * On the first run, shows a pager of three welcome images; on any later run, forwards straight to
 * the start page. Reaching the last image arms a start 2000 ms later through the shared Runnable
 * r. The isAutoStartApp flag decides whether that Runnable still navigates when it fires. The flag
 * is cleared when another page is selected, when the screen is destroyed or when the user starts
 * manually. Both the automatic and the manual path mark the first run as done, open the start page
 * and finish.
 */
package com.hj.education.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationWelcomePageAdapter;
import com.hj.education.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class EducationWelcomePageActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    private EducationWelcomePageAdapter mAdapter;

    private List<Integer> mImageList = new ArrayList<Integer>();

    /**
     * Starts true but only matters once r has been posted; onPageSelected rewrites it on every
     * selection.
     */
    private boolean isAutoStartApp = true;

    @Override
    protected void onDestroy() {
        // Clearing the flag and removing r stops a pending start from opening the start page after
        // this screen is gone.
        isAutoStartApp = false;
        mHandler.removeCallbacks(r);
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstStartApp = MyApplication.isFirstStartApp();
        // Returning users never get a layout; the activity finishes right after the start page is
        // launched.
        if (!isFirstStartApp) {
            // 如果不是第一次安装，跳到启动页
            EducationStartPageActivity.setData(EducationWelcomePageActivity.this);
            finish();
        } else {
            setContentView(R.layout.education_activity_welcome_page);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        mImageList.add(R.drawable.icon_welcome_page_1);
        mImageList.add(R.drawable.icon_welcome_page_2);
        mImageList.add(R.drawable.icon_welcome_page_3);
        mAdapter = new EducationWelcomePageAdapter(this, mImageList);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // With three images only index 2 sets the flag. Moving back to 0 or 1 clears it, so a
        // start already posted does nothing when it fires.
        isAutoStartApp = (i == mImageList.size() - 1);
        if (isAutoStartApp) {
            autoStartApp();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onNoDoubleClick(View view) {

    }

    public void autoStartApp() {
        // After 2000 ms the flag decides whether it still navigates. A start still pending from an
        // earlier visit to the last page is dropped, so the start page opens only once.
        mHandler.removeCallbacks(r);
        mHandler.postDelayed(r, 2000);
    }

    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (isAutoStartApp) {
                MyApplication.changeFirstStartApp(false);
                EducationStartPageActivity.setData(EducationWelcomePageActivity.this);
                finish();
            }
        }
    };

    public void clickStartApp(){
        // Clearing the flag first stops a pending automatic start from opening the start page a
        // second time.
        isAutoStartApp = false;
        MyApplication.changeFirstStartApp(false);
        EducationStartPageActivity.setData(EducationWelcomePageActivity.this);
        finish();
    }
}
