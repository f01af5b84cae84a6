/*
 * Shows one student's footprint entries for a single type name as a paged pull-to-refresh list,
 * with a TextView added as the list footer. init must supply the student id and type name before
 * the view is built, because initView immediately requests page 1 with the loading dialog.
 * Pull-down, pull-up and refreshUI all go through getFootPrintList. On success it clears the list
 * for page 1, appends non-empty pages and advances mPageNo. updateUI then ends the refresh,
 * dismisses the dialog and toggles the empty panel.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationFootPrintInfoActivity;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.adapter.EducationFootPrintListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.FootPrintModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationFootPrintTitleFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.content_view)
	PullableListView lvFootPrint;

	@InjectView(R.id.tv_empty)
	TextView tvEmpty;

	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;

	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;

	private EducationFootPrintListAdapter mAdapter;

	/**
	 * Handed to the adapter in initView; each change is followed by notifyDataSetChanged.
	 */
	private List<FootPrintModel.FootPrint> mFootPrintList = new ArrayList<FootPrintModel.FootPrint>();

	/**
	 * Set by init and sent unchanged with every request, so both must hold their values before
	 * onCreateView runs.
	 */
	public String mStudentId;
	public String typeName;

	public void init(String mStudentId, String typeName) {
		this.mStudentId = mStudentId;
		this.typeName = typeName;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.education_fragment_foot_print_child, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	@Override
	protected void initView() {

		refreshView.setOnRefreshListener(this);
		// The footer is built in code with the textview style applied through a
		// ContextThemeWrapper. It uses AbsListView.LayoutParams because the list is its parent,
		// spanning the full width and wrapping its height.
		tv = new TextView(new ContextThemeWrapper(getActivity(), R.style.textview),null,0);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(10,10,10,10);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        lvFootPrint.addFooterView(tv);
        // Pull-up stays off until a full page arrives in getFootPrintList.
        lvFootPrint.setCanPullUp(false);
		mAdapter = new EducationFootPrintListAdapter(getContext());
		mAdapter.setDatas(mFootPrintList);
		lvFootPrint.setAdapter(mAdapter);
		lvFootPrint.setOnItemClickListener(this);
		tvEmpty.setText(R.string.empty_message_foot_print);
		
		// Loading starts as soon as the view is built, with the dialog showing.
		mPageNo = 1;
		getFootPrintList(true);
	}
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mPageNo = 1;
		// Hides the empty panel while reloading; updateUI shows it again if the list comes back
		// empty.
		llEmpty.setVisibility(View.GONE);
		getFootPrintList(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		getFootPrintList(false);
	}

	/**
	 * Positions include the footer. With 3 items the footer is position 3, which the guard below
	 * ignores.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the footer view sits after the last item
		if (position >= mFootPrintList.size()) {
			return;
		}
		FootPrintModel.FootPrint footPrint = mFootPrintList.get(position);
		EducationFootPrintInfoActivity.setData(getActivity(), footPrint);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdapter.onDestroy();
	}

	/**
	 * Dismisses the dialog even when none was shown, ends the pull animation with the given state,
	 * then redraws the list.
	 */
	private void updateUI(int state) {
		mLoadingDialog.dismiss();
		refreshView.completed(state);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mFootPrintList.isEmpty() ? View.VISIBLE : View.GONE);
	}
	/**
	 * The footer view added in initView.
	 */
	TextView tv;
	private void getFootPrintList(boolean showDialog) {
		if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(R.string.network_unavaliable);
			refreshView.completed(PullToRefreshLayout.FAIL);
		} else {

			if (showDialog) {
				mLoadingDialog.show(R.string.loading);
			}
			mBaseApi.getFootPrintList(mUserService.getToken(mUserService.getAccount()), mStudentId, typeName, mPageSize,
					mPageNo, new DataCallBack<FootPrintModel>() {
						@Override
						public void success(FootPrintModel data, Response response) {
							if(data != null) {
								if (data.isSuccess()) {
									// Clearing on reply keeps the old entries on screen until page
									// 1 actually arrives.
									if (mPageNo == 1) {
										mFootPrintList.clear();
									}
									List<FootPrintModel.FootPrint> list = data.footPrintList;
									// Pull-up is enabled only by a full page. For example, with a
									// page size of 10, 10 entries allow another load, while 4
									// entries or a null list turn it off.
									lvFootPrint.setCanPullUp(list != null && list.size() >= mPageSize);
									if (list != null && !list.isEmpty()) {
										mPageNo++;
										mFootPrintList.addAll(list);
									}
								} else {
									ToastUtil.showToast(data.responseMessage);
									// When the server asks for a new login, the login screen is
									// opened for a result, with 1 passed. updateUI still runs
									// afterwards.
									if(data.isNeedLoginAgain()) {
										EducationLoginActivity.setDataForResult(getActivity(),1);
									}
								}
							}
							updateUI(PullToRefreshLayout.SUCCEED);
						}

						@Override
						public void failure(RetrofitError error) {
							updateUI(PullToRefreshLayout.FAIL);
						}
					});
		}
	}

	@Override
	public void onNoDoubleClick(View v) {
		// Forwards the click to the base class's onClick.
		super.onClick(v);
		switch (v.getId()) {
		}
	}

	/**
	 * Resets to page 1, hides the empty panel and reloads with the dialog.
	 */
	public void refreshUI() {
		if (mFootPrintList.isEmpty() && isVisible()) {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getFootPrintList(true);
		} else {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getFootPrintList(true);
		}
	}
	
}
