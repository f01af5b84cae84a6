/*
 * Binds a list of T to rows inflated from one layout id. Each row is reused through a
 * CommonViewHolder stored as the row's tag, and the abstract fillItemData runs for every row
 * shown. A separate red-dot id list is copied in by setRedDotList for subclasses to query. Both
 * setters refresh the list, and every newly inflated row is recorded so onDestroy can clear its
 * tag.
 */
package com.hj.education.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行从同一布局生成，子类只需在 fillItemData 里填数据。
 * setDatas 保存传入列表的引用（不复制），页面改动该列表后调用 notifyDataSetChanged 即可刷新。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private int mLayoutId;
    private List<T> mDatas;
    /**
     * 带红点（新内容）的条目 id，子类用 getTagsReds().contains(id) 判断。
     */
    private List<String> mTagsReds = new ArrayList<String>();
    /**
     * 生成过的行，onDestroy 时释放。
     */
    private List<View> mItemViews = new ArrayList<View>();

    public CommonAdapter(Context context, int layoutId) {
        // Starts with an empty list, so getCount is 0 until data is set.
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * null 表示没有红点条目。
     */
    public void setRedDotList(List<String> redDotList) {
        // The ids are copied into the adapter's own list, so later changes to the caller's list do
        // not move the dots without another call.
        mTagsReds.clear();
        if (redDotList != null) {
            mTagsReds.addAll(redDotList);
        }
        notifyDataSetChanged();
    }

    public List<String> getTagsReds() {
        return mTagsReds;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so the list view asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder;
        // A new row gets a holder and is remembered for onDestroy; a recycled row already carries
        // its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            viewHolder = new CommonViewHolder(convertView);
            convertView.setTag(viewHolder);
            mItemViews.add(convertView);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }
        // fillItemData also runs for recycled rows, so a subclass has to set every field each
        // time, or a row can keep values from the item it showed before.
        fillItemData(viewHolder, getItem(position), position);
        return convertView;
    }

    protected abstract void fillItemData(CommonViewHolder viewHolder, T itemData, int position);

    /**
     * 页面销毁时调用：断开各行与缓存的引用。
     */
    public void onDestroy() {
        for (View view : mItemViews) {
            // Clearing the tag drops each row's holder and the child views it cached.
            view.setTag(null);
        }
        mItemViews.clear();
    }
}
