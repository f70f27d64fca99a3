/*
 * Runs one of many small deferred UI actions, chosen by an integer kind, against a target and an
 * argument captured when the instance is built. Each instance is a Runnable, so the action happens
 * whenever the code that receives it runs it, not where it was created. Both fields are untyped,
 * so every branch casts them to the types it expects, and a kind paired with the wrong objects
 * fails with a cast exception only at run time. Most branches forward to a method on the target,
 * while the rest work directly on view bindings, players, adapters and controllers.
 */
package app.dispatch4

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.AnimatorListener
import app.chat.edit.StickerView
import app.chat2.ChatFragment
import app.feed.base.FeedDiscoverVideoBaseFragment
import app.feed.base.FeedVideoHolder
import app.feed.base.PlaybackSession
import app.feed.moments.MomentImageViewHolder
import app.feedback.ScanFeedback
import app.location2.MediaPreviewFragment
import app.location2.ToastHelper
import app.payment.FaceVerifyResult
import app.payment.WeChatPayResult
import app.privatespace.chat.ChatInputAccessor
import app.qrscan.QrScanController
import app.scan.ResultBounds
import app.scanner.ScannerRuntime
import app.ui.binding2.SearchListBinding
import app.ui.media.LoadingOverlay
import cn.mtjsoft.barcodescanning.ScanningActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hihonor.push.sdk.BaseExtensionService
import com.luck.picture.lib.entity.LocalMedia
import com.ixrivel.app.MainActivity
import com.ixrivel.core.map.AmapCityHelper
import com.ixrivel.core.map.LocationPoiHelper
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import com.ixrivel.feature.im.publicspace.home.ImMainFragment
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import kotlin.jvm.internal.Ref
import privatespace.PrivateSpaceContactsFragment

