/*
 * Shows the user's teachers as a name-sorted, multi-select list with a letter side bar, and
 * returns the checked teachers' ids and names to the calling activity. onCreate binds the views
 * and initView wires the list, adapter, footer and side bar, then calls refreshUI. refreshUI fills
 * the list from the object cached under "Contact1", or fetches it over the network when nothing is
 * cached. Both paths pass through handleClazzContactModel, which derives headers, merges and sorts
 * mTeacherList, and then through updateUI, which closes the dialog and rebuilds the adapter's
 * letter-to-position map. The adapter is given mTeacherList once and is notified after each
 * change.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationMessageContactListAdapter20160516;
import com.hj.education.cache.CacheUtils;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.UserUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.SideBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationMessageTeacherListActivity20160516 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.content_view)
    PullableListView lvTeacher;
    @InjectView(R.id.side_bar)
    SideBar sideBar;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    private EducationMessageContactListAdapter20160516 mAdapter;
    /**
     * handleClazzContactModel only ever adds TeacherModel.TeacherInfo to this list. The comparator
     * and onNoDoubleClick cast every item to that type.
     */
    private List<Object> mTeacherList = new ArrayList<Object>();
    TextView tvFooter;

    /**
     * Request code 17 lets the caller's onActivityResult recognise this screen. The result intent
     * carries comma-joined "ids" and "names" strings.
     */
    public static void setDataForResult(Activity context) {
        Intent intent = new Intent(context, EducationMessageTeacherListActivity20160516.class);
        context.startActivityForResult(intent, 17);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is created only in initView, so it can still be null if the activity is
        // destroyed before that ran.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_message_contact_child_20160516);
        ButterKnife.inject(this);
        initView();

		// Must run after initView, because initView is what creates mAdapter. The red-dot list
		// cached under "3" goes to the adapter; "3" belongs to the notices, so it stays in the cache.
		ArrayList redDotList = (ArrayList) RedDotModularCacheUtils.getInstance()
				.readCache().get("3");
		mAdapter.setRedDotList(redDotList);
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);

        // The footer shows the contact count set in handleClazzContactModel. It is added before
        // setAdapter, which older Android versions require for footer views.
        tvFooter = new TextView(new ContextThemeWrapper(this, R.style.textview));
        tvFooter.setGravity(Gravity.CENTER);
        tvFooter.setPadding(10, 10, 10, 10);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        tvFooter.setLayoutParams(lp);
        // In multiple-choice mode the list itself keeps track of which rows are checked, and
        // onNoDoubleClick reads that state back with isItemChecked.
        lvTeacher.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        lvTeacher.addFooterView(tvFooter);
        // Only pull-down refresh stays enabled, so onRefresh is the gesture that reloads the list.
        lvTeacher.setCanPullUp(false);

        tvEmpty.setText(R.string.empty_message_contact);
        mAdapter = new EducationMessageContactListAdapter20160516(this,lvTeacher);
        mAdapter.setDatas(mTeacherList);
        lvTeacher.setAdapter(mAdapter);
        lvTeacher.setOnItemClickListener(this);
        llEmpty.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mAdapter.getPositionForSection(s);
                // A result of -1 means there is no position for the touched letter, and the list
                // stays where it is.
                if (position != -1) {
                    lvTeacher.setSelection(position);
                }
            }
        });
        // refreshUI runs last because it needs the adapter, footer and listeners set up above.
        refreshUI();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Setting mPageNo back to 1 makes handleClazzContactModel clear the list before adding the
        // new result, so teachers are not appended twice.
        mPageNo = 1;
        getTeacherList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getTeacherList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only redraws the rows; multiple-choice mode has already toggled the checked state of the
        // clicked row.
        mAdapter.notifyDataSetChanged();
    }

    public void refreshUI() {
        // Does nothing while teachers are shown. The cache is tried first, and
        // getTeacherList(true), which shows the loading dialog, runs only when nothing is cached.
        if (mTeacherList.isEmpty()) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            ClazzContactModel clazzContactModel = (ClazzContactModel) CacheUtils.readObj("Contact1");
            if (clazzContactModel != null) {
                handleClazzContactModel(clazzContactModel);
                // Passes the same state a successful fetch uses, so the cached list looks exactly
                // like a fresh load.
                updateUI(0);
            } else {
                getTeacherList(true);
            }
        }
    }

    /**
     * state goes straight to refreshView.completed: 0 after a success or a cache hit, and 1 after
     * a request failure. The empty placeholder appears only once a load has ended with no
     * teachers.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mTeacherList.isEmpty() ? View.VISIBLE : View.GONE);
        //构建map,显示首字母
        mAdapter.teacherInfoMap.clear();
        // Records the first position of each header. Example: headers A, A, B give {A=0, B=2}. A
        // header that reappears after a different one overwrites its earlier entry, so the map
        // depends on equal headers sitting together.
        for (int i = 0; i < mTeacherList.size(); i++) {
            if (mTeacherList.get(i) instanceof TeacherModel.TeacherInfo) {
                TeacherModel.TeacherInfo teacherInfo = (TeacherModel.TeacherInfo) mTeacherList.get(i);
                if ((i == 0) || !teacherInfo.header.equals(((TeacherModel.TeacherInfo) (mTeacherList.get(i - 1))).header)) {
                    mAdapter.teacherInfoMap.put(teacherInfo.header, i);
                }
            }
        }
    }

    private void handleClazzContactModel(ClazzContactModel data) {
        if (data.contact != null) {
            // After any non-empty result mPageNo is 2 or more. Only onRefresh, or refreshUI on an
            // empty list, brings it back to 1 so that the next result replaces the list instead of
            // being appended.
            if (mPageNo == 1) {
                mTeacherList.clear();
            }
            List<TeacherModel.TeacherInfo> teacherInfoList = data.contact.teacherList;
            // A null or empty teacher list leaves mPageNo, the list and the footer text unchanged,
            // apart from the page-1 clear above.
            if (teacherInfoList != null && !teacherInfoList.isEmpty()) {
                mPageNo++;
                for (TeacherModel.TeacherInfo teacher : teacherInfoList) {
                    // header comes from the display name string and later keys the side-bar map
                    // that updateUI builds.
                    teacher.header = UserUtil.getHeader(UserUtil.getNameString(teacher.name));
                }
                mTeacherList.addAll(teacherInfoList);

                //排序
                Collections.sort(mTeacherList, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        String lhsStr = UserUtil.getNameString(((TeacherModel.TeacherInfo) lhs).name);
                        String rhsStr = UserUtil.getNameString(((TeacherModel.TeacherInfo) rhs).name);
                        return lhsStr.compareTo(rhsStr);
                    }
                });

                // The count covers the whole merged list, not just the teachers that arrived in
                // this response.
                tvFooter.setText(String.format(getString(R.string.contact_num), mTeacherList.size()));
            }
        }
    }

    private void getTeacherList(boolean isFirst) {
        // When offline, no request is sent and no dialog is shown; only the refresh indicator is
        // closed with FAIL.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if (isFirst) {
                mLoadingDialog.show(R.string.loading);
            }
            // The request uses the current account's token and a fixed second argument of 1,
            // whatever the value of mPageNo.
            mBaseApi.getContactList(mUserService.getToken(mUserService.getAccount()),
                    1,
                    new DataCallBack<ClazzContactModel>() {
                        @Override
                        public void success(ClazzContactModel clazzContactModel, Response response) {
                            if (clazzContactModel != null) {
                                if (clazzContactModel.isSuccess()) {
                                    handleClazzContactModel(clazzContactModel);
                                    // Only a successful response is cached under "Contact1", the
                                    // key that refreshUI reads on the next start with an empty
                                    // list.
                                    CacheUtils.saveObj("Contact1", clazzContactModel);
                                } else {
                                    ToastUtil.showToast(clazzContactModel.responseMessage);
                                }
                            }
                            // Runs for null, unsuccessful and successful replies alike, so the
                            // dialog and the refresh indicator are closed in each of these cases.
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

    @Override
    public void onNoDoubleClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Walks the checked rows in list order. temp counts the picks so that only the
                // first one goes in without a leading comma. Example: with rows 0 and 2 checked,
                // ids becomes "id0,id2". With nothing checked, both strings stay empty.
                int temp = 0;
                String ids = "";
                String names = "";
                for (int i = 0; i < mTeacherList.size(); i++) {
                    if (lvTeacher.isItemChecked(i)) {
                        if (temp == 0) {
                            ids += ((TeacherModel.TeacherInfo) mTeacherList.get(i)).id;
                            names += ((TeacherModel.TeacherInfo) mTeacherList.get(i)).name;
                        } else {
                            ids += "," + ((TeacherModel.TeacherInfo) mTeacherList.get(i)).id;
                            names += "," + ((TeacherModel.TeacherInfo) mTeacherList.get(i)).name;
                        }
                        temp++;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ids", ids);
                intent.putExtra("names", names);
                // Returns the selection to the activity that opened this screen through
                // setDataForResult.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
