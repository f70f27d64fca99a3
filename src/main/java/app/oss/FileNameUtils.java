/*
 * Normalizes names, extensions and URLs for uploads. validExtension is the final filter behind
 * every extension helper. resolveDisplayName runs those helpers over a content URI's sources and
 * always ends with some extension. nonDefaultUrl drops blank and default-avatar URLs, and
 * parseTrailingId and pickNewerUrl build on it to compare URLs by their numeric prefix.
 */
package app.oss;

import kotlin.text.StringsKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * OSS 上传文件名 / 扩展名 / URL 归一化工具。
 */
public final class FileNameUtils {

    /**
     * The methods are static, so this instance holds no state.
     */
    public static final FileNameUtils INSTANCE = new FileNameUtils();

    /**
     * 解析 URL / object key 末段中 '_' 之前的正整数 ID（用于比较新旧）。
     */
    public static Long parseTrailingId(String raw) {
        String url = nonDefaultUrl(raw);
        if (url == null) {
            return null;
        }
        // Example: ".../1234_abc.jpg" gives segment "1234_abc.jpg" and prefix "1234", so the
        // result is 1234. A segment with no '_' is kept whole, so "abc.jpg" does not parse and the
        // result is null.
        String segment = StringsKt.substringAfterLast(url, '/', url);
        String prefix = StringsKt.substringBefore(segment, '_', segment);
        Long id = StringsKt.toLongOrNull(prefix);
        // Zero and negative prefixes count as no ID, so "0_x.png" gives null.
        return (id != null && id > 0) ? id : null;
    }

    /**
     * 从文件名提取 ≤8 字符扩展名；无合法扩展名返回 null。
     */
    public static String toSafeExtension(String fileName) {
        String trimmed = StringsKt.trim((CharSequence) (fileName != null ? fileName : "")).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        // With no dot the missing-delimiter value "" is returned, so "README" gives null. "a."
        // also gives "", and "a.TAR.GZ" gives "GZ", which validExtension lowers to "gz".
        String extension = StringsKt.substringAfterLast(trimmed, '.', "");
        if (extension.length() == 0 || extension.equals(trimmed)) {
            return null;
        }
        return validExtension(extension);
    }

    public static String extensionFromPath(String path) {
        String trimmed = StringsKt.trim((CharSequence) path).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        // File.getName keeps only the last path segment, so dots in directory names are ignored.
        return toSafeExtension(new File(trimmed).getName());
    }

