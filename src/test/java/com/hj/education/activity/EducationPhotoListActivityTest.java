/*
 * Adds nine extra dynamics by the teacher to the HN region, opens "我的相册" from the My tab and
 * checks paging and deletion. The first page holds 10 rows and pulling up adds one more. Deleting
 * an own entry shrinks the list back to 10, shows a toast and removes it from the server.
 */
package com.hj.education.activity;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 相册。老师在“我的”页点“我的相册”，看到自己发的动态和图片，一页 10 条，上拉看下一页；
 * 删掉自己的一条。
 */
public class EducationPhotoListActivityTest extends AppTestCase {

    @Test
    public void ownAlbumPagedThenDeleteOne() {
        // With the teacher's existing entries, nine more give 11 in all: 10 on the first page and
        // 1 after pulling up.
        for (int i = 1; i <= 9; i++) {
            ObjectNode d = server.region(StubServer.HN).arr("dynamics").addObject().put("bjid", "10111");
            // Ids run from 5101 to 5109, and i = 1 has the earliest createDate, so "课堂剪影1" is the
            // row that arrives on the second page at row 10.
            d.putObject("dynamicInfo").put("id", 5100 + i).put("createDate", "2024-03-0" + i + " 10:00:00")
                    .put("content", "课堂剪影" + i).put("imagePaths", "/uploads/seed/a" + i + ".png").put("createUserId", "3001");
            d.putObject("author").put("id", "3001").put("name", "王静");
        }
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_my_photo);
        EducationPhotoListActivity album = follow(EducationPhotoListActivity.class);
        waitFor("第一页", () -> album.lvPhoto.getCount() == 10);
        assertTrue(texts(album).containsAll(java.util.Arrays.asList("相册", "今天春游，孩子们玩得很开心！", "明天美术课，请带好彩笔和画纸。")));

        // Pulling up asks for the next page of the album.
        ListSteps.pullUp(album.lvPhoto, album.refreshLayout);
        waitFor("第二页", () -> album.lvPhoto.getCount() == 11);
        assertTrue(texts(ListSteps.row(album.lvPhoto, 10)).contains("课堂剪影1"));

        ListSteps.row(album.lvPhoto, "明天美术课，请带好彩笔和画纸。").findViewById(R.id.tv_delete).performClick();
        click(album, R.id.btn_delete);
        // The count drops from 11 to 10 once the delete is confirmed.
        waitFor("删掉了", () -> album.lvPhoto.getCount() == 10);
        assertEquals("删除成功", latestToast());
        assertFalse(server.region(StubServer.HN).arr("dynamics").toString().contains("明天美术课"));
    }
}
