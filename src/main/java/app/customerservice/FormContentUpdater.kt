/*
 * Builds a FeedbackForm updater for updateFeedbackForm that sets the description to the given
 * text, cut to its first 500 characters.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

class FormContentUpdater(
    private val text: String,
) : Function1<CustomerServiceItem.FeedbackForm, CustomerServiceItem.FeedbackForm> {
    override fun invoke(
        form: CustomerServiceItem.FeedbackForm,
    ): CustomerServiceItem.FeedbackForm {
        return form.copy(description = text.take(500))
    }
}
