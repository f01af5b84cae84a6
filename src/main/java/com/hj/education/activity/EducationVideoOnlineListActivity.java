/*
 * Lists online videos grouped by type. A horizontal strip of type names sits above a ViewPager
 * that holds one list fragment per type. initView wires both adapters to mTypeList and
 * mFragmentList and then requests the type list. On success both lists are filled in the same
 * order, so page i and strip item i are the same type. Selecting a page, whether by swipe, by
 * clickTypeView or by the call made after loading, highlights the strip item and scrolls the
 * strip. It then asks that page's fragment to reload for its type id after a short delay.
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
import com.hj.education.adapter.EducationVideoTypeListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.EducationVideoOnlineListFragment;
import com.hj.education.model.VideoTypeModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyHorizontalListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 视频在线播放列表页Activity
 */
public class EducationVideoOnlineListActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.lv_category)
    MyHorizontalListView lvCategory;

    /**
     * The type adapter drives the strip and the fragment adapter drives the pager. Each is
     * refreshed with notifyDataSetChanged after its list changes.
     */
    private EducationVideoTypeListAdapter mTypeAdapter;
    private EducationFragmentPagerAdapter mFragmentAdapter;


    // 视频类型
    private List<VideoTypeModel.VideoType> mTypeList = new ArrayList<VideoTypeModel.VideoType>();
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();


    /**
     * String form of the selected page's type id, written in onPageSelected.
     */
    private String mTypeId;

    /**
     * 跳转到该页面
     */
    public static void setData(Context ctx) {
        Intent intent = new Intent(ctx, EducationVideoOnlineListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_class_online_list);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released only when it exists.
        if (mTypeAdapter != null) {
            mTypeAdapter.onDestroy();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.class_online);
        mTypeAdapter = new EducationVideoTypeListAdapter(this);
        mTypeAdapter.setDatas(mTypeList);
        lvCategory.setAdapter(mTypeAdapter);

        // The pager starts with no pages; getTypeList adds one fragment per type once the types
        // arrive.
        mFragmentAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(this);

        getTypeList();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(final int index) {
        moveCategoryView(index);
        mTypeAdapter.setSelectIndex(index);
        mTypeAdapter.notifyDataSetChanged();
        // mTypeList.get(index) needs an entry at this index. This holds because pages are created
        // one per type.
        mTypeId = String.valueOf(mTypeList.get(index).id);
        // The id and the fragment are captured in finals, so the Runnable posted 300 ms later
        // refreshes the page that was selected at this moment. Each selection posts its own
        // refresh.
        final String typeId = mTypeId;
        final EducationVideoOnlineListFragment fragment = (EducationVideoOnlineListFragment) mFragmentAdapter.getItem(index);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshUI(typeId);
            }
        }, 300);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * 点击视频类型item处理事件
     */
    public void clickTypeView(int index) {
        // Moving the pager lets the page-change callback do the highlighting and refreshing, so a
        // strip click and a swipe share one path.
        viewPager.setCurrentItem(index);
    }


    /**
     * 获取视频类型id
     */
    public String getTypeId(int index) {
        // Any out-of-range index, including every index before the types have loaded, returns an
        // empty string instead of throwing.
        if (index >= 0 && index < mTypeList.size()) {
            return String.valueOf(mTypeList.get(index).id);
        }
        return "";
    }


    /**
     * 移动类型
     */
    private void moveCategoryView(int index) {
        // With five or fewer types the strip never scrolls. Otherwise the selected item is kept in
        // the third slot of a five-item window, clamped at both ends. For example, with 8 types
        // and item width w: indexes 0–2 give 0, index 3 gives w, index 4 gives 2w, and indexes 5–7
        // give (8-5)*w = 3w, which shows the last five.
        int size = mTypeList.size();
        if (mTypeList.size() > 5) {
            int moveX = 0;
            if (index <= 2) {
                moveX = 0;
            } else if (index >= 3 && index < size - 3) {
                moveX = (index - 2) * mTypeAdapter.getItemWidth();
            } else if (index >= size - 3) {
                moveX = (size - 5) * mTypeAdapter.getItemWidth();
            }

            lvCategory.scrollTo(moveX);

        }
    }

    /**
     * 获取视频类型列表
     */
    private void getTypeList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The dialog is dismissed in both the success and the failure callbacks.
            mLoadingDialog.show(R.string.loading);
            String token = mUserService.getToken(mUserService.getAccount());
            mBaseApi.getVideoTypeList(token, new DataCallBack<VideoTypeModel>() {
                @Override
                public void success(VideoTypeModel model, Response response) {
                    mLoadingDialog.dismiss();
                    if (model != null) {
                        if (model.isSuccess()) {
                            List<VideoTypeModel.VideoType> list = model.videoTypeList;
                            if (list != null && !list.isEmpty()) {
                                // The type list is replaced rather than appended, and the strip is
                                // refreshed before any pages are created.
                                mTypeList.clear();
                                mTypeList.addAll(list);
                                mTypeAdapter.notifyDataSetChanged();


                                // A fresh fragment is added for each type so that page positions
                                // line up with type positions. A fragment gets its type id only
                                // later, through refreshUI.
                                int size = mTypeList.size();
                                for (int i = 0; i < size; i++) {
                                    mFragmentList.add(new EducationVideoOnlineListFragment());
                                }
                                // The pager must know about the new fragments before page 0 is
                                // selected, because onPageSelected takes the fragment from this
                                // adapter.
                                mFragmentAdapter.notifyDataSetChanged();
                                onPageSelected(0); // ViewPager 不为第一页回调 onPageSelected，这里补上

                            }

                        } else {
                            ToastUtil.showToast(model.responseMessage);
                            if (model.isNeedLoginAgain()) {
                                // Same re-login handling as the detail screen: the login screen is
                                // started for a result with request code 1.
                                EducationLoginActivity.setDataForResult(EducationVideoOnlineListActivity.this, 1);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(R.string.network_unavaliable);
                }
            });
        }

    }


    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

}
