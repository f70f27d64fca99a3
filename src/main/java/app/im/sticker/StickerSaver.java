/*
 * Coroutine body that imports one image as a custom sticker and reports Added, AlreadyExists or
 * Failed. It collects the trimmed, non-empty path and url, path first. It tries to read bytes
 * locally from a content URI or a file, and only if that yields nothing does it ask Glide to fetch
 * each source. The bytes are hashed with SHA-256 and checked against the store. A file extension
 * is then chosen from the url, the path or the leading bytes, and the file is written under a
 * random id. The new sticker goes to the front of the index, which is capped at 80 entries.
 */
package app.im.sticker;

import kotlin.collections.CollectionsKt;
import Q4.O5_2;
import Q4.s5_2;

import app.chat.media.MediaFileUtils;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import kotlin.text.StringsKt;

/**
 * 下载图片表情并落到 App 私有目录/索引。
 */
public final class StickerSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public Object scope;
	public final Context context;

	/** 图片地址（可为空） */
	public final String url;
	/** 本地路径 */
	public final String path;

	public StickerSaver(Context context, String url, String path, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.context = context;
		this.url = url;
		this.path = path;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		StickerSaver saver = new StickerSaver(this.context, this.url, this.path, completion);
		saver.scope = value;
		return saver;
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((StickerSaver) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		kotlin.ResultKt.throwOnFailure(result);
		Context context = this.context.getApplicationContext();
		StickerStore.INSTANCE.ensureLoaded(context);
		// LinkedHashSet keeps path before url and drops a url identical to the path. If both are
		// blank, no candidate survives, both loops do nothing, and Failed is returned.
		LinkedHashSet<String> candidates = new LinkedHashSet<>();
		for (String source : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{this.path, this.url})) {
			String trimmed = StringsKt.trim(source).toString();
			if (trimmed.length() > 0) {
				candidates.add(trimmed);
			}
		}
		/* -- Extract local bytes from the first sticker source that yields data -- */
		byte[] rawBytes = null;
		for (String candidate : candidates) {
			// In this local pass, a candidate that normalizeLocalPath maps to null is skipped.
			String localPath = MediaFileUtils.normalizeLocalPath(candidate);
			if (localPath == null) {
				continue;
			}
			// Content URIs are read through the ContentResolver. A null stream or zero bytes count
			// as no data.
			if (StringsKt.startsWith(localPath, "content://", false)) {
				Uri uri = Uri.parse(localPath);
				Object read;
				try {
					InputStream stream = context.getContentResolver().openInputStream(uri);
					if (stream == null) {
						read = null;
					} else {
						byte[] content;
						try {
							content = O5_2.e(stream);
						} catch (Throwable th) {
							s5_2.c(stream, th);
							throw th;
						}
						s5_2.c(stream, null);
						read = content.length != 0 ? content : null;
					}
				} catch (Throwable th) {
					read = kotlin.ResultKt.createFailure(th);
				}
				if (read instanceof kotlin.Result.Failure) {
					read = null;
				}
				rawBytes = (byte[]) read;
			} else {
				File file = new File(localPath);
				// Missing files, directories and empty files are skipped before any read is tried.
				if (!file.isFile() || file.length() <= 0L) {
					continue;
				}
				Object read;
				try {
					read = z6_2.h(file);
				} catch (Throwable th) {
					read = kotlin.ResultKt.createFailure(th);
				}
				if (read instanceof kotlin.Result.Failure) {
					read = null;
				}
				rawBytes = (byte[]) read;
				if (rawBytes != null && rawBytes.length == 0) {
					rawBytes = null;
				}
			}
			// The first candidate that yields bytes ends the local pass.
			if (rawBytes != null) {
				break;
			}
		}
		/* -- No local data: let Glide fetch the remaining sources -- */
		if (rawBytes == null) {
			for (String candidate : candidates) {
				String source = candidate;
				if (!StringsKt.startsWith(source, "content://", false) && !StringsKt.startsWith(source, "file://", false)
						&& !StringsKt.startsWith(source, "http://", false) && !StringsKt.startsWith(source, "https://", false)
						&& StringsKt.startsWith(source, "/", false)) {
					source = Uri.fromFile(new File(source)).toString();
				}
				// Local sources rejected by normalizeLocalPath are skipped here too, except
				// content URIs, which get a second attempt through Glide.
				if (MediaFileUtils.isLocalPathOrUri(source) && MediaFileUtils.normalizeLocalPath(source) == null
						&& !StringsKt.startsWith(source, "content://", false)) {
					continue;
				}
				if (kotlin.text.StringsKt.isBlank(source)) {
					rawBytes = null;
				} else {
					Object downloaded;
					try {
						RequestBuilder builder = Glide.with(context).downloadOnly().load(source);
						FutureTarget target = builder.submit();
						// get blocks the calling thread until Glide finishes. A download failure
						// surfaces as an exception and ends as null bytes for this candidate.
						File file = (File) target.get();
						if (file != null && file.isFile() && file.length() > 0L) {
							byte[] content = z6_2.h(file);
							downloaded = content.length != 0 ? content : null;
						} else {
							downloaded = null;
						}
					} catch (Throwable th) {
						downloaded = kotlin.ResultKt.createFailure(th);
					}
					if (downloaded instanceof kotlin.Result.Failure) {
						downloaded = null;
					}
					rawBytes = (byte[]) downloaded;
				}
				if (rawBytes != null) {
					break;
				}
			}
		}
		Failed failed = Failed.INSTANCE;
		if (rawBytes == null) {
			return failed;
		}
		if (rawBytes.length == 0) {
			return failed;
		}
		Object digestResult;
		try {
			MessageDigest instance = MessageDigest.getInstance("SHA-256");
			instance.update(rawBytes);
			byte[] digest = instance.digest();
			// A limit of -1 means all 32 digest bytes are joined with no separator, so the "..."
			// truncation marker is never used.
			digestResult = kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
		} catch (Throwable th) {
			digestResult = kotlin.ResultKt.createFailure(th);
		}
		// A hashing failure maps to an empty string, which the blank check then turns into Failed.
		String hash = (String) (digestResult instanceof kotlin.Result.Failure ? "" : digestResult);
		if (kotlin.text.StringsKt.isBlank(hash)) {
			return failed;
		}
		// Linear search for the first indexed sticker whose content hash equals this one.
		Iterator it = ((Iterable) StickerStore.stickers.getValue()).iterator();
		Object found;
		while (true) {
			if (!it.hasNext()) {
				found = null;
				break;
			}
			found = it.next();
			if (kotlin.jvm.internal.Intrinsics.areEqual(((Sticker) found).contentHash, hash)) {
				break;
			}
		}
		/* -- 内容去重不依赖 URL；本地文件已丢失时重新保存 -- */
		Sticker sticker = (Sticker) found;
		// An existing record whose file is gone falls through and is saved again. The index update
		// later drops every entry with this hash, so the new record replaces the stale one.
		if (sticker != null && sticker.resolveFile(context).exists()) {
			return AlreadyExists.INSTANCE;
		}
		/* -- Resolve file extension from URL, local path, or image magic bytes; defaults to gif -- */
		String[] extensionSources = new String[3];
		extensionSources[0] = this.url;
		extensionSources[1] = this.path;
		// The leading-byte checks give a format name as labeled here, or an empty string when none
		// match. This name is tried only after url and path.
		extensionSources[2] = rawBytes.length >= 6 && rawBytes[0] == 71 && rawBytes[1] == 73 && rawBytes[2] == 70 ? "gif"
				: rawBytes.length >= 8 && rawBytes[0] == -119 && rawBytes[1] == 80 ? "png"
				: rawBytes.length >= 3 && rawBytes[0] == -1 && rawBytes[1] == -40 ? "jpg"
				: rawBytes.length >= 12 && rawBytes[0] == 82 && rawBytes[8] == 87 ? "webp" : "";
		String extension = "gif";
		// The first source that matches wins, and within one source gif is tested before png, webp
		// and jpg. For url "" and path "/p/a.JPG", lowercasing gives "/p/a.jpg", which contains
		// ".jpg", so the result is jpg. A name like "a.gif.png" gives gif.
		for (int i = 0; i < 3; i++) {
			String name = StringsKt.trim(extensionSources[i]).toString().toLowerCase(Locale.ROOT);
			if (kotlin.jvm.internal.Intrinsics.areEqual(name, "gif") || StringsKt.contains(name, ".gif", false) || StringsKt.endsWith(name, "gif", false)) {
				extension = "gif";
				break;
			}
			if (kotlin.jvm.internal.Intrinsics.areEqual(name, "png") || StringsKt.contains(name, ".png", false)) {
				extension = "png";
				break;
			}
			if (kotlin.jvm.internal.Intrinsics.areEqual(name, "webp") || StringsKt.contains(name, ".webp", false)) {
				extension = "webp";
				break;
			}
			if (kotlin.jvm.internal.Intrinsics.areEqual(name, "jpg") || kotlin.jvm.internal.Intrinsics.areEqual(name, "jpeg") || StringsKt.contains(name, ".jpg", false)
					|| StringsKt.contains(name, ".jpeg", false)) {
				extension = "jpg";
				break;
			}
		}
		/* -- 写入文件并更新索引 -- */
		StringBuilder sb = new StringBuilder();
		String uuid = UUID.randomUUID().toString();
		// The id is the random UUID without its four dashes, 32 characters, and the file name is
		// that id plus the extension, e.g. "<id>.png".
		String id = StringsKt.replace(uuid, "-", "", false);
		sb.append(id).append(".").append(extension);
		String fileName = sb.toString();
		File file2 = new File(StickerStore.stickerDir(context), fileName);
		// Creates the sticker directory on the first save, before the stream opens the file.
		StickerStore.stickerDir(context).mkdirs();
		Object writeResult;
		try {
			FileOutputStream fos = new FileOutputStream(file2);
			try {
				fos.write(rawBytes);
			} catch (Throwable th) {
				s5_2.c(fos, th);
				throw th;
			}
			s5_2.c(fos, null);
			writeResult = kotlin.Unit.INSTANCE;
		} catch (Throwable th) {
			writeResult = kotlin.ResultKt.createFailure(th);
		}
		if (tb.g_2.a(writeResult) == null) {
			// The written file must exist and be non-empty before it is indexed; otherwise it is
			// deleted and Failed is returned.
			if (file2.exists() && file2.length() > 0L) {
				// Concurrent StickerSaver runs serialize their read-modify-write of the list on
				// this class lock.
				synchronized (StickerSaver.class) {
				long createdAt = System.currentTimeMillis();
				Collection newList = (Collection) kotlin.collections.CollectionsKt.listOf(new Sticker(id, fileName, hash, createdAt));
				ArrayList<Sticker> others = new ArrayList<>();
				for (Object item : (Iterable) StickerStore.stickers.getValue()) {
					// Removes every entry with the same hash, including a stale record whose file
					// was lost.
					if (!kotlin.jvm.internal.Intrinsics.areEqual(((Sticker) item).contentHash, hash)) {
						others.add((Sticker) item);
					}
				}
				// The new sticker goes first, then the rest in their current order, cut to 80.
				// With 80 distinct existing entries, the 81st, which is the last existing one, is
				// dropped.
				List kept = CollectionsKt.take(CollectionsKt.plus(newList, others), 80);
				ArrayList<String> keptIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kept, 10));
				for (Sticker keptSticker : (Iterable<Sticker>) kept) {
					keptIds.add(keptSticker.id);
				}
				Set keptIdSet = CollectionsKt.toSet(keptIds);
				ArrayList<Sticker> dropped = new ArrayList<>();
				for (Object item : (Iterable) StickerStore.stickers.getValue()) {
					if (!keptIdSet.contains(((Sticker) item).id)) {
						dropped.add((Sticker) item);
					}
				}
				// Files of every entry not kept are deleted; this covers both the trimmed tail and
				// the replaced same-hash record.
				for (Sticker droppedSticker : dropped) {
					droppedSticker.resolveFile(context).delete();
				}
				// The index is written before the flow is set, so observers only receive a list
				// that is already on disk.
				StickerStore.writeIndex(context, kept);
				StickerStore.stickers.setValue(kept);
				return Added.INSTANCE;
				}
			}
			file2.delete();
			return failed;
		}
		file2.delete();
		return failed;
	}
}
