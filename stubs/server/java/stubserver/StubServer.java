package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.model.UserModel;
import com.hj.education.model.base.BaseModel;
import com.hj.education.service.UserService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 应用服务器的替身（stand-in for the app's server, which can't be had）。
 * 一个本机 HTTP 服务：应用经 JVM 代理设置（http.proxyHost/http.proxyPort）把请求发到这里，
 * 请求行带绝对 URI，Host 头保留代码里的主机名。按 Host 区分两个地区：
 * service.example = HN，region-one.service.example = SC，lookup.service.example:8090 = 地区查询。
 * 回答用应用自己的 model 类和 UserService.objectMapper 写出，数据来自 stubserver/seed.json。
 *
 * 加一个接口：在 AccountRoutes 等类（或新的类，在构造函数里加一行 Xxx.register(this)）里写
 * s.route("GET /api/Xxx/ someParam", r -> ok(model))；路径相同的多个接口按参数名区分，参数多的先试。
 * r.user() 取 token 对应的账号（不认识时回答 Status -1），r.region 是按 Host 选的地区数据，
 * r.region.list/obj/add 按 model 类读写种子里的一组数据，page/totalPage 分页。
 */
public class StubServer {

    public static final ObjectMapper MAPPER = UserService.objectMapper;
    public static final String HN = "HN";
    public static final String SC = "SC";

    /** 一个接口：返回 model 对象（写成 JSON），或 byte[]/Raw 原样写出 */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 原样写出的回答 */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** token 不认识：回答 Status -1（isNeedLoginAgain） */
    public static class NeedLogin extends Exception {
    }

    private static class Route {
        String[] names;
        Handler handler;
    }

    /** 一个账号（种子里 accounts 的一项）：detail 按 model 的键读写 */
    public static class Account {
        public String account;
        public String password;
        public UserModel.UserDetail detail;
    }

    /** 一个地区的数据：种子里该地区的对象（可改的 JSON 树）、账号、token */
    public static class Region {
        public final String name;
        public final ObjectNode data;
        public final List<Account> accounts = new ArrayList<>();
        public final Map<String, Account> tokens = new HashMap<>();
        /** 接口在服务器的锁里改数据；测试从别的线程读时也拿这把锁 */
        private final Object lock;

        Region(String name, ObjectNode data, Object lock) throws IOException {
            this.name = name;
            this.data = data;
            this.lock = lock;
            for (JsonNode n : arr("accounts")) {
                accounts.add(MAPPER.treeToValue(n, Account.class));
            }
        }

        public String areaName() {
            return data.path("areaName").asText();
        }

        public ArrayNode arr(String key) {
            JsonNode n = data.get(key);
            return n instanceof ArrayNode ? (ArrayNode) n : data.putArray(key);
        }

        /** 种子/已存的一组数据，按 model 类读出 */
        public <T> List<T> list(String key, Class<T> type) {
            synchronized (lock) {
                List<T> out = new ArrayList<>();
                for (JsonNode n : arr(key)) {
                    out.add(MAPPER.convertValue(n, type));
                }
                return out;
            }
        }

        public <T> T obj(String key, Class<T> type) {
            synchronized (lock) {
                JsonNode n = data.get(key);
                return n == null ? null : MAPPER.convertValue(n, type);
            }
        }

        /** 存一项（model 对象或 Map），按 model 的键 */
        public void add(String key, Object item) {
            arr(key).add(MAPPER.valueToTree(item));
        }

