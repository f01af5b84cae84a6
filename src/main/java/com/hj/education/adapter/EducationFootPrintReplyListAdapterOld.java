/*
 * Binds reply rows for the older footprint model into the same layout as the current reply
 * adapter. It hides the photo view and fills the name, content and reformatted date.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.FootPrintModelOld;
import com.hj.education.util.DateUtil;

import java.text.ParseException;

public class EducationFootPrintReplyListAdapterOld extends CommonAdapter<FootPrintModelOld.FootPrintOld> {

	public EducationFootPrintReplyListAdapterOld(Context context) {
		super(context, R.layout.education_activity_foot_print_reply_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, FootPrintModelOld.FootPrintOld itemData,
			int position) {
		
		TextView tvName = viewHolder.findViewById(R.id.tv_reply_name);
		ImageView ivPhoto = viewHolder.findViewById(R.id.iv_photo);
		TextView tvContent = viewHolder.findViewById(R.id.tv_reply_content);
		TextView tvDate = viewHolder.findViewById(R.id.tv_reply_date);
		
		if(itemData==null) return;
		
		// This adapter only ever hides the photo, so every row it binds, reused or not, stays
		// without one.
		ivPhoto.setVisibility(View.GONE);
		tvName.setText(String.format(mContext.getResources().getString(R.string.reply_str),itemData.name));
		tvContent.setText(itemData.content);
		// Same sdf1-to-sdf3 conversion as the current reply adapter; an unparseable date leaves
		// the previous text in place.
		try {
			tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1.parse(itemData.publishDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
