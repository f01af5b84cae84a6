/*
 * Shows the user's orders as five swipeable pages, each an EducationMyOrderListFragment, with a
 * row of five tab labels kept in step with the pager. setData starts the screen. onCreate then
 * inflates the layout, binds the views and calls initView, which builds the pages and registers
 * the activity as page listener. Each page selection, from a swipe or from a tab tap in
 * onNoDoubleClick, highlights the matching tab and then, 300 ms later, asks that page's fragment
 * to refresh with a status filter string. Tab ids, pager positions 0–4 and filter strings must
 * stay aligned across onPageSelected and onNoDoubleClick.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.fragment.EducationMyOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class EducationMyOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tv_tab_all)
    TextView tvTabAll;
    @InjectView(R.id.tv_tab_wait_payment)
    TextView tvTabPayment;
    @InjectView(R.id.tv_tab_wait_send_good)
    TextView tvTabWaitSend;
    @InjectView(R.id.tv_tab_wait_goods)
    TextView tvTabWaitGoods;
    @InjectView(R.id.tv_tab_wait_refund)
    TextView tvTabWaitRefund;

    /**
     * Pages in pager order. A fragment's index here is the tab position it belongs to.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private EducationFragmentPagerAdapter mFragmentAdapter;

    /**
     * Sends no extras, because each tab picks its own filter when it is selected.
     */
    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationMyOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_my_orders);
        // Binding has to follow setContentView so the ids resolve, and it has to precede initView,
        // which dereferences the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.my_orders_title);

        // All five pages are the same fragment type. They differ only in the filter string that
        // onPageSelected passes for their position.
        mFragmentList.add(new EducationMyOrderListFragment());
        mFragmentList.add(new EducationMyOrderListFragment());
        mFragmentList.add(new EducationMyOrderListFragment());
        mFragmentList.add(new EducationMyOrderListFragment());
        mFragmentList.add(new EducationMyOrderListFragment());

        mFragmentAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setOnPageChangeListener(this);
        // Without this call the All tab stays unhighlighted, and page 0's fragment gets no
        // refreshUI until the user leaves the page and comes back.
        onPageSelected(0); // ViewPager 不为第一页回调 onPageSelected，这里补上
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Exactly one tab ends up selected for positions 0–4; any other position clears all five.
        tvTabAll.setSelected(position == 0);
        tvTabPayment.setSelected(position == 1);
        tvTabWaitSend.setSelected(position == 2);
        tvTabWaitGoods.setSelected(position == 3);
        tvTabWaitRefund.setSelected(position == 4);

        // The cast holds because initView adds only EducationMyOrderListFragment pages.
        final EducationMyOrderListFragment fragment = (EducationMyOrderListFragment) mFragmentAdapter.getItem(position);
        // The refresh runs on mHandler after 300 ms. position and fragment are captured as finals,
        // so quick swiping queues one refresh for each page passed through.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Maps a position to a filter: 0 → "" (all), 1 → "1", 2 → "2", 3 → "3", 4 → "5".
                // The string is not the position itself. For example, tapping the refund tab calls
                // setCurrentItem(4), which leads to refreshUI("5").
                switch (position) {
                    case 0:
                        fragment.refreshUI("");
                        break;
                    case 1:
                        fragment.refreshUI("1");
                        break;
                    case 2:
                        fragment.refreshUI("2");
                        break;
                    case 3:
                        fragment.refreshUI("3");
                        break;
                    case 4:
                        fragment.refreshUI("5");
                        break;
                }
            }
        }, 300);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_tab_all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_wait_payment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_wait_send_good:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab_wait_goods:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab_wait_refund:
                viewPager.setCurrentItem(4);
                break;
        }
    }
}
