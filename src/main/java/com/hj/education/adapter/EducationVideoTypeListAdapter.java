/*
 * Lays out video categories as equal-width tabs, at most five across the screen, and marks the one
 * at the stored select index. Tapping a tab calls back into the host, which must be an
 * EducationVideoOnlineListActivity or the cast in the listener throws. The last computed tab width
 * is kept so the caller can read it through getItemWidth.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationVideoOnlineListActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.VideoTypeModel;

public class EducationVideoTypeListAdapter extends CommonAdapter<VideoTypeModel.VideoType> {
    private int selectInddex;
    private int width;

    public EducationVideoTypeListAdapter(Context context) {
        super(context, R.layout.education_activity_news_type_list_item);
    }

    /**
     * Only stores the index; tabs show it the next time they are bound.
     */
    public void setSelectIndex(int index) {
        this.selectInddex = index;
    }

    public int getSelectIndex() {
        return this.selectInddex;
    }

    /**
     * Stays 0 until a row has been bound with a non-empty list.
     */
    public int getItemWidth() {
        return width;
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, VideoTypeModel.VideoType itemData, final int position) {
        TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // Each tab is screen width divided by min(item count, 5); e.g. width 1080 with 3 items
        // gives 360 each, and 8 items give 216 each, the same as five.
        int size = getDatas().size();
        if (size > 0) {
            if (size > 5) {
                size = 5;
            }
            layoutParams.width = MyApplication.screenWidth / size;
            tvName.setLayoutParams(layoutParams);
            // Stored for getItemWidth; every bind writes the same value for a given list size.
            width = layoutParams.width;
        }
        if (itemData != null) {
            tvName.setText(itemData.name);
            // Only the selected position is selected; the others are reset.
            tvName.setSelected(selectInddex == position);
            // position is the index at bind time and is passed to the host's clickTypeView.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EducationVideoOnlineListActivity) mContext).clickTypeView(position);
                }
            });
        }
    }

}
