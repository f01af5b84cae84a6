/*
 * Lets a teacher pick students, grouped by class, in an expandable list. The screen returns the
 * chosen ids and names, joined by commas, together with one class id and name. The class list
 * loads first and fills the groups. Clicking a closed group fetches that class's students and
 * files a sorted copy in a map that the adapter shows. Only one group stays open at a time, and
 * collapsing a group clears both the selection and the chosen class. The list, the map and the
 * current-class fields are shared with the adapter and change only on the main-thread callbacks.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.base.ExpandableListApapter20160516;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.StudentModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.UserUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 老师通信录选班级
 */
public class EducationChooseGradeClazzActivityNew20160516 extends BaseActivity implements ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener,ExpandableListView.OnGroupClickListener,ExpandableListView.OnChildClickListener {

    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.listView)
    ExpandableListView listView;

    /**
     * Each value is its own copy of one class's students, filed under the class name taken when
     * that class's request was made.
     */
    private Map<String,List<StudentModel.StudentInfo>> mClazzMap = new LinkedHashMap<>();

    /**
     * Classes shown as groups. The list is handed to the adapter in initView and is refilled in
     * place instead of being replaced.
     */
    private List<ClazzModel.ClazzInfo> mParentList = new ArrayList<>();

    /**
     * Students of the class loaded most recently, sorted by name. Child clicks index into this
     * list by child position.
     */
    private List<StudentModel.StudentInfo> mStudentList = new ArrayList<>();

    ExpandableListApapter20160516 mAdapter;

    /**
     * Students checked so far, in click order. It is emptied whenever a group collapses.
     */
    private ArrayList<StudentModel.StudentInfo> mCheckedList = new ArrayList<>();

    /**
     * Starts this screen with request code 18. The caller gets the extras "ids", "names",
     * "mClazzId" and "mClazzName" when the user confirms.
     */
    public static void setDataForResult(Activity context) {
        Intent intent = new Intent(context, EducationChooseGradeClazzActivityNew20160516.class);
        context.startActivityForResult(intent, 18);
    }

    /**
     * Class returned with the result. It is set from the first class on load when still null, then
     * from any clicked or expanded group, and it is nulled on collapse.
     */
    private String mClazzId;

    private String mClazzName;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife.inject must run before initView, because initView uses every injected field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_choose_grade_clazz20151211);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * The adapter receives the still-empty map and class list, and getGradeList fills them
     * afterwards.
     */
    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.choose_group_object);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.ok);
        mAdapter = new ExpandableListApapter20160516(this,mClazzMap,mParentList,listView);
        listView.setAdapter(mAdapter);
        listView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        listView.setOnGroupCollapseListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        getGradeList();
    }

    /**
     * A result for request code 1 reloads the class list whatever its resultCode. Other request
     * codes are only passed to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                getGradeList();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For users who are not teachers nothing is requested, so the list stays empty.
     */
    private void getGradeList() {
        if (mUserService.isTeacher()) {
            getGradeListForTeacher();
        }
    }

    /**
     * 获取老师科任老师班列表
     */
    private void getGradeListForTeacher() {
        // Offline, only a toast is shown and the current groups are kept.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getClasses(mUserService.getToken(mUserService.getAccount()),
                    new DataCallBack<ClazzModel>() {
                        @Override
                        public void success(ClazzModel data, Response response) {
                            mLoadingDialog.dismiss();
                            if (data != null) {
                                if (data.isSuccess()) {
                                    // Old groups are cleared only when the reply holds at least
                                    // one class. An empty reply keeps the previous groups and
                                    // shows a no-data toast.
                                    if (data.clazzList != null && !data.clazzList.isEmpty()) {
                                        mParentList.clear();
                                        // The first class becomes the default only when no class
                                        // is chosen. That way a result can carry a class even if
                                        // the user never opens a group.
                                        if (mClazzId  == null) {
                                            ClazzModel.ClazzInfo clazz = data.clazzList.get(0);
                                            mClazzId = clazz.clazzId;
                                            mClazzName = clazz.clazzName;
                                        }
                                        mParentList.addAll(data.clazzList);

                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mLoadingDialog.dismiss();
                                        ToastUtil.showToast(R.string.no_data);
                                    }
                                } else {
                                    // An unsuccessful reply shows the server's message, and a null
                                    // reply does nothing besides closing the dialog.
                                    ToastUtil.showToast(data.responseMessage);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * 获取班级学生列表
     */
    private void getStudentList(boolean isShowDialog,String clazzId) {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The name is read before the request goes out, so a group click while the request is
            // in flight cannot change the key the reply is stored under.
            final String clazzName = mClazzName;
            if (isShowDialog) mLoadingDialog.show(R.string.loading);
            mBaseApi.getContactList(mUserService.getToken(mUserService.getAccount()), clazzId,
                    new DataCallBack<ClazzContactModel>() {
                        @Override
                        public void success(ClazzContactModel data, Response response) {
                            mLoadingDialog.dismiss();
                            if (data != null) {
                                if (data.isSuccess()) {
                                    if (data.contact != null ) {
                                        // Each reply replaces the whole list, so it only ever
                                        // holds one class's students.
                                        mStudentList.clear();
                                        List<StudentModel.StudentInfo> list = data.contact.studentList;
                                        for (StudentModel.StudentInfo student: list) {
                                            // Each student's header is derived from the same
                                            // converted name that the sort below uses.
                                            student.header = UserUtil.getHeader(UserUtil.getNameString(student.name));
                                        }
                                        mStudentList.addAll(list);
                                        // Ascending String.compareTo on the converted names. If
                                        // two converted names are "b" and "a", the student whose
                                        // converted name is "a" comes first.
                                        Collections.sort(mStudentList, new Comparator<Object>() {
                                            @Override
                                            public int compare(Object lhs, Object rhs) {
                                                String lhsStr = UserUtil.getNameString(((StudentModel.StudentInfo) lhs).name);
                                                String rhsStr = UserUtil.getNameString(((StudentModel.StudentInfo) rhs).name);
                                                return lhsStr.compareTo(rhsStr);
                                            }
                                        });
                                        // Filed as a copy under the class name taken when the
                                        // request was made.
                                        mClazzMap.put(clazzName,new ArrayList<>(mStudentList));
                                        // The map and the class list are passed again before the
                                        // redraw, so the adapter works from the current contents.
                                        mAdapter.setData(mClazzMap, mParentList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.showToast(data.responseMessage);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * Confirming joins the checked students in click order. With checked ids 3 and 7 and names A
     * and B, ids becomes "3,7" and names "A,B". The temp counter only skips the comma before the
     * first entry, and an empty selection returns two empty strings.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                String ids = "";
                String names = "";
                int temp = 0;
                for (int i = 0; i < mCheckedList.size(); i++) {
                    if (temp == 0) {
                        ids += mCheckedList.get(i).id;
                        names += mCheckedList.get(i).name;
                    } else {
                        ids += "," + mCheckedList.get(i).id;
                        names +="," + mCheckedList.get(i).name;
                    }
                    temp++;
                }
                Intent intent = new Intent();
                intent.putExtra("ids",ids);
                intent.putExtra("names",names);
                intent.putExtra("mClazzId",mClazzId);
                intent.putExtra("mClazzName",mClazzName);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Check state in ExpandableListView is kept by flat row position, so the group and child pair
     * is packed and converted first. Returning true consumes the click.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // toggle the child's checked state and keep the selection list in step
        int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition,
                childPosition));
        listView.setItemChecked(position, !listView.isItemChecked(position));
        if (listView.isItemChecked(position)) {
            // childPosition is read against mStudentList, the class loaded last, not against the
            // clicked group's map entry.
            mCheckedList.add(mStudentList.get(childPosition));
        } else {
            // remove drops only the first element that equals this student.
            mCheckedList.remove(mStudentList.get(childPosition));
        }
        return true;
    }

    /**
     * Returning false lets the list run its own expand or collapse, which then calls onGroupExpand
     * or onGroupCollapse. Students are fetched only for a group that is about to open.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ClazzModel.ClazzInfo gradeInfo = mParentList.get(groupPosition);

        ClazzModel.ClazzInfo clazz = mParentList.get(groupPosition);

        // These fields are set before getStudentList because it reads mClazzName as the map key.
        mClazzId = clazz.clazzId;
        mClazzName = clazz.clazzName;

        if (!listView.isGroupExpanded(groupPosition)) {
            getStudentList(true,gradeInfo.clazzId);
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing every other group keeps at most one group open, so the selection covers a
        // single class.
        for (int i = 0;i < mParentList.size();i++) {
            if (i != groupPosition)
            listView.collapseGroup(i);
        }
        int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
        listView.setItemChecked(position, true);

        // The class is set after the collapse loop, since any onGroupCollapse call the loop
        // triggers nulls it.
        mClazzId = mParentList.get(groupPosition).clazzId;
        mClazzName = mParentList.get(groupPosition).clazzName;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

        // With no group open, no class is chosen, and the result carries null class extras unless
        // the class list reloads.
        mClazzId = null;
        mClazzName = null;

        // Students picked in a class are dropped when its group closes, so they never carry over
        // to another class.
        mCheckedList.clear();
        int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
        listView.setItemChecked(position, false);

        // The adapter's own class fields are nulled too, so it forgets the chosen class along with
        // this activity.
        mAdapter.mClazzName = null;
        mAdapter.mClazzId = null;

    }
}
