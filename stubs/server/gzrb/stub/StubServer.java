/*
 * Stand-in for the servers the app talks to, which can't be had here: the main API (Api.BASE_URL,
 * appAPI/...), the member API (CommeApi.BASE_URL, member/... and public/config), the article pages
 * (appAPI/news-detail-news_id-<id>.html) and the tracker's statistics endpoints. One process on a
 * loopback port. It answers from the sample data in stubs/server/data and from what clients send:
 * lists paged and filtered, details by id, users registered and logged in (passwords arrive
 * RSA-encrypted with the key public/config hands out), tokens checked (code 4001 when unknown),
 * comments, likes, collections, reading history and followed accounts stored per user, specials,
 * politicians and tianyan accounts from the data, statistics uploads decrypted with its SM2 key.
 * Run on its own: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=gzrb.stub.StubServer -Dgzrb.stub.port=18480
 */
package gzrb.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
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

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonArray channels;
    private final JsonArray news;
    private final JsonObject config;
    private final JsonArray accounts;
    private final JsonArray politicians;
    private final JsonArray specials;
    private final KeyPair rsa;
    private final Map<String, String> sm2;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Set<String>> history = new HashMap<>();
    private final Map<String, String> myChannels = new HashMap<>();
    private final List<String> devices = new ArrayList<>();
    private final List<JsonObject> statistics = Collections.synchronizedList(new ArrayList<JsonObject>());

    private StubServer(int port, Path data) throws Exception {
        channels = JsonParser.parseString(read(data.resolve("channels.json"))).getAsJsonArray();
        news = JsonParser.parseString(read(data.resolve("news.json"))).getAsJsonArray();
        config = JsonParser.parseString(read(data.resolve("config.json"))).getAsJsonObject();
        accounts = JsonParser.parseString(read(data.resolve("tianyan.json"))).getAsJsonArray();
        politicians = JsonParser.parseString(read(data.resolve("politicians.json"))).getAsJsonArray();
        specials = JsonParser.parseString(read(data.resolve("specials.json"))).getAsJsonArray();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
        sm2 = SM2Utils.createKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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

    /** Points the app's base URLs (system properties read by Api, CommeApi, NewsDetailActivity, the tracker) here. */
    public void pointAppHere() {
        System.setProperty("gzrb.api.base", baseUrl());
        System.setProperty("gzrb.comme.base", baseUrl() + "api/");
        System.setProperty("gzrb.news.base", baseUrl());
        System.setProperty("gzrb.stats.upload", baseUrl() + "statistic/v2/statisticNews");
        System.setProperty("gzrb.stats.publickey", baseUrl() + "statistic/publicKey");
    }

    /** The statistics uploads received, decrypted. */
    public List<JsonObject> statistics() {
        return new ArrayList<>(statistics);
    }

    private static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = readBody(exchange.getRequestBody());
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
                reply = route(path, params, token, body);
            }
        } catch (NotLoggedIn e) {
            reply = result(NOT_LOGGED_IN, "请先登录", null);
        } catch (Exception e) {
            reply = result(5000, String.valueOf(e.getMessage()), null);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found: " + path);
        } else if (reply instanceof String) {
            send(exchange, 200, "text/html; charset=utf-8", (String) reply);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
        }
    }

    private Object route(String path, Map<String, String> p, String token, String body) throws Exception {
        if (path.startsWith("appAPI/news-detail-news_id-")) {
            JsonObject item = item(path.replaceAll(".*news_id-(\\w+)\\.html", "$1"));
            return item == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + str(item, "news_title")
                    + "</title></head><body><h2>" + str(item, "news_title") + "</h2>" + str(item, "content") + "</body></html>";
        }
        String op = "appAPI/index.php".equals(path) ? p.get("act") + "/" + p.get("op") : path;
        switch (op) {
            case "appAPI/nav-list.html":
                return ok(channelInfo(p.containsKey("cate_id") ? p.get("cate_id") : "0"));
            case "appAPI/nav-mylist.html":
                return ok(myChannelInfo(token));
            case "appAPI/nav-uplist.html":
                myChannels.put(user(token), p.get("navs"));
                return ok(null);
            case "news/getCatePageList":
                return p.containsKey("page") ? ok(page(matching("cate_id", p.get("cate_id")), p)) : ok(newsInfo(p.get("cate_id")));
            case "appAPI/news-getCatePage.html":
            case "album/package":
            case "news/getBusinessInvList":
            case "television/getList":
                return ok(newsInfo(p.get("cate_id")));
            case "appAPI/news-getList.html":
            case "news/getList":
            case "album/getRadioList":
                return ok(page(matching("cate_id", p.get("cate_id")), p));
            case "album/getAudioList":
                return ok(page(matching("album_id", p.get("album_id")), p));
            case "appAPI/live-getCatePage.html":
                return ok(newsInfo(config.get("live_cate_id").getAsString()));
            case "appAPI/live-getList.html":
                return ok(page(matching("cate_id", config.get("live_cate_id").getAsString()), p));
            case "news/getSpecialNewsList":
                return ok(page(matching("special_id", p.get("special_ids")), p));
            case "news/getLike":
                return ok(related(p.get("news_id")));
            case "news/get_news_info":
                return detail(p.get("news_id"), token);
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
                return ok(commentPage(p.get("news_id"), p));
            case "comment/post":
                return comment(p, token);
            case "like/post_like":
                return toggle(likes, p.get("news_id"), token, true);
            case "like/off_like":
                return toggle(likes, p.get("news_id"), token, false);
            case "like/add_collection":
                return toggle(collections, p.get("news_id"), token, true);
            case "like/off_collection":
                return toggle(collections, p.get("news_id"), token, false);
            case "member/get_collect_list":
                return ok(collected(token));
            case "member/bin_device":
                devices.add(p.get("device_id"));
                return ok(null);
            case "member/member_news_list":
                return ok(historyPage(token, p));
            case "member/delhistory":
                history.remove(user(token));
                return ok(null);
            case "tyhao/getTyhaoList":
                return ok(accountList(p, token));
            case "tyhao/getTyhaoHomeData":
                return ok(account(byKey(accounts, "tyh_id", p.get("tyh_id")), token));
            case "tyhao/getTyhaoNewsList":
                return ok(page(matching("tyh_id", p.get("tyh_id")), p));
            case "tyhao/operationTyhao":
                return toggle(follows, p.get("tyh_id"), token, "1".equals(p.get("type")));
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
                return users.containsKey(p.get("mobile")) ? ok(session(p.get("mobile"))) : result(4005, "该手机号未注册", null);
            case "ad/startPlus":
                return ok(config.get("ads"));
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
                return login(p);
            case "statistic/publicKey":
                return ok(sm2.get(KeyConstant.PUBLIC_KEY));
            case "statistic/v2/statisticNews":
                statistics.add(JsonParser.parseString(SM2Utils.decrypt(body.trim(), sm2.get(KeyConstant.PRIVATE_KEY))).getAsJsonObject());
                return ok(null);
            default:
                return null;
        }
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

    private JsonObject channelInfo(String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement c : channels) {
            if (parent.equals(str(c.getAsJsonObject(), "cate_parent_id"))) {
                list.add(c);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("show_num", list.size());
        info.add("category_list", list);
        return info;
    }

    private JsonObject myChannelInfo(String token) {
        JsonObject all = channelInfo("0");
        String mine = token != null && tokens.containsKey(token) ? myChannels.get(user(token)) : null;
        if (mine == null) {
            return all;
        }
        JsonArray list = new JsonArray();
        for (String id : mine.split(",")) {
            for (JsonElement c : all.getAsJsonArray("category_list")) {
                if (id.equals(str(c.getAsJsonObject(), "cate_id"))) {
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

    private JsonObject listEntity(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("content");
        copy.remove("hdp");
        copy.addProperty("cmt_num", String.valueOf(comments.getOrDefault(str(item, "news_id"), Collections.<JsonObject>emptyList()).size()));
        copy.addProperty("like_count", String.valueOf(likeCount(str(item, "news_id"))));
        return copy;
    }

    private JsonObject newsInfo(String cateId) {
        List<JsonObject> items = matching("cate_id", cateId);
        JsonObject info = new JsonObject();
        JsonArray hdp = new JsonArray();
        for (JsonObject item : items) {
            if (item.has("hdp")) {
                hdp.add(listEntity(item));
            }
        }
        info.add("hdp", hdp);
        info.add("list", page(items, Collections.singletonMap("page", "1")));
        return info;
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
        boolean mine = token != null && tokens.containsKey(token) && follows.getOrDefault(user(token), Collections.<String>emptySet()).contains(id);
        int fans = 0;
        for (Set<String> followed : follows.values()) {
            fans += followed.contains(id) ? 1 : 0;
        }
        copy.addProperty("is_subscribe", mine ? "1" : "0");
        copy.addProperty("fans", String.valueOf(fans));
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
        JsonArray posts = new JsonArray();
        for (JsonElement e : politicians) {
            JsonObject p = e.getAsJsonObject();
            if (typeId == null || typeId.isEmpty() || typeId.equals(str(p, "type_id"))) {
                JsonObject entry = p.deepCopy();
                entry.remove("resume");
                list.add(entry);
                JsonObject post = new JsonObject();
                post.addProperty("post_id", str(p, "p_id"));
                post.addProperty("post_name", str(p, "post_name"));
                posts.add(post);
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("politicians_list", list);
        inner.add("post_list", posts);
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
        String uid = token != null && tokens.containsKey(token) ? user(token) : null;
        if (uid != null) {
            history.computeIfAbsent(uid, k -> new LinkedHashSet<String>()).add(newsId);
        }
        JsonObject info = new JsonObject();
        info.add("news_info", listEntity(item));
        JsonArray content = new JsonArray();
        JsonObject part = new JsonObject();
        part.addProperty("content", str(item, "content"));
        content.add(part);
        info.add("content_info", content);
        info.addProperty("if_like", uid != null && likes.getOrDefault(uid, Collections.<String>emptySet()).contains(newsId) ? 1 : 0);
        info.addProperty("comm_count", String.valueOf(comments.getOrDefault(newsId, Collections.<JsonObject>emptyList()).size()));
        info.addProperty("like_count", String.valueOf(likeCount(newsId)));
        info.addProperty("news_url", "appAPI/news-detail-news_id-" + newsId + ".html");
        return ok(info);
    }

    private int likeCount(String newsId) {
        int n = 0;
        for (Set<String> liked : likes.values()) {
            n += liked.contains(newsId) ? 1 : 0;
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

    private JsonObject commentPage(String newsId, Map<String, String> p) {
        List<JsonObject> list = comments.getOrDefault(newsId, Collections.<JsonObject>emptyList());
        JsonObject info = new JsonObject();
        info.add("comment_list", slice(list, p));
        info.add("page", pageInfo(list.size(), p));
        return info;
    }

    private JsonObject comment(Map<String, String> p, String token) {
        String uid = user(token);
        JsonObject member = users.get(tokens.get(token));
        String newsId = p.get("news_id");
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
        c.addProperty("nc_dings", "0");
        c.addProperty("reply_count", "0");
        c.addProperty("pid", p.getOrDefault("pid", ""));
        list.add(0, c);
        JsonObject added = new JsonObject();
        added.add("comment_info", c);
        return ok(added);
    }

    private JsonObject toggle(Map<String, Set<String>> store, String newsId, String token, boolean on) {
        Set<String> ids = store.computeIfAbsent(user(token), k -> new LinkedHashSet<String>());
        if (on) {
            ids.add(newsId);
        } else {
            ids.remove(newsId);
        }
        return result(OK, on ? "操作成功" : "已取消", null);
    }

    private JsonObject collected(String token) {
        JsonArray list = new JsonArray();
        for (String id : collections.getOrDefault(user(token), Collections.<String>emptySet())) {
            JsonObject item = item(id);
            JsonObject c = new JsonObject();
            c.addProperty("mc_id", id);
            c.addProperty("news_id", id);
            c.addProperty("news_title", item == null ? "" : str(item, "news_title"));
            c.addProperty("mc_type", item == null ? "1" : str(item, "news_type"));
            list.add(c);
        }
        JsonObject info = new JsonObject();
        info.add("collect", list);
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
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(users.size() + 1));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        users.put(mobile, user);
        return ok(session(mobile));
    }

    private JsonObject profile(String token) {
        user(token);
        JsonObject user = users.get(tokens.get(token));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "mobile"}) {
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
        return ok(session(p.get("mobile")));
    }

    private JsonObject login(Map<String, String> p) throws Exception {
        JsonObject user = users.get(p.get("mobile"));
        if (user == null || !str(user, "password").equals(decrypt(p.get("password")))) {
            return result(4005, "手机号或密码错误", null);
        }
        return ok(session(p.get("mobile")));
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

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
