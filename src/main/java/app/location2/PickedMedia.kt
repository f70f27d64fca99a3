package app.location2

import android.net.Uri

/** One media item picked from the album; [editedInAlbum] is true when it was cropped there. */
data class PickedMedia(val editedInAlbum: Boolean, val uri: Uri)
