/*
 * Coroutine body that adds items to an album and refreshes the album screen state. It calls
 * photoStore.addPhotos with the album id and both item lists, then groups the returned photos by
 * time for display. It then sets the view model's albumRenamed flag and swaps a new
 * AlbumDetailUiState into mutableState. The body has no suspension point, so a single
 * invokeSuspend call runs it to completion.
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

public final class AddPhotosContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $albumId;
    public final List $extraItems;
    public final List $items;
    public final AlbumDetailViewModel this$0;

    public AddPhotosContinuation(AlbumDetailViewModel this$0, String $albumId, List $items, List $extraItems, Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
        this.$albumId = $albumId;
        this.$items = $items;
        this.$extraItems = $extraItems;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any store work starts.
        ResultUtils.throwOnFailure($result);
        List photos = this.this$0.photoStore.addPhotos(this.$albumId, this.$items, this.$extraItems);
        AlbumDetailViewModel albumDetailViewModel = this.this$0;
        List groups = PhotoTimeGrouper.groupByTime(albumDetailViewModel.appContext, photos);
        this.this$0.albumRenamed = true;
        // Retry until the updated state is stored
        while (true) {
            MutableStateFlow mutableStateFlow2 = this.this$0.mutableState;
            Object currentValue = mutableStateFlow2.getValue();
            // Built from the latest value on each attempt. It receives the returned photos, their
            // groups, whether the list is empty, false and an empty set, so a concurrent change to
            // the other fields is kept.
            AlbumDetailUiState newState = AlbumDetailUiState.copy$default((AlbumDetailUiState) currentValue, null, null, false, photos, groups, photos.isEmpty(), false, EmptySet.INSTANCE, 7);
            if (mutableStateFlow2.compareAndSet(currentValue, newState)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create and starts it with Unit as the
        // resume value.
        return ((AddPhotosContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        AlbumDetailViewModel albumDetailViewModel = this.this$0;
        String str = this.$albumId;
        List list = this.$items;
        List list2 = this.$extraItems;
        // Copies the captured view model, album id and both lists into a new instance. obj is not
        // used.
        return new AddPhotosContinuation(albumDetailViewModel, str, list, list2, completion);
    }
}
