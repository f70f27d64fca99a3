/*
 * Coroutine body that runs for each new sticker list. create stores the list in stickers.
 * invokeSuspend copies it into the activity's workingList, in edit mode drops the selected ids
 * that StickerManageCallback picks out, and then asks the activity to redraw through refreshUi.
 */
package app.im.sticker;

import java.util.ArrayList;
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity;

import java.util.Collection;
import java.util.List;

public final class StickerListUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda 
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// region Parameters
	public Object stickers;
	public final LocalStickerManageActivity activity;
	// endregion
	
	//region Constructor
	public StickerListUpdater(
			LocalStickerManageActivity activity, 
			kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.activity = activity;
	}
	//endregion

	@Override
	public final kotlin.coroutines.Continuation 
		create(Object item, 
		kotlin.coroutines.Continuation completion) {
		var updater = new StickerListUpdater(
			this.activity, completion);
		updater.stickers = item;
		return updater;
	}

	@Override
	public final Object invoke(Object item, Object completion) {
		var list = (StickerListUpdater)
			create((List) item, 
			(kotlin.coroutines.Continuation) completion);
		var unit = kotlin.Unit.INSTANCE;
		// invoke discards the body's return value and always returns Unit.
		list.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(
			Object pendingResult) {
		kotlin.ResultKt.throwOnFailure(pendingResult);

		// A new ArrayList lets StickerDragCallback's moves edit workingList without changing the
		// list that was passed in.
		var copy = new ArrayList<>(
			(Collection) (List) this.stickers);
		var activity = this.activity;

		activity.workingList = copy;
		// Outside edit mode the selection is left untouched.
		if (activity.editing) {
			kotlin.collections.CollectionsKt.removeAll(
				activity.selectedOrderedIds,
				(kotlin.jvm.functions.Function1) new StickerManageCallback(
					activity, 0)
			);
		}
		activity.refreshUi();

		return kotlin.Unit.INSTANCE;
	}
}
