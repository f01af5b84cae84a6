/*
 * Feeds a ViewPager with zoomable full-screen pages, one per image. setData copies the given
 * images into the adapter's own list. instantiateItem inflates a page and starts an asynchronous
 * load through the shared image loader, showing a spinner while it runs and a default drawable on
 * failure or a null bitmap. It also adds a long-press dialog that saves the shown picture. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page
 * instead of keeping the old ones.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ResGCUtils;
import com.hj.education.widget.ViewHolder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class EducationImageViewPagerAdapter extends PagerAdapter {

    private Context context;
    ArrayList<View> tags = new ArrayList<View>();
    /**
     * The adapter's own copy; setData replaces its contents instead of keeping the caller's list.
     */
    private List<ImageModel.Image> list = new ArrayList<ImageModel.Image>();
    private boolean isLocal = false;

    public EducationImageViewPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves both the images and isLocal unchanged; the pager still needs
     * notifyDataSetChanged to show new data.
     */
    public void setData(List<ImageModel.Image> imageList, boolean isLocal) {
        if (imageList != null) {
            list.clear();
            list.addAll(imageList);
            this.isLocal = isLocal;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page key is the View that instantiateItem returned, so an identity comparison
        // matches a page to its key.
        return arg0 == (View) arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // tags is null after onDestroy, and the pager can still destroy pages after that point.
        if (tags != null) {
            tags.remove(object);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // With no parent given, the XML root's layout params are dropped, and the container's
        // defaults apply when addView runs.
        final View view = LayoutInflater.from(context).inflate(R.layout.education_activity_view_pager_picture, null);
        final PhotoView photoView = (PhotoView) ViewHolder.get(view, R.id.image_view);
        final TextView index = (TextView) ViewHolder.get(view, R.id.image_index);
        final ProgressBar bar = (ProgressBar) ViewHolder.get(view, R.id.image_progressbar);
        ImageModel.Image image = list.get(position);
        // The stored img and the isLocal flag from setData both go to ImageUtil.getPath to build
        // the path that is loaded.
        final String path = ImageUtil.getPath(image.img, isLocal);
        ImageUtil.loader.displayImage(path, photoView, ImageUtil.getOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                bar.setVisibility(View.GONE);
                // Falls back to the bundled default drawable so a failed page is not left blank.
                Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_default)).getBitmap();
                ((PhotoView) view).setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bar.setVisibility(View.GONE);
                if (loadedImage != null) {
                    ((PhotoView) view).setImageBitmap(loadedImage);
                }else {	// 加载后的图片为null，放一张默认的图片
                    Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_default)).getBitmap();
                    ((PhotoView) view).setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // A cancelled load only hides the spinner; the view keeps whatever it already
                // showed.
                bar.setVisibility(View.GONE);
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // One-item dialog; choosing it saves what the PhotoView currently holds, which is
                // the default image if loading failed.
                String[] items = {context.getString(R.string.save)};
                new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ImageUtil.savePic(photoView, context);
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        // Shows a 1-based counter: position 2 of 5 images reads "3/5".
        index.setText(new StringBuilder().append(position + 1).append("/").append(list.size()).toString());
        // Pages stay listed here until destroyItem removes them or onDestroy releases them
        // all.
        if (!tags.contains(view)){
            tags.add(view);
        }
        // instantiateItem must attach the page to the container itself before returning it as the
        // key.
        container.addView(view);
        return view;
    }

    /**
     * Clears and releases every tracked page and then sets tags to null, so instantiateItem must
     * not run after this.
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
