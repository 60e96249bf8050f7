/*
 * Stand-in for the app's server (https://<host>.example/quitphone/...): a JDK HttpServer on
 * 127.0.0.1 speaking the app's own envelope (DES through
 * DesCipher with KeyProvider's key). It keeps its state while it runs: SMS codes (printed, not
 * texted), users by device and token, unpaid orders and ad events. Config, payment methods, plans
 * and sayings come from the JSON files in stubs/quitphone/server/data. Users are not VIP and
 * orders stay unpaid; only a test's call of setVip may make a user VIP.
 * The app is pointed at it with -Dquitphone.server=<getBaseUrl()> (read in HttpUtils.init()).
 */
package quitphone.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wl.quitphone.analytics.DesCipher;

import app.device.KeyProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okio.Okio;

public class QuitPhoneServer {
    private final HttpServer server;
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, String> tokenUsers = new HashMap<>();
    private final Map<String, String> phoneUsers = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<String> adEvents = new ArrayList<>();
    private int nextUserId = 1;

    public QuitPhoneServer(int port) throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        dataDir = new File(System.getProperty("quitphone.server.data", "stubs/quitphone/server/data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base to set as the quitphone.server property, e.g. http://127.0.0.1:8080 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code sms/sendcode would have texted to this phone, or null. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The one way a user becomes VIP: a test's own call. */
    public synchronized void setVip(String userId, long expiryMillis) {
        users.get(userId).put("isVip", 1);
        users.get(userId).put("etm", expiryMillis);
    }

    public synchronized List<JSONObject> getOrders() {
        return new ArrayList<>(orders.values());
    }

    /** The event ids of /app/advert/addevent, in the order they came. */
    public synchronized List<String> getAdEvents() {
        return new ArrayList<>(adEvents);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "");
                return;
            }
            JSONObject envelope = JSON.parseObject(DesCipher.decrypt(
                    JSON.parseObject(Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8()).getString("data"), KeyProvider.getKey()));
            String content = envelope.getString("data");
            JSONObject query = JSON.parseObject(envelope.getString("query"));
            String device = query.getString("ci") != null ? query.getString("ci") : query.getString("ai");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null || !auth.contains(" ") ? null : auth.substring(auth.indexOf(' ') + 1);
            answer(exchange, exchange.getRequestURI().getPath(), content == null || content.isEmpty()
                    ? new JSONObject() : JSON.parseObject(content), device, token);
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e));
        }
    }

    private void answer(HttpExchange exchange, String path, JSONObject content, String device, String token) throws Exception {
        switch (path) {
            case "/quitphone/config/configinfo":
                reply(exchange, 0, "", readData("config.json").toJSONString());
                break;
            case "/quitphone/config/getpayment":
                reply(exchange, 0, "", readData("payment.json").toJSONString());
                break;
            case "/quitphone/sayings/config":
                reply(exchange, 0, "", readData("sayings.json").getJSONObject("config").toJSONString());
                break;
            case "/quitphone/sayings/content":
                reply(exchange, 0, "", readData("sayings.json").getJSONArray("content").toJSONString());
                break;
            case "/quitphone/sms/sendcode": {
                String phone = content.getString("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    reply(exchange, 2, "手机号格式不正确", "");
                    return;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[quitphone server] SMS code for " + phone + ": " + code);
                reply(exchange, 0, "", "");
                break;
            }
            case "/quitphone/user/smslogin": {
                String phone = content.getString("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(content.getString("inputCode"))) {
                    reply(exchange, 2, "验证码错误", "");
                    return;
                }
                smsCodes.remove(phone);
                String userId = phoneUsers.get(phone);
                boolean newUser = userId == null;
                if (newUser) {
                    // The device's user takes the phone, unless it has one already.
                    JSONObject deviceUser = user(null, device);
                    userId = (deviceUser.containsKey("phone") ? user(null, null) : deviceUser).getString("id");
                    users.get(userId).put("phone", phone);
                    phoneUsers.put(phone, userId);
                }
                if (device != null) {
                    deviceUsers.put(device, userId);
                }
                reply(exchange, 0, "", newToken(userId, newUser).toJSONString());
                break;
            }
            case "/quitphone/user/login":
                if (token == null || !tokenUsers.containsKey(token)) {
                    reply(exchange, 4, "未登录", "");
                    return;
                }
                reply(exchange, 0, "", newToken(tokenUsers.get(token), false).toJSONString());
                break;
            case "/quitphone/user/info":
                reply(exchange, 0, "", user(token, device).toJSONString());
                break;
            case "/quitphone/user/adfreeTrial":
                reply(exchange, 2, "暂无试用资格", "");
                break;
            case "/quitphone/order/createorder":
                createOrder(exchange, content, user(token, device));
                break;
            case "/app/advert/addevent":
                adEvents.add(content.getString("event_id"));
                reply(exchange, 0, "", "");
                break;
            default:
                send(exchange, 404, "");
        }
    }

    private void createOrder(HttpExchange exchange, JSONObject content, JSONObject user) throws Exception {
        JSONObject payment = readData("payment.json");
        JSONObject method = find(payment.getJSONArray("paymentList"), content.getIntValue("paymentId"));
        JSONObject item = find(payment.getJSONArray("rechargeItem"), content.getIntValue("rechargeItemId"));
        if (method == null || item == null) {
            reply(exchange, 2, "订单参数错误", "");
            return;
        }
        String orderId = "QP" + System.currentTimeMillis() + orders.size();
        JSONObject order = new JSONObject();
        order.put("oId", orderId);
        order.put("userId", user.getString("id"));
        order.put("paymentId", method.getIntValue("id"));
        order.put("rechargeItemId", item.getIntValue("id"));
        order.put("amount", item.getString("cost"));
        order.put("paid", false);
        orders.put(orderId, order);
        JSONObject data = new JSONObject();
        if (method.getString("paymentName").contains("支付宝")) {
            data.put("oId", orderId);
            data.put("body", "out_trade_no=" + orderId + "&total_amount=" + item.getString("cost")
                    + "&subject=" + item.getString("name"));
        } else {
            data.put("appid", payment.getString("wechatAppId"));
            data.put("partnerid", "quitphone");
            data.put("prepayid", orderId);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            // No signature is computed, so no payment can go through with these parameters.
            data.put("sign", "unsigned");
        }
        reply(exchange, 0, "", data.toJSONString());
    }

    private static JSONObject find(JSONArray list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user of this token, else of this device; a device seen first gets a new user. */
    private JSONObject user(String token, String device) {
        String userId = token == null ? null : tokenUsers.get(token);
        if (userId == null && device != null) {
            userId = deviceUsers.get(device);
        }
        if (userId == null) {
            userId = String.valueOf(nextUserId++);
            JSONObject user = new JSONObject();
            user.put("id", userId);
            user.put("isVip", 0);
            user.put("etm", 0);
            users.put(userId, user);
            if (device != null) {
                deviceUsers.put(device, userId);
            }
        }
        return users.get(userId);
    }

    private JSONObject newToken(String userId, boolean newUser) {
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        tokenUsers.put(accessToken, userId);
        JSONObject token = new JSONObject();
        token.put("tokenType", "Bearer");
        token.put("accessToken", accessToken);
        token.put("id", userId);
        token.put("nu", newUser);
        return token;
    }

    private JSONObject readData(String name) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int error, String message, String data) throws Exception {
        JSONObject bean = new JSONObject();
        bean.put("error", error);
        bean.put("message", message);
        bean.put("data", data);
        JSONObject body = new JSONObject();
        body.put("data", DesCipher.bytesToHex(DesCipher.encrypt(bean.toJSONString(), KeyProvider.getKey())));
        send(exchange, 200, body.toJSONString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs until the process is stopped, on port -Dquitphone.server.port (0 or unset: a free one). */
    public static void main(String[] args) throws IOException {
        QuitPhoneServer server = new QuitPhoneServer(Integer.getInteger("quitphone.server.port", 0));
        System.out.println("[quitphone server] listening on " + server.getBaseUrl()
                + " (start the app with -Dquitphone.server=" + server.getBaseUrl() + ")");
    }
}
