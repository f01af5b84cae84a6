/*
 * Builds one full-size, center-cropped ImageView for each drawable resource id in the given list.
 * Only the last page gets a click listener, which calls clickStartApp when the context is an
 * EducationWelcomePageActivity. Pages the pager currently holds are tracked in mViews; onDestroy
 * passes each of them to ResGCUtils.ReleaseOprea and then empties the list.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hj.education.activity.EducationWelcomePageActivity;
import com.hj.education.util.ResGCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页：每页一张介绍图，点最后一页进入应用。
 */
public class EducationWelcomePageAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mImageList;
    /**
     * Holds views added by instantiateItem and not yet removed by destroyItem; only these are
     * released in onDestroy.
     */
    private List<View> mViews = new ArrayList<View>();

    public EducationWelcomePageAdapter(Context context, List<Integer> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mImageList.get(position));
        // Only the final image reacts to taps: with 3 images, only position 2 gets the listener.
        if (position == mImageList.size() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With any other kind of context the cast is skipped, so the tap does nothing
                    // instead of throwing ClassCastException.
                    if (mContext instanceof EducationWelcomePageActivity) {
                        ((EducationWelcomePageActivity) mContext).clickStartApp();
                    }
                }
            });
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViews.add(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the view here keeps mViews limited to pages still attached, so onDestroy does
        // not touch pages already discarded.
        mViews.remove(object);
    }

    public void onDestroy() {
        for (View view : mViews) {
            ResGCUtils.ReleaseOprea(view);
        }
        mViews.clear();
    }
}
