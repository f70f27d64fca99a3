/*
 * Submits the feedback form as a ticket in two steps. The form's screenshots are uploaded first,
 * and only if that succeeds is the request sent with the returned image references. A successful
 * submit removes all feedback forms, appends the server's reply text if there is any, and shows a
 * success toast. A failure at either step clears isSubmitting on the form found by formId and
 * shows the server message or a step-specific fallback toast.
 */
package app.customerservice

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketSubmitRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 提交客服工单
 */
internal suspend fun CustomerServiceViewModel.submitTicket(
    form: CustomerServiceItem.FeedbackForm,
    formId: String,
    description: String,
) {
    when (val uploadResult = mediaUploader.uploadScreenshots(form.screenshotUris)) {
        is Resource.Success -> {
            when (
                val submitResult = customerServiceRepository.submitTicket(
                    CustomerTicketSubmitRequest(
                        sourceQuestion = form.sourceQuestion,
                        description = description,
                        images = uploadResult.data.orEmpty(),
                        contactPhone = form.phone.trim().takeIf { it.isNotEmpty() },
                    ),
                )
            ) {
                is Resource.Success -> {
                    removeFeedbackForms()
                    // A null reply, null text or whitespace-only text adds no bubble, but the
                    // success toast still shows.
                    val replyText = submitResult.data?.replyText?.trim()
                    if (!replyText.isNullOrEmpty()) {
                        appendItem(
                            CustomerServiceItem.CsReply(
                                itemId = idCounter.incrementAndGet(),
                                replyText = replyText,
                                replyTimeLabel = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date()),
                            ),
                        )
                    }
                    showToast(R.string.service_submit_success)
                }

                is Resource.Error -> {
                    // The form is updated by formId in the current list rather than through the
                    // passed snapshot, so edits made since the call are kept.
                    updateFeedbackForm(formId) { it.copy(isSubmitting = false) }
                    val msg = submitResult.msg
                    if (!msg.isNullOrBlank()) showError(msg) else showToast(R.string.service_submit_failed)
                }

                Resource.Loading -> {}
            }
        }

        is Resource.Error -> {
            updateFeedbackForm(formId) { it.copy(isSubmitting = false) }
            val msg = uploadResult.msg
            if (!msg.isNullOrBlank()) showError(msg) else showToast(R.string.service_screenshot_upload_failed)
        }

        Resource.Loading -> {}
    }
}
