/*
 * Shows a web page in a WebView with a progress bar, a page-supplied title and a close control,
 * and lets the page pick images and start a payment. setData opens the screen with a URL. onCreate
 * binds the views, reads that URL, creates the IWXAPI and calls initView, which extends the URL
 * and loads it with a WebChromeClient. That client sends progress to setBarProgress, titles to
 * setTitle, and file-chooser requests to the two openFileChooserImpl methods, whose pending
 * callbacks onActivityResult answers later.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.model.WeiXinPayModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class EducationAboutUsActivity extends BaseActivity {
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.tv_close)
    TextView tvClose;
    @InjectView(R.id.pb_bar)
    ProgressBar bar;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Set from the launching intent in onCreate, then rewritten in initView to carry the query
     * parameters before the page loads.
     */
    String url;
    private IWXAPI api;
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Does nothing for a null or empty URL, so the screen is never opened without one.
     */
    public static void setData(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, EducationAboutUsActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_about_us);
        ButterKnife.inject(this);
        url = getIntent().getStringExtra("url");
        // Created before initView, so api is already set when the page starts loading.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();
    }

    public void setTitle(String title) {
        tvTopTitle.setText(title);
    }

    public void setCloseVisibility(int visibility) {
        tvClose.setVisibility(visibility);
    }

    /**
     * Hides the bar once loading reports 100; any lower value makes it visible again, so a later
     * page load shows progress anew.
     */
    public void setBarProgress(int progress) {
        if (progress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            if (View.GONE == bar.getVisibility()) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(progress);
        }

    }

    /**
     * Pending single-Uri callback from the openFileChooser overloads; held until onActivityResult
     * answers it once and clears it.
     */
    public ValueCallback<Uri> mUploadMessage;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Pending callback from onShowFileChooser; it must get exactly one value, which
     * onActivityResult supplies as a one-element or empty array.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void initView() {
        // Append the account, token and app parameters to the page URL
        if (url.contains("?")) {
            // Joins with '&' when the URL already has a query and starts one with '?' otherwise; a
            // URL ending in ?id=5 gets &username=... appended, while one without '?' gets
            // ?username=....
            url = url + "&username=" + mUserService.getAccount() + "&token=" + mUserService.getToken(mUserService.getAccount()) + "&deviceType=3" + "&wfappname=jiaoyujia";
        } else {
            url = url + "?username=" + mUserService.getAccount() + "&token=" + mUserService.getToken(mUserService.getAccount()) + "&deviceType=3"+ "&wfappname=jiaoyujia";
        }
        bar.setMax(100);
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            // These openFileChooser overloads override no public WebChromeClient method; each
            // ignores the accept type and capture arguments and always asks for an image.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning true tells the WebView the app owns filePathCallback and will answer
                // it, which happens in onActivityResult.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setBarProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        };
        WebViewUtil.loadUrl(this, webView, url, mWebChromeClient, mLoadingDialog);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back steps through the WebView history first and leaves the screen only when
                // there is none; the close control leaves at once.
                if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    onBackPressed();

                }
                break;
            case R.id.tv_close:
                onBackPressed();
                break;
        }
    }

    public void pay(String json) {
        // Compares the installed app's supported API level with a fixed minimum; below it only a
        // toast is shown and no request is sent.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            Gson gson = new Gson();
            // Each PayReq field is copied from the same-named field parsed from json; extData is a
            // fixed string.
            WeiXinPayModel.WeiXinPay wxPay = gson.fromJson(json, WeiXinPayModel.WeiXinPay.class);
            PayReq req = new PayReq();
            req.appId = wxPay.appid;
            req.partnerId = wxPay.partnerid;
            req.prepayId = wxPay.prepayid;
            req.nonceStr = wxPay.noncestr;
            req.timeStamp = wxPay.timestamp;
            req.packageValue = wxPay.packageValue;
            req.sign = wxPay.sign;
            req.extData = "app data";
            api.sendReq(req);
        } else {
            ToastUtil.showToast("当前微信版本不支持，请升级你的微信");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled pick or a missing result intent gives null, which is still passed on so
            // the page's pending request completes.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});

            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});

            }
            // Cleared so a later result for the same request code is ignored by the null check
            // above.
            mUploadMessageForAndroid5 = null;
        }
    }
}
