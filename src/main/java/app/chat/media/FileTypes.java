/*
 * Classifies attachments as image, video, audio or document, and opens a local file in another
 * app. Each check combines a MIME type, made concrete by resolveMimeType, with the lowercase
 * extension after the name's last dot. The media checks try the MIME prefix first and the
 * extension sets second, while isDocument tries the extension first. openFile shares the file
 * through a FileProvider content URI and a chooser.
 */
package app.chat.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import app.util3.AndroidUtils;
import kotlin.text.StringsKt;

public abstract class FileTypes {
    public static final Set<String> documentExtensions = AndroidUtils.setOf(new String[]{"pdf", "txt"});

    public static final Set<String> imageExtensions = AndroidUtils.setOf(new String[]{"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"});

    public static final Set<String> videoExtensions = AndroidUtils.setOf(new String[]{"mp4", "mov", "mkv", "3gp", "avi", "webm"});

    public static final Set<String> audioExtensions = AndroidUtils.setOf(new String[]{"mp3", "m4a", "aac", "wav", "ogg", "opus", "amr", "flac", "wma", "caf", "m4r"});

    public static boolean isAudio(String fileName, String mimeType) {
        // The prefix test is case-sensitive, so a type such as "Audio/mpeg" misses here and falls
        // through to the extension check.
        if (StringsKt.startsWith(resolveMimeType(fileName, mimeType), "audio/", false)) {
            return true;
        }
        // A name with no dot gives an empty extension, which matches no set; "Clip.MP3 " yields
        // "MP3 ", then "mp3" after trimming and lowercasing.
        String lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(fileName, '.', "")).toString().toLowerCase(Locale.ROOT);
        return audioExtensions.contains(lowerCase);
    }

    public static boolean isDocument(String fileName, String mimeType) {
        String lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(fileName, '.', "")).toString().toLowerCase(Locale.ROOT);
        if (!documentExtensions.contains(lowerCase)) {
            String resolveMimeType = resolveMimeType(fileName, mimeType);
            // Only these two exact types count, so a file whose extension is not listed is a
            // document only when its resolved type is one of them.
            if (!Objects.equals(resolveMimeType, "application/pdf") && !Objects.equals(resolveMimeType, "text/plain")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isImage(String fileName, String mimeType) {
        if (StringsKt.startsWith(resolveMimeType(fileName, mimeType), "image/", false)) {
            return true;
        }
        String lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(fileName, '.', "")).toString().toLowerCase(Locale.ROOT);
        return imageExtensions.contains(lowerCase);
    }

    public static boolean isVideo(String fileName, String mimeType) {
        if (StringsKt.startsWith(resolveMimeType(fileName, mimeType), "video/", false)) {
            return true;
        }
        String lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(fileName, '.', "")).toString().toLowerCase(Locale.ROOT);
        return videoExtensions.contains(lowerCase);
    }

    public static boolean openFile(Context context, String fileName, File file, String mimeType) {
        // Directories and missing paths return false before any URI is built.
        if (!file.isFile()) {
            return false;
        }
        String authority = context.getPackageName() + ".fileprovider";
        // This call sits outside the try, so a file outside the provider's configured paths throws
        // to the caller instead of returning false. The authority must match the provider declared
        // for this package.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        String resolvedType = resolveMimeType(fileName, mimeType);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, resolvedType);
        // Grants the app chosen from the chooser read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean opened;
        try {
            Intent chooser = Intent.createChooser(intent, fileName);
            // The chooser is a new intent, so it needs its own NEW_TASK flag when the context is
            // not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            opened = true;
        } catch (Throwable th) {
            opened = false;
        }
        return opened;
    }

    public static String resolveMimeType(String fileName, String mimeType) {
        String trimmedType = mimeType != null ? StringsKt.trim((CharSequence) mimeType).toString() : null;
        if (trimmedType == null) {
            trimmedType = "";
        }
        if (trimmedType.length() > 0 && !Objects.equals(trimmedType, "*/*")) {
            return trimmedType;
        }
        String lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(fileName, '.', "")).toString().toLowerCase(Locale.ROOT);
        // Example: ("notes", null) has no dot, so the extension is empty and the result is
        // application/octet-stream.
        if (lowerCase.length() <= 0) {
            return "application/octet-stream";
        }
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
        return mimeTypeFromExtension != null ? mimeTypeFromExtension : "application/octet-stream";
    }
}
