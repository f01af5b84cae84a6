/*
 * Fills search result rows with a product thumbnail, the name, and the sale price after a currency
 * sign. A row with a null item keeps what its recycled view showed.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ProductModel.ProductInfo;
import com.hj.education.util.ImageUtil;

/**
 * 搜索的ListView适配器
 * 
 */
public class EducationLifeServiceSerachListAdapter extends CommonAdapter<ProductInfo> {

	public EducationLifeServiceSerachListAdapter(Context context) {
		super(context, R.layout.education_fragment_life_service_search_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, ProductInfo itemData, int position) {
		ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		TextView tvPrice = (TextView) viewHolder.findViewById(R.id.tv_price);
		if (itemData != null) {
			// The stored smallImg goes through ImageUtil.getPath before the loader shows it.
			ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.smallImg));
			tvName.setText(itemData.name);
			tvPrice.setText("￥" + itemData.salePrice);
		}
	}

	/**
	 * Scales the text from index 1 onward by 1.4, so a one-character leading sign keeps normal
	 * size; for "￥8" only "8" is enlarged.
	 */
	private void changeMoneyStyle(TextView view) {
		String str = view.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
		builder.setSpan(sizeSpan, 1, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(builder);
	}
}
