/*
 * Handles touch drags for the comment sheet and the fullscreen player. `kind` picks the behaviour:
 * 0 drags an expanded sheet, 1 drags a collapsed sheet and resizes the video stage to match, and
 * any other value hands the event to the landscape fullscreen activity. `owner` and `target` are
 * untyped and cast for each kind, so the caller must pass the matching types. `lastRawY` keeps the
 * previous raw Y across events, so each move applies only the change since the last event.
 */
package feed.moments.ui

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.feed.base.FeedDiscoverVideoBaseFragment
import app.ui.media.VideoDisplayMode
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity
import kotlin.jvm.internal.Ref

class CommentSheetTouchListener(
    val owner: Any,
    val lastRawY: Ref.FloatRef,
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    /**
     * Returns true to consume the event. Kind 0 consumes only while the sheet is expanded and kind
     * 1 only while it is not; other actions return false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val sheet = owner as CommentSheetController2
                val sheetView = target as LinearLayout
                var handled = false
                if (sheet.expanded) {
                    handled = true
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> lastRawY.element = event.rawY
                        MotionEvent.ACTION_MOVE -> {
                            val dy = event.rawY - lastRawY.element
                            lastRawY.element = event.rawY
                            // The offset is clamped at 0, so dragging up cannot lift the sheet
                            // above its resting place. For example, an offset of 10 with dy of -30
                            // gives 0.
                            sheet.expandedOffset = (sheet.expandedOffset + dy).coerceAtLeast(0f)
                            sheet.updateTranslations()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // The release threshold is a quarter of the sheet height, for example
                            // 200 px for an 800 px sheet. Below it the sheet springs back in 180
                            // ms; at or above it the sheet is hidden.
                            val threshold = sheetView.height * 0.25f
                            if (!(sheet.expandedOffset >= threshold)) {
                                sheet.expandedOffset = 0f
                                sheetView.animate().translationY(0f).setDuration(180L)
                                    .withEndAction(SheetSettleAction(sheet, 1)).start()
                            } else {
                                sheet.animateToHidden()
                                sheet.updateTranslations()
                            }
                        }
                        else -> handled = false
                    }
                }
                return handled
            }
            1 -> {
                val sheet = owner as CommentSheetController2
                val sheetView = target as LinearLayout
                var handled = false
                if (!sheet.expanded) {
                    handled = true
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> lastRawY.element = event.rawY
                        MotionEvent.ACTION_MOVE -> {
                            val dy2 = event.rawY - lastRawY.element
                            lastRawY.element = event.rawY
                            sheet.collapsedOffset = (sheet.collapsedOffset + dy2).coerceAtLeast(0f)
                            sheet.updateTranslations()
                            val offset = sheet.collapsedOffset
                            // The stage follows the drag only while the sheet is neither closing
                            // nor expanded.
                            if (!sheet.closing && !sheet.expanded) {
                                val sheetLocation = IntArray(2)
                                sheetView.getLocationOnScreen(sheetLocation)
                                val sheetTop = sheetLocation[1]
                                val range = sheet.dragRange
                                // Progress is 1 at rest and falls to 0 as the offset reaches
                                // dragRange. For example, a range of 600 and an offset of 150 give
                                // 0.75. A range of zero or less gives 1, which avoids dividing by
                                // zero.
                                val progress = if (range <= 0) 1f else (1f - offset / range).coerceIn(0f, 1f)
                                syncVideoStage(sheet.host.fragment, sheetTop, progress)
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val threshold2 = sheetView.height * 0.25f
                            // Uses the same quarter-height threshold as kind 0, but here a long
                            // enough drag dismisses the sheet.
                            if (sheet.collapsedOffset >= threshold2) {
                                sheet.dismiss()
                            } else {
                                sheet.collapsedOffset = 0f
                                sheetView.animate().translationY(0f).setDuration(180L)
                                    .withEndAction(SheetSettleAction(sheet, 2)).start()
                            }
                        }
                        else -> handled = false
                    }
                }
                return handled
            }
            else -> return FeedDiscoverLandscapeFullscreenActivity.onGestureTouch(
                owner as FeedDiscoverLandscapeFullscreenActivity,
                lastRawY,
                target as Ref.FloatRef,
                view,
                event
            )
        }
    }

    // Resizes the current video stage and fades its overlays while the comment sheet is dragged.
    private fun syncVideoStage(fragment: FeedDiscoverVideoBaseFragment, sheetTop: Int, progress: Float) {
        // Exits without changes when there are no open metrics, no current holder, or the root has
        // not been laid out yet.
        val metrics = fragment.commentOpenMetrics ?: return
        val holder = fragment.currentVideoHolder() ?: return
        val itemBinding = holder.binding
        val stage = itemBinding.layoutVideoStage
        val root = itemBinding.root
        val rootHeight = root.height.takeIf { it > 0 } ?: return
        // Running stage and panel animations are cancelled so they cannot overwrite the sizes set
        // by the drag.
        holder.stageAnimator?.cancel()
        holder.stageAnimator = null
        stage.animate().cancel()
        val infoPanel = itemBinding.layoutInfo
        val actionPanel = itemBinding.layoutActions
        for (panel in listOf(infoPanel, actionPanel)) {
            panel.animate().cancel()
        }
        val clamped = progress.coerceIn(0f, 1f)
        val landscape = holder.isLandscapeVideo()
        val rootLocation = IntArray(2)
        root.getLocationOnScreen(rootLocation)
        val rootTop = rootLocation[1]
        // When the sheet's screen top is known, the stage reaches down to it. Otherwise the height
        // moves from the full root height toward openStageHeight by progress: a root of 1000, a
        // target of 400 and progress 0.5 give 700. The result is clamped to the root height.
        val stageHeight = (if (sheetTop != 0) {
            sheetTop - rootTop
        } else {
            (rootHeight - (rootHeight - metrics.openStageHeight) * clamped).toInt()
        }).coerceIn(0, rootHeight)
        // Only landscape videos get a pinned height; all others get null.
        holder.pinnedStageHeight = if (landscape) stageHeight else null
        val targetHeight = if (landscape && holder.shouldFillStage(stageHeight, rootHeight)) rootHeight else stageHeight
        val params = stage.layoutParams
        // The layout params are reassigned only when the height actually changes, so a layout pass
        // is not requested on every move.
        if (params.height != targetHeight) {
            params.height = targetHeight
            stage.layoutParams = params
        }
        stage.scaleX = 1f
        stage.scaleY = 1f
        // The info and action panels fade out as progress rises and become GONE at progress 1.
        val panelAlpha = 1f - clamped
        for (panel in listOf(infoPanel, actionPanel)) {
            panel.visibility = if (panelAlpha > 0f) View.VISIBLE else View.GONE
            panel.alpha = panelAlpha
        }
        // Any progress above zero hides the centre play button, the controls and the progress bar;
        // progress 0 restores the controls.
        if (clamped > 0f) {
            itemBinding.ivPlayPauseCenter.visibility = View.GONE
            holder.setControlsVisible(false)
            itemBinding.layoutVideoProgress.visibility = View.GONE
        } else {
            holder.restoreControls()
        }
        val size = holder.videoSize() ?: return
        val width = size.first
        val height = size.second
        val wide = width > 0 && height > 0 && width > height
        // NORMAL is chosen if a wide video should fill the stage, or if progress is at most 0.35
        // and the video is not wide or progress is 0. For example, a portrait video is NORMAL at
        // 0.3 and COMMENT at 0.5, while a wide video that does not fill is COMMENT at 0.2.
        val mode = if (wide && holder.shouldFillStage(stageHeight, rootHeight) ||
            (!wide || !(clamped > 0f)) && !(clamped > 0.35f)
        ) {
            VideoDisplayMode.NORMAL
        } else {
            VideoDisplayMode.COMMENT
        }
        holder.applyVideoLayout(size.first, size.second, mode)
    }
}
