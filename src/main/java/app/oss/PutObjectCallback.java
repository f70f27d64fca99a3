/*
 * Bridges the OSS SDK's callback for a single put-object upload into a suspended Kotlin coroutine.
 * On success it reports 100 to the optional progress callback and resumes with the URL given at
 * construction. On failure it resumes with a failure built from the best available error message.
 */
package app.oss;

import app.util3.CommonHelpers;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

public final class PutObjectCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final Function1 progressCallback;
    public final CancellableContinuation continuation;
    /**
     * Returned as is on success; nothing from PutObjectResult is used.
     */
    public final String resultUrl;

    public PutObjectCallback(
            Function1 progressCallback,
            CancellableContinuation continuation,
            String resultUrl) {
        this.progressCallback = progressCallback;
        this.continuation = continuation;
        this.resultUrl = resultUrl;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Progress is reported before the coroutine resumes, so the callback receives 100 even
        // when the coroutine has already been cancelled.
        if (progressCallback != null) {
            progressCallback.invoke(100);
        }
        // resumeWith runs only when continuation.isActive() returns true; otherwise the result is
        // dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(tb.g_2.box(resultUrl));
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        String serviceMessage = serviceException != null ? serviceException.getRawMessage() : null;
        String clientMessage = clientException != null ? clientException.getMessage() : null;
        // The service's raw message comes first, then the client exception's message, then a fixed
        // fallback. For example, with no serviceException and a clientException whose message is
        // "timeout", message is "timeout".
        String message = serviceMessage != null ? serviceMessage : (clientMessage != null ? clientMessage : "OSS 上传失败");
        Intrinsics.checkNotNullParameter("putObject failed: ".concat(message), "message");
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            Object failure = CommonHelpers.failureFromMessage(message);
            continuation.resumeWith(tb.g_2.box(failure));
        }
    }
}
