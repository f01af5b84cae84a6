/*
 * Edits one existing address passed in the intent extra "address". The fields are prefilled from
 * it, and province, city and district come back from a chooser screen. Save runs a Saripaar
 * validator, whose onSuccess callback sends the update; a confirm dialog leads to the delete
 * request. Both requests go through mBaseApi with keys built from mUserService. On success they
 * post a ModifyAddressEvent on EducationBus, set RESULT_OK and close the screen. One TextWatcher
 * and one focus listener serve all four edit fields, showing each field's clear icon only while it
 * is focused and not empty.
 */
package com.hj.education.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.hj.education.model.DataModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationAddressEditActivity extends BaseActivity implements Validator.ValidationListener, TextWatcher, View.OnFocusChangeListener {
	/**
	 * Request code for the province/city/district chooser, whose result onActivityResult reads.
	 */
	private static final int REQUEST_CHOOSE_PROVINCE = 1;
	/**
	 * Request code for the login screen opened when the server asks to sign in again.
	 * onActivityResult passes it to the superclass only.
	 */
	private static final int REQUEST_LOGIN = 2;

	@InjectView(R.id.save)
	Button mBtnSave;
	@InjectView(R.id.tv_top_title)
	TextView mTopTitleView;
	@InjectView(R.id.address_detail_clear)
	ImageView mImgDetailClear;
	/**
	 * The order values set the rule sequence: consignee 1, mobile 2 and 3, zip code 4 and 5, the
	 * province label 6, detail 7.
	 */
	@Required(order = 6, messageResId = R.string.validate_empty_value)
	@InjectView(R.id.province)
	TextView mTvProvince;
	@InjectView(R.id.consignee_clear)
	ImageView mImgConsigneeClear;
	@InjectView(R.id.mobile_clear)
	ImageView mImgMobileClear;
	@Required(order = 4, messageResId = R.string.validate_empty_value)
	@Regex(order = 5, pattern = "^[1-9]\\d{5}(?!\\d)", messageResId = R.string.validate_zipcode_format)
	@InjectView(R.id.code)
	EditText mEdtCode;
	@InjectView(R.id.code_clear)
	ImageView mImgCodeClear;
	@Required(order = 7, messageResId = R.string.validate_empty_value)
	@InjectView(R.id.address_detail)
	EditText mEdtDetail;
	@InjectView(R.id.common_address)
	TextView mTvCommonAddress;
	@Required(order = 1, messageResId = R.string.validate_empty_value)
	@InjectView(R.id.consignee)
	EditText mEdtConsignee;
	@Required(order = 2, messageResId = R.string.validate_empty_value)
	@Regex(order = 3, pattern = "^1[3578][0-9]{9}$", messageResId = R.string.validate_mobile_format)
	@InjectView(R.id.mobile)
	EditText mEdtMobile;
	@InjectView(R.id.delete)
	TextView mBtnDelete;

	/**
	 * The record being edited. Its id names the record in both the modify and the delete request,
	 * and onCreate closes the screen when it is absent.
	 */
	private AddressModel.AddressInfo mAddress;

	private Validator mValidator;
	/**
	 * These region parts are sent on save. They are first copied from mAddress, then replaced by
	 * the chooser's result.
	 */
	private String mProvince;
	private String mCity;
	private String mDistrict;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAddress = (AddressModel.AddressInfo) getIntent().getSerializableExtra("address");
		// With no extra there is nothing to edit. Returning before setContentView and inject means
		// no view is bound, so initView must not run.
		if (mAddress == null) {
			finish();
			return;
		}

		setContentView(R.layout.education_activity_address_edit);
		ButterKnife.inject(this);
		mValidator = new Validator(this);
		initView();
	}

	@Override
	protected void initView() {
		mTopTitleView.setText(R.string.title_edit_address);
		mEdtConsignee.addTextChangedListener(this);
		mEdtConsignee.setOnFocusChangeListener(this);
		mEdtMobile.addTextChangedListener(this);
		mEdtMobile.setOnFocusChangeListener(this);
		mEdtCode.addTextChangedListener(this);
		mEdtCode.setOnFocusChangeListener(this);
		mEdtDetail.addTextChangedListener(this);
		mEdtDetail.setOnFocusChangeListener(this);
		mValidator.setValidationListener(this);

		setValue();
	}

	private void setValue() {
		if (mAddress != null) {
			mEdtConsignee.setText(mAddress.contact);
			mEdtMobile.setText(mAddress.tel);
			mEdtCode.setText(mAddress.zipcode);
			mEdtDetail.setText(mAddress.address);
			mProvince = mAddress.province;
			mCity = mAddress.city;
			mDistrict = mAddress.district;
			// The prefilled label joins the three parts with no separator, while onActivityResult
			// joins the chooser's parts with spaces.
			mTvProvince.setText(mProvince + mCity + mDistrict);
			// The selected state of this view is the default-address flag. The common_address
			// click toggles it, and onSuccess sends it as "1" or "0".
			mTvCommonAddress.setSelected(mAddress.isDefault());
		}
	}

	private void choosePcd() {
		Intent intent = new Intent(this, EducationAddressChoosePcdActivity.class);
		startActivityForResult(intent, REQUEST_CHOOSE_PROVINCE);
	}

	@Override
	public void onBackPressed() {
		ToastUtil.cancelToast();
		super.onBackPressed();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The clear icon shows only while the field has focus and its trimmed text is not empty.
		// On gaining focus, the caret moves to the trimmed length, which is the end unless the
		// text ends in whitespace.
		if (v == mEdtConsignee) {
			String string = mEdtConsignee.getText().toString().trim();
			mImgConsigneeClear.setVisibility(hasFocus && !TextUtils.isEmpty(string) ? View.VISIBLE : View.GONE);
			if (hasFocus) {
				mEdtConsignee.setSelection(string.length());
			}
		} else if (v == mEdtMobile) {
			String string = mEdtMobile.getText().toString().trim();
			mImgMobileClear.setVisibility(hasFocus && !TextUtils.isEmpty(string) ? View.VISIBLE : View.GONE);
			if (hasFocus) {
				mEdtMobile.setSelection(string.length());
			}
		} else if (v == mEdtCode) {
			String string = mEdtCode.getText().toString().trim();
			mImgCodeClear.setVisibility(hasFocus && !TextUtils.isEmpty(string) ? View.VISIBLE : View.GONE);
			if (hasFocus) {
				mEdtCode.setSelection(string.length());
			}
		} else if (v == mEdtDetail) {
			String string = mEdtDetail.getText().toString().trim();
			mImgDetailClear.setVisibility(hasFocus && !TextUtils.isEmpty(string) ? View.VISIBLE : View.GONE);
			if (hasFocus) {
				mEdtDetail.setSelection(string.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mEdtConsignee.hasFocus()) {
			mImgConsigneeClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
		} else if (mEdtMobile.hasFocus()) {
			mImgMobileClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
		} else if (mEdtCode.hasFocus()) {
			mImgCodeClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
		} else if (mEdtDetail.hasFocus()) {
			mImgDetailClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void preValidation() {
	}

	@Override
	public void onSuccess() {
		String userName = mEdtConsignee.getText().toString().trim();
		String telNumber = mEdtMobile.getText().toString().trim();
		String zipCode = mEdtCode.getText().toString().trim();
		String detailAddress = mEdtDetail.getText().toString().trim();
		String isDefault = mTvCommonAddress.isSelected() ? "1" : "0";
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.uploading);
			modifyAddress(userName, telNumber, zipCode, mProvince, mCity, mDistrict, detailAddress, isDefault);
		}
	}

	@Override
	public void onFailure(View failedView, Rule<?> failedRule) {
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
		// Only the chooser result is read here, and a cancelled chooser or null data keeps the
		// previous region. Every code, including REQUEST_LOGIN, still goes to super.
		switch (requestCode) {
		case REQUEST_CHOOSE_PROVINCE:
			if (resultCode == RESULT_OK && data != null) {
				mProvince = data.getStringExtra("province");
				mCity = data.getStringExtra("city");
				mDistrict = data.getStringExtra("district");
				mTvProvince.setText(mProvince + " " + mCity + " " + mDistrict);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("InflateParams")
	private void showDeleteDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.education_dialog_delete, null);
		TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
		TextView tvTip = (TextView) layout.findViewById(R.id.tv_tip);
		Button btnOk = (Button) layout.findViewById(R.id.btn_ok);
		Button btnCel = (Button) layout.findViewById(R.id.btn_cancel);
		tvMessage.setText(R.string.delete_message);
		tvMessage.setGravity(Gravity.CENTER);
		tvTip.setVisibility(View.GONE);
		// The custom layout is set after show(), replacing the AlertDialog's own content. The two
		// buttons close over this dialog to dismiss it.
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setContentView(layout);
		dialog.setCancelable(true);// 按返回键取消
		dialog.setCanceledOnTouchOutside(false);// 触屏外部不取消
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// The dialog is dismissed first, so the loading dialog that deleteAddress shows is
				// the only one on screen.
				deleteAddress();
			}
		});
		btnCel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	private void modifyAddress(String userName, String telNumber, String zipCode, String province, String city, String district, String address, String isDefault) {
		// Both requests build the same credentials. accountKey is the stored token of the current
		// account, phoneModelKey is derived from it by DataEncryptionUtil, and the value passed as
		// token is the user's id from getUserDetail.
		final String accountKey = mUserService.getToken(mUserService.getAccount());
		final String phoneModelKey = DataEncryptionUtil.encryption(accountKey, "");
		final String token = mUserService.getUserDetail().userInfo.id;
		mBaseApi.modifyAddress(accountKey, phoneModelKey, String.valueOf(mAddress.id), token, userName, telNumber, province, city, district, address, zipCode,
				isDefault, new DataCallBack<AddressModel>() {

					@Override
					public void success(AddressModel data, Response response) {
						mLoadingDialog.dismiss();
						// A null body only dismisses the loading dialog. A success with a null or
						// empty addressInfoList also leaves the screen open, with no message.
						if (data != null) {
							if (data.isSuccess()) {
								if (data.addressInfoList != null && !data.addressInfoList.isEmpty()) {
									// The event lets EducationBus subscribers refresh their
									// address data, and RESULT_OK tells the caller that the
									// address changed.
									EducationBus.bus.post(new EducationEvent.ModifyAddressEvent());
									setResult(RESULT_OK);
									finish();
								}
							} else {
								ToastUtil.showToast(data.responseMessage);
								if (data.isNeedLoginAgain()) {
									EducationLoginActivity.setDataForResult(EducationAddressEditActivity.this, REQUEST_LOGIN);
								}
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

	private void deleteAddress() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.deleting);
			String accountKey = mUserService.getToken(mUserService.getAccount());
			String phoneModelKey = DataEncryptionUtil.encryption(accountKey, "");
			String token = mUserService.getUserDetail().userInfo.id;
			mBaseApi.deleteAddress(accountKey, phoneModelKey, token, String.valueOf(mAddress.id), new DataCallBack<DataModel>() {

				@Override
				public void success(DataModel data, Response response) {
					mLoadingDialog.dismiss();
					if (data != null) {
						if (data.isSuccess()) {
							ToastUtil.showToast(data.responseMessage);
							EducationBus.bus.post(new EducationEvent.ModifyAddressEvent());
							// The event is posted at once, but closing waits 500 ms so the success
							// toast stays visible before it is cancelled.
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									ToastUtil.cancelToast();
									setResult(RESULT_OK);
									finish();
								}
							}, 500);
						} else {
							// The server message is shown, and a new login is asked for only when the session has expired.
							ToastUtil.showToast(data.responseMessage);
							if (data.isNeedLoginAgain()) {
								EducationLoginActivity.setDataForResult(EducationAddressEditActivity.this, REQUEST_LOGIN);
							}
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
	public void onNoDoubleClick(View view) {
		// Clicks are dispatched by view id, and save only starts validation; the request itself is
		// sent from onSuccess. Clearing a field with setText("") while it still has focus fires
		// onTextChanged with length 0, which hides its clear icon.
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.save:
			mValidator.validate();
			break;
		case R.id.consignee_clear:
			mEdtConsignee.setText("");
			break;
		case R.id.mobile_clear:
			mEdtMobile.setText("");
			break;
		case R.id.province:
			choosePcd();
			break;
		case R.id.address_detail_clear:
			mEdtDetail.setText("");
			break;
		case R.id.code_clear:
			mEdtCode.setText("");
			break;
		case R.id.common_address:
			mTvCommonAddress.setSelected(!mTvCommonAddress.isSelected());
			break;
		case R.id.delete:
			showDeleteDialog();
			break;
		}
	}
}
