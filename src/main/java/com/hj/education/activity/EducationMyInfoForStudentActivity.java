/*
 * Shows and edits the logged-in student's profile, including changing the profile photo. Values
 * are read from the cached user detail in mUserService and copied into labels and into curName,
 * curSex and curSchoolRollId. A photo change runs a chain: camera or gallery, then a square crop,
 * then uploadImage and setUserPhoto, with each step started from onActivityResult by request codes
 * 2, 3 and 4. Name, sex and school roll edits each open a dialog, send one request, and update the
 * label and the cached detail only when the server reports success. One loading dialog covers each
 * request, and for a photo change it stays open across both uploadImage and setUserPhoto.
 */
package com.hj.education.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hj.education.model.StudentModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.AlertDialogUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Relies on BaseActivity for mUserService, mBaseApi, mLoadingDialog and the click dispatch to
 * onNoDoubleClick.
 */
public class EducationMyInfoForStudentActivity extends BaseActivity {

    @InjectView(R.id.tv_school_roll_id)
    TextView tvSchoolRollId;
    @InjectView(R.id.tv_father_name)
    TextView tvFatherName;
    @InjectView(R.id.tv_father_phone)
    TextView tvFatherPhone;
    @InjectView(R.id.tv_clazz)
    TextView tvClazz;
    @InjectView(R.id.tv_account)
    TextView tvAccount;
    @InjectView(R.id.tv_from_gallery)
    TextView tvFromGallery;
    @InjectView(R.id.ll_school_roll)
    LinearLayout llSchoolRoll;
    @InjectView(R.id.tv_from_camera)
    TextView tvFromCamera;
    @InjectView(R.id.ll_sex)
    LinearLayout llSex;
    @InjectView(R.id.tv_mother_phone)
    TextView tvMotherPhone;
    /**
     * Overlay holding the camera and gallery choices; choosing either, tapping the overlay or
     * pressing back hides it.
     */
    @InjectView(R.id.rl_cover)
    RelativeLayout rlCover;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_school)
    TextView tvSchool;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.tv_mother_name)
    TextView tvMotherName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Local path the camera writes to; it is kept in the saved state so request 3 can still find
     * the file if the activity is rebuilt while the camera app is open.
     */
    private String sPhotoFile;
    /**
     * Set together with mExtension from the cropped file just before uploadImage, which sends
     * both.
     */
    private TypedFile mTypedFile;
    private String mExtension;
    /**
     * Path returned by the upload; setUserPhoto sends it and, on success, stores it in the cached
     * user detail.
     */
    private String mServerPath;
    /**
     * The cur fields start from setValue and take a dialog's input before the request is sent;
     * they are not rolled back on failure, so the next name or school roll dialog is prefilled
     * with the text last entered.
     */
    String curName;
    String curSex;
    String curSchoolRollId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a first start, so the photo path is only restored when the
        // activity is rebuilt.
        if (savedInstanceState != null) {
            sPhotoFile = savedInstanceState.getString("sPhotoFile");
        }
        setContentView(R.layout.education_activity_my_info_for_student);
        // Views must be bound before initView, which sets listeners and text on them.
        ButterKnife.inject(this);
        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera path under the same key onCreate reads.
        outState.putString("sPhotoFile", sPhotoFile);
    }

    /**
     * Opens this screen with no extras; everything shown comes from the cached user detail.
     */
    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationMyInfoForStudentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.title_my_info);
        // Registers the activity as the listener for the overlay, both source choices and the
        // three edit rows; clicks on them arrive in onNoDoubleClick.
        rlCover.setOnClickListener(this);
        tvFromCamera.setOnClickListener(this);
        tvFromGallery.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSchoolRoll.setOnClickListener(this);
        setValue();
    }

    /**
     * Fills the screen from the cached detail; when the detail, user info, school info or student
     * info is null, that part is skipped and its views keep their old text.
     */
    private void setValue() {
        UserModel.UserDetail userDetail = mUserService.getUserDetail();
        if (userDetail != null) {
            UserModel.UserInfo userInfo = userDetail.userInfo;
            if (userInfo != null) {
                ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(userInfo.userPhoto));
            }
            SchoolModel.SchoolInfo schoolInfo = userDetail.schoolInfo;
            if (schoolInfo != null) {
                tvSchool.setText(schoolInfo.schoolName);
            }

            StudentModel.StudentInfo student = userDetail.studentInfo;

            if (student != null) {
                // The account comes from the user service rather than from the student record, but
                // is only shown when a student record exists.
                tvAccount.setText(mUserService.getAccount());
                tvArea.setText(student.areaName);
                tvGrade.setText(student.gradeName);
                tvClazz.setText(student.clazzName);
                tvName.setText(student.name);
                tvSex.setText(student.sex);

                // Seeds the edit buffers so each dialog opens with the current value.
                curSex = student.sex;
                curName = student.name;
                curSchoolRollId = student.schoolRollId;


                tvMotherName.setText(student.motherName);
                tvMotherPhone.setText(student.motherPhone);
                tvFatherName.setText(student.fatherName);
                tvFatherPhone.setText(student.fatherPhone);
                tvSchoolRollId.setText(student.schoolRollId);
            }
        }
    }

    /**
     * Each capture gets a new path from ImageUtil; the result arrives as request code 3.
     */
    private void choosePhotoByCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        sPhotoFile = ImageUtil.getUploadBillImage();
        // The path is turned into a file URI so the camera app writes the full image there instead
        // of returning it in the result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + sPhotoFile));
        startActivityForResult(cameraIntent, 3);
    }

    /**
     * Gallery picks arrive as request code 2 with the chosen image's content URI in the result
     * data.
     */
    private void choosePhotoFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            AlertDialogUtil.show(getApplicationContext(), R.string.intent_error);
        }

    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 400 by 400; with return-data false the crop is
     * written to the temp crop file, and the result arrives as request code 4.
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
        switch (requestCode) {
            case 2:
                // A cancelled pick or one with no data stops the chain here.
                if (resultCode == RESULT_OK && data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                // A null path means no capture was started in this instance or restored from saved
                // state, so there is nothing to crop.
                if (resultCode == RESULT_OK && sPhotoFile != null) {
                    startPhotoZoom(Uri.parse("file://" + sPhotoFile));
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // The crop result is read back from the same temp file passed as EXTRA_OUTPUT,
                    // not from the Intent.
                    String fileNameAboutOutputX = ImageUtil.getTempCropUserPhoto().getPath();
                    mExtension = ImageUtil.getExtension(fileNameAboutOutputX);
                    mTypedFile = ImageUtil.getTypedFile(fileNameAboutOutputX);
                    uploadImage();
                }
                break;
        }
        // Request codes other than 2, 3 and 4 fall through to the base class untouched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without a network connection only a toast is shown and no dialog opens; otherwise the dialog
     * opened here is dismissed on every failure branch or left for setUserPhoto to close.
     */
    private void uploadImage() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.uploading);
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mExtension, mTypedFile, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                if (null != dataModel) {
                    if (dataModel.isSuccess()) {
                        // A successful response with an empty path closes the dialog and stops
                        // here without further requests.
                        if (!TextUtils.isEmpty(dataModel.data)) {
                            mServerPath = dataModel.data;
                            setUserPhoto();
                        } else {
                            mLoadingDialog.dismiss();
                        }

                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(dataModel.responseMessage);
                        // Request code 1 is used when the server asks for a fresh login.
                        if (dataModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationMyInfoForStudentActivity.this, 1);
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
     * Second step of a photo change: links the uploaded path to the user; it dismisses the loading
     * dialog opened by uploadImage on both success and failure.
     */
    private void setUserPhoto() {
        mBaseApi.setUserPhoto(mUserService.getToken(mUserService.getAccount()), mServerPath, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();
                if (null != dataModel) {
                    ToastUtil.showToast(dataModel.responseMessage);
                    if (dataModel.isSuccess()) {
                        // userInfo.userPhoto is updated before the role check, so it changes even
                        // when the role record is missing.
                        mUserService.getUserDetail().userInfo.userPhoto = mServerPath;
                        // Users who are neither teacher nor manager have the photo saved on the
                        // student record, the others on the teacher record; if that record is null
                        // the login screen is opened and no event is posted.
                        if (!mUserService.isTeacher() && !mUserService.isManager()) {
                            if (mUserService.getUserDetail().studentInfo == null) {
                                EducationLoginActivity.setData(EducationMyInfoForStudentActivity.this);
                                return;
                            } else {
                                mUserService.getUserDetail().studentInfo.userPhoto = mServerPath;
                            }
                        } else {
                            if (mUserService.getUserDetail().teacherInfo == null) {
                                EducationLoginActivity.setData(EducationMyInfoForStudentActivity.this);
                                return;
                            } else {
                                mUserService.getUserDetail().teacherInfo.userPhoto = mServerPath;
                            }
                        }

                        // The event lets other subscribers refresh, and setValue reloads the photo
                        // here from the updated userInfo.
                        EducationBus.bus.post(new EducationEvent.ModifyUserInfoEvent());
                        setValue();
                    } else {
                        // A failed response only triggers login when the server marks it as
                        // needing a new login; the message toast was already shown above.
                        if (dataModel.isNeedLoginAgain()) {
                            if (dataModel.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationMyInfoForStudentActivity.this, 1);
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

    /**
     * Back first closes the photo source overlay if it is showing, and only finishes the activity
     * when it is not.
     */
    @Override
    public void onBackPressed() {
        if (rlCover.isShown()) {
            rlCover.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Receives the clicks registered in initView and dispatches on the clicked view's id.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_from_camera:
                rlCover.setVisibility(View.GONE);
                choosePhotoByCamera();
                break;
            case R.id.tv_from_gallery:
                rlCover.setVisibility(View.GONE);
                choosePhotoFromGallery();
                break;
            case R.id.rl_cover:
                rlCover.setVisibility(View.GONE);
                break;
            case R.id.iv_photo:
                rlCover.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sex:
                // The two options are the literal strings stored in studentInfo.sex, so the chosen
                // item is sent as is.
                final String[] items = new String[]{"男", "女"};
                int selectedIndex = 0;
                // Preselects the second item only when the cached value is exactly that string;
                // any other value, including null, preselects the first.
                if ("女".equals(mUserService.getUserDetail().studentInfo.sex)) {
                    selectedIndex = 1;
                }
                new AlertDialog.Builder(this)
                        .setTitle(R.string.sex)
                        .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the row index, 0 or 1, matching items.
                                curSex = items[which];
                                modifySex();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ll_name:
                // Name editing reuses a single EditText layout; input is capped at 7 characters,
                // and the cursor is placed after the existing text.
                View tvView = LayoutInflater.from(this).inflate(R.layout.manor_layout_textview, null);
                EditText edittext = (EditText) tvView.findViewById(R.id.tv_view);
                edittext.setText(curName);
                InputFilter[] filters = {new InputFilter.LengthFilter(7)};//限制输入长度
                edittext.setFilters(filters);
                edittext.setSelection(edittext.getText().toString().length());
                AlertDialog dia = new AlertDialog.Builder(this)
                        .setView(tvView)
                        .setTitle("修改姓名")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read again through the dialog, which finds the
                                // EditText inside its content view.
                                Dialog d = (Dialog) dialog;
                                EditText editText = (EditText) d.findViewById(R.id.tv_view);
                                // Empty input is accepted and sent as an empty name.
                                curName = editText.getText().toString();
                                modifyName();
                                dialog.dismiss();
                            }
                        })
                        .create();
                // Clearing these flags lets the EditText in the dialog take focus and raise the
                // soft keyboard, which the next line asks to show when the dialog opens.
                dia.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dia.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dia.show();
                break;
            case R.id.ll_school_roll:
                View tvView1 = LayoutInflater.from(this).inflate(R.layout.manor_layout_textview, null);
                EditText edittext1 = (EditText) tvView1.findViewById(R.id.tv_view);
                edittext1.setText(curSchoolRollId);
                // The school roll dialog works like the name dialog but allows up to 30
                // characters.
                InputFilter[] filters1 = {new InputFilter.LengthFilter(30)};//限制输入长度
                edittext1.setFilters(filters1);
                edittext1.setSelection(edittext1.getText().toString().length());
                AlertDialog dia1 = new AlertDialog.Builder(this)
                        .setView(tvView1)
                        .setTitle("修改学生编码号")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Dialog d = (Dialog) dialog;
                                EditText editText = (EditText) d.findViewById(R.id.tv_view);
                                curSchoolRollId = editText.getText().toString();
                                modifySchoolRollId();
                                dialog.dismiss();
                            }
                        })
                        .create();
                dia1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dia1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dia1.show();
                break;
        }
    }

    /**
     * Sends curSex; the label and cached studentInfo change only on success, and the server's
     * message is shown either way.
     */
    private void modifySex() {
        mLoadingDialog.show();
        mBaseApi.modifySex(mUserService.getToken(mUserService.getAccount()), curSex, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();
                if (null != dataModel) {
                    if (dataModel.isSuccess()) {
                        tvSex.setText(curSex);
                        mUserService.getUserDetail().studentInfo.sex = curSex;
                    }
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
     * Same pattern as modifySex, and on success it also posts ModifyUserInfoEvent so other screens
     * can refresh the name.
     */
    private void modifyName() {
        mLoadingDialog.show();
        mBaseApi.modifyName(mUserService.getToken(mUserService.getAccount()), curName, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();
                if (null != dataModel) {
                    if (dataModel.isSuccess()) {
                        tvName.setText(curName);
                        mUserService.getUserDetail().studentInfo.name = curName;
                        EducationBus.bus.post(new EducationEvent.ModifyUserInfoEvent());
                    }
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
     * Same pattern for the school roll id; on success the label and cached studentInfo take the
     * new value, and no event is posted.
     */
    private void modifySchoolRollId() {
        mLoadingDialog.show();
        mBaseApi.modifySchoolRollId(mUserService.getToken(mUserService.getAccount()), curSchoolRollId, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel dataModel, Response response) {
                mLoadingDialog.dismiss();
                if (null != dataModel) {
                    if (dataModel.isSuccess()) {
                        tvSchoolRollId.setText(curSchoolRollId);
                        mUserService.getUserDetail().studentInfo.schoolRollId = curSchoolRollId;
                    }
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
}
