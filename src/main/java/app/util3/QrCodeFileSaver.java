/*
 * Saves a bitmap as a PNG at quality 100 in a qr_share folder under the app cache, named with the
 * current millisecond time. It returns the file's absolute path, or null if anything fails.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import runtime.Checks;
import results.ResultUtils;
import kotlin.Result.Failure;

public abstract class QrCodeFileSaver {
    public static String saveToCache(Context context, Bitmap bitmap) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(bitmap, "bitmap");
        File file = new File(context.getCacheDir(), "qr_share");
        // The mkdirs result is ignored; if the folder is missing, opening the stream fails and
        // null is returned.
        file.mkdirs();
        File file2 = new File(file,
                android.support.v4.media.session.a_2.d("my_qrcode_", System.currentTimeMillis(), ".png"));
        Object savedPath;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    // A false result from compress is turned into an exception, so it also yields
                    // null.
                    throw new IllegalStateException("Check failed.");
                }
            } catch (Throwable th) {
                CloseableUtils.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableUtils.closeFinally(fileOutputStream, null);
            savedPath = file2.getAbsolutePath();
        } catch (Throwable th) {
            savedPath = ResultUtils.fromException(th);
        }
        return (String) (savedPath instanceof Failure ? null : savedPath);
    }
}
