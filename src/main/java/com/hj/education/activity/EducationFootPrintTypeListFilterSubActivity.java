/*
 * Shows filter sub-types for one school roll and student, loaded from the server when the screen
 * opens. setData passes both ids as extras; onCreate reads them and binds the views, and initView
 * gives the list to the adapter before fetching. GetFilterSubType fills that list in its callback
 * and updateUI refreshes the adapter and empty view. A request-code-1 OK result repeats the load.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFootPrintTypeFilterSubListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.FootPrintTypeFilterSubModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 成长足迹（类别子选择）
 */
public class EducationFootPrintTypeListFilterSubActivity extends BaseActivity {

    @InjectView(R.id.lv_listview)
    MyListView lvListView;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private EducationFootPrintTypeFilterSubListAdapter mAdapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<String[]> mFootPrintTypeFilterSubList = new ArrayList<>();

    private String mSchoolRollId;
    private String mStudentId;



    public static void setData(Context context,String mSchoolRollId,String mStudentId) {
        Intent intent = new Intent(context, EducationFootPrintTypeListFilterSubActivity.class);
        intent.putExtra("mSchoolRollId", mSchoolRollId);
        intent.putExtra("mStudentId",mStudentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSchoolRollId = getIntent().getStringExtra("mSchoolRollId");
        mStudentId = getIntent().getStringExtra("mStudentId");
        setContentView(R.layout.education_activity_foot_print_type_list);
        ButterKnife.inject(this);

        initView();
    }


    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.title_foot_filter);
        // The student id goes only to the adapter; the request uses the roll id and the token.
        mAdapter = new EducationFootPrintTypeFilterSubListAdapter(this,mStudentId);
        mAdapter.setDatas(mFootPrintTypeFilterSubList);
        lvListView.setAdapter(mAdapter);

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        // The empty view stays hidden until updateUI runs; with no network the request is skipped
        // and it stays hidden.
        mPageNo = 1;

        llEmpty.setVisibility(View.GONE);
        GetFilterSubType();
    }

    private void updateUI(int state) {
        mLoadingDialog.dismiss();

        mAdapter.notifyDataSetChanged();
        // For example, a list that is still empty after a refused load shows the empty view, while
        // entries from an earlier success stay on screen.
        llEmpty.setVisibility(mFootPrintTypeFilterSubList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获得子分类的种类
     */
    public void GetFilterSubType() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);

            final String token = mUserService.getToken(mUserService.getAccount());

            mBaseApi.GetFilterSubType(token, mSchoolRollId, new DataCallBack<FootPrintTypeFilterSubModel>() {
                @Override
                public void success(FootPrintTypeFilterSubModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        // A refusal shows the server message but keeps the previous list; a null
                        // body skips updateUI, though the dialog is already dismissed.
                        if (data.isSuccess()) {
                            mFootPrintTypeFilterSubList.clear();
                            // The whole response array becomes one list element, so a successful
                            // load leaves exactly one entry and the empty view hidden.
                            mFootPrintTypeFilterSubList.add(data.data);
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                        }

                        updateUI(0);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network failure the old list is redrawn unchanged.
                    updateUI(1);
                    mLoadingDialog.dismiss();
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is only assigned in initView, hence the check before releasing it.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
