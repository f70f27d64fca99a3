/*
 * Keeps an in-memory map of hidden groups, keyed by trimmed group id and exposed as a StateFlow,
 * and writes each change into shared preferences as one delimited string. Each mutator builds a
 * new copy of the map, then publish sets the flow and persists that same snapshot, so observers
 * and storage agree. The map is loaded at construction and in reloadForCurrentUser, under a key
 * built from the current user id. Nothing is read or written while preferences are not
 * initialized.
 */
package com.ixrivel.feature.im.data.local

import androidx.core.content.edit
import app.util3.AuthSession
import app.location2.AppHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps a client-side record of groups that the current user has hidden from the IM
 * conversation list.
 *
 * The hidden set lives in memory and, once [AppHelper.prefs] is available, is persisted
 * there under a key derived from the current account id.
 */
class ConversationGroupHiddenStore {

    data class Meta(
        val groupId: String,
        val groupName: String = "",
        val groupAvatar: String? = null,
        /** Highest last message sequence known when the group was hidden. */
        val maxLastSeqAtHide: Long = 0L,
    )

    /**
     * The initial value comes from persisted data at construction; if preferences are not ready
     * yet, the store starts empty until reloadForCurrentUser runs.
     */
    private val _hiddenById = MutableStateFlow<Map<String, Meta>>(loadPersisted())
    val hiddenById: StateFlow<Map<String, Meta>> = _hiddenById.asStateFlow()

    /**
     * A blank id is never reported as hidden, and lookups use the trimmed id, the same form the
     * keys are stored in.
     */
    fun isHidden(groupId: String): Boolean =
        groupId.trim().let { it.isNotEmpty() && _hiddenById.value.containsKey(it) }

    fun metaOf(groupId: String): Meta? = _hiddenById.value[groupId.trim()]

    fun markHidden(
        groupId: String,
        groupName: String = "",
        groupAvatar: String? = null,
        maxLastSeqAtHide: Long = 0,
    ) {
        val id = groupId.trim()
        if (id.isEmpty()) return
        val next = _hiddenById.value.toMutableMap()
        // Hiding an id again overwrites its Meta. A negative sequence is clamped to 0, and a blank
        // avatar is stored as null.
        next[id] = Meta(
            groupId = id,
            groupName = groupName.trim(),
            groupAvatar = groupAvatar?.trim()?.takeIf { it.isNotEmpty() },
            maxLastSeqAtHide = maxLastSeqAtHide.coerceAtLeast(0),
        )
        publish(next)
    }

    fun unmarkHidden(groupId: String) {
        val id = groupId.trim()
        if (id.isEmpty() || !_hiddenById.value.containsKey(id)) return
        val next = _hiddenById.value.toMutableMap()
        next.remove(id)
        publish(next)
    }

    fun unmarkHidden(groupIds: Collection<String>) {
        val ids = groupIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (ids.isEmpty()) return
        val next = _hiddenById.value.toMutableMap()
        next.keys.removeAll(ids)
        val snapshot = next.toMap()
        // If none of the ids were present, the size is unchanged and nothing is published or
        // written. For example, with 3 hidden groups, removing one unknown id leaves the size at
        // 3.
        if (snapshot.size == _hiddenById.value.size) return
        publish(snapshot)
    }

    private fun publish(next: Map<String, Meta>) {
        _hiddenById.value = next
        persist(next)
    }

    fun clearForCurrentUser() {
        publish(emptyMap())
    }

    fun reloadForCurrentUser() {
        // Replaces the in-memory map without writing back; after a user id change, prefsKey points
        // at a different entry.
        _hiddenById.value = loadPersisted()
    }

    /**
     * An empty user id falls back to "0", so every session without an id shares one entry.
     */
    private fun prefsKey(): String =
        "$PREFS_KEY_PREFIX${AuthSession.getUserIdString().ifEmpty { "0" }}"

    private fun loadPersisted(): Map<String, Meta> {
        if (!AppHelper.isPrefsInitialized()) return emptyMap()
        val raw = AppHelper.prefs.getString(prefsKey(), "").orEmpty()
        if (raw.isEmpty()) return emptyMap()
        // Records without a group id are dropped, missing trailing fields take defaults, and a
        // non-numeric sequence becomes 0. For duplicate ids, associateBy keeps the last record.
        return raw.split(RECORD_SEP).mapNotNull { record ->
            val parts = record.split(FIELD_SEP)
            val gid = parts.getOrNull(0)?.trim().orEmpty()
            if (gid.isEmpty()) return@mapNotNull null
            Meta(
                groupId = gid,
                groupName = parts.getOrNull(1).orEmpty().trim(),
                groupAvatar = parts.getOrNull(2)?.trim()?.takeIf { it.isNotEmpty() },
                maxLastSeqAtHide = parts.getOrNull(3)?.toLongOrNull() ?: 0L,
            )
        }.associateBy { it.groupId }
    }

    private fun persist(map: Map<String, Meta>) {
        if (!AppHelper.isPrefsInitialized()) return
        // Fields are written in the order loadPersisted reads them: id, name, avatar (empty when
        // null), sequence. An empty map encodes to an empty string, which loads back as an empty
        // map.
        val encoded = map.values.joinToString(RECORD_SEP) { meta ->
            listOf(
                meta.groupId,
                meta.groupName,
                meta.groupAvatar.orEmpty(),
                meta.maxLastSeqAtHide.toString(),
            ).joinToString(FIELD_SEP)
        }
        // The core-ktx edit applies asynchronously by default.
        AppHelper.prefs.edit { putString(prefsKey(), encoded) }
    }

    companion object {
        private const val PREFS_KEY_PREFIX = "im_conv_group_hidden_"
        private const val RECORD_SEP = "\u0001"
        private const val FIELD_SEP = "\u0002"
    }
}
