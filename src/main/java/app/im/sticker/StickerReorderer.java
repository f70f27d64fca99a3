/*
 * Coroutine body that rewrites the sticker order. Ids in the given list come first in that order,
 * and every sticker not listed follows in its current relative order. For a current list [a, b, c]
 * and order [c, x, a], the result is [c, a, b]: x matches nothing and is skipped, and b is
 * appended. The new list is written to index.json and then set on StickerStore.stickers. An empty
 * order list returns without changes.
 */
package app.im.sticker;

import kotlin.collections.CollectionsKt;
import Q4.j5_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** 按给定的 id 顺序重写索引，未列出的表情排在后面。 */
public final class StickerReorderer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final Context context;
	public final List order;

	public StickerReorderer(Context context, List orderIds, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.context = context;
		this.order = orderIds;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
		return new StickerReorderer(this.context, this.order, continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((StickerReorderer) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		Context applicationContext = this.context.getApplicationContext();
		StickerStore stickerStore = StickerStore.INSTANCE;
		stickerStore.ensureLoaded(applicationContext);
		List list = this.order;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		if (list.isEmpty()) {
			return unit;
		}
		Iterable iterable = (Iterable) StickerStore.stickers.getValue();
		int expectedSizeToCapacity = j5_2.a(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		if (expectedSizeToCapacity < 16) {
			expectedSizeToCapacity = 16;
		}
		// Lookup from id to sticker over the current list, so each ordered id resolves without a
		// scan.
		LinkedHashMap linkedHashMap = new LinkedHashMap(expectedSizeToCapacity);
		for (Object obj2 : iterable) {
			linkedHashMap.put(((Sticker) obj2).id, obj2);
		}
		ArrayList arrayList = new ArrayList(linkedHashMap.size());
		// Unknown ids are skipped. An id listed twice adds its sticker twice, because each
		// occurrence is looked up separately.
		for (String str : (List<String>) list) {
			Sticker sticker = (Sticker) linkedHashMap.get(str);
			if (sticker != null) {
				arrayList.add(sticker);
			}
		}
		for (Sticker sticker2 : (Iterable<Sticker>) StickerStore.stickers.getValue()) {
			// Stickers whose ids are not in the order list keep their current order after the
			// listed ones; contains scans the whole order list once per sticker.
			if (!list.contains(sticker2.id)) {
				arrayList.add(sticker2);
			}
		}
		StickerStore.writeIndex(applicationContext, arrayList);
		StickerStore.stickers.setValue(arrayList);
		return unit;
	}
}
