/*
 * Lets a user publish a growth-footprint entry with a title, text and pictures for one school
 * roll. Callers start it through setData with the roll id and an optional type name, and a type
 * can also arrive later from the type picker through onActivityResult. Submitting validates the
 * input, uploads the chosen images one at a time into mServerPathList, then sends one publish
 * request with the joined paths. mImageIndex, mTypedFileList and mServerPathList are shared by the
 * asynchronous callbacks, so submit resets them before each run.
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
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 成长足迹发布
 */
public class EducationFootPrintPublishFromCommonActivity extends BaseGralleryActivity {

    @InjectView(R.id.edt_title)
    TextView edtTitle;
    @InjectView(R.id.tv_send_all)
    TextView tvSendAll;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private String mTitle;
    private String mSchoolRollId;
    private String typeName;

    /**
     * An empty or null roll id makes onCreate close the screen at once; a non-empty typeName hides
     * the type picker.
     */
    public static void setData(Context context, String mSchoolRollId, String typeName) {
        Intent intent = new Intent(context, EducationFootPrintPublishFromCommonActivity.class);
        intent.putExtra("schoolRollId", mSchoolRollId);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSchoolRollId = getIntent().getStringExtra("schoolRollId");
        typeName = getIntent().getStringExtra("typeName");
        // Finishing before setContentView and returning keeps ButterKnife.inject and initView from
        // running on a screen that is closing.
        if (TextUtils.isEmpty(mSchoolRollId)) {
            finish();
            return;
        }

        setContentView(R.layout.education_activity_foot_print_publish_from_common);
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTopTitle.setText(R.string.title_foot_publish);
        // A type supplied by the caller is fixed here, and submit then finds typeName already set.
        if(!TextUtils.isEmpty(typeName)){        //若首先选择过类型，则隐藏
            tvSendAll.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the image at mImageIndex; its success callback either recurses for the next index or
     * calls publishFootPrint after the last. With three images the indexes run 0, 1, 2 and the
     * dialog shows 1, 2, 3; at index 2 the test 2 < 3 - 1 fails, so publishing starts.
     */
    private void uploadImage() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), (mImageIndex + 1)));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), (mImageIndex + 1)));
        }

        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mImageList.get(mImageIndex).extension,
                mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                if (dataModel != null) {
                    if (dataModel.isSuccess()) {
                        // An empty path is skipped but the chain still continues, so fewer paths
                        // than images can be published.
                        if (!TextUtils.isEmpty(dataModel.data)) {
                            mServerPathList.add(dataModel.data);
                        }

                        if (mImageIndex < mTypedFileList.size() - 1) {
                            mImageIndex++;
                            uploadImage();
                        } else {
                            publishFootPrint();
                        }

                        String temp = getEdtContent().getText().toString();
                        getEdtContent().setText(temp);
                    } else {
                        mLoadingDialog.dismiss();

                        ToastUtil.showToast(dataModel.responseMessage);

                        if (dataModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationFootPrintPublishFromCommonActivity.this, 1);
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

    /**
     * Sends the entry with the current title, content, roll id and typeName; the third argument is
     * always empty and the fixed 1 is passed unchanged.
     */
    private void publishFootPrint() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(R.string.uploading);
        } else {
            mLoadingDialog.show(R.string.uploading);
        }
        
        final String token = mUserService.getToken(mUserService.getAccount());
        StringBuffer sb = new StringBuffer();
        // Joins the uploaded paths with commas, for example ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg"; with no images the string is empty.
        if (!mServerPathList.isEmpty()) {
            for (String path : mServerPathList) {
                if (sb.length() == 0) {
                    sb.append(path);
                } else {
                    sb.append("," + path);
                }
            }
        }

        mBaseApi.publishFootPrintV3(token, mSchoolRollId, "", mTitle, mContent, sb.toString(), 1, typeName, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();

                if (dataModel != null) {
                    // On success an AddFootPrintEvent is posted on EducationBus and the screen
                    // closes after a 500 ms delay through mHandler.
                    if (dataModel.isSuccess()) {
                        EducationBus.bus.post(new EducationEvent.AddFootPrintEvent());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else if (dataModel.isNeedLoginAgain()) {
                        EducationLoginActivity.setData(EducationFootPrintPublishFromCommonActivity.this);
                    }

                    // The server message is shown whether or not the publish succeeded; a null
                    // body shows nothing.
                    ToastUtil.showToast(dataModel.responseMessage);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }
    /**
     * Checks run in order: network, type, title, then content. The first failure only shows a
     * toast and returns. Title and content are trimmed, so whitespace-only input counts as empty.
     */
    private void submit() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else if (TextUtils.isEmpty(typeName)) {
            ToastUtil.showToast("请选择成长足迹的类型");
        } else {
            mTitle = edtTitle.getText().toString().trim();
            if (TextUtils.isEmpty(mTitle)) {
                ToastUtil.showToast(R.string.hint_foot_title);
            } else {
                mContent = getEdtContent().getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    ToastUtil.showToast(R.string.hint_student_content);
                } else {
                    // Without images the path list is cleared, so publishFootPrint sends an empty
                    // image string. Otherwise one typed file is built per image in list order and
                    // uploading starts at index 0.
                    if (mImageList.isEmpty()) {
                        mServerPathList.clear();
                        publishFootPrint();
                    } else {
                        mImageIndex = 0;
                        mServerPathList.clear();
                        mTypedFileList.clear();
                        for (ImageModel.Image image : mImageList) {
                            mTypedFileList.add(ImageUtil.getTypedFile(image.localPath));
                        }

                        uploadImage();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 16 is the one
                // EducationFootPrintTypeListPublishSubActivity.setDataForResult uses, so this is
                // the picked type, which also satisfies the type check in submit.
                case 16:   //类型选择返回
                    typeName = data.getStringExtra("typeName");
                    // Only a type choice sets the label; image picks (2, 3, 4, 12) leave it.
                    tvSendAll.setText(getString(R.string.foot_print_type) + "  " + typeName);
                    break;
            }
        }
        // The base class is called after the switch for every request code, including 16.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_send_all:
                EducationFootPrintTypeListPublishSubActivity.setDataForResult(this, mSchoolRollId);
                break;
        }

        super.onNoDoubleClick(v);
    }
    /**
     * Overrides the base gallery's maximum with 3 for this screen.
     */
    @Override
    public int getMax() {
        return 3;
    }
}
