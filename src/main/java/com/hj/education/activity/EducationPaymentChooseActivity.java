/*
 * Shows one order's product name, number and amount and pays it by WeChat or UnionPay. Both paths
 * first ask the server for payment data, sending the saved token and the order number, then hand
 * that data to the payment SDK. The UnionPay control reports back to onActivityResult, which opens
 * the success or failure screen with the same order and isVip flag and closes this one. If either
 * server call says a new login is needed, the login screen is opened with REQUEST_LOGIN.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.DataModel;
import com.hj.education.model.OrderModel;
import com.hj.education.model.WeiXinPayModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 选择支付方式并支付订单。
 * 微信：向服务器统一下单后调起微信，结果由 wxapi.WXPayEntryActivity 显示。
 * 银联：向服务器取交易流水号 tn 后调起银联控件，结果在 onActivityResult 里转到支付成功或失败页。
 * message 是本页顶部的提示（新订单 / 未付款的旧订单），isVip 表示买的是 VIP 会员，随订单交给结果页。
 */
public class EducationPaymentChooseActivity extends BaseActivity {

    /**
     * Request code for the login screen opened when the token is rejected; onActivityResult does
     * not test it and only looks for a "pay_result" extra.
     */
    private static final int REQUEST_LOGIN = 1;

    TextView tvTopTitle;
    TextView tvMessage;
    TextView tvName;
    TextView tvOrderNum;
    TextView tvMoney;

    private OrderModel.Order mOrder;
    private String mMessage;
    private boolean isVip;
    private IWXAPI api;

    public static void setData(Context context, OrderModel.Order order, String message, boolean isVip) {
        Intent intent = new Intent(context, EducationPaymentChooseActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("message", message);
        intent.putExtra("isVip", isVip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is read before initView, which reads mOrder.orderInfo without a null check, so
        // the extra must be present.
        mOrder = (OrderModel.Order) getIntent().getSerializableExtra("order");
        mMessage = getIntent().getStringExtra("message");
        isVip = getIntent().getBooleanExtra("isVip", false);
        setContentView(R.layout.education_activity_payment_choose);
        // The api instance created here is the one sendWeiXinPayReq later queries and sends the
        // pay request through.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvMoney = (TextView) findViewById(R.id.tv_payment_money);

        tvTopTitle.setText(R.string.u_payment_title);
        tvMessage.setText(mMessage);
        // productInfo may be null, which leaves the name empty; orderInfo has no such check and
        // must be set.
        if (mOrder.productInfo != null) {
            tvName.setText(mOrder.productInfo.name);
        }
        tvOrderNum.setText(getString(R.string.order_num, mOrder.orderInfo.orderNum));
        tvMoney.setText(getString(R.string.order_money, mOrder.orderInfo.amount));
    }

    /**
     * 微信统一下单，成功后按 EducationAboutUsActivity.pay 的方式调起微信支付。
     */
    private void payByWeiXin() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        // Besides the token and order number, the server is sent the device UUID and the local
        // IPv4 address from getIpAddress.
        mBaseApi.getWeiXinUnifiedOrder(mUserService.getToken(mUserService.getAccount()), mOrder.orderInfo.orderNum,
                mUserService.getUUID(), getIpAddress(), new DataCallBack<WeiXinPayModel>() {
                    @Override
                    public void success(WeiXinPayModel data, Response response) {
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            // A success without payload falls into the else branch and shows the
                            // server's message.
                            if (data.isSuccess() && data.data != null) {
                                sendWeiXinPayReq(data.data);
                            } else {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setDataForResult(EducationPaymentChooseActivity.this, REQUEST_LOGIN);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mLoadingDialog.dismiss();
                        // A transport failure is reported as a failed payment, not as a missing
                        // network.
                        ToastUtil.showToast(R.string.payment_faild);
                    }
                });
    }

    private void sendWeiXinPayReq(WeiXinPayModel.WeiXinPay wxPay) {
        // The pay request is sent only when the installed WeChat reports an API level of at least
        // this constant; otherwise the user is asked to upgrade.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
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

    /**
     * 取银联交易流水号 tn，再调起银联支付控件（"00" 为正式环境）。
     */
    private void payByUnion() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        String token = mUserService.getToken(mUserService.getAccount());
        // An order without product info is sent with an empty description.
        String descript = mOrder.productInfo != null ? mOrder.productInfo.name : "";
        mBaseApi.getTnCode(token, DataEncryptionUtil.encryption(token, ""), mOrder.orderInfo.orderNum, descript,
                new DataCallBack<DataModel>() {
                    @Override
                    public void success(DataModel data, Response response) {
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            if (data.isSuccess() && data.data != null) {
                                // data.data is the transaction number returned by the server; the
                                // control's outcome comes back through onActivityResult.
                                UPPayAssistEx.startPay(EducationPaymentChooseActivity.this, null, null, data.data, "00");
                            } else {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setDataForResult(EducationPaymentChooseActivity.this, REQUEST_LOGIN);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(R.string.payment_faild);
                    }
                });
    }

    /**
     * 本机 IPv4 地址，取不到时为 127.0.0.1（统一下单要求客户端 ip）。
     */
    private String getIpAddress() {
        try {
            // Takes the first non-loopback address that is 4 bytes long, i.e. IPv4; IPv6 addresses
            // (16 bytes) and loopback entries are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * 银联控件的结果在 extra "pay_result"：success / fail / cancel。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without "pay_result", such as the login screen's, are ignored, so this screen
        // stays open.
        if (data == null || data.getStringExtra("pay_result") == null) {
            return;
        }
        String payResult = data.getStringExtra("pay_result");
        // Compared ignoring case; anything other than success or cancel, including fail, opens the
        // failure screen with the failure text.
        if ("success".equalsIgnoreCase(payResult)) {
            EducationPaymentSuccessActivity.setData(this, mOrder, getString(R.string.payment_success), isVip);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            EducationPaymentFailedActivity.setData(this, mOrder, getString(R.string.u_payment_cancel), isVip);
        } else {
            EducationPaymentFailedActivity.setData(this, mOrder, getString(R.string.payment_faild), isVip);
        }
        // This screen closes after any UnionPay result, so going back from the result screen skips
        // it.
        finish();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_weixin:
                payByWeiXin();
                break;
            case R.id.btn_union:
                payByUnion();
                break;
            default:
                break;
        }
    }
}
