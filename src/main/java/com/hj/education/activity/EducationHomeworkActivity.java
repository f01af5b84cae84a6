/*
 * Shows one class's homework for a single day, lets teachers publish homework and lets an entry's
 * author delete it. onCreate reads the class id, date and grade label, binds views, registers on
 * the event bus, then loads data. getHomeworkListNeraly fetches recent homework dates, drops dates
 * after today and adopts the first remaining one as mDate. getHomeworkList then fills
 * mDynamicList, the list the adapter shares, with that day's entries. Refresh, bus events, a
 * calendar pick and a successful re-login each re-run one of these fetches. showDeleteCover stores
 * an id and index that deleteHomework uses later.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationHomeworkListAdapter2Ji;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.HomeworkModel;
import com.hj.education.model.HomeworkModelOneDay;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.CalendarPickerDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 作业界面
 */
public class EducationHomeworkActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * These stay null until ButterKnife.inject runs in onCreate, which happens only when a class
     * id was passed.
     */
    @InjectView(R.id.tv_date1)
    TextView tvDate1;
    @InjectView(R.id.ll_delete_cover)
    LinearLayout llDeleteCover;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_grade_clazz)
    TextView tvGradeClazz;
    @InjectView(R.id.rl_delete_cover)
    View rlDeleteCover;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.content_view)
    PullableListView lvDynamic;
    @InjectView(R.id.ll_btn)
    View llBtn;

    private EducationHomeworkListAdapter2Ji mAdapter;
    /**
     * mDate is the day that getHomeworkList requests. It comes from the Intent, then is replaced
     * by the first server date kept by the recent-dates fetch or by a calendar pick.
     */
    private String mClazzId, mDate;

    /**
     * This list is handed to the adapter in initView and is only mutated in place (cleared,
     * refilled, items removed), never reassigned, so the adapter always sees the same instance.
     */
    private List<HomeworkModelOneDay.HomeworkDetail> mDynamicList = new ArrayList<>();
    private String mGradeAndClazz;

    private Animation mBottomIn;
    private Animation mBottomOut;

    /**
     * The list position and server id of the entry chosen for deletion. showDeleteCover sets both,
     * and deleteHomework reads them.
     */
    private int mIndex = -1;
    private int mDynamicId;

    /**
     * 设置数据
     */
    public static void setData(Context context, String clazzId, String date, String gradeAndClaz){
        // Puts the three extras that onCreate reads. A null or empty clazzId makes the started
        // activity finish at once.
        Intent intent = new Intent(context, EducationHomeworkActivity.class);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("date", date);
        //数据库中的年级班级的文本
        intent.putExtra("gradeAndClazz", gradeAndClaz);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is only created in initView, which onCreate skips when clazzId is missing, so
        // it can be null here.
        if(mAdapter != null){
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClazzId = getIntent().getStringExtra("clazzId");
        mDate = getIntent().getStringExtra("date");
        mGradeAndClazz = getIntent().getStringExtra("gradeAndClazz");

        // Finishing before setContentView means no views are bound, the activity is not registered
        // on the bus and initView never runs.
        if(TextUtils.isEmpty(mClazzId)){
            finish();
            return ;
        }

        setContentView(R.layout.education_activity_homework);
        ButterKnife.inject(this);
        EducationBus.bus.register(this);
        initView();

        // Cached red-dot entries under key "9" go to the adapter. That cache entry is then cleared
        // and a RedEvent is posted on the bus.
        mAdapter.setRedDotList((ArrayList)RedDotModularCacheUtils.getInstance().readCache().get("9"));
        RedDotModularCacheUtils.getInstance().clearCache("9");
        EducationBus.bus.post(new EducationEvent.RedEvent());
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.homework);

        // The row holding the publish button is shown only to teachers.
        if(mUserService.isTeacher()){
            llBtn.setVisibility(View.VISIBLE);
        }else{
            llBtn.setVisibility(View.GONE);
        }

        refreshView.setOnRefreshListener(this);
        // Only pull-down refresh is enabled on the list, which reaches onRefresh.
        lvDynamic.setCanPullUp(false);
        mAdapter = new EducationHomeworkListAdapter2Ji(this);
        mAdapter.setDatas(mDynamicList);
        lvDynamic.setAdapter(mAdapter);

        mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);//底部删除框进入动画
        mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);//底部删除框出去的动画

        tvGradeClazz.setText(mGradeAndClazz);
        // The header starts at today's date. Calendar.MONTH is zero-based, hence the +1; for
        // example, the 5th of March shows "3月" and "5". The recent-dates fetch may overwrite this.
        Calendar c = Calendar.getInstance();
        tvDate.setText((c.get(Calendar.MONTH) + 1) + "月");
        tvDate1.setText(c.get(Calendar.DAY_OF_MONTH) + "");

        tvEmpty.setText(R.string.empty_message_homework);

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the code passed to EducationLoginActivity.setDataForResult when
        // the server asks for a new login.
        switch (requestCode){
            case 1:
                if(resultCode == Activity.RESULT_OK){
                    //重新登录成功后再次请求数据
                    getData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void handleHomework(EducationEvent event){
        // An add or delete event refetches the current mDate from page 1 without the loading
        // dialog. Other event types are ignored.
        if("add_homework".equals(event.type) || "delete_homework".equals(event.type)){
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            getHomeworkList(false);
        }
    }

    /**
     * Starts a full reload: resets to page 1, hides the empty panel and shows the loading dialog
     * while the recent-dates request runs.
     */
    private void getData(){
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getHomeworkListNeraly(true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPageNo = 1;
        getHomeworkList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getHomeworkList(false);
    }

    /**
     * 是否显示删除
     */
    public boolean isShowDelete(String createUserId){
        // Compares the logged-in user's id, turned into a string, with the entry's creator id. A
        // null createUserId gives false.
        return (mUserService.getUserDetail().userInfo.id + "").equals(createUserId);
    }

    /**
     * Every fetch ends here. It dismisses the dialog, completes the refresh layout with the given
     * status (callers pass 0 after a response and 1 after a failure), redraws the list, and shows
     * the empty panel when no entries remain.
     */
    private void updateUI(int statue) {
        mLoadingDialog.dismiss();
        refreshView.completed(statue);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mDynamicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取最近日期的数据
     */
    private void getHomeworkListNeraly(final boolean showDialog) {
        // When offline, only a toast appears: no dialog is shown and the refresh layout is not
        // completed.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }

            mBaseApi.getHomeworkList(mUserService.getToken(mUserService.getAccount()), mPageNo, mClazzId,
                    new DataCallBack<HomeworkModel>() {
                @Override
                public void success(HomeworkModel data, Response response) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            // On page 1 the list is cleared first, so a date lookup with no usable
                            // dates leaves the screen empty.
                            if (mPageNo == 1) {
                                mDynamicList.clear();
                            }
                            if (data.homework != null && data.homework != null && !data.homework.isEmpty()) {
                                //过滤掉比今天还大的日期
                                Iterator<HomeworkModel.HomeworkDetail> iterator = data.homework.iterator();
                                // Each entry whose date orders after DateUtil.getToday() under
                                // compareTo is removed through the iterator, which avoids a
                                // ConcurrentModificationException.
                                while (iterator.hasNext()){
                                    HomeworkModel.HomeworkDetail info = iterator.next();
                                    if(DateUtil.getToday().compareTo(info.date) < 0){
                                        iterator.remove();
                                    }
                                }

                                if(data.homework.size() > 0){
                                    // The first remaining entry becomes the selected date, so the
                                    // server's order decides which day is shown, and the header
                                    // shows it. getHomeworkList then fetches that single day.
                                    mDate = data.homework.get(0).date;
                                    // Month and day are read from fixed positions 5–7 and 8–10. A
                                    // yyyy-MM-dd string with month 03 and day 05 gives "3月" and
                                    // "5", because parseInt drops the leading zero.
                                    tvDate.setText(Integer.parseInt(mDate.substring(5, 7)) + "月");
                                    tvDate1.setText(Integer.parseInt(mDate.substring(8, 10)) + "");
                                    getHomeworkList(false);
                                }else{
                                    ToastUtil.showToast("当前没有家庭作业");
                                }
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                        }
                    }
                    // The day fetch has only been started at this point, so the empty panel
                    // reflects the cleared list until getHomeworkList's own updateUI runs.
                    updateUI(0);
                }

                @Override
                public void failure(RetrofitError error) {
                    updateUI(1);
                }
            });
        }
    }

    /**
     * 获取指定日期的数据
     */
    private void getHomeworkList(final boolean showDialog) {
        // An offline call still completes the refresh layout with FAIL, so a pull-down does not
        // keep spinning.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }

            // Same method name, but it takes the date string instead of a page number and returns
            // one day's entries.
            mBaseApi.getHomeworkList(mUserService.getToken(mUserService.getAccount()), mDate, mClazzId,
                    new DataCallBack<HomeworkModelOneDay>() {
                        @Override
                        public void success(HomeworkModelOneDay data, Response response) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    // An empty day leaves the list as cleared on page 1. A
                                    // non-empty day replaces the whole list, so entries never pile
                                    // up across calls.
                                    if (mPageNo == 1) {
                                        mDynamicList.clear();
                                    }
                                    if (data.homework != null) {
                                        List<HomeworkModelOneDay.HomeworkDetail> list = data.homework;
                                        if (list != null && !list.isEmpty()) {
                                            mDynamicList.clear();
                                            mDynamicList.addAll(list);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(data.responseMessage);
                                    // A rejected token opens login for result with code 1, and
                                    // onActivityResult reloads after it succeeds.
                                    if(data.isNeedLoginAgain()){
                                        //需要登录
                                        EducationLoginActivity.setDataForResult(EducationHomeworkActivity.this,
                                                1);
                                    }
                                }
                            }
                            updateUI(0);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            updateUI(1);
                        }
                    });
        }
    }

    /**
     * Called with the entry's server id and list position. The overlay and panel become visible
     * while the slide-in animation plays.
     */
    public void showDeleteCover(int id, int index) {
        mDynamicId = id;
        mIndex = index;

        llDeleteCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlDeleteCover.setVisibility(View.VISIBLE);
        llDeleteCover.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏删除框
     */
    private void hideDeleteCover(){
        llDeleteCover.setAnimation(mBottomOut);
        mBottomOut.start();

        // Both views are hidden only after the slide-out duration has passed, so the animation
        // stays visible. The Runnable goes through the base class's mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlDeleteCover.setVisibility(View.GONE);
                llDeleteCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    /**
     * 删除作业
     */
    public void deleteHomework(){
        // Deletes the entry whose id and index were saved by showDeleteCover.
        if(!MNetWorkUtil.isNetworkConnected(this)){
            ToastUtil.showToast(R.string.network_unavaliable);
        }else{
            mLoadingDialog.show(R.string.deleting);

            mBaseApi.deleteHomework(mUserService.getToken(mUserService.getAccount()), mDynamicId,
                    new DataCallBack<DataModel>() {
                        @Override
                        public void success(DataModel data, Response response) {
                            mLoadingDialog.dismiss();
                            if (data != null) {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isSuccess()) {
                                    // DeleteHomeworkEvent is posted on the bus for other
                                    // listeners.
                                    EducationBus.bus.post(new EducationEvent.DeleteHomeworkEvent());

                                    // The row is removed locally by its saved index instead of
                                    // refetching the day.
                                    mDynamicList.remove(mIndex);
                                    mAdapter.notifyDataSetChanged();
                                }else if(data.isNeedLoginAgain()){
                                    //需要登录
                                    EducationLoginActivity.setDataForResult(EducationHomeworkActivity.this,
                                            1);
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

    private void showDatePickerDialog() {
        final CalendarPickerDialog dialog = new CalendarPickerDialog(this);
        dialog.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // mDate is built without zero padding; for example, the 5th of March gives
                // "<year>-3-5".
                mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH));
                getHomeworkList(false);

                tvDate.setText((c.get(Calendar.MONTH) + 1) + "月");
                tvDate1.setText(c.get(Calendar.DAY_OF_MONTH) + "");

                dialog.dismiss();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        // The picker spans three months on either side of today.
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 3);

        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);

        dialog.initDate(from.getTime(), to.getTime());
        dialog.show();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_publish:
                EducationHomeworkClassDynamicPublishActivity.setData(this, mClazzId);
                break;

            // The view with id empty opens the calendar to choose another day.
            case R.id.empty:
                showDatePickerDialog();
                break;

            case R.id.btn_cancel:
            case R.id.rl_delete_cover:
                hideDeleteCover();
                break;

            case R.id.btn_delete:
                // The delete request runs 300 ms later, after hideDeleteCover has started the
                // slide-out.
                hideDeleteCover();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteHomework();
                    }
                }, 300);
                break;
        }
    }
}
