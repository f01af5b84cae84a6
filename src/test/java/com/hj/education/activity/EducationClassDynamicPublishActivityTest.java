/*
 * Tests publishing a class dynamic as a teacher, with text, two gallery images and the whole grade
 * as extra targets. Picker and gallery screens are not really launched: the test takes the started
 * intents and feeds results back to the publish screen by hand. After publishing, it reads the
 * stub server's stored dynamics to check which classes received the post and that the uploaded
 * image bytes match.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.hj.education.activity.EducationChooseGradeClazzActivityTest.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发班级动态——文字和图片；老师选“同时发送到”整个年级，年级里自己任教的各班都收到。
 */
public class EducationClassDynamicPublishActivityTest extends AppTestCase {

    @Test
    public void teacherPublishesWithImagesToWholeGrade() throws Exception {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_class_range);
        EducationChooseGradeClazzActivity picker = follow(EducationChooseGradeClazzActivity.class);
        pick(this, picker, R.id.lv_grade, "一年级");
        pick(this, picker, R.id.lv_clazz, "一年级1班");
        EducationClassDynamicListActivity list = follow(EducationClassDynamicListActivity.class);
        click(list, R.id.tv_right);
        EducationClassDynamicPublishActivity publish = follow(EducationClassDynamicPublishActivity.class);

        type(publish, R.id.edt_content, "家长会改到周六上午");
        GridView grid = (GridView) publish.findViewById(R.id.gv_photo);
        // The first grid cell holds the add button while no image has been chosen.
        grid.getChildAt(0).findViewById(R.id.tv_add).performClick();
        click(publish, R.id.btn_from_gallery);
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            // The files only need distinct known bytes, because the test later compares them with
            // what the server stored.
            File f = new File(app.getCacheDir(), "pick" + i + ".png");
            Files.write(f.toPath(), ("图片" + i).getBytes("UTF-8"));
            paths[i] = f.getPath();
        }
        // The gallery result carries the chosen paths in the all_path extra, replying to the
        // intent that carried the multiple-pick action.
        shadowOf(publish).receiveResult(waitForAction("luminous.ACTION_MULTIPLE_PICK1"), Activity.RESULT_OK,
                new Intent().putExtra("all_path", paths));

        // 先选了一个班，又改成整个年级：标签只显示最后的选择
        TextView sendAll = (TextView) publish.findViewById(R.id.tv_send_all);
        chooseTargets(publish, "一年级2班");
        // One class is chosen first, then the whole grade, so the label must show only the last
        // choice.
        assertEquals("同时发送到：  一年级一年级2班", sendAll.getText().toString());
        chooseTargets(publish, null);
        assertEquals("同时发送到：  一年级", sendAll.getText().toString());

        click(publish, R.id.tv_right);
        waitFor("发布后关闭", publish::isFinishing);
        List<String> classes = new ArrayList<>();
        for (JsonNode d : server.region(StubServer.HN).arr("dynamics")) {
            if ("家长会改到周六上午".equals(d.path("dynamicInfo").path("content").asText())) {
                classes.add(d.path("bjid").asText());
                // The image paths are stored as a single comma-separated string, so the split must
                // give exactly two entries.
                String[] images = d.path("dynamicInfo").path("imagePaths").asText().split(",");
                assertEquals(2, images.length);
                assertArrayEquals("图片1".getBytes("UTF-8"), server.upload(images[1]));
            }
        }
        // A stored dynamic for each class in the grade that the teacher teaches, in this order,
        // shows that the whole-grade choice reached every class.
        assertEquals(Arrays.asList("10112", "10111"), classes);
        waitFor("班级动态里出现", () -> texts(list).contains("家长会改到周六上午"));
    }

    /** 点“同时发送到”，展开年级，选一个班（clazz 为 null 时不选班），点确定，把结果交回发布页 */
    private void chooseTargets(EducationClassDynamicPublishActivity publish, String clazz) {
        click(publish, R.id.tv_send_all);
        // The chooser is started here from the captured intent, so the same intent can be used to
        // deliver its result.
        Intent request = waitForStarted(EducationChooseGradeClazzActivityNew20151211.class);
        EducationChooseGradeClazzActivityNew20151211 chooser = start(request);
        ExpandableListView lv = (ExpandableListView) chooser.findViewById(R.id.listView);
        waitFor("年级", () -> lv.getChildCount() > 0 && texts(lv.getChildAt(0)).contains("一年级"));
        // Clicking the first group row expands the grade, which then shows its classes as radio
        // buttons.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        if (clazz != null) {
            final RadioButton[] button = new RadioButton[1];
            waitFor("班级 " + clazz, () -> {
                // The class buttons are in the RadioGroup of the child row at index 1, which
                // exists only once the group has expanded.
                RadioGroup g = lv.getChildCount() > 1 ? (RadioGroup) lv.getChildAt(1).findViewById(R.id.horizontal_scroll_view) : null;
                for (int i = 0; g != null && i < g.getChildCount(); i++) {
                    if (clazz.equals(((RadioButton) g.getChildAt(i)).getText().toString())) {
                        button[0] = (RadioButton) g.getChildAt(i);
                    }
                }
                return button[0] != null;
            });
            button[0].performClick();
        }
        click(chooser, R.id.tv_right);
        // The chooser's result code and intent are handed back to the publish screen under the
        // original request, just as the framework would.
        shadowOf(publish).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private Intent waitForAction(String action) {
        final Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent i;
            // Every started intent is drained here, so intents with other actions are used up, and
            // the last one with a matching action wins.
            while ((i = nextStarted()) != null) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
