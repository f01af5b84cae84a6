/*
 * Binds a news headline row with its image, title and publish date; the raw date text is set first
 * and then the view is handed to DateUtil.formatDate. Titles whose id string appears in
 * getTagsReds() from the base adapter are drawn in fake bold, and all others in normal weight.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.NewsModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;

public class EducationNewsListAdapter extends CommonAdapter<NewsModel.NewsDetail> {

	public EducationNewsListAdapter(Context context) {
		super(context, R.layout.education_activity_news_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final NewsModel.NewsDetail itemData, int position) {
		ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);

		if (itemData != null) {
			ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.newsImg));
			tvName.setText(itemData.newsName);
			tvDate.setText(itemData.publishDate);

			DateUtil.formatDate(tvDate);
			
			// ret is true when the id is absent, so bold is on exactly when the id is in
			// getTagsReds(). The flag is set on every bind because a recycled row keeps its paint
			// state.
			boolean ret = false;
			if (!getTagsReds().contains(itemData.id + "")) {
				ret = true;
			}
			TextPaint tp = tvName.getPaint(); 
			tp.setFakeBoldText(ret ? false : true);
		}
	}
}
