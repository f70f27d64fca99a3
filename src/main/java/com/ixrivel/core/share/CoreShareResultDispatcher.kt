/*
 * Adapts the share-pick launcher callback by passing each result to the controller in the shared
 * reference, choosing the entry point by mode.
 */
package com.ixrivel.core.share

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.Ref

/** Routes a share-pick activity result to [CoreShareFlowController]. */
internal class CoreShareResultDispatcher(
    private val mode: Int,
    private val target: Ref.ObjectRef<CoreShareFlowController>,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Mode 0 takes the activity path, and every other value takes the fragment path.
        when (mode) {
            0 -> CoreShareFlowController.forwardActivityPickResult(target, result)
            else -> CoreShareFlowController.forwardFragmentPickResult(target, result)
        }
    }
}
