/*
 * Shows one order in full and lets the user act on it according to its status. setData passes the
 * order as a Serializable extra, and onCreate reads it into mOrder and closes the screen if it is
 * absent. Otherwise onCreate binds the views and calls setValue, which fills every text and
 * decides which action buttons show. Cancel, refund and receive each send a new status code to the
 * server and, on success, post a ModifyOrderEvent, copy the code into mOrder and call setValue
 * again. When the server requires a new login, a request code lets onActivityResult retry the same
 * change afterwards.
 */
package com.hj.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.OrderModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的订单详细信息页
 */

public class EducationMyOrderInfoActivity extends BaseActivity {
    //名字
    @InjectView(R.id.tv_name)
    TextView tvName;
    //数量
    @InjectView(R.id.tv_count)
    TextView tvCount;
    //订单金额
    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    
    /**
     * Row holding all the order action buttons. setValue shows it only for statuses 1, 2 and 3 and
     * hides it otherwise, whatever the single buttons inside are set to.
     */
    @InjectView(R.id.rl_btn)
    RelativeLayout rlBtn;
    //日期
    @InjectView(R.id.tv_order_date)
    TextView tvOrderDate;
    //状态
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    //收货
    @InjectView(R.id.btn_receive_good)
    Button btnGood;
    //标题
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    //取消订单
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    //留言
    @InjectView(R.id.tv_note)
    TextView tvNote;
    //市场价
    @InjectView(R.id.tv_market_price)
    TextView tvMarketPrice;
    //地址
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    //电话
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    //退款
    @InjectView(R.id.btn_refund)
    Button btnRefund;
    //支付
    @InjectView(R.id.btn_pay)
    Button btnPay;
    //价格
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    //收货人
    @InjectView(R.id.tv_people)
    TextView tvPeople;
    //订单编号
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    //图片
    @InjectView(R.id.iv_image)
    ImageView ivImage;

    /**
     * The order on screen, read once from the Intent in onCreate. The three status requests read
     * its order number and, on success, overwrite orderInfo.status in place before redrawing.
     */
    private OrderModel.Order mOrder;


    /**
     * Opens this screen for the given order. The order travels as a Serializable extra under the
     * key "order", which onCreate reads back with the same key.
     */
    public static void setData(Context mContext, OrderModel.Order mOrder) {
        Intent intent = new Intent(mContext, EducationMyOrderInfoActivity.class);
        intent.putExtra("order", mOrder);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = (OrderModel.Order) getIntent().getSerializableExtra("order");
        // Without an order the activity finishes before setContentView, so no views are bound and
        // initView never runs.
        if (mOrder == null) {
            finish();
        } else {
            setContentView(R.layout.education_activity_my_order_info);
            // Binding must follow setContentView, because the lookups search the inflated layout.
            // It must also precede initView, which writes to the bound views at once.
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.order_info);
        // All content comes from setValue, which is also rerun after each status change, so
        // initView only adds the fixed title.
        setValue();
    }

