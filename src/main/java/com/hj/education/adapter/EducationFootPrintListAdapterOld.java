/*
 * Fills rows of the older footprint model and picks the heading by item kind. For newsType 1 it
 * shows the plain title with no reply count. Other items show a name built from a string resource
 * plus a visible reply count. The publish date is reformatted from sdf1 to sdf3, and the content
 * is shown as is.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.FootPrintModelOld;
import com.hj.education.util.DateUtil;

import java.text.ParseException;

public class EducationFootPrintListAdapterOld extends CommonAdapter<FootPrintModelOld.FootPrintOld> {

	public EducationFootPrintListAdapterOld(Context context) {
		super(context, R.layout.education_activity_foot_print_list_item_old);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, FootPrintModelOld.FootPrintOld itemData,
			int position) {
		
		TextView tvName=viewHolder.findViewById(R.id.tv_name);
		TextView tvDate=viewHolder.findViewById(R.id.tv_date);
		TextView tvContent=viewHolder.findViewById(R.id.tv_content);
		TextView tvReplyCount=viewHolder.findViewById(R.id.tv_reply_count);
		
		if(itemData==null) return;
		
		// The reply count's visibility is set in both branches, so a reused row never keeps the
		// other kind's state.
		if (itemData.newsType == 1) {
			tvName.setText(itemData.title);
			tvReplyCount.setVisibility(View.GONE);
		} else {
			// isInfo 0 puts the item's name into the message_by_teacher template; any other value
			// uses the message_by_info string, and both are rendered as HTML.
			if (itemData.isInfo == 0) {
				tvName.setText(Html.fromHtml(String.format(mContext
						.getResources().getString(R.string.message_by_teacher),itemData.name)));
			} else {
				tvName.setText(Html.fromHtml(String.format(mContext
						.getResources().getString(R.string.message_by_info))));
			}
			tvReplyCount.setVisibility(View.VISIBLE);
			tvReplyCount.setText(String.format(mContext
					.getResources().getString(R.string.message_reply_count),
					itemData.replyCount));
		}
		// If publishDate does not parse with sdf1, the trace is printed and the date view keeps
		// its previous text.
		try {
			tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1
					.parse(itemData.publishDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		tvContent.setText(itemData.content);
	}
	
}
