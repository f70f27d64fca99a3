/*
 * Coroutine body that deletes the stickers whose ids are given, first their files and then their
 * index entries. It loads the store if needed and matches the ids against the current list. Each
 * matching file is deleted, then the remaining stickers are written to index.json and set on
 * StickerStore.stickers. An empty id collection returns at once without touching disk, and ids not
 * found in the store are ignored.
 */
package app.im.sticker;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/** 批量删除自定义表情：删文件 + 写索引。 */
public final class StickerDeleter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final Context context;
	public final Collection stickers;

	public StickerDeleter(Context context, Collection collection, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.context = context;
		this.stickers = collection;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
		return new StickerDeleter(this.context, this.stickers, continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((StickerDeleter) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		Context applicationContext = this.context.getApplicationContext();
		StickerStore stickerStore = StickerStore.INSTANCE;
		stickerStore.ensureLoaded(applicationContext);
		Collection collection = this.stickers;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		if (collection.isEmpty()) {
			return unit;
		}
		// The ids go into a set so that each sticker's membership check is a lookup, not a scan of
		// the collection.
		Set set = CollectionsKt.toSet((Iterable) collection);
		ArrayList<Sticker> removed = new ArrayList<>();
		for (Object item : (Iterable) StickerStore.stickers.getValue()) {
			if (set.contains(((Sticker) item).id)) {
				removed.add((Sticker) item);
			}
		}
		// The result of delete is not checked; the index entry is dropped whether or not the file
		// was removed.
		for (Sticker sticker : removed) {
			sticker.resolveFile(applicationContext).delete();
		}
		ArrayList<Sticker> remaining = new ArrayList<>();
		for (Object item : (Iterable) StickerStore.stickers.getValue()) {
			if (!set.contains(((Sticker) item).id)) {
				remaining.add((Sticker) item);
			}
		}
		// The index is written before the flow is set, so observers only receive a list that has
		// already gone to disk.
		StickerStore.writeIndex(applicationContext, remaining);
		StickerStore.stickers.setValue(remaining);
		return unit;
	}
}
