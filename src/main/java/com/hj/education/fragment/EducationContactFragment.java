/*
 * Contact screen with two pages in a ViewPager: teachers on page 0 and students on page 1. The two
 * buttons switch pages, and onPageSelected keeps both buttons' selected state in step with the
 * page, refreshes the fragment on that page, and shows the "more" view only on page 1 for a
 * teacher. The "more" view starts the grade and class chooser, and a result for request code 15
 * makes the student page reload for the returned class id. The page order set in initView is
 * assumed by the position-based casts in onPageSelected and onActivityResult.
 */
package com.hj.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationChooseGradeClazzActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EducationContactFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.btn_teacher)
	Button btnByName;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;
	@InjectView(R.id.btn_student)
	Button btnByDistance;
	@InjectView(R.id.iv_more)
	View ivMore;
	@InjectView(R.id.iv_back)
	View ivBack;

	private EducationFragmentPagerAdapter mAdapter;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.education_fragment_contact, null);
		ButterKnife.inject(this, rootView);

		initView();

		// Registers the fragment itself as the root view's touch listener, which requires the
		// fragment, through BaseFragment, to implement View.OnTouchListener.
		rootView.setOnTouchListener(this);

		return rootView;
	}

	/**
	 * Click handler for the three views given this as their listener in initView; ivBack is hidden
	 * and gets no listener.
	 */
	public void onNoDoubleClick(View v) {
		switch (v.getId()) {
		// 教师按钮
		case R.id.btn_teacher:
			viewPager.setCurrentItem(0);
			break;
		// 学生按钮
		case R.id.btn_student:
			viewPager.setCurrentItem(1);
			break;
		// 更多按钮，仅教师和管理员可用
		case R.id.iv_more:
			// Even if the view is shown, a user who is neither teacher nor manager gets no
			// reaction; the chooser is started with request code 9.
			if (mUserService.isTeacher() || mUserService.isManager()) {
				EducationChooseGradeClazzActivity.setDataForResult(this, 9);
			}
			break;
		default:
			break;
		}

	};

	protected void initView() {

		btnByName.setOnClickListener(this);
		btnByDistance.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		tvTopTitle.setText(R.string.contact);
		ivBack.setVisibility(View.GONE);

		// Order matters: position 0 must hold the teacher fragment and position 1 the student
		// fragment, because later code casts getItem results by position.
		mFragmentList.add(new EducationContactTeacherFragment());
		mFragmentList.add(new EducationContactStudentFragment());
		mAdapter = new EducationFragmentPagerAdapter(
				getChildFragmentManager());
		mAdapter.setFragments(mFragmentList
				
				);
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(this);

        // Sets the initial state to match page 0, because onPageSelected does not run for the
        // first page shown.
        btnByName.setSelected(true);
        ivMore.setVisibility(View.GONE);

	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int position) {
		btnByName.setSelected(position == 0);
		btnByDistance.setSelected(position == 1);
		// Casts by position, so changing the order or type of fragments in mFragmentList would
		// throw ClassCastException here.
		Fragment fragment = mAdapter.getItem(position);
		switch (position) {
		case 0:
			((EducationContactTeacherFragment) fragment).refreshUI();
			ivMore.setVisibility(View.GONE);
			break;
		case 1:
			((EducationContactStudentFragment) fragment).refreshUI();
			// On the student page, "more" is shown only to teachers, although a click also
			// succeeds for managers; a manager who is not a teacher never sees the view.
			if (mUserService.isTeacher()) {
				ivMore.setVisibility(View.VISIBLE);
			} else {
				ivMore.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles only request code 15, and only with RESULT_OK; data is read without a null check, so
	 * such a result must carry an intent with the "mClazzId" extra.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15:
			if (resultCode == Activity.RESULT_OK) {
				String mClazzId = data.getStringExtra("mClazzId");
				// Position 1 is the student page, so the cast relies on the order of
				// mFragmentList.
				Fragment fragment = mAdapter.getItem(1);
				((EducationContactStudentFragment) fragment)
						.refreshUI(mClazzId);
			}
			break;
		default:
			break;
		}

		// Passes every result on to the superclass after handling it here, including codes this
		// fragment ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
