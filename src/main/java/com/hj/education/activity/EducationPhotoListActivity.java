/*
 * Shows a user's photo posts as a paged list with pull-to-refresh and load-more, and lets them be
 * deleted through a sliding bottom panel. The list in mDynamicList is given to the adapter once;
 * getPhotoList fills it page by page with mPageNo, and updateUI then refreshes the adapter, the
 * refresh indicator and the empty view. The adapter calls showDeleteCover to record which post and
 * row to remove; the delete button hides the panel and runs deleteDynamic after a short delay. Bus
 * events for new posts, a successful login result, and pull-to-refresh all reload from page one.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationPhotoListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicListModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 图片列表页面
 */
public class EducationPhotoListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
  @InjectView(R.id.lv_photo) PullableListView lvPhoto;
  @InjectView(R.id.tv_top_title) TextView tvTopTitle;
  @InjectView(R.id.ll_delete_cover) LinearLayout llDeleteCover;
  @InjectView(R.id.rl_delete_cover) View rlDeleteCover;
  @InjectView(R.id.ll_empty) LinearLayout llEmpty;
  @InjectView(R.id.refresh_view) PullToRefreshLayout refreshLayout;
  private String mUserId;
  private EducationPhotoListAdapter mAdapter;
  /**
   * Passed to the adapter in initView; this code changes the list in place and then calls
   * notifyDataSetChanged so the adapter shows the change.
   */
  private List<DynamicModel.Dynamic> mDynamicList = new ArrayList<>();
  private Animation mBottomIn;
  private Animation mBottomOut;
  /**
   * mIndex and mDynamicId stay -1 until showDeleteCover records the row and post id, and
   * deleteDynamic uses both.
   */
  private int mIndex = -1;
  private int mDynamicId = -1;

  public static void setData(Context packageContext, String userId) {
    Intent dest = new Intent(packageContext, EducationPhotoListActivity.class);
    dest.putExtra("userId", userId);
    packageContext.startActivity(dest);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mAdapter != null) {
      mAdapter.onDestroy();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mUserId = getIntent().getStringExtra("userId");
    // Without a user id there is nothing to load, so the screen closes before the layout is set.
    if (TextUtils.isEmpty(mUserId)) {
      finish();
      return;
    }
    setContentView(R.layout.education_activity_photo_list);
    ButterKnife.inject(this);
    // Registers on the bus so handleNearlyEvent receives the events that trigger a reload.
    EducationBus.bus.register(this);
    initView();
  }

  @Override
  protected void initView() {
    tvTopTitle.setText(R.string.photo_list);
    refreshLayout.setOnRefreshListener(this);
    mAdapter = new EducationPhotoListAdapter(this, mUserId);
    mAdapter.setDatas(mDynamicList);
    lvPhoto.setAdapter(mAdapter);
    mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
    mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
    // The first load starts at page one and shows the loading dialog; refreshes from events and
    // pulls skip the dialog.
    mPageNo = 1;
    getPhotoList(true);
  }

  /**
   * 删除view
   */
  public void showDeleteCover(int dynamicId, int index) {
    // Records the post id for the delete request and the row index to remove from mDynamicList on
    // success.
    mDynamicId = dynamicId;
    mIndex = index;
    llDeleteCover.setAnimation(mBottomIn);
    mBottomIn.start();
    rlDeleteCover.setVisibility(View.VISIBLE);
    llDeleteCover.setVisibility(View.VISIBLE);
  }

  private void hideDeleteCover() {
    llDeleteCover.setAnimation(mBottomOut);
    mBottomOut.start();
    // Hides the panel and its cover only after the slide-out animation's duration, so they stay
    // visible while sliding out.
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        rlDeleteCover.setVisibility(View.GONE);
        llDeleteCover.setVisibility(View.GONE);
      }
    }, mBottomOut.getDuration());
  }

  @Subscribe public void handleNearlyEvent(EducationEvent event) {
    // Only events of type add_dynamic reload the list, starting again from page one without the
    // loading dialog.
    if ("add_dynamic" == event.type) {
      mPageNo = 1;
      getPhotoList(false);
    }
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    mPageNo = 1;
    getPhotoList(false);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // Load-more keeps mPageNo as it is, and success has already advanced it past the last page
    // loaded.
    getPhotoList(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request code 1 is the one passed to EducationLoginActivity.setDataForResult when the
      // server asks for a new login; after a successful login the list reloads from page one with
      // the dialog.
      case 1:
        if (resultCode == RESULT_OK) {
          mPageNo = 1;
          llEmpty.setVisibility(View.GONE);
          getPhotoList(true);
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void updateUI(int state) {
    // state is 0 after any server response and 1 after a network failure, and
    // refreshLayout.completed receives it unchanged; the empty view shows whenever the list ends
    // up empty.
    mLoadingDialog.dismiss();
    refreshLayout.completed(state);
    mAdapter.notifyDataSetChanged();
    llEmpty.setVisibility(mDynamicList.isEmpty() ? View.VISIBLE : View.GONE);
  }

  /**
   * 获取图片列表
   */
  private void getPhotoList(boolean isShowDialog) {
    // With no network the method returns before any dialog is shown, after closing the refresh
    // indicator.
    if (!MNetWorkUtil.isNetworkConnected(this)) {
      ToastUtil.showToast(R.string.network_unavaliable);
      refreshLayout.completed(PullToRefreshLayout.FAIL);
      return;
    }
    if (isShowDialog) {
      mLoadingDialog.show(R.string.loading);
    }
    mBaseApi.getPhotoList(mUserService.getToken(mUserService.getAccount()), mUserId, mPageSize, mPageNo,
        new DataCallBack<DynamicListModel>() {
          @Override
          public void success(DynamicListModel data, Response response) {
            if (data != null) {
              if (data.isSuccess()) {
                if (data.dynamicList != null) {
                  // Clearing only on page one makes a refresh replace the list while load-more
                  // appends to it.
                  if (mPageNo == 1) {
                    mDynamicList.clear();
                  }
                  List<DynamicModel.Dynamic> list = data.dynamicList.dynamicList;
                  // Pull-up stays on only when a full page came back; with a page size of 10, a
                  // reply of 7 posts turns load-more off.
                  lvPhoto.setCanPullUp(list != null && list.size() >= mPageSize);
                  if (list != null && !list.isEmpty()) {
                    // The page counter moves on only when posts arrived, so an empty reply asks
                    // for the same page again next time.
                    mPageNo++;
                    mDynamicList.addAll(list);
                  }
                }
              } else {
                ToastUtil.showToast(data.responseMessage);
                if (data.isNeedLoginAgain()) {
                  EducationLoginActivity.setDataForResult(EducationPhotoListActivity.this, 1);
                }
              }
            }
            // Runs for a null or failed reply too, so the dialog and refresh indicator always
            // close.
            updateUI(0);
          }

          @Override
          public void failure(RetrofitError error) {
            updateUI(1);
          }
        });
  }

  /**
   * 删除动态
   */
  public void deleteDynamic() {
    if (!MNetWorkUtil.isNetworkConnected(this)) {
      ToastUtil.showToast(R.string.network_unavaliable);
      return;
    }
    // Deletes the post recorded by showDeleteCover, using the current account's token.
    mLoadingDialog.show(R.string.deleting);
    mBaseApi.deleteDynamic(mUserService.getToken(mUserService.getAccount()), mDynamicId, new DataCallBack<DataModel>() {
      @Override public void success(DataModel data, Response response) {
        mLoadingDialog.dismiss();
        if (data != null) {
          ToastUtil.showToast(data.responseMessage);
          if (data.isSuccess()) {
            // The event is posted before the row leaves the local list, so bus subscribers learn
            // of the deletion as soon as the server reports success.
            EducationBus.bus.post(new EducationEvent.DeleteDynamicEvent());
            // Removes by the row index recorded in showDeleteCover, not by post id.
            mDynamicList.remove(mIndex);
            mAdapter.notifyDataSetChanged();
          } else if (data.isNeedLoginAgain()) {
            EducationLoginActivity.setDataForResult(EducationPhotoListActivity.this, 1);
          }
        }
      }

      // Any transport error is reported as the network-unavailable message.
      @Override public void failure(RetrofitError error) {
        mLoadingDialog.dismiss();
        ToastUtil.showToast(R.string.network_unavaliable);
      }
    });
  }

  @Override public void onNoDoubleClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.btn_cancel:
      // Tapping the dimmed cover behind the panel closes it, the same as cancel.
      case R.id.rl_delete_cover:
        hideDeleteCover();
        break;
      case R.id.btn_delete:
        hideDeleteCover();
        // The delete request starts 300 ms after the panel starts sliding out, so the loading
        // dialog comes up after the panel has moved.
        mHandler.postDelayed(new Runnable() {
          @Override public void run() {
            deleteDynamic();
          }
        }, 300);
        break;
    }
  }
}
