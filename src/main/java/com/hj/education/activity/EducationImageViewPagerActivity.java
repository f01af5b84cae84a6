/*
 * Shows a list of images full screen in a ViewPager, opening at the page passed to setData. The
 * list, the edit flag and the local flag arrive as intent extras and are handed to the adapter in
 * initView. When editing is allowed, the right-hand title button deletes the current page. Each
 * deletion rewrites the activity result with the shortened list, so a caller reading extra
 * "photo_list" gets the latest list whenever the screen closes.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationImageViewPagerAdapter;
import com.hj.education.model.ImageModel;

import java.util.ArrayList;

/**
 * 全屏看图。可编辑时（发布页选的本地图片）能删除当前图片，
 * 返回 RESULT_OK 和剩下的图片列表（extra "photo_list"），请求码 12。
 */
public class EducationImageViewPagerActivity extends BaseActivity {

    /**
     * Only matters when the screen is opened with canEdit from an Activity, because only then does
     * a result come back.
     */
    private static final int REQUEST_CODE = 12;

    TextView tvTopTitle;
    TextView tvRight;
    ViewPager viewPager;

    private ArrayList<ImageModel.Image> mImageList;
    private boolean canEdit;
    private boolean isLocal;
    private EducationImageViewPagerAdapter mAdapter;

    /**
     * canEdit 时以请求码 12 打开，此时 context 须是 Activity。
     */
    public static void setData(Context context, ArrayList<ImageModel.Image> imageList, int position,
                               boolean canEdit, boolean isLocal) {
        Intent intent = new Intent(context, EducationImageViewPagerActivity.class);
        intent.putExtra("photo_list", imageList);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("isLocal", isLocal);
        // A context that is not an Activity cannot receive a result, so it falls back to a plain
        // start and no list comes back.
        if (canEdit && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_image_view_pager);
        // The list travels as a Serializable extra; a missing extra becomes an empty list, so the
        // adapter and the delete code never get null.
        mImageList = (ArrayList<ImageModel.Image>) getIntent().getSerializableExtra("photo_list");
        if (mImageList == null) {
            mImageList = new ArrayList<ImageModel.Image>();
        }
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        initView();
        // Runs after initView so the pager already has its adapter when the start page is set.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        tvTopTitle.setText(R.string.photo_info);
        if (canEdit) {
            tvRight.setText(R.string.delete);
            tvRight.setVisibility(View.VISIBLE);
        }
        mAdapter = new EducationImageViewPagerAdapter(this);
        mAdapter.setData(mImageList, isLocal);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    /**
     * 删除当前图片，并把剩下的列表作为结果；删光后关闭。
     */
    private void deleteCurrentImage() {
        // Removes the item at the pager's current page; for example, deleting page 1 of [a, b, c]
        // leaves [a, c].
        mImageList.remove(viewPager.getCurrentItem());
        Intent data = new Intent();
        data.putExtra("photo_list", mImageList);
        // The result is set on every deletion, not only the last one, so leaving after any delete
        // still returns the edited list.
        setResult(RESULT_OK, data);
        if (mImageList.isEmpty()) {
            finish();
            return;
        }
        // Hands the shortened list back to the adapter before notifying, so the pager redraws with
        // one page fewer.
        mAdapter.setData(mImageList, isLocal);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                deleteCurrentImage();
                break;
            default:
                break;
        }
    }
}
