/*
 * Shows one news category as a paged list inside a pull-to-refresh layout. refreshUI, onRefresh
 * and onLoadMore all lead to getNewsList, which requests page mPageNo with mPageSize rows. On
 * success, page 1 clears mNewsList, a non-empty page is appended and advances mPageNo, and pull-up
 * stays on only after a full page. Because mNewsList is the adapter's own list, updateUI only has
 * to call notifyDataSetChanged. Rows found in the red-dot cache under key 6 are marked, and that
 * key is then cleared.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hj.education.R;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationNewsInfoActivity;
import com.hj.education.adapter.EducationNewsListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.NewsModel;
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

/**
 * 一个新闻类别的分页列表：下拉从第 1 页重取，上拉取下一页，点一行打开新闻详情。
 */
public class EducationNewsListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    /**
     * getNoticeList 的 type：1 新闻（2 是通知，见 EducationNoticeListActivity）
     */
    private static final int TYPE_NEWS = 1;
    /**
     * 首页新闻入口的红点缓存 key（模块 id 6）
     */
    private static final String RED_DOT_KEY = "6";

    /**
     * Bound in onCreateView. refreshUI touches llEmpty, so it must not run before the view is
     * created.
     */
    PullToRefreshLayout refreshView;
    LinearLayout llEmpty;
    PullableListView lvNews;

    private EducationNewsListAdapter mAdapter;
    private String mTypeName;
    /**
     * 每发起一次请求加 1；回调时不等于当前值说明已有更新的请求，结果丢弃。
     */
    private int mRequestSeq;
    /**
     * 与适配器共用；第 1 页的结果到达时才清空。
     */
    private List<NewsModel.NewsDetail> mNewsList = new ArrayList<NewsModel.NewsDetail>();

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.education_fragment_news_list, null);
        refreshView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        lvNews = (PullableListView) view.findViewById(R.id.content_view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationNewsListAdapter(getActivity());
        // mNewsList becomes the adapter's data. The list is cleared and refilled but never
        // replaced, so the adapter keeps seeing the current rows.
        mAdapter.setDatas(mNewsList);
        lvNews.setAdapter(mAdapter);
        lvNews.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    /**
     * 切到本页时由 EducationNewsListActivity 调用：类别变了或还没有内容时从第 1 页加载。
     */
    public void refreshUI(String typeName) {
        // Switching back to a category that is already loaded does nothing, while an empty list
        // reloads even the same category. A null typeName throws here.
        if (!typeName.equals(mTypeName) || mNewsList.isEmpty()) {
            mTypeName = typeName;
            mPageNo = 1;
            llEmpty.setVisibility(View.GONE);
            getNewsList(true);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts at page 1 without the dialog. The old rows stay visible until the
        // page-1 reply clears them.
        mPageNo = 1;
        getNewsList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more reuses mPageNo, which the last successful reply already advanced to the next
        // page.
        getNewsList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mNewsList directly, which matches the adapter because both use the same
        // list.
        NewsModel.NewsDetail news = mNewsList.get(position);
        EducationNewsInfoActivity.setData(getActivity(), news.id, news.url, news.newsName);
    }

    @Override
    public void onNoDoubleClick(View v) {
    }

    private void updateUI(int resultType) {
        // Runs for every reply that is not stale, so the dialog, the refresh indicator and the
        // empty view all settle after each current response.
        mLoadingDialog.dismiss();
        refreshView.completed(resultType);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mNewsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 本页含有红点缓存里的新闻时，把红点 id 交给适配器（标题加粗），清掉该 key 并通知首页。
     */
    private void takeRedDots(List<NewsModel.NewsDetail> list) {
        // readCache maps a module id key to the ids of its new items.
        HashMap<String, ArrayList<String>> hashMap = RedDotModularCacheUtils.getInstance().readCache();
        ArrayList<String> redDots = hashMap.get(RED_DOT_KEY);
        if (redDots == null) {
            return;
        }
        for (NewsModel.NewsDetail news : list) {
            // One matching id is enough: the module's whole id list goes to the adapter, not just
            // the ids on this page.
            if (redDots.contains(String.valueOf(news.id))) {
                mAdapter.setRedDotList(redDots);
                // Because the key is cleared, later pages find no entry and leave the dots already
                // set on the adapter.
                RedDotModularCacheUtils.getInstance().clearCache(RED_DOT_KEY);
                EducationBus.bus.post(new EducationEvent.RedEvent());
                return;
            }
        }
    }

    private void getNewsList(boolean isFirst) {
        // When offline, only the indicator is closed as failed. The sequence is not bumped, so a
        // request already in flight can still apply its reply.
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
            return;
        }
        if (isFirst) {
            mLoadingDialog.show(R.string.loading);
        }
        // If a refresh starts while a load-more with seq 1 is pending, the refresh gets seq 2 and
        // the load-more's reply is dropped.
        final int requestSeq = ++mRequestSeq;
        mBaseApi.getNoticeList(mUserService.getToken(mUserService.getAccount()), TYPE_NEWS, mPageSize, mPageNo,
                mTypeName, new DataCallBack<NewsModel>() {
                    @Override
                    public void success(NewsModel data, Response response) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        if (data != null) {
                            if (data.isSuccess() && data.news != null) {
                                List<NewsModel.NewsDetail> list = data.news.newsDetailList;
                                // mPageNo still holds the page that was requested, because it only
                                // advances below after a reply, and stale replies never get this
                                // far.
                                if (mPageNo == 1) {
                                    mNewsList.clear();
                                }
                                // 只有非空页才翻页；不满一页说明已到最后，关闭上拉
                                lvNews.setCanPullUp(list != null && list.size() >= mPageSize);
                                // With mPageSize 10, a 10-row reply appends, advances and keeps
                                // pull-up on. A 4-row reply appends and advances but turns pull-up
                                // off. An empty reply changes nothing except turning pull-up off.
                                if (list != null && !list.isEmpty()) {
                                    mPageNo++;
                                    mNewsList.addAll(list);
                                    takeRedDots(list);
                                }
                            } else if (data.isNeedLoginAgain()) {
                                ToastUtil.showToast(data.responseMessage);
                                EducationLoginActivity.setDataForResult(getActivity(), 1);
                            }
                        }
                        // Also reached for null data and for unsuccessful responses, so the
                        // loading UI closes either way.
                        updateUI(PullToRefreshLayout.SUCCEED);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        // On failure mPageNo is unchanged, so the next pull asks for the same page
                        // again.
                        updateUI(PullToRefreshLayout.FAIL);
                    }
                });
    }
}
