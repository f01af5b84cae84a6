/*
 * Shows one footprint record passed in through the intent. Its page loads into a WebView, its
 * replies are fetched page by page into a list below, and the user can post a reply or toggle the
 * WebView text size. setData packs the FootPrint as an extra, and onCreate reads it before
 * setContentView and ButterKnife.inject. initView then wires the adapter to mReplyList before
 * setValue starts loading. getReplyList and replyFootPrint share the inherited mPageNo, mPageSize,
 * mLoadingDialog, mBaseApi and mUserService. A successful reply resets mPageNo to 1 and reloads,
 * so the new reply appears.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFootPrintReplyListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.FootPrintModel;
import com.hj.education.model.FootPrintModel.FootPrint;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 浏览足迹
 */
public class EducationFootPrintInfoActivity extends BaseActivity
{
  @InjectView(R.id.title)
  TextView            tvTitle;
  @InjectView(R.id.tv_top_title)
  TextView            tvTopTitle;

  @InjectView(R.id.edt_evaluation)
  EditText            edtReply;
  @InjectView(R.id.tv_right)
  TextView            tvRight;

  @InjectView(R.id.lv_forward)
  MyListView          lvMessage;
  @InjectView(R.id.date)
  TextView            tvDate;
  @InjectView(R.id.content)
  WebView             mWebView;

  /**
   * Adapter(回复列表)
   */
  private EducationFootPrintReplyListAdapter mAdapter;

  /**
   * model
   */
  private FootPrint mFootPrint;

  /**
   * 回复列表
   */
  private List<FootPrint> mReplyList = new ArrayList<FootPrint>();

