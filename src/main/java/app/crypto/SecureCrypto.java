/*
 * Encrypts UTF-8 text to Base64 through one shared SecureClient that is created lazily from the
 * trimmed API base URL, and logs the lengths of the input, the output and the session token.
 * getClient() uses double-checked locking on a volatile field, so creation happens at most once
 * even when threads race. encrypt() needs BuildConfigHolder.buildConfigManager to be set first,
 * records whether a session token existed, encrypts, and then logs a summary built by
 * describeEncryption().
 */
package app.crypto;

import app.location2.Logger2;

import app.util3.BuildConfigHolder;

import text.StringUtils;

import com.ixrivel.core.security.SecureClient;

import java.nio.charset.StandardCharsets;

/**
 * 业务侧加密单例：持有 [com.ixrivel.core.security.SecureClient]，避免重复创建；互斥仅用于首次创建。
 * 使用前需在 Application.onCreate 中初始化 BuildConfigManager。
 */
public abstract class SecureCrypto {

    public final static Object lock = new Object();

    /**
     * Null until getClient() first succeeds. A failed creation leaves it null, so the next call
     * tries again.
     */
    public static volatile SecureClient client = null;

    /**
     * Lock-free fast path once the client exists; the value is read again under the lock before a
     * client is built. An empty or whitespace-only base URL throws IllegalArgumentException.
     */
    public static SecureClient getClient() {
        SecureClient instance = client;
        if (instance != null) {
            return instance;
        }

        synchronized (lock) {
            instance = client;
            if (instance == null) {
                String baseUrl = BuildConfigHolder.getApiBaseUrl();
                baseUrl = StringUtils.trim(baseUrl).toString();
                if (baseUrl.length() <= 0) {
                    throw new IllegalArgumentException(
                            "cryptoBaseUrl is empty. Set IConfig.cryptoBaseUrl in AppConfig.".toString());
                }

                Logger2.logQuietly("YpSecureCrypto", "create SecureClient baseUrl=" + baseUrl);
                instance = new SecureClient(baseUrl);
                client = instance;
                return instance;
            }
        }
        return instance;
    }

    /**
     * 使用单例 [SecureClient] 对 UTF-8 文本加密，返回 Base64 密文。
     */
    public static String encrypt(String plain) {
        if (BuildConfigHolder.buildConfigManager == null) {
            throw new IllegalStateException(
                    "BuildConfigManager must be initialized in Application.onCreate before use");
        }

        // Read before getClient(), so on the very first call, with client still null,
        // hadSessionBefore is false. The log can then compare it with the token length after
        // encryption.
        String sessionTokenNow = client != null ? client.getSessionToken() : null;
        boolean sessionExists = !(sessionTokenNow == null || sessionTokenNow.length() == 0);

        try {
            SecureClient secureClient = getClient();
            byte[] plainBytes = plain.getBytes(StandardCharsets.UTF_8);

            String encryptData = secureClient.encryptBase64(plainBytes);

            Logger2.logQuietly(
                    "YpSecureCrypto",
                    describeEncryption(plain, encryptData, sessionExists));
            return encryptData;
        } catch (Exception e) {
            // Failures are rethrown unchanged.
            throw e;
        }
    }

    public static String describeEncryption(String plain, String encryptData, boolean sessionExists) {
        String sessionTokenAfter = client != null ? client.getSessionToken() : null;
        // 0 when either the client or its session token is null.
        int i = sessionTokenAfter != null ? sessionTokenAfter.length() : 0;

        if (BuildConfigHolder.buildConfigManager == null) {
            throw new IllegalStateException(
                    "BuildConfigManager must be initialized in Application.onCreate before use");
        }

        // Only lengths go into the log, never the text or the token. For example, plain "abc"
        // gives plainLen=3.
        return "encryptUtf8 ok plainLen=" + plain.length() +
                " cipherLen=" + encryptData.length() +
                " hadSessionBefore=" + sessionExists +
                " sessionTokenLen=" + i;
    }
}
