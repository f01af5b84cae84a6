/*
 * Shows one question-and-answer entry that is fetched from the server by its numeric id. setData
 * starts the activity with the id, and onCreate checks the id and binds the views. initView sets
 * the header and calls getNewsDetail, and a successful response fills the title, date and WebView
 * through setValue. The right-hand header label also works as a toggle for the WebView text size.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ProblemDetailModel;
import com.hj.education.model.ProblemModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.WebViewUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationProblemInfoActivity extends BaseActivity {

    @InjectView(R.id.content) WebView mWebView;
    @InjectView(R.id.date) TextView tvDate;
    @InjectView(R.id.title) TextView tvTitle;
    @InjectView(R.id.tv_right) TextView tvRight;
    @InjectView(R.id.tv_top_title) TextView tvTopTitle;

    /**
     * Entry id read from the intent; -1 means the extra was missing.
     */
    private int mId;
    /**
     * Set only from a successful response; setValue reads it, so it must be non-null before that
     * call.
     */
    private ProblemModel.ProblemDetail mProblemDetail;

    public static void setData(Context context, int id) {
        Intent intent = new Intent(context, EducationProblemInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mId = getIntent().getIntExtra("id", -1);
        // Finishing before setContentView means no views are bound, so nothing after this line may
        // touch them.
        if (mId < 0) { finish(); return; }

        setContentView(R.layout.education_activity_problem_info);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.difficult_parse_info);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("放大");

        getNewsDetail();
    }

    /**
     * 设置值
     */
    private void setValue() {
        tvTitle.setText(mProblemDetail.name);
        tvDate.setText(mProblemDetail.submitDate);
        // Rendering of the content string is handed to WebViewUtil together with this activity and
        // the bound WebView.
        WebViewUtil.loadSingleData(this, mWebView, mProblemDetail.content);
    }

    /**
     * 获取详细资料
     */
    private void getNewsDetail() {
        // When offline, only a toast is shown; no dialog is opened and no retry is scheduled.
        if (MNetWorkUtil.isNetworkConnected(this)) {
            mLoadingDialog.show(R.string.loading);
            // The token comes from the stored account, and the callback runs later, so
            // mProblemDetail stays null until then.
            mBaseApi.getProblemDetail(
                    mUserService.getToken(mUserService.getAccount()),
                    mId,
                    new DataCallBack<ProblemDetailModel>() {
                        @Override
                        public void success(ProblemDetailModel problemDetailModel, Response response) {
                            mLoadingDialog.dismiss();
                            // A null model, or a successful model without a detail, leaves the
                            // views empty and shows no message.
                            if (problemDetailModel != null) {
                                if (problemDetailModel.isSuccess()) {
                                    mProblemDetail = problemDetailModel.problemDetail;
                                    if (mProblemDetail != null) {
                                        setValue();
                                    }
                                } else {
                                    ToastUtil.showToast(problemDetailModel.responseMessage);
                                    if (problemDetailModel.isNeedLoginAgain()) {
                                        // Login is opened only when the response asks for it, with
                                        // request code 1.
                                        EducationLoginActivity.setDataForResult(
                                                EducationProblemInfoActivity.this,
                                                1);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network or parse failures close the dialog and show a toast.
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        } else {
            ToastUtil.showToast(R.string.network_unavaliable);
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The label text is itself the state. While it shows the first literal, a click
                // enlarges the text and swaps in the second, and the next click reverses that.
                // Both literals must therefore match the one set in initView.
                if (tvRight.getText().equals("放大")) {
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    tvRight.setText("正常");
                } else {
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    tvRight.setText("放大");
                }
                break;
        }
    }
}
