/*
 * Form for adding an address: consignee, mobile number, optional zip code, a
 * province/city/district picked on another screen, a detail line and a default-address toggle.
 * Tapping save runs the Saripaar validator over the annotated fields; onSuccess adds a zip code
 * and network check, then addNewAddress sends everything to the server. Each text field's clear
 * icon is shown only while that field has focus and text, kept up by onFocusChange and
 * onTextChanged. A successful add that returns a non-empty address list posts ModifyAddressEvent,
 * sets RESULT_OK and closes the screen.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.AddressModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @Description: 新增地址 页面
 */
public class EducationAddressAddActivity extends BaseActivity implements TextWatcher
        , View.OnFocusChangeListener
        , Validator.ValidationListener{
    /**
     * Request code for the region picker, matched in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_PROVINCE = 2;
    /**
     * The order values set the sequence in which the validator checks rules, from consignee
     * through mobile and region to the detail line.
     */
    @Required(order = 1
            , messageResId = R.string.validate_empty_value)
    @InjectView(R.id.consignee)
    EditText edtConsignee;
    /**
     * Mobile must be non-empty and then match 11 digits starting with 1 and a second digit of 3,
     * 5, 7 or 8. For example "13812345678" passes and "14612345678" fails on the second digit.
     */
    @Required(order = 2
            , messageResId = R.string.validate_empty_value)
    @Regex(order = 3, pattern = "^1[3578][0-9]{9}$"
            , messageResId = R.string.validate_mobile_format)
    @InjectView(R.id.mobile)
    EditText edtMobile;
    /**
     * Zip code carries no annotation; it is optional and checked by hand in onSuccess.
     */
    @InjectView(R.id.code)
    EditText edtCode;
    /**
     * A required rule on a TextView: when it fails, onFailure takes its non-EditText branch and
     * shows a toast.
     */
    @Required(order = 4
            , messageResId = R.string.validate_empty_value)
    @InjectView(R.id.province)
    TextView tvProvince;
    @Required(order = 5
            , messageResId = R.string.validate_empty_value)
    @InjectView(R.id.address_detail)
    EditText edtDetail;
    @InjectView(R.id.common_address)
    TextView tvCommonAddress;
    @InjectView(R.id.consignee_clear)
    ImageView ivConsigneeClear;
    @InjectView(R.id.mobile_clear)
    ImageView ivMobileClear;
    @InjectView(R.id.code_clear)
    ImageView ivCodeClear;
    @InjectView(R.id.address_detail_clear)
    ImageView ivDetailClear;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Set only from the picker result and null until a region is chosen. The required rule on
     * tvProvince covers them, since this code sets that text only together with these three
     * values.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_address_add);
        ButterKnife.inject(this);
        // The validator must exist before initView registers this activity as its listener.
        mValidator = new Validator(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.title_add_address);
        // Four fields share this activity as watcher and focus listener, so both callbacks work
        // out which field is meant from focus.
        edtConsignee.addTextChangedListener(this);
        edtConsignee.setOnFocusChangeListener(this);
        edtMobile.addTextChangedListener(this);
        edtMobile.setOnFocusChangeListener(this);
        edtCode.addTextChangedListener(this);
        edtCode.setOnFocusChangeListener(this);
        edtDetail.addTextChangedListener(this);
        edtDetail.setOnFocusChangeListener(this);
        mValidator.setValidationListener(this);
    }

    /**
     * 选择省地区
     */
    private void choosePcd() {
        Intent intent = new Intent(this, EducationAddressChoosePcdActivity.class);
        startActivityForResult(intent, REQUEST_CHOOSE_PROVINCE);
    }

    @Override
    public void onBackPressed() {
        // Cancels any showing toast so it does not linger after leaving.
        ToastUtil.cancelToast();
        super.onBackPressed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon shows only when the field has focus and its trimmed text is non-empty; "  "
        // hides it.
        if (v == edtConsignee) {
            String text = edtConsignee.getText().toString().trim();
            ivConsigneeClear.setVisibility(!hasFocus || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        } else if (v == edtMobile) {
            String text = edtMobile.getText().toString().trim();
            ivMobileClear.setVisibility(!hasFocus || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        } else if (v == edtCode) {
            String text = edtCode.getText().toString().trim();
            ivCodeClear.setVisibility(!hasFocus || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        } else if (v == edtDetail) {
            String text = edtDetail.getText().toString().trim();
            ivDetailClear.setVisibility(!hasFocus || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The shared watcher does not say which field changed, so the focused field is taken as
        // the source. The untrimmed length is used here, so typing only spaces shows the icon,
        // while onFocusChange would hide it.
        if (edtConsignee.hasFocus()) {
            ivConsigneeClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
        } else if (edtMobile.hasFocus()) {
            ivMobileClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
        } else if (edtCode.hasFocus()) {
            ivCodeClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
        } else if (edtDetail.hasFocus()) {
            ivDetailClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void preValidation() {

    }

    /**
     * Called by the validator once every annotated rule has passed.
     */
    @Override
    public void onSuccess() {
        //提交地址
        String contact = edtConsignee.getText().toString().trim();
        String tel = edtMobile.getText().toString().trim();
        String zipcode = edtCode.getText().toString().trim();
        String address = edtDetail.getText().toString().trim();
        // The selected state of the common-address view is sent as "1" or "0".
        String isDefault = tvCommonAddress.isSelected() ? "1" : "0";

        // An empty zip code is allowed. A non-empty one must be six digits not starting with 0
        // because matches needs the whole string: "100080" passes, while "012345" and "1000801"
        // fail.
        if (!TextUtils.isEmpty(zipcode)
                && !Pattern.matches("^[1-9]\\d{5}(?!\\d)", zipcode)) {
            edtCode.requestFocus();
            edtCode.setError(getResources().getString(R.string.validate_zipcode_format));
            return;
        } else if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // Dismissed in both the success and failure callbacks of addNewAddress.
        mLoadingDialog.show(R.string.uploading);
        addNewAddress(contact, tel, zipcode, mProvince, mCity, mDistrict, address, isDefault);
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        // Focus and an inline error go to an EditText. The only annotated field of another type is
        // tvProvince, so the toast prefixes the province label to the message.
        String failMsg = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(failMsg);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.province) + failMsg);
        }
    }

    @Override
    public void onValidationCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_PROVINCE:
                // All three region values and the label are replaced together, only when the
                // picker returns RESULT_OK with data.
                if (resultCode == RESULT_OK && data != null) {
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    mDistrict = data.getStringExtra("district");
                    tvProvince.setText(mProvince + " " + mCity + " " + mDistrict);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addNewAddress(String contact, String tel, String zipcode,
                               String province, String city, String district,
                               String address, String isDefault) {
        String token = mUserService.getToken(mUserService.getAccount());
        // A second value derived from the token by DataEncryptionUtil is sent alongside it.
        String code = DataEncryptionUtil.encryption(token, "");
        String userId = mUserService.getUserDetail().userInfo.id;
        mBaseApi.addAddress(token, code, userId, contact, tel, province, city, district
                , address, zipcode, isDefault, new DataCallBack<AddressModel>() {
            @Override
            public void success(AddressModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        // The screen closes only when the server returns a non-empty address list;
                        // a success with an empty list leaves the form open after the dialog is
                        // dismissed.
                        if (data.addressInfoList != null && !data.addressInfoList.isEmpty()) {
                            EducationBus.bus.post(new EducationEvent.ModifyAddressEvent());
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                        // Opens login for result with code 1, which this activity's
                        // onActivityResult passes to its default branch.
                        if (data.isNeedLoginAgain()) {
                            EducationLoginActivity.setDataForResult(EducationAddressAddActivity.this
                                    , 1);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any transport failure is reported with the network-unavailable message.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }

    @Override
    public void onNoDoubleClick(View v) {
        // save starts validation, which ends in onSuccess or onFailure. Each clear button empties
        // its field, which fires onTextChanged and hides the icon. common_address flips the
        // selected state that onSuccess reads as the default flag.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.save:
                mValidator.validate();
                break;
            case R.id.consignee_clear:
                edtConsignee.setText("");
                break;
            case R.id.mobile_clear:
                edtMobile.setText("");
                break;
            case R.id.code_clear:
                edtCode.setText("");
                break;
            case R.id.address_detail_clear:
                edtDetail.setText("");
                break;
            case R.id.province:
                choosePcd();
                break;
            case R.id.common_address:
                tvCommonAddress.setSelected(!tvCommonAddress.isSelected());
                break;
        }
    }
}
