/*
 * A stateless updater that marks a FeedbackForm as submitting by copying it with isSubmitting set
 * to true; submitTicket resets this flag on failure.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

object FormSubmitFlagOn : Function1<CustomerServiceItem.FeedbackForm, CustomerServiceItem.FeedbackForm> {
    override fun invoke(
        form: CustomerServiceItem.FeedbackForm,
    ): CustomerServiceItem.FeedbackForm = form.copy(isSubmitting = true)
}