    /**
     * Rebuilds every text and button from mOrder alone, so it can be called repeatedly. Each call
     * overwrites the texts and recomputes all visibilities rather than adjusting the previous
     * state.
     */
    private void setValue() {
        if (mOrder != null) {
            ProductModel.ProductInfo productInfo = mOrder.productInfo;
            OrderModel.OrderInfo orderInfo = mOrder.orderInfo;
            // Both the product and the order parts are needed. If either is null the method
            // returns without touching any view, leaving the layout's default content.
            if (productInfo != null && orderInfo != null) {
                String status = "";
                //状态
                switch (orderInfo.status) {
                    //订单已取消
                    case 0:
                        status = getResources().getString(R.string.my_orders_cancel);
                        break;
                    //等待支付
                    case 1:
                        status = getResources().getString(R.string.my_orders_wait_payment);
                        break;
                    //等待发货
                    case 2:
                        status = getResources().getString(R.string.my_orders_wait_send_good);
                        break;
                    //等待收货
                    case 3:
                        status = getResources().getString(R.string.my_orders_wait_goods);
                        break;
                    //订单完成
                    case 4:
                        status = getResources().getString(R.string.my_orders_completed);
                        break;
                    //订单退款中
                    case 5:
                        status = getResources().getString(R.string.my_orders_refund);
                        break;
                    //退款成功
                    case 6:
                        status = getResources().getString(R.string.my_orders_refund_success);
                        break;
                    // A status code outside 0 to 6 keeps status as the empty string, so the status
                    // line is still drawn but with no status text.
                    default:
                        break;
                }
                // The formatted resource is parsed as HTML, so any markup in the order_status
                // string renders as styling around the inserted status.
                tvOrderStatus.setText(Html.fromHtml(getResources().getString(R.string.order_status,status)));
                // changeMoneyStyle later restyles this text starting from its ￥ sign, so the
                // formatted order_money string must contain ￥.
                tvOrderMoney.setText(String.format(getResources().getString(R.string.order_money), orderInfo.amount));
                tvOrderNum.setText(String.format(getResources().getString(R.string.order_number),orderInfo.orderNum));
                tvOrderDate.setText(String.format(getResources().getString(R.string.order_date),orderInfo.createTime));
                tvPeople.setText(String.format(getResources().getString(R.string.receive_people),orderInfo.contact));
                tvPhone.setText(orderInfo.tel);
                tvAddress.setText(String.format(getResources().getString(R.string.receive_address),orderInfo.address));
                ImageUtil.showImage(ivImage,ImageUtil.getPath(productInfo.smallImg));
                tvName.setText(productInfo.name);
                // The ￥ prefix is what changeMoneyStyle searches for. Here it sits at index 0, so
                // the whole price is coloured and the digits are enlarged.
                tvPrice.setText("￥" + productInfo.salePrice);
                tvMarketPrice.setText("￥" + productInfo.marketPrice);
                // The strike-through is added to the existing paint flags rather than replacing
                // them.
                tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvCount.setText(String.format(getResources().getString(R.string.good_count), orderInfo.count,productInfo.unit));
                tvNote.setText(orderInfo.note);
                // Both calls read the text already set above, so they must stay after the setText
                // calls for tvPrice and tvOrderMoney.
                changeMoneyStyle(tvPrice);
                changeMoneyStyle(tvOrderMoney);
                rlBtn.setVisibility(orderInfo.status == 1 || orderInfo.status == 2 || orderInfo.status == 3 ? View.VISIBLE : View.GONE);
                // Status 1 (waiting for payment) offers both cancelling and paying; every other
                // status hides these two buttons.
                btnCancel.setVisibility(orderInfo.status == 1 ? View.VISIBLE : View.GONE);
                btnPay.setVisibility(orderInfo.status == 1 ? View.VISIBLE : View.GONE);
                // Refund shows only at status 2, and only when the product type name differs from
                // the type_vip string. Because && stops at the status test, typeName is read only
                // for status 2 orders, where it must be non-null.
                btnRefund.setVisibility(orderInfo.status == 2 && !productInfo.typeName.equals(getResources().getString(R.string.type_vip)) ? View.VISIBLE : View.GONE);
                // For example, status 3 shows the row with only this receive button, while status
                // 5 after a refund hides the whole row.
                btnGood.setVisibility(orderInfo.status == 3 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 将价格的字号变大
     * @param textView 需要改变的TextView
     */
    private void changeMoneyStyle(TextView textView){
        String string = textView.getText().toString();
        // Precondition: the text contains ￥, since start is used directly as a span boundary.
        int start = string.indexOf("￥");
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.drawable.color_orange));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
        // The colour covers the ￥ sign and everything after it, while the 1.4x size starts one
        // character later, so the sign keeps its normal size. For "￥12.5", which has length 5, the
        // colour spans 0 to 5 and the size spans 1 to 5; any text before ￥ is left as is.
        style.setSpan(whiteSpan, start, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(sizeSpan, start+1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }


    /**
     * Request codes 6, 7 and 9 are the ones the cancel, refund and receive callbacks pass to the
     * login screen. A RESULT_OK return reruns that same request with the fresh login, while any
     * other code or result only reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    cancelOrder();
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    refundOrder();
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    receiveOrder();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    private void showCancelDialog() {
        View view = getLayoutInflater().inflate(R.layout.education_dialog_delete, null);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        TextView tip = (TextView) view.findViewById(R.id.tv_tip);
        Button ok = (Button) view.findViewById(R.id.btn_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        message.setText(R.string.message_refund);
        message.setGravity(17);
        tip.setVisibility(View.GONE);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        view.setAnimation(localAnimation);
        localAnimation.start();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before a refund. The OK button closes the dialog and then calls
     * refundOrder, while the cancel button and the back key only close it.
     */
    @SuppressLint("InflateParams")
    private void showRefundDialog() {
        View view = getLayoutInflater().inflate(R.layout.education_dialog_delete, null);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        TextView tip = (TextView) view.findViewById(R.id.tv_tip);
        Button ok = (Button) view.findViewById(R.id.btn_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        message.setText(R.string.message_refund);
        tip.setText(R.string.message_server_tel);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // setContentView comes after show so the custom view replaces the content that AlertDialog
        // installs when it is first shown.
        dialog.show();
        Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        view.setAnimation(localAnimation);
        localAnimation.start();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refundOrder();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Asks the server to set this order to status 0. Without a network only a toast appears. On
     * success, ModifyOrderEvent lets subscribers refresh, then the local copy is updated and
     * redrawn. On a retrofit failure the loading dialog closes with a message, on a null body it
     * only closes; the status stays unchanged.
     */
    private void cancelOrder() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);
            // The token belongs to the currently stored account and is sent together with a
            // signature derived from it by DataEncryptionUtil.
            String token = mUserService.getToken(mUserService.getAccount());
            String sign = DataEncryptionUtil.encryption(token, "");
            mBaseApi.modifyOrderStatus(token, sign, mOrder.orderInfo.orderNum, "0", new DataCallBack<DataModel>() {
                        @Override
                        public void success(DataModel dataModel, Response response) {
                            mLoadingDialog.dismiss();
                            if (dataModel != null) {
                                ToastUtil.showToast(dataModel.responseMessage);
                                if (dataModel.isSuccess()) {
                                    EducationBus.bus.post(new EducationEvent.ModifyOrderEvent());
                                    // The local status changes only after the server confirms, and
                                    // then setValue redraws; status 0 hides the whole action row.
                                    mOrder.orderInfo.status = 0;
                                    setValue();
                                } else {
                                    if (dataModel.isNeedLoginAgain()) {
                                        // Request code 6 brings the login result back to
                                        // onActivityResult, which calls cancelOrder again.
                                        EducationLoginActivity.setDataForResult(EducationMyOrderInfoActivity.this, 6);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    }
            );
        }
    }

    /**
     * Same flow as cancelOrder, but it requests status 5. It is reached through the refund
     * confirmation dialog or through a retry after login with request code 7.
     */
    private void refundOrder() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);
            String token = mUserService.getToken(mUserService.getAccount());
            String sign = DataEncryptionUtil.encryption(token, "");
            mBaseApi.modifyOrderStatus(token, sign, mOrder.orderInfo.orderNum, "5", new DataCallBack<DataModel>() {
                        @Override
                        public void success(DataModel dataModel, Response response) {
                            mLoadingDialog.dismiss();
                            if (dataModel != null) {
                                ToastUtil.showToast(dataModel.responseMessage);
                                if (dataModel.isSuccess()) {
                                    EducationBus.bus.post(new EducationEvent.ModifyOrderEvent());
                                    // Status 5 hides the action row on redraw, so the refund
                                    // button cannot be pressed again from this screen.
                                    mOrder.orderInfo.status = 5;
                                    setValue();
                                } else {
                                    if (dataModel.isNeedLoginAgain()) {
                                        EducationLoginActivity.setDataForResult(EducationMyOrderInfoActivity.this, 7);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    }
            );
        }
    }

    /**
     * Same flow as cancelOrder, but it requests status 4, the completed state; a retry after login
     * uses request code 9.
     */
    private void receiveOrder() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);
            String token = mUserService.getToken(mUserService.getAccount());
            String sign = DataEncryptionUtil.encryption(token, "");
            mBaseApi.modifyOrderStatus(token, sign, mOrder.orderInfo.orderNum, "4", new DataCallBack<DataModel>() {
                        @Override
                        public void success(DataModel dataModel, Response response) {
                            mLoadingDialog.dismiss();
                            if (dataModel != null) {
                                ToastUtil.showToast(dataModel.responseMessage);
                                if (dataModel.isSuccess()) {
                                    EducationBus.bus.post(new EducationEvent.ModifyOrderEvent());
                                    // After status 4 the action row is hidden, leaving only the
                                    // order details.
                                    mOrder.orderInfo.status = 4;
                                    setValue();
                                } else {
                                    if (dataModel.isNeedLoginAgain()) {
                                        EducationLoginActivity.setDataForResult(EducationMyOrderInfoActivity.this, 9);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    }
            );
        }
    }

    /**
     * Routes clicks by view id. Cancel and receive go straight to the server with no confirmation,
     * while refund first shows showRefundDialog; ids not listed are ignored.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            //图标
            case R.id.iv_back:
                onBackPressed();
                break;
            //取消订单
            case R.id.btn_cancel:
                cancelOrder();
                break;
            //退货
            case R.id.btn_refund:
                showRefundDialog();
                break;
            //付款
            case R.id.btn_pay:
                if (mOrder != null) {
                    ProductModel.ProductInfo productInfo = mOrder.productInfo;
                    if (productInfo != null) {
                        // The same comparison against type_vip that hides the refund button sets
                        // the isVip flag. That flag is passed to the payment choice screen
                        // together with the order and the payment_old_message text.
                        boolean isVip = productInfo.typeName.equals(getResources().getString(R.string.type_vip));
                        EducationPaymentChooseActivity.setData(this, mOrder, getResources().getString(R.string.payment_old_message), isVip);
                    }
                }
                break;
            //确认收货
            case R.id.btn_receive_good:
                receiveOrder();
                break;
            default:
                break;
        }
    }
}
