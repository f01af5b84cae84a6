/*
 * Shows one notice. It takes the id, share url and title from the launching intent, loads the
 * notice detail and then its replies, and lets the user download attachments, post a reply, share
 * the notice and enlarge the body text. Loading is chained: getNewsDetail fills mNewsDetail and
 * the attachment list, then setValue fills the page and calls getReplyList, which needs
 * mNewsDetail.id. Two flags, getNewsDetail and getReplyList, mark requests still running, and
 * updateUI closes the loading dialog only when both are done. Attachment downloads run on a
 * background thread and report back to handleMessage through mHandler.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationNoticeAttachmentAdapter;
import com.hj.education.adapter.EducationNoticeReplyListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.NewsDetailModel;
import com.hj.education.model.NewsModel;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.FileUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationNoticeInfoActivity extends BaseActivity{
	@InjectView(R.id.tv_top_title)TextView tvTopTitle;//标题栏
	@InjectView(R.id.lv_forward)MyListView lvMessage;//回复列表
	@InjectView(R.id.lv_attachment)MyListView lvAttachment;//附件列表
	@InjectView(R.id.content)WebView mWebView;//公告内容
	@InjectView(R.id.date)TextView tvDate;//时间
	@InjectView(R.id.tv_comment)TextView tvComment;//底部查看评论栏
	@InjectView(R.id.title)TextView tvTitle;//公告标题
	@InjectView(R.id.tv_right)TextView tvRight;//标题栏右边文字
	@InjectView(R.id.edt_evaluation)EditText edtReply;//评论内容
	@InjectView(R.id.tv_size)TextView tvSize;//调整页面字体大小
	private EducationNoticeReplyListAdapter mAdapter;//回复adapter
	private List<NoticeReplyModel.NoticeReply> mReplyList = new ArrayList<NoticeReplyModel.NoticeReply>();//回复集合
	private EducationNoticeAttachmentAdapter mAdapterAttach;//附件adapter
	private List<NewsModel.NewsDetail.Attach> mAttachList = new ArrayList<NewsModel.NewsDetail.Attach>();//附件集合
	private NewsModel.NewsDetail mNewsDetail;//公告详情
	private int mId; //公告  ID
	/**
	 * Zero means a plain comment on the notice; any other value is the user id of the reply being
	 * answered. The btn_submit click passes it to addNoticePostComment.
	 */
	private int toucherID;//被评论人的id
	private String newsName;//公告标题
	//启动公告详情页面
	public static void setData(Context context,int noticeId,  String url, String newsName) {
		Intent intent = new Intent(context, EducationNoticeInfoActivity.class);
		intent.putExtra("id", noticeId);
		intent.putExtra("url", url);
		intent.putExtra("newsName", newsName);
		context.startActivity(intent);
	}
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing id defaults to -1, so an intent without a valid id finishes the activity
		// before any layout is set or view is bound.
		mId=getIntent().getIntExtra("id", -1);
		url=getIntent().getStringExtra("url");
		newsName=getIntent().getStringExtra("newsName");
		if(mId<0){
			finish();
		}else {
			setContentView(R.layout.education_activity_notice_info);
			ButterKnife.inject(this);
			initView();
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		// A message with what 0 is sent when a download starts. Any other value ends the download:
		// the dialog is dismissed, and a non-null File in obj is opened. A null obj just closes
		// the dialog.
		if(msg.what==0){
			mLoadingDialog.show("正在下载");
		}else{
			mLoadingDialog.dismiss();
			if(msg.obj!=null){
				File file=(File)msg.obj;
				//打开附件
				FileUtil.openFile(file, this);
				mAdapterAttach.notifyDataSetChanged();
			}
		}

		return super.handleMessage(msg);
	}

	/**
	 * 点击评论列表的item发生的事件
	 * @param toReply
	 */
	public void showEvaluationEditLayout(String toReply,int mReplyUserId) {
		// The hint shows the name of the person being answered. Storing their id in toucherID
		// makes the next submit a reply to that user.
		edtReply.setHint(getString(R.string.hint_reply_name,toReply));
		toucherID=mReplyUserId;
	}
	/**
	 * 点击评论发生的事件
	 */
	public void showEvaluationEditLayout() {
		edtReply.setHint(getString(R.string.hint_reply));
		toucherID=0;
	}


	/**
	 * 初始化
	 */
	@Override
	protected void initView() {
		//设置点击事件
		tvComment.setOnClickListener(this);
		tvTopTitle.setText(R.string.notice_info);
		tvRight.setText("分享");
		mAdapter = new EducationNoticeReplyListAdapter(this);
		mAdapterAttach=new EducationNoticeAttachmentAdapter(this);
		mAdapter.setDatas(mReplyList);
		mAdapterAttach.setDatas(mAttachList);
		lvMessage.setAdapter(mAdapter);
		lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserModel.UserDetail userDetail = mUserService.getUserDetail();
				// Nothing happens without a logged-in user or when the tapped reply is the user's
				// own. The user's id string is parsed as an int for this comparison.
				if (userDetail != null&&mReplyList.get(position).UserId != Integer.parseInt(userDetail.userInfo.id)) {
					showEvaluationEditLayout(mReplyList.get(position).UserName,mReplyList.get(position).UserId);
					edtReply.requestFocus();
					InputMethodManager inputManager =
							(InputMethodManager) edtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard so the user can type the reply at once.
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}

			}
		});
		//下载附件
		lvAttachment.setAdapter(mAdapterAttach);
		lvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// An attachment with Status 0 is not downloaded; its Message is shown instead.
				if(mAttachList.get(position).Status==0){
					ToastUtil.showToast(mAttachList.get(position).Message);
				}else{
					// The download runs off the main thread, and the File result, possibly null,
					// returns through mHandler with what 1. position is final so the thread can
					// read the list entry at that index.
					new Thread(){
						public void run() {
							mHandler.sendEmptyMessage(0);
							File file=FileUtil.downloadFile(mAttachList.get(position).AFileUrl, mAttachList.get(position).Id,mAttachList.get(position).FileName);
							Message msg=Message.obtain();
							msg.obj=file;
							msg.what=1;
							mHandler.sendMessage(msg);
						};
					}.start();
				}
			}

		});
		edtReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEvaluationEditLayout();
			}
		});
		// This dialog is closed either by getNewsDetail when there is no network or by updateUI
		// once both requests have finished.
		mLoadingDialog.show(R.string.loading);
		getNewsDetail();
	}

	/**
	 * 数据加载好之后再添加到页面上
	 */
	private void setValue() {
		tvTitle.setText(mNewsDetail.newsName);
		// A title that wraps onto more than one line is left-aligned; a one-line title is centred.
		if (tvTitle.getLineCount() > 1) {
			tvTitle.setGravity(Gravity.LEFT);
		} else {
			tvTitle.setGravity(Gravity.CENTER);
		}
		tvDate.setText(mNewsDetail.publishDate);
		//通知适配器数据发生变化,需要重新获取
		mAdapterAttach.notifyDataSetChanged();
		// The reply list is fetched only after this point, because its request needs
		// mNewsDetail.id.
		WebViewUtil.loadSingleData(this, mWebView,mNewsDetail.newsIntro);
		//获取公告留言
		getReplyList();
	}
	/**
	 * 获取消息详情
	 */
	boolean getNewsDetail=true;
	private void getNewsDetail() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
			mLoadingDialog.dismiss();
		} else {
			// Example: on success, setValue runs first and getReplyList sets its flag to false. So
			// when this callback later sets getNewsDetail to true and calls updateUI, the dialog
			// stays open until the reply request also finishes.
			getNewsDetail=false;
			mBaseApi.getNoticeDetail(mUserService.getToken(mUserService.getAccount()), mId, new DataCallBack<NewsDetailModel>() {
				@Override
				public void success(NewsDetailModel data, Response response) {
					if(data!=null){
						if (data.isSuccess()) {
							mNewsDetail = data.newsDetail;
							if (mNewsDetail != null) {
								tvRight.setVisibility(View.VISIBLE);
								tvSize.setVisibility(View.VISIBLE);
								// mAttachList is the adapter's own list, so setValue must notify
								// the adapter after this. A notice without attachments has none.
								if (data.newsDetail.attachList != null) mAttachList.addAll(data.newsDetail.attachList);
								setValue();
							}
						} else {
							ToastUtil.showToast(data.responseMessage);
							// When the server asks for a new login, the login screen opens for a
							// result with request code 1.
							if(data.isNeedLoginAgain()){
								EducationLoginActivity.setDataForResult(EducationNoticeInfoActivity.this, 1);
							}
						}
					}
					// The flag is reset on every success path, including null data and error
					// responses, so the dialog can still close.
					getNewsDetail=true;
					updateUI(0);
				}

				@Override
				public void failure(RetrofitError error) {
					getNewsDetail=true;
					updateUI(1);
				}
			});
		}
	}


	/**
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onNoDoubleClick(View v) {
		switch (v.getId()){
			case R.id.iv_back://返回
				finish();
				break;
			case R.id.tv_right://分享
				// Share handlers are registered for WeChat, WeChat moments (setToCircle), QQ and
				// QZone, all with the url from the intent; QZone gets no title. Sina and Tencent
				// are then removed from the share panel.
				UMWXHandler wxHandler =new UMWXHandler(this,"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"); //参数1为当前Activity， 参数2为开发者在微信开放平台注册的appId， 参数3为开发者在微信开放平台注册的appSecret
				wxHandler.addToSocialSDK();
				wxHandler.setTargetUrl(url);
				wxHandler.setTitle(newsName);

				UMWXHandler wxCircleHandler = new UMWXHandler(this,"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.addToSocialSDK();
				wxCircleHandler.setTargetUrl(url);
				wxCircleHandler.setTitle(newsName);

				UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
				qqSsoHandler.addToSocialSDK();
				qqSsoHandler.setTargetUrl(url);
				qqSsoHandler.setTitle(newsName);

				QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
				qZoneSsoHandler.addToSocialSDK();
				qZoneSsoHandler.setTargetUrl(url);

				UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
				mController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
				mController.setShareContent(newsName);

				// This branch reads mNewsDetail.newsImg. tvRight is made visible only after
				// mNewsDetail is set in getNewsDetail. With no notice image, the launcher icon is
				// shared instead.
				if(TextUtils.isEmpty(mNewsDetail.newsImg)){
					mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));
				}else{
					mController.setShareMedia(new UMImage(this,ImageUtil.getPath(mNewsDetail.newsImg)));
				}
				mController.openShare(this,false);
				break;
			case R.id.btn_submit://发表评论
				addNoticePostComment(toucherID);
				break;
			case R.id.tv_comment://查看评论
				EducationNoticeReplyListActivity.setData(this, mNewsDetail.id);
				break;
			case R.id.tv_size://调整字体大小
				// Label "放大" switches the body to LARGER text and relabels the button "正常". Any
				// other label switches back to NORMAL and sets the label to "放大".
				if(tvSize.getText().equals("放大")){
					mWebView.getSettings().setTextSize( WebSettings.TextSize.LARGER );
					tvSize.setText("正常");
				}else {
					mWebView.getSettings().setTextSize( WebSettings.TextSize.NORMAL );
					tvSize.setText("放大");
				}
				break;
			default:
				break;

		}
	}
	/**
	 * 添加评论
	 * @param toucherID 被评论人的id
	 */
	private void addNoticePostComment(int toucherID) {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			// The dialog is shown before the content check, so the empty-content path has to
			// dismiss it again. Content is trimmed, so whitespace-only input counts as empty.
			mLoadingDialog.show();
			String content = edtReply.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(R.string.hint_reply);
				mLoadingDialog.dismiss();
			} else {
				mBaseApi.addNoticePostComment(mUserService.getToken(mUserService.getAccount()), mNewsDetail.id, content, toucherID, new DataCallBack<DataModel>() {
					@Override
					public void success(DataModel data, Response response) {
						if(data!=null){
							if (data.isSuccess()) {
								// The loading dialog stays open here; it is closed by updateUI
								// when the refreshed reply list arrives.
								EducationBus.bus.post(new EducationEvent.AddFootPrintReplyEvent());
								edtReply.getText().clear();
								// Resetting mPageNo to 1 makes getReplyList replace the shown
								// replies instead of appending to them, so the new comment appears
								// in a fresh list.
								mPageNo = 1;
								getReplyList();
							} else {
								ToastUtil.showToast(data.responseMessage);
								mLoadingDialog.dismiss();
							}
						} else {
							mLoadingDialog.dismiss();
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
	}


	/**
	 * 更新UI
	 * @param state
	 */
	private void updateUI(int state) {
		// The dialog closes only when neither request is still running. The keyboard is hidden and
		// the reply adapter refreshed on every call.
		if (getReplyList&&getNewsDetail) {
			mLoadingDialog.dismiss();
		}
		InputMethodManager inputManager =
				(InputMethodManager) edtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edtReply.getWindowToken(), 0);// 隐藏
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取留言列表
	 */
	private void getReplyList() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
			mLoadingDialog.dismiss();
		} else {
			// Marks the reply request as running, so a detail callback that arrives in the
			// meantime cannot close the dialog early.
			getReplyList=false;
			mBaseApi.getNoticeReplyList(mUserService.getToken(mUserService.getAccount()),  mNewsDetail.id, 3, 1, new DataCallBack<NoticeReplyModel>() {
				@Override
				public void success(NoticeReplyModel data, Response response) {
					if(data!=null){
						if(data.isSuccess()){
							// On page 1 the old replies are cleared first. An empty or null result
							// leaves the list as it is and does not advance mPageNo.
							if (mPageNo == 1) {
								mReplyList.clear();
							}
							List<NoticeReplyModel.NoticeReply>list=data.footPrintList;
							if(list!=null&&!list.isEmpty()){
								mPageNo++;
								mReplyList.addAll(list);
								// Example: a response of two replies hides the view-comments bar,
								// and three or more show it. An empty response leaves the bar as
								// it was.
								if(list.size()<3){
									tvComment.setVisibility(View.GONE);
								}else{
									tvComment.setVisibility(View.VISIBLE);
								}
							}
						}else{
							ToastUtil.showToast(data.responseMessage);
						}
					}
					getReplyList=true;
					updateUI(0);
				}
				@Override
				public void failure(RetrofitError error) {
					getReplyList=true;
					updateUI(1);
				}
			});
		}
	}

	/**
	 * True when no reply request is running. It is the second flag that updateUI checks before
	 * closing the loading dialog.
	 */
	boolean getReplyList=true;

}
