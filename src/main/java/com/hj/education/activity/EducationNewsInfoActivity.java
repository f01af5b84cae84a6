/*
 * Shows one news or notice item. setData starts the activity with an id, a share link and a title
 * in the intent. onCreate closes at once when the id is negative; otherwise it binds the views and
 * asks the server for the item's detail. The response callback stores the detail in mNewsDetail,
 * shows the share and text-size buttons, and fills the title, date and web view. Clicks go through
 * onNoDoubleClick, which handles back, share and a text-size toggle; share reads mNewsDetail, so
 * it relies on a detail having loaded.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.NewsDetailModel;
import com.hj.education.model.NewsModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 教育新闻/公告详情
 */
public class EducationNewsInfoActivity extends BaseActivity{
	
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.tv_size)
	TextView tvSize;
	@InjectView(R.id.title)
	TextView tvTitle;
	@InjectView(R.id.date)
	TextView tvDate;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.content)
	WebView mWebView;
	
	/**
	 * Server id of the item. It reads as -1 when the intent lacks the extra, which makes onCreate
	 * finish.
	 */
	private int mId;
	/**
	 * Stays null until a successful response carries a detail.
	 */
	private NewsModel.NewsDetail mNewsDetail;
	private String url,newsName;//分享用

	/**
	 * Only the id is checked later; url and newsName go to the share handlers exactly as passed.
	 */
	public static void setData(Context context, int id, String url,String newsName) {
		Intent intent = new Intent(context, EducationNewsInfoActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("url",url);
		intent.putExtra("newsName",newsName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		mId = getIntent().getIntExtra("id", -1);
		url = getIntent().getStringExtra("url");
		newsName = getIntent().getStringExtra("newsName");
		// An intent without "id" gives -1 and ends here without any layout being set; ids of 0 and
		// above go on.
		if(mId < 0){
			finish();
		}else{
			// The layout must be set before ButterKnife.inject, because inject looks the views up
			// in it and throws if any of them is missing.
			setContentView(R.layout.education_activity_news_info);
			ButterKnife.inject(this);
			initView();
		}
	}
	
	@Override
	protected void initView() {
		tvTopTitle.setText(R.string.news_info);
		tvRight.setText("分享");
        // The request starts here, but the views are filled only when the response arrives.
        getNewsDetail();
	}
	
	private void setValue(){
		tvTitle.setText(mNewsDetail.newsName);
		tvDate.setText(mNewsDetail.publishDate);
		WebViewUtil.loadSingleData(this,mWebView,mNewsDetail.newsIntro);
	}
	
	/**
	 * 获取新闻详情
	 */
	private void getNewsDetail() {
		// With no connection, only a toast is shown and no request is made, so the page stays
		// empty.
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.loading);
			// The token for the current account is sent along with the id. The callback runs later
			// and writes to the views.
			mBaseApi.getNoticeDetail(mUserService.getToken(mUserService.getAccount()),mId, new DataCallBack<NewsDetailModel>() {

				@Override
				public void success(NewsDetailModel arg0, Response arg1) {
					mLoadingDialog.dismiss();
					// A null body is ignored. An unsuccessful body shows the server message, and
					// when it asks for a new login, the login screen opens with request code 1.
					if (arg0 != null) {
						if (arg0.isSuccess()) {
							mNewsDetail = arg0.newsDetail;
							// A successful response without a detail leaves the buttons and the
							// page as they were.
							if(mNewsDetail != null){
								tvRight.setVisibility(View.VISIBLE);
                                tvSize.setVisibility(View.VISIBLE);
								setValue();
							}
						} else {
							ToastUtil.showToast(arg0.responseMessage);
							if (arg0.isNeedLoginAgain())
								EducationLoginActivity.setDataForResult(EducationNewsInfoActivity.this, 1);
						}
					}
				}

				@Override
				public void failure(RetrofitError arg0) {
					// Network errors close the dialog and show a message.
					mLoadingDialog.dismiss();
					ToastUtil.showToast(R.string.network_unavaliable);
				}
			});
		}
	}

	/**
	 * 分享
	 */
	private void share() {
		// Each platform handler is registered and given the same link and title. The two WeChat
		// handlers differ only in setToCircle.
		UMWXHandler wxHandler = new UMWXHandler(this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		wxHandler.setTargetUrl(url);
		wxHandler.setTitle(newsName);

		UMWXHandler wxCircleHander =new UMWXHandler(this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");  
        wxCircleHander.setToCircle(true);
        wxCircleHander.addToSocialSDK();
        wxCircleHander.setTargetUrl(url);
		wxCircleHander.setTitle(newsName);

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        qqSsoHandler.setTargetUrl(url);
        qqSsoHandler.setTitle(newsName);

        // The QZone handler gets the link but no title.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
        qZoneSsoHandler.setTargetUrl(url);

        // The controller is fetched by a fixed descriptor, and Sina and Tencent are removed from
        // the panel before it opens.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.getConfig().removePlatform( SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT );
        mController.setShareContent(newsName);
        // With no image path, the launcher icon is shared instead; otherwise ImageUtil turns
        // newsImg into the image address.
        if(TextUtils.isEmpty(mNewsDetail.newsImg))
        mController.setShareMedia(new UMImage(this,R.drawable.ic_launcher));
        else
        mController.setShareMedia(new UMImage(this, ImageUtil.getPath(mNewsDetail.newsImg)));
        mController.openShare(this,false);
	}
	
	@Override
	public void onNoDoubleClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: //返回
			finish();
			break;
		case R.id.tv_right: //分享
			share();
			break;
		case R.id.tv_size: //调整字号
			// The label drives the toggle. While it reads 放大, a tap sets the web view to LARGER
			// and relabels it 正常. Any other label text sets NORMAL and switches the label back to
			// 放大.
			if((tvSize.getText()).equals("放大")){
				mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
				tvSize.setText("正常");
			}else{
				mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				tvSize.setText("放大");
			}
			break;
		default:
			break;
		}
	}

}
