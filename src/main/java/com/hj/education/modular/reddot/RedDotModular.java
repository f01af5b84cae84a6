/*
 * Draws per-module "new content" count badges on the home screen entries. networkComm asks the
 * server for content added since the last successful fetch, merges the returned ids into the
 * persisted map kept by RedDotModularCacheUtils, stores the request time through UserService, and
 * repaints. inject must run before initView and networkComm because both use the root view and the
 * user service. After that, a RED event repaints from the same cache that module pages clear, so
 * the badges follow whatever the cache holds.
 */
package com.hj.education.modular.reddot;

import android.view.View;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.api.BaseApi;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.AppNewTagModel;
import com.hj.education.modular.ModularNetworkUIRefresh;
import com.hj.education.service.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 首页模块入口上的新内容红点。
 * networkComm 向服务器取上次取过之后的新内容（getAppNewTag，second 为上次成功时的秒数时间戳），
 * 按模块 id 并入 RedDotModularCacheUtils；各模块页面打开时自己清掉对应的 key 并发 RedEvent，
 * 这里收到后按缓存重画。模块 id 1-12 对应首页的 12 个入口，角标显示该模块的新内容条数。
 */
public class RedDotModular {
    /**
     * 模块 id -> 入口上的角标 id，下标 0 不用
     */
    private static final int[] BADGE_IDS = {0,
            R.id.tv_schedule_badge,
            R.id.tv_direct_message_badge,
            R.id.tv_notice_badge,
            R.id.tv_class_range_badge,
            R.id.tv_life_service_badge,
            R.id.tv_news_badge,
            R.id.tv_difficult_parse_badge,
            R.id.tv_fit_ness_badge,
            R.id.tv_homework_badge,
            R.id.tv_foot_print_badge,
            R.id.tv_academic_record_badge,
            R.id.tv_class_online_badge};

    /**
     * true 表示没有进行中的请求
     */
    public boolean isNetworkFinish = true;

    private View mRoot;
    private UserService mUserService;
    private ModularNetworkUIRefresh mListener;
    /**
     * Indexed by module id like BADGE_IDS, so slot 0 is never filled and stays null.
     */
    private final TextView[] mBadges = new TextView[BADGE_IDS.length];

    public void inject(View root, UserService userService) {
        mRoot = root;
        mUserService = userService;
    }

    public void initView() {
        // Starts at 1 because index 0 of BADGE_IDS is a placeholder with no view behind it.
        for (int i = 1; i < BADGE_IDS.length; i++) {
            mBadges[i] = (TextView) mRoot.findViewById(BADGE_IDS[i]);
        }
        showBadges();
    }

    public void handleEvent(EducationEvent event) {
        // Only RED events matter here; other event types are ignored and the badges keep their
        // current state.
        if (EducationEvent.Event.RED.equals(event.type)) {
            showBadges();
        }
    }

    public void setNetworkListener(ModularNetworkUIRefresh listener) {
        mListener = listener;
    }

    public void networkComm(BaseApi baseApi) {
        // networkComm never reads this flag itself; it only tells callers whether a reply or
        // failure is still outstanding.
        isNetworkFinish = false;
        // 以发出请求的时间为准，请求期间产生的新内容下次还会取到
        final long requestTime = System.currentTimeMillis() / 1000;
        // The token belongs to the currently stored account, and the timestamp is whatever the
        // last successful fetch saved.
        baseApi.getAppNewTag(mUserService.getToken(mUserService.getAccount()),
                mUserService.getTagTimeStamp(), new DataCallBack<AppNewTagModel>() {
                    @Override
                    public void success(AppNewTagModel data, Response response) {
                        // On a non-success status such as 0 or -1 nothing is merged and the
                        // timestamp is not moved, so the next call asks for the same time window
                        // again.
                        if (data != null && data.isSuccess()) {
                            merge(data.appNewTagList);
                            // The timestamp is saved only after the merge has been written, so a
                            // stored time always has its tags already in the cache.
                            mUserService.saveTagTimeStamp(requestTime);
                            showBadges();
                        }
                        isNetworkFinish = true;
                        if (mListener != null) {
                            // Reports 0 whenever the HTTP call returned, even when the status
                            // inside the reply was not success.
                            mListener.updateUI(0);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isNetworkFinish = true;
                        if (mListener != null) {
                            mListener.updateUI(1);
                        }
                    }
                });
    }

    /**
     * 新内容 id 并入缓存，已有的不重复
     */
    private void merge(List<AppNewTagModel.AppNewTag> tags) {
        // An empty or null list leaves the cache file untouched, so nothing is read or written.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        RedDotModularCacheUtils cacheUtils = RedDotModularCacheUtils.getInstance();
        // The whole map is read, changed in memory and written back at the end; ids cleared by
        // module pages between these two steps would be put back by this write.
        HashMap<String, ArrayList<String>> map = cacheUtils.readCache();
        for (AppNewTagModel.AppNewTag tag : tags) {
            // Modules with no ids are skipped before a key is created, so the cache never gains an
            // empty list from this method.
            if (tag.idList == null || tag.idList.isEmpty()) {
                continue;
            }
            // Keys are the module id as text, e.g. module 3 becomes "3", the same form showBadges
            // and clearCache use.
            String key = String.valueOf(tag.moduleId);
            ArrayList<String> ids = map.get(key);
            if (ids == null) {
                ids = new ArrayList<String>();
                map.put(key, ids);
            }
            for (String id : tag.idList) {
                // Example: the cache holds "3" -> [a] and the server sends module 3 with [a, b];
                // only b is added, and the badge then shows 2.
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        cacheUtils.writeCache(map);
    }

    /**
     * 按缓存显示或隐藏各入口的角标
     */
    private void showBadges() {
        HashMap<String, ArrayList<String>> map = RedDotModularCacheUtils.getInstance().readCache();
        for (int i = 1; i < BADGE_IDS.length; i++) {
            TextView badge = mBadges[i];
            if (badge == null) {
                continue;
            }
            // A module id with no key, or with an empty list, hides its badge instead of showing
            // 0.
            ArrayList<String> ids = map.get(String.valueOf(i));
            if (ids == null || ids.isEmpty()) {
                badge.setVisibility(View.GONE);
            } else {
                badge.setText(String.valueOf(ids.size()));
                badge.setVisibility(View.VISIBLE);
            }
        }
    }
}
