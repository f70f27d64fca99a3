/*
 * Copies a cached image, given as a FileSource or UriSource, into the shared Pictures collection
 * through MediaFiles.saveToMediaStore, and returns that call's result. It takes an extension from
 * the source, derives a MIME type from it, and names the entry with a fixed prefix plus the
 * current time. The body never suspends.
 */
package app.chat.media;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveImageSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CacheResult source;

    public final Context context;

    public SaveImageSuspendLambda(Context context, CacheResult source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the context and source, so each invocation runs on a fresh instance.
        CacheResult cacheResult = this.source;
        return new SaveImageSuspendLambda(this.context, cacheResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        SaveImageSuspendLambda action = (SaveImageSuspendLambda) create(obj, continuation);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // jpg is the default when neither the file name nor the URI yields an extension.
        String ext = "jpg";
        CacheResult cacheResult = this.source;
        if (cacheResult instanceof FileSource) {
            String name = ((FileSource) cacheResult).file.getName();
            String normalized = MediaFiles.normalizeExtension(name);
            if (normalized != null) {
                ext = normalized;
            }
        } else if (cacheResult instanceof UriSource) {
            Uri uri = ((UriSource) cacheResult).uri;
            String extFromUri = MediaFiles.getExtensionFromUri(this.context, uri);
            if (extFromUri != null) {
                ext = extFromUri;
            }
        } else {
            // Any other CacheResult subtype throws here.
            throw new NoWhenBranchMatchedException();
        }
        String mimeType = MediaFiles.getMimeTypeFromExtension(ext);
        // An extension that MediaFiles cannot map still saves, typed image/jpeg even if the
        // extension differs.
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        // Example: at 12345 ms with extension png, the name is the prefix, an underscore, 12345
        // and ".png". The millisecond stamp separates saves made in different milliseconds.
        String displayName = "Lumora_" + System.currentTimeMillis() + "." + ext;
        Context context = this.context;
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The relative path joins DIRECTORY_PICTURES with a fixed subfolder through
        // DaoUtils.concat, and the entry goes into the external images collection.
        return MediaFiles.saveToMediaStore(context, cacheResult, displayName, mimeType, DaoUtils.concat(Environment.DIRECTORY_PICTURES, "/Lumora"), collection);
    }
}
