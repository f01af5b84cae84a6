/*
 * Base activity for screens that attach photos to a text entry. A slide-up cover offers camera or
 * gallery, and the chosen activity is started for a result. Each returned file path becomes an
 * ImageModel.Image in mImageList, and the grid adapter is refreshed afterwards. initView must run
 * after the subclass sets its content view, because it injects the views and builds the adapter
 * with the subclass's getMax limit. Camera captures are decoded on a worker thread and handed back
 * through mHandler. GalleryAdapter.curPickNum is kept in step with the list size and reset to 0 on
 * destroy.
 */
package com.hj.education.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.adapter.EducationImageGridAdapter;
import com.hj.education.cache.CacheUtils;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.widget.MyGridView;
import com.luminous.pick.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseGralleryActivity extends BaseActivity {

    /**
     * Message codes read by handleMessage: PIC_Loading shows the loading dialog, PIC_SUC dismisses
     * it and refreshes the grid, and PIC_ERROR shows an error toast.
     */
    static final int PIC_ERROR = 1;
    static final int PIC_SUC = 2;
    static final int PIC_Loading = 3;
    /**
     * 多媒体
     */
    @InjectView(R.id.rl_photo_cover)
    RelativeLayout rlCover;
    @InjectView(R.id.gv_photo)
    MyGridView gvPhoto;
    @InjectView(R.id.edt_content_temp)
    EditText edtContentTemp;
    @InjectView(R.id.ll_photo_cover)
    LinearLayout llCover;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    protected Animation mBottomIn;
    protected Animation mBottomOut;

    /**
     * Attached images in display order. The list's size also serves as the index when naming
     * decoded or cropped files.
     */
    protected List<ImageModel.Image> mImageList = new ArrayList<>();
    protected List<String> mServerPathList = new ArrayList<>();
    protected List<TypedFile> mTypedFileList = new ArrayList<>();
    protected String mContent;
    /**
     * 多媒体作为参数提交的pos
     */
    protected int mImageIndex;
    /**
     * Path the camera is told to write its capture to; read again when the capture result arrives.
     */
    protected String sPhotoFile;
    protected String uri;
    private EducationImageGridAdapter mGridAdapter;


    public BaseGralleryActivity() {
    }

    abstract public int getMax();

    public EditText getEdtContent() {
        return edtContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static pick count so the next screen using the gallery picker starts from
        // zero.
        GalleryAdapter.curPickNum = 0;

        if (mGridAdapter != null) {
            mGridAdapter.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path in case the activity is recreated while the camera app is in
        // front; onRestoreInstanceState reads it back.
        outState.putString("sPhotoFile", sPhotoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sPhotoFile = savedInstanceState.getString("sPhotoFile");
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);

        mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // The grid is editable, shows local files and is capped at getMax items.
        mGridAdapter = new EducationImageGridAdapter(this, 3, 40);
        mGridAdapter.setData(mImageList);
        mGridAdapter.setCanEdit(true);
        mGridAdapter.setMaxSize(getMax());
        mGridAdapter.setIsLocal(true);
        gvPhoto.setAdapter(mGridAdapter);
    }

    private void choosePhotoByCamera() {
        // The image cache is cleared only when no photo is attached yet.
        if (mImageList.size() == 0) {
            CacheUtils.clearImageCache();
        }
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        sPhotoFile = ImageUtil.getUploadBillImage();
        // Passing EXTRA_OUTPUT makes the camera write the full image to sPhotoFile, which is why
        // the request-code-3 branch reads that path and not the result intent.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + sPhotoFile));
        getImageByCamera.putExtra("android.intent.extra.screenOrientation", 1);//保证竖屏拍摄照片竖屏显示
        startActivityForResult(getImageByCamera, 3);
    }

    private void choosePhotoFromGallery() {
        String action = "luminous.ACTION_MULTIPLE_PICK1";
        Intent intent = new Intent(action);
        // Gives the picker the limit and the number of photos already attached; results come back
        // under request code 2.
        intent.putExtra("max", getMax());
        intent.putExtra("cur", mImageList.size());
        startActivityForResult(intent, 2);
    }

    public void showPhotoCover() {
        llCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlCover.setVisibility(View.VISIBLE);
        llCover.setVisibility(View.VISIBLE);
        //软键盘弹出，使用EditText临时过渡
        edtContentTemp.requestFocus();
    }

    private void hidePhotoCover() {
        llCover.setAnimation(mBottomOut);
        mBottomOut.start();
        // Hiding waits for the slide-out animation's duration, so the animation plays before both
        // views become GONE.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlCover.setVisibility(View.GONE);
                llCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2 is the gallery picker, 3 the camera, 4 a crop, and 12 returns a full
        // replacement photo list.
        switch (requestCode) {
            case 2:
                // 获取图片路径成功
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String[] all_path = data.getStringArrayExtra("all_path");
                    for (String s : all_path) {
                        String localPath = s;
                        String extension = ImageUtil.getExtension(localPath);
                        ImageModel.Image image = new ImageModel.Image();
                        image.smallImg = "file://" + localPath;
                        image.localPath = localPath;
                        image.extension = extension;
                        image.img = image.smallImg;
                        mImageList.add(image);
                        mGridAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                //获取照片成功
                if (resultCode == Activity.RESULT_OK) {
                    // Decoding runs off the main thread, and the current list size is passed as
                    // the index for the output file.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //得到file
                            File file = ImageUtil.decodeBitmapTofile(sPhotoFile, mImageList.size());
                            if (file == null) {
                                mHandler.sendEmptyMessage(PIC_ERROR);
                            } else {
                                String localPath = file.getPath();
                                String extension = ImageUtil.getExtension(localPath);
                                final ImageModel.Image image = new ImageModel.Image();
                                image.extension = extension;
                                image.localPath = localPath;
                                image.smallImg = Uri.parse("file://" + localPath).toString();
                                image.img = image.smallImg;
                                // The add is posted to mHandler before PIC_SUC is sent on the same
                                // queue, so the list has grown before the grid is refreshed and
                                // the dialog dismissed.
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
            case 4:
                // 剪切图片成功
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file is located by the current list size, and the display URI
                    // comes from the uri field, which must be set before the crop is started.
                    File file = ImageUtil.getTempCropUserPhoto(mImageList.size());
                    String localPath = file.getPath();
                    String extension = ImageUtil.getExtension(localPath);
                    ImageModel.Image image = new ImageModel.Image();
                    image.smallImg = uri.toString();
                    image.localPath = localPath;
                    image.extension = extension;
                    image.img = image.smallImg;
                    mImageList.add(image);
                    mGridAdapter.notifyDataSetChanged();
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces the whole list with the one returned under photo_list and resyncs
                    // curPickNum to its size.
                    mImageList.clear();
                    mImageList.addAll((ArrayList<ImageModel.Image>) data.getSerializableExtra("photo_list"));
                    GalleryAdapter.curPickNum = mImageList.size();
                    mGridAdapter.notifyDataSetChanged();
                }
            default:
                break;
        }

        // Called after this class's handling so the framework and fragments also receive the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case PIC_ERROR:
                ToastUtil.showToast("图片出问题啦！");
                break;
            case PIC_SUC:
                mLoadingDialog.dismiss();
                mGridAdapter.notifyDataSetChanged();
                break;
            case PIC_Loading:
                mLoadingDialog.show("正在打包内容");
                break;
            default:
                break;
        }
        // Returns true for every message, so Handler's own handleMessage is never reached.
        return true;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The first switch handles back and dismissing the cover. The second hides the cover
        // before starting the camera or gallery, so it is closed when the user returns.
        switch(v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
            case R.id.rl_photo_cover:
                hidePhotoCover();
                break;
            default:
                break;
        }

        switch(v.getId()) {
            case R.id.btn_from_camera:
                hidePhotoCover();
                choosePhotoByCamera();
                break;
            case R.id.btn_from_gallery:
                hidePhotoCover();
                choosePhotoFromGallery();
                break;
            default:
                break;
        }
    }
}
