/*
 * Splash screen that either signs in again automatically with the account and password kept by
 * mUserService, or sends the user to the login screen. It falls back to login when either stored
 * value is missing, the network is down or sign-in fails. The check runs after a two-second delay,
 * or at once when the banner is tapped. Sign-in builds a device identifier and may switch the
 * shared API to the SC service based on the area stored for the account. It may also ask the area
 * service first, then calls loginNet, whose callback saves the returned token and user detail and
 * opens the main screen.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.api.ApiServices;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.LoginModel;
import com.hj.education.model.UserAreaModel;
import com.hj.education.util.Constants;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.UUID;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @Des 启动页
 */
public class EducationStartPageActivity extends BaseActivity {

    /**
     * 自动启动应用的标志位
     */
    private boolean isAutoStartApp = true;
    /**
     * 账号
     */
    private String mAccount;
    /**
     * 密码
     */
    private String mPassword;

    /**
     * Starts this splash screen from any Context with no extras.
     */
    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationStartPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_start_page);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * The saved credentials are read here, before autoCheck schedules the check, so the delayed
     * run sees them; empty values lead to the login screen.
     */
    @Override
    protected void initView() {
        mAccount = mUserService.getAccount();
        mPassword = mUserService.getPassword();
        autoCheck();
    }

    /**
     * After the normal back handling, ends the whole app process instead of only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 自动验证
     */
    private void autoCheck() {
        // Posts a single run on the inherited handler 2000 ms later; the run checks isAutoStartApp
        // at that moment, so a banner tap that already cleared the flag turns it into a no-op.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAutoStartApp) {
                    check();
                }
            }
        }, 2000);
    }

    /**
     * 验证
     */
    private void check() {
        // Both stored values must be non-empty to try automatic sign-in; otherwise the login
        // screen opens and this screen closes.
        if (!TextUtils.isEmpty(mAccount) && !TextUtils.isEmpty(mPassword)) {
            login();
        } else {
            EducationLoginActivity.setData(this);
            finish();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Without a connection, sign-in is skipped entirely and the user lands on the login
        // screen.
        if (!MNetWorkUtil.isNetworkConnected(this)) {//网络不可用
            ToastUtil.showToast(R.string.network_unavaliable);
            EducationLoginActivity.setData(this);
            finish();
            return;
        }
        //登录过程
        String IMEI;//imei，取不到时依次用MAC地址、本地保存的UUID
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        IMEI = TelephonyMgr.getDeviceId();

        // Device id fallback: if getDeviceId returns empty, the Wi-Fi MAC address is used. If that
        // is empty too, a UUID stored by mUserService is used, created and saved on first need so
        // later launches send the same value.
        if (TextUtils.isEmpty(IMEI)) {
            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            IMEI = info.getMacAddress();
            if (TextUtils.isEmpty(IMEI)) {
                String uuid = mUserService.getUUID();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    mUserService.saveUUID(uuid);
                }
                IMEI = uuid;
            }
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show(R.string.logining);
        }


        // With no area saved for this account, sign-in goes straight to the current API without
        // asking the area service.
        if (TextUtils.isEmpty(mUserService.getArea(mAccount))) {
            //原来没有，直接登录
            loginNet(IMEI, mAccount, mPassword);
        } else {
            String default_area = getString(R.string.area_sc);
            String lastArea = mUserService.getArea(mAccount);
            // A saved area equal to the R.string.area_sc text switches ApiServices to SC and
            // re-reads baseApi, so the later loginNet call uses the switched instance; any other
            // saved area leaves the API unchanged.
            if (lastArea.equals(default_area)) {
                Constants.isHN = false;
                ApiServices.switchSC();
                mBaseApi = ApiServices.baseApi;
            }
            getUserAreaNetDefault(IMEI, mAccount, mPassword);
        }

    }

    /**
     * 登陆方法
     */
    private void loginNet(String imei, final String username, final String password) {
        // Sends the device id, the credentials and the fixed string "3"; the callback is the only
        // place that closes the loading dialog shown in login.
        mBaseApi.login(imei, username, password, String.valueOf(3), new DataCallBack<LoginModel>() {
            @Override
            public void success(LoginModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    // A successful reply saves the account and password again, plus the token and
                    // user detail when present, then opens the main screen and closes this one. An
                    // unsuccessful reply opens login and shows the server message but does not
                    // finish this screen.
                    if (data.isSuccess()) {
                        if (data.data != null) {

                            mUserService.saveAccount(mAccount);
                            mUserService.savePassword(mPassword);
                            if (data.data.tokenInfo != null) {
                                mUserService.saveToken(mAccount, data.data.tokenInfo.accessToken);
                            }
                            if (data.data.userDetail != null) {
                                mUserService.setUserDetail(data.data.userDetail);
                            }
                        }
                        EducationMainActivity.setData(EducationStartPageActivity.this);
                        finish();
                    } else {
                        EducationLoginActivity.setData(EducationStartPageActivity.this);
                        ToastUtil.showToast(data.responseMessage);
                    }
                } else {
                    EducationLoginActivity.setData(EducationStartPageActivity.this);
                    finish();
                }
            }

            // Any Retrofit error falls back to the login screen and closes this one.
            @Override
            public void failure(RetrofitError error) {
                mLoadingDialog.dismiss();
                EducationLoginActivity.setData(EducationStartPageActivity.this);
                finish();
            }
        });

    }

    /**
     * 查询用户所在区域后登录，无论查询结果如何都会继续登录
     */
    private void getUserAreaNetDefault(final String imei, final String username, final String password) {

        // Every outcome (successful reply, unsuccessful reply or failure) ends in loginNet, so the
        // lookup only decides which API is used. On a successful reply with Constants.isHN false,
        // the API is switched to SC again and baseApi re-read.
        ApiServices.dnsBaseApi.getUserArea(username, new DataCallBack<UserAreaModel>() {
            @Override
            public void success(UserAreaModel data, Response response) {
                if (data != null && data.isSuccess()) {

                       if (!Constants.isHN) {
                            ApiServices.switchSC();
                            mBaseApi = ApiServices.baseApi;
                        }
                        loginNet(imei, username, password);

                } else {
                    loginNet(imei, username, password);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loginNet(imei, username, password);
            }
        });
    }

    /**
     * A banner tap clears isAutoStartApp before calling check, so the delayed run from autoCheck
     * will not start a second sign-in.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_banner:
                isAutoStartApp = false;
                check();
                break;
            default:
                break;
        }
    }
}
