/*
 * Stand-in for the servers the app talks to, which can't be had here: the main API (Api.BASE_URL,
 * appAPI/...), the member API (CommeApi.BASE_URL, member/... and public/config), the article pages
 * (appAPI/news-detail-news_id-<id>.html), the web pages the app opens on fixed hosts (agreements,
 * H5 channels, the report site), the files the data names (files/<name>) and the tracker's
 * statistics endpoints. One process on a loopback port. It answers from the sample data in
 * stubs/server/data and from what clients send: lists paged and filtered, details by id, the
 * 24-hour hot list ranked by views, morning/evening posts assembled from their groups, users
 * registered and logged in (passwords arrive RSA-encrypted with the key public/config hands out),
 * third-party identities bound to phones, tokens checked (code 4001 when unknown), comments,
 * replies, likes of news and of comments, collections, reading history, followed accounts,
 * profiles, avatars, feedback, shares, watch scores and frozen accounts stored per user,
 * statistics uploads decrypted with its SM2 key. Paths in the data that start with "/" are
 * resolved against the server's own address when it starts.
 * Run on its own: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=gzrb.stub.StubServer -Dgzrb.stub.port=18480
 */
package gzrb.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jaydenxiao.common.security.sm2.KeyConstant;
import com.jaydenxiao.common.security.sm2.SM2Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

public final class StubServer {
    public static final int OK = 2000;
    public static final int NOT_LOGGED_IN = 4001;
    private static final int PAGE_SIZE = 10;
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final HttpServer http;
    private final Path data;
    private final Gson gson = new Gson();
    private final JsonArray channels;
    private final JsonArray news;
    private final JsonObject config;
    private final JsonArray accounts;
    private final JsonArray politicians;
    private final JsonArray specials;
    private final JsonArray albums;
    private final KeyPair rsa;
    private final Map<String, String> sm2;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> openids = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> commentLikes = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Set<String>> history = new HashMap<>();
    private final Map<String, List<String>> shares = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, String> myChannels = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> devices = new ArrayList<>();
    private final List<JsonObject> statistics = Collections.synchronizedList(new ArrayList<JsonObject>());
    private String adsKey = "ads";

