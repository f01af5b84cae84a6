/*
 * Screen where the user picks a grade, then a subject, and then opens the problem list for that
 * grade and subject. On start it fetches grades for the student id that setData passed in, selects
 * the first grade, and fetches that grade's subjects right away. Tapping another grade reuses the
 * subjects cached for that grade id, or fetches them if none are cached. The two lists share
 * mParentList and mChildList with their adapters, so each update clears and refills a list in
 * place and then notifies its adapter. Each request sends a token from mUserService and shows
 * mLoadingDialog; the grade request leaves the dialog open for the subject request to close.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationChooseClassListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.GradeModel;
import com.hj.education.model.SubjectModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationChooseSubjectActivity extends BaseActivity {
    @InjectView(R.id.lv_grade)
    ListView lvGrade;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.lv_clazz)
    ListView lvSubject;

    /**
     * Both adapters are the same class with different item layouts. Each one gets its backing list
     * once, in initView.
     */
    private EducationChooseClassListAdapter mGradeAdapter;
    private EducationChooseClassListAdapter mSubjectAdapter;

    /**
     * mGradeId stays null until the first grade list arrives, and that null is what makes
     * getGradeList select index 0.
     */
    private String mGradeId;
    private String mGradeName;
    private String mSubjectName;
    private String mStudentId;

    /**
     * Subjects already loaded, keyed by the grade id as a string, so switching back to a grade
     * skips the network. An empty list is cached too and still counts as a hit.
     */
    private Map<String, List<SubjectModel.SubjectInfo>> mSubjectMap = new HashMap<>();

    /**
     * Backing lists for the grade and subject adapters. They are changed in place and never
     * reassigned, because the adapters keep the same reference.
     */
    private List<Object> mParentList = new ArrayList<>();
    private List<Object> mChildList = new ArrayList<>();

    private Animation mTopIn;

    /**
     * Opens the screen with the student id whose grades will be requested.
     */
    public static void setData(Context context, String studentId) {
        Intent intent = new Intent(context, EducationChooseSubjectActivity.class);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_choose_grade_clazz);
        ButterKnife.inject(this);
        // Loaded once and reused every time a list slides in.
        mTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mStudentId = getIntent().getStringExtra("studentId");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapters exist only if initView ran, which is why each one is null-checked here.
        if (mGradeAdapter != null) {
            mGradeAdapter.onDestroy();
        }
        if (mSubjectAdapter != null) {
            mSubjectAdapter.onDestroy();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.choose_subject);

        mGradeAdapter = new EducationChooseClassListAdapter(this, R.layout.education_activity_choose_grade_list_item);
        mGradeAdapter.setDatas(mParentList);
        lvGrade.setAdapter(mGradeAdapter);
        lvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids are compared as strings because mGradeId holds String.valueOf(id). Example:
                // tapping grade 3 while mGradeId is "2" updates the selection and clears
                // mSubjectName. Tapping grade 2 again goes to the else branch and fetches its
                // subjects once more.
                GradeModel.GradeInfo gradeInfo = (GradeModel.GradeInfo) mParentList.get(position);
                if (!String.valueOf(gradeInfo.id).equals(mGradeId)) {
                    mGradeId = String.valueOf(gradeInfo.id);
                    mGradeName = gradeInfo.gradeName;
                    mSubjectName = null;
                    mGradeAdapter.setSelectIndex(position);
                    mGradeAdapter.notifyDataSetChanged();
                    // On a cache hit, mChildList is refilled from the map and the slide-in plays
                    // again. A cached empty list still shows the list, but also toasts no data.
                    if (mSubjectMap.get(mGradeId) != null) {
                        mChildList.clear();
                        mChildList.addAll(mSubjectMap.get(mGradeId));
                        lvSubject.setAnimation(mTopIn);
                        mTopIn.start();
                        lvSubject.setVisibility(View.VISIBLE);
                        mSubjectAdapter.notifyDataSetChanged();
                        if (mSubjectMap.get(mGradeId).isEmpty()) {
                            ToastUtil.showToast(R.string.no_data);
                        }
                    } else {
                        // mGradeName has already been updated, so this request asks for the new
                        // grade's subjects.
                        getSubjectList();
                    }
                } else {
                    getSubjectList();
                }
            }
        });
        mSubjectAdapter = new EducationChooseClassListAdapter(this, R.layout.education_activity_choose_clazz_list_item);
        mSubjectAdapter.setDatas(mChildList);
        lvSubject.setAdapter(mSubjectAdapter);
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is the difficult_parse_str format with the subject name filled in.
                mSubjectName = ((SubjectModel.SubjectInfo) mChildList.get(position)).subjectName;
                String title = String.format(getResources().getString(R.string.difficult_parse_str), mSubjectName);
                EducationProblemListActivity.setData(EducationChooseSubjectActivity.this, title, mGradeName, mSubjectName);
            }
        });
        getGradeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the login screen opened when the server asks the user to log in
        // again. Grades are fetched again after it returns, whatever the result code.
        switch (requestCode) {
            case 1:
                getGradeList();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches grades for mStudentId. If the list is non-empty, it keeps mLoadingDialog open and
     * chains into getSubjectList, which dismisses it. Every other outcome that reaches the server
     * dismisses the dialog here.
     */
    private void getGradeList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getGradeList(mUserService.getToken(mUserService.getAccount()), mStudentId, new DataCallBack<GradeModel>() {
                @Override
                public void success(GradeModel data, Response response) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            if (data.gradeList != null && !data.gradeList.isEmpty()) {
                                mParentList.clear();
                                // Only the first load selects a grade automatically; later reloads
                                // keep the grade already chosen.
                                if (mGradeId == null) {
                                    GradeModel.GradeInfo grade = data.gradeList.get(0);
                                    mGradeId = String.valueOf(grade.id);
                                    mGradeName = grade.gradeName;
                                    mGradeAdapter.setSelectIndex(0);
                                }
                                mParentList.addAll(data.gradeList);
                                lvGrade.setAnimation(mTopIn);
                                mTopIn.start();
                                lvGrade.setVisibility(View.VISIBLE);
                                mGradeAdapter.notifyDataSetChanged();
                                getSubjectList();
                            } else {
                                mLoadingDialog.dismiss();
                                ToastUtil.showToast(R.string.no_data);
                            }
                        } else {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(data.responseMessage);
                            // When the server asks for a new login, the login screen opens for
                            // result with code 1, which onActivityResult handles.
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationChooseSubjectActivity.this, 1);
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

    /**
     * Fetches subjects for mGradeName and caches them under mGradeId.
     */
    private void getSubjectList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            // The dialog is dismissed here because this method can run while getGradeList's dialog
            // is still showing.
            mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getSubjectList(mUserService.getToken(mUserService.getAccount()), mGradeName, new DataCallBack<SubjectModel>() {
                @Override
                public void success(SubjectModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        if (data.isSuccess()) {
                            // A null subjectList only toasts and is not cached, so that grade is
                            // fetched again next time. An empty list is cached.
                            if (data.subjectList != null) {
                                if (!data.subjectList.isEmpty()) {
                                    lvSubject.setAnimation(mTopIn);
                                    mTopIn.start();
                                    lvSubject.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showToast(R.string.no_data);
                                }
                                mChildList.clear();
                                mChildList.addAll(data.subjectList);
                                mSubjectAdapter.notifyDataSetChanged();
                                mSubjectMap.put(mGradeId, data.subjectList);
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
        }
    }
}
