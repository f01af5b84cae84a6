/*
 * Shows a list of Label objects as TagView chips inside a flow layout and keeps the labels in
 * mTags in the same order as the child views. addTag, addTags and setTags all go through
 * inflateTagView, which sets each chip's text, look and listeners and stores the Label as the
 * view's tag. Clicks and check changes are passed on with the matching Label, which onClick and
 * getViewByTag find again through that stored view tag. Delete mode and the label length limit
 * take effect only for chips or names set after they are changed.
 */
package com.hj.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import com.hj.education.R;
import com.hj.education.model.Label;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener {
    /**
     * Fired after a chip's checked state changes, once the Label's isSelected already holds the
     * new state.
     */
    public static interface OnTagCheckedChangedListener {
        public void onTagCheckedChanged(TagView v, Label tag);
    }

    public static interface OnTagClickListener {
        public void onTagClick(TagView v, Label tag);
    }

    /**
     * Read only when a chip is inflated, so chips already added keep the look they had.
     */
    private boolean mIsDeleteMode;
    final private List<Label> mTags = new ArrayList<Label>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;
    /**
     * Always kept between 4 and 7 by setLabelMaxLength; setLabelName reads it.
     */
    private int labelMaxlength=4; //标签最大长度

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onClick(View v) {
        // The Label comes back from the view tag that inflateTagView set, so only chips added
        // through this class reach the listener.
        if (v instanceof TagView) {
            final Label tag = (Label) v.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) v, tag);
            }
        }
    }

    private void init() {
    }

    // 添加一条标签
    private void inflateTagView(final Label tag, boolean checkEnable) {
        final TagView tagView = (TagView) View.inflate(getContext(), R.layout.manor_layout_tag, null);
        // A negative cnt hides the count, so a Label "Math" with cnt 3 shows "Math (3)" and with
        // cnt -1 shows "Math".
        if (tag.cnt >= 0) {
            tagView.setText(tag.label + " (" + tag.cnt + ")");
        } else {
            tagView.setText(tag.label);
        }

        tagView.setTag(tag);

        // Zero or negative values leave the layout's default background and color; textColor is
        // resolved as a color resource, not used as a raw color.
        if (tag.backgroundResId > 0) {
            tagView.setBackgroundResource(tag.backgroundResId);
        }
        if (tag.textColor > 0) {
            tagView.setTextColor(getResources().getColor(tag.textColor));
        }
        // Delete mode sets the right padding to 5dp and puts the clear icon at the right end of
        // the chip.
        if (mIsDeleteMode) {
            final int deleteImageRightPadding =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), deleteImageRightPadding,
                    tagView.getPaddingBottom());
            tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_clear, 0);
        }

        final int backgroundId = tag.backgroundResId;
        final int leftDrawableId = tag.leftDrawableResId;
        final int rightDrawableId = tag.rightDrawableResId;
        // The checked state is set before the change listener is attached below, so this first
        // setChecked does not notify mOnTagCheckedChangedListener.
        tagView.setChecked(tag.isSelected);
        tagView.setCheckEnable(checkEnable);
        tagView.setSelected(tag.isSelected);
        tagView.setOnClickListener(this);
        tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The Label object is changed in place, so the caller's list sees the new
                // selection too.
                tag.isSelected = isChecked;
                if (mOnTagCheckedChangedListener != null) {
                    mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) buttonView, tag);
                }
            }
        });

        addView(tagView);
    }

    //设置标签最大长度
    public void setLabelMaxLength(int length){
        // Values are clamped, so 2 becomes 4 and 9 becomes 7.
        if(length<4){
            this.labelMaxlength=4;
        }else if(length>7){
            this.labelMaxlength=7;
        }else{
            this.labelMaxlength=length;
        }
    }

    //设置标签名称
    public void setLabelName(TagView tagView,String name){
        // Long names keep the first (max+1)/2 and last max/2 characters around "..."; the cases
        // for 4 and 7 give the same split as the default formula. With max 4, "abcdefg" becomes
        // "ab...fg"; with max 5, "abcdefgh" becomes "abc...gh".
        switch(labelMaxlength){
            case 4:
                if(name.length()<=4){
                    tagView.setText(name);
                }else{
                    int length=name.length();
                    name=name.subSequence(0,2)+"..."+name.subSequence(length-2,length);
                    tagView.setText(name);
                }
                break;
            case 7:
                if(name.length()<=7){
                    tagView.setText(name);
                }else{
                    int length=name.length();
                    name=name.subSequence(0,4)+"..."+name.subSequence(length-3,length);
                    tagView.setText(name);
                }
                break;
            default:
                if(name.length()<=labelMaxlength){
                    tagView.setText(name);
                }else{
                    int length=name.length();
                    name=name.subSequence(0,(labelMaxlength+1)/2)+"..."+name.subSequence(length-labelMaxlength/2,length);
                    tagView.setText(name);
                }
                break;
        }
    }

    public void addTag(Label tag) {
        addTag(tag, false);
    }

    public void addTag(Label tag, boolean checkEnable) {
        // The list and the views are added together so that their order matches.
        mTags.add(tag);
        inflateTagView(tag, checkEnable);
    }

    public void addTags(List<Label> tags) {
        addTags(tags, false);
    }

    public void addTags(List<Label> tags, boolean checkEnable) {
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), checkEnable);
        }
    }

    public List<Label> getTags() {
        // The returned list is the internal one, so changing it does not add or remove chips.
        return mTags;
    }

    public View getViewByTag(Label tag) {
        // Matching is done with equals on the stored Label, so two equal labels find the first
        // chip that matches.
        return findViewWithTag(tag);
    }

    public void removeTag(Label tag) {
        // Removes the first equal Label from the list and the first matching chip from the layout.
        mTags.remove(tag);
        removeView(getViewByTag(tag));
    }

    public void setDeleteMode(boolean isDeleteMode) {
        mIsDeleteMode = isDeleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setTagViewBackgroundRes(int resId) {
        mTagViewBackgroundResId = resId;
    }

    public void setTagViewTextColorRes(int resId) {
        mTagViewTextColorResId = resId;
    }

    public void setTags(List<? extends Label> tags) {
        setTags(tags, false);
    }

    public void setTags(List<? extends Label> tags, boolean checkEnable) {
        // Views and labels are both cleared before the new list is added, so no old chips stay on
        // screen.
        removeAllViews();
        mTags.clear();
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), checkEnable);
        }
    }
}
