// Stand-in for the update-app SDK's UpdateAppManager (com.vector.update_app): downloads the APK of an
// UpdateAppBean through the bean's HttpManager and reports to the DownloadCallback. No installer is started.
package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public final class UpdateAppManager {
    private UpdateAppManager() {
    }

    public static void download(Context context, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        String url = bean.getApkFileUrl();
        if (url == null || url.trim().isEmpty()) {
            callback.onError("apk url is empty");
            return;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            name = "update_" + bean.getNewVersion() + ".apk";
        }
        bean.getHttpManager().download(url, bean.getTargetPath(), name, new HttpManager.FileCallback() {
            private boolean maxSet;

            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSet) {
                    maxSet = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                callback.onFinish(file);
            }
        });
    }
}
