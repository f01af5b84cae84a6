/*
 * Shows the teachers' contact list sorted by name, with a letter side bar, a count footer and an
 * empty view. It follows the same path as the student fragment: data from the object cached under
 * "Contact1", or from getContactList with type 1, passes through handleClazzContactModel into
 * mTeacherList. updateUI then redraws the list and rebuilds the adapter's teacherInfoMap. Loading
 * starts in onResume through refreshUI, which does nothing once the list holds data or while the
 * fragment is hidden. A pull-down refresh resets mPageNo so that the next response replaces the
 * list.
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
import com.hj.education.activity.EducationTeacherInfoActivity;
import com.hj.education.adapter.EducationContactListAdapter;
import com.hj.education.cache.CacheUtils;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.TeacherModel.TeacherInfo;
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

public class EducationContactTeacherFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Every element is a TeacherInfo. The comparator, onItemClick and updateUI's lookup of the
     * previous row cast to it without checking.
     */
    private List<Object> mTeacherList = new ArrayList<>();

    private EducationContactListAdapter mAdapter;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    @InjectView(R.id.content_view)
    PullableListView lvTeacher;

    @InjectView(R.id.side_bar)
    SideBar sideBar;

    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    TextView tv;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be injected before initView, which uses them.
        View view = inflater.inflate(R.layout.education_fragment_contact_child, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);

        tv = new TextView(new ContextThemeWrapper(getActivity(), R.style.textview), null, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(10, 10, 10, 10);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // The footer sits after the data rows at position mTeacherList.size(), and onItemClick's
        // bound excludes it.
        lvTeacher.addFooterView(tv);
        lvTeacher.setCanPullUp(false);

        tvEmpty.setText(R.string.empty_message_contact);

        mAdapter = new EducationContactListAdapter(getActivity());
        mAdapter.setDatas(mTeacherList);
        lvTeacher.setAdapter(mAdapter);

        lvTeacher.setOnItemClickListener(this);
        llEmpty.setOnClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means there is no row for that letter, so the list does not move.
                int position = mAdapter.getPositionForSection(s);
                if (position != -1) {
                    lvTeacher.setSelection(position);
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
    public void onResume() {
        super.onResume();
        // Because of refreshUI's guard, later resumes do nothing once the list has data.
        refreshUI(); // ViewPager 不为第一页回调 onPageSelected：本页（第一页）出现时自己载入
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Unlike the student fragment, the empty view is not hidden first; updateUI sets it after
        // the response arrives.
        mPageNo = 1;
        getTeacherList(false);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // There is no page reset, so a non-empty response is appended and the whole list is
        // re-sorted.
        getTeacherList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 4 teachers, positions 0 to 3 open the detail screen and position 4, the
        // footer, is ignored.
        if (position < mTeacherList.size()) {
            EducationTeacherInfoActivity.setData(getActivity(), (TeacherInfo) mTeacherList.get(position));
        }
    }

    public void refreshUI() {
        // Loads only while the list is empty and the fragment is visible. A cached "Contact1"
        // object, when present, is rendered without any request and without showing the loading
        // dialog.
        if (mTeacherList.isEmpty() && isVisible()) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            ClazzContactModel data = (ClazzContactModel) CacheUtils.readObj("Contact1");
            if (data != null) {
                handleClazzContactModel(data);
                updateUI(0);
            } else {
                getTeacherList(true);
            }
        }
    }

    /**
     * State 0 follows a success response and 1 a network failure. The header index map is cleared
     * and refilled here. Example: headers A, B, B give A→0 and B→1.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mTeacherList.isEmpty() ? View.VISIBLE : View.GONE);
        // The scan expects equal headers to be adjacent after sorting. A header seen again after a
        // different one overwrites its earlier index, since put replaces the value.
        mAdapter.teacherInfoMap.clear();
        for (int i = 0; i < mTeacherList.size(); i++) {
            if (mTeacherList.get(i) instanceof TeacherInfo) {
                TeacherInfo data = (TeacherInfo) mTeacherList.get(i);
                if (i == 0 || !data.header.equals(((TeacherInfo) mTeacherList.get(i - 1)).header)) {
                    mAdapter.teacherInfoMap.put(data.header, i);
                }
            }
        }
    }

    private void handleClazzContactModel(ClazzContactModel data) {
        // With no contact section this returns before clearing, so the list and footer stay as
        // they were.
        if (data.contact == null) {
            return;
        }
        // Page 1 clears first, even if this response carries no teachers.
        if (mPageNo == 1) {
            mTeacherList.clear();
        }
        List<TeacherInfo> list = data.contact.teacherList;
        if (list != null && !list.isEmpty()) {
            // Advanced only for a non-empty page, so an empty page is requested again with the
            // same number.
            mPageNo++;
            for (TeacherInfo teacher : list) {
                teacher.header = UserUtil.getHeader(UserUtil.getNameString(teacher.name));
            }
            mTeacherList.addAll(list);
            // Sorting the whole list mixes appended teachers into earlier rows by name. compareTo
            // orders by UTF-16 code units, so upper-case initials come before lower-case ones.
            Collections.sort(mTeacherList, new Comparator<Object>() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    String l = UserUtil.getNameString(((TeacherInfo) lhs).name);
                    String r = UserUtil.getNameString(((TeacherInfo) rhs).name);
                    return l.compareTo(r);
                }
            });
            // Updated only when the page carried teachers. Example: 7 teachers format contact_num
            // with 7.
            tv.setText(String.format(getActivity().getString(R.string.contact_num), mTeacherList.size()));
        }
    }

    /**
     * When offline, a toast is shown, the refresh indicator is stopped and updateUI is not called.
     */
    private void getTeacherList(boolean showDialog) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }
            // Type 1 asks for the teacher list. updateUI(0) runs for any delivered response,
            // including a null body or an unsuccessful one, so the dialog and refresh indicator
            // are finished.
            mBaseApi.getContactList(mUserService.getToken(mUserService.getAccount()), 1,
                    new DataCallBack<ClazzContactModel>() {

                        @Override
                        public void success(ClazzContactModel data, Response response) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    handleClazzContactModel(data);
                                    // Cached for every account, unlike the student list, so the
                                    // next refreshUI on an empty list reads it without a request.
                                    CacheUtils.saveObj("Contact1", data);
                                } else {
                                    ToastUtil.showToast(data.responseMessage);
                                    if (data.isNeedLoginAgain()) {
                                        // When the server asks for a new login, the login screen
                                        // opens, and updateUI still runs below.
                                        EducationLoginActivity.setData(getActivity());
                                    }
                                }
                            }
                            updateUI(0);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // State 1 marks the refresh as failed, and the list keeps its previous
                            // rows.
                            updateUI(1);
                        }
                    });
        }
    }
}
