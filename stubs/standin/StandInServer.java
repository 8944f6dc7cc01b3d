/*
 * Stand-in for the servers the app talks to, which can't be had here: one plain local HTTP server on 127.0.0.1.
 * - The maker's user/order API that wxapi.HttpUtilXYPro calls (xypro/api/...): 3DES request bodies made by
 *   wxapi.AesUtilHttp with a signed head, plain JSON answers. Users are kept in memory by dev_id and are never VIP;
 *   the session each sign-in sets (last_dev) is what a second device replaces; order/pay answers unpaid.
 * - The maker's app-info API that YYHttpSDK.getAPPInfo asks: records from the data file appinfo.json beside this
 *   file (path: system property "standin.appinfo.file", default "stubs/standin/appinfo.json" from the project root).
 * - The translate API that OCRSDK.languange calls: checks the sign; it can't translate, so each line comes back
 *   tagged with the target language.
 * - WeChat's user API that WXEntryActivity calls (sns/oauth2/access_token, sns/userinfo).
 * start() points the app's address settings (system properties) here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenmeza.ycscreentool.wxapi.AesUtilHttp;
import com.zenmeza.ycscreentool.wxapi.WxSDK;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    /** Base address of the maker's user/order API (HttpUtilXYPro.URL). */
    public static final String API_URL = "ycscreentool.api.url";
    /** Full address of the translate API (OCRSDK.languange). */
    public static final String TRANSLATE_URL = "ycscreentool.translate.url";
    /** Base address of WeChat's user API (WXEntryActivity). */
    public static final String WX_API_URL = "ycscreentool.wx.api.url";
    /** Base address of the maker's app-info API (YYHttpSDK). */
    public static final String YYHTTP_URL = "yyhttp.api.url";
    /** Path of the app records file. */
    public static final String APPINFO_FILE = "standin.appinfo.file";

    // The translate account the app signs its requests with (OCRSDK.languange).
    private static final String TRANSLATE_APP_ID = "YOUR_BAIDU_APP_ID";
    private static final String TRANSLATE_KEY = "YOUR_BAIDU_SECRET_KEY";
    // Fields of a user that no request may change.
    private static final List<String> LOCKED = Arrays.asList("dev_id", "is_vip", "vip_level", "vip_start_time",
            "vip_end_time", "user_point", "user_money");

    private static String sBaseUrl;
    private static final Map<String, JsonObject> USERS = new HashMap<>();
    private static final Map<String, String> WX_TOKENS = new HashMap<>();

    /** Starts the server once and points the app's address settings at it; answers "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (sBaseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange exchange) throws IOException {
                        answer(exchange);
                    }
                });
                server.start();
                sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty(API_URL, sBaseUrl);
        System.setProperty(TRANSLATE_URL, sBaseUrl + "api/trans/vip/translate");
        System.setProperty(WX_API_URL, sBaseUrl);
        System.setProperty(YYHTTP_URL, sBaseUrl);
        return sBaseUrl;
    }

    /**
     * Test hook: the account with this dev_id signs in on another device, which takes a new session; the app's
     * session expires. Answers the new session id, or null when there is no such user.
     */
    public static synchronized String loginOtherDevice(String devId) {
        JsonObject user = USERS.get(devId);
        if (user == null) {
            return null;
        }
        String session = "othersession" + UUID.randomUUID();
        user.addProperty("last_dev", session);
        return session;
    }

    /** Test hook: the maker removes the user with this dev_id; looking it up fails until it registers again. */
    public static synchronized void removeUser(String devId) {
        USERS.remove(devId);
    }

    /** Test hook: the maker disables (false) or enables again (true) the user with this dev_id. */
    public static synchronized void setUserEnabled(String devId, boolean enabled) {
        JsonObject user = USERS.get(devId);
        if (user != null) {
            user.addProperty("is_vip", enabled ? 0 : -1);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String json;
        try {
            switch (path) {
                case "/xypro/api/user/regist":
                case "/xypro/api/user/searchone":
                case "/xypro/api/user/edit":
                case "/xypro/api/order/pay":
                    json = userApi(path, body);
                    break;
                case "/yyhttp/api/app/info":
                    json = appInfo(query.get("pack_name"));
                    break;
                case "/api/trans/vip/translate":
                    json = translate(form(body));
                    break;
                case "/sns/oauth2/access_token":
                    json = wxToken(query);
                    break;
                case "/sns/userinfo":
                    json = wxUser(query);
                    break;
                default:
                    status = 404;
                    json = res(404, "not found", null);
            }
        } catch (Exception e) {
            status = 500;
            json = res(500, String.valueOf(e), null);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // The maker's user/order API: body = 3DES(JSON {head: {cmd, noncestr, timestamp, sign}, body: {data}}).
    private static synchronized String userApi(String path, String body) {
        JsonObject post;
        try {
            post = JsonParser.parseString(AesUtilHttp.get3DesString(body)).getAsJsonObject();
        } catch (Exception e) {
            return res(0, "数据解密失败", null);
        }
        JsonObject head = post.getAsJsonObject("head");
        if (head == null || !AesUtilHttp.getSign(head.get("cmd").getAsInt(), str(head, "noncestr"), str(head, "timestamp"))
                .equals(str(head, "sign"))) {
            return res(0, "签名错误", null);
        }
        JsonObject data = post.getAsJsonObject("body").getAsJsonObject("data");
        switch (path) {
            case "/xypro/api/user/regist":
                return regist(data);
            case "/xypro/api/user/searchone":
                for (JsonObject found : USERS.values()) {
                    if (!str(data, "flagValue").isEmpty() && str(data, "flagValue").equals(str(found, str(data, "flagName")))) {
                        return res(1, "", found);
                    }
                }
                return res(0, "用户不存在", null);
            case "/xypro/api/user/edit":
                JsonObject user = USERS.get(str(data, "dev_id"));
                if (user == null) {
                    return res(0, "用户不存在", null);
                }
                if (LOCKED.contains(str(data, "flagName"))) {
                    return res(0, "该项不可修改", null);
                }
                user.addProperty(str(data, "flagName"), str(data, "flagValue"));
                return res(1, "修改成功", null);
            default:
                return res(0, "订单未支付", null);
        }
    }

    private static String regist(JsonObject data) {
        String devId = str(data, "dev_id");
        if (devId.isEmpty()) {
            return res(0, "设备ID为空", null);
        }
        JsonObject old = USERS.get(devId);
        if (old != null && old.get("is_vip").getAsInt() == -1) {
            return res(0, "账号已被禁用，请联系管理员", null);
        }
        JsonObject user = data.deepCopy();
        user.addProperty("vip_level", "");
        user.addProperty("vip_start_time", "");
        user.addProperty("vip_end_time", "");
        user.addProperty("is_vip", 0);
        user.addProperty("user_point", 0);
        user.addProperty("user_money", "0");
        user.addProperty("last_dev", old == null ? "" : str(old, "last_dev"));
        user.addProperty("last_ip", "127.0.0.1");
        user.addProperty("remark", "");
        USERS.put(devId, user);
        return res(1, "注册成功", user);
    }

    private static String appInfo(String packName) {
        JsonObject all;
        try {
            String file = System.getProperty(APPINFO_FILE, "stubs/standin/appinfo.json");
            all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return res(0, "应用信息读取失败：" + e, null);
        }
        JsonElement record = packName == null ? null : all.get(packName);
        if (record == null || !record.isJsonObject()) {
            return res(0, "应用不存在", null);
        }
        return res(1, "", record);
    }

    // The translate API: sign = md5(appid + q + salt + key), as OCRSDK.languange makes it.
    private static String translate(Map<String, String> p) {
        String q = p.get("q");
        String appid = p.get("appid");
        String salt = p.get("salt");
        String sign = p.get("sign");
        JsonObject answer = new JsonObject();
        if (q == null || salt == null || sign == null || !TRANSLATE_APP_ID.equals(appid)
                || !AesUtilHttp.strToMD5(appid + q + salt + TRANSLATE_KEY).equalsIgnoreCase(sign)) {
            answer.addProperty("error_code", "54001");
            answer.addProperty("error_msg", "Invalid Sign");
            return answer.toString();
        }
        JsonArray list = new JsonArray();
        for (String line : q.split("\n")) {
            JsonObject item = new JsonObject();
            item.addProperty("src", line);
            item.addProperty("dst", "[" + p.get("to") + "] " + line);
            list.add(item);
        }
        answer.addProperty("from", p.get("from"));
        answer.addProperty("to", p.get("to"));
        answer.add("trans_result", list);
        return answer.toString();
    }

    // WeChat: a code names a WeChat user here (the same code, the same user).
    private static synchronized String wxToken(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        if (!WxSDK.APP_ID.equals(p.get("appid")) || !WxSDK.APP_SECRET.equals(p.get("secret"))) {
            answer.addProperty("errcode", 40125);
            answer.addProperty("errmsg", "invalid appsecret");
            return answer.toString();
        }
        String code = p.get("code");
        if (code == null || code.isEmpty() || !"authorization_code".equals(p.get("grant_type"))) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
            return answer.toString();
        }
        String openid = "o" + AesUtilHttp.strToMD5(code).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        WX_TOKENS.put(token, openid);
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("openid", openid);
        answer.addProperty("scope", "snsapi_userinfo");
        return answer.toString();
    }

    private static synchronized String wxUser(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        String openid = WX_TOKENS.get(p.get("access_token"));
        if (openid == null || !openid.equals(p.get("openid"))) {
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            return answer.toString();
        }
        answer.addProperty("openid", openid);
        answer.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        answer.addProperty("sex", 0);
        answer.addProperty("province", "");
        answer.addProperty("city", "");
        answer.addProperty("country", "");
        answer.addProperty("headimgurl", "");
        answer.add("privilege", new JsonArray());
        return answer.toString();
    }

    private static String res(int errcode, String errmsg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }
}
