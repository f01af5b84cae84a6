/*
 * Shows online videos as rows with an image, a name and a click count. The image height is
 * computed once in the constructor from the screen width and applied to each row. Names are drawn
 * bold when the video id is in the tag set from getTagsReds().
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.VideoModel;
import com.hj.education.util.ImageUtil;

public class EducationVideoOnlineListAdapter extends CommonAdapter<VideoModel.VideoDetail> {

    private int height;

    public EducationVideoOnlineListAdapter(Context context) {
        super(context, R.layout.education_activity_class_online_list_item);
        // Half of the screen width minus 20 density-scaled pixels; e.g. width 1080 and density 3
        // give (1080 - 60) / 2 = 510.
        height = (int) ((MyApplication.screenWidth - 20 * MyApplication.screenDensity) / 2);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, VideoModel.VideoDetail itemData, int position) {
    	ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
        TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
        TextView tvCount = (TextView) viewHolder.findViewById(R.id.tv_count);

        if (itemData != null) {
        	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // Layout params are set again only when the height differs, so rows that already have
            // it skip an extra layout request.
            if(lp.height!=height){
            	lp.height = height;
            	ivImage.setLayoutParams(lp);
            }
            ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.newsImg));
            tvName.setText(itemData.name);
            // An empty or null count is shown as "0".
            tvCount.setText(String.format(mContext.getResources().getString(R.string.click_count_str), TextUtils.isEmpty(itemData.count) ? "0" : itemData.count));
            // The id is turned into a string for the lookup; ids found in the set make isRed false
            // and the name bold.
            boolean isRed = !(getTagsReds().contains(itemData.id + ""));
            TextPaint tp = tvName.getPaint();
            tp.setFakeBoldText(isRed ? false : true);
        }
    }
}
