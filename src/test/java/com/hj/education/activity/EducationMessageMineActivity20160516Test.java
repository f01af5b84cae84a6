/*
 * Exercises private messages end to end: the session list, a chat that sends text, deletes,
 * refreshes itself periodically even after one server failure, and sends a gallery image, and then
 * the session list updating afterwards. A second test leaves a chat while a camera photo is still
 * being decoded on a background thread and expects no uncaught error. The stub server is driven
 * directly, by adding messages and overriding a route so it fails once, while waitFor polls until
 * the refreshes pick up the changes. The helpers find a thread by a method on its stack, strip
 * date strings from session rows, and read the last stored message.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.model.MessageDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.longClickIn;
import static com.hj.education.activity.CommonSteps.touchMode;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页“私信”列出会话，点一个进入和那个人的聊天：发文字、发图片、长按删自己的一条；
 * 聊天每 3 秒自己刷新（对方新发的出现），回到会话列表时显示最新的一条。
 */
public class EducationMessageMineActivity20160516Test extends AppTestCase {

    @Test
    public void sessionsThenChatSendPhotoDelete() throws Exception {
        touchMode();
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_direct_message);
        EducationMessageMineActivity20160516 mine = follow(EducationMessageMineActivity20160516.class);
        waitFor("会话列表", () -> texts(mine).contains("张小明"));
        // Rows are name then latest content, newest session first; an image message shows as [图片],
        // and rowTexts has removed the dates.
        assertEquals(asList("刘小红", "老师，孩子的作业本忘在学校了。", "陈明", "[图片]", "张小明", "收到，祝小明早日康复。"), rowTexts(mine));

        // Row 2 is 张小明's session, the third in the list above.
        clickRow(mine.lvMessage, 2);
        EducationMessageSendActivity20160516 chat = follow(EducationMessageSendActivity20160516.class);
        waitFor("聊天记录", () -> texts(chat).containsAll(asList("王老师您好，小明今天发烧，请假一天。", "收到，祝小明早日康复。")));

        // 发文字：输入框清空，下一次自动刷新时出现；长按它删除
        type(chat, R.id.edt_content, "明天记得带体温表。");
        click(chat, R.id.btn_submit);
        // 自动刷新可能先于发送的回答到达，所以两样都等
        waitFor("发出的文字，输入框清空", () -> texts(chat).contains("明天记得带体温表。")
                && chat.edtContent.getText().length() == 0);
        // Row 2 is the new message after the two history messages; the long press goes to its text
        // view, and the menu's first item deletes it.
        longClickIn(chat.lvMessage, 2, R.id.tv_intro_myself);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("删除", () -> !texts(chat).contains("明天记得带体温表。"));
        assertEquals("删除成功", latestToast());

        // 对方发来的一条，聊天自己刷新出来
        MessageDetailModel.MessageInfo reply = new MessageDetailModel.MessageInfo();
        // The reply goes from the other person to the teacher; MessageType 1 is used here for
        // text, while the image check below reads 2 as an image.
        reply.id = 9001;
        reply.fromUserId = "2001";
        reply.toUserId = "3001";
        reply.content = "好的，谢谢老师！";
        reply.MessageType = 1;
        reply.sendDate = "2024-05-06 09:00:00";
        // The test makes no request itself, so only the chat's own periodic refresh can bring this
        // message in.
        server.region(StubServer.HN).add("messages", reply);
        waitFor("对方的新消息", () -> texts(chat).contains("好的，谢谢老师！"));

        // 一次刷新失败（服务器出错）后，照样接着刷新
        AtomicBoolean down = new AtomicBoolean(true);
        server.route("GET /api/PrivateMessageV2/GetSession/ user pageindex access_token", r -> {
            // getAndSet makes only the first matching request fail; every later call returns null.
            if (down.getAndSet(false)) {
                throw new IllegalStateException("服务器出错一次");
            }
            return null;
        });
        // Waits until the failing request has actually happened before adding the next message.
        waitFor("刷新失败一次", () -> !down.get());
        reply.id = 9002;
        reply.content = "明天见。";
        server.region(StubServer.HN).add("messages", reply);
        // Count 4 is the two history messages plus replies 9001 and 9002, since the sent text was
        // deleted.
        waitFor("失败后的新消息", () -> chat.lvMessage.getAdapter().getCount() == 4);

