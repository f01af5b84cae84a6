package com.hj.education.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.MessageDetailModel.MessageDetail;
import com.hj.education.util.DateUtil;

import java.text.ParseException;

/**
 * type is compared with "inbox" and "outbox". Any other value shows no unread sign and no sender
 * or receiver name.
 */
public class EducationDirectMessageListAdapter extends CommonAdapter<MessageDetail> {

	private String type;

	public EducationDirectMessageListAdapter(Context context, String type) {
		super(context, R.layout.education_activity_direct_message_list_item);
		this.type = type;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, MessageDetail itemData, int position) {
		ImageView ivSign = (ImageView) viewHolder.findViewById(R.id.iv_sign);
		TextView tvFrom = (TextView) viewHolder.findViewById(R.id.tv_from);
		TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);
		TextView tvIntro = (TextView) viewHolder.findViewById(R.id.tv_intro);
		if (itemData != null) {
			
			if(itemData.messageInfo != null){
				// In the inbox, unread messages get the sign, dark intro text and a fake-bold
				// sender. In the outbox they are always gray.
				if("inbox".equals(type)){
					ivSign.setVisibility(itemData.messageInfo.isReaded() ? View.GONE : View.VISIBLE);
				}else{
					ivSign.setVisibility(View.GONE);
				}
				// sendDate is parsed with sdf1 and shown with sdf3. If parsing fails, the stack
				// trace is printed and tvDate is not updated.
				try {
					tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1.parse(itemData.messageInfo.sendDate)));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				tvIntro.setText(itemData.messageInfo.content);
				
				if("inbox".equals(type)){
					tvIntro.setTextColor(itemData.messageInfo.isReaded() ? mContext.getResources().getColor(R.drawable.color_font_gray) : mContext.getResources().getColor(R.drawable.color_black_half_tras));
				}else{
					tvIntro.setTextColor(mContext.getResources().getColor(R.drawable.color_font_gray));
				}
			}
			if("inbox".equals(type) && itemData.author != null){
				tvFrom.setText(itemData.author.name);
				tvFrom.setTextColor(itemData.messageInfo.isReaded() ? mContext.getResources().getColor(R.drawable.color_font_gray) : mContext.getResources().getColor(R.drawable.color_black_half_tras));

				TextPaint tp = tvFrom.getPaint();
				tp.setFakeBoldText(!itemData.messageInfo.isReaded());
			}else if("outbox".equals(type) && itemData.receiver != null){
				tvFrom.setText(itemData.receiver.name);
				tvFrom.setTextColor(mContext.getResources().getColor(R.drawable.color_font_gray));
			}
		}
	}
}
