/*
 * Lists the user's orders of one type with pull-to-refresh and paging, and opens an order's detail
 * screen on tap. refreshUI, both pull gestures and a 'modify_order' bus event all lead into
 * getOrderList. It sends the token, an encrypted form of it and the type, along with the page size
 * and number. On reply the page is merged into mOrderList and pull-up is enabled only when a full
 * page arrived. updateUI then ends the gesture, redraws and toggles the empty panel. mPageNo is
 * reset to 1 for a reload and advances only on a non-empty page.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationMyOrderInfoActivity;
import com.hj.education.adapter.EducationMyOrderListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.OrderModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

//我的订单列表
public class EducationMyOrderListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;
	@InjectView(R.id.content_view)
	PullableListView lvOrder;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	private EducationMyOrderListAdapter mAdapter;
	private List<OrderModel.Order> mOrderList = new ArrayList<OrderModel.Order>();
	private String mType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EducationBus.bus.register(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.education_fragment_my_order_list, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initView() {
		refreshView.setOnRefreshListener(this);
		// Pull-up starts disabled and is turned on only after a reply holding at least mPageSize
		// orders.
		lvOrder.setCanPullUp(false);
		View layout = getActivity().getLayoutInflater().inflate(R.layout.manor_layout_list_header_footer, null);
		// The footer adds one row past the orders, which is why the click handler checks the
		// position.
		lvOrder.addFooterView(layout);
		mAdapter = new EducationMyOrderListAdapter(getActivity());
		mAdapter.setDatas(mOrderList);
		lvOrder.setAdapter(mAdapter);
		//点击订单列表某一项的事件
		lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//底部视图不对应订单
				if (position >= mOrderList.size()) {
					return;
				}
				//订单详情页面
				EducationMyOrderInfoActivity.setData(getActivity(), mOrderList.get(position));
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdapter.onDestroy();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Page 1 makes the reply replace the list instead of appending to it.
		mPageNo = 1;
		getOrderList(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Uses the current mPageNo, which points after the last non-empty page.
		getOrderList(false);
	}

	@Subscribe
	public void handleEvent(EducationEvent event) {
		//编辑订单事件
		if ("modify_order".equals(event.type)) {
			// Skips the reload when the fragment has no activity, since the network check needs
			// one.
			if (getActivity() != null) {
				mPageNo = 1;
				llEmpty.setVisibility(View.GONE);
				getOrderList(false);
			}
		}
	}

	/**
	 * Always reloads, even when orders are already shown. mType is the order type sent with every
	 * later page request.
	 */
	public void refreshUI(String type) {
		//刷新
		mType = type;
		mPageNo = 1;
		llEmpty.setVisibility(View.GONE);
		getOrderList(true);
	}

	private void updateUI(int status) {
		mLoadingDialog.dismiss();
		// 结束刷新
		refreshView.completed(status);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mOrderList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNoDoubleClick(View v) {

	}

	// 得到订单列表
	private void getOrderList(boolean isShowDialog) {
		if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(R.string.network_unavaliable);
			// 结束刷新
			refreshView.completed(PullToRefreshLayout.FAIL);
		} else {
			//刷新显示对话框
			if (isShowDialog) {
				mLoadingDialog.show(R.string.loading);
			}
			//用户的 access_token
			String token = mUserService.getToken(mUserService.getAccount());
			// Passes the token and an empty string to the encryption helper; the result goes in
			// the request beside the raw token.
			String parasm = DataEncryptionUtil.encryption(token, "");
			mBaseApi.getOrderList(token, parasm, mType, mPageSize, mPageNo, new DataCallBack<OrderModel>() {
				@Override
				public void success(OrderModel model, Response response) {
					if (model != null) {
						//判段是否成功
						if (model.isSuccess()) {
							//刷新则清空集合
							if (mPageNo == 1) {
								mOrderList.clear();
							}
							//得到集合
							List<OrderModel.Order> list = model.orderList;
							//设置是否能够上拉加载更多
							lvOrder.setCanPullUp(list != null && list.size() >= mPageSize);
							if (list != null && !list.isEmpty()) {
								// Example: with mPageSize 10, a page of 10 keeps pull-up on and
								// sets mPageNo to 2. A page of 7 turns pull-up off. An empty page
								// turns it off too and leaves mPageNo unchanged.
								mPageNo++;
								mOrderList.addAll(list);
							}
						} else {
							ToastUtil.showToast(model.responseMessage);
						}
					}
					// Called for null and unsuccessful models as well, so the dialog and gesture
					// always end after a reply.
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
