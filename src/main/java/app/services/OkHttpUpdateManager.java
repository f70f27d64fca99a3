/*
 * HttpManager for the app updater that supports only downloading. Both async request methods
 * report "Not supported" straight away. download prepares the target file and enqueues a GET on a
 * shared OkHttp client, and progress and completion arrive later through
 * FileDownloadResponseCallback on OkHttp's callback thread.
 */
package app.services;

import app.util3.LazyDelegates;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import kotlin.Lazy;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HttpManager implementation using OkHttp
 */
public final class OkHttpUpdateManager implements HttpManager {
    /**
     * The client is built from HttpConfigFactory.INSTANCE on the first getValue and reused for
     * later downloads.
     */
    public final Lazy clientLazy = LazyDelegates.createLazy(HttpConfigFactory.INSTANCE);

    @Override
    public final void asyncGet(String url, Map params, Callback callBack) {
        callBack.onError("Not supported");
    }

    @Override
    public final void asyncPost(String url, Map params, Callback callBack) {
        callBack.onError("Not supported");
    }

    @Override
    public final void download(String url, String path, String fileName, FileCallback callback) {
        callback.onBefore();
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        // Any earlier file with the same name is removed, so the download writes a fresh file.
        if (file.exists()) file.delete();

        // Build request
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        // Execute async download
        OkHttpClient client = (OkHttpClient) this.clientLazy.getValue();
        // enqueue returns at once; this method reports nothing further itself.
        client.newCall(request).enqueue(new FileDownloadResponseCallback(callback, file));
    }
}
