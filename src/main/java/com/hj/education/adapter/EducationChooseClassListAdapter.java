/*
 * Shows grades, classes or subjects in one list, taking the display name from whichever model type
 * each item is, and marks the row at selectIndex as selected. selectIndex starts at -1, so no row
 * is selected until setSelectIndex is called. The setter doesn't refresh the list itself.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.SubjectModel;

import java.util.List;

public class EducationChooseClassListAdapter extends CommonAdapter<Object> {

    private int selectIndex = -1;

    /**
     * resId is the row layout, which has to contain a TextView with id item_name.
     */
    public EducationChooseClassListAdapter(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void setDatas(List<Object> dataSource) {
        super.setDatas(dataSource);
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, Object itemData, int position) {
        TextView tvName = viewHolder.findViewById(R.id.item_name);
        // An item of any other type keeps the text and selected state left by a recycled row.
        if (itemData != null) {
            if (itemData instanceof GradeModel.GradeInfo) {
                tvName.setText(((GradeModel.GradeInfo) itemData).gradeName);
                tvName.setSelected(position == selectIndex ? true : false);
            } else if (itemData instanceof ClazzModel.ClazzInfo) {
                tvName.setText(((ClazzModel.ClazzInfo) itemData).clazzName);
                tvName.setSelected(position == selectIndex ? true : false);
            } else if (itemData instanceof SubjectModel.SubjectInfo) {
                tvName.setText(((SubjectModel.SubjectInfo) itemData).subjectName);
                tvName.setSelected(position == selectIndex ? true : false);
            }
        }
    }

}
