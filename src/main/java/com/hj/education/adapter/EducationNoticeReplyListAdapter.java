/*
 * Renders each notice reply as one HTML-formatted line beside the replier's photo.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.util.ImageUtil;

public class EducationNoticeReplyListAdapter extends CommonAdapter<NoticeReplyModel.NoticeReply> {

	public EducationNoticeReplyListAdapter(Context context) {
		super(context, R.layout.education_activity_notice_reply_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, NoticeReplyModel.NoticeReply itemData, int position) {
		TextView tvNickname = (TextView) viewHolder.findViewById(R.id.tv_nickname);
		ImageView ivPhoto = (ImageView) viewHolder.findViewById(R.id.iv_photo);
		if (itemData != null) {
			// A non-null ToUserId marks a reply aimed at another user, so the reply_name3 template
			// gets the sender, the recipient and the content. Otherwise reply_name2 gets only the
			// sender and the content. Html.fromHtml then applies any markup the result contains.
			if(itemData.ToUserId != null){
				tvNickname.setText(Html.fromHtml(mContext.getString(R.string.reply_name3,itemData.UserName,itemData.ToUserName, itemData.Content)));
			}else{
				tvNickname.setText(Html.fromHtml(mContext.getString(R.string.reply_name2,itemData.UserName,  itemData.Content)));
			}
			ImageUtil.showImage(ivPhoto, ImageUtil.getPath(itemData.UserPhoto));
		}
	}
}
