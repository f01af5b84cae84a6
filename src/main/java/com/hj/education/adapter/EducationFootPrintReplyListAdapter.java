/*
 * Binds reply rows from the current footprint model. The sender photo is loaded from its resolved
 * path, and the name is wrapped in the reply_str template. The content is shown as is, and the
 * publish date is reformatted for display.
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

import java.text.ParseException;

public class EducationFootPrintReplyListAdapter extends CommonAdapter<FootPrintModel.FootPrint> {

	public EducationFootPrintReplyListAdapter(Context context) {
		super(context, R.layout.education_activity_foot_print_reply_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, FootPrintModel.FootPrint itemData,
			int position) {

		TextView tvName = viewHolder.findViewById(R.id.tv_reply_name);
		ImageView ivPhoto = viewHolder.findViewById(R.id.iv_photo);
		TextView tvContent = viewHolder.findViewById(R.id.tv_reply_content);
		TextView tvDate = viewHolder.findViewById(R.id.tv_reply_date);

		if (itemData == null) return;

		ImageUtil.showImage(ivPhoto, ImageUtil.getPath(itemData.photo));//显示图片
		tvName.setText(String.format(mContext.getResources().getString(R.string.reply_str),itemData.name));//设置名字
		tvContent.setText(itemData.content);//设置内容
		// publishDate is parsed with sdf1 and shown with sdf3; a parse failure only prints the
		// trace and leaves the date view unchanged.
		try {
			tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1.parse(itemData.publishDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
}
