/*
 * Tests the notice list and notice detail for the teacher. notices opens the list and waits for it
 * to fill, and row returns a visible list row. The list test covers which notices are shown, the
 * new and unread markers, marking a notice read, and opening a notice with no attachment. Another
 * test checks that marking with an expired login opens login. The detail test covers attachment
 * download and reuse, comments, replies, share and text size. waitForView drains started intents
 * until one opens a file.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.view.View;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.adapter.EducationNoticeListAdapter;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.touchMode;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页“通知公告”。列表里新的加粗、未读的有标记，点标记设为已读；没有附件的通知也能打开；
 * 通知详情：附件下载一次后直接打开，最新三条评论 → 全部评论，评论、回复某人，分享，字号。
 */
public class EducationNoticeListActivityTest extends AppTestCase {

    private EducationNoticeListActivity notices() {
        touchMode();
        EducationMainActivity main = home(TEACHER);
        click(main, R.id.tv_notice);
        EducationNoticeListActivity list = follow(EducationNoticeListActivity.class);
        waitFor("通知列表", () -> texts(list).contains("关于举行春季运动会的通知"));
        return list;
    }

    /**
     * getChildAt counts visible rows only, so row i is valid only while it is on screen.
     */
    private static View row(EducationNoticeListActivity list, int i) {
        return list.lvNotice.getChildAt(i);
    }

    @Test
    public void listMarkReadAndOpenNoticeWithoutAttachments() {
        EducationNoticeListActivity list = notices();
        // 发给全校和本年级的，不含别的班（二年级1班）的
        assertTrue(texts(list).containsAll(asList("一年级家长会通知", "2024-04-22 10:00", "五一劳动节放假安排")));
        assertFalse(texts(list).contains("二年级1班春游通知"));
        // 首次登录，看得到的三条都是新的，标题加粗（Robolectric 的 Paint 不记假粗体，这里看适配器据以加粗的 id）
        assertEquals(asList("603", "602", "601"), ((EducationNoticeListAdapter) list.lvNotice.getAdapter()).getTagsReds());
        // On first login the red-dot cache has no entry under "3".
        assertNull(RedDotModularCacheUtils.getInstance().readCache().get("3"));

        // 只有“五一劳动节放假安排”未读
        assertFalse(row(list, 0).findViewById(R.id.iv_intro).isShown());
        row(list, 1).findViewById(R.id.iv_intro).performClick();
        waitFor("设为已读", () -> !row(list, 1).findViewById(R.id.iv_intro).isShown());
        // Clicking the marker records the reader on the third stored notice and hides the marker.
        assertTrue(server.region(StubServer.HN).arr("notices").get(2).get("readBy").toString().contains("3001"));

        clickRow(list.lvNotice, 1);
        EducationNoticeInfoActivity info = follow(EducationNoticeInfoActivity.class);
        waitFor("通知详情", () -> texts(info).contains("五一劳动节放假安排"));
        assertTrue(texts(info).contains("2024-04-21T09:00:00"));
        assertTrue(shadowOf(info.mWebView).getLastLoadDataWithBaseURL().data.contains("5月1日至5月5日放假"));
        // A notice with no attachments still opens, with an empty attachment list.
        assertEquals(0, info.lvAttachment.getAdapter().getCount());
    }

    /** 登录已过期时点标记：和列表一样打开登录页 */
    @Test
    public void markingAfterLoginExpiredOpensLogin() {
        EducationNoticeListActivity list = notices();
        // Clearing every token makes the mark-read request fail as expired.
        server.region(StubServer.HN).tokens.clear();
        row(list, 1).findViewById(R.id.iv_intro).performClick();
        waitForStarted(EducationLoginActivity.class);
    }

    @Test
    public void detailAttachmentsCommentsReplyShareTextSize() throws Exception {
        EducationNoticeListActivity list = notices();
        clickRow(list.lvNotice, 2);
        EducationNoticeInfoActivity info = follow(EducationNoticeInfoActivity.class);
        // 详情和最新评论是两次请求
        waitFor("通知详情和评论", () -> texts(info).contains("运动会项目安排.txt") && !texts(info.lvMessage).isEmpty());
        assertTrue(texts(info).containsAll(asList("关于举行春季运动会的通知", "报名表.xls")));
        // At most three comments are shown, newest first, with replies rendered as replier, reply
        // word, target and text.
        assertEquals(asList("周婷 回复 李小华：要穿校服。", "李小华：运动会那天要穿校服吗？", "陈明：请各班主任今天统计报名人数。"), texts(info.lvMessage));
        assertTrue(info.tvComment.isShown());

        // 附件：第一次下载后打开，第二次直接打开本地文件
        clickRow(info.lvAttachment, 0);
        Intent open = waitForView();
        File file = new File(open.getData().getPath());
        assertEquals("运动会项目：跳绳、接力跑、拔河。每人限报两项。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // After the first open the row shows the downloaded icon, and the second click reuses the
        // same local file.
        assertTrue(info.lvAttachment.getChildAt(0).findViewById(R.id.iv_downloaded).isShown());
        clickRow(info.lvAttachment, 0);
        assertEquals(open.getData(), waitForView().getData());
        // Exactly one attachment request over both opens proves the second open skipped the
        // download.
        assertEquals(1, server.requests().stream().filter(s -> s.contains("/Attachment/")).count());
        clickRow(info.lvAttachment, 1);
        // The second attachment gives the expired message instead of opening.
        assertEquals("附件已过期，请联系发布人", latestToast());

        // 评论通知
        type(info, R.id.edt_evaluation, "我班已统计完毕。");
        click(info, R.id.btn_submit);
        waitFor("新评论在最前", () -> texts(info.lvMessage).get(0).equals("王静：我班已统计完毕。"));

        click(info, R.id.tv_right);
        assertEquals("关于举行春季运动会的通知", UMServiceFactory.getUMSocialService("com.umeng.share").getShareContent());
        click(info, R.id.tv_size);
        assertEquals("正常", info.tvSize.getText().toString());

        // 全部评论，点李小华的评论回复她
        click(info, R.id.tv_comment);
        EducationNoticeReplyListActivity all = follow(EducationNoticeReplyListActivity.class);
        // All five comments are listed, and the new comment is included.
        waitFor("全部评论", () -> all.lvNotice.getAdapter().getCount() == 5);
        // Clicking row 2 targets that comment's author, and the input hint changes to the reply
        // form.
        clickRow(all.lvNotice, 2);
        assertEquals("回复李小华：", all.edtReply.getHint().toString());
        type(all, R.id.edt_evaluation, "好的，谢谢老师。");
        click(all, R.id.btn_submit);
        waitFor("回复在最前", () -> texts(all.lvNotice).get(0).equals("王静 回复 李小华：好的，谢谢老师。"));
        List<NoticeReplyModel.NoticeReply> stored = server.region(StubServer.HN).list("noticeComments", NoticeReplyModel.NoticeReply.class);
        // The last stored comment is the reply, and it is addressed to user 2002.
        assertEquals("2002", stored.get(stored.size() - 1).ToUserId);
    }

    /** 等到打开文件的 ACTION_VIEW */
    private Intent waitForView() {
        // On each poll this drains every started intent and keeps the last ACTION_VIEW; intents
        // with other actions are dropped. The one-element array lets the lambda hand its result
        // out.
        Intent[] found = new Intent[1];
        waitFor("打开附件", () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
