/*
 * Value object linking an ID-upload slot to its item view binding and to the local image Uri
 * picked for it.
 */
package app.mall.spirit;

import android.net.Uri;

import app.binding2.MallItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class UploadCard {
    public final MallItemBinding binding;
    /**
     * Starts as null and is the only mutable field. It takes part in equals and hashCode, so
     * changing it changes both, and a card should not be mutated while it is a hash key.
     */
    public Uri localUri;
    public final UploadSlot slot;

    public UploadCard(UploadSlot slot, MallItemBinding binding) {
        // Null slot or binding throws here, so the other methods can rely on both being present.
        Intrinsics.checkNotNullParameter(slot, "slot");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.slot = slot;
        this.binding = binding;
        this.localUri = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadCard)) {
            return false;
        }
        UploadCard uploadCard = (UploadCard) other;
        return this.slot == uploadCard.slot && Intrinsics.areEqual(this.binding, uploadCard.binding) && Intrinsics.areEqual(this.localUri, uploadCard.localUri);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (binding hash + slot hash × 31) × 31 + Uri hash, where a null Uri
        // adds 0.
        int iHashCode = (this.binding.hashCode() + (this.slot.hashCode() * 31)) * 31;
        Uri uri = this.localUri;
        return iHashCode + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public final String toString() {
        return "UploadCard(slot=" + this.slot + ", binding=" + this.binding + ", localUri=" + this.localUri + ")";
    }
}
