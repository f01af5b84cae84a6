/*
 * A plain mutable holder with public fields and no JSON annotations, so no reply is bound into it.
 */
package com.hj.education.model;

/**
 * TagListView 里一个标签的内容和样式（只在客户端用）。
 */
public class Label {

    public String label;
    /**
     * 小于 0 时不显示数量
     */
    public int cnt;
    public int backgroundResId;
    public int textColor;
    public int leftDrawableResId;
    public int rightDrawableResId;
    public boolean isSelected;
}
