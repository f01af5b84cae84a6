/*
 * Shows the scores of one fitness test record. onCreate closes the screen when the fitNessId extra
 * is empty. Otherwise it binds the views, and initView sets the title and calls getFitNessInfo,
 * which sends the user's token and the id through mBaseApi. A successful response stores the
 * record in mFitNessInfo, and setValue writes each score through changeScoreStyle, which enlarges
 * the digits. A failed response shows the server message and may open login for a result.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.FitNessModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 体测详情
 */

public class EducationFitNessInfoActivity extends BaseActivity {

    /**
     * The extra keys "fitNessId" and "fitNessName" must match what onCreate reads; an empty id
     * makes the new screen close itself at once.
     */
    public static void setData(Context context, String fitNessId, String fitNessName) {
        Intent intent = new Intent(context, EducationFitNessInfoActivity.class);
        intent.putExtra("fitNessId", fitNessId);
        intent.putExtra("fitNessName", fitNessName);
        context.startActivity(intent);
    }

    private String mFitNessId;
    private String mFitNessName;

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_lung)
    TextView tvLung;
    @InjectView(R.id.tv_fifty)
    TextView tvFifty;
    @InjectView(R.id.tv_seat)
    TextView tvSeat;
    @InjectView(R.id.tv_four_hundred)
    TextView tvFourHundred;
    @InjectView(R.id.tv_sit_up)
    TextView tvSitUp;
    @InjectView(R.id.tv_jump_rope)
    TextView tvJumpRope;
    @InjectView(R.id.tv_eight_hundred)
    TextView tvEightHundred;
    @InjectView(R.id.tv_kilometre)
    TextView tvKilometre;
    @InjectView(R.id.tv_pull_up)
    TextView tvPullUp;

    /**
     * Stays null until a successful response carries a record, and setValue checks it before
     * reading any score.
     */
    private FitNessModel.FitNessInfo mFitNessInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFitNessId = getIntent().getStringExtra("fitNessId");
        mFitNessName = getIntent().getStringExtra("fitNessName");
        // Finishing before setContentView means the views are never bound and no request is sent,
        // so nothing on this path may touch the TextView fields.
        if (TextUtils.isEmpty(mFitNessId)) {
            finish();
        } else {
            setContentView(R.layout.education_activity_fit_ness_info);
            // Views must be bound before initView, which writes tvTopTitle and starts the request
            // whose callback fills the other fields.
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.fit_ness_info);
        getFitNessInfo();
    }

    private void setValue() {
        // The name comes from the intent extra, not from the response.
        tvName.setText(mFitNessName);
        if (mFitNessInfo != null) {
            // The student_name string is used as a format pattern with studentName as its
            // argument.
            tvUsername.setText(String.format(getResources().getString(R.string.student_name), mFitNessInfo.studentName));
            //身高
            changeScoreStyle(tvHeight, mFitNessInfo.height);
            //体重
            changeScoreStyle(tvWeight, mFitNessInfo.weight);
            //肺活量
            changeScoreStyle(tvLung, mFitNessInfo.lung);
            //50米
            changeScoreStyle(tvFifty, mFitNessInfo.fiftyMeters);
            //坐位体前屈
            changeScoreStyle(tvSeat, mFitNessInfo.seat);
            //400米
            changeScoreStyle(tvFourHundred, mFitNessInfo.fourHundredMeters);
            //仰卧起坐
            changeScoreStyle(tvSitUp, mFitNessInfo.sitUps);
            //跳绳
            changeScoreStyle(tvJumpRope, mFitNessInfo.jumpRope);
            //800米
            changeScoreStyle(tvEightHundred, mFitNessInfo.eightHundredMeters);
            //公里
            changeScoreStyle(tvKilometre, mFitNessInfo.kilometreMeters);
            //引体向上
            changeScoreStyle(tvPullUp, mFitNessInfo.pullUps);
        }
    }

    /***
     * 改变成绩中文字与数字的显示
     */
    private void changeScoreStyle(TextView view, String score) {
        // Empty or null scores clear the view. Otherwise each digit gets its own larger black span
        // while other characters keep the default style. For "12.5s", spans cover indexes 0, 1 and
        // 3, and '.' and 's' stay plain.
        if (!TextUtils.isEmpty(score)) {
            //数字的位置
            List<Integer> list = new ArrayList<>();
            char[] s = score.toCharArray();
            for (int i = 0; i < s.length; i++) {
                if (Character.isDigit(s[i])) {
                    list.add(i);
                }
            }

            SpannableStringBuilder sb = new SpannableStringBuilder(score);
            for (Integer index : list) {
                // New span objects are made for every digit because setting the same span object
                // again on a Spannable moves it instead of adding a second range.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.drawable.color_black));
                int i;
                // For the last character, score.length() equals index + 1, so both branches give a
                // one-character range ending just past the digit.
                if (index < score.length() - 1) {
                    i = index + 1;
                } else {
                    i = score.length();
                }
                sb.setSpan(colorSpan, index, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(sizeSpan, index, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(sb);
        } else {
            // Clears any earlier text so a missing score shows nothing.
            view.setText("");
        }
    }

    /***
     * 获取详情
     */
    private void getFitNessInfo() {
        // When offline, only a toast is shown; no request is made, so the score views stay empty.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The dialog opened here is dismissed first in both success and failure.
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getFitNessInfo(mUserService.getToken(mUserService.getAccount()) , mFitNessId, new DataCallBack<FitNessModel>() {
                @Override
                public void success(FitNessModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        if (data.isSuccess()) {
                            mFitNessInfo = data.fitNessInfo;
                            if (mFitNessInfo != null) {
                                setValue();
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                            // Opens login for a result with request code 1 after the toast has
                            // shown the server message.
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationFitNessInfoActivity.this, 1);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network error closes the dialog and shows a message.
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(R.string.network_unavaliable);
                }
            });
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only iv_back is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }

    }
}
