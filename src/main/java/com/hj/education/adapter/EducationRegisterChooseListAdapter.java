/*
 * Lists registration choices (areas, schools, grades or classes) in one list by showing the name
 * field matching each item's runtime type. The items are plain Objects, so the same adapter serves
 * every step of the choice, and the caller decides which model list to pass in.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.AreaModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.SchoolModel;

import java.util.List;

public class EducationRegisterChooseListAdapter extends CommonAdapter<Object> {

    public EducationRegisterChooseListAdapter(Context context) {
        super(context, R.layout.education_activity_register_choose_list_item);
    }

    /**
     * Only delegates to the base class; the list may mix any of the model types.
     */
    @Override
    public void setDatas(List<Object> dataSource) {
        super.setDatas(dataSource);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, Object itemData, int position) {
        TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);

        // An item of any other type, or null, leaves the row's text as it was when recycled.
        if (itemData != null) {
            if (itemData instanceof AreaModel.Area) {
                tvName.setText(((AreaModel.Area) itemData).areaName);
            } else if (itemData instanceof SchoolModel.SchoolInfo) {
                tvName.setText(((SchoolModel.SchoolInfo) itemData).schoolName);
            } else if (itemData instanceof GradeModel.GradeInfo) {
                tvName.setText(((GradeModel.GradeInfo) itemData).gradeName);
            } else if (itemData instanceof ClazzModel.ClazzInfo) {
                tvName.setText(((ClazzModel.ClazzInfo) itemData).clazzName);
            }
        }
    }
}
