/*
 * Static steps that tests combine to act on lists, pagers and activity results. The row actions
 * turn an adapter position into the matching on-screen child, so the row must be visible at that
 * moment. The text readers reuse AppTestCase.texts, so hidden views are left out in the same way.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hj.education.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试共用的几步操作（不是测试）。
 */
public final class CommonSteps {

    private CommonSteps() {
    }

    /** 人用手指操作时屏幕处于触摸模式：列表不为“选中项”滚动 */
    public static void touchMode() {
        // Applies to the whole instrumentation, not to a single activity.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** 点列表的第 position 行 */
    public static void clickRow(ListView lv, int position) {
        // Child index = position minus the first visible position. Example: with first visible 3
        // and position 5, the child index is 2. A row that is not on screen passes a null view.
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, lv.getItemIdAtPosition(position));
    }

    /** 长按列表第 position 行里的 id 这个视图 */
    public static void longClickIn(ListView lv, int position, int id) {
        // Same index translation as clickRow. A row that is off screen, or one without the id,
        // throws NullPointerException here.
        lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(id).performLongClick();
    }

    /** root 下第一个显示着且文字为 text 的 TextView */
    public static TextView viewWithText(View root, String text) {
        // Pre-order search: the root is checked before its children, and children are checked in
        // index order. Only an exact, whole-text match counts.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 分页器的第 i 页（还没有这一页时为 null） */
    public static Fragment page(ViewPager pager, int i) {
        // Assumes the adapter is a FragmentPagerAdapter. An index at or past the count returns
        // null, and a negative index is passed on to getItem.
        return i < pager.getAdapter().getCount() ? ((FragmentPagerAdapter) pager.getAdapter()).getItem(i) : null;
    }

    /** 分页器第 i 页显示的文字 */
    public static List<String> pageTexts(ViewPager pager, int i) {
        Fragment f = page(pager, i);
        // A missing page, or one whose view is not created yet, yields an empty list instead of
        // failing.
        return f == null || f.getView() == null ? new ArrayList<String>() : AppTestCase.texts(f.getView());
    }

    /** callee 结束时带回的结果交给打开它的 caller（request 是打开 callee 的 Intent） */
    public static void returnResult(Activity caller, Intent request, Activity callee) {
        // Passes the result code and data that callee set to caller as the answer to request, the
        // way the system would when callee finishes.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
