/*
 * Shows one class's homework list. It is opened through setData with a class id and a
 * grade-and-class label, and it closes at once if either is empty; otherwise it binds views,
 * registers on the event bus and builds the list adapter over mHomeworkList. getHomeworkList is
 * reached from the first display, pull-to-refresh, load-more and add or delete homework events.
 * Every path except load-more first resets mPageNo to 1 and hides the empty view. updateUI closes
 * the dialog, ends the pull state, redraws the list and shows the empty view only when the list
 * has no items; teachers also get a publish button for the same class.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationHomeworkListAdapter1Ji;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.HomeworkModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

//以前的样式，以一个班为一个单位
public class EducationHomeworkActivityYiJiOld extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.content_view)
    PullableListView lvHomeworks;
    @InjectView(R.id.tv_right)
    TextView tvTopRight;
    /**
     * The class id from the intent, passed unchanged to both the publish screen and the detail
     * screen.
     */
    private String mClazzId;
    private String mGradeAndClazz;
    private List<HomeworkModel.HomeworkDetail> mHomeworkList = new ArrayList<>();
    private EducationHomeworkListAdapter1Ji mAdapter;

    /**
     * Both extras are required, because onCreate finishes the screen when either one is null or
     * empty.
     */
    public static void setData(Context context,
                               String clazzId, String gradeAndClazz) {
        Intent intent = new Intent(context, EducationHomeworkActivityYiJiOld.class);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("gradeAndClazz", gradeAndClazz);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClazzId = getIntent().getStringExtra("clazzId");
        mGradeAndClazz = getIntent().getStringExtra("gradeAndClazz");

        // Checking before setContentView means a bad launch never inflates the layout, injects
        // views or registers on the bus.
        if (TextUtils.isEmpty(mClazzId) || TextUtils.isEmpty(mGradeAndClazz)) {
            finish();
        } else {
            setContentView(R.layout.education_activity_homework_1ji);
            ButterKnife.inject(this);
            EducationBus.bus.register(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        // Only teachers see the publish button; for other users its visibility is left as the
        // layout sets it.
        if (mUserService.isTeacher()) {
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setText(R.string.publish);
        }

        tvTopTitle.setText(R.string.homework);
        llEmpty.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationHomeworkListAdapter1Ji(this);
        mAdapter.setDatas(mHomeworkList);
        lvHomeworks.setAdapter(mAdapter);
        lvHomeworks.setOnItemClickListener(this);

        // refreshUI loads only when the list is empty, so running initView again from
        // onActivityResult does not reload a list that is already filled.
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is still null when onCreate finished early, and this guard keeps onDestroy from
        // throwing in that case.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 runs initView again, which builds a new adapter and re-attaches
                // the listeners before the possible reload in refreshUI.
                initView();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                EducationHomeworkClassDynamicPublishActivity.setData(this, mClazzId);
                break;
            default:
                break;
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void handleHomework(EducationEvent event) {
        // The constant is compared first, so an event with a null type does not throw. Only add
        // and delete events reload, and they do so without the dialog.
        if ("add_homework".equals(event.type) || "delete_homework".equals(event.type)) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            getHomeworkList(false);
        }
    }
    
    public void refreshUI() {
        if (mHomeworkList.isEmpty()) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            getHomeworkList(true);
        }
    }

    private void updateUI(int state) {
        // The dialog is dismissed on every call, including loads from a pull that never showed it.
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        // For example, a refresh that leaves 0 items makes the empty view VISIBLE, and any item
        // hides it.
        llEmpty.setVisibility(mHomeworkList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * With no connection a toast is shown and the pull state ends. The dialog is used only for
     * the first load, because pulls show their own header.
     */
    private void getHomeworkList(boolean showDialog) {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down restarts paging at page 1 and hides the empty view until updateUI decides
        // again.
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getHomeworkList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more leaves mPageNo unchanged and shows no dialog.
        getHomeworkList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mHomeworkList directly, so the list must match the adapter's rows. The
        // row's date is passed with the class id and label.
        EducationHomeworkActivity.setData(this, mClazzId, mHomeworkList.get(position).date, mGradeAndClazz);
    }
}
