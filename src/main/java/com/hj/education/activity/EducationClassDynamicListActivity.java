/*
 * Shows one class's feed of posts under a header banner, and lets the user reply, like, unlike,
 * publish and delete. onCreate reads the class and grade ids and names from the extras written by
 * setData and finishes at once if the class id is empty. Otherwise it binds the views, registers
 * on EducationBus and runs initView, which wires the adapter and loads the first page and the
 * class header. Paging uses the inherited mPageNo: getData, onRefresh and matching bus events
 * reset it to 1, and each non-empty successful page advances it. A post chosen in the bottom
 * panels is held in mDynamicId, mIndex and mReplyUserId until it is submitted. Successful likes,
 * unlikes and comments reload everything after one second.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationClassDynamicListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.BanJiInfo;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.DynamicListModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.DeviceInfo;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * As the refresh listener, pulling down calls onRefresh and pulling up calls onLoadMore.
 */
public class EducationClassDynamicListActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener {
	/**
	 * These fields are filled by ButterKnife.inject in onCreate. Ids and types must match the view
	 * injector, and they are null before injection.
	 */
	@InjectView(R.id.edt_evaluation)
	EditText edtEva;
	@InjectView(R.id.rl_delete_cover)
	View rlDeleteCover;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	@InjectView(R.id.ll_delete_cover)
	LinearLayout llDeleteCover;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;
	@InjectView(R.id.iv_banner)
	ImageView ivBanner;
	@InjectView(R.id.scroll_view)
	PullableScrollView scrollView;
	@InjectView(R.id.iv_logo)
	ImageView ivLogo;
	@InjectView(R.id.tv_new_tag)
	TextView tvNewTag;
	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	@InjectView(R.id.lv_class_dynamic)
	ListView lvDynamic;
	@InjectView(R.id.tv_right)
	TextView tvTopRight;
	@InjectView(R.id.tv_banner)
	TextView tvBanner;
	@InjectView(R.id.ll_evaluation_edit)
	LinearLayout llEvaEdit;
	@InjectView(R.id.ll_evaluation_root)
	LinearLayout llEvaRoot;

	/**
	 * Both bottom panels share these two animations, and their duration also times the delayed
	 * hide and submit steps.
	 */
	private Animation mBottomIn;
	private Animation mBottomOut;

	/**
	 * The adapter is given this same list instance in initView. Code changes the list in place and
	 * then calls notifyDataSetChanged.
	 */
	private List<DynamicModel.Dynamic> mDynamicList = new ArrayList<DynamicModel.Dynamic>();
	private EducationClassDynamicListAdapter mAdapter;
	/** 班级ID */
	private String mClazzId;
	/** 班级名称 */
	private String mClazzName;
	private String mGradeId;

	/**
	 * The empty default is overwritten in onCreate by whatever the Intent holds.
	 */
	private String mGradeName = "";

	/**
	 * mDynamicId is the post targeted by the open reply or delete panel. mIndex is that post's
	 * position in mDynamicList and is removed on a successful delete; it stays -1 until
	 * showDeleteCover runs. mReplyUserId is -1 when the reply is opened without a target user.
	 */
	private int mDynamicId;
	private int mIndex = -1;
	private int mReplyUserId = -1;

	/**
	 * Launches this screen. The four extra keys must match the ones onCreate reads.
	 */
	public static void setData(Context context, String clazzId, String gradeId,
			String clazzName, String gradeName) {
		Intent mIntent = new Intent(context,
				EducationClassDynamicListActivity.class);
		mIntent.putExtra("mClazzId", clazzId);
		mIntent.putExtra("mGradeId", gradeId);
		mIntent.putExtra("mClazzName", clazzName);
		mIntent.putExtra("mGradeName", gradeName);
		context.startActivity(mIntent);
	}

	/**
	 * The class header from getBanJiInfo. It stays null until a successful response, so the logo
	 * click checks it first.
	 */
	BanJiInfo.BanJi info;

	/**
	 * Used only to size the banner.
	 */
	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mClazzId = getIntent().getStringExtra("mClazzId");
		mGradeId = getIntent().getStringExtra("mGradeId");
		mClazzName = getIntent().getStringExtra("mClazzName");
		mGradeName = getIntent().getStringExtra("mGradeName");

