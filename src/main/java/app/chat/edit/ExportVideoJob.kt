/*
 * Trims the chosen time range of the input video with the selected text overlays and export canvas
 * settings, sending progress to the activity as it runs. On success it returns the output and the
 * clip length to the calling screen and closes; on failure it shows an error toast.
 */
package app.chat.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity

internal suspend fun exportVideoJob(
  activity: ChatVideoEditActivity,
  inputUri: Uri,
  clipStartMs: Long,
  clipEndMs: Long,
  selectedFilters: List<TextOverlaySpec>,
  export: ExportCanvasSpec
) {
  // The finally block re-enables export and hides progress whether trimming succeeds, fails or
  // throws, so the screen is not left locked. A failed Result becomes null through getOrNull.
  val out =
    try {
      val clipDurationMs = activity.durationMs
      VideoTrimmer.trimChatVideo(
        clipStartMs,
        clipEndMs,
        clipDurationMs,
        activity,
        inputUri,
        export,
        selectedFilters
      ) { progress -> activity.updateExportProgress(progress) }
        .getOrNull()
    } finally {
      activity.exporting = false
      activity.binding.btnExport.isEnabled = true
      activity.hideExportProgress()
    }
  if (out == null) {
    ToastHelper.showMessage(activity, activity.getString(R.string.selected_video_invalid))
    return
  }
  // The duration comes from the requested range, not from the output file. For example, a 300 to
  // 800 ms clip gives 500, which is raised to 1000 ms.
  val outputDurationMs = (clipEndMs - clipStartMs).coerceAtLeast(1_000L)
  activity.setResult(
    Activity.RESULT_OK,
    Intent()
      .putExtra(MediaStore.EXTRA_OUTPUT, out)
      .putExtra("ixrivel_edited_media_duration_ms", outputDurationMs)
  )
  activity.finish()
}
