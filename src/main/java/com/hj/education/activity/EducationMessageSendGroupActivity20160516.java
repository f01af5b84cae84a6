/*
 * Composes one text message for a group of receivers and sends it, optionally with images uploaded
 * first. Receivers come back from picker activities in onActivityResult and are stored either as
 * individual ids or as one area id (grade, class or school); each picker result clears the other
 * field. submit checks the network and the text, then uploads images one at a time through
 * uploadImage, collecting server paths, and sendMessage posts the text with those paths joined by
 * commas. A successful send broadcasts an AddDirectMessageEvent and closes the screen. The image
 * lists, the upload index and mContent are state shared across these steps.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationMessageSendAdapter20160516;
import com.hj.education.cache.CacheUtils;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.ImageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.luminous.pick.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class EducationMessageSendGroupActivity20160516 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh_view) PullToRefreshLayout refreshView;
    @InjectView(R.id.edt_content) EditText edtContent;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;
    @InjectView(R.id.tv_empty) TextView tvEmpty;
    @InjectView(R.id.rl_photo_cover) RelativeLayout rlCover;
    @InjectView(R.id.btn_from_camera) Button btn0;
    @InjectView(R.id.content_view) PullableListView lvMessage;
    @InjectView(R.id.tv_receivers) TextView tvReceivers;

    @InjectView(R.id.tv_top_title) TextView tvTopTitle;
    @InjectView(R.id.btn_submit) Button btnSend;
    @InjectView(R.id.ll_photo_cover) LinearLayout llCover;
    @InjectView(R.id.btn_from_gallery) Button btn1;

    /**
     * Id of the grade, class or school the message goes to; null when the message goes to the
     * individuals in ids.
     */
    String area;
    /**
     * Comma-free string of receiver ids exactly as a picker returned it under "ids"; null when
     * area is used instead.
     */
    String ids;

    private EducationMessageSendAdapter20160516 mAdapter;

    /**
     * Images picked so far; entry i here matches entry i of mTypedFileList while an upload runs.
     */
    protected List<ImageModel.Image> mImageList = new ArrayList<>();
    /**
     * Paths returned by the server for uploaded images. Empty responses are skipped, so this can
     * hold fewer entries than there are images.
     */
    protected List<String> mServerPathList = new ArrayList<>();
    protected List<TypedFile> mTypedFileList = new ArrayList<>();
    private List<MessageDetailModel.MessageDetail> mMessageList = new ArrayList<>();

    /**
     * Trimmed text captured by submit, so sendMessage sends what was typed at submit time even if
     * the field changes during uploads.
     */
    protected String mContent;
    /**
     * Index of the image currently uploading; reset to 0 by submit and advanced only after a
     * successful upload.
     */
    protected int mImageIndex;
    /**
     * Path the camera app writes to. It is kept across recreation because the activity may be
     * destroyed while the camera is in front, and the take-photo result reads it.
     */
    protected String sPhotoFile;

    protected Animation mBottomIn;
    protected Animation mBottomOut;

    /**
     * Starts the screen with no extras, so mTargetId is null when the screen is opened this way.
     */
    public static void setData(Context context){
        Intent intent = new Intent(context, EducationMessageSendGroupActivity20160516.class);
        context.startActivity(intent);
    }

    /**
     * 目标ID
     */
    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            sPhotoFile = savedInstanceState.getString("sPhotoFile");
        }

        mTargetId = getIntent().getStringExtra("targetId") ;
        setContentView(R.layout.education_activity_message_send_group_20160516);
        // Must follow setContentView, since the injector searches the inflated layout; initView
        // then relies on the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sPhotoFile", sPhotoFile);
    }

    @Override
    protected void initView() {

        // Both roles pick teachers with btn0; only btn1 differs, picking students for non-managers
        // and grades or classes for managers, matching the branch in onNoDoubleClick.
        if (!mUserService.isManager()) {
            btn0.setText("选老师"); btn1.setText("选学生");
        }else {
            btn0.setText("选老师"); btn1.setText("选年级班级");
        }

        // Loaded once and reused by every show and hide of the photo cover.
        mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // Both pull directions are off, so the user never triggers onRefresh or onLoadMore.
        lvMessage.setCanPullDown(false);
        lvMessage.setCanPullUp(false);

        tvTopTitle.setText("新消息");

        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationMessageSendAdapter20160516(this, mUserService.getUserDetail().userInfo.id);
        mAdapter.setDatas(mMessageList);
        lvMessage.setAdapter(mAdapter);

        tvEmpty.setText("当前没有私信");
        mPageNo = 1;

    }

    /**
     * Uploads the image at mImageIndex, taking the file from mTypedFileList and the extension from
     * mImageList. Each successful upload triggers the next, and the last one calls sendMessage.
     * With three images the dialog counts 1, 2, 3; after index 2 succeeds, 2 < 2 is false, so the
     * message is sent.
     */
    private void uploadImage() {
        // One dialog serves the whole chain: the first call shows it, later calls only update its
        // text.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), (mImageIndex+1)));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), (mImageIndex+1)));
        }
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {
            @Override
            public void success(final DataModel dataModel, Response response) {
                if (dataModel != null) {
                    if (dataModel.isSuccess()) {
                        if (!TextUtils.isEmpty(dataModel.data)) {
                            mServerPathList.add(dataModel.data);
                        }

                        // Any failure below ends the chain; paths already collected stay until the
                        // next submit clears them.
                        if (mImageIndex < mTypedFileList.size()-1) {
                            mImageIndex ++;
                            uploadImage();
                        } else {
                            sendMessage();
                        }

                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(dataModel.responseMessage);
                        if (dataModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationMessageSendGroupActivity20160516.this, 1);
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
     * Dismisses the dialog, ends the refresh with the given state and shows the empty placeholder
     * only when mMessageList has no entries.
     */
    public void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins mServerPathList into one comma-separated string and sends it with the receivers and
     * the text.
     */
    private void sendMessage() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(R.string.uploading);
        } else {
            mLoadingDialog.show(R.string.uploading);
        }
        String path;
        StringBuffer sb = new StringBuffer();
        if (!mServerPathList.isEmpty()) {
            for (String serverPath : mServerPathList) {
                // A comma goes before every path except the first, tested by the buffer length;
                // ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and a single path gives "a.jpg".
                if (sb.length() != 0) {
                    path = "," + serverPath;
                } else {
                    path = serverPath;
                }
                sb.append(path);
            }
        }
        // Sends the joined paths, or null when there are none, together with mContent, which
        // submit requires.
        mBaseApi.sendDirectMessageV2(mUserService.getToken(mUserService.getAccount()),area ,TextUtils.isEmpty(sb) ? null : sb.toString(),mContent, ids, 3,area == null ? 3 : 2, new DataCallBack<DataModel>() {
            @Override
            public void success(final DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();
                if (dataModel != null) {
                    ToastUtil.showToast(dataModel.responseMessage);
                    // Only a successful send clears the three lists and broadcasts the event
                    // before closing, so another screen can reload its messages.
                    if (dataModel.isSuccess()) {
                        mPageNo = 1;
                        EducationBus.bus.post(new EducationEvent.AddDirectMessageEvent());
                        mImageList.clear();
                        mServerPathList.clear();
                        mTypedFileList.clear();
                        finish();
                    } else {
                        // On a rejected send the lists are kept, so the next submit uploads every
                        // image again.
                        if (dataModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationMessageSendGroupActivity20160516.this, 1);
                        }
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

    /**
     * Order of checks: network first, then non-empty text. Text is required even when images are
     * attached.
     */
    private void submit() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mContent = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showToast(R.string.publish_dynamic_content_message);
            return;
        }
        // Rebuilds the upload files from each image's localPath and restarts at index 0, so a
        // retry after a failed chain starts over cleanly.
        if (!mImageList.isEmpty()) {
            mImageIndex = 0;
            mServerPathList.clear();
            mTypedFileList.clear();
            for (ImageModel.Image image : mImageList) {
                mTypedFileList.add(ImageUtil.getTypedFile(image.localPath));
            }
            uploadImage();
        } else {
            // Clearing here stops paths left from an earlier failed upload from being sent with a
            // text-only message.
            mServerPathList.clear();
            sendMessage();
        }
    }

    /**
     * Slides in the bottom panel (llCover) over the dimming layer (rlCover) and returns focus to
     * the text field.
     */
    public void showPhotoCover() {
        llCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlCover.setVisibility(View.VISIBLE);
        llCover.setVisibility(View.VISIBLE);
        edtContent.requestFocus();
    }

    /**
     * The views are hidden only after the out animation's duration, so the panel stays visible
     * while it slides away.
     */
    private void hidePhotoCover() {
        llCover.setAnimation(mBottomOut);
        mBottomOut.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlCover.setVisibility(View.GONE);
                llCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    /**
     * The image cache is cleared only before the first image. sPhotoFile is set before the camera
     * starts, because the request-3 result reads it.
     */
    private void choosePhotoByCamera() {
        if (mImageList.size() == 0) {// 当前第一张图片时清除缓存
            CacheUtils.clearImageCache();
        }

        Intent ation = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        sPhotoFile = ImageUtil.getUploadBillImage();//返回文件路径
        Uri uri = Uri.parse("file://" + sPhotoFile);
        ation.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ation.putExtra("android.intent.extra.screenOrientation",1);
        startActivityForResult(ation, 3);
    }

    /**
     * Asks the picker for at most one image and tells it how many are already chosen; the result
     * comes back as request 2.
     */
    private void choosePhotoFromGallery() {
        Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK1");
        intent.putExtra("max", 1);
        intent.putExtra("cur", mImageList.size());
        startActivityForResult(intent, 2);
    }

    /**
     * The camera and gallery button ids open receiver pickers here, not photo sources; each picker
     * answers in onActivityResult.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.add:
                showPhotoCover();
                break;
            case R.id.tv_add:
                showPhotoCover();
                break;
            case R.id.btn_cancel:
                hidePhotoCover();
                break;
            case R.id.rl_photo_cover:
                hidePhotoCover();
                break;
            case R.id.btn_from_camera://选老师
                hidePhotoCover();
                EducationMessageTeacherListActivity20160516.setDataForResult(this);
                break;
            case R.id.btn_from_gallery:
                hidePhotoCover();
                if (!mUserService.isManager()) {
                    EducationChooseGradeClazzActivityNew20160516.setDataForResult(this);
                }else{
                    EducationChooseGradeClazzActivityNew20151211.setDataForResult(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handled cases store images or receivers; every code, handled or not, is then passed on
        // to super.
        switch (requestCode) {
            case 2:// choose photo from gallery
                if (resultCode == RESULT_OK && data != null) {
                    String[] all_path = data.getStringArrayExtra("all_path");
                    for (String photoFile : all_path) {
                        String extensionName = ImageUtil.getExtension(photoFile);
                        ImageModel.Image image = new ImageModel.Image();
                        image.smallImg = "file://" + photoFile;
                        image.localPath = photoFile;
                        image.extension = extensionName;
                        image.img = image.smallImg;
                        mImageList.add(image);
                        // Each picked image calls submit, so picking a photo sends the message at
                        // once if text is present.
                        submit();
                    }
                }
                break;
            case 3:// take photo
                if (resultCode == RESULT_OK) {
                    // Decoding runs off the main thread; the list change and the success message
                    // both go through mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File bitmapFile = ImageUtil.decodeBitmapTofile(sPhotoFile,mImageList.size());
                            if(bitmapFile == null){
                                mHandler.sendEmptyMessage(PIC_ERROR);
                            }else{
                                String photoFile = bitmapFile.getPath();
                                String extensionName = ImageUtil.getExtension(photoFile);//通过后缀名：png/jpg
                                final ImageModel.Image image = new ImageModel.Image();
                                image.extension = extensionName;
                                image.localPath = photoFile;
                                image.smallImg = Uri.parse("file://" + photoFile).toString();
                                image.img = image.smallImg;
                                // The add is queued before PIC_SUC is sent, and the handler runs
                                // them in that order, so the image is in mImageList before
                                // handleMessage calls submit.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImageList.add(image);
                                        GalleryAdapter.curPickNum = mImageList.size();
                                    }
                                });
                                mHandler.sendEmptyMessage(PIC_SUC);
                            }
                        }
                    }).start();
                }
                break;
            case  17://老师
                if (resultCode == RESULT_OK) {
                    // Picking teachers replaces any grade or class target.
                    area = null;
                    ids = data.getStringExtra("ids");
                    String names = data.getStringExtra("names");
                    tvReceivers.setText(names);
                }
                break;
            case 14:
                if (resultCode == RESULT_OK) {
                    ids = null;
                    String mClazzId = data.getStringExtra("mClazzId");
                    String mGradeId = data.getStringExtra("mGradeId");
                    String mClazzName = data.getStringExtra("mClazzName");
                    String mGradeName = data.getStringExtra("mGradeName");
                    // Missing names become "", so the label below never shows "null" and the
                    // equals call cannot throw; an empty grade name with class name "A" shows "A".
                    if (TextUtils.isEmpty(mClazzName)){
                        mClazzName = "";
                    }
                    if (TextUtils.isEmpty(mGradeName)){
                        mGradeName = "";
                    }
                    // A chosen class wins over its grade. "全校" (whole school) replaces both with the
                    // teacher's school id.
                    if (TextUtils.isEmpty(mClazzId)){
                        area = mGradeId;
                    }else{
                        area = mClazzId;
                    }
                    if(mGradeName.equals("全校")){
                        area = mUserService.getUserDetail().teacherInfo.schoolId;
                    }
                    tvReceivers.setText(mGradeName + mClazzName);
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    ids = data.getStringExtra("ids");
                    String names = data.getStringExtra("names");
                    String mClazzId = data.getStringExtra("mClazzId");
                    String mClazzName = data.getStringExtra("mClazzName");
                    // Ticked students are the receivers; with none ticked the whole class is.
                    if (!TextUtils.isEmpty(ids)){
                        area = null;
                        ids = data.getStringExtra("ids");
                        tvReceivers.setText(names);
                    }else{
                        ids = null;
                        area = mClazzId;
                        tvReceivers.setText(mClazzName);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Codes for handleMessage, sent through mHandler by the photo thread.
     */
    final int PIC_ERROR = 1;
    final int PIC_SUC = 2;
    final int PIC_Loading = 3;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case PIC_ERROR:
                ToastUtil.showToast("图片出问题啦！");
                break;
            case PIC_SUC:
                mLoadingDialog.dismiss();
                submit();
                break;
            case PIC_Loading:
                mLoadingDialog.show("正在打包内容");
                break;
        }
        return true;
    }
}
