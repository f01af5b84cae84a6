/*
 * Fills one order-list row from an Order. The order number, status label and total come from
 * orderInfo; the image, name and prices come from productInfo; the quantity line needs both. Each
 * part is skipped on its own when its info object is null. The sale price and the total are
 * restyled with spans after their text is set, because the style helpers read back the displayed
 * string.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.OrderModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.ImageUtil;

public class EducationMyOrderListAdapter extends CommonAdapter<OrderModel.Order> {

	public EducationMyOrderListAdapter(Context context) {
		super(context, R.layout.education_fragment_my_order_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, OrderModel.Order itemData, int position) {
		TextView tvOrderNum = (TextView) viewHolder.findViewById(R.id.tv_order_num);
		TextView tvOrderStatus = (TextView) viewHolder.findViewById(R.id.tv_order_status);
		ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		TextView tvPrice = (TextView) viewHolder.findViewById(R.id.tv_price);
		TextView tvMarketPrice = (TextView) viewHolder.findViewById(R.id.tv_market_price);
		TextView tvCount = (TextView) viewHolder.findViewById(R.id.tv_count);
		TextView tvTotal = (TextView) viewHolder.findViewById(R.id.tv_total_money);
		if (itemData != null) {
			OrderModel.OrderInfo orderInfo = itemData.orderInfo;
			if (orderInfo != null) {
				tvOrderNum.setText(String.format(mContext.getResources().getString(R.string.order_num), orderInfo.orderNum));
				// By their resource names, status codes 0 to 6 map to cancelled, awaiting payment,
				// awaiting shipment, awaiting receipt, completed, refund and refund succeeded. Any
				// other value leaves the status text the recycled row already had.
				switch (orderInfo.status) {
				case 0:// 0、取消订单 1、待支付 2、待发货 3、待收货 4、订单完成 5、退货
					tvOrderStatus.setText(R.string.my_orders_cancel);
					break;
				case 1:
					tvOrderStatus.setText(R.string.my_orders_wait_payment);
					break;
				case 2:
					tvOrderStatus.setText(R.string.my_orders_wait_send_good);
					break;
				case 3:
					tvOrderStatus.setText(R.string.my_orders_wait_goods);
					break;
				case 4:
					tvOrderStatus.setText(R.string.my_orders_completed);
					break;
				case 5:
					tvOrderStatus.setText(R.string.my_orders_refund);
					break;
				case 6:
					tvOrderStatus.setText(R.string.my_orders_refund_success);
					break;
				}
				
				// Formats count and amount into the order_total string; changeTotalStyle then
				// styles everything from the ¥ sign onward.
				tvTotal.setText(String.format(mContext.getResources().getString(R.string.order_total), orderInfo.count, orderInfo.amount));
				changeTotalStyle(tvTotal);
			}

			ProductModel.ProductInfo productInfo = itemData.productInfo;
			if (productInfo != null) {
				ImageUtil.showImage(ivImage, ImageUtil.getPath(productInfo.smallImg));
				tvName.setText(productInfo.name);
				// The ¥ prefix is one character, which is why changePriceStyle starts its span at
				// index 1.
				tvPrice.setText("￥" + productInfo.salePrice);
				changePriceStyle(tvPrice);
				tvMarketPrice.setText("￥" + productInfo.marketPrice);
				// Adds strike-through and keeps the other paint flags.
				tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			
			if(orderInfo != null && productInfo != null){
				// The quantity line needs the count from the order and the unit from the product,
				// so it is set only when both are present.
				tvCount.setText(String.format(mContext.getResources().getString(R.string.good_count), orderInfo.count, productInfo.unit));
			}
		}
	}
	
	
	/**
	 * Enlarges every character after the first by 1.4x. For example, "¥25.00" keeps "¥" at normal
	 * size and scales "25.00". It relies on the caller having put the one-character currency sign
	 * first.
	 */
	private void changePriceStyle(TextView view){
		String mString = view.getText().toString();
		SpannableStringBuilder mspanBuilder = new SpannableStringBuilder(mString);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
		mspanBuilder.setSpan(sizeSpan, 1, mString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(mspanBuilder);
	}

	/**
	 * 改变总金额字体大小，颜色
	 * 
	 * @param view
	 */
	private void changeTotalStyle(TextView view) {
		String mString = view.getText().toString();
		// The colour span covers the first ¥ and everything after it, while the size span starts
		// one character later so the sign keeps its size. For example, in "...¥120.00" only
		// "120.00" grows.
		int start = mString.indexOf("￥");
		SpannableStringBuilder mspanBuilder = new SpannableStringBuilder(mString);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
		ForegroundColorSpan colorspan = new ForegroundColorSpan(mContext.getResources().getColor(R.drawable.color_orange));
		mspanBuilder.setSpan(colorspan, start, mString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mspanBuilder.setSpan(sizeSpan, start + 1, mString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(mspanBuilder);
	}
}
