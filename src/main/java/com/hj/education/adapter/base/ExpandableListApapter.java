/*
 * Builds the expandable-list rows for choosing a class: each group row shows a grade name, and
 * each child row lays out that group's classes as radio buttons in one radio group. The superclass
 * supplies the context, the grade list and the class lists returned by getChild. Checking a button
 * copies that class's id and name into the two public fields, where other code can read the
 * current choice.
 */
package com.hj.education.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;

import java.util.List;
import java.util.Map;

public class ExpandableListApapter extends ExpandableListApapterCommon {
    public ExpandableListApapter(Context curContext, Map<String, List<ClazzModel.ClazzInfo>> mClazzMap, List<GradeModel.GradeInfo> mParentList) {
        super(curContext, mClazzMap, mParentList);
    }

    /**
     * Written only by the radio group listener, so both stay null until a button is checked; they
     * then hold the last choice made in any group.
     */
    public String mClazzId;
    public String mClazzName;

    @Override
    public View getChildViewCommon(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so the buttons and
        // listener are rebuilt each time the row is bound.
        View view = LayoutInflater.from(curContext).inflate(R.layout.education_horizontal_scroll_view, parent, false);
        RadioGroup h = (RadioGroup) view.findViewById(R.id.horizontal_scroll_view);
        final List<ClazzModel.ClazzInfo> list = getChild(groupPosition, childPosition);
        int temp = 0;
        // Each button's id is its index in the list
        for (ClazzModel.ClazzInfo clazzInfo : list) {
            RadioButton tv = new RadioButton(curContext);
            tv.setText(clazzInfo.clazzName);
            tv.setId(temp);
            temp++;
            h.addView(tv);
        }

        h.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id maps back to the list entry, so checking the third button (id 2)
                // records the id and name of list.get(2).
                mClazzId = list.get(checkedId).clazzId;
                mClazzName = list.get(checkedId).clazzName;
            }
        });
        return view;
    }

    @Override
    public View getGroupViewCommon(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(curContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        // The group title comes from the inherited grade list at this position.
        title.setText(mList.get(groupPosition).gradeName);
        return view;
    }
}
