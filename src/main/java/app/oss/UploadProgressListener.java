package app.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public final class UploadProgressListener implements OSSProgressCallback {
    public final Gb.l_2 listener;

    public UploadProgressListener(Gb.l_2 function1) {
        this.listener = function1;
    }

    @Override
    public final void onProgress(Object obj, long j, long j2) {
        // A zero or unknown total is skipped, which avoids dividing by zero.
        if (j2 > 0) {
            // 百分比限制在 0..100
            int pct = Math.min(Math.max((int) (100 * j / j2), 0), 100);
            Gb.l_2 function1 = this.listener;
            if (function1 != null) {
                function1.invoke(pct);
            }
        }
    }
}
