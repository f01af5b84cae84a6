/*
 * Caches the child lookups of a row view in a SparseArray stored as the row's tag, so later
 * lookups of the same id skip findViewById. The cast assumes the tag holds nothing else.
 */
package com.hj.education.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * 行内子 View 的缓存，存在行 View 的 tag 里；释放时把 tag 置空即可。
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A child that is not found is stored as null, so it is searched again on each call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
