/*
 * Opens a teacher's album from the My tab and taps the second picture in the first post's grid.
 * The viewer must open at page index 1 and load that picture, confirmed by its drawable appearing
 * and by the stub server having been asked for its path. The page helper finds a pager page by its
 * n/total label.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 全屏看图。在相册一条动态的图片格里点第二张，全屏打开在第二张（“2/2”），图片从服务器载入。
 */
public class EducationImageViewPagerActivityTest extends AppTestCase {

    @Test
    public void tapSecondImageOfGridOpensItFullScreen() {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_my_photo);
        EducationPhotoListActivity album = follow(EducationPhotoListActivity.class);
        waitFor("相册", () -> album.lvPhoto.getCount() > 0);
        ViewGroup grid = (ViewGroup) ListSteps.row(album.lvPhoto, 0).findViewById(R.id.gv_photo);
        // The first post has exactly two images, which makes 2/2 the label of the second.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();

        EducationImageViewPagerActivity viewer = follow(EducationImageViewPagerActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // Index 1 is the second page, matching the tapped grid child.
        assertEquals(1, pager.getCurrentItem());
        ImageView photo = page(pager, "2/2").findViewById(R.id.image_view);
        // Loading is asynchronous, so the drawable is polled.
        waitFor("第二张载入", () -> photo.getDrawable() != null);
        assertTrue(server.requests().stream().anyMatch(s -> s.contains("/uploads/seed/d501b.png")));
    }

    /** 标着 index（“n/总数”）的那一页 */
    private static View page(ViewPager pager, String index) {
        // ViewPager keeps only some pages as children, and their order need not match page order,
        // so the label is matched instead of indexing; no match fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(index)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("没有标着 " + index + " 的页");
    }
}
