/*
 * Uploads feed media through OssUploader and turns each upload into a Resource that carries either
 * the trimmed object key or an error message. Images are uploaded one at a time, and the batch
 * stops at the first failure. Videos are sent with the mp4 extension, and a video cover must be an
 * existing local file. The isYouvision flag picks the upload directory for every call.
 */
package com.ixrivel.feature.feed.data

import android.net.Uri
import app.oss.OssUploader
import com.ixrivel.core.model.Resource
import com.ixrivel.core.oss.model.OssUploadDir
import java.io.File

class FeedPublishMediaUploader(
    private val ossUploadManager: OssUploader,
) {
    /**
     * Returns the object keys in the same order as uris. An empty list is treated as a failure,
     * not as an empty success.
     */
    suspend fun uploadImages(
        uris: List<Uri>,
        isYouvision: Boolean,
    ): Resource<List<String>> {
        if (uris.isEmpty()) {
            return Resource.Error(UPLOAD_FAILED_MESSAGE)
        }

        val uploadDir = resolveUploadDir(isYouvision)
        val urls = mutableListOf<String>()
        for (uri in uris) {
            // The first Error is returned as it is, so keys already uploaded are dropped and the
            // remaining uris are not tried. A Loading result adds nothing to the list.
            when (val result = uploadUri(uri = uri, uploadDir = uploadDir)) {
                is Resource.Success -> urls += result.data
                is Resource.Error -> return result
                Resource.Loading -> Unit
            }
        }
        return Resource.Success(urls)
    }

    suspend fun uploadVideo(
        uri: Uri,
        isYouvision: Boolean,
    ): Resource<String> {
        return uploadUri(
            uri = uri,
            uploadDir = resolveUploadDir(isYouvision),
            preferredExtension = VIDEO_EXTENSION,
        )
    }

    suspend fun uploadVideoCover(
        coverFile: File,
        isYouvision: Boolean,
    ): Resource<String> {
        // A missing path or a directory fails here, before any upload is attempted.
        if (!coverFile.isFile) {
            return Resource.Error(UPLOAD_FAILED_MESSAGE)
        }

        // A failed Result becomes an Error carrying the trimmed exception message.
        // UPLOAD_FAILED_MESSAGE is used instead when that message is null or blank.
        return ossUploadManager.uploadLocalFile(
            resolveUploadDir(isYouvision),
            coverFile.absolutePath,
            null,
            null,
        ).fold(
            onSuccess = { Resource.Success(it.objectKey.trim()) },
            onFailure = { error ->
                Resource.Error(error.message?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE })
            },
        )
    }

    /**
     * Shared by the image and video paths. preferredExtension is passed through unchanged and is
     * null for images.
     */
    private suspend fun uploadUri(
        uri: Uri,
        uploadDir: OssUploadDir,
        preferredExtension: String? = null,
    ): Resource<String> {
        return ossUploadManager.uploadSource(uploadDir, uri, preferredExtension).fold(
            onSuccess = { Resource.Success(it.objectKey.trim()) },
            onFailure = { error ->
                Resource.Error(error.message?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE })
            },
        )
    }

    /**
     * Youvision posts go to the short-video directory and all other posts to the moments
     * directory.
     */
    private fun resolveUploadDir(isYouvision: Boolean): OssUploadDir {
        return if (isYouvision) {
            OssUploadDir.DYNAMIC_VIDEO_SHORT_VIDEO
        } else {
            OssUploadDir.DYNAMIC_VIDEO_MOMENTS
        }
    }

    companion object {
        /**
         * Also serves as the fallback text whenever an upload error has no usable message.
         */
        const val UPLOAD_FAILED_MESSAGE = "upload failed"
        private const val VIDEO_EXTENSION = "mp4"
    }
}
