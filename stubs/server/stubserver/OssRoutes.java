/*
 * Part of the backend stand-in (see BackendServer): upload credentials and the object store they open, in memory.
 * POST /v1/user/oss/sts-token (signed in) and /v1/user/oss/anonymous-sts-token (OssStsTokenApi) give OssStsTokenData:
 * a temporary key pair and security token for one upload dir (the paths of the app's OssUploadDir), good for an hour;
 * anonymous ones only read public dirs. The object store stands in for Aliyun OSS, which the app reaches through the
 * OSS Android SDK (Maven): one bucket on its own loopback port, started with the first token, whose address is the
 * token's endpoint. The app hands the SDK a bare host, so the SDK speaks HTTPS: the store's certificate is
 * self-signed for localhost (made by the JDK's keytool) and a client trusts it through trustStore().
 * PUT /<key> keeps an object signed (OSS V1 signature) with a token of the key's dir; GET serves it back, to
 * anyone in a public dir, else on a URL presigned with such a token.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class OssRoutes {
    static final String BUCKET = "stub-bucket";
    /** Password of the store's throwaway key store (its self-signed certificate). */
    public static final String STORE_PASSWORD = "stand-in";
    /** The upload dirs (OssUploadDir) and whether anyone may read them. */
    static final Map<String, Boolean> DIRS = Map.ofEntries(Map.entry("user/avatar", true), Map.entry("user/profile_bg", true),
            Map.entry("user/showcase_video", true), Map.entry("dynamic/video/short_video", true), Map.entry("dynamic/video/moments", true),
            Map.entry("social/chat/image", false), Map.entry("social/chat/video", false), Map.entry("social/chat/file", false),
            Map.entry("social/chat/emoji", false), Map.entry("trade/refund/evidence", false), Map.entry("customer/feedback/image", false));
    static final long TOKEN_TTL_MS = 60 * 60 * 1000L;

    record Grant(String secret, String token, String dir, long expiresMs, boolean writable) {}

    final BackendServer s;
    final Map<String, Grant> grants = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> types = new ConcurrentHashMap<>();
    private NanoHTTPD store;
    private Path keyStore;

    OssRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) throws Exception {
        boolean anonymous = path.equals("/v1/user/oss/anonymous-sts-token");
        if (!anonymous && !path.equals("/v1/user/oss/sts-token")) return null;
        long me = anonymous ? 0 : s.authenticate(headers);
        String dir = BackendServer.require(body, "uploadDir").trim().replaceAll("^/+|/+$", "");
        Boolean isPublic = DIRS.get(dir);
        if (isPublic == null) throw new BackendServer.ApiError(400, "不支持的上传目录");
        if (anonymous && !isPublic) throw new BackendServer.ApiError(401, "请先登录");
        String id = "STS." + hex(12);
        Grant g = new Grant(hex(20), hex(32), dir, System.currentTimeMillis() + TOKEN_TTL_MS, me > 0);
        grants.put(id, g);
        return BackendServer.ok(Map.of("accessKeyId", id, "accessKeySecret", g.secret, "securityToken", g.token,
                "expiration", Instant.ofEpochMilli(g.expiresMs).truncatedTo(ChronoUnit.SECONDS).toString(),
                "bucketName", BUCKET, "endpoint", endpoint(), "dirPath", dir));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        BackendServer.RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The store's address (https://localhost:port: the SDK takes no IP with HTTPS), starting it the first time. */
    public synchronized String endpoint() throws Exception {
        if (store == null) {
            keyStore = Files.createTempFile("stub-oss", ".p12");
            Files.delete(keyStore);
            keyStore.toFile().deleteOnExit();
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", "oss", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-validity", "30",
                    "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool could not make the store's certificate");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            // the JDK's own TLS (Conscrypt, which a Robolectric run may put first, can't serve on this JVM)
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            // it sets up its key-exchange groups once, with the first EC provider's parameters: not Conscrypt's
            java.security.Provider first = java.security.Security.getProviders()[0];
            boolean conscrypt = first.getName().equals("Conscrypt");
            if (conscrypt) java.security.Security.removeProvider(first.getName());
            try {
                tls.createSSLEngine();
            } finally {
                if (conscrypt) java.security.Security.insertProviderAt(first, 1);
            }
            NanoHTTPD st = new NanoHTTPD("127.0.0.1", 0) {
                @Override
                public Response serve(IHTTPSession session) {
                    return object(session);
                }
            };
            st.makeSecure(tls.getServerSocketFactory(), null);
            st.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            store = st;
        }
        return "https://localhost:" + store.getListeningPort();
    }

    /** The PKCS12 key store holding the store's certificate, for a client to trust (password STORE_PASSWORD). */
    public synchronized Path trustStore() throws Exception {
        endpoint();
        return keyStore;
    }

    @SuppressWarnings("deprecation")
    Response object(NanoHTTPD.IHTTPSession x) {
        // a named host is the bucket's own domain to the SDK: the path is the key alone, the signed resource names the bucket
        String key = x.getUri().substring(1);
        String resource = "/" + BUCKET + "/" + key;
        Map<String, String> h = x.getHeaders();
        Map<String, String> q = x.getParms();
        try {
            if (x.getMethod() == NanoHTTPD.Method.PUT) {
                String auth = h.getOrDefault("authorization", "");
                String id = auth.startsWith("OSS ") && auth.lastIndexOf(':') > 4 ? auth.substring(4, auth.lastIndexOf(':')) : "";
                Grant g = grant(id, h.get("x-oss-security-token"), key);
                if (!g.writable) return error(Response.Status.FORBIDDEN, "AccessDenied", "read-only token");
                if (!auth.equals("OSS " + id + ":" + sign(g.secret, "PUT", h, resource))) {
                    return error(Response.Status.FORBIDDEN, "SignatureDoesNotMatch", "signature does not match");
                }
                byte[] bytes = x.getInputStream().readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0")));
                objects.put(key, bytes);
                types.put(key, h.getOrDefault("content-type", "application/octet-stream"));
                Response r = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain", "");
                r.addHeader("ETag", "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"");
                return r;
            }
            if (x.getMethod() != NanoHTTPD.Method.GET) return error(Response.Status.METHOD_NOT_ALLOWED, "MethodNotAllowed", "PUT or GET only");
            String dir = DIRS.keySet().stream().filter(d -> key.startsWith(d + "/")).findFirst().orElse("");
            if (!DIRS.getOrDefault(dir, false)) {
                // a private object: only on a presigned URL (the signature covers Expires and the security token)
                String token = q.getOrDefault("security-token", "");
                Grant g = grant(q.getOrDefault("OSSAccessKeyId", ""), token, key);
                String expires = q.getOrDefault("Expires", "0");
                if (Long.parseLong(expires) * 1000 < System.currentTimeMillis()) return error(Response.Status.FORBIDDEN, "AccessDenied", "request has expired");
                if (!sign(g.secret, "GET", Map.of("date", expires), resource + "?security-token=" + token).equals(q.get("Signature"))) {
                    return error(Response.Status.FORBIDDEN, "SignatureDoesNotMatch", "signature does not match");
                }
            }
            byte[] bytes = objects.get(key);
            if (bytes == null) return error(Response.Status.NOT_FOUND, "NoSuchKey", "no such key");
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, types.get(key), new ByteArrayInputStream(bytes), bytes.length);
        } catch (SecurityException e) {
            return error(Response.Status.FORBIDDEN, "AccessDenied", e.getMessage());
        } catch (Exception e) {
            return error(Response.Status.BAD_REQUEST, "InvalidArgument", String.valueOf(e));
        }
    }

    /** The live grant of accessKeyId with this security token, covering key's dir. */
    Grant grant(String accessKeyId, String token, String key) {
        Grant g = grants.get(accessKeyId);
        if (g == null || !g.token.equals(token) || g.expiresMs < System.currentTimeMillis()) throw new SecurityException("invalid or expired token");
        if (!key.startsWith(g.dir + "/")) throw new SecurityException("token is not for " + key);
        return g;
    }

    /** OSS V1 signature: HMAC-SHA1 of method, Content-MD5, Content-Type, Date, the x-oss- headers and the resource. */
    static String sign(String secret, String method, Map<String, String> headers, String resource) throws Exception {
        TreeMap<String, String> signed = new TreeMap<>(Map.of("content-md5", "", "content-type", ""));
        headers.forEach((k, v) -> {
            if (k.equals("content-md5") || k.equals("content-type") || k.equals("date") || k.startsWith("x-oss-")) signed.put(k, v.trim());
        });
        StringBuilder text = new StringBuilder(method).append('\n');
        signed.forEach((k, v) -> text.append(k.startsWith("x-oss-") ? k + ":" + v : v).append('\n'));
        return hmacSha1(secret.getBytes(StandardCharsets.UTF_8), text.append(resource).toString());
    }

    /** Base64 of the HMAC-SHA1 of text under key (the OSS signature; TURN credentials in ImRoutes). */
    static String hmacSha1(byte[] key, String text) throws java.security.GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static Response error(Response.Status status, String code, String message) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/xml",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>");
    }
}
