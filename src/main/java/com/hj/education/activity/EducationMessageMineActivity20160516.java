/*
 * Shows the current user's direct messages in a pull-to-refresh list, paged by the inherited
 * mPageNo and mPageSize. onCreate binds the views and registers on the event bus. initView then
 * sets up the adapter over mMessageList and loads page 1. Refresh resets to page 1 and load-more
 * moves to the next page, and both call getDirectMessageListV2, whose callback replaces or extends
 * mMessageList and then calls updateUI to end the loading state and redraw. Opening the screen
 * also clears red-dot cache entry "2" and posts a RedEvent, and a bus event of type
 * add_direct_message reloads from page 1.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationMessageMineAdapter20160516;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DirectMessageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.hj.education.util.ToastUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationMessageMineActivity20160516 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.content_view)
    PullableListView lvMessage;

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Rows shown by the adapter and indexed by item clicks. The list is cleared and appended in
     * place and never reassigned, and updateUI calls notifyDataSetChanged after each change.
     */
    private List<MessageDetailModel.MessageDetail> mMessageList = new ArrayList<MessageDetailModel.MessageDetail>();
    private EducationMessageMineAdapter20160516 mAdapter;

    /**
     * Starts this screen from the given Context with no extras.
     */
    public static void setData(Context pContext) {
        Intent intent = new Intent(pContext, EducationMessageMineActivity20160516.class);
        pContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_message_mine_20160516);
        ButterKnife.inject(this);

        // Registration must come before any post that handleDynamic should receive.
        EducationBus.bus.register(this);
        initView();

        // Reads the red-dot cache, clears entry "2" and then posts a RedEvent to bus subscribers.
        RedDotModularCacheUtils.getInstance().readCache();
        RedDotModularCacheUtils.getInstance().clearCache("2");
        EducationBus.bus.post(new EducationEvent.RedEvent());
    }

    /**
     * Receives every EducationEvent posted on the bus. Only type add_direct_message triggers a
     * reload from page 1, which replaces the current rows.
     */
    @Subscribe
    public void handleDynamic(EducationEvent event) {
        if ("add_direct_message".equals(event.type)) {
            mPageNo = 1;
            getDirectMessageListV2();
        }
    }

    @Override
    protected void initView() {
        // The right-hand button is shown only for teachers, and onNoDoubleClick routes it to the
        // group send screen.
        if (mUserService.isTeacher()) {
            tvRight.setText("\u5341");
            tvRight.setVisibility(View.VISIBLE);
        }
        lvMessage.setCanPullDown(true);
        tvTopTitle.setText(R.string.my_direct_message);
        refreshView.setOnRefreshListener(this);

        // The adapter is given the current user's id along with the shared list.
        mAdapter = new EducationMessageMineAdapter20160516(this, mUserService.getUserDetail().userInfo.id);
        mAdapter.setDatas(mMessageList);
        lvMessage.setAdapter(mAdapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageDetailModel.MessageDetail obj = mMessageList.get(position);
                // Opens a conversation with the other party. If the current user wrote the
                // message, that is the receiver; otherwise it is the author.
                if (mUserService.getUserDetail().userInfo.id.equals(obj.author.id)) {
                    EducationMessageSendActivity20160516.setData(EducationMessageMineActivity20160516.this, obj.receiver.id,
                            String.valueOf(obj.receiver.userType), obj.receiver.name);

                } else {
                    EducationMessageSendActivity20160516.setData(EducationMessageMineActivity20160516.this, obj.author.id,
                            String.valueOf(obj.author.userType), obj.author.name);
                }

            }
        });

        tvEmpty.setText("当前没有私信");

        // The first load always starts at page 1.
        mPageNo = 1;
        getDirectMessageListV2();
    }

    private void getDirectMessageListV2() {
        // The dialog opens for every request, and updateUI dismisses it on both the success and
        // failure paths.
        mLoadingDialog.show();
        mBaseApi.getDirectMessageListV2(mUserService.getToken(mUserService.getAccount()), mPageSize, mPageNo, new DataCallBack<DirectMessageModel>() {
            @Override
            public void success(DirectMessageModel directMessageModel, Response response) {
                if (directMessageModel != null) {
                    if (directMessageModel.isSuccess()) {
                        if (directMessageModel.directMessage != null) {
                            // The list is replaced (page 1) or extended (later pages) only when the
                            // call succeeded and returned a directMessage. On failure or an error
                            // response, the previous rows stay.
                            if (mPageNo == 1) {
                                mMessageList.clear();
                            }
                            List<MessageDetailModel.MessageDetail> messageList = directMessageModel.directMessage.messageList;
                            // Pull-up stays enabled only after a full page. With a page size of 10,
                            // 10 rows enable it, and 7 rows or an empty page disable it.
                            lvMessage.setCanPullUp(messageList != null && messageList.size() >= mPageSize);
                            if (messageList != null && !messageList.isEmpty()) {
                                mMessageList.addAll(messageList);
                            }
                        }
                    } else {
                        ToastUtil.showToast(directMessageModel.responseMessage);
                    }
                }
                // Runs even when the model is null or reports failure, so the loading state always
                // ends. completed receives 0 here and 1 in failure.
                updateUI(0);
            }

            @Override
            public void failure(RetrofitError error) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed page 3 returns mPageNo to 2, and the next
                // pull-up requests 3. Page 1 stays at 1.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                updateUI(1);
            }
        });
    }

    public void updateUI(int code) {
        mLoadingDialog.dismiss();
        refreshView.completed(code);
        mAdapter.notifyDataSetChanged();
        // The empty view appears whenever no rows are held, including after a failed first load.
        llEmpty.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                EducationMessageSendGroupActivity20160516.setData(this);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPageNo = 1;
        getDirectMessageListV2();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is raised before the request, and failure lowers it again.
        mPageNo++;
        getDirectMessageListV2();
    }

}
