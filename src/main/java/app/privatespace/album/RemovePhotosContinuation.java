/*
 * Coroutine body that deletes selected photos from an album and refreshes the detail screen state.
 * It removes the ids in the selectedIds of the AlbumDetailUiState captured at launch, then sets
 * albumRenamed. Next it re-reads the album from photoStore, groups the result by time, and swaps a
 * new state into mutableState. It has no suspension point, so one invokeSuspend call finishes it.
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

public final class RemovePhotosContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $albumId;
    public final AlbumDetailUiState $selection;
    public final AlbumDetailViewModel this$0;

    public RemovePhotosContinuation(AlbumDetailViewModel this$0, String $albumId, AlbumDetailUiState $selection, Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
        this.$albumId = $albumId;
        this.$selection = $selection;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        // Uses the state snapshot captured at launch, so ids selected after this body was created
        // are not removed.
        this.this$0.photoStore.removePhotos(this.$albumId, this.$selection.selectedIds);
        this.this$0.albumRenamed = true;
        // Re-reads the album instead of filtering the old list, so the new state matches what the
        // store holds after the removal.
        List photos = this.this$0.photoStore.readPhotos(this.$albumId);
        List groups = PhotoTimeGrouper.groupByTime(this.this$0.appContext, photos);
        // Retry until the updated state is stored
        while (true) {
            MutableStateFlow mutableStateFlow2 = this.this$0.mutableState;
            Object currentValue = mutableStateFlow2.getValue();
            // Built from the latest value on each attempt. The set argument is emptied, and the
            // emptiness argument comes from the re-read list.
            AlbumDetailUiState newState = AlbumDetailUiState.copy$default((AlbumDetailUiState) currentValue, null, null, false, photos, groups, photos.isEmpty(), false, EmptySet.INSTANCE, 7);
            if (mutableStateFlow2.compareAndSet(currentValue, newState)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemovePhotosContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RemovePhotosContinuation(this.this$0, this.$albumId, this.$selection, completion);
    }
}
