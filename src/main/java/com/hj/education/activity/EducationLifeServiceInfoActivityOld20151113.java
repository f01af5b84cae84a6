/*
 * Shows a single product's detail page for an id passed in the Intent by setData. onCreate
 * finishes at once on a missing id; otherwise it inflates the layout, binds the views and calls
 * initView, which sets the title and requests the product. A successful response stores the first
 * product and calls setValue, which fills the banner, prices, sale count and web intro. setValue
 * also rebuilds mImageList, which the click handler reads to open the image pager; another button
 * hands mProductInfo to the order screen.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.app.MyApplication;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ImageModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 惠购详情界面
 */
public class EducationLifeServiceInfoActivityOld20151113 extends BaseActivity {
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_banner)
    ImageView ivBanner;
    @InjectView(R.id.btn_buy)
    Button btnBuy;
    @InjectView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @InjectView(R.id.tv_banner_count)
    TextView tvBannerCount;
    @InjectView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @InjectView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Taken from the Intent in onCreate and sent as a string in the request.
     */
    private int mProductId;
    /**
     * Null until a response with a non-empty product list arrives; read by setValue and the buy
     * button.
     */
    private ProductModel.ProductInfo mProductInfo;
    /**
     * Filled in setValue from the product's image paths and read when the banner is tapped.
     */
    private ArrayList<ImageModel.Image> mImageList=new ArrayList<>();

    /**
     * Stores the id under "productId", the key onCreate reads.
     */
    public static void setData(Context context,int productId) {
        Intent intent = new Intent(context, EducationLifeServiceInfoActivityOld20151113.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1. Any negative id finishes early, and the return stops views
        // being bound or data being requested. Zero is accepted.
        mProductId=getIntent().getIntExtra("productId",-1);
        if(mProductId<0){
            finish();
            return;
        }
        setContentView(R.layout.education_activity_life_service_info_old20150830);
        // Has to come after setContentView; binding searches the inflated layout, and a missing
        // view throws.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.good_info);
        // The fetch is asynchronous, so the fields are filled later from its callback.
        getProductInfo();
    }

    private void setValue() {
        if(mProductInfo!=null){
            // Assumes the banner sits in a LinearLayout; another parent type makes this cast
            // throw.
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
            // Two thirds of the screen width, e.g. 720 gives 720*2/3 = 480 pixels.
            lp.height= MyApplication.screenWidth*2/3;
            rlBanner.setLayoutParams(lp);
            // Emptied first so a repeated call does not stack up duplicate images.
            mImageList.clear();
            if(!TextUtils.isEmpty(mProductInfo.img)){
                // Comma-separated paths, e.g. "x.png,y.png,z.png" gives three images with ids "0"
                // to "2". Trailing empty pieces are dropped by split.
                String[] paths=mProductInfo.img.split(",");
                for(int i=0;i<paths.length;i++){
                    ImageModel.Image image=new ImageModel.Image();
                    image.id=String.valueOf(i);
                    image.smallImg= ImageUtil.getPath(paths[i]);
                    image.img=image.smallImg;
                    mImageList.add(image);
                }
            }
            // Shows the first image, or passes an empty path when there are none.
            ImageUtil.showImage(ivBanner,mImageList.isEmpty()?"":mImageList.get(0).smallImg);

            tvBannerCount.setText(String.format(getResources().getString(R.string.banner_count),mImageList.size()));

            tvName.setText(mProductInfo.name);
            // Starts the price with the fullwidth yen sign U+FFE5, the single character
            // changeTextStyle leaves at normal size.
            tvPrice.setText("\uffe5"+mProductInfo.salePrice);

            tvMarketPrice.setText("\uffe5"+mProductInfo.marketPrice);
            // Adds strike-through to the paint's existing flag set.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Formats the count and unit into sale_count, then renders the result as HTML.
            tvSaleCount.setText(Html.fromHtml(getResources().getString(R.string.sale_count, mProductInfo.saleCount, mProductInfo.unit)));

            WebViewUtil.loadSingleData(this,webView,mProductInfo.intro);

        	// Reads the text just set on tvPrice, so it must stay after the setText call.
        	changeTextStyle(tvPrice);
        }
    }
    
    /**
     * Scales everything after the first character to 1.4 times, e.g. "¥8" keeps "¥" as is and
     * enlarges "8". The text needs at least one character, which the price prefix ensures.
     */
    private void changeTextStyle(TextView priceTextView) {
	  //生成可变文本
	  String text = priceTextView.getText().toString();
	  SpannableStringBuilder ssb = new SpannableStringBuilder(text);
	  RelativeSizeSpan rss = new RelativeSizeSpan(1.4f);
	  ssb.setSpan(rss, 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  priceTextView.setText(ssb);
    }

    private void getProductInfo() {
        // Offline, the request is skipped with only a toast, and nothing retries it.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The dialog is closed in both callbacks, so it never outlives the request.
            mLoadingDialog.show(R.string.loading);

            mBaseApi.getProductInfo(
                    mUserService.getToken(mUserService.getAccount()),
                    String.valueOf(mProductId),
                    new DataCallBack<ProductModel>() {
                        @Override
                        public void success(ProductModel productModel, Response response) {
                            mLoadingDialog.dismiss();
                            // A null body just closes the dialog.
                            if (productModel != null) {
                                if (productModel.isSuccess()) {
                                    // Uses only the first product; a null or empty list leaves the
                                    // views as they were.
                                    if(productModel.productInfoList!=null&&!productModel.productInfoList.isEmpty()){
                                        mProductInfo=productModel.productInfoList.get(0);
                                        setValue();
                                    }
                                } else {
                                    ToastUtil.showToast(productModel.responseMessage);
                                    if (productModel.isNeedLoginAgain()) {
                                        // Starts login for a result with request code 1 when the
                                        // server asks for a new sign-in.
                                        EducationLoginActivity.setDataForResult(EducationLifeServiceInfoActivityOld20151113.this, 1);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            // Any Retrofit failure is reported with the same network message.
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    }
            );
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Ids not listed below fall through and are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_banner:
                // Does nothing until images have been loaded; otherwise the pager opens at the
                // first image.
                if(!mImageList.isEmpty()){
                    EducationImageViewPagerActivity.setData(this,mImageList,0,false,false);
                }
                break;
            case R.id.btn_buy:
                // Hands over mProductInfo as it is at tap time, null until a successful response.
                EducationOrderFromBookActivity.setData(this,mProductInfo);
                break;
        }
    }
}
