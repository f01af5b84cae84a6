/*
 * Shows the user agreement. onCreate sets the layout and binds the views. initView then sets the
 * title and loads the agreement HTML from a raw resource into the web view. The back icon closes
 * the screen through onBackPressed.
 */
package com.hj.education.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.util.WebViewUtil;

/**
 * 用户协议
 * <p/>
 */
public class EducationAgreementActivity extends BaseActivity {
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_agreement);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.agreement);
        setValue();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setValue() {
        WebSettings webSettings = webView.getSettings();
        // SINGLE_COLUMN lays the content out to fit the screen width, so the text needs no
        // sideways scrolling.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Pages that name no charset are read as UTF-8.
        webSettings.setDefaultTextEncodingName("utf-8");

        // WebViewUtil reads the raw file into a string, which loads as UTF-8 HTML. Relative links
        // in it resolve against the fixed base URL, and no history URL is set.
        webView.loadDataWithBaseURL("http://agreement.example", WebViewUtil.getString(getResources().openRawResource(R.raw.agreement)), "text/html", "utf-8", null);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
