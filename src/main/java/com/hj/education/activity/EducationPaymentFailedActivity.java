/*
 * Shows the result of a failed payment: the amount of the order, with its currency part
 * highlighted, plus the failure message passed in by the caller. Callers start it through setData,
 * which packs the order, message and VIP flag into the intent that onCreate reads back. The screen
 * then offers three exits: back, paying again through the payment chooser with the same order and
 * VIP flag, or opening the order list.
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
import com.hj.education.model.OrderModel;

/**
 * 支付失败
 */
public class EducationPaymentFailedActivity extends BaseActivity {
  @InjectView(R.id.tv_payment_money) TextView tvMoney;
  @InjectView(R.id.tv_top_title) TextView tvTopTitle;
  @InjectView(R.id.tv_message) TextView tvMessage;
  private OrderModel.Order mOrder;
  private String mMessage;
  private boolean isVip;

  /**
   * Starts this screen from any context; the extra keys written here must match the ones onCreate
   * reads.
   */
  public static void setData(Context packageContext, OrderModel.Order order, String message,
      boolean isVip) {
    Intent dest = new Intent(packageContext, EducationPaymentFailedActivity.class);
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
    // Both the order and a non-empty message are required; without them the screen closes before
    // the layout is set, so initView never touches unbound views or a null order.
    if (mOrder == null || TextUtils.isEmpty(mMessage)) {
      finish();
      return;
    }
    setContentView(R.layout.education_activity_payment_failed);
    ButterKnife.inject(this);
    initView();
  }

  @Override protected void initView() {
    tvTopTitle.setText(R.string.title_pay_result);
    tvMessage.setText(mMessage);
    tvMoney.setText(
        String.format(getResources().getString(R.string.order_money), mOrder.orderInfo.amount));
    changeMoneyStyle(tvMoney);
  }

  //将最后的金额改变颜色和大小
  private void changeMoneyStyle(TextView tv) {
    String money = tv.getText().toString();
    // The colour span runs from the ￥ sign to the end, and the size span starts one character
    // later so the sign keeps its normal size; e.g. for "Total ￥25.00" (length 12) start is 6,
    // colour covers 6 to 12 and the 1.6× size covers 7 to 12.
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

  @Override public void onNoDoubleClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      // Pays again with the same order and VIP flag, then finishes so that going back from the
      // chooser does not return to this failure page.
      case R.id.btn_pay_again:
        EducationPaymentChooseActivity.setData(this, mOrder,
            getResources().getString(R.string.payment_old_message), isVip);
        finish();
        break;
      case R.id.btn_look_order:
        EducationMyOrderListActivity.setData(this);
        finish();
        break;
    }
  }
}
