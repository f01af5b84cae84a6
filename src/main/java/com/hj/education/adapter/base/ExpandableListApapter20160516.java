/*
 * Lists students grouped by class in an ExpandableListView: groups are the class entries in mList,
 * and each group's students are looked up in mMap by the class name. Child rows show a photo, a
 * name and a VIP badge. A row gets a tint when the list view reports its flat position as checked,
 * which is why the adapter keeps the list view. setData replaces the map and the list together.
 */
package com.hj.education.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.StudentModel;
import com.hj.education.util.ImageUtil;

import java.util.List;
import java.util.Map;

public class ExpandableListApapter20160516 extends BaseExpandableListAdapter {
    /**
     * The list view is kept so child positions can be turned into flat positions for the
     * checked-state lookup.
     */
    public ExpandableListApapter20160516(Context curContext, Map<String, List<StudentModel.StudentInfo>> mClazzMap, List<ClazzModel.ClazzInfo> mParentList, ExpandableListView listView) {
        this.curContext = curContext;
        this.mMap = mClazzMap;
        this.mList = mParentList;
        this.listView = listView;
    }

    public String mClazzId;
    public String mClazzName;

    protected Context curContext;

    /**
     * Keyed by class name, not id, so two classes with the same name share one student list.
     */
    Map<String, List<StudentModel.StudentInfo>> mMap;

    ExpandableListView listView;

    /**
     * Swaps both references at once; they must match, because every group index into mList is
     * resolved through mMap by name.
     */
    public void setData(Map<String, List<StudentModel.StudentInfo>> mClazzMap, List<ClazzModel.ClazzInfo> mParentList) {
        this.mMap = mClazzMap;
        this.mList = mParentList;
    }

    List<ClazzModel.ClazzInfo> mList;

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null class entry and a class name with no map entry both give 0, so that group expands
        // to nothing.
        if (mList.get(groupPosition) != null && mMap.get(mList.get(groupPosition).clazzName) != null) {
            Log.e("mList.get(groupPosition)", groupPosition + "");
            return mMap.get(mList.get(groupPosition).clazzName).size();
        } else {
            Log.e("mList.get(groupPosition) == null", groupPosition + "");
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for every group; group rows read mList directly and don't use this.
        return null;
    }

    @Override
    public List<StudentModel.StudentInfo> getChild(int groupPosition, int childPosition) {
        // Returns the whole student list of the group and ignores childPosition; callers index
        // into it themselves, as getChildViewCommon does.
        return mMap.get(mList.get(groupPosition).clazzName);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        return getGroupViewCommon(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return getChildViewCommon(groupPosition, childPosition, isLastChild, convertView, parent);
    }


    public View getChildViewCommon(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A fresh view is inflated on each call, and convertView is not reused.
        View view = LayoutInflater.from(curContext).inflate(R.layout.education_fragment_contact_child_list_item, parent, false);
        View group = view.findViewById(R.id.group);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        // Hidden by default and then set again below from the student's VIP flag.
        ivVip.setVisibility(View.GONE);
        StudentModel.StudentInfo studentInfo = getChild(groupPosition, childPosition).get(childPosition);
        // Packs (group, child) and converts it to the flat index that holds checked state. For
        // example, with group 0 expanded, child 1 of group 0 is flat position 2: the group header
        // is 0 and child 0 is 1.
        int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));

        {
            // The letter header is always hidden in this adapter.
            tvHeader.setVisibility(View.GONE);
        }
        ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(studentInfo.userPhoto));
        tvName.setText(studentInfo.name);
        ivVip.setVisibility(studentInfo.isVip() ? View.VISIBLE : View.GONE);

        // Highlight the row when it is checked in the list
        if (listView.isItemChecked(position)) {
            // An ARGB string whose alpha byte is 0x44, giving a translucent tint over the row.
            group.setBackgroundColor(Color.parseColor("#441af2f2"));
        } else {
            group.setBackgroundDrawable(null);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }




    public View getGroupViewCommon(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The cast depends on the root of the platform single-choice layout being a
        // CheckedTextView.
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(curContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        view.setText(mList.get(groupPosition).clazzName);
        return view;
    }
}
