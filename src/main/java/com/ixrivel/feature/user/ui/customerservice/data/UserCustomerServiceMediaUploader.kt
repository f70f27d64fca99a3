/*
 * Uploads screenshot URIs one at a time to the customer-feedback image directory and collects
 * their trimmed object keys. The keys keep the order of the input list. An empty list succeeds at
 * once without uploading anything.
 */
package com.ixrivel.feature.user.ui.customerservice.data

import android.net.Uri
import com.ixrivel.core.model.Resource
import com.ixrivel.core.oss.model.OssUploadDir
import app.oss.OssUploader

class UserCustomerServiceMediaUploader(
    private val ossUploadManager: OssUploader,
) {
    /**
     * Uploads that finished before a failure are not undone, and their keys are discarded.
     */
    suspend fun uploadScreenshots(uris: List<Uri>): Resource<List<String>> {
        if (uris.isEmpty()) {
            return Resource.Success(emptyList())
        }
        val keyList = ArrayList<String>()
        for (uri in uris) {
            // Stops at the first failed upload and reports its message
            val objectKey = ossUploadManager.uploadContentUri(OssUploadDir.CUSTOMER_FEEDBACK_IMAGE, uri).fold(
                onSuccess = { it.objectKey.trim() },
                onFailure = { e ->
                    return Resource.Error(e.message?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE })
                },
            )
            keyList.add(objectKey)
        }
        return Resource.Success(keyList)
    }

    companion object {
        private const val UPLOAD_FAILED_MESSAGE = "upload failed"
    }
}
