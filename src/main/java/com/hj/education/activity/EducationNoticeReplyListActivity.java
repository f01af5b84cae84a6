/*
 * Shows the replies to one notice as a paged, pull-to-refresh list, with a text box for posting a
 * new reply that can be addressed to another user. The notice id arrives in the "id" extra written
 * by setData, and initView wires the listeners and loads page 1. getReplyList requests page
 * mPageNo of size mPageSize, replaces the list when page 1 answers, appends later pages and
 * advances mPageNo; updateUI then closes the dialog and the pull state and toggles the empty view.
 * The submit button posts the text with toucherID and reloads from page 1. mPageNo, mPageSize,
 * mLoadingDialog, mBaseApi and mUserService are inherited from BaseActivity.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationNoticeReplyListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationNoticeReplyListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Holds every loaded reply. It is handed to the adapter in initView, and updateUI calls
     * notifyDataSetChanged after each change to it.
     */
    private List<NoticeReplyModel.NoticeReply> mReplyList = new ArrayList<>();
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.edt_evaluation)
    EditText edtReply;
    @InjectView(R.id.content_view)
    PullableListView lvNotice;
    private EducationNoticeReplyListAdapter mAdapter;
    /**
     * The notice id read from the "id" extra; it is 0 when the extra is absent.
     */
    int NewsDetailID;
    /**
     * Id of the user the next reply is addressed to; 0 means a plain reply with no addressee.
     */
    private int toucherID;

    /**
     * Starts this screen for the notice with the given id, stored under the "id" extra that
     * initView reads back.
     */
    public static void setData(Context mContext, int id) {
        Intent intent = new Intent(mContext, EducationNoticeReplyListActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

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
        setContentView(R.layout.education_activity_notice_reply_list);
        ButterKnife.inject(this);
        initView();
    }


    /**
     * Addresses the next reply to the given user by putting the name in the hint and keeping the
     * id for submit.
     */
    public void showEvaluationEditLayout(String s, int mReplyUserId) {
        edtReply.setHint(getString(R.string.hint_reply_name, s));
        toucherID = mReplyUserId;
    }

    public void showEvaluationEditLayout() {
        edtReply.setHint(getString(R.string.hint_reply));
        toucherID = 0;
    }

    @Override
    protected void initView() {
        NewsDetailID = getIntent().getIntExtra("id", 0);
        tvTopTitle.setText(R.string.notice);
        refreshView.setOnRefreshListener(this);
        // Tapping the box switches back to a plain reply, dropping any addressee picked from the
        // list.
        edtReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluationEditLayout();
            }
        });
        mAdapter = new EducationNoticeReplyListAdapter(this);
        mAdapter.setDatas(mReplyList);
        lvNotice.setAdapter(mAdapter);
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserModel.UserDetail userDetail = mUserService.getUserDetail();
                // Clicking one of the current user's own replies does nothing. userInfo.id is a
                // string, and Integer.parseInt throws NumberFormatException if it is not numeric.
                if (userDetail != null && mReplyList.get(position).UserId != Integer.parseInt(userDetail.userInfo.id)) {
                    showEvaluationEditLayout(mReplyList.get(position).UserName, mReplyList.get(position).UserId);
                    edtReply.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) edtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput opens the keyboard when it is hidden, so the user can type
                    // at once.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        getData();

    }


    /**
     * Full reload: starts at page 1 with the loading dialog and keeps the empty view hidden until
     * updateUI decides.
     */
    private void getData() {
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getReplyList(true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to page 1 makes the success callback clear the list; no dialog is shown
        // because the pull header shows progress.
        mPageNo = 1;
        getReplyList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Leaves mPageNo as it is, since the last successful load already advanced it to the next
        // page.
        getReplyList(false);
    }

    /**
     * The state passed to completed is 0 after any server response and 1 when offline or when the
     * request failed. The dialog is dismissed even if it was never shown.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mReplyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the code used to open the login screen when the server asks for a
            // new login. A successful login reloads from page 1.
            case 1:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When offline, a toast is shown, the loading state is closed and no request is made.
     */
    private void getReplyList(boolean show) {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            updateUI(1);
            return;
        }
        if (show) {
            mLoadingDialog.show(R.string.loading);
        }
        mBaseApi.getNoticeReplyList(mUserService.getToken(mUserService.getAccount()), NewsDetailID, mPageSize, mPageNo, new DataCallBack<NoticeReplyModel>() {
            @Override
            public void success(NoticeReplyModel data, Response response) {
                if (data != null) {
                    if (data.isSuccess() && data.footPrintList != null) {
                        List<NoticeReplyModel.NoticeReply> mResultData = data.footPrintList;
                        // mPageNo is read when the response arrives, so the list is replaced only
                        // when page 1 answers.
                        if (mPageNo == 1) {
                            mReplyList.clear();

                        }
                        // Pull-up stays enabled only after a full page. For example, with
                        // mPageSize 10, a reply of 7 items disables it.
                        lvNotice.setCanPullUp(mResultData != null && mResultData.size() >= mPageSize);
                        if (mResultData != null && !mResultData.isEmpty()) {
                            // The page advances only on a non-empty result, so another load-more
                            // asks for the same page again.
                            mPageNo++;
                            mReplyList.addAll(mResultData);
                        }
                    } else if (data.isNeedLoginAgain()) {
                        ToastUtil.showToast(data.responseMessage);
                        EducationLoginActivity.setDataForResult(EducationNoticeReplyListActivity.this, 1);
                    }
                }
                // Runs after every response, including a null body, a failure flag or a re-login
                // request.
                updateUI(0);
            }

            @Override
            public void failure(RetrofitError error) {
                updateUI(1);
            }
        });
    }

    /**
     * The steps run in order: network check, then show the dialog, then check the text. An empty
     * text must therefore dismiss the dialog itself.
     */
    private void addNoticePostComment(int toucherID) {

        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        } else {
            mLoadingDialog.show();
        }
        String s = edtReply.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast(R.string.hint_reply);
            mLoadingDialog.dismiss();
            return;
        }
        mBaseApi.addNoticePostComment(mUserService.getToken(mUserService.getAccount()), NewsDetailID, s, toucherID, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // On success this posts AddFootPrintReplyEvent, clears the box and reloads
                        // page 1 without a new dialog. The dialog shown above is closed by
                        // updateUI when that reload ends.
                        EducationBus.bus.post(new EducationEvent.AddFootPrintReplyEvent());
                        edtReply.getText().clear();
                        mPageNo = 1;
                        getReplyList(false);
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                        mLoadingDialog.dismiss();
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

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // The keyboard is hidden as soon as the request starts, not when it completes.
                addNoticePostComment(toucherID);
                InputMethodManager inputManager = (InputMethodManager) edtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edtReply.getWindowToken(), 0);
                break;
        }
    }
}
