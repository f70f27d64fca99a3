/*
 * Coroutine body that renders the current edit view to a bitmap, writes it as a JPEG into the
 * activity's edit output directory and returns the new file's Uri. It returns null when there is
 * nothing to render. It has no suspension point and runs in a single pass.
 */
package app.chat.edit;

import android.graphics.Bitmap;
import android.net.Uri;

import results.ResultUtils;
import app.util3.CloseableUtils;

import com.luck.picture.lib.utils.DateUtils;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveEditedImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatImageEditActivity activity;

    public SaveEditedImageTask(ChatImageEditActivity chatImageEditActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = chatImageEditActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveEditedImageTask(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveEditedImageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            ChatImageEditActivity chatImageEditActivity = this.activity;
            Bitmap bitmap = chatImageEditActivity.getBinding().editView.renderToBitmap();
            // A null render means no bitmap is available. No file is created and the coroutine
            // result is null, so callers must handle that case.
            if (bitmap == null) {
                return null;
            }
            // The file name comes from DateUtils.getCreateFileName with prefix EDIT_ plus .jpg,
            // placed in whatever directory resolveEditOutputDir returns.
            File file = new File(chatImageEditActivity.resolveEditOutputDir(), DaoUtils.concat(DateUtils.getCreateFileName("EDIT_"), ".jpg"));
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Uses the same quality 92 as the crop input. On failure the stream is closed with
                // the throwable attached, and then the throwable propagates.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(fileOutputStream, th);
                }
            }
            CloseableUtils.closeFinally(fileOutputStream, null);
            return Uri.fromFile(file);
        } catch (Throwable thrown) {
            // Checked exceptions such as a failed file open reach the coroutine's caller unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so this throws the given throwable itself. It never
        // returns normally.
        throw (T) thrown;
    }
}
