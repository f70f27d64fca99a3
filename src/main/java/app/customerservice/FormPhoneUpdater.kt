/*
 * Supplies an updater function that returns a copy of a FeedbackForm with its phone replaced by
 * the given value, untrimmed.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

class FormPhoneUpdater(
    private val phone: String,
) : Function1<CustomerServiceItem.FeedbackForm, CustomerServiceItem.FeedbackForm> {
    override fun invoke(
        form: CustomerServiceItem.FeedbackForm,
    ): CustomerServiceItem.FeedbackForm {
        return form.copy(phone = phone)
    }
}
