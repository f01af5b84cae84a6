/*
 * Fills message rows with the other party's name, the send time rewritten from one shared date
 * format to another, and either the text content or a picture placeholder. The current user's id,
 * given at construction, decides which side of each message is the other party.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.util.DateUtil;

import java.text.ParseException;

/**
 * 消息界面列表适配器
 *
 */
public class EducationMessageMineAdapter20160516 extends CommonAdapter<MessageDetailModel.MessageDetail> {

	private String myselfId;
	
	public EducationMessageMineAdapter20160516(Context context, String myselfId) {
		super(context, R.layout.education_activity_message_mine_list_item_20160516);
		this.myselfId = myselfId;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, MessageDetailModel.MessageDetail itemData, int position) {
		TextView tvContent = (TextView) viewHolder.findViewById(R.id.tv_content);
		TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		
		if (itemData != null && itemData.messageInfo != null) {
			try {
				// A send date that fails to parse leaves the date view unchanged, so a recycled
				// row keeps the previous message's date.
				tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1.parse(itemData.messageInfo.sendDate)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// When the current user wrote the message, the receiver's name is shown; otherwise the
			// author's.
			if (itemData.author.id.equals(myselfId)) {
				tvName.setText(itemData.receiver.name);
			}else {
				tvName.setText(itemData.author.name);
			}
			// Type 1 carries text; any other type shows the picture placeholder instead of
			// content.
			if (itemData.messageInfo.MessageType == 1) {
				tvContent.setText(itemData.messageInfo.content);
			}else {
				tvContent.setText("[图片]");
			}
		}
	}
	
}
