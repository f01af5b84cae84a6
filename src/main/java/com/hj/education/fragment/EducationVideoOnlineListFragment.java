/*
 * Paged video list for one type id. refreshUI stores the type and starts the first load when the
 * list is empty. Pull-to-refresh resets to page 1, and load-more requests the current page.
 * getVideoList sends the token, mPageSize, mPageNo and mTypeId, both inherited from BaseFragment,
 * fills mVideoList and ends in updateUI, which closes the dialog and the pull state. Tapping a row
 * fetches that video's detail and hands its content URI to an external player.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.adapter.EducationVideoOnlineListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.VideoDetailModel;
import com.hj.education.model.VideoModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationVideoOnlineListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.content_view)
    PullableListView lvClass;

    /**
     * mVideoList is given to the adapter once in initView and is afterwards only changed in place
     * with clear and addAll, never reassigned.
     */
    private EducationVideoOnlineListAdapter mAdapter;
    /**
     * Null until refreshUI runs, and sent to the server as it stands.
     */
    private String mTypeId;
    private List<VideoModel.VideoDetail> mVideoList = new ArrayList<>();


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.education_fragment_class_online_list, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationVideoOnlineListAdapter(getActivity());
        mAdapter.setDatas(mVideoList);
        lvClass.setFocusable(false);
        lvClass.setAdapter(mAdapter);
        lvClass.setOnItemClickListener(this);
        llEmpty.setOnClickListener(this);
        tvEmpty.setText(R.string.empty_message_video_online);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Page 1 makes the success callback clear mVideoList before appending, so a refresh
        // replaces the list rather than extending it.
        mPageNo = 1;
        llEmpty.setVisibility(View.GONE);
        getVideoList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // mPageNo is not touched here, because the previous successful non-empty page already
        // advanced it.
        getVideoList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into mVideoList, and only the id is sent
        // to getVideoDetail.
        getVideoDetail(mVideoList.get(position).id);
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the empty view does nothing beyond super.onClick.
            case R.id.ll_empty:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // returning from the login screen
            case 1:
                // After a successful login, the list reloads from page 1 with the blocking dialog.
                // Any other result leaves the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    mPageNo = 1;
                    llEmpty.setVisibility(View.GONE);
                    getVideoList(true);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's own teardown runs after the fragment's.
        mAdapter.onDestroy();
    }


    /**
     * Loads only when the list is empty. Calling it again with another typeId after data has
     * arrived just stores the id until the next refresh.
     */
    public void refreshUI(String typeId) {
        this.mTypeId = typeId;
        if (mVideoList.isEmpty()) {
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            getVideoList(true);
        }
    }

    /**
     * reason goes to refreshView.completed: 0 from every success callback and 1 from failure. The
     * empty view shows whenever mVideoList ends up empty.
     */
    private void updateUI(int reason) {
        mLoadingDialog.dismiss();
        refreshView.completed(reason);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mVideoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void playingVideo(VideoModel.VideoDetail video) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(video.content), "video/*");
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("无法打开视频，您的android系统可能有问题，请更新系统或更换设备。");
        }
    }


    /**
     * isInit shows the blocking loading dialog; pull refresh and load more do not. With no network
     * it shows a toast, ends the pull state and returns.
     */
    private void getVideoList(final boolean isInit) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
            return;
        }
        if (isInit) {
            mLoadingDialog.show(R.string.loading);
        }
        // The token is fetched for the current account, and page size, page number and type id go
        // in that order.
        mBaseApi.getVideoList(mUserService.getToken(mUserService.getAccount()),
                mPageSize, mPageNo, mTypeId,
                new DataCallBack<VideoModel>() {
                    @Override
                    public void success(VideoModel data, Response response) {
                        if (data != null) {
                            if (data.isSuccess()) {
                                if (data.video != null) {
                                    List<VideoModel.VideoDetail> list = data.video.videoDetailList;
                                    if (mPageNo == 1) {
                                        mVideoList.clear();
                                    }
                                    // For example, with mPageSize 10, a page of 10 keeps pull-up
                                    // enabled, while a page of 7, an empty page or a null list
                                    // turns it off.
                                    lvClass.setCanPullUp(list != null && list.size() >= mPageSize);
                                    if (list != null && !list.isEmpty()) {
                                        // The page number advances only when items arrived, so an
                                        // empty page is requested again on the next load-more.
                                        mPageNo++;
                                        mVideoList.addAll(list);
                                        // A page shorter than mPageSize is taken as the last one,
                                        // and pull-up is turned off.
                                        // Cached red-dot ids under key "12". On the first id that
                                        // matches this page, the whole id list goes to the
                                        // adapter, the key is set to null in the cache so later
                                        // loads skip it, and a RedEvent is posted.
                                        HashMap<String, ArrayList<String>> hashMap = RedDotModularCacheUtils.getInstance().readCache();
                                        if (hashMap.get("12") != null) {
                                            ArrayList<String> arrayList = hashMap.get("12");
                                            // stop at the first video that carries a red dot
                                            search:
                                            for (VideoModel.VideoDetail newsDetail : list) {
                                                for (String moduarid : arrayList) {
                                                    // The int id is turned into a string by
                                                    // concatenation so it can be compared with the
                                                    // cached string ids.
                                                    if ((newsDetail.id + "").equals(moduarid)) {
                                                        mAdapter.setRedDotList(hashMap.get("12"));
                                                        hashMap.put("12", null);
                                                        RedDotModularCacheUtils.getInstance().writeCache(hashMap);
                                                        EducationBus.bus.post(new EducationEvent.RedEvent());
                                                        break search;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A failed response shows the server message; when the login
                                // has expired, login opens for result code 1.
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isNeedLoginAgain())
                                    EducationLoginActivity.setDataForResult(getActivity(), 1);
                            }
                        }
                        // Runs for every success callback, including a null body or a response
                        // that is not successful, so the pull state is always closed with reason 0
                        // here.
                        updateUI(0);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a Retrofit error the list and mPageNo are unchanged, and the pull
                        // state closes with reason 1.
                        updateUI(1);
                    }
                });
    }

    /**
     * Unlike the list load, the dialog is always shown here and no pull state is involved.
     */
    private void getVideoDetail(int vid) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        mBaseApi.getVideoDetail(mUserService.getToken(mUserService.getAccount()), vid,
                new DataCallBack<VideoDetailModel>() {
                    @Override
                    public void success(VideoDetailModel data, Response response) {
                        // The dialog is dismissed first on both paths, so it closes even when the
                        // body is null or holds no detail.
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            if (data.isSuccess()) {
                                VideoModel.VideoDetail detail = data.videoDetail;
                                if (detail != null) {
                                    // A successful response with a null videoDetail does nothing
                                    // and shows no message.
                                    playingVideo(detail);
                                }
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

}
