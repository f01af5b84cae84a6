/*
 * Shows one direct message passed in through the launching Intent. setData packs the message and
 * an inbox/outbox type into extras, and onCreate reads them back and closes the screen if either
 * is missing. initView then binds the views, sets up a photo grid and fills in the sender, date,
 * body and images through setValue. The grid adapter reads mPhotoList, so setValue adds to that
 * list and then notifies the adapter. For inbox messages a reply button is shown, and tapping it
 * opens the send screen addressed to the message author.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationImageGridAdapter;
import com.hj.education.model.ImageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 */
public class EducationDirectMessageInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.gv_photo)
    MyGridView gvPhoto;
    @InjectView(R.id.tv_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_from)
    TextView tvFrom;

    /**
     * Backing list shared with the grid adapter; setValue appends to it rather than replacing it.
     */
    private List<ImageModel.Image> mPhotoList = new ArrayList<>();
    private EducationImageGridAdapter mAdapter;

    private MessageDetailModel.MessageDetail mMessage;
    private String mType;

    /**
     * @param type	inbox:接收信息;outbox:发送信息
     */
    public static void setData(Context context,MessageDetailModel.MessageDetail message,String type) {
        Intent intent = new Intent(context, EducationDirectMessageInfoActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check comes before setContentView, so when extras are missing no views are bound and
        // initView never runs; this is why onDestroy has to test mAdapter for null.
        mMessage = (MessageDetailModel.MessageDetail) getIntent().getSerializableExtra("message");
        mType = getIntent().getStringExtra("type");
        if (mMessage == null || TextUtils.isEmpty(mType)) {
            finish();
            return;
        }
        setContentView(R.layout.education_activity_direct_message_info);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void initView() {

        tvTopTitle.setText(R.string.direct_message_info);

        // Only received messages get a reply action; for outbox messages the right-hand title view
        // keeps the visibility set in the layout.
        if ("inbox".equals(mType)) {
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setText(R.string.reply);
        }

        mAdapter = new EducationImageGridAdapter(this, 3, 40);
        mAdapter.setData(mPhotoList);
        gvPhoto.setAdapter(mAdapter);

        setValue();
    }

    /**
     * 给界面赋值
     */
    private void setValue()
    {
        if (mMessage != null) {

            if (mMessage.author != null) {
                tvFrom.setText(String.format(getResources().getString(R.string.from_people), mMessage.author.name));
            }

            MessageDetailModel.MessageInfo messageInfo = mMessage.messageInfo;

            if (messageInfo != null) {
                tvDate.setText(messageInfo.sendDate);
                tvContent.setText(messageInfo.content);
                String subPath = messageInfo.imagePath;
                // With no image path the text fields are already set, so returning here just
                // leaves the grid empty.
                if (TextUtils.isEmpty(subPath)) {
                    return;
                }
                // imagePath is a comma-separated list, e.g. "a.jpg,b.jpg" gives two entries, each
                // turned into a full path by ImageUtil.getPath and used for both the thumbnail and
                // the full image.
                String [] paths = subPath.split(",");
                for (String path :paths) {
                    ImageModel.Image image = new ImageModel.Image();
                    image.smallImg = ImageUtil.getPath(path);
                    image.img = image.smallImg;
                    mPhotoList.add(image);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // mMessage is non-null here because onCreate finishes otherwise; the author's
                // numeric user type is passed on as a string.
                if (mMessage.author != null) {
                    EducationMessageSendActivity20160516.setData(this, mMessage.author.id, String.valueOf(mMessage.author.userType), mMessage.author.name);
                }
                break;
        }
    }
}
