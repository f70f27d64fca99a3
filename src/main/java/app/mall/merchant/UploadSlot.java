/*
 * Value holder that pairs an upload slot type with the view binding showing it and the Uri of the
 * image picked for it, if any. equals, hashCode and toString cover all three fields. Because
 * localUri is mutable, a slot's hash changes once an image is assigned, so it should not sit in a
 * hash-based collection while localUri changes.
 */
package app.mall.merchant;

import android.net.Uri;

import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType;

import kotlin.jvm.internal.Intrinsics;

import databinding.IdCardSlotBinding;

public final class UploadSlot {
    public final IdCardSlotBinding binding;
    public Uri localUri;
    public final MerchantSoleUploadSlotType type;

    public UploadSlot(MerchantSoleUploadSlotType type, IdCardSlotBinding binding) {
        // The getClass calls throw NullPointerException on a null type or binding before any field
        // is set.
        type.getClass();
        binding.getClass();
        this.type = type;
        this.binding = binding;
        // A slot starts with no image until a caller assigns localUri.
        this.localUri = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadSlot)) {
            return false;
        }
        UploadSlot uploadSlot = (UploadSlot) other;
        if (this.type != uploadSlot.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.binding, uploadSlot.binding)) {
            return false;
        }
        // Two slots with the same type and binding are unequal when only one of them has a Uri.
        if (!Intrinsics.areEqual(this.localUri, uploadSlot.localUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines type, then binding, then Uri with factor 31: (type*31 + binding)*31 + uri,
        // where a null Uri adds 0. Example: type hash 1, binding hash 2 and no Uri give (31 + 2) *
        // 31 = 1023.
        int uriHash = (this.binding.hashCode() + (this.type.hashCode() * 31)) * 31;
        Uri uri = this.localUri;
        return uriHash + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public final String toString() {
        MerchantSoleUploadSlotType merchantSoleUploadSlotType = this.type;
        IdCardSlotBinding idCardSlotBinding = this.binding;
        return "UploadSlot(type=" + merchantSoleUploadSlotType + ", binding=" + idCardSlotBinding + ", localUri=" + this.localUri + ")";
    }
}