		// With no class id, no content view is set, nothing is registered on the bus and mAdapter
		// stays null. onDestroy relies on that null check.
		if (TextUtils.isEmpty(mClazzId)) {
			finish();
		} else {
			setContentView(R.layout.education_activity_class_range_list);
			screenWidth = DeviceInfo.getWidthPixels(getWindowManager());
			// Injection has to follow setContentView, since the views are looked up in the
			// inflated layout.
			ButterKnife.inject(this);
			// Registration lets handleDynamic receive EducationEvent posts.
			EducationBus.bus.register(this);
			initView();

			// 获取新动态列表
			mAdapter.setRedDotList(RedDotModularCacheUtils.getInstance()
					.readCache().get("4"));
			// 清除缓存
			RedDotModularCacheUtils.getInstance().clearCache("4");
			// The "4" entries go to the adapter before that key is cleared, so the read has to
			// come first. The RedEvent is posted after clearing.
			EducationBus.bus.post(new EducationEvent.RedEvent());
		}
	}

	private void showBanner() {
		ViewGroup.LayoutParams li = ivBanner.getLayoutParams();
		// Height is half the screen width, so a width of 1080 gives a 540-pixel banner.
		li.height = screenWidth / 2;
		ivBanner.setLayoutParams(li);
		ImageUtil.showImageClassDynamicBannker(ivBanner,
				ImageUtil.getPath(info.Photo));
		ImageUtil.showImageClassDynamicBannker(ivLogo,
				ImageUtil.getPath(info.Logo));
		// The grade and class names are joined with no separator.
		tvBanner.setText(mGradeName + mClazzName);
	}

	@Override
	protected void initView() {
		tvTopTitle.setText(R.string.title_class_dynamic);

		tvTopRight.setVisibility(View.VISIBLE);
		tvTopRight.setText(R.string.publish);
		refreshView.setOnRefreshListener(this);
		// Pull-up stays off until a page of at least mPageSize items arrives.
		scrollView.setCanPullUp(false);

		mAdapter = new EducationClassDynamicListAdapter(this);
		mAdapter.setDatas(mDynamicList);
		mAdapter.setUserDetail(mUserService.getUserDetail());
		lvDynamic.setAdapter(mAdapter);

		tvEmpty.setText(R.string.empty_message_class_range);
		mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
		mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

		// 动态     显示新动态个数
		tvNewTag.setVisibility(View.GONE);
		HashMap<String, ArrayList<String>> redDotMap = RedDotModularCacheUtils
				.getInstance().readCache();
		// If key "13" holds, say, 3 entries, the tag reads "3条新信息" and hides itself 2000 ms later.
		// The key is cleared whether or not it was present.
		if (redDotMap.get("13") != null) {
			ArrayList<String> sourceList = redDotMap.get("13");
			tvNewTag.setText(sourceList.size() + "条新信息");
			tvNewTag.setVisibility(View.VISIBLE);
			tvNewTag.postDelayed(new Runnable() {
				@Override
				public void run() {
					tvNewTag.setVisibility(View.GONE);
				}
			}, 2000);
		}
		RedDotModularCacheUtils.getInstance().clearCache("13");

		getData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the code passed to EducationLoginActivity.setDataForResult. A
		// successful login reloads the list and the header.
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

	@Subscribe
	public void handleDynamic(EducationEvent event) {
		// Only these two types trigger anything. The list reloads from page 1 without a dialog,
		// and the header is not refetched.
		if ("add_dynamic".equals(event.type)
				|| "delete_dynamic".equals(event.type)) {
			mPageNo = 1;
			llEmpty.setVisibility(View.GONE);
			getDynamicList(false);
		}
	}

	/**
	 * Starts again from page 1. Only the list request shows the loading dialog.
	 */
	private void getData() {
		mPageNo = 1;
		llEmpty.setVisibility(View.GONE);
		getDynamicList(true);
		getBanJiInfo(false);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Like getData but with no dialog, and the empty view is not hidden first.
		mPageNo = 1;
		getDynamicList(false);
		getBanJiInfo(false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		getDynamicList(false);
	}

	/**
	 * Opens the reply panel for a post without a target user. The generic hint is shown and
	 * mReplyUserId is reset to -1.
	 */
	public void showEvaluationEditLayout(int id) {
		mDynamicId = id;
		edtEva.setHint(R.string.hint_reply);
		mReplyUserId = -1;
		llEvaEdit.setAnimation(mBottomIn);
		mBottomIn.start();
		llEvaEdit.setVisibility(View.VISIBLE);
		llEvaRoot.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the reply panel aimed at one user. Their name goes into the hint, and their id is sent
	 * along with the comment.
	 */
	public void showEvaluationEditLayout(int id, String toReply, int userId) {
		mDynamicId = id;
		edtEva.setHint(getString(R.string.hint_reply_name, toReply));
		mReplyUserId = userId;
		llEvaEdit.setAnimation(mBottomIn);
		mBottomIn.start();
		llEvaEdit.setVisibility(View.VISIBLE);
		llEvaRoot.setVisibility(View.VISIBLE);
	}

	/**
	 * Compares the current user's id, as text, with the post creator's id. A null createUserId
	 * gives false.
	 */
	public boolean isShowDelete(String createUserId) {
		String id = mUserService.getUserDetail().userInfo.id + "";

		return id.equals(createUserId);
	}

	/**
	 * Starts the slide-out, then hides the views once the animation's duration has passed, so the
	 * panel disappears only after it finishes moving.
	 */
	public void hideEvaluationEditLayout() {
		llEvaEdit.setAnimation(mBottomOut);
		mBottomOut.start();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				llEvaEdit.setVisibility(View.GONE);
				llEvaRoot.setVisibility(View.GONE);
			}
		}, mBottomOut.getDuration());
	}

	/**
	 * Ends a list load by dismissing the dialog, stopping the refresh header with state,
	 * redrawing, and showing the empty view when the list has no items. Success callbacks pass 0
	 * and failures pass 1.
	 */
	private void updateUI(int state) {
		mLoadingDialog.dismiss();
		refreshView.completed(state);
		mAdapter.notifyDataSetChanged();
		llEmpty.setVisibility(mDynamicList.isEmpty() ? View.VISIBLE
				: View.GONE);
	}

	/** 获取班级动态列表 */
	private void getDynamicList(boolean showDialog) {
		// With no network, no request is sent, and the refresh header is told FAIL so a pull
		// gesture does not hang.
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
			refreshView.completed(PullToRefreshLayout.FAIL);
		} else {
			if (showDialog) {
				mLoadingDialog.show(R.string.loading);
			}

			mBaseApi.getDynamicList(
					mUserService.getToken(mUserService.getAccount()), mClazzId,
					mPageSize, mPageNo,
					new DataCallBack<DynamicListModel>() {
						// Records the page this request asked for, so a late response is judged by
						// its own page. With mPageSize 10 on page 1, a reply of 10 items sets
						// mPageNo to 2 and allows pull-up. A reply of 4 also sets it to 2 but
						// turns pull-up off. An empty reply leaves mPageNo as it was.
						private final int pageNo = mPageNo;
						@Override
						public void success(DynamicListModel data,
								Response response) {
							if (data != null) {
								if (data.isSuccess()) {
									List<DynamicModel.Dynamic> list = data.dynamicList.dynamicList;
									// A first page replaces the list, but only after a successful
									// response, so old items stay on failure.
									if (pageNo == 1) {
										mDynamicList.clear();
									}
									if (list != null) {
										if (list.size() > 0) {
											mPageNo = pageNo + 1;
										}
										mDynamicList.addAll(list);
										scrollView
												.setCanPullUp(list.size() >= mPageSize);
									}
								} else {
									ToastUtil.showToast(data.responseMessage);

									// The login screen is opened with request code 1, and
									// onActivityResult reloads after it.
									if (data.isNeedLoginAgain()) {
										EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
									}
								}
							}

							// Runs for null and unsuccessful responses too, so the dialog and the
							// refresh header are always closed.
							updateUI(0);
						}

						@Override
						public void failure(RetrofitError arg0) {
							updateUI(1);
						}
					});
		}

	}

	/** 获取班级信息头部 */
	private void getBanJiInfo(boolean showDialog) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			if (showDialog) {
				mLoadingDialog.show(R.string.loading);
			}
			mBaseApi.getBanJiInfo(
					mUserService.getToken(mUserService.getAccount()), mClazzId,
					new DataCallBack<BanJiInfo>() {
						@Override
						public void success(BanJiInfo data, Response response) {
							if (data != null) {
								if (data.isSuccess()) {
									// A successful response with no banji data sets info to null
									// and leaves the banner as it was.
									info = data.banji;
									if (info != null) {
										showBanner();
									}
								} else {
									ToastUtil.showToast(data.responseMessage);

									if (data.isNeedLoginAgain()) {
										EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
									}
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
						}
					});
		}

	}

	/** 删除回复 */
	public void deleteReply(int replyId) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.deleting);
			mBaseApi.deleteReply(
					mUserService.getToken(mUserService.getAccount()), replyId,
					new DataCallBack<DataModel>() {
						@Override
						public void success(DataModel data, Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								ToastUtil.showToast(data.responseMessage);
								// The bus event and the redraw are the only follow-up here.
								// mDynamicList is not changed by this method.
								if (data.isSuccess()) {
									EducationBus.bus
											.post(new EducationEvent.DeleteDynamicEvent());
									mAdapter.notifyDataSetChanged();
								} else if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}

	/** 赞动态 */
	public void praiseDynamic(int id) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.uploading);
			mBaseApi.praiseDynamic(
					mUserService.getToken(mUserService.getAccount()), id,
					new DataCallBack<DynamicCommitModel>() {
						@Override
						public void success(DynamicCommitModel data,
								Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								ToastUtil.showToast(data.responseMessage);
								if (data.isSuccess()) {
									// After 1000 ms it posts AddDynamicEvent and reloads page 1
									// and the header with the dialog.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											EducationBus.bus
													.post(new EducationEvent.AddDynamicEvent());
											getData();
										}
									}, 1000);
								} else if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}

	/** 取消赞 */
	public void cancelPraiseDynamic(final int id) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.uploading);
			mBaseApi.cancelPraiseDynamic(
					mUserService.getToken(mUserService.getAccount()),
					id, new DataCallBack<DataModel>() {
						@Override
						public void success(DataModel data, Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								ToastUtil.showToast(data.responseMessage);
								if (data.isSuccess()) {
									// Reloads after 1000 ms without posting any bus event.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											getData();
										}
									}, 1000);
								} else if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}

	/** 评论动态 */
	private void evaluationDynamic(final String content) {
		// Has no network check of its own, because the btn_submit click checks before calling. It
		// sends the mDynamicId and mReplyUserId stored by showEvaluationEditLayout.
		mLoadingDialog.show(R.string.uploading);
		mBaseApi.evaluationDynamic(
				mUserService.getToken(mUserService.getAccount()), mDynamicId,
				content, mReplyUserId,
				new DataCallBack<DynamicCommitModel>() {
					@Override
					public void success(DynamicCommitModel data,
							Response response) {
						mLoadingDialog.dismiss();
						if (data != null) {
							ToastUtil.showToast(data.responseMessage);
							if (data.isSuccess()) {
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										EducationBus.bus
												.post(new EducationEvent.AddDynamicEvent());
										// The typed text is cleared only after a successful send,
										// so it survives a failure.
										edtEva.getText().clear();
										getData();
									}
								}, 1000);
							} else if (data.isNeedLoginAgain()) {
								EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
							}
						}
					}

					@Override
					public void failure(RetrofitError arg0) {
						mLoadingDialog.dismiss();
						ToastUtil.showToast(R.string.network_unavaliable);
					}
				});
	}

	/**
	 * Remembers which post and which list position the delete panel refers to, then slides the
	 * panel in.
	 */
	public void showDeleteCover(int id, int index) {
		mDynamicId = id;
		mIndex = index;
		llDeleteCover.setAnimation(mBottomIn);
		mBottomIn.start();
		rlDeleteCover.setVisibility(View.VISIBLE);
		llDeleteCover.setVisibility(View.VISIBLE);
	}

	private void hideDeleteCover() {
		llDeleteCover.setAnimation(mBottomOut);
		mBottomOut.start();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rlDeleteCover.setVisibility(View.GONE);
				llDeleteCover.setVisibility(View.GONE);
			}
		}, mBottomOut.getDuration());
	}

	public void deleteDynamic() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.deleting);
			mBaseApi.deleteDynamic(
					mUserService.getToken(mUserService.getAccount()),
					mDynamicId, new DataCallBack<DataModel>() {
						@Override
						public void success(DataModel data, Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								ToastUtil.showToast(data.responseMessage);
								if (data.isSuccess()) {
									EducationBus.bus
											.post(new EducationEvent.DeleteDynamicEvent());
									// Removes by position, so mIndex must still match mDynamicList
									// when the response arrives.
									mDynamicList.remove(mIndex);
									mAdapter.notifyDataSetChanged();
								} else if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationClassDynamicListActivity.this, 1);
								}
							}
						}

						@Override
						public void failure(RetrofitError arg0) {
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
			EducationClassDynamicPublishActivity.setData(
					EducationClassDynamicListActivity.this, mClazzId, mGradeId,
					mClazzName, mGradeName);
			break;
		case R.id.iv_logo:
			if (info != null) {
				EducationAboutUsActivity.setData(
						EducationClassDynamicListActivity.this, info.Page);
			}
			break;
		case R.id.btn_submit:
			if (!MNetWorkUtil.isNetworkConnected(this)) {
				ToastUtil.showToast(R.string.network_unavaliable);
			} else {
				// The text is trimmed, so input made only of spaces counts as empty.
				final String content = edtEva.getText().toString().trim();

				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast(R.string.evaluation_message);
				} else {
					hideEvaluationEditLayout();
					// The send waits for the slide-out duration, so the request starts after the
					// panel is hidden.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							evaluationDynamic(content);
						}
					}, mBottomOut.getDuration());
				}
			}
			break;
		case R.id.btn_delete:
			hideDeleteCover();
			// The delete request starts 300 ms after the panel begins to slide out.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					deleteDynamic();
				}
			}, 300);
			break;
		// Cancel and a tap on the dim cover both just close the panel.
		case R.id.btn_cancel:
		case R.id.rl_delete_cover:
			hideDeleteCover();
			break;
		case R.id.ll_evaluation_root:
			hideEvaluationEditLayout();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mAdapter is null when onCreate finished early for a missing class id.
		if (mAdapter != null) {
			mAdapter.onDestroy();
		}
	}
}
