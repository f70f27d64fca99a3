package app.privatespace.auth

import android.view.View
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import kotlin.jvm.internal.Lambda

/**
 * kind 为 0 时返回三个页面指示点视图的列表，否则继续 [PrivateSpaceOnboardActivity.proceedAfterEligible]。
 */
class OnboardViewsLambda(
    val activity: PrivateSpaceOnboardActivity,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * kind selects the branch: 0 returns the three page indicator views as a list; any other value calls
     * proceedAfterEligible and returns its result.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> listOf<View>(
            activity.binding.vIndicator1,
            activity.binding.vIndicator2,
            activity.binding.vIndicator3
        )
        else -> activity.proceedAfterEligible()
    }
}
