/*
 * Coroutine body that loads an album's photos into the detail screen state. It reads the album's
 * photos from the view model's photoStore and groups them by time. It then swaps a new
 * AlbumDetailUiState, built from the latest value, into mutableState. With no suspension point,
 * one invokeSuspend call does all the work. Unlike the add and remove bodies, it leaves
 * albumRenamed unchanged.
 */
package app.privatespace.album;

import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util3.PhotoTimeGrouper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class LoadPhotosContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $albumId;
    public final AlbumDetailViewModel this$0;

    public LoadPhotosContinuation(AlbumDetailViewModel this$0, String $albumId, Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
        this.$albumId = $albumId;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything is read from the store.
        ResultUtils.throwOnFailure($result);
        List photos = this.this$0.photoStore.readPhotos(this.$albumId);
        List groups = PhotoTimeGrouper.groupByTime(this.this$0.appContext, photos);
        // Retry until the updated state is stored
        while (true) {
            MutableStateFlow mutableStateFlow2 = this.this$0.mutableState;
            Object currentValue = mutableStateFlow2.getValue();
            // An empty photo list gives true for the emptiness argument. The set argument is reset
            // to empty on every load.
            AlbumDetailUiState newState = AlbumDetailUiState.copy$default((AlbumDetailUiState) currentValue, null, null, false, photos, groups, photos.isEmpty(), false, EmptySet.INSTANCE, 7);
            if (mutableStateFlow2.compareAndSet(currentValue, newState)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPhotosContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Builds a new instance with the same view model and album id. obj is not used.
        return new LoadPhotosContinuation(this.this$0, this.$albumId, completion);
    }
}
