package app.services;

import app.task.api.TaskRunnable;

import app.util3.ImStartupHelpers;
import app.util3.RangeUtilsKt;
import app.util3.Router;

import app.task.TaskRunner;

import com.vector.update_app.service.DownloadService;

import java.io.File;

import kotlin.jvm.functions.Function2;

/**
 * Forwards download service events to the owner. Each event reads dialogAction again, so a dialog
 * set or cleared later is picked up.
 */
public final class UpdateDownloadCallback implements DownloadService.DownloadCallback {
    public final app.services.AppUpdater owner;
    public UpdateDownloadCallback(app.services.AppUpdater owner) {
        this.owner = owner;
    }
    @Override
    public final void onError(String msg) {
        // Handle the error on the handler's thread
        owner.handler.post(new TaskRunner(29, owner));
    }
    @Override
    public final void onProgress(float progress, long total) {
                // Turns the 0..1 fraction into a whole percent clamped to 0..100; e.g. 0.374 gives
                // 37 and 1.02 gives 100.
                final int p = RangeUtilsKt.coerceInInt(
                        ImStartupHelpers.roundToInt(progress * 100), 0, 100);
                Function2 da = owner.dialogAction;
                // With no dialog callback the progress value is dropped, not queued.
                if (da != null) {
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
                owner.handler.post(new TaskRunnable(owner, file, 16));
                return false;
    }
    @Override
    public final void setMax(long size) {
    }
    @Override
    public final void onStart() {
                // Sends 0 to the dialog before any onProgress value arrives.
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
