/*
 * Saves a cached media source into the MediaStore, and derives a file extension and MIME type for
 * it. openSourceStream reads a FileSource from its file or a UriSource through the content
 * resolver. saveToMediaStore inserts a row, streams the bytes into it and reports success as a
 * boolean. On Android Q and later the row stays pending until the copy is done. The extension
 * helpers trim and lower-case with Locale.ROOT and return null rather than an empty string.
 */
package app.chat.media;

import kotlin.text.StringsKt;
import Q4.O5_2;
import Q4.s5_2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import kotlin.ResultKt;

public final class MediaFiles {
    /**
     * Returns false when insert gives null, or when any step from opening the source to clearing
     * the pending flag throws; the inserted row is then deleted. Below API 29 the relativePath
     * argument is not used.
     */
    public static final boolean saveToMediaStore(final Context context, final CacheResult cacheResult, final String displayName, final String mimeType, final String relativePath, final Uri uri) {
        final ContentResolver contentResolver = context.getContentResolver();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("relative_path", relativePath);
            contentValues.put("is_pending", Integer.valueOf(1));
        }
        final Uri insert = contentResolver.insert(uri, contentValues);
        boolean booleanValue = false;
        if (insert != null) {
            Object boxBoolean;
            // Every throwable in this block is turned into a Kotlin Result failure instead of
            // propagating, including the one thrown for a null output stream.
            try {
                final InputStream sourceStream = openSourceStream(cacheResult, context);
                try {
                    final OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                    if (openOutputStream == null) {
                        throw new IllegalStateException("missing output stream".toString());
                    }
                    try {
                        // On a throw, the output stream and the error go to s5_2.c before the
                        // rethrow; on success s5_2.c gets null. The source stream is wrapped the
                        // same way, and its call comes after the output stream's.
                        O5_2.d(sourceStream, openOutputStream);
                    }
                    catch (final Throwable copyError) {
                        s5_2.c(openOutputStream, copyError);
                        throw copyError;
                    }
                    s5_2.c(openOutputStream, null);
                }
                catch (final Throwable streamError) {
                    s5_2.c(sourceStream, streamError);
                    throw streamError;
                }
                s5_2.c(sourceStream, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 写入完成后取消待处理标记
                    final ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("is_pending", Integer.valueOf(0));
                    // The update runs inside the try, so if it fails the row is deleted and false
                    // is returned.
                    contentResolver.update(insert, contentValues2, null, null);
                }
                boxBoolean = Boolean.TRUE;
            }
            catch (final Throwable t) {
                boxBoolean = ResultKt.createFailure(t);
            }
            // 失败时删除已插入的条目
            if (boxBoolean instanceof kotlin.Result.Failure) {
                contentResolver.delete(insert, null, null);
                boxBoolean = Boolean.FALSE;
            }
            booleanValue = (Boolean) boxBoolean;
        }
        return booleanValue;
    }
    
    /**
     * Example: "Clip.MP4 " gives "mp4". "video" has no dot, so the given empty default is
     * returned, which becomes null, and "a." also gives null.
     */
    public static final String normalizeExtension(String lowerCase) {
        lowerCase = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(lowerCase, '.', "")).toString().toLowerCase(Locale.ROOT);
        if (lowerCase.length() <= 0) {
            return null;
        }
        return lowerCase;
    }
    
    /**
     * A null MIME type is looked up as an empty string. No extension, or one that is blank after
     * trimming, yields null.
     */
    public static final String getExtensionFromUri(final Context context, final Uri uri) {
        final String type = context.getContentResolver().getType(uri);
        String s = type;
        if (type == null) {
            s = "";
        }
        String lowerCase;
        if ((lowerCase = MimeTypeMap.getSingleton().getExtensionFromMimeType(s)) != null) {
            lowerCase = StringsKt.trim((CharSequence) lowerCase).toString();
            if (lowerCase != null) {
                lowerCase = lowerCase.toLowerCase(Locale.ROOT);
                if (lowerCase.length() > 0) {
                    return lowerCase;
                }
            }
        }
        return null;
    }
    
    /**
     * An extension that is empty after trimming returns null without a lookup. Otherwise the
     * MimeTypeMap result is returned, which may itself be null.
     */
    public static final String getMimeTypeFromExtension(String lowerCase) {
        if ((lowerCase = StringsKt.trim((CharSequence) lowerCase).toString()) != null) {
            lowerCase = lowerCase.toLowerCase(Locale.ROOT);
        }
        else {
            lowerCase = null;
        }
        CharSequence charSequence;
        if ((charSequence = lowerCase) == null) {
            charSequence = "";
        }
        if (charSequence.length() == 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension((String)charSequence);
    }
    
    /**
     * The caller must close the returned stream. A missing file throws FileNotFoundException, a
     * null resolver stream throws IllegalStateException, and any other CacheResult type throws
     * NoWhenBranchMatchedException.
     */
    public static InputStream openSourceStream(final CacheResult cacheResult, final Context context) throws FileNotFoundException {
        if (cacheResult instanceof FileSource) {
            return new FileInputStream(((FileSource)cacheResult).file);
        }
        if (cacheResult instanceof UriSource) {
            final InputStream openInputStream = context.getContentResolver().openInputStream(((UriSource)cacheResult).uri);
            if (openInputStream != null) {
                return openInputStream;
            }
            throw new IllegalStateException("missing input stream".toString());
        }
        else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
