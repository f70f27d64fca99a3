package app.im.upload

import android.net.Uri
import java.io.File

/** Finds the local video file whose first frame becomes the preview cover. */
class VideoCoverExtractor {

    /** Only file uris (or bare paths) name a local file; content uris give null. */
    fun fileForUri(uri: Uri): File? =
        if (uri.scheme == null || uri.scheme == "file") uri.path?.let(::fileForPath) else null

    fun fileForPath(path: String): File? =
        path.trim().takeIf { it.isNotEmpty() }?.let(::File)?.takeIf { it.isFile }
}
