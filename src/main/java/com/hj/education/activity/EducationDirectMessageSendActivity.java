/*
 * Composes and sends a direct message to one recipient whose id and role arrive as Intent extras.
 * submit checks the network and the trimmed text, then either uploads the picked images one at a
 * time through uploadImage or goes straight to sendMessage. uploadImage calls itself from each
 * successful response, moving mImageIndex forward and collecting the returned server paths. After
 * the last image it hands over to sendMessage, which joins the paths and posts the message. The
 * loading dialog, image lists, index and content are inherited fields shared by these steps.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 发送点对点信息
 */
public class EducationDirectMessageSendActivity extends BaseGralleryActivity {

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.btn_submit)
    Button btnSend;

    /**
     * Recipient id; like mTargetType it must parse as an int, since sendMessage passes both
     * through Integer.parseInt.
     */
    private String mTargetId;
    /**
     * 接收人的角色
     */
    private String mTargetType;

    public static void setData(Context context, String targetId, String targetType) {
        Intent intent = new Intent(context, EducationDirectMessageSendActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTargetId = getIntent().getStringExtra("targetId");
        mTargetType = getIntent().getStringExtra("targetType");
        // Without both extras there is nobody to send to, so the screen closes before any layout
        // or views are set up.
        if (TextUtils.isEmpty(mTargetId) || TextUtils.isEmpty(mTargetType)) {
            finish();
            return;
        }

        setContentView(R.layout.education_activity_send_message);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {

        super.initView();

        tvTopTitle.setText(R.string.send_message);
    }

    /**
     * Fixed at 3 for this screen; the base gallery class reads it through getMax.
     */
    @Override
    public int getMax() {
        return 3;
    }

    private void uploadImage() {
        if (mLoadingDialog.isShowing()) {
            // The dialog shows a 1-based position, so mImageIndex 0 displays as image 1; the open
            // dialog is reused between images instead of being shown again.
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        }

        String token = mUserService.getToken(mUserService.getAccount());

        // Uploads the file at mImageIndex with the extension of the matching picked image, so
        // mImageList and mTypedFileList must be in the same order, as submit builds them.
        mBaseApi.uploadImage(token, mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {

            @Override
            public void success(DataModel result, Response response) {
                if (result != null) {

                    if (result.isSuccess()) {

                        if (!TextUtils.isEmpty(result.data)) {
                            mServerPathList.add(result.data);
                        }

                        // With three files the indices run 0, 1, 2; after index 2 succeeds, 2 < 2
                        // is false and sendMessage runs. An empty data value is skipped but the
                        // chain still continues.
                        if (mImageIndex < mTypedFileList.size() -1) {
                            mImageIndex++;
                            uploadImage();
                        } else {
                            sendMessage();
                        }

                        //重新设置输入框内容
                        String temp = getEdtContent().getText().toString();
                        getEdtContent().setText(temp);

                    } else {
                        // A failed response stops the chain: the remaining images are not uploaded
                        // and no message is sent.
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(result.responseMessage);
                        if (result.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationDirectMessageSendActivity.this, 1);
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

    private void sendMessage() {

        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(R.string.uploading);
        } else {
            mLoadingDialog.show(R.string.uploading);
        }

        String token = mUserService.getToken(mUserService.getAccount());

        // Joins server paths with commas and no trailing separator, e.g. ["x","y"] gives "x,y"; an
        // empty list gives an empty string for text-only messages.
        StringBuffer pathBuffer = new StringBuffer();
        if (!mServerPathList.isEmpty()) {
            for (String path : mServerPathList) {
                if (pathBuffer.length() != 0) {
                    path = "," + path;
                }
                pathBuffer.append(path);
            }
        }

        // mContent was set by submit before any upload started, so the text sent is what was in
        // the input at submit time.
        mBaseApi.sendDirectMessage(token, Integer.parseInt(mTargetId), pathBuffer.toString(), mContent, 3, Integer.parseInt(mTargetType), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel result, Response response) {
                mLoadingDialog.dismiss();

                if (result != null) {
                    ToastUtil.showToast(result.responseMessage);
                    if (result.isSuccess()) {
                        EducationBus.bus.post(new EducationEvent.AddDirectMessageEvent());
                        // Finishing is delayed by one second so the response message toast stays
                        // visible, and the toast is cancelled as the screen closes. The
                        // AddDirectMessageEvent is posted first so listeners can react to the new
                        // message.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.cancelToast();
                                finish();
                            }
                        }, 1000);
                    } else if (result.isNeedLoginAgain()) {
                        EducationLoginActivity.setDataForResult(EducationDirectMessageSendActivity.this, 1);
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


    private void submit() {

        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }

        mContent = getEdtContent().getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showToast(R.string.publish_dynamic_content_message);
            return;
        }

        // Each submit restarts from index 0 and clears the previous run's path and file lists, so
        // a retry after a failed upload does not carry over old server paths or files.
        if (!mImageList.isEmpty()) {
            mImageIndex = 0;
            mServerPathList.clear();
            mTypedFileList.clear();
            for (ImageModel.Image image : mImageList) {
                mTypedFileList.add(ImageUtil.getTypedFile(image.localPath));
            }
            uploadImage();
        } else {
            // Clearing here keeps paths from an earlier attempt out of a text-only message.
            mServerPathList.clear();
            sendMessage();
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
        // Every click, including submit, is also handed on to the base class.
        super.onNoDoubleClick(v);
    }
}
