/*
 * Runs the home screen: a header with the user's photo, name, class, school and VIP mark; an
 * auto-advancing banner pager; a scrolling marquee; tiles that open feature screens; and a list of
 * class dynamics that can be praised, commented on or deleted through two slide-up panels. getData
 * starts several independent server requests. The banner, dynamic-list and VIP-module requests,
 * together with the red-dot module, each clear a finish flag and set it again in their callbacks,
 * and updateUI does its closing work only when every flag is true. A bus event reloads parts of
 * the screen. The ids table maps server module numbers to tile view ids, both to lock tiles and to
 * open one tile on request.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationAboutUsActivity;
import com.hj.education.activity.EducationAcademicRecordListActivity;
import com.hj.education.activity.EducationChooseGradeClazzActivity;
import com.hj.education.activity.EducationChooseSubjectActivity;
import com.hj.education.activity.EducationClassDynamicListActivity;
import com.hj.education.activity.EducationFitNessListActivity;
import com.hj.education.activity.EducationFootPrintListActivity;
import com.hj.education.activity.EducationHomeworkActivity;
import com.hj.education.activity.EducationLifeServiceListActivity;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationMessageMineActivity20160516;
import com.hj.education.activity.EducationMyInfoForStudentActivity;
import com.hj.education.activity.EducationMyInfoForTeacherActivity;
import com.hj.education.activity.EducationMyScheduleActivity;
import com.hj.education.activity.EducationNewsListActivity;
import com.hj.education.activity.EducationNoticeListActivity;
import com.hj.education.activity.EducationVideoActivity;
import com.hj.education.activity.EducationVideoOnlineListActivity;
import com.hj.education.adapter.EducationBannerImageAdapter;
import com.hj.education.adapter.EducationClassDynamicListAdapter;
import com.hj.education.app.MyApplication;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.BannerModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.DynamicListModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.model.HomePageActivty;
import com.hj.education.model.SchoolModel;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.model.UserModel;
import com.hj.education.model.VipModuleModel;
import com.hj.education.modular.ModularNetworkUIRefresh;
import com.hj.education.modular.reddot.RedDotModular;
import com.hj.education.update.UpdateManager;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.MyListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every clickable view registers this fragment as its listener, and clicks are handled in
 * onNoDoubleClick. The refresh interface supplies onRefresh and onLoadMore;
 * ModularNetworkUIRefresh supplies updateUI, the common completion point for the parallel loads.
 */
public class EducationHomeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, ModularNetworkUIRefresh {
    /**
     * A detached view created in onCreateView. updateUI gives it a tile's id and passes it to
     * onNoDoubleClick to open one module as if it had been tapped, then sets it to null so this
     * happens at most once.
     */
    View temp;
    /**
     * Receives the inflated root and the user service in onCreateView; its isNetworkFinish flag is
     * one of the conditions updateUI waits for.
     */
    RedDotModular redDot=new RedDotModular();

    /**
     * The what value of the self-rescheduling message that drives banner autoplay every 3000 ms.
     */
    private static final int PLAY_BANNER = 1;

