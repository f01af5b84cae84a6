/*
 * Lets the user pick a province, then a city, then a district on three ViewPager pages, each page
 * an EducationAddressChoosePcdFragment. selectValue stores the choice for the current page and
 * clears the levels below it when a higher choice changes. It then moves to the next page, or on
 * the last page calls submit. submit checks all three values and returns them as a RESULT_OK
 * result with the extras "province", "city" and "district". onPageSelected highlights the matching
 * tab and, 300 ms later, asks that page's fragment for data keyed by the id picked on the page
 * before it.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationPcdFragmentPagerAdapter;
import com.hj.education.fragment.EducationAddressChoosePcdFragment;
import com.hj.education.model.CityModel;
import com.hj.education.model.DistrictModel;
import com.hj.education.model.ProvinceModel;
import com.hj.education.util.ToastUtil;

import java.util.List;

public class EducationAddressChoosePcdActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.tv_top_title) TextView mTopTitleView;
    @InjectView(R.id.tab_province) TextView mTabProvince;
    @InjectView(R.id.tab_city) TextView mTabCity;
    @InjectView(R.id.tab_district) TextView mTabDistrict;
    @InjectView(R.id.view_pager) ViewPager mViewPager;
    private EducationPcdFragmentPagerAdapter mAdapter;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    @InjectView(R.id.tv_right) TextView mTvTopRight;

    /**
     * setContentView must come before inject, and inject before initView, because initView
     * dereferences the injected fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_address_pcd_choose);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * 初始化视图
     */
    @Override protected void initView() {
        mTopTitleView.setText(R.string.title_choose_pcd);
        mTvTopRight.setOnClickListener(this);
        mTabProvince.setOnClickListener(this);
        mTabCity.setOnClickListener(this);
        mTabDistrict.setOnClickListener(this);

        mAdapter = new EducationPcdFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With a limit of 1, the pages next to the current one are kept alive, so moving between
        // them does not rebuild them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(this);

        // Highlights the province tab to match the pager's first page.
        selectTab(0);
    }

    /**
     * 提交地址
     */
    private void submit() {
        // The checks run from province down to district, so the toast names the highest missing
        // level. For example, with a province set and the city null, the choose_city toast shows
        // and the screen stays open.
        if (TextUtils.isEmpty(mProvince)) {
            ToastUtil.showToast(R.string.choose_province);
        } else if (TextUtils.isEmpty(mCity)) {
            ToastUtil.showToast(R.string.choose_city);
        } else if (TextUtils.isEmpty(mDistrict)) {
            ToastUtil.showToast(R.string.choose_district);
        } else {
            Intent intent = new Intent();
            intent.putExtra("province", mProvince);
            intent.putExtra("city", mCity);
            intent.putExtra("district", mDistrict);

            // The result is set before onBackPressed, so the caller receives it when this screen
            // closes.
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * 选择指定的tab
     *
     * @param index
     */
    private void selectTab(int index) {
        // For an index from 0 to 2, exactly one tab is marked selected; any other index clears all
        // three.
        mTabProvince.setSelected(index == 0);
        mTabCity.setSelected(index == 1);
        mTabDistrict.setSelected(index == 2);
    }

    @Override public void onBackPressed() {
        // Cancels any showing toast so it does not stay on screen after this screen is left.
        ToastUtil.cancelToast();
        super.onBackPressed();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(final int position) {
        selectTab(position);
        // The Runnable uses the final position it captured. For the city and district pages, the
        // parent key is the id picked on the previous page. The last argument is true only while
        // no value is stored for that page's level.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                EducationAddressChoosePcdFragment fragment = (EducationAddressChoosePcdFragment) mAdapter.getItem(position);
                switch (position) {
                    case 0:
                        fragment.getData("province", null, false);
                        break;
                    case 1:
                        fragment.getData("city", getValue(0), mCity == null);
                        break;
                    case 2:
                        fragment.getData("district", getValue(1), mDistrict == null);
                        break;
                    default:
                        break;
                }
            }
        }, 300);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * An unknown type is ignored. Unlike selectValue, this sets one level without clearing the
     * levels below it.
     */
    public void setValue(String type, String val) {
        if ("province".equals(type)) {
            mProvince = val;
        } else if ("city".equals(type)) {
            mCity = val;
        } else if ("district".equals(type)) {
            mDistrict = val;
        }
    }

    /**
     * 选择某个选项
     */
    public void selectValue(String val) {
        // val must be non-null because of val.equals. For example, picking a different province on
        // page 0 clears the city and district, while picking the same province again keeps them.
        int current = mViewPager.getCurrentItem();

        switch (current) {
            case 0:
                if (!val.equals(mProvince)) {
                    mProvince = val;
                    mCity = null;
                    mDistrict = null;
                }
                break;
            case 1:
                if (!val.equals(mCity)) {
                    mCity = val;
                    mDistrict = null;
                }
                break;
            case 2:
                mDistrict = val;
                break;
            default:
                break;
        }

        // On pages 0 and 1 this moves to the next page, which fires onPageSelected and loads that
        // level. On the last page it submits instead.
        if (current < mAdapter.getCount() - 1) {
            mViewPager.setCurrentItem(++current);
        } else {    //已是最后一页则提交
            submit();
        }
    }

    private String getValue(int index) {
        EducationAddressChoosePcdFragment fragment = (EducationAddressChoosePcdFragment) mAdapter.getItem(index);
        // Reads the fragment adapter's selected index into the fragment's area list, which must be
        // in range for that list. It returns null when the list is empty or the entry is not a
        // Province, City or District.
        int selectIndex = fragment.getAdapter().getSelectIndex();
        List<Object> list = fragment.getAreaList();
        if (!list.isEmpty()) {
            Object obj = list.get(selectIndex);
            if (obj instanceof ProvinceModel.Province) {
                ProvinceModel.Province provice = (ProvinceModel.Province) obj;
                return String.valueOf(provice.id);
            } else if (obj instanceof CityModel.City) {
                CityModel.City city = (CityModel.City) obj;
                return String.valueOf(city.id);
            } else if (obj instanceof DistrictModel.District) {
                DistrictModel.District district = (DistrictModel.District) obj;
                return String.valueOf(district.id);
            }
        }

        return null;
    }

    /**
     * Tab clicks only change the page; onPageSelected then updates the highlight and loads the
     * data.
     */
    @Override public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tab_province:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_city:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tab_district:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
