/*
 * Shows one product. It reads a product id from the starting intent, fetches the product over the
 * network, and fills a title, prices, sale count, an HTML description and an image banner from the
 * first returned item. The banner is a ViewPager fed by mBannerList and advanced every three
 * seconds by a Handler loop. setValue restarts that loop each time data arrives and onDestroy
 * cancels it, while onPause and onResume only toggle a flag that freezes it. Clicks open a dialer,
 * a full-screen image viewer or the order screen.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationBannerImageAdapter;
import com.hj.education.app.MyApplication;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ImageModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationLifeServiceInfoActivity extends BaseActivity {

	/**
	 * Message code for the banner tick; the handler loop and every removeMessages call use it.
	 */
	private final static int PLAY_BANNER = 1;

	@InjectView(R.id.webview)
	WebView webView;
	@InjectView(R.id.ll_btn)
	RelativeLayout llBtn;
	@InjectView(R.id.tv_sale_count)
	TextView tvSaleCount;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.tv_banner_count)
	TextView tvBannerCount;
	@InjectView(R.id.tv_name)
	TextView tvName;

	@InjectView(R.id.pager_indicator)
	CirclePageIndicator pagerIndicator;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;
	@InjectView(R.id.tv_service_phone)
	TextView tvServicePhone;
	@InjectView(R.id.btn_buy)
	Button btnBuy;
	@InjectView(R.id.tv_market_price)
	TextView tvMarketPrice;
	@InjectView(R.id.pager_layout)
	View pagerLayout;
	@InjectView(R.id.tv_price)
	TextView tvPrice;

	private int mProductId;
	private ProductModel.ProductInfo mProductInfo;
	/**
	 * Images built from the product's comma-separated list, handed to the full-screen viewer when
	 * the banner is tapped.
	 */
	private ArrayList<ImageModel.Image> mImageList = new ArrayList<ImageModel.Image>();
	private EducationBannerImageAdapter mBannerAdapter;

	/**
	 * Raw image paths backing the banner adapter; when this list is empty, the auto-advance loop
	 * stops.
	 */
	private List<String> mBannerList = new ArrayList<String>();
	private List<String> mBannerUrlsList = new ArrayList<String>();

	/**
	 * Ticks since the last adapter refresh; on the tick where it equals 5, the adapter is
	 * refreshed instead of the page advancing.
	 */
	private int count = 0;
	private boolean isPause;

	/**
	 * Runs the banner loop on the main thread, re-posting itself 3000 ms later after each tick.
	 * Traced from count 0: ticks 1 to 5 advance (count becomes 1..5), tick 6 refreshes and leaves
	 * count at 1, and after that four advances follow each refresh. While paused, a tick changes
	 * nothing but still re-posts. With no banners it does not re-post, which ends the loop until
	 * setValue starts it again.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case PLAY_BANNER:
				if (!mBannerList.isEmpty()) {
					if (!isPause) {
						if (count == 5) {
							mBannerAdapter.onDestroy();
							mBannerAdapter.notifyDataSetChanged();
							count = 0;
						} else {
							// Wraps past the last page: with 3 banners and page 2 showing, 3
							// equals the size, so it goes back to 0.
							int position = viewPager.getCurrentItem()
									+ 1;
							if (position == mBannerList.size()) {
								position = 0;
							}
							// Moves the page through the indicator, which initView tied to
							// viewPager.
							pagerIndicator.setCurrentItem(position);
						}
						count++;
					}
					mHandler.sendEmptyMessageDelayed(PLAY_BANNER, 3000);
				}
				break;
			}
			return true;
		}
	});

	/**
	 * Entry point for callers; the id travels as the "productId" extra that onCreate reads.
	 */
	public static void setData(Context context, int productId) {
		Intent mIntent = new Intent(context,
				EducationLifeServiceInfoActivity.class);
		mIntent.putExtra("productId", productId);
		context.startActivity(mIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra yields -1, so the activity closes at once without a layout or a request.
		mProductId = getIntent().getIntExtra("productId", -1);
		if (mProductId < 0) {
			finish();
		} else {
			setContentView(
					R.layout.education_activity_life_service_info);
			ButterKnife.inject(this);
			initView();
		}
	}

	@Override
	protected void initView() {
		tvTopTitle.setText(R.string.good_info);

		// The cast requires pagerLayout's parent to be a LinearLayout. The height is two fifths of
		// screen width: a 1080 px wide screen gives 432 px.
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pagerLayout
				.getLayoutParams();
		lp.height = MyApplication.screenWidth * 2 / 5;
		pagerLayout.setLayoutParams(lp);

		// The adapter gets the lists before any data loads; setValue fills mBannerList and then
		// calls notifyDataSetChanged.
		mBannerAdapter = new EducationBannerImageAdapter(this);
		mBannerAdapter.setData(mBannerList, mBannerUrlsList);
		viewPager.setAdapter(mBannerAdapter);
		pagerIndicator.setViewPager(viewPager);

		tvServicePhone.setOnClickListener(this);

		getProductInfo();
	}

	/**
	 * Does nothing until a product is loaded. Both lists are cleared first, so a repeat response
	 * replaces the images instead of appending to them.
	 */
	private void setValue() {
		if (mProductInfo != null) {
			mBannerList.clear();
			mImageList.clear();
			if (!TextUtils.isEmpty(mProductInfo.img)) {
				// Each comma-separated entry becomes one banner page and one viewer image. For
				// example, "a.jpg,b.jpg" gives ids "0" and "1", with the viewer using the
				// ImageUtil path and the banner the raw entry.
				String[] imgs = mProductInfo.img.split(",");
				for (int i = 0; i < imgs.length; i++) {
					ImageModel.Image mImage = new ImageModel.Image();
					mImage.id = String.valueOf(i);
					mImage.smallImg = ImageUtil.getPath(imgs[i]);
					mImage.img = mImage.smallImg;
					mImageList.add(mImage);
					mBannerList.add(imgs[i]);
				}
			}
			mBannerAdapter.notifyDataSetChanged();
			// Removing pending ticks first keeps a single loop running when data arrives more than
			// once.
			mHandler.removeMessages(PLAY_BANNER);
			mHandler.sendEmptyMessageDelayed(PLAY_BANNER, 3000);
			tvBannerCount.setText(String.format(
					getResources().getString(R.string.banner_count),
					mImageList.size()));
			tvName.setText(mProductInfo.name);
			tvPrice.setText("￥" + mProductInfo.salePrice);
			tvMarketPrice.setText("￥" + mProductInfo.marketPrice);
			// Adds strike-through to the paint's existing flag set.
			tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// The sale_count string is formatted with the count and unit, then parsed as HTML so
			// its markup styles the text.
			tvSaleCount.setText(Html.fromHtml(getResources().getString(
					R.string.sale_count, mProductInfo.saleCount,
					mProductInfo.unit)));
			WebViewUtil.loadSingleData(this, webView,
					mProductInfo.intro);
			// Must follow the price setText, since it restyles whatever text tvPrice holds at that
			// moment.
			changeTextStyle(tvPrice);
		}
	}

	/**
	 * Enlarges everything after the first character to 1.4 times. For "￥99" the span covers "99",
	 * and the currency sign keeps its normal size.
	 */
	private void changeTextStyle(TextView textView) {
		String s = textView.getText().toString();
		SpannableStringBuilder style = new SpannableStringBuilder(s);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
		style.setSpan(sizeSpan, 1, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(style);
	}

	private void getProductInfo() {
		// When offline, only a toast is shown; no dialog opens and no request starts.
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.loading);
			mBaseApi.getProductInfo(
					mUserService.getToken(mUserService.getAccount()),
					String.valueOf(mProductId),
					new DataCallBack<ProductModel>() {

						@Override
						public void success(ProductModel data, Response response) {
							mLoadingDialog.dismiss();
							// A null body only closes the dialog, and a successful body with an
							// empty list leaves the screen unfilled.
							if (data != null) {
								if (data.isSuccess()) {
									if (data.productInfoList != null
											&& !data.productInfoList.isEmpty()) {
										// Only the first product in the list is displayed.
										mProductInfo = data.productInfoList
												.get(0);
										setValue();
									}
								} else {
									ToastUtil.showToast(data.responseMessage);
									// When the server says the session must be renewed, login
									// opens with request code 1.
									if (data.isNeedLoginAgain()) {
										EducationLoginActivity.setDataForResult(
												EducationLifeServiceInfoActivity.this,
												1);
									}
								}
							}
						}

						@Override
						public void failure(RetrofitError error) {
							// A failure closes the dialog and shows a message.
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
			finish();
			break;
		case R.id.iv_banner:
			if (!mImageList.isEmpty()) {
				EducationImageViewPagerActivity.setData(this,
						mImageList, 0, false, false);
			}
			break;
		case R.id.tv_service_phone:
			// Needs a loaded product with a non-empty number. The dial action only prefills the
			// number in the dialer and places no call.
			if (mProductInfo != null
					&& !TextUtils.isEmpty(mProductInfo.servicePhone)) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.DIAL");
					intent.setData(Uri.parse("tel:"
							+ mProductInfo.servicePhone));
					startActivity(intent);
				} catch (Exception ex) {
					// Any failure to start a dialer, such as no app handling the intent, shows a
					// fixed message instead of crashing.
					ToastUtil
							.showToast("无法打开拨号界面，您的android系统可能有问题，请更新系统或更换设备。");
				}
			}
			break;
		case R.id.btn_buy:
			// Hands the loaded product to the order screen.
			EducationOrderFromBookActivity.setData(this, mProductInfo);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued ticks so the handler stops touching this activity's views after it is
		// destroyed.
		if (mHandler != null) {
			mHandler.removeMessages(PLAY_BANNER);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only freezes the banner; the loop keeps re-posting every 3000 ms while paused.
		isPause = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The next tick after resuming advances or refreshes again, with count continuing from
		// where it stopped.
		isPause = false;
	}

}
