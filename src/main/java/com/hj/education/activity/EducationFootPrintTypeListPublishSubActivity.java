/*
 * Lists footprint types to choose from when publishing, fetched from the server with the user's
 * token. setDataForResult starts it for a result with request code 16, and
 * EducationFootPrintPublishFromCommonActivity reads typeName from that result. initView gives the
 * list to the adapter and loads it. getPublishSubType fills the list in its callback, and updateUI
 * refreshes the adapter and the empty view.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationFootPrintTypePublishSubListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.FootPrintTypePublishSubModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 成长足迹（类别选择）
 */
public class EducationFootPrintTypeListPublishSubActivity extends BaseActivity {

    @InjectView(R.id.lv_listview)
    MyListView lvListView;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    private EducationFootPrintTypePublishSubListAdapter mAdapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<FootPrintTypePublishSubModel.FootPrintTypePublishSub> mFootPrintPublishSubTypeList = new ArrayList<>();

    private String mSchoolRollId;
    /**
     * Starts the picker with request code 16 on the given activity, which receives the choice in
     * its onActivityResult.
     */
    public static void setDataForResult(BaseActivity context,String mSchoolRollId) {
        Intent intent = new Intent(context, EducationFootPrintTypeListPublishSubActivity.class);
        intent.putExtra("mSchoolRollId", mSchoolRollId);
        context.startActivityForResult(intent,16);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSchoolRollId = getIntent().getStringExtra("mSchoolRollId");
        setContentView(R.layout.education_activity_foot_print_type_list);
        ButterKnife.inject(this);

        initView();
    }
    @Override
    protected void initView() {
        // The title reuses the filter screen's string resource.
        tvTopTitle.setText(R.string.title_foot_filter);
        mAdapter = new EducationFootPrintTypePublishSubListAdapter(this);
        mAdapter.setDatas(mFootPrintPublishSubTypeList);
        lvListView.setAdapter(mAdapter);

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // A request-code-1 OK result reloads the type list; other results only reach the base
            // class.
            case 1:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        // The empty view stays hidden during the request, and also when there is no network and
        // nothing is fetched.
        llEmpty.setVisibility(View.GONE);
        getPublishSubType();
    }

    private void updateUI(int state) {
        mLoadingDialog.dismiss();

        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mFootPrintPublishSubTypeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获得子分类的种类
     */
    public void getPublishSubType() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);

            final String token = mUserService.getToken(mUserService.getAccount());

            mBaseApi.GetPublishSubType(token, new DataCallBack<FootPrintTypePublishSubModel>() {
                @Override
                public void success(FootPrintTypePublishSubModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        // The previous items are cleared, then items are copied one by one in
                        // server order, so a three-item response gives three rows and repeated
                        // loads do not pile up.
                        if (data.isSuccess()) {
                            mFootPrintPublishSubTypeList.clear();
                            for (FootPrintTypePublishSubModel.FootPrintTypePublishSub footPrintTypePublishSub : data.data) {
                                mFootPrintPublishSubTypeList.add(footPrintTypePublishSub);
                            }
                        } else {
                            ToastUtil.showToast(data.responseMessage);
                        }

                        updateUI(0);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure redraws the list as it was, so the empty view shows only
                    // if the list was already empty.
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
