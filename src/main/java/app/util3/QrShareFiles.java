/*
 * Saves a bitmap as a PNG in the app cache's qr_share folder and returns its absolute path, or
 * null when creating, writing or closing the file fails.
 */
package app.util3;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import results.ResultUtils;
import kotlin.Result.Failure;
import com.ixrivel.core.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

public abstract class QrShareFiles {
    public static final String saveQrBitmap(BaseActivity context, Bitmap bitmap, String filePrefix) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(filePrefix, "filePrefix");
        File file = new File(context.getCacheDir(), "qr_share");
        file.mkdirs();
        // The name is the prefix, an underscore and the current milliseconds, as in
        // qr_<millis>.png. Two calls with the same prefix in the same millisecond get the same
        // name, and the second overwrites the first.
        File file2 = new File(file, filePrefix + "_" + System.currentTimeMillis() + ".png");
        Object absolutePath;
        try {
            FileOutputStream stream = new FileOutputStream(file2);
            try {
                // PNG is lossless, so the quality of 100 has no effect; a false return from
                // compress becomes an exception and therefore a null result.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw new IllegalStateException("Check failed.");
                }
            } catch (Throwable e) {
                // closeFinally closes the stream before the write failure is rethrown and turned
                // into null.
                CloseableUtils.closeFinally(stream, e);
                throw e;
            }
            CloseableUtils.closeFinally(stream, null);
            absolutePath = file2.getAbsolutePath();
        } catch (Throwable e) {
            absolutePath = ResultUtils.createFailure(e);
        }
        return (String) (!(absolutePath instanceof Failure) ? absolutePath : null);
    }
}