/**
 * kind picks the branch in run; target and argument swap roles in some kinds, for example kind 16
 * puts a flag in target and the holder in argument, and kinds 24 and 25 put the value in target
 * and the controller in argument.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 28 except 8 have their own branch; 8, negative kinds and anything above 28
        // fall to the else branch, which expects a ChatFragment and a ChatReplyQuote.
        when (kind) {
            0 -> {
                val activity = target as ScanningActivity
                val result = argument as ResultBounds
                val callback = activity.k.d
                // The callback is optional: when it is null the result is dropped, but the
                // activity still finishes either way.
                if (callback != null) {
                    callback.onResult(result.rawValue())
                    result.rawValue()
                }
                activity.finish()
            }
            1 -> com.hihonor.push.sdk.c_2.b(target as com.hihonor.push.sdk.c_2, argument as BaseExtensionService)
            2 -> MainActivity.onSwitchFragmentDone(target as MainActivity, argument as String)
            3 -> (target as MediaPreviewFragment).onMediaEdited(argument as LocalMedia)
            4 -> (target as (LocationResult) -> Unit).invoke(argument as LocationResult)
            5 -> AmapCityHelper.persistGeocodeCenterAsync(target as Context, argument as AmapCityHelper.CityCenter)
            // argument is passed without a cast because the callback takes a nullable city center,
            // so a null argument reaches it unchanged.
            6 -> AmapCityHelper.invokeCallback(target as (AmapCityHelper.CityCenter?) -> Unit, argument)
            7 -> LocationPoiHelper.invokeCallback(target as (List<Any?>) -> Unit, argument as List<Nothing>)
            9 -> (target as (FaceVerifyResult) -> Unit).invoke(argument as FaceVerifyResult)
            10 -> (target as (WeChatPayResult) -> Unit).invoke(argument as WeChatPayResult)
            11 -> {
                val view = target as ImageView
                val onEnd = argument as () -> Unit
                // The view leaves the shared set of animating views before the fade starts; it
                // then fades to transparent and shrinks to 65% over 180 ms, with a listener built
                // from the view and onEnd.
                LoadingOverlay.animatingViews.remove(view)
                view.animate().alpha(0.0f).scaleX(0.65f).scaleY(0.65f).setDuration(180L)
                    .setInterpolator(DecelerateInterpolator()).setListener(AnimatorListener(view, onEnd)).start()
            }
            12 -> FeedDiscoverLandscapeFullscreenActivity.lockAnimationEnded(target as FeedDiscoverLandscapeFullscreenActivity, argument as () -> Unit)
            13 -> FeedDiscoverVideoBaseFragment.presentCommentSheet(target as FeedDiscoverVideoBaseFragment, argument as FeedDiscoverVideoItem)
            14 -> FeedDiscoverVideoBaseFragment.publishHandoffSession(target as FeedDiscoverVideoBaseFragment, argument as PlaybackSession)
            15 -> {
                val holder = target as FeedVideoHolder
                // The player is captured when the runnable is created; the identity check below
                // skips the work if the holder was rebound to another player meanwhile, and
                // playbackState >= 3 accepts both Media3's ready and ended states.
                val player = argument as ExoPlayer
                // Hide the cover once the player that is still bound has become ready
                if (holder.isCoverShowing && holder.player === player && player.playbackState >= 3 && holder.isCoverShowing) {
                    val binding = holder.binding
                    // Any running cover animation is cancelled first so it cannot change alpha or
                    // visibility after they are set below; alpha goes back to 1 so the cover is
                    // opaque the next time it is shown.
                    binding.ivCover.animate().cancel()
                    val cover = binding.ivCover
                    cover.visibility = View.INVISIBLE
                    cover.alpha = 1.0f
                    holder.isCoverShowing = false
                }
            }
            16 -> {
                val sideSpeedGestureTriggered = target as Ref.BooleanRef
                val holder = argument as FeedVideoHolder
                // The shared flag is set and pending gestures and tap time are cleared before any
                // boost check, so they change even when the holder is already boosting, locked or
                // has no player.
                sideSpeedGestureTriggered.element = true
                holder.cancelPendingGestures()
                holder.pendingTapTime = 0L
                // Boosting starts only when the holder is not already boosting, the controller is
                // unlocked and a player is bound; otherwise nothing below runs.
                if (!holder.isSpeedBoosting) {
                    val controller = holder.controller
                    if (!controller.isLocked) {
                        val player = holder.player
                        if (player != null) {
                            holder.isSpeedBoosting = true
                            holder.setControlsVisible(false)
                            val speed = controller.settings.boostSpeed
                            player.setPlaybackSpeed(speed)
                            if (!player.isPlaying) {
                                player.play()
                            }
                            val binding = holder.binding
                            binding.layoutSideActions.visibility = View.GONE
                            binding.layoutBottomInfo.visibility = View.GONE
                            binding.ivPlayPauseCenter.visibility = View.GONE
                            binding.btnLandscapeFullscreen.visibility = View.GONE
                            binding.layoutSpeedBoost.visibility = View.VISIBLE
                            // Any earlier arrow animation is cancelled before the new set replaces
                            // it in speedArrowAnimator, so only one set pulses at a time.
                            holder.cancelSpeedArrowAnimation()
                            val arrows = listOf(
                                binding.ivSpeedArrow1,
                                binding.ivSpeedArrow2,
                                binding.ivSpeedArrow3,
                                binding.ivSpeedArrow4
                            )
                            // Pulse the arrows one after another
                            val animators = arrows.mapIndexed { index, arrow ->
                                val animator = ObjectAnimator.ofFloat(arrow, View.ALPHA, 0.25f, 1.0f)
                                animator.duration = 420L
                                // repeatMode 2 is ValueAnimator.REVERSE and repeatCount -1 is
                                // INFINITE, so each arrow swings between 0.25 and full alpha until
                                // the set is cancelled.
                                animator.repeatMode = 2
                                animator.repeatCount = -1
                                // Arrows 1 to 4 start after 0, 120, 240 and 360 ms, each cycle
                                // lasting 420 ms.
                                animator.startDelay = index * 120L
                                animator
                            }
                            val set = AnimatorSet()
                            set.playTogether(animators)
                            set.start()
                            holder.speedArrowAnimator = set
                            holder.updateSpeedLabel()
                        }
                    }
                }
            }
            17 -> (target as MomentImageViewHolder).bindDirectLayout(argument as RecyclerView)
            18 -> FeedMomentsFragment.runConsumeScrollFeedToTop(target as FeedMomentsFragment, argument as RecyclerView)
            19 -> {
                val fragment = target as PrivateSpaceContactsFragment
                val letter = argument as String
                val parent = (fragment.binding as SearchListBinding).contactList.parent as View
                val y = (fragment.binding as SearchListBinding).letterIndexBar.y
                // The overlay's translation is the letter's offset inside the index bar plus the
                // bar's y, minus half the list parent's height; for example a bar at y 100, a
                // letter offset of 300 and a parent 800 high give 400 - 400 = 0.
                val offset = (fragment.binding as SearchListBinding).letterIndexBar.letterOffsetY(letter) + y
                (fragment.binding as SearchListBinding).overlayLetter.translationY = offset - parent.height / 2.0f
            }
            20 -> ImCallActivity.bindVoiceCoverDeferred(target as ImCallActivity, argument as String)
            21 -> ChatVideoEditActivity.attachStickerView(target as StickerView, argument as ChatVideoEditActivity)
            22 -> ContactsActivity.positionLetterBubble(target as ContactsActivity, argument as String)
            23 -> ImMainFragment.applyStatusBarInset(target as View, argument as LinearLayout)
            24 -> {
                val content = target as String?
                val controller = argument as QrScanController
                // Null or blank content shows the file-scan tip instead of handling a result;
                // non-blank content is passed on untrimmed.
                if (content != null && !content.isBlank()) {
                    // Reading the holder triggers its initialization
                    ScannerRuntime.lazyState
                    ScanFeedback.getInstance().onScanned()
                    controller.handleResult(0L, content)
                } else {
                    controller.fileScanTipView.visibility = View.VISIBLE
                    controller.fileScanTipView.text = controller.context.getString(2131953306)
                }
            }
            25 -> {
                val showFlash = target as Boolean?
                val controller = argument as QrScanController
                val context = controller.context
                // A null flag is treated like false, so the flash icon is hidden and the other tip
                // text is shown.
                if (showFlash == true) {
                    controller.tipView.text = context.getString(2131953385)
                    controller.ivFlashImageView.visibility = View.VISIBLE
                } else {
                    controller.tipView.text = context.getString(2131953309)
                    controller.ivFlashImageView.visibility = View.GONE
                }
            }
            26 -> {
                val fragment = target as ChatFragment
                val state = argument as Parcelable
                // If the list uses a layout manager other than LinearLayoutManager, the safe cast
                // yields null and the saved scroll state is not restored.
                val manager = (fragment.binding as ChatInputAccessor).messageList().layoutManager as? LinearLayoutManager
                manager?.onRestoreInstanceState(state)
            }
            27 -> {
                val fragment = target as ChatFragment
                val panel = argument as View
                (fragment.binding as ChatInputAccessor).contentRoot().requestLayout()
                panel.requestLayout()
            }
            28 -> {
                val fragment = target as ChatFragment
                val key = argument as String
                val adapter = fragment.chatAdapter
                val trimmed = key.trim()
                // Keys that are empty or only whitespace are ignored; the trimmed key is both
                // stored and searched.
                if (trimmed.length != 0) {
                    val view = adapter.attachedView
                    // Without an attached view nothing is highlighted, since the clear runnable
                    // needs a view to be posted on.
                    if (view != null) {
                        adapter.clearHighlight(true)
                        adapter.highlightKey = trimmed
                        val position = adapter.indexOfMessage(trimmed)
                        // A key with no matching message is still stored and a clear is still
                        // scheduled; only the row refresh with the highlight payload is skipped.
                        if (position >= 0) {
                            adapter.notifyItemChanged(position, "payload_locate_highlight")
                        }
                        val clearRunnable = adapter.clearHighlightRunnable
                        // Removing the pending clear before posting it again restarts the 700 ms
                        // timer, so repeated locates keep the highlight until 700 ms after the
                        // last one.
                        view.removeCallbacks(clearRunnable)
                        view.postDelayed(clearRunnable, 700L)
                    }
                }
            }
            else -> {
                val fragment = target as ChatFragment
                val quote = argument as ChatReplyQuote
                val message = fragment.findMessageForQuote(quote)
                // A quoted message already found is scrolled to together with the quote; otherwise
                // the fragment is asked to load it.
                if (message != null) {
                    fragment.scrollToQuotedMessage(message, quote)
                } else {
                    fragment.loadQuotedMessage(quote)
                }
            }
        }
    }
}