  /**
   * 将数据传给本页面
   *
   * @param activity
   * @param footPrint
   */
  public static void setData(Context activity, FootPrint footPrint)
  {
    Intent intent = new Intent(activity, EducationFootPrintInfoActivity.class);
    // The key "footPrint" must match the one onCreate reads back with getSerializableExtra, which
    // casts the result to FootPrint.
    intent.putExtra("footPrint", footPrint);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // 取上页面传来的值
    mFootPrint = (FootPrint) getIntent().getSerializableExtra("footPrint");
    // The footprint is read before this point because initView, run below, uses mFootPrint.page
    // and mFootPrint.id.
    setContentView(R.layout.education_activity_foot_print_info);
    ButterKnife.inject(this);
    initView();
  }


  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // mAdapter is assigned only in initView, hence the null check.
    if (mAdapter != null)
      mAdapter.onDestroy();
  }

  @Override
  protected void initView()
  {
    tvTopTitle.setText(R.string.foot_print_info);
    tvRight.setVisibility(View.VISIBLE);
    // The label text itself is the toggle state that onNoDoubleClick reads. It must start as "放大"
    // so that the first tap enlarges.
    tvRight.setText("放大");

    mAdapter = new EducationFootPrintReplyListAdapter(this);
    // Replies live in mReplyList. getReplyList changes that list and then updateUI calls
    // notifyDataSetChanged, so the adapter must read from this list.
    mAdapter.setDatas(mReplyList);
    lvMessage.setAdapter(mAdapter);

    setValue();
  }

  /**
   * 给控件设置数据
   */
  private void setValue()
  {
    // 加载到WebView控件
    WebViewUtil.loadSingleData(this, mWebView, mFootPrint.page);
    // 请求回复列表
    getReplyList(true);
  }

  /**
   * 更新当前页面的UI
   *
   * @param state
   */
  private void updateUI(final int state)
  {
    // Closes the dialog opened by getReplyList or replyFootPrint once a reply-list response or
    // failure arrives, then redraws the rows.
    mLoadingDialog.dismiss();
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 对当前足迹进行回复
   */
  private void replyFootPrint()
  {
    // Both checks run before the dialog opens, so an early return leaves nothing to dismiss.
    if (!MNetWorkUtil.isNetworkConnected(this))
    {
      ToastUtil.showToast(R.string.network_unavaliable);
      return;
    }

    // Trimming means input of only spaces counts as empty and is refused.
    String content = edtReply.getText().toString().trim();
    if (TextUtils.isEmpty(content))
    {
      ToastUtil.showToast(R.string.hint_reply);
      return;
    }

    // 显示加载对话框
    mLoadingDialog.show(R.string.loading);
    // 请求服务器进行回复操作
    mBaseApi.publishFootPrintV3(
      mUserService.getToken(mUserService.getAccount()),
      mFootPrint.studentId,
      String.valueOf(mFootPrint.id),
      "",
      content,
      "",
      3,
      null,
      new DataCallBack<DataModel>()
      {
        // On a successful reply the dialog is left open into the reload; getReplyList(true) shows
        // it again and its updateUI closes it.
        @Override
        public void success(DataModel data, Response response)
        {
          if (data != null)
          {
            if (data.isSuccess())
            {
              // 发送添加足迹回复成功的事件
              EducationBus.bus.post(new EducationEvent.AddFootPrintReplyEvent());
              // 清空回复框内容
              edtReply.getText().clear();
              // 请求回复列表
              mPageNo = 1;
              // mPageNo is set to 1 first so the reload clears mReplyList and refetches from page
              // 1, which brings the new reply into the list.
              getReplyList(true);
            }
            else
            {
              ToastUtil.showToast(data.responseMessage);
              mLoadingDialog.dismiss();
            }
          }
          else
          {
            // A null body carries no message to show, so only the dialog is closed.
            mLoadingDialog.dismiss();
          }
        }

        @Override
        public void failure(RetrofitError error)
        {
          mLoadingDialog.dismiss();
          ToastUtil.showToast(R.string.network_unavaliable);
        }
      });
  }

  /**
   * 获取回复列表
   */
  private void getReplyList(boolean showDialog)
  {
    // No request is made offline. The dialog is dismissed here because replyFootPrint may have
    // opened it before calling this.
    if (!MNetWorkUtil.isNetworkConnected(this))
    {
      ToastUtil.showToast(R.string.network_unavaliable);
      mLoadingDialog.dismiss();
      return;
    }

    // 显示加载对话框
    if (showDialog)
      mLoadingDialog.show(R.string.loading);

    // 获取回复列表
    mBaseApi.getFootPrintReplyList(
      mUserService.getToken(mUserService.getAccount()),
      String.valueOf(mFootPrint.id),
      mPageSize,
      mPageNo,
      new DataCallBack<FootPrintModel>()
      {
        @Override
        public void success(FootPrintModel data, Response response)
        {
          if (data != null)
          {
            if (data.isSuccess())
            {
              // Page 1 replaces the list and later pages append. For example, after page 1 returns
              // 10 replies, mPageNo becomes 2 and the next call appends page 2.
              if (mPageNo == 1)
                mReplyList.clear();

              final List<FootPrint> list = data.footPrintList;
              if (list != null && !list.isEmpty())
              {
                // mPageNo advances only when the page had items, so an empty page leaves it on the
                // same page.
                mPageNo++;
                mReplyList.addAll(list);
              }
            }
            else
            {
              ToastUtil.showToast(data.responseMessage);
            }
          }
          // Runs even when data is null or unsuccessful, so the dialog closes after every
          // response.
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
        finish();
        break;
      case R.id.tv_right:
        // "放大" switches the WebView to LARGER and relabels the button "正常". Any other label
        // switches back to NORMAL and relabels it "放大".
        if (tvRight.getText().equals("放大"))
        {
          mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
          tvRight.setText("正常");
        }
        else
        {
          mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
          tvRight.setText("放大");
        }
        break;
      // 回复一条内容
      case R.id.btn_submit:
        // Posting re-checks the network and rejects empty text before any request is sent.
        replyFootPrint();
        break;
    }
  }
}
