/*
 * Hosts two EducationFootPrintTitleFragment pages for one student in a ViewPager, switched by
 * swiping or by the btn_title1 and btn_title2 tabs. It shows or hides the llBtn bar and the ivMore
 * button depending on the page and on whether the user is a teacher. setData passes a school roll
 * id and a student id. onCreate finishes at once when the roll id is empty; otherwise it binds the
 * views, registers on EducationBus and builds the pages. An add_foot_print event refreshes the
 * fragment at curIndex, which onPageSelected keeps in step with the pager.
 */
package com.hj.education.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.EducationFootPrintTitleFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EducationFootPrintListActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
  @InjectView(R.id.view_pager)
  ViewPager viewPager;

  @InjectView(R.id.btn_title1)
  Button    btn_title1;

  @InjectView(R.id.btn_title2)
  Button    btn_title2;

  @InjectView(R.id.ll_btn)
  View      llBtn;

  @InjectView(R.id.iv_more)
  View      ivMore;

  @InjectView(R.id.tv_top_title)
  TextView  tvTopTitle;

  /**
   * 视图适配器
   */
  private EducationFragmentPagerAdapter mAdapter;

  /**
   * Index of the page last reported by onPageSelected. It starts at 0, matching the first page
   * shown.
   */
  int curIndex;


  /**
   * 视图列表
   */
  private List<Fragment>          mFragmentList    = new ArrayList<Fragment>();

  /**
   * 学生id
   */
  private String          mStudentId;

  /**
   * 学校学籍号
   */
  private String         mSchoolRollId;

  /**
   * 将数据传给本页面
   */
  public static void setData(Context activity, String id, String studentId)
  {
    Intent intent = new Intent(activity, EducationFootPrintListActivity.class);
    intent.putExtra("schoolRollId", id);
    intent.putExtra("studentId", studentId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    mSchoolRollId = getIntent().getStringExtra("schoolRollId");
    mStudentId = getIntent().getStringExtra("studentId");
    // An empty or missing roll id ends the activity before setContentView, so nothing below runs,
    // bus registration included.
    if (TextUtils.isEmpty(mSchoolRollId))
    {
      finish();
      return;
    }
    setContentView(R.layout.education_activity_foot_print_list);
    ButterKnife.inject(this);
    // Registering makes handleDynamic receive EducationEvent posts from EducationBus.
    EducationBus.bus.register(this);
    initView();
  }

  @SuppressLint("InflateParams")
  @Override
  protected void initView()
  {
    ivMore.setOnClickListener(this);
    tvTopTitle.setText(R.string.foot_print);

    // ivMore is hidden here and shown again below, so it ends visible, which matches page 0's
    // state in onPageSelected.
    ivMore.setVisibility(View.GONE);

    EducationFootPrintTitleFragment fragment = new EducationFootPrintTitleFragment();
    fragment.init(mStudentId, "青葱校园");
    mFragmentList.add(fragment);

    EducationFootPrintTitleFragment fragment2 = new EducationFootPrintTitleFragment();
    fragment2.init(mStudentId, "成长日记");
    mFragmentList.add(fragment2);

    ivMore.setVisibility(View.VISIBLE);

    // Starting llBtn visibility matches what onPageSelected sets for page 0: shown for teachers,
    // hidden otherwise.
    if (mUserService.isTeacher())
    {
      llBtn.setVisibility(View.VISIBLE);
    }
    else
    {
      llBtn.setVisibility(View.GONE);
    }

    mAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
    mAdapter.setFragments(mFragmentList);
    viewPager.setAdapter(mAdapter);
    viewPager.setOnPageChangeListener(this);

    // Marks the first tab selected to match page 0 being shown first.
    btn_title1.setSelected(true);
  }

  /**
   * 处理动态
   */
  @Subscribe
  public void handleDynamic(EducationEvent event)
  {
    // mAdapter is null until initView runs. The cast on getItem(curIndex) holds because both pages
    // added in initView are EducationFootPrintTitleFragment.
    if ("add_foot_print".equals(event.type) && null != mAdapter)
    {
      EducationFootPrintTitleFragment fragment = (EducationFootPrintTitleFragment) mAdapter.getItem(curIndex);
      fragment.refreshUI();
    }
  }

  @Override
  public void onNoDoubleClick(View v)
  {
    switch (v.getId())
    {
      // 返回
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.btn_title1:
        viewPager.setCurrentItem(0);
        break;
      case R.id.btn_title2:
        viewPager.setCurrentItem(1);
        break;
      case R.id.btn_publish:

        // Teachers open the publish page with null as the third argument. Everyone else passes the
        // text of the second tab button.
        if(mUserService.isTeacher())
          EducationFootPrintPublishFromCommonActivity.setData(this, mSchoolRollId, null);
        else
          EducationFootPrintPublishFromCommonActivity.setData(this, mSchoolRollId, btn_title2.getText().toString());
        break;

      case R.id.iv_more:
        // Opens the type filter for the same roll id and student id.
        EducationFootPrintTypeListFilterSubActivity.setData(this, mSchoolRollId, mStudentId);
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int arg0)
  {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2)
  {
  }

  @Override
  public void onPageSelected(int arg0)
  {
    // curIndex is updated first so a later add_foot_print event refreshes this page.
    curIndex = arg0;
    btn_title1.setSelected(arg0 == 0);
    btn_title2.setSelected(arg0 == 1);
    // 如果是第1个视图，显示更多
    if (arg0 == 0)
    {
      // Page 0: ivMore shows for everyone, and llBtn shows only for teachers.
      if(mUserService.isTeacher()){
        llBtn.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
      }else{
        llBtn.setVisibility(View.GONE);
        ivMore.setVisibility(View.VISIBLE);
      }

    }
    // 如果是第2视图,隐藏更多按钮
    else
    {
      // Any index other than 0: ivMore is hidden, and llBtn shows only for non-teachers, the
      // reverse of page 0. For example, a teacher here sees neither.
      if(!mUserService.isTeacher()){
        llBtn.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
      }else{
        llBtn.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
      }

    }

  }

}
