/*
 * Shows the signed-in teacher's profile and lets the user replace the avatar. setValue fills the
 * profile text and photo from the cached user detail in mUserService. Tapping the photo shows the
 * rlCover chooser. Picking camera or gallery starts an activity whose result reaches
 * onActivityResult, which sends the image to a square 400x400 crop. uploadImage then sends the
 * cropped file, and setUserPhoto saves the returned server path as the user's photo. The loading
 * dialog opened before the upload stays open across both network calls and is dismissed on every
 * ending branch.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.SchoolModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.AlertDialogUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class EducationMyInfoForTeacherActivity extends BaseActivity {

  @InjectView(R.id.tv_telephone)
  TextView tvTelephone;
  @InjectView(R.id.tv_position)
  TextView tvPosition;
  @InjectView(R.id.tv_area)
  TextView tvArea;
  @InjectView(R.id.tv_subject)
  TextView tvSubject;
  @InjectView(R.id.tv_name)
  TextView tvName;
  @InjectView(R.id.tv_top_title)
  TextView tvTopTitle;
  @InjectView(R.id.rl_cover)
  RelativeLayout rlCover;
  @InjectView(R.id.tv_from_gallery)
  TextView tvFromGallery;
  @InjectView(R.id.tv_from_camera)
  TextView tvFromCamera;
  @InjectView(R.id.tv_school)
  TextView tvSchool;
  @InjectView(R.id.iv_photo)
  ImageView ivPhoto;

  /**
   * Absolute path the camera writes its capture to. It is kept in the saved state so it survives
   * if the activity is recreated while the camera app is in front, and it is read back when
   * request 3 returns.
   */
  private String sPhotoFile;
  /**
   * 头像文件路径
   */
  private String mServerPath;
  /**
   * 头像文件后缀
   */
  private String mExtension;
  /**
   * Cropped image wrapped for the multipart upload. It is set in the crop branch of
   * onActivityResult right before uploadImage reads it.
   */
  private TypedFile mTypedFile;

  /**
   * Launches this screen with no extras, since all displayed data comes from mUserService.
   */
  public static void setData(Context context) {
    Intent intent = new Intent(context, EducationMyInfoForTeacherActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restoring the path here lets a camera result that arrives after recreation still find the
    // capture file.
    if (savedInstanceState != null) {
      sPhotoFile = savedInstanceState.getString("sPhotoFile");
    }
    setContentView(R.layout.education_activity_my_info_for_teacher);
    // Injection must come before initView, which dereferences the injected views.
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
    tvTopTitle.setText(R.string.title_my_info);
    // All four listeners point at this activity; clicks are dispatched by id in onNoDoubleClick.
    ivPhoto.setOnClickListener(this);
    rlCover.setOnClickListener(this);
    tvFromCamera.setOnClickListener(this);
    tvFromGallery.setOnClickListener(this);
    setValue();
  }

  /**
   * Each section is filled only when it is present. A null section leaves its views as they were,
   * which matters because this runs again after a photo change.
   */
  private void setValue() {
    UserModel.UserDetail userDetail = mUserService.getUserDetail();
    if (userDetail != null) {
      UserModel.UserInfo userInfo = userDetail.userInfo;
      if (userInfo != null) {
        ImageUtil.showImageHeadTeacher(ivPhoto, ImageUtil.getPath(userInfo.userPhoto));
      }
      SchoolModel.SchoolInfo schoolInfo = userDetail.schoolInfo;
      if (schoolInfo != null) {
        tvSchool.setText(schoolInfo.schoolName);
      }
      TeacherModel.TeacherInfo teacherInfo = userDetail.teacherInfo;
      if (teacherInfo != null) {
        tvArea.setText(teacherInfo.areaName);
        tvName.setText(teacherInfo.name);
        tvSubject.setText(teacherInfo.teachSubject);
        tvPosition.setText(teacherInfo.teacherIdentity);
        tvTelephone.setText(teacherInfo.phone);
      }
    }
  }

  private void choosePhotoByCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // A fresh target path is taken for every capture and passed as EXTRA_OUTPUT, so the camera
    // writes the full image to that file instead of returning it in the result intent.
    sPhotoFile = ImageUtil.getUploadBillImage();
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + sPhotoFile));
    startActivityForResult(intent, 3);
  }

  private void choosePhotoFromGallery() {
    try {
      Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
      photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      // Request code 2 sends the picked content URI on to the crop step.
      startActivityForResult(photoPickerIntent, 2);
    } catch (Exception e) {
      AlertDialogUtil.show(getApplicationContext(), R.string.intent_error);
    }
  }

  /**
   * Asks a crop activity for a square image scaled to 400x400 and written to the temp crop file
   * rather than returned in the intent; request code 4 picks up the result. If the device has no
   * matching crop activity, the call lands in the catch and an error dialog is shown.
   */
  private void startPhotoZoom(Uri uri) {
    try {
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(uri, "image/*");
      intent.putExtra("crop", "true");
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("scale", true);
      intent.putExtra("scaleUpIfNeeded", true);
      intent.putExtra("outputX", 400);
      intent.putExtra("outputY", 400);
      intent.putExtra("return-data", false);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageUtil.getTempCropUserPhoto()));
      startActivityForResult(intent, 4);
    } catch (Exception e) {
      AlertDialogUtil.show(getApplicationContext(), R.string.intent_error);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The three codes form a chain: 3 (camera) and 2 (gallery) both lead into the crop, and 4
    // (crop) leads to the upload. A cancelled result, a missing capture path or a null intent ends
    // the flow without any message.
    switch (requestCode) {
      case 3:
        if (resultCode == Activity.RESULT_OK) {
          if (sPhotoFile != null) {
            startPhotoZoom(Uri.parse("file://" + sPhotoFile));
          }
        }
        break;
      case 2:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            startPhotoZoom(data.getData());
          }
        }
        break;
      case 4:
        if (resultCode == Activity.RESULT_OK) {
          if (resultCode == Activity.RESULT_OK) {
            // The crop wrote to the same temp file requested in startPhotoZoom, so the path is
            // rebuilt from that file rather than taken from data.
            String path = ImageUtil.getTempCropUserPhoto().getPath();
            mExtension = ImageUtil.getExtension(path);
            mTypedFile = ImageUtil.getTypedFile(path);
            uploadImage();
          }
        }
        break;
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  private void uploadImage() {
    // With no connection nothing is sent, and the loading dialog is never shown.
    if (!MNetWorkUtil.isNetworkConnected(this)) {
      ToastUtil.showToast(R.string.network_unavaliable);
    } else {
      mLoadingDialog.show(R.string.uploading);
      mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mExtension, mTypedFile, new DataCallBack<DataModel>() {
        @Override
        public void success(DataModel data, Response response) {
          // A successful reply must carry the stored path in data.data. Only then does the dialog
          // stay open for the second call, setUserPhoto; an empty path just closes the dialog.
          if (data != null) {
            if (data.isSuccess()) {
              if (!TextUtils.isEmpty(data.data)) {
                mServerPath = data.data;
                setUserPhoto();
              } else {
                mLoadingDialog.dismiss();
              }
            } else {
              mLoadingDialog.dismiss();
              ToastUtil.showToast(data.responseMessage);
              // A reply flagged for re-login opens the login screen with request code 1.
              if (data.isNeedLoginAgain()) {
                EducationLoginActivity.setDataForResult(EducationMyInfoForTeacherActivity.this, 1);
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
  }

  private void setUserPhoto() {
    // The dialog opened in uploadImage is dismissed here on both success and failure.
    mBaseApi.setUserPhoto(mUserService.getToken(mUserService.getAccount()), mServerPath, new DataCallBack<DataModel>() {
      @Override
      public void success(DataModel data, Response response) {
        mLoadingDialog.dismiss();
        if (data != null) {
          ToastUtil.showToast(data.responseMessage);
          if (data.isSuccess()) {
            // On success the cached user detail is updated in place: userInfo first, then
            // teacherInfo for teachers and managers, or studentInfo for everyone else. A missing
            // role section sends the user to login and skips the event and the refresh.
            mUserService.getUserDetail().userInfo.userPhoto = mServerPath;
            if (mUserService.isTeacher() || mUserService.isManager()) {
              if(mUserService.getUserDetail().teacherInfo == null){
                EducationLoginActivity.setData(EducationMyInfoForTeacherActivity.this);
                return;
              }
              mUserService.getUserDetail().teacherInfo.userPhoto = mServerPath;
            } else {
              if(mUserService.getUserDetail().studentInfo == null){
                EducationLoginActivity.setData(EducationMyInfoForTeacherActivity.this);
                return;
              }
              mUserService.getUserDetail().studentInfo.userPhoto = mServerPath;
            }
            // The event tells other listeners that the user changed, and setValue reloads this
            // screen's photo from the updated cache.
            EducationBus.bus.post(new EducationEvent.ModifyUserInfoEvent());
            setValue();
          } else {
            if (data.isNeedLoginAgain()) {
              if (data.isNeedLoginAgain()) {
                EducationLoginActivity.setDataForResult(EducationMyInfoForTeacherActivity.this, 1);
              }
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

  @Override
  public void onBackPressed() {
    // While the photo chooser is visible, back only hides it instead of leaving the screen.
    if (rlCover.isShown()) {
      rlCover.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onNoDoubleClick(View v) {
    // iv_photo opens the chooser, and each choice hides the chooser first so it is not still
    // showing when the picked image comes back.
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_photo:
        rlCover.setVisibility(View.VISIBLE);
        break;
      case R.id.rl_cover:
        rlCover.setVisibility(View.GONE);
        break;
      case R.id.tv_from_camera:
        rlCover.setVisibility(View.GONE);
        choosePhotoByCamera();
        break;
      case R.id.tv_from_gallery:
        rlCover.setVisibility(View.GONE);
        choosePhotoFromGallery();
        break;
    }
  }
}
