/*
 * Clears image references in a view tree when a page is destroyed, walking through every view
 * group and setting each ImageView's drawable to null.
 */
package com.hj.education.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 页面销毁时释放图片引用。位图不回收：它们可能仍在图片加载器的内存缓存里被别处使用。
 */
public class ResGCUtils {

    /**
     * 递归清掉 view 树里 ImageView 的图片。view 可以为 null（如 Fragment.onDestroy 里的 getView()）。
     */
    public static void ReleaseOprea(View view) {
        if (view == null) {
            return;
        }
        // ImageView is not a ViewGroup, so the two branches never overlap; ImageView subclasses
        // such as PhotoView are cleared as well.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ReleaseOprea(group.getChildAt(i));
            }
        }
    }
}
