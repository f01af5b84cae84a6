/*
 * Shows one teacher's profile passed in the launching intent: photo, area, school, name, subject,
 * position and phone number. setData stores the TeacherInfo as a serializable extra; onCreate
 * reads it back and finishes at once if it is absent. initView then fills the views through
 * setValue. The phone is cut to 11 characters; teachers see it whole and can tap it to open the
 * dialer, while other viewers see it masked by setPhone.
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
import com.hj.education.model.TeacherModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;

public class EducationTeacherInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_subject)
    TextView tvSubject;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_school)
    TextView tvSchool;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_position)
    TextView tvPosition;
    @InjectView(R.id.tv_telephone)
    TextView tvTelephone;
    /**
     * 老师信息
     */
    private TeacherModel.TeacherInfo mTeacherInfo;

    /**
     * The extra key "teacherInfo" must match the key read back in onCreate.
     */
    public static void setData(Context context, TeacherModel.TeacherInfo teacherInfo) {
        Intent intent = new Intent(context, EducationTeacherInfoActivity.class);
        intent.putExtra("teacherInfo", teacherInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the screen closes before the layout is set, so no view field is bound
        // or used.
        mTeacherInfo = (TeacherModel.TeacherInfo) getIntent().getSerializableExtra("teacherInfo");
        if (mTeacherInfo == null) {
            finish();
        } else {
            setContentView(R.layout.education_activity_teacher_info);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.teacher_info);
        // Only teachers get a click listener on the phone view, so only they can reach the dial
        // case below.
        if (mUserService.isTeacher()) {//是否老师
            tvTelephone.setOnClickListener(this);
        }
        setValue();
    }

    private void setValue() {
        if (mTeacherInfo != null) {
            ImageUtil.showImageHeadTeacher(ivPhoto, ImageUtil.getPath(mTeacherInfo.userPhoto));
            tvArea.setText(mTeacherInfo.areaName);
            tvSchool.setText(mTeacherInfo.schoolName);
            tvName.setText(mTeacherInfo.name);
            tvSubject.setText(mTeacherInfo.teachSubject);
            tvPosition.setText(mTeacherInfo.teacherIdentity);
            if (mUserService.isTeacher()) {
                // Teachers see the number trimmed to at most 11 characters but unmasked; others
                // get the same trimmed value passed through setPhone.
                tvTelephone.setText(mTeacherInfo.phone.length() < 11 ? mTeacherInfo.phone : mTeacherInfo.phone.substring(0, 11));
            } else {
                setPhone(mTeacherInfo.phone.length() < 11 ? mTeacherInfo.phone : mTeacherInfo.phone.substring(0, 11), tvTelephone);
            }
        }


    }

    /**
     * Masks only a string of exactly 11 characters, keeping the first three and last four around
     * four stars ("12345678901" gives "123****8901"); empty text or other lengths pass through
     * unchanged.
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
                // Opens the message screen addressed to this teacher by id and name, with the
                // fixed string "3" as the third argument.
                EducationMessageSendActivity20160516.setData(EducationTeacherInfoActivity.this, mTeacherInfo.id, String.valueOf(3), mTeacherInfo.name);
                break;
            case R.id.tv_telephone:
                try {
                    // The dialed number uses the same 11-character trim as the display, and
                    // ACTION_DIAL only pre-fills the dialer without calling.
                    String telPhone = mTeacherInfo.phone.length() < 11 ? mTeacherInfo.phone : mTeacherInfo.phone.substring(0, 11);
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_DIAL);
                    intent1.setData(Uri.parse("tel:" + telPhone));
                    startActivity(intent1);
                } catch (Exception e) {
                    ToastUtil.showToast("无法打开拨号界面，您的android系统可能有问题，请更新系统或更换设备。");
                }
                break;
            default:
                break;
        }
    }
}
