/*
 * Returns a pixel size from the activity's resources, chosen by index each time it is invoked: 0
 * gives size_16, 1 gives size_24, and any other index gives size_8.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity

class ResourceDimensionProvider(
    private val activity: UserCustomerServiceActivity,
    private val index: Int,
) : () -> Int {
    override fun invoke(): Int {
        return when (index) {
            0 -> activity.resources.getDimensionPixelSize(R.dimen.size_16)
            1 -> activity.resources.getDimensionPixelSize(R.dimen.size_24)
            else -> activity.resources.getDimensionPixelSize(R.dimen.size_8)
        }
    }
}
