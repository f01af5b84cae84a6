/*
 * Supplies banner pages to a pager. setData gives image paths and link URLs that match by index.
 * Each page inflates an image view, loads its picture through ImageUtil and, when hosted by
 * EducationMainActivity, opens the matching URL through EducationAboutUsActivity.setData on tap.
 * Attached page views are tracked in tags so onDestroy can clear their tags and release them
 * through ResGCUtils.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hj.education.R;
import com.hj.education.activity.EducationAboutUsActivity;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.hj.education.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class EducationBannerImageAdapter extends PagerAdapter {

    private Context context;
    private List<String> list = new ArrayList<String>();
    private List<String> listUrls = new ArrayList<>();
    /**
     * Every page view instantiated and not yet destroyed, without duplicates. destroyItem removes a
     * view from here, and onDestroy releases the rest.
     */
    ArrayList<View> tags = new ArrayList<View>();

    public EducationBannerImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both lists by reference and notifies nothing, so the caller has to call
     * notifyDataSetChanged. getCount follows list, so listUrls may be shorter.
     */
    public void setData(List<String> list, List<String> listUrls) {
        this.list = list;
        this.listUrls = listUrls;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged, and
     * each page is inflated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;//防止重新调用notifyDataSetChanged()后，还是滑动前的效果
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        tags.remove(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.manor_layout_image, null);
        ImageView banner = ViewHolder.get(view, R.id.iv_image);
        banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (context instanceof EducationMainActivity) {
                    // Pages with no matching URL ignore taps instead of throwing.
                    if (position < listUrls.size()) {
                        EducationAboutUsActivity.setData(context, listUrls.get(position));
                    }
                }
            }
        });
        // A null path leaves the image view as inflated.
        if (list.get(position) != null) {
            ImageUtil.showImage(banner, ImageUtil.getPath(list.get(position)));
        }
        if (!tags.contains(view)) {
            tags.add(view);
        }
        container.addView(view);
        return view;
    }

    public void onDestroy() {
        if (tags != null) {
            for (View t : tags) {
                t.setTag(null);
                ResGCUtils.ReleaseOprea(t);
            }
            tags.clear();
        }
    }

}
