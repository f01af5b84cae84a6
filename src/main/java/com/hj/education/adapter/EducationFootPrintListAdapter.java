/*
 * Fills each footprint row with its image, title, type name and publish date, loading the image
 * from the path ImageUtil.getPath builds from newsImg. A null item returns before any view is
 * touched, so reused views keep what they last showed.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.FootPrintModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;

public class EducationFootPrintListAdapter extends CommonAdapter<FootPrintModel.FootPrint> {

	public EducationFootPrintListAdapter(Context context) {
		super(context, R.layout.education_activity_foot_print_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, FootPrintModel.FootPrint itemData,
			int position) {

		ImageView ivImage = viewHolder.findViewById(R.id.iv_image);
		TextView tvName = viewHolder.findViewById(R.id.tv_name);
		TextView tvDate = viewHolder.findViewById(R.id.tv_date);
		TextView tvType = viewHolder.findViewById(R.id.tv_type);

		if (itemData == null)
			return;

		ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.newsImg));
		tvName.setText(itemData.title);
		tvDate.setText(itemData.publishDate);
		tvType.setText(itemData.typeName);

		// formatDate is called only after the raw publishDate is set, so this row's value is
		// already in the view it receives.
		DateUtil.formatDate(tvDate);

	}
	
}
