/*
 * Binds a notice row much like the news list: image, title, a date passed through
 * DateUtil.formatDate, and bold titles for ids in getTagsReds(). It adds a read-state control:
 * when ReadStatus is 0 an icon replaces the intro text, and tapping it asks the hosting
 * EducationNoticeListActivity to setNewsDetail for that notice.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationNoticeListActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.NewsModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;

public class EducationNoticeListAdapter extends CommonAdapter<NewsModel.NewsDetail> {

	public EducationNoticeListAdapter(Context context) {
		super(context, R.layout.education_activity_notice_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final NewsModel.NewsDetail itemData, int position) {
		ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);
		TextView tvIntro = (TextView) viewHolder.findViewById(R.id.tv_intro);
		ImageView ivIntro = (ImageView) viewHolder.findViewById(R.id.iv_intro);
		if (itemData != null) {
			ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.newsImg));
			tvName.setText(itemData.newsName);
			tvDate.setText(itemData.publishDate);
			
			// Only 0 shows the icon; any other ReadStatus shows the intro text. Both views are set
			// either way because rows are recycled.
			if(itemData.ReadStatus == 0){
				ivIntro.setVisibility(View.VISIBLE);
				tvIntro.setVisibility(View.GONE);
				ivIntro.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The instanceof check turns the tap into a no-op when the adapter runs in
						// some other context.
						if(mContext instanceof EducationNoticeListActivity){
							EducationNoticeListActivity act = (EducationNoticeListActivity)mContext;
							act.setNewsDetail(itemData.id);
						}
					}
				});
			}else{
				ivIntro.setVisibility(View.GONE);
				tvIntro.setVisibility(View.VISIBLE);
			}
			
			DateUtil.formatDate(tvDate);
			
			// As in the news list, bold is on exactly when the notice id string is in
			// getTagsReds().
			boolean ret = false;
			if (!getTagsReds().contains(itemData.id + "")) {
				ret = true;
			}
			TextPaint tp = tvName.getPaint(); 
			tp.setFakeBoldText(ret ? false : true);
		}
	}
}
