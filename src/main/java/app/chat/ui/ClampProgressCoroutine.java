/*
 * Writes a download progress value into the UI state of a MediaDownloadViewModel, bounded to
 * 0..100. create builds a fresh instance carrying the owner and the unboxed progress, and invoke
 * runs its body at once. The body has no suspension point, so it finishes in one step. It shares
 * the owner's mutableState with that view model's own updates, so the write retries through
 * compareAndSet.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;
import app.util3.RangeUtilsKt;

public final class ClampProgressCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MediaDownloadViewModel owner;
    public int progress;

    public ClampProgressCoroutine(MediaDownloadViewModel mediaDownloadViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = mediaDownloadViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ClampProgressCoroutine clampProgressCoroutine = new ClampProgressCoroutine(this.owner, completion);
        // The first lambda argument must be a Number; its int value becomes the progress this
        // instance will write.
        clampProgressCoroutine.progress = ((Number) obj).intValue();
        return clampProgressCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClampProgressCoroutine) create(Integer.valueOf(((Number) obj).intValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        FilePreviewUiState filePreviewUiState;
        Integer valueOf;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int i = this.progress;
        MutableStateFlow mutableStateFlow2 = this.owner.mutableState;
        do {
            value = mutableStateFlow2.getValue();
            filePreviewUiState = (FilePreviewUiState) value;
            // coerceInInt is called with bounds 0 and 100, so the stored progress stays within
            // that range whatever value arrived.
            valueOf = Integer.valueOf(RangeUtilsKt.coerceInInt(i, 0, 100));
        } while (!mutableStateFlow2.compareAndSet(value, FilePreviewUiState.copy(filePreviewUiState, null, null, valueOf, false, null, null, 59)));
        return Unit.INSTANCE;
    }
}
