/*
 * Backs a two-level ExpandableListView. Each group is a GradeModel.GradeInfo from mList, and its
 * child data is looked up in mMap by that grade's gradeName. A group has at most one child, and
 * that child is the whole ClazzInfo list for the grade, so a subclass draws all classes of a grade
 * in one row. Drawing is left to getGroupViewCommon and getChildViewCommon.
 */
package com.hj.education.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;

import java.util.List;
import java.util.Map;

/**
 * 年级-班级两级列表：一组是一个年级，组下只有一行，这一行放该年级的全部班级
 * （班级表按年级名 gradeName 存放）。子类负责画组和子行。
 */
public abstract class ExpandableListApapterCommon extends BaseExpandableListAdapter {

    protected Context curContext;
    protected Map<String, List<ClazzModel.ClazzInfo>> mMap;
    protected List<GradeModel.GradeInfo> mList;

    public ExpandableListApapterCommon(Context curContext, Map<String, List<ClazzModel.ClazzInfo>> mClazzMap,
                                       List<GradeModel.GradeInfo> mParentList) {
        this.curContext = curContext;
        this.mMap = mClazzMap;
        this.mList = mParentList;
    }

    /**
     * Swaps both references without refreshing, so callers follow it with notifyDataSetChanged.
     */
    public void setData(Map<String, List<ClazzModel.ClazzInfo>> mClazzMap, List<GradeModel.GradeInfo> mParentList) {
        this.mMap = mClazzMap;
        this.mList = mParentList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    /**
     * 班级已加载的年级有一行，未加载的没有。
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A grade with no map entry, or one mapped to null, has no child, so expanding it shows
        // nothing until its classes are put in the map.
        return mMap.get(mList.get(groupPosition).gradeName) != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    /**
     * 返回该年级的整个班级表。
     */
    @Override
    public List<ClazzModel.ClazzInfo> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because only child 0 exists. The result is null for a grade
        // without an entry, but getChildrenCount then reports 0, so this is not called for it.
        return mMap.get(mList.get(groupPosition).gradeName);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions. With hasStableIds true, they stay tied to the same grade only while
        // the order of mList does not change.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupViewCommon(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return getChildViewCommon(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public abstract View getChildViewCommon(int groupPosition, int childPosition, boolean isLastChild,
                                            View convertView, ViewGroup parent);

    public abstract View getGroupViewCommon(int groupPosition, boolean isExpanded, View convertView,
                                            ViewGroup parent);
}
