/*
 * Classifies OSS resource refs and maps them between plain URLs and object keys. A ref is sorted
 * as local/content, full http(s) URL or relative path. Relative keys get their access policy from
 * the upload directory that OssUploadDir.Companion.fromObjectKey finds for them. resolveRef and
 * toGlideModel build URLs only for public relative refs. objectKeyOf pulls keys out of URLs for
 * isPrivateRef. registeredRefs is a separate thread-safe set; this class adds to it but never
 * removes from it.
 */
package app.oss;

import kotlin.text.StringsKt;

import app.util3.ServerUrlBuilder;

import com.ixrivel.core.oss.model.OssAccessPolicy;
import com.ixrivel.core.oss.model.OssUploadDir;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * OSS 访问工具：ref → URL 构建 / 公私判定 / 对象 key 解析。
 */
public abstract class OssAccessHelper {

    private static final java.util.Set<String> registeredRefs = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * 私有资源引用只能经签名 URL 加载，不直接返回。
     */
    public static boolean isExcluded(String ref) {
        // Simply the private check: a private ref is excluded from being loaded directly.
        return isPrivateRef(ref);
    }

    public static boolean isRegistered(String ref) {
        return registeredRefs.contains(ref);
    }

    public static void register(String ref) {
        registeredRefs.add(ref);
    }

    public static String trimSlashes(String s) {
        return StringsKt.trim(StringsKt.trim((CharSequence) s).toString(), '/');
    }

    public static boolean isHttpUrl(String value) {
        String text = StringsKt.trim((CharSequence) value).toString();
        return StringsKt.startsWith(text, "http://", true)
                || StringsKt.startsWith(text, "https://", true);
    }

    public static boolean isLocalOrContentUri(String value) {
        String text = StringsKt.trim((CharSequence) value).toString();
        if (StringsKt.startsWith(text, "file://", true)) return true;
        if (StringsKt.startsWith(text, "content://", true)) return true;
        // A single leading slash is an absolute local path. "//host/..." is a scheme-relative URL
        // and does not count.
        return StringsKt.startsWith(text, "/", false) && !StringsKt.startsWith(text, "//", false);
    }

    /**
     * 是否为 OSS 相对路径（非本地选图、非完整 URL）。
     */
    public static boolean isRelativeRef(String ref) {
        String text = StringsKt.trim((CharSequence) ref).toString();
        return text.length() > 0 && !isLocalOrContentUri(text) && !isHttpUrl(text);
    }

    /**
     * 从 objectKey / 相对路径解析 {@code access_policy}。
     * 未命中上传目录前缀时一律按 PRIVATE 处理。
     */
    public static OssAccessPolicy accessPolicyOf(String objectKey) {
        // Keys whose upload directory can't be found, including empty keys and directories with no
        // policy, fall back to PRIVATE.
        String key = trimSlashes(objectKey);
        if (key.length() == 0) return OssAccessPolicy.PRIVATE;
        OssUploadDir dir = OssUploadDir.Companion.fromObjectKey(key);
        if (dir != null) {
            OssAccessPolicy policy = dir.getAccessPolicy();
            if (policy != null) {
                return policy;
            }
        }
        return OssAccessPolicy.PRIVATE;
    }

    public static boolean isPublicRef(String ref) {
        return accessPolicyOf(ref) == OssAccessPolicy.PUBLIC;
    }

    /**
     * 是否为私有 OSS 资源引用（无需先提取 objectKey）。含相对路径与 http(s) OSS URL。
     */
    public static boolean isPrivateRef(String ref) {
        String objectKey = objectKeyOf(ref);
        // Empty, local and http results are never private. An http URL whose path matches no
        // upload directory comes back from objectKeyOf unchanged, so it lands here and gives
        // false.
        if (objectKey.length() == 0 || isLocalOrContentUri(objectKey) || isHttpUrl(objectKey)) return false;
        return accessPolicyOf(objectKey) == OssAccessPolicy.PRIVATE;
    }

    /**
     * 公开资源的相对路径拼接为 OSS URL，其余原样返回。
     */
    public static String resolveRef(String ref) {
        String input = StringsKt.trim((CharSequence) ref).toString();
        if (input.length() == 0) return input;
        if (isLocalOrContentUri(input)) return input;
        if (isHttpUrl(input)) return input;
        // A relative ref whose directory is private or unknown is returned as is. Only public ones
        // are turned into a URL by ServerUrlBuilder.buildOssUrl.
        if (!isPublicRef(input)) return input;
        return ServerUrlBuilder.buildOssUrl(input);
    }

    /**
     * The model an image loader gets for a ref: a public relative ref becomes its OSS URL (as
     * resolveRef gives it); local paths, content URIs and full (signed) URLs are loaded as they are.
     */
    public static String toGlideModel(String ref) {
        return resolveRef(ref);
    }

    /**
     * 从 OSS URL / 相对路径提取 objectKey。
     */
    public static String objectKeyOf(String ref) {
        String input = StringsKt.trim((CharSequence) ref).toString();
        if (input.length() == 0) return input;
        if (isLocalOrContentUri(input)) return input;
        // A relative ref is already a key: only whitespace and outer slashes are removed.
        if (!isHttpUrl(input)) return trimSlashes(input);
        String rawPath;
        try {
            // A URL that URI cannot parse leaves rawPath null, so the full input is returned
            // unchanged at the end.
            rawPath = new URI(StringsKt.trim((CharSequence) input).toString()).getPath();
        } catch (Throwable e) {
            rawPath = null;
        }
        String path = null;
        if (rawPath != null) {
            String trimmed = StringsKt.trim((CharSequence) rawPath).toString();
            String raw = StringsKt.trim(trimmed, '/');
            if (raw.length() > 0) {
                String decoded;
                try {
                    // URLDecoder turns '+' into a space, so it is escaped first to keep a literal
                    // plus in the key. A malformed %-escape throws and the raw path is kept.
                    decoded = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8.name());
                } catch (Throwable e) {
                    // 解码失败时沿用原始路径
                    decoded = raw;
                }
                String normalized = StringsKt.trim(StringsKt.trim((CharSequence) decoded).toString(), '/');
                if (normalized.length() > 0) {
                    path = normalized;
                }
            }
        }
        if (path != null) {
            String fromPath = trimSlashes(path);
            // The whole path is tried as a key first. If that fails, the first segment is dropped
            // and the rest is tried ("b/x/y" becomes "x/y"). Each candidate must be recognized by
            // fromObjectKey.
            if (fromPath.length() != 0 && OssUploadDir.Companion.fromObjectKey(fromPath) != null) {
                return fromPath;
            }
            int sep = StringsKt.indexOf(path, '/', 0, false);
            if (sep > 0) {
                String afterFirst = path.substring(sep + 1);
                fromPath = trimSlashes(afterFirst);
                if (fromPath.length() != 0 && OssUploadDir.Companion.fromObjectKey(fromPath) != null) {
                    return fromPath;
                }
            }
        }
        return input;
    }
}
