/*
 * Lets the user send a feedback text with picked images. The submit button reaches submit through
 * onNoDoubleClick. If there are images, submit starts a chain in which each upload's success
 * callback calls uploadImage again for the next index. After the last image it calls feedback,
 * which posts the text with the collected server paths joined by commas. Without images, submit
 * calls feedback directly. The image lists, index and loading dialog come from the base gallery
 * class and are shared by all three steps. A successful post closes the screen, and an expired
 * session opens the login screen.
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
import com.hj.education.model.DataModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationFeedbackActivity extends BaseGralleryActivity {
    @InjectView(R.id.tv_top_title) TextView tvTopTitle;

    /**
     * Starts the screen without extras.
     */
    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_feedback);
        // Injection must follow setContentView so the views exist, and it must precede initView,
        // which writes to tvTopTitle.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        // The base gallery setup runs before the title is set.
        super.initView();
        tvTopTitle.setText(R.string.feedback);
    }

    private void submit() {
        // Checking the network before touching the lists leaves the previous state unchanged when
        // offline.
        if(!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        if(!mImageList.isEmpty()) {
            // Resetting the index and both lists means a repeated submit neither reuses server
            // paths nor uploads files from an earlier attempt.
            mImageIndex = 0;
            mServerPathList.clear();
            mTypedFileList.clear();
            for(ImageModel.Image file : mImageList) {
                // Each typed file sits at the same index as its image, so uploadImage can read the
                // extension and the file with one index.
                mTypedFileList.add(ImageUtil.getTypedFile(file.localPath));
            }
            uploadImage();
        } else {
            // With no images, the joined path string sent by feedback is empty.
            mServerPathList.clear();
            feedback();
        }
    }
    private void feedback() {
        // Reached directly or after the last upload, when the dialog may still be showing, so
        // every early return dismisses it.
        String feedback = getEdtContent().getText().toString();
        if(TextUtils.isEmpty(feedback)) {
            mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.hint_content);
            return;
        }
        if(!MNetWorkUtil.isNetworkConnected(this)) {
            mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // Joins paths with commas, adding the comma only when something is already appended. For
        // example, ["a","b"] gives "a,b".
        StringBuffer sb = new StringBuffer();
        if(!mServerPathList.isEmpty()) {
            for(String path : mServerPathList) {
                if(sb.length() != 0) {
                    path = "," + path;
                }
                sb.append(path);
            }
        }
        mLoadingDialog.show(R.string.uploading);
        // Uploads are finished here, so the typed files are no longer needed.
        mTypedFileList.clear();
        mBaseApi.feedback(mUserService.getToken(mUserService.getAccount()),
                feedback, mUserService.getDeviceType(), sb.toString(),
                new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                mLoadingDialog.dismiss();
                // A null body dismisses the dialog and shows nothing.
                if(data != null) {
                    ToastUtil.showToast(data.responseMessage);
                    if(data.isSuccess()) {
                        EducationFeedbackActivity.this
                                .overridePendingTransition(R.anim.slide_right_out,
                                        R.anim.slide_left_in);
                        EducationFeedbackActivity.this.finish();
                    } else if(data.isNeedLoginAgain()) {
                        // Opens login with request code 1 when the server says the session must be
                        // renewed.
                        EducationLoginActivity.setDataForResult(EducationFeedbackActivity.this, 1);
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

    private void uploadImage() {
        // The label shows the 1-based image number; index 0 shows 1. The text is updated if the
        // dialog is already up from the previous image.
        if(mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format
                    (getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        } else {
            mLoadingDialog.show(String.format
                    (getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        }
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()),
                mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex),
                new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                if(data != null) {
                    if(data.isSuccess()) {
                        // An empty returned path is skipped, so the joined list can hold fewer
                        // entries than there were images.
                        if(!TextUtils.isEmpty(data.data)) {
                            mServerPathList.add(data.data);
                        }
                        // With three files, indices 0, 1 and 2 upload in turn. After index 2, the
                        // test 2 < 2 fails and feedback runs.
                        if(mImageIndex < mTypedFileList.size() - 1) {
                            mImageIndex ++;
                            uploadImage();
                        } else {
                            feedback();
                        }
                    } else {
                        // A server refusal stops the chain; later images are not uploaded and no
                        // feedback is posted.
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(data.responseMessage);
                        if(data.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationFeedbackActivity.this, 1);
                        }
                    }
                } else {
                    mLoadingDialog.dismiss();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // A network failure also ends the chain without posting feedback.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }

    @Override
    public int getMax() {
        // Returns 1 to the base gallery class.
        return 1;
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            EducationFeedbackActivity.this.submit();
            break;
        default:
            break;
        }
        // Runs for every click after the switch, so the base class still handles its own views.
        super.onNoDoubleClick(v);
    }
}
