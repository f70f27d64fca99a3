/*
 * Record of one merchant upload form state with final fields: whether a special qualification is
 * required, the uploaded URL and preview URI for each slot type, and whether the agreement is
 * accepted. Two snapshots are equal when all four fields match, with the maps compared through
 * their own equals.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class Snapshot {
    public final boolean agreementAccepted;
    public final Map<MerchantSoleUploadSlotType, String> previewUris;
    public final boolean requiresSpecialQualification;
    public final Map<MerchantSoleUploadSlotType, String> uploadedUrls;

    public Snapshot(boolean requiresSpecialQualification, Map<MerchantSoleUploadSlotType, String> uploadedUrls, Map<MerchantSoleUploadSlotType, String> previewUris, boolean agreementAccepted) {
        this.requiresSpecialQualification = requiresSpecialQualification;
        this.uploadedUrls = uploadedUrls;
        this.previewUris = previewUris;
        this.agreementAccepted = agreementAccepted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Snapshot)) {
            return false;
        }
        Snapshot snapshot = (Snapshot) obj;
        if (this.requiresSpecialQualification != snapshot.requiresSpecialQualification || !Intrinsics.areEqual(this.uploadedUrls, snapshot.uploadedUrls) || !Intrinsics.areEqual(this.previewUris, snapshot.previewUris) || this.agreementAccepted != snapshot.agreementAccepted) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order as ((r*31 + u)*31 + p)*31 + a, where Boolean.hashCode gives
        // 1231 for true and 1237 for false. For false, two empty maps and false: 1237*31 = 38347,
        // times 31 = 1188757, times 31 = 36851467, plus 1237 = 36852704. Sums wrap on int
        // overflow.
        return Boolean.hashCode(this.agreementAccepted) + ((this.previewUris.hashCode() + ((this.uploadedUrls.hashCode() + (Boolean.hashCode(this.requiresSpecialQualification) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Snapshot(requiresSpecialQualification=" + this.requiresSpecialQualification + ", uploadedUrls=" + this.uploadedUrls + ", previewUris=" + this.previewUris + ", agreementAccepted=" + this.agreementAccepted + ")";
    }
}
