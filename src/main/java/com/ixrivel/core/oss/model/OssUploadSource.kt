/*
 * Where upload bytes come from: a filesystem path or a content Uri, each with an optional
 * preferred extension.
 */
package com.ixrivel.core.oss.model

import android.net.Uri

sealed class OssUploadSource {
    data class LocalPath(val path: String, val preferredExtension: String? = null) : OssUploadSource()
    data class ContentUri(val uri: Uri, val preferredExtension: String? = null) : OssUploadSource()
}
