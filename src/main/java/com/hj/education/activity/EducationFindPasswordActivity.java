/*
 * Recovers a password in two steps. The code button asks the server for a verification code for
 * the account. The submit button runs the Saripaar validator on the annotated fields; on success
 * it sends the code with the 3DES-encrypted account and new password. Submit stays disabled until
 * a code request succeeds. After each such success, a Handler countdown keeps the code button
 * disabled for about a minute. The account, code and password are held in fields between onSuccess
 * and the network call.
 */
package com.hj.education.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.DataModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationFindPasswordActivity extends BaseActivity implements Validator.ValidationListener {
    @InjectView(R.id.tv_top_title) TextView tvTopTitle;
    @InjectView(R.id.btn_code) Button btnCode;
    /**
     * The account must be non-empty and digits only. The pattern alone also accepts an empty
     * string, so Required catches that case. The order values set the sequence of checks across
     * all fields.
     */
    @Required(messageResId = R.string.validate_empty_value, order = 1)
    @Regex(pattern = "^[0-9]*$",messageResId = R.string.validate_mobile_format, order = 2)
    @InjectView(R.id.edt_account) EditText edtAccount;
    @Required(messageResId = R.string.validate_empty_value, order = 3)
    @InjectView(R.id.edt_code) EditText edtCode;
    @InjectView(R.id.btn_submit) Button btnSubmit;
    @Regex(pattern = "^[\\w\\W]{6,16}$",messageResId = R.string.validate_pass_format, order = 6)
    @Required(messageResId = R.string.validate_empty_value, order = 5)
    @Password(order = 7)
    @InjectView(R.id.edt_password) EditText edtPassword;
    @Required(messageResId = R.string.validate_empty_value, order = 8)
    @ConfirmPassword(messageResId = R.string.validate_pass_comfirm_value, order = 9)
    @InjectView(R.id.edt_password_comfirm) EditText edtPasswordComfirm;
    private static final int CUNTDOWN = 1;
    /**
     * Seconds shown on the code button. It is reset to 60 when the countdown ends.
     */
    private int mCuntdownTime = 60;
    /**
     * Encrypted account and password and the plain code, filled in just before a request.
     */
    private String mAccount;
    private String mPassword;
    private String mCode;
    private Validator mValidator;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationFindPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_find_password);
        ButterKnife.inject(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        initView();
    }

    @Override
    protected void initView() {
        // Submit becomes enabled only after getVerifyCode succeeds.
        btnSubmit.setEnabled(false);
        tvTopTitle.setText(R.string.find_password);
        if(!TextUtils.isEmpty(mUserService.getAccount())) {
            edtAccount.setText(mUserService.getAccount());
        }
        // Each tick shows the seconds left and schedules the next tick after 1000 ms. From 60, the
        // label runs "60s" down to "2s". At the next tick the value is 1, so the button is
        // re-enabled and the counter returns to 60.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                case CUNTDOWN:
                    if(mCuntdownTime > 1) {
                        btnCode.setEnabled(false);
                        btnCode.setText(mCuntdownTime + "s");
                        mCuntdownTime --;
                        mHandler.sendEmptyMessageDelayed(CUNTDOWN, 1000);
                    } else {
                        btnCode.setEnabled(true);
                        btnCode.setText(R.string.get_code);
                        mCuntdownTime = 60;
                    }
                    break;
                default:
                    break;
                }
                // Returning false also lets the Handler's own handleMessage run.
                return false;
            }
        });
    }

    public void clickCodeBtn(View view) {
        mAccount = edtAccount.getText().toString();
        // The account is not validated here. If encryption throws, the method returns with the
        // button still enabled and no dialog shown.
        try {
            mAccount = DataEncryptionUtil.encrypt3DES(mAccount);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Disabled while the request is in flight; both callbacks re-enable it.
        view.setEnabled(false);
        mLoadingDialog.show(R.string.getting_code);
        getVerifyCode(view);
    }

    @Override
    public void onValidationCancelled() {
    }

    @Override
    public void preValidation() {
    }

    @Override
    public void onSuccess() {
        // Called only after every annotated rule has passed.
        mAccount = edtAccount.getText().toString();
        mCode = edtCode.getText().toString();
        mPassword = edtPassword.getText().toString();
        try {
            mAccount = DataEncryptionUtil.encrypt3DES(mAccount);
            mPassword = DataEncryptionUtil.encrypt3DES(mPassword);
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so a failed encryption leaves no half-encrypted values behind.
            mAccount = null;
            mPassword = null;
            return;
        }
        if(!MNetWorkUtil.isNetworkConnected(EducationFindPasswordActivity.this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.uploading);
        findPassword();
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        // An EditText gets focus and an inline error; any other view gets a toast.
        String message = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            ToastUtil.showToast(message);
        }
    }

    private void getVerifyCode(View view) {
        mBaseApi.getVerifyCode(mAccount, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                // The code button is re-enabled here, but on success the countdown tick posted
                // below disables it again.
                view.setEnabled(true);
                mLoadingDialog.dismiss();
                if(data != null && data.isSuccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EducationFindPasswordActivity.this);
                    builder.setTitle(R.string.delete_title);
                    builder.setMessage(R.string.forgot_code_tip);
                    builder.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    btnSubmit.setEnabled(true);
                    // Removing pending ticks first keeps a repeat success from running two
                    // countdowns at once.
                    mHandler.removeMessages(CUNTDOWN);
                    mHandler.sendEmptyMessage(CUNTDOWN);
                } else if (data != null) {
                    ToastUtil.showToast(data.responseMessage);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                view.setEnabled(true);
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }
    private void findPassword() {
        // The code is sent as typed; the account and password are encrypted. On success the screen
        // stays open and only the server message is shown.
        mBaseApi.getForgetPassword(mCode, mAccount, mPassword, new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                mLoadingDialog.dismiss();
                if(data != null) {
                    ToastUtil.showToast(data.responseMessage);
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
        // Back finishes via onBackPressed. Submit starts validation, which ends in onSuccess or
        // onFailure. The code button requests a code.
        switch (v.getId()) {
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.btn_submit:
            mValidator.validate();
            break;
        case R.id.btn_code:
            EducationFindPasswordActivity.this.clickCodeBtn(v);
            break;
        default:
            break;
        }
    }
}