        public Account account(String name) {
            for (Account a : accounts) {
                if (a.account.equals(name)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** 一个请求：参数合并了 query、表单字段和 multipart 的文字部分 */
    public static class Req {
        public String method;
        public String path;
        public String host;
        public Region region;
        public StubServer server;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 第一个出现的参数（接口间分页参数名不一：page/pageindex，pageSize/pagesize） */
        public int i(int def, String... names) {
            for (String n : names) {
                if (params.containsKey(n)) {
                    return i(n, def);
                }
            }
            return def;
        }

        /** access_token 对应的账号；不认识则整个请求回答“需要重新登录” */
        public Account user() throws NeedLogin {
            Account a = region.tokens.get(String.valueOf(p("access_token")));
            if (a == null) {
                throw new NeedLogin();
            }
            return a;
        }
    }

    private static StubServer sInstance;

    private final HttpServer http;
    private final Map<String, List<Route>> routes = new HashMap<>();
    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** 短信网关会发给用户的验证码：账号 → 码 */
    private final Map<String, String> codes = new HashMap<>();
    /** 收到的请求："METHOD host path {params}" */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private byte[] placeholder;
    private String updateXml;
    private int nextId;

    /** 每个 JVM 一个；第一次调用时启动 */
    public static synchronized StubServer get() throws IOException {
        if (sInstance == null) {
            sInstance = new StubServer();
        }
        return sInstance;
    }

    private StubServer() throws IOException {
        AccountRoutes.register(this);
        ClassRoutes.register(this);
        MessageRoutes.register(this);
        ShopRoutes.register(this);
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 让应用的 HTTP 请求都走这个服务 */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** 重新读种子，清掉上传、token、验证码和请求记录 */
    public synchronized void reset() throws IOException {
        JsonNode seed = MAPPER.readTree(resource("seed.json"));
        regions.clear();
        for (String name : new String[]{HN, SC}) {
            regions.put(name, new Region(name, (ObjectNode) seed.get(name), this));
        }
        placeholder = resource("placeholder.png");
        updateXml = new String(resource("update.xml"), StandardCharsets.UTF_8);
        uploads.clear();
        codes.clear();
        log.clear();
        nextId = 1000;
    }

    // ---- 给测试和接口用的 ----

    public Region region(String name) {
        return regions.get(name);
    }

    public Iterable<Region> regions() {
        return regions.values();
    }

    public synchronized String verifyCode(String account) {
        return codes.get(account);
    }

    synchronized void putCode(String account, String code) {
        codes.put(account, code);
    }

    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** 存一个上传的文件，回答它的路径（之后 GET 这个路径返回原文件） */
    public synchronized String storeUpload(byte[] bytes, String extension) {
        String ext = extension == null || extension.isEmpty() ? "jpg" : extension.replace(".", "");
        String path = "/uploads/" + nextId() + "." + ext;
        uploads.put(path, bytes);
        return path;
    }

    public synchronized void setUpdateXml(String xml) {
        updateXml = xml;
    }

    public synchronized String updateXml() {
        return updateXml;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** 登录成功时发一个 token */
    public synchronized String newToken(Region region, Account account) {
        String token = region.name + "-" + account.account + "-" + nextId();
        region.tokens.put(token, account);
        return token;
    }

    /** 登记一个接口。spec = "METHOD /path/ [区分用的参数名...]" */
    public void route(String spec, Handler handler) {
        String[] parts = spec.trim().split("\\s+");
        Route r = new Route();
        r.names = new String[parts.length - 2];
        System.arraycopy(parts, 2, r.names, 0, r.names.length);
        r.handler = handler;
        String key = key(parts[0], parts[1]);
        List<Route> list = routes.get(key);
        if (list == null) {
            routes.put(key, list = new ArrayList<>());
        }
        list.add(r);
        // 参数名多的先试
        Collections.sort(list, (a, b) -> b.names.length - a.names.length);
    }

    // ---- 回答的公共部分 ----

    public static <T extends BaseModel> T ok(T model, String message) {
        model.status = BaseModel.STATUS_SUCCESS;
        model.responseMessage = message;
        return model;
    }

    public static <T extends BaseModel> T ok(T model) {
        return ok(model, "成功");
    }

    public static <T extends BaseModel> T fail(T model, String message) {
        model.status = BaseModel.STATUS_FAIL;
        model.responseMessage = message;
        return model;
    }

    public static BaseModel fail(String message) {
        return fail(new BaseModel(), message);
    }

    /** 1 起的页码 */
    public static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public static int totalPage(int count, int pageSize) {
        return pageSize <= 0 ? 1 : (count + pageSize - 1) / pageSize;
    }

    // ---- HTTP ----

    private static String key(String method, String path) {
        String p = path.toLowerCase();
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return method.toUpperCase() + " " + p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            log.add(r.method + " " + r.host + " " + r.path + " " + r.params);
            Object answer = answer(r);
            if (answer == null) {
                System.err.println("stubserver: no route for " + r.method + " " + r.host + r.path + " " + r.params.keySet());
                write(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                write(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                write(ex, 200, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(answer));
            }
        } catch (Exception e) {
            e.printStackTrace();
            write(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(Req r) throws Exception {
        List<Route> list = routes.get(key(r.method, r.path));
        if (list != null) {
            for (Route route : list) {
                boolean all = true;
                for (String n : route.names) {
                    all &= r.params.containsKey(n);
                }
                if (all) {
                    synchronized (this) {
                        try {
                            // null：不是这个接口的数据（同一路径、同样参数的接口共用时），试下一个
                            Object out = route.handler.handle(r);
                            if (out != null) {
                                return out;
                            }
                        } catch (NeedLogin e) {
                            BaseModel m = new BaseModel();
                            m.status = BaseModel.STATUS_NEED_LOGIN_AGAIN;
                            m.responseMessage = "登录已过期，请重新登录";
                            return m;
                        }
                    }
                }
            }
        }
        if ("GET".equals(r.method)) {
            synchronized (this) {
                if (uploads.containsKey(r.path)) {
                    return new Raw(imageType(r.path), uploads.get(r.path));
                }
                if (r.path.endsWith("/update/update.xml")) {
                    return new Raw("text/xml; charset=UTF-8", updateXml.getBytes(StandardCharsets.UTF_8));
                }
                // Every other image path gets the same placeholder bytes labelled image/png,
                // whatever its extension, where a real server would return the stored image or an
                // error.
                if (r.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)$")) {
                    return new Raw("image/png", placeholder);
                }
            }
        }
        return null;
    }

    private static String imageType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.server = this;
        r.method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        r.path = uri.getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = uri.getHost();
        }
        r.host = host == null ? "" : host.toLowerCase().replaceAll(":\\d+$", "");
        // Any Host other than region-one.service.example, including the lookup host, gets the HN
        // data. A real server would answer only for its own host.
        r.region = regions.get(r.host.equals("region-one.service.example") ? SC : HN);
        parseForm(uri.getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> out) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data：有 filename 的部分进 files，其余进 params */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // 跳过 \r\n
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // 去掉 \r\n
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    r.files.put(name, content);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] resource(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) {
            throw new IOException("missing resource stubserver/" + name);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }
}
