/*
 * Lets the user choose an invoice title type, enter a title and pick one invoice content item from
 * a server list, then returns them to the caller as an activity result. The list is loaded in
 * initView with the saved login token. If the server asks for a new login, the login screen is
 * opened for result 1 and the list is reloaded after it succeeds. The chosen row is stored in the
 * items themselves through their id field, which onItemClick rewrites and getInvoiceType reads
 * back on submit.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationInvoiceTypeListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.InvoiceTypeModel;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 发票信息：抬头类型（个人 / 公司 / 不开发票）、抬头和发票内容。
 * 返回 RESULT_OK 与字符串 extra "title"、"invoicetype"（所选发票内容的名称）、"titletype"，
 * titletype 的取值与 EducationOrderFromBookActivity 的判断一致。
 */
public class EducationInvoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    TextView tvTopTitle;
    TextView tvRight;
    RadioGroup rgTitleType;
    EditText edtTitle;
    ListView lvInvoiceType;

    private EducationInvoiceTypeListAdapter mAdapter;
    /**
     * Filled in place from the server response; the adapter was given this list once in initView.
     */
    private List<InvoiceTypeModel.InvoiceType> mTypeList = new ArrayList<InvoiceTypeModel.InvoiceType>();

    public static void setDataForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EducationInvoiceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_invoice);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rgTitleType = (RadioGroup) findViewById(R.id.rg_title_type);
        edtTitle = (EditText) findViewById(R.id.edt_title);
        lvInvoiceType = (ListView) findViewById(R.id.lv_invoice_type);

        tvTopTitle.setText(R.string.u_invoice);
        tvRight.setText(R.string.ok);
        tvRight.setVisibility(View.VISIBLE);
        mAdapter = new EducationInvoiceTypeListAdapter(this);
        mAdapter.setDatas(mTypeList);
        lvInvoiceType.setAdapter(mAdapter);
        lvInvoiceType.setOnItemClickListener(this);
        getInvoiceTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    /**
     * 适配器把 id == 1 的一行画成选中，所以选中一行就把它的 id 记为 1、其余记为 0。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < mTypeList.size(); i++) {
            // Overwrites whatever id the server sent; for example, tapping the third of three rows
            // (position 2) leaves the ids as 0, 0, 1.
            mTypeList.get(i).id = (i == position) ? 1 : 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the Type of the first item whose id is 1, or null when none has one; that value
     * becomes the "invoicetype" extra.
     */
    private String getInvoiceType() {
        for (InvoiceTypeModel.InvoiceType type : mTypeList) {
            if (type.id == 1) {
                return type.Type;
            }
        }
        return null;
    }

    private void submit() {
        String title = edtTitle.getText().toString().trim();
        String titleType;
        // Any button other than none and company is treated as personal, including the case where
        // no button is checked and the id is -1.
        switch (rgTitleType.getCheckedRadioButtonId()) {
            case R.id.rb_none:
                titleType = "不开发票";
                break;
            case R.id.rb_company:
                // Only a company title must be filled in; the personal and no-invoice results may
                // carry an empty title.
                if (TextUtils.isEmpty(title)) {
                    edtTitle.requestFocus();
                    edtTitle.setError(getString(R.string.u_hint_invoice_title));
                    return;
                }
                titleType = "公司";
                break;
            default:
                titleType = "个人";
                break;
        }
        Intent data = new Intent();
        // The trimmed title is returned for every choice, including no invoice.
        data.putExtra("title", title);
        data.putExtra("invoicetype", getInvoiceType());
        data.putExtra("titletype", titleType);
        setResult(RESULT_OK, data);
        finish();
    }

    private void getInvoiceTypeList() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        mLoadingDialog.show(R.string.loading);
        // The token is looked up for the currently saved account.
        mBaseApi.getInvoiceTypeList(mUserService.getToken(mUserService.getAccount()),
                new DataCallBack<InvoiceTypeModel>() {
                    @Override
                    public void success(InvoiceTypeModel data, Response response) {
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            if (data.isSuccess()) {
                                // The list is cleared only on success, so a failed reload keeps
                                // the old rows; a null list from the server leaves it empty.
                                mTypeList.clear();
                                if (data.invoiceTypeList != null) {
                                    mTypeList.addAll(data.invoiceTypeList);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(data.responseMessage);
                                if (data.isNeedLoginAgain()) {
                                    // Request code 1 matches the check in onActivityResult, which
                                    // reloads the list after a successful login.
                                    EducationLoginActivity.setDataForResult(EducationInvoiceActivity.this, 1);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1：令牌失效后打开的登录页，登录成功后重新取发票内容
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getInvoiceTypeList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                submit();
                break;
            default:
                break;
        }
    }
}
