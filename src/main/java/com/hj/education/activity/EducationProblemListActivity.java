/*
 * Lists questions for one grade and subject, page by page, with pull-down refresh and pull-up
 * loading. The three intent extras are required. initView wires the adapter over mProblemList and
 * loads page 1; onRefresh restarts at page 1 and onLoadMore continues from mPageNo. Every response
 * or failure ends in updateUI, which closes the dialog, completes the refresh gesture, redraws the
 * list and toggles the empty view. A rejected response sends the user to login, and a successful
 * login result reloads from page 1.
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
import com.hj.education.adapter.EducationProblemListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ProblemModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 答疑解惑
 */
public class EducationProblemListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh_view) PullToRefreshLayout refreshView;
    @InjectView(R.id.content_view) PullableListView lvProblem;
    @InjectView(R.id.tv_top_title) TextView tvTopTitle;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;

    private EducationProblemListAdapter mAdapter;
    private String mTitle, mGradeName, mSubjectName;
    /**
     * This same list instance is handed to the adapter and then cleared or appended to in place,
     * followed by notifyDataSetChanged; item clicks also index into it.
     */
    private List<ProblemModel.ProblemDetail> mProblemList = new ArrayList<>();

    public static void setData(Context context, String title, String gradeName, String subjectName) {
        Intent intent = new Intent(context, EducationProblemListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("subjectName", subjectName);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is null when onCreate finished early because of missing extras, since initView
        // never ran.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mGradeName = getIntent().getStringExtra("gradeName");
        mSubjectName = getIntent().getStringExtra("subjectName");
        // All three extras must be non-empty; otherwise the activity closes before any view is
        // bound.
        if (TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mGradeName) || TextUtils.isEmpty(mSubjectName)) { finish(); return; }

        setContentView(R.layout.education_activity_problem_list);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(mTitle);
        refreshView.setOnRefreshListener(this);

        mAdapter = new EducationProblemListAdapter(this);
        mAdapter.setDatas(mProblemList);
        lvProblem.setAdapter(mAdapter);
        lvProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into mProblemList.
                int problemId = mProblemList.get(position).id;
                EducationProblemInfoActivity.setData(EducationProblemListActivity.this, problemId);
            }
        });

        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Initial load starts at page 1 with the loading dialog, and the empty view stays hidden
        // until the response decides.
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getNoticeList(true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down refresh restarts at page 1 without the dialog. The list is cleared only when
        // the response arrives, so the old rows stay visible meanwhile.
        mPageNo = 1;
        getNoticeList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // mPageNo already points at the next page, because it is advanced after each non-empty
        // page.
        getNoticeList(false);
    }

    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        // The state is 0 after any response was received, and 1 after a network failure or when
        // offline.
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        // The empty view shows whenever the list has no rows, including after a failed first load.
        llEmpty.setVisibility(mProblemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 is the login started from getNoticeList; only a successful login
                // reloads page 1.
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取问题列表
     * @param isShowLoading 是否显示加载框
     */
    private void getNoticeList(boolean isShowLoading) {
        if (MNetWorkUtil.isNetworkConnected(this)) {
            if (isShowLoading) { mLoadingDialog.show(R.string.loading); }
            mBaseApi.getProblemList(
                    mUserService.getToken(mUserService.getAccount()),
                    mPageSize,
                    mPageNo,
                    mGradeName,
                    mSubjectName,
                    new DataCallBack<ProblemModel>() {
                        @Override
                        public void success(ProblemModel problemModel, Response response) {
                            if (problemModel != null) {
                                if (problemModel.isSuccess()) {
                                    if (problemModel.problem != null) {
                                        List<ProblemModel.ProblemDetail> problems = problemModel.problem.problemList;
                                        // Page 1 replaces the list, and later pages append to it.
                                        if (mPageNo == 1) { mProblemList.clear(); }

                                        // Pull-up stays enabled only if the page was full. With
                                        // mPageSize 10, a page of 10 allows another load, while a
                                        // page of 7 or a null list ends paging.
                                        lvProblem.setCanPullUp(problems != null && problems.size() >= mPageSize);
                                        if (problems != null && !problems.isEmpty()) {
                                            // The page counter advances only when rows arrived, so
                                            // an empty page is requested again on the next
                                            // pull-up.
                                            mPageNo++;
                                            mProblemList.addAll(problems);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(problemModel.responseMessage);
                                    // Every unsuccessful response opens login with request code 1,
                                    // whatever its reason.
                                    EducationLoginActivity.setDataForResult(
                                            EducationProblemListActivity.this, 
                                            1);
                                }
                            }
                            // Also reached for null and unsuccessful models, so the refresh
                            // gesture always completes.
                            updateUI(0);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            updateUI(1);
                        }
                    });
        } else {
            ToastUtil.showToast(R.string.network_unavaliable);
            // Offline still calls updateUI, so a pending refresh gesture stops and the empty view
            // is updated.
            updateUI(1);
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
