/*
 * Hosts the direct message list as two pages in a ViewPager, with received messages first and sent
 * messages second. Each page is a list fragment that is told its type before being added. On
 * creation the activity clears the cached red-dot entry for key "2" and posts a RedEvent on the
 * bus so other listeners can refresh. The tab buttons move the pager, and page changes come back
 * through onPageSelected, which updates the tab selection and asks the newly shown fragment to
 * load its data.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.EducationDirectMessageListFragment;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class EducationDirectMessageListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_tab_inbox)
    Button btnTabInbox;
    @InjectView(R.id.tv_tab_outbox)
    Button btnTabOutbox;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    private EducationFragmentPagerAdapter mFragmentAdapter;
    /**
     * Page order matters: index 0 is the inbox fragment and index 1 the outbox fragment, matching
     * the tab click handlers and onPageSelected.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationDirectMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_direct_message);
        ButterKnife.inject(this);
        initView();

        /*清除消息*/
		RedDotModularCacheUtils.getInstance().readCache();
		RedDotModularCacheUtils.getInstance().clearCache("2");

        // Posted after the cache entry is cleared, so receivers of RedEvent see it already
        // removed.
        EducationBus.bus.post(new EducationEvent.RedEvent());
    }

    @Override
    protected void initView() {

        tvTopTitle.setText(R.string.my_direct_message);

        EducationDirectMessageListFragment inFragment = new EducationDirectMessageListFragment();
        inFragment.setType("inbox");

        EducationDirectMessageListFragment outFragment = new EducationDirectMessageListFragment();
        outFragment.setType("outbox");

        mFragmentList.add(inFragment);
        mFragmentList.add(outFragment);

        mFragmentAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // With only two pages, a limit of one keeps both fragments alive whichever page is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // The listener is attached after the adapter, so the first page never passes through
        // onPageSelected; its tab is marked selected here instead.
        btnTabInbox.setSelected(true);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_tab_inbox:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_outbox:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        btnTabInbox.setSelected(i == 0);
        btnTabOutbox.setSelected(i == 1);
        final EducationDirectMessageListFragment fragment = (EducationDirectMessageListFragment) mFragmentAdapter.getItem(i);
        // The fragment reload is deferred by 300 ms on mHandler rather than run inside the
        // selection callback; the fragment is captured as a final local for the Runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.getData();
            }
        }, 300);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