    @InjectView(R.id.tv_school)
    TextView tvSchool;
    @InjectView(R.id.tv_clazz)
    TextView tvClazz;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.iv_vip)
    ImageView ivVip;
    @InjectView(R.id.tv_marquee)
    TextView tvMarquee;

    @InjectView(R.id.tv_schedule)
    FrameLayout tvSchedule;
    @InjectView(R.id.tv_direct_message)
    FrameLayout tvDirectMessage;
    @InjectView(R.id.tv_notice)
    FrameLayout tvNotice;
    @InjectView(R.id.tv_class_range)
    FrameLayout tvClassRange;
    @InjectView(R.id.tv_life_service)
    FrameLayout tvLifeService;
    @InjectView(R.id.tv_news)
    FrameLayout tvNews;
    @InjectView(R.id.tv_difficult_parse)
    FrameLayout tvDifficultParse;
    @InjectView(R.id.tv_fit_ness)
    FrameLayout tvFitNess;
    @InjectView(R.id.tv_homework)
    FrameLayout tvHomework;
    @InjectView(R.id.tv_foot_print)
    FrameLayout tvFootPrint;
    @InjectView(R.id.tv_academic_record)
    FrameLayout tvAcademicRecord;
    @InjectView(R.id.tv_class_online)
    FrameLayout tvClassOnline;

    @InjectView(R.id.iv_school_page)
    ImageView ivSchoolHome;

    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.pager_indicator)
    CirclePageIndicator pagerIndicator;
    @InjectView(R.id.pager_layout)
    View pagerLayout;

    @InjectView(R.id.lv_class_dynamic)
    MyListView lvClassRange;

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.scroll_view)
    PullableScrollView scrollView;

    @InjectView(R.id.test)
    View test;
    @InjectView(R.id.rl_delete_cover)
    View rlDeleteCover;
    @InjectView(R.id.ll_vip)
    View ll_vip;

    @InjectView(R.id.ll_delete_cover)
    LinearLayout llDeleteCover;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_delete)
    Button btnDelete;

    @InjectView(R.id.ll_evaluation_root)
    LinearLayout llEvaRoot;
    @InjectView(R.id.ll_evaluation_edit)
    LinearLayout llEvaEdit;
    @InjectView(R.id.edt_evaluation)
    EditText edtEva;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initView and released in onDestroy, which assumes initView has run.
     */
    private EducationClassDynamicListAdapter mListAdapter;
    private EducationBannerImageAdapter mBannerAdapter;
    /**
     * Counts autoplay ticks since the banner pages were last rebuilt; see the handler in the
     * constructor.
     */
    private int count = 0;
    /**
     * While true, autoplay ticks neither advance nor count, but they still reschedule themselves
     * so playback resumes after onResume.
     */
    private boolean isPause;
    /**
     * Image paths and link URLs for the banner, handed to the banner adapter in initView.
     * getBannerList clears and refills these same list objects instead of replacing them, then
     * notifies the adapter.
     */
    private List<String> mBannerList = new ArrayList<>();
    private List<String> mBannerUrlsList = new ArrayList<>();
    /**
     * Handed to the list adapter in initView; getDynamicList refills it in place, and
     * deleteDynamic removes entries by position.
     */
    private List<DynamicModel.Dynamic> mDynamicList = new ArrayList<>();

    /**
     * Each of these flags is true while no request of its kind is pending. A request clears its
     * flag when it starts, and its callbacks set it again on success and on failure, so updateUI
     * acts only after the last outstanding request ends. isVipFinish is cleared by both getVip and
     * getVipModule.
     */
    private boolean isBannerFinish = true;
    private boolean isDynamicFinish = true;
    private boolean isVipFinish=true;
    /**
     * The user being replied to, or -1 for a plain comment on the dynamic; it is sent with the
     * comment in evaluationDynamic.
     */
    private int mReplyUserId = -1;
    /**
     * List position of the dynamic chosen for deletion; deleteDynamic removes that position after
     * the server confirms.
     */
    private int mIndex = -1;

    /**
     * Loaded once in initView and shared by the comment panel and the delete panel.
     */
    private Animation mBottomIn;
    private Animation mBottomOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate, before any view exists, lets handleEvent receive bus events for
        // the whole life of the fragment.
        EducationBus.bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are not applied from a
        // container; the lint warning is suppressed for this.
        View view = inflater.inflate(R.layout.education_fragment_home, null);
        // Must come before initView, because initView dereferences every injected field.
        ButterKnife.inject(this, view);
        redDot.inject(view, mUserService);
        // initView also starts the first network load through getData(true).
        initView();

        // Created after initView, so the pending module jump in updateUI only runs once this
        // exists; while temp is null updateUI skips that step.
        temp = new View(getActivity());
        return view;
    }

    @Override
    protected void initView() {
        refreshView.setOnRefreshListener(this);
        scrollView.setCanPullUp(false);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pagerLayout
                .getLayoutParams();
        // The banner area is half the screen width tall in integer math; for example, a
        // 1080-pixel-wide screen gives 540, and a width of 1081 also gives 540.
        lp.height = MyApplication.screenWidth * 1 / 2;
        pagerLayout.setLayoutParams(lp);

        mBannerAdapter = new EducationBannerImageAdapter(getActivity());
        mBannerAdapter.setData(mBannerList, mBannerUrlsList);
        viewPager.setAdapter(mBannerAdapter);
        // The indicator must be attached to the pager because autoplay advances pages through
        // pagerIndicator.setCurrentItem.
        pagerIndicator.setViewPager(viewPager);
        test.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        ll_vip.setOnClickListener(this);
        ivSchoolHome.setOnClickListener(this);
        mListAdapter = new EducationClassDynamicListAdapter(getActivity());
        mListAdapter.setFragment(this);
        mListAdapter.setDatas(mDynamicList);
        // The adapter gets the user detail as it is at view creation.
        mListAdapter.setUserDetail(mUserService.getUserDetail());
        // Keeps the list inside the scroll view from taking focus.
        lvClassRange.setFocusable(false);
        lvClassRange.setAdapter(mListAdapter);

        tvSchedule.setOnClickListener(this);
        tvDirectMessage.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
        tvClassRange.setOnClickListener(this);
        tvLifeService.setOnClickListener(this);
        tvNews.setOnClickListener(this);
        tvDifficultParse.setOnClickListener(this);
        tvFitNess.setOnClickListener(this);
        tvHomework.setOnClickListener(this);
        tvFootPrint.setOnClickListener(this);
        tvAcademicRecord.setOnClickListener(this);
        tvClassOnline.setOnClickListener(this);

        // The test view is hidden, but it keeps its click listener.
        test.setVisibility(View.GONE);

        llEvaRoot.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        rlDeleteCover.setOnClickListener(this);

        redDot.initView();
        mBottomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_in);
        mBottomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_out);

        // Fills the header from cached user data first, then starts the network load, which shows
        // the loading dialog.
        setValue();
        getData(true);
    }

    /**
     * Reloads everything with the loading dialog, the same as the first load.
     */
    public void refreshUI(){
        getData(true);
    }

    @SuppressLint("InflateParams")
	private void showVipDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.education_dialog_delete, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancelVip = (Button) view.findViewById(R.id.btn_cancel);

        tvMessage.setText(R.string.message_not_vip);
        tvMessage.setGravity(Gravity.CENTER);
        tvTip.setVisibility(View.GONE);
        btnOk.setText(R.string.btn_vip);
        btnCancelVip.setText(R.string.btn_not_vip);

        final Dialog dialog=new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because an AlertDialog builds its own content when it
        // is first shown, which would replace a view set earlier.
        dialog.show();

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The 100 ms delay lets the dialog finish dismissing before the next activity
                // starts.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EducationLifeServiceListActivity.setData(getActivity(),true);
                    }
                },100);
            }
        });

        btnCancelVip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Subscribe
    public void handleEvent(EducationEvent event) {
        if ("add_dynamic".equals(event.type) || "delete_dynamic".equals(event.type)) {
            getDynamicList();
        } else if ("modify_user_info".equals(event.type)) {
            setValue();
            getDynamicList();
        }
        redDot.handleEvent(event);
    }

    /**
     * dialog is false for pull-to-refresh, where the refresh header already shows progress.
     * Without a network a toast is shown, the pull state ends and nothing is loaded.
     */
    private void getData(boolean dialog) {
        // Without a network the pull state is ended with FAIL. This also happens on the first
        // load, when nothing is pulling.
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
            refreshView.completed(PullToRefreshLayout.FAIL);
        } else {
            if(dialog)mLoadingDialog.show(R.string.loading);

            // All requests start at once and none waits for another. Only the banner,
            // dynamic-list, VIP-module and red-dot requests feed updateUI's barrier, so getVip and
            // getActvity never hold up closing the dialog.
            getVip();
            getBannerList();
            getDynamicList();

            getActvity();

            // redDot gets this fragment as its listener before its request starts; updateUI also
            // checks redDot.isNetworkFinish.
            redDot.setNetworkListener(this);
            redDot.networkComm(mBaseApi);

            getVipModule();
        }
    }

    /**
     * Loads the marquee text and its link. It touches no finish flag, so its result can arrive
     * before or after the loading dialog closes.
     */
    private void getActvity(){
        mBaseApi.getHomePageActivty(mUserService.getToken(mUserService.getAccount()),new DataCallBack<HomePageActivty>() {
            public void success(final HomePageActivty data, Response response) {
                if(data!=null){
                    if(data.isSuccess()){
                        try {
                            if(!TextUtils.isEmpty(data.activity.Activity)){
                                // pad short texts so the marquee keeps scrolling
                                if(!TextUtils.isEmpty(data.activity.Activity) && data.activity.Activity.length()<40){
                                    String blankString="";
                                    // The local count hides the banner tick counter field, so the
                                    // field is unaffected. For a 10-character text, count is 45
                                    // and the loop appends 45 pairs of spaces, giving 10 + 90 =
                                    // 100 characters. Texts of 40 or more characters are left
                                    // unchanged.
                                    int count=55-data.activity.Activity.length();
                                    for (int i = 0; i < count; i++) {
                                        blankString+="  ";
                                    }
                                    data.activity.Activity+=blankString;
                                }
                                // The click listener reads data.activity.Url from the same
                                // response object, so each successful load rebinds the link.
                                tvMarquee.setText(data.activity.Activity);
                                tvMarquee.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EducationAboutUsActivity.setData(getActivity(),data.activity.Url);
                                    }
                                });
                            }
                        }catch (Exception e){

                        }
                    }else{
                        // On a failed response the server message is shown, and the login screen
                        // opens if the server asks for it.
                        ToastUtil.showToast(data.responseMessage);
                        if(data.isNeedLoginAgain()){
                            EducationLoginActivity.setData(getActivity());
                        }
                    }
                }
            }
            // A transport failure leaves the marquee as it was and shows nothing.
            public void failure(RetrofitError error) {

            }
        });
    }

    private void setValue() {
        // Skipped when the fragment is detached or there is no cached user detail, so a call from
        // an event after detachment does nothing.
        if (getActivity() != null && isAdded() && mUserService.getUserDetail() != null) {
            UserModel.UserInfo userInfo = mUserService.getUserDetail().userInfo;
            SchoolModel.SchoolInfo schoolInfo = mUserService.getUserDetail().schoolInfo;
            StudentModel.StudentInfo studentInfo = mUserService.getUserDetail().studentInfo;
            TeacherModel.TeacherInfo teacherInfo = mUserService.getUserDetail().teacherInfo;

            boolean isVip = false;
            if (userInfo != null) {
                isVip = userInfo.isVip();
            }
            // Teachers and other users get different placeholder heads; with no userInfo an empty
            // path is passed.
            if (mUserService.isTeacher()) {
                ImageUtil.showImageHeadTeacher(ivPhoto, userInfo != null ? ImageUtil.getPath(userInfo.userPhoto) : "");
            } else {
                ImageUtil.showImageHeadStudent(ivPhoto, userInfo != null ? ImageUtil.getPath(userInfo.userPhoto) : "");
            }

            // Teacher info wins over student info. Teachers get no class line, students get their
            // class name. With neither, the name and class keep their previous text.
            if (teacherInfo != null) {
                tvName.setText(teacherInfo.name);
                tvClazz.setVisibility(View.GONE);
            } else if (studentInfo != null) {
                tvName.setText(studentInfo.name);
                tvClazz.setText(studentInfo.clazzName);
                tvClazz.setVisibility(View.VISIBLE);
            }

            // Three outcomes: a teacher gets the VIP mark made INVISIBLE; a non-teacher VIP gets
            // the VIP icon; a non-teacher who is not a VIP leaves the mark as it was.
            if (!isVip || mUserService.isTeacher()) {
                if (mUserService.isTeacher()) {
                    ivVip.setVisibility(View.INVISIBLE);
                }
            } else {
                ivVip.setBackgroundResource(R.drawable.icon_vip);
            }

            tvSchool.setText(schoolInfo != null ? schoolInfo.schoolName : "");
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The pull header already shows progress, so no dialog; updateUI ends the pull once all
        // flagged loads finish.
        getData(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onDestroyView() {
        // Releases resources of the view tree while getView() still returns it, which is why this
        // runs before super.onDestroyView().
        ResGCUtils.ReleaseOprea(getView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mBannerAdapter.onDestroy();
        mListAdapter.onDestroy();
        // Removing queued PLAY_BANNER messages stops autoplay, since each tick only reschedules
        // itself from inside the handler.
        mHandler.removeMessages(PLAY_BANNER);
    }

    public boolean isShowEvaluationLayout() {
        // isShown is true only when the panel and all its ancestors are visible.
        return llEvaRoot.isShown();
    }

    /**
     * Compares the user's numeric id, turned into a string, with the creator id; for example id 42
     * matches "42" only. With no userInfo it opens the login screen and returns false; with no
     * user detail at all it returns false silently.
     */
    public boolean isShowDelete(String createUserId) {
        boolean isShow = false;
        if (mUserService.getUserDetail() != null) {
            if (mUserService.getUserDetail().userInfo == null) {
                EducationLoginActivity.setData(getActivity());
            } else {
                isShow = (mUserService.getUserDetail().userInfo.id + "").equals(createUserId);
            }
        }
        return isShow;
    }

    /**
     * Opens the comment panel for a plain comment on dynamic dId. Resetting mReplyUserId to -1
     * stops a reply target from an earlier panel from carrying over.
     */
    public void showEvaluationEditLayout(int dId) {
        mDynamicId = dId;
        mReplyUserId = -1;
        edtEva.setHint(R.string.hint_reply);

        llEvaEdit.setAnimation(mBottomIn);
        mBottomIn.start();
        llEvaEdit.setVisibility(View.VISIBLE);
        llEvaRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the comment panel as a reply to replyName; replyId is sent with the comment, and the
     * hint shows the name.
     */
    public void showEvaluationEditLayout(int dId, String replyName, int replyId) {
        mDynamicId = dId;
        mReplyUserId = replyId;
        edtEva.setHint(getString(R.string.hint_reply_name, replyName));

        llEvaEdit.setAnimation(mBottomIn);
        mBottomIn.start();
        llEvaEdit.setVisibility(View.VISIBLE);
        llEvaRoot.setVisibility(View.VISIBLE);
    }

    public void hideEvaluationEditLayout() {
        // The panel stays visible while the slide-out plays; the views are hidden only after the
        // animation's duration, so the animation is seen.
        llEvaEdit.setAnimation(mBottomOut);
        mBottomOut.start();

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                llEvaEdit.setVisibility(View.GONE);
                llEvaRoot.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    /**
     * Module entries from the server, each given the view id of its tile by getVipModule; null
     * until the first successful load. onNoDoubleClick reads it to block locked tiles.
     */
    List<VipModuleModel.VipModule> list;
    /**
     * The text shown by the VIP dialog when ll_vip is tapped; null until getVip succeeds.
     */
    String vipString;

    private void getVipModule() {
        isVipFinish=false;
        // For example, ModuleId 9 maps through ids[9] to R.id.tv_homework, so a Status of 0 on
        // that entry blocks the homework tile. A ModuleId of 13 or more leaves viewId as it is.
        mBaseApi.getVipModule(mUserService.getToken(mUserService.getAccount()), new DataCallBack<VipModuleModel>() {
            public void success(VipModuleModel data, Response response) {
                if (data != null && data.isSuccess()) {
                    list = data.list;
                    for (VipModuleModel.VipModule c : list) {
                        if (c.ModuleId < ids.length) {
                            c.viewId = ids[c.ModuleId];
                        }
                    }
                }
                isVipFinish=true;
                // State 0 on success and 1 on failure is passed to refreshView.completed when the
                // barrier opens.
                updateUI(0);
            }

            public void failure(RetrofitError error) {
                isVipFinish=true;
                updateUI(1);
            }
        });
    }

    private void getVip() {
        isVipFinish=false;
        // Stores only the VIP message text; it calls no updateUI and sets no flag back.
        mBaseApi.getVip(mUserService.getToken(mUserService.getAccount()), new DataCallBack<DataModel>() {
            public void success(DataModel data, Response response) {
                if (data != null && data.isSuccess()) {
                    vipString=data.data;
                }
            }

            public void failure(RetrofitError error) {
            }
        });
    }

    private void getBannerList() {
        isBannerFinish = false;

        // The banner request sends the fixed argument "1" with the token.
        mBaseApi.getBannerList(mUserService.getToken(mUserService.getAccount()),
                String.valueOf(1), new DataCallBack<BannerModel>() {

                    public void success(BannerModel data, Response response) {
                        // Banners are replaced only when the response carries a non-empty TPDZ;
                        // otherwise the old images and links stay. Both fields are
                        // comma-separated: "a.jpg,b.jpg" gives two images, and the Urls list is
                        // split the same way without checking that the counts match.
                        if (data != null && data.isSuccess()&& !TextUtils.isEmpty(data.bannerDetail.TPDZ)) {
                            mBannerList.clear();
                            mBannerUrlsList.clear();
                            if (!TextUtils.isEmpty(data.bannerDetail.TPDZ)) {
                                String[] path = data.bannerDetail.TPDZ.split(",");
                                for (String p : path) {
                                    mBannerList.add(p);
                                }
                            }
                            if (!TextUtils.isEmpty(data.bannerDetail.Urls)) {
                                String[] path1 = data.bannerDetail.Urls.split(",");
                                for (String p : path1) {
                                    mBannerUrlsList.add(p);
                                }
                            }
                            mBannerAdapter.notifyDataSetChanged();
                            // Removing any queued tick before scheduling a new one means repeated
                            // refreshes leave a single autoplay loop; the loop is started only
                            // while attached to an activity.
                            mHandler.removeMessages(PLAY_BANNER);
                            if (getActivity() != null) {
                                mHandler.sendEmptyMessageDelayed(PLAY_BANNER, 3000);
                            }
                        }

                        isBannerFinish = true;
                        updateUI(0);
                    }

                    public void failure(RetrofitError error) {
                        isBannerFinish = true;
                        updateUI(1);
                    }
                });
    }

    /**
     * Reloads the home list of dynamics. The list is replaced only when the response holds a
     * non-null list; a failed response shows the server message and may send the user to login.
     * Both callbacks release the dynamic flag and call updateUI, which closes any loading dialog
     * once the other flags are also set.
     */
    private void getDynamicList() {
        isDynamicFinish = false;

        mBaseApi.getHomeDynamicList(mUserService.getToken(mUserService.getAccount()),
                new DataCallBack<DynamicListModel>() {

                    public void success(DynamicListModel data, Response response) {
                        if (data != null) {
                            if (data.isSuccess()) {
                                List<DynamicModel.Dynamic> list = data.dynamicList.dynamicList;
                                if (list != null) {
                                    mDynamicList.clear();
                                    mDynamicList.addAll(list);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setData(getActivity());
                                }
                            }
                        }

                        isDynamicFinish = true;
                        updateUI(0);
                    }

                    public void failure(RetrofitError error) {
                        isDynamicFinish = true;
                        updateUI(1);
                    }
                });
    }

    /**
     * Deletes one reply. On success, after 1000 ms it shows the loading dialog again and reloads
     * the list; that dialog is closed by updateUI when getDynamicList finishes. Failures dismiss
     * the dialog and show the network message.
     */
    public void deleteReply(int replyId) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.deleting);

            mBaseApi.deleteReply(mUserService.getToken(mUserService.getAccount()), replyId,
                    new DataCallBack<DataModel>() {

                        public void success(DataModel data, Response response) {
                            mLoadingDialog.dismiss();

                            if (data != null) {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isSuccess()) {
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            mLoadingDialog.show(R.string.loading);

                                            getDynamicList();
                                        }
                                    }, 1000);
                                } else if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setData(getActivity());
                                }
                            }
                        }

                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * Same flow as deleteReply: upload dialog, server call, then a delayed reload on success.
     */
    public void praiseDynamic(int dId) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);

            mBaseApi.praiseDynamic(mUserService.getToken(mUserService.getAccount()), dId,
                    new DataCallBack<DynamicCommitModel>() {

                        public void success(DynamicCommitModel data, Response response) {
                            mLoadingDialog.dismiss();

                            if (data != null) {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isSuccess()) {
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            mLoadingDialog.show(R.string.loading);

                                            getDynamicList();
                                        }
                                    }, 1000);
                                } else if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setData(getActivity());
                                }
                            }
                        }

                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * Same flow as praiseDynamic, using the cancel call.
     */
    public void cancelPraiseDynamic(int dId) {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.uploading);

            mBaseApi.cancelPraiseDynamic(mUserService.getToken(mUserService.getAccount()), dId,
                    new DataCallBack<DataModel>() {

                        public void success(DataModel data, Response response) {
                            mLoadingDialog.dismiss();

                            if (data != null) {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isSuccess()) {
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            mLoadingDialog.show(R.string.loading);

                                            getDynamicList();
                                        }
                                    }, 1000);
                                } else if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setData(getActivity());
                                }
                            }
                        }

                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * Posts the comment for mDynamicId and mReplyUserId as set by the last
     * showEvaluationEditLayout; the network is checked by the submit click, not here. The text box
     * is cleared only after a successful post, so a failed post keeps what the user typed.
     */
    private void evaluationDynamic(final String content) {
        mLoadingDialog.show(R.string.uploading);

        mBaseApi.evaluationDynamic(mUserService.getToken(mUserService.getAccount()), mDynamicId, content, mReplyUserId,
                new DataCallBack<DynamicCommitModel>() {

                    public void success(DynamicCommitModel data, Response response) {
                        mLoadingDialog.dismiss();

                        if (data != null) {
                            ToastUtil.showToast(data.responseMessage);
                            if (data.isSuccess()) {
                                mHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        edtEva.getText().clear();
                                        mLoadingDialog.show(R.string.loading);

                                        getDynamicList();
                                    }
                                }, 1000);
                            } else if (data.isNeedLoginAgain()) {
                                EducationLoginActivity.setData(getActivity());
                            }
                        }
                    }

                    public void failure(RetrofitError error) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(R.string.network_unavaliable);
                    }
                });
    }

    @Override
    public void onNoDoubleClick(View v) {
        // modules the server has locked for this student show their message instead of opening
        if (list!=null && !mUserService.isTeacher()) {
            // Locks apply only to non-teachers, and only after list has loaded. A tile whose entry
            // has Status 0 shows that entry's ErrorMsg and returns before the switch below runs.
            for (VipModuleModel.VipModule c : list) {
                if (c.viewId == v.getId() && c.Status==0) {
                    new AlertDialog.Builder(v.getContext())
                            .setTitle("提示")
                            .setMessage(c.ErrorMsg)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
            }
        }
        switch (v.getId()) {
            case R.id.iv_photo:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationMyInfoForTeacherActivity.setData(getActivity());
                } else
                    EducationMyInfoForStudentActivity.setData(getActivity());
                break;
            // The trimmed text must be non-empty. The panel is hidden first and the post waits for
            // the slide-out duration, so the upload dialog appears after the panel has gone.
            case R.id.btn_submit:
                if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
                    ToastUtil.showToast(R.string.network_unavaliable);
                } else {
                    final String content = edtEva.getText().toString().trim();

                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(R.string.evaluation_message);
                    } else {
                        hideEvaluationEditLayout();

                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                evaluationDynamic(content);
                            }
                        }, mBottomOut.getDuration());
                    }
                }
                break;
            case R.id.ll_evaluation_root:
                hideEvaluationEditLayout();
                break;
            // Cancel and a tap on the backdrop both close the delete panel without deleting.
            case R.id.btn_cancel:
            case R.id.rl_delete_cover:
                hideDeleteCover();
                break;
            // Closes the panel, then deletes after 300 ms; deleteDynamic uses the mDynamicId and
            // mIndex stored by showDeleteCover.
            case R.id.btn_delete:
                hideDeleteCover();

                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        deleteDynamic();
                    }
                }, 300);
                break;
            // Teachers and managers first pick a grade and class. Each tile passes its own
            // constant to the same chooser, while students go straight to their own screen.
            case R.id.tv_schedule:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 1);
                } else {
                    EducationMyScheduleActivity.setData(getActivity(), null, null);
                }
                break;
            case R.id.tv_class_range:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 3);
                } else {
                    // A student with no student info is sent to login instead.
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        EducationClassDynamicListActivity.setData(getActivity(), info.clazzId, info.gradeId, info.clazzName, info.gradeName);
                    } else {
                        EducationLoginActivity.setData(getActivity());
                    }
                }
                break;
            case R.id.tv_homework:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 5);
                } else {
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        final String s = info.clazzName;
                        EducationHomeworkActivity.setData(getActivity(), info.clazzId, DateUtil.getToday(), s);
                    } else {
                        EducationLoginActivity.setData(getActivity());
                    }
                }
                break;
            case R.id.tv_life_service:
                EducationLifeServiceListActivity.setData(getActivity(), false);
                break;
            case R.id.tv_notice:
                EducationNoticeListActivity.setData(getActivity());
                break;
            case R.id.tv_news:
                EducationNewsListActivity.setData(getActivity());
                break;
            case R.id.tv_difficult_parse:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseSubjectActivity.setData(getActivity(), "");
                } else {
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        EducationChooseSubjectActivity.setData(getActivity(), info.studentId);
                    } else {
                        EducationLoginActivity.setData(getActivity());
                    }
                }
                break;
            case R.id.tv_direct_message:
                EducationMessageMineActivity20160516.setData(getActivity());
                break;
            case R.id.tv_fit_ness:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 7);
                } else {
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        EducationFitNessListActivity.setData(getActivity(), info.studentId);
                    } else {
                        EducationLoginActivity.setData(getActivity());
                    }
                }
                break;
            // With no student info this tile, like academic record below, does nothing and does
            // not open login.
            case R.id.tv_foot_print:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 6);
                } else {
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        EducationFootPrintListActivity.setData(getActivity(), info.schoolRollId,"");
                    }
                }
                break;
            case R.id.tv_academic_record:
                if (mUserService.isTeacher()||mUserService.isManager()) {
                    EducationChooseGradeClazzActivity.setData(getActivity(), 4);
                } else {
                    final StudentModel.StudentInfo info = mUserService.getUserDetail().studentInfo;
                    if (info != null) {
                        EducationAcademicRecordListActivity.setData(getActivity(), info.studentId, info.name);
                    }
                }
                break;
            case R.id.tv_class_online:
                EducationVideoOnlineListActivity.setData(getActivity());
                break;
            // Only non-teachers see the VIP text, which may be null if getVip has not succeeded
            // yet.
            case R.id.ll_vip:
                    if(!mUserService.isTeacher()){
                        AlertDialog.Builder builder=new AlertDialog.Builder(v.getContext());
                        builder.setTitle("提示");
                        builder.setMessage(vipString);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                break;
            case R.id.test:
                EducationVideoActivity.setData(getActivity());
                break;
            // Opens schoolUrl if it is set, otherwise schoolUrl1, and nothing if both are empty.
            case R.id.iv_school_page:
                SchoolModel.SchoolInfo schoolInfo = mUserService.getUserDetail().schoolInfo;
                if (schoolInfo != null) {
                    if(!TextUtils.isEmpty(schoolInfo.schoolUrl)){
                        EducationAboutUsActivity.setData(getActivity(),schoolInfo.schoolUrl);
                    }else if(!TextUtils.isEmpty(schoolInfo.schoolUrl1)){
                        EducationAboutUsActivity.setData(getActivity(),schoolInfo.schoolUrl1);
                    }
                }
                break;
        }

    }

    /**
     * Shared by the comment panel and the delete panel; whichever was opened last decides which
     * dynamic the next comment or delete targets.
     */
    private int mDynamicId;

    /**
     * Stores the dynamic id and its list position, then slides the panel in over a visible
     * backdrop.
     */
    public void showDeleteCover(int dId, int index) {
        mDynamicId = dId;
        mIndex = index;
        llDeleteCover.setAnimation(mBottomIn);
        mBottomIn.start();
        rlDeleteCover.setVisibility(View.VISIBLE);
        llDeleteCover.setVisibility(View.VISIBLE);
    }

    private void hideDeleteCover() {
        llDeleteCover.setAnimation(mBottomOut);
        mBottomOut.start();
        // The backdrop and panel are hidden after the slide-out duration, so the animation is
        // visible.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                rlDeleteCover.setVisibility(View.GONE);
                llDeleteCover.setVisibility(View.GONE);
            }
        }, mBottomOut.getDuration());
    }

    public void deleteDynamic() {
        if (!MNetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            mLoadingDialog.show(R.string.deleting);

            mBaseApi.deleteDynamic(mUserService.getToken(mUserService.getAccount()), mDynamicId,
                    new DataCallBack<DataModel>() {

                        // On success the change is announced on the bus and the item at mIndex is
                        // removed locally, without a reload. A login request uses the for-result
                        // variant with request code 1.
                        public void success(DataModel data, Response response) {
                            mLoadingDialog.dismiss();

                            if (data != null) {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isSuccess()) {
                                    EducationBus.bus.post(new EducationEvent.DeleteDynamicEvent());

                                    mDynamicList.remove(mIndex);
                                    mListAdapter.notifyDataSetChanged();
                                } else if (data.isNeedLoginAgain()) {
                                    EducationLoginActivity.setDataForResult(getActivity(), 1);
                                }
                            }
                        }

                        public void failure(RetrofitError error) {
                            mLoadingDialog.dismiss();
                            ToastUtil.showToast(R.string.network_unavaliable);
                        }
                    });
        }
    }

    /**
     * Indexed by server ModuleId; slot 0 is never assigned and stays 0, and 12 is the highest
     * usable module.
     */
    private int[] ids = new int[13];
    /**
     * Created in the constructor so it exists before any callback can post to it.
     */
    private Handler mHandler;

    public EducationHomeFragment() {
        // module id from the server -> view id of its entry
        ids[1] = R.id.tv_schedule;
        // Filling ids here, before any view exists, means getVipModule and updateUI can map module
        // numbers as soon as their responses arrive.
        ids[2] = R.id.tv_direct_message;
        ids[3] = R.id.tv_notice;
        ids[4] = R.id.tv_class_range;

        ids[5] = R.id.tv_life_service;
        ids[6] = R.id.tv_news;
        ids[7] = R.id.tv_difficult_parse;
        ids[8] = R.id.tv_fit_ness;
        ids[9] = R.id.tv_homework;

        ids[10] = R.id.tv_foot_print;
        ids[11] = R.id.tv_academic_record;
        ids[12] = R.id.tv_class_online;

        // The handler binds to the looper of the thread that builds the fragment, and every
        // PLAY_BANNER tick runs there.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case PLAY_BANNER:
                        // With an empty banner list the tick is not rescheduled, so autoplay stops
                        // until getBannerList schedules it again.
                        if (!mBannerList.isEmpty()) {
                            if (!isPause) {
                                // every fifth tick the pages are rebuilt, otherwise move to the next page
                                if (count == 5) {
                                    // Rebuilding through onDestroy and notifyDataSetChanged
                                    // replaces the pages instead of moving to the next one.
                                    mBannerAdapter.onDestroy();
                                    mBannerAdapter.notifyDataSetChanged();
                                    count = 0;
                                } else {
                                    int current = viewPager.getCurrentItem();
                                    int next = 0;
                                    // Wraps to the first page after the last one; with 3 banners,
                                    // page 2 goes to 0 and page 0 goes to 1.
                                    if (current != mBannerList.size() - 1) {
                                        next = current + 1;
                                    }
                                    pagerIndicator.setCurrentItem(next);
                                }
                                // Starting from 0, five ticks advance the pages and the sixth
                                // rebuilds them; after that, count restarts at 1, so four advances
                                // come between rebuilds. At 3000 ms per tick, the first rebuild is
                                // at 18 s and later ones every 15 s.
                                count++;
                            }
                            mHandler.sendEmptyMessageDelayed(PLAY_BANNER, 3000);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true marks the message as handled by this callback.
                return true;
            }
        });
    }

    @Override
    public void updateUI(int state) {
        // Runs only when the banner, dynamic-list, VIP-module and red-dot loads are all done,
        // whichever of them finishes last. The state passed by that last caller decides how the
        // pull header ends.
        if (isBannerFinish && isDynamicFinish && redDot.isNetworkFinish && isVipFinish) {
            mLoadingDialog.dismiss();
            refreshView.completed(state);

            if(temp!=null){
                try {
                    // Opens a requested module once: ModularID must parse to an index into ids. A
                    // null or non-numeric ID, or an index of 13 or more, throws. The exception is
                    // caught, and temp and ModularID are kept, so the next call tries again. On
                    // success the jump goes through onNoDoubleClick, including its lock check.
                    int id=Integer.parseInt(MyApplication.getInstance().ModularID);
                    temp.setId(ids[id]);
                    if(getActivity()!=null){
                        onNoDoubleClick(temp);
                    }
                    temp=null;
                    MyApplication.getInstance().ModularID=null;
                } catch (Exception e) {

                }
            }
            if(getActivity()!=null){
                // The update check runs every time the barrier opens, which includes each refresh.
                new UpdateManager(getActivity()).checkUpdate(true);
            }
        }
    }
}
