/*
 * Stand-in for the app's backend (the hosts api.example, portal.example, service.example and the
 * 203.0.113.x addresses in the code), which cannot be had here: a small HTTP server on loopback with
 * the endpoints the app calls. It keeps its own users, bound devices, tickets, companies per user,
 * tab and bottom menus, SMS codes and trace records in memory, and serves the files of one folder
 * under /files/ (mini-program zips). The SMS it "sends" goes to its log (standard output).
 * It cannot check passwords: they arrive RSA-encrypted and the private key is not in the source, so a
 * login only checks that the ciphertext is well formed (hex digits) and that the user is known.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args="8090 FILES_DIR"
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    /** A user of the stand-in and what it keeps for them. */
    static class User {
        final String loginName;
        final String phone;
        final List<Map<String, String>> companies = new ArrayList<>();
        final Set<String> devices = new HashSet<>();

        User(String loginName, String phone) {
            this.loginName = loginName;
            this.phone = phone;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tickets = new ConcurrentHashMap<>();
    /** SMS codes by phone number (login) or by captcha key (verification of a logged-in user). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The last code sent to each phone number, as the log shows it. */
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final List<String> traces = new CopyOnWriteArrayList<>();
    private final File filesDir;
    private final HttpServer server;

    public BackendServer(int port, File filesDir) throws IOException {
        this.filesDir = filesDir;
        addUser("zhangsan", "13800000001").companies.add(company("SP001", "示例环保科技有限公司", "R001", "91330100MA0001", "杭州市"));
        User lisi = addUser("lisi", "13800000002");
        lisi.companies.add(company("SP002", "示例水务集团", "R002", "91330100MA0002", "宁波市"));
        lisi.companies.add(company("SP003", "示例固废处置中心", "R003", "91330100MA0003", "温州市"));
        addUser("wangwu", "13800000003");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    private User addUser(String loginName, String phone) {
        User user = new User(loginName, phone);
        users.put(loginName, user);
        return user;
    }

    private static Map<String, String> company(String spCode, String spName, String rolePageId, String creditCode, String cantonName) {
        Map<String, String> company = new LinkedHashMap<>();
        company.put("spCode", spCode);
        company.put("spName", spName);
        company.put("rolePageId", rolePageId);
        company.put("creditCode", creditCode);
        company.put("cantonName", cantonName);
        return company;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base url, such as http://127.0.0.1:8090, for the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code sent to a phone number, as the log shows it. */
    public String smsCode(String phone) {
        return lastSms.get(phone);
    }

    public List<String> traces() {
        return traces;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(filesDir, path.substring("/files/".length()));
            boolean inside = file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator);
            send(exchange, inside && file.isFile() ? 200 : 404, inside && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(body));
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Object answer = answer(endpoint, params, body);
        if (answer == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer of one endpoint: an envelope, or null for an unknown endpoint. */
    private Object answer(String endpoint, Map<String, String> p, String body) {
        User user;
        switch (endpoint) {
            case "login":
            case "newLogin":
                user = users.get(p.get("loginName"));
                boolean wellFormed = p.get("password") != null && p.get("password").matches("-?[0-9a-fA-F]+");
                return user != null && wellFormed ? ok(login(user, p.get("deviceNumber"))) : fail();
            case "verificationEquipment":
                user = byPhone(p.get("mobileNo"));
                return user != null && user.devices.contains(p.get("deviceNumber")) ? ok(login(user, null)) : fail();
            case "getLoginSmsCaptchaInfo":
                if (byPhone(p.get("mobileNo")) == null) {
                    return fail();
                }
                sendSms(p.get("mobileNo"), p.get("mobileNo"));
                return ok(true);
            case "loginByLoginSmsCaptcha":
                user = byPhone(p.get("mobileNo"));
                if (user == null || p.get("captchaValue") == null || !smsCodes.remove(user.phone, p.get("captchaValue"))) {
                    return fail();
                }
                return ok(login(user, p.get("deviceNumber")));
            case "getUpdatePasswordSmsCaptchaInfo":
                if (tickets.get(String.valueOf(p.get("ticket"))) == null) {
                    return fail();
                }
                String captchaKey = UUID.randomUUID().toString().replace("-", "");
                sendSms(p.get("phoneNumber"), captchaKey);
                return ok(captchaKey);
            case "checkSmsCaptchaInfo":
                boolean known = tickets.get(String.valueOf(p.get("ticket"))) != null;
                return known && p.get("captchaKey") != null && p.get("captchaValue") != null
                        && smsCodes.remove(p.get("captchaKey"), p.get("captchaValue")) ? ok(true) : fail();
            case "getAppNavigateMenuList":
                return tickets.get(String.valueOf(p.get("ticket"))) == null ? fail() : ok(Arrays.asList(
                        tab("home", "首页", 1), tab("message", "消息", 2), tab("mine", "我的", 3)));
            case "selectBottomMenu":
                Map<?, ?> query = p.get("queryParams") == null ? null : gson.fromJson(p.get("queryParams"), Map.class);
                String appId = query == null ? null : (String) query.get("appId");
                return appId == null || appId.isEmpty() ? fail() : ok(Arrays.asList(
                        menu(appId, "工作台", 1), menu(appId, "通讯录", 2), menu(appId, "我的", 3)));
            case "getSpsRelationByRoleId":
                user = tickets.get(String.valueOf(p.get("ticket")));
                return user == null ? fail() : ok(user.companies);
            case "insertTPtlTrackModel":
                traces.add(body);
                return ok(true);
            default:
                return null;
        }
    }

    private User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Binds the device (when one is given) and issues a new ticket. */
    private String login(User user, String deviceNumber) {
        if (deviceNumber != null && !deviceNumber.isEmpty()) {
            user.devices.add(deviceNumber);
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, user);
        return ticket;
    }

    private void sendSms(String phone, String key) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(key, code);
        lastSms.put(String.valueOf(phone), code);
        System.out.println("SMS to " + phone + ": code " + code);
    }

    private static Map<String, Object> tab(String code, String name, int ix) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("dataID", code);
        tab.put("menuName", name);
        tab.put("ix", ix);
        return tab;
    }

    private static Map<String, Object> menu(String appId, String name, int ix) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("appID", appId);
        menu.put("menuId", appId + "-" + ix);
        menu.put("menuName", name);
        menu.put("ix", ix);
        return menu;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", "1");
        envelope.put("data", data);
        return envelope;
    }

    private static Map<String, Object> fail() {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", "0");
        envelope.put("data", "");
        return envelope;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{")) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File files = new File(args.length > 1 ? args[1] : "target/backend-files");
        files.mkdirs();
        BackendServer backend = new BackendServer(port, files);
        backend.start();
        System.out.println("Backend stand-in at " + backend.url() + ", files from " + files.getAbsolutePath());
    }
}
