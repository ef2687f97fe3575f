/*
 * Stands in for the parking company's server (the app's settings host, hostroot and about_us_url
 * point at it): answers the app's service codes (form POST to /api/<serviceCode>, or RSA-encrypted
 * JSON when the isEncrypt header is 1) with JSON, serves the avatars, the app download and the
 * "about us" page under the root, and takes the gate cameras' reports (car enters / leaves a park)
 * through Java calls. The SMS gateway is not rebuilt: each code is printed. State is in memory,
 * seeded from stubs/server/parking-data.json (system property parking.data overrides the path).
 */
package parkingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

public class ParkingServer {

    public static final int DEFAULT_PORT = 18731;

    private static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList(
            "AppLoginOut", "AppPushUser", "AppCenterInfo", "AppUpdatePic", "AppCarList", "AppAddCar",
            "AppDelCar", "AppInPark", "AppOrderList", "AppPay", "AppSuggest"));

    private static final String ABOUT_HTML = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>关于我们</title></head>\n<body>\n<h3>关于我们</h3>\n"
            + "<p>我们为城市车主提供停车场查询、空位显示、停车导航、在场车辆计时和停车费在线支付服务。</p>\n"
            + "<p>客服电话：010-65120000</p>\n</body></html>\n";

    // ---- seed data (parking-data.json) ----
    static class Park {
        int ID;
        String NAME;
        double LON;
        double LAT;
        int NUM;
        String ADDRESS;
        String INTRODUCTION;
        String FEE_STANDARD;
        String CONTACT_USET;
        long FREE_TIME;
        float FIRST_FEE;
        float ADD_FEE;
        float MAX_FEE;
    }

    static class Guide {
        int ID;
        String NAME;
        double LON;
        double LAT;
    }

    static class Version {
        int ID;
        int VERSION_CODE;
        String VERSION_NAME;
        int UPDATE_TYPE;
        String INTRODUCTION;
        String TIME;
    }

    static class Data {
        List<Park> PARKS;
        List<Guide> GUIDES;
        Version VERSION;
        int LOWEST_VERSION_CODE;
        String RSA_PRIVATE_KEY;
    }

    // ---- state made by requests and gate reports ----
    static class User {
        int id;
        String phone;
        String pic = "";
        String token;
        String pushId;
    }

    static class Plate {
        int id;
        User owner;
        String carNo;
    }

    static class Stay {
        int id;
        String sn;
        String carNo;
        Park park;
        long inTime;
    }

    static class Order {
        int id;
        String sn;
        User owner;
        String carNo;
        Park park;
        long inTime;
        long outTime;
        float money;
        boolean paid;
        long paidTime;
    }

    static class Feedback {
        User user;
        String content;
        long time;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String hostRoot;
    private Data data;
    private String apkPath;
    private String privateKey;

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Plate> plates = new ArrayList<>();
    private final Map<String, Stay> stays = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastUserId, lastPlateId, lastStayId, lastOrderId, lastPicId;

    private ParkingServer() {
    }

    public static ParkingServer start(int port, File dataFile) {
        String property = System.getProperty("parking.data");
        File file = property != null ? new File(property) : dataFile;
        ParkingServer server = new ParkingServer();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            server.data = server.gson.fromJson(reader, Data.class);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, server.random);
            // The app decodes PRIVATEKEY into text and hands it to the payment SDK, which takes a
            // Base64 PKCS#8 key: so the reply carries the Base64 of that Base64 text.
            server.privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.hostRoot = "http://localhost:" + server.http.getAddress().getPort() + "/";
        server.apkPath = "download/parking_" + server.data.VERSION.VERSION_NAME + ".apk";
        server.files.put(server.apkPath, server.makeApk());
        server.http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handleApi(exchange);
            }
        });
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handleFile(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The gate camera of park parkId reports carNo coming in.
     */
    public synchronized void carEnters(String carNo, String parkId, long timeMillis) {
        Park park = findPark(parkId);
        if (park == null) {
            throw new IllegalArgumentException("no park " + parkId);
        }
        if (stays.containsKey(carNo)) {
            throw new IllegalStateException(carNo + " is already in " + stays.get(carNo).park.NAME);
        }
        if (surplus(park) <= 0) {
            throw new IllegalStateException(park.NAME + " is full");
        }
        Stay stay = new Stay();
        stay.id = ++lastStayId;
        stay.sn = serial(timeMillis, stay.id);
        stay.carNo = carNo;
        stay.park = park;
        stay.inTime = timeMillis;
        stays.put(carNo, stay);
    }

    /**
     * The gate camera reports carNo going out: makes the order for the plate's owner.
     */
    public synchronized void carLeaves(String carNo, long timeMillis) {
        Stay stay = stays.remove(carNo);
        if (stay == null) {
            throw new IllegalStateException(carNo + " is in no park");
        }
        Order order = new Order();
        order.id = ++lastOrderId;
        order.sn = serial(timeMillis, order.id);
        Plate plate = findPlate(carNo);
        order.owner = plate == null ? null : plate.owner;
        order.carNo = carNo;
        order.park = stay.park;
        order.inTime = stay.inTime;
        order.outTime = timeMillis;
        order.money = fee(stay.park, (timeMillis - stay.inTime) / 1000);
        if (order.money == 0) {
            order.paid = true;
            order.paidTime = timeMillis;
        }
        orders.add(order);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : "stubs/server/parking-data.json");
        ParkingServer server = start(port, file);
        System.out.println("Parking server at " + server.hostRoot + " (API " + server.hostRoot + "api/)");
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        String serviceCode = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> reply;
        try {
            Map<String, String> params = new HashMap<>();
            byte[] body = readAll(exchange.getRequestBody());
            if ("1".equals(exchange.getRequestHeaders().getFirst("isEncrypt"))) {
                // An encrypted request is the JSON of its parameters, RSA-encrypted block by block.
                params.putAll(gson.<Map<String, String>>fromJson(new String(decrypt(body), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            reply = serve(serviceCode, params);
        } catch (RuntimeException e) {
            reply = error(1, "请求参数错误");
        }
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("about.html".equals(path)) {
            send(exchange, 200, "text/html;charset=utf-8", ABOUT_HTML.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(path);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain;charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private byte[] decrypt(byte[] body) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.RSA_PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = ((RSAKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < body.length; offset += block) {
                out.writeBytes(cipher.doFinal(body, offset, Math.min(block, body.length - offset)));
            }
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // ---- service codes ----

    private synchronized Map<String, Object> serve(String serviceCode, Map<String, String> p) {
        if (!"AppUpdateVersion".equals(serviceCode) && intParam(p, "versionCode") < data.LOWEST_VERSION_CODE) {
            return error(900, "当前版本过低，请更新到最新版本");
        }
        User user = null;
        if (NEED_LOGIN.contains(serviceCode)) {
            String token = p.get("token");
            user = token == null ? null : tokens.get(token);
            if (user == null) {
                return error(800, "登录已失效，请重新登录");
            }
            if (!token.equals(user.token)) {
                return error(700, "您的账号已在其他设备登录，请重新登录");
            }
        }
        switch (serviceCode) {
            case "AppVerification":
                return sendCode(p.get("pPhone"));
            case "AppUserLogin":
                return login(p.get("pUserName"), p.get("pUserPassword"));
            case "AppLoginOut":
                tokens.remove(user.token);
                user.token = null;
                return ok();
            case "AppPushUser":
                user.pushId = p.get("pPushId");
                return ok();
            case "AppCenterInfo": {
                Map<String, Object> reply = ok();
                reply.put("NUM", userOrders(user, false).size());
                return reply;
            }
            case "AppUpdatePic":
                return updatePic(user, p.get("pPic"));
            case "AppCarList": {
                Map<String, Object> reply = ok();
                reply.put("Table", plateTable(user));
                return reply;
            }
            case "AppAddCar":
                return addCar(user, p.get("pCarNo"));
            case "AppDelCar":
                return delCar(user, p.get("pCarNo"));
            case "AppParkList":
                return parkList(p.get("pParkID"));
            case "AppGuideList":
                return guideList();
            case "AppInPark":
                return inPark(user);
            case "AppOrderList":
                return orderList(user, intParam(p, "pIsPay"), intParam(p, "pPageNum"), intParam(p, "pPageSize"));
            case "AppPay":
                return pay(user, p.get("pSN"));
            case "AppSuggest":
                return suggest(user, p.get("pContent"));
            case "AppUpdateVersion":
                return updateVersion(intParam(p, "pVersionCode"));
            default:
                return error(1, "不支持的服务：" + serviceCode);
        }
    }

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return error(1, "请输入正确的手机号码");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        Map<String, Object> reply = ok();
        reply.put("MSG", "验证码已发送");
        return reply;
    }

    private Map<String, Object> login(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return error(1, "验证码错误");
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = ++lastUserId;
            user.phone = phone;
            usersByPhone.put(phone, user);
        }
        // A newer login replaces the token: the old one now gets 700.
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        Map<String, Object> reply = ok();
        reply.put("TOKEN", user.token);
        reply.put("USER", userJson(user));
        return reply;
    }

    private Map<String, Object> updatePic(User user, String base64) {
        byte[] bytes = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
        if (bytes.length == 0) {
            return error(1, "图片不能为空");
        }
        files.remove(user.pic);
        user.pic = "avatar/" + user.id + "_" + (++lastPicId) + ".jpg";
        files.put(user.pic, bytes);
        Map<String, Object> reply = ok();
        reply.put("imgUrl", user.pic);
        return reply;
    }

    private Map<String, Object> addCar(User user, String carNo) {
        if (carNo == null || carNo.codePointCount(0, carNo.length()) != 7) {
            return error(1, "车牌号格式不正确");
        }
        if (findPlate(carNo) != null) {
            return error(1, "该车牌号已被绑定");
        }
        Plate plate = new Plate();
        plate.id = ++lastPlateId;
        plate.owner = user;
        plate.carNo = carNo;
        plates.add(plate);
        return ok();
    }

    private Map<String, Object> delCar(User user, String carNo) {
        Plate plate = findPlate(carNo);
        if (plate == null || plate.owner != user) {
            return error(1, "没有该车牌号");
        }
        plates.remove(plate);
        Map<String, Object> reply = ok();
        reply.put("Table", plateTable(user));
        return reply;
    }

    private Map<String, Object> parkList(String parkId) {
        List<Map<String, Object>> table = new ArrayList<>();
        for (Park park : data.PARKS) {
            if (parkId != null && !parkId.isEmpty() && !parkId.equals(String.valueOf(park.ID))) {
                continue;
            }
            int surplus = surplus(park);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", park.ID);
            row.put("NAME", park.NAME);
            row.put("LON", park.LON);
            row.put("LAT", park.LAT);
            row.put("NUM", park.NUM);
            row.put("SURPLUS_NUM", surplus);
            row.put("INTRODUCTION", park.INTRODUCTION);
            row.put("ADDRESS", park.ADDRESS);
            row.put("COLOR", surplus * 2 >= park.NUM ? 0 : surplus * 10 >= park.NUM ? 1 : 2);
            row.put("FEE_STANDARD", park.FEE_STANDARD);
            row.put("CONTACT_USET", park.CONTACT_USET);
            table.add(row);
        }
        if (table.isEmpty() && parkId != null && !parkId.isEmpty()) {
            return error(1, "没有该停车场");
        }
        Map<String, Object> reply = ok();
        reply.put("Table", table);
        return reply;
    }

    private Map<String, Object> guideList() {
        List<Map<String, Object>> table = new ArrayList<>();
        for (Guide guide : data.GUIDES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", guide.ID);
            row.put("NAME", guide.NAME);
            row.put("ISDEL", "0");
            row.put("LON", guide.LON);
            row.put("LAT", guide.LAT);
            table.add(row);
        }
        Map<String, Object> reply = ok();
        reply.put("Table", table);
        return reply;
    }

    private Map<String, Object> inPark(User user) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> table = new ArrayList<>();
        for (Stay stay : stays.values()) {
            Plate plate = findPlate(stay.carNo);
            if (plate == null || plate.owner != user) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", stay.id);
            row.put("SN", stay.sn);
            row.put("PARK_SN", String.valueOf(stay.park.ID));
            row.put("CAR_NO", stay.carNo);
            row.put("IN_TIME", time(stay.inTime));
            row.put("FREE_TIME", stay.park.FREE_TIME);
            row.put("FIRST_FEE", stay.park.FIRST_FEE);
            row.put("SPAN_TIME", Math.max(0, (now - stay.inTime) / 1000));
            row.put("ADD_FEE", stay.park.ADD_FEE);
            row.put("MAX_FEE", stay.park.MAX_FEE);
            row.put("NOW_TIME", time(now));
            row.put("TIEMSTAMP", now);
            row.put("PARK_NAME", stay.park.NAME);
            table.add(row);
        }
        Map<String, Object> reply = ok();
        reply.put("NUM", table.size());
        reply.put("Table", table);
        return reply;
    }

    private Map<String, Object> orderList(User user, int isPay, int pageNum, int pageSize) {
        if (isPay != 0 && isPay != 1) {
            return error(1, "请求参数错误");
        }
        List<Order> list = userOrders(user, isPay == 1);
        List<Map<String, Object>> table = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < list.size() && i < pageNum * pageSize; i++) {
            table.add(orderJson(list.get(i)));
        }
        Map<String, Object> reply = ok();
        reply.put("NUM", list.size());
        reply.put("Table", table);
        return reply;
    }

    private Map<String, Object> pay(User user, String sn) {
        for (Order order : userOrders(user, false)) {
            if (order.sn.equals(sn)) {
                String text = "out_trade_no=\"" + order.sn + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", order.money)
                        + "\"&subject=\"" + order.park.NAME + "停车费（" + order.carNo + "）\"";
                Map<String, Object> reply = ok();
                reply.put("ORDERINFO", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
                reply.put("PRIVATEKEY", Base64.getEncoder().encodeToString(privateKey.getBytes(StandardCharsets.US_ASCII)));
                return reply;
            }
        }
        return error(1, "没有该待支付订单");
    }

    private Map<String, Object> suggest(User user, String content) {
        if (content == null || content.trim().isEmpty()) {
            return error(1, "反馈内容不能为空");
        }
        Feedback feedback = new Feedback();
        feedback.user = user;
        feedback.content = content;
        feedback.time = System.currentTimeMillis();
        feedbacks.add(feedback);
        return ok();
    }

    private Map<String, Object> updateVersion(int versionCode) {
        Map<String, Object> reply = ok();
        Version version = data.VERSION;
        // The table is empty when no newer version exists.
        List<Map<String, Object>> table = new ArrayList<>();
        if (version.VERSION_CODE > versionCode) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", version.ID);
            row.put("VERSION_CODE", version.VERSION_CODE);
            row.put("VERSION_NAME", version.VERSION_NAME);
            row.put("UPDATE_TYPE", version.UPDATE_TYPE);
            row.put("INTRODUCTION", version.INTRODUCTION);
            row.put("URL", hostRoot + apkPath);
            row.put("TIME", version.TIME);
            table.add(row);
        }
        reply.put("Table", table);
        return reply;
    }

    // ---- helpers ----

    private static Map<String, Object> ok() {
        return error(0, "成功");
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("CODE", code);
        reply.put("MSG", msg);
        return reply;
    }

    /** A missing or malformed number throws, which the reply turns into CODE 1. */
    private static int intParam(Map<String, String> p, String name) {
        return Integer.parseInt(p.get(name));
    }

    private Park findPark(String parkId) {
        for (Park park : data.PARKS) {
            if (String.valueOf(park.ID).equals(parkId)) {
                return park;
            }
        }
        return null;
    }

    private Plate findPlate(String carNo) {
        for (Plate plate : plates) {
            if (plate.carNo.equals(carNo)) {
                return plate;
            }
        }
        return null;
    }

    private int surplus(Park park) {
        int inside = 0;
        for (Stay stay : stays.values()) {
            if (stay.park == park) {
                inside++;
            }
        }
        return park.NUM - inside;
    }

    /**
     * Free up to FREE_TIME, FIRST_FEE up to an hour, then ADD_FEE for each hour begun, at most MAX_FEE.
     */
    static float fee(Park park, long seconds) {
        if (seconds <= park.FREE_TIME) {
            return 0;
        }
        long addHours = seconds <= 3600 ? 0 : (seconds - 3600 + 3599) / 3600;
        return Math.min(park.FIRST_FEE + addHours * park.ADD_FEE, park.MAX_FEE);
    }

    /**
     * The user's orders, unpaid or paid, newest first.
     */
    private List<Order> userOrders(User user, boolean paid) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.owner == user && order.paid == paid) {
                list.add(order);
            }
        }
        return list;
    }

    private List<Map<String, Object>> plateTable(User user) {
        List<Map<String, Object>> table = new ArrayList<>();
        for (Plate plate : plates) {
            if (plate.owner == user) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ID", plate.id);
                row.put("USER_ID", user.id);
                row.put("CAR_NO", plate.carNo);
                row.put("CAR_TYPE", "小型汽车");
                row.put("ISDEL", 0);
                table.add(row);
            }
        }
        return table;
    }

    private Map<String, Object> userJson(User user) {
        boolean hasPlate = false;
        for (Plate plate : plates) {
            hasPlate |= plate.owner == user;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ID", String.valueOf(user.id));
        json.put("PHONE", user.phone);
        json.put("NAME", user.phone);
        json.put("PIC", user.pic);
        json.put("ISADDCARNO", hasPlate);
        return json;
    }

    private Map<String, Object> orderJson(Order order) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ID", order.id);
        json.put("SN", order.sn);
        json.put("IN_TIME", time(order.inTime));
        json.put("OUT_TIME", time(order.outTime));
        json.put("CAR_NO", order.carNo);
        json.put("MONEY", order.money);
        json.put("DISCOUNT", 0);
        json.put("TIME", Math.round((order.outTime - order.inTime) / 36000.0) / 100f);
        json.put("PAY", order.money);
        if (order.paid) {
            json.put("PAY_SUCCESS_TIME", time(order.paidTime));
        }
        json.put("PARK_NAME", order.park.NAME);
        return json;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String serial(long millis, int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis)) + String.format(Locale.US, "%04d", id);
    }

    /**
     * The download: an APK is a zip; this one holds the version it stands for.
     */
    private byte[] makeApk() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + data.VERSION.VERSION_CODE + "\nversionName=" + data.VERSION.VERSION_NAME + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
