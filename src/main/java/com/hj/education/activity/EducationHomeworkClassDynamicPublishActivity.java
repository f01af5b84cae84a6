/*
 * Lets a user write homework for one class, choose a due date, attach images up to the limit of 9
 * that getMax returns, and publish it. The right title button runs submit, which checks the
 * network, the text and the subject. It then either uploads the chosen images one at a time and
 * publishes after the last one succeeds, or publishes at once when there are no images. Each
 * upload adds the returned server path to mServerPathList, and publishDynamic joins these paths
 * with commas and sends them with the text, date, class id and subject. On success it posts an
 * AddHomeworkEvent and closes the screen one second later.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.CalendarPickerDialog;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationHomeworkClassDynamicPublishActivity extends BaseGralleryActivity {
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_right)
    TextView tvTopRight;
    @InjectView(R.id.et_kemu)
    EditText etKemu;
    @InjectView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    //每个班对应的id
    private String mClazzId;
    /**
     * The chosen due date. It is null until set, and calculateDate then falls back to the current
     * date.
     */
    private Date mDate;
    /**
     * mMonth keeps Calendar's zero-based month, so January is stored as 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Only the class id is passed, and onCreate finishes the screen when it is null or empty.
     */
    public static void setData(Context context, String clazzId) {
        Intent intent = new Intent(context, EducationHomeworkClassDynamicPublishActivity.class);
        intent.putExtra("clazzId", clazzId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClazzId = getIntent().getStringExtra("clazzId");

        if (TextUtils.isEmpty(mClazzId)) {
            finish();
        } else {

            setContentView(R.layout.education_activity_homework_range_publish);
            ButterKnife.inject(this);
            initView();
        }
    }

    @Override
    public int getMax() {
        // Gives the gallery base class its image limit of 9.
        return 9;
    }

    @Override
    protected void initView() {
        // The gallery base class sets itself up first, before the title bar text and the date are
        // filled in.
        super.initView();
        tvTopTitle.setText(R.string.homework);
        tvTopRight.setText(R.string.publish);
        tvTopRight.setVisibility(View.VISIBLE);

        calculateDate();
    }

    private void calculateDate() {
        try {
            if (mDate == null) {
                mDate = new Date();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            // Builds year-month-day text with the month made one-based and the day unpadded, then
            // parses and formats it with sdf4 so the shown text follows sdf4's form. If sdf4
            // cannot parse this text, the exception is caught and tvDate keeps its old text.
            tvDate.setText(DateUtil.sdf4.format(DateUtil.sdf4.parse(mYear + "-" + (mMonth + 1) + "-" + mDay)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void uploadImage() {
        // An open dialog is reused, so a run of uploads updates one dialog. The shown number is
        // one-based, so index 0 reads as image 1.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        } else {
            mLoadingDialog.show(String.format(getResources().getString(R.string.upload_image_str), mImageIndex + 1));
        }
        // mTypedFileList and mImageList must line up by index, because submit builds the first
        // from the second in the same order.
        mBaseApi.uploadImage(mUserService.getToken(mUserService.getAccount()), mImageList.get(mImageIndex).extension, mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>() {
            @Override
            public void success(DataModel data, Response response) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // An empty path from the server is skipped, so the joined list can hold
                        // fewer paths than there are images.
                        if (!TextUtils.isEmpty(data.data)) {
                            mServerPathList.add(data.data);
                        }
                        // Each upload starts the next one from inside its callback. With 3 files,
                        // indexes 0, 1 and 2 upload in turn, and publishDynamic runs only after
                        // index 2 succeeds.
                        if (mImageIndex < mTypedFileList.size() - 1) {
                            mImageIndex++;
                            uploadImage();
                        } else {
                            publishDynamic();
                        }
                        String temp = getEdtContent().getText().toString();
                        getEdtContent().setText(temp);
                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtil.showToast(data.responseMessage);
                        if (data.isNeedLoginAgain()) {
                            // A rejected token opens the login screen for a result with request
                            // code 1.
                            EducationLoginActivity.setDataForResult(EducationHomeworkClassDynamicPublishActivity.this, 1);
                        }
                    }
                } else {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure closes the dialog with a message. Paths already uploaded stay
                // in mServerPathList until the next submit clears them.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }
        });
    }

    private void publishDynamic() {
        // The date sent is the displayed text, so it is already in sdf4's format.
        String date = tvDate.getText().toString();
        String kemu = etKemu.getText().toString();

        // The subject is checked again here because this method also runs at the end of the upload
        // chain.
        if (TextUtils.isEmpty(kemu)) {
            ToastUtil.showToast(R.string.hint_kemu);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(R.string.uploading);
            } else {
                mLoadingDialog.show(R.string.uploading);
            }
            // A comma goes before every item except the first, so ["a","b"] becomes "a,b" and an
            // empty list gives an empty string.
            StringBuffer sb = new StringBuffer();
            if (!mServerPathList.isEmpty()) {
                int len = mServerPathList.size();
                String item;
                for (int i = 0; i < len; i++) {
                    item = mServerPathList.get(i);
                    if (sb.length() != 0) {
                        item = "," + item;
                    }
                    sb.append(item);
                }
            }

            // mContent is the trimmed text that submit stored.
            mBaseApi.publishHomework(mUserService.getToken(mUserService.getAccount()), mContent, date, mClazzId, sb.toString(), kemu, new DataCallBack<DataModel>() {
                @Override
                public void success(DataModel data, Response response) {
                    mLoadingDialog.dismiss();
                    if (data != null) {
                        ToastUtil.showToast(data.responseMessage);
                        if (data.isSuccess()) {
                            EducationBus.bus.post(new EducationEvent.AddHomeworkEvent());
                            // The delay leaves the server's message on screen for one second
                            // before the toast is cancelled and the screen closes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.cancelToast();
                                    finish();
                                }
                            }, 1000);
                        } else {
                            if (data.isNeedLoginAgain()) {
                                // On this path the login screen is opened with setData, not for a
                                // result as on the upload path.
                                EducationLoginActivity.setData(EducationHomeworkClassDynamicPublishActivity.this);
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

    private void submit() {
        if (!MNetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_unavaliable);
        } else {
            // The content is trimmed, so text made only of spaces counts as empty; the subject is
            // not trimmed.
            mContent = getEdtContent().getText().toString().trim();
            String kemu = etKemu.getText().toString();
            if (TextUtils.isEmpty(mContent)) {
                ToastUtil.showToast(R.string.hint_publish_homework);
            } else if (TextUtils.isEmpty(kemu)) {
                ToastUtil.showToast(R.string.hint_kemu);
            } else {
                // Each submit resets the index and both lists, so a retry starts from the first
                // image with no paths or files left from before.
                if (!mImageList.isEmpty()) {
                    mImageIndex = 0;
                    mServerPathList.clear();
                    mTypedFileList.clear();
                    for (ImageModel.Image path : mImageList) {
                        mTypedFileList.add(ImageUtil.getTypedFile(path.localPath));
                    }
                    uploadImage();
                } else {
                    // Clears paths left by an earlier failed upload, so a publish without images
                    // sends none.
                    mServerPathList.clear();
                    publishDynamic();
                }
            }
        }
    }

    private void showDatePickerDialog() {
        final CalendarPickerDialog dialog = new CalendarPickerDialog(this);
        dialog.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Stores the chosen date and lets calculateDate update the year, month, day and
                // shown text before the dialog closes.
                mDate = date;
                calculateDate();
                dialog.dismiss();
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
        // Both bounds start at the current moment and only maxDate moves three months ahead, so
        // days before today cannot be chosen.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        //3个月后
        maxDate.add(Calendar.MONTH, 3);
        dialog.initDate(minDate.getTime(), maxDate.getTime());
        dialog.show();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                submit();
                break;
            case R.id.rl_choose_date:
                showDatePickerDialog();
                break;
            default:
                break;
        }
        // The base handler runs after this switch for every click, so ids handled by the base
        // class still work.
        super.onNoDoubleClick(v);
    }
}
