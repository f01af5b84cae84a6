/*
 * Collects a new account number and password for registration. The submit button stays disabled
 * until the agreement icon is selected, and clicking it runs Saripaar validation over the
 * annotated fields. On success the account and password are passed to
 * EducationImproveInformationActivity; on failure the failing field shows the rule's message.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.util.ToastUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

/**
 * 注册
 */
public class EducationRegisterActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * The order values set the rule sequence across fields. The account rules run first, so an
     * empty account reports the empty-value message before the digit pattern, which would itself
     * accept an empty string.
     */
    @Required(order = 1, messageResId = R.string.validate_empty_value)
    @Regex(order = 2, pattern = "^[0-9]*$", messageResId = R.string.validate_mobile_format)
    @InjectView(R.id.edt_account) EditText edtAccount;

    /**
     * The pattern accepts any 6 to 16 characters, so "abc12" (5 characters) fails and "abc123"
     * passes.
     */
    @Required(order = 3, messageResId = R.string.validate_empty_value)
    @Regex(order = 4, pattern = "^[\\w\\W]{6,16}$", messageResId = R.string.validate_pass_format)
    @Password(order = 5)
    @InjectView(R.id.edt_password) EditText edtPassword;

    @Required(order = 6, messageResId = R.string.validate_empty_value)
    @ConfirmPassword(order = 7, messageResId = R.string.validate_pass_comfirm_value)
    @InjectView(R.id.edt_password_comfirm) EditText edtPasswordComfirm;

    @InjectView(R.id.iv_agreement) ImageView ivAgreement;
    @InjectView(R.id.btn_submit) Button btnSubmit;
    @InjectView(R.id.tv_agreement) TextView tvAgreement;
    @InjectView(R.id.tv_top_title) TextView tvTopTitle;

    private Validator mValidator;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_register);
        ButterKnife.inject(this);

        // The validator is created after injection, so the annotated fields it checks are already
        // bound.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.register);
        // Starts disabled unless the agreement icon is already selected.
        btnSubmit.setEnabled(ivAgreement.isSelected());
    }

    @Override
    public void preValidation() {}

    @Override
    public void onSuccess() {
        String account = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();
        // This activity stays open, and the next screen receives the raw field texts.
        EducationImproveInformationActivity.setData(this, account, password);
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            // Only EditText fields can show an inline error; other views fall back to a toast.
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void onValidationCancelled() { }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // next activity: Improve information
                mValidator.validate();
                break;
            case R.id.btn_login:
                // btn_login is not a bound field; this case opens login and closes registration.
                EducationLoginActivity.setData(this);
                finish();
                break;
            case R.id.iv_agreement:
                ivAgreement.setSelected(!ivAgreement.isSelected());
                // Keeps the button's enabled state in step with every toggle of the agreement
                // icon.
                btnSubmit.setEnabled(ivAgreement.isSelected());
                break;
            case R.id.tv_agreement:
                EducationAgreementActivity.setData(this);
                break;
        }
    }
}
