/*
 * Copies a video into the shared video collection through MediaStore and reports success as a
 * Boolean. On API 29 and above the entry goes under Movies/IxriVel and is marked pending while the
 * bytes are written, then published by clearing the flag. Older versions insert into
 * EXTERNAL_CONTENT_URI without a relative path or pending flag. Any failure after the insert
 * deletes the new entry so no empty or partial video is left behind.
 */
package com.ixrivel.feature.feed.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FeedPublishVideoLocalSaver {
    suspend fun save(
        context: Context,
        sourceUri: Uri,
    ): Boolean =
        withContext(Dispatchers.IO) {
            val resolver = context.contentResolver
            // The display name comes from the current time, so the name is different on each call.
            val displayName = "IxriVel_${System.currentTimeMillis()}.mp4"
            val values =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_MOVIES + "/IxriVel",
                        )
                        // While IS_PENDING is 1, other apps cannot see the entry until it is
                        // cleared below.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                }
            val outputUri =
                resolver.insert(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    },
                    values,
                ) ?: return@withContext false

            runCatching {
                resolver.openInputStream(sourceUri).use { input ->
                    checkNotNull(input) { "missing input stream" }
                    resolver.openOutputStream(outputUri).use { output ->
                        checkNotNull(output) { "missing output stream" }
                        input.copyTo(output)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val doneValues =
                        ContentValues().apply {
                            put(MediaStore.MediaColumns.IS_PENDING, 0)
                        }
                    resolver.update(outputUri, doneValues, null, null)
                }
            }.onFailure {
                resolver.delete(outputUri, null, null)
                // This returns false from the whole withContext block, so the true below is
                // reached only when the copy succeeded.
                return@withContext false
            }
            true
        }
}
