package app.privatespace.auth

import android.view.View
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import kotlin.jvm.internal.Lambda

/**
 * kind 为 0 时返回三个收起项视图的列表，否则继续 [PrivateSpaceOnboardActivity.proceedAfterEligible]。
 */
class OnboardViewsLambda(
    val activity: PrivateSpaceOnboardActivity,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * kind selects the branch: 0 returns the three collapse views as a list; any other value calls
     * proceedAfterEligible and returns its result.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> listOf<View>(
            activity.binding.tvSettingsEntranceCollapseHeader,
            activity.binding.tvSettingsEntranceCollapseMiddle,
            activity.binding.tvSettingsEntranceCollapseFooter
        )
        else -> activity.proceedAfterEligible()
    }
}
