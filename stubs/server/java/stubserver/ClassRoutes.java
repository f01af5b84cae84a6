/*
 * Registers the home-page and class handlers on a StubServer: VIP text and modules, banners,
 * new-content tags, class dynamics with likes and replies, grade, class and student pickers,
 * schedules, albums, homework, scores, fitness, growth footprints and problems. All data sits in
 * the region's JSON arrays, and new dynamics, likes, replies, homework and footprints are written
 * into those arrays in place, so later reads return them. clazzIds picks an account's classes (its
 * student class, plus the teacher entry's clazzIds or else its clazzInfoList), and the new-tag,
 * dynamic and grade handlers filter by that set. Most lists are ordered newest first by comparing
 * date strings as text and cut into pages by StubServer.page.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.model.AppNewTagModel;
import com.hj.education.model.BanJiInfo;
import com.hj.education.model.BannerModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.CurriculumModel;
import com.hj.education.model.CurriculumTimeModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.DynamicListModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.model.FitNessModel;
import com.hj.education.model.FitNessRecordModel;
import com.hj.education.model.FootPrintModel;
import com.hj.education.model.FootPrintTypeFilterSubModel;
import com.hj.education.model.FootPrintTypePublishSubModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.HomePageActivty;
import com.hj.education.model.HomeworkModel;
import com.hj.education.model.HomeworkModelOneDay;
import com.hj.education.model.ProblemDetailModel;
import com.hj.education.model.ProblemModel;
import com.hj.education.model.ScoreModel;
import com.hj.education.model.ScorePieChartModel;
import com.hj.education.model.StudentModel;
import com.hj.education.model.SubjectModel;
import com.hj.education.model.UserModel;
import com.hj.education.model.VipModuleModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.MAPPER;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * 应用服务器替身（stand-in for the app's server）的接口：首页和班级功能。
 * 班级动态存在种子的 dynamics 里（Dynamic 的键，加上替身用的 bjid 班级），新的赞、回复、动态都写回那里。
 */
class ClassRoutes {

    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        // ==== B1：首页、班级动态、选年级班级/学生、课程表 ====
        s.route("GET /api/Vip/", r -> {
            UserModel.UserInfo u = r.user().detail.userInfo;
            DataModel m = new DataModel();
            m.data = r.region.data.path("vipMessage").path(u.isVip() ? "vip" : "notVip").asText();
            return ok(m);
        });

        s.route("POST /api/Banner/ type", r -> {
            r.user();
            BannerModel m = new BannerModel();
            JsonNode b = r.region.data.path("banners").path(r.p("type"));
            m.bannerDetail = b.isObject() ? MAPPER.convertValue(b, BannerModel.BannerDetail.class) : new BannerModel.BannerDetail();
            return ok(m);
        });

        s.route("GET /api/Activity/", r -> {
            r.user();
            HomePageActivty m = new HomePageActivty();
            m.activity = r.region.obj("activity", HomePageActivty.ActivityInfo.class);
            return ok(m);
        });

        // 收费模块：非 VIP 的学生（家长）打不开，其余模块和其他人都可用
        s.route("GET /api/VipModule/", r -> {
            UserModel.UserInfo u = r.user().detail.userInfo;
            boolean open = u.isVip() || u.userType == 3 || u.managerType >= 0;
            VipModuleModel m = new VipModuleModel();
            m.list = new ArrayList<>();
            for (int id = 1; id <= 12; id++) {
                VipModuleModel.VipModule v = new VipModuleModel.VipModule();
                v.ModuleId = id;
                v.Status = 1;
                JsonNode lock = AccountRoutes.find(r.region.arr("vipModules"), "ModuleId", String.valueOf(id));
                if (lock != null && !open) {
                    v.Status = 0;
                    v.ErrorMsg = lock.path("ErrorMsg").asText();
                }
                m.list.add(v);
            }
            return ok(m);
        });

