/*
 * Immutable value record for one saved sticker, serialized as-is into the JSON index. resolveFile
 * only joins fileName onto the store directory and does not check that the file exists;
 * StickerStore.readIndex relies on that to drop entries whose files are gone. equals compares all
 * four fields and hashCode is built from the same four, so the two agree when stickers are put in
 * sets or maps.
 */
package app.im.sticker;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/** 一张保存在本地的自定义表情 */
public final class Sticker {
	@NonNull
	public final String id;         // 随机 id
	@NonNull
	public final String fileName;   // im_custom_stickers/<fileName>
	/**
	 * StickerSaver compares this value to de-duplicate by content. Two saves of identical bytes
	 * give the same value whatever URL or path they came from.
	 */
	@NonNull
	public final String contentHash; // sha256 hex
	public final long createdAt;    // epoch millis

	public Sticker(String id, String fileName, String contentHash, long createdAt) {
		this.id = id;
		this.fileName = fileName;
		this.contentHash = contentHash;
		this.createdAt = createdAt;
	}

	/** 解析为真实文件（可能不存在） */
	public final File resolveFile(Context context) {
		return new File(StickerStore.stickerDir(context), fileName);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Sticker)) {
			return false;
		}
		Sticker that = (Sticker) other;
		if (!Intrinsics.areEqual(this.id, that.id)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.contentHash, that.contentHash)) {
			return false;
		}
		return this.createdAt == that.createdAt;
	}

	@Override
	public int hashCode() {
		int result = id.hashCode() * 31;
		result = HashUtils.combine(fileName, result, 31);
		result = HashUtils.combine(contentHash, result, 31);
		return result + Long.hashCode(createdAt);
	}

	@Override
	public String toString() {
		return HashUtils.appendAndClose(new StringBuilder("Sticker(id=").append(id).append(", fileName=").append(fileName).append(", contentHash=").append(contentHash).append(", createdAt="), createdAt, ")");
	}
}
