/*
 * Lists one class's students for a teacher, sorted by name, in a pull-to-refresh list. A tap opens
 * a record screen picked by the type passed in. The class id comes from the launching intent, and
 * without it the screen closes before any layout is set. Each load goes through getStudentList,
 * which clears the list on page 1, appends and re-sorts the reply, and ends in updateUI. That call
 * hides the spinners and toggles the empty view.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationContactListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.StudentModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.UserUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 学生列表
 */
public class    EducationChooseStudentActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

  @InjectView(R.id.refresh_view)
  PullToRefreshLayout refreshView;
  @InjectView(R.id.tv_top_title)
  TextView tvTopTitle;
  @InjectView(R.id.tv_empty)
  TextView tvEmpty;
  @InjectView(R.id.ll_empty)
  LinearLayout llEmpty;
  @InjectView(R.id.content_view)
  PullableListView lvStudent;

  private EducationContactListAdapter mAdapter;

  private List<Object> mStudentList = new ArrayList<>();

  private int mType;
  private String mClazzId;

  /**
   * type selects what a tap opens. Types 4, 6 and 7 lead to record screens, and any other type
   * makes taps do nothing.
   */
  public static void setData(Context context, int type, String clazzId) {
    Intent intent = new Intent(context, EducationChooseStudentActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("clazzId", clazzId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing type reads as 0, which matches no tap action.
    mType = getIntent().getIntExtra("type", 0);
    mClazzId = getIntent().getStringExtra("clazzId");
    if (TextUtils.isEmpty(mClazzId)) {
      finish();
    } else {
      setContentView(R.layout.education_activity_choose_student_list);
      ButterKnife.inject(this);
      initView();
    }

  }

  @Override
  protected void initView() {
    tvTopTitle.setText(R.string.choose_student);

    refreshView.setOnRefreshListener(this);

    // Pulling up is switched off, so the list reloads only by pulling down.
    lvStudent.setCanPullUp(false);

    mAdapter = new EducationContactListAdapter(this);
    mAdapter.setDatas(mStudentList);
    lvStudent.setAdapter(mAdapter);
    lvStudent.setOnItemClickListener(this);

    tvEmpty.setText(R.string.empty_message_foot_print);

    // Page 1 makes the first reply clear the list before adding.
    mPageNo = 1;
    getStudentList(true);
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    mPageNo = 1;
        getStudentList(false);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getStudentList(false);
  }

  /**
   * position indexes mStudentList directly. Type 4 passes the student id and name, type 6 passes
   * the school roll id and student id, and type 7 passes only the student id.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String studentId = ((StudentModel.StudentInfo) mStudentList.get(position)).studentId;
    String schoolRollId = ((StudentModel.StudentInfo) mStudentList.get(position)).schoolRollId;
    String studentName = ((StudentModel.StudentInfo) mStudentList.get(position)).name;
    if (4 == mType) {
      EducationAcademicRecordListActivity.setData(this, studentId, studentName);
    } else if (6 == mType) {
      EducationFootPrintListActivity.setData(this,schoolRollId, studentId);
    } else if (7 == mType) {
      EducationFitNessListActivity.setData(this, studentId);
    }
  }

  /**
   * 更新ui
   *
   * @param state 0成功 1失败
   */
  private void updateUI(int state) {
    mLoadingDialog.dismiss();
    refreshView.completed(state);
    mAdapter.notifyDataSetChanged();
    // The empty view shows only when no students are held after a reply.
    llEmpty.setVisibility(mStudentList.isEmpty() ? View.VISIBLE : View.GONE);
  }

  /**
   * 教师中学生列表
   */
  private void getStudentList(boolean isShowDialog) {
    if (!MNetWorkUtil.isNetworkConnected(this)) {
      ToastUtil.showToast(R.string.network_unavaliable);
      // Offline, the refresh layout is told FAIL so its indicator stops. No dialog was opened on
      // this path.
      refreshView.completed(PullToRefreshLayout.FAIL);
    } else {
      // The empty view is hidden while a load runs and is shown again by updateUI if needed.
      llEmpty.setVisibility(View.GONE);
      if (isShowDialog) mLoadingDialog.show(R.string.loading);
      mBaseApi.getTeachStudentList(mUserService.getToken(mUserService.getAccount()), mClazzId,
          new DataCallBack<StudentModel>() {
            @Override
            public void success(StudentModel data, Response response) {
              if (data != null) {
                if (data.isSuccess()) {
                  if (mPageNo == 1) mStudentList.clear();
                  List<StudentModel.StudentInfo> list = data.studentList;
                  if (list != null && !list.isEmpty()) {
                    // The page counter moves forward only when a reply brings at least one
                    // student.
                    mPageNo++;
                    for (StudentModel.StudentInfo student : list) {
                      student.header = UserUtil.getHeader(UserUtil.getNameString(student.name));
                    }
                    mStudentList.addAll(list);
                    // Sorted by ascending String.compareTo on the converted names, the same
                    // strings used for the headers.
                    Collections.sort(mStudentList, new Comparator<Object>() {
                      @Override
                      public int compare(Object lhs, Object rhs) {
                        String lhsStr = UserUtil.getNameString(((StudentModel.StudentInfo) lhs).name);
                        String rhsStr = UserUtil.getNameString(((StudentModel.StudentInfo) rhs).name);
                        return lhsStr.compareTo(rhsStr);
                      }
                    });
                  }
                } else {
                  ToastUtil.showToast(data.responseMessage);
                  // A reply that asks for login again opens the login screen with request code 1.
                  if (data.isNeedLoginAgain()) {
                    EducationLoginActivity.setDataForResult(EducationChooseStudentActivity.this, 1);
                  }
                }
              }
              // updateUI(0) runs after any reply, even a null or unsuccessful one, so the refresh
              // layout reports success in those cases too.
              updateUI(0);
            }

            @Override
            public void failure(RetrofitError error) {
              updateUI(1);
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The adapter is null when onCreate finished early for a missing class id, because initView
    // never ran.
    if (mAdapter != null) {
      mAdapter.onDestroy();
    }
  }
}