        // 发图片：从相册选一张，选完就上传并发出
        File photo = new File(app.getCacheDir(), "class.png");
        // The placeholder resource is copied so the picker result can point to a real file path.
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/placeholder.png")) {
            Files.copy(in, photo.toPath());
        }
        // 输入框里已打的字不随图片发出，留在输入框里
        type(chat, R.id.edt_content, "这是小明的作业。");
        click(chat, R.id.add);
        click(chat, R.id.btn_from_gallery);
        Intent pick = nextStarted();
        assertEquals("luminous.ACTION_MULTIPLE_PICK1", pick.getAction());
        // all_path is a String array of chosen file paths, holding one path here.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        // Polls the server's last message until it is an image message, type 2.
        waitFor("图片发出", () -> lastMessage().MessageType == 2);
        // imagePath must name an upload whose bytes equal the local file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.upload(lastMessage().imagePath));
        // Count 5 adds the image message to the four above.
        waitFor("图片出现在聊天里", () -> chat.lvMessage.getAdapter().getCount() == 5);
        assertEquals("这是小明的作业。", chat.edtContent.getText().toString());

        // 会话列表随之更新：张小明那一行换成最新的一条，排到最前
        waitFor("会话列表更新", () -> rowTexts(mine).get(0).equals("张小明"));
        // 张小明's row moves to the top with [图片] as its latest content, and the other rows keep
        // their order.
        assertEquals(asList("张小明", "[图片]", "刘小红", "老师，孩子的作业本忘在学校了。", "陈明", "[图片]"), rowTexts(mine));
    }

    /** 拍的照片还在处理时离开聊天：不出错 */
    @Test
    public void leavingWhileThePhotoIsProcessed() throws Exception {
        touchMode();
        home(TEACHER);
        ActivityController<EducationMessageSendActivity20160516> controller = Robolectric.buildActivity(
                EducationMessageSendActivity20160516.class, new Intent(app, EducationMessageSendActivity20160516.class)
                        .putExtra("targetId", "2001").putExtra("targetType", "2").putExtra("name", "张小明")).setup();
        EducationMessageSendActivity20160516 chat = controller.get();
        click(chat, R.id.add);
        Robolectric.setupContentProvider(EducationMyInfoForTeacherActivityTest.MediaScan.class, MediaStore.AUTHORITY);
        click(chat, R.id.btn_from_camera);
        Intent camera = nextStarted();
        // 相机的照片文件换成管道：读它的一方等到这边写入才往下走
        File photo = new File(chat.sPhotoFile);
        photo.delete();
        // mkfifo replaces the photo with a named pipe, and exit code 0 means it was created, so
        // the test needs a system that has mkfifo.
        assertEquals(0, new ProcessBuilder("mkfifo", photo.getPath()).start().waitFor());
        // Delivering RESULT_OK starts decoding, which blocks on opening the pipe until a writer
        // opens it.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        Thread[] decoding = new Thread[1];
        // The one-element array is used because the lambda cannot assign a local; thread stacks
        // are polled until one is running decodeBitmapTofile.
        waitFor("照片在处理", () -> (decoding[0] = threadIn("decodeBitmapTofile")) != null);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Uncaught errors from the decoding thread are collected here instead of being lost on
        // that thread.
        decoding[0].setUncaughtExceptionHandler((thread, e) -> errors.add(e));
        // Destroys the chat while decoding is still blocked on the pipe.
        controller.pause().stop().destroy();

        Thread writer = new Thread(() -> {
            // Keeps reopening the pipe and writing so the reader gets data whenever it opens it,
            // and an IOException ends the loop; as a daemon thread it does not keep the JVM alive.
            while (true) {
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    out.write(new byte[]{1, 2, 3});
                } catch (IOException e) {
                    return;
                }
            }
        });
        writer.setDaemon(true);
        writer.start();
        // Waits at most TIMEOUT_MS for decoding to end.
        decoding[0].join(TIMEOUT_MS);
        pause(100);
        // asList() is empty, so any collected throwable fails the test and is listed in the
        // message.
        assertEquals(asList(), errors);
    }

    private static Thread threadIn(String method) {
        // Thread.getAllStackTraces is a snapshot of live threads; the first thread whose frames
        // mention method is returned, or null if there is none.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.toString(e.getValue()).contains(method)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** 会话列表各行的名字和内容（不含日期） */
    private static List<String> rowTexts(EducationMessageMineActivity20160516 mine) {
        List<String> out = new java.util.ArrayList<>();
        for (String s : texts(mine.lvMessage)) {
            // Drops texts that start with four digits and a hyphen, the date lines such as a
            // sendDate value.
            if (!s.matches("\\d{4}-.*")) {
                out.add(s);
            }
        }
        return out;
    }

    private MessageDetailModel.MessageInfo lastMessage() {
        List<MessageDetailModel.MessageInfo> all = server.region(StubServer.HN).list("messages", MessageDetailModel.MessageInfo.class);
        // Expects messages to be non-empty; an empty list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }
}