        // 上次取过（second，秒）之后的新内容：这个账号看得到、不是自己发的，按模块给出各列表比对用的 id。
        // 2 私信，3 通知，4 自己班级的动态，6 新闻，8 体测，9 作业，11 成绩，12 视频，13 别人对自己动态的回复
        s.route("GET /api/AppNewTag/ second", r -> {
            StubServer.Account a = r.user();
            long since = Long.parseLong(r.p("second")) * 1000;
            String me = a.detail.userInfo.id;
            Map<Integer, List<String>> tags = new LinkedHashMap<>();
            Set<String> mine = clazzIds(r.region, a);
            Set<String> audience = MessageRoutes.audience(r.region, a.detail);
            // 学生看自己的体测和成绩，老师和管理员看所教班级学生的
            Set<String> pupils = new LinkedHashSet<>();
            if (a.detail.studentInfo != null) {
                pupils.add(a.detail.studentInfo.id);
            } else {
                for (StudentModel.StudentInfo st : MessageRoutes.students(r.region, mine)) {
                    pupils.add(st.id);
                }
            }
            for (JsonNode m : r.region.arr("messages")) {
                tagIf(tags, since, 2, me.equals(m.path("JSID").asText()) && !me.equals(m.path("FSID").asText()), m, "ID", m.path("FSSJ"));
            }
            for (JsonNode n : r.region.arr("notices")) {
                boolean shown = n.path("FBID").isMissingNode() || audience.contains(n.path("FBID").asText());
                tagIf(tags, since, 3, shown && !me.equals(n.path("TJRY").asText()), n, "ID", n.path("TJSJ"));
            }
            for (JsonNode d : r.region.arr("dynamics")) {
                boolean own = me.equals(d.path("author").path("id").asText());
                tagIf(tags, since, 4, mine.contains(d.path("bjid").asText()) && !own, d.path("dynamicInfo"), "id", d.path("dynamicInfo").path("createDate"));
                for (JsonNode reply : d.path("replysList")) {
                    tagIf(tags, since, 13, own && !me.equals(reply.path("author").path("id").asText()), reply, "id", reply.path("createDate"));
                }
            }
            for (JsonNode n : r.region.arr("news")) {
                tagIf(tags, since, 6, true, n, "ID", n.path("FBSJ"));
            }
            for (JsonNode f : r.region.arr("fitness")) {
                tagIf(tags, since, 8, pupils.contains(f.path("XSID").asText()), f, "id", f.path("time"));
            }
            for (JsonNode h : r.region.arr("homework")) {
                tagIf(tags, since, 9, mine.contains(h.path("bjid").asText()) && !me.equals(h.path("createUserId").asText()), h, "id", h.path("createDate"));
            }
            for (JsonNode t : r.region.arr("scores")) {
                tagIf(tags, since, 11, pupils.contains(t.path("XSID").asText()), t, "id", t.path("testTime"));
            }
            for (JsonNode v : r.region.arr("videos")) {
                tagIf(tags, since, 12, true, v, "id", v.path("submitDate"));
            }
            AppNewTagModel m = new AppNewTagModel();
            m.appNewTagList = new ArrayList<>();
            for (Map.Entry<Integer, List<String>> e : tags.entrySet()) {
                AppNewTagModel.AppNewTag t = new AppNewTagModel.AppNewTag();
                t.moduleId = e.getKey();
                t.idList = e.getValue();
                m.appNewTagList.add(t);
            }
            return ok(m);
        });

        // 首页动态：自己所有班级的，新的在前
        s.route("GET /api/ClassZoneDynamic/", r -> {
            Set<String> mine = clazzIds(r.region, r.user());
            return dynamicList(r.region, mine, 1, Integer.MAX_VALUE);
        });
        s.route("GET /api/ClassZoneDynamic/ bjid", r -> {
            r.user();
            return dynamicList(r.region, Collections.singleton(r.p("bjid")), r.i("page", 1), r.i("pageSize", 10));
        });
        s.route("GET /api/ClassZoneDynamic/ ID", r -> {
            r.user();
            ObjectNode d = dynamic(r.region, r.i("ID", -1));
            if (d == null) {
                return fail(new DynamicModel(), "该动态已被删除");
            }
            DynamicModel m = new DynamicModel();
            m.dynamic = MAPPER.convertValue(d, DynamicModel.Dynamic.class);
            return ok(m);
        });

