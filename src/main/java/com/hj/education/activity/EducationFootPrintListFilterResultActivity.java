/*
 * Lists one student's footprints filtered by a type name, with pull-to-refresh and paged loading;
 * tapping a row opens EducationFootPrintInfoActivity for that item. setData passes studentId and
 * typeName, onCreate reads them, and initView starts the first load at page 1. getFootPrintList
 * fetches mPageSize items for mPageNo and replaces or extends mFootPrintList. updateUI then ends
 * the refresh, redraws the rows and shows the empty view when nothing is listed. onRefresh resets
 * to page 1, while onLoadMore reuses the mPageNo left by the last non-empty page.
 */
package com.hj.education.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFootPrintListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.FootPrintModel;
import com.hj.education.model.FootPrintModel.FootPrint;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 特殊类型足迹或成长列表页面
 */
public class EducationFootPrintListFilterResultActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener
{
  @InjectView(R.id.refresh_view)
  PullToRefreshLayout        refreshView;

  @InjectView(R.id.ll_empty)
  LinearLayout               llEmpty;

  @InjectView(R.id.tv_top_title)
  TextView                   tvTopTitle;

  @InjectView(R.id.tv_empty)
  TextView                   tvEmpty;

  @InjectView(R.id.lv_listview)
  PullableListView           lvListview;

  /**
   * Adapter
   */
  private EducationFootPrintListAdapter mAdapter;

  /**
   * 列表数据
   */
  private List<FootPrint>               mFootPrintList = new ArrayList<FootPrint>();

  /**
   * 当前学生id
   */
  private String              mStudentId;

  /**
   * 当前特殊种类
   */
  private String             typeName;
  
  /**
   * 将数据传给本页面
   * @param context
   */
  public static void setData(Context context, String id, String type)
  {
    Intent intent = new Intent(context, EducationFootPrintListFilterResultActivity.class);
    // These keys must match those read in onCreate. A missing extra reads back as null and is
    // passed to the request unchanged.
    intent.putExtra("studentId", id);
    intent.putExtra("typeName", type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // 取上页面传来的值
    mStudentId = getIntent().getStringExtra("studentId");
    typeName = getIntent().getStringExtra("typeName");

    setContentView(R.layout.education_activity_common_list);
    ButterKnife.inject(this);
    initView();
  }

  @SuppressLint("InflateParams")
  @Override
  protected void initView()
  {
    tvTopTitle.setText(R.string.title_foot_filter_result);
    refreshView.setOnRefreshListener(this);

    mAdapter = new EducationFootPrintListAdapter(this);
    mAdapter.setDatas(mFootPrintList);

    lvListview.setAdapter(mAdapter);
    lvListview.setOnItemClickListener(this);
    
    tvEmpty.setText(R.string.empty_message_foot_print);
    
    // Starting from page 1 makes the first response clear the list before filling it.
    mPageNo = 1;
    getFootPrintList(true);
  }
 
  /**
   * 更新当前页面的UI
   *
   * @param state
   */
  private void updateUI(final int state)
  {
    mLoadingDialog.dismiss();
    // Receives the callback's value, 0 after a response and 1 after a failed request, and passes
    // it straight to refreshView.completed.
    refreshView.completed(state);
    mAdapter.notifyDataSetChanged();
    // The empty view follows the list contents after each response, so a failed first load also
    // shows it.
    llEmpty.setVisibility(mFootPrintList.isEmpty() ? View.VISIBLE : View.GONE);
  }
  
  /**
   * 请求后台足迹列表
   */
  private void getFootPrintList(boolean showDialog)
  {
    if (!MNetWorkUtil.isNetworkConnected(this))
    {
      ToastUtil.showToast(R.string.network_unavaliable);
      // Offline, the pull gesture ends with FAIL but updateUI is not run, so the list and empty
      // view keep their last state.
      refreshView.completed(PullToRefreshLayout.FAIL);
      return;
    }

    // 显示加载对话框
    if (showDialog)
      mLoadingDialog.show(R.string.loading);

    // 获取足迹列表
    mBaseApi.getFootPrintList(mUserService.getToken(mUserService.getAccount()),
        mStudentId,
        typeName,
        mPageSize,
        mPageNo,
        new DataCallBack<FootPrintModel>()
        {
          @Override
          public void success(FootPrintModel data, Response response)
          {
            if (data != null)
            {
              // 请求成功
              if (data.isSuccess())
              {
                // Page 1 replaces the list; other pages append.
                if (mPageNo == 1)
                  mFootPrintList.clear();

                final List<FootPrint> footPrintList = data.footPrintList;
                // 如果返回的列表小于请求的列表表示没有更多数据
                lvListview.setCanPullUp(footPrintList != null && footPrintList.size() >= mPageSize);
                if (footPrintList != null && !footPrintList.isEmpty())
                {
                  // mPageNo moves on only after a non-empty page, so the next onLoadMore asks for
                  // the following page.
                  mPageNo++;
                  mFootPrintList.addAll(footPrintList);
                }
              }
              else
              {
                ToastUtil.showToast(data.responseMessage);
              }
            }
            // Runs for null, failed and successful responses alike, closing the dialog and the
            // refresh indicator.
            updateUI(0);
          }

          @Override
          public void failure(RetrofitError error)
          {
            updateUI(1);
          }
        });
  }

  @Override
  public void onNoDoubleClick(View v)
  {
    switch (v.getId())
    {
      // 返回
      case R.id.iv_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The tapped row's FootPrint is handed to the detail page through its setData.
    FootPrint footPrint = mAdapter.getItem(position);
    EducationFootPrintInfoActivity.setData(this, footPrint);
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
  {
    // Pull-down restarts at page 1 without the loading dialog; the success callback then clears
    // the list before refilling it.
    mPageNo = 1;
    getFootPrintList(false);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
  {
    // Pull-up keeps mPageNo, which already points at the page after the last non-empty one loaded.
    getFootPrintList(false);
  }
}
