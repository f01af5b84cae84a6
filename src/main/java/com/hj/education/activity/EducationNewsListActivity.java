/*
 * Shows news split into categories: a horizontal category strip and a ViewPager holding one
 * EducationNewsListFragment per category, matched by position. initView attaches both adapters to
 * the empty lists, then getTypeList fetches the categories. On success it fills both lists and
 * calls onPageSelected(0) directly. Every page change, whether from a swipe or from clickTypeView,
 * runs onPageSelected, which scrolls the strip, marks the chosen category and, 300 ms later, asks
 * that page's fragment to refresh with the category name. mTypeList and mFragmentList must stay
 * the same length, since one position indexes both.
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
import com.hj.education.adapter.EducationNewsTypeListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.EducationNewsListFragment;
import com.hj.education.model.NewsTypeModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyHorizontalListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 新闻列表
 */
public class EducationNewsListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.lv_category)
    MyHorizontalListView lvCategory;

    private EducationNewsTypeListAdapter mTypeAdapter;//新闻类别
    private EducationFragmentPagerAdapter mFragmentAdapter;
    /**
     * Indexed by page position; mFragmentList gains one entry per element, in the same order.
     */
    private List<NewsTypeModel.NewsType> mTypeList = new ArrayList<NewsTypeModel.NewsType>();
    /**
     * Grows only in getTypeList's success path, by one fragment per category.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Name of the category on the selected page, set in onPageSelected.
     */
    private String mTypeName;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationNewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.education_activity_news_list);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.news);

        mTypeAdapter = new EducationNewsTypeListAdapter(this);
        mTypeAdapter.setDatas(mTypeList);
        lvCategory.setAdapter(mTypeAdapter);

        mFragmentAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Of the three listener methods, only onPageSelected does any work.
        viewPager.setOnPageChangeListener(this);

        getTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the adapter.
        if (null != mTypeAdapter)
            mTypeAdapter.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This also runs for the first page, because getTypeList calls it directly after loading.
        moveCategoryView(position);
        mTypeAdapter.setSelectIndex(position);
        mTypeAdapter.notifyDataSetChanged();
        // String.valueOf turns a null name into the text "null", while getTypeName returns the
        // name as stored.
        mTypeName = String.valueOf(mTypeList.get(position).name);
        // The cast needs the adapter's item at this position to be an EducationNewsListFragment.
        final EducationNewsListFragment fragment = (EducationNewsListFragment) mFragmentAdapter.getItem(position);
        final String typeName = mTypeName;
        // The type name is captured when the runnable is posted, so a later page change within
        // 300 ms does not change the name passed here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshUI(typeName);
            }
        }, 300);
    }

    /**
     * 点击新闻类型
     */
    public void clickTypeView(int position) {
        // Moving to a different page runs onPageSelected through the listener set in initView.
        viewPager.setCurrentItem(position);
    }

    public String getTypeName(int position) {
        // An out-of-range position, including any position before the list loads, gives an empty
        // string; for example, position 3 with three types gives "".
        return (position >= 0 && position < mTypeList.size()) ? mTypeList.get(position).name : "";
    }

    /**
     * 移动获取选中位置
     */
    private void moveCategoryView(int position) {
        // With more than five categories, the selected item is kept third from the left until the
        // end is reached. For 8 categories, position 4 gives an offset of 2 item widths, and
        // positions 5 to 7 all clamp to 8 - 5 = 3 widths; positions 0 to 2 give 0.
        int categorySize = mTypeList.size();
        // With five or fewer categories, the strip is not scrolled.
        if (categorySize > 5) {
            int offset = 0;
            if (position <= 2)
                offset = 0;
            else if (position >= 3 && position < categorySize - 3)
                offset = (position - 2) * mTypeAdapter.getItemWidth();
            else if (position >= categorySize - 3)
                offset = (categorySize - 5) * mTypeAdapter.getItemWidth();
            lvCategory.scrollTo(offset);
        }
    }

    /**
     * 获取新闻类型列表
     */
    private void getTypeList() {
        // With no connection, only a toast is shown and the pager stays empty.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getNoticeTypeList(mUserService.getToken(mUserService.getAccount()), new DataCallBack<NewsTypeModel>() {

                @Override
                public void success(NewsTypeModel arg0, Response arg1) {
                    mLoadingDialog.dismiss();
                    if (arg0 != null) {
                        if (arg0.isSuccess()) {
                            List<NewsTypeModel.NewsType> list = arg0.newsTypeList;
                            // A null or empty list leaves the current categories and pages
                            // untouched.
                            if (list != null && !list.isEmpty()) {
                                // The type adapter is notified after its list is refilled, and the
                                // pager adapter only after one fragment per category has been
                                // added.
                                mTypeList.clear();
                                mTypeList.addAll(list);
                                mTypeAdapter.notifyDataSetChanged();
                                int size = mTypeList.size();
                                // Adds one fragment per category, in the same order, so that page
                                // i shows category i.
                                for (int i = 0; i < size; i++)
                                    mFragmentList.add(new EducationNewsListFragment());
                                mFragmentAdapter.notifyDataSetChanged();
                                onPageSelected(0); // ViewPager 不为第一页回调 onPageSelected，这里补上
                            }
                        } else {
                            ToastUtil.showToast(arg0.responseMessage);
                            // When the server asks for a new login, the login screen opens with
                            // request code 1.
                            if (arg0.isNeedLoginAgain())
                                EducationLoginActivity.setDataForResult(EducationNewsListActivity.this, 1);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError arg0) {
                    // Network errors close the dialog and show a message.
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(R.string.network_unavaliable);
                }
            });
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                // Back goes through onBackPressed rather than calling finish directly.
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
