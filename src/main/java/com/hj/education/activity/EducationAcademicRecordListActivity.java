/*
 * Shows one student's score entries as a paged list loaded from the server, with pull-down refresh
 * and pull-up paging. setData starts it with the student id and name; onCreate reads them, binds
 * views and lets initView build the adapter over mTestList and request page 1. Every load goes
 * through getScoreLista: page 1 replaces the list, later pages append to it and advance mPageNo.
 * updateUI ends the dialog and the pull animation and shows or hides the empty view. A reply
 * asking for a new login opens the login screen with request code 1, and RESULT_OK from it reloads
 * from page 1.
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
import com.hj.education.adapter.EducationAcademicRecordListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.ScoreModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *@Description:学生成绩列表 页面
 */
public class EducationAcademicRecordListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshLayout.OnRefreshListener {
    @InjectView(R.id.content_view)
    PullableListView lvRecord;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The same instance is handed to the adapter in initView, so loads change this list in place
     * and notifyDataSetChanged in updateUI shows the change; replacing the reference would detach
     * it from the adapter.
     */
    private List<ScoreModel.Test> mTestList = new ArrayList<>();
    private EducationAcademicRecordListAdapter mAdapter;
    private String mStudentId;
    private String mStudentName;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is created in initView, so the check covers a destroy that happens before that
        // ran.
        if(mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    /**
     * The extra keys "studentId" and "studentName" must match the ones onCreate reads.
     */
    public static void setData(Context context, String studentId, String studentName){
        Intent intent = new Intent(context, EducationAcademicRecordListActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentName", studentName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_academic_record_list);
        ButterKnife.inject(this);
        mStudentId = getIntent().getStringExtra("studentId");
        // A missing or empty extra becomes "", so the request and the detail screen never receive
        // null here.
        mStudentId = TextUtils.isEmpty(mStudentId) ? "" : mStudentId;
        mStudentName = getIntent().getStringExtra("studentName");
        mStudentName = TextUtils.isEmpty(mStudentName) ? "" : mStudentName;
        initView();

        // Must come after initView because mAdapter is created there. Red-dot entries cached under
        // key "11" are given to the adapter, then that cache entry is cleared and RedEvent is
        // posted so other listeners can refresh their markers.
        mAdapter.setRedDotList((ArrayList)RedDotModularCacheUtils.getInstance().readCache().get("11"));
        RedDotModularCacheUtils.getInstance().clearCache("11");
        EducationBus.bus.post(new EducationEvent.RedEvent());
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.academic_record);
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationAcademicRecordListAdapter(this);
        mAdapter.setDatas(mTestList);
        lvRecord.setAdapter(mAdapter);
        lvRecord.setOnItemClickListener(this);
        tvEmpty.setText(R.string.empty_message_academic_record);
        // First load starts at page 1 and shows the loading dialog.
        mPageNo = 1;
        getScoreLista(true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to page 1 makes the success handler clear the list before adding, so a refresh
        // replaces the entries rather than duplicating them.
        mPageNo = 1;
        getScoreLista(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // mPageNo is left as is; the success handler already advanced it past the last page that
        // returned items.
        getScoreLista(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mTestList directly because the adapter is built on that list.
        EducationAcademicRecordInfoActivity.setData(this
                , mTestList.get(position)
                , mStudentName
                , mStudentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 1 is the request code used when the login screen is opened after
            // isNeedLoginAgain. On RESULT_OK the list reloads from page 1 and the empty view stays
            // hidden until that load finishes.
            case 1:
                if (resultCode == RESULT_OK) {
                    mPageNo = 1;
                    llEmpty.setVisibility(View.GONE);
                    getScoreLista(true);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param state 0：成功，1：失败
     */
    private void updateUI(int state) {
        // Runs on every server reply, including null data and non-success status, so the dialog
        // and the pull animation always end. The state value is passed straight to completed.
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mTestList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取成绩列表
     */
    private void getScoreLista(boolean showDialog) {
        // When offline a toast is shown and the pull animation ends as failed. No request is made
        // and updateUI is not called.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
            return;
        }
        // The dialog is used only for the first load and the reload after login; pull gestures
        // show their own animation.
        if (showDialog) {
            mLoadingDialog.show(R.string.loading);
        }
        mBaseApi.getStudentScoreList(mUserService
                        .getToken(mUserService.getAccount())
                , mStudentId
                , mPageNo
                , mPageSize
                , new DataCallBack<ScoreModel>() {
                    @Override
                    public void success(ScoreModel data, Response response) {
                        if (data != null) {
                            if (data.isSuccess()) {
                                List<ScoreModel.Test> list = data.testList;
                                // Page 1 clears before adding, whether the load came from
                                // onCreate, a refresh or the post-login reload.
                                if (mPageNo == 1) {
                                    mTestList.clear();
                                }
                                // Pull-up is allowed only when a full page came back. If mPageSize
                                // were 10, a reply of 10 items keeps paging on and a reply of 7 or
                                // null turns it off.
                                lvRecord.setCanPullUp(list != null && list.size() >= mPageSize);
                                if (list != null && !list.isEmpty()) {
                                    // The page advances only when items arrived, so an empty page
                                    // is asked for again on the next pull-up.
                                    mPageNo++;
                                    mTestList.addAll(list);
                                }
                            } else {
                                ToastUtil.showToast(data.responseMessage);
                                // Opens login for result with code 1, which onActivityResult turns
                                // into a reload.
                                if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setDataForResult(
                                            EducationAcademicRecordListActivity.this
                                            , 1);
                                }
                            }
                        }
                        // Reports success to the pull layout even when data is null or the server
                        // refused, because the HTTP call itself completed.
                        updateUI(0);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        updateUI(1);
                    }
                });
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only the back icon is handled here.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
