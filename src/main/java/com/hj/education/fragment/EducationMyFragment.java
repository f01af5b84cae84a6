/*
 * Shows the signed-in user's profile header and a menu of links, and logs the user out. Views are
 * bound in onCreateView, then initView routes each clickable row to onNoDoubleClick and fills the
 * header through setValue. The fragment subscribes to the event bus in onCreate, so a
 * 'modify_user_info' event refills the header from mUserService. Teachers and managers get the
 * teacher avatar, the teacher's name and a welcome string. Everyone else gets the student avatar,
 * the student's name, and grade plus class.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationAddressManagerActivity;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationModifyPasswordActivity;
import com.hj.education.activity.EducationMyInfoForStudentActivity;
import com.hj.education.activity.EducationMyInfoForTeacherActivity;
import com.hj.education.activity.EducationMyOrderListActivity;
import com.hj.education.activity.EducationPhotoListActivity;
import com.hj.education.app.MyApplication;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.squareup.otto.Subscribe;

//我的
public class EducationMyFragment extends BaseFragment {
	@InjectView(R.id.tv_my_photo)
	TextView tvMyPhoto;
	@InjectView(R.id.tv_my_order)
	TextView tvMyOrder;
	@InjectView(R.id.tv_class)
	TextView tvClass;
	@InjectView(R.id.iv_photo)
	ImageView ivPhoto;
	@InjectView(R.id.tv_modify_pass)
	TextView tvModifyPass;
	@InjectView(R.id.btn_logout)
	Button btnLogout;
	@InjectView(R.id.tv_nickname)
	TextView tvNickName;
	@InjectView(R.id.tv_my_address)
	TextView tvMyAddress;
	@InjectView(R.id.rl_banner)
	RelativeLayout rlBanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注册监听某个事件
		EducationBus.bus.register(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.education_fragment_my, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	@Override
	protected void initView() {
		// Every row uses the fragment as its listener, and the id switch in onNoDoubleClick tells
		// them apart.
		rlBanner.setOnClickListener(this);
		tvMyOrder.setOnClickListener(this);
		tvMyAddress.setOnClickListener(this);
		tvMyPhoto.setOnClickListener(this);
		tvModifyPass.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		setValue();
	}

	//订阅 修改用户信息  事件的接收,每次触发事件会调用到
	@Subscribe
	public void handleEvent(EducationEvent event) {
		// Any other event type is ignored; the literal must match the type string the sender puts
		// on the event.
		if ("modify_user_info".equals(event.type)) {
			setValue();
		}
	}

	//给上面的 textview 赋值
	private void setValue() {
		// Does nothing when the fragment has no activity or is not added.
		if (getActivity() != null && isAdded()) {
			//banner 尺寸,默认是高为屏幕宽的一半
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
			// Example: a 1080-pixel screenWidth gives a 540-pixel banner. The cast above needs the
			// banner's parent to be a LinearLayout.
			layoutParams.height = MyApplication.screenWidth / 2;
			rlBanner.setLayoutParams(layoutParams);
			//用户详情
			UserModel.UserDetail userDetail = mUserService.getUserDetail();
			if (userDetail != null) {
				if (mUserService.isTeacher() || mUserService.isManager()) {
					TeacherModel.TeacherInfo teacherInfo = userDetail.teacherInfo;
					//老师或校领导头像
					ImageUtil.showImageHeadTeacher(ivPhoto, userDetail.userInfo != null ? ImageUtil.getPath(userDetail.userInfo.userPhoto) : "");
					if (teacherInfo != null) {
						tvNickName.setText(teacherInfo.name);
						tvClass.setText(mUserService.isTeacher() ? R.string.welcome_teacher : R.string.welcome_manager);
					}
				} else {
					StudentModel.StudentInfo studentInfo = userDetail.studentInfo;
					//学生头像
					ImageUtil.showImageHeadStudent(ivPhoto, userDetail.userInfo != null ? ImageUtil.getPath(userDetail.userInfo.userPhoto) : "");
					if (studentInfo != null) {
						tvNickName.setText(studentInfo.name);
						// Grade and class names are joined with no separator, e.g. 'Grade 3' and
						// 'Class 2' show as 'Grade 3Class 2'.
						tvClass.setText(studentInfo.gradeName + studentInfo.clazzName);
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		//释放资源
		ResGCUtils.ReleaseOprea(this.getView());
		super.onDestroyView();
	}

	/**
	 * Clears the stored user detail before opening the login screen and finishing this activity,
	 * so the next screen starts without it.
	 */
	private void logout() {
		mUserService.setUserDetail(null);
		EducationLoginActivity.setData(getActivity());
		getActivity().finish();
	}

	@Override
	public void onNoDoubleClick(View v) {
		switch (v.getId()) {
		case R.id.rl_banner:
			//跳入个人信息页面
			if (mUserService.isTeacher() || mUserService.isManager()) {
				EducationMyInfoForTeacherActivity.setData(getActivity());
			} else {
				EducationMyInfoForStudentActivity.setData(getActivity());
			}
			break;
		case R.id.tv_my_order:
			//我的订单列表页面
			EducationMyOrderListActivity.setData(getActivity());
			break;
		case R.id.tv_my_address:
			//地址列表
			EducationAddressManagerActivity.setData(getActivity());
			break;
		case R.id.tv_my_photo:
			//我的照片列表页面
			EducationPhotoListActivity.setData(getActivity(), mUserService.getUserDetail().userInfo.id);
			break;
		case R.id.tv_modify_pass:
			//修改密码页面
			EducationModifyPasswordActivity.setData(getActivity());
			break;
		case R.id.btn_logout:
			//退出登录
			logout();
			break;
		}
	}
}
