/*
 * Shows one mailbox of direct messages as a paged pull-to-refresh list; the string passed to
 * setType selects inbox or outbox. Pull-down, pull-up, getData and an outbox bus event all lead to
 * getDirectMessageList. It checks the network, requests page mPageNo of size mPageSize, and on
 * success replaces or extends mMessageList, which the adapter displays. updateUI then ends the
 * refresh animation, dismisses the dialog and shows the empty panel when the list is empty.
 * Tapping an unread inbox item opens it and marks it read on the server.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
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
import com.hj.education.activity.EducationDirectMessageInfoActivity;
import com.hj.education.adapter.EducationDirectMessageListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.DirectMessageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationDirectMessageListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
	/**
	 * Handed to the adapter in initView; each change made here is followed by
	 * notifyDataSetChanged.
	 */
	private List<MessageDetailModel.MessageDetail> mMessageList = new ArrayList<MessageDetailModel.MessageDetail>();

	@InjectView(R.id.content_view)
	PullableListView lvMessage;

	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;

	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;

	@InjectView(R.id.tv_empty)
	TextView tvEmpty;

	private EducationDirectMessageListAdapter mAdapter;

	/**
	 * Only the value "inbox" is treated specially, for request type 2 and read marking. Any other
	 * value is requested as type 1.
	 */
	private String mType;

	public void setType(String type) {
		mType = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the bus so that handleEvent receives posted EducationEvent objects.
		EducationBus.bus.register(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the layout params of its root are ignored;
		// the lint warning for this is suppressed.
		View view = inflater.inflate(R.layout.education_fragment_direct_message_list, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	@Override
	protected void initView() {
		refreshView.setOnRefreshListener(this);

		// mType must already be set at this point, because the adapter receives it once, at
		// construction.
		mAdapter = new EducationDirectMessageListAdapter(getActivity(), mType);
		mAdapter.setDatas(mMessageList);
		lvMessage.setAdapter(mAdapter);
		lvMessage.setOnItemClickListener(this);
		tvEmpty.setText(R.string.empty_message_direct_message);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdapter.onDestroy();
	}

	@Override
	public void onNoDoubleClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail screen opens for every tapped message. Only unread inbox messages also send a
		// read request, so outbox items and messages already read cause no extra call.
		MessageDetailModel.MessageDetail message = mMessageList.get(position);
		EducationDirectMessageInfoActivity.setData(getActivity(), message, mType);
		if ("inbox".equals(mType) && !message.messageInfo.isReaded()) {
			readDirectMessage(position);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Pull-down restarts at page 1, so the success handler clears the list before adding the
		// new items.
		mPageNo = 1;
		getDirectMessageList(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Pull-up keeps mPageNo, which the last non-empty page advanced, so the next page is
		// fetched and appended.
		getDirectMessageList(false);
	}

	/**
	 * Loads the first page with the loading dialog only while the list is still empty; once data
	 * has arrived, calling it again does nothing.
	 */
	public void getData() {
		if (mMessageList.isEmpty()) {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getDirectMessageList(true);
		}
	}

	@Subscribe
	public void handleEvent(EducationEvent event) {
		// An outbox event reloads page 1 without the dialog, whatever this fragment's mType is.
		if ("outbox".equals(event.type)) {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getDirectMessageList(false);
		}
	}

	public void updateUI(int state) {
		mLoadingDialog.dismiss();
		refreshView.completed(state);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Without a network the refresh header is completed as FAIL and the list stays unchanged; the
	 * dialog is never shown on this path.
	 */
	private void getDirectMessageList(boolean showDialog) {
		if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(R.string.network_unavaliable);
			refreshView.completed(PullToRefreshLayout.FAIL);
		} else {
			if (showDialog) {
				mLoadingDialog.show(R.string.loading);
			}
			// inbox is requested as type 2, outbox as type 1
			int type = "inbox".equals(mType) ? 2 : 1;
			mBaseApi.getDirectMessageList(mUserService.getToken(mUserService.getAccount()), type, mPageSize, mPageNo,
					new DataCallBack<DirectMessageModel>() {

						@Override
						public void success(DirectMessageModel data, Response response) {
							if (data != null) {
								if (data.isSuccess()) {
									if (data.directMessage != null) {
										// The list is cleared only when the reply arrives, so the
										// old items stay visible while a refresh is running.
										if (mPageNo == 1) {
											mMessageList.clear();
										}
										List<MessageDetailModel.MessageDetail> list = data.directMessage.messageList;
										// A full page enables pull-up. For example, with a page
										// size of 10, a page of 10 items allows another load,
										// while 7 items or a null list disable it.
										lvMessage.setCanPullUp(list != null && list.size() >= mPageSize);
										if (list != null && !list.isEmpty()) {
											// mPageNo advances only on a non-empty page, so an
											// empty reply leaves the same page to request again.
											mPageNo++;
											mMessageList.addAll(list);
										}
									}
								} else {
									ToastUtil.showToast(data.responseMessage);
								}
							}
							// This runs for null data and for server errors too, so the header
							// reports success whenever success is called.
							updateUI(PullToRefreshLayout.SUCCEED);
						}

						@Override
						public void failure(RetrofitError error) {
							updateUI(PullToRefreshLayout.FAIL);
						}
					});
		}
	}

	/**
	 * Sends the message id as a string and puts the returned detail at index, so the item's read
	 * state is refreshed. If the request fails, the item stays as it was.
	 */
	private void readDirectMessage(final int index) {
		mBaseApi.readDirectMessage(mUserService.getToken(mUserService.getAccount()),
				mMessageList.get(index).messageInfo.id + "", new DataCallBack<MessageDetailModel>() {

					@Override
					public void failure(RetrofitError error) {
					}

					@Override
					public void success(MessageDetailModel data, Response response) {
						if (data != null) {
							if (data.isSuccess()) {
								MessageDetailModel.MessageDetail message = data.messageDetail;
								if (message != null) {
									mMessageList.set(index, message);
									mAdapter.notifyDataSetChanged();
								}
							} else {
								ToastUtil.showToast(data.responseMessage);
							}
						}
					}
				});
	}
}
