/*
 * Renders one reply line as HTML. A reply addressed to someone uses reply_name3 filled with
 * author, receiver and content. Any other reply uses reply_name2 filled with author and content.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.DynamicModel.ReplyInfo;

public class EducationClassRangeForwardListAdapter extends CommonAdapter<ReplyInfo> {

	public EducationClassRangeForwardListAdapter(Context context) {
		super(context, R.layout.education_activity_range_forward_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder,
			ReplyInfo itemData, int position) {
		TextView tvNickname = (TextView)viewHolder.findViewById(R.id.tv_nickname);

		// A null item leaves the reused row's text unchanged. A non-null author is assumed, since
		// author.name is read unconditionally.
		if (itemData != null) {
			if (itemData.receiver != null) {
				tvNickname.setText(Html.fromHtml(mContext.getString(R.string.reply_name3, itemData.author.name, itemData.receiver.name, itemData.content)));
			} else {
				tvNickname.setText(Html.fromHtml(mContext.getString(R.string.reply_name2, itemData.author.name, itemData.content)));
			}
		}
	}
}
