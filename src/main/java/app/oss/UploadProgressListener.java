/*
 * Turns OSS upload byte progress into a whole percentage for an optional callback.
 */
package app.oss;

import kotlin.jvm.functions.Function1;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class UploadProgressListener implements OSSProgressCallback<PutObjectRequest> {
    public final Function1 listener;

    public UploadProgressListener(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void onProgress(PutObjectRequest obj, long j, long j2) {
        // A total of zero or less sends no update, which also avoids dividing by zero.
        if (j2 > 0) {
            // 百分比限制在 0..100
            int pct = Math.min(Math.max((int) (100 * j / j2), 0), 100);
            Function1 function1 = this.listener;
            if (function1 != null) {
                function1.invoke(pct);
            }
        }
    }
}
