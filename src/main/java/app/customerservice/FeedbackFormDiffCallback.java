/*
 * Tells RecyclerView's DiffUtil how to compare CustomerServiceItem entries. An entry keeps its
 * identity while its item id stays the same, and counts as unchanged only when the whole item is
 * equal. For two feedback forms that share the same form, question and no-match flag, it builds a
 * FeedbackFormPayload holding just the edited fields. The adapter can then update those views
 * without rebinding the whole row.
 */
package app.customerservice;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem;

import java.util.List;
import java.util.Objects;

public final class FeedbackFormDiffCallback extends DiffUtil.ItemCallback {
    /**
     * One shared instance is enough because the callback keeps no state.
     */
    public static final FeedbackFormDiffCallback instance = new FeedbackFormDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        CustomerServiceItem customerServiceItem = (CustomerServiceItem) obj;
        CustomerServiceItem customerServiceItem2 = (CustomerServiceItem) obj2;
        return Objects.equals(customerServiceItem, customerServiceItem2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        CustomerServiceItem customerServiceItem = (CustomerServiceItem) obj;
        CustomerServiceItem customerServiceItem2 = (CustomerServiceItem) obj2;
        // Row identity rests only on getItemId, so two items with the same id are matched even if
        // their types differ.
        return customerServiceItem.getItemId() == customerServiceItem2.getItemId();
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        CustomerServiceItem customerServiceItem = (CustomerServiceItem) obj;
        CustomerServiceItem customerServiceItem2 = (CustomerServiceItem) obj2;
        // Returning null makes DiffUtil do a full rebind instead of a partial one.
        if (!(customerServiceItem instanceof CustomerServiceItem.FeedbackForm) || !(customerServiceItem2 instanceof CustomerServiceItem.FeedbackForm)) {
            return null;
        }
        CustomerServiceItem.FeedbackForm feedbackForm = (CustomerServiceItem.FeedbackForm) customerServiceItem;
        String formId = feedbackForm.getFormId();
        CustomerServiceItem.FeedbackForm feedbackForm2 = (CustomerServiceItem.FeedbackForm) customerServiceItem2;
        // If the form itself, its source question or its afterNoMatch flag changed, these are not
        // partial edits, so the whole row is rebound.
        if (!Objects.equals(formId, feedbackForm2.getFormId()) || !Objects.equals(feedbackForm.getSourceQuestion(), feedbackForm2.getSourceQuestion()) || feedbackForm.getAfterNoMatch() != feedbackForm2.getAfterNoMatch()) {
            return null;
        }
        // Only the fields that changed are carried in the payload
        String description = feedbackForm2.getDescription();
        if (Objects.equals(feedbackForm.getDescription(), feedbackForm2.getDescription())) {
            description = null;
        }
        String phone = feedbackForm2.getPhone();
        if (Objects.equals(feedbackForm.getPhone(), feedbackForm2.getPhone())) {
            phone = null;
        }
        List<Uri> screenshotUris = feedbackForm2.getScreenshotUris();
        if (Objects.equals(feedbackForm.getScreenshotUris(), feedbackForm2.getScreenshotUris())) {
            screenshotUris = null;
        }
        // Read through the Boolean type so that null can stand for no change.
        Boolean isSubmitting = feedbackForm2.isSubmitting();
        if (feedbackForm.isSubmitting() == feedbackForm2.isSubmitting()) {
            isSubmitting = null;
        }
        FeedbackFormPayload feedbackFormPayload = new FeedbackFormPayload(description, phone, screenshotUris, isSubmitting);
        // Example: only the phone went from "1" to "12", so the payload is (null, "12", null,
        // null). If all four fields match, null is returned even though the contents differ.
        if (description != null || phone != null || screenshotUris != null || isSubmitting != null) {
            return feedbackFormPayload;
        }
        return null;
    }
}
