/*
 * Coroutine body that puts one decoded thumbnail into a video trim bar's frame list at a given
 * slot and redraws the bar. The task owns the bitmap it carries: that bitmap either goes into the
 * list or is recycled. The bitmap it replaces is recycled as well.
 */
package app.chat.edit;

import android.graphics.Bitmap;

import results.ResultUtils;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoTrimBar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrimBarFrameReplacer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final int index;
    public final ChatVideoTrimBar trimBar;

    public TrimBarFrameReplacer(int index, ChatVideoTrimBar chatVideoTrimBar, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.trimBar = chatVideoTrimBar;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrimBarFrameReplacer(this.index, this.trimBar, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrimBarFrameReplacer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int index = this.index;
        ChatVideoTrimBar chatVideoTrimBar = this.trimBar;
        Bitmap bitmap = this.bitmap;
        // When the index is in range, the previous bitmap at that slot, if any, is recycled before
        // being replaced. The old bitmap is freed and no longer referenced by the list.
        if (index < chatVideoTrimBar.frameBitmaps.size()) {
            Bitmap oldBitmap = (Bitmap) chatVideoTrimBar.frameBitmaps.get(index);
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
            chatVideoTrimBar.frameBitmaps.set(index, bitmap);
            chatVideoTrimBar.invalidate();
        } else if (bitmap != null) {
            bitmap.recycle();
        } else {
            return null;
        }
        return Unit.INSTANCE;
    }
}