        // 发动态：bjid 为空时发到 njid 年级里自己的各班，两者都空时发到自己的全部班级
        s.route("POST /api/ClassZoneDynamic/ content", r -> {
            StubServer.Account a = r.user();
            List<String> targets = new ArrayList<>();
            if (r.p("bjid") != null && !r.p("bjid").isEmpty()) {
                targets.add(r.p("bjid"));
            } else {
                for (String bjid : clazzIds(r.region, a)) {
                    JsonNode c = AccountRoutes.find(r.region.arr("clazzes"), "clazzId", bjid);
                    if (r.p("njid") == null || r.p("njid").isEmpty() || (c != null && r.p("njid").equals(c.path("njid").asText()))) {
                        targets.add(bjid);
                    }
                }
            }
            if (targets.isEmpty()) {
                return fail(new DynamicCommitModel(), "请选择班级");
            }
            String images = r.p("images") == null ? "" : r.p("images");
            for (String bjid : targets) {
                DynamicModel.Dynamic d = new DynamicModel.Dynamic();
                d.dynamicInfo = new DynamicModel.DynamicInfo();
                d.dynamicInfo.id = r.server.nextId();
                d.dynamicInfo.createDate = DATE.format(new Date());
                d.dynamicInfo.content = r.p("content");
                d.dynamicInfo.imagePaths = images;
                d.dynamicInfo.smallImagePaths = images;
                d.dynamicInfo.createUserId = a.detail.userInfo.id;
                d.author = author(a);
                d.likesList = new ArrayList<>();
                d.replysList = new ArrayList<>();
                ObjectNode n = MAPPER.valueToTree(d);
                n.put("bjid", bjid);
                r.region.arr("dynamics").insert(0, n);
            }
            return ok(new DynamicCommitModel(), "发布成功");
        });

        s.route("POST /api/ClassZoneDynamicLike/ dynamicId", r -> {
            StubServer.Account a = r.user();
            ObjectNode d = dynamic(r.region, r.i("dynamicId", -1));
            if (d == null) {
                return fail(new DynamicCommitModel(), "该动态已被删除");
            }
            ArrayNode likes = d.withArray("likesList");
            if (AccountRoutes.find(likes, "id", a.detail.userInfo.id) != null) {
                return fail(new DynamicCommitModel(), "您已经赞过了");
            }
            likes.add(MAPPER.valueToTree(author(a)));
            return ok(new DynamicCommitModel(), "点赞成功");
        });

        // 回复：toyhid 为 -1 时是评论动态，否则回复那个人
        s.route("POST /api/ClassZoneDynamicReply/ dynamicId content", r -> {
            StubServer.Account a = r.user();
            ObjectNode d = dynamic(r.region, r.i("dynamicId", -1));
            if (d == null) {
                return fail(new DynamicCommitModel(), "该动态已被删除");
            }
            DynamicModel.ReplyInfo reply = new DynamicModel.ReplyInfo();
            reply.id = r.server.nextId();
            reply.author = author(a);
            reply.content = r.p("content");
            reply.createDate = DATE.format(new Date());
            int to = r.i("toyhid", -1);
            if (to != -1) {
                reply.receiver = user(r.region, String.valueOf(to));
            }
            d.withArray("replysList").add(MAPPER.valueToTree(reply));
            return ok(new DynamicCommitModel(), "回复成功");
        });

        s.route("POST /api/ClassZoneDynamicReply/ replyid", r -> {
            String me = r.user().detail.userInfo.id;
            for (JsonNode d : r.region.arr("dynamics")) {
                ArrayNode replies = (ArrayNode) d.path("replysList");
                for (int i = 0; i < replies.size(); i++) {
                    if (replies.get(i).path("id").asText().equals(r.p("replyid"))) {
                        if (!me.equals(replies.get(i).path("author").path("id").asText())) {
                            return fail(new DataModel(), "只能删除自己的回复");
                        }
                        replies.remove(i);
                        return ok(new DataModel(), "删除成功");
                    }
                }
            }
            return fail(new DataModel(), "该回复已被删除");
        });

