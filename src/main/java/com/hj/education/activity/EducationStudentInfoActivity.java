/*
 * Shows one student's profile passed in the launching intent: photo, area, school, grade, class,
 * name, sex, and both parents' names and phone numbers. setData packs the StudentInfo as a
 * serializable extra; onCreate reads it back and closes at once when it is absent. initView then
 * fills the views through setValue. Phone numbers are cut to 11 characters. Viewers who are not
 * teachers see them masked by setPhone, while teachers see them whole and can tap either one to
 * open the dialer.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.model.StudentModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;

public class EducationStudentInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_mother_phone)
    TextView tvMotherPhone;
    @InjectView(R.id.tv_father_phone)
    TextView tvFatherPhone;
    @InjectView(R.id.tv_clazz)
    TextView tvClazz;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.tv_mother_name)
    TextView tvMotherName;
    @InjectView(R.id.tv_father_name)
    TextView tvFatherName;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_school)
    TextView tvSchool;
    /**
     * 学生信息
     */
    private StudentModel.StudentInfo mStudentInfo;

    /**
     * The extra key "studentInfo" must match the key read back in onCreate.
     */
    public static void setData(Context context, StudentModel.StudentInfo studentInfo) {
        Intent intent = new Intent(context, EducationStudentInfoActivity.class);
        intent.putExtra("studentInfo", studentInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra finishes the screen before any layout or binding, so initView and the
        // view fields are never touched.
        mStudentInfo = (StudentModel.StudentInfo) getIntent().getSerializableExtra("studentInfo");
        if (mStudentInfo == null) {
            finish();
        } else {
            setContentView(R.layout.education_activity_student_info);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.student_info);
        // Only teachers get click listeners on the two phone views, which makes the dial cases in
        // onNoDoubleClick reachable for them alone.
        if (mUserService.isTeacher()) {//是否老师
            tvMotherPhone.setOnClickListener(this);
            tvFatherPhone.setOnClickListener(this);
        }
        setValue();
    }

    private void setValue() {
        if (mStudentInfo != null) {
            // 没有登记的母亲电话（新注册的学生只有注册手机号）按空号显示
            if (mStudentInfo.motherPhone == null) mStudentInfo.motherPhone = "";
            ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(mStudentInfo.userPhoto));
            tvArea.setText(mStudentInfo.areaName);
            tvSchool.setText(mStudentInfo.schoolName);
            tvGrade.setText(mStudentInfo.gradeName);
            tvClazz.setText(mStudentInfo.clazzName);
            tvName.setText(mStudentInfo.name);
            tvSex.setText(mStudentInfo.sex);
            tvMotherName.setText(mStudentInfo.motherName);
            if (!mUserService.isTeacher()) {
                // For non-teachers the number is first trimmed to at most 11 characters, then
                // masked. For example, "12345678901x" becomes "12345678901" and then
                // "123****8901"; anything shorter than 11 characters is shown unmasked.
                setPhone(mStudentInfo.motherPhone.length() < 11 ? mStudentInfo.motherPhone : mStudentInfo.motherPhone.substring(0, 11), tvMotherPhone);
            } else {
                // Teachers see the same trimmed value without masking.
                tvMotherPhone.setText(mStudentInfo.motherPhone.length() < 11 ? mStudentInfo.motherPhone : mStudentInfo.motherPhone.substring(0, 11));
            }

            tvFatherName.setText(mStudentInfo.fatherName);
            if (!mUserService.isTeacher()) {
                // Same trim-then-mask rule as the mother's number.
                setPhone(mStudentInfo.fatherPhone.length() < 11 ? mStudentInfo.fatherPhone : mStudentInfo.fatherPhone.substring(0, 11), tvFatherPhone);
            } else {
                tvFatherPhone.setText(mStudentInfo.fatherPhone.length() < 11 ? mStudentInfo.fatherPhone : mStudentInfo.fatherPhone.substring(0, 11));
            }

        }

    }

    /**
     * Masks only a string of exactly 11 characters, keeping the first three and last four with
     * four stars between ("12345678901" gives "123****8901"); empty text or any other length is
     * shown as given.
     */
    private void setPhone(String phone, TextView tvPhone) {
        String telPhone = phone;
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            telPhone = new StringBuilder(telPhone.substring(0, 3)).append("****").append(telPhone.substring(7, 11)).toString();
        }
        tvPhone.setText(telPhone);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Opens the message screen addressed to this student by userId and name, with the
                // fixed string "2" as the third argument.
                EducationMessageSendActivity20160516.setData(EducationStudentInfoActivity.this, mStudentInfo.userId, String.valueOf(2), mStudentInfo.name);
                break;
            case R.id.tv_mother_phone:
                try {
                    // Applies the same 11-character trim as the display before building the tel:
                    // URI.
                    String motherPhone = mStudentInfo.motherPhone.length() < 11 ? mStudentInfo.motherPhone : mStudentInfo.motherPhone.substring(0, 11);
                    Intent intent1 = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    intent1.setAction(Intent.ACTION_DIAL);
                    intent1.setData(Uri.parse("tel:" + motherPhone));
                    startActivity(intent1);
                } catch (Exception e) {
                    ToastUtil.showToast("无法打开拨号界面，您的android系统可能有问题，请更新系统或更换设备。");
                }
                break;
            case R.id.tv_father_phone:
                try {
                    String fatherPhone = mStudentInfo.fatherPhone.length() < 11 ? mStudentInfo.fatherPhone : mStudentInfo.fatherPhone.substring(0, 11);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + fatherPhone));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("无法打开拨号界面，您的android系统可能有问题，请更新系统或更换设备。");
                }
                break;
            default:
                break;
        }
    }
}
