/*
 * Coroutine body that turns a Uri into a string path for the view model. For a file Uri, or any
 * scheme other than content, it returns the trimmed path, or the whole Uri string when the path is
 * empty. A content Uri is copied into a chat_outbound folder under the app's files directory, and
 * the copy's absolute path is returned. If the stream cannot be opened or the copy fails, it falls
 * back to the Uri string. Schemes are compared case-insensitively and every result is trimmed.
 */
package app.chat2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.chat.media.MediaFileUtils;
import app.oss.FileNameUtils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import kotlin.ResultKt;

public final class UriToPathResolver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri $uri;
    public final ChatDetailViewModel repository;

    public UriToPathResolver(Uri uri, ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$uri = uri;
        this.repository = chatDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a fresh instance holding the same Uri and view model.
        return new UriToPathResolver($uri, repository, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body directly; it has no suspension point, so the resolved path string is
        // returned from this call.
        return ((UriToPathResolver) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object copied;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        Uri uri = $uri;
        String scheme = uri.getScheme();
        if (scheme != null) {
            // Locale.ROOT lower-casing lets e.g. a FILE scheme match "file" whatever the device
            // locale; a missing scheme becomes empty and takes the generic branch below.
            scheme = scheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(scheme, "toLowerCase(...)");
        }
        if (scheme == null) {
            scheme = "";
        }
        if (Intrinsics.areEqual(scheme, "file")) {
            String path = uri.getPath();
            if (path != null) {
                path = StringsKt.trim((CharSequence) path).toString();
            }
            String filePath = path != null ? path : "";
            if (filePath.length() == 0) {
                filePath = uri.toString();
                Intrinsics.checkNotNullExpressionValue(filePath, "toString(...)");
            }
            return StringsKt.trim((CharSequence) filePath).toString();
        }
        // Every non-content scheme, including none, is handled like file: e.g. a bare /data/x.png
        // has no scheme and returns /data/x.png.
        if (!Intrinsics.areEqual(scheme, "content")) {
            String otherPath = uri.getPath();
            if (otherPath != null) {
                otherPath = StringsKt.trim((CharSequence) otherPath).toString();
            }
            String pathOrUri = otherPath != null ? otherPath : "";
            if (pathOrUri.length() == 0) {
                pathOrUri = uri.toString();
                Intrinsics.checkNotNullExpressionValue(pathOrUri, "toString(...)");
            }
            return StringsKt.trim((CharSequence) pathOrUri).toString();
        }
        MediaFileUtils mediaFileUtils = MediaFileUtils.instance;
        // The view model's appContext supplies both the content resolver and the files directory
        // used for the copy.
        Context context = repository.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        String contentScheme = uri.getScheme();
        if (contentScheme != null) {
            contentScheme = contentScheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(contentScheme, "toLowerCase(...)");
        }
        if (contentScheme == null) {
            contentScheme = "";
        }
        if (Intrinsics.areEqual(contentScheme, "file")) {
            String localPath = uri.getPath();
            if (localPath != null) {
                localPath = StringsKt.trim((CharSequence) localPath).toString();
            }
            if (localPath == null) {
                localPath = "";
            }
            if (localPath.length() > 0 && new File(localPath).isFile()) {
                return StringsKt.trim((CharSequence) localPath).toString();
            }
        }
        String resolvedPath = null;
        if (Intrinsics.areEqual(contentScheme, "content")) {
            // Copy the content into app storage so it can be sent as a local file
            try {
                // openInputStream may return null, in which case no copy is made and the Uri
                // string is returned.
                InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    try {
                        File outboundDir = new File(context.getFilesDir(), "chat_outbound");
                        // The result of mkdirs is not checked; if the folder is missing, opening
                        // the output stream below throws, and the failure path returns the Uri
                        // string.
                        outboundDir.mkdirs();
                        // A random UUID keeps repeated picks of the same content from overwriting
                        // each other, and the display name from FileNameUtils is appended after a
                        // dot.
                        File outFile = new File(outboundDir, "out_" + UUID.randomUUID() + "." + FileNameUtils.resolveDisplayName(context, uri, null));
                        FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                        try {
                            Q4.O5_2.d(openInputStream, fileOutputStream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                Q4.s5_2.c(fileOutputStream, th);
                                throw th2;
                            }
                        }
                        Q4.s5_2.c(fileOutputStream, null);
                        // Reached only when the copy completed; the new file's absolute path
                        // becomes the result.
                        copied = outFile.getAbsolutePath();
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            Q4.s5_2.c(openInputStream, th3);
                            throw th4;
                        }
                    }
                    Q4.s5_2.c(openInputStream, null);
                } else {
                    copied = null;
                }
            } catch (Throwable th5) {
                // Any exception from opening, creating or copying is captured as a Result failure
                // instead of being propagated.
                copied = ResultKt.createFailure(th5);
            }
            // A failure leaves resolvedPath null, which falls through to the Uri string below.
            if (!(copied instanceof kotlin.Result.Failure)) {
                resolvedPath = (String) copied;
            }
        } else {
            String fallbackPath = uri.getPath();
            if (fallbackPath != null) {
                fallbackPath = StringsKt.trim((CharSequence) fallbackPath).toString();
            }
            String candidate = fallbackPath != null ? fallbackPath : "";
            if (candidate.length() > 0 && new File(candidate).isFile()) {
                resolvedPath = candidate;
            }
        }
        // Last resort for every unresolved case, so the method always returns a non-null string.
        if (resolvedPath == null) {
            resolvedPath = uri.toString();
            Intrinsics.checkNotNullExpressionValue(resolvedPath, "toString(...)");
        }
        return StringsKt.trim((CharSequence) resolvedPath).toString();
    }
}
