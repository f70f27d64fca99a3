/*
 * Process-wide holder of the custom sticker list, backed by a MutableStateFlow and index.json.
 * ensureLoaded fills the flow from disk once. The saver, deleter and reorderer each call it first,
 * then pass their complete new list to writeIndex before setting the flow. readIndex returns an
 * empty list when the index is absent or cannot be parsed, and it drops entries whose files no
 * longer exist.
 */
package app.im.sticker;

import app.common.flow.ReadOnlyStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import com.google.gson.Gson;
import com.ixrivel.feature.im.shared.sticker.ImLocalStickerStoreReadIndexType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情的本地单例 store。
 *
 * 存储目录：{filesDir}/im_custom_stickers/
 * 索引：{filesDir}/im_custom_stickers/index.json —— 按顺序记录全部表情，每次整体重写。
 * 在内存里缓存一份 StateFlow<List<Sticker>>，供多个调用面共享。
 */
public final class StickerStore {

	public static final StickerStore INSTANCE = new StickerStore();

	public static final Gson gson = new Gson();

	public static final MutableStateFlow stickers = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

	public static final ReadOnlyStateFlow stickersFlow = new ReadOnlyStateFlow(stickers);
	/**
	 * Volatile so the unlocked first check in ensureLoaded sees a true written by another thread;
	 * the second check under the lock stops two threads from both reading the index.
	 */
	public static volatile boolean loaded = false;

	/** 懒加载：把索引读进内存。重复调用短路。 */
	public final void ensureLoaded(Context context) {
		if (!loaded) {
			synchronized (this) {
				if (!loaded) {
					Context applicationContext = context.getApplicationContext();
					// The list is set before loaded becomes true, so no caller that sees loaded
					// can still find the initial empty list.
					stickers.setValue(readIndex(applicationContext));
					loaded = true;
				}
			}
		}
	}

	public static List<Sticker> readIndex(Context context) {
		File file = new File(stickerDir(context), "index.json");
		if (!file.exists()) {
			return CollectionsKt.emptyList();
		}
		try {
			List<Sticker> parsed = (List) gson.fromJson(FilesKt.readText(file, Charsets.UTF_8), new ImLocalStickerStoreReadIndexType().getType());
			List list = parsed == null ? CollectionsKt.emptyList() : parsed;
			ArrayList arrayList = new ArrayList();
			for (Object obj : list) {
				// Entries whose files were deleted outside the store are dropped from the loaded
				// list; index.json itself is left unchanged until the next write.
				if (((Sticker) obj).resolveFile(context).exists()) {
					arrayList.add(obj);
				}
			}
			return arrayList;
		} catch (Throwable th) {
			return CollectionsKt.emptyList();
		}
	}

	public static void writeIndex(Context context, List<Sticker> stickerList) {
		stickerDir(context).mkdirs();
		File file = new File(stickerDir(context), "index.json");
		String json = gson.toJson(stickerList);
		// writeText replaces the file's previous contents with the JSON of the given list.
		FilesKt.writeText(file, json, Charsets.UTF_8);
	}

	/** Deletes the stickers with these ids, their files and their index entries. */
	public static void removeStickers(Context context, java.util.Collection ids) {
		// Runs the deleter body directly on the calling thread, including its file deletes and the
		// index write.
		new StickerDeleter(context, ids, null).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	public static File stickerDir(Context context) {
		return new File(context.getFilesDir(), "im_custom_stickers");
	}
}
