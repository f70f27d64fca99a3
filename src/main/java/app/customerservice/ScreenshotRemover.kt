/*
 * Removes one screenshot by position from a FeedbackForm. An index outside screenshotUris leaves
 * the form unchanged; for example, index 1 of [a, b, c] gives [a, c].
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

class ScreenshotRemover(private val index: Int) : Function1<CustomerServiceItem.FeedbackForm, CustomerServiceItem.FeedbackForm> {
    override fun invoke(
        form: CustomerServiceItem.FeedbackForm,
    ): CustomerServiceItem.FeedbackForm {
        if (index !in form.screenshotUris.indices) return form
        return form.copy(
            screenshotUris = form.screenshotUris
                .filterIndexed { itemIndex, _ -> itemIndex != index },
        )
    }
}
