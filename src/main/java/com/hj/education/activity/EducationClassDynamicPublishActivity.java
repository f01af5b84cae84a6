/*
 * Screen for posting a class dynamic: text from the base gallery's edit box plus chosen images,
 * sent to one class and grade. submit checks the input, then either uploads the images one at a
 * time, each success starting the next, or goes straight to publishDynamic when there are no
 * images. Each upload result adds a server path to mServerPathList, and publishDynamic joins these
 * paths with commas into the post request. Teachers can change the target class through a picker
 * whose result arrives with request code 14. A successful post sends AddDynamicEvent on the bus
 * and closes the screen after one second.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationClassDynamicPublishActivity extends BaseGralleryActivity {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_send_all)
    TextView tvSendAll;
    @InjectView(R.id.tv_right)
    TextView tvTopRight;

    /**
     * Target class and grade. They start from setData's extras and are replaced by the picker
     * result.
     */
    private String mClazzId;
    private String mGradeId;
    private String mClazzName;
    private String mGradeName;

    public static void setData(Context context, String clazzId, String gradeId, String clazzName, String gradeName) {
        Intent intent = new Intent(context, EducationClassDynamicPublishActivity.class);
        intent.putExtra("mClazzId", clazzId);
        intent.putExtra("mGradeId", gradeId);
        intent.putExtra("mClazzName", clazzName);
        intent.putExtra("mGradeName", gradeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClazzId = getIntent().getStringExtra("mClazzId");
        mGradeId = getIntent().getStringExtra("mGradeId");
        mClazzName = getIntent().getStringExtra("mClazzName");
        mGradeName = getIntent().getStringExtra("mGradeName");
        // Without a class id the screen finishes before any layout is set, so initView never runs.
        if (TextUtils.isEmpty(mClazzId)) {
            finish();
        } else {
            setContentView(R.layout.education_activity_range_publish);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTopTitle.setText(R.string.title_class_dynamic);
        tvTopRight.setText(R.string.publish);
        tvTopRight.setVisibility(View.VISIBLE);

        // Only teachers see the control for choosing the send-to class.
        if (!mUserService.isTeacher()) {
            tvSendAll.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片,一次只能上传一张
     */
    private void uploadImage() {
        // If the dialog is already visible, its text is updated instead of showing it again. The
        // count starts at 1: mImageIndex 0 displays image 1.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        }
        // The upload reads mImageList and mTypedFileList at the same index, so submit must build
        // mTypedFileList in the same order as mImageList.
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // An empty returned path is skipped, so the post can carry fewer paths
                        // than there were images.
                        if (!TextUtils.isEmpty(data.data)) {
                            mServerPathList.add(data.data);
                        }
                        // Starting each upload from the previous callback keeps the uploads in
                        // sequence. For example, with 3 files, indexes 0 and 1 each start the next
                        // upload, and index 2 calls publishDynamic.
                        if (mImageIndex < mTypedFileList.size() - 1) {
                            mImageIndex++;
                            uploadImage();
                        } else {
                            publishDynamic();
                        }
                        String temp = getEdtContent().getText().toString();
                        getEdtContent().setText(temp);

                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(data.responseMessage);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 14:
                if (resultCode == RESULT_OK) {
                    // Empty names become "" so the label never shows null. For example, grade "G"
                    // and class "C" give send_all_to, two spaces, then "GC".
                    mClazzId = data.getStringExtra("mClazzId");
                    mGradeId = data.getStringExtra("mGradeId");
                    mClazzName = data.getStringExtra("mClazzName");
                    mGradeName = data.getStringExtra("mGradeName");
                    if (TextUtils.isEmpty(mClazzName)) {
                        mClazzName = "";
                    }
                    if (TextUtils.isEmpty(mGradeName)) {
                        mGradeName = "";
                    }
                    tvSendAll.setText(getString(R.string.send_all_to) + "  " + mGradeName + mClazzName);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 发布日志
     */
    private void publishDynamic() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(R.string.uploading);
        } else {
            mLoadingDialog.show(R.string.uploading);
        }
        // A comma goes before each path after the first, so ["a", "b"] becomes "a,b". An empty
        // list sends "".
        StringBuffer sb = new StringBuffer();
        if (!mServerPathList.isEmpty()) {
            for (String path : mServerPathList) {
                if (sb.length() != 0) {
                    path = "," + path;
                }
                sb.append(path);
            }
        }
        // submit sets mContent before this call; the school id comes from the stored user detail.
        mBaseApi.publishDynamic(mUserService.getToken(mUserService.getAccount()), mClazzId, sb.toString(), mContent, mUserService.getUserDetail().schoolInfo.schoolId, mGradeId, new DataCallBack<DynamicCommitModel>() {
            @Override
            public void success(DynamicCommitModel dynamicCommitModel, Response response) {
                mLoadingDialog.dismiss();
                if (dynamicCommitModel != null) {
                    ToastUtil.showToast(dynamicCommitModel.responseMessage);
                    if (dynamicCommitModel.isSuccess()) {
                        EducationBus.bus.post(new EducationEvent.AddDynamicEvent());
                        // Closing is delayed 1000 ms so the server's message toast can be seen;
                        // the toast is cancelled on exit.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.cancelToast();
                                finish();
                            }
                        }, 1000);
                    } else if (dynamicCommitModel.isNeedLoginAgain()) {
                        EducationLoginActivity.setDataForResult(EducationClassDynamicPublishActivity.this, 1);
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

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_all:
                EducationChooseGradeClazzActivityNew20151211.setDataForResult(this);
                break;
            case R.id.tv_right:
                submit();
                break;
        }
        // The base class still receives every click after the cases handled here.
        super.onNoDoubleClick(v);
    }

    private void submit() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The content is trimmed, so whitespace-only text counts as empty and then needs at
            // least one image.
            mContent = getEdtContent().getText().toString().trim();
            if (TextUtils.isEmpty(mContent) && mImageList.isEmpty()) {
                ToastUtil.showToast(R.string.publish_dynamic_content_message);
            } else {
                if (!mImageList.isEmpty()) {
                    // Resets the upload state so a repeated submit starts from the first image,
                    // with no paths left over from an earlier attempt.
                    mImageIndex = 0;
                    mServerPathList.clear();
                    mTypedFileList.clear();
                    for (ImageModel.Image image : mImageList) {
                        mTypedFileList.add(ImageUtil.getTypedFile(image.localPath));
                    }
                    uploadImage();
                } else {
                    // Cleared so no earlier paths are attached to a text-only post.
                    mServerPathList.clear();
                    publishDynamic();
                }
            }
        }
    }

    @Override
    public int getMax() {
        return 9;
    }
}
