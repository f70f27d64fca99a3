/*
 * Bridges download-service events to the AppUpdater that owns this callback. Start and progress
 * become percentage updates, sent to the owner's dialogAction through coroutines in the owner's
 * scope. Error and finish are posted to the owner's handler and reported through resultCallback.
 * On finish it also opens the Android package installer for the downloaded file before reporting
 * success. Each callback is read when its event is handled, and a null one is skipped.
 */
package app.services;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.util3.RangeUtilsKt;
import app.util3.Router;

import com.vector.update_app.service.DownloadService;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class UpdateDownloadCallback implements DownloadService.DownloadCallback {
    public final app.services.AppUpdater owner;
    public UpdateDownloadCallback(app.services.AppUpdater owner) {
        this.owner = owner;
    }
    @Override
    public final void onError(String msg) {
        // Handle the error on the handler's thread
        owner.handler.post(() -> {
            Function1 callback = owner.resultCallback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        });
    }
    @Override
    public final void onProgress(float progress, long total) {
                // Converts the 0..1 fraction to a whole percent, rounding first and then clamping:
                // 0.4567 becomes 45.67 and then 46, and 1.01 becomes 101 and is then clamped to
                // 100.
                final int p = RangeUtilsKt.coerceInInt(
                        MathKt.roundToInt(progress * 100), 0, 100);
                Function2 da = owner.dialogAction;
                if (da != null) {
                    // Each progress event starts its own DialogProgressUpdate coroutine, which
                    // carries the action and the percent.
                    Router.startCoroutineOrDefault(
                            owner.scope,
                            null,
                            0,
                            new DialogProgressUpdate(da, p, null),
                            3
                    );
                }
    }
    @Override
    public final boolean onFinish(File file) {
                // Handle the downloaded file on the handler's thread
                owner.handler.post(() -> {
                    // FileProvider needs the authority packageName + ".fileprovider" to match a
                    // provider declared in the manifest; it returns a content URI that the
                    // installer can open.
                    Uri apkUri = FileProvider.getUriForFile(owner.context,
                            owner.context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content URI, and
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(intent);
                    Function1 callback = owner.resultCallback;
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE);
                    }
                });
                return false;
    }
    @Override
    public final void setMax(long size) {
    }
    @Override
    public final void onStart() {
                // Sends 0 so the dialog shows an empty bar before the first progress event.
                Function2 da = owner.dialogAction;
                if (da != null) {
                    Router.startCoroutineOrDefault(
                            owner.scope,
                            null,
                            0,
                            new DialogProgressUpdate(da, 0, null),
                            3
                    );
                }
    }
    @Override
    public final boolean onInstallAppAndAppOnForeground(File file) {
                return false;
    }
}
