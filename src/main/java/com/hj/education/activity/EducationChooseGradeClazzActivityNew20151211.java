/*
 * This screen lets a teacher or a manager pick a grade and a class, then returns the choice to the
 * screen that opened it. Grades load first into mParentList, which holds the group rows. Then the
 * classes of the current grade load into mClazzMap, keyed by grade name, and the adapter shows
 * both. Expanding a group makes its grade current, fetches that grade's classes and collapses
 * every other group. A school-wide entry with a null id, added only for school-level managers,
 * fetches no classes. Confirming returns the grade held here and the class held by the adapter. A
 * response that asks for a new login opens the login screen with request code 1, and returning
 * from it reloads the grades.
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
import com.hj.education.adapter.base.ExpandableListApapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationChooseGradeClazzActivityNew20151211 extends BaseActivity implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    @InjectView(R.id.listView)
    ExpandableListView listView;
    /**
     * Class lists keyed by grade name, in insertion order. It is handed to the adapter in initView
     * and again through setData after every class load. Example: expanding grade A, then B, stores
     * A then B. Expanding A again replaces A's list without moving its entry.
     */
    private Map<String, List<ClazzModel.ClazzInfo>> mClazzMap = new LinkedHashMap<>();
    /**
     * Group rows: the optional school-wide entry first, then the server's grades. Group positions
     * from the list view index straight into this list.
     */
    private List<GradeModel.GradeInfo> mParentList = new ArrayList<>();
    /**
     * Holds the most recent class list fetched. It is cleared when the school-wide group expands.
     */
    private List<ClazzModel.ClazzInfo> mChildList = new ArrayList<>();
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    ExpandableListApapter mAdapter;
    /**
     * The current grade. It is null before the first grade load and again while the school-wide
     * group is selected.
     */
    private String mGradeId;
    private String mClazzId;
    private String mGradeName;
    private String mClazzName;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Opens this screen with request code 14. The caller's onActivityResult receives the extras
     * put in onNoDoubleClick.
     */
    public static void setDataForResult(Activity context) {
        Intent intent = new Intent(context, EducationChooseGradeClazzActivityNew20151211.class);
        context.startActivityForResult(intent, 14);
    }

    /**
     * called when the activity exit
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_choose_grade_clazz20151211);
        // Views must be bound before initView, because initView dereferences them immediately.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.choose_group_object);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.ok);
        mAdapter = new ExpandableListApapter(this, mClazzMap, mParentList);
        listView.setAdapter(mAdapter);
        // Single choice lets setItemChecked in onGroupExpand keep just one row marked.
        listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        listView.setOnGroupCollapseListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        // Loading starts only after the adapter exists, because the network callbacks call
        // notifyDataSetChanged on it.
        getGradeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1, the login screen, is handled, and the grades reload whatever resultCode
        // came back.
        switch (requestCode) {
            // returning from the login screen
            case 1:
                getGradeList();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void chooseClazz() {
    }

    private void getGradeList() {
        // Teacher is checked first. A user who is neither teacher nor manager loads nothing.
        if (mUserService.isTeacher()) {
            getGradeListForTeacher();
        } else if (mUserService.isManager()) {
            getGradeListForManager();
        }
    }

    private void getGradeListForManager() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getGradeList(mUserService.getUserDetail().schoolInfo.schoolId, new DataCallBack<GradeModel>() {
                @Override
                public void success(GradeModel data, Response response) {
                    mLoadingDialog.dismiss();
                    // A null body closes the dialog without any message.
                    if (data != null) {
                        if (data.isSuccess()) {
                            if (data.gradeList == null || data.gradeList.isEmpty()) {
                                ToastUtil.showToast(R.string.no_data);
                            } else {
                                mParentList.clear();
                                // Only a load with no current grade picks the first grade as the
                                // default. A reload after login therefore keeps the grade the user
                                // had expanded.
                                if (mGradeId == null) {
                                    GradeModel.GradeInfo grade = data.gradeList.get(0);
                                    mGradeId = grade.gradeId;
                                    mGradeName = grade.gradeName;
                                }
                                //校级管理员才会有全校的权限
                                if (mUserService.isManagerSchoolLevel()) {
                                    // onGroupExpand recognizes the school-wide entry by this name
                                    // together with the null id, so both values must stay as they
                                    // are.
                                    GradeModel.GradeInfo grade = new GradeModel.GradeInfo();
                                    grade.gradeId = null;
                                    grade.gradeName = "全校";
                                    mParentList.add(grade);
                                }
                                mParentList.addAll(data.gradeList);
                                mAdapter.notifyDataSetChanged();
                                // The class request reads the mGradeId fixed above, so it has to
                                // follow the grade list.
                                getClazzListForManager();
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                            if (data.isNeedLoginAgain()) {
                                // The login screen reports back with request code 1, which
                                // triggers the reload in onActivityResult.
                                EducationLoginActivity.setDataForResult(EducationChooseGradeClazzActivityNew20151211.this, 1);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure closes the dialog and shows a message. The lists keep their
                    // previous contents.
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(R.string.network_unavaliable);
                }
            });
        }
    }

    private void getClazzListForManager() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            // The name is captured now because another expand may change mGradeName before the
            // reply arrives. The classes are then stored under the grade that was actually
            // requested.
            final String gradeName = mGradeName;
            mBaseApi.getClazzList(mGradeId, new DataCallBack<ClazzModel>() {
                @Override
                public void success(ClazzModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        if (data.isSuccess()) {
                            // An empty list still replaces the stored one after the toast. A null
                            // list leaves the map untouched.
                            if (data.clazzList != null) {
                                if (data.clazzList.isEmpty()) {
                                    ToastUtil.showToast(R.string.no_data);
                                }
                                mChildList.clear();
                                mChildList.addAll(data.clazzList);
                                mClazzMap.put(gradeName, data.clazzList);
                                mAdapter.setData(mClazzMap, mParentList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(R.string.no_data);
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

    private void getGradeListForTeacher() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getTeachGradeList(mUserService.getToken(mUserService.getAccount()), new DataCallBack<GradeModel>() {
                @Override
                public void success(GradeModel data, Response response) {
                    // On success the dialog stays open, so the chained class request can reuse it.
                    // Every other path closes it here.
                    if (data != null) {
                        if (data.isSuccess()) {
                            if (data.gradeList == null || data.gradeList.isEmpty()) {
                                mLoadingDialog.dismiss();
                                ToastUtil.showToast(R.string.no_data);
                            } else {
                                mParentList.clear();
                                if (mGradeId == null) {
                                    GradeModel.GradeInfo grade = data.gradeList.get(0);
                                    mGradeId = grade.gradeId;
                                    mGradeName = grade.gradeName;
                                }
                                if (mUserService.isManagerSchoolLevel()) {
                                    GradeModel.GradeInfo grade = new GradeModel.GradeInfo();
                                    grade.gradeId = null;
                                    grade.gradeName = "全校";
                                    mParentList.add(grade);
                                }
                                mParentList.addAll(data.gradeList);
                                mAdapter.notifyDataSetChanged();
                                // The dialog is still showing, and getClazzListForTeacher closes
                                // it once the classes arrive or fail.
                                getClazzListForTeacher();
                            }
                        } else {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(data.responseMessage);
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationChooseGradeClazzActivityNew20151211.this, 1);
                            }
                        }
                    } else {
                        mLoadingDialog.dismiss();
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

    private void getClazzListForTeacher() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            // The dialog is closed here as well, because this can be reached from the grade load
            // while its dialog is still open.
            mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The dialog is shown only when it is not already open, so the one left open by the
            // grade load is reused.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }
            // The name is captured for the same reason as in the manager request, so late replies
            // land under the grade that was requested.
            final String gradeName = mGradeName;
            mBaseApi.getTeachClazzList(mUserService.getToken(mUserService.getAccount()), mGradeId, new DataCallBack<ClazzModel>() {
                @Override
                public void success(ClazzModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        if (data.isSuccess()) {
                            if (data.clazzList != null) {
                                if (data.clazzList.isEmpty()) {
                                    ToastUtil.showToast(R.string.no_data);
                                }
                                mChildList.clear();
                                mChildList.addAll(data.clazzList);
                                mClazzMap.put(gradeName, data.clazzList);
                                mAdapter.setData(mClazzMap, mParentList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(R.string.no_data);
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

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // The intent that started this screen is reused as the result. The class comes
                // from the adapter's selection and the grade from this activity. With the
                // school-wide group expanded, the grade id is null and the grade name is the
                // school-wide label.
                Intent intent = getIntent();
                intent.putExtra("mClazzName", mAdapter.mClazzName);
                intent.putExtra("mClazzId", mAdapter.mClazzId);
                intent.putExtra("mGradeId", mGradeId);
                intent.putExtra("mGradeName", mGradeName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves the click to the list view's own handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list view expand or collapse the group as usual, which in turn
        // fires the listeners below.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        listView.setItemChecked(groupPosition, true);
        GradeModel.GradeInfo gradeInfo = mParentList.get(groupPosition);
        // For the school-wide entry, no classes are fetched, and the selection becomes the whole
        // school with no class.
        if (gradeInfo.gradeName.equals("全校") && gradeInfo.gradeId == null) {
            mChildList.clear();
            mAdapter.notifyDataSetChanged();
            mGradeId = null;
            mGradeName = "全校";
            mClazzId = null;
            mClazzName = null;
        } else {
            // The current grade must be set before the class request, which reads mGradeId and
            // mGradeName.
            mGradeId = gradeInfo.gradeId;
            mGradeName = gradeInfo.gradeName;
            if (mUserService.isTeacher()) {
                getClazzListForTeacher();
            } else if (mUserService.isManager()) {
                getClazzListForManager();
            }
        }
        // Collapsing every other group keeps only this one open, so the grade held here matches
        // the visible group.
        for (int i = 0; i < mParentList.size(); i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // This clears the class choice kept by the adapter, which onNoDoubleClick returns as the
        // result's class fields.
        listView.setItemChecked(groupPosition, false);
        mAdapter.mClazzName = null;
        mAdapter.mClazzId = null;
    }
}
