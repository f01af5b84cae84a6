/*
 * Backs a grid of square image thumbnails that can end with an add cell. Callers set the flags and
 * data through the setters before the grid asks for views. getCount adds one slot for the add cell
 * when editing is on, and caps the total at maxSize when that is positive. getView reuses or
 * inflates a cell, gives the thumbnail and the add text the square size computed in the
 * constructor, and wires clicks: a thumbnail opens the pager activity at its position, and the add
 * cell calls showPhotoCover on a BaseGralleryActivity host. Every cell handed out is kept in tags
 * for onDestroy, so getView must not run after onDestroy, when tags is null.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationImageViewPagerActivity;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.activity.base.BaseGralleryActivity;
import com.hj.education.app.MyApplication;
import com.hj.education.model.ImageModel.Image;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.hj.education.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EducationImageGridAdapter extends BaseAdapter {

	private Context context;
	private int width;
    /**
     * Holds each convertView getView has returned, without duplicates, so onDestroy can clear its
     * tag and release it.
     */
    ArrayList<View> tags = new ArrayList<View>();
	private List<Image> imageList = new ArrayList<Image>();
	/**
	 * Shared by all cells: taken from the first cell's image view, resized to width by width, then
	 * applied to every image view and add text.
	 */
	private RelativeLayout.LayoutParams lp;
	private boolean canShowBigImg = true;
    private boolean canEdit = false;        // 图片是否可以编辑
    private boolean isLocal = false;
    private boolean isRound = false;
    /**
     * Upper bound on the cell count; 0 or less means no cap.
     */
    private int maxSize;

	/**
	 * 
	 * @param context
	 * @param NUM_COLUMN	每行个数
     * @param RESERVED_SPACE	预留的间距（dp）
	 */
	public EducationImageGridAdapter(Context context, int NUM_COLUMN, int RESERVED_SPACE) {
		this.context = context;
		// Example: screenWidth 1080, density 3.0, RESERVED_SPACE 20 and 3 columns give (1080 - 3 *
		// 20) / 3 = 340 px. The product is cast to int after the multiply, so 2.75 keeps its fraction.
		width = ((MyApplication.screenWidth - (int)(MyApplication.screenDensity * RESERVED_SPACE)) / NUM_COLUMN);
	}

    public void setData(List<Image> list) {
        imageList = list;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setCanShowBigImg(boolean flag) {
		this.canShowBigImg = flag;
	}

    public void setIsRound(boolean flag) {
        this.isRound = flag;
    }

    public void setIsLocal(boolean flag) {
        this.isLocal = flag;
    }

    public void setCanEdit(boolean flag) {
        this.canEdit = flag;
    }

	@Override
	public Image getItem(int position) {
		// Positions past the last image return null; with canEdit on, that is the add cell's slot.
		return (position < imageList.size() ? imageList.get(position) : null);
	}

	@Override
	public int getCount() {
        int curSize = 0;
        if (canEdit)
            curSize = imageList.size() + 1;
        else
            curSize = imageList.size();
        // Example: 4 images with canEdit give 5 slots, and maxSize 5 keeps 5; 6 images give 7, cut
        // to 5, so the add cell's slot is never reached and no add cell shows.
        if (maxSize > 0) {
            curSize = (curSize >= maxSize ? maxSize : curSize);
        }
		return curSize;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.education_activity_publish_activity_gridview_item, parent, false);
        }
        ImageView iv_image = (ImageView) ViewHolder.get(convertView, R.id.iv_image);
		if (!tags.contains(convertView)){
			tags.add(convertView);
		}
        TextView tv_add = (TextView) ViewHolder.get(convertView, R.id.tv_add);

		// The params object from the first inflated cell is changed in place and then set on every
		// later cell, so all cells share one instance.
		if (lp == null) {
			lp = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
			lp.width = width;
			lp.height = width;
		}
		iv_image.setLayoutParams(lp);
        tv_add.setLayoutParams(lp);

        // At positions from the image count onward the thumbnail is hidden, so only the add text
        // can show there.
        iv_image.setVisibility(position < imageList.size() ? View.VISIBLE : View.GONE);
        // The add cell shows only in the slot right after the last image, and only below maxSize.
        // With maxSize left at 0 there is no cap, as in getCount.
        tv_add.setVisibility(position == imageList.size() && (maxSize <= 0 || imageList.size() < maxSize) ? View.VISIBLE : View.GONE);

        final Image item = getItem(position);
        // The add cell's slot has no item, so nothing is loaded into its hidden image view.
        if (item != null)
            ImageUtil.showImage(iv_image, item.smallImg);
		// With big images off, setEnabled(false) stops a listener left on a recycled cell from
		// firing.
		if (canShowBigImg) {
			iv_image.setEnabled(true);
			iv_image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof BaseActivity) {
						// Passes the adapter's own list cast to ArrayList, so setData must have
						// been given an ArrayList or the cast throws ClassCastException on click.
						EducationImageViewPagerActivity.setData((BaseActivity)context, (ArrayList<Image>)imageList, position, canEdit, isLocal);
					}
				}
			});
		}else {
			iv_image.setEnabled(false);
		}

        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof BaseGralleryActivity) {
                    ((BaseGralleryActivity) context).showPhotoCover();
                }
            }
        });

		return convertView;
	}

    /**
     * Clears the tag of each collected cell, hands it to ResGCUtils.ReleaseOprea, and then drops
     * the list itself.
     */
    public void onDestroy() {
        if(null != tags) {
            for(View t : tags) {
                t.setTag(null);
                ResGCUtils.ReleaseOprea(t);
            }
            tags.clear();
        }
        tags = null;
    }
}
