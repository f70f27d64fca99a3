/*
 * Runs one of several unrelated actions chosen by caseId, covering media capture, launcher calls,
 * bottom-sheet sizing, chat list cleanup and reveal, panel setup, nearby-people filtering, order
 * receipt confirmation and certificate chain selection. The three untyped fields are cast at call
 * time to whatever the chosen case needs. A caseId paired with mismatched arguments therefore
 * fails with a ClassCastException only when invoked, not when built. invoke routes cases 0..8 to
 * dispatch and every other id to collectCertificates.
 */
package app.location2

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import app.chat2.ChatFragment
import app.dialog.SheetDialog
import app.main.DispatchRunnable
import app.mall.order.MallOrderListFragment
import app.net.PinVerifier
import app.net.ServerAddress
import app.net.TlsHandshake
import app.splash.SplashCallback
import app.util3.CloseableUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.PeopleNearbyFilters
import mall.nearby.PeopleNearbyFragment
import photo.crop.PictureGlideEngine
import java.io.File
import java.io.Serializable
import java.security.cert.X509Certificate

/**
 * Shared action body selected by [caseId]: cases 0..8 run side effects,
 * any other case returns a certificate chain.
 */
internal class ActionDispatcher(
    private val target: Any?,
    private val payload: Any?,
    private val param1: Any?,
    private val caseId: Int,
) : () -> Any {
    /**
     * Reorders its arguments so the launcher lands in target and the callback in param1, which is
     * the layout cases 1 and 2 cast against.
     */
    constructor(
        param1: (() -> Unit)?,
        launcher: d.c_2<*>,
        payload: Serializable,
        caseId: Int,
    ) : this(launcher, payload, param1, caseId)

    /**
     * Side-effect cases return Unit so the result type stays Any; negative ids also fall to the
     * certificate path.
     */
    override fun invoke(): Any {
        return when (caseId) {
            in 0..8 -> {
                dispatch()
                Unit
            }
            else -> collectCertificates()
        }
    }

    /**
     * Case 9 takes the host string from param1 and the chain from payload; any other id reads both
     * from a ServerAddress and a TlsHandshake, and there a null chainFilter throws from the
     * non-null assertion.
     */
    fun collectCertificates(): List<*> {
        if (caseId == 9) {
            val searcher = (target as PinVerifier).chainFilter
            // With no chainFilter the payload list is returned as is, except that each element is
            // cast, so a non-certificate element throws here.
            return (searcher?.search(param1 as String, payload as List<*>) ?: payload as List<*>)
                .map { it as X509Certificate }
        }
        val search = (target as PinVerifier).chainFilter!!
        val peerCertificates = (payload as TlsHandshake).peerCertificates()
        return search.search((param1 as ServerAddress).url.host, peerCertificates)
    }

    /**
     * The else branch serves case 8, and also any other id if dispatch is called directly rather
     * than through invoke.
     */
    fun dispatch() {
        when (caseId) {
            // Case 0 records a video. If getExternalFilesDir returns null it falls back to
            // filesDir/Movies, creating the directory when missing before passing its path.
            0 -> {
                val activity = target as FragmentActivity
                val callback = payload as (ArrayList<LocalMedia>?) -> Unit
                val cancel = param1 as (() -> Unit)?
                PictureSelector.create(activity).openCamera(SelectMimeType.ofVideo())
                    .setSandboxFileEngine(PictureGlideEngine.secondaryInstance)
                    .setOutputCameraDir((activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                        ?: File(activity.filesDir, "Movies")).also { if (!it.exists()) it.mkdirs() }
                        .absolutePath)
                    .setPermissionDeniedListener(SplashCallback(13, activity))
                    .forResultActivity(
                        MediaSelectCallback(activity, R.string.photo_video_selected_invalid, callback, cancel, mediaType = 0),
                    )
            }
            // The optional param1 callback runs before the launcher's a call.
            1 -> {
                (param1 as (() -> Unit)?)?.invoke()
                (target as d.c_2<Array<String>>).a(payload as Array<String>)
            }
            // Same order as case 1, but with a single string argument.
            2 -> {
                (param1 as (() -> Unit)?)?.invoke()
                (target as d.c_2<String>).a(payload as String)
            }
            // Bottom insets are stripped first, so the height fit runs on a window that no longer
            // carries them.
            3 -> {
                val fragment = target as BaseBottomSheetFragment
                val content = param1 as View
                val sheetDialog = payload as SheetDialog
                fragment.stripSheetWindowBottomInsets(sheetDialog)
                fragment.fitBottomSheetToContentHeight(sheetDialog, content)
            }
            4 -> {
                val adapter = target as ChatAdapter
                val disappearedItem = payload as String
                // Clears the highlight only when the item going away is the highlighted one; an
                // empty string marks no highlight.
                if (adapter.highlightedMessageId == disappearedItem) adapter.highlightedMessageId = ""
                val bubble = param1 as View
                // Only plain ColorDrawable backgrounds are removed; any other drawable is left in
                // place.
                if (bubble.background is ColorDrawable) {
                    bubble.background = null
                }
            }
            5 -> {
                val chatFragment = target as ChatFragment
                val recyclerView = payload as RecyclerView
                // Nothing to do when no reveal is scheduled and the list is already fully opaque;
                // an unscheduled list with alpha below 1 is still revealed.
                if (!chatFragment.revealScheduled && recyclerView.alpha >= 1f) return
                chatFragment.revealScheduled = false
                chatFragment.isAtBottom = true
                // The deadline uses uptime, not wall-clock time; for example, uptime 10000 gives a
                // deadline of 10800.
                chatFragment.scrollDeadline = SystemClock.uptimeMillis() + 800L
                // Pending runnables are cleared before new scrolls are scheduled, so older retries
                // cannot run alongside them.
                chatFragment.clearPendingRunnables()
                if (chatFragment.isInitialRevealPending) {
                    chatFragment.isInitialRevealPending = false
                    chatFragment.isMessageListHidden = false
                }
                chatFragment.resetScrollState()
                // The list becomes visible only after scroll state is reset, and adapter updates
                // are flushed after that.
                recyclerView.alpha = 1f
                chatFragment.flushPendingAdapterUpdates()
                val adapter = chatFragment.chatAdapter
                // Scrolls are scheduled only when the adapter holds items. A visible panel gets
                // both new-message and bottom scrolls, otherwise the retry scrolls run.
                if (adapter != null && adapter.itemCount > 0) {
                    if (chatFragment.isAnyPanelVisible()) {
                        chatFragment.scheduleNewMessageScrolls()
                        chatFragment.scheduleBottomScrolls()
                    } else {
                        chatFragment.scheduleScrollRetries()
                    }
                }
                val layoutManager = param1 as LinearLayoutManager
                // Posting runs the runnable on the view's queue after the current work finishes,
                // rather than inline.
                recyclerView.post(DispatchRunnable(chatFragment, recyclerView, layoutManager, 12))
            }
            6 -> {
                val panelView = target as View
                val chatFragment = payload as ChatFragment
                val onSetupPanels = param1 as () -> Unit
                // The panel is hidden and sized to the default keyboard height without animation
                // before the setup callback runs.
                panelView.visibility = View.GONE
                val height = chatFragment.defaultKeyboardHeight()
                ChatFragment.setPanelHeight(height, panelView, animate = false)
                onSetupPanels.invoke()
            }
            7 -> {
                // Reloads with a copy of the filters whose cityCode is replaced by param1.
                PeopleNearbyFragment.applyFiltersAndReload(
                    target as PeopleNearbyFragment,
                    (payload as PeopleNearbyFilters).copy(
                        cityCode = param1 as String,
                    ),
                )
            }
            else -> {
                val fragment = target as MallOrderListFragment
                val viewModel = fragment.viewModel
                // Confirms receipt of the row's order using the push id, the shared time range,
                // the param1 string and the shop user id parsed from its raw form.
                val pushRegistrationId = MallOrderListFragment.getPushRegistrationId()
                val range = fragment.getSharedViewModel().timeRange.value
                val row = payload as MallOrderListRow
                viewModel.confirmReceive(
                    pushRegistrationId,
                    range,
                    row.order.orderNo,
                    row.order.bizType,
                    param1 as String,
                    CloseableUtils.parseUserId(row.shop.spiritUserId),
                )
            }
        }
    }
}
