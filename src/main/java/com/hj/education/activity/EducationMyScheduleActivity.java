/*
 * Shows a class timetable as seven day pages, Monday to Sunday, each an EducationScheduleFragment,
 * with seven day buttons kept in step with the pager. setData passes a class id and name. onCreate
 * reads them, and initView builds the pager, blanks the grid through initScheduleList and calls
 * setValue. setValue chooses a class, jumps to today's page and sends two requests. One request
 * fills the 10-section by 7-day lesson grid mSchedules; the other fills the section times in args.
 * Either request can open the login screen with request code 1, and a successful login reruns
 * setValue.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFragmentPagerAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.EducationScheduleFragment;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.CurriculumModel;
import com.hj.education.model.CurriculumTimeModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的课表界面
 */
public class EducationMyScheduleActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.btn_week1)
    Button btnWeek1;
    @InjectView(R.id.btn_week2)
    Button btnWeek2;
    @InjectView(R.id.btn_week3)
    Button btnWeek3;
    @InjectView(R.id.btn_week4)
    Button btnWeek4;
    @InjectView(R.id.btn_week5)
    Button btnWeek5;
    @InjectView(R.id.btn_week6)
    Button btnWeek6;
    @InjectView(R.id.btn_week7)
    Button btnWeek7;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Taken from the intent and may be null. setValue then falls back to the user's first class.
     */
    private String mClazzId;
    private String mClazzName;

    private EducationFragmentPagerAdapter mAdapter;

    /**
     * Row-major by section: cell = section × 7 + day, with day 0 as Monday. For example, section 3
     * (row 2) on Wednesday (day 2) is cell 2 × 7 + 2 = 16.
     */
    private String[] mSchedules = new String[70];
    private List<String> mScheduleList = new ArrayList<String>();
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Today's Calendar.DAY_OF_WEEK value, from 1 (Sunday) to 7 (Saturday).
     */
    private int mWeek;
    /**
     * Day labels from R.array.schedule_weeks. calculateCurriculum matches a lesson's last week
     * character against these entries, and the index of the match is the day column.
     */
    private String[] mScheduleDates;

    public static void setData(Context context, String clazzId, String clazzName) {
        Intent intent = new Intent(context, EducationMyScheduleActivity.class);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("clazzName",clazzName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_my_schedule);
        ButterKnife.inject(this);


        // Both extras are read before initView, because setValue inside it already uses mClazzId.
        mClazzId = getIntent().getStringExtra("clazzId");
        mClazzName = getIntent().getStringExtra("clazzName");
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.my_schedule);

        // Loaded before any request is sent, so calculateCurriculum can always rely on it.
        mScheduleDates = getResources().getStringArray(R.array.schedule_weeks);

        // Page i is day i: 0 = Monday through 6 = Sunday. btnWeek1–btnWeek7 and getCalculateDate
        // follow the same order.
        for (int i = 0; i < 7; i++) {
            mFragmentList.add(new EducationScheduleFragment());
        }
        mAdapter = new EducationFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(mFragmentList);
        viewPager.setAdapter(mAdapter);
        // With seven pages, up to four on each side of the current page stay attached, so from a
        // middle page all seven remain alive.
        viewPager.setOffscreenPageLimit(4);
        // Registered before setValue moves the pager to today, so that jump also reaches
        // onPageSelected.
        viewPager.setOnPageChangeListener(this);

        initScheduleList();
        setValue();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one day button is highlighted for positions 0–6.
        btnWeek1.setSelected(position == 0);
        btnWeek2.setSelected(position == 1);
        btnWeek3.setSelected(position == 2);
        btnWeek4.setSelected(position == 3);
        btnWeek5.setSelected(position == 4);
        btnWeek6.setSelected(position == 5);
        btnWeek7.setSelected(position == 6);
    }

    /**
     * Fills all 70 cells with "" on the main thread, before setValue starts the requests whose
     * answers fill them.
     */
    private void initScheduleList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resets every cell, so days without lessons render as empty strings rather than
                // null.
                for (int i = 0; i < 70; i++) {
                    mSchedules[i] = "";
                }
                mScheduleList.clear();
                for (String item : mSchedules) {
                    mScheduleList.add(item);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * If the user has no classes, mClazzId stays null and both requests go out with it.
     */
    private void setValue() {
        //未传入班级id时，默认使用第一个班级
        if (mClazzId == null) {
            List<ClazzModel.ClazzInfo> clazzList = mUserService.getUserDetail().clazzInfoList;
            if (clazzList != null && !clazzList.isEmpty()) {
                mClazzId = clazzList.get(0).clazzId;
            }
        }

        // The pager is placed on today first. The two requests then run independently and may
        // answer in either order, since each writes its own array and refreshes the fragments
        // itself.
        getCalculateDate();
        getCurriculumList();
        getCurriculumTime();
    }

    /**
     * Request code 1 is what both request callbacks pass to
     * EducationLoginActivity.setDataForResult. On RESULT_OK setValue reloads everything with the
     * new token; any other result reloads nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setValue();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Converts Calendar's Sunday-first numbering to the Monday-first page order, page = (day + 5)
     * % 7. For example, Sunday (1) → 6, Monday (2) → 0 and Saturday (7) → 5.
     */
    private void getCalculateDate() {
        //获取默认首页显示的日期
        Calendar calendar = Calendar.getInstance();
        mWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Each case also selects the day button directly. The pager gives a page-change callback
        // only when the page actually changes, and on Monday it is already on page 0.
        switch (mWeek) {
            case Calendar.SUNDAY:
                btnWeek7.setSelected(true);
                viewPager.setCurrentItem(6);
                break;
            case Calendar.MONDAY:
                btnWeek1.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case Calendar.TUESDAY:
                btnWeek2.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
            case Calendar.WEDNESDAY:
                btnWeek3.setSelected(true);
                viewPager.setCurrentItem(2);
                break;
            case Calendar.THURSDAY:
                btnWeek4.setSelected(true);
                viewPager.setCurrentItem(3);
                break;
            case Calendar.FRIDAY:
                btnWeek5.setSelected(true);
                viewPager.setCurrentItem(4);
                break;
            case Calendar.SATURDAY:
                btnWeek6.setSelected(true);
                viewPager.setCurrentItem(5);
                break;
        }
    }

    /**
     * Finds the first mScheduleDates entry equal to the last character of c.week and writes the
     * ten sections down that column at index, index+7, … index+63. If no entry matches, index
     * stays 0 and the lesson lands in Monday's column. A later lesson for the same day overwrites
     * an earlier one.
     */
    private void calculateCurriculum(CurriculumModel.Curriculum c) {
        //区别星期
        int index = 0;
        for (int i = 0; i < mScheduleDates.length; i++) {
            if (mScheduleDates[i].equals(c.week.substring(c.week.length() - 1, c.week.length()))) {
                index = i;
                break;
            }
        }
        mSchedules[index + 0] = c.section1;
        mSchedules[index + 7] = c.section2;
        mSchedules[index + 14] = c.section3;
        mSchedules[index + 21] = c.section4;
        mSchedules[index + 28] = c.section5;
        mSchedules[index + 35] = c.section6;
        mSchedules[index + 42] = c.section7;
        mSchedules[index + 49] = c.section8;
        mSchedules[index + 56] = c.section9;
        mSchedules[index + 63] = c.section10;

    }

    private void getCurriculumList() {
        // With no network, only a toast appears and the grid keeps its current contents.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getClazzScheduleList(mUserService.getToken(mUserService.getAccount()), mClazzId, new DataCallBack<CurriculumModel>() {
                @Override
                public void success(CurriculumModel data, Response response) {
                    mLoadingDialog.dismiss();
                    // A null body does nothing: no toast and no refresh.
                    if (data != null) {
                        if (data.isSuccess()) {
                            List<CurriculumModel.Curriculum> list = data.curriculumList;
                            if (list != null && !list.isEmpty()) {

                                // Lessons are merged into mSchedules without clearing it first.
                                // Cells this response doesn't write keep their "" from
                                // initScheduleList, or the values from an earlier load when
                                // setValue reruns.
                                for (CurriculumModel.Curriculum c : list) {
                                    calculateCurriculum(c);
                                }

                            }
                            mScheduleList.clear();
                            for (String item : mSchedules) {
                                mScheduleList.add(item);
                            }
                            //周一至周日
                            for (int i = 0; i < 7; i++) {
                                argsKT[0] = mSchedules[i + 0];
                                argsKT[1] = mSchedules[i + 7];
                                argsKT[2] = mSchedules[i + 14];
                                argsKT[3] = mSchedules[i + 21];
                                argsKT[4] = mSchedules[i + 28];
                                argsKT[5] = mSchedules[i + 35];
                                argsKT[6] = mSchedules[i + 42];
                                argsKT[7] = mSchedules[i + 49];
                                argsKT[8] = mSchedules[i + 56];
                                argsKT[9] = mSchedules[i + 63];

                                // The cast holds because initView adds only
                                // EducationScheduleFragment pages.
                                EducationScheduleFragment fragment = (EducationScheduleFragment) mAdapter.getItem(i);
                                fragment.refreshUIKC(argsKT);
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                            // A login-required answer opens the login screen with request code 1,
                            // and onActivityResult reloads after a successful login.
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationMyScheduleActivity.this, 1);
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
    }

    /**
     * args holds the ten section times shared by every day. argsKT holds one day's ten lesson
     * cells and is refilled for each day.
     */
    public String[] args = new String[10];
    public String[] argsKT = new String[10];

    /**
     * Follows the same network check and loading dialog handling as getCurriculumList. On a
     * non-success answer, though, it shows no message and only checks whether login is needed.
     */
    private void getCurriculumTime() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.loading);
            mBaseApi.getClazzScheduleTimeList(mUserService.getToken(mUserService.getAccount()), mClazzId, new DataCallBack<CurriculumTimeModel>() {
                @Override
                public void success(CurriculumTimeModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        if (data.isSuccess()) {

                            args[0] = data.curriculumDetail.section1;
                            args[1] = data.curriculumDetail.section2;
                            args[2] = data.curriculumDetail.section3;
                            args[3] = data.curriculumDetail.section4;
                            args[4] = data.curriculumDetail.section5;
                            args[5] = data.curriculumDetail.section6;
                            args[6] = data.curriculumDetail.section7;
                            args[7] = data.curriculumDetail.section8;
                            args[8] = data.curriculumDetail.section9;
                            args[9] = data.curriculumDetail.section10;

                            // Section times are the same for every day, so all seven fragments
                            // receive the same args.
                            for (int i = 0; i < 7; i++) {
                                EducationScheduleFragment fragment = (EducationScheduleFragment) mAdapter.getItem(i);
                                fragment.refreshUI(args);
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationMyScheduleActivity.this, 1);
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
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_week1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_week2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_week3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_week4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.btn_week5:
                viewPager.setCurrentItem(4);
                break;
            case R.id.btn_week6:
                viewPager.setCurrentItem(5);
                break;
            case R.id.btn_week7:
                viewPager.setCurrentItem(6);
                break;
        }
    }
}
