/*
 * Registers the account and shell request handlers on a StubServer: area lookup by account, login,
 * registration with its area, school, grade and class lists, password reset and change, push
 * tokens, holiday, student profile edits, uploads, avatar and feedback. Each handler reads
 * parameters through r.p, works on the region's accounts and seeded JSON lists, and wraps a model
 * in ok or fail. Handlers that call r.user() first need a logged-in account. A password-reset code
 * is made from the server's nextId, stored with putCode, then checked and cleared by the reset
 * handler. The helpers items, find and replace filter, search and merge entries of a region's JSON
 * lists by key values.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.hj.education.model.AreaModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.HolidayModel;
import com.hj.education.model.LoginModel;
import com.hj.education.model.SchoolModel;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TokenModel;
import com.hj.education.model.UserAreaModel;
import com.hj.education.model.UserModel;
import com.hj.education.util.DataEncryptionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.MAPPER;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * 应用服务器替身（stand-in for the app's server）的接口：启动、账号、外壳。
 */
class AccountRoutes {

    static void register(StubServer s) {
        // 地区查询（lookup.service.example:8090）：账号在哪些地区
        s.route("GET /appdns/ApiRoute/getUserArea.do username", r -> {
            UserAreaModel m = new UserAreaModel();
            m.data = new UserAreaModel.UserArea();
            m.data.list = new ArrayList<>();
            for (StubServer.Region region : r.server.regions()) {
                if (region.account(r.p("username")) != null) {
                    AreaModel.Area a = new AreaModel.Area();
                    a.areaId = region.name;
                    a.areaName = region.areaName();
                    m.data.list.add(a);
                }
            }
            return m.data.list.isEmpty() ? fail(m, "未找到该账号所在地区") : ok(m);
        });

        s.route("POST /api/Token/ username password", r -> {
            StubServer.Account a = r.region.account(r.p("username"));
            if (a == null || !a.password.equals(r.p("password"))) {
                return fail(new LoginModel(), "账号或密码错误");
            }
            LoginModel m = new LoginModel();
            m.data = new LoginModel.LoginInfo();
            m.data.userDetail = a.detail;
            m.data.tokenInfo = new TokenModel.TokenInfo();
            m.data.tokenInfo.accessToken = r.server.newToken(r.region, a);
            return ok(m, "登录成功");
        });

        // 注册用的基础数据：/api/BaseInfo/ 按参数区分
        s.route("GET /api/BaseInfo/", r -> {
            AreaModel m = new AreaModel();
            m.areaList = r.region.list("areas", AreaModel.Area.class);
            return ok(m);
        });
        s.route("GET /api/BaseInfo/ qyid", r -> {
            SchoolModel m = new SchoolModel();
            m.schoolList = items(r.region, "schools", "qyid", r.p("qyid"), SchoolModel.SchoolInfo.class);
            return ok(m);
        });
        s.route("GET /api/BaseInfo/ dwid", r -> {
            GradeModel m = new GradeModel();
            m.gradeList = items(r.region, "grades", "dwid", r.p("dwid"), GradeModel.GradeInfo.class);
            return ok(m);
        });
        s.route("GET /api/BaseInfo/ njid", r -> {
            ClazzModel m = new ClazzModel();
            m.clazzList = items(r.region, "clazzes", "njid", r.p("njid"), ClazzModel.ClazzInfo.class);
            return ok(m);
        });

        s.route("POST /api/Register/ username pwd", r -> {
            StubServer.Region g = r.region;
            if (g.account(r.p("username")) != null) {
                return fail(new DataModel(), "该手机号已注册");
            }
            JsonNode area = find(g.arr("areas"), "areaId", r.p("qyid"));
            JsonNode school = find(g.arr("schools"), "qyid", r.p("qyid"), "DWID", r.p("dwid"));
            JsonNode grade = find(g.arr("grades"), "dwid", r.p("dwid"), "gradeId", r.p("njid"));
            JsonNode clazz = find(g.arr("clazzes"), "njid", r.p("njid"), "clazzId", r.p("bjid"));
            if (area == null || school == null || grade == null || clazz == null) {
                return fail(new DataModel(), "请选择正确的地区、学校、年级和班级");
            }
            String id = String.valueOf(r.server.nextId());
            StubServer.Account a = new StubServer.Account();
            a.account = r.p("username");
            a.password = r.p("pwd");
            a.detail = new UserModel.UserDetail();
            a.detail.userInfo = new UserModel.UserInfo();
            a.detail.userInfo.id = id;
            a.detail.userInfo.name = r.p("xsxm");
            a.detail.userInfo.userType = 1;
            a.detail.userInfo.managerType = -1;
            a.detail.schoolInfo = MAPPER.convertValue(school, SchoolModel.SchoolInfo.class);
            StudentModel.StudentInfo st = new StudentModel.StudentInfo();
            st.id = id;
            st.userId = id;
            st.studentId = id;
            st.name = r.p("xsxm");
            st.areaName = area.path("areaName").asText();
            st.schoolName = school.path("DWMC").asText();
            st.gradeId = r.p("njid");
            st.gradeName = grade.path("gradeName").asText();
            st.clazzId = r.p("bjid");
            st.clazzName = clazz.path("clazzName").asText();
            st.fatherPhone = a.account;
            a.detail.studentInfo = st;
            g.accounts.add(a);
            g.add("students", st);
            return ok(new DataModel(), "注册成功");
        });

        // 找回密码：账号和新密码是 3DES 加密的；验证码由“短信网关”发出，测试用 verifyCode(账号) 读
        s.route("GET /api/User/SendPasswordValidateCode/ username", r -> {
            String account = decrypt(r.p("username"));
            if (account == null || r.region.account(account) == null) {
                return fail(new DataModel(), "该账号未注册");
            }
            String code = String.valueOf(100000 + (r.server.nextId() * 7919) % 900000);
            r.server.putCode(account, code);
            return ok(new DataModel(), "验证码已发送");
        });
        s.route("POST /api/User/ code username password", r -> {
            String account = decrypt(r.p("username"));
            String password = decrypt(r.p("password"));
            StubServer.Account a = account == null ? null : r.region.account(account);
            if (a == null) {
                return fail(new DataModel(), "该账号未注册");
            }
            if (!r.p("code").equals(r.server.verifyCode(account))) {
                return fail(new DataModel(), "验证码错误");
            }
            a.password = password;
            r.server.putCode(account, null);
            return ok(new DataModel(), "密码重置成功");
        });

        s.route("POST /api/Password/", r -> {
            StubServer.Account a = r.user();
            if (!a.password.equals(r.p("password1"))) {
                return fail(new DataModel(), "原密码错误");
            }
            a.password = r.p("password2");
            return ok(new DataModel(), "密码修改成功");
        });

        s.route("POST /api/PushToken/", r -> {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("account", r.user().account);
            item.put("push_token", r.p("push_token"));
            item.put("device_type", r.p("device_type"));
            r.region.add("pushTokens", item);
            return ok(new DataModel());
        });

        s.route("GET /api/Holiday/", r -> {
            r.user();
            HolidayModel m = new HolidayModel();
            m.holiday = r.region.obj("holiday", HolidayModel.Holiday.class);
            return ok(m);
        });

        // 学生改自己的资料：/api/User/ 按 query 参数区分
        s.route("POST /api/User/ sex", r -> modifyStudent(r, "sex"));
        s.route("POST /api/User/ name", r -> modifyStudent(r, "name"));
        s.route("POST /api/User/ studentId", r -> modifyStudent(r, "studentId"));

        s.route("POST /UploadAPI/", AccountRoutes::upload);

        s.route("POST /api/MyIcon/", r -> {
            UserModel.UserDetail d = r.user().detail;
            String icon = r.p("icon");
            d.userInfo.userPhoto = icon;
            if (d.studentInfo != null) {
                d.studentInfo.userPhoto = icon;
                replace(r.region, "students", d.studentInfo.id, d.studentInfo);
            }
            if (d.teacherInfo != null) {
                d.teacherInfo.userPhoto = icon;
                replace(r.region, "teachers", d.teacherInfo.id, d.teacherInfo);
            }
            return ok(new DataModel(), "头像设置成功");
        });

        s.route("POST /api/FeedBack/", r -> {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("account", r.user().account);
            item.put("feedback", r.p("feedback"));
            item.put("type", r.p("type"));
            item.put("image", r.p("image"));
            r.region.add("feedback", item);
            return ok(new DataModel(), "提交成功，感谢您的反馈");
        });
    }

