/*
 * Keeps the private space's album list as one JSON string in app-private SharedPreferences. Every
 * operation reads the whole list, changes a copy and writes all of it back. readAlbums serves all
 * reads: it drops create-album placeholders, normalizes each item and falls back to a synthesized
 * default album when nothing usable is stored. The mutating methods start from readAlbums and end
 * in saveAlbums, so the default album is stored only once some write happens.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import app.location2.JsonHelper

class PrivateSpaceAlbumStore(private val context: Context) {

    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun readAlbums(): List<PrivateSpaceAlbumItem> {
        val raw = prefs.getString(KEY_ALBUMS_JSON, null)
        if (raw.isNullOrBlank()) return listOf(defaultAlbum())
        // A parse failure is swallowed and becomes an empty list, which ifEmpty turns into the
        // default album; a parsed list that lacks the default album is returned without it.
        return runCatching {
            JsonHelper.fromJsonType<List<PrivateSpaceAlbumItem>>(
                raw,
                object : TypeToken<List<PrivateSpaceAlbumItem>>() {}
            ).filterNot { it.isCreateAlbumPlaceholder }
        }.getOrDefault(emptyList())
            .map { it.normalize() }
            .ifEmpty { listOf(defaultAlbum()) }
    }

    /**
     * Placeholders are removed but items are not normalized here; apply() updates the in-memory
     * preferences at once, so a following readAlbums sees the new list.
     */
    fun saveAlbums(albums: List<PrivateSpaceAlbumItem>) {
        val normalized = albums.filterNot { it.isCreateAlbumPlaceholder }
        prefs.edit().putString(KEY_ALBUMS_JSON, JsonHelper.toJson2(normalized)).apply()
    }

    fun updateAlbumMetadata(
        albumId: String,
        photoCount: Int,
        coverUrl: String,
        lastUpdatedAtMillis: Long
    ) {
        // If no album has albumId the list is written back unchanged; when storage was empty, this
        // persists the synthesized default album.
        val updated = readAlbums().map { album ->
            if (album.id == albumId) {
                album.copy(
                    photoCount = photoCount,
                    coverUrl = coverUrl,
                    lastUpdatedAtMillis = lastUpdatedAtMillis
                )
            } else {
                album
            }
        }
        saveAlbums(updated)
    }

    fun findAlbum(albumId: String): PrivateSpaceAlbumItem? =
        readAlbums().find { it.id == albumId }

    /**
     * Returns true when the trimmed name already matches and after a rename; false for a blank
     * name, an unknown id or a name another album uses. Example: "  Trip " becomes "Trip", and the
     * comparison is exact, so "trip" on another album is not a duplicate.
     */
    fun renameAlbum(albumId: String, newName: String): Boolean {
        val trimmedName = newName.trim()
        if (trimmedName.isEmpty()) return false
        val albums = readAlbums()
        val target = albums.find { it.id == albumId } ?: return false
        if (target.name == trimmedName) return true
        val duplicate = albums.any { it.id != albumId && it.name == trimmedName }
        if (duplicate) return false
        val updated = albums.map { album ->
            if (album.id == albumId) album.copy(name = trimmedName) else album
        }
        saveAlbums(updated)
        return true
    }

    fun deleteAlbum(albumId: String): Boolean {
        // The default album is never deleted, and an id that matches nothing returns false without
        // a write.
        if (albumId == DEFAULT_ALBUM_ID) return false
        val albums = readAlbums()
        val updated = albums.filterNot { it.id == albumId }
        if (updated.size == readAlbums().size) return false
        saveAlbums(updated)
        return true
    }

    private fun defaultAlbum(): PrivateSpaceAlbumItem =
        PrivateSpaceAlbumItem(
            id = DEFAULT_ALBUM_ID,
            name = context.getString(R.string.im_private_space_default_album_name),
            coverUrl = "",
            photoCount = 0,
            lastUpdatedAtMillis = 0L,
            isDefault = true
        )

    /**
     * isDefault comes only from the id and overrides any stored flag; a negative timestamp such as
     * -5 becomes 0.
     */
    private fun PrivateSpaceAlbumItem.normalize(): PrivateSpaceAlbumItem {
        val isDefault = id == DEFAULT_ALBUM_ID
        return copy(
            lastUpdatedAtMillis = if (lastUpdatedAtMillis > 0L) lastUpdatedAtMillis else 0L,
            isDefault = isDefault
        )
    }

    companion object {
        const val DEFAULT_ALBUM_ID = "default_album"
        private const val PREF_NAME = "im_private_space_albums"
        private const val KEY_ALBUMS_JSON = "albums_json"
    }
}
