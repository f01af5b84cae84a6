/*
 * Screen that lists life-service products split into categories: a horizontal tab strip and a
 * drop-down grid both show the category list, and a ViewPager holds one page per category.
 * getCategoryList fetches the categories, prepends an "all" entry, builds one fragment per
 * category and selects the first page. onPageSelected keeps the strip scroll, both selections and
 * the page's category id in step. A search bar filters the first page's products into a result
 * list. When opened with the VIP flag, it jumps once to the category whose name matches the VIP
 * label.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.adapter.EducationLifeServiceCategoryGridAdapter;
import com.hj.education.adapter.EducationLifeServiceCategoryListAdapter;
import com.hj.education.adapter.EducationLifeServiceSerachListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.EducationLifeServiceFragment;
import com.hj.education.model.CategoryModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyHorizontalListView;
import com.hj.education.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationLifeServiceListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @InjectView(R.id.ll_search_root)
    LinearLayout llSearchRoot;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.ib_more)
    ImageButton ibMore;
    @InjectView(R.id.lv_category)
    MyHorizontalListView lvCategory;
    @InjectView(R.id.gv_category)
    MyGridView gvCategory;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.iv_search)
    ImageView iconSearch;

    @InjectView(R.id.search)
    EditText search;
    @InjectView(R.id.lv_result)
    MyListView lvResult;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Passed to both category adapters, and every change to it is followed by notifyDataSetChanged
     * on both, so the strip and the grid show the same entries at the same indices as the pager
     * pages. Index 0 is the "all" entry added after loading.
     */
    private List<CategoryModel.CategoryInfo> mCategoryList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private EducationFragmentPagerAdapter mFragmentAdapter;
    private EducationLifeServiceCategoryListAdapter mCategoryListAdapter;
    private EducationLifeServiceCategoryGridAdapter mCategoryGridAdapter;
    private EducationLifeServiceSerachListAdapter serachAdapter;
    private Animation mTopIn;
    private Animation mTopOut;
    private String mCategoryId;
    private boolean isVip=false;
    /**
     * Stays -1 until the loaded categories contain one named with the VIP label; it is only
     * searched for when isVip is set.
     */
    private int mVipIndex=-1;

    /**
     * Starts this screen with the VIP flag as an intent extra; onCreate reads it back with false
     * as the default.
     */
    public static void setData(Context context, boolean isVip){
        Intent intent = new Intent(context, EducationLifeServiceListActivity.class);
        intent.putExtra("isVip", isVip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_life_service);
        ButterKnife.inject(this);
        isVip=getIntent().getBooleanExtra("isVip",false);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCategoryListAdapter!=null){
            mCategoryListAdapter.onDestroy();
        }
        if(mCategoryGridAdapter!=null){
            mCategoryGridAdapter.onDestroy();
        }
        if(serachAdapter!=null){
            serachAdapter.onDestroy();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.life_service);

        mCategoryListAdapter = new EducationLifeServiceCategoryListAdapter(this);
        mCategoryListAdapter.setDatas(mCategoryList);
        lvCategory.setAdapter(mCategoryListAdapter);

        mFragmentAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // Keeps one page on each side of the current one alive, so nearby category fragments are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);

        mCategoryGridAdapter = new EducationLifeServiceCategoryGridAdapter(this);
        mCategoryGridAdapter.setDatas(mCategoryList);

        serachAdapter=new EducationLifeServiceSerachListAdapter(this);

        gvCategory.setAdapter(mCategoryGridAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                mCategoryGridAdapter.setSelectIndex(position);
                mCategoryGridAdapter.notifyDataSetChanged();
                hideCoverLayout();
                // The hide runnable fires after mTopOut's duration, so switching the page 100 ms
                // later lets the grid close before the pager moves.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(position);
                    }
                }, mTopOut.getDuration() + 100);
            }
        });

        mTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);

        iconSearch.setVisibility(View.VISIBLE);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-null key event with the Enter key runs the search. Both paths return
                // false, so the editor's own action handling still runs.
                if(event!=null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The search always goes through the first page, the "all" category, so
                        // results cover that page's products whatever tab is shown.
                        EducationLifeServiceFragment framget= (EducationLifeServiceFragment) mFragmentAdapter.getItem(0);
                        if(framget!=null) {
                            filterList = framget.getFilterList(v.getText().toString());

                            // The adapter gets its own list filled from the results, while
                            // filterList keeps them, so the click handler below can index
                            // filterList by position.
                            List<ProductModel.ProductInfo> temp = new ArrayList<>();
                            for (ProductModel.ProductInfo productInfo : filterList) {
                                temp.add(productInfo);
                            }

                            serachAdapter.setDatas(temp);
                            serachAdapter.notifyDataSetChanged();

                            if (temp.size() == 0) {
                                ToastUtil.showToast(getString(R.string.not_result));
                            }
                            return false;
                        }
                    }
                }

                return false;
            }
        });


        lvResult.setAdapter(serachAdapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into filterList, which holds the results of the latest
                // search in the same order as the adapter's list.
                EducationLifeServiceInfoActivity.setData(EducationLifeServiceListActivity.this,filterList.get(position).id);
            }
        });

        ibMore.setSelected(false);
        getCategoryList();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Null until the first search runs; it is replaced by each later one.
     */
    private List<ProductModel.ProductInfo> filterList;

    @Override
    public void onPageSelected(final int position) {
        moveCategoryView(position);
        mCategoryListAdapter.setSelectIndex(position);
        mCategoryListAdapter.notifyDataSetChanged();
        mCategoryGridAdapter.setSelectIndex(position);
        mCategoryGridAdapter.notifyDataSetChanged();
        // The "all" page sends an empty id and any other page sends its category's id, e.g.
        // position 2 sends String.valueOf(mCategoryList.get(2).id).
        mCategoryId = position == 0 ? "" : String.valueOf(mCategoryList.get(position).id);
        final String categoryId = mCategoryId;
        final EducationLifeServiceFragment fragment = (EducationLifeServiceFragment) mFragmentAdapter.getItem(position);
        // The fragment refresh waits 300 ms, and the id is copied into a final local so a later
        // page change cannot alter what this call sends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshUI(categoryId);
            }
        }, 300);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * True only while the VIP jump is still pending: the flag is cleared once the jump is made, so
     * afterwards this returns false.
     */
    public boolean isVip(){
        return isVip&&mVipIndex>=0;
    }

    public void clickTypeView(final int index){
        viewPager.setCurrentItem(index);
    }

    /**
     * With more than five categories the strip is scrolled so the selected tab sits mid-view. For
     * example, with 10 categories and tab width w, positions 0 to 2 give 0, position 5 gives
     * (5-2)w = 3w, and positions 7 to 9 stop at (10-5)w = 5w. With five or fewer the strip is not
     * scrolled.
     */
    private void moveCategoryView(int position) {
        int scrollX = 0;
        int count = mCategoryList.size();
        if (count > 5) {
            if (position <= 2) {
                scrollX = 0;
            } else if (position >= 3 && position < count - 3) {
                scrollX = (position - 2) * mCategoryListAdapter.getItemWidth();
            } else if (position >= count - 3) {
                scrollX = (count - 5) * mCategoryListAdapter.getItemWidth();
            }
            lvCategory.scrollTo(scrollX);
        }
    }

    private void showCoverLayout() {
        gvCategory.setAnimation(mTopIn);
        mTopIn.start();
        gvCategory.setVisibility(View.VISIBLE);
        ibMore.setSelected(true);
    }

    /**
     * The grid is hidden and the more button deselected only after the slide-out animation's
     * duration, so the animation stays visible while it plays.
     */
    private void hideCoverLayout() {
        gvCategory.setAnimation(mTopOut);
        mTopOut.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gvCategory.setVisibility(View.GONE);
                ibMore.setSelected(false);
            }
        }, mTopOut.getDuration());
    }

    /**
     * Without a network it shows a toast and returns before the loading dialog opens, leaving the
     * category list empty.
     */
    private void getCategoryList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        mBaseApi.getCategoryList(mUserService.getToken(mUserService.getAccount()), new DataCallBack<CategoryModel>() {
            @Override
            public void success(CategoryModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        List<CategoryModel.CategoryInfo> list = data.categoryList;
                        // An empty or null list changes nothing, so the screen keeps whatever it
                        // already showed.
                        if (list != null && !list.isEmpty()) {
                            mCategoryList.clear();
                            mCategoryList.addAll(list);
                            CategoryModel.CategoryInfo categoryInfo = new CategoryModel.CategoryInfo();
                            categoryInfo.id = 0;
                            categoryInfo.name = getResources().getString(R.string.all);
                            // The "all" entry with id 0 goes in front, shifting every server
                            // category up by one index to match its pager page.
                            mCategoryList.add(0, categoryInfo);
                            mCategoryListAdapter.notifyDataSetChanged();
                            mCategoryGridAdapter.notifyDataSetChanged();

                            int count = mCategoryList.size();
                            // Adds one fragment per category in the same order, so page index and
                            // category index match.
                            for (int i = 0; i < count; i++) {
                                mFragmentList.add(new EducationLifeServiceFragment());
                                if(isVip&&mCategoryList.get(i).name.equals(getResources().getString(R.string.type_vip))){
                                    mVipIndex=i;
                                }
                            }
                            mFragmentAdapter.notifyDataSetChanged();
                            onPageSelected(0); // ViewPager 不为第一页回调 onPageSelected，这里补上

                            // The VIP jump happens only on the first load that finds the category,
                            // since the flag is cleared right after.
                            if(isVip&&mVipIndex>=0){
                                clickTypeView(mVipIndex);
                                isVip=false;
                            }
                        }
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                        // Besides the toast, a response that needs a new login opens the login
                        // screen with request code 1.
                        if (data.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationLifeServiceListActivity.this, 1);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is dismissed and a message is shown.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }

    /**
     * While the category grid is open, Back closes it rather than leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (gvCategory.isShown()) {
            hideCoverLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        // One handler covers the back arrow, the more button that toggles the grid, and the search
        // icon and cancel text that show and hide the search bar.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ib_more:
                if (gvCategory.isShown()) {
                    hideCoverLayout();
                } else {
                    showCoverLayout();
                }
                break;
            case R.id.tv_cancel:
                llSearchRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                llSearchRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

}
