/*
 * Binds each problem entry to a row showing its image, name, submission date and content text; a
 * null entry leaves the recycled row's views unchanged.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ProblemModel;
import com.hj.education.util.ImageUtil;

public class EducationProblemListAdapter extends CommonAdapter<ProblemModel.ProblemDetail> {

    public EducationProblemListAdapter(Context context) {
        super(context, R.layout.education_activity_problem_list_item);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, ProblemModel.ProblemDetail itemData, int position) {
        ImageView ivImage = (ImageView) viewHolder.findViewById(R.id.iv_image);
        TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
        TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);
        TextView tvIntro = (TextView) viewHolder.findViewById(R.id.tv_intro);

        if (itemData != null) {
            // The stored newsImg value is resolved through ImageUtil.getPath before loading, so a
            // relative path is expected here.
            ImageUtil.showImage(ivImage, ImageUtil.getPath(itemData.newsImg));
            tvName.setText(itemData.name);
            tvDate.setText(itemData.submitDate);
            tvIntro.setText(itemData.content);
        }
    }
}
