/*
 * Coroutine body that saves a cached video to the shared Movies collection. It picks an extension
 * from the source and maps it to a MIME type. It then builds a timestamped display name and passes
 * everything to MediaFiles.saveToMediaStore, whose boolean becomes the coroutine's result. create
 * copies the captured context and source into a new instance, and invoke runs that instance with
 * Unit.
 */
package app.chat.media;

import kotlin.Unit;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SaveMediaSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CacheResult $source;
    public final Context $context;
    
    public SaveMediaSuspend(final Context $context, final CacheResult $source, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$source = $source;
        this.$context = $context;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new SaveMediaSuspend(this.$context, this.$source, continuation);
    }
    
    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((SaveMediaSuspend) this.create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // A coroutine resumed with a failure rethrows it here, before any work starts.
        ResultKt.throwOnFailure(o);
        final CacheResult $source = this.$source;
        // 无法识别扩展名时按 mp4 处理
        String extension = "mp4";
        // A FileSource takes its extension from the file name. A UriSource takes it from the MIME
        // type the resolver reports, and any other source throws.
        if ($source instanceof FileSource) {
            final String normalizeExtension = MediaFiles.normalizeExtension(((FileSource) $source).file.getName());
            if (normalizeExtension != null) {
                extension = normalizeExtension;
            }
        }
        else {
            if (!($source instanceof UriSource)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            final String extensionFromUri = MediaFiles.getExtensionFromUri(this.$context, ((UriSource) $source).uri);
            if (extensionFromUri != null) {
                extension = extensionFromUri;
            }
        }
        final String mimeTypeFromExtension = MediaFiles.getMimeTypeFromExtension(extension);
        // If MimeTypeMap does not know the extension, the name keeps that extension but the type
        // is still video/mp4.
        final String mimeType = mimeTypeFromExtension == null ? "video/mp4" : mimeTypeFromExtension;
        // The name is a fixed prefix, the current time in milliseconds and the extension. Two
        // saves in the same millisecond with the same extension therefore build the same name.
        final String displayName = "Vidora_" + System.currentTimeMillis() + '.' + extension;
        // From API 29 the row goes to the external_primary video collection; older versions use
        // the legacy external URI.
        final Uri collectionUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? MediaStore.Video.Media.getContentUri("external_primary") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return MediaFiles.saveToMediaStore(this.$context, this.$source, displayName, mimeType, Environment.DIRECTORY_MOVIES + "/Vidora", collectionUri);
    }
}
