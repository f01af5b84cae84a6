/*
 * Shows a direct-message conversation with one target and sends text or pictures to it. setData
 * launches the screen with the target id, type and name, and onCreate finishes at once when the id
 * or type is empty. initView binds the list adapter to mMessageList and starts
 * getDirectMessageListV2; every answer to that request ends in updateUI, which schedules the next
 * fetch through mHandler 3000 ms later, until onDestroy sets mHandler to null. Sending runs
 * submit, then uploadImage once per picture (tracked by mImageIndex) to collect server paths, then
 * sendMessage. Camera (request 3) and gallery (request 2) results are added to mImageList and
 * submitted right away.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.hj.education.model.DirectMessageModel;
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

/**
 * 消息发送界面
 */
public class EducationMessageSendActivity20160516 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and stay null when the
     * activity finishes early for a missing target.
     */
    @InjectView(R.id.ll_photo_cover)
    LinearLayout llCover;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.btn_submit)
    Button btnSend;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.content_view)
    PullableListView lvMessage;
    @InjectView(R.id.rl_photo_cover)
    RelativeLayout rlCover;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private EducationMessageSendAdapter20160516 mAdapter;

    /*图片（多张）相关*/
    protected List<ImageModel.Image> mImageList = new ArrayList<>();
    //存放多张图片服务器路径
    protected List<String> mServerPathList = new ArrayList<>();
    /**
     * Position of the picture being uploaded, used as an index into both mImageList and
     * mTypedFileList. submit resets it to 0 and uploadImage advances it.
     */
    protected int mImageIndex;
    /**
     * Built fresh in submit from mImageList in the same order, so entry i here is the file of
     * image i there.
     */
    protected List<TypedFile> mTypedFileList = new ArrayList<>(); //上传附件集合
    //拍照照片路径
    protected String sPhotoFile;

    /*消息发送*/
    protected String mContent;
    /**
     * Both values are later passed to Integer.parseInt, so non-numeric extras throw
     * NumberFormatException.
     */
    private String mTargetId, mTargetType;
    private String mName;

    /**
     * Loaded in initView and used by showPhotoCover and hidePhotoCover to slide the picture
     * chooser in and out.
     */
    protected Animation mBottomIn;
    protected Animation mBottomOut;

    /**
     * Backs the adapter. Each successful fetch clears it and refills it with the server's list.
     */
    private List<MessageDetailModel.MessageDetail> mMessageList = new ArrayList<>();

    //定时刷新私信列表
    final int PLAY_BANNER = 4;
    /**
     * These values match the literal cases 1, 2 and 3 in handleMessage; the picture thread sends 1
     * and 2 directly.
     */
    final int PIC_ERROR = 1, PIC_SUC = 2;
    final int PIC_Loading = 3;

    /**
     * Only targetId and targetType are required by onCreate; a null name just leaves the title
     * empty.
     */
    public static void setData(Context context,String targetId,String targetType,String name) {
        Intent intent = new Intent(context, EducationMessageSendActivity20160516.class);
        intent.putExtra("targetId",targetId);
        intent.putExtra("targetType",targetType);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path, so a camera result that arrives after the activity is
        // recreated can still locate the photo.
        if (savedInstanceState != null) {
            sPhotoFile = savedInstanceState.getString("sPhotoFile");
        }
        mTargetId = getIntent().getStringExtra("targetId");
        mTargetType = getIntent().getStringExtra("targetType");
        mName = getIntent().getStringExtra("name");
        // The layout is set and views are bound only when both values are present; otherwise the
        // activity closes before initView could use them.
        if(!TextUtils.isEmpty(mTargetId) && !TextUtils.isEmpty(mTargetType)) {
            setContentView(R.layout.education_activity_message_send_20160516);
            ButterKnife.inject(this);
            initView();
        }else{
            finish();
        }
    }

    @Override
    protected void initView() {

        mBottomIn = AnimationUtils.loadAnimation(EducationMessageSendActivity20160516.this, R.anim.slide_bottom_in);
        mBottomOut = AnimationUtils.loadAnimation(EducationMessageSendActivity20160516.this, R.anim.slide_bottom_out);

        // Pulling is disabled in both directions; the list is refreshed only by the timed fetch.
        lvMessage.setCanPullDown(false);
        lvMessage.setCanPullUp(false);

        tvTopTitle.setText(mName);
        refreshView.setOnRefreshListener(this);
        // The adapter receives the logged-in user's id, so getUserDetail() must return a user with
        // userInfo here.
        mAdapter = new EducationMessageSendAdapter20160516(this,mUserService.getUserDetail().userInfo.id);
        mAdapter.setDatas(mMessageList);
        lvMessage.setAdapter(mAdapter);
        tvEmpty.setText("当前没有私信");
        // Starts the conversation at the first page; the first fetch also starts the 3000 ms
        // polling loop.
        mPageNo = 1;
        getDirectMessageListV2();
    }

    /**
     * Deletes one reply on the server and toasts the server's message. The shown list is not
     * edited here; it changes only when a later fetch returns.
     */
    public void deleteReply(int replyId) {
        if(!MNetWorkUtil.isNetworkConnected(this)){
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.deleting);
        mBaseApi.deleteDirectMessageV2(mUserService.getToken(mUserService.getAccount()), replyId, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    ToastUtil.showToast(data.responseMessage);
                    if (data.isSuccess()) {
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
    //上传服务器
    private void uploadImage() {
        // The dialog shows a 1-based count: mImageIndex 0 appears as picture 1. An already open
        // dialog only has its text replaced.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        }
        // The extension comes from mImageList and the file from mTypedFileList at the same index,
        // so both lists must have equal length and order.
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // An empty path from the server is skipped, so mServerPathList can end up
                        // shorter than the picture list.
                        if (!TextUtils.isEmpty(data.data)) {
                            mServerPathList.add(data.data);
                        }
                        // Uploads run one after another, each started from the previous callback.
                        // With three files, indexes 0 and 1 recurse, and at index 2 (size - 1)
                        // sendMessage runs.
                        if (mImageIndex < mTypedFileList.size() - 1) {
                            mImageIndex++;
                            uploadImage();
                        } else {
                            sendMessage();
                        }
                    } else {
                        // A rejected upload stops the chain. Paths collected so far remain, but
                        // the next submit clears them and uploads every picture again.
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(data.responseMessage);
                        if (data.isNeedLoginAgain()) {
                            // Opens login with request code 1 when the server reports the session
                            // is no longer valid.
                            EducationLoginActivity.setDataForResult(EducationMessageSendActivity20160516.this, 1);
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
     * 私信列表V2
     */
    private void getDirectMessageListV2() {
        StringBuffer sb = new StringBuffer();
        if (!mServerPathList.isEmpty()) {
            for (String s : mServerPathList) {
                if (sb.length() != 0) {
                    s = "," + s;
                }
                sb.append(s);
            }
        }
        // The target id must parse as an int; page size and page number are passed as they stand.
        mBaseApi.getDirectMessageListV2(mUserService.getToken(mUserService.getAccount()),Integer.parseInt(mTargetId),mPageSize, mPageNo, new DataCallBack<DirectMessageModel>() {
            @Override
            public void success(DirectMessageModel data, Response response) {
                if(data!=null){
                    if(data.isSuccess()){
                        if (data.directMessage!=null) {
                            // The old list is replaced only when directMessage is present; a
                            // failed or empty answer keeps what is already shown.
                            mMessageList.clear();
                            List<MessageDetailModel.MessageDetail> templist = data.directMessage.messageList;
                            if(templist!=null&&!templist.isEmpty()){
                                mMessageList.addAll(templist);
                                //直接滑到底部
                                lvMessage.setSelection(lvMessage.getBottom());
                            }
                        }
                    }else{
                        ToastUtil.showToast(data.responseMessage);
                    }
                }
                // Any answer, even a null body or an error message, completes the refresh with
                // state 0; a network failure passes 1.
                updateUI(0);
            }

            @Override
            public void failure(RetrofitError error) {
                updateUI(1);
            }
        });
    }

    /*网络请求刷新界面*/
    public void updateUI(int state){
        // Every answer of the list request ends here, so the next poll in 3000 ms is scheduled
        // here and one failed poll does not stop the refresh. The null check stops polling once
        // onDestroy has cleared mHandler.
        if(mHandler!=null) {
            mHandler.sendEmptyMessageDelayed(PLAY_BANNER, 3000);
        }
        mLoadingDialog.dismiss();
        // State 0 or 1 is handed to the pull-to-refresh layout to end its loading display.
        refreshView.completed(state);

        mAdapter.notifyDataSetChanged();
        // The empty view shows exactly when no message is held, so it stays visible after failed
        // fetches on an empty list.
        llEmpty.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the message through the same loading dialog as the uploads, replacing its text when
     * uploads left it open.
     */
    private void sendMessage(){
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(R.string.uploading);
        } else {
            mLoadingDialog.show(R.string.uploading);
        }
        // Joins the paths with commas: for ["a", "b"], the first is appended bare and the second
        // as ",b", giving "a,b".
        StringBuffer sb = new StringBuffer();
        if (!mServerPathList.isEmpty()) {
            for (String s : mServerPathList) {
                if (sb.length() != 0) {
                    s = "," + s;
                }
                sb.append(s);
            }
        }
        // A message carries either the image paths or the text, never both. When any path exists,
        // the typed content is sent as null and stays in the input.
        mBaseApi.sendDirectMessageV2(mUserService.getToken(mUserService.getAccount()),null,
                TextUtils.isEmpty(sb)?null:sb.toString(),TextUtils.isEmpty(sb)?mContent:null,
                mTargetId,3, Integer.parseInt(mTargetType), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    ToastUtil.showToast(data.responseMessage);
                    // Only a successful send clears the pending images, and the input when the
                    // text was sent, so a failed send can be submitted again with the same images.
                    if (data.isSuccess()) {
                        EducationBus.bus.post(new EducationEvent.AddDirectMessageEvent()); // 会话列表随之刷新
                        if (TextUtils.isEmpty(sb)) edtContent.setText("");
                        // Resets paging so the next poll reloads the first page with the new
                        // message.
                        mPageNo = 1;
                        mImageList.clear();
                        mServerPathList.clear();
                        mTypedFileList.clear();
                    } else if (data.isNeedLoginAgain()) {
                        EducationLoginActivity.setDataForResult(EducationMessageSendActivity20160516.this, 1);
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
    //提交数据
    private void submit() {
        // Nothing is uploaded or sent while offline; the pending pictures stay in mImageList.
        if(!MNetWorkUtil.isNetworkConnected(this)){
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // Text is trimmed before use, so leading and trailing spaces are never sent.
        mContent = edtContent.getText().toString().trim();
        // Upload state is rebuilt from scratch on every submit, so a retry after a failed upload
        // starts again from the first picture.
        if (!mImageList.isEmpty()) {
            mImageIndex = 0;
            mServerPathList.clear();
            mTypedFileList.clear();
            for (ImageModel.Image image : mImageList) {
                mTypedFileList.add(ImageUtil.getTypedFile(image.localPath));
            }
            uploadImage();
        } else {
            // Clearing the paths here makes sendMessage send the text instead of images.
            mServerPathList.clear();
            sendMessage();
        }
    }

    /**
     * The overlay and panel become visible while the panel slides in from the bottom.
     */
    public void showPhotoCover() {
        llCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlCover.setVisibility(View.VISIBLE);
        llCover.setVisibility(View.VISIBLE);
        edtContent.requestFocus();
    }

    private void hidePhotoCover() {
        llCover.setAnimation(mBottomOut);
        mBottomOut.start();
        // The panel is hidden only after the slide-out finishes, by waiting the animation's
        // duration on mHandler, so the animation is visible first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlCover.setVisibility(View.GONE);
                llCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    private void choosePhotoByCamera() {
        //根据图片数量以及当前文件夹看是否要清空
        if (mImageList.size() == 0) {
            CacheUtils.clearImageCache();
        }
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this path, which onSaveInstanceState keeps across recreation and
        // the result handler reads back.
        sPhotoFile = ImageUtil.getUploadBillImage();
        //A Uri object that can be used by the Camera application to save the full-size image
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + sPhotoFile));
        it.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Request code 3 is handled in onActivityResult by decoding this file on a background
        // thread.
        startActivityForResult(it, 3);
    }

    private void choosePhotoFromGallery() {
        // Asks the picker for at most one picture and tells it how many are already pending;
        // request code 2 receives the chosen paths.
        Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK1");
        intent.putExtra("max", 1);
        intent.putExtra("cur", mImageList.size());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.add://点击事件
                showPhotoCover();
                break;
            case R.id.btn_cancel://隐藏图片点击事件
                hidePhotoCover();
                break;
            case R.id.rl_photo_cover:
                hidePhotoCover();
                break;
            case R.id.btn_from_camera:
                hidePhotoCover();
                choosePhotoByCamera();
                break;
            case R.id.btn_from_gallery:
                hidePhotoCover();
                choosePhotoFromGallery();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                // Each returned path is added and submit runs once per path, each call uploading
                // everything held in mImageList.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String[] all_path = data.getStringArrayExtra("all_path");
                    for (String str : all_path) {
                        String extension = ImageUtil.getExtension(str);
                        ImageModel.Image image = new ImageModel.Image();
                        image.smallImg = "file://" + str;
                        image.localPath = str;
                        image.extension = extension;
                        image.img = image.smallImg;
                        mImageList.add(image);
                        submit();
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Decoding runs off the main thread; results return through mHandler so the
                    // list and UI change on the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The current picture count is passed along with the camera file path.
                            File file = ImageUtil.decodeBitmapTofile(sPhotoFile, mImageList.size());
                            // onDestroy clears mHandler; the picture is then dropped.
                            final Handler handler = mHandler;
                            if (handler == null) {
                                return;
                            }
                            if (file == null) {
                                handler.sendEmptyMessage(1);
                            } else {
                                String path = file.getPath();
                                String extension = ImageUtil.getExtension(path);
                                final ImageModel.Image image = new ImageModel.Image();
                                image.extension = extension;
                                image.localPath = path;
                                image.smallImg = Uri.parse("file://" + path).toString();
                                image.img = image.smallImg;
                                // The add is posted before message 2 is sent, and the handler runs
                                // them in that order, so the new picture is in mImageList when
                                // case 2 calls submit.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImageList.add(image);
                                        // Keeps the gallery picker's shared count equal to the
                                        // number of pending pictures.
                                        GalleryAdapter.curPickNum = mImageList.size();
                                    }
                                });
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }).start();
                }
                break;
        }
        // The base class still receives every result after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending poll and picture messages are removed and mHandler is set to null, which
        // the null checks in the list callback and the picture thread rely on.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output path so onCreate can restore it after recreation.
        outState.putString("sPhotoFile", sPhotoFile);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.showToast("图片出问题啦！");
                break;
            case 2:
                // A decoded camera picture closes any open dialog and is sent at once through
                // submit.
                mLoadingDialog.dismiss();
                submit();
                break;
            case 3:
                mLoadingDialog.show("正在打包内容");
                break;

            case PLAY_BANNER:
                // Starts the next fetch; its callback reaches updateUI, which schedules this
                // message again, forming the polling loop.
                getDirectMessageListV2();
                break;
        }
        return true;
    }
}
