/*
 * Drives forwarding of a share payload into an in-app pick screen and reports back whether the
 * share completed. A payload, scope and optional completion callback are parked in mutable fields,
 * the pick intent is launched through an activity-result launcher, and the returned result clears
 * those fields before it decides whether to run the callback. The launcher is registered in the
 * `register` factories before the controller exists, so a `Ref.ObjectRef` is handed to
 * `CoreShareResultDispatcher` and filled immediately afterwards. Because AndroidX requires
 * `registerForActivityResult` before the owner is started, `register` must be called during setup.
 */
package com.ixrivel.core.share

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ShareChannel
import app.util3.Router
import common.showShareSheet
import kotlinx.coroutines.CoroutineScope

/**
 * 业务侧装配：持久内容 [startShare]，单条转发 [launchSharePick]。
 */
class CoreShareFlowController private constructor(
    private val activity: FragmentActivity,
    private val scope: CoroutineScope,
    private val onSend: (
        contextTag: String,
        result: CoreShareFlowResult,
        onResult: (accepted: Boolean) -> Unit,
    ) -> Unit,
    private val pickLauncher: ActivityResultLauncher<Intent>,
) {
    /**
     * Holds the payload between being set and the pick launch. `startShare` sets it but launches
     * only if the chat channel is chosen. Every pick result clears it.
     */
    private var pendingPayload: CoreSharePayload? = null
    private var pendingMsgScope: Int = 0
    /**
     * Only `launchSharePick` assigns this. `startShare` leaves whatever value it already holds.
     */
    private var pendingOnShareCompleted: (() -> Unit)? = null

    /**
     * Reads the callback into a local before clearing the fields, so the state is reset for every
     * outcome. A `RESULT_CANCELED` result clears everything and runs nothing.
     */
    private fun handlePickResult(result: ActivityResult) {
        val shareCompletedCallback = pendingOnShareCompleted
        pendingPayload = null
        pendingMsgScope = 0
        pendingOnShareCompleted = null
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // A missing extra reads as false, so the callback runs only when the pick screen
        // explicitly returns true.
        val completed = data.getBooleanExtra("result_share_completed", false)
        if (completed && shareCompletedCallback != null) {
            shareCompletedCallback()
        }
    }

    private fun launchPendingSharePick() {
        // Does nothing when no payload is pending, for example after a result has already cleared
        // it.
        val payload = pendingPayload ?: return
        val intent = Router.buildIntent(
            activity,
            "/im/chat_forward_pick_activity",
            emptyMap(),
        )
        // Launching is asynchronous. The outcome returns later through the dispatcher to
        // `handlePickResult`.
        pickLauncher.launch(CoreSharePickIntentExtras.attachSharePayload(intent, payload, pendingMsgScope))
    }

    /** 单条转发，完成后通过 [onShareCompleted] 回调。 */
    fun launchSharePick(
        payload: CoreSharePayload,
        msgScope: Int = 0,
        onShareCompleted: (() -> Unit)? = null,
    ) {
        // Overwrites any earlier pending values. If this is called twice before a result arrives,
        // only the last callback survives.
        pendingPayload = payload
        pendingMsgScope = msgScope
        pendingOnShareCompleted = onShareCompleted
        launchPendingSharePick()
    }

    /** 弹出分享渠道面板，选择站内聊天后进入转发选择。 */
    fun startShare(
        payload: CoreSharePayload,
        msgScope: Int = 0,
    ) {
        pendingPayload = payload
        pendingMsgScope = msgScope
        activity.showShareSheet(
            onChannel = { channel ->
                when (channel) {
                    // Any other channel is ignored, and the pending payload stays set until the
                    // next start or result.
                    ShareChannel.IXRIVEL_CHAT -> launchPendingSharePick()
                    else -> {}
                }
            },
        )
    }

    /**
     * Assigned only by the two-argument `register` overload, through `also`.
     */
    private var onShareResult: (() -> Unit)? = null

    /** Shares a security guard through [channel]; a completed share runs the registered onShareResult. */
    fun openSecurityGuard(
        payload: CoreSharePayload.SecurityGuard,
        channel: ShareChannel,
        orderNo: String,
        token: String,
        shareUrl: String,
        destinationAddress: String,
    ) {
        when (channel) {
            // In-app chat goes through the normal pick flow, and `onShareResult` runs only when
            // the pick reports completion.
            ShareChannel.IXRIVEL_CHAT -> launchSharePick(payload) { onShareResult?.invoke() }
            ShareChannel.WECHAT -> SecurityGuardWeChatShare.share(activity, payload) { onShareResult?.invoke() }
            else -> {}
        }
    }

    companion object {
        /**
         * Supplies a no-op `onSend`, so this overload reacts to shares only through
         * `onShareResult`.
         */
        fun register(activity: FragmentActivity, onShareResult: () -> Unit): CoreShareFlowController =
            register(activity) { _, _, _ -> }.also { it.onShareResult = onShareResult }

        fun register(
            activity: FragmentActivity,
            scope: CoroutineScope = activity.lifecycleScope,
            onSend: (
                contextTag: String,
                result: CoreShareFlowResult,
                onResult: (accepted: Boolean) -> Unit,
            ) -> Unit,
        ): CoreShareFlowController {
            // Lets the dispatcher capture the controller before it is constructed, because the
            // launcher is itself a constructor argument.
            val controller = Ref.ObjectRef<CoreShareFlowController>()
            val pickLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                CoreShareResultDispatcher(0, controller),
            )
            controller.element = CoreShareFlowController(
                activity = activity,
                scope = scope,
                onSend = onSend,
                pickLauncher = pickLauncher,
            )
            return controller.element
        }

        fun register(
            fragment: Fragment,
            onSend: (
                contextTag: String,
                result: CoreShareFlowResult,
                onResult: (accepted: Boolean) -> Unit,
            ) -> Unit,
        ): CoreShareFlowController? {
            // Returns null before registering anything when the fragment is not attached to a
            // `FragmentActivity`.
            val activity = fragment.activity as? FragmentActivity ?: return null
            val controller = Ref.ObjectRef<CoreShareFlowController>()
            // Registered on the fragment, so the fragment's lifecycle owns the launcher, and the
            // scope comes from `fragment.lifecycleScope`.
            val pickLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                CoreShareResultDispatcher(1, controller),
            )
            controller.element = CoreShareFlowController(
                activity = activity,
                scope = fragment.lifecycleScope,
                onSend = onSend,
                pickLauncher = pickLauncher,
            )
            return controller.element
        }

        /**
         * Both forwarders have identical bodies. They assume `element` was assigned in `register`
         * before any result can arrive.
         */
        internal fun forwardActivityPickResult(controller: Ref.ObjectRef<CoreShareFlowController>, result: ActivityResult) =
            controller.element.handlePickResult(result)

        internal fun forwardFragmentPickResult(controller: Ref.ObjectRef<CoreShareFlowController>, result: ActivityResult) =
            controller.element.handlePickResult(result)
    }
}
