/*
 * Shows a pull-to-refresh grid of products for one category and opens a product's detail screen on
 * tap. refreshUI, both pull gestures and a successful return from login all lead into
 * getProductList. It checks the network, requests the current page and merges the reply into
 * mProductList, the list the adapter was given. updateUI then ends the gesture, redraws and
 * toggles the empty panel. mPageNo is reset to 1 for a reload and advances only when a non-empty
 * page arrives.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationLifeServiceInfoActivity;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.adapter.EducationLifeServiceGridAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.ProductModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyGridView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

//生活服务
public class EducationLifeServiceFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.content_view)
	PullableScrollView scrollView;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	@InjectView(R.id.gv_good)
	MyGridView gvProduct;
	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;
	private String mCategoryId;
	private EducationLifeServiceGridAdapter mAdapter;
	private List<ProductModel.ProductInfo> mProductList = new ArrayList<ProductModel.ProductInfo>();
	/**
	 * Reused buffer returned by getFilterList; each call clears and overwrites it, so callers see
	 * their earlier result change.
	 */
	private List<ProductModel.ProductInfo> mFilterProductList = new ArrayList<ProductModel.ProductInfo>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.education_fragment_life_service, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	/**
	 * Keeps products whose name contains nickName as a case-sensitive substring, and an empty
	 * nickName matches every product. Example: 'Tea' picks 'Milk Tea' but not 'Milk'.
	 */
	public List<ProductModel.ProductInfo> getFilterList(String nickName) {
		mFilterProductList.clear();
		for (ProductModel.ProductInfo info : mProductList) {
			if (info.name.contains(nickName)) {
				mFilterProductList.add(info);
			}
		}
		return mFilterProductList;
	}

	@Override
	protected void initView() {
		refreshView.setOnRefreshListener(this);
		mAdapter = new EducationLifeServiceGridAdapter(getActivity());
		mAdapter.setDatas(mProductList);
		gvProduct.setFocusable(false);
		gvProduct.setAdapter(mAdapter);
		gvProduct.setOnItemClickListener(this);
		//空列表的提示文字
		tvEmpty.setText(R.string.empty_message_life_service);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Page 1 makes the reply clear the list before adding to it.
		mPageNo = 1;
		llEmpty.setVisibility(View.GONE);
		getProductList(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Keeps mPageNo, which already points after the last non-empty page, so the reply is
		// appended.
		getProductList(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EducationLifeServiceInfoActivity.setData(getActivity(), mProductList.get(position).id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 matches the login screen opened in getProductList when a reply asks for
		// login again. On RESULT_OK the first page is reloaded with the dialog shown.
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				mPageNo = 1;
				llEmpty.setVisibility(View.GONE);
				getProductList(true);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stores the category for later loads but starts a load only when the list is empty. A second
	 * call made while products are shown keeps the current items.
	 */
	public void refreshUI(String categoryId) {
		mCategoryId = categoryId;
		//数据为空才请求加载数据
		if (mProductList.isEmpty()) {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getProductList(true);
		}
	}

	private void updateUI(int status) {
		mLoadingDialog.dismiss();
		// 结束刷新
		refreshView.completed(status);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mProductList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdapter.onDestroy();
	}

	@Override
	public void onNoDoubleClick(View v) {

	}

	// 得到商品列表
	private void getProductList(boolean isShowDialog) {
		// With no connection nothing is requested, and the gesture is ended as failed so the pull
		// indicator closes.
		if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(R.string.network_unavaliable);
			refreshView.completed(PullToRefreshLayout.FAIL);
		} else {
			//显示对话框
			if (isShowDialog) {
				mLoadingDialog.show(R.string.loading);
			}
			mBaseApi.getProductList(mUserService.getToken(mUserService.getAccount()), "0", mCategoryId, mPageNo, mPageSize, new DataCallBack<ProductModel>() {
				@Override
				public void success(ProductModel model, Response response) {
					//先判断  model 是否为空
					if (model != null) {
						//判断是否成功
						if (model.isSuccess()) {
							//清空列表
							if (mPageNo == 1) {
								mProductList.clear();
							}
							//商品数据集合
							List<ProductModel.ProductInfo> list = model.productInfoList;
							//判断是否为空
							if (list != null && !list.isEmpty()) {
								// An empty page leaves mPageNo unchanged, so the next load asks
								// for the same page again.
								mPageNo++;
								mProductList.addAll(list);
							}
						} else {
							//非正常数据
							ToastUtil.showToast(model.responseMessage);
							//是否需要重新登录
							if (model.isNeedLoginAgain()) {
								EducationLoginActivity.setDataForResult(getActivity(), 1);
							}
						}
					}
					// Runs for null and unsuccessful models too, so the dialog and gesture are
					// ended after every response. A transport failure passes 1 instead of 0.
					updateUI(0);
				}

				@Override
				public void failure(RetrofitError error) {
					updateUI(1);
				}
			});
		}
	}
}
