/*
 * Shows the name and submit date of one online video and lets the user open its content in an
 * external video player. The video is chosen by an integer id passed in the starting Intent.
 * onCreate reads the id, inflates the layout, binds the views and calls initView. initView sets
 * the header and requests the detail using the current account's token. The asynchronous callback
 * fills mVideoDetail and the two text views. The play button reads the same field, so it does
 * nothing until a load has succeeded.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.VideoDetailModel;
import com.hj.education.model.VideoModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 视频在线播放信息Activity
 */
public class EducationVideoOnlineInfoActivity extends BaseActivity {
    /**
     * Stays null until a successful reply carries a non-null detail, so both setValue and the play
     * handler only ever see a loaded value.
     */
    private VideoModel.VideoDetail mVideoDetail;
    private int mId;

    @InjectView(R.id.title)
    TextView tvTitle;
    @InjectView(R.id.date)
    TextView tvDate;

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * 跳转到该页面
     */
    public static void setData(Context ctx, int id) {
        // Opening the screen through this method puts the id under the "id" extra that onCreate
        // reads.
        Intent intent = new Intent(ctx, EducationVideoOnlineInfoActivity.class);
        intent.putExtra("id", id);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, so any negative id finishes the activity before a layout is
        // set or views are bound.
        mId = getIntent().getIntExtra("id", -1);
        if (mId < 0) {
            finish();
        } else {
            setContentView(R.layout.education_activity_video_online_info);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.class_online_info);
        getVideoDetail();
    }


    private void setValue() {
        tvTitle.setText(mVideoDetail.name);
        tvDate.setText(mVideoDetail.submitDate);

    }


    @Override
    public void onBackPressed() {
        // The loading dialog and any visible toast are closed before the normal back handling
        // runs, so neither outlives the screen.
        mLoadingDialog.dismiss();
        ToastUtil.cancelToast();
        super.onBackPressed();
    }

    private void getVideoDetail() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The dialog is shown only on this branch. Both callback paths dismiss it, including a
            // success that carries a null model.
            mLoadingDialog.show(R.string.loading);
            String token = mUserService.getToken(mUserService.getAccount());
            mBaseApi.getVideoDetail(token, mId, new DataCallBack<VideoDetailModel>() {
                @Override
                public void success(VideoDetailModel model, Response response) {
                    mLoadingDialog.dismiss();
                    if (model != null) {
                        if (model.isSuccess()) {
                            mVideoDetail = model.videoDetail;
                            if (mVideoDetail != null) {
                                setValue();
                            }
                        } else {
                            // An unsuccessful reply shows the server's message. When the server
                            // also asks for a new login, the login screen is started for a result
                            // with request code 1.
                            ToastUtil.showToast(model.responseMessage);
                            if (model.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationVideoOnlineInfoActivity.this, 1);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure closes the dialog, shows a message and leaves the fields empty.
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(R.string.network_unavaliable);
                }
            });
        }
    }

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.playing:
                if (mVideoDetail != null) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(Uri.parse(mVideoDetail.content), "video/*");
                    startActivity(it);
                }
                break;
        }
    }
}
