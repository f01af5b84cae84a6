/*
 * A checkable button whose click-to-toggle can be switched off. While the flag is false, toggle()
 * does nothing, and the checked state changes only through setChecked.
 */
package com.hj.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * TagListView 里的一个标签（布局 manor_layout_tag 的根）。setCheckEnable(false) 时点击不切换选中状态。
 */
public class TagView extends CompoundButton {

    /**
     * Defaults to true, so a new tag toggles like a plain CompoundButton.
     */
    private boolean mCheckEnable = true;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCheckEnable(boolean checkEnable) {
        this.mCheckEnable = checkEnable;
    }

    @Override
    public void toggle() {
        if (mCheckEnable) {
            super.toggle();
        }
    }
}
