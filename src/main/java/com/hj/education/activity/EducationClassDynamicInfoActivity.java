/*
 * Shows one class post (a "dynamic") loaded by id: author, date, text, images, likes and replies.
 * From this screen the user can like it, reply to it or to another replier, delete their own
 * replies, and delete the post. The dynamic id and a title string resource arrive as intent
 * extras. getDynamicInfo fetches the post and stores it in mDynamic. setValue then refills
 * mImageList and mReplyList in place, and these are the same list objects the adapters were given
 * in initView. Actions that change the post post bus events. handleDynamic listens for add or
 * delete events and reloads. A response that needs a new login opens the login screen with request
 * code 1, and onActivityResult reloads when it returns OK.
 */
package com.hj.education.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationClassRangeMessageListAdapter;
import com.hj.education.adapter.EducationImageGridAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.model.ImageModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationClassDynamicInfoActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.scroll_view)
    PullableScrollView scrollView;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.tv_users)
    TextView tvUsers;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @InjectView(R.id.tv_praise)
    TextView tvPraise;
    @InjectView(R.id.gv_image)
    MyGridView gvImage;
    @InjectView(R.id.ll_reply)
    LinearLayout llReply;
    @InjectView(R.id.lv_forward)
    MyListView lvMessage;
    @InjectView(R.id.ll_evaluation_root)
    LinearLayout llEvaRoot;
    @InjectView(R.id.ll_evaluation_edit)
    LinearLayout llEvaEdit;
    @InjectView(R.id.edt_evaluation)
    EditText edtEva;
    @InjectView(R.id.ll_users)
    LinearLayout llUsers;
    @InjectView(R.id.tv_nickname)
    TextView tvNickName;
    @InjectView(R.id.tv_delete)
    TextView tvDelete;
    @InjectView(R.id.rl_delete_cover)
    View rlDeleteCover;
    @InjectView(R.id.ll_delete_cover)
    LinearLayout llDeleteCover;

    /**
     * Created in initView; stays null when onCreate finishes early, which is why onDestroy checks
     * it.
     */
    private EducationImageGridAdapter mImageAdapter;
    private EducationClassRangeMessageListAdapter mListAdapter;
    /**
     * Handed to mImageAdapter once. setValue clears and refills this same instance, so the adapter
     * sees the change after notifyDataSetChanged. Assigning a new list here would cut it off from
     * the adapter.
     */
    private List<ImageModel.Image> mImageList = new ArrayList<ImageModel.Image>();
    /**
     * Null until a fetch succeeds and returns a dynamic. Handlers that need it either check it or
     * fetch first.
     */
    private DynamicModel.Dynamic mDynamic;
    /**
     * Read from the intent. deleteDynamic parses it with Integer.parseInt, so a non-numeric id
     * throws NumberFormatException there. showDeleteCover can overwrite it.
     */
    private String mDynamicId;
    /**
     * Shared with mListAdapter in the same way as mImageList. After setValue it holds the same
     * elements, in the same order, as mDynamic.replysList, and the item listeners rely on that
     * when they index both by position.
     */
    private List<DynamicModel.ReplyInfo> mReplyList = new ArrayList<DynamicModel.ReplyInfo>();
    private Animation mBottomIn, mBottomOut;
    /**
     * mReplyUserId is sent with each reply; -1 means the reply is not addressed to a particular
     * replier. mIndex is only stored and passed back by showDeleteCover. mTitle is a string
     * resource id and defaults to -1 when the extra is missing.
     */
    private int mReplyUserId = -1, mIndex = -1, mTitle;


    /**
     * Starts the screen. dynamicId must be non-empty or onCreate closes it at once. title must be
     * a valid string resource id, because initView passes it to setText(int).
     */
    public static void setData(Context context, String dynamicId, int title) {
        Intent intent = new Intent(context, EducationClassDynamicInfoActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDynamicId = getIntent().getStringExtra("dynamicId");
        mTitle = getIntent().getIntExtra("title", -1);
        // With no id, the activity finishes before setting a layout. Injection, bus registration
        // and initView are all skipped.
        if (TextUtils.isEmpty(mDynamicId)) {
            finish();
        } else {
            setContentView(R.layout.education_activity_class_range_info);
            ButterKnife.inject(this);
            EducationBus.bus.register(this);
            initView();
        }
    }

    @Override
    protected void initView() {
        // setText(int) resolves mTitle as a string resource.
        tvTopTitle.setText(mTitle);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; onLoadMore does nothing.
        scrollView.setCanPullUp(false);
        mImageAdapter = new EducationImageGridAdapter(this, 3, 95);
        mImageAdapter.setData(mImageList);
        gvImage.setFocusable(false);
        gvImage.setAdapter(mImageAdapter);
        mListAdapter = new EducationClassRangeMessageListAdapter(this);
        mListAdapter.setDatas(mReplyList);
        lvMessage.setFocusable(false);
        lvMessage.setAdapter(mListAdapter);
        // The user's name is checked against the reply author's name separately for teacherInfo
        // and studentInfo. If both are set, both checks run, and if neither is set a tap does
        // nothing. A match offers to delete the reply. Any other author opens the reply box
        // addressed to them, with author.id parsed as an int.
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (mUserService.getUserDetail().teacherInfo != null) {
                    if (mReplyList.get(position).author.name.equals(mUserService.getUserDetail().teacherInfo.name)) {
                        String[] items = new String[]{getString(R.string.delete)};
                        AlertDialog dialog = new AlertDialog.Builder(EducationClassDynamicInfoActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from mDynamic.replysList while the name check used
                                // mReplyList; both are indexed by the same position and hold the
                                // same elements after setValue.
                                deleteReply(mDynamic.replysList.get(position).id);
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();
                    } else {
                        showEvaluationEditLayout(mReplyList.get(position).author.name, Integer.parseInt(mReplyList.get(position).author.id));
                    }
                }
                if (mUserService.getUserDetail().studentInfo != null) {
                    if (mReplyList.get(position).author.name.equals(mUserService.getUserDetail().studentInfo.name)) {
                        String[] items = new String[]{getString(R.string.delete)};
                        AlertDialog dialog = new AlertDialog.Builder(EducationClassDynamicInfoActivity.this).setItems(items, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteReply(mDynamic.replysList.get(position).id);
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();
                    } else {
                        showEvaluationEditLayout(mReplyList.get(position).author.name, Integer.parseInt(mReplyList.get(position).author.id));
                    }
                }
            }

        });
        // The delete dialog is always shown, but the reply is deleted only when its author's name
        // equals the current teacher or student name. For anyone else, choosing delete just closes
        // the dialog.
        lvMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                String[] items = new String[]{getString(R.string.delete)};
                AlertDialog dialog = new AlertDialog.Builder(EducationClassDynamicInfoActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mUserService.getUserDetail().teacherInfo != null) {
                            if (mDynamic.replysList.get(position).author.name.equals(mUserService.getUserDetail().teacherInfo.name)) {
                                deleteReply(mDynamic.replysList.get(position).id);
                            }
                        }
                        if (mUserService.getUserDetail().studentInfo != null) {
                            if (mDynamic.replysList.get(position).author.name.equals(mUserService.getUserDetail().studentInfo.name)) {
                                deleteReply(mDynamic.replysList.get(position).id);
                            }
                        }
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // Returning true consumes the long press, so the click listener above does not
                // also fire for the same touch.
                return true;
            }
        });
        // One instance of each animation is shared by the reply box and the delete cover.
        mBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // The first load shows the loading dialog; pull-to-refresh loads reuse the same method
        // without it.
        getDynamicInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageAdapter != null) {
            mImageAdapter.onDestroy();
        }
        if (mListAdapter != null) {
            mListAdapter.onDestroy();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reloads without the loading dialog; getDynamicInfo reports success or failure back to
        // the refresh layout.
        getDynamicInfo(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Opens the reply box for a reply to the post itself. Resetting mReplyUserId to -1 stops an
     * earlier addressed reply from carrying over.
     */
    private void showEvaluationEditLayout() {
        edtEva.setHint(R.string.hint_reply);
        llEvaEdit.setAnimation(mBottomIn);
        mBottomIn.start();
        mReplyUserId = -1;
        llEvaEdit.setVisibility(View.VISIBLE);
        llEvaRoot.setVisibility(View.VISIBLE);
    }

    public void showEvaluationEditLayout(String toReply, int mReplyUserId) {
        // The parameter shadows the field, so this. is needed to store it.
        this.mReplyUserId = mReplyUserId;
        edtEva.setHint(getString(R.string.hint_reply_name, toReply));
        llEvaEdit.setAnimation(mBottomIn);
        mBottomIn.start();
        llEvaEdit.setVisibility(View.VISIBLE);
        llEvaRoot.setVisibility(View.VISIBLE);
    }

    private void hideEvaluationEditLayout() {
        llEvaEdit.setAnimation(mBottomOut);
        mBottomOut.start();
        // Hiding is delayed by the slide-out duration so the animation plays before the views
        // become GONE.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llEvaEdit.setVisibility(View.GONE);
                llEvaRoot.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    /**
     * Does nothing when mDynamic is null. Otherwise it rebuilds the whole screen from mDynamic, so
     * running it again after a reload replaces the old images, likes and replies instead of adding
     * to them.
     */
    private void setValue() {
        if (mDynamic != null) {
            // An author with userType 3 gets the teacher placeholder head image; any other type
            // gets the student one.
            if (mDynamic.author.userType == 3) {
                ImageUtil.showImageHeadTeacher(ivPhoto, ImageUtil.getPath(mDynamic.author.userPhoto));
            } else {
                ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(mDynamic.author.userPhoto));

            }
            tvNickName.setText(mDynamic.author.name);
            // The raw createDate is set first. DateUtil.setDate then gets the same date plus the
            // current time formatted with sdf1, and decides the final text.
            tvDate.setText(mDynamic.dynamicInfo.createDate);
            String time = DateUtil.sdf1.format(new Date());
            DateUtil.setDate(this, tvDate, mDynamic.dynamicInfo.createDate, time);
            tvContent.setText(mDynamic.dynamicInfo.content);
            // Missing lists count as 0, so the counters never show an empty string.
            tvPraise.setText((mDynamic.likesList != null ? String.valueOf(mDynamic.likesList.size()) : "0"));
            tvEvaluation.setText((mDynamic.replysList != null ? String.valueOf(mDynamic.replysList.size()) : "0"));
            mImageList.clear();
            String path = mDynamic.dynamicInfo.imagePaths;
            if (!TextUtils.isEmpty(path)) {
                // imagePaths is a comma-separated list. For example, "a.jpg,b.jpg" gives two
                // images, each with smallImg and img set to ImageUtil.getPath of its part. An
                // empty value leaves the grid empty.
                String[] paths = path.split(",");
                for (String s : paths) {
                    ImageModel.Image image = new ImageModel.Image();
                    image.smallImg = ImageUtil.getPath(s);
                    image.img = image.smallImg;
                    mImageList.add(image);
                }
            }
            mImageAdapter.notifyDataSetChanged();
            if (mDynamic.likesList != null && !mDynamic.likesList.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                for (UserModel.UserInfo userInfo : mDynamic.likesList) {
                    // Names are joined with a full-width comma and no leading separator. For
                    // example, likes from A, B and C show "A，B，C".
                    stringBuffer.append(stringBuffer.length() == 0 ? userInfo.name : "，" + userInfo.name);
                }
                llUsers.setVisibility(View.VISIBLE);
                tvUsers.setText(stringBuffer.toString());
            } else {
                llUsers.setVisibility(View.GONE);
            }
            // 设置评论人
            if (mDynamic.replysList != null && !mDynamic.replysList.isEmpty()) {
                // The reply list is refilled in place from replysList. When there are no replies
                // the section is hidden and the list emptied, so old replies do not linger after a
                // reload.
                llReply.setVisibility(View.VISIBLE);
                List<String> replyIdList = new ArrayList<String>();
                StringBuffer stringBuffer = new StringBuffer();
                for (DynamicModel.ReplyInfo replyInfo : mDynamic.replysList) {
                    if (!replyIdList.contains(replyInfo.author.id)) {
                        replyIdList.add(replyInfo.author.id);
                        stringBuffer.append(stringBuffer.length() == 0 ? replyInfo.author.name : "，" + replyInfo.author.name);
                    }
                }
                mReplyList.clear();
                mReplyList.addAll(mDynamic.replysList);
                mListAdapter.notifyDataSetChanged();
            } else {
                llReply.setVisibility(View.GONE);
                mReplyList.clear();
                mListAdapter.notifyDataSetChanged();
            }
            // 发布者本人可删除
            if ((mUserService.getUserDetail().userInfo.id + "").equals(mDynamic.dynamicInfo.createUserId)) {
                // Only the post's creator sees delete. The user id is turned into a string to
                // compare with createUserId. INVISIBLE rather than GONE keeps the layout space.
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches every setDataForResult call in this class, so a successful
        // re-login reloads the post with the loading dialog.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    getDynamicInfo(true);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a connection, it fetches the post using the current account's token. Success marks the
     * refresh as SUCCEED even when the server rejects the request. On a rejection only the server
     * message is shown, plus the login screen if needed. When the server succeeds, mDynamic is
     * replaced. If the returned dynamic is null, setValue is skipped and the old views stay.
     * dismiss runs even when showDialog was false.
     */
    private void getDynamicInfo(final boolean showDialog) {
        // When offline a toast is shown and the refresh layout is completed as failed.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshLayout.completed(PullToRefreshLayout.FAIL);
        } else {
            if (showDialog) {
                mLoadingDialog.show(R.string.loading);
            }
            mBaseApi.getDynamicById(mUserService.getToken(mUserService.getAccount()), mDynamicId, new DataCallBack<DynamicModel>() {
                @Override
                public void success(DynamicModel dynamicModel, Response response) {
                    mLoadingDialog.dismiss();
                    refreshLayout.completed(PullToRefreshLayout.SUCCEED);
                    if (dynamicModel != null) {
                        if (dynamicModel.isSuccess()) {
                            mDynamic = dynamicModel.dynamic;
                            if (mDynamic != null) {
                                setValue();
                            }
                        } else {
                            ToastUtil.showToast(dynamicModel.responseMessage);
                            if (dynamicModel.isNeedLoginAgain()) {
                                EducationLoginActivity.setDataForResult(EducationClassDynamicInfoActivity.this, 1);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mLoadingDialog.dismiss();
                    refreshLayout.completed(PullToRefreshLayout.FAIL);
                }
            });
        }
    }

    /**
     * If the post is not loaded yet, this fetches it instead of liking it, and the user has to tap
     * again. The server message is shown for both success and rejection. After a success it waits
     * 1000 ms, then posts AddDynamicEvent and reloads to show the new count.
     */
    public void praiseDynamic() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else if (mDynamic == null || mDynamic.dynamicInfo == null) {
            getDynamicInfo(true);
        } else {
            mLoadingDialog.show(R.string.uploading);
            mBaseApi.praiseDynamic(mUserService.getToken(mUserService.getAccount()), mDynamic.dynamicInfo.id, new DataCallBack<DynamicCommitModel>() {
                @Override
                public void success(DynamicCommitModel dynamicCommitModel, Response response) {
                    mLoadingDialog.dismiss();
                    if (dynamicCommitModel != null) {
                        ToastUtil.showToast(dynamicCommitModel.responseMessage);
                        if (dynamicCommitModel.isSuccess()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EducationBus.bus.post(new EducationEvent.AddDynamicEvent());
                                    getDynamicInfo(true);
                                }
                            }, 1000);
                        } else if (dynamicCommitModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationClassDynamicInfoActivity.this, 1);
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

    /**
     * Receives EducationEvent posts from EducationBus through Otto. Only the add_dynamic and
     * delete_dynamic types trigger a reload with the loading dialog; other types are ignored.
     */
    @Subscribe
    public void handleDynamic(EducationEvent event) {
        if ("add_dynamic".equals(event.type) || "delete_dynamic".equals(event.type)) {
            getDynamicInfo(true);
        }
    }

    /**
     * Does not check the network or mDynamic itself; the btn_submit case checks both before
     * calling it. mReplyUserId is sent as-is, either -1 or the author id chosen from the reply
     * list. The input is cleared only after a success, so text from a failed send stays in the
     * box.
     */
    private void evaluationDynamic(final String content) {
        mLoadingDialog.show(R.string.uploading);
        mBaseApi.evaluationDynamic(mUserService.getToken(mUserService.getAccount()), mDynamic.dynamicInfo.id, content, mReplyUserId, new DataCallBack<DynamicCommitModel>() {
            @Override
            public void success(DynamicCommitModel dynamicCommitModel, Response response) {
                mLoadingDialog.dismiss();
                if (dynamicCommitModel != null) {
                    ToastUtil.showToast(dynamicCommitModel.responseMessage);
                    if (dynamicCommitModel.isSuccess()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EducationBus.bus.post(new EducationEvent.AddDynamicEvent());
                                edtEva.getText().clear();
                                getDynamicInfo(true);
                            }
                        }, 1000);
                    } else if (dynamicCommitModel.isNeedLoginAgain()) {
                        EducationLoginActivity.setDataForResult(EducationClassDynamicInfoActivity.this, 1);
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

    /**
     * Overwrites mDynamicId with id, and deleteDynamic later parses mDynamicId, so the id passed
     * here decides which post is deleted. From the tv_delete click it receives the current values,
     * which leaves them unchanged.
     */
    public void showDeleteCover(String id, int index) {
        mDynamicId = id;
        mIndex = index;
        llDeleteCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlDeleteCover.setVisibility(View.VISIBLE);
        llDeleteCover.setVisibility(View.VISIBLE);
    }


    private void hideDeleteCover() {
        llDeleteCover.setAnimation(mBottomOut);
        mBottomOut.start();
        // As with the reply box, the views become GONE only after the slide-out animation's
        // duration.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlDeleteCover.setVisibility(View.GONE);
                llDeleteCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    /**
     * 删除评论
     */

    public void deleteReply(int id) {
        // Deletes one reply by its numeric id. On success it does not reload directly; it only
        // posts DeleteDynamicEvent. A rejection shows the server message and opens login if
        // needed.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.deleting);
            mBaseApi.deleteReply(mUserService.getToken(mUserService.getAccount()), id, new DataCallBack<DataModel>() {
                @Override
                public void success(DataModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        ToastUtil.showToast(data.responseMessage);
                        if (data.isSuccess()) {
                            EducationBus.bus.post(new EducationEvent.DeleteDynamicEvent());
                        } else if (data.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationClassDynamicInfoActivity.this, 1);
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

    /**
     * 删除动态
     */

    public void deleteDynamic() {
        // Deletes the post whose id is in mDynamicId. On success it posts DeleteDynamicEvent and
        // closes the screen. Any failure keeps the screen open with a toast.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.deleting);
            mBaseApi.deleteDynamic(mUserService.getToken(mUserService.getAccount()), Integer.parseInt(mDynamicId), new DataCallBack<DataModel>() {
                @Override
                public void success(DataModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        ToastUtil.showToast(data.responseMessage);
                        if (data.isSuccess()) {
                            EducationBus.bus.post(new EducationEvent.DeleteDynamicEvent());
                            finish();
                        } else if (data.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationClassDynamicInfoActivity.this, 1);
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


    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_photo:
                if (mDynamic != null) {
                    // Opens the photo list for the post's author; ignored until the post is
                    // loaded.
                    EducationPhotoListActivity.setData(this, mDynamic.author.id);
                }
                break;
            case R.id.tv_delete:
                showDeleteCover(mDynamicId, mIndex);
                break;
            case R.id.tv_praise:
                praiseDynamic();
                break;
            case R.id.tv_evaluation:
                showEvaluationEditLayout();
                break;
            case R.id.ll_evaluation_root:
                // Tapping the reply area's root closes the reply box.
                hideEvaluationEditLayout();
                break;
            case R.id.btn_submit:
                if (!MNetWorkUtil.isNetworkConnected(EducationClassDynamicInfoActivity.this)) {
                    ToastUtil.showToast(R.string.network_unavaliable);
                } else {
                    // The text is trimmed, so input made only of spaces counts as empty. If the
                    // post is not loaded, nothing happens and no toast is shown.
                    final String content = edtEva.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(R.string.evaluation_message);
                    } else if (mDynamic != null && mDynamic.dynamicInfo != null) {
                        hideEvaluationEditLayout();
                        // The request is sent only after the hide animation's duration, once the
                        // reply box has slid out.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                evaluationDynamic(content);
                            }
                        }, mBottomOut.getDuration());
                    }
                }
                break;
            case R.id.btn_cancel:
            // Cancel and a tap on the cover itself both just close the delete panel.
            case R.id.rl_delete_cover:
                hideDeleteCover();
                break;
            case R.id.btn_delete:
                hideDeleteCover();
                // The delete request runs after a fixed 300 ms, not after the animation's own
                // duration.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteDynamic();
                    }
                }, 300);
                break;
        }
    }



}
