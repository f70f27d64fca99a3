package com.ixrivel.core.network

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds the multipart parts of the upload endpoints from a content uri and plain text fields. */
object MultipartUploadPartFactory {

    /**
     * Reads [uri] whole and wraps it as the form field [formFieldName]. The callers pass a tag of the
     * upload (merchant, bank_card, spirit_id) as [mimeType]; it names the file, while the part's media
     * type is the one the content resolver reports.
     */
    fun createFilePart(context: Context, uri: Uri, formFieldName: String = "file", mimeType: String): MultipartBody.Part {
        val resolver = context.contentResolver
        val type = resolver.getType(uri) ?: "application/octet-stream"
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw java.io.FileNotFoundException(uri.toString())
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg"
        val body = bytes.toRequestBody(type.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(formFieldName, "${mimeType}_${System.currentTimeMillis()}.$ext", body)
    }

    fun createTextPart(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())
}
