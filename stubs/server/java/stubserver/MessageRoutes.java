package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.DirectMessageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.model.NewsDetailModel;
import com.hj.education.model.NewsModel;
import com.hj.education.model.NewsTypeModel;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.model.UserModel;
import com.hj.education.model.VideoDetailModel;
import com.hj.education.model.VideoModel;
import com.hj.education.model.VideoTypeModel;

import java.nio.charset.StandardCharsets;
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
import static stubserver.StubServer.page;

/**
 * 应用服务器替身（stand-in for the app's server）的接口：通讯录、私信、通知公告、新闻、在线视频。
 * 种子里的 notices/news 是 NewsDetail 的键，加上替身用的 readBy（已读的用户 id）；noticeComments 是
 * NoticeReply 的键；messages 是 MessageInfo 的键（FSID 发给 JSID）；videos 多一个 typeId。
 */
class MessageRoutes {

    static final SimpleDateFormat SDF1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    static void register(StubServer s) {
        // ==== 通讯录：status 1 老师，0 学生；bjid 一个班的学生 ====
        s.route("GET /api/Contacts/ status", r -> {
            UserModel.UserDetail d = r.user().detail;
            ClazzContactModel m = new ClazzContactModel();
            m.contact = new ClazzContactModel.Contact();
            if ("1".equals(r.p("status"))) {
                m.contact.teacherList = AccountRoutes.items(r.region, "teachers", "schoolId", d.schoolInfo.schoolId, TeacherModel.TeacherInfo.class);
            } else {
                m.contact.studentList = students(r.region, clazzIds(d));
            }
            return ok(m);
        });
        s.route("GET /api/Contacts/ bjid", r -> {
            if (!clazzIds(r.user().detail).contains(r.p("bjid"))) {
                return fail(new ClazzContactModel(), "没有这个班级的通讯录");
            }
            ClazzContactModel m = new ClazzContactModel();
            m.contact = new ClazzContactModel.Contact();
            m.contact.studentList = AccountRoutes.items(r.region, "students", "clazzId", r.p("bjid"), StudentModel.StudentInfo.class);
            return ok(m);
        });
        // 老师任教的班级（群发选学生）
        s.route("POST /api/GradeClassStu/GetClasses/", r -> {
            ClazzModel m = new ClazzModel();
            m.clazzList = r.user().detail.clazzInfoList;
            return ok(m);
        });

        // ==== 私信 ====
        // 会话列表：每个对方一行，只留最新的一条，新的在前
        s.route("GET /api/PrivateMessageV2/GetSessionList/ pageindex", r -> {
            String me = r.user().detail.userInfo.id;
            Map<String, MessageDetailModel.MessageDetail> sessions = new LinkedHashMap<>();
            List<MessageDetailModel.MessageInfo> all = r.region.list("messages", MessageDetailModel.MessageInfo.class);
            for (int i = all.size() - 1; i >= 0; i--) {
                MessageDetailModel.MessageInfo info = all.get(i);
                String other = me.equals(info.fromUserId) ? info.toUserId : me.equals(info.toUserId) ? info.fromUserId : null;
                if (other != null && !sessions.containsKey(other)) {
                    sessions.put(other, detail(r.region, info));
                }
            }
            return messages(new ArrayList<>(sessions.values()), r);
        });
        // 和一个人的聊天：第 1 页是最新的 pageSize 条，按时间先后排
        s.route("GET /api/PrivateMessageV2/GetSession/ user", r -> {
            String me = r.user().detail.userInfo.id;
            String other = r.p("user");
            List<MessageDetailModel.MessageDetail> chat = new ArrayList<>();
            for (MessageDetailModel.MessageInfo info : r.region.list("messages", MessageDetailModel.MessageInfo.class)) {
                if (me.equals(info.fromUserId) && other.equals(info.toUserId) || other.equals(info.fromUserId) && me.equals(info.toUserId)) {
                    chat.add(0, detail(r.region, info));
                }
            }
            DirectMessageModel m = messages(chat, r);
            Collections.reverse(m.directMessage.messageList);
            return m;
        });
        // 发私信：area（班级、年级或学校 id）发给其中的学生，否则 user 是逗号分隔的用户 id；有图片时只发图片
        s.route("POST /api/PrivateMessageV2/PostMessage/", r -> {
            String me = r.user().detail.userInfo.id;
            List<String> to = new ArrayList<>();
            if (r.p("area") != null) {
                for (StudentModel.StudentInfo st : students(r.region, areaClazzIds(r.region, r.p("area")))) {
                    to.add(st.userId);
                }
            } else if (r.p("user") != null) {
                for (String id : r.p("user").split(",")) {
                    if (!id.trim().isEmpty()) {
                        to.add(id.trim());
                    }
                }
            }
            if (to.isEmpty()) {
                return fail(new DataModel(), "请选择接收人");
            }
            String photo = r.p("photo");
            if ((photo == null || photo.isEmpty()) && (r.p("content") == null || r.p("content").isEmpty())) {
                return fail(new DataModel(), "请输入内容");
            }
            for (String id : to) {
                MessageDetailModel.MessageInfo info = new MessageDetailModel.MessageInfo();
                info.id = r.server.nextId();
                info.fromUserId = me;
                info.toUserId = id;
                info.MessageType = photo == null || photo.isEmpty() ? 1 : 2;
                info.content = r.p("content");
                info.imagePath = photo;
                info.sendDate = SDF1.format(new Date());
                info.sourceType = r.p("clientType");
                r.region.add("messages", info);
            }
            return ok(new DataModel(), "发送成功");
        });
        s.route("POST /api/PrivateMessageV2/Delete/ message_id", r -> {
            String me = r.user().detail.userInfo.id;
            ArrayNode all = r.region.arr("messages");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).path("ID").asText().equals(r.p("message_id"))) {
                    if (!me.equals(all.get(i).path("FSID").asText())) {
                        return fail(new DataModel(), "只能删除自己发的私信");
                    }
                    all.remove(i);
                    return ok(new DataModel(), "删除成功");
                }
            }
            return fail(new DataModel(), "私信不存在");
        });

        // ==== 通知公告和新闻（同一组接口：type 2 通知，1 新闻，zxtype 新闻类别）====
        s.route("GET /api/NoticeList/", r -> {
            r.user();
            NewsTypeModel m = new NewsTypeModel();
            m.newsTypeList = r.region.list("newsTypes", NewsTypeModel.NewsType.class);
            return ok(m);
        });
        s.route("GET /api/NoticeList/ type", r -> {
            UserModel.UserDetail d = r.user().detail;
            boolean notice = "2".equals(r.p("type"));
            List<NewsModel.NewsDetail> all = new ArrayList<>();
            for (JsonNode n : r.region.arr(notice ? "notices" : "news")) {
                boolean shown = notice ? n.path("FBID").isMissingNode() || audience(r.region, d).contains(n.path("FBID").asText())
                        : n.path("ZYFL").asText().equals(r.p("zxtype"));
                if (shown) {
                    all.add(news(n, d));
                }
            }
            int size = r.i(10, "pagesize");
            NewsModel m = new NewsModel();
            m.news = new NewsModel.News();
            m.news.totalCount = all.size();
            m.news.totalPage = String.valueOf(StubServer.totalPage(all.size(), size));
            m.news.page = String.valueOf(r.i(1, "page"));
            m.news.pageSize = String.valueOf(size);
            m.news.newsDetailList = page(all, r.i(1, "page"), size);
            return ok(m);
        });
        s.route("GET /api/NoticeDetail/ noticeId", r -> {
            UserModel.UserDetail d = r.user().detail;
            JsonNode n = item(r.region, r.p("noticeId"));
            NewsDetailModel m = new NewsDetailModel();
            if (n == null) {
                return fail(m, "内容不存在或已删除");
            }
            m.newsDetail = news(n, d);
            return ok(m);
        });
        // 标为已读
        s.route("POST /api/NoticeDetail/ noticeId", r -> {
            String me = r.user().detail.userInfo.id;
            JsonNode n = item(r.region, r.p("noticeId"));
            if (n == null) {
                return fail(new DataModel(), "内容不存在或已删除");
            }
            ArrayNode readBy = n.has("readBy") ? (ArrayNode) n.get("readBy") : ((ObjectNode) n).putArray("readBy");
            readBy.add(me);
            return ok(new DataModel(), "已标为已读");
        });
        // 附件文件
        s.route("GET /Attachment/ id", r -> {
            for (JsonNode n : r.region.arr("notices")) {
                for (JsonNode a : n.path("AttachList")) {
                    if (a.path("Id").asText().equals(r.p("id"))) {
                        return new StubServer.Raw("application/octet-stream", a.path("body").asText().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            return null;
        });
        // 评论：新的在前；touser 0 表示直接评论通知
        s.route("GET /api/NoticeComment/GetCommentList/ noticeid", r -> {
            r.user();
            List<NoticeReplyModel.NoticeReply> all = new ArrayList<>();
            for (JsonNode n : r.region.arr("noticeComments")) {
                if (n.path("RelateId").asText().equals(r.p("noticeid"))) {
                    all.add(0, MAPPER.convertValue(n, NoticeReplyModel.NoticeReply.class));
                }
            }
            NoticeReplyModel m = new NoticeReplyModel();
            m.footPrintList = page(all, r.i(1, "page"), r.i(10, "pageSize"));
            return ok(m);
        });
        s.route("POST /api/NoticeComment/PostComment/ noticeId content", r -> {
            UserModel.UserInfo u = r.user().detail.userInfo;
            if (item(r.region, r.p("noticeId")) == null) {
                return fail(new DataModel(), "通知不存在或已删除");
            }
            NoticeReplyModel.NoticeReply c = new NoticeReplyModel.NoticeReply();
            c.id = r.server.nextId();
            c.RelateId = r.i("noticeId", 0);
            c.UserId = Integer.parseInt(u.id);
            c.UserName = u.name;
            c.UserPhoto = u.userPhoto;
            c.Content = r.p("content");
            c.Time = SDF1.format(new Date());
            c.Status = 1;
            int to = r.i("touser", 0);
            if (to != 0) {
                c.ToUserId = String.valueOf(to);
                c.ToUserName = user(r.region, c.ToUserId).name;
            }
            r.region.add("noticeComments", c);
            return ok(new DataModel(), "评论成功");
        });
        // 发布通知：fbid 是学校、年级或班级 id
        s.route("POST /api/NoticeApp/PostNotice/ title", r -> {
            UserModel.UserDetail d = r.user().detail;
            if (d.userInfo.managerType < 0) {
                return fail(new DataModel(), "只有管理员可以发布通知");
            }
            if (r.p("title") == null || r.p("title").trim().isEmpty()) {
                return fail(new DataModel(), "请输入标题");
            }
            if (r.p("fbid") == null || areaClazzIds(r.region, r.p("fbid")).isEmpty()) {
                return fail(new DataModel(), "无效的发布范围");
            }
            NewsModel.NewsDetail n = new NewsModel.NewsDetail();
            n.id = r.server.nextId();
            n.createUserId = Integer.parseInt(d.userInfo.id);
            n.newsName = r.p("title");
            n.newsIntro = r.p("content");
            String photo = r.p("photo");
            if (photo != null && !photo.isEmpty()) {
                n.newsImg = photo.split(",")[0];
                for (String p : photo.split(",")) {
                    n.newsIntro = (n.newsIntro == null ? "" : n.newsIntro) + "<p><img src=\"" + p + "\"/></p>";
                }
            }
            n.submitDate = SDF2.format(new Date());
            n.publishDate = n.submitDate;
            n.isPublish = 1;
            n.pulishAreaId = r.p("fbid");
            r.region.arr("notices").insert(0, MAPPER.valueToTree(n));
            return ok(new DataModel(), "发布成功");
        });
        s.route("POST /UploadAPI/GongGongXinxi.aspx/", AccountRoutes::upload);

        // ==== 在线视频 ====
        s.route("GET /api/EduOnlineList/ pagesize page", r -> {
            r.user();
            List<VideoModel.VideoDetail> all = new ArrayList<>();
            for (JsonNode n : r.region.arr("videos")) {
                if (r.p("V_type") == null || n.path("typeId").asText().equals(r.p("V_type"))) {
                    all.add(MAPPER.convertValue(n, VideoModel.VideoDetail.class));
                }
            }
            VideoModel m = new VideoModel();
            m.video = new VideoModel.Video();
            m.video.videoDetailList = page(all, r.i(1, "page"), r.i(10, "pagesize"));
            return ok(m);
        });
        s.route("GET /api/EduOnlineList/", r -> {
            r.user();
            VideoTypeModel m = new VideoTypeModel();
            m.videoTypeList = r.region.list("videoTypes", VideoTypeModel.VideoType.class);
            return ok(m);
        });
        // 难题详情（ClassRoutes）用同一路径和参数：不是视频的 id 交给它（多写一个参数名，这个先试）
        s.route("GET /api/EduOnlineDetail/ infoId access_token", r -> {
            r.user();
            VideoDetailModel m = new VideoDetailModel();
            JsonNode n = AccountRoutes.find(r.region.arr("videos"), "id", r.p("infoId"));
            if (n == null) {
                return null;
            }
            // 看一次点击数加一
            ((ObjectNode) n).put("count", String.valueOf(n.path("count").asInt() + 1));
            m.videoDetail = MAPPER.convertValue(n, VideoModel.VideoDetail.class);
            return ok(m);
        });
    }

    /** 用户能看的通讯录班级：老师任教的班，学生自己的班 */
    static Set<String> clazzIds(UserModel.UserDetail d) {
        Set<String> out = new LinkedHashSet<>();
        if (d.clazzInfoList != null) {
            for (ClazzModel.ClazzInfo c : d.clazzInfoList) {
                out.add(c.clazzId);
            }
        }
        if (d.studentInfo != null) {
            out.add(d.studentInfo.clazzId);
        }
        return out;
    }

    /** 通知的发布范围里与用户相关的 id：学校、用户的年级和班级 */
    static Set<String> audience(StubServer.Region g, UserModel.UserDetail d) {
        Set<String> out = clazzIds(d);
        for (String c : new ArrayList<>(out)) {
            out.add(AccountRoutes.find(g.arr("clazzes"), "clazzId", c).path("njid").asText());
        }
        out.add(d.schoolInfo.schoolId);
        return out;
    }

    /** 班级、年级或学校 id 所含的班级 */
    static Set<String> areaClazzIds(StubServer.Region g, String area) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonNode c : g.arr("clazzes")) {
            String njid = c.path("njid").asText();
            if (area.equals(c.path("clazzId").asText()) || area.equals(njid)
                    || AccountRoutes.find(g.arr("grades"), "gradeId", njid, "dwid", area) != null) {
                out.add(c.path("clazzId").asText());
            }
        }
        return out;
    }

    static List<StudentModel.StudentInfo> students(StubServer.Region g, Set<String> clazzIds) {
        List<StudentModel.StudentInfo> out = new ArrayList<>();
        for (StudentModel.StudentInfo st : g.list("students", StudentModel.StudentInfo.class)) {
            if (clazzIds.contains(st.clazzId)) {
                out.add(st);
            }
        }
        return out;
    }

    /** 用户 id → UserInfo：账号里的，或种子的老师（userType 3）、学生（1） */
    static UserModel.UserInfo user(StubServer.Region g, String id) {
        for (StubServer.Account a : g.accounts) {
            if (a.detail.userInfo.id.equals(id)) {
                return a.detail.userInfo;
            }
        }
        UserModel.UserInfo u = new UserModel.UserInfo();
        u.id = id;
        JsonNode t = AccountRoutes.find(g.arr("teachers"), "id", id);
        JsonNode st = AccountRoutes.find(g.arr("students"), "userId", id);
        JsonNode n = t != null ? t : st;
        u.userType = t != null ? 3 : 1;
        u.name = n == null ? id : n.path("name").asText();
        u.userPhoto = n == null ? null : n.path("userPhoto").asText(null);
        return u;
    }

    static MessageDetailModel.MessageDetail detail(StubServer.Region g, MessageDetailModel.MessageInfo info) {
        MessageDetailModel.MessageDetail d = new MessageDetailModel.MessageDetail();
        d.messageInfo = info;
        d.author = user(g, info.fromUserId);
        d.receiver = user(g, info.toUserId);
        return d;
    }

    static DirectMessageModel messages(List<MessageDetailModel.MessageDetail> all, StubServer.Req r) {
        DirectMessageModel m = new DirectMessageModel();
        m.directMessage = new DirectMessageModel.DirectMessage();
        m.directMessage.messageList = page(all, r.i(1, "pageindex"), r.i(10, "pageSize"));
        return ok(m);
    }

    /** 通知或新闻 id 对应的那一项 */
    static JsonNode item(StubServer.Region g, String id) {
        JsonNode n = AccountRoutes.find(g.arr("notices"), "ID", id);
        return n != null ? n : AccountRoutes.find(g.arr("news"), "ID", id);
    }

    /** 种子里的一项 → NewsDetail，ReadStatus 按这个用户是否读过 */
    static NewsModel.NewsDetail news(JsonNode n, UserModel.UserDetail d) {
        NewsModel.NewsDetail out = MAPPER.convertValue(n, NewsModel.NewsDetail.class);
        for (JsonNode id : n.path("readBy")) {
            if (id.asText().equals(d.userInfo.id)) {
                out.ReadStatus = 1;
            }
        }
        return out;
    }
}
