/*
 * Shows one product passed in through the Intent, lets the user pick a quantity, a delivery
 * address and invoice details, and then submits the order and opens the payment screen. onCreate
 * reads the product, registers on the event bus and calls initView, which fills the product views,
 * computes the total from the quantity field and loads the address list. Address and invoice
 * choices come back from other screens through onActivityResult with request codes 5 and 13 and
 * are kept in mAddress and the three invoice fields. createOrder reads that state and the quantity
 * field; if the server asks for a new login, it opens the login screen with code 10, and a
 * successful login calls createOrder again.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.AddressModel;
import com.hj.education.model.OrderModel;
import com.hj.education.model.ProductModel;
import com.hj.education.util.DataEncryptionUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationOrderFromBookActivity extends BaseActivity {

    /**
     * Starts this screen with the product stored as a Serializable extra under the key "product",
     * which onCreate reads back.
     */
    public static void setData(Context context, ProductModel.ProductInfo product) {
        Intent intent = new Intent(context, EducationOrderFromBookActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mProduct = (ProductModel.ProductInfo) getIntent().getSerializableExtra("product");
        // Without a product there is nothing to show or order, so the activity finishes before any
        // layout is set or views are injected.
        if (mProduct == null) {
            finish();
            return;
        }
        setContentView(R.layout.education_activity_order_from_book);
        ButterKnife.inject(this);
        // Registration lets handleEvent receive "modify_address" events and reload the address
        // list.
        EducationBus.bus.register(this);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.order_submit);
        llInvoice.setOnClickListener(this);
        setValue();
    }

    // 设置各种值
    private void setValue() {
        // setProductInfo must run first because it puts "1" into edtCount, and calculateTotalMoney
        // parses that field as the quantity.
        setProductInfo();
        calculateTotalMoney();
        getAddressList(true);
    }

    // 显示收货地址
    private void setAddress() {
        // With no address, only the "no address" hint is shown and the text fields are emptied, so
        // stale contact data never stays on screen.
        ivLocation.setVisibility(mAddress != null ? View.VISIBLE : View.INVISIBLE);
        llPeople.setVisibility(mAddress != null ? View.VISIBLE : View.GONE);
        tvAddress.setVisibility(mAddress != null ? View.VISIBLE : View.GONE);
        tvNoAddress.setVisibility(mAddress == null ? View.VISIBLE : View.GONE);
        tvPeople.setText(mAddress != null ? mAddress.contact : "");
        tvPhone.setText(mAddress != null ? mAddress.tel : "");
        tvAddress.setText(mAddress != null ? mAddress.province + mAddress.city + mAddress.district + mAddress.address : "");
    }

    // 显示书籍
    private void setProductInfo() {
        if (mProduct != null) {
            ImageUtil.showImage(ivImage, ImageUtil.getPath(mProduct.smallImg));
            tvName.setText(mProduct.name);
            tvPrice.setText("￥" + mProduct.salePrice);
            tvMarketPrice.setText("￥" + mProduct.marketPrice);
            // Adds the strike-through flag to the existing paint flags rather than replacing them,
            // so the market price shows crossed out next to the sale price.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 为中划线
            tvCount.setText("1" + mProduct.unit);
            edtCount.setText(String.valueOf(1));
            changeMoneyStyle(tvPrice);
        }
    }

    // 计算总金额
    private void calculateTotalMoney() {
        String count = edtCount.getText().toString();
        String price = mProduct.salePrice;
        // The total is quantity times the sale price string parsed as a float; both strings must
        // be numeric. For example, quantity "3" and price "12.5" give 37.5, which the "0.00"
        // format shows as "37.50".
        float money = Integer.parseInt(count) * Float.parseFloat(price);
        DecimalFormat df = new DecimalFormat("0.00");
        tvTotalMoney.setText(String.format(getResources().getString(R.string.total_money_str), df.format(money)));
        changeMoneyStyle(tvTotalMoney);
    }

    /**
     * Restyles a money text in place and relies on the text containing "￥".
     */
    private void changeMoneyStyle(TextView view) {
        String text = view.getText().toString();
        int index = text.indexOf("￥");
        // 修改金额字体
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.drawable.color_orange));
        // The orange color covers everything from "￥" to the end, while the 1.4x size starts one
        // character later. For "￥25.00", the whole text turns orange but only "25.00" is enlarged.
        builder.setSpan(colorSpan, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, index + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setGravity(Gravity.CENTER);
        view.setText(builder);
    }

    // 减数量
    private void plusCount() {
        // Lowers the quantity by one and recalculates the total; the count never drops below 1.
        String text = edtCount.getText().toString();
        int count = Integer.parseInt(text);
        if (count > 1) {
            count--;
            edtCount.setText(String.valueOf(count));
            calculateTotalMoney();
        }
    }

    // 增加数量
    private void addCount() {
        String text = edtCount.getText().toString();
        int count = Integer.parseInt(text);
        // The quantity rises by one per tap, capped at 9999.
        if (count < 9999) {
            count++;
            edtCount.setText(String.valueOf(count));
            calculateTotalMoney();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the screens started here: 5 for the address manager, 10 for
        // login, and 13 for the invoice screen.
        switch (requestCode) {
        case 5:
            // A returned address replaces the current selection only when one is actually present
            // in the result.
            if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("address") != null) {
                mAddress = (AddressModel.AddressInfo) data.getSerializableExtra("address");
                setAddress();
            }
            break;
        case 10:
            if (resultCode == RESULT_OK) {
                // Returning from login with OK retries the order that failed because the server
                // asked for a new login.
                createOrder();
            }
            break;
        case 13:
            if (resultCode == RESULT_OK) {
                title = data.getStringExtra("title");
                invoicetype = data.getStringExtra("invoicetype");
                titletype = data.getStringExtra("titletype");
                // 判断显示发票类型
                if (titletype.equals("个人")) {
                    titletype = "个人";
                    tvInvoiceType.setText(titletype);
                } else if (titletype.equals("不开发票")) {
                    titletype = null;
                    invoicetype = null;
                    title = null;
                    tvInvoiceType.setText("不开发票");
                } else {
                    titletype = "公司";
                    tvInvoiceType.setText(title);
                }
                // Empty strings are turned into null so that createOrder sends null rather than ""
                // for invoice fields left blank.
                if (TextUtils.isEmpty(title)) {
                    title = null;
                }
                if (TextUtils.isEmpty(titletype)) {
                    titletype = null;
                }
                if (TextUtils.isEmpty(invoicetype)) {
                    invoicetype = null;
                }
            }
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void handleEvent(EducationEvent event) {
        // Another screen changed the addresses, so the list is reloaded without a loading dialog.
        if ("modify_address".equals(event.type)) {
            getAddressList(false);
        }
    }

    // 获取地址列表
    private void getAddressList(final boolean needShowDialog) {
        // 没有网络
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // 有网络
        if (needShowDialog) {
            mLoadingDialog.show(R.string.loading);
        }
        // 获取token
        String token = mUserService.getToken(mUserService.getAccount());
        DataEncryptionUtil.encryption(token, "");
        // 请求网络
        mBaseApi.getAddressList(token, new DataCallBack<AddressModel>() {
            @Override
            public void success(AddressModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        List<AddressModel.AddressInfo> addressList = data.addressInfoList;
                        // A null or empty list clears mAddressList and the selected address.
                        if (addressList != null && !addressList.isEmpty()) {
                            mAddressList.clear();
                            mAddressList.addAll(addressList);
                            // 检查已选地址是否有效
                            boolean isExit = false;
                            if (mAddress != null) {
                                for (AddressModel.AddressInfo item : mAddressList) {
                                    // The loop does not stop at the first match; it only records
                                    // whether any entry has the selected id.
                                    if (item.id == mAddress.id) {
                                        isExit = true;
                                    }
                                }
                            }
                            // 已选地址无效
                            if (!isExit) {
                                mAddress = mAddressList.get(0);
                            }
                            setAddress();
                        } else {
                            mAddressList.clear();
                            mAddress = null;
                            setAddress();
                        }
                    }
                    else {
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

    // 创建订单
    private void createOrder() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
            return;
        }
        // 有网络
        if (mAddress == null) {
            ToastUtil.showToast(R.string.choose_address);
            return;
        }
        mLoadingDialog.show(R.string.uploading);

        // 获取数据
        String token = mUserService.getToken(mUserService.getAccount());
        String signData = DataEncryptionUtil.encryption(token, "");
        // Assumes the user detail with its user info is available, as this reads the id directly.
        String userId = mUserService.getUserDetail().userInfo.id;

        String consigneeName = mAddress.contact;
        String consigneeMobile = mAddress.tel;
        String consigneeAddress = mAddress.province + mAddress.city + mAddress.district + mAddress.address;
        String consigneeZipCode = mAddress.zipcode;
        // The quantity comes from the same field that the count buttons and calculateTotalMoney
        // use, so the order matches the total shown.
        int quantity = Integer.parseInt(edtCount.getText().toString());
        String note = edtNote.getText().toString();

        // The invoice fields are sent as they are, which means null when no invoice was chosen or
        // a field was left empty.
        mBaseApi.createOrder(token, signData, String.valueOf(mProduct.id), userId, consigneeName,
                consigneeMobile, consigneeAddress, consigneeZipCode, quantity, note,titletype,title,invoicetype,
                new DataCallBack<OrderModel>() {
                    @Override
                    public void success(OrderModel data, Response response) {
                        mLoadingDialog.dismiss();
                        if (data != null) {
                            if (data.isSuccess()) {
                                List<OrderModel.Order> orderList = data.orderList;
                                // The order counts as created only when at least one order comes
                                // back. The first order is passed to the payment screen, and this
                                // screen then closes.
                                if (orderList != null && !orderList.isEmpty()) {
                                    EducationBus.bus.post(new EducationEvent.ModifyOrderEvent());
                                    // 判断是否为VIP商品
                                    boolean isVip = mProduct.typeName.equals(getResources().getString(R.string.type_vip));
                                    // 订单生成成功后，跳转支付界面
                                    EducationPaymentChooseActivity.setData(EducationOrderFromBookActivity.this,
                                            orderList.get(0), getResources()
                                                    .getString(R.string.payment_new_message), isVip);
                                    finish();
                                }
                            }
                            else {
                                ToastUtil.showToast(data.responseMessage);
                                // The login screen is opened for a result with code 10, so that
                                // onActivityResult can call createOrder again after a successful
                                // login.
                                if (data.isNeedLoginAgain()) { // 需要重新登录
                                    EducationLoginActivity.setDataForResult(EducationOrderFromBookActivity.this,
                                            10);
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
    public void onNoDoubleClick(View v) {
        // Click handling for this screen's views; the submit button, the login retry and
        // onActivityResult all lead into the same createOrder path.
        switch (v.getId()) {
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.btn_submit:
            createOrder();
            break;
        case R.id.ll_address:
            EducationAddressManagerActivity.setDataForResult(this, 5);
            break;
        case R.id.btn_plus:
            plusCount();
            break;
        case R.id.btn_add:
            addCount();
            break;
        case R.id.invoice:
            EducationInvoiceActivity.setDataForResult(this, 13);
            break;
        }
    }

    @InjectView(R.id.tv_people)
    TextView tvPeople;

    @InjectView(R.id.edt_note)
    EditText edtNote;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.edt_count)
    TextView edtCount;
    @InjectView(R.id.ll_people)
    LinearLayout llPeople;
    @InjectView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.btn_plus)
    Button btnPlus;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_image)
    ImageView ivImage;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.invoice_type)
    TextView tvInvoiceType;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    @InjectView(R.id.tv_no_address)
    TextView tvNoAddress;
    @InjectView(R.id.iv_location)
    ImageView ivLocation;
    @InjectView(R.id.invoice)
    LinearLayout llInvoice;

    /**
     * Null until the address list loads or the user picks an address; createOrder refuses to run
     * while it is null.
     */
    private AddressModel.AddressInfo mAddress; // 收货地址
    private ProductModel.ProductInfo mProduct; // 商品详情

    /**
     * Holds the last address list from the server and is used to check whether the selected
     * address still exists.
     */
    private List<AddressModel.AddressInfo> mAddressList = new ArrayList<AddressModel.AddressInfo>();

    /**
     * Invoice title, invoice type and title type from the invoice screen; all three are null when
     * no invoice is requested or nothing was chosen.
     */
    String title;
    String invoicetype;
    String titletype;

}
