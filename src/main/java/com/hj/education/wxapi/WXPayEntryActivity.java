/*
 * Screen that shows the result of a WeChat payment. onCreate and onNewIntent pass the incoming
 * intent to the WeChat API, whose response reaches onResp and is stored in msg as a readable
 * message. initView then shows the title and msg, and onNoDoubleClick handles the back and view
 * order buttons.
 */
package com.hj.education.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationMyOrderListActivity;
import com.hj.education.activity.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Stays null until onResp gets a cancel, success or failure code.
     */
    String msg;

    @InjectView(R.id.tv_payment_money)
    TextView tvMoney;
    @InjectView(R.id.tv_payment_message)
    TextView tvMessage;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // msg is read only after handleIntent, so the new intent's result from onResp is what
        // appears on screen.
        api.handleIntent(intent, this);
        tvMessage.setText(msg);
    }


    @Override
    public void onReq(BaseReq arg0) {
    }

    // 根据支付结果设置提示信息
    @Override
    public void onResp(BaseResp resp) {

        // Codes other than these three leave msg unchanged, so the screen shows the previous
        // message or nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                msg = "用户取消";
                break;
            case 0:
                msg = getString(R.string.payment_success);
                break;
           case -1:
              msg = getString(R.string.payment_faild);
              break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The intent is handled before the views are bound; onResp only stores msg here, and
        // initView shows it afterwards.
        api.handleIntent(getIntent(), this);
        setContentView(R.layout.education_activity_payment_success);
        ButterKnife.inject(this);
        initView();
    }


    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.title_pay_result);
        tvMoney.setVisibility(View.GONE);

        tvMessage.setText(msg);
        changeMoneyStyle(tvMoney);
        changeUserVipState();
    }

    private void changeMoneyStyle(TextView textView) {
        String text = textView.getText().toString();
        // The currency sign starts the orange color span, and the larger size starts one character
        // after it, so the amount is enlarged but the sign keeps its size.
        int index = text.indexOf("\uffe5");

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.6f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.drawable.color_orange));
        builder.setSpan(colorSpan, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, index + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字对齐方式
        textView.setGravity(Gravity.CENTER);
        textView.setText(builder);
    }

    private void changeUserVipState() {
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_look_order:
                // Opens the order list and closes this result screen so that back does not return
                // to it.
                EducationMyOrderListActivity.setData(this);
                finish();
                break;
        }
    }
}
