/*
 * Shows a class's student contacts as a name-sorted list, with a letter side bar for jumping, a
 * footer holding the count and an empty view. Data comes either from the object cached under
 * "Contact0" or from mBaseApi.getContactList. In both cases handleClazzContactModel merges it into
 * mStudentList, and updateUI then redraws the list and rebuilds the adapter's header-to-position
 * map. mPageNo decides whether a response replaces the list (value 1) or is appended to it. Views
 * are bound in onCreateView before initView runs, and loading starts through the refreshUI
 * overloads, a pull to refresh or onLoadMore.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationStudentInfoActivity;
import com.hj.education.adapter.EducationContactListAdapter;
import com.hj.education.cache.CacheUtils;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.StudentModel.StudentInfo;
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

public class EducationContactStudentFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Elements are StudentInfo objects. onItemClick, the sort comparator and the previous-row
     * lookup in updateUI all cast to it without a type check.
     */
    private List<Object> mStudentList = new ArrayList<>();

    private EducationContactListAdapter mAdapter;

    @InjectView(R.id.side_bar)
    SideBar sideBar;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    @InjectView(R.id.content_view)
    PullableListView lvStudent;

    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Footer row under the list that shows the contact count. handleClazzContactModel writes to
     * it, so initView must have created it before any data is handled.
     */
    TextView tv;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, which is why InflateParams is suppressed. Injection must come
        // before initView, because initView dereferences the bound views.
        View view = inflater.inflate(R.layout.education_fragment_contact_child, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);

        // The footer is added after the data rows, so its position equals mStudentList.size().
        // onItemClick uses that to ignore taps on it.
        tv = new TextView(new ContextThemeWrapper(getActivity(), R.style.textview), null, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(10, 10, 10, 10);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        lvStudent.addFooterView(tv);
        // Only pull-down refresh is offered; pulling up is disabled.
        lvStudent.setCanPullUp(false);

        tvEmpty.setText(R.string.empty_message_contact);

        mAdapter = new EducationContactListAdapter(getActivity());
        mAdapter.setDatas(mStudentList);
        lvStudent.setAdapter(mAdapter);

        lvStudent.setOnItemClickListener(this);
        llEmpty.setOnClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means the adapter found no row for the touched letter, so the
                // list is left where it is.
                int position = mAdapter.getPositionForSection(s);
                if (position != -1) {
                    lvStudent.setSelection(position);
                }
            }
        });

    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting mPageNo to 1 makes handleClazzContactModel clear the list before adding the
        // response, so a pull-down replaces the data instead of appending to it. The empty view is
        // hidden until updateUI sets it again.
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getStudentList(false);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // mPageNo is not reset, so a non-empty response is appended to the current list and then
        // re-sorted.
        getStudentList(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This fragment adds no header views, so the footer sits at position mStudentList.size()
        // and this bound skips it. Example: with 3 students, positions 0 to 2 open the detail
        // screen and position 3 is ignored.
        if (position < mStudentList.size()) {
            EducationStudentInfoActivity.setData(getActivity(), (StudentInfo) mStudentList.get(position));
        }
    }

    public void refreshUI() {
        // Loads only when nothing is shown yet and the fragment is visible, so repeated calls do
        // not refetch. A cached object under "Contact0" is preferred over the network and goes
        // through the same handle-then-update path as a success response, with state 0.
        if (mStudentList.isEmpty() && isVisible()) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            ClazzContactModel data = (ClazzContactModel) CacheUtils.readObj("Contact0");
            if (data != null) {
                handleClazzContactModel(data);
                updateUI(0);
            } else {
                getStudentList(true);
            }
        }
    }

    /**
     * Unlike refreshUI(), this runs whatever the list holds and whether or not the fragment is
     * visible. The cache still wins: when "Contact0" holds data the class id is not used at all,
     * and it is sent only when nothing is cached.
     */
    public void refreshUI(String mClazzId) {
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        ClazzContactModel data = (ClazzContactModel) CacheUtils.readObj("Contact0");
        if (data != null) {
            handleClazzContactModel(data);
            updateUI(0);
        } else {
            getStudentList(true, mClazzId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the teardown on to the adapter; the injected views are not reset here.
        mAdapter.onDestroy();
    }

    /**
     * A state of 0 follows a success response and 1 follows a network failure. The header map is
     * cleared and refilled here, so each header maps to its first index in the current list.
     * Example: headers A, A, B give A→0 and B→2.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mStudentList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.studentInfoMap.clear();
        // Rows with the same header are expected to be adjacent after sorting. Because put
        // replaces the value, a header that reappears after a different one overwrites its earlier
        // index.
        for (int i = 0; i < mStudentList.size(); i++) {
            if (mStudentList.get(i) instanceof StudentInfo) {
                StudentInfo data = (StudentInfo) mStudentList.get(i);
                if (i == 0 || !data.header.equals(((StudentInfo) mStudentList.get(i - 1)).header)) {
                    mAdapter.studentInfoMap.put(data.header, i);
                }
            }
        }
    }

    private void handleClazzContactModel(ClazzContactModel data) {
        // A response without a contact section leaves the list, mPageNo and the footer untouched.
        if (data.contact == null) {
            return;
        }
        // Page 1 means replace. The list is cleared even if the response then carries no students,
        // which leaves it empty.
        if (mPageNo == 1) {
            mStudentList.clear();
        }
        List<StudentInfo> list = data.contact.studentList;
        if (list != null && !list.isEmpty()) {
            // mPageNo advances only when students arrive, so an empty page keeps the next request
            // on the same page number.
            mPageNo++;
            for (StudentInfo student : list) {
                // Each header is derived from the same name string that the comparator below sorts
                // on.
                student.header = UserUtil.getHeader(UserUtil.getNameString(student.name));
            }
            mStudentList.addAll(list);
            // The whole merged list is re-sorted, so appended pages are mixed in with earlier rows
            // by name and not kept at the end. String.compareTo compares UTF-16 code units, so
            // "Zed" sorts before "amy".
            Collections.sort(mStudentList, new Comparator<Object>() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    String l = UserUtil.getNameString(((StudentInfo) lhs).name);
                    String r = UserUtil.getNameString(((StudentInfo) rhs).name);
                    return l.compareTo(r);
                }
            });
        }
        // Runs for any non-null contact section, including an empty page, so the count drops to 0
        // when page 1 is cleared and empty. Example: 12 students format contact_num with 12.
        tv.setText(String.format(getActivity().getString(R.string.contact_num), mStudentList.size()));
    }

    /**
     * When offline, a toast is shown and the refresh indicator is stopped; updateUI is not called.
     */
    private void getStudentList(boolean showDialog) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }
            // Type 0 asks for the student list. updateUI(0) runs for every delivered response,
            // including a null body or an unsuccessful one, so the dialog and refresh indicator
            // are finished in each case.
            mBaseApi.getContactList(mUserService.getToken(mUserService.getAccount()), 0,
                    new DataCallBack<ClazzContactModel>() {

                        @Override
                        public void success(ClazzContactModel data, Response response) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    handleClazzContactModel(data);
                                    if (!mUserService.isTeacher()) {
                                        // Only non-teacher accounts write the list to the cache,
                                        // so a teacher's fetch never writes to "Contact0".
                                        CacheUtils.saveObj("Contact0", data);
                                    }
                                } else {
                                    ToastUtil.showToast(data.responseMessage);
                                    if (data.isNeedLoginAgain()) {
                                        // When the server rejects the session, the login screen
                                        // opens, and updateUI below still runs.
                                        EducationLoginActivity.setData(getActivity());
                                    }
                                }
                            }
                            updateUI(0);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On a transport failure the list keeps its previous rows; only the
                            // indicator, dialog and empty view are updated.
                            updateUI(1);
                        }
                    });
        }
    }

    /**
     * Same request as the one-argument overload, but it sends the class id where that overload
     * sends 0, and it caches the result under the same "Contact0" key. Offline, only the toast is
     * shown; the refresh indicator and loading dialog are left as they are.
     */
    private void getStudentList(boolean showDialog, String mClazzId) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }
            mBaseApi.getContactList(mUserService.getToken(mUserService.getAccount()), mClazzId,
                    new DataCallBack<ClazzContactModel>() {

                        @Override
                        public void success(ClazzContactModel data, Response response) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    handleClazzContactModel(data);
                                    if (!mUserService.isTeacher()) {
                                        CacheUtils.saveObj("Contact0", data);
                                    }
                                } else {
                                    ToastUtil.showToast(data.responseMessage);
                                    if (data.isNeedLoginAgain()) {
                                        EducationLoginActivity.setData(getActivity());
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
}
