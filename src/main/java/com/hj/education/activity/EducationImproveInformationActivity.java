/*
 * Second registration step: the user picks an area, a school, a grade and a class from server
 * lists, types a student name and submits it together with the account and password from the
 * intent. Each lower list is fetched only after the level above is chosen, because its request
 * needs the parent's id (areaId, schoolId, gradeId). One shared ListView overlay shows whichever
 * list was fetched last, and mChooseType records which level a tap belongs to. Choosing a higher
 * level goes through setSchool and setGrade, which clear every level beneath it. A successful
 * register opens the login screen and closes this one.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationRegisterChooseListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.AreaModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.SchoolModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册第二步：选择区域、学校、年级、班级，填写学生姓名后注册。
 * 上一级改选后，下面各级的选择清空。
 */
public class EducationImproveInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Levels in the order they are chosen; the value held in mChooseType decides how onItemClick
     * casts the tapped item.
     */
    private static final int TYPE_AREA = 0;
    private static final int TYPE_SCHOOL = 1;
    private static final int TYPE_GRADE = 2;
    private static final int TYPE_CLAZZ = 3;

    TextView tvTopTitle;
    TextView tvArea;
    TextView tvSchool;
    TextView tvGrade;
    TextView tvClazz;
    EditText edtName;
    View llChoose;
    ListView lvChoose;

    /**
     * Account and password carried over from the first step and passed to the register call as
     * they came.
     */
    private String mAccount;
    private String mPassword;
    private AreaModel.Area mArea;
    private SchoolModel.SchoolInfo mSchool;
    private GradeModel.GradeInfo mGrade;
    private ClazzModel.ClazzInfo mClazz;
    /**
     * 选择列表当前显示的是哪一级（TYPE_*）。
     */
    private int mChooseType;
    /**
     * Holds the items of whichever level is showing, so it is typed as Object and cast according
     * to mChooseType. It was given to the adapter once in initView and is refilled in place with
     * clear and addAll rather than reassigned.
     */
    private List<Object> mChooseList = new ArrayList<Object>();
    private EducationRegisterChooseListAdapter mAdapter;

    public static void setData(Context context, String account, String password) {
        Intent intent = new Intent(context, EducationImproveInformationActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_improve_information);
        mAccount = getIntent().getStringExtra("account");
        mPassword = getIntent().getStringExtra("password");
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvClazz = (TextView) findViewById(R.id.tv_clazz);
        edtName = (EditText) findViewById(R.id.edt_name);
        llChoose = findViewById(R.id.ll_choose);
        lvChoose = (ListView) findViewById(R.id.lv_choose);

        tvTopTitle.setText(R.string.u_improve_information);
        mAdapter = new EducationRegisterChooseListAdapter(this);
        mAdapter.setDatas(mChooseList);
        lvChoose.setAdapter(mAdapter);
        lvChoose.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The overlay is hidden before the switch, so any pick closes the list.
        Object item = mChooseList.get(position);
        llChoose.setVisibility(View.GONE);
        switch (mChooseType) {
            case TYPE_AREA:
                mArea = (AreaModel.Area) item;
                tvArea.setText(mArea.areaName);
                // A new area makes the chosen school meaningless; setSchool(null) also clears
                // grade and class through setGrade.
                setSchool(null);
                break;
            case TYPE_SCHOOL:
                setSchool((SchoolModel.SchoolInfo) item);
                break;
            case TYPE_GRADE:
                setGrade((GradeModel.GradeInfo) item);
                break;
            case TYPE_CLAZZ:
                // Class is the last level, so nothing below it needs clearing.
                mClazz = (ClazzModel.ClazzInfo) item;
                tvClazz.setText(mClazz.clazzName);
                break;
        }
    }

    /**
     * Stores the school, or null, and then clears grade and class through setGrade, so a lower
     * choice never stays under a different parent.
     */
    private void setSchool(SchoolModel.SchoolInfo school) {
        mSchool = school;
        tvSchool.setText(school == null ? null : school.schoolName);
        setGrade(null);
    }

    /**
     * The class is cleared together with the grade; for example, changing the grade keeps area and
     * school but empties the class field.
     */
    private void setGrade(GradeModel.GradeInfo grade) {
        mGrade = grade;
        tvGrade.setText(grade == null ? null : grade.gradeName);
        mClazz = null;
        tvClazz.setText(null);
    }

    /**
     * 列表取回后显示选择层；空列表只提示。
     */
    private void showChooseList(int type, List<?> list) {
        // An empty or missing list returns before mChooseType and the list are touched, so the
        // overlay is not opened and the previous choices stay as they were.
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast(R.string.no_data);
            return;
        }
        // The level is recorded before the list is shown, so the next tap is read as an item of
        // this level.
        mChooseType = type;
        mChooseList.clear();
        mChooseList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Scrolls back to the first row, since the ListView would otherwise keep the scroll
        // position of the previous level's list.
        lvChoose.setSelection(0);
        llChoose.setVisibility(View.VISIBLE);
    }

    private void getAreaList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // The loading dialog is dismissed in both the success and the failure callback.
        mLoadingDialog.show(R.string.loading);
        mBaseApi.getAreaList(new DataCallBack<AreaModel>() {
            @Override
            public void success(AreaModel data, Response response) {
                mLoadingDialog.dismiss();
                // A null body only closes the dialog and shows nothing; a server-side failure
                // shows the server's message.
                if (data != null) {
                    if (data.isSuccess()) {
                        showChooseList(TYPE_AREA, data.areaList);
                    } else {
                        ToastUtil.showToast(data.responseMessage);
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

    private void getSchoolList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        // mArea is set here because onNoDoubleClick calls this only after checking it.
        mBaseApi.getSchoolList(mArea.areaId, new DataCallBack<SchoolModel>() {
            @Override
            public void success(SchoolModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        showChooseList(TYPE_SCHOOL, data.schoolList);
                    } else {
                        ToastUtil.showToast(data.responseMessage);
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

    private void getGradeList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        // Called only after a school is chosen, so mSchool is set.
        mBaseApi.getGradeList(mSchool.schoolId, new DataCallBack<GradeModel>() {
            @Override
            public void success(GradeModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        showChooseList(TYPE_GRADE, data.gradeList);
                    } else {
                        ToastUtil.showToast(data.responseMessage);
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

    private void getClazzList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        // Called only after a grade is chosen, so mGrade is set.
        mBaseApi.getClazzList(mGrade.gradeId, new DataCallBack<ClazzModel>() {
            @Override
            public void success(ClazzModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        showChooseList(TYPE_CLAZZ, data.clazzList);
                    } else {
                        ToastUtil.showToast(data.responseMessage);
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

    private void register() {
        // The name is trimmed, so a name of only spaces counts as empty below.
        String name = edtName.getText().toString().trim();
        // All four levels must be chosen before the name is even checked.
        if (mArea == null || mSchool == null || mGrade == null || mClazz == null) {
            ToastUtil.showToast(R.string.u_choose_all);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            edtName.requestFocus();
            edtName.setError(getString(R.string.validate_empty_value));
            return;
        }
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.uploading);
        // Sends the ids of the four chosen items, not their display names, together with the
        // trimmed student name.
        mBaseApi.register(mAccount, mPassword, mArea.areaId, mSchool.schoolId, mGrade.gradeId, mClazz.clazzId, name,
                new DataCallBack<DataModel>() {
                    @Override
                    public void success(DataModel data, Response response) {
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            // The server message is shown whether the registration succeeded or
                            // not.
                            ToastUtil.showToast(data.responseMessage);
                            if (data.isSuccess()) {
                                EducationLoginActivity.setData(EducationImproveInformationActivity.this);
                                finish();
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
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Tapping the overlay itself closes it without changing any choice.
            case R.id.ll_choose:
                llChoose.setVisibility(View.GONE);
                break;
            // The area list needs no earlier choice, so it is fetched without a guard.
            case R.id.tv_area:
                getAreaList();
                break;
            case R.id.tv_school:
                // Each lower level is guarded by the one above, because its fetch reads the
                // parent's id.
                if (mArea == null) {
                    ToastUtil.showToast(R.string.u_choose_area);
                } else {
                    getSchoolList();
                }
                break;
            case R.id.tv_grade:
                if (mSchool == null) {
                    ToastUtil.showToast(R.string.u_choose_school);
                } else {
                    getGradeList();
                }
                break;
            case R.id.tv_clazz:
                if (mGrade == null) {
                    ToastUtil.showToast(R.string.u_choose_grade);
                } else {
                    getClazzList();
                }
                break;
            case R.id.btn_submit:
                register();
                break;
            default:
                break;
        }
    }
}
