/*
 * Writes a Bitmap as a PNG into the shared Images collection through MediaStore and reports
 * success as a boolean. It first inserts a row to get a content Uri, then streams the compressed
 * image into it. On Android 10 and later the row is marked pending during the write and the flag
 * is cleared at the end. Any failure after the insert, whether a null stream, a failed compress or
 * a thrown exception, deletes the inserted row before false is returned, so no empty entry is left
 * behind.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Unit;
import results.ResultUtils;
import checks.NullChecks;

import java.io.OutputStream;

public abstract class ImageSaver {
    public static boolean saveBitmap(Context context, Bitmap bitmap, String displayName) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(displayName, "displayName");
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/PhotoBox");
            // While is_pending is 1, other apps do not see the item, so a partly written file is
            // not exposed until the flag is cleared after the write.
            values.put("is_pending", Integer.valueOf(1));
        }
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the provider refused the insert, so there is no row to delete.
        if (uri == null) {
            return false;
        }
        Object writeResult;
        try {
            OutputStream os = contentResolver.openOutputStream(uri);
            Unit writeOk;
            if (os == null) {
                writeOk = null;
            } else {
                boolean compressed;
                try {
                    // The quality value 100 has no effect for PNG, which is lossless.
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (Throwable e) {
                    // closes the stream, keeping the original failure
                    CloseableUtils.closeFinally(os, e);
                    // The rethrown error is caught by the outer handler, which turns it into a
                    // failure result and deletes the row.
                    throw e;
                }
                if (!compressed) {
                    CloseableUtils.closeFinally(os, null);
                    contentResolver.delete(uri, null, null);
                    return false;
                }
                CloseableUtils.closeFinally(os, null);
                writeOk = Unit.INSTANCE;
            }
            if (writeOk == null) {
                contentResolver.delete(uri, null, null);
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues update = new ContentValues();
                update.put("is_pending", Integer.valueOf(0));
                contentResolver.update(uri, update, null, null);
            }
            writeResult = Boolean.TRUE;
        } catch (Throwable e) {
            writeResult = ResultUtils.createFailure(e);
        }
        // Any Throwable from the block, including from openOutputStream or update, ends here: the
        // row is removed and false is returned.
        if (writeResult instanceof kotlin.Result.Failure) {
            contentResolver.delete(uri, null, null);
            writeResult = Boolean.FALSE;
        }
        return (Boolean) writeResult;
    }
}
