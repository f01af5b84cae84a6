package com.hj.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ScoreModel;

public class EducationAcademicRecordInfoGridAdapter extends CommonAdapter<ScoreModel.Score> {

    public EducationAcademicRecordInfoGridAdapter(Context context) {
        super(context, R.layout.education_activity_academic_record_info_grid_item);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, ScoreModel.Score itemData, int position) {
        TextView tvName = viewHolder.findViewById(R.id.tv_name);
        TextView tvScore = viewHolder.findViewById(R.id.tv_score);
        if (itemData != null) {
            tvName.setText(itemData.subjectName);
            tvScore.setText("");
            if (!TextUtils.isEmpty(itemData.detail.score)) {
                // The score string holds colon-separated fields. A limit of 4 keeps any extra
                // colons inside the last field, and a value with fewer than four fields leaves
                // tvScore empty.
                String[] result = itemData.detail.score.split(":", 4);
                if (result.length == 4) {
                    // The first field wins, and the second shows only when the first is empty, so
                    // ":85:3:12" displays 85.
                    tvScore.setText(TextUtils.isEmpty(result[0]) ? result[1] : result[0]);
                }
            }
        }
    }

}
