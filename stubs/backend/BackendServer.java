// Stand-in for the app's backend, which no code names and no registry serves: a small working
// HTTP + JSON server (JDK com.sun.net.httpserver) for ApiServiceImpl's calls. It keeps users, SMS
// codes, tokens, orders (created unpaid), invites, praise uploads, market packages, an offered app
// upgrade (Bugly's stand-in asks for it) and web files in memory, and reads config, privacy
// versions and VIP prices from backend-data.json beside this file.
// Start: BackendServer.start(port) (0 = a free loopback port) or main([port]); point the app at
// baseUrl() with the system property adocker.api.url (and its web pages with adocker.web.url).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final int DEFAULT_PORT = 8086;
    /** Path of the data file; default stubs/backend/backend-data.json under the working directory. */
    public static final String DATA_PROPERTY = "adocker.backend.data";

    /** A new code is not sent within this time of the last one (status 201). */
    static final long CODE_RESEND_MS = 60_000L;
    /** A code older than this is expired (status 411). */
    static final long CODE_VALID_MS = 5 * 60_000L;
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private static final String PHONE_PATTERN = "^1[3-9]\\d{9}$";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private static class SmsCode {
        String code;
        long issuedAt;
        boolean used;
    }

    private static class Account {
        String phone;
        String inviteCode;
        String boundInvite;
        int invitedCount;
        int vipType;
        long vipStart;
        long vipEnd;
        boolean paidBefore;
        String lastDevice;
        List<String> vipDeviceIds = new ArrayList<>();
        String praiseImageId;
        int praiseScan;
    }

    private static class Order {
        String phone;
        JsonObject price;
        boolean paid;
    }

    private static class MarketPackage {
        String name;
        String icon;
        byte[] apk;
        List<String> reports = new ArrayList<>();
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, Account> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> oneKeyTokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> praiseImages = new HashMap<>();
    private final Map<String, MarketPackage> packages = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject upgrade;
    private byte[] upgradeApk;
    private int orderCount;

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the loopback interface; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        String path = System.getProperty(DATA_PROPERTY, "stubs/backend/backend-data.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new BackendServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[backend] listening on " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what a tester does by hand --------------------------------------------------------

    /** The last SMS code sent to this phone (as the phone would show it), or null. */
    public synchronized String smsCode(String phone) {
        SmsCode sms = codes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The token a carrier's one-key login hands the app for this phone; good for one login. */
    public synchronized String oneKeyToken(String phone) {
        String token = newToken();
        oneKeyTokens.put(token, phone);
        return token;
    }

    /** Marks an order paid (only a test or tester does this) and grants its VIP time. */
    public synchronized boolean markOrderPaid(String traderNo) {
        Order order = orders.get(traderNo);
        Account user = order == null ? null : users.get(order.phone);
        if (user == null || order.paid) {
            return false;
        }
        order.paid = true;
        user.paidBefore = true;
        int type = order.price.get("VipType").getAsInt();
        grantVip(user, Math.max(user.vipType, type), order.price.get("VipTime").getAsInt() * 30L * DAY_MS);
        if (type >= 2 && user.lastDevice != null && !user.vipDeviceIds.contains(user.lastDevice)) {
            user.vipDeviceIds.add(user.lastDevice);
        }
        return true;
    }

    /** Reviews this user's praise upload: scan_status 1 if approved, 2 if not. */
    public synchronized boolean reviewPraise(String phone, boolean approved) {
        Account user = users.get(phone);
        if (user == null || user.praiseImageId == null) {
            return false;
        }
        user.praiseScan = approved ? 1 : 2;
        return true;
    }

    /** Offers a package in the market, its APK downloadable from the server. */
    public synchronized void offerPackage(String packageName, String name, String icon, byte[] apk) {
        MarketPackage pkg = new MarketPackage();
        pkg.name = name;
        pkg.icon = icon;
        pkg.apk = apk;
        packages.put(packageName, pkg);
    }

    /** The events (reportExposure, reportClick, ...) the app reported for a market package, in order. */
    public synchronized List<String> marketReports(String packageName) {
        MarketPackage pkg = packages.get(packageName);
        return pkg == null ? new ArrayList<>() : new ArrayList<>(pkg.reports);
    }

    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }

    /** As if ms had passed since this user's VIP time began: its dates move that much earlier. */
    public synchronized void letTimePass(String phone, long ms) {
        Account user = users.get(phone);
        user.vipStart -= ms;
        user.vipEnd -= ms;
    }

    /**
     * Offers a new version of the app (upgradeType 2 forces it): app/upgrade answers it to an app
     * with a lower version_code, its APK downloadable from the server.
     */
    public synchronized void offerUpgrade(int versionCode, String versionName, String newFeature,
            long publishTime, int upgradeType, byte[] apk) {
        upgrade = new JsonObject();
        upgrade.addProperty("version_code", versionCode);
        upgrade.addProperty("version_name", versionName);
        upgrade.addProperty("new_feature", newFeature);
        upgrade.addProperty("file_size", apk.length);
        upgrade.addProperty("publish_time", publishTime);
        upgrade.addProperty("upgrade_type", upgradeType);
        upgradeApk = apk;
    }

    /** Serves a file at this path: a web page (e.g. activity/appSplit/problems.html) or an APK (.apk). */
    public synchronized void offerFile(String path, byte[] content) {
        files.put(path, content);
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("praise/file/")) {
                sendBytes(exchange, praiseImages.get(path.substring(12)), "image/*");
            } else if (path.startsWith("market/apk/")) {
                MarketPackage pkg = packages.get(path.substring(11));
                sendBytes(exchange, pkg == null ? null : pkg.apk, "application/vnd.android.package-archive");
            } else if (files.containsKey(path)) {
                sendBytes(exchange, files.get(path), path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "text/html; charset=utf-8");
            } else if (path.equals("app/upgrade/apk")) {
                sendBytes(exchange, upgradeApk, "application/vnd.android.package-archive");
            } else if (path.equals("praise/upload")) {
                Account user = auth(exchange);
                sendJson(exchange, user == null ? null : uploadPraise(user, exchange, body));
            } else {
                JsonObject request = body.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                sendJson(exchange, answer(path, request, exchange));
            }
        } catch (JsonParseException | IllegalStateException e) {
            send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
        } catch (NotFound e) {
            send(exchange, 404, "text/plain", "not found");
        } finally {
            exchange.close();
        }
    }

    private static class NotFound extends RuntimeException {
    }

    /** The JSON answer to a call; null when the call needs a token and has none that is valid. */
    private JsonObject answer(String path, JsonObject request, HttpExchange exchange) {
        switch (path) {
            case "sms/send":
                return sendCode(str(request, "phone"));
            case "user/login":
                return login(request);
            case "user/flash-login": {
                String phone = oneKeyTokens.remove(str(request, "token"));
                return phone == null ? status(410, "one-key token not valid")
                        : loginAnswer(account(phone, str(request, "device_id")), newToken());
            }
            case "app/config":
                return config(request);
            case "app/upgrade":
                return upgrade(exchange);
            case "app/privacy-version": {
                JsonObject reply = status(200, "ok");
                reply.add("data", data.get("privacy"));
                return reply;
            }
            case "vip/prices":
                return prices(str(request, "product"), auth(exchange));
            case "market/ads":
                return marketAds();
            case "market/package":
                return marketPackage(str(request, "packageName"), exchange);
            case "market/report":
                if (!packages.containsKey(str(request, "packageName"))) {
                    return status(404, "no such package");
                }
                packages.get(str(request, "packageName")).reports.add(str(request, "interfaceName"));
                return status(200, "reported " + str(request, "interfaceName"));
            default:
                break;
        }
        Account user = auth(exchange);
        if (user == null) {
            return null;
        }
        switch (path) {
            case "user/auto-login":
                return loginAnswer(user, token(exchange));
            case "user/logout":
                tokens.remove(token(exchange));
                return status(200, "logged out");
            case "user/cancel":
                users.remove(user.phone);
                tokens.values().removeIf(user.phone::equals);
                return status(200, "account deleted");
            case "order/alipay":
            case "order/wechat":
                return createOrder(user, request, path.equals("order/wechat"));
            case "order/ack": {
                Order order = orders.get(str(request, "trader_no"));
                if (order == null || !order.phone.equals(user.phone)) {
                    return status(404, "no such order");
                }
                return order.paid ? status(200, "paid") : status(402, "not paid");
            }
            case "invite/info": {
                JsonObject reply = status(200, "ok");
                reply.addProperty("invite_code", user.inviteCode);
                reply.addProperty("total_count", user.invitedCount);
                reply.addProperty("vip_time_day", data.get("invite_vip_days").getAsInt());
                return reply;
            }
            case "invite/bind":
                return bindInvite(user, str(request, "invite_code"));
            case "praise/image": {
                if (user.praiseImageId == null) {
                    return status(400, "no image");
                }
                JsonObject reply = status(200, "ok");
                reply.addProperty("image_url", requestBase(exchange) + "praise/file/" + user.praiseImageId);
                reply.addProperty("scan_status", user.praiseScan);
                return reply;
            }
            default:
                throw new NotFound();
        }
    }

    // ---- login -------------------------------------------------------------------------------

    private JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches(PHONE_PATTERN)) {
            return status(413, "bad phone number");
        }
        long now = System.currentTimeMillis();
        SmsCode last = codes.get(phone);
        if (last != null && !last.used && now - last.issuedAt < CODE_RESEND_MS) {
            return status(201, "code already sent");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.issuedAt = now;
        codes.put(phone, sms);
        System.out.println("[backend] SMS code for " + phone + ": " + sms.code);
        return status(200, "code sent");
    }

    private JsonObject login(JsonObject request) {
        String phone = str(request, "phone");
        if (phone == null || !phone.matches(PHONE_PATTERN)) {
            return status(413, "bad phone number");
        }
        SmsCode sms = codes.get(phone);
        if (sms == null || !sms.code.equals(str(request, "code"))) {
            return status(410, "wrong code");
        }
        if (sms.used) {
            return status(412, "code already used");
        }
        if (System.currentTimeMillis() - sms.issuedAt > CODE_VALID_MS) {
            return status(411, "code expired");
        }
        sms.used = true;
        return loginAnswer(account(phone, str(request, "device_id")), newToken());
    }

    /** The user of this phone, made on first login; remembers the device it logs in from. */
    private Account account(String phone, String deviceId) {
        Account user = users.get(phone);
        if (user == null) {
            user = new Account();
            user.phone = phone;
            do {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
                user.inviteCode = code.toString();
            } while (inviter(user.inviteCode) != null);
            users.put(phone, user);
        }
        user.lastDevice = deviceId;
        return user;
    }

    private JsonObject loginAnswer(Account user, String token) {
        tokens.put(token, user.phone);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("phone_num", user.phone);
        userInfo.addProperty("invite_code", user.inviteCode);
        JsonObject vipInfo = new JsonObject();
        boolean active = user.vipEnd > System.currentTimeMillis();
        vipInfo.addProperty("vip_type", active ? user.vipType : 0);
        vipInfo.addProperty("vip_start_time", user.vipStart);
        vipInfo.addProperty("vip_end_time", user.vipEnd);
        JsonObject userData = new JsonObject();
        userData.addProperty("token", token);
        userData.addProperty("phone_bound", user.boundInvite != null);
        userData.add("vip_device_ids", gson.toJsonTree(user.vipDeviceIds));
        userData.add("user_info", userInfo);
        userData.add("vip_info", vipInfo);
        JsonObject reply = status(200, "ok");
        reply.add("data", userData);
        return reply;
    }

    private Account auth(HttpExchange exchange) {
        String phone = tokens.get(token(exchange));
        return phone == null ? null : users.get(phone);
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    // ---- config and VIP ----------------------------------------------------------------------

    private JsonObject product(String name) {
        JsonObject products = data.getAsJsonObject("products");
        return name != null && products.has(name) ? products.getAsJsonObject(name) : null;
    }

    /** The product's config; a paying user (free false) gets no ad rules. */
    private JsonObject config(JsonObject request) {
        JsonObject product = product(str(request, "product"));
        if (product == null) {
            return status(404, "no such product");
        }
        JsonObject config = product.getAsJsonObject("config").deepCopy();
        if (request.has("free") && !request.get("free").getAsBoolean()) {
            config.add("ad_list", new JsonArray());
        }
        JsonObject reply = status(200, "ok");
        reply.add("data", config);
        return reply;
    }

    /** The product's prices; "new" (first-buy prices) holds for a user who never paid. */
    private JsonObject prices(String productName, Account user) {
        JsonObject product = product(productName);
        if (product == null) {
            return status(404, "no such product");
        }
        boolean first = user == null || !user.paidBefore;
        JsonObject reply = status(200, "ok");
        reply.addProperty("new", first);
        for (String key : new String[] {"prices", "forever"}) {
            JsonArray list = product.getAsJsonArray(key).deepCopy();
            for (JsonElement price : list) {
                price.getAsJsonObject().addProperty("new", first);
            }
            reply.add(key.equals("prices") ? "data" : "forever_data", list);
        }
        return reply;
    }

    private JsonObject createOrder(Account user, JsonObject request, boolean wechat) {
        JsonObject product = product(str(request, "product"));
        JsonObject price = null;
        if (product != null && request.has("vip_id")) {
            int vipId = request.get("vip_id").getAsInt();
            for (String key : new String[] {"prices", "forever"}) {
                for (JsonElement each : product.getAsJsonArray(key)) {
                    if (each.getAsJsonObject().get("ID").getAsInt() == vipId) {
                        price = each.getAsJsonObject();
                    }
                }
            }
        }
        if (price == null) {
            return status(404, "no such price");
        }
        Order order = new Order();
        order.phone = user.phone;
        order.price = price;
        String traderNo = "AD" + System.currentTimeMillis() + String.format("%04d", ++orderCount);
        orders.put(traderNo, order);
        float money = price.get("Money").getAsFloat();
        if (!user.paidBefore && price.get("FirstMoney").getAsFloat() > 0) {
            money = Math.min(money, price.get("FirstMoney").getAsFloat());
        }
        String amount = String.format("%.2f", money);
        JsonObject reply = status(200, "order created");
        reply.addProperty("trader_no", traderNo);
        if (!wechat) {
            reply.addProperty("order_info", "out_trade_no=" + traderNo + "&total_amount=" + amount
                    + "&subject=VIP " + price.get("VipTime").getAsInt() + " months&channel="
                    + str(request, "channel"));
            return reply;
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appId", data.get("wechat_app_id").getAsString());
        pay.addProperty("partnerId", data.get("wechat_partner_id").getAsString());
        pay.addProperty("prepayId", "wx" + traderNo);
        pay.addProperty("nonceStr", newToken());
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", sign(pay));
        reply.add("data", pay);
        return reply;
    }

    /** SHA-256 over the pay fields in key order, as the pay request's sign. */
    private static String sign(JsonObject fields) {
        StringBuilder text = new StringBuilder();
        String[] keys = fields.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            text.append(key).append('=').append(fields.get(key).getAsString()).append('&');
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void grantVip(Account user, int type, long duration) {
        long now = System.currentTimeMillis();
        if (user.vipEnd <= now) {
            user.vipStart = now;
            user.vipEnd = now;
        }
        user.vipType = type;
        user.vipEnd += duration;
    }

    // ---- invites, praise, market -------------------------------------------------------------

    private Account inviter(String inviteCode) {
        for (Account each : users.values()) {
            if (each.inviteCode.equalsIgnoreCase(inviteCode)) {
                return each;
            }
        }
        return null;
    }

    /** 200 bound (the inviter earns VIP days), 201 this code was bound already. */
    private JsonObject bindInvite(Account user, String inviteCode) {
        Account inviter = inviteCode == null ? null : inviter(inviteCode);
        if (inviter == null) {
            return status(404, "no such invite code");
        }
        if (inviter == user) {
            return status(403, "own invite code");
        }
        if (user.boundInvite != null) {
            return user.boundInvite.equals(inviter.inviteCode)
                    ? status(201, "invite code already bound") : status(409, "another invite code is bound");
        }
        user.boundInvite = inviter.inviteCode;
        inviter.invitedCount++;
        grantVip(inviter, Math.max(inviter.vipType, 1), data.get("invite_vip_days").getAsInt() * DAY_MS);
        return status(200, "invite code bound");
    }

    /** Keeps the image of a multipart upload for review (scan_status 0 until reviewed). */
    private JsonObject uploadPraise(Account user, HttpExchange exchange, byte[] body) {
        byte[] image = filePart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (image == null || !isImage(image)) {
            return status(415, "not an image");
        }
        if (user.praiseImageId != null) {
            praiseImages.remove(user.praiseImageId);
        }
        user.praiseImageId = newToken();
        user.praiseScan = 0;
        praiseImages.put(user.praiseImageId, image);
        return status(200, "image received");
    }

    /** The content of the first part with a file name of a multipart/form-data body. */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int filename = text.indexOf("filename=");
        int start = filename < 0 ? -1 : text.indexOf("\r\n\r\n", filename);
        if (start < 0) {
            return null;
        }
        start += 4;
        int end = text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
        return end < 0 ? null : Arrays.copyOfRange(body, start, end);
    }

    private static boolean isImage(byte[] b) {
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean gif = b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F';
        boolean webp = b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E';
        return png || jpeg || gif || webp;
    }

    private JsonObject marketAds() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, MarketPackage> each : packages.entrySet()) {
            JsonObject ad = new JsonObject();
            ad.addProperty("packageName", each.getKey());
            ad.addProperty("icon", each.getValue().icon);
            ad.addProperty("apkName", each.getValue().name);
            list.add(ad);
        }
        JsonObject reply = status(200, "ok");
        reply.add("data", list);
        return reply;
    }

    private JsonObject marketPackage(String packageName, HttpExchange exchange) {
        MarketPackage pkg = packageName == null ? null : packages.get(packageName);
        if (pkg == null) {
            return status(404, "no such package");
        }
        JsonObject info = new JsonObject();
        info.addProperty("pName", packageName);
        info.addProperty("name", pkg.name);
        info.addProperty("downUrl", requestBase(exchange) + "market/apk/" + packageName);
        JsonObject reply = status(200, "ok");
        reply.add("data", info);
        return reply;
    }

    /** The offered version when it is newer than the caller's version_code; no data otherwise. */
    private JsonObject upgrade(HttpExchange exchange) {
        int asking = -1;
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            if (pair.matches("version_code=\\d{1,9}")) {
                asking = Integer.parseInt(pair.substring(13));
            }
        }
        if (asking < 0) {
            return status(400, "no version_code");
        }
        if (upgrade == null || upgrade.get("version_code").getAsInt() <= asking) {
            return status(200, "no newer version");
        }
        JsonObject info = upgrade.deepCopy();
        info.addProperty("apk_url", requestBase(exchange) + "app/upgrade/apk");
        JsonObject reply = status(200, "ok");
        reply.add("data", info);
        return reply;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The base URL the caller used, for links in answers. */
    private String requestBase(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? baseUrl() : "http://" + host + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON answer; null answers HTTP 401 (no valid token). */
    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        if (reply == null) {
            send(exchange, 401, "text/plain", "token missing or not valid");
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
        }
    }

    private static void sendBytes(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            throw new NotFound();
        }
        send(exchange, 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
