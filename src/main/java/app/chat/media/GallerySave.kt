package app.chat.media

import android.content.Context

/**
 * Saves a cached image (a file or a content Uri) into the shared Pictures collection; true on success.
 * Runs [SaveImageSuspendLambda]'s body on the caller's thread (callers switch to IO).
 */
fun saveImageToGalleryWithContext(context: Context, source: CacheResult): Boolean =
    SaveImageSuspendLambda(context, source, null).invoke(null, null) as Boolean

/**
 * Saves cached media into the shared collection: videos through [SaveMediaSuspend] (Movies),
 * anything else as an image; true on success.
 */
fun saveMediaToGallery(context: Context, source: CacheResult, isVideo: Boolean): Boolean =
    if (isVideo) {
        SaveMediaSuspend(context, source, null).invoke(null, null) as Boolean
    } else {
        saveImageToGalleryWithContext(context, source)
    }
