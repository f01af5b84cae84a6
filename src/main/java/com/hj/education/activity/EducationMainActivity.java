/*
 * Main screen with four tab fragments hosted in R.id.container. Tabs are switched by hiding the
 * current fragment and showing the chosen one, and each is added only once. On create it enables
 * push, sends the push registration id to the server when one exists, and fetches holiday data to
 * show a promotion overlay sized from the screen width. Back press first returns to the home tab,
 * then closes the home fragment's evaluation layout, and otherwise needs a second press within two
 * seconds to exit.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.app.MyApplication;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.EducationContactFragment;
import com.hj.education.fragment.EducationHomeFragment;
import com.hj.education.fragment.EducationMyFragment;
import com.hj.education.fragment.EducationSettingFragment;
import com.hj.education.model.DataModel;
import com.hj.education.model.HolidayModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationMainActivity extends BaseActivity {

    @InjectView(R.id.iv_tab_contact) ImageView ivTabContact;
    @InjectView(R.id.iv_tab_home) ImageView ivTabHome;
    @InjectView(R.id.iv_tab_my) ImageView ivTabMy;
    @InjectView(R.id.iv_tab_setting) ImageView ivTabSetting;
    @InjectView(R.id.rl_activity) View rlActivity;
    @InjectView(R.id.iv_cancel) View ivCancel;
    @InjectView(R.id.iv_activity) ImageView ivActivity;

    /**
     * List positions are the tab indexes used by selectTab and the click handler: 0 home, 1
     * contact, 2 my, 3 setting.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * -1 means nothing has been shown yet, so the first selectTab has no previous fragment to
     * hide.
     */
    private int mCurrentIndex = -1;//选中Fragment索引

    private boolean isExitApp = false;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void setGroup(){
        ViewGroup.LayoutParams lp = ivActivity.getLayoutParams();
        // Width is 83.75% of the screen and height is 4/3 of that. For example, a 1080 screen
        // gives (int)(1080 - 175.5) = 904 and 904*4/3 = 1205.
        lp.width = (int) (MyApplication.screenWidth - MyApplication.screenWidth * 0.1625);
        lp.height = lp.width * 4/3;
        ivActivity.setLayoutParams(lp);
    }

    String deviceToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // initView adds the four tabs anew, so the old ones are not restored beside them.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Push is enabled before the registration id is read. An empty id skips the binding call.
        // The binding runs before setContentView, so it touches no views.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        deviceToken = UmengRegistrar.getRegistrationId(this);

        if (!TextUtils.isEmpty(deviceToken)) {
            bindingPushToken();
        }
        setContentView(R.layout.education_activity_main);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {
        mFragmentList.add(new EducationHomeFragment());
        mFragmentList.add(new EducationContactFragment());
        mFragmentList.add(new EducationMyFragment());
        mFragmentList.add(new EducationSettingFragment());

        // Must run after the list is filled, because selectTab reads mFragmentList by index.
        selectTab(0);

        getHoliday();
    }


    @Override
    public void onConnect(MNetWorkUtil.NetType type) {
        super.onConnect(type);
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
    }

    private void selectTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (mCurrentIndex != index) {
            ivTabHome.setSelected(index == 0);
            ivTabContact.setSelected(index == 1);
            ivTabMy.setSelected(index == 2);
            ivTabSetting.setSelected(index == 3);

            Fragment preFragment = mCurrentIndex >= 0 ? mFragmentList.get(mCurrentIndex) : null;
            Fragment fragment = mFragmentList.get(index);
            // Fragments are hidden rather than removed, so each keeps its state between switches.
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // and executePendingTransactions applies it at once.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (preFragment != null) {
                ft.hide(preFragment);
            }
            if (!fragment.isAdded()) {
                ft.add(R.id.container, fragment);
            }
            ft.show(fragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            mCurrentIndex = index;
            if (fragment.isVisible()) {
            }
        }
    }

    private void bindingPushToken() {
        mBaseApi.bindingPushToken(mUserService.getToken(mUserService.getAccount()), deviceToken, 3, new DataCallBack<DataModel>() {

            @Override
            public void success(DataModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {

                    if (data.isSuccess()) {
                        Log.e("deviceToken", deviceToken);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void getHoliday(){
        // The overlay appears only when HasHoliday is set. The click listener is attached on any
        // successful response, but with no holiday the overlay stays hidden. Tapping the image
        // opens the holiday URL and hides the overlay.
        mBaseApi.getHoliday(mUserService.getToken(mUserService.getAccount()), new DataCallBack<HolidayModel>() {
            @Override
            public void success(final HolidayModel data, Response response) {
                if(data != null){
                    if(data.isSuccess()){
                        if(data.holiday.HasHoliday){
                            rlActivity.setVisibility(View.VISIBLE);
                            setGroup();
                            ImageUtil.showImage(ivActivity,ImageUtil.getPath(data.holiday.Photo));
                        }

                        ivActivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EducationAboutUsActivity.setData(EducationMainActivity.this,data.holiday.Url);
                                ResGCUtils.ReleaseOprea(rlActivity);
                                rlActivity.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    //设置双击返回键退出应用
    @Override
    public void onBackPressed() {
        // Steps in order: leave any other tab for home, close the home evaluation layout if it is
        // open, and otherwise run the double-press exit.
        if (!ivTabHome.isSelected()) {
            selectTab(0);
        } else {
            EducationHomeFragment fragment = (EducationHomeFragment) mFragmentList.get(0);
            if (fragment.isShowEvaluationLayout()) {
                fragment.hideEvaluationEditLayout();
            } else {
                if (!isExitApp) {
                    isExitApp = true;
                    ToastUtil.showToast(R.string.exit_app);
                    // The first press arms isExitApp and this runnable disarms it after 2000 ms. A
                    // second press 1.5 s later exits; one at 2.5 s only shows the toast again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isExitApp = false;
                        }
                    }, 2000);
                } else {
                    mLoadingDialog.dismiss();
                    ToastUtil.cancelToast();
                    finish();
                    System.exit(0);
                    MyApplication.getInstance().ModularID = null;
                }
            }
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tab_home:
                selectTab(0);
                break;
            case R.id.iv_tab_contact:
                selectTab(1);
                break;
            case R.id.iv_tab_my:
                selectTab(2);
                break;
            case R.id.iv_tab_setting:
                selectTab(3);
                break;
            // Closes the promotion overlay the same way tapping its image does, without opening
            // the URL.
            case R.id.iv_cancel:
                ResGCUtils.ReleaseOprea(rlActivity);
                rlActivity.setVisibility(View.GONE);
                break;
        }
    }
}
