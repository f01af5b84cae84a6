/*
 * Builds the legend rows under the score pie chart. Each row shows the item's type as its name,
 * beside a swatch coloured from the shared colors array in EducationAcademicRecordInfoActivity,
 * picked by the row's position.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationAcademicRecordInfoActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ScorePieChartModel;

public class EducationAcademicRecordInfoPieChartListAdapter extends CommonAdapter<ScorePieChartModel.ScorePieChart> {

    public EducationAcademicRecordInfoPieChartListAdapter(Context context) {
        super(context, R.layout.education_activity_academic_record_pie_chart_list_item);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, ScorePieChartModel.ScorePieChart itemData, int position) {
        ImageView ivColor = viewHolder.findViewById(R.id.iv_color);
        TextView tvName = viewHolder.findViewById(R.id.tv_name);
        if (itemData != null) {
            // The background is set from the drawable resource again and mutated before it is
            // recoloured. This gives each row's GradientDrawable its own state, instead of tinting
            // state that every view using the resource shares.
            ivColor.setBackgroundResource(R.drawable.shape_hand_bottom);
            GradientDrawable myGrad = (GradientDrawable) ivColor.getBackground().mutate();
            // Swatch colours cycle like the pie's slices, every ten rows.
            myGrad.setColor(EducationAcademicRecordInfoActivity.colors[position % 10]);
            tvName.setText(itemData.type);
        }
    }

}
