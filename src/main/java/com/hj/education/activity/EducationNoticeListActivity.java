/*
 * Shows a paged, pull-to-refresh list of notices, opens a notice's detail on tap, and gives
 * managers a button to the publish screen. onCreate injects the views, and initView builds the
 * adapter over mNoticeList and starts the first load; onCreate then gives the adapter the red-dot
 * entries cached under key "3". getNoticeList fetches the page at mPageNo: a page-1 result
 * replaces the list, and a later page is appended and advances mPageNo. updateUI then closes the
 * dialog, ends the refresh gesture and toggles the empty view. mPageNo, mPageSize, mBaseApi,
 * mUserService and mLoadingDialog are inherited.
 */
package com.hj.education.activity;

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
import com.hj.education.adapter.EducationNoticeListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.NewsModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**通知*/
public class EducationNoticeListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.content_view)
	PullableListView lvNotice;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	/**
	 * Handed to the adapter in initView and only cleared or appended in place afterwards; item
	 * clicks index into it by position.
	 */
	private List<NewsModel.NewsDetail> mNoticeList = new ArrayList<NewsModel.NewsDetail>();
	private EducationNoticeListAdapter mAdapter;
	/**
	 * Not assigned anywhere in this class, so they are passed on as null when the publish screen
	 * opens.
	 */
	private String mClazzId;
	private String mGradeId;
	private String mClazzName;
	private String mGradeName;

	/**
	 * Starts the list with no extras; nothing is read from the intent.
	 */
	public static void setData(Context context){
		Intent intent = new Intent(context, EducationNoticeListActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mAdapter is only created in initView, so the check skips adapter teardown if that never
		// ran.
		if (mAdapter!=null) {
			mAdapter.onDestroy();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_activity_notice_list);
		ButterKnife.inject(this);
		initView();
		// Must follow initView, which creates mAdapter. Once the entries are handed over, the key
		// is cleared and a RedEvent is posted on the bus.
		mAdapter.setRedDotList((ArrayList) RedDotModularCacheUtils.getInstance().readCache().get("3"));
		RedDotModularCacheUtils.getInstance().clearCache("3");
		EducationBus.bus.post(new EducationEvent.RedEvent());
	}
	
	@Override
	protected void initView() {
		tvTopTitle.setText(R.string.notice);
		refreshView.setOnRefreshListener(this);
		mAdapter = new EducationNoticeListAdapter(this);
		mAdapter.setDatas(mNoticeList);
		lvNotice.setAdapter(mAdapter);
		// Only managers get the right-hand button made visible here.
		if (mUserService.isManager()) {
			tvRight.setText("十");
			tvRight.setVisibility(View.VISIBLE);
		}
		lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the tapped item's id, url and newsName to the detail screen.
				EducationNoticeInfoActivity.setData(EducationNoticeListActivity.this, 
						mNoticeList.get(position).id,mNoticeList.get(position).url,
						mNoticeList.get(position).newsName);
			}
		});
		getData();
	}

	/**
	 * Used for the initial load and the post-login reload: restarts at page 1, hides the empty
	 * view while loading, and asks for the loading dialog.
	 */
	private void getData(){
		mPageNo = 1;
		llEmpty.setVisibility(View.GONE);
		getNoticeList(true);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Pull-down restarts at page 1 without the dialog; old items are cleared only when the
		// response arrives, so the list stays filled meanwhile.
		mPageNo = 1;
		getNoticeList(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more keeps mPageNo, which the last non-empty page already advanced.
		getNoticeList(false);
	}
	
	/**
	 * resultType goes to refreshView.completed: 0 after any success callback, 1 when there is no
	 * network or the call fails. dismiss runs even on refresh paths that never showed the dialog.
	 */
	private void updateUI(int resultType){
		mLoadingDialog.dismiss();
		refreshView.completed(resultType);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mNoticeList.isEmpty() ? View.VISIBLE : View.GONE);
	}
	/**
	 * Request code 1 is the one used when sending the user to log in again; RESULT_OK reloads from
	 * page 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				getData();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void getNoticeList(boolean isFirst){
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
			// With no network the request is skipped and the UI is closed at once with result 1.
			updateUI(1);
		}else {
			if (isFirst) {
				mLoadingDialog.show(R.string.loading);
			}
			// The callback reads mPageNo when the answer arrives, so its value at that moment
			// decides whether the list is cleared.
			mBaseApi.getNoticeList(mUserService.getToken(mUserService.getAccount()), 2, mPageSize,
					mPageNo, "", new DataCallBack<NewsModel>() {
						@Override
						public void success(NewsModel data, Response response) {
							if (data!=null) {
								
								if (data.isSuccess() && data.news!= null) {
									List<NewsModel.NewsDetail> list =	 data.news.newsDetailList;
									if (mPageNo == 1) {//第一页
										mNoticeList.clear();
									}
									// Pull-up stays enabled only while a full page returns; with
									// mPageSize 10, a page of 10 allows more, while a page of 7 or
									// a null list disables it.
									lvNotice.setCanPullUp(list != null && list.size() >= mPageSize);
									// mPageNo advances only for a non-empty page, so after an
									// empty page the next load-more asks for the same page.
									if (list!=null && !list.isEmpty()) {
										mPageNo ++;
										mNoticeList.addAll(list);
									}
								}else {
									// A failed result that needs login opens the login screen with
									// request code 1, whose RESULT_OK triggers a reload through
									// onActivityResult.
									if (data.isNeedLoginAgain()) {
										ToastUtil.showToast(data.responseMessage);
										EducationLoginActivity.setDataForResult(EducationNoticeListActivity.this, 1);
									}
								}
							}
							// Also reached for null data and for failed results, so the dialog and
							// refresh state close on every success callback.
							updateUI(0);
						}
						
						@Override
						public void failure(RetrofitError error) {
							updateUI(1);
						}
					});
		}
	}
	public void setNewsDetail(int mNewsId) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.loading);
			mBaseApi.setNoticeDetail(
					mUserService.getToken(mUserService.getAccount()), mNewsId, new DataCallBack<DataModel>(){
						
						@Override
						public void success(DataModel data,
								Response response) {
							// The dialog is closed before getNoticeList, which does not reopen it
							// because isFirst is false; the response message is shown whenever
							// data is non-null.
							mLoadingDialog.dismiss();
							if (data != null) {
								if (data.isSuccess()) {
									mPageNo = 1;
									getNoticeList(false);
								}else if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationNoticeListActivity.this, 1);
								}
								ToastUtil.showToast(data.responseMessage);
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
	public void onNoDoubleClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_right:
			// Passes the four class and grade fields, which this class never assigns.
			EducationNoticePublishActivity20160516.setData(this, mClazzId, mGradeId, mClazzName, mGradeName);
			break;

		default:
			break;
		}
	}
}
