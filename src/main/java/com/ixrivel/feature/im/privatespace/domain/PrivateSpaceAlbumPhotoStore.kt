/*
 * Keeps each album's media list as a JSON array in private SharedPreferences, one key per album,
 * and the media files themselves in an album folder under the app's files directory. addPhotos
 * sorts out each picked URI's media type, copies it into the folder, reads video length, saves the
 * list and then pushes count, cover and newest time to PrivateSpaceAlbumStore. readPhotos is the
 * read path every other method uses: it repairs stored items and leaves out those whose file is
 * gone. The remove, delete and cover methods work on that list and then rewrite the key and album
 * metadata.
 */
package com.ixrivel.feature.im.privatespace.domain

import app.location2.JsonHelper

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class PrivateSpaceAlbumPhotoStore(
    private val context: Context,
    private val albumStore: PrivateSpaceAlbumStore,
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Unreadable JSON gives an empty list, not an exception. Items whose file is missing are
     * dropped only from the result: the key is rewritten only when normalization changed an item.
     * The result is sorted newest first by addedAtMillis.
     */
    fun readPhotos(albumId: String): List<PrivateSpacePhotoItem> {
        val raw = prefs.getString(photosKey(albumId), null) ?: return emptyList()
        return runCatching {
            var changed = false
            JsonHelper.fromJsonType<List<PrivateSpacePhotoItem>>(
                raw,
                object : TypeToken<List<PrivateSpacePhotoItem>>() {},
            )
                .map { item ->
                    normalizeItem(item).also { normalized -> if (normalized != item) changed = true }
                }
                .filter { item ->
                    !item.localPath.isBlank() && File(item.localPath).exists()
                }
                // Persist only when normalization altered a stored item
                .also { photos -> if (changed) savePhotos(albumId, photos) }
        }.getOrDefault(emptyList())
            .sortedByDescending { item -> item.addedAtMillis }
    }

    /**
     * forcedTypes runs in step with uris by index, so a null list or a missing entry falls back to
     * resolveMediaType. Each item gets addedAtMillis now + index: three URIs at now = 1000 get
     * 1000, 1001 and 1002. Prepending each one also leaves the last URI at the front.
     */
    fun addPhotos(albumId: String, uris: List<Uri>, forcedTypes: List<PrivateSpaceMediaType>? = null): List<PrivateSpacePhotoItem> {
        // An empty input returns the stored list without writing anything or touching album
        // metadata.
        if (uris.isEmpty()) return readPhotos(albumId)
        val current = readPhotos(albumId).toMutableList()
        val now = System.currentTimeMillis()
        uris.forEachIndexed { index, uri ->
            val mediaType = forcedTypes?.getOrNull(index) ?: resolveMediaType(uri)
            // A URI that cannot be copied is skipped without a trace, so the result can hold fewer
            // new items than uris.
            val targetPath = copyUriToAlbumDir(albumId, uri, mediaType) ?: return@forEachIndexed
            val duration = if (mediaType == PrivateSpaceMediaType.VIDEO) {
                readDurationFromPath(targetPath) ?: 0L
            } else {
                0L
            }
            current.add(
                0,
                PrivateSpacePhotoItem(
                    id = UUID.randomUUID().toString(),
                    localPath = targetPath,
                    addedAtMillis = now + index,
                    mediaType = mediaType,
                    durationMs = duration,
                ),
            )
        }
        // The list and album metadata are written even when every copy failed.
        savePhotos(albumId, current)
        syncAlbumMetadata(albumId, current)
        return current
    }

    /**
     * Ids that are not in the album are ignored. A failed file delete is swallowed, and the entry
     * is still removed from the list.
     */
    fun removePhotos(albumId: String, photoIds: Set<String>) {
        if (photoIds.isEmpty()) return
        val current = readPhotos(albumId)
        val remain = current.filterNot { item -> item.id in photoIds }
        current
            .filter { item -> item.id in photoIds }
            .forEach { item -> runCatching { File(item.localPath).delete() } }
        savePhotos(albumId, remain)
        syncAlbumMetadata(albumId, remain)
    }

    /**
     * Deletes each listed file, then the key, then the whole folder, which also clears any files
     * no entry points to.
     */
    fun deleteAllPhotos(albumId: String) {
        readPhotos(albumId).forEach { item ->
            runCatching { File(item.localPath).delete() }
        }
        prefs.edit().remove(photosKey(albumId)).apply()
        runCatching { albumDir(albumId).deleteRecursively() }
    }

    /**
     * Only an IMAGE item can be the cover, so an unknown id or a video id returns false and
     * changes nothing. Photo count and last-updated time are computed again from the current list.
     */
    fun setAlbumCover(albumId: String, photoId: String): Boolean {
        val photos = readPhotos(albumId)
        val selected = photos.firstOrNull { item ->
            item.id == photoId && item.mediaType == PrivateSpaceMediaType.IMAGE
        } ?: return false
        albumStore.updateAlbumMetadata(
            albumId = albumId,
            photoCount = photos.size,
            coverUrl = selected.localPath,
            lastUpdatedAtMillis = photos.maxOfOrNull { item -> item.addedAtMillis } ?: 0L,
        )
        return true
    }

    /**
     * The cover is the first IMAGE in list order, or else the first item even if it is a video, or
     * else an empty string for an empty album.
     */
    private fun syncAlbumMetadata(albumId: String, photos: List<PrivateSpacePhotoItem>) {
        val cover = photos.firstOrNull { item -> item.mediaType == PrivateSpaceMediaType.IMAGE }
            ?: photos.firstOrNull()
        albumStore.updateAlbumMetadata(
            albumId = albumId,
            photoCount = photos.size,
            coverUrl = cover?.localPath.orEmpty(),
            lastUpdatedAtMillis = photos.maxOfOrNull { item -> item.addedAtMillis } ?: 0L,
        )
    }

    private fun savePhotos(albumId: String, photos: List<PrivateSpacePhotoItem>) {
        prefs.edit().putString(photosKey(albumId), JsonHelper.toJson2(photos)).apply()
    }

    private fun photosKey(albumId: String) = "photos_$albumId"

    /**
     * A VIDEO with a duration of zero or less gets its duration read again from the file. If that
     * read fails, the item keeps its old value and is tried again on the next read.
     */
    private fun normalizeItem(item: PrivateSpacePhotoItem): PrivateSpacePhotoItem {
        val normalized = normalizeMediaType(item)
        return if (normalized.mediaType == PrivateSpaceMediaType.VIDEO && normalized.durationMs <= 0L) {
            val duration = readDurationFromPath(normalized.localPath)
            if (duration != null) normalized.copy(durationMs = duration) else normalized
        } else {
            normalized
        }
    }

    /**
     * Only turns items into VIDEO based on the file extension, never back into IMAGE, so an item
     * tagged VIDEO stays VIDEO.
     */
    private fun normalizeMediaType(item: PrivateSpacePhotoItem): PrivateSpacePhotoItem {
        if (item.mediaType == PrivateSpaceMediaType.VIDEO) return item
        val filename = File(item.localPath).name.substringAfterLast('.', "").lowercase()
        return if (filename in VIDEO_EXTENSIONS) {
            item.copy(mediaType = PrivateSpaceMediaType.VIDEO)
        } else {
            item
        }
    }

    private fun albumDir(albumId: String): File = File(context.filesDir, "$ALBUM_DIR/$albumId")

    /**
     * Returns null when openInputStream gives null or anything throws. A partly written target is
     * deleted when the copy throws.
     */
    private fun copyUriToAlbumDir(albumId: String, uri: Uri, mediaType: PrivateSpaceMediaType): String? {
        return runCatching {
            val folder = albumDir(albumId)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val extension = resolveExtension(uri, mediaType)
            val target = File(folder, "${UUID.randomUUID()}.$extension")
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(target).use { output ->
                        input.copyTo(output)
                    }
                }
            }.onFailure { target.delete() }.getOrThrow() ?: return null
            target.absolutePath
        }.getOrNull()
    }

    private fun resolveExtension(uri: Uri): String = resolveExtension(uri, resolveMediaType(uri))

    /**
     * Video MIME types map to mov or 3gp and default to mp4; for other media, png, webp and gif
     * are matched and jpg is the default. For example, "video/quicktime" for a VIDEO gives "mov".
     */
    private fun resolveExtension(uri: Uri, mediaType: PrivateSpaceMediaType): String {
        val type = context.contentResolver.getType(uri).orEmpty()
        return when {
            mediaType == PrivateSpaceMediaType.VIDEO && type.contains("quicktime", ignoreCase = true) -> "mov"
            mediaType == PrivateSpaceMediaType.VIDEO && type.contains("3gpp", ignoreCase = true) -> "3gp"
            mediaType == PrivateSpaceMediaType.VIDEO -> "mp4"
            type.contains("png", ignoreCase = true) -> "png"
            type.contains("webp", ignoreCase = true) -> "webp"
            type.contains("gif", ignoreCase = true) -> "gif"
            else -> "jpg"
        }
    }

    private fun resolveMediaType(uri: Uri): PrivateSpaceMediaType {
        val type = context.contentResolver.getType(uri).orEmpty()
        when {
            type.startsWith("video") -> return PrivateSpaceMediaType.VIDEO
            type.startsWith("image") -> return PrivateSpaceMediaType.IMAGE
        }
        val extension = uri.path.orEmpty().lowercase().substringAfterLast('.', "")
        if (extension in VIDEO_EXTENSIONS) {
            return PrivateSpaceMediaType.VIDEO
        }
        if (uri.scheme == "file") {
            val fileExt = File(uri.path.orEmpty()).name.substringAfterLast('.', "").lowercase()
            if (fileExt in VIDEO_EXTENSIONS) {
                return PrivateSpaceMediaType.VIDEO
            }
        }
        return detectVideoByMetadata(uri) ?: PrivateSpaceMediaType.IMAGE
    }

    /**
     * Needs both a positive duration and a positive has-video flag, so an audio-only source gives
     * null. Any failure to open the source also gives null.
     */
    private fun detectVideoByMetadata(uri: Uri): PrivateSpaceMediaType? {
        return runCatching {
            MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(context, uri)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.let { text -> text.toLongOrNull() } ?: 0L
                val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                    ?.let { text -> text.toIntOrNull() } ?: 0
                if (duration > 0L && hasVideo > 0) {
                    PrivateSpaceMediaType.VIDEO
                } else {
                    null
                }
            }
        }.getOrNull()
    }

    /**
     * Returns null for a missing or non-numeric duration and for zero or less, so callers treat
     * all of these as unknown.
     */
    private fun readDurationFromPath(path: String): Long? {
        return runCatching {
            MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.let { duration -> duration.toLongOrNull() }
                    ?.takeIf { duration -> duration > 0L }
            }
        }.getOrNull()
    }

    companion object {
        private const val PREF_NAME = "im_private_space_album_photos"
        private const val ALBUM_DIR = "private_space_albums"
        /**
         * Both normalizeMediaType and resolveMediaType use this set, so adding an extension here
         * changes how new URIs and stored items are classified.
         */
        private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "3gp", "mkv", "webm")
    }
}
