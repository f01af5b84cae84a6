/*
 * Shows the result of a successful payment: the order amount, with its currency part enlarged and
 * coloured, plus a message from the caller. setData packs the order, message and VIP flag into the
 * intent, and onCreate reads them back and closes at once if the order or message is missing. When
 * the payment was for VIP, initView also marks the cached user as VIP and posts an event so other
 * screens can refresh the user info. The only exits are back and opening the order list.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.OrderModel;
import com.hj.education.model.UserModel;

/**
 * 支付成功
 */
public class EducationPaymentSuccessActivity extends BaseActivity {
  @InjectView(R.id.tv_top_title) TextView tvTopTitle;
  @InjectView(R.id.tv_payment_money) TextView tvMoney;
  @InjectView(R.id.tv_payment_message) TextView tvMessage;
  private OrderModel.Order mOrder;
  private String mMessage;
  private boolean isVip;

  /**
   * The extra keys written here are the ones onCreate reads; isVip defaults to false there when
   * absent.
   */
  public static void setData(Context packageContext, OrderModel.Order order, String message,
      boolean isVip) {
    Intent dest = new Intent(packageContext, EducationPaymentSuccessActivity.class);
    dest.putExtra("order", order);
    dest.putExtra("message", message);
    dest.putExtra("isVip", isVip);
    packageContext.startActivity(dest);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mOrder = (OrderModel.Order) getIntent().getSerializableExtra("order");
    mMessage = getIntent().getStringExtra("message");
    isVip = getIntent().getBooleanExtra("isVip", false);
    // Leaving before setContentView means initView, and with it the VIP update, never runs for an
    // intent without an order or message.
    if (mOrder == null || TextUtils.isEmpty(mMessage)) {
      finish();
      return;
    }
    setContentView(R.layout.education_activity_payment_success);
    ButterKnife.inject(this);
    initView();
  }

  @Override protected void initView() {
    tvTopTitle.setText(R.string.title_pay_result);
    tvMessage.setText(mMessage);
    tvMoney.setText(
        String.format(getResources().getString(R.string.order_money), mOrder.orderInfo.amount));
    changeMoneyStyle(tvMoney);
    changeUserVipState();
  }

  //将最后的金额改变颜色和大小
  private void changeMoneyStyle(TextView tv) {
    String money = tv.getText().toString();
    // Colour starts at the ￥ sign and size one character after it, so only the digits grow; for
    // "Total ￥25.00" the colour spans 6 to 12 and the 1.6× size spans 7 to 12.
    int start = money.indexOf("\uffe5");//截取从￥开始，以后所有的进行变色，变大处理
    int end = money.length();
    SpannableStringBuilder builder = new SpannableStringBuilder(money);
    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.6f);
    ForegroundColorSpan blueSpan =
        new ForegroundColorSpan(getResources().getColor(R.drawable.color_orange));
    builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(sizeSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setGravity(Gravity.CENTER);
    tv.setText(builder);
  }

  /**
   * 改变用户是否是vip的状态
   */
  private void changeUserVipState() {
    // The VIP change is applied only when a cached user detail exists; with none, nothing is saved
    // or posted and isVip stays true.
    if (isVip) {
      UserModel.UserDetail userDetail = mUserService.getUserDetail();
      if (userDetail != null) {
        // Marks the user as VIP, saves the changed detail back through the user service, and then
        // posts ModifyUserInfoEvent so subscribers reload the new state.
        userDetail.userInfo.isVip = 1;
        mUserService.setUserDetail(userDetail);
        EducationBus.bus.post(new EducationEvent.ModifyUserInfoEvent());
        // Clearing the flag makes a later call a no-op, so the user detail is not saved again and
        // the event is not posted twice.
        isVip = false;
      }
    }
  }

  @Override public void onNoDoubleClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.btn_look_order:
        EducationMyOrderListActivity.setData(this);
        finish();
        break;
    }
  }
}