    /** 上传文件（multipart 的 media），答存放路径 */
    static Object upload(StubServer.Req r) throws StubServer.NeedLogin {
        r.user();
        byte[] media = r.files.get("media");
        if (media == null || media.length == 0) {
            return fail(new DataModel(), "没有收到文件");
        }
        DataModel m = new DataModel();
        m.data = r.server.storeUpload(media, r.p("extension"));
        return ok(m, "上传成功");
    }

    private static Object modifyStudent(StubServer.Req r, String field) throws StubServer.NeedLogin {
        UserModel.UserDetail d = r.user().detail;
        StudentModel.StudentInfo st = d.studentInfo;
        if (st == null) {
            return fail(new DataModel(), "只有学生可以修改");
        }
        String v = r.p(field);
        if ("sex".equals(field)) {
            st.sex = v;
        } else if ("name".equals(field)) {
            st.name = v;
            d.userInfo.name = v;
        } else {
            st.schoolRollId = v;
        }
        replace(r.region, "students", st.id, st);
        return ok(new DataModel(), "修改成功");
    }

    /** 3DES 密文 → 明文，用应用自己的工具；解不开为 null */
    static String decrypt(String s) {
        try {
            return s == null ? null : DataEncryptionUtil.decrypt3DES(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** 某个键等于给定值的那些项，按 model 类读出 */
    static <T> List<T> items(StubServer.Region g, String listKey, String key, String value, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonNode n : g.arr(listKey)) {
            if (n.path(key).asText().equals(value)) {
                out.add(MAPPER.convertValue(n, type));
            }
        }
        return out;
    }

    /** 第一项满足所有 键=值 */
    static JsonNode find(ArrayNode arr, String... keyValues) {
        outer:
        for (JsonNode n : arr) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!n.path(keyValues[i]).asText().equals(String.valueOf(keyValues[i + 1]))) {
                    continue outer;
                }
            }
            return n;
        }
        return null;
    }

    /** 用新值换掉 id 相同的那一项（保留种子里的附加键） */
    static void replace(StubServer.Region g, String listKey, String id, Object item) {
        for (JsonNode n : g.arr(listKey)) {
            if (n.path("id").asText().equals(id)) {
                ((com.fasterxml.jackson.databind.node.ObjectNode) n).setAll(
                        (com.fasterxml.jackson.databind.node.ObjectNode) MAPPER.valueToTree(item));
            }
        }
    }
}
