/*
 * Carries the feedback-form fields that changed between two diff snapshots, where a null field
 * means that field did not change. Equality, hashing and toString cover all four fields.
 */
package app.customerservice;

import java.util.List;
import java.util.Objects;

public final class FeedbackFormPayload {
    public final String description;
    public final String phone;
    /**
     * Holds the new screenshot list, or null when the list is equal to the old one.
     */
    public final List screenshotUris;
    /**
     * Boxed on purpose: null means unchanged, and true or false is the new submitting state.
     */
    public final Boolean isSubmitting;

    public FeedbackFormPayload(String str, String str2, List list, Boolean bool) {
        this.description = str;
        this.phone = str2;
        this.screenshotUris = list;
        this.isSubmitting = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackFormPayload)) {
            return false;
        }
        FeedbackFormPayload feedbackFormPayload = (FeedbackFormPayload) obj;
        // Objects.equals treats two nulls as equal, so two payloads with the same changes compare
        // equal.
        return Objects.equals(this.description, feedbackFormPayload.description) && Objects.equals(this.phone, feedbackFormPayload.phone) && Objects.equals(this.screenshotUris, feedbackFormPayload.screenshotUris) && Objects.equals(this.isSubmitting, feedbackFormPayload.isSubmitting);
    }

    @Override
    public final int hashCode() {
        String str = this.description;
        // Standard 31-multiplier hash where a null field adds 0, so a payload whose fields are all
        // null hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.phone;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        List list = this.screenshotUris;
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        Boolean bool = this.isSubmitting;
        return hashCode3 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.description;
        String str2 = this.phone;
        List list = this.screenshotUris;
        Boolean bool = this.isSubmitting;
        return "FeedbackFormPayload(description=" + str + ", phone=" + str2 + ", screenshotUris=" + list + ", isSubmitting=" + bool
                + ")";
    }
}
