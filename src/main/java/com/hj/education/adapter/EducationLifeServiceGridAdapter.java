/*
 * Fills two-column product cards with a picture sized from the screen width, the name, a
 * struck-through market price, a sale price with enlarged digits, and a sale-count line built from
 * an HTML string resource. A row with a null item keeps whatever its recycled view showed.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.ProductModel.ProductInfo;
import com.hj.education.util.ImageUtil;

/**
 * 商品的GridView适配器
 * 
 */
public class EducationLifeServiceGridAdapter extends CommonAdapter<ProductInfo> {

	public EducationLifeServiceGridAdapter(Context context) {
		super(context, R.layout.education_fragment_life_service_grid_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, ProductInfo itemData, int position) {
		ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		TextView tvMarketPrice = (TextView) viewHolder.findViewById(R.id.tv_market_price);
		TextView tvPrice = (TextView) viewHolder.findViewById(R.id.tv_price);
		TextView tvSaleCount = (TextView) viewHolder.findViewById(R.id.tv_sale_count);
		if (itemData != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
			// Half the screen after a 30 dp margin: at 1080 px and density 3, (1080 - 90) / 2 =
			// 495 px wide, and 495 * 4 / 5 = 396 px tall.
			lp.width = (int) ((MyApplication.screenWidth - MyApplication.screenDensity * 30) / 2);
			lp.height = lp.width * 4/5;
			ivImage.setLayoutParams(lp);
			ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.smallImg));
			tvName.setText(itemData.name);
			tvMarketPrice.setText("￥" + itemData.marketPrice);
			// Adds strike-through to the paint's existing flag set.
			tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvPrice.setText("￥" + itemData.salePrice);
			// Formats the count and unit into the string resource, then parses the result as HTML
			// so tags in the resource become styling.
			tvSaleCount.setText(Html.fromHtml(mContext.getResources().getString(R.string.sale_count, itemData.saleCount, itemData.unit)));
			// Must come after the price text is set, since it restyles the view's current text.
			changeMoneyStyle(tvPrice);
		}
	}

	/**
	 * Scales every character after the first by 1.4 and leaves the leading currency sign at normal
	 * size; for "￥29.9" the span runs from 1 to 5 and covers "29.9".
	 */
	private void changeMoneyStyle(TextView view) {
		String str = view.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
		builder.setSpan(sizeSpan, 1, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(builder);
	}
}
