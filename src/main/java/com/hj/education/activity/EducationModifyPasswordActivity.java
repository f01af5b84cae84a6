/*
 * Changes the user's password after Saripaar validation of three text fields. A submit click calls
 * validate, which reports either onSuccess, which sends the change through modifyPassword, or
 * onFailure with the first failing view and rule. A successful reply saves the new password
 * locally and closes the screen. A reply asking for a fresh login opens the login screen with
 * request code 1, and onActivityResult sends the same change again once that returns RESULT_OK.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class EducationModifyPasswordActivity extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * order sets the sequence in which rules are checked. The regex accepts any characters with a
     * length from 6 to 16, so "abc12" fails and "abc123" passes.
     */
    @InjectView(R.id.edt_old_pass)
    @Required(order = 1, messageResId = R.string.validate_empty_value)
    @Regex(order = 2, messageResId = R.string.validate_pass_format, pattern = "^[\\w\\W]{6,16}$")
    EditText edtOldPass;
    @InjectView(R.id.edt_new_pass)
    @Required(order = 3, messageResId = R.string.validate_empty_value)
    @Regex(order = 4, messageResId = R.string.validate_pass_format, pattern = "^[\\w\\W]{6,16}$")
    @Password(order = 5)
    EditText edtNewPass;
    @InjectView(R.id.edt_new_pass_comfirm)
    @Required(order = 6, messageResId = R.string.validate_empty_value)
    @ConfirmPassword(order = 7, messageResId = R.string.validate_pass_comfirm_value)
    EditText edtNewPassComfirm;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private Validator mValidator;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_modify_password);
        ButterKnife.inject(this);
        // The validator reads its rules from the annotated fields of this activity and reports
        // results through the listener methods below.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.title_modify_pass);
    }

    @Override
    public void preValidation() {

    }

    @Override
    public void onSuccess() {
        modifyPassword();
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();

        // An EditText gets focus and an inline error. Any other view falls back to a toast.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 matches the login screen opened from modifyPassword. The retry
                // reads the fields again, so it sends whatever text they hold at that point.
                if (resultCode == RESULT_OK) {
                    modifyPassword();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void modifyPassword() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // Both values are read when the request is sent; they are final so the callback can
            // save newPass.
            final String oldPass = edtOldPass.getText().toString();
            final String newPass = edtNewPass.getText().toString();
            mLoadingDialog.show(R.string.uploading);
            mBaseApi.modifyPassword(mUserService.getToken(mUserService.getAccount()), oldPass, newPass, new DataCallBack<DataModel>() {
                @Override
                public void success(DataModel dataModel, Response response) {
                    mLoadingDialog.dismiss();
                    if (dataModel != null) {
                        ToastUtil.showToast(dataModel.responseMessage);
                        if (dataModel.isSuccess()) {
                            // The local copy changes only after the server reports success, so a
                            // failed change leaves the stored password as it was.
                            mUserService.savePassword(newPass);
                            overridePendingTransition(R.anim.slide_right_out, R.anim.slide_left_in);
                            finish();
                        } else if (dataModel.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationModifyPasswordActivity.this, 1);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A transport failure closes the dialog and tells the user; the fields keep
                    // their text for another submit.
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
            case R.id.btn_submit:
                // No request is sent unless every rule passes, because only onSuccess calls
                // modifyPassword.
                mValidator.validate();
                break;
            default:
                break;
        }
    }
}
