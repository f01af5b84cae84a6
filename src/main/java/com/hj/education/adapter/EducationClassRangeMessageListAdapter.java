/*
 * Binds a reply-message row with the nickname line, a relative date and the content. The nickname
 * colour switches between the view's original colours and orange depending on whether the reply
 * has a receiver.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.DynamicModel.ReplyInfo;
import com.hj.education.util.DateUtil;

import java.util.Date;

public class EducationClassRangeMessageListAdapter extends CommonAdapter<ReplyInfo> {

	public EducationClassRangeMessageListAdapter(Context context) {
		super(context, R.layout.education_activity_range_message_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder,
			ReplyInfo itemData, int position) {
		TextView tvNickname = (TextView)viewHolder.findViewById(R.id.tv_nickname);
		TextView tvDate = (TextView)viewHolder.findViewById(R.id.tv_date);
		TextView tvContent = (TextView)viewHolder.findViewById(R.id.tv_content);
		
		if (itemData != null) {
			// On a view's first bind, its original text colours are saved under the tv_nickname
			// tag key. A reused row that was turned orange can then be restored from them.
			if (tvNickname.getTag(R.id.tv_nickname) == null) {
				tvNickname.setTag(R.id.tv_nickname, tvNickname.getTextColors());
			}
			// Addressed replies show both names through reply_name2_info with the saved colours.
			// Replies with no receiver show the author alone in orange.
			if (itemData.receiver != null) {
				tvNickname.setTextColor((ColorStateList) tvNickname.getTag(R.id.tv_nickname));
				tvNickname.setText(Html.fromHtml(mContext.getString(R.string.reply_name2_info, itemData.author.name, itemData.receiver.name)));
			} else {
				tvNickname.setText(itemData.author.name);
				tvNickname.setTextColor(mContext.getResources().getColor(R.drawable.color_orange));
			}
			// As in the feed rows, setDate gets the raw createDate and the current time formatted
			// with DateUtil.sdf1.
			DateUtil.setDate(mContext, tvDate, itemData.createDate, DateUtil.sdf1.format(new Date()));
			tvContent.setText(itemData.content);
		}
	}
}
