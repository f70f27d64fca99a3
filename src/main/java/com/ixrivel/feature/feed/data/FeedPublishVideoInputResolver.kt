/*
 * Turns a video URI into a readable local file URI by copying it into a cache mp4 unless it is a
 * file URI that already exists. Each copy's path is recorded in a shared set, so cleanupIfTemp
 * deletes only those copies and never files the caller owns.
 */
package com.ixrivel.feature.feed.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * 将相册 content URI 物化为可读写的本地 mp4，处理后续 Transformer 转码。
 */
object FeedPublishVideoInputResolver {
    private val tempPaths = mutableSetOf<String>()

    fun resolve(
        context: Context,
        uri: Uri,
    ): Uri {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            // A file URI with no path is returned unchanged. A file URI whose file does not exist
            // falls through to the content resolver copy.
            val path = uri.path ?: return uri
            if (File(path).exists()) return uri
        }

        val outputFile =
            File(context.cacheDir, "feed_input_${System.currentTimeMillis()}.mp4")
        // A null stream becomes an IOException.
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IOException("Cannot read video: $uri")
        runCatching {
            input.use {
                outputFile.outputStream().use { output -> input.copyTo(output) }
            }
        }.onFailure { outputFile.delete() }.getOrThrow()
        tempPaths += outputFile.absolutePath
        return Uri.fromFile(outputFile)
    }

    fun cleanupIfTemp(uri: Uri) {
        val path = uri.path ?: return
        // Paths that are not in the set are ignored, so a repeated call or a call with an original
        // source URI does nothing.
        if (path in tempPaths) {
            tempPaths.remove(path)
            File(path).delete()
        }
    }
}