    private StubServer(int port, Path data) throws Exception {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        channels = load("channels.json").getAsJsonArray();
        news = load("news.json").getAsJsonArray();
        config = load("config.json").getAsJsonObject();
        accounts = load("tianyan.json").getAsJsonArray();
        politicians = load("politicians.json").getAsJsonArray();
        specials = load("specials.json").getAsJsonArray();
        albums = load("albums.json").getAsJsonArray();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
        sm2 = SM2Utils.createKeyPair();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given loopback port (0 for a free one), with the data in stubs/server/data. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port, Paths.get(System.getProperty("gzrb.stub.data", "stubs/server/data")));
    }

    private static StubServer shared;

    /**
     * The one server that tests and StartApp share, on the port named by gzrb.stub.port (the build
     * sets it, with the base URLs pointing there) or a free one, with the app's settings pointed at it.
     */
    public static synchronized StubServer shared() throws Exception {
        if (shared == null) {
            shared = start(Integer.getInteger("gzrb.stub.port", 0));
            shared.pointAppHere();
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(Integer.getInteger("gzrb.stub.port", 0));
        System.out.println("stand-in server on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app's base URLs and fixed page hosts (system properties, README) here. */
    public void pointAppHere() {
        System.setProperty("gzrb.api.base", baseUrl());
        System.setProperty("gzrb.comme.base", baseUrl() + "api/");
        System.setProperty("gzrb.news.base", baseUrl());
        System.setProperty("gzrb.stats.upload", baseUrl() + "statistic/v2/statisticNews");
        System.setProperty("gzrb.stats.publickey", baseUrl() + "statistic/publicKey");
        for (String host : new String[]{"newsapp", "portal", "apinews", "newsapi", "apiexample"}) {
            System.setProperty("gzrb." + host + ".base", baseUrl());
        }
        System.setProperty("gzrb.12388.base", baseUrl() + "12388/");
        System.setProperty("gzrb.ccdi.base", baseUrl() + "ccdi/");
        System.setProperty("gzrb.tianqi.base", baseUrl());
    }

    /** The statistics uploads received, decrypted. */
    public List<JsonObject> statistics() {
        return new ArrayList<>(statistics);
    }

    /** Switches the start-up campaign between the data's image ads ("ads") and video ads ("video_ads"). */
    public synchronized void useAds(String key) {
        adsKey = key;
    }

    /** Replaces a setting of the data's config.json (the theme, the version, the report site), as the server's operators would. */
    public synchronized void configure(String key, String json) {
        config.add(key, absolute(JsonParser.parseString(json)));
    }

    /** The feedback received, as sent. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The news ids a registered user reported as shared. */
    public synchronized List<String> shares(String mobile) {
        return new ArrayList<>(shares.getOrDefault(str(users.get(mobile), "uid"), Collections.<String>emptyList()));
    }

    private JsonElement load(String name) throws IOException {
        return absolute(JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8)));
    }

    /** Resolves the data's site-relative paths ("/files/...", "/appAPI/...") against this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        }
        return e;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = readBody(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(body));
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        String path = exchange.getRequestURI().getPath().substring(1);
        Object reply;
        try {
            synchronized (this) {
                reply = type != null && type.startsWith("multipart/form-data") ? upload(path, token, raw, type) : route(path, params, token, body);
            }
        } catch (NotLoggedIn e) {
            reply = result(NOT_LOGGED_IN, "请先登录", null);
        } catch (Exception e) {
            reply = result(5000, String.valueOf(e.getMessage()), null);
        }
        if (reply == null) {
            System.err.println("stand-in 404: " + exchange.getRequestURI());
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (reply instanceof byte[]) {
            byte[] bytes = (byte[]) reply;
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only a single range of the form bytes=a-b or bytes=a- is honoured; any other Range
            // header, such as bytes=-500 or several ranges, gets the whole file with 200. A start
            // past the end is clamped to the last byte, where HTTP servers answer 416: bytes=150-
            // on a 100-byte file gives from = min(150, 99) = 99 and to = 99, so a 206 with byte 99
            // alone and Content-Range bytes 99-99/100.
            if (range != null && range.matches("bytes=\\d+-\\d*") && bytes.length > 0) {
                // A range of the file, as file servers answer downloaders and players.
                String[] ends = range.substring(6).split("-", -1);
                int from = Math.min(Integer.parseInt(ends[0]), bytes.length - 1);
                int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                send(exchange, 206, contentType(path), Arrays.copyOfRange(bytes, from, to + 1));
            } else {
                send(exchange, 200, contentType(path), bytes);
            }
        } else if (reply instanceof String) {
            // Every string reply goes out as text/html, including files read from data/pages
            // whatever their extension, where a web server would type a .css or .js file by its
            // extension.
            send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String token, String body) throws Exception {
        if (path.startsWith("appAPI/news-detail-news_id-")) {
            JsonObject item = item(path.replaceAll(".*news_id-(\\w+)\\.html", "$1"));
            return item == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + str(item, "news_title")
                    + "</title></head><body><h2>" + str(item, "news_title") + "</h2>" + str(item, "content") + "</body></html>";
        }
        if (path.startsWith("files/") || path.startsWith("avatars/")) {
            return file(path);
        }
        String op = "appAPI/index.php".equals(path) ? p.get("act") + "/" + p.get("op") : path;
        switch (op) {
            case "appAPI/nav-list.html":
                return ok(channelInfo(p.get("cate_id")));
            case "appAPI/nav-mylist.html":
                return ok(myChannelInfo(token));
            case "appAPI/nav-uplist.html":
                myChannels.put(user(token), p.get("navs"));
                return ok(p.get("navs"));
            case "news/getCatePageList":
                return p.containsKey("page") ? ok(page(matching("cate_id", p.get("cate_id")), p)) : ok(newsInfo(p.get("cate_id"), p));
            case "album/package":
                return ok(audioInfo(p.get("cate_id")));
            case "news/getBusinessInvList":
                return ok(businessInfo(p.get("cate_id"), p));
            case "television/getList":
                return ok(newsInfo(p.get("cate_id"), p));
            case "appAPI/news-getCatePage.html":
                return ok(accountsChannel(p.get("cate_id"), token));
            case "news/getList":
                return ok(page("1".equals(p.get("type")) ? followedNews(token) : matching("cate_id", p.get("cate_id")), p));
            case "appAPI/news-getList.html":
            case "album/getRadioList":
                return ok(page(matching("cate_id", p.get("cate_id")), p));
            case "album/getAudioList":
                return ok(page(matching("album_id", p.get("album_id")), p));
            case "appAPI/live-getCatePage.html":
                JsonObject live = new JsonObject();
                live.add("hdp", new JsonArray());
                live.add("list", page(lives(), Collections.<String, String>emptyMap()));
                return ok(live);
            case "appAPI/live-getList.html":
                return ok(page(lives(), p));
            case "news/getSpecialNewsList":
                return ok(page(matching("special_id", p.get("special_ids")), p));
            case "news/getLike":
                return ok(related(p.get("news_id")));
            case "news/get_news_info":
                return detail(p.get("news_id"), token);
            case "special_column/index":
                return hot24(p.get("special_column_id"));
            case "morning_evening_news/getMeNewsList":
                return morningPost(p.get("me_news_id"));
            case "appAPI/search-post.html":
                return ok(search(p));
            case "appAPI/search-hot.html":
                return ok(config.get("search_hot"));
            case "appAPI/search-lenovo.html":
                JsonArray titles = new JsonArray();
                for (JsonObject item : titled(p.get("kw"))) {
                    titles.add(str(item, "news_title"));
                }
                return ok(titles);
            case "comment/getlist":
                return ok(commentPage(p.get("news_id"), p, token));
            case "comment/reply_list":
                return replyPage(p, token);
            case "comment/post":
                return comment(p, token);
            case "appAPI/comment-delete.html":
                return deleteComment(p.get("id"), token);
            case "member/get_member_comment":
                return ok(memberComments(p, token));
            case "like/post_like":
            case "like/off_like":
                boolean on = "like/post_like".equals(op);
                return "2".equals(p.get("type")) ? toggle(commentLikes, p.get("nc_id"), token, on) : toggle(likes, p.get("news_id"), token, on);
            case "like/add_collection":
                return toggle(collections, p.get("news_id"), token, true);
            case "like/off_collection":
                return toggle(collections, p.get("news_id"), token, false);
            case "member/get_collect_list":
                return ok(collected(token, p));
            case "member/delcollect":
                Set<String> mine = collections.getOrDefault(user(token), new LinkedHashSet<String>());
                for (String id : p.getOrDefault("id", "").split(",")) {
                    mine.remove(id);
                }
                return result(OK, "删除成功", mine.size());
            case "member/bin_device":
                devices.add(p.get("device_id"));
                return ok(devices.size());
            case "member/member_news_list":
                return ok(historyPage(token, p));
            case "member/delhistory":
                history.remove(user(token));
                return result(OK, "清除成功", 0);
            case "member/add_share":
                List<String> shared = shares.computeIfAbsent(user(token), k -> new ArrayList<String>());
                shared.add(p.get("news_id"));
                return result(OK, "分享成功", shared.size());
            case "score/add_video_score":
                String uid = user(token);
                scores.put(uid, scores.getOrDefault(uid, 0) + 1);
                JsonObject score = new JsonObject();
                score.addProperty("news_id", p.get("news_id"));
                score.addProperty("type", p.get("type"));
                score.addProperty("score", scores.get(uid));
                return ok(score);
            case "feedback/post_feedback":
                JsonObject entry = new JsonObject();
                for (String key : new String[]{"nc_id", "nickname", "content", "mobile"}) {
                    entry.addProperty(key, p.get(key));
                }
                if (token != null && tokens.containsKey(token)) {
                    entry.addProperty("uid", user(token));
                }
                feedback.add(entry);
                return result(OK, "提交成功", feedback.size());
            case "tyhao/getTyhaoList":
                return ok(accountList(p, token));
            case "tyhao/getTyhaoHomeData":
                return ok(account(byKey(accounts, "tyh_id", p.get("tyh_id")), token));
            case "tyhao/getTyhaoNewsList":
                return ok(page(matching("tyh_id", p.get("tyh_id")), p));
            case "tyhao/operationTyhao": // the answer is the message the screens show
                boolean follow = "1".equals(p.get("type"));
                toggle(follows, p.get("tyh_id"), token, follow);
                return result(OK, "操作成功", follow ? "关注成功" : "取消关注成功");
            case "politicians/index":
                return ok(politicianIndex(p.get("type_id")));
            case "politicians/info":
                return ok(politicianInfo(p));
            case "politicians/resume_view":
                JsonObject resume = new JsonObject();
                resume.add("list", byKey(politicians, "p_id", p.get("id")).get("resume"));
                return ok(item(resume));
            case "special_latest/index":
                return ok(special(p.get("sid")));
            case "special_latest/not_category_news":
                return ok(page(uncategorised(p.get("sid")), rename(p, "size", "page_size")));
            case "special_latest/category_news":
                JsonObject category = new JsonObject();
                category.add("list", page(matching("category_id", p.get("category_id")), p));
                return ok(category);
            case "member/register":
                return register(p);
            case "member/forget_password":
                return forget(p);
            case "member/quick_login":
                return users.containsKey(p.get("mobile")) ? login(p.get("mobile")) : result(4005, "该手机号未注册", null);
            case "member/third_login":
                return thirdLogin(p);
            case "member/bind_mobile":
                return bindMobile(p);
            case "ad/startPlus":
                return ok(config.get(adsKey));
            case "appAPI/version-index.html":
                JsonObject version = new JsonObject();
                version.add("version", config.get("version"));
                return ok(version);
            case "version/theme":
                return ok(config.get("theme"));
            case "setting/getReportUrl":
                JsonObject report = new JsonObject();
                report.addProperty("url", config.get("report_url").getAsString());
                return ok(report);
            case "api/public/config":
                JsonObject key = new JsonObject();
                key.addProperty("rsa_public_key", "-----BEGIN PUBLIC KEY-----\n"
                        + Base64.getMimeEncoder().encodeToString(rsa.getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----");
                return ok(key);
            case "api/member/profile/load":
                return ok(profile(token));
            case "api/member/profile/save":
                user(token);
                users.get(tokens.get(token)).addProperty("nickname", p.get("nickname"));
                return ok(profile(token));
            case "api/member/do/login":
                return passwordLogin(p);
            case "api/member/account/freeze-account":
                return freeze(p, token);
            case "statistic/publicKey":
                return ok(sm2.get(KeyConstant.PUBLIC_KEY));
            case "statistic/v2/statisticNews":
                statistics.add(JsonParser.parseString(SM2Utils.decrypt(body.trim(), sm2.get(KeyConstant.PRIVATE_KEY))).getAsJsonObject());
                return ok(statistics.size());
            default:
                return page(path);
        }
    }

    /** A web page from data/pages (a folder's index.html for a path that ends in "/"). */
    private String page(String path) throws IOException {
        // A folder path without a trailing slash finds no regular file here and gives 404, where
        // web servers commonly redirect to the same path with the slash.
        Path file = data.resolve("pages").resolve(path.isEmpty() || path.endsWith("/") ? path + "index.html" : path).normalize();
        return file.startsWith(data.resolve("pages")) && Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
    }

    /** A file the data names (data/files) or an avatar a user uploaded. */
    private byte[] file(String path) throws IOException {
        if (path.startsWith("avatars/")) {
            return avatars.get(path.substring("avatars/".length()));
        }
        Path file = data.resolve(path).normalize();
        return file.startsWith(data.resolve("files")) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /**
     * Only these five extensions are typed. A .jpg or .gif file goes out as
     * application/octet-stream, where a file server would send its image type.
     */
    private static String contentType(String path) {
        String[][] types = {{".png", "image/png"}, {".mp3", "audio/mpeg"}, {".mp4", "video/mp4"}, {".pdf", "application/pdf"},
                {".apk", "application/vnd.android.package-archive"}};
        for (String[] t : types) {
            if (path.endsWith(t[0])) {
                return t[1];
            }
        }
        return path.startsWith("avatars/") ? "image/png" : "application/octet-stream";
    }

    /** The member API's avatar upload: the first part that carries a file becomes the user's avatar. */
    private Object upload(String path, String token, byte[] raw, String type) {
        if (!"api/member/profile/upload-avatar".equals(path)) {
            return null;
        }
        String uid = user(token);
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0 && part.substring(0, split).contains("filename=")) {
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                avatars.put(uid, content.getBytes(StandardCharsets.ISO_8859_1));
                users.get(tokens.get(token)).addProperty("avatar", baseUrl() + "avatars/" + uid);
                return ok(profile(token));
            }
        }
        return result(4006, "没有收到图片", null);
    }

    private JsonObject ok(Object data) {
        return result(OK, "ok", data);
    }

    private JsonObject result(int code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return r;
    }

    private static class NotLoggedIn extends RuntimeException {
    }

    /** The logged-in user's id for the token; an unknown token is refused with 4001. */
    private String user(String token) {
        String mobile = token == null ? null : tokens.get(token);
        if (mobile == null) {
            throw new NotLoggedIn();
        }
        return str(users.get(mobile), "uid");
    }

    /** The user's id when the token is known, else null (for routes open to everyone). */
    private String viewer(String token) {
        return token != null && tokens.containsKey(token) ? user(token) : null;
    }

    /** A channel with its sub-channels as class2. */
    private JsonObject channel(JsonObject c) {
        JsonObject copy = c.deepCopy();
        JsonArray class2 = new JsonArray();
        for (JsonElement child : channels) {
            if (str(c, "cate_id").equals(str(child.getAsJsonObject(), "cate_parent_id"))) {
                class2.add(child);
            }
        }
        copy.add("class2", class2);
        return copy;
    }

    /** The home channels (no cate_id) or the channel asked for, each with its sub-channels. */
    private JsonObject channelInfo(String cateId) {
        JsonArray list = new JsonArray();
        for (JsonElement c : channels) {
            JsonObject o = c.getAsJsonObject();
            if (cateId == null ? "0".equals(str(o, "cate_parent_id")) : cateId.equals(str(o, "cate_id"))) {
                list.add(channel(o));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("show_num", list.size());
        info.add("category_list", list);
        return info;
    }

    private JsonObject myChannelInfo(String token) {
        JsonObject all = channelInfo(null);
        String uid = viewer(token);
        String mine = uid == null ? null : myChannels.get(uid);
        if (mine == null) {
            return all;
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : all.getAsJsonArray("category_list")) {
            if ("1".equals(str(c.getAsJsonObject(), "cate_fixed"))) {
                list.add(c); // fixed channels stay, whatever the user keeps
            }
        }
        for (String id : mine.split(",")) {
            for (JsonElement c : all.getAsJsonArray("category_list")) {
                if (id.equals(str(c.getAsJsonObject(), "cate_id")) && !"1".equals(str(c.getAsJsonObject(), "cate_fixed"))) {
                    list.add(c);
                }
            }
        }
        all.add("category_list", list);
        return all;
    }

    /** The list entities of one page of items (page from 1, page_size defaulting to 10). */
    private JsonArray page(List<JsonObject> items, Map<String, String> p) {
        List<JsonObject> entities = new ArrayList<>();
        for (JsonObject item : items) {
            entities.add(listEntity(item));
        }
        return slice(entities, p);
    }

    private static JsonArray slice(List<JsonObject> items, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("page_size", String.valueOf(PAGE_SIZE)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** An item as lists show it: counts from the stored likes and comments, and its column list. */
    private JsonObject listEntity(JsonObject item) {
        JsonObject copy = brief(item);
        JsonArray column = new JsonArray();
        if ("11".equals(str(item, "news_type"))) {
            for (JsonObject hot : hottest()) {
                column.add(brief(hot));
            }
        } else if (item.has("column_ids")) {
            for (JsonElement id : item.getAsJsonArray("column_ids")) {
                column.add(brief(item(id.getAsString())));
            }
        }
        if (column.size() > 0) {
            copy.add("column_list", column);
        }
        return copy;
    }

    private JsonObject brief(JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (String key : new String[]{"content", "hdp", "images", "column_ids", "me_groups", "top_id"}) {
            copy.remove(key);
        }
        if (!copy.has("label_names")) {
            copy.addProperty("label_names", "");
        }
        copy.addProperty("cmt_num", String.valueOf(comments.getOrDefault(str(item, "news_id"), Collections.<JsonObject>emptyList()).size()));
        copy.addProperty("like_count", String.valueOf(count(likes, str(item, "news_id"))));
        return copy;
    }

    /** The stories with the most views, for the 24-hour list (collections such as posts left out). */
    private List<JsonObject> hottest() {
        List<JsonObject> stories = new ArrayList<>();
        for (JsonElement e : news) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("column_ids") && !o.has("me_groups") && !"11".equals(str(o, "news_type")) && !"9999".equals(str(o, "news_type"))
                    && str(o, "adurl").isEmpty()) {
                stories.add(o);
            }
        }
        stories.sort((a, b) -> Integer.parseInt(str(b, "views")) - Integer.parseInt(str(a, "views")));
        return stories.subList(0, Math.min(PAGE_SIZE, stories.size()));
    }

    private JsonObject newsInfo(String cateId, Map<String, String> p) {
        List<JsonObject> items = matching("cate_id", cateId);
        JsonObject info = new JsonObject();
        JsonArray hdp = new JsonArray();
        for (JsonObject item : items) {
            if (item.has("hdp")) {
                hdp.add(listEntity(item));
            }
        }
        info.add("hdp", hdp);
        info.add("list", page(items, p));
        return info;
    }

    /** An audio channel: its albums grouped into packages, the two most viewed tracks on top, and its tracks. */
    private JsonObject audioInfo(String cateId) {
        JsonObject info = newsInfo(cateId, Collections.<String, String>emptyMap());
        Map<String, JsonObject> packages = new LinkedHashMap<>();
        for (JsonElement e : albums) {
            JsonObject album = e.getAsJsonObject().deepCopy();
            album.addProperty("count", String.valueOf(matching("album_id", str(album, "album_id")).size()));
            JsonObject pack = packages.computeIfAbsent(str(album, "package_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("package_id", id);
                o.addProperty("package_name", str(album, "package_name"));
                o.add("list", new JsonArray());
                return o;
            });
            pack.getAsJsonArray("list").add(album);
        }
        JsonArray module = new JsonArray();
        packages.values().forEach(module::add);
        info.add("module", module);
        List<JsonObject> tracks = new ArrayList<>(matching("cate_id", cateId));
        tracks.sort((a, b) -> Integer.parseInt(str(b, "views")) - Integer.parseInt(str(a, "views")));
        info.add("top", page(tracks, Collections.singletonMap("page_size", "2")));
        return info;
    }

    /** A business channel: each sub-channel (with its own sub-channels) and its first items, paged; the channel's own items. */
    private JsonObject businessInfo(String cateId, Map<String, String> p) {
        JsonObject info = newsInfo(cateId, p);
        List<JsonObject> modules = new ArrayList<>();
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            if (cateId.equals(str(c, "cate_parent_id"))) {
                List<JsonObject> items = new ArrayList<>(matching("cate_id", str(c, "cate_id")));
                for (JsonElement sub : channel(c).getAsJsonArray("class2")) {
                    items.addAll(matching("cate_id", str(sub.getAsJsonObject(), "cate_id")));
                }
                JsonObject module = new JsonObject();
                module.add("category", channel(c));
                module.add("list", page(items, Collections.<String, String>emptyMap()));
                modules.add(module);
            }
        }
        info.add("category_list", slice(modules, p));
        return info;
    }

    /** The accounts channel: its articles, the articles of the accounts the user follows, and the accounts. */
    private JsonObject accountsChannel(String cateId, String token) {
        JsonObject info = newsInfo(cateId, Collections.<String, String>emptyMap());
        info.add("my_subscribe", page(followedNews(token), Collections.<String, String>emptyMap()));
        JsonArray recommend = new JsonArray();
        for (JsonElement e : accounts) {
            recommend.add(account(e.getAsJsonObject(), token));
        }
        info.add("recommend", recommend);
        return info;
    }

    /** The live channel's lives (its items with a play state), not its plain videos. */
    private List<JsonObject> lives() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : matching("cate_id", config.get("live_cate_id").getAsString())) {
            if (item.has("playstate")) {
                found.add(item);
            }
        }
        return found;
    }

    private List<JsonObject> followedNews(String token) {
        String uid = viewer(token);
        List<JsonObject> found = new ArrayList<>();
        for (String id : uid == null ? Collections.<String>emptySet() : follows.getOrDefault(uid, Collections.<String>emptySet())) {
            found.addAll(matching("tyh_id", id));
        }
        return found;
    }

    /** A 24-hour column (an item of type 11): its images and the most viewed stories. */
    private JsonObject hot24(String columnId) {
        JsonObject column = item(columnId);
        if (column == null) {
            return result(4004, "栏目不存在", null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("news_title", str(column, "news_title"));
        info.addProperty("top_image", str(column, "top_image"));
        info.addProperty("end_image", str(column, "end_image"));
        info.add("list", page(hottest(), Collections.<String, String>emptyMap()));
        return ok(info);
    }

    /** A morning or evening post (type 12 or 13): its date, its top story and its groups of stories. */
    private JsonObject morningPost(String id) {
        JsonObject post = item(id);
        if (post == null || !post.has("me_groups")) {
            return result(4004, "早晚报不存在", null);
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"news_id", "news_title", "news_type", "news_addtime", "news_thumb", "shareurl", "ads_address"}) {
            info.addProperty(key, str(post, key));
        }
        ZonedDateTime day = Instant.ofEpochSecond(Long.parseLong(str(post, "news_addtime"))).atZone(ZoneId.of("Asia/Shanghai"));
        info.addProperty("d", String.format("%02d", day.getDayOfMonth()));
        info.addProperty("w", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
        info.addProperty("ym", day.getYear() + "." + String.format("%02d", day.getMonthValue()));
        JsonObject top = postEntry(item(str(post, "top_id")));
        top.addProperty("top_image_url", str(item(str(post, "top_id")), "news_thumb"));
        info.add("top", top);
        JsonArray groups = new JsonArray();
        for (JsonElement g : post.getAsJsonArray("me_groups")) {
            JsonObject group = new JsonObject();
            group.addProperty("tag", str(g.getAsJsonObject(), "tag"));
            JsonArray list = new JsonArray();
            for (JsonElement newsId : g.getAsJsonObject().getAsJsonArray("ids")) {
                list.add(postEntry(item(newsId.getAsString())));
            }
            group.add("list", list);
            groups.add(group);
        }
        info.add("news_list", groups);
        return ok(info);
    }

    private JsonObject postEntry(JsonObject item) {
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"news_id", "news_title", "news_thumb", "news_type", "is_special", "special_id", "shareurl"}) {
            entry.addProperty(key, str(item, key));
        }
        entry.addProperty("news_info", str(item, "content").replaceAll("<[^>]+>", ""));
        entry.addProperty("adUrl", str(item, "adurl"));
        return entry;
    }

    private List<JsonObject> matching(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : news) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no " + key + " " + value);
    }

    private static Map<String, String> rename(Map<String, String> p, String from, String to) {
        Map<String, String> copy = new HashMap<>(p);
        if (p.containsKey(from)) {
            copy.put(to, p.get(from));
        }
        return copy;
    }

    private static JsonObject item(JsonObject inner) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("item", inner);
        return wrapper;
    }

    private JsonObject historyPage(String token, Map<String, String> p) {
        List<JsonObject> read = new ArrayList<>();
        for (String id : history.getOrDefault(user(token), Collections.<String>emptySet())) {
            read.add(0, item(id));
        }
        JsonObject list = new JsonObject();
        list.add("news_list", page(read, p));
        JsonObject info = item(list);
        info.add("page", pageInfo(read.size(), p));
        return info;
    }

    private JsonObject account(JsonObject account, String token) {
        JsonObject copy = account.deepCopy();
        String id = str(account, "tyh_id");
        String uid = viewer(token);
        boolean mine = uid != null && follows.getOrDefault(uid, Collections.<String>emptySet()).contains(id);
        copy.addProperty("is_subscribe", mine ? "1" : "0");
        copy.addProperty("fans", String.valueOf(count(follows, id)));
        copy.addProperty("news_sum", String.valueOf(matching("tyh_id", id).size()));
        return copy;
    }

    private JsonArray accountList(Map<String, String> p, String token) {
        String name = p.getOrDefault("tyh_name", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : accounts) {
            if (str(e.getAsJsonObject(), "tyh_name").contains(name)) {
                found.add(account(e.getAsJsonObject(), token));
            }
        }
        return slice(found, p);
    }

    private JsonObject politicianIndex(String typeId) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> posts = new LinkedHashMap<>();
        for (JsonElement e : politicians) {
            JsonObject p = e.getAsJsonObject();
            if (!posts.containsKey(str(p, "type_id"))) {
                JsonObject post = new JsonObject();
                post.addProperty("post_id", str(p, "type_id"));
                post.addProperty("post_name", str(p, "post_name"));
                posts.put(str(p, "type_id"), post);
            }
            // no type asked for: the first type's people
            String type = typeId == null || typeId.isEmpty() ? str(politicians.get(0).getAsJsonObject(), "type_id") : typeId;
            if (type.equals(str(p, "type_id"))) {
                JsonObject entry = p.deepCopy();
                entry.remove("resume");
                list.add(entry);
            }
        }
        JsonArray postList = new JsonArray();
        posts.values().forEach(postList::add);
        JsonObject inner = new JsonObject();
        inner.add("politicians_list", list);
        inner.add("post_list", postList);
        return item(inner);
    }

    private JsonObject politicianInfo(Map<String, String> p) {
        JsonObject person = byKey(politicians, "p_id", p.get("id"));
        JsonObject info = person.deepCopy();
        info.remove("resume");
        JsonObject inner = new JsonObject();
        inner.add("info", info);
        inner.add("news_list", page(matching("politician_id", p.get("id")), p));
        return item(inner);
    }

    private List<JsonObject> uncategorised(String sid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : matching("special_id", sid)) {
            if (!item.has("category_id")) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonObject special(String sid) {
        JsonObject special = byKey(specials, "sid", sid);
        JsonObject header = special.deepCopy();
        header.remove("categories");
        int views = 0;
        for (JsonObject item : matching("special_id", sid)) {
            views += Integer.parseInt(str(item, "views"));
        }
        header.addProperty("views", String.valueOf(views));
        JsonArray categories = new JsonArray();
        for (JsonElement e : special.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.add("news_list", page(matching("category_id", str(category, "category_id")), Collections.<String, String>emptyMap()));
            categories.add(category);
        }
        JsonObject info = new JsonObject();
        info.add("info", header);
        info.add("category_news", categories);
        info.add("no_category_news", page(uncategorised(sid), Collections.<String, String>emptyMap()));
        return info;
    }

    private JsonObject item(String newsId) {
        for (JsonElement e : news) {
            if (str(e.getAsJsonObject(), "news_id").equals(newsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray related(String newsId) {
        JsonObject item = item(newsId);
        JsonArray out = new JsonArray();
        if (item != null) {
            for (JsonObject other : matching("cate_id", str(item, "cate_id"))) {
                if (!newsId.equals(str(other, "news_id"))) {
                    out.add(listEntity(other));
                }
            }
        }
        return out;
    }

    private JsonObject detail(String newsId, String token) {
        JsonObject item = item(newsId);
        if (item == null) {
            return result(4004, "新闻不存在", null);
        }
        String uid = viewer(token);
        if (uid != null) {
            history.computeIfAbsent(uid, k -> new LinkedHashSet<String>()).add(newsId);
        }
        JsonObject entity = listEntity(item);
        entity.addProperty("special_ids", str(item, "special_id"));
        if (entity.has("news_thumb2") && entity.get("news_thumb2").isJsonArray()) {
            // The detail's news_thumb2 is one string, unlike the list's array.
            entity.addProperty("news_thumb2", String.join(",", new Gson().fromJson(entity.get("news_thumb2"), String[].class)));
        }
        entity.addProperty("news_info", str(item, "content").replaceAll("<[^>]+>", ""));
        JsonObject info = new JsonObject();
        info.add("news_info", entity);
        JsonArray content = new JsonArray();
        if (item.has("images")) {
            content = item.getAsJsonArray("images").deepCopy();
        } else {
            JsonObject part = new JsonObject();
            part.addProperty("content", str(item, "content"));
            content.add(part);
        }
        info.add("content_info", content);
        info.addProperty("if_like", uid != null && likes.getOrDefault(uid, Collections.<String>emptySet()).contains(newsId) ? 1 : 0);
        info.addProperty("if_collect", uid != null && collections.getOrDefault(uid, Collections.<String>emptySet()).contains(newsId) ? 1 : 0);
        info.addProperty("comm_count", String.valueOf(comments.getOrDefault(newsId, Collections.<JsonObject>emptyList()).size()));
        info.addProperty("like_count", String.valueOf(count(likes, newsId)));
        info.addProperty("news_url", baseUrl() + "appAPI/news-detail-news_id-" + newsId + ".html");
        if (item.has("tyh_id")) {
            info.addProperty("tyh_id", str(item, "tyh_id"));
            info.addProperty("is_subscribe", uid != null && follows.getOrDefault(uid, Collections.<String>emptySet()).contains(str(item, "tyh_id")) ? "1" : "0");
        }
        return ok(info);
    }

    /** How many users hold the id in their set (likes of a story or comment, followers of an account). */
    private static int count(Map<String, Set<String>> store, String id) {
        int n = 0;
        for (Set<String> ids : store.values()) {
            n += ids.contains(id) ? 1 : 0;
        }
        return n;
    }

    private JsonObject search(Map<String, String> p) {
        List<JsonObject> found = titled(p.get("kw"));
        JsonObject info = new JsonObject();
        info.add("item", page(found, p));
        info.add("page", pageInfo(found.size(), p));
        return info;
    }

    private JsonObject pageInfo(int total, Map<String, String> p) {
        JsonObject page = new JsonObject();
        page.addProperty("pageSize", PAGE_SIZE);
        page.addProperty("pageIndex", p.getOrDefault("page", "1"));
        page.addProperty("totalPage", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        return page;
    }

    /** The news whose title holds the keyword (all news for none). */
    private List<JsonObject> titled(String kw) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : news) {
            if (str(e.getAsJsonObject(), "news_title").contains(kw == null ? "" : kw)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A comment or reply as the viewer sees it: like count, whether the viewer liked it, and, for a comment, its replies. */
    private JsonObject commentView(JsonObject c, String uid) {
        JsonObject view = c.deepCopy();
        String id = str(c, "nc_id");
        view.remove("parent");
        view.addProperty("nc_dings", String.valueOf(count(commentLikes, id)));
        view.addProperty("if_like", uid != null && commentLikes.getOrDefault(uid, Collections.<String>emptySet()).contains(id) ? 1 : 0);
        JsonObject member = userById(str(c, "nc_memberId"));
        view.addProperty("member_icon", str(member, "avatar"));
        JsonObject head = c.has("parent") ? commentById(str(c, "nc_newsId"), str(c, "parent")) : null;
        view.addProperty("reply_name", head == null ? "" : str(head, "nc_memberName"));
        view.addProperty("nc_newsTitle", str(item(str(c, "nc_newsId")), "news_title"));
        view.addProperty("news_type", str(item(str(c, "nc_newsId")), "news_type"));
        if (head == null) {
            List<JsonObject> replies = replies(c);
            view.addProperty("reply_count", String.valueOf(replies.size()));
            if (!replies.isEmpty()) {
                JsonObject latest = commentView(replies.get(0), uid);
                view.add("reply_info", latest);
                view.addProperty("reply_member", str(latest, "nc_memberName"));
                view.addProperty("reply_content", str(latest, "nc_content"));
            }
        }
        return view;
    }

    private List<JsonObject> replies(JsonObject head) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(str(head, "nc_newsId"), Collections.<JsonObject>emptyList())) {
            if (str(head, "nc_id").equals(str(c, "parent"))) {
                found.add(c);
            }
        }
        return found;
    }

    private JsonObject commentById(String newsId, String ncId) {
        for (JsonObject c : comments.getOrDefault(newsId, Collections.<JsonObject>emptyList())) {
            if (str(c, "nc_id").equals(ncId)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject userById(String uid) {
        for (JsonObject u : users.values()) {
            if (str(u, "uid").equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** A story's comments (not their replies), newest first. */
    private JsonObject commentPage(String newsId, Map<String, String> p, String token) {
        String uid = viewer(token);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(newsId, Collections.<JsonObject>emptyList())) {
            if (!c.has("parent")) {
                list.add(commentView(c, uid));
            }
        }
        JsonObject info = new JsonObject();
        info.add("comment_list", slice(list, p));
        info.add("page", pageInfo(list.size(), p));
        return info;
    }

    /** A comment and one page of its replies. */
    private JsonObject replyPage(Map<String, String> p, String token) {
        JsonObject head = commentById(p.get("news_id"), p.get("nc_id"));
        if (head == null) {
            return result(4004, "评论不存在", null);
        }
        String uid = viewer(token);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject reply : replies(head)) {
            list.add(commentView(reply, uid));
        }
        JsonObject info = new JsonObject();
        info.add("comment_info", commentView(head, uid));
        info.add("reply_list", slice(list, p));
        return ok(info);
    }

    /** A comment (or, with pid, a reply to that comment) by the logged-in user. */
    private JsonObject comment(Map<String, String> p, String token) {
        String uid = user(token);
        JsonObject member = users.get(tokens.get(token));
        String newsId = p.get("news_id");
        if (item(newsId) == null || p.getOrDefault("nc_content", "").trim().isEmpty()) {
            return result(4004, "评论失败", null);
        }
        List<JsonObject> list = comments.computeIfAbsent(newsId, k -> new ArrayList<JsonObject>());
        JsonObject c = new JsonObject();
        c.addProperty("nc_id", newsId + "-" + (list.size() + 1));
        c.addProperty("nc_newsId", newsId);
        c.addProperty("nc_memberId", uid);
        c.addProperty("nc_memberName", str(member, "nickname"));
        c.addProperty("nc_content", p.get("nc_content"));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        c.addProperty("nc_addtime", now);
        c.addProperty("nc_ltime", now);
        c.addProperty("nc_status", "1");
        c.addProperty("pid", "");
        if (!p.getOrDefault("pid", "").isEmpty()) {
            if (commentById(newsId, p.get("pid")) == null) {
                return result(4004, "评论不存在", null);
            }
            c.addProperty("parent", p.get("pid"));
        }
        list.add(0, c);
        JsonObject added = new JsonObject();
        added.add("comment_info", commentView(c, uid));
        return result(OK, "评论成功", added);
    }

    /** The user's own comments (type 1) or the comments the user liked (type 2), newest first. */
    private JsonObject memberComments(Map<String, String> p, String token) {
        String uid = user(token);
        List<JsonObject> found = new ArrayList<>();
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) {
                boolean liked = commentLikes.getOrDefault(uid, Collections.<String>emptySet()).contains(str(c, "nc_id"));
                if ("2".equals(p.get("type")) ? liked : uid.equals(str(c, "nc_memberId"))) {
                    found.add(commentView(c, uid));
                }
            }
        }
        found.sort((a, b) -> str(b, "nc_addtime").compareTo(str(a, "nc_addtime")));
        JsonObject info = new JsonObject();
        info.add("comment_list", slice(found, p));
        info.add("page", pageInfo(found.size(), p));
        return info;
    }

    /** Deletes one of the user's own comments with its replies. */
    private JsonObject deleteComment(String ncId, String token) {
        String uid = user(token);
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) {
                if (str(c, "nc_id").equals(ncId)) {
                    if (!uid.equals(str(c, "nc_memberId"))) {
                        return result(4007, "只能删除自己的评论", null);
                    }
                    list.removeAll(replies(c));
                    list.remove(c);
                    return result(OK, "删除成功", list.size());
                }
            }
        }
        return result(4004, "评论不存在", null);
    }

    /** Adds the id to (or removes it from) the user's set, answering how many users now hold it. */
    private JsonObject toggle(Map<String, Set<String>> store, String id, String token, boolean on) {
        Set<String> ids = store.computeIfAbsent(user(token), k -> new LinkedHashSet<String>());
        if (on) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        JsonObject state = new JsonObject();
        state.addProperty("id", id);
        state.addProperty("count", count(store, id));
        return result(OK, on ? "操作成功" : "已取消", state);
    }

    private JsonObject collected(String token, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : collections.getOrDefault(user(token), Collections.<String>emptySet())) {
            JsonObject item = item(id);
            JsonObject c = new JsonObject();
            c.addProperty("mc_id", id);
            c.addProperty("news_id", id);
            c.addProperty("news_title", str(item, "news_title"));
            c.addProperty("mc_type", item == null ? "1" : str(item, "news_type"));
            list.add(0, c);
        }
        JsonObject info = new JsonObject();
        info.add("collect", slice(list, p));
        return info;
    }

    private JsonObject register(Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        if (mobile == null || users.containsKey(mobile)) {
            return result(4002, "该手机号已注册", null);
        }
        String password = decrypt(p.get("password"));
        if (!password.equals(decrypt(p.get("repassword")))) {
            return result(4003, "两次密码不一致", null);
        }
        JsonObject user = newUser(mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("password", password);
        return ok(session(mobile));
    }

    private JsonObject newUser(String mobile, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(users.size() + 1));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        users.put(mobile, user);
        return user;
    }

    private JsonObject profile(String token) {
        user(token);
        JsonObject user = users.get(tokens.get(token));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "mobile", "avatar"}) {
            info.addProperty(key, str(user, key));
        }
        info.addProperty("member_type", "1");
        return info;
    }

    private JsonObject forget(Map<String, String> p) throws Exception {
        JsonObject user = users.get(p.get("mobile"));
        if (user == null) {
            return result(4005, "该手机号未注册", null);
        }
        String password = decrypt(p.get("password"));
        if (!password.equals(decrypt(p.get("repassword")))) {
            return result(4003, "两次密码不一致", null);
        }
        user.addProperty("password", password);
        return login(p.get("mobile"));
    }

    private JsonObject passwordLogin(Map<String, String> p) throws Exception {
        JsonObject user = users.get(p.get("mobile"));
        if (user == null || !str(user, "password").equals(decrypt(p.get("password")))) {
            return result(4005, "手机号或密码错误", null);
        }
        return login(p.get("mobile"));
    }

    /** A new session for the phone's account, unless the account was frozen. */
    private JsonObject login(String mobile) {
        if (users.get(mobile).has("frozen")) {
            return result(4008, "该账号已注销", null);
        }
        return ok(session(mobile));
    }

    /** An identity from a sign-in platform: a session when it is bound to a phone, else an empty one that asks for binding. */
    private JsonObject thirdLogin(Map<String, String> p) {
        String mobile = openids.get(p.get("type") + ":" + p.get("openid"));
        if (mobile == null) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty("token", "");
            unbound.addProperty("mobile", "");
            return result(OK, "请绑定手机号", unbound);
        }
        JsonObject reply = login(mobile);
        if (reply.get("data").isJsonObject()) {
            reply.getAsJsonObject("data").addProperty("mobile", mobile);
        }
        return reply;
    }

    /** Binds a platform identity to a phone (registering the phone with the identity's name if new) and logs in. */
    private JsonObject bindMobile(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return result(4009, "手机号格式不正确", null);
        }
        JsonObject user = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile, p.getOrDefault("nickname", mobile));
        if (!user.has("avatar") && !p.getOrDefault("head", "").isEmpty()) {
            user.addProperty("avatar", p.get("head"));
        }
        openids.put(p.get("type") + ":" + p.get("openid"), mobile);
        return login(mobile);
    }

    /** Freezes the token's account when the phone is its own and the code has six digits; its sessions end. */
    private JsonObject freeze(Map<String, String> p, String token) {
        user(token);
        String mobile = tokens.get(token);
        if (!mobile.equals(p.get("mobile"))) {
            return result(4010, "手机号与账号不符", null);
        }
        if (!p.getOrDefault("sms_code", "").matches("\\d{6}")) {
            return result(4011, "验证码错误", null);
        }
        users.get(mobile).addProperty("frozen", true);
        tokens.values().removeIf(mobile::equals);
        return result(OK, "注销成功", mobile);
    }

    private JsonObject session(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        JsonObject info = new JsonObject();
        info.addProperty("uid", str(users.get(mobile), "uid"));
        info.addProperty("token", token);
        return info;
    }

    private String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
