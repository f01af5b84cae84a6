/*
 * Feeds a ViewPager from a list of Fragment instances held by reference. getItem and getCount read
 * straight from that list, so callers change the pages by editing or replacing the list and then
 * calling notifyDataSetChanged. When that call comes from another thread, it is forwarded to the
 * main thread.
 */
package com.hj.education.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以页面给定的 Fragment 列表为页：getItem 返回列表里的那个实例，页数随列表变化
 * （页面往列表里加 Fragment 后调用 notifyDataSetChanged）。
 */
public class EducationFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<Fragment>();

    public EducationFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list object itself, so later additions to it take effect after the next
     * notifyDataSetChanged.
     */
    public void setFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 课表页在子线程里调用本方法，这里转到主线程执行。
     */
    @Override
    public void notifyDataSetChanged() {
        // On the main thread the base refresh runs at once; otherwise it is queued on the main
        // looper and runs later, after this call has already returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyDataSetChanged();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EducationFragmentPagerAdapter.super.notifyDataSetChanged();
                }
            });
        }
    }
}
