package app.common

import android.content.Context
import android.media.ExifInterface
import android.net.Uri

object ImageUtils {

    /** EXIF orientation of the image behind [uri]; 0 when it can't be read. */
    fun readOrientation(context: Context, uri: Uri): Int = runCatching {
        context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } ?: 0
    }.getOrDefault(0)

    /** Orientations 5 to 8 turn the image by 90 degrees, so width and height swap. */
    fun orientedSize(width: Int, height: Int, orientation: Int): Pair<Int?, Int?> =
        if (orientation in 5..8) Pair(height, width) else Pair(width, height)
}
