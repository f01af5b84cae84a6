/*
 * Shows every row of a ListAdapter side by side in one horizontal LinearLayout inside a
 * HorizontalScrollView, with no recycling of off-screen rows. setAdapter registers a
 * DataSetObserver. Any change or invalidation rebuilds all rows through fillViews, which passes
 * the old rows back to the adapter as convertViews by position.
 */
package com.hj.education.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排开适配器的全部行（类别标签条），可整体横向滚动；行的点击由适配器自己处理。
 */
public class MyHorizontalListView extends HorizontalScrollView {

    /**
     * Sole child of the scroll view, which takes only one child; all rows go in here.
     */
    private LinearLayout mContainer;
    private ListAdapter mAdapter;
    /**
     * Both callbacks rebuild the rows, so invalidation is handled exactly like a change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public MyHorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the previous adapter stops its later changes from rebuilding this view
        // after a swap.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Also runs for a null adapter, which leaves the strip empty.
        fillViews();
    }

    /**
     * 平滑滚动到横向位置 x（像素）。
     */
    public void scrollTo(int x) {
        smoothScrollTo(x, 0);
    }

    /**
     * 按适配器重建各行，旧的行作为 convertView 交还适配器复用。
     */
    private void fillViews() {
        List<View> oldViews = new ArrayList<View>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            oldViews.add(mContainer.getChildAt(i));
        }
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Row i is offered the view that was at position i before. Surplus old views are
            // dropped, and new positions beyond them get null.
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            mContainer.addView(mAdapter.getView(i, convertView, mContainer));
        }
    }
}
