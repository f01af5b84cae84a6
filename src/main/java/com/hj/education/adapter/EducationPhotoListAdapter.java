/*
 * Shows a user's class dynamics as photo rows, each with a relative date, text, a nested image
 * grid, like and reply counts, and delete actions. fillItemData turns each Dynamic's
 * comma-separated imagePaths into ImageModel.Image entries and hands them to a grid adapter kept
 * on the row's grid view, while formatDate picks the date label. Every grid adapter seen is
 * collected in listRecycle so that onDestroy can forward the call to each one. Click, long-click
 * and delete handlers call back into the host activity, so the context passed in must be a
 * BaseActivity, and delete prompts appear only when the host is an EducationPhotoListActivity.
 */
package com.hj.education.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationClassDynamicInfoActivity;
import com.hj.education.activity.EducationPhotoListActivity;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.DynamicModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.widget.MyGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationPhotoListAdapter extends CommonAdapter<DynamicModel.Dynamic> {

    private BaseActivity context;
    /**
     * Maps month numbers "1" to "12", with no leading zero, to localized month names; formatDate
     * looks keys up here, so a key outside this set yields null.
     */
    private Map<String, String> monthMap = new HashMap<String, String>();
    /**
     * Gets one entry per grid adapter, so an adapter reused by recycled rows appears here once.
     */
    ArrayList<EducationImageGridAdapter> listRecycle = new ArrayList<EducationImageGridAdapter>();
    /**
     * Owner of the listed dynamics; the delete button is shown only when it equals the logged-in
     * user's id.
     */
    private String mUserId;

    public EducationPhotoListAdapter(BaseActivity context,String userId) {
        super(context, R.layout.education_activity_photo_list_item);
        this.context = (BaseActivity) context;
        mUserId = userId;
        // The month map is filled once here, so it is ready before the first row is bound.
        initMonth();
    }

    private void initMonth() {
        monthMap.put("1", context.getResources().getString(R.string.January));
        monthMap.put("2", context.getResources().getString(R.string.February));
        monthMap.put("3", context.getResources().getString(R.string.March));
        monthMap.put("4", context.getResources().getString(R.string.April));
        monthMap.put("5", context.getResources().getString(R.string.May));
        monthMap.put("6", context.getResources().getString(R.string.June));
        monthMap.put("7", context.getResources().getString(R.string.July));
        monthMap.put("8", context.getResources().getString(R.string.August));
        monthMap.put("9", context.getResources().getString(R.string.September));
        monthMap.put("10", context.getResources().getString(R.string.October));
        monthMap.put("11", context.getResources().getString(R.string.November));
        monthMap.put("12", context.getResources().getString(R.string.December));
    }

    /**
     * Rebinds every view of a possibly recycled row, so each branch sets visibility, text and
     * listeners again; a null item leaves the row's previous contents in place.
     */
    @Override
    protected void fillItemData(CommonViewHolder viewHolder, final DynamicModel.Dynamic itemData, final int position) {
        LinearLayout layout = (LinearLayout) viewHolder.findViewById(R.id.ll_root);
        TextView date = (TextView) viewHolder.findViewById(R.id.tv_date);
        TextView content = (TextView) viewHolder.findViewById(R.id.tv_content);
        MyGridView gvImage = (MyGridView) viewHolder.findViewById(R.id.gv_photo);
        TextView praise = (TextView) viewHolder.findViewById(R.id.tv_praise);
        TextView evaluation = (TextView) viewHolder.findViewById(R.id.tv_evaluation);
        TextView tvDelete = (TextView) viewHolder.findViewById(R.id.tv_delete);

        if (itemData != null) {
            final DynamicModel.DynamicInfo dynamicInfo = itemData.dynamicInfo;
            // The delete button is visible only when the logged-in user's id equals the owner id
            // given to the constructor.
            if(context.mUserService.getUserDetail().userInfo.id.equals(mUserId)){
                tvDelete.setVisibility(View.VISIBLE);
            }else{
                tvDelete.setVisibility(View.GONE);
            }
            if (dynamicInfo != null) {
                try {
                    // createDate is parsed with sdf1 and both it and the current time are
                    // reformatted with sdf4, so formatDate compares only what sdf4 keeps; if
                    // parsing fails the date view keeps its old text.
                    formatDate(date, DateUtil.sdf4.format(DateUtil.sdf1.parse(dynamicInfo.createDate)), DateUtil.sdf4.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                content.setText(dynamicInfo.content);
                List<ImageModel.Image> list = new ArrayList<ImageModel.Image>();
                String imagePaths = itemData.dynamicInfo.imagePaths;
                if (!TextUtils.isEmpty(imagePaths)) {
                    // Each comma-separated path becomes one image whose small and full image use
                    // the same resolved path; an empty string gives an empty grid.
                    String[] images = imagePaths.split(",");
                    for (String image : images) {
                        ImageModel.Image imageTemp = new ImageModel.Image();
                        imageTemp.smallImg = ImageUtil.getPath(image);
                        imageTemp.img = imageTemp.smallImg;
                        list.add(imageTemp);
                    }
                }
                // A recycled row's grid view already holds its adapter, so one is created only the
                // first time this grid view is bound and then reused with new data.
                EducationImageGridAdapter adapterTemp = (EducationImageGridAdapter) gvImage.getAdapter();
                if (adapterTemp == null) {
                    adapterTemp = new EducationImageGridAdapter(mContext, 3, 110);
                    gvImage.setAdapter(adapterTemp);
                }
                adapterTemp.setData(list);
                adapterTemp.notifyDataSetChanged();
                if (!listRecycle.contains(adapterTemp)) listRecycle.add(adapterTemp);
            }

            // Counts are the list sizes, or "0" when a list is null.
            praise.setText(itemData.likesList != null ? String.valueOf(itemData.likesList.size()) : "0");
            evaluation.setText(itemData.replysList != null ? String.valueOf(itemData.replysList.size()) : "0");

            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemData.dynamicInfo != null) {
                        EducationClassDynamicInfoActivity.setData(context, String.valueOf(itemData.dynamicInfo.id), R.string.photo_info);
                    }
                }
            });

            layout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so the row's click does not also open
                    // the detail; it is true only when the host is EducationPhotoListActivity.
                    boolean isClickThrow = false;
                    if (context instanceof EducationPhotoListActivity) {
                        if (itemData.dynamicInfo != null) {
                            ((EducationPhotoListActivity) context).showDeleteCover(itemData.dynamicInfo.id, position);
                        }
                        isClickThrow = true;
                    }
                    return isClickThrow;
                }
            });

            // position is captured when the row is bound, so the delete prompt gets the index the
            // row had at its last bind.
            tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mContext instanceof EducationPhotoListActivity && itemData.dynamicInfo != null) {
                        ((EducationPhotoListActivity) mContext).showDeleteCover(itemData.dynamicInfo.id, position);
                    }
                }
            });

        }
    }

    private void formatDate(TextView tv, String publishDate, String sysDate) {
        try {
            // 判断是否是今天
            final Date pDate = DateUtil.sdf4.parse(publishDate);
            final Date sDate = DateUtil.sdf4.parse(sysDate);
            // Whole days between the two dates: the millisecond gap is divided by 86,400,000 and
            // truncated, e.g. a gap of 86,400,000 gives 1 and the label "yesterday"; negative gaps
            // and gaps of 3 or more use the else branch.
            final int plusDay = (int) ((sDate.getTime() - pDate.getTime()) / (1000 * 3600 * 24));
            if (plusDay == 0) {
                String sDay = context.getResources().getString(R.string.today);
                tv.setText(sDay);
            } else if (plusDay == 1) {
                String sDay = context.getResources().getString(R.string.yesterday);
                tv.setText(sDay);
            } else if (plusDay == 2) {
                String sDay = context.getResources().getString(R.string.day_before_yesterday);
                tv.setText(sDay);
            } else {
                String sDay = DateUtil.sdf5.format(pDate);
                // The first two characters are kept and characters 2 up to the last one are
                // replaced by their month name, so that middle part must match a monthMap key.
                sDay = sDay.substring(0, 2) + monthMap.get(sDay.substring(2, sDay.length() - 1));
                SpannableStringBuilder builder = new SpannableStringBuilder(sDay);
                RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.45f);
                // The month name, from index 2 to the end, is drawn at 45% of the text size,
                // leaving the first two characters at full size.
                builder.setSpan(sizeSpan2, 2, sDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(builder);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases each nested grid adapter collected while binding rows.
     */
    @Override
    public void onDestroy() {
        for (EducationImageGridAdapter adapterTemp : listRecycle) {
            adapterTemp.onDestroy();
        }
    }
}
