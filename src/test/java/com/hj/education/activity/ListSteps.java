/*
 * Test gestures that drive list views, pull-to-refresh layouts, a calendar picker and the gallery
 * picker under Robolectric, either by calling view methods directly or by dispatching synthetic
 * touch events. Nearly every step ends by idling the main looper, so posted work such as layout
 * passes and click handlers has run before the caller asserts. Row lookup by text is built on row
 * lookup by position. pullUp combines scrollToEnd and drag. pickDate uses the recursive find,
 * first to locate the calendar and then to locate the matching day cell inside it.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用的手势：点列表的一行、滚到末行、上拉加载更多，在日期对话框里点一天，从相册选一张图。
 */
final class ListSteps {

    private ListSteps() {
    }

    /** 把第 position 行滚到可见处，返回它的 View */
    static View row(ListView lv, int position) {
        // setSelection only requests the scroll; idling the looper lets the layout pass run, so
        // the row is laid out before its child is read.
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the attached, visible children, so the adapter position is
        // shifted by the first visible one; for example, position 12 with first visible 10 gives
        // child 2.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** 第一个写着 text 的行 */
    static View row(ListView lv, String text) {
        return row(lv, position(lv, text));
    }

    /**
     * Walks the rows from 0 upward and returns the first whose texts contain text; because each
     * check scrolls through row, the list is left scrolled to the match. An empty list, or no
     * match, ends in the AssertionError.
     */
    static int position(ListView lv, String text) {
        for (int i = 0; i < lv.getCount(); i++) {
            if (AppTestCase.texts(row(lv, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("没有一行写着 " + text);
    }

    /** 点列表的第 position 行 */
    static void clickRow(ListView lv, int position) {
        // The adapter's item id is passed so the item-click listener gets the same position and id
        // as from a tap.
        lv.performItemClick(row(lv, position), position, lv.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 像手指一样半屏半屏地往下滚，直到最后一行露出来（移出屏幕的行被复用） */
    static void scrollToEnd(ListView lv) {
        // The loop ends once the last row is attached and its bottom lies within the list, or
        // after 50 half-screen steps, so a list that stops scrolling cannot loop forever.
        for (int i = 0; i < 50 && (lv.getLastVisiblePosition() < lv.getCount() - 1
                || lv.getChildAt(lv.getChildCount() - 1).getBottom() > lv.getHeight()); i++) {
            lv.scrollListBy(lv.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 在下拉刷新的外框上竖直拖动 dy 像素（负数为上拉） */
    static void drag(View refreshLayout, float dy) {
        // All four events share the down time t and are spaced 10 ms apart. The two MOVE events,
        // at half and then full distance, let the layout see the finger pass its touch slop before
        // the release; for example, height 600 and dy -300 move from y 300 to 150 to 0.
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 滚到末行后上拉 */
    static void pullUp(ListView lv, View refreshLayout) {
        scrollToEnd(lv);
        // A negative dy of half the layout's height is an upward drag that starts from the
        // layout's centre.
        drag(refreshLayout, -refreshLayout.getHeight() / 2f);
    }

    /** 在 root 里的日历上滚到 day 所在的月份，点那一天 */
    static void pickDate(View root, Date day) throws Exception {
        // With a null day, find returns the first shown CalendarPickerView in a depth-first walk
        // from root.
        CalendarPickerView calendar = find(root, CalendarPickerView.class, null);
        calendar.scrollToDate(day);
        shadowOf(Looper.getMainLooper()).idle();
        // The cell is matched by formatting day as yyyy-MM-dd and comparing it with the date held
        // in each cell's tag.
        find(calendar, CalendarCellView.class, new SimpleDateFormat("yyyy-MM-dd").format(day)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 第一个 type 类的 View；day 不为 null 时找那一天的日历格子（本月的格子，tag 带着日期） */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String day) throws Exception {
        // Pre-order depth-first search; only views for which isShown is true can match. When day
        // is given, the cast assumes type is CalendarCellView.
        if (type.isInstance(v) && v.isShown()) {
            if (day == null) {
                return (T) v;
            }
            // A cell of a neighbouring month gives null at once, and its children are not
            // searched.
            if (!((CalendarCellView) v).isCurrentMonth()) {
                return null;
            }
            // The tag's getDate is looked up by reflection and made accessible, so invoke works
            // even when the tag's class is not public.
            Method getDate = v.getTag().getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // Comparing yyyy-MM-dd strings ignores the time of day in both dates.
            if (day.equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) getDate.invoke(v.getTag())))) {
                return (T) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点图片格里的“+”，选“从相册选”，相册返回一张图片；返回图片的内容 */
    static byte[] pickImage(AppTestCase t, Activity publish) throws Exception {
        publish.findViewById(R.id.tv_add).performClick();
        t.click(publish, R.id.btn_from_gallery);
        Intent pick = null;
        // Drains every intent started so far and keeps the last one, which is expected to be the
        // gallery pick request.
        for (Intent i; (i = t.nextStarted()) != null; ) {
            pick = i;
        }
        assertEquals("luminous.ACTION_MULTIPLE_PICK1", pick.getAction());
        // nanoTime in the name gives each call its own file in the activity's cache directory.
        File file = new File(publish.getCacheDir(), "photo" + System.nanoTime() + ".png");
        byte[] png = Files.readAllBytes(Paths.get(StubServer.class.getResource("/stubserver/placeholder.png").toURI()));
        Files.write(file.toPath(), png);
        // Delivers RESULT_OK to publish for the pick request, with the copied file's path as the
        // only element of the all_path array, as a gallery would return it.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{file.getPath()}));
        // The image bytes are returned so the caller can compare them with what the app later
        // sends.
        return png;
    }
}
