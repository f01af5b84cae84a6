/*
 * Wraps one row view and caches child views by id in a SparseArray, so later binds of a recycled
 * row skip findViewById after the first lookup.
 */
package com.hj.education.adapter.base;

import android.util.SparseArray;
import android.view.View;

/**
 * CommonAdapter 的行缓存：同一 id 只查找一次。
 */
public class CommonViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<View>();

    public CommonViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }
}
