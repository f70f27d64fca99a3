/*
 * Function object with two shared instances: NAVIGATE opens the sole-proprietor onboarding route
 * carrying the entity type's code, and IGNORE only converts its argument to Int.
 */
package app.mall.merchant

import com.alibaba.android.arouter.launcher.ARouter

class SoleNavigationAction private constructor(
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the value is a MerchantEntityType.
                val entityType = value as MerchantEntityType
                ARouter.getInstance().build("/mall/merchant_onboard/sole")
                    .withInt("merchant_entity_type", entityType.code)
                    .navigation()
            }
            else -> (value as Number).toInt()
        }
    }

    companion object {
        val NAVIGATE = SoleNavigationAction(0)
        val IGNORE = SoleNavigationAction(1)
    }
}
