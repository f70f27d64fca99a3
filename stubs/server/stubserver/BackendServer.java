/*
 * Stand-in for the app's backend (the HTTP API under /v1/... and the IM WebSocket), which can't be had here.
 * It serves on this machine's loopback, keeps its state in memory and does the work of each endpoint the app
 * calls: what one call stores, the next one reads. Replies take the shapes of the app's own DTO classes inside
 * BaseResponse {code, msg, data, time}. HTTP and WebSocket are served by NanoHTTPD (Maven Central).
 *
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=stubserver.BackendServer [-Dexec.args=PORT]
 * In tests: BackendServer s = BackendServer.launch(0); ... s.baseUrl() ... s.stop();
 *
 * Verification codes are fresh random digits per request; the server prints them and hands them out only
 * through its own GET /stub/verify-code?phone=... (no fixed code).
 *
 * Crypto handshake (/v1/crypto/handshake/init|exchange, read by com.ixrivel.core.security.KeyExchangeManager):
 * the server's RSA-4096 key, the client's RSA-2048 keys in DER (X.509 public, PKCS#8 private), RSA/ECB/OAEP with SHA-256 and MGF1-SHA-256, a 32-byte
 * AES key; AES-256-GCM messages are IV(12) || ciphertext || tag(16). Session-encrypted fields (change-password) are
 * decrypted with the session named by the X-Session-Token header. Login, set and reset passwords come RSA/PKCS#1
 * encrypted with the public key the app is set to (password.rsa.publicKey: this server's passwordPublicKey()).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoWSD;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer extends NanoWSD {
    /** Times as the app parses them (its date patterns: yyyy-MM-dd HH:mm:ss, seconds always written). */
    static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    static final String PREFIX = "/gateway";

    /** Access tokens live this long; tests may shorten it. */
    public volatile long accessTokenTtlMs = 2 * 60 * 60 * 1000L;

    final Map<Long, Map<String, Object>> users = new ConcurrentHashMap<>();
    final Map<String, Long> userIdByPhone = new ConcurrentHashMap<>();
    final Map<Long, String> passwords = new ConcurrentHashMap<>();
    final Map<Long, String> payPasswords = new ConcurrentHashMap<>();
    final Map<String, Long> cancelTokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    final Map<String, Long> accessExpiry = new ConcurrentHashMap<>();
    final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, PrivateKey> handshakes = new ConcurrentHashMap<>();
    final Map<String, byte[]> sessions = new ConcurrentHashMap<>();
    final Map<Long, UserSockets> sockets = new ConcurrentHashMap<>();

    /** The open sockets of one user (one per signed-in client); a push goes to each. */
    static final class UserSockets extends java.util.concurrent.CopyOnWriteArraySet<ImSocket> {
        void send(int cmd, JsonObject data) {
            for (ImSocket socket : this) socket.send(cmd, data);
        }
    }

    void dropSocket(long userId, ImSocket socket) {
        sockets.computeIfPresent(userId, (k, open) -> open.remove(socket) && open.isEmpty() ? null : open);
    }
    final Map<Long, List<JsonObject>> offline = new ConcurrentHashMap<>();

    /** Pushes a message frame to the user's open sockets, or keeps it for the user's next offline pull (under the lock that pull takes). */
    void deliver(long user, int cmd, JsonObject msg) {
        UserSockets open = sockets.get(user);
        if (open != null) open.send(cmd, msg);
        else synchronized (offline) { offline.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(msg); }
    }
    final AtomicLong ids = new AtomicLong(100000);
    final SocialRoutes social = new SocialRoutes(this);
    final FeedRoutes feed = new FeedRoutes(this);
    final MallRoutes mall = new MallRoutes(this);
    final PrivateSpaceRoutes privateSpace = new PrivateSpaceRoutes(this);
    final ImRoutes im = new ImRoutes(this);
    final GroupRoutes group = new GroupRoutes(this);
    final ConversationGroupRoutes conversationGroup = new ConversationGroupRoutes(this);
    final CustomerServiceRoutes customerService = new CustomerServiceRoutes(this);
    final SpiritRoutes spirit = new SpiritRoutes(this);
    final SpiritOrderRoutes spiritOrder = new SpiritOrderRoutes(this);
    final InvitationRoutes invitation = new InvitationRoutes(this);
    final AfterSaleRoutes afterSale = new AfterSaleRoutes(this);
    final MerchantRegisterRoutes merchantRegister = new MerchantRegisterRoutes(this);
    final FavoriteRoutes favorites = new FavoriteRoutes(this);
    final PartnerRecruitRoutes partnerRecruit = new PartnerRecruitRoutes(this);
    final SystemNotifyRoutes systemNotify = new SystemNotifyRoutes(this);
    public final OssRoutes oss = new OssRoutes(this);

    public BackendServer(int port) {
        super("127.0.0.1", port);
    }

    public static BackendServer launch(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        // Not NanoHTTPD's 5 s read timeout: it closed an IM socket after 5 s with no frame from the app, which pings every 15 s.
        s.start(60_000, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + getListeningPort() + "/ws/";
    }

    /** The stand-in's own view of the last code sent to a phone (what a tester reads off the SMS). */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = launch(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("stub server: " + s.baseUrl() + " and " + s.wsUrl() + " (Ctrl-C stops)");
        System.out.println("stub server: run the app with -Dbackend.url=" + s.baseUrl() + " -Dpassword.rsa.publicKey=" + s.passwordPublicKey());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    @Override
    protected Response serveHttp(IHTTPSession session) {
        try {
            String path = session.getUri();
            if (path.startsWith(PREFIX + "/")) path = path.substring(PREFIX.length());
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
            session.getHeaders().put("x-stub-method", session.getMethod().name());
            String raw = files.getOrDefault("postData", "");
            // NanoHTTPD keeps a PUT body in a temp file named by "content", not in "postData".
            if (raw.isEmpty() && files.containsKey("content")) raw = java.nio.file.Files.readString(java.nio.file.Path.of(files.get("content")));
            JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            Map<String, String> query = new HashMap<>();
            session.getParameters().forEach((k, v) -> query.put(k, String.join(",", v)));
            return route(path, body, query, session.getHeaders());
        } catch (ApiError e) {
            return json(e.code == 401 ? Response.Status.UNAUTHORIZED : Response.Status.OK, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(Response.Status.INTERNAL_ERROR, envelope(500, String.valueOf(e), null));
        }
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) throws Exception {
        switch (path) {
            case "/stub/verify-code":
                return ok(codes.get(q.get("phone")));
            case "/v1/crypto/handshake/init":
                return ok(handshakeInit());
            case "/v1/crypto/handshake/exchange":
                return ok(handshakeExchange(str(body, "handshakeToken"), str(body, "encryptedPayload")));
            case "/v1/user/send-verify-code": {
                String phone = require(body, "phone");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("stub server: verify code for " + phone + " is " + code);
                return ok(true);
            }
            case "/v1/user/sms-login":
            case "/v1/user/register": {
                String phone = require(body, "phone");
                if (!takeCode(phone, str(body, "smsCode"))) throw new ApiError(1001003, "验证码错误");
                boolean isNew = !userIdByPhone.containsKey(phone);
                long userId = isNew ? createUser(phone, str(body, "areaCode")) : userIdByPhone.get(phone);
                if (body.has("password")) passwords.put(userId, str(body, "password"));
                return ok(authResult(userId, isNew));
            }
            case "/v1/user/password-login": {
                String phone = require(body, "phone");
                Long userId = userIdByPhone.get(phone);
                String password = rsaDecrypt(str(body, "password"));
                if (userId == null || !password.equals(passwords.get(userId))) throw new ApiError(1001002, "账号或密码错误");
                return ok(authResult(userId, false));
            }
            case "/v1/user/forgot-password":
            case "/v1/user/reset-password": {
                String phone = require(body, "phone");
                Long userId = userIdByPhone.get(phone);
                if (userId == null || !takeCode(phone, str(body, "smsCode"))) throw new ApiError(1001003, "验证码错误");
                passwords.put(userId, newPassword(rsaDecrypt(str(body, "newPassword")), rsaDecrypt(str(body, "confirmPassword"))));
                return ok(true);
            }
            case "/v1/user/refresh-token": {
                Long userId = refreshTokens.get(q.getOrDefault("refreshToken", ""));
                if (q.getOrDefault("refreshToken", "").isEmpty()) throw new ApiError(1001012, "refreshToken 为空");
                if (userId == null) throw new ApiError(1001008, "refreshToken 无效");
                return ok(newAccessToken(userId));
            }
            case "/v1/user/logout": {
                String token = bearer(headers);
                authenticate(headers);
                accessTokens.remove(token);
                return ok(true);
            }
            case "/v1/user/profile": {
                // The user's assets as UserInfo reads them: the wallet's withdrawable balance, current points, coupons still usable.
                long me = authenticate(headers);
                Map<String, Object> u = new LinkedHashMap<>(users.get(me));
                u.put("balance", mall.walletBalance(me));
                u.put("points", mall.points.stream().filter(r -> r.get("userId").equals(me)).mapToDouble(r -> (Double) r.get("pointsChange")).sum());
                u.put("couponCount", mall.coupons.stream().filter(c -> c.get("userId").equals(me) && "AVAILABLE".equals(MallRoutes.couponStatus(c))).count());
                return ok(u);
            }
            case "/v1/user/set-password":
                passwords.put(authenticate(headers), newPassword(rsaDecrypt(str(body, "newPassword")), rsaDecrypt(str(body, "confirmPassword"))));
                users.get(authenticate(headers)).put("hasPassword", true);
                return ok(true);
            case "/v1/user/cancel/pre-check": {
                long userId = authenticate(headers);
                Map<String, Object> r = new LinkedHashMap<>();
                if (!rsaDecrypt(str(body, "password")).equals(passwords.get(userId))) {
                    r.put("failedItems", List.of(Map.of("code", "PASSWORD", "message", "密码错误")));
                    return ok(r);
                }
                String token = UUID.randomUUID().toString();
                cancelTokens.put(token, userId);
                r.put("confirmToken", token);
                r.put("expireMinutes", 10);
                return ok(r);
            }
            case "/v1/user/cancel/confirm": {
                long userId = authenticate(headers);
                Long owner = cancelTokens.remove(str(body, "confirmToken"));
                if (owner == null || owner != userId) throw new ApiError(1001013, "注销凭证无效");
                userIdByPhone.values().remove(userId);
                passwords.remove(userId);
                accessTokens.values().removeIf(id -> id == userId);
                refreshTokens.values().removeIf(id -> id == userId);
                return ok(true);
            }
            case "/v2/user/change-password": {
                long userId = authenticate(headers);
                String session = headers.get("x-session-token");
                if (!decrypt(session, str(body, "oldPassword")).equals(passwords.get(userId))) throw new ApiError(1001002, "原密码错误");
                passwords.put(userId, newPassword(decrypt(session, str(body, "newPassword")), decrypt(session, str(body, "confirmPassword"))));
                return ok(true);
            }
            case "/v1/user/realname/verifyThreeElements": {
                long userId = authenticate(headers);
                if (!str(body, "mobile").equals(users.get(userId).get("phone"))) throw new ApiError(1002006, "手机号与账号绑定手机号不一致");
                return ok(verifyRealName(userId, body));
            }
            case "/stub/realname/identity":
                // The identity-check service (not here) comes to know a person: realName, idCardNo and the mobile in their name.
                identities.put(require(body, "idCardNo").toUpperCase(), Map.of("realName", require(body, "realName"), "mobile", require(body, "mobile")));
                return ok(null);
            case "/v1/user/set-pay-password": {
                long userId = authenticate(headers);
                if (payPasswords.containsKey(userId)) throw new ApiError(1001006, "已设置支付密码");
                payPasswords.put(userId, newPayPassword(body));
                users.get(userId).put("hasPayPassword", true);
                return ok(true);
            }
            case "/v1/user/change-pay-password": {
                long userId = authenticate(headers);
                if (!rsaDecrypt(str(body, "oldPassword")).equals(payPasswords.get(userId))) throw new ApiError(1001002, "原支付密码错误");
                payPasswords.put(userId, newPayPassword(body));
                return ok(true);
            }
            case "/v1/user/forgot-pay-password": {
                long userId = authenticate(headers);
                if (!takeCode((String) users.get(userId).get("phone"), str(body, "smsCode"))) throw new ApiError(1001003, "验证码错误");
                payPasswords.put(userId, newPayPassword(body));
                users.get(userId).put("hasPayPassword", true);
                return ok(true);
            }
            case "/v1/user/avatar/random":
                authenticate(headers);
                // one of the stand-in's own four default avatar pictures
                return ok("https://cdn.example/avatar/default_" + (1 + RANDOM.nextInt(4)) + ".png");
            case "/v1/user/app/version/check": {
                // the released version: the app's own (AppVersionRepository sends 21012) until the stand-in's own release below
                int given = body.has("versionCode") ? body.get("versionCode").getAsInt() : 0;
                Map<String, Object> out = new LinkedHashMap<>(release);
                out.put("hasUpdate", given < (Integer) release.get("versionCode"));
                return ok(out);
            }
            case "/stub/app/version/release":
                // The release service (not here) publishes a version: versionCode, versionName, updateContent, forceUpdate.
                release = Map.of("versionCode", body.get("versionCode").getAsInt(), "versionName", require(body, "versionName"),
                        "updateContent", require(body, "updateContent"), "forceUpdate", body.has("forceUpdate") && body.get("forceUpdate").getAsBoolean());
                return ok(null);
            case "/v1/user/tag/list": {
                // UserTag rows of tagType (all types when absent), from the stand-in's own small set in TAGS
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int t = 1; t <= TAGS.length; t++) {
                    if (q.get("tagType") != null && !q.get("tagType").equals(String.valueOf(t))) continue;
                    for (int i = 0; i < TAGS[t - 1].length; i++) tags.add(Map.of("id", t * 100 + i, "tagType", t, "tagName", TAGS[t - 1][i], "sort", i, "status", 1));
                }
                return ok(tags);
            }
            default:
                if (path.startsWith("/v1/user/agreement/")) return ok(agreement(path.substring(19), q.get("lang")));
                Response r = social.route(path, body, q, headers);
                if (r == null) r = feed.route(path, body, q, headers);
                if (r == null) r = mall.route(path, body, q, headers);
                if (r == null) r = privateSpace.route(path, body, q, headers);
                if (r == null) r = im.route(path, body, q, headers);
                if (r == null) r = group.route(path, body, q, headers);
                if (r == null) r = conversationGroup.route(path, body, q, headers);
                if (r == null) r = customerService.route(path, body, q, headers);
                if (r == null) r = spirit.route(path, body, q, headers);
                if (r == null) r = spiritOrder.route(path, body, q, headers);
                if (r == null) r = invitation.route(path, body, q, headers);
                if (r == null) r = afterSale.route(path, body, q, headers);
                if (r == null) r = merchantRegister.route(path, body, q, headers);
                if (r == null) r = favorites.route(path, body, q, headers);
                if (r == null) r = partnerRecruit.route(path, body, q, headers);
                if (r == null) r = systemNotify.route(path, body, q, headers);
                if (r == null) r = oss.route(path, body, q, headers);
                if (r != null) return r;
                return json(Response.Status.NOT_FOUND, envelope(404, "no such endpoint: " + path, null));
        }
    }

    /** The identity-check service's people (idCardNo -> realName, mobile); no such service is here, so only the stand-in's own /stub/realname/identity files them. */
    final Map<String, Map<String, String>> identities = new ConcurrentHashMap<>();
    volatile Map<String, Object> release = Map.of("versionCode", 21012, "versionName", "2.10.12", "updateContent", "", "forceUpdate", false);
    /** Users whose real name passed the check: userId -> realName, idCardNo. */
    final Map<Long, Map<String, String>> realNames = new ConcurrentHashMap<>();

    /** The three elements pass when the identity service knows them alike (UserRealNameVerifyResult); a verified user is answered 1014001. */
    Map<String, Object> verifyRealName(long userId, JsonObject body) {
        if (realNames.containsKey(userId)) throw new ApiError(1014001, "已完成实名认证");
        String name = require(body, "realName"), idNo = require(body, "idCardNo").toUpperCase();
        if (!Map.of("realName", name, "mobile", str(body, "mobile")).equals(identities.get(idNo))) throw new ApiError(1014002, "实名信息核验未通过");
        realNames.put(userId, Map.of("realName", name, "idCardNo", idNo));
        users.get(userId).put("realnameStatus", 1); // UserInfo.realnameStatus: 1 verified
        return Map.of("userId", userId, "realName", name);
    }

    /** The user's real-name prefill (UserRealNamePrefill): the verified name and the ID number masked but its first and last four. */
    Map<String, Object> realNamePrefill(long userId) {
        Map<String, String> r = realNames.get(userId);
        if (r == null) return Map.of("realnameVerified", false);
        String id = r.get("idCardNo");
        return Map.of("realnameVerified", true, "realName", r.get("realName"), "idCardNoMasked", id.substring(0, 4) + "*".repeat(id.length() - 8) + id.substring(id.length() - 4));
    }

    /** The tags a profile picks from, by tagType 1 tea and wine, 2 hobbies, 3 careers, 4 drinking capacity: the stand-in's own small set, as the tag library is kept in a back office not here. */
    static final String[][] TAGS = {{"龙井茶", "普洱茶", "白酒", "红酒"}, {"徒步", "摄影", "书法"}, {"教师", "设计师", "厨师"}, {"一两", "半斤", "一斤"}};

    /** Legal document titles by AgreementDocType code (1..14). */
    static final String[] AGREEMENTS = {"用户服务协议", "隐私政策", "未成年人保护声明", "第三方服务目录", "平台服务许可协议", "私域空间使用协议",
            "APP个人信息收集清单", "APP权限说明清单", "APP备案号", "商城购物协议", "商家入驻协议", "灵感占卜服务", "社区公约", "知识产权保护政策"};

    /** A legal document: the stand-in's own short text per docType (no real legal text is had here), in zh or en. */
    static Map<String, Object> agreement(String docType, String lang) {
        int type = docType.matches("\\d{1,2}") ? Integer.parseInt(docType) : 0;
        if (type < 1 || type > AGREEMENTS.length) throw new ApiError(404, "文档不存在");
        String text = "en".equals(lang) ? "Stand-in text of document " + type + "." : "本文为测试服务器的示例文本。";
        return Map.of("content", "<h3>" + AGREEMENTS[type - 1] + "</h3><p>" + text + "</p>");
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    boolean takeCode(String phone, String given) {
        String code = codes.get(phone);
        return code != null && code.equals(given) && codes.remove(phone, code);
    }

    /** Page num (from 1) of the given size. */
    static <T> List<T> page(List<T> all, int num, int size) {
        List<T> copy = new ArrayList<>(all); // a request may change the list while the reply is written
        return copy.subList(Math.min(copy.size(), (num - 1) * size), Math.min(copy.size(), num * size));
    }

    long createUser(String phone, String areaCode) {
        long id = ids.incrementAndGet();
        // A map safe across threads: requests copy a profile (and the WebSocket's record reads its nickname) while another adds a field or a count to it.
        Map<String, Object> u = new ConcurrentHashMap<>();
        u.put("userId", id);
        u.put("phone", phone);
        u.put("areaCode", areaCode == null ? "86" : areaCode);
        u.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("gender", 0);
        users.put(id, u);
        userIdByPhone.put(phone, id);
        return id;
    }

    Map<String, Object> authResult(long userId, boolean isNew) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", newAccessToken(userId));
        String refresh = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refresh, userId);
        r.put("refreshToken", refresh);
        r.put("isNewUser", isNew);
        r.put("userInfo", users.get(userId));
        return r;
    }

    String newAccessToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, userId);
        accessExpiry.put(token, System.currentTimeMillis() + accessTokenTtlMs);
        return token;
    }

    static String bearer(Map<String, String> headers) {
        String h = headers.getOrDefault("authorization", "");
        return h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    /** The user of a valid access token; an unknown or expired token answers HTTP 401. */
    long authenticate(Map<String, String> headers) {
        String token = bearer(headers);
        Long userId = accessTokens.get(token);
        if (userId == null || accessExpiry.getOrDefault(token, 0L) < System.currentTimeMillis()) {
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return userId;
    }

    // ---- crypto handshake ----

    static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);

    java.security.KeyPair serverKey;

    /** The server's RSA-4096 key pair, made once: it must hold a client's 2048-bit public key and a 32-byte nonce. */
    synchronized java.security.KeyPair serverKey() throws Exception {
        if (serverKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(4096);
            serverKey = g.generateKeyPair();
        }
        return serverKey;
    }

    Map<String, Object> handshakeInit() throws Exception {
        java.security.KeyPair kp = serverKey();
        String token = UUID.randomUUID().toString();
        handshakes.put(token, kp.getPrivate());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("serverPublicKey", Base64.getEncoder().encodeToString(kp.getPublic().getEncoded()));
        r.put("handshakeToken", token);
        return r;
    }

    Map<String, Object> handshakeExchange(String token, String encrypted) throws Exception {
        PrivateKey key = handshakes.remove(token == null ? "" : token);
        if (key == null) throw new ApiError(1001020, "握手已失效");
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.DECRYPT_MODE, key, OAEP);
        byte[] payload = rsa.doFinal(Base64.getDecoder().decode(encrypted));
        // payload = client public key (DER) || 32-byte nonce
        byte[] clientKey = Arrays.copyOf(payload, payload.length - 32);
        byte[] nonce = Arrays.copyOfRange(payload, payload.length - 32, payload.length);
        byte[] aesKey = new byte[32];
        RANDOM.nextBytes(aesKey);
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(clientKey)), OAEP);
        String sessionToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionToken, aesKey);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("encryptedSymmetricKey", Base64.getEncoder().encodeToString(rsa.doFinal(aesKey)));
        r.put("keyConfirm", Base64.getEncoder().encodeToString(aesGcm(Cipher.ENCRYPT_MODE, aesKey, nonce)));
        r.put("sessionToken", sessionToken);
        r.put("expiresIn", 3600);
        return r;
    }

    static byte[] aesGcm(int mode, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] out = c.doFinal(data);
            byte[] all = Arrays.copyOf(iv, 12 + out.length);
            System.arraycopy(out, 0, all, 12, out.length);
            return all;
        }
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return c.doFinal(data, 12, data.length - 12);
    }

    /** The key pair whose public half the app encrypts passwords with (PasswordEncryptor; setting password.rsa.publicKey). */
    final java.security.KeyPair passwordKey = passwordKeyPair();

    static java.security.KeyPair passwordKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the X.509 public key that the app's password.rsa.publicKey setting takes. */
    public String passwordPublicKey() {
        return Base64.getEncoder().encodeToString(passwordKey.getPublic().getEncoded());
    }

    String rsaDecrypt(String base64) throws Exception {
        if (base64 == null || base64.isEmpty()) throw new ApiError(400, "密码不能为空");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, passwordKey.getPrivate());
        try {
            return new String(rsa.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (javax.crypto.BadPaddingException e) {
            throw new ApiError(1001022, "密码解密失败");
        }
    }

    /** The body's new pay password: six digits, typed twice alike. */
    String newPayPassword(JsonObject body) throws Exception {
        String password = newPassword(rsaDecrypt(str(body, "newPassword")), rsaDecrypt(str(body, "confirmPassword")));
        if (!password.matches("\\d{6}")) throw new ApiError(1001005, "支付密码为 6 位数字");
        return password;
    }

    static String newPassword(String password, String confirm) {
        if (!password.equals(confirm)) throw new ApiError(1001004, "两次输入的密码不一致");
        if (password.length() < 6) throw new ApiError(1001005, "密码至少 6 位");
        return password;
    }

    String decrypt(String sessionToken, String base64) throws Exception {
        byte[] key = sessionToken == null ? null : sessions.get(sessionToken);
        if (key == null) throw new ApiError(1001021, "加密会话无效");
        return new String(aesGcm(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(base64 == null ? "" : base64)), StandardCharsets.UTF_8);
    }

    // ---- IM WebSocket: frames are {"cmd": N, "data": {...}} (com.ixrivel.service.im.protocol.ImCmd) ----

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new ImSocket(handshake);
    }

    class ImSocket extends WebSocket {
        long userId;

        ImSocket(IHTTPSession handshake) {
            super(handshake);
            Long id = accessTokens.get(bearer(handshake.getHeaders()));
            userId = id == null || accessExpiry.getOrDefault(bearer(handshake.getHeaders()), 0L) < System.currentTimeMillis() ? 0 : id;
        }

        @Override
        protected void onOpen() {
            if (userId <= 0) return;
            sockets.computeIfAbsent(userId, k -> new UserSockets()).add(this);
            im.ringHeld(userId, this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            dropSocket(userId, this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            JsonObject in = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject();
            int cmd = in.has("cmd") ? in.get("cmd").getAsInt() : 0;
            JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
            JsonObject out = new JsonObject();
            switch (cmd) {
                case 1: // LOGIN_REQ
                    if (userId <= 0) {
                        out.addProperty("success", false);
                        out.addProperty("code", 2007007);
                        out.addProperty("message", "token invalid");
                    } else {
                        out.addProperty("success", true);
                        out.addProperty("connectionId", UUID.randomUUID().toString());
                        out.addProperty("heartbeatIntervalSeconds", 30);
                    }
                    send(2, out);
                    break;
                case 3: // HEARTBEAT_REQ
                    send(4, out);
                    break;
                case 9: { // OFFLINE_PULL_REQ: hand over what arrived while this user was away
                    List<JsonObject> pending;
                    synchronized (offline) { // not while a sender's thread appends to the list taken here (that message would be lost)
                        pending = offline.remove(userId);
                    }
                    out.add("messages", GSON.toJsonTree(pending == null ? new ArrayList<>() : pending));
                    send(10, out);
                    break;
                }
                case 5: { // SINGLE_CHAT_REQ: ack the sender, push to the peer (or keep it for the peer's pull)
                    long to = data.has("toUserId") ? data.get("toUserId").getAsLong() : 0;
                    long msgId = ids.incrementAndGet();
                    JsonObject msg = data.deepCopy();
                    msg.addProperty("msgId", msgId);
                    msg.addProperty("fromUserId", userId);
                    msg.addProperty("toUserId", to);
                    msg.addProperty("sendTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
                    im.record(msg, userId, ImRoutes.p2p(userId, to));
                    send(6, msg);
                    deliver(to, 5, msg);
                    break;
                }
                case 11: { // GROUP_CHAT_REQ: ack the sender, push to every other member (or keep it for their pull)
                    long groupId = data.has("groupId") ? data.get("groupId").getAsLong() : 0;
                    JsonObject msg = data.deepCopy();
                    if (!group.maySpeak(groupId, userId)) {
                        msg.addProperty("success", false);
                        msg.addProperty("message", group.groups.containsKey(groupId) ? "你已被禁言" : "群聊不存在");
                        send(12, msg);
                        break;
                    }
                    msg.addProperty("msgId", ids.incrementAndGet());
                    msg.addProperty("fromUserId", userId);
                    msg.addProperty("sendTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
                    im.record(msg, userId, "GROUP_" + groupId);
                    send(12, msg);
                    for (long member : group.members.get(groupId).keySet()) {
                        if (member != userId) deliver(member, 11, msg);
                    }
                    break;
                }
                case 8: { // MESSAGE_READ_ACK: this user read a conversation up to msgId (its seq); the single chat's peer gets the receipt
                    String conv = data.has("conversationId") ? data.get("conversationId").getAsString() : "";
                    long readSeq = data.has("msgId") ? data.get("msgId").getAsLong() : 0;
                    Map<String, Object> view = im.view(userId, conv);
                    view.put("readSeq", Math.max(readSeq, (Long) view.get("readSeq")));
                    String[] users = conv.split("_");
                    if (!conv.startsWith("USER_") || users.length != 3) break;
                    long peerId = Long.parseLong(users[1]) == userId ? Long.parseLong(users[2]) : Long.parseLong(users[1]);
                    out.addProperty("conversationId", conv);
                    out.addProperty("readSeq", readSeq);
                    UserSockets peer = sockets.get(peerId);
                    if (peer != null) peer.send(8, out);
                    break;
                }
                case 26: { // MESSAGE_REVOKE_REQ: a sender (or a group manager, GroupRoutes.mayRecall) takes back a message; the others get MESSAGE_REVOKE (or keep it for their pull)
                    String conv = data.has("conversationId") ? data.get("conversationId").getAsString() : "";
                    String msgId = data.has("msgId") ? data.get("msgId").getAsString() : "";
                    JsonObject msg = im.messages.getOrDefault(conv, List.of()).stream()
                            .filter(m -> m.get("msgId").getAsString().equals(msgId) || msgId.equals(m.has("clientMsgId") ? m.get("clientMsgId").getAsString() : null))
                            .findFirst().orElse(null);
                    long sender = msg == null ? 0 : msg.get("fromUserId").getAsLong();
                    boolean ok = msg != null && (sender == userId || conv.startsWith("GROUP_") && group.mayRecall(Long.parseLong(conv.substring(6)), userId, sender));
                    out.addProperty("msgId", msg != null ? msg.get("msgId").getAsString() : msgId);
                    out.addProperty("success", ok);
                    if (!ok) out.addProperty("message", "消息不存在");
                    send(26, out);
                    if (!ok) break;
                    msg.addProperty("revoked", true);
                    JsonObject notice = new JsonObject();
                    notice.addProperty("conversationId", conv);
                    notice.addProperty("msgId", msg.get("msgId").getAsString());
                    notice.addProperty("revokeTime", System.currentTimeMillis());
                    notice.addProperty("operatorId", userId);
                    notice.addProperty("originalSenderId", sender);
                    notice.addProperty("recallType", sender == userId ? "SELF_SELF" : "ADMIN_OTHER");
                    java.util.Collection<Long> others = conv.startsWith("GROUP_")
                            ? group.members.getOrDefault(Long.parseLong(conv.substring(6)), Map.of()).keySet()
                            : List.of(msg.get("toUserId").getAsLong());
                    for (long other : others) {
                        if (other == userId) continue;
                        UserSockets peer = sockets.get(other);
                        if (peer != null) peer.send(22, notice);
                    }
                    break;
                }
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 29:
                    im.callSignal(userId, cmd, data);
                    break;
                default:
                    break;
            }
        }

        void send(int cmd, JsonObject data) {
            JsonObject f = new JsonObject();
            f.addProperty("cmd", cmd);
            f.add("data", data);
            sendFrame(f);
        }

        void sendFrame(JsonObject f) {
            try {
                send(f.toString());
            } catch (IOException ignored) {
                // the peer went away; its messages wait for its next offline pull
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            dropSocket(userId, this);
        }
    }

    // ---- replies ----

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String require(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isBlank()) throw new ApiError(400, key + " 不能为空");
        return v;
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("time", java.time.LocalDateTime.now().toString());
        return m;
    }

    static Response ok(Object data) {
        return json(Response.Status.OK, envelope(200, "", data));
    }

    static Response json(Response.Status status, Object body) {
        return newFixedLengthResponse(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }
}
