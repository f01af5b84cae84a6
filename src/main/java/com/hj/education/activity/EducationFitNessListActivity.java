/*
 * Shows one student's fitness test records in a pull-to-refresh list and opens
 * EducationFitNessInfoActivity for a tapped row. After onCreate checks the studentId extra and
 * binds the views, initView wires the adapter and starts the first fetch. onCreate then passes the
 * red-dot cache for key "8" to the adapter, clears that entry and posts a RedEvent. getFitNessList
 * uses mPageNo to decide whether a response replaces or extends mRecordList, and every outcome
 * ends in updateUI.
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
import com.hj.education.adapter.EducationFitNessListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.FitNessModel;
import com.hj.education.model.FitNessRecordModel;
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
 * 体测
 */

public class EducationFitNessListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * onCreate reads the same "studentId" key and closes the screen when it is empty.
     */
    public static void setData(Context context, String studentId) {
        Intent intent = new Intent(context, EducationFitNessListActivity.class);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    private String mStudentId;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.content_view)
    PullableListView lvFitNess;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Created in initView, so it stays null when onCreate finishes early; onDestroy checks it for
     * that reason.
     */
    private EducationFitNessListAdapter mAdapter;

    /**
     * Records currently shown. The list is cleared at page 1 and appended otherwise, and
     * onItemClick reads it by the clicked position.
     */
    private List<FitNessModel.FitNessInfo> mRecordList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStudentId = getIntent().getStringExtra("studentId");
        if (TextUtils.isEmpty(mStudentId)) {
            finish();
        } else {
            setContentView(R.layout.education_activity_fit_ness_list);
            ButterKnife.inject(this);
            // initView must run first because it creates mAdapter, which the next line uses.
            initView();
            // The red-dot entries cached under key "8" are handed to the adapter with a raw cast
            // before that key is cleared, so the adapter receives them before the cache drops
            // them.
            mAdapter.setRedDotList((ArrayList) RedDotModularCacheUtils.getInstance().readCache().get("8"));
            RedDotModularCacheUtils.getInstance().clearCache("8");
            EducationBus.bus.post(new EducationEvent.RedEvent());
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.fit_ness);
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationFitNessListAdapter(this);
        mAdapter.setDatas(mRecordList);
        lvFitNess.setAdapter(mAdapter);
        lvFitNess.setOnItemClickListener(this);
        tvEmpty.setText(R.string.empty_message_fitness);
        // Page 1 makes the first successful response clear the list before adding. The dialog is
        // shown only for this first load.
        mPageNo = 1;
        getFitNessList(true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down resets to page 1 so the response replaces the list. No dialog is shown, since
        // updateUI closes the refresh layout's own state.
        mPageNo = 1;
        getFitNessList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // mPageNo is not reset, so any records returned are appended after the current ones.
        getFitNessList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mRecordList directly, so that list must match the adapter rows one to
        // one.
        String fitNessId = String.valueOf(mRecordList.get(position).id);
        String fitNessName = mRecordList.get(position).name;
        EducationFitNessInfoActivity.setData(this, fitNessId, fitNessName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the one used when a response asks to log in again. On RESULT_OK
            // the list reloads from page 1 with the dialog.
            case 1:
                if (resultCode == RESULT_OK) {
                    mPageNo = 1;
                    llEmpty.setVisibility(View.GONE);
                    getFitNessList(true);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ends every request path. It closes the dialog, ends the refresh state with the given code,
     * redraws the adapter and shows llEmpty only when no records are held. Callers pass 0 after a
     * response, and 1 when offline or on failure.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mRecordList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /***
     * 获取体测记录列表
     */
    private void getFitNessList(boolean showDialog) {
        // When offline, a toast is shown and the refresh state closes as a failure.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            updateUI(1);
        } else {
            if (showDialog) {
                // updateUI dismisses the dialog unconditionally, so it is harmless when no dialog
                // was shown.
                mLoadingDialog.show(R.string.loading);
            }
            mBaseApi.getFitNessList(mUserService.getToken(mUserService.getAccount()), mStudentId, new DataCallBack<FitNessRecordModel>() {
                @Override
                public void success(FitNessRecordModel data, Response response) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            // Clearing happens only once a successful body arrives, so on failure
                            // or an error response the old rows stay visible.
                            if (mPageNo == 1) {
                                mRecordList.clear();
                            }
                            List<FitNessModel.FitNessInfo> list = data.fitNessInfoList;
                            lvFitNess.setCanPullUp(false);
                            if (list != null && !list.isEmpty()) {
                                // mPageNo advances only on a non-empty page. The API has no page
                                // parameter and answers every record, so pull-up stays off.
                                mPageNo++;
                                mRecordList.addAll(list);
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationFitNessListActivity.this, 1);
                            }
                        }
                    }
                    // Runs whether the body was null, an error or a success, so the dialog and
                    // refresh state are closed after every response.
                    updateUI(0);
                }

                @Override
                public void failure(RetrofitError error) {
                    // Unlike the offline path, a request failure shows no toast here.
                    updateUI(1);
                }
            });
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only iv_back is handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }

    }
}
