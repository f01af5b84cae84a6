/*
 * Shows one test's results for a student: per-subject entries in a grid, the total and the test
 * name in text views, and a pie chart with a matching list for the selected subject. setData
 * passes the test, student name and id through the intent; onCreate finishes at once when no test
 * arrives, and otherwise binds views and calls initView. initView wires the adapters to mScoreList
 * and mScorePieChartList, setValue fills the score list, and the first subject, or any clicked
 * one, goes to getStudentScorePieChart. Its callback refills the pie chart list and calls
 * updateUI, which rebuilds the chart from it.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationAcademicRecordInfoGridAdapter;
import com.hj.education.adapter.EducationAcademicRecordInfoPieChartListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ScoreModel;
import com.hj.education.model.ScorePieChartModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationAcademicRecordInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.tv_username)
    TextView tvUserName;
    @InjectView(R.id.tv_total_score)
    TextView tvTotalScore;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.lv_listview)
    MyListView lvListView;
    @InjectView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.gv_photo)
    MyGridView gvPhoto;
    @InjectView(R.id.chart)
    PieChartView chart;
    private EducationAcademicRecordInfoGridAdapter mGridAdapter;
    private EducationAcademicRecordInfoPieChartListAdapter mListAdapter;
    private ScoreModel.Test mTest;
    private String mStudentName;
    private String mStudentId;
    /**
     * Slice colours are picked by list position modulo 10, so the eleventh entry reuses the first
     * colour.
     */
    public static final int[] colors = {Color.parseColor("#facd89"), Color.parseColor("#cce198"), Color.parseColor("#7ecef4"), Color.parseColor("#ee89e4"), Color.parseColor("#f29c9f"),
            Color.parseColor("#a6937c"), Color.parseColor("#91a06d"), Color.parseColor("#73adc9"), Color.parseColor("#a865a2"), Color.parseColor("#d86673")};
    /**
     * Created once and passed to the adapters in initView; later code clears and refills these
     * same instances, then calls notifyDataSetChanged.
     */
    private List<ScoreModel.Score> mScoreList = new ArrayList<ScoreModel.Score>();
    private List<ScorePieChartModel.ScorePieChart> mScorePieChartList = new ArrayList<ScorePieChartModel.ScorePieChart>();

    public static void setData(Context context, ScoreModel.Test test, String studentName, String studentId) {
        Intent intent = new Intent(context, EducationAcademicRecordInfoActivity.class);
        intent.putExtra("test", test);
        intent.putExtra("studentName", studentName);
        // The extra key for the id is "mStudentId", and onCreate reads it back with that same key.
        intent.putExtra("mStudentId", studentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTest = (ScoreModel.Test) getIntent().getSerializableExtra("test");
        mStudentName = getIntent().getStringExtra("studentName");
        mStudentId = getIntent().getStringExtra("mStudentId");
        mStudentName = TextUtils.isEmpty(mStudentName) ? "" : mStudentName;
        // Without a test there is nothing to show, so the screen finishes before any layout is set
        // or any view is bound.
        if (mTest == null) {
            finish();
        } else {
            setContentView(R.layout.education_activity_academic_record_info_preview);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.academic_record_info);
        mGridAdapter = new EducationAcademicRecordInfoGridAdapter(this);
        mGridAdapter.setDatas(mScoreList);
        gvPhoto.setAdapter(mGridAdapter);
        gvPhoto.setOnItemClickListener(this);
        mListAdapter = new EducationAcademicRecordInfoPieChartListAdapter(this);
        mListAdapter.setDatas(mScorePieChartList);
        lvListView.setAdapter(mListAdapter);
        setValue();
        // If the test has no subject besides the total row, no chart request is made and the chart
        // stays empty.
        if (mScoreList.size() > 0) {
            getStudentScorePieChart(true, mScoreList.get(0));
        }
    }

    private void getStudentScorePieChart(boolean showDialog, final ScoreModel.Score score) {
        // When offline, only a toast is shown; the chart and the list keep their previous
        // contents.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            if(showDialog){
                mLoadingDialog.show(R.string.loading);
            }
            mBaseApi.getStudentScorePieChart(mUserService.getToken(mUserService.getAccount()), mStudentId, mTest.testName, score.detail.code, score.detail.time, new DataCallBack<ScorePieChartModel>() {
                @Override
                public void success(ScorePieChartModel data, Response response) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            mScorePieChartList.clear();
                            for(ScorePieChartModel.ScorePieChart chart : data.data) {
                                mScorePieChartList.add(chart);
                            }
                            if(!TextUtils.isEmpty(score.detail.score)) {
                                // Limit 4 keeps any further colons inside the last part; only a
                                // value with at least three colons fills class and grade, from
                                // parts 2 and 3, so "a:b:c:d" sets c and d.
                                String[] result = score.detail.score.split(":", 4);
                                if(result.length == 4){
                                    tvClass.setText(Html.fromHtml(getString(R.string.academic_record_class, result[2])));
                                    tvGrade.setText(Html.fromHtml(getString(R.string.academic_record_grade, result[3])));
                                }
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                        }
                    }
                    // updateUI runs after every reply, including a null body or an unsuccessful
                    // result, and after failure too, so the loading dialog is dismissed in each
                    // case.
                    updateUI(0);
                }

                @Override
                public void failure(RetrofitError error) {
                    updateUI(1);
                }
            }
            );
        }
    }

    private void updateUI(int state) {
        // The percent format rounds to whole percent by default; for counts 3 and 1 the total is 4
        // and the labels read 75% and 25%.
        NumberFormat num = NumberFormat.getPercentInstance();
        num.setMaximumIntegerDigits(3);
        mLoadingDialog.dismiss();
        mListAdapter.notifyDataSetChanged();
        ArrayList<SliceValue> list = new ArrayList<SliceValue>();
        float total = 0;
        // Zero-count entries are left out of both the total and the slices but still use up a
        // colour index, so colours follow list position.
        for (int i = 0; i < mScorePieChartList.size(); i++) {
            if (mScorePieChartList.get(i).count != 0) {
                total = total + mScorePieChartList.get(i).count;
            }
        }
        // If every count is zero or the list is empty, the chart gets an empty slice list and
        // shows nothing.
        if (total != 0) {
            for (int i = 0; i < mScorePieChartList.size(); i++) {
                if (mScorePieChartList.get(i).count != 0) {

                    SliceValue value = new SliceValue(mScorePieChartList.get(i).count, colors[i % 10]);
                    value.setLabel(num.format((float)mScorePieChartList.get(i).count / total));
                    list.add(value);
                }
            }
        }


        PieChartData data = new PieChartData(list);
        data.setValueLabelBackgroundEnabled(false);
        data.setHasLabels(true);
        chart.setPieChartData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGridAdapter != null) {
            mGridAdapter.onDestroy();
        }
    }

    private void setValue() {
        tvRecordTitle.setText(mTest.testName);
        tvUserName.setText(getString(R.string.student_name1, mStudentName));

        // The entry whose subject name equals the fixed literal is treated as the total row: the
        // first colon-separated part of its score goes to tvTotalScore, and the entry is kept out
        // of the grid.
        mScoreList.clear();
        for(ScoreModel.Score object : mTest.scoreList) {
            Log.e("object", object.subjectName);
            if(object.subjectName.equals("总分")) {
                if(object.detail.score != null && !TextUtils.isEmpty(object.detail.score)) {
                    String[] result = object.detail.score.split(":", 4);
                    if(result.length == 4){
                        tvTotalScore.setText(getString(R.string.total_score, result[0]));
                    }
                }
            } else {
                mScoreList.add(object);
            }
        }

        mGridAdapter.notifyDataSetChanged();
        // Delayed by 500 ms so the grid has time to create its child views before the first one is
        // marked selected; if none exists yet, nothing is selected.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(gvPhoto.getChildAt(0) != null) {
                    gvPhoto.getChildAt(0).setSelected(true);
                }
            }
        }, 500);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts the chart request for the clicked subject, then moves the selected state to the
        // clicked cell by first clearing it on every visible child.
        getStudentScorePieChart(true, mScoreList.get(position));
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(false);
        }
        view.setSelected(true);
    }
}
