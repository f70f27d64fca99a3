/*
 * OkHttp callback that streams a download response into a given file and reports to an
 * update-library FileCallback. A transport failure, a non-success status, a missing body and an
 * error during copying each end in onError with a message. Otherwise onProgress fires after every
 * chunk written, and onResponse receives the file once the streams are closed.
 */
package app.services;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadResponseCallback implements Callback {
    public final HttpManager.FileCallback callback;
    public final File file;

    public FileDownloadResponseCallback(HttpManager.FileCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String msg = e.getMessage();
        // An IOException message can be null, so a fixed text is sent instead.
        if (msg == null) msg = "Download failed";
        callback.onError(msg);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // try-with-resources closes the response, and with it the body, on every path, including
        // the early returns.
        try (response) {
            if (!response.isSuccessful()) {
                callback.onError("HTTP " + response.code());
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                callback.onError("Empty body");
                return;
            }
            // contentLength is -1 when the server sends no length; such downloads report progress
            // 0 throughout, with total -1.
            long total = body.contentLength();
            try {
                try (InputStream input = body.byteStream();
                     FileOutputStream output = new FileOutputStream(file)) {
                    long downloaded = 0;
                    int len;
                    byte[] buf = new byte[8192];
                    while ((len = input.read(buf)) != -1) {
                        output.write(buf, 0, len);
                        downloaded += len;
                        // Example: with total 20000, after a first read of 8192 bytes the progress
                        // is 0.4096. A read can return fewer bytes than the buffer holds, so the
                        // steps vary.
                        float progress = total > 0L ? (float) downloaded / (float) total : 0f;
                        callback.onProgress(progress, total);
                    }
                }

                // This runs after the inner block has closed the output, so the file is complete
                // on disk. An exception thrown from onResponse itself is also caught below, which
                // leads to deletion and onError.
                callback.onResponse(file);
            } catch (Exception e) {
                // Delete partial file on error
                file.delete();
                String msg = e.getMessage();
                if (msg == null) msg = "Download failed";
                callback.onError(msg);
            }
        }
    }
}
