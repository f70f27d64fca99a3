/*
 * Enqueues picked videos under loadMutex: each URI becomes a local path with dimensions and
 * duration read on IO, all go out in one call, and returned ids get preview updates.
 */
package app.chat2

import android.net.Uri
import com.ixrivel.service.im.api.OutgoingVideoEnqueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.enqueueVideos(
  job: Pb.q_2,
  uris: List<Uri>,
  conversationId: String,
) {
  val (ok, revoke) = buildRevokeQuote()
  if (!ok) return
  // The pending job is released even when acquiring the lock fails.
  try {
    loadMutex.withLock {
      val items = ArrayList<Pair<Uri, OutgoingVideoEnqueue>>(uris.size)
      for (uri in uris) {
        val path = uploadUri(uri)
        // URIs that yield no path are dropped, so items may be shorter than uris.
        if (path.isEmpty()) continue
        val (width, height, durationMs) = withContext(Dispatchers.IO) {
          readImageSize(path, uri)
        }
        items.add(
          Pair(uri, OutgoingVideoEnqueue(path, width, height, durationMs))
        )
      }
      if (items.isEmpty()) {
        showDefaultError()
        return
      }
      val ids = imService.enqueueOutgoingVideos(conversationId, items.map { it.second }, revoke)
      // Fails only when every returned id is blank; partial success still clears the reply target.
      if (ids.none { it.isNotBlank() }) {
        showDefaultError()
        return
      }
      clearReplyTarget()
      for (index in items.indices) {
        // Ids are matched to items by position; a missing or blank entry skips that video's
        // preview.
        val messageId = ids.getOrNull(index)?.trim().orEmpty()
        if (messageId.isEmpty()) continue
        val (uri, item) = items[index]
        withContext(Dispatchers.IO) {
          videoPreviewUpdate(messageId, uri, item)
        }
      }
    }
  } finally {
    cancelUploadJob(job)
  }
}
