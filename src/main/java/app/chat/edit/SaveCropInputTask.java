/*
 * Coroutine body that writes a bitmap to a JPEG file in the app cache directory and returns its
 * file Uri, feeding the crop step. create copies the activity and bitmap into a new instance, and
 * invoke runs invokeSuspend once in a single pass.
 */
package app.chat.edit;

import android.graphics.Bitmap;
import android.net.Uri;

import results.ResultUtils;
import app.util3.CloseableUtils;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCropInputTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatImageEditActivity activity;
    public final Bitmap bitmap;

    public SaveCropInputTask(ChatImageEditActivity chatImageEditActivity, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.activity = chatImageEditActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveCropInputTask(activity, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveCropInputTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            // a_2.d builds the name from the prefix chat_edit_crop_in_, the current time in
            // milliseconds and .jpg. Two calls in the same millisecond therefore reuse one file,
            // and the later write replaces the earlier one.
            File file = new File(activity.getCacheDir(), android.support.v4.media.session.a_2.d("chat_edit_crop_in_", System.currentTimeMillis(), ".jpg"));
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 92 is on the 0 to 100 JPEG scale. If compress throws, the stream is
                // closed with that throwable before it propagates.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(fileOutputStream, th);
                }
            }
            // On the normal path the stream is closed with no pending throwable before the Uri is
            // returned, so the file is closed by the time callers read it.
            CloseableUtils.closeFinally(fileOutputStream, null);
            return Uri.fromFile(file);
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from opening the file, leaves the
            // coroutine unchanged and without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared RuntimeException return only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
