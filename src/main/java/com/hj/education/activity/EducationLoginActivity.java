/*
 * Login screen: the login button runs Saripaar validation on the account and password fields, and
 * onSuccess starts login. Login picks a device identifier, asks the DNS API which area the account
 * belongs to, and points ApiServices and mBaseApi at one of two regions. It then calls the login
 * endpoint. A successful login stores the account, password, remember status, token and user
 * detail through mUserService. The screen then either returns RESULT_OK to the caller or opens the
 * main activity. The call chain is validate, onSuccess, login, getUserAreaNet, loginNet, and each
 * step starts the next only from its callback.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.api.ApiServices;
import com.hj.education.cache.CacheUtils;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.LoginModel;
import com.hj.education.model.UserAreaModel;
import com.hj.education.util.Constants;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.util.UUID;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationLoginActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * When the screen was opened through setDataForResult with this code, a successful login sets
     * RESULT_OK and finishes, returning to the caller instead of opening the main activity.
     */
    public static final int REQUEST_CODE_SETNICK = 1;
    /**
     * Rules run in their order numbers. The account must be non-empty and contain only digits; the
     * digit pattern alone also matches empty text, which is why Required comes first. The password
     * must be non-empty and 6 to 16 characters of any kind. Validation reads the text as typed,
     * while login sends the trimmed text.
     */
    @InjectView(R.id.edt_account) @Required(order = 1, messageResId = R.string.validate_empty_value) @Regex(order = 2, pattern = "^[0-9]*$", messageResId = R.string.validate_mobile_format) EditText edtAccount;
    @InjectView(R.id.edt_password) @Required(order = 3,messageResId = R.string.validate_empty_value) @Regex(order = 4, pattern = "^[\\w\\W]{6,16}$", messageResId = R.string.validate_pass_format) EditText edtPassword;
    @InjectView(R.id.cbx_remember_password) CheckBox cbxRememberPassword;

    private Validator mValidator;
    private int mRequestCode = -1;// 当前关闭当前Activity后开启其所在的Activity请求码
    /**
     * Set in onBackPressed and read in onDestroy to decide whether the whole process is ended.
     */
    private boolean isExit = false;

    /**
     * The new-task and clear-task flags leave login as the only activity in the task, and the
     * caller is finished as well.
     */
    public static void setData(Activity context) {
        Intent intent = new Intent(context, EducationLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * The request code goes into the intent extra as well as into startActivityForResult, because
     * onCreate reads it back from the extra to choose what happens after login.
     */
    public static void setDataForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EducationLoginActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_login);
        ButterKnife.inject(this);

        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // Stays -1 when the screen was started through setData, which makes back press end the
        // app.
        mRequestCode = getIntent().getIntExtra("requestCode", -1);
        initView();
        //清除恢复的旧数据
        CacheUtils.clearCache();
    }

    @Override
    protected void initView() {
        // A stored account is filled in and focus moves straight to the password. This setText
        // runs before the watcher below is attached, so it does not clear the password.
        String account = mUserService.getAccount();
        if (!TextUtils.isEmpty(account)) {
            edtAccount.setText(mUserService.getAccount());
            edtPassword.requestFocus();
        }
        // Any edit to the account field empties the password field, so a remembered password is
        // not sent with a different account. If this watcher were attached before the prefill
        // above, the prefilled account would wipe the password.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtPassword.getText().clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With remember unchecked, the stored password is erased. Because loginNet saves the
        // password on every successful login, this line is what keeps it from surviving to the
        // next launch.
        boolean isChecked = mUserService.getRememberStatus();
        cbxRememberPassword.setChecked(isChecked);
        if (isChecked) {
            edtPassword.setText(mUserService.getPassword());
        } else {
            mUserService.savePassword(null);
        }
    }

    //用于点击返回键直接退出App（为重新登录而打开时只回到打开它的页面）
    @Override
    public void onBackPressed() {
        // super finishes the activity first. isExit becomes true only when no request code was
        // passed (-1), so onDestroy then ends the process; a screen opened for a result simply
        // returns to its opener.
        super.onBackPressed();
        isExit = mRequestCode == -1;
    }

    @Override
    public void preValidation() {
    }

    @Override
    public void onSuccess() {
        login();
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        // The first failing rule's message is shown inline on an EditText with focus moved to it;
        // any other kind of view gets a toast.
        String message = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void onValidationCancelled() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancelToast();
        // Only a back press with no request code sets isExit; a normal finish after login leaves
        // the process running.
        if (isExit) {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * With no connection, only a toast is shown and nothing is sent. Otherwise the identifier
     * falls back from the telephony device id to the Wi-Fi MAC address to a stored UUID, which is
     * created and saved on first need. For example, with no device id and an empty MAC, a first
     * login generates and saves a random UUID, and later logins reuse it.
     */
    public void login() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {

            String imei;
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(
                    Context.TELEPHONY_SERVICE);
            imei = TelephonyMgr.getDeviceId();

            if (TextUtils.isEmpty(imei)) {
                //get mac address
                WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                imei = info.getMacAddress();
                if (TextUtils.isEmpty(imei)) {
                    String uuid = mUserService.getUUID();
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = UUID.randomUUID().toString();
                        mUserService.saveUUID(uuid);
                    }
                    imei = uuid;
                }
            }

            final String username = edtAccount.getText().toString().trim();
            final String password = edtPassword.getText().toString().trim();

            // The loading dialog is dismissed only inside loginNet's callbacks. Each callback path
            // of getUserAreaNet ends in loginNet; the area dialog is not cancelable and both of
            // its buttons call it.
            mLoadingDialog.show(R.string.logining);

            getUserAreaNet(imei,username,password);

        }
    }

    /**
     * Picks the region before login. With more than one area, the user chooses. With exactly one
     * area whose name equals the literal below, the second region is used. With no areas, any
     * other single area or an unsuccessful response, the first region is used. On network failure,
     * login goes ahead with mBaseApi and Constants.isHN unchanged.
     */
    private void getUserAreaNet(final String imei,final String username, final String password){
        ApiServices.dnsBaseApi.getUserArea(username, new DataCallBack<UserAreaModel>() {
            @Override
            public void success(final UserAreaModel data, Response response) {
                if (data != null && data.isSuccess()){
                    if(data.data.list.size()>1){
                        new AlertDialog.Builder(EducationLoginActivity.this)
                                .setTitle(getString(R.string.area_title))
                                .setPositiveButton(getString(R.string.area_hn), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // mBaseApi is re-read from ApiServices.baseApi after the
                                        // switch because loginNet calls mBaseApi. The area is
                                        // saved only after the login request is sent.
                                        Constants.isHN = true;
                                        ApiServices.switchHN();
                                        mBaseApi = ApiServices.baseApi;
                                        loginNet(imei,username,password);
                                        mUserService.saveArea(username, getString(R.string.area_hn));
                                    }
                                })
                                .setNegativeButton(getString(R.string.area_sc), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Constants.isHN = false;
                                        ApiServices.switchSC();
                                        mBaseApi = ApiServices.baseApi;

                                        loginNet(imei,username,password);

                                        mUserService.saveArea(username,getString(R.string.area_sc));
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }else {
                        // In the single-area case only this branch saves the area; the else
                        // branch, which also covers an empty list, switches without saving one.
                        if(!data.data.list.isEmpty() && data.data.list.get(0).areaName.equals("四川")) {
                            Constants.isHN = false;
                            ApiServices.switchSC();
                            mBaseApi = ApiServices.baseApi;
                            mUserService.saveArea(username, getString(R.string.area_sc));
                        } else {
                            Constants.isHN = true;
                            ApiServices.switchHN();
                            mBaseApi = ApiServices.baseApi;
                        }
                            loginNet(imei,username,password);

                    }
                }else {
                    Constants.isHN = true;
                    ApiServices.switchHN();
                    mBaseApi = ApiServices.baseApi;
                    loginNet(imei,username,password);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loginNet(imei,username,password);
            }
        });
    }

    private void loginNet(String imei, final String username, final String password) {
        mBaseApi.login(imei, username, password, String.valueOf(3), new DataCallBack<LoginModel>() {
            @Override
            public void success(LoginModel data, Response response) {
                // Dismissed before any branching, so the dialog closes on every outcome, including
                // a null body, which shows nothing else.
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.data != null) {
                            // Account and password are saved whatever the checkbox says. The
                            // remember status saved next decides whether initView keeps or erases
                            // the password on the next launch.
                            mUserService.saveAccount(username);
                            mUserService.savePassword(password);
                            mUserService.saveRememberStatus(cbxRememberPassword.isChecked());
                            if (data.data.tokenInfo != null) {
                                mUserService.saveToken(username, data.data.tokenInfo.accessToken);
                            }
                            if (data.data.userDetail != null) {
                                mUserService.setUserDetail(data.data.userDetail);
                            }
                        }
                        // Only REQUEST_CODE_SETNICK returns to the caller. Any other code,
                        // including -1, opens the main activity, which clears the task.
                        if (mRequestCode == REQUEST_CODE_SETNICK) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            EducationMainActivity.setData(EducationLoginActivity.this);
                            finish();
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


    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Validation reports through onSuccess or onFailure; login itself starts only from
                // onSuccess.
                mValidator.validate();
                break;
            case R.id.btn_enroll:
                //招生简章
                EducationAboutUsActivity.setData(this, "http://www.school.example/app/app_newstudents/index.php");
                break;
            case R.id.btn_register:
                EducationRegisterActivity.setData(this);
                break;
            case R.id.btn_forgot_pass:
                EducationFindPasswordActivity.setData(this);
                break;
        }
    }
}