        s.route("POST /api/ClassZone/ dynamicId", r -> {
            String me = r.user().detail.userInfo.id;
            ArrayNode all = r.region.arr("dynamics");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).path("dynamicInfo").path("id").asInt() == r.i("dynamicId", -1)) {
                    if (!me.equals(all.get(i).path("dynamicInfo").path("createUserId").asText())) {
                        return fail(new DataModel(), "只能删除自己发的动态");
                    }
                    all.remove(i);
                    return ok(new DataModel(), "删除成功");
                }
            }
            return fail(new DataModel(), "该动态已被删除");
        });

        s.route("GET /api/BanJiInfo/ bjid", r -> {
            r.user();
            BanJiInfo m = new BanJiInfo();
            m.banji = MAPPER.convertValue(AccountRoutes.find(r.region.arr("banji"), "bjid", r.p("bjid")), BanJiInfo.BanJi.class);
            return m.banji == null ? fail(m, "该班级还没有班级主页") : ok(m);
        });

        // 老师任教的年级、年级里任教的班级、班级的学生
        s.route("GET /api/GradeClassStu/", r -> {
            Set<String> mine = clazzIds(r.region, r.user());
            GradeModel m = new GradeModel();
            m.gradeList = new ArrayList<>();
            for (JsonNode g : r.region.arr("grades")) {
                for (JsonNode c : r.region.arr("clazzes")) {
                    if (mine.contains(c.path("clazzId").asText()) && c.path("njid").asText().equals(g.path("gradeId").asText())) {
                        m.gradeList.add(MAPPER.convertValue(g, GradeModel.GradeInfo.class));
                        break;
                    }
                }
            }
            return ok(m);
        });
        s.route("GET /api/GradeClassStu/ NJID", r -> {
            Set<String> mine = clazzIds(r.region, r.user());
            ClazzModel m = new ClazzModel();
            m.clazzList = new ArrayList<>();
            for (ClazzModel.ClazzInfo c : AccountRoutes.items(r.region, "clazzes", "njid", r.p("NJID"), ClazzModel.ClazzInfo.class)) {
                if (mine.contains(c.clazzId)) {
                    m.clazzList.add(c);
                }
            }
            return ok(m);
        });
        s.route("GET /api/GradeClassStu/ BJID", r -> {
            r.user();
            StudentModel m = new StudentModel();
            m.studentList = AccountRoutes.items(r.region, "students", "clazzId", r.p("BJID"), StudentModel.StudentInfo.class);
            return ok(m);
        });

        // 课程表：每班一周 7 天（week 末字是星期几），和每节课的时间
        s.route("GET /api/ClassSchedule/ BJID", r -> {
            r.user();
            CurriculumModel m = new CurriculumModel();
            m.curriculumList = AccountRoutes.items(r.region, "schedules", "bjid", r.p("BJID"), CurriculumModel.Curriculum.class);
            return ok(m);
        });
        s.route("GET /api/ClassScheduleTime/ BJID", r -> {
            r.user();
            CurriculumTimeModel m = new CurriculumTimeModel();
            m.curriculumDetail = MAPPER.convertValue(AccountRoutes.find(r.region.arr("scheduleTimes"), "bjid", r.p("BJID")),
                    CurriculumTimeModel.CurriculumDetail.class);
            return m.curriculumDetail == null ? fail(m, "该班级还没有作息时间") : ok(m);
        });
        // ==== B1 结束 ====
        registerB2(s);
    }

    // ---- B1 的小工具 ----

    /** 账号所在（学生）或任教（老师、管理员）的班级 */
    static Set<String> clazzIds(StubServer.Region g, StubServer.Account a) {
        Set<String> out = new LinkedHashSet<>();
        if (a.detail.studentInfo != null) {
            out.add(a.detail.studentInfo.clazzId);
        }
        JsonNode t = AccountRoutes.find(g.arr("teachers"), "id", a.detail.userInfo.id);
        if (t != null) {
            for (JsonNode c : t.path("clazzIds")) {
                out.add(c.asText());
            }
        } else if (a.detail.clazzInfoList != null) {
            for (ClazzModel.ClazzInfo c : a.detail.clazzInfoList) {
                out.add(c.clazzId);
            }
        }
        return out;
    }

    /** 这些班级的动态，新的在前，按页 */
    static DynamicListModel dynamicList(StubServer.Region g, Set<String> bjids, int page, int pageSize) {
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode d : g.arr("dynamics")) {
            if (bjids.contains(d.path("bjid").asText())) {
                all.add(d);
            }
        }
        all.sort((x, y) -> y.path("dynamicInfo").path("createDate").asText().compareTo(x.path("dynamicInfo").path("createDate").asText()));
        DynamicListModel m = new DynamicListModel();
        m.dynamicList = new DynamicListModel.DynamicList();
        m.dynamicList.dynamicList = new ArrayList<>();
        for (JsonNode d : StubServer.page(all, page, pageSize)) {
            m.dynamicList.dynamicList.add(MAPPER.convertValue(d, DynamicModel.Dynamic.class));
        }
        return ok(m);
    }

    static ObjectNode dynamic(StubServer.Region g, int id) {
        for (JsonNode d : g.arr("dynamics")) {
            if (d.path("dynamicInfo").path("id").asInt() == id) {
                return (ObjectNode) d;
            }
        }
        return null;
    }

    /** 动态、回复、赞里显示的作者 */
    static UserModel.UserInfo author(StubServer.Account a) {
        UserModel.UserInfo u = new UserModel.UserInfo();
        u.id = a.detail.userInfo.id;
        u.name = a.detail.userInfo.name;
        u.userPhoto = a.detail.userInfo.userPhoto;
        u.userType = a.detail.userInfo.userType;
        return u;
    }

    /** 按 id 找学生或老师 */
    static UserModel.UserInfo user(StubServer.Region g, String id) {
        UserModel.UserInfo u = new UserModel.UserInfo();
        u.id = id;
        JsonNode t = AccountRoutes.find(g.arr("teachers"), "id", id);
        JsonNode p = t != null ? t : AccountRoutes.find(g.arr("students"), "id", id);
        if (p != null) {
            u.name = p.path("name").asText();
            u.userPhoto = p.path("userPhoto").asText(null);
            u.userType = t != null ? 3 : 1;
        }
        return u;
    }

    static long time(String date) {
        try {
            synchronized (DATE) {
                return DATE.parse(date.replace('T', ' ')).getTime();
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 看得到（shown）且在 since 那一秒或之后创建的一项，把它的 key 记到模块 moduleId 下 */
    private static void tagIf(Map<Integer, List<String>> tags, long since, int moduleId, boolean shown, JsonNode item, String key, JsonNode created) {
        if (!shown || time(created.asText()) < since) {
            return;
        }
        String id = item.path(key).asText();
        List<String> ids = tags.get(moduleId);
        if (ids == null) {
            tags.put(moduleId, ids = new ArrayList<>());
        }
        ids.add(id);
    }

    // ==== B2：相册、家庭作业、成绩、体测、成长足迹、难题解析 ====

    static void registerB2(StubServer s) {
        // 相册：某人发的班级动态（dynamics）和其中的图片，新的在前，按页；删除走 POST /api/ClassZone/
        s.route("GET /api/StudentAlbums/ uid", r -> {
            r.user();
            List<JsonNode> all = new ArrayList<>();
            for (JsonNode d : r.region.arr("dynamics")) {
                if (d.path("dynamicInfo").path("createUserId").asText().equals(r.p("uid"))) {
                    all.add(d);
                }
            }
            all.sort((x, y) -> y.path("dynamicInfo").path("createDate").asText().compareTo(x.path("dynamicInfo").path("createDate").asText()));
            DynamicListModel m = new DynamicListModel();
            m.dynamicList = new DynamicListModel.DynamicList();
            m.dynamicList.dynamicList = new ArrayList<>();
            for (JsonNode d : StubServer.page(all, r.i(1, "page"), r.i(10, "pageSize"))) {
                m.dynamicList.dynamicList.add(MAPPER.convertValue(d, DynamicModel.Dynamic.class));
            }
            return ok(m);
        });

        // 家庭作业（homework）：种子里用 daysAgo 表示日期（距今天数），布置的作业存 date；createDate 是布置的时刻
        s.route("GET /api/HomeworkList/ pageindex bjid", r -> {
            r.user();
            Map<String, List<String>> days = new java.util.TreeMap<>(Collections.reverseOrder());
            for (JsonNode h : r.region.arr("homework")) {
                if (h.path("bjid").asText().equals(r.p("bjid"))) {
                    String date = homeworkDate(h);
                    if (!days.containsKey(date)) {
                        days.put(date, new ArrayList<String>());
                    }
                    days.get(date).add(h.path("kemu").asText());
                }
            }
            HomeworkModel m = new HomeworkModel();
            m.homework = new ArrayList<>();
            for (String date : StubServer.page(new ArrayList<>(days.keySet()), r.i("pageindex", 1), 10)) {
                HomeworkModel.HomeworkDetail d = new HomeworkModel.HomeworkDetail();
                d.date = date;
                d.kemu = String.join("、", days.get(date));
                m.homework.add(d);
            }
            return ok(m);
        });
        s.route("GET /api/HomeworkList/ date bjid", r -> {
            r.user();
            String date = day(r.p("date"));
            if (date == null) {
                return fail(new HomeworkModelOneDay(), "日期不正确");
            }
            HomeworkModelOneDay m = new HomeworkModelOneDay();
            m.homework = new ArrayList<>();
            for (JsonNode h : r.region.arr("homework")) {
                if (h.path("bjid").asText().equals(r.p("bjid")) && homeworkDate(h).equals(date)) {
                    HomeworkModelOneDay.HomeworkDetail d = MAPPER.convertValue(h, HomeworkModelOneDay.HomeworkDetail.class);
                    d.submitDate = date + " " + h.path("createDate").asText().substring(11);
                    m.homework.add(d);
                }
            }
            return ok(m);
        });
        s.route("POST /api/Homework/ content fbsj bjid", r -> {
            StubServer.Account a = r.user();
            if (a.detail.userInfo.userType != 3) {
                return fail(new DataModel(), "只有老师可以布置作业");
            }
            String date = day(r.p("fbsj"));
            if (date == null) {
                return fail(new DataModel(), "日期不正确");
            }
            ObjectNode h = MAPPER.createObjectNode();
            h.put("id", r.server.nextId());
            h.put("bjid", r.p("bjid"));
            h.put("date", date);
            h.put("createDate", DATE.format(new Date()));
            h.put("kemu", r.p("kemu"));
            h.put("content", r.p("content"));
            h.put("newsImg", r.p("zytp"));
            h.put("author", a.detail.userInfo.name);
            h.put("userPhoto", a.detail.userInfo.userPhoto);
            h.put("createUserId", a.detail.userInfo.id);
            r.region.arr("homework").add(h);
            return ok(new DataModel(), "作业布置成功");
        });
        s.route("GET /api/Homework/ xxid", r -> removeOwn(r, "homework", "该作业已被删除", "只能删除自己布置的作业"));

        // 成绩（scores）：按考试时间新的在前，按页；饼图（scoreCharts）是某次考试某科全班的分数段人数
        s.route("GET /api/StudentScore/ XSID page pageSize", r -> {
            r.user();
            List<JsonNode> all = new ArrayList<>();
            for (JsonNode t : r.region.arr("scores")) {
                if (t.path("XSID").asText().equals(r.p("XSID"))) {
                    all.add(t);
                }
            }
            all.sort((x, y) -> y.path("testTime").asText().compareTo(x.path("testTime").asText()));
            ScoreModel m = new ScoreModel();
            m.testList = new ArrayList<>();
            for (JsonNode t : StubServer.page(all, r.i("page", 1), r.i("pageSize", 10))) {
                m.testList.add(MAPPER.convertValue(t, ScoreModel.Test.class));
            }
            return ok(m);
        });
        s.route("GET /api/StudentScore/ XSID ksmc kmid", r -> {
            r.user();
            JsonNode c = AccountRoutes.find(r.region.arr("scoreCharts"), "ksmc", r.p("ksmc"), "kmid", r.p("kmid"));
            ScorePieChartModel m = new ScorePieChartModel();
            m.data = new ArrayList<>();
            if (c != null) {
                for (JsonNode n : c.path("data")) {
                    m.data.add(MAPPER.convertValue(n, ScorePieChartModel.ScorePieChart.class));
                }
            }
            return ok(m);
        });

        // 体测（fitness）：列表不分页
        s.route("GET /api/StudentHealth/ XSID", r -> {
            r.user();
            FitNessRecordModel m = new FitNessRecordModel();
            m.fitNessInfoList = AccountRoutes.items(r.region, "fitness", "XSID", r.p("XSID"), FitNessModel.FitNessInfo.class);
            return ok(m);
        });
        s.route("GET /api/StudentHealth/ xxid", r -> {
            r.user();
            FitNessModel m = new FitNessModel();
            m.fitNessInfo = MAPPER.convertValue(AccountRoutes.find(r.region.arr("fitness"), "id", r.p("xxid")), FitNessModel.FitNessInfo.class);
            return m.fitNessInfo == null ? fail(m, "该体测记录不存在") : ok(m);
        });

        // 成长足迹（footprints，studentId 是学籍号；mainType 是页面“青葱校园/成长日记”，typeName 是子类）、
        // 回复（footprintReplies）、类型（footprintTypes）
        s.route("GET /api/ChengZhang/ xsid type_name", r -> {
            String roll = schoolRollId(r);
            List<JsonNode> all = new ArrayList<>();
            for (JsonNode f : r.region.arr("footprints")) {
                String type = r.p("type_name");
                if (f.path("studentId").asText().equals(roll)
                        && (type.equals(f.path("mainType").asText()) || type.equals(f.path("typeName").asText()))) {
                    all.add(f);
                }
            }
            all.sort((x, y) -> y.path("publishDate").asText().compareTo(x.path("publishDate").asText()));
            return footPrints(all, r);
        });
        s.route("GET /api/ChengZhang/ XXID", r -> {
            r.user();
            return footPrints(AccountRoutes.items(r.region, "footprintReplies", "xxid", r.p("XXID"), JsonNode.class), r);
        });
        // type 1：发布（typename 是主类或子类），type 3：回复 xxid 那条足迹
        s.route("POST /api/ChengZhangV3/AddCZ type", r -> {
            StubServer.Account a = r.user();
            ObjectNode f = MAPPER.createObjectNode();
            f.put("id", r.server.nextId());
            f.put("name", a.detail.userInfo.name);
            f.put("photo", a.detail.userInfo.userPhoto);
            f.put("content", r.p("content"));
            if (r.i("type", 0) == 3) {
                if (AccountRoutes.find(r.region.arr("footprints"), "id", r.p("xxid")) == null) {
                    return fail(new DataModel(), "该足迹已被删除");
                }
                f.put("xxid", r.p("xxid"));
                f.put("publishDate", DATE.format(new Date()));
                r.region.arr("footprintReplies").add(f);
                return ok(new DataModel(), "回复成功");
            }
            String type = r.p("typename");
            String main = null;
            for (JsonNode t : r.region.arr("footprintTypes")) {
                for (JsonNode sub : t.path("SubTypeList")) {
                    if (sub.asText().equals(type) || t.path("MainType").asText().equals(type)) {
                        main = t.path("MainType").asText();
                    }
                }
            }
            if (main == null) {
                return fail(new DataModel(), "请选择成长足迹的类型");
            }
            f.put("studentId", r.p("xjid"));
            f.put("mainType", main);
            f.put("typeName", type);
            f.put("title", r.p("title"));
            String pics = r.p("picadd") == null ? "" : r.p("picadd");
            StringBuilder page = new StringBuilder("<p>" + r.p("content") + "</p>");
            for (String pic : pics.isEmpty() ? new String[0] : pics.split(",")) {
                page.append("<img src=\"").append(pic).append("\"/>");
            }
            f.put("page", page.toString());
            f.put("newsImg", pics.split(",")[0]);
            f.put("publishDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            r.region.arr("footprints").add(f);
            return ok(new DataModel(), "发布成功");
        });
        // 筛选用的子类：这个学生的足迹里有的那些
        s.route("GET /api/ChengZhangType/GetFilterSubType/ xjid", r -> {
            r.user();
            Set<String> types = new LinkedHashSet<>();
            for (JsonNode t : r.region.arr("footprintTypes")) {
                for (JsonNode sub : t.path("SubTypeList")) {
                    if (AccountRoutes.find(r.region.arr("footprints"), "studentId", r.p("xjid"), "typeName", sub.asText()) != null) {
                        types.add(sub.asText());
                    }
                }
            }
            FootPrintTypeFilterSubModel m = new FootPrintTypeFilterSubModel();
            m.data = types.toArray(new String[0]);
            return ok(m);
        });
        s.route("GET /api/ChengZhangType/GetPublishSubType/", r -> {
            r.user();
            FootPrintTypePublishSubModel m = new FootPrintTypePublishSubModel();
            m.data = r.region.list("footprintTypes", FootPrintTypePublishSubModel.FootPrintTypePublishSub.class);
            return ok(m);
        });

        // 难题解析（problems，ceci 年级名，xueke 学科）：年级是本校的，学科是该年级有题的
        s.route("GET /api/EduOnlineList/ XSID", r -> {
            GradeModel m = new GradeModel();
            m.gradeList = AccountRoutes.items(r.region, "grades", "dwid", r.user().detail.schoolInfo.schoolId, GradeModel.GradeInfo.class);
            return ok(m);
        });
        s.route("GET /api/EduOnlineList/ ceci", r -> {
            r.user();
            Set<String> names = new LinkedHashSet<>();
            for (JsonNode p : r.region.arr("problems")) {
                if (p.path("ceci").asText().equals(r.p("ceci"))) {
                    names.add(p.path("xueke").asText());
                }
            }
            SubjectModel m = new SubjectModel();
            m.subjectList = new ArrayList<>();
            for (String name : names) {
                SubjectModel.SubjectInfo info = new SubjectModel.SubjectInfo();
                info.subjectName = name;
                m.subjectList.add(info);
            }
            return ok(m);
        });
        s.route("GET /api/EduOnlineList/ ceci xueke", r -> {
            r.user();
            List<ProblemModel.ProblemDetail> all = new ArrayList<>();
            for (JsonNode p : r.region.arr("problems")) {
                if (p.path("ceci").asText().equals(r.p("ceci")) && p.path("xueke").asText().equals(r.p("xueke"))) {
                    all.add(MAPPER.convertValue(p, ProblemModel.ProblemDetail.class));
                }
            }
            ProblemModel m = new ProblemModel();
            m.problem = new ProblemModel.Problem();
            m.problem.problemList = StubServer.page(all, r.i("page", 1), r.i("pagesize", 10));
            return ok(m);
        });
        // 同一路径也是视频等的详情：不是难题的 id 交给后面的接口（回答 null）
        s.route("GET /api/EduOnlineDetail/ infoId", r -> {
            r.user();
            JsonNode p = AccountRoutes.find(r.region.arr("problems"), "id", r.p("infoId"));
            if (p == null) {
                return null;
            }
            ProblemDetailModel m = new ProblemDetailModel();
            m.problemDetail = MAPPER.convertValue(p, ProblemModel.ProblemDetail.class);
            return ok(m);
        });
    }

    /** 作业的日期 yyyy-MM-dd：布置时存的 date，或种子里的 daysAgo（距今天数） */
    static String homeworkDate(JsonNode h) {
        if (h.has("date")) {
            return h.path("date").asText();
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -h.path("daysAgo").asInt());
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** 应用传来的日期（yyyy-M-d 或 yyyy-MM-dd）→ yyyy-MM-dd；不是日期则 null */
    static String day(String s) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(s));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 删除 id 等于参数 xxid 的一项，只许创建者删 */
    static Object removeOwn(StubServer.Req r, String key, String gone, String notMine) throws StubServer.NeedLogin {
        String me = r.user().detail.userInfo.id;
        ArrayNode all = r.region.arr(key);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).path("id").asText().equals(r.p("xxid"))) {
                if (!me.equals(all.get(i).path("createUserId").asText())) {
                    return fail(new DataModel(), notMine);
                }
                all.remove(i);
                return ok(new DataModel(), "删除成功");
            }
        }
        return fail(new DataModel(), gone);
    }

    /** 足迹列表的学生：xsid 是学生 id，空时是登录的学生自己；回答学籍号 */
    static String schoolRollId(StubServer.Req r) throws StubServer.NeedLogin {
        StubServer.Account a = r.user();
        String xsid = r.p("xsid");
        if (xsid.isEmpty()) {
            return a.detail.studentInfo == null ? "" : a.detail.studentInfo.schoolRollId;
        }
        JsonNode st = AccountRoutes.find(r.region.arr("students"), "id", xsid);
        return st == null ? "" : st.path("schoolRollId").asText();
    }

    static FootPrintModel footPrints(List<JsonNode> all, StubServer.Req r) {
        FootPrintModel m = new FootPrintModel();
        m.footPrintList = new ArrayList<>();
        for (JsonNode f : StubServer.page(all, r.i("page", 1), r.i("pageSize", 10))) {
            m.footPrintList.add(MAPPER.convertValue(f, FootPrintModel.FootPrint.class));
        }
        return ok(m);
    }
    // ==== B2 结束 ====
}
