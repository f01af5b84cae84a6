/*
 * Shows the user's addresses in a pull-to-refresh list, in one of two modes held in mType:
 * choosing, where a tapped row goes back to the caller, or managing, where rows open the edit
 * screen and the button opens the add screen. mFromType keeps the starting mode, so back can leave
 * managing before it closes the screen. Every load goes through getAddressList, whose callbacks
 * replace mAddressList, the list the adapter shows. updateUI then ends the dialog and refresh
 * state and shows or hides the empty view. OK results from the add, edit and login screens start a
 * fresh load.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationAddressManagerListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.AddressModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 地址管理
 * <p/>
 */
public class EducationAddressManagerActivity extends BaseActivity implements
        PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * REQUEST_ADD_ADDRESS and REQUEST_EDIT_ADDRESS serve both as request codes and as the two mode
     * values for mType and mFromType: 1 means choosing and 2 means managing.
     */
    private static final int REQUEST_ADD_ADDRESS = 1;
    private static final int REQUEST_EDIT_ADDRESS = 2;
    private static final int REQUEST_GET_LIST = 3;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.submit)
    Button btnSubmit;
    @InjectView(R.id.content_view)
    PullableListView lvAddress;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    private List<AddressModel.AddressInfo> mAddressList = new ArrayList<AddressModel.AddressInfo>();
    /**
     * Current mode. submit switches it to managing, and onBackPressed sets it back to mFromType.
     */
    private int mType;
    private int mFromType;// 管理地址还是选择地址
    private EducationAddressManagerListAdapter mAdapter;
    /**
     * Stays -1 when the screen is started through setData. Choosing a row returns a result only
     * when this is 0 or more.
     */
    private int mRequestCode = -1;

    /**
     * Adds no requestCode extra, so mRequestCode stays -1 and a tap in choose mode does nothing.
     */
    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationAddressManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends requestCode both as an extra and as the activity request code. A value of 5 makes
     * getAddressList use the token-only call.
     */
    public static void setDataForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, EducationAddressManagerActivity.class);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_address_manager);
        ButterKnife.inject(this);
        // Neither starter here sets "type", so the screen starts in choose mode unless a caller
        // puts that extra itself.
        mFromType = getIntent().getIntExtra("type", REQUEST_ADD_ADDRESS);
        mType = mFromType;
        mRequestCode = getIntent().getIntExtra("requestCode", -1);
        initView();
    }


    @Override
    protected void initView() {
        // setValue writes to the injected views, so it must run after ButterKnife.inject in
        // onCreate.
        setValue();
        btnSubmit.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        mAdapter = new EducationAddressManagerListAdapter(this);
        mAdapter.setDatas(mAddressList);
        lvAddress.setAdapter(mAdapter);
        // Pull-up stays off until a response brings at least mPageSize rows.
        lvAddress.setCanPullUp(false);
        lvAddress.setOnItemClickListener(this);
        mPageNo = 1;
        getAddressList(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    private void setValue() {
        // A mode value other than these two leaves the title and button text unchanged.
        if (mType == REQUEST_EDIT_ADDRESS) {
            tvTopTitle.setText(R.string.title_manager_address);
            btnSubmit.setText(R.string.title_add_address);
        } else if (mType == REQUEST_ADD_ADDRESS) {
            tvTopTitle.setText(R.string.title_choose_address);
            btnSubmit.setText(R.string.title_manager_address);
        }
    }

    private void submit() {
        // In manage mode the button opens the add screen. In choose mode it only switches to
        // manage mode in place and relabels the screen.
        if (mType == REQUEST_EDIT_ADDRESS) {
            addNewAddress();
        } else if (mType == REQUEST_ADD_ADDRESS) {
            mType = REQUEST_EDIT_ADDRESS;
            setValue();
        }
    }

    /**
     * Used on the offline path. It does not notify the adapter, because the list has not changed.
     */
    protected void clearLoadingState(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        llEmpty.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addNewAddress() {
        Intent intent = new Intent(this, EducationAddressAddActivity.class);
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }

    private void editAddress(AddressModel.AddressInfo addressInfo) {
        Intent intent = new Intent(this, EducationAddressEditActivity.class);
        intent.putExtra("address", addressInfo);
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
    }

    @Override
    public void onBackPressed() {
        // Example: start in choose mode (1), tap the button and mType becomes 2. Back resets it to
        // 1 and relabels the screen; a second back closes the screen.
        if (mType != mFromType) {
            mType = mFromType;
            setValue();
        } else {
            // Cancels any pending toast, such as the offline or server message, so it does not
            // outlive the screen.
            ToastUtil.cancelToast();
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result for these codes reloads from page 1 with the dialog shown. The login
        // screen is also started with REQUEST_ADD_ADDRESS, so a successful login reloads the list
        // too.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_ADDRESS:
                case REQUEST_EDIT_ADDRESS:
                case REQUEST_GET_LIST:
                    if (resultCode == Activity.RESULT_OK) {
                        mPageNo = 1;
                        llEmpty.setVisibility(View.GONE);
                        getAddressList(true);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both callbacks end here. On failure the list stays as it was, and the empty view shows only
     * if the list is still empty.
     */
    private void updateUI(int state) {
        mLoadingDialog.dismiss();
        refreshView.completed(state);
        mAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * showDialog is true for the first load and for loads after a result, and false for pull
     * gestures, which show their own indicator.
     */
    private void getAddressList(boolean showDialog) {
        // With no network, the method ends the refresh as FAIL before reading any token, so
        // nothing is sent.
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            clearLoadingState(PullToRefreshLayout.FAIL);
            return;
        }
        if (showDialog) mLoadingDialog.show(R.string.loading);
        // The current account's token goes with every request. reqInfo is built from it with
        // DataEncryptionUtil.
        String token = mUserService.getToken(mUserService.getAccount());
        String reqInfo = DataEncryptionUtil.encryption(token, "");
        // With request code 5 the list is fetched with the token alone. Any other code also sends
        // reqInfo.
        if (mRequestCode == 5) {
            mBaseApi.getAddressList(token, new DataCallBack<AddressModel>() {

                @Override
                public void success(AddressModel arg0, Response arg1) {
                    // A null body skips every list change, but updateUI still ends loading with
                    // SUCCEED.
                    if (arg0 != null) {
                        if (arg0.isSuccess()) {
                            // The request carries no page number and the answer is the whole
                            // list, so each answer replaces the list. An empty answer therefore
                            // clears the list and shows the empty view.
                            mAddressList.clear();

                            List<AddressModel.AddressInfo> addressList = arg0.addressInfoList;
                            lvAddress.setCanPullUp(addressList != null && addressList.size() >= mPageSize);
                            if (addressList != null && !addressList.isEmpty()) {
                                // mPageNo counts the answers that brought data; the request does
                                // not send it. With mPageSize 10, an answer of 10 keeps pull-up
                                // on and one of 7 turns it off.
                                mPageNo++;
                                mAddressList.addAll(addressList);
                            }
                        } else {
                            ToastUtil.showToast(arg0.responseMessage);
                            // When the server asks for a new login, the login screen opens with
                            // REQUEST_ADD_ADDRESS, so its OK result reloads the list in
                            // onActivityResult.
                            if (arg0.isNeedLoginAgain())
                                EducationLoginActivity.setDataForResult(EducationAddressManagerActivity.this, REQUEST_ADD_ADDRESS);
                        }
                    }
                    updateUI(PullToRefreshLayout.SUCCEED);
                }

                @Override
                public void failure(RetrofitError arg0) {
                    updateUI(PullToRefreshLayout.FAIL);
                }

            });
        } else {
            // Handles the response exactly as the token-only branch above does; only the request
            // differs.
            mBaseApi.getAddressList(token, reqInfo, new DataCallBack<AddressModel>() {

                @Override
                public void success(AddressModel arg0, Response arg1) {
                    if (arg0 != null) {
                        if (arg0.isSuccess()) {
                            mAddressList.clear();

                            List<AddressModel.AddressInfo> addressList = arg0.addressInfoList;
                            lvAddress.setCanPullUp(addressList != null && addressList.size() >= mPageSize);
                            if (addressList != null && !addressList.isEmpty()) {
                                mPageNo++;
                                mAddressList.addAll(addressList);
                            }
                        } else {
                            ToastUtil.showToast(arg0.responseMessage);
                            if (arg0.isNeedLoginAgain())
                                EducationLoginActivity.setDataForResult(EducationAddressManagerActivity.this, REQUEST_ADD_ADDRESS);
                        }
                    }
                    updateUI(PullToRefreshLayout.SUCCEED);
                }

                @Override
                public void failure(RetrofitError arg0) {
                    updateUI(PullToRefreshLayout.FAIL);
                }

            });
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets the page counter to 1; the response replaces the list.
        mPageNo = 1;
        // Hides the empty view while the refresh runs. updateUI shows it again if the list is
        // still empty.
        llEmpty.setVisibility(View.GONE);
        getAddressList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The request sends no page number, so this reloads the whole list, which replaces the
        // rows shown.
        getAddressList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mType == REQUEST_EDIT_ADDRESS) {
            // position indexes mAddressList directly, because the adapter was given that same list
            // in initView.
            editAddress(mAddressList.get(position));
        } else if (mType == REQUEST_ADD_ADDRESS && mRequestCode >= 0) {
            Intent intent = new Intent();
            intent.putExtra("address", mAddressList.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The back icon goes through onBackPressed, so in manage mode it first returns to the starting
     * mode, just like the hardware back key.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }
}