    /**
     * 解析上传文件扩展名：优先使用传入的扩展名，其次 OpenableColumns.DISPLAY_NAME、URI 路径、
     * 内容 MIME 类型，最后按媒体类型回退为 mp4 / m4a / jpg。
     */
    public static String resolveDisplayName(Context context, Uri uri, String mimeType) {
        // The mimeType argument is run through validExtension as if it were already an extension:
        // "PNG" returns "png", while "image/png" fails the letter-or-digit check and the search
        // goes on.
        String fromMime = validExtension(mimeType);
        if (fromMime != null) {
            return fromMime;
        }
        String displayName = null;
        try {
            // Any failure during the query only clears the display name; getType further down is
            // outside this try, so its failures propagate.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try (cursor) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) {
                        String name = cursor.getString(index);
                        if (name != null) {
                            String trimmedName = StringsKt.trim((CharSequence) name).toString();
                            if (trimmedName.length() > 0) {
                                displayName = trimmedName;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // 查询失败时不使用显示名
            displayName = null;
        }
        if (displayName != null) {
            String extension = toSafeExtension(displayName);
            if (extension != null) {
                return extension;
            }
        }
        // Tried after the display name: the last path segment first, then the whole path, each
        // through the same ≤8-character filter.
        String segment = uri.getLastPathSegment();
        if (segment != null) {
            String extension = toSafeExtension(StringsKt.substringAfterLast(segment, '/', segment));
            if (extension != null) {
                return extension;
            }
        }
        String path = uri.getPath();
        if (path != null) {
            String extension = extensionFromPath(path);
            if (extension != null) {
                return extension;
            }
        }
        String contentMimeType = context.getContentResolver().getType(uri);
        String fromSingleton = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentMimeType);
        if (fromSingleton != null) {
            String extension = validExtension(fromSingleton);
            if (extension != null) {
                return extension;
            }
        }
        // Fallback when no extension is found: a video/ or audio/ content type maps to mp4 or m4a,
        // and anything else, including a null type, maps to jpg.
        if (contentMimeType != null && StringsKt.startsWith(contentMimeType, "video/", false)) {
            return "mp4";
        }
        if (contentMimeType != null && StringsKt.startsWith(contentMimeType, "audio/", false)) {
            return "m4a";
        }
        return "jpg";
    }

    /**
     * 去除首尾空白后返回 URL；空值或默认头像返回 null。
     */
    public static String nonDefaultUrl(String raw) {
        if (raw == null) {
            return null;
        }
        // The trimmed value is what gets returned. The slash-stripped copy made below is only used
        // for the default-image checks.
        String trimmed = StringsKt.trim((CharSequence) raw).toString();
        if (trimmed == null || trimmed.length() <= 0) {
            trimmed = null;
        }
        if (trimmed == null) {
            return null;
        }
        String url = StringsKt.trim((CharSequence) trimmed).toString();
        if (url == null) {
            return null;
        }
        String cleaned = StringsKt.trim(url, '/');
        if (cleaned == null || cleaned.length() == 0) {
            return null;
        }
        if (StringsKt.equals(StringsKt.substringAfterLast(cleaned, '/', cleaned), "default.png", true)) {
            return null;
        }
        if (StringsKt.endsWith(cleaned, "avatar/default.png", true)) {
            return null;
        }
        return trimmed;
    }

    /**
     * 从两个头像 URL 中挑更新者；均可解析数字 ID 时比大小。
     */
    public static String pickNewerUrl(String a, String b) {
        String urlA = nonDefaultUrl(a);
        String urlB = nonDefaultUrl(b);
        // A missing or default URL on one side lets the other win.
        if (urlA == null) {
            return urlB;
        }
        if (urlB == null) {
            return urlA;
        }
        if (urlA.equals(urlB)) {
            return urlA;
        }
        Long id1 = parseTrailingId(urlA);
        Long id2 = parseTrailingId(urlB);
        // When only b has an ID, b wins. When neither has one, the fall-through returns urlB.
        if (id1 == null || id2 == null) {
            if (id1 == null && id2 != null) {
                return urlB;
            }
        } else {
            // Ties go to b. Example: "x/5_a.jpg" vs "x/9_b.jpg" gives 9 ≥ 5, so b is returned.
            if (id2 >= id1) {
                return urlB;
            }
            return urlA;
        }
        return id1 != null ? urlA : urlB;
    }

    /**
     * 归一化扩展名（去前导点、转小写）；超过 8 个字符、含非字母数字或为 bin / octet-stream 时返回 null。
     */
    public static String validExtension(String extension) {
        String ext = extension != null ? StringsKt.trim((CharSequence) extension).toString() : null;
        if (ext != null) {
            Locale locale = Locale.ROOT;
            // Only one leading dot is removed and the text is lowercased with Locale.ROOT, so
            // ".JPG " becomes "jpg" on every device locale.
            String stripped = StringsKt.removePrefix(ext, ".");
            ext = stripped.toLowerCase(locale);
        }
        if (ext == null) {
            ext = "";
        }
        if (ext.length() == 0 || ext.length() > 8) {
            return null;
        }
        if (StringsKt.equals(ext, "bin", true) || StringsKt.equals(ext, "octet-stream", true)) {
            return null;
        }
        for (int i = 0; i < ext.length(); i++) {
            // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so those pass
            // this check.
            if (!Character.isLetterOrDigit(ext.charAt(i))) {
                return null;
            }
        }
        return ext;
    }
}
