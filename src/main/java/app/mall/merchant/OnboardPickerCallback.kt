/*
 * Applies a picker result to the onboarding form. Kind 0 takes a list of business categories and
 * every other kind takes business hours. Each branch stores the selection on the activity, shows
 * its label in the matching field and then refreshes the next button.
 */
package app.mall.merchant

import androidx.core.content.ContextCompat
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.MallMerchantSoleBusinessHours
import com.ixrivel.feature.mall.data.joinCategoryNames
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity
import com.ixrivel.feature_mall.R

internal class OnboardPickerCallback(
    private val kind: Int,
    private val activity: MallMerchantSoleOnboardActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only the List type is checked here, so a wrong element type fails later, when
                // the category names are joined.
                @Suppress("UNCHECKED_CAST")
                val categories = value as List<BizCategory>
                activity.selectedBizCategories = categories
                activity.form.tvBizCategory.setText(
                    categories.joinCategoryNames(),
                )
                activity.form.tvBizCategory
                    .setTextColor(ContextCompat.getColor(activity, R.color.mall_text))
            }
            else -> {
                // This cast throws if value is null or is not business hours.
                val hours = value as MallMerchantSoleBusinessHours
                activity.selectedBusinessHours = hours
                activity.form.tvBusinessHours.setText(hours.toDisplayLabel())
                activity.form.tvBusinessHours
                    .setTextColor(ContextCompat.getColor(activity, R.color.mall_text))
            }
        }
        // This runs after either branch, so the button state reflects the selection that was just
        // stored.
        activity.updateNextButtonState()
    }
}
